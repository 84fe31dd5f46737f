/*
 * A single shared instance holds printer status, alignment and style constants, along with static
 * print-timing counters. printText and printTable build attribute maps keyed by
 * "key_attributes_..." strings for one line of text and for three table columns. The timing
 * methods share static fields: setCurrentStartPrintTime records a start time, and
 * setCurrentEndPrintTime records the end time and the length sent. Both act only while
 * startRecordTime is true, and the end call clears it.
 */
package com.quaritra.tvsepay.activity.printer;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KozenPrintHelper {
	/**
	 * Literals with a leading zero are octal in Java, but single digits keep their decimal values,
	 * so these are 3, 2, 1 and 0.
	 */
	public static int LostKozenPrinter = 03;
	public static int FoundKozenPrinter = 02;
	public static int CheckKozenPrinter = 01;
	public static int NoKozenPrinter = 00;
	public static int ALIGN_CENTER = 1;
	public static int ALIGN_LEFT = 0;
	public static int ATTRIBUTES_NULL = -1;
	public static int TYPEFACE_NOMAL = 0;
	public static int TYPEFACE_BOLD = 1;
	public static int UNDERLINE_DISABLE = 0;
	public static int UNDERLINE_ENABLE = 1;
	public static int kozenPrinter = 01;
	private static final String TAG = "KozenPrintHelper";
	/**
	 * Created once when the class loads, and getInstance always returns this object.
	 */
	private static KozenPrintHelper helper = new KozenPrintHelper();
	public static boolean ADD_PAPER_CUTTER = false;
	private static final byte[] mOpenCashBox = {};
	/**
	 * All timing state is static, so every caller shares it; this flag gates both timing methods
	 * and is cleared after one end measurement.
	 */
	private static boolean startRecordTime = false;
	private static long startPrintTime = 0L;
	private static long endPrintTime = 0L;
	private static long currentTotalLength = 0L;
	private static long totalPrintLength = 0L;

	public static KozenPrintHelper getInstance() {
		return helper;
	}

	/**
	 * An interruption ends the sleep early, and it is only logged.
	 */
	public void sleepTime(int time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the print attributes for a line of text
	 * 
	 * @param text
	 * @param size
	 * @param isBold
	 * @param isUnderLine
	 */
	public void printText(String text, int size, boolean isBold,
			boolean isUnderLine) {
		// Alignment is always left, and the two booleans map to the 0/1 typeface and underline
		// constants.
		Map<String, Integer> map = new HashMap<String, Integer>();
		map.put("key_attributes_textsize", size);
		map.put("key_attributes_align", ALIGN_LEFT);
		map.put("key_attributes_typeface", isBold ? TYPEFACE_BOLD :
				TYPEFACE_NOMAL);
		map.put("key_attributes_underline", isUnderLine ? UNDERLINE_ENABLE :
				UNDERLINE_DISABLE);
	}

	/**
	 * Builds the column attributes for a three-column row
	 * 
	 * @param colsTextArr
	 * @param colsWidthArr
	 * @param colsAlign
	 */
	public void printTable(String[] colsTextArr, int[] colsWidthArr,
			int[] colsAlign) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// Each of the three columns gets fixed values from these arrays, and colsAlign and
		// colsWidthArr need at least three entries or the loop throws
		// ArrayIndexOutOfBoundsException.
		int[] margin_left = { 10, 10, 10 };
		int[] font_size = { 24, 24, 24 };
		int[] font_typeface = { 0, 0, 0 };
		for (int i = 0; i < 3; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("key_attributes_linespace", margin_left[i]);
			map.put("key_attributes_textsize", font_size[i]);
			map.put("key_attributes_typeface", font_typeface[i]);
			map.put("key_attributes_align", colsAlign[i]);
			map.put("key_attributes_marginleft", font_typeface[i]);
			map.put("key_attributes_marginright", font_typeface[i]);
			map.put("key_attributes_weight", colsWidthArr[i]);
			list.add(map);
		}
	}

	public void setCurrentStartPrintTime() {
		if (startRecordTime)
			startPrintTime = System.currentTimeMillis();
	}

	/**
	 * When printLen equals the length sent so far, the running total restarts at 0, so
	 * totalPrintLength becomes the whole sent length. Otherwise it is the difference from the last
	 * recorded length: a previous 300 and a current 800 give 500, and 800 is stored for next time.
	 */
	public static void setCurrentEndPrintTime(long printLen,
			long currentSendToPrinterLen) {
		if (startRecordTime) {
			if (printLen == currentSendToPrinterLen)
				currentTotalLength = 0;
			endPrintTime = System.currentTimeMillis();
			totalPrintLength = currentSendToPrinterLen - currentTotalLength;
			currentTotalLength = currentSendToPrinterLen;
			startRecordTime = false;
		}
	}

	private void handleRemoteException(RemoteException e) {
	}

	/**
	 * The body is empty, so calling this sends nothing to any device.
	 */
	public void openCashBox() {
	}

}
