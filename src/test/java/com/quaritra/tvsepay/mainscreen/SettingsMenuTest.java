/*
 * Walks the settings screen opened from the drawer. Choosing Hindi in the language dialog stores
 * "hi" and brings up a restart prompt, which is cancelled. The timeout dialog rejects 12 and 0
 * with two different field errors and accepts 7, which is stored as a preference and shown in the
 * menu. Each of five menu rows must start a specific activity. All checks share one menu view,
 * taken from the shown fragment after the drawer selection settles.
 */
package com.quaritra.tvsepay.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.view.LanguageDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The settings menu: language, server timeout (1-9 s), register device and the printer screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {
    private StubServer server;

    /**
     * Stops the stub server even when an assertion fails, so the next test can start its own.
     */
    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void languageTimeoutRegisterDeviceAndPrinterScreens() throws Exception {
        server = Main.loggedIn();
        NavigationActivity nav = Main.home();
        Main.select(nav, R.id.nav_setting);
        // Lets the fragment transaction finish, so Main.shown returns the settings fragment and
        // not the previous one.
        Main.settle();
        View menu = Main.shown(nav).getView();

        // Language: Hindi, then the restart prompt.
        menu.findViewById(R.id.tv_changlang).performClick();
        Dialog language = ShadowDialog.getLatestDialog();
        assertTrue(language instanceof LanguageDialog);
        ((RadioButton) language.findViewById(R.id.radio_hin)).setChecked(true);
        language.findViewById(R.id.btn_submit_lang).performClick();
        // The choice is written to preferences on submit, before any restart happens.
        assertEquals("hi", PrefsManager.getStringPref("language"));
        Dialog restart = ShadowDialog.getLatestDialog();
        // The restart prompt is recognised by its OK button; Cancel is pressed so the activity
        // keeps running for the remaining checks.
        assertNotNull(restart.findViewById(R.id.btn_back_ok));
        restart.findViewById(R.id.btn_back_cancel).performClick();

        // Server timeout: only 1 to 9 seconds are taken.
        TextView timer = menu.findViewById(R.id.change_timer_txt);
        menu.findViewById(R.id.tv_chang_timer_layout).performClick();
        Dialog timeout = ShadowDialog.getLatestDialog();
        EditText seconds = timeout.findViewById(R.id.edit_timer_id);
        // 12 is above the allowed range, so the limit error is expected; 0 below gets the separate
        // validity error.
        seconds.setText("12");
        timeout.findViewById(R.id.dialog_submit_btn).performClick();
        assertEquals(nav.getString(R.string.enter_timer_error_limit), String.valueOf(seconds.getError()));
        seconds.setText("0");
        timeout.findViewById(R.id.dialog_submit_btn).performClick();
        assertEquals(nav.getString(R.string.enter_timer_error_valid), String.valueOf(seconds.getError()));
        seconds.setText("7");
        timeout.findViewById(R.id.dialog_submit_btn).performClick();
        // The value is stored as the typed string, not as a number.
        assertEquals("7", PrefsManager.getStringPref("response_time"));
        // The menu label is updated in place after submit; only its ending is checked, e.g. a
        // label ending in " 7".
        assertTrue(timer.getText().toString().endsWith(" 7"));

        // Register device and the printer screens.
        String[][] screens = {
                {"linear_register_device", "com.quaritra.tvsepay.activity.register.RegisterDeviceActivity"},
                {"lin_bluetooth", "com.quaritra.tvsepay.bluetooth.BluetoothHomeActivity"},
                {"lin_usb_printer_3inch", "com.quaritra.tvsepay.activity.usbPrinter.USB_3Inch_Printer"},
                {"lin_RP3220_printer_3inch", "com.quaritra.tvsepay.activity.RP3220_3_InchPrinter.RP3220_3_Inch_Printer"},
                {"lin_RP3230_printer_3inch", "com.quaritra.tvsepay.activity.RP3230_3_InchPrinter.RP3230_3_InchPriner"},
        };
        // Each row id is resolved by name at run time. getNextStartedActivity takes the queued
        // intent, so each click is matched against the activity it started. The id name is the
        // assertion message, so a failure names the row.
        for (String[] screen : screens) {
            menu.findViewById(nav.getResources().getIdentifier(screen[0], "id", nav.getPackageName())).performClick();
            assertEquals(screen[0], screen[1], shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
