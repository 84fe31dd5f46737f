/*
 * Holds the text formatting settings for printing: size, underline, horizontal scale, letter and
 * line spacing, alignment, style, font, and an optional font path with an AssetManager. Every
 * field is public and each setter stores its argument unchanged with no range checks, so writing a
 * field directly has the same effect as calling its setter.
 */
package com.fentavel.sdk.print;

import android.content.res.AssetManager;
import android.text.Layout;

/**
 * print font format
 */
public class PrnStrFormat {
    /**
     * The defaults give size 20 plain text at normal width, with letter spacing slightly tightened
     * to -0.05, line spacing 1.0 and ALIGN_NORMAL alignment.
     */
    public int textSize = 20;
    public boolean underline = false;
    /**
     * path and am start as null and change only through their setters or by direct assignment.
     */
    public String path;
    public float textScaleX = 1.0f;
    public float letterSpacing = -0.05f;
    public float lineSpacing = 1.0f;
    public android.text.Layout.Alignment ali = Layout.Alignment.ALIGN_NORMAL;
    public PrnTextStyle style = PrnTextStyle.NORMAL;
    public PrnTextFont font = PrnTextFont.DEFAULT;
    public AssetManager am;

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public float getTextScaleX() {
        return textScaleX;
    }

    public void setTextScaleX(float textScaleX) {
        this.textScaleX = textScaleX;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public android.text.Layout.Alignment getAli() {
        return ali;
    }

    public void setAli(android.text.Layout.Alignment alignment) {
        this.ali = alignment;
    }

    public PrnTextStyle getStyle() {
        return style;
    }

    public void setStyle(PrnTextStyle style) {
        this.style = style;
    }

    public PrnTextFont getFont() {
        return font;
    }

    public void setFont(PrnTextFont font) {
        this.font = font;
    }

    public void setAm(AssetManager am) {
        this.am = am;
    }

    public AssetManager getAm() {
        return am;
    }
}
