/*
 * Drives the login screen: it requests permissions, validates the login id and password, and then
 * logs in online through the token endpoint or offline against a PIN and responses stored by
 * DataBaseHandler. An online login writes the response into PrefsManager, may fetch outlets and
 * register the terminal, and caches the response locally when offline transactions are allowed; an
 * offline login replays the cached response through the same setLoginPreferences. Most paths end
 * in NavigationActivity, or, when the consumer box is ticked, in a 30-second camera scan whose
 * Base64 text becomes the merchant id. On an auth failure the token is refreshed, and apiName then
 * selects the call to repeat. A PBOC_LOCK flag in shared preferences prevents two scans from
 * starting together.
 */
package com.quaritra.tvsepay.activity.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.basewin.log.LogUtil;
import com.basewin.services.ServiceManager;
import com.google.gson.Gson;
import com.google.zxing.Result;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.app.ApnaPayApplication;
import com.quaritra.tvsepay.activity.barcode.sof.ScanDecodeMode;
import com.quaritra.tvsepay.activity.barcode.sof.ScanEventListener;
import com.quaritra.tvsepay.activity.barcode.sof.Scanner;
import com.quaritra.tvsepay.activity.barcode.sof.SoftwareScanner;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.activity.register.RegisterOptionsFormActivity;
import com.quaritra.tvsepay.activity.register.Sign_up_activity;
import com.quaritra.tvsepay.apiinterface.MerchantActiveServicesAPI;
import com.quaritra.tvsepay.apininterfaces.RefreshTokenApi;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.database.Login;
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
import com.quaritra.tvsepay.util.TokenManager;
import com.quaritra.tvsepay.util.Util;
import com.quaritra.tvsepay.view.SelectOutletUserlDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, LocationListener {

    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    private static final long MIN_TIME_BW_UPDATES = 1000 * 10;
    private static final int ALL_PERMISSIONS_RESULT = 101;
    Button Loginotp;
    RadioGroup camRadioGroup;
    TextView txt_showdata, tv_verify;
    DataBaseHandler dataBaseHandler;
    WizardPagerAdapterWithoutIRIS adapterWithoutIRIS;
    ViewPager pager;
    private static final int REQUEST_CODE = 101;
    TextView urltext;
    /**
     * Window in milliseconds over which printFPS counts frames before it logs a rate and starts a
     * new count.
     */
    static final long REFRESH_INTERVAL_FPS = 2000;
    private static final String TAG = "LoginActivity";
    static final File TEMPLATE_DB_LEFT;
    static final File TEMPLATE_DB_RIGHT;
    static final File TEMPLATE_DB;
    static final File OLD_TEMPLATE_DB;
    static final String EXT_STORAGE_DIRECTORY;
    static final String OLD_EXT_STORAGE_DIRECTORY;
    long countFPS;
    long timeFPS;
    public List<String> filenames;
    public ArrayList<byte[]> templates;
    SurfaceView preview;
    TextView uiHintTxt;
    TextView distanceTxt;
    TextView shutterSpeedTxt;
    SeekBar fpirSeekBar;
    ToggleButton enrollBtn;
    ToggleButton identifyBtn;
    private ImageView indicatorIrisBtn;
    private ImageView indicatorKeyPadBtn;
    private ImageView irisImageBtn;
    private ImageView mImgSetting;
    RelativeLayout mRelativeRootView;
    LinearLayout ll_iris;
    boolean isDeviceIrisRegistered;
    boolean isHardwareLibInstalled = false;
    /**
     * 0 while the password is masked and 1 while it is shown as plain text; the touch handler on
     * the field's right icon flips it.
     */
    int passwordHideshowCount = 0;
    TextView mTvForgotPassword, mTvShowPassword;
    /****************************     Runtime Permission Fields*****************************/
    ArrayList<String> permissionsToRequest;
    ArrayList<String> permissions = new ArrayList<>();
    boolean isGPS = false;
    boolean isNetwork = false;
    boolean canGetLocation = true;
    boolean showInfo = false;
    LocationManager locationManager;
    Location loc;
    private ArrayList<String> outletNames;
    OutLetUser outLetUser;

    /**
     * Serialized as a whole into the unlock_prefs file by saveUnlockPreferences.
     */
    Map<String, Boolean> unlockPrefs = new HashMap<String, Boolean>();
    private String selectedUserName;
    private String selectedPass;
    /**
     * Filled in two steps: the login response adds ID, TerminalID, MerchantID, TerminalType and
     * TerminalUDID, and createUpdateTerminalObj later adds the outlet fields before the object is
     * sent.
     */
    JSONObject terminalObj = new JSONObject();
    LinearLayout linearLayoutLoginScreen;
    EditText mEdtUserId, mEdtPassword;
    TextView mTvTerms;
    Button mBtnLogin;
    TextView mBtnRegisterMerchant;
    CheckBox checkConsumer;
    /**
     * Unrelated to the timer counter below; nothing in this class reads it.
     */
    public int cnt = 0;
    private boolean isInstallApk = false;
    String INSTALL_PATH = Environment.getExternalStorageDirectory() + "/Download/";
    boolean shouldCameraStartWhenMenuIsClosed = false;
    boolean isSavingVideo = false;
    String sVideoDir = "";
    String sVideoFile = "";
    boolean isShowingImage = false;
    boolean unenrolling = false;
    int enrollmentCount = 0;

    public LoginActivity() {
        // Both lists start empty; the template save methods add each written file name once.
        filenames = new ArrayList<>();
        templates = new ArrayList<>();
    }

    static {
        // Loading the native library during class initialisation ensures getUrl() is available
        // before onCreate calls it. The remaining lines fix the template folders: templates, Left
        // and Right under the public Pictures directory, plus an older templates folder directly
        // under the external storage root.
        System.loadLibrary("tvsepay");
        EXT_STORAGE_DIRECTORY = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        TEMPLATE_DB = new File(EXT_STORAGE_DIRECTORY, "templates");
        TEMPLATE_DB_LEFT = new File(EXT_STORAGE_DIRECTORY, "Left");
        TEMPLATE_DB_RIGHT = new File(EXT_STORAGE_DIRECTORY, "Right");
        OLD_EXT_STORAGE_DIRECTORY = Environment.getExternalStorageDirectory().toString();
        OLD_TEMPLATE_DB = new File(OLD_EXT_STORAGE_DIRECTORY, "templates");
    }

    private TimerTask mTt1;
    private Timer mTimer1;
    /**
     * Created while the activity is built on the main thread, so runnables posted to it from Timer
     * threads run on the UI thread.
     */
    private Handler mTimerHandler = new Handler();

    // Base64-encoded server base URL supplied by the native library
    public native String getUrl();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        // The server base URL is stored as "IP" first, because initViews and every request URL
        // below read this preference.
        PrefsManager.setPref("IP", decodeBase64(getUrl()));
        getDeviceResolution();

        dataBaseHandler = new DataBaseHandler(LoginActivity.this);
        Util.appInstalledOrNot(this, "com.bnt.apnapayment");
        isHardwareLibInstalled = Util.appInstalledOrNot(LoginActivity.this, "com.apnapay.szzt");
        // Removes the previous session's user id; setLoginPreferences writes it again after a
        // successful login.
        PrefsManager.remove("userId");
        if (PrefsManager.getStringPref("language") != null) {
            Util.changeLang(getApplicationContext(), PrefsManager.getStringPref("language"));
        }
        PrefsManager.setPref(GlobalConstant.DEFAULT_PRINTER, "SZZT");
        initViews();
        checkPermissionForDeviceInfo(LoginActivity.this);
        // A new install (result 0) wipes IRIS files, the database and the loginDetails database,
        // then seeds default device info. Normal runs and upgrades seed the defaults only when the
        // device info list is empty.
        if (getFirstTimeRun() == 0) {
            Util.clearIRISFiles();
            Util.clearDatabase();
            LoginActivity.this.getApplicationContext().deleteDatabase("loginDetails");
            insertDefaultDeviceInfo();
        } else {
            DataBaseHandler dataBaseHandler = new DataBaseHandler(getApplication());
            ArrayList<String> deviceInfo = dataBaseHandler.getAllDeviceInfo();
            if (deviceInfo.isEmpty()) {
                insertDefaultDeviceInfo();
            }
        }
        ApnaPayApplication.getInstance().stopTimeout();
        setHyperLinkRegister();
        Util.getAdsId(LoginActivity.this);

        // A missing or empty response_time becomes "5" through updateTimer; startTimerForCancelApi
        // reads it as seconds.
        if (PrefsManager.getStringPref("response_time") == null ||
                PrefsManager.getStringPref("response_time").equalsIgnoreCase("")) {
            updateTimer();
        }
    }

    private String decodeBase64(String base64) {
        // new String(byte[]) uses the platform default charset, which is UTF-8 on Android.
        byte[] data = Base64.decode(base64, Base64.DEFAULT);
        return new String(data);
    }

    private boolean isKSDevice() {
        DataBaseHandler dataBaseHandler = new DataBaseHandler(getApplication());
        ArrayList<String> downloadedInfo = dataBaseHandler.getAllDeviceInfo();

        if (downloadedInfo != null) {
            if (downloadedInfo.size() > 0) {
                if (!downloadedInfo.isEmpty()) {
                    // Only the second entry of the device info list is compared, ignoring case,
                    // with "true"; any other value, or a null or empty list, yields false.
                    if (downloadedInfo.get(1).equalsIgnoreCase("true")) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
    private void getDeviceResolution() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The metrics feed only the log line, for example "1280 720" for height then width.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        Log.d("height and width", String.valueOf(height) + " " + String.valueOf(width));
    }

    private void initViews() {

        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
        Typeface light_font = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Light.ttf");
        Typeface bold_font = Typeface.createFromAsset(getApplicationContext().getAssets(), "open-sans-bold.ttf");
        linearLayoutLoginScreen = findViewById(R.id.linearLayoutLoginScreen);
        mEdtUserId = findViewById(R.id.edt_userId);
        mEdtUserId.setOnClickListener(this);
        mEdtUserId.setTypeface(light_font);

        // The server URL label is filled in only when "IP" differs from the fixed default host, so
        // a non-default server is visible on the login screen.
        if (!PrefsManager.getStringPref("IP").equalsIgnoreCase("https://basic.portal.example")) {
            urltext = findViewById(R.id.urltext);
            urltext.setText(PrefsManager.getStringPref("IP"));
        }

        mEdtPassword = findViewById(R.id.edt_password);
        mEdtPassword.setTypeface(light_font);
        // The right-hand drawable, index 2, is the icon the touch listener below hit-tests.
        mEdtPassword.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock_icon, 0, R.drawable.show_icon, 0);

        checkConsumer = findViewById(R.id.chk_consumer);
        checkConsumer.setTypeface(light_font);
        mBtnLogin = findViewById(R.id.btn_login);
        mBtnLogin.setOnClickListener(this);
        mBtnLogin.setTypeface(bold_font);
        mBtnRegisterMerchant = findViewById(R.id.sign_up_id);
        mBtnRegisterMerchant.setOnClickListener(this);
        mBtnRegisterMerchant.setTypeface(bold_font);

        Loginotp = (Button) findViewById(R.id.login_otp);
        Loginotp.setOnClickListener(this);

        mTvShowPassword = findViewById(R.id.txtshowpassword);
        mTvShowPassword.setOnClickListener(this);

        mTvTerms = findViewById(R.id.tip_id);
        mTvTerms.setTypeface(font);


        mTvForgotPassword = findViewById(R.id.txtForgotPwd);
        mTvForgotPassword.setOnClickListener(this);
        mTvForgotPassword.setTypeface(font);


        enrollBtn = (ToggleButton) findViewById(R.id.enrollBtn);
        identifyBtn = (ToggleButton) findViewById(R.id.identifyBtn);
        initFont();

        tv_verify = findViewById(R.id.tv_verify_otp);
        tv_verify.setOnClickListener(this);

        adapterWithoutIRIS = new WizardPagerAdapterWithoutIRIS();
        mEdtPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables() returns left, top, right and bottom, so index 2 is the
                // show icon set in initViews.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mEdtPassword.getText().toString().trim().length() > 0) {
                        // A tap counts as a hit on the icon when its raw X lies within one icon
                        // width of the field's right edge; with a right edge of 700 and a 48 px
                        // icon, x from 652 upward toggles visibility. Returning true consumes the
                        // touch.
                        if (event.getRawX() >= (mEdtPassword.getRight() - mEdtPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                            // The caret position is saved before the transformation method changes
                            // and is restored with setSelection, because changing that method
                            // resets the selection.
                            int selection = mEdtPassword.getText().toString().length();
                            if (passwordHideshowCount == 0) {
                                passwordHideshowCount = 1;
                                mEdtPassword.setTransformationMethod(null);
                                mEdtPassword.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock_icon, 0, R.drawable.show_icon, 0);
                                mEdtPassword.setSelection(selection);
                            } else {
                                passwordHideshowCount = 0;
                                mEdtPassword.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock_icon, 0, R.drawable.show_icon, 0);
                                mEdtPassword.setTransformationMethod(new PasswordTransformationMethod());
                                mEdtPassword.setSelection(selection);
                            }
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        // Keeps the display awake while the login screen is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_verify_otp) {
            Intent verifyOtpActivity = new Intent(LoginActivity.this, VerifyOTPActivity.class);
            verifyOtpActivity.putExtra("calltype", "login");
            startActivity(verifyOtpActivity);
        } else if (id == R.id.btn_login) {
            Util.hideKeyboard(LoginActivity.this);
            // Login goes ahead only when READ_PHONE_STATE is granted; otherwise the device
            // permissions are requested again.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                try {
                    // Starting the device service can fail with these three errors; each is logged
                    // and swallowed so the login can continue without the service.
                    ServiceManager.getInstence().init(LoginActivity.this);
                    LogUtil.openLog();
                } catch (ExceptionInInitializerError e) {
                    e.printStackTrace();
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                // Online, login() handles validation and the server call. Offline, the values
                // stored for this user id under "pin", "login" and "package" decide the result.
                if (Util.isConnected(LoginActivity.this)) {
                    login();
                } else {
                    if (validate()) {
                        String loginResponse = dataBaseHandler.getLoginResponse(mEdtUserId.getText().toString().trim() , "pin");
                        String loginResponse1 = dataBaseHandler.getLoginResponse(mEdtUserId.getText().toString().trim() , "login");
                        String loginResponse2 = dataBaseHandler.getLoginResponse(mEdtUserId.getText().toString().trim() , "package");
                        String loginResponse3 = dataBaseHandler.getLoginResponse(mEdtUserId.getText().toString().trim() , "credentials");

                        // Offline login accepts the entry when the stored PIN equals the typed
                        // password, ignoring case. The work below runs after a fixed 3000 ms delay
                        // while the progress dialog is up.
                        if (loginResponse.equalsIgnoreCase(mEdtPassword.getText().toString().trim())) {
                            Util.showProgressDialog(LoginActivity.this, true);
                            GlobalConstant.SELECTED_USERNAME = mEdtUserId.getText().toString().trim();
                            GlobalConstant.SELECTED_PASS = mEdtPassword.getText().toString().trim();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Util.showProgressDialog(LoginActivity.this, false);
                                    // Clears the active flag on every stored login before setting
                                    // it on this user.
                                    dataBaseHandler.updateALLLoginInActive();
                                    dataBaseHandler.updateLoginIsActive(mEdtUserId.getText().toString().trim());
                                    Gson gson = new Gson();
                                    // Replays the stored server login JSON through
                                    // setLoginPreferences, so an offline session receives the same
                                    // preferences as an online one.
                                    LoginModel loginResponse = gson.fromJson(dataBaseHandler.getLoginResponse(mEdtUserId.getText().toString().trim() , "login"), LoginModel.class);
                                    setLoginPreferences(loginResponse, mEdtUserId.getText().toString().trim(), mEdtPassword.getText().toString().trim() );
                                    ActiveServiceModel serviceModel = gson.fromJson(dataBaseHandler.getLoggedInUserInfo(), ActiveServiceModel.class);
                                    PrefsManager.setPref("services", dataBaseHandler.getLoginResponse(mEdtUserId.getText().toString().trim() , "package"));
                                    if (checkConsumer.isChecked()) {
                                        checkPermissionForScanner(LoginActivity.this);
                                    } else {
                                        PrefsManager.setPref("isConsumer", false);
                                        Intent intent = new Intent(LoginActivity.this, NavigationActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }, 3000);
                        } else {
                            // firstTime is set to true by the first successful server response, so
                            // the error text differs between a device that has logged in online
                            // before and one that has not.
                            if (!PrefsManager.getBooleanPref("firstTime")) {
                                Util.showError(LoginActivity.this, getResources().getString(R.string.error), getString(R.string.invalid_user_message1));

                            } else {
                                Util.showError(LoginActivity.this, getResources().getString(R.string.error), getString(R.string.invalid_user_message ));
                            }
                        }
                    }
                }
            } else {
                checkPermissionForDeviceInfo(LoginActivity.this);
            }
            // This check runs after the login branch whatever its result. It offers the app's
            // settings page when READ_PHONE_STATE is denied and no rationale is due for it or for
            // storage or camera; shouldShowRequestPermissionRationale returns false both before
            // the first request and after the user has chosen not to be asked again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)
                        && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                        && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                        && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                ) {
                    AlertDialog.Builder alert_box = new AlertDialog.Builder(LoginActivity.this);

                    alert_box.setTitle("Alert")
                            .setMessage("You don't have READ_PHONE_STATE permission to proceed further. Do you want to allow ? ")
                            .setCancelable(false)
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                            intent.setData(uri);
                                            // onActivityResult acts only on request code 1, so
                                            // coming back from this settings page with 101
                                            // triggers nothing there.
                                            startActivityForResult(intent, 101);
                                        }
                                    })

                            .setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            Util.hideKeyboard(LoginActivity.this);
                                        }
                                    });

                    AlertDialog alert = alert_box.create();
                    alert.show();
                }
            }
        } else if (id == R.id.sign_up_id) {
            Intent intent = new Intent(LoginActivity.this, Sign_up_activity.class);
            intent.putExtra("Mode", "Signup");
            // The extra reflects isKSDevice, which reads the stored device info.
            if (isKSDevice()) {
                intent.putExtra("deviceHasIris", true);
            } else {
                intent.putExtra("deviceHasIris", false);
            }
            intent.putExtra("is_first_time", false);
            startActivity(intent);
        } else if (id == R.id.login_otp) {
            // The alternative login screen opens only with a connection; otherwise a toast is
            // shown.
            if (Util.isConnected(LoginActivity.this)) {
                Intent intent1 = new Intent(LoginActivity.this, RegisterOptionsFormActivity.class);
                intent1.putExtra("Mode", "Login");
                if (isKSDevice()) {
                    intent1.putExtra("deviceHasIris", true);
                } else {
                    intent1.putExtra("deviceHasIris", false);
                }
                intent1.putExtra("is_first_time", false);
                startActivity(intent1);
            } else {
                Toast.makeText(LoginActivity.this, "Please check your Internet Connection", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.txtForgotPwd) {
            Intent intent2 = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
            // finishAffinity closes this activity and those below it in the task with the same
            // affinity, so after Forgot Password the user cannot go back to this screen.
            finishAffinity();
            startActivity(intent2);
        }
    }

    /**
     * True only when camera, read and write storage, and both legacy Bluetooth permissions are all
     * granted.
     */
    public boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result3 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.BLUETOOTH);
        int result4 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.BLUETOOTH_ADMIN);
        return result == PackageManager.PERMISSION_GRANTED
                && result1 == PackageManager.PERMISSION_GRANTED
                && result2 == PackageManager.PERMISSION_GRANTED
                && result3 == PackageManager.PERMISSION_GRANTED
                && result4 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Copies the login model into preferences. Callers pass the typed password for an online
     * login, the stored PIN for offline and IRIS logins, and an empty string from the services
     * response.
     */
    private void setLoginPreferences(LoginModel loginResponse, String username, String pin) {
        PrefsManager.setPref("USERNAME", username);
        PrefsManager.setPref("PIN", pin);
        PrefsManager.setPref("accessToken", loginResponse.getAccess_token());
        PrefsManager.setPref("refresh_token", loginResponse.getRefresh_token());
        PrefsManager.setPref("UID", loginResponse.getUID());
        // The invoice counter restarts at 1000 on every login.
        PrefsManager.setPref("invoicenumber", 1000);
        PrefsManager.setPref("LoginID", loginResponse.getLoginID());
        PrefsManager.setPref("MerchantType", loginResponse.getMerchantType());
        PrefsManager.setPref("NAME", loginResponse.getName());
        PrefsManager.setPref("OwnerContact", loginResponse.getContact());
        PrefsManager.setPref("OwnerAddressLine", loginResponse.getAddress());
        PrefsManager.setPref("SellingMerchantGSTN", loginResponse.getSellingMerchantGSTN());
        PrefsManager.setPref("RoleID", loginResponse.getRoleID());
        PrefsManager.setPref("OutletName", loginResponse.getOutletName());
        // The user id is read from the text field, not from the username argument, so an IRIS
        // login stores whatever the field holds.
        PrefsManager.setPref("userId", mEdtUserId.getText().toString().trim());
        PrefsManager.setPref("OutletId", loginResponse.getOutletID());
        PrefsManager.setPref("MerchantId", loginResponse.getMerchantID());
        PrefsManager.setPref("b2b_allowed", loginResponse.getIsB2BAllowed());
        PrefsManager.setPref("first_name", loginResponse.getFirstName());
        PrefsManager.setPref("last_name", loginResponse.getLastName());
        PrefsManager.setPref("user_email", loginResponse.getEmail());
        // Backslashes are stripped before the host is prepended; "\/img\/p.png" becomes host +
        // "/img/p.png".
        PrefsManager.setPref("profile_image", PrefsManager.getStringPref("IP") + loginResponse.getProfileImage().replace("\\", ""));
        PrefsManager.setPref("operaatorid", loginResponse.getOperatorID());

        PrefsManager.setPref("subscriptionexpirydate", loginResponse.getSub_EndDate());
        PrefsManager.setPref("subscriptionstartdate", loginResponse.getSub_StartDate());
        PrefsManager.setPref("isFreeTrial", loginResponse.getFreeTrial());
        PrefsManager.setPref("BillReminder", loginResponse.getBillReminder());

        PrefsManager.setPref("disableAutoTimeCheck", loginResponse.isEnablePreviousInvoiceDate());
        // A null or empty flag is stored as "false", so later equalsIgnoreCase and
        // Boolean.parseBoolean reads receive a real value.
        if (loginResponse.getIsOfflineTransactionAllowed() != null && !loginResponse.getIsOfflineTransactionAllowed().isEmpty()) {
            PrefsManager.setPref("isOfflineTransactionAllowed", loginResponse.getIsOfflineTransactionAllowed());
        } else {
            PrefsManager.setPref("isOfflineTransactionAllowed", "false");
        }
        String outletIdIsActiveStatus = loginResponse.getOutletName();
        // Only null is replaced with "9"; onCreate has usually stored "5" already when the value
        // was null or empty.
        if (PrefsManager.getStringPref("response_time") == null ) {
            PrefsManager.setPref("response_time", "9");
        }
    }

    private void openSettingDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.login_setting_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the blur-behind bit from the window flags while keeping the others.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);


        RadioGroup radioIPGroup = (RadioGroup) dialog.findViewById(R.id.radio_group_ip);
        RadioButton ip_one = (RadioButton) dialog.findViewById(R.id.select_ip_one);
        RadioButton ip_two = (RadioButton) dialog.findViewById(R.id.select_ip_two);
        RadioButton ip_Azure = (RadioButton) dialog.findViewById(R.id.select_ip_azure);
        RadioButton ip_sit = (RadioButton) dialog.findViewById(R.id.select_ip_sit);
        ip_one.setText("TATA");
        ip_two.setText("RELIANCE");
        ip_sit.setText("SIT");
        ip_Azure.setText("AZURE");

        Button mSelectIPBtn = (Button) dialog.findViewById(R.id.select_ip_btn);
        TextView mCancel = (TextView) dialog.findViewById(R.id.btn_cancel_popup);
        mSelectIPBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // get selected radio button from radioGroup
                int selectedId = radioIPGroup.getCheckedRadioButtonId();

                // find the radiobutton by returned id
                RadioButton radioIPSelected = (RadioButton) dialog.findViewById(selectedId);
                // The label of the checked button is read before the dialog closes; nothing is
                // written to preferences.
                String selectedPlan = radioIPSelected.getText().toString();
                dialog.dismiss();

            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * A static helper so any activity can show it: YES opens the registration options screen and
     * NO shows a toast.
     */
    public static void showAlertMessage(final Activity context, String title, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);

        builder.setMessage(message);

        builder.setCancelable(true);

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override

            public void onClick(DialogInterface dialog, int id) {

                dialog.dismiss();

                Intent intent = new Intent(context, RegisterOptionsFormActivity.class);

                context.startActivity(intent);

            }
        });


        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                Toast.makeText(context, R.string.visit_gst_portal, Toast.LENGTH_SHORT).show();


            }

        });
        AlertDialog alertDialog = builder.create();

        alertDialog.show();

    }

    private void login() {
        // validate() shows its own field errors, so a false result needs no further message here.
        if (validate()) {
            if (Util.isConnected(LoginActivity.this)) {
                selectedUserName = mEdtUserId.getText().toString().trim();
                selectedPass = mEdtPassword.getText().toString().trim();
                // The trimmed credentials are kept in fields so that LoginResponse can copy them
                // into GlobalConstant once the token arrives.
                loginAPI(mEdtUserId.getText().toString().trim(), mEdtPassword.getText().toString().trim());
            } else {
                Util.showError(LoginActivity.this, getString(R.string.error), getResources().getString(R.string.no_internet_connection));
            }
        }
    }

    public void checkPermissionForDeviceInfo(final Activity context) {
        // On API 23 and above, if any of the four checked permissions is missing, the whole list
        // is requested with code 101, including Bluetooth scan and connect, camera and the custom
        // device permissions. The device service is started afterwards whether or not a request
        // was made.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]
                                {Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.BLUETOOTH,
                                        Manifest.permission.BLUETOOTH_ADMIN,
                                        Manifest.permission.BLUETOOTH_SCAN,
                                        Manifest.permission.BLUETOOTH_CONNECT,
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.RECEIVE_SMS
                                        , "com.pos.permission.SECURITY"
                                        , "com.pos.permission.ACCESSORY_DATETIME"
                                        , "com.pos.permission.ACCESSORY_LED"
                                        , "com.pos.permission.ACCESSORY_BEEP"
                                        , "com.pos.permission.ACCESSORY_RFREGISTER"
                                        , "com.pos.permission.CARD_READER_ICC"
                                        , "com.pos.permission.CARD_READER_PICC"
                                        , "com.pos.permission.CARD_READER_MAG"
                                        , "com.pos.permission.COMMUNICATION"
                                        , "com.pos.permission.PRINTER"
                                        , "com.pos.permission.ACCESSORY_RFREGISTER"
                                        , "com.pos.permission.EMVCORE"
                                },
                        101);
            }
            try {
                ServiceManager.getInstence().init(LoginActivity.this);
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Code 101 results need no action. Code 1 comes from the camera request in
            // checkPermissionForScanner, and the scanner is retried once the first result is
            // granted.
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermissionForScanner(LoginActivity.this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the overlay settings screen started by checkPermissionForScanner; the scan is
        // retried only when the overlay permission is now granted.
        if (requestCode == 1 && Build.VERSION.SDK_INT >= 23 && Settings.canDrawOverlays(LoginActivity.this)) {
            checkPermissionForScanner(LoginActivity.this);
        }
    }


    public void loginAPI(final String selectedUserName, final String selectedPass) {
        boolean isOfflineAllowed = Boolean.parseBoolean(PrefsManager.getStringPref("isOfflineTransactionAllowed"));
        final String loginData;
        try {
            // Each credential is encrypted and then URL-encoded, so reserved characters in the
            // encrypted text do not break the form body
            // "grant_type=password&username=...&password=...".
            String encryptedUserId = AESEncryptionUtil.encrypt(String.valueOf(selectedUserName));
            String encryptedPass = AESEncryptionUtil.encrypt(String.valueOf(selectedPass));
            String encodedUserId = URLEncoder.encode(encryptedUserId, "UTF-8");
            String encodedPass = URLEncoder.encode(encryptedPass, "UTF-8");
            Util.showProgressDialog(LoginActivity.this, true);
            loginData = "grant_type=password&username=" + encodedUserId;
            String loginPassword = loginData + "&password=" + encodedPass;
            // method 1 = POST, priority 2
            Util.callAPIRequest(LoginActivity.this, 1, ApnaPayURL.TOKEN.replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(LoginActivity.this), loginPassword, "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new LoginResponse(LoginActivity.this));
        }catch(UnsupportedEncodingException e){
            // UTF-8 is a charset every Java runtime must support, so this branch is not expected
            // to run.
            throw new RuntimeException(e);
        }

    }

    public class LoginResponse implements OnGetResponse {
        private LoginActivity context;

        public LoginResponse(LoginActivity context) {
            this.context = context;
        }

        @Override
        public void onGetResponse(String obj, boolean status) throws JSONException {
            // Any response, success or failure, sets isCancelApi, so a pending cancel timer does
            // not fall back to offline login.
            isCancelApi = true;
            if (status == true) {
                PrefsManager.setPref("firstTime", true);

                Log.v(TAG, "Login Response received");

                // A successful response whose body lacks access_token is treated as a refusal, and
                // its "message" field is shown.
                if (obj.contains("access_token")) {
                    Gson gson = new Gson();
                    LoginModel loginResponse = gson.fromJson(obj, LoginModel.class);
                    GlobalConstant.SELECTED_USERNAME = selectedUserName;
                    GlobalConstant.SELECTED_PASS = selectedPass;
                    if (loginResponse.getNotificationMessage() != null) {
                        if (!loginResponse.getNotificationMessage().isEmpty()) {
                            Toast.makeText(LoginActivity.this, loginResponse.getNotificationMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    JSONObject jsonLoginResponse = new JSONObject(obj);

                    // IsMultipleGST defaults to "False" when absent; only "True", in any letter
                    // case, enables it.
                    String isMultipleGST = jsonLoginResponse.optString("IsMultipleGST", "False");
                    boolean isMultipleGSTEnable = isMultipleGST.equalsIgnoreCase("True");
                    String printSettingDetails = jsonLoginResponse.optString("printSettingDetails");
                    boolean isAnyTokenEnable = false;

                    if (printSettingDetails != null && !printSettingDetails.isEmpty()) {
                        try {
                            // Each entry stores printer_setting_<SettingKey> as "1" when
                            // SettingFlagValue is 1 and as "0" otherwise. For example,
                            // {"SettingKey":"Only_Token","SettingFlagValue":1} stores
                            // printer_setting_Only_Token = "1" and turns token_switch on. A
                            // malformed entry ends the loop, and the entries already saved are
                            // kept.
                            JSONArray array = new JSONArray(printSettingDetails);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject item = array.getJSONObject(i);
                                String key = item.optString("SettingKey");
                                int flag = item.optInt("SettingFlagValue", 0);
                                String value = (flag == 1) ? "1" : "0";
                                String prefKey = "printer_setting_" + key;
                                PrefsManager.setPref(prefKey, value);
                                Log.d("PRINT_PREF_SAVE", "Saved -> Key: " + prefKey + " | Value: " + value);
                                // token_switch becomes true when any of these four keys has flag
                                // 1, regardless of the other entries.
                                if ((key.equalsIgnoreCase("Only_Token") || key.equalsIgnoreCase("Inv_With_Token")
                                        || key.equalsIgnoreCase("DayWiseToken")
                                        || key.equalsIgnoreCase("IsAutoRedirectToHome")) && flag == 1) {
                                    isAnyTokenEnable = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Log.d("PRINT_PREF_SAVE"," "+isAnyTokenEnable);
                    PrefsManager.setPref("token_switch", isAnyTokenEnable);

                    // The token state is seeded from the server only while daily_token_count reads
                    // -1.
                    if (PrefsManager.getIntPref("daily_token_count") == -1) {
                        String tokenNo = jsonLoginResponse.optString("TokenNo", "");

                        Log.d(TAG, "TokenNo: " + tokenNo);

                        if (!tokenNo.isEmpty() && tokenNo.contains("~")) {
                            // TokenNo has the form "<yyyy-MM-dd>~<number>". The date part is
                            // reformatted to yyyyMMdd and passed to TokenManager with the number;
                            // a date that fails to parse is logged and the token is left unset.
                            String[] parts = tokenNo.split("~");
                            String datePart = parts[0];
                            String numberPart = parts[1];

                            try {
                                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                Date date = inputFormat.parse(datePart);

                                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                                String newDate = outputFormat.format(date);

                                TokenManager.setTokenFromLogin(numberPart, newDate);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    String subsCode = jsonLoginResponse.optString("SubscriptionCode");

                    PrefsManager.setPref("subscription_id", subsCode);

                    PrefsManager.setPref("IS_Multiple_GST", isMultipleGSTEnable);
                    PrefsManager.setPref("access_token", loginResponse.getAccess_token());
                    PrefsManager.setPref("OutletId", loginResponse.getOutletID());
                    PrefsManager.setPref("MerchantId", loginResponse.getMerchantID());
                    // "services" is filled from the package stored locally for the id in the text
                    // field, not from this response.
                    PrefsManager.setPref("services", dataBaseHandler.getLoginResponse(mEdtUserId.getText().toString().trim() , "package"));
                    if (loginResponse.getIsOfflineTransactionAllowed() != null && !loginResponse.getIsOfflineTransactionAllowed().isEmpty()) {
                        PrefsManager.setPref("isOfflineTransactionAllowed", loginResponse.getIsOfflineTransactionAllowed());
                    } else {
                        PrefsManager.setPref("isOfflineTransactionAllowed", "false");
                    }
                    PrefsManager.setPref("b2b_allowed", loginResponse.getIsB2BAllowed());
                    // The in-memory credentials are passed, so the PIN saved in preferences is the
                    // password just typed.
                    setLoginPreferences(loginResponse, GlobalConstant.SELECTED_USERNAME, GlobalConstant.SELECTED_PASS);
                    // The response is cached only when offline transactions are allowed. All rows
                    // are first marked inactive; an existing row then receives the new JSON, PIN
                    // and active flag, while a new user is inserted as active.
                    if (PrefsManager.getStringPref("isOfflineTransactionAllowed").equalsIgnoreCase("true")) {
                        String details = dataBaseHandler.getLoginResponse(GlobalConstant.SELECTED_USERNAME, "login");
                        dataBaseHandler.updateALLLoginInActive();
                        if (details != null && !details.isEmpty()) {
                            dataBaseHandler.updateLoginResponse(GlobalConstant.SELECTED_USERNAME, obj);
                            dataBaseHandler.updateLoginPin(GlobalConstant.SELECTED_USERNAME, GlobalConstant.SELECTED_PASS);
                            dataBaseHandler.updateLoginIsActive(GlobalConstant.SELECTED_USERNAME);
                        } else {
                            dataBaseHandler.insertLoginResponse(loginResponse.getUID(), GlobalConstant.SELECTED_USERNAME, GlobalConstant.SELECTED_PASS, obj, "true");
                        }
                    }
                    // A new device logged in with role 4, 6 or 7 and outlet id "-1" must pick an
                    // outlet, so terminal details are gathered and the outlet list is fetched
                    // instead of opening the home screen.
                    if (loginResponse.getNewDevice().equalsIgnoreCase("true") && (loginResponse.getRoleID().equalsIgnoreCase("4") || loginResponse.getRoleID().equalsIgnoreCase("6") || loginResponse.getRoleID().equalsIgnoreCase("7")) && loginResponse.getOutletID().equalsIgnoreCase("-1")) {
                        terminalObj.put("ID", Integer.parseInt("0"));
                        terminalObj.put("TerminalID", Util.getSerialNo(LoginActivity.this));
                        terminalObj.put("MerchantID", loginResponse.getMerchantID());
                        terminalObj.put("TerminalType", Util.getDeviceName());
                        // The device's ANDROID_ID is sent as the terminal UDID alongside the
                        // serial number from Util.
                        terminalObj.put("TerminalUDID", Settings.Secure.getString(getApplicationContext().getContentResolver(),
                                Settings.Secure.ANDROID_ID));
                        merchantID = loginResponse.getMerchantID();
                        // The dialog is closed before selectOutletUserAPI opens its own progress
                        // dialog.
                        Util.showProgressDialog(LoginActivity.this, false);
                        selectOutletUserAPI(merchantID);
                    } else {
                        if (checkConsumer.isChecked()) {
                            checkPermissionForScanner(LoginActivity.this);
                        } else {
                            PrefsManager.setPref("isConsumer", false);
                            Intent intent = new Intent(LoginActivity.this, NavigationActivity.class);
                            // This path does not finish the login activity, unlike the terminal
                            // update path.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Util.showProgressDialog(LoginActivity.this, false);
                            startActivity(intent);
                        }
                    }
                    Log.e("HEADERS", Util.getTokenHeadersForPayment().toString());
                } else {
                    if (pager != null) {
                        pager.setCurrentItem(0);
                    }
                    Util.showProgressDialog(LoginActivity.this, false);
                    Util.showError(LoginActivity.this, getString(R.string.message), new JSONObject(obj).getString("message"));
                }
            } else {
                Util.showProgressDialog(LoginActivity.this, false);
                // An "AuthFailureError" in the failure text triggers a token refresh through
                // authenticateUser. RefreshTokenResponse then repeats only the call named by
                // apiName, so a plain login is not repeated.
                if (obj.contains("AuthFailureError")) {
                    Util.callAPIRequest(LoginActivity.this, 1, "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(LoginActivity.this), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());
                } else {
                    // An empty failure body is reported as a server error; any other body is
                    // turned into text by Util.errorMessage.
                    if (obj.equalsIgnoreCase("")) {
                        Util.showError(LoginActivity.this, getString(R.string.server_error), getString(R.string.server_error));
                        Log.v(TAG, "Login Response Error " + obj);
                    } else {
                        Util.showError(LoginActivity.this, getString(R.string.error), Util.errorMessage(LoginActivity.this, obj));
                        Log.v(TAG, "Login Response Error " + obj);
                    }
                }
            }

        }
    }

    private class RefreshTokenResponse implements OnGetResponse {

        @Override
        public void onGetResponse(String obj, boolean status) {
            // Stores the new token pair, then repeats the merchant services call or the outlet
            // list call according to apiName; a body missing either key is only logged.
            if (status == true) {
                Util.showProgressDialog(LoginActivity.this, false);
                Log.v(TAG, "Refresh Response received");
                try {
                    JSONObject jsonObject = new JSONObject(obj);
                    PrefsManager.setPref("accessToken", jsonObject.getString("access_token"));
                    PrefsManager.setPref("refresh_token", jsonObject.getString("refresh_token"));
                    if (apiName.equalsIgnoreCase("merService")) {
                        getMerchantServicesAPI(PrefsManager.getStringPref("MerchantId"));
                    } else if (apiName.equalsIgnoreCase("selectOutlet")) {
                        selectOutletUserAPI(merchantID);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Util.showProgressDialog(LoginActivity.this, false);
                Util.showError(LoginActivity.this, getString(R.string.error), getString(R.string.something_went_wrong));
                Log.v(TAG, "Refresh Response Error " + obj);
            }
        }
    }

    public class RefreshTokenListner implements OnGetResponse {

        @Override
        public void onGetResponse(String obj, boolean status) throws JSONException {
            // Used after a terminal update failure; it rebuilds and resends the update with the
            // current OutletId preference. A missing token key throws JSONException to the caller.
            if (status == true) {
                Log.d("refresh response : ", "received");

                JSONObject jsonObject = new JSONObject(obj);
                PrefsManager.setPref("accessToken", jsonObject.getString("access_token"));
                PrefsManager.setPref("refresh_token", jsonObject.getString("refresh_token"));
                if (apiName.equalsIgnoreCase("updateMerchantTerminal")) {
                    createUpdateTerminalObj(PrefsManager.getStringPref("OutletId"));
                }

            } else {
                Util.showError(LoginActivity.this, getString(R.string.error), getString(R.string.session_msg));
                Log.e("Error Response ", obj);
            }
        }
    }

    public class PaymentTokenResponse implements OnGetResponse {

        @Override
        public void onGetResponse(String obj, boolean status) throws JSONException, UnsupportedEncodingException {
            // Only checks that a non-empty success body parses as JSON; nothing is stored.
            if (status && obj != null && !obj.isEmpty()) {
                Log.d(TAG, "onGetResponse432: received");
                new JSONObject(obj);
            }
        }
    }


    public void selectOutletUserAPI(String merchantId) {
        // apiName is set before the request, so a token refresh after an auth failure repeats this
        // call with merchantID.
        apiName = "selectOutlet";
        Util.showProgressDialog(LoginActivity.this, true);
        final String encrptData;
        try {
            // The merchant id is encrypted and then URL-encoded, and the result becomes the last
            // path segment of the GET URL.
            encrptData = AESEncryptionUtil.encrypt(merchantId);
            String encodedMerchantId = URLEncoder.encode(encrptData, "UTF-8");
            String url = "(HOST)/api/v1/getOutletInfoByMerchantID/".replace("(HOST)", PrefsManager.getStringPref("IP")) + encodedMerchantId;
            // method 0 = GET
            Util.callAPIRequest(LoginActivity.this, 0, url, null, Util.getTokenHeaders(), null, "application/json; charset=utf-8", 2, 0, new SelectOutletUserAPIListener());
        }catch(UnsupportedEncodingException e){
            throw new RuntimeException(e);
        }
    }

    private class SelectOutletUserAPIListener implements OnGetResponse {

        @Override
        public void onGetResponse(String obj, boolean status) throws JSONException {
            // The body is parsed only when status is true; the failure branch works on the raw
            // text.
            JSONObject jsonObject = status ? new JSONObject(obj) : null;
            if (status == true) {
                Util.showProgressDialog(LoginActivity.this, false);
                // A body status of 0 means success here; any other code is shown through the
                // body's "message".
                if (new JSONObject(obj).getInt("status") == 0) {
                    Gson gson = new Gson();
                    outLetUser = gson.fromJson(obj, OutLetUser.class);
                    outletNames = new ArrayList<>();
                    if (!outLetUser.getData().isEmpty()) {
                        for (int i = 0; i < outLetUser.getData().size(); i++) {

                            // Only outlets with an active account count toward the check, but the
                            // dialog still receives the full list, including inactive outlets.
                            if (outLetUser.getData().get(i).isAccountActiveStatus()) {
                                outletNames.add(outLetUser.getData().get(i).getName());
                            }
                        }
                        if (outletNames.size() > 0) {
                            ArrayList<OutLetUserList> data = outLetUser.getData();
                            new SelectOutletUserlDialog(LoginActivity.this, data, "SelectOUTLETLogin").show();
                        } else {
                            Util.showError(LoginActivity.this, getString(R.string.error), getString(R.string.outlet_not_avl_str));
                        }
                    } else {
                        Util.showError(LoginActivity.this, getString(R.string.error), getString(R.string.no_out_aval));
                    }
                } else {
                    Util.showError(LoginActivity.this, getString(R.string.message), jsonObject.getString("message"));
                    Log.v(TAG, "Product Response Error " + obj);
                }
            } else {
                Util.showProgressDialog(LoginActivity.this, false);
                if (obj.contains("AuthFailureError")) {
                    Util.callAPIRequest(LoginActivity.this, 1, "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(LoginActivity.this), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());
                } else {
                    Util.showProgressDialog(LoginActivity.this, false);
                    Util.showError(LoginActivity.this, getString(R.string.error), Util.errorMessage(LoginActivity.this, obj));
                    Log.v("SelectOutletUser :", obj);
                }
            }
        }
    }

    public void createUpdateTerminalObj(String outletUserId) throws JSONException {
        try {
            // The outlet id is encrypted and URL-encoded like the other ids. apiName is set so
            // that RefreshTokenListner can resend after an auth failure. Any exception thrown
            // inside is logged here rather than passed to the caller.
            String encodedOutletId =URLEncoder.encode(AESEncryptionUtil.encrypt(outletUserId), "UTF-8");
            terminalObj.put("MerchantOutletID", encodedOutletId);
            terminalObj.put("IsActiveForMerchant", true);
            terminalObj.put("IsActiveForDistributor", true);
            terminalObj.put("IsActiveForMerchantOutlet", true);
            apiName = "updateMerchantTerminal";
            Util.showProgressDialog(LoginActivity.this, true);
            Util.callAPIRequest(LoginActivity.this, 1, "(HOST)/api/v1/updateMerchantTerminal".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getUpdateTerminalHeaders(LoginActivity.this), terminalObj.toString(), "application/json; charset=utf-8", 2, 0, new UpdateTerminalResponse());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class UpdateTerminalResponse implements OnGetResponse {

        @Override
        public void onGetResponse(String obj, boolean status) throws JSONException {
            if (status == true) {
                Util.showProgressDialog(LoginActivity.this, false);
                JSONObject jsonObject = new JSONObject(obj);
                // On status 0 the chosen outlet id is copied into the cached login, so a later
                // offline login uses it; the app then moves to the scanner or the home screen, and
                // this activity finishes.
                if (jsonObject.getInt("status") == 0) {
                    //Update outletId in local database according to selected user
                    updateOutletIdForOffiline();
                    if (checkConsumer.isChecked()) {
                        checkPermissionForScanner(LoginActivity.this);
                    } else {
                        PrefsManager.setPref("isConsumer", false);
                        Intent intent = new Intent(LoginActivity.this, NavigationActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    finish();
                } else {
                    Util.showError(LoginActivity.this, getString(R.string.message), jsonObject.getString("message"));
                }
            } else {
                Util.showProgressDialog(LoginActivity.this, false);
                if (obj.contains("AuthFailureError")) {
                    Util.callAPIRequest(LoginActivity.this, 1, "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(LoginActivity.this), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenListner());
                } else {
                    Util.showError(LoginActivity.this, getString(R.string.error), Util.errorMessage(LoginActivity.this, obj));
                    Log.v(TAG, "UpdateTerminalResponse " + obj);
                }
            }

        }
    }


    /*update outletId for offline Login mode*/
    private void updateOutletIdForOffiline() {
        // Rewrites only the OutletID inside the cached login JSON for the selected user; without a
        // cached row nothing changes.
        String details = dataBaseHandler.getLoginResponse(GlobalConstant.SELECTED_USERNAME, "login");
        if (details != null && !details.isEmpty()) {
            Gson gson = new Gson();
            LoginModel loginModel = gson.fromJson(details.toString(), LoginModel.class);
            loginModel.setOutletID(PrefsManager.getStringPref("OutletId"));
            dataBaseHandler.updateLoginResponse(GlobalConstant.SELECTED_USERNAME, gson.toJson(loginModel));
        }
    }

    /**
     * Names the last request that may need repeating after a token refresh: "merService",
     * "selectOutlet" or "updateMerchantTerminal".
     */
    private String apiName = "";
    private String merchantID = "";

    private boolean validate() {
        if (mEdtUserId.getText().toString().trim().isEmpty()) {
            mEdtUserId.setError(getString(R.string.please_enter_login_id));
            mEdtUserId.requestFocus();
            return false;
        }
        if (mEdtPassword.getText().toString().trim().isEmpty()) {
            mEdtPassword.setError(getString(R.string.enter_password));
            mEdtPassword.requestFocus();
            return false;
        }

        // The trimmed id must be 5 to 50 characters inclusive; "abcd" (4) fails and "abcde"
        // passes.
        if (mEdtUserId.getText().toString().trim().length() >= 5 && mEdtUserId.getText().toString().trim().length() <= 50
        ) {

        } else {
            mEdtUserId.setError(getString(R.string.please_enter_valid_login_id));
            mEdtUserId.requestFocus();
            return false;
        }

        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog still up, so it does not outlive the screen that opened
        // it.
        Util.showProgressDialog(LoginActivity.this, false);
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.v("loc", "onLocationChanged");

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.v("loc", "onStatusChanged");

    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.v("loc", "onProviderEnabled");
    }

    @Override
    public void onProviderDisabled(String provider) {
        // When a location provider is turned off, this activity stops receiving updates, provided
        // a LocationManager was set.
        if (locationManager != null)
            locationManager.removeUpdates(LoginActivity.this);
    }

    private void getMerchantServicesAPI(String merchantId) {

        apiName = "merService";
        Util.showProgressDialog(LoginActivity.this, true);
        // The request path is merchant id, a slash, then the stored OutletId; merchant 12 and
        // outlet 34 give "12/34".
        new MerchantActiveServicesAPI(LoginActivity.this).apiRequest(merchantId + "/" + PrefsManager.getStringPref("OutletId"), new MerchantServicesResponse());
    }


    private class MerchantServicesResponse implements OnGetResponse {

        @Override
        public void onGetResponse(String obj, boolean status) throws JSONException {
            if (status == true) {
                Log.e("PACKAGE RESPONSE : ", obj);
                Util.showProgressDialog(LoginActivity.this, false);
                if (new JSONObject(obj).getInt("status") == 0) {
                    Gson gson = new Gson();
                    ActiveServiceModel serviceModel = gson.fromJson(obj, ActiveServiceModel.class);
                    // Each active service is stored under both its ServiceName and its
                    // CategoryName, so a category key points at the last service of that category.
                    // For services A and B, both in category X, the keys come out as A, X, B, and
                    // X maps to B.
                    if (serviceModel.getData().getmActiveServices().size() > 0) {
                        Gson gson1 = new Gson();
                        LoginModel loginResponse = gson.fromJson(dataBaseHandler.getLoginResponse(GlobalConstant.SELECTED_USERNAME, "login"), LoginModel.class);
                        Map<String, Services> map = new LinkedHashMap<>();
                        if (serviceModel != null) {
                            for (int i = 0; i < serviceModel.getData().getmActiveServices().size(); i++) {
                                // For role 6 the Purchase service is left out of the map.
                                if (PrefsManager.getStringPref("RoleID").equalsIgnoreCase("6")) {
                                    if (!serviceModel.getData().getmActiveServices().get(i).getServiceName().equalsIgnoreCase("Purchase")) {
                                        map.put(serviceModel.getData().getmActiveServices().get(i).getServiceName(), serviceModel.getData().getmActiveServices().get(i));
                                        map.put(serviceModel.getData().getmActiveServices().get(i).getCategoryName(), serviceModel.getData().getmActiveServices().get(i));
                                    }
                                } else {
                                    map.put(serviceModel.getData().getmActiveServices().get(i).getServiceName(), serviceModel.getData().getmActiveServices().get(i));
                                    map.put(serviceModel.getData().getmActiveServices().get(i).getCategoryName(), serviceModel.getData().getmActiveServices().get(i));
                                }
                            }
                            if (serviceModel.getData().getOutlet().isOfflineTransactionAllowed()) {
                                // The outlet's flag replaces the value from the login response,
                                // written as "true" or "false".
                                PrefsManager.setPref("isOfflineTransactionAllowed", serviceModel.getData().getOutlet().isOfflineTransactionAllowed() + "");
                            } else {
                                PrefsManager.setPref("isOfflineTransactionAllowed", "false");
                            }
                            String services = gson.toJson(map);
                            PrefsManager.setPref("services", services);
                            PrefsManager.setPref("DISTRIBUTOR_NAME", serviceModel.getData().getDist().getDistributorCompanyName());
                            PrefsManager.setPref("gstn", serviceModel.getData().getMer().getCompanyGST());

                            // The package map and the raw services response are cached for offline
                            // use only when offline transactions are allowed.
                            if (PrefsManager.getStringPref("isOfflineTransactionAllowed").equalsIgnoreCase("true")) {
                                dataBaseHandler.insertPackage(GlobalConstant.SELECTED_USERNAME, services);
                                dataBaseHandler.insertLoggedInUserInfo(obj);
                            }

                            if (loginResponse != null) {
                                loginResponse.setIsOfflineTransactionAllowed(serviceModel.getData().getOutlet().isOfflineTransactionAllowed() + "");
                                loginResponse.setOutletID(serviceModel.getData().getOutlet().getID() + "");
                                loginResponse.setStartDate(serviceModel.getData().getOutlet().getStartDateTime());
                                loginResponse.setEndDate(serviceModel.getData().getOutlet().getEndDateTime());
                                String availableOutletName = serviceModel.getData().getOutlet().getContactFName() + "~" + serviceModel.getData().getOutlet().getContactLName();
                                // A placeholder "NA~NA" in the outlet name is replaced by the
                                // contact's first and last name joined by "~"; for example "Shop
                                // NA~NA" with contact A and B becomes "Shop A~B".
                                loginResponse.setOutletName(loginResponse.getOutletName().replace("NA~NA", availableOutletName));
                                setLoginPreferences(loginResponse, GlobalConstant.SELECTED_USERNAME, "");
                                dataBaseHandler.updateLoginResponse(GlobalConstant.SELECTED_USERNAME, gson1.toJson(loginResponse));
                            }
                            if (checkConsumer.isChecked()) {
                                checkPermissionForScanner(LoginActivity.this);
                            } else {
                                PrefsManager.setPref("isConsumer", false);
                                Intent intent = new Intent(LoginActivity.this, NavigationActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        } else {
                            Util.showProgressDialog(LoginActivity.this, false);
                            Util.showError(LoginActivity.this, getString(R.string.error), getString(R.string.dont_have_services));
                        }
                    } else {
                        Util.showProgressDialog(LoginActivity.this, false);
                        Util.showError(LoginActivity.this, getString(R.string.error), getString(R.string.dont_have_services));
                    }
                } else if (new JSONObject(obj).getInt("status") == 543) {
                    Util.showProgressDialog(LoginActivity.this, false);
                    Util.showError(LoginActivity.this, getString(R.string.error), getString(R.string.dont_have_services));
                } else {
                    Util.showProgressDialog(LoginActivity.this, false);
                    Util.showError(LoginActivity.this, getString(R.string.error), new JSONObject(obj).getString("message"));
                }
            } else {
                Util.showProgressDialog(LoginActivity.this, false);
                if (obj.contains("AuthFailureError")) {
                    // The refresh goes through RefreshTokenApi, and its result still reaches
                    // RefreshTokenResponse, which repeats the merService call by apiName.
                    new RefreshTokenApi(LoginActivity.this).apiRequest(new RefreshTokenResponse());
                } else {
                    if (obj.equalsIgnoreCase("")) {
                        Util.showError(LoginActivity.this, getString(R.string.error), getString(R.string.server_error));
                        Log.v(TAG, "Login Response Error " + obj);
                    } else {
                        Util.showError(LoginActivity.this, getString(R.string.error), Util.errorMessage(LoginActivity.this, obj));
                        Log.v(TAG, "Login Response Error " + obj);
                    }
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume already runs on the UI thread, so runOnUiThread executes the runnable
        // immediately.
        runOnUiThread(new Runnable() {
            public void run() {
                boolean isInstalled = Util.appInstalledOrNot(LoginActivity.this, "com.bnt.apnapayment");
            }
        });

        Log.i("onResume", "onResume");

    }

    /**
     * Set by LoginResponse on any reply and read by the cancel timer, so the offline fallback runs
     * only when no reply has arrived.
     */
    private boolean isCancelApi = false;

    @Override
    public void onPause() {
        Log.i("CaptureFragment", "OnPause");
        super.onPause();
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Records that a menu opened while this screen was active.
        shouldCameraStartWhenMenuIsClosed = true;
        return super.onMenuOpened(featureId, menu);
    }

    private void showInstructions() {


        isShowingImage = false;
        txt_showdata.setText("");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While an image is showing, Back restores the instructions and is consumed; otherwise
        // default handling applies.
        if (isShowingImage && keyCode == KeyEvent.KEYCODE_BACK) {
            showInstructions();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private SoundPool mSoundPool;
    private int mBeepId;
    private AudioManager mAudioManager;

    void beep() {
        // The SoundPool is built once, on the first beep. load() is asynchronous, so that first
        // play may happen before the sample is ready.
        if (mSoundPool == null) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(100);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setUsage(AudioAttributes.USAGE_MEDIA);
            attrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
            builder.setAudioAttributes(attrBuilder.build());
            mSoundPool = builder.build();
            mBeepId = mSoundPool.load(this, R.raw.beep1, 1);
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        // The volume is 20% of the system stream's share of its maximum, applied to both channels;
        // at level 5 of 7 that gives 5*0.2/7 ≈ 0.14.
        float v = mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) * 0.2f
                / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        mSoundPool.play(mBeepId, v, v, 1, 0, 1);
    }

    class WizardPagerAdapterWithoutIRIS extends PagerAdapter {

        @Override
        public Object instantiateItem(View col, int position) {
            // Page 0 hides the preview and clears the data text. The adapter always reports one
            // page.
            if (position == 0) {
                preview.setVisibility(View.GONE);


                txt_showdata.setText("");

            }
            // Whatever is returned here is the key that isViewFromObject compares with page views.
            return findViewById(0);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            return (arg0 == (View) arg1);
        }
    }

    private ToneGenerator tg;


    int counter = 0;


    void printFPS() {
        long now = System.currentTimeMillis();
        countFPS++;
        // Once at least 2000 ms have passed, the rate is logged and the count restarts; 60 frames
        // over 2000 ms logs 1000*60/2000 = 30.0 FPS.
        if (now - timeFPS >= REFRESH_INTERVAL_FPS) {
            Log.i(toString(), String.format("Frame rate : %2.1f [FPS]", 1000f * (double) countFPS / (double) (now - timeFPS)));
            countFPS = 0;
            timeFPS = now;
        }
    }

    public void onFullFrame(byte[] imgBytes) {
        // Each full frame only adds to the frame-rate count.
        printFPS();
    }

    public void saveTemplateFiles(int index, String fileName, byte[] template) throws IOException {
        /*
        find index : 0 capturing left / 1 capturing right
         */
        FileOutputStream fileOutputStream = null;

        // check directory valid or not
        if (index == 0)
            if (!TEMPLATE_DB_LEFT.isDirectory())
                TEMPLATE_DB_LEFT.mkdirs();
        // Index 0 writes to Left, 1 to Right and 2 to templates, creating the folder when it does
        // not exist.
        if (index == 1)
            if (!TEMPLATE_DB_RIGHT.isDirectory())
                TEMPLATE_DB_RIGHT.mkdirs();
        if (index == 2)
            if (!TEMPLATE_DB.isDirectory())
                TEMPLATE_DB.mkdirs();

        try {
            // open file output
            if (index == 0)
                fileOutputStream = new FileOutputStream(new File(TEMPLATE_DB_LEFT, fileName));
            else if (index == 1)
                fileOutputStream = new FileOutputStream(new File(TEMPLATE_DB_RIGHT, fileName));
            else if (index == 2) {
                fileOutputStream = new FileOutputStream(new File(TEMPLATE_DB, fileName));
            }

            // ObjectOutputStream stores the array in Java serialization form, not as raw bytes, so
            // a reader needs an ObjectInputStream.
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            try {
                objectOutputStream.writeObject(template);
                if (!filenames.contains(fileName)) filenames.add(fileName);
            } finally {
                objectOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        }
        // The same template is then also written to the older templates folder, including after an
        // IOException in the first write has been logged.
        saveTemplateFilesForOldDemo(index, fileName, template);
    }

    public void saveTemplateFilesForOldDemo(int index, String fileName, byte[] template) throws IOException {
        FileOutputStream fileOutputStream = null;
        File OLD_TEMPLATE = OLD_TEMPLATE_DB;
        // check directory valid or not
        if (!OLD_TEMPLATE.isDirectory()) OLD_TEMPLATE.mkdirs();

        try {
            // Writes to the same file name as the main copy, so both folders hold matching files.
            fileOutputStream = new FileOutputStream(new File(OLD_TEMPLATE, fileName));
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            try {
                objectOutputStream.writeObject(template);
                if (!filenames.contains(fileName)) filenames.add(fileName);
            } finally {
                objectOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            fileOutputStream.flush();
            fileOutputStream.close();
        }


    }


    public void saveUnlockPreferences() throws IOException {
        FileOutputStream fileOutputStream = null;
        try {
            // Saves the unlock map as a serialized object in the unlock_prefs file in the Pictures
            // directory.
            fileOutputStream = new FileOutputStream(new File(EXT_STORAGE_DIRECTORY, "unlock_prefs"));
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            try {
                objectOutputStream.writeObject(unlockPrefs);
                Log.d(toString(), "Saved unlock data");
            } finally {
                objectOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            if (fileOutputStream != null) fileOutputStream.close();
        }

    }

    public boolean processingisLocked() {
        SharedPreferences sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
        // PBOC_LOCK defaults to true, so until something unlocks it the scanner counts as busy;
        // checkPermissionForScanner unlocks before callScan for this reason.
        boolean bLock = sp.getBoolean("PBOC_LOCK", true);
        if (bLock)
            return true;
        return false;
    }

    public void processingUnLock() {
        // On the UI thread runOnUiThread runs the write at once, and apply() updates the in-memory
        // preferences immediately, so a processingisLocked call straight afterwards on that thread
        // sees the new value.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("PBOC_LOCK", false);
                editor.apply();
            }
        });

    }

    public void processingLock() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("PBOC_LOCK", true);
                editor.apply();
            }
        });

    }


    public void clearDatabase() {
        // Deletes the files directly inside templates (a non-empty subfolder is not removed by
        // delete()), then clears the older folder too.
        File[] files = TEMPLATE_DB.listFiles();
        if (files != null) {
            for (File f : files) f.delete();
        }
        clearDatabaseForOldDemo();
    }

    public void clearDatabaseForOldDemo() {
        File[] files = OLD_TEMPLATE_DB.listFiles();
        if (files != null) {
            for (File f : files) f.delete();
        }
    }

    /**
     * A stored code of -1 (nothing saved) gives 0 for a new install, a code equal to the built-in
     * one gives 1, and any other value gives 2 for an upgrade. The built-in code is written back
     * on every call, so only the first launch after an install or a data clear returns 0.
     */
    private int getFirstTimeRun() {
        SharedPreferences sp = getSharedPreferences("MYAPP", MODE_PRIVATE);
        int currentversionCode = 45;
        int savedversionCode = sp.getInt("FIRSTTIMERUN", -1);
        int result;

        // Check for first run or upgrade
        if (currentversionCode == savedversionCode) {
            result = 1; // This is just a normal run
        } else if (savedversionCode == -1) {
            result = 0; // This is a new install (or the user cleared the shared preferences)
        } else {
            result = 2; // This is an upgrade
        }
        // Update the shared preferences with the current version code
        sp.edit().putInt("FIRSTTIMERUN", currentversionCode).apply();

        return result;
    }


    private void setHyperLinkRegister() {
        String mBtnCollection = getResources().getString(R.string.register_merchant_new);
        SpannableString mSpannableString = new SpannableString(mBtnCollection);
        UnderlineSpan mUnderlineSpan = new UnderlineSpan();
        // Underlines the whole text so the register and forgot-password labels look like links.
        mSpannableString.setSpan(mUnderlineSpan, 0, mBtnCollection.length(), 0);
        mBtnRegisterMerchant.setText(mSpannableString);

        String mTextStr = getResources().getString(R.string.forgot_password);
        SpannableString mSpannable = new SpannableString(mTextStr);
        UnderlineSpan mUnderline = new UnderlineSpan();
        mSpannable.setSpan(mUnderline, 0, mTextStr.length(), 0);
        mTvForgotPassword.setText(mSpannable);
    }

    private void initFont() {
        // The typefaces are kept in Util's static fields and replaced on each call.
        Util.fontSansSerifAdvanced = Typeface.createFromAsset(this.getAssets(), "advanced_sans_serif_7.ttf");
        Util.fontSansSerifAdvancedBold = Typeface.createFromAsset(this.getAssets(), "advanced_sans_serif_7_bold.ttf");
        Util.fontHighSansSerif = Typeface.createFromAsset(this.getAssets(), "high_sans_serif_7.ttf");
        Util.fontWind = Typeface.createFromAsset(this.getAssets(), "wind.ttf");
        Util.fontFiraSansBold = Typeface.createFromAsset(this.getAssets(), "FiraSans-Book.ttf");
    }

    /*error Dialog*/
    public static void showErrorDialog(final Context context, String errorType, final String message) {
        /*declare new dialog*/
        final Dialog dialog = new Dialog(context);
        // Not cancelable, so the dialog closes only through its button.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.error_dialog);
        TextView extText = (TextView) dialog.findViewById(R.id.text_dialog);
        extText.setText(message);

        ImageView v = (ImageView) dialog.findViewById(R.id.a);
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        if (errorType.equalsIgnoreCase("Error")) {
            v.setImageDrawable(context.getResources().getDrawable(R.drawable.dialog_cross));
            // Net effect: MerchantReg is reset to false whenever it is true, and otherwise left
            // alone.
            if (PrefsManager.getBooleanPref("isSale") && !PrefsManager.getBooleanPref("MerchantReg")) {
            } else {
                if (PrefsManager.getBooleanPref("MerchantReg")) {
                    PrefsManager.setPref("MerchantReg", false);
                }
            }
        } else {
            v.setImageDrawable(context.getResources().getDrawable(R.drawable.success_ok));
            v.setBackgroundColor(context.getResources().getColor(R.color.purchase_color));
            dialogButton.setBackgroundColor(context.getResources().getColor(R.color.purchase_color));
        }

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The contact-support message closes the screen, which requires the context to be
                // a LoginActivity. Any other message opens registration options in a cleared new
                // task.
                if (message.equalsIgnoreCase(context.getString(R.string.contact_support)))
                    ((LoginActivity) context).finish();
                else {
                    Intent intent = new Intent(context, RegisterOptionsFormActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
            }
        });
        dialog.show();

    }

    private void insertDeviceInfo(JSONObject jsonObject) {
        try {
            dataBaseHandler = new DataBaseHandler(getApplicationContext());
            dataBaseHandler.deleteDeviceInfo();
            // The old row is deleted before the JSON keys are read, so a missing key throws
            // afterwards and leaves no device info; the next normal onCreate then seeds defaults
            // because the list is empty.
            dataBaseHandler.insertDeviceInfo(jsonObject.getString("device_name"), jsonObject.getString("iris"), jsonObject.getString("printer"), jsonObject.getString("card_reader"), jsonObject.getString("bluetooth"), jsonObject.getString("serial_no"), jsonObject.getString("swipe"), jsonObject.getString("emv"), jsonObject.getString("touch"));

        } catch (Exception e) {
            Log.e("Exception=", e.getMessage());
        }

    }

    private void insertDefaultDeviceInfo() {
        try {
            dataBaseHandler = new DataBaseHandler(getApplicationContext());
            dataBaseHandler.deleteDeviceInfo();
            // Default row: the device name, "false" for every capability, and ANDROID_ID in the
            // serial number position.
            dataBaseHandler.insertDeviceInfo(Build.DEVICE, "false", "false", "false", "false", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID), "false", "false", "false");

        } catch (Exception e) {
            Log.e("Exception=", e.getMessage());
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Device info arriving in a new intent replaces the stored row, unless its serial_no is
        // empty, in which case an error is shown.
        if (intent.hasExtra("device_info") && intent.getExtras().getString("device_info") != null) {

            String deviceInfo = intent.getExtras().getString("device_info");
            try {
                JSONObject jsonObject = new JSONObject(deviceInfo);

                String printer = jsonObject.getString("printer");

                String serial_no = jsonObject.getString("serial_no");
                if (serial_no.isEmpty()) {
                    Util.showError(LoginActivity.this, getString(R.string.error), getString(R.string.no_device_info));
                } else {
                    insertDeviceInfo(jsonObject);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (intent.getExtras() != null && (intent.getExtras().getString("adhar") != null)) {
            String adharNo = intent.getExtras().getString("adhar");
            String userName = intent.getExtras().getString("filename");

            Login loginUser = getUserData(userName);
            if (Util.isConnected(LoginActivity.this)) {
                if (loginUser.getAadhaar() != null) {
                    // Rejected only when both the Aadhaar and the password are empty; a null
                    // Aadhaar goes to the error below.
                    if (loginUser.getAadhaar().equalsIgnoreCase("") && loginUser.getPass().equalsIgnoreCase("")) {
                        Util.showError(LoginActivity.this, getString(R.string.error), "Invalid IRIS DATA");
                    } else {
                        selectedUserName = loginUser.getAadhaar();
                        selectedPass = loginUser.getPass();
                        loginAPI(loginUser.getAadhaar(), loginUser.getPass());
                    }
                } else {
                    Util.showError(LoginActivity.this, getString(R.string.error), "Invalid IRIS DATA");
                }
            } else {
                offlineIRISCall(loginUser.getAadhaar(), loginUser.getPass());
            }
        }
    }

    private void offlineIRISCall(final String aadhaar, final String pass) {

        // The same 3000 ms offline flow as the button login, but keyed by the Aadhaar from IRIS; a
        // mismatch clears the password field.
        String aadhaarPin = dataBaseHandler.getLoginResponse(aadhaar, "pin");
        if (aadhaarPin.equalsIgnoreCase(pass)) {
            Util.showProgressDialog(LoginActivity.this, true);
            GlobalConstant.SELECTED_USERNAME = aadhaar;
            GlobalConstant.SELECTED_PASS = pass;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Util.showProgressDialog(LoginActivity.this, false);
                    dataBaseHandler.updateALLLoginInActive();
                    dataBaseHandler.updateLoginIsActive(aadhaar);
                    Gson gson = new Gson();
                    LoginModel loginResponse = gson.fromJson(dataBaseHandler.getLoginResponse(aadhaar, "login"), LoginModel.class);
                    setLoginPreferences(loginResponse, aadhaar, pass);
                    PrefsManager.setPref("services", dataBaseHandler.getLoginResponse(aadhaar, "package"));
                    if (checkConsumer.isChecked()) {
                        checkPermissionForScanner(LoginActivity.this);
                    } else {
                        PrefsManager.setPref("isConsumer", false);
                        Intent intent = new Intent(LoginActivity.this, NavigationActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            }, 3000);
        } else {
            mEdtPassword.setText("");
            Util.showError(LoginActivity.this, getResources().getString(R.string.error), "Invalid PIN");
        }

    }

    private Login getUserData(String userName) {
        Login loginData = null;
        try {
            dataBaseHandler = new DataBaseHandler(getApplicationContext());
            // Any exception is logged and null is returned in place of a record.
            loginData = dataBaseHandler.getUserLoginData(userName);

        } catch (Exception e) {
            Log.e("Exception=", e.getMessage());
        }
        return loginData;
    }

    // update user
    private void updateUser(Login loginData) {
        try {
            dataBaseHandler = new DataBaseHandler(getApplicationContext());
            // A fresh DataBaseHandler replaces the field before the IRIS record is updated;
            // failures are logged only.
            dataBaseHandler.updateIRISLogin(loginData);

        } catch (Exception e) {
            Log.e("Exception=", e.getMessage());
        }

    }

    /* timer for cancel api */
    private void startTimerForCancelApi() {
        int msecs = 0;
        if (PrefsManager.getStringPref("response_time") != null) {
            // response_time is in seconds: "9" gives 9000 ms and a null value gives 5000 ms,
            // storing "5". The first run happens after that delay; if no reply has arrived, it
            // cancels all requests on the UI thread. The timer cancels itself when ++counter
            // reaches 1, so the 10000 ms period applies only once counter has already passed 0.
            msecs = ((Integer.parseInt(PrefsManager.getStringPref("response_time")) * 1000));
        } else {
            msecs = ((5000));
            PrefsManager.setPref("response_time", "5");
        }
        mTimer1 = new Timer();
        mTt1 = new TimerTask() {
            public void run() {
                mTimerHandler.post(new Runnable() {
                    public void run() {
                        if (!isCancelApi) {
                            cancelInvoiceRequest();
                        }
                    }
                });
                if (++counter == 1) {
                    mTimer1.cancel();
                }
            }
        };
        mTimer1.schedule(mTt1, (msecs), (10000));
    }

    private void stopTimer() {
        if (mTimer1 != null) {
            // purge() drops the cancelled tasks from the timer's queue.
            mTimer1.cancel();
            mTimer1.purge();
        }
    }

    private void cancelInvoiceRequest() {
        // Every pending request is dropped before the offline check, so a late reply cannot also
        // complete the login.
        Util.cancelALLRequest();
        Util.showProgressDialog(LoginActivity.this, false);

        // Falls back to the same offline PIN login as the button, using the values currently in
        // the fields.
        String aadhaarPin = dataBaseHandler.getLoginResponse(mEdtUserId.getText().toString().trim() , "pin");
        if (aadhaarPin.equalsIgnoreCase(mEdtPassword.getText().toString().trim())) {
            Util.showProgressDialog(LoginActivity.this, true);
            GlobalConstant.SELECTED_USERNAME = mEdtUserId.getText().toString().trim();
            GlobalConstant.SELECTED_PASS = mEdtPassword.getText().toString().trim();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Util.showProgressDialog(LoginActivity.this, false);
                    dataBaseHandler.updateALLLoginInActive();
                    dataBaseHandler.updateLoginIsActive(mEdtUserId.getText().toString().trim() );
                    Gson gson = new Gson();
                    LoginModel loginResponse = gson.fromJson(dataBaseHandler.getLoginResponse(mEdtUserId.getText().toString().trim() , "login"), LoginModel.class);
                    setLoginPreferences(loginResponse, mEdtUserId.getText().toString().trim(), mEdtPassword.getText().toString().trim() );
                    PrefsManager.setPref("services", dataBaseHandler.getLoginResponse(mEdtUserId.getText().toString().trim() , "package"));
                    if (checkConsumer.isChecked()) {
                        checkPermissionForScanner(LoginActivity.this);
                    } else {
                        PrefsManager.setPref("isConsumer", false);
                        Intent intent = new Intent(LoginActivity.this, NavigationActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            }, 3000);
        } else {
            mEdtPassword.setText("");
            Util.showError(LoginActivity.this, getResources().getString(R.string.error), "Invalid PIN");
        }
    }

    public void checkPermissionForScanner(final LoginActivity context) {
        if (Build.VERSION.SDK_INT >= 23) {
            // Order of checks: the camera permission (request code 1), then the overlay permission
            // (settings result code 1), then the scan. The permission and settings callbacks call
            // this method again, so each step resumes where it stopped.
            if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, 1);
            } else if (!Settings.canDrawOverlays(LoginActivity.this)) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 1);
            } else {
                // The scanner is locked during init and unlocked twice before callScan, which
                // requires PBOC_LOCK to be false at that point.
                processingLock();
                softScanner = SoftwareScanner.getInstance(this);
                softScanner.init();
                processingUnLock();

                processingUnLock();
                callScan();
            }
            // When the camera is still denied and no rationale is due, a dialog offers the app's
            // settings page.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) && ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder alert_box = new AlertDialog.Builder(LoginActivity.this);

                alert_box.setTitle("Alert")
                        .setMessage("You don't have CAMERA permission to proceed further. Do you want to allow ? ")
                        .setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivityForResult(intent, 101);
                                    }
                                })

                        .setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Util.hideKeyboard(LoginActivity.this);
                                    }
                                });

                AlertDialog alert = alert_box.create();
                alert.show();
            }
        } else {
            // Below API 23 permissions are granted at install time, so the scan starts straight
            // away.
            processingLock();
            softScanner = SoftwareScanner.getInstance(this);
            softScanner.init();
            processingUnLock();

            processingUnLock();
            callScan();
        }
    }

    private Scanner softScanner;

    public void callScan() {
        // islogout stays true while the scan runs, and every callback sets it back to false.
        NavigationActivity.islogout = true;
        // A scan that is already in progress, or a lock never released, blocks a new scan with a
        // toast.
        if (processingisLocked()) {
            Toast.makeText(LoginActivity.this, "Please complete or cancel the current operation...", Toast.LENGTH_SHORT).show();
            return;
        }
        // The scan starts on a background thread. doScan returns once the camera has started, not
        // after a read, so the unlock after it frees the lock while the scan is still running.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    processingLock();
                    if (softScanner == null) {
                        throw new IllegalArgumentException("barcodeScanner should be inited!");
                    }
                    PrefsManager.setPref("is_scanner_on", true);
                    // Waits up to 30 seconds for a single read; with continuous false the scanner
                    // stops itself after the first code.
                    softScanner.doScan(30, /*timeout*/
                            false, new ScanEventListener() {

                                @Override
                                public void onTimeOut() {
                                    NavigationActivity.islogout = false;
                                    Log.e("onTimeOut : ", "onTimeOut");
                                    // SoftwareScanner has already stopped by the time these
                                    // callbacks fire, so release() there does nothing further.
                                    softScanner.release();
                                    Toast.makeText(LoginActivity.this, "Time Out !", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSwitchScanner(ScanDecodeMode decodeMode) {
                                    NavigationActivity.islogout = false;
                                    Log.e("onSwitchScanner : ", "onSwitchScanner");
                                    softScanner.release();
                                }

                                @Override
                                public void onSuccess(Result result) {
                                    try {
                                        NavigationActivity.islogout = false;
                                        softScanner.release();
                                        Log.e("onSuccess : ", result.getText());
                                        // The scanned text is Base64-decoded into the merchant id;
                                        // invalid Base64 throws IllegalArgumentException, which
                                        // the catch turns into a toast.
                                        byte[] decode = Base64.decode(result.getText(), android.util.Base64.DEFAULT);
                                        String merchantId = new String(decode);
                                        PrefsManager.setPref("ScannedMerchantId", merchantId);
                                        PrefsManager.setPref("isConsumer", true);
                                        Intent intent = new Intent(LoginActivity.this, NavigationActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        Toast.makeText(LoginActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError() {
                                    NavigationActivity.islogout = false;
                                    Log.e("onError : ", "onError");
                                    Toast.makeText(LoginActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                    softScanner.release();
                                }
                            });
                    processingUnLock();

                } catch (Exception e) {
                    // An init failure or scan exception releases the lock so a later scan can
                    // start.
                    e.printStackTrace();
                    Log.e("onError : ", "Exception");
                    processingUnLock();

                }
            }
        }).start();
    }

    private void updateTimer(){
        // Sets the cancel timer's wait to 5 seconds; onCreate calls this only when no value is
        // stored.
        PrefsManager.setPref("response_time","5");
    }
}
