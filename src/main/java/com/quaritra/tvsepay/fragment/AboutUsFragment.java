/*
 * Shows the help screen: contact labels that copy their text to the clipboard, a dial action, the
 * stored latitude and longitude, a service spinner and a feedback box. Sending feedback checks for
 * text and a connection, builds a JSON body of device and merchant details plus the text and
 * chosen service, and posts it to the complaint endpoint with token headers. ComplaintAPIListner
 * shows the returned message; on an auth failure it requests new tokens, and RefreshTokenListner
 * stores them and, because apiName is "complaint", rebuilds and resends the body from the current
 * feedback text.
 */
package com.quaritra.tvsepay.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.materialspinner.MaterialSpinner;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsFragment extends Fragment implements View.OnClickListener {

    View rootView;
    /**
     * Static so the static MySpinnerLocAdapter can reach it. It holds the view of the most
     * recently created instance while its view exists.
     */
    public static MaterialSpinner sp_Service;
    TextView tvLong, textView_lat, textView_lat_cap, txtSpeacktousLabel, txtContactnotospeakLabel, txtNeedhelpLabel, txtcall, txtwhatsapp, tv_Address;
    EditText edtfeedback;
    Button btn_send_feedback;
    private String apiName;
    Typeface OpenSans, OpenSansLight, OpenSansBold;
    /**
     * Filled by isServiceAvailable; null until that runs.
     */
    public ArrayList<String> activeServiceList = null;
    /**
     * Text of the spinner's selected item, null until the user picks one; read only when the
     * complaint body is built.
     */
    public String selectedService = null;
    LinearLayout copyphonenumberlayout, copywhatsapplayout, copyemaillayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
        // ADJUST_PAN pans the window rather than resizing it when the keyboard opens, so the
        // focused feedback box stays in view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static only while it still points at this fragment's spinner, so a newer
        // instance whose view was created in the meantime keeps its reference.
        if (rootView != null && sp_Service == rootView.findViewById(R.id.sp_Service)) {
            sp_Service = null;
        }
    }

    private void initView() {
        OpenSans = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        OpenSansLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
        OpenSansBold = Typeface.createFromAsset(getActivity().getAssets(), "open-sans-bold.ttf");
        sp_Service = (MaterialSpinner) rootView.findViewById(R.id.sp_Service);
        copyphonenumberlayout = (LinearLayout) rootView.findViewById(R.id.copyphonenumberlayout);
        copywhatsapplayout = (LinearLayout) rootView.findViewById(R.id.copywhatsapplayout);
        copyemaillayout = (LinearLayout) rootView.findViewById(R.id.copyemaillayout);
        textView_lat_cap = (TextView) rootView.findViewById(R.id.textView_lat_cap);
        textView_lat_cap.setTypeface(OpenSans);
        txtSpeacktousLabel = (TextView) rootView.findViewById(R.id.txtSpeacktousLabel);
        txtSpeacktousLabel.setTypeface(OpenSans);
        txtContactnotospeakLabel = (TextView) rootView.findViewById(R.id.txtContactnotospeakLabel);
        txtContactnotospeakLabel.setTypeface(OpenSans);
        txtNeedhelpLabel = (TextView) rootView.findViewById(R.id.txtNeedhelpLabel);
        txtNeedhelpLabel.setTypeface(OpenSans);
        txtcall = (TextView) rootView.findViewById(R.id.txtcall);
        txtcall.setTypeface(OpenSans);
        txtwhatsapp = (TextView) rootView.findViewById(R.id.txtwhatsapp);
        txtwhatsapp.setTypeface(OpenSans);
        tvLong = (TextView) rootView.findViewById(R.id.textView_long);
        tvLong.setTypeface(OpenSans);
        textView_lat = (TextView) rootView.findViewById(R.id.textView_lat);
        textView_lat.setTypeface(OpenSans);
        tv_Address = (TextView) rootView.findViewById(R.id.tv_Address);
        tv_Address.setTypeface(OpenSans);
        edtfeedback = (EditText) rootView.findViewById(R.id.edtfeedback);
        edtfeedback.setTypeface(OpenSansLight);
        edtfeedback.clearFocus();
        btn_send_feedback = (Button) rootView.findViewById(R.id.btn_send_feedback);
        btn_send_feedback.setTypeface(OpenSansBold);
        btn_send_feedback.setOnClickListener(this);
        // setData writes into textView_lat and tvLong, so it must run after both are looked up.
        setData();

        txtContactnotospeakLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call
                // itself; the label's text is used as the URI exactly as shown.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(txtContactnotospeakLabel.getText().toString()));
                startActivity(intent);
            }
        });

        sp_Service.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the item's text rather than its position, so the body carries the service
                // name.
                selectedService = sp_Service.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        copyphonenumberlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three copy rows puts its label's text on the clipboard under the
                // clip label "Link" and confirms with a toast; the email row copies
                // txtNeedhelpLabel.
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Link", txtcall.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), "Phone number copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        copywhatsapplayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Link", txtwhatsapp.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), "Number copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        copyemaillayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Link", txtNeedhelpLabel.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), "Email copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Parses the JSON object kept in the "services" preference into an insertion-ordered map and
     * returns its keys in stored order, ignoring the values; each call replaces activeServiceList
     * with a new list. For example {"A":"1","B":"0"} gives [A, B].
     */
    public ArrayList<String> isServiceAvailable() {
        activeServiceList = new ArrayList<>();
        Gson gson = new Gson();
        LinkedHashMap<String, String> siteMap = gson.fromJson(PrefsManager.getStringPref("services"), new LinkedHashMap<String, String>().getClass());
        for (Map.Entry<String, String> entry : siteMap.entrySet()) {
            activeServiceList.add(entry.getKey());
        }
        return activeServiceList;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first; blank or whitespace-only feedback only shows a toast, and
        // with no connection an error dialog appears and nothing is sent.
        if (v.getId() == R.id.btn_send_feedback) {
            Util.hideKeyboard(getActivity());
            if (edtfeedback.getText().toString().trim().length() > 0) {
                if (!Util.isConnected(getActivity()))
                    Util.showError(getActivity(), getString(R.string.error), getResources().getString(R.string.no_internet_connection));
                else
                    complaintAPI(deviceInfo(edtfeedback.getText().toString()));
            } else {
                Toast.makeText(getActivity(), "Please enter feedback..", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * An exception while filling skips the remaining puts and the partly filled object is returned
     * and sent anyway. A null selectedService leaves ServiceName out, because JSONObject.put
     * removes the key for a null value.
     */
    public JSONObject deviceInfo(String feedback) {
        JSONObject json = new JSONObject();
        try {
            final TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            String[] androidData = Util.getAndroidData(getActivity());
            json.put("ID", "0");
            json.put("DeviceID", Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
            json.put("DeviceModel", androidData[5]);
            json.put("ApnapayApplicationVersion", Util.getVersionName(getActivity()));
            json.put("FirmwareVersion", Build.ID);
            json.put("IMEI", Util.getDeviceUID(getActivity()));
            json.put("MerchantID", PrefsManager.getStringPref("MerchantId"));
            json.put("MerchantName", PrefsManager.getStringPref("NAME"));
            json.put("ComplaintText", feedback);
            json.put("ServiceName", selectedService);
            json.put("Status", "Open");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    private void setData() {
        String lat = PrefsManager.getStringPref("lat");
        String log = PrefsManager.getStringPref("longt");
        textView_lat.setText(getResources().getString(R.string.lat) + lat);
        tvLong.setText(getResources().getString(R.string.longt) + log);
    }

    private void complaintAPI(JSONObject jsonObject) {
        // apiName tells RefreshTokenListner which request to repeat after a token refresh; the
        // progress dialog stays up until a listener hides it.
        apiName = "complaint";
        Util.showProgressDialog(getActivity(), true);
        Util.callAPIRequest(getActivity(), 1, "(HOST)/api/v1/addComplaint".replace("(HOST)", PrefsManager.getStringPref("IP")), null,
                Util.getTokenHeaders(), jsonObject.toString(),
                "application/json; charset=utf-8", 2, 0,
                new ComplaintAPIListner());
    }

    private class ComplaintAPIListner implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean result) throws JSONException {
            if (result) {
                Util.showProgressDialog(getContext(), false);
                // Status 0 is the only success case; any other status shows the server's message
                // in an error dialog.
                if (new JSONObject(response).getInt("status") == 0) {
                    try {
                        // The box is cleared before the message is split, so a message without "~"
                        // still clears it, but reading the missing second part throws inside the
                        // try and no dialog appears. For example "42~Registered" shows "42" and
                        // "Registered" on two lines.
                        edtfeedback.setText("");
                        // message comes as "<feedback id>~<text>"
                        String[] complaintRes = new JSONObject(response).getString("message").split("~");
                        String feedbackIdString = complaintRes[0];
                        String returnMsg = complaintRes[1];
                        Util.showError(getActivity(), getString(R.string.message), feedbackIdString + "\n" + returnMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Util.showError(getActivity(), getString(R.string.error), new JSONObject(response).getString("message"));
                }
            } else {
                Util.showProgressDialog(getActivity(), false);
                // An auth failure triggers one refresh-token call, and RefreshTokenListner then
                // resends the complaint. Any other error shows its JSON "message", or the raw
                // response when the body is not JSON.
                if (response.contains("AuthFailureError")) {

                    // Goes to the authenticate endpoint with login headers and form-encoded
                    // refresh-token params, not the token headers the complaint used.
                    Util.callAPIRequest(getActivity(), 1, "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(getActivity()), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenListner());

                } else {
                    String message;
                    try {
                        message = new JSONObject(response).getString("message");
                    } catch (JSONException e) {
                        message = response;
                    }
                    Util.showError(getActivity(), getString(R.string.error), message);
                    Log.v("AboutUsFragment", "Login Response Error " + response);
                }
            }
        }
    }

    public class RefreshTokenListner implements OnGetResponse {

        @Override
        public void onGetResponse(String callBackResponse, boolean status) throws JSONException {
            if (status) {
                Log.d("refresh response : ", "token refreshed");
                // Both tokens are saved to preferences before the resend; a response lacking
                // either key throws JSONException out of this method.
                JSONObject jsonObject = new JSONObject(callBackResponse);
                PrefsManager.setPref("accessToken", jsonObject.getString("access_token"));
                PrefsManager.setPref("refresh_token", jsonObject.getString("refresh_token"));

                if (apiName.equalsIgnoreCase("complaint")) {
                    // The body is rebuilt here, so it holds what the feedback box and spinner hold
                    // now, not what was first sent.
                    complaintAPI(deviceInfo(edtfeedback.getText().toString()));
                }

            } else {
                // A failed refresh shows the session message and resends nothing.
                Util.showError(getActivity(), getActivity().getString(R.string.error), getActivity().getString(R.string.session_msg));
                Log.e("Error Response ", callBackResponse);
            }
        }
    }

    /**
     * As a static nested class it reaches the spinner only through the static sp_Service, that is,
     * the spinner of the most recently created view.
     */
    private static class MySpinnerLocAdapter extends ArrayAdapter<String> {

        Typeface font;

        private MySpinnerLocAdapter(@NonNull Context context, int resource, @NonNull List<String> objects) {
            super(context, resource, objects);
            font = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            TextView v = (TextView) super.getView(position, convertView, parent);
            // On the closed spinner, the "Select Service" hint (case ignored) clears the floating
            // label and is drawn plain at 14sp; any real item shows "Select Service" as the
            // floating label instead.
            if (v.getText().toString().equalsIgnoreCase("Select Service")) {
                sp_Service.setFloatingLabelText("");
                v.setTypeface(null, Typeface.NORMAL);
                v.setTextSize(14f);
            } else {
                sp_Service.setFloatingLabelText("Select Service");
            }
            return v;
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            TextView v = (TextView) super.getDropDownView(position, convertView, parent);
            return v;
        }
    }
}
