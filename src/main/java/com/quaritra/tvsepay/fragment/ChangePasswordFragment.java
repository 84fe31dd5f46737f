/*
 * Lets the user change their PIN. Three fields (current, new, confirm) are checked locally. The
 * current and confirm values are then each encrypted, URL-encoded and posted as JSON to the
 * EditProfile/Device endpoint on the host stored under the "IP" preference. ChangePINResponse
 * shows the server's message, except when the failure text contains "AuthFailureError": then it
 * requests fresh tokens, and RefreshTokenListner stores them and reissues the same request. The
 * apiName field is the shared state that tells the refresh listener which call to repeat.
 */
package com.quaritra.tvsepay.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment holding the change-PIN form; it is its own click listener, and onClick dispatches on
 * the clicked view's id.
 */
public class ChangePasswordFragment extends Fragment implements View.OnClickListener {

    View rootView;
    public FragmentManager fm;
    Context mContext;
    TextView txtTitle;

    LinearLayout lineartopchangepswd;
    /**
     * Filled from the "otp" and "username" arguments in onCreateView; mUsername starts empty but
     * becomes null if an arguments bundle exists without a "username" key.
     */
    String oldPasswordOTP;
    String mUsername = "";

    TextView txtpswdmsg;

    static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    public EditText edtConfirmPswd, edtExistPswd, edtNewPswd;
    public Button btnSubmit;

    TextInputLayout edtExistPswdHint, edtNewPswdHint, edtConfirmPswdHint;

    Typeface OpenSans, OpenSansLight, OpenSansBold;

    /**
     * Set by changePINAPI before each request so that RefreshTokenListner, after renewing tokens,
     * knows which request to send again.
     */
    private String apiName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the layout's root-level layout_ attributes are not
        // applied against the container.
        rootView = inflater.inflate(R.layout.changepassword, null);
        try {
            // Without an arguments bundle both fields keep their initial values (null and empty
            // string).
            if (getArguments() != null) {
                oldPasswordOTP = getArguments().getString("otp");
                mUsername = getArguments().getString("username");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Stored here rather than in onCreateView; onClick relies on it for the connectivity check
        // and error dialog.
        mContext = getActivity();

        // Must run first: initAndSetFont and the setOnClickListener call below both dereference
        // the views it binds.
        initView();

        initAndSetFont();

        btnSubmit.setOnClickListener(this);
    }

    void initView() {

        edtConfirmPswd = (EditText) rootView.findViewById(R.id.edtconformpswd_change);
        edtExistPswd = (EditText) rootView.findViewById(R.id.edtExistpswd);
        edtNewPswd = (EditText) rootView.findViewById(R.id.edtnewPassword_change);
        edtConfirmPswdHint = (TextInputLayout) rootView.findViewById(R.id.edtconformpswd_change_hint);
        edtNewPswdHint = (TextInputLayout) rootView.findViewById(R.id.edtnewPassword_change_hint);
        edtExistPswdHint = (TextInputLayout) rootView.findViewById(R.id.edtExistpswd_hint);
        btnSubmit = (Button) rootView.findViewById(R.id.btnSubmit_change);

        txtTitle = (TextView) rootView.findViewById(R.id.txtTitleChangePassword);
        txtpswdmsg = (TextView) rootView.findViewById(R.id.txtpassordmsg);

        lineartopchangepswd = (LinearLayout) rootView.findViewById(R.id.lineartophederchangepswd);

        try {
            edtExistPswd.setVisibility(View.VISIBLE);
            txtpswdmsg.setVisibility(View.GONE);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // Giving the root focus keeps any of the three fields from taking initial focus when the
        // screen opens.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit_change: {
                // The request goes out only when every local check passes and a connection is
                // present; otherwise the user sees a field error or a dialog.
                if (isValidated()) {
                    if (!Util.isConnected(mContext)) {
                        Util.showError(mContext, mContext.getString(R.string.error), this.mContext.getResources().getString(R.string.no_internet_connection));
                    } else {
                        changePINAPI();
                    }
                }
            }
            break;

            case R.id.imgback:
                // CLEAR_TOP with SINGLE_TOP brings an existing NavigationActivity to the front and
                // finishes the activities above it, instead of stacking a new copy.
                Intent mainIntent = new Intent(mContext, NavigationActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getContext().startActivity(mainIntent);
                break;
        }
    }

    public void changePINAPI() {
        // Must be set before the request, because the refresh path checks it only after the
        // request has failed.
        apiName = "changePin";
        Util.showProgressDialog(getActivity(), true);
        String url = "(HOST)/api/v1/EditProfile/Device".replace("(HOST)", PrefsManager.getStringPref("IP"));
        // The confirm field's text is sent as the new PIN; isValidated has already required it to
        // equal the new field, ignoring case.
        Util.callAPIRequest(getActivity(), 1, url, null, Util.getTokenHeaders(), getJson(edtExistPswd.getText().toString(), edtConfirmPswd.getText().toString()).toString(), "application/json; charset=utf-8", 2, 0, new ChangePINResponse());
    }

    /**
     * Each value goes through AESEncryptionUtil.encrypt and is then URL-encoded as UTF-8. A
     * missing UTF-8 charset is rethrown unchecked, while a JSONException leaves whatever keys were
     * already put.
     */
    public JSONObject getJson(String edtExistPswd, String edtNewPswd) {
        JSONObject json = new JSONObject();
        try {
            String oldPIN = URLEncoder.encode(AESEncryptionUtil.encrypt(edtExistPswd), "UTF-8");
            String newPIN = URLEncoder.encode(AESEncryptionUtil.encrypt(edtNewPswd), "UTF-8");

            json.put("OldPass", oldPIN);
            json.put("NewPass", newPIN);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return json;
    }

    /**
     * Receives the result of the change request. Both branches hide the progress dialog first, so
     * it never stays up after a reply.
     */
    public class ChangePINResponse implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean isSuccess) {
            try {
                if (isSuccess) {
                    Util.showProgressDialog(getActivity(), false);
                    try {

                        // Status 0 is shown under the "message" title and any other status under
                        // "error"; both use the server's "message" text. A body that is not JSON
                        // only prints a trace.
                        if (new JSONObject(response).getInt("status") == 0) {
                            Util.showError(getActivity(), getString(R.string.message), new JSONObject(response).getString("message"));
                        } else {
                            Util.showError(getActivity(), getString(R.string.error), new JSONObject(response).getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Util.showProgressDialog(getActivity(), false);
                    // An auth failure is treated as an expired access token. The refresh request's
                    // listener stores the new tokens and re-runs changePINAPI, so the user sees no
                    // error for this case.
                    if (response.contains("AuthFailureError")) {
                        Util.callAPIRequest(getActivity(), 1, "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(getActivity()), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenListner());
                    } else {
                        String message;
                        try {
                            // Falls back to the generic error string when the failure body is not
                            // JSON or has no "message".
                            message = new JSONObject(response).getString("message");
                        } catch (JSONException e) {
                            message = getString(R.string.error);
                        }
                        Util.showError(getActivity(), getString(R.string.error), message);
                        Log.v("TAG", "ChangePINResponse " + response);
                    }
                }
            } catch (Exception e) {
                // Any other exception lands here, so nothing is shown to the user.
                e.printStackTrace();
            }

        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, focusing that field. All three
     * are first tested for emptiness after trimming, then for an untrimmed length of at least 4,
     * then new against confirm ignoring case. For example, existing "12", new "5678", confirm
     * "5678" passes the empty checks but fails on the existing field with pin_should.
     */
    boolean isValidated() {

        try {
            if (edtExistPswd.getText().toString().trim().isEmpty()) {

                edtExistPswd.setError(getString(R.string.enter_curr_pin));
                edtExistPswd.requestFocus();
                return false;

            } else if (edtNewPswd.getText().toString().trim().isEmpty()) {

                edtNewPswd.setError(getString(R.string.enter_new_pin));
                edtNewPswd.requestFocus();
                return false;

            } else if (edtConfirmPswd.getText().toString().trim().isEmpty()) {

                edtConfirmPswd.setError(getString(R.string.enter_confirm_pin));
                edtConfirmPswd.requestFocus();
                return false;

            } else if (edtExistPswd.getText().toString().length() < 4) {

                edtExistPswd.setError(getString(R.string.pin_should));
                edtExistPswd.requestFocus();
                return false;

            } else if (edtNewPswd.getText().toString().length() < 4) {

                edtNewPswd.setError(getString(R.string.pin_should));
                edtNewPswd.requestFocus();
                return false;

            } else if (edtConfirmPswd.getText().toString().length() < 4) {

                edtConfirmPswd.setError(getString(R.string.pin_should));
                edtConfirmPswd.requestFocus();
                return false;

            } else if (!edtNewPswd.getText().toString().equalsIgnoreCase(edtConfirmPswd.getText().toString())) {

                edtConfirmPswd.setError(getString(R.string.pin_not_matches));
                edtConfirmPswd.requestFocus();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Typefaces are loaded from the assets folder on every call; the bold face is used only for
     * the submit button and the light face for everything else.
     */
    private void initAndSetFont() {
        OpenSans = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        OpenSansLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
        OpenSansBold = Typeface.createFromAsset(getActivity().getAssets(), "open-sans-bold.ttf");

        edtExistPswd.setTypeface(OpenSansLight);
        edtNewPswd.setTypeface(OpenSansLight);
        edtConfirmPswd.setTypeface(OpenSansLight);
        edtExistPswdHint.setTypeface(OpenSansLight);
        edtNewPswdHint.setTypeface(OpenSansLight);
        edtConfirmPswdHint.setTypeface(OpenSansLight);
        btnSubmit.setTypeface(OpenSansBold);
        txtpswdmsg.setTypeface(OpenSansLight);
    }

    /**
     * Adds the fragment when the container is empty, otherwise replaces the current one. Either
     * way the transaction goes on the back stack, so Back returns to this screen.
     */
    public void switchFragment(Fragment fragment) {
        try {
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


    /**
     * Handles the token refresh started by ChangePINResponse.
     */
    public class RefreshTokenListner implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean isSuccess) throws JSONException {
            if (isSuccess) {
                // The body carries the tokens, so it is not logged
                Log.d("refresh response : ", "received");
                JSONObject jsonObject = new JSONObject(response);

                // Both tokens are overwritten before the retry, so the repeated request picks up
                // the new access token through Util.getTokenHeaders.
                PrefsManager.setPref("accessToken", jsonObject.getString("access_token") + "");
                PrefsManager.setPref("refresh_token", jsonObject.getString("refresh_token") + "");

                // The retry reads the form fields again, so it sends their current contents.
                if (apiName.equalsIgnoreCase("changePin")) {
                    changePINAPI();
                }

            } else {
                // When the refresh itself fails, the session message is shown and the original
                // request is not retried.
                Util.showError(getActivity(), getActivity().getString(R.string.error), getActivity().getString(R.string.session_msg));
                Log.e("Error Response ", response);
            }
        }


    }

}
