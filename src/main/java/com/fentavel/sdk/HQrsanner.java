package com.fentavel.sdk;

import android.os.SystemClock;

import com.fentavel.base.SmartPosJni;

/**
 * Droid二维码驱动.
 */
public class HQrsanner {

    public static SmartPosJni jni;
    public static HQrsanner instance;
    public boolean scanning = false;

    public static HQrsanner getInstance(SmartPosJni smartPosJni) {
        jni = smartPosJni;
        if (instance == null) {
            synchronized (HQrsanner.class) {
                if (instance == null) {
                    instance = new HQrsanner();
                }
            }
        }
        return instance;
    }

    /**
     * sdkQRScanerCtrl 控制二维码开始/暂停扫描
     *
     * @param type 0x01 开启扫描， 0x02暂停扫描， 0x03结束扫描
     * @return SdkResult
     * <p>返回值 : {@link SdkResult.SDK_OK}等</p>
     */
    public int QRScanerCtrl(byte type) {
        return jni.sdkQRScanerCtrl(type);
    }

    /**
     * sdkQRScanerPowerCtrl 控制二维码上电掉电，
     *
     * @param onOff 0x01 二维码上电， 0x02二维码 掉电
     * @return SdkResult
     * <p>返回值 : {@link SdkResult.SDK_OK}等</p>
     */
    public int QRScanerPowerCtrl(byte onOff) {
        return jni.sdkSysQRScanerPowerCtrl(onOff);
    }

    /**
     * sdkQRScaReadData 读取二维码数据
     *
     * @param ppDataout 二维码数据输出缓冲
     * @param outLen    数据长度
     * @param millSec   读取二维码数据毫秒超时 ，非0表示超时返回，0,表示一直阻塞知道有数据或者读数据出错
     * @return SdkResult
     * <p>返回值 : {@link SdkResult.SDK_OK}等</p>
     */
    public int QRreciveData(byte[] ppDataout, int[] outLen, int millSec) {
        int ret = 0;
        long startTime = System.currentTimeMillis();
        scanning = true;
        do {
            ret = jni.sdkQRScaReadData(ppDataout, 1024);
            if (ret > 0) {
                outLen[0] = ret;
                ret = 0;
                break;
            }
            if (ret < 0) {
                break;
            }
            ret = SdkResult.SDK_TIMEOUT;// no data yet: a timeout or a stop ends the wait with SDK_TIMEOUT
            try {
                Thread.sleep(50);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            long endTime = System.currentTimeMillis();
            if (millSec != 0 && (endTime - startTime) >= millSec) {
                break;
            }

        } while (scanning);
        return ret;
    }

    /**
     * sdkQRScanConnect 打开二维码
     *
     * @return SdkResult
     * <p>返回值 : {@link SdkResult.SDK_OK}等</p>
     */
    public int QRscanConnect() {
        int ret = -1;
        for (int counter = 0; counter < 4; counter++) {
            ret = jni.sdkQRScanConnect();
            if (ret != -2) {
                break;
            }
            SystemClock.sleep(1500);
        }
        return ret;
    }

    /**
     * sdkQRScanDisConnect 关闭二维码
     */

    public void QRscanDisconect() {
        jni.sdkQRScanDisConnect();
    }

    /**
     * sdkQRScaReadData 开启二维码并读取二维码
     *
     * @param time    超时毫秒，0表示一直等待
     * @param pDatain 二维码数据输出缓冲
     * @param datalen 数据长度
     * @return SdkResult
     * <p>返回值 : {@link SdkResult.SDK_OK}等</p>
     */
    public int QRstartDecdingAndReciveData(int time, byte[] pDatain, int datalen[]) {
        byte cmd[] = new byte[20];
        cmd[0] = (byte) 0xff;
        cmd[1] = 0x54;
        cmd[2] = 0x0D;
        int ret = jni.sdkQRScaSendData(cmd, 3);
        if (ret < 0) {
            return ret;
        }

        long startTime = System.currentTimeMillis();
        scanning = true;
        do {
            ret = jni.sdkQRScaReadData(pDatain, 1024);
            if (ret > 0) {
                datalen[0] = ret;
                ret = 0;
                break;
            }
            if (ret < 0) {
                break;
            }
            ret = SdkResult.SDK_TIMEOUT;// no data yet: a timeout or a stop ends the wait with SDK_TIMEOUT
            try {
                Thread.sleep(50);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            long endTime = System.currentTimeMillis();
            if (time != 0 && (endTime - startTime) >= time) {
                break;
            }

        } while (scanning);
        return ret;
    }

    /**
     * sdkQRScaSendData 开启二维码扫描
     *
     * @return SdkResult
     * <p>返回值 : {@link SdkResult.SDK_OK}等</p>
     */

    public int QRstartDecoding() {
        byte pDatain[] = new byte[]{};
        int ret = jni.sdkQRScaSendData(pDatain, 3);
        if (ret < 0) {
            return ret;
        }
        return 0;
    }

    /**
     * sdkQRscanGetStatus 查询扫描头状态
     *
     * @param byStatus 处理状态
     * @return SdkResult
     * <p>返回值 : {@link SdkResult.SDK_OK}等</p>
     */

    public int QRscanGetStatus(byte[] byStatus) {
        byte pDatain[] = new byte[]{};
        int ret = jni.sdkQRScaSendData(pDatain, 3);
        if (ret < 0) {
            return ret;
        }

        byte[] resultArray = new byte[10];
        long startTime = System.currentTimeMillis();
        long endTime;
        do {
            ret = jni.sdkQRScaReadData(resultArray, 4);
            endTime = System.currentTimeMillis();
            if (ret != 0) {
                if (ret >= 0) {
                    if (resultArray[0] == 0x06 && resultArray[1] == 0x15 && resultArray[2] == (byte) 0xDE && resultArray[3] == (byte) 0xDF) {
                        byStatus[0] = 0x01;
                        ret = 0;
                    }
                }
                return ret;
            }
        } while ((endTime - startTime) < 50);

        byStatus[0] = (byte) 0xff;// 扫描头未回复
        return ret;
    }

    /**
     * sdkQRScaSendData 结束二维码扫描
     *
     * @return SdkResult
     * <p>返回值 : {@link SdkResult.SDK_OK}等</p>
     */
    public int QRstopDecoding() {
        byte cmd[] = new byte[]{};
        int ret = jni.sdkQRScaSendData(cmd, 3);
        scanning = false;
        if (ret < 0) {
            return ret;
        }
        return 0;
    }


    /**
     * QRscanTimeOutSet: 设置二维码超时间
     *
     * @param timeout 超时时间
     * @return SdkResult
     * <p>返回值 : {@link SdkResult.SDK_OK}等</p>
     */
    public int QRscanTimeOutSet(int timeout) {
        Integer time = timeout;
        String tTime = String.format("", time);
        byte[] tTimeByte = tTime.getBytes();
        byte[] Outcmd = {};
        int ret = jni.sdkQRScaSendData(Outcmd, 17);
        if (ret < 0) {
            return ret;
        }

        byte[] resultArray = new byte[50];
        long startTime = System.currentTimeMillis();
        long endTime;
        int resultLen;
        do {
            resultLen = jni.sdkQRScaReadData(resultArray, 15);
            endTime = System.currentTimeMillis();
            if (resultLen != 0) {
                if (resultLen >= 0 && resultArray[0] == 0x38 && resultArray[1] == 0x36 && resultArray[2] == 0x31 && resultArray[3] == 0x30
                        && resultLen == 15) {
                    return 0;
                }
                break;
            }
        } while ((endTime - startTime) < 100);

        return resultLen == 0 ? SdkResult.SDK_TIMEOUT : resultLen;
    }
}
