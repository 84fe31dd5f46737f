package com.quaritra.tvsepay.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.payment.InvoicePaymentActivity;
import com.quaritra.tvsepay.database.DataBaseHandler;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Receipt: after a sale, Print walks the printer probe chain down to the recording
 * printer stand-in, and the recorded receipt holds the shop, the invoice number, the item, the
 * bill amount and its GST adding up to the total, and the payment.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {
    private StubServer server;
    private File printed;

    @Before
    public void setUp() throws Exception {
        server = Selling.start();
        printed = File.createTempFile("receipt", ".txt");
        System.setProperty("TVSEPAY_PRINT_LOG", printed.getPath());
        // The receipt layout as the sync screen stores it from the merchant's settings.
        DataBaseHandler.insertReceiptData(RuntimeEnvironment.getApplication(), "Kumar General Store", 24, "true",
                "12 Market Road, Secunderabad", 18, "false", "Thank you, visit again", 18, "false",
                "Goods once sold are not taken back", 16, "false", "Center", "Text", "true", "true",
                "true", "true", "true", "true", "true", "true", "true");
    }

    @After
    public void tearDown() {
        System.clearProperty("TVSEPAY_PRINT_LOG");
        printed.delete();
        server.stop();
    }

    @Test
    public void printedReceiptHoldsShopInvoiceItemsTaxTotalPayment() throws Exception {
        InvoicePaymentActivity pay = Selling.cashSale(server);
        JsonObject invoice = Selling.invoices(server).get(Selling.invoices(server).size() - 1).getAsJsonObject();

        Selling.click(pay, R.id.btn_print_inv);
        Selling.idle(() -> printed.length() > 0);

        String receipt = new String(Files.readAllBytes(printed.toPath()), StandardCharsets.UTF_8);
        assertTrue(receipt, receipt.contains("Kumar General Store"));
        assertTrue(receipt, receipt.contains("Inv.Ref: " + invoice.get("FormattedInvoiceNumber").getAsString()));
        assertTrue(receipt, receipt.contains("Assam Tea 250g"));
        // The bill amount, its GST and the total are the stored invoice's, and they add up.
        String bill = invoice.get("InvoiceSubTotal").getAsString();
        String gst = invoice.get("InvoiceTotalTax").getAsString();
        String total = invoice.get("InvoiceTotalCost").getAsString();
        assertEquals(new BigDecimal(total), new BigDecimal(bill).add(new BigDecimal(gst)));
        assertTrue(receipt, receipt.matches("(?s).*BILL AMT : +" + bill + "\n.*GST AMT : +" + gst + "\n.*TOTAL  \\(Rs\\): +" + total + "\n.*"));
        assertTrue(receipt, receipt.contains("PAYMENT    : "));
        assertTrue(receipt, receipt.contains("[end of print job]"));
    }
}
