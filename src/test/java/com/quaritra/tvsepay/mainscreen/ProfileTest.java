/*
 * Runs two scenarios through the profile screen, which opens from the drawer header's avatar; the
 * operator's row is edited directly in the stub server's store before the main screen opens. The
 * first waits for the profile to show the server's data. It registers a camera so the capture
 * intent resolves, writes a small JPEG into the file the app created, and delivers the result so
 * the photo uploads. It then opens the edit form, triggers the PIN and contact errors, and saves.
 * The second saves a category after reordering the list and expires tokens before loading the form
 * and before saving; it also checks that a refused contact leaves the form in place.
 */
package com.quaritra.tvsepay.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.fragment.EditProfileFragment;
import com.quaritra.tvsepay.fragment.ProfileFragment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The profile: shown from the server, a new photo taken with the camera (through the
 * FileProvider) uploaded as Base64, and the edit screen with its PIN and 10-digit contact checks.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void profileShowsServerData_photoUploads_editChecksAndSaves() throws Exception {
        server = Main.loggedIn();
        // Reads through operator after a save are expected to see the server's updated values, as
        // the asserts below rely on.
        Store.User operator = server.store.user("LoginID", TestSupport.LOGIN_ID);
        // An operator who has no PIN yet: the edit screen asks for one.
        operator.row.remove("Password");
        NavigationActivity nav = Main.home();

        NavigationView drawer = nav.findViewById(R.id.nav_view);
        drawer.getHeaderView(0).findViewById(R.id.imageView_profilepic).performClick();
        // Waits for both the fragment and the shop name, because the profile's fields fill in only
        // after its request returns.
        Main.waitFor(() -> Main.shown(nav) instanceof ProfileFragment
                && ((TextView) Main.shown(nav).getView().findViewById(R.id.Shopname)).getText().toString().equals("Kumar General Store - Main"));
        // mobilenum, emaill and parkingAreaName are static fields of ProfileFragment, read here
        // without going through the view.
        assertEquals("9876543210", ProfileFragment.mobilenum.getText().toString());
        assertEquals("ravi.kumar@example.com", ProfileFragment.emaill.getText().toString());
        assertEquals("Ravi", ProfileFragment.parkingAreaName.getText().toString());
        View profile = Main.shown(nav).getView();

        // Change photo: the camera app writes the picture where the FileProvider URI points.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registers an activity for ACTION_IMAGE_CAPTURE, so the package manager resolves the
        // capture intent that tapping prod_image sends.
        shadowOf(nav.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        profile.findViewById(R.id.prod_image).performClick();
        // The capture is started for a result, and its EXTRA_OUTPUT must be a content URI under
        // the app's FileProvider authority.
        Intent capture = shadowOf(nav).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertTrue(String.valueOf(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).startsWith("content://com.quaritra.tvsepay.provider/"));
        // Exactly one JPEG_ file exists in the app's external Pictures directory once the capture
        // starts; it is the file the URI points at.
        File[] shots = nav.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles((d, n) -> n.startsWith("JPEG_"));
        assertEquals(1, shots.length);
        // A 40×30 RGB image with a filled rectangle, written as real JPEG data, gives the app a
        // picture it can decode and encode.
        BufferedImage picture = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        picture.getGraphics().fillRect(5, 5, 20, 10);
        ImageIO.write(picture, "jpg", shots[0]);
        // RESULT_OK with an empty intent plays a camera that saved to EXTRA_OUTPUT and returned no
        // data of its own.
        shadowOf(nav).receiveResult(capture, Activity.RESULT_OK, new Intent());
        Main.waitFor(() -> "Profile updated successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // One upload is recorded, and the operator's ProfileImage now points under
        // /UploadedImages/Profile/.
        assertEquals(1, server.store.table("profile_images").size());
        String image = operator.get("ProfileImage");
        assertTrue(image, image.startsWith("/UploadedImages/Profile/"));
        Main.settle();

        // Edit: shop categories first, then the profile fills the form.
        profile.findViewById(R.id.editprofilelayout).performClick();
        // Settles the switch to the edit screen before casting, so shown returns
        // EditProfileFragment.
        Main.settle();
        EditProfileFragment edit = (EditProfileFragment) Main.shown(nav);
        View form = edit.getView();
        Spinner categories = form.findViewById(R.id.SpinnerShopCategory);
        // Waits for both six categories and the name Ravi, since the spinner and the form fields
        // fill from separate requests.
        Main.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 6
                && ((EditText) form.findViewById(R.id.Name)).getText().toString().equals("Ravi"));
        // The PIN row shows because Password was removed from the operator row before the main
        // screen opened.
        assertEquals(View.VISIBLE, form.findViewById(R.id.setpinn).getVisibility());

        EditText pin = form.findViewById(R.id.setpin);
        EditText contact = form.findViewById(R.id.contact);
        // With an empty PIN the PIN error comes first; the five-digit contact is only reported
        // once a PIN is set.
        pin.setText("");
        form.findViewById(R.id.profile_update).performClick();
        assertEquals(nav.getString(R.string.please_enter_Device_Pin), String.valueOf(pin.getError()));
        pin.setText("4321");
        contact.setText("98765");
        form.findViewById(R.id.profile_update).performClick();
        assertEquals("Please enter 10 digits only!", String.valueOf(contact.getError()));

        contact.setText("9876543210");
        ((EditText) form.findViewById(R.id.Name)).setText("Ravi Teja");
        // The assert below expects spinner position 2 to save MerchantShopCategoryID 2.
        categories.setSelection(2);
        Main.settle();
        form.findViewById(R.id.profile_update).performClick();
        // This toast's text differs in case and punctuation from the photo toast above, so each
        // wait matches only its own action.
        Main.waitFor(() -> "Profile Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Ravi Teja", operator.get("FirstName"));
        // The PIN typed on the form is saved as the operator's Password.
        assertEquals("4321", operator.get("Password"));
        assertEquals(2, operator.row.get("MerchantShopCategoryID").getAsInt());
        // After saving, the screen returns to the profile, which must show the new name.
        Main.waitFor(() -> Main.shown(nav) instanceof ProfileFragment
                && ((TextView) Main.shown(nav).getView().findViewById(R.id.parkingAreaName)).getText().toString().equals("Ravi Teja"));
    }

    @Test
    public void editShowsAndKeepsTheSavedCategory_refusedSaveSaysSo() throws Exception {
        server = Main.loggedIn();
        Store.User operator = server.store.user("LoginID", TestSupport.LOGIN_ID);
        // Saved category Restaurant (id 3), listed second once Grocery moves last; no email yet,
        // so the contact stays editable.
        operator.row.addProperty("MerchantShopCategoryID", 3);
        operator.row.remove("Email");
        // Moving the first category to the end changes every position, so Restaurant (id 3) can
        // only come out selected if the form picks it by id.
        JsonArray categories = server.store.table("shop_categories");
        categories.add(categories.remove(0));
        NavigationActivity nav = Main.home();

        ((NavigationView) nav.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.imageView_profilepic).performClick();
        Main.waitFor(() -> Main.shown(nav) instanceof ProfileFragment);
        // Lets the profile's own requests finish before the tokens expire, so only the edit form's
        // requests meet the expired session.
        Main.settle();
        // The session has expired: the form loads with new tokens, and no session error shows.
        server.store.expireAccessTokens();
        Main.shown(nav).getView().findViewById(R.id.editprofilelayout).performClick();
        Main.settle();
        // Only a showing AlertDialog with the session message fails this check; other dialogs are
        // ignored.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d instanceof AlertDialog
                && nav.getString(R.string.session_msg).contentEquals(shadowOf((AlertDialog) d).getMessage())));
        View form = Main.shown(nav).getView();
        Spinner spinner = form.findViewById(R.id.SpinnerShopCategory);
        Main.waitFor(() -> spinner.getAdapter() != null
                && ((EditText) form.findViewById(R.id.Name)).getText().toString().equals("Ravi"));
        // Selection follows saved id 3, even though the list was reordered.
        assertEquals("Restaurant", spinner.getSelectedItem());

        // The server refuses a contact with a space: the screen says so and stays.
        ((EditText) form.findViewById(R.id.contact)).setText("98765 4321");
        // The failure toast, with the form still shown, means the refusal did not take the user
        // away from their input.
        form.findViewById(R.id.profile_update).performClick();
        Main.waitFor(() -> "Error updating profile".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Main.shown(nav) instanceof EditProfileFragment);

        ((EditText) form.findViewById(R.id.contact)).setText("9876543210");
        ((EditText) form.findViewById(R.id.Name)).setText("Ravi Teja");
        Main.settle();
        // The session has expired: the update is sent again with the new tokens.
        server.store.expireAccessTokens();
        form.findViewById(R.id.profile_update).performClick();
        Main.waitFor(() -> "Profile Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Ravi Teja", operator.get("FirstName"));
        // The spinner was left alone, so the saved id 3 carries through into the update.
        assertEquals(3, operator.row.get("MerchantShopCategoryID").getAsInt());
        // Lets pending main-looper work finish before the test ends and stop closes the server.
        Main.settle();
    }
}
