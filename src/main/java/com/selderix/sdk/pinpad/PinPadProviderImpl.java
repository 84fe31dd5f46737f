/*
 * Wraps the device's secure-element PIN pad behind one shared object: key loading and deletion,
 * key presence checks, DES and MAC computation, DUKPT, TR-31, RSA and ECC operations, and PIN
 * entry. Each call goes either to Ped or to the static SEManager, and a few go through reflection.
 * The static mAlg set by setKeyAlgorithm decides which key-type codes are sent: 13/12/11/10 when
 * it is 2, and 4/3/2/1 otherwise. It has to be set before keys are loaded and used under the same
 * setting. Most calls store their outcome in the static lastErrorCode. PIN entry is asynchronous,
 * and device events on an IInputActionListener stub become PinInputListener callbacks.
 */
package com.selderix.sdk.pinpad;

import android.device.DeviceManager;
import android.device.SEManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IInputActionListener;
import android.os.RemoteException;
import android.text.TextUtils;

import com.selderix.file.logfile;
import com.selderix.sdk.pinpad.listener.PinInputListener;
import com.selderix.sdk.pinpad.utils.Ped;
import com.selderix.sdk.utils.BytesUtil;
import com.selderix.sdk.utils.Funs;
import com.selderix.sdk.utils.SystemProperties;

import java.lang.reflect.Method;

/**
 * Every field that calls share (algorithm, SE handle, last error) is static. Separate instances
 * therefore read and overwrite the same state, and getInstance hands out one cached instance.
 */
public class PinPadProviderImpl {

    private static final String TAG = "PinPadProviderImpl==>";

    /**
     * Cached instance returned by getInstance. It is created on the first call and reused
     * afterwards.
     */
    public static PinPadProviderImpl pinPadProvider = null;

    /**
     * Algorithm selector for all key calls, 0 by default. The value 2 switches every key-type
     * lookup to 13/12/11/10, which the ped comments mark as the AES codes; any other value uses
     * 4/3/2/1. Key writes also pass it on unchanged as their mode argument. In calcMAC it chooses
     * calcMac for 0, calcMac_SM4 for 1 and calcMac_AES for 2.
     */
    public static int mAlg;

    /**
     * Shared secure-element handle. getInstance creates it, and so do the PIN-entry methods if it
     * is missing. The TR-31, DUKPT, RSA, delete and ECC methods use it without a null check, so
     * the object should come from getInstance.
     */
    public static SEManager mSeManager = null;

    /**
     * Result of the most recent call. It is static, so any instance overwrites it, including PIN
     * callbacks that arrive after getPinBlockEx has returned. Argument checks in this class report
     * rejections as -1.
     */
    public static int lastErrorCode = 0;


    /**
     * Only gates the dump of the incoming params bundle in GetDukptPinBlock and
     * GetDukptAesPinBlock. Every other log line is written whatever its value.
     */
    public boolean LogOutEnable = false;

    /**
     * Lazily creates the shared instance and the SE handle. The handle is checked separately, so a
     * null mSeManager is rebuilt on any later call.
     */
    public static PinPadProviderImpl getInstance() {
        if (pinPadProvider == null) {
            pinPadProvider = new PinPadProviderImpl();
        }
        if (mSeManager == null) {
            mSeManager = new SEManager();
        }
        return pinPadProvider;
    }

    /**
     * 开启日志
     */
    public void LogOutEnable(boolean isEnable) {
        logfile.printLog(TAG + "LogOutEnable:" + isEnable);
        LogOutEnable = isEnable;
    }

    /**
     * Changing the algorithm after keys are loaded changes the type codes used by later lookups.
     * For example, a PIN key loaded as type 3 under mAlg 0 is addressed as type 12 once mAlg
     * becomes 2.
     */
    public void setKeyAlgorithm(int algorithm) {
        logfile.printLog(TAG + "setKeyAlgorithm() start:");
        logfile.printLog(TAG + "setKeyAlgorithm() ->algorithm:" + algorithm);

        mAlg = algorithm;
    }

    /**
     * Writes a plain transport key into main-key slot mKeyIdx, which must be 1–150. It uses the
     * same type code as main keys (13 or 4), so the key shares their slot space. A missing check
     * value is only logged and is still passed on. It returns true only when the driver returns 0.
     */
    public boolean loadTEK(int mKeyIdx ,byte[] keyBuf, byte[] checkValue) {
        logfile.printLog(TAG + "loadTEK() start:keyId=" + mKeyIdx);
        if (checkValue == null) {
            logfile.printLog(TAG + "checkValue is null");
        } else {
            logfile.printLog(TAG + "loadTEK() ->checkValue:" + Funs.bytesToHexString(checkValue));
        }
        if ((mKeyIdx < 1) || (mKeyIdx > 150)) {
            lastErrorCode = -1;
            return false;
        }
        if (keyBuf == null || keyBuf.length == 0) {
            lastErrorCode = -1;
            return false;
        }

        // Main and transport keys share one type: 13 when mAlg is 2, otherwise 4. isKeyExist,
        // deleteKey and calculateDes use the same codes for keyID 0, so those calls find this key.
        int mKeyType = (mAlg == 2) ? 13 : 4;
        int ucOtherKeyIdx = 0;
        int ucKeyLen = keyBuf.length;
        // plain key
        boolean ucIsEnc = false;
        int ucMode = mAlg;
        // The third argument is the index of a key that protects this one. It is 0 here because
        // ucIsEnc is false and the bytes are written in the clear.
        int iRet = Ped.getInstance().Selderix_PCIWriteMKey(mKeyType, mKeyIdx, ucOtherKeyIdx, ucKeyLen,
                keyBuf, checkValue, ucIsEnc, ucMode);
        logfile.printLog(TAG + "Selderix_PCIWriteMKey:" + iRet);
        lastErrorCode = iRet;

        return iRet == 0 ? true : false;
    }

    /**
     * Writes a main key that arrives encrypted under the transport key in slot mKeyIdx, and stores
     * it in slot ucOtherKeyIdx. Only the destination index is checked against 1–150; the transport
     * index goes through unchecked. Empty or null key data returns false with lastErrorCode -1.
     */
    public boolean loadEncryptMainKey(int mKeyIdx, int ucOtherKeyIdx, byte[] keyBuf, byte[] checkValue) {
        logfile.printLog(TAG + "loadEncryptMainKey() start ->tekId:" + mKeyIdx + ", keyId:" + ucOtherKeyIdx);
        if (!((keyBuf == null) || (keyBuf.length <= 0))) {
            if ((ucOtherKeyIdx < 1) || (ucOtherKeyIdx > 150)) {
                lastErrorCode = -1;
                logfile.printLog(TAG + "keyId IS WRONG");
                return false;
            } else {
                if (checkValue == null) {
                    logfile.printLog(TAG + "checkValue is null");
                } else {
                    logfile.printLog(TAG + "loadEncryptMainKey() ->checkValue:" + Funs.bytesToHexString(checkValue));
                }
            }

            int mKeyType = (mAlg == 2) ? 13 : 4;
            int ucKeyLen = keyBuf.length;
            // key encrypted by the TEK
            boolean ucIsEnc = true;
            int ucMode = mAlg;
            // The parameter order differs from loadTEK: the destination slot ucOtherKeyIdx goes in
            // the key-index position, and the transport index mKeyIdx goes in the other-key
            // position, with ucIsEnc true.
            int iRet = Ped.getInstance().Selderix_PCIWriteMKey(mKeyType, ucOtherKeyIdx, mKeyIdx, ucKeyLen,
                    keyBuf, checkValue, ucIsEnc, ucMode);
            logfile.printLog(TAG + "Selderix_PCIWriteMKey:" + iRet);
            lastErrorCode = iRet;

            return iRet == 0 ? true : false;
        } else {
            lastErrorCode = -1;
            logfile.printLog(TAG + "KEY IS NULL");
            return false;
        }
    }

    /**
     * Writes a plain main key into slot mKeyIdx (1–150), the same way loadTEK does, but it checks
     * the key data before the index.
     */
    public boolean loadMainKey(int mKeyIdx, byte[] keyBuf, byte[] checkValue) {
        logfile.printLog(TAG + "loadMainKey() ->keyId:" + mKeyIdx);
        if (keyBuf == null || keyBuf.length <= 0) {
            lastErrorCode = -1;
            logfile.printLog(TAG + "The key data is null");
            return false;
        }
        // A null check value sets lastErrorCode to -1 but does not stop the write. The value is
        // overwritten by the index check or by the driver result further down.
        if (checkValue == null) {
            lastErrorCode = -1;
            logfile.printLog(TAG + "checkValue is null");
        } else {
            logfile.printLog(TAG + "loadPlainMainKey() ->checkValue:" + Funs.bytesToHexString(checkValue));
        }
        if ((mKeyIdx < 1) || (mKeyIdx > 150)) {
            lastErrorCode = -1;
            return false;
        }
        int mKeyType = (mAlg == 2) ? 13 : 4;
        int ucOtherKeyIdx = 0;
        int ucKeyLen = keyBuf.length;
        // plain key
        boolean ucIsEnc = false;
        int ucMode = mAlg;
        int iRet = Ped.getInstance().Selderix_PCIWriteMKey(mKeyType, mKeyIdx, ucOtherKeyIdx, ucKeyLen,
                keyBuf, checkValue, ucIsEnc, ucMode);
        logfile.printLog(TAG + "Selderix_PCIWriteMKey:" + iRet);
        lastErrorCode = iRet;

        return iRet == 0 ? true : false;
    }

    /**
     * load pin/mac/trk key.
     *
     * @param keyID
     *            key type, 1~4
     * @param mKeyIdx
     *            main key index
     * @param wKeyIdx
     *            work key index, 1~150
     * @param keyBuf
     *            encrypted key data
     * @param checkValue
     *            check value, may be null
     * @return True or false
     */
    public boolean loadWorkKey(int keyID, int mKeyIdx, int wKeyIdx, byte[] keyBuf, byte[] checkValue) {
        // The main-key index mKeyIdx is not range-checked here; only wKeyIdx is limited to 1–150.
        logfile.printLog(TAG + "loadWorkKey() start");
        logfile.printLog(TAG + "loadWorkKey()->keyType:" + keyID + ", mkId:" + mKeyIdx + ", wkId:" + wKeyIdx);
        if (keyBuf == null || keyBuf.length == 0) {
            lastErrorCode = -1;
            logfile.printLog(TAG + "key is is null");
            return false;
        }
        if ((wKeyIdx < 1) || (wKeyIdx > 150)) {
            lastErrorCode = -1;
            logfile.printLog(TAG + "key index need to be 1-150");
            return false;

        }

        if (checkValue == null) {
            logfile.printLog(TAG + "checkValue is null");
        } else {
            logfile.printLog(TAG + "checkValue:" + BytesUtil.bytes2HexString(checkValue));
        }
        logfile.printLog(TAG + "key length:" + keyBuf.length);
        int temp = 0;
        // Maps the caller's key kind to a device type. Under mAlg 2: keyID 1 → 12, 2 → 11, 3 or 4
        // → 10. Otherwise: 1 → 3, 2 → 2, 3 or 4 → 1. For example, keyID 4 with mAlg 0 becomes type
        // 1. Any other keyID, including 0, fails with -1 before the device is called.
        if (mAlg == 2) {
            if (1 == keyID)// PED_PINKEY
                temp = 12;
            else if (2 == keyID)// PED_MACKEY
                temp = 11;
            else if (3 == keyID || 4 == keyID)// PED_DATAENCKEY
                temp = 10;
            else {
                lastErrorCode = -1;
                logfile.printLog(TAG + "key type invalid");
                return false;
            }
        } else {
            if (1 == keyID)// PED_PINKEY
                temp = 3;
            else if (2 == keyID)// PED_MACKEY
                temp = 2;
            else if (3 == keyID || 4 == keyID) // PED_DATAENCKEY
                temp = 1;
            else {
                lastErrorCode = -1;
                logfile.printLog(TAG + "key type invalid");
                return false;
            }
        }

        // Work keys are always sent as encrypted (ucIsEnc 1) under main key mKeyIdx. Here the flag
        // is an int, while the main-key writes pass a boolean.
        int ucIsEnc = 1;
        int ucMode = mAlg;
        int iRet = Ped.getInstance().pciWriteWorkKey(temp, wKeyIdx, keyBuf.length, keyBuf, mKeyIdx, checkValue, ucIsEnc, ucMode);
        lastErrorCode = iRet;

        return iRet == 0 ? true : false;
    }

    /**
     * Loads a TR-31 key block through SEManager. Both type arguments use the same mapping: 0 →
     * usage 4, 1 → 3, 2 → 2, 3 or 4 → 1. An unknown value in either one returns false before the
     * device is touched. The result is true only when writeSKeyTR31 returns 0.
     */
    public boolean downloadKeyTR31(int mKeyType, int wKeyType, Bundle bundle) {
        logfile.printLog(TAG + "downloadKeyTR31: mKeyType=" + mKeyType + ",wKeyType=" + wKeyType);
        int mKeyUsage, sKeyUsage;
        if (mKeyType == 0) {// FUNC_TMK
            mKeyUsage = 4;
        } else if (1 == mKeyType) {// FUNC_PIN
            mKeyUsage = 3;
        } else if (2 == mKeyType) {// FUNC_MAC
            mKeyUsage = 2;
        }else if (3 == mKeyType || 4 == mKeyType) {// FUNC_DATA
            mKeyUsage = 1;
        }else {
            lastErrorCode = -1;
            logfile.printLog(TAG + "main key type invalid");
            return false;
        }
        if (wKeyType == 0) {// FUNC_TMK
            sKeyUsage = 4;
        } else if (1 == wKeyType) {// FUNC_PIN
            sKeyUsage = 3;
        } else if (2 == wKeyType) {// FUNC_MAC
            sKeyUsage = 2;
        } else if (3 == wKeyType || 4 == wKeyType) {// FUNC_DATA
            sKeyUsage = 1;
        }else {
            lastErrorCode = -1;
            logfile.printLog(TAG + "work key type invalid");
            return false;
        }
        // The target slot comes from the caller's bundle and defaults to 0 when absent. The same
        // bundle carries the key block and other fields to writeSKeyTR31.
        int sKeyNo = bundle.getInt("sKeyNo", 0);
        logfile.printLog(TAG + "deleteKey:"+sKeyUsage);
        byte[] KeyStatus = new byte[1];
        byte[] KeyCheckValue = new byte[16];
        // The work-key slot is cleared before the write. The delete result goes only to the log.
        // The return value and lastErrorCode depend on writeRet alone.
        int ret = mSeManager.deleteKey(sKeyUsage,sKeyNo,KeyCheckValue,KeyStatus);
        logfile.printLog(TAG + "deleteKey:"+ret);

        // The computed usages are written into the caller's own bundle. The bundle is therefore
        // changed after the call, and any keyUsage or sKeyUsage the caller set is replaced.
        bundle.putInt("keyUsage", mKeyUsage);
        bundle.putInt("sKeyUsage", sKeyUsage);
        logfile.getBundleStringLogOut(TAG + "writeSKeyTR31", bundle);
        int writeRet = mSeManager.writeSKeyTR31(bundle);
        logfile.printLog(TAG + "writeSKeyTR31:"+writeRet);

        lastErrorCode = writeRet;
        return writeRet == 0;
    }

    /**
     * Tests whether a key exists by running calcDes with it over eight zero bytes. A zero return
     * counts as present, and every other code counts as absent. The ciphertext is only logged.
     * keyID 0 probes the main-key type (13 or 4); 1–4 use the same table as loadWorkKey.
     */
    public boolean isKeyExist(int keyID, int mKeyIdx) {
        logfile.printLog(TAG + "isKeyExist()->keyType:" + keyID + ", keyId:" + mKeyIdx);
        byte[] keyBuf = {0, 0, 0, 0, 0, 0, 0, 0};
        byte[] data = keyBuf;
        byte[] newkeyBuf = new byte[16];

        if (keyID == 0) {// FUNC_TMK
            int iRet;
            int ucKeyType = (mAlg == 2) ? 13 : 4;
            int len = 8;
            int ucIsEnc = 1;
            // The mode sent to calcDes is fixed at 1 on both probe paths, whatever mAlg is; only
            // the key-type code follows mAlg.
            int ucMode = 1;
            iRet = Ped.getInstance().calcDes(ucKeyType, mKeyIdx, len, data, newkeyBuf,
                    ucIsEnc, ucMode);
            logfile.printLog(TAG + "isKeyExist -----------mKeyIdx:" + mKeyIdx + "-ret =>" + iRet);
            lastErrorCode = iRet;
            if (iRet == 0) {
                logfile.printLog(Funs.bytesToHexString(newkeyBuf));
            }
            return iRet == 0;
        }
        logfile.printLog(TAG + "isKeyExist -----------mKeyIdx:" + mKeyIdx + " keyType =>" + keyID);
        int ucKeyType;
        if (mAlg == 2) {
            if (1 == keyID)// PED_PINKEY
                ucKeyType = 12;
            else if (2 == keyID)// PED_MACKEY
                ucKeyType = 11;
            else if (3 == keyID || 4 == keyID) // PED_DATAENCKEY
                ucKeyType = 10;
            else {
                lastErrorCode = -1;
                return false;
            }
        } else {
            if (1 == keyID)// PED_PINKEY
                ucKeyType = 3;
            else if (2 == keyID)// PED_MACKEY
                ucKeyType = 2;
            else if (3 == keyID || 4 == keyID)// PED_DATAENCKEY
                ucKeyType = 1;
            else {
                lastErrorCode = -1;
                return false;
            }
        }
        int iRet;
        int len = 8;
        int ucIsEnc = 1;
        int ucMode = 1;
        iRet = Ped.getInstance().calcDes(ucKeyType, mKeyIdx, len, data, newkeyBuf, ucIsEnc,
                ucMode);
        logfile.printLog(TAG + "isKeyExist -----------mKeyIdx:" + mKeyIdx + "-ret =>" + iRet);
        lastErrorCode = iRet;
        if (iRet == 0) {
            logfile.printLog(Funs.bytesToHexString(newkeyBuf));
        }
        return iRet == 0;
    }

    /**
     * Deletes one key through SEManager. keyID 0 maps to the main-key type and 1–4 to the work-key
     * types, with the same codes as the loaders. An unknown keyID returns -99 and sets
     * lastErrorCode to -1.
     */
    public int deleteKey(int keyID, int mKeyIdx) {
        logfile.printLog(TAG + "clearKey() start: keyType=" + keyID + ", keyId=" + mKeyIdx);
        // -99 is returned only when keyID has no mapping. All other results come straight from
        // SEManager.deleteKey.
        int result = -99;
        byte[] KeyStatus = new byte[2];
        byte[] KeyCheckValue = new byte[16];
        int keyType = 2;
        if (mAlg == 2) {
            if (keyID == 0) {
                keyType = 13;// ped:KET_KEK_AES
            } else if (1 == keyID) {
                keyType = 12;// ped:KEY_TYPE_PinEnc_AES
            } else if (2 == keyID) {
                keyType = 11;// ped:KEY_TYPE_MACCalc_AES
            } else if (3 == keyID || 4 == keyID) {
                keyType = 10;// ped:KEY_TYPE_DataEnc_AES
            } else {
                lastErrorCode = -1;
                return result;
            }
        } else {
            if (keyID == 0) {
                keyType = 4;// ped:KET_KEK
            } else if (1 == keyID) {
                keyType = 3;// ped:KEY_TYPE_PinEnc
            } else if (2 == keyID) {
                keyType = 2;// ped:KEY_TYPE_MACCalc
            } else if (3 == keyID || 4 == keyID) {
                keyType = 1;// ped:KEY_TYPE_DataEnc
            } else {
                lastErrorCode = -1;
                return result;
            }
        }
        logfile.printLog(TAG + "deleteKey:"+keyType);

        // On this path the SE result is returned but not stored in lastErrorCode. getLastErrorCode
        // still shows whatever the previous call left.
        result = mSeManager.deleteKey(keyType, mKeyIdx, KeyCheckValue, KeyStatus);
        logfile.printLog(TAG + "deleteKey:"+result);
        return result;
    }

    public int getLastErrorCode() {
        return lastErrorCode;
    }

    /**
     * Null-tolerant length used in log messages, so a null buffer logs 0 instead of throwing.
     */
    private static int lengthOf(byte[] data) {
        return data == null ? 0 : data.length;
    }

    /**
     * diversify the key.
     *
     * @param mKeyIdx
     *            main key index
     * @param srcKeyIdx
     *            source key index
     * @param destKeyIdx
     *            destination key index
     * @param diversifydata
     *            diversifying data as hex string
     * @return 0 on success, otherwise error code
     */
    public int diversifiedKey(int mKeyIdx, int srcKeyIdx, int destKeyIdx, String diversifydata) {
        // Derives a new key in three steps. First it encrypts the diversifying data with MAC key
        // srcKeyIdx: calculateDes with desMode 0 → ucIsEnc 1 and keyID 2 → type 11 or 2. Next it
        // encrypts that result with main key mKeyIdx (keyID 0 → type 13 or 4). Last it loads the
        // ciphertext as MAC work key destKeyIdx under mKeyIdx. Any nonzero step stops the chain
        // and returns that code.
        logfile.printLog(TAG + "diversifiedKe, sourceKeyInde:" + srcKeyIdx + ", destKeyIndex:" + destKeyIdx + ", diversifyingData:" + diversifydata);
        int keyTypeCal = 2;
        byte[] diversifydataBuff = BytesUtil.hexString2Bytes(diversifydata);
        // Both output buffers match the input length. For example, 16 bytes of hex data ("32 hex
        // digits") produce 16-byte intermediate and final buffers.
        byte[] newKeyBuff = new byte[diversifydataBuff.length];
        int ret = calculateDes(0, 1, keyTypeCal, srcKeyIdx, diversifydataBuff, newKeyBuff);
        lastErrorCode = ret;
        if (ret != 0) {
            return ret;
        }
        logfile.printLog(TAG + "newKeyBuff length:" + newKeyBuff.length);

        byte[] newKeyENCBuff = new byte[newKeyBuff.length];
        ret = calculateDes(0, 1, 0, mKeyIdx, newKeyBuff, newKeyENCBuff);
        lastErrorCode = ret;
        if (ret != 0) {
            return ret;
        }
        logfile.printLog(TAG + "newKeyENCBuff length:" + newKeyENCBuff.length);

        // loadWorkKey's boolean becomes 0 or -1. The detailed device code stays in lastErrorCode,
        // set by loadWorkKey.
        ret = loadWorkKey(keyTypeCal, mKeyIdx, destKeyIdx, newKeyENCBuff, null) ? 0 : -1;

        return ret;
    }

    /**
     * Runs genKeyHashValue through reflection on a fresh SEManager instead of the shared one.
     * ResLen[0] is read for the log before the call, so ResLen must be non-null and hold at least
     * one element.
     */
    public int genKeyHashValue(int keyType,int keyIndex,byte[] DataIn,int DataInLen,byte[] DataOut,byte[] ResLen) {
        SEManager SeMag = new SEManager();
        logfile.printLog(TAG + "genKeyHashValue, DataIn:" + BytesUtil.bytes2HexString(DataIn)+ ", DataInLen:" + DataInLen+", ResLen:"+ResLen[0]);
        int ret = -1;
        try {
            // If the SEManager class has no such method, or the call throws, the exception is
            // logged. The method then returns -1 and lastErrorCode is set to -1.
            Method method2 = Class.forName("android.device.SEManager").getMethod("genKeyHashValue", int.class,int.class,byte[].class,int.class, byte[].class, byte[].class);
            ret = (int) method2.invoke(SeMag, keyType,keyIndex,DataIn,DataInLen,DataOut,ResLen);
            logfile.printLog(TAG + "genKeyHashValue:" +ret);
        } catch (Exception e) {
            e.printStackTrace();
            logfile.printLog(TAG + "genKeyHashValue:" +e.getMessage());
        }
        lastErrorCode = ret;
        return ret;
    }

    /**
     * Passes BDK, KSN and IPEK buffers with their lengths to the SE. Null buffers are only logged
     * and are still passed on, so the SE decides which of them it needs.
     */
    public int downloadKeyDukpt(int keyIndex, byte[] Bdk, int BdkLen, byte[] Ksn, int KsnLen, byte[] bsIpek, int IpekLen){
        logfile.printLog(TAG + "downloadKeyDukpt, keyIndex：" + keyIndex);
        if(Bdk == null){
            logfile.printLog(TAG + "downloadKeyDukpt, Bdk：" + "NULL");
        }
        if(Ksn == null){
            logfile.printLog(TAG + "downloadKeyDukpt, Ksn：" + "NULL");
        }
        if(bsIpek == null){
            logfile.printLog(TAG + "downloadKeyDukpt, bsIpek：" + "NULL");
        }
        int ret = -90;
        ret = mSeManager.downloadKeyDukpt(keyIndex, Bdk, BdkLen, Ksn, KsnLen, bsIpek, IpekLen);
        logfile.printLog(TAG + "downloadKeyDukpt:" + ret);
        lastErrorCode = ret;
        return ret;
    }

    /**
     * Same pattern as downloadKeyDukpt for the AES DUKPT setup. Nulls are logged and forwarded,
     * and the SE return code is stored and returned unchanged.
     */
    public int DukptAesInitial(int keyIndex, byte[] srcKeyValue, int srcKeyLen, byte[] ipek, int ipekLen, int ksnLen, byte[] ksn, int algMode){
        logfile.printLog(TAG + "DukptAesInitial, keyIndex：" + keyIndex);
        if(srcKeyValue == null){
            logfile.printLog(TAG + "DukptAesInitial, Bdk：" + "NULL");
        }
        if(ksn == null){
            logfile.printLog(TAG + "DukptAesInitial, Ksn：" + "NULL");
        }
        if(ipek == null){
            logfile.printLog(TAG + "DukptAesInitial, bsIpek：" + "NULL");
        }
        int ret = -90;
        ret = mSeManager.DukptAesInitial(keyIndex, srcKeyValue, srcKeyLen, ipek, ipekLen, ksnLen, ksn, algMode);
        logfile.printLog(TAG + "DukptAesInitial:" + ret);
        lastErrorCode = ret;
        return ret;
    }

    /**
     * The SE fills macOut, ksnOut and the one-element length arrays. Both byte buffers are logged
     * in hex afterwards whether or not the call succeeded.
     */
    public int calculateMACOfDUKPTExtend(int dataType, byte[] dataIn, int dataInLen, byte[] macOut, int[] macOutLen,
                                         byte[] ksnOut, int[] ksnOutLen){
        logfile.printLog(TAG + "calculateMACOfDUKPTExtend, keySetNum:" + dataType);
        int ret = -99;
        ret = mSeManager.calculateMACOfDUKPTExtend(dataType, dataIn, dataInLen, macOut, macOutLen, ksnOut, ksnOutLen);
        logfile.printLog(TAG + "calculateMACOfDUKPTExtend:" + ret);
        if(macOut == null){
            logfile.printLog(TAG + "calculateMACOfDUKPTExtend, outData: " + "NULL");
        }
        else{
            logfile.printLog(TAG + "calculateMACOfDUKPTExtend, outData:" + Funs.bytesToHexString(macOut));
        }

        if(ksnOut == null){
            logfile.printLog(TAG + "calculateMACOfDUKPTExtend, outKsn: " + "NULL");
        }
        else{
            logfile.printLog(TAG + "calculateMACOfDUKPTExtend, outKsn:" + Funs.bytesToHexString(ksnOut));
        }
        lastErrorCode = ret;
        return ret;
    }

    /**
     * ksn is an output buffer the SE fills. It is logged after the call, so a failed call logs
     * whatever the caller's buffer already held.
     */
    public int DukptGetKsn(int index, byte[] ksn){
        logfile.printLog(TAG + "DukptGetKsn, keySetNum:" + index);
        int ret = -99;
        ret = mSeManager.DukptGetKsn(index, ksn);
        logfile.printLog(TAG + "DukptGetKsn:" + ret);
        if(ksn == null){
            logfile.printLog(TAG + "DukptGetKsn, outKsn: " + "NULL");
        }
        else{
            logfile.printLog(TAG + "DukptGetKsn, outKsn:" + Funs.bytesToHexString(ksn));
        }
        lastErrorCode = ret;
        return ret;
    }

    public int DukptAesGetKsn(int index, byte[] ksn){
        logfile.printLog(TAG + "DukptAesGetKsn, keySetNum:" + index);
        int ret = -99;
        ret = mSeManager.DukptAesGetKsn(index, ksn);
        logfile.printLog(TAG + "DukptAesGetKsn:" + ret);
        if(ksn == null){
            logfile.printLog(TAG + "DukptAesGetKsn, outKsn: " + "NULL");
        }
        else{
            logfile.printLog(TAG + "DukptAesGetKsn, outKsn:" + Funs.bytesToHexString(ksn));
        }
        lastErrorCode = ret;
        return ret;
    }

    /**
     * Fetches the current AES DUKPT PIN key into pek. Only its length is logged, unlike the KSN
     * methods that log the full bytes.
     */
    public int DukptAesGetPEK(int index, byte[] pek){
        logfile.printLog(TAG + "DukptAesGetPEK, keySetNum:" + index);
        int ret = -99;
        ret = mSeManager.DukptAesGetPEK(index, pek);
        logfile.printLog(TAG + "DukptAesGetPEK:" + ret);
        if(pek == null){
            logfile.printLog(TAG + "DukptAesGetPEK, outIPEK: " + "NULL");
        }
        else{
            // the key itself is not written to the log
            logfile.printLog(TAG + "DukptAesGetPEK, outIPEK length:" + pek.length);
        }
        lastErrorCode = ret;
        return ret;
    }

    /**
     * The SE writes the updated KSN into ksn, which is logged after the call.
     */
    public int DukptAesUpdateKsn(int index, byte[] ksn){
        logfile.printLog(TAG + "DukptAesUpdateKsn, keySetNum:" + index);
        int ret = -99;
        ret = mSeManager.DukptAesUpdateKsn(index, ksn);
        logfile.printLog(TAG + "DukptAesUpdateKsn:" + ret);
        if(ksn == null){
            logfile.printLog(TAG + "DukptAesUpdateKsn, outKsn: " + "NULL");
        }
        else{
            logfile.printLog(TAG + "DukptAesUpdateKsn, outKsn:" + Funs.bytesToHexString(ksn));
        }
        lastErrorCode = ret;
        return ret;
    }

    /**
     * Encrypts plainData under the DUKPT key of set index. The SE fills ciphertext and ksnOut and
     * writes their lengths into the first element of each int array.
     */
    public int encryptWithPEK(int type, int index, byte[] plainData, int plainDatalen, byte[] ciphertext, int[] ciphertextLen,
                              byte[] ksnOut, int[] ksnLen){
        logfile.printLog(TAG + "encryptWithPEK, keyType:" + type + ", keySetNum:" + index);
        int ret = -99;
        ret = mSeManager.encryptWithPEK(type, index, plainData, plainDatalen, ciphertext, ciphertextLen, ksnOut, ksnLen);
        logfile.printLog(TAG + "encryptWithPEK:" + ret);

        if(ciphertext == null){
            logfile.printLog(TAG + "encryptWithPEK, outKsn: " + "NULL");
        }
        else{
            logfile.printLog(TAG + "encryptWithPEK, outData:" + Funs.bytesToHexString(ciphertext));
        }

        if(ksnOut == null){
            logfile.printLog(TAG + "encryptWithPEK, outKsn: " + "NULL");
        }
        else{
            logfile.printLog(TAG + "encryptWithPEK, outKsn:" + Funs.bytesToHexString(ksnOut));
        }
        lastErrorCode = ret;
        return ret;
    }

    /**
     * Unlike the other DUKPT wrappers, this one and DukptAesEncryptDataIV return the SE code
     * without storing it in lastErrorCode.
     */
    public int DukptEncryptDataIV(int levelNo, int mode, int padMode, byte[] padData, int padDataLen, byte[] iv, int ivLen, byte[] dataOut, int[] dataOutLen, byte[] ksnOut, int[] ksnLen){
        logfile.printLog(TAG + "DukptEncryptDataIV, keyType:" + levelNo + ", keyIndex:" + mode + ", encMode:" + padMode);
        int ret = -99;
        ret = mSeManager.DukptEncryptDataIV(levelNo, mode, padMode, padData, padDataLen, iv, ivLen, dataOut, dataOutLen, ksnOut, ksnLen);
        logfile.printLog(TAG + "DukptEncryptDataIV, iRet:" + ret);

        if(dataOut == null){
            logfile.printLog(TAG + "DukptEncryptDataIV, dataOut: " + "NULL");
        }
        else{
            logfile.printLog(TAG + "DukptEncryptDataIV, dataOut:" + Funs.bytesToHexString(dataOut));
        }

        if(ksnOut == null){
            logfile.printLog(TAG + "DukptEncryptDataIV, outKsn: " + "NULL");
        }
        else{
            logfile.printLog(TAG + "DukptEncryptDataIV, outKsn:" + Funs.bytesToHexString(ksnOut));
        }
        return ret;
    }

    public int DukptAesEncryptDataIV(int levelNo, int mode, int padType, int paddingMode, byte[] padData, int padDataLen, byte[] iv, int ivLen, byte[] dataOut, int[] dataOutLen, byte[] ksnOut, int[] ksnLen){
        logfile.printLog(TAG + "DukptAesEncryptDataIV, keyType:" + levelNo + ", keyIndex:" + mode + ", encMode:" + padType+ ", workkeytype:" + paddingMode);
        int ret = -99;
        ret = mSeManager.DukptAesEncryptDataIV(levelNo, mode, padType, paddingMode, padData, padDataLen, iv, ivLen, dataOut, dataOutLen, ksnOut, ksnLen);
        logfile.printLog(TAG + "DukptAesEncryptDataIV: iRet" + ret);

        if(dataOut == null){
            logfile.printLog(TAG + "DukptAesEncryptDataIV, dataOut: " + "NULL");
        }
        else{
            logfile.printLog(TAG + "DukptAesEncryptDataIV, dataOut:" + Funs.bytesToHexString(dataOut));
        }

        if(ksnOut == null){
            logfile.printLog(TAG + "DukptAesEncryptDataIV, outKsn: " + "NULL");
        }
        else{
            logfile.printLog(TAG + "DukptAesEncryptDataIV, outKsn:" + Funs.bytesToHexString(ksnOut));
        }
        return ret;
    }

    /**
     * A null blob is only logged. It is still passed to the SE along with the caller's blobLen,
     * which is not compared with the array length.
     */
    public int loadDukptBlob(int index, byte[] blob, int blobLen){
        logfile.printLog(TAG + "loadDukptBlob, keySlot:" + index +", blobLen:" + blobLen);
        if(blob == null){
            logfile.printLog(TAG + "blob is null");
        }
        else{
            logfile.printLog(TAG + "blob length:" + blob.length);
        }

        int ret = -1;
        ret = mSeManager.loadDukptBlob(index, blob, blobLen);
        logfile.printLog(TAG + "loadDukptBlob, iRet:" + ret);
        lastErrorCode = ret;
        return ret;
    }

    /**
     * The SE fills publicKey, publicKeyLen[0] and Exponent[0] and reports success as a boolean.
     * That boolean becomes lastErrorCode 0 or -1, because no device code is available.
     */
    public boolean getRSAPublicKeyModel(byte[] publicKey, int[] publicKeyLen, int[] Exponent){
        logfile.printLog(TAG + "getRSAPublicKeyModel");
        boolean isSuccess = mSeManager.getRSAPublicKeyModel(publicKey, publicKeyLen,Exponent);
        logfile.printLog(TAG + "getRSAPublicKeyModel, status:" + isSuccess);
        if(isSuccess){
            logfile.printLog(TAG + "publicKeyLen[0]:" + publicKeyLen[0]);
            logfile.printLog(TAG + "getRSAPublicKeyModel, result:" + Funs.bytesToHexString(publicKey));
            logfile.printLog(TAG + "exponent[0]:" + Exponent[0]);
        }
        if(isSuccess){
            lastErrorCode = 0;
        }
        else{
            lastErrorCode = -1;
        }
        return isSuccess;
    }


    /**
     * Download DUKPT porting main key, using RSA private key decryption.
     *
     * @param keyIndex  current group index
     * @param formatKeyBlock key data
     * @return result code, -1 on failure
     * @throws RemoteException
     */

    public int downloadKeyDukptByPrvDec(int keyIndex, byte[] formatKeyBlock) throws RemoteException {
        // Calls downloadKeyDukptByPrvDec on a fresh SEManager through reflection. If the method is
        // missing or the call throws, the exception is logged and the method returns -1. Otherwise
        // it returns the SE result, which is not stored in lastErrorCode.
        logfile
                .printLog(TAG + "downloadKeyDukptByPrvDec() start: KeyIndex="+ keyIndex +", FormatKeyBlock length:"+ lengthOf(formatKeyBlock));
        int result = -1;
        SEManager seManager = new SEManager();
        try {
            Method method =  seManager.getClass().getMethod("downloadKeyDukptByPrvDec", new Class[]{int.class,byte[].class});
            try {
                result = (int) method.invoke(seManager,keyIndex,formatKeyBlock );
            } catch (Exception e) {
                e.printStackTrace();
                logfile.printLog(TAG + "Exception:" + e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            logfile.printLog(TAG + "Exception:" + e.getMessage());
        }

        logfile.printLog(TAG + "downloadKeyDukptByPrvDec() ret:"+ result);
        return result;

    }

    /**
     * Reads the PED certificate through DeviceManager by reflection. It returns null if the method
     * cannot be found or invoked.
     */
    public byte[] getPEDCrt() throws RemoteException{
        logfile
                .printLog(TAG + "getPEDCrt()");
        byte[] data=null;
        DeviceManager deviceManager = new DeviceManager();
        try {
            Method method =  deviceManager.getClass().getMethod("getPEDCrt", new Class[]{});
            try {
                // Passing null as the argument array invokes the no-argument getPEDCrt.
                data = (byte[]) method.invoke(deviceManager,null);
            } catch (Exception e) {
                e.printStackTrace();
                logfile.printLog(TAG + "Exception:" + e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            logfile.printLog(TAG + "Exception:" + e.getMessage());
        }

        logfile.printLog(TAG + "getPEDCrt() crt:"+ Funs.bytesToHexString(data));
        return data;

    }

    /**
     * calculate MAC.
     *
     * @param keyId   currID
     * @param msg    message
     * @param mode  MAC mode
     * @return MAC result.
     */
    public byte[] calcMAC(int keyId, byte[] msg, int mode) {
        // A null message or a negative key index returns null with lastErrorCode -1. The message
        // is logged in hex before the MAC is computed.
        logfile.printLog(TAG + "calcMAC() start ->keyId:" + keyId + ", mode=" + mode);
        int iRet = -1;
        if (msg == null) {
            logfile.printLog(TAG + "getMac data == null");
            lastErrorCode = -1;
            return null;
        }
        if (keyId < 0) {
            logfile.printLog(TAG + "getMac keyId < 0");
            lastErrorCode = -1;
            return null;
        }
        logfile.printLog(TAG + "calcMAC keyId:" + keyId + " Value:" + Funs.bytesToHexString(msg));
        // The MAC buffer is 8 bytes, or 16 when mAlg is 2, and the key type follows mAlg the same
        // way: 11 under mAlg 2, otherwise 2.
        byte[] macBuf = new byte[8];
        int ucMACKeyIdx = keyId;
        int ucKeyType;
        if (mAlg == 2) {
            macBuf = new byte[16];
            // Types 11 and 2 are the ones loadWorkKey assigns to keyID 2 under mAlg 2 and
            // otherwise.
            ucKeyType = 11;
        } else {
            ucKeyType = 2;
        }
        int len = msg.length;
        int ucIsEnc = mode;
        int algMode = mAlg;

        // Only mAlg values 0, 1 and 2 reach the device. For any other value iRet stays -1, so the
        // method returns null and lastErrorCode becomes 1.
        if (algMode == 0) {
            iRet = Ped.getInstance().calcMac(ucKeyType, ucMACKeyIdx, len, msg, macBuf, ucIsEnc);
        } else if (algMode == 2) {
            iRet = Ped.getInstance().calcMac_AES(ucKeyType, ucMACKeyIdx, len, msg, macBuf, ucIsEnc);
        } else if (algMode == 1) {
            iRet = Ped.getInstance().calcMac_SM4(ucKeyType, ucMACKeyIdx, len, msg, macBuf, ucIsEnc);
        }

        // The device code is negated before it is stored. A return of -5 is recorded as 5, and 0
        // stays 0.
        lastErrorCode = -iRet;
        if (iRet == 0) {
            logfile.printLog(TAG + "calcMAC()->MacOut:" + Funs.bytesToHexString(macBuf));

            return macBuf;
        }

        return null;
    }

    /**
     * Runs a single DES/AES/SM4 operation. keyID picks the key type from mAlg (0 → main key 13 or
     * 4, then the work-key table), and mKeyIdx is the slot. A desMode other than 0 or 1, null
     * data, or an unknown keyID returns -1. The device code is returned and stored.
     */
    public int calculateDes(int desMode, int algorithm, int keyID, int mKeyIdx, byte[] indata, byte[] outdata) {
        logfile.printLog(TAG + "calculateDes() start:desMode=" + desMode + ", algorithm:" + algorithm + ", keyType=" + keyID + ", keyId=" + mKeyIdx);
        if (desMode != 1 && desMode != 0) {
            lastErrorCode = -1;
            return -1;
        }
        if (indata == null || indata.equals("")) {
            lastErrorCode = -1;
            return -1;
        }
        int ucKeyType;
        if (mAlg == 2) {
            if (keyID == 0) {
                ucKeyType = 13;// ped:KET_TDK_AES
            } else if (1 == keyID) {
                ucKeyType = 12;// ped:KEY_TYPE_PinEnc_AES
            } else if (2 == keyID) {
                ucKeyType = 11;// ped:KEY_TYPE_MACCalc_AES
            } else if (3 == keyID || 4 == keyID) {
                ucKeyType = 10;// ped:KEY_TYPE_DataEnc_AES
            } else {
                lastErrorCode = -1;
                return -1;
            }
        } else {
            if (keyID == 0) {
                ucKeyType = 4;// ped:KET_TDK
            } else if (1 == keyID) {
                ucKeyType = 3;// ped:KEY_TYPE_PinEnc
            } else if (2 == keyID) {
                ucKeyType = 2;// ped:KEY_TYPE_MACCalc
            } else if (3 == keyID || 4 == keyID) {
                ucKeyType = 1;// ped:KEY_TYPE_DataEnc
            } else {
                lastErrorCode = -1;
                return -1;
            }
        }
        int ucKeyIdx = mKeyIdx;
        int len = indata.length;
        byte[] pucInput = indata;
        byte[] pucOutput = outdata;
        int ucIsEnc = 0;
        // desMode 1 is sent as ucIsEnc 0, and desMode 0 as ucIsEnc 1. diversifiedKey relies on
        // desMode 0 giving ucIsEnc 1.
        if (desMode == 1) {
            ucIsEnc = 0;
        } else if (desMode == 0) {
            ucIsEnc = 1;
        }
        // The algorithm argument goes to the device as the mode on its own. The key-type table is
        // still chosen by mAlg, so the two can disagree.
        int ucMode = algorithm;
        logfile.printLog(TAG + "calculateDes() ->data length:" + indata.length);
        int iRet = Ped.getInstance().calcDes(ucKeyType, ucKeyIdx, len, pucInput, pucOutput, ucIsEnc, ucMode);
        logfile.printLog(TAG + "calcDes:" + iRet);
        lastErrorCode = iRet;

        return iRet;
    }

    /**
     * @param params         Parameters of pin pad
     * @param listener   Listener to communicate with outside.
     */
    public void getPinBlockEx(Bundle params, PinInputListener listener) {
        // Starts PIN entry and returns before the PIN is known. Results come later through the
        // stub and are passed to listener. params is filled with defaults in place. A null
        // listener returns at once with lastErrorCode -1.
        logfile.getBundleStringLogOut(TAG +"getPinBlockEx",params);
        if (listener == null) {
            lastErrorCode = -1;
            logfile.printLog(TAG +"error listener is null");
            return;
        }
        try {
            boolean istpsw = false;
            //区别是否为android 8及以上
            boolean ret = false;
            // API level 26 and above takes a different event-handling branch in the callback. The
            // flag is saved here and copied into finalRet.
            int versionInteger = Build.VERSION.SDK_INT;
            if (versionInteger >= 26) {
                ret = true;
            }
            logfile.printLog(TAG +"android版本号是否大于8："+ret);
            // KeyUsage is filled only when the caller left it out: 11 under mAlg 2, otherwise 2,
            // matching the MAC key types used elsewhere.
            if (!params.containsKey("KeyUsage")) {
                if (mAlg == 2) {
                    params.putInt("KeyUsage", 11);
                } else {
                    params.putInt("KeyUsage", 2);
                }
            }
            // Default pinAlgMode: 8 for mAlg 2, 3 for mAlg 1. Otherwise it is 1, replaced by 0 on
            // API 26 and above. A caller-supplied value is never overwritten.
            if (!params.containsKey("pinAlgMode")) {
                if (mAlg == 2) {
                    params.putInt("pinAlgMode", 8);
                } else if (mAlg == 1) {
                    params.putInt("pinAlgMode", 3);
                } else {
                    params.putInt("pinAlgMode", 1);
                    if (ret) {
                        params.putInt("pinAlgMode", 0);
                    }
                }
            }
            boolean online = params.getBoolean("onlinePin",true);
           //ped的入参打印
            Ped.getBundleStringLogOut(TAG +"getPinBlockEx MK/SK, param", params);
            // The system property urv.hw.tpsw enables an extra event mapping on pre-26 devices.
            // Only the exact string "true" sets the flag.
            String tp = SystemProperties.getSystemProperty("urv.hw.tpsw", "");
            logfile.printLog(TAG + "urv.hw.tpsw" + ":" + tp);
            if (TextUtils.equals("true", tp)){
                   istpsw=true;
            }
             if (null == mSeManager){
                 mSeManager = new SEManager();
             }
            // ret and istpsw are reassigned above, so they cannot be captured directly. Final
            // copies are made for the anonymous stub.
            boolean finalRet = ret;
            boolean finalIstpsw = istpsw;
            boolean finalOnline = online;
            mSeManager.getPinBlockEx(params, new IInputActionListener.Stub() {
                @Override
                public void onInputChanged(int type, int result, Bundle pinpadResult) {
                    logfile.printLog(TAG +"getPinBlockEx===onInputChanged：type="+type+", result="+result);
                    Ped.getBundleStringLogOut(TAG +"getPinBlockEx MK/SK===onInputChanged", pinpadResult);
                    if (listener == null) {
                        lastErrorCode = -1;
                        logfile.printLog(TAG +"PinInputListener is null");
                        return;
                    }
                    // Pre-26 handling. Type 2 is a key press and type 0 a completed entry. With
                    // tpsw and online PIN, 16 means cancel and 17 timeout; otherwise 1 means
                    // cancel and -1 timeout. All other types go to onError(type).
                    if (!finalRet){//android 8以下
                        // For type 0, result 0 yields onConfirm(null, true). Any other result
                        // passes the raw pinBlock from the bundle with false.
                        if (finalIstpsw && finalOnline) {//有tpsw事件，但是是联机模式下，处理
                            if (type == 2) {
                                listener.onInput(result, type);
                            } else if (type == 0) {
                                lastErrorCode = type;
                                if(result==0){
                                    listener.onConfirm(null,true);
                                }else {
                                    byte[] pinBlock = pinpadResult.getByteArray("pinBlock");
                                    logfile.printLog(TAG + "getPinBlock length:" + lengthOf(pinBlock));
                                    listener.onConfirm(pinBlock,false);
                                }
                            } else if (type == 16) {
                                lastErrorCode = type;
                                listener.onCancel();
                            } else if (type == 17) {
                                lastErrorCode = type;
                                listener.onTimeOut();
                            } else {
                                lastErrorCode = type;
                                listener.onError(type);
                            }
                        }else if (type == 2) {
                            listener.onInput(result, type);
                        } else if (type == 0) {
                            lastErrorCode = type;
                            if(result==0){
                                listener.onConfirm(null,true);
                            }else {
                                byte[] pinBlock = pinpadResult.getByteArray("pinBlock");
                                logfile.printLog(TAG + "getPinBlock length:" + lengthOf(pinBlock));
                                listener.onConfirm(pinBlock,false);
                            }
                        } else if (type == 1) {
                            lastErrorCode = 1;
                            listener.onCancel();
                        } else if (type == -1) {
                            lastErrorCode = -1;
                            listener.onTimeOut();
                        } else {
                            lastErrorCode = type;
                            listener.onError(type);
                        }
                        return;
                    }
                    // API 26+ handling. Type 0 passes the raw block. Types 1 and 3 pass a
                    // hex-expanded block, 16 cancels and 17 times out. Unknown types go to
                    // onError(type).
                    if (type == 2) {
                        listener.onInput(result, type);
                    } else if (type == 0) {
                        lastErrorCode = type;
                        // If there is no pinBlock key, a zero result, a null block or an empty
                        // block, onConfirm(null, true) is called. Only a non-empty block with a
                        // nonzero result is delivered as-is with false.
                        if(pinpadResult.containsKey("pinBlock")){
                            if(result==0){
                                listener.onConfirm(null,true);
                            }else {
                                byte[] pinBlock = pinpadResult.getByteArray("pinBlock");
                                if(pinBlock==null){
                                    listener.onConfirm(null,true);
                                }else {
                                    if(pinBlock.length>0){
                                        logfile.printLog(TAG + "getPinBlock length:" + pinBlock.length);
                                        listener.onConfirm(pinBlock,false);
                                    }else {
                                        listener.onConfirm(null,true);
                                    }
                                }
                            }
                        }else {
                            listener.onConfirm(null,true);
                        }
                    } else if (type == 1) {
                        lastErrorCode = type;
                        if(result==0) {
                            byte[] pinBlock = pinpadResult.getByteArray("pinBlock");
                            if (pinBlock == null) {
                                listener.onConfirm(null, true);
                            } else {
                                if (pinBlock.length > 0) {
                                    // The block is expanded to twice its length through
                                    // Funs.BcdToAsc. For example, an 8-byte block becomes a
                                    // 16-byte output. For types 1 and 3 a nonzero result goes to
                                    // onError(result) instead of onConfirm.
                                    int aLen = pinBlock.length*2;
                                    byte[] pinOut = new byte[aLen];
                                    logfile.printLog(TAG + "getPinBlock BCD length:" + pinBlock.length);
                                    Funs.BcdToAsc(pinOut,pinBlock,aLen);
                                    logfile.printLog(TAG + "getPinBlock ASC length:" + pinOut.length);
                                    listener.onConfirm(pinOut, false);
                                } else {
                                    listener.onConfirm(null, true);
                                }
                            }
                        }else{
                            lastErrorCode = result;
                            listener.onError(result);
                        }
                    }  else if (type == 3) {
                        lastErrorCode = type;
                        if(result==0) {
                            byte[] pinBlock = pinpadResult.getByteArray("pinBlock");
                            if (pinBlock == null) {
                                listener.onConfirm(null, true);
                            } else {
                                if (pinBlock.length > 0) {
                                    int aLen = pinBlock.length*2;
                                    byte[] pinOut = new byte[aLen];
                                    logfile.printLog(TAG + "getPinBlock BCD length:" + pinBlock.length);
                                    Funs.BcdToAsc(pinOut,pinBlock,aLen);
                                    logfile.printLog(TAG + "getPinBlock ASC length:" + pinOut.length);
                                    listener.onConfirm(pinOut, false);
                                } else {
                                    listener.onConfirm(null, true);
                                }
                            }
                        }else{
                            lastErrorCode = result;
                            listener.onError(result);
                        }
                    } else if (type == 16) {
                        lastErrorCode = type;
                        listener.onCancel();
                    } else if (type == 17) {
                        lastErrorCode = type;
                        listener.onTimeOut();
                    } else {
                        lastErrorCode = type;
                        listener.onError(type);
                    }
                }
            });
        } catch (Exception e) {
            // Only failures while setting up the request land here, and they are reported as
            // onError(-99) with lastErrorCode -1.
            e.printStackTrace();
            lastErrorCode = -1;
            logfile.printLog(TAG + "MESSAGE_GETPINBLOCKEX:" + e.getMessage());
            listener.onError(-99);
        }

    }

    /**
     * Forwards id to the SE to end a PIN-entry event. It creates the SE handle first if none
     * exists.
     */
    public void EndPinInputEvent(int id){
        logfile.printLog(TAG + "EndPinInputEvent Event:" + id);

        if (null == mSeManager)
            mSeManager = new SEManager();
        mSeManager.endPinInputEvent(id);
    }


    /**
     * Starts DUKPT PIN entry and delivers results through onConfirm_dukpt. Type 32 carries the
     * expanded block with its KSN. Type 0 carries the raw block without a KSN. 16 cancels and 17
     * times out.
     */
    public void GetDukptPinBlock(Bundle params, PinInputListener listener) {
        logfile.printLog(TAG +"GetDukptPinBlock");
        if(LogOutEnable){
            logfile.getBundleStringLogOut(TAG +"GetDukptPinBlock",params);
        }
        if (listener == null) {
            lastErrorCode = -1;
            logfile.printLog(TAG +"listener is null");
            return;
        }
        try {
            // Both values are forced, replacing anything the caller put in params, unlike
            // getPinBlockEx, which only fills missing keys.
            params.putInt("KeyUsage", 2);
            params.putInt("pinAlgMode", 10);
            //ped的入参打印
            Ped.getBundleStringLogOut(TAG + "GetDukptPinBlock, param", params);
            if (null == mSeManager){
                mSeManager = new SEManager();
            }

            mSeManager.getPinBlockEx(params, new IInputActionListener.Stub() {
                @Override
                public void onInputChanged(int type, int result, Bundle pinpadResult) {
                    logfile.printLog(TAG + "GetDukptPinBlock===onInputChanged：type="+type+", result="+result);
                    Ped.getBundleStringLogOut(TAG + "GetDukptPinBlock===onInputChanged", pinpadResult);

                    if (listener == null) {
                        lastErrorCode = -1;
                        logfile.printLog(TAG + "PinInputListener is null");
                        return;
                    }
                    if (type == 2) {
                        listener.onInput(result, type);
                    } else if (type == 0) {
                        lastErrorCode = type;
                        if(pinpadResult.containsKey("pinBlock")){
                            if(result==0){
                                listener.onConfirm_dukpt(null,null);
                            }else {
                                byte[] pinBlock = pinpadResult.getByteArray("pinBlock");
                                if(pinBlock==null){
                                    listener.onConfirm_dukpt(null,null);
                                }else {
                                    if(pinBlock.length>0){
                                        logfile.printLog(TAG + "getPinBlock length:" + pinBlock.length);
                                        listener.onConfirm_dukpt(pinBlock,null);
                                    }else {
                                        listener.onConfirm_dukpt(null,null);
                                    }
                                }
                            }
                        }else {
                            listener.onConfirm_dukpt(null,null);
                        }
                    } else if (type == 32) {
                        lastErrorCode = type;
                        if(result==0) {
                            // The KSN is read only when the block is non-empty and result is 0. An
                            // empty or missing block yields onConfirm_dukpt(null, null).
                            byte[] pinBlock = pinpadResult.getByteArray("pinBlock");
                            if (pinBlock == null) {
                                listener.onConfirm_dukpt(null,null);
                            } else {
                                if (pinBlock.length > 0) {
                                    logfile.printLog(TAG + "getPinBlock BCD length:" + pinBlock.length);
                                    int aLen = pinBlock.length*2;
                                    byte[] pinOut = new byte[aLen];
                                    byte[] ksn = pinpadResult.getByteArray("ksn");
                                    logfile.printLog(TAG + "getksn:" + Funs.bytesToHexString(ksn));
                                    Funs.BcdToAsc(pinOut,pinBlock,aLen);
                                    logfile.printLog(TAG + "getPinBlock ASC length:" + pinOut.length);
                                    listener.onConfirm_dukpt(pinOut,ksn);
                                } else {
                                    listener.onConfirm_dukpt(null,null);
                                }
                            }
                        }else{
                            lastErrorCode = result;
                            listener.onError(result);
                        }
                    } else if (type == 16) {
                        lastErrorCode = 16;
                        listener.onCancel();
                    } else if (type == 17) {
                        lastErrorCode = 17;
                        listener.onTimeOut();
                    } else {
                        lastErrorCode = type;
                        // For unknown types lastErrorCode holds the type, but the listener gets
                        // the result value, unlike getPinBlockEx, which passes the type.
                        listener.onError(result);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            lastErrorCode = -1;
            logfile.printLog(TAG + "MESSAGE_ENTERPIN_BUKPT:" + e.getMessage());
            listener.onError(-99);
        }
    }


    /**
     * Same flow and event mapping as GetDukptPinBlock, but only pinAlgMode is forced, to 11.
     * KeyUsage is left as the caller supplied it.
     */
    public void GetDukptAesPinBlock(Bundle params, PinInputListener listener) {
        logfile.printLog(TAG +"GetDukptAesPinBlock");
        if(LogOutEnable){
            logfile.getBundleStringLogOut(TAG +"GetDukptAesPinBlock",params);
        }
        if (listener == null) {
            lastErrorCode = -1;
            logfile.printLog(TAG +"listener is null");
            return;
        }
        try {
            params.putInt("pinAlgMode", 11);
            //ped的入参打印
            Ped.getBundleStringLogOut(TAG + "GetDukptAesPinBlock, param", params);
            if (null == mSeManager){
                mSeManager = new SEManager();
            }

            mSeManager.getPinBlockEx(params, new IInputActionListener.Stub() {
                @Override
                public void onInputChanged(int type, int result, Bundle pinpadResult) {
                    logfile.printLog(TAG + "GetDukptAesPinBlock===onInputChanged：type="+type+", result="+result);
                    Ped.getBundleStringLogOut(TAG + "GetDukptAesPinBlock===onInputChanged", pinpadResult);

                    if (listener == null) {
                        lastErrorCode = -1;
                        logfile.printLog(TAG + "PinInputListener is null");
                        return;
                    }
                    if (type == 2) {
                        listener.onInput(result, type);
                    } else if (type == 0) {
                        lastErrorCode = type;
                        if(pinpadResult.containsKey("pinBlock")){
                            if(result==0){
                                listener.onConfirm_dukpt(null,null);
                            }else {
                                byte[] pinBlock = pinpadResult.getByteArray("pinBlock");
                                if(pinBlock==null){
                                    listener.onConfirm_dukpt(null,null);
                                }else {
                                    if(pinBlock.length>0){
                                        logfile.printLog(TAG + "getPinBlock length:" + pinBlock.length);
                                        listener.onConfirm_dukpt(pinBlock,null);
                                    }else {
                                        listener.onConfirm_dukpt(null,null);
                                    }
                                }
                            }
                        }else {
                            listener.onConfirm_dukpt(null,null);
                        }
                    } else if (type == 32) {
                        lastErrorCode = type;
                        if(result==0) {
                            byte[] pinBlock = pinpadResult.getByteArray("pinBlock");
                            if (pinBlock == null) {
                                listener.onConfirm_dukpt(null,null);
                            } else {
                                if (pinBlock.length > 0) {
                                    logfile.printLog(TAG + "getPinBlock BCD length:" + pinBlock.length);
                                    int aLen = pinBlock.length*2;
                                    byte[] pinOut = new byte[aLen];
                                    byte[] ksn = pinpadResult.getByteArray("ksn");
                                    logfile.printLog(TAG + "getksn:" + Funs.bytesToHexString(ksn));
                                    Funs.BcdToAsc(pinOut,pinBlock,aLen);
                                    logfile.printLog(TAG + "getPinBlock ASC length:" + pinOut.length);
                                    listener.onConfirm_dukpt(pinOut,ksn);
                                } else {
                                    listener.onConfirm_dukpt(null,null);
                                }
                            }
                        }else{
                            lastErrorCode = result;
                            listener.onError(result);
                        }
                    } else if (type == 16) {
                        lastErrorCode = 16;
                        listener.onCancel();
                    } else if (type == 17) {
                        lastErrorCode = 17;
                        listener.onTimeOut();
                    } else {
                        lastErrorCode = type;
                        listener.onError(result);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            lastErrorCode = -1;
            logfile.printLog(TAG + "MESSAGE_ENTERPIN_BUKPT:" + e.getMessage());
            listener.onError(-99);
        }
    }


    /**
     * The ECC wrappers return SE codes directly and do not update lastErrorCode.
     */
    public int eccDeleteKey(){
        int ret = mSeManager.eccDeleteKey();
        logfile.printLog(TAG + "eccDeleteKey, iRet:" + ret);
        return ret;
    }

    public int eccGenKey(){
        int ret = mSeManager.eccGenKey();
        logfile.printLog(TAG + "eccGenKey,iRet:" + ret);
        return ret;
    }

    /**
     * The SE fills the X and Y coordinates, and their lengths go in the first element of each int
     * array. The lengths are logged only on success.
     */
    public int eccReadPublicKey(Bundle bundle, byte[] keyX, int[] keyXlen, byte[] keyY, int[] keyYlen){
        int ret = mSeManager.eccReadPublicKey(bundle, keyX, keyXlen, keyY, keyYlen);
        logfile.printLog(TAG + "eccReadPublicKey, iRet:" + ret);
        if(ret == 0){
            logfile.printLog(TAG + "eccReadPublicKey, keyXLen:" + keyXlen[0]+", keyYLen:" + keyYlen[0]);
        }
        return ret;
    }

    public int eccDigitalSign(Bundle bundle, byte[] signOut, int[] signOutLen, byte[] DataOut, int[] Datalength){
        int ret = mSeManager.eccDigitalSign(bundle, signOut, signOutLen, DataOut, Datalength);
        logfile.printLog(TAG + "eccDigitalSign, iRet:" + ret);
        return ret;
    }

    /**
     * Before verifying, the signature fields are copied into the caller's bundle under the names
     * the SE reads: signR to dataOut and signRLen to dataOutLen. Missing fields are not copied.
     */
    public int eccVerifySign(Bundle bundle){
        if(bundle.containsKey("signR")){
            byte[] dataOut = bundle.getByteArray("signR");
            bundle.putByteArray("dataOut",dataOut);
        }
        if(bundle.containsKey("signRLen")){
            int signLen = bundle.getInt("signRLen");
            bundle.putInt("dataOutLen", signLen);
        }
        int ret = mSeManager.eccVerifySign(bundle);
        logfile.printLog(TAG + "eccVerifySign, iRet:" + ret);
        return ret;
    }

}
