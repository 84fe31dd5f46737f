/*
 * Callback interface with a single method for handling a back press.
 */
package com.quaritra.tvsepay.util;

public interface Backpressedlistener {
    void onBackPressed();
}
