/*
 * Stand-in for the Gprinter SDK's ESC/POS command builder (com.printer.sdk.command.EscCommand), which no
 * registry serves. Only the members the app calls; each appends the standard ESC/POS bytes for what it
 * is asked, and getCommand() returns them in order.
 */
package com.printer.sdk.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.Charset;
import java.util.Vector;

public class EscCommand {

    public enum FONT {
        FONTA(0);
        private final int value;

        FONT(int value) {
            this.value = value;
        }
    }

    public enum ENABLE {
        OFF(0), ON(1);
        private final int value;

        ENABLE(int value) {
            this.value = value;
        }
    }

    public enum JUSTIFICATION {
        LEFT(0), CENTER(1), RIGHT(2);
        private final int value;

        JUSTIFICATION(int value) {
            this.value = value;
        }
    }

    public enum WIDTH_ZOOM {
        MUL_1(0x00), MUL_2(0x10), MUL_3(0x20);
        private final int value;

        WIDTH_ZOOM(int value) {
            this.value = value;
        }
    }

    public enum HEIGHT_ZOOM {
        MUL_1(0x00), MUL_2(0x01), MUL_3(0x02);
        private final int value;

        HEIGHT_ZOOM(int value) {
            this.value = value;
        }
    }

    private final Vector<Byte> command = new Vector<>();

    private void add(int... bytes) {
        for (int b : bytes) {
            command.add((byte) b);
        }
    }

    public Vector<Byte> getCommand() {
        return command;
    }

    /** ESC @ */
    public void addInitializePrinter() {
        add(0x1B, 0x40);
    }

    /** Text in the printer's GB18030 code page (ASCII unchanged). */
    public void addText(String text) {
        for (byte b : text.getBytes(Charset.forName("GB18030"))) {
            command.add(b);
        }
    }

    /** LF */
    public void addPrintAndLineFeed() {
        add(0x0A);
    }

    /** ESC d n */
    public void addPrintAndFeedLines(byte lines) {
        add(0x1B, 0x64, lines);
    }

    /** ESC J n */
    public void addPrintAndFeedPaper(byte dots) {
        add(0x1B, 0x4A, dots);
    }

    /** ESC a n */
    public void addSelectJustification(JUSTIFICATION justification) {
        add(0x1B, 0x61, justification.value);
    }

    /** ESC ! n: font B bit 0, emphasized bit 3, double height bit 4, double width bit 5, underline bit 7. */
    public void addSelectPrintModes(FONT font, ENABLE emphasized, ENABLE doubleHeight, ENABLE doubleWidth,
                                    ENABLE underline) {
        int n = font.value | emphasized.value << 3 | doubleHeight.value << 4 | doubleWidth.value << 5
                | underline.value << 7;
        add(0x1B, 0x21, n);
    }

    /** GS ! n */
    public void addSetCharcterSize(WIDTH_ZOOM width, HEIGHT_ZOOM height) {
        add(0x1D, 0x21, width.value | height.value);
    }

    /** ESC 3 n */
    public void addSetLineSpacing(byte dots) {
        add(0x1B, 0x33, dots);
    }

    /** GS V 66 n: feed n dots, then cut. */
    public void addCutAndFeedPaper(byte dots) {
        add(0x1D, 0x56, 0x42, dots);
    }

    /** GS v 0 m: the bitmap scaled to width dots, dark pixels printed. */
    public void addRastBitImage(Bitmap bitmap, int width, int mode) {
        int w = (width + 7) / 8 * 8;
        int h = Math.max(1, bitmap.getHeight() * w / Math.max(1, bitmap.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, false);
        int bytesPerRow = w / 8;
        add(0x1D, 0x76, 0x30, mode, bytesPerRow & 0xFF, bytesPerRow >> 8 & 0xFF, h & 0xFF, h >> 8 & 0xFF);
        for (int y = 0; y < h; y++) {
            for (int xb = 0; xb < bytesPerRow; xb++) {
                int b = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int pixel = scaled.getPixel(xb * 8 + bit, y);
                    int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                    if (Color.alpha(pixel) > 127 && luminance < 128) {
                        b |= 0x80 >> bit;
                    }
                }
                add(b);
            }
        }
    }
}
