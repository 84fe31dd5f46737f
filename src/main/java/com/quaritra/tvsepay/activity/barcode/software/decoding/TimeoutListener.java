/*
 * Adapts a ScanEventListener to Runnable so that a scheduler can call its onTimeOut callback when
 * the task fires.
 */
package com.quaritra.tvsepay.activity.barcode.software.decoding;

import com.quaritra.tvsepay.activity.barcode.sof.ScanEventListener;

/**
 * Timeout listener.
 * 
 * 
 */
public final class TimeoutListener implements Runnable {
	private final ScanEventListener listener;

	public TimeoutListener(ScanEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.onTimeOut();
	}
}
