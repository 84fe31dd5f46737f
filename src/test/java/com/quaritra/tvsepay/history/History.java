package com.quaritra.tvsepay.history;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.refund.RefundActivity;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceHistory;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceHistoryList;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.view.InvoiceItemDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** What the history tests share: a screen host, waiting for the network answer, the seeded invoices. */
final class History {

    private History() {
    }

    /** Runs the main looper until the condition holds (core's TestSupport.idleUntil), 10 s at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        TestSupport.idleUntil(condition);
    }

    static void settle() throws InterruptedException {
        TestSupport.settle();
    }

    /** A started activity that shows the fragment, as the drawer's switchFragment would. */
    static AppCompatActivity host(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        controller.setup();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Measures and lays out a list so its rows are bound, then returns the rows' texts, one string per row. */
    static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(text(list.getChildAt(i)));
        return rows;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Every text under a view, joined. */
    static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(text(g.getChildAt(i))).append(" | ");
        }
        return b.toString();
    }

    /**
     * One invoice of the outlet's sale history as the app's reader (InvoiceHistoryList) takes it from
     * the stand-in, wrapped in the intent extras the history list hands to HistoryDetailScreen.
     */
    static Intent detailIntent(String invoiceNumber) throws Exception {
        String url = PrefsManager.getStringPref("IP") + "/api/v1/getMerchantInvoicesHistoryFA?OutletID="
                + URLEncoder.encode(AESEncryptionUtil.encrypt(PrefsManager.getStringPref("OutletId")), "UTF-8")
                + "&Status=All&InvoiceID=" + URLEncoder.encode(AESEncryptionUtil.encrypt(invoiceNumber), "UTF-8");
        InvoiceHistory history = new Gson().fromJson(get(url), InvoiceHistory.class);
        InvoiceHistoryList invoice = history.getData().get(0);
        Bundle args = new Bundle();
        args.putParcelable("invoicehistory", invoice);
        return new Intent(RuntimeEnvironment.getApplication(), com.quaritra.tvsepay.activity.historydetail.HistoryDetailScreen.class).putExtra("invoicehistory", args);
    }

    /**
     * Refunds a row as the operator does on the screen the detail's Refund fired (its intent): the
     * product's box ticked, the quantity typed when the row asks (sold more than one), the refund
     * button tapped; returns once the screen shows the refund done.
     */
    static void refund(Intent refundIntent, String product, String quantity) throws InterruptedException {
        RefundActivity screen = Robolectric.buildActivity(RefundActivity.class, refundIntent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycle_refund_invoice);
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(product)) list.getChildAt(i).findViewById(R.id.refund_check_box).performClick();
        }
        if (ShadowDialog.getLatestDialog() instanceof InvoiceItemDialog) {
            ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edt_refund_qty)).setText(quantity);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_done_inv_item_dialog).performClick();
        }
        screen.findViewById(R.id.btn_refund_amount).performClick();
        waitFor(() -> screen.findViewById(R.id.linear_transaction).getVisibility() == View.VISIBLE);
    }

    /** A GET with the operator's bearer token, as the app's getTokenHeaders sends it. */
    static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Authorization", "bearer " + PrefsManager.getStringPref("accessToken"));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The stand-in server with the seeded operator logged in through LoginActivity (TestSupport.login). */
    static StubServer loggedIn() throws Exception {
        StubServer server = TestSupport.startServer();
        TestSupport.login(server);
        return server;
    }
}
