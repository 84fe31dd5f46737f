/*
 * Shows a previously saved QR image: after binding the single image view, onCreate asks Picasso to
 * load the location stored under the preference key "saved_qr_image" into it.
 */
package com.quaritra.tvsepay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.util.PrefsManager;

public class UploadedQRImage extends AppCompatActivity {

    ImageView imageViewQR;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploaded_qrimage);
        initViews();
        // initViews must run first so imageViewQR is set; Picasso fetches the image asynchronously
        // and fills the view once it has loaded.
        Picasso.with(this).load(PrefsManager.getStringPref("saved_qr_image")).into(imageViewQR);
    }

    private void initViews() {
        imageViewQR = (ImageView)findViewById(R.id.imageViewQRUploaded);


    }

    public void loadImagefromGallery(View view) {
    }
    public void uploadImageToServer(View view) {
    }
}
