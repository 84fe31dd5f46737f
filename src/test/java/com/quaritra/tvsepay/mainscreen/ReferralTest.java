/*
 * Drives the referral-code dialog from the navigation drawer against a stub server that starts
 * logged in. Mismatched entries show an inline error, and a save then posts nothing. Matching
 * entries post one referral row and close the dialog. Opening the menu item again reports that a
 * code is already set. The server is started inside the test and stopped after it.
 */
package com.quaritra.tvsepay.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The referral code: none stored, so the dialog posts one; the next time it is already there. */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest {
    private StubServer server;

    /**
     * Runs even when the test fails; the null check covers a failure inside Main.loggedIn before
     * the field is assigned.
     */
    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void emptyReferralOpensTheDialog_savedCodeIsKept() throws Exception {
        server = Main.loggedIn();
        NavigationActivity nav = Main.home();

        Main.select(nav, R.id.nav_referal_code);
        // The field check makes sure the latest dialog is the referral dialog rather than some
        // other dialog shown earlier.
        Main.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.Edtreferral_code) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.Edtreferral_code);
        EditText confirm = dialog.findViewById(R.id.Edt_confirm_referral_code);
        TextView error = dialog.findViewById(R.id.errortext);

        code.setText("TVS2025");
        confirm.setText("TVS2026");
        // The error text appears while typing, before any click, as soon as the confirm field
        // differs from the code.
        assertEquals("Referral codes Doesn't match", error.getText().toString());
        dialog.findViewById(R.id.btn_save).performClick();
        Main.settle();
        // Checks the server side: a save with mismatched codes must not create any referral row.
        assertEquals(0, server.store.table("referrals").size());

        confirm.setText("TVS2025");
        dialog.findViewById(R.id.btn_save).performClick();
        Main.awaitDialog("Reference details created successfully.");
        assertFalse(dialog.isShowing());
        // The saved row is found by MerchantID 1 and must carry the typed code and UID 101.
        JsonObject saved = server.store.find("referrals", "MerchantID", "1");
        assertEquals("TVS2025", saved.get("ReferenceNumber").getAsString());
        assertEquals("101", saved.get("UID").getAsString());

        // Selecting the item again now finds a code on record, so a message appears instead of the
        // entry dialog.
        Main.select(nav, R.id.nav_referal_code);
        Main.awaitDialog("Referral code already updated");
    }
}
