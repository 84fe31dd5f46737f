/*
 * Stand-in for the wangpos terminal SDK's printer binder (wangpos.sdk4.libbasebinder.Printer), which no
 * registry serves. Only the members the app calls. The constructor waits for the terminal's printer
 * service to connect (the app builds it on a thread of its own for that reason). No wangpos printer
 * service exists here, so it never connects: the app's field stays null and its printer chain moves on
 * to the next printer.
 */
package wangpos.sdk4.libbasebinder;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

public class Printer {

    public enum Font { MONOSPACE }

    public enum Align { LEFT, CENTER, RIGHT }

    private static final Object SERVICE = new Object();

    /** Waits for the printer service, which is absent here: does not return. */
    public Printer(Context context) {
        synchronized (SERVICE) {
            while (true) {
                try {
                    SERVICE.wait();
                } catch (InterruptedException e) {
                    // still no service
                }
            }
        }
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
