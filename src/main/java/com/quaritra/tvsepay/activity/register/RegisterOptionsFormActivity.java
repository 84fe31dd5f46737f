/*
 * Runs the screen where a merchant enters a mobile number to log in or sign up by OTP. The submit
 * button validates the number, needs READ_PHONE_STATE and a connection, and then sends the
 * encrypted number with mode Login or Signup to the OTP endpoint. A status 0 reply opens
 * VerifyOTPActivity and finishes this screen. The mode extra read in onCreate drives the layout,
 * validation and request choice. apiName records the latest request so that, after an
 * AuthFailureError triggers a token refresh, RefreshTokenResponse can resend it. Pincode-area
 * lookup and a full merchant registration body share the same response and refresh handlers.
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
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.basewin.log.LogUtil;
import com.basewin.services.ServiceManager;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.login.LoginActivity;
import com.quaritra.tvsepay.activity.login.VerifyOTPActivity;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.materialspinner.MaterialSpinner;
import com.quaritra.tvsepay.objects.distributor.DistributorList;
import com.quaritra.tvsepay.objects.pincodedata.PincodeAreaList;
import com.quaritra.tvsepay.objects.pincodedata.PincodeData;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.GlobalConstant;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterOptionsFormActivity  extends AppCompatActivity {


    /**
     * Each request method sets this just before it calls Util.callAPIRequest. RefreshTokenResponse
     * reads it to choose which request to repeat, so it must name the most recent request that can
     * get an auth failure.
     */
    private String apiName;
    private EditText mEdtLoginID;
    private EditText mEdtCompanyPhone;
    private CheckBox mCheTerms;
    Button mBtnSubmit;
    /**
     * Holds the number that is validated, sent for the OTP and passed to VerifyOTPActivity.
     * mEdtMobile is a separate field, used by registerJson and the duplicate check.
     */
    private EditText mEdtOwnerContact;
    private static final String TAG = RegisterOptionsFormActivity.class.getSimpleName();
    ArrayList<DistributorList> distributorLists;
    ArrayList<PincodeAreaList> pincodeAreaLists;
    EditText mEdtFirstName, mEdtLastName, mEdtEmail, mEdtAadhaar, mEdtPincode, mEdtMobile,
            mEdtCompanyName, mEdtDistributorId, mEdtGst, mEdtGstUserName;
    TextInputLayout mTextInputGST, mTextInputGSTUsername;
    /**
     * locationID is reset to 0 whenever new pincode areas arrive, and registerJson sends it as the
     * CompArea string.
     */
    int locationID = 0, distributorID = 0;
    private MaterialSpinner mSpArea, mSpDistributor;
    CheckBox checkbox_terms_and_conditons;
    TextView tv_terms_and_conditions, tv_terms_and_conditions_Link;
    /**
     * The first entry is the "select" prompt and the office names follow in pincodeAreaLists
     * order. Spinner position p therefore maps to pincodeAreaLists index p - 1.
     */
    List<String> areas = new ArrayList<>();
    ArrayAdapter<String> dataAdapter;
    /**
     * Comes from the "Mode" extra. The layout and validation test for exactly "Login", but the
     * request and the calltype test ignore case. A value such as "login" would send a Login OTP
     * while still showing and requiring the terms checkbox. Null or any other value counts as
     * signup.
     */
    String mode;
    /**
     * Keeps the last body built by registerJson so RefreshTokenResponse can post the same body
     * again after a token refresh.
     */
    JSONObject registerJson = new JSONObject();
    private static final int REQUEST_CODE = 102;
    public boolean isDistActive = false;
    /**
     * Static, so the last number set by registerJson is held at class level and outlives this
     * activity instance.
     */
    public static String merchantMobile;
    public CheckBox chkIRIS;
    LinearLayout terms_Layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_options_form);
        // registerJson posts the merchant body only while this flag is false, so it is cleared
        // each time the screen is created.
        GlobalConstant.isMerSelectedIRIS = false;
        Intent intent = getIntent();
        if (intent != null) {
            // mode must be read before initViews, which uses it to set the button text and the
            // terms visibility.
            mode = intent.getStringExtra("Mode");
        }
        final TextView loginTextView = findViewById(R.id.login);
        // Requests the device permissions and starts the device service before any view is wired.
        checkPermissionForDeviceInfo(this);
        loginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Underlines the label, then opens LoginActivity. This activity is not finished,
                // so Back returns here.
                SpannableString content = new SpannableString("LOGIN");
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                loginTextView.setText(content);
                Intent intent = new Intent(RegisterOptionsFormActivity.this,
                        LoginActivity.class);
                startActivity(intent);

            }
        });
        initViews();
        setImageViewImage();

    }

    private void setImageViewImage() {
        final ImageView mImageView = findViewById(R.id.tvseimage);

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("On Pause", "OK");
        // registerJson disables submit. Re-enabling it on pause and resume means that leaving the
        // screen, for example for the settings page, leaves the button clickable again.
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
     * Must run after setContentView, because every lookup targets that layout, and after mode is
     * set.
     */
    private void initViews() {

        mEdtMobile = findViewById(R.id.edt_mobile_number);
        terms_Layout = findViewById(R.id.terms_Layout);
        checkbox_terms_and_conditons = findViewById(R.id.checkbox_terms_and_conditions);
        tv_terms_and_conditions = findViewById(R.id.tv_terms_and_conditions);
        tv_terms_and_conditions_Link = findViewById(R.id.tv_terms_and_conditions_Link);
        tv_terms_and_conditions_Link.setText("Terms and Conditions");
        tv_terms_and_conditions_Link.setMovementMethod(LinkMovementMethod.getInstance());
        tv_terms_and_conditions.setText("I have read and agree with the ");
        tv_terms_and_conditions_Link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is built from the stored "IP" host plus a fixed path and is opened in
                // whatever app handles ACTION_VIEW.
                String termsUrl = PrefsManager.getStringPref("IP") + "/Account/TermsAndConditions";
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(termsUrl));
                startActivity(i);
            }

        });
        mBtnSubmit = findViewById(R.id.btn_submit);
        // On the exact value "Login" the terms block is hidden, and validatesFields skips the
        // terms check for the same value.
        if ("Login".equals(mode)) {
            mBtnSubmit.setText(R.string.login_text);
            terms_Layout.setVisibility(View.GONE);
        } else {
            terms_Layout.setVisibility(View.VISIBLE);

        }
        mEdtOwnerContact = findViewById(R.id.edt_owner_contact);
        mEdtFirstName = findViewById(R.id.edt_first_name);
        mEdtLastName = findViewById(R.id.edt_last_name);
        mEdtEmail = findViewById(R.id.edt_email_address);
        mEdtAadhaar = findViewById(R.id.edt_aadhar);
        mEdtCompanyName = findViewById(R.id.edt_company_name);
        mEdtPincode = findViewById(R.id.edt_pincode);
        mEdtGst = findViewById(R.id.edt_gst);
        mEdtGstUserName = findViewById(R.id.edt_gstUserName);
        mTextInputGST = findViewById(R.id.txt_ip_gst);
        mTextInputGSTUsername = findViewById(R.id.txt_ip_gst_username);
        mSpArea = findViewById(R.id.sp_area);
        mBtnSubmit.setEnabled(true);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: fields, phone-state permission, connectivity, then
                // mode. A missing permission never reaches the network and goes to
                // checkPermissionForReadPhoneState instead.
                if (validatesFields()) {
                    if (ContextCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        if (Util.isConnected(RegisterOptionsFormActivity.this)) {
                            if ("Login".equalsIgnoreCase(mode)) {
                                prepareOneTimeLogInfo();
                            } else {
                                prepareOneTimeRegInfo();
                            }
                        } else {
                            Util.showError(RegisterOptionsFormActivity.this, getString(R.string.error),
                                    getResources().getString(R.string.no_internet_connection));
                        }
                    } else {
                        checkPermissionForReadPhoneState(RegisterOptionsFormActivity.this);
                    }
                    // shouldShowRequestPermissionRationale returns false both when the permission
                    // has never been requested and after the user chose not to be asked again.
                    // With the permission still denied, this dialog therefore appears in both
                    // cases and sends the user to the app's settings page.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!RegisterOptionsFormActivity.this.shouldShowRequestPermissionRationale(
                                Manifest.permission.READ_PHONE_STATE) && ContextCompat.checkSelfPermission(getApplicationContext(),
                                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(RegisterOptionsFormActivity.this);
                            alert.setTitle("Alert")
                                    .setMessage("You don't have READ_PHONE_STATE permission to proceed further. Do you want to allow ? ")
                                    .setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    // Opens the system app-details page for this package, with
                                    // request code 101.
                                    startActivityForResult(intent, 101);
                                }
                            })
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // "No" only hides the keyboard. The user can press
                                            // submit again, which repeats the whole chain of
                                            // checks.
                                            Util.hideKeyboard(RegisterOptionsFormActivity.this);
                                        }
                                    });
                            alert.create().show();
                        }
                    }
                }
            }
        });
        // Asks for the soft keyboard to be shown when the window gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mEdtOwnerContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });
        // When the "no_gstn" preference is set, the GST fields and their layouts are hidden.
        // registerJson still reads both fields and sends whatever text they hold.
        if (PrefsManager.getBooleanPref("no_gstn")) {
            mTextInputGST.setVisibility(View.GONE);
            mTextInputGSTUsername.setVisibility(View.GONE);
            mEdtGstUserName.setVisibility(View.GONE);
            mEdtGst.setVisibility(View.GONE);
        }
    }


    /**
     * Sends mEdtMobile's text, unencoded, as the last path segment of the duplicate check. The
     * reply goes to CheckMobNumExistAPIListner. apiName is not set, so a later refresh does not
     * repeat this call.
     */
    private void checkMobileExistApi() {
        Util.showProgressDialog(this, true);
        String url = "(HOST)/api/v1/ValidateDuplicateData/".replace("(HOST)", PrefsManager.getStringPref("IP")) +
                mEdtMobile.getText().toString();
        // Method code 0 is paired with a null body here, as in the other bodiless calls, while the
        // calls that carry a body pass 1.
        Util.callAPIRequest(RegisterOptionsFormActivity.this, 0, url, null, Util.getTokenHeaders(),
                null, "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new CheckMobNumExistAPIListner());

    }

    private void areaByPincodeAPI(String pinCode) {
        // Set before the request so that a refresh after an auth failure repeats the pincode
        // lookup.
        apiName = "PinCode";
        Util.showProgressDialog(this, true);
        String url = "(HOST)/api/v1/getAreaByPostCode/".replace("(HOST)", PrefsManager.getStringPref("IP")) + pinCode;
        Util.callAPIRequest(RegisterOptionsFormActivity.this, 0, url, null, Util.getTokenHeaders(),
                null, "application/json; charset=utf-8", 2, 0, new PincodeResponse());
    }

    /**
     * Handles the pincode-area reply. Status 0 rebuilds the area list and the spinner. Any other
     * status shows the server's message. An AuthFailureError starts a token refresh, and any other
     * failure shows an error. A malformed body throws JSONException to the caller.
     */
    public class PincodeResponse implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean success) throws JSONException {
            if (success) {
                Util.showProgressDialog(RegisterOptionsFormActivity.this, false);
                Log.v(TAG, "Pincode Response " + response);
                JSONObject jsonResponse = new JSONObject(response);
                if (jsonResponse.getInt("status") == 0) {
                    Gson gson = new Gson();
                    // Clears any earlier area id so a choice made for the previous pincode is not
                    // sent with the new one.
                    locationID = 0;
                    PincodeData pincodeData = gson.fromJson(response, PincodeData.class);
                    pincodeAreaLists = pincodeData.getData();
                    areas = new ArrayList<>();
                    areas.add(getString(R.string.select));
                    // For two offices A and B the list becomes [select, A, B]. Choosing B,
                    // position 2, corresponds to pincodeAreaLists index 1.
                    for (int i = 0; i < pincodeAreaLists.size(); i++) {
                        areas.add(pincodeAreaLists.get(i).getOfficename());
                    }
                    setSpinnerData(areas);
                } else {
                    Util.showError(RegisterOptionsFormActivity.this, getString(R.string.message), new JSONObject(response).getString("message"));
                }
            } else {
                // The progress dialog is left showing here. RefreshTokenResponse closes it before
                // it repeats the lookup.
                if (response.contains("AuthFailureError")) {
                    String url = "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP"));
                    Util.callAPIRequest(RegisterOptionsFormActivity.this, 1, url, null, Util.getLoginHeaders(RegisterOptionsFormActivity.this),
                            Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());
                } else {
                    Util.showProgressDialog(RegisterOptionsFormActivity.this, false);
                    Util.showError(RegisterOptionsFormActivity.this, "Error", Util.errorMessage(RegisterOptionsFormActivity.this, response));
                    Log.v(TAG, "Pincode Response Error " + response);
                }
            }
        }
    }

    /**
     * Handles the duplicate-mobile reply. The body is parsed before success is checked, so a body
     * that is not JSON throws JSONException.
     */
    private class CheckMobNumExistAPIListner implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean success) throws JSONException {
            Util.showProgressDialog(RegisterOptionsFormActivity.this, false);
            JSONObject data = new JSONObject(response);

            if (success) {
                // getString returns a number's text form, so both a numeric 535 and the string
                // "535" mark the number as taken. Any other status is ignored.
                if (data.getString("status").equalsIgnoreCase("535")) {
                    mEdtMobile.setError(getString(R.string.this_mob_no_already_exist));
                    mEdtMobile.requestFocus();
                }
            } else {
                if (response.equalsIgnoreCase("")) {
                    Util.showProgressDialog(RegisterOptionsFormActivity.this, false);
                    Util.showError(RegisterOptionsFormActivity.this, getString(R.string.server_error), getString(R.string.server_error));
                } else {
                    Util.showProgressDialog(RegisterOptionsFormActivity.this, false);
                    Util.showError(RegisterOptionsFormActivity.this, getString(R.string.error), getString(R.string.something_went_wrong));
                }
            }
        }
    }

    /**
     * Builds a new adapter from the given list each time, replacing the previous one on the area
     * spinner.
     */
    public void setSpinnerData(List<String> list) {
        dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        mSpArea.setAdapter(dataAdapter);
    }

    /**
     * Checks only the owner contact and, outside exact "Login" mode, the terms checkbox. Empty
     * text gets the "enter mobile" error, and fewer than 10 characters, such as "98765", get the
     * "valid number" error. Only the lower length bound is checked, so 11 or more characters pass.
     */
    private boolean validatesFields() {
        if (mEdtOwnerContact.getText().toString().isEmpty()) {
            mEdtOwnerContact.setError(getString(R.string.please_enter_mobile_number));
            mEdtOwnerContact.requestFocus();
            return false;
        }
        if (mEdtOwnerContact.getText().toString().length() < 10) {
            mEdtOwnerContact.setError(getString(R.string.please_enter_valid_mobilenumber));
            mEdtOwnerContact.requestFocus();
            return false;
        } else if (!"Login".equals(mode)) {
            if (!checkbox_terms_and_conditons.isChecked()) {
                Toast.makeText(this, "Please accept our terms and conditions", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a decimal number of the given number of digits. The first digit is 1 to 9, so no
     * leading zero shortens it: length 12 gives a value from 100000000000 to 999999999999. Up to
     * 18 digits always fit in a long. At 19, Long.parseLong can throw NumberFormatException, and
     * length 0 throws ArrayIndexOutOfBoundsException.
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
     * Builds a body of the form {merchantObject, terminalObject} from the form fields and the
     * device ids, and stores it in the registerJson field. It posts the body only while
     * GlobalConstant.isMerSelectedIRIS is false. The catch covers only JSONException. An empty or
     * non-numeric pincode therefore makes Integer.parseInt throw NumberFormatException out of this
     * method, after submit has been disabled.
     */
    private void registerJson() {

        JSONObject merchantJson = new JSONObject();
        JSONObject posInfoJson = new JSONObject();
        JSONObject mappingJson = new JSONObject();
        merchantMobile = mEdtMobile.getText().toString().trim();
        // Disabled before the request. The response, refresh and lifecycle handlers re-enable it.
        mBtnSubmit.setEnabled(false);
        Random r = new Random();
        try {
            merchantJson.put("gst_username", mEdtGstUserName.getText().toString().trim());
            // A fresh 12-digit random number, sent as a string.
            merchantJson.put("UserID", String.valueOf(generateRandom(12)).toString());
            merchantJson.put("CompanyName", mEdtCompanyName.getText().toString().trim());
            merchantJson.put("CompanyRegPostCode", Integer.parseInt(mEdtPincode.getText().toString().trim()));
            // Sent as the string form of locationID, so "0" when no area id has been recorded.
            merchantJson.put("CompArea", String.valueOf(locationID));
            merchantJson.put("MerchantRegKey", "APNAPAYDISTK");
            merchantJson.put("CompanyGST", mEdtGst.getText().toString().trim());
            merchantJson.put("OwnerFName", mEdtFirstName.getText().toString().trim());
            merchantJson.put("OwnerLName", mEdtLastName.getText().toString().trim());
            merchantJson.put("OwnerEmail", mEdtEmail.getText().toString().trim());
            merchantJson.put("OwnerContact", mEdtMobile.getText().toString().trim());
            // The terminal is identified by the serial number from Util and the Settings.Secure
            // ANDROID_ID.
            posInfoJson.put("TerminalID", Util.getSerialNo(RegisterOptionsFormActivity.this));
            posInfoJson.put("TerminalUDID", Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID));

            mappingJson.put("merchantObject", merchantJson);
            mappingJson.put("terminalObject", posInfoJson);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.v("@@@@Register JSON", mappingJson.toString());
        // Stored so that RefreshTokenResponse can resend this exact body.
        registerJson = mappingJson;
        if (!GlobalConstant.isMerSelectedIRIS) {
            registerMerchantAPI(registerJson);
        }
    }

    /**
     * Only on API 23 and up, when any one of READ_PHONE_STATE, BLUETOOTH or BLUETOOTH_ADMIN is
     * missing, it requests the wider list below with REQUEST_CODE. Still only on API 23 and up, it
     * then starts the device ServiceManager and opens its log. Below API 23 neither step runs.
     */
    public void checkPermissionForDeviceInfo(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.BLUETOOTH,
                                android.Manifest.permission.BLUETOOTH_ADMIN,
                                Manifest.permission.BLUETOOTH_SCAN,
                                Manifest.permission.BLUETOOTH_CONNECT,
                                Manifest.permission.CAMERA,
                                "com.pos.permission.SECURITY",
                                "com.pos.permission.ACCESSORY_DATETIME",
                                "com.pos.permission.ACCESSORY_LED",
                                "com.pos.permission.ACCESSORY_BEEP",
                                "com.pos.permission.ACCESSORY_RFREGISTER",
                                "com.pos.permission.CARD_READER_ICC",
                                "com.pos.permission.CARD_READER_PICC",
                                "com.pos.permission.CARD_READER_MAG",
                                "com.pos.permission.COMMUNICATION",
                                "com.pos.permission.PRINTER",
                                "com.pos.permission.ACCESSORY_RFREGISTER",
                                "com.pos.permission.EMVCORE"
                        }, REQUEST_CODE);
            }
            // ExceptionInInitializerError, NoClassDefFoundError and NullPointerException from the
            // service start are printed rather than thrown, so onCreate carries on even when that
            // service cannot start.
            try {
                ServiceManager.getInstence().init(this);
                LogUtil.openLog();
            } catch (ExceptionInInitializerError error) {
                error.printStackTrace();
            } catch (NoClassDefFoundError error) {
                error.printStackTrace();
            } catch (NullPointerException error) {
                error.printStackTrace();
            }
        }
    }

    /**
     * On API 23 and up, either a missing READ_PHONE_STATE or a missing draw-over-apps grant
     * triggers a request for READ_PHONE_STATE, with code 1. A missing overlay grant also opens its
     * settings page, with code 0. With both present, or below API 23, it goes straight to
     * registerJson.
     */
    public void checkPermissionForReadPhoneState(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED || !Settings.canDrawOverlays(getApplicationContext())) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getApplicationContext())) {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getApplicationContext().getPackageName())), 0);
                }
            } else {
                registerJson();
            }
        } else {
            registerJson();
        }
    }

    private void registerMerchantAPI(JSONObject editTextObject) {
        // Set first so that a refresh resends the registerJson field, not the parameter passed
        // here.
        apiName = "RegisterMerchant";
        Util.showProgressDialog(this, true);
        String url = "(HOST)/api/v1/RegisterMerchant".replace("(HOST)", PrefsManager.getStringPref("IP"));
        Util.callAPIRequest(RegisterOptionsFormActivity.this, 1, url, null,
                Util.getLoginHeaders(this), editTextObject.toString(), "application/json; charset=utf-8",
                2, 0, new RegisterOptionsFormListner());
    }


    /**
     * The Login path trims the number, stores it and the mode in preferences, and requests the
     * OTP. Any exception is printed and no request follows.
     */
    private void prepareOneTimeLogInfo() {
        try {
            String mobileNumber = mEdtOwnerContact.getText().toString().trim();
            PrefsManager.setPref("mobileNumberLogin", mobileNumber);
            PrefsManager.setPref("Mode", "Login");
            registerMerchantAPIOneTime(mobileNumber, "Login");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Signup path stores the number untrimmed. Any exception is swallowed without a trace, so
     * nothing is sent and nothing is logged.
     */
    private void prepareOneTimeRegInfo() {
        JSONObject detailsJson = new JSONObject();
        JSONObject merchantJson = new JSONObject();
        try {
            String mobileNumber = mEdtOwnerContact.getText().toString();
            PrefsManager.setPref("mobileNumberLogin", mobileNumber);
            PrefsManager.setPref("Mode", "Signup");
            registerMerchantAPIOneTime(mobileNumber, "Signup");
        } catch (Exception e) {
        }
    }

    /**
     * Sends the OTP request for both Login and Signup. RefreshTokenResponse repeats it after a
     * token refresh.
     */
    private void registerMerchantAPIOneTime(String mobileNo, String mode) {
        // Set before the request so that a refresh replays the OTP request through the prepare
        // methods.
        apiName = "Device_SendSignUpOTPAPI";
        Util.showProgressDialog(this, true);
        try {
            // Removes only newline characters. Spaces are left in and encrypted with the rest.
            mobileNo = mobileNo.replace("\n", "");
            // The encrypted text is URL-encoded so that any characters in it that are reserved in
            // a query string survive. Mode is appended as is, which here is only "Login" or
            // "Signup".
            mobileNo = URLEncoder.encode(AESEncryptionUtil.encrypt(mobileNo), "UTF-8");
            String url = "(HOST)/api/v1/Device_SendSignUpOTPAPI".replace("(HOST)", PrefsManager.getStringPref("IP"))
                    + "?MobileNo=" + mobileNo + "&Mode=" + mode;
            Util.callAPIRequest(RegisterOptionsFormActivity.this, 0,
                    url, null, Util.getTokenHeaders(),
                    null, "application/json; charset=utf-8", 2,
                    0, new RegisterOptionsFormListner());
        } catch (Exception e) {
            // If encryption or encoding throws, the trace is printed and no request goes out,
            // while the progress dialog shown above stays up.
            e.printStackTrace();
        }
    }

    /**
     * Shared by the OTP request and registerMerchantAPI. On either one, status 0 sets the
     * MerchantReg preference and opens VerifyOTPActivity with the untrimmed owner contact and a
     * calltype taken from mode, then finishes this screen.
     */
    private class RegisterOptionsFormListner implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean success) throws JSONException {
            if (success) {
                mBtnSubmit.setEnabled(true);
                Util.showProgressDialog(RegisterOptionsFormActivity.this, false);
                Log.v(TAG, "RegisterOptionsFormListner Response " + response);
                JSONObject responseObj = new JSONObject(response);
                if (responseObj.getInt("status") == 0) {
                    PrefsManager.setPref("MerchantReg", true);
                    Intent intent = new Intent(RegisterOptionsFormActivity.this, VerifyOTPActivity.class);
                    intent.putExtra("Mobilenumber", mEdtOwnerContact.getText().toString());
                    if ("Login".equalsIgnoreCase(mode)) {
                        intent.putExtra("calltype", "Login");
                    } else {
                        intent.putExtra("calltype", "Signup");
                    }
                    startActivity(intent);
                    finish();
                } else {
                    // A non-zero status keeps the user here and shows the server's message. The
                    // button was already re-enabled above.
                    Util.showError(RegisterOptionsFormActivity.this, getString(R.string.error), responseObj.getString("message"));
                }
            } else {
                // On auth failure the button stays as it is and the token is refreshed.
                // RefreshTokenResponse then repeats the request named by apiName.
                if (response.contains("AuthFailureError")) {
                    String url = "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP"));
                    Util.callAPIRequest(RegisterOptionsFormActivity.this, 1, url, null, Util.getLoginHeaders(RegisterOptionsFormActivity.this),
                            Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());
                } else {
                    // On any other failure the button is re-enabled, the dialog is closed and
                    // Util.errorMessage provides the text.
                    mBtnSubmit.setEnabled(true);
                    Util.showProgressDialog(RegisterOptionsFormActivity.this, false);
                    Util.showError(RegisterOptionsFormActivity.this, getString(R.string.error), Util.errorMessage(RegisterOptionsFormActivity.this, response));
                    Log.v(TAG, "Login Response Error " + response);
                }
            }
        }
    }


    /**
     * Runs after a token refresh started on AuthFailureError. apiName decides which call is
     * repeated. Only "RegisterMerchant", "PinCode" and "Device_SendSignUpOTPAPI" are re-sent; any
     * other value only stores the new tokens.
     */
    private class RefreshTokenResponse implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean success) {
            if (success) {
                // The button is re-enabled and the dialog closed before the replay. Each replayed
                // request shows the dialog again itself.
                mBtnSubmit.setEnabled(true);
                Util.showProgressDialog(RegisterOptionsFormActivity.this, false);
                // The body carries the access and refresh tokens, so it is not logged
                Log.v(TAG, "Refresh Response received");
                JSONObject ja = null;
                try {
                    ja = new JSONObject(response);
                    // If either key is missing, getString throws and the catch below prints it.
                    // Nothing is replayed then, and when only refresh_token is missing the new
                    // access token is already saved.
                    PrefsManager.setPref("accessToken", ja.getString("access_token"));
                    PrefsManager.setPref("refresh_token", ja.getString("refresh_token"));
                    if (apiName.equalsIgnoreCase("RegisterMerchant")) {
                        registerMerchantAPI(registerJson);
                    } else if (apiName.equalsIgnoreCase("PinCode")) {
                        // The pincode is read again from the field, so the replay uses the current
                        // text, not the pincode of the failed call.
                        areaByPincodeAPI(mEdtPincode.getText().toString());
                    } else if (apiName.equalsIgnoreCase("Device_SendSignUpOTPAPI")) {
                        // Goes back through the prepare methods, which read the number field again
                        // and rewrite the preferences before they re-send.
                        if ("Login".equalsIgnoreCase(mode)) {
                            prepareOneTimeLogInfo();
                        } else {
                            prepareOneTimeRegInfo();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // A failed refresh is not retried. The user sees the session message and can
                // submit again.
                mBtnSubmit.setEnabled(true);
                Util.showProgressDialog(RegisterOptionsFormActivity.this, false);
                Util.showError(RegisterOptionsFormActivity.this, getString(R.string.session), getString(R.string.session_msg));
                Log.v(TAG, "Refresh Response Error " + response);
            }
        }
    }
}
