package com.quaritra.tvsepay.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the ids the app sends to its server (user ids, passwords, merchant and outlet ids):
 * AES/CBC/PKCS5Padding with this project's own key and IV, the cipher text as Base64 without line
 * breaks (callers URL-encode it). The stand-in server (stubs/server, stubserver.Crypto) decrypts
 * with the same three constants.
 */
public class AESEncryptionUtil {
    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final String KEY = "TvsePayStandInK1";
    public static final String IV = "TvsePayStandInV1";

    private AESEncryptionUtil() {
    }

    public static String encrypt(String plainText) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES unavailable", e);
        }
    }
}
