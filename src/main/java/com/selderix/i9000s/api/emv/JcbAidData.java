/*
 * Holds the parameter set for one contactless application entry as hexadecimal strings, each
 * paired with the tag in its field name, and serializes it through the public formTLVFormat().
 * Setters replace values one at a time and nothing is checked until serialization, when the
 * private helper turns each value into tag, one-byte length and value. The public method joins the
 * entries in a fixed order, skipping optional ones that are still null, wraps the result in a 7F00
 * container and then a 7F30 container, and puts a DF36 entry in front. No other state is kept, so
 * the output reflects the values present at the moment of the call.
 */
package com.selderix.i9000s.api.emv;

/**
 * Every value is a string of hexadecimal digits, two per byte, because the serializer derives each
 * length by halving the character count.
 */
public class JcbAidData {
    /**
     * The only field written outside the 7F30 container; it becomes the first entry of the output.
     */
    private String strTransType_DF36 = "00";
    private String strApplicationIdentifier_9F06 = "A000000003";
    private String strConfigurationCombinationOptions_9F92810B = "7B00";
    private String strStaticTerminalInterchangeProfile_9F92810C = "708000";
    /**
     * The three amount limits hold twelve digits, six bytes once encoded; this default becomes
     * 9F92810D06000000015000.
     */
    private String strTransactionLimit_9F92810D = "000000015000";
    private String strFloorLimit_9F92810F = "000000010000";
    private String strCvmRequiredLimit_9F92810E = "000000005000";
    /**
     * Eight digits, so this entry is encoded with length 04 rather than the 06 of the amount
     * limits above.
     */
    private String strEmvTerminalFloorLimit_9F1B = "00004E20";
    private String strStrApplicationVersion_9F09 = "0001";
    private String strTerminalActionCodesOnLine_DF8122 = "0000000000";
    private String strTerminalActionCodesDenial_DF8121 = "0000000000";
    private String strTerminalActionCodesDefault_DF8120 = "0000000000";
    /**
     * These three are written unconditionally, so the default 00 percentages still appear as
     * one-byte entries.
     */
    private String StrThresholdValue_DF810A="000000002000";
    private String StrTargetPercentage_DF810B="00";
    private String StrMaxTargetPercentage_DF810C="00";
    private String StrAcquirerIdentifier_9F01="000000000010";
    /**
     * Null here, and in every other field that defaults to null, leaves the tag out of the output
     * entirely; an empty string instead emits the tag with length 00 and no data.
     */
    private String StrMerchantCategoryCode_9F15=null;
    private String strTerminalCountryCode_9F1A = null;
    private String StrMerchantNameAndLocation_9F4E=null;
    /**
     * With this default the entry is encoded as 9F928121021000.
     */
    private String StrRemovalTimeout_9F928121="1000";

    /**
     * DF01 and DF02 are written without a null check, inside the 7F00 container after the removal
     * timeout.
     */
    private String strAppSelIndicator_DF01 = "00";
    private String strKernelID_DF02 = "05";
    private String strTerminalCapabilities_9F33 = null;
    private String strTerminalType_9F35 = null;
    private String strDefaultTDOL_DF8502 = null;
    private String strDefaultDDOL_DF8501 =null;

    public String getStrTransType_DF36() {
        return strTransType_DF36;
    }

    public void setStrTransType_DF36(String strTransType_DF36) {
        this.strTransType_DF36 = strTransType_DF36;
    }

    public String getStrApplicationIdentifier_9F06() {
        return strApplicationIdentifier_9F06;
    }

    public void setStrApplicationIdentifier_9F06(String strApplicationIdentifier_9F06) {
        this.strApplicationIdentifier_9F06 = strApplicationIdentifier_9F06;
    }

    public String getStrConfigurationCombinationOptions_9F92810B() {
        return strConfigurationCombinationOptions_9F92810B;
    }

    public void setStrConfigurationCombinationOptions_9F92810B(String strInitConfigurationCombinationOptions_9F069) {
        this.strConfigurationCombinationOptions_9F92810B = strInitConfigurationCombinationOptions_9F069;
    }

    public String getStaticTerminalInterchangeProfile_9F92810C() {
        return strStaticTerminalInterchangeProfile_9F92810C;
    }

    public void SetStaticTerminalInterchangeProfile_9F92810C(String strStaticTerminalInterchangeProfile_9F92810C) {
        this.strStaticTerminalInterchangeProfile_9F92810C = strStaticTerminalInterchangeProfile_9F92810C;
    }

    public String getStrTransactionLimit_9F92810D() {
        return strTransactionLimit_9F92810D;
    }

    public void setStrTransactionLimit_9F92810D(String strStrTransactionLimit_DF20) {
        this.strTransactionLimit_9F92810D = strStrTransactionLimit_DF20;
    }

    public String getStrFloorLimit_9F92810F() {
        return strFloorLimit_9F92810F;
    }

    public void setStrFloorLimit_9F92810F(String strStrFloorLimit_DF200C) {
        this.strFloorLimit_9F92810F = strStrFloorLimit_DF200C;
    }

    public String getStrCvmRequiredLimit_9F92810E() {
        return strCvmRequiredLimit_9F92810E;
    }

    public void setStrCvmRequiredLimit_9F92810E(String strCVMRequiredLimit_DF82) {
        this.strCvmRequiredLimit_9F92810E = strCVMRequiredLimit_DF82;
    }


    public String getStrApplicationVersion_9F09() {
        return strStrApplicationVersion_9F09;
    }

    public void setStrApplicationVersion_9F09(String strStrApplicationVersion_9F2D) {
        this.strStrApplicationVersion_9F09 = strStrApplicationVersion_9F2D;
    }

    public String getStrEmvTerminalFloorLimit_9F1B() {
        return strEmvTerminalFloorLimit_9F1B;
    }

    public void setStrEmvTerminalFloorLimit_9F1B(String strStrFloorLimit_9F1B) {
        this.strEmvTerminalFloorLimit_9F1B = strStrFloorLimit_9F1B;
    }

    public String getStrTerminalActionCodesOnLine_DF8122() {
        return strTerminalActionCodesOnLine_DF8122;
    }

    public void setStrTerminalActionCodesOnLine_DF8122(String strStrTACOnLine_DF10) {
        this.strTerminalActionCodesOnLine_DF8122 = strStrTACOnLine_DF10;
    }

    public String getStrTerminalActionCodesDenial_DF8121() {
        return strTerminalActionCodesDenial_DF8121;
    }

    public void setStrTerminalActionCodesDenial_DF8121(String strStrTACDenial_DF11) {
        this.strTerminalActionCodesDenial_DF8121 = strStrTACDenial_DF11;
    }

    public String getStrTerminalActionCodesDefault_DF8120() {
        return strTerminalActionCodesDefault_DF8120;
    }

    public void setStrTerminalActionCodesDefault_DF8120(String strstrTACDefault_DF12) {
        this.strTerminalActionCodesDefault_DF8120 = strstrTACDefault_DF12;
    }

    public String getStrThresholdValue_DF810A() {
        return StrThresholdValue_DF810A;
    }

    public void SetStrThresholdValue_DF810A(String strstrThresholdValue_DF11) {
        this.StrThresholdValue_DF810A = strstrThresholdValue_DF11;
    }

    public String getStrTargetPercentage_DF810B() {
        return StrTargetPercentage_DF810B;
    }

    public void SetStrTargetPercentage_DF810B(String strstrTargetPercentage_DF11) {
        this.StrTargetPercentage_DF810B = strstrTargetPercentage_DF11;
    }

    public String getStrMaxTargetPercentage_DF810C() {
        return StrMaxTargetPercentage_DF810C;
    }

    public void SetStrMaxTargetPercentage_DF810C(String strstrMaxTargetPercentage_DF11) {
        this.StrMaxTargetPercentage_DF810C = strstrMaxTargetPercentage_DF11;
    }

    public String getStrAcquirerIdentifier_9F01() {
        return StrAcquirerIdentifier_9F01;
    }

    public void SetStrAcquirerIdentifier_9F01(String strAcquirerIdentifier_9F01) {
        this.StrAcquirerIdentifier_9F01 = strAcquirerIdentifier_9F01;
    }

    public String getStrMerchantCategoryCode9F15() {
        return StrMerchantCategoryCode_9F15;
    }

    public void SetStrMerchantCategoryCode9F15(String strMerchantCategoryCode_9F15) {
        this.StrMerchantCategoryCode_9F15 = strMerchantCategoryCode_9F15;
    }

    public String getStrMerchantNameAndLocation9F4E() {
        return StrMerchantNameAndLocation_9F4E;
    }

    public void SetStrMerchantNameAndLocation9F4E(String strMerchantNameAndLocation_9F4E) {
        this.StrMerchantNameAndLocation_9F4E = strMerchantNameAndLocation_9F4E;
    }

    public String getStrRemovalTimeout_9F928121() {
        return StrRemovalTimeout_9F928121;
    }

    public void SetStrRemovalTimeout_9F928121(String strRemovalTimeout_9F928121) {
        this.StrRemovalTimeout_9F928121 = strRemovalTimeout_9F928121;
    }

    /**
     * Returns an empty string rather than the field values; the encoded form is only available
     * from formTLVFormat().
     */
    @Override
    public String toString() {
        return "";

    }

    /**
     * Builds one entry as tag, byte count in hex padded to two digits, then the value; the count
     * is the character count divided by two with integer division. For example, tag 9F06 with
     * A000000003 gives 9F0605A000000003. Integer.toHexString yields lowercase digits, so a 12-byte
     * value gets length 0c. strInData must not be null, since isEmpty() would throw
     * NullPointerException; this is why the caller checks the optional fields first.
     */
    private String formTLVFormat(String strInData, String strTagName) {
        String hexLen;
        String strTLV = "";

        // An empty value yields the tag followed by 00 and no data bytes.
        if (strInData.isEmpty()) {
            strTLV = strTagName + "00";
        } else {
            hexLen = Integer.toHexString(strInData.length() / 2);
            if (hexLen.length() < 2) {
                hexLen = "0" + hexLen;
            }

            strTLV = strTagName + hexLen + strInData;
        }

        return strTLV;
    }

    /**
     * Rebuilds the complete encoded record from the current field values on each call; it does not
     * change any field.
     */
    public String formTLVFormat() {
        String tlvData = "";
        // Entries are appended in this fixed sequence, which sets their order in the output; the
        // mandatory ones are written unconditionally.
        tlvData += formTLVFormat(strApplicationIdentifier_9F06, "9F06");
        tlvData += formTLVFormat(strConfigurationCombinationOptions_9F92810B, "9F92810B");
        tlvData += formTLVFormat(strStaticTerminalInterchangeProfile_9F92810C, "9F92810C");
        tlvData += formTLVFormat(strTransactionLimit_9F92810D, "9F92810D");
        tlvData += formTLVFormat(strFloorLimit_9F92810F, "9F92810F");
        tlvData += formTLVFormat(strCvmRequiredLimit_9F92810E, "9F92810E");
        tlvData += formTLVFormat(strEmvTerminalFloorLimit_9F1B, "9F1B");
        tlvData += formTLVFormat(strStrApplicationVersion_9F09, "9F09");
        tlvData += formTLVFormat(strTerminalActionCodesOnLine_DF8122, "DF8122");
        tlvData += formTLVFormat(strTerminalActionCodesDenial_DF8121, "DF8121");
        tlvData += formTLVFormat(strTerminalActionCodesDefault_DF8120, "DF8120");
        tlvData += formTLVFormat(StrThresholdValue_DF810A, "DF810A");
        tlvData += formTLVFormat(StrTargetPercentage_DF810B, "DF810B");
        tlvData += formTLVFormat(StrMaxTargetPercentage_DF810C, "DF810C");
        tlvData += formTLVFormat(StrAcquirerIdentifier_9F01, "9F01");
        // When present, merchant category code and then merchant name and location sit between the
        // acquirer identifier and the removal timeout.
        if(StrMerchantCategoryCode_9F15 != null){
            tlvData += formTLVFormat(StrMerchantCategoryCode_9F15, "9F15");
        }
        if(StrMerchantNameAndLocation_9F4E != null){
            tlvData += formTLVFormat(StrMerchantNameAndLocation_9F4E, "9F4E");
        }
        tlvData += formTLVFormat(StrRemovalTimeout_9F928121, "9F928121");
        tlvData += formTLVFormat(strAppSelIndicator_DF01, "DF01");
        tlvData += formTLVFormat(strKernelID_DF02, "DF02");
        // Terminal capabilities, country code and terminal type follow the kernel ID in that
        // order, and the DDOL comes before the TDOL.
        if (strTerminalCapabilities_9F33 != null) {
            tlvData += formTLVFormat(strTerminalCapabilities_9F33, "9F33");
        }
        if (strTerminalCountryCode_9F1A != null) {
            tlvData += formTLVFormat(strTerminalCountryCode_9F1A, "9F1A");
        }
        if (strTerminalType_9F35 != null) {
            tlvData += formTLVFormat(strTerminalType_9F35, "9F35");
        }
        if (strDefaultDDOL_DF8501 != null) {
            tlvData += formTLVFormat(strDefaultDDOL_DF8501, "DF8501");
        }
        if (strDefaultTDOL_DF8502 != null) {
            tlvData += formTLVFormat(strDefaultTDOL_DF8502, "DF8502");
        }

        String tlvItem = "";


        // The length is in bytes, which is hex characters halved. Up to 255 bytes it is written as
        // 81 followed by the hex count, so 200 hex characters of data give the header 7F008164.
        // Unlike the per-entry lengths from the helper, this count is uppercased.
        if(tlvData.length() / 2 <= 0xFF){
            tlvItem+= "7F0081" + Integer.toHexString(tlvData.length() / 2).toUpperCase() + tlvData;
        } else {
            // Above 255 bytes, the prefix 820 plus a three-digit hex count forms a two-byte
            // length; for example, 300 bytes gives 12C and the header 7F0082012C.
            tlvItem+= "7F00820" + Integer.toHexString(tlvData.length() / 2).toUpperCase() + tlvData;
        }

        String aidParameters = "";
        // The same length rule wraps the whole 7F00 item, so this count includes the 7F00 header
        // bytes as well as its data.
        if(tlvItem.length() / 2 <= 0xFF){
            aidParameters+= "7F3081" + Integer.toHexString(tlvItem.length() / 2).toUpperCase() + tlvItem;
        } else {
            aidParameters+= "7F30820" + Integer.toHexString(tlvItem.length() / 2).toUpperCase() + tlvItem;
        }

        String strTlvData = "";
        // DF36 is encoded with the same helper and placed ahead of both containers, not inside
        // them.
        strTlvData += formTLVFormat(strTransType_DF36, "DF36");
        strTlvData+= aidParameters;

        return strTlvData;
    }

    /**
     * Written to DF01 on every call, so a null here makes formTLVFormat() throw
     * NullPointerException.
     */
    public String getStrAppSelIndicator_DF01() {
        return strAppSelIndicator_DF01;
    }

    public void setStrAppSelIndicator_DF01(String strAppSelIndicator_DF01) {
        this.strAppSelIndicator_DF01 = strAppSelIndicator_DF01;
    }

    public String getStrTerminalType_9F35() {
        return strTerminalType_9F35;
    }

    /**
     * Leaving this null drops 9F35 from the output; any non-null value, even empty, is written.
     */
    public void setStrTerminalType_9F35(String strTerminalType_9F35) {
        this.strTerminalType_9F35 = strTerminalType_9F35;
    }

    public String getStrDefaultTDOL_DF8502() {
        return strDefaultTDOL_DF8502;
    }

    /**
     * Null omits DF8502; when set, it is emitted last, after DF8501.
     */
    public void setStrDefaultTDOL_DF8502(String strDefaultTDOL_DF8502) {
        this.strDefaultTDOL_DF8502 = strDefaultTDOL_DF8502;
    }

    public String getStrDefaultDDOL_DF8501() {
        return strDefaultDDOL_DF8501;
    }

    public void setStrDefaultDDOL_DF8501(String strDefaultDDOL_DF8501) {
        this.strDefaultDDOL_DF8501 = strDefaultDDOL_DF8501;
    }

    /**
     * Always emitted as DF02 inside the 7F00 container, right after DF01.
     */
    public String getStrKernelID_DF02() {
        return strKernelID_DF02;
    }

    public void setStrKernelID_DF02(String strKernelID_DF02) {
        this.strKernelID_DF02 = strKernelID_DF02;
    }

    public String getStrTerminalCountryCode_9F1A() {
        return strTerminalCountryCode_9F1A;
    }

    /**
     * Leaving this null drops 9F1A; when set, it follows 9F33 in the output.
     */
    public void setStrTerminalCountryCode_9F1A(String strTerminalCountryCode_9F1A) {
        this.strTerminalCountryCode_9F1A = strTerminalCountryCode_9F1A;
    }

    public String getStrTerminalCapabilities_9F33() {
        return strTerminalCapabilities_9F33;
    }

    /**
     * Null omits 9F33; when set, it is the first optional terminal entry after the kernel ID.
     */
    public void setStrTerminalCapabilities_9F33(String strTerminalCapabilities_9F33) {
        this.strTerminalCapabilities_9F33 = strTerminalCapabilities_9F33;
    }
}
