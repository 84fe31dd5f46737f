package com.fentavel.sdk.pin.pinpad;

/**
 * PIN pad screen layout: with the PIN input view (DEFAULT) or without it (NO_INPUTVIEW).
 */
public enum PinKeyboardViewModeEnum {
    DEFAULT, NO_INPUTVIEW
}
