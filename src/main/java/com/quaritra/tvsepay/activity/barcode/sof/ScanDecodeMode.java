package com.quaritra.tvsepay.activity.barcode.sof;

/**
 * Which scanner decodes: the camera with zxing (SOFTWARE) or a terminal's scan engine (HARDWARE).
 */
public enum ScanDecodeMode {
    SOFTWARE,
    HARDWARE
}
