package com.fentavel.sdk.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * Bluetooth terminal events: discovery, bonding and the SPP link.
 */
public interface BluetoothListener {
    void foundDevice(BluetoothDevice device);

    void finishedDiscovery();

    void startedConnect(BluetoothDevice device);

    void connected(BluetoothDevice device);

    void disConnect();
}
