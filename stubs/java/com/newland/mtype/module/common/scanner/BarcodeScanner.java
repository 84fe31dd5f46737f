/*
 * Stand-in for the Newland terminal SDK's barcode scanner (com.newland.mtype.module.common.scanner),
 * which no registry serves. Only the member the app calls. Nothing here hands one out, so the app's
 * field stays null and its hardware scan path is not taken.
 */
package com.newland.mtype.module.common.scanner;

import java.util.concurrent.TimeUnit;

public interface BarcodeScanner {

    void startScan(long timeout, TimeUnit unit, ScannerListener listener);
}
