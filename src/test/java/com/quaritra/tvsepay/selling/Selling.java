package com.quaritra.tvsepay.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.activity.payment.InvoicePaymentActivity;
import com.quaritra.tvsepay.activity.payment.PaymentOptionsActivity;
import com.quaritra.tvsepay.fragment.ProductFragment;
import com.quaritra.tvsepay.fragment.SaleFragment;
import com.quaritra.tvsepay.objects.productlist.ProductListItem;
import com.quaritra.tvsepay.objects.productlist.ProductListResponse;
import com.quaritra.tvsepay.objects.saledatalist.ProductSaleItem;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.PrefsManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/**
 * What the selling tests share: a logged-in app against the stand-in server, the seeded catalogue,
 * the cart lines and the payment screen's intent as SaleFragment builds them, and paying through
 * PaymentOptionsActivity.
 */
public final class Selling {
    /** A seeded product (stubs/server/seed.json "products") and its barcode. */
    static final String TEA_ID = "101";
    static final String TEA_BARCODE = "8901234567012";

    private Selling() {
    }

    /** The stand-in server, with the seeded operator logged in. */
    public static StubServer start() throws Exception {
        StubServer server = TestSupport.startServer();
        TestSupport.login(server);
        // The payment screens are opened from the main screen, which has set its context by then.
        NavigationActivity.context = org.robolectric.RuntimeEnvironment.getApplication();
        return server;
    }

    static String enc(String plain) throws Exception {
        return URLEncoder.encode(AESEncryptionUtil.encrypt(plain), "UTF-8");
    }

    /** The outlet's catalogue as the app loads it (getProductCatalogForPurchaseFA). */
    static ArrayList<ProductListItem> catalogue(StubServer server) throws Exception {
        String body = get(server, "/api/v1/getProductCatalogForPurchaseFA/?MerchantId=" + enc(PrefsManager.getStringPref("MerchantId"))
                + "&CategoryID=0&OutletID=" + enc(PrefsManager.getStringPref("OutletId")));
        return new Gson().fromJson(body, ProductListResponse.class).getData();
    }

    static ProductListItem product(List<ProductListItem> catalogue, String id) {
        for (ProductListItem p : catalogue) {
            if (id.equals(p.getID())) return p;
        }
        throw new AssertionError("no product " + id);
    }

    /** A cart line as NavigationActivity.SaleDataList makes it from a catalogue product. */
    static ProductSaleItem saleItem(ProductListItem p, String quantity) {
        return new ProductSaleItem(p.getMerchantOutletID(), p.getProductCatalogueID(), p.getGSTTaxValue(), p.getCGST(), p.getSGST(), p.getIGST(),
                p.getID(), p.getProductName(), p.getProductDescription(), p.getProductShortcode(), p.getHSNCode(), p.getCurrentQuantity(),
                p.getMerchantID(), p.getThresholdValue(), p.getMaxRetailPrice(), p.getSellingPrice(), p.getQRorBarCode(), "0.00", quantity,
                p.getPurchasePrice(), p.getMeasurementType(), p.getMeasurementUnit(), p.getMeasurementUnitText(), p.getUnitFullText(),
                p.getUnitText(), p.getAmount(), false, p.getActualPurchasePrice(), p.getActualSellingPrice(), p.getCGSTAmount(),
                p.getSGSTAmount(), p.getIGSTAmount(), p.getCategory(), p.getDiscountID(), p.getDiscount(), p.getDiscountPrice(),
                p.getDiscountValue(), p.isThresholdNotificationFlag());
    }

    /** The net payable of plain lines (no product discount): quantity x (price + its GST). */
    static double netPayable(List<ProductSaleItem> items) {
        double total = 0;
        for (ProductSaleItem i : items) {
            total += (Double.parseDouble(i.getSellingPrice()) + Double.parseDouble(i.getIGSTAmount())) * Double.parseDouble(i.getQuantity());
        }
        return total;
    }

    /** The intent SaleFragment.sendToPayscreen starts InvoicePaymentActivity with (no coupon). */
    static Intent payScreenIntent(Context context, ArrayList<ProductSaleItem> items) {
        double tax = 0;
        for (ProductSaleItem i : items) {
            tax += Double.parseDouble(i.getIGST()) / 100 * Double.parseDouble(i.getSellingPrice()) * Double.parseDouble(i.getQuantity());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("sdl", items);
        bundle.putString("totalAmount", String.valueOf(netPayable(items)));
        bundle.putString("totaltax", "" + tax);
        bundle.putString("productdiscount", "0.00");
        bundle.putString("additionaldiscount", "0.00");
        bundle.putString("discount", "0.00");
        bundle.putInt("disid", 0);
        return new Intent(context, InvoicePaymentActivity.class).putExtra("sdl", bundle);
    }

    /**
     * Answers the payment screen InvoicePaymentActivity has just opened: the choice is made on
     * PaymentOptionsActivity (after its payment options have loaded), and its result goes back.
     * Returns that result.
     */
    static Intent pay(Activity payScreen, Consumer<PaymentOptionsActivity> choice) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(payScreen).getNextStartedActivityForResult();
        assertNotNull("the payment-mode chooser was not opened", started);
        assertEquals(PaymentOptionsActivity.class.getName(), started.intent.getComponent().getClassName());
        PaymentOptionsActivity options = Selling.open(PaymentOptionsActivity.class, started.intent);
        if (com.quaritra.tvsepay.util.Util.isConnected(options)) {
            TestSupport.idleUntil(() -> field(options, "pspList") != null);
        }
        choice.accept(options);
        TestSupport.idleUntil(options::isFinishing);
        Intent result = shadowOf(options).getResultIntent();
        shadowOf(payScreen).receiveResult(started.intent, shadowOf(options).getResultCode(), result);
        return result;
    }

    /**
     * An activity created, started and resumed (not drawn: drawing the payment screens' windows
     * under Robolectric keeps scheduling frames, so idling would never end).
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).create().start().resume().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    static void idle(java.util.function.BooleanSupplier condition) throws InterruptedException {
        TestSupport.idleUntil(condition);
    }

    /** The main screen after login, once its catalogue has loaded. */
    static NavigationActivity mainScreen() throws InterruptedException {
        // The catalogue and cart statics outlive a test.
        ProductFragment.productDataLists = null;
        ProductFragment.purchaseproductlistUpdated = null;
        NavigationActivity.productDataListsSale = null;
        NavigationActivity.productDataListsPurchase = null;
        NavigationActivity.isFromPrintClicked = false;
        SaleFragment.saleDataListArrayList = null;
        android.content.ContentResolver settings = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver();
        android.provider.Settings.Global.putInt(settings, android.provider.Settings.Global.AUTO_TIME, 1);
        android.provider.Settings.Global.putInt(settings, android.provider.Settings.Global.AUTO_TIME_ZONE, 1);
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        TestSupport.idleUntil(() -> ProductFragment.productDataLists != null && !ProductFragment.productDataLists.isEmpty());
        return nav;
    }

    /** A keyboard-wedge scanner: the code's keys, then Enter, into the main screen. */
    static void scan(NavigationActivity nav, String barcode) {
        for (char c : barcode.toCharArray()) {
            int code = KeyEvent.KEYCODE_0 + (c - '0');
            nav.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            nav.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        nav.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        nav.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static SaleFragment cart(NavigationActivity nav) {
        for (Fragment f : nav.getSupportFragmentManager().getFragments()) {
            if (f instanceof SaleFragment) return (SaleFragment) f;
        }
        throw new AssertionError("no cart");
    }

    /** A view of the cart's first line (SaleListAdapter2's row). */
    static View cartRow(SaleFragment cart, int id) {
        return cartRow(cart, 0, id);
    }

    /** A view of a cart line (SaleListAdapter2's row). */
    static View cartRow(SaleFragment cart, int index, int id) {
        RecyclerView list = cart.getView().findViewById(R.id.recycle_sale);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(index).findViewById(id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A cash sale of two teas to the seeded customer, through InvoicePaymentActivity, up to the
     * invoice screen it shows after the server stored the invoice.
     */
    public static InvoicePaymentActivity cashSale(StubServer server) throws Exception {
        ArrayList<ProductSaleItem> cart = new ArrayList<>();
        cart.add(saleItem(product(catalogue(server), TEA_ID), "2"));
        int before = invoices(server).size();
        InvoicePaymentActivity pay = Selling.open(InvoicePaymentActivity.class, payScreenIntent(org.robolectric.RuntimeEnvironment.getApplication(), cart));
        pay(pay, o -> {
            type(o, R.id.edt_mobile_number_cash, "9876543210");
            type(o, R.id.edt_name_cash, "Ravi");
            click(o, R.id.cashCardView);
            click(o, R.id.btn_save);
        });
        newInvoice(server, before);
        idle(() -> pay.findViewById(R.id.btn_print_inv) != null);
        return pay;
    }

    /** The invoices the server holds. */
    public static JsonArray invoices(StubServer server) {
        synchronized (server.store) {
            return server.store.table("invoices").deepCopy();
        }
    }

    /** The invoices the server has sent to customers (SendSMSInvoice's outbox). */
    static JsonArray sent(StubServer server) {
        synchronized (server.store) {
            return server.store.table("sent_invoices").deepCopy();
        }
    }

    /**
     * Waits until the server holds one more invoice than before and the payment screen has handled
     * the server's answer (else its cancel timer, 5 s on, drops the requests of whatever runs
     * then), and returns the invoice.
     */
    static JsonObject newInvoice(StubServer server, int before) throws InterruptedException {
        TestSupport.idleUntil(() -> invoices(server).size() > before);
        TestSupport.awaitAnswers();
        JsonArray all = invoices(server);
        return all.get(all.size() - 1).getAsJsonObject();
    }

    static JsonObject payment(JsonObject invoice) {
        return invoice.getAsJsonArray("InvoicePaymentDetails").get(0).getAsJsonObject();
    }

    static double stock(StubServer server, String productId) {
        synchronized (server.store) {
            return server.store.find("products", "ID", productId).get("CurrentQuantity").getAsDouble();
        }
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceName(id), v);
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A field of an app object that offers no getter (tests only read it). */
    static Object field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String get(StubServer server, String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + pathAndQuery).openConnection();
        c.setRequestProperty("Authorization", "bearer " + PrefsManager.getStringPref("accessToken"));
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
