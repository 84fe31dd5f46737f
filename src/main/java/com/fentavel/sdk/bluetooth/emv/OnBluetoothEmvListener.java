package com.fentavel.sdk.bluetooth.emv;

/**
 * Card and EMV events of a Bluetooth terminal.
 */
public interface OnBluetoothEmvListener {
    void onCardDetect(CardDetectedEnum cardDetected);

    void onEmvStatus(EmvStatusEnum emvStatus);

    void onKeyEnter();

    void onKeyCancel();

    void onEnterPasswordTimeout();

    void onEmvTimeout();
}
