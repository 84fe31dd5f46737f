/*
 * Drives SoftwareScanner directly as a camera preview callback, with no real camera feed. A scan
 * is started with a listener that records a success and counts down on a timeout. An NV21 frame
 * with a QR code drawn into its luminance plane is then handed to onPreviewFrame, and the listener
 * must receive the encoded text and the QR format. Next a short scan is started, the test waits
 * for onTimeOut and sends the same frame again, which must report nothing.
 */
package com.quaritra.tvsepay.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quaritra.tvsepay.activity.barcode.sof.ScanDecodeMode;
import com.quaritra.tvsepay.activity.barcode.sof.ScanEventListener;
import com.quaritra.tvsepay.activity.barcode.sof.Scanner;
import com.quaritra.tvsepay.activity.barcode.sof.SoftwareScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The software scanner decodes a camera preview frame that shows a QR code and reports it through
 * onSuccess; once a scan has timed out, a later frame reports nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftwareScannerTest {

    @Test
    public void decodesAQrCodeFromThePreviewAndCallsOnSuccess() throws Exception {
        Scanner scanner = SoftwareScanner.getInstance(RuntimeEnvironment.getApplication());
        scanner.init();
        AtomicReference<Result> decoded = new AtomicReference<>();
        CountDownLatch timedOut = new CountDownLatch(1);
        // Only onTimeOut and onSuccess matter here; the latch lets the test block until the
        // timeout callback arrives.
        ScanEventListener events = new ScanEventListener() {
            @Override
            public void onTimeOut() {
                timedOut.countDown();
            }

            @Override
            public void onSwitchScanner(ScanDecodeMode decodeMode) {
            }

            @Override
            public void onSuccess(Result result) {
                decoded.set(result);
            }

            @Override
            public void onError() {
            }
        };
        // The first scan gets a long enough time for the frame below to arrive while it is still
        // active.
        scanner.doScan(30, false, events);

        // An NV21 preview frame whose luminance plane shows the QR code on white.
        Camera camera = Camera.open();
        // The camera's own preview size is used, so the buffer matches what a real preview
        // callback would pass.
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode("8901234567890", BarcodeFormat.QR_CODE, 300, 300);
        // NV21 holds a full-size Y plane plus a half-size interleaved chroma plane, so
        // width*height*3/2 bytes; for example 640x480 gives 307200 * 1.5 = 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 0xFF makes every luminance byte white; the chroma bytes are filled too, but only the Y
        // plane carries the image.
        Arrays.fill(frame, (byte) 0xFF);
        // Centres the code in the frame; for example a 640-wide preview and a 300-wide code give
        // left = (640 - 300) / 2 = 170.
        int left = (size.width - qr.getWidth()) / 2;
        int top = (size.height - qr.getHeight()) / 2;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                if (qr.get(x, y)) {
                    // The Y plane is row-major with one byte per pixel, so pixel (left+x, top+y)
                    // sits at (top+y)*width + left+x, and each dark module becomes 0 (black).
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        ((Camera.PreviewCallback) scanner).onPreviewFrame(frame, camera);

        // This is checked at once with no wait, so the decode and the callback must both happen
        // inside onPreviewFrame.
        assertNotNull("onSuccess was not called", decoded.get());
        assertEquals("8901234567890", decoded.get().getText());
        assertEquals(BarcodeFormat.QR_CODE, decoded.get().getBarcodeFormat());

        // Once a scan's time has run out it is stopped, so a later frame reports no code.
        decoded.set(null);
        scanner.doScan(1, false, events);
        // Waits up to 5 seconds of real time for the short scan to expire.
        assertTrue("onTimeOut was not called", timedOut.await(5, TimeUnit.SECONDS));
        ((Camera.PreviewCallback) scanner).onPreviewFrame(frame, camera);
        camera.release();
        assertNull("a code was reported after the timeout", decoded.get());
    }
}
