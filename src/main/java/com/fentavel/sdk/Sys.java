/*
 * Wraps a native device bridge, held in the static jni handle, behind one shared Sys instance, and
 * mostly returns the native int codes unchanged, with 0 meaning success. Initialization, speed
 * probing and the update routines write the shared connectType and curSpeed fields, and later
 * calls read them. Bitmaps for the LCD and secondary screen are scaled, dithered, packed into
 * 1-bit columns or JPEG-compressed here, split into 2048-byte packages, and then shown with a
 * start-show command. Firmware and font updates run a fixed native sequence: enter boot mode,
 * handshake, load type, load size, send data chunks, then finish, and each outcome is reported
 * through UpdateListener. App install and uninstall go either through broadcasts or through a
 * bound service whose interface is awaited on a latch.
 */
package com.fentavel.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.fentavel.base.SmartPosJni;
import com.fentavel.customized.Silence;
import com.fentavel.sdk.util.BitmapUtils;
import com.fentavel.sdk.util.LogUtils;
import com.fentavel.sdk.util.PowerHelper;
import com.fentavel.sdk.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Process-wide facade over the native handle. Callers get it through getInstance and must call one
 * of the sdkInit variants before any device call, because those set the connection type the native
 * layer uses.
 */
public class Sys {
    /**
     * Static, so every Sys method uses the handle most recently passed to getInstance.
     */
    public static SmartPosJni jni;
    /**
     * Created lazily by getInstance and never cleared, so the same instance is returned for the
     * life of the process.
     */
    public static Sys mInstance = null;
    /**
     * Shared connection type. It starts as SPI and is overwritten by sdkInit, sdkInitialize and
     * the update routines. The update routines read it to choose their handshake and finishing
     * steps.
     */
    public static ConnectTypeEnum connectType = ConnectTypeEnum.SPI;
    /**
     * Prefix matched against the firmware version string in sdkInit(ConnectTypeEnum) to decide
     * whether isZ91 is set.
     */
    public static final String modelPrefix = "Z91M";
    /**
     * Binder interface to the install service. It is set in onServiceConnected and cleared in
     * onServiceDisconnected. installApp and uninstallApp return -1 while it is null.
     */
    public Silence silence;
    /**
     * A new one-count latch is made for each bind attempt. bindSilenceService waits on it, and
     * either connection callback releases it.
     */
    public CountDownLatch bindLatch;
    public static String sdkVersion = "V2.0.4_R260318";
    /**
     * Last UART speed requested through setUartSpeed, or assigned directly by init, probing and
     * the update routines. It is only a record kept on the Java side and is never read back from
     * the device.
     */
    public int curSpeed = 460800;
    /**
     * Lets installApp and uninstallApp skip rebinding while a connection is live. The disconnect
     * callback sets it back to false.
     */
    public boolean serviceBound = false;
    /**
     * Only ever set to true, when a COM init succeeds and the firmware version starts with
     * modelPrefix. Nothing here resets it.
     */
    public static boolean isZ91 = false;

    /**
     * Bridges the asynchronous bind result to the thread blocked in bindSilenceService.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            silence = Silence.Stub.asInterface(service);
            serviceBound = true;
            // Releases the waiter only after silence and serviceBound are set, so the waiter sees
            // the connected state.
            bindLatch.countDown();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // A disconnect also counts the latch down, so a waiting bind returns with silence
            // null, and the caller then gets -1.
            silence = null;
            serviceBound = false;
            bindLatch.countDown();
        }
    };

    /**
     * Callback contract for the update routines. Either onSuccess or onError ends a run, and
     * onProgressChange fires after each data chunk is accepted.
     */
    public interface UpdateListener {
        void onSuccess();
        /**
         * sended is the running byte total after each chunk, and total is the stream's available()
         * value read before sending. For example, a 2500-byte file reports 1024, 2048 and then
         * 2500.
         */
        void onProgressChange(long sended, long total);
        /**
         * ret is the native code from the failing step, or -1 for I/O errors and an empty stream.
         * msg names the step, such as JumpBoot, ShakeHand or LoadSize.
         */
        void onError(int ret, String msg);
    }

    /* init sdk */
    public static Sys getInstance(SmartPosJni smartPosJni) {
        // Assigned before the null check, so even a call that returns the existing instance
        // replaces the handle used by all methods.
        jni = smartPosJni;
        // Double-checked creation under the class lock keeps two threads from each constructing an
        // instance on the first call.
        if (mInstance == null) {
            synchronized (Sys.class) {
                if (mInstance == null) {
                    mInstance = new Sys();
                }
            }
        }
        return mInstance;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public static ConnectTypeEnum getConnectType() {
        return connectType;
    }

    /**
     * sdk init.
     *
     * @return 0  success
     */
    public int sdkInit() {
        // The platform tag alone picks the connection type here. Tags 2, 9, 11 and 13 use COM at
        // 460800, and every other tag uses SPI.
        int platformTag = jni.sdkGetDeviceplatformTag();
        if (platformTag == 2 || platformTag == 9 || platformTag == 11 || platformTag == 13) {
            curSpeed = 460800;
            connectType = ConnectTypeEnum.COM;
        } else {
            connectType = ConnectTypeEnum.SPI;
        }
        // The native init runs after connectType is set, but this overload never passes the type
        // to native code, unlike sdkInitialize.
        return jni.sdkSysInit();
    }

    /**
     * sdk init
     *
     * @param type connect type
     * @return 0  success
     */
    public int sdkInit(ConnectTypeEnum type) {
        // Initializes with the caller's type. On COM when PowerHelper.isZ91() is true, it then
        // either probes for a working UART speed or checks the firmware version prefix.
        int ret;
        ret = this.sdkInitialize(type);
        if (type == ConnectTypeEnum.COM && PowerHelper.isZ91()) {
            if (ret != 0) {
                // After a failed COM init, the probe result replaces the init code. It is 0 if
                // either fallback speed could read the firmware version.
                ret = probeFirmwareSpeed();
            } else {
                String[] info = new String[1];
                // The version is read only to set isZ91. A failed read leaves ret at 0, because
                // init itself succeeded.
                if (getFirmwareVer(info) == 0 && info[0] != null && info[0].startsWith(modelPrefix)) {
                    isZ91 = true;
                }
            }
        }
        return ret;
    }

    /**
     * try the uart speeds until the firmware version can be read
     */
    private int probeFirmwareSpeed() {
        // Tried from fastest to slowest. The first speed that gets a firmware version is kept in
        // curSpeed.
        int[] speeds = {230400, 115200};
        int ret = 0;
        for (int i = 0; i < speeds.length; i++) {
            // Logs a countdown of the attempts left: "02" for the first speed and "01" for the
            // last.
            LogUtils.debug("Start to 0" + (speeds.length - i) + " speed");
            // setUartSpeed also records the speed in curSpeed, so after a failed probe curSpeed is
            // left at 115200, the last speed tried.
            this.setUartSpeed(speeds[i]);
            ret = this.getFirmwareVer(new String[1]);
            if (ret == 0) {
                curSpeed = speeds[i];
                return ret;
            }
        }
        // Reached only when every speed fails. It returns the error code from the 115200 attempt.
        return ret;
    }

    /**
     * sdk Initialize
     *
     * @param type connect type
     * @return 0  success
     */
    public int sdkInitialize(ConnectTypeEnum type) {
        // Stores the type before the native call, so connectType holds the requested type even
        // when the native init fails.
        Sys.connectType = type;
        return jni.sdkSysInitialize(type.getType());
    }

    /**
     * sdk init with param
     *
     * @param param str
     * @return 0  success
     */
    public int sdkInitWithParam(byte[] param) {
        // The length is cast to a byte, so only its low 8 bits reach the native call. A 300-byte
        // param is passed as 44, and a 200-byte one as -56.
        return jni.sdkUpdataSdkKey((byte) param.length, param);
    }

    /**
     * dev init with param
     *
     * @param param str
     * @return 0  success
     */
    public int DevInitWithParam(byte[] param) {
        // Same length rule as sdkInitWithParam: the array length must fit in one byte to be passed
        // intact.
        return jni.sdkUpdataDevKey((byte) param.length, param);
    }

    /**
     * show Lcd Main Screen
     *
     * @return 0  success
     */
    public int showLcdMainScreen() {
        return jni.sdkLCDMainScreen();
    }

    /**
     * show String On Lcd
     */
    public int showStringOnLcd(int line, int col, String showString, boolean clearScreen) {
        // The native call expects a C-style string, so a zero byte is appended after the
        // platform-default encoding.
        byte[] strByte = toNullTerminatedBytes(showString);
        return jni.sdkLCDStrShow(line, col, strByte, clearScreen ? 1 : 0);
    }

    /**
     * show bitmap on Lcd
     */
    public int showBitmapOnLcd(Bitmap bitmap, boolean isMono) {
        // Both paths end in 1-bit column data. Mono mode first applies error diffusion so
        // mid-tones survive, while the plain path relies only on the gray threshold of 200 in
        // bitmapToMonoBytes.
        Bitmap toShow = isMono ? ditherBitmap(bitmap) : bitmap;
        byte[] bitmapByte = bitmapToMonoBytes(toShow);
        return jni.sdkLCDBitmapShow(bitmapByte.length, bitmapByte);
    }

    /**
     * show bitmap on second screen
     *
     * @param bitmap      bitmap to show on second screen
     * @param largeScreen true to send the bitmap as JPEG, false to send it as dithered monochrome data
     * @return 0  success
     */
    public int showBitmapOnSecondaryScreen(Bitmap bitmap, boolean largeScreen) {
        // -1002 is this class's code for a missing input. It is also used when a JPG path is
        // rejected.
        if (bitmap == null) {
            return -1002;
        } else {
            final int screenSize = 480;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Scaled only when a side exceeds 480. Smaller bitmaps are sent at their own size.
            if (width > screenSize || height > screenSize) {
                bitmap = BitmapUtils.scaleBitmap(bitmap, screenSize, screenSize);
            }
            final long maxSizeLimit = 100 * 1024; // 100KB
            // The large screen gets JPEG data kept at or below 100 KB where possible. Otherwise
            // the data is dithered 1-bit columns in the same layout as the main LCD.
            byte[] compressedData = !largeScreen ? bitmapToMonoBytes(ditherBitmap(bitmap)) : compressJpegUnder(bitmap, maxSizeLimit);
            // All data is uploaded before the start-show call. A failed package aborts with its
            // code, and nothing is shown.
            int resultCode = sendLcdBitmap(compressedData);
            if (resultCode != 0) {
                return resultCode;
            }
            // The show mode must match the uploaded format: 1 after JPEG data, 0 after 1-bit data.
            int displayResult = largeScreen ? jni.sdkLcdStartShow(1) : jni.sdkLcdStartShow(0);
            Log.d("Debug", "sdkLcdStartShow ret = " + displayResult);
            return displayResult;
        }
    }

    /**
     * show a JPG file on second screen
     *
     * @param jpgPath path of jpg file
     * @return 0  success
     */
    public int showJpgOnSecondScreen(String jpgPath) {
        // The file bytes are sent as they are, without resizing or recompression, so the file must
        // already suit the screen.
        byte[] jpgData = readJpgFile(jpgPath);
        if (jpgData == null) {
            return -1002;
        }
        int sendResult = sendLcdBitmap(jpgData);
        if (sendResult != 0) {
            return sendResult;
        }
        // Mode 1, the same mode showBitmapOnSecondaryScreen uses for JPEG data.
        int displayResult = jni.sdkLcdStartShow(1);
        Log.d("Debug", "sdkLcdStartShow ret = " + displayResult);
        return displayResult;
    }

    /**
     * check if device supports large second screen
     *
     * @return true if supported
     */
    public boolean isLargeSecondScreenSupport() {
        // Support is inferred only from the LCD info query succeeding. The four returned bytes are
        // not inspected.
        byte[] lcdInfo = new byte[4];
        int getLcdInfoRet = getLcdInfo(lcdInfo);
        return getLcdInfoRet == 0;
    }

    /**
     * check if device supports second screen touch
     *
     * @return true if touch screen support
     */
    public boolean isSecondScreenTPSupport() {
        byte[] lcdInfo = new byte[4];
        int getLcdInfoRet = getLcdInfo(lcdInfo);
        if (getLcdInfoRet == 0) {
            // Touch support is the low nibble of info byte 1. For example, 0x21 gives 1, which
            // means supported, and 0x20 gives 0, which means not supported.
            return (lcdInfo[1] & 0x0F) != 0;
        }
        return false;
    }

    /**
     * reset secondary screen default image
     *
     * @return 0  success
     */
    public int resetSecondaryScreenDefaultImage() {
        // Mode 4 is the show mode used for resetting. Mode 3 follows an upload in
        // setSecondaryScreenDefaultBitmap.
        int displayResult = jni.sdkLcdStartShow(4);
        Log.d("Debug", "sdkLcdStartShow ret = " + displayResult);
        return displayResult;
    }

    /**
     * set secondary screen default bitmap
     *
     * @param bitmap bitmap to set as default on second screen image
     * @return 0  success
     */
    public int setSecondaryScreenDefaultBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return -1002;
        }
        // Same scaling and 100 KB JPEG rules as the large-screen path of
        // showBitmapOnSecondaryScreen. Only the final show mode differs.
        final int targetWidth = 480;
        final int targetHeight = 480;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > targetWidth || height > targetHeight) {
            bitmap = BitmapUtils.scaleBitmap(bitmap, targetWidth, targetHeight);
        }
        final long sizeLimitT = 100 * 1024;
        byte[] jpegData = compressJpegUnder(bitmap, sizeLimitT);
        int sendResult = sendLcdBitmap(jpegData);
        if (sendResult != 0) {
            return sendResult;
        }
        int displayResult = jni.sdkLcdStartShow(3);
        Log.d("Debug", "sdkLcdStartShow ret = " + displayResult);
        return displayResult;
    }

    /**
     * set second screen timeout value
     *
     * @param millis timeout value
     * @return 0  success
     */
    public int setSubScreenTimeout(int millis) {
        // Command 0x04 carries the timeout. asleepSubScreen and awakeSubScreen send 0xFF and 0xFE
        // through the same command, so those two values cannot be told apart from a timeout.
        return jni.sdkImageSlideShow(0x04, millis);
    }

    /**
     * get second screen timeout value
     * any time return the timeout value(default 2 seconds)
     *
     * @return timeout seconds
     */
    public int getSubScreenTimeoutValue() {
        byte[] result = new byte[4];
        int ret = jni.sdkGetLcdInfo(result);
        // Byte 2 of the LCD info holds the timeout, read as an unsigned value. If the query
        // fails, 2 is returned.
        return ret == 0 ? (result[2] & 0xFF) : 2;
    }

    /**
     * set second screen asleep
     *
     * @return 0  success
     */
    public int asleepSubScreen() {
        // Same command as setSubScreenTimeout, with the value 0xFF.
        return jni.sdkImageSlideShow(0x04, 0xFF);
    }

    /**
     * awake second screen
     *
     * @return 0  success
     */
    public int awakeSubScreen() {
        // Same command as setSubScreenTimeout, with the value 0xFE.
        return jni.sdkImageSlideShow(0x04, 0xFE);
    }

    /**
     * show log
     */
    public void showLog(boolean isShow) {
        // Native log level 1 when on, 0 when off. The Java debug log is switched to match in both
        // cases.
        if (isShow) {
            jni.sdkShowLog(1);
        } else {
            jni.sdkShowLog(0);
        }
        LogUtils.setDebugEnable(isShow);
    }

    /**
     * show pack log
     */
    public void showDetailLog(boolean isShow) {
        // Level 2 gives detailed packet logging. Turning it off sets level 0, which also ends any
        // level-1 logging.
        if (isShow) {
            jni.sdkShowLog(2);
        } else {
            jni.sdkShowLog(0);
        }
        LogUtils.setDebugEnable(isShow);
    }

    /**
     * Sdk power on
     *
     * @return 0  success,<0 error,>0 time out
     */
    public int sysPowerOn() {
        return jni.sdkSysPowerOn();
    }

    /**
     * Sdk power off
     *
     * @return 0  success,<0 error,>0 time out
     */
    public int sysPowerOff() {
        return jni.sdkSysPowerOff();
    }

    /**
     * @param val baudrate value
     * @return 0  success
     */
    private int setBaudRate(byte val) {
        // Sends the raw rate code to the device. The caller must track what speed the code
        // implies.
        return jni.sdkSetDeviceBaudRate(val);
    }

    /**
     * @return 0  success
     */
    public int setDeviceBaudRate() {
        // Sends code 0x02. The update routines call this and then set curSpeed to 460800
        // themselves.
        return this.setBaudRate((byte) 0x02);
    }

    /**
     * sent data or get data
     *
     * @param sendMsg  sendMsg
     * @param recvMsg  recvMsg
     * @param receiveSize receiveSize
     * @return 0  success
     */
    public int sdkSendAndRecv(byte[] sendMsg, byte[] recvMsg, int[] receiveSize) {
        // Fixed port 3 at 115200, independent of curSpeed and connectType.
        byte Com = (byte) 3;
        int openResult = jni.sdkUartOpen(Com, 115200);
        int result;
        if (openResult == 0) {
            result = jni.sdkUartSend(Com, sendMsg, sendMsg.length);
            if (result >= 0) {
                // Waits up to 3 seconds for a reply and stores the received count in
                // receiveSize[0] only on success.
                result = recvWithTimeout(recvMsg, 3000);
                if (result >= 0) {
                    receiveSize[0] = result;
                }
            }
        } else {
            result = openResult;
        }
        // The port is closed on every path, including open failure, before the code is returned.
        jni.sdkUartClose(Com);
        // A positive byte count becomes 0, so callers get 0 for success and a negative code for
        // failure, and read the length from receiveSize.
        return result <= 0 ? result : 0;
    }

    /**
     * Polls the port back to back with no sleep until a positive byte count arrives or the time
     * runs out. Zero and negative reads are retried.
     */
    private int recvWithTimeout(byte[] buffer, int timeoutMills) {
        long start = System.currentTimeMillis();
        byte Com = (byte) 0x03;
        while (System.currentTimeMillis() - start < timeoutMills) {
            int ret = jni.sdkUartRecv(Com, buffer, buffer.length);
            if (ret > 0) {
                return ret;
            }
        }
        // -1003 signals that nothing arrived within timeoutMills.
        return -1003;
    }

    /**
     * convert bitmap to printer bytes
     *
     * @param bitmap bitmap of image
     */
    private byte[] bitmapToPrinterBytes(Bitmap bitmap) {
        // Packs a bitmap into strips 8 pixels tall, with one byte per column and the top pixel in
        // the lowest bit. A pixel counts as white if any channel is above 200.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        List<byte[]> bytesList = new ArrayList<>();
        int pixelChannelThreshold = 200;
        byte[] lineData;
        StringBuffer lineStringBuffer = new StringBuffer();
        // Strip count rounds up. A height of 20 gives 2 full strips plus 1 partial strip, so 3
        // strips.
        int i = height % 8;
        int strip = height / 8;
        if (i != 0) {
            strip++;
        }
        for (int y = 0; y < strip; y++) {
            // The bit buffer is cleared at each strip so bits never carry over between strips.
            lineStringBuffer.setLength(0);
            lineData = new byte[width];
            int xByteIdx = 0;
            for (int x = 0; x < width; x++) {
                //将多个像素转成byte
                for (int idx = 0; idx < 8; idx++) {
                    int pixelInt = bitmap.getPixel(x, y * 8 + idx);
                    int R = (pixelInt >> 16) & 0xff;
                    int G = (pixelInt >> 8) & 0xff;
                    int B = pixelInt & 0xff;
                    // The test is per channel, not on a gray level. Pure red (255,0,0) is white
                    // here, while bitmapToMonoBytes turns it black.
                    if (R > pixelChannelThreshold || G > pixelChannelThreshold || B > pixelChannelThreshold) {
                        //white
                        lineStringBuffer.append("0");
                    } else {
                        //black
                        lineStringBuffer.append("1");
                    }
                    if (lineStringBuffer.length() == 8) {
                        // Pixels are appended top-first, so reversing moves the top pixel to bit
                        // 0. Top to bottom 1,0,0,0,0,0,0,0 becomes "00000001", which is 1.
                        String byteStr = lineStringBuffer.reverse().toString();
                        byte byteHex = (byte) Integer.parseInt(byteStr, 2);
                        lineData[xByteIdx] = byteHex;
                        xByteIdx++;
                        lineStringBuffer.setLength(0);
                    }
                }
            }
            bytesList.add(lineData);
        }
        // The strips are joined by Printer.sysCopy in list order, one width-sized block per strip.
        byte[] printerBytes = Printer.sysCopy(bytesList);
        if (LogUtils.isDebug()) {
            LogUtils.e("Convert bytes",
                    StringUtils.convertBytesToHex(printerBytes).replaceAll("..", "$0 ,0x"));
        }
        return printerBytes;
    }

    /**
     * convert bitmap to monochrome bytes, 8 vertical pixels per byte
     *
     * @param bitmap image bitmap
     * @return monochrome bytes
     */
    private byte[] bitmapToMonoBytes(Bitmap bitmap) {
        // A null bitmap yields an empty array, so the LCD upload sends zero bytes rather than
        // failing here.
        if (bitmap == null) {
            return new byte[0];
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rounds up, so a 10x12 bitmap gives 2 strips and 20 output bytes.
        int stripCount = (height + 7) / 8;
        List<byte[]> bytesList = new ArrayList<>();
        int[] pixels = new int[width * height];
        // All pixels are read in one bulk call, row-major with stride width.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int strip = 0; strip < stripCount; strip++) {
            byte[] lineData = new byte[width];
            int startY = strip * 8;
            // Clamped so the last strip reads only the remaining rows. For height 12 the second
            // strip covers rows 8 to 11, and bits 4 to 7 stay 0.
            int endY = Math.min(startY + 8, height);
            for (int x = 0; x < width; x++) {
                int byteVal = 0;
                for (int y = startY; y < endY; y++) {
                    int pixel = pixels[y * width + x];
                    int r = (pixel >> 16) & 0xFF;
                    int g = (pixel >> 8) & 0xFF;
                    int b = pixel & 0xFF;
                    // The weights 38, 75 and 15 add up to 128, so the shift by 7 divides by 128
                    // and white stays 255. Pure red gives 255*38>>7 = 75.
                    int gray = (r * 38 + g * 75 + b * 15) >> 7;
                    // Gray levels up to 200 are dark and set the bit for their row within the
                    // strip. Bit 0 is the strip's top row.
                    if (gray <= 200) {
                        byteVal |= (1 << (y - startY));
                    }
                }
                lineData[x] = (byte) byteVal;
            }
            bytesList.add(lineData);
        }
        return concatBytes(bytesList);
    }

    /**
     * Sums the lengths first so the result is allocated once, then copies each array in list
     * order.
     */
    private byte[] concatBytes(List<byte[]> byteArrays) {
        int totalLength = 0;
        for (byte[] array : byteArrays) {
            totalLength += array.length;
        }
        byte[] result = new byte[totalLength];
        int offset = 0;
        for (byte[] array : byteArrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    /**
     * dither bitmap to black and white using error diffusion
     */
    public static Bitmap ditherBitmap(Bitmap src) {
        // Converts to gray, spreads each pixel's rounding error to pixels not yet visited, and
        // returns an RGB_565 bitmap of pure black and white with the same size.
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        // 灰度化
        int[] gray = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                // The gray level weighs red, green and blue as in bitmapToMonoBytes.
                int r = (pixels[i] >> 16) & 0xFF;
                int g = (pixels[i] >> 8) & 0xFF;
                int b = pixels[i] & 0xFF;
                gray[i] = (r * 38 + g * 75 + b * 15) >> 7;
            }
        }
        // 误差扩散
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int oldPixel = gray[i];
                // Threshold 128. For example, gray 100 becomes black with error 100, and gray 200
                // becomes white with error -55.
                int newPixel = oldPixel >= 128 ? 255 : 0;
                pixels[i] = newPixel == 255 ? Color.WHITE : Color.BLACK;
                int error = oldPixel - newPixel;
                if (x < w - 1 && y < h - 1) {
                    // Interior pixels give 3/8 of the error to the right, 3/8 below and 1/4
                    // diagonally down-right. An error of 100 adds 37, 37 and 25 after integer
                    // division, and an error of -55 adds -20, -20 and -13.
                    gray[i + 1] += (error * 3) / 8;
                    gray[(y + 1) * w + x] += (error * 3) / 8;
                    gray[(y + 1) * w + x + 1] += error / 4;
                } else if (x == w - 1 && y < h - 1) {
                    gray[(y + 1) * w + x] += (error * 3) / 8;
                } else if (x < w - 1 && y == h - 1) {
                    gray[i + 1] += error / 4;
                }
            }
        }
        // The output is always RGB_565, whatever the source config, and keeps only black and white
        // pixels.
        Bitmap dithered = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        dithered.setPixels(pixels, 0, w, 0, 0, w, h);
        return dithered;
    }

    /**
     * get pid
     */
    public int getPid(String[] info) {
        // Returns the full serial string from the same native call getSN uses. Any exception
        // becomes -1001.
        byte[] result = new byte[50];
        try {
            int ret = jni.sdkSysGetSn(result);
            info[0] = StringUtils.byteToString(result);
            return ret;
        } catch (Exception e) {
            return -1001;
        }
    }

    /**
     * Reports the serial minus its first 8 characters. If the string is 8 characters or shorter,
     * info[0] is left as the caller set it while the native code is still returned.
     */
    public int getSN(String[] info) {
        byte[] result = new byte[50];
        try {
            int ret = jni.sdkSysGetSn(result);
            String previousSn = StringUtils.byteToString(result);
            if (previousSn != null && previousSn.length() > 8)
                info[0] = previousSn.substring(8);
            return ret;
        } catch (Exception e) {
            return -1001;
        }
    }

    /**
     * get device name
     */
    public int getDevName(String[] info) {
        byte[] result = new byte[50];
        try {
            int ret = jni.sdkGetDevName(result);
            info[0] = StringUtils.byteToString(result);
            return ret;
        } catch (Exception e) {
            return -1001;
        }
    }

    /**
     * Reads the device name and maps two exact name strings to fixed hardware version strings. Any
     * other name is returned as it is.
     */
    public int getHardwareVer(String[] info) {
        byte[] result = new byte[50];
        try {
            int ret = jni.sdkGetDevName(result);
            info[0] = StringUtils.byteToString(result);
            if (info[0].equals("Z70_POS GX03")) {
                info[0] = "KS3662-P0-V1.0";
            } else if (info[0].equals("Z70_POS GX04")) {
                info[0] = "KS3662-P0-V2.0";
            }
            return ret;
        } catch (Exception e) {
            return -1001;
        }
    }

    /**
     * get Base Sdk Version
     */
    public int getBaseSdkVer(String[] info) {
        // A 30-byte buffer, so the native call must not write a longer version string.
        byte[] result = new byte[30];
        int ret = jni.sdkSysReadBaseSDKVer(result);
        info[0] = StringUtils.byteToString(result);
        return ret;
    }

    /**
     * get Spi Status
     */
    public int getSpStatus(byte[] ret) {
        // The caller's array must hold at least 8 bytes, since all 8 status bytes are copied into
        // it.
        byte[] info = new byte[8];
        int spstatus = jni.sdkGetSpStatus(info);
        for (int i = 0; i < info.length; i++) {
            ret[i] = info[i];
        }
        return spstatus;
    }

    /**
     * set pos custom sn
     *
     * @param value set number
     * @return 0  success : < 0 failed
     */
    public int setCustomSn(String value) {
        // Cut to 30 characters, not bytes, so multi-byte characters can make the encoded data
        // longer than 30 bytes.
        if (value.length() > 30) {
            value = value.substring(0, 30);
        }
        byte[] data = value.getBytes();
        // Copying to one extra slot leaves a trailing zero byte. "ABC" becomes 41 42 43 00.
        byte[] data1 = Arrays.copyOf(data, data.length + 1);
        return jni.sdkSysSetCustomerSn(data1);
    }

    /**
     * get pos custom sn
     *
     * @param info result
     * @return 0  success : < 0 failed
     */
    public int getCustomSn(String[] info) {
        byte[] result = new byte[50];
        int ret = jni.sdkSysGetCustomerSn(result);
        info[0] = StringUtils.byteToString(result);
        return ret;
    }

    /**
     * get Firmware  Version
     */
    public int getFirmwareVer(String[] info) {
        // Uses the same 30-byte buffer size as getBaseSdkVer. sdkInit and probeFirmwareSpeed call
        // this to test the link.
        byte[] result = new byte[30];
        int ret = jni.sdkSysFirmwareVer(result);
        info[0] = StringUtils.byteToString(result);
        return ret;
    }

    /**
     * get Lcd info
     */
    public int getLcdInfo(byte[] lcdInfo) {
        return jni.sdkGetLcdInfo(lcdInfo);
    }

    /**
     * get External Port send data
     *
     * @return 0  success : < 0 failed
     */
    public int externalPortSend(int port, byte[] cmd) {
        return jni.sdkExternalPortSend(port, cmd);
    }

    /**
     * get External Port info
     *
     * @return 0  success : < 0 failed
     */
    public int externalPortRcv(int[] port, byte[] cmd) {
        return jni.sdkExternalPortRcv(port, cmd);
    }

    /**
     * bluetooth Device get SetProperty
     *
     * @return 0  success : < 0 failed
     */
    public int getDeviceInfo(byte[] type, byte[] info) {
        return jni.sdkGetDeviceInfo(type, info);
    }

    /**
     * bluetooth Device set SetProperty
     *
     * @return 0  success : < 0 failed
     */
    public int setDeviceInfo(byte[] info, int type) {
        return jni.sdkSetDeviceInfo(info, type);
    }

    /**
     * get External Port Set info
     *
     * @param baud baud rate
     * @param num  port number
     * @return 0  success : < 0 failed
     */
    public int setExternalPort(byte num, int baud, byte[] info) {
        byte[] clearData = new byte[5];
        // The native call fills a 5-byte buffer that is copied to info, which must hold at least 5
        // bytes.
        int ret = jni.sdkSetExternalPort(num, baud, clearData);
        System.arraycopy(clearData, 0, info, 0, clearData.length);
        return ret;
    }

    /**
     * 自定义header 发送数据
     */
    public void debugHexMsg(byte[] cmd, byte[] header, int len) {
        jni.sdkDebugHexMsg(cmd, header, len);
    }

    /**
     * Pos 初始化
     *
     * @param pack 数据包
     * @return 0  success : < 0 failed
     */
    public int requestUnlock(byte[] pack) {
        return jni.sdkRequestUnLock(pack);
    }

    /**
     * Pos 初始化
     *
     * @param devNo 设备Index
     * @param pack  获取的数据包
     * @return 0  success : < 0 failed
     */
    public int unlock(int devNo, byte[] pack) {
        return jni.sdkUnLock(devNo, pack);
    }

    /**
     * get Random code
     */
    public byte[] getRandom(byte size) {
        // The byte count is a byte, so at most 127 bytes can be asked for. Null is returned
        // whenever the native call is not 0.
        byte[] rand = new byte[size];
        int random = jni.sdkSysRandom(rand, size);
        if (random == 0) {
            return rand;
        }
        return null;
    }

    /**
     * get  Printer Info
     */
    public int getPrinterInfo(byte[] info) {
        int prnGetInfo = jni.sdkPrnGetInfo(info);
        // On failure the SDK is reinitialized and the query repeated once. The retry's code is
        // then returned.
        if (prnGetInfo != 0) {
            jni.sdkSysInit();
            prnGetInfo = jni.sdkPrnGetInfo(info);
        }
        return prnGetInfo;
    }

    /*
     * uart 调用
     */
    public int setUartName(String deviceName) {
        // The name goes to native code as platform-default bytes, without a trailing zero.
        return jni.sdkSetUartName(deviceName.getBytes());
    }

    public int setUartSpeed(int speed) {
        // curSpeed is set before the native call, so it holds the requested speed even if the call
        // fails.
        curSpeed = speed;
        return jni.sdkSetUartSpeed(speed);
    }

    public int getCurSpeed() {
        return curSpeed;
    }

    /**
     * Sdk DownLoad Pub Key
     *
     * @return 0  success : < 0 failed
     */
    public int downloadPubKey(int[] pack, byte[] info) {
        // Only the first element of pack is passed on.
        return jni.sdkDownLoadPubKey(pack[0], info);
    }

    /**
     * Sdk Read Pub Key
     *
     * @return 0  success : < 0 failed
     */
    public int readPubKey(int[] pack, byte[] info) {
        // Any exception from the native call becomes -1001, as in the serial and name getters.
        try {
            return jni.sdkReadPubKey(pack, info);
        } catch (Exception e) {
            return -1001;
        }
    }

    /**
     * Sdk verify  Customer Key
     *
     * @return 0  success : < 0 failed
     */
    public int verifyCustomerKey(byte[] pack) {
        return jni.sdkVerifyCustomerKey(pack);
    }

    /**
     * Sdk modify  Customer Key
     *
     * @return 0  success : < 0 failed
     */
    public int modifyCustomerKey(byte[] pack, byte[] info) {
        return jni.sdkModifyCustomerKey(pack, info);
    }

    /**
     * Sdk Scp03 Key
     *
     * @return 0  success : < 0 failed
     */
    public int SetSCP03Key(byte[] pack, byte[] info) {
        return jni.sdkSetSCP03Key(pack, info);
    }

    /**
     * bluetooth Device power off
     *
     * @return 0  success : < 0 failed
     */
    public int bluetoothDevicePoweroff() {
        return jni.sdkCheckData();
    }

    public void resetSettingsPin(Context context) {
        Intent intent = new Intent();
        // The broadcast carries only the action, and no result comes back to the caller.
        intent.setAction("com.android.settings.pin");
        context.getApplicationContext().sendBroadcast(intent);
    }

    /**
     * install APP
     */
    public void installApp2NoAuth(Context context, String path) {
        Intent intent = new Intent();
        intent.setAction("com.android.action.SILENCE_INSTALL");
        intent.putExtra("installpath", path);
        // Same broadcast as installApp2 plus an extra auth value. Delivery and install are not
        // confirmed to the caller.
        intent.putExtra("installauth", "silenceinstall");
        context.getApplicationContext().sendBroadcast(intent);
    }

    /**
     * uninstall APP
     */
    public void uninstallApp2(Context context, String packageName) {
        Intent intent = new Intent();
        intent.setAction("com.android.action.SILENCE_UNINSTALL");
        intent.putExtra("packagename", packageName);
        context.getApplicationContext().sendBroadcast(intent);
    }

    /**
     * install APP
     */
    public void installApp2(Context context, String path) {
        Intent intent = new Intent();
        intent.setAction("com.android.action.SILENCE_INSTALL");
        intent.putExtra("installpath", path);
        context.getApplicationContext().sendBroadcast(intent);
    }

    /*
     * install APP
     */
    public int installApp(Context context, String path) {
        // Must be called off the main thread: ServiceConnection callbacks arrive on the main
        // thread, and bindSilenceService blocks until one of them runs.
        if (!serviceBound) {
            bindSilenceService(context);
        }
        int result = -1;
        // Still null when binding was refused or the service disconnected, so -1 is returned
        // without trying.
        if (silence == null) {
            return -1;
        }
        try {
            result = silence.runInstall(path);
            // Polls every 200 ms while the status is 1 and returns the first other status. A
            // RemoteException returns the last value held in result.
            while ((result = silence.queryInstallStatus()) == 1) {
                Thread.sleep(200);
            }
            return result;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Binds by explicit component and package and blocks on a fresh latch until a connection
     * callback fires. A refused bind returns at once without waiting.
     */
    private void bindSilenceService(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.fentavel.customized", "com.fentavel.customized.SilenceService"));
        intent.setPackage("com.fentavel.customized");
        // Made before bindService so a callback cannot count down an older latch.
        bindLatch = new CountDownLatch(1);
        if (!context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            return;
        }
        try {
            // Waits with no timeout. An interrupt ends the wait early with silence possibly still
            // null.
            bindLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * uninstall APP
     */
    public int uninstallApp(Context context, String packageName) {
        // Same bind and poll logic as installApp, including the need to run off the main thread,
        // but it starts an uninstall.
        if (!serviceBound) {
            bindSilenceService(context);
        }
        int result = -1;
        if (silence == null) {
            return -1;
        }
        try {
            result = silence.runUninstall(packageName);
            // Install and uninstall progress are both polled through queryInstallStatus.
            while ((result = silence.queryInstallStatus()) == 1) {
                Thread.sleep(200);
            }
            return result;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setSystemClock(Context context, String timeStr) {
        Intent intent = new Intent();
        intent.setAction("com.android.action.SYSTEMTIME");
        // The format extra tells the receiver how to parse timeStr: year, month and day as eight
        // digits.
        intent.putExtra("format", "yyyyMMdd");
        intent.putExtra("systemtime", timeStr);
        context.getApplicationContext().sendBroadcast(intent);
    }

    /**
     * spi test
     *
     * @return 0  success
     */
    public int spiTest() {
        return jni.sdkSpiTest();
    }

    /**
     * update bluetooth Device firmware from file
     */
    public void bluetoothDeviceUpdateFirmware(File updatefile, UpdateListener listener) {
        // Opens the file and delegates. The inner method closes the stream in its finally block,
        // and the later close from the try block does nothing more for a FileInputStream.
        try (InputStream in = new FileInputStream(updatefile)) {
            bluetoothDeviceUpdateFirmware(in, listener);
        } catch (FileNotFoundException ex) {
            listener.onError(-1, ex.getMessage());
            ex.printStackTrace();
        } catch (IOException ex) {
            // Other I/O errors, such as a failed close, are only printed and are not reported to
            // the listener.
            ex.printStackTrace();
        }
    }

    /**
     * bluetooth Device Update Firmware
     */
    public void bluetoothDeviceUpdateFirmware(InputStream updatefile, UpdateListener listener) {
        //1 进入bootloader升级模式
        int ret = jni.sdkJumpBoot();
        // If the device will not jump to boot, it is power-cycled (50 ms off, 400 ms to settle)
        // and asked once more. A second failure ends the update with JumpBoot.
        if (ret != 0) {
            Log.d("Debug", "sdkSysPowerOff and enter boot update mode");
            jni.sdkSysPowerOff();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            jni.sdkSysPowerOn();
            Log.d("Debug", "sdkSysPowerOn");
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ret = jni.sdkJumpBoot();
            if (ret != 0) {
                listener.onError(ret, "JumpBoot");
                return;
            }
            Log.d("Debug", "enter boot update mode sucess");
        }
        //2 握手
        Log.d("Debug", "connectType=" + Sys.connectType);
        // Unlike updateFirmware, this path always handshakes, whatever connectType is, and never
        // changes the UART speed.
        ret = jni.DeviceShakeHand();
        if (ret != 0) {
            listener.onError(ret, "ShakeHand");
            return;
        }
        //3 设备类型
        ret = jni.sdkLoadType();
        if (ret != 0) {
            listener.onError(ret, "LoadType");
            return;
        }
        //4 设置文件长度
        try {
            // available() is taken as the total firmware size and is sent to the device before any
            // data. A value of 0 is treated as a missing file.
            int firmwareLength = updatefile.available();
            LogUtils.d("Update firmware", "File size:  " + firmwareLength);
            if (firmwareLength == 0) {
                Log.e("Update firmware", "This file does not exist");
                listener.onError(-1, "File does not exist");
                return;
            }
            ret = jni.sdkLoadSize(firmwareLength);
            if (ret != 0) {
                listener.onError(ret, "LoadSize");
                return;
            }
            // Sent in 1024-byte chunks, and the final chunk carries only what was read. For
            // example, 2500 bytes go as 1024, 1024 and 452.
            byte[] tmp = new byte[1024];
            int len, sended = 0;
            //发数据
            while ((len = updatefile.read(tmp)) != -1) {
                //发送一包
                ret = jni.sdkLoadData(len, tmp);
                LogUtils.d("Update firmware", "send len:  " + len);
                if (ret != 0) {
                    listener.onError(ret, "LodaData");
                    return;
                }
                // Progress is reported only after the device accepts a chunk, so the first failing
                // chunk is not counted.
                sended += len;
                listener.onProgressChange(sended, firmwareLength);
            }
        } catch (IOException ex) {
            listener.onError(-1, ex.getMessage());
            ex.printStackTrace();
            return;
        } finally {
            // The stream is closed on every path out of the transfer, including the early error
            // returns.
            if (updatefile != null) {
                try {
                    updatefile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //5 修改状态
        ret = jni.sdkCheckData();
        // The finishing native step runs after all data is sent. onSuccess fires only if it
        // returns 0.
        if (ret != 0) {
            listener.onError(ret, "CheckData");
            return;
        }
        listener.onSuccess();
    }

    /**
     * update firmware from file
     */
    public void updateFirmware(File updateFile, UpdateListener listener) {
        // A missing file is reported to the listener.
        try (InputStream in = new FileInputStream(updateFile)) {
            // The nested stream is closed by the inner method and then again by the try block. A
            // missing file goes to onError with -1.
            updateFirmware(in, listener);
        } catch (FileNotFoundException ex) {
            listener.onError(-1, ex.getMessage());
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * update fontLib from file
     */
    public void updateFontLib(File updateFile, UpdateListener listener) {
        // Same wrapping as updateFirmware(File): a missing file gives onError(-1) and other I/O
        // errors are only printed.
        try (InputStream in = new FileInputStream(updateFile)) {
            updateFontLib(in, listener);
        } catch (FileNotFoundException ex) {
            listener.onError(-1, ex.getMessage());
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * update fontLib
     */
    public void updateFontLib(InputStream updateFile, UpdateListener listener) {
        // Follows the same sequence as updateFirmware(InputStream), but loads the font type
        // instead of the firmware type. isJumpBoot records whether a power cycle was needed.
        boolean isJumpBoot = false;
        //1 进入bootloader升级模式
        int platformTag = jni.sdkGetDeviceplatformTag();
        // The platform tag is read before boot mode is entered and decides the link settings for
        // the rest of the update.
        int ret = jni.sdkJumpBoot();
        if (ret != 0) {
            // Before the power cycle, tags 2, 9, 11 and 13 switch to COM at 230400 and all other
            // tags fall back to SPI. That setting is kept unless the tag check that follows
            // changes it.
            if (platformTag == 2 || platformTag == 9 || platformTag == 11 || platformTag == 13) {
                connectType = ConnectTypeEnum.COM;
                setUartSpeed(230400);
            } else {
                connectType = ConnectTypeEnum.SPI;
            }
            Log.d("Debug", "sdkSysPowerOff and enter boot update mode");
            jni.sdkSysPowerOff();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            jni.sdkSysPowerOn();
            Log.d("Debug", "sdkSysPowerOn");
            // Set only on this path. It stops the later speed adjustment for devices that were
            // power-cycled.
            isJumpBoot = true;
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ret = jni.sdkJumpBoot();
            if (ret != 0) {
                listener.onError(ret, "JumpBoot");
                return;
            }
            Log.d("Debug", "enter boot update mode sucess");
        }

        // Forces COM for the listed tags whether or not a power cycle happened. Tag 15 gets
        // 921600. Tags 17 and 19 keep the current speed.
        if (platformTag == 2 || platformTag == 9 || platformTag == 11 || platformTag == 13) {
            connectType = ConnectTypeEnum.COM;
            setUartSpeed(230400);
        } else if (platformTag == 15) {
            connectType = ConnectTypeEnum.COM;
            setUartSpeed(921600);
        } else if (platformTag == 17 || platformTag == 19) {
            connectType = ConnectTypeEnum.COM;
        }

        //2 握手
        Log.d("Debug", "connectType=" + connectType);
        // The handshake depends on connectType. COM and IIC handshake, SPI only waits 200 ms, and
        // USB or BLUETOOTH go straight to the load type step.
        if (connectType == ConnectTypeEnum.COM) {
            if (platformTag != 17 && platformTag != 19) {
                // Without a power cycle, COM links other than tags 17 and 19 wait 250 ms and then
                // settle on 115200 if that is the current speed, or 230400 otherwise. Tag 15's
                // 921600 therefore becomes 230400 here.
                if (!isJumpBoot) {
                    SystemClock.sleep(250);
                    if (getCurSpeed() == 115200) {
                        setUartSpeed(115200);
                    } else {
                        setUartSpeed(230400);
                    }
                }
            }

            ret = jni.DeviceShakeHand();
            if (ret != 0) {
                listener.onError(ret, "ShakeHand");
                return;
            }
        } else if (connectType == ConnectTypeEnum.SPI) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        } else if (connectType == ConnectTypeEnum.IIC) {
            ret = jni.DeviceShakeHand();
            if (ret != 0) {
                listener.onError(ret, "ShakeHand");
                return;
            }
        }

        //3 设备类型
        ret = jni.sdkLoadFontType();
        // The error label is LoadType, the same label the firmware path uses, even though the font
        // type step failed.
        if (ret != 0) {
            listener.onError(ret, "LoadType");
            return;
        }

        //4 设置文件长度
        try {
            // Same size and chunk rules as the firmware transfer: available() is the declared
            // size, and 0 means a missing file.
            int fontLibLength = updateFile.available();
            LogUtils.d("Update fontLib", "File size:  " + fontLibLength);
            if (fontLibLength == 0) {
                Log.e("Update fontLib", "This file does not exist");
                listener.onError(-1, "File does not exist");
                return;
            }
            ret = jni.sdkLoadSize(fontLibLength);
            if (ret != 0) {
                listener.onError(ret, "LoadSize");
                return;
            }
            // 1024-byte chunks, and the last one is sized to the bytes actually read.
            byte[] tmp = new byte[1024];
            int len, sended = 0;
            //发数据
            while ((len = updateFile.read(tmp)) != -1) {
                //发送一包
                ret = jni.sdkLoadData(len, tmp);
                LogUtils.d("Update fontLib", "send len:  " + len);
                if (ret != 0) {
                    listener.onError(ret, "LodaData");
                    return;
                }
                sended += len;
                listener.onProgressChange(sended, fontLibLength);
            }
        } catch (IOException ex) {
            listener.onError(-1, ex.getMessage());
            ex.printStackTrace();
            return;
        } finally {
            if (updateFile != null) {
                try {
                    updateFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //5 修改状态
        if (connectType == ConnectTypeEnum.COM && (platformTag != 15 && platformTag != 17 && platformTag != 19)) {
            // COM links on tags other than 15, 17 and 19 skip sdkCheckData. If curSpeed is not
            // 460800, the device is restarted, re-initialized and moved to 460800 before success
            // is reported.
            if (getCurSpeed() != 460800) {
                this.sysPowerOff();
                this.sysPowerOn();
                SystemClock.sleep(1500);
                // sdkInit() recomputes connectType from the platform tag, and for tags 2, 9, 11
                // and 13 it also sets curSpeed to 460800. The 1.5 s wait comes before this call.
                int initRet = sdkInit();
                if (initRet != 0) {
                    listener.onError(initRet, "Connect");
                    return;
                }
                LogUtils.debug("Switch to 03 speed");
                // Sends rate code 0x02 and then records 460800 on success. A second power cycle
                // follows so the new rate takes effect.
                int setRet = this.setDeviceBaudRate();
                if (setRet != 0) {
                    listener.onError(setRet, "SwitchBaudRate");
                    return;
                }
                curSpeed = 460800;
                this.sysPowerOff();
                this.sysPowerOn();
            }
        } else if (connectType == ConnectTypeEnum.SPI || connectType == ConnectTypeEnum.USB || connectType == ConnectTypeEnum.IIC ||
                connectType == ConnectTypeEnum.BLUETOOTH || (platformTag == 15 || platformTag == 17 || platformTag == 19)) {
            // Every other link type, and tags 15, 17 and 19 on any link, finish with the native
            // check step.
            ret = jni.sdkCheckData();
            if (ret != 0) {
                listener.onError(ret, "CheckData");
                return;
            }
        }
        listener.onSuccess();
    }

    /**
     * update firmware
     */
    public void updateFirmware(InputStream updatefile, UpdateListener listener) {
        // Fuller firmware path than bluetoothDeviceUpdateFirmware: it adjusts connectType and UART
        // speed by platform tag around boot mode and ends with either a baud-rate switch or the
        // native check step.
        boolean isJumpBoot = false;
        //1 进入bootloader升级模式
        int platformTag = jni.sdkGetDeviceplatformTag();
        int ret = jni.sdkJumpBoot();
        // On a failed first jump, the link is reset by tag (COM at 230400 for tags 2, 9, 11 and
        // 13, SPI otherwise) before the power cycle, so the retry uses that link.
        if (ret != 0) {
            if (platformTag == 2 || platformTag == 9 || platformTag == 11 || platformTag == 13) {
                connectType = ConnectTypeEnum.COM;
                setUartSpeed(230400);
            } else {
                connectType = ConnectTypeEnum.SPI;
            }
            Log.d("Debug", "sdkSysPowerOff and enter boot update mode");
            jni.sdkSysPowerOff();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            jni.sdkSysPowerOn();
            Log.d("Debug", "sdkSysPowerOn");
            isJumpBoot = true;
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ret = jni.sdkJumpBoot();
            if (ret != 0) {
                listener.onError(ret, "JumpBoot");
                return;
            }
            Log.d("Debug", "enter boot update mode sucess");
        }

        // Applied after boot mode, whether or not a power cycle happened. connectType keeps these
        // values after the update returns.
        if (platformTag == 2 || platformTag == 9 || platformTag == 11 || platformTag == 13) {
            connectType = ConnectTypeEnum.COM;
            setUartSpeed(230400);
        } else if (platformTag == 15) {
            connectType = ConnectTypeEnum.COM;
            setUartSpeed(921600);
        } else if (platformTag == 17 || platformTag == 19) {
            connectType = ConnectTypeEnum.COM;
        }

        //2 握手
        Log.d("Debug", "connectType=" + connectType);
        if (connectType == ConnectTypeEnum.COM) {
            if (platformTag != 17 && platformTag != 19) {
                // Runs only when boot mode was entered without a power cycle. With the speed
                // already at 230400 it waits 250 ms and keeps 230400, and with 115200 it keeps
                // 115200.
                if (!isJumpBoot) {
                    SystemClock.sleep(250);
                    if (getCurSpeed() == 115200) {
                        setUartSpeed(115200);
                    } else {
                        setUartSpeed(230400);
                    }
                }
            }

            ret = jni.DeviceShakeHand();
            if (ret != 0) {
                listener.onError(ret, "ShakeHand");
                return;
            }
        } else if (connectType == ConnectTypeEnum.SPI) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        } else if (connectType == ConnectTypeEnum.IIC) {
            ret = jni.DeviceShakeHand();
            if (ret != 0) {
                listener.onError(ret, "ShakeHand");
                return;
            }
        }

        //3 设备类型
        ret = jni.sdkLoadType();
        if (ret != 0) {
            listener.onError(ret, "LoadType");
            return;
        }

        //4 设置文件长度
        try {
            // The declared size comes from available(). For a FileInputStream this is the
            // remaining file length, and 0 ends the update as a missing file.
            int firmwareLength = updatefile.available();
            LogUtils.d("Update firmware", "File size:  " + firmwareLength);
            if (firmwareLength == 0) {
                Log.e("Update firmware", "This file does not exist");
                listener.onError(-1, "File does not exist");
                return;
            }
            ret = jni.sdkLoadSize(firmwareLength);
            if (ret != 0) {
                listener.onError(ret, "LoadSize");
                return;
            }
            // The whole stream is sent in order. A failed chunk stops the update with LodaData
            // after the listener has seen progress only for accepted chunks.
            byte[] tmp = new byte[1024];
            int len, sended = 0;
            //发数据
            while ((len = updatefile.read(tmp)) != -1) {
                //发送一包
                ret = jni.sdkLoadData(len, tmp);
                LogUtils.d("Update firmware", "send len:  " + len);
                if (ret != 0) {
                    listener.onError(ret, "LodaData");
                    return;
                }
                sended += len;
                listener.onProgressChange(sended, firmwareLength);
            }
        } catch (IOException ex) {
            listener.onError(-1, ex.getMessage());
            ex.printStackTrace();
            return;
        } finally {
            if (updatefile != null) {
                try {
                    updatefile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //5 修改状态
        if (connectType == ConnectTypeEnum.COM && (platformTag != 15 && platformTag != 17 && platformTag != 19)) {
            // When curSpeed is already 460800 this branch does nothing and success is reported
            // with no check step.
            if (getCurSpeed() != 460800) {
                this.sysPowerOff();
                this.sysPowerOn();
                SystemClock.sleep(1500);
                // Re-initializing here replaces connectType from the platform tag, so the setting
                // chosen during the update does not outlive this branch.
                int initRet = sdkInit();
                if (initRet != 0) {
                    listener.onError(initRet, "Connect");
                    return;
                }
                LogUtils.debug("Switch to 03 speed");
                int setRet = this.setDeviceBaudRate();
                if (setRet != 0) {
                    listener.onError(setRet, "SwitchBaudRate");
                    return;
                }
                // curSpeed is set by hand because setDeviceBaudRate changes only the device side.
                curSpeed = 460800;
                this.sysPowerOff();
                this.sysPowerOn();
            }
        } else if (connectType == ConnectTypeEnum.SPI || connectType == ConnectTypeEnum.USB || connectType == ConnectTypeEnum.IIC ||
                connectType == ConnectTypeEnum.BLUETOOTH || (platformTag == 15 || platformTag == 17 || platformTag == 19)) {
            // Same finishing rule as the font update: only links outside the COM speed-switch
            // branch run sdkCheckData.
            ret = jni.sdkCheckData();
            if (ret != 0) {
                listener.onError(ret, "CheckData");
                return;
            }
        }
        listener.onSuccess();
    }

    /**
     * send bitmap data to the screen in packages of 2048 bytes
     *
     * @param bitmapData bitmap data
     * @return 0  success
     */
    private int sendLcdBitmap(byte[] bitmapData) {
        // Uploads data in packages of at most 2048 bytes, each with its byte offset. For example,
        // 5000 bytes give (4999/2048)+1 = 3 packages: 2048 at 0, 2048 at 2048, and 904 at 4096.
        int bitMapLen = bitmapData.length;
        int ret = 0;
        // Exactly 2048 bytes or fewer go in one call at address 0, and empty data goes as a
        // zero-length call.
        if (bitMapLen > 2048) {
            int packNum = (bitMapLen - 1) / 2048 + 1;
            int currentAddr = 0;
            for (int i = 0; i < packNum; i++) {
                byte[] packData;
                int currentLen;
                if (i < packNum - 1) {
                    currentLen = 2048;
                    packData = new byte[currentLen];
                } else {
                    currentLen = bitMapLen - i * 2048;
                    packData = new byte[currentLen];
                }
                System.arraycopy(bitmapData, i * 2048, packData, 0, currentLen);
                ret = jni.sdkLcdBitPackage(currentAddr, packData, currentLen);
                currentAddr += currentLen;
                // Stops at the first failed package, so the device may hold a partial image, and
                // returns that package's code.
                if (ret != 0) {
                    break;
                }
            }
        } else {
            ret = jni.sdkLcdBitPackage(0, bitmapData, bitMapLen);
        }
        if (ret != 0) {
            Log.d("Debug", "Send bitmap data error, ret = " + ret);
            return ret;
        }
        return 0;
    }

    /**
     * read JPG file
     *
     * @param jpgPath path of jpg file
     * @return file data bytes
     */
    private byte[] readJpgFile(String jpgPath) {
        // Returns null unless the path ends in .jpg or .jpeg, ignoring case, and names an existing
        // regular file. The caller turns null into -1002.
        if (!isJpgFile(jpgPath)) {
            return null;
        }
        File jpgFile = new File(jpgPath);
        // The buffer is sized from the file length cast to int, and the whole buffer is returned
        // after a single read call.
        byte[] fileData = new byte[(int) jpgFile.length()];
        try (FileInputStream fis = new FileInputStream(jpgFile)) {
            fis.read(fileData);
            return fileData;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean isJpgFile(String path) {
        if (path == null) {
            return false;
        }
        String lowerCasePath = path.toLowerCase();
        // Only the extension is checked. The file content is not checked to be JPEG.
        boolean isJpgExtension = lowerCasePath.endsWith(".jpg") || lowerCasePath.endsWith(".jpeg");
        if (!isJpgExtension) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.isFile();
    }

    /**
     * bitmap to  JPEG bytes
     *
     * @param bitmap   image bitmap
     * @param maxBytes max bytes
     * @return JPEG bytes
     */
    private byte[] compressJpegUnder(Bitmap bitmap, long maxBytes) {
        // Searches JPEG quality from 10 to 100 for the highest setting whose output fits maxBytes,
        // moving by at least 10 each step, then re-encodes at that quality.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int minQuality = 10;
        int maxQuality = 100;
        int quality = maxQuality;
        int bestQuality = maxQuality;
        while (minQuality <= maxQuality) {
            // Example: 55 fits, so min becomes 65. 82 is too big, so max becomes 72. 68 fits, so
            // min becomes 78, bestQuality is 68, and the loop ends.
            int midQuality = (minQuality + maxQuality) / 2;
            outputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, midQuality, outputStream);
            int size = outputStream.toByteArray().length;
            // Too large moves the top limit 10 below the tried value. A fit moves the bottom limit
            // 10 above it and records the value as the best so far.
            if (size > maxBytes) {
                maxQuality = midQuality - 10;
            } else {
                minQuality = midQuality + 10;
                bestQuality = midQuality;
            }
        }
        // The stream holds the last trial, which may be one that did not fit, so the best quality
        // is encoded again. If no trial fits, bestQuality stays 100 and the last trial's bytes,
        // from the lowest quality tried, are returned as they are.
        if (bestQuality != quality) {
            outputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, bestQuality, outputStream);
        }
        byte[] data = outputStream.toByteArray();
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Encodes with the platform default charset and adds one zero byte. "Hi" becomes 48 69 00.
     */
    private byte[] toNullTerminatedBytes(String original) {
        byte[] data = original.getBytes();
        int maxLen = data.length;
        byte[] result = new byte[maxLen + 1];
        for (int i = 0; i < data.length; ++i) {
            result[i] = data[i];
        }
        result[maxLen] = (byte) 0x00;
        return result;
    }

}
