package com.quaritra.tvsepay.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.fragment.ReportSaleFragment;
import com.quaritra.tvsepay.selling.Selling;
import com.quaritra.tvsepay.util.Util;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The sale report. Two cash sales made through the app today; the report (getOutletReport,
 * ReportType Sale, today to today) shows the server's figures for them, closes its wait dialog
 * and turns Print on.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleReportTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void saleReportShowsTheServersFiguresForTodaysSales() throws Exception {
        server = Selling.start();
        Selling.cashSale(server);
        Selling.cashSale(server);
        JsonArray invoices = Selling.invoices(server);
        double total = 0;
        for (int i = invoices.size() - 2; i < invoices.size(); i++) total += invoices.get(i).getAsJsonObject().get("InvoiceTotalCost").getAsDouble();

        ReportSaleFragment fragment = new ReportSaleFragment();
        History.host(fragment);
        View root = fragment.getView();
        History.waitFor(() -> root.findViewById(R.id.btn_print).isEnabled());
        assertFalse(Util.dialog.isShowing());
        assertEquals(total, Double.parseDouble(((TextView) root.findViewById(R.id.tv_total_amount)).getText().toString()), 0.01);
        assertTrue(((TextView) root.findViewById(R.id.tv_count)).getText().toString().endsWith(" 2"));
        assertEquals("2.0", ((TextView) root.findViewById(R.id.tv_total_count_value)).getText().toString());
        String row = History.rows(root.findViewById(R.id.recycle_report_sale_list)).get(0);
        assertTrue(row, row.contains("CASH") && row.contains(String.format(Locale.ROOT, "%.2f", total)));
    }
}
