/*
 * Verifies the app's default uncaught-exception handler. A worker thread throws; the test waits
 * for a deviceErrorLogs row on the stub server holding the message, merchant id, login id and
 * stack trace, then checks that the process was marked killed and that System.exit was attempted.
 * A temporary SecurityManager allows every permission check except exit, which it refuses and
 * records on a latch. It is removed in a finally block, so later tests run without it even when an
 * assertion fails.
 */
package com.quaritra.tvsepay.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.google.gson.JsonObject;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.util.CrashLogger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * An uncaught exception is reported to DeviceErrorLog with the operator's ids, and the app
 * then ends its process. The test JVM refuses that System.exit, so the run goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashLoggerTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void uncaughtException_isLoggedOnServer_thenTheProcessEnds() throws Exception {
        CountDownLatch exitRefused = new CountDownLatch(1);
        // checkPermission is left empty so all other operations keep working; only checkExit
        // refuses.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The latch counts down before the throw, so it records the attempt even though
                // the exit never happens.
                exitRefused.countDown();
                throw new SecurityException("the test JVM stays");
            }
        });
        try {
            crashIsLoggedThenKilled(exitRefused);
        } finally {
            System.setSecurityManager(null);
        }
    }

    private void crashIsLoggedThenKilled(CountDownLatch exitRefused) throws Exception {
        // Precondition: login has installed CrashLogger as the default handler; otherwise the
        // worker's exception would not reach the server.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashLogger);
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("printer buffer overflow");
        }, "sync-worker");
        worker.start();
        // The handler runs on the dying worker thread, so join returns after it has been called;
        // the server row may still arrive later, hence the wait below.
        worker.join();
        TestSupport.idleUntil(() -> server.store.table("deviceErrorLogs").size() == 1);

        JsonObject log = server.store.table("deviceErrorLogs").get(0).getAsJsonObject();
        assertEquals("printer buffer overflow", log.get("errorMessage").getAsString());
        assertEquals("1", log.get("MerchantID").getAsString());
        assertEquals(TestSupport.LOGIN_ID, log.get("Loginid").getAsString());
        assertTrue(log.get("crashStackTrace").getAsString().contains("IllegalStateException"));

        // A no-op handler replaces CrashLogger, so later uncaught exceptions in this JVM, such as
        // the SecurityException from the refused exit, are not reported again.
        Thread.setDefaultUncaughtExceptionHandler((thread, refused) -> { });
        // Waits up to ten seconds for the exit attempt.
        assertTrue(exitRefused.await(10, TimeUnit.SECONDS));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
