/*
 * Runs the offline side of selling. With no active network, a cash sale and a credit sale are kept
 * in the local database. The history page then lists and searches them, and the cash sale's detail
 * is reprinted and partly refunded. Restoring the network lets the bell upload both sales and the
 * refund. Sales go through sell, the list is forced through layout so its rows exist, and next
 * drains the started intents to find a wanted screen.
 */
package com.quaritra.tvsepay.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.historydetail.HistoryDetailScreen;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.activity.payment.InvoicePaymentActivity;
import com.quaritra.tvsepay.activity.payment.PaymentOptionsActivity;
import com.quaritra.tvsepay.activity.refund.RefundActivity;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.objects.productlist.ProductListItem;
import com.quaritra.tvsepay.objects.refund.RefundInvoiceItem;
import com.quaritra.tvsepay.objects.saledatalist.ProductSaleItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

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
 * Jobs 10 and 12.4: sales kept offline show in the sale history offline with their day, and its
 * search by payment mode keeps the matching one, whose detail opens and one of its two units is
 * refunded from there, replenished (a local refund row, the local invoice marked REFUNDED). Online
 * again, the bell uploads the sales and the refund, which the server records on the uploaded sale.
 * The detail reprints the sale with its day.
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
    public void offlineSales_listedAndSearchedOffline_refundedFromDetail_uploadedWithTheBell() throws Exception {
        NavigationActivity nav = Selling.mainScreen();
        ProductListItem tea = Selling.product(Selling.catalogue(server), Selling.TEA_ID);
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The network info is saved before it is cleared, so the same object can be restored
        // later. With a null active network the app sees itself offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        sell(app, tea, "2", o -> {
            Selling.click(o, R.id.cashCardView);
            Selling.click(o, R.id.btn_save);
        });
        sell(app, tea, "1", o -> {
            Selling.click(o, R.id.payCredit);
            Selling.type(o, R.id.edt_name, "Ravi");
            Selling.type(o, R.id.edt_mobile_number, "9876543210");
            Selling.click(o, R.id.btn_save);
        });
        DataBaseHandler db = new DataBaseHandler(app);
        // The first stored row is taken as the cash sale, which was sold first. Its local invoice
        // number drives the search below.
        JSONObject cashSale = new JSONObject(db.getAllInvoices().get(0));
        String localId = cashSale.getJSONObject("salesPurchaseInvoices").getString("InvoiceNumber");

        // The history page is opened through the navigation handler; executePendingTransactions
        // applies the fragment change at once.
        nav.onNavigationItemSelected(((NavigationView) nav.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_my_invoice));
        nav.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = nav.findViewById(R.id.recycle_history);
        // Two rows are expected, one per offline sale.
        Selling.idle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layout(list);
        // Newest first: the cash sale is the second row; the rows show the day of the sale.
        String date = Selling.text(list.getChildAt(1), R.id.tv_invoice_date);
        // The row reads as the date label, a space, the day as dd-MM-yy, then a last
        // space-separated part. That last part is cut off before comparing.
        assertEquals(app.getString(R.string.date_label) + " " + new SimpleDateFormat("dd-MM-yy").format(new Date()), date.substring(0, date.lastIndexOf(' ')));
        // The offline search goes by the invoice number: the cash sale stays, the credit sale goes.
        ((EditText) nav.findViewById(R.id.edt_invoice_no)).setText(localId);
        Selling.click(nav, R.id.btn_search);
        // Only the cash sale remains after the search.
        assertEquals(1, list.getAdapter().getItemCount());
        layout(list);
        assertTrue(Selling.text(list.getChildAt(0), R.id.tv_invoice_number).endsWith("# " + localId));
        list.getChildAt(0).performClick();
        HistoryDetailScreen detail = Selling.open(HistoryDetailScreen.class, next(nav, HistoryDetailScreen.class));
        File log = File.createTempFile("offline-reprint", ".txt");
        // The print path writes to the file named by this property, which is cleared after the
        // reprint so later prints go unlogged.
        System.setProperty("TVSEPAY_PRINT_LOG", log.getPath());
        Selling.click(detail, R.id.btn_print);
        // The reprint must carry the sale's day in dd/MM/yy form.
        Selling.idle(() -> TestSupport.printed(log).contains("DATE: " + new SimpleDateFormat("dd/MM/yy").format(new Date())));
        System.clearProperty("TVSEPAY_PRINT_LOG");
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
        // One local refund row is expected, cancelling one unit and tied to the same invoice by
        // InvoiceID in both its item and its payment detail.
        assertEquals(1, refunds.size());
        JSONObject refunded = new JSONObject(refunds.get(0)).getJSONArray("InvoiceRefundItems").getJSONObject(0);
        assertEquals(1.0, refunded.getDouble("CancelledQuantity"), 0.001);
        assertEquals(refunded.getString("InvoiceID"), new JSONObject(refunds.get(0)).getJSONArray("InvoiceRefundPaymentDetails").getJSONObject(0).getString("InvoiceID"));
        // The replenished flag is set and the local invoice becomes REFUNDED.
        assertTrue(refunded.getBoolean("isReplanished"));
        assertEquals("REFUNDED", new JSONObject(db.getInvoicesFromID(localId).get(0)).getString("InvoiceStatus"));
        assertEquals(View.VISIBLE, refund.findViewById(R.id.linear_transaction).getVisibility());

        // Online again, the bell uploads the sales and then the refund, which lands on the cash sale.
        shadowOf(cm).setActiveNetworkInfo(network);
        // The bell tap starts the upload, and the wait ends when both local tables are empty.
        nav.findViewById(R.id.img_notifications).performClick();
        Selling.idle(() -> db.getAllInvoices().isEmpty() && db.getAllRefundInvoices().isEmpty());
        // The server's copy is found by the TransactionReference in the local invoice's internal
        // info. Refunding one of two units leaves it as a partial refund.
        JsonObject uploaded = server.store.find("invoices", "TransactionReference", cashSale.getJSONObject("invoiceInternalInfo").getString("TransactionReference"));
        assertEquals("Partial Refund", uploaded.get("InvoiceStatus").getAsString());
        assertEquals("1", uploaded.getAsJsonArray("InvoiceRefundItem").get(0).getAsJsonObject().get("CancelledQuantity").getAsString());
    }

    /** An offline sale of the product through the payment screen, paid as the choice says. */
    private static void sell(Context app, ProductListItem product, String quantity, Consumer<PaymentOptionsActivity> choice) throws Exception {
        ArrayList<ProductSaleItem> cart = new ArrayList<>();
        // Each sale uses its own one-line cart.
        cart.add(Selling.saleItem(product, quantity));
        Selling.pay(Selling.open(InvoicePaymentActivity.class, Selling.payScreenIntent(app, cart)), choice);
    }

    private static void layout(RecyclerView list) {
        // An exact measure and layout at 720×2000 make the RecyclerView create its visible rows,
        // so getChildAt has views to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
    }

    /** The next screen of the app that the activity started (other intents passed over). */
    private static Intent next(android.app.Activity activity, Class<?> screen) {
        Intent started;
        // Each intent examined is taken off the shadow's queue, so a later call will not see it
        // again. Intents with no component are skipped.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            if (started.getComponent() != null && screen.getName().equals(started.getComponent().getClassName())) return started;
        }
        throw new AssertionError("no " + screen.getSimpleName() + " started");
    }
}
