package com.quaritra.tvsepay.history;

import static com.quaritra.tvsepay.history.History.count;
import static com.quaritra.tvsepay.history.History.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.historydetail.HistoryDetailScreen;
import com.quaritra.tvsepay.fragment.CategoryWiseReportFragment;
import com.quaritra.tvsepay.fragment.StockReportFragment;
import com.quaritra.tvsepay.selling.Selling;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The category-wise report (less a refund) and the stock report for a picked date range. */
@RunWith(RobolectricTestRunner.class)
public class CategoryAndStockReportTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** Opens the field's date picker and picks the day (month 1-12). */
    private static void pick(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void categoryWiseAndStockReportsSumTheSalesOfTheRange() throws Exception {
        server = Selling.start();
        // today: a cash sale of 2 teas (the app stores their total before GST), 1 refunded from its detail
        Selling.cashSale(server);
        JsonArray invoices = server.store.table("invoices");
        HistoryDetailScreen detail = Robolectric.buildActivity(HistoryDetailScreen.class, History.detailIntent(
                invoices.get(invoices.size() - 1).getAsJsonObject().get("InvoiceNumber").getAsString())).setup().get();
        detail.findViewById(R.id.btn_refund).performClick();
        History.refund(shadowOf(detail).getNextStartedActivity(), "Assam Tea 250g", "1");

        CategoryWiseReportFragment categories = new CategoryWiseReportFragment();
        History.host(categories);
        View root = categories.getView();
        TextView qty = root.findViewById(R.id.tvTotalQty);
        TextView amount = root.findViewById(R.id.tvTotalAmount);
        waitFor(() -> amount.getText().toString().equals("140.00")); // today, the range it opens on
        History.settle(); // it asks for today more than once; no late answer may follow the pick
        assertEquals("1.00", qty.getText().toString());

        // 10 March 2025: INV-9001 (2 tea, 1 chips) and INV-9002 (3 chips)
        pick(root.findViewById(R.id.etStartDate), 2025, 3, 10);
        waitFor(() -> amount.getText().toString().equals("450.80"));
        assertEquals("6.00", qty.getText().toString());
        ((TabLayout) root.findViewById(R.id.tabLayout)).getTabAt(1).select(); // Item Wise
        RecyclerView items = root.findViewById(R.id.recyclerView);
        List<String> rows = History.rows(items);
        assertEquals(2, rows.size());
        assertTrue(String.join("\n", rows), String.join("\n", rows).contains("Assam Tea 250g"));
        assertEquals("450.80", amount.getText().toString());

        // 10-11 March: tea sold 2 + 3 less 1 refunded (INV-9003 was only initiated), chips 1 + 3
        StockReportFragment stock = new StockReportFragment();
        History.host(stock);
        View stockRoot = stock.getView();
        History.settle();
        pick(stockRoot.findViewById(R.id.etStartDate), 2025, 3, 10);
        // Each pick sends its own request, and the answers may come back in any order (chips sold 4
        // in both ranges, so only the handled answer tells them apart).
        History.settle();
        pick(stockRoot.findViewById(R.id.etEndDate), 2025, 3, 11);
        History.settle();
        RecyclerView list = stockRoot.findViewById(R.id.rvStockReport);
        ((EditText) stockRoot.findViewById(R.id.etSearch)).setText("tea");
        List<String> tea = History.rows(list);
        assertEquals(1, tea.size());
        assertTrue(tea.get(0), tea.get(0).contains("Sold : 4.0") && tea.get(0).contains("Amount : ₹588.0"));
    }
}
