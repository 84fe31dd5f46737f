/*
 * Checks the credit report fragment against the seeded stub data after a login. It waits for the
 * single due invoice to load. It then runs the search with part of a phone number, a name in lower
 * case, a term that matches nothing, and an empty term that brings the full list back. Finally it
 * taps Collect on the row, confirms the amount dialog offers the balance, and checks the extras of
 * the activity started from the dialog.
 */
package com.quaritra.tvsepay.history;

import static com.quaritra.tvsepay.history.History.count;
import static com.quaritra.tvsepay.history.History.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.fragment.CreditReportFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The credit report (balances still due), searched by phone or name; Collect opens the payment-mode chooser. */
@RunWith(RobolectricTestRunner.class)
public class CreditReportTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void listsDueBalancesSearchesAndCollects() throws Exception {
        server = History.loggedIn();
        CreditReportFragment fragment = new CreditReportFragment();
        AppCompatActivity host = History.host(fragment);
        View root = fragment.getView();
        RecyclerView list = root.findViewById(R.id.recycle_history);
        EditText search = root.findViewById(R.id.edt_invoice_no);

        // The balance due is 117.60 less 40.00 = 77.60, and the row shows both the balance and the
        // collected amount.
        waitFor(() -> count(list) == 1); // INV-9002: 117.60 on credit, 40.00 collected
        String row = History.rows(list).get(0);
        assertTrue(row, row.contains("Meena Iyer") && row.contains("9988776655") && row.contains("77.60") && row.contains("40.00"));

        search.setText("99887");
        // A partial phone number still matches the single row.
        root.findViewById(R.id.btn_search).performClick();
        waitFor(() -> count(list) == 1);
        search.setText("meena");
        root.findViewById(R.id.btn_search).performClick();
        // The name search matches regardless of letter case.
        waitFor(() -> count(list) == 1);
        search.setText("nobody");
        root.findViewById(R.id.btn_search).performClick();
        // A term matching nothing gives a count of 0, not -1, so the adapter stays set with an
        // empty list.
        waitFor(() -> count(list) == 0);
        search.setText("");
        root.findViewById(R.id.btn_search).performClick();
        // An empty search restores the unfiltered list.
        waitFor(() -> count(list) == 1);

        // Lays out the list so that row 0 exists as a child view before its button is clicked; the
        // returned texts are not needed.
        History.rows(list);
        list.getChildAt(0).findViewById(R.id.btn_collect).performClick();
        Dialog collect = ShadowDialog.getLatestDialog();
        assertTrue(((EditText) collect.findViewById(R.id.edt_amount)).getText().toString().contains("77.60"));
        collect.findViewById(R.id.btn_collect).performClick();

        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals("CREDIT", chooser.getStringExtra("payMode"));
        assertEquals("77.60", chooser.getStringExtra("amount"));
        // total carries the same balance as a plain number, so 77.60 becomes 77.6, while amount
        // keeps two decimals.
        assertEquals("77.6", chooser.getStringExtra("total"));
        assertEquals("INV-9002", chooser.getStringExtra("invoiceno"));
        assertEquals("9002", chooser.getStringExtra("invoiceid"));
        assertEquals("9988776655", chooser.getStringExtra("mobile"));
    }
}
