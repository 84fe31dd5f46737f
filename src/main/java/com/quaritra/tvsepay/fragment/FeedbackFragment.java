/*
 * Collects a free-text feedback message, wraps it in a JSON body and posts it to the complaint
 * endpoint on the host stored in preferences. onClick checks for non-blank text and a connection,
 * then deviceInfo builds the body and complaintAPI sends it with token headers and the encrypted
 * UID as a query parameter. ComplaintAPIListner shows the server's message. When the failure text
 * reports an auth failure, it requests new tokens instead. RefreshTokenListner stores those tokens
 * and resends the complaint, which works because complaintAPI set apiName to "complaint" before
 * the first request.
 */
package com.quaritra.tvsepay.fragment;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackFragment extends Fragment implements View.OnClickListener {

    View rootView;
    EditText edt_feedback;
    Button btn_send_feedback;
    String selectedService = null;
    /**
     * Written by complaintAPI before each request and read by RefreshTokenListner to decide which
     * request to replay once the tokens are refreshed.
     */
    private String apiName;
    String Feedback;
    TextView Feedbackresponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        // ADJUST_PAN shifts the window so the focused feedback field stays visible above the soft
        // keyboard instead of the layout being resized.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // initView looks up its children through rootView, so rootView must be inflated first.
        initView();
        return rootView;
    }

    private void initView() {

        edt_feedback = (EditText) rootView.findViewById(R.id.edt_feedback);
        btn_send_feedback = (Button) rootView.findViewById(R.id.btn_send_feedback);
        Feedbackresponse = (TextView) rootView.findViewById(R.id.Feedbackresponse);
        btn_send_feedback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_feedback:
                Util.hideKeyboard(getActivity());

                // Whitespace-only input counts as empty and only shows a toast. Otherwise the
                // untrimmed text is what gets sent.
                if (edt_feedback.getText().toString().trim().length() > 0) {
                    if (!Util.isConnected(getActivity())) {
                        Util.showError(getActivity(), getString(R.string.error), getResources().getString(R.string.no_internet_connection));
                    } else {
                        String msgstr = edt_feedback.getText().toString();
                        JSONObject jsonObject = deviceInfo(msgstr);
                        complaintAPI(jsonObject);
                    }
                } else {
                    Toast.makeText(getActivity(), "Please enter feedback..", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private JSONObject deviceInfo(String str) {

        JSONObject jsonObject = new JSONObject();
        try {
            // The stored UID is parsed as an int, encrypted, then URL-encoded. If parsing or
            // encryption throws, control jumps to the catch before any put runs, so an empty JSON
            // object is returned and still sent.
            String uid = URLEncoder.encode(AESEncryptionUtil.encrypt(Integer.parseInt(PrefsManager.getStringPref("UID")) + ""), "UTF-8");

            TelephonyManager manager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);

            Util.getAndroidData(getActivity());

            // With org.json, putting a null value removes the key. The body therefore carries only
            // FeedbackComplaintID, FeedbackMessage, Type, FeedbackRate and UID.
            jsonObject.put("FeedbackComplaintID", 0);
            jsonObject.put("ComplaintTypeID", null);
            jsonObject.put("ComplaintType", null);
            jsonObject.put("ComplaintMessage", null);
            // The message is read from the EditText at the moment the body is built, so the
            // refresh-and-resend path picks up whatever text is in the field then.
            jsonObject.put("FeedbackMessage", edt_feedback.getText().toString());
            jsonObject.put("Type", "Feedback");
            jsonObject.put("TicketNumber", null);
            jsonObject.put("Status", null);
            jsonObject.put("FeedbackRate", 0);

            jsonObject.put("UID", uid);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private void complaintAPI(JSONObject jsonObject) {
        this.apiName = "complaint";
        // The progress dialog opened here is closed by ComplaintAPIListner in both its success and
        // failure branches.
        Util.showProgressDialog(getActivity(), true);
        try {

            String uid = URLEncoder.encode(AESEncryptionUtil.encrypt(Integer.parseInt(PrefsManager.getStringPref("UID")) + ""), "UTF-8");

            String url = "(HOST)/api/v1/Device_ComplaintAPI";
            // The "(HOST)" placeholder is replaced with the IP preference, so that preference must
            // hold the scheme and host without a trailing slash.
            url = url.replace("(HOST)", PrefsManager.getStringPref("IP"));

            // The encrypted UID travels both in this query string and inside the JSON body.
            url += "?UID=" + uid;

            // 1 = POST
            Util.callAPIRequest(getActivity(), 1, url
                    , null, Util.getTokenHeaders(), jsonObject.toString()
                    , "application/json; charset=utf-8", 2, 0,
                    new ComplaintAPIListner());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Receives the complaint POST result. Success responses are parsed for status and message.
     * Failures either start a token refresh or show the server's message.
     */
    private class ComplaintAPIListner implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean isSuccess) throws JSONException {
            if (isSuccess) {
                Util.showProgressDialog(getContext(), false);
                JSONObject respo=new JSONObject(response);
                // getInt throws JSONException when "status" is missing, and that exception leaves
                // onGetResponse. Status 0 clears the field and shows the message under the message
                // title. Any other value shows it under the error title.
                int status =respo.getInt("status");
                if(status==0){
                    try {
                        edt_feedback.setText("");
                        JSONObject result = new JSONObject(response);
                        String message = result.getString("message");
                        Util.showError(getActivity(), getString(R.string.message), message);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }else{
                    JSONObject result = new JSONObject(response);
                    String message = result.getString("message");
                    Util.showError(getActivity(), getString(R.string.error), message);

                }

            } else {
                Util.showProgressDialog(getActivity(), false);
                // A failure whose text contains "AuthFailureError" triggers a form-encoded POST to
                // authenticateUser with the refresh-token parameters, handled by
                // RefreshTokenListner.
                if (response.contains("AuthFailureError")){
                    String url = "(HOST)/authenticateUser";
                    url = url.replace("(HOST)", PrefsManager.getStringPref("IP"));
                    Util.callAPIRequest(getActivity(), 1, url
                            , null, Util.getLoginHeaders(getActivity()), Util.getRefreshTokenParams()
                            , "application/x-www-form-urlencoded; charset=UTF-8", 2, 0,
                            new FeedbackFragment.RefreshTokenListner());
                } else {
                    // Any other failure body must be JSON with a "message" key, otherwise a
                    // JSONException propagates before the error dialog appears.
                    JSONObject result = new JSONObject(response);
                    String message = result.getString("message");
                    Util.showError(getActivity(), getString(R.string.error), message);
                    Log.v("FeedbackFragment", "Login Response Error " + response);
                }

            }

        }
        }


    public class RefreshTokenListner implements OnGetResponse {
        @Override
        public void onGetResponse(String result, boolean isSuccess) throws JSONException {
            if (isSuccess) {
                Log.d("refresh response : ", "token refreshed");
                JSONObject jsonObject = new JSONObject(result);
                // Both tokens are saved to preferences before the complaint is rebuilt from the
                // current text and resent.
                PrefsManager.setPref("accessToken", jsonObject.getString("access_token"));
                PrefsManager.setPref("refresh_token", jsonObject.getString("refresh_token"));
                if (apiName.equalsIgnoreCase("complaint")) {
                    complaintAPI(deviceInfo(edt_feedback.getText().toString()));
                }
            } else {
                // If the refresh fails, the session message is shown and the complaint is not
                // resent.
                Util.showError(getActivity(), getActivity().getString(R.string.error), getActivity().getString(R.string.session_msg));
                Log.e("Error Response ", result);
            }
        }
    }
}
