/*
 * Seeds the app's local database with one offline sale and one offline refund built as JSON, then
 * opens the main screen so the app uploads them to the stub server. The test waits until both
 * local tables are empty. It then checks that exactly one invoice was added, found by its
 * transaction reference, and that product 102's stock fell by the two units sold while product
 * 103's rose by the one unit refunded. It also checks that invoice 9002 is marked as a partial
 * refund. Counts and stock levels are read before the main screen opens, so every check is
 * relative to the server's seeded data.
 */
package com.quaritra.tvsepay.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.PrefsManager;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Invoices and refunds kept offline go up when the main screen opens online
 * (insertBulkSaleInvoices, then bulkRefundedInvoiceItems); the local rows go once the server takes
 * them, and the server's stock follows.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineUploadTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /**
     * Encrypts an id with the app's AESEncryptionUtil, then URL-encodes the result as UTF-8; the
     * id fields of both offline records below are built with it.
     */
    private static String enc(String id) throws Exception {
        return URLEncoder.encode(AESEncryptionUtil.encrypt(id), "UTF-8");
    }

    /** A cash sale of two Filter Coffee 200g as InvoicePaymentActivity keeps it offline. */
    private static JSONObject offlineSale() throws Exception {
        // The totals agree with the single item: 2 × 180.00 = 360.00 subtotal; 5% GST on 360.00 =
        // 18.00, split into 9.00 CGST and 9.00 SGST; 360.00 + 18.00 = 378.00, which is also the
        // cash payment amount.
        JSONObject sale = new JSONObject()
                .put("InvoiceDate", "2025-03-12 10:15:00").put("InvoiceTime", "10:15:00")
                .put("InvoiceSubTotal", "360.00").put("InvoiceTotalTax", "18.00").put("InvoiceTotalCost", "378.00")
                .put("TotalCGST", "9.00").put("TotalSGST", "9.00").put("TotalIGST", "0.00")
                .put("InvoiceType", "B2C").put("SellingMerchantGSTN", "36ABCDE1234F1Z5");
        // TransactionReference OFF-1 is the key the test later uses to find the uploaded row among
        // the server's invoices.
        JSONObject info = new JSONObject().put("MerchantOutletID", enc("1")).put("TerminalID", "T1")
                .put("UserID", enc("101")).put("TransactionReference", "OFF-1");
        JSONObject customer = new JSONObject().put("MerchantID", enc("1")).put("FName", "").put("ContactNumber", "");
        // ProductQuantity 2 on product 102 is what the test expects to take two units off the
        // server's stock.
        JSONObject item = new JSONObject().put("ID", enc("102")).put("ProductCatalogueID", enc("102"))
                .put("ProductQuantity", "2").put("ProductName", "Filter Coffee 200g").put("HSNCode", "0901")
                .put("GSTValue", "5").put("SellingPrice", "180.00").put("ItemTotal", "360.00")
                .put("CGSTAmount", "9.00").put("SGSTAmount", "9.00").put("IGSTAmount", "0.00").put("categoryID", enc("1"));
        JSONObject cash = new JSONObject().put("PaymentMethod", "CASH").put("TransactionAmount", "378.00")
                .put("TransactionStatus", "Completed");
        return new JSONObject().put("salesPurchaseInvoices", sale).put("invoiceInternalInfo", info)
                .put("Customer", customer).put("salesInvoiceItems", new JSONArray().put(item))
                .put("InvoicePaymentDetails", new JSONArray().put(cash));
    }

    /** One Potato Chips 100g of INV-9002 back into stock, as RefundActivity keeps it offline. */
    private static JSONObject offlineRefund() throws Exception {
        // CancelledQuantity 1 with isReplanished true is what the test expects to put one unit
        // back on product 103; InvoiceID 9002 is the invoice expected to read Partial Refund
        // afterwards.
        JSONObject item = new JSONObject().put("InvoiceID", enc("9002")).put("InvoiceItemID", enc("3"))
                .put("ProductID", enc("103")).put("ProductName", "Potato Chips 100g").put("CancelledQuantity", "1")
                .put("OriginalItemCost", "20.00").put("RefundedCost", "20.00").put("CancellationCharges", "0")
                .put("isReplanished", true);
        JSONObject payment = new JSONObject().put("PaymentMethod", "CASH").put("TotalRefundAmount", "20.00");
        return new JSONObject().put("InvoiceRefundItems", new JSONArray().put(item))
                .put("InvoiceRefundPaymentDetails", new JSONArray().put(payment));
    }

    /**
     * Looks up a product row by its plain, unencrypted ID and returns CurrentQuantity as text;
     * callers parse it as a double.
     */
    private static String stock(StubServer server, String product) {
        return server.store.find("products", "ID", product).get("CurrentQuantity").getAsString();
    }

    @Test
    public void storedInvoicesAndRefundsUploadAndLeaveTheDevice() throws Exception {
        server = Main.loggedIn();
        // Writes straight into the app database before the main screen opens, so both records are
        // already pending when it starts.
        DataBaseHandler db = new DataBaseHandler(RuntimeEnvironment.getApplication());
        db.insertInvoice(PrefsManager.getStringPref("UID"), offlineSale().toString());
        db.insertRefundInvoice(offlineRefund().toString());
        // Baselines taken before the upload; the asserts below compare against them.
        int invoices = server.store.table("invoices").size();
        double coffee = Double.parseDouble(stock(server, "102"));
        double chips = Double.parseDouble(stock(server, "103"));

        // Opening home starts the uploads. The wait ends only once both local tables are empty,
        // which the file's description ties to the server taking the rows.
        Main.home();
        Main.waitFor(() -> db.getAllInvoices().isEmpty() && db.getAllRefundInvoices().isEmpty());

        // Exactly one new row, so a duplicate upload of the same sale fails here.
        assertEquals(invoices + 1, server.store.table("invoices").size());
        JsonObject uploaded = null;
        // If several rows carry OFF-1 the last one wins; if none does, uploaded stays null and the
        // next line throws NullPointerException rather than failing an assertion.
        for (JsonElement e : server.store.table("invoices")) {
            JsonObject row = e.getAsJsonObject();
            if ("OFF-1".equals(row.get("TransactionReference").getAsString())) uploaded = row;
        }
        assertEquals("378.00", uploaded.get("InvoiceTotalCost").getAsString());
        assertEquals("Filter Coffee 200g", uploaded.getAsJsonArray("InvoiceItem").get(0).getAsJsonObject().get("ProductName").getAsString());
        // The 0.001 tolerance allows for parsing the stock as a double; for example, 50 units of
        // coffee before the upload must read 48 after it.
        assertEquals(coffee - 2, Double.parseDouble(stock(server, "102")), 0.001);
        assertEquals(chips + 1, Double.parseDouble(stock(server, "103")), 0.001);
        // One returned unit leaves invoice 9002 with status Partial Refund and at least one refund
        // item attached.
        JsonObject refunded = server.store.find("invoices", "ID", "9002");
        assertEquals("Partial Refund", refunded.get("InvoiceStatus").getAsString());
        assertTrue(refunded.getAsJsonArray("InvoiceRefundItem").size() > 0);
    }
}
