package com.fentavel.sdk.bluetooth.emv;

/**
 * Adds the one-key payment event: ret 0 with the card data, otherwise the error and nulls.
 */
public interface OnBlePayEmvListener extends OnBluetoothEmvListener {
    void onBlePay(int ret, byte[] cardInfo, byte[] cardType);
}
