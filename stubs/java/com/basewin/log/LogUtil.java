/*
 * Stand-in for the basewin SDK's logger (com.basewin.log.LogUtil), which no registry serves. Only the
 * members the app calls; it writes to the Android log.
 */
package com.basewin.log;

import android.util.Log;

public class LogUtil {
    private static boolean open;

    public static void openLog() {
        open = true;
    }

    public static void i(Class<?> source, String message) {
        if (open) {
            Log.i(source.getSimpleName(), message);
        }
    }
}
