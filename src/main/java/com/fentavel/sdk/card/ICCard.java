/*
 * Wraps one SmartPosJni native handle for contact chip cards: AT24Cxx and AT88SC102/153/1604/1608
 * memory cards, plus power, reset, APDU exchange and status queries for a standard IC card in a
 * given slot. The first getInstance call stores the handle in a static field. Every method then
 * passes its arguments to the matching native call and returns the native status unchanged. The
 * memory-card methods always pass a fixed first argument of 0. The slot-based methods take a
 * CardSlotNoEnum and pass its getType() value. Four enable flags decide whether the per-slot
 * status helpers reach native code at all.
 */
package com.fentavel.sdk.card;

import com.fentavel.base.SmartPosJni;

/**
 * <b>IC</b>卡操作类
 * <ul>
 * <li>支持<b>AT88SC102</b>加密卡存取</li>
 * <li>支持<b>AT88SC153</b>加密卡存取</li>
 * <li>支持<b>AT88SC1604</b>加密卡存取</li>
 * <li>支持<b>AT88SC1608</b>加密卡存取</li>
 * <li>支持<b>AT24Cxx</b>加密卡存取</li>
 * <li>支持<b>IC</b>卡标准存取</li>
 * </ul>
 *
 * @see CardSlotNoEnum
 */
public class ICCard {
    /**
     * Native handle used by every method here. It is assigned only inside getInstance, when that
     * call creates the instance.
     */
    public static SmartPosJni smartPosJni;
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile ICCard instance;
    /**
     * Gate for getUserCardStatus. It is false by default, so that query returns -1203 without
     * touching native code until setUserCardEnabled(true) is called.
     */
    public boolean userCardEnabled = false;
    /**
     * Gate for getSam1Status, false by default, with the same -1203 fallback.
     */
    public boolean sam1Enabled = false;


    /**
     * Gate for getSam2Status, false by default.
     */
    public boolean sam2Enabled = false;

    /**
     * Gate for getSam3Status, false by default.
     */
    public boolean sam3Enabled = false;


    /**
     * The unlocked null check skips locking once the instance exists. The second check inside the
     * lock stops two racing threads from both constructing one. Only the first creating caller's
     * SmartPosJni is kept; handles passed on later calls are ignored.
     */
    public static ICCard getInstance(SmartPosJni smartPosJni) {
        if (instance == null) {
            synchronized (ICCard.class) {   //防止线程并发（多线程）
                if (instance == null) {
                    ICCard.smartPosJni = smartPosJni;
                    instance = new ICCard();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化AT24Cxx
     */
    public int at24cInit() {
        // The 0 argument is the same fixed value used by every memory-card call in this class.
        return smartPosJni.sdkAt24xxInit((byte) 0);
    }

    /**
     * 读AT24xx数据
     */
    public int at24cReadData(byte topPwdNo, int offset, int len, byte[] readBuf) {
        // offset, len and readBuf are passed through without any range or size check here.
        return smartPosJni.sdkAt24xxReadData((byte) 0, topPwdNo, offset, len, readBuf);
    }

    /**
     * 写AT24xx数据
     */
    public int at24cWriteData(byte topPwdNo, int offset, int len, byte[] dataForWrite) {
        // The array length of dataForWrite is not compared with len here; both go to native code
        // as given.
        return smartPosJni.sdkAt24xxWriteData((byte) 0, topPwdNo, offset, len, dataForWrite);
    }

/**------------------------------------------AT88SC102--------------------------------------------------------**/

    /**
     * 初始化AT88SC102
     */
    public int at102Init() {
        return smartPosJni.sdkAt88sc102Init((byte) 0);
    }

    /**
     * 校验AT88SC102
     * <ul>
     * <li>密钥须为2个字节，否则返回-1002</li>
     * </ul>
     *
     */
    public int at102VerifyKey(byte[] keyIndex) {
        // The key is checked before any native call. A null key, or one of any length other than 2
        // (a 3-byte array, for example), returns -1002 at once and the card is never addressed.
        // This is the only argument check among the memory-card methods.
        if (keyIndex == null || keyIndex.length != 2) return -1002;
        return smartPosJni.sdkAt88sc102VerifyKey((byte) 0, keyIndex);
    }

    /**
     * 更换AT88SC102密钥
     */
    public int at102ChangeKey(byte keyIndex, byte[] newKey) {
        // Unlike at102VerifyKey, neither keyIndex nor the length of newKey is checked before the
        // native call.
        return smartPosJni.sdkAt88sc102ChangeKey((byte) 0, keyIndex, newKey);
    }

    /**
     * 设置AT88SC102熔丝
     */
    public int at102SetFuseType(byte type) {
        return smartPosJni.sdkAt88sc102Fuse((byte) 0, type);
    }

    /**
     * AT88SC102写数据
     */
    public int at102WriteData(byte addr, byte len, byte[] data) {
        return smartPosJni.sdkAt88sc102WriteData((byte) 0, addr, len, data);
    }

    /**
     * AT88SC102读数据
     */
    public int at102ReadData(byte addr, byte offset, byte[] readbuf) {
        return smartPosJni.sdkAt88sc102ReadData((byte) 0, addr, offset, readbuf);
    }

    /**
     * 擦除AT88SC102应用区1
     */
    public int at102EraseApp1(byte[] erasebuf) {
        return smartPosJni.sdkAt88sc102EraseApData1((byte) 0, erasebuf);
    }

    /**
     * 擦除AT88SC102应用区2
     */
    public int at102EraseApp2(byte offset, byte[] erasebuf) {
        return smartPosJni.sdkAt88sc102EraseApData2((byte) 0, offset, erasebuf);
    }

    /**
     * 设置AT88SC102卡类型
     */
    public int at102Personalize(byte type) {
        return smartPosJni.sdkAt88sc102Personal((byte) 0, type);
    }

    /**
     * 个人化之前的数据擦除
     */
    public int at102EraseDataBeforePersonalized(byte addr, byte len) {
        return smartPosJni.sdkAt88sc102BefPersonaldErase((byte) 0, addr, len);
    }


    /**------------------------------------------AT88SC153--------------------------------------------------------**/


    /**
     * 校验AT88SC153
     */
    public int at153VerifyKey(byte keyIndex, byte[] data) {
        return smartPosJni.sdkAt88sc153VerifyKey((byte) 0, keyIndex, data);
    }

    /**
     * AT88SC153写数据
     */
    public int at153WriteData(byte mode, byte zone, byte addr, byte[] data) {
        return smartPosJni.sdkAt88sc153WriteData((byte) 0, mode, zone, addr, data);
    }

    /**
     * AT88SC153读数据
     */
    public int at153ReadData(byte mode, byte zone, byte addr, byte[] readbuf) {
        return smartPosJni.sdkAt88sc153ReadData((byte) 0, mode, zone, addr, readbuf);
    }

    /**
     * AT88SC153双向认证中间态
     */
    public int at153AuthenticationInit(byte[] out) {
        // at153AuthenticationInit and at153Authentication are separate native calls that each take
        // the caller's out array. The wrapper keeps no state between them and enforces no order,
        // so the caller must sequence them.
        return smartPosJni.sdkAt88sc153AuthenticationInit((byte) 0, out);
    }

    /**
     * AT88SC153双向认证
     */
    public int at153Authentication(byte[] out) {
        return smartPosJni.sdkAt88sc153Authentication((byte) 0, out);
    }

    /**
     * 更换AT88SC153密钥
     */
    public int at153ChangeKey(byte keyIndex, byte[] data) {
        return smartPosJni.sdkAt88sc153ChangeKey((byte) 0, keyIndex, data);
    }

    /**
     * 初始化AT88SC153
     */
    public int at153Init() {
        return smartPosJni.sdkAt88sc153Init((byte) 0);
    }

    /**
     * AT88SC153写熔丝
     */
    public int at153WriteFuse() {
        return smartPosJni.sdkAt88sc153WriteFuse((byte) 0);
    }

    /**
     * AT88SC153读熔丝
     */
    public int at153ReadFuse(byte[] out) {
        return smartPosJni.sdkAt88sc153ReadFuse((byte) 0, out);
    }


    /**------------------------------------------AT88SC1604--------------------------------------------------------**/


    /**
     * AT88SC1604写数据
     */
    public int at1604WriteData(byte addr, byte len, byte[] data) {
        // addr and len are bytes, so callers pass addresses and lengths already narrowed to the
        // byte range.
        return smartPosJni.sdkAt88sc1604WriteData((byte) 0, addr, len, data);
    }

    /**
     * AT88SC1604读数据
     */
    public int at1604ReadData(byte addr, byte len, byte[] readbuf) {
        return smartPosJni.sdkAt88sc1604ReadData((byte) 0, addr, len, readbuf);
    }

    /**
     * 校验AT88SC1604
     */
    public int at1604VerifyKey(byte keyIndex, byte[] data) {
        return smartPosJni.sdkAt88sc1604VerifyKey((byte) 0, keyIndex, data);
    }

    /**
     * 初始化AT88SC1604
     */
    public int at1604Init() {
        return smartPosJni.sdkAt88sc1604Init((byte) 0);
    }

    /**
     * AT88SC1604更换密钥
     */
    public int at1604ChangeKey(byte keyIndex, byte[] data) {
        return smartPosJni.sdkAt88sc1604ChangeKey((byte) 0, keyIndex, data);
    }

    /**
     * AT88SC1604设置卡类型
     */
    public int at1604Personalize(byte type) {
        return smartPosJni.ssdkAt88sc1604Personal((byte) 0, type);
    }

    /**
     * 擦除AT88SC1604用户数据
     */
    public int at1604EraseData(byte addr, byte len) {
        return smartPosJni.sdkAt88sc1604EraseData((byte) 0, addr, len);
    }


    /**------------------------------------------AT88SC1608--------------------------------------------------------**/


    /**
     * AT88SC1608写数据
     */
    public int at1608WriteData(byte mode, byte zone, byte addr, byte[] data) {
        return smartPosJni.sdkAt88sc1608WriteData((byte) 0, mode, zone, addr, data);
    }

    /**
     * AT88SC1608读数据
     */
    public int at1608ReadData(byte mode, byte zone, byte addr, byte[] readbuf) {
        return smartPosJni.sdkAt88sc1608ReadData((byte) 0, mode, zone, addr, readbuf);
    }

    /**
     * AT88SC1608双向认证中间态
     */
    public int at1608AuthenticationInit(byte[] out) {
        // As with the AT88SC153, these two authentication calls keep no state in this class, and
        // the caller must order them.
        return smartPosJni.sdkAt88sc1608AuthenticationInit((byte) 0, out);
    }

    /**
     * AT88SC1608双向认证
     */
    public int at1608Authentication(byte[] out) {
        return smartPosJni.sdkAt88sc1608Authentication((byte) 0, out);
    }

    /**
     * AT88SC1608校验
     */
    public int at1608VerifyKey(byte keyIndex, byte[] data) {
        return smartPosJni.sdkAt88sc1608VerifyKey((byte) 0, keyIndex, data);
    }

    /**
     * 初始化AT88SC1608
     */
    public int at1608Init() {
        return smartPosJni.sdkAt88sc1608Init((byte) 0);
    }

    /**
     * AT88SC1608更改密钥
     */
    public int at1608ChangeKey(byte keyIndex, byte[] data) {
        return smartPosJni.sdkAt88sc1608ChangeKey((byte) 0, keyIndex, data);
    }

    /**
     * AT88SC1608写熔丝
     */
    public int at1608WriteFuse() {
        return smartPosJni.sdkAt88sc1608WriteFuse((byte) 0);
    }

    /**
     * AT88SC1608读熔丝
     */
    public int at1608ReadFuse(byte[] out) {
        return smartPosJni.sdkAt88sc1608ReadFuse((byte) 0, out);
    }

/**------------------------------------------IC CARD--------------------------------------------------------**/

    /**
     * ic卡下电
     *
     * @param cardType 卡座号
     */
    public int icCardPowerDown(CardSlotNoEnum cardType) {
        int status;
        // getType() supplies the slot number, so a null cardType throws NullPointerException
        // before native code is reached.
        status = smartPosJni.sdkIccPowerDown(cardType.getType());
        return status;
    }

    /**
     * ic卡上电(重启)
     *
     * @param cardType 卡座号
     * @param sRst     Atr字符串缓冲区
     * @param lRst     Atr字符串长度
     */
    public int icCardReset(CardSlotNoEnum cardType, byte[] sRst, int[] lRst) {
        int status;
        // sRst and lRst belong to the caller and must be allocated before the call; the native
        // reset writes the ATR bytes and its length into them.
        status = smartPosJni.sdkIccReset(cardType.getType(), sRst, lRst);
        return status;
    }

    /**
     * ic卡上电（次序交换，带延时）
     *
     * @param cardSlot 卡座号
     * @param vcc      电压级别
     * @param flag     上电顺序标志
     * @param sRst     Atr字符串 缓冲区
     * @param lRst     Atr字符串长度
     */
    public int icCardResetExt(CardSlotNoEnum cardSlot, byte vcc, int flag, byte[] sRst, int[] lRst) {
        int status;
        // vcc and flag are passed as given, with no range check here.
        status = smartPosJni.sdkIccResetExt(cardSlot.getType(), vcc, flag, sRst, lRst);
        return status;
    }

    /**
     * IC卡APDU指令交换
     *
     * @param cardType 卡座号
     * @param send_buf 发送数据
     * @param rsv_buf  接收缓冲区
     * @param r_len    接收数据长度
     */
    public int icExchangeAPDU(CardSlotNoEnum cardType, byte[] send_buf, byte[] rsv_buf, int[] r_len) {
        int status;
        // The send length is always the whole send_buf length, so part of an array cannot be sent,
        // and a null send_buf throws NullPointerException. rsv_buf and r_len receive the response.
        status = smartPosJni.sdkIccExchangeAPDU(cardType.getType(), send_buf, send_buf.length, rsv_buf, r_len);
        return status;
    }

    /**
     * 设置Icc Apdu超时时间
     */
    public int setIccApduTimeOut(int timeOut) {
        int status;
        // Takes no slot argument, so the timeout is not tied to any CardSlotNoEnum value here.
        status = smartPosJni.sdkSetIccApduTimeOut(timeOut);
        return status;
    }

    /**
     * 获取ic卡状态
     */
    public int getIcCardStatus(CardSlotNoEnum cardType) {
        int status;
        status = smartPosJni.sdkIccGetStatus(cardType.getType());
        return status;
    }

    /**
     * While sam1Enabled is false this returns the fixed code -1203 and makes no native call. Once
     * enabled, it queries the SAM1 slot through the same native call as getIcCardStatus.
     */
    public int getSam1Status() {
        int status;
        status = -1203;
        if (sam1Enabled) {
            status = smartPosJni.sdkIccGetStatus(CardSlotNoEnum.SDK_ICC_SAM1.getType());
        }
        return status;
    }

    public void setSam1Enabled(boolean enabled) {
        this.sam1Enabled = enabled;
    }

    /**
     * Same gate as getSam1Status, applied to sam2Enabled and the SAM2 slot.
     */
    public int getSam2Status() {
        int status;
        status = -1203;
        if (sam2Enabled) {
            status = smartPosJni.sdkIccGetStatus(CardSlotNoEnum.SDK_ICC_SAM2.getType());
        }
        return status;
    }

    public void setSam2Enabled(boolean sam2Enabled) {
        this.sam2Enabled = sam2Enabled;
    }

    /**
     * Same gate as getSam1Status, applied to sam3Enabled and the SAM3 slot.
     */
    public int getSam3Status() {
        int status;
        status = -1203;
        if (sam3Enabled) {
            status = smartPosJni.sdkIccGetStatus(CardSlotNoEnum.SDK_ICC_SAM3.getType());
        }
        return status;
    }

    public void setSam3Enabled(boolean sam3Enabled) {
        this.sam3Enabled = sam3Enabled;
    }


    /**
     * Same gate as getSam1Status, applied to userCardEnabled and the user card slot.
     */
    public int getUserCardStatus() {
        int status;
        status = -1203;
        if (userCardEnabled) {
            status = smartPosJni.sdkIccGetStatus(CardSlotNoEnum.SDK_ICC_USERCARD.getType());
        }
        return status;
    }

    public void setUserCardEnabled(boolean userCardEnabled) {
        this.userCardEnabled = userCardEnabled;
    }


    /**
     * IC卡上电(重启)
     *
     * @param cardType 卡座号
     */
    public int icCardReset(CardSlotNoEnum cardType) {
        // Overload that allocates its own 512-byte ATR buffer and length array, then discards both
        // and returns only the status. Use the three-argument icCardReset when the ATR itself is
        // needed.
        int[] rst_len = new int[10];
        byte[] rst_buf = new byte[512];
        int status;

        status = smartPosJni.sdkIccReset(cardType.getType(), rst_buf, rst_len);

        return status;
    }

    /**
     * IC卡APDU指令交换
     *
     * @param cardType 卡座号。{@link CardSlotNoEnum}
     * @return 响应数据，失败时为null
     */
    public byte[] icExchangeAPDU(CardSlotNoEnum cardType, byte[] sendData) {
        // Fixed 300-byte receive buffer. The response length is read back from r_len[0].
        byte[] rsv_buf = new byte[300];
        int[] r_len = new int[10];
        int status;
        byte[] temp = null;
        status = smartPosJni.sdkIccExchangeAPDU(cardType.getType(), sendData, sendData.length, rsv_buf, r_len);
        // On status 0 the first r_len[0] bytes are copied out; for example, a response with
        // r_len[0] = 2 yields a 2-byte array. Any non-zero status returns null. If r_len[0]
        // exceeded 300, System.arraycopy would throw IndexOutOfBoundsException.
        if (status == 0) {
            temp = new byte[r_len[0]];
            System.arraycopy(rsv_buf, 0, temp, 0, r_len[0]);
        }
        return temp;
    }

}
