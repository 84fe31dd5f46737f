/*
 * Walks the category and purchase-invoice screens. Each list fragment is hosted in a bare
 * AppCompatActivity, its rows and add button are clicked, and the Intent that the add button
 * starts is captured and used to build the add activity. The add screens are then driven through
 * their validation order by pressing Next with fields empty and then filled, reading each result
 * from the latest toast. The outlet spinners fill from the stub server, so their adapters are
 * awaited before Next is pressed.
 */
package com.quaritra.tvsepay.products;

import static com.quaritra.tvsepay.products.Products.count;
import static com.quaritra.tvsepay.products.Products.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.product.inventory.AddNewCategoryActivity;
import com.quaritra.tvsepay.activity.product.inventory.AddNewInvoiceActivity;
import com.quaritra.tvsepay.fragment.ProductCategoryFragment;
import com.quaritra.tvsepay.fragment.PurchaseInvoiceFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The product category and purchase invoice lists and their add screens, as far as their code goes. */
@RunWith(RobolectricTestRunner.class)
public class InventoryScreensTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
        Products.restore();
    }

    /** A started activity showing the fragment, as the drawer shows it. */
    private static AppCompatActivity host(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        controller.setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Presses Next and drains the main looper so that the toast or step change caused by the click
     * is in place for the following assertion.
     */
    private static void next(Activity screen) {
        screen.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void categoryAndInvoiceListsAndTheirAddScreens() throws Exception {
        server = Products.loggedIn();

        // Categories: the list, a row's actions, the add screen (outlets from getOutletInfoByMerchantID).
        ProductCategoryFragment categories = new ProductCategoryFragment();
        AppCompatActivity host = host(categories);
        RecyclerView categoryRows = categories.requireView().findViewById(R.id.rvInvoice);
        // Five category rows are expected; the row's edit action is checked only through the toast
        // it raises.
        assertEquals(5, count(categoryRows));
        Products.row(categoryRows, "KAVYA").findViewById(R.id.tvEdit).performClick();
        assertEquals("KAVYA Edit Clicked", ShadowToast.getTextOfLatestToast());
        categories.requireView().findViewById(R.id.btnAddNewCategory).performClick();
        // getNextStartedActivity consumes the recorded Intent, so it is read once and then reused
        // to build the add screen with the same extras.
        Intent addCategory = shadowOf(host).getNextStartedActivity();
        assertEquals(AddNewCategoryActivity.class.getName(), addCategory.getComponent().getClassName());

        AddNewCategoryActivity category = Robolectric.buildActivity(AddNewCategoryActivity.class, addCategory).setup().get();
        Spinner outlets = category.findViewById(R.id.sprOutletName);
        // The spinner has no adapter until the outlet response arrives, hence the null check
        // before getCount.
        waitFor(() -> outlets.getAdapter() != null && outlets.getAdapter().getCount() == 3);
        next(category);
        // With the name field empty, Next stops at the name check and shows this toast.
        assertEquals("Enter Category Name", ShadowToast.getTextOfLatestToast());
        ((EditText) category.findViewById(R.id.tieCategoryName)).setText("Dairy");
        next(category);
        assertEquals("Category Added Successfully", ShadowToast.getTextOfLatestToast());

        // Purchase invoices: the list, a row's actions, the two-step add screen with its date picker.
        PurchaseInvoiceFragment invoices = new PurchaseInvoiceFragment();
        // A fresh host means shadowOf(host) sees only the activity started from the invoice
        // screen.
        host = host(invoices);
        RecyclerView invoiceRows = invoices.requireView().findViewById(R.id.rvInvoice);
        assertEquals(5, count(invoiceRows));
        Products.row(invoiceRows, "MEERA").findViewById(R.id.ivDelete).performClick();
        assertEquals("MEERA Delete Clicked", ShadowToast.getTextOfLatestToast());
        invoices.requireView().findViewById(R.id.btnAddNewInvoice).performClick();
        Intent addInvoice = shadowOf(host).getNextStartedActivity();
        assertEquals(AddNewInvoiceActivity.class.getName(), addInvoice.getComponent().getClassName());

        AddNewInvoiceActivity invoice = Robolectric.buildActivity(AddNewInvoiceActivity.class, addInvoice).setup().get();
        Spinner invoiceOutlets = invoice.findViewById(R.id.sprOutletName);
        waitFor(() -> invoiceOutlets.getAdapter() != null && invoiceOutlets.getAdapter().getCount() == 3);
        next(invoice);
        assertEquals("Enter Purchase Invoice Number", ShadowToast.getTextOfLatestToast());
        ((EditText) invoice.findViewById(R.id.tiePurchaseInvoiceNumber)).setText("PI-7001");
        next(invoice);
        // Validation runs in order, invoice number first and then purchase date, and each Next
        // stops at the first empty field.
        assertEquals("Select Purchase Date", ShadowToast.getTextOfLatestToast());
        // The date picker opens from the text input's end icon, which is found inside the
        // TextInputLayout by the Material library's id.
        invoice.findViewById(R.id.tilPurchaseDate).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month index 2 is the third month, and that is what
        // the formatted field shows.
        picker.updateDate(2025, 2, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so that the positive button's listener has written the formatted date into the
        // field before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        EditText date = invoice.findViewById(R.id.tiePurchaseDate);
        assertEquals("14-Mar-2025", date.getText().toString());
        next(invoice);  // to step two
        // Pressed on step two, Next submits the invoice and shows the success toast.
        next(invoice);
        assertEquals("Invoice Added Successfully", ShadowToast.getTextOfLatestToast());
    }
}
