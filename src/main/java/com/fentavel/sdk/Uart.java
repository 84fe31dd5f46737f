package com.fentavel.sdk;

import com.fentavel.base.SmartPosJni;

/**
 * @deprecated  Droid不再支持Uart串口.
 */
@Deprecated
public class Uart {
    public static Uart instance;
    public static SmartPosJni jni;

    public static Uart getInstance(SmartPosJni smartPosJni) {
        jni = smartPosJni;
        if (instance == null) {
            synchronized (Uart.class) {
                if (instance == null) {
                    instance = new Uart();
                }
            }
        }
        return instance;
    }

    /**
     * 关闭串口.
     * @deprecated  Droid不再支持Uart串口.
     * @param interfaces 串口通道
     * @return SdkResult
     * <p>返回值 : {@link SdkResult.SDK_ERROR}</p>
     */
    @Deprecated
    public int closeUart(byte interfaces) {
        return SdkResult.SDK_ERROR;
    }

    /**
     * 打开串口.
     * @deprecated  Droid不再支持Uart串口.
     * @param interfaces 串口通道
     * @param baud       波特率
     * @return SdkResult
     * <p>返回值 : {@link SdkResult.SDK_ERROR}</p>
     */
    @Deprecated
    public int openUart(byte interfaces, int baud) {
        return SdkResult.SDK_ERROR;
    }

    /**
     * 清空串口的缓存数据.
     * @deprecated  Droid不再支持Uart串口.
     * @param interfaces 串口通道
     * @return SdkResult
     * <p>返回值 : {@link SdkResult.SDK_ERROR}</p>
     */
    @Deprecated
    public int clearUartData(byte interfaces) {
        return SdkResult.SDK_ERROR;
    }


    /**
     * 接收串口数据.
     * @deprecated  Droid不再支持Uart串口.
     * @param interfaces 串口通道
     * @param buffer     接收返回缓冲
     * @return SdkResult
     * <p>返回值 : {@link SdkResult.SDK_ERROR}</p>
     */
    @Deprecated
    public int receiveUartData(byte interfaces, byte[] buffer) {
        return SdkResult.SDK_ERROR;
    }


    /**
     * 向串口发送数据
     * @deprecated  Droid不再支持Uart串口.
     * @param interfaces 串口通道
     * @param buffer     发送缓冲
     * @return SdkResult
     * <p>返回值 : {@link SdkResult.SDK_ERROR}</p>
     */
    @Deprecated
    public int sendUartData(byte interfaces, byte[] buffer) {
        return SdkResult.SDK_ERROR;
    }
}
