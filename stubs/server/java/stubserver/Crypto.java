/*
 * Part of the stand-in merchant server (see StubServer): decrypts the ids the app sends, the
 * mirror of the app's com.quaritra.tvsepay.util.AESEncryptionUtil (same transformation, key and
 * IV: keep the three constants equal to the app's). The project's own key, not the product's.
 */
package stubserver;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

public final class Crypto {
    static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    static final String KEY = "TvsePayStandInK1";
    static final String IV = "TvsePayStandInV1";

    private Crypto() {
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    /** The plain text of an encrypted id (Base64 cipher text, already URL-decoded). */
    public static String decrypt(String base64) {
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(base64.trim()));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalArgumentException("not an encrypted value: " + base64, e);
        }
    }

    /** The plain text when the value is encrypted, else the value itself (ids some screens send plain). */
    public static String decryptOrPlain(String value) {
        if (value == null) return null;
        try {
            return decrypt(value);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    /**
     * An id as the app sent it, in plain text: the app URL-encodes its cipher text inside JSON bodies
     * too (query values arrive decoded; Base64 holds no '%'), and some screens send ids plain.
     */
    public static String plainId(String sent) {
        if (sent != null && sent.contains("%")) sent = URLDecoder.decode(sent, StandardCharsets.UTF_8);
        return decryptOrPlain(sent);
    }

    /** Encrypts like the app does (tests build requests with it). */
    public static String encrypt(String plain) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
