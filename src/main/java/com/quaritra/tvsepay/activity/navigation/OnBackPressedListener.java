/*
 * Single-method contract for handling a back press that returns a boolean result.
 */
package com.quaritra.tvsepay.activity.navigation;

public interface OnBackPressedListener {
    public boolean onBackPressed();
}
