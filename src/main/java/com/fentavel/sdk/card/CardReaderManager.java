/*
 * Coordinates the device's card readers as a single shared instance. A search task is queued on
 * the executor. It fetches the IC, RF and magnetic reader objects, enables only the readers the
 * requested CardReaderTypeEnum names, resets them, then polls RF, user IC, magnetic and SAM slots
 * about every 100 ms. It stops on a card, an error code, a timeout or a cancel, and reports
 * through the listener on the executor thread. cancelSearchCard and the tasks share searching and
 * cancelCount. searchCardAndRecv also opens an external port and passes on any bytes it receives
 * while no card is found.
 */
package com.fentavel.sdk.card;

import android.content.Context;

import com.fentavel.base.SmartPosJni;
import com.fentavel.sdk.ConnectTypeEnum;
import com.fentavel.sdk.DriverManager;
import com.fentavel.sdk.Sys;
import com.fentavel.sdk.listener.OnSearchAndRecvListener;
import com.fentavel.sdk.listener.OnSearchCardListener;
import com.fentavel.sdk.util.LogUtils;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;

/**
 * The type Card reader manager.
 */
public class CardReaderManager {

    /**
     * The constant instance.
     */
    public static volatile CardReaderManager instance;
    /**
     * Assigned only by the first getInstance call; the argument of later calls is ignored. Every
     * reader getter passes this handle to that reader's getInstance.
     */
    public static SmartPosJni jni = null;
    public RfCard rfCard;
    public MagCard magCard;
    public ICCard icCard;
    public NativeNfcCard nfcCard;
    /**
     * Shared stop flag. cancelSearchCard, the timeout check and every result path clear it, and
     * each task sets it again before its loop starts.
     */
    public volatile boolean searching = true;
    /**
     * Generation counter. Each search records it when submitted, and any change before the task
     * starts means a cancel arrived, so that task never enters its loop.
     */
    private volatile int cancelCount;
    /**
     * Search tasks run on this executor, so the poll loops and every listener callback happen off
     * the caller's thread.
     */
    public final ExecutorService executor = DriverManager.getInstance()
            .getSingleThreadExecutor();

    /**
     * Gets instance.
     *
     * @param smartPosJni the smart pos jni
     * @return the instance
     */
    public static CardReaderManager getInstance(SmartPosJni smartPosJni) {
        // Double-checked creation: the outer test avoids locking once the instance exists, and the
        // volatile field makes the finished object visible to other threads.
        if (instance == null) {
            synchronized (CardReaderManager.class) {
                if (instance == null) {
                    jni = smartPosJni;
                    instance = new CardReaderManager();
                }
            }
        }
        return instance;
    }

    /**
     * 取消寻卡
     */
    public void cancelSearchCard() {
        // Bumping the counter covers a search still waiting in the executor queue, since that task
        // would otherwise reset searching to true. Clearing the flag stops a loop that is already
        // running at its next check.
        cancelCount++;
        searching = false;
    }

    /**
     * 关闭设备上所有卡
     */
    public void closeCard() {

        // SAM卡槽只在SPI模式下关闭
        if (Sys.getConnectType() == ConnectTypeEnum.SPI) {
            // The reader fields are assigned only inside search tasks, and nfcCard only by
            // getNativeNfcCard, so before those calls these null checks skip every power-down.
            if (icCard != null) {
                icCard.icCardPowerDown(CardSlotNoEnum.SDK_ICC_SAM1);
                LogUtils.debug("关闭sam1卡");
                icCard.icCardPowerDown(CardSlotNoEnum.SDK_ICC_SAM2);
                LogUtils.debug("关闭sam2卡");
                icCard.icCardPowerDown(CardSlotNoEnum.SDK_ICC_SAM3);
                LogUtils.debug("关闭sam3卡");
            }
        }

        if (magCard != null) {
            magCard.magCardClose();
            LogUtils.debug("关闭磁卡");
        }

        if (rfCard != null) {
            rfCard.rfCardPowerDown();
            LogUtils.debug("关闭非接卡");
        }

        if (icCard != null) {
            // The user-card slot is powered down in every connection type, unlike the SAM slots
            // above.
            icCard.icCardPowerDown(CardSlotNoEnum.SDK_ICC_USERCARD);
            LogUtils.debug("关闭ic卡");
        }

        // Only non-null after getNativeNfcCard has been called at least once.
        if (nfcCard != null) {
            nfcCard.disConnect();
        }
    }

    /**
     * Get ic card ic card.
     *
     * @return the ic card
     */
    public ICCard getICCard() {
        // Returns the shared reader from ICCard.getInstance without storing it; the search tasks
        // assign the icCard field themselves.
        return ICCard.getInstance(jni);
    }

    /**
     * Get id card id card.
     *
     * @return the id card
     */
    public IDCard getIDCard() {
        return IDCard.getInstance(jni);
    }

    /**
     * Get mag card mag card.
     *
     * @return the mag card
     */
    public MagCard getMAGCard() {
        return MagCard.getInstance(jni);
    }

    /**
     * Get nfc card native nfc card.
     *
     * @param context the context
     * @return the native nfc card
     */
    public NativeNfcCard getNativeNfcCard(Context context) {
        // Caches the reader in nfcCard so that closeCard can disconnect it later.
        nfcCard = NativeNfcCard.getInstance(context);
        return nfcCard;
    }

    /**
     * Get rf card rf card.
     *
     * @return the rf card
     */
    public RfCard getRFCard() {
        return RfCard.getInstance(jni);
    }

    /**
     * Get sle 4428 card sle 4428 card.
     *
     * @return the sle 4428 card
     */
    public SLE4428Card getSLE4428Card() {
        return SLE4428Card.getInstance(jni);
    }

    /**
     * Get sle 4442 card sle 4442 card.
     *
     * @return the sle 4442 card
     */
    public SLE4442Card getSLE4442Card() {
        return SLE4442Card.getInstance(jni);
    }

    /**
     * 泰国身份证扩展接口
     *
     * @param nPassWord    PSAM卡密码
     * @param id_name      身份证上的名称 HEX
     * @param iD_code      身份证号码 HEX
     * @param iD_birthday  身份证生日 HEX
     * @param iD_ipAddress 身份证地址 HEX
     * @return int int
     */
    public int getThailandIDInfo(
            byte nPassWord,
            byte[] id_name,
            byte[] iD_code,
            byte[] iD_birthday,
            byte[] iD_ipAddress) {
        // Hands the caller's arrays straight to the native call and returns its status code
        // unchanged.
        return jni.sdkGetThailandIDInfo(nPassWord, id_name, iD_code, iD_birthday, iD_ipAddress);
    }

    /**
     * 泰国身份证扩展接口(需要读头照片信息的请调用此接口)
     *
     * @param nPassWord    PSAM卡密码
     * @param id_name      身份证上的名称 HEX
     * @param iD_code      身份证号码 HEX
     * @param iD_birthday  身份证生日 HEX
     * @param iD_ipAddress 身份证地址 HEX
     * @param data         身份证头像，格式JPG
     * @return int int
     */
    public int getThailandIDInfoWithPhoto(
            byte nPassWord,
            byte[] id_name,
            byte[] iD_code,
            byte[] iD_birthday,
            byte[] iD_ipAddress,
            byte[] data) {
        return jni.sdkGetThailandIDInfoWithPhoto(
                nPassWord,
                id_name,
                iD_code,
                iD_birthday,
                iD_ipAddress,
                data);
    }

    /**
     * Search card.
     *
     * @param readerTypeEnum     the reader type enum
     * @param timeoutMillis      the timeout millis
     * @param searchCardListener the search card listener
     */
    public void searchCard(CardReaderTypeEnum readerTypeEnum, int timeoutMillis,
                           OnSearchCardListener searchCardListener) {
        // Delegates with the fixed contactless search mode byte 0x0B.
        searchCard(readerTypeEnum, timeoutMillis, (byte) 0x0B, searchCardListener);
    }

    /**
     * 开始寻卡,依次轮询射频卡、用户卡、磁条卡、
     * SAM1、SAM2、SAM3卡状态,有任何一个返回成功就认为寻卡成功
     *
     * @param readerTypeEnum     識別類型
     * @param timeoutMillis      超時時間
     * @param mode               寻非接模式
     * @param searchCardListener 寻卡监听器
     */
    public void searchCard(
            final CardReaderTypeEnum readerTypeEnum,
            final int timeoutMillis,
            final byte mode,
            final OnSearchCardListener searchCardListener) {
        // Taken on the caller's thread before queuing, so a cancel issued between submit and run
        // is caught by the comparison below.
        final int startCount = cancelCount;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int ret;
                // The timeout runs from when the task starts on the executor, not from when it was
                // submitted.
                long currentTime = System.currentTimeMillis();
                // The fields are reassigned on every search so that closeCard and configureReaders
                // act on the same reader objects.
                icCard = getICCard();
                rfCard = getRFCard();
                magCard = getMAGCard();
                configureReaders(readerTypeEnum);
                // For magnetic types the buffered swipe data is cleared and every reader is
                // closed, and only then is the magnetic reader reopened, so a swipe can be seen.
                // Other types just close all readers.
                if (readerTypeEnum == CardReaderTypeEnum.MAG_CARD
                        || readerTypeEnum == CardReaderTypeEnum.MAG_IC_CARD
                        || readerTypeEnum == CardReaderTypeEnum.MAG_RF_CARD
                        || readerTypeEnum == CardReaderTypeEnum.MAG_IC_RF_CARD) {
                    magCard.magClearData();
                    LogUtils.debug("清除磁卡缓存");
                    closeCard();//关闭所有触角
                    magCard.magCardOpen();//打开磁条卡触角
                    LogUtils.debug("打开磁条卡");
                } else {
                    closeCard();
                }
                // Resumes polling only if no cancel happened since submission. This also replaces
                // any false value left by an earlier search.
                searching = startCount == cancelCount;
                while (searching) {
                    long now = System.currentTimeMillis();
                    // A timeout of 0 polls until a result or cancel. For example, with 5000 the
                    // first round at least 5000 ms after the start reports -1003 and ends the
                    // loop.
                    if (timeoutMillis != 0 && (now - currentTime) >= timeoutMillis) {
                        searching = false;
                        LogUtils.debug("寻卡超时");
                        searchCardListener.onError(-1003);
                        break;
                    }

                    // New buffers and a new entity for each round. The lengths come back as single
                    // bytes alongside the 300-byte UID and ATR buffers.
                    byte[] fcardtype = new byte[1];
                    byte[] fuid = new byte[300];
                    byte[] fatr = new byte[300];
                    byte[] flen = new byte[1];
                    byte[] fatrlen = new byte[1];
                    CardInfoEntity cardInfoEntity = new CardInfoEntity();
                    LogUtils.debug("循环寻卡");
                    if (!searching) {
                        break;
                    }
                    ret = rfCard.rfSearchCardChecked(mode, fcardtype, flen, fuid, fatrlen, fatr);//射频寻卡
                    if (ret == 0) {//寻到卡
                        // Over Bluetooth, a contactless hit first checks the user-card slot. A
                        // present IC card is reported as IC_CARD and the task returns. -1203
                        // reports no IC card and goes on to report the RF card. Any other code
                        // ends with onError.
                        if (Sys.getConnectType() == ConnectTypeEnum.BLUETOOTH) {
                            int icCardResult = icCard.getIcCardStatus(CardSlotNoEnum.SDK_ICC_USERCARD);
                            if (icCardResult == 0) {
                                LogUtils.debug("ic卡寻卡成功");
                                searching = false;
                                cardInfoEntity.setCardExistslot(CardReaderTypeEnum.IC_CARD);
                                searchCardListener.onCardInfo(cardInfoEntity);
                                return;
                            } else if (icCardResult == -1203) {
                                searchCardListener.onNoCard(CardReaderTypeEnum.IC_CARD, true);
                            } else {
                                searching = false;
                                searchCardListener.onError(icCardResult);
                                break;
                            }
                        }
                        LogUtils.debug("非接寻卡成功");
                        searching = false;
                        cardInfoEntity.setRfCardType(fcardtype[0]);
                        cardInfoEntity.setCardExistslot(CardReaderTypeEnum.RF_CARD);
                        // Keeps only the reported number of bytes; for example, fatrlen[0] = 10
                        // gives a 10-byte ATR.
                        cardInfoEntity.setAtr(Arrays.copyOf(fatr, fatrlen[0]));
                        cardInfoEntity.setRFuid(Arrays.copyOf(fuid, flen[0]));
                        searchCardListener.onCardInfo(cardInfoEntity);
                        break;
                    } else {
                        // -1303 means no contactless card this round, so polling goes on. -1304
                        // and every other non-zero code end the search through onError, because
                        // both branches act the same.
                        if (ret == -1303) {
                            searchCardListener.onNoCard(CardReaderTypeEnum.RF_CARD, true);
                        } else if (ret == -1304) {
                            searching = false;
                            searchCardListener.onError(ret);
                        } else {
                            searching = false;
                            searchCardListener.onError(ret);
                        }
                    }
                    if (!searching) {
                        break;
                    }
                    //寻ic卡
                    ret = icCard.getUserCardStatus();
                    // 0 reports an IC card and -1203 means the slot is empty and polling goes on.
                    // Any other code ends the search.
                    if (ret == 0) {//寻到卡
                        LogUtils.debug("ic卡寻卡成功");
                        searching = false;
                        cardInfoEntity.setCardExistslot(CardReaderTypeEnum.IC_CARD);
                        searchCardListener.onCardInfo(cardInfoEntity);
                        break;
                    } else {
                        if (ret == -1203) {
                            searchCardListener.onNoCard(CardReaderTypeEnum.IC_CARD, true);
                        } else {
                            searching = false;
                            searchCardListener.onError(ret);
                            break;
                        }

                    }
                    // 寻磁卡
                    if (!searching) {
                        break;
                    }
                    // -1103 (no swipe) continues without a callback. 0 reports a magnetic card,
                    // and -1003 or any other code ends the search.
                    ret = magCard.getMagBrushStatus();
                    if (ret == 0) {//寻到卡
                        LogUtils.debug("磁卡寻卡成功");
                        searching = false;
                        cardInfoEntity.setCardExistslot(CardReaderTypeEnum.MAG_CARD);
                        searchCardListener.onCardInfo(cardInfoEntity);
                        break;
                    } else {
                        if (ret == -1003) {
                            searching = false;
                            searchCardListener.onError(ret);
                            break;
                        } else if (ret != -1103) {
                            searching = false;
                            searchCardListener.onError(ret);
                            break;
                        }
                    }

                    //寻卡1
                    if (searching) {
                        // The SAM checks run on every round. -1203 is reported through onNoCard
                        // and polling continues.
                        ret = icCard.getSam1Status();//SDK_ICC_SAM1
                        if (ret == 0) {//寻到卡
                            LogUtils.debug("Psim1寻卡成功");
                            searching = false;
                            cardInfoEntity.setCardExistslot(CardReaderTypeEnum.PSIM1);
                            searchCardListener.onCardInfo(cardInfoEntity);
                            break;
                        } else {
                            if (ret == -1203) {
                                searchCardListener.onNoCard(CardReaderTypeEnum.PSIM1, true);
                            } else {
                                searching = false;
                                searchCardListener.onError(ret);
                                break;
                            }
                        }
                    }


                    //寻卡2
                    if (searching) {
                        ret = icCard.getSam2Status();//SDK_ICC_SAM2
                        if (ret == 0) {//寻到卡
                            LogUtils.debug("Psim2寻卡成功");
                            searching = false;
                            cardInfoEntity.setCardExistslot(CardReaderTypeEnum.PSIM2);
                            searchCardListener.onCardInfo(cardInfoEntity);
                            break;
                        } else {
                            if (ret == -1203) {
                                searchCardListener.onNoCard(CardReaderTypeEnum.PSIM2, true);
                            } else {
                                searching = false;
                                searchCardListener.onError(ret);
                                break;
                            }
                        }
                    }


                    //寻卡3
                    if (searching) {
                        ret = icCard.getSam3Status();//SDK_ICC_SAM3
                        if (ret == 0) {//寻到卡
                            LogUtils.debug("Psim3寻卡成功");
                            searching = false;
                            cardInfoEntity.setCardExistslot(CardReaderTypeEnum.PSIM3);
                            searchCardListener.onCardInfo(cardInfoEntity);
                            break;
                        } else {
                            if (ret == -1203) {
                                searchCardListener.onNoCard(CardReaderTypeEnum.PSIM3, true);
                            } else {
                                // With no break here, the loop still sleeps 100 ms and then leaves
                                // at the while check, because searching is now false.
                                searching = false;
                                searchCardListener.onError(ret);
                            }
                        }
                    }
                    // 稍微延时一下，避免过度频繁寻卡
                    try {
                        // This pause sets the polling rate to about one round per 100 ms plus the
                        // reader calls. An interrupt is printed and ignored, and polling
                        // continues.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Search card and recv.
     *
     * @param readerTypeEnum        the reader type enum
     * @param timeoutMillis         the timeout millis
     * @param searchAndRecvListener the search and recv listener
     */
    public void searchCardAndRecv(CardReaderTypeEnum readerTypeEnum, int timeoutMillis,
                                  OnSearchAndRecvListener searchAndRecvListener) {
        // Same default contactless mode byte as searchCard.
        searchCardAndRecv(readerTypeEnum, timeoutMillis, (byte) 0x0B, searchAndRecvListener);
    }

    /**
     * 开始寻卡,依次轮询射频卡、用户卡、磁条卡、SAM1、SAM2卡状态,有任何一个返回成功就认为寻卡成功;
     * 都没有寻到卡时轮询外置串口数据，收到数据就回调给监听器
     *
     * @param readerTypeEnum        the reader type enum
     * @param timeoutMillis         the timeout millis
     * @param mode                  the mode
     * @param searchAndRecvListener the search and recv listener
     */
    public void searchCardAndRecv(CardReaderTypeEnum readerTypeEnum, int timeoutMillis, byte mode,
                                  OnSearchAndRecvListener searchAndRecvListener) {
        // Snapshot for the same cancel check as in searchCard.
        final int startCount = cancelCount;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int ret;
                long currentTime = System.currentTimeMillis();
                icCard = getICCard();
                rfCard = getRFCard();
                magCard = getMAGCard();
                // Unlike searchCard, non-magnetic types skip closeCard here, so readers are not
                // reset before polling.
                configureReaders(readerTypeEnum);
                if (readerTypeEnum == CardReaderTypeEnum.MAG_CARD
                        || readerTypeEnum == CardReaderTypeEnum.MAG_IC_CARD
                        || readerTypeEnum == CardReaderTypeEnum.MAG_RF_CARD
                        || readerTypeEnum == CardReaderTypeEnum.MAG_IC_RF_CARD) {
                    magCard.magClearData();
                    LogUtils.debug("清除磁卡缓存");
                    closeCard();
                    magCard.magCardOpen();//打开磁条卡触角
                    LogUtils.debug("打开磁条卡");
                }
                // The external port is opened with op 0x01 on port 0x00. A non-zero result is only
                // left unlogged, and polling goes ahead anyway.
                Sys mSysImpl = DriverManager.getInstance().getBaseSysDevice();//外置口
                int[] recvLen = new int[1];
                // This one buffer is reused on every round, so the listener receives the same
                // array each time and should read only the first len bytes.
                byte[] recvBuf = new byte[2048];// 返回结果
                byte[] data = new byte[5];
                byte op = 0x01;//外置口打开
                byte port = 0x00;
                ret = mSysImpl.setExternalPort(op, port, data);// 打开外置口
                if (ret == 0) {
                    LogUtils.debug("ExternalPort打开成功");
                }
                searching = startCount == cancelCount;
                while (searching) {
                    try {
                        // Sleeping first means the first poll happens about 100 ms after the task
                        // starts.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    //寻卡超时
                    long now = System.currentTimeMillis();
                    if (timeoutMillis != 0 && (now - currentTime) >= timeoutMillis) {
                        searching = false;
                        LogUtils.debug("寻卡超时");
                        searchAndRecvListener.onError(-1003);
                        break;
                    }
                    byte[] fcardtype = new byte[1];
                    byte[] fuid = new byte[300];
                    byte[] fatr = new byte[300];
                    byte[] flen = new byte[1];
                    byte[] fatrlen = new byte[1];
                    CardInfoEntity cardInfoEntity = new CardInfoEntity();
                    LogUtils.debug("循环寻卡");
                    // 寻射频
                    ret = rfCard.rfSearchCardChecked(mode, fcardtype, flen, fuid, fatrlen, fatr);
                    if (ret == 0) {
                        LogUtils.debug("非接寻卡成功");
                        searching = false;
                        cardInfoEntity.setRfCardType(fcardtype[0]);
                        cardInfoEntity.setCardExistslot(CardReaderTypeEnum.RF_CARD);
                        cardInfoEntity.setAtr(Arrays.copyOf(fatr, fatrlen[0]));
                        cardInfoEntity.setRFuid(Arrays.copyOf(fuid, flen[0]));
                        searchAndRecvListener.onCardInfo(cardInfoEntity);
                        break;
                    } else {
                        // Only -1304 ends this search. Any other non-zero RF code is ignored and
                        // polling continues.
                        if (ret == -1303) {
                            searchAndRecvListener.onNoCard(CardReaderTypeEnum.RF_CARD, true);
                        } else if (ret == -1304) {
                            searching = false;
                            searchAndRecvListener.onError(ret);
                            break;
                        }
                    }

                    //寻ic卡
                    ret = icCard.getUserCardStatus();
                    // Codes other than 0 and -1203 are ignored here rather than ending the search.
                    if (ret == 0) {//寻到卡
                        LogUtils.debug("ic卡寻卡成功");
                        searching = false;
                        cardInfoEntity.setCardExistslot(CardReaderTypeEnum.IC_CARD);
                        searchAndRecvListener.onCardInfo(cardInfoEntity);
                        break;
                    } else {
                        if (ret == -1203) {
                            searchAndRecvListener.onNoCard(CardReaderTypeEnum.IC_CARD, true);
                        }
                    }

                    // 寻磁卡
                    ret = magCard.getMagBrushStatus();
                    // Only a success stops the search. Any non-zero magnetic, SAM1 or SAM2 status
                    // is ignored, and SAM3 is not polled in this variant.
                    if (ret == 0) {//寻到卡
                        LogUtils.debug("磁卡寻卡成功");
                        searching = false;
                        cardInfoEntity.setCardExistslot(CardReaderTypeEnum.MAG_CARD);
                        searchAndRecvListener.onCardInfo(cardInfoEntity);
                        break;
                    }

                    //寻卡1
                    ret = icCard.getSam1Status();
                    if (ret == 0) {//寻到卡
                        LogUtils.debug("Psim1寻卡成功");
                        searching = false;
                        cardInfoEntity.setCardExistslot(CardReaderTypeEnum.PSIM1);
                        searchAndRecvListener.onCardInfo(cardInfoEntity);
                        break;
                    }

                    //寻卡2
                    ret = icCard.getSam2Status();
                    if (ret == 0) {//寻到卡
                        LogUtils.debug("Psim2寻卡成功");
                        searching = false;
                        cardInfoEntity.setCardExistslot(CardReaderTypeEnum.PSIM2);
                        searchAndRecvListener.onCardInfo(cardInfoEntity);
                        break;
                    }
                    // 没有寻到卡时读外置口数据
                    ret = mSysImpl.externalPortRcv(recvLen, recvBuf);
                    // Data is passed on only when the receive call returns 0 and reports a
                    // positive length. Polling then carries on looking for a card.
                    if (ret == 0 && recvLen[0] > 0) {
                        // len大于0，说明收到了数据
                        int len = recvLen[0];
                        searchAndRecvListener.onExternalPortRcv(len, recvBuf);
                        LogUtils.debug("ExternalPort接收成功");
                    }
                }
                // Every exit from the loop is a break, so the port is closed after a card, error,
                // timeout or cancel alike.
                ret = mSysImpl.setExternalPort((byte) 0x00, (byte) 0x00, new byte[5]);// 关闭外置口
                if (ret == 0) {
                    LogUtils.debug("ExternalPort关闭成功");
                }
            }
        });
    }

    /**
     * 初始化操作函数
     *
     * @param crte 卡械类型
     */
    private void configureReaders(CardReaderTypeEnum crte) {
        // All flags start disabled, including the three SAM slots, so only readers named by crte
        // are active. Any other value leaves every reader off.
        boolean useRf = false;
        boolean useIC = false;
        boolean useMag = false;
        icCard.setSam1Enabled(false);
        icCard.setSam2Enabled(false);
        icCard.setSam3Enabled(false);

        switch (crte) {
            case RF_CARD:
                useRf = true;
                break;
            case IC_CARD:
                useIC = true;
                break;
            case PSIM1:
                icCard.setSam1Enabled(true);
                break;
            case PSIM2:
                icCard.setSam2Enabled(true);
                break;
            case PSIM3:
                icCard.setSam3Enabled(true);
                break;
            case MAG_CARD:
                useMag = true;
                break;
            case MAG_IC_CARD:
                useMag = true;
                useIC = true;
                break;
            case MAG_RF_CARD:
                useMag = true;
                useRf = true;
                break;
            case IC_RF_CARD:
                useIC = true;
                useRf = true;
                break;
            case MAG_IC_RF_CARD:
                useMag = true;
                useIC = true;
                useRf = true;
                break;
            default:
                break;
        }
        // The collected flags are applied once, after the switch. For example, MAG_IC_RF_CARD
        // enables the magnetic, user-card and RF readers, with all SAM slots off.
        magCard.setMagEnabled(useMag);
        icCard.setUserCardEnabled(useIC);
        rfCard.setEnabled(useRf);
    }
}
