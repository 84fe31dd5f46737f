package com.quaritra.tvsepay;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.quaritra.tvsepay.activity.app.ApnaPayApplication;
import com.quaritra.tvsepay.activity.login.LoginActivity;
import com.quaritra.tvsepay.util.PrefsManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Shared by the Robolectric tests: the stand-in server, a login through LoginActivity, and waiting
 * for Volley answers on the main looper.
 */
public final class TestSupport {
    /** The seeded operator (stubs/server/seed.json, table "users"). */
    public static final String LOGIN_ID = "9876543210";
    public static final String PASSWORD = "Pass@123";

    /** The requests the app has put on its Volley queue since startServer whose answers it has not handled yet. */
    private static AtomicInteger unanswered;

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
            // And FileProvider's roots, bound to an earlier test's data folder.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AtomicInteger queued = new AtomicInteger();
        unanswered = queued;
        ApnaPayApplication.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) queued.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) queued.decrementAndGet();
        });
        StubServer server = StubServer.start(0);
        System.setProperty("TVSEPAY_SERVER_URL", server.baseUrl());
        PrefsManager.setPref("IP", server.baseUrl());
        return server;
    }

    /** The permissions the login needs, as the user grants them. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Logs the seeded operator in; see {@link #login(StubServer, String, String)}. */
    public static Intent login(StubServer server) throws InterruptedException {
        return login(server, LOGIN_ID, PASSWORD);
    }

    /**
     * Logs in on the server (startServer's) as a user does: LoginActivity, with the permissions it
     * needs granted, the id and password typed, login tapped. Returns the intent LoginActivity
     * then fires (for NavigationActivity).
     */
    public static Intent login(StubServer server, String loginId, String password) throws InterruptedException {
        grantPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_userId)).setText(loginId);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return awaitNextActivity(login);
    }

    /**
     * Waits until the activity starts another screen of the app, and answers that intent (system
     * intents such as permission requests are passed over).
     */
    public static Intent awaitNextActivity(Activity activity) throws InterruptedException {
        final Intent[] next = new Intent[1];
        idleUntil(() -> {
            Intent started;
            while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
                if (started.getComponent() != null) {
                    next[0] = started;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** What the recording printer has written to the log file so far ("" before the file is there). */
    public static String printed(File log) {
        try {
            return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Lets the requests a screen sends (on opening, or on a tap) come back before the test acts on
     * it: half a second of the main looper, then until the app has handled every answer.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        awaitAnswers();
    }

    /** Runs the main looper until the app has handled the answer to every request it has sent. */
    public static void awaitAnswers() throws InterruptedException {
        idleUntil(() -> unanswered == null || unanswered.get() == 0);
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
}
