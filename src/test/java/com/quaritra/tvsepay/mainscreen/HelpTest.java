/*
 * Covers the help screens of the main navigation against the stub server. One test expires every
 * access token before opening the FAQ and expects the full list to load anyway. The other test
 * opens FAQ, feedback, complaint and contact us in turn, checking each dialog text and the row the
 * server stored. It then inserts nine notifications into the local table and expects both the list
 * and the table to hold seven.
 */
package com.quaritra.tvsepay.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.database.DataBaseHandler;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * FAQ from the server; feedback and complaint (Device_ComplaintAPI, Type Feedback and
 * Complaint); contact us (addComplaint); notifications from the local table, the newest seven kept.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void faq_afterTheSessionExpired_loadsOnceTheTokenIsRefreshed() throws Exception {
        server = Main.loggedIn();
        NavigationActivity nav = Main.home();
        // Every token the store has issued is now expired, so the FAQ request can succeed only
        // after the token is refreshed.
        server.store.expireAccessTokens();

        Main.select(nav, R.id.FAQ);
        RecyclerView faq = Main.shown(nav).getView().findViewById(R.id.recyclerview);
        // Done once the list shows as many rows as the store's faq table holds.
        Main.waitFor(() -> faq.getAdapter().getItemCount() == server.store.table("faq").size());
        assertTrue(Main.rows(faq).get(0).contains("1.  How do I add a product?"));
    }

    @Test
    public void faqFeedbackComplaintContactAndNotifications() throws Exception {
        server = Main.loggedIn();
        NavigationActivity nav = Main.home();

        // FAQ
        Main.select(nav, R.id.FAQ);
        RecyclerView faq = Main.shown(nav).getView().findViewById(R.id.recyclerview);
        Main.waitFor(() -> faq.getAdapter().getItemCount() == server.store.table("faq").size());
        List<String> questions = Main.rows(faq);
        // Each row shows the number and two spaces before the question text.
        assertTrue(questions.get(0), questions.get(0).contains("1.  How do I add a product?"));

        // Feedback
        Main.select(nav, R.id.nav_feedback);
        View feedback = Main.shown(nav).getView();
        feedback.findViewById(R.id.btn_send_feedback).performClick();
        // An empty feedback is stopped with a toast and never stored, since the first stored
        // ticket is the typed one.
        assertEquals("Please enter feedback..", ShadowToast.getTextOfLatestToast());
        Main.type(feedback, R.id.edt_feedback, "Billing is quick");
        feedback.findViewById(R.id.btn_send_feedback).performClick();
        Main.awaitDialog("Thank you for your feedback.");
        JsonArray tickets = server.store.table("feedback_complaints");
        JsonObject first = tickets.get(0).getAsJsonObject();
        assertEquals("Feedback", first.get("Type").getAsString());
        assertEquals("Billing is quick", first.get("Message").getAsString());
        assertEquals("101", first.get("UID").getAsString());

        // Complaint
        Main.select(nav, R.id.nav_complaint);
        View complaint = Main.shown(nav).getView();
        ((Spinner) complaint.findViewById(R.id.sp_Service)).setSelection(2);
        // Lets the spinner apply index 2, which must be the Printer complaint type checked below.
        Main.settle();
        Main.type(complaint, R.id.edt_complaint, "Receipt printer stops");
        complaint.findViewById(R.id.btn_send_complaint).performClick();
        Main.awaitDialog("Complaint registered successfully. Ticket number TKT000002.");
        // Feedback and complaints share the feedback_complaints table, so the complaint is the
        // second row.
        JsonObject second = tickets.get(1).getAsJsonObject();
        assertEquals("Complaint", second.get("Type").getAsString());
        assertEquals("Printer", second.get("ComplaintType").getAsString());
        assertEquals("Receipt printer stops", second.get("Message").getAsString());

        // Contact us
        Main.select(nav, R.id.nav_about_us);
        View contact = Main.shown(nav).getView();
        Main.type(contact, R.id.edtfeedback, "Please call me back");
        contact.findViewById(R.id.btn_send_feedback).performClick();
        Main.awaitDialog("1\nYour request has been registered.");
        JsonObject request = server.store.table("complaints").get(0).getAsJsonObject();
        assertEquals("Please call me back", request.get("ComplaintText").getAsString());
        assertEquals("1", request.get("MerchantID").getAsString());

        // Notifications: the newest seven of nine.
        DataBaseHandler db = new DataBaseHandler(nav);
        // Nine rows go straight into the local table before the notification screen opens.
        for (int i = 1; i <= 9; i++) db.insertNotification("Notice " + i);
        Main.select(nav, R.id.nav_notify);
        RecyclerView notices = Main.shown(nav).getView().findViewById(R.id.recycle_notify);
        // Only seven rows are listed, with Notice 9 first, and the table is cut to seven as well,
        // so the two oldest rows are removed and not just hidden.
        assertEquals(7, notices.getAdapter().getItemCount());
        assertTrue(Main.rows(notices).get(0).contains("Notice 9"));
        assertEquals(7, db.getAllNotifications().size());
    }
}
