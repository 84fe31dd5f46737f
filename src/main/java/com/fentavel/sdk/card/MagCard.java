/*
 * Drives the magnetic stripe reader through the shared SmartPosJni handle: opening and closing it,
 * polling for a swipe, clearing buffered data, and reading the three tracks. Track reads fill
 * fixed 300-byte buffers, which StringUtils.byteToString converts into fields of a CardInfoEntity.
 * getMagReadData also runs native parsing through getMagCardParseInfo to fill the card number and
 * expiry date. Outcomes are reported through the entity's result code rather than by exceptions.
 */
package com.fentavel.sdk.card;

import com.fentavel.base.SmartPosJni;
import com.fentavel.sdk.util.StringUtils;

/**
 * <b>磁条卡</b>操作类
 * <ul>
 * <li>读取磁条卡三磁道数据</li>
 * <li>磁道数据处理</li>
 * <li>查询刷卡状态</li>
 * <li>磁卡上下电</li>
 * </ul>
 *
 * @see CardInfoEntity
 */
public class MagCard {
    public static SmartPosJni smartPosJni;
    public static volatile MagCard instance;
    /**
     * Gate for getMagBrushStatus, false by default.
     */
    public boolean magEnabled = false;

    /**
     * 获取实例。
     * <ul>
     * <li>全局唯一 </li>
     * </ul>
     */
    public static MagCard getInstance(SmartPosJni smartPosJni) {
        // Only the first creating caller's SmartPosJni is stored; handles passed on later calls
        // are ignored.
        if (instance == null) {
            synchronized (MagCard.class) {   //防止线程并发（多线程）
                if (instance == null) {
                    MagCard.smartPosJni = smartPosJni;
                    instance = new MagCard();
                }
            }
        }
        return instance;
    }

    /**
     * 读取磁道原始数据
     *
     * @return 实体
     * @see CardInfoEntity
     */
    public CardInfoEntity getMagTrackData() {
        int status;
        byte[] puiTk1Len = new byte[10];
        byte[] pcTk1 = new byte[300];
        byte[] puiTk2Len = new byte[10];
        byte[] pcTk2 = new byte[300];
        byte[] puiTk3Len = new byte[10];
        byte[] pcTk3 = new byte[300];
        CardInfoEntity cardInfoEntity;
        cardInfoEntity = new CardInfoEntity();
        // The length buffers are passed to the native read but never read here; the track strings
        // come from the 300-byte data buffers alone. On a non-zero status the tracks stay unset
        // and only the result code is stored.
        status = smartPosJni.sdkMagReadData(puiTk1Len, pcTk1, puiTk2Len, pcTk2, puiTk3Len, pcTk3);
        if (status == 0) {
            cardInfoEntity.setTk1(StringUtils.byteToString(pcTk1));
            cardInfoEntity.setTk2(StringUtils.byteToString(pcTk2));
            cardInfoEntity.setTk3(StringUtils.byteToString(pcTk3));
            cardInfoEntity.setResultcode(status);
            return cardInfoEntity;
        }
        cardInfoEntity.setResultcode(status);
        return cardInfoEntity;
    }

    /**
     * 读取磁道数据并解析卡号和有效期
     * <ul>
     * <li>解析失败时只返回磁道数据</li>
     * </ul>
     *
     * @return 实体
     * @see CardInfoEntity
     */
    public CardInfoEntity getMagReadData() {
        int status;
        byte[] puiTk1Len = new byte[10];
        byte[] pcTk1 = new byte[300];
        byte[] puiTk2Len = new byte[10];
        byte[] pcTk2 = new byte[300];
        byte[] puiTk3Len = new byte[10];
        byte[] pcTk3 = new byte[300];
        byte[] expiredDate = new byte[5];
        byte[] cardNo = new byte[20];
        CardInfoEntity cardInfoEntity;
        cardInfoEntity = new CardInfoEntity();
        status = smartPosJni.sdkMagReadData(puiTk1Len, pcTk1, puiTk2Len, pcTk2, puiTk3Len, pcTk3);
        if (status == 0) {
            int parseStatus = getMagCardParseInfo(pcTk1, pcTk2, pcTk3, expiredDate, cardNo);
            // On parse success every field is filled, and the result code is parseStatus, which is
            // 0.
            if (parseStatus == 0) {
                cardInfoEntity.setCardNo(StringUtils.byteToString(cardNo));
                cardInfoEntity.setTk1(StringUtils.byteToString(pcTk1));
                cardInfoEntity.setTk2(StringUtils.byteToString(pcTk2));
                cardInfoEntity.setTk3(StringUtils.byteToString(pcTk3));
                cardInfoEntity.setExpiredDate(StringUtils.byteToString(expiredDate));
                cardInfoEntity.setResultcode(parseStatus);
            } else {
                // When parsing fails, only the tracks are kept and the result code is the read
                // status, which is 0 on this path. Callers therefore see success with the card
                // number and expiry date left unset.
                cardInfoEntity.setTk1(StringUtils.byteToString(pcTk1));
                cardInfoEntity.setTk2(StringUtils.byteToString(pcTk2));
                cardInfoEntity.setTk3(StringUtils.byteToString(pcTk3));
                cardInfoEntity.setResultcode(status);
            }
        } else {
            cardInfoEntity.setResultcode(status);
        }
        return cardInfoEntity;
    }

    /**
     * 磁道原始数据处理
     *
     * @param pc_tk1      磁道1数据
     * @param pc_tk2      磁道2数据
     * @param pc_tk3      磁道3数据
     * @param out_ExpDate 有效期输出，至少5字节
     * @param out_CardNO  卡号输出，至少20字节
     */
    public int getMagCardParseInfo(byte[] pc_tk1, byte[] pc_tk2, byte[] pc_tk3, byte[] out_ExpDate, byte[] out_CardNO) {
        int status;
        byte[] cardNo = new byte[20];
        byte[] expiredDate = new byte[5];

        // The native parser writes into local 20-byte and 5-byte arrays, and the loops below copy
        // them out whatever the status, so the outputs are overwritten even on failure. Output
        // arrays shorter than 20 or 5 bytes throw ArrayIndexOutOfBoundsException.
        status = smartPosJni.sdkMagParseData(pc_tk1, pc_tk2, pc_tk3, cardNo, expiredDate);

        for (int i = 0; i < 20; i++) {
            out_CardNO[i] = cardNo[i];
        }
        for (int i = 0; i < 5; i++) {
            out_ExpDate[i] = expiredDate[i];
        }

        return status;
    }

    /**
     * 判断是否刷卡
     */
    public int isMagBrush() {
        int status;
        status = smartPosJni.sdkMagIfBrush();
        return status;
    }

    /**
     * 清除磁卡数据
     */
    public int magClearData() {
        int status;
        status = smartPosJni.sdkMagClearData();
        return status;
    }

    /**
     * 磁条卡上电操作
     * <ul>
     * <li>首次打开失败时关闭后重试一次</li>
     * </ul>
     *
     * @return 返回结果，0：操作成功，其他：错误码
     */
    public int magCardOpen() {
        int rt = smartPosJni.sdkMagOpen();
        // If the first open fails, the reader is closed and opened once more. The result of the
        // second open is returned whether or not it succeeds.
        if (rt != 0) {
            smartPosJni.sdkMagClose();
            rt = smartPosJni.sdkMagOpen();
        }

        return rt;
    }

    /**
     * While magEnabled is false this returns -1103 with no native call. Otherwise it makes the
     * same swipe check as isMagBrush.
     */
    public int getMagBrushStatus() {
        int status;
        status = -1103;
        if (magEnabled) {
            status = smartPosJni.sdkMagIfBrush();
        }
        return status;
    }

    public void setMagEnabled(boolean magEnabled) {
        this.magEnabled = magEnabled;
    }

    public void magCardClose() {
        smartPosJni.sdkMagClose();
    }

}
