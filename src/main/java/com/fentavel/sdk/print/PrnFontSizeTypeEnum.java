package com.fentavel.sdk.print;

/**
 * Size of the printer's built-in font; getType() is the value passed to the printer.
 */
public enum PrnFontSizeTypeEnum {
    ;

    private final byte type;

    PrnFontSizeTypeEnum(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }
}
