/*
 * Stand-in for the HPRT printer SDK's static print API (print.Print), which no registry serves. Only the
 * members the app calls. No printer is attached here: opening a port fails, nothing is open, and every
 * print call answers -1.
 */
package print;

import android.content.Context;
import android.graphics.Bitmap;

public class Print {

    /** Opens a port ("USB", "Bluetooth,<mac>", "WiFi,<ip>,<port>", "Serial,<path>,<baud>"): absent, -1. */
    public static int PortOpen(Context context, String portSetting) {
        return -1;
    }

    public static boolean PortClose() {
        return true;
    }

    public static boolean IsOpened() {
        return false;
    }

    public static int Initialize() {
        return -1;
    }

    public static int PrintText(String text, int alignment, int attribute, int textSize) {
        return -1;
    }

    public static int PrintAndFeed(int distance) {
        return -1;
    }

    public static int CutPaper(int cutMode) {
        return -1;
    }

    public static int PrintBitmap(Bitmap bitmap, int alignment, int mode) {
        return -1;
    }
}
