package com.fentavel.sdk.util;

import android.os.Build;

/**
 * Terminal model checks.
 */
public class PowerHelper {

    /** Whether this terminal is a Z91. */
    public static boolean isZ91() {
        return Build.MODEL != null && Build.MODEL.toUpperCase().contains("Z91");
    }
}
