package com.quaritra.tvsepay.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.historydetail.HistoryDetailScreen;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.activity.payment.InvoicePaymentActivity;
import com.quaritra.tvsepay.activity.refund.RefundActivity;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.objects.refund.RefundInvoiceItem;
import com.quaritra.tvsepay.objects.saledatalist.ProductSaleItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Jobs 10 and 12.4: a sale kept offline shows in the sale history offline; its detail opens and
 * one of its two units is refunded from there, replenished (a local refund row, the local invoice
 * marked REFUNDED). (The online refund reads its server address from the blank pref key "", so it
 * cannot reach the server.)
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineHistoryTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Selling.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void offlineSale_listedOffline_refundedFromItsDetail() throws Exception {
        NavigationActivity nav = Selling.mainScreen();
        ArrayList<ProductSaleItem> cart = new ArrayList<>();
        cart.add(Selling.saleItem(Selling.product(Selling.catalogue(server), Selling.TEA_ID), "2"));
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        InvoicePaymentActivity pay = Selling.open(InvoicePaymentActivity.class, Selling.payScreenIntent(app, cart));
        Selling.pay(pay, o -> {
            Selling.click(o, R.id.cashCardView);
            Selling.click(o, R.id.btn_save);
        });
        DataBaseHandler db = new DataBaseHandler(app);
        String localId = new JSONObject(db.getAllInvoices().get(0)).getJSONObject("salesPurchaseInvoices").getString("InvoiceNumber");

        nav.onNavigationItemSelected(((NavigationView) nav.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_my_invoice));
        nav.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = nav.findViewById(R.id.recycle_history);
        Selling.idle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        list.getChildAt(0).performClick();
        HistoryDetailScreen detail = Selling.open(HistoryDetailScreen.class, next(nav, HistoryDetailScreen.class));
        Selling.click(detail, R.id.btn_refund);
        RefundActivity refund = Selling.open(RefundActivity.class, next(detail, RefundActivity.class));

        refund.onItemClicked(0, "");
        RefundInvoiceItem line = ((List<RefundInvoiceItem>) Selling.field(refund, "refundInvoiceItems")).get(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_refund_qty)).setText("1");
        ((EditText) dialog.findViewById(R.id.edt_refund_price)).setText(line.getSellingPrice());
        dialog.findViewById(R.id.btn_done_inv_item_dialog).performClick();
        Selling.click(refund, R.id.btn_refund_amount);

        List<String> refunds = db.getAllRefundInvoices();
        assertEquals(1, refunds.size());
        JSONObject refunded = new JSONObject(refunds.get(0)).getJSONArray("InvoiceRefundItems").getJSONObject(0);
        assertEquals(1.0, refunded.getDouble("CancelledQuantity"), 0.001);
        assertTrue(refunded.getBoolean("isReplanished"));
        assertEquals("REFUNDED", new JSONObject(db.getInvoicesFromID(localId).get(0)).getString("InvoiceStatus"));
        assertEquals(View.VISIBLE, refund.findViewById(R.id.linear_transaction).getVisibility());
    }

    /** The next screen of the app that the activity started (other intents passed over). */
    private static Intent next(android.app.Activity activity, Class<?> screen) {
        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            if (started.getComponent() != null && screen.getName().equals(started.getComponent().getClassName())) return started;
        }
        throw new AssertionError("no " + screen.getSimpleName() + " started");
    }
}
