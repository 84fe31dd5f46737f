/*
 * Routes log messages to android.util.Log, or to the device's hex debug output, only while one
 * static debug flag is on. The flag starts false, so nothing is logged until setDebugEnable(true)
 * is called or the public field is set. The single-argument methods use DEBUG_TAG and call the
 * tag-taking method for their level. Each of those checks the flag again, so it can also be called
 * on its own.
 */
package com.fentavel.sdk.util;

import android.util.Log;

import com.fentavel.sdk.DriverManager;

/**
 * 日志输出
 */
public class LogUtils {
    public final static String DEBUG_TAG = "Debug";
    public static boolean debugEnabled = false;

    /**
     * 向LogCat输出DEBUG信息
     */
    public static void debug(String msg) {
        if (isDebug()) {
            d(DEBUG_TAG, msg);
        }
    }

    public static void debugHexMsg(String msgString, byte[] buff) {
        if (isDebug()) {
            // The message is converted with the platform default charset. DriverManager is reached
            // only when debugging is on, so with logging off the device is never touched.
            DriverManager.getInstance().getBaseSysDevice().debugHexMsg(msgString.getBytes(), buff, buff.length);
        }

    }

    /**
     * 向LogCat输出DEBUG信息
     */
    public static void d(String tag, String msg) {
        if (isDebug()) {
            Log.d(tag, msg);
        }
    }


    /**
     * 向LogCat输出错误信息
     */
    public static void error(String msg) {
        if (isDebug()) {
            e(DEBUG_TAG, msg);
        }
    }

    /**
     * 向LogCat输出错误信息
     */
    public static void e(String tag, String msg) {
        if (isDebug()) {
            Log.e(tag, msg);
        }
    }

    /**
     * 向LogCat输出信息
     */
    public static void info(String msg) {
        if (isDebug()) {
            i(DEBUG_TAG, msg);
        }
    }

    public static boolean isDebug() {
        return debugEnabled;
    }

    public static void setDebugEnable(boolean debugEnabled) {
        LogUtils.debugEnabled = debugEnabled;
    }

    /**
     * 向LogCat输出信息
     */
    public static void i(String tag, String msg) {
        if (isDebug()) {
            Log.i(tag, msg);
        }
    }

    /**
     * 向LogCat输出跟踪信息
     */
    public static void trace(String msg) {
        if (isDebug()) {
            t(DEBUG_TAG, msg);
        }
    }

    /**
     * 向LogCat输出跟踪信息
     */
    public static void t(String tag, String msg) {
        if (isDebug()) {
            // Trace output uses the verbose level.
            Log.v(tag, msg);
        }
    }

    /**
     * 向LogCat输出警告信息
     */
    public static void warn(String msg) {
        if (isDebug()) {
            w(DEBUG_TAG, msg);
        }
    }

    /**
     * 向LogCat输出警告信息
     */
    public static void w(String tag, String msg) {
        if (isDebug()) {
            Log.w(tag, msg);
        }
    }
}
