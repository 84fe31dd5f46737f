/*
 * Exercises the language dialog and the back-confirmation dialog after a login. Choosing Hindi
 * stores "hi" in the language pref; confirming the restart dialog starts an activity and finishes
 * the main screen, and a LoginActivity built afterwards runs with the Hindi locale. With
 * temp_total_amount set, the back dialog shows a cash-refund checkbox and, until it is ticked,
 * answers OK with a toast instead of going on. Once it is ticked, OK clears the access token and
 * finishes the screen.
 */
package com.quaritra.tvsepay.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.login.LoginActivity;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.view.BackConfirmationDialog;
import com.quaritra.tvsepay.view.LanguageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The language choice (pref, restart, locale) and the back-confirmation dialog. */
@RunWith(RobolectricTestRunner.class)
public class LanguageAndBackDialogTest {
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
    public void languageRestartsInHindi_backConfirmationLogsOut() throws Exception {
        NavigationActivity main = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        LanguageDialog language = new LanguageDialog(main);
        language.show();
        ((RadioButton) language.findViewById(R.id.radio_hin)).setChecked(true);
        language.findViewById(R.id.btn_submit_lang).performClick();
        assertEquals("hi", PrefsManager.getStringPref("language"));

        // The latest dialog is the restart prompt that the submit opened.
        Dialog restart = ShadowDialog.getLatestDialog();
        restart.findViewById(R.id.btn_back_ok).performClick();
        Intent relaunch = shadowOf(main).getNextStartedActivity();
        // The relaunch is only checked for existence; its target is not asserted.
        assertNotNull(relaunch);
        assertTrue(main.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The locale is read from the application context's resources, so the check covers the
        // app-wide configuration and not just this activity.
        assertEquals("hi", login.getApplicationContext().getResources().getConfiguration().getLocales().get(0).getLanguage());

        // Set before the dialog is shown, so the dialog sees a pending cash amount and shows the
        // refund checkbox.
        PrefsManager.setPref("temp_total_amount", "150.00");
        BackConfirmationDialog back = new BackConfirmationDialog(login);
        back.show();
        CheckBox refunded = back.findViewById(R.id.checkbox_cash_refund_txn);
        assertEquals(View.VISIBLE, refunded.getVisibility());
        back.findViewById(R.id.btn_back_ok).performClick();
        // The toast joins the two messages with a newline.
        assertEquals(login.getString(R.string.cash_not_refund) + "\n" + login.getString(R.string.please_tick_box),
                ShadowToast.getTextOfLatestToast());
        refunded.setChecked(true);
        back.findViewById(R.id.btn_back_ok).performClick();
        // A null access token shows that OK logged the session out.
        assertNull(PrefsManager.getStringPref("accessToken"));
        assertTrue(login.isFinishing());
    }
}
