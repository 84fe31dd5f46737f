/*
 * Walks the forgot-password flow against the stub server, from an empty submit to a login with the
 * new password. An empty submit must put the validation message on the login-id field. With the
 * seeded id the OTP field appears, and the server store exposes the sent OTP under a
 * "forgot:"-prefixed key. A wrong OTP must raise "Invalid OTP."; the right one opens the password
 * dialog, and confirming it leads to a success dialog and back to LoginActivity. The final login
 * shows the server took the new password.
 */
package com.quaritra.tvsepay.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.login.ForgetPasswordActivity;
import com.quaritra.tvsepay.activity.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Forgot password: OTP to the login id, a new password, and the new password logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Granted before any screen starts; without the phone-state permission the screens do not
        // go on.
        LoginTests.grantPermissions();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void forgotPassword_otp_newPassword_logsIn() throws Exception {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // The form can appear after the activity's setup returns, so the test waits for its field.
        TestSupport.idleUntil(() -> forget.findViewById(R.id.edtmobno_resetnew) != null);
        LoginTests.click(forget, R.id.imgSubmit_resetNew);
        // getError returns a CharSequence, so it is turned into a String to compare with the
        // resource text.
        assertEquals(forget.getString(R.string.forgot_login_validation),
                String.valueOf(((EditText) forget.findViewById(R.id.edtmobno_resetnew)).getError()));

        LoginTests.type(forget, R.id.edtmobno_resetnew, TestSupport.LOGIN_ID);
        LoginTests.click(forget, R.id.imgSubmit_resetNew);
        TestSupport.idleUntil(() -> forget.findViewById(R.id.edtOTP_opt) != null);
        String otp = server.store.sentOtp("forgot:" + TestSupport.LOGIN_ID);
        assertNotNull(otp);

        // Always differs from the real OTP: "000000", or "111111" when the real one is "000000".
        LoginTests.type(forget, R.id.edtOTP_opt, otp.equals("000000") ? "111111" : "000000");
        LoginTests.click(forget, R.id.imgverift_otp);
        // Dismissed so this error dialog is no longer showing when the later dialog waits run.
        LoginTests.awaitDialog("Invalid OTP.").dismiss();

        LoginTests.type(forget, R.id.edtOTP_opt, otp);
        LoginTests.click(forget, R.id.imgverift_otp);
        // The wait needs a showing AlertDialog that holds the password field, since the latest
        // dialog may still be another one.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.webPassword) != null);
        AlertDialog passwordDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) passwordDialog.findViewById(R.id.webPassword)).setText("Fresh@789");
        ((EditText) passwordDialog.findViewById(R.id.webConfirmPassword)).setText("Fresh@789");
        // Both fields hold the same value, so the confirmation matches.
        passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Dialog done = LoginTests.awaitDialog("Your password has been set successfully.");
        ((AlertDialog) done).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = LoginTests.awaitNextActivity(forget);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Logging in with the new password checks that the server stored it.
        TestSupport.login(server, TestSupport.LOGIN_ID, "Fresh@789");
    }
}
