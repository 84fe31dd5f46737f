/*
 * Wraps the native SLE4428 calls behind one shared instance. Each operation forwards to the
 * SmartPosJni object stored by the first getInstance call, passes the fixed slot 0, and returns
 * the native result code unchanged. Only changeKey checks its argument before the native call, and
 * parseErrorCount decodes a counter byte without touching the card.
 */
package com.fentavel.sdk.card;

import com.fentavel.base.SmartPosJni;

/**
 * SLE4428 card read and write operation
 */
public class SLE4428Card {

    public static SmartPosJni smartPosJni;
    public final byte slot = 0;
    public static SLE4428Card instance;

    /**
     * Only the jni passed on the first call is stored; later calls return the existing instance
     * and ignore their argument.
     */
    public static SLE4428Card getInstance(SmartPosJni jni) {
        if (instance == null) {
            synchronized (SLE4428Card.class) {
                if (instance == null) {
                    smartPosJni = jni;
                    instance = new SLE4428Card();
                }
            }
        }
        return instance;
    }

    public int init() {
        return smartPosJni.sdkSle4428Init(this.slot);
    }

    public int verifyKey(byte[] key) {
        return smartPosJni.sdkSle4428VerifyKey(this.slot, key);
    }

    public int changeKey(byte[] key) {
        // A null key or any length other than 2 throws before the card is touched.
        if (key == null || key.length != 2) {
            throw new RuntimeException("Illegal key, must be 2 bytes long");
        }
        return smartPosJni.sdkSle4428ChangeKey(this.slot, key);
    }

    public int writeData(int offset, int length, byte[] inBuffer) {
        return smartPosJni.sdkSle4428WriteData(this.slot, offset, length, inBuffer);
    }

    public int readData(int offset, int length, byte[] outBuffer) {
        return smartPosJni.sdkSle4428ReadData(this.slot, offset, length, outBuffer);
    }

    public int writeProtectedData(int offset, int length, byte[] inBuffer) {
        return smartPosJni.sdkSle4428WriteDataWithPerso(this.slot, offset, length, inBuffer);
    }

    public int readProtectedData(int offset, int length, byte[] outBuffer) {
        return smartPosJni.sdkSle4428ReadPerso(this.slot, offset, length, outBuffer);
    }

    public int readErrCountAndKey(byte[] outBuffer) {
        return smartPosJni.sdkSle4428ReadErrCounterAndKey(this.slot, outBuffer);
    }

    /**
     * Counts consecutive set bits from the most significant bit down and stops at the first clear
     * bit, e.g. 0xE0 gives 3, 0x7F gives 0 and 0xFF gives 8.
     */
    public int parseErrorCount(byte errorCounter) {
        int counter = 0;
        byte errCount = errorCounter;
        for (int bitPos = 0; bitPos < 8; bitPos++) {
            if ((errCount >> (7 - bitPos) & 1) != 0) {
                counter++;
            } else {
                break;
            }
        }
        return counter;
    }
}
