package com.fentavel.sdk;

import com.fentavel.base.SmartPosJni;

/**
 * Droid蜂鸣器驱动.
 */
public class Beeper {
    public static SmartPosJni jni;
    public static Beeper instance;

    public static Beeper getInstance(SmartPosJni smartPosJni) {
        jni = smartPosJni;
        if (instance == null) {
            synchronized (Beeper.class) {
                if (instance == null) {
                    instance = new Beeper();
                }
            }
        }
        return instance;
    }

    /**
     * Beep 蜂鸣器调用此接口进入发音状态.
     *
     * @param delayms  为发音时间单位 ms
     * @param duration 为发音次数，1 表示1次，以此类推
     * @return SdkResult
     * <p>返回值 : {@link SdkResult.SDK_OK}等</p>
     */
    public int beep(int delayms, int duration) {
        return jni.sdkSysBeep(delayms, duration);
    }

    /**
     * Beep 蜂鸣器调用此接口进入发音状态.
     *
     * @param duration 为发音次数，1 表示1次，以此类推
     * @return SdkResult
     * <p>返回值 : {@link SdkResult.SDK_OK}等</p>
     */
    public int beep(int duration) {
        return jni.sdkSysBeep(3000, duration);
    }

    /**
     * BeepFrequence 控制蜂鸣器发声/停止，是否一直发声
     *
     * @param onOff 0 表示停止 1 表示发声
     * @return SdkResult
     * <p>返回值 : {@link SdkResult.SDK_OK}等</p>
     */
    public int BeepFrequence( int onOff) {
        return jni.sdkSysBeepFrequence( onOff);
    }

    /**
     * beeperOn 设置蜂鸣器是否打开
     *
     * @param Switch 1表示打开，0关闭
     * @return SdkResult
     * <p>返回值 : {@link SdkResult.SDK_OK}等</p>
     */
    public int beepOn(int Switch) {
        return jni.sdkSysBeepOn(Switch);
    }
}
