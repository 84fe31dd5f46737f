/*
 * Bridges Java code to the native "NfcApi" library that runs a contactless payment kernel. The
 * static initializer loads the library when the class is first used. The native methods then
 * configure the kernel (terminal parameters, AID lists, CAPKs, DUKPT keys), run and abort
 * transactions, and read back tags and track data. Events come back through the static callBack
 * methods, which turn byte-array text and int codes into calls on the one registered
 * JniPayPassListener. Register that listener before starting a transaction: any event that arrives
 * while it is null is dropped silently.
 */
package com.selderix.paypassApi;

import com.selderix.i9000s.api.emv.CAPK;
import com.selderix.i9000s.api.emv.ContactlessAidData;
import com.selderix.i9000s.api.emv.LOG;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class PayPassApiJni {

    /**
     * Declares no methods; setCheckCardListener only stores an instance of it.
     */
    public interface JniCheckCardListener {

    }

    /**
     * Receivers get text already decoded from GBK bytes, so implementations never handle raw
     * native buffers.
     */
    public interface JniPayPassListener {
        void onErrorInfor(int nErrorCode, String strMessage);

        void requestTipsConfirm(int nRequestTipsId, String strTipsInfor);

        void onTransResult(byte nResultId);

        void onRequestOnline();

        void requestImportPin(int bOnlinePin, int nSmFlag, String szLastCounter);
    }

    static {
        // Catching Error (which includes UnsatisfiedLinkError) lets class initialization finish
        // even if the library is missing; every native method declared below would then throw
        // UnsatisfiedLinkError when called.
        try {
            System.loadLibrary("NfcApi");
            LOG.d("emvlog", "load  NfcApi lib so OK");
        } catch (Error e) {
            e.printStackTrace();
            LOG.e("emvlog", "load  NfcApi lib so fail=" + e.toString());
        }
    }

    /**
     * Both listeners are static, so there is one per process; setting a new one replaces the old,
     * and setting null makes the callbacks do nothing.
     */
    static PayPassApiJni.JniCheckCardListener mJniCheckCardListener;
    static PayPassApiJni.JniPayPassListener mJniPayPassListener;

    public static native int IsTransTypeMatchAID(int nAmount);

    public static void setCheckCardListener(JniCheckCardListener jniCheckCardListener) {
        mJniCheckCardListener = jniCheckCardListener;
    }

    public static void setPayPassListener(JniPayPassListener jniPayPassListener) {
        mJniPayPassListener = jniPayPassListener;
    }

    /**
     * The message is decoded as GBK; if that charset is unavailable the exception is only printed
     * and the listener still receives a null string; a null byte array would throw
     * NullPointerException here, since it is not checked.
     */
    public static void callBackOnErrorInfor(int nErrorCode, byte[] strMessage) {
        if (mJniPayPassListener != null) {
            String message = null;
            try {
                message = new String(strMessage, "GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mJniPayPassListener.onErrorInfor(nErrorCode, message);
        }
    }

    public static void callBackRequestTipsConfirm(int nRequestTipsId, byte[] strTipsInfor) {
        if (mJniPayPassListener != null) {
            String message = null;
            try {
                message = new String(strTipsInfor, "GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mJniPayPassListener.requestTipsConfirm(nRequestTipsId, message);
        }
    }

    /**
     * Masking with 0xff keeps only the low eight bits before narrowing, e.g. 300 (0x12C) becomes
     * 0x2C = 44, and 255 becomes byte -1.
     */
    public static void callBackOnTransResult(int nResultId) {
        if (mJniPayPassListener != null) {
            mJniPayPassListener.onTransResult((byte) (nResultId & 0xff));
        }
    }

    public static void callBackOnRequestOnline() {
        if (mJniPayPassListener != null) {
            mJniPayPassListener.onRequestOnline();
        }
    }

    /**
     * bOnlinePin and nSmFlag are forwarded unchanged as ints; only szLastCounter is decoded, with
     * the same GBK and null-on-failure rule as the other callbacks.
     */
    public static void callBackRequestImportPin(int bOnlinePin, int nSmFlag, byte[] szLastCounter) {
        if (mJniPayPassListener != null) {
            String message = null;
            try {
                message = new String(szLastCounter, "GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mJniPayPassListener.requestImportPin(bOnlinePin, nSmFlag, message);
        }
    }

    public static native int GetKernelVersion(int nEnable, int nRegion, byte[] pKernelInfor);

    public static native void NativeSetConfigInfor(int nConfigType, byte[] pData, int nDataLen);

    public static native int NativeInitialKernel();

    /**
     * Like most natives here, results come back as int codes defined by the native library, and
     * caller-supplied byte arrays act as buffers that it reads from or fills.
     */
    public static native int NativeClearKernelTransLog(int bFinTrans, byte[] pLogInfor, int nLogLen);

    public static native ArrayList<ContactlessAidData> getAIDDetail();

    public static native int getAIDList(byte[] pAIDList);

    public static native ArrayList<CAPK> getCAPKDetail();

    public static native int getCAPKList(byte[] pCAPKList);

    public static native int NativeAIDListClear();

    public static native int NativeUpdateAIDList(byte[] pAIDList, int nListLen);

    public static native int NativeAIDClear();

    public static native int NativeUpdateAID(byte[] pAIDInfor, int nInforLen);

    public static native int NativeCAPKClear();

    public static native int NativeUpdateCAPK(byte[] pCAPKInfor, int nInforLen);

    public static native int NativeUpdateCapkSM(byte[] pCAPKInfor, int nInforLen);

    public static native int NativeDeleteCAPK(byte[] RID, int nCAIndex);

    public static native int NativeSetTermPara(byte[] pParaData, int nParaLen);

    public static native int IsI9100Mode(int flag);

    public static native void ImportModelNameToKernel(String strModelName);

    public static native void NativeCheckCard(int nOnlyCheckIcPboc);

    public static native void NativeProcessPayPassKernel(int nTransClass, int nTransChannel, long nAmount, long nOtherAmount, int nCurrencyCode, int nCountryCode, int nChannelType, int nQpbocForceOnline, int bSupportCDCVM);

    public static native int NativeGetTagValue(int nTagName, byte[] pTagValue);

    public static native int NativeImportOnlineResp(int nEmvResult, byte[] pRspCode, int nCodeLen, byte[] pRecvData, int nRecvLen);

    public static native int NativeImportPin(byte[] pPinBlock, int nPinLen);

    public static native void NativeAbortPayPass();

    /**
     * pTrackLen is an array so the native side can write the track length back, since Java passes
     * ints by value; pass at least one element.
     */
    public static native int NativeGetEncryptEmvTrack(byte[] pEcrTrackAll, int[] pTrackLen, byte[] pPublicKey);

    public static native int GetFormatEmvTrack(byte[] pFormatTrack, int[] pTrackLen);

    public static native int EnableBeeper(int nBeepEnable);

    public static native int NativeGetMstripFlag();

    public static native int EnableRefundCVMForVisa(int cvmflag);

    public static native void NativeLogOutEnable(int LogEnable);

    /**
     * pEcrOutLen returns the encrypted length through its first element, and pKsnData is a buffer
     * that the native side fills.
     */
    public static native int NativeDukptEcryptData(int nKeySlot, int nKeyUsage, byte[] pPlainData, int nPlainInLen, byte[] pEcrData, int[] pEcrOutLen, byte[] pKsnData);

    public static native int NativeDukptInitial(int slot, byte[] icKsn, int iNumKsn, byte[] ipek, int iNumIpek, byte[] kcv, int iKcv);

    public static native int GetTLV(int tag, byte[] value);

    public static native int GetCardType();

    public static native int IsRupayLegacyMode();
}
