package com.quaritra.tvsepay.activity.barcode.sof;

import com.google.zxing.Result;

/**
 * Outcome of one scan. Callbacks may arrive on a camera or timer thread, not the UI thread.
 */
public interface ScanEventListener {

    /** No code was read before the scan's time ran out. */
    void onTimeOut();

    /** The scan should continue on the other kind of scanner. */
    void onSwitchScanner(ScanDecodeMode decodeMode);

    /** A code was read. */
    void onSuccess(Result result);

    /** The scanner could not run (e.g. no camera). */
    void onError();
}
