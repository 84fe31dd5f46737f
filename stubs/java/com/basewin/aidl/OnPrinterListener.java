/*
 * Stand-in for the basewin SDK's print listener (com.basewin.aidl.OnPrinterListener), which no
 * registry serves. Only the members the app implements.
 */
package com.basewin.aidl;

public interface OnPrinterListener {
    void onStart();

    void onFinish();

    void onError(int code, String message);
}
