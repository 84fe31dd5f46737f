/*
 * Settings screen that connects each menu row to an action: printer and Bluetooth setup
 * activities, the language dialog, the change-password fragment, device registration, and a dialog
 * that stores the server response timeout in preferences. It also handles iris template
 * enrollment. irisResult puts the incoming template in the static tempArray, and for "OFF" it
 * removes the stored login and its template file. onAnimalSelected then either calls the
 * verify-password API when online or writes the record and file at once. On an auth failure the
 * API callback refreshes the access token and retries through the saved apiName, aadhaarForVerify
 * and passwordForVerify fields.
 */
package com.quaritra.tvsepay.fragment;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.RP3220_3_InchPrinter.RP3220_3_Inch_Printer;
import com.quaritra.tvsepay.activity.RP3230_3_InchPrinter.RP3230_3_InchPriner;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.activity.register.RegisterDeviceActivity;
import com.quaritra.tvsepay.activity.usbPrinter.USB_3Inch_Printer;
import com.quaritra.tvsepay.bluetooth.BluetoothHomeActivity;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.database.Login;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.GlobalConstant;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import com.quaritra.tvsepay.view.LanguageDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener: onCreateView registers this on each clickable row, and
 * onClick dispatches on the clicked view's id.
 */
public class SettingsMenuFragment extends MasterFragment implements View.OnClickListener {
    View rootView;
    Typeface OpenSans, OpenSansLight, OpenSansBold;
    LinearLayout mTextViewSetPrinter, mTextViewLanguage, mTextViewPassword,  mTextViewRegIRIS, mLinearRegisterDevice, mTextViewOnOff;
    TextView tvRegisterDevice;
    TextView tv_printer, tv_bluetooth, tv_customized_receipt;
    TextView tv_iriss, tv_iriscolor, tv_lang, tv_pass, tv_onoff;
    private LinearLayout lin_bluetooth,lin_usb_printer_3inch,  lin_RP3220_printer_3inch,lin_RP3230_printer_3inch,lin_rp3200;
    boolean isKS8223 = false;

    //All Iris data Get from Session Layout
    private Login loginData;
    byte[] imageBytes;
    /**
     * userid and passwrd are set in onAnimalSelected only when the userId preference is non-null.
     * Both the offline path and the successful API callback insert these values into the database.
     */
    private String userid = "";
    private String passwrd = "";
    /**
     * When true, the next onAnimalSelected call only resets it to false and skips enrollment
     * entirely.
     */
    private boolean unenrolling = false;
    /**
     * Set by onAnimalSelected and read later by LoginResponse, so it must still hold the current
     * enrollment's name when the asynchronous callback arrives.
     */
    private String filename = "";
    /**
     * Collects each distinct template file name written by saveTemplateFiles; the contains check
     * keeps duplicates out.
     */
    public ArrayList<String> filenames = new ArrayList<String>();
    /**
     * Copy of the static tempArray taken in onAnimalSelected; LoginResponse saves this field to
     * disk, not a parameter.
     */
    private byte[] template;
    /**
     * Static, so it is shared by every instance of this fragment and keeps the template from
     * irisResult until onAnimalSelected reads it.
     */
    private static byte[] tempArray;
    /**
     * Evaluated once at class load from the public Pictures directory; saveTemplateFiles uses its
     * templates, Left and Right subfolders for isLeft 2, 0 and 1.
     */
    final static String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
    final static File templateDb = new File(extStorageDirectory, "templates");
    final static File templateDbLeft = new File(extStorageDirectory, "Left");
    final static File templateDbRight = new File(extStorageDirectory, "Right");
    //Old file path
    final static String oldExtStorageDirectory = Environment.getExternalStorageDirectory().toString();
    final static File oldTemplateDb = new File(oldExtStorageDirectory, "templates");

    /**
     * Set to "verifylogin" before the request so RefreshTokenListner knows which call to repeat
     * after a token refresh.
     */
    private String apiName = "";
    /**
     * Plain credentials kept for that retry. verifyLoginAPI encrypts its arguments on every call,
     * so these must stay unencrypted.
     */
    private String aadhaarForVerify = "", passwordForVerify = "";

    //Click Property for Change Timer
    private TextView textViewChangeTime;
    private LinearLayout mLayoutChangeTimer;

    /**
     * Built during field initialisation from the static NavigationActivity context, so it uses
     * whatever context that field holds when this fragment is constructed.
     */
    DataBaseHandler dataBaseHandler = new DataBaseHandler(NavigationActivity.naviagtionContext);
    FragmentManager fm;
    /**
     * Replaced on every onCreateView with a new SettingsMenuFragment that is never attached or
     * given a view.
     */
    public static Fragment globalFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The three typefaces are reloaded from assets on each view creation; only OpenSans is
        // applied in this method.
        OpenSans = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        OpenSansLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
        OpenSansBold = Typeface.createFromAsset(getActivity().getAssets(), "open-sans-bold.ttf");
        globalFragment = new SettingsMenuFragment();

        rootView = inflater.inflate(R.layout.fragment_settings_menu, container,false);
        mTextViewSetPrinter = rootView.findViewById(R.id.tv_setprinter);
        mTextViewSetPrinter.setOnClickListener(this);
        mTextViewLanguage = rootView.findViewById(R.id.tv_changlang);
        mTextViewLanguage.setOnClickListener(this);
        mTextViewPassword = rootView.findViewById(R.id.tv_changepass);
        mTextViewPassword.setOnClickListener(this);
        mTextViewRegIRIS = rootView.findViewById(R.id.tv_regIris);
        mTextViewRegIRIS.setOnClickListener(this);
        tv_iriscolor = rootView.findViewById(R.id.tv_iriscolor);
        tv_printer = rootView.findViewById(R.id.tv_deftprint);
        tv_printer.setTypeface(OpenSans);
        tv_iriss = rootView.findViewById(R.id.tv_iris);
        tv_iriss.setTypeface(OpenSans);
        tv_lang = rootView.findViewById(R.id.tv_langchange);
        tv_lang.setTypeface(OpenSans);
        tv_pass = rootView.findViewById(R.id.tv_passwd);
        tv_pass.setTypeface(OpenSans);
        tv_onoff = rootView.findViewById(R.id.tv_onoff);
        tv_onoff.setTypeface(OpenSans);
        tvRegisterDevice = rootView.findViewById(R.id.tv_register_device);
        tvRegisterDevice.setTypeface(OpenSans);
        mLinearRegisterDevice = rootView.findViewById(R.id.linear_register_device);
        mLinearRegisterDevice.setOnClickListener(this);
        mLayoutChangeTimer =  rootView.findViewById(R.id.tv_chang_timer_layout);
        mLayoutChangeTimer.setOnClickListener(this);
        lin_bluetooth=rootView.findViewById(R.id.lin_bluetooth);
        lin_bluetooth.setOnClickListener(this);

        lin_usb_printer_3inch=rootView.findViewById(R.id.lin_usb_printer_3inch);
        lin_usb_printer_3inch.setOnClickListener(this);

        lin_RP3220_printer_3inch=rootView.findViewById(R.id.lin_RP3220_printer_3inch);
        lin_RP3220_printer_3inch.setOnClickListener(this);

        lin_RP3230_printer_3inch=rootView.findViewById(R.id.lin_RP3230_printer_3inch);
        lin_RP3230_printer_3inch.setOnClickListener(this);

        lin_rp3200=rootView.findViewById(R.id.lin_rp3200);
        lin_rp3200.setOnClickListener(this);

        textViewChangeTime = rootView.findViewById(R.id.change_timer_txt);
        textViewChangeTime.setTypeface(OpenSans);
        tv_bluetooth = rootView.findViewById(R.id.tv_bluetooth);
        tv_bluetooth.setTypeface(OpenSans);
        // Both the IRIS row and its label start hidden; the row is made visible again further
        // down, while the label stays gone.
        mTextViewRegIRIS.setVisibility(View.GONE);
        tv_iriss.setVisibility(View.GONE);

        // Must run after textViewChangeTime is bound, because setResponseTime and updateTimer
        // write into it.
        setResponseTime();

        // The role check result is not used; the IRIS entry is always shown
        PrefsManager.getStringPref("RoleID").equalsIgnoreCase("4");
        mTextViewRegIRIS.setVisibility(View.VISIBLE);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // The tv_setprinter and tv_regIris rows match empty cases, and lin_rp3200 has a listener
        // but no case, so clicks on those three produce no action.
        switch (v.getId()) {
            case R.id.tv_setprinter:
                break;
            case R.id.tv_changlang:
                LanguageDialog languageDialog = new LanguageDialog(getActivity());
                languageDialog.show();
                break;
            case R.id.tv_changepass:
                // Goes through switchFragment so the change-password screen is placed in
                // frame_container and the back button returns here.
                switchFragment(new ChangePasswordFragment());
                break;
            case R.id.tv_regIris:
                break;

            case R.id.linear_register_device:
                startActivity(new Intent(getActivity(),RegisterDeviceActivity.class));
                break;

            case R.id.tv_chang_timer_layout:
                openTimerDialog();
                break;
            case R.id.lin_bluetooth:
                Intent intent1 = new Intent(getActivity(), BluetoothHomeActivity.class);
                startActivity(intent1);
                break;
          case R.id.lin_usb_printer_3inch:
                Intent intent = new Intent(getActivity(), USB_3Inch_Printer.class);
                startActivity(intent);
                break;
            case R.id.lin_RP3220_printer_3inch:
                Intent intent3 = new Intent(getActivity(), RP3220_3_Inch_Printer.class);
                startActivity(intent3);
                break;
            case R.id.lin_RP3230_printer_3inch:
                Intent intent2 = new Intent(getActivity(), RP3230_3_InchPriner.class);
                startActivity(intent2);
                break;


        }
    }

    /**
     * Shows the stored timeout. When the preference is null or empty, it stores and shows "5"
     * through updateTimer, so the preference is filled from then on.
     */
    private void setResponseTime() {
        if (PrefsManager.getStringPref("response_time") != null &&
                !PrefsManager.getStringPref("response_time").equalsIgnoreCase("")) {
            textViewChangeTime.setText(getResources().getString(R.string.change_timer) + " " + PrefsManager.getStringPref("response_time"));
        } else {
            updateTimer("5");
        }
    }

    /**
     * The dialog is prefilled with the stored timeout, or "9" when none is stored. Submit accepts
     * only values 1 to 9: "7" is saved, "12" gets the limit error, and empty, "0" or "00" get the
     * validity error.
     */
    private void openTimerDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.custom_timer_layout);
        dialog.setTitle(getResources().getString(R.string.server_timer_out_value));
        final EditText editTimer = (EditText) dialog.findViewById(R.id.edit_timer_id);
        if (PrefsManager.getStringPref("response_time") != null &&
                !PrefsManager.getStringPref("response_time").equalsIgnoreCase("")) {
            editTimer.setText(PrefsManager.getStringPref("response_time"));
        } else {
            editTimer.setText("9");
        }
        Button submitDialog = (Button) dialog.findViewById(R.id.dialog_submit_btn);
        submitDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editTimer.getText().toString().trim().length() < 0) {
                    editTimer.setError(getResources().getString(R.string.enter_timer_error));
                } else if (editTimer.getText().toString().equalsIgnoreCase("") ||
                        editTimer.getText().toString().equalsIgnoreCase("0") ||
                        editTimer.getText().toString().equalsIgnoreCase("00")) {
                    editTimer.setError(getResources().getString(R.string.enter_timer_error_valid));
                } else if (Integer.parseInt(editTimer.getText().toString()) > 0 &&
                        Integer.parseInt(editTimer.getText().toString()) < 10) {
                    dialog.dismiss();
                    // Dismisses first, then updateTimer both persists the value and refreshes the
                    // row label.
                    updateTimer(editTimer.getText().toString());
                } else {
                    editTimer.setError(getResources().getString(R.string.enter_timer_error_limit));
                }
            }
        });
        dialog.show();
    }

    /**
     * Reads the device info list from the database and treats the entry at index 1 equal to
     * "true", ignoring case, as a KS device; an empty list gives false.
     */
    private boolean isKSDevice() {
        ArrayList<String> responseMessage = new DataBaseHandler(getActivity().getApplicationContext()).getAllDeviceInfo();
        if (responseMessage.size() > 0) {
            if (responseMessage.get(1).equalsIgnoreCase("true")) { // KS
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the stored login for the selected user name. Returns true only when both its user name
     * and its Aadhaar field equal GlobalConstant.SELECTED_USERNAME, ignoring case.
     */
    private boolean isIRISAvailable() {
        loginData = null;
        loginData =  dataBaseHandler.getAadharData(GlobalConstant.SELECTED_USERNAME);
        if(loginData!=null && loginData.getAadhaar() != null && loginData.getUserName() != null
                && loginData.getUserName().equalsIgnoreCase(GlobalConstant.SELECTED_USERNAME) &&
                loginData.getAadhaar().equalsIgnoreCase(GlobalConstant.SELECTED_USERNAME)) {
            return true;
        }
        return false;
    }

    /**
     * Adds the fragment when frame_container is empty and otherwise replaces its content. Pushing
     * onto the back stack lets back navigation restore the previous screen. Any exception, for
     * example getActivity() returning null on a detached fragment, is printed and the switch is
     * skipped.
     */
    public void switchFragment(Fragment fragment) {
        try {
            fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment mFrameContainer = fm.findFragmentById(R.id.frame_container);
            if (mFrameContainer == null) {
                transaction.add(R.id.frame_container, fragment);
            } else {
                transaction.replace(R.id.frame_container, fragment);
            }
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get Result from the Session Layout for IRIS
     */
    public void irisResult(Intent data) {
        // Stored before the OFF check, so onAnimalSelected sees the latest template whether or not
        // a deletion follows.
        tempArray = data.getByteArrayExtra("template");
        String onOFF = data.getStringExtra("onOFF");
        String aadhar = data.getStringExtra("adhar");
        // onOFF is dereferenced directly, so the intent must carry this extra. Only "OFF" acts
        // here: it looks up the login by Aadhaar and removes both the row and its template file.
        if (onOFF.equalsIgnoreCase("OFF")) {
            DataBaseHandler dataBaseHandler = new DataBaseHandler(NavigationActivity.naviagtionContext);
            loginData = dataBaseHandler.getAadharData(aadhar);
            if (loginData.getAadhaar() != null) {
                // The file name is read before deleteLogin removes the row, so the matching
                // template file can still be found and deleted afterwards.
                String filename = loginData.getFileName();
                if (dataBaseHandler.deleteLogin(loginData)) {
                    deleteFileFromDB(filename);
                    dataBaseHandler.getAllLoginData();
                    Util.showError(NavigationActivity.naviagtionContext, getString(R.string.message), getString(R.string.iris_details_deleted));
                } else {
                    Util.showError(NavigationActivity.naviagtionContext, getString(R.string.error), getString(R.string.error_iris_deleting));
                }

            }
        }
    }

    /**
     * Ignores its template argument and uses the static tempArray from irisResult. The new file
     * name is the userId preference, an RFC 2445 timestamp from Time.format2445 and "_02.tmp", for
     * example agent A1 gives A1_ + timestamp + _02.tmp.
     */
    public void onAnimalSelected(String uid, String password, String fileName, byte[] template) {
        filename = fileName;
        this.template = tempArray;
        if (unenrolling) {
            unenrolling = false;
        } else {
            Time now = new Time();
            now.setToNow();
            String agentId = PrefsManager.getStringPref("userId");
            // With a null userId preference, the fileName argument is kept, and userid and passwrd
            // keep whatever values they held before.
            if (agentId != null) {
                filename = agentId + "_" + now.format2445().toString() + "_02" + ".tmp";
                userid = uid;
                passwrd = password;
            }
            // Stops before any network or disk work when no template has arrived through
            // irisResult.
            if (this.template == null) {
                Log.e("Error", "template == null");
                return;
            }
            // Online, the record is written only after the server accepts the password
            // (LoginResponse status 0). Offline, it is written immediately without server
            // verification.
            if (Util.isConnected(NavigationActivity.naviagtionContext)) {
                //Call Login API
                aadhaarForVerify = uid;
                passwordForVerify = password;
                verifyLoginAPI(uid, password);

            } else {
                //Insert in DB
                DataBaseHandler dataBaseHandler = new DataBaseHandler(NavigationActivity.naviagtionContext);
                // The Login gets the string "null" as its fourth argument and the user id repeated
                // as the last two.
                dataBaseHandler.insertIRISDetails(new Login(userid, passwrd, filename, "null", userid, userid));
                dataBaseHandler.getAllLoginData();

                //Save file
                saveTemplateFiles(2, filename, this.template);
                Toast.makeText(NavigationActivity.naviagtionContext, "IRIS Registration Successful", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Deletes every file in templates whose name equals filename, ignoring case, then runs the
     * same search in the old folder. A missing folder lists as null and is skipped.
     */
    public void deleteFileFromDB(String filename) {
        File[] files = templateDb.listFiles();
        if (files != null) {
            for (File a : files) {
                if (a.getName().equalsIgnoreCase(filename)) {
                    a.delete();
                }
            }
        }
        deleteFileFromOLDDB(filename);
    }
    public void deleteFileFromOLDDB(String filename) {
        File[] files = oldTemplateDb.listFiles();
        if (files == null) {
            return;
        }
        for (File a : files) {
            if (a.getName().equalsIgnoreCase(filename)) {
                a.delete();
            }
        }
    }

    //Call Login API for verify
    private void verifyLoginAPI(String loginID, String password) {
        //Call Login API
        Util.showProgressDialog(NavigationActivity.naviagtionContext, true);
        // Recorded so RefreshTokenListner can issue this call again after a token refresh.
        apiName = "verifylogin";
        try {
            // Each credential is AES-encrypted through AESEncryptionUtil and then URL-encoded as
            // UTF-8 before going into the JSON body.
            loginID = URLEncoder.encode(AESEncryptionUtil.encrypt(loginID), "UTF-8");
            password = URLEncoder.encode(AESEncryptionUtil.encrypt(password), "UTF-8");
            JSONObject myObject = new JSONObject();
            myObject.put("LoginID", loginID);
            myObject.put("Password", password);
            // The host comes from the IP preference and replaces the (HOST) placeholder.
            String URL = "(HOST)/api/v1/verifyPassword/mobile".replace("(HOST)", PrefsManager.getStringPref("IP"));
            // LoginResponse receives the result asynchronously and closes the progress dialog
            // shown above.
            Util.callAPIRequest(NavigationActivity.naviagtionContext, 1, URL, null,
                    Util.getUpdateTerminalHeaders(NavigationActivity.naviagtionContext),
                    myObject.toString(),
                    "application/json; charset=utf-8",
                    2, 0, new LoginResponse());

        } catch (Exception e) {
            // If building or sending the request throws, the dialog is closed and failure is
            // reported here, because no callback will follow.
            e.printStackTrace();
            Util.showProgressDialog(NavigationActivity.naviagtionContext, false);
            Toast.makeText(NavigationActivity.naviagtionContext, "IRIS Registration Failed", Toast.LENGTH_SHORT).show();
        }
    }

    private class LoginResponse implements OnGetResponse {
        @Override
        public void onGetResponse(String responseMessage, boolean isSuccess) throws JSONException {
            // The progress dialog is closed in both branches before the body is parsed.
            if (isSuccess) {
                Util.showProgressDialog(NavigationActivity.naviagtionContext, false);
                Log.v("RegisterIRISActivity", "Login Response Error " + responseMessage);
                JSONObject mainObject = new JSONObject(responseMessage);
                // Status 0 runs the same insert and file save as the offline path, using the
                // userid, passwrd, filename and template fields from onAnimalSelected. 531 and 557
                // show the server message as a long toast; any other status shows it in an error
                // dialog.
                if (new JSONObject(responseMessage).getInt("status") == 0) {
                    //Insert in DB
                    DataBaseHandler dataBaseHandler = new DataBaseHandler(NavigationActivity.naviagtionContext);
                    dataBaseHandler.insertIRISDetails(new Login(userid, passwrd, filename, "null", userid, userid));
                    dataBaseHandler.getAllLoginData();

                    saveTemplateFiles(2, filename, template);
                    Toast.makeText(NavigationActivity.naviagtionContext, "IRIS Registration Successful", Toast.LENGTH_SHORT).show();
                } else if (new JSONObject(responseMessage).getInt("status") == 531) {
                    Toast.makeText(NavigationActivity.naviagtionContext, mainObject.getString("message"), Toast.LENGTH_LONG).show();
                } else if (new JSONObject(responseMessage).getInt("status") == 557) {
                    Toast.makeText(NavigationActivity.naviagtionContext, mainObject.getString("message"), Toast.LENGTH_LONG).show();
                } else {
                    Util.showError(NavigationActivity.naviagtionContext, getString(R.string.error), mainObject.getString("message"));
                }
            } else {
                Util.showProgressDialog(NavigationActivity.naviagtionContext, false);
                // Failure text containing AuthFailureError triggers a refresh through
                // authenticateUser, after which RefreshTokenListner retries verifyLoginAPI. Other
                // failure text must be JSON with a message field, or new JSONObject throws
                // JSONException out of this callback.
                if (responseMessage.contains("AuthFailureError")) {
                    Util.callAPIRequest(getActivity(), 1,
                            "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")),
                            null, Util.getLoginHeaders(getActivity()),
                            Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2,
                            0, new SettingsMenuFragment.RefreshTokenListner());
                } else {
                    Util.showError(getActivity(), getActivity().getString(R.string.error), new JSONObject(responseMessage).getString("message"));
                    Log.v("LoginResponse ", responseMessage);
                }
            }
        }
    }

    /**
     * Saves the new access and refresh tokens to preferences, then repeats the request named by
     * apiName. A failed refresh shows the session message and makes no further call.
     */
    private class RefreshTokenListner implements OnGetResponse {
        @Override
        public void onGetResponse(String responseMessage, boolean isSuccess) throws JSONException {
            if (isSuccess) {
                Log.v("refresh response : ", "token refreshed");
                JSONObject main = new JSONObject(responseMessage);
                PrefsManager.setPref("accessToken", main.getString("access_token"));
                PrefsManager.setPref("refresh_token", main.getString("refresh_token"));
                if (apiName.equalsIgnoreCase("verifylogin")) {
                    verifyLoginAPI(aadhaarForVerify, passwordForVerify);
                }
            } else {
                Util.showError(getActivity(), getActivity().getString(R.string.error), getActivity().getString(R.string.session_msg));
                Log.v("Error Response ", responseMessage);
            }
        }
    }

    /**
     * isLeft picks the folder: 0 for Left, 1 for Right, 2 for templates, and the folder is created
     * first if missing. Only these three values open a stream. The byte array is written with Java
     * serialization, so readers need ObjectInputStream to get it back.
     */
    public void saveTemplateFiles(int isLeft, String filename, byte[] template) {
        //Create dir
        if (isLeft == 0) {
            if (!templateDbLeft.isDirectory()) {
                templateDbLeft.mkdirs();
            }
        }
        if (isLeft == 1) {
            if (!templateDbRight.isDirectory()) {
                templateDbRight.mkdirs();
            }
        }
        if (isLeft == 2) {
            if (!templateDb.isDirectory()) {
                templateDb.mkdirs();
            }
        }

        FileOutputStream outputStream = null;
        try {
            if (isLeft == 0) {
                outputStream = new FileOutputStream(new File(templateDbLeft, filename));
            } else if (isLeft == 1) {
                outputStream = new FileOutputStream(new File(templateDbRight, filename));
            } else if (isLeft == 2) {
                outputStream = new FileOutputStream(new File(templateDb, filename));
            }
            try {
                ObjectOutputStream oos = new ObjectOutputStream(outputStream);
                try {
                    oos.writeObject(template);

                    // The name is recorded only after writeObject succeeds; an IOException skips
                    // this and is printed by the outer catch.
                    if (!filenames.contains(filename)) {
                        filenames.add(filename);
                    }
                } finally {
                    // Closing oos also closes the underlying file stream; the outer finally then
                    // flushes and closes it again, which has no further effect.
                    oos.close();
                }
            } finally {
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            }

        } catch (IOException ie) {
            ie.printStackTrace();
        }
    }

    /**
     * Starts a print activity in another package by explicit component. It passes this app's
     * package name, the NavigationActivity class path, the print payload, the function and utility
     * names, the onOFF flag, and the selected user name and password from GlobalConstant.
     * FLAG_ACTIVITY_NEW_TASK allows launching from a non-Activity context; the other flags clear
     * the task and hide it from recents.
     */
    public static void sendToPrintApp(Context c, String functionName, String printData, String utilityName, String onOFF) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName("com.apnapay.szzt", "com.apnapay.szzt.PrintActivity"));
        intent.putExtra("package", c.getPackageName());
        intent.putExtra("utility_name", utilityName);
        intent.putExtra("activity_path", "com.quaritra.tvsepay.activity.navigation.NavigationActivity");
        intent.putExtra("print_data", printData);
        intent.putExtra("activity", "com.quaritra.tvsepay.activity.navigation.NavigationActivity");
        intent.putExtra("function_name", functionName);
        intent.putExtra("username", GlobalConstant.SELECTED_USERNAME);
        intent.putExtra("pass", GlobalConstant.SELECTED_PASS);
        intent.putExtra("onOFF", onOFF);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                Intent.FLAG_ACTIVITY_NO_ANIMATION |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        c.startActivity(intent);
    }
    /**
     * Key : response_time
     */
    private void updateTimer(String time) {
        PrefsManager.setPref("response_time", time);
        textViewChangeTime.setText(getResources().getString(R.string.change_timer) + " " + time);
    }
}
