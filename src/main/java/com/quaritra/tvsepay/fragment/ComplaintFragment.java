/*
 * Sends a user complaint. The text field and the service chosen in a spinner (filled from the
 * sp_Service string array) are packed into a JSON body and posted to Device_ComplaintAPI. The
 * encrypted, URL-encoded UID goes both in the body and in the query string. ComplaintAPIListner
 * shows the server message and clears the text on status 0. An "AuthFailureError" failure triggers
 * a token refresh, after which RefreshTokenListner rebuilds the body from the current text and
 * posts again. apiName, set by complaintAPI, is what the refresh listener checks before retrying.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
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

public class ComplaintFragment extends Fragment implements View.OnClickListener {
    View rootView;
    EditText edt_complaint;
    TextView complaint_comment;
    Button btn_send_complaint;
    Spinner spinnerServices;
    /**
     * Stays null until the spinner reports a selection; it is sent as ComplaintType.
     */
    String selectedService = null;
    String complaintMessage;
    String Complaint;
    private String apiName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_complaint, container, false);
        // Applies to the whole activity window, not only this fragment: the window pans to keep
        // the focused field visible instead of resizing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        spinnerServices = rootView.findViewById(R.id.sp_Service);
        String[] items = getResources().getStringArray(R.array.sp_Service);
        ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerServices.setAdapter(adapter);
        spinnerServices.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the item through the spinner rather than the position argument; both refer
                // to the same entry.
                selectedService = spinnerServices.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        initView();
        return rootView;
    }

    private void initView() {
        edt_complaint = rootView.findViewById(R.id.edt_complaint);
        btn_send_complaint = rootView.findViewById(R.id.btn_send_complaint);
        complaint_comment = rootView.findViewById(R.id.complaint_comment);

        btn_send_complaint.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_send_complaint) {
            Util.hideKeyboard(getActivity());
            // Whitespace-only text counts as empty and shows the toast, but the untrimmed text is
            // what gets sent.
            if (edt_complaint.getText().toString().trim().length() > 0) {
                if (!Util.isConnected(getActivity())) {
                    Util.showError(getActivity(), getString(R.string.error), getResources().getString(R.string.no_internet_connection));
                } else {
                    complaintAPI(deviceInfo(edt_complaint.getText().toString()));
                }

            } else {
                Toast.makeText(getActivity(), "Please enter feedback..", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The parameter is not used; the message is read straight from the text field.
     */
    private JSONObject deviceInfo(String s) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Parsing the stored UID as an int and back turns "007" into "7" before encryption. A
            // non-numeric value throws before any key is put, so an empty object is returned and
            // still posted.
            String UID = URLEncoder.encode(AESEncryptionUtil.encrypt(String.valueOf(Integer.parseInt(PrefsManager.getStringPref("UID")))), "UTF-8");

            TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            Util.getAndroidData(getActivity());

            jsonObject.put("FeedbackComplaintID", 0);
            // org.json's put with a null value removes the key. So ComplaintTypeID,
            // FeedbackMessage, TicketNumber, Status, and ComplaintType when nothing is selected,
            // are left out of the body rather than sent as JSON null.
            jsonObject.put("ComplaintTypeID", null);
            jsonObject.put("ComplaintType", selectedService);
            jsonObject.put("ComplaintMessage", edt_complaint.getText().toString() + "");
            jsonObject.put("FeedbackMessage", null);
            jsonObject.put("Type", "Complaint");
            jsonObject.put("TicketNumber", null);
            jsonObject.put("Status", null);
            jsonObject.put("FeedbackRate", 0);
            jsonObject.put("UID", UID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private void complaintAPI(JSONObject jsonObject) {
        // Set before the request so that RefreshTokenListner can tell, after a refresh, that this
        // call needs repeating.
        apiName = "complaint";
        Util.showProgressDialog(getActivity(), true);

        try {
            String UID = URLEncoder.encode(AESEncryptionUtil.encrypt(String.valueOf(Integer.parseInt(PrefsManager.getStringPref("UID")))), "UTF-8");
            // The UID is derived the same way as in deviceInfo and appended to the query string as
            // well as placed in the body.
            String url = "(HOST)/api/v1/Device_ComplaintAPI".replace("(HOST)", PrefsManager.getStringPref("IP")) + "?UID=" + UID;
            Util.callAPIRequest(getActivity(), 1, url, null, Util.getTokenHeaders(), jsonObject.toString(), "application/json; charset=utf-8", 2, 0, new ComplaintAPIListner());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class ComplaintAPIListner implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean isSuccess) throws JSONException {
            if (isSuccess) {
                Util.showProgressDialog(getContext(), false);
                // Only status 0 clears the text field, so on any other status the user keeps their
                // complaint and sees the server's message under the error title.
                if (new JSONObject(response).getInt("status") == 0) {
                    try {
                        edt_complaint.setText("");
                        Util.showError(getActivity(), getString(R.string.message), new JSONObject(response).getString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Util.showError(getActivity(), getString(R.string.error), new JSONObject(response).getString("message"));
                }

            } else {
                Util.showProgressDialog(getActivity(), false);
                // An auth failure triggers a token refresh instead of an error dialog. Any other
                // failure body must be JSON with a "message"; otherwise the JSONException leaves
                // this method, which declares it.
                if (response.contains("AuthFailureError")) {
                    Util.callAPIRequest(getActivity(), 1, "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(getActivity()), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenListner());
                } else {
                    Util.showError(getActivity(), getString(R.string.error), new JSONObject(response).getString("message"));
                    Log.v("ComplaintFragment", "Login Response Error " + response);
                }
            }
        }
    }

    /**
     * Handles the refresh started by ComplaintAPIListner: it stores both tokens, then repeats the
     * complaint.
     */
    public class RefreshTokenListner implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean isSuccess) throws JSONException {
            if (isSuccess) {
                // The body carries the tokens, so it is not logged
                Log.d("refresh response : ", "received");
                JSONObject jsonObject = new JSONObject(response);

                PrefsManager.setPref("accessToken", jsonObject.getString("access_token") + "");
                PrefsManager.setPref("refresh_token", jsonObject.getString("refresh_token") + "");

                if (apiName.equalsIgnoreCase("complaint")) {
                    // The body is rebuilt from the field's text at this moment, so edits made
                    // while the refresh ran are what get sent.
                    complaintAPI(deviceInfo(edt_complaint.getText().toString()));
                }

            } else {
                // A failed refresh shows the session message and drops the complaint without
                // retrying.
                Util.showError(getActivity(), getActivity().getString(R.string.error), getActivity().getString(R.string.session_msg));
                Log.e("Error Response ", response);
            }
        }


    }
}
