/*
 * Runs a one-shot scan timeout. start cancels any pending task, then schedules a TimeoutListener
 * that calls the listener's onTimeOut after timeout_delay_seconds on one daemon scheduler thread.
 * shutdown cancels the task and stops the scheduler, so it should be the last call.
 */
package com.quaritra.tvsepay.activity.barcode.software.decoding;

import com.quaritra.tvsepay.activity.barcode.sof.ScanEventListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 
 * open camera scan timer.
 * 
 * 
 */
public final class ScanTimer {

	private int timeout_delay_seconds = 60;
	private final ScheduledExecutorService inScanTimer = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
	private ScheduledFuture<?> inScanFuture = null;
	private ScanEventListener listener;

	public ScanTimer(int timeout_delay_seconds,ScanEventListener listener) {
		this.timeout_delay_seconds = timeout_delay_seconds;
		this.listener = listener;
	}

	public void start() {
		cancel();
		inScanFuture = inScanTimer.schedule(new TimeoutListener(listener), timeout_delay_seconds, TimeUnit.SECONDS);
	}

	private void cancel() {
		if (inScanFuture != null) {
			// Passing true also interrupts the task if it is already running.
			inScanFuture.cancel(true);
			inScanFuture = null;
		}
	}

	public void shutdown() {
		cancel();
		inScanTimer.shutdown();
	}

	private static final class DaemonThreadFactory implements ThreadFactory {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable);
			// Daemon, so a pending timeout does not keep the process alive.
			thread.setDaemon(true);
			return thread;
		}
	}
}
