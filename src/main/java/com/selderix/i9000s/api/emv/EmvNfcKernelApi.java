/*
 * Gives one shared entry point to two payment kernels: an EmvApi for contact (ICC) cards and a
 * PayPassApi for contactless cards, which is built around that same EmvApi. Loading AIDs, CAPKs
 * and terminal parameters goes to one kernel or both, chosen by the operation or slot argument.
 * Calls made during a transaction ask mEmvApi.getCardSlot() which kernel is active and forward to
 * it; some calls do nothing, or return a fixed value, for the other slot. The class also builds
 * ES, EW and EZ token strings and loads an EX token key into the PIN pad. Callers get the
 * instance, set the listener and context, load parameters, call startKernel, then answer the
 * kernel's prompts through the send, bypass and cancel methods.
 */
package com.selderix.i9000s.api.emv;

import android.content.Context;
import android.device.DeviceManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.selderix.file.logfile;
import com.selderix.i9000s.api.emv.ContantPara.CardSlot;
import com.selderix.i9000s.api.emv.ContantPara.Operation;
import com.selderix.sdk.pinpad.PinPadProviderImpl;
import com.selderix.sdk.pinpad.utils._3DES;
import com.selderix.sdk.utils.RsaUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class EmvNfcKernelApi {

    /**
     * Both kernel references are static and are created once, in the private constructor. Every
     * public method uses them without a null check, so they rely on getInstance having run.
     */
    private static EmvApi mEmvApi = null;
    private static PayPassApi mNfcApi = null;

    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check of getInstance also
     * sees a fully constructed object.
     */
    private static volatile EmvNfcKernelApi KernelApi = null;

    /**
     * Double-checked locking: only the first call, or a race among first calls, takes the class
     * lock and runs the constructor. Every later call returns the same instance without locking.
     */
    public static EmvNfcKernelApi getInstance() {
        if (KernelApi == null) {
            synchronized (EmvNfcKernelApi.class) {
                if (KernelApi == null) {
                    KernelApi = new EmvNfcKernelApi();
                }
            }
        }
        return KernelApi;
    }

    /**
     * The contact kernel must be created first, because PayPassApi takes mEmvApi in its
     * constructor. If the two blocks were swapped, the contactless kernel would receive null.
     */
    private EmvNfcKernelApi() {
        if (mEmvApi == null) {
            synchronized (EmvApi.class) {
                if (mEmvApi == null) {
                    mEmvApi = new EmvApi();
                    mEmvApi.SetModelName();
                }
            }
        }

        if (mNfcApi == null) {
            synchronized (PayPassApi.class) {
                if (mNfcApi == null) {
                    // The contactless kernel holds the same EmvApi object that this class uses for
                    // slot queries and contact calls.
                    mNfcApi = new PayPassApi(mEmvApi);
                }
            }
        }
    }

    //设置监听器
    public void setListener(EmvListener mEmvListener) {
        // The same listener is registered on both kernels, so callbacks reach the caller whichever
        // kernel runs the transaction.
        mEmvApi.SetListener(mEmvListener);
        mNfcApi.SetListener(mEmvListener);
    }

    public void setContext(Context Con) {
        // Only the contact kernel receives the Android context here.
        mEmvApi.emv_setContext(Con);
    }

    /**
     * @param Oper add or clear
     * @param aid
     */
    public boolean updateAID(Operation Oper, Hashtable<String, String> aid) {
        // A null table is rejected only for ADD. The clear operations never read aid, so null is
        // fine for them.
        if (Oper == Operation.ADD) {
            if (aid == null) {
                return false;
            }
        }

        if (Oper == Operation.CLEAR) {
            mEmvApi.clearAID();
            // The contactless AID store is cleared by updateAID(3, null). The CLEAR_NFC_AID branch
            // and the CAPK clear paths use the same kind of call.
            mNfcApi.updateAID(3, null);
            return true;
        } else if (Oper == Operation.CLEAR_EMV_AID) {
            mEmvApi.clearAID();
            return true;
        } else if (Oper == Operation.CLEAR_NFC_AID) {
            mNfcApi.updateAID(3, null);
            return true;
        } else if (Oper == Operation.ADD) {
            // Routing depends only on the "CardType" value. An exact "IcCard" goes to the contact
            // kernel. Any other non-null value, including an empty string, goes to the contactless
            // kernel. A missing key returns false before either kernel is touched.
            String CardType = aid.get("CardType");
            if (CardType == null) {
                return false;
            }
            if (CardType.equals("IcCard")) {
                if (!mEmvApi.updateAID(aid)) {
                    return false;
                }
            } else {
                if (!mNfcApi.updateAID(aid)) {
                    return false;
                }
            }
        } else {
            // Any operation not handled above, and a null Oper, returns false.
            return false;
        }

        return true;
    }


    /**
     * Forwards to the contact kernel only and returns its result unchanged.
     */
    public boolean updateExceptFile(int Oper, String str) {
        if (!mEmvApi.updateExceptFile(Oper, str)) {
            return false;
        }
        return true;
    }

    /**
     * Always reads from the contact kernel, whatever slot is active.
     */
    public String GetField55ForSAMA() {

        String TLV = mEmvApi.GetField55ForSAMA();
        return TLV;
    }

    /**
     * ICC reads field 55 from the contact kernel. PICC, or any other slot value, reads it from the
     * contactless kernel.
     */
    public Hashtable<String, String> getField55ForJIO(int tag) {
        //判断不同的卡类型，取出相应的信息
        Hashtable<String, String> data;
        if (mEmvApi.getCardSlot() == CardSlot.ICC) {
            data = mEmvApi.getField55ForJIO(tag);
        } else {
            data = mNfcApi.getField55ForJIO(tag);
        }
        return data;
    }

    /**
     * @param Oper
     * @param capk
     */
    public boolean updateCAPK(Operation Oper, Hashtable<String, String> capk) {
        // For any operation other than CLEAR, a null table returns false. An unsupported operation
        // with a non-null table still ends in the final else and returns false.
        if (Oper != Operation.CLEAR) {
            if (capk == null) {
                return false;
            }
        }

        if (Oper == Operation.CLEAR) {
            // CLEAR empties the CAPK stores of both kernels and always reports success.
            mEmvApi.clearCAPK();
            mNfcApi.updateCAPK(3, null);
            return true;
        } else if (Oper == Operation.ADD) {
            Boolean bRet = false;
            // A missing or empty "Rid" rejects the key before either kernel changes. The other
            // fields are copied even when absent, so they may be null.
            if (TextUtils.isEmpty(capk.get("Rid"))) {
                return false;
            }

            // The contact kernel receives a CAPK object built from the table, while the
            // contactless kernel receives the raw table itself.
            CAPK mCapk = new CAPK();
            mCapk.rid = capk.get("Rid");
            mCapk.index = capk.get("Index");
            mCapk.exponent = capk.get("Exponent");
            mCapk.modulus = capk.get("Modulus");
            mCapk.checksum = capk.get("Checksum");

            String ArithInd = capk.get("ArithInd");
            // The isEmpty test covers null, so a table without "ArithInd" takes the else branch
            // instead of failing on equals. For example, "04" goes to updateCAPK_SM on both
            // kernels, while "01" or a missing value goes to updateCAPK.
            if (TextUtils.isEmpty(ArithInd) == false && ArithInd.equals("04")) {
                bRet = mEmvApi.updateCAPK_SM(mCapk);
                LOG.d("emvlog", "updateCAPK_SM:" + bRet);
                // The contact kernel is always updated first. If it fails, the contactless kernel
                // is never called.
                if (!bRet) {
                    return false;
                }
                bRet = mNfcApi.updateCAPK_SM(capk);
                return bRet;
            } else {
                bRet = mEmvApi.updateCAPK(mCapk);
                if (!bRet) {
                    return false;
                }

                bRet = mNfcApi.updateCAPK(capk);
                if (!bRet) {
                    return false;
                }
                return bRet;
            }
        } else {
            // Operations other than CLEAR and ADD, such as CLEAR_EMV_AID, return false here.
            return false;
        }
    }

    //按卡槽更新CAPK
    public boolean updateCAPK(CardSlot paySlot, Operation Oper, Hashtable<String, String> capk) {
        if (Oper != Operation.CLEAR) {
            if (capk == null) {
                return false;
            }
        }

        // For example, a CLEAR with paySlot null empties both stores and returns true.
        if (Oper == Operation.CLEAR) {
            if (paySlot == CardSlot.ICC) {
                mEmvApi.clearCAPK();
            } else if (paySlot == CardSlot.PICC) {
                mNfcApi.updateCAPK(3, null);
            } else {
                mEmvApi.clearCAPK();
                mNfcApi.updateCAPK(3, null);
            }
            return true;
        } else if (Oper == Operation.ADD) {
            Boolean bRet = false;
            if (TextUtils.isEmpty(capk.get("Rid"))) {
                return false;
            }
            CAPK mCapk = new CAPK();
            mCapk.rid = capk.get("Rid");
            mCapk.index = capk.get("Index");
            mCapk.exponent = capk.get("Exponent");
            mCapk.modulus = capk.get("Modulus");
            mCapk.checksum = capk.get("Checksum");

            String ArithInd = capk.get("ArithInd");
            // The same "04" test as in the two-argument overload chooses the SM update methods
            // over the plain ones.
            if (TextUtils.isEmpty(ArithInd) == false && ArithInd.equals("04")) {
                if (paySlot == CardSlot.ICC) {
                    bRet = mEmvApi.updateCAPK_SM(mCapk);
                    LOG.d("emvlog", "updateCAPK_SM:" + bRet);
                } else if (paySlot == CardSlot.PICC) {
                    bRet = mNfcApi.updateCAPK_SM(capk);
                } else {
                    bRet = mEmvApi.updateCAPK_SM(mCapk);
                    LOG.d("emvlog", "updateCAPK_SM:" + bRet);
                    if (!bRet) {
                        return false;
                    }
                    bRet = mNfcApi.updateCAPK_SM(capk);
                }

            } else {
                if (paySlot == CardSlot.ICC) {
                    bRet = mEmvApi.updateCAPK(mCapk);
                } else if (paySlot == CardSlot.PICC) {
                    bRet = mNfcApi.updateCAPK(capk);
                } else {
                    bRet = mEmvApi.updateCAPK(mCapk);
                    if (!bRet) {
                        return false;
                    }

                    bRet = mNfcApi.updateCAPK(capk);
                    if (!bRet) {
                        return false;
                    }
                }
            }
            // Returns the result of the last kernel call made. On the both-kernel paths, an
            // earlier contact failure has already returned false.
            return bRet;
        } else {
            return false;
        }
    }

    //密钥下载
    public boolean updateCAPK_TLV(CardSlot paySlot, String capkData) {
        // The same capkData string goes to whichever kernel is chosen. For a slot other than ICC
        // or PICC, the contactless kernel is updated only if the contact update succeeded.
        if (paySlot == CardSlot.ICC) {

            return mEmvApi.updateCAPK_TLV(capkData);
        } else if (paySlot == CardSlot.PICC) {
            return mNfcApi.updateCAPK_TLV(capkData);
        } else {
            boolean bRet = mEmvApi.updateCAPK_TLV(capkData);
            if (bRet) {
                bRet = mNfcApi.updateCAPK_TLV(capkData);
            }
            return bRet;
        }
    }

    //终端参数下载
    public boolean updateTerminalParamters(CardSlot paySlot, String terminalData) {
        // ICC hands the whole TLV string to the contact kernel. PICC copies selected tags into a
        // TermParaData. Any other slot does both, contact first.
        Boolean bret = false;
        if (paySlot == CardSlot.ICC) {
            bret = mEmvApi.updateTerminalSetting(terminalData);
            return bret;
        } else if (paySlot == CardSlot.PICC) {
            TermParaData mTermParaData = new TermParaData();
            // Each tag is looked up twice: once to test for a value, once to pass it to the
            // setter. Tags that are absent or empty are simply not set on the new object.
            if (TextUtils.isEmpty(Funs.TLV_Find("9F01", terminalData)) != true) {
                mTermParaData.setAcquirerIdentifier_9F01(Funs.TLV_Find("9F01", terminalData));
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F1E", terminalData)) != true) {
                mTermParaData.setIFDsn_9F1E(Funs.TLV_Find("9F1E", terminalData));
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F40", terminalData)) != true) {
                mTermParaData.setTermAddCap_9F40(Funs.TLV_Find("9F40", terminalData));
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F33", terminalData)) != true) {
                mTermParaData.setTermCap_9F33(Funs.TLV_Find("9F33", terminalData));

            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F1A", terminalData)) != true) {
                mTermParaData.setTermCode_9F1A(Funs.TLV_Find("9F1A", terminalData));
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F35", terminalData)) != true) {
                mTermParaData.setTermTpye_9F35(Funs.TLV_Find("9F35", terminalData));
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F1C", terminalData)) != true) {
                mTermParaData.setTerminalId_9F1C(Funs.TLV_Find("9F1C", terminalData));
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F15", terminalData)) != true) {
                mTermParaData.setMerchantCategoryCode_9F15(Funs.TLV_Find("9F15", terminalData));
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F16", terminalData)) != true) {
                mTermParaData.setMerchantIdentifier_9F16(Funs.TLV_Find("9F16", terminalData));
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F4E", terminalData)) != true) {
                mTermParaData.setMerchantName_9F4E(Funs.TLV_Find("9F4E", terminalData));
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("DF7F", terminalData)) != true) {
                mTermParaData.setTag_DF7F(Funs.TLV_Find("DF7F", terminalData));
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("DF04", terminalData)) != true) {
                mTermParaData.setTag_DF04(Funs.TLV_Find("DF04", terminalData));
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("DF08", terminalData)) != true) {
                mTermParaData.setTag_DF08(Funs.TLV_Find("DF08", terminalData));
            }

            // setTermPara reports success as 0, which becomes true. Any other code becomes false.
            int iRet = mNfcApi.setTermPara(mTermParaData);
            bret = (iRet == 0);
            return bret;
        } else {
            // Combined path: if the contact kernel rejects the data, the method returns at once
            // and the contactless kernel is not updated. The tag list below duplicates the PICC
            // branch, so a change to one list has to be repeated in the other.
            bret = mEmvApi.updateTerminalSetting(terminalData);
            if (bret == false) {
                return bret;
            }
            TermParaData mTermParaData = new TermParaData();
            if (TextUtils.isEmpty(Funs.TLV_Find("9F01", terminalData)) != true) {
                mTermParaData.setAcquirerIdentifier_9F01(Funs.TLV_Find("9F01", terminalData));
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F1E", terminalData)) != true) {
                mTermParaData.setIFDsn_9F1E(Funs.TLV_Find("9F1E", terminalData));
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F40", terminalData)) != true) {
                mTermParaData.setTermAddCap_9F40(Funs.TLV_Find("9F40", terminalData));
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F33", terminalData)) != true) {
                mTermParaData.setTermCap_9F33(Funs.TLV_Find("9F33", terminalData));

            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F1A", terminalData)) != true) {
                mTermParaData.setTermCode_9F1A(Funs.TLV_Find("9F1A", terminalData));
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F35", terminalData)) != true) {
                mTermParaData.setTermTpye_9F35(Funs.TLV_Find("9F35", terminalData));
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F1C", terminalData)) != true) {
                mTermParaData.setTerminalId_9F1C(Funs.TLV_Find("9F1C", terminalData));
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F15", terminalData)) != true) {
                mTermParaData.setMerchantCategoryCode_9F15(Funs.TLV_Find("9F15", terminalData));
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F16", terminalData)) != true) {
                mTermParaData.setMerchantIdentifier_9F16(Funs.TLV_Find("9F16", terminalData));
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("9F4E", terminalData)) != true) {
                mTermParaData.setMerchantName_9F4E(Funs.TLV_Find("9F4E", terminalData));
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("DF7F", terminalData)) != true) {
                mTermParaData.setTag_DF7F(Funs.TLV_Find("DF7F", terminalData));
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("DF04", terminalData)) != true) {
                mTermParaData.setTag_DF04(Funs.TLV_Find("DF04", terminalData));
            }
            if (TextUtils.isEmpty(Funs.TLV_Find("DF08", terminalData)) != true) {
                mTermParaData.setTag_DF08(Funs.TLV_Find("DF08", terminalData));
            }

            int iRet = mNfcApi.setTermPara(mTermParaData);
            bret = (iRet == 0);
            return bret;
        }
    }


    /**
     * 开始认证
     */
    public synchronized void startKernel(Hashtable<String, Object> transData) {
        mNfcApi.setTransParams(transData);
        mEmvApi.setTransParams(transData);
        mNfcApi.startNfcKernel(transData);
        LOG.d("emvlog", "startKernel end------");
    }

    public void abortKernel() {
        // Abort is sent only to the contactless kernel.
        mNfcApi.abortPayPass();
    }

    /**
     * 计算mac
     */
    public int calcMac(int nFlag, int pk_index, int Mode, byte[] input, byte[] output, int output_length) {
        // Arguments and return value pass through to the contact kernel unchanged.
        return mEmvApi.calcMac(nFlag, pk_index, Mode, input, output, output_length);
    }

    /**
     * ICC and PICC each forward to their own kernel. Any other slot value does nothing.
     */
    public void ProcOnlinePinAgain() {
        if (mEmvApi.getCardSlot() == CardSlot.ICC) {
            mEmvApi.ProcOnlinePinAgain();
        } else if (mEmvApi.getCardSlot() == CardSlot.PICC) {
            mNfcApi.ProcOnlinePinAgain();
        }
    }

    /**
     * 跳过输入pin
     */
    public void bypassPinEntry() {
        // For ICC, card-removal checking is switched off before the bypass is sent. Every non-ICC
        // slot, not only PICC, goes to the contactless kernel.
        if (mEmvApi.getCardSlot() == CardSlot.ICC) {
            mEmvApi.CloseCheckCardIsOutDuringTrans();
            mEmvApi.bypassPinEntry();
        } else {
            mNfcApi.bypassPinEntry();
        }
    }

    /**
     * 取消输入Pin
     */
    public void cancelPinEntry() {
        // Same routing as bypassPinEntry: the ICC path first stops the card-removal check, and
        // anything else goes to the contactless kernel.
        if (mEmvApi.getCardSlot() == CardSlot.ICC) {
            mEmvApi.CloseCheckCardIsOutDuringTrans();
            mEmvApi.cancelPinEntry();
        } else {
            mNfcApi.cancelPinEntry();
        }
    }

    public void cancelSelectApplication() {
        // Has an effect only when the contact slot is active.
        if (mEmvApi.getCardSlot() == CardSlot.ICC) {
            mEmvApi.cancelSelectApplication();
        }
    }

    public void sendPinEntry() {
        // ICC stops the card-removal check and then passes a locally built PinBlock string. PICC
        // imports a fixed hex string through importPin. Other slots do nothing.
        if (mEmvApi.getCardSlot() == CardSlot.ICC) {
            mEmvApi.CloseCheckCardIsOutDuringTrans();
            String PinBlock = "";
            mEmvApi.sendPinEntryResult(PinBlock);
        } else if (mEmvApi.getCardSlot() == CardSlot.PICC) {
            mNfcApi.importPin("303030303030");
        }
    }

    /**
     * Returns -1 outside the contact slot, without calling either kernel.
     */
    public int sendOfflinePINVerifyResult(int returnCode) {
        if (mEmvApi.getCardSlot() == CardSlot.ICC) {
            mEmvApi.CloseCheckCardIsOutDuringTrans();
            return mEmvApi.sendOfflinePINVerifyResult(returnCode);
        }

        return -1;
    }

    /**
     * Lists only the AIDs loaded into the contact kernel.
     */
    public List<EmvAidData> getEmvAIDDetail() {
        List<EmvAidData> aidDataList = mEmvApi.getAIDDetail();
        return aidDataList;
    }

    /**
     * Lists only the AIDs loaded into the contactless kernel.
     */
    public List<ContactlessAidData> getNfcAIDDetail() {
        List<ContactlessAidData> aidDataList = mNfcApi.getAIDDetail();
        return aidDataList;
    }

    /**
     * @param paySlot ICC: icc卡的AID
     *                PICC：非接的AID
     * @return
     */
    public List<String> getAIDList(CardSlot paySlot) {
        // Returns null for any slot other than ICC or PICC, so callers must handle a null list.
        List<String> AIDList = null;
        if (paySlot == CardSlot.ICC) {
            AIDList = mEmvApi.getAIDList();
        } else if (paySlot == CardSlot.PICC) {
            AIDList = mNfcApi.getAIDList();
        }

        return AIDList;
    }

    /**
     * @param paySlot ICC: icc卡的CAPK
     *                PICC：非接的CAPK
     * @return
     */
    public List<CAPK> getCAPKDetail(CardSlot paySlot) {
        // As with getAIDList, a slot other than ICC or PICC yields null.
        List<CAPK> mapkData = null;
        if (paySlot == CardSlot.ICC) {
            mapkData = mEmvApi.getCAPKDetail();
        } else if (paySlot == CardSlot.PICC) {
            mapkData = mNfcApi.getCAPKDetail();
        }
        return mapkData;
    }

    /**
     * @param paySlot ICC: icc卡的CAPK
     *                PICC：非接的CAPK
     * @return
     */
    public List<Hashtable<String, String>> getCAPKList(CardSlot paySlot) {
        // Returns null for an unmatched slot. Otherwise it returns the table list from the chosen
        // kernel.
        List<Hashtable<String, String>> capkList = null;
        if (paySlot == CardSlot.ICC) {
            capkList = mEmvApi.getCAPKList();
        } else if (paySlot == CardSlot.PICC) {
            capkList = mNfcApi.getCAPKList();
        }
        return capkList;
    }

    public String getEMVjarVers() {
        return mEmvApi.getEMVjarVers();
    }

    public String getEMVLibVers(CardSlot paySlot) {
        // ICC reports getNewEMVLibVers from the contact kernel. Any other slot, including null,
        // reports the contactless kernel's getEMVjarVers.
        if (paySlot == CardSlot.ICC) {
            return mEmvApi.getNewEMVLibVers();
        }
        return mNfcApi.getEMVjarVers();
    }

    public int getDeviceType() {
        // Always 0 for ICC. Other slots report the contactless kernel's card type.
        if (mEmvApi.getCardSlot() == CardSlot.ICC) {
            return 0;
        } else {
            return mNfcApi.getCardType();
        }
    }

    public String getNFCLibVers(byte index) {
        return mNfcApi.getNFCLibVers(index);
    }

    /**
     * Outside ICC the answer is false. Inside ICC it is true only when the contact kernel returns
     * 0.
     */
    public boolean getIssuerScriptResult() {
        if (mEmvApi.getCardSlot() != CardSlot.ICC) {
            return false;
        }

        int i = mEmvApi.getIssuerScriptResult();
        return i == 0 ? true : false;
    }

    public int getOfflinePinTryTimes() {
        // Returns 0 for any slot except ICC.
        if (mEmvApi.getCardSlot() == CardSlot.ICC) {
            return mEmvApi.getOfflinePinTryTimes();
        }
        return 0;
    }

    public boolean CheckCardIsOut(long time) {
        // Always asks the contact kernel, whatever slot is active.
        return mEmvApi.CheckCardIsOut(time);
    }

    /**
     * Synchronized on the instance like startKernel, so the two never run at the same time.
     * Returns false without checking for any slot except ICC.
     */
    public synchronized boolean CheckCardIsOutDuringTrans(long time) {
        if (mEmvApi.getCardSlot() == CardSlot.ICC) {
            return mEmvApi.CheckCardIsOutDuringTrans(time);
        }
        return false;
    }

    public boolean CloseCheckCardIsOutDuringTrans() {
        // The PIN and confirmation paths call this same method before sending their results.
        return mEmvApi.CloseCheckCardIsOutDuringTrans();
    }

    public String getTlvByTagLists(List<String> myList) {
        // Reads only from the contact kernel. A non-empty result is uppercased, so for example
        // "9f26" becomes "9F26". Null or an empty string is returned as is.
        String TlvStrings = mEmvApi.getTlvByTagLists(myList);
        if (TextUtils.isEmpty(TlvStrings) != true) {
            return TlvStrings.toUpperCase();
        } else {
            return TlvStrings;
        }
    }

    public String getValByTag(int iTag) {
        // Same rules as getTlvByTagLists for a single integer tag: non-empty values are
        // uppercased, null and empty pass through.
        String TlvStrings = mEmvApi.getValByTag(iTag);
        if (TextUtils.isEmpty(TlvStrings) != true) {
            return TlvStrings.toUpperCase();
        } else {
            return TlvStrings;
        }
    }

    public int getMstripFlag() {
        // Always 0 for ICC. Otherwise the contactless kernel's flag is returned; GetTokenEZ tests
        // it against 1.
        if (mEmvApi.getCardSlot() == CardSlot.ICC) {
            return 0;
        } else {
            return mNfcApi.GetMstripFlag();
        }
    }

    public void LogOutEnable(int Enable) {
        // The same enable value is sent to both kernels.
        mEmvApi.LogOutEnable(Enable);
        mNfcApi.LogOutEnable(Enable);
    }

    /**
     * 重新选择应用
     *
     * @param index
     */
    public void selectApplication(final int index) {
        // Only for ICC. Selection runs on a new thread, so this method returns before
        // selectApplication finishes. index is final so the Runnable can capture it.
        if (mEmvApi.getCardSlot() == CardSlot.ICC) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mEmvApi.selectApplication(index);
                }
            }).start();
        }
    }

    /**
     * 确认卡号
     *
     * @param isCardNoCorrect
     */
    public void sendConfirmCardnoResult(boolean isCardNoCorrect) {
        // Ignored unless the contact slot is active.
        if (mEmvApi.getCardSlot() == CardSlot.ICC) {
            mEmvApi.sendConfirmCardnoResult(isCardNoCorrect);
        }
    }

    /**
     * 最后确认交易
     *
     * @param isSuccess
     */
    public void sendFinalConfirmResult(boolean isSuccess) {
        // Ignored unless the contact slot is active.
        if (mEmvApi.getCardSlot() == CardSlot.ICC) {
            mEmvApi.sendFinalConfirmResult(isSuccess);
        }
    }

    public Boolean sendOnlineProcessResult(final Boolean bOnlineResult, final String tlv) {
        Boolean bret = false;

        // ICC is synchronous and returns true only when the contact kernel returns 0.
        if (mEmvApi.getCardSlot() == CardSlot.ICC) {
            int iRet = mEmvApi.sendOnlineProcessResult(bOnlineResult, tlv);
            bret = (iRet == 0);
            return bret;
        } else if (mEmvApi.getCardSlot() == CardSlot.PICC) {
            // PICC finds the "8A" value in tlv, converts it from hex with Funs.convertHexToString,
            // and imports the response on a new thread. The method returns true right away, before
            // the import runs and whatever its outcome. Other slots return false.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String authCode = Funs.TLV_Find("8A", tlv);
                    authCode = Funs.convertHexToString(authCode);
                    mNfcApi.importOnlineResp(bOnlineResult, authCode, tlv);
                }
            }).start();
            bret = true;
            return bret;
        }

        return bret;
    }

    public boolean setAmountEx(String strAmount, String strCashBackAmount) {
        // Only the contact kernel takes amounts here. Every other slot returns false.
        if (mEmvApi.getCardSlot() == CardSlot.ICC) {
            return mEmvApi.setAmountEx(strAmount, strCashBackAmount);
        }

        return false;
    }

    public boolean setAmountEx(Long strAmount, Long strCashBackAmount) {
        // Long overload with the same rule: ICC only, false otherwise.
        if (mEmvApi.getCardSlot() == CardSlot.ICC) {
            return mEmvApi.setAmountEx(strAmount, strCashBackAmount);
        }

        return false;
    }

    public int SetTLV(int Tag, byte[] Data, int len) {
        // Returns -1 for any slot except ICC.
        if (mEmvApi.getCardSlot() == CardSlot.ICC) {
            return mEmvApi.SetTLV(Tag, Data, len);
        }
        return -1;
    }

    public CardSlot GetCardSlot() {
        // The active slot is always read from the contact kernel. Every slot-based branch in this
        // class relies on that value.
        return mEmvApi.getCardSlot();
    }


    public String GetTokenES() {
        // Reads the device id, formats it with Funs.FormatvalueByLeft against a fifteen-zero
        // template, and appends it to a fixed prefix inside a fixed-layout string. Only the
        // formatted id part varies between devices.
        String ModelName = "SELDERIX";
        DeviceManager mDevice = new DeviceManager();
        String serialnum = mDevice.getDeviceId();
        serialnum = Funs.FormatvalueByLeft(serialnum, "000000000000000");
        ModelName = ModelName + serialnum;
        String ES = "! ES00060 SELDERIX_i9100_V4_0_0  "+ ModelName+"50000000000000000001";
        return ES;
    }

    public String GetTokenEW() {
        // Encrypts a newly generated plain key with RsaUtil. If encryption yields null, the method
        // returns null and no token is built.
        String DoubleRomKeyClear_Encrypt = RsaUtil.encrptWithPublicKey(RsaUtil.generateDoubleRomKeyPlain());
        if (DoubleRomKeyClear_Encrypt == null) {
            return null;
        }
        String RomKeyCheck = RsaUtil.getDoubleRomKeyPlainCheckValue();
        String KeyState = "01";
        // The CRC is taken over the encrypted key text and uppercased before being appended. It
        // follows the check value, a fixed label and the status "01".
        String CRC32 = RsaUtil.getCRC32(DoubleRomKeyClear_Encrypt);
        String strEW = "! EW00538 " + DoubleRomKeyClear_Encrypt + RomKeyCheck + "BCMER001" + "  " + KeyState + CRC32.toUpperCase();

        return strEW;
    }

    /**
     * Track data comes from the PAN table when one is given; otherwise it is read from the kernel.
     * If track 2 is present, its block and the CVV block are encrypted by the PIN pad under key
     * nKeyID. The token is a separator-free concatenation of the fields below. If encryption
     * fails, the data field stays empty while the KSN and CRC keep their defaults.
     */
    public String GetTokenEZ(int nKeyID, int ncount, Hashtable<String, String> PAN, String cvv) {
        String SerialNumberKsn = "00000000000000000000";
        String RealCipherCounter = RsaUtil.GetCipherCounter();
        String ConsecutiveFailedEncryptionCounter = "00";
        String SensitiveEncrypteddata = "";
        String crc32 = "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        String LastPANdigits = "";

        String strEZ = "";

        // ncount is turned to text and formatted with Funs.FormatvalueByLeft against the template
        // "00".
        ConsecutiveFailedEncryptionCounter = "" + ncount;
        ConsecutiveFailedEncryptionCounter = Funs.FormatvalueByLeft(ConsecutiveFailedEncryptionCounter, "00");
        String CvcFlag = "A";

        String Track2Flag = "1";
        String ReadMode = "01";
        String Track2Len = "00";
        String CVC2ClearLength = "00";
        String Track1Flag = "0";
        String Track1Data = "";
        String Track2Data = "";
        // The default CRC is computed over the F fill string, so a token without encrypted data
        // still has a CRC field. A successful encryption replaces it with the CRC of the
        // ciphertext.
        crc32 = RsaUtil.getCRC32(crc32);
        String PlainData = "";
        String CvvData = "";
        if (TextUtils.isEmpty(cvv) != true) {
            CvvData = cvv;
        }

        if (PAN != null) {
            Log.d("applog", "POS Entry Mode:" + PAN.get("POSEntryMode"));
            // StripInfo is uppercased before the D1 and D2 lookups, and POSEntryMode becomes the
            // read mode as given.
            String StripInfo = PAN.get("StripInfo").toUpperCase();
            ReadMode = PAN.get("POSEntryMode");
            if (TextUtils.isEmpty(Funs.TLV_Find("D1", StripInfo)) != true) {
                Track1Data = Funs.TLV_Find("D1", StripInfo);
                // Both track values are stored as hex in StripInfo. Funs.StrToHexByte turns them
                // into bytes, and new String decodes those with the platform default charset.
                Track1Data = new String(Funs.StrToHexByte(Track1Data));
                Track1Flag = "1";
            }

            if (TextUtils.isEmpty(Funs.TLV_Find("D2", StripInfo)) != true) {
                Track2Data = Funs.TLV_Find("D2", StripInfo);
                Track2Data = new String(Funs.StrToHexByte(Track2Data));
            }
        } else {
            //从容器里面去取数据
            //取出卡号
            if (getMstripFlag() == 1) {
                // In stripe mode, the value read by getValByTag(40746) chooses the source tags:
                // "02" and "04" read different tags, and "04" also reformats both tracks. Any
                // other value leaves both tracks empty. The read mode is "91" in every case.
                if (getValByTag(40746).equals("02")) {
                    Track2Data = getValByTag(40811);
                    Track1Data = getValByTag(86);
                } else if (getValByTag(40746).equals("04")) {
                    Track2Data = getValByTag(57170);
                    Track2Data = Funs.FormatTrack2StripeMode(Track2Data);

                    Track1Data = getValByTag(57169);
                    Track1Data = Funs.FormatTrack1StripeMode(Track1Data);

                }
                ReadMode = "91";
            } else {
                // Outside stripe mode, the read mode follows the slot: "05" for ICC, "07" for
                // PICC, "01" otherwise. The tracks come from tags 87 and 86.
                if (mEmvApi.getCardSlot() == CardSlot.ICC) {
                    ReadMode = "05";
                } else if (mEmvApi.getCardSlot() == CardSlot.PICC) {
                    ReadMode = "07";
                } else {
                    ReadMode = "01";
                }
                Track2Data = getValByTag(87);
                Track1Data = getValByTag(86);
            }
        }

        // Track 1 only sets a flag; it is not encrypted. The PAN branch may already have set this
        // flag.
        if (TextUtils.isEmpty(Track1Data) != true) {
            Track1Flag = "1";
        }
        if (TextUtils.isEmpty(Track2Data) == true) {
            Track2Flag = "0";
        } else {
            String data = Track2Data;
            // The length is the character count formatted by DecimalFormat("00"), so 5 becomes
            // "05" and 37 stays "37". A length of 100 or more produces three digits.
            Integer val = data.length();
            DecimalFormat f = new DecimalFormat("00");
            data = f.format(val);
            Track2Len = data;

            String CardNo = Funs.GetCardNoFromTrack2(Track2Data);
            // The last four digits of the card number taken from track 2 are sent in the clear.
            LastPANdigits = CardNo.substring(CardNo.length() - 4, CardNo.length());
            logfile.printLog("LastPANdigits:" + LastPANdigits);

            PlainData = Funs.getTrack2Block(Track2Data) + Funs.getCvvBlock(CvvData);

            byte[] cbyte = Funs.StrToHexByte(PlainData);

            // The output buffer has the same size as the plaintext. The PIN pad reports the bytes
            // actually written in OutLen[0], and only that many are hex-encoded.
            byte[] Outbuffer = new byte[cbyte.length];
            int[] OutLen = new int[2];
            byte[] Ksn = new byte[10];
            int[] KsnLen = new int[2];

            int inum = 0;
            inum = PinPadProviderImpl.getInstance().encryptWithPEK(3, nKeyID, cbyte, cbyte.length, Outbuffer, OutLen, Ksn, KsnLen);
            if (inum == 0) {
                SensitiveEncrypteddata = Funs.bytes2HexString(Outbuffer, OutLen[0]);
                SensitiveEncrypteddata = SensitiveEncrypteddata.toUpperCase();
                // The 10-byte KSN and the CRC are replaced only on success. On failure the
                // all-zero KSN text and the fill-string CRC remain.
                SerialNumberKsn = Funs.bytes2HexString(Ksn, 10).toUpperCase();
                crc32 = RsaUtil.getCRC32(SensitiveEncrypteddata);
            } else {
                SensitiveEncrypteddata = "";
            }

        }

        // This labelled, multi-line form is only written to the log. The value returned is
        // TokenEzFix, which joins the same fields with no separators.
        strEZ = "! EZ00098 \nSerialNumberKsn:" + SerialNumberKsn + "\nRealCipherCounter:" + RealCipherCounter + "\nConsecutiveFailedEncryptionCounter:" + ConsecutiveFailedEncryptionCounter +
                "\nTrack2Flag:" + Track2Flag + "\nReadMode:" + ReadMode + "\nTrack2Len:" + Track2Len + "\nCVC2Flag:" + CvcFlag + "\nCVC2ClearLength:" + CVC2ClearLength +
                "\nTrack1Flag:" + Track1Flag + "\nSensitiveEncrypteddata:" + SensitiveEncrypteddata + "\nLastPANdigits:" + LastPANdigits + "\nCrc32:" + crc32;


        String TokenEzFix = "";
        TokenEzFix = "! EZ00098 " + SerialNumberKsn + RealCipherCounter + ConsecutiveFailedEncryptionCounter + Track2Flag + ReadMode + Track2Len + CvcFlag + CVC2ClearLength + Track1Flag
                + SensitiveEncrypteddata + LastPANdigits + crc32;
        logfile.printLog("TokenEzFix:" + strEZ);
        strEZ = TokenEzFix;
        return strEZ;
    }

    public boolean SetTokenEX(String TokenEx, int nKeyID) {
        // An EX token must be exactly 78 characters: a 10-character header, a 32-character
        // encrypted key, a 20-character KSN, a 6-character check value, a 2-character status and
        // an 8-character CRC. The substring offsets 10, 42, 62, 68, 70 and 78 follow from these
        // lengths.
        if (TokenEx.length() != 78) {
            logfile.printLog("TokenEx Len Err!");
            return false;
        }
        String Head = TokenEx.substring(0, 10);
        if (Head.equals("! EX00068 ") != true) {
            logfile.printLog("TokenEx Head Err!");
            return false;
        }
        String NewEncryptedKey = TokenEx.substring(10, 42);
        String KSNInitial = TokenEx.substring(42, 62);
        String NewkeyCheckValue = TokenEx.substring(62, 68);
        String NewKeyStatus = TokenEx.substring(68, 70);
        String Crc32 = TokenEx.substring(70, 78);

        logfile.printLog("KSNInitial:" + KSNInitial);
        logfile.printLog("NewkeyCheckValue:" + NewkeyCheckValue);
        logfile.printLog("NewKeyStatus:" + NewKeyStatus);
        logfile.printLog("Crc32:" + Crc32);

        // Only status "00" loads a key. Any other status returns false.
        if (NewKeyStatus.equals("00")) {
            // The CRC is computed over the encrypted key text and compared as an exact,
            // case-sensitive string.
            if (RsaUtil.getCRC32(NewEncryptedKey).equals(Crc32) != true) {
                logfile.printLog("TokenEx CRC Err!");
                return false;
            }
            NewEncryptedKey = RsaUtil.decryptDataWithDoubleRomKeyPlain(NewEncryptedKey);
            byte[] NewKey = Funs.StrToHexByte(NewEncryptedKey);
            byte[] defaultKey = new byte[8];
            // After decryption, the new key produces a check value through _3DES.ThreeDes_crypt16.
            // Its first three bytes, as uppercase hex, must equal the token's six-character field.
            byte[] kcv = _3DES.ThreeDes_crypt16(NewKey, defaultKey);
            logfile.printLog("Kcv：" + Funs.bytes2HexString(kcv, 3).toUpperCase());
            if (Funs.bytes2HexString(kcv, 3).toUpperCase().equals(NewkeyCheckValue) != true) {
                logfile.printLog("TokenEx KCV Err!");
                return false;
            }

            int iRet = 0;
            // Loads the 16-byte key and the 10-byte initial KSN into DUKPT slot nKeyID. Only on
            // success is the cipher counter reset; GetTokenEZ reads that counter through
            // RsaUtil.GetCipherCounter.
            iRet = PinPadProviderImpl.getInstance().downloadKeyDukpt(nKeyID, Funs.StrToHexByte(NewEncryptedKey), 16, Funs.StrToHexByte(KSNInitial), 10, null, 0);
            if (iRet == 0) {
                RsaUtil.ResetCipherCounter();
            } else {
                logfile.printLog("TokenEx Load Key Err!");
                return false;
            }
        } else {
            logfile.printLog("TokenEx status Err!");
            return false;
        }

        return true;
    }

    public boolean DownLoadRSAPublicKey(String Modulus, String Exponent) {
        // Returns the result of RsaUtil.LoadPublicKey unchanged.
        return RsaUtil.LoadPublicKey(Modulus, Exponent);
    }

    /**
     * Starts from Build.MODEL, defaulting to "i9100", and Build.VERSION.RELEASE, defaulting to
     * "12". A project property containing a known code replaces the model. The first matching rule
     * below sets both version strings. For example, project "sq27" with release "13" gives i9000S
     * and V3.0.0.
     */
    public Hashtable<String, String> GetL1Version(CardSlot paySlot) {
        Hashtable<String, String> VersionBean = new Hashtable<String, String>();
        String Modle = "i9100";
        if (TextUtils.isEmpty(Build.MODEL) != true) {
            Modle = Build.MODEL;
        }

        String AndroidVer = "12";
        if (TextUtils.isEmpty(Build.VERSION.RELEASE) != true) {
            AndroidVer = Build.VERSION.RELEASE;
        }

        String ProjectName = new DeviceManager().getSettingProperty("pwv.project");

        Log.e("applog", "Project name:" + ProjectName);

        if (TextUtils.isEmpty(ProjectName) != true) {
            ProjectName = ProjectName.toUpperCase();
            if (ProjectName.contains("SQ29")) {
                Modle = "i9100";
            } else if (ProjectName.contains("SQ27")) {
                Modle = "i9000S";
            } else if (ProjectName.contains("SQ28")) {
                Modle = "i2000";
            } else if (ProjectName.contains("SQ65")) {
                Modle = "i5000";
            }
        }

        String Hardware = "V4.0.0";
        String Software = "V4.0.0";
        // The rules are checked in order, and contains is used, so a release such as "8.1.0"
        // matches the "8.1" rules. A model that matches no rule keeps V4.0.0.
        if (Modle.contains("i9100") && AndroidVer.contains("8.1")) {
            Hardware = "V2.1.0";
            Software = "V2.1.0";
        } else if (Modle.contains("i9000S") && AndroidVer.contains("8.1")) {
            Hardware = "V1.1.0";
            Software = "V1.1.0";
        } else if (Modle.contains("i2000")) {
            Hardware = "V1.0.0";
            Software = "V1.0.0";
        } else if (Modle.contains("i9100") && AndroidVer.contains("12")) {
            Hardware = "V4.0.0";
            Software = "V4.0.0";
        } else if (Modle.contains("i9000S") && AndroidVer.contains("13")) {
            Hardware = "V3.0.0";
            Software = "V3.0.0";
        } else if (Modle.contains("i5000")) {
            Hardware = "V1.0.0";
            Software = "V1.0.0";
        }

        // ICC returns the keys IFM, Hardware and Software. Any other slot returns Hardware,
        // Software and PCD, for example "i9000S-PCD-HW V3.0.0".
        if (paySlot == CardSlot.ICC) {
            VersionBean.put("IFM", Modle + "-ICCR");
            VersionBean.put("Hardware", Modle + "-ICCR-HW" + " " + Hardware);
            VersionBean.put("Software", Modle + "-ICCR-SW" + " " + Software);
        } else {
            VersionBean.put("Hardware", Modle + "-PCD-HW" + " " + Hardware);
            VersionBean.put("Software", Modle + "-PCD-SW" + " " + Software);
            VersionBean.put("PCD", Modle + "-PCD");
        }

        Log.e("applog", "Hardware version:" + Hardware);
        Log.e("applog", "Firmware version:" + Software);

        return VersionBean;
    }

    public List<String> GetPSEAid() {
        // Unlike getAIDList, this returns an empty list rather than null when the contact slot is
        // not active.
        if (mEmvApi.getCardSlot() == CardSlot.ICC) {
            return mEmvApi.GetPSEAid();
        } else {
            return new ArrayList<String>();
        }
    }

    /**
     * 更新接触式AID
     *
     * @param aidData
     */
    public boolean updateContactAID_TLV(String aidData) {
        // Sends the TLV string to the contact kernel only and returns its result.
        return mEmvApi.updateAID_TLV(aidData);
    }

    /**
     * 更新非接触式AID
     *
     * @param aidData
     */
    public boolean updateContactlessAID_TLV(ContantPara.NfcCardType cardType, String aidData) {
        // Sends the TLV string to the contactless kernel only, with the card type given.
        return mNfcApi.updateAID_TLV(cardType, aidData);
    }

}
