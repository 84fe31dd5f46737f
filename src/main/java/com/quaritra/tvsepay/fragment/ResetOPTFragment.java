/*
 * Runs the second step of a PIN/password reset. It checks a one-time code the user types or that
 * arrives by broadcast, then collects and submits a new password. onCreateView splits the "data"
 * argument at "~" into email and token, and verifyotp compares the typed code with token. On a
 * match, verifyotp posts to the ForgotPassword endpoint with changePwd set. The shared
 * ForgetResponse callback then either opens the password dialog or, after a resend, stores the
 * newly issued email and token. The dialog's Submit sends the encrypted password, and
 * ResetOTPListener ends with a message that leads back to LoginActivity.
 */
package com.quaritra.tvsepay.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.login.LoginActivity;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetOPTFragment extends Fragment implements View.OnClickListener {

    Context mContext;
    View rootView;
    private TextView txtThankslabel, txtsentCodemsglabel, txtenteroptMsg,
            txtdidntreciveOPTmsg, txtResendOPTOtp;
    Typeface OpenSansLight;
    Typeface OpenSans;
    Typeface OpenSansBold;
    public TextView txtTitle;
    private EditText edtOTPOpt;
    private Button imgveriftOtp;
    public ImageView imgBack;
    String strMobNo, email, token, otpData;
    /**
     * Read by ForgetResponse to choose its branch, so it must be set before each forgetAPI call:
     * true after a code match, false on resend.
     */
    boolean changePwd = false;
    private String apiName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflating with a null parent means layout parameters declared on the layout's root
        // element are not applied.
        rootView = inflater.inflate(R.layout.otpverify_frag, null);
        mContext = getActivity();
        initView(rootView);
        initAndSetFont(); // initializing the font.
        // The arguments must hold "mobno" and "data", and "data" must contain a "~". Otherwise the
        // split yields one element and reading parts[1] throws ArrayIndexOutOfBoundsException.
        strMobNo = getArguments().getString("mobno");
        otpData = getArguments().getString("data");
        String[] parts = otpData.split("~");
        email = parts[0];
        token = parts[1];
        return rootView;

    }

    /**
     * Expects the extras "OTP" and "senderAddress". The sender check lowercases the address, so
     * the match ignores case, and a matching message fills the field and starts verification
     * through updateEditText.
     */
    private BroadcastReceiver otpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String otp = intent.getStringExtra("OTP");
            Log.d("Otp", "OTP received");
            String senderAddress = intent.getStringExtra("senderAddress");

            // Only accept OTPs from the expected sender
            if (senderAddress.toLowerCase().contains("examplesender")) {
                updateEditText(otp);
            }
        }
    };


    @Override
    public void onClick(View view) {
        // These are three independent checks on the clicked view's ID, and only the one matching
        // the view runs.
        if (view.getId() == R.id.imgback) {
            getActivity().onBackPressed();
        }
        if (view.getId() == R.id.imgverift_otp) {
            verifyotp();
        }
        if (view.getId() == R.id.txtResendOPT_otp) {
            if (!Util.isConnected(mContext)) {
                Util.showError(mContext, mContext.getString(R.string.error),
                        mContext.getResources().getString(
                                R.string.no_internet_connection));
            } else {
                // Clearing the flag makes ForgetResponse treat the reply as a freshly sent code
                // and replace email and token, instead of opening the password dialog.
                changePwd = false;
                forgetAPI("Validate", null);
            }
        }

    }

    /**
     * Must run before initAndSetFont, which applies typefaces to the views bound here.
     */
    private void initView(View view) {

        edtOTPOpt = view.findViewById(R.id.edtOTP_opt);
        txtResendOPTOtp = view.findViewById(R.id.txtResendOPT_otp);
        imgveriftOtp = view.findViewById(R.id.imgverift_otp);
        imgBack = view.findViewById(R.id.imgback);
        // The verify button starts enabled. forgetAPI disables it and ForgetResponse enables it
        // again on every reply.
        imgveriftOtp.setEnabled(true);
        txtTitle = view.findViewById(R.id.txttitle_header);
        txtThankslabel = view.findViewById(R.id.txtThankslabel);
        txtsentCodemsglabel = view.findViewById(R.id.txtsentCodemsglabel);
        txtenteroptMsg = view.findViewById(R.id.txtenteroptMsg);
        txtdidntreciveOPTmsg = view.findViewById(R.id.txtdidntreciveOPTmsg);
        txtTitle.setText("Reset PIN");

        imgveriftOtp.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        txtResendOPTOtp.setOnClickListener(this);
    }

    /**
     * Steps run in order: input validation (which shows its own error), then connectivity, then a
     * case-insensitive comparison with the token taken from the last "data" string.
     */
    private void verifyotp() {
        if (isValidated()) {
            if (!Util.isConnected(mContext)) {
                Util.showError(mContext, mContext.getString(R.string.error),
                        mContext.getResources().getString(
                                R.string.no_internet_connection));
            } else {
                if (token.equalsIgnoreCase(edtOTPOpt.getText().toString())) {
                    try {
                        // Set before the request because the callback reads changePwd to decide to
                        // open the password dialog.
                        changePwd = true;
                        forgetAPI("ChangePasswordFragment", email);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On a mismatch no request is sent and only the error dialog appears.
                    Util.showError(mContext, getResources().getString(R.string.error), "Invalid OTP.");
                }


            }
        }
    }

    /**
     * Disables the verify button and shows progress until ForgetResponse runs. "(HOST)" in the
     * path is replaced by the stored "IP" preference, and the body comes from getJson with the
     * stored login ID.
     */
    public void forgetAPI(String tokenType, String email) {
        imgveriftOtp.setEnabled(false);
        Util.showProgressDialog(getActivity(), true);
        String apiURL = "(HOST)/api/v1/ForgotPassword/Device".replace("(HOST)", PrefsManager.getStringPref("IP"));
        Util.callAPIRequest(getActivity(), Request.Method.POST,
                apiURL, null, Util.getLoginSourceHeaders(), getJson(strMobNo, tokenType, email).toString(),
                "application/json; charset=utf-8", 2, 0, new ForgetResponse());
    }

    /**
     * Handles both the verify and the resend replies. A status of 0 in the JSON body means the
     * server accepted the request.
     */
    public class ForgetResponse implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean isSuccess) {
            // Re-enabled before any parsing, so the button becomes usable again even if the reply
            // cannot be read.
            imgveriftOtp.setEnabled(true);
            try {
                if (isSuccess) {
                    Util.showProgressDialog(getActivity(), false);
                    try {
                        JSONObject jsonResponse = new JSONObject(response);
                        if (jsonResponse.getInt("status") == 0) {
                            if (changePwd) {
                                showPasswordDialog();
                            } else {
                                // Replaces the stored code so the next verify compares against the
                                // newly sent one rather than the code passed in the arguments.
                                otpData = jsonResponse.getString("data");
                                String[] parts = otpData.split("~");
                                email = parts[0];
                                token = parts[1];
                                Toast.makeText(mContext, "OTP Sent", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A non-zero status shows the server's "message" text under the
                            // generic message title.
                            Util.showError(
                                    getActivity(),
                                    getString(R.string.message),
                                    new JSONObject(response)
                                            .getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {

                    Util.showProgressDialog(getActivity(), false);
                    // If the failure body is not JSON with a "message" field, the parse throws and
                    // the generic error string from resources is shown instead.
                    String errMsg = getString(R.string.error);
                    try {
                        errMsg = new JSONObject(response).getString("message");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Util.showError(
                            getActivity(),
                            "Error",
                            errMsg);
                    Log.v(VolleyLog.TAG,
                            new StringBuilder().append("Forger Password Response Error ")
                                    .append(response).toString());

                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Builds the request body. token_type and LoginID are always set, Email only when non-null,
     * and RoleID is fixed at 10. A resend therefore sends token_type "Validate", the login ID and
     * RoleID 10 with no Email key.
     */
    public JSONObject getJson(String strMobno, String tokenType, String email) {

        JSONObject jsObj = new JSONObject();
        try {

            jsObj.put("token_type", tokenType);
            jsObj.put("LoginID", strMobno);
            if (email != null)
                jsObj.put("Email", email);
            jsObj.put("RoleID", 10);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsObj;
    }

    /**
     * Two rules apply: an empty field gives please_enter_otp, and fewer than 4 characters gives
     * please_enter_valid_otp. For example, "123" fails and "1234" passes. The error dialog is
     * shown only when invalid, and if reading the field throws, the method returns true.
     */
    boolean isValidated() {
        Boolean valid = true;
        String msg = "";
        try {
            if (TextUtils.isEmpty(edtOTPOpt.getText().toString())) {
                valid = false;
                msg = getString(R.string.please_enter_otp);
            } else {
                if (TextUtils.isEmpty(edtOTPOpt.getText().toString())
                        || edtOTPOpt.getText().toString().length() < 4) {
                    valid = false;
                    msg = getString(R.string.please_enter_valid_otp);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return valid;
        }
        if (valid) {
            return valid;
        } else {
            try {
                Util.showError(mContext, getResources().getString(R.string.error),
                        msg);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            return valid;
        }
    }

    /**
     * initializing the font and setting of font
     */

    private void initAndSetFont() {
        // The three typefaces are loaded from app assets each time the view is created. Light is
        // used for body text and the field, regular for the title, and bold for the button.
        OpenSans = Typeface.createFromAsset(getActivity().getAssets(),
                "OpenSans-Regular.ttf");
        OpenSansLight = Typeface.createFromAsset(getActivity().getAssets(),
                "OpenSans-Light.ttf");
        OpenSansBold = Typeface.createFromAsset(getActivity().getAssets(),
                "open-sans-bold.ttf");
        txtThankslabel.setTypeface(OpenSansLight);
        txtsentCodemsglabel.setTypeface(OpenSansLight);
        txtenteroptMsg.setTypeface(OpenSansLight);
        txtdidntreciveOPTmsg.setTypeface(OpenSansLight);
        txtTitle.setTypeface(OpenSans);
        edtOTPOpt.setTypeface(OpenSansLight);
        txtResendOPTOtp.setTypeface(OpenSansLight);
        imgveriftOtp.setTypeface(OpenSansBold);


    }


    // method to update editText with received OTP
    private void updateEditText(String otp) {

        // Skips the update when the field is not bound yet. Otherwise it fills the code, hides the
        // auto-read progress dialog and fires the verify button's click, so verifyotp runs without
        // a tap.
        try {
            if (edtOTPOpt != null) {
                edtOTPOpt.setText(String.valueOf(otp));
                Util.showProgressDialogForAutoReadOTP(getContext(), false);
                imgveriftOtp.callOnClick();
            }
        } catch (Exception e) {
            Util.showProgressDialogForAutoReadOTP(getContext(), false);
            e.printStackTrace();
        }
    }

    public void requestSMSPermissions() {
        // Asks for RECEIVE_SMS through the host activity with request code 100, and only when it
        // is not already granted.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.RECEIVE_SMS},
                    100);
        }
    }

    private void showPasswordDialog() {
        // The dialog cannot be dismissed with back or an outside tap, so it closes only through
        // Submit or Cancel.
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.dialog_webpassword, null);
        builder.setView(view);

        final EditText etPassword = view.findViewById(R.id.webPassword);
        final EditText etConfirmPassword = view.findViewById(R.id.webConfirmPassword);

        builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String password = etPassword.getText().toString().trim();
                String confirmPassword = etConfirmPassword.getText().toString().trim();

                // Both values are trimmed first, so a field holding only spaces counts as empty.
                if (!password.isEmpty() && !confirmPassword.isEmpty()) {
                    if (password.equals(confirmPassword)) {
                        // Only a matching, non-empty pair is sent, together with the stored login
                        // ID.
                        sendPasswordToApi(strMobNo, password);
                    } else {
                        Toast.makeText(getContext(), "Passwords do not match. Please try again.", Toast.LENGTH_SHORT).show();
                        // Reopen the dialog if the passwords do not match
                        showPasswordDialog();
                    }
                } else {
                    Toast.makeText(getContext(), "Please enter both passwords", Toast.LENGTH_SHORT).show();
                    // Reopen the dialog if either password field is empty
                    showPasswordDialog();
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setTitle("Reset Password");
        builder.setCancelable(false);
        final AlertDialog mDialog = builder.create();
        mDialog.show();
    }

    private void sendPasswordToApi(final String loginId, final String password) {
        String newPwd = password;
        String loginTried = loginId;
        String url;
        apiName = "ChangePasswordForWeb";
        try {
            // Each value is encrypted with AESEncryptionUtil and then URL-encoded, because both
            // travel as query parameters in the URL.
            newPwd = URLEncoder.encode(AESEncryptionUtil.encrypt(password), "UTF-8");
            loginTried = URLEncoder.encode(AESEncryptionUtil.encrypt(loginId), "UTF-8");

            url = "(HOST)/api/v1/ChangePasswordForWeb".replace("(HOST)", PrefsManager.getStringPref("IP")) +
                    "?Source=mobile&NewPwd=" + newPwd + "&loginId=" + loginTried;
            // The request has a null body and uses the token headers, unlike forgetAPI, which uses
            // the login-source headers.
            Util.callAPIRequest(getContext(), Request.Method.POST, url, null, Util.getTokenHeaders(), null,
                    "application/json; charset=utf-8", 2, 0, new ResetOTPListener());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Handles the change-password reply. A JSONException from parsing is declared by the method
     * and passed to its caller, not caught here.
     */
    private class ResetOTPListener implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean isSuccess) throws JSONException {
            if (isSuccess) {
                Util.showProgressDialog(getContext(), false);
                JSONObject jsonResponse = new JSONObject(response);
                // A status of 0 leads to the success dialog, while any other status shows the
                // server's "message".
                if (jsonResponse.getInt("status") == 0) {
                    Log.v("Response : ", response);
                    showMessage("Password Set", "Your password has been set successfully.");
                } else {
                    Util.showError(getContext(), getString(R.string.error), new JSONObject(response).getString("message"));
                }
            } else {
                Util.showProgressDialog(getContext(), false);
                // A failed request shows a fixed retry message instead of anything from the
                // response body.
                Util.showError(getContext(), getString(R.string.error), "Failed to set password. Please try again.");
                Log.v("Verify Password Error", response);
            }
        }

    }

    /**
     * The dialog's only exit action, OK, starts LoginActivity and finishes the host activity.
     * Dismissing it with back leaves the user on this screen.
     */
    private void showMessage(String title, String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
        builder.setMessage(message)
                .setTitle(title)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(requireActivity(), LoginActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                });
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

}
