/*
 * Checks token refresh against a local stub server. setUp starts the server and logs the seeded
 * operator in, so an access token is already stored when the test begins. The test expires that
 * token on the server and runs a refresh through the main screen's listener. It waits for the
 * stored token to change, then checks that the server accepts the new token and that the auth
 * header carries it. A second refresh with a corrupted refresh token must report failure with a
 * JSON message and leave the stored token as it was.
 */
package com.quaritra.tvsepay.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.apininterfaces.RefreshTokenApi;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A stale session gets new tokens through apininterfaces.RefreshTokenApi; a bad refresh token doesn't. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {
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
    public void refreshStoresNewTokens_badRefreshTokenFails() throws Exception {
        // The main screen's refresh handler (the screen itself need not open, nor send its requests).
        NavigationActivity main = Robolectric.buildActivity(NavigationActivity.class).get();
        String oldAccess = PrefsManager.getStringPref("accessToken");
        // Only the server side is expired while the app still holds oldAccess, so the wait below
        // ends only once the refresh replaces it.
        server.store.expireAccessTokens();

        new RefreshTokenApi(null).apiRequest(main.new RefreshTokenListner());
        // The refresh answers asynchronously, so the main looper is run until the stored
        // preference differs from the old token.
        TestSupport.idleUntil(() -> !oldAccess.equals(PrefsManager.getStringPref("accessToken")));

        String newAccess = PrefsManager.getStringPref("accessToken");
        assertTrue(server.store.isValidAccessToken(newAccess));
        assertEquals("bearer " + newAccess, Util.getTokenHeaders().get("Authorization"));

        PrefsManager.setPref("refresh_token", "not-a-token");
        AtomicReference<String> failure = new AtomicReference<>();
        // Success is mapped to an empty string and failure to the response body, so a non-null
        // value means the callback ran and a non-empty one means it failed.
        new RefreshTokenApi(null).apiRequest((response, success) -> failure.set(success ? "" : response));
        TestSupport.idleUntil(() -> failure.get() != null);

        assertFalse(failure.get().isEmpty());
        assertTrue(new JSONObject(failure.get()).getString("message").contains("refresh token"));
        // The failed refresh must not overwrite the token gained by the first one.
        assertEquals(newAccess, PrefsManager.getStringPref("accessToken"));
    }
}
