package com.quaritra.tvsepay.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.historydetail.HistoryDetailScreen;
import com.quaritra.tvsepay.activity.refund.RefundActivity;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceHistoryList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Refund on an invoice's detail opens RefundActivity with that invoice, which refunds part of it on the server. */
@RunWith(RobolectricTestRunner.class)
public class RefundButtonTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void refundOpensRefundActivityWhichRefundsPartOfTheInvoiceOnTheServer() throws Exception {
        server = History.loggedIn();
        HistoryDetailScreen screen = Robolectric.buildActivity(HistoryDetailScreen.class,
                History.detailIntent("INV-9001")).setup().get();

        screen.findViewById(R.id.btn_refund).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(RefundActivity.class.getName(), next.getComponent().getClassName());
        InvoiceHistoryList invoice = next.getBundleExtra("invoiceitem").getParcelable("invoiceitem");
        assertEquals("INV-9001", invoice.getInvoiceNumber());
        assertEquals(2, invoice.getInvoiceItem().size());

        // the chips (item 2, one sold) of the two items, after the session expired: the refund is
        // sent again once the token is refreshed, and the invoice on the server is partly refunded
        server.store.expireAccessTokens();
        History.refund(next, "Potato Chips 100g", "1");
        JsonObject stored = server.store.find("invoices", "ID", "9001");
        assertEquals("Partial Refund", stored.get("InvoiceStatus").getAsString());
        JsonArray refunded = stored.getAsJsonArray("InvoiceRefundItem");
        assertEquals(1, refunded.size());
        assertEquals("2", refunded.get(0).getAsJsonObject().get("InvoiceItemID").getAsString());
        assertEquals("1", refunded.get(0).getAsJsonObject().get("CancelledQuantity").getAsString());

        // the chips are all refunded, the tea is not: the refund screen stays open for the tea
        screen = Robolectric.buildActivity(HistoryDetailScreen.class, History.detailIntent("INV-9001")).setup().get();
        screen.findViewById(R.id.btn_refund).performClick();
        assertFalse(Robolectric.buildActivity(RefundActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get().isFinishing());
    }
}
