/*
 * Opens the subscription details from the drawer and checks the operator, outlet, validity window
 * and plan fields, plus the expired badge. It then switches to the subscribe fragment, requests
 * two units of the second plan type, and checks both the computed total and the request the server
 * recorded. The request is stored unpaid, so the server's subscription stays unpaid and the stored
 * expiry preference keeps the old end date. The details screen still shows expired when reopened.
 */
package com.quaritra.tvsepay.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.fragment.SubscriptionFragment;
import com.quaritra.tvsepay.util.PrefsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The details screen shows the subscription login stored (the stand-in's is expired); the
 * subscribe screen posts SUBSCRIBE_NOW, which answers unpaid, and the subscription stays expired.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /**
     * Reads a view's text as a String; the id must belong to a TextView or a subclass such as
     * EditText, or the cast fails.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowTheExpiredSubscription_subscribingStaysUnpaid() throws Exception {
        server = Main.loggedIn();
        NavigationActivity nav = Main.home();

        Main.select(nav, R.id.nav_subscription);
        View details = Main.shown(nav).getView();
        assertEquals("Ravi Kumar", text(details, R.id.tieOperatorName));
        assertEquals("Kumar General Store - Main", text(details, R.id.tieOutletName));
        // Dates are shown as day-month-year with a 24-hour time.
        assertEquals("01-01-2024 00:00", text(details, R.id.tieActive));
        assertEquals("31-01-2024 23:59", text(details, R.id.tieInActive));
        assertEquals("BASIC-MONTHLY", text(details, R.id.tieSubscriptionId));
        assertEquals(View.VISIBLE, details.findViewById(R.id.tvStatusExpired).getVisibility());

        // Swaps fragments directly instead of through the drawer; settle then lets the transaction
        // run.
        nav.switchFragment(new SubscriptionFragment());
        Main.settle();
        View subscribe = Main.shown(nav).getView();
        ((EditText) subscribe.findViewById(R.id.noofsubs)).setText("2");
        ((Spinner) subscribe.findViewById(R.id.typeofsubscriptions)).setSelection(1);
        subscribe.findViewById(R.id.subscribe_button).performClick();
        // Two units giving 3000 means 1500 per quarterly unit.
        assertEquals("3000", text(subscribe, R.id.totalamt));
        // The request is sent asynchronously, so the test polls until exactly one row lands.
        Main.waitFor(() -> server.store.table("subscription_requests").size() == 1);
        JsonObject request = server.store.table("subscription_requests").get(0).getAsJsonObject();
        assertEquals("Quarterly", request.get("PeriodType").getAsString());
        assertEquals(3000, request.get("Amount").getAsInt());
        assertEquals("Unpaid", request.get("PaymentStatus").getAsString());
        assertFalse(server.store.object("subscription").get("IsPaid").getAsBoolean());
        // Lets the response handling finish before the expiry preference is read; it must still
        // hold the end of the old window.
        Main.settle();
        assertEquals("31-01-2024 23:59", PrefsManager.getStringPref("subscriptionexpirydate"));

        Main.select(nav, R.id.nav_subscription);
        assertEquals(View.VISIBLE, Main.shown(nav).getView().findViewById(R.id.tvStatusExpired).getVisibility());
    }
}
