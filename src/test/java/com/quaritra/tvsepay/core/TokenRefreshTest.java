package com.quaritra.tvsepay.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.apininterfaces.RefreshTokenApi;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        String oldAccess = PrefsManager.getStringPref("accessToken");
        server.store.expireAccessTokens();

        // What the app's refresh handlers do with the answer: store both tokens.
        AtomicReference<Boolean> ok = new AtomicReference<>();
        new RefreshTokenApi(null).apiRequest((response, success) -> {
            if (success) {
                JSONObject tokens = new JSONObject(response);
                PrefsManager.setPref("accessToken", tokens.getString("access_token"));
                PrefsManager.setPref("refresh_token", tokens.getString("refresh_token"));
            }
            ok.set(success);
        });
        TestSupport.idleUntil(() -> ok.get() != null);

        assertTrue(ok.get());
        String newAccess = PrefsManager.getStringPref("accessToken");
        assertNotEquals(oldAccess, newAccess);
        assertTrue(server.store.isValidAccessToken(newAccess));
        assertEquals("bearer " + newAccess, Util.getTokenHeaders().get("Authorization"));

        PrefsManager.setPref("refresh_token", "not-a-token");
        AtomicReference<String> failure = new AtomicReference<>();
        new RefreshTokenApi(null).apiRequest((response, success) -> failure.set(success ? "" : response));
        TestSupport.idleUntil(() -> failure.get() != null);

        assertFalse(failure.get().isEmpty());
        assertTrue(new JSONObject(failure.get()).getString("message").contains("refresh token"));
        assertEquals(newAccess, PrefsManager.getStringPref("accessToken"));
    }
}
