/*
 * Collects a mobile number and sends it, AES-encrypted, to request a sign-up OTP, then hands over
 * to VerifyOTPActivity. onCreate binds the views, calls Util.getAdsId, asks for missing device
 * permissions and starts the terminal service. While a first-time pref reads false, it also chains
 * three onboarding dialogs. A Register tap validates the form, requires READ_PHONE_STATE and a
 * connection, disables the button and saves the number and mode to the prefs before sending.
 * SignupListner handles the reply, and an auth failure starts a token refresh whose listener only
 * stores the new tokens.
 */
package com.quaritra.tvsepay.activity.register;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.basewin.log.LogUtil;
import com.basewin.services.ServiceManager;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.login.LoginActivity;
import com.quaritra.tvsepay.activity.login.VerifyOTPActivity;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Sign_up_activity extends AppCompatActivity {

    private static final String TAG = Sign_up_activity.class.getSimpleName();
    EditText Edt_Mobile_no;
    CheckBox checkbox_terms_and_conditions;
    TextView tv_terms_and_conditions;
    TextView tv_terms_and_conditions_Link;
    Button Btn_Register;
    TextView tv_login_link;
    /**
     * Request code for the bulk request in checkPermissionForDeviceInfo; the phone-state request
     * uses 1 instead.
     */
    private static final int REQUEST_CODE = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup);
        // initviews must run before the lines below, since they and the Register listener use the
        // views it binds.
        initviews();

        Util.getAdsId(this);
        checkPermissionForDeviceInfo(this);
        // The checkbox starts checked, so the terms check in validatesFields passes unless the
        // user clears it.
        checkbox_terms_and_conditions.setChecked(true);

        // The onboarding dialogs show only while this pref reads false; the pref is set to true
        // before they open, so later launches skip them.
        final boolean IS_FIRST_TIME = PrefsManager.getBooleanPref("is_first_time");
        if (IS_FIRST_TIME == false) {
            PrefsManager.setPref("is_first_time", true);
            ShowOnboardingDialog1();
        }

        Btn_Register.setOnClickListener(v -> {
            if (validatesFields()) {
                    // Without READ_PHONE_STATE the permission is requested and nothing is sent, so
                    // the user has to tap Register again after granting it.
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) ==
                            PackageManager.PERMISSION_GRANTED) {
                        if (Util.isConnected(Sign_up_activity.this)) {
                            // Disabled so that further taps cannot send more OTP requests while
                            // one is pending; the response listeners enable it again.
                            Btn_Register.setEnabled(false);
                            prepareOneTimeRegInfo();
                        } else {
                            Util.showError(Sign_up_activity.this, getString(R.string.error), getResources().getString(R.string.no_internet_connection));
                        }
                    }else{
                        checkPermissionForReadPhoneState(Sign_up_activity.this);
                    }
            }
        });
        tv_login_link.setOnClickListener(v -> {
            // The link text is underlined only once it is tapped, then LoginActivity opens. This
            // screen is not finished, so Back returns here.
            SpannableString content = new SpannableString("LOGIN");
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            tv_login_link.setText(content);
            startActivity(new Intent(Sign_up_activity.this, LoginActivity.class));
        });
    }


    private void initviews() {
        Edt_Mobile_no = findViewById(R.id.Edt_Mobile_no);
        checkbox_terms_and_conditions = findViewById(R.id.checkbox_terms_and_conditions);
        tv_terms_and_conditions = findViewById(R.id.tv_terms_and_conditions);
        tv_terms_and_conditions_Link = findViewById(R.id.tv_terms_and_conditions_Link);
        Btn_Register = findViewById(R.id.Btn_Register);
        tv_login_link = findViewById(R.id.tv_login_link);
        tv_terms_and_conditions = findViewById(R.id.tv_terms_and_conditions);
        // These texts are set in code and replace whatever the layout holds.
        tv_terms_and_conditions.setText("I have read and agree with the ");
        tv_terms_and_conditions_Link = findViewById(R.id.tv_terms_and_conditions_Link);
        tv_terms_and_conditions_Link.setText("Terms and Conditions");
        tv_terms_and_conditions_Link.setMovementMethod(LinkMovementMethod.getInstance());
        tv_terms_and_conditions_Link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms page is the IP pref plus /Account/TermsAndConditions, opened by
                // whichever app handles ACTION_VIEW for that URL.
                String url = PrefsManager.getStringPref("IP") + "/Account/TermsAndConditions";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: empty field, fewer than 10 characters,
     * then the terms checkbox. For example, 98765 has 5 characters and gets the valid-number
     * error. Only the length is checked, so any text of 10 or more characters passes.
     */
    private boolean validatesFields() {
        if (Edt_Mobile_no.getText().toString().isEmpty()) {
            Edt_Mobile_no.setError(getString(R.string.please_enter_mobile_number));
            Edt_Mobile_no.requestFocus();
            return false;
        } else if (Edt_Mobile_no.getText().toString().length() < 10) {
            Edt_Mobile_no.setError(getString(R.string.please_enter_valid_mobilenumber));
            Edt_Mobile_no.requestFocus();
            return false;
        } else if (!checkbox_terms_and_conditions.isChecked()) {
            Toast.makeText(Sign_up_activity.this, "Please accept our terms and conditions", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Requests the phone state permission when it or the overlay permission is missing.
     *
     * @param context activity that requests the permission
     */
    public void checkPermissionForReadPhoneState(final Activity context) {
        // Below API 23 nothing is requested, since runtime permissions do not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int READ_PHONE_STATE = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            // The request is made when phone state is denied or overlay drawing is not allowed,
            // but only READ_PHONE_STATE is requested, with request code 1.
            if (READ_PHONE_STATE != PackageManager.PERMISSION_GRANTED || (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(getApplicationContext()))) {
                    ActivityCompat.requestPermissions(context, new String[]{
                            Manifest.permission.READ_PHONE_STATE
                                   },
                        1
                );
            }
        }
    }

    private void prepareOneTimeRegInfo() {
        try {
            String mNo = Edt_Mobile_no.getText().toString();
            // The number and the Signup mode are saved before the request is sent, whatever its
            // outcome.
            PrefsManager.setPref("mobileNumberLogin", mNo);
            PrefsManager.setPref("Mode", "Signup");
            registerMerchantAPIOneTime(mNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void registerMerchantAPIOneTime(String mobile_no_str) {
        Util.showProgressDialog(Sign_up_activity.this, true);
        String URL = "(HOST)/api/v1/Device_SendSignUpOTPAPI";
        try {
            // Newlines are stripped, the number is AES-encrypted and the ciphertext URL-encoded so
            // it can sit in the query string. This gives
            // IP/api/v1/Device_SendSignUpOTPAPI?MobileNo=<encoded>&Mode=Signup.
            mobile_no_str = mobile_no_str.replace("\n", "");
            mobile_no_str = URLEncoder.encode(AESEncryptionUtil.encrypt(mobile_no_str), "UTF-8");
            URL =URL.replace("(HOST)", PrefsManager.getStringPref("IP"))+"?MobileNo=" + mobile_no_str +"&Mode=Signup";
            Util.callAPIRequest(Sign_up_activity.this,0,URL,null,
                    Util.getTokenHeaders(),null,"application/json; charset=utf-8",
                    2,0,new SignupListner());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the new tokens and re-enables Register, but does not resend the OTP request; the user
     * has to tap Register again.
     */
    private class RefreshTokenResponse implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean isSuccess) {

            if (isSuccess) {
                Btn_Register.setEnabled(true);
                Util.showProgressDialog(Sign_up_activity.this, false);
                Log.v(TAG, "Refresh Response received");
                try {
                    JSONObject jsonObjectSuccess = new JSONObject(response);
                    // The variable named token_type holds the access_token value, which is stored
                    // as the accessToken pref.
                    String token_type = jsonObjectSuccess.getString("access_token");
                    String refresh_token = jsonObjectSuccess.getString("refresh_token");
                    PrefsManager.setPref("accessToken", token_type);
                    PrefsManager.setPref("refresh_token", refresh_token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Btn_Register.setEnabled(true);
                Util.showProgressDialog(Sign_up_activity.this, false);
                // A failed refresh shows the session message and hides the progress dialog.
                Util.showError(Sign_up_activity.this, getString(R.string.session), getString(R.string.session_msg));
                Log.v(TAG, "Refresh Response Error " + response);
            }
        }
    }


    private class SignupListner implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean isSuccess) throws JSONException {
            if (isSuccess) {
                Btn_Register.setEnabled(true);
                Util.showProgressDialog(Sign_up_activity.this, false);
                Log.v(TAG, "SignupListner Response " + response);
                JSONObject jsonObject = new JSONObject(response);
                int status = jsonObject.getInt("status");
                if (status == 0) {
                    // On status 0, MerchantReg is set to true. VerifyOTPActivity gets the raw
                    // field text, not the encrypted form, with calltype Signup.
                    PrefsManager.setPref("MerchantReg", true);
                    startActivity(new Intent(Sign_up_activity.this, VerifyOTPActivity.class).putExtra("Mobilenumber", Edt_Mobile_no.getText().toString()).putExtra("calltype", "Signup"));
                    // finish removes the sign-up screen, so Back from OTP verification does not
                    // return to it.
                    finish();
                } else {
                    Util.showError(Sign_up_activity.this, getString(R.string.error), jsonObject.getString("message"));
                }
            } else {
                Btn_Register.setEnabled(true);
                // On auth failure the refresh request is sent, and the progress dialog stays up
                // until RefreshTokenResponse hides it.
                if (response.contains("AuthFailureError")) {
                    String URL = "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP"));
                    HashMap<String, String> oftenHeaders = Util.getLoginHeaders(Sign_up_activity.this);
                    String params = Util.getRefreshTokenParams();
                    Util.callAPIRequest(Sign_up_activity.this,0,URL,null,
                            oftenHeaders,params,"application/x-www-form-urlencoded; charset=UTF-8",
                            2,0,new RefreshTokenResponse());
                } else {
                    Btn_Register.setEnabled(true);
                    Util.showProgressDialog(Sign_up_activity.this, false);
                    // The error body is parsed as JSON to read its message field; a body that is
                    // not JSON throws JSONException out of this listener.
                    JSONObject jsonObjectError = new JSONObject(response);
                    Util.showError(Sign_up_activity.this, getString(R.string.error), jsonObjectError.getString("message"));
                    Log.v(TAG, "Login Response Error " + response);
                }
            }
        }
    }

    /**
     * Permission check for all permissions
     * @param context activity that requests the permissions
     */
    public void checkPermissionForDeviceInfo(final Activity context) {
        // Four permissions are checked, but if any of them is missing the whole list is requested.
        // The list includes BLUETOOTH_SCAN and BLUETOOTH_CONNECT given as strings, and the com.pos
        // permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int READ_PHONE_STATE = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            int BLUETOOTH = checkSelfPermission(Manifest.permission.BLUETOOTH);
            int BLUETOOTH_ADMIN = checkSelfPermission(Manifest.permission.BLUETOOTH_ADMIN);
            int RECEIVE_SMS = checkSelfPermission(Manifest.permission.RECEIVE_SMS);

            if (READ_PHONE_STATE != PackageManager.PERMISSION_GRANTED || BLUETOOTH != PackageManager.PERMISSION_GRANTED || BLUETOOTH_ADMIN != PackageManager.PERMISSION_GRANTED
                    || RECEIVE_SMS != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context,
                            new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH,
                                    Manifest.permission.BLUETOOTH_ADMIN,
                                    "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
                                    Manifest.permission.CAMERA, Manifest.permission.RECEIVE_SMS
                                    , "com.pos.permission.SECURITY", "com.pos.permission.ACCESSORY_DATETIME"
                                    ,"com.pos.permission.ACCESSORY_LED"
                                    ,"com.pos.permission.ACCESSORY_BEEP","com.pos.permission.ACCESSORY_RFREGISTER"
                                    ,"com.pos.permission.CARD_READER_ICC","com.pos.permission.CARD_READER_PICC"
                                    ,"com.pos.permission.CARD_READER_MAG","com.pos.permission.COMMUNICATION",
                                    "com.pos.permission.PRINTER","com.pos.permission.ACCESSORY_RFREGISTER",
                                    "com.pos.permission.EMVCORE"}
                            ,
                            REQUEST_CODE);
                }
            // The terminal service is initialised whatever the permission result, but only on API
            // 23 and above, because this code sits inside the version check.
            try {
                ServiceManager.getInstence().init(this);
                LogUtil.openLog();
            } catch (ExceptionInInitializerError e) {
                e.printStackTrace();
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * First of three chained dialogs: Next opens the following dialog and then dismisses this one,
     * while Close ends the chain. Touching outside the dialog does not cancel it.
     */
    private void ShowOnboardingDialog1() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Sign_up_activity.this);
        View promptView = getLayoutInflater().inflate(R.layout.onboarding_screen_1, null);
        builder.setView(promptView);
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
        Button btnclose = (Button) promptView.findViewById(R.id.btnclose1);
        Button btnnext = (Button) promptView.findViewById(R.id.SIGNUPNEXT1);
        btnclose.setOnClickListener(v -> alert.dismiss());
        btnnext.setOnClickListener(v -> {
                    ShowOnboardingDialog2();
                    alert.dismiss();
                }
        );
    }

    /**
     * Second dialog, built like the first, whose Next opens the third.
     */
    private void ShowOnboardingDialog2() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Sign_up_activity.this);
        View promptView = getLayoutInflater().inflate(R.layout.onboarding_screen_2, null);
        builder.setView(promptView);
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
        Button btnclose = (Button) promptView.findViewById(R.id.btnclose2);
        Button btnnext = (Button) promptView.findViewById(R.id.SIGNUPNEXT2);
        btnclose.setOnClickListener(v -> alert.dismiss());
        btnnext.setOnClickListener(v -> {
                    ShowOnboardingDialog3();
                    alert.dismiss();
                }
        );
    }

    private void ShowOnboardingDialog3() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Sign_up_activity.this);
        View promptView = getLayoutInflater().inflate(R.layout.onboarding_screen_3, null);
        builder.setView(promptView);
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
        Button btnclose = (Button) promptView.findViewById(R.id.btnclose3);
        Button btnnext = (Button) promptView.findViewById(R.id.SIGNUPNEXT3);
        btnclose.setOnClickListener(v -> alert.dismiss());
        // In the last dialog, Next only closes it, which ends the onboarding.
        btnnext.setOnClickListener(v -> alert.dismiss());
    }

}
