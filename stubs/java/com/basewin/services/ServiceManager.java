/*
 * Stand-in for the basewin terminal SDK's service manager (com.basewin.services.ServiceManager), which
 * no registry serves. Only the members the app calls. Its printer is the one device here that answers:
 * it records what it prints (see PrinterBinder), so a receipt can be read after a run.
 */
package com.basewin.services;

import android.content.Context;

public class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    private final PrinterBinder printer = new PrinterBinder();

    public static ServiceManager getInstence() {
        return INSTANCE;
    }

    /** Binds the terminal's services; the recording printer needs no binding. */
    public void init(Context context) {
    }

    public PrinterBinder getPrinter() {
        return printer;
    }
}
