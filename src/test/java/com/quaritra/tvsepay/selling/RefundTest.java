package com.quaritra.tvsepay.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.payment.InvoicePaymentActivity;
import com.quaritra.tvsepay.activity.refund.RefundActivity;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceHistoryList;
import com.quaritra.tvsepay.objects.refund.RefundInvoiceItem;
import com.quaritra.tvsepay.objects.saledatalist.ProductSaleItem;
import com.quaritra.tvsepay.util.PrefsManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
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
 * Job 10, refund, offline: a sale kept on the device while offline is refunded in part (one of two
 * units, replenished): the refund row is stored locally and the local invoice is marked REFUNDED.
 * (The online refund reads its server address from the blank pref key "", so it cannot reach the
 * server: see the report.)
 */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {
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
    public void offlinePartialRefund_storedLocally_invoiceMarkedRefunded() throws Exception {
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
        List<String> stored = db.getAllInvoices();
        assertEquals(1, stored.size());
        JSONObject local = new JSONObject(stored.get(0));
        String localId = local.getJSONObject("salesPurchaseInvoices").getString("InvoiceNumber");

        // The invoice as the offline sale history hands it to the detail screen and on to refund.
        JSONObject history = new JSONObject();
        history.put("ID", localId);
        history.put("InvoiceNumber", localId);
        JSONObject sale = local.getJSONObject("salesPurchaseInvoices");
        for (String key : new String[]{"InvoiceSubTotal", "InvoiceTotalTax", "InvoiceTotalCost", "InvoiceDiscount", "Freight",
                "PackagingCharges", "Insurance", "OtherCharges"}) {
            history.put(key, sale.getString(key));
        }
        history.put("PaymentMode", "CASH");
        history.put("TransactionReference", local.getJSONObject("invoiceInternalInfo").getString("TransactionReference"));
        JSONObject internal = new JSONObject();
        internal.put("MerchantOutletID", Integer.parseInt(PrefsManager.getStringPref("OutletId")));
        internal.put("UserID", PrefsManager.getStringPref("UID"));
        internal.put("PaymentMode", "CASH");
        internal.put("InvoiceStatus", "Success");
        internal.put("TransactionReference", local.getJSONObject("invoiceInternalInfo").getString("TransactionReference"));
        history.put("invoiceInternalInfo", internal);
        JSONArray items = new JSONArray();
        JSONArray soldItems = local.getJSONArray("salesInvoiceItems");
        for (int i = 0; i < soldItems.length(); i++) {
            JSONObject item = new JSONObject(soldItems.getJSONObject(i).toString());
            item.put("ID", String.valueOf(i + 1));
            item.put("SalesInvoiceID", localId);
            item.put("ProductCatalogueID", Selling.TEA_ID);
            items.put(item);
        }
        history.put("InvoiceItem", items);
        history.put("InvoiceRefundItem", new JSONArray());
        InvoiceHistoryList invoice = new Gson().fromJson(history.toString(), InvoiceHistoryList.class);

        Bundle extras = new Bundle();
        extras.putParcelable("invoiceitem", invoice);
        RefundActivity refund = Selling.open(RefundActivity.class, new Intent(app, RefundActivity.class).putExtra("invoiceitem", extras));
        refund.onItemClicked(0, "");
        RefundInvoiceItem line = ((List<RefundInvoiceItem>) Selling.field(refund, "refundInvoiceItems")).get(0);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_refund_qty)).setText("1");
        ((EditText) dialog.findViewById(R.id.edt_refund_price)).setText(line.getSellingPrice());
        dialog.findViewById(R.id.btn_done_inv_item_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Selling.click(refund, R.id.btn_refund_amount);

        List<String> refunds = db.getAllRefundInvoices();
        assertEquals(1, refunds.size());
        JSONObject refunded = new JSONObject(refunds.get(0)).getJSONArray("InvoiceRefundItems").getJSONObject(0);
        assertEquals(1.0, refunded.getDouble("CancelledQuantity"), 0.001);
        assertTrue(refunded.getBoolean("isReplanished"));
        assertEquals("REFUNDED", new JSONObject(db.getInvoicesFromID(localId).get(0)).getString("InvoiceStatus"));
        assertEquals(View.VISIBLE, refund.findViewById(R.id.linear_transaction).getVisibility());
    }
}
