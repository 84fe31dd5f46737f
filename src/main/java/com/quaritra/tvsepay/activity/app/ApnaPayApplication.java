package com.quaritra.tvsepay.activity.app;

import android.app.Application;
import android.os.CountDownTimer;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.quaritra.tvsepay.util.CrashLogger;
import com.quaritra.tvsepay.util.GlobalConstant;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

/**
 * The application: readies the settings and GlobalConstant.globalContext, reports crashes through
 * CrashLogger, owns the one Volley queue, and runs the session timeout. startTimeout() starts the countdown, touch() restarts it on
 * user interaction, stopTimeout() stops it; when it runs out, the registered TimeOutListeners is
 * told (NavigationActivity logs out).
 */
public class ApnaPayApplication extends Application {
    /** Idle time before the session times out. */
    private static final long SESSION_TIMEOUT_MILLIS = 15 * 60 * 1000;

    public interface TimeOutListeners {
        void timeOut();
    }

    private static ApnaPayApplication instance;
    public static CountDownTimer countDownTimer;
    private static TimeOutListeners timeOutListeners;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        GlobalConstant.globalContext = getApplicationContext();
        PrefsManager.init(this);
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogger(this));
        countDownTimer = new CountDownTimer(SESSION_TIMEOUT_MILLIS, SESSION_TIMEOUT_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (timeOutListeners != null) {
                    timeOutListeners.timeOut();
                }
            }
        };
    }

    public static synchronized ApnaPayApplication getInstance() {
        return instance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public void setTimeOutListeners(TimeOutListeners listeners) {
        timeOutListeners = listeners;
    }

    public void startTimeout() {
        timerStopRestart();
    }

    public void stopTimeout() {
        countDownTimer.cancel();
    }

    public void touch() {
        timerStopRestart();
    }

    public static void timerStopRestart() {
        countDownTimer.cancel();
        countDownTimer.start();
    }

    /** Whether the device's hardware service app (card reader / printer app) is installed. */
    public boolean isDeviceManagerConnetcted() {
        return Util.appInstalledOrNot(this, "com.apnapay.szzt");
    }
}
