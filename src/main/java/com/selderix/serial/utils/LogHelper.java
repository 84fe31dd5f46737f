/*
 * Thin wrapper over android.util.Log that drops null or empty messages before logging. Overloads
 * without a tag argument use the fixed tag "posLog", while the others pass t through as the tag.
 * print picks the Log method from a level constant.
 */
package com.selderix.serial.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogHelper {
    private LogHelper() {
    }

    private static final boolean DEBUG = true;
    private static final String TAG = "posLog";
    /**
     * The level values are not contiguous: 2 is unassigned and, like Level_V, ends up in print's
     * verbose branch.
     */
    public static final int Level_I = 1;
    public static final int Level_D = 3;
    public static final int Level_E = 4;
    public static final int Level_V = 5;
    public static final int Level_W = 6;
    
    /**
     * Only t is used as the tag. Level_V and any unlisted value, such as 0 or 2, reach the default
     * branch and log as verbose.
     */
    public static void print(int level, String t, String msg) {

        // TextUtils.isEmpty is true for both null and "", so neither reaches Log.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        switch (level) {
            case Level_W:
                Log.w(t, msg);
                break;
            case Level_E:
                Log.e(t, msg);
                break;
            case Level_D:
                Log.d(t, msg);
                break;
            case Level_I:
                Log.i(t, msg);
                break;
            default:
                Log.v(t, msg);
                break;
        }
    }

    public static void e(String msg) {

        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.e(TAG, msg);
    }

    /**
     * Log.e appends the throwable's stack trace. When msg is empty, nothing is logged, not even
     * the throwable.
     */
    public static void e(String msg, Throwable e) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.e(TAG, msg, e);

    }

    /**
     * Only msg is checked; t is passed to Log unchanged.
     */
    public static void e(String t, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.e(t, msg);
    }

    public static void w(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.w(TAG, msg);
    }

    public static void w(String msg, Throwable e) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.w(TAG, msg, e);
    }

    public static void w(String t, String msg) {

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        Log.w(t, msg);
    }

    public static void i(String msg) {

        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.i(TAG, msg);

    }

    public static void i(String msg, Throwable e) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.i(TAG, msg, e);
    }

    public static void i(String t, String msg) {

        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.i(t, msg);

    }

    /**
     * This is the only verbose overload, and it always takes an explicit tag.
     */
    public static void v(String t, String msg) {

        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.v(t, msg);

    }
}
