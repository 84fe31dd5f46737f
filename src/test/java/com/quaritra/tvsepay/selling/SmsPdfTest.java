/*
 * Robolectric test that makes a cash sale on the payment screen against a local stub server, then
 * checks the send-invoice dialog and the printable invoice page. The server is started before each
 * test and stopped after it. The test compares what the screen submitted with what the server
 * recorded, such as invoices and sent messages.
 */
package com.quaritra.tvsepay.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.payment.InvoicePaymentActivity;
import com.quaritra.tvsepay.util.Util;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * After a sale the invoice goes to the customer by SMS and e-mail (SendSMSInvoice), and the
 * PDF button loads the printable page (/Admin/PrintInvoice) that holds the invoice.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsPdfTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Selling.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void invoiceSentBySmsAndMail_printablePageHoldsIt() throws Exception {
        InvoicePaymentActivity pay = Selling.cashSale(server);
        // The last invoice the server holds is taken as the one this sale created; the list is
        // fetched twice, so it must not change between the two calls.
        JsonObject invoice = Selling.invoices(server).get(Selling.invoices(server).size() - 1).getAsJsonObject();
        String number = invoice.get("InvoiceNumber").getAsString();

        Selling.click(pay, R.id.btn_inv_sms);
        AlertDialog send = null;
        StringBuilder shown = new StringBuilder();
        // Scans every dialog shown so far: the send dialog is the showing AlertDialog that has an
        // e-mail field, and the messages of the other showing dialogs are gathered only to explain
        // a failure.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && d.findViewById(R.id.edt_email) != null) send = (AlertDialog) d;
            android.widget.TextView m = d.findViewById(android.R.id.message);
            if (d.isShowing() && m != null) shown.append(m.getText()).append(" / ");
        }
        assertNotNull("no send dialog; showing: " + shown, send);
        // The mobile field must already hold the customer's number from the sale.
        assertEquals("9876543210", ((EditText) send.findViewById(R.id.edt_mobile_number)).getText().toString());
        ((EditText) send.findViewById(R.id.edt_email)).setText("ravi@example.com");
        send.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending tasks so the click's work is posted before the wait
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        // The screen has handled the server's answer (its toast) before the PDF's wait dialog opens.
        Selling.idle(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Invoice sent"));
        // get(0) expects this sale's message to be the first one the server recorded since this
        // test's server was started.
        JsonObject message = Selling.sent(server).get(0).getAsJsonObject();
        assertEquals(number, message.get("InvoiceNumber").getAsString());
        assertEquals("9876543210", message.get("Mobile").getAsString());
        assertEquals("ravi@example.com", message.get("Email").getAsString());

        // The PDF: the screen loads the printable page of this invoice and prints it.
        Selling.click(pay, R.id.btn_download_inv);
        // The PDF button shows the shared wait dialog held in Util while the page loads.
        assertTrue(Util.dialog != null && Util.dialog.isShowing());
        // The invoice id is the Base64 of the number's UTF-8 bytes, and NO_WRAP keeps line breaks
        // out of the query; for example, "AB" becomes "QUI=".
        String id = Base64.encodeToString(number.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        String page = Selling.get(server, "/Admin/PrintInvoice?InvoiceId=" + id);
        // On failure the assertion message is the page itself, so the report shows what the server
        // returned.
        assertTrue(page, page.contains("Assam Tea 250g"));
        assertTrue(page, page.contains(number));
    }
}
