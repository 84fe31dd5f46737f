/*
 * Walks the OTP login across three screens. The OTP link on LoginActivity opens
 * RegisterOptionsFormActivity in Login mode. Submitting the mobile number there opens
 * VerifyOTPActivity with calltype Login. A correct code opens NavigationActivity. Each screen is
 * built from the Intent the previous one started, so the extras reach it as the app sent them. The
 * code is read back from the stub store, a wrong code must be refused first, and the session prefs
 * are checked at the end.
 */
package com.quaritra.tvsepay.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.login.LoginActivity;
import com.quaritra.tvsepay.activity.login.VerifyOTPActivity;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.activity.register.RegisterOptionsFormActivity;
import com.quaritra.tvsepay.util.PrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Log in with an OTP sent to the registered mobile number. */
@RunWith(RobolectricTestRunner.class)
public class OtpLoginTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        LoginTests.grantPermissions();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void otpLogin_fromLoginScreen_opensMainScreen() throws Exception {
        String mobile = TestSupport.LOGIN_ID; // the seeded operator's mobile number
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginTests.click(login, R.id.login_otp);
        Intent toForm = LoginTests.awaitNextActivity(login);
        assertEquals(RegisterOptionsFormActivity.class.getName(), toForm.getComponent().getClassName());
        assertEquals("Login", toForm.getStringExtra("Mode"));

        RegisterOptionsFormActivity form = Robolectric.buildActivity(RegisterOptionsFormActivity.class, toForm).setup().get();
        LoginTests.type(form, R.id.edt_owner_contact, mobile);
        LoginTests.click(form, R.id.btn_submit);
        Intent toVerify = LoginTests.awaitNextActivity(form);
        assertEquals(VerifyOTPActivity.class.getName(), toVerify.getComponent().getClassName());
        assertEquals("Login", toVerify.getStringExtra("calltype"));
        // The stub store records the code it sent to this number; a null here would mean the OTP
        // request never reached it.
        String otp = server.store.sentOtp(mobile);
        assertNotNull(otp);

        VerifyOTPActivity verify = Robolectric.buildActivity(VerifyOTPActivity.class, toVerify).setup().get();
        // Chooses a six-digit code that differs from the sent one: it is 111111 only when the sent
        // code is 000000, and 000000 in every other case.
        String wrong = otp.equals("000000") ? "111111" : "000000";
        LoginTests.type(verify, R.id.otpView, wrong);
        LoginTests.click(verify, R.id.btn_otp_submit);
        LoginTests.awaitDialog("The OTP is incorrect or has expired.");

        // Read from the store again rather than reusing the earlier value, so the test submits
        // whatever code the store holds after the failed try.
        otp = server.store.sentOtp(mobile);
        LoginTests.type(verify, R.id.otpView, otp);
        LoginTests.click(verify, R.id.btn_otp_submit);
        Intent next = LoginTests.awaitNextActivity(verify);

        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        // Besides a valid token, the OTP login must store the mobile number as USERNAME and the
        // seeded outlet id.
        assertTrue(server.store.isValidAccessToken(PrefsManager.getStringPref("accessToken")));
        assertEquals(mobile, PrefsManager.getStringPref("USERNAME"));
        assertEquals("1", PrefsManager.getStringPref("OutletId"));
    }
}
