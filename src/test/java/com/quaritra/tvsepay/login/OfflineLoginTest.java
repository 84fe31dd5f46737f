/*
 * Checks that a user who once logged in online can log in again with no network. The test first
 * logs in against the stub server and keeps the access token. It then removes the active network
 * and two session prefs, and drives LoginActivity. A wrong password must bring up the invalid-user
 * dialog. The stored password must open NavigationActivity and write back the same token, outlet
 * id and PIN. setUp and tearDown start and stop a stub server around each test.
 */
package com.quaritra.tvsepay.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.login.LoginActivity;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.util.PrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

/** Offline login against the stored login of the last active user. */
@RunWith(RobolectricTestRunner.class)
public class OfflineLoginTest {
    /**
     * Started in setUp and stopped in tearDown; the online login at the start of the test needs it
     * even though the rest runs offline.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void offlineLogin_checksStoredPassword_restoresPrefs() throws Exception {
        // An online login first stores the login row (the outlet allows offline work).
        TestSupport.login(server);
        // Kept so the test can show that the offline login restores this exact token, not merely
        // some token.
        String token = PrefsManager.getStringPref("accessToken");

        // No network now; the session prefs are gone.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the connectivity service reports no connection, so the login
        // below cannot reach the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        PrefsManager.remove("accessToken");
        PrefsManager.remove("OutletId");

        LoginActivity offline = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginTests.type(offline, R.id.edt_userId, TestSupport.LOGIN_ID);
        LoginTests.type(offline, R.id.edt_password, "wrong-pass");
        LoginTests.click(offline, R.id.btn_login);
        assertNotNull(LoginTests.awaitDialog(offline.getString(R.string.invalid_user_message)));

        LoginTests.type(offline, R.id.edt_password, TestSupport.PASSWORD);
        LoginTests.click(offline, R.id.btn_login);
        // Advances the main looper clock by three seconds so that work the login screen posted
        // with a delay runs before the next activity is looked for.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = LoginTests.awaitNextActivity(offline);

        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(token, PrefsManager.getStringPref("accessToken"));
        assertEquals("1", PrefsManager.getStringPref("OutletId"));
        assertEquals(TestSupport.PASSWORD, PrefsManager.getStringPref("PIN"));
    }
}
