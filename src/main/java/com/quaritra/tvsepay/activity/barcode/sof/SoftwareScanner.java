/*
 * Runs one shared camera scanner that decodes back-camera preview frames with zxing and reports
 * the outcome to a single ScanEventListener. doScan first tears down any earlier scan, then starts
 * a ScanTimer and opens the camera; frames go through onPreviewFrame into onCaptureSuccess. Every
 * entry point takes the instance lock, but listener callbacks are made after the lock is left, so
 * listener code never runs while the scanner is locked. stop() is the single teardown path, used
 * by timeout, a single-mode read, a camera failure, release() and the next doScan().
 */
package com.quaritra.tvsepay.activity.barcode.sof;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.quaritra.tvsepay.activity.barcode.software.decoding.CaptureListener;
import com.quaritra.tvsepay.activity.barcode.software.decoding.ScanTimer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * The camera scanner: the back camera's preview frames are decoded with zxing until a code is read
 * (onSuccess), the time runs out (onTimeOut, from ScanTimer) or the camera can't be opened (onError).
 */
public class SoftwareScanner implements Scanner, Camera.PreviewCallback, CaptureListener {
    private static final String TAG = "SoftwareScanner";
    /**
     * Shared by every caller of getInstance; the context argument plays no part in building it.
     */
    private static SoftwareScanner instance;

    private MultiFormatReader reader;
    private Camera camera;
    private SurfaceTexture previewTexture;
    private ScanTimer scanTimer;
    private ScanEventListener listener;
    /**
     * When true, a read leaves the camera and timer running, so later frames can report further
     * codes.
     */
    private boolean continuous;

    private SoftwareScanner() {
    }

    /**
     * Lazy creation under the class lock means concurrent first calls still receive the same
     * object.
     */
    public static synchronized Scanner getInstance(Context context) {
        if (instance == null) {
            instance = new SoftwareScanner();
        }
        return instance;
    }

    @Override
    public synchronized void init() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limiting POSSIBLE_FORMATS to these nine formats keeps MultiFormatReader from trying
        // every other reader on each frame.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.EAN_13,
                BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128,
                BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.ITF));
        reader = new MultiFormatReader();
        reader.setHints(hints);
    }

    @Override
    public synchronized void doScan(int timeoutSeconds, boolean continuous, ScanEventListener listener) {
        // Ending any running scan first releases its camera and timer and clears its listener, so
        // a repeated doScan does not leave two cameras or timers open.
        stop();
        if (reader == null) {
            init();
        }
        this.listener = listener;
        this.continuous = continuous;
        // On timeout the scan stops like after a read, and then the caller hears of it.
        scanTimer = new ScanTimer(timeoutSeconds, new ScanEventListener() {
            @Override
            public void onTimeOut() {
                ScanEventListener current;
                // The listener is read under the lock before stop() clears it, then called after
                // the lock is released.
                synchronized (SoftwareScanner.this) {
                    current = SoftwareScanner.this.listener;
                    stop();
                }
                if (current != null) {
                    current.onTimeOut();
                }
            }

            @Override
            public void onSwitchScanner(ScanDecodeMode decodeMode) {
            }

            @Override
            public void onSuccess(Result result) {
            }

            @Override
            public void onError() {
            }
        });
        scanTimer.start();
        try {
            // Camera.open() returns null on a device without a back-facing camera; throwing here
            // routes that case into the same error path as a failed open.
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no back camera");
            }
            // A SurfaceTexture bound to no view gives the preview an output target, so frames
            // reach the callback without anything being drawn.
            previewTexture = new SurfaceTexture(0);
            camera.setPreviewTexture(previewTexture);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "camera: " + e.getMessage());
            stop();
            // stop() has already nulled the listener field, so the error goes to the method
            // argument instead.
            listener.onError();
        }
    }

    /** Decodes one NV21 preview frame; a frame without a code is skipped. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Result result;
        synchronized (this) {
            // After stop() the listener is null, so frames still queued from a released camera are
            // dropped.
            if (listener == null || reader == null) {
                return;
            }
            Camera.Size size = camera.getParameters().getPreviewSize();
            // Only the first width*height bytes of the NV21 frame are read, which is its luminance
            // plane; a 640x480 preview uses bytes 0 to 307199.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
                    size.width, size.height, false);
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (NotFoundException e) {
                return;
            } finally {
                // Reset runs after every attempt, whether a code was found or not, so state kept
                // by decodeWithState does not carry into the next frame.
                reader.reset();
            }
        }
        onCaptureSuccess(result);
    }

    @Override
    public void onCaptureSuccess(Result rawResult) {
        ScanEventListener current;
        synchronized (this) {
            current = listener;
            // In single mode the scan is torn down before the listener hears of it, so a later
            // frame cannot report a second success.
            if (!continuous) {
                stop();
            }
        }
        if (current != null) {
            current.onSuccess(rawResult);
        }
    }

    @Override
    public synchronized void release() {
        stop();
    }

    private void stop() {
        // Each resource is null-checked and then nulled, so a second call, such as a listener's
        // release() after the scan already stopped, does nothing.
        listener = null;
        if (scanTimer != null) {
            scanTimer.shutdown();
            scanTimer = null;
        }
        if (camera != null) {
            // The preview callback is detached before stopPreview and release so no frame is
            // delivered to a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (previewTexture != null) {
            previewTexture.release();
            previewTexture = null;
        }
    }
}
