/*
 * Writes SDK messages to Android's debug log under one tag.
 */
package com.selderix.file;

import android.util.Log;

/**
 * Selderix SDK log.
 */
public class logfile {
    public static final String TAG = "selderix";

    public static void printLog(String msg) {
        Log.d(TAG, msg);
    }
}
