/*
 * Holds process-wide logging settings in static fields that Log reads. It keeps the shared
 * "POSLink" logger's level in step, so disabling logging or choosing ERROR also filters that
 * logger. Every accessor except the file-name pair is synchronized on the class.
 */
package com.pax.poslink;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogSetting {
    private static boolean bLoggable;
    private static Level LogLevel;
    private static String LogFilePath;
    private static String LogFileName;
    private static String LogDays;
    private static Logger log;

    /**
     * Log.writeLog compares its int level with these ordinals, ERROR 0 and DEBUG 1, so their order
     * matters.
     */
    public enum LOGLEVEL {
        ERROR,               /**<   error level  */
        DEBUG            /**<   debug level  */
    }

    static {
        bLoggable = true;
        LogLevel = Level.INFO;
        // An empty path keeps writeLog from writing until setOutputPath supplies a directory.
        LogFilePath = "";
        LogFileName = "POSLog";
        LogDays = "30";

        /*
         * this logger object is for checking current log setting to allow for
         * writing log.
         */
        log = Logger.getLogger("POSLink");
        log.setLevel(LogLevel);
    }

    /**
     * Disabling sets the logger to OFF; enabling restores the stored LogLevel, so a level chosen
     * while disabled takes effect on re-enable.
     */
    public static synchronized boolean setLogMode(boolean b) {
        bLoggable = b;
        if (bLoggable) {
            log.setLevel(LogLevel);
        } else {
            log.setLevel(Level.OFF);
        }
        return true;
    }

    public static synchronized boolean isLoggable() {
        return bLoggable;
    }

    /**
     * ERROR maps to SEVERE and DEBUG to INFO. A null level throws NullPointerException at the
     * switch.
     */
    public static synchronized boolean setLevel(LOGLEVEL level) {
        switch (level) {
        case ERROR:
            LogLevel = Level.SEVERE;
            break;
        case DEBUG:
            LogLevel = Level.INFO;
            break;
        default:
            return false;
        }

        log.setLevel(LogLevel);
        return true;
    }

    public static synchronized LOGLEVEL getLevel() {
        // Only SEVERE and INFO are ever stored here, and anything other than SEVERE reports DEBUG.
        if (LogLevel.equals(Level.SEVERE)) {
            return LOGLEVEL.ERROR;
        } else if (LogLevel.equals(Level.INFO)) {
            return LOGLEVEL.DEBUG;
        } else {
            return LOGLEVEL.DEBUG;
        }
    }

    public static synchronized boolean setOutputPath(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }

        LogFilePath = path;
        return true;
    }

    public static synchronized String getOutputPath() {
        return LogFilePath;
    }

    /**
     * Same rule as CommSetting.setTimeOut: integers of -1 or more are accepted and stored as
     * typed, and "0" turns pruning off in Log.deleteExpiredLog.
     */
    public static synchronized boolean setLogDays(String days){
        int value;
        try {
            value = Integer.parseInt(days);
        } catch (NumberFormatException e) {
            Log.exceptionLog(e.getMessage());
            return  false;
        }
        if(value < -1) {
            return false;
        }
        LogDays = days;
        return true;
    }

    public static String getLogFileName(){
        return LogFileName;
    }

    public static boolean setLogFileName(String filename) {
        if (filename == null || filename.length() == 0) {
            return false;
        }

        LogFileName = filename;
        return true;
    }

    public static synchronized String getLogDays() {
        return LogDays;
    }
}
