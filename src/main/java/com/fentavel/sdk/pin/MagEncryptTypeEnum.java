package com.fentavel.sdk.pin;

/**
 * Track data encryption types; getType() is the value passed to the PIN pad.
 */
public enum MagEncryptTypeEnum {
    ;

    private final byte type;

    MagEncryptTypeEnum(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }
}
