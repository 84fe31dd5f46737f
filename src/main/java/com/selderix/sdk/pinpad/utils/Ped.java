/*
 * Wraps the device SEManager to load keys, run encrypt and decrypt calls, compute several MAC
 * schemes, and log Bundle contents with card data masked. A single static SEManager is created and
 * opened by Maxq1850init, which the private constructor behind getInstance calls. Every crypto
 * method reads that field, so one of those two must run before any of them. The key writers
 * transform the key with calcDes, verify it against the caller's check value, then delete and
 * download the slot. The MAC methods either pad and fold the data themselves around per-block
 * calcDes calls or pass the whole job to the device, and they return device status codes
 * unchanged, with 0 meaning success.
 */
package com.selderix.sdk.pinpad.utils;

import android.device.SEManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.selderix.file.logfile;
import com.selderix.sdk.utils.BytesUtil;
import com.selderix.sdk.utils.Funs;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Ped {

    /**
     * Prefix put in front of every log line written by this class.
     */
    private static final String TAG = "Ped===>";
    /**
     * Read by every static crypto method; set by Maxq1850init, and close only closes it without
     * clearing the field.
     */
    private static SEManager mMaxqManager = null;
    /**
     * Singleton behind getInstance; close sets it to null, so the next getInstance builds a new
     * instance and opens a fresh manager.
     */
    private static Ped pinPad = null;

    /**
     * The instance is created lazily, and the first call, or the first after close(), opens the
     * SE manager through the constructor.
     */
    public static Ped getInstance() {
        if (pinPad == null) pinPad = new Ped();
        return pinPad;
    }

    /**
     * The boolean from Maxq1850init is dropped here, so callers who need to know whether open
     * succeeded must call Maxq1850init themselves.
     */
    private Ped() {
        Maxq1850init();
    }

    /**
     * Each call replaces mMaxqManager with a new SEManager and returns true only when open()
     * reports 0.
     */
    public static boolean Maxq1850init() {
        mMaxqManager = new SEManager();
        int status = mMaxqManager.open();
        return status == 0;
    }

    /**
     * mMaxqManager keeps pointing at the closed manager until the next Maxq1850init.
     */
    public static void close() {
        if (mMaxqManager != null) mMaxqManager.close();
        pinPad = null;
    }

    /**
     * Loads a master key into slot keyNo of keyType. With bCheckValue2 set, the key is first
     * encrypted through calcDes under dstKeyNo, using Algorithm 7 for key_algo 2, 3 for key_algo 1
     * and 1 otherwise, and a non-zero status returns at once; without it the key is copied
     * unchanged. The result, key_enc, is what gets stored. A mismatch against checkValue returns
     * -1024; otherwise the download status is returned.
     */
    public static int Selderix_PCIWriteMKey(int keyType, int keyNo, int dstKeyNo, int mkeyID,
                                         byte[] key, byte[] checkValue, boolean bCheckValue2,
                                         int key_algo){
        // keyAttr and PinBlockLen are output buffers that the delete and download calls fill;
        // nothing here reads them afterwards.
        byte[] keyAttr = new byte[16];
        byte[] PinBlockLen = new byte[1];
        // temp stays all zeros and is the data block for the local check value, matching the
        // "encrypt 0" log text.
        byte[] temp = new byte[16];
        byte[] key_enc = new byte[key.length];

        int status = 0;

        if (bCheckValue2) {
            if (key_algo==2) {
                status = calcDes(keyType, dstKeyNo, key.length, key, key_enc, 1, 7);
            } else if (key_algo == 1) {
                status = calcDes(keyType, dstKeyNo, key.length, key, key_enc, 1, 3);
            }else{
                status = calcDes(keyType, dstKeyNo, key.length, key, key_enc, 1, 1);
            }
            if (status != 0) {
                return status;
            }
        } else {
            System.arraycopy(key, 0, key_enc, 0, key_enc.length);
        }
        // For key_algo other than 2, the check happens before the slot is touched, so a mismatch
        // leaves the stored key unchanged. Only the first checkValue.length bytes are compared, so
        // a 4-byte check value is matched against the first 4 bytes of checkValue2.
        if ((null != checkValue) && (checkValue.length > 0) && (key_algo != 2)) {
            byte[] checkValue2 = new byte[0];
            if (key_algo == 1) {
                checkValue2 = SM4.SM4EncryptECB(key_enc, temp, 16);
            }else{
                checkValue2 = _3DES.ThreeDes_crypt16(key_enc, temp);
            }
            logfile.printLog(TAG + "checkValue2(encrypt 0):" + Funs.bytesToHexString(checkValue2));
            if (Funs.comparabytes(checkValue, checkValue2, checkValue.length) != 0) {
                return -1024;
            }
        }

        logfile.printLog(TAG + "deleteKey start");
        // The slot is cleared before the download, and status is then overwritten by the download
        // result, so only the download status reaches the caller.
        status = mMaxqManager.deleteKey(keyType, keyNo, keyAttr, PinBlockLen);
        logfile.printLog(TAG + "deleteKey---" + status);
        logfile.printLog(TAG + "downloadKey start");
        // 0x0 sits in the position where pciWriteWorkKey passes dstKeyNo.
        status = mMaxqManager.downloadKey(keyType, keyNo, 0x0, key_enc, mkeyID, keyAttr, PinBlockLen);
        logfile.printLog(TAG + "downloadKey---" + status);
        // For key_algo 2 the check value comes from the device after download: 16 zero bytes
        // encrypted with Algorithm 7 under the key now stored at keyNo. This means the download
        // must already have written the key.
        if ((null != checkValue) && (checkValue.length > 0) && (key_algo == 2)) {
            logfile.printLog(TAG + "Generate AES key check value");
            byte[] checkValue2 = new byte[16];
            status = calcDes(keyType, keyNo, 16, new byte[16], checkValue2, 1, 7);
            if (status != 0) {
                return status;
            }
            logfile.printLog(TAG + "checkValue2(encrypt 0):" + Funs.bytesToHexString(checkValue2));
            if (Funs.comparabytes(checkValue, checkValue2, checkValue.length) != 0) {
                return -1024;
            }
        }
        return status;
    }

    /*
     * dstKeyNo：用此主密钥加密明文密钥
     * key：密钥
     * checkValue：密钥校验值
     * key_algo:  0->3DES; 1->SM4; 2->AES
     * */
    public int pciWriteWorkKey(int keyType, int keyNo, int mkeyID, byte[] key, int dstKeyNo, byte[] checkValue, int checkValueSign, int key_algo) {
        // Loads a working key into keyNo. The key is encrypted under master key dstKeyNo through
        // calcDes, and that result is used only for the local check value. The bytes passed to the
        // download calls are the caller's original key, together with dstKeyNo. Before download, a
        // mismatch fails only when checkValueSign is 1; the AES check after download always
        // enforces it.
        logfile.printLog(TAG + "写工作密钥, cAlg:" + key_algo);

        byte[] PinBlockLen = new byte[1];
        byte[] keyAttr = new byte[16];
        byte[] temp = new byte[16];
        int status;

        // Key type passed to calcDes for the master key at dstKeyNo: 4 by default and 13 when
        // key_algo is 2.
        int key_algorithm = 4;

        if (key_algo == 2) {
            key_algorithm = 13;
        }

        byte[] key_enc = new byte[key.length];

        if (key_algo == 2) {
            status = calcDes(key_algorithm, dstKeyNo, key.length, key, key_enc, 1, 7);
        } else if (key_algo == 1) {
            status = calcDes(key_algorithm, dstKeyNo, key.length, key, key_enc, 1, 3);
        }else{
            status = calcDes(key_algorithm, dstKeyNo, key.length, key, key_enc, 1, 1);
        }

        // A failure here returns before any check or deletion, so the existing working key stays
        // in place.
        if (status != 0) return status;

        if ((null != checkValue) && (checkValue.length > 0) && (key_algo !=2)) {
            byte[] checkValue2 = new byte[0];
            if (key_algo == 1) {
                checkValue2 = SM4.SM4EncryptECB(key_enc, temp, 16);
            }else {
                // An 8-byte key_enc uses the single-DES helper; any other length goes to the
                // 16-byte 3DES helper.
                if (key_enc.length == 8) {
                    checkValue2 = _3DES.des_Ecrypt(key_enc, temp);
                } else {
                    checkValue2 = _3DES.ThreeDes_crypt16(key_enc, temp);
                }
            }
            logfile.printLog(TAG + "checkValue(encrypt 0):" + BytesUtil.bytes2HexString(checkValue2));
            // When checkValueSign is not 1, the value is still computed and logged, but a mismatch
            // is ignored.
            if (checkValueSign == 1 && Funs.comparabytes(checkValue, checkValue2, checkValue.length) != 0) {
                return -1024;
            }
        }

        logfile.printLog(TAG + "deleteKey start");
        status = mMaxqManager.deleteKey(keyType, keyNo, keyAttr, PinBlockLen);
        logfile.printLog(TAG + "deleteKey:" + status);
        logfile.printLog(TAG + "downloadKeyEx start");
        // AES and SM4 go through downloadKeyEx with algorithm code 7 or 3 and the key type chosen
        // above. Every other key_algo uses plain downloadKey with dstKeyNo.
        if (key_algo == 2) {
            status = mMaxqManager.downloadKeyEx(keyType, keyNo, key_algorithm, dstKeyNo, 7, key, mkeyID, 0, new byte[8], 8, keyAttr, PinBlockLen);
        } else if (key_algo == 1) {
            status = mMaxqManager.downloadKeyEx(keyType, keyNo, key_algorithm, dstKeyNo, 3, key, mkeyID, 0, new byte[8], 8, keyAttr, PinBlockLen);
        } else {
            status = mMaxqManager.downloadKey(keyType, keyNo, dstKeyNo, key, mkeyID, keyAttr, PinBlockLen);
        }
        logfile.printLog(TAG + "downloadKey:" + status);
        // Same device-side AES check as in Selderix_PCIWriteMKey: 16 zero bytes encrypted by the
        // newly stored key, then compared over checkValue.length bytes.
        if ((null != checkValue) && (checkValue.length > 0) && (key_algo == 2)) {
            logfile.printLog(TAG + "Generate AES key check value");
            byte[] checkValue2 = new byte[16];
            status = calcDes(keyType, keyNo, 16, new byte[16], checkValue2, 1, 7);
            if (status != 0) {
                return status;
            }
            logfile.printLog(TAG + "checkValue2(encrypt 0):" + Funs.bytesToHexString(checkValue2));
            if (Funs.comparabytes(checkValue, checkValue2, checkValue.length) != 0) {
                return -1024;
            }
        }

        return status;
    }

    /**
     * Runs one encrypt or decrypt on the device with the key at keyIndex of type pinBlock.
     * DES_MODE 1 encrypts and any other value decrypts. Algorithm must be 1, 2, 3, 7 or 8; any
     * other value returns -1 without reaching the device. Both accepted groups make identical
     * calls, so the split only limits which codes pass. dstDate must be large enough for the
     * device output.
     */
    public static int calcDes(final int pinBlock, final int keyIndex, int dataLen, byte[] src, byte[] dstDate, int DES_MODE, int Algorithm) {
        logfile.printLog(TAG + "calcDes: keyType=" + pinBlock+", key_no="+ keyIndex+", desMode="+DES_MODE+", Algorithm="+Algorithm);
        byte[] lpResOutLen = new byte[1];
        // A zero 8-byte IV with length 8 is passed for every algorithm, the 16-byte block codes
        // included. The output length written into lpResOutLen is never read.
        byte[] iv = new byte[8];
        int status;

        logfile.printLog(TAG + "calcDes start");
        if (Algorithm == 1 || Algorithm == 2 || Algorithm == 3) {
            if (DES_MODE == 1) {
                status = mMaxqManager.encryptData(pinBlock, keyIndex, Algorithm, iv, 8, 0, src, dataLen, dstDate, lpResOutLen);
            } else {
                status = mMaxqManager.decryptData(pinBlock, keyIndex, Algorithm, iv, 8, 0, src, dataLen, dstDate, lpResOutLen);
            }
        } else if (Algorithm == 7 || Algorithm == 8) {
            if (DES_MODE == 1) {
                status = mMaxqManager.encryptData(pinBlock, keyIndex, Algorithm, iv, 8, 0, src, dataLen, dstDate, lpResOutLen);
            } else {
                status = mMaxqManager.decryptData(pinBlock, keyIndex, Algorithm, iv, 8, 0, src, dataLen, dstDate, lpResOutLen);
            }
        } else {
            status = -1;
        }
        logfile.printLog(TAG + "calcDes:" + status);

        return status;
    }

    /**
     * Produces an 8-byte MAC chosen by mode. Mode 0 XORs all blocks and encrypts once. Modes 1 and
     * 17 use the device MAC on API 26 and above. Mode 16 is the two-pass scheme marked 银联标准. Mode
     * 2 only runs an encryption. Any other mode returns -2.
     */
    public static int calcMac(final int macBlock, final int blockMakeKeyIndex, int dataLen, byte[] dataArray, byte[] retDataArray, int mode) {
        logfile.printLog(TAG + "calcMac");

        byte[] temp = new byte[8];
        byte[] XOR = new byte[8];
        // data is a zero-padded copy of the input whose 8 spare bytes cover a partial last block.
        // For example, a 13-byte input gives times = 2, and bytes 13 to 15 read as zero.
        byte[] data = new byte[dataLen + 8];
        byte[] out2 = new byte[8];

        int retval;

        System.arraycopy(dataArray, 0x00, data, 0x00, dataLen);
        final int times = dataLen % 8 != 0 ? dataLen / 8 + 1 : dataLen / 8;

        // For two blocks A and B the result is E(A xor B), encrypted with Algorithm 1 under
        // blockMakeKeyIndex.
        if (mode == 0) {//软件算法
            Arrays.fill(XOR, (byte) 0);
            for (int i = 0; i < times; i++) {
                for (int j = 0; j < 8; j++) {
                    XOR[j] = (byte) (XOR[j] ^ data[i * 8 + j]);
                }
            }

            logfile.printLog(TAG + "calcMac XOR:" + Funs.bytesToHexString(XOR));
            retval = calcDes(macBlock, blockMakeKeyIndex, 8, XOR, out2, 1, 1);
            if (retval != 0) {
                return retval;
            }

            System.arraycopy(out2, 0, retDataArray, 0, 8);

            return 0;
        } else if ("1".equalsIgnoreCase(String.valueOf(mode))) {//硬件算法
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and above, the device computes the MAC with mode byte 0 over the
                // unpadded dataArray.
                retval = mMaxqManager.pciGetMac((byte) blockMakeKeyIndex, dataLen, dataArray, retDataArray, (byte) 0);
            } else {
                byte[] md = new byte[8];
                byte[] ed = new byte[8];
                Arrays.fill(md, (byte) 0);
                Arrays.fill(ed, (byte) 0);
                retval = 0;
                // Below API 26 a chained MAC is built: each block is XORed with the previous
                // ciphertext, starting from zeros, and then encrypted. With blocks A and B the
                // result is E(E(A) xor B).
                for (int i = 0; i < times; i++) {
                    System.arraycopy(ed, 0, md, 0, 8);
                    for (int j = 0; j < 8; j++) {
                        md[j] = (byte) (md[j] ^ data[i * 8 + j]);
                    }
                    logfile.printLog(TAG + "XOR:" + Funs.bytesToHexString(md));
                    retval = calcDes(macBlock, blockMakeKeyIndex, 8, md, ed, 1, 1);
                    logfile.printLog(TAG + "DES:" + Funs.bytesToHexString(ed));
                    if (retval != 0) {
                        return retval;
                    }
                }
                System.arraycopy(ed, 0, retDataArray, 0, 8);
            }
            logfile.printLog(TAG + "calculateMAC:" + retval);
            if (retval == 0) logfile.printLog(TAG + "calculateMAC result data:" + Funs.bytesToHexString(retDataArray));
            return retval;
        } else if ("17".equalsIgnoreCase(String.valueOf(mode))) {//硬件算法
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                retval = mMaxqManager.pciGetMac((byte) blockMakeKeyIndex, dataLen, dataArray, retDataArray, (byte) 1);
            } else {
                // The older path calls calculateMAC with fixed arguments 1 and 2 and a 2-byte
                // output that is discarded.
                retval = mMaxqManager.calculateMAC(macBlock, blockMakeKeyIndex, 1, 2, dataArray, dataLen, retDataArray, new byte[2]);
            }
            logfile.printLog(TAG + "calculateMAC:" + retval);
            if (retval == 0) logfile.printLog(TAG + "calculateMAC result data:" + Funs.bytesToHexString(retDataArray));
            return retval;
        } else if ("16".equalsIgnoreCase(String.valueOf(mode))) {//银联标准  软件算法
            Arrays.fill(XOR, (byte) 0);
            byte[] asc = new byte[16];
            for (int i = 0; i < times; i++) {
                for (int j = 0; j < 8; j++) {
                    XOR[j] = (byte) (XOR[j] ^ data[i * 8 + j]);
                }
            }
            logfile.printLog(TAG + "calcMac XOR 1:" + Funs.bytesToHexString(XOR));

            // The 8-byte fold is expanded by BcdToAsc into the 16-byte asc buffer. The first 8
            // bytes are encrypted, that result is XORed with the last 8 bytes of asc, and the XOR
            // is encrypted again.
            Funs.BcdToAsc(asc, XOR, XOR.length * 2);
            logfile.printLog(TAG + "calcMac BcdToAsc:" + Funs.bytesToHexString(asc));
            System.arraycopy(asc, 0, XOR, 0, 8);

            retval = calcDes(macBlock, blockMakeKeyIndex, XOR.length, XOR, temp, 1, 1);
            if (retval != 0) {
                return retval;
            }

            logfile.printLog(TAG + "calcMac BcdToAsc DES 1:" + Funs.bytesToHexString(temp));
            Arrays.fill(XOR, (byte) 0);
            System.arraycopy(temp, 0, XOR, 0, 8);

            for (int j = 0; j < 8; j++) {
                XOR[j] = (byte) (XOR[j] ^ asc[j + 8]);
            }
            logfile.printLog(TAG + "calcMac XOR 2:" + Funs.bytesToHexString(XOR));
            Arrays.fill(temp, (byte) 0);
            retval = calcDes(macBlock, blockMakeKeyIndex, XOR.length, XOR, temp, 1, 1);
            if (retval != 0) {
                return retval;
            }

            logfile.printLog(TAG + "calcMac BcdToAsc DES 2:" + Funs.bytesToHexString(temp));
            // This copies retDataArray.length bytes from the 8-byte temp, so retDataArray must be
            // at most 8 bytes long or arraycopy throws.
            System.arraycopy(temp, 0, retDataArray, 0, retDataArray.length);

            return 0;
        } else if ("2".equalsIgnoreCase(String.valueOf(mode))) {//真实密钥加解密
            // Returns only the encryption status; retDataArray is not written in this mode.
            return calcDes(macBlock, blockMakeKeyIndex, dataLen, dataArray, temp, 1, 1);
        } else {
            return -2;
        }
    }

    /**
     * Applies the same schemes with 16-byte blocks and Algorithm 7 for every calcDes call. Mode 7
     * asks the device for a MAC with mode byte 4, and modes 1 and 17 fall through to -2.
     */
    public static int calcMac_AES(int macBlock, int blockMakeKeyIndex, int dataLen, byte[] dataArray, byte[] retDataArray, int mode) {
        logfile.printLog(TAG + "calcMac_AES");

        byte[] temp = new byte[16];
        byte[] XOR = new byte[16];
        // Padding works as in calcMac, but 16 bytes wide: a 20-byte input gives times = 2, with
        // bytes 20 to 31 read as zero.
        byte[] data = new byte[dataLen + 16];
        byte[] out2 = new byte[16];

        int retval;

        System.arraycopy(dataArray, 0x00, data, 0x00, dataLen);

        final int times;
        if (dataLen % 16 != 0) {
            times = dataLen / 16 + 1;
        } else {
            times = dataLen / 16;
        }

        if (mode == 0) {//软件算法
            Arrays.fill(XOR, (byte) 0);
            for (int i = 0; i < times; i++) {//把握每16个字节
                for (int j = 0; j < 16; j++) {//异或16个字节的数据
                    XOR[j] = (byte) (XOR[j] ^ data[i * 16 + j]);
                }
            }
            logfile.printLog(TAG + "calcMac XOR:" + Funs.bytesToHexString(XOR));

            retval = calcDes(macBlock, blockMakeKeyIndex, 16, XOR, out2, 1, 7);
            if (retval != 0) {
                return retval;
            }

            // Only the first 8 of the 16 encrypted bytes are returned as the MAC.
            System.arraycopy(out2, 0, retDataArray, 0, 8);

            return 0;
        } else if ("16".equalsIgnoreCase(String.valueOf(mode))) {//银联标准

            Arrays.fill(XOR, (byte) 0);
            byte[] asc = new byte[32];
            for (int i = 0; i < times; i++) {
                for (int j = 0; j < 16; j++) {
                    XOR[j] = (byte) (XOR[j] ^ data[i * 16 + j]);
                }
            }
            logfile.printLog(TAG + "calcMac XOR 1:" + Funs.bytesToHexString(XOR));

            // The 16-byte fold expands to 32 bytes in asc. The first 16 bytes are encrypted, and
            // the result is XORed with bytes 16 to 31 before the second encryption.
            Funs.BcdToAsc(asc, XOR, 16 * 2);

            logfile.printLog(TAG + "calcMac BcdToAsc:" + Funs.bytesToHexString(asc));
            System.arraycopy(asc, 0, XOR, 0, 16);
            retval = calcDes(macBlock, blockMakeKeyIndex, XOR.length, XOR, temp, 1, 7);
            if (retval != 0) {
                return retval;
            }

            logfile.printLog(TAG + "calcMac BcdToAsc DES 1:" + Funs.bytesToHexString(temp));
            Arrays.fill(XOR, (byte) 0);
            System.arraycopy(temp, 0, XOR, 0, 16);
            logfile.printLog(TAG + "calcMac XOR 2:" + Funs.bytesToHexString(XOR));

            logfile.printLog(TAG + "calcMac XOR 3:" + Funs.bytesToHexString(asc));
            for (int j = 0; j < 16; j++) {
                XOR[j] = (byte) (XOR[j] ^ asc[j + 16]);
            }
            logfile.printLog(TAG + "calcMac XOR 2:" + Funs.bytesToHexString(XOR));
            Arrays.fill(temp, (byte) 0);
            retval = calcDes(macBlock, blockMakeKeyIndex, XOR.length, XOR, temp, 1, 7);
            logfile.printLog(TAG + "calcMac BcdToAsc DES 2:" + Funs.bytesToHexString(temp));
            if (retval != 0) {
                return retval;
            }
            // Copies retDataArray.length bytes from the 16-byte temp, so at most 16 bytes can be
            // returned here.
            System.arraycopy(temp, 0, retDataArray, 0, retDataArray.length);
            return 0;
        } else if ("2".equalsIgnoreCase(String.valueOf(mode))) {//真实密钥加解密
            return calcDes(macBlock, blockMakeKeyIndex, dataLen, dataArray, temp, 1, 7);
        } else if ("7".equalsIgnoreCase(String.valueOf(mode))) {//硬件算法
            retval = mMaxqManager.pciGetMac((byte) blockMakeKeyIndex, dataLen, dataArray, retDataArray, (byte) 4);
            logfile.printLog(TAG + "pciGetMac mode->0x04:" + retval);
            if (retval == 0) logfile.printLog(TAG + "pciGetMac result:" + Funs.bytesToHexString(retDataArray));
            return retval;
        } else {
            return -2;
        }
    }

    /**
     * Mirrors calcMac_AES step for step, but with Algorithm 3 in every calcDes call and no
     * device-MAC mode.
     */
    public static int calcMac_SM4(int macBlock, int blockMakeKeyIndex, int dataLen, byte[] dataArray, byte[] retDataArray, int mode) {
        logfile.printLog(TAG + "calcMac_SM4");

        byte[] temp = new byte[16];
        byte[] XOR = new byte[16];
        byte[] data = new byte[dataLen + 16];
        byte[] out2 = new byte[16];

        int retval;

        System.arraycopy(dataArray, 0x00, data, 0x00, dataLen);

        final int times;
        if (dataLen % 16 != 0) {
            times = dataLen / 16 + 1;
        } else {
            times = dataLen / 16;
        }

        if (mode == 0) {//软件算法
            Arrays.fill(XOR, (byte) 0);
            for (int i = 0; i < times; i++) {//把握每16个字节
                for (int j = 0; j < 16; j++) {//异或16个字节的数据
                    XOR[j] = (byte) (XOR[j] ^ data[i * 16 + j]);
                }
            }
            logfile.printLog(TAG + "calcMac XOR:" + Funs.bytesToHexString(XOR));

            retval = calcDes(macBlock, blockMakeKeyIndex, 16, XOR, out2, 1, 3);
            if (retval != 0) {
                return retval;
            }

            // As in the AES version, only 8 of the 16 output bytes form the MAC.
            System.arraycopy(out2, 0, retDataArray, 0, 8);

            return 0;
        } else if ("16".equalsIgnoreCase(String.valueOf(mode))) {//银联标准

            Arrays.fill(XOR, (byte) 0);
            byte[] asc = new byte[32];
            for (int i = 0; i < times; i++) {
                for (int j = 0; j < 16; j++) {
                    XOR[j] = (byte) (XOR[j] ^ data[i * 16 + j]);
                }
            }
            logfile.printLog(TAG + "calcMac XOR 1:" + Funs.bytesToHexString(XOR));

            Funs.BcdToAsc(asc, XOR, 16 * 2);

            logfile.printLog(TAG + "calcMac BcdToAsc:" + Funs.bytesToHexString(asc));
            System.arraycopy(asc, 0, XOR, 0, 16);
            retval = calcDes(macBlock, blockMakeKeyIndex, XOR.length, XOR, temp, 1, 3);
            if (retval != 0) {
                return retval;
            }

            logfile.printLog(TAG + "calcMac BcdToAsc DES 1:" + Funs.bytesToHexString(temp));
            Arrays.fill(XOR, (byte) 0);
            System.arraycopy(temp, 0, XOR, 0, 16);
            logfile.printLog(TAG + "calcMac XOR 2:" + Funs.bytesToHexString(XOR));

            logfile.printLog(TAG + "calcMac XOR 3:" + Funs.bytesToHexString(asc));
            for (int j = 0; j < 16; j++) {
                XOR[j] = (byte) (XOR[j] ^ asc[j + 16]);
            }
            logfile.printLog(TAG + "calcMac XOR 4:" + Funs.bytesToHexString(XOR));
            Arrays.fill(temp, (byte) 0);
            retval = calcDes(macBlock, blockMakeKeyIndex, XOR.length, XOR, temp, 1, 3);
            logfile.printLog(TAG + "calcMac BcdToAsc DES 2:" + Funs.bytesToHexString(temp));
            if (retval != 0) {
                return retval;
            }
            // retDataArray may be up to 16 bytes long, matching temp.
            System.arraycopy(temp, 0, retDataArray, 0, retDataArray.length);
            return 0;
        } else if ("2".equalsIgnoreCase(String.valueOf(mode))) {//真实密钥加解密
            return calcDes(macBlock, blockMakeKeyIndex, dataLen, dataArray, temp, 1, 3);
        } else {
            return -2;
        }
    }

    /**
     * 打印bundle中的数据
     * @param title 标题
     * @param bundle bundle
     */
    public static void getBundleStringLogOut(String title,Bundle bundle) {
        // A null bundle logs nothing; otherwise every entry is gathered into one map and logged on
        // a single line.
        if (bundle == null) return;
        try {
            Set<String> bundleSet = bundle.keySet();
            //动态数据脱敏
            Map map = new HashMap();
            for (String key : bundleSet) {
                try {
                    // Key names are compared after toUpperCase, so "pan" or "Card_No" also match;
                    // their values are logged only after passing through logfile.getPan.
                    if (TextUtils.equals("PAN", key.toUpperCase()) || TextUtils.equals("CARD_NO", key.toUpperCase()) || TextUtils.equals("CARDNO", key.toUpperCase())) {
                        map.put(key, logfile.getPan(bundle.get(key).toString()));
                    } else if (TextUtils.equals("TRACK2", key.toUpperCase()) || TextUtils.equals("EXPIRED_DATE", key.toUpperCase())) {
                        // Track 2 and expiry values are replaced by empty strings rather than
                        // dropped, so the key still appears in the log.
                        map.put(key, "");
                    } else {
                        map.put(key, bundle.get(key));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            logfile.printLog(title + ":" + map.toString());
        } catch (Exception e) {
            // A failure outside the per-key loop logs just the exception message under the title.
            logfile.printLog(title + ":" + e.getMessage());
        }
    }
}
