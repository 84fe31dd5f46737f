/*
 * Checks that paying off part of a credit sale lowers its balance on the server and yields a
 * receipt. A credit sale of two teas is made through the payment screen and found among the
 * server's invoices by the count taken before it. The invoice's full cost becomes the balance. The
 * test builds the collection intent by hand for 50, pays it in cash on the options screen, and
 * reads the server's credit report for the invoice's new balance. The receipt screen the options
 * screen started is then opened, its amounts and mode are checked, and its SMS control is
 * confirmed.
 */
package com.quaritra.tvsepay.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.credit.CreditActivity;
import com.quaritra.tvsepay.activity.payment.InvoicePaymentActivity;
import com.quaritra.tvsepay.activity.payment.PaymentOptionsActivity;
import com.quaritra.tvsepay.objects.saledatalist.ProductSaleItem;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Credit collection: a sale on credit leaves a balance; the credit report's Collect opens
 * PaymentOptionsActivity for part of it; paid in cash, the collection is recorded and CreditActivity
 * shows the receipt with what remains, whose SMS control sends it to the customer.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditCollectionTest {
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
        server.stop();
    }

    @Test
    public void collectPartOfCredit_recordedAndReceiptShown() throws Exception {
        ArrayList<ProductSaleItem> cart = new ArrayList<>();
        cart.add(Selling.saleItem(Selling.product(Selling.catalogue(server), Selling.TEA_ID), "2"));
        int before = Selling.invoices(server).size();
        InvoicePaymentActivity pay = Selling.open(InvoicePaymentActivity.class, Selling.payScreenIntent(RuntimeEnvironment.getApplication(), cart));
        // A credit payment takes a name and a mobile number before saving. That number is the one
        // the receipt SMS must later go to.
        Selling.pay(pay, o -> {
            Selling.click(o, R.id.payCredit);
            Selling.type(o, R.id.edt_name, "Ravi");
            Selling.type(o, R.id.edt_mobile_number, "9876543210");
            Selling.click(o, R.id.btn_save);
        });
        JsonObject invoice = Selling.newInvoice(server, before);
        // Nothing has been paid on the credit sale yet, so its whole invoice total is the
        // outstanding balance.
        double balance = invoice.get("InvoiceTotalCost").getAsDouble();

        // What CreditReportFragment's Collect sends for 50 of that balance.
        Intent collect = new Intent(RuntimeEnvironment.getApplication(), PaymentOptionsActivity.class)
                .putExtra("operation", "payment")
                .putExtra("payMode", "CREDIT")
                .putExtra("paymentType", "0")
                .putExtra("package", RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("IP", PrefsManager.getStringPref("IP"))
                .putExtra("activity", "com.quaritra.tvsepay.activity.credit.CreditActivity")
                .putExtra("amount", Util.round("50", 2))
                .putExtra("mobile", "9876543210")
                .putExtra("email", "ravi@example.com")
                .putExtra("name", "Ravi Kumar")
                .putExtra("invoiceid", invoice.get("ID").getAsString())
                .putExtra("invoiceno", invoice.get("InvoiceNumber").getAsString())
                .putExtra("total", String.valueOf(balance))
                .putExtra("outlet_id", PrefsManager.getStringPref("OutletId"));
        // The amount travels as a two-decimal string ("50.00") and the full balance as total. The
        // activity extra names CreditActivity, the screen the receipt check below expects to be
        // started.
        PaymentOptionsActivity options = Selling.open(PaymentOptionsActivity.class, collect);
        Selling.click(options, R.id.cashCardView);
        Selling.click(options, R.id.btn_save);
        // The wait ends once the options screen finishes after saving, before the server's report
        // is read.
        Selling.idle(options::isFinishing);

        // MerchantId and OutletID come from the same preferences the app reads, and are
        // URL-encoded into the query.
        String report = Selling.get(server, "/api/v1/getCreditCusDetails?MerchantId=" + Selling.enc(PrefsManager.getStringPref("MerchantId"))
                + "&OutletID=" + Selling.enc(PrefsManager.getStringPref("OutletId")));
        boolean found = false;
        // The report lists every credit invoice, and only the row with this sale's number is
        // checked. For example, a balance of 118.00 must now read 68.00.
        for (com.google.gson.JsonElement e : JsonParser.parseString(report).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("dtcreditdetails")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("InvoiceNumber").getAsString().equals(invoice.get("InvoiceNumber").getAsString())) {
                found = true;
                assertEquals(balance - 50, d.get("BalanceAmount").getAsDouble(), 0.01);
            }
        }
        // Passing the report text as the message shows the raw reply when the invoice is missing
        // from it.
        assertTrue(report, found);

        // This is the intent the options screen started after saving. It is then opened for real
        // to inspect the receipt.
        Intent receipt = shadowOf(options).getNextStartedActivity();
        assertEquals(CreditActivity.class.getName(), receipt.getComponent().getClassName());
        CreditActivity credit = Selling.open(CreditActivity.class, receipt);
        // Receipt amounts are shown after a leading colon with two decimals.
        assertEquals(": 50.00", Selling.text(credit.getWindow().getDecorView(), R.id.tv_collected_amt));
        assertEquals(": " + Util.round(String.valueOf(balance - 50), 2), Selling.text(credit.getWindow().getDecorView(), R.id.tv_remaining_amt));
        assertEquals("CASH", Selling.text(credit.getWindow().getDecorView(), R.id.txt_mode));

        // The receipt's SMS control sends it to the customer (SendSMSInvoice reaches the server's outbox).
        Selling.click(credit, R.id.btn_inv_sms);
        AlertDialog send = (AlertDialog) ShadowDialog.getLatestDialog();
        // Tapping SMS asks for confirmation first; the positive button sends the message.
        send.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait polls the server's outbox until a message arrives. The first message must name
        // this invoice and the customer's number.
        Selling.idle(() -> Selling.sent(server).size() > 0);
        JsonObject sms = Selling.sent(server).get(0).getAsJsonObject();
        assertEquals(invoice.get("InvoiceNumber").getAsString(), sms.get("InvoiceNumber").getAsString());
        assertEquals("9876543210", sms.get("Mobile").getAsString());
    }
}
