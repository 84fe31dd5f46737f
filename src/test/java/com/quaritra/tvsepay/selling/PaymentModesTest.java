/*
 * Makes sales through InvoicePaymentActivity and PaymentOptionsActivity for each payment choice
 * and checks the invoice StubServer stored. sell builds a two-tea cart, opens the payment screen
 * and lets Selling.pay run the given choice on the options screen. It then waits for exactly one
 * more invoice. qr covers the QR choices: it opens QRCodeActivity from the captured intent,
 * decodes the drawn bitmap with ZXing, and confirms the money arrived. Robolectric launches no
 * started activity, so each sub-screen is built by hand and its result is handed back with
 * receiveResult. The five sales in the first test run in order, and each newInvoice wait settles
 * one sale before the next begins.
 */
package com.quaritra.tvsepay.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.payment.ActivitySplitPayment;
import com.quaritra.tvsepay.activity.payment.InvoicePaymentActivity;
import com.quaritra.tvsepay.activity.payment.PaymentOptionsActivity;
import com.quaritra.tvsepay.activity.qrbarcode.QRCodeActivity;
import com.quaritra.tvsepay.objects.productlist.ProductListItem;
import com.quaritra.tvsepay.objects.saledatalist.ProductSaleItem;

import java.util.ArrayList;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Payment modes of a sale: cash, BHIM UPI (QRCodeActivity's upi:// code), BharatQR
 * (its EMV code),
 * credit with part collected now, and split cash + UPI each end in a stored invoice with that
 * payment row.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentModesTest {
    private StubServer server;
    private ProductListItem tea;

    @Before
    public void setUp() throws Exception {
        server = Selling.start();
        // The tea product is taken from the catalogue as the server returns it, so cart lines
        // carry the server's prices and tax.
        tea = Selling.product(Selling.catalogue(server), Selling.TEA_ID);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cashUpiBharatQrCreditSplit_eachStoredWithItsPayment() throws Exception {
        JsonObject cash = sell(o -> {
            Selling.click(o, R.id.cashCardView);
            // 500 is entered as the collected cash; the test checks only the stored method, not
            // any change due.
            Selling.type(o, R.id.editTextCollectionAmountCash, "500");
            Selling.click(o, R.id.btn_save);
        });
        assertEquals("CASH", Selling.payment(cash).get("PaymentMethod").getAsString());

        // "qRcode0" is the QRCodeActivity field holding the UPI payload; it is read by reflection
        // because there is no getter.
        JsonObject upi = sell(o -> qr(o, R.id.bhimUPICardView, "qRcode0", "upi://pay?pa=kumarstore@upi"));
        assertEquals("BHIM", Selling.payment(upi).get("PaymentMethod").getAsString());
        // The reference must begin with "BHM" followed by the payee address from the code's pa
        // parameter.
        assertTrue(Selling.payment(upi).get("TransRefNumber").getAsString().startsWith("BHMkumarstore@upi"));

        JsonObject bharat = sell(o -> qr(o, R.id.bharatCardView, "qRcode1", "000201"));
        assertEquals("BHARATQR", Selling.payment(bharat).get("PaymentMethod").getAsString());

        JsonObject credit = sell(o -> {
            Selling.click(o, R.id.payCredit);
            Selling.type(o, R.id.edt_name, "Ravi");
            Selling.type(o, R.id.edt_mobile_number, "9876543210");
            Selling.type(o, R.id.editTextCollectionAmount, "100");
            Selling.click(o, R.id.btn_save);
        });
        JsonObject creditRow = Selling.payment(credit);
        assertEquals("CREDIT", creditRow.get("PaymentMethod").getAsString());
        // The amount collected now is stored as collectionAmount, and the rest of the bill becomes
        // dueAmount; for a total of 300 the due amount is 200.
        assertEquals(100.0, creditRow.get("collectionAmount").getAsDouble(), 0.001);
        assertEquals(credit.get("InvoiceTotalCost").getAsDouble() - 100, creditRow.get("dueAmount").getAsDouble(), 0.01);
        // The credit customer's mobile number must end up on the invoice's Customer object.
        assertEquals("9876543210", credit.getAsJsonObject("Customer").get("ContactNumber").getAsString());

        JsonObject split = sell(o -> {
            Selling.click(o, R.id.paySplit);
            // Tapping split starts ActivitySplitPayment for a result, and that screen is opened
            // from the captured intent.
            ShadowActivity.IntentForResult started = shadowOf(o).getNextStartedActivityForResult();
            ActivitySplitPayment s = Selling.open(ActivitySplitPayment.class, started.intent);
            Selling.type(s, R.id.tv_cashamt, "100");
            ((CheckBox) s.findViewById(R.id.check_box_is_cash_collected)).setChecked(true);
            Selling.click(s, R.id.btn_proceed);
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The split screen's code and intent are passed to the options screen, which must
            // finish before Selling.pay returns.
            shadowOf(o).receiveResult(started.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        });
        JsonObject splitRow = Selling.payment(split);
        assertEquals("Split Payment", splitRow.get("PaymentMethod").getAsString());
        // Split_Cash is stored as a two-decimal string, so the check compares text; Split_UPI
        // holds the rest, for example 300 - 100 = 200.
        assertEquals("100.00", splitRow.get("Split_Cash").getAsString());
        assertEquals(split.get("InvoiceTotalCost").getAsDouble() - 100, splitRow.get("Split_UPI").getAsDouble(), 0.01);
    }

    @Test
    public void upiQr_asksForTheWholeAmountWithItsPaise() throws Exception {
        ArrayList<ProductSaleItem> cart = new ArrayList<>();
        cart.add(Selling.saleItem(Selling.product(Selling.catalogue(server), "103"), "1"));
        int before = Selling.invoices(server).size();
        InvoicePaymentActivity pay = Selling.open(InvoicePaymentActivity.class, Selling.payScreenIntent(RuntimeEnvironment.getApplication(), cart));
        Selling.pay(pay, o -> {
            Selling.click(o, R.id.bhimUPICardView);
            ShadowActivity.IntentForResult started = shadowOf(o).getNextStartedActivityForResult();
            QRCodeActivity qr = Selling.open(QRCodeActivity.class, started.intent);
            String amount = started.intent.getStringExtra("amount");
            String shown = shownCode(qr);
            assertTrue(shown, shown.startsWith("upi://pay?"));
            String am = shown.replaceAll(".*[?&]am=([^&]*).*", "$1");
            // Compared as numbers, so "52.5" and "52.50" count as equal.
            assertEquals(Double.parseDouble(amount), Double.parseDouble(am), 0.001);
            // The fractional check makes sure the paise are kept: 52.50 % 1 is 0.5, while a
            // rounded 52 would give 0.
            assertTrue(amount, Double.parseDouble(amount) % 1 != 0);
            Selling.click(qr, R.id.btnOK);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(o).receiveResult(started.intent, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        });
        // Ensures the UPI sale was stored and its answers were handled before tearDown stops the
        // server.
        Selling.newInvoice(server, before);
    }

    /** The text of the QR code QRCodeActivity shows. */
    private static String shownCode(QRCodeActivity qr) {
        // The image view must hold a BitmapDrawable; any other drawable fails the cast.
        Bitmap bmp = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.QrcodeImageView)).getDrawable()).getBitmap();
        int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
        // Fills the array row by row with a stride of the bitmap width, which is the layout
        // RGBLuminanceSource expects.
        bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            // Any decode failure, including no QR found, becomes a test failure that carries the
            // cause.
            throw new AssertionError("the QR code cannot be read", e);
        }
    }

    /** One sale of two teas paid as the choice says; the stored invoice. */
    private JsonObject sell(Consumer<PaymentOptionsActivity> choice) throws Exception {
        ArrayList<ProductSaleItem> cart = new ArrayList<>();
        cart.add(Selling.saleItem(tea, "2"));
        // The invoice count before the sale lets newInvoice wait for exactly the one this sale
        // adds.
        int before = Selling.invoices(server).size();
        InvoicePaymentActivity pay = Selling.open(InvoicePaymentActivity.class, Selling.payScreenIntent(RuntimeEnvironment.getApplication(), cart));
        Selling.pay(pay, choice);
        JsonObject invoice = Selling.newInvoice(server, before);
        // The first invoice line must point at the tea, so the check fails if the invoice stored
        // is a different sale's.
        assertEquals(Selling.TEA_ID, invoice.getAsJsonArray("InvoiceItem").get(0).getAsJsonObject().get("ProductCatalogueID").getAsString());
        return invoice;
    }

    /** Pays by a QR: QRCodeActivity shows the code, the operator confirms the money arrived. */
    private static void qr(PaymentOptionsActivity options, int card, String codeField, String codeStart) {
        Selling.click(options, card);
        ShadowActivity.IntentForResult started = shadowOf(options).getNextStartedActivityForResult();
        QRCodeActivity qr = Selling.open(QRCodeActivity.class, started.intent);
        // The payload the activity holds must match both the expected prefix and what the drawn
        // image decodes to.
        String code = (String) Selling.field(qr, codeField);
        assertTrue(code, code.startsWith(codeStart));
        assertEquals(code, shownCode(qr));
        Selling.click(qr, R.id.btnOK);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(qr).getResultIntent();
        // Hands the QR screen's code and result intent to the options screen, so it can finish
        // with the chosen payment.
        shadowOf(options).receiveResult(started.intent, shadowOf(qr).getResultCode(), result);
    }
}
