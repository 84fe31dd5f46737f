/*
 * Stand-in for the basewin SDK's bitmap print line (com.basewin.models.BitmapPrintLine), which no
 * registry serves. Only the members the app calls.
 */
package com.basewin.models;

import android.graphics.Bitmap;

public class BitmapPrintLine extends PrintLine {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
