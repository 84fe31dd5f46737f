/*
 * Scans the tea's barcode into the cart, then uses the cart row's controls and checks both the
 * statically held sale list and the totals text. Plus raises the quantity to two, and the totals
 * are compared with twice the line's own selling price and IGST amount. Minus brings the quantity
 * back to one, tapping the row opens ProductDetailDialog, and remove empties the list.
 */
package com.quaritra.tvsepay.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.fragment.SaleFragment;
import com.quaritra.tvsepay.objects.saledatalist.ProductSaleItem;
import com.quaritra.tvsepay.util.Util;
import com.quaritra.tvsepay.view.ProductDetailDialog;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Cart: a keyboard-wedge scan puts the product in the cart; plus, minus and delete
 * change it; a row opens ProductDetailDialog; the totals carry the GST.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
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
    public void scannedProduct_plusMinusDelete_detailDialog_totalsWithGst() throws Exception {
        NavigationActivity nav = Selling.mainScreen();
        Selling.scan(nav, Selling.TEA_BARCODE);

        SaleFragment cart = Selling.cart(nav);
        // The scan leaves exactly one line in the static sale list, and its ID must be the tea's.
        assertEquals(1, SaleFragment.saleDataListArrayList.size());
        ProductSaleItem line = SaleFragment.saleDataListArrayList.get(0);
        assertEquals(Selling.TEA_ID, line.getID());

        Selling.cartRow(cart, R.id.plus_layout).performClick();
        // The quantity is stored as a string, so it is parsed and compared with a tolerance.
        assertEquals(2.0, Double.parseDouble(line.getQuantity()), 0.001);
        double price = Double.parseDouble(line.getSellingPrice());
        double gst = Double.parseDouble(line.getIGSTAmount());
        assertTrue(gst > 0);
        // Sub total without tax, GST on top, grand total with it: sub total + GST = grand total.
        String subTotal = Selling.text(cart.getView(), R.id.subtotal_txt_value).replaceAll("[^\\d.]", "");
        String gstLine = Selling.text(cart.getView(), R.id.gst_txtview_value).replaceAll("[^\\d.]", "");
        assertEquals(Util.round(String.valueOf(2 * price), 2), subTotal);
        assertEquals(Util.round(String.valueOf(2 * gst), 2), gstLine);
        // For example, a unit price of 140 with GST of 7 at quantity two gives a sub total of 280,
        // GST of 14 and a grand total of 294.
        assertEquals(Util.round(String.valueOf(2 * (price + gst)), 2), SaleFragment.grandTotalvalue.getText().toString());
        // The exact BigDecimal sum checks that the three labels agree with each other, and not
        // only with totals recomputed in doubles.
        assertEquals(new BigDecimal(subTotal).add(new BigDecimal(gstLine)).toPlainString(), SaleFragment.grandTotalvalue.getText().toString());

        Selling.cartRow(cart, R.id.minus_layout).performClick();
        assertEquals(1.0, Double.parseDouble(line.getQuantity()), 0.001);

        Selling.cartRow(cart, R.id.view_foreground).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProductDetailDialog);
        ShadowDialog.getLatestDialog().dismiss();

        Selling.cartRow(cart, R.id.imgRemove).performClick();
        assertTrue(SaleFragment.saleDataListArrayList.isEmpty());
    }
}
