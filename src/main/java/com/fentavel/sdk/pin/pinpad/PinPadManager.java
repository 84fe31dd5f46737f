package com.fentavel.sdk.pin.pinpad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.fentavel.sdk.DriverManager;
import com.fentavel.sdk.card.CardSlotNoEnum;
import com.fentavel.sdk.pin.MagEncryptTypeEnum;
import com.fentavel.sdk.pin.PinAlgorithmMode;
import com.fentavel.sdk.pin.PinAlgorithmModeEnum;
import com.fentavel.sdk.pin.PinEncryptTypeEnum;
import com.fentavel.sdk.pin.PinMacTypeEnum;
import com.fentavel.sdk.pin.PinWorkKeyTypeEnum;
import com.fentavel.sdk.util.MessageDigestUtils;
import com.fentavel.sdk.util.StringUtils;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

public class PinPadManager {
    public static PinPadManager instance;

    public static com.fentavel.base.SmartPosJni smartPosJni;

    public static String inputPinTitle = "ENTER PIN:";
    public static String offlinePinTitle = "ENTER OFFLINE PIN:";

    static {
        // Checked once, when the class loads. If the default locale string contains the Chinese
        // language code, both titles become Chinese prompts. The setters below replace them
        // afterwards.
        if(Locale.getDefault().toString().contains(Locale.CHINA.getLanguage())) {
            inputPinTitle = "请输入密码(无密码按确认键):";
            offlinePinTitle = "请输入脱机密码(无密码按确认键):";
        }
    }

    /**
     * Static and shared by all entries. It is reset to DEFAULT after each entry ends.
     */
    public static PinKeyboardViewModeEnum keyboardViewMode = PinKeyboardViewModeEnum.DEFAULT;

    /**
     * Static. It is cleared after each entry ends, so it must be set again before the next one.
     */
    public static EditText editTextView = null;

    // if is offline pin mode
    public boolean offlinePinMode = false;

    // pin timeout
    public int timeoutSeconds;
    // pin enter callback
    public PinEntryCallback pinEntryCallback;
    // pin enter cmd flag
    public byte pinEntryFlag;
    // pin max enter length
    public byte maxPinLength;
    // pin min enter length
    public byte minPinLength;
    // pin key map
    public byte[] pinKeyMap;
    // on-line pin
    public String pinText;
    // pin algorithm mode
    public PinAlgorithmMode algorithmMode;
    // pin key index
    public byte pedKeyIndex;
    // pin input listener
    public OnPinPadInputListener inputListener;

    // handler
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    // thread pool
    public ExecutorService executor = DriverManager.getInstance().getSingleThreadExecutor();
    // input in progress
    public volatile boolean inputInProgress = false;

    /**
     * PinPad Manager SingleTon instance
     *
     * @return the PinPad Manager SingleTon instance
     */
    public static PinPadManager getInstance(com.fentavel.base.SmartPosJni smartPosJni) {
        // Every call replaces the shared smartPosJni, even when the instance already exists. All
        // methods then use the interface from the latest call.
        PinPadManager.smartPosJni = smartPosJni;
        if (instance == null) {
            synchronized (PinPadManager.class) {
                if (instance == null) {
                    instance = new PinPadManager();
                }
            }
        }
        return instance;
    }
    /**
     * Get the native SmartPos interface.
     *
     * @return the SmartPosJni instance
     */
    public static com.fentavel.base.SmartPosJni getSmartPosJni() {
        return smartPosJni;
    }

    /**
     * Check if input is in progress.
     */
    public static boolean isInputInProgress(PinPadManager manager) {
        return manager.inputInProgress;
    }

    /**
     * Set the custom offline PIN input prompt title.
     *
     * @param title the custom prompt title
     */
    public void setInputOffPinTitle(String title) {
        // The title is a static field, so this changes the prompt for every later offline entry.
        offlinePinTitle = title;
    }

    /**
     * Set the custom on-line PIN input prompt title.
     *
     * @param title the custom prompt title
     */
    public void setInputPinTitle(String title) {
        // Static as well: it affects every later online entry.
        inputPinTitle = title;
    }

    public void setKeyBoardViewMode(PinKeyboardViewModeEnum mode) {
        keyboardViewMode = mode;
    }

    public void setEditTextView(EditText view) {
        editTextView = view;
    }

    /**
     * Cancel PIN input operation.
     *
     * @return errCode value
     * @see ErrCode
     */
    public int cancelInputPin() {
        // The flag is cleared before the device call, so the key-reading loop in
        // startSecondaryScreenInputPinKey stops at its next check.
        inputInProgress = false;
        return smartPosJni.sdkPadInputCancel();
    }

    /**
     * Close PIN-PAD device.
     *
     * @return errCode value
     * @see ErrCode
     */
    public int closeInputPin() {
        return smartPosJni.sdkPadClose();
    }

    /**
     * exStart PIN input.
     *
     * @param timeout             input timeout period, invalid for PSKnormal input.ZCSU_PAD is not supported
     * @param panTimeout          etc input timeout between two control key,invalid for PSK normal input.
     * @param minLen              min length of PIN
     * @param maxLen              max length of PIN
     * @return errCode value
     * @see ErrCode
     */
    public int exStartPinPadEntry(int timeout, int panTimeout, int minLen, byte maxLen) {
        return smartPosJni.sdkExStartPinPadEntry(timeout, panTimeout, minLen, maxLen);
    }

    /**
     * get pin block method.
     *
     * @param pinStr pin
     * @param type   PIN algorithm type
     * @param time   timeout period, unit: s
     * @return errCode value
     * @see ErrCode
     */
    public int getPinBlock(String pinStr, byte keyIndex, PinAlgorithmMode type, int time, byte[] pinBlock) {
        // The PIN string is passed with a trailing 0x00; a 4-character string gives a 5-byte
        // array.
        byte[] pinBytes = pinStr.getBytes();
        byte[] pin = new byte[pinBytes.length + 1];
        System.arraycopy(pinBytes, 0, pin, 0, pinBytes.length);
        // The timeout goes from seconds to milliseconds, e.g. 60 becomes 60000.
        return smartPosJni.sdkPedInputPin(keyIndex, pin, type.getModeType(), time * 1000, pinBlock);
    }

    /**
     * input Offline PIN method.
     *
     * @param pinMinLen      min input range of offline pin, PIN_MIN_LEN<pinMinLen<PIN_MAX_LEN
     * @param pinMaxLen      max input range of offline pin, PIN_MIN_LEN<pinMaxLen<PIN_MAX_LEN
     * @param timeoutSeconds offline pin time-out
     * @param callback      pin callback
     * @param flag flag
     * @see ErrCode
     */
    public void inputOfflinePin(Context context, byte pinMinLen, byte pinMaxLen, int timeoutSeconds, boolean flag, OnPinPadInputListener callback) {
        // This overload always passes true for disableSystemBars.
        inputOfflinePin(context, pinMinLen, pinMaxLen, timeoutSeconds, flag, true, callback);
    }

    /**
     * 1. get random numbers for the pinpad keypad
     * 2. set pin index for the pinpad
     * 3. get pinblock
     * 4. return pinblock
     * @param context          android app context
     * @param pinMinLen        min input range of pin, PIN_MIN_LEN<pinMinLen<PIN_MAX_LEN
     * @param pinMaxLen        max input range of pin, PIN_MIN_LEN<pinMaxLen<PIN_MAX_LEN
     * @param timeoutSeconds   pin time-out(s)
     * @param flag             pin input control, to determine whether need to enter four senior management code, when for:PSK simplify input mode and PSK normal input mode.the parameter is invalid for OFF_PIN ;
     *                         flag = true, need to enter senior management code;
     *                         flag = false, not need to enter senior management code.
     * @param pinStr           pin number
     * @param keyIndex         PIN Key index
     * @param type             PIN algorithm type
     * @param callback
     * @see ErrCode
     */
    public void inputOnlinePin(Context context, byte pinMinLen, byte pinMaxLen, int timeoutSeconds, boolean flag, String pinStr, byte keyIndex, PinAlgorithmMode type, OnPinPadInputListener callback) {
        // This overload always passes true for disableSystemBars.
        inputOnlinePin(context, pinMinLen, pinMaxLen, timeoutSeconds, flag, true, pinStr, keyIndex, type, callback);
    }


    /**
     * 1. get random numbers for the pinpad keypad
     * 2. set pin index for the pinpad
     * 3. get pinblock
     * 4. return pinblock
     * @param context          android app context
     * @param pinMinLen        Min input range of pin, pinMinLen min is 4
     * @param pinMaxLen        Max input range of pin, pinMaxLen max is 12
     * @param timeoutSeconds   Pin time-out(s)
     * @param flag             Pin input control, to determine whether need to enter four senior management code, when for:PSK simplify input mode and PSK normal input mode.the parameter is invalid for OFF_PIN ;
     *                         Flag = true, need to enter senior management code;
     *                         Flag = false, not need to enter senior management code.
     * @param pinStr           Pin number
     * @param keyIndex         PIN Key index
     * @param type             PIN algorithm type
     * @param callback          lister     lister
     * @param ksn
     * @see ErrCode
     */
    public void inputOnlinePinByDukpt(Context context, byte pinMinLen, byte pinMaxLen, int timeoutSeconds, boolean flag, String pinStr, byte keyIndex, PinAlgorithmMode type, OnPinPadInputListener callback, byte[] ksn) {
        // This overload always passes true for disableSystemBars.
        inputOnlinePinByDukpt(context, pinMinLen, pinMaxLen, timeoutSeconds, flag, true, pinStr, keyIndex, type, callback, ksn);
    }

    /**
     * PED get offline PIN cipher
     *
     * @param CSNE select an IC card; EMV：EMV issued rules
     * @param pinRandNumber offline PIN random nums
     * @param outBuff Ciphertext offline PIN data
     * @param publicKeyIndex Public key std:the cipher standards, RSA PIN cipher standards,1: ISO9564 PIN BLOCK format 1  ,2：ISO9564 PIN BLOCK format 2
     * @param offlinePinBuff pin block
     * @return errCode value
     * @see ErrCode
     */
    public int pedOffineCiperPin(CardSlotNoEnum CSNE, byte[] pinRandNumber, byte[] outBuff, byte publicKeyIndex, byte[] offlinePinBuff) {
        return smartPosJni.sdkPedOfflineCiperPin(CSNE.getType(), pinRandNumber, outBuff, publicKeyIndex, offlinePinBuff);
    }

    /**
     * PED get offline PIN plaintext
     *
     * @param CSNE select an IC card; EMV：EMV issued rules
     * @param PinBuffer Plaintext offline PIN, Exit:4~12；Content: characters ASCLL：'0'~'9'
     * @return errCode value
     * @see ErrCode
     */
    public int pedOffinePlaintextPin(CardSlotNoEnum CSNE, byte[] PinBuffer) {
        return smartPosJni.sdkPedOfflinePlaintextPin(CSNE.getType(), PinBuffer);
    }

    /**
     * Decrypt data.
     *
     * @param keyIndex The key index
     * @param keyType  The key type
     * @param plain    Data to be decrypted
     * @param len      Data length
     * @param encrypt  Decrypted data
     * @return errCode value
     * @see ErrCode
     */
    public int pinPadDecryptData(int keyIndex, PinWorkKeyTypeEnum keyType, byte[] plain, int len, byte[] encrypt) {
        byte[] encryptBuffer = new byte[len];
        int result = smartPosJni.sdkPadEncryptData(keyIndex, (byte) (keyType.getType() | 0x10), len, plain, encryptBuffer);
        for (int i = 0; i < len; i++) {
            encrypt[i] = encryptBuffer[i];
        }
        return result;
    }

    /**
     * Encrypt data.
     *
     * @param keyIndex The key index
     * @param keyType  The encrypt key type
     * @param plain    Data to be encrypted
     * @param len      Data length
     * @param encrypt  Encrypted data
     * @return errCode value
     * @see ErrCode
     */
    public int pinPadEncryptData(int keyIndex, PinWorkKeyTypeEnum keyType, byte[] plain, int len, byte[] encrypt) {
        // The result is staged in a len-byte buffer and copied back. encrypt must hold len bytes
        // and is written whether or not the call succeeded.
        byte[] encryptBuffer = new byte[len];
        int result = smartPosJni.sdkPadEncryptData(keyIndex, keyType.getType(), len, plain, encryptBuffer);
        for (int i = 0; i < len; i++) {
            encrypt[i] = encryptBuffer[i];
        }
        return result;
    }

    /**
     * encryptDataByDukpt.
     *
     *
     * @param type    The key type, see {@link PinWorkKeyTypeEnum}
     * @param indata Data to be encrypted
     * @param datalen      Data length
     * @param outdata  Encrypted data
     * @param ksn  Derive the session key parameters
     * @return errCode value
     * @see ErrCode
     */
    public int pinPadEncryptDataByDukpt(int dukptKeyIndex, PinWorkKeyTypeEnum type, byte[] indata, int datalen, byte[] ksn, byte[] outdata) {
        return smartPosJni.sdkPadEncrypedDukptKey(dukptKeyIndex, type.getType(), indata, datalen, ksn, outdata);
    }

    /**
     * encrypt Track Data.
     *
     *
     * @param magEncryptType     The encrypted type
     * @param track    TrackData
     * @param trackLen TrackData length
     * @param pDestTrack  Encrypted TrackData
     * @return errCode value
     * @see ErrCode
     */
    public int pinPadEncryptTrackData(int keyIndex, MagEncryptTypeEnum magEncryptType, byte[] track, byte trackLen, byte[] pDestTrack) {
        // The result is staged in a trackLen-byte buffer. pDestTrack must hold trackLen bytes, and
        // trackLen is a signed byte.
        byte[] destTrack = new byte[trackLen];
        int len = track.length;
        // scans for the track separator; the position is not used
        for (int i = 0; i < len; i++) {
            if ((char) track[i] == '=') {
                break;
            }
        }
        int result = smartPosJni.sdkPadEncryptTrackData(keyIndex, magEncryptType.getType(), track, trackLen, destTrack);
        // The copy back happens whether or not the device call succeeded.
        for (int i = 0; i < trackLen; i++) {
            pDestTrack[i] = destTrack[i];
        }
        return result;
    }

    /**
     * Get encrypt random.
     *
     * @param randBuff Encrypted random
     * @return errCode value
     * @see ErrCode
     */
    public int pinPadGetRandom(byte[] randBuff) {
        // The device random is 8 bytes. randBuff must hold at least 8, and its first 8 bytes are
        // overwritten even when the call fails.
        byte[] rand = new byte[8];
        int result = smartPosJni.sdkPadRandom(rand);
        for (int i = 0; i < 8; i++) {
            randBuff[i] = rand[i];
        }
        return result;
    }

    /**
     * Calculate MAC.
     *
     * @param keyIndex The key index
     * @param type     the exKey_index Mac key type
     * @param Data     The data for MAC calculation
     * @param len      The length of Data
     * @param outMac   The calculated MAC value
     * @return errCode value
     * @see ErrCode
     */
    public int pinPadMac(int keyIndex, PinMacTypeEnum type, byte[] Data, int len, byte[] outMac) {
        byte[] resMac = new byte[Math.max(len, 8)];
        int result = smartPosJni.sdkPadMac(keyIndex, type.getType(), Data, len, resMac);
        // Only the first 8 bytes are copied, so outMac must hold at least 8 bytes.
        for (int i = 0; i < 8; i++) {
            outMac[i] = resMac[i];
        }
        return result;
    }

    /**
     * Calculate MAC.
     *
     *
     * @param macKeyIndex The key index
     * @param mode     the exKey_index Mac mode type
     * @param Data     The data for MAC calculation
     * @param len      The length of Data
     * @param ksn    ksn
     * @param outMac   The calculated MAC value
     * @return errCode value
     * @see ErrCode
     */
    public int pinPadMacByDukpt(int macKeyIndex, PinMacTypeEnum mode, byte[] Data, int len, byte[] ksn, byte[] outMac) {
        return smartPosJni.sdkDukptMac(macKeyIndex, mode.getType(), Data, len, ksn, outMac);
    }

    /**
     * SM4 Encrypt.
     *
     * @param index The key index
     * @param plain     Data for SM4 encrypt
     * @param encrypt   Encrypted data
     * @return errCode value
     * @see ErrCode
     */
    public int pinPadSM4Encrypt(byte index, byte[] plain, byte[] encrypt) {
        return smartPosJni.sdkPadSM4Encrypt(index, plain, encrypt);
    }

    /**
     * set algorithm mode.
     *
     * @param mode PIN encrypt mode:<br/>
     *                Key_PIN_3DES    KEY_PIN_SM4
     * @return errCode value
     * @see ErrCode
     */
    public int pinPadSetAlgorithmMode(PinAlgorithmModeEnum mode) {
        return smartPosJni.sdkPadSetAlgorithmMode(mode.getModeType());
    }

    /**
     * Upload DUKPT Key.
     *
     * @param dukptKeyIndex The key index
     * @param key           The key data
     * @param keyLen        The key length
     * @param ksn:Continuous and incremental
     * @return errCode value
     * @see ErrCode
     */
    public int pinPadUpDukpt(int dukptKeyIndex, byte[] key, byte keyLen, byte[] ksn) {
        return smartPosJni.sdkDownLoadDukptKey(dukptKeyIndex, keyLen, key, ksn);
    }

    /**
     * Upload encrypt Key.
     *
     * @param masterKeyIndex Master key index
     * @param key            The key data
     * @param keyIndex       The key index
     * @param keyType        The key type
     * @return errCode value
     * @see ErrCode
     */
    public int pinPadUpEncryptKey(int masterKeyIndex, byte[] key, byte keyIndex, PinEncryptTypeEnum keyType) {
        return smartPosJni.sdkPadUpEncryptKey(masterKeyIndex, key, keyIndex, keyType.getType());
    }

    /**
     * Upload encrypt-Master Key.
     *
     * @param mkyKeyIndex  Master key index
     * @param key          The key data
     * @param keyIndex     The key index
     * @param keyLen       The key length, word
     * @return errCode value
     * @see ErrCode
     */
    public int pinPadUpEncryptedMastKey(int mkyKeyIndex, byte[] key, byte keyIndex, byte keyLen) {
        return smartPosJni.sdkPadUpEncrypedMastKey(mkyKeyIndex, key, keyIndex, keyLen);
    }

    /**
     * Upload Master Key.
     *
     * @param mkyKeyIndex Master key index
     * @param key         The key data
     * @param keyIndex    The key index
     * @return errCode value
     * @see ErrCode
     */
    public int pinPadUpMastKey(int mkyKeyIndex, byte[] key, byte keyIndex) {
        return smartPosJni.sdkPadUpMastKey(mkyKeyIndex, key, keyIndex);
    }

    /**
     * Upload Plain work Key.
     *
     * @param masterKey Master key data
     * @param pinKey    The deciphered work pin key(do not support upload PDK management)
     * @param macKey    The deciphered work mac key(do not support upload PDK management)
     * @param dukptKey  The deciphered work DUKPT key(do not support upload PDK management)
     * @return errCode value
     * @see ErrCode
     */
    public int pinPadUpPlainWorkKey(int mkyKeyIndex, byte[] masterKey, byte[] pinKey, byte[] macKey, byte[] dukptKey) {
        try {
            byte[] uploadZeroKeys;
            String strKey = "0000000000000000";

            uploadZeroKeys = StringUtils.convertHexToBytes(strKey);
            // Each work key is sent as a 20-byte record. Bytes 0..15 hold the key encrypted under
            // masterKey with Triple DES. Bytes 16..19 hold the first 4 bytes of the zero block
            // encrypted under that work key, which serves as its check value.
            byte[] outKey1 = new byte[20];
            byte[] outKey2 = new byte[20];
            byte[] outKey3 = new byte[20];
            int pinKeyLen = 0;
            int macKeyLen = 0;
            int dukptKeyLen = 0;

            // The master key must be exactly 16 bytes. Null or any other length returns -1500
            // before any work key is looked at.
            if (masterKey == null || masterKey.length != 16) {
                return -1500;
            }
            // A null key, or one whose length is not a multiple of 8, is skipped and sent with
            // length 0. macKey and dukptKey follow the same rule.
            if (pinKey != null && pinKey.length % 8 == 0) {

                // An 8-byte key is widened to 16 bytes as K||K, e.g. 11..88 becomes 11..88 11..88.
                // Arrays.copyOf makes a new array, so the caller's array is left unchanged.
                if (pinKey.length == 8) {
                    pinKey = Arrays.copyOf(pinKey, 16);
                    System.arraycopy(pinKey, 0, pinKey, 8, 8);
                }

                byte[] temp1 = MessageDigestUtils.encodeTripleDES(pinKey, masterKey);
                // Only the first 4 bytes of this result are kept, at offset 16 of the record.
                byte[] temp2 = MessageDigestUtils.encodeTripleDES(uploadZeroKeys, pinKey);
                System.arraycopy(temp1, 0, outKey1, 0, 16);
                System.arraycopy(temp2, 0, outKey1, 16, 4);
                pinKeyLen = 20;
            }

            if (macKey != null && macKey.length % 8 == 0) {

                if (macKey.length == 8) {
                    macKey = Arrays.copyOf(macKey, 16);

                    System.arraycopy(macKey, 0, macKey, 8, 8);
                }

                byte[] temp1 = MessageDigestUtils.encodeTripleDES(macKey, masterKey);
                byte[] temp2 = MessageDigestUtils.encodeTripleDES(uploadZeroKeys, macKey);
                System.arraycopy(temp1, 0, outKey2, 0, 16);
                System.arraycopy(temp2, 0, outKey2, 16, 4);
                macKeyLen = 20;

            }

            if (dukptKey != null && dukptKey.length % 8 == 0) {

                if (dukptKey.length == 8) {
                    dukptKey = Arrays.copyOf(dukptKey, 16);

                    System.arraycopy(dukptKey, 0, dukptKey, 8, 8);
                }

                byte[] temp1 = MessageDigestUtils.encodeTripleDES(dukptKey, masterKey);
                byte[] temp2 = MessageDigestUtils.encodeTripleDES(uploadZeroKeys, dukptKey);
                System.arraycopy(temp1, 0, outKey3, 0, 16);
                System.arraycopy(temp2, 0, outKey3, 16, 4);
                dukptKeyLen = 20;
            }

            // The device is called only if at least one of the three keys was accepted. If none
            // was, or anything above threw, the method returns -1500.
            if (pinKeyLen != 0 || macKeyLen != 0 || dukptKeyLen != 0) {
                return smartPosJni.sdkPadUpWorkKey(mkyKeyIndex, outKey1, (byte) pinKeyLen, outKey2, (byte) macKeyLen, outKey3, (byte) dukptKeyLen);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1500;
    }

    /**
     * Upload work Key.
     *
     * @param pinKey    The pin key data
     * @param pinKeyLen PIN key length, word. The maximum support size is 24 bytes.
     * @param macKeyLen The key length, word. The maximum support size is 24 bytes.
     * @return errCode value
     * @see ErrCode
     */
    public int pinPadUpWorkKey(int mkyKeyIndex, byte[] pinKey, byte pinKeyLen, byte[] macKey, byte macKeyLen, byte[] tdkKey, byte tdkKeyLen) {
        return smartPosJni.sdkPadUpWorkKey(mkyKeyIndex, pinKey, pinKeyLen, macKey, macKeyLen, tdkKey, tdkKeyLen);
    }

    /**
     * Read PIN key.
     *
     * @param asciiChar key
     * @return errCode value
     * @see ErrCode
     */
    public int readPinKeyValue(byte[] asciiChar) {
        return smartPosJni.sdkPadKeyValueRead(asciiChar);
    }

    /**
     * Start PIN input with the length limited to 4..12.
     *
     * @param pinMinLen min length of PIN
     * @param pinMaxLen max length of PIN
     * @param timeout   input timeout
     * @param flag      pin input control flag
     * @return errCode value
     * @see ErrCode
     */
    public int startInputPin(byte pinMinLen, byte pinMaxLen, int timeout, boolean flag) {
        // Lengths are clamped to 4..12, e.g. 2 and 14 become 4 and 12. A minimum above the maximum
        // is passed on unchanged.
        byte minLen = pinMinLen < 4 ? (byte) 4 : pinMinLen;
        byte maxLen = pinMaxLen > 12 ? (byte) 12 : pinMaxLen;
        // The flag is sent as the byte 1 or 0.
        return smartPosJni.sdkPadInputPin(minLen, maxLen, timeout, (byte) (flag ? 1 : 0));
    }

    /**
     * Start secondary screen PIN input and handle key events.
     *
     * @param timeout      Timeout in seconds
     * @param maxLen       Maximum PIN length
     * @param minLen       Minimum PIN length
     * @param keyListener  Callback for PIN input events
     * @see OnPinKeyInputListener
     */
    public void startSecondaryScreenInputPinKey(int timeout, final int maxLen, final int minLen, final OnPinKeyInputListener keyListener) {
        // Runs on the shared single-thread executor, so a second call waits until the earlier loop
        // has ended. All listener calls are posted to the main thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final int errCode = getSmartPosJni().sdkExStartPinPadEntry(timeout, timeout, minLen, (byte) maxLen);
                // If entry fails to start, the loop never begins and inputInProgress is left as it
                // was.
                if (errCode != 0) {
                    if (keyListener != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                keyListener.onError(errCode);
                            }
                        });
                    }
                    return;
                }
                // Start key reading loop
                inputInProgress = true;
                while (inputInProgress) {
                    // A fresh 1-byte buffer is used on every round, and only keyValues[0] is read.
                    byte[] keyValues = new byte[1];
                    final int keyResult = readPinKeyValue(keyValues);
                    if (keyResult == 0) {
                        final byte keyValue = keyValues[0];
                        // Handle special keys
                        if (keyValue == 0x0D) {
                            cancelInputPin();
                            inputInProgress = false;
                            if (keyListener != null) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        keyListener.onConfirmKeyPress();
                                    }
                                });
                            }
                            return;
                        } else if (keyValue == 0x18) {
                            cancelInputPin();
                            inputInProgress = false;
                            if (keyListener != null) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        keyListener.onCancelKeyPress();
                                    }
                                });
                            }
                            return;
                        } else if (keyValue == 0x08) {
                            if (keyListener != null) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        keyListener.onDeleteKeyPress();
                                    }
                                });
                            }
                        } else {
                            if (keyListener != null) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        keyListener.onKeyPress(keyValue);
                                    }
                                });
                            }
                        }
                    } else if (keyResult == -1546) {
                        // No key pressed, continue waiting
                    } else if (keyResult == -1524) {
                        cancelInputPin();
                        inputInProgress = false;
                        if (keyListener != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    keyListener.onCancelKeyPress();
                                }
                            });
                        }
                        return;
                    } else if (keyResult == -1560) {
                        cancelInputPin();
                        inputInProgress = false;
                        if (keyListener != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    keyListener.onTimeout();
                                }
                            });
                        }
                        return;
                    } else {
                        // Any other code ends the loop and goes to onError without calling
                        // cancelInputPin.
                        inputInProgress = false;
                        if (keyListener != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    keyListener.onError(keyResult);
                                }
                            });
                        }
                        return;
                    }

                    // Small delay to avoid busy waiting
                    try {
                        // The loop polls about ten times a second. An interrupt is only logged and
                        // polling goes on.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * set type PIN pad password data.
     *
     * @param context          android app context
     * @param pinMinLen        min input range of pin, PIN_MIN_LEN<pinMinLen<PIN_MAX_LEN
     * @param pinMaxLen        max input range of pin, PIN_MIN_LEN<pinMaxLen<PIN_MAX_LEN
     * @param timeoutSeconds   pin time-out
     * @param flag             pin input control, to determine whether need to enter four senior management code, when for:PSK simplify input mode and PSK normal input mode.the parameter is invalid for OFF_PIN ;
     *                         flag = true, need to enter senior management code;
     *                         flag = false, not need to enter senior management code.
     * @param disableSystemBars pin input display mode
     * @param callback          lister
     * @see ErrCode
     */
    public void inputOfflinePin(Context context, byte pinMinLen, byte pinMaxLen, int timeoutSeconds, boolean flag, boolean disableSystemBars, OnPinPadInputListener callback) {
        // The singleton holds the state of one entry at a time. A new call overwrites the mode,
        // lengths, flag, listener and callback of any earlier entry.
        offlinePinMode = true;
        // Same 4..12 clamp as startInputPin, applied before the values are stored in minPinLength
        // and maxPinLength.
        if (pinMinLen < 4) {
            pinMinLen = 4;
        }
        if (pinMaxLen > 12) {
            pinMaxLen = 12;
        }
        maxPinLength = pinMaxLen;
        minPinLength = pinMinLen;

        if( flag ) {
            pinEntryFlag = (byte) 0x01;
        } else {
            pinEntryFlag = (byte) 0x00;
        }
        this.timeoutSeconds = timeoutSeconds;
        this.inputListener = callback;
        this.pinKeyMap = new byte[11];

        try {

            // Offline entry uses a fixed layout: positions 0..8 map to digits 1..9 and position 9
            // maps to 0. Position 10 keeps the 0 from the allocation.
            for(int i = 0;i < 9;i++){
                this.pinKeyMap[i] = (byte)(i + 1);
            }
            this.pinKeyMap[9] = 0;
            // start pinPad password activity
            Intent intent = new Intent(context, PinPadPasswordActivity.class);
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // enable immersive mode
            intent.putExtra("DISABLE_SYSTEM_BARS", disableSystemBars);
            context.startActivity(intent);

            this.pinEntryCallback = new PinEntryCallback() {
                @Override
                public void onPinSuccess(byte[] pinBuffer) {
                    byte[] retPin = new byte[pinBuffer.length + 1];
                    for(int i = 0; i < pinBuffer.length; i++) {
                        // pinBuffer holds the positions of the pressed keys, not digits. pinKeyMap
                        // turns each position into a digit, and adding 0x30 makes it ASCII.
                        // Example: positions {0, 4, 9} give digits 1, 5, 0 and bytes 0x31 0x35
                        // 0x30.
                        retPin[i] = (byte) (pinKeyMap[pinBuffer[i]] + 0x30);
                    }
                    // The returned array is one byte longer than pinBuffer and always ends in
                    // 0x00.
                    retPin[pinBuffer.length] = 0x00;
                    inputListener.onSuccess(retPin);
                    // Custom keyboard mode and EditText apply to one entry only. Every outcome,
                    // success, error or exception, resets them to DEFAULT and null.
                    keyboardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                    editTextView = null;
                }

                @Override
                public void onPinError(int errorCode) {
                    inputListener.onError(errorCode);
                    keyboardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                    editTextView = null;
                }
            };
        } catch (Exception e) {
            // Any exception while setting up entry is reported as -1517, with the same reset of
            // the view settings.
            inputListener.onError(-1517);
            keyboardViewMode = PinKeyboardViewModeEnum.DEFAULT;
            editTextView = null;
            e.printStackTrace();
        }
    }

    /**
     * 1. get random numbers for the pinpad keypad
     * 2. set pin index for the pinpad
     * 3. get pinblock
     * 4. return pinblock
     * @param context          android app context
     * @param pinMinLen        Min input range of pin, pinMinLen min is 4
     * @param pinMaxLen        Max input range of pin, pinMaxLen max is 12
     * @param timeoutSeconds   Pin time-out(s)
     * @param flag             Pin input control, to determine whether need to enter four senior management code, when for:PSK simplify input mode and PSK normal input mode.the parameter is invalid for OFF_PIN ;
     *                         Flag = true, need to enter senior management code;
     *                         Flag = false, not need to enter senior management code.
     * @param disableSystemBars Pin input display mode
     * @param pinStr           Pin number
     * @param keyIndex         PIN Key index
     * @param type             PIN algorithm type
     * @param callback          lister     lister
     * @see ErrCode
     */
    public void inputOnlinePin(Context context, byte pinMinLen, byte pinMaxLen, int timeoutSeconds, boolean flag, boolean disableSystemBars, String pinStr, byte keyIndex, PinAlgorithmMode type, OnPinPadInputListener callback) {
        offlinePinMode = false;
        // Online entry uses the same 4..12 clamp as the offline path. The clamped values also go
        // to sdkPadInputPin.
        if (pinMinLen < 4) {
            pinMinLen = 4;
        }
        if (pinMaxLen > 12) {
            pinMaxLen = 12;
        }
        maxPinLength = pinMaxLen;
        minPinLength = pinMinLen;

        if( flag ) {
            pinEntryFlag = (byte) 0x01;
        } else {
            pinEntryFlag = (byte) 0x00;
        }
        this.timeoutSeconds = timeoutSeconds;
        this.inputListener = callback;
        this.pinText = pinStr;
        this.algorithmMode = type;
        this.pedKeyIndex = keyIndex;
        this.pinKeyMap = new byte[11];

        try {
            // The device entry must start before the random layout is requested below.
            int ret = getSmartPosJni().sdkPadInputPin(pinMinLen, pinMaxLen, timeoutSeconds, pinEntryFlag);
            if(ret != 0) {
                this.inputListener.onError(ret);
                keyboardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                editTextView = null;
                return;
            }

            // The device fills pinKeyMap with the random layout shown on the keypad. This runs
            // only after sdkPadInputPin succeeded, and a failure of either call returns before the
            // activity starts.
            ret = getSmartPosJni().sdkPadShowPINRandNum(this.pinKeyMap);
            if(ret != 0) {
                this.inputListener.onError(ret);
                keyboardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                editTextView = null;
                return;
            }

            Intent intent = new Intent(context, PinPadPasswordActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("DISABLE_SYSTEM_BARS", disableSystemBars);
            context.startActivity(intent);

            this.pinEntryCallback = new PinEntryCallback() {
                @Override
                public void onPinSuccess(byte[] pinBuffer) {
                    try {
                        // set Pin index
                        int setPINIndexRet = smartPosJni.sdkPadSetPINIndex(pinBuffer, (byte)pinBuffer.length);
                        if(setPINIndexRet != 0) {
                            inputListener.onError(setPINIndexRet);
                            keyboardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                            editTextView = null;
                            return;
                        }

                        // do sdkPedInputPin
                        byte[] pinBlockBuf = new byte[8];
                        byte[] pinStrBytes = pinText.getBytes();
                        // pinText is passed with a trailing 0x00, so a 16-character string gives a
                        // 17-byte array.
                        byte[] temp = new byte[pinStrBytes.length + 1];
                        for (int i = 0; i < temp.length; i++) {
                            if (i == pinStrBytes.length) {
                                temp[i] = 0x00;
                            } else {
                                temp[i] = pinStrBytes[i];
                            }
                        }
                        // The timeout goes from seconds to milliseconds, e.g. 30 becomes 30000.
                        // The PIN block is written into the 8-byte pinBlockBuf.
                        int sdkPedInputPinRet = smartPosJni.sdkPedInputPin(pedKeyIndex, temp, algorithmMode.getModeType(), timeoutSeconds * 1000, pinBlockBuf);
                        if (sdkPedInputPinRet == 0) {
                            inputListener.onSuccess(pinBlockBuf);
                            keyboardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                            editTextView = null;
                        } else {
                            inputListener.onError(sdkPedInputPinRet);
                            keyboardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                            editTextView = null;
                        }
                    } catch (Exception e) {
                        // A failure inside the success path is also reported as -1517, so the
                        // listener always gets exactly one outcome.
                        inputListener.onError(-1517);
                        keyboardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                        editTextView = null;
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPinError(int errorCode) {
                    inputListener.onError(errorCode);
                    keyboardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                    editTextView = null;
                }
            };
        } catch (Exception e) {
            inputListener.onError(-1517);
            keyboardViewMode = PinKeyboardViewModeEnum.DEFAULT;
            editTextView = null;
            e.printStackTrace();
        }
    }

    /**
     * 1. get random numbers for the pinpad keypad
     * 2. set pin index for the pinpad
     * 3. get pinblock
     * 4. return pinblock
     * @param context          android app context
     * @param pinMinLen        Min input range of pin, pinMinLen min is 4
     * @param pinMaxLen        Max input range of pin, pinMaxLen max is 12
     * @param timeoutSeconds   Pin time-out(s)
     * @param flag             Pin input control, to determine whether need to enter four senior management code, when for:PSK simplify input mode and PSK normal input mode.the parameter is invalid for OFF_PIN ;
     *                         Flag = true, need to enter senior management code;
     *                         Flag = false, not need to enter senior management code.
     * @param disableSystemBars Pin input display mode
     * @param pinStr           Pin number
     * @param keyIndex         PIN Key index
     * @param type             PIN algorithm type
     * @param callback          lister     lister
     * @param ksn
     * @see ErrCode
     */
    public void inputOnlinePinByDukpt(Context context, byte pinMinLen, byte pinMaxLen, int timeoutSeconds, boolean flag, boolean disableSystemBars, String pinStr, byte keyIndex, PinAlgorithmMode type, OnPinPadInputListener callback, byte[] ksn) {
        offlinePinMode = false;
        if (pinMinLen < 4) {
            pinMinLen = 4;
        }
        if (pinMaxLen > 12) {
            pinMaxLen = 12;
        }
        maxPinLength = pinMaxLen;
        minPinLength = pinMinLen;

        if( flag ) {
            pinEntryFlag = (byte) 0x01;
        } else {
            pinEntryFlag = (byte) 0x00;
        }
        this.timeoutSeconds = timeoutSeconds;
        this.inputListener = callback;
        this.pinText = pinStr;
        this.algorithmMode = type;
        this.pedKeyIndex = keyIndex;
        this.pinKeyMap = new byte[11];
        try {
            int ret = getSmartPosJni().sdkPadInputPin(pinMinLen, pinMaxLen, timeoutSeconds, pinEntryFlag);
            if(ret != 0) {
                this.inputListener.onError(ret);
                keyboardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                editTextView = null;
                return;
            }

            ret = getSmartPosJni().sdkPadShowPINRandNum(this.pinKeyMap);
            if(ret != 0) {
                this.inputListener.onError(ret);
                keyboardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                editTextView = null;
                return;
            }
            Intent intent = new Intent(context, PinPadPasswordActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("DISABLE_SYSTEM_BARS", disableSystemBars);
            context.startActivity(intent);

            this.pinEntryCallback = new PinEntryCallback() {
                @Override
                public void onPinSuccess(byte[] pinBuffer) {
                    try {
                        // set Pin index
                        int setPINIndexRet = smartPosJni.sdkPadSetPINIndex(pinBuffer, (byte)pinBuffer.length);
                        if(setPINIndexRet != 0) {
                            inputListener.onError(setPINIndexRet);
                            keyboardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                            editTextView = null;
                            return;
                        }
                        // do sdkDukptGetPin
                        byte[] pinBlockBuf = new byte[8];
                        byte[] pinStrBytes = pinText.getBytes();
                        // pinText plus a trailing 0x00. Its length is passed as a byte, so it must
                        // stay within 127 bytes.
                        byte[] temp = new byte[pinStrBytes.length + 1];
                        for (int i = 0; i < temp.length; i++) {
                            if (i == pinStrBytes.length) {
                                temp[i] = 0x00;
                            } else {
                                temp[i] = pinStrBytes[i];
                            }
                        }

                        // Same flow as inputOnlinePin, but the PIN block comes from the DUKPT key
                        // at pedKeyIndex together with ksn.
                        int sdkDukptGetPinRet = smartPosJni.sdkPedDukptGetOnlinePin(pedKeyIndex, algorithmMode.getModeType(), (byte)temp.length, temp, (byte) timeoutSeconds, pinBlockBuf, ksn);
                        if (sdkDukptGetPinRet == 0) {
                            inputListener.onSuccess(pinBlockBuf);
                            keyboardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                            editTextView = null;
                        } else {
                            inputListener.onError(sdkDukptGetPinRet);
                            keyboardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                            editTextView = null;
                        }
                    } catch (Exception e) {
                        inputListener.onError(-1517);
                        keyboardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                        editTextView = null;
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPinError(int errorCode) {
                    inputListener.onError(errorCode);
                    keyboardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                    editTextView = null;
                }
            };
        } catch (Exception e) {
            inputListener.onError(-1517);
            keyboardViewMode = PinKeyboardViewModeEnum.DEFAULT;
            editTextView = null;
            e.printStackTrace();
        }
    }

    /**
     * PIN pad password input callback
     */
    public interface PinEntryCallback {

        /**
         * return entry type PIN pad password data
         *
         * @param pinBuffer pin data
         */
        void onPinSuccess(byte[] pinBuffer);

        /**
         * return entry type PIN pad password error code
         *
         * @param errorCode pin error code
         */
        void onPinError(int errorCode);
    }

    /**
     * Pin key input listener
     */
    public interface OnPinKeyInputListener {
        /**
         * Called when a key is pressed
         * @param keyValue The pressed key value
         */
        void onKeyPress(byte keyValue);

        /**
         * Called when confirm key is pressed
         */
        void onConfirmKeyPress();

        /**
         * Called when cancel key is pressed
         */
        void onCancelKeyPress();

        /**
         * Called when delete key is pressed
         */
        void onDeleteKeyPress();

        /**
         * Called when timeout occurs
         */
        void onTimeout();

        /**
         * Called when an error occurs
         * @param errCode The error code
         */
        void onError(int errCode);
    }

    /**
     * Pin pad input callback
     */
    public interface OnPinPadInputListener {
        /**
         * Called when PIN input is successful
         * @param pinBlock The PIN block
         */
        void onSuccess(byte[] pinBlock);

        /**
         * Called when an error occurs
         * @param errCode The error code
         */
        void onError(int errCode);
    }
}
