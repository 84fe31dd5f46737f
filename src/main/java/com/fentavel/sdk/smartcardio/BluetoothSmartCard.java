/*
 * Creates the Bluetooth smart card entry point once. It holds a BluetoothTerminalManager on the
 * application context and a javax.smartcardio TerminalFactory of type Bluetooth, served by
 * ZcsProvider with the manager as its parameter. The card, channel and terminal classes reach the
 * manager through getInstance(null), so the first call must pass a real context.
 */
package com.fentavel.sdk.smartcardio;

import android.content.Context;

import java.security.NoSuchAlgorithmException;

import javax.smartcardio.TerminalFactory;

public final class BluetoothSmartCard {

    public TerminalFactory terminalFactory;

    public BluetoothTerminalManager terminalManager;

    public static volatile BluetoothSmartCard instance;

    public static BluetoothSmartCard getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothSmartCard(context);
        }
        return instance;
    }

    public BluetoothSmartCard(Context context) {

        terminalManager = new BluetoothTerminalManager(context.getApplicationContext());
        try {
            // If the provider lookup fails, the exception is only printed and getFactory returns
            // null.
            terminalFactory = TerminalFactory.getInstance("Bluetooth", terminalManager,
                    new ZcsProvider());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public TerminalFactory getFactory(){
        return terminalFactory;
    }

    public BluetoothTerminalManager getManager(){
        return terminalManager;
    }



}
