/*
 * Wraps the platform SEManager to start and stop the terminal beeper through a lazily created
 * singleton that shares one static SEManager.
 */
package com.selderix.sdk.beeper;

import android.device.SEManager;

import com.selderix.file.logfile;

public class BeeperImpl {
    private static final String TAG = BeeperImpl.class.getSimpleName();
    public static BeeperImpl mBeeper;

    /**
     * Creates the shared SEManager here as well, so this must run before startBeep or stopBeep, or
     * those calls dereference a null manager.
     */
    public static BeeperImpl getInstance() {
        if (mBeeper == null) {
            mBeeper = new BeeperImpl();
        }
        if (mSeManager == null) {
            mSeManager = new SEManager();
        }
        return mBeeper;
    }

    public void startBeep(int cnts, int msecTime) {
        logfile.printLog(TAG + "startBeep ================= cnts\uff1a" + cnts + ", msecTime : " + msecTime);
        mSeManager.setBeeper(cnts, 255, msecTime);
    }

    public void stopBeep() {
        logfile.printLog(TAG + "stopBeep ================= ");
        // Passing zero for every argument switches the beeper off.
        mSeManager.setBeeper(0, 0, 0);
    }

    public static SEManager mSeManager;
}
