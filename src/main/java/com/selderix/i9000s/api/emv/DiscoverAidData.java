/*
 * Holds one Discover contactless AID configuration as hex strings and turns it into a nested TLV
 * hex string. Every field starts with a fixed hex default or null, and the setters replace those
 * values. The public formTLVFormat() reads the fields in a fixed order and encodes each through
 * the private helper of the same name. Tags 9F15, 9F4E, 9F33, 9F1A, DF8501 and DF8502 are emitted
 * only when their field is not null. The concatenated body is wrapped first in a 7F00 element and
 * then in a 7F30 element, and a DF36 element is placed in front of the result.
 */
package com.selderix.i9000s.api.emv;

public class DiscoverAidData {
	// [TAG_DF_36]
	private String strTransType_DF36 = "00";
	private String strZeroAmountCheckFlag = "00";
	private String strZeroAmountAllowedOfflineFlag = "00";
	private String strStatusCheckFlag = "00";
	private String strApplicationIdentifier_9F06 = "A000000152";
	private String strTerminalTransactionQualifiers_9F66 = "B680C080";
	/**
	 * Amount limits are 12-digit strings, which makes six bytes, so the default "000000015000" is
	 * encoded as 9F92810D, then 06, then the value.
	 */
	private String strTransactionLimit_9F92810D = "000000015000";
	private String strFloorLimit_9F92810F = "000000010000";
	private String strCvmRequiredLimit_9F92810E = "000000005000";
	// [TAG_9F_1B]
	private String strEmvTerminalFloorLimit_9F1B = "00000000";
	private String strStrApplicationVersion_9F09 = "0001";
	private String strTerminalActionCodesOnLine_DF8122 = "0000000000";
	private String strTerminalActionCodesDenial_DF8121 = "0000000000";
	private String strTerminalActionCodesDefault_DF8120 = "0000000000";
	/**
	 * These two start as null, so formTLVFormat() leaves tags 9F15 and 9F4E out until a setter
	 * supplies a value.
	 */
	private String StrMerchantCategoryCode9F15 = null;
	private String StrMerchantNameAndLocation9F4E = null;

	// [TAG_DF_01]
	private String strAppSelIndicator_DF01 = "00";
	// [TAG_DF_02]
	private String strKernelID_DF02 = "06";

	/**
	 * Null here also means the tag is omitted from the serialized output, and the same holds for
	 * the two DOL fields below.
	 */
	private String strTerminalCapabilities_9F33 = null;
	private String strTerminalCountryCode_9F1A = null;

	// [TAG_DF_8502]
	private String strDefaultTDOL_DF8502 = null;
	// [TAG_DF_8501]
	private String strDefaultDDOL_DF8501 = null;

	public String getStrTransType_DF36() {
		return strTransType_DF36;
	}

	public void setStrTransType_DF36(String strTransType_DF36) {
		this.strTransType_DF36 = strTransType_DF36;
	}

	public String getStrApplicationIdentifier_9F06() {
		return strApplicationIdentifier_9F06;
	}

	public void setStrApplicationIdentifier_9F06(
			String strApplicationIdentifier_9F06) {
		this.strApplicationIdentifier_9F06 = strApplicationIdentifier_9F06;
	}

	public String getTerminalTransactionQualifiers_9F66() {
		return strTerminalTransactionQualifiers_9F66;
	}

	public void setTerminalTransactionQualifiers_9F66(
			String strTerminalTransactionQualifiers_9F66) {
		this.strTerminalTransactionQualifiers_9F66 = strTerminalTransactionQualifiers_9F66;
	}

	public String getStrTransactionLimit_9F92810D() {
		return strTransactionLimit_9F92810D;
	}

	public void setStrTransactionLimit_9F92810D(
			String strTransactionLimit_9F92810D) {
		this.strTransactionLimit_9F92810D = strTransactionLimit_9F92810D;
	}

	public String getStrFloorLimit_9F92810F() {
		return strFloorLimit_9F92810F;
	}

	public void setStrFloorLimit_9F92810F(String strFloorLimit_9F92810F) {
		this.strFloorLimit_9F92810F = strFloorLimit_9F92810F;
	}

	public String getStrCvmRequiredLimit_9F92810E() {
		return strCvmRequiredLimit_9F92810E;
	}

	public void setStrCvmRequiredLimit_9F92810E(
			String strCvmRequiredLimit_9F92810E) {
		this.strCvmRequiredLimit_9F92810E = strCvmRequiredLimit_9F92810E;
	}

	public String getStrApplicationVersion_9F09() {
		return strStrApplicationVersion_9F09;
	}

	public void setStrApplicationVersion_9F09(
			String strStrApplicationVersion_9F09) {
		this.strStrApplicationVersion_9F09 = strStrApplicationVersion_9F09;
	}

	public String getStrEmvTerminalFloorLimit_9F1B() {
		return strEmvTerminalFloorLimit_9F1B;
	}

	public void setStrEmvTerminalFloorLimit_9F1B(
			String strEmvTerminalFloorLimit_9F1B) {
		this.strEmvTerminalFloorLimit_9F1B = strEmvTerminalFloorLimit_9F1B;
	}

	public String getStrTerminalActionCodesOnLine_DF8122() {
		return strTerminalActionCodesOnLine_DF8122;
	}

	public void setStrTerminalActionCodesOnLine_DF8122(
			String strTerminalActionCodesOnLine_DF8122) {
		this.strTerminalActionCodesOnLine_DF8122 = strTerminalActionCodesOnLine_DF8122;
	}

	public String getStrTerminalActionCodesDenial_DF8121() {
		return strTerminalActionCodesDenial_DF8121;
	}

	public void setStrTerminalActionCodesDenial_DF8121(
			String strTerminalActionCodesDenial_DF8121) {
		this.strTerminalActionCodesDenial_DF8121 = strTerminalActionCodesDenial_DF8121;
	}

	public String getStrTerminalActionCodesDefault_DF8120() {
		return strTerminalActionCodesDefault_DF8120;
	}

	public void setStrTerminalActionCodesDefault_DF8120(
			String strTerminalActionCodesDefault_DF8120) {
		this.strTerminalActionCodesDefault_DF8120 = strTerminalActionCodesDefault_DF8120;
	}

	public String getStrMerchantCategoryCode9F15() {
		return StrMerchantCategoryCode9F15;
	}

	public void SetStrMerchantCategoryCode9F15(String value) {
		this.StrMerchantCategoryCode9F15 = value;
	}

	public String getStrMerchantNameAndLocation9F4E() {
		return StrMerchantNameAndLocation9F4E;
	}

	public void SetStrMerchantNameAndLocation9F4E(String value) {
		this.StrMerchantNameAndLocation9F4E = value;
	}

	@Override
	public String toString() {
		String strRetValue = "";

		return strRetValue;
	}
	/**
	 * Builds one TLV element as tag, then a two-hex-digit byte length, then the value. The length
	 * is the character count halved, so "A000000152" (10 characters) becomes 9F06, then 05, then
	 * A000000152.
	 */
	private String formTLVFormat(String value, String tag){
		if(value.isEmpty())
		{
			// An empty value still produces the tag, with a zero length and no value bytes.
			return tag + "00";		
		}
		else
		{
			// Integer division means an odd-length value reports one byte fewer than it has
			// characters, and a three-character value gives length 01.
			String length=Integer.toHexString(value.length()/2);
			if (length.length()<2){
				// Pads single-digit results, so five bytes becomes "05" rather than "5".
				length="0"+length;
			}
			return tag + length + value;
		}
	}
	
	/**
	 * Concatenates all element TLVs in a fixed order. The caller sees the result as DF36, then
	 * 7F30, which holds 7F00, which holds the AID elements. The helper calls value.isEmpty(), so
	 * every nullable field is checked before it is passed in.
	 */
	public String formTLVFormat() {
		String strRetValue = "";
		// 9F06
		strRetValue += (formTLVFormat(strApplicationIdentifier_9F06, "9F06"));

		// 9F66
		strRetValue += (formTLVFormat(strTerminalTransactionQualifiers_9F66,"9F66"));
		// 9F92810D
		strRetValue += (formTLVFormat(strTransactionLimit_9F92810D, "9F92810D"));
		// 9F92810F
		strRetValue += (formTLVFormat(strFloorLimit_9F92810F, "9F92810F"));
		// 9F92810E
		strRetValue += (formTLVFormat(strCvmRequiredLimit_9F92810E, "9F92810E"));
		// 9F1B
		strRetValue += (formTLVFormat(strEmvTerminalFloorLimit_9F1B, "9F1B"));
		// 9F09
		strRetValue += (formTLVFormat(strStrApplicationVersion_9F09, "9F09"));
		// DF8122
		strRetValue += (formTLVFormat(strTerminalActionCodesOnLine_DF8122, "DF8122"));
		// DF8121
		strRetValue += (formTLVFormat(strTerminalActionCodesDenial_DF8121, "DF8121"));
		// DF8120
		strRetValue += (formTLVFormat(strTerminalActionCodesDefault_DF8120,"DF8120"));
		//MerchantCategoryCode9F15
		if(StrMerchantCategoryCode9F15 != null)
		{
			strRetValue += (formTLVFormat(StrMerchantCategoryCode9F15, "9F15"));			
		}
		//MerchantNameAndLocation9F4E
		if(StrMerchantNameAndLocation9F4E != null)
		{
			strRetValue += (formTLVFormat(StrMerchantNameAndLocation9F4E, "9F4E"));
		}
		
		// ASI
		strRetValue += (formTLVFormat(strAppSelIndicator_DF01, "DF01"));
		// Discover Kernel ID
		strRetValue += (formTLVFormat(strKernelID_DF02, "DF02"));

		// These null checks are required because passing null to the helper would throw a
		// NullPointerException from isEmpty().
		if (strTerminalCapabilities_9F33 != null)
			strRetValue += (formTLVFormat(strTerminalCapabilities_9F33,"9F33"));

		if (strTerminalCountryCode_9F1A != null)
			strRetValue += (formTLVFormat(strTerminalCountryCode_9F1A, "9F1A"));

		if (strDefaultDDOL_DF8501 != null)
			strRetValue += (formTLVFormat(strDefaultDDOL_DF8501, "DF8501"));

		if (strDefaultTDOL_DF8502 != null)
			strRetValue += (formTLVFormat(strDefaultTDOL_DF8502, "DF8502"));

		// wrap the AID data in a 7F00 TAG
		if (strRetValue.length() / 2 <= 255) {
			// For a body of up to 255 bytes, 81 is followed by the hex byte count. For example, a
			// 120-byte body gives 7F00, then 81, then 78, then the body.
			String strTemp = "7F0081"
			+Integer.toHexString(strRetValue.length() / 2).toUpperCase()
					+ strRetValue;

			strRetValue = strTemp;
		} else {
			// For longer bodies, 82 is followed by a "0" and the hex count, which fills out
			// three-digit counts to two bytes. For example, 300 bytes gives 7F00, then 82, then
			// 012C.
			String strTemp = "7F00820"
					+ Integer.toHexString(strRetValue.length() / 2)
							.toUpperCase() + strRetValue;
			strRetValue = strTemp;
		}
		// add another 7f30 TAG
		if (strRetValue.length() / 2 <= 255) {
			
			// The outer length is measured on the entire 7F00 element, including its own 7F0081xx
			// header. A 120-byte body therefore makes this length 124, which is 7C.
			String strTemp = "7F3081"
					+Integer.toHexString(strRetValue.length() / 2).toUpperCase()
					+ strRetValue;
			 strRetValue = strTemp;
		} else {
			// Uses the same 82 encoding as the inner wrap when the 7F00 element exceeds 255 bytes.
			String strTemp = "7F30820"
					+ Integer.toHexString(strRetValue.length() / 2)
							.toUpperCase() + strRetValue;
			strRetValue = strTemp;
		}
		
		// DF36 is prepended only after both wraps, so it sits outside the 7F30 container and its
		// length is not counted in either wrapper. The default "00" yields DF36, then 01, then 00.
		strRetValue= formTLVFormat(strTransType_DF36, "DF36")+  strRetValue;

		// The returned string is only valid after any optional fields have been set, because the
		// fields are read once at this call.
		return strRetValue;
	}

	public String getStrAppSelIndicator_DF01() {
		return strAppSelIndicator_DF01;
	}

	public void setStrAppSelIndicator_DF01(String strAppSelIndicator_DF01) {
		this.strAppSelIndicator_DF01 = strAppSelIndicator_DF01;
	}

	public String getStrDefaultTDOL_DF8502() {
		return strDefaultTDOL_DF8502;
	}

	public void setStrDefaultTDOL_DF8502(String strDefaultTDOL_DF8502) {
		this.strDefaultTDOL_DF8502 = strDefaultTDOL_DF8502;
	}

	public String getStrDefaultDDOL_DF8501() {
		return strDefaultDDOL_DF8501;
	}

	public void setStrDefaultDDOL_DF8501(String strDefaultDDOL_DF8501) {
		this.strDefaultDDOL_DF8501 = strDefaultDDOL_DF8501;
	}

	public String getStrKernelID_DF02() {
		return strKernelID_DF02;
	}

	public void setStrKernelID_DF02(String strKernelID_DF02) {
		this.strKernelID_DF02 = strKernelID_DF02;
	}

	public String getStrZeroAmountCheckFlag() {
		return strZeroAmountCheckFlag;
	}

	public void setStrZeroAmountCheckFlag(String strZeroAmountCheckFlag) {
		this.strZeroAmountCheckFlag = strZeroAmountCheckFlag;
	}

	public String getStrZeroAmountAllowedOfflineFlag() {
		return strZeroAmountAllowedOfflineFlag;
	}

	public void setStrZeroAmountAllowedOfflineFlag(
			String strZeroAmountAllowedOfflineFlag) {
		this.strZeroAmountAllowedOfflineFlag = strZeroAmountAllowedOfflineFlag;
	}

	public String getStrStatusCheckFlag() {
		return strStatusCheckFlag;
	}

	public void setStrStatusCheckFlag(String strStatusCheckFlag) {
		this.strStatusCheckFlag = strStatusCheckFlag;
	}

	public String getStrTerminalCapabilities_9F33() {
		return strTerminalCapabilities_9F33;
	}

	public void setStrTerminalCapabilities_9F33(
			String strTerminalCapabilities_9F33) {
		this.strTerminalCapabilities_9F33 = strTerminalCapabilities_9F33;
	}

	public String getStrTerminalCountryCode_9F1A() {
		return strTerminalCountryCode_9F1A;
	}

	public void setStrTerminalCountryCode_9F1A(
			String strTerminalCountryCode_9F1A) {
		this.strTerminalCountryCode_9F1A = strTerminalCountryCode_9F1A;
	}
}
