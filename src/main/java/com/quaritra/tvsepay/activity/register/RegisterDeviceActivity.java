/*
 * Moves this terminal to another outlet of the same merchant. onCreate starts the outlet lookup
 * for the MerchantId pref when online, then binds the views. The lookup listener fills the spinner
 * with the outlets other than the one stored as OutletId, and labels that one as the current
 * outlet. A Register tap turns the spinner's name back into an outlet ID and posts the terminal
 * record. On status 0 the update listener saves the outlet to the prefs and to the stored login.
 * An auth failure on either request refreshes the tokens, and apiName tells the refresh listener
 * which request to send again.
 */
package com.quaritra.tvsepay.activity.register;

import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.objects.login.LoginModel;
import com.quaritra.tvsepay.objects.outletuser.OutLetUser;
import com.quaritra.tvsepay.objects.outletuser.OutLetUserList;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterDeviceActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Views are bound in initViews, and the lookup listener also writes to them, so initViews must
     * have run before the lookup response is handled.
     */
    TextView mTvRegisterOutletName, mtVSelectOutlet;
    Button mBtnRegisterDevice;
    Spinner mSpOutletNames;
    ArrayAdapter<String> dataAdapter;
    /**
     * Parsed lookup response, kept so registerDevice can map the chosen name back to its outlet
     * ID; it stays null until a status 0 lookup response arrives.
     */
    OutLetUser outLetUser;
    private ArrayList<String> outletNames;
    /**
     * Both start as null: the name is set by the spinner listener and the ID by the name lookup in
     * registerDevice. The update listener saves the pair to the prefs.
     */
    String selectedOutletName = null;
    String selectedOutletId = null;
    /**
     * Name of the outlet whose ID matches the OutletId pref; an empty string means no match was
     * found, and the label then shows NA.
     */
    String currentOutletName = "";
    boolean flagForSubmit = true;
    /**
     * Holds selectOutlet or registerDevice, set when that request is sent; RefreshTokenResponse
     * reads it to decide which request to resend.
     */
    private String apiName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_device);
        // The lookup runs only when a connection is present. Offline, an error is shown and
        // nothing retries, so the spinner stays empty and the label keeps its placeholder.
        if (Util.isConnected(RegisterDeviceActivity.this)) {
            selectOutletUserAPI(PrefsManager.getStringPref("MerchantId"));
        } else
            Util.showError(RegisterDeviceActivity.this, getString(R.string.error), getResources().getString(R.string.no_internet_connection));

        initViews();
    }

    /**
     * Select Outlet User API
     */
    private void selectOutletUserAPI(String id) {
        apiName="selectOutlet";
        Util.showProgressDialog(RegisterDeviceActivity.this, true);
        // The IP pref replaces (HOST) and the merchant ID is appended as a path segment, so IP H
        // and ID 7 give H/api/v1/getOutletInfoByMerchantID/7.
        String URL = "(HOST)/api/v1/getOutletInfoByMerchantID/".replace("(HOST)", PrefsManager.getStringPref("IP"))+id;
        Util.callAPIRequest(RegisterDeviceActivity.this,0,URL,null,
                Util.getTokenHeaders(),null,"application/json; charset=utf-8",
                2,0,new SelectOutletUserAPIListener());
    }

    private class SelectOutletUserAPIListener implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean isSuccess) throws JSONException {
            if (isSuccess) {
                JSONObject jsonObject=new JSONObject(response);
                Util.showProgressDialog(RegisterDeviceActivity.this, false);
                JSONObject jsonObject1=new JSONObject(response);
                // Only status 0 counts as success; any other status shows the server's message
                // field.
                int status = jsonObject1.getInt("status");
                if (status==0) {
                    Gson gson = new Gson();
                    outLetUser = gson.fromJson(response, OutLetUser.class);
                    outletNames = new ArrayList<>();
                    if(outLetUser.getData().size()>0) {
                        String outletId = PrefsManager.getStringPref("OutletId");
                            for (int i = 0; i < outLetUser.getData().size(); i++) {
                                // The stored OutletId is matched without regard to case. The
                                // matching outlet is left out of the choices and becomes
                                // currentOutletName, and if several match, the last one wins.
                                if(!outLetUser.getData().get(i).getID().equalsIgnoreCase(outletId) ){
                                    outletNames.add(outLetUser.getData().get(i).getName());
                                }else{
                                    currentOutletName = outLetUser.getData().get(i).getName();
                                }
                            }
                        // This counts only the other outlets. For example, 3 outlets with one
                        // current give 2 names, so the spinner is shown. 1 outlet that is the
                        // current one gives no names, so the register controls are hidden.
                        if (outletNames.size() > 0) {
                            setOutletNames(outletNames);
                        } else {
                            Toast.makeText(RegisterDeviceActivity.this, "Only single outlet is available..", Toast.LENGTH_SHORT).show();
                            mBtnRegisterDevice.setVisibility(View.GONE);
                            mtVSelectOutlet.setVisibility(View.GONE);
                            mSpOutletNames.setVisibility(View.GONE);
                        }
                        if(currentOutletName.equalsIgnoreCase("")) {
                            mTvRegisterOutletName.setText(String.format(getString(R.string.register_device_name), "NA"));
                        }else{
                            mTvRegisterOutletName.setText(String.format(getString(R.string.register_device_name), currentOutletName));
                        }
                    }else{
                        // An empty data list shows an error and leaves the spinner and the label
                        // as they were.
                        Util.showError(RegisterDeviceActivity.this, getString(R.string.error), "No Outlet Available");
                    }
                } else {
                    Util.showError(RegisterDeviceActivity.this, getString(R.string.message), jsonObject.getString("message"));
                    Log.v("SelectOutletUserAPI : ", response);
                }
            } else {
                Util.showProgressDialog(RegisterDeviceActivity.this, false);
                // An auth failure triggers a refresh through authenticateUser with a form-encoded
                // body. Any other failure shows its "message" field.
                if (response.contains("AuthFailureError")) {
                    String URL = "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP"));
                    HashMap<String, String> oftenHeaders = Util.getLoginHeaders(RegisterDeviceActivity.this);
                    String params = Util.getRefreshTokenParams();
                    Util.callAPIRequest(RegisterDeviceActivity.this, 1,URL,null,
                            oftenHeaders,params,"application/x-www-form-urlencoded; charset=UTF-8",
                            2,0,new RefreshTokenResponse());
                } else {
                    Util.showProgressDialog(RegisterDeviceActivity.this, false);
                    Util.showError(RegisterDeviceActivity.this, getString(R.string.error), Util.errorMessage(RegisterDeviceActivity.this, response));
                    Log.v("SelectOutletUser Error ", response);
                }
            }
        }
    }

    private void initViews() {
        mTvRegisterOutletName = findViewById(R.id.tv_registered_outlet_name);
        // Placeholder label until the lookup response fills in the current outlet name.
        mTvRegisterOutletName.setText(String.format(getString(R.string.register_device_name), "Name of Outlet"));
        mBtnRegisterDevice = findViewById(R.id.btn_register_device);
        mBtnRegisterDevice.setOnClickListener(this);
        mtVSelectOutlet = findViewById(R.id.tv_select_outlet);
        mSpOutletNames = findViewById(R.id.sp_outlet_names);

        mSpOutletNames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps only the name; the matching ID is found later in registerDevice.
                selectedOutletName = mSpOutletNames.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setOutletNames(ArrayList<String> outletNames) {
        dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, outletNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpOutletNames.setAdapter(dataAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the register button is wired to this listener.
        switch (v.getId()) {
            case R.id.btn_register_device:
                registerDevice();
                break;
        }
    }

    /**
     * Binds this terminal to the outlet chosen in the spinner with the updateMerchantTerminal
     * request that LoginActivity sends for a new device.
     */
    private void registerDevice() {
        apiName = "registerDevice";
        try {
            // The name match here is exact and case-sensitive. When no outlet matches,
            // selectedOutletId keeps its earlier value, which is null on first use.
            for (OutLetUserList outlet : outLetUser.getData()) {
                if (outlet.getName().equals(selectedOutletName)) selectedOutletId = outlet.getID();
            }
            JSONObject terminalObj = new JSONObject();
            // The record uses ID 0 and sets all three IsActive flags to true; the serial number,
            // device name and ANDROID_ID are read from this device.
            terminalObj.put("ID", 0);
            terminalObj.put("TerminalID", Util.getSerialNo(this));
            terminalObj.put("MerchantID", PrefsManager.getStringPref("MerchantId"));
            terminalObj.put("TerminalType", Util.getDeviceName());
            terminalObj.put("TerminalUDID", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            // The outlet ID is AES-encrypted, then URL-encoded, and goes into the JSON body as a
            // string.
            terminalObj.put("MerchantOutletID", URLEncoder.encode(AESEncryptionUtil.encrypt(selectedOutletId), "UTF-8"));
            terminalObj.put("IsActiveForMerchant", true);
            terminalObj.put("IsActiveForDistributor", true);
            terminalObj.put("IsActiveForMerchantOutlet", true);
            Util.showProgressDialog(this, true);
            Util.callAPIRequest(this, 1, "(HOST)/api/v1/updateMerchantTerminal".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getUpdateTerminalHeaders(this), terminalObj.toString(), "application/json; charset=utf-8", 2, 0, new UpdateTerminalResponse());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success keeps the chosen outlet in the prefs and in the stored (offline) login, as
     * LoginActivity does, and shows the server's message.
     */
    private class UpdateTerminalResponse implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean isSuccess) throws JSONException {
            // The dialog is hidden first, so each branch below leaves it closed.
            Util.showProgressDialog(RegisterDeviceActivity.this, false);
            if (isSuccess) {
                JSONObject jsonObject = new JSONObject(response);
                // Only status 0 saves the outlet; the server's message is shown for any status.
                if (jsonObject.getInt("status") == 0) {
                    PrefsManager.setPref("OutletId", selectedOutletId);
                    PrefsManager.setPref("OutletName", selectedOutletName);
                    DataBaseHandler dataBaseHandler = new DataBaseHandler(RegisterDeviceActivity.this);
                    // The cached login JSON for the current USERNAME pref is rewritten with the
                    // new outlet ID and name; when none is stored, only the prefs change.
                    String details = dataBaseHandler.getLoginResponse(PrefsManager.getStringPref("USERNAME"), "login");
                    if (details != null && !details.isEmpty()) {
                        Gson gson = new Gson();
                        LoginModel loginModel = gson.fromJson(details, LoginModel.class);
                        loginModel.setOutletID(selectedOutletId);
                        loginModel.setOutletName(selectedOutletName);
                        dataBaseHandler.updateLoginResponse(PrefsManager.getStringPref("USERNAME"), gson.toJson(loginModel));
                    }
                }
                Util.showError(RegisterDeviceActivity.this, getString(R.string.message), jsonObject.getString("message"));
            } else if (response.contains("AuthFailureError")) {
                // apiName is still registerDevice here, so after the refresh registerDevice runs
                // again and resolves the selected name to an ID once more.
                Util.callAPIRequest(RegisterDeviceActivity.this, 1, "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(RegisterDeviceActivity.this), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());
            } else {
                Util.showError(RegisterDeviceActivity.this, getString(R.string.error), Util.errorMessage(RegisterDeviceActivity.this, response));
            }
        }
    }

    /*
     * Refresh Token API listener
     */
    private class RefreshTokenResponse implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean isSuccess) {
            Util.showProgressDialog(RegisterDeviceActivity.this, false);
            if (isSuccess) {
                Log.v("Refresh Response ", "received");
                try {
                    JSONObject jsonObjectSuccess = new JSONObject(response);
                    // The variable named token_type holds the access_token value, which is stored
                    // as the accessToken pref.
                    String token_type = jsonObjectSuccess.getString("access_token");
                    String refresh_token = jsonObjectSuccess.getString("refresh_token");
                    PrefsManager.setPref("accessToken", token_type);
                    PrefsManager.setPref("refresh_token", refresh_token);
                    // The pending call (the outlet lookup or the registration) is retried; the
                    // new tokens are stored first so the retry can use them.
                    if (apiName.equalsIgnoreCase("selectOutlet")) {
                        selectOutletUserAPI(PrefsManager.getStringPref("MerchantId"));
                    } else if (apiName.equalsIgnoreCase("registerDevice")) {
                        registerDevice();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // A failed refresh ends the flow with the session message, and the pending request
                // is not sent again.
                Util.showError(RegisterDeviceActivity.this, getString(R.string.session), getString(R.string.session_msg));
                Log.v("Refresh Error ", response);
            }
        }
    }
}
