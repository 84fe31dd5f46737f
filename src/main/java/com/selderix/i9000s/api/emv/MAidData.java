/*
 * Builds the configuration record for one payment application as a single hex string of nested
 * tag-length-value elements. The defaults are held as hex-text fields, and callers change them
 * through the setters. The no-argument formTLVFormat then encodes each value in a fixed order and
 * wraps the result in two envelopes. The finished shape is a DF36 element followed by a 7F30
 * block, which holds the 9F06 element and then a 7F00 block containing the remaining items. The
 * instance is a mutable holder with no synchronization, so the setters should finish before
 * formTLVFormat is called.
 */
package com.selderix.i9000s.api.emv;

public class MAidData {

    /** 交易类型 */
	private String strTransType_DF36 = "00";
    /** 应用标识符（AID） */
    private String strApplicationIdentifier_9F06 = "A0000000041010";
    /** 收单行识别码（各个支付机构需要的数据项不同，请根据实际需要输入值，不用输入的数据项请置空） */
    private String strAcquirerIdentifier_9F01 = null;
    /** 终端附加性能（根据实际情况输入值） */
    private String strAdditionalTerminalCapabilities_9F40 = "0000000000";
    /** 应用版本号（根据实际情况输入值） */
    private String strApplicationVersionNumber_9F09 = "0002";
    /** 卡数据输入性能（根据实际情况输入值） */
    private String strCardDataInputCapability_DF8117 = "00";
    /** 持卡人验证方法（CVM）（CVM Required）性能（根据实际情况输入值） */
    private String strCVMCapabilityPerCVMRequired_DF8118 = "60";
    /** 持卡人验证方法（CVM）（No CVM Required）性能（根据实际情况输入值） */
    private String strCVMCapabilityPerNoCVMRequired_DF8119 = "08";
    /** 设备信息选项列表（UDOL）（根据实际情况输入值） */
    private String strDefaultUDOL_DF811A = "9F6A04";
    /** DS摘要算法类型（根据实际情况输入值） */
    private String strDSACType_DF8108 = "";
    /** DS输入项 */
    private String strDSInput_DF60 = "";
    /**
     * No setter guards this value against null, and formTLVFormat encodes it unguarded. While it
     * stays empty it goes out as the four-byte element DF810900.
     */
    private String strDSInput_DF8109 = "";
    /** ODS摘要信息项 */
    private String strDSODSInfo_DF62 = "";
    /** 读写器可接受的ODS摘要信息项类型（根据实际情况输入值） */
    private String strDSODSInfoForReader_DF810A = "";
    /** DS ODS终端项（根据实际情况输入值） */
    private String strDSODSTerm_DF63 = "";
    /** DS摘要算法标识符终端版本号列表（根据实际情况输入值） */
    private String strDSVNTerm_DF810D = "";
    /** 接口设备序列号（根据实际情况输入值） */
    private String strInterfaceDeviceSerialNumber_9F1E = null;
    /** 内核配置（根据实际情况输入值） */
    private String strKernelConfiguration_DF811B = "20";
    /** 内核标识（根据实际情况输入值） */
    private String strKernelID_DF810C = "02";
    /** 应用版本号（磁条）（根据实际情况输入值） */
    private String strMagStripeApplicationVersionNumber_9F6D = "0001";
    /** 持卡人验证方法（CVM）（CVM Required）性能（磁条）（根据实际情况输入值） */
    private String strMagStripeCVMCapabilityPerCVMRequired_DF811E = "10";
    /** 持卡人验证方法（CVM）（No CVM Required）性能（磁条）（根据实际情况输入值） */
    private String strMagStripeCVMCapabilityPerNoCVMRequired_DF812C = "00";
    /** 数据存储允许的交易记录信息的最大生存时隙 */
    private String strMaxLifetimeTransactLogRecord_DF811C = "0000";
    /** 数据存储允许的交易记录信息最大条数（如十进制0到255） */
    private String strMaxNumTransactLogRecords_DF811D = "00";
    /** 商户类别码（根据实际情况输入值） */
    private String strMerchantCategoryCode_9F15 = null;
    /** 商户标识（根据实际情况输入值） */
    private String strMerchantIdentifier_9F16 = null;
    /** 商户名称（根据实际情况输入值） */
    private String strMerchantName_9F4E = null;
    /** 移动支持指示器（MSI）（根据实际情况输入值） */
    private String strMobileSupportIndicator_9F7E = "";
    /** 非接触终端最低限额（根据实际情况输入值） */
    private String strReaderContactlessFloorLimit_DF8123 = "000000010000";
    /** 非接触交易限额（无设备CVM）（根据实际情况输入值） */
    private String strNoOnDeviceCVM_DF8124 = "000001000000";
    /** 非接触交易限额（设备CVM）（根据实际情况输入值） */
    private String strOnDeviceCVM_DF8125 = "000001000000";
    /** 非接触读写器持卡人验证方法（CVM）限额（根据实际情况输入值） */
    private String strReaderCVMRequiredLimit_DF8126 = "000000001000";
    /** 读写器安全项（根据实际情况输入值） */
    private String strSecurityCapability_DF811F = "08";
    /** 终端行为代码-联机（根据实际情况输入值） */
    private String strTerminalActionCodesOnLine_DF8122 = "0000000000";
    /** 终端行为代码-拒绝（根据实际情况输入值） */
    private String strTerminalActionCodesDenial_DF8121 = "0000000000";
    /** 终端行为代码-缺省（根据实际情况输入值） */
    private String strTerminalActionCodesDefault_DF8120 = "0000000000";
    /** 终端性能（根据实际情况输入值） */
    private String strTerminalCapabilities_9F33 = null;
    /** 终端国家码（根据实际情况输入值） */
    private String strTerminalCountryCode_9F1A = null;
    /** 终端识别码（根据实际情况输入值） */
    private String strTerminalIdentification_9F1C = null;
    /** 终端风险管理数据（根据实际情况输入值） */
    private String strTerminalRiskManagement_9F1D = "6CFF000000000000";
    /** 终端类型（根据实际情况输入值） */
    private String strTerminalType_9F35 = "22";
    /** 终端交易属性（根据实际情况输入值） */
    private String strTerminalTransactionQualifiers_9F66 = "36004000";
    /** 最小RRP宽限期（根据实际情况输入值） */
    private String strMinRRPGracePeriod_DF8132 = "0022";

    /** 应用选择指示器. */
    private String strAppSelIndicator_DF01 = "00";
    /** 非接触Kernel ID. */
    private String strKernelID_DF02 = "02";

    /** 默认TDOL. */
    private String strDefaultTDOL_DF8502 = null;
    /** 默认DDOL. */
    private String strDefaultDDOL_DF8501 = null;

    /**
     * Passing null drops tag 9F01 from formTLVFormat's output entirely. Passing an empty string
     * still emits it as 9F0100.
     */
    public void setStrAcquirerIdentifier_9F01(String strAcquirerIdentifier_9F01) {
        this.strAcquirerIdentifier_9F01 = strAcquirerIdentifier_9F01;
    }

    /**
     * formTLVFormat reads this field without a null check, so it calls isEmpty on it directly. A
     * null value therefore makes the whole build throw NullPointerException.
     */
    public void setStrAdditionalTerminalCapabilities_9F40(
            String strAdditionalTerminalCapabilities_9F40) {
        this.strAdditionalTerminalCapabilities_9F40 = strAdditionalTerminalCapabilities_9F40;
    }

    /**
     * This value is not placed in the inner 7F00 block. It is prepended as 9F06 inside the outer
     * 7F30 block, directly ahead of the 7F00 header.
     */
    public void setStrApplicationIdentifier_9F06(String strApplicationIdentifier_9F06) {
        this.strApplicationIdentifier_9F06 = strApplicationIdentifier_9F06;
    }

    public void setStrApplicationVersionNumber_9F09(String strApplicationVersionNumber_9F09) {
        this.strApplicationVersionNumber_9F09 = strApplicationVersionNumber_9F09;
    }

    /**
     * The value should be hex text of even length, because formTLVFormat takes half its character
     * count as the byte length.
     */
    public void setStrCardDataInputCapability_DF8117(String strCardDataInputCapability_DF8117) {
        this.strCardDataInputCapability_DF8117 = strCardDataInputCapability_DF8117;
    }

    public void setStrCVMCapabilityPerCVMRequired_DF8118(
            String strCVMCapabilityPerCVMRequired_DF8118) {
        this.strCVMCapabilityPerCVMRequired_DF8118 = strCVMCapabilityPerCVMRequired_DF8118;
    }

    public void setStrCVMCapabilityPerNoCVMRequired_DF8119(
            String strCVMCapabilityPerNoCVMRequired_DF8119) {
        this.strCVMCapabilityPerNoCVMRequired_DF8119 = strCVMCapabilityPerNoCVMRequired_DF8119;
    }

    /**
     * With the default 9F6A04, six hex chars give three bytes, so the element encodes as
     * DF811A039F6A04.
     */
    public void setStrDefaultUDOL_DF811A(String strDefaultUDOL_DF811A) {
        this.strDefaultUDOL_DF811A = strDefaultUDOL_DF811A;
    }

    /**
     * The DS-related fields all start empty, and each goes out as a tag followed by 00 until given
     * a value. None of them may be set to null, since formTLVFormat encodes them unguarded.
     */
    public void setStrDSACType_DF8108(String strDSACType_DF8108) {
        this.strDSACType_DF8108 = strDSACType_DF8108;
    }

    public void setStrDSInput_DF60(String strDSInput_DF60) {
        this.strDSInput_DF60 = strDSInput_DF60;
    }

    public void setStrDSInput_DF8109(String strDSInput_DF8109) {
        this.strDSInput_DF8109 = strDSInput_DF8109;
    }

    public void setStrDSODSInfo_DF62(String strDSODSInfo_DF62) {
        this.strDSODSInfo_DF62 = strDSODSInfo_DF62;
    }

    public void setStrDSODSInfoForReader_DF810A(String strDSODSInfoForReader_DF810A) {
        this.strDSODSInfoForReader_DF810A = strDSODSInfoForReader_DF810A;
    }

    public void setStrDSODSTerm_DF63(String strDSODSTerm_DF63) {
        this.strDSODSTerm_DF63 = strDSODSTerm_DF63;
    }

    public void setStrDSVNTerm_DF810D(String strDSVNTerm_DF810D) {
        this.strDSVNTerm_DF810D = strDSVNTerm_DF810D;
    }

    /**
     * Null leaves 9F1E out of the output. Any non-null value, including an empty one, is encoded
     * between DF810D and DF811B.
     */
    public void setStrInterfaceDeviceSerialNumber_9F1E(String strInterfaceDeviceSerialNumber_9F1E) {
        this.strInterfaceDeviceSerialNumber_9F1E = strInterfaceDeviceSerialNumber_9F1E;
    }

    public void setStrKernelConfiguration_DF811B(String strKernelConfiguration_DF811B) {
        this.strKernelConfiguration_DF811B = strKernelConfiguration_DF811B;
    }

    /**
     * This value is carried as DF810C within the 7F00 block. It is separate from the DF02 field,
     * and both are emitted.
     */
    public void setStrKernelID_DF810C(String strKernelID_DF810C) {
        this.strKernelID_DF810C = strKernelID_DF810C;
    }

    public void setStrMagStripeApplicationVersionNumber_9F6D(
            String strMagStripeApplicationVersionNumber_9F6D) {
        this.strMagStripeApplicationVersionNumber_9F6D = strMagStripeApplicationVersionNumber_9F6D;
    }

    public void setStrMagStripeCVMCapabilityPerCVMRequired_DF811E(
            String strMagStripeCVMCapabilityPerCVMRequired_DF811E) {
        this.strMagStripeCVMCapabilityPerCVMRequired_DF811E = strMagStripeCVMCapabilityPerCVMRequired_DF811E;
    }

    public void setStrMagStripeCVMCapabilityPerNoCVMRequired_DF812C(
            String strMagStripeCVMCapabilityPerNoCVMRequired_DF812C) {
        this.strMagStripeCVMCapabilityPerNoCVMRequired_DF812C = strMagStripeCVMCapabilityPerNoCVMRequired_DF812C;
    }

    public void setStrMaxLifetimeTransactLogRecord_DF811C(
            String strMaxLifetimeTransactLogRecord_DF811C) {
        this.strMaxLifetimeTransactLogRecord_DF811C = strMaxLifetimeTransactLogRecord_DF811C;
    }

    public void setStrMaxNumTransactLogRecords_DF811D(String strMaxNumTransactLogRecords_DF811D) {
        this.strMaxNumTransactLogRecords_DF811D = strMaxNumTransactLogRecords_DF811D;
    }

    /**
     * 9F15, 9F16 and 9F4E all default to null and are emitted only after a non-null value is set.
     * When set, they appear in that order after DF811D.
     */
    public void setStrMerchantCategoryCode_9F15(String strMerchantCategoryCode_9F15) {
        this.strMerchantCategoryCode_9F15 = strMerchantCategoryCode_9F15;
    }

    public void setStrMerchantIdentifier_9F16(String strMerchantIdentifier_9F16) {
        this.strMerchantIdentifier_9F16 = strMerchantIdentifier_9F16;
    }

    public void setStrMerchantName_9F4E(String strMerchantName_9F4E) {
        this.strMerchantName_9F4E = strMerchantName_9F4E;
    }

    /**
     * The default empty string still produces an element, 9F7E00. Only null would break the build,
     * because this field has no null guard.
     */
    public void setStrMobileSupportIndicator_9F7E(String strMobileSupportIndicator_9F7E) {
        this.strMobileSupportIndicator_9F7E = strMobileSupportIndicator_9F7E;
    }

    public void setStrNoOnDeviceCVM_DF8124(String strNoOnDeviceCVM_DF8124) {
        this.strNoOnDeviceCVM_DF8124 = strNoOnDeviceCVM_DF8124;
    }

    public void setStrOnDeviceCVM_DF8125(String strOnDeviceCVM_DF8125) {
        this.strOnDeviceCVM_DF8125 = strOnDeviceCVM_DF8125;
    }

    public void setStrReaderCVMRequiredLimit_DF8126(String strReaderCVMRequiredLimit_DF8126) {
        this.strReaderCVMRequiredLimit_DF8126 = strReaderCVMRequiredLimit_DF8126;
    }

    /**
     * The default is twelve hex chars, which is six bytes, so the element starts DF812306. Lengths
     * are counted from the text, so a caller changing the value must keep it even-length hex.
     */
    public void setStrReaderContactlessFloorLimit_DF8123(
            String strReaderContactlessFloorLimit_DF8123) {
        this.strReaderContactlessFloorLimit_DF8123 = strReaderContactlessFloorLimit_DF8123;
    }

    public void setStrSecurityCapability_DF811F(String strSecurityCapability_DF811F) {
        this.strSecurityCapability_DF811F = strSecurityCapability_DF811F;
    }

    public void setStrTerminalActionCodesDefault_DF8120(String strTerminalActionCodesDefault_DF8120) {
        this.strTerminalActionCodesDefault_DF8120 = strTerminalActionCodesDefault_DF8120;
    }

    public void setStrTerminalActionCodesDenial_DF8121(String strTerminalActionCodesDenial_DF8121) {
        this.strTerminalActionCodesDenial_DF8121 = strTerminalActionCodesDenial_DF8121;
    }

    public void setStrTerminalActionCodesOnLine_DF8122(String strTerminalActionCodesOnLine_DF8122) {
        this.strTerminalActionCodesOnLine_DF8122 = strTerminalActionCodesOnLine_DF8122;
    }

    /**
     * Null keeps 9F33 out of the output. When present, it is emitted after 9F35 and before DF01.
     */
    public void setStrTerminalCapabilities_9F33(String strTerminalCapabilities_9F33) {
        this.strTerminalCapabilities_9F33 = strTerminalCapabilities_9F33;
    }

    /**
     * When set, 9F1A is the last of the terminal items. Only the optional DF8501 and DF8502
     * elements can follow it inside the 7F00 block.
     */
    public void setStrTerminalCountryCode_9F1A(String strTerminalCountryCode_9F1A) {
        this.strTerminalCountryCode_9F1A = strTerminalCountryCode_9F1A;
    }

    public void setStrTerminalIdentification_9F1C(String strTerminalIdentification_9F1C) {
        this.strTerminalIdentification_9F1C = strTerminalIdentification_9F1C;
    }

    public void setStrTerminalRiskManagement_9F1D(String strTerminalRiskManagement_9F1D) {
        this.strTerminalRiskManagement_9F1D = strTerminalRiskManagement_9F1D;
    }

    /**
     * With the default 22, this field encodes as 9F350122: two hex chars give one byte, so the
     * length byte is 01.
     */
    public void setStrTerminalType_9F35(String strTerminalType_9F35) {
        this.strTerminalType_9F35 = strTerminalType_9F35;
    }

    /**
     * The getters return the stored hex text as-is. The TLV encoding exists only in the string
     * returned by formTLVFormat and is not cached anywhere.
     */
    public String getStrAcquirerIdentifier_9F01() {
        return strAcquirerIdentifier_9F01;
    }

    public String getStrAdditionalTerminalCapabilities_9F40() {
        return strAdditionalTerminalCapabilities_9F40;
    }

    public String getStrApplicationIdentifier_9F06() {
        return strApplicationIdentifier_9F06;
    }

    public String getStrApplicationVersionNumber_9F09() {
        return strApplicationVersionNumber_9F09;
    }

    public String getStrCardDataInputCapability_DF8117() {
        return strCardDataInputCapability_DF8117;
    }

    public String getStrCVMCapabilityPerCVMRequired_DF8118() {
        return strCVMCapabilityPerCVMRequired_DF8118;
    }

    public String getStrCVMCapabilityPerNoCVMRequired_DF8119() {
        return strCVMCapabilityPerNoCVMRequired_DF8119;
    }

    public String getStrDefaultUDOL_DF811A() {
        return strDefaultUDOL_DF811A;
    }

    public String getStrDSACType_DF8108() {
        return strDSACType_DF8108;
    }

    public String getStrDSInput_DF60() {
        return strDSInput_DF60;
    }

    public String getStrDSInput_DF8109() {
        return strDSInput_DF8109;
    }

    public String getStrDSODSInfo_DF62() {
        return strDSODSInfo_DF62;
    }

    public String getStrDSODSInfoForReader_DF810A() {
        return strDSODSInfoForReader_DF810A;
    }

    public String getStrDSODSTerm_DF63() {
        return strDSODSTerm_DF63;
    }

    public String getStrDSVNTerm_DF810D() {
        return strDSVNTerm_DF810D;
    }

    public String getStrInterfaceDeviceSerialNumber_9F1E() {
        return strInterfaceDeviceSerialNumber_9F1E;
    }

    public String getStrKernelConfiguration_DF811B() {
        return strKernelConfiguration_DF811B;
    }

    public String getStrKernelID_DF810C() {
        return strKernelID_DF810C;
    }

    public String getStrMagStripeApplicationVersionNumber_9F6D() {
        return strMagStripeApplicationVersionNumber_9F6D;
    }

    public String getStrMagStripeCVMCapabilityPerCVMRequired_DF811E() {
        return strMagStripeCVMCapabilityPerCVMRequired_DF811E;
    }

    public String getStrMagStripeCVMCapabilityPerNoCVMRequired_DF812C() {
        return strMagStripeCVMCapabilityPerNoCVMRequired_DF812C;
    }

    public String getStrMaxLifetimeTransactLogRecord_DF811C() {
        return strMaxLifetimeTransactLogRecord_DF811C;
    }

    public String getStrMaxNumTransactLogRecords_DF811D() {
        return strMaxNumTransactLogRecords_DF811D;
    }

    public String getStrMerchantCategoryCode_9F15() {
        return strMerchantCategoryCode_9F15;
    }

    public String getStrMerchantIdentifier_9F16() {
        return strMerchantIdentifier_9F16;
    }

    public String getStrMerchantName_9F4E() {
        return strMerchantName_9F4E;
    }

    public String getStrMobileSupportIndicator_9F7E() {
        return strMobileSupportIndicator_9F7E;
    }

    public String getStrNoOnDeviceCVM_DF8124() {
        return strNoOnDeviceCVM_DF8124;
    }

    public String getStrOnDeviceCVM_DF8125() {
        return strOnDeviceCVM_DF8125;
    }

    public String getStrReaderCVMRequiredLimit_DF8126() {
        return strReaderCVMRequiredLimit_DF8126;
    }

    public String getStrReaderContactlessFloorLimit_DF8123() {
        return strReaderContactlessFloorLimit_DF8123;
    }

    public String getStrSecurityCapability_DF811F() {
        return strSecurityCapability_DF811F;
    }

    public String getStrTerminalActionCodesDefault_DF8120() {
        return strTerminalActionCodesDefault_DF8120;
    }

    public String getStrTerminalActionCodesDenial_DF8121() {
        return strTerminalActionCodesDenial_DF8121;
    }

    public String getStrTerminalActionCodesOnLine_DF8122() {
        return strTerminalActionCodesOnLine_DF8122;
    }

    public String getStrTerminalCapabilities_9F33() {
        return strTerminalCapabilities_9F33;
    }

    public String getStrTerminalCountryCode_9F1A() {
        return strTerminalCountryCode_9F1A;
    }

    public String getStrTerminalIdentification_9F1C() {
        return strTerminalIdentification_9F1C;
    }

    public String getStrTerminalRiskManagement_9F1D() {
        return strTerminalRiskManagement_9F1D;
    }

    public String getStrTerminalType_9F35() {
        return strTerminalType_9F35;
    }

    public void setStrTerminalTransactionQualifiers_9F66(String strTerminalTransactionQualifiers_9F66) {
        this.strTerminalTransactionQualifiers_9F66 = strTerminalTransactionQualifiers_9F66;
    }
    
    public String getStrTerminalTransactionQualifiers_9F66() {
        return strTerminalTransactionQualifiers_9F66;
    }

    /**
     * 拼接TLV格式.
     * 
     * @param data 值
     * @param tag Tag
     * @return TLV字符串
     */
    private String formTLVFormat(String data, String tag) {
        // An empty value still yields its tag with a zero length byte. For example, the default DS
        // input gives DF6000, so the tag stays present with no data.
        if (data.isEmpty()) {
            return tag + "00";
        } else {
            // The byte length is taken as half the number of hex characters, with integer
            // division. For example, 7 hex pairs give 7, and an odd count such as 3 chars is
            // rounded down to 1. Integer.toHexString produces lowercase digits here, so a 10-byte
            // value gets length 0a.
            String strSize = Integer.toHexString(data.length() / 2);
            // A single hex digit is left-padded to two, so 7 becomes 07. Two digits cover byte
            // lengths 0 through 255.
            if (strSize.length() < 2) {
                strSize = "0" + strSize;
            }
            return tag + strSize + data;
        }
    }

    /**
     * The item elements are concatenated in a fixed order, which the callers' parser sees as
     * given. The inner body is then wrapped as 7F00, the AID element is prepended, and that is
     * wrapped as 7F30. Finally DF36 is prepended. Every envelope length is measured from what has
     * been built so far.
     */
    public String formTLVFormat() {
        // The result is grown by repeated string concatenation, so each += copies the accumulated
        // text.
        String strComposite = "";
        // Fields that default to null (9F01, 9F1E, 9F15, 9F16, 9F4E, 9F1C, 9F33, 9F1A, DF8501, DF8502)
        // are omitted entirely when null. They are emitted with zero length when set to an empty
        // string.
        if (strAcquirerIdentifier_9F01 != null)
            strComposite += formTLVFormat(strAcquirerIdentifier_9F01, "9F01");
        // From here on, every field without an if guard must be non-null. The private
        // formTLVFormat calls isEmpty on its data before anything else.
        strComposite += formTLVFormat(strAdditionalTerminalCapabilities_9F40, "9F40");
        strComposite += formTLVFormat(strApplicationVersionNumber_9F09, "9F09");
        strComposite += formTLVFormat(strCardDataInputCapability_DF8117, "DF8117");
        strComposite += formTLVFormat(strCVMCapabilityPerCVMRequired_DF8118, "DF8118");
        strComposite += formTLVFormat(strCVMCapabilityPerNoCVMRequired_DF8119, "DF8119");
        strComposite += formTLVFormat(strDefaultUDOL_DF811A, "DF811A");
        strComposite += formTLVFormat(strDSACType_DF8108, "DF8108");
        strComposite += formTLVFormat(strDSInput_DF60, "DF60");
        strComposite += formTLVFormat(strDSInput_DF8109, "DF8109");
        strComposite += formTLVFormat(strDSODSInfo_DF62, "DF62");
        strComposite += formTLVFormat(strDSODSInfoForReader_DF810A, "DF810A");
        strComposite += formTLVFormat(strDSODSTerm_DF63, "DF63");
        strComposite += formTLVFormat(strDSVNTerm_DF810D, "DF810D");
        if (strInterfaceDeviceSerialNumber_9F1E != null)
            strComposite += formTLVFormat(strInterfaceDeviceSerialNumber_9F1E, "9F1E");
        strComposite += formTLVFormat(strKernelConfiguration_DF811B, "DF811B");
        strComposite += formTLVFormat(strKernelID_DF810C, "DF810C");
        strComposite += formTLVFormat(strMagStripeApplicationVersionNumber_9F6D, "9F6D");
        strComposite += formTLVFormat(strMagStripeCVMCapabilityPerCVMRequired_DF811E, "DF811E");
        strComposite += formTLVFormat(strMagStripeCVMCapabilityPerNoCVMRequired_DF812C, "DF812C");
        strComposite += formTLVFormat(strMaxLifetimeTransactLogRecord_DF811C, "DF811C");
        strComposite += formTLVFormat(strMaxNumTransactLogRecords_DF811D, "DF811D");
        if (strMerchantCategoryCode_9F15 != null)
            strComposite += formTLVFormat(strMerchantCategoryCode_9F15, "9F15");
        if (strMerchantIdentifier_9F16 != null)
            strComposite += formTLVFormat(strMerchantIdentifier_9F16, "9F16");
        if (strMerchantName_9F4E != null)
            strComposite += formTLVFormat(strMerchantName_9F4E, "9F4E");
        strComposite += formTLVFormat(strMobileSupportIndicator_9F7E, "9F7E");
        strComposite += formTLVFormat(strReaderContactlessFloorLimit_DF8123, "DF8123");
        strComposite += formTLVFormat(strNoOnDeviceCVM_DF8124, "DF8124");
        strComposite += formTLVFormat(strOnDeviceCVM_DF8125, "DF8125");
        strComposite += formTLVFormat(strReaderCVMRequiredLimit_DF8126, "DF8126");
        strComposite += formTLVFormat(strSecurityCapability_DF811F, "DF811F");
        strComposite += formTLVFormat(strTerminalActionCodesOnLine_DF8122, "DF8122");
        strComposite += formTLVFormat(strTerminalActionCodesDenial_DF8121, "DF8121");
        strComposite += formTLVFormat(strTerminalActionCodesDefault_DF8120, "DF8120");
        if (strTerminalIdentification_9F1C != null)
            strComposite += formTLVFormat(strTerminalIdentification_9F1C, "9F1C");
        strComposite += formTLVFormat(strTerminalRiskManagement_9F1D, "9F1D");
        strComposite += formTLVFormat(strTerminalType_9F35, "9F35");
        if (strTerminalCapabilities_9F33 != null)
            strComposite += formTLVFormat(strTerminalCapabilities_9F33, "9F33");
        // DF01 and DF02 always go out, even when empty, and they sit after 9F33 and before the
        // optional 9F1A.
        strComposite += formTLVFormat(strAppSelIndicator_DF01, "DF01");
        strComposite += formTLVFormat(strKernelID_DF02, "DF02");
        if (strTerminalCountryCode_9F1A != null)
            strComposite += formTLVFormat(strTerminalCountryCode_9F1A, "9F1A");

        // DDOL (DF8501) is emitted before TDOL (DF8502). Each appears only when its field is
        // non-null.
        if (strDefaultDDOL_DF8501 != null)
            strComposite += formTLVFormat(strDefaultDDOL_DF8501, "DF8501");

        if (strDefaultTDOL_DF8502 != null)
            strComposite += formTLVFormat(strDefaultTDOL_DF8502, "DF8502");

        // builder top 1
        if (strComposite.length() / 2 <= 255) {
            // Worked example: an inner body of 400 hex chars is 200 bytes, which is C8 in hex,
            // giving the header 7F0081C8. The length here is uppercased, unlike the lengths of the
            // item elements.
            strComposite = "7F0081" + Integer.toHexString(strComposite.length() / 2).toUpperCase()
                    + strComposite;
        } else {
            // Worked example: 300 bytes is 12C in hex, which has three digits. The literal 0 pads
            // it to 012C, so the header becomes 7F0082012C.
            strComposite = "7F00820"
                    + Integer.toHexString(strComposite.length() / 2).toUpperCase() + strComposite;
        }
        // builder top 2
        strComposite = formTLVFormat(strApplicationIdentifier_9F06, "9F06") + strComposite;
        // At this point the length includes the 7F00 header and the 9F06 element. For example, a
        // 200-byte body gains 4 header bytes plus 10 bytes for the default AID element
        // 9F0607A0000000041010. That gives 214 bytes, written as 7F3081D6.
        if (strComposite.length() / 2 <= 255) {
            strComposite = "7F3081" + Integer.toHexString(strComposite.length() / 2).toUpperCase()
                    + strComposite;
        } else {
            // This is the same two-byte form as the 7F00 envelope, sized over the whole 7F30
            // content.
            strComposite = "7F30820"
                    + Integer.toHexString(strComposite.length() / 2).toUpperCase() + strComposite;
        }

        // DF36 is placed outside both envelopes, so no envelope length counts it. With the default
        // value 00, this prefix is DF360100.
        strComposite = formTLVFormat(strTransType_DF36, "DF36") + strComposite;

        // The returned text mixes uppercase hex with any lowercase length digits produced by the
        // private formTLVFormat.
        return strComposite;
    }

    /**
     * Returns the application selection value that formTLVFormat emits unconditionally as DF01.
     */
    public String getStrAppSelIndicator_DF01() {
        return strAppSelIndicator_DF01;
    }

    /**
     * This value must stay non-null, because DF01 is encoded without a null check.
     */
    public void setStrAppSelIndicator_DF01(String strAppSelIndicator_DF01) {
        this.strAppSelIndicator_DF01 = strAppSelIndicator_DF01;
    }

    /**
     * Returns null unless a TDOL has been set, and null means DF8502 is omitted.
     */
    public String getStrDefaultTDOL_DF8502() {
        return strDefaultTDOL_DF8502;
    }

    /**
     * A non-null value puts DF8502 at the very end of the 7F00 block, after DF8501 if that is also
     * present.
     */
    public void setStrDefaultTDOL_DF8502(String strDefaultTDOL_DF8502) {
        this.strDefaultTDOL_DF8502 = strDefaultTDOL_DF8502;
    }

    public String getStrDefaultDDOL_DF8501() {
        return strDefaultDDOL_DF8501;
    }

    /**
     * Setting a non-null value adds DF8501, which is placed after 9F1A and ahead of any TDOL.
     */
    public void setStrDefaultDDOL_DF8501(String strDefaultDDOL_DF8501) {
        this.strDefaultDDOL_DF8501 = strDefaultDDOL_DF8501;
    }

    public String getStrKernelID_DF02() {
        return strKernelID_DF02;
    }

    /**
     * DF02 is emitted next to DF01 on every build, so null is not accepted here either.
     */
    public void setStrKernelID_DF02(String strKernelID_DF02) {
        this.strKernelID_DF02 = strKernelID_DF02;
    }

    public String getStrMinRRPGracePeriod_DF8132() {
        return strMinRRPGracePeriod_DF8132;
    }

    public void setStrMinRRPGracePeriod_DF8132(String strMinRRPGracePeriod_DF8132) {
        this.strMinRRPGracePeriod_DF8132 = strMinRRPGracePeriod_DF8132;
    }
}
