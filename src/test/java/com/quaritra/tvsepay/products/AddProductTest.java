/*
 * Covers the three-step add-product screen against the stub server. The main screen is built with
 * its catalogue and paused, then the add screen's spinners are awaited. Each step is driven with
 * its own validation message checked: missing name, MRP below selling price, and missing
 * measurement type. The scanned barcode and gallery picture arrive as faked activity results.
 * After the last step the server's product row and its Base64 image are checked, and resuming the
 * main screen must reload the catalogue through the static NavigationActivity.isNewProductAdded
 * flag. A second add screen then shows that a camera result is still delivered after recreation.
 */
package com.quaritra.tvsepay.products;

import static com.quaritra.tvsepay.products.Products.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;

import android.widget.CompoundButton;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.activity.product.AddNewProductActivity;
import com.quaritra.tvsepay.fragment.ProductFragment;
import com.quaritra.tvsepay.objects.productlist.ProductListItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A product added in three steps (scanned barcode, gallery picture) reaches the server and the catalogue; a camera picture survives the screen's recreation. */
@RunWith(RobolectricTestRunner.class)
public class AddProductTest {
    private StubServer server;

    /**
     * Products.restore runs even when the server was never started.
     */
    @After
    public void stop() {
        if (server != null) server.stop();
        Products.restore();
    }

    /**
     * Clicks Next and drains the main looper, so work the step posts, such as toasts or the page
     * change, happens before the next assertion.
     */
    private static void next(Activity screen) {
        screen.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly; the id must belong to an EditText.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Matches by the adapter item's toString, so it works for string and object adapters alike. It
     * selects without animation, then Products.settle lets listeners that react to the selection
     * run. An absent item throws, so a missing option fails with its name.
     */
    private static void select(Spinner spinner, String item) throws InterruptedException {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(spinner.getAdapter().getItem(i).toString())) {
                spinner.setSelection(i, false);
                Products.settle();
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    @Test
    public void productAddedInThreeStepsReachesServerAndCatalogue() throws Exception {
        server = Products.loggedIn();
        ActivityController<NavigationActivity> main = Products.mainScreenWithCatalogue();
        // Pausing the main screen lets the later resume trigger the catalogue reload, as happens
        // when the operator returns from the add screen.
        main.pause();

        AddNewProductActivity screen = Robolectric.buildActivity(AddNewProductActivity.class).setup().get();
        Spinner category = screen.findViewById(R.id.sprCategoryName);
        Spinner subcategory = screen.findViewById(R.id.sprSubCategoryName);
        Spinner measurement = screen.findViewById(R.id.sprMeasurementType);
        Spinner unit = screen.findViewById(R.id.sprMeasurementUnit);
        Spinner gst = screen.findViewById(R.id.sprGST);
        Spinner discount = screen.findViewById(R.id.sprChooseDiscount);
        // The spinners are filled asynchronously, so all five adapters are awaited before their
        // counts are checked.
        waitFor(() -> category.getAdapter() != null && measurement.getAdapter() != null && gst.getAdapter() != null
                && discount.getAdapter() != null && subcategory.getAdapter() != null);
        assertEquals(4, category.getAdapter().getCount());      // placeholder + the 3 seeded categories
        assertEquals(4, measurement.getAdapter().getCount());   // placeholder + Weight, Volume, Count
        assertEquals(6, gst.getAdapter().getCount());           // placeholder + the 5 seeded rates

        // Step one: the screen's own check, then name, code, category, subcategory, barcode, picture.
        next(screen);
        assertEquals("Enter Product Name", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.tieProductName, "Green Tea 100g");
        type(screen, R.id.tieProductCode, "GT100");
        select(category, "Beverages");
        select(subcategory, "Water");

        ShadowActivity shadow = shadowOf(screen);
        // The barcode field's end icon is the scan button; its started activity is answered with a
        // SCAN_RESULT extra, as a scanner returns.
        screen.findViewById(R.id.tilQRBARCode).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick(); // scan icon
        Intent scan = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "8901234567999"));
        assertEquals("8901234567999", ((EditText) screen.findViewById(R.id.tieQRBARCode)).getText().toString());

        // A 600 x 400 green PNG in the cache directory is the gallery pick; its size drives the
        // scaling checks below.
        File picture = new File(screen.getCacheDir(), "leaf.png");
        Bitmap leaf = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        leaf.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            leaf.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(R.id.tieProductImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivGallery).performClick();
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The image field gets a file name ending in .png once the picked picture is processed
        // asynchronously, hence the wait.
        waitFor(() -> ((EditText) screen.findViewById(R.id.tieProductImage)).getText().toString().endsWith(".png"));
        next(screen);

        // Step two: prices checked against each other, stock and threshold.
        type(screen, R.id.tieMaxRetailPrice, "100");
        type(screen, R.id.tiePurchasePrice, "60");
        // A selling price of 120 above an MRP of 100 must be rejected.
        type(screen, R.id.tieSellingPrice, "120");
        next(screen);
        assertEquals("MRP should be greater than selling price", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.tieSellingPrice, "90");
        type(screen, R.id.tieQuantity, "12");
        type(screen, R.id.tieThresholdReorderValue, "3");
        next(screen);

        // Step three: measurement, GST, fast checkout; then it is sent.
        next(screen);
        // Next with no measurement type chosen hits this check.
        assertEquals("Select Measurement Type", ShadowToast.getTextOfLatestToast());
        select(measurement, "Count");
        select(unit, "Pieces");
        // GST options are labelled as decimals, so 18 % is chosen as "18.0".
        select(gst, "18.0");
        ((CompoundButton) screen.findViewById(R.id.switchIsFasterCheckout)).setChecked(true);
        next(screen);
        // The screen finishes only after the product has been sent.
        waitFor(screen::isFinishing);
        assertEquals("Product added successfully", ShadowToast.getTextOfLatestToast());

        // Scans every product row for the new name, since the new product's ID is only known from
        // the stored row.
        JsonObject stored = null;
        for (JsonElement e : server.store.table("products")) {
            if (e.getAsJsonObject().get("ProductName").getAsString().equals("Green Tea 100g")) stored = e.getAsJsonObject();
        }
        assertNotNull(stored);
        // Category 1 and SubCategoryID 2 are the ids the server holds for Beverages and Water.
        assertEquals("1", stored.get("Category").getAsString());
        assertEquals("2", stored.get("SubCategoryID").getAsString());
        assertEquals("8901234567999", stored.get("QRorBarCode").getAsString());
        assertEquals("90", stored.get("SellingPrice").getAsString());
        assertEquals("Count", stored.get("MeasurementType").getAsString());
        assertTrue(stored.get("IsFastercheckout").getAsBoolean());
        // The picture went as Base64 of the PNG scaled to fit 256 x 256 (600 x 400 -> 256 x 170).
        String image = server.store.object("productImages").getAsJsonObject(stored.get("ID").getAsString()).get("Base64").getAsString();
        // In a PNG, bytes 16 to 23 hold the IHDR width and height as big-endian ints, which
        // ByteBuffer reads by default. Scaling keeps the aspect ratio: 400 * 256 / 600 = 170.67,
        // giving a height of 170.
        ByteBuffer header = ByteBuffer.wrap(java.util.Base64.getDecoder().decode(image), 16, 8);
        assertEquals(256, header.getInt());
        assertEquals(170, header.getInt());

        // Back on the main screen the catalogue reloads and holds the new product.
        assertTrue(NavigationActivity.isNewProductAdded);
        main.resume();
        waitFor(() -> {
            if (ProductFragment.productDataLists == null) return false;
            for (ProductListItem p : ProductFragment.productDataLists) if (p.getProductName().equals("Green Tea 100g")) return true;
            return false;
        });
        assertFalse(NavigationActivity.isNewProductAdded);
        // The catalogue holds the seeded product count plus the one just added.
        assertEquals(Products.SEEDED + 1, ProductFragment.productDataLists.size());

        // A camera picture still reaches the form when the screen is recreated (turned) meanwhile.
        ActivityController<AddNewProductActivity> turned = Robolectric.buildActivity(AddNewProductActivity.class).setup();
        // Camera permission is granted first, so the camera option starts the capture directly
        // instead of asking.
        shadowOf(turned.get().getApplication()).grantPermissions(Manifest.permission.CAMERA);
        turned.get().findViewById(R.id.tieProductImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivCamera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(turned.get()).getNextStartedActivityForResult();
        // The PNG is written to the capture intent's output Uri, where a camera would write its
        // photo.
        try (OutputStream out = turned.get().getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            leaf.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Recreation replaces the activity that launched the capture. The result is then
        // dispatched by request code through the new instance's registry, so the picture only
        // arrives if the output Uri survives recreation.
        turned.recreate();
        turned.get().getActivityResultRegistry().dispatchResult(camera.requestCode, Activity.RESULT_OK, null);
        waitFor(() -> ((EditText) turned.get().findViewById(R.id.tieProductImage)).getText().toString().endsWith(".png"));
        File saved = new File(turned.get().getFilesDir(), ((EditText) turned.get().findViewById(R.id.tieProductImage)).getText().toString());
        // Only the width is read: bytes 16 to 19 of the saved PNG must hold 256.
        assertEquals(256, ByteBuffer.wrap(Files.readAllBytes(saved.toPath()), 16, 4).getInt()); // the 600 x 400 picture, scaled
    }
}
