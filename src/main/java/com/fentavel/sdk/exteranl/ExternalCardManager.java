/*
 * Drives an external IC card reader through a shared native bridge. searchCard polls one card slot
 * on a background thread and reports through OnSearchCardListener, while updateFirmware pushes a
 * firmware image through a fixed sequence of native calls. The bridge is a static field that each
 * getInstance call replaces, but the manager object itself is created once. searchCard switches
 * the ICCard module on before polling, and cancelSearchCard stops a running poll by clearing the
 * flags the loop reads.
 */
package com.fentavel.sdk.exteranl;

import android.util.Log;

import com.fentavel.base.SmartPosJni;
import com.fentavel.sdk.ConnectTypeEnum;
import com.fentavel.sdk.Sys;
import com.fentavel.sdk.card.CardInfoEntity;
import com.fentavel.sdk.card.CardReaderTypeEnum;
import com.fentavel.sdk.listener.OnSearchCardListener;
import com.fentavel.sdk.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 外置读卡器管理类
 */
public class ExternalCardManager {
	public static SmartPosJni jni;
	public static ExternalCardManager instance;
	/**
	 * Read by the polling thread on each pass and written from the caller's thread by
	 * cancelSearchCard, so it is volatile.
	 */
	public volatile boolean searching = true;
	public boolean mRetry = false;
	public ICCard iccCard;
	public boolean mEnable = true; // 寻卡控制开关
	public ExternalCardManager(){
	}

	/**
	 * Stores the bridge on every call, even after the instance exists, so later native calls use
	 * the most recent caller's bridge.
	 */
	public static ExternalCardManager getInstance(SmartPosJni smartPosJni) {
		jni = smartPosJni;
		if (null == instance) {
			synchronized (ExternalCardManager.class) {
				if (null == instance) {
					instance = new ExternalCardManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 取消寻卡
	 */
	public void cancelSearchCard() {
		// Clearing both flags stops a running poll at its next check, with no listener callback. A
		// searchCard call still spinning on mRetry then returns without starting a thread.
		searching = false;
		mEnable = false;
		LogUtils.debug("\u5173\u95ed\u5faa\u73af");
	}

	/**
	 * iccCard is assigned only inside searchCard, so this needs an earlier searchCard call.
	 */
	public void closeICCard(byte cardSlot){
		iccCard.icCardPowerDown(cardSlot);
	}

	/**
	 * 获取IC卡模块
	 */
	public ICCard getICCCard(){
		return ICCard.getInstance(jni);
	}

	/**
	 * 寻卡
	 *
	 */
	public void searchCard(final byte slot, final int timeout, final OnSearchCardListener listener) {
		// The clock starts at the call, not at thread start. timeout is in milliseconds, and 0
		// disables it.
		final Long startTime = System.currentTimeMillis();
		iccCard = getICCCard();
		// Unless this flag is on, getIcCardStatus returns -1203 without touching the reader.
		iccCard.setCardType(true);
		mEnable = true;
		while (mRetry && mRetry); // 先等待，直至退出
		// mEnable was just set to true, so this return happens only if cancelSearchCard runs on
		// another thread in the meantime.
		if (!mEnable) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (this) {
					// A cancel that lands before the thread starts leaves the loop unentered.
					searching = mEnable;
					// 循环寻卡
					while (searching) {
						try {
							// Polls about every 10 ms.
							Thread.sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Long endTime = System.currentTimeMillis();
						if (timeout != 0) {
							// With timeout 5000, the first pass at or after 5000 ms since the call
							// reports -1003 and ends the thread.
							if ((endTime - startTime) >= timeout) {
								searching = false;
								LogUtils.debug("\u5bfb\u5361\u8d85\u65f6");
								listener.onError(-1003); // -1003超时
								break;
							}
						}
						CardInfoEntity cardInfoEntity = new CardInfoEntity();
						int check = iccCard.getIcCardStatus(slot);
						// 0 ends the search with the slot in the result. -1203 reports no card and
						// keeps polling, so onNoCard fires on every pass. Any other code is
						// ignored and polling continues.
						if(check == 0){
							LogUtils.debug("ic\u5361\u5bfb\u5361\u6210\u529f");
							searching = false;
							cardInfoEntity.setCardExistslot(CardReaderTypeEnum.IC_CARD);
							cardInfoEntity.setCardSlot(slot);
							listener.onCardInfo(cardInfoEntity);
							break;
						}else if(check == -1203){
							listener.onNoCard(CardReaderTypeEnum.IC_CARD,true);
						}
						// Reached only after a cancel during a pass. It clears mRetry so that a
						// waiting searchCard can proceed.
						if (!searching) {
							mRetry = false;
						}
					}
				}
			}

		}).start();
	}

	/**
	 * 固件升级：升级程序中带有跳转方法，跳转时间需要200ms(蓝牙不适用)
	 *
	 * @param inputStream 固件文件流
	 */
	public void updateFirmware(InputStream inputStream, Sys.UpdateListener listener){
		int ret;

		// Each native step must return 0 before the next one runs. On failure the listener gets
		// the code and the step's name, and the method stops.
		ret = jni.sdkJumpBootT();
		if(ret!=0){
			listener.onError(ret,"JumpBoot");
			return;
		}else if(Sys.getConnectType()!= ConnectTypeEnum.BLUETOOTH) {
			try {
				Thread.sleep(200);//等待启动
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		ret= jni.DeviceShakeHandT();
		if (ret!=0){
			listener.onError(ret,"ShakeHand");
			return;
		}

		ret= jni.sdkLoadTypeT();
		if (ret!=0){
			listener.onError(ret,"LoadType");
			return;
		}

		try {
			// available() supplies both the total length used for progress and the "file missing"
			// test when it is 0.
			int fileTotalLen = inputStream.available();

			LogUtils.d("Update firmware","File size:  "+fileTotalLen);

			if (0 == fileTotalLen) {
				Log.e("Update firmware","This file does not exist");
				listener.onError(-1,"File does not exist");
				return;
			}

			ret= jni.sdkLoadSizeT(fileTotalLen);
			if (ret!=0){
				listener.onError(ret,"LoadSize");
				return;
			}

			int uiSendDataPosition = 0;
			// Data goes out in 1024-byte chunks. With full reads, a 2500-byte image is sent as
			// 1024, 1024 and 452 bytes, reporting progress 1024, 2048 and 2500 of 2500.
			int iMaxLen=1024;
			byte[] bytedata = new byte[iMaxLen];
			int len;

			while ((len = inputStream.read(bytedata))!= -1) {
				ret= jni.sdkLoadDataT(len,bytedata);

				LogUtils.d("Update firmware","send len:  "+len);

				if (ret!=0){
					listener.onError(ret,"LodaData");
					return;
				}
				uiSendDataPosition+=len;
				listener.onProgressChange(uiSendDataPosition,fileTotalLen);
			}

		} catch (IOException e) {
			listener.onError(-1,e.getMessage());
			e.printStackTrace();
			return;
		} finally {
			// The stream is closed here on every path, including failures, so callers must not
			// reuse it.
			try {
				if (inputStream != null)
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Runs only after the whole stream has been sent without error.
		ret= jni.sdkCheckDataT();
		if (ret!=0){
			listener.onError(ret,"CheckData");
			return;
		}
		listener.onSuccess();
	}

	/**
	 * 固件升级
	 *
	 * @param file 固件文件
	 */
	public void updateFirmware(File file, Sys.UpdateListener listener){
		// A missing file is logged here and reported to the listener as an error.
		try (InputStream in = new FileInputStream(file)) {
			updateFirmware(in, listener);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			listener.onError(-1,e.getMessage());
		} catch (IOException e) {
			// updateFirmware handles read errors itself, so this catches errors from closing the
			// stream. These are only printed, and the listener is not told.
			e.printStackTrace();
		}
	}

}
