/*
 * Checked RemoteException subtype that only carries a message string.
 */
package com.quaritra.tvsepay.listener;

import android.os.RemoteException;

/**
 * android则表现为RemoteException
 *
 */
public class InnerPrinterException extends RemoteException {

    public InnerPrinterException(String message) {
        super(message);
    }
}
