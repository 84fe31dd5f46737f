package com.quaritra.tvsepay.listener;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Subclasses supply onDisconnected. onServiceConnected does nothing here, so a subclass must
 * override it to use the binder.
 */
public abstract class InnerPrinterCallback implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    /**
     * The system calls this when the connection is lost, not when the client unbinds.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Whenever the system connection to the service breaks,
        // the operation is terminated unexpectedly,here remind the user has been disconnected
        onDisconnected();


    }

    /**
     * The service is not available, which should be customized in the user's
     * various application
     */
    protected abstract void onDisconnected();

}
