/*
 * Opens PrinterSettingsActivity against the stub server and waits for its adapter to hold two
 * sections, then forces a layout through Main.rows so the rows are bound and readable. Turning on
 * the Token section's switch shows its option rows, which start hidden, and one option is then
 * switched on. Save must finish the screen and show a toast. Each setting must be stored as a
 * printer_setting_<key> pref holding 1 or 0, and the server's matching SettingFlagValue rows must
 * be updated.
 */
package com.quaritra.tvsepay.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.JsonObject;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.settings.PrinterSettingsActivity;
import com.quaritra.tvsepay.util.PrefsManager;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Printer settings: the server's settings grouped into sections; the Token group's switch
 * opens its options; Save writes printer_setting_<key> prefs and posts every value.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterSettingsTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /**
     * Finds the server's print setting row by its numeric SettingID.
     */
    private static JsonObject setting(StubServer server, int id) {
        return server.store.find("printSettings", "SettingID", id);
    }

    /** The option row under the section whose label is the text. */
    private static View option(ViewGroup options, String label) {
        // Scans only the direct children of the options layout and skips rows without a tvLabel;
        // if no label matches, the test fails with every text under the layout in the message.
        for (int i = 0; i < options.getChildCount(); i++) {
            View row = options.getChildAt(i);
            TextView text = row.findViewById(R.id.tvLabel);
            if (text != null && label.equals(text.getText().toString())) return row;
        }
        throw new AssertionError("no option " + label + " in " + Main.all(options));
    }

    @Test
    public void sectionsFromServer_tokenOptions_saveWritesPrefsAndServer() throws Exception {
        server = Main.loggedIn();
        // The token switch pref starts false, so a true after Save can only have come from this
        // screen.
        assertFalse(PrefsManager.getBooleanPref("token_switch"));
        PrinterSettingsActivity screen = Robolectric.buildActivity(PrinterSettingsActivity.class).setup().get();
        RecyclerView sections = screen.findViewById(R.id.rvPrinterSettings);
        // The sections arrive from the server asynchronously, so the test waits for the count
        // before laying them out.
        Main.waitFor(() -> sections.getAdapter().getItemCount() == 2);
        List<String> rows = Main.rows(sections);
        assertTrue(rows.get(0), rows.get(0).contains("Token"));
        assertTrue(rows.get(1), rows.get(1).contains("Receipt"));

        // The view holder exists only because Main.rows just bound position 0; without that layout
        // it would be null.
        View token = sections.findViewHolderForAdapterPosition(0).itemView;
        ViewGroup options = token.findViewById(R.id.layoutOptions);
        assertEquals(View.GONE, options.getVisibility());
        ((SwitchMaterial) token.findViewById(R.id.tokenSwitch)).setChecked(true);
        Main.settle();
        // Checking the switch changes the section, and laying out again rebinds it, so the item
        // view and its options layout are looked up again rather than reused.
        Main.rows(sections);
        token = sections.findViewHolderForAdapterPosition(0).itemView;
        options = token.findViewById(R.id.layoutOptions);
        assertEquals(View.VISIBLE, options.getVisibility());
        // Not a Selderix device: "Go back to home" is not offered here.
        assertEquals(3, options.getChildCount());
        ((SwitchMaterial) option(options, "Restart tokens every day").findViewById(R.id.switchOption)).setChecked(true);

        // Save works in the background, and waiting for isFinishing covers its post to the server.
        screen.findViewById(R.id.cv_button_save).performClick();
        Main.waitFor(screen::isFinishing);
        assertEquals("Settings saved successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(PrefsManager.getBooleanPref("token_switch"));
        // Only DayWiseToken was switched on in this test; Only_Token is 0, and PrintCustomerCopy
        // reads 1 though the test never touched it.
        assertEquals("1", PrefsManager.getStringPref("printer_setting_DayWiseToken"));
        assertEquals("0", PrefsManager.getStringPref("printer_setting_Only_Token"));
        assertEquals("1", PrefsManager.getStringPref("printer_setting_PrintCustomerCopy"));
        // On the server, SettingIDs 3, 1 and 6 end with the same flags as the three prefs above,
        // in the same order: 1, 0, 1.
        assertEquals(1, setting(server, 3).get("SettingFlagValue").getAsInt());
        assertEquals(0, setting(server, 1).get("SettingFlagValue").getAsInt());
        assertEquals(1, setting(server, 6).get("SettingFlagValue").getAsInt());
    }
}
