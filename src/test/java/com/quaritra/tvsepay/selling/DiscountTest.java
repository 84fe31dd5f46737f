/*
 * Exercises the cart's three kinds of discount and how they stack. In setUp, under the store's
 * lock and before any screen loads products, the chips are put on offer 51 in the server's store.
 * Products are scanned onto the main screen's cart and quantities are raised with a row's plus
 * control. Totals are read from SaleFragment's static fields, and line finds a product's row by ID
 * because row order follows scan order. Expected figures are worked from each line's unit price
 * with tax: its selling price plus its IGST percentage of that price.
 */
package com.quaritra.tvsepay.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.fragment.SaleFragment;
import com.quaritra.tvsepay.objects.productlist.PromoCodeModel;
import com.quaritra.tvsepay.objects.saledatalist.ProductSaleItem;
import com.quaritra.tvsepay.util.Util;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Discounts: a product's Buy 1 Get 1, the outlet's coupon (discountAPI into the local
 * alldiscount table, applied on the cart) and the operator's additional flat discount
 * (Device_getOperatorFlagListAPI).
 */
@RunWith(RobolectricTestRunner.class)
public class DiscountTest {
    /**
     * IDs and barcodes of seeded products used only in this class; the tea's come from Selling.
     */
    private static final String CHIPS_ID = "103";
    private static final String CHIPS_BARCODE = "8901234567036";
    private static final String WATER_BARCODE = "8901234567050";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Selling.start();
        // The merchant puts the chips on the seeded Buy 1 Get 1 offer.
        synchronized (server.store) {
            // Holding the store's monitor means any server code that also synchronizes on it
            // cannot read the product while it changes.
            server.store.find("products", "ID", CHIPS_ID).addProperty("DiscountID", "51");
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void buyOneGetOne_coupon_additionalFlatDiscount() throws Exception {
        NavigationActivity nav = Selling.mainScreen();
        // discountAPI fetches coupons into the local alldiscount table, and the wait polls that
        // table until a row appears.
        nav.discountAPI();
        Selling.idle(() -> !new DataBaseHandler(nav).alldiscount().isEmpty());
        List<PromoCodeModel> coupons = new DataBaseHandler(nav).alldiscount();
        assertEquals("SAVE10", coupons.get(0).getDiscountCouponCode());

        Selling.scan(nav, CHIPS_BARCODE);
        SaleFragment cart = Selling.cart(nav);
        // One plus tap makes two packets, the least that earns a free one.
        Selling.cartRow(cart, line(CHIPS_ID), R.id.plus_layout).performClick();
        ProductSaleItem chips = SaleFragment.saleDataListArrayList.get(line(CHIPS_ID));
        assertEquals("Buy 1 Get 1", chips.getDiscount_String());
        // Unit price with tax: a price of 20 with IGST 18 gives 20 + 18/100 × 20 = 23.60.
        double chipsUnit = Double.parseDouble(chips.getSellingPrice()) + Double.parseDouble(chips.getIGST()) / 100 * Double.parseDouble(chips.getSellingPrice());
        // Two packets: one of them is free.
        assertEquals(Util.round(String.valueOf(chipsUnit), 2), SaleFragment.productDisocuntvalue.getText().toString().replace("-", ""));

        Selling.scan(nav, Selling.TEA_BARCODE);
        // Three plus taps bring the tea line to four units.
        for (int i = 0; i < 3; i++) Selling.cartRow(cart, line(Selling.TEA_ID), R.id.plus_layout).performClick();
        // The cart page's delayed refresh (after a scan) runs before the discounts are applied.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The grand total is taken before any discount, so the product discount of one chips unit
        // is subtracted by hand.
        double grand = Double.parseDouble(SaleFragment.grandTotalvalue.getText().toString());
        double afterProductDiscount = grand - chipsUnit;
        assertTrue("the coupon needs a cart of 500", afterProductDiscount >= 500);

        SaleFragment.applyOfferText.performClick();
        // The coupon is 10% capped at 100. On 620 after the product discount it gives 62; on 1200
        // it gives 100.
        double coupon = Math.min(0.10 * afterProductDiscount, 100);
        assertEquals(Util.round(String.valueOf(coupon), 2), SaleFragment.CouponAmount.getText().toString().replace("-", "").trim());

        // The additional-discount row shows because the operator's flags allow it.
        View additional = cart.getView().findViewById(R.id.llAdditionalDiscount);
        assertEquals(View.VISIBLE, additional.getVisibility());
        additional.performClick();
        // The latest dialog is the additional-discount one just opened, and a flat 20 is typed
        // into it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tieCustomFlatDiscount)).setText("20");
        dialog.findViewById(R.id.submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("-20.00", Selling.text(cart.getView(), R.id.tvadditionalDiscountAmount));
        // The net is worked as total after the product discount, minus the coupon, minus 20. For
        // example, 620 − 62 − 20 = 538.00.
        assertEquals(Util.round(String.valueOf(afterProductDiscount - coupon - 20), 2), Selling.text(cart.getView(), R.id.NetAmountValue));
    }

    @Test
    public void buyOneGetOne_onTwoLines_eachLineGetsItsOwnFreeUnits() throws Exception {
        // The merchant puts the tea on the same offer.
        synchronized (server.store) {
            server.store.find("products", "ID", Selling.TEA_ID).addProperty("DiscountID", "51");
        }
        NavigationActivity nav = Selling.mainScreen();
        Selling.scan(nav, CHIPS_BARCODE);
        SaleFragment cart = Selling.cart(nav);
        // Three taps take the chips to four units, and the tea gets the same below.
        for (int i = 0; i < 3; i++) Selling.cartRow(cart, line(CHIPS_ID), R.id.plus_layout).performClick();
        Selling.scan(nav, Selling.TEA_BARCODE);
        for (int i = 0; i < 3; i++) Selling.cartRow(cart, line(Selling.TEA_ID), R.id.plus_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        // Four of each: two packets of chips and two teas are free.
        double free = 2 * unitWithTax(SaleFragment.saleDataListArrayList.get(line(CHIPS_ID)))
                + 2 * unitWithTax(SaleFragment.saleDataListArrayList.get(line(Selling.TEA_ID)));
        // Each line counts its free units on its own. Four of each gives two free per line, so the
        // total is two chips units plus two tea units, not one pool worked over eight items.
        assertEquals(Util.round(String.valueOf(free), 2), SaleFragment.productDisocuntvalue.getText().toString().replace("-", ""));
    }

    private static double unitWithTax(ProductSaleItem item) {
        // The same formula as chipsUnit in the first test: selling price plus IGST percent of it.
        double price = Double.parseDouble(item.getSellingPrice());
        return price + Double.parseDouble(item.getIGST()) / 100 * price;
    }

    @Test
    public void percentageDiscountAndNetAddUpToTheCart() throws Exception {
        NavigationActivity nav = Selling.mainScreen();
        Selling.scan(nav, WATER_BARCODE);
        SaleFragment cart = Selling.cart(nav);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("17.70", SaleFragment.grandTotalvalue.getText().toString());

        // 15% of 17.70 is 2.655: the discount is rounded to the paisa before it is subtracted.
        cart.getView().findViewById(R.id.llAdditionalDiscount).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The percentage option is chosen first, so the value typed next goes into the percentage
        // field.
        dialog.findViewById(R.id.rbPercentage).performClick();
        ((TextView) dialog.findViewById(R.id.tieCustomPercentageDiscount)).setText("15");
        dialog.findViewById(R.id.submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("-2.66", Selling.text(cart.getView(), R.id.tvadditionalDiscountAmount));
        // 17.70 − 2.66 = 15.04; subtracting the unrounded 2.655 would leave 15.045 instead.
        assertEquals("15.04", Selling.text(cart.getView(), R.id.NetAmountValue));
    }

    @Test
    public void couponListShowsTheSavingApplyGrants() throws Exception {
        SaleFragment cart = fourTeasWithTheCouponsLoaded();
        // The grand total of four teas is the base the coupon list's saving is checked against.
        double grand = Double.parseDouble(SaleFragment.grandTotalvalue.getText().toString());

        cart.getView().findViewById(R.id.txtAllCoupons).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView offers = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Measuring and laying the list out by hand at 1080×1920 makes the RecyclerView create its
        // first row, so getChildAt(0) has a view to read.
        offers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        offers.layout(0, 0, 1080, 1920);
        // SAVE10: 10% of the cart (59 on four teas), capped at 100; the list showed the cap.
        String saving = Util.round(String.valueOf(0.10 * grand), 0);
        // The saving is rounded to whole units and then printed as a double, so 59 appears as
        // "59.0".
        assertEquals("save upto " + Double.parseDouble(saving) + " with this code", Selling.text(offers.getChildAt(0), R.id.saveTextView));
    }

    @Test
    public void plusOnACartLineClearsTheAppliedCoupon() throws Exception {
        SaleFragment cart = fourTeasWithTheCouponsLoaded();
        SaleFragment.applyOfferText.performClick();
        // The Apply/Remove state is the cart page's; an earlier cart may leave the first tap a removal.
        if (!"Remove".contentEquals(SaleFragment.applyOfferText.getText())) SaleFragment.applyOfferText.performClick();
        assertEquals("Remove", SaleFragment.applyOfferText.getText().toString());

        // The coupon was worked out on four teas; a fifth clears it, as the row's plus area does.
        Selling.cartRow(cart, line(Selling.TEA_ID), R.id.tv_plus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Apply shows again and the coupon amount is reset to zero.
        assertEquals("Apply", SaleFragment.applyOfferText.getText().toString());
        assertEquals("0.00", SaleFragment.CouponAmount.getText().toString());
    }

    /** The outlet's coupons loaded, then four teas in the cart. */
    private static SaleFragment fourTeasWithTheCouponsLoaded() throws Exception {
        NavigationActivity nav = Selling.mainScreen();
        nav.discountAPI();
        // The scan waits until the coupons are in the local table.
        Selling.idle(() -> !new DataBaseHandler(nav).alldiscount().isEmpty());
        Selling.scan(nav, Selling.TEA_BARCODE);
        SaleFragment cart = Selling.cart(nav);
        for (int i = 0; i < 3; i++) Selling.cartRow(cart, line(Selling.TEA_ID), R.id.plus_layout).performClick();
        // Four teas in all; the two-second idle lets the cart's delayed refresh run before the
        // caller reads totals.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        return cart;
    }

    /** The cart line of a product. */
    private static int line(String productId) {
        // Returns the first row whose ID matches. An absent product fails the test at once rather
        // than reading the wrong row.
        for (int i = 0; i < SaleFragment.saleDataListArrayList.size(); i++) {
            if (productId.equals(SaleFragment.saleDataListArrayList.get(i).getID())) return i;
        }
        throw new AssertionError("not in the cart: " + productId);
    }
}
