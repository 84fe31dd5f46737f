/*
 * Drives an SNBC printer through POSSDK, keeping the SDK and the open port's handle hDev in static
 * fields that other classes share. Init replaces sdk with one built for the chosen command set.
 * Each Open*Port method joins its settings into a colon-separated string and stores the handle
 * when the open succeeds. Every print method passes hDev, so it needs a port opened first. Style
 * samples switch a setting on, print one line followed by a line feed, and switch the setting
 * back. Results are SDK codes compared against POS_SUCCESS.
 */
package com.quaritra.tvsepay.activity.RP3220_3_InchPrinter;

import POSSDKAPI.POSSDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The SNBC (RP3220) printer over the POS SDK: Init picks the command set, the Open*Port methods open
 * the port (0 success) and keep its handle in hDev for the receipt code, and each test method sends
 * one sample to the open printer and returns the SDK's result (0 success).
 */
public class PrintTest {
    public static POSSDK sdk;
    /**
     * -1 means no port is open. open() sets the handle on success, and ClosePort() resets it to
     * -1.
     */
    public static int hDev = -1;
    /** Printer resolution in dots per inch, set for the model before Init. */
    public static int WidthDPI = 203;
    public static int HeightDPI = 203;
    /** Command set given to Init: "POS", "KIOSK", "TKIOSK" or "IMPACT". */
    public static String initPrintName = "";

    private final Context context;

    public PrintTest(Context context) {
        this.context = context;
        // Only the first PrintTest creates the SDK, using the POS command set, so samples work
        // before Init. Later instances reuse the existing sdk.
        if (sdk == null) {
            sdk = new POSSDK(context, "POS");
        }
    }

    public void Init(String printName) {
        initPrintName = printName;
        // Replaces the shared sdk on every call, including the one the constructor created.
        sdk = new POSSDK(context, printName);
    }

    private int open(int portType, String setting) {
        // One-element array that the SDK fills with the new handle. hDev changes only on success,
        // so a failed open keeps the previous handle.
        int[] handle = new int[1];
        int ret = sdk.OpenPort(portType, setting, handle);
        if (ret == POSSDK.POS_SUCCESS) {
            hDev = handle[0];
        }
        return ret;
    }

    public int OpenUsbApiPort(int usbId) {
        return open(POSSDK.PORT_USBAPI, String.valueOf(usbId));
    }

    public int OpenUsbClassPort(String deviceName, int index) {
        return open(POSSDK.PORT_USBCLASS, deviceName + ":" + index);
    }

    public int OpenNetPort(String ip, int port, int connectTimeout, int readTimeout) {
        return open(POSSDK.PORT_NET, ip + ":" + port + ":" + connectTimeout + ":" + readTimeout);
    }

    public int OpenBlueToothPort(String mac) {
        return open(POSSDK.PORT_BLUETOOTH, mac);
    }

    public int OpenCOMPort(String portName, int baudRate, int dataBits, int stopBits, int parity, int flowControl) {
        // Example: "/dev/ttyS0", 115200, 8, 1, 0, 0 becomes "/dev/ttyS0:115200:8:1:0:0".
        return open(POSSDK.PORT_COM, portName + ":" + baudRate + ":" + dataBits + ":" + stopBits + ":" + parity + ":" + flowControl);
    }

    public int ClosePort() {
        int ret = sdk.ClosePort(hDev);
        // Reset whatever ClosePort returns, so later calls pass -1 until a port is opened again.
        hDev = -1;
        return ret;
    }

    /** Motion units from the model's resolution. */
    public int setMotionUnit() {
        // Sends WidthDPI and HeightDPI as they stand at call time, which is 203 each unless
        // changed.
        return sdk.SetMotionUnit(hDev, WidthDPI, HeightDPI);
    }

    private int textLine(String text) {
        // The line feed runs only if the text printed, so the first failing code is returned.
        int ret = sdk.PrintTextOut(hDev, text, 0, -1);
        if (ret == POSSDK.POS_SUCCESS) {
            ret = sdk.FeedLine(hDev);
        }
        return ret;
    }

    public int ApplicationUnit() {
        return sdk.ApplicationUnit(hDev, 1);
    }

    public int SetPrintDensity() {
        return sdk.SetPrintDensity(hDev, 3);
    }

    public int SetPaperType() {
        return sdk.SelectPaperType(hDev, 0);
    }

    public int PrintTextOut() {
        return textLine("Print text out");
    }

    public int Universal() {
        return sdk.UniversalTextOut(hDev, "Universal text out", 0, -1, 1, 1, 0, 0);
    }

    public int LineHight() {
        int ret = sdk.SetTextLineHight(hDev, 60);
        return ret == POSSDK.POS_SUCCESS ? textLine("Line height 60") : ret;
    }

    /**
     * The style is switched off only after switching it on succeeded. That reset's result is
     * ignored, so the caller gets the print result; the same pattern repeats in the samples below.
     */
    public int TextBold() {
        int ret = sdk.SetTextBold(hDev, 1);
        if (ret == POSSDK.POS_SUCCESS) {
            ret = textLine("Bold text");
            sdk.SetTextBold(hDev, 0);
        }
        return ret;
    }

    public int DWidthHeight() {
        int ret = sdk.SetTextDoubleWidthAndHeight(hDev, 1, 1);
        if (ret == POSSDK.POS_SUCCESS) {
            ret = textLine("Double width and height");
            sdk.SetTextDoubleWidthAndHeight(hDev, 0, 0);
        }
        return ret;
    }

    public int Alignment() {
        String[] texts = {"Left", "Center", "Right"};
        // Only a starting value, because the three texts always make the loop overwrite it.
        int ret = POSSDK.POS_FAIL;
        for (int mode = 0; mode < texts.length; mode++) {
            ret = sdk.SetAlignmentMode(hDev, mode);
            // The assignment inside the condition keeps the line's result, so a failed alignment
            // or a failed line is returned and the remaining modes are skipped. Mode i is paired
            // with texts[i].
            if (ret != POSSDK.POS_SUCCESS || (ret = textLine(texts[mode])) != POSSDK.POS_SUCCESS) {
                return ret;
            }
        }
        // Mode 0 is restored only after all three lines succeed; an early return leaves the last
        // mode set.
        sdk.SetAlignmentMode(hDev, 0);
        return ret;
    }

    public int CharacterSpace() {
        int ret = sdk.SetTextCharacterSpace(hDev, 0, 10, 0);
        return ret == POSSDK.POS_SUCCESS ? textLine("Character space 10") : ret;
    }

    public int FontStyle() {
        int ret = sdk.SetTextFontType(hDev, 1);
        if (ret == POSSDK.POS_SUCCESS) {
            ret = textLine("Font B");
            sdk.SetTextFontType(hDev, 0);
        }
        return ret;
    }

    public int MagnifyTimes() {
        int ret = sdk.SetTextMagnifyTimes(hDev, 2, 2);
        if (ret == POSSDK.POS_SUCCESS) {
            ret = textLine("Magnify 2x2");
            sdk.SetTextMagnifyTimes(hDev, 1, 1);
        }
        return ret;
    }

    public int UpsideDown() {
        int ret = sdk.SetTextUpsideDownMode(hDev, 1);
        if (ret == POSSDK.POS_SUCCESS) {
            ret = textLine("Upside down");
            sdk.SetTextUpsideDownMode(hDev, 0);
        }
        return ret;
    }

    public int OppositeColor() {
        int ret = sdk.SetTextOppositeColor(hDev, 1);
        if (ret == POSSDK.POS_SUCCESS) {
            ret = textLine("Opposite color");
            sdk.SetTextOppositeColor(hDev, 0);
        }
        return ret;
    }

    public int UnderLine() {
        int ret = sdk.SetTextUnderline(hDev, 1);
        if (ret == POSSDK.POS_SUCCESS) {
            ret = textLine("Underline");
            sdk.SetTextUnderline(hDev, 0);
        }
        return ret;
    }

    public int Rotate() {
        int ret = sdk.SetTextRotate(hDev, 1);
        if (ret == POSSDK.POS_SUCCESS) {
            ret = textLine("Rotate 90");
            sdk.SetTextRotate(hDev, 0);
        }
        return ret;
    }

    public int CharSetAndCodePage() {
        int ret = sdk.SetCharSetAndCodePage(hDev, 0, 0);
        return ret == POSSDK.POS_SUCCESS ? textLine("Character set 0, code page 0") : ret;
    }

    /** A black square as logo and bitmap sample. */
    private Bitmap sampleBitmap() {
        // Each call draws a new 200x200 bitmap: white, with a black square inset 20 pixels on
        // every side.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.drawRect(20, 20, 180, 180, paint);
        return bitmap;
    }

    public int DownloadAndPrintLogo() {
        return sdk.DownloadAndPrintLogo(hDev, sampleBitmap());
    }

    public int PrintBitmap() {
        return sdk.PrintBitmap(hDev, sampleBitmap());
    }

    public int BarCode() {
        return sdk.PrintBarCode(hDev, 73, "{B1234567890", 2, 80, 2);
    }

    public int QrCode() {
        return sdk.PrintQRCode(hDev, "QR code sample", 6, 1);
    }

    public int Pdf417() {
        return sdk.PrintPDF417(hDev, "PDF417 sample", 4, 2);
    }

    public int PageMode() {
        // Each of the three page-mode steps runs only if the previous one succeeded, and the first
        // failure is returned.
        int ret = sdk.PageModeStart(hDev, 0, 0, 576, 400);
        if (ret == POSSDK.POS_SUCCESS) {
            ret = sdk.PrintTextOut(hDev, "Page mode", 0, 0);
            if (ret == POSSDK.POS_SUCCESS) {
                ret = sdk.PageModePrint(hDev);
            }
        }
        return ret;
    }

    public int Feed() {
        return sdk.FeedLine(hDev);
    }

    public int TestCutPaper() {
        return sdk.CutPaper(hDev, 1, 80);
    }

    public int KickOutDrawer() {
        return sdk.KickOutDrawer(hDev, 0, 100, 100);
    }
}
