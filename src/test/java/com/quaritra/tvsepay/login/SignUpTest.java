/*
 * Drives sign-up by mobile number through Sign_up_activity, VerifyOTPActivity and a web password
 * dialog against the stub server. An empty number must set a field error, and a wrong code must
 * show the "Invalid OTP" dialog. The sent code must bring up an AlertDialog with the two web
 * password fields. Confirming it must open NavigationActivity and store the password on the server
 * user for this number. Prefs must then hold a valid token and that user's merchant and outlet
 * ids.
 */
package com.quaritra.tvsepay.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.login.VerifyOTPActivity;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.activity.register.Sign_up_activity;
import com.quaritra.tvsepay.util.PrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Sign up with a mobile number, its OTP and a web password, and come in logged in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * Used both as the number typed into the form and as the key for looking up the sent code and
     * the server user.
     */
    private static final String MOBILE = "9555501234";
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
    public void signUpByMobile_verifiesOtp_setsWebPassword_logsIn() throws Exception {
        Sign_up_activity signUp = Robolectric.buildActivity(Sign_up_activity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnclose1).performClick(); // the first-run onboarding
        LoginTests.click(signUp, R.id.Btn_Register);
        assertEquals(signUp.getString(R.string.please_enter_mobile_number),
                String.valueOf(((EditText) signUp.findViewById(R.id.Edt_Mobile_no)).getError()));

        LoginTests.type(signUp, R.id.Edt_Mobile_no, MOBILE);
        LoginTests.click(signUp, R.id.Btn_Register);
        Intent toVerify = LoginTests.awaitNextActivity(signUp);
        assertEquals(VerifyOTPActivity.class.getName(), toVerify.getComponent().getClassName());
        String otp = server.store.sentOtp(MOBILE);
        assertNotNull(otp);

        VerifyOTPActivity verify = Robolectric.buildActivity(VerifyOTPActivity.class, toVerify).setup().get();
        // A six-digit code that differs from the sent one: 111111 only when the sent code is
        // 000000, otherwise 000000.
        LoginTests.type(verify, R.id.otpView, otp.equals("000000") ? "111111" : "000000");
        LoginTests.click(verify, R.id.btn_otp_submit);
        LoginTests.awaitDialog("Invalid OTP");

        LoginTests.type(verify, R.id.otpView, otp);
        LoginTests.click(verify, R.id.btn_otp_submit);
        // Waits until the latest dialog is a showing AlertDialog that contains the webPassword
        // field, since another dialog can be the latest one before this one appears.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.webPassword) != null);
        AlertDialog passwordDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) passwordDialog.findViewById(R.id.webPassword)).setText("Web@2024");
        ((EditText) passwordDialog.findViewById(R.id.webConfirmPassword)).setText("Web@2024");
        // The positive button submits the password and its confirmation, which the test set to the
        // same value.
        passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = LoginTests.awaitNextActivity(verify);
        // Polled rather than checked once, so the password may reach the store after the next
        // screen has already started.
        TestSupport.idleUntil(() -> "Web@2024".equals(server.store.user("Contact", MOBILE).get("Password")));

        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.store.isValidAccessToken(PrefsManager.getStringPref("accessToken")));
        // Compared with the ids on the server user for this number rather than with fixed values.
        assertEquals(server.store.user("Contact", MOBILE).get("MerchantID"), PrefsManager.getStringPref("MerchantId"));
        assertEquals(server.store.user("Contact", MOBILE).get("OutletID"), PrefsManager.getStringPref("OutletId"));
    }
}
