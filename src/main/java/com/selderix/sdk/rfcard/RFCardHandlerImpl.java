/*
 * Drives a contactless card reader through a shared PiccManager. searchCard stores a listener,
 * creates the "RFCARD" handler thread, opens the reader and posts a read message. The handler then
 * starts a polling thread that repeats request/antisel until a card answers. That thread saves the
 * card in the cardInfo field and posts it back, and the handler classifies it and calls the
 * listener on the handler thread. APDU, Mifare block and value methods call the reader directly on
 * the caller's thread, and authBlock depends on the cardInfo left by the last search. stopSearch
 * stops the thread, closes the reader and drops the singleton.
 */
package com.selderix.sdk.rfcard;

import android.device.PiccManager;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.selderix.file.logfile;
import com.selderix.sdk.rfcard.listener.RFSearchListener;
import com.selderix.sdk.rfcard.utils.CardInfo;
import com.selderix.sdk.rfcard.utils.RFCardType;
import com.selderix.sdk.utils.BytesUtil;

import java.util.Arrays;

public class RFCardHandlerImpl {
    private static final String TAG = "UROVO_printLog===>RFCardHandlerImpl===>";
    /**
     * Created lazily by searchCard and set back to null by stopSearch; a non-null value means the
     * handler thread and mWorkHandler already exist.
     */
    private WorkHandlerThread mWorkHandlerThread;
    /**
     * Set by searchCard and cleared by stopSearch. Its callbacks run on the handler thread, inside
     * try/catch so a throwing listener cannot stop the looper.
     */
    private RFSearchListener mOnPassListener;

    /**
     * Starts its looper in the constructor, so the handler can be built at once by startThread.
     */
    private class WorkHandlerThread extends HandlerThread {
        private Looper myLooper;

        public WorkHandlerThread(String name) {
            super(name);
            start();
            // HandlerThread.getLooper blocks until the new thread has prepared its looper, so
            // myLooper is never null after construction.
            myLooper = getLooper();
        }

        /**
         * Must run before searchCard touches mWorkHandler; it binds the outer handler field to
         * this thread's looper.
         */
        public void startThread() {
            mWorkHandler = new WorkHandler(myLooper);
        }
    }

    /**
     * Written only by startThread and stopSearch, and read by both the caller's thread and the
     * polling thread.
     */
    private WorkHandler mWorkHandler;

    private class WorkHandler extends Handler {

        public static final int MESSAGE_CARD_READ = 1;
        public static final int MESSAGE_STOP_WORK = 2;
        public static final int MESSAGE_MSRCARD_DATA_OK = 3;
        public static final int MESSAGE_READ_RFCARD = 4;
        public static final int MESSAGE_STOP_RFCARD = 5;
        public static final int MESSAGE_READ_TIMEOUT = 6;
        public static final int MESSAGE_RFREAD_TIMEOUT = 7;
        public static final int MESSAGE_RFREAD_MULTI_CARD = 8;
        public static final int MESSAGE_READ_ERROR = 9;

        public WorkHandler(Looper looper) {
            super(looper);
        }

        /**
         * Lock guarding the creation, start and teardown of CardNotify, so cardFeedback and the
         * stop paths cannot race on it.
         */
        private final Object cardReadEvent = new Object();
        /**
         * Volatile loop flag for the polling thread. Setting it false is what ends the loop,
         * because run never checks its interrupted status.
         */
        private volatile boolean cardReadNotified = false;
        /**
         * Starts out created but not started, so the first cardFeedback call falls through to
         * start it.
         */
        private CardNotifyThread CardNotify = new CardNotifyThread();
        /**
         * The buffers from here down are reused by every polling pass and overwritten by each
         * request/antisel call; sak holds a single byte.
         */
        byte atrBcd[] = new byte[128];
        byte mode[] = new byte[32];
        byte Atqa[] = new byte[32];
        byte sak[] = {1};
        byte sn[] = new byte[32];

        @Override
        public void handleMessage(Message msg) {
            logfile.printLog(TAG + "handleMessage Sub Thread ID------------>" + Thread.currentThread().getId() + " pid " + Binder.getCallingPid() + " Uid " + Binder.getCallingUid()
                    + "--msg----------->" + msg.what);
            switch (msg.what) {
                case MESSAGE_CARD_READ:
                    cardFeedback();
                    break;

                case MESSAGE_STOP_WORK:
                    if (mWorkHandler != null) {
                        mWorkHandler.removeMessages(MESSAGE_READ_TIMEOUT);
                    }
                    // Clearing the flag is what makes the polling loop exit. The interrupt below
                    // does not end it by itself, and nulling CardNotify lets the next cardFeedback
                    // build a new thread.
                    cardReadNotified = false;
                    synchronized (cardReadEvent) {
                        if (CardNotify != null) {
                            CardNotify.interrupt();
                            CardNotify = null;
                        }
                    }
                    break;
                case MESSAGE_MSRCARD_DATA_OK:
                    // A card was found: polling is torn down the same way as for a stop, so a
                    // later search starts a fresh thread.
                    removeMessages(MESSAGE_READ_TIMEOUT);
                    cardReadNotified = false;
                    synchronized (cardReadEvent) {
                        if (CardNotify != null) {
                            CardNotify.interrupt();
                            CardNotify = null;
                        }
                    }
                    CardInfo cardInfo = (CardInfo) msg.obj;
                    byte[] pCardSerial = cardInfo.UID;
                    // Classifies the card from SAK, the first two ATQA bytes and the mode byte.
                    // atq_len was positive, so ATQA[0] exists, but ATQA[1] assumes at least two
                    // ATQA bytes.
                    int pCardType = RFCardType.getCardType(cardInfo.SAK, cardInfo.ATQA[0], cardInfo.ATQA[1], cardInfo.MODE);
                    logfile.printLog(TAG + "CardNotifyThread()->pCardType " + pCardType);
                    if (mOnPassListener != null) {
                        try {
                            mOnPassListener.onCardPass(pCardType, pCardSerial, cardInfo);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                    break;
                case MESSAGE_READ_TIMEOUT:
                    cardReadNotified = false;
                    synchronized (cardReadEvent) {
                        if (CardNotify != null) {
                            CardNotify.interrupt();
                            CardNotify = null;
                        }
                    }
                    break;
                case MESSAGE_RFREAD_MULTI_CARD:
                    // arg1 carries the raw request return code that triggered this report.
                    int err = msg.arg1;
                    if (mOnPassListener != null) {
                        try {
                            mOnPassListener.onFail(err, "Multi card");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Starts at most one polling thread. It returns early while a thread is alive or the flag
         * is set, and otherwise starts the existing unstarted thread or a newly built one after a
         * stop or a result has nulled it.
         */
        private void cardFeedback() {
            synchronized (cardReadEvent) {
                if (CardNotify == null) {
                    CardNotify = new CardNotifyThread();
                } else {
                    if (cardReadNotified || CardNotify.isAlive()) {
                        logfile.printLog(TAG + "CardNotify is working " + cardReadNotified);
                        return;
                    }
                }
                if (CardNotify != null) {
                    cardReadNotified = true;
                    CardNotify.start();
                }

            }
        }

        private class CardNotifyThread extends Thread {

            @Override
            public void run() {
                // Loops while the flag is set. A request return of 0 or another negative code just
                // polls again with no delay.
                while (cardReadNotified) {
                    logfile.printLog(TAG + "request start");
                    int atq_len = RFReader.request(mode, Atqa);
                    logfile.printLog(TAG + "request:" + atq_len);

                    if (atq_len > 0) {
                        logfile.printLog(TAG + "mode:" + BytesUtil.bytes2HexString(mode) + "\nAtq:" + BytesUtil.bytes2HexString(Atqa));
                        // Clearing the flag before antisel makes this the last pass, so only one
                        // card is reported per search.
                        cardReadNotified = false;

                        logfile.printLog(TAG + "antisel start");
                        int uid_len = RFReader.antisel(sn, sak);
                        logfile.printLog(TAG + "antisel:" + uid_len + "\nSAK:" + BytesUtil.bytes2HexString(sak));
                        // A negative antisel result is clamped to 0 so that arraycopy gets a valid
                        // length; the UID is then empty.
                        if (uid_len < 0) {
                            uid_len = 0;
                        }

                        // Writes the outer class's cardInfo field, not a local, so authBlock can
                        // later use this card's UID.
                        cardInfo = new CardInfo();

                        cardInfo.MODE = mode[0];
                        cardInfo.SAK = sak[0];
                        cardInfo.UID = new byte[uid_len];
                        System.arraycopy(sn, 0, cardInfo.UID, 0, uid_len);
                        logfile.printLog(TAG + "UID:" + BytesUtil.bytes2HexString(cardInfo.UID));

                        // Copies only the atq_len bytes that request filled, e.g. 2 of the 32-byte
                        // buffer.
                        cardInfo.ATQA = new byte[atq_len];
                        System.arraycopy(Atqa, 0, cardInfo.ATQA, 0, atq_len);

                        if (mWorkHandler != null) {
                            Message msg = mWorkHandler.obtainMessage(WorkHandler.MESSAGE_MSRCARD_DATA_OK);
                            msg.obj = cardInfo;
                            mWorkHandler.sendMessage(msg);
                        }
                    } else if (atq_len == -10499) {
                        // Multi card
                        if (mWorkHandler != null) {
                            Message msg = mWorkHandler.obtainMessage(WorkHandler.MESSAGE_RFREAD_MULTI_CARD);
                            msg.arg1 = atq_len;
                            mWorkHandler.sendMessage(msg);
                        }
                    }

                }
            }

        }
    }

    /**
     * Lazily created singleton, reset to null when the reader is closed through
     * enableCardReader(false).
     */
    static public RFCardHandlerImpl mRfCardHandler;
    /**
     * Static, so every instance shares one reader. stopSearch only closes it, and the next
     * searchCard reopens the same object.
     */
    private static PiccManager RFReader;
    /**
     * Last card detected by the polling thread; null until a search succeeds.
     */
    private CardInfo cardInfo;
    /**
     * Receive buffer shared by exchangeApdu and exchangeApdu_idcard, so calls that overlap would
     * overwrite each other's data.
     */
    byte[] dataOut = new byte[2048];
    /**
     * Status word buffer shared by both exchangeApdu overloads.
     */
    byte[] sw = new byte[2];

    /**
     * Creates the instance and the reader on first use; later calls return the same objects until
     * stopSearch clears the instance.
     */
    public static RFCardHandlerImpl getInstance() {
        if (mRfCardHandler == null) {
            mRfCardHandler = new RFCardHandlerImpl();
        }
        if (RFReader == null) {
            RFReader = new PiccManager();
        }
        return mRfCardHandler;
    }

    /**
     * true opens the reader. false closes it and also drops the singleton, so the next getInstance
     * builds a new handler object.
     */
    private void enableCardReader(boolean iEnable) {
        if (RFReader == null) {
            RFReader = new PiccManager();
        }
        if (iEnable) {
            RFReader.open();
        } else {
            RFReader.close();

            mRfCardHandler = null;
        }
    }

    /**
     * The driver string is only checked against four accepted names and is not passed to the
     * reader. On success, ret response bytes from activateEx are copied into uid, so uid must hold
     * at least ret bytes (at most 128) or arraycopy throws.
     */
    public int activate(String driver, byte[] uid) throws RemoteException {
        logfile.printLog(TAG + "activate: driver=" + driver);
        if (driver == null
                || (!"CPU".equals(driver)
                && !"PRO".equals(driver)
                && !"S50".equals(driver)
                && !"S70".equals(driver))) {
            logfile.printLog(TAG + "activate error driver: " + driver);
            return -1;
        }

        if (uid == null) {
            logfile.printLog(TAG + "activate error responseData ");
            return -1;
        }

        if (RFReader != null) {
            byte rspBuff[] = new byte[128];
            int ret = RFReader.activateEx(rspBuff);
            if (ret > 0) {
                System.arraycopy(rspBuff, 0, uid, 0, ret);
            }
            logfile.printLog(TAG + "activate  ret = " + ret + ", " + BytesUtil.bytes2HexString(uid));
            return ret;
        } else {
            return -1;
        }
    }

    /**
     * Passes the reader's idcard_init return code straight through.
     */
    public int idcard_init() {
        logfile.printLog(TAG + "idcard_init");
        int ret = RFReader.idcard_init();
        logfile.printLog(TAG + "idcard_init:" + ret);
        return ret;
    }

    /**
     * Returns the first ret bytes of the shared dataOut with no status word added. ret 0 gives an
     * empty array, and a negative ret, a missing reader or an empty apdu gives null.
     */
    public byte[] exchangeApdu_idcard(byte[] apdu) throws RemoteException {
        if (apdu == null || apdu.length == 0) {
            logfile.printLog(TAG + "exchangeApdu_idcard error apdu ");
            return null;
        }
        logfile.printLog(TAG + "exchangeApdu_idcard, apdu=" + BytesUtil.bytes2HexString(apdu));
        byte response[] = null;
        if (RFReader != null) {
            int ret = RFReader.idcard_apduTransmit(apdu, apdu.length, dataOut);
            logfile.printLog(TAG + "exchangeApdu_idcard ret: " + ret);
            if (ret >= 0) {
                response = new byte[ret];
                System.arraycopy(dataOut, 0, response, 0, ret);
                logfile.printLog(TAG + "exchangeApdu_idcard response: " + BytesUtil.bytes2HexString(response));
            }
        }

        return response;
    }

    /**
     * Returns the response data followed by the two status bytes, e.g. ret 3 with sw 90 00 gives a
     * 5-byte array. It returns null on bad input, a missing reader or a negative ret.
     */
    public byte[] exchangeApdu(byte[] apdu) throws RemoteException {
        if (apdu == null || apdu.length == 0) {
            logfile.printLog(TAG + "exchangeApdu error apdu ");
            return null;
        }
        logfile.printLog(TAG + "exchangeApdu, apdu=" + BytesUtil.bytes2HexString(apdu));
        byte response[] = null;
        if (RFReader != null) {
            int ret = RFReader.apduTransmit(apdu, apdu.length, dataOut, sw);
            logfile.printLog(TAG + "exchangeApdu ret: " + ret);
            if (ret >= 0) {
                logfile.printLog(TAG + "exchangeApdu sw: " + BytesUtil.bytes2HexString(sw));
                response = new byte[ret + 2];
                System.arraycopy(dataOut, 0, response, 0, ret);
                System.arraycopy(sw, 0, response, ret, 2);
                logfile.printLog(TAG + "exchangeApdu response: " + BytesUtil.bytes2HexString(response));
                //Clear buffer
                Arrays.fill(dataOut, (byte) 0);
                Arrays.fill(sw, (byte) 0);
            }
        }
        return response;
    }

    /**
     * Same result layout as exchangeApdu(byte[]) but receives into a per-call buffer of
     * expectRspLen bytes; a negative expectRspLen throws NegativeArraySizeException, and sw is
     * still shared.
     */
    public byte[] exchangeApdu(byte[] apdu, int expectRspLen) throws RemoteException {
        if (apdu == null || apdu.length == 0) {
            logfile.printLog(TAG + "exchangeApdu error apdu ");
            return null;
        }
        logfile.printLog(TAG + "exchangeApdu, apdu=" + BytesUtil.bytes2HexString(apdu) + ", expectRspLen:" + expectRspLen);
        byte response[] = null;
        byte[] tempBuff = new byte[expectRspLen];
        if (RFReader != null) {
            int ret = RFReader.apduTransmit(apdu, apdu.length, tempBuff, sw);
            logfile.printLog(TAG + "exchangeApdu ret: " + ret);
            if (ret >= 0) {
                logfile.printLog(TAG + "exchangeApdu sw: " + BytesUtil.bytes2HexString(sw));
                response = new byte[ret + 2];
                System.arraycopy(tempBuff, 0, response, 0, ret);
                System.arraycopy(sw, 0, response, ret, 2);
                logfile.printLog(TAG + "exchangeApdu response: " + BytesUtil.bytes2HexString(response));
                //Clear buffer
                Arrays.fill(tempBuff, (byte) 0);
                Arrays.fill(sw, (byte) 0);
            }
        }
        return response;
    }

    /**
     * Re-activates the card and returns its response bytes. A negative ret is clamped to an empty
     * array, so a failure looks the same as a zero-length reply.
     */
    public byte[] cardReset() throws RemoteException {
        if (RFReader != null) {
            byte rspBuff[] = new byte[128];
            int ret = RFReader.activateEx(rspBuff);
            byte response[] = new byte[Math.max(ret, 0)];
            System.arraycopy(rspBuff, 0, response, 0, response.length);
            logfile.printLog(TAG + "cardReset  ret = " + ret + " " + BytesUtil.bytes2HexString(response));
            return response;
        } else {
            return new byte[0];
        }
    }

    /**
     * Deactivates the card and closes the reader, but leaves the search thread and the singleton
     * in place.
     */
    public void halt() throws RemoteException {
        if (RFReader != null) {
            RFReader.deactivate((byte) 1);
            RFReader.close();
        }
    }

    /**
     * keyType must be 0 or 1 and blkNo 0-255. It needs a card from a completed search, because
     * cardInfo.UID is sent with its length next to the key and its length.
     */
    public int authBlock(int blkNo, int keyType, byte key[]) throws RemoteException {
        logfile.printLog(TAG + "authBlock: blockNo=" + blkNo + ", keyType=" + keyType + "，key=" + BytesUtil.bytes2HexString(key));
        if (blkNo < 0 || blkNo > 255) {
            logfile.printLog(TAG + "authBlock error blockNo: " + blkNo);
            return -1;
        }

        if (keyType != 0 && keyType != 1) {
            logfile.printLog(TAG + "authBlock error keyType: " + keyType);
            return -1;
        }

        if (cardInfo == null) {
            logfile.printLog(TAG + "authBlock no check card");
            return -1;
        }

        if (RFReader != null) {
            int ret = RFReader.m1_keyAuth(keyType, blkNo, key.length, key, cardInfo.UID.length, cardInfo.UID);
            logfile.printLog(TAG + "authBlock ret: " + ret);
            return ret;
        }
        return -1;
    }

    /*
     * blkNo : 0-255
     */
    public int readBlock(int blkNo, byte blkValue[]) throws RemoteException {
        logfile.printLog(TAG + "readBlock: blkNo=" + blkNo + ", blkValue=" + BytesUtil.bytes2HexString(blkValue));
        if (blkNo < 0 || blkNo > 255) {
            logfile.printLog(TAG + "readBlock error blockNo: " + blkNo);
            return -1;
        }
        if (blkValue == null || blkValue.length == 0) {
            logfile.printLog(TAG + "readBlock error blkValue: " + blkNo);
            return -1;
        }
        if (RFReader != null) {
            int ret = RFReader.m1_readBlock(blkNo, blkValue);
            logfile.printLog(TAG + "readBlock------------" +
                    "ret =>" + ret);
            return ret;
        }
        return -1;
    }

    /*
     * blkNo : 0-255
     */
    public int writeBlock(int blkNo, byte blkValue[]) throws RemoteException {

        logfile.printLog(TAG + "writeBlock: blkNo=" + blkNo + ", blkValue=" + BytesUtil.bytes2HexString(blkValue));
        if (blkNo < 0 || blkNo > 255) {
            logfile.printLog(TAG + "writeBlock error blockNo: " + blkNo);
            return -1;
        }
        if (blkValue == null || blkValue.length == 0) {
            logfile.printLog(TAG + "writeBlock error blkValue: " + blkNo);
            return -1;
        }
        if (RFReader != null) {
            int ret = RFReader.m1_writeBlock(blkNo, blkValue.length, blkValue);
            logfile.printLog(TAG + "m1_writeBlock------------" + "ret =>" + ret);
            return ret >= 0 ? 0 : ret;
        }
        return -1;
    }


    /*
     * blkNo : 0-255
     * value : must not be negative
     */
    public int m1_amount_init(int blkNo, int value) throws RemoteException {
        logfile.printLog(TAG + "m1_amount_init: blockNo=" + blkNo + "，value=" + value);
        if (blkNo < 0 || blkNo > 255) {
            logfile.printLog(TAG + "blockNo error blockNo: " + blkNo);
            return -1;
        }
        if (value < 0) {
            logfile.printLog(TAG + "blockNo error value: " + value);
            return -1;
        }
        if (RFReader != null) {
            int ret = RFReader.m1_init(blkNo, value);
            logfile.printLog(TAG + "m1_init  " + "------------" + "ret =>" + ret);
            return ret;
        }
        return -1;
    }

    /**
     * Param:
     * blkNo    block number
     * Return:
     * >= 0 Operation successful ，Return the read block value
     * < 0  Operation error
     */
    public int m1_amount_read(int blkNo) throws RemoteException {
        logfile.printLog(TAG + "m1_amount_read: blockNo=" + blkNo);
        if (blkNo < 0 || blkNo > 255) {
            logfile.printLog(TAG + "blockNo error blockNo: " + blkNo);
            return -1;
        }
        if (RFReader != null) {
            int ret = RFReader.m1_amount(blkNo);
            logfile.printLog(TAG + "m1_amount " + " ------------" + "ret: " + ret);
            return ret;
        }
        return -1;
    }

    /**
     * Param:
     * blkNo    block number
     * Return:
     * >= 0 Operation successful
     * < 0  Operation error
     */
    public int m1_amount_restore(int blkNo) throws RemoteException {
        logfile.printLog(TAG + "m1_amount_restore: blockNo=" + blkNo);
        if (blkNo < 0 || blkNo > 255) {
            logfile.printLog(TAG + "blockNo error blockNo: " + blkNo);
            return -1;
        }
        if (RFReader != null) {
            int ret = RFReader.m1_restore(blkNo);
            logfile.printLog(TAG + "m1_restore " + " ------------" + "ret: " + ret);
            return ret;
        }
        return -1;
    }


    /**
     * Param:
     * blkNo    block number
     * Return:
     * >= 0 Operation successful
     * < 0  Operation error
     */
    public int m1_amount_transfer(int blkNo) throws RemoteException {
        logfile.printLog(TAG + "m1_amount_transfer: blockNo=" + blkNo);
        if (blkNo < 0 || blkNo > 255) {
            logfile.printLog(TAG + "blockNo error blockNo: " + blkNo);
            return -1;
        }
        if (RFReader != null) {
            int ret = RFReader.m1_transfer(blkNo);
            logfile.printLog(TAG + "m1_increment " + " ------------" + "ret: " + ret);
            return ret;
        }
        return -1;
    }

    /**
     * Param:
     * blkNo    block number
     * value    increment value
     * Return:
     * >= 0 Operation successful
     * < 0  Operation error
     */
    public int increaseValue(int blkNo, int value) throws RemoteException {
        logfile.printLog(TAG + "increaseValue: blockNo=" + blkNo + ", value=" + value);
        if (blkNo < 0 || blkNo > 255) {
            logfile.printLog(TAG + "blockNo error blockNo: " + blkNo);
            return -1;
        }
        if (value < 0) {
            logfile.printLog(TAG + "blockNo error value: " + value);
            return -1;
        }
        if (RFReader != null) {
            int ret = RFReader.m1_increment(blkNo,value);
            logfile.printLog(TAG + "m1_increment " + " ------------" + "ret: " + ret);
            return ret;
        }
        return -1;
    }

    /**
     * Same checks as increaseValue, then the reader's m1_decrement code is returned unchanged.
     */
    public int decreaseValue(int blkNo, int value) throws RemoteException {
        logfile.printLog(TAG + "decreaseValue: blockNo=" + blkNo + ", value=" + value);
        if (blkNo < 0 || blkNo > 255) {
            logfile.printLog(TAG + "authBlock error blockNo: " + blkNo);
            return -1;
        }

        if (value < 0) {
            logfile.printLog(TAG + "authBlock error value: " + value);
            return -1;
        }

        if (RFReader != null) {
            int ret = RFReader.m1_decrement(blkNo, value);
            logfile.printLog(TAG + "decreaseValue, ret: " + ret);
            return ret;
        }
        return -1;
    }

    /**
     * Uses local buffers so a probe does not overwrite the polling thread's mode/Atqa. Only a
     * positive ATQ length counts as present, so a multi-card code gives false.
     */
    public boolean isExist() throws RemoteException {
        logfile.printLog(TAG + ": isExist");
        boolean bExist = false;
        if (RFReader != null) {
            byte mode[] = new byte[32];
            byte Atqa[] = new byte[32];
            int ret = RFReader.request(mode, Atqa);
            logfile.printLog(TAG + "request:" + ret);
            if (ret > 0) {
                bExist = true;
            }
        }
        return bExist;
    }

    /**
     * The listener is cleared first, so results still queued are dropped instead of delivered.
     */
    public void stopSearch() throws RemoteException {
        logfile.printLog(TAG + "stopSearch");
        mOnPassListener = null;
        if (mWorkHandlerThread != null) {
            logfile.printLog(TAG + "stopSearch release");
            if (mWorkHandler != null) {
                Message msg = Message.obtain(mWorkHandler, WorkHandler.MESSAGE_STOP_WORK);
                mWorkHandler.sendMessage(msg);
            }
            // quitSafely still handles messages already due, so the STOP_WORK posted above runs
            // and ends polling before the looper exits.
            mWorkHandlerThread.getLooper().quitSafely();
            mWorkHandler = null;
            mWorkHandlerThread.interrupt();
            mWorkHandlerThread = null;
            logfile.printLog(TAG + "stopSearch release end");
        }
        enableCardReader(false);
    }

    /**
     * Reuses an existing handler thread, reopens the reader and queues one read request. Repeated
     * calls while polling is active are ignored by cardFeedback.
     */
    public void searchCard(RFSearchListener mOnPassListener) throws RemoteException {
        logfile.printLog(TAG + "searchCard");
        this.mOnPassListener = mOnPassListener;
        if (mWorkHandlerThread == null) {
            logfile.printLog(TAG + ": searchCard mWorkHandlerThread");
            mWorkHandlerThread = new WorkHandlerThread("RFCARD");
            mWorkHandlerThread.startThread();
        }
        enableCardReader(true);

        mWorkHandler.removeMessages(WorkHandler.MESSAGE_READ_TIMEOUT);

        Message cardMsg = Message.obtain(mWorkHandler, WorkHandler.MESSAGE_CARD_READ);
        mWorkHandler.sendMessage(cardMsg);
    }

}
