package com.fentavel.sdk.card;

import com.fentavel.base.SmartPosJni;
import com.fentavel.sdk.util.StringUtils;

/**
 * mifare and CPU card operation
 */
public class RfCard {

    /**
     * The reader handle is static and shared by every caller. It is set once, by whichever call to
     * getInstance creates the instance.
     */
    public static SmartPosJni smartPosJni;
    public static volatile RfCard instance;

    /**
     * The jni argument is used only on the first call. Later calls return the existing instance
     * and ignore their argument, even when they pass a different handle.
     */
    public static RfCard getInstance(SmartPosJni jni) {
        if (instance == null) {
            synchronized (RfCard.class) {
                if (instance == null) {
                    smartPosJni = jni;
                    instance = new RfCard();
                }
            }
        }
        return instance;
    }

    /**
     * Power on contactless card.
     * <p>
     * This operation powers on the contactless reader.
     *
     * @return 0 - success
     * Other - failure
     */
    public int rfCardPowerOn() {
        return smartPosJni.sdkRfPowerOn();
    }

    /**
     * Power off contactless card.
     * <p>
     * This operation powers down the contactless reader.
     *
     * @return 0 - success
     * Other - failure
     */
    public int rfCardPowerDown() {
        return smartPosJni.sdkRfPowerDown();
    }

    /**
     * Search PICC contactless card.
     * <p>
     * The arguments are passed to the reader unchanged.
     *
     * @return 0 - success
     * Other - failure
     */
    public int rfSearchCard(byte tagTypes, byte[] uid, byte[] atr, byte[] atqa, byte[] sak, byte[] timeout) {
        return smartPosJni.sdkRfSearchCard(tagTypes, uid, atr, atqa, sak, timeout);
    }

    /**
     * CPU card reset.
     * <p>
     * The response is written to a temporary buffer and discarded.
     *
     * @return the result of the reset
     */
    public int rfReset() {
        // The reset response goes into these scratch arrays and is thrown away. Use the
        // two-argument rfReset to get the response.
        int[] len = new int[10];
        byte[] buffer = new byte[300];
        return smartPosJni.sdkRfCpuReset(len, buffer);
    }

    /**
     * Stops the card in the field from responding.
     *
     * @return 0 - sucess
     * others - error
     */
    public int rfCardMoveCard() {
        return smartPosJni.sdkRfMoveCard();
    }

    /**
     * CPU card reset.
     *
     * @param apdu    receives the reset response
     * @param apduLen receives the length of the response
     * @return the result of the reset
     */
    public int rfReset(byte[] apdu, int[] apduLen) {
        // The native call takes the length array first and the response buffer second, the reverse
        // of this method's parameter order.
        return smartPosJni.sdkRfCpuReset(apduLen, apdu);
    }

    /**
     * CPU card send APDU.
     *
     * @param pCmd The command APDU to send to the smart card.
     * @return The response APDU returned by the smart card, or null on failure.
     */
    public byte[] rfExchangeAPDU(byte[] pCmd) {
        // The response is received into a fixed 500-byte buffer, and the native call writes its
        // length to apduLength[0].
        byte[] response = new byte[500];
        int[] apduLength = new int[10];
        // A null command throws NullPointerException here, before any native call. Any nonzero
        // native result makes this method return null rather than the error code.
        if (0 == smartPosJni.sdkRfExchangeAPDU(pCmd, pCmd.length, response, apduLength)) {
            int length = apduLength[0];
            // The result is trimmed to the reported length, so a 2-byte status word yields a
            // 2-byte array.
            byte[] rsp = new byte[length];
            System.arraycopy(response, 0, rsp, 0, length);
            return rsp;
        }
        return null;
    }

    /**
     * CPU card send APDU.
     *
     * @param pCmd          The command APDU to send to the smart card.
     * @param Response_APDU The response APDU received from the smart card.
     * @param Resplength    The length of the response APDU received from the smart card.
     * @return 0 - sucess
     * others - error
     */
    public int rfExchangeAPDU(byte[] pCmd, byte[] Response_APDU, int[] Resplength) {
        // pCmd must not be null, and its full length is sent. The caller's buffer receives the
        // response and Resplength[0] receives its length.
        return smartPosJni.sdkRfExchangeAPDU(pCmd, pCmd.length, Response_APDU, Resplength);
    }


    public int sendCardEmulationData(String data){
        // The string is encoded with the platform default charset, and the native call gets the
        // encoded byte count, not the character count.
        byte[] buffer = data.getBytes();
        int len = buffer.length;
        return smartPosJni.sdkCardEmulationData(len, buffer);
    }

    /**
     * reading card UID
     *
     * @param pUid receives the first 10 bytes of the UID buffer
     * @return 0 - sucess
     * others - error
     */
    public int getIDCardUid(byte[] pUid) {
        // pUid must hold at least 10 bytes. The copy runs even when ret is nonzero, so check ret
        // before using pUid.
        byte[] uid = new byte[10];
        int ret = smartPosJni.sdkIDCardUid(uid);
        for (int i = 0; i < 10; i++) {
            pUid[i] = uid[i];
        }
        return ret;
    }

    /**
     * reading card TYPE
     *
     * @param cardtype receives the first 10 bytes of the card type buffer
     * @return 0 - sucess
     * others - error
     */
    public int getRfCardType(byte[] cardtype) {
        // cardtype must hold at least 10 bytes. The copy runs whatever ret is, so check ret before
        // using the type.
        byte[] type = new byte[10];
        int ret = smartPosJni.sdkCardType(type);
        for (int i = 0; i < 10; i++) {
            cardtype[i] = type[i];
        }
        return ret;
    }

    /**
     * mifare card - authenticating key
     * <p>
     * This operation will authenticate the specified block with the specified
     * key and key type.
     *
     * @param blockNo the block to authenticate
     * @param keyType the key type
     * @param key     the key
     * @return 0 - sucess
     * others - error
     */
    public int m1VerifyKey(byte blockNo, byte keyType, byte[] key) {
        // The key's real length is passed, narrowed to a byte, so a 6-byte key passes 6.
        int keyLen = key.length;
        return smartPosJni.sdkMifVerifyKey(blockNo, keyType, key, (byte) keyLen);
    }

    /**
     * mifare card - authenticating key
     * <p>
     * Tries each key in turn. Before every key after the first one the card
     * is searched again.
     *
     * @param Key_addr  key addr to authenticate
     * @param Key_type  the key type
     * @param key       keys as hex strings
     * @param Key_count card type used when searching the card again
     * @return 0 - success
     * -1308 - no key given, or only one key given and it failed
     * other - the error of the last search or authentication
     */
    public int m1VerifyKeys(byte Key_addr, byte Key_type, String[] key, byte Key_count) {
        // A null or empty key list fails at once, without touching the card.
        if (key == null || key.length < 1) {
            return -1308;
        }
        // The first key is tried on the card as it is currently selected, with no search
        // beforehand.
        int ret = m1VerifyKey(Key_addr, Key_type, StringUtils.convertHexToBytes(key[0]));
        if (ret == 0) {
            return ret;
        }
        // When the only key fails, its specific authentication error is replaced by -1308.
        if (key.length < 2) {
            return -1308;
        }
        byte[] uid = new byte[10];
        byte[] atr = new byte[300];
        // Each further key is preceded by a new card search that uses Key_count as the card type.
        // A failed search ends the loop and its error is returned. If every key fails, the last
        // authentication error is returned.
        for (int i = 1; i < key.length; i++) {
            byte[] key1 = StringUtils.convertHexToBytes(key[i]);
            ret = rfSearchCard(Key_count, uid, atr);
            if (ret == 0) {
                ret = m1VerifyKey(Key_addr, Key_type, key1);
                if (ret == 0) {
                    break;
                }
            } else {
                break;
            }
        }
        return ret;
    }

    public int m1ReadBlock(byte blockNo, byte[] pBuffer) {
        // pBuffer must hold at least 16 bytes. All 16 are copied whether or not the read
        // succeeded.
        byte[] buff = new byte[16];
        int ret = smartPosJni.sdkMifReadBlock(blockNo, buff);
        for (int i = 0; i < 16; i++) {
            pBuffer[i] = buff[i];
        }
        return ret;
    }

    public int m1WirteBlock(byte blockNo, byte[] pBuffer) {
        return smartPosJni.sdkMifWriteBlock(blockNo, pBuffer);
    }

    public int m1ReadValue(byte blockNo, int[] value) {
        return smartPosJni.sdkMifReadValue(blockNo, value);
    }

    public int m1ValueOperate(byte blockNo, byte operate, int Value) {
        return smartPosJni.sdkMifValueOperate(blockNo, operate, Value);
    }

    public int m1ChangeKey(byte blockNo, byte keyType, byte[] pBlock) {
        return smartPosJni.sdkMifchangeKey(blockNo, keyType, pBlock);
    }

    public int mFSetFelicaTime(int time) {
        return smartPosJni.sdkMifSetFelicaTime(time);
    }

    public int mFPlusFirstAuthen(byte[] pBuffer, byte[] uid) {
        return smartPosJni.sdkMfPlusFirstAuthen(pBuffer, uid);
    }

    public int mFPlusCommitPerso(byte commitPersoFlag, byte[] psd) {
        return smartPosJni.sdkMfPlusSwitchLevel(commitPersoFlag, psd);
    }

    public int mFPlusCommitPerso() {
        return smartPosJni.sdkMfPlusCommitPerso();
    }

    public int mFPlusWritePerso(byte[] pBuffer) {
        return smartPosJni.sdkMfPlusWritePerso(pBuffer);
    }

    public int mFPlusL3Read(byte[] psd, byte blockCount, byte[] pBuffer) {
        // blockCount is a signed byte, and each block is 16 bytes, so 4 blocks give a 64-byte
        // buffer. A negative count makes the allocation throw NegativeArraySizeException.
        int len = blockCount * 16;
        byte[] buff = new byte[len];
        int ret = smartPosJni.sdkMfPlusL3Read(psd, blockCount, buff);
        // pBuffer must hold at least blockCount * 16 bytes. The copy runs even when ret is
        // nonzero.
        for (int i = 0; i < len; i++) {
            pBuffer[i] = buff[i];
        }
        return ret;
    }

    public int mFPlusL3Write(byte[] psd, byte blockCount, byte[] pBuffer) {
        return smartPosJni.sdkMfPlusL3Write(psd, blockCount, pBuffer);
    }

    // authenticates with the ntag password
    public int sdkNtagVerifyKey(byte[] pwd) {
        return smartPosJni.sdkNtagVerifyKey(pwd);
    }

    // changes the ntag password
    public int ntagChangeKey(byte[] pwd) {
        return smartPosJni.sdkNtagChangeKey(pwd);
    }

    public int ntagKeyProtect(byte state, byte keyid) {
        return smartPosJni.sdkNtagKeyProtect(state, keyid);
    }

    public int ntagFastWrite(byte Address, byte[] pBuffer) {
        return smartPosJni.sdkNtagFastWrite(Address, pBuffer);
    }

    public int ntagReadCnt(byte[] pBuffer) {
        return smartPosJni.sdkNtagReadCnt(pBuffer);
    }

    public int ntagVersion(byte[] pBuffer) {
        return smartPosJni.sdkNtagVersion(pBuffer);
    }

    /**
     * ntag fast read
     *
     * @param StartAddress first address to read
     * @param EndAddress   last address to read
     * @param pBuffer      Read in block data
     * @return <ul>
     * <li>0 on success. </li>
     * <li>Other on failure.</li>
     * </ul>
     */
    public int ntagFastRead(byte StartAddress, byte EndAddress, byte[] pBuffer) {
        return smartPosJni.sdkNtagFastRead(StartAddress, EndAddress, pBuffer);
    }

    public int desfireAuthenticate(byte keyNo, byte[] key) {
        // The key length is always passed as 16, whatever the size of key.
        return smartPosJni.sdkDesfireAuthenticate(keyNo, key, (byte) 16);
    }

    public int desfireAuthenticateEV2First(byte keyNo, byte[] key, byte[] CoData) {
        // A null CoData is passed through with length 0. The length is narrowed to a byte, so only
        // lengths up to 127 arrive unchanged.
        byte CoLen = 0;
        if (CoData == null) {
            CoLen = 0;
        } else {
            CoLen = (byte) CoData.length;
        }
        // As in desfireAuthenticate, the key length is fixed at 16.
        return smartPosJni.sdkDesfireAuthenticateEV2First(keyNo, key, (byte) 16, CoLen, CoData);
    }

    public int desfireAuthenticateEV2NonFirst(byte keyNo, byte[] key) {
        // The key length is fixed at 16 here too.
        return smartPosJni.sdkDesfireAuthenticateEV2NonFirst(keyNo, key, (byte) 16);
    }

    public int desfireDebit(byte fileNo, byte[] value) {
        return smartPosJni.sdkDesfireDebit(fileNo, value);
    }

    public int desfireDebitExtend(byte fileNo, byte commMode, byte[] value) {
        return smartPosJni.sdkDesfireDebitExtend(fileNo, commMode, value);
    }

    public int desfireCredit(byte fileNo, byte[] value) {
        return smartPosJni.sdkDesfireCredit(fileNo, value);
    }

    public int desfireCreditExtend(byte fileNo, byte commMode, byte[] value) {
        return smartPosJni.sdkDesfireCreditExtend(fileNo, commMode, value);
    }

    public int desfireLimitedCredit(byte fileNo, byte[] value) {
        return smartPosJni.sdkDesfireLimitedCredit(fileNo, value);
    }

    public int desfireLimitedCreditExtend(byte fileNo, byte commMode, byte[] value) {
        return smartPosJni.sdkDesfireLimitedCreditExtend(fileNo, commMode, value);
    }

    public int desfireGetValue(byte fileNo, byte[] value) {
        return smartPosJni.sdkDesfireGetValue(fileNo, value);
    }

    public int desfireGetValueExtend(byte fileNo, byte commMode, byte[] value) {
        return smartPosJni.sdkDesfireGetValueExtend(fileNo, commMode, value);
    }

    public int desfireClearRecordFile(byte fileNo) {
        return smartPosJni.sdkDesfireClearRecordFile(fileNo);
    }

    public int desfireSelectApplication(byte[] appId) {
        return smartPosJni.sdkDesfireSelectApplication(appId);
    }

    public int desfireCreateApplication(byte[] appId, byte KeySettings, byte KeyNum) {
        return smartPosJni.sdkDesfireCreateApplication(appId, KeySettings, KeyNum);
    }

    public int desfireDeleteApplication(byte[] appId) {
        return smartPosJni.sdkDesfireDeleteApplication(appId);
    }

    public int desfireGetApplicationIDs(byte[] AidData, int[] AidCnt) {
        return smartPosJni.sdkDesfireGetApplicationIDs(AidData, AidCnt);
    }

    public int desfireFormatPICC() {
        return smartPosJni.sdkDesfireFormatPICC();
    }

    public int desfireAuthenticateAES(byte keyNo, byte[] key) {
        // The key length is fixed at 16, independent of key.length.
        return smartPosJni.sdkDesfireAuthenticateAES(keyNo, key, (byte) 16);
    }

    public int desfireGetVersion(byte[] pVer) {
        return smartPosJni.sdkDesfireGetVersion(pVer);
    }

    public int desfireGetCardUID(byte[] CardUid) {
        return smartPosJni.sdkDesfireGetCardUID(CardUid);
    }

    public int desfireFreeMem(byte[] MemSize) {
        return smartPosJni.sdkDesfireFreeMem(MemSize);
    }

    public int desfireGetKeyVersion(byte[] pVersion) {
        return smartPosJni.sdkDesfireGetKeyVersion(pVersion);
    }

    public int desfireGetKeySettings(byte[] KeySettings) {
        return smartPosJni.sdkDesfireGetKeySettings(KeySettings);
    }

    public int desfireChangeKeySettings(byte KeySettings) {
        return smartPosJni.sdkDesfireChangeKeySettings(KeySettings);
    }

    public int desfireChangeKey(byte KeyNo, byte[] oldKey, byte[] newKey) {
        return smartPosJni.sdkDesfireChangeKey(KeyNo, oldKey, newKey);
    }

    public int desfireChangeKeyExtend(int KeyNo,byte[] oldKey,byte[] newKey,byte KeyVerNo){
        // Here the length comes from newKey itself. KeyNo is narrowed from int to byte, so only
        // its low 8 bits are sent.
        byte keyLen = (byte) newKey.length;
        return smartPosJni.sdkDesfireChangeKeyExtend((byte) KeyNo, oldKey, newKey, keyLen, KeyVerNo);
    }

    public int desfireAuthenticateISO( byte KeyNo, byte[] key) {
        // The key length is taken from the array rather than fixed at 16.
        byte keyLen=(byte) key.length;
        return smartPosJni.sdkDesfireAuthenticateISO(KeyNo, key, keyLen);
    }

    public int desfireGetFileSettings(byte FileNo, byte[] FileSettings, int[] Settingslen) {
        return smartPosJni.sdkDesfireGetFileSettings(FileNo, FileSettings, Settingslen);
    }

    public int desfireChangeFileSettings(byte FileNo, byte CommSet, byte[] AccessRights) {
        return smartPosJni.sdkDesfireChangeFileSettings(FileNo, CommSet, AccessRights);
    }

    public int desfireCreateStdDataFile(byte FileNo, byte CommSet, byte[] AccessRights, int FileSize) {
        return smartPosJni.sdkDesfireCreateStdDataFile(FileNo, CommSet, AccessRights, FileSize);
    }

    public int desfireCreateBackupDataFile(byte FileNo, byte CommSet, byte[] AccessRights, int FileSize) {
        return smartPosJni.sdkDesfireCreateBackupDataFile(FileNo, CommSet, AccessRights, FileSize);
    }

    public int desfireCreateValueFile(byte FileNo, byte CommSet, byte[] AccessRights, int LowerLimit, int UpperLimit, int Value, byte Limitedcreditenabled) {
        return smartPosJni.sdkDesfireCreateValueFile(FileNo, CommSet, AccessRights, LowerLimit, UpperLimit, Value, Limitedcreditenabled);
    }

    public int desfireCreateLinearRecordFile(byte FileNo, byte CommSet, byte[] AccessRights, int RecordSize, int Maxrecord) {
        return smartPosJni.sdkDesfireCreateLinearRecordFile(FileNo, CommSet, AccessRights, RecordSize, Maxrecord);
    }

    public int desfireCreateCyclicRecordFile(byte FileNo, byte CommSet, byte[] AccessRights, int RecordSize, int Maxrecord) {
        return smartPosJni.sdkDesfireCreateCyclicRecordFile(FileNo, CommSet, AccessRights, RecordSize, Maxrecord);
    }

    public int desfireDeleteFile(byte FileNo) {
        return smartPosJni.sdkDesfireDeleteFile(FileNo);
    }

    public int desfireGetFileIDs(byte[] FileId, int[] Count) {
        return smartPosJni.sdkDesfireGetFileIDs(FileId, Count);
    }

    public int desfireCommitTransaction() {
        return smartPosJni.sdkDesfireCommitTransaction();
    }

    public int desfireAbortTransaction() {
        return smartPosJni.sdkDesfireAbortTransaction();
    }

    public int desfireReadData(byte FileNo,  int FileOffset,int FileSize, byte[] ReturnData) {
        return smartPosJni.sdkDesfireReadData(FileNo, FileOffset, FileSize, ReturnData);
    }

    public int desfireReadDataExtend(byte FileNo, byte CommSet, int FileOffset, int FileSize, byte[] ReturnData) {
        return smartPosJni.sdkDesfireReadDataExtend(FileNo, CommSet, FileOffset, FileSize, ReturnData);
    }

    public int desfireWriteData(byte FileNo, int FileOffset,int FileSize,byte[] WriteData) {
        return smartPosJni.sdkDesfireWriteData(FileNo, FileOffset, FileSize, WriteData);
    }

    public int desfireWriteDataExtend(byte FileNo, byte CommSet, int FileOffset, int FileSize, byte[] WriteData) {
        return smartPosJni.sdkDesfireWriteDataExtend(FileNo, CommSet, FileOffset, FileSize, WriteData);
    }

    public int desfireReadRecords(byte FileNo, int RecordNo, int RecordCount, byte[] RecordData) {
        return smartPosJni.sdkDesfireReadRecords(FileNo, RecordNo, RecordCount, RecordData);
    }

    public int desfireReadRecordsExtend(byte FileNo, byte CommSet, int RecordNo, int RecordCount, byte[] RecordData) {
        return smartPosJni.sdkDesfireReadRecordsExtend(FileNo, CommSet, RecordNo, RecordCount, RecordData);
    }

    public int desfireWriteRecord(byte FileNo,  int RecordNo,int RecordSize,byte[] WriteRecord) {
        return smartPosJni.sdkDesfireWriteRecord(FileNo, RecordNo, RecordSize, WriteRecord);
    }

    public int desfireWriteRecordExtend(byte FileNo, byte CommSet, int RecordNo, int RecordSize, byte[] WriteRecord) {
        return smartPosJni.sdkDesfireWriteRecordExtend(FileNo, CommSet, RecordNo, RecordSize, WriteRecord);
    }
    /**
     * rfSearchCardChecked refuses to search until setEnabled(true) is called, because the flag
     * starts false.
     */
    public boolean enabled = false;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int rfSearchCardChecked(byte cardType, byte[] cardNo, byte[] cardLen, byte[] atqa, byte[] sak, byte[] ATS) {
        // -1303 is returned without contacting the reader.
        if (!enabled) {
            return -1303;
        }
        int ret = smartPosJni.sdkRfSearchCard(cardType, cardNo, cardLen, atqa, sak, ATS);
        if (ret == 0) {    //success
            // Java bytes are signed, so a returned value of 0x80 or above reads as negative and is
            // reported as 0. For example, a SAK of 0x88 becomes 0.
            if (cardLen[0] < 0) cardLen[0] = 0;
            if (sak[0] < 0) sak[0] = 0;
        }
        return ret;
    }

    public int rfSearchCard(byte cardType, byte[] atqa, byte[] uid) {
        byte[] cardLen = new byte[1];
        byte[] sak = new byte[1];
        byte[] ats = new byte[300];
        // Only atqa and uid belong to the caller. The length, SAK and ATS buffers are local and
        // discarded after the call.
        int ret = smartPosJni.sdkRfSearchCard(cardType, atqa, cardLen, uid, sak, ats);
        if (0 == ret) {    //success
            if (cardLen[0] < 0) cardLen[0] = 0;
            if (sak[0] < 0) sak[0] = 0;
        }
        return ret;
    }

}
