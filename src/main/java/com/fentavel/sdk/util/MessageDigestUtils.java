package com.fentavel.sdk.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Key block encryption.
 */
public class MessageDigestUtils {

    /**
     * Triple DES (ECB, no padding) of data under key; a 16-byte key is used as K1 K2 K1. Null when
     * the data or key has a wrong length.
     */
    public static byte[] encodeTripleDES(byte[] data, byte[] key) {
        try {
            byte[] k = new byte[24];
            System.arraycopy(key, 0, k, 0, 16);
            System.arraycopy(key, key.length >= 24 ? 16 : 0, k, 16, 8);
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DESede"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
