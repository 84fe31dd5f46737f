/*
 * Powers up, talks to, probes and powers down smart cards through android.device.IccManager: slot
 * 0 is the user IC card and slots 1 to 8 are PSAM slots. There is one static reader for slot 0 and
 * one static reader shared by all PSAM slots. Two instance flags record whether each kind of slot
 * is powered, and exchangeApdu refuses to send anything until powerUp has set the matching flag.
 * powerDown closes the reader, drops it and clears the flag. powerUp and isCardIn hold a static
 * ReentrantLock; exchangeApdu and powerDown do not take it themselves. getSIMConfig separately
 * reports the device's multi-SIM property.
 */
package com.selderix.sdk.insertcard;

import android.device.IccManager;
import android.os.RemoteException;

import com.selderix.file.logfile;
import com.selderix.sdk.utils.BytesUtil;
import com.selderix.sdk.utils.SystemProperties;

import java.util.Arrays;
import java.util.concurrent.locks.ReentrantLock;

public class InsertCardHandlerImpl {
    private static final String TAG = "UROVO_printLog===>" + InsertCardHandlerImpl.class.getSimpleName();
    public static InsertCardHandlerImpl insertCardHandler;
    /**
     * A single PSAM reader serves slots 1 to 8, so powering up one PSAM slot replaces the reader
     * used for any other.
     */
    private static IccManager mICReader, mPSAMRreader;

    public static final byte VOLT_3 = 0x01;
    public static final byte VOLT_5 = 0x02;
    public static final byte VOLT_18 = 0x03;

    /**
     * Static and reentrant, so isPSAMCardExists can call powerUp, and powerUp can call powerDown,
     * while the lock is already held.
     */
    private static ReentrantLock lock = new ReentrantLock();

    public static InsertCardHandlerImpl getInstance() {
        if (insertCardHandler == null) {
            insertCardHandler = new InsertCardHandlerImpl();
        }
        return insertCardHandler;
    }

    /**
     * These flags are per instance while the readers are static, so they stay consistent only
     * while callers go through the getInstance singleton.
     */
    private boolean IS_PSAM_POWER_UP = false, IS_USER_POWER_UP = false;

    /**
     * power up
     */
    public int powerUp(byte cardSlot, byte[] atr) throws RemoteException {
        lock.lock();
        try {
            logfile.printLog(TAG + "===powerUp:" + cardSlot);
            // If either kind of slot is powered, the requested slot is powered down first so it
            // reopens from a fresh IccManager; powerDown only touches the reader for that slot.
            if (IS_USER_POWER_UP || IS_PSAM_POWER_UP) {
                powerDown(cardSlot);
            }
            //power on ic card
            if (cardSlot == 0) {
                mICReader = new IccManager();
                int ret = mICReader.open(cardSlot, (byte) 0x01, (byte) 0x01);
                logfile.printLog(TAG + "===open:" + ret);
                if (ret != 0) {
                    return ret;
                }
                // A nonzero detect means no card is found; the reader is closed again and the
                // detect code is returned.
                ret = mICReader.detect();
                logfile.printLog(TAG + "===detect:" + ret);
                if (ret != 0) {
                    powerDown(cardSlot);
                    return ret;
                }
                ret = mICReader.activate(atr);
                logfile.printLog(TAG + "===powerUp, activate:" + ret);
                // Negative activate results are failures; zero or positive values are passed back
                // to the caller as they are.
                if (ret < 0) {
                    powerDown(cardSlot);
                    return ret;
                }
                // With a null atr the method returns without setting IS_USER_POWER_UP, so
                // exchangeApdu on slot 0 keeps returning null until a power-up with a non-null
                // atr.
                if (atr == null) {
                    return ret;// user not care about atr, only tell if success.
                }
                logfile.printLog("===atr:" + BytesUtil.bytes2HexString(atr));
                IS_USER_POWER_UP = true;
                return ret;
                //power on psam card
            } else if (cardSlot >= 1 && cardSlot <= 8) {
                mPSAMRreader = new IccManager();
                int ret = mPSAMRreader.open(cardSlot, (byte) 0x01, (byte) 0x01);
                logfile.printLog(TAG + "===open:" + ret);
                if (ret != 0) {
                    return ret;
                }
                // Unlike slot 0, the PSAM detect result is only logged, and activation is tried
                // regardless.
                ret = mPSAMRreader.detect();
                logfile.printLog(TAG + "===detect:" + ret);
                ret = mPSAMRreader.activate(atr);
                logfile.printLog(TAG + "===activate:" + ret);
                if (ret < 0) {
                    powerDown(cardSlot);
                }
                // As for slot 0, a null atr leaves IS_PSAM_POWER_UP false even when activation
                // succeeded.
                if (atr == null || ret < 0) {
                    return ret;
                }
                IS_PSAM_POWER_UP = true;
                logfile.printLog(TAG + "===atr:" + BytesUtil.bytes2HexString(atr));
                return ret;
            }
            // Any slot outside 0 to 8 gets -1 without opening a reader.
            logfile.printLog(TAG + "===powerUp error mode:" + cardSlot);
            return -1;
        } finally {
            lock.unlock();
        }
    }

    /**
     * exchange data
     */
    public byte[] exchangeApdu(byte cardSlot, byte[] apdu) throws RemoteException {
        // This overload does not take the lock, and a null or empty APDU returns null before any
        // reader is touched.
        if (apdu == null || apdu.length == 0) {
            logfile.printLog(TAG + "===exchangeApdu error apdu");
            return null;
        }
        logfile.printLog(TAG + "===exchangeApdu, cardSlot:" + cardSlot + ", apdu:" + BytesUtil.bytes2HexString(apdu));
        //IC Card
        if (cardSlot == 0) {
            if (mICReader == null) {
                logfile.printLog(TAG + "===IC card is NULL");
                return null;
            }
            if (!IS_USER_POWER_UP) {
                logfile.printLog(TAG + "===mICReader is not power up");
                return null;
            }
            int ret;
            // A fixed 2048-byte buffer receives the response; a result below 2, including negative
            // error codes, gives null.
            byte[] data = new byte[2048];
            byte[] status = new byte[2];
            ret = mICReader.apduTransmit(apdu, apdu.length, data, status);
            logfile.printLog(TAG + "===exchangeApdu response ret:" + ret);
            if (ret < 2) {
                return null;
            }
            logfile.printLog(TAG + "===exchangeApdu sw:" + BytesUtil.bytes2HexString(status));
            // Exactly ret bytes are copied out (ret 12 gives a 12-byte array), then both working
            // buffers are zero-filled.
            byte[] response = new byte[ret];
            System.arraycopy(data, 0, response, 0, ret);
            logfile.printLog(TAG + "===exchangeApdu response:" + BytesUtil.bytes2HexString(response));
            Arrays.fill(data, (byte) 0x00);
            Arrays.fill(status, (byte) 0x00);
            return response;
        }
        //PSAM Card
        else if (cardSlot >= 1 && cardSlot <= 8) {
            if (mPSAMRreader == null) {
                logfile.printLog(TAG + "===mPSAMRreader1 is NULL");
                return null;
            }
            if (!IS_PSAM_POWER_UP) {
                logfile.printLog(TAG + "===PSAM1 is not power up");
                return null;
            }
            int ret;
            byte[] data = new byte[2048];
            byte[] status = new byte[2];
            ret = mPSAMRreader.apduTransmit(apdu, apdu.length, data, status);
            logfile.printLog(TAG + "===exchangeApdu apduTransmit:" + ret);
            if (ret < 2) {
                return null;
            }
            logfile.printLog(TAG + "===exchangeApdu sw:" + BytesUtil.bytes2HexString(status));

            byte response[] = new byte[ret];
            System.arraycopy(data, 0, response, 0, ret);
            logfile.printLog(TAG + "===exchangeApdu response:" + BytesUtil.bytes2HexString(response));
            Arrays.fill(data, (byte) 0x00);
            Arrays.fill(status, (byte) 0x00);
            return response;
        }
        return null;
    }


    /**
     * exchange data
     */
    public byte[] exchangeApdu(byte cardSlot, byte[] apdu, int expectRspLen) throws RemoteException {
        if (apdu == null || apdu.length == 0) {
            logfile.printLog(TAG + "===exchangeApdu error apdu");
            return null;
        }
        logfile.printLog(TAG + "===exchangeApdu, cardSlot:" + cardSlot + ", apdu:" + BytesUtil.bytes2HexString(apdu) + ", expectRspLen:" + expectRspLen);
        byte[] data = new byte[expectRspLen];
        //IC Card
        if (cardSlot == 0) {
            if (mICReader == null) {
                logfile.printLog(TAG + "===IC card is NULL");
                return null;
            }
            if (!IS_USER_POWER_UP) {
                logfile.printLog(TAG + "===mICReader is not power up");
                return null;
            }
            int ret;
            byte[] status = new byte[2];
            ret = mICReader.apduTransmit(apdu, apdu.length, data, status);
            logfile.printLog(TAG + "===exchangeApdu response ret:" + ret);
            if (ret < 2) {
                return null;
            }
            logfile.printLog(TAG + "===exchangeApdu sw:" + BytesUtil.bytes2HexString(status));
            byte[] response = new byte[ret];
            System.arraycopy(data, 0, response, 0, ret);
            logfile.printLog(TAG + "===exchangeApdu response:" + BytesUtil.bytes2HexString(response));
            Arrays.fill(data, (byte) 0x00);
            Arrays.fill(status, (byte) 0x00);
            return response;
        }
        //PSAM Card
        else if (cardSlot >= 1 && cardSlot <= 8) {
            if (mPSAMRreader == null) {
                logfile.printLog(TAG + "===mPSAMRreader1 is NULL");
                return null;
            }
            if (!IS_PSAM_POWER_UP) {
                logfile.printLog(TAG + "===PSAM1 is not power up");
                return null;
            }
            int ret;
            byte[] status = new byte[2];
            ret = mPSAMRreader.apduTransmit(apdu, apdu.length, data, status);
            logfile.printLog(TAG + "===exchangeApdu apduTransmit:" + ret);
            if (ret < 2) {
                return null;
            }
            logfile.printLog(TAG + "===exchangeApdu sw:" + BytesUtil.bytes2HexString(status));

            byte response[] = new byte[ret];
            System.arraycopy(data, 0, response, 0, ret);
            logfile.printLog(TAG + "===exchangeApdu response:" + BytesUtil.bytes2HexString(response));
            Arrays.fill(data, (byte) 0x00);
            Arrays.fill(status, (byte) 0x00);
            return response;
        }
        return null;
    }

    /**
     * check if insert card exist
     */
    public boolean isCardIn() throws RemoteException {
        lock.lock();
        try {
            logfile.printLog(TAG + "===isCardIn");
            int ret = -1;
            if (mICReader == null || !IS_USER_POWER_UP) {
                if (mICReader != null) {
                    powerDown((byte) 0);
                }
                mICReader = new IccManager();
                ret = mICReader.open((byte) 0, (byte) 0x01, (byte) 0x01);
                logfile.printLog(TAG + "===open:" + ret);
            }
            ret = mICReader.detect();
            logfile.printLog(TAG + "===detect:" + ret);
            if (!IS_USER_POWER_UP) {
                powerDown((byte) 0);
            }
            return ret == 0;
        } finally {
            lock.unlock();
        }
    }

    /**
     * check if PSAM card exists
     */
    public boolean isPSAMCardExists(byte cardSlot) throws RemoteException {
        logfile.printLog(TAG + "===isPSAMCardExists, cardSlot:" + cardSlot);
        if (cardSlot >= 1 && cardSlot <= 8) {
            if (mPSAMRreader != null && IS_PSAM_POWER_UP) {
                int ret = mPSAMRreader.detect();
                logfile.printLog(TAG + "===detect:" + ret);
                return ret == 0;
            }
            byte atr[] = new byte[256];
            int ret = powerUp(cardSlot, atr);
            powerDown(cardSlot);
            return ret > 0 ? true : false;
        } else
            return false;
    }


    /**
     * power down
     */
    public boolean powerDown(byte cardSlot) throws RemoteException {
        logfile.printLog(TAG + "===powerDown, cardSlot:" + cardSlot);
        if (cardSlot == 0) {
            if (mICReader == null) {
                logfile.printLog(TAG + "===mICReader is NULL");
                return false;
            }
            int ret;
            ret = mICReader.deactivate();
            logfile.printLog(TAG + "===deactivate:" + ret);
            ret = mICReader.close();
            logfile.printLog(TAG + "===close:" + ret);
            mICReader = null;
            IS_USER_POWER_UP = false;
            return (ret == 0);
        }
        else if (cardSlot >= 1 && cardSlot <= 8) {
            if (mPSAMRreader == null) {
                logfile.printLog(TAG + "===mPSAMRreader1 is NULL");
                return false;
            }
            int ret;
            ret = mPSAMRreader.deactivate();
            logfile.printLog(TAG + "===deactivate:" + ret);
            ret = mPSAMRreader.close();
            logfile.printLog(TAG + "===close:" + ret);
            mPSAMRreader = null;

            IS_PSAM_POWER_UP = false;
            return (ret == 0);
        } else
            return false;
    }

    /**
     * Returns the upper-cased value of the multi-SIM configuration property, with an empty string
     * passed as its default.
     */
    public String getSIMConfig() {
        String type = SystemProperties.getSystemProperty("persist.radio.multisim.config", "").toUpperCase();
        logfile.printLog(TAG + "===getSIMConfig:" + type);
        return type;
    }
}
