package com.quaritra.tvsepay;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.PrefsManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubserver.StubServer;

/**
 * Shared by the Robolectric tests: the stand-in server, a login as the app makes it, and waiting
 * for Volley answers on the main looper.
 */
public final class TestSupport {
    /** The seeded operator (stubs/server/seed.json, table "users"). */
    public static final String LOGIN_ID = "9876543210";
    public static final String PASSWORD = "Pass@123";

    private TestSupport() {
    }

    /**
     * Starts a fresh stand-in server on a free loopback port and points the app at it: the
     * setting the native getUrl() reads (System property TVSEPAY_SERVER_URL) and pref "IP".
     * Call from a test (the Robolectric application must exist); stop it in @After.
     */
    public static StubServer startServer() throws IOException {
        // The app keeps its progress dialog in a static (Util.dialog); one left showing by an earlier
        // test in this process belongs to a window that is gone.
        com.quaritra.tvsepay.util.Util.dialog = null;
        // Likewise Picasso's process-wide instance and HTTP cache, bound to an earlier test's
        // application and its (deleted) cache folder.
        try {
            java.lang.reflect.Field picasso = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
            picasso.setAccessible(true);
            picasso.set(null, null);
            java.lang.reflect.Field cache = com.squareup.picasso.UrlConnectionDownloader.class.getDeclaredField("cache");
            cache.setAccessible(true);
            cache.set(null, null);
            java.net.ResponseCache.setDefault(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        StubServer server = StubServer.start(0);
        System.setProperty("TVSEPAY_SERVER_URL", server.baseUrl());
        PrefsManager.setPref("IP", server.baseUrl());
        return server;
    }

    /** Logs the seeded operator in; see {@link #login(StubServer, String, String)}. */
    public static JSONObject login(StubServer server) throws IOException, JSONException {
        return login(server, LOGIN_ID, PASSWORD);
    }

    /**
     * Logs in through the server's authenticateUser as LoginActivity.loginAPI does (form body,
     * AES-encrypted id and password) and stores the prefs LoginActivity's LoginResponse writes.
     * Returns the login answer.
     */
    public static JSONObject login(StubServer server, String loginId, String password) throws IOException, JSONException {
        String form = "grant_type=password&username=" + URLEncoder.encode(AESEncryptionUtil.encrypt(loginId), "UTF-8")
                + "&password=" + URLEncoder.encode(AESEncryptionUtil.encrypt(password), "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/authenticateUser").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        String body = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
        if (status != 200) {
            throw new IOException("login failed: " + status + " " + body);
        }
        JSONObject login = new JSONObject(body);
        storeLoginPrefs(login, loginId, password);
        return login;
    }

    private static void storeLoginPrefs(JSONObject login, String loginId, String password) throws JSONException {
        PrefsManager.setPref("firstTime", true);
        boolean anyToken = false;
        JSONArray printSettings = login.optJSONArray("printSettingDetails");
        for (int i = 0; printSettings != null && i < printSettings.length(); i++) {
            JSONObject item = printSettings.getJSONObject(i);
            int flag = item.optInt("SettingFlagValue", 0);
            PrefsManager.setPref("printer_setting_" + item.optString("SettingKey"), flag == 1 ? "1" : "0");
            String key = item.optString("SettingKey");
            anyToken |= flag == 1 && (key.equalsIgnoreCase("Only_Token") || key.equalsIgnoreCase("Inv_With_Token")
                    || key.equalsIgnoreCase("DayWiseToken") || key.equalsIgnoreCase("IsAutoRedirectToHome"));
        }
        PrefsManager.setPref("token_switch", anyToken);
        PrefsManager.setPref("subscription_id", login.optString("SubscriptionCode"));
        PrefsManager.setPref("IS_Multiple_GST", login.optString("IsMultipleGST", "False").equalsIgnoreCase("True"));
        PrefsManager.setPref("access_token", login.getString("access_token"));
        PrefsManager.setPref("b2b_allowed", login.optString("isB2BAllowed"));
        // setLoginPreferences
        PrefsManager.setPref("USERNAME", loginId);
        PrefsManager.setPref("PIN", password);
        PrefsManager.setPref("accessToken", login.getString("access_token"));
        PrefsManager.setPref("refresh_token", login.getString("refresh_token"));
        PrefsManager.setPref("UID", login.optString("UID"));
        PrefsManager.setPref("invoicenumber", 1000);
        PrefsManager.setPref("LoginID", login.optString("LoginID"));
        PrefsManager.setPref("MerchantType", login.optString("MerchantType"));
        PrefsManager.setPref("NAME", login.optString("Name"));
        PrefsManager.setPref("OwnerContact", login.optString("Contact"));
        PrefsManager.setPref("OwnerAddressLine", login.optString("Address"));
        PrefsManager.setPref("SellingMerchantGSTN", login.optString("SellingMerchantGSTN"));
        PrefsManager.setPref("RoleID", login.optString("RoleID"));
        PrefsManager.setPref("OutletName", login.optString("OutletName"));
        PrefsManager.setPref("userId", loginId);
        PrefsManager.setPref("OutletId", login.optString("OutletID"));
        PrefsManager.setPref("MerchantId", login.optString("MerchantID"));
        PrefsManager.setPref("first_name", login.optString("FirstName"));
        PrefsManager.setPref("last_name", login.optString("LastName"));
        PrefsManager.setPref("user_email", login.optString("Email"));
        PrefsManager.setPref("profile_image", PrefsManager.getStringPref("IP") + login.optString("ProfileImage").replace("\\", ""));
        PrefsManager.setPref("operaatorid", login.optString("OperatorID"));
        PrefsManager.setPref("subscriptionexpirydate", login.optString("Sub_EndDate"));
        PrefsManager.setPref("subscriptionstartdate", login.optString("Sub_StartDate"));
        PrefsManager.setPref("isFreeTrial", login.optString("FreeTrial"));
        PrefsManager.setPref("disableAutoTimeCheck", login.optBoolean("EnablePreviousInvoiceDate"));
        String offline = login.optString("isOfflineTransactionAllowed");
        PrefsManager.setPref("isOfflineTransactionAllowed", offline.isEmpty() ? "false" : offline);
        if (PrefsManager.getStringPref("response_time") == null) {
            PrefsManager.setPref("response_time", "9");
        }
    }

    /**
     * Runs the main looper until the condition holds (Volley answers arrive on its own threads and
     * are delivered through the main looper); fails after 10 s.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            stream.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
