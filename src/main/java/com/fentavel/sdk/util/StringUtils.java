package com.fentavel.sdk.util;

import java.nio.charset.StandardCharsets;

/**
 * Hex and byte conversions.
 */
public class StringUtils {

    /** The bytes up to the first 0 byte (or all of them) as text. */
    public static String byteToString(byte[] data) {
        int len = 0;
        while (len < data.length && data[len] != 0) {
            len++;
        }
        return new String(data, 0, len, StandardCharsets.ISO_8859_1);
    }

    /** Lower-case hex, two digits per byte. */
    public static String convertBytesToHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(Character.forDigit(b >> 4 & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    /** Hex digits (either case, spaces ignored) as bytes. */
    public static byte[] convertHexToBytes(String hex) {
        String s = hex.replace(" ", "");
        byte[] data = new byte[s.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }

    /** The low 16 bits of value, big-endian, in 2 bytes. */
    public static byte[] intToBytes2Byte(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }
}
