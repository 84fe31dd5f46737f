package com.quaritra.tvsepay.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.login.LoginActivity;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.util.PrefsManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * Logout from the drawer (LOGOUT records the time, the session's user is cleared, the login
 * screen opens); the session timeout of ApnaPayApplication; the idle auto-logout after a day.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    private static void assertLoginOpened(NavigationActivity nav) {
        Intent next = shadowOf(nav).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(PrefsManager.getStringPref("userId"));
        assertTrue(nav.isFinishing());
    }

    @Test
    public void logoutSessionTimeoutAndIdleAutoLogout() throws Exception {
        server = Main.loggedIn();

        // Logout from the drawer.
        NavigationActivity nav = Main.home();
        Main.select(nav, R.id.nav_logout);
        assertLoginOpened(nav);
        Main.waitFor(() -> server.store.table("logouts").size() == 1);
        JsonObject logout = server.store.table("logouts").get(0).getAsJsonObject();
        assertEquals(TestSupport.LOGIN_ID, logout.get("LoginID").getAsString());

        // Logged in again, the session times out after 15 idle minutes.
        TestSupport.login(server);
        NavigationActivity.apnaPayApplication = null;
        NavigationActivity timedOut = Main.home();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertNull(shadowOf(timedOut).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertLoginOpened(timedOut);

        // Logged in again, a day without interaction logs out on its own.
        TestSupport.login(server);
        NavigationActivity idle = Main.home();
        NavigationActivity.apnaPayApplication.stopTimeout();
        // The idle check reads the wall clock, which the looper's clock does not move: the last
        // interaction is put a day back instead.
        Object manager = ReflectionHelpers.getField(idle, "autoLogoutManager");
        ReflectionHelpers.setField(manager, "lastInteractionTime", System.currentTimeMillis() - Duration.ofHours(24).toMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(24));
        assertLoginOpened(idle);
        Main.waitFor(() -> server.store.table("logouts").size() >= 2);
    }
}
