/*
 * Drives the product page against the stub server. It waits for the category strip to fill, then
 * toggles category rows and checks that the product list narrows to the union of the picked
 * categories and returns to the full seeded catalogue once none is picked. Finally it types into
 * the search box and checks the single match. Every step waits through Products.waitFor because
 * the adapters fill asynchronously, so a count taken right after a click could still see the
 * previous list.
 */
package com.quaritra.tvsepay.products;

import static com.quaritra.tvsepay.products.Products.count;
import static com.quaritra.tvsepay.products.Products.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.fragment.ProductFragment;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The categories that hold products (Device_GetCategoriesByProducts), several picked at once; search by name or barcode. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFilterAndSearchTest {
    private StubServer server;

    @After
    public void stop() {
        // Stops the server only if loggedIn got far enough to return one, and puts back the JVM
        // time zone that loggedIn replaces, so the next test starts from the real default.
        if (server != null) server.stop();
        Products.restore();
    }

    @Test
    public void categoriesFilterTogether_andSearchFindsByNameOrBarcode() throws Exception {
        server = Products.loggedIn();
        NavigationActivity main = Products.mainScreenWithCatalogue().get();
        ProductFragment products = Products.productFragment(main);
        RecyclerView list = Products.productList(products);
        RecyclerView categories = products.requireView().findViewById(R.id.recycle_category);
        // Products.count returns -1 while no adapter is set, so this wait also covers the adapter
        // being created, not just filled with the three categories.
        waitFor(() -> count(categories) == 3);
        assertEquals(List.of("Beverages", "Snacks", "Stationery"), Products.texts(categories));

        // Snacks, then Stationery too: their products together; both off again: everything.
        Products.row(categories, "Snacks").performClick();
        waitFor(() -> count(list) == 1);
        assertTrue(Products.texts(list).get(0).contains("Potato Chips 100g"));
        Products.row(categories, "Stationery").performClick();
        waitFor(() -> count(list) == 2);
        Products.row(categories, "Snacks").performClick();
        // Clicking a picked category unpicks it; with nothing picked the filter lets every product
        // through, so the list grows back to SEEDED.
        Products.row(categories, "Stationery").performClick();
        waitFor(() -> count(list) == Products.SEEDED);

        // The catalogue's search box matches a part of the name or of the barcode, in any case.
        EditText search = products.requireView().findViewById(R.id.edtSearch);
        // Looked up from the ProductFragment's root view, so findViewById returns the first
        // recycle_product in that tree, which need not be the list productList returns.
        RecyclerView found = products.requireView().findViewById(R.id.recycle_product);
        // An upper-case query against a mixed-case product name checks that matching ignores case.
        search.setText("COFFEE");
        waitFor(() -> count(found) == 1);
        assertTrue(Products.texts(found).get(0).contains("Filter Coffee 200g"));
        search.setText("8901234567050");
        // Count and row text are checked together, since the one-row result left over from the
        // previous query would satisfy the count alone.
        waitFor(() -> count(found) == 1 && Products.texts(found).get(0).contains("Mineral Water 1l"));
    }
}
