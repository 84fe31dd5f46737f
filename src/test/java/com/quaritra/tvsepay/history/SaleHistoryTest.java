/*
 * Tests the sale history fragment against the stub server's seeded sales for the logged-in outlet.
 * Each test hosts the fragment and then waits on the RecyclerView's row count, because rows arrive
 * from the server after the view exists. The first test changes the status spinner and the
 * invoice-number field, presses Search each time, and checks how many rows come back and in what
 * order. The second checks how a sale's time of day is shown.
 */
package com.quaritra.tvsepay.history;

import static com.quaritra.tvsepay.history.History.count;
import static com.quaritra.tvsepay.history.History.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.fragment.SaleHistoryFragment;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The outlet's sale history, filtered by status and searched by invoice number. */
@RunWith(RobolectricTestRunner.class)
public class SaleHistoryTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void listsFiltersByStatusAndSearchesByInvoiceNumber() throws Exception {
        server = History.loggedIn();
        SaleHistoryFragment fragment = new SaleHistoryFragment();
        History.host(fragment);
        View root = fragment.getView();
        RecyclerView list = root.findViewById(R.id.recycle_history);
        Spinner status = root.findViewById(R.id.spinner_status);
        EditText number = root.findViewById(R.id.edt_invoice_no);

        // Counting right after hosting would see an empty list, so waitFor polls until the
        // server's four rows are bound.
        waitFor(() -> count(list) == 4); // the outlet's four seeded sales, newest first
        assertTrue(History.rows(list).get(0).contains("INV-9004"));

        // Positions map to statuses as noted here: 0 All, 1 Success, 2 Initiated. The new filter
        // is applied by the Search click that follows.
        status.setSelection(1); // Success
        root.findViewById(R.id.btn_search).performClick();
        waitFor(() -> count(list) == 2);
        List<String> rows = History.rows(list);
        assertTrue(rows.get(0).contains("INV-9002") && rows.get(1).contains("INV-9001"));

        status.setSelection(2); // Initiated
        root.findViewById(R.id.btn_search).performClick();
        waitFor(() -> count(list) == 1);
        assertTrue(History.rows(list).get(0).contains("INV-9003"));

        // The status goes back to All, or the number search would also be limited to Initiated;
        // INV-9001 is a Success sale, so that search would find nothing.
        status.setSelection(0); // All, searched by number
        number.setText("9001");
        root.findViewById(R.id.btn_search).performClick();
        // The count alone is not enough here, because the previous search also left exactly one
        // row (INV-9003); checking the row's text makes sure the new result has arrived.
        waitFor(() -> count(list) == 1 && History.rows(list).get(0).contains("INV-9001"));
        assertEquals(1, History.rows(list).size());
    }

    @Test
    public void showsAMiddaySaleAtTwelveNotMidnight() throws Exception {
        server = History.loggedIn();
        SaleHistoryFragment fragment = new SaleHistoryFragment();
        History.host(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.recycle_history);

        waitFor(() -> count(list) == 4);
        // get() throws when no row holds INV-9002, which fails the test.
        String row = History.rows(list).stream().filter(r -> r.contains("INV-9002")).findFirst().get();
        // A 24-hour hour is expected: 12:40 must show as 12, not as 00 the way a 0–11 hour pattern
        // would print it.
        assertTrue(row, row.contains("10-03-25 12:40:00")); // sold 10/03/2025 12:40:00
    }
}
