/*
 * DES and two-key triple-DES helpers for the pin pad: single-block ECB primitives, CBC chaining
 * built on them, a CMAC-style MAC, and hex/string utilities. des_Ecrypt and des_Decrypt each build
 * a fresh DES cipher per 8-byte call. ThreeDes_crypt16 and ThreeDes_Decrypt16 compose those into
 * encrypt-decrypt-encrypt with the key halves K1,K2,K1. cbc_crypt and cbc_decrypt pick single DES
 * for an 8-byte key and the triple-DES path for any other length. des3_cmac derives two subkeys
 * through gen_subkey, left_shift and block_xor_triple, then chains triple-DES over the data. The
 * classes share no mutable state besides the two static settings.
 */
package com.selderix.sdk.pinpad.utils;

import android.util.Log;

import com.selderix.i9000s.api.emv.Funs;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class _3DES {
    /**
     * ECB without padding, so every input to des_Ecrypt and des_Decrypt must be a multiple of 8
     * bytes or doFinal fails.
     */
    static String DES = "DES/ECB/NoPadding";
    static int DES_BLOCKSIZE = 8;

    /**
     * 3des采用CBC模式加密
     *
     * @param ivData 初始化向量
     * @param key    密钥
     * @return 加密后的数据
     */
    public static byte[] cbc_crypt(byte[] ivData, byte[] key,
                                   byte[] sourceData) {
        // Only whole 8-byte blocks are encrypted: a 20-byte input gives nCount 2, and bytes 16..19
        // of the result stay zero.
        int nCount = 0;
        int byCount = 0;
        byte[] Xdata = new byte[8];
        byte[] resultData = new byte[sourceData.length];
        nCount = sourceData.length / 8;
        // The chaining value starts as zeros overwritten by the IV, so an IV shorter than 8 bytes
        // is zero-extended; a longer one makes arraycopy throw, which returns null.
        Arrays.fill(Xdata, (byte) 0);
        try {
            // 将ivData byte[]中的数据复制到Xdata中
            System.arraycopy(ivData, 0, Xdata, 0, ivData.length);

            for (byCount = 0; byCount < nCount; byCount++) {
                for (int j = 0; j < 8; j++) {
                    // CBC step: the plaintext block is XORed into the previous ciphertext (or the
                    // IV for the first block) before encryption.
                    Xdata[j] = (byte) (Xdata[j] ^ sourceData[byCount * 8 + j]);
                }

                // An 8-byte key selects single DES; any other length goes through
                // ThreeDes_crypt16, which needs at least 16 bytes.
                if (key.length == 8) {
                    Xdata = des_Ecrypt(key, Xdata);
                } else {
                    Xdata = ThreeDes_crypt16(key, Xdata);

                }
                // The encrypted block is both the output and the chaining value for the next
                // block, since Xdata is carried into the next iteration.
                System.arraycopy(Xdata, 0, resultData, byCount * 8,
                        Xdata.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null from a block cipher call surfaces here as an exception, so any failure in any
            // block yields null rather than partial output.
            return null;
        }

        return resultData;
    }

    /**
     * 3des采用CBC模式解密
     *
     * @param key        密钥
     * @param sourceData 原文
     * @return 解密后的数据
     */
    public static byte[] cbc_decrypt(byte[] ivData, byte[] key,
                                     byte[] sourceData) {
        int nCount = 0;
        int byCount = 0;
        byte[] Xdata = new byte[8];
        byte[] resultData = new byte[sourceData.length];
        nCount = sourceData.length / 8;
        Arrays.fill(Xdata, (byte) 0);
        // Blocks are walked from last to first; this order is harmless because each plaintext
        // block depends only on its own ciphertext and the one before it.
        for (byCount = nCount - 1; byCount >= 0; byCount--) {

            try {

                if (key.length == 8) {

                    System.arraycopy(sourceData, byCount * 8, Xdata, 0,
                            Xdata.length);
                    Xdata = des_Decrypt(key, Xdata);

                    if (byCount != 0) {
                        System.arraycopy(sourceData, byCount * 8, Xdata, 0,
                                Xdata.length);
                        Xdata = des_Decrypt(key, Xdata);

                        for (int j = 0; j < 8; j++) {
                            // Undo the CBC chaining by XORing with the preceding ciphertext block
                            // taken straight from sourceData.
                            Xdata[j] = (byte) (Xdata[j] ^ sourceData[(byCount - 1)
                                    * 8 + j]);
                        }
                        System.arraycopy(Xdata, 0, resultData, byCount * 8,
                                Xdata.length);
                    } else if (byCount == 0) {

                        System.arraycopy(sourceData, byCount * 8, Xdata, 0,
                                Xdata.length);

                        Xdata = des_Decrypt(key, Xdata);

                        for (int j = 0; j < 8; j++) {
                            // The first block is unchained with the IV, which must hold at least 8
                            // bytes or the index throws and the method returns null.
                            Xdata[j] = (byte) (Xdata[j] ^ ivData[j]);
                        }
                        System.arraycopy(Xdata, 0, resultData, byCount * 8,
                                Xdata.length);
                    }

                } else {
                    System.arraycopy(sourceData, byCount * 8, Xdata, 0,
                            Xdata.length);

                    // Keys other than 8 bytes are decrypted with two-key triple DES, then
                    // unchained the same way as the single-DES branch.
                    Xdata = ThreeDes_Decrypt16(key, Xdata);

                    if (byCount != 0) {
                        for (int j = 0; j < 8; j++) {
                            Xdata[j] = (byte) (Xdata[j] ^ sourceData[(byCount - 1)
                                    * 8 + j]);
                        }
                        System.arraycopy(Xdata, 0, resultData, byCount * 8,
                                Xdata.length);
                    } else if (byCount == 0) {
                        for (int j = 0; j < 8; j++) {
                            Xdata[j] = (byte) (Xdata[j] ^ ivData[j]);
                        }
                        System.arraycopy(Xdata, 0, resultData, byCount * 8,
                                Xdata.length);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return resultData;
    }

    /**
     * 初始化DES并加密数据
     *
     * @param key        密钥
     * @param sourceData 原文
     * @return 加密后的数据
     */
    public static byte[] des_Ecrypt(byte[] key, byte[] sourceData) {
        byte[] resultData = null;
        try {
            // DESKeySpec uses the first 8 bytes of key and throws if fewer exist; the exception is
            // caught and null is returned.
            DESKeySpec desKey = new DESKeySpec(key);
            SecretKeyFactory keyFactory = SecretKeyFactory
                    .getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKey);
            Cipher cipher = Cipher.getInstance(DES);
            cipher.init(Cipher.ENCRYPT_MODE, securekey);

            resultData = cipher.doFinal(sourceData);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return resultData;
    }

    /**
     * 初始化DES并解密数据
     *
     * @param key        密钥
     * @param sourceData 原文
     * @return 解密后的数据
     */
    public static byte[] des_Decrypt(byte[] key, byte[] sourceData) {
        byte[] resultData = null;
        try {
            DESKeySpec desKey = new DESKeySpec(key);
            SecretKeyFactory keyFactory = SecretKeyFactory
                    .getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKey);
            Cipher cipher = Cipher.getInstance(DES);
            cipher.init(Cipher.DECRYPT_MODE, securekey);

            // Same setup as des_Ecrypt but in decrypt mode; a non-multiple-of-8 input also ends in
            // null.
            resultData = cipher.doFinal(sourceData);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return resultData;
    }

    /**
     * 对16的密钥进行3des加密
     *
     * @param key        密钥
     * @param sourceData 原文
     * @return 加密后的数据
     */
    public static byte[] ThreeDes_crypt16(byte[] key, byte[] sourceData) {

        int byCount = 0;
        int nLen = 0;
        int nI64 = 0;
        int nSrcLen = sourceData.length;

        // An empty input returns an empty array without touching the key.
        if (nSrcLen == 0) {
            byte[] result = new byte[sourceData.length];
            return result;// 若是原文为空，直接返回没原文

        } else if (nSrcLen < 0) {
            nLen = 8;
        } else {
            nLen = nSrcLen;
        }
        // The block count rounds up: a 10-byte input gives nI64 2, so it is zero-padded to 16
        // bytes and 16 bytes come back.
        nI64 = nLen / 8;
        if ((nLen % 8) != 0) {
            nI64++;
        }

        // K1 is key bytes 0..7 and K2 bytes 8..15; a key under 16 bytes makes arraycopy throw, and
        // nothing here catches it.
        byte[] k1 = new byte[key.length / 2];
        byte[] k2 = new byte[key.length / 2];
        System.arraycopy(key, 0, k1, 0, 8);// 将key中的前8位，复制到k1中
        System.arraycopy(key, 8, k2, 0, 8);

        byte[] Xdata = new byte[nI64 * 8];// 按8字节补齐后的原文
        byte[] Tdata = new byte[8];
        byte[] resultData = new byte[nI64 * 8];// nI64比如为1，则resultData长度为8

        System.arraycopy(sourceData, 0, Xdata, 0, sourceData.length);

        // 长度为8的循环
        for (byCount = 0; byCount < nI64; byCount++) {
            System.arraycopy(Xdata, byCount * 8, Tdata, 0, 8);

            // Encrypt with K1, decrypt with K2, encrypt with K1 again; with K1 equal to K2 this
            // reduces to single DES under K1.
            Tdata = des_Ecrypt(k1, Tdata);

            Tdata = des_Decrypt(k2, Tdata);

            Tdata = des_Ecrypt(k1, Tdata);

            System.arraycopy(Tdata, 0, resultData, byCount * 8, 8);

        }
        byte[] finalresult = new byte[nI64 * 8];
        System.arraycopy(resultData, 0, finalresult, 0, finalresult.length);
        return finalresult;
    }

    /**
     * 对16的密钥进行3des解密
     *
     * @param key        密钥
     * @param sourceData 原文
     * @return 解密后的数据
     */
    public static byte[] ThreeDes_Decrypt16(byte[] key, byte[] sourceData) {
        int byCount = 0;
        int nLen = 0;
        int nI64 = 0;
        int nSrcLen = sourceData.length;
        if (nSrcLen == 0) {
            byte[] result = new byte[sourceData.length];
            return result;
        } else if (nSrcLen < 0) {
            nLen = 8;
        } else {
            nLen = nSrcLen;
        }
        nI64 = nLen / 8;
        if ((nLen % 8) != 0) {
            nI64++;
        }

        byte[] k1 = new byte[key.length / 2];
        byte[] k2 = new byte[key.length / 2];
        System.arraycopy(key, 0, k1, 0, 8);
        System.arraycopy(key, 8, k2, 0, 8);

        byte[] Xdata = new byte[nI64 * 8];
        byte[] Tdata = new byte[8];
        byte[] resultData = new byte[nI64 * 8];

        System.arraycopy(sourceData, 0, Xdata, 0, sourceData.length);

        // 长度为8的循环
        for (byCount = 0; byCount < nI64; byCount++) {
            System.arraycopy(Xdata, byCount * 8, Tdata, 0, 8);

            // Inverse of ThreeDes_crypt16: decrypt K1, encrypt K2, decrypt K1, on the same
            // zero-padded 8-byte blocks.
            Tdata = des_Decrypt(k1, Tdata);
            Tdata = des_Ecrypt(k2, Tdata);
            Tdata = des_Decrypt(k1, Tdata);

            System.arraycopy(Tdata, 0, resultData, byCount * 8, 8);

        }
        byte[] finalresult = new byte[nI64 * 8];
        System.arraycopy(resultData, 0, finalresult, 0, finalresult.length);
        return finalresult;
    }

    /**
     * 把字节数组转换成16进制字符串
     *
     * @param bArray
     * @return
     */
    public static String byte2hex(byte[] bArray) {
        StringBuffer sb = new StringBuffer();
        String tmp = "";
        // Each byte is masked to 0..255 and printed as two lowercase hex digits, e.g. 0x0A gives
        // "0a" and -1 gives "ff".
        for (int n = 0; n < bArray.length; n++) {
            // 整数转成十六进制表示
            tmp = (java.lang.Integer.toHexString(bArray[n] & 0XFF));
            for (int x = tmp.length(); x < 2; x++) {
                sb.append("0");
            }
            sb.append(tmp);
        }
        return sb.toString();
    }

    /**
     * 字符串转byte[]
     *
     * @param hexString
     * @return
     */
    public static byte[] hexToBytes(String hexString) {
        if (hexString == null)
            return null;
        // Null and strings shorter than two characters give null.
        if (hexString.length() < 2)
            return null;
        // An odd length drops the last character: "ABC" yields the single byte 0xAB; a non-hex
        // pair makes parseInt throw NumberFormatException, which is not caught.
        byte[] byteMpos = new byte[hexString.length() / 2];
        for (int i = 0; i < byteMpos.length; i++) {// 遍历数组

            String subStr = hexString.substring(i * 2, i * 2 + 2);

            int subInt = Integer.parseInt(subStr, 16);

            byteMpos[i] = (byte) subInt;
        }
        return byteMpos;
    }

    public String[] retData(String str) {// 16进制字符串按16位截取成多段

        // Splits into 16-character chunks, rounding the count up; an empty string gives a
        // zero-length array.
        int n = str.length() % 16;

        if (str.length() % 16 == 0) {

            n = str.length() / 16;
        } else {

            n = str.length() / 16 + 1;

        }

        // A one-chunk input still gets a two-slot array: "1234" yields "1234000000000000" and a
        // null second slot, while an exact 16-character input yields itself plus an all-"0" chunk
        // because the emptied remainder is padded on the next pass.
        if (n == 1) {

            n = 2;
        }
        String[] ngStrings = new String[n];

        for (int i = 0; i < ngStrings.length; i++) {

            // A remainder under 16 characters is right-padded with "0" and ends the loop, so any
            // later slots stay null.
            if (str.length() < 16) {
                ngStrings[i] = moveRigZero(str, 16, "0");
                break;
            } else {
                ngStrings[i] = str.substring(0, 16);// 截取前16位

                str = str.substring(16);// 截取16位之后的数字
            }
        }

        return ngStrings;
    }


    public String moveRigZero(String str, int tag, String repl) {

        // Appends repl until the length reaches tag; a repl longer than one character can
        // overshoot tag.
        if (str.length() < tag) {

            while (str.length() < tag) {
                str = str + repl;// 加零

            }
        }

        return str;
    }

    /************************************************************
     封装一个完成的3DES-MAC算法
     ************************************************************/

    // Add padding method.

    public static void add_padding(byte[] output, int startpos)

    {

        // Writes the 0x80 marker at startpos and zeros up to the block end, e.g. startpos 4 gives
        // bytes 4..7 = 80 00 00 00; startpos must be below 8.
        for (int i = startpos; i < DES_BLOCKSIZE; i++)

        {

            output[i] = (byte) 0x00;

        }

        output[startpos] = (byte) 0x80;

    }

    // Xor with 3 variables.

    public static void block_xor_triple(byte[] a, byte[] b, byte[] out)

    {

        // Byte-wise XOR of one 8-byte block; out may be the same array as a, which is how
        // des3_cmac uses it.
        for (int i = 0; i < DES_BLOCKSIZE; i++)

        {

            out[i] = (byte) (a[i] ^ b[i]);

        }

    }

    // Shift the whole block left by one bit

    public static void left_shift(byte[] output, byte[] in)

    {

        int i;

        byte tmp = 0;

        byte msb = 0;

        // Works from the last byte to the first, carrying each byte's top bit into the low bit of
        // the byte before it; the bit leaving byte 0 is dropped.
        for (i = DES_BLOCKSIZE - 1; i >= 0; i--)

        {

            tmp = (byte) (in[i] << 1);

            tmp |= msb;

            output[i] = tmp;

            // The carry is read from in[i] after output[i] is written, so output and in must be
            // different arrays.
            msb = (byte) ((in[i] >> 7) & 0x01);

        }

    }

    // Generate K1 and K2

    // 这个函数产生K1,K2

    public static void gen_subkey(byte[] deskey, byte[] k1, byte[] k2)

    {

        byte[] tmp1 = new byte[DES_BLOCKSIZE];

        byte[] tmp2 = new byte[DES_BLOCKSIZE];

        Arrays.fill(tmp1, (byte) 0);

        Arrays.fill(tmp2, (byte) 0);

        Arrays.fill(k1, (byte) 0);

        Arrays.fill(k2, (byte) 0);

        // CMAC-style subkey derivation: L is the triple-DES encryption of a zero block under
        // deskey, copied into tmp2 through Funs.memcpy.
        Funs.memcpy(tmp2, ThreeDes_crypt16(deskey, tmp1), DES_BLOCKSIZE);// DES_BLOCKSIZE长度为8
        left_shift(k1, tmp2);
        // K1 is L shifted left one bit, with 0x1b XORed into the last byte when L's top bit was
        // set, the reduction constant for 64-bit blocks.
        if ((tmp2[0] & (byte) 0x80) != (byte) 0)// 这个是判断第一个字节的最高位是否为1，如果为1则需要左移并异或一个常数

        {

            k1[DES_BLOCKSIZE - 1] ^= (byte) 0x1b;

        }

        // second K

        left_shift(k2, k1);

        // K2 is derived from K1 by the same shift-and-conditional-XOR step.
        if ((k1[0] & (byte) 0x80) != (byte) 0)

        {

            k2[DES_BLOCKSIZE - 1] ^= (byte) 0x1b;

        }

    }

    public static byte[] des3_cmac(byte[] data, int maclen, byte[] deskey)

    {

        byte[] k1 = new byte[DES_BLOCKSIZE];

        byte[] k2 = new byte[DES_BLOCKSIZE];

        byte[] Xi = new byte[DES_BLOCKSIZE];

        byte[] Yi = new byte[DES_BLOCKSIZE];

        byte[] M = new byte[DES_BLOCKSIZE];

        byte[] Mi = new byte[DES_BLOCKSIZE];

        int n = 0;

        Arrays.fill(k1, (byte) 0);

        Arrays.fill(k2, (byte) 0);

        Arrays.fill(Xi, (byte) 0);

        Arrays.fill(Yi, (byte) 0);

        Arrays.fill(M, (byte) 0);

        gen_subkey(deskey, k1, k2);

        // maclen is the number of data bytes MACed; with maclen 0 the loop never runs and eight
        // zero bytes are returned.
        for (n = 0; n < maclen; n += DES_BLOCKSIZE)

        {

            // For maclen 20 the blocks start at 0, 8 and 16, and only the last one is partial, so
            // just 4 bytes are copied into M.
            if (n + DES_BLOCKSIZE > maclen)

            {

                System.arraycopy(data, n, M, 0, DES_BLOCKSIZE
                        - (n + DES_BLOCKSIZE - maclen));

            }

            else

            {

                System.arraycopy(data, n, M, 0, DES_BLOCKSIZE);

            }

            if (n + DES_BLOCKSIZE > maclen) {

                // The partial final block gets the 0x80 marker right after its data, at index
                // maclen - n, which is 1..7 here.
                add_padding(M, maclen - n);

            }

            block_xor_triple(M, Xi, Yi);

            // A final full block is masked with K1 and a padded final block with K2; earlier
            // blocks get neither, e.g. maclen 16 applies K1 at n 8.
            if (n + DES_BLOCKSIZE == maclen)

            {

                block_xor_triple(Yi, k1, Yi);

            }

            else if (n + DES_BLOCKSIZE > maclen) {

                block_xor_triple(Yi, k2, Yi);

            }

            // Each masked block is triple-DES encrypted and becomes the chaining value Xi for the
            // next block.
            Yi = _3DES.ThreeDes_crypt16(deskey, Yi);

            Funs.memcpy(Xi, Yi, DES_BLOCKSIZE);

            // M is cleared so a later partial copy starts from zeros.
            Arrays.fill(M, (byte) 0);

        }

        // The MAC is the full 8-byte final chaining value and is also written to the error log
        // under the tag "applog".
        Funs.memcpy(Mi, Xi, DES_BLOCKSIZE);

        Log.e("applog", "mac_value=" + Funs.bytesToHexString(Mi));

        return Mi;

    }

}
