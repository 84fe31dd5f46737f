/*
 * Reads identity card data through the shared SmartPosJni handle and decodes it with IDUtil into a
 * UserIDCardInfo. getInstance keeps the first handle it is given. powerOn, reset, readData, halt
 * and powerOff pass straight to native calls and return their status. getIDInfo reads raw data
 * into a 1295-byte buffer and returns a decoded record only when the read status is 0.
 */
package com.fentavel.sdk.card;

import com.ivsign.android.IDCReader.IDUtil;
import com.ivsign.android.IDCReader.UserIDCardInfo;
import com.fentavel.base.SmartPosJni;

/**
 * <b>身份证</b>操作类
 * <ul>
 *     <li>读取身份证</li>
 * </ul>
 * @see UserIDCardInfo
 */
public class IDCard {
    public static SmartPosJni smartPosJni;
    public static volatile IDCard instance;

    /**
     * 获取实例。
     * <ul>
     * <li>全局唯一 </li>
     * </ul>
     */
    public static IDCard getInstance(SmartPosJni smartPosJni) {
        if (instance == null) {
            synchronized (MagCard.class) {
                if (instance == null) {
                    IDCard.smartPosJni = smartPosJni;
                    instance = new IDCard();
                }
            }
        }
        return instance;
    }

    /**
     * 读取身份证信息
     *
     * @see UserIDCardInfo
     */
    public UserIDCardInfo getIDInfo() {
        // Passes a null intentName through to IDUtil.getUserInfo.
        return getIDInfo(null);
    }

    /**
     * 读取身份证上电接口
     */
    public int powerOn() {
        int status;
        status = smartPosJni.sdkIDCardPowerOn();
        return status;
    }

    public int powerOff() {
        int status;
        status = smartPosJni.sdkIDCardPowerOff();
        return status;
    }

    public int reset() {
        byte[] recvbuf = new byte[50];
        // The 50-byte response buffer is local and is discarded, so only the status reaches the
        // caller.
        int status = smartPosJni.sdkIDCardReset(recvbuf);
        return status;
    }

    /**
     * 读取身份证数据
     */
    public int readData(byte[] outData) {
        int status;
        status = smartPosJni.sdkIDCardReadData(outData);
        return status;
    }

    public int halt() {
        int status;
        status = smartPosJni.sdkIDCardHalt();
        return status;
    }



    /**
     * 读取身份证信息
     *
     * @return 身份证信息，读取失败时为null
     * @see UserIDCardInfo
     */
    public UserIDCardInfo getIDInfo(String intentName) {
        int status;
        UserIDCardInfo ruserInfo = null;
        // 1024 + 271 bytes of raw card data. Any non-zero read status yields null without
        // decoding.
        byte[] cardOut = new byte[1024 + 271];
        status = readData(cardOut);
        if (status == 0) {
            ruserInfo = IDUtil.getUserInfo(cardOut,intentName);
        }

        return ruserInfo;
    }
}
