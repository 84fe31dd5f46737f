/*
 * Turns receipt and label content into monochrome raster images and hands them to the native
 * SmartPosJni printer calls. Text, weighted column rows, barcodes, QR codes and pictures are each
 * rendered to a white ARGB strip and queued in pendingBitmaps. Nothing prints until setPrintStart
 * or setLabelPrintStart stacks the queue into one bitmap, packs it one bit per pixel, sends it and
 * then empties the queue. The geometry fields paperWidth, paperHeight, chunkSize and is80mm are
 * set from the device info query and reused as default widths by the append methods. The static
 * jni must be assigned through getInstance before the single instance is built, because the
 * constructor queries the device. Thin wrappers pass speed, gray, feed, cutter, font and
 * label-feed settings straight to the native layer and return its code.
 */
package com.fentavel.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.fentavel.base.SmartPosJni;
import com.fentavel.sdk.print.PrnAlignTypeEnum;
import com.fentavel.sdk.print.PrnFontSizeTypeEnum;
import com.fentavel.sdk.print.PrnSpeedTypeEnum;
import com.fentavel.sdk.print.PrnStrFormat;
import com.fentavel.sdk.print.PrnTextFont;
import com.fentavel.sdk.print.PrnTextStyle;
import com.fentavel.sdk.util.BitmapUtils;
import com.fentavel.sdk.util.PowerHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Printer {
    /**
     * Singleton created lazily by getInstance and shared by every caller.
     */
    public static Printer instance;
    /**
     * Native binding used by every device call. It is static so the constructor can reach it, and
     * getInstance overwrites it on each call, even after the instance exists.
     */
    public static SmartPosJni jni;
    public static final int RESERVED_CONSTANT = 50;
    /**
     * Print width in dots and the default canvas width for every append and for setPrintStart. It
     * is 384 here and becomes 576 once an 80mm head is detected or forced.
     */
    public int paperWidth = 384;   //纸张宽度
    public int paperHeight = 273;  //纸张高度
    /**
     * Largest byte block sendChunked hands to one native bitmap call. At 384 dots a packed row is
     * 48 bytes, so 49152 bytes carry 1024 rows. At 576 dots a row is 72 bytes, so 55296 bytes
     * carry 768 rows.
     */
    public int chunkSize = 49152;
    public boolean is80mm = false;
    /**
     * Strips waiting to be stacked top to bottom. The append methods fill it, and setPrintStart or
     * setLabelPrintStart clears it after each job, whatever the send result.
     */
    public final List<Bitmap> pendingBitmaps = new ArrayList<>();
    public boolean busy = false;

    public Printer() {

        pendingBitmaps.clear();

        // Four info bytes from the device. A nonzero low nibble in data[0] is what the code takes
        // as 80mm support.
        byte[] data = new byte[4];
        int ret = jni.sdkPrnGetInfo(data);
        // A failed first query triggers a system init and one retry. If the retry also fails, the
        // 384-dot defaults stay.
        if (ret != 0) {
            jni.sdkSysInit();
            ret = jni.sdkPrnGetInfo(data);
        }
        if((ret == 0) && ((data[0] & 0x0f) != 0)){
            //认为是支持80mm打印的
            is80mm = true;
            paperWidth = 576;
            paperHeight = 720;
            chunkSize = 55296;
        }
        Log.d("Debug", "info = " + data[0] + ", " + data[1] + ", " + data[2] + ", " + data[3]);
        Log.d("Debug", "new printer width = " + paperWidth);
    }

    /**
     * Assigns jni before checking instance, because the constructor reads the static jni to query
     * the printer. Only the first call constructs the instance; later calls just swap the binding.
     */
    public static Printer getInstance(SmartPosJni jni1) {
        jni = jni1;
        if (instance == null) {
            synchronized (Printer.class) {
                if (instance == null) {
                    instance = new Printer();
                }
            }
        }
        return instance;
    }

    /**
     * 获取打印机状态
     * @return 打印机状态码
     */
    public int getPrinterStatus() {
        int status = jni.sdkPrnStatus();
        return status;
    }

    public int getPrnInfo(byte[] data){
        int ret = jni.sdkPrnGetInfo(data);
        return ret;
    }

    /**
     * 获取机身cover状态
     * @param data
     * @return cover状态码
     */
    public int GetPrinterCoverStatus(byte[] data){
        int counts = jni.sdkPrnGetCoverStatus(data);
        return counts;
    }

    /**
     * 设置打印行间距
     * @param newRowGap 新的值
     * @return 底层返回值
     */
    private int setRowGap(int newRowGap) {
        return jni.sdkPrnSetRowGap(newRowGap);
    }

    /**
     * 设置打印速度
     * @param psts 速度类型
     * @return 底层返回值
     */
    public int setPrintSpeed(PrnSpeedTypeEnum psts) {
        return jni.sdkPrnSetSpeed(psts.getType());
    }

    /**
     * 设置打印浓度
     * @param deep 浓度
     * @return 底层返回值
     */
    public int setPrintGray(byte deep){
        return jni.sdkPrnSetGray(deep);
    }

    /**
     * 走纸
     * @param len 走纸行数
     * @return 底层返回值
     */
    public int setPrintLine(int len) {
        return jni.sdkPrnPaperForward(len);
    }

    /**
     * 设置对齐方式
     * @param ptea 对齐方式
     * @return 底层返回值
     */
    private int applyAlign(PrnAlignTypeEnum ptea) {
        return jni.sdkPrnSetAlign(ptea.getType());
    }

    /**
     * 设置字体大小
     * @param pftes 字体大小类型
     * @return 底层返回值
     */
    private int applyFontSize(PrnFontSizeTypeEnum pftes) {
        return jni.sdkPrnSetFontSize(pftes.getType());
    }

    /**
     * 设置字体库（ASC码字体文件）
     * @param no 字体库编号
     * @return 底层返回值
     */
    public int setPrintFontLib(byte no) {
        return jni.sdkPrnSetFontLib(no);
    }


    /**
     * 打印字符串
     * @param data 要打印的字符串
     * @return 底层返回值
     */
    public int setPrintString(byte[] data) {
        // Arrays.copyOf pads the copy with one zero byte, so the native call receives the text
        // followed by a terminating zero.
        byte[] str = Arrays.copyOf(data, data.length + 1);
        return jni.sdkPrnStr(str);
    }


    /**
     * 打印bitmap
     * @param bitmapData 要打印的bitmap byte[]
     * @return 底层返回值
     */
    public int setPrintBitmap(byte[] bitmapData) {
        // Passes the packed bytes and their length unchanged; sendChunked keeps each call within
        // chunkSize.
        return jni.sdkPrnBitmap(bitmapData ,bitmapData.length);
    }

    /**
     * 合并byte数组
     * @param data 要合并的byte[]
     * @return 返回byte[]
     */
    public static byte[] sysCopy(List<byte[]> data) {
        // Concatenates the arrays in list order. The first pass sums the lengths and the second
        // copies each array at a running offset. For example, {1,2} and {3} give {1,2,3}, and an
        // empty list gives a zero-length array.
        byte[] data_byte;
        int sp = 0;
        int len = 0;
        for (byte[] datum : data) {
            len += datum.length;
        }
        data_byte = new byte[len];
        for (byte[] datum : data) {
            System.arraycopy(datum, 0, data_byte, sp, datum.length);
            sp = sp + datum.length;
        }
        return data_byte;
    }

    public int setPrintType(byte type) {
        return jni.sdkSetPrnType(type);
    }
    public int openPrnCutter(byte type){
        return jni.sdkPrnCutter(type);
    }
    public int openBox(){
        return jni.sdkOpenBox();
    }


    public int setPrintLabelLength(int length) {
        return jni.sdkSetLabelLength(length);
    }

    /**
     * Prints the queue composed at the given width, with dark pixels as dots.
     */
    public int setPrintStart(int length) {
        return setPrintStart(length, false);
    }

    /**
     * Prints at paperWidth. Passing tagPlace true inverts binarization, so light pixels become
     * dots.
     */
    public int setPrintStart(boolean tagPlace) {
        return setPrintStart(paperWidth, tagPlace);
    }

    public int setPrintStart() {
        return setPrintStart(false);
    }

    public int setPrintStart(int length, boolean tagPlace) {
        // The stacked bitmap is length wide. Strips wider than that are cut at the right edge;
        // narrower ones keep the white background.
        Bitmap result = composePending(length);
        // On PowerHelper.isZ91 devices the native voltage-off call comes before the send and
        // voltage-on comes after it, in that order.
        if (PowerHelper.isZ91()) {
            jni.sdkZ91mVoltsOff();
        }
        int ret;
        // Sys.isZ91 selects the single-call bitmap mode with model 0. Every other device sends raw
        // packed rows in chunkSize blocks.
        if (Sys.isZ91) {
            ret = sendBitmapMode(result, (byte) 0, tagPlace);
        } else {
            ret = sendChunked(result, tagPlace);
        }

        if (PowerHelper.isZ91()) {
            jni.sdkZ91mVoltsOn();
        }

        // The queue is emptied even when ret reports a failure, so a failed job must be appended
        // again before retrying.
        pendingBitmaps.clear();
        return ret;
    }

    /**
     * Switches to the 576-dot width and its chunk size without asking the device and without
     * changing paperHeight.
     */
    public void forceAppend80mmContent() {
        is80mm = true;
        paperWidth = 576;
        chunkSize = 55296;
    }

    /**
     * With true, sets print type 0x80 and adopts 80mm geometry only if the following info query
     * reports it. With false, sets type 0 and restores the 384-dot values unconditionally.
     */
    public void setPrinterWidthType(boolean type) {
        if (type) {
            byte[] data = new byte[4];
            setPrintType((byte) 0x80);
            int ret = jni.sdkPrnGetInfo(data);
            if ((ret == 0) && ((data[0] & 0x0f) != 0)){
                is80mm = true;
                paperWidth = 576;
                paperHeight = 720;
                chunkSize = 55296;
            }
        } else {
            setPrintType((byte) 0);
            is80mm = false;
            paperWidth = 384;
            paperHeight = 273;
            chunkSize = 49152;
        }
    }

    public boolean is80MMPrinter() {
        byte[] data = new byte[4];
        // Unlike the constructor, there is no init-and-retry here: a failed query resets the
        // fields to the 384-dot values.
        int ret = jni.sdkPrnGetInfo(data);
        if ((ret == 0) && ((data[0] & 0x0f) != 0)){
            //认为是支持80mm打印的
            is80mm = true;
            paperWidth = 576;
            paperHeight = 720;
            chunkSize = 55296;
        } else {
            is80mm = false;
            paperWidth = 384;
            paperHeight = 273;
            chunkSize = 49152;
        }
        return is80mm;
    }

    /**
     * Probes 80mm capability without touching the geometry fields. If the current mode does not
     * report 80mm, it sets type 0x80, reads the info again, then sets type 0x00, whatever type was
     * active before the probe. A failed type switch gives false.
     */
    public boolean isSupport80mmPrinter() {
        byte[] data = new byte[4];
        int ret = jni.sdkPrnGetInfo(data);
        if (ret != 0) {
            jni.sdkSysInit();
            ret = jni.sdkPrnGetInfo(data);
        }
        boolean is80mmSize = ((ret == 0) && ((data[0] & 0x0f) != 0));
        boolean isMayBe80mmSize = is80mmSize;

        if (!is80mmSize) {
            //如果当前设置不是80mm，则尝试切换
            if (setPrintType((byte)0x80) == 0) {
                ret = jni.sdkPrnGetInfo(data);
                isMayBe80mmSize = ((ret == 0) && ((data[0] & 0x0f) != 0));

                //切换为之前的
                setPrintType((byte)0x00);
            }
            else {
                // 设置模式失败
                isMayBe80mmSize = false;
            }
        }

        return isMayBe80mmSize;
    }

    public boolean isSupportCutter() {
        byte[] data = new byte[4];
        int ret = getPrnInfo(data);
        // After an init, the retry's return code is not checked; the answer comes from the low
        // nibble of data[1] as it stands.
        if (ret != 0) {
            jni.sdkSysInit();
            getPrnInfo(data);
        }
        if((data[1] & 0x0f) != 0){
            return true;
        }else {
            return false;
        }
    }

    public void setPrintAppendString(String content, PrnStrFormat format) {
        setPrintAppendString(content, format, paperWidth);
    }

    /**
     * Lays the text out at maxWidth, renders the layout to a strip and queues it; nothing reaches
     * the printer here.
     */
    public void setPrintAppendString(String content, PrnStrFormat format, int maxWidth) {
        StaticLayout layout = createTextLayout(content, format, maxWidth);
        Bitmap bitmap = renderLayout(layout);
        pendingBitmaps.add(bitmap);
    }

    public void setPrintAppendStrings(String[] content, int[] weight, PrnStrFormat[] format) {
        setPrintAppendStrings(content, weight, format, paperWidth);
    }

    public void setPrintAppendStrings(String[] content, int[] weight, PrnStrFormat[] format, int maxWidth) {
        int len = content.length;
        int lenWeight = weight.length;
        int lenFormat = format.length;
        // Mismatched array lengths only log an error, and nothing is queued.
        if ((len != lenWeight) || (len != lenFormat)) {
            Log.e("Debug", "Error, Arrays\'size is not the same");
            return;
        }

        int sumWeight = 0;
        for (int i = 0; i < len; i += 1) {
            sumWeight += weight[i];
        }

        int[] renderWidth = new int[len];
        for (int i = 0; i < len; i += 1) {
            // Each column gets weight divided by sumWeight of maxWidth, truncated. Weights {1,2,1}
            // at 384 give 96, 192 and 96. Truncation can leave dots unused: {1,1,1} at 100 gives
            // 33 each, 99 in total.
            renderWidth[i] = (int)((float)(weight[i]) / sumWeight * maxWidth);
        }

        StaticLayout[] layouts = new StaticLayout[len];
        for (int i = 0; i < len; i += 1) {
            layouts[i] = createTextLayout(content[i], format[i], renderWidth[i]);
        }

        Bitmap[] bitmaps = new Bitmap[len];
        for (int i = 0; i < len; i += 1) {
            bitmaps[i] = renderLayout(layouts[i]);
        }
        // Columns are placed side by side, and the joined strip is as tall as the tallest column.
        Bitmap bitmap = joinBitmapsHorizontal(bitmaps);
        pendingBitmaps.add(bitmap);
    }



    /**
    * 给Z107增加打印接口
    */
    public int setZ107PrintId(byte id) { return jni.sdkSelectPrnId(id); }
    /**
     * Default target box of 192 by 320 dots.
     */
    public int setZ107PrintStart(Bitmap bitmap) {
        return setZ107PrintStart(bitmap, 192, 320);
    }
    /**
     * Bypasses the queue. The bitmap is scaled through BitmapUtils if it exceeds width or
     * maxHeight, then left-aligned on a white canvas exactly width wide and sent at once in
     * chunks, with dark pixels as dots. pendingBitmaps is left untouched.
     */
    public int setZ107PrintStart(Bitmap bitmap, int width, int maxHeight) {
        if (bitmap == null) {
            throw new RuntimeException("Can't append null bitmap");
        }
        if ((bitmap.getWidth() > width) || (bitmap.getHeight() > maxHeight)) {
            bitmap = BitmapUtils.scaleBitmap(bitmap, width, maxHeight);
        }
        Bitmap newBitmap = Bitmap.createBitmap(width, bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(newBitmap);
        c.drawColor(Color.WHITE);           //here can set the color of background

        c.drawBitmap(bitmap, 0, 0, null);

        int ret;
        ret = sendChunked(newBitmap, false);
        return ret;
    }
    /**
     * 添加一个条形码
     * @param content 条码的字符串
     * @param barcodeWidth 条码宽度
     * @param barcodeHeight 条码高度
     * @param showCode 显示条码内容，否则不显示
     * @param position 位置，如：居中
     * @param format1 条形码类型，如：BarcodeFormat.CODE_128 /BarcodeFormat.QR_CODE
     */
    public void setPrintAppendBarCode(Context context, String content, int barcodeWidth, int barcodeHeight, boolean showCode, Layout.Alignment position, BarcodeFormat format1) {
        setPrintAppendBarCode(context, content, barcodeWidth, barcodeHeight, showCode, position, format1, paperWidth);
    }

    public void setPrintAppendBarCode(Context context, String content, int barcodeWidth, int barcodeHeight, boolean showCode, Layout.Alignment position, BarcodeFormat format1, int maxWidth) {
        // A null result from createBarcode makes setPrintAppendBitmap throw.
        Bitmap bitmap = createBarcode(context, content, barcodeWidth, barcodeHeight, showCode, format1);
        setPrintAppendBitmap(bitmap, position, maxWidth);
    }

    /**
     * 添加一个图片
     *
     * @param bitmap   图片
     * @param position 位置
     */
    public void setPrintAppendBitmap(Bitmap bitmap, Layout.Alignment position) {
        setPrintAppendBitmap(bitmap, position, paperWidth);
    }

    /**
     * Scales a bitmap wider than maxWidth down through BitmapUtils, places it on a white canvas
     * exactly maxWidth wide and as tall as the resulting bitmap, and queues that canvas. A null
     * bitmap throws a RuntimeException.
     */
    public void setPrintAppendBitmap(Bitmap bitmap, Layout.Alignment position, int maxWidth) {
        if (bitmap == null) {
            throw new RuntimeException("Can't append null bitmap");
        }
        if (bitmap.getWidth() > maxWidth) {
            bitmap = BitmapUtils.scaleBitmap(bitmap, maxWidth);
        }
        int bw = maxWidth;
        int bh = bitmap.getHeight();
        Bitmap newBitmap2 = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(newBitmap2);
        c.drawColor(Color.WHITE);           //here can set the color of background
        // ALIGN_NORMAL draws at the left edge, ALIGN_CENTER offsets by half the spare width, and
        // any other value right-aligns. For a 200-dot image on 384, the center offset is
        // (384-200)/2 = 92 and the right offset is 184. The clamps to zero cover a bitmap still
        // wider than the canvas.
        if (position == Layout.Alignment.ALIGN_NORMAL) {
            c.drawBitmap(bitmap, 0, 0, null);
        } else if(position == Layout.Alignment.ALIGN_CENTER) {
            int space = (bw - bitmap.getWidth()) / 2;
            if (space < 0) {
                space = 0;
            }
            c.drawBitmap(bitmap, space, 0, null);
        } else {
            int space = (bw - bitmap.getWidth());
            if (space < 0) {
                space = 0;
            }
            c.drawBitmap(bitmap, space, 0, null);
        }

        pendingBitmaps.add(newBitmap2);
    }

    public void setPrintAppendQRCode(String content, int barcodeWidth, int barcodeHeight, Layout.Alignment position) {
        setPrintAppendQRCode(content, barcodeWidth, barcodeHeight, position, paperWidth);
    }

    public void setPrintAppendQRCode(String content, int barcodeWidth, int barcodeHeight, Layout.Alignment position, int maxWidth) {
        // createQRCode returns null for null or empty content, which makes setPrintAppendBitmap
        // throw.
        setPrintAppendBitmap(Printer.createQRCode(content, barcodeWidth, barcodeHeight), position, maxWidth);
    }

    public void setPrintAppendQRCode(String content, int barcodeWidth, int barcodeHeight, Layout.Alignment position, int maxWidth, boolean compactStyle) {
        // compactStyle selects createQRCode's finalSize path: level Q correction, the code trimmed
        // and given a fixed quiet zone, then scaled to barcodeWidth.
        setPrintAppendBitmap(Printer.createQRCode(content, barcodeWidth, barcodeHeight, compactStyle), position, maxWidth);
    }

    //----------------------标签打印需要---------------------------------
    public int setLabelPrintStart() {
        // Default label canvas of 360 by 240 dots.
        return setLabelPrintStart(360, 240, false);
    }
    public int setLabelPrintStart(int width, int height) {
        return setLabelPrintStart(width, height, false);
    }
    /**
     * Composes the queue onto a fixed width-by-height canvas, clipping anything below it. The
     * canvas is sent in one bitmap-mode call with model 1, wrapped in the isZ91 voltage calls as
     * in setPrintStart. The queue is always cleared.
     */
    public int setLabelPrintStart(int width, int height, boolean tagPlace) {
        Bitmap result = composePendingClipped(width, height);
        if (PowerHelper.isZ91()) {
            jni.sdkZ91mVoltsOff();
        }
        int ret = sendBitmapMode(result, (byte) 1, tagPlace);

        if (PowerHelper.isZ91()) {
            jni.sdkZ91mVoltsOn();
        }

        pendingBitmaps.clear();
        return ret;
    }
    public int labelPrintLocationFeed() { return jni.sdkLocationkFeed(); }
    public int labelPrintForwardFeed() {
        // Fixed defaults of 3 forward and 10 back go straight to the native feed calls.
        return jni.sdkForwardFeed(3);
    }
    public int labelPrintBackFeed() {
        return jni.sdkBackFeed(10);
    }
    public int labelPrintForwardFeed(int len) { return jni.sdkForwardFeed(len); }
    public int labelPrintBackFeed(int len) {
        return jni.sdkBackFeed(len);
    }
    public int printEpson(byte[] data) { return jni.sdkBluePri(data.length, data); }
    /**
     * Switches to a label type (0x81 on 80mm, 0x01 otherwise), queues the bitmap left-aligned at
     * paperWidth and prints it. It then polls the status once a second, up to four times, while it
     * reads -1406, and finally restores type 0x80 or 0x00. The return value is the print call's
     * result, not the last status; in the worst case the call blocks about four seconds.
     */
    public int printLabel(Bitmap printBitmap){
        if (is80mm) {
            setPrintType((byte) 0x81);
        } else {
            setPrintType((byte) 0x01);
        }
        setPrintAppendBitmap(printBitmap, Layout.Alignment.ALIGN_NORMAL, paperWidth);
        int ret = setPrintStart();
        int statusErrCount = 4;
        while (statusErrCount > 0) {
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (getPrinterStatus() != -1406) {
                break;
            }
            statusErrCount -= 1;
        }
        if (is80mm) {
            setPrintType((byte) 0x80);
        } else {
            setPrintType((byte) 0x00);
        }
        return ret;
    }
    //----------------------标签打印需要---------------------------------

    private Bitmap joinBitmapsHorizontal(Bitmap[] arrBitmap) {
        int len = arrBitmap.length;
        int allWidth = 0;
        int maxHeight = 0;
        int tmpCount = 0;

        for (int i = 0; i < len; i += 1) {
            allWidth += arrBitmap[i].getWidth();
            maxHeight = Math.max(maxHeight, arrBitmap[i].getHeight());
        }
        Bitmap result = Bitmap.createBitmap(allWidth, maxHeight, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(result);
        c.drawBitmap(arrBitmap[0], 0, 0, null);
        for (int i = 1; i < len; i += 1) {
            tmpCount += arrBitmap[i-1].getWidth();
            c.drawBitmap(arrBitmap[i], tmpCount, 0, null);
        }

        return result;
    }

    /**
     * Builds a black TextPaint from the format. Built-in fonts are matched by enum name and passed
     * the style's ordinal as the Typeface style int, so PrnTextStyle's order must line up with
     * Typeface's style constants. Other fonts load from assets when an AssetManager and a path are
     * set, otherwise from a file path, where BOLD is faked. With neither, the paint keeps its
     * default typeface.
     */
    private StaticLayout createTextLayout(String content, PrnStrFormat format, int maxWidth) {
        TextPaint textPaint = new TextPaint();

        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(format.getTextSize());
        textPaint.setUnderlineText(format.isUnderline());
        textPaint.setTextScaleX(format.getTextScaleX());
        if (format.getFont().toString().equals(PrnTextFont.DEFAULT.toString())) {
            Typeface font = Typeface.create(Typeface.DEFAULT,
                    format.getStyle().ordinal());
            textPaint.setTypeface(font);
        } else if (format.getFont().toString().equals(PrnTextFont.DEFAULT_BOLD.toString())) {
            Typeface font = Typeface.create(Typeface.DEFAULT_BOLD,
                    format.getStyle().ordinal());
            textPaint.setTypeface(font);
        } else if (format.getFont().toString().equals(PrnTextFont.MONOSPACE.toString())) {
            Typeface font = Typeface.create(Typeface.MONOSPACE,
                    format.getStyle().ordinal());
            textPaint.setTypeface(font);
        } else if (format.getFont().toString().equals(PrnTextFont.SANS_SERIF.toString())) {
            Typeface font = Typeface.create(Typeface.SANS_SERIF,
                    format.getStyle().ordinal());
            textPaint.setTypeface(font);
        } else if (format.getFont().toString().equals(PrnTextFont.SERIF.toString())) {
            Typeface font = Typeface.create(Typeface.SERIF,
                    format.getStyle().ordinal());
            textPaint.setTypeface(font);
        } else {
            if (format.getAm() != null && !TextUtils.isEmpty(format.getPath())) {
                Typeface face = Typeface.createFromAsset(format.getAm(),
                        format.getPath());
                textPaint.setTypeface(face);
            } else {
                if (!TextUtils.isEmpty(format.getPath())) {
                    Typeface customFont = Typeface.createFromFile(format.getPath());
                    textPaint.setTypeface(customFont);
                    if (format.getStyle() == PrnTextStyle.BOLD) {
                        textPaint.setFakeBoldText(true);
                    }
                }
            }
        }
        textPaint.setLetterSpacing(format.getLetterSpacing());

        // The format's line spacing is the StaticLayout multiplier, with zero extra spacing and no
        // font padding.
        float lineSpacing = format.getLineSpacing();
        StaticLayout layout = new StaticLayout(content, textPaint, maxWidth,
                format.getAli(), lineSpacing,
                0, false);
        return layout;
    }

    private Bitmap renderLayout(StaticLayout layout) {
        // The bitmap is two rows taller than the layout, and the text is drawn one dot to the
        // right. drawColor still fills the whole bitmap white, because it covers the full clip
        // regardless of the translation.
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(),
                layout.getHeight() + 2,
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        c.translate(1f, 0f);
        c.drawColor(Color.WHITE);
        layout.draw(c);
        return bitmap;
    }

    /**
     * The result is maxWidth wide and exactly as tall as all queued strips together, with each
     * strip drawn at the left edge below the previous one. An empty queue gives zero height, which
     * Bitmap.createBitmap rejects with an IllegalArgumentException.
     */
    private Bitmap composePending(int maxWidth) {
        int allHeight = 0;
        for (int i = 0; i < pendingBitmaps.size(); i += 1) {
            pendingBitmaps.get(i).getWidth();
            allHeight += pendingBitmaps.get(i).getHeight();
        }

        Bitmap retBitmap = Bitmap.createBitmap(maxWidth, allHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(retBitmap);
        c.drawColor(Color.WHITE);

        int touch = 0;
        for (int i = 0; i < pendingBitmaps.size(); i += 1) {
            c.drawBitmap(pendingBitmaps.get(i), 0, touch, null);
            touch += pendingBitmaps.get(i).getHeight();
        }
        return retBitmap;
    }

    /**
     * The canvas is fixed at maxWidth by maxHeight. Drawing stops after the first strip whose
     * bottom passes maxHeight; that strip is cut off by the canvas edge and later strips are
     * dropped.
     */
    private Bitmap composePendingClipped(int maxWidth, int maxHeight) {
        Bitmap retBitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(retBitmap);
        c.drawColor(Color.WHITE);

        int touch = 0;
        for (int i = 0; i < pendingBitmaps.size(); i += 1) {
            Bitmap src = pendingBitmaps.get(i);
            c.drawBitmap(src, 0, touch, null);
            touch += src.getHeight();

            if (touch > maxHeight) {
                break;
            }

        }
        return retBitmap;
    }

    /**
     * Packs one bit per pixel, with each row padded to whole bytes: rawWidth = (width-1)/8 + 1, so
     * 384 gives 48 and 100 gives 13. Column j lands in byte j/8 at bit 7 - j%8, most significant
     * bit first, so column 10 sets bit 5 of byte 1. Tolerance is always off here, so the threshold
     * is 200.
     */
    private byte[] toMonoBytes(Bitmap bit, boolean tagPlace) {
        int width = bit.getWidth();
        int height = bit.getHeight();

        int rawWidth = ((width - 1) / 8) + 1;
        int rgb;
        byte[] raw = new byte[rawWidth* height];
        int[] flat = new int[width * height];
        bit.getPixels(flat, 0, width, 0, 0, width, height);
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                rgb = flat[i * width + j];
                byte binVal = binarizePixel((rgb >> 16) & 0xff,
                        (rgb >> 8) & 0xff,
                        rgb & 0xff, false, tagPlace);
                if (binVal != 0) {
                    raw[i * rawWidth + (j / 8)] |= binVal << (7 - (j % 8));
                }
            }
        }
        return raw;
    }

    private byte binarizePixel(int r, int g, int b) {
        return binarizePixel(r, g, b, false, true);
    }

    private byte binarizePixel(int r, int g, int b, boolean tolerance) {
        return binarizePixel(r, g, b, tolerance, true);
    }

    /**
     * Gray uses the 0.299/0.587/0.114 luma weights. With tagPlace false, a pixel darker than the
     * threshold becomes 1, a dot; tagPlace true inverts this. For example, with tagPlace false a
     * gray of 128 gives 1 and 255 gives 0. Alpha is ignored, so a fully transparent pixel with
     * zero color counts as black.
     */
    private byte binarizePixel(int r, int g, int b, boolean tolerance, boolean tagPlace) {
        int uintThreshold = 200;
        if (tolerance) {
            uintThreshold = 95;
        }
        int gray = (int) ((r * 0.299) + (g * 0.587) + (b * 0.114));
        boolean condition;
        if (tagPlace) {
            condition = gray > uintThreshold;
        } else {
            condition = gray < uintThreshold;
        }
        if (condition) {
            return 1;
        } else {
            return 0;
        }
    }

    private int sendBitmapMode(Bitmap bitmap, byte model, boolean tagPlace) {
        byte[] rawMono = toMonoBytes(bitmap, tagPlace);
        int height = bitmap.getHeight();
        // heightStride is the number of bytes per packed row, the total length divided by height;
        // for example, a 360-dot wide label gives 45.
        int heightStride = rawMono.length / height;
        int ret;
        ret = jni.sdkPrnBitmap2(model, rawMono, heightStride, height, 1000);
        return ret;
    }

    // 数据超过chunkSize时分块发送
    private int sendChunked(Bitmap bitmap, boolean tagPlace) {
        // Sends the packed rows in blocks of chunkSize and stops at the first nonzero result. For
        // 100000 bytes with chunkSize 49152, s = 99999/49152 = 2, giving three blocks of 49152,
        // 49152 and 1696 bytes. When the bitmap is paperWidth wide, chunkSize is a whole number of
        // rows, so blocks split between rows.
        byte[] dots = toMonoBytes(bitmap, tagPlace);
        int ret = 0;
        if (dots.length > chunkSize) {
            int s = (dots.length - 1) / chunkSize;
            byte[] dataChunk;
            for (int k = 0; k < s + 1; k += 1) {
                dataChunk = new byte[(k >= s ? (dots.length - k * chunkSize) : chunkSize)];
                System.arraycopy(dots, k * chunkSize, dataChunk, 0, dataChunk.length);
                ret = setPrintBitmap(dataChunk);
                if (ret != 0) {
                    return ret;
                }
            }
        } else {
            ret = setPrintBitmap(dots);
        }
        return ret;
    }

    public Bitmap createBarcode(Context context, String content, int barcodeWidth, int barcodeHeight, boolean showCode, BarcodeFormat format1) {
        Bitmap barcodeBitmap = null;
        // With showCode, the text is rendered first and its height is subtracted from
        // barcodeHeight, so the bars and text together fit; the text goes below the bars. An
        // encoding failure is only logged, after which concatBitmaps returns null.
        if (showCode) {
            Bitmap lastBitMap = renderText(content, barcodeWidth, barcodeHeight, context);
            try{
                barcodeBitmap = encodeBarcode(content, format1, barcodeWidth, barcodeHeight - lastBitMap.getHeight());
            } catch (WriterException e) {
                e.printStackTrace();
            }
            barcodeBitmap = concatBitmaps(barcodeBitmap, lastBitMap);
        }else {
            try{
                barcodeBitmap = encodeBarcode(content, format1, barcodeWidth, barcodeHeight);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        return barcodeBitmap;
    }

    /**
     * Returns "UTF-8" only if some char is above 255, otherwise null; for example, "café" gives
     * null because é is 233.
     */
    public static String detectEncoding(CharSequence str) {
        for (int i = 0; i < str.length(); ++i) {
            if (str.charAt(i) > 255) {
                return "UTF-8";
            }
        }
        return null;
    }

    public static Bitmap encodeBarcode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        // Margin hint 25 goes to the writer. Set modules become opaque black pixels and the rest
        // opaque white, in a bitmap sized to the returned matrix.
        HashMap<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 25);

        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result = writer.encode(contents, format, width, height, hints);
        int w = result.getWidth();
        int h = result.getHeight();
        int[] colors = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                colors[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap barcodeBitMap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        barcodeBitMap.setPixels(colors, 0, w, 0, 0, w, h);

        return barcodeBitMap;
    }

    /**
     * Stacks the second bitmap under the first on an ARGB_4444 canvas as wide as the first, so a
     * wider second bitmap is cut at that width. Returns null if either input is null.
     */
    public static Bitmap concatBitmaps(Bitmap bitmapBarcode, Bitmap bitmapQR) {
        if ((bitmapBarcode == null) || (bitmapQR == null)) {
            return null;
        }
        Bitmap resultBitmap = Bitmap.createBitmap(bitmapBarcode.getWidth(), bitmapBarcode.getHeight() + bitmapQR.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultBitmap);

        canvas.drawBitmap(bitmapBarcode, 0, 0, null);
        canvas.drawBitmap(bitmapQR, 0, bitmapBarcode.getHeight(), null);

        return resultBitmap;
    }

    /**
     * Type 1 picks Code 128, 2 picks QR, and anything else falls back to Code 128. An encoding
     * failure returns null.
     */
    public static Bitmap createBarcodeOfType(String content, int newW, int newH, int type) {
        BarcodeFormat barcodeFormat;
        if (type == 1) {
            //Code 128
            barcodeFormat = BarcodeFormat.CODE_128;
        } else if (type == 2) {
            //QR Code
            barcodeFormat = BarcodeFormat.QR_CODE;
        } else {
            //default the same
            barcodeFormat = BarcodeFormat.CODE_128;
        }
        try{
            Bitmap bitmap = encodeBarcode(content, barcodeFormat, newW, newH);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Renders the content centered in a TextView 48 pixels high and maxWidth wide, with text size
     * 18, black on white, and returns its drawing cache. Both measure specs use mode 0
     * (Menu.NONE), which equals MeasureSpec.UNSPECIFIED, so the view takes its own preferred size.
     */
    private Bitmap renderText(String content, int maxWidth, int maxHeight, Context context) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        maxWidth,
                        maxHeight
                ));
        textView.setText(content);
        textView.setHeight(48);
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setWidth(maxWidth);
        textView.setDrawingCacheEnabled(true);
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundColor(Color.WHITE);

        textView.measure(View.MeasureSpec.makeMeasureSpec(0,
                Menu.NONE), View.MeasureSpec.makeMeasureSpec(0, Menu.NONE));
        textView.layout(0, 0, textView.getMeasuredWidth(),
                textView.getMeasuredHeight());

        textView.buildDrawingCache();
        Bitmap bitmap = textView.getDrawingCache();
        return bitmap;
    }

    public static Bitmap createQRCode(String content, int qrWidth, int qrHeight) {
        return createQRCode(content, qrWidth, qrHeight, false);
    }
    /**
     * Null or empty content returns null. Without finalSize, it uses correction level H and margin
     * 1, and the bitmap keeps the writer's size. With finalSize, it uses level Q, trims the matrix
     * to its set area with a 5-dot quiet zone on each side, then scales the result to qrWidth
     * through BitmapUtils. A WriterException is rethrown as IllegalArgumentException.
     */
    public static Bitmap createQRCode(String content, int qrWidth, int qrHeight, boolean finalSize) {
        if (null == content || "".equals(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

        if (finalSize) {
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.Q);
        } else {
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        }
        hints.put(EncodeHintType.MARGIN, 1);

        try {
            BitMatrix bitMatrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, qrWidth, qrHeight, hints);

            if (finalSize) {
                int extraMargin = 5;
                bitMatrix = addQuietZone(bitMatrix, extraMargin);
            }

            int[] flat = new int[bitMatrix.getWidth() * bitMatrix.getHeight()];
            boolean matrixValue;
            int matrixWidth = bitMatrix.getWidth();
            int matrixHeight = bitMatrix.getHeight();
            for (int y = 0; y < matrixHeight; y++) {
                for (int x = 0; x < matrixWidth; x++) {
                    matrixValue = bitMatrix.get(x, y);
                    if (matrixValue) {
                        flat[y * matrixWidth + x] = Color.BLACK;
                    } else {
                        flat[y * matrixWidth + x] = Color.WHITE;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(flat, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);

            if (finalSize) {
                bitmap = BitmapUtils.scaleBitmap(bitmap, qrWidth);
            }

            return bitmap;
        } catch (WriterException e) {
            throw new IllegalArgumentException("CreateQRCode failed", e);
        }
    }

    /**
     * Copies the area given by getEnclosingRectangle ([left, top, width, height]) to a new matrix
     * at the origin, sized one larger than that area in each direction.
     */
    public static BitMatrix cropMatrix(BitMatrix in) {
        int[] rect = in.getEnclosingRectangle();
        int newW = rect[2] + 1;
        int newH = rect[3] + 1;
        BitMatrix result = new BitMatrix(newW, newH);
        result.clear();
        for (int x = 0; x < newW; x += 1) {
            for (int y = 0; y < newH; y += 1) {
                if (in.get(rect[0] + x, rect[1] + y)) {
                    result.set(x, y);
                }
            }
        }
        return result;
    }

    /**
     * Doubles margin to get the total added per axis, so margin 5 gives a matrix 10 wider and
     * taller than the enclosing rectangle, with the code starting at offset 5. Bits are read from
     * the rectangle's origin, and the border stays clear.
     */
    public static BitMatrix addQuietZone(BitMatrix in, int margin) {
        margin *= 2;
        int[] rect = in.getEnclosingRectangle();
        int newW = rect[2] + margin;
        int newH = rect[3] + margin;
        BitMatrix out = new BitMatrix(newW, newH);
        out.clear();
        for (int x = margin / 2; x < newW - margin / 2; x += 1) {
            for (int y = margin / 2; y < newH - margin / 2; y += 1) {
                if (in.get(x - margin / 2 + rect[0], y - margin / 2 + rect[1])) {
                    out.set(x, y);
                }
            }
        }
        return out;
    }

    /**
     * Stretches the bitmap to exactly newWidth by newHeight without keeping the aspect ratio, then
     * recycles the source, so callers must not use the bitmap they passed in afterward. A null
     * input returns null.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null) {
            return null;
        }
        int zheight = bitmap.getHeight();
        int zwidth = bitmap.getWidth();

        // 使用后乘
        Matrix martix = new Matrix();
        martix.postScale((float)newWidth / zwidth, (float)newHeight / zheight);
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, zwidth, zheight, martix, false);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return resizeBitmap;
    }
}
