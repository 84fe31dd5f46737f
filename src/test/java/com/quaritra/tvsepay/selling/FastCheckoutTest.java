/*
 * Checks that the fast-checkout button is gated by the subscription expiry preference. The
 * fragment is hosted in a bare AppCompatActivity and fed the server's catalogue, and two Plus taps
 * on the first item put two teas in its cart. The first tap on the button must show the expired
 * dialog with the stored expiry date and leave the server's invoice count unchanged. After an
 * expiry one day ahead is written, the same tap must store a cash invoice for the two teas. It
 * must also start InvoicePaymentActivity with fastcheckout "100" and that invoice in its JSON.
 */
package com.quaritra.tvsepay.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.payment.InvoicePaymentActivity;
import com.quaritra.tvsepay.fastCheckout.FastCheckOutFragment;
import com.quaritra.tvsepay.util.PrefsManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Fast checkout: with the subscription the stand-in server hands out (expired) the button
 * only shows the expired dialog; with a paid subscription (set here, by the test) the same tap
 * sells: the invoice is stored and the invoice screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FastCheckoutTest {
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
    public void expiredSubscriptionShowsDialog_paidOneSells() throws Exception {
        AppCompatActivity host = Selling.open(AppCompatActivity.class, null);
        FastCheckOutFragment fast = new FastCheckOutFragment();
        // commitNow attaches the fragment synchronously, so its views exist before the catalogue
        // is fed in.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fast).commitNow();
        fast.notifiyFilteredListForFasterCheckout(Selling.catalogue(server));
        // Item 0 must be the tea, as the invoice check below expects; each Plus adds one unit.
        fast.onItemClicked(0, "Plus");
        fast.onItemClicked(0, "Plus");

        int stored = Selling.invoices(server).size();
        host.findViewById(R.id.btn_Fastcheckout).performClick();
        Dialog expired = ShadowDialog.getLatestDialog();
        assertNotNull(expired);
        assertEquals(PrefsManager.getStringPref("subscriptionexpirydate"), ((TextView) expired.findViewById(R.id.tvInActiveDate)).getText().toString());
        // An unchanged count shows the expired path stored no invoice.
        assertEquals(stored, Selling.invoices(server).size());

        // A paid subscription, as only a test may set it.
        PrefsManager.setPref("subscriptionexpirydate",
                new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(new Date(System.currentTimeMillis() + 86_400_000L)));
        // The new expiry is one day ahead (86,400,000 ms), written as dd-MM-yyyy HH:mm.
        int before = Selling.invoices(server).size();
        host.findViewById(R.id.btn_Fastcheckout).performClick();
        JsonObject invoice = Selling.newInvoice(server, before);
        JsonObject item = invoice.getAsJsonArray("InvoiceItem").get(0).getAsJsonObject();
        assertEquals(Selling.TEA_ID, item.get("ProductCatalogueID").getAsString());
        assertEquals(2.0, item.get("ProductQuantity").getAsDouble(), 0.001);
        assertEquals("CASH", Selling.payment(invoice).get("PaymentMethod").getAsString());

        // The invoice screen is started asynchronously, so the test polls until an intent is
        // queued before taking it.
        Selling.idle(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent shown = shadowOf(host).getNextStartedActivity();
        assertEquals(InvoicePaymentActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("100", shown.getStringExtra("fastcheckout"));
        assertTrue(shown.getStringExtra("json").contains(invoice.get("InvoiceNumber").getAsString()));
    }
}
