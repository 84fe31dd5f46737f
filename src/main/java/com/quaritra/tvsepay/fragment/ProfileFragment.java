/*
 * Shows the signed-in user's profile, fetched by a GET request to the server address stored under
 * the "IP" preference, and lets the user replace the profile photo with a camera shot. profileaapi
 * stores the response fields, and updateUI copies the non-empty ones into the static TextViews and
 * loads the image with Picasso. Tapping the photo runs startCamera, which writes into a temp file
 * shared through FileProvider. When the camera returns, displayCapturedImage rotates the photo,
 * compresses it to JPEG and base64-encodes it, and updateProfile POSTs it. When the server reports
 * success, profile() fetches the profile again. currentPhotoPath goes through the saved instance
 * state, so the path is still known if the fragment is recreated while the camera app is open.
 */
package com.quaritra.tvsepay.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.imageview.ShapeableImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends Fragment {


    /**
     * These static fields are reassigned on every onCreateView, so they point at the views from
     * the most recent inflation.
     */
    public static TextView ShopName, Address, GstNumber, Pincode, parkingAreaName, mobilenum, emaill;
    public FragmentManager fm;
    Fragment fragment;
    private UserProfile userProfile;
    private Fragment globalFragment;

    ShapeableImageView profile_image_view;
    String currentPhotoPath;
    /**
     * Filled by profileaapi from the response and read by updateUI.
     */
    String FirstName, Contact, Addesss, Email, SellingMerchantGSTN, ShopNamee, OperatorPin, ProfileImagestr;

    /**
     * Registered in a field initializer, so registration happens at construction, before the
     * started state as AndroidX requires. On RESULT_OK the photo is already in the file at
     * currentPhotoPath, passed as EXTRA_OUTPUT, so the returned Intent is not needed.
     */
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    result.getData();
                    Util.showProgressDialog(getContext(), true);
                    displayCapturedImage();
                }
            });

    public ProfileFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the path written in onSaveInstanceState, so a result that arrives after
        // recreation can still find the photo file.
        if (savedInstanceState != null)
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        LinearLayout keysandvaluelayout = view.findViewById(R.id.editprofilelayout);
        LinearLayout keysandvaluelayout1 = view.findViewById(R.id.purchaselayout);

        LinearLayout settingslayout = view.findViewById(R.id.settingslayout);


        Address = view.findViewById(R.id.address);
        Pincode = view.findViewById(R.id.Pincode);
        ShopName = view.findViewById(R.id.Shopname);
        GstNumber = view.findViewById(R.id.Gstnumber);
        parkingAreaName = view.findViewById(R.id.parkingAreaName);
        mobilenum = view.findViewById(R.id.mobileno);
        emaill = view.findViewById(R.id.Email);
        profile_image_view = view.findViewById(R.id.prod_image);
        // Called after the views are found, because the response callback writes into them.
        profile();


        // The edit and settings rows open fragments in the shared container, while the purchase
        // row hands a web address to an external app.
        keysandvaluelayout.setOnClickListener(view1 -> switchFragment(new EditProfileFragment()));

        keysandvaluelayout1.setOnClickListener(view1 -> {
            String url = "https://store.example/";
            openWebPage(url);

        });

        settingslayout.setOnClickListener(view1 -> switchFragment(new SettingsMenuFragment()));


        profile_image_view.setOnClickListener(v -> startCamera());

        return view;
    }


    /**
     * Adds the fragment when the container is empty and replaces the current one otherwise.
     * addToBackStack lets Back return here. Any exception, such as getActivity() being null after
     * detach, is printed and ignored.
     */
    public void switchFragment(Fragment fragment) {
        try {
            globalFragment = fragment;
            fm = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            if (fm.findFragmentById(R.id.frame_container) == null) {
                fragmentTransaction.add(R.id.frame_container, fragment);
            } else {
                fragmentTransaction.replace(R.id.frame_container, fragment);
            }
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void profile() {
        // "(HOST)" is replaced by the stored IP value, and the IDs are appended without URL
        // encoding. For example, IP "H", LoginID "42" and RoleID "3" give
        // H/api/v1/getProfileDetailsForDevice?LoginId=42&RoleID=3.
        String url = "(HOST)/api/v1/getProfileDetailsForDevice";
        url = url.replace("(HOST)", PrefsManager.getStringPref("IP")) + "?LoginId=" + PrefsManager.getStringPref("LoginID") + "&RoleID=" + PrefsManager.getStringPref("RoleID");
        // method 0 (GET), priority 2 (high)
        Util.callAPIRequest(getContext(), 0, url, null, Util.getTokenHeaders(), null, "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new profileaapi());

    }

    /**
     * Hides the progress dialog, then shows it again just before updateUI, which hides it when
     * done. If status is false or "data" is absent, nothing on screen changes. A missing key makes
     * getString throw, and the catch then skips updateUI.
     */
    private class profileaapi implements OnGetResponse {
        @Override
        public void onGetResponse(String Response, boolean status) {
            try {
                JSONObject jsonObject = new JSONObject(Response);
                Util.showProgressDialog(getContext(), false);

                if (status) {
                    if (jsonObject.has("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");

                        FirstName = data.getString("FirstName");
                        Contact = data.getString("Contact");
                        Addesss = data.getString("Address");
                        Email = data.getString("Email");
                        SellingMerchantGSTN = data.getString("SellingMerchantGSTN");
                        ShopNamee = data.getString("ShopName");
                        OperatorPin = data.getString("OperatorPin");
                        // Removes only the first "~", so "~/Uploads/a.jpg" becomes
                        // "/Uploads/a.jpg", which updateUI appends to the IP value to build the
                        // image URL.
                        ProfileImagestr = data.getString("ProfileImage").replaceFirst("~", "");

                        Util.showProgressDialog(getContext(), true);
                        updateUI();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Only non-empty values overwrite the text, so an empty field keeps whatever the view showed
     * before. USERNAME and the navigation header image are updated only when an image path is
     * present.
     */
    private void updateUI() {
        if (Email != null && !Email.isEmpty())
            emaill.setText(Email);
        if (Contact != null && !Contact.isEmpty())
            mobilenum.setText(Contact);
        if (FirstName != null && !FirstName.isEmpty())
            parkingAreaName.setText(FirstName);
        if (Addesss != null && !Addesss.isEmpty())
            Address.setText(Addesss);
        if (ShopNamee != null && !ShopNamee.isEmpty())
            ShopName.setText(ShopNamee);
        if (SellingMerchantGSTN != null && !SellingMerchantGSTN.isEmpty())
            GstNumber.setText(SellingMerchantGSTN);

        if (ProfileImagestr != null && !ProfileImagestr.isEmpty()) {
            // NO_CACHE and NO_STORE skip Picasso's memory cache for reading and writing, so after
            // an upload the same URL shows the new picture instead of a cached copy.
            Picasso.with(getActivity()).load(PrefsManager.getStringPref("IP") + ProfileImagestr)
                    .error(R.drawable.profile)
                    .placeholder(R.drawable.profile)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(profile_image_view);
            PrefsManager.setPref("USERNAME", FirstName);
            NavigationActivity.changeProf(PrefsManager.getStringPref("IP") + ProfileImagestr);
            Picasso.with(getActivity()).invalidate(PrefsManager.getStringPref("IP") + ProfileImagestr);
        }

        Util.showProgressDialog(getContext(), false);
    }

    // Method to start the camera intent using the new ActivityResult API
    private void startCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle image capture, the tap does nothing.
        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Log.e("CameraCapture", "Error creating image file", ex);
            }
            if (photoFile != null) {
                // getUriForFile throws IllegalArgumentException unless this authority and the
                // pictures directory are configured for a FileProvider in the app.
                Uri photoURI = FileProvider.getUriForFile(getContext(),
                        "com.quaritra.tvsepay.provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                cameraLauncher.launch(takePictureIntent);
            }
        }
    }

    /**
     * File.createTempFile adds random characters between the prefix and ".jpg", so two shots in
     * the same second still get different files in the app-specific Pictures directory.
     */
    private File createImageFile() throws IOException {
        // Create image file name based on timestamp
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        // Save the file path for later display
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    // Method to display the full image captured by the camera in the ImageView
    private void displayCapturedImage() {
        // Set the ImageView with the captured image (original quality)
        profile_image_view.setImageURI(Uri.parse(currentPhotoPath)); // Set image URI
        // setImageURI decodes the file at once, so the drawable is null when decoding failed, and
        // then nothing is uploaded.
        Drawable drawable = profile_image_view.getDrawable(); // Get the drawable from the ImageView
        if (drawable != null) {
            try {
                // A drawable that is not a BitmapDrawable throws ClassCastException, which the
                // catch below prints.
                BitmapDrawable bitmapdrawable = (BitmapDrawable) drawable; // Cast drawable to BitmapDrawable
                Bitmap bitmap = bitmapdrawable.getBitmap(); // Get the bitmap from drawable
                // A 4000×3000 bitmap becomes 3000×4000. The pixels are turned a quarter turn,
                // not stretched.
                Matrix matrix = new Matrix();
                // Turns the bitmap 90° clockwise every time, whatever orientation the camera
                // recorded.
                matrix.postRotate(90);
                Bitmap flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true); // Rotate to swapped width and height
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // The first pass is always at quality 100. For example, a 1,500 KB result is
                // re-encoded at 95, 90 and so on. Because of the integer division, anything up to
                // 717,823 bytes (700 KB after truncation) stops the loop. The last quality tried
                // is 5; after that quality reaches 0 and the loop ends even if the output is still
                // larger.
                int quality = 100; // Start with 100% quality
                bos.reset(); // Reset the output stream
                flippedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos); // Compress the image
                quality -= 5; // Decrease quality gradually
                while ((bos.size() / 1024) > 700 && quality > 0) // Compress until the size is at most 700KB
                {
                    bos.reset(); // Reset the output stream
                    flippedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos); // Compress again
                    quality -= 5; // Decrease quality further if needed
                }
                byte[] byteArray = bos.toByteArray(); // Convert the bitmap to byte array
                // Base64.DEFAULT inserts a line break every 76 characters, so the encoded string
                // carries newlines into the JSON body.
                String profileimage64 = Base64.encodeToString(byteArray, Base64.DEFAULT); // Convert to base64 string
                updateProfile(getContext(), profileimage64); // Upload the image
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * LoginID and RoleID are AES-encrypted and then URL-encoded before going into the JSON body.
     * Every other profile field is sent as an empty string next to the image. A JSONException is
     * printed and the request is still sent with the fields put so far.
     */
    private void updateProfile(Context context, String profileimage64) {
        JSONObject data = new JSONObject();
        try {

            String loginID = URLEncoder.encode(AESEncryptionUtil.encrypt(PrefsManager.getStringPref("LoginID")), "UTF-8");

            String roleId = URLEncoder.encode(AESEncryptionUtil.encrypt(PrefsManager.getStringPref("RoleID")), "UTF-8");

            data.put("LoginID", loginID);
            data.put("FirstName", "");
            data.put("Email", "");
            data.put("Contact", "");
            data.put("Address", "");
            data.put("SellingMerchantGSTN", "");
            data.put("ShopName", "");
            data.put("OperatorPin", "");
            data.put("RoleId", roleId);
            data.put("ProfileImage", profileimage64);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        // Only "(HOST)" is replaced; the JSON body carries the IDs.
        String url = "(HOST)/api/v1/EditProfile/Device";
        url = url.replace("(HOST)", PrefsManager.getStringPref("IP"));
        // method 1 (POST), priority 2 (high)
        Util.callAPIRequest(requireContext(), 1, url, null, Util.getTokenHeaders(), data.toString(), "application/json; charset=utf-8", 2, 0, new EditProfileFragmentListenerr());

    }

    /**
     * Hides the dialog shown by the camera callback. A false status gives a failure toast. On
     * success, only the exact message (ignoring case) triggers the success toast and the re-fetch;
     * any other message ends silently.
     */
    private class EditProfileFragmentListenerr implements OnGetResponse {
        @Override
        public void onGetResponse(String s, boolean status) throws JSONException, UnsupportedEncodingException {
            Util.showProgressDialog(getContext(), false);
            if (!status)
                Toast.makeText(getContext(), "Profile update failed.", Toast.LENGTH_SHORT).show();
            if (status) {
                JSONObject jsonObject = new JSONObject(s);
                String message = jsonObject.getString("message");
                if (message.equalsIgnoreCase("Profile updated successfully.")) {
                    Toast.makeText(getContext(), "Profile updated successfully.", Toast.LENGTH_SHORT).show();
                    Util.showProgressDialog(getContext(), true);
                    // Fetches the profile again so the image shown is the one stored on the
                    // server. The dialog shown just before is closed by updateUI.
                    profile();
                }
            }
        }
    }


    /**
     * An Intent no app can handle raises ActivityNotFoundException, which becomes a toast instead
     * of a crash.
     */
    private void openWebPage(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "No web browser app available.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides each of the email, mobile and name views whose text is empty, and shows it otherwise.
     */
    private void visiblityhide() {
        if (emaill.getText().toString().equalsIgnoreCase("") || emaill.getText().toString().isEmpty())
            emaill.setVisibility(View.GONE);
        else
            emaill.setVisibility(View.VISIBLE);
        if (mobilenum.getText().toString().equalsIgnoreCase("") || mobilenum.getText().toString().isEmpty())
            mobilenum.setVisibility(View.GONE);
        else
            mobilenum.setVisibility(View.VISIBLE);

        if (parkingAreaName.getText().toString().equalsIgnoreCase("") || parkingAreaName.getText().toString().isEmpty())
            parkingAreaName.setVisibility(View.GONE);
        else
            parkingAreaName.setVisibility(View.VISIBLE);
    }

}
