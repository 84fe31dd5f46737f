/*
 * Contract for a printer driver: open it by vendor id, send raw ESC/POS bytes, bitmaps or PDFs,
 * feed, cut, open the drawer, and query status, paper state and line width in dots.
 */
package com.quaritra.tvsepay.interfaces;

import android.graphics.Bitmap;

import java.io.File;

public interface IPrinter {
    boolean openPrinter(int printerVendorId);
    void closePrinter();
    void sendEscPosData(byte[] escPosData, int length);
    void sendBitmap(Bitmap bitmap);
    void printPDF(File file, int mode);
    void doFeed(int height);
    void doCut();
    void doOpenDrawer();
    int getPrinterStatus();
    void setContrast(int contrast);
    void setVirtualPrint(boolean flag);
    int getLineWidthDot();
    boolean getPrinterPaperStatus();
}
