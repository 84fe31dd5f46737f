package com.fentavel.sdk.bluetooth.emv;

/**
 * Card events reported by a Bluetooth terminal.
 */
public enum CardDetectedEnum {
    INSERTED, REMOVED, SWIPED, CONTACTLESS_FR
}
