package com.quaritra.tvsepay.activity.barcode.sof;

/**
 * A barcode scanner: init() before use, doScan() per scan, release() when done.
 */
public interface Scanner {

    void init();

    /**
     * Scans for up to timeoutSeconds; continuous keeps scanning after a code was read.
     */
    void doScan(int timeoutSeconds, boolean continuous, ScanEventListener listener);

    void release();
}
