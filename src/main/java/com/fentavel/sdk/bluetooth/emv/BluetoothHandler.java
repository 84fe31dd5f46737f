package com.fentavel.sdk.bluetooth.emv;

import com.fentavel.base.SmartPosJni;

/**
 * Bluetooth terminal payment calls.
 */
public class BluetoothHandler {
    public static SmartPosJni jni;
    public static BluetoothHandler instance;

    public static BluetoothHandler getInstance(SmartPosJni smartPosJni) {
        jni = smartPosJni;
        if (instance == null) {
            synchronized (BluetoothHandler.class) {
                if (instance == null) {
                    instance = new BluetoothHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the card of a one-key payment into out; in receives the card type.
     *
     * @return 0 success
     */
    public int blePayGetCardInfo(byte[] out, byte[] in) {
        return jni.sdkBlePayGetCardInfo(out, in);
    }
}
