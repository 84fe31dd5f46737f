/*
 * Shows the QR image of the payment provider named by the stored "selected_payment_option"
 * preference (PAYTM or FREECHARGE), lets the user pick a replacement from the gallery, and posts
 * it to the server as Base64. onCreate and onResume read the provider record passed in the extras
 * and, when it is active and already has a QR URL, load that image with Picasso and swap the
 * picker buttons for the OK button. Otherwise a gallery pick reaches onActivityResult, which
 * checks the file is under 200 KB, previews it and stores its Base64 text in encodedString.
 * uploadImageToServer wraps encodedString in a provider JSON record and calls uploadNewImageAPI,
 * whose listener takes the matching record from the response, replaces pspListData and shows the
 * returned URL. uploadInvoices, showAlert and gotoHome confirm the payment and return the result
 * to the caller.
 */
package com.quaritra.tvsepay.activity.popUp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.objects.PaymentList.paymentlist.PaymentTypeModel;
import com.quaritra.tvsepay.objects.PaymentList.paymentlist.PaymentListObject;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity expects the extras "payment_list" (a PaymentTypeModel) and "amount". It hands back
 * transaction_id, amount and selected_payment_option through result code 101. The stored
 * "selected_payment_option" preference decides which provider branch runs throughout.
 */
public class PopUpActivity extends AppCompatActivity {
// user can upload QR for any of the selected payment provider using this activity.

    public Context context;
    Button ok;
    ImageView imgView, imgView2;
    Bundle extras;
    Cursor cursor;
    Uri selectedImage;
    /**
     * Holds the picker and upload buttons; it is hidden whenever a QR URL is on screen, and the OK
     * button is shown instead.
     */
    LinearLayout linearButtons;

    /**
     * Set to the endpoint name each time uploadNewImageAPI runs.
     */
    String apiName = "";

    /**
     * Starts as the "payment_list" extra and is replaced by the server's copy after a successful
     * upload. gotoHome dereferences it, so it must be non-null by the time the user confirms.
     */
    PaymentTypeModel pspListData;
    List<PaymentTypeModel> payOptionList = new ArrayList<>();

    /**
     * Fixed value returned as "transaction_id" when the user confirms in showAlert.
     */
    String invoiceTransId = "1001ASD";

    /**
     * Filesystem path of the last PAYTM pick, also stored under the "image" preference.
     */
    String imgDecodableString;
    /**
     * Request code used both to start the gallery pick and to recognise its result in
     * onActivityResult.
     */
    private static int RESULT_LOAD_IMG = 1;
    /**
     * Filesystem path of the last FREECHARGE pick, stored under the "free" preference.
     */
    String imgDecodableStringf;
    ByteArrayOutputStream output;
    /**
     * Base64 text of the last accepted pick. It stays null until a file under 200 KB has been
     * read, and uploadImageToServer refuses to send while it is null.
     */
    private String encodedString;
    InputStream inputStream;
    /**
     * Request body for the upload; uploadNewImageAPI sends this object's string form.
     */
    JSONObject newUploadJson;
    PaymentListObject paymentListObject;
    /**
     * The upload object is appended to this array, but the request body uses newUploadJson alone.
     */
    JSONArray newUploadJsonArray;
    private String transactionAmount;
    private boolean isFirstTime;
    private String selected1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews, because findViewById searches the current
        // content view.
        setContentView(R.layout.activity_pop_up);

        initViews();

        // Without extras, pspListData stays null and neither display branch below runs, so the
        // picker buttons remain visible.
        extras = getIntent().getExtras();
        if (extras != null) {
            pspListData = extras.getParcelable("payment_list");
            transactionAmount = extras.getString("amount");
        }
        // All three tests must hold: the title equals "PAYTM" exactly (case-sensitive), isActive
        // is the string "true", and the stored selection matches ignoring case. The title and
        // isActive getters are dereferenced, so both must be non-null whenever pspListData is
        // non-null.
        if (pspListData != null && pspListData.getPSPTitle().equals("PAYTM") && pspListData.getIsActive().equals("true") && (PrefsManager.getStringPref("selected_payment_option").equalsIgnoreCase("PAYTM"))) {
            // Only a non-empty URL switches to display mode; a null or empty URL leaves the picker
            // in place so an image can be uploaded.
            if (pspListData.getQRCodeKYCUrl() != null && !pspListData.getQRCodeKYCUrl().isEmpty()) {
                imgView.setVisibility(View.GONE);
                imgView2.setVisibility(View.VISIBLE);
                linearButtons.setVisibility(View.GONE);
                ok.setVisibility(View.VISIBLE);
                Picasso.with(PopUpActivity.this).load(pspListData.getQRCodeKYCUrl()).into(imgView2);
            }
        }
        // Same check for FREECHARGE. A title cannot equal both strings, so at most one branch
        // applies.
        if (pspListData != null && pspListData.getPSPTitle().equals("FREECHARGE") && pspListData.getIsActive().equals("true") && (PrefsManager.getStringPref("selected_payment_option").equalsIgnoreCase("FREECHARGE"))) {
            if (pspListData.getQRCodeKYCUrl() != null && !pspListData.getQRCodeKYCUrl().isEmpty()) {
                imgView.setVisibility(View.GONE);
                linearButtons.setVisibility(View.GONE);
                imgView2.setVisibility(View.VISIBLE);
                ok.setVisibility(View.VISIBLE);
                Picasso.with(PopUpActivity.this).load(pspListData.getQRCodeKYCUrl()).into(imgView2);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs right after onCreate and again after returning from the gallery or the
        // settings screen. After a successful upload, pspListData holds the server's record, so
        // the newly returned URL is shown here.
        if (pspListData != null && pspListData.getPSPTitle().equals("PAYTM") && pspListData.getIsActive().equals("true") && (PrefsManager.getStringPref("selected_payment_option").equalsIgnoreCase("PAYTM"))) {
            if (pspListData.getQRCodeKYCUrl() != null && !pspListData.getQRCodeKYCUrl().isEmpty()) {
                imgView.setVisibility(View.GONE);
                imgView2.setVisibility(View.VISIBLE);
                linearButtons.setVisibility(View.GONE);
                ok.setVisibility(View.VISIBLE);
                Picasso.with(PopUpActivity.this).load(pspListData.getQRCodeKYCUrl()).into(imgView2);
            }
        }
        if (pspListData != null && pspListData.getPSPTitle().equals("FREECHARGE") && pspListData.getIsActive().equals("true") && (PrefsManager.getStringPref("selected_payment_option").equalsIgnoreCase("FREECHARGE"))) {
            if (pspListData.getQRCodeKYCUrl() != null && !pspListData.getQRCodeKYCUrl().isEmpty()) {
                imgView.setVisibility(View.GONE);
                linearButtons.setVisibility(View.GONE);
                imgView2.setVisibility(View.VISIBLE);
                ok.setVisibility(View.VISIBLE);
                Picasso.with(PopUpActivity.this).load(pspListData.getQRCodeKYCUrl()).into(imgView2);
            }
        }

    }

    /**
     * Must run after setContentView; every other method assumes these four views are non-null.
     */
    private void initViews() {
        imgView2 = findViewById(R.id.imgView2);
        imgView = findViewById(R.id.imgView);
        linearButtons = findViewById(R.id.linearButtons);
        ok = findViewById(R.id.buttonOk);

    }
    // get and browse images from gallery

    public void loadImagefromGallery(View view) {
        // Create intent to Open Image applications like Gallery, Google Photos

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // The gallery picker opens only when both read and write storage permissions are
            // granted.
            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Start the Intent
            startActivityForResult(galleryIntent, RESULT_LOAD_IMG);
        }
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Asks for both storage permissions together, using request code 1.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // shouldShowRequestPermissionRationale returns false both before the first request and
            // after the user has chosen not to be asked again. When it is false for both
            // permissions and both are still denied, the dialog offers the app settings page.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Alert")
                            .setMessage("You don't have STORAGE permission to proceed further. Do you want to allow ? ")
                            .setCancelable(false)
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Opens this app's details page in Settings, addressed
                                            // by a package URI. onActivityResult acts only on
                                            // RESULT_LOAD_IMG, so code 101 brings no handling
                                            // there beyond onResume.
                                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            i.setData(Uri.fromParts("package", getPackageName(), null));
                                            startActivityForResult(i, 101);
                                        }
                                    })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The dialog cannot be cancelled, so the user must choose Yes
                                    // or No; No only hides the keyboard.
                                    Util.hideKeyboard(PopUpActivity.this);
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        }
    }

    /**
     * When offline, the activity finishes without calling setResult, so the caller receives
     * RESULT_CANCELED.
     */
    public void uploadInvoices(View view) {

        if (Util.isConnected(this))
            showAlert();
        else {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Yes returns the fixed transaction id through gotoHome. No only closes the dialog and leaves
     * this activity open.
     */
    public void showAlert() {
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(this);
        dialogBuilder.setTitle(getString(R.string.confirm));
        dialogBuilder.setMessage(getString(R.string.received_payment));
        dialogBuilder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                gotoHome(invoiceTransId);
            }
        });
        dialogBuilder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        android.app.AlertDialog b = dialogBuilder.create();
        b.show();
    }

    public void gotoHome(String invoiceTransId) {

        // Reuses the launching intent, so the returned intent still carries the original extras,
        // including "payment_list". "amount" is overwritten with the value read from it in
        // onCreate.
        Intent i = getIntent();
        i.putExtra("transaction_id", invoiceTransId);
        i.putExtra("amount", transactionAmount);
        i.putExtra("selected_payment_option", pspListData.getPSPTitle());
        // The result code is 101 rather than RESULT_OK, so the caller must test for 101.
        setResult(101, i);
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The catch-all turns any failure into one toast: a null cursor, a null path, or a missing
        // file, whose length is 0 and so passes the size test before FileInputStream throws.
        try {
            // When an Image is picked
            if (PrefsManager.getStringPref("selected_payment_option")
                    .equalsIgnoreCase("PAYTM")) {

                if (requestCode == RESULT_LOAD_IMG && resultCode == Activity.RESULT_OK
                        && data != null) {
                    // Get the Image from data

                    selectedImage = data.getData();
                    // MediaStore.Images.Media.DATA is the file path column. If the provider
                    // returns no path, getString gives null and new File(null) throws, which ends
                    // in the outer catch.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    // Get the cursor
                    cursor = getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    // Move to first row
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    imgDecodableString = cursor.getString(columnIndex);
                    cursor.close();
                    // The size is in whole kilobytes, rounded down. A 204,799-byte file gives 199
                    // and is accepted; 204,800 bytes gives 200 and is rejected.
                    long fileSize = new File(imgDecodableString).length() / 1024;


                    if (fileSize < 200) {
                        // Set the Image in ImageView after decoding the String
                        imgView.setVisibility(View.GONE);
                        imgView2.setVisibility(View.VISIBLE);
                        imgView2.setImageBitmap(BitmapFactory
                                .decodeFile(imgDecodableString));
                        // PAYTM picks are stored under "image"; the FREECHARGE branch uses "free".
                        PrefsManager.setPref("image", imgDecodableString);
                        inputStream = new FileInputStream(imgDecodableString);
                        // Copies the whole file in 8 KB chunks. If a read fails partway, the bytes
                        // read so far are still encoded below.
                        byte[] buffer = new byte[8192];
                        int bytesRead;
                        output = new ByteArrayOutputStream();

                        try {
                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                output.write(buffer, 0, bytesRead);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Base64.DEFAULT breaks the output into lines of 76 characters. This text
                        // later becomes the QRCodeKYCUrl value of the upload record.
                        encodedString = Base64.encodeToString(output.toByteArray(), Base64.DEFAULT);
                        Log.d("Base64Format", encodedString);
                    } else {
                        // A rejected pick leaves encodedString as it was, so an earlier accepted
                        // image can still be uploaded.
                        Toast.makeText(this, "Please select QR image less than 200 KB", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Mirrors the PAYTM branch but stores the path in imgDecodableStringf and under
            // "free". The two tests are independent, and a stored selection can match only one of
            // them.
            if (PrefsManager.getStringPref("selected_payment_option")
                    .equalsIgnoreCase("FREECHARGE")) {

                if (requestCode == RESULT_LOAD_IMG && resultCode == Activity.RESULT_OK
                        && data != null) {
                    // Get the Image from data

                    selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    // Get the cursor
                    cursor = getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    // Move to first row
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    imgDecodableStringf = cursor.getString(columnIndex);
                    cursor.close();
                    // Same rounding as the PAYTM branch: the file must be at most 204,799 bytes to
                    // pass.
                    long fileSize = new File(imgDecodableStringf).length() / 1024;


                    if (fileSize < 200) {
                        // Set the Image in ImageView after decoding the String
                        imgView.setVisibility(View.GONE);
                        imgView2.setVisibility(View.VISIBLE);
                        imgView2.setImageBitmap(BitmapFactory
                                .decodeFile(imgDecodableStringf));
                        PrefsManager.setPref("free", imgDecodableStringf);
                        inputStream = new FileInputStream(imgDecodableStringf);
                        byte[] buffer = new byte[8192];
                        int bytesRead;
                        output = new ByteArrayOutputStream();

                        try {
                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                output.write(buffer, 0, bytesRead);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        encodedString = Base64.encodeToString(output.toByteArray(), Base64.DEFAULT);
                        Log.d("Base64Format", encodedString);
                    } else {
                        Toast.makeText(this, "Please select QR image less than 200 KB", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        } catch (Exception e) {
            //handle exception
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Each of the two blocks checks encodedString separately. Which block posts depends on the
     * stored selection; any other selection sends nothing.
     */
    public void uploadImageToServer(View view) {
        if (encodedString != null) {
            if (PrefsManager.getStringPref("selected_payment_option")
                    .equalsIgnoreCase("FREECHARGE")) {

                newUploadJsonArray = new JSONArray();
                newUploadJson = new JSONObject();
                try {
                    // Every field is fixed per branch except QRCodeKYCUrl, which carries the
                    // picked image's Base64 text.
                    newUploadJson.put("ID", "6");
                    newUploadJson.put("PSPTitle", "FREECHARGE");
                    newUploadJson.put("PSPType", "WALLET");
                    newUploadJson.put("PSPAccount", "");
                    newUploadJson.put("PSPAccountURL", "");
                    newUploadJson.put("MerchantName", "");
                    newUploadJson.put("CityName", "");
                    newUploadJson.put("PSPVersion", "Both");
                    newUploadJson.put("isActive", "true");
                    newUploadJson.put("QRCodeKYCUrl", encodedString);
                    newUploadJson.put("IsKYC", "");
                    newUploadJson.put("isOfflineAllowed", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (newUploadJson != null) {

                    // When offline, nothing is sent and no message is shown.
                    if (Util.isConnected(this)) {
                        newUploadJsonArray.put(newUploadJson);

                        uploadNewImageAPI();
                    }
                }
            }
        } else {
            Util.showError(this, "Error", "Please Choose file first");
        }
        if (encodedString != null) {
            if (PrefsManager.getStringPref("selected_payment_option")
                    .equalsIgnoreCase("PAYTM")) {

                newUploadJsonArray = new JSONArray();
                newUploadJson = new JSONObject();
                try {
                    // Same record layout as the FREECHARGE branch, with this branch's fixed ID and
                    // title.
                    newUploadJson.put("ID", "5");
                    newUploadJson.put("PSPTitle", "PAYTM");
                    newUploadJson.put("PSPType", "WALLET");
                    newUploadJson.put("PSPAccount", "");
                    newUploadJson.put("PSPAccountURL", "");
                    newUploadJson.put("MerchantName", "");
                    newUploadJson.put("CityName", "");
                    newUploadJson.put("PSPVersion", "Both");
                    newUploadJson.put("isActive", "true");
                    newUploadJson.put("QRCodeKYCUrl", encodedString);
                    newUploadJson.put("IsKYC", "");
                    newUploadJson.put("isOfflineAllowed", "");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (newUploadJson != null) {

                    // When offline, nothing is sent and no message is shown.
                    if (Util.isConnected(this)) {
                        newUploadJsonArray.put(newUploadJson);

                        uploadNewImageAPI();
                    }
                }
            }
        } else {
            Util.showError(this, "Error", "Please Choose file first");
        }
    }

    // this will Upload new Images to the server from Images picked from gallery
    private void uploadNewImageAPI() {
        apiName = "updatePSPListFromDevice";
        // The progress dialog opened here is closed in the listener's PAYTM and FREECHARGE
        // branches.
        Util.showProgressDialog(PopUpActivity.this, true);
        // The host comes from the "IP" preference and the outlet id is appended. For example, if
        // IP is X and OutletId is 7, the URL is X/api/v1/updatePSPListFromDevice/7.
        String url = "(HOST)/api/v1/updatePSPListFromDevice".replace("(HOST)", PrefsManager.getStringPref("IP")) + "/" + PrefsManager.getStringPref("OutletId");
        // The response is delivered to UploadNewImageAPIListener.
        Util.callAPIRequest(PopUpActivity.this, 1, url, null,
                Util.getTokenHeaders(), newUploadJson.toString(), "application/json; charset=utf-8", 2, 0, new UploadNewImageAPIListener());
    }

    /**
     * Reads the upload response. A transport status of true with a JSON "status" of 0 updates the
     * screen; 501 reports a failed upload; a false transport status shows the server's "message"
     * field.
     */
    private class UploadNewImageAPIListener implements OnGetResponse {

        @Override
        public void onGetResponse(String result, boolean status)
                throws JSONException, UnsupportedEncodingException {
            Log.v("Response : ", result);
            if (status) {

                if (new JSONObject(result).getInt("status") == 0) {

                    new JSONObject(result).getJSONArray("data");
                    // qrCodeUrl stays empty when no entry in "data" matches the stored selection.
                    String qrCodeUrl = "";

                    // Walks the "data" array and stops at the first entry whose PSPTitle matches
                    // the stored selection, ignoring case. Gson maps that entry to a
                    // PaymentTypeModel; its URL is saved under "saved_qr_image", and it becomes
                    // the new pspListData.
                    for (int j = 0; j < new JSONObject(result).getJSONArray("data").length(); j++) {
                        JSONObject responseObject = new JSONObject(result).getJSONArray("data").getJSONObject(j);

                        selected1 = responseObject.getString("PSPTitle");
                        if (selected1.equalsIgnoreCase(PrefsManager.getStringPref("selected_payment_option"))) {
                            Gson gson = new Gson();
                            String string = responseObject.toString();
                            PaymentTypeModel pspListObject = gson.fromJson(string, PaymentTypeModel.class);

                            qrCodeUrl = pspListObject.getQRCodeKYCUrl();
                            PrefsManager.setPref("saved_qr_image", qrCodeUrl);

                            // Rebuilds the record through the eleven-argument constructor. From
                            // here on, gotoHome and onResume use the server's title and URL.
                            pspListData = new PaymentTypeModel(pspListObject.getID(),
                                    pspListObject.getPSPTitle(),
                                    pspListObject.getPSPType(),
                                    pspListObject.getPSPAccount(),
                                    pspListObject.getPSPAccountURL(),
                                    pspListObject.getMerchantName(),
                                    pspListObject.getCityName(),
                                    pspListObject.getPSPVersion(),
                                    pspListObject.getIsActive(),
                                    pspListObject.getQRCodeKYCUrl(),
                                    pspListObject.getIsKYC()
                            );
                            break;

                        }

                    }
                    // The success message and the view swap follow the stored selection, as the
                    // upload did, so the screen shows the provider that was just sent.
                    if (PrefsManager.getStringPref("selected_payment_option")
                            .equalsIgnoreCase("PAYTM")) {
                        Util.showError(PopUpActivity.this, "Message", "Paytm QR Image Uploaded Successfully");
                        Util.showProgressDialog(PopUpActivity.this, false);
                        if (qrCodeUrl != null) {
                            imgView.setVisibility(View.GONE);
                            imgView2.setVisibility(View.VISIBLE);
                            linearButtons.setVisibility(View.GONE);
                            ok.setVisibility(View.VISIBLE);
                            Picasso.with(PopUpActivity.this).load(qrCodeUrl).into(imgView2);
                        }
                    }
                    if (PrefsManager.getStringPref("selected_payment_option")
                            .equalsIgnoreCase("FREECHARGE")) {
                        Util.showError(PopUpActivity.this, "Message", "FreeCharge QR Image Uploaded Successfully");
                        Util.showProgressDialog(PopUpActivity.this, false);
                        if (qrCodeUrl != null) {
                            imgView.setVisibility(View.GONE);
                            linearButtons.setVisibility(View.GONE);
                            imgView2.setVisibility(View.VISIBLE);
                            ok.setVisibility(View.VISIBLE);
                            Picasso.with(PopUpActivity.this).load(qrCodeUrl).into(imgView2);
                        }
                    }
                }
                // A 501 status shows a failure message, and the image already previewed stays on
                // screen.
                if (new JSONObject(result).getInt("status") == 501) {

                    Util.showError(PopUpActivity.this, "Message", "QR Image not Uploaded");

                }
            } else {
                // The response body must be JSON with a "message" field. Otherwise JSONException
                // propagates out of onGetResponse, which declares it.
                Util.showError(PopUpActivity.this, getString(R.string.message), new JSONObject(result).getString("message"));
            }
        }
    }

}
