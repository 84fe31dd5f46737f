/*
 * Runs four purchase screens against the logged-in stub server. The purchase history list must
 * load two invoices. Tapping the first starts the purchase detail screen, which is then built from
 * that same intent and checked for its number, total and product count. The purchase report is
 * given a March 2025 date range and must show the total, count and GST. The upload summary for the
 * same range must show one row for each of the 5 % and 12 % GST rates.
 */
package com.quaritra.tvsepay.history;

import static com.quaritra.tvsepay.history.History.count;
import static com.quaritra.tvsepay.history.History.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.historydetail.PurchaseHistoryDetail;
import com.quaritra.tvsepay.activity.historydetail.UploadInvoiceActivity;
import com.quaritra.tvsepay.fragment.PurchaseHistoryFragment;
import com.quaritra.tvsepay.fragment.ReportPurchaseFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The screens nothing in the app opens, run when opened: purchase history and its detail,
 * the purchase report, and the small-invoice (B2CS) upload summary.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseScreensTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void purchaseHistoryDetailReportAndUploadSummary() throws Exception {
        server = History.loggedIn();

        PurchaseHistoryFragment history = new PurchaseHistoryFragment();
        AppCompatActivity host = History.host(history);
        RecyclerView list = history.getView().findViewById(R.id.recycle_history);
        waitFor(() -> count(list) == 2);
        // Called only for its layout, which binds row 0 so it can be clicked; the text is thrown
        // away.
        History.rows(list).get(0);
        list.getChildAt(0).performClick(); // newest: WF-502
        // Robolectric records a started intent instead of launching the activity, so the detail
        // screen is built by hand from that intent.
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(PurchaseHistoryDetail.class.getName(), open.getComponent().getClassName());
        PurchaseHistoryDetail detail = Robolectric.buildActivity(PurchaseHistoryDetail.class, open).setup().get();
        assertTrue(((TextView) detail.findViewById(R.id.tv_invoice_number)).getText().toString().contains("WF-502"));
        assertTrue(((TextView) detail.findViewById(R.id.tv_total_cost)).getText().toString().contains("1541.80"));
        assertEquals(2, count(detail.findViewById(R.id.recycle_product_list)));

        ReportPurchaseFragment report = new ReportPurchaseFragment();
        History.host(report);
        View root = report.getView();
        // Lets the fragment's opening requests finish, so a late answer cannot overwrite the range
        // typed below.
        History.settle();
        ((EditText) root.findViewById(R.id.edtFromDate)).setText("01-03-2025");
        ((EditText) root.findViewById(R.id.edtToDate)).setText("31-03-2025");
        // The dates are typed straight into the fields in day-month-year form with no picker, and
        // Show sends that range.
        root.findViewById(R.id.btn_show).performClick();
        TextView total = root.findViewById(R.id.tv_total_amount);
        // The 3871.80 covers both purchase invoices of the month; WF-502 is 1541.80 of it, so the
        // other is 3871.80 - 1541.80 = 2330.00.
        waitFor(() -> total.getText().toString().contains("3871.80"));
        // endsWith " 2" matches a label followed by the invoice count.
        assertTrue(((TextView) root.findViewById(R.id.tv_count)).getText().toString().endsWith(" 2"));
        assertTrue(((TextView) root.findViewById(R.id.tv_gst_amount)).getText().toString().contains("191.80"));

        UploadInvoiceActivity upload = Robolectric.buildActivity(UploadInvoiceActivity.class).setup().get();
        // As with the report, opening requests settle before the range is typed.
        History.settle();
        ((EditText) upload.findViewById(R.id.edtFromDate)).setText("01-03-2025");
        ((EditText) upload.findViewById(R.id.edtToDate)).setText("31-03-2025");
        upload.findViewById(R.id.btn_show).performClick();
        ViewPager pager = upload.findViewById(R.id.viewpager);
        // The summary sits in a pager whose page holds the item list, so both the adapter and the
        // list must exist before rows are read.
        waitFor(() -> pager.getAdapter() != null && upload.findViewById(R.id.recycle_invoice_item) != null);
        String rows = String.join("\n", History.rows(upload.findViewById(R.id.recycle_invoice_item)));
        // 17.50 is half of 5 % of 700.00 (35.00) and 8.40 is half of 12 % of 140.00 (16.80), so
        // each rate row shows one of two equal tax halves.
        assertTrue(rows, rows.contains("# 5 %") && rows.contains("700.00") && rows.contains("17.50"));
        assertTrue(rows, rows.contains("# 12 %") && rows.contains("140.00") && rows.contains("8.40"));
    }
}
