/*
 * Stand-in for the qs Bluetooth printer helper's PrintService (com.qs.helper.printer), which no registry
 * serves. Only the member the app uses: the connected printer, null while none is connected.
 */
package com.qs.helper.printer;

public class PrintService {
    public static PrinterClass pl;
}
