/*
 * Ticks two catalogue products on the main screen, one through its checkbox and one through the
 * card's Add button, then presses the add-to-cart button twice. With the global automatic-time
 * setting off, a warning dialog appears and the cart stays empty. With it on, both products land
 * in SaleFragment's static cart list and the pager moves to page 0. The cart is read only from
 * that static list.
 */
package com.quaritra.tvsepay.products;

import static com.quaritra.tvsepay.products.Products.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.fragment.ProductFragment;
import com.quaritra.tvsepay.fragment.SaleFragment;
import com.quaritra.tvsepay.objects.saledatalist.ProductSaleItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Products ticked in the catalogue (checkbox or the card's Add) go to the cart; the automatic date, time and zone check stays. */
@RunWith(RobolectricTestRunner.class)
public class AddToCartTest {
    private StubServer server;

    /**
     * After each test; Products.restore runs even if no server was started.
     */
    @After
    public void stop() {
        if (server != null) server.stop();
        Products.restore();
    }

    /**
     * Collects cart product names from the static list and returns an empty list when the list was
     * never created, so the checks work before the first add.
     */
    private static List<String> cart() {
        List<String> names = new ArrayList<>();
        if (SaleFragment.saleDataListArrayList != null) {
            for (ProductSaleItem item : SaleFragment.saleDataListArrayList) names.add(item.getProductName());
        }
        return names;
    }

    @Test
    public void tickedProductsGoToTheCart_onlyWithAutomaticTime() throws Exception {
        server = Products.loggedIn();
        NavigationActivity main = Products.mainScreenWithCatalogue().get();
        ProductFragment products = Products.productFragment(main);
        RecyclerView list = Products.productList(products);
        Products.row(list, "Assam Tea 250g").findViewById(R.id.checkbox_product).performClick();
        // The card's Add button ticks its product as the checkbox does.
        Products.row(list, "Potato Chips 100g").findViewById(R.id.btnAdd).performClick();
        // Pressing Add must tick the checkbox of the same row.
        assertTrue(((CheckBox) Products.row(list, "Potato Chips 100g").findViewById(R.id.checkbox_product)).isChecked());

        // Without automatic date and time nothing is added; the operator is told why.
        Settings.Global.putInt(main.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        products.requireView().findViewById(R.id.btn_add_to_cart).performClick();
        // The warning's text sits in the platform message view, as in an AlertDialog.
        Dialog warning = ShadowDialog.getLatestDialog();
        TextView message = warning.findViewById(android.R.id.message);
        assertEquals("Please enable automatic date, time and zone settings.", message.getText().toString());
        assertTrue(cart().isEmpty());
        // Dismissed before the retry with automatic time on.
        warning.dismiss();

        // With it, both go to the cart and the cart page opens.
        Settings.Global.putInt(main.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        // The pager is moved to page 1 first, so the switch to page 0 after adding can be seen.
        NavigationActivity.viewPager.setCurrentItem(1);
        products.requireView().findViewById(R.id.btn_add_to_cart).performClick();
        // Adding completes asynchronously, so the test waits for both items.
        waitFor(() -> cart().size() == 2);
        assertTrue(cart().containsAll(List.of("Assam Tea 250g", "Potato Chips 100g")));
        assertEquals(0, NavigationActivity.viewPager.getCurrentItem());
    }
}
