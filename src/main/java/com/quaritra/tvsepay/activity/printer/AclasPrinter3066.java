package com.quaritra.tvsepay.activity.printer;

import CommDevice.USBPort;

import android.content.Context;

/**
 * The printer of the Aclas 3066, which sits on the terminal's USB serial port instead of the built-in
 * port.
 */
public class AclasPrinter3066 extends AclasPrinter {

    public AclasPrinter3066(Context context) {
        super(context);
    }

    @Override
    protected String getPort() {
        return USBPort.getDeviceName(0);
    }
}
