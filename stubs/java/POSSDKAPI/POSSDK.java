/*
 * Stand-in for the SNBC POS SDK's printer API (POSSDKAPI), which no registry serves. Only the members
 * the app's wrapper (activity.RP3220_3_InchPrinter.PrintTest) and receipt code call. No SNBC printer is
 * attached here: no port opens (POS_FAIL) and every command on a handle answers POS_FAIL.
 */
package POSSDKAPI;

import android.content.Context;
import android.graphics.Bitmap;

public class POSSDK {
    public static final int POS_SUCCESS = 0;
    public static final int POS_FAIL = -1;

    public static final int PORT_USBAPI = 0;
    public static final int PORT_USBCLASS = 1;
    public static final int PORT_NET = 2;
    public static final int PORT_BLUETOOTH = 3;
    public static final int PORT_COM = 4;

    /** commandSet: "POS", "KIOSK", "TKIOSK" or "IMPACT". */
    public POSSDK(Context context, String commandSet) {
    }

    /**
     * Opens a port ("id", "name", "ip:port", "mac" or "path:baud:data:stop:parity:flow" by type); on
     * success handle[0] is the device handle. Absent: POS_FAIL.
     */
    public int OpenPort(int portType, String setting, int[] handle) {
        // The port type and setting are ignored and handle[0] keeps whatever the caller put there,
        // so no handle is ever issued and each later call that takes a handle fails as well.
        return POS_FAIL;
    }

    public int ClosePort(int hDev) {
        return POS_FAIL;
    }

    public int Reset(int hDev) {
        return POS_FAIL;
    }

    public int SetMotionUnit(int hDev, int horizontal, int vertical) {
        return POS_FAIL;
    }

    public int ApplicationUnit(int hDev, int unit) {
        return POS_FAIL;
    }

    public int SelectPaperType(int hDev, int type) {
        return POS_FAIL;
    }

    public int PrintSetMode(int hDev, int mode) {
        return POS_FAIL;
    }

    public int SetPrintDensity(int hDev, int density) {
        return POS_FAIL;
    }

    public int PrintTextOut(int hDev, String text, int x, int y) {
        return POS_FAIL;
    }

    public int UniversalTextOut(int hDev, String text, int x, int y, int widthTimes, int heightTimes, int fontType,
                                int fontStyle) {
        return POS_FAIL;
    }

    public int FeedLine(int hDev) {
        return POS_FAIL;
    }

    public int SetTextLineHight(int hDev, int height) {
        return POS_FAIL;
    }

    public int SetTextBold(int hDev, int bold) {
        return POS_FAIL;
    }

    public int SetTextDoubleWidthAndHeight(int hDev, int doubleWidth, int doubleHeight) {
        return POS_FAIL;
    }

    public int SetAlignmentMode(int hDev, int mode) {
        return POS_FAIL;
    }

    public int SetTextCharacterSpace(int hDev, int left, int right, int mode) {
        return POS_FAIL;
    }

    public int SetTextFontType(int hDev, int type) {
        return POS_FAIL;
    }

    public int SetTextMagnifyTimes(int hDev, int widthTimes, int heightTimes) {
        return POS_FAIL;
    }

    public int SetTextUpsideDownMode(int hDev, int on) {
        return POS_FAIL;
    }

    public int SetTextOppositeColor(int hDev, int on) {
        return POS_FAIL;
    }

    public int SetTextUnderline(int hDev, int underline) {
        return POS_FAIL;
    }

    public int SetTextRotate(int hDev, int rotate) {
        return POS_FAIL;
    }

    public int SetCharSetAndCodePage(int hDev, int charSet, int codePage) {
        return POS_FAIL;
    }

    public int DownloadAndPrintLogo(int hDev, Bitmap logo) {
        return POS_FAIL;
    }

    public int PrintBitmap(int hDev, Bitmap bitmap) {
        return POS_FAIL;
    }

    public int PrintBarCode(int hDev, int type, String data, int width, int height, int hriPosition) {
        return POS_FAIL;
    }

    public int PrintQRCode(int hDev, String data, int moduleSize, int errorCorrection) {
        return POS_FAIL;
    }

    public int PrintPDF417(int hDev, String data, int columns, int errorCorrection) {
        return POS_FAIL;
    }

    public int PageModeStart(int hDev, int x, int y, int width, int height) {
        return POS_FAIL;
    }

    public int PageModePrint(int hDev) {
        return POS_FAIL;
    }

    public int CutPaper(int hDev, int mode, int distance) {
        return POS_FAIL;
    }

    public int KickOutDrawer(int hDev, int pin, int onTime, int offTime) {
        return POS_FAIL;
    }
}
