/*
 * Stand-in for the basewin SDK's text print line (com.basewin.models.TextPrintLine), which no registry
 * serves. Only the members the app calls.
 */
package com.basewin.models;

public class TextPrintLine extends PrintLine {
    private int size;
    private String content;
    private boolean bold;

    public boolean isBold() {
        return bold;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
