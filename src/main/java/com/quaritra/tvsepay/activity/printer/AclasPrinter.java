package com.quaritra.tvsepay.activity.printer;

import norlavio.AclasDevice;
import norlavio.AclasFactory;
import norlavio.AclasTool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.quaritra.tvsepay.interfaces.IPrinter;

import java.io.File;

/**
 * The Aclas terminal's built-in printer, driven with ESC/POS over the Aclas device API as AclasLcd
 * drives the customer display. dev stays null where the Aclas library is missing; the printer then
 * never opens.
 */
public class AclasPrinter implements IPrinter {
    private final String tag = "AclasPrinter";
    /** Aclas device type of the printer. */
    protected static final int DEVICE_TYPE = 0;
    public AclasDevice dev;
    protected int iLineWidth = 384;
    protected boolean bOpen = false;
    protected boolean bVirtual = false;

    public AclasPrinter(Context context) {
        dev = null;
        for (String abi : Build.SUPPORTED_ABIS) {
            switch (abi) {
                case "armeabi-v7a":
                case "armeabi":
                case "x86":
                    try {
                        dev = AclasFactory.getInstance().GetAclasDevice(DEVICE_TYPE);
                    } catch (UnsatisfiedLinkError err) {
                        err.printStackTrace();
                    } catch (NoClassDefFoundError err2) {
                        err2.printStackTrace();
                    }
                    break;
            }
        }
    }

    /** The port the printer is opened on. */
    protected String getPort() {
        return "0";
    }

    /**
     * @param printerVendorId paper width: 1 for 80 mm (576 dots), otherwise 58 mm (384 dots)
     */
    @Override
    public boolean openPrinter(int printerVendorId) {
        iLineWidth = printerVendorId == 1 ? 576 : 384;
        if (dev == null) {
            return false;
        }
        bOpen = dev.AclasOpen(getPort()) >= 0;
        Log.d(tag, "openPrinter:" + bOpen);
        return bOpen;
    }

    @Override
    public void closePrinter() {
        if (dev != null && bOpen) {
            dev.AclasClose();
        }
        bOpen = false;
    }

    @Override
    public void sendEscPosData(byte[] escPosData, int length) {
        if (dev != null && bOpen && !bVirtual) {
            dev.AclasWrite(escPosData, length, 0);
        }
    }

    /** GS v 0: the bitmap as a raster image, as wide as the paper. */
    @Override
    public void sendBitmap(Bitmap bitmap) {
        int width = Math.min(bitmap.getWidth(), iLineWidth);
        byte[] dots = AclasTool.getInstance().getBitmapDotData(bitmap, width);
        int bytesPerRow = (width + 7) / 8;
        int height = bitmap.getHeight();
        byte[] data = new byte[8 + dots.length];
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = 0x00;
        data[4] = (byte) bytesPerRow;
        data[5] = (byte) (bytesPerRow >> 8);
        data[6] = (byte) height;
        data[7] = (byte) (height >> 8);
        System.arraycopy(dots, 0, data, 8, dots.length);
        sendEscPosData(data, data.length);
    }

    /** Each page rendered to the paper width and sent as a bitmap; mode is the PdfRenderer render mode. */
    @Override
    public void printPDF(File file, int mode) {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = page.getHeight() * iLineWidth / page.getWidth();
                    Bitmap bitmap = Bitmap.createBitmap(iLineWidth, height, Bitmap.Config.ARGB_8888);
                    new Canvas(bitmap).drawColor(Color.WHITE);
                    page.render(bitmap, null, null, mode);
                    sendBitmap(bitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** ESC J n */
    @Override
    public void doFeed(int height) {
        sendEscPosData(new byte[]{0x1B, 0x4A, (byte) height}, 3);
    }

    /** GS V 66 0 */
    @Override
    public void doCut() {
        sendEscPosData(new byte[]{0x1D, 0x56, 0x42, 0x00}, 4);
    }

    /** ESC p 0 */
    @Override
    public void doOpenDrawer() {
        sendEscPosData(new byte[]{0x1B, 0x70, 0x00, 0x19, (byte) 0xFA}, 5);
    }

    /** 0 when ready; -1 when the printer is not open or does not answer. */
    @Override
    public int getPrinterStatus() {
        if (dev == null || !bOpen) {
            return -1;
        }
        byte[] status = new byte[1];
        return dev.AclasRead(status, 0) == 1 ? status[0] : -1;
    }

    @Override
    public void setContrast(int contrast) {
        if (dev != null && bOpen) {
            dev.AclasWrite(new byte[]{(byte) (contrast & 0xff)}, 1, 3);
        }
    }

    /** While set, nothing is sent to the printer. */
    @Override
    public void setVirtualPrint(boolean flag) {
        bVirtual = flag;
    }

    @Override
    public int getLineWidthDot() {
        return iLineWidth;
    }

    @Override
    public boolean getPrinterPaperStatus() {
        return getPrinterStatus() == 0;
    }
}
