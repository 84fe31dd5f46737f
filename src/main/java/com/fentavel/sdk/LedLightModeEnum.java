/*
 * One indicator colour, with the byte code that getClor() returns.
 */
package com.fentavel.sdk;

/**
 * Indicator LED colours.
 */
public enum LedLightModeEnum {
    BLUE((byte) 0x01);

    private final byte clor;

    LedLightModeEnum(byte clor) {
        this.clor = clor;
    }

    public byte getClor() {
        return clor;
    }
}
