/*
 * Holds the outcome of one card search: which reader found a card, plus whatever track, reset,
 * contactless ID and card-type data was filled in. Every field is public and also has a plain
 * getter and setter. The array setters keep the reference they are given and make no copy.
 */
package com.fentavel.sdk.card;

public class CardInfoEntity {

	/**
	 * In CardReaderManager this is set to the reader that reported the card, e.g. RF_CARD,
	 * IC_CARD, MAG_CARD or PSIM1 to PSIM3.
	 */
	public CardReaderTypeEnum cardExistslot;// 设备类型
	public int resultcode;// 结果代码
	public String tk1;// 磁道1信息
	public String tk2;// 磁道2信息
	public String tk3;// 磁道3信息
	/**
	 * CardReaderManager fills this and RFuid only for contactless hits. Each is a copy trimmed to
	 * the length the reader reported.
	 */
	public byte[] atr;// 复位信息
	public byte[] RFuid;// 非接卡设备序列号
	public byte cardSlot;// 卡槽号
	public String cardNo;
	public String expiredDate;
	public String serviceCode;
	/**
	 * Set from the first byte returned by the contactless search, and only when that search
	 * succeeds.
	 */
	public byte rfCardType;// 寻到的非接卡类型

	public byte[] getAtr() {
		return atr;
	}

	public CardReaderTypeEnum getCardExistslot() {
		return cardExistslot;
	}

	public String getCardNo() {
		return cardNo;
	}

	public byte getCardSlot() {
		return cardSlot;
	}

	public String getExpiredDate() {
		return expiredDate;
	}

	public byte[] getRFuid() {
		return RFuid;
	}

	public int getResultcode() {
		return resultcode;
	}

	public byte getRfCardType() {
		return rfCardType;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public String getTk1() {
		return tk1;
	}

	public String getTk2() {
		return tk2;
	}

	public String getTk3() {
		return tk3;
	}

	public void setAtr(byte[] atr) {
		this.atr = atr;
	}

	public void setCardExistslot(CardReaderTypeEnum cardExistslot) {
		this.cardExistslot = cardExistslot;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardSlot(byte cardSlot) {
		this.cardSlot = cardSlot;
	}

	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}

	public void setRFuid(byte[] rFuid) {
		RFuid = rFuid;
	}

	public void setResultcode(int resultcode) {
		this.resultcode = resultcode;
	}

	public void setRfCardType(byte rfCardType) {
		this.rfCardType = rfCardType;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public void setTk1(String tk1) {
		this.tk1 = tk1;
	}

	public void setTk2(String tk2) {
		this.tk2 = tk2;
	}

	public void setTk3(String tk3) {
		this.tk3 = tk3;
	}

}
