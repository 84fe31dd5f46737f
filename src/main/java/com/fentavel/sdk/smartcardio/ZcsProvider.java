/*
 * Registers a security provider that maps the Bluetooth TerminalFactory type to the nested Factory
 * class. TerminalFactory.getInstance builds Factory with the parameter object, which must be a
 * non-null BluetoothTerminalManager. engineTerminals returns the shared ZcsCardTerminals whichever
 * manager was given.
 */
package com.fentavel.sdk.smartcardio;

import java.security.Provider;

import javax.smartcardio.CardTerminals;
import javax.smartcardio.TerminalFactorySpi;

public class ZcsProvider extends Provider {
    public ZcsProvider() {
        this("ZcsProvider", 1.0D, "ZcsProvider");
    }

    public ZcsProvider(String name, double version, String info) {
        super(name, version, info);
        put("TerminalFactory.Bluetooth", "com.fentavel.sdk.smartcardio.ZcsProvider$Factory");
    }

    public static final class Factory extends TerminalFactorySpi {
        public BluetoothTerminalManager manager;

        public Factory(Object parameter) {
            // A parameter of another type fails the cast with ClassCastException, while null
            // reaches the check below and throws IllegalArgumentException.
            this((BluetoothTerminalManager)parameter);
        }

        public Factory(BluetoothTerminalManager manager) {
            if (manager == null) {
                throw new IllegalArgumentException("Manager must not be null");
            } else {
                this.manager = manager;
            }
        }

        @Override
        public CardTerminals engineTerminals() {
            return ZcsCardTerminals.getInstance();
        }
    }



}
