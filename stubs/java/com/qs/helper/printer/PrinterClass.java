/*
 * Stand-in for the qs Bluetooth printer helper's printer interface (com.qs.helper.printer), which no
 * registry serves. Only the members the app calls.
 */
package com.qs.helper.printer;

public interface PrinterClass {
    int STATE_NONE = 0;
    int STATE_CONNECTED = 3;

    boolean connect(String address);

    void disconnect();

    int getState();

    boolean write(byte[] data);

    boolean printText(String text);
}
