/*
 * Puts one product in the cart, opens the additional-discount dialog and checks its flat and
 * percentage preset lists. The test reads shared statics: SaleFragment.saleDataListArrayList shows
 * when add-to-cart has finished, and SaleFragment.rootView is the cart view the discount row is
 * taken from. Rows are found by their text through Products.row, so each preset's label must
 * contain the number asserted for it.
 */
package com.quaritra.tvsepay.products;

import static com.quaritra.tvsepay.products.Products.count;
import static com.quaritra.tvsepay.products.Products.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.fragment.ProductFragment;
import com.quaritra.tvsepay.fragment.SaleFragment;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The flat and percentage discount lists in the cart's custom discount dialog. */
@RunWith(RobolectricTestRunner.class)
public class DiscountListsTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
        Products.restore();
    }

    @Test
    public void customDiscountDialogOffersTheFlatAndPercentageLists() throws Exception {
        server = Products.loggedIn();
        NavigationActivity main = Products.mainScreenWithCatalogue().get();
        ProductFragment products = Products.productFragment(main);
        // Checking the row's checkbox only selects the product; the add-to-cart button on the next
        // line moves it into the cart.
        Products.row(Products.productList(products), "Assam Tea 250g").findViewById(R.id.checkbox_product).performClick();
        products.requireView().findViewById(R.id.btn_add_to_cart).performClick();
        // The null check is needed because loggedIn resets this static list to null, and it stays
        // null until the cart is built.
        waitFor(() -> SaleFragment.saleDataListArrayList != null && SaleFragment.saleDataListArrayList.size() == 1);

        // The operator's flags (Device_getOperatorFlagListAPI) allow the additional discount.
        View additional = SaleFragment.rootView.findViewById(R.id.llAdditionalDiscount);
        // settle lets pending work such as the operator-flag request finish before the row's
        // visibility is read.
        Products.settle();
        assertEquals(View.VISIBLE, additional.getVisibility());
        additional.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Flat: the presets below the net payable, plus the whole net payable.
        RecyclerView flat = dialog.findViewById(R.id.rvFlatDiscount);
        // Four rows are the presets below the net payable plus the net payable itself; rows 0 and
        // 2 are checked by content, so the order of the presets matters.
        assertEquals(4, count(flat));
        List<String> flatValues = Products.texts(flat);
        assertTrue(flatValues.toString(), flatValues.get(0).contains("10") && flatValues.get(2).contains("50"));
        // Tapping a flat preset copies its value into the custom flat discount field.
        Products.row(flat, "20").performClick();
        assertEquals("20", ((EditText) dialog.findViewById(R.id.tieCustomFlatDiscount)).getText().toString());

        // Percentage: the presets; one pick at a time, a second tap clears it.
        ((RadioButton) dialog.findViewById(R.id.rbPercentage)).setChecked(true);
        RecyclerView percentage = dialog.findViewById(R.id.rvPercentageDiscount);
        assertEquals(3, count(percentage));
        EditText percent = dialog.findViewById(R.id.tieCustomPercentageDiscount);
        Products.row(percentage, "15").performClick();
        assertEquals("15", percent.getText().toString());
        // A second tap on the same preset unpicks it and empties the field rather than applying 15
        // again.
        Products.row(percentage, "15").performClick();
        assertEquals("", percent.getText().toString());
    }
}
