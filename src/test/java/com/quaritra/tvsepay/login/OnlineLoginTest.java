/*
 * Drives LoginActivity against the stub server through three attempts: an empty form, a wrong
 * password and the right one. The empty form must put an error on the user id field. The wrong
 * password must show the server's message in a dialog. The right password must open
 * NavigationActivity. Afterwards the test checks the session prefs the login wrote and the two
 * rows DataBaseHandler keeps under the same login id.
 */
package com.quaritra.tvsepay.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.widget.EditText;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.login.LoginActivity;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.util.PrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Online login with user id and password (empty field, wrong password, then the right one). */
@RunWith(RobolectricTestRunner.class)
public class OnlineLoginTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Done in setUp so each test starts with the permissions already granted before any
        // activity is built.
        LoginTests.grantPermissions();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void passwordLogin_storesSessionAndOfflineRow_opensMainScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // Clicking with both fields empty must stop at the user id check. String.valueOf turns the
        // CharSequence from getError into a String so it can be compared with the resource text.
        LoginTests.click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.please_enter_login_id),
                String.valueOf(((EditText) login.findViewById(R.id.edt_userId)).getError()));

        LoginTests.type(login, R.id.edt_userId, TestSupport.LOGIN_ID);
        LoginTests.type(login, R.id.edt_password, "wrong-pass");
        LoginTests.click(login, R.id.btn_login);
        // The awaited text is the stub server's message, so a change to that message on the server
        // side changes what this wait looks for.
        LoginTests.awaitDialog("The user name or password is incorrect.");

        LoginTests.type(login, R.id.edt_password, TestSupport.PASSWORD);
        // The password stays hidden until the eye at the field's right end is tapped.
        EditText password = login.findViewById(R.id.edt_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // An ACTION_UP at x = getRight() - 1 and y = 1 lands one pixel in from the field's right
        // coordinate. After it the transformation method must be null, so the password shows in
        // plain text.
        password.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, password.getRight() - 1, 1, 0));
        assertNull(password.getTransformationMethod());
        LoginTests.click(login, R.id.btn_login);
        Intent next = LoginTests.awaitNextActivity(login);

        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        // The token must be one that the stub store issued and still accepts, not just any
        // non-null string.
        assertTrue(server.store.isValidAccessToken(PrefsManager.getStringPref("accessToken")));
        assertEquals("1", PrefsManager.getStringPref("OutletId"));
        assertEquals("1", PrefsManager.getStringPref("MerchantId"));
        assertEquals(TestSupport.LOGIN_ID, PrefsManager.getStringPref("USERNAME"));
        // The "login" row holds the server's login answer, so it contains access_token. The "pin"
        // row holds the typed password. Both are keyed by the login id.
        String stored = new DataBaseHandler(login).getLoginResponse(TestSupport.LOGIN_ID, "login");
        assertTrue(stored, stored.contains("access_token"));
        assertEquals(TestSupport.PASSWORD, new DataBaseHandler(login).getLoginResponse(TestSupport.LOGIN_ID, "pin"));
    }
}
