package com.fentavel.sdk.pin;

/**
 * PIN pad algorithm family; getModeType() is the value passed to the PIN pad.
 */
public enum PinAlgorithmModeEnum {
    ;

    private final byte modeType;

    PinAlgorithmModeEnum(byte modeType) {
        this.modeType = modeType;
    }

    public byte getModeType() {
        return modeType;
    }
}
