/*
 * Checks the sale report fragment against sales made through the app in the same run. Two cash
 * sales go through the Selling helpers, the totals of the last two stored invoices are summed, and
 * the report fragment is hosted; Print turning enabled marks the end of loading. Total amount,
 * counts and the first row are then compared with the server's figures. After that the report is
 * run again for a day with no sales and for today, with access tokens expired before each run, and
 * the empty day is printed to a temp-file log that teardown clears.
 */
package com.quaritra.tvsepay.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.fragment.ReportSaleFragment;
import com.quaritra.tvsepay.selling.Selling;
import com.quaritra.tvsepay.util.Util;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        System.clearProperty("TVSEPAY_PRINT_LOG");
    }

    @Test
    public void saleReportShowsTheServersFiguresForTodaysSales() throws Exception {
        server = Selling.start();
        Selling.cashSale(server);
        Selling.cashSale(server);
        JsonArray invoices = Selling.invoices(server);
        double total = 0;
        // Only the last two invoices are summed, so invoices already in the store do not count;
        // with six invoices, for example, i takes 4 and 5.
        for (int i = invoices.size() - 2; i < invoices.size(); i++) total += invoices.get(i).getAsJsonObject().get("InvoiceTotalCost").getAsDouble();

        ReportSaleFragment fragment = new ReportSaleFragment();
        History.host(fragment);
        View root = fragment.getView();
        // Print turns enabled only once the report has loaded, so this wait also orders the checks
        // below after the wait dialog should have closed.
        History.waitFor(() -> root.findViewById(R.id.btn_print).isEnabled());
        assertFalse(Util.dialog.isShowing());
        // The 0.01 delta allows for rounding between the summed doubles and the shown text.
        assertEquals(total, Double.parseDouble(((TextView) root.findViewById(R.id.tv_total_amount)).getText().toString()), 0.01);
        assertTrue(((TextView) root.findViewById(R.id.tv_count)).getText().toString().endsWith(" 2"));
        // The total count is shown as a decimal, so two sales read "2.0".
        assertEquals("2.0", ((TextView) root.findViewById(R.id.tv_total_count_value)).getText().toString());
        String row = History.rows(root.findViewById(R.id.recycle_report_sale_list)).get(0);
        // Locale.ROOT keeps a dot as the decimal separator whatever the JVM's default locale. The
        // single row carries CASH and the two-sale total.
        assertTrue(row, row.contains("CASH") && row.contains(String.format(Locale.ROOT, "%.2f", total)));

        // A day without sales, shown and printed after the session expired, then today again after it
        // expired once more: each refresh keeps the session going.
        File log = File.createTempFile("report", ".txt");
        System.setProperty("TVSEPAY_PRINT_LOG", log.getPath());
        // Two passes: 1 January 2000 (Calendar months start at 0) and then today's date read from
        // Calendar.
        for (int[] day : new int[][]{{2000, 0, 1}, {Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE)}}) {
            // Tokens expire at the start of each pass, so both the empty-day query and today's
            // query have to go through a token refresh.
            server.store.expireAccessTokens();
            // From and To are both set to the same day, each through its own date picker.
            for (int id : new int[]{R.id.edtFromDate, R.id.edtToDate}) {
                root.findViewById(id).performClick();
                // The latest dialog is the picker the click just opened.
                DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
                picker.updateDate(day[0], day[1], day[2]);
                picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            root.findViewById(R.id.btn_show).performClick();
            // Lets the report request finish before its rows are counted.
            History.settle();
            if (day[0] == 2000) {
                assertEquals(0, History.count(root.findViewById(R.id.recycle_report_sale_list)));
                root.findViewById(R.id.btn_print).performClick();
                // Only the empty day is printed; the wait ends when the log holds its date line in
                // day-month-year form.
                History.waitFor(() -> TestSupport.printed(log).contains("Date : 01-01-2000"));
            }
        }
        // Back on today, the two cash sales show as one row, as in the first check.
        assertEquals(1, History.count(root.findViewById(R.id.recycle_report_sale_list)));
    }
}
