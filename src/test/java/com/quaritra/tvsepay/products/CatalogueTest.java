package com.quaritra.tvsepay.products;

import static com.quaritra.tvsepay.products.Products.count;
import static com.quaritra.tvsepay.products.Products.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.fragment.ProductFragment;
import com.quaritra.tvsepay.fragment.ProductListFragment;
import com.quaritra.tvsepay.objects.productlist.ProductListItem;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The catalogue from getProductCatalogForPurchaseFA into the local table and the pages; offline from the table. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
        Products.restore();
    }

    @Test
    public void catalogueLoadsOnlineIntoTableAndPages_andOfflineFromTable() throws Exception {
        server = Products.loggedIn();
        ActivityController<NavigationActivity> controller = Products.mainScreenWithCatalogue();
        ProductFragment products = Products.productFragment(controller.get());
        RecyclerView list = Products.productList(products);

        // The local product table mirrors the catalogue, with the prices the server works out.
        ArrayList<ProductListItem> stored = new DataBaseHandler(controller.get()).getSaleProductList();
        assertEquals(Products.SEEDED, stored.size());
        ProductListItem tea = null;
        for (ProductListItem p : stored) if (p.getProductName().equals("Assam Tea 250g")) tea = p;
        assertEquals("140.00", tea.getSellingPrice());
        assertEquals("147.00", tea.getActualSellingPrice());
        assertTrue(String.join("\n", Products.texts(list)).contains("Assam Tea 250g"));
        // The tea has no offer, so its card shows no offer name.
        assertEquals(View.GONE, Products.row(list, "Assam Tea 250g").findViewById(R.id.DiscountPercen).getVisibility());

        // The fast-checkout page gets the items marked for it.
        RecyclerView fast = Products.fastCheckoutList(products);
        waitFor(() -> count(fast) == Products.SEEDED_FAST_CHECKOUT);

        // Offline (no network, no server): reopening the screen reads the local table.
        server.stop();
        server = null;
        Products.offline();
        Products.child(products, ProductListFragment.class).notifiyFilteredListForNormalCheckout(new ArrayList<>());
        assertEquals(0, count(list));
        controller.pause().stop().restart().resume();
        waitFor(() -> count(Products.productList(products)) == Products.SEEDED);
        assertEquals(Products.SEEDED, NavigationActivity.productDataListsPurchase.size());
    }
}
