package com.quaritra.tvsepay.activity.usbPrinter;

import android.content.Context;
import android.widget.Toast;

/**
 * Helpers of the printer setup screens.
 */
public class Utils {

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
