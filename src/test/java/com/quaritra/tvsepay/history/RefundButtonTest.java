package com.quaritra.tvsepay.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

/** Job 5: Refund on an invoice's detail opens RefundActivity with that invoice. */
@RunWith(RobolectricTestRunner.class)
public class RefundButtonTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void refundOpensRefundActivityWithTheInvoice() throws Exception {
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
    }
}
