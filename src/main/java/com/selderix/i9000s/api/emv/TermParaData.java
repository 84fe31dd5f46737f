/*
 * Holds a set of terminal configuration values, each a String whose field name ends in the tag it
 * is filed under, with one getter and one setter per field. Nothing is computed or checked: each
 * setter stores its argument as it is, including null or a value of any length. Each getter
 * returns the last value stored, or the default set at the declaration. State lives only in the
 * instance, and the accessors may be called in any order.
 */
package com.selderix.i9000s.api.emv;

public class TermParaData {

//	application data
	private String  termCode_9F1A = "";// country code
	/**
	 * The getter and setter repeat this field name's spelling, so a rename must change all three
	 * together.
	 */
	private String  termTpye_9F35 ="22";
	private String termCap_9F33 ="E068C8";
	private String termAddCap_9F40 = "6000F0B001";
	private String posEntryMode_9F39 = "07";
	/**
	 * The presets here are hex-digit strings, but the class never checks that a value is hex or of
	 * a fixed length, so any formatting rule rests with the caller.
	 */
	private String AcquirerIdentifier_9F01 = "123456789012";
	private String IFDsn_9F1E = "3131323233333434";
	private String merchantCategoryCode_9F15 = "1234";
	private String MerchantIdentifier_9F16 = "313132323333343435353636373738";
	private String MerchantName_9F4E = "313132323333343435353636373738";
	private String TerminalId_9F1C = "3132333435363738";
	private String tag_9F918401= "00000003";//Process Mode
	private String tag_9F918404= "01";
	private String tag_DF69 = "01";//Support PBOC-01, Not support PBOC-00;

	// card reader driver para
	private String tag_9F928143= "";
	private String tag_9F928144= "";
	private String tag_9F928145= "";
	private String tag_9F928146= "";

	private String tag_9F928401 = "01";// 00=RequestedData  OFF   01=RequestedData  ON
	private String tag_9F928402 = "";// 00=ShowTiming Terminal PIN OFF  //01=ShowTiming Terminal PIN ON
	private String tag_9F928403= "";// force online pin (by user)
	private String tag_9F928408= "";// enable PIN Retry
	private String tag_9F928158= "08";// RF LCD voice selection
	private String tag_LongTapTimeout_9F928127= "10"; // 10*100ms = 1s contactless

	//for DF7F
	private String tag_DF7F= "";
	//MAG is front-end configuration: 0-disable MAG;1-enable MAG
	// for DF04
	private String tag_DF04="00";//Mifare is front-end configuration: 0-disable Mifare;1-enable Mifare
	// for DF08
	private String tag_DF08="00";//Topaz is front-end configuration: 0-disable Topaz;1-enable Topaz

	/**
	 * Every field already has its default from its declaration, so a new instance can be used
	 * before any setter is called.
	 */
	public TermParaData() {
	}

	public String getTermCode_9F1A() {
		return termCode_9F1A;
	}

	public void setTermCode_9F1A(String termCode_9F1A) {
		this.termCode_9F1A = termCode_9F1A;
	}

	public String getTermTpye_9F35() {
		return termTpye_9F35;
	}

	public void setTermTpye_9F35(String termTpye_9F35) {
		this.termTpye_9F35 = termTpye_9F35;
	}

	public String getTermCap_9F33() {
		return termCap_9F33;
	}

	public void setTermCap_9F33(String termCap_9F33) {
		this.termCap_9F33 = termCap_9F33;
	}

	public String getTermAddCap_9F40() {
		return termAddCap_9F40;
	}

	public void setTermAddCap_9F40(String termAddCap_9F40) {
		this.termAddCap_9F40 = termAddCap_9F40;
	}

	public String getPosEntryMode_9F39() {
		return posEntryMode_9F39;
	}

	public void setPosEntryMode_9F39(String posEntryMode_9F39) {
		this.posEntryMode_9F39 = posEntryMode_9F39;
	}



	public String getAcquirerIdentifier_9F01() {
		return AcquirerIdentifier_9F01;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the
	 * unqualified assignment writes the field; the same holds for the setters of the other
	 * capitalised fields.
	 */
	public void setAcquirerIdentifier_9F01(String acquirerIdentifier_9F01) {
		AcquirerIdentifier_9F01 = acquirerIdentifier_9F01;
	}

	public String getIFDsn_9F1E() {
		return IFDsn_9F1E;
	}

	public void setIFDsn_9F1E(String iFDsn_9F1E) {
		IFDsn_9F1E = iFDsn_9F1E;
	}

	public String getMerchantCategoryCode_9F15() {
		return merchantCategoryCode_9F15;
	}

	public void setMerchantCategoryCode_9F15(String merchantCategoryCode_9F15) {
		this.merchantCategoryCode_9F15 = merchantCategoryCode_9F15;
	}

	public String getMerchantIdentifier_9F16() {
		return MerchantIdentifier_9F16;
	}

	public void setMerchantIdentifier_9F16(String merchantIdentifier_9F16) {
		MerchantIdentifier_9F16 = merchantIdentifier_9F16;
	}

	public String getMerchantName_9F4E() {
		return MerchantName_9F4E;
	}

	public void setMerchantName_9F4E(String merchantName_9F4E) {
		MerchantName_9F4E = merchantName_9F4E;
	}

	public String getTerminalId_9F1C() {
		return TerminalId_9F1C;
	}

	public void setTerminalId_9F1C(String terminalId_9F1C) {
		TerminalId_9F1C = terminalId_9F1C;
	}



	public String getTag_9F918401() {
		return tag_9F918401;
	}

	public void setTag_9F918401(String tag_9F918401) {
		this.tag_9F918401 = tag_9F918401;
	}

	public String getTag_9F918404() {
		return tag_9F918404;
	}

	public void setTag_9F918404(String tag_9F918404) {
		this.tag_9F918404 = tag_9F918404;
	}

	public String getTag_DF69() {
		return tag_DF69;
	}

	public void setTag_DF69(String tag_DF69) {
		this.tag_DF69 = tag_DF69;
	}

	public String getTag_9F928143() {
		return tag_9F928143;
	}

	public void setTag_9F928143(String tag_9F928143) {
		this.tag_9F928143 = tag_9F928143;
	}
	public String getTag_9F928144() {
		return tag_9F928144;
	}

	public void setTag_9F928144(String tag_9F928144) {
		this.tag_9F928144 = tag_9F928144;
	}
	public String getTag_9F928145() {
		return tag_9F928145;
	}

	public void setTag_9F928145(String tag_9F928145) {
		this.tag_9F928145 = tag_9F928145;
	}
	public String getTag_9F928146() {
		return tag_9F928146;
	}

	public void setTag_9F928146(String tag_9F928146) {
		this.tag_9F928146 = tag_9F928146;
	}

	public String getTag_9F928401() {
		return tag_9F928401;
	}

	public void setTag_9F928401(String tag_9F928401) {
		this.tag_9F928401 = tag_9F928401;
	}
	public String getTag_9F928402() {
		return tag_9F928402;
	}

	public void setTag_9F928402(String tag_9F928402) {
		this.tag_9F928402 = tag_9F928402;
	}
	public String getTag_9F928403() {
		return tag_9F928403;
	}

	public void setTag_9F928403(String tag_9F928403) {
		this.tag_9F928403 = tag_9F928403;
	}
	public String getTag_9F928408() {
		return tag_9F928408;
	}

	public void setTag_9F928408(String tag_9F928408) {
		this.tag_9F928408 = tag_9F928408;
	}

	/**
	 * The value is handed back as a string; the 100ms scale noted on the field is not applied, so
	 * 10 comes back as "10", not as a duration.
	 */
	public String getTag_LongTapTimeout_9F928127() {
		return tag_LongTapTimeout_9F928127;
	}

	public void setTag_LongTapTimeout_9F928127(String tag_LongTapTimeout_9F928127) {
		this.tag_LongTapTimeout_9F928127 = tag_LongTapTimeout_9F928127;
	}

	public String getTag_9F928158() {
		return tag_9F928158;
	}

	public void setTag_9F928158(String tag_9F928158) {
		this.tag_9F928158 = tag_9F928158;
	}

	/**
	 * Starts empty; unlike DF04 and DF08, which default to 00, it has no preset value.
	 */
	public String getTag_DF7F() {
		return tag_DF7F;
	}

	public void setTag_DF7F(String tag_DF7F) {
		this.tag_DF7F = tag_DF7F;
	}

	public String getTag_DF04() {
		return tag_DF04;
	}

	public void setTag_DF04(String tag_DF04) {
		this.tag_DF04 = tag_DF04;
	}

	public String getTag_DF08() {
		return tag_DF08;
	}

	public void setTag_DF08(String tag_DF08) {
		this.tag_DF08 = tag_DF08;
	}
}
