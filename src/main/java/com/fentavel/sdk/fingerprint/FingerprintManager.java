/*
 * Facade over a fingerprint device driver. Each operation forwards to the static FingerprintDevice
 * fetched in getInstance, and most return nothing, so their outcomes come through the
 * FingerprintListener set with addFignerprintListener. init and close turn driver return codes
 * into booleans, with 0 meaning success. destroy closes the device, resets the listener and clears
 * both statics, so the next getInstance starts over. generateBmp and convert2Wsq work on raw image
 * bytes and never touch the driver.
 */
package com.fentavel.sdk.fingerprint;

import app.fingerprint.FingerprintDevice;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.Cognaxon.WSQdemo;
import com.fentavel.base.SmartPosJni;
import com.fentavel.sdk.util.BitmapUtils;
import com.fentavel.sdk.util.LogUtils;

import java.io.FileInputStream;

public class FingerprintManager {
    /**
     * Timeout passed by every overload that takes none.
     */
    public static final int DEFAULT_TIMEOUT = 3;
    public static final String TAG = "FingerprintManager";

    public static FingerprintDevice fingerprintDriver;
    public static FingerprintManager instance;

    /**
     * Refreshes the driver from the bridge on every call. The manager object is created once and
     * lasts until destroy clears it.
     */
    public static FingerprintManager getInstance(SmartPosJni jni) {
        fingerprintDriver = FingerprintDevice.getInstance(jni);
        if (null == instance) {
            synchronized (FingerprintManager.class) {
                if (null == instance) {
                    instance = new FingerprintManager();
                }
            }
        }
        return instance;
    }

    /**
     * 函数描述：
     * 打开指纹模块
     *
     * @return 是否成功
     */
    public boolean init() {
        int ret = fingerprintDriver.openDevice();
        LogUtils.d(TAG, "init ret:" + ret);
        return ret == 0;
    }

    /**
     * 函数描述：
     * 关闭指纹设备
     *
     * @return 是否成功
     */
    public boolean close() {
        int ret = fingerprintDriver.closeDevice();
        LogUtils.d(TAG, "close ret:" + ret);
        return ret == 0;
    }

    /**
     * 函数描述：
     * 设置事件超时时间
     */
    public void setTimeout(int seconds) {
        fingerprintDriver.setTimeoutSeconds(seconds);
    }

    /**
     * 函数描述：
     * 采集指纹图像
     */
    public void capture() {
        capture(DEFAULT_TIMEOUT);
    }

    public void capture(int timeout) {
        fingerprintDriver.genImage(timeout);
    }

    /**
     * 函数描述：
     * 提取用于验证的指纹特征值
     */
    public void captureAndGetFeature() {
        captureAndGetFeature(DEFAULT_TIMEOUT);
    }

    public void captureAndGetFeature(int timeout) {
        fingerprintDriver.fetchFeature(timeout);
    }

    /**
     * 函数描述：
     * 根据输入的指纹特征进行比对
     */
    public void identifyWithFeature(byte[] featureData) {
        fingerprintDriver.sendMatchData(featureData);
    }

    @Deprecated
    public void cancelAuthentication() {
    }

    /**
     * 函数描述：
     * 清除指纹库中所有指纹
     */
    public int removeAll() {
        // Returns only the error field of the Result from the driver's cancelOperation; any data
        // in that Result is discarded.
        return fingerprintDriver.cancelOperation().error;
    }

    /**
     * 函数描述：
     * 清除指纹库中指纹
     *
     * @param slot 该指纹在指纹库中的存储索引
     */
    public int remove(int slot) {
        // The driver deletes asynchronously; its outcome reaches the listener.
        fingerprintDriver.deleteTemplate(slot);
        // Always 0, whatever the deletion later reports.
        return 0;
    }

    @Deprecated
    public void cancelEnrollment() {
    }

    @Deprecated
    public boolean hasEnrolledFingerprints(int id) {
        // Always false, whatever the id.
        return false;
    }

    /**
     * 查询已经录入指纹模板的ID
     */
    public Result getEnrolledFingerprints() {
        // Passes on the driver's readDeviceInfo Result unchanged.
        return fingerprintDriver.readDeviceInfo();
    }

    /**
     * 查询设备录入了多少枚指纹
     */
    public Result getEnrolledCount() {
        return fingerprintDriver.queryCount();
    }

    public void addFignerprintListener(FingerprintListener listener) {
        // The listener set here is the one destroy later resets.
        fingerprintDriver.setListener(listener);
    }


    public void removeFignerprintListener(FingerprintListener listener) {
        fingerprintDriver.unregisterListener(listener);
    }

    public void enrollment() {
        enrollment(0, DEFAULT_TIMEOUT);
    }

    /**
     * @param fingerprintId 该指纹存入指纹库中的索引
     */
    public void enrollment(int fingerprintId) {
        enrollment(fingerprintId, DEFAULT_TIMEOUT);
    }

    public void enrollment(int fingerprintId, int timeout) {
        // 分三次采集指纹图像录入模板
        enrollment(fingerprintId, 1, timeout);
        // The three passes go in tag order 1, 2, 3 with the same id and timeout, each as a
        // separate driver call.
        enrollment(fingerprintId, 2, timeout);
        enrollment(fingerprintId, 3, timeout);
    }

    public void enrollment(int fingerprintId, int tag, int timeout) {
        fingerprintDriver.searchTemplate(fingerprintId, tag, timeout);
    }

    /**
     * With an id this calls storeTemplate. The overload without an id uses index 0, as enrollment
     * does.
     */
    public void authenticate(int fingerprintId, int timeout) {
        fingerprintDriver.storeTemplate(fingerprintId, timeout);
    }

    public void authenticate() {
        authenticate(DEFAULT_TIMEOUT);
    }

    public void authenticate(int timeout) {
        // The no-argument form therefore ends up as storeTemplate(0, DEFAULT_TIMEOUT).
        authenticate(0, timeout);
    }

    /**
     * 函数描述：
     * 提取ISO格式的指纹特征值
     */
    public void captureAndGetISOFeature() {
        captureAndGetISOFeature(DEFAULT_TIMEOUT);
    }

    public void captureAndGetISOFeature(int timeout) {
        fingerprintDriver.loadTemplate(timeout);
    }

    /**
     * 函数描述：
     * 根据输入的ISO格式指纹特征进行比对
     */
    public void identifyWithISOFeature(byte[] featuerValue) {
        fingerprintDriver.sendFeatureData(featuerValue);
    }

    public void verifyWithISOFeature(byte[] planContent) {
        fingerprintDriver.sendTemplate(planContent);
    }

    public void verifyWithFeature(byte[] terminalContent) {
        fingerprintDriver.matchTemplate(terminalContent);
    }

    public Bitmap generateBmp(byte[] image, String path) {
        Bitmap bitmap = null;
        try {

            BitmapUtils bitmapUtils = new BitmapUtils();

            // -> bmp
            bitmapUtils.getBmpWith8(image, path);
            try (FileInputStream fis = new FileInputStream(path)) {
                bitmap = BitmapFactory.decodeStream(fis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    public byte[] convert2Wsq(byte[] image, int command) {
        // Only image and command vary; the other encoder arguments are the same on every call.
        return WSQdemo.WSQ_encode_stream(image, 256, 360, 0.75, command, "WSQ");
    }

    /**
     * 关闭指纹模块并释放资源
     */
    public void destroy() {
        // Closes the device before the driver reference is cleared. After this, calls on the old
        // instance throw NullPointerException until getInstance runs again.
        close();
        fingerprintDriver.resetListener();
        fingerprintDriver = null;
        instance = null;
    }
}
