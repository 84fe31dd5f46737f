package com.fentavel.sdk.pin;

/**
 * Encryption types for loading a working key; getType() is the value passed to the PIN pad.
 */
public enum PinEncryptTypeEnum {
    ;

    private final byte type;

    PinEncryptTypeEnum(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }
}
