/*
 * Wraps the native IC card calls for a card slot. Each method first maps the caller's slot number
 * to a native slot code with toSlotCode, then calls the shared bridge and returns its result code.
 * Reset and APDU calls receive into a 300-byte buffer and copy from it into the caller's array.
 * getIcCardStatus reaches the reader only after setCardType(true).
 */
package com.fentavel.sdk.exteranl;

import com.fentavel.base.SmartPosJni;

public class ICCard {
	public static SmartPosJni jni;
	public static ICCard instance;
	/**
	 * Off by default. While it is off, status queries return -1203.
	 */
	public boolean icCardEnabled = false;

	public ICCard(){
		// 预留
	}
	/**
	 * Replaces the static bridge on every call, while the ICCard object is built only once.
	 */
	public static ICCard getInstance(SmartPosJni smartPosJni) {
		jni = smartPosJni;
		if (null == instance) {
			synchronized (ICCard.class) {
				if (null == instance) {
					instance = new ICCard();
				}
			}
		}
		return instance;
	}

	/**
	 * 获取IC卡状态
	 *
	 * @return 0:成功，-1203:IC卡未启用
	 */
	public int getIcCardStatus(byte slot){
		if (icCardEnabled) {
			byte slotType = toSlotCode(slot);
			return jni.sdkIccGetStatusT(slotType);
		}else{
			// 0x04b3 is 1203, so this yields the -1203 code that searchCard treats as "no card".
			return 0-0x04b3;
		}
	}

	/**
	 * ic卡下电
	 */
	public int icCardPowerDown(byte cardSlot){
		byte slotType = toSlotCode(cardSlot);
		return jni.sdkIccPowerDownT(slotType);
	}

	/**
	 * IC卡复位
	 *
	 *@param bATR=接收ATR数据缓存
	 * @param iATRLen=接收ATR长度
	 */
	public int icCardReset(byte cardSlot, byte[] bATR, int[] iATRLen){
		byte[] backData = new byte[300];
		byte slotType = toSlotCode(cardSlot);
		int result = jni.sdkIccResetT(slotType, backData, iATRLen);
		// Copies all 300 bytes, so bATR must hold at least 300 or the loop throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0;i < 300; i++){
			bATR[i] = backData[i];
		}
		return result;
	}

	/**
	 * IC卡复位
	 */
	public int icCardReset(byte cardSlot) {
		byte slotType = toSlotCode(cardSlot);
		byte[] bATR = new byte[300];
		int[] iATRLen = new int[10];
		// The ATR lands in local arrays that are then dropped; only the result code is returned.
		int result = jni.sdkIccResetT(slotType, bATR, iATRLen);
		return result;
	}

	/**
	 * 复位IC卡（扩展参数）
	 *
	 * @param VH        电压
	 * @param SpeedMode 速率
	 * @param iAtrLen   接收ATR长度
	 * @param bRcvBuff  接收ATR
	 */
	public int icCardResetExt(byte cardSlot, byte VH, int SpeedMode, byte[] bRcvBuff, int[] iAtrLen){
		byte slotType = toSlotCode(cardSlot);
		byte[] backData = new byte[300];
		int result = jni.sdkIccResetExtT(slotType, VH, SpeedMode, backData, iAtrLen);
		// bRcvBuff must hold at least 300 bytes for this copy.
		for (int i = 0;i < 300; i++){
			bRcvBuff[i] = backData[i];
		}
		return result;
	}

	/**
	 * APDU交互数据
	 *
	 * @param bSendBuff    发送数据
	 * @param bRcvBuff     接收数据
	 * @param iRcvLen      接收数据长度
	 * @return 交互结果码
	 */
	public int icExchangeAPDU(byte cardSlot, byte[] bSendBuff, byte[] bRcvBuff, int[] iRcvLen){
		byte slotType = toSlotCode(cardSlot);
		byte[] backData = new byte[300];
		int result = jni.sdkIccExchangeAPDUT(slotType, bSendBuff, bSendBuff.length, backData, iRcvLen);
		// Copies bRcvBuff.length bytes, so the buffer may be shorter than 300 but not longer. The
		// other overload reads the received length from the first element of the length array.
		for (int i = 0;i < bRcvBuff.length; i++){
			bRcvBuff[i] = backData[i];
		}
		return result;
	}

	/**
	 * IC卡交互
	 *
	 * @return 接收数据，失败返回null
	 */
	public byte[] icExchangeAPDU(byte cardSlot, byte[] sendCommand){
		byte slotType = toSlotCode(cardSlot);
		byte[] data = new byte[300];
		int[] size = new int[10];
		int ret = jni.sdkIccExchangeAPDUT(slotType, sendCommand, sendCommand.length, data, size);
		// On 0 the reply is trimmed to size[0] bytes, so a 2-byte reply gives a 2-byte array. Any
		// other code gives null.
		if(ret == 0){
			byte[] cardRtndata = new byte[size[0]];
			System.arraycopy(data,0,cardRtndata,0,size[0]);
			return cardRtndata;
		}
		return null;
	}

	/**
	 * 设置IC卡是否启用
	 *
	 * @param onOff
	 */
	public void setCardType(boolean onOff){
		icCardEnabled = onOff;
	}

	/**
	 * cardSlot转slotType
	 */
	private byte toSlotCode(byte cardSlot){
		// The table remaps inputs 0 to 15; any other value passes through unchanged to the wrap
		// below.
		switch (cardSlot) {
			case 0:
				cardSlot = 12;
				break;
			case 1:
				cardSlot = 11;
				break;
			case 2:
				cardSlot = 13;
				break;
			case 3:
				cardSlot = 10;
				break;
			case 4:
				cardSlot = 14;
				break;
			case 5:
				cardSlot = 9;
				break;
			case 6:
				cardSlot = 15;
				break;
			case 7:
				cardSlot = 8;
				break;
			case 8:
				cardSlot = 3;
				break;
			case 9:
				cardSlot = 7;
				break;
			case 10:
				cardSlot = 2;
				break;
			case 11:
				cardSlot = 6;
				break;
			case 12:
				cardSlot = 1;
				break;
			case 13:
				cardSlot = 5;
				break;
			case 14:
				cardSlot = 0;
				break;
			case 15:
				cardSlot = 4;
				break;
			default:
				break;
		}

		// Wraps any value into 0 to 15: 20 becomes 4 and -3 becomes 13. Table outputs are already
		// in range.
		while (cardSlot >= 16){
			cardSlot -= 16;
		}
		while (cardSlot < 0){
			cardSlot += 16;
		}
		return cardSlot;
	}

}
