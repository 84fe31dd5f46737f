/*
 * Bridges the app to two native contactless kernels, PayPassApiJni and MirApiJni, plus the
 * UROPElibJni library. It loads AID, CAPK and terminal settings into them, starts a transaction,
 * and receives the kernels' callbacks as their listener. Those callbacks are mapped from numeric
 * codes to ContantPara enums and passed on to an EmvListener. Tag data read back from a kernel is
 * formatted as hex text or binary TLV. A caller passes the parameter table and listener before
 * starting. The static EmvApi fields g_CardInterfaceType and isQpboc are shared state: they pick
 * which kernel or library later calls such as abort, PIN import and tag reads reach.
 */
package com.selderix.i9000s.api.emv;

import android.os.Build;
import android.text.TextUtils;

import com.jniexport.UROPElibJni;
import com.selderix.mirApi.MirApiJni;
import com.selderix.paypassApi.PayPassApiJni;
import com.selderix.sdk.pinpad.PinPadProviderImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Implements both native listener interfaces. processPayPassKernel registers this object with
 * PayPassApiJni, and the 0x0A error path registers it with MirApiJni. Native check-card events,
 * PIN requests, online requests, results and errors therefore arrive in the override methods
 * below. From there they are forwarded to mPayPassListener.
 */
public class PayPassApi implements PayPassApiJni.JniCheckCardListener, PayPassApiJni.JniPayPassListener {
    /**
     * App-side receiver for every translated callback. Several branches of requestTipsConfirm and
     * the code 6 path of onErrorInfor call it without a null check. It must therefore be set,
     * through SetListener or the two-argument processPayPassKernel, before a card is checked.
     */
    private EmvListener mPayPassListener;
    /**
     * Transaction data from the most recent processPayPassKernel call. onErrorInfor code 0x0A
     * reads it to start the MirApiJni kernel with the same type, currency, amounts and options.
     * That path therefore needs a prior processPayPassKernel call.
     */
    private PayPassTransData mTransParam;
    private EmvApi mEmvApi;
    /**
     * Result of the most recent NativeInitialKernel call from either kernel. A negative value
     * stops the start-up path before any transaction is processed.
     */
    private int iRet = -1;
    /**
     * The parameter table shared with the caller, kept by reference. Native callback threads, the
     * worker threads started here, and setAmount all read or write it, hence volatile.
     * requestTipsConfirm, processPayPassKernel and setAmount dereference it, so setTransParams
     * must run first.
     */
    private volatile Hashtable<String, Object> mEmvTransParams;

    /**
     * PIN-pad key index passed to encryptWithPEK when swipe data is encrypted. requestTipsConfirm
     * resets it to 1 on every callback, then reloads it from "MSRKeyIndex". Values outside 0..4
     * fall back to 1.
     */
    static public int G_MSRKeyIndex = 1;
    /**
     * 1 when the parameter "FallbackSwitch" reads "1". It decides whether a not-ICC or
     * unsupported-AID event immediately reports NEED_FALLBACK, and whether a swipe may keep entry
     * mode "80".
     */
    static public int G_FallbackSwitch = 0;
    /**
     * Entry-mode string attached to check-card results. This file sets "05" on insert, "02" on
     * swipe, "07" on tap and "80" after a not-ICC or unsupported-AID event. The swipe branches
     * read "80" to decide fallback handling.
     */
    static public String G_POSEntryMode = "05";
    /**
     * 1 when "enableEncMagStripe" reads "1". Swiped track data is then encrypted through the PIN
     * pad before it reaches the listener, instead of being sent as plain hex.
     */
    static public int G_IsEncMagStripe = 0;
    /**
     * Limit for the shared counter EmvApi.icoutMG. The limit only applies when
     * "NeedFallBackTryTimes" is present in the parameters. When the counter exceeds it, a swipe is
     * accepted or fallback is reported. The default of 3 is restored on every requestTipsConfirm
     * call.
     */
    static public int NeedFallBackTryTimes = 3;

    /**
     * Keeps the EmvApi reference, which the insert, isQpboc and getField55ForJIO paths call back
     * into. It points both kernels at a fixed configuration directory with environment value 1.
     * The other two constructors leave mEmvApi unset.
     */
    public PayPassApi(EmvApi emvApi) {
        mEmvApi = emvApi;
        String path = "/sdcard/UROPE/";
        LOG.d("emvlog", "path=" + path);
        // The path goes to native code as bytes in the platform default charset, with an explicit
        // length.
        byte[] pathArr = path.getBytes();
        PayPassApiJni.NativeSetConfigInfor(1, pathArr, pathArr.length);

        // Both kernels receive the same configuration, because later calls may be routed to either
        // one depending on EmvApi.g_CardInterfaceType.
        MirApiJni.NativeSetConfigInfor(1, pathArr, pathArr.length);
        String VerStr = getEMVjarVers();
        LOG.d("emvlog", "VerStr:" + VerStr);
    }

    /**
     * Same set-up as the first constructor, but with a caller-chosen environment value and
     * directory. mEmvApi stays null here, so the insert-card, isQpboc, error-9 and
     * getField55ForJIO paths need an instance built with the first constructor.
     */
    public PayPassApi(int iEnv, String path) {
        LOG.d("emvlog", "path=" + path);
        byte[] pathArr = path.getBytes();
        PayPassApiJni.NativeSetConfigInfor(iEnv, pathArr, pathArr.length);

        MirApiJni.NativeSetConfigInfor(iEnv, pathArr, pathArr.length);
        String VerStr = getEMVjarVers();
        LOG.d("emvlog", "VerStr:" + VerStr);
    }

    /**
     * Caller-chosen environment value with the fixed default directory. As with the path-taking
     * constructor, mEmvApi is not set.
     */
    public PayPassApi(int iEnv) {
        String path = "/sdcard/UROPE/";
        LOG.d("emvlog", "path=" + path);
        byte[] pathArr = path.getBytes();
        PayPassApiJni.NativeSetConfigInfor(iEnv, pathArr, pathArr.length);

        MirApiJni.NativeSetConfigInfor(iEnv, pathArr, pathArr.length);
        String VerStr = getEMVjarVers();
        LOG.d("emvlog", "VerStr:" + VerStr);
    }

    /**
     * Stores the caller's table itself, not a copy. Later writes by setAmount and onErrorInfor
     * show up in the caller's table. It must be set before processPayPassKernel or any callback,
     * since they read it without a null check.
     */
    public void setTransParams(Hashtable<String, Object> emvTransParams) {
        this.mEmvTransParams = emvTransParams;
    }

    /**
     * Replaces the receiver for all translated kernel callbacks. It can be called mid-transaction;
     * later callbacks go to the new listener.
     */
    public void SetListener(EmvListener payPassListener) {
        mPayPassListener = payPassListener;
    }

    /**
     * Starts a contactless transaction from the data and the shared parameter table. The order is:
     * register this object as the native listener, mark the session as not isQpboc, select
     * interface 1, initialise the kernel, push optional feature flags, derive the check-card mode,
     * then start native processing. A null argument only logs and returns.
     */
    public void processPayPassKernel(PayPassTransData payPassTransData) {
        if (payPassTransData == null) {
            LOG.e("emvlog", "payPassTransData==null");
            return;
        }

        // Registration comes before initialisation so that callbacks raised while the kernel
        // starts already reach this object.
        PayPassApiJni.setPayPassListener(this);
        EmvApi.isQpboc = false;
        EmvApi.g_CardInterfaceType = 1;
        // A negative init result ends the call silently. No listener method is invoked, so the
        // caller sees no result event.
        iRet = PayPassApiJni.NativeInitialKernel();
        if (iRet < 0) {
            return;
        }

        // Each optional flag is read as a Boolean and sent as 1 or 0. When a key is absent, the
        // kernel call is skipped and whatever setting the kernel already holds stays in force. The
        // one exception is enableTransTypeMatchAID, which is forced to 0.
        if (mEmvTransParams.containsKey("enableBeeper")) {
            boolean enable = (boolean) mEmvTransParams.get("enableBeeper");
            if (enable) {
                PayPassApiJni.EnableBeeper(1);
            } else {
                PayPassApiJni.EnableBeeper(0);
            }
        }
        if (mEmvTransParams.containsKey("enableTransTypeMatchAID")) {
            boolean enable = (boolean) mEmvTransParams.get("enableTransTypeMatchAID");
            if (enable) {
                PayPassApiJni.IsTransTypeMatchAID(1);
            } else {
                PayPassApiJni.IsTransTypeMatchAID(0);
            }
        } else {
            PayPassApiJni.IsTransTypeMatchAID(0);
        }
        if (mEmvTransParams.containsKey("enableTapSwipeCollision")) {
            boolean enable = (boolean) mEmvTransParams.get("enableTapSwipeCollision");
            if (enable) {
                PayPassApiJni.IsI9100Mode(1);
            } else {
                PayPassApiJni.IsI9100Mode(0);
            }
        }
        if (mEmvTransParams.containsKey("enableRefundCVM")) {
            boolean enable = (boolean) mEmvTransParams.get("enableRefundCVM");
            if (enable) {
                PayPassApiJni.EnableRefundCVMForVisa(1);
            } else {
                PayPassApiJni.EnableRefundCVMForVisa(0);
            }
        }

        // Maps the requested interfaces onto the kernel's numeric mode. The single modes are
        // INSERT 1, TAP 2 and SWIPE 4. Every combined mode equals the sum of its parts. For
        // example, SWIPE_OR_TAP is 4 + 2 = 6 and INSERT_OR_TAP is 1 + 2 = 3.
        if (mEmvTransParams.containsKey("checkCardMode")) {
            ContantPara.CheckCardMode checkCardMode = (ContantPara.CheckCardMode) (mEmvTransParams.get
                    ("checkCardMode"));

            switch (checkCardMode) {
                case INSERT:
                    payPassTransData.setiCheckCardMode(1);
                    break;
                case TAP:
                    payPassTransData.setiCheckCardMode(2);
                    break;
                case SWIPE_OR_TAP:
                    payPassTransData.setiCheckCardMode(6);
                    break;
                case INSERT_OR_TAP:
                    payPassTransData.setiCheckCardMode(3);
                    break;
                case SWIPE_OR_INSERT_OR_TAP:
                    payPassTransData.setiCheckCardMode(7);
                    break;
                case SWIPE_OR_INSERT:
                    payPassTransData.setiCheckCardMode(5);
                    break;
                case SWIPE:
                    payPassTransData.setiCheckCardMode(4);
                    break;
                // An unlisted enum value leaves whatever mode payPassTransData already holds.
                default:
                    break;
            }
        } else {
            // With no checkCardMode parameter, all three interfaces are enabled, the same value as
            // SWIPE_OR_INSERT_OR_TAP.
            payPassTransData.setiCheckCardMode(0x07);
        }

        // Only overrides the data object's PIN flag when the key is present. Otherwise the value
        // set by the caller or the default is kept.
        if (mEmvTransParams.containsKey("forceInputPIN")) {
            boolean enable = (boolean) mEmvTransParams.get("forceInputPIN");
            if (enable) {
                payPassTransData.setbForceInputPin(1);
            } else {
                payPassTransData.setbForceInputPin(0);
            }
        }

        // Saved before native processing starts, so the 0x0A error callback can restart the
        // transaction on MirApiJni with these values.
        this.mTransParam = payPassTransData;
        // This overload sends the DRL flag, check-card timeout and check-card mode. The
        // two-argument variant sends balances and the category code in those positions instead.
        PayPassApiJni.NativeProcessPayPassKernel(payPassTransData.getbTranstype(),
                payPassTransData.getTransCurrCode(),
                payPassTransData.getlAmount(), payPassTransData.getlAountBack(),
                payPassTransData.getbForceInputPin(), payPassTransData.getbSupportDRL(),
                payPassTransData.getiCheckCardTimeouts(), payPassTransData.getiCheckCardMode(),
                payPassTransData.getTransCurrExp());

    }

    /**
     * Variant that also installs the listener and requires both arguments. It applies none of the
     * optional flags from mEmvTransParams and does not set a check-card mode. It passes
     * before/after-GAC balances and the transaction category code to the native call instead.
     */
    public void processPayPassKernel(PayPassTransData payPassTransData, EmvListener listener) {
        if (listener == null || payPassTransData == null) {
            LOG.e("emvlog", "payPassListener == null || payPassTransData==null");
            return;
        }

        this.mPayPassListener = listener;
        PayPassApiJni.setPayPassListener(this);
        EmvApi.isQpboc = false;
        // Unlike the single-argument overload, the interface type is only set after a successful
        // init and after mTransParam is stored.
        iRet = PayPassApiJni.NativeInitialKernel();
        if (iRet < 0) {
            return;
        }

        this.mTransParam = payPassTransData;
        EmvApi.g_CardInterfaceType = 1;
        PayPassApiJni.NativeProcessPayPassKernel(payPassTransData.getbTranstype(),
                payPassTransData.getTransCurrCode(),
                payPassTransData.getlAmount(), payPassTransData.getlAountBack(),
                payPassTransData.getbForceInputPin(), payPassTransData.getBalanceBeforeGac(),
                payPassTransData.getBalanceAferGac(), payPassTransData.getTransCategoryCode(),
                payPassTransData.getTransCurrExp());
    }

    /**
     * Stops whichever path is active, based on the shared state. Interface 2 is tested first, so a
     * MirApiJni session is aborted even if isQpboc is set. An isQpboc session closes the
     * contactless reader through UROPElibJni. Otherwise the PayPassApiJni kernel is aborted.
     */
    public void abortPayPass() {
        if (EmvApi.g_CardInterfaceType == 2) {
            MirApiJni.NativeAbortMir();
        } else if (EmvApi.isQpboc) {
            UROPElibJni.PIccClose();
        } else {
            PayPassApiJni.NativeAbortPayPass();
        }
    }

    /**
     * Sends a hex string, decoded to bytes, together with the count n to the PayPassApiJni kernel.
     * An empty or null string returns false without a native call. Otherwise the result is true
     * whatever the native call reports.
     */
    public boolean clearKernelTransLog(int n, String data) {
        if (TextUtils.isEmpty(data))
            return false;
        byte[] pData = Funs.StrToHexByte(data);
        PayPassApiJni.NativeClearKernelTransLog(n, pData, pData.length);
        return true;
    }

    // Converts a BER tag byte list into an int array; multi-byte tags are merged into one value.
    private static int byteToInt(byte[] in, int[] out) {
        // Works through the tag bytes left to right. A byte whose low five bits are all set (mask
        // 0x1F) begins a multi-byte tag: it is moved into the high byte, and the following byte
        // becomes the low byte. Other bytes stand alone. For example, {0x9F, 0x02, 0x84} yields
        // out = {0x9F02, 0x84} and returns 2. The caller must size out at least as large as in.
        int loop = 0;
        int i = 0;

        while (loop < in.length) {
            int temp = 0x00;

            if ((in[loop] & 0x1f) == 0x1f) {
                int count = 0;

                do {
                    temp |= (in[loop++] & 0xff) << 8;

                    // After four continuation steps, -1 is returned. Callers use the return value
                    // as a loop bound, so a -1 makes them read no tags at all.
                    if (++count == 4)
                        return -1;
                } while ((in[loop] & 0x80) == 0x80);
            }

            temp = temp | (in[loop++] & 0xff);
            out[i++] = temp;
        }

        return i;
    }


    /**
     * Fills data with binary TLV records: a tag of one or two bytes, a one-byte length, then the
     * value. Values come from the kernel chosen by g_CardInterfaceType. Tags the kernel reports
     * with length 0, a negative code, or 256 or more are skipped. Returns the byte count written.
     * data must be large enough for every record.
     */
    public int readKernelData(byte[] tags, byte[] data) {

        byte[] out = new byte[256];
        int iLen = 0;
        int index = 0;
        int[] newTags = new int[tags.length];
        // Tag bytes become integer tag values first. For example, 0x9F,0x02 becomes 0x9F02, which
        // is the form NativeGetTagValue expects.
        int length = byteToInt(tags, newTags);

        for (int i = 0; i < length; i++) {
            out = new byte[256];
            if (EmvApi.g_CardInterfaceType == 2) {
                iLen = MirApiJni.NativeGetTagValue(newTags[i], out);
            } else {
                iLen = PayPassApiJni.NativeGetTagValue(newTags[i], out);
            }
            if (iLen > 0 && iLen < 256) {
                // Values above 0xFF are two-byte tags and are written high byte first. For
                // example, 0x9F02 with a 6-byte value gives 9F 02 06 plus six value bytes, nine
                // bytes in all.
                if (newTags[i] > 0x00ff) {
                    data[index] = (byte) ((newTags[i] >> 8) & 0xff);
                    index++;
                    data[index] = (byte) (newTags[i] & 0x00ff);
                    index++;
                } else {
                    data[index] = (byte) (newTags[i] & 0x00ff);
                    index++;
                }
                data[index] = (byte) (iLen & 0x00ff);
                index++;
                System.arraycopy(out, 0, data, index, iLen & 0x00ff);
                index = index + (iLen & 0x00ff);
            }
        }
        return index;
    }

    /**
     * Builds a text record "TTTT=value, " for each tag present, followed by the encrypted track as
     * "00C0=<KSN>, 00C2=<track>". The same KSN and track are also pushed to the listener through
     * onReturnNfcCardData. Returns null, without reading the track or notifying the listener, when
     * no requested tag had a value. All tag text must fit the 1024-byte buffer.
     */
    public String readKernelDataFormat1(byte[] tags) {
        byte[] bBuffer = new byte[1024];
        byte[] bLenTemp = new byte[10];
        byte[] bTemp = new byte[10];
        byte[] bLen = new byte[256];
        byte[] bBuffer2 = new byte[512];

        int iLen = 0;
        int index = 0;
        int[] newTags = new int[tags.length];
        int length = byteToInt(tags, newTags);

        for (int i = 0; i < length; i++) {
            byte[] out = new byte[256];
            if (EmvApi.g_CardInterfaceType == 2) {
                iLen = MirApiJni.NativeGetTagValue(newTags[i], out);
            } else {
                iLen = PayPassApiJni.NativeGetTagValue(newTags[i], out);
            }
            if (iLen > 0 && iLen < 256) {
                // Tags always take four characters. A single-byte tag is padded with a leading 00
                // byte, so 0x84 is written as "0084".
                if (newTags[i] > 0x00ff) {
                    bLenTemp[0] = (byte) ((newTags[i] >> 8) & 0xff);
                    bLenTemp[1] = (byte) (newTags[i] & 0x00ff);
                } else {
                    bLenTemp[0] = (byte) (0x00);
                    bLenTemp[1] = (byte) (newTags[i] & 0x00ff);
                }
                // Two tag bytes become four characters, one per half-byte.
                Funs.BcdToAsc(bTemp, bLenTemp, 4);
                System.arraycopy(bTemp, 0, bBuffer, index, 4);
                index += 4;
                bBuffer[index] = (byte) '=';
                index += 1;

                iLen = iLen & 0xff;
                System.arraycopy(out, 0, bLen, 0, iLen);
                // Tag 0x50 is copied as raw bytes, so it appears as readable text. Every other
                // value is expanded to two hex characters per byte.
                if (newTags[i] == 0x50) {
                    System.arraycopy(bLen, 0, bBuffer, index, iLen);
                } else {
                    Funs.BcdToAsc(bBuffer2, bLen, iLen * 2);
                    System.arraycopy(bBuffer2, 0, bBuffer, index, iLen * 2);
                    // Advances by the expanded length: a 5-byte value occupies 10 characters.
                    iLen = iLen * 2;

                }

                index = index + iLen;
                bBuffer[index] = (byte) ',';
                index += 1;
                bBuffer[index] = (byte) ' ';
                index += 1;
            }
        }

        // Returning here skips both the track read and the listener call.
        if (index == 0)
            return null;
        byte[] ksn = new byte[20];
        byte[] enctrackData = new byte[200];
        int[] enctrackLen = new int[2];
        // The encrypted track always comes from PayPassApiJni, even when g_CardInterfaceType is 2.
        PayPassApiJni.NativeGetEncryptEmvTrack(enctrackData, enctrackLen, ksn);
        String strRet = new String(bBuffer);
        // Only the first index characters are kept. This drops the unused zero tail of the fixed
        // buffer. The text is ASCII, so the character and byte counts match.
        strRet = strRet.substring(0, index);

        strRet += "00C0=";
        // Only the first 10 bytes of the 20-byte KSN buffer are reported.
        strRet += Funs.bytes2HexString(ksn, 10);
        strRet += ", ";
        strRet += "00C2=";
        strRet += Funs.bytes2HexString(enctrackData, enctrackLen[0]);
        // The listener receives only KSN and TRACKDATA, not the tag text that this method returns.
        Hashtable<String, String> strHash = new Hashtable<String, String>();
        strHash.put("KSN", Funs.bytes2HexString(ksn, 10));
        strHash.put("TRACKDATA", Funs.bytes2HexString(enctrackData, enctrackLen[0]));
        onReturnNfcCardData(strHash);
        return strRet;
    }

    /**
     * Passes the PIN digits to the active kernel. Interface 1 goes to PayPassApiJni; any other
     * value, including 0, goes to MirApiJni. The length sent is the character count, which equals
     * the byte count for digit strings. Returns true only when the native call returns 0; an empty
     * PIN returns false without a native call.
     */
    public boolean importPin(String pin) {
        if (TextUtils.isEmpty(pin))
            return false;

        LOG.d("emvlog", "g_CardInterfaceType=" + EmvApi.g_CardInterfaceType);
        int iRet = 0;
        if (EmvApi.g_CardInterfaceType == 1) {
            iRet = PayPassApiJni.NativeImportPin(pin.getBytes(), pin.length());
        } else {
            iRet = MirApiJni.NativeImportPin(pin.getBytes(), pin.length());
        }

        return iRet == 0;

    }

    /**
     * For interface 2 this returns 0 without asking native code. Otherwise the flag comes from
     * PayPassApiJni.
     */
    public int GetMstripFlag() {
        if (EmvApi.g_CardInterfaceType == 2)
            return 0;
        else
            return PayPassApiJni.NativeGetMstripFlag();
    }

    /**
     * Pushes the collected tag data and encrypted track to the listener through returnNfcCardData,
     * which reads the kernel selected by g_CardInterfaceType.
     */
    public void sendPinEntryResult(String pin) {
        returnNfcCardData();
    }

    /**
     * For interface 1, a specific tag 9F2A value combined with the kernel's legacy-mode flag ends
     * the session through abortPayPass. Every other case reports TERMINATE through
     * onTransResult(3), which also reaches the listener.
     */
    public void cancelPinEntry() {
        LOG.i("emvlog", "paypass cancelPinEntry");
        if (EmvApi.g_CardInterfaceType == 1) {
            String str9F2A = GetEmvCLTagValue(0x9F2A);
            // The tag value is compared case-insensitively by upper-casing it first.
            if (str9F2A.toUpperCase().equals("0D")
                    && PayPassApiJni.IsRupayLegacyMode() == 1) {
                abortPayPass();
            } else {
                onTransResult((byte) 3);
            }
        } else
            onTransResult((byte) 3);
    }

    /**
     * Uses the same tag 9F2A and legacy-mode test as cancelPinEntry. When it matches, a fixed PIN
     * string is imported so the kernel can continue. Otherwise the transaction goes on as an
     * online request: card data is pushed and onNFCrequestOnline fires.
     */
    public void bypassPinEntry() {

        LOG.i("emvlog", "paypass bypassPinEntry");
        if (EmvApi.g_CardInterfaceType == 1) {
            String str9F2A = GetEmvCLTagValue(0x9F2A);
            if (str9F2A.toUpperCase().equals("0D")
                    && PayPassApiJni.IsRupayLegacyMode() == 1) {
                LOG.i("emvlog", "rupay bypassPinEntry");
                importPin("123456");
            } else {
                onRequestOnline();
            }
        } else
            onRequestOnline();
    }

    /**
     * Asks the listener for a PIN again by replaying the kernel's PIN request with mode 0,
     * last-try value 0 and amount "0".
     */
    public void ProcOnlinePinAgain() {
        LOG.i("emvlog", "paypass ProcOnlinePinAgain");
        requestImportPin(0, 0, "0");
    }

    /**
     * Forwards the host decision to the active kernel: interface 1 goes to PayPassApiJni, anything
     * else to MirApiJni. hostCode travels as the bytes of the string. icHostRespData is decoded
     * from hex, so "8A023030" becomes four bytes. An empty string sends null with length 0.
     * approved maps to 1, otherwise 0.
     */
    public void importOnlineResp(Boolean approved, String hostCode, String icHostRespData) {
        int iResult = 0;
        int iRespDataLen = 0;
        int iRetcodeLen = 0;
        byte[] pRespData = null;
        byte[] pRetcodeData = null;

        if (!TextUtils.isEmpty(hostCode)) {
            pRespData = hostCode.getBytes();
            iRespDataLen = pRespData.length;
        }
        if (!TextUtils.isEmpty(icHostRespData)) {
            pRetcodeData = Funs.StrToHexByte(icHostRespData);
            iRetcodeLen = pRetcodeData.length;
        }

        if (approved)
            iResult = 1;

        if (EmvApi.g_CardInterfaceType == 1) {
            PayPassApiJni.NativeImportOnlineResp(iResult, pRespData, iRespDataLen, pRetcodeData, iRetcodeLen);
        } else {
            MirApiJni.NativeImportOnlineResp(iResult, pRespData, iRespDataLen, pRetcodeData, iRetcodeLen);
        }

    }

    /**
     * Loads one AID from a TLV hex string. 9F06 is required. Each card type has a set of required
     * tags, and missing optional tags get defaults. For NfcCardType.MirCard the flat result goes
     * to MirApiJni. For the other types the tags are wrapped as 7F30{9F06 TLV + 7F00{remaining
     * tags + type marker}}, prefixed by a DF36 entry, and sent through updateAID(1, ...). Returns
     * false on any missing tag or unknown type.
     */
    public boolean updateAID_TLV(ContantPara.NfcCardType type, String aidTlv) {
        String strRet;
        // "DF3601" is tag DF36 with a fixed length of 01, so it expects a one-byte 9C value (two
        // hex characters). Without 9C the value becomes "00".
        if (!TextUtils.isEmpty(Funs.TLV_Find("9C", aidTlv))) {
            strRet = "DF3601" + Funs.TLV_Find("9C", aidTlv);
        } else {
            strRet = "DF3601" + "00";
        }
        String strAID;
        if (TextUtils.isEmpty(Funs.TLV_Find("9F06", aidTlv))) {
            LOG.d("nfclog", "updateAID_TLV Miss AID!!!");
            return false;
        } else {
            // The AID is rebuilt as its own TLV and removed from the rest. It then appears exactly
            // once, ahead of the 7F00 container, rather than inside it.
            strAID = Funs.New_TLV("9F06"
                    , Funs.TLV_Find("9F06", aidTlv));
            aidTlv = Funs.Remove_TLV("9F06", aidTlv);
        }

        String strExtend = "";
        // DF01 gets a default before any per-type check, so every card type carries it.
        if (TextUtils.isEmpty(Funs.TLV_Find("DF01", aidTlv))) {
            aidTlv = Funs.AddChild_TLV(aidTlv, "DF01", "00");
        }
        // Every listed tag must be present. strExtend then adds the type marker DF02 = 02, plus
        // DF810C with value 02. Each branch below writes a different DF02 value, and these values
        // are what tell one card type's configuration from another.
        if (type == ContantPara.NfcCardType.MasterCard) {
            if (TextUtils.isEmpty(Funs.TLV_Find("9F09", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF8123", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF8124", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF8125", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF8126", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF811A", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF8120", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF8121", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF8122", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F1D", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF8126", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF811A", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF811B", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF8117", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF8118", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF8119", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF811E", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF811F", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF812C", aidTlv))) {
                LOG.d("nfclog", "updateAID_TLV Miss TAG!!!");
                return false;
            }

            strExtend = "DF020102"
                    + "DF810C" + "0102";
        } else if (type == ContantPara.NfcCardType.VisaCard) {
            // Needs 9F66 and four 9F9281xx limits. An absent 9F1B is added with a default
            // four-byte value. The DF02 marker is 03.
            if (TextUtils.isEmpty(Funs.TLV_Find("9F66", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F92810D", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F92810E", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F92810F", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F92810A", aidTlv))) {

                LOG.d("nfclog", "updateAID_TLV Miss TAG!!!");
                return false;
            }
            strExtend = "DF020103";
            if (TextUtils.isEmpty(Funs.TLV_Find("9F1B", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "9F1B", "00000000");
            }
        } else if (type == ContantPara.NfcCardType.AmexCard) {
            // Fails if 9F6E, any of the four limits, 9F09, or any of DF8120/DF8121/DF8122 is
            // missing. Absent 9F6D and 9F1B get defaults. The DF02 marker is 04.
            if (TextUtils.isEmpty(Funs.TLV_Find("9F6E", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F92810D", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F92810E", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F92810F", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F92810A", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F09", aidTlv))
                    || (TextUtils.isEmpty(Funs.TLV_Find("DF8120", aidTlv))
                    | TextUtils.isEmpty(Funs.TLV_Find("DF8121", aidTlv))
                    | TextUtils.isEmpty(Funs.TLV_Find("DF8122", aidTlv)))) {

                LOG.d("nfclog", "updateAID_TLV Miss TAG!!!");
                return false;
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F6D", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "9F6D", "C8");
            }
            strExtend = "DF020104";
            if (TextUtils.isEmpty(Funs.TLV_Find("9F1B", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "9F1B", "00000000");
            }
        } else if (type == ContantPara.NfcCardType.JcbCard) {
            // Needs 9F92810B/0C/0D/0E/0F, 9F09 and all three DF812x codes. 9F1B and
            // DF810A/DF810B/DF810C get defaults when absent. The DF02 marker is 05.
            if (TextUtils.isEmpty(Funs.TLV_Find("9F92810B", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F92810C", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F92810E", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F92810F", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F92810D", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F09", aidTlv))
                    || (TextUtils.isEmpty(Funs.TLV_Find("DF8120", aidTlv))
                    | TextUtils.isEmpty(Funs.TLV_Find("DF8121", aidTlv))
                    | TextUtils.isEmpty(Funs.TLV_Find("DF8122", aidTlv)))) {

                LOG.d("nfclog", "updateAID_TLV Miss TAG!!!");
                return false;
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F1B", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "9F1B", "00000000");
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("DF810A", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "DF810A", "000000000000");
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("DF810B", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "DF810B", "00");
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("DF810C", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "DF810C", "00");
            }
            strExtend = "DF020105";
        } else if (type == ContantPara.NfcCardType.DiscoverCard) {
            // Needs three 9F9281xx limits, 9F09 and all three DF812x codes. 9F1B and three
            // 9F9284xx tags are defaulted when missing. The DF02 marker is 06.
            if (TextUtils.isEmpty(Funs.TLV_Find("9F92810D", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F92810E", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F92810F", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F09", aidTlv))
                    || (TextUtils.isEmpty(Funs.TLV_Find("DF8120", aidTlv))
                    | TextUtils.isEmpty(Funs.TLV_Find("DF8121", aidTlv))
                    | TextUtils.isEmpty(Funs.TLV_Find("DF8122", aidTlv)))) {

                LOG.d("nfclog", "updateAID_TLV Miss TAG!!!");
                return false;
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F1B", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "9F1B", "00000000");
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F928402", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "9F928402", "00");
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F928466", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "9F928466", "00");
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F928403", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "9F928403", "00");
            }
            strExtend = "DF020106";
        } else if (type == ContantPara.NfcCardType.UpiCard) {
            // The same required tags as the NfcCardType.VisaCard branch and the same 9F1B default,
            // but with DF02 marker 07.
            if (TextUtils.isEmpty(Funs.TLV_Find("9F66", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F92810D", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F92810E", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F92810F", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F92810A", aidTlv))) {

                LOG.d("nfclog", "updateAID_TLV Miss TAG!!!");
                return false;
            }
            strExtend = "DF020107";
            if (TextUtils.isEmpty(Funs.TLV_Find("9F1B", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "9F1B", "00000000");
            }
        } else if (type == ContantPara.NfcCardType.PureCard) {
            // `|` binds tighter than `||`, so the last group fails when any of DF8120, DF8121,
            // DF8122 or 9F928122 is empty. 9F928121 is required here, and six tags get defaults.
            // The DF02 marker is 2D.
            if (TextUtils.isEmpty(Funs.TLV_Find("9F928121", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F92810D", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F92810E", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F92810F", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F92810A", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F09", aidTlv))
                    || (TextUtils.isEmpty(Funs.TLV_Find("DF8120", aidTlv))
                    | TextUtils.isEmpty(Funs.TLV_Find("DF8121", aidTlv))
                    | TextUtils.isEmpty(Funs.TLV_Find("DF8122", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F928122", aidTlv)))) {

                LOG.d("nfclog", "updateAID_TLV Miss TAG!!!");
                return false;
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F928129", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "9F928129", "90");
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F928141", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "9F928141", "8C57");
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F1B", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "9F1B", "00000000");
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("DF810A", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "DF810A", "000000000000");
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("DF810B", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "DF810B", "00");
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("DF810C", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "DF810C", "00");
            }
            strExtend = "DF02012D";
        } else if (type == ContantPara.NfcCardType.RupayCard) {
            // Here 9F1B is required rather than defaulted. DF3A, DF8102 and DF810A/DF810B/DF810C
            // get defaults. The DF02 marker is 0D.
            if (TextUtils.isEmpty(Funs.TLV_Find("9F92810D", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F92810E", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F1B", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("9F09", aidTlv))
                    || (TextUtils.isEmpty(Funs.TLV_Find("DF8120", aidTlv))
                    | TextUtils.isEmpty(Funs.TLV_Find("DF8121", aidTlv))
                    | TextUtils.isEmpty(Funs.TLV_Find("DF8122", aidTlv)))) {

                LOG.d("nfclog", "updateAID_TLV Miss TAG!!!");
                return false;
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("DF3A", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "DF3A", "0040000000");
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("DF8102", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "DF8102", "9F0802");
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("DF810A", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "DF810A", "000000000000");
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("DF810B", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "DF810B", "00");
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("DF810C", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "DF810C", "00");
            }
            strExtend = "DF02010D";
        } else if (type == ContantPara.NfcCardType.MirCard) {
            // This type uses its own tag set (DF11–DF13, DF51–DF56) and is never wrapped in
            // 7F30/7F00. No DF02 marker is added.
            if (TextUtils.isEmpty(Funs.TLV_Find("9F09", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF55", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF56", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF51", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF52", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF53", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF54", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF11", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF12", aidTlv))
                    || TextUtils.isEmpty(Funs.TLV_Find("DF13", aidTlv))) {

                LOG.d("nfclog", "updateAID_TLV Miss TAG!!!");
                return false;
            }

            if (TextUtils.isEmpty(Funs.TLV_Find("9F66", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "9F66", "36004000");
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F1B", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "9F1B", "00000000");
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("DF04", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "DF04", "5782");
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("DF15", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "DF15", "000000000000");
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("DF16", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "DF16", "00");
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("DF17", aidTlv))) {
                aidTlv = Funs.AddChild_TLV(aidTlv, "DF17", "00");
            }

            // The flat string is the DF36 prefix, then the AID TLV, then the remaining tags. It is
            // hex-decoded and loaded straight into MirApiJni. A native result of 0 means success.
            strRet += strAID + aidTlv;
            LOG.d("nfclog", "updateAID_TLV:" + strRet);
            byte[] bytes = Funs.StrToHexByte(strRet);
            int iRet = MirApiJni.NativeUpdateAID(bytes, bytes.length);
            if (iRet == 0)
                return true;
            else
                return false;
        } else {
            // Any other type, including ErrorType, is rejected without touching a kernel.
            return false;
        }

        // Nesting order matters: 7F00 holds the tag list plus the marker, and 7F30 holds the AID
        // TLV followed by that 7F00. The result is DF36… 7F30{9F06… 7F00{…}}.
        String strAdditionConfig = Funs.New_TLV("7F00", aidTlv + strExtend);
        String strAdditionConfig2 = strAID + strAdditionConfig;
        strAdditionConfig2 = Funs.New_TLV("7F30", strAdditionConfig2);
        strRet += strAdditionConfig2;
        LOG.d("nfclog", "updateAID_TLV:" + strRet);
        // Type 1 converts the hex text to bytes and adds or updates the AID in PayPassApiJni.
        return updateAID(1, strRet);
    }

    /**
     * Builds an AID from named fields. "CardType" selects the data class, and "VccsCard" is
     * treated exactly as "PureCard". Optional keys are only applied when present. A few keys
     * accept two spellings, tested in a fixed order. Each class's formTLVFormat output is loaded
     * through updateAID(1, ...), except NfcCardType.MirCard, which goes to MirApiJni. An
     * unrecognised "CardType" returns false.
     */
    public boolean updateAID(Hashtable<String, String> data) {
        String tmp = data.get("CardType");
        ContantPara.NfcCardType type = ContantPara.NfcCardType.ErrorType;
        MAidData maidData;
        VAidData vaidData;
        UPIAidData upiAidData;
        AmexAidData amexAidData;
        JcbAidData jcbAidData;
        PureAidData pureAidData;
        DiscoverAidData discoverAidData;
        RupayAidData rupayAidData;
        MirAidData mirAidData;
        if (tmp == "MasterCard" || tmp.equals("MasterCard"))
            type = ContantPara.NfcCardType.MasterCard;
        else if (tmp == "VisaCard" || tmp.equals("VisaCard"))
            type = ContantPara.NfcCardType.VisaCard;
        else if (tmp == "AmexCard" || tmp.equals("AmexCard"))
            type = ContantPara.NfcCardType.AmexCard;
        else if (tmp == "JcbCard" || tmp.equals("JcbCard"))
            type = ContantPara.NfcCardType.JcbCard;
        else if (tmp == "DiscoverCard" || tmp.equals("DiscoverCard"))
            type = ContantPara.NfcCardType.DiscoverCard;
        else if (tmp == "PureCard" || tmp.equals("PureCard"))
            type = ContantPara.NfcCardType.PureCard;
        else if (tmp == "VccsCard" || tmp.equals("VccsCard"))
            type = ContantPara.NfcCardType.PureCard;
        else if (tmp == "RupayCard" || tmp.equals("RupayCard"))
            type = ContantPara.NfcCardType.RupayCard;
        else if (tmp == "MirCard" || tmp.equals("MirCard"))
            type = ContantPara.NfcCardType.MirCard;
        else if (tmp == "UpiCard" || tmp.equals("UpiCard"))
            type = ContantPara.NfcCardType.UpiCard;

        // ApplicationIdentifier and the three action-code keys are set unconditionally, so a
        // missing key passes null to the setter. For version, floor limit and CVM limit, the first
        // spelling wins when both are present: "ApplicationVersionNumber" over
        // "ApplicationVersion", "FloorLimit" over "ReaderContactlessFloorLimit",
        // "CvmRequiredLimit" over "ReaderCVMRequiredLimit".
        if (type == ContantPara.NfcCardType.MasterCard) {
            maidData = new MAidData();
            if (true == data.containsKey("TransactionType"))
                maidData.setStrTransType_DF36(data.get("TransactionType"));
            maidData.setStrApplicationIdentifier_9F06(data.get("ApplicationIdentifier"));
            if (true == data.containsKey("AcquirerIdentifier"))
                maidData.setStrAcquirerIdentifier_9F01(data.get("AcquirerIdentifier"));

            if (true == data.containsKey("AdditionalTerminalCapabilities"))
                maidData.setStrAdditionalTerminalCapabilities_9F40(data.get("AdditionalTerminalCapabilities"));

            if (true == data.containsKey("ApplicationVersionNumber")) {
                maidData.setStrApplicationVersionNumber_9F09(data.get("ApplicationVersionNumber"));
            } else if (true == data.containsKey("ApplicationVersion")) {
                maidData.setStrApplicationVersionNumber_9F09(data.get("ApplicationVersion"));
            }

            if (true == data.containsKey("CardDataInputCapability"))
                maidData.setStrCardDataInputCapability_DF8117(data.get("CardDataInputCapability"));
            if (true == data.containsKey("KernelConfiguration"))
                maidData.setStrKernelConfiguration_DF811B(data.get("KernelConfiguration"));
            if (true == data.containsKey("CVMCapabilityPerCVMRequired"))
                maidData.setStrCVMCapabilityPerCVMRequired_DF8118(data.get("CVMCapabilityPerCVMRequired"));
            if (true == data.containsKey("MagStripeCVMCapabilityCVMRequired"))
                maidData.setStrMagStripeCVMCapabilityPerCVMRequired_DF811E(data.get("MagStripeCVMCapabilityCVMRequired"));

            if (true == data.containsKey("SecurityCapability"))
                maidData.setStrSecurityCapability_DF811F(data.get("SecurityCapability"));
            if (true == data.containsKey("MagStripeCVMCapabilityPerNoCVMRequired"))
                maidData.setStrMagStripeCVMCapabilityPerNoCVMRequired_DF812C(data.get("MagStripeCVMCapabilityPerNoCVMRequired"));

            if (true == data.containsKey("CVMCapabilityNoCVMRequired"))
                maidData.setStrCVMCapabilityPerNoCVMRequired_DF8119(data.get("CVMCapabilityNoCVMRequired"));

            if (true == data.containsKey("IFDsn"))
                maidData.setStrInterfaceDeviceSerialNumber_9F1E(data.get("IFDsn"));

            if (true == data.containsKey("MerchantCategoryCode"))
                maidData.setStrMerchantCategoryCode_9F15(data.get("MerchantCategoryCode"));

            if (true == data.containsKey("MerchantIdentifier"))
                maidData.setStrMerchantIdentifier_9F16(data.get("MerchantIdentifier"));

            if (true == data.containsKey("MerchantNameAndLocation"))
                maidData.setStrMerchantName_9F4E(data.get("MerchantNameAndLocation"));

            if (true == data.containsKey("DefaultUDOL"))
                maidData.setStrDefaultUDOL_DF811A(data.get("DefaultUDOL"));

            if (true == data.containsKey("FloorLimit"))
                maidData.setStrReaderContactlessFloorLimit_DF8123(data.get("FloorLimit"));
            else if (true == data.containsKey("ReaderContactlessFloorLimit"))
                maidData.setStrReaderContactlessFloorLimit_DF8123(data.get("ReaderContactlessFloorLimit"));

            if (true == data.containsKey("NoOnDeviceCVM"))
                maidData.setStrNoOnDeviceCVM_DF8124(data.get("NoOnDeviceCVM"));

            // Without "OnDeviceCVM" the value copies DF8124. DF8124 is set on the line above, so
            // the order of these two steps matters.
            if (true == data.containsKey("OnDeviceCVM"))
                maidData.setStrOnDeviceCVM_DF8125(data.get("OnDeviceCVM"));
            else
                maidData.setStrOnDeviceCVM_DF8125(maidData.getStrNoOnDeviceCVM_DF8124());

            if (true == data.containsKey("CvmRequiredLimit"))
                maidData.setStrReaderCVMRequiredLimit_DF8126(data.get("CvmRequiredLimit"));
            else if (true == data.containsKey("ReaderCVMRequiredLimit"))
                maidData.setStrReaderCVMRequiredLimit_DF8126(data.get("ReaderCVMRequiredLimit"));

            maidData.setStrTerminalActionCodesOnLine_DF8122(data.get("TerminalActionCodesOnLine"));
            maidData.setStrTerminalActionCodesDenial_DF8121(data.get("TerminalActionCodesDenial"));
            maidData.setStrTerminalActionCodesDefault_DF8120(data.get("TerminalActionCodesDefault"));

            if (true == data.containsKey("TerminalRiskManagement"))
                maidData.setStrTerminalRiskManagement_9F1D(data.get("TerminalRiskManagement"));

            if (true == data.containsKey("TerminalCountryCode"))
                maidData.setStrTerminalCountryCode_9F1A(data.get("TerminalCountryCode"));

            if (true == data.containsKey("TerminalType"))
                maidData.setStrTerminalType_9F35(data.get("TerminalType"));

            if (true == data.containsKey("DSVNTerm"))
                maidData.setStrDSVNTerm_DF810D(data.get("DSVNTerm"));

            if (true == data.containsKey("AppSelIndicator"))
                maidData.setStrAppSelIndicator_DF01(data.get("AppSelIndicator"));
            if (true == data.containsKey("DefaultTDOL"))
                maidData.setStrDefaultTDOL_DF8502(data.get("DefaultTDOL"));
            if (true == data.containsKey("DefaultDDOL"))
                maidData.setStrDefaultDDOL_DF8501(data.get("DefaultDDOL"));
            return updateAID(1, maidData.formTLVFormat());
        } else if (type == ContantPara.NfcCardType.VisaCard) {
            // When "EmvTerminalFloorLimit" is absent, 9F1B is derived from "FloorLimit" through
            // Funs.DecNumStrToHexNumStr. 9F92810F, by contrast, takes "FloorLimit" unchanged.
            // "TransactionLimit" is checked before "Transactionlimit".
            vaidData = new VAidData();
            if (true == data.containsKey("TransactionType"))
                vaidData.setStrTransType_DF36(data.get("TransactionType"));

            vaidData.setStrApplicationIdentifier_9F06(data.get("ApplicationIdentifier"));
            vaidData.setStrTerminalTransactionQualifiers_9F66(data.get("TerminalTransactionQualifiers"));

            if (true == data.containsKey("TransactionLimit"))
                vaidData.setStrTransactionLimit_9F92810D(data.get("TransactionLimit"));
            else if (true == data.containsKey("Transactionlimit"))
                vaidData.setStrTransactionLimit_9F92810D(data.get("Transactionlimit"));

            vaidData.setStrFloorLimit_9F92810F(data.get("FloorLimit"));
            vaidData.setStrCvmRequiredLimit_9F92810E(data.get("CvmRequiredLimit"));

            if (true == data.containsKey("TerminalCountryCode"))
                vaidData.setStrTerminalCountryCode_9F1A(data.get("TerminalCountryCode"));

            if (true == data.containsKey("ProRestrictionDisable"))
                vaidData.setStrProRestrictionDisable_9F928102(data.get("ProRestrictionDisable"));
            if (true == data.containsKey("LimitSwitch"))
                vaidData.setStrLimitSwitch_9F92810A(data.get("LimitSwitch"));

            if (true == data.containsKey("EmvTerminalFloorLimit"))
                vaidData.setStrEmvTerminalFloorLimit_9F1B(data.get("EmvTerminalFloorLimit"));
            else
                vaidData.setStrEmvTerminalFloorLimit_9F1B(Funs.DecNumStrToHexNumStr(data.get("FloorLimit")));

            if (true == data.containsKey("AppSelIndicator"))
                vaidData.setStrAppSelIndicator_DF01(data.get("AppSelIndicator"));
            if (true == data.containsKey("TerminalType"))
                vaidData.setStrTerminalType_9F35(data.get("TerminalType"));
            if (true == data.containsKey("TerminalCapabilities"))
                vaidData.setStrTerminalCapabilities_9F33(data.get("TerminalCapabilities"));
            if (true == data.containsKey("DefaultTDOL"))
                vaidData.setStrDefaultTDOL_DF8502(data.get("DefaultTDOL"));
            if (true == data.containsKey("DefaultDDOL"))
                vaidData.setStrDefaultDDOL_DF8501(data.get("DefaultDDOL"));
            if (true == data.containsKey("ProgramID"))
                vaidData.setStrProgramID_DF5A(data.get("ProgramID"));
            return updateAID(1, vaidData.formTLVFormat());
        } else if (type == ContantPara.NfcCardType.UpiCard) {
            // Same field handling as the NfcCardType.VisaCard branch. "ECTransactionLimit"
            // additionally feeds 9F78.
            upiAidData = new UPIAidData();
            if (true == data.containsKey("TransactionType"))
                upiAidData.setStrTransType_DF36(data.get("TransactionType"));

            upiAidData.setStrApplicationIdentifier_9F06(data.get("ApplicationIdentifier"));
            upiAidData.setStrTerminalTransactionQualifiers_9F66(data.get("TerminalTransactionQualifiers"));

            if (true == data.containsKey("TransactionLimit"))
                upiAidData.setStrTransactionLimit_9F92810D(data.get("TransactionLimit"));
            else if (true == data.containsKey("Transactionlimit"))
                upiAidData.setStrTransactionLimit_9F92810D(data.get("Transactionlimit"));

            upiAidData.setStrFloorLimit_9F92810F(data.get("FloorLimit"));
            upiAidData.setStrCvmRequiredLimit_9F92810E(data.get("CvmRequiredLimit"));

            if (true == data.containsKey("TerminalCountryCode"))
                upiAidData.setStrTerminalCountryCode_9F1A(data.get("TerminalCountryCode"));

            if (true == data.containsKey("LimitSwitch"))
                upiAidData.setStrLimitSwitch_9F92810A(data.get("LimitSwitch"));

            if (true == data.containsKey("EmvTerminalFloorLimit"))
                upiAidData.setStrEmvTerminalFloorLimit_9F1B(data.get("EmvTerminalFloorLimit"));
            else
                upiAidData.setStrEmvTerminalFloorLimit_9F1B(Funs.DecNumStrToHexNumStr(data.get("FloorLimit")));

            if (true == data.containsKey("AppSelIndicator"))
                upiAidData.setStrAppSelIndicator_DF01(data.get("AppSelIndicator"));
            if (true == data.containsKey("TerminalType"))
                upiAidData.setStrTerminalType_9F35(data.get("TerminalType"));
            if (true == data.containsKey("TerminalCapabilities"))
                upiAidData.setStrTerminalCapabilities_9F33(data.get("TerminalCapabilities"));
            if (true == data.containsKey("ECTransactionLimit"))
                upiAidData.setStrEC_Single_TransLimit_9F78(data.get("ECTransactionLimit"));
            if (true == data.containsKey("DefaultTDOL"))
                upiAidData.setStrDefaultTDOL_DF8502(data.get("DefaultTDOL"));
            if (true == data.containsKey("DefaultDDOL"))
                upiAidData.setStrDefaultDDOL_DF8501(data.get("DefaultDDOL"));
            return updateAID(1, upiAidData.formTLVFormat());
        } else if (type == ContantPara.NfcCardType.AmexCard) {
            // "Terminallimit" feeds reader capabilities 9F6D and takes priority over
            // "ContactlessReaderCapabilities". Here "Transactionlimit" is checked before
            // "TransactionLimit", and "ApplicationVersion" before "ApplicationVersionNumber", the
            // opposite order to the NfcCardType.MasterCard branch. DRL tables are only set when
            // their keys exist.
            amexAidData = new AmexAidData();
            if (true == data.containsKey("TransactionType"))
                amexAidData.setStrTransType_DF36(data.get("TransactionType"));

            amexAidData.setStrApplicationIdentifier_9F06(data.get("ApplicationIdentifier"));
            amexAidData.setTerminalTransactionQualifiers_9F6E(data.get("TerminalTransactionQualifiers"));

            if (true == data.containsKey("Terminallimit"))
                amexAidData.setStrContactlessReaderCapabilities_9F6D(data.get("Terminallimit"));
            else if (true == data.containsKey("ContactlessReaderCapabilities"))
                amexAidData.setStrContactlessReaderCapabilities_9F6D(data.get("ContactlessReaderCapabilities"));

            if (true == data.containsKey("Transactionlimit"))
                amexAidData.setStrTransactionLimit_9F92810D(data.get("Transactionlimit"));
            else if (true == data.containsKey("TransactionLimit"))
                amexAidData.setStrTransactionLimit_9F92810D(data.get("TransactionLimit"));

            amexAidData.setStrFloorLimit_9F92810F(data.get("FloorLimit"));
            amexAidData.setStrCvmRequiredLimit_9F92810E(data.get("CvmRequiredLimit"));

            if (true == data.containsKey("LimitSwitch"))
                amexAidData.setStrLimitSwitch_9F92810A(data.get("LimitSwitch"));

            if (true == data.containsKey("TerminalCountryCode"))
                amexAidData.setStrTerminalCountryCode_9F1A(data.get("TerminalCountryCode"));

            if (true == data.containsKey("EmvTerminalFloorLimit"))
                amexAidData.setStrEmvTerminalFloorLimit_9F1B(data.get("EmvTerminalFloorLimit"));
            else
                amexAidData.setStrEmvTerminalFloorLimit_9F1B(Funs.DecNumStrToHexNumStr(data.get("FloorLimit")));

            if (true == data.containsKey("ApplicationVersion"))
                amexAidData.setStrApplicationVersion_9F09(data.get("ApplicationVersion"));
            else if (true == data.containsKey("ApplicationVersionNumber"))
                amexAidData.setStrApplicationVersion_9F09(data.get("ApplicationVersionNumber"));

            amexAidData.setStrTerminalActionCodesOnLine_DF8122(data.get("TerminalActionCodesOnLine"));
            amexAidData.setStrTerminalActionCodesDenial_DF8121(data.get("TerminalActionCodesDenial"));
            amexAidData.setStrTerminalActionCodesDefault_DF8120(data.get("TerminalActionCodesDefault"));

            if (true == data.containsKey("AmexRandom"))
                amexAidData.SetStrAmexRandom_9F928102(data.get("AmexRandom"));

            if (true == data.containsKey("AdditionalTerminalCapabilities"))
                amexAidData.setStrAdditionalTerminalCapabilities_9F40(data.get("AdditionalTerminalCapabilities"));

            if (true == data.containsKey("TerminalCapabilities"))
                amexAidData.setStrTerminalCapabilities_9F33(data.get("TerminalCapabilities"));
            if (true == data.containsKey("AppSelIndicator"))
                amexAidData.setStrAppSelIndicator_DF01(data.get("AppSelIndicator"));
            if (true == data.containsKey("TerminalType"))
                amexAidData.setStrTerminalType_9F35(data.get("TerminalType"));
            if (true == data.containsKey("DefaultTDOL"))
                amexAidData.setStrDefaultTDOL_DF8502(data.get("DefaultTDOL"));
            if (true == data.containsKey("DefaultDDOL"))
                amexAidData.setStrDefaultDDOL_DF8501(data.get("DefaultDDOL"));
            if (true == data.containsKey("DefaultDRL"))
                amexAidData.setStrDRLDefault_3F01(data.get("DefaultDRL"));
            if (true == data.containsKey("DRLSet"))
                amexAidData.setStrDRLNormal_3F02(data.get("DRLSet"));

            return updateAID(1, amexAidData.formTLVFormat());
        } else if (type == ContantPara.NfcCardType.JcbCard) {
            // Besides limits and action codes, this branch takes threshold and target percentages,
            // acquirer and merchant data, and a removal timeout, each only when present. 9F1B
            // falls back to a value derived from "FloorLimit".
            jcbAidData = new JcbAidData();
            if (true == data.containsKey("TransactionType"))
                jcbAidData.setStrTransType_DF36(data.get("TransactionType"));

            jcbAidData.setStrApplicationIdentifier_9F06(data.get("ApplicationIdentifier"));

            if (true == data.containsKey("ConfigurationCombinationOptions"))
                jcbAidData.setStrConfigurationCombinationOptions_9F92810B(data.get("ConfigurationCombinationOptions"));

            if (true == data.containsKey("StaticTerminalInterchangeProfile"))
                jcbAidData.SetStaticTerminalInterchangeProfile_9F92810C(data.get("StaticTerminalInterchangeProfile"));

            if (true == data.containsKey("TerminalCountryCode"))
                jcbAidData.setStrTerminalCountryCode_9F1A(data.get("TerminalCountryCode"));

            if (true == data.containsKey("TerminalCapabilities"))
                jcbAidData.setStrTerminalCapabilities_9F33(data.get("TerminalCapabilities"));

            if (true == data.containsKey("Transactionlimit"))
                jcbAidData.setStrTransactionLimit_9F92810D(data.get("Transactionlimit"));
            else if (true == data.containsKey("TransactionLimit"))
                jcbAidData.setStrTransactionLimit_9F92810D(data.get("TransactionLimit"));

            jcbAidData.setStrFloorLimit_9F92810F(data.get("FloorLimit"));
            jcbAidData.setStrCvmRequiredLimit_9F92810E(data.get("CvmRequiredLimit"));

            if (true == data.containsKey("EmvTerminalFloorLimit"))
                jcbAidData.setStrEmvTerminalFloorLimit_9F1B(data.get("EmvTerminalFloorLimit"));
            else
                jcbAidData.setStrEmvTerminalFloorLimit_9F1B(Funs.DecNumStrToHexNumStr(data.get("FloorLimit")));

            if (true == data.containsKey("ApplicationVersion"))
                jcbAidData.setStrApplicationVersion_9F09(data.get("ApplicationVersion"));
            else if (true == data.containsKey("ApplicationVersionNumber"))
                jcbAidData.setStrApplicationVersion_9F09(data.get("ApplicationVersionNumber"));

            jcbAidData.setStrTerminalActionCodesOnLine_DF8122(data.get("TerminalActionCodesOnLine"));
            jcbAidData.setStrTerminalActionCodesDenial_DF8121(data.get("TerminalActionCodesDenial"));
            jcbAidData.setStrTerminalActionCodesDefault_DF8120(data.get("TerminalActionCodesDefault"));

            if (true == data.containsKey("ThresholdValue"))
                jcbAidData.SetStrThresholdValue_DF810A(data.get("ThresholdValue"));
            if (true == data.containsKey("TargetPercentage"))
                jcbAidData.SetStrTargetPercentage_DF810B(data.get("TargetPercentage"));
            if (true == data.containsKey("MaxTargetPercentage"))
                jcbAidData.SetStrMaxTargetPercentage_DF810C(data.get("MaxTargetPercentage"));

            if (true == data.containsKey("AcquirerIdentifier"))
                jcbAidData.SetStrAcquirerIdentifier_9F01(data.get("AcquirerIdentifier"));

            if (true == data.containsKey("MerchantCategoryCode"))
                jcbAidData.SetStrMerchantCategoryCode9F15(data.get("MerchantCategoryCode"));

            if (true == data.containsKey("MerchantNameAndLocation"))
                jcbAidData.SetStrMerchantNameAndLocation9F4E(data.get("MerchantNameAndLocation"));

            if (true == data.containsKey("RemovalTimeout"))
                jcbAidData.SetStrRemovalTimeout_9F928121(data.get("RemovalTimeout"));

            if (true == data.containsKey("AppSelIndicator"))
                jcbAidData.setStrAppSelIndicator_DF01(data.get("AppSelIndicator"));
            if (true == data.containsKey("TerminalType"))
                jcbAidData.setStrTerminalType_9F35(data.get("TerminalType"));
            if (true == data.containsKey("DefaultTDOL"))
                jcbAidData.setStrDefaultTDOL_DF8502(data.get("DefaultTDOL"));
            if (true == data.containsKey("DefaultDDOL"))
                jcbAidData.setStrDefaultDDOL_DF8501(data.get("DefaultDDOL"));
            return updateAID(1, jcbAidData.formTLVFormat());
        } else if (type == ContantPara.NfcCardType.DiscoverCard) {
            // Three flag keys ("ZeroAmountCheckFlag", "ZeroAmountAllowedOfflineFlag",
            // "StatusCheckFlag") are passed through only when present. The rest matches the other
            // limit-based branches.
            discoverAidData = new DiscoverAidData();
            if (true == data.containsKey("TransactionType"))
                discoverAidData.setStrTransType_DF36(data.get("TransactionType"));

            discoverAidData.setStrApplicationIdentifier_9F06(data.get("ApplicationIdentifier"));
            discoverAidData.setTerminalTransactionQualifiers_9F66(data.get("TerminalTransactionQualifiers"));
            if (true == data.containsKey("TerminalCountryCode"))
                discoverAidData.setStrTerminalCountryCode_9F1A(data.get("TerminalCountryCode"));

            if (true == data.containsKey("Transactionlimit"))
                discoverAidData.setStrTransactionLimit_9F92810D(data.get("Transactionlimit"));
            else if (true == data.containsKey("TransactionLimit"))
                discoverAidData.setStrTransactionLimit_9F92810D(data.get("TransactionLimit"));

            discoverAidData.setStrFloorLimit_9F92810F(data.get("FloorLimit"));
            discoverAidData.setStrCvmRequiredLimit_9F92810E(data.get("CvmRequiredLimit"));

            if (true == data.containsKey("EmvTerminalFloorLimit"))
                discoverAidData.setStrEmvTerminalFloorLimit_9F1B(data.get("EmvTerminalFloorLimit"));
            else
                discoverAidData.setStrEmvTerminalFloorLimit_9F1B(Funs.DecNumStrToHexNumStr(data.get("FloorLimit")));

            if (true == data.containsKey("ApplicationVersion"))
                discoverAidData.setStrApplicationVersion_9F09(data.get("ApplicationVersion"));
            else if (true == data.containsKey("ApplicationVersionNumber"))
                discoverAidData.setStrApplicationVersion_9F09(data.get("ApplicationVersionNumber"));

            discoverAidData.setStrTerminalActionCodesOnLine_DF8122(data.get("TerminalActionCodesOnLine"));
            discoverAidData.setStrTerminalActionCodesDenial_DF8121(data.get("TerminalActionCodesDenial"));
            discoverAidData.setStrTerminalActionCodesDefault_DF8120(data.get("TerminalActionCodesDefault"));

            if (true == data.containsKey("ZeroAmountCheckFlag"))
                discoverAidData.setStrZeroAmountCheckFlag(data.get("ZeroAmountCheckFlag"));
            if (true == data.containsKey("ZeroAmountAllowedOfflineFlag"))
                discoverAidData.setStrZeroAmountAllowedOfflineFlag(data.get("ZeroAmountAllowedOfflineFlag"));
            if (true == data.containsKey("StatusCheckFlag"))
                discoverAidData.setStrStatusCheckFlag(data.get("StatusCheckFlag"));
            if (true == data.containsKey("MerchantCategoryCode"))
                discoverAidData.SetStrMerchantCategoryCode9F15(data.get("MerchantCategoryCode"));

            if (true == data.containsKey("MerchantNameAndLocation"))
                discoverAidData.SetStrMerchantNameAndLocation9F4E(data.get("MerchantNameAndLocation"));

            if (true == data.containsKey("TerminalCapabilities"))
                discoverAidData.setStrTerminalCapabilities_9F33(data.get("TerminalCapabilities"));
            if (true == data.containsKey("AppSelIndicator"))
                discoverAidData.setStrAppSelIndicator_DF01(data.get("AppSelIndicator"));
            if (true == data.containsKey("DefaultTDOL"))
                discoverAidData.setStrDefaultTDOL_DF8502(data.get("DefaultTDOL"));
            if (true == data.containsKey("DefaultDDOL"))
                discoverAidData.setStrDefaultDDOL_DF8501(data.get("DefaultDDOL"));

            return updateAID(1, discoverAidData.formTLVFormat());
        } else if (type == ContantPara.NfcCardType.PureCard) {
            // ContactlessApplicationCapabilities, DefaultDDOL, ContactlessImplementationOptions
            // and LimitSwitch are set even when absent, which passes null. The three tag-object
            // lists each accept a long key or a short one, with the long key winning.
            pureAidData = new PureAidData();
            if (true == data.containsKey("TransactionType"))
                pureAidData.setStrTransType_DF36(data.get("TransactionType"));

            pureAidData.setStrApplicationIdentifier_9F06(data.get("ApplicationIdentifier"));

            if (true == data.containsKey("Transactionlimit"))
                pureAidData.setStrTransactionLimit_9F92810D(data.get("Transactionlimit"));
            else if (true == data.containsKey("TransactionLimit"))
                pureAidData.setStrTransactionLimit_9F92810D(data.get("TransactionLimit"));

            pureAidData.setStrFloorLimit_9F92810F(data.get("FloorLimit"));
            pureAidData.setStrCvmRequiredLimit_9F92810E(data.get("CvmRequiredLimit"));

            if (true == data.containsKey("EmvTerminalFloorLimit"))
                pureAidData.setStrEmvTerminalFloorLimit_9F1B(data.get("EmvTerminalFloorLimit"));
            else
                pureAidData.setStrEmvTerminalFloorLimit_9F1B(Funs.DecNumStrToHexNumStr(data.get("FloorLimit")));


            if (true == data.containsKey("ApplicationVersion"))
                pureAidData.setStrStrApplicationVersion_9F09(data.get("ApplicationVersion"));
            else if (true == data.containsKey("ApplicationVersionNumber"))
                pureAidData.setStrStrApplicationVersion_9F09(data.get("ApplicationVersionNumber"));

            if (true == data.containsKey("TerminalCountryCode"))
                pureAidData.setStrTerminalCountryCode_9F1A(data.get("TerminalCountryCode"));

            if (true == data.containsKey("TerminalCapabilities"))
                pureAidData.setStrTerminalCapabilities_9F33(data.get("TerminalCapabilities"));

            pureAidData.setStrTerminalActionCodesOnLine_DF8122(data.get("TerminalActionCodesOnLine"));
            pureAidData.setStrTerminalActionCodesDenial_DF8121(data.get("TerminalActionCodesDenial"));
            pureAidData.setStrTerminalActionCodesDefault_DF8120(data.get("TerminalActionCodesDefault"));

            if (true == data.containsKey("ThresholdValue"))
                pureAidData.setStrThresholdValue_DF810A(data.get("ThresholdValue"));
            if (true == data.containsKey("TargetPercentage"))
                pureAidData.setStrTargetPercentage_DF810B(data.get("TargetPercentage"));
            if (true == data.containsKey("MaxTargetPercentage"))
                pureAidData.setStrMaxTargetPercentage_DF810C(data.get("MaxTargetPercentage"));

            pureAidData.setStrContactlessApplicationCapabilities(data.get("ContactlessApplicationCapabilities"));
            pureAidData.setStrDefaultDDOL_DF8501(data.get("DefaultDDOL"));
            pureAidData.setStrContactlessImplementationOptions(data.get("ContactlessImplementationOptions"));
            pureAidData.setStrLimitSwitch_9F92810A(data.get("LimitSwitch"));

            if (true == data.containsKey("AdditionalTagObjectList"))
                pureAidData.setStrAdditionalTagObjectList(data.get("AdditionalTagObjectList"));
            else if (true == data.containsKey("ATOL"))
                pureAidData.setStrAdditionalTagObjectList(data.get("ATOL"));

            if (true == data.containsKey("AuthenticationTransactionDataTagObjectList"))
                pureAidData.setStrAuthenticationTransactionDataTagObjectList(data.get("AuthenticationTransactionDataTagObjectList"));
            else if (true == data.containsKey("ATDTOL"))
                pureAidData.setStrAuthenticationTransactionDataTagObjectList(data.get("ATDTOL"));

            if (true == data.containsKey("MandatoryTagObjectList"))
                pureAidData.setStrMandatoryTagObjectList(data.get("MandatoryTagObjectList"));
            else if (true == data.containsKey("MTOL"))
                pureAidData.setStrMandatoryTagObjectList(data.get("MTOL"));

            if (true == data.containsKey("TransactionTypeValueforAAT"))
                pureAidData.setStrTransactionTypeValueforAAT(data.get("TransactionTypeValueforAAT"));
            return updateAID(1, pureAidData.formTLVFormat());
        } else if (type == ContantPara.NfcCardType.RupayCard) {
            // "DefaultTDOL" goes to DF8102 here, not DF8502 as in the other branches. The CVM
            // limit and the action codes are set unconditionally.
            rupayAidData = new RupayAidData();
            if (true == data.containsKey("TransactionType"))
                rupayAidData.setStrTransType_DF36(data.get("TransactionType"));
            rupayAidData.setStrApplicationIdentifier_9F06(data.get("ApplicationIdentifier"));
            rupayAidData.setStrCvmRequiredLimit_9F92810E(data.get("CvmRequiredLimit"));

            if (true == data.containsKey("EmvTerminalFloorLimit"))
                rupayAidData.setStrEmvTerminalFloorLimit_9F1B(data.get("EmvTerminalFloorLimit"));
            else
                rupayAidData.setStrEmvTerminalFloorLimit_9F1B(Funs.DecNumStrToHexNumStr(data.get("FloorLimit")));

            if (true == data.containsKey("Transactionlimit"))
                rupayAidData.setStrTransactionLimit_9F92810D(data.get("Transactionlimit"));
            else if (true == data.containsKey("TransactionLimit"))
                rupayAidData.setStrTransactionLimit_9F92810D(data.get("TransactionLimit"));

            if (true == data.containsKey("ApplicationVersion"))
                rupayAidData.setStrStrApplicationVersion_9F09(data.get("ApplicationVersion"));
            else if (true == data.containsKey("ApplicationVersionNumber"))
                rupayAidData.setStrStrApplicationVersion_9F09(data.get("ApplicationVersionNumber"));

            rupayAidData.setStrTerminalActionCodesOnLine_DF8122(data.get("TerminalActionCodesOnLine"));
            rupayAidData.setStrTerminalActionCodesDenial_DF8121(data.get("TerminalActionCodesDenial"));
            rupayAidData.setStrTerminalActionCodesDefault_DF8120(data.get("TerminalActionCodesDefault"));

            if (true == data.containsKey("ThresholdValue"))
                rupayAidData.setStrThresholdValue_DF810A(data.get("ThresholdValue"));
            if (true == data.containsKey("TargetPercentage"))
                rupayAidData.setStrTargetPercentage_DF810B(data.get("TargetPercentage"));
            if (true == data.containsKey("MaxTargetPercentage"))
                rupayAidData.setStrMaxTargetPercentage_DF810C(data.get("MaxTargetPercentage"));

            if (true == data.containsKey("TerminalCountryCode"))
                rupayAidData.setStrTerminalCountryCode_9F1A(data.get("TerminalCountryCode"));

            if (true == data.containsKey("AdditionalTerminalCapabilities"))
                rupayAidData.setStrAdditionalTerminalCapabilities_9F40(data.get("AdditionalTerminalCapabilities"));

            if (true == data.containsKey("TerminalCapabilities"))
                rupayAidData.setStrTerminalCapabilities_9F33(data.get("TerminalCapabilities"));

            if (true == data.containsKey("AdditionalTerminalCapabilitiesExtension"))
                rupayAidData.setStrAdditionalTerminalCapabilitiesExtension_DF3A(data.get("AdditionalTerminalCapabilitiesExtension"));

            if (true == data.containsKey("ServiceFormatData"))
                rupayAidData.setStrServiceFormatData_DF44(data.get("ServiceFormatData"));
            if (true == data.containsKey("DefaultTDOL"))
                rupayAidData.setStrDefaultTDOL_DF8102(data.get("DefaultTDOL"));
            return updateAID(1, rupayAidData.formTLVFormat());
        } else if (type == ContantPara.NfcCardType.MirCard) {
            // 9F1B comes from "EmvTerminalFloorLimit" as given, otherwise from "FloorLimit" or
            // "ReaderContactlessFloorLimit" after conversion by Funs.DecNumStrToHexNumStr. DF51
            // takes the same keys unconverted. As in the NfcCardType.MasterCard branch, DF54 falls
            // back to DF53.
            mirAidData = new MirAidData();
            if (true == data.containsKey("TransactionType"))
                mirAidData.setStrTransType_DF36(data.get("TransactionType"));
            mirAidData.setStrApplicationIdentifier_9F06(data.get("ApplicationIdentifier"));
            if (true == data.containsKey("TerminalTransactionQualifiers"))
                mirAidData.setStrTerminalTransactionQualifiers_9F66(data.get("TerminalTransactionQualifiers"));

            if (true == data.containsKey("EmvTerminalFloorLimit"))
                mirAidData.setStrEmvTerminalFloorLimit_9F1B(data.get("EmvTerminalFloorLimit"));
            else if (true == data.containsKey("FloorLimit"))
                mirAidData.setStrEmvTerminalFloorLimit_9F1B(Funs.DecNumStrToHexNumStr(data.get("FloorLimit")));
            else if (true == data.containsKey("ReaderContactlessFloorLimit"))
                mirAidData.setStrEmvTerminalFloorLimit_9F1B(Funs.DecNumStrToHexNumStr(data.get("ReaderContactlessFloorLimit")));

            if (true == data.containsKey("ApplicationVersionNumber"))
                mirAidData.setStrApplicationVersionNumber_9F09(data.get("ApplicationVersionNumber"));
            else if (true == data.containsKey("ApplicationVersion"))
                mirAidData.setStrApplicationVersionNumber_9F09(data.get("ApplicationVersion"));

            mirAidData.setStrTerminalActionCodesOnLine_DF12(data.get("TerminalActionCodesOnLine"));
            mirAidData.setStrTerminalActionCodesDenial_DF13(data.get("TerminalActionCodesDenial"));
            mirAidData.setStrTerminalActionCodesDefault_DF11(data.get("TerminalActionCodesDefault"));

            if (true == data.containsKey("ThresholdValue"))
                mirAidData.setStrThresholdValue_DF15(data.get("ThresholdValue"));
            if (true == data.containsKey("TargetPercentage"))
                mirAidData.setStrTargetPercentage_DF17(data.get("TargetPercentage"));
            if (true == data.containsKey("MaxTargetPercentage"))
                mirAidData.setStrMaxTargetPercentage_DF16(data.get("MaxTargetPercentage"));

            if (true == data.containsKey("FloorLimit"))
                mirAidData.setStrReaderContactlessFloorLimit_DF51(data.get("FloorLimit"));
            else if (true == data.containsKey("ReaderContactlessFloorLimit"))
                mirAidData.setStrReaderContactlessFloorLimit_DF51(data.get("ReaderContactlessFloorLimit"));
            if (true == data.containsKey("NoOnDeviceCVM"))
                mirAidData.setStrNoOnDeviceCVM_DF53(data.get("NoOnDeviceCVM"));
            if (true == data.containsKey("OnDeviceCVM"))
                mirAidData.setStrOnDeviceCVM_DF54(data.get("OnDeviceCVM"));
            else
                mirAidData.setStrOnDeviceCVM_DF54(mirAidData.getStrNoOnDeviceCVM_DF53());
            if (true == data.containsKey("CvmRequiredLimit"))
                mirAidData.setStrReaderCVMRequiredLimit_DF52(data.get("CvmRequiredLimit"));
            else if (true == data.containsKey("ReaderCVMRequiredLimit"))
                mirAidData.setStrReaderCVMRequiredLimit_DF52(data.get("ReaderCVMRequiredLimit"));

            if (true == data.containsKey("TerminalCountryCode"))
                mirAidData.setStrTerminalCountryCode_9F1A(data.get("TerminalCountryCode"));
            if (true == data.containsKey("TerminalType"))
                mirAidData.setStrTerminalType_9F35(data.get("TerminalType"));
            if (true == data.containsKey("DefaultTDOL"))
                mirAidData.setStrDefaultTDOL_DF19(data.get("DefaultTDOL"));
            if (true == data.containsKey("DefaultDDOL"))
                mirAidData.setStrDefaultDDOL_DF14(data.get("DefaultDDOL"));
            if (true == data.containsKey("TPMCapabilities"))
                mirAidData.setStrTermTPMCapabilities_DF55(data.get("TPMCapabilities"));
            if (true == data.containsKey("TransactionRecoveryLimit"))
                mirAidData.setStrTransactionRecoveryLimit_DF56(data.get("TransactionRecoveryLimit"));
            if (true == data.containsKey("DataExchangeTagList"))
                mirAidData.setStrDataExchangeTagList_DF04(data.get("DataExchangeTagList"));
            if (true == data.containsKey("AcquirerIdentifier"))
                mirAidData.setStrAcquirerIdentifier_9F01(data.get("AcquirerIdentifier"));
            if (true == data.containsKey("TerminalCapabilities"))
                mirAidData.setStrTerminalCapabilities_9F33(data.get("TerminalCapabilities"));

            // This configuration bypasses updateAID(int, String). It is hex-decoded with
            // StrToHexByte and loaded directly into MirApiJni; only a native result of 0 counts as
            // success.
            String strAidConfig = mirAidData.formTLVFormat();
            byte[] bytes = Funs.StrToHexByte(strAidConfig);
            int iRet = MirApiJni.NativeUpdateAID(bytes, bytes.length);
            if (iRet == 0)
                return true;
            else
                return false;
        }
        return false;
    }

    /**
     * Dispatches by emType. 1 adds or updates one AID, 2 updates the AID list, 3 clears the AIDs
     * of both kernels, and 4 clears the AID list. Types 1 and 2 turn the hex text into bytes, two
     * characters per byte, so "9F0605" becomes three bytes. Any other emType leaves iRet at -1 and
     * returns false.
     */
    public boolean updateAID(int emType, String strAuidConfig) {
        int iRet = -1;
        if (emType == 1) {
            byte[] bytes = strAuidConfig.getBytes();
            int ilen = bytes.length;
            byte[] out = new byte[ilen / 2];
            Funs.AscToBcd(out, bytes, bytes.length);
            iRet = PayPassApiJni.NativeUpdateAID(out, out.length);
        } else if (emType == 2) {
            byte[] bytes = strAuidConfig.getBytes();
            int ilen = bytes.length;
            byte[] out = new byte[ilen / 2];
            Funs.AscToBcd(out, bytes, bytes.length);
            iRet = PayPassApiJni.NativeUpdateAIDList(out, out.length);
        } else if (emType == 3) {
            // The PayPassApiJni clear result is not checked. Only the MirApiJni clear result
            // decides the return value.
            PayPassApiJni.NativeAIDClear();
            iRet = MirApiJni.NativeAIDClear();
        } else if (emType == 4) {
            iRet = PayPassApiJni.NativeAIDListClear();
        }

        if (iRet != 0)
            return false;
        else
            return true;
    }

    /**
     * Loads a CA public key from "Rid", "Index", "Modulus" and "Exponent"; any missing key returns
     * false. RID A000000658 is encoded as TLV 9F06/9F22/DF02/DF04 into a 300-byte buffer and
     * loaded into MirApiJni. Any other RID goes through CapkData and updateCAPK(1, ...) into
     * PayPassApiJni. The "Rid" value must be present before the comparison.
     */
    public boolean updateCAPK(Hashtable<String, String> data) {
        String tmp = data.get("Rid");
        CapkData capkData;
        byte[] strCapk = new byte[300];
        int len = 0;
        int iRet = 0;
        boolean result;
        if (tmp.equals("A000000658")) {
            if (true != data.containsKey("Rid")) {
                return false;
            }
            // Each call appends one TLV at the given offset and returns the new end offset. That
            // offset feeds the next call, and the final value is the byte count sent. All four
            // entries together must fit in 300 bytes.
            len = EmvApi.tag_str_toTLV(strCapk, 0, 0x9F06, data.get("Rid"));
            if (true != data.containsKey("Index")) {
                return false;
            }
            len = EmvApi.tag_str_toTLV(strCapk, len, 0x9F22, data.get("Index"));
            if (true != data.containsKey("Modulus")) {
                return false;
            }
            len = EmvApi.tag_str_toTLV(strCapk, len, 0xDF02, data.get("Modulus"));
            if (true != data.containsKey("Exponent")) {
                return false;
            }
            len = EmvApi.tag_str_toTLV(strCapk, len, 0xDF04, data.get("Exponent"));
            iRet = MirApiJni.NativeUpdateCAPK(strCapk, len);
            result = iRet == 0;
        } else {
            capkData = new CapkData();
            if (true != data.containsKey("Rid")) {
                return false;
            }
            capkData.setStrRid_9F06(data.get("Rid"));

            if (true != data.containsKey("Index")) {
                return false;
            }
            capkData.setStrIndex_DF33(data.get("Index"));

            if (true != data.containsKey("Modulus")) {
                return false;
            }
            capkData.setStrMode_DF34(data.get("Modulus"));

            if (true != data.containsKey("Exponent")) {
                return false;
            }
            capkData.setStrExp_DF35(data.get("Exponent"));

            result = updateCAPK(1, capkData.formTLVFormat());
        }
        LOG.d("nfclog", "NFC updateCAPK: " + result);
        return result;
    }

    /**
     * Loads a CA public key from TLV hex. 9F06, 9F22 and DF02 are required in every case. RID
     * A000000658 (matched case-insensitively) is sent as-is to MirApiJni and also needs DF04. A
     * DF07 value of exactly "04" routes to NativeUpdateCapkSM without an exponent. Everything else
     * needs DF04 and is rebuilt as a 7F11 container for NativeUpdateCAPK.
     */
    public boolean updateCAPK_TLV(String strCapkTlv) {
        if (TextUtils.isEmpty(Funs.TLV_Find("9F06", strCapkTlv))
                || TextUtils.isEmpty(Funs.TLV_Find("9F22", strCapkTlv))
                || TextUtils.isEmpty(Funs.TLV_Find("DF02", strCapkTlv))) {
            LOG.d("nfclog", "updateCAPK_TLV Miss TAG!!!");
            return false;
        }

        boolean iRet = false;
        if (Funs.TLV_Find("9F06", strCapkTlv).
                toUpperCase().equals("A000000658")) {
            if (TextUtils.isEmpty(Funs.TLV_Find("DF04", strCapkTlv))) {
                LOG.d("nfclog", "updateCAPK_TLV Miss TAG!!!");
                return false;
            }
            LOG.d("nfclog", "updateCAPK_TLV:" + strCapkTlv);
            byte[] strCapk = Funs.StrToHexByte(strCapkTlv);
            iRet = MirApiJni.NativeUpdateCAPK(strCapk, strCapk.length) == 0;
            return iRet;
        } else if (!TextUtils.isEmpty(Funs.TLV_Find("DF07", strCapkTlv))
                && Funs.TLV_Find("DF07", strCapkTlv).equals("04")) {
            // The key is re-tagged for this kernel: RID stays 9F06, the index moves from 9F22 to
            // DF33, and the modulus from DF02 to DF34, all inside 7F11.
            String strTmp = Funs.New_TLV("7F11"
                    , Funs.New_TLV("9F06"
                            , Funs.TLV_Find("9F06", strCapkTlv))
                            + Funs.New_TLV("DF33"
                            , Funs.TLV_Find("9F22", strCapkTlv))
                            + Funs.New_TLV("DF34"
                            , Funs.TLV_Find("DF02", strCapkTlv)));
            LOG.d("nfclog", "updateCAPK_TLV_SM:" + strTmp);
            byte[] strCapk = Funs.StrToHexByte(strTmp);
            iRet = PayPassApiJni.NativeUpdateCapkSM(strCapk, strCapk.length) == 0;
            return iRet;
        }
        if (TextUtils.isEmpty(Funs.TLV_Find("DF04", strCapkTlv))) {
            LOG.d("nfclog", "updateCAPK_TLV Miss TAG!!!");
            return false;
        }
        strCapkTlv = Funs.Remove_TLV("DF07", strCapkTlv);
        // Same re-tagging as the DF07 path, plus the exponent moved from DF04 to DF35. Any other
        // tags in the input are left out of the container.
        strCapkTlv = Funs.New_TLV("7F11"
                , Funs.New_TLV("9F06"
                        , Funs.TLV_Find("9F06", strCapkTlv))
                        + Funs.New_TLV("DF33"
                        , Funs.TLV_Find("9F22", strCapkTlv))
                        + Funs.New_TLV("DF34"
                        , Funs.TLV_Find("DF02", strCapkTlv))
                        + Funs.New_TLV("DF35"
                        , Funs.TLV_Find("DF04", strCapkTlv)));

        LOG.d("nfclog", "updateCAPK_TLV:" + strCapkTlv);
        byte[] strCapk = Funs.StrToHexByte(strCapkTlv);
        iRet = PayPassApiJni.NativeUpdateCAPK(strCapk, strCapk.length) == 0;
        return iRet;
    }

    /**
     * Builds a key from "Rid", "Index" and "Modulus" without reading an exponent, then loads it
     * with updateCAPK type 4. A missing key returns false before any native call.
     */
    public boolean updateCAPK_SM(Hashtable<String, String> data) {
        CapkData sm_CapkData = new CapkData();

        if (true != data.containsKey("Rid")) {
            return false;
        }
        sm_CapkData.setStrRid_9F06(data.get("Rid"));

        if (true != data.containsKey("Index")) {
            return false;
        }
        sm_CapkData.setStrIndex_DF33(data.get("Index"));

        if (true != data.containsKey("Modulus")) {
            return false;
        }
        sm_CapkData.setStrMode_DF34(data.get("Modulus"));

        boolean iRet = updateCAPK(4, sm_CapkData.formTLVFormat());
        LOG.d("emvlog", "NFC updateCAPK_SM: " + iRet);

        return iRet;
    }


    /**
     * Dispatches by emType. 1 adds a key and 2 deletes one, both in PayPassApiJni. 3 clears both
     * kernels, and only the MirApiJni result counts. 4 adds through NativeUpdateCapkSM. Hex text
     * is converted at two characters per byte. An unknown emType leaves iRet at -1 and returns
     * false.
     */
    public boolean updateCAPK(int emType, String strCapkConfig) {
        int iRet = -1;
        if (emType == 1) {
            byte[] bytes = strCapkConfig.getBytes();
            int ilen = bytes.length;
            byte[] out = new byte[ilen / 2];
            Funs.AscToBcd(out, bytes, bytes.length);
            iRet = PayPassApiJni.NativeUpdateCAPK(out, out.length);
        } else if (emType == 2) {
            byte[] bytes = strCapkConfig.getBytes();
            int ilen = bytes.length;
            byte[] out = new byte[ilen / 2];
            Funs.AscToBcd(out, bytes, bytes.length);
            iRet = PayPassApiJni.NativeDeleteCAPK(out, out.length);
        } else if (emType == 3) {
            PayPassApiJni.NativeCAPKClear();
            iRet = MirApiJni.NativeCAPKClear();
        } else if (emType == 4) {
            byte[] bytes = strCapkConfig.getBytes();
            int ilen = bytes.length;
            byte[] out = new byte[ilen / 2];
            Funs.AscToBcd(out, bytes, bytes.length);
            iRet = PayPassApiJni.NativeUpdateCapkSM(out, out.length);
        }

        if (iRet != 0) {
            LOG.e("emvlog", "iRet =%d" + iRet);
            return false;
        } else
            return true;

    }

    /**
     * The native call fills out with AID entries, each ended by the bytes 0D 0A, and returns the
     * entry count. Each entry becomes a hex string. For example, 11 22 33 0D 0A 44 55 0D 0A with a
     * count of 2 gives the hex strings for 11 22 33 and 44 55. Parsing stops early at the first
     * missing separator. The MirApiJni list is appended at the end.
     */
    public List<String> getAIDList() {
        List<String> aid = new ArrayList<String>();
        byte[] out = new byte[1024];
        byte[] boundry = {0x0d, 0x0a};
        byte[] bu = new byte[50];
        byte[] tmp;
        int iRet = PayPassApiJni.getAIDList(out);
        int iStartPoint = 0;
        int iEndPoint;
        int iLen;
        LOG.d("nfctag", "AID List:" + Funs.bytesToHexString(out));
        for (int i = 0; i < iRet; i++) {
            iEndPoint = Funs.findSub(out, iStartPoint, 1024, boundry, 2);
            if (iEndPoint == -1) break;
            iLen = iEndPoint - iStartPoint;
            Arrays.fill(bu, (byte) 0x00);
            // Each entry is staged through the 50-byte bu, so an entry may be at most 50 bytes.
            System.arraycopy(out, iStartPoint, bu, 0, iLen);
            tmp = new byte[iLen];
            System.arraycopy(bu, 0, tmp, 0, iLen);
            // Moves past the entry and its two separator bytes, to the start of the next entry.
            iStartPoint = iStartPoint + iLen + 2;
            aid.add(Funs.bytesToHexString(tmp));
        }

        List<String> aidList = getMirAIDList();
        if (aidList.size() > 0) {
            aid.addAll(aidList);
        }
        return aid;
    }

    public List<String> getMirAIDList() {
        List<String> aid = new ArrayList<String>();
        byte[] out = new byte[1024];
        byte[] boundry = {0x0d, 0x0a};
        byte[] bu = new byte[50];
        byte[] tmp;
        int iRet = MirApiJni.getAIDList(out);
        int iStartPoint = 0;
        int iEndPoint;
        int iLen;
        for (int i = 0; i < iRet; i++) {
            iEndPoint = Funs.findSub(out, iStartPoint, 1024, boundry, 2);
            if (iEndPoint == -1) break;
            iLen = iEndPoint - iStartPoint;
            Arrays.fill(bu, (byte) 0x00);
            System.arraycopy(out, iStartPoint, bu, 0, iLen);
            tmp = new byte[iLen];
            System.arraycopy(bu, 0, tmp, 0, iLen);
            iStartPoint = iStartPoint + iLen + 2;
            aid.add(Funs.bytesToHexString(tmp));
        }
        return aid;
    }

    /**
     * Merges the detail lists of both kernels. If one is null the other is returned; if both are
     * null, an empty list is returned. Otherwise the MirApiJni entries are appended to the list
     * returned by PayPassApiJni, and that same list is returned.
     */
    public List<ContactlessAidData> getAIDDetail() {
        List<ContactlessAidData> paypassAid = PayPassApiJni.getAIDDetail();
        List<ContactlessAidData> mirAid = MirApiJni.getAIDDetail();
        if (paypassAid == null && mirAid == null)
            return new ArrayList<ContactlessAidData>();
        else if (paypassAid == null)
            return mirAid;
        else if (mirAid == null)
            return paypassAid;

        int i;
        for (i = 0; i < mirAid.size(); i++) {
            paypassAid.add(mirAid.get(i));

        }
        return paypassAid;
    }

    /**
     * Same merge rule as getAIDDetail, applied to the CA public key details of both kernels.
     */
    public List<CAPK> getCAPKDetail() {
        List<CAPK> paypassCapk = PayPassApiJni.getCAPKDetail();
        List<CAPK> mirCapk = MirApiJni.getCAPKDetail();
        if (paypassCapk == null && mirCapk == null)
            return new ArrayList<CAPK>();
        else if (paypassCapk == null)
            return mirCapk;
        else if (mirCapk == null)
            return paypassCapk;

        int i;
        for (i = 0; i < mirCapk.size(); i++) {
            paypassCapk.add(mirCapk.get(i));

        }
        return paypassCapk;
    }

    /**
     * Each 0D 0A-separated entry is read as five RID bytes followed by a one-byte index. Any
     * further bytes in the entry are ignored. Each entry becomes a table with the keys "RID" and
     * "Index", and the MirApiJni entries are appended last.
     */
    public List<Hashtable<String, String>> getCAPKList() {
        List<Hashtable<String, String>> capk = new ArrayList<Hashtable<String, String>>();
        byte[] out = new byte[1024];
        byte[] boundry = {0x0d, 0x0a};
        byte[] bu = new byte[50];

        int iRet = PayPassApiJni.getCAPKList(out);
        int iStartPoint = 0;
        int iEndPoint;
        for (int i = 0; i < iRet; i++) {
            iEndPoint = Funs.findSub(out, iStartPoint, 1024, boundry, 2);
            if (iEndPoint == -1) break;
            Arrays.fill(bu, (byte) 0x00);
            System.arraycopy(out, iStartPoint, bu, 0, 5);
            byte[] tmp = new byte[5];
            System.arraycopy(bu, 0, tmp, 0, 5);

            Hashtable<String, String> data = new Hashtable<String, String>();

            data.put("RID", Funs.bytesToHexString(tmp));
            Arrays.fill(bu, (byte) 0x00);
            System.arraycopy(out, iStartPoint + 5, bu, 0, 1);
            tmp = new byte[1];
            System.arraycopy(bu, 0, tmp, 0, 1);
            data.put("Index", Funs.bytesToHexString(tmp));
            // This works out to iEndPoint + 2, the first byte after the separator.
            iStartPoint = iStartPoint + (iEndPoint - iStartPoint) + 2;
            capk.add(data);
        }
        List<Hashtable<String, String>> mirCapk = getMirCAPKList();
        if (mirCapk.size() > 0) {
            capk.addAll(mirCapk);
        }
        return capk;
    }

    /**
     * Same parsing as getCAPKList, applied to the MirApiJni list only.
     */
    public List<Hashtable<String, String>> getMirCAPKList() {
        List<Hashtable<String, String>> capk = new ArrayList<Hashtable<String, String>>();
        byte[] out = new byte[1024];
        byte[] boundry = {0x0d, 0x0a};
        byte[] bu = new byte[50];

        int iRet = MirApiJni.getCAPKList(out);
        int iStartPoint = 0;
        int iEndPoint;
        for (int i = 0; i < iRet; i++) {
            iEndPoint = Funs.findSub(out, iStartPoint, 1024, boundry, 2);
            if (iEndPoint == -1) break;
            Arrays.fill(bu, (byte) 0x00);
            System.arraycopy(out, iStartPoint, bu, 0, 5);
            byte[] tmp = new byte[5];
            System.arraycopy(bu, 0, tmp, 0, 5);

            Hashtable<String, String> data = new Hashtable<String, String>();

            data.put("RID", Funs.bytesToHexString(tmp));
            Arrays.fill(bu, (byte) 0x00);
            System.arraycopy(out, iStartPoint + 5, bu, 0, 1);
            tmp = new byte[1];
            System.arraycopy(bu, 0, tmp, 0, 1);
            data.put("Index", Funs.bytesToHexString(tmp));
            iStartPoint = iStartPoint + (iEndPoint - iStartPoint) + 2;
            capk.add(data);
        }
        return capk;
    }


    /**
     * Turns native logging on or off in both kernels with the same value.
     */
    public void LogOutEnable(int iEnable) {
        PayPassApiJni.NativeLogOutEnable(iEnable);

        MirApiJni.NativeLogOutEnable(iEnable);
    }

    /**
     * Builds a BER-TLV hex string of terminal parameters, tag by tag. 9F1A and the tags tested for
     * "" are only added when non-empty. The others are always written, even when empty, as the tag
     * followed by "00". The string is wrapped in 7F00 and loaded into MirApiJni, then into
     * PayPassApiJni only if MirApiJni returned 0. Returns the last native result.
     */
    public int setTermPara(TermParaData Term) {
        String strTermPara = new String();

        if (!Term.getTermCode_9F1A().equals("")) {
            String strTmp = Term.getTermCode_9F1A();
            strTermPara += "9F1A";
            // A value's byte count is half its hex length. Under 16 bytes, the length is a "0"
            // followed by one hex digit: a four-character value is 2 bytes, giving "9F1A" + "02" +
            // value.
            if (strTmp.length() / 2 < 16) {
                strTermPara += "0";
                strTermPara += Integer.toHexString(strTmp.length() / 2);
            } else {
                String strLen1 = "" + strTmp.length() / 2 / 16;
                String strLen2 = "" + strTmp.length() / 2 % 16;
                strTermPara = strTermPara + strLen1;
                strTermPara = strTermPara + strLen2;
            }
            strTermPara += strTmp;
        }

        String strTmp = Term.getTermTpye_9F35();
        strTermPara += "9F35";
        if (strTmp.length() / 2 < 16) {
            strTermPara += "0";
            strTermPara += Integer.toHexString(strTmp.length() / 2);
        } else {
            String strLen1 = "" + strTmp.length() / 2 / 16;
            String strLen2 = "" + strTmp.length() / 2 % 16;
            strTermPara = strTermPara + strLen1;
            strTermPara = strTermPara + strLen2;
        }
        strTermPara += strTmp;

        strTmp = Term.getTermCap_9F33();
        strTermPara += "9F33";
        if (strTmp.length() / 2 < 16) {
            strTermPara += "0";
            strTermPara += Integer.toHexString(strTmp.length() / 2);
        } else {
            String strLen1 = "" + strTmp.length() / 2 / 16;
            String strLen2 = "" + strTmp.length() / 2 % 16;
            strTermPara = strTermPara + strLen1;
            strTermPara = strTermPara + strLen2;
        }
        strTermPara += strTmp;

        strTmp = Term.getTermAddCap_9F40();
        strTermPara += "9F40";
        if (strTmp.length() / 2 < 16) {
            strTermPara += "0";
            strTermPara += Integer.toHexString(strTmp.length() / 2);
        } else {
            String strLen1 = "" + strTmp.length() / 2 / 16;
            String strLen2 = "" + strTmp.length() / 2 % 16;
            strTermPara = strTermPara + strLen1;
            strTermPara = strTermPara + strLen2;
        }
        strTermPara += strTmp;

        strTmp = Term.getPosEntryMode_9F39();
        strTermPara += "9F39";
        if (strTmp.length() / 2 < 16) {
            strTermPara += "0";
            strTermPara += Integer.toHexString(strTmp.length() / 2);
        } else {
            String strLen1 = "" + strTmp.length() / 2 / 16;
            String strLen2 = "" + strTmp.length() / 2 % 16;
            strTermPara = strTermPara + strLen1;
            strTermPara = strTermPara + strLen2;
        }
        strTermPara += strTmp;

        strTmp = Term.getAcquirerIdentifier_9F01();
        strTermPara += "9F01";
        if (strTmp.length() / 2 < 16) {
            strTermPara += "0";
            strTermPara += Integer.toHexString(strTmp.length() / 2);
        } else {
            String strLen1 = "" + strTmp.length() / 2 / 16;
            String strLen2 = "" + strTmp.length() / 2 % 16;
            strTermPara = strTermPara + strLen1;
            strTermPara = strTermPara + strLen2;
        }
        strTermPara += strTmp;

        strTmp = Term.getIFDsn_9F1E();
        strTermPara += "9F1E";
        if (strTmp.length() / 2 < 16) {
            strTermPara += "0";
            strTermPara += Integer.toHexString(strTmp.length() / 2);
        } else {
            String strLen1 = "" + strTmp.length() / 2 / 16;
            String strLen2 = "" + strTmp.length() / 2 % 16;
            strTermPara = strTermPara + strLen1;
            strTermPara = strTermPara + strLen2;
        }
        strTermPara += strTmp;
        // The 9F1E value is also handed to UROPElibJni as raw bytes, since GetEmvCLTagValue and
        // the card-data builders read 9F1E back from there.
        UROPElibJni.CCsetIFD(Funs.StrToHexByte(strTmp), strTmp.length() / 2);

        strTmp = Term.getMerchantCategoryCode_9F15();
        strTermPara += "9F15";
        if (strTmp.length() / 2 < 16) {
            strTermPara += "0";
            strTermPara += Integer.toHexString(strTmp.length() / 2);
        } else {
            // From this tag on, both length digits are written in hex. A 20-byte value gives "1"
            // and "4", that is "14" = 0x14.
            String strLen1 = Integer.toHexString((strTmp.length() / 2) / 16);
            String strLen2 = Integer.toHexString((strTmp.length() / 2) % 16);
            strTermPara = strTermPara + strLen1;
            strTermPara = strTermPara + strLen2;
        }
        strTermPara += strTmp;

        strTmp = Term.getMerchantIdentifier_9F16();
        strTermPara += "9F16";
        if (strTmp.length() / 2 < 16) {
            strTermPara += "0";
            strTermPara += Integer.toHexString(strTmp.length() / 2);
        } else {
            String strLen1 = Integer.toHexString((strTmp.length() / 2) / 16);
            String strLen2 = Integer.toHexString((strTmp.length() / 2) % 16);
            strTermPara = strTermPara + strLen1;
            strTermPara = strTermPara + strLen2;
        }
        strTermPara += strTmp;

        strTmp = Term.getMerchantName_9F4E();
        strTermPara += "9F4E";
        if (strTmp.length() / 2 < 16) {
            strTermPara += "0";
            strTermPara += Integer.toHexString(strTmp.length() / 2);
        } else {
            String strLen1 = Integer.toHexString((strTmp.length() / 2) / 16);
            String strLen2 = Integer.toHexString((strTmp.length() / 2) % 16);
            strTermPara = strTermPara + strLen1;
            strTermPara = strTermPara + strLen2;
        }
        strTermPara += strTmp;

        strTmp = Term.getTerminalId_9F1C();
        strTermPara += "9F1C";
        if (strTmp.length() / 2 < 16) {
            strTermPara += "0";
            strTermPara += Integer.toHexString(strTmp.length() / 2);
        } else {
            String strLen1 = Integer.toHexString((strTmp.length() / 2) / 16);
            String strLen2 = Integer.toHexString((strTmp.length() / 2) % 16);
            strTermPara = strTermPara + strLen1;
            strTermPara = strTermPara + strLen2;
        }
        strTermPara += strTmp;

        if (!Term.getTag_9F928144().equals("")) {
            strTmp = Term.getTag_9F928144();
            strTermPara += "9F928144";
            if (strTmp.length() / 2 < 16) {
                strTermPara += "0";
                strTermPara += Integer.toHexString(strTmp.length() / 2);
            } else {
                String strLen1 = Integer.toHexString((strTmp.length() / 2) / 16);
                String strLen2 = Integer.toHexString((strTmp.length() / 2) % 16);
                strTermPara = strTermPara + strLen1;
                strTermPara = strTermPara + strLen2;
            }
            strTermPara += strTmp;
        }

        if (!Term.getTag_9F928145().equals("")) {
            strTmp = Term.getTag_9F928145();
            strTermPara += "9F928145";
            if (strTmp.length() / 2 < 16) {
                strTermPara += "0";
                strTermPara += Integer.toHexString(strTmp.length() / 2);
            } else {
                String strLen1 = Integer.toHexString((strTmp.length() / 2) / 16);
                String strLen2 = Integer.toHexString((strTmp.length() / 2) % 16);
                strTermPara = strTermPara + strLen1;
                strTermPara = strTermPara + strLen2;
            }
            strTermPara += strTmp;
        }

        if (!Term.getTag_9F928146().equals("")) {
            strTmp = Term.getTag_9F928146();
            strTermPara += "9F928146";
            if (strTmp.length() / 2 < 16) {
                strTermPara += "0";
                strTermPara += Integer.toHexString(strTmp.length() / 2);
            } else {
                String strLen1 = Integer.toHexString((strTmp.length() / 2) / 16);
                String strLen2 = Integer.toHexString((strTmp.length() / 2) % 16);
                strTermPara = strTermPara + strLen1;
                strTermPara = strTermPara + strLen2;
            }
            strTermPara += strTmp;
        }


        // The long-tap timeout tag is always written, even when empty.
        strTmp = Term.getTag_LongTapTimeout_9F928127();
        strTermPara += "9F928127";
        if (strTmp.length() / 2 < 16) {
            strTermPara += "0";
            strTermPara += Integer.toHexString(strTmp.length() / 2);
        } else {
            String strLen1 = Integer.toHexString((strTmp.length() / 2) / 16);
            String strLen2 = Integer.toHexString((strTmp.length() / 2) % 16);
            strTermPara = strTermPara + strLen1;
            strTermPara = strTermPara + strLen2;
        }
        strTermPara += strTmp;

        if (!Term.getTag_9F928401().equals("")) {
            strTmp = Term.getTag_9F928401();
            strTermPara += "9F928401";
            if (strTmp.length() / 2 < 16) {
                strTermPara += "0";
                strTermPara += Integer.toHexString(strTmp.length() / 2);
            } else {
                String strLen1 = Integer.toHexString((strTmp.length() / 2) / 16);
                String strLen2 = Integer.toHexString((strTmp.length() / 2) % 16);
                strTermPara = strTermPara + strLen1;
                strTermPara = strTermPara + strLen2;
            }
            strTermPara += strTmp;
        }

        if (!Term.getTag_9F928402().equals("")) {
            strTmp = Term.getTag_9F928402();
            strTermPara += "9F928402";
            if (strTmp.length() / 2 < 16) {
                strTermPara += "0";
                strTermPara += Integer.toHexString(strTmp.length() / 2);
            } else {
                String strLen1 = Integer.toHexString((strTmp.length() / 2) / 16);
                String strLen2 = Integer.toHexString((strTmp.length() / 2) % 16);
                strTermPara = strTermPara + strLen1;
                strTermPara = strTermPara + strLen2;
            }
            strTermPara += strTmp;
        }

        if (!Term.getTag_9F928403().equals("")) {
            strTmp = Term.getTag_9F928403();
            strTermPara += "9F928403";
            if (strTmp.length() / 2 < 16) {
                strTermPara += "0";
                strTermPara += Integer.toHexString(strTmp.length() / 2);
            } else {
                String strLen1 = Integer.toHexString((strTmp.length() / 2) / 16);
                String strLen2 = Integer.toHexString((strTmp.length() / 2) % 16);
                strTermPara = strTermPara + strLen1;
                strTermPara = strTermPara + strLen2;
            }
            strTermPara += strTmp;
        }

        if (!Term.getTag_9F928408().equals("")) {
            strTmp = Term.getTag_9F928408();
            strTermPara += "9F928408";
            if (strTmp.length() / 2 < 16) {
                strTermPara += "0";
                strTermPara += Integer.toHexString(strTmp.length() / 2);
            } else {
                String strLen1 = Integer.toHexString((strTmp.length() / 2) / 16);
                String strLen2 = Integer.toHexString((strTmp.length() / 2) % 16);
                strTermPara = strTermPara + strLen1;
                strTermPara = strTermPara + strLen2;
            }
            strTermPara += strTmp;
        }

        if (!Term.getTag_9F928158().equals("")) {
            strTmp = Term.getTag_9F928158();
            strTermPara += "9F928158";
            if (strTmp.length() / 2 < 16) {
                strTermPara += "0";
                strTermPara += Integer.toHexString(strTmp.length() / 2);
            } else {
                String strLen1 = Integer.toHexString((strTmp.length() / 2) / 16);
                String strLen2 = Integer.toHexString((strTmp.length() / 2) % 16);
                strTermPara = strTermPara + strLen1;
                strTermPara = strTermPara + strLen2;
            }
            strTermPara += strTmp;
        }

        // DF69 is always written, even when empty.
        strTmp = Term.getTag_DF69();
        strTermPara += "DF69";
        if (strTmp.length() / 2 < 16) {
            strTermPara += "0";
            strTermPara += Integer.toHexString(strTmp.length() / 2);
        } else {
            String strLen1 = Integer.toHexString((strTmp.length() / 2) / 16);
            String strLen2 = Integer.toHexString((strTmp.length() / 2) % 16);
            strTermPara = strTermPara + strLen1;
            strTermPara = strTermPara + strLen2;
        }
        strTermPara += strTmp;

        if (!Term.getTag_DF7F().equals("")) {
            strTmp = Term.getTag_DF7F();
            strTermPara += "DF7F";
            if (strTmp.length() / 2 < 16) {
                strTermPara += "0";
                strTermPara += Integer.toHexString(strTmp.length() / 2);
            } else {
                String strLen1 = Integer.toHexString((strTmp.length() / 2) / 16);
                String strLen2 = Integer.toHexString((strTmp.length() / 2) % 16);
                strTermPara = strTermPara + strLen1;
                strTermPara = strTermPara + strLen2;
            }
            strTermPara += strTmp;
        }

        if (!Term.getTag_DF04().equals("")) {
            strTmp = Term.getTag_DF04();
            strTermPara += "DF04";
            if (strTmp.length() / 2 < 16) {
                strTermPara += "0";
                strTermPara += Integer.toHexString(strTmp.length() / 2);
            } else {
                String strLen1 = Integer.toHexString((strTmp.length() / 2) / 16);
                String strLen2 = Integer.toHexString((strTmp.length() / 2) % 16);
                strTermPara = strTermPara + strLen1;
                strTermPara = strTermPara + strLen2;
            }
            strTermPara += strTmp;
        }

        if (!Term.getTag_DF08().equals("")) {
            strTmp = Term.getTag_DF08();
            strTermPara += "DF08";
            if (strTmp.length() / 2 < 16) {
                strTermPara += "0";
                strTermPara += Integer.toHexString(strTmp.length() / 2);
            } else {
                String strLen1 = Integer.toHexString((strTmp.length() / 2) / 16);
                String strLen2 = Integer.toHexString((strTmp.length() / 2) % 16);
                strTermPara = strTermPara + strLen1;
                strTermPara = strTermPara + strLen2;
            }
            strTermPara += strTmp;
        }

        // The outer 7F00 length is the total byte count written as two hex digits. 100 bytes gives
        // "64", so the string starts "7F0064". Above 128 bytes a "81" length prefix is inserted:
        // 200 bytes gives "7F0081c8".
        if (strTermPara.length() / 2 <= 128) {
            String strLen = Integer.toHexString(strTermPara.length() / 2 / 16) + Integer.toHexString(strTermPara.length() / 2 % 16);
            strTermPara = "7F00" + strLen + strTermPara;
        } else {
            String strLen = Integer.toHexString(strTermPara.length() / 2 / 16) + Integer.toHexString(strTermPara.length() / 2 % 16);
            strTermPara = "7F0081" + strLen + strTermPara;
        }

        LOG.d("emvlog", "strTermPara=" + strTermPara);

        int iRet = 0;
        byte[] strTermPraTemp = Funs.StrToHexByte(strTermPara);

        // MirApiJni is loaded first. If it rejects the data, PayPassApiJni is never called, and
        // the MirApiJni error is returned.
        iRet = MirApiJni.NativeSetTermPara(strTermPraTemp, strTermPraTemp.length);
        if (iRet == 0)
            iRet = PayPassApiJni.NativeSetTermPara(strTermPraTemp, strTermPraTemp.length);
        return iRet;
    }


    /**
     * Forwards collected card data to the listener. Nothing happens when no listener is set.
     */
    public void onReturnNfcCardData(Hashtable<String, String> strHash) {
        if (mPayPassListener != null)
            mPayPassListener.onReturnNfcCardData(strHash);
    }


    /**
     * Central check-card and prompt callback from the native kernel. It first reloads the fallback
     * settings from mEmvTransParams. Codes 0x0B–0x13 are check-card outcomes reported through
     * onReturnCheckCardResult or onRequestSetAmount, and they return early. All other codes map to
     * an NfcTipMessageID, with unknown codes mapped to UNKNOW, and are forwarded through
     * onNFCrequestTipsConfirm.
     */
    @Override
    public void requestTipsConfirm(int TipMsgID, String TipMsg) {

        ContantPara.NfcTipMessageID MsgID = ContantPara.NfcTipMessageID.UNKNOW;
        Hashtable<String, String> strHash = new Hashtable<String, String>();
        // Resetting on each callback stops settings from one transaction leaking into the next. A
        // switch value counts only when its toString is exactly "1". A Boolean true gives "true"
        // and leaves the switch off.
        G_FallbackSwitch = 0;
        G_IsEncMagStripe = 0;
        NeedFallBackTryTimes = 3;
        G_MSRKeyIndex = 1;

        if (mEmvTransParams.containsKey("FallbackSwitch")
                && mEmvTransParams.get("FallbackSwitch").toString().equals("1")) {
            G_FallbackSwitch = 1;
        }
        if (mEmvTransParams.containsKey("enableEncMagStripe")
                && mEmvTransParams.get("enableEncMagStripe").toString().equals("1")) {
            G_IsEncMagStripe = 1;
        }
        // The index must parse as an integer. Out-of-range values such as 7 or -1 fall back to 1.
        if (mEmvTransParams.containsKey("MSRKeyIndex")) {
            G_MSRKeyIndex = Integer.valueOf(mEmvTransParams.get("MSRKeyIndex").toString());
            if ((G_MSRKeyIndex < 0) || (G_MSRKeyIndex > 4)) {
                G_MSRKeyIndex = 1;
            }
        }
        LOG.d("emvlog", "G_MSRKeyInex:" + G_MSRKeyIndex);
        // The value only sets the limit. The presence of this key is what turns on try counting in
        // the swipe and not-ICC branches.
        if (mEmvTransParams.containsKey("NeedFallBackTryTimes")) {
            NeedFallBackTryTimes = Integer.valueOf(mEmvTransParams.get("NeedFallBackTryTimes").toString());
        }
        LOG.d("emvlog", "NeedFallBackTryTimes:" + NeedFallBackTryTimes);

        switch (TipMsgID) {
            case 0:
                MsgID = ContantPara.NfcTipMessageID.PLS_REMOVE_CARD;
                break;
            case 1:
                MsgID = ContantPara.NfcTipMessageID.PLS_USE_CONTACT_IC_CARD;
                break;
            case 2:
                MsgID = ContantPara.NfcTipMessageID.NEED_SIGNATURE;
                break;
            case 3:
                MsgID = ContantPara.NfcTipMessageID.END_APPLICATION;
                break;
            case 4:
                MsgID = ContantPara.NfcTipMessageID.SEE_PHONE_REMOVE_AND_PRESENT_CARD;
                break;
            case 5:
                MsgID = ContantPara.NfcTipMessageID.DISPLAY_BALANCE;
                break;
            case 6:
                MsgID = ContantPara.NfcTipMessageID.CARD_READ_OK;
                break;
            case 7:
                MsgID = ContantPara.NfcTipMessageID.PLS_SECOND_TAP_CARD;
                break;
            case 8:
                MsgID = ContantPara.NfcTipMessageID.APPLICATION_BLOCKED;
                break;
            case 9:
                MsgID = ContantPara.NfcTipMessageID.TRY_AGAIN_RESENT_CARD;
                break;
            case 10:
                MsgID = ContantPara.NfcTipMessageID.USE_MAG_STRIPE;
                break;
            // Inserted card: entry mode "05" is reported, the interface switches to 0 and the try
            // counter is reset. The contact flow is then started on a new thread, so this native
            // callback can return first. The listener is told before the interface changes.
            // mEmvApi must be set, which only the first constructor does.
            case 0x0B:
                G_POSEntryMode = "05";
                strHash.put("POSEntryMode", "05");
                mPayPassListener.onReturnCheckCardResult(ContantPara.CheckCardResult.INSERTED_CARD, strHash);
                EmvApi.g_CardInterfaceType = 0;
                EmvApi.icoutMG = 0;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mEmvApi.startEmv(mEmvTransParams);
                    }
                }).start();
                return;

            // Swiped card. TipMsg is hex text of track records. bytes holds it decoded, and the D2
            // record is the one this branch requires.
            case 0x0C:

                byte[] track1 = new byte[2];
                byte[] cardno = new byte[25];
                int inTrack2Flag = 0;
                byte[] bytes = Funs.StrToHexByte(TipMsg);
                // With "DisableCheckMSRFormat" set to "1", no validation happens: the raw hex is
                // sent as StripInfo with result MSR, and entry mode becomes "02".
                if (mEmvTransParams.containsKey("DisableCheckMSRFormat")) {
                    String strDisableCheckMSRFormat = mEmvTransParams.get("DisableCheckMSRFormat").toString();
                    LOG.d("emvlog", "DisableCheckMSRFormat:" + strDisableCheckMSRFormat);
                    if (strDisableCheckMSRFormat.equals("1")) {
                        Hashtable<String, String> onlineCardHash = new Hashtable<String, String>();
                        onlineCardHash.put("StripInfo", Funs.bytes2HexString(bytes, bytes.length).toUpperCase());
                        G_POSEntryMode = "02";
                        strHash.put("POSEntryMode", "02");
                        mPayPassListener.onReturnCheckCardResult(ContantPara.CheckCardResult.MSR, onlineCardHash);
                        return;
                    }
                }
                // No D2 record means the swipe is reported as BAD_SWIPE straight away.
                String strTrackTemp = Funs.TLV_Find("D2", TipMsg);
                if (strTrackTemp.equals("")) {
                    LOG.d("emvlog", "Not Found TRACK2");
                    Hashtable<String, String> onlineCardHash = new Hashtable<String, String>();
                    mPayPassListener.onReturnCheckCardResult(ContantPara.CheckCardResult.BAD_SWIPE, onlineCardHash);
                    return;
                }
                // bytes[1] is the length of the first record. The card number starts at offset 4 +
                // lenTrack2, past that record and the next two-byte header. The loop looks for '='
                // at that start plus i. For example, with lenTrack2 = 0 and '=' at offset 20, i =
                // 16 and the card number is bytes 4–19.
                if (bytes.length > 9) {
                    int lenTrack2 = 0;
                    lenTrack2 = bytes[1] & 0xff;
                    int i = 1;
                    // Look for the '=' separator after the card number in track 2 data
                    while (i < 24) {
                        int pos = i + 1 + 3 + lenTrack2;
                        if (pos > bytes.length - 1)
                            break;
                        if (bytes[pos] != '=') {
                            i++;
                            continue;
                        }
                        // The card number counts as valid only with at least 12 characters before
                        // '='. Searching stops after i = 23 or at the end of the data.
                        if (i > 11) {
                            inTrack2Flag = 1;
                        }
                        break;
                    }

                    // Rejected when no valid '=' was found, or when the byte five places after '='
                    // lies outside the data.
                    if (inTrack2Flag == 0 || 4 + lenTrack2 + i + 5 >= bytes.length) {
                        LOG.d("emvlog", "Not Found CARD NUMBER");
                        Hashtable<String, String> onlineCardHash = new Hashtable<String, String>();
                        mPayPassListener.onReturnCheckCardResult(ContantPara.CheckCardResult.BAD_SWIPE, onlineCardHash);
                        return;
                    }

                    // The byte five places after '=' (offset 25 in the example above) is the first
                    // character of what the encrypted path later reports as ServiceCode. The code
                    // tests it against '2' and '6'. The card number is copied into the zero-filled
                    // 25-byte buffer.
                    track1[0] = bytes[4 + lenTrack2 + i + 5];
                    System.arraycopy(bytes, 4 + lenTrack2, cardno, 0, i);

                }
                // Data under 16 bytes, or a track without a valid card number, gives BAD_SWIPE.
                // The else-if that follows applies when fallback or try counting is on, the tested
                // character is '2' or '6', and the entry mode is not "80".
                if ((bytes.length < 16) || (inTrack2Flag == 0)) {
                    Hashtable<String, String> onlineCardHash = new Hashtable<String, String>();
                    mPayPassListener.onReturnCheckCardResult(ContantPara.CheckCardResult.BAD_SWIPE, onlineCardHash);
                } else if (((G_FallbackSwitch == 1) || mEmvTransParams.containsKey("NeedFallBackTryTimes")) &&
                        ((track1[0] == '2') | (track1[0] == '6') && !G_POSEntryMode.equals("80"))) {
                    // Each such swipe raises the shared counter. Only with "NeedFallBackTryTimes"
                    // set can the swipe be accepted, after the counter exceeds the limit. With a
                    // limit of 3, swipes 1–3 return USE_ICC_CARD, and the 4th returns MSR and
                    // resets the counter. With the switch on but no limit key, every swipe returns
                    // USE_ICC_CARD.
                    strHash.put("POSEntryMode", G_POSEntryMode);
                    EmvApi.icoutMG++;
                    LOG.i("emvlog", "(FallbackSwitch==0)&&(chipTag[0] == '2' || chipTag[0] == '6') icoutMG:" + EmvApi.icoutMG);
                    if (mEmvTransParams.containsKey("NeedFallBackTryTimes")) {
                        if (EmvApi.icoutMG > NeedFallBackTryTimes) {
                            EmvApi.icoutMG = 0;
                            if (!G_POSEntryMode.equals("80"))
                                G_POSEntryMode = "02";
                            else if (G_FallbackSwitch == 0) {
                                G_POSEntryMode = "02";
                            }
                            Hashtable<String, String> onlineCardHash = new Hashtable<String, String>();

                            // Encrypted mode rebuilds the swipe as three TLVs, 56, 57 and 58, from
                            // the D1, D2 and D3 records, with fixed bytes around the first two. It
                            // then encrypts them with the PIN pad under G_MSRKeyIndex. A failed
                            // encryption reports BAD_SWIPE. StripInfo then holds the ciphertext
                            // rather than the track.
                            if (G_IsEncMagStripe == 1) {
                                String MSRTmp = Funs.bytes2HexString(bytes, bytes.length).toUpperCase();
                                String TRACK2Temp = Funs.TLV_Find("D2", MSRTmp);
                                String strTrack2;
                                String strExpiredDate = "";
                                String strServiceCode = "";
                                if (TRACK2Temp.equals(""))
                                    strTrack2 = "";
                                else
                                    strTrack2 = new String(Funs.StrToHexByte(TRACK2Temp));
                                // The four characters after '=' become ExpiredDate and the next
                                // three become ServiceCode. This only happens when the track
                                // reaches at least eight characters past '='; otherwise both stay
                                // empty. For example, '=' at 16 needs a length of 24 or more.
                                int i = strTrack2.indexOf("=");
                                if (i != -1 && strTrack2.length() >= i + 8) {
                                    strExpiredDate = strTrack2.substring(i + 1, i + 5);
                                    strServiceCode = strTrack2.substring(i + 5, i + 8);
                                }

                                String strTlvTemp = "";
                                String strTrackTemp1 = Funs.TLV_Find("D1", MSRTmp);
                                // A missing record is written as a zero-length TLV ("5600",
                                // "5700", "5800"), so all three tags are always present in the
                                // data that gets encrypted.
                                if (strTrackTemp1.equals(""))
                                    strTlvTemp += "5600";
                                else {
                                    strTlvTemp += Funs.New_TLV("56", "25" + strTrackTemp1 + "3F");
                                }
                                String strTrackTemp2 = Funs.TLV_Find("D2", MSRTmp);
                                if (strTrackTemp2.equals(""))
                                    strTlvTemp += "5700";
                                else {
                                    strTlvTemp += Funs.New_TLV("57", "3B" + strTrackTemp2 + "3F");
                                }
                                String strTrackTemp3 = Funs.TLV_Find("D3", MSRTmp);
                                if (strTrackTemp3.equals(""))
                                    strTlvTemp += "5800";
                                else {
                                    strTlvTemp += Funs.New_TLV("58", strTrackTemp3);
                                }

                                int pElrcDataLenLen[] = new int[2];
                                byte[] pElrcData = new byte[200];
                                int[] pIV_dataLen = new int[2];
                                byte[] pIV_data = new byte[20];
                                int[] pIV_data2Len = new int[2];

                                byte[] MSRencHextemp = Funs.StrToHexByte(strTlvTemp);


                                pElrcDataLenLen[0] = MSRencHextemp.length;

                                // In this call, pElrcData receives the ciphertext, pIV_dataLen[0]
                                // its length, and pIV_data the KSN bytes. The lines below read
                                // them in that sense.
                                int iRet = PinPadProviderImpl.getInstance().encryptWithPEK(3, G_MSRKeyIndex,
                                        MSRencHextemp, pElrcDataLenLen[0], pElrcData, pIV_dataLen, pIV_data, pIV_data2Len);
                                LOG.i("emvlog", "encryptWithPEK ret:" + iRet);
                                if (iRet != 0) {
                                    mPayPassListener.onReturnCheckCardResult(ContantPara.CheckCardResult.BAD_SWIPE, onlineCardHash);
                                    return;
                                }
                                onlineCardHash.put("StripInfo", Funs.bytes2HexString(pElrcData, pIV_dataLen[0]).toUpperCase());
                                // trim removes the trailing NUL characters left in the 25-byte
                                // buffer, as well as surrounding spaces.
                                onlineCardHash.put("CardNo", new String(cardno).trim());
                                onlineCardHash.put("ServiceCode", strServiceCode);
                                onlineCardHash.put("ExpiredDate", strExpiredDate);
                                onlineCardHash.put("KSN", Funs.bytes2HexString(pIV_data, 10));
                            } else {
                                onlineCardHash.put("StripInfo", Funs.bytes2HexString(bytes, bytes.length).toUpperCase());
                                onlineCardHash.put("CardNo", new String(cardno).trim());
                            }
                            onlineCardHash.put("POSEntryMode", G_POSEntryMode);
                            mPayPassListener.onReturnCheckCardResult(ContantPara.CheckCardResult.MSR, onlineCardHash);
                            // After a reported swipe the entry mode goes back to "02", so a stale
                            // "80" does not carry into the next read.
                            G_POSEntryMode = "02";
                        } else
                            mPayPassListener.onReturnCheckCardResult(ContantPara.CheckCardResult.USE_ICC_CARD, strHash);
                    } else
                        mPayPassListener.onReturnCheckCardResult(ContantPara.CheckCardResult.USE_ICC_CARD, strHash);
                } else {
                    // Ordinary swipe, with no fallback conditions in play. The entry mode becomes
                    // "02", except that "80" is kept and reported when it is already set and the
                    // fallback switch is on. The encryption and reporting below are the same as in
                    // the fallback branch.
                    if (!G_POSEntryMode.equals("80"))
                        G_POSEntryMode = "02";
                    else if (G_FallbackSwitch == 0) {
                        G_POSEntryMode = "02";
                    }
                    Hashtable<String, String> onlineCardHash = new Hashtable<String, String>();
                    if (G_IsEncMagStripe == 1) {
                        String MSRTmp = Funs.bytes2HexString(bytes, bytes.length).toUpperCase();
                        String TRACK2Temp = Funs.TLV_Find("D2", MSRTmp);
                        String strTrack2;
                        String strExpiredDate = "";
                        String strServiceCode = "";
                        if (TRACK2Temp.equals(""))
                            strTrack2 = "";
                        else
                            strTrack2 = new String(Funs.StrToHexByte(TRACK2Temp));
                        int i = strTrack2.indexOf("=");
                        if (i != -1 && strTrack2.length() >= i + 8) {
                            strExpiredDate = strTrack2.substring(i + 1, i + 5);
                            strServiceCode = strTrack2.substring(i + 5, i + 8);
                        }

                        String strTlvTemp = "";
                        String strTrackTemp1 = Funs.TLV_Find("D1", MSRTmp);
                        if (strTrackTemp1.equals(""))
                            strTlvTemp += "5600";
                        else {
                            strTlvTemp += Funs.New_TLV("56", "25" + strTrackTemp1 + "3F");
                        }
                        String strTrackTemp2 = Funs.TLV_Find("D2", MSRTmp);
                        if (strTrackTemp2.equals(""))
                            strTlvTemp += "5700";
                        else {
                            strTlvTemp += Funs.New_TLV("57", "3B" + strTrackTemp2 + "3F");
                        }
                        String strTrackTemp3 = Funs.TLV_Find("D3", MSRTmp);
                        if (strTrackTemp3.equals(""))
                            strTlvTemp += "5800";
                        else {
                            strTlvTemp += Funs.New_TLV("58", strTrackTemp3);
                        }

                        int pElrcDataLenLen[] = new int[2];
                        byte[] pElrcData = new byte[200];
                        int[] pIV_dataLen = new int[2];
                        byte[] pIV_data = new byte[20];
                        int[] pIV_data2Len = new int[2];

                        byte[] MSRencHextemp = Funs.StrToHexByte(strTlvTemp);


                        pElrcDataLenLen[0] = MSRencHextemp.length;

                        int iRet = PinPadProviderImpl.getInstance().encryptWithPEK(3, G_MSRKeyIndex,
                                MSRencHextemp, pElrcDataLenLen[0], pElrcData, pIV_dataLen, pIV_data, pIV_data2Len);
                        LOG.i("emvlog", "encryptWithPEK ret:" + iRet);
                        if (iRet != 0) {
                            mPayPassListener.onReturnCheckCardResult(ContantPara.CheckCardResult.BAD_SWIPE, onlineCardHash);
                            return;
                        }
                        onlineCardHash.put("StripInfo", Funs.bytes2HexString(pElrcData, pIV_dataLen[0]).toUpperCase());
                        onlineCardHash.put("CardNo", new String(cardno).trim());
                        onlineCardHash.put("ServiceCode", strServiceCode);
                        onlineCardHash.put("ExpiredDate", strExpiredDate);
                        onlineCardHash.put("KSN", Funs.bytes2HexString(pIV_data, 10));
                    } else {
                        onlineCardHash.put("StripInfo", Funs.bytes2HexString(bytes, bytes.length).toUpperCase());
                        onlineCardHash.put("CardNo", new String(cardno).trim());
                    }
                    onlineCardHash.put("POSEntryMode", G_POSEntryMode);
                    mPayPassListener.onReturnCheckCardResult(ContantPara.CheckCardResult.MSR, onlineCardHash);
                    G_POSEntryMode = "02";
                }
                return;

            // Code 0x0D reports TIMEOUT and 0x0E reports CANCEL, both with an empty table.
            case 0x0D:
                mPayPassListener.onReturnCheckCardResult(ContantPara.CheckCardResult.TIMEOUT, strHash);
                return;
            case 0x0E:
                mPayPassListener.onReturnCheckCardResult(ContantPara.CheckCardResult.CANCEL, strHash);
                return;
            // Card is not an ICC. The entry mode becomes "80" with FallbackType NOT_ICC. With the
            // switch on, NEED_FALLBACK is reported at once. Otherwise the shared counter rises,
            // and NEED_FALLBACK is reported, with the counter reset, only when a limit is
            // configured and exceeded. In every other case the result is NOT_ICC.
            case 0x0F:
                G_POSEntryMode = "80";
                strHash.put("POSEntryMode", "80");
                strHash.put("FallbackType", "NOT_ICC");
                if (G_FallbackSwitch == 1) {
                    mPayPassListener.onReturnCheckCardResult(ContantPara.CheckCardResult.NEED_FALLBACK, strHash);
                } else {
                    EmvApi.icoutMG++;
                    if (mEmvTransParams.containsKey("NeedFallBackTryTimes")) {
                        if (EmvApi.icoutMG > NeedFallBackTryTimes) {
                            EmvApi.icoutMG = 0;
                            mPayPassListener.onReturnCheckCardResult(ContantPara.CheckCardResult.NEED_FALLBACK, strHash);
                        } else
                            mPayPassListener.onReturnCheckCardResult(ContantPara.CheckCardResult.NOT_ICC, strHash);
                    } else
                        mPayPassListener.onReturnCheckCardResult(ContantPara.CheckCardResult.NOT_ICC, strHash);

                }
                return;
            // Tap detected: entry mode "07" is reported, the interface becomes 1 so later calls
            // reach PayPassApiJni, and the try counter restarts.
            case 0x10:
                G_POSEntryMode = "07";
                strHash.put("POSEntryMode", "07");
                mPayPassListener.onReturnCheckCardResult(ContantPara.CheckCardResult.TAP_CARD_DETECTED, strHash);
                EmvApi.g_CardInterfaceType = 1;
                EmvApi.icoutMG = 0;
                return;
            // Multiple cards (0x11) and no card (0x12) both reset the try counter before
            // reporting.
            case 0x11:
                EmvApi.icoutMG = 0;
                mPayPassListener.onReturnCheckCardResult(ContantPara.CheckCardResult.MULT_CARD, strHash);
                return;
            case 0x12:
                EmvApi.icoutMG = 0;
                mPayPassListener.onReturnCheckCardResult(ContantPara.CheckCardResult.NO_CARD, strHash);
                return;
            // The kernel needs an amount. The app answers through setAmount, which restarts the
            // kernel with the amounts it supplies.
            case 0x13:
                mPayPassListener.onRequestSetAmount();
                return;
            case 20:
                MsgID = ContantPara.NfcTipMessageID.INSERT_SWIPE_OR_TRY_ANOTHER_CARD;
                break;
            case 21:
                MsgID = ContantPara.NfcTipMessageID.TERMINATE;
                break;
            case 22:
                MsgID = ContantPara.NfcTipMessageID.CARD_ERROR;
                break;
            case 23:
                MsgID = ContantPara.NfcTipMessageID.PROCESSING_ERROR;
                break;
            default:
                MsgID = ContantPara.NfcTipMessageID.UNKNOW;
                break;
        }

        // Only prompt codes reach this point; every check-card code has already returned.
        if (mPayPassListener != null)
            mPayPassListener.onNFCrequestTipsConfirm(MsgID, TipMsg);
    }

    /**
     * Returns true for any input without contacting a kernel.
     */
    public boolean importMsgConfirmRes(boolean bConfirm) {

        return true;
    }


    /**
     * Writes the amounts and type into the shared parameter table, using "0", "0" and "00" for
     * null values. The currency is only written when it is non-null. Then startNfcKernel runs on a
     * new thread, so this returns true at once, and results arrive later through the callbacks.
     */
    public boolean setAmount(String strAmount, String strAmountOther, String strCurrency, String transType) {
        if (strAmount != null)
            mEmvTransParams.put("amount", strAmount);
        else
            mEmvTransParams.put("amount", "0");
        if (strAmountOther != null)
            mEmvTransParams.put("cashbackAmount", strAmountOther);
        else
            mEmvTransParams.put("cashbackAmount", "0");
        if (transType != null)
            mEmvTransParams.put("transactionType", transType);
        else
            mEmvTransParams.put("transactionType", "00");

        if (strCurrency != null)
            mEmvTransParams.put("currencyCode", strCurrency);

        new Thread(new Runnable() {
            @Override
            public void run() {
                startNfcKernel(mEmvTransParams);
                LOG.d("emvlog", "setAmount----------end");
            }
        }).start();
        return true;
    }

    /**
     * Builds transaction data from params and starts the kernel. "cashbackAmount" (a string) wins
     * over "cashbackAmountEx" (parsed as a long), and "amount" likewise wins over "amountEx".
     * processPayPassKernel then applies its optional flags from mEmvTransParams, not from params.
     */
    public void startNfcKernel(Hashtable<String, Object> params) {

        PayPassTransData payPassTransData = new PayPassTransData();
        if (params.containsKey("cashbackAmount")) {
            payPassTransData.setlAountBack((String) (params.get("cashbackAmount")));
        } else if (params.containsKey("cashbackAmountEx")) {
            String tempStr = ((String) (params.get("cashbackAmountEx")));
            if (!TextUtils.isEmpty(tempStr))
                payPassTransData.setLongAountBack(Long.parseLong(tempStr));
            else
                payPassTransData.setLongAountBack(Long.valueOf(0));
        } else {
            payPassTransData.setlAountBack(null);
        }

        if (params.containsKey("transactionType")) {
            String transType = (String) (params.get("transactionType"));
            // Only the first two characters are used, read as hex: "20" becomes 0x20, and "00" is
            // the default. The string must have at least two characters.
            transType = transType.substring(0, 2);
            payPassTransData.setbTranstype((byte) Integer.parseInt(transType, 16));

        } else {
            payPassTransData.setbTranstype((byte) 0x00);
        }

        if (params.containsKey("currencyCode")) {

            // The three-character code is prefixed with '0', so "123" becomes "0123". Four
            // characters are packed into the two bytes of pStr and turned into the int the kernel
            // expects.
            byte[] pStr = new byte[2];
            String tmp = (String) (params.get("currencyCode"));
            byte bBuffer1[] = tmp.getBytes();
            byte bBuffer[] = new byte[6];
            bBuffer[0] = '0';
            for (int i = 0; i < 3; i++) {
                bBuffer[i + 1] = bBuffer1[i];
            }
            Funs.AscToBcd(pStr, bBuffer, 4);
            payPassTransData.setTransCurrCode(Funs.BytesToInt(pStr));
        }

        if (params.containsKey("amount")) {
            payPassTransData.setlAmount((String) (params.get("amount")));
        } else if (params.containsKey("amountEx")) {
            String tempStr = (String) (params.get("amountEx"));
            if (!TextUtils.isEmpty(tempStr))
                payPassTransData.setLongAmount(Long.parseLong(tempStr));
            else
                payPassTransData.setLongAmount(Long.valueOf(0));
        } else {
            payPassTransData.setlAmount(null);
        }

        // DRL support is only switched on, never off, so a false value keeps the data object's
        // default.
        if (params.containsKey("supportDRL") == true) {
            if ((boolean) params.get("supportDRL") == true) {
                payPassTransData.setbSupportDRL(1);
            }
        }
        if (params.containsKey("checkCardTimeout")) {
            // The timeout must be given as a numeric String.
            payPassTransData.setiCheckCardTimeouts(Integer.valueOf((String) params.get("checkCardTimeout")));
        }

        processPayPassKernel(payPassTransData);
    }

    /**
     * Card type from PayPassApiJni only.
     */
    public int getCardType() {
        return PayPassApiJni.GetCardType();
    }

    /**
     * Chooses a kernel version variant index (0–4) from substrings of the device model and OS
     * release. The first matching condition wins and unmatched devices use index 0. An empty
     * release counts as "12". One model family reads the version from UROPElibJni instead. The
     * returned length selects how much of the 100-byte buffer becomes the string.
     */
    public String getNFCLibVers(byte type) {
        byte[] version = new byte[100];
        String release;
        if (!TextUtils.isEmpty(Build.VERSION.RELEASE))
            release = Build.VERSION.RELEASE;
        else
            release = "12";

        int iLen;
        if (!TextUtils.isEmpty(Build.MODEL)) {
            String model = Build.MODEL;
            if (model.contains("i9100") && release.contains("8.1"))
                iLen = PayPassApiJni.GetKernelVersion(type, 0, version);
            else if (model.contains("i9000S") && release.contains("8.1"))
                iLen = PayPassApiJni.GetKernelVersion(type, 1, version);
            else if (model.contains("i2000"))
                iLen = PayPassApiJni.GetKernelVersion(type, 2, version);
            else if (model.contains("i9100") && (release.contains("12") || release.contains("13")))
                iLen = PayPassApiJni.GetKernelVersion(type, 3, version);
            else if (model.contains("i9000S") && release.contains("13"))
                iLen = PayPassApiJni.GetKernelVersion(type, 4, version);
            else if (model.contains("i5000"))
                iLen = UROPElibJni.GetEMVLibVers(5, version);
            else
                iLen = PayPassApiJni.GetKernelVersion(type, 0, version);
        } else {
            iLen = PayPassApiJni.GetKernelVersion(type, 0, version);
        }
        String strVersion = new String(version, 0, iLen);
        LOG.d("nfclog", "version:".concat(strVersion));
        return strVersion;
    }

    /**
     * Before the online request, the app receives card data. For a non-isQpboc session that is the
     * tag text from the active kernel. For isQpboc it is UROPElibJni field data marked "online
     * pin", which suppresses the remove-card prompt. Only then does onNFCrequestOnline fire, so
     * the data arrives first.
     */
    @Override
    public void onRequestOnline() {
        LOG.d("emvlog", "onRequestOnline isQpboc=" + EmvApi.isQpboc);
        if (EmvApi.isQpboc == false) {
            returnNfcCardData();
        } else
            returnUPINfcCardData("online pin");

        if (mPayPassListener != null)
            mPayPassListener.onNFCrequestOnline();
    }

    /**
     * Returns a tag value as hex, or null. 0x9F1E is always read from UROPElibJni's stored IFD
     * value, whatever the session. An isQpboc session reads UROPElibJni's TLV store, where -1
     * means null. Otherwise the kernel chosen by the interface type is read, and lengths outside
     * 1..255 give null.
     */
    public String GetEmvCLTagValue(int i) {
        int iLen = 0x0;
        String strTemp = null;
        byte[] out = new byte[256];
        if (i == 0x9f1e) {
            iLen = UROPElibJni.CCgetIFD(out);
            if (iLen > 0 && iLen < 256)
                return Funs.bytes2HexString(out, iLen);
            else
                return strTemp;

        }
        if (EmvApi.isQpboc) {
            iLen = UROPElibJni.GetTlv(i, out);
            if (iLen == -1) return null;
            strTemp = Funs.bytes2HexString(out, iLen);
        } else {
            if (EmvApi.g_CardInterfaceType == 2) {
                iLen = MirApiJni.NativeGetTagValue(i, out);
            } else {
                iLen = PayPassApiJni.NativeGetTagValue(i, out);
            }

            if (iLen > 0 && iLen < 256) {
                strTemp = Funs.bytes2HexString(out, iLen);
            }
        }

        return strTemp;
    }

    /**
     * Maps kernel result codes 1–9 to NfcTransResult. Code 10 and any unlisted code give
     * DECLINE_OFFLINE. On an offline approval outside isQpboc, card data is pushed before the
     * result, so the listener has it when the result arrives.
     */
    @Override
    public void onTransResult(byte type) {
        ContantPara.NfcTransResult result = ContantPara.NfcTransResult.DECLINE_OFFLINE;
        switch (type) {
            case 1:
                result = ContantPara.NfcTransResult.ONLINE_APPROVAL;
                break;
            case 2:
                result = ContantPara.NfcTransResult.DECLINE_ONLINE;
                break;
            case 3:
                result = ContantPara.NfcTransResult.TERMINATE;
                break;
            case 4:
                result = ContantPara.NfcTransResult.OFFLINE_APPROVAL;
                break;
            case 5:
                result = ContantPara.NfcTransResult.OTHER_INTERFACES;
                break;
            case 6:
                result = ContantPara.NfcTransResult.RETRY;
                break;
            case 7:
                result = ContantPara.NfcTransResult.CARD_REMOVED;
                break;
            case 8:
                result = ContantPara.NfcTransResult.ISSUER_SCRIPT_UPDATE_SUCCESSFUL;
                break;
            case 9:
                result = ContantPara.NfcTransResult.ISSUER_SCRIPT_UPDATE_FAILED;
                break;
            case 10:
                result = ContantPara.NfcTransResult.DECLINE_OFFLINE;
                break;
        }

        if (result == ContantPara.NfcTransResult.OFFLINE_APPROVAL && EmvApi.isQpboc == false) {
            returnNfcCardData();

        }
        if (mPayPassListener != null) {
            LOG.d("emvlog", "onTransResult result=" + result);
            mPayPassListener.onNFCTransResult(result);
        }
    }

    /**
     * Maps error codes 0–9 to NfcErrMessageID; others stay UNKNOW. Code 9 hands over to the
     * isQpboc flow and 0x0A to the MirApiJni kernel, both on new threads and without an error
     * callback. Code 6 is treated as a possible fallback. Every other code is forwarded through
     * onNFCErrorInfor.
     */
    @Override
    public void onErrorInfor(int errCode, final String strErrInfo) {
        ContantPara.NfcErrMessageID MsgID = ContantPara.NfcErrMessageID.UNKNOW;

        switch (errCode) {
            case 0:
                MsgID = ContantPara.NfcErrMessageID.ERR_LOAD_CALLBACK;
                break;
            case 1:
                MsgID = ContantPara.NfcErrMessageID.ICS_PARAM_NOT_FIND;
                break;
            case 2:
                MsgID = ContantPara.NfcErrMessageID.KERNEL_ERR;
                break;
            case 3:
                MsgID = ContantPara.NfcErrMessageID.ERR_PIN_LENTH;
                break;
            case 4:
                MsgID = ContantPara.NfcErrMessageID.ERR_MULT_CARD;
                break;
            case 5:
                MsgID = ContantPara.NfcErrMessageID.ERR_CHECK_CARD;
                break;
            case 6:
                MsgID = ContantPara.NfcErrMessageID.AID_PARAM_NOT_FIND;
                break;
            case 7:
                MsgID = ContantPara.NfcErrMessageID.CAPK_PARAM_NOT_FIND;
                break;
            case 8:
                MsgID = ContantPara.NfcErrMessageID.GET_KERNEL_DATA_FAILED;
                break;
            case 9:
                MsgID = ContantPara.NfcErrMessageID.QPBOC_APPLICATION;
                break;
        }

        if (errCode == 9) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The flag is written into the shared table before startQpboc reads it.
                    // strErrInfo is passed on as that flow's input.
                    mEmvTransParams.put("supportQPBOC", true);
                    mEmvApi.startQpboc(strErrInfo, mEmvTransParams);
                }
            }).start();
        }else if(errCode == 0x0A){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The listener is registered before init, so MirApiJni callbacks land here.
                    // This assignment updates the shared iRet field.
                    MirApiJni.setPayPassListener(PayPassApi.this);
                    EmvApi.isQpboc = false;
                    iRet = MirApiJni.NativeInitialKernel();
                    LOG.d("emvlog", "MirApiJni.NativeInitialKernel() ret="+iRet);
                    if (iRet < 0) {
                        return;
                    }
                    LOG.d("emvlog", "NativeProcessMirKernel start");
                    // Interface 2 is set before processing, so PIN import, online response, abort
                    // and tag reads are routed to MirApiJni during this transaction.
                    EmvApi.g_CardInterfaceType = 2;
                    // strErrInfo is hex text. Its byte length is half its character count, so
                    // "6F10…" with 36 characters is 18 bytes.
                    MirApiJni.NativeSetMirPPSE(Funs.StrToHexByte(strErrInfo),strErrInfo.length()/2);
                    // Reuses the amounts, type and currency stored in mTransParam by the preceding
                    // processPayPassKernel call.
                    MirApiJni.NativeProcessMirKernel(mTransParam.getbTranstype(),
                            mTransParam.getTransCurrCode(),
                            mTransParam.getlAmount(), mTransParam.getlAountBack(),
                            mTransParam.getbForceInputPin(), mTransParam.getBalanceBeforeGac(),
                            mTransParam.getBalanceAferGac(), mTransParam.getTransCategoryCode(),
                            mTransParam.getTransCurrExp());
                }
            }).start();
        }else if (errCode == 6) {
            // Unsupported AID. The entry mode becomes "80" with FallbackType NOT_SUPPORT_AID. With
            // the switch on, only NEED_FALLBACK is reported. Otherwise the error is reported, then
            // TERMINATE after a 500 ms pause, which blocks the calling thread.
            G_POSEntryMode = "80";
            Hashtable<String, String> strHash = new Hashtable<String, String>();
            strHash.put("POSEntryMode", G_POSEntryMode);
            strHash.put("FallbackType", "NOT_SUPPORT_AID");
            if (G_FallbackSwitch == 1) {
                mPayPassListener.onReturnCheckCardResult(ContantPara.CheckCardResult.NEED_FALLBACK, strHash);
            } else {
                if (mPayPassListener != null)
                    mPayPassListener.onNFCErrorInfor(MsgID, strErrInfo);

                Funs.SleepMS(500);
                if (mPayPassListener != null)
                    mPayPassListener.onNFCTransResult(ContantPara.NfcTransResult.TERMINATE);
            }
        } else if (mPayPassListener != null)
            mPayPassListener.onNFCErrorInfor(MsgID, strErrInfo);
    }

    /**
     * Forwards the kernel's PIN request unchanged. ProcOnlinePinAgain replays it with fixed
     * values.
     */
    @Override
    public void requestImportPin(int mode, int lasttime, String amount) {
        LOG.i("emvlog", "requestImportPin");
        if (mPayPassListener != null)
            mPayPassListener.onNFCrequestImportPin(mode, lasttime, amount);
    }

    /**
     * Fixed version text of this Java layer, logged by each constructor.
     */
    public String getEMVjarVers() {
        return "NFC-L2-jar V2.5";
    }

    /**
     * Reads a fixed tag list from the active kernel (interface 1 or 2; any other value reads
     * nothing). It writes each present tag as contiguous hex text: tag, one length byte, value.
     * 9F1E from UROPElibJni is appended last. The text, KSN and encrypted track go to the listener
     * as EMVDATA, KSN and TRACKDATA. Returns -1, without calling the listener, when nothing was
     * gathered.
     */
    private int returnNfcCardData() {
        byte[] strTmp = null;
        byte[] Temp = {(byte) (0x9f)
                , (byte) (0x02)
                , (byte) (0x9f)
                , (byte) (0x03)
                , (byte) (0x9f)
                , (byte) (0x26)
                , (byte) (0x5f)
                , (byte) (0x24)
                , (byte) (0x82)
                , (byte) (0x50)
                , (byte) (0x5f)
                , (byte) (0x34)
                , (byte) (0x9f)
                , (byte) (0x36)
                , (byte) (0x9f)
                , (byte) (0x07)
                , (byte) (0x9f)
                , (byte) (0x09)
                , (byte) (0x9f)
                , (byte) (0x27)
                , (byte) (0x9f)
                , (byte) (0x34)
                , (byte) (0x84)
                , (byte) (0x9f)
                , (byte) (0x10)
                , (byte) (0x9f)
                , (byte) (0x33)
                , (byte) (0x9f)
                , (byte) (0x1a)
                , (byte) (0x9f)
                , (byte) (0x35)
                , (byte) (0x95)
                , (byte) (0x9f)
                , (byte) (0x53)
                , (byte) (0x5f)
                , (byte) (0x2a)
                , (byte) (0x9a)
                , (byte) (0x9c)
                , (byte) (0x9f)
                , (byte) (0x37)
                , (byte) (0x9f)
                , (byte) (0x41)
                , (byte) (0x9f)
                , (byte) (0x63)
                , (byte) (0x98)
                , (byte) (0x4f)
                , (byte) (0x5f)
                , (byte) (0x20)
                , (byte) (0x9f)
                , (byte) (0x1d)
                , (byte) (0x9f)
                , (byte) (0x6e)
                , (byte) (0x9f)
                , (byte) (0x24)
                , (byte) (0xdf)
                , (byte) (0x7c)
                , (byte) (0x9f)
                , (byte) (0x06)
                , (byte) (0x9f)
                , (byte) (0x11)
                , (byte) (0x9f)
                , (byte) (0x12)
                , (byte) (0x9f)
                , (byte) (0x19)
                , (byte) (0x9f)
                , (byte) (0x4c)
                , (byte) (0x9f)
                , (byte) (0x70)
                , (byte) (0xdf)
                , (byte) (0x70)
                , (byte) (0xdf)
                , (byte) (0x71)
                , (byte) (0xdf)
                , (byte) (0x74)};
        LOG.i("emvlog", "getNfcCardData----");
        byte[] out = new byte[1024];
        byte[] tmpOut = new byte[10];
        byte[] tmpOut2 = new byte[10];
        byte[] out2 = new byte[10];
        byte[] tmp = new byte[256];
        byte[] tmp2 = new byte[512];

        int iLen = 0;
        int iPos = 0;
        // One int per tag byte is always enough, because byteToInt produces at most one tag per
        // input byte.
        int[] newTags = new int[Temp.length];
        int iRet = byteToInt(Temp, newTags);

        for (int i = 0; i < iRet; i++) {
            strTmp = new byte[256];

            if (EmvApi.g_CardInterfaceType == 1) iLen = PayPassApiJni.NativeGetTagValue(newTags[i], strTmp);
            else if (EmvApi.g_CardInterfaceType == 2) iLen = MirApiJni.NativeGetTagValue(newTags[i], strTmp);

            if (iLen > 0 && iLen < 256) {
                // A two-byte tag takes four characters, a one-byte tag two. Each is followed by
                // the length as two characters and the value at two characters per byte. A 0x9F02
                // tag with 6 bytes therefore adds 4 + 2 + 12 = 18 characters.
                if (newTags[i] > 0x00ff) {
                    tmpOut[0] = (byte) ((newTags[i] >> 8) & 0xff);
                    tmpOut[1] = (byte) (newTags[i] & 0x00ff);
                    Funs.BcdToAsc(tmpOut2, tmpOut, 4);
                    System.arraycopy(tmpOut2, 0, out, iPos, 4);
                    iPos = iPos + 4;
                } else {
                    tmpOut[0] = (byte) (newTags[i] & 0x00ff);
                    Funs.BcdToAsc(tmpOut2, tmpOut, 2);
                    System.arraycopy(tmpOut2, 0, out, iPos, 2);
                    iPos = iPos + 2;
                }

                iLen = iLen & 0x00ff;
                out2[0] = (byte) (iLen);
                Funs.BcdToAsc(tmpOut2, out2, 2);
                System.arraycopy(tmpOut2, 0, out, iPos, 2);
                iPos = iPos + 2;
                System.arraycopy(strTmp, 0, tmp, 0, iLen);
                Funs.BcdToAsc(tmp2, tmp, iLen * 2);
                System.arraycopy(tmp2, 0, out, iPos, iLen * 2);
                iPos = iPos + iLen * 2;
            }
        }
        byte[] ifd = new byte[256];
        int iIfdLen = UROPElibJni.CCgetIFD(ifd);
        // The tag bytes and the length byte are converted together into six characters, then the
        // value follows at two characters per byte.
        if (iIfdLen > 0 && iIfdLen < 256) {
            tmpOut[0] = (byte) (0x9f);
            tmpOut[1] = (byte) (0x1e);
            tmpOut[2] = (byte) (iIfdLen);
            Funs.BcdToAsc(tmpOut2, tmpOut, 6);
            System.arraycopy(tmpOut2, 0, out, iPos, 6);
            iPos = iPos + 6;

            iIfdLen = iIfdLen & 0x00ff;
            System.arraycopy(ifd, 0, tmp, 0, iIfdLen);
            Funs.BcdToAsc(tmp2, tmp, iIfdLen * 2);
            System.arraycopy(tmp2, 0, out, iPos, iIfdLen * 2);
            iPos = iPos + iIfdLen * 2;
        }


        if (iPos == 0)
            return -1;

        byte[] ksn = new byte[20];
        byte[] enctrackData = new byte[200];
        int[] enctrackLen = new int[2];

        // Only interface 1 has an encrypted track. For interface 2 the length is 0, so TRACKDATA
        // is empty.
        if (EmvApi.g_CardInterfaceType == 1)
            PayPassApiJni.NativeGetEncryptEmvTrack(enctrackData, enctrackLen, ksn);
        else if (EmvApi.g_CardInterfaceType == 2)
            enctrackLen[0] = 0;
        // The text is ASCII, so character and byte positions coincide, and substring(0, iPos) cuts
        // off the unused buffer tail.
        String strRet = new String(out);
        strRet = strRet.substring(0, iPos);
        Hashtable<String, String> strHash = new Hashtable<String, String>();
        strHash.put("EMVDATA", strRet);
        strHash.put("KSN", Funs.bytes2HexString(ksn, 10));
        strHash.put("TRACKDATA", Funs.bytes2HexString(enctrackData, enctrackLen[0]));
        LOG.i("emvlog", "onReturnNfcCardData");
        onReturnNfcCardData(strHash);

        return 0;
    }

    /**
     * For isQpboc sessions this delegates to EmvApi. Otherwise it builds "TTTT=value, " text for
     * the fixed tag list plus 9F1E, encrypts the formatted track with the PIN pad under
     * masterKeyID, and appends "00C0=<KSN>, 00C2=<cipher>". An empty table comes back when no tag
     * was found, when the track read fails, or when encryption fails.
     */
    public Hashtable<String, String> getField55ForJIO(int masterKeyID) {
        byte[] strTmp = null;
        byte[] Temp = {(byte) (0x9f)
                , (byte) (0x02)
                , (byte) (0x9f)
                , (byte) (0x03)
                , (byte) (0x9f)
                , (byte) (0x26)
                , (byte) (0x5f)
                , (byte) (0x24)
                , (byte) (0x82)
                , (byte) (0x50)
                , (byte) (0x5f)
                , (byte) (0x34)
                , (byte) (0x9f)
                , (byte) (0x36)
                , (byte) (0x9f)
                , (byte) (0x07)
                , (byte) (0x9f)
                , (byte) (0x09)
                , (byte) (0x9f)
                , (byte) (0x27)
                , (byte) (0x9f)
                , (byte) (0x34)
                , (byte) (0x84)
                , (byte) (0x9f)
                , (byte) (0x10)
                , (byte) (0x9f)
                , (byte) (0x33)
                , (byte) (0x9f)
                , (byte) (0x1a)
                , (byte) (0x9f)
                , (byte) (0x35)
                , (byte) (0x95)
                , (byte) (0x9f)
                , (byte) (0x53)
                , (byte) (0x5f)
                , (byte) (0x2a)
                , (byte) (0x9a)
                , (byte) (0x9c)
                , (byte) (0x9f)
                , (byte) (0x37)
                , (byte) (0x9f)
                , (byte) (0x41)
                , (byte) (0x9f)
                , (byte) (0x63)
                , (byte) (0x98)
                , (byte) (0x4f)
                , (byte) (0x5f)
                , (byte) (0x20)
                , (byte) (0x9f)
                , (byte) (0x1d)
                , (byte) (0x9f)
                , (byte) (0x6e)
                , (byte) (0x9f)
                , (byte) (0x24)
                , (byte) (0xdf)
                , (byte) (0x7c)
                , (byte) (0x9f)
                , (byte) (0x06)
                , (byte) (0x9f)
                , (byte) (0x11)
                , (byte) (0x9f)
                , (byte) (0x12)
                , (byte) (0x9f)
                , (byte) (0x19)
                , (byte) (0x9f)
                , (byte) (0x4c)
                , (byte) (0x9f)
                , (byte) (0x70)
                , (byte) (0xdf)
                , (byte) (0x70)
                , (byte) (0xdf)
                , (byte) (0x71)
                , (byte) (0xdf)
                , (byte) (0x74)};
        LOG.i("nfclog", "getField55ForJIO----isQpboc:" + EmvApi.isQpboc);
        byte[] out = new byte[1024];
        byte[] tmpOut = new byte[10];
        byte[] tmpOut2 = new byte[10];
        byte[] tmp = new byte[256];
        byte[] tmp2 = new byte[512];
        byte[] tmpTrack = new byte[200];
        int[] tmpTrackLen = new int[2];
        byte[] tmpKsn = new byte[200];
        int[] tmpKsnLen = new int[2];
        byte[] ksn = new byte[20];
        int[] ksnLen = new int[2];

        Hashtable<String, String> strHash = new Hashtable<String, String>();

        if (EmvApi.isQpboc) {
            return mEmvApi.getField55ForJIO(masterKeyID);
        } else {
            int iLen = 0;
            int iPos = 0;
            int[] newTags = new int[Temp.length];
            int iRet = byteToInt(Temp, newTags);

            for (int i = 0; i < iRet; i++) {
                strTmp = new byte[256];

                if (EmvApi.g_CardInterfaceType == 1) iLen = PayPassApiJni.NativeGetTagValue(newTags[i], strTmp);
                else if (EmvApi.g_CardInterfaceType == 2) iLen = MirApiJni.NativeGetTagValue(newTags[i], strTmp);

                if (iLen > 0 && iLen < 256) {
                    if (newTags[i] > 0x00ff) {
                        tmpOut[0] = (byte) ((newTags[i] >> 8) & 0xff);
                        tmpOut[1] = (byte) (newTags[i] & 0x00ff);
                    } else {
                        // Single-byte tags are padded to four characters with a 00 byte, matching
                        // the output of readKernelDataFormat1.
                        tmpOut[0] = (byte) 0x00;
                        tmpOut[1] = (byte) (newTags[i] & 0x00ff);
                    }
                    Funs.BcdToAsc(tmpOut2, tmpOut, 4);
                    System.arraycopy(tmpOut2, 0, out, iPos, 4);
                    iPos = iPos + 4;
                    out[iPos] = (byte) '=';
                    iPos++;
                    iLen = iLen & 0x00ff;
                    System.arraycopy(strTmp, 0, tmp, 0, iLen);
                    // Tags 0x50 and 0x5F20 are copied as raw text. All other values are written as
                    // hex.
                    if ((newTags[i] == 0x50) || (newTags[i] == 0x5F20)) {
                        System.arraycopy(tmp, 0, out, iPos, iLen);
                    } else {
                        Funs.BcdToAsc(tmp2, tmp, iLen * 2);
                        System.arraycopy(tmp2, 0, out, iPos, iLen * 2);
                        iLen = iLen * 2;
                    }

                    iPos = iPos + iLen;
                    out[iPos] = (byte) ',';
                    iPos += 1;
                    out[iPos] = (byte) ' ';
                    iPos += 1;
                }
            }
            byte[] ifd = new byte[256];
            int iIfdLen = UROPElibJni.CCgetIFD(ifd);
            if (iIfdLen > 0 && iIfdLen < 256) {
                tmpOut[0] = (byte) (0x9f);
                tmpOut[1] = (byte) (0x1e);
                Funs.BcdToAsc(tmpOut2, tmpOut, 4);
                System.arraycopy(tmpOut2, 0, out, iPos, 4);
                iPos = iPos + 4;
                out[iPos] = (byte) '=';
                iPos += 1;

                iIfdLen = iIfdLen & 0x00ff;
                System.arraycopy(ifd, 0, tmp, 0, iIfdLen);
                // The IFD value is also copied raw rather than hex-expanded.
                System.arraycopy(tmp, 0, out, iPos, iIfdLen);

                iPos = iPos + iIfdLen;
                out[iPos] = (byte) ',';
                iPos += 1;
                out[iPos] = (byte) ' ';
                iPos += 1;
            }


            if (iPos == 0)
                return strHash;

            // Only interface 1 reads a formatted track. A non-zero return gives an empty table.
            // For interface 2 the length is 0, so zero bytes are handed to the encryption.
            if (EmvApi.g_CardInterfaceType == 1) {
                int var = PayPassApiJni.GetFormatEmvTrack(tmpTrack, tmpTrackLen);
                LOG.d("nfclog", "GetFormatEmvTrack ret:" + var);
                if (var != 0)
                    return strHash;
                LOG.d("nfclog", "GetFormatEmvTrack:" + Funs.bytes2HexString(tmpTrack, tmpTrackLen[0]));
            } else if (EmvApi.g_CardInterfaceType == 2)
                tmpTrackLen[0] = 0;

            String strRet = new String(out);
            strRet = strRet.substring(0, iPos);
            LOG.d("nfclog", "EMVDATA:" + strRet);
            PinPadProviderImpl ppImp = PinPadProviderImpl.getInstance();
            // Here tmpKsn receives the ciphertext, tmpKsnLen[0] its length, and ksn the KSN bytes,
            // matching how they are read below.
            int iSubRet = ppImp.encryptWithPEK(3, masterKeyID, tmpTrack, tmpTrackLen[0], tmpKsn, tmpKsnLen, ksn, ksnLen);

            LOG.i("nfclog", "encryptWithPEK ret:" + iSubRet);
            if (iSubRet == 0) {
                strRet += "00C0=";
                strRet += Funs.bytes2HexString(ksn, 10);
                strRet += ", ";
                strRet += "00C2=";
                strRet += Funs.bytes2HexString(tmpKsn, tmpKsnLen[0]);
                LOG.d("nfclog", "KSN:" + Funs.bytes2HexString(ksn, 10));
                LOG.d("nfclog", "TRACKDATA:" + Funs.bytes2HexString(tmpKsn, tmpKsnLen[0]));
                // toUpperCase also changes the raw text copied for tags 0x50, 0x5F20 and 9F1E.
                strHash.put("EMVDATA", strRet.toUpperCase());
                strHash.put("KSN", Funs.bytes2HexString(ksn, 10));
                strHash.put("TRACKDATA", Funs.bytes2HexString(tmpKsn, tmpKsnLen[0]).toUpperCase());
            }
        }
        return strHash;
    }

    /**
     * Builds the same contiguous tag-length-value hex text as returnNfcCardData, from a shorter
     * tag list, always reading PayPassApiJni. 9F1E from UROPElibJni is appended. Returns -1 when
     * no tag had data, otherwise 0.
     */
    private int returnOnlineCardData(EmvListener payPassListener) {
        byte[] strTmp = null;
        byte[] Temp = {(byte) (0x9f)
                , (byte) (0x02)
                , (byte) (0x9f)
                , (byte) (0x03)
                , (byte) (0x9f)
                , (byte) (0x26)
                , (byte) (0x5f)
                , (byte) (0x24)
                , (byte) (0x82)
                , (byte) (0x50)
                , (byte) (0x5f)
                , (byte) (0x34)
                , (byte) (0x9f)
                , (byte) (0x36)
                , (byte) (0x9f)
                , (byte) (0x07)
                , (byte) (0x9f)
                , (byte) (0x09)
                , (byte) (0x9f)
                , (byte) (0x27)
                , (byte) (0x9f)
                , (byte) (0x34)
                , (byte) (0x84)
                , (byte) (0x9f)
                , (byte) (0x10)
                , (byte) (0x9f)
                , (byte) (0x33)
                , (byte) (0x9f)
                , (byte) (0x1a)
                , (byte) (0x9f)
                , (byte) (0x35)
                , (byte) (0x95)
                , (byte) (0x9f)
                , (byte) (0x53)
                , (byte) (0x5f)
                , (byte) (0x2a)
                , (byte) (0x9a)
                , (byte) (0x9c)
                , (byte) (0x9f)
                , (byte) (0x37)
                , (byte) (0x9f)
                , (byte) (0x41)
                , (byte) (0x9f)
                , (byte) (0x63)
                , (byte) (0x98)
                , (byte) (0x4f)
                , (byte) (0x5f)
                , (byte) (0x20)
                , (byte) (0x9f)
                , (byte) (0x1d)
                , (byte) (0x9f)
                , (byte) (0x6e)
                , (byte) (0x9f)
                , (byte) (0x24)
                , (byte) (0xdf)
                , (byte) (0x7c)
                , (byte) (0x9f)
                , (byte) (0x06)};
        LOG.i("emvlog", "returnOnlineCardData----");
        byte[] out = new byte[1024];
        byte[] tmpOut = new byte[10];
        byte[] tmpOut2 = new byte[10];
        byte[] out2 = new byte[10];
        byte[] tmp = new byte[256];
        byte[] tmp2 = new byte[512];

        int iLen = 0;
        int iPos = 0;
        int[] newTags = new int[Temp.length];
        int iRet = byteToInt(Temp, newTags);

        for (int i = 0; i < iRet; i++) {
            strTmp = new byte[256];

            iLen = PayPassApiJni.NativeGetTagValue(newTags[i], strTmp);
            if (iLen > 0 && iLen < 256) {
                if (newTags[i] > 0x00ff) {
                    tmpOut[0] = (byte) ((newTags[i] >> 8) & 0xff);
                    tmpOut[1] = (byte) (newTags[i] & 0x00ff);
                    Funs.BcdToAsc(tmpOut2, tmpOut, 4);
                    System.arraycopy(tmpOut2, 0, out, iPos, 4);
                    iPos = iPos + 4;
                } else {
                    tmpOut[0] = (byte) (newTags[i] & 0x00ff);
                    Funs.BcdToAsc(tmpOut2, tmpOut, 2);
                    System.arraycopy(tmpOut2, 0, out, iPos, 2);
                    iPos = iPos + 2;
                }

                iLen = iLen & 0x00ff;
                out2[0] = (byte) (iLen);
                Funs.BcdToAsc(tmpOut2, out2, 2);
                System.arraycopy(tmpOut2, 0, out, iPos, 2);
                iPos = iPos + 2;
                System.arraycopy(strTmp, 0, tmp, 0, iLen);
                Funs.BcdToAsc(tmp2, tmp, iLen * 2);
                System.arraycopy(tmp2, 0, out, iPos, iLen * 2);
                iPos = iPos + iLen * 2;
            }
        }
        byte[] pGICchar = new byte[40];
        int iLen2 = UROPElibJni.CCgetIFD(pGICchar);
        if (iLen2 > 0 && iLen2 < 256) {
            // The 9F1E header is staged in tmp and converted before the IFD value is copied into
            // tmp, because that copy overwrites the same buffer.
            tmp[0] = (byte) (0x9f);
            tmp[1] = (byte) (0x1e);
            tmp[2] = (byte) (iLen2);

            Funs.BcdToAsc(tmpOut2, tmp, 6);
            System.arraycopy(tmpOut2, 0, out, iPos, 6);
            iPos = iPos + 6;

            iLen2 = iLen2 & 0x00ff;
            System.arraycopy(pGICchar, 0, tmp, 0, iLen2);
            Funs.BcdToAsc(tmp2, tmp, iLen2 * 2);
            System.arraycopy(tmp2, 0, out, iPos, iLen2 * 2);
            iPos = iPos + iLen2 * 2;
        }


        if (iPos == 0)
            return -1;

        byte[] ksn = new byte[20];
        byte[] enctrackData = new byte[200];
        int[] enctrackLen = new int[2];
        PayPassApiJni.NativeGetEncryptEmvTrack(enctrackData, enctrackLen, ksn);
        String strRet = new String(out);
        strRet = strRet.substring(0, iPos);
        Hashtable<String, String> strHash = new Hashtable<String, String>();
        strHash.put("EMVDATA", strRet);
        strHash.put("KSN", Funs.bytes2HexString(ksn, 10));
        strHash.put("TRACKDATA", Funs.bytes2HexString(enctrackData, enctrackLen[0]));
        LOG.i("emvlog", "onNFCrequestOnline");
        return 0;
    }

    /**
     * For isQpboc sessions, the card data comes from UROPElibJni: field-55 data as hex, and the
     * raw value of tag 0x57 as TRACKDATA, without encryption. qpbocType is passed through as
     * QPBOCTYPE. For any type other than "online pin", it then prompts for card removal through
     * requestTipsConfirm(0, ...), which also reloads the fallback settings.
     */
    private int returnUPINfcCardData(String qpbocType) {
        byte[] enctrackData = new byte[200];
        int[] enctrackLen = new int[2];
        byte[] ksn = new byte[20];
        byte[] emvData = new byte[520];
        int[] emvDataLen = new int[2];
        String strEmvData = "";

        int iRet = UROPElibJni.GetF55ForOnlineTx(emvData, emvDataLen);
        // If the field-55 read fails, EMVDATA is sent as an empty string rather than the call
        // being aborted.
        if (iRet == 0)
            strEmvData = Funs.bytes2HexString(emvData, emvDataLen[0]);
        // A non-positive return leaves TRACKDATA empty.
        iRet = UROPElibJni.GetTlv(0x57, enctrackData);
        if (iRet > 0)
            enctrackLen[0] = iRet;
        else
            enctrackLen[0] = 0;
        Hashtable<String, String> strHash = new Hashtable<String, String>();
        strHash.put("EMVDATA", strEmvData);
        strHash.put("KSN", Funs.bytes2HexString(ksn, 10));
        strHash.put("TRACKDATA", Funs.bytes2HexString(enctrackData, enctrackLen[0]));
        strHash.put("QPBOCTYPE", qpbocType);

        onReturnNfcCardData(strHash);
        if (qpbocType.equals("online pin") == false) {
            requestTipsConfirm(0, "PLS_REMOVE_CARD");
        }
        return 0;
    }
}
