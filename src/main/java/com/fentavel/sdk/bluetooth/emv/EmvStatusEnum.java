package com.fentavel.sdk.bluetooth.emv;

/**
 * EMV results reported by a Bluetooth terminal.
 */
public enum EmvStatusEnum {
    PBOC_OK, PBOC_ERR, QPBOC_OK, QPBOC_ERR
}
