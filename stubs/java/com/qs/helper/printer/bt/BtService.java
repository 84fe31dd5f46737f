/*
 * Stand-in for the qs Bluetooth printer helper's Bluetooth printer (com.qs.helper.printer.bt), which no
 * registry serves. No printer is attached here: connecting fails and the state stays STATE_NONE.
 */
package com.qs.helper.printer.bt;

import android.content.Context;

import com.qs.helper.printer.PrinterClass;

public class BtService implements PrinterClass {

    public BtService(Context context) {
    }

    @Override
    public boolean connect(String address) {
        return false;
    }

    @Override
    public void disconnect() {
    }

    @Override
    public int getState() {
        return STATE_NONE;
    }

    @Override
    public boolean write(byte[] data) {
        return false;
    }

    @Override
    public boolean printText(String text) {
        return false;
    }
}
