package com.quaritra.tvsepay.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Class created for Userinteraction based auto logout implementation.
 * It depends on the device time and should logout once the time since the last
 * interaction is greater than or equal to the idle limit.
 */

public class AutoLogoutManager {
  // Idle time before auto logout (24 hours = 86400000 milliseconds)
  private static final long TWO_HOURS_IN_MILLIS = 24 * 60 * 60 * 1000;

  private Handler handler;
  private Runnable autoLogoutRunnable;
  private boolean isRunning;
  private LogoutListener logoutListener;
  private long lastInteractionTime;

  public AutoLogoutManager(LogoutListener listener) {
    this.handler = new Handler(Looper.getMainLooper());
    this.isRunning = false;
    this.logoutListener = listener;

    // Posted on the main looper, so onLogout runs on the main thread. The logout fires once, and
    // nothing is reposted until start() is called again.
    autoLogoutRunnable = new Runnable() {
      @Override
      public void run() {
        if (isRunning) {
          long currentTime = System.currentTimeMillis();
          // Example: a last interaction 20 hours ago schedules a recheck in 4 hours. If the clock
          // is set backwards, the difference goes negative and the check waits longer than the
          // full limit.
          if ((currentTime - lastInteractionTime) >= TWO_HOURS_IN_MILLIS) {
            // Inactivity period has elapsed, trigger the logout event
            logoutListener.onLogout();
          } else {
            // Re-check once the remaining idle time has passed
            handler.postDelayed(this, TWO_HOURS_IN_MILLIS - (currentTime - lastInteractionTime));
          }
        }
      }
    };
  }

  public void start() {
    lastInteractionTime = System.currentTimeMillis();
    isRunning = true;
    // Post the first auto-logout check after the initial inactivity period
    handler.postDelayed(autoLogoutRunnable, TWO_HOURS_IN_MILLIS);
  }

  public void stop() {
    isRunning = false;
    handler.removeCallbacks(autoLogoutRunnable);
  }

  /**
   * Only records the time. The pending check reads it later, so nothing is reposted here.
   */
  public void onUserInteraction() {
    lastInteractionTime = System.currentTimeMillis();
  }

  public interface LogoutListener {
    void onLogout();
  }
}
