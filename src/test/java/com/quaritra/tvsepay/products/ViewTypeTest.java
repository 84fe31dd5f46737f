/*
 * Switches the product page's layout through the toolbar's popup menu. For each choice it checks
 * the stored preference, the layout manager, the adapter's view type and what a row shows. The
 * list is fetched again with productList after each choice rather than reused. For the image
 * layout it also fetches the first product's image from the stored IP plus that product's image
 * path, then waits for the tea row's ImageView to hold a bitmap.
 */
package com.quaritra.tvsepay.products;

import static com.quaritra.tvsepay.products.Products.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.fragment.ProductFragment;
import com.quaritra.tvsepay.util.PrefsManager;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import stubserver.StubServer;

/** The toolbar's view type menu: Grid, List, Grid with Image (images by Glide from the server's path). */
@RunWith(RobolectricTestRunner.class)
public class ViewTypeTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
        Products.restore();
    }

    /**
     * Calls the matching item's click listener directly through the popup shadow instead of
     * tapping; if no title matches, nothing is chosen. The looper is drained afterwards so the
     * relayout finishes before the assertions.
     */
    private static void choose(NavigationActivity main, String viewType) {
        main.findViewById(R.id.view_type_select).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            MenuItem item = menu.getMenu().getItem(i);
            if (item.getTitle().toString().equals(viewType)) shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
        }
        menu.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void viewTypeMenuSwitchesTheCatalogueLayout_imagesComeFromTheServer() throws Exception {
        server = Products.loggedIn();
        NavigationActivity main = Products.mainScreenWithCatalogue().get();
        ProductFragment products = Products.productFragment(main);

        choose(main, "List View");
        RecyclerView list = Products.productList(products);
        assertEquals("List View", PrefsManager.getSelectedViewType());
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        // In this test view type 0 is the list layout, 2 is the plain grid and 1 is the grid with
        // images.
        assertEquals(0, list.getAdapter().getItemViewType(0));
        // List rows hide the product image.
        assertEquals(View.GONE, Products.row(list, "Assam Tea").findViewById(R.id.ProductImage).getVisibility());

        choose(main, "Grid View");
        list = Products.productList(products);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(2, list.getAdapter().getItemViewType(0));

        // Grid with Image: the tea's picture is loaded from the server address plus the product's image path.
        choose(main, "Grid with Image");
        RecyclerView images = Products.productList(products);
        assertTrue(images.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(1, images.getAdapter().getItemViewType(0));
        ImageView picture = Products.row(images, "Assam Tea").findViewById(R.id.ProductImage);
        assertEquals(View.VISIBLE, picture.getVisibility());
        // The image path comes from the first entry of the static purchase list, so this check
        // depends on that entry's image being served.
        String path = ProductFragment.purchaseproductlistUpdated.getData().get(0).getProductImage();
        HttpURLConnection image = (HttpURLConnection) new URL(PrefsManager.getStringPref("IP") + path).openConnection();
        // A 200 response with image/png shows that the server serves the file at the address the
        // row loads from.
        assertEquals(200, image.getResponseCode());
        assertEquals("image/png", image.getContentType());
        // The row is looked up again inside the condition because rebinding can swap the row view
        // while the image is loading.
        waitFor(() -> Products.row(images, "Assam Tea").findViewById(R.id.ProductImage) instanceof ImageView
                && ((ImageView) Products.row(images, "Assam Tea").findViewById(R.id.ProductImage)).getDrawable() instanceof BitmapDrawable);
    }
}
