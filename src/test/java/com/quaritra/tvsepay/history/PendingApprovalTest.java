/*
 * Logs in as a merchant switched to the internal type on the stub server, opens the pending
 * approval screen and waits for the two supplier invoices. Selecting all and accepting raises the
 * outlet chooser, and confirming it sends the approval. On the server, two purchase invoices must
 * then be added and both supplier invoices marked approved. The screen must finish and start the
 * main screen with the approve_call extra.
 */
package com.quaritra.tvsepay.history;

import static com.quaritra.tvsepay.history.History.count;
import static com.quaritra.tvsepay.history.History.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.reports.PendingApprovalActivity;
import com.quaritra.tvsepay.view.SelectOutletUserlDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Pending purchase approvals. The list holds the B2B invoices suppliers sold to this
 * merchant; an internal merchant's approval first takes its outlet, then the approved invoices
 * become its purchase invoices.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingApprovalTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void approvesTheSelectedSupplierInvoices() throws Exception {
        server = TestSupport.startServer();
        // Changed before logging in, so the session starts as an internal merchant, which the
        // outlet step below relies on.
        server.store.object("merchant").addProperty("MerchantType", "Internal");
        TestSupport.login(server);
        // Counted as a baseline, so the wait below looks for exactly two new rows whatever the
        // seed already holds.
        int purchasesBefore = server.store.table("purchase_invoices").size();
        PendingApprovalActivity screen = Robolectric.buildActivity(PendingApprovalActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycle_pending_Data);

        waitFor(() -> count(list) == 2);
        String rows = String.join("\n", History.rows(list));
        assertTrue(rows, rows.contains("SUP-77") && rows.contains("SUP-78") && rows.contains("Supplier Traders"));

        ((CheckBox) screen.findViewById(R.id.chk_SelectAll)).setChecked(true);
        // With select-all checked, accepting covers both listed invoices.
        screen.findViewById(R.id.ll_accept).performClick();
        // The merchant has several outlets: the approval goes on once one is chosen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectOutletUserlDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_popup).performClick();

        // The wait ends only once the server has stored both new purchase invoices.
        waitFor(() -> server.store.table("purchase_invoices").size() == purchasesBefore + 2);
        // Both selected invoices, looked up by their server IDs, must now read Approved.
        assertEquals("Approved", server.store.find("invoices", "ID", "9101").get("ApprovalStatus").getAsString());
        assertEquals("Approved", server.store.find("invoices", "ID", "9102").get("ApprovalStatus").getAsString());
        // The screen finishes only after the approval answer arrives, so the wait comes before
        // reading the started activity.
        waitFor(() -> screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        // The extra is the string "true", not a boolean.
        assertEquals("true", next.getStringExtra("approve_call"));
    }
}
