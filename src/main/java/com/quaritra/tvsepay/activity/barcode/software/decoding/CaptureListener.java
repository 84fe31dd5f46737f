package com.quaritra.tvsepay.activity.barcode.software.decoding;

import com.google.zxing.Result;

/**
 * Receives the ZXing result once a frame has been decoded successfully.
 */
public interface CaptureListener {

    /**
     * Capture and decode successful callback Process the result and do the
     * success UI
     * 
     * @param rawResult
     *            Decode result
     */
	public void onCaptureSuccess(Result rawResult);

}
