package com.quaritra.tvsepay.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.app.ApnaPayApplication;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.interfaces.OnGetResponse;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared helpers: server calls on the application's Volley queue, request headers, device facts,
 * dialogs and keyboard, and number/text formatting.
 */
public class Util {
    private static final String TAG = "Util";
    /** Every request made here carries this tag, so cancelALLRequest and cancelInvoiceRequest drop it. */
    private static final String REQUEST_TAG = "cancel_request";
    private static final Pattern GSTN = Pattern.compile("^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][1-9A-Z]Z[0-9A-Z]$");

    /** The shared wait dialog (showProgressDialog; NavigationActivity also builds one here). */
    public static ProgressDialog dialog;
    /** Purchase invoices waiting for approval (PendingApprovalActivity counts them). */
    public static int matchListCount;
    private static int offlineTxnCount;
    // Set by LoginActivity.initFont from the assets.
    public static Typeface fontSansSerifAdvanced;
    public static Typeface fontSansSerifAdvancedBold;
    public static Typeface fontHighSansSerif;
    public static Typeface fontWind;
    public static Typeface fontFiraSansBold;

    private Util() {
    }

    // ---------------------------------------------------------------- server calls

    /**
     * Sends one request on the application's queue. method: 0 GET, 1 POST (Volley's Request.Method).
     * body: the request body as sent (JSON text or a form-encoded string), or null; jsonRequest is
     * sent when body is null. timeout: seconds when below 1000 (GlobalConstant.API_TIMEOUT = 2,
     * API_TIMEOUT_SALE = 35), else milliseconds; retries: Volley retries. The listener gets
     * (body, true) on success, or (parseVolleyError(e), false); it may be null.
     */
    public static void callAPIRequest(Context context, int method, String url, JSONObject jsonRequest,
                                      final Map<String, String> headers, String body, final String contentType,
                                      int timeout, int retries, final OnGetResponse listener) {
        final String requestBody = body != null ? body : jsonRequest != null ? jsonRequest.toString() : null;
        Log.d(TAG, "request " + method + " " + url);
        StringRequest request = new StringRequest(method, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        deliver(listener, response, true);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        deliver(listener, parseVolleyError(error), false);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers != null ? headers : Collections.<String, String>emptyMap();
            }

            @Override
            public String getBodyContentType() {
                return contentType != null ? contentType : super.getBodyContentType();
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return requestBody == null ? null : requestBody.getBytes(StandardCharsets.UTF_8);
            }
        };
        request.setTag(REQUEST_TAG);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(timeout < 1000 ? timeout * 1000 : timeout, retries, 1.0f));
        ApnaPayApplication.getInstance().getRequestQueue().add(request);
    }

    private static void deliver(OnGetResponse listener, String response, boolean success) {
        if (listener == null) {
            return;
        }
        try {
            listener.onGetResponse(response, success);
        } catch (JSONException e) {
            Log.v("JSONException", String.valueOf(e.getMessage()));
        } catch (UnsupportedEncodingException e) {
            Log.v("Unsupported Encoding", String.valueOf(e.getMessage()));
        }
    }

    /** Drops every request still waiting on the application's queue. */
    public static void cancelALLRequest() {
        ApnaPayApplication.getInstance().getRequestQueue().cancelAll(REQUEST_TAG);
    }

    /** 60 s per attempt, no retry. */
    public static StringRequest getTimeoutApplied(StringRequest request) {
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
        return request;
    }

    /**
     * The text a failed request hands its listener. A 401/403 (Volley's AuthFailureError) gives
     * {"status":false,"message":"AuthFailureError"}, which sends callers down their token-refresh
     * path; another answer with a body gives that body; no answer gives the error's kind as message.
     */
    public static String parseVolleyError(VolleyError error) {
        String message;
        if (error instanceof AuthFailureError) {
            message = "AuthFailureError";
        } else if (error.networkResponse != null && error.networkResponse.data != null
                && error.networkResponse.data.length > 0) {
            return new String(error.networkResponse.data, StandardCharsets.UTF_8);
        } else {
            message = error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName();
        }
        JSONObject object = new JSONObject();
        try {
            object.put("status", false);
            object.put("message", message);
        } catch (JSONException e) {
            Log.v("JSONException", String.valueOf(e.getMessage()));
        }
        return object.toString();
    }

    // ---------------------------------------------------------------- headers

    /** The device headers that the login, registration and OTP calls carry. */
    public static HashMap<String, String> getLoginHeaders(Context context) {
        HashMap<String, String> headers = new HashMap<>();
        String[] deviceInfo = getAndroidData(context);
        headers.put("DeviceID", getDeviceUID(context));
        headers.put("LoginSource", "mobile");
        headers.put("AndroidVer", deviceInfo[0]);
        headers.put("BuildNo", deviceInfo[1]);
        headers.put("SerialNo", deviceInfo[2]);
        headers.put("IPAddress", deviceInfo[3]);
        headers.put("MacAddress", deviceInfo[4]);
        headers.put("DeviceModel", deviceInfo[5]);
        headers.put("ApnapayApplicationVersion", getVersionName(context));
        return headers;
    }

    public static HashMap<String, String> getLoginSourceHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("LoginSource", "mobile");
        return headers;
    }

    public static HashMap<String, String> getRegistrationHeaders(Context context) {
        return getLoginHeaders(context);
    }

    /** The device headers with the operator's bearer token (updateMerchantTerminal). */
    public static HashMap<String, String> getUpdateTerminalHeaders(Context context) {
        HashMap<String, String> headers = getLoginHeaders(context);
        headers.put("Authorization", GlobalConstant.BEARER + " " + PrefsManager.getStringPref("accessToken"));
        return headers;
    }

    /**
     * The bearer token of the current session. Login stores it under "access_token" and
     * "accessToken"; every refresh stores the new one under "accessToken", so that is the one read.
     */
    public static HashMap<String, String> getTokenHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", GlobalConstant.BEARER + " " + PrefsManager.getStringPref("accessToken"));
        headers.put("LoginSource", "mobile");
        return headers;
    }

    public static HashMap<String, String> getTokenHeadersForPayment() {
        HashMap<String, String> headers = getTokenHeaders();
        headers.put("Content-Type", "application/json; charset=utf-8");
        return headers;
    }

    /** The form body that trades the stored refresh token for new tokens at authenticateUser. */
    public static String getRefreshTokenParams() {
        String refreshToken = PrefsManager.getStringPref("refresh_token");
        return "grant_type=refresh_token&refresh_token="
                + URLEncoder.encode(refreshToken == null ? "" : refreshToken, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- device

    public static String getDeviceUID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressWarnings("deprecation")
    public static String getSerialNo(Context context) {
        String serial = Build.SERIAL;
        String androidId = getDeviceUID(context);
        return Build.UNKNOWN.equals(serial) && androidId != null ? androidId : serial;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** [0] Android version, [1] build, [2] serial number, [3] IP address, [4] MAC address, [5] model. */
    public static String[] getAndroidData(Context context) {
        String ip = "";
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null && wifi.getConnectionInfo() != null) {
            int address = wifi.getConnectionInfo().getIpAddress();
            ip = String.format(Locale.US, "%d.%d.%d.%d", address & 0xff, (address >> 8) & 0xff,
                    (address >> 16) & 0xff, (address >> 24) & 0xff);
        }
        return new String[]{Build.VERSION.RELEASE, Build.DISPLAY, getSerialNo(context), ip, getMacAddress(), Build.MODEL};
    }

    private static String getMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    sb.append(String.format("%02X:", b));
                }
                return sb.substring(0, sb.length() - 1);
            }
        } catch (Exception e) {
            Log.v(TAG, "no MAC address: " + e);
        }
        return "";
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** No advertising-id provider (Google Play services) is part of this build, so no id is fetched. */
    public static void getAdsId(Context context) {
        Log.v(TAG, "no advertising id provider");
    }

    public static boolean appInstalledOrNot(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Opens the merchant app, or its store page when it isn't installed. */
    public static void openMerchantAppIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.quaritra.tvse_pay_merchant");
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.quaritra.tvse_pay_merchant"));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- dialogs, keyboard, UI

    /** The "message" of a JSON error answer, or the generic error text when the answer is not JSON. */
    public static String errorMessage(Context context, String response) {
        try {
            return new JSONObject(response).getString("message");
        } catch (JSONException e) {
            return context.getString(R.string.something_went_wrong);
        }
    }

    public static void showError(Context context, String title, String message) {
        showMessage(context, title, message);
    }

    public static void showSuccess(Context context, String title, String message) {
        showMessage(context, title, message);
    }

    private static void showMessage(Context context, String title, String message) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows (true) or dismisses (false) the shared wait dialog. */
    public static void showProgressDialog(Context context, boolean show) {
        if (show) {
            dismissDialog();
            if (context == null || context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            dialog = new ProgressDialog(context);
            dialog.setMessage(context.getString(R.string.please_wait));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            dismissDialog();
        }
    }

    /** The wait dialog shown while the OTP is read. */
    public static void showProgressDialogForAutoReadOTP(Context context, boolean show) {
        showProgressDialog(context, show);
    }

    private static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                Log.v(TAG, "wait dialog already gone");
            }
        }
    }

    /**
     * The main screen's notification badge: shown (true) with the number of invoices waiting for
     * upload plus purchase approvals when there are any; hidden otherwise or when false.
     */
    public static void showNotificationCount(boolean show) {
        if (NavigationActivity.mTextViewNotCount == null || NavigationActivity.mImageNotificaiton == null) {
            return;
        }
        int count = getOfflineCount() + matchListCount;
        if (show && count > 0) {
            NavigationActivity.mTextViewNotCount.setText(String.valueOf(count));
            NavigationActivity.mTextViewNotCount.setVisibility(View.VISIBLE);
            NavigationActivity.mImageNotificaiton.setVisibility(View.VISIBLE);
        } else {
            NavigationActivity.mTextViewNotCount.setVisibility(View.GONE);
            NavigationActivity.mImageNotificaiton.setVisibility(View.GONE);
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public static void hideKeypad(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void disableStatusBar(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Switches the app's resources to the language code ("en", "hi", "te"). */
    @SuppressWarnings("deprecation")
    public static void changeLang(Context context, String lang) {
        if (lang == null || lang.isEmpty()) {
            return;
        }
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static SpannableString getBoldString(String text) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** Lets the field take a price: digits with at most two decimals. */
    public static void formatPrice(EditText editText) {
        final Pattern price = Pattern.compile("^\\d*(\\.\\d{0,2})?$");
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                return price.matcher(result).matches() ? null : "";
            }
        }});
    }

    // ---------------------------------------------------------------- data

    /** Deletes the IRIS templates that earlier installs left in Pictures/{templates,Left,Right}. */
    public static void clearIRISFiles() {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        for (String name : new String[]{"templates", "Left", "Right"}) {
            File[] files = new File(pictures, name).listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }

    /** Deletes the app's local database (first run after install). */
    public static void clearDatabase() {
        GlobalConstant.globalContext.deleteDatabase("APNAPAY");
    }

    /** The Aadhaar records come from the biometric kit, which no device here has: nothing to store. */
    public static void insertAadharDetails(Activity activity) {
        Log.v(TAG, "no Aadhaar records on this device");
    }

    /** Whether the logged-in operator's package ("services" pref, a JSON object) has the service. */
    public static boolean isServiceAvailable(String service) {
        String services = PrefsManager.getStringPref("services");
        if (services == null || services.isEmpty()) {
            return false;
        }
        try {
            return new JSONObject(services).has(service);
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean isValidGSTN(String gstn) {
        return gstn != null && GSTN.matcher(gstn.toUpperCase(Locale.ROOT)).matches();
    }

    /** The text without characters a UPI note can't hold (letters, digits and spaces stay). */
    public static String isSpecialChar(String text) {
        return text == null ? null : text.replaceAll("[^A-Za-z0-9 ]", "");
    }

    /** Two decimals: 12.5 -> "12.50". */
    public static String addPrecision(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** value rounded half-up to places decimals: round("12.345", 2) -> "12.35"; an empty field is 0. */
    public static String round(String value, int places) {
        return new BigDecimal(value.trim().isEmpty() ? "0" : value.trim()).setScale(places, RoundingMode.HALF_UP).toPlainString();
    }

    /** A rate or amount without a ".00" tail: "18.00" -> "18", "2.50" stays. */
    public static String getExactGSTAmount(String value) {
        if (value == null || value.trim().isEmpty()) {
            return value;
        }
        BigDecimal number = new BigDecimal(value.trim());
        return number.signum() == 0 || number.stripTrailingZeros().scale() <= 0
                ? number.setScale(0, RoundingMode.UNNECESSARY).toPlainString() : value.trim();
    }

    /** A cash amount with two decimals: "299.0" -> "299.00". */
    public static String calculateRoundForCash(String value) {
        return round(value, 2);
    }

    /** One tag-length-value field of a Bharat QR payload (length in two digits); empty when no value. */
    public static String addTLVdata(String tag, String value, String version) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        return tag + String.format(Locale.US, "%02d", value.length()) + value;
    }

    /** Today as dd-MM-yyyy. */
    public static String getCurrentDate() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
    }

    /** The number of sale invoices stored offline, waiting for upload. */
    public static int getOfflineCount() {
        if (GlobalConstant.globalContext != null) {
            setOfflineTxnCount(GlobalConstant.globalContext);
        }
        return offlineTxnCount;
    }

    public static void setOfflineTxnCount(Context context) {
        offlineTxnCount = new DataBaseHandler(context).getAllInvoices().size();
    }
}
