package com.fentavel.sdk;

import com.fentavel.base.SmartPosJni;

public class DataOperate {

    public static DataOperate instance;
    public static SmartPosJni jni;

    public static DataOperate getInstance(SmartPosJni smartPosJni) {
        jni = smartPosJni;
        if (instance == null) {
            synchronized (DataOperate.class) {
                if (instance == null) {
                    instance = new DataOperate();
                }
            }
        }

        return instance;
    }

    /**
     * TDES算法(ECB模式)
     *
     * @param key     密钥
     * @param data    数据
     * @param type    未使用
     * @param outdata 输出的结果数据
     * @param outlen  输出的数据大小
     * @param keytype 传给底层的运算类型
     * @return SdkResult
     * <p>返回值 : {@link SdkResult.SDK_OK}等</p>
     */
    public static int Tdes(byte[] key, byte[] data, int type, byte[] outdata, int[] outlen, int keytype) {

        byte[] resultArray = new byte[2048];
        int[] outLen = new int[1];
        int ret = jni.sdkTdes(keytype, key, data, data.length, resultArray, outLen);

        if (ret == 0) {
            System.arraycopy(resultArray, 0, outdata, 0, outLen[0]);
            outlen[0] = outLen[0];
        }
        return ret;
    }

    /**
     * TDES算法(ECB模式)
     *
     * @param key  密钥
     * @param data 数据
     * @param type 0进行TDES解密 1进行TDES加密
     * @return 结果数据，失败时为null
     */
    public static byte[] Tdes(byte[] key, byte[] data, int type) {

        byte[] resultArray = new byte[2048];
        int[] outLen = new int[1];
        int ret = jni.sdkTdes(type, key, data, data.length, resultArray, outLen);
        byte resultb[] = null;
        if (ret == 0) {
            resultb = new byte[outLen[0]];
            System.arraycopy(resultArray, 0, resultb, 0, outLen[0]);
        }
        return resultb;
    }
}
