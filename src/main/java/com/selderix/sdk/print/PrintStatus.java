/*
 * Printer status codes returned by the print interface, with a lookup that turns a code into a
 * localized message from the app's string resources. getPrinterStatusDes is the only logic; the
 * constants are the values it switches on.
 */
package com.selderix.sdk.print;

import android.content.Context;

import com.selderix.urovosdklibs.R;

/**
 * The class define printing state flags
 */
public class PrintStatus {
    /**
     * In normal state
     */
    public static final int ERROR_NONE = 0x00;

    public static final int ERROR_LIFTHEAD = 0xe0;
    public static final int ERROR_LOWVOL = 0xe1;
    public static final int ERROR_WORKON = 0xe6;
    public static final int ERROR_PAPERJAM = 0xee;
    public static final int ERROR_PAPERENDED = 0xf0;
    public static final int ERROR_HARDERR = 0xf2;
    public static final int ERROR_OVERHEAT = 0xf3;
    public static final int ERROR_PAPERENDING = 0xf4;
    public static final int ERROR_BUFOVERFLOW = 0xf5;
    public static final int ERROR_NOBM = 0xf6;
    /**
     * Printer busy
     */
    public static final int ERROR_BUSY = 0xf7;
    public static final int ERROR_BMBLACK = 0xf8;
    public static final int ERROR_MOTORERR = 0xfb;
    public static final int ERROR_PENOFOUND = 0xfc;
    public static final int ERROR_CUTPOSITIONERR = 0xe2;
    public static final int ERROR_LOWTEMP = 0xe3;

    /**
     * Get the printing error description according to return value of print interface
     *
     * @param ctx       Application context
     * @param errorCode Return value of print interface
     * @return Printing error description
     */
    public static String getPrinterStatusDes(Context ctx, int errorCode) {
        // Only six codes get specific text: paper out, low voltage and busy each join two resource
        // strings with ",\n", while motor, hardware and overheat errors use one string. Every
        // other value, including ERROR_NONE, falls through to the generic failure message, so a
        // caller should check for success before asking for a description.
        switch (errorCode) {
            case ERROR_PAPERENDED:
                return ctx.getString(R.string.print_paper_out) + ",\n" +
                        ctx.getString(R.string.print_insert_paper);
            case ERROR_LOWVOL:
                return ctx.getString(R.string.print_low_power) + ",\n" +
                        ctx.getString(R.string.charge);
            case ERROR_BUSY:
                return ctx.getString(R.string.print_busy) + ",\n" +
                        ctx.getString(R.string.wait_a_moment);
            case ERROR_MOTORERR:
                return ctx.getString(R.string.print_driver_error);
            case ERROR_HARDERR:
                return ctx.getString(R.string.print_error);
            case ERROR_OVERHEAT:
                return ctx.getString(R.string.print_over_heating);
            default:
                return ctx.getString(R.string.print_failed);
        }
    }
}
