/*
 * Drives one counter sale end to end under Robolectric, against a stub server that is started
 * before each test and stopped after it. The test builds a cart of two teas and records the stock
 * and the net payable before the sale. It then steers the payment screen through the customer,
 * pincode and freight fields and a cash payment. The server's invoice count, taken before paying,
 * is how the new invoice is picked out. The stored invoice, the lowered stock and the invoice view
 * that replaces the form are checked, and a second payment screen is opened only to test its back
 * arrow.
 */
package com.quaritra.tvsepay.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.payment.InvoicePaymentActivity;
import com.quaritra.tvsepay.objects.productlist.ProductListItem;
import com.quaritra.tvsepay.objects.saledatalist.ProductSaleItem;
import com.quaritra.tvsepay.util.Util;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/**
 * Checkout: the cart's Proceed opens InvoicePaymentActivity; the operator backs out of the
 * payment-mode chooser, enters the customer's number (getCustmerDetails fills the name), the
 * pincode (getAreaByPostCode lists the areas) and a freight charge, pays cash, and the invoice is
 * stored with its items (insertInvoiceDetails), the stock goes down, and the invoice is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * Set anew by setUp before each test method and stopped by tearDown after it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Selling.start();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when an assertion has failed, so the server is stopped on every
        // outcome.
        server.stop();
    }

    @Test
    public void customerPincodeFreight_cash_invoiceStoredAndShown() throws Exception {
        ProductListItem tea = Selling.product(Selling.catalogue(server), Selling.TEA_ID);
        ArrayList<ProductSaleItem> cart = new ArrayList<>();
        cart.add(Selling.saleItem(tea, "2"));
        // Stock and net payable are read before the sale, so the later checks compare against the
        // same data rather than fixed figures.
        double stock = Selling.stock(server, Selling.TEA_ID);
        double net = Selling.netPayable(cart);

        InvoicePaymentActivity pay = Selling.open(InvoicePaymentActivity.class, Selling.payScreenIntent(RuntimeEnvironment.getApplication(), cart));
        // Opening the payment screen starts the payment-mode chooser for a result. The test takes
        // that pending request so it can answer it.
        ShadowActivity.IntentForResult chooser = shadowOf(pay).getNextStartedActivityForResult();
        assertNotNull(chooser);
        // Answering RESULT_CANCELED with no data returns control to the form, so its fields can be
        // filled.
        shadowOf(pay).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);

        Selling.type(pay, R.id.edt_mobile_number, "9876543210");
        // The customer lookup answers asynchronously, so idle keeps running until the name field
        // holds the name the server returned.
        Selling.idle(() -> "Ravi".equals(Selling.text(pay.getWindow().getDecorView(), R.id.edt_name)));
        Selling.type(pay, R.id.edt_pincode, "500003");
        // The area list also loads asynchronously after the pincode is typed; the wait ends when
        // the spinner holds three entries.
        Selling.idle(() -> ((Spinner) pay.findViewById(R.id.spinner_arealist)).getAdapter().getCount() == 3);
        Selling.type(pay, R.id.edt_fright_charges, "20");
        // The pay button's label ends with the amount due, rounded to two places. Say net is
        // 118.00: with freight 20 the label must end in 138.00.
        assertTrue(((TextView) pay.findViewById(R.id.btn_pay)).getText().toString().endsWith(Util.round(String.valueOf(net + 20), 2)));

        // Counting the invoices before paying lets newInvoice pick out the one this payment
        // creates.
        int before = Selling.invoices(server).size();
        Selling.click(pay, R.id.btn_pay);
        // The lambda receives the payment options screen. Choosing the cash card and then saving
        // completes the sale.
        Selling.pay(pay, o -> {
            Selling.click(o, R.id.cashCardView);
            Selling.click(o, R.id.btn_save);
        });

        JsonObject invoice = Selling.newInvoice(server, before);
        // Exactly one item line is expected, for the tea, carrying the quantity 2 that was put in
        // the cart.
        assertEquals(1, invoice.getAsJsonArray("InvoiceItem").size());
        JsonObject item = invoice.getAsJsonArray("InvoiceItem").get(0).getAsJsonObject();
        assertEquals(Selling.TEA_ID, item.get("ProductCatalogueID").getAsString());
        assertEquals(2.0, item.get("ProductQuantity").getAsDouble(), 0.001);
        assertEquals("CASH", Selling.payment(invoice).get("PaymentMethod").getAsString());
        // Freight is stored as a two-decimal string, so the 20 typed becomes "20.00". The total
        // must equal net plus freight to within a paisa.
        assertEquals("20.00", invoice.get("Freight").getAsString());
        assertEquals(net + 20, invoice.get("InvoiceTotalCost").getAsDouble(), 0.01);
        assertEquals("9876543210", invoice.getAsJsonObject("Customer").get("ContactNumber").getAsString());
        assertEquals("Ravi", invoice.getAsJsonObject("Customer").get("FName").getAsString());
        // Stock falls by exactly the two units sold.
        assertEquals(stock - 2, Selling.stock(server, Selling.TEA_ID), 0.001);

        // The invoice screen replaces the form: its number and the item page.
        Selling.idle(() -> pay.findViewById(R.id.viewpager_invoice) != null);
        ViewPager pages = pay.findViewById(R.id.viewpager_invoice);
        assertNotNull(pages.getAdapter());
        // One adapter page, for the single item line.
        assertEquals(1, pages.getAdapter().getCount());
        // Its tax rows: SGST in the SGST row beside its word, the whole tax in the GST row.
        String sgst = Util.round(invoice.get("TotalSGST").getAsString(), 2);
        assertTrue(Selling.text(pay.getWindow().getDecorView(), R.id.tv_purchase_total_sgst).endsWith(sgst));
        // The first child of the SGST row is its label, which must read the total_sgst string.
        assertEquals(pay.getString(R.string.total_sgst), ((TextView) ((ViewGroup) pay.findViewById(R.id.linear_sgst)).getChildAt(0)).getText().toString());
        // The GST row shows the whole tax, not just SGST, compared after rounding both sides to
        // two places.
        assertEquals(Util.round(invoice.get("InvoiceTotalTax").getAsString(), 2), Selling.text(pay.getWindow().getDecorView(), R.id.tv_purchase_total_gst));

        // The form's back arrow leaves the payment screen.
        InvoicePaymentActivity again = Selling.open(InvoicePaymentActivity.class, Selling.payScreenIntent(RuntimeEnvironment.getApplication(), cart));
        // A second screen with the same cart is opened, so the back arrow is tapped on the form
        // and not on the invoice view the first screen now shows.
        Selling.click(again, R.id.imgBack);
        assertTrue(again.isFinishing());
    }
}
