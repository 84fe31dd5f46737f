package com.fentavel.sdk.print;

/**
 * Print speed; getType() is the value passed to the printer.
 */
public enum PrnSpeedTypeEnum {
    ;

    private final byte type;

    PrnSpeedTypeEnum(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }
}
