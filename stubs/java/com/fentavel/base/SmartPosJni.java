/*
 * Stand-in for the fentavel terminal's JNI bridge (com.fentavel.base.SmartPosJni, backed by a native
 * library of the device), which no registry serves. Only the methods the com.fentavel and app packages
 * call. No fentavel device is attached here: every call answers SdkResult.SDK_ERROR (-1001), so the
 * app's sdkInit() fails, its sdkStatus stays non-zero and the device path stays off, as the code intends.
 */
package com.fentavel.base;

public class SmartPosJni {
    /**
     * The only value any method here returns: no call reports success or a different error,
     * whatever its arguments.
     */
    private static final int ABSENT = -1001;

    /**
     * Each call builds a new instance; the class keeps no state, so it does not matter which
     * instance a caller holds.
     */
    public static SmartPosJni createClass() {
        return new SmartPosJni();
    }

    /**
     * The handshake fails without touching any device, and the T variant below answers the same,
     * so nothing that waits for a successful handshake goes ahead.
     */
    public int DeviceShakeHand() {
        return ABSENT;
    }

    public int DeviceShakeHandT() {
        return ABSENT;
    }

    /**
     * The port number is ignored and no connection is opened, so UsbDisConnect has nothing to
     * close and fails as well.
     */
    public int UsbConnect(int p0) {
        return ABSENT;
    }

    public int UsbDisConnect() {
        return ABSENT;
    }

    public int sdkAt24xxInit(byte p0) {
        return ABSENT;
    }

    /**
     * Read calls like this one leave their output arrays untouched; a caller that ignores the
     * result reads whatever the array held before the call, which is all zeros for a newly created
     * Java array.
     */
    public int sdkAt24xxReadData(byte p0, byte p1, int p2, int p3, byte[] p4) {
        return ABSENT;
    }

    public int sdkAt24xxWriteData(byte p0, byte p1, int p2, int p3, byte[] p4) {
        return ABSENT;
    }

    public int sdkAt88sc102BefPersonaldErase(byte p0, byte p1, byte p2) {
        return ABSENT;
    }

    public int sdkAt88sc102ChangeKey(byte p0, byte p1, byte[] p2) {
        return ABSENT;
    }

    public int sdkAt88sc102EraseApData1(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkAt88sc102EraseApData2(byte p0, byte p1, byte[] p2) {
        return ABSENT;
    }

    public int sdkAt88sc102Fuse(byte p0, byte p1) {
        return ABSENT;
    }

    public int sdkAt88sc102Init(byte p0) {
        return ABSENT;
    }

    public int sdkAt88sc102Personal(byte p0, byte p1) {
        return ABSENT;
    }

    public int sdkAt88sc102ReadData(byte p0, byte p1, byte p2, byte[] p3) {
        return ABSENT;
    }

    public int sdkAt88sc102VerifyKey(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkAt88sc102WriteData(byte p0, byte p1, byte p2, byte[] p3) {
        return ABSENT;
    }

    public int sdkAt88sc153Authentication(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkAt88sc153AuthenticationInit(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkAt88sc153ChangeKey(byte p0, byte p1, byte[] p2) {
        return ABSENT;
    }

    public int sdkAt88sc153Init(byte p0) {
        return ABSENT;
    }

    public int sdkAt88sc153ReadData(byte p0, byte p1, byte p2, byte p3, byte[] p4) {
        return ABSENT;
    }

    public int sdkAt88sc153ReadFuse(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkAt88sc153VerifyKey(byte p0, byte p1, byte[] p2) {
        return ABSENT;
    }

    public int sdkAt88sc153WriteData(byte p0, byte p1, byte p2, byte p3, byte[] p4) {
        return ABSENT;
    }

    public int sdkAt88sc153WriteFuse(byte p0) {
        return ABSENT;
    }

    public int sdkAt88sc1604ChangeKey(byte p0, byte p1, byte[] p2) {
        return ABSENT;
    }

    public int sdkAt88sc1604EraseData(byte p0, byte p1, byte p2) {
        return ABSENT;
    }

    public int sdkAt88sc1604Init(byte p0) {
        return ABSENT;
    }

    public int sdkAt88sc1604ReadData(byte p0, byte p1, byte p2, byte[] p3) {
        return ABSENT;
    }

    public int sdkAt88sc1604VerifyKey(byte p0, byte p1, byte[] p2) {
        return ABSENT;
    }

    public int sdkAt88sc1604WriteData(byte p0, byte p1, byte p2, byte[] p3) {
        return ABSENT;
    }

    public int sdkAt88sc1608Authentication(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkAt88sc1608AuthenticationInit(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkAt88sc1608ChangeKey(byte p0, byte p1, byte[] p2) {
        return ABSENT;
    }

    public int sdkAt88sc1608Init(byte p0) {
        return ABSENT;
    }

    public int sdkAt88sc1608ReadData(byte p0, byte p1, byte p2, byte p3, byte[] p4) {
        return ABSENT;
    }

    public int sdkAt88sc1608ReadFuse(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkAt88sc1608VerifyKey(byte p0, byte p1, byte[] p2) {
        return ABSENT;
    }

    public int sdkAt88sc1608WriteData(byte p0, byte p1, byte p2, byte p3, byte[] p4) {
        return ABSENT;
    }

    public int sdkAt88sc1608WriteFuse(byte p0) {
        return ABSENT;
    }

    public int sdkBackFeed(int p0) {
        return ABSENT;
    }

    public int sdkBlePayGetCardInfo(byte[] p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkBluePri(int p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkCardEmulationData(int p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkCardType(byte[] p0) {
        return ABSENT;
    }

    public int sdkCheckData() {
        return ABSENT;
    }

    public int sdkCheckDataT() {
        return ABSENT;
    }

    public int sdkDebugHexMsg(byte[] p0, byte[] p1, int p2) {
        return ABSENT;
    }

    public int sdkDesfireAbortTransaction() {
        return ABSENT;
    }

    public int sdkDesfireAuthenticate(byte p0, byte[] p1, byte p2) {
        return ABSENT;
    }

    public int sdkDesfireAuthenticateAES(byte p0, byte[] p1, byte p2) {
        return ABSENT;
    }

    public int sdkDesfireAuthenticateEV2First(byte p0, byte[] p1, byte p2, byte p3, byte[] p4) {
        return ABSENT;
    }

    public int sdkDesfireAuthenticateEV2NonFirst(byte p0, byte[] p1, byte p2) {
        return ABSENT;
    }

    public int sdkDesfireAuthenticateISO(byte p0, byte[] p1, byte p2) {
        return ABSENT;
    }

    public int sdkDesfireChangeFileSettings(byte p0, byte p1, byte[] p2) {
        return ABSENT;
    }

    public int sdkDesfireChangeKey(byte p0, byte[] p1, byte[] p2) {
        return ABSENT;
    }

    public int sdkDesfireChangeKeyExtend(byte p0, byte[] p1, byte[] p2, byte p3, byte p4) {
        return ABSENT;
    }

    public int sdkDesfireChangeKeySettings(byte p0) {
        return ABSENT;
    }

    public int sdkDesfireClearRecordFile(byte p0) {
        return ABSENT;
    }

    public int sdkDesfireCommitTransaction() {
        return ABSENT;
    }

    public int sdkDesfireCreateApplication(byte[] p0, byte p1, byte p2) {
        return ABSENT;
    }

    public int sdkDesfireCreateBackupDataFile(byte p0, byte p1, byte[] p2, int p3) {
        return ABSENT;
    }

    public int sdkDesfireCreateCyclicRecordFile(byte p0, byte p1, byte[] p2, int p3, int p4) {
        return ABSENT;
    }

    public int sdkDesfireCreateLinearRecordFile(byte p0, byte p1, byte[] p2, int p3, int p4) {
        return ABSENT;
    }

    public int sdkDesfireCreateStdDataFile(byte p0, byte p1, byte[] p2, int p3) {
        return ABSENT;
    }

    public int sdkDesfireCreateValueFile(byte p0, byte p1, byte[] p2, int p3, int p4, int p5, byte p6) {
        return ABSENT;
    }

    public int sdkDesfireCredit(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkDesfireCreditExtend(byte p0, byte p1, byte[] p2) {
        return ABSENT;
    }

    public int sdkDesfireDebit(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkDesfireDebitExtend(byte p0, byte p1, byte[] p2) {
        return ABSENT;
    }

    public int sdkDesfireDeleteApplication(byte[] p0) {
        return ABSENT;
    }

    public int sdkDesfireDeleteFile(byte p0) {
        return ABSENT;
    }

    public int sdkDesfireFormatPICC() {
        return ABSENT;
    }

    public int sdkDesfireFreeMem(byte[] p0) {
        return ABSENT;
    }

    /**
     * Count holders such as the int[] here also keep their values as passed, so a length read from
     * them after the call is the caller's own starting value, not a device answer.
     */
    public int sdkDesfireGetApplicationIDs(byte[] p0, int[] p1) {
        return ABSENT;
    }

    public int sdkDesfireGetCardUID(byte[] p0) {
        return ABSENT;
    }

    public int sdkDesfireGetFileIDs(byte[] p0, int[] p1) {
        return ABSENT;
    }

    public int sdkDesfireGetFileSettings(byte p0, byte[] p1, int[] p2) {
        return ABSENT;
    }

    public int sdkDesfireGetKeySettings(byte[] p0) {
        return ABSENT;
    }

    public int sdkDesfireGetKeyVersion(byte[] p0) {
        return ABSENT;
    }

    public int sdkDesfireGetValue(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkDesfireGetValueExtend(byte p0, byte p1, byte[] p2) {
        return ABSENT;
    }

    public int sdkDesfireGetVersion(byte[] p0) {
        return ABSENT;
    }

    public int sdkDesfireLimitedCredit(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkDesfireLimitedCreditExtend(byte p0, byte p1, byte[] p2) {
        return ABSENT;
    }

    public int sdkDesfireReadData(byte p0, int p1, int p2, byte[] p3) {
        return ABSENT;
    }

    public int sdkDesfireReadDataExtend(byte p0, byte p1, int p2, int p3, byte[] p4) {
        return ABSENT;
    }

    public int sdkDesfireReadRecords(byte p0, int p1, int p2, byte[] p3) {
        return ABSENT;
    }

    public int sdkDesfireReadRecordsExtend(byte p0, byte p1, int p2, int p3, byte[] p4) {
        return ABSENT;
    }

    public int sdkDesfireSelectApplication(byte[] p0) {
        return ABSENT;
    }

    public int sdkDesfireWriteData(byte p0, int p1, int p2, byte[] p3) {
        return ABSENT;
    }

    public int sdkDesfireWriteDataExtend(byte p0, byte p1, int p2, int p3, byte[] p4) {
        return ABSENT;
    }

    public int sdkDesfireWriteRecord(byte p0, int p1, int p2, byte[] p3) {
        return ABSENT;
    }

    public int sdkDesfireWriteRecordExtend(byte p0, byte p1, int p2, int p3, byte[] p4) {
        return ABSENT;
    }

    public int sdkDownLoadDukptKey(int p0, byte p1, byte[] p2, byte[] p3) {
        return ABSENT;
    }

    public int sdkDownLoadPubKey(int p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkDukptMac(int p0, byte p1, byte[] p2, int p3, byte[] p4, byte[] p5) {
        return ABSENT;
    }

    public int sdkExStartPinPadEntry(int p0, int p1, int p2, byte p3) {
        return ABSENT;
    }

    public int sdkExternalPortRcv(int[] p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkExternalPortSend(int p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkFingerClose() {
        return ABSENT;
    }

    public int sdkFingerOpen() {
        return ABSENT;
    }

    public int sdkFingerOpenNew(String p0) {
        return ABSENT;
    }

    public int sdkFingerRecv(byte[] p0, int p1, int p2) {
        return ABSENT;
    }

    public int sdkFingerSend(byte[] p0, int p1) {
        return ABSENT;
    }

    public int sdkForwardFeed(int p0) {
        return ABSENT;
    }

    public int sdkGetDevName(byte[] p0) {
        return ABSENT;
    }

    public int sdkGetDeviceInfo(byte[] p0, byte[] p1) {
        return ABSENT;
    }

    /**
     * A caller that takes the result directly as a platform tag receives the error code -1001,
     * because no separate tag value exists here.
     */
    public int sdkGetDeviceplatformTag() {
        return ABSENT;
    }

    public int sdkGetLcdInfo(byte[] p0) {
        return ABSENT;
    }

    public int sdkGetSpStatus(byte[] p0) {
        return ABSENT;
    }

    public int sdkGetThailandIDInfo(byte p0, byte[] p1, byte[] p2, byte[] p3, byte[] p4) {
        return ABSENT;
    }

    public int sdkGetThailandIDInfoWithPhoto(byte p0, byte[] p1, byte[] p2, byte[] p3, byte[] p4, byte[] p5) {
        return ABSENT;
    }

    public int sdkIDCardHalt() {
        return ABSENT;
    }

    public int sdkIDCardPowerOff() {
        return ABSENT;
    }

    public int sdkIDCardPowerOn() {
        return ABSENT;
    }

    public int sdkIDCardReadData(byte[] p0) {
        return ABSENT;
    }

    public int sdkIDCardReset(byte[] p0) {
        return ABSENT;
    }

    public int sdkIDCardUid(byte[] p0) {
        return ABSENT;
    }

    public int sdkIccExchangeAPDU(byte p0, byte[] p1, int p2, byte[] p3, int[] p4) {
        return ABSENT;
    }

    public int sdkIccExchangeAPDUT(byte p0, byte[] p1, int p2, byte[] p3, int[] p4) {
        return ABSENT;
    }

    public int sdkIccGetStatus(byte p0) {
        return ABSENT;
    }

    public int sdkIccGetStatusT(byte p0) {
        return ABSENT;
    }

    public int sdkIccPowerDown(byte p0) {
        return ABSENT;
    }

    public int sdkIccPowerDownT(byte p0) {
        return ABSENT;
    }

    public int sdkIccReset(byte p0, byte[] p1, int[] p2) {
        return ABSENT;
    }

    public int sdkIccResetExt(byte p0, byte p1, int p2, byte[] p3, int[] p4) {
        return ABSENT;
    }

    public int sdkIccResetExtT(byte p0, byte p1, int p2, byte[] p3, int[] p4) {
        return ABSENT;
    }

    public int sdkIccResetT(byte p0, byte[] p1, int[] p2) {
        return ABSENT;
    }

    public int sdkImageSlideShow(int p0, int p1) {
        return ABSENT;
    }

    public int sdkJumpBoot() {
        return ABSENT;
    }

    public int sdkJumpBootT() {
        return ABSENT;
    }

    public int sdkLCDBitmapShow(int p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkLCDMainScreen() {
        return ABSENT;
    }

    public int sdkLCDStrShow(int p0, int p1, byte[] p2, int p3) {
        return ABSENT;
    }

    public int sdkLcdBitPackage(int p0, byte[] p1, int p2) {
        return ABSENT;
    }

    public int sdkLcdStartShow(int p0) {
        return ABSENT;
    }

    public int sdkLoadData(int p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkLoadDataT(int p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkLoadFontType() {
        return ABSENT;
    }

    public int sdkLoadSize(int p0) {
        return ABSENT;
    }

    public int sdkLoadSizeT(int p0) {
        return ABSENT;
    }

    public int sdkLoadType() {
        return ABSENT;
    }

    public int sdkLoadTypeT() {
        return ABSENT;
    }

    public int sdkLocationkFeed() {
        return ABSENT;
    }

    public int sdkMagClearData() {
        return ABSENT;
    }

    public int sdkMagClose() {
        return ABSENT;
    }

    public int sdkMagIfBrush() {
        return ABSENT;
    }

    public int sdkMagOpen() {
        return ABSENT;
    }

    public int sdkMagParseData(byte[] p0, byte[] p1, byte[] p2, byte[] p3, byte[] p4) {
        return ABSENT;
    }

    public int sdkMagReadData(byte[] p0, byte[] p1, byte[] p2, byte[] p3, byte[] p4, byte[] p5) {
        return ABSENT;
    }

    public int sdkMfPlusCommitPerso() {
        return ABSENT;
    }

    public int sdkMfPlusFirstAuthen(byte[] p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkMfPlusL3Read(byte[] p0, byte p1, byte[] p2) {
        return ABSENT;
    }

    public int sdkMfPlusL3Write(byte[] p0, byte p1, byte[] p2) {
        return ABSENT;
    }

    public int sdkMfPlusSwitchLevel(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkMfPlusWritePerso(byte[] p0) {
        return ABSENT;
    }

    public int sdkMifReadBlock(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkMifReadValue(byte p0, int[] p1) {
        return ABSENT;
    }

    public int sdkMifSetFelicaTime(int p0) {
        return ABSENT;
    }

    public int sdkMifValueOperate(byte p0, byte p1, int p2) {
        return ABSENT;
    }

    public int sdkMifVerifyKey(byte p0, byte p1, byte[] p2, byte p3) {
        return ABSENT;
    }

    public int sdkMifWriteBlock(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkMifchangeKey(byte p0, byte p1, byte[] p2) {
        return ABSENT;
    }

    public int sdkModifyCustomerKey(byte[] p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkNtagChangeKey(byte[] p0) {
        return ABSENT;
    }

    public int sdkNtagFastRead(byte p0, byte p1, byte[] p2) {
        return ABSENT;
    }

    public int sdkNtagFastWrite(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkNtagKeyProtect(byte p0, byte p1) {
        return ABSENT;
    }

    public int sdkNtagReadCnt(byte[] p0) {
        return ABSENT;
    }

    public int sdkNtagVerifyKey(byte[] p0) {
        return ABSENT;
    }

    public int sdkNtagVersion(byte[] p0) {
        return ABSENT;
    }

    public int sdkOpenBox() {
        return ABSENT;
    }

    public int sdkPadClose() {
        return ABSENT;
    }

    public int sdkPadEncrypedDukptKey(int p0, byte p1, byte[] p2, int p3, byte[] p4, byte[] p5) {
        return ABSENT;
    }

    public int sdkPadEncryptData(int p0, byte p1, int p2, byte[] p3, byte[] p4) {
        return ABSENT;
    }

    public int sdkPadEncryptTrackData(int p0, byte p1, byte[] p2, byte p3, byte[] p4) {
        return ABSENT;
    }

    public int sdkPadInputCancel() {
        return ABSENT;
    }

    public int sdkPadInputPin(byte p0, byte p1, int p2, byte p3) {
        return ABSENT;
    }

    public int sdkPadKeyValueRead(byte[] p0) {
        return ABSENT;
    }

    public int sdkPadMac(int p0, byte p1, byte[] p2, int p3, byte[] p4) {
        return ABSENT;
    }

    public int sdkPadRandom(byte[] p0) {
        return ABSENT;
    }

    public int sdkPadSM4Encrypt(byte p0, byte[] p1, byte[] p2) {
        return ABSENT;
    }

    public int sdkPadSetAlgorithmMode(byte p0) {
        return ABSENT;
    }

    public int sdkPadSetPINIndex(byte[] p0, byte p1) {
        return ABSENT;
    }

    public int sdkPadShowPINRandNum(byte[] p0) {
        return ABSENT;
    }

    public int sdkPadUpEncrypedMastKey(int p0, byte[] p1, byte p2, byte p3) {
        return ABSENT;
    }

    public int sdkPadUpEncryptKey(int p0, byte[] p1, byte p2, byte p3) {
        return ABSENT;
    }

    public int sdkPadUpMastKey(int p0, byte[] p1, byte p2) {
        return ABSENT;
    }

    public int sdkPadUpWorkKey(int p0, byte[] p1, byte p2, byte[] p3, byte p4, byte[] p5, byte p6) {
        return ABSENT;
    }

    public int sdkPedDukptGetOnlinePin(byte p0, byte p1, byte p2, byte[] p3, byte p4, byte[] p5, byte[] p6) {
        return ABSENT;
    }

    public int sdkPedInputPin(byte p0, byte[] p1, byte p2, int p3, byte[] p4) {
        return ABSENT;
    }

    public int sdkPedOfflineCiperPin(byte p0, byte[] p1, byte[] p2, byte p3, byte[] p4) {
        return ABSENT;
    }

    public int sdkPedOfflinePlaintextPin(byte p0, byte[] p1) {
        return ABSENT;
    }

    /**
     * Printing through this bridge produces no output, not even a log line, unlike the basewin
     * printer among these stubs, which records each job.
     */
    public int sdkPrnBitmap(byte[] p0, int p1) {
        return ABSENT;
    }

    public int sdkPrnBitmap2(byte p0, byte[] p1, int p2, int p3, int p4) {
        return ABSENT;
    }

    public int sdkPrnCutter(byte p0) {
        return ABSENT;
    }

    public int sdkPrnGetCoverStatus(byte[] p0) {
        return ABSENT;
    }

    public int sdkPrnGetInfo(byte[] p0) {
        return ABSENT;
    }

    public int sdkPrnPaperForward(int p0) {
        return ABSENT;
    }

    public int sdkPrnSetAlign(byte p0) {
        return ABSENT;
    }

    public int sdkPrnSetFontLib(byte p0) {
        return ABSENT;
    }

    public int sdkPrnSetFontSize(byte p0) {
        return ABSENT;
    }

    public int sdkPrnSetGray(byte p0) {
        return ABSENT;
    }

    public int sdkPrnSetRowGap(int p0) {
        return ABSENT;
    }

    public int sdkPrnSetSpeed(byte p0) {
        return ABSENT;
    }

    public int sdkPrnStatus() {
        return ABSENT;
    }

    public int sdkPrnStr(byte[] p0) {
        return ABSENT;
    }

    public int sdkQRScaReadData(byte[] p0, int p1) {
        return ABSENT;
    }

    public int sdkQRScaSendData(byte[] p0, int p1) {
        return ABSENT;
    }

    public int sdkQRScanConnect() {
        return ABSENT;
    }

    public int sdkQRScanDisConnect() {
        return ABSENT;
    }

    public int sdkQRScanerCtrl(byte p0) {
        return ABSENT;
    }

    public int sdkReadPubKey(int[] p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkRequestUnLock(byte[] p0) {
        return ABSENT;
    }

    public int sdkRfCpuReset(int[] p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkRfExchangeAPDU(byte[] p0, int p1, byte[] p2, int[] p3) {
        return ABSENT;
    }

    public int sdkRfMoveCard() {
        return ABSENT;
    }

    public int sdkRfPowerDown() {
        return ABSENT;
    }

    public int sdkRfPowerOn() {
        return ABSENT;
    }

    public int sdkRfSearchCard(byte p0, byte[] p1, byte[] p2, byte[] p3, byte[] p4, byte[] p5) {
        return ABSENT;
    }

    public int sdkSelectPrnId(byte p0) {
        return ABSENT;
    }

    public int sdkSetDeviceBaudRate(byte p0) {
        return ABSENT;
    }

    public int sdkSetDeviceInfo(byte[] p0, int p1) {
        return ABSENT;
    }

    public int sdkSetExternalPort(byte p0, int p1, byte[] p2) {
        return ABSENT;
    }

    public int sdkSetIccApduTimeOut(int p0) {
        return ABSENT;
    }

    public int sdkSetLabelLength(int p0) {
        return ABSENT;
    }

    public int sdkSetPrnType(byte p0) {
        return ABSENT;
    }

    public int sdkSetSCP03Key(byte[] p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkSetUartName(byte[] p0) {
        return ABSENT;
    }

    public int sdkSetUartSpeed(int p0) {
        return ABSENT;
    }

    public int sdkShowLog(int p0) {
        return ABSENT;
    }

    public int sdkSle4428ChangeKey(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkSle4428Init(byte p0) {
        return ABSENT;
    }

    public int sdkSle4428ReadData(byte p0, int p1, int p2, byte[] p3) {
        return ABSENT;
    }

    public int sdkSle4428ReadErrCounterAndKey(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkSle4428ReadPerso(byte p0, int p1, int p2, byte[] p3) {
        return ABSENT;
    }

    public int sdkSle4428VerifyKey(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkSle4428WriteData(byte p0, int p1, int p2, byte[] p3) {
        return ABSENT;
    }

    public int sdkSle4428WriteDataWithPerso(byte p0, int p1, int p2, byte[] p3) {
        return ABSENT;
    }

    public int sdkSle4442ChangeKey(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkSle4442Init(byte p0) {
        return ABSENT;
    }

    public int sdkSle4442ReadData(byte p0, byte p1, byte p2, byte[] p3) {
        return ABSENT;
    }

    public int sdkSle4442ReadErrCounterAndKey(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkSle4442ReadPerso(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkSle4442VerifyKey(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkSle4442WriteData(byte p0, byte p1, byte p2, byte[] p3) {
        return ABSENT;
    }

    public int sdkSle4442WritePerso(byte p0, byte p1, byte p2, byte[] p3) {
        return ABSENT;
    }

    public int sdkSpiTest() {
        return ABSENT;
    }

    public int sdkSysBeep(int p0, int p1) {
        return ABSENT;
    }

    public int sdkSysBeepFrequence(int p0) {
        return ABSENT;
    }

    public int sdkSysBeepOn(int p0) {
        return ABSENT;
    }

    public int sdkSysFirmwareVer(byte[] p0) {
        return ABSENT;
    }

    public int sdkSysGetCustomerSn(byte[] p0) {
        return ABSENT;
    }

    public int sdkSysGetSn(byte[] p0) {
        return ABSENT;
    }

    /**
     * Initialisation fails like every other call and sets up no state, so later calls behave the
     * same whether or not it was called first.
     */
    public int sdkSysInit() {
        return ABSENT;
    }

    public int sdkSysInitialize(int p0) {
        return ABSENT;
    }

    public int sdkSysPowerOff() {
        return ABSENT;
    }

    public int sdkSysPowerOn() {
        return ABSENT;
    }

    public int sdkSysQRScanerPowerCtrl(byte p0) {
        return ABSENT;
    }

    public int sdkSysRandom(byte[] p0, byte p1) {
        return ABSENT;
    }

    public int sdkSysReadBaseSDKVer(byte[] p0) {
        return ABSENT;
    }

    public int sdkSysSetCustomerSn(byte[] p0) {
        return ABSENT;
    }

    public int sdkSysSetLed(byte p0, byte p1) {
        return ABSENT;
    }

    /**
     * The output buffer and its int[] length holder stay as passed, so no result bytes are
     * produced and no length is set.
     */
    public int sdkTdes(int p0, byte[] p1, byte[] p2, int p3, byte[] p4, int[] p5) {
        return ABSENT;
    }

    public int sdkUartClose(byte p0) {
        return ABSENT;
    }

    public int sdkUartOpen(byte p0, int p1) {
        return ABSENT;
    }

    public int sdkUartRecv(byte p0, byte[] p1, int p2) {
        return ABSENT;
    }

    public int sdkUartSend(byte p0, byte[] p1, int p2) {
        return ABSENT;
    }

    public int sdkUnLock(int p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkUpdataDevKey(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkUpdataSdkKey(byte p0, byte[] p1) {
        return ABSENT;
    }

    public int sdkVerifyCustomerKey(byte[] p0) {
        return ABSENT;
    }

    public int sdkZ91mVoltsOff() {
        return ABSENT;
    }

    public int sdkZ91mVoltsOn() {
        return ABSENT;
    }

    public int ssdkAt88sc1604Personal(byte p0, byte p1) {
        return ABSENT;
    }
}
