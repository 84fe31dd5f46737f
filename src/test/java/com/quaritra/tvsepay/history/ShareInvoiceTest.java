/*
 * Covers sending an invoice from its detail screen and fetching its printable page. The SMS button
 * opens a dialog for a mobile number and e-mail. Confirming it must add one record to the stub
 * server's sent_invoices table, holding the invoice number and both contacts, and must show an
 * "Invoice sent" toast. For Download, the test builds the page's URL the same way and fetches it
 * straight from the server, then checks the page's content.
 */
package com.quaritra.tvsepay.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.util.Base64;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.historydetail.HistoryDetailScreen;
import com.quaritra.tvsepay.util.PrefsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Sending an invoice by SMS/e-mail, and its printable page (loaded into a WebView, then Android print). */
@RunWith(RobolectricTestRunner.class)
public class ShareInvoiceTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void sendsTheInvoiceAndServesItsPrintablePage() throws Exception {
        server = History.loggedIn();
        HistoryDetailScreen screen = Robolectric.buildActivity(HistoryDetailScreen.class,
                History.detailIntent("INV-9002")).setup().get();

        screen.findViewById(R.id.btn_inv_sms).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_mobile_number)).setText("9988776655");
        ((EditText) dialog.findViewById(R.id.edt_email)).setText("meena@example.com");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The send runs in the background, so the test polls the server's table instead of
        // checking right after the click.
        History.waitFor(() -> server.store.table("sent_invoices").size() == 1);
        JsonObject sent = server.store.table("sent_invoices").get(0).getAsJsonObject();
        assertEquals("INV-9002", sent.get("InvoiceNumber").getAsString());
        assertEquals("9988776655", sent.get("Mobile").getAsString());
        assertEquals("meena@example.com", sent.get("Email").getAsString());
        // String.valueOf turns a missing toast into the text "null", so polling before any toast
        // appears does not throw.
        History.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Invoice sent"));

        // Download loads the server's printable page, keyed by the Base64 of the invoice number.
        screen.findViewById(R.id.btn_download).performClick();
        // Base64.DEFAULT wraps its output and ends it with a newline, so newlines are removed to
        // get a single-line query value.
        String number = Base64.encodeToString("INV-9002".getBytes(), Base64.DEFAULT).replace("\n", "");
        // The stored IP pref is the app's server base address, and the path is appended to it.
        String page = History.get(PrefsManager.getStringPref("IP") + "/Admin/PrintInvoice?InvoiceId=" + number);
        // The amount is matched with two decimals as it appears on the page.
        assertTrue(page, page.contains("INV-9002") && page.contains("Potato Chips 100g") && page.contains("117.60"));
    }
}
