package com.fentavel.sdk.print;

/**
 * Alignment of the printer's built-in text; getType() is the value passed to the printer.
 */
public enum PrnAlignTypeEnum {
    ;

    private final byte type;

    PrnAlignTypeEnum(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }
}
