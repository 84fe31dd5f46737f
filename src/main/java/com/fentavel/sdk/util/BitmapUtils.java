/*
 * Scales, rotates and saves Android bitmaps, and writes a fixed 256 x 360 8-bit grayscale image as
 * a BMP file. Each transform builds a Matrix and passes it to Bitmap.createBitmap over the whole
 * source, returning null for a null bitmap. The BMP path runs in a fixed order: flipRows reorders
 * the pixel rows, then grayPalette, buildInfoHeader and buildFileHeader produce the header pieces.
 * getBmpWith8 then joins these pieces in file order and hands the bytes to saveFile.
 */
package com.fentavel.sdk.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap utils
 */

public class BitmapUtils {

    /**
     * Scales both axes by the same factor taken from the width, so the height follows the aspect
     * ratio: 400 x 300 to newWidth 200 gives scale 0.5 and a 200 x 150 result.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth) {
        if (bitmap == null) {
            return null;
        }
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        float scale = (float) newWidth / srcWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, false);
        return resizedBitmap;
    }


    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null) {
            return null;
        }
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        if (srcWidth != newWidth || srcHeight != newHeight) {
            float scaleWidth = 1.0f * newWidth / srcWidth;
            float scaleHeight = 1.0f * newHeight / srcHeight;
            // Taking the larger factor makes the result cover both targets without cropping, so
            // one side may exceed its target: 400 x 300 to 200 x 200 gives scaleWidth 0.5 and
            // scaleHeight 0.667, and the result is about 267 x 200.
            float scale = Math.max(scaleWidth, scaleHeight);
            matrix.postScale(scale, scale);
        }
        // When the size already matches, the matrix stays identity and the source pixels are
        // copied unscaled.
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, false);
        return resizedBitmap;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // createBitmap sizes the output to the rotated bounds, so 90 degrees turns a 400 x 300
        // bitmap into 300 x 400.
        matrix.postRotate(degrees);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        return rotatedBitmap;
    }


    public static boolean saveFile(String filePath, byte[] data) {
        FileOutputStream fos = null;
        if (filePath != null) {
            try {
                File f = new File(filePath);
                // Deleting first means the new file holds only data, not leftover bytes from an
                // older file.
                if (f.exists()) {
                    f.delete();
                }
                fos = new FileOutputStream(filePath);
                fos.write(data);
                // The finally block still closes the stream after this return, and any failure,
                // including null data, falls through to false.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Writes a 256 x 360 8-bit grayscale image as a BMP file.
     *
     * @param buff        pixel rows, top row first
     * @param bmpSavePath path of the BMP file to write
     */
    public void getBmpWith8(byte[] buff, String bmpSavePath) {
        // Final layout is a 14-byte file header, a 40-byte info header, a 1024-byte palette, then
        // the pixel rows, so pixels start at offset 1078. The boolean from saveFile is not
        // checked.
        byte[] flipped = flipRows(buff);
        byte[] paletteBytes = grayPalette(256, 360);
        byte[] dibHeader = buildInfoHeader(256, 360);
        byte[] fileHeader = buildFileHeader(flipped.length, dibHeader.length + paletteBytes.length);
        byte[] bmpData = new byte[fileHeader.length + dibHeader.length + paletteBytes.length + flipped.length];
        System.arraycopy(fileHeader, 0, bmpData, 0, fileHeader.length);
        System.arraycopy(dibHeader, 0, bmpData, fileHeader.length, dibHeader.length);
        System.arraycopy(paletteBytes, 0, bmpData, fileHeader.length + dibHeader.length, paletteBytes.length);
        System.arraycopy(flipped, 0, bmpData, fileHeader.length + dibHeader.length + paletteBytes.length, flipped.length);
        saveFile(bmpSavePath, bmpData);
    }

    // BMP stores rows bottom-up, so the 360 rows of 256 bytes are reversed
    private byte[] flipRows(byte[] src) {
        if (src == null) {
            return null;
        }
        int width = 256;
        int height = 360;
        byte[] tempByte = new byte[src.length];
        for (int i = 0; i < height; i++) {
            // Output row i takes source row 359 - i, so output row 0 copies source bytes 91904 to
            // 92159; 256-byte rows are already a multiple of 4, so BMP row padding is not needed.
            System.arraycopy(src, ((height - 1) - i) * 256, tempByte, i * 256, width);
        }
        return tempByte;
    }

    // 256-entry gray palette in B, G, R, reserved order
    private byte[] grayPalette(int width, int height) {
        int depth = 8;
        byte[] graypal = new byte[(1 << depth) * 4];
        // Each entry i is (i, i, i, 0), so a pixel byte value maps to the gray level of the same
        // value; 256 entries of 4 bytes give 1024 bytes.
        for (int i = 0; i < (1 << depth); i++) {
            graypal[i * 4 + 0] = (byte) i;
            graypal[i * 4 + 1] = (byte) i;
            graypal[i * 4 + 2] = (byte) i;
            graypal[i * 4 + 3] = 0;
        }
        return graypal;
    }

    /**
     * dibHeaderSize here covers the info header plus the palette, as getBmpWith8 passes 40 + 1024.
     * Multi-byte fields are little-endian, and bytes 6 to 9 stay zero from array initialization.
     */
    private byte[] buildFileHeader(int biSizeImage, int dibHeaderSize) {
        int bpHeaderSize = 14;
        byte[] bpHeader = new byte[bpHeaderSize];
        bpHeader[0] = (byte) 'B';
        bpHeader[1] = (byte) 'M';
        // For a 92160-byte pixel array the total is 92160 + 14 + 1064 = 93238 bytes.
        int bpLen = biSizeImage + bpHeaderSize + dibHeaderSize;
        bpHeader[2] = (byte) bpLen;
        bpHeader[3] = (byte) (bpLen >> 8);
        bpHeader[4] = (byte) (bpLen >> 16);
        bpHeader[5] = (byte) (bpLen >> 24);
        // Pixel data offset: 1064 + 14 = 1078.
        bpHeader[10] = (byte) (dibHeaderSize + bpHeaderSize);
        bpHeader[11] = (byte) ((dibHeaderSize + bpHeaderSize) >> 8);
        bpHeader[12] = (byte) ((dibHeaderSize + bpHeaderSize) >> 16);
        bpHeader[13] = (byte) ((dibHeaderSize + bpHeaderSize) >> 24);
        return bpHeader;
    }

    /**
     * A positive height marks the rows as stored bottom-up, which is why flipRows reverses them.
     */
    private byte[] buildInfoHeader(int width, int height) {
        int headerSize = 40;
        byte[] biHeader = new byte[headerSize];
        biHeader[0] = (byte) headerSize;
        biHeader[1] = (byte) 0;
        biHeader[2] = (byte) 0;
        biHeader[3] = (byte) 0;
        biHeader[4] = (byte) width;
        biHeader[5] = (byte) (width >> 8);
        biHeader[6] = (byte) (width >> 16);
        biHeader[7] = (byte) (width >> 24);
        biHeader[8] = (byte) height;
        biHeader[9] = (byte) (height >> 8);
        biHeader[10] = (byte) (height >> 16);
        biHeader[11] = (byte) (height >> 24);
        // One color plane and 8 bits per pixel.
        biHeader[12] = (byte) 1;
        biHeader[13] = (byte) (1 >> 8);
        biHeader[14] = (byte) 8;
        biHeader[15] = (byte) (8 >> 8);
        // Compression 0 is uncompressed, and an image size of 0 is accepted for uncompressed data.
        int biCompression = 0;
        int biSizeImage = 0;
        int biXPelsPerMeter = 0x4CE0;
        int biYPelsPerMeter = 0x4CE0;
        int biClrUsed = 0;
        int biClrImportant = 0;
        biHeader[16] = (byte) biCompression;
        biHeader[17] = (byte) (biCompression >> 8);
        biHeader[18] = (byte) (biCompression >> 16);
        biHeader[19] = (byte) (biCompression >> 24);
        biHeader[20] = (byte) biSizeImage;
        biHeader[21] = (byte) (biSizeImage >> 8);
        biHeader[22] = (byte) (biSizeImage >> 16);
        biHeader[23] = (byte) (biSizeImage >> 24);
        biHeader[24] = (byte) biXPelsPerMeter;
        biHeader[25] = (byte) (biXPelsPerMeter >> 8);
        biHeader[26] = (byte) (biXPelsPerMeter >> 16);
        biHeader[27] = (byte) (biXPelsPerMeter >> 24);
        biHeader[28] = (byte) biYPelsPerMeter;
        biHeader[29] = (byte) (biYPelsPerMeter >> 8);
        biHeader[30] = (byte) (biYPelsPerMeter >> 16);
        biHeader[31] = (byte) (biYPelsPerMeter >> 24);
        biHeader[32] = (byte) biClrUsed;
        biHeader[33] = (byte) (biClrUsed >> 8);
        biHeader[34] = (byte) (biClrUsed >> 16);
        biHeader[35] = (byte) (biClrUsed >> 24);
        biHeader[36] = (byte) biClrImportant;
        biHeader[37] = (byte) (biClrImportant >> 8);
        biHeader[38] = (byte) (biClrImportant >> 16);
        biHeader[39] = (byte) (biClrImportant >> 24);
        return biHeader;
    }
}
