/*
 * Lazily creates one DriverManager, together with the SmartPosJni native bridge, and passes that
 * bridge to each device driver's getInstance factory. The getters read the static jni at call
 * time, so setJni changes the bridge handed to drivers by later calls. The driver classes shown in
 * this document store the bridge they receive in their own static field on every getInstance call.
 * The class also holds a shared single-thread executor.
 */
package com.fentavel.sdk;

import com.fentavel.base.SmartPosJni;
import com.fentavel.sdk.bluetooth.emv.BluetoothHandler;
import com.fentavel.sdk.card.CardReaderManager;
import com.fentavel.sdk.exteranl.ExternalCardManager;
import com.fentavel.sdk.fingerprint.FingerprintManager;
import com.fentavel.sdk.pin.pinpad.PinPadManager;
import com.fentavel.sdk.usb.UsbHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本类所有操作驱动方法
 */
public class DriverManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    public static volatile DriverManager instance;
    public static SmartPosJni jni;
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * 获取当前Droid驱动管理实例
     */
    public static DriverManager getInstance() {
        if (instance == null) {
            synchronized (DriverManager.class) {
                if (instance == null) {
                    // The bridge is created inside the lock and before instance is set, so a
                    // thread that sees a non-null instance also sees the bridge.
                    jni = SmartPosJni.createClass();
                    instance = new DriverManager();
                }
            }
        }
        return instance;
    }

    public void setJni(SmartPosJni jni1){
        // Writes the static field through this, so the new bridge affects every caller's later
        // getter results, not just this object's.
        this.jni = jni1;
    }

    /**
     * 获取线程池实例
     */
    public ExecutorService getSingleThreadExecutor() {
        // The field is filled when the class loads; this branch runs only if the public static
        // field has been set to null since.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    /**
     * 获取基础控制类实例
     */
    public Sys getBaseSysDevice() {
        // Like every getter below, this passes the current jni, so the driver's static bridge is
        // overwritten on each call.
        return Sys.getInstance(jni);
    }


    /**
     * 获取蜂鸣器实例
     */
    public Beeper getBeeper() {
        return Beeper.getInstance(jni);
    }

    /**
     * 获取指示灯实例
     */
    public Led getLedDriver() {
        return Led.getInstance(jni);
    }

    /**
     * 获取二维码实例
     */
    public HQrsanner getHQrsannerDriver() {
        return HQrsanner.getInstance(jni);
    }

    /**
     * 获取串口实例
     */
    public Uart getUart() {
        return Uart.getInstance(jni);
    }

    /**
     * 获取打印机驱动
     */
    public Printer getPrinter() {
        return Printer.getInstance(jni);
    }

    /**
     * 获取密钥管理模块实例
     */
    public PinPadManager getPadManager() {
        return PinPadManager.getInstance(jni);
    }

    /**
     * 获取Usb Host模式
     */
    public UsbHandler getUsbHandler () {
        return UsbHandler.getInstance(jni);
    }

    /**
     * 获取蓝牙驱动类
     */
    public BluetoothHandler getBluetoothHandler() {
        return BluetoothHandler.getInstance(jni);
    }

    /**
     * 获取读卡器模块实例
     */
    public CardReaderManager getCardReadManager() {
        return CardReaderManager.getInstance(jni);
    }


    /**
     * 获取外接卡管理实例
     */
    public ExternalCardManager getExternalCardManager() {
        return ExternalCardManager.getInstance(jni);
    }

    /**
     * 获取指纹实例
     */
    public FingerprintManager getFingerprintManager() {
        return FingerprintManager.getInstance(jni);
    }

    /**
     * 获取加解密实例
     */
    public DataOperate getDataOperate() {
        return DataOperate.getInstance(jni);
    }
}
