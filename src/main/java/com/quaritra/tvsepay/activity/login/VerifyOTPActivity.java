/*
 * Runs the OTP step of sign-up and login, and then decides where a logged-in user goes next. The
 * "calltype" intent extra selects one of three submit paths: sign-up OTP check, OTP login against
 * the token endpoint, or a plain OTP request for the typed number. A token response is unpacked
 * into PrefsManager (and, when offline transactions are allowed, into DataBaseHandler). Then a new
 * device with no outlet goes through outlet selection and a terminal update, a ticked consumer box
 * starts the camera scanner, and otherwise NavigationActivity opens. Each request records its name
 * in apiName, so that the refresh-token listeners can repeat some of them after an
 * AuthFailureError.
 */
package com.quaritra.tvsepay.activity.login;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.zxing.Result;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.barcode.sof.ScanDecodeMode;
import com.quaritra.tvsepay.activity.barcode.sof.ScanEventListener;
import com.quaritra.tvsepay.activity.barcode.sof.Scanner;
import com.quaritra.tvsepay.activity.barcode.sof.SoftwareScanner;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.apiinterface.MerchantActiveServicesAPI;
import com.quaritra.tvsepay.apininterfaces.RefreshTokenApi;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.objects.login.ActiveServiceModel;
import com.quaritra.tvsepay.objects.login.LoginModel;
import com.quaritra.tvsepay.objects.merchant_services.Services;
import com.quaritra.tvsepay.objects.outletuser.OutLetUser;
import com.quaritra.tvsepay.objects.outletuser.OutLetUserList;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.ApnaPayURL;
import com.quaritra.tvsepay.util.GlobalConstant;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import com.quaritra.tvsepay.view.SelectOutletUserlDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity serves sign-up, login and the OTP request: callType is read once in onCreate and is
 * checked again in onClick, validateFields and the response listeners, so it must stay the same
 * for the life of the screen.
 */
public class VerifyOTPActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "VerifyOTPActivity";

    /**
     * Local store of login responses and service packages; its rows are written only when the
     * "isOfflineTransactionAllowed" preference reads "true".
     */
    DataBaseHandler dataBaseHandler;
    Button mBtnVerifyOTP;


    TextView mTVTagOTP;
    EditText mEdtAadhaarNum;
    ViewPager pager;
    EditText webPassword, webConfirmPassword;

    Typeface OpenSans, OpenSansLight, OpenSansBold;
    EditText otpView;
    int index = 0;
    /**
     * callType and Contact come from the "calltype" and "Mobilenumber" extras; Contact is both the
     * number shown in the hint and the number sent to the sign-up and resend endpoints.
     */
    String callType = "", aadhaar = "", Contact = "";
    OutLetUser outLetUser;
    /**
     * Read after every successful login or terminal update: ticked sends the user to the QR
     * scanner as a consumer, unticked opens NavigationActivity with isConsumer false.
     */
    CheckBox checkConsumer;
    /**
     * Holds only the names of outlets whose account is active; it decides whether the outlet
     * dialog opens at all.
     */
    private ArrayList<String> outletNames;
    /**
     * Name of the last request sent. RefreshTokenListner repeats "Device_SendSignUpOTPAPI" and
     * "Device_SignUpAPI", RefreshTokenResponse repeats "merService" and "selectOutlet", and any
     * other name gets no repeat after a token refresh.
     */
    private String apiName = "";
    private boolean isCleared = true;
    private boolean isCancelApi = false;
    /**
     * Becomes true the first time the camera permission is requested; checkPermissionForScanner
     * uses the earlier value to tell a first refusal from a lasting one.
     */
    private boolean cameraPermissionAsked = false;
    /**
     * Built in two stages: a token listener puts in ID, TerminalID, MerchantID, TerminalType and
     * TerminalUDID, and createUpdateTerminalObj later adds the outlet and the active flags before
     * posting the object.
     */
    JSONObject terminalObj = new JSONObject();
    /**
     * Kept so that RefreshTokenResponse can repeat selectOutletUserAPI with the same merchant
     * after a token refresh.
     */
    private String merchantID = "";
    /**
     * Set by Login from the "mobileNumberLogin" preference and copied into
     * GlobalConstant.SELECTED_USERNAME, which keys the database rows.
     */
    private String selectedUserName;
    private String selectedPass;

    /**
     * "Login" or "Signup", sent as the Mode query parameter by requestOTPAgain; it stays empty for
     * any other calltype.
     */
    private String mode = "";

    /**
     * Created only inside checkPermissionForScanner; callScan throws inside its worker thread
     * while this is still null.
     */
    private Scanner softScanner;
    private VerifyOTPActivity activity;

    /**
     * Order matters here: callType must be read before initViews, because initViews picks the
     * button label and the hint visibility from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that code inside anonymous classes can refer to the activity.
        activity = this;
        dataBaseHandler = new DataBaseHandler(this);
        Util.disableStatusBar(this);
        setContentView(R.layout.activity_verify_otp);
        Toolbar toolbar = findViewById(R.id.myToolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Verify OTP");
        }

        // Both extras are read without a default, so an intent that lacks them leaves callType or
        // Contact null.
        Intent intent = getIntent();
        callType = intent.getStringExtra("calltype");

        Contact = intent.getStringExtra("Mobilenumber");



        // Maps the exact strings "Login" and "Signup" to mode; a value such as "login" in lower
        // case does not match these equals checks, so mode stays empty even though the later
        // equalsIgnoreCase checks accept it.
        if (intent != null && callType != null)
            if ("Login".equals(callType)) {
                mode = "Login";
            } else if ("Signup".equals(callType)) {
                mode = "Signup";
            }

        // Sign-up only warns about a missing connection here; the screen is still built, and
        // onClick checks the connection again before sending anything.
        if (callType.equalsIgnoreCase("signup")) {
            if (!Util.isConnected(this)) {
                Util.showError(this, getString(R.string.error), getResources().getString(R.string.no_internet_connection));
            }
        }
        initViews();

        mTVTagOTP = (TextView) findViewById(R.id.tvTagOTP);
        // The hint repeats Contact verbatim, so a number passed with a newline keeps it here; only
        // requestOTPAgain strips newlines.
        mTVTagOTP.setText("OTP has been sent to " + Contact);


        TextView requestagain = findViewById(R.id.requestagain);
        // Resend always goes through requestOTPAgain with the Contact and mode fixed in onCreate,
        // whatever is currently typed in the input.
        requestagain.setOnClickListener(view -> {
            requestOTPAgain(Contact, mode);
        });


    }


    /**
     * Asks for RECEIVE_SMS with request code 100 only when it is not yet granted; calling it when
     * already granted does nothing.
     */
    public void requestSMSPermissions() {
        int hasSMSPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS);
        if (hasSMSPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 100);
        }
    }

    /**
     * Moves focus to nextfocus; the first argument is not read.
     */
    public void changeFocusToNextFilter(EditText editText, EditText nextfocus) {
        nextfocus.requestFocus();
    }

    /**
     * Clears the field only when it holds text, so an empty field does not fire its text-change
     * listeners again.
     */
    public void resetEditTextView(EditText editText) {
        if (!editText.getText().toString().equals("")) {
            editText.setText("");
        }
    }

    /**
     * Loads three typefaces from the app assets; Typeface.createFromAsset throws if a file name
     * does not match an asset, so renaming a font file breaks the screen on open.
     */
    private void initViews() {
        OpenSans = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
        OpenSansLight = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Light.ttf");
        OpenSansBold = Typeface.createFromAsset(getApplicationContext().getAssets(), "open-sans-bold.ttf");

        mTVTagOTP = (TextView) findViewById(R.id.tvTagOTP);
        mTVTagOTP.setTypeface(OpenSans);

        mBtnVerifyOTP = (Button) findViewById(R.id.btn_otp_submit);
        otpView = (EditText) findViewById(R.id.otpView);
        // The screen has one input: in the Register mode (button "Get OTP") it takes the number to send the OTP to.
        mEdtAadhaarNum = otpView;
        webPassword = (EditText) findViewById(R.id.webPassword);
        webConfirmPassword = (EditText) findViewById(R.id.webConfirmPassword);

        mBtnVerifyOTP.setOnClickListener(this);
        mBtnVerifyOTP.setTypeface(OpenSansBold);

        checkConsumer = (CheckBox) findViewById(R.id.chk_consumer);
        checkConsumer.setTypeface(OpenSansLight);

        // Sign-up and login start with the OTP hint shown and the verify label. Any other calltype
        // starts on "Get OTP" with the hint hidden, and GenerateOTPResponseListener switches the
        // label after the OTP has been sent.
        if (callType.equalsIgnoreCase("signup") || callType.equalsIgnoreCase("login")) {
            mBtnVerifyOTP.setText(getString(R.string.verify_and_login));
            mTVTagOTP.setVisibility(View.VISIBLE);
        } else {
            mBtnVerifyOTP.setText(R.string.get_otp);
            mTVTagOTP.setVisibility(View.GONE);
        }

    }

    /**
     * Always returns true, so the "Get OTP" path sends whatever is in the input, trimmed.
     */
    public boolean validateAadhaar() {
        return true;
    }

    /**
     * Each branch checks connectivity before sending. For example, calltype "signup" goes
     * validateFields, then callVerifyOTP; "login" goes validateFields, then Login; any other value
     * skips the six-character check and sends the typed number to generateOTPForVerification.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_otp_submit) {
            if (callType.equalsIgnoreCase("signup")) {
                if (Util.isConnected(this)) {
                    if (validateFields()) {
                        callVerifyOTP();
                    }

                } else {
                    Util.showError(this, getString(R.string.error), getString(R.string.no_internet_connection));
                }
            } else {
                if (callType.equalsIgnoreCase("login")) {

                    if(Util.isConnected(this)) {
                        if (validateFields()) {
                            Login();
                        }
                    }else{
                        Util.showError(this, getString(R.string.error), getString(R.string.no_internet_connection));
                    }
                } else {
                    if (Util.isConnected(this)) {
                        if (validateAadhaar()) {
                            generateOTPForVerification(mEdtAadhaarNum.getText().toString().trim());
                        }

                    } else {
                        Util.showError(this, getString(R.string.error), getString(R.string.no_internet_connection));
                    }
                }
            }
        }
    }

    /**
     * Both branches apply the same test: the trimmed input must be exactly six characters. "
     * 123456 " passes, while "12345" and "1234567" show the error and return false.
     */
    private boolean validateFields() {
        boolean isAllValid = true;


        if (callType.equalsIgnoreCase("login")) {
            if (!(otpView.getText().toString().trim().length() == 6)) {
                Util.showError(this, getString(R.string.error), "Please enter 6 digits OTP");
                return false;
            } else {
                return true;
            }
        } else if (otpView.getText().toString().trim().length() != 6) {
            Util.showError(this, getString(R.string.error), "Please enter 6 digits OTP");
            return false;
        }

        return isAllValid;
    }


    /**
     * Login reads the user name from the "mobileNumberLogin" preference, not from Contact, and
     * sends the typed OTP as the password; any exception thrown while building the request is
     * caught and ignored.
     */
    private void Login() {
        String userName = null;

        try {
            userName = PrefsManager.getStringPref("mobileNumberLogin");
            selectedUserName = userName;
            // "OTPLogin" becomes the part after the "}" separator in the username field built by
            // callVerifyOTPLogin.
            callVerifyOTPLogin(userName, "OTPLogin", otpView.getText().toString());
        } catch (Exception e) {
        }


    }

    /**
     * Performs an OAuth-style password grant in which the OTP takes the place of the password; the
     * reply goes to LoginResponse.
     */
    private void callVerifyOTPLogin(String username, String muserId, String pin) {


        Util.showProgressDialog(this, true);
        // The TOKEN URL constant carries a "(HOST)" placeholder, which is replaced by the server
        // address saved under the "IP" preference; the other endpoints in this class are built the
        // same way.
        String URL = ApnaPayURL.TOKEN.replace("(HOST)", PrefsManager.getStringPref("IP"));
        try {

            username = AESEncryptionUtil.encrypt(String.valueOf(username));
            pin = AESEncryptionUtil.encrypt(String.valueOf(pin));
            // URL encoding comes after encryption, so characters in the cipher text cannot be read
            // as "&" or "=" separators in the form body.
            username = URLEncoder.encode(username, "UTF-8");
            pin = URLEncoder.encode(pin, "UTF-8");
            // The username field is "<encoded user>}<muserId>"; for example, user "U" and muserId
            // "OTPLogin" give "username=U}OTPLogin".
            String urlParameters = "grant_type=password&username=" + username + "}" + muserId + "&password=" + pin;
            // Calls that carry a body pass 1 as the second argument, and the query-string calls in
            // this class pass 0.
            Util.callAPIRequest(this, 1, URL, null, Util.getLoginHeaders(this), urlParameters, "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new LoginResponse());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Checks a sign-up OTP: the mobile number is encrypted and URL-encoded, while the OTP is
     * appended to the query as typed.
     */
    private void callVerifyOTP() {
        // Set before the request so that RefreshTokenListner can repeat this call after a token
        // refresh.
        apiName = "Device_SignUpAPI";
        Util.showProgressDialog(this, true);
        try {
            String no = AESEncryptionUtil.encrypt(Contact);
            no = URLEncoder.encode(no, "UTF-8");

            String URL = "(HOST)/api/v1/Device_SignUpAPI".replace("(HOST)", PrefsManager.getStringPref("IP"));
            // Gives "?MobileNo=<encoded>&OTP=<typed>"; the OTP is not URL-encoded, which is
            // harmless only because the input is meant to hold six digits.
            URL = URL + "?MobileNo=" + no + "&OTP=" + otpView.getText().toString();
            Util.callAPIRequest(this, 0, URL, null, Util.getLoginSourceHeaders(), null, "application/json; charset=utf-8", 2, 0, new VerifyUserOTPListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resends the OTP with the Mode query parameter. Because apiName is "Device_SendSignUpOTPAPI",
     * a refresh retry of this call runs generateOTPForVerification with Contact instead.
     */
    private void requestOTPAgain(String number, String mode) {
        apiName = "Device_SendSignUpOTPAPI";
        Util.showProgressDialog(this, true);
        try {
            // Removes newlines before encryption, so "98\n76" is encrypted as "9876".
            number = number.replace("\n", "");
            String no = AESEncryptionUtil.encrypt(number);
            no = URLEncoder.encode(no, "UTF-8");

            String URL = "(HOST)/api/v1/Device_SendSignUpOTPAPI/".replace("(HOST)", PrefsManager.getStringPref("IP"));

            // This endpoint takes the number and the mode as query parameters after a trailing
            // slash, unlike generateOTPForVerification, which appends the number as a path
            // segment.
            URL = URL + "?MobileNo=" + no + "&Mode=" + mode;
            Util.callAPIRequest(this, 0, URL, null, Util.getTokenHeaders(), null, "application/json; charset=utf-8", 2, 0, new GenerateOTPResponseListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a confirmation that cannot be cancelled and needs "OK"; it differs from the
     * two-argument showMessage, whose OK button returns to LoginActivity.
     */
    private void showMessage() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("OTP sent Successfully.");
        builder.setCancelable(false);
        builder.setNegativeButton("OK", (dialog, id) -> {
            dialog.cancel();
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Requests an OTP for the number typed on the "Get OTP" screen; the reply goes to
     * GenerateOTPResponseListener.
     */
    private void generateOTPForVerification(String mobileNumber) {

        apiName = "Device_SendSignUpOTPAPI";
        Util.showProgressDialog(this, true);
        try {

            String no = AESEncryptionUtil.encrypt(mobileNumber);
            no = URLEncoder.encode(no, "UTF-8");
            String URL = "(HOST)/api/v1/Device_SendSignUpOTPAPI/".replace("(HOST)", PrefsManager.getStringPref("IP"));
            // The encoded cipher text is the last path segment, directly after the trailing slash
            // in the base URL.
            URL = URL + no;
            Util.callAPIRequest(this, 0, URL, null, Util.getTokenHeaders(), null, "application/json; charset=utf-8", 2, 0, new GenerateOTPResponseListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On Android M and later the scanner needs both the CAMERA permission and the
     * draw-over-other-apps permission. With both it starts a scan, with only the camera it opens
     * the overlay settings, and otherwise it asks for the camera with request code 1.
     */
    public void checkPermissionForScanner(VerifyOTPActivity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Captured before the else branch sets the flag, so the "don't ask again" dialog below
            // can appear only from the second call onward.
            boolean cameraAskedBefore = cameraPermissionAsked;
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && Settings.canDrawOverlays(this)) {
                // Lock, then two unlocks, on the main thread: runOnUiThread runs each write at
                // once there, so PBOC_LOCK is stored as false before callScan reads it. This
                // matters because a missing key counts as locked.
                processingLock();
                softScanner = SoftwareScanner.getInstance(this);
                softScanner.init();
                processingUnLock();
                processingUnLock();
                callScan();
            } else if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // Leaves this screen for the system overlay settings; the user has to return and
                // trigger the scan again.
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            } else {
                cameraPermissionAsked = true;
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);

            }
            // Once asked, a false rationale result while still denied means the system will no
            // longer show the prompt, so the user is sent to the app's details page in Settings
            // with request code 101.
            if (cameraAskedBefore && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                    && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(VerifyOTPActivity.this);
                dialog.setTitle("Alert")
                        .setMessage("You don't have CAMERA permission to proceed further. Do you want to allow ? ")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivityForResult(intent, 101);
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Util.hideKeyboard(VerifyOTPActivity.this);
                    }
                });
                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
            }
        } else {
            // Before Android M, permissions are granted at install time, so the scanner starts
            // directly.
            processingLock();
            softScanner = SoftwareScanner.getInstance(this);
            softScanner.init();
            processingUnLock();
            processingUnLock();
            callScan();
        }
    }

    /**
     * Runs one software scan on a worker thread, and refuses with a toast while PBOC_LOCK is true.
     */
    public void callScan() {
        // The static NavigationActivity.islogout flag is true for the whole scan; each of the four
        // scanner callbacks sets it back to false.
        NavigationActivity.islogout = true;
        if (processingisLocked()) {
            Toast.makeText(this, "Please complete or cancel the current operation...", Toast.LENGTH_SHORT).show();
        } else
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // This lock is taken on the worker thread, so runOnUiThread posts the
                        // write and it lands a moment later, not at once.
                        processingLock();
                        if (softScanner == null) {
                            // A scanner that was not initialised ends up in the catch below, which
                            // logs the error and releases the lock.
                            throw new IllegalArgumentException("barcodeScanner should be inited!");
                        }
                        PrefsManager.setPref("is_scanner_on", true);
                        // The lock is released right after doScan returns, and the results arrive
                        // through the listener callbacks.
                        softScanner.doScan(30, false, new ScanEventListener() {
                            @Override
                            public void onTimeOut() {
                                // Every result path, including timeout, decoder switch, success
                                // and error, releases the scanner so that a later scan can
                                // initialise it again.
                                NavigationActivity.islogout = false;
                                Log.e("onTimeOut : ", "onTimeOut");
                                softScanner.release();
                                Toast.makeText(VerifyOTPActivity.this, "Time Out !", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSwitchScanner(ScanDecodeMode decodeMode) {
                                NavigationActivity.islogout = false;
                                Log.e("onSwitchScanner : ", "onSwitchScanner");
                                softScanner.release();


                            }

                            @Override
                            public void onSuccess(Result decodeInfo) {
                                try {
                                    NavigationActivity.islogout = false;
                                    softScanner.release();
                                    Log.e("onSuccess : ", decodeInfo.getText());
                                    // The QR text is read as Base64 and stored as
                                    // ScannedMerchantId; for example, text that decodes to "123"
                                    // stores "123". Text that is not valid Base64 throws
                                    // IllegalArgumentException, which lands in the catch below.
                                    PrefsManager.setPref("ScannedMerchantId", new String(android.util.Base64.decode(decodeInfo.getText(), android.util.Base64.DEFAULT)));

                                    PrefsManager.setPref("isConsumer", true);

                                    Intent intent = new Intent(VerifyOTPActivity.this, NavigationActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Toast.makeText(VerifyOTPActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError() {
                                NavigationActivity.islogout = false;
                                Log.e("onError : ", "onError");
                                Toast.makeText(VerifyOTPActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                softScanner.release();
                            }
                        });
                        processingUnLock();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("onError : ", "Exception");
                        processingUnLock();
                    }
                }
            }).start();
    }

    /**
     * Writes PBOC_LOCK false to the "setting" preferences with apply, which returns before the
     * write reaches disk.
     */
    public void processingUnLock() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor sPref = getSharedPreferences("setting", MODE_PRIVATE).edit();
                sPref.putBoolean("PBOC_LOCK", false);
                sPref.apply();
            }
        });


    }

    /**
     * Writes PBOC_LOCK true; from the main thread the write happens immediately, and from any
     * other thread it is queued on the main thread.
     */
    public void processingLock() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor sPref = getSharedPreferences("setting", MODE_PRIVATE).edit();
                sPref.putBoolean("PBOC_LOCK", true);
                sPref.apply();
            }
        });
    }

    /**
     * Any stored value other than false counts as locked, including a missing key, so a fresh
     * install reads as locked until an unlock has run.
     */
    public boolean processingisLocked() {
        SharedPreferences sp = getSharedPreferences("setting", MODE_PRIVATE);
        Boolean b = sp.getBoolean("PBOC_LOCK", true);
        if (!b)
            return false;
        else
            return true;
    }

    /**
     * Asks for the merchant's active services; the reply goes to MerchantServicesResponse.
     */
    private void getMerchantServicesAPI(String merchantId) {
        apiName = "merService";
        Util.showProgressDialog(this, true);
        MerchantActiveServicesAPI activeServicesAPI = new MerchantActiveServicesAPI(this);
        // The request path is "<merchantId>/<OutletId preference>"; for example, merchant "12" and
        // outlet "5" give "12/5".
        activeServicesAPI.apiRequest(merchantId + "/" + PrefsManager.getStringPref("OutletId"), new MerchantServicesResponse());
    }

    /**
     * Fetches the outlets of a merchant for the new-device flow; apiName "selectOutlet" lets
     * RefreshTokenResponse repeat it with merchantID.
     */
    public void selectOutletUserAPI(String merchantId) {
        apiName = "selectOutlet";
        Util.showProgressDialog(this, true);
        String URL = "(HOST)/api/v1/getOutletInfoByMerchantID/".replace("(HOST)", PrefsManager.getStringPref("IP"));
        // The merchant id is appended as a path segment after the trailing slash, without
        // encoding.
        URL = URL + merchantId;
        Util.callAPIRequest(this, 0, URL, null, Util.getTokenHeaders(), null, "application/json; charset=utf-8", 2, 0, new SelectOutletUserAPIListener());
    }

    /** Called by SelectOutletUserlDialog with the chosen outlet, as LoginActivity's method of the same name. */
    public void createUpdateTerminalObj(String outletUserId) throws JSONException {
        // Completes terminalObj, which a token listener has already filled with the device fields,
        // then posts it. Calling this before that listener has run sends an object that lacks ID,
        // TerminalID, MerchantID, TerminalType and TerminalUDID.
        try {
            // The outlet id is encrypted and then URL-encoded even though it travels inside a JSON
            // body, not a URL.
            terminalObj.put("MerchantOutletID", URLEncoder.encode(AESEncryptionUtil.encrypt(outletUserId), "UTF-8"));
            terminalObj.put("IsActiveForMerchant", true);
            terminalObj.put("IsActiveForDistributor", true);
            terminalObj.put("IsActiveForMerchantOutlet", true);
            apiName = "updateMerchantTerminal";
            Util.showProgressDialog(this, true);
            Util.callAPIRequest(this, 1, ApnaPayURL.UPDATE_MERCHANT_TERMINAL.replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getUpdateTerminalHeaders(this), terminalObj.toString(), "application/json; charset=utf-8", 2, 0, new UpdateTerminalResponse());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the terminal update that follows outlet selection, then continues with the same
     * consumer-or-navigation choice the token listeners make.
     */
    private class UpdateTerminalResponse implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean transactionStatus) throws JSONException {
            Util.showProgressDialog(VerifyOTPActivity.this, false);
            // Success needs both a delivered response and a "status" of 0; a delivered body with
            // any other status goes to the error dialog.
            if (transactionStatus && new JSONObject(response).getInt("status") == 0) {
                // Only the non-consumer branch finishes this activity; the scanner path keeps it
                // open, because the scan callbacks use it to start NavigationActivity.
                if (checkConsumer.isChecked()) {
                    checkPermissionForScanner(VerifyOTPActivity.this);
                } else {
                    PrefsManager.setPref("isConsumer", false);
                    Intent intent = new Intent(VerifyOTPActivity.this, NavigationActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            } else {
                Util.showError(VerifyOTPActivity.this, getString(R.string.error), Util.errorMessage(VerifyOTPActivity.this, response));
            }
        }
    }

    /**
     * Handles the token response of the OTP login. A body that contains "access_token" is stored
     * and then routed; any other body is shown through its "message".
     */
    private class LoginResponse implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean transactionStatus) throws JSONException {
            isCancelApi = true;
            if (transactionStatus) {
                PrefsManager.setPref("firstTime", true);
                // A plain text search decides success here, so a body must contain "access_token"
                // to be parsed as a LoginModel.
                if (response.contains("access_token")) {
                    Gson g = new Gson();
                    LoginModel gsonResult = g.fromJson(response, LoginModel.class);
                    // Copies the chosen user into GlobalConstant; setLoginPreferences then stores
                    // these values as USERNAME and PIN.
                    GlobalConstant.SELECTED_USERNAME = selectedUserName;
                    GlobalConstant.SELECTED_PASS = selectedPass;

                    if (gsonResult.getNotificationMessage() != null && !gsonResult.getNotificationMessage().isEmpty()) {
                        Toast.makeText(VerifyOTPActivity.this, gsonResult.getNotificationMessage(), Toast.LENGTH_LONG).show();
                    }

                    // The token is saved under "access_token" here and under "accessToken" in
                    // setLoginPreferences; the refresh listeners update only "accessToken" and
                    // "refresh_token".
                    PrefsManager.setPref("access_token", gsonResult.getAccess_token());
                    PrefsManager.setPref("OutletId", gsonResult.getOutletID());
                    PrefsManager.setPref("MerchantId", gsonResult.getMerchantID());

                    // A missing or empty flag is stored as the string "false", so later
                    // equalsIgnoreCase checks of this preference always find a value.
                    if (gsonResult.getIsOfflineTransactionAllowed() != null && !gsonResult.getIsOfflineTransactionAllowed().isEmpty()) {
                        PrefsManager.setPref("isOfflineTransactionAllowed", gsonResult.getIsOfflineTransactionAllowed());
                    } else {
                        PrefsManager.setPref("isOfflineTransactionAllowed", "false");
                    }
                    PrefsManager.setPref("b2b_allowed", gsonResult.getIsB2BAllowed());



                    // Writes the remaining profile fields, and writes again several of the keys
                    // set just above.
                    setLoginPreferences(gsonResult, GlobalConstant.SELECTED_USERNAME, GlobalConstant.SELECTED_PASS);

                    // Terminal registration happens only when all three conditions hold. For
                    // example, NewDevice "TRUE", RoleID "6" and OutletID "-1" start outlet
                    // selection, while the same reply with OutletID "15" skips to the consumer
                    // check.
                    if ((gsonResult.getNewDevice().equalsIgnoreCase("true")) &&
                            (gsonResult.getRoleID().equalsIgnoreCase("4") || gsonResult.getRoleID().equalsIgnoreCase("6") || gsonResult.getRoleID().equalsIgnoreCase("7"))
                            && gsonResult.getOutletID().equalsIgnoreCase("-1")) {
                        // ID 0 is sent in the terminal object together with the device serial,
                        // device name and ANDROID_ID.
                        terminalObj.put("ID", Integer.parseInt("0"));
                        terminalObj.put("TerminalID", Util.getSerialNo(VerifyOTPActivity.this));
                        terminalObj.put("MerchantID", gsonResult.getMerchantID());
                        terminalObj.put("TerminalType", Util.getDeviceName());
                        terminalObj.put("TerminalUDID", Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
                        merchantID = gsonResult.getMerchantID();

                        // The login spinner is closed before selectOutletUserAPI opens its own.
                        Util.showProgressDialog(VerifyOTPActivity.this, false);

                        selectOutletUserAPI(merchantID);
                    } else if (checkConsumer.isChecked()) {
                        checkPermissionForScanner(VerifyOTPActivity.this);
                    } else {
                        // Only this branch finishes the activity; after selectOutletUserAPI or the
                        // scanner the screen stays on the back stack.
                        PrefsManager.setPref("isConsumer", false);
                        Intent intent = new Intent(VerifyOTPActivity.this, NavigationActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Util.showProgressDialog(VerifyOTPActivity.this, false);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // The pager is reset only when one has been assigned.
                    if (pager != null) pager.setCurrentItem(0);
                    Util.showProgressDialog(VerifyOTPActivity.this, false);
                    Util.showError(VerifyOTPActivity.this, getString(R.string.message), new JSONObject(response).getString("message"));
                }

            } else {
                Util.showProgressDialog(VerifyOTPActivity.this, false);
                // AuthFailureError asks for a new token through the refresh endpoint;
                // RefreshTokenResponse then repeats a request only when apiName is "merService" or
                // "selectOutlet".
                if (response.contains("AuthFailureError")) {
                    Util.callAPIRequest(VerifyOTPActivity.this, 1, "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(VerifyOTPActivity.this), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());
                } else if (response.equalsIgnoreCase("")) {
                    Util.showError(VerifyOTPActivity.this, getString(R.string.server_error), getString(R.string.server_error));
                    Log.v(TAG, "Login Response Error " + response);
                } else {
                    Util.showError(VerifyOTPActivity.this, getString(R.string.error), Util.errorMessage(VerifyOTPActivity.this, response));
                    Log.v(TAG, "Login Response Error " + response);
                }
            }
        }

    }

    /**
     * Stores the login profile in PrefsManager; username and pin are saved as given, so a caller
     * that passes "" overwrites "PIN" with an empty string.
     */
    private void setLoginPreferences(LoginModel gsonResult, String username, String pin) {

        PrefsManager.setPref("USERNAME", username);
        PrefsManager.setPref("PIN", pin);
        PrefsManager.setPref("accessToken", gsonResult.getAccess_token());
        PrefsManager.setPref("refresh_token", gsonResult.getRefresh_token());
        PrefsManager.setPref("UID", gsonResult.getUID());
        // invoicenumber is reset to 1000 on every call, including the call from
        // MerchantServicesResponse.
        PrefsManager.setPref("invoicenumber", 1000);
        PrefsManager.setPref("LoginID", gsonResult.getLoginID());
        PrefsManager.setPref("MerchantType", gsonResult.getMerchantType());
        PrefsManager.setPref("NAME", gsonResult.getName());
        PrefsManager.setPref("OwnerContact", gsonResult.getContact());
        PrefsManager.setPref("OwnerAddressLine", gsonResult.getAddress());
        PrefsManager.setPref("SellingMerchantGSTN", gsonResult.getSellingMerchantGSTN());
        PrefsManager.setPref("RoleID", gsonResult.getRoleID());
        PrefsManager.setPref("OutletName", gsonResult.getOutletName());
        // userId is copied from the "mobileNumberLogin" preference, not taken from the server
        // response.
        PrefsManager.setPref("userId", PrefsManager.getStringPref("mobileNumberLogin"));
        PrefsManager.setPref("OutletId", gsonResult.getOutletID());
        PrefsManager.setPref("MerchantId", gsonResult.getMerchantID());
        PrefsManager.setPref("b2b_allowed", gsonResult.getIsB2BAllowed());
        PrefsManager.setPref("first_name", gsonResult.getFirstName());
        PrefsManager.setPref("last_name", gsonResult.getLastName());
        PrefsManager.setPref("user_email", gsonResult.getEmail());
        // Joins the server address with the image path after removing every backslash; for
        // example, the path "a\b.png" becomes "ab.png" after the host.
        PrefsManager.setPref("profile_image", PrefsManager.getStringPref("IP") + gsonResult.getProfileImage().replace("\\", ""));
        PrefsManager.setPref("operaatorid", gsonResult.getOperatorID());
        PrefsManager.setPref("subscriptionexpirydate", gsonResult.getSub_EndDate());
        PrefsManager.setPref("subscriptionstartdate", gsonResult.getSub_StartDate());
        if (gsonResult.getIsOfflineTransactionAllowed() != null && !gsonResult.getIsOfflineTransactionAllowed().isEmpty()) {
            PrefsManager.setPref("isOfflineTransactionAllowed", gsonResult.getIsOfflineTransactionAllowed());
        } else {
            PrefsManager.setPref("isOfflineTransactionAllowed", "false");
        }
        gsonResult.getOutletName();
        // "response_time" gets "9" only when no value exists, so a value saved earlier survives
        // each login.
        if (PrefsManager.getStringPref("response_time") == null) {
            PrefsManager.setPref("response_time", "9");
        }
    }

    /**
     * Lets a new sign-up user set a web portal password; both Submit with matching passwords and
     * Cancel continue into Login, so the OTP login runs whatever the user chooses.
     */
    private void showPasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogueView = getLayoutInflater().inflate(R.layout.dialog_webpassword, null);
        builder.setView(dialogueView);
        final EditText etPassword = dialogueView.findViewById(R.id.webPassword);
        final EditText etConfirmPassword = dialogueView.findViewById(R.id.webConfirmPassword);
        final TextView WebsiteLink = dialogueView.findViewById(R.id.WebsiteLink);

        LinearLayout layoutlink = dialogueView.findViewById(R.id.copylinklayout);

        layoutlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Link", WebsiteLink.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(VerifyOTPActivity.this, "Link copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        // The link shown and copied is the server address saved under the "IP" preference.
        WebsiteLink.setText(PrefsManager.getStringPref("IP"));

        builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String password = etPassword.getText().toString().trim();
                String confirmPassword = etConfirmPassword.getText().toString().trim();

                // AlertDialog closes itself when a button is pressed, so an empty or mismatched
                // entry shows a toast and builds a new dialog in place of the old one.
                if (password.isEmpty() || confirmPassword.isEmpty()) {
                    Toast.makeText(VerifyOTPActivity.this, "Please enter both passwords", Toast.LENGTH_SHORT).show();

                    showPasswordDialog();
                } else if (!password.equals(confirmPassword)) {
                    Toast.makeText(VerifyOTPActivity.this, "Passwords do not match. Please try again.", Toast.LENGTH_SHORT).show();

                    showPasswordDialog();
                } else {
                    // Passwords match, call the API
                    sendPasswordToApi(Contact, password);
                    // Login is started straight after sendPasswordToApi, without waiting for
                    // VerifyUserPasswordListener, and reuses the OTP still in the input as the
                    // login password.
                    Login();
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancel also continues to Login, so sign-up ends in a login attempt even when no
                // password is set.
                Login();
            }
        });

        builder.setTitle("Set Web Portal Password for Merchant and Outlet");

        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Sends the web password for a number. The reply only logs on success or shows an error, and
     * it does not affect the Login call made next to it.
     */
    private void sendPasswordToApi(String mobileNumber, String password) {
        // Construct the API URL
        String apiUrl = "(HOST)/api/v1/Device_SignUpAPIPassword".replace("(HOST)", PrefsManager.getStringPref("IP"));
        try {
            // Both values are URL-encoded into the query string, so a password such as "a&b"
            // arrives as one parameter.
            apiUrl += "?MobileNo=" + URLEncoder.encode(mobileNumber, "UTF-8") + "&Password=" + URLEncoder.encode(password, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        // Call the API
        apiName = "Device_SignUpAPIPassword";

        Util.callAPIRequest(
                this,
                0,
                apiUrl,
                null,
                Util.getTokenHeaders(),
                null,
                "application/json; charset=utf-8",
                2,
                0,
                new VerifyUserPasswordListener()
        );
    }

    /**
     * Hides the spinner and reports failure; a "status" of 0 only logs the body.
     */
    private class VerifyUserPasswordListener implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean transactionStatus) throws JSONException {
            if (transactionStatus) {
                Util.showProgressDialog(VerifyOTPActivity.this, false);
                JSONObject object = new JSONObject(response);
                // A delivered body with a non-zero status shows the server's "message" field.
                if(object.getInt("status") == 0){
                    Log.v("Response : ", response);
                }else{
                    Util.showError(VerifyOTPActivity.this, getString(R.string.error), new JSONObject(response).getString("message"));

                }

            } else {
                Util.showProgressDialog(VerifyOTPActivity.this, false);

                Util.showError(VerifyOTPActivity.this, getString(R.string.error), "Failed to set password. Please try again.");
                Log.v("Verify Password Error", response);
            }
        }
    }

    /**
     * Handles the sign-up OTP check: "status" 0 opens the password dialog, and a non-zero status
     * shows the server message.
     */
    private class VerifyUserOTPListener implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean transactionStatus) throws JSONException {
            if (transactionStatus) {
                Util.showProgressDialog(VerifyOTPActivity.this, false);
                JSONObject object = new JSONObject(response);
                // Only this branch moves the flow forward; showPasswordDialog is the step that
                // leads on to Login.
                if (object.getInt("status") == 0) {
                    Log.v("Response : ", response);

                            showPasswordDialog();

                } else {
                    Util.showError(VerifyOTPActivity.this, getString(R.string.error), new JSONObject(response).getString("message"));

                }

            } else {
                Util.showProgressDialog(VerifyOTPActivity.this, false);
                // After a token refresh, RefreshTokenListner sees apiName "Device_SignUpAPI" and
                // calls callVerifyOTP again with the OTP still in the input.
                if (response.contains("AuthFailureError")) {
                    Util.callAPIRequest(
                            VerifyOTPActivity.this,
                            1,
                            "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")),
                            null,
                            Util.getLoginHeaders(VerifyOTPActivity.this),
                            Util.getRefreshTokenParams(),
                            "application/x-www-form-urlencoded; charset=UTF-8",
                            2,
                            0,
                            new RefreshTokenListner()
                    );

                } else {
                    Util.showProgressDialog(VerifyOTPActivity.this, false);
                    Util.showError(VerifyOTPActivity.this, getString(R.string.error), Util.errorMessage(VerifyOTPActivity.this, response));
                    Log.v("Verify Error ", response);
                }
            }
        }
    }


    /**
     * Handles the OTP request made from requestOTPAgain and from generateOTPForVerification.
     */
    private class GenerateOTPResponseListener implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean transactionStatus) throws JSONException {
            Util.showProgressDialog(VerifyOTPActivity.this, false);
            if (transactionStatus) {
                JSONObject object = new JSONObject(response);
                Log.v("Response : ", response);
                if (object.getInt("status") == 0) {
                    // Sign-up shows the server message as a toast. Every other calltype shows the
                    // "OTP sent" dialog and switches the screen to the verify state.
                    if (callType.equalsIgnoreCase("signup")) {
                        Util.showToast(VerifyOTPActivity.this, object.getString("message"));
                    } else {
                        showMessage();

                        // Sets the verify label and shows the hint; this does not change callType,
                        // which still decides what the next button press does.
                        mBtnVerifyOTP.setText(getString(R.string.verify_and_login));
                        mTVTagOTP.setVisibility(View.VISIBLE);
                    }
                } else {
                    Util.showError(VerifyOTPActivity.this, getString(R.string.error), object.getString("message"));
                }
            } else {
                Util.showProgressDialog(VerifyOTPActivity.this, false);
                // After a token refresh, RefreshTokenListner repeats the request with
                // generateOTPForVerification and Contact, because apiName is
                // "Device_SendSignUpOTPAPI".
                if (response.contains("AuthFailureError")) {
                    Util.callAPIRequest(
                            VerifyOTPActivity.this,
                            1,
                            "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")),
                            null,
                            Util.getLoginHeaders(VerifyOTPActivity.this),
                            Util.getRefreshTokenParams(),
                            "application/x-www-form-urlencoded; charset=UTF-8",
                            2,
                            0,
                            new RefreshTokenListner()
                    );
                } else {
                    Util.showError(VerifyOTPActivity.this, getString(R.string.error), Util.errorMessage(VerifyOTPActivity.this, response));
                    Log.v("VerifyOTPActivity : ", response);

                }
            }
        }
    }

    /**
     * Stores the new token pair, then repeats the OTP request or the sign-up check according to
     * apiName; any other name only updates the tokens.
     */
    public class RefreshTokenListner implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean transactionStatus) throws JSONException {
            if (transactionStatus) {
                Log.d("refresh response : ", "received");
                JSONObject rsobj = new JSONObject(response);
                // Updates "accessToken" and "refresh_token"; the "access_token" key written by the
                // login listeners is left as it was.
                PrefsManager.setPref("accessToken", rsobj.getString("access_token"));
                PrefsManager.setPref("refresh_token", rsobj.getString("refresh_token"));
                // The resend is repeated through generateOTPForVerification with Contact, which
                // builds the number-as-path URL without the Mode parameter.
                if (apiName.equalsIgnoreCase("Device_SendSignUpOTPAPI")) {
                    generateOTPForVerification(Contact);
                } else {
                    if (apiName.equalsIgnoreCase("Device_SignUpAPI")) {
                        callVerifyOTP();
                    }
                }
            } else {
                Util.showError(VerifyOTPActivity.this, getString(R.string.error), getString(R.string.session_msg));
                Log.e("Error Response ", response);
            }
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(otpReceiver);
        super.onDestroy();
    }

    /**
     * Logs each OTP broadcast it receives and reads the sender address extra; the result of the
     * sender check is not used.
     */
    private BroadcastReceiver otpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Otp", "OTP received");
            String senderAddress = intent.getStringExtra("senderAddress");
            senderAddress.toLowerCase().contains("tvseme");
        }
    };

    /**
     * Loads the merchant's active services, saves them as a JSON map under "services", copies
     * outlet, distributor and GST data into PrefsManager, and then routes the user as the login
     * listeners do.
     */
    private class MerchantServicesResponse implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean transactionStatus) throws JSONException {
            if (transactionStatus) {
                Log.e("PACKAGE RESPONSE : ", response);

                Util.showProgressDialog(VerifyOTPActivity.this, false);
                JSONObject responseObj = new JSONObject(response);
                if (responseObj.getInt("status") == 0) {
                    Gson g = new Gson();
                    ActiveServiceModel activeServiceModel = g.fromJson(response, ActiveServiceModel.class);
                    // An empty service list, like status 543 below, ends with the
                    // "dont_have_services" error and no navigation.
                    if (activeServiceModel.getData().getmActiveServices().size() > 0) {

                        Gson g2 = new Gson();
                        // Reads the stored login JSON for the current user; when no row exists,
                        // the merge step below is skipped.
                        LoginModel existingVals = g2.fromJson(dataBaseHandler.getLoginResponse(GlobalConstant.SELECTED_USERNAME, "login"), LoginModel.class);

                        // The map is keyed by service name and also by category name, in insertion
                        // order. For example, Sale/Payments then Refund/Payments give the keys
                        // Sale, Payments, Refund, with Payments pointing to Refund, because a
                        // later put replaces the earlier one.
                        Map<String, Services> serviceMap = new LinkedHashMap<>();
                        if (activeServiceModel != null) {
                            for (int i = 0; i < activeServiceModel.getData().getmActiveServices().size(); i++) {
                                // RoleID "6" leaves out services named "Purchase"; every other
                                // role keeps all services.
                                if (PrefsManager.getStringPref("RoleID").equalsIgnoreCase("6")) {
                                    if (!activeServiceModel.getData().getmActiveServices().get(i).getServiceName().equalsIgnoreCase("Purchase")) {
                                        serviceMap.put(activeServiceModel.getData().getmActiveServices().get(i).getServiceName(), activeServiceModel.getData().getmActiveServices().get(i));
                                        serviceMap.put(activeServiceModel.getData().getmActiveServices().get(i).getCategoryName(), activeServiceModel.getData().getmActiveServices().get(i));
                                    }
                                } else {
                                    serviceMap.put(activeServiceModel.getData().getmActiveServices().get(i).getServiceName(), activeServiceModel.getData().getmActiveServices().get(i));
                                    serviceMap.put(activeServiceModel.getData().getmActiveServices().get(i).getCategoryName(), activeServiceModel.getData().getmActiveServices().get(i));
                                }
                            }

                            // The outlet's boolean overrides the flag saved at login; true is
                            // stored as "true" and false as "false".
                            if(activeServiceModel.getData().getOutlet().isOfflineTransactionAllowed()){
                                PrefsManager.setPref("isOfflineTransactionAllowed","" + activeServiceModel.getData().getOutlet().isOfflineTransactionAllowed());
                            }else{
                                PrefsManager.setPref("isOfflineTransactionAllowed","false");

                            }
                            String serviceString = g.toJson(serviceMap);
                            PrefsManager.setPref("services", serviceString);
                            PrefsManager.setPref("DISTRIBUTOR_NAME", activeServiceModel.getData().getDist().getDistributorCompanyName());
                            PrefsManager.setPref("gstn", activeServiceModel.getData().getMer().getCompanyGST());

                            // The package and the full response are written to the database only
                            // when offline transactions are allowed, which keeps the local copy in
                            // step with that flag.
                            if (PrefsManager.getStringPref("isOfflineTransactionAllowed").equalsIgnoreCase("true")) {
                                dataBaseHandler.insertPackage(GlobalConstant.SELECTED_USERNAME, serviceString);
                                dataBaseHandler.insertLoggedInUserInfo(response);
                            }


                            // Merges outlet data into the stored login: the outlet id, start date
                            // and end date, and the offline flag.
                            if (existingVals != null) {
                                //adding new data in existing data
                                existingVals.setIsOfflineTransactionAllowed("" + activeServiceModel.getData().getOutlet().isOfflineTransactionAllowed());
                                existingVals.setOutletID("" + activeServiceModel.getData().getOutlet().getID());
                                existingVals.setStartDate(activeServiceModel.getData().getOutlet().getStartDateTime());
                                existingVals.setEndDate(activeServiceModel.getData().getOutlet().getEndDateTime());
                                // Outlet contact names joined by "~" replace a "NA~NA" placeholder
                                // in the stored outlet name; for example, "Shop NA~NA" with
                                // contact "A" and "B" becomes "Shop A~B".
                                String offlineSignatureFirmName = activeServiceModel.getData().getOutlet().getContactFName() + "~" + activeServiceModel.getData().getOutlet().getContactLName();
                                existingVals.setOutletName(existingVals.getOutletName().replace("NA~NA", offlineSignatureFirmName));

                                // The empty pin passed here overwrites the "PIN" preference, and
                                // invoicenumber is reset to 1000 again.
                                setLoginPreferences(existingVals, GlobalConstant.SELECTED_USERNAME, "");

                                String finalResponseForLogin = g2.toJson(existingVals);

                                dataBaseHandler.updateLoginResponse(GlobalConstant.SELECTED_USERNAME, finalResponseForLogin);
                            }


                            // As after login: a consumer goes to the scanner, anyone else opens
                            // NavigationActivity; this activity is not finished in either branch.
                            if (checkConsumer.isChecked()) {
                                checkPermissionForScanner(VerifyOTPActivity.this);
                            } else {
                                PrefsManager.setPref("isConsumer", false);
                                Intent intent = new Intent(VerifyOTPActivity.this, NavigationActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        } else {
                            Util.showProgressDialog(VerifyOTPActivity.this, false);
                            Util.showError(VerifyOTPActivity.this, getString(R.string.error), getString(R.string.dont_have_services));
                        }
                    } else {
                        Util.showProgressDialog(VerifyOTPActivity.this, false);
                        Util.showError(VerifyOTPActivity.this, getString(R.string.error), getString(R.string.dont_have_services));
                    }
                } else if (new JSONObject(response).getInt("status") == 543) {
                    Util.showProgressDialog(VerifyOTPActivity.this, false);
                    Util.showError(VerifyOTPActivity.this, getString(R.string.error), getString(R.string.dont_have_services));
                } else {
                    Util.showProgressDialog(VerifyOTPActivity.this, false);
                    Util.showError(VerifyOTPActivity.this, getString(R.string.error), new JSONObject(response).getString("message"));
                }
            } else {
                Util.showProgressDialog(VerifyOTPActivity.this, false);
                // This listener refreshes through RefreshTokenApi, while the other listeners call
                // the refresh endpoint directly; both routes end in RefreshTokenResponse.
                if (response.contains("AuthFailureError")) {
                    RefreshTokenApi refreshTokenAPI = new RefreshTokenApi(VerifyOTPActivity.this);
                    refreshTokenAPI.apiRequest(new RefreshTokenResponse());
                } else if (response.equalsIgnoreCase("")) {
                    Util.showError(VerifyOTPActivity.this, getString(R.string.error), getString(R.string.server_error));
                    Log.v(TAG, "Login Response Error " + response);
                } else {
                    Util.showError(VerifyOTPActivity.this, getString(R.string.error), Util.errorMessage(VerifyOTPActivity.this, response));
                    Log.v(TAG, "Login Response Error " + response);
                }
            }
        }
    }

    /**
     * Saves the refreshed tokens and repeats the merchant-services or outlet request named by
     * apiName; a malformed body is logged and repeats nothing.
     */
    private class RefreshTokenResponse implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean transactionStatus) {
            if (transactionStatus) {
                Util.showProgressDialog(VerifyOTPActivity.this, false);
                Log.v(TAG, "Refresh Response received");
                try {
                    JSONObject rsObj = new JSONObject(response);
                    PrefsManager.setPref("accessToken", rsObj.getString("access_token"));
                    PrefsManager.setPref("refresh_token", rsObj.getString("refresh_token"));
                    // "merService" is repeated with the MerchantId preference, and "selectOutlet"
                    // with the merchantID field that the token listener stored.
                    if (apiName.equalsIgnoreCase("merService")) {
                        getMerchantServicesAPI(PrefsManager.getStringPref("MerchantId"));
                    } else {
                        if (apiName.equalsIgnoreCase("selectOutlet")) {
                            selectOutletUserAPI(merchantID);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Util.showProgressDialog(VerifyOTPActivity.this, false);
                Util.showError(VerifyOTPActivity.this, getString(R.string.error), getString(R.string.something_went_wrong));
                Log.v(TAG, "Refresh Response Error " + response);
            }
        }
    }

    /**
     * Reads the merchant's outlets and opens SelectOutletUserlDialog when at least one of them is
     * active.
     */
    private class SelectOutletUserAPIListener implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean transactionStatus) throws JSONException {

            if (transactionStatus) {
                Util.showProgressDialog(VerifyOTPActivity.this, false);
                JSONObject object = new JSONObject(response);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("status") == 0) {
                    Gson g = new Gson();
                    outLetUser = g.fromJson(response, OutLetUser.class);
                    outletNames = new ArrayList<>();
                    // An empty outlet list and a list with no active outlet show two different
                    // errors ("no_out_aval" and "outlet_not_avl_str").
                    if (!outLetUser.getData().isEmpty()) {
                        for (int i = 0; i < outLetUser.getData().size(); i++) {
                            // Only outlets whose account is active count toward opening the
                            // dialog.
                            if (outLetUser.getData().get(i).isAccountActiveStatus()) {
                                outletNames.add(outLetUser.getData().get(i).getName());
                            }
                        }
                        // outletNames only decides whether the dialog opens; the dialog gets the
                        // full user list from the response, inactive entries included.
                        if (outletNames.size() > 0) {
                            final ArrayList<OutLetUserList> userList = outLetUser.getData();
                            // "SelectOUTLETLogin" is the tag that tells the dialog which screen
                            // opened it.
                            new SelectOutletUserlDialog(VerifyOTPActivity.this, userList, "SelectOUTLETLogin").show();
                        } else {
                            Util.showError(VerifyOTPActivity.this, getString(R.string.error), getString(R.string.outlet_not_avl_str));
                        }
                    } else {
                        Util.showError(VerifyOTPActivity.this, getString(R.string.error), getString(R.string.no_out_aval));
                    }
                } else {
                    Util.showError(VerifyOTPActivity.this, getString(R.string.message), object.getString("message"));
                    Log.v(TAG, "Product Response Error " + response);
                }
            } else {
                Util.showProgressDialog(VerifyOTPActivity.this, false);
                if (response.contains("AuthFailureError")) {
                    Util.callAPIRequest(VerifyOTPActivity.this, 1, "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(VerifyOTPActivity.this), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());
                } else {
                    Util.showProgressDialog(VerifyOTPActivity.this, false);
                    Util.showError(VerifyOTPActivity.this, getString(R.string.error), Util.errorMessage(VerifyOTPActivity.this, response));
                    Log.v("SelectOutletUser :", response);
                }
            }
        }
    }

    /**
     * The toolbar's up arrow behaves like the system back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Unlike the no-argument showMessage, pressing OK here opens LoginActivity and closes this
     * screen.
     */
    private void showMessage(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setTitle(title).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(VerifyOTPActivity.this, LoginActivity.class));
                finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds a password grant from the raw Contact and the typed OTP, with nothing after the "}"
     * separator, so "9876" with OTP "123456" gives "username=9876}&password=123456"; the reply
     * goes to Verifingresponse.
     */
    private void loginapi() {
        String urlParameters = "grant_type=password&username=" + Contact + "}" + "&password=" + otpView.getText().toString();
        Util.callAPIRequest(this, 1, ApnaPayURL.TOKEN.replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(this), urlParameters, "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new Verifingresponse());
    }

    /**
     * Like LoginResponse, but it also restores the stored service package and keeps one database
     * row per user when offline transactions are allowed; the navigation branch does not finish
     * this activity.
     */
    private class Verifingresponse implements OnGetResponse {


        @Override
        public void onGetResponse(String response, boolean transactionStatus) throws JSONException {
            isCancelApi = true;

            if (transactionStatus) {


                PrefsManager.setPref("firstTime", true);
                Log.v(TAG, "Login Response received");
                if (response.contains("access_token")) {
                    Gson g = new Gson();
                    LoginModel gsonResult = g.fromJson(response, LoginModel.class);
                    GlobalConstant.SELECTED_USERNAME = selectedUserName;
                    GlobalConstant.SELECTED_PASS = selectedPass;

                    if (gsonResult.getNotificationMessage() != null && !gsonResult.getNotificationMessage().isEmpty()) {
                        Toast.makeText(VerifyOTPActivity.this, gsonResult.getNotificationMessage(), Toast.LENGTH_LONG).show();
                    }

                    PrefsManager.setPref("access_token", gsonResult.getAccess_token());
                    PrefsManager.setPref("OutletId", gsonResult.getOutletID());
                    PrefsManager.setPref("MerchantId", gsonResult.getMerchantID());
                    // Fills "services" from the database entry of kind "package" stored for
                    // Contact, before any new service list is fetched.
                    PrefsManager.setPref("services", dataBaseHandler.getLoginResponse(Contact, "package"));

                    if (gsonResult.getIsOfflineTransactionAllowed() != null && !gsonResult.getIsOfflineTransactionAllowed().isEmpty()) {
                        PrefsManager.setPref("isOfflineTransactionAllowed", gsonResult.getIsOfflineTransactionAllowed());
                    } else {
                        PrefsManager.setPref("isOfflineTransactionAllowed", "false");

                    }
                    PrefsManager.setPref("b2b_allowed", gsonResult.getIsB2BAllowed());

                    setLoginPreferences(gsonResult, GlobalConstant.SELECTED_USERNAME, GlobalConstant.SELECTED_PASS);

                    // The local login table is touched only when offline transactions are allowed.
                    if (PrefsManager.getStringPref("isOfflineTransactionAllowed").equalsIgnoreCase("true")) {
                        String loginDetails = dataBaseHandler.getLoginResponse(GlobalConstant.SELECTED_USERNAME, "login");
                        // All rows are set inactive first, so that only the current user's row is
                        // active afterwards, whether it is updated and reactivated or inserted
                        // with "true".
                        dataBaseHandler.updateALLLoginInActive();
                        if (loginDetails != null && !loginDetails.isEmpty()) {
                            dataBaseHandler.updateLoginResponse(GlobalConstant.SELECTED_USERNAME, response);
                            dataBaseHandler.updateLoginPin(GlobalConstant.SELECTED_USERNAME, GlobalConstant.SELECTED_PASS);
                            dataBaseHandler.updateLoginIsActive(GlobalConstant.SELECTED_USERNAME);
                        } else {
                            dataBaseHandler.insertLoginResponse(gsonResult.getUID(), GlobalConstant.SELECTED_USERNAME, GlobalConstant.SELECTED_PASS, response, "true");
                        }
                    }
                    // Same new-device rule as in LoginResponse: NewDevice "true", RoleID 4, 6 or 7
                    // and OutletID "-1" start outlet selection.
                    if ((gsonResult.getNewDevice().equalsIgnoreCase("true")) &&
                            (gsonResult.getRoleID().equalsIgnoreCase("4") || gsonResult.getRoleID().equalsIgnoreCase("6") || gsonResult.getRoleID().equalsIgnoreCase("7"))
                            && gsonResult.getOutletID().equalsIgnoreCase("-1")) {
                        terminalObj.put("ID", Integer.parseInt("0"));
                        terminalObj.put("TerminalID", Util.getSerialNo(VerifyOTPActivity.this));
                        terminalObj.put("MerchantID", gsonResult.getMerchantID());
                        terminalObj.put("TerminalType", Util.getDeviceName());
                        terminalObj.put("TerminalUDID", Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
                        merchantID = gsonResult.getMerchantID();

                        Util.showProgressDialog(VerifyOTPActivity.this, false);
                        selectOutletUserAPI(merchantID);

                    } else if (checkConsumer.isChecked()) {
                        checkPermissionForScanner(VerifyOTPActivity.this);
                    } else {
                        PrefsManager.setPref("isConsumer", false);
                        Intent intent = new Intent(VerifyOTPActivity.this, NavigationActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Util.showProgressDialog(VerifyOTPActivity.this, false);
                        // NavigationActivity is started with FLAG_ACTIVITY_NEW_TASK, and this
                        // screen stays open behind it.
                        startActivity(intent);
                    }
                } else {
                    if (pager != null) pager.setCurrentItem(0);
                    Util.showProgressDialog(VerifyOTPActivity.this, false);
                    Util.showError(VerifyOTPActivity.this, getString(R.string.message), new JSONObject(response).getString("message"));
                }

            } else {
                Util.showProgressDialog(VerifyOTPActivity.this, false);
                if (response.contains("AuthFailureError")) {
                    Util.callAPIRequest(VerifyOTPActivity.this, 1, "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(VerifyOTPActivity.this), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());
                } else if (response.equalsIgnoreCase("")) {
                    Util.showError(VerifyOTPActivity.this, getString(R.string.server_error), getString(R.string.server_error));
                    Log.v(TAG, "Login Response Error " + response);
                } else {
                    Util.showError(VerifyOTPActivity.this, getString(R.string.error), Util.errorMessage(VerifyOTPActivity.this, response));
                    Log.v(TAG, "Login Response Error " + response);
                }
            }
        }
    }
}
