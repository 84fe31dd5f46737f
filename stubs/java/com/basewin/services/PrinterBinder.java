/*
 * Stand-in for the printer that the basewin SDK's ServiceManager.getPrinter() hands out; no registry
 * serves that SDK. Only the members the app calls. This printer records instead of printing: on
 * beginPrint each queued line goes to the log (tag "BasewinPrinter") and, when the setting
 * TVSEPAY_PRINT_LOG (System property first, then environment variable) names a file, is appended to
 * that file as UTF-8 text:
 *   - a text line: its content as given, followed by a newline;
 *   - a bitmap line: "[bitmap WIDTHxHEIGHT]";
 *   - after the last line of each print job: "[end of print job]".
 */
package com.basewin.services;

import android.util.Log;

import com.basewin.aidl.OnPrinterListener;
import com.basewin.models.BitmapPrintLine;
import com.basewin.models.PrintLine;
import com.basewin.models.TextPrintLine;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PrinterBinder {
    public static final String SETTING = "TVSEPAY_PRINT_LOG";
    public static final String END_OF_JOB = "[end of print job]";
    private static final String TAG = "BasewinPrinter";

    private final List<PrintLine> lines = new ArrayList<>();
    private String font;
    private int typesettingType;
    private int gray;

    public synchronized void setPrintFont(String font) {
        this.font = font;
    }

    public synchronized void setPrintTypesettingType(int type) {
        this.typesettingType = type;
    }

    public synchronized void setPrintGray(int gray) {
        this.gray = gray;
    }

    public synchronized void cleanCache() {
        lines.clear();
    }

    public synchronized void addPrintLine(PrintLine line) {
        lines.add(line);
    }

    /** Prints (records) the queued lines, then empties the queue. */
    public synchronized void beginPrint(OnPrinterListener listener) throws android.os.RemoteException {
        listener.onStart();
        StringBuilder job = new StringBuilder();
        for (PrintLine line : lines) {
            String text;
            if (line instanceof TextPrintLine) {
                text = ((TextPrintLine) line).getContent();
            } else if (line instanceof BitmapPrintLine && ((BitmapPrintLine) line).getBitmap() != null) {
                text = "[bitmap " + ((BitmapPrintLine) line).getBitmap().getWidth() + "x"
                        + ((BitmapPrintLine) line).getBitmap().getHeight() + "]";
            } else {
                text = "[bitmap]";
            }
            Log.i(TAG, String.valueOf(text));
            job.append(text).append('\n');
        }
        job.append(END_OF_JOB).append('\n');
        lines.clear();
        String path = System.getProperty(SETTING);
        if (path == null || path.isEmpty()) {
            path = System.getenv(SETTING);
        }
        if (path != null && !path.isEmpty()) {
            try (Writer out = new OutputStreamWriter(new FileOutputStream(path, true), StandardCharsets.UTF_8)) {
                out.write(job.toString());
            } catch (IOException e) {
                listener.onError(-1, e.getMessage());
                return;
            }
        }
        listener.onFinish();
    }
}
