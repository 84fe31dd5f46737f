package com.fentavel.sdk.pin;

/**
 * PIN block algorithm; getModeType() is the value passed to the PIN pad.
 */
public enum PinAlgorithmMode {
    ;

    private final byte modeType;

    PinAlgorithmMode(byte modeType) {
        this.modeType = modeType;
    }

    public byte getModeType() {
        return modeType;
    }
}
