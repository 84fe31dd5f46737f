package com.fentavel.sdk.pin;

/**
 * MAC algorithms of the PIN pad; getType() is the value passed to the PIN pad.
 */
public enum PinMacTypeEnum {
    ;

    private final byte type;

    PinMacTypeEnum(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }
}
