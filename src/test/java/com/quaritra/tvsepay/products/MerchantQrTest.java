/*
 * Opens the main screen with the catalogue, shows the merchant QR dialog from the toolbar icon and
 * decodes the shown bitmap with ZXing. The decoded text is compared with the Base64 form of the
 * merchant id stored in preferences. The QR is drawn asynchronously, so the dialog is reopened
 * until its image holds a bitmap.
 */
package com.quaritra.tvsepay.products;

import static com.quaritra.tvsepay.products.Products.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.util.PrefsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The merchant QR dialog shows the QR of the Base64 merchant id. */
@RunWith(RobolectricTestRunner.class)
public class MerchantQrTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
        Products.restore();
    }

    @Test
    public void merchantQrDialogShowsTheBase64MerchantId() throws Exception {
        server = Products.loggedIn();
        Products.mainScreenWithCatalogue();

        // The QR is drawn off the main thread when the catalogue opens; the toolbar's QR icon shows it.
        waitFor(() -> {
            NavigationActivity.imgMerchQR.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            boolean drawn = ((ImageView) dialog.findViewById(R.id.img_qr)).getDrawable() instanceof BitmapDrawable;
            if (!drawn) dialog.dismiss();
            return drawn;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Merchant QR", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.img_qr)).getDrawable()).getBitmap();
        assertNotNull(bitmap);

        // Copies the pixels row by row, with the stride equal to the width, into the ARGB array
        // RGBLuminanceSource reads; HybridBinarizer then thresholds them for the reader.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String content = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        String merchantId = PrefsManager.getStringPref("MerchantId");
        // Base64.DEFAULT ends its output with a newline, so the QR content must carry that newline
        // too for this equality to hold.
        assertEquals(Base64.encodeToString(merchantId.getBytes(), Base64.DEFAULT), content);
        // Decoding the content back checks the round trip to the raw merchant id.
        assertEquals(merchantId, new String(Base64.decode(content, Base64.DEFAULT)));
    }
}
