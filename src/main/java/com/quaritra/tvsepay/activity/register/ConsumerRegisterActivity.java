/*
 * Runs consumer sign-up: the user enters a name, a mobile number and an optional GST number, and
 * the entries are validated. If READ_PHONE_STATE is granted and the network is up, a one-time
 * sign-up OTP request is sent with merchant and terminal details. The RegisterMerchant and sign-up
 * OTP requests both report to RegisterMerchantListner, which opens OTP verification on success. If
 * any request returns AuthFailureError, the tokens are refreshed and RefreshTokenResponse reads
 * the shared apiName field to decide what to resend, so apiName must be set before each request.
 * registerJson keeps its last payload in a field so that payload can be resent after a refresh.
 */
package com.quaritra.tvsepay.activity.register;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.login.VerifyOTPActivity;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.materialspinner.MaterialSpinner;
import com.quaritra.tvsepay.objects.distributor.DistributorList;
import com.quaritra.tvsepay.objects.pincodedata.PincodeAreaList;
import com.quaritra.tvsepay.objects.pincodedata.PincodeData;
import com.quaritra.tvsepay.util.GlobalConstant;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form fields, the last request name and the last RegisterMerchant payload are fields because the
 * anonymous click handler and the inner response classes all read and write them.
 */
public class ConsumerRegisterActivity extends AppCompatActivity {

    private static final String TAG = "ConsumerRegisterActivity";

    EditText mEdtFirstName, mEdtMobile, mEdtGst;
    Button mBtnSubmit;
    /**
     * mSpArea receives the area list built by PincodeResponse through setSpinnerData.
     */
    private MaterialSpinner mSpDistributor, mSpArea;
    /**
     * Set by each method that starts a request, just before the call, and read by
     * RefreshTokenResponse after a token refresh.
     */
    private String apiName;
    ArrayList<PincodeAreaList> pincodeAreaLists;
    ArrayList<DistributorList> distributorLists;

    /**
     * Sent as CompArea by registerJson. PincodeResponse sets it back to 0 whenever a new area list
     * arrives.
     */
    int locationID = 0;
    int distributorID = 0;
    ArrayAdapter<String> dataAdapter;
    /**
     * Entry 0 is always the "select" label, so spinner position i matches pincodeAreaLists index i
     * - 1.
     */
    List<String> areas = new ArrayList<String>();

    TextInputLayout mTextInputGST, mTextInputGSTUsername;
    public CheckBox chkIRIS;

    /**
     * Holds the last payload built by registerJson, so RefreshTokenResponse can resend it
     * unchanged.
     */
    JSONObject registerJson = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_register);

        // Cleared on each creation; registerJson only sends its request while this flag is false.
        GlobalConstant.isMerSelectedIRIS = false;

        initViews();

    }

    public boolean isDistActive = false;
    /**
     * Stays false until the end of the first validated submit click, so the go-to-settings dialog
     * cannot appear on that first click.
     */
    private boolean phoneStatePermissionRequested = false;

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("On Pause", "OK");

        // Both pause and resume turn the submit button back on, so the disabling done in
        // registerJson does not outlast a trip away from the screen.
        if (!mBtnSubmit.isEnabled()) {
            mBtnSubmit.setEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("On ReSUME", "OK");

        if (!mBtnSubmit.isEnabled()) {
            mBtnSubmit.setEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Binds the views and installs the click handler and input filters; onCreate calls it before
     * onPause or onResume can touch mBtnSubmit.
     */
    private void initViews() {
        mEdtFirstName = (EditText) findViewById(R.id.edt_name);
        mEdtMobile = (EditText) findViewById(R.id.edt_mobile_number);
        mEdtGst = (EditText) findViewById(R.id.edt_gst);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mSpArea = findViewById(R.id.sp_area);

        mBtnSubmit.setEnabled(true);

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: field validation, then the phone-state permission, then
                // connectivity. Only when all three pass does the one-time sign-up request go out.
                if (validatesFields()) {

                    if (ContextCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        if (Util.isConnected(ConsumerRegisterActivity.this)) {

                            prepareOneTimeRegInfo();
                        } else {
                            Util.showError(ConsumerRegisterActivity.this, getString(R.string.error), getResources().getString(R.string.no_internet_connection));
                        }

                    } else {
                        // Without the permission, the request goes through
                        // checkPermissionForReadPhoneState instead, which may also ask for overlay
                        // permission.
                        checkPermissionForReadPhoneState(ConsumerRegisterActivity.this);
                    }

                    // This check runs after the branch above in the same click.
                    // shouldShowRequestPermissionRationale returns false both before the first
                    // request and after the user chose not to be asked again. In that state, if
                    // the permission is still missing after an earlier request, the dialog offers
                    // the app's settings screen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        if (!(shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE))) {

                            // Worked case: on the first click the user denies and ticks "don't ask
                            // again", and the flag becomes true. On the second click the rationale
                            // call returns false, the permission is still missing and the flag is
                            // true, so the dialog appears.
                            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                                    Manifest.permission.READ_PHONE_STATE)
                                    != PackageManager.PERMISSION_GRANTED && phoneStatePermissionRequested) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ConsumerRegisterActivity.this);
                                builder.setTitle("Alert")
                                        .setMessage("You don't have READ_PHONE_STATE permission to proceed further. Do you want to allow ? ")
                                        .setCancelable(false)
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent in = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                in.setData(Uri.fromParts("package", getPackageName(), null));
                                                // Opens this app's system settings page so the user
                                                // can grant the permission by hand; the result comes
                                                // back with request code 101.
                                                startActivityForResult(in, 101);
                                            }
                                        }).setNegativeButton("No",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Util.hideKeyboard(ConsumerRegisterActivity.this);
                                            }
                                        });
                                builder.create().show();
                            }
                        }
                    }
                    // Set only after the dialog check, so that check still sees false during the
                    // first click.
                    phoneStatePermissionRequested = true;


                }
            }
        });
        mTextInputGST = (TextInputLayout) findViewById(R.id.txt_ip_gst);
        chkIRIS = (CheckBox) findViewById(R.id.chkIRIS);

        mTextInputGSTUsername = (TextInputLayout) findViewById(R.id.txt_ip_gst_username);


        // The GST entry is forced to upper case and cut off at 15 characters.
        mEdtGst.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(15)});
        mEdtFirstName.setFilters(new InputFilter[]{
                new InputFilter() {
                    public CharSequence filter(CharSequence src, int start,
                                               int end, Spanned dst, int dstart, int dend) {
                        // Each inserted chunk is kept only if it is made entirely of letters and
                        // spaces; otherwise the whole chunk is dropped. Typing "a" passes, but
                        // pasting "Ann1" inserts nothing. A deletion passes an empty src, the
                        // pattern fails, and "" is returned, so deleting still works.
                        if (src.toString().matches("[A-Z a-z]+")) {
                            return src;
                        }
                        return "";
                    }
                }});

        // Asks for the soft keyboard to be shown when the window opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }

    /**
     * Sets apiName to "PinCode" before the call, so a token refresh for this request stores the
     * new tokens without resending anything. The host comes from the "IP" preference and the pin
     * code is appended to the path.
     */
    private void areaByPincodeAPI(String pinCode) {
        apiName = "PinCode";
        Util.showProgressDialog(ConsumerRegisterActivity.this, true);
        Util.callAPIRequest(ConsumerRegisterActivity.this, 0, "(HOST)/api/v1/getAreaByPostCode/".replace("(HOST)", PrefsManager.getStringPref("IP")) + pinCode, null,
                Util.getTokenHeaders(), null, "application/json; charset=utf-8", 2, 0, new PincodeResponse());
    }

    /**
     * A new adapter is built on every call, so the spinner always shows exactly the list passed
     * in.
     */
    public void setSpinnerData(List<String> areas) {
        dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, areas);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpArea.setAdapter(dataAdapter);
    }

    /**
     * Builds a number with the given count of decimal digits and no leading zero. For example,
     * with length 3 the first digit is nextInt(9) + '1', so '1' to '9', and the rest are '0' to
     * '9', giving a value from 100 to 999. A length of 0 throws ArrayIndexOutOfBoundsException. A
     * 19-digit result can exceed Long.MAX_VALUE and make parseLong throw, so lengths up to 18 are
     * always parsed.
     */
    public static long generateRandom(int length) {
        Random random = new Random();
        char[] digits = new char[length];
        digits[0] = (char) (random.nextInt(9) + '1');
        for (int i = 1; i < length; i++) {
            digits[i] = (char) (random.nextInt(10) + '0');
        }
        return Long.parseLong(new String(digits));
    }

    /**
     * Builds the RegisterMerchant payload from the form and device identifiers and saves it in the
     * registerJson field. The submit button stays disabled until a response, a refresh result, or
     * a pause or resume turns it back on.
     */
    private void registerJson() {
        JSONObject jsonPost = new JSONObject();
        JSONObject mObj = new JSONObject();
        JSONObject mObjTerminal = new JSONObject();

        mBtnSubmit.setEnabled(false);

        Random rand = new Random();

        try {
            // UserID is a new random 12-digit number on every call, so a payload that is rebuilt
            // gets a different ID, while one resent after a refresh keeps its ID.
            mObj.put("UserID", String.valueOf(generateRandom(12)).toString());
            mObj.put("CompArea", String.valueOf(locationID));
            mObj.put("MerchantRegKey", "YOUR_MERCHANT_REG_KEY");
            mObj.put("CompanyGST", mEdtGst.getText().toString().trim());
            mObj.put("OwnerFName", mEdtFirstName.getText().toString().trim());
            mObj.put("OwnerContact", mEdtMobile.getText().toString().trim());


            mObjTerminal.put("TerminalID", Util.getSerialNo(this));
            // The terminal is identified by the device serial from Util and by the Settings.Secure
            // ANDROID_ID.
            mObjTerminal.put("TerminalUDID", Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));


            jsonPost.put("merchantObject", mObj);
            jsonPost.put("terminalObject", mObjTerminal);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.v("@@@@Register JSON", jsonPost.toString());
        registerJson = jsonPost;

        // When the IRIS flag is set, the payload is only saved in the field and no request is
        // sent.
        if (!GlobalConstant.isMerSelectedIRIS) {
            registerMerchantAPI(jsonPost);
        }
    }

    /**
     * On Android 6.0 and later, registration goes ahead only when both READ_PHONE_STATE and the
     * draw-over-other-apps permission are granted. Otherwise the phone-state request (code 1) is
     * shown, and if overlays are not allowed the overlay settings screen is also opened (code 0),
     * so both can appear together. Below 6.0, permissions are granted at install, so registration
     * goes ahead at once.
     */
    public void checkPermissionForReadPhoneState(Activity activity) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Only ask for these permissions on runtime when running Android 6.0 or higher
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == 0
                    && Settings.canDrawOverlays(getApplicationContext())) {
                registerJson();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(getApplicationContext())) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getApplicationContext().getPackageName()));
                        startActivityForResult(intent, 0);
                    }
                }
            }
        } else {
            registerJson();
        }
    }

    /**
     * Sends the full registration payload with login headers; apiName is set first so an auth
     * failure can resend this same payload.
     */
    private void registerMerchantAPI(JSONObject jsonObject) {
        apiName = "RegisterMerchant";
        Util.showProgressDialog(ConsumerRegisterActivity.this, true);
        Util.callAPIRequest(ConsumerRegisterActivity.this, 1,
                "(HOST)/api/v1/RegisterMerchant".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(this),
                jsonObject.toString(), "application/json; charset=utf-8", 2,
                0, new RegisterMerchantListner());
    }


    /**
     * Builds a smaller payload than registerJson: it has no UserID, CompArea or OwnerContact, and
     * it adds MerchantType "AP". It does not disable the submit button. Any exception while
     * building or sending ends the method without a message.
     */
    private void prepareOneTimeRegInfo() {
        JSONObject jsonPost = new JSONObject();
        JSONObject mObj = new JSONObject();
        JSONObject mObjTerminal = new JSONObject();

        try {
            mObj.put("MerchantRegKey", "YOUR_MERCHANT_REG_KEY");
            mObj.put("CompanyGST", mEdtGst.getText().toString().trim());
            mObj.put("OwnerFName", mEdtFirstName.getText().toString().trim());
            mObj.put("MerchantType", "AP");

            mObjTerminal.put("TerminalID", Util.getSerialNo(this));
            mObjTerminal.put("TerminalUDID", Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));

            jsonPost.put("merchantObject", mObj);
            jsonPost.put("terminalObject", mObjTerminal);

            registerMerchantAPIOneTime(jsonPost);

        } catch (Exception ex) {

        }
    }

    /**
     * Uses registration headers rather than login headers but the same listener, so success also
     * leads to OTP entry.
     */
    private void registerMerchantAPIOneTime(JSONObject jsonObject) {
        apiName = "OneTimeRegistrationFromDevice";
        Util.showProgressDialog(ConsumerRegisterActivity.this, true);
        Util.callAPIRequest(ConsumerRegisterActivity.this, 1,
                "(HOST)/api/v1/Device_SendSignUpOTPAPI".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getRegistrationHeaders(this),
                jsonObject.toString(), "application/json; charset=utf-8", 2,
                0, new RegisterMerchantListner());
    }

    /**
     * Stops at the first failing field in the order name, mobile, GST. That field gets an error
     * message and focus, and the method returns false.
     */
    private boolean validatesFields() {

        if (mEdtFirstName.getText().toString().trim().isEmpty()) {
            mEdtFirstName.setError(getString(R.string.please_enter_name));
            mEdtFirstName.requestFocus();
            return false;
        } else if (mEdtMobile.getText().toString().trim().isEmpty()) {
            mEdtMobile.setError(getString(R.string.please_enter_mobile_number));
            mEdtMobile.requestFocus();
            return false;
        }

        // GST is optional and is only checked when something was typed. The name and mobile checks
        // use trimmed text, so input of only spaces fails them.
        if (!mEdtGst.getText().toString().isEmpty() && !Util.isValidGSTN(mEdtGst.getText().toString().trim())) {
            mEdtGst.setError(getString(R.string.valid_gstn));
            mEdtGst.requestFocus();
            return false;
        }


        return true;
    }

    /**
     * Shared by the RegisterMerchant and one-time sign-up OTP requests. A status of 0 sets
     * MerchantReg and moves on to OTP entry with calltype=Register.
     */
    private class RegisterMerchantListner implements OnGetResponse {
        /**
         * status reports whether the transport succeeded; the "status" field inside the JSON then
         * decides success (0) or a server error shown from "message".
         */
        @Override
        public void onGetResponse(String response, boolean status) throws JSONException {
            if (status) {
                mBtnSubmit.setEnabled(true);
                Util.showProgressDialog(ConsumerRegisterActivity.this, false);

                Log.v(TAG, "RegisterMerchantListner Response " + response);

                JSONObject jsonObject = new JSONObject(response);

                // A response without an integer "status" makes getInt throw, and the JSONException
                // leaves this callback.
                if (jsonObject.getInt("status") == 0) {
                    PrefsManager.setPref("MerchantReg", true);
                    Intent intent = new Intent(ConsumerRegisterActivity.this, VerifyOTPActivity.class);
                    intent.putExtra("calltype", "Register");
                    startActivity(intent);
                    finish();
                } else {
                    // if error, show error message
                    Util.showError(ConsumerRegisterActivity.this, getString(R.string.error), jsonObject.getString("message"));
                }
            } else {
                if (response.contains("AuthFailureError")) {

                    // The progress dialog and the disabled button are left as they are here;
                    // RefreshTokenResponse clears them when the refresh finishes.
                    Util.callAPIRequest(ConsumerRegisterActivity.this, 1,
                            "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(ConsumerRegisterActivity.this),
                            Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2,
                            0, new RefreshTokenResponse());
                } else {
                    mBtnSubmit.setEnabled(true);
                    Util.showProgressDialog(ConsumerRegisterActivity.this, false);

                    Util.showError(ConsumerRegisterActivity.this, getString(R.string.error), Util.errorMessage(ConsumerRegisterActivity.this, response));

                    Log.v(TAG, "Login Response Error " + response);
                }
            }
        }
    }

    /**
     * Handles the reply to a token refresh started by any of the three requests, then resends
     * according to apiName.
     */
    private class RefreshTokenResponse implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean status) {
            if (status) {
                mBtnSubmit.setEnabled(true);
                Util.showProgressDialog(ConsumerRegisterActivity.this, false);

                Log.v(TAG, "Refresh Response received");
                try {

                    JSONObject object = new JSONObject(response);
                    // access_token is saved before refresh_token is read, so a reply missing
                    // refresh_token still replaces the access token; the exception is then printed
                    // and nothing is resent.
                    PrefsManager.setPref("accessToken", object.getString("access_token"));
                    PrefsManager.setPref("refresh_token", object.getString("refresh_token"));

                    // RegisterMerchant is resent with the saved registerJson, and the one-time
                    // sign-up is built again from the form. For PinCode the new tokens are only
                    // stored.
                    if (apiName.equalsIgnoreCase("RegisterMerchant")) {
                        registerMerchantAPI(registerJson);

                    } else if (apiName.equalsIgnoreCase("PinCode")) {
                    } else if (apiName.equalsIgnoreCase("OneTimeRegistrationFromDevice")) {
                        prepareOneTimeRegInfo();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // A failed refresh ends the flow: the dialog is closed, the button is enabled and
                // a session message is shown.
                mBtnSubmit.setEnabled(true);
                Util.showProgressDialog(ConsumerRegisterActivity.this, false);
                Util.showError(ConsumerRegisterActivity.this, getString(R.string.session), getString(R.string.session_msg));
                Log.v(TAG, "Refresh Response Error " + response);

            }
        }
    }

    /**
     * Turns a pin-code lookup reply into the area spinner list, or starts a token refresh on
     * AuthFailureError.
     */
    public class PincodeResponse implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean status) throws JSONException {
            if (status) {
                Util.showProgressDialog(ConsumerRegisterActivity.this, false);
                Log.v(TAG, "Pincode Response " + response);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("status") == 0) {
                    Gson gson = new Gson();
                    // Cleared first so an area ID chosen from an earlier list is not sent with the
                    // new one.
                    locationID = 0;
                    PincodeData pincodeData = gson.fromJson(response, PincodeData.class);
                    pincodeAreaLists = pincodeData.getData();

                    areas = new ArrayList<String>();
                    areas.add(getString(R.string.select)); //area 0 will be default
                    // For example, two offices A and B give ["Select", A, B], and choosing
                    // position 2 means pincodeAreaLists index 1.
                    for (int i = 0; i < pincodeAreaLists.size(); i++) {

                        areas.add(pincodeAreaLists.get(i).getOfficename());
                    }

                    setSpinnerData(areas);
                } else {
                    // The reply is parsed a second time here only to read its "message".
                    Util.showError(ConsumerRegisterActivity.this, getString(R.string.message), new JSONObject(response).getString("message"));
                }
            } else {
                if (response.contains("AuthFailureError")) {

                    Util.callAPIRequest(ConsumerRegisterActivity.this, 1,
                            "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(ConsumerRegisterActivity.this),
                            Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2,
                            0, new RefreshTokenResponse());
                } else {
                    Util.showProgressDialog(ConsumerRegisterActivity.this, false);

                    // The error body is expected to be JSON with a "message" key; any other body
                    // makes this throw JSONException out of the callback.
                    JSONObject jsonObject = new JSONObject(response);
                    Util.showError(ConsumerRegisterActivity.this, "Error", jsonObject.getString("message"));
                    Log.v(TAG, "Pincode Response Error " + response);

                }
            }
        }
    }
}
