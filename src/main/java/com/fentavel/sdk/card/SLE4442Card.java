/*
 * Wraps the native SLE4442 calls behind one shared instance whose SmartPosJni is fixed by the
 * first getInstance call. Every method passes slot 0 and returns the native result code. Key
 * operations reject keys that are not exactly 3 bytes, while addresses and lengths are passed as
 * single bytes.
 */
package com.fentavel.sdk.card;

import com.fentavel.base.SmartPosJni;

/**
 * SLE4442 card read and write operation
 */
public class SLE4442Card {

    public static SmartPosJni smartPosJni;
    public final byte slot = 0;
    public static SLE4442Card instance;

    public static SLE4442Card getInstance(SmartPosJni jni) {
        if (instance == null) {
            synchronized (SLE4442Card.class) {
                if (instance == null) {
                    smartPosJni = jni;
                    instance = new SLE4442Card();
                }
            }
        }
        return instance;
    }

    public int init() {
        return smartPosJni.sdkSle4442Init(this.slot);
    }

    public int verifyKey(byte[] key) {
        // A null key or any length other than 3 throws a RuntimeException, so no native verify is
        // attempted.
        if (key == null || key.length != 3) {
            throw new RuntimeException("Illegal key, must be 3 bytes long");
        }
        return smartPosJni.sdkSle4442VerifyKey(this.slot, key);
    }

    public int changeKey(byte[] key) {
        if (key == null || key.length != 3) {
            throw new RuntimeException("Illegal key, must be 3 bytes long");
        }
        return smartPosJni.sdkSle4442ChangeKey(this.slot, key);
    }

    public int writeData(byte startAddr, byte length, byte[] inBuf) {
        return smartPosJni.sdkSle4442WriteData(this.slot, startAddr, length, inBuf);
    }

    public int readData(byte startAddr, byte length, byte[] outBuf) {
        return smartPosJni.sdkSle4442ReadData(this.slot, startAddr, length, outBuf);
    }

    public int writeProtectedData(byte startAddr, byte length, byte[] inBuf) {
        return smartPosJni.sdkSle4442WritePerso(this.slot, startAddr, length, inBuf);
    }

    /**
     * Unlike the data reads, this takes no address or length; the native call decides how much of
     * outBuf it fills.
     */
    public int readProtectedData(byte[] outBuf) {
        return smartPosJni.sdkSle4442ReadPerso(this.slot, outBuf);
    }

    public int readErrCountAndKey(byte[] outBuf) {
        return smartPosJni.sdkSle4442ReadErrCounterAndKey(this.slot, outBuf);
    }

}
