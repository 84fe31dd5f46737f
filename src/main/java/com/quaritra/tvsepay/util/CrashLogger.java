package com.quaritra.tvsepay.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.util.Date;

import org.json.JSONObject;

/**
 * This class is incharge of sending the App crash log to the server whenever
 * the app crashes
 * CrashLogger is a custom exception handler incharge of global exception handler
 */


public class CrashLogger implements Thread.UncaughtExceptionHandler {

  private final Thread.UncaughtExceptionHandler defaultHandler;
  private final Context context;


  public CrashLogger(Context context) {
    this.context = context;
    defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
  }

  @Override
  public void uncaughtException(Thread thread, Throwable throwable) {
    // Any failure while building or sending the report is only logged, so the process is still
    // killed below.
    try {
      // Get the crash details
      String TestEncrptMerchantID= PrefsManager.getStringPref("MerchantId");
      String TestEncrptUID= PrefsManager.getStringPref("UID");
      String TestEncrptLoginid= PrefsManager.getStringPref("LoginID");

      // Each ID is encrypted and then URL-encoded as UTF-8, so the payload never carries the
      // stored values as they are.
      String MerchantID= URLEncoder.encode(AESEncryptionUtil.encrypt(TestEncrptMerchantID), "UTF-8");
      String UID= URLEncoder.encode(AESEncryptionUtil.encrypt(TestEncrptUID), "UTF-8");
      String Loginid= URLEncoder.encode(AESEncryptionUtil.encrypt(TestEncrptLoginid), "UTF-8");

      JSONObject jsonObject = new JSONObject();

      String deviceId = Build.MANUFACTURER + " " + Build.MODEL;
      String osVersion = Build.VERSION.RELEASE;
      int osSdk = Build.VERSION.SDK_INT;
      String appVersion = "1.2.67";

      // Populating json object
      jsonObject.put("deviceId",deviceId);
      jsonObject.put("AndroidVersion", osVersion);
      jsonObject.put("SDK", osSdk);
      jsonObject.put("ApplicationName", "TVSEPAY_Retail");
      jsonObject.put("ApplicationVersion", appVersion);
      jsonObject.put("Loginid", Loginid );
      jsonObject.put("crashTime",new Date().toString());
      jsonObject.put("UID", UID );
      jsonObject.put("MerchantID", MerchantID);

      StringWriter sw = new StringWriter();
      throwable.printStackTrace(new PrintWriter(sw));
      jsonObject.put("crashStackTrace",sw.toString());
      // In org.json, putting a null value removes the key, so a null message leaves no
      // errorMessage field. rootCause uses an empty string instead.
      jsonObject.put("errorMessage", throwable.getMessage());
      jsonObject.put("rootCause", throwable.getCause() != null ? throwable.getCause().getMessage() : "");

      // Method 1 is POST
      Util.callAPIRequest(context,
        1,
        ApnaPayURL.DEVICE_ERROR_LOG.replace("(HOST)",PrefsManager.getStringPref("IP")),
        null, Util.getTokenHeaders(), jsonObject.toString(), "application/json; charset=utf-8",
        3000, 0,
        null);

    } catch (Exception e) {
      Log.e("CrashLogger", "Crash log failed", e);
    }

    // Kill the app after 4 sec
    // The 4-second delay leaves time for the report before the process ends. System.exit(1)
    // follows killProcess in case the first call returns.
    new Thread(() -> {
      try {
        Thread.sleep(4000);
      } catch (InterruptedException ignored) {
      }
      // Crash the app completely
      Process.killProcess(Process.myPid());
      System.exit(1);
    }).start();

  }
}
