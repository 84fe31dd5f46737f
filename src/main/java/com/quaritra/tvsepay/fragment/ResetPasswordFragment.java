/*
 * Runs the first step of a PIN/password reset. It validates the entered login ID, posts it with
 * token_type "Validate" to the ForgotPassword endpoint, and on success swaps in ResetOPTFragment.
 * The entered ID goes to the next screen as "mobno" and the response's "data" string as "data".
 * The hardware back key and the back image both restart at LoginActivity after closing the task's
 * activities. The processClick flag, together with the submit button's enabled and clickable
 * state, blocks a second request while one is pending, and every ForgetResponse path restores
 * them.
 */
package com.quaritra.tvsepay.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.login.LoginActivity;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordFragment extends Fragment implements View.OnClickListener {

    Context mContext;
    View rootView;
    // this is for the font family of view.
    Typeface OpenSansLight;
    Typeface OpenSans;
    Typeface OpenSansBold;
    public TextView txtTitle;
    private TextView txtresetpswdmsgLabel, txtresetEntermobLabel;
    private EditText edtmobLabelReset, edtmobnoResetnew;
    private Button imgSubmitResetNew;
    public ImageView imgBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means layout parameters declared on the layout's root
        // element are not applied.
        rootView = inflater.inflate(R.layout.resetpassword_frag, null);
        mContext = getActivity();
        initView(rootView);
        initAndSetFont(); // initializing the font.
        // The root view must be focusable and focused to receive the key events handled by the
        // listener below.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key release, so one press of BACK navigates once and the
                // press itself is ignored.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    Intent i = new Intent(requireContext(), LoginActivity.class);
                    // finishAffinity closes this activity and the ones below it in the task before
                    // LoginActivity starts.
                    requireActivity().finishAffinity();
                    startActivity(i);
                    return true;
                }
                // Don't do anything if it isn't the BACK key being released.
                return false;
            }
        });
        return rootView;

    }

    /**
     * Must run before initAndSetFont, which sets typefaces on these views. edtmobLabelReset is
     * only styled, and its text is never read.
     */
    private void initView(View view) {
        edtmobnoResetnew = view.findViewById(R.id.edtmobno_resetnew);
        imgSubmitResetNew = view.findViewById(R.id.imgSubmit_resetNew);
        imgBack = view.findViewById(R.id.imgback);
        imgSubmitResetNew.setEnabled(true);
        txtTitle = view.findViewById(R.id.txttitle_header);
        txtresetpswdmsgLabel = view.findViewById(R.id.txtresetpswdmsg_label);
        txtresetEntermobLabel = view.findViewById(R.id.txtreset_entermob_label);
        edtmobLabelReset = view.findViewById(R.id.edtmob_label_reset);
        txtTitle.setText(R.string.reset_pin);

        imgBack.setOnClickListener(this);
        imgSubmitResetNew.setOnClickListener(this);
    }

    // this is for listener
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgback) {
            Intent i = new Intent(getActivity(), LoginActivity.class);
            getActivity().finishAffinity();
            getActivity().startActivity(i);
        }
        if (v.getId() == R.id.imgSubmit_resetNew) {
            if (isValidatedForResetpswd()) {
                if (!Util.isConnected(mContext)) {
                    Util.showError(
                            mContext,
                            mContext.getString(R.string.error),
                            mContext.getResources().getString(
                                    R.string.no_internet_connection));
                } else {


                    // Only the first valid tap sends a request. processClick then stays false
                    // until a ForgetResponse path sets it back to true. Failing validation or
                    // being offline leaves the flag unchanged, so the user can simply tap again.
                    if (processClick) {
                        imgSubmitResetNew.setEnabled(false);
                        imgSubmitResetNew.setClickable(false);
                        forgetAPI();
                    }
                    processClick = false;
                }
            }
        }
    }

    private boolean processClick = true;

    /**
     * Reads the login ID from the field at call time, and no Email is sent at this step.
     */
    public void forgetAPI() {
        imgSubmitResetNew.setEnabled(false);
        Util.showProgressDialog(getActivity(), true);
        String apiURL = "(HOST)/api/v1/ForgotPassword/Device".replace("(HOST)", PrefsManager.getStringPref("IP"));
        Util.callAPIRequest(getActivity(), Request.Method.POST,
                apiURL, null, Util.getLoginSourceHeaders(),
                getJson(edtmobnoResetnew.getText().toString(), "Validate", null)
                        .toString(), "application/json; charset=utf-8", 2, 0, new ForgetResponse());

    }


    /**
     * A status of 0 opens the code screen, while any other status or a failed request re-arms the
     * submit button and shows the server's "message".
     */
    public class ForgetResponse implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean isSuccess) {
            // The button is re-enabled on every reply, but clickability and processClick are
            // restored separately in each branch.
            imgSubmitResetNew.setEnabled(true);
            try {
                if (isSuccess) {
                    Util.showProgressDialog(getActivity(), false);
                    JSONObject jsonResponse = new JSONObject(response);
                    if (jsonResponse.getInt("status") == 0) {
                        try {
                            Fragment detailsViewFragment = new ResetOPTFragment();
                            FragmentTransaction ft = getActivity()
                                    .getSupportFragmentManager()
                                    .beginTransaction();
                            // Adding to the back stack lets the code screen's back action, which
                            // calls the activity's onBackPressed, pop back to this form.
                            ft.addToBackStack("login");
                            Bundle arg = new Bundle();
                            arg.putString("mobno", edtmobnoResetnew.getText()
                                    .toString());
                            // Parses the response again to pass its "data" string unchanged.
                            // ResetOPTFragment expects it in "email~token" form.
                            String otpData = new JSONObject(response).getString("data");
                            arg.putString("data", otpData);
                            detailsViewFragment.setArguments(arg);
                            // The replacement goes into the realtabcontent_forget container of the
                            // host activity.
                            ft.replace(R.id.realtabcontent_forget,
                                    detailsViewFragment);
                            ft.commit();
                            imgSubmitResetNew.setEnabled(true);
                            imgSubmitResetNew.setClickable(true);
                            processClick = true;
                        } catch (Exception e) {
                            // If building or committing the transaction fails, the button is made
                            // clickable again and the gate reopened so the user can retry.
                            e.printStackTrace();
                            imgSubmitResetNew.setClickable(true);
                            processClick = true;
                        }
                    } else {
                        imgSubmitResetNew.setEnabled(true);
                        imgSubmitResetNew.setClickable(true);
                        processClick = true;
                        Util.showError(
                                getActivity(),
                                getString(R.string.error),
                                new JSONObject(response)
                                        .getString("message"));
                    }
                } else {

                    Util.showProgressDialog(getActivity(), false);
                    imgSubmitResetNew.setClickable(true);
                    processClick = true;
                    // If the failure body is not JSON with a "message" field, this throws. The
                    // catch below then only re-arms the button, and no error dialog appears.
                    Util.showError(
                            getActivity(),
                            "Error",
                            new JSONObject(response).getString("message"));
                    Log.v(VolleyLog.TAG,
                            new StringBuilder().append("Forger Password Response Error ")
                                    .append(response).toString());

                }

            } catch (JSONException exception) {
                exception.printStackTrace();
                imgSubmitResetNew.setClickable(true);
                processClick = true;
            }
        }
    }

    /**
     * Builds the request body the same way as in ResetOPTFragment. Here email is always null, so
     * no Email key is sent.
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
     * The ID must be non-empty and between 5 and 50 characters. For example, "abcd" (4) is
     * rejected and "abcde" passes. Errors are shown inline on the field, which also takes focus,
     * and an exception while checking falls through to returning true.
     */
    boolean isValidatedForResetpswd() {
        try {
            if (TextUtils.isEmpty(edtmobnoResetnew.getText().toString())) {
                edtmobnoResetnew
                        .setError(getString(R.string.forgot_login_validation));
                edtmobnoResetnew.requestFocus();
                return false;
            } else {
                if (edtmobnoResetnew.getText().toString().length() < 5
                        || edtmobnoResetnew.getText().toString().length() > 50) {
                    edtmobnoResetnew
                            .setError(getString(R.string.please_enter_valid_login_id_for_registration));
                    edtmobnoResetnew.requestFocus();
                    return false;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return true;
    }


    /**
     * initializing the font and setting of font
     */

    private void initAndSetFont() {
        // The typefaces are loaded from app assets each time the view is created. Light is used
        // for labels and fields, bold for the submit button, and regular for the title.
        OpenSans = Typeface.createFromAsset(getActivity().getAssets(),
                "OpenSans-Regular.ttf");
        OpenSansLight = Typeface.createFromAsset(getActivity().getAssets(),
                "OpenSans-Light.ttf");
        OpenSansBold = Typeface.createFromAsset(getActivity().getAssets(),
                "open-sans-bold.ttf");
        txtresetpswdmsgLabel.setTypeface(OpenSansLight);
        txtresetEntermobLabel.setTypeface(OpenSansLight);
        edtmobLabelReset.setTypeface(OpenSansLight);
        edtmobnoResetnew.setTypeface(OpenSansLight);
        imgSubmitResetNew.setTypeface(OpenSansBold);
        txtTitle.setTypeface(OpenSans);
    }


}
