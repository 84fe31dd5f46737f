package com.fentavel.sdk;

import com.fentavel.base.SmartPosJni;

/**
 * Droid LED灯驱动.
 */
public class Led {
    public static SmartPosJni jni;
    public static Led instance;

    public static Led getInstance(SmartPosJni smartPosJni) {
        jni = smartPosJni;
        if (instance == null) {
            synchronized (Led.class) {
                if (instance == null) {
                    instance = new Led();
                }
            }
        }
        return instance;
    }

    /**
     * Led 控制指示灯
     *
     * @param enumMode LED灯类型 {@see LedLightModeEnum}
     * @param onOff       false 关闭指示灯  true 打开指示灯
     * @return SdkResult
     * <p>返回值 : {@link SdkResult.SDK_OK}等</p>
     */
    public int setLed(LedLightModeEnum enumMode, boolean onOff) {
        if (onOff == true) {
            return jni.sdkSysSetLed(enumMode.getClor(), (byte) 1);
        } else {
            return jni.sdkSysSetLed(enumMode.getClor(), (byte) 0);
        }
    }
}
