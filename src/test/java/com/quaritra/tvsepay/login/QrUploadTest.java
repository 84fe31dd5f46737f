/*
 * Tests the QR image upload from start to finish. From PaymentOptionsActivity the test opens
 * PopUpActivity and answers its gallery pick with a content Uri served by the Gallery provider,
 * then uploads. The provider and the temp PNG share the static picked field, which setUp fills
 * before it registers the provider under the test authority. After the upload the server must hold
 * the image and the saved_qr_image pref must hold its URL. UploadedQRImage must then load that URL
 * into its ImageView.
 */
package com.quaritra.tvsepay.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.UploadedQRImage;
import com.quaritra.tvsepay.activity.payment.PaymentOptionsActivity;
import com.quaritra.tvsepay.activity.popUp.PopUpActivity;
import com.quaritra.tvsepay.util.PrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import stubserver.StubServer;

/** Upload a payment QR image from the gallery, then UploadedQRImage shows the uploaded one. */
@RunWith(RobolectricTestRunner.class)
public class QrUploadTest {
    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    /**
     * Static so that the Gallery provider, which Robolectric creates itself, can reach the file.
     * It is created and filled in setUp and deleted in tearDown.
     */
    private static File picked;

    /** The gallery's answer to the screen's query: the picked file's path. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Returns one row with only the DATA column, whatever Uri, projection or selection is
            // asked for, so any query on this authority yields the temp file's path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picked.getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The provider does not support writes: insert returns null, and delete and update
            // report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Every step of the test starts from a logged-in state against the stub server.
        TestSupport.login(server);
        picked = File.createTempFile("qrimage", ".png");
        Files.write(picked.toPath(), PNG);
        // The authority must match the host of the Uri that is passed back as the pick result in
        // the test.
        Robolectric.setupContentProvider(Gallery.class, "login.test.gallery");
    }

    @After
    public void tearDown() {
        server.stop();
        picked.delete();
    }

    @Test
    public void uploadQr_storedOnServer_shownByUploadedQrImage() throws Exception {
        // The outlet takes Paytm (seeded), still without a QR; Paytm is chosen on the payment-mode screen.
        PaymentOptionsActivity options = Robolectric.buildActivity(PaymentOptionsActivity.class,
                new Intent().putExtra("amount", "100.00")).create().start().resume().get();
        // Polls the activity's private pspList field by reflection, so the card is clicked only
        // after the payment service list has loaded.
        TestSupport.idleUntil(() -> ReflectionHelpers.getField(options, "pspList") != null);
        LoginTests.click(options, R.id.paytmCardView);
        // The card starts PopUpActivity for a result. The popup is built from the Intent taken
        // from the shadow, so it gets the extras the app sent.
        Intent start = shadowOf(options).getNextStartedActivityForResult().intent;
        PopUpActivity popUp = Robolectric.buildActivity(PopUpActivity.class, start).setup().get();

        LoginTests.click(popUp, R.id.buttonLoadPicture);
        Intent pick = shadowOf(popUp).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the ACTION_PICK with RESULT_OK and a content Uri on the test authority, as a
        // gallery would.
        shadowOf(popUp).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://login.test.gallery/images/1")));

        LoginTests.click(popUp, R.id.buttonLoadPictureUpload);
        LoginTests.awaitDialog("Paytm QR Image Uploaded Successfully");

        // The server must have stored the image under key 1_5, and the app must have saved the URL
        // of 1_5.png under the stub server's base URL.
        assertTrue(server.store.object("pspQrImages").has("1_5"));
        String url = PrefsManager.getStringPref("saved_qr_image");
        assertEquals(server.baseUrl() + "/QRImages/1_5.png", url);

        UploadedQRImage shown = Robolectric.buildActivity(UploadedQRImage.class).setup().get();
        android.widget.ImageView image = shown.findViewById(R.id.imageViewQRUploaded);
        // Picasso delivers a download after a 200 ms batch delay of the (Robolectric) clock.
        TestSupport.idleUntil(() -> {
            // Each poll first advances the clock by 250 ms, more than the 200 ms batch delay, so a
            // finished download can reach the ImageView within one poll.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            return image.getDrawable() != null;
        });
    }
}
