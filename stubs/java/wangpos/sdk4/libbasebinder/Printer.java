/*
 * Stand-in for the wangpos terminal SDK's printer binder (wangpos.sdk4.libbasebinder.Printer), which no
 * registry serves. Only the members the app calls. No wangpos printer service exists here: the
 * constructor fails, so the app's field stays null and its printer chain moves on to the next printer.
 */
package wangpos.sdk4.libbasebinder;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

public class Printer {

    public enum Font { MONOSPACE }

    public enum Align { LEFT, CENTER, RIGHT }

    /** No printer service here: absent. */
    public Printer(Context context) {
        throw new UnsupportedOperationException("wangpos printer service absent");
    }

    public int printInit() throws RemoteException {
        return -1;
    }

    public int clearPrintDataCache() throws RemoteException {
        return -1;
    }

    public int printStringExt(String text, int offset, float letterSpacing, float lineSpacing, Font font,
                              int fontSize, Align align, boolean bold, boolean italic, boolean newLine)
            throws RemoteException {
        return -1;
    }

    public int printImage(Bitmap bitmap, int height, Align align) throws RemoteException {
        return -1;
    }

    public int printPaper(int length) throws RemoteException {
        return -1;
    }

    public int printFinish() throws RemoteException {
        return -1;
    }
}
