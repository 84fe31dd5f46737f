/*
 * Stand-in for the Selderix SDK's printer provider (com.selderix.sdk.print.PrinterProviderImpl), whose
 * source is not in the tree and which no registry serves. Only the members the app calls. No Selderix
 * printer is attached here: getStatus() answers 0xf2, the hardware-error status (not 0), so the app moves on
 * to the next printer, and the print calls do nothing.
 */
package com.selderix.sdk.print;

import android.content.Context;
import android.os.Bundle;

public class PrinterProviderImpl {
    private static final int ABSENT = 0xf2;
    private static PrinterProviderImpl instance;

    public static synchronized PrinterProviderImpl getInstance(Context context) {
        if (instance == null) {
            instance = new PrinterProviderImpl();
        }
        return instance;
    }

    public int initPrint() {
        return ABSENT;
    }

    public int getStatus() {
        return ABSENT;
    }

    public void setGray(int gray) {
    }

    public void addText(Bundle format, String text) {
    }

    public void addImage(Bundle format, byte[] image) {
    }

    public void feedLine(int lines) {
    }

    public int startPrint() {
        return ABSENT;
    }

    public void close() {
    }
}
