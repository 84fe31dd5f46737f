/*
 * Opens the invoice detail screen for two seeded invoices, each from the intent the history list
 * would pass. The plain invoice must show its number, totals and GST split, exactly two tabs, and
 * an item list holding both products. The invoice with a partial refund must show four tabs, the
 * refund status and its total.
 */
package com.quaritra.tvsepay.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.historydetail.HistoryDetailScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** An invoice's header totals and its tabs; refund tabs only when the invoice has refunds. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceDetailTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void showsTotalsItemsPaymentsAndRefunds() throws Exception {
        server = History.loggedIn();
        HistoryDetailScreen plain = Robolectric.buildActivity(HistoryDetailScreen.class,
                History.detailIntent("INV-9001")).setup().get();
        assertTrue(((TextView) plain.findViewById(R.id.tv_invoice_id)).getText().toString().contains("INV-9001"));
        // 333.20 is the subtotal of 315 plus 18.20 GST, and the CGST of 9.10 below is half of that
        // 18.20.
        assertTrue(((TextView) plain.findViewById(R.id.tv_total_cost)).getText().toString().contains("333.20"));
        assertTrue(((TextView) plain.findViewById(R.id.tv_subtotal)).getText().toString().contains("315"));
        assertTrue(((TextView) plain.findViewById(R.id.tv_purchase_total_gst)).getText().toString().contains("18.20"));
        assertTrue(((TextView) plain.findViewById(R.id.tv_purchase_total_cgst)).getText().toString().contains("9.10"));
        assertEquals(2, ((TabLayout) plain.findViewById(R.id.tabs)).getTabCount());
        // The item list is not in the view tree right after setup, so the wait lets it be added
        // before it is looked up.
        History.waitFor(() -> plain.findViewById(R.id.recycle_invoice_item) != null);
        RecyclerView items = plain.findViewById(R.id.recycle_invoice_item);
        String rows = String.join("\n", History.rows(items));
        assertTrue(rows, rows.contains("Assam Tea 250g") && rows.contains("Potato Chips 100g"));

        HistoryDetailScreen refunded = Robolectric.buildActivity(HistoryDetailScreen.class,
                History.detailIntent("INV-9004")).setup().get();
        TabLayout tabs = refunded.findViewById(R.id.tabs);
        // Four tabs here against two above: the extra tabs appear only for an invoice that has
        // refunds.
        assertEquals(4, tabs.getTabCount());
        assertTrue(((TextView) refunded.findViewById(R.id.tv_payment_status)).getText().toString().contains("Partial Refund"));
        // Only contains checks are used, so the total passes whether it is shown as 441 or 441.00.
        assertTrue(((TextView) refunded.findViewById(R.id.tv_total_cost)).getText().toString().contains("441"));
    }
}
