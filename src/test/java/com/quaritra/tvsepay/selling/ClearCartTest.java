/*
 * Scans two products into the cart from the main screen, clears the cart from the toolbar through
 * its confirmation dialog, and checks that the shared cart list is empty and the grand total reads
 * zero.
 */
package com.quaritra.tvsepay.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.fragment.SaleFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The toolbar's clear-cart, confirmed, empties the cart and its totals. */
@RunWith(RobolectricTestRunner.class)
public class ClearCartTest {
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
    public void clearCartEmptiesCartAndTotals() throws Exception {
        NavigationActivity nav = Selling.mainScreen();
        Selling.scan(nav, Selling.TEA_BARCODE);
        Selling.scan(nav, "8901234567029");
        // The cart is a static list on SaleFragment, so its size counts the two scanned lines
        // directly.
        assertEquals(2, SaleFragment.saleDataListArrayList.size());

        // The pager is put on page 0 without a scroll animation before the clear control is
        // tapped.
        NavigationActivity.viewPager.setCurrentItem(0, false);
        NavigationActivity.imgClearCart.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the positive button posted before the cart and
        // total are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SaleFragment.saleDataListArrayList.isEmpty());
        assertEquals("0.00", SaleFragment.grandTotalvalue.getText().toString());
    }
}
