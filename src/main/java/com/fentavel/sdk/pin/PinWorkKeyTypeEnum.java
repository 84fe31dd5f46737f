package com.fentavel.sdk.pin;

/**
 * Working key types of the PIN pad; getType() is the value passed to the PIN pad.
 */
public enum PinWorkKeyTypeEnum {
    ;

    private final byte type;

    PinWorkKeyTypeEnum(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }
}
