/*
 * Runs a background thread that reads frames from the USB input endpoint in packSize chunks,
 * checks each frame's start byte, length and XOR byte, and passes the payload to
 * UsbHandler.setReceived. UsbHandler creates it after claiming the interface, sets its timeout and
 * calls start; close calls stop, which clears running so the loop ends after its current transfer.
 */
package com.fentavel.sdk.usb;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import com.fentavel.sdk.util.LogUtils;
import com.fentavel.sdk.util.StringUtils;

import java.util.Arrays;

/**
 * USB 数据的接收类
 */
public class UsbReader implements Runnable {
    public static String TAG = UsbReader.class.getSimpleName();
    public UsbEndpoint endpoint;
    public UsbDeviceConnection connection;
    public UsbHandler handler;
    /**
     * Volatile so that a stop call from another thread is seen by the loop in run.
     */
    public volatile boolean running = false;
    /**
     * Holds one frame while it is assembled; stop sets it to null and start allocates a new one.
     */
    public byte[] buffer = new byte[2048];

    public int timeout = 1000;

    public UsbReader(UsbHandler handler, UsbEndpoint in, UsbDeviceConnection connection) {
        this.endpoint = in;
        this.connection = connection;
        this.handler = handler;
    }

    private boolean isReady() {
        return handler != null && endpoint != null
                && connection != null;
    }

    /**
     * 设置超时时间， 默认 1s
     *
     * @param timeout 超时时间
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * @return 当前设置的超时时间
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * @return 读线程是否运行中
     */
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        int cnt = 0;
        int i = 0, len = 0, lrc = 0, pos = 0;
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        int packSize = handler.getPackSize();
        timeout = getTimeout();
        while (running && isReady()) {
            try {
                pos = 0;
                // 帧格式：0x02 + 2字节长度 + 数据 + 异或校验
                while ((cnt = connection.bulkTransfer(endpoint, buffer, pos,
                        packSize, timeout)) > 0) {
                    // A chunk that does not start with 0x02 is reported as 0xFF and dropped, since
                    // pos is not advanced.
                    if (buffer[0] != 0x02) {
                        LogUtils.d(TAG, "head error, " + buffer[0]);
                        handler.setReceived(new byte[]{(byte) 0xFF});
                        continue;
                    }
                    i = 0;
                    lrc = 0;
                    pos += cnt;
                    // Reads a big-endian 16-bit length. The whole frame is len + 4 bytes, so with
                    // len 2 it keeps reading until pos reaches 6.
                    len = (buffer[1] & 0xff) * 256 + (buffer[2] & 0xff);
                    if (pos < len + 4) {
                        continue;
                    }
                    // XORs the two length bytes and the data. Both sides are sign-extended bytes,
                    // so they compare equal exactly when the low bytes match. For 02 00 02 90 00
                    // 92 the XOR is 92, and the payload 90 00 is delivered.
                    for (i = 1; i < len + 3; i++) {
                        lrc ^= (int) buffer[i];
                    }
                    LogUtils.d("Usb read <==", StringUtils.convertBytesToHex(Arrays.copyOfRange(buffer, 0, len + 4)));
                    if (lrc == buffer[i]) {
                        byte[] resultCode = Arrays
                                .copyOfRange(buffer, 3, i);
                        handler.setReceived(resultCode);
                        pos = 0;
                    } else {
                        LogUtils.d(TAG, "lrc error");
                        handler.setReceived(new byte[]{(byte) 0xFF});
                        pos = 0;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e(TAG, ex.toString());
            }
            SystemClock.sleep(10);
        }
    }

    /**
     * 启动读线程
     */
    public void start() {
        if (buffer == null) {
            buffer = new byte[2048];
        }
        running = true;
        new Thread(this).start();
    }

    /**
     * 停止读线程
     */
    public void stop() {
        running = false;
        if (buffer != null) {
            buffer = null;
        }
    }


}
