/*
 * Hosts the signed-in point-of-sale home screen. It combines a navigation drawer, a toolbar whose
 * icons change per screen, a two-page ViewPager and a frame container. Page 0 of the pager is the
 * cart (SaleFragment) and page 1 is the product catalogue (ProductFragment); drawer screens are
 * swapped into the frame container over the pager. Products reach the cart in three ways:
 * catalogue taps, a keyboard-style scanner read in dispatchKeyEvent, and camera scans returned to
 * onActivityResult; each merges into saleDataListArrayList and pushes it to the SaleFragment.
 * Invoices saved offline in DataBaseHandler are uploaded in bulk, followed by stored refunds, and
 * a call failing with AuthFailureError refreshes the access token, with the catalogue load
 * replayed afterwards. Many views, lists and this instance are published through static fields, so
 * other screens read the state of the most recently created instance.
 */
package com.quaritra.tvsepay.activity.navigation;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.app.ApnaPayApplication;
import com.quaritra.tvsepay.activity.barcode.sof.Scanner;
import com.quaritra.tvsepay.activity.barcode.sof.SoftwareScanner;
import com.quaritra.tvsepay.activity.login.LoginActivity;
import com.quaritra.tvsepay.activity.payment.PaymentOptionsActivity;
import com.quaritra.tvsepay.activity.printer.AclasLcd;
import com.quaritra.tvsepay.activity.product.AddNewProductActivity;
import com.quaritra.tvsepay.activity.settings.PrinterSettingsActivity;
import com.quaritra.tvsepay.activity.sync.SyncActivity;
import com.quaritra.tvsepay.adapter.ViewPagerAdapter;
import com.quaritra.tvsepay.apininterfaces.RefreshTokenApi;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.fragment.AboutUsFragment;
import com.quaritra.tvsepay.fragment.ApnaPayInfo;
import com.quaritra.tvsepay.fragment.CategoryDataModel;
import com.quaritra.tvsepay.fragment.CategoryWiseReportFragment;
import com.quaritra.tvsepay.fragment.ComplaintFragment;
import com.quaritra.tvsepay.fragment.CreditReportFragment;
import com.quaritra.tvsepay.fragment.EditProfileFragment;
import com.quaritra.tvsepay.fragment.FAQFragment;
import com.quaritra.tvsepay.fragment.FeedbackFragment;
import com.quaritra.tvsepay.fragment.NotificationFragment;
import com.quaritra.tvsepay.fragment.ProductCategoryFragment;
import com.quaritra.tvsepay.fragment.ProductFragment;
import com.quaritra.tvsepay.fragment.ProfileFragment;
import com.quaritra.tvsepay.fragment.PurchaseInvoiceFragment;
import com.quaritra.tvsepay.fragment.ReportSaleFragment;
import com.quaritra.tvsepay.fragment.SaleFragment;
import com.quaritra.tvsepay.fragment.SaleHistoryFragment;
import com.quaritra.tvsepay.fragment.SettingsMenuFragment;
import com.quaritra.tvsepay.fragment.StockReportFragment;
import com.quaritra.tvsepay.fragment.SubscriptionDetailsFragment;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.listener.OnSaleItemRemovedListener;
import com.quaritra.tvsepay.objects.discount.DiscountDataModel;
import com.quaritra.tvsepay.objects.discount.DiscountModel;
import com.quaritra.tvsepay.objects.login.LoginModel;
import com.quaritra.tvsepay.objects.productlist.ProductListItem;
import com.quaritra.tvsepay.objects.productlist.ProductListResponse;
import com.quaritra.tvsepay.objects.saledatalist.ProductSaleItem;
import com.quaritra.tvsepay.reports.PendingApprovalActivity;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.AutoLogoutManager;
import com.quaritra.tvsepay.util.Backpressedlistener;
import com.quaritra.tvsepay.util.GlobalConstant;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import com.fentavel.sdk.DriverManager;
import com.fentavel.sdk.Sys;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives product picks from ProductFragment through SaleDataList and cartDataList, and drawer
 * clicks through onNavigationItemSelected. Idle logout arrives from AutoLogoutManager through
 * onLogout. Cart removals are forwarded to productFragment so the catalogue checkboxes keep
 * matching the cart.
 */
public class NavigationActivity extends AppCompatActivity
        implements ProductFragment.SaleData, NavigationView.OnNavigationItemSelectedListener, AutoLogoutManager.LogoutListener, OnSaleItemRemovedListener {

    private static final String TAG = NavigationActivity.class.getSimpleName();
    /**
     * Shared with the session timeout handler. onCreate fills it only while it is null, so only
     * the first instance in the process registers the timeout callback. onUserInteraction fills it
     * again if it is still empty.
     */
    public static ApnaPayApplication apnaPayApplication;
    /**
     * Points at the most recently created instance. The static changeProf and logoutApi, and
     * several response lambdas, read it, so it must be set in onCreate before any of them run.
     */
    public static Context context;
    /**
     * Navigation Activity Top Bar
     */
    public static ImageView imgClearCart, imgAddToCart, imgScanProduct, imgRefreshNetwork, imgMerchQR, mImageNotificaiton, imgBack;
    /**
     * Drawer header avatar, assigned in initView and loaded by changeProf, so changeProf cannot
     * run usefully before initView has set it.
     */
    public static CircleImageView imageView_profilepic;
    private static TextView textView_userName;
    /**
     * Badge next to the notification icon; initView, doLogout and the bill reminder dialog hide
     * it.
     */
    public static TextView mTextViewNotCount;
    public static NavigationActivity naviagtionContext;
    /**
     * When true, every onResume moves the pager to the catalogue page; this class only reads it.
     */
    public static boolean isFromPrintClicked;
    /**
     * Cleared in onDestroy; this class never sets it to true.
     */
    public static boolean isLoggedIn;
    public static boolean cameFromCart;
    public static boolean cameFromPayMode;

    /**
     * Title text in the toolbar. Each screen switch writes its own title here, while
     * toolbar.setTitle is set only once in initView.
     */
    public TextView mToolbarTextView;
    Fragment fragment;
    /**
     * Set by callActiveService when Purchase is the first listed service. While it is true,
     * setUpPurchase leaves the pager on its current page instead of moving it to page 1.
     */
    public boolean isPurchaseCall = false;


    /**
     * Built anew by setupViewPager. The page change listener asks it for the fragment at the
     * selected position.
     */
    ViewPagerAdapter adapter;
    LoginModel loginModel;
    /**
     * Replaced with an empty list on every onCreate, so categories from an earlier instance do not
     * carry over into this one.
     */
    public static ArrayList<CategoryDataModel> CategoriesList;
    /**
     * Checked and cleared in onResume, which then calls getCatalog once, so a product saved in
     * another screen shows up when the user returns.
     */
    public static Boolean isNewProductAdded = false;
    public static AclasLcd devLcd = null;
    private ImageView img_noNetwork;
    int sdkStatus;
    DriverManager mDriverManager;
    Sys mSys;
    public Scanner softScanner;
    /**
     * Name of the last request that may need replaying after a token refresh. getCatalog sets it
     * to Catalog, and RefreshTokenResponse calls getCatalog again when it matches.
     */
    private String apiName;
    /**
     * Only tested for null in the page change listener. While it is null, the sale-mode catalogue
     * refresh is skipped and only the refresh icon is hidden.
     */
    ProductListResponse productListModel;
    /**
     * Parsed catalogue response set by PurchaseInvoiceListner. A non-null value lets the page
     * change listener push productDataListsPurchase into the catalogue page.
     */
    ProductListResponse purchaseproductlist;
    /**
     * Static catalogue lists. PurchaseInvoiceListner fills the purchase pair from the same
     * response data. The page change listener reads productDataListsSale in sale mode and
     * productDataListsPurchase otherwise.
     */
    public static ArrayList<ProductListItem> saleResponseList, productDataListsSale, purchaseResponseList, productDataListsPurchase;
    /**
     * Holds the ProductSaleItem most recently built by SaleDataList or cartDataList, just before
     * it is appended to the cart list.
     */
    ProductSaleItem saleDataList;
    SaleData saleData;
    public TextView tv_web_portal_link, tv_terms_and_conditions_Link_nav;
    Typeface OpenSans, OpenSansLight, OpenSansBold;
    /**
     * True only on the tablet layout (tabValue 1), where initView locks the drawer open.
     */
    private boolean isDrawerLocked, isCancelApi = false;
    public Toolbar toolbar;
    private ActionBarDrawerToggle toggle;
    /**
     * Cart contents, newest product first. A new product is appended to the reversed list and the
     * list is then reversed back, so adding B to [A] gives [B, A]. Quantity increments keep the
     * order. setUpPurchase empties it.
     */
    ArrayList<ProductSaleItem> saleDataListArrayList = new ArrayList<ProductSaleItem>();
    /**
     * productFragment and saleFragment are single instances reused each time setupViewPager
     * rebuilds the adapter. Direct calls such as clearAllCheckboxes, refreshData and
     * notifiyFilteredList therefore reach the fragments the pager shows.
     */
    ProductFragment productFragment = new ProductFragment();
    SaleFragment saleFragment = new SaleFragment();
    private LinearLayout toolbarLinearLayoutIcon;
    private NavigationView navigationView;
    private Bitmap merchantQR;
    public TabLayout tabLayout;
    private DrawerLayout drawer;
    private ImageView imgNavLogout;
    public static ViewPager viewPager;
    private String merchantId;
    /**
     * lastPosition is 1 while the pager home is showing and 0 while a drawer screen fills the
     * frame container; back handling uses it to return home before offering exit. tabValue comes
     * from a resource: 0 is the phone portrait layout and 1 is the tablet layout with the locked
     * drawer.
     */
    private int invoiceDataSize, lastPosition = 1, tabValue;
    private DataBaseHandler dataBaseHandler;
    public FragmentManager fm;
    /**
     * progressInvoices is created by loadProgressDialog and must exist before invoiceAPI runs,
     * because invoiceAPI calls isShowing on it. OfflineInvoiceAPIListner dismisses it after a
     * successful upload.
     */
    private ProgressDialog progressInvoices, progressBarNavigation;
    private String UID;
    /**
     * Amount field read by validateFields, sendToPaymentApp and CustomListener when a payment is
     * started.
     */
    private EditText editTextPayment;

    private boolean bFlagLcdOpen = false;
    /**
     * Last fragment passed to switchFragment. onNewIntent restarts the activity when it is a
     * SaleFragment.
     */
    private Fragment globalFragment;
    /**
     * Referral code returned by the lookup in the referral drawer item. A non-empty value means a
     * code is already registered, and the entry dialog is not opened.
     */
    String ReferralData = "";
    private AutoLogoutManager autoLogoutManager;
    /**
     * When a fragment has set this, back presses go only to it and skip
     * handleCommonBackPressedLogic.
     */
    private Backpressedlistener backPressedListener;
    /**
     * Control that opens the Grid View, List View or Grid with Image popup. The home item shows it
     * and every other drawer screen hides it.
     */
    RelativeLayout viewTypeSelect;
    /**
     * Makes setUpPurchase build the pager adapter only once; later calls reuse the pages already
     * attached.
     */
    boolean isViewAlreadySet = false;

    /**
     * Menu item that back handling reselects to go home. onCreate and callActiveService set it to
     * the purchase item.
     */
    public static MenuItem firstMenuItem = null;

    /**
     * Builds the screen in a fixed order: window flags and orientation, auto logout, layout,
     * views, session timeout, the wait dialog, services and home, offline sync, the bill reminder,
     * and finally the link, scan and inset handlers. initView must run before any step that
     * touches viewPager or the toolbar icons, because it is what assigns them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Clearing the translucent flags and letting the decor fit system windows keeps the layout
        // below the status bar and above the navigation bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        WindowCompat.setDecorFitsSystemWindows(window, true);
        // The resource value picks the layout mode: 0 locks portrait and any other value locks
        // landscape.
        tabValue = getResources().getInteger(R.integer.tab_mobile_value);
        if (tabValue == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        CategoriesList = new ArrayList<>();
        // Idle logout runs from here until onDestroy stops it, and it calls back into onLogout.
        autoLogoutManager = new AutoLogoutManager(this);
        autoLogoutManager.start();
        setContentView(R.layout.activity_navigation);
        context = this;
        naviagtionContext = this;
        // The customer display that the catalogue, cart and payment pages write to; its devLcd
        // stays null when no display answers.
        devLcd = new AclasLcd();
        initView();
        // The QR content is the Base64 form of the merchant id bytes, drawn by encodeAsBitmap into
        // a 600 by 600 bitmap. Only a WriterException is caught here.
        try {
            merchantId = PrefsManager.getStringPref("MerchantId");
            String qrContent = Base64.encodeToString(merchantId.getBytes(), Base64.DEFAULT);
            merchantQR = encodeAsBitmap(qrContent);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        Util.insertAadharDetails(this);
        // The session timeout is registered only while the static application reference is still
        // empty, so a second instance in the same process does not add another listener.
        if (apnaPayApplication == null) {
            apnaPayApplication = (ApnaPayApplication) getApplication();

            apnaPayApplication.setTimeOutListeners(new ApnaPayApplication.TimeOutListeners() {
                @Override
                public void timeOut() {
                    // On timeout the work runs on the UI thread. It marks the timeout flow, stops
                    // the timer, drops userId and opens LoginActivity with CLEAR_TOP and NEW_TASK.
                    // It then closes this task: finish on API level 21 exactly, finishAffinity on
                    // every other level.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GlobalConstant.logtimeoutflow = true;
                            stopTimer(null);
                            PrefsManager.remove("userId");
                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                                finish();
                            } else {
                                finishAffinity();
                            }
                        }
                    });
                }
            });

            apnaPayApplication.startTimeout();
        }

        // viewPager was assigned in initView. startTimer calls startTimeout again for this
        // instance.
        viewPager.setVisibility(View.VISIBLE);
        startTimer(null);


        // Rechecks the connection on each tap. Online, it shows the scan and cart icons and the
        // pager and hides the refresh and no-network images. Offline, it hides those icons and the
        // pager, shows the no-network image and opens an error dialog.
        imgRefreshNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isConnected(NavigationActivity.this)) {
                    imgScanProduct.setVisibility(View.VISIBLE);
                    imgMerchQR.setVisibility(View.GONE);
                    Log.d(TAG, "clearCart: visible 331");
                    imgClearCart.setVisibility(View.VISIBLE);
                    imgAddToCart.setVisibility(View.VISIBLE);
                    imgRefreshNetwork.setVisibility(View.GONE);
                    img_noNetwork.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                } else {
                    imgScanProduct.setVisibility(View.GONE);
                    imgMerchQR.setVisibility(View.GONE);
                    Log.d(TAG, "clearCart: gone 341");
                    imgClearCart.setVisibility(View.GONE);
                    imgAddToCart.setVisibility(View.GONE);
                    imgRefreshNetwork.setVisibility(View.GONE);
                    img_noNetwork.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                    Util.showError(NavigationActivity.this, NavigationActivity.this.getString(R.string.error), NavigationActivity.this.getResources()
                            .getString(R.string.no_internet_connection));

                }
            }
        });
        // The purchase item is home until callActiveService picks one.
        firstMenuItem = getMenuItem(R.id.nav_purchase);
        // Replaces the shared Util.dialog with a wait dialog that neither back nor outside taps
        // can cancel. setUpPurchase dismisses it when the device is offline.
        Util.dialog = new ProgressDialog(context);
        Util.dialog.setMessage(context.getString(R.string.please_wait));
        Util.dialog.setCancelable(false);
        Util.dialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            Util.dialog.show();
        }

        // Services run before setUpPurchase, so that a first service of Purchase can set
        // isPurchaseCall and firstMenuItem before home is built.
        isServiceAvailable();
        setUpPurchase();
        Log.d(TAG, "offlineCount" + Util.getOfflineCount());
        // Offline invoices upload automatically only when the device is online and at least one is
        // counted.
        if (Util.isConnected(NavigationActivity.this) && Util.getOfflineCount() > 0) {
            offlineSyncFunction();
        }

        // BillReminder is read as a date, a start value and an end value joined by ~, with the
        // date written as yyyy/MM/dd. showAlert consumes it and clears it.
        String apiCall = PrefsManager.getStringPref("BillReminder");

        if (apiCall != null)
            showAlert(apiCall);

        tv_terms_and_conditions_Link_nav = findViewById(R.id.tv_terms_and_conditions_Link_nav);
        tv_terms_and_conditions_Link_nav.setText("Terms and Conditions");
        tv_terms_and_conditions_Link_nav.setMovementMethod(LinkMovementMethod.getInstance());
        tv_terms_and_conditions_Link_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms page lives under the server address kept in the IP preference.
                String url = PrefsManager.getStringPref("IP") + "/Account/TermsAndConditions";
                Intent termsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(termsIntent);
            }
        });
        tv_web_portal_link = findViewById(R.id.tv_web_portal_link);
        tv_web_portal_link.setText(R.string.access_merchant_application);
        tv_web_portal_link.setMovementMethod(LinkMovementMethod
                .getInstance());
        tv_web_portal_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the merchant companion app when it is installed, otherwise its store
                // listing.
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.quaritra.tvse_pay_merchant");
                if (intent != null) {
                    startActivity(intent);
                } else {
                    Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.quaritra.tvse_pay_merchant&hl=en_US&pli=1"));
                    startActivity(playStoreIntent);
                }
            }
        });
        imgScanProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a camera scan; the result comes back through onActivityResult.
                IntentIntegrator scanIntegrator = new IntentIntegrator(NavigationActivity.this);
                scanIntegrator.initiateScan();
            }
        });

        DrawerLayout mainLayout = findViewById(R.id.drawer_layout);

        NavigationView navigationV = findViewById(R.id.nav_view);
        View headerLayout = navigationV.getHeaderView(0);
        View footerLayout = findViewById(R.id.nav_footer);
        // Pads the drawer header by the status bar height and the footer by the navigation bar
        // height, so neither sits under a system bar. Returning the insets leaves them available
        // to other views.
        ViewCompat.setOnApplyWindowInsetsListener(headerLayout, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

            v.setPadding(
                    v.getPaddingLeft(),
                    systemBars.top,
                    v.getPaddingRight(),
                    v.getPaddingBottom()
            );

            return insets;
        });
        ViewCompat.setOnApplyWindowInsetsListener(footerLayout, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

            v.setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    systemBars.bottom
            );
            return insets;
        });
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
    }

    /**
     * Loads the avatar from the given URL into the drawer header, using the profile drawable as
     * placeholder and on error. NO_CACHE and NO_STORE mean a photo replaced at the same URL is
     * fetched again rather than read from memory. It then drops any cached copy of the stored
     * profile_image URL and shows the USERNAME preference. Being static, other screens can call
     * it, but it relies on context and on the header views set by the current instance.
     */
    public static void changeProf(String value) {

        Picasso.with(context)
                .load(value)
                .fit()
                .error(R.drawable.profile)
                .placeholder(R.drawable.profile)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(imageView_profilepic);
        Picasso.with(context)
                .invalidate(PrefsManager.getStringPref("profile_image"));
        textView_userName.setText(PrefsManager.getStringPref("USERNAME"));
    }

    /**
     * Each return to this screen refreshes the notification badge. It also reloads the catalogue
     * once after isNewProductAdded, moves to the catalogue page after a print click, and reapplies
     * the saved language if there is one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume432: ");
        Util.showNotificationCount(true);
        if (isNewProductAdded) {
            isNewProductAdded = false;
            getCatalog();
        }
        if (isFromPrintClicked) {
            viewPager.setCurrentItem(1);
        }

        if (PrefsManager.getStringPref("language") != null) {
            Util.changeLang(getApplicationContext(), PrefsManager.getStringPref("language"));
        }
    }

    /**
     * Reads the services preference as a JSON object into an ordered map and calls
     * callActiveService for each key; only the first key is treated as the login default. For an
     * object with keys Purchase then Sale, that is Purchase with true followed by Sale with false.
     * A missing preference makes Gson return null, so nothing is called.
     */
    public void isServiceAvailable() {
        Gson services = new Gson();
        String json = PrefsManager.getStringPref("services");
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap = services.fromJson(json, hashMap.getClass());
        if (hashMap != null) {
            int i = 0;
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                {
                    if (i == 0) {
                        callActiveService(entry.getKey(), true);
                        i++;
                    } else {
                        callActiveService(entry.getKey(), false);
                    }
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    // User Session Time out
    public void startTimer(View v) {
        apnaPayApplication.startTimeout();
    }

    /**
     * Besides stopping the application timeout, drops the stored userId, as the timeout handler
     * also does.
     */
    public void stopTimer(View v) {
        PrefsManager.remove("userId");
        apnaPayApplication.stopTimeout();
    }

    /**
     * Every touch or key press resets both idle clocks: the application timeout through touch and
     * the AutoLogoutManager.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (apnaPayApplication == null) {
            apnaPayApplication = (ApnaPayApplication) getApplication();
        }
        apnaPayApplication.touch();
        Log.d(TAG, "User interaction to " + this.toString());
        autoLogoutManager.onUserInteraction();
    }


    /**
     * Binds the toolbar, icons, pager, tabs and drawer, sets their starting visibility and
     * listeners, and hides drawer items according to the user's role. The fonts load first because
     * the title uses OpenSansBold.
     */
    private void initView() {
        OpenSans = Typeface.createFromAsset(getApplicationContext()
                .getAssets(), "OpenSans-Regular.ttf");
        OpenSansLight = Typeface.createFromAsset(getApplicationContext()
                .getAssets(), "OpenSans-Light.ttf");
        OpenSansBold = Typeface.createFromAsset(getApplicationContext()
                .getAssets(), "open-sans-bold.ttf");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.sale_text));
        mToolbarTextView = (TextView) findViewById(R.id.tv_welcome);
        mToolbarTextView.setText("Home");
        mToolbarTextView.setTypeface(OpenSansBold);
        imgClearCart = (ImageView) findViewById(R.id.imv_clear_cart_icon);
        imgAddToCart = (ImageView) findViewById(R.id.imv_add_cart_icon);
        imgScanProduct = (ImageView) findViewById(R.id.imv_scan_product_icon);
        imgMerchQR = (ImageView) findViewById(R.id.imv_qr_code);
        imgRefreshNetwork = (ImageView) findViewById(R.id.imv_refresh_net_icon);
        mImageNotificaiton = (ImageView) findViewById(R.id.img_notifications);
        mTextViewNotCount = (TextView) findViewById(R.id.tv_notification);
        viewTypeSelect = findViewById(R.id.view_type_select);
        toolbar.invalidate();
        // Starts hidden; callProductList and the refresh handler show it.
        imgAddToCart.setVisibility(View.GONE);
        Util.showNotificationCount(true);
        // The notification icon starts an offline invoice upload rather than opening a list, and
        // does so only when online.
        mImageNotificaiton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d(TAG, "onClick123: " + Util.isConnected(NavigationActivity.this));
                if (Util.isConnected(NavigationActivity.this)) {
                    offlineSyncFunction();
                } else {
                    Toast.makeText(NavigationActivity.this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The popup is built on the first tap and kept. isMenuOpen makes a second tap close it.
        // The dismiss listener resets the flag when the popup closes some other way, so the next
        // tap opens it again.
        viewTypeSelect.setOnClickListener(new View.OnClickListener() {
            private PopupMenu popupMenu;
            private boolean isMenuOpen = false;

            @Override
            public void onClick(View v) {
                if (popupMenu == null) {
                    popupMenu = new PopupMenu(context, viewTypeSelect);

                    popupMenu.getMenu().add("Grid View");
                    popupMenu.getMenu().add("List View");
                    popupMenu.getMenu().add("Grid with Image");

                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Get the title of the selected menu item as a string
                            String selectedViewType = item.getTitle().toString();
                            // The item title itself is saved and passed on, so the three strings
                            // added above are exactly the values ProductFragment receives.
                            PrefsManager.setSelectedViewType(selectedViewType);
                            productFragment.setViewType(selectedViewType);
                            return true;
                        }
                    });
                    popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                        @Override
                        public void onDismiss(PopupMenu popupMenu) {
                            isMenuOpen = false;
                        }
                    });
                }
                if (!isMenuOpen) {
                    popupMenu.show();
                    isMenuOpen = true;
                } else {
                    popupMenu.dismiss();
                    isMenuOpen = false;
                }
            }
        });

        mImageNotificaiton.setVisibility(View.GONE);
        mTextViewNotCount.setVisibility(View.GONE);
        img_noNetwork = (ImageView) findViewById(R.id.img_noNetwork);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // ViewPager raises any limit below 1 to 1, so with two pages both stay created.
        viewPager.setOffscreenPageLimit(0);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The tabs follow the pager but stay hidden; pages change through setCurrentItem and the
        // toolbar icons.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.green_color));
        tabLayout.setVisibility(View.GONE);

        //Navigation
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        View header = navigationView.getHeaderView(0);
        textView_userName = (TextView) header.findViewById(R.id.tv_username);
        textView_userName.setText(PrefsManager.getStringPref("NAME"));
        imgNavLogout = (ImageView) header.findViewById(R.id.img_nav_logout);
        imageView_profilepic = (CircleImageView) header.findViewById(R.id.imageView_profilepic);
        // Needs imageView_profilepic and textView_userName, which are assigned just above.
        changeProf(PrefsManager.getStringPref("profile_image"));
        // Opens the profile screen over the pager. lastPosition 0 makes the next back press return
        // home first.
        imageView_profilepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.showProgressDialog(context, true);
                drawer.closeDrawer(GravityCompat.START);
                lastPosition = 0;
                setToolbarVisible();
                viewPager.setVisibility(View.GONE);
                toolbarLinearLayoutIcon.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                mToolbarTextView.setText(R.string.profile);
                toolbar.setBackgroundColor(getResources().getColor(R.color.sign_text_color));
                Util.showNotificationCount(false);
                NavigationActivity.mImageNotificaiton.setVisibility(View.GONE);
                switchFragment(new ProfileFragment());

            }
        });
        imgNavLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogout();
            }
        });
        // Hamburger toggle tying the toolbar to the drawer; syncState sets its starting icon.
        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // On the tablet layout the drawer stays open beside the content, with a white scrim
        // instead of a dark one.
        if (tabValue == 1) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
            drawer.setScrimColor(Color.parseColor("#ffffff"));
            isDrawerLocked = true;
        }

        navigationView.setNavigationItemSelectedListener(this);
        toolbarLinearLayoutIcon = (LinearLayout) findViewById(R.id.sale_layout_toolbar);
        // When started with the purchase extra, the pager goes to the catalogue, the cart list is
        // emptied and purchase mode is set. Both paths check the purchase item.
        if (isPurchase()) {
            viewPager.setCurrentItem(1);
            navigationView.setCheckedItem(R.id.nav_purchase);
            tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_color_sale));
            mToolbarTextView.setText(getString(R.string.sale_text));
            mToolbarTextView.setTypeface(OpenSansBold);
            mToolbarTextView.setTypeface(OpenSansBold);
            saleDataListArrayList.clear();
            navigationView.setCheckedItem(R.id.nav_purchase);
            PrefsManager.setPref("isSale", false);
        } else {
            navigationView.setCheckedItem(R.id.nav_purchase);
        }

        // On each page change the keyboard is hidden and the toolbar icons and title follow the
        // page. Then, 200 ms later on the main looper, the page's fragment is refreshed from this
        // activity's lists.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int v1) {
            }

            @Override
            public void onPageSelected(final int position) {
                Util.hideKeyboard(NavigationActivity.this);
                Fragment item = adapter.getItem(position);
                final Fragment activeFragment = item;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The cart page receives the whole cart list.
                        if (activeFragment instanceof SaleFragment) {
                            if (saleDataListArrayList != null) {
                                ((SaleFragment) activeFragment).refreshData(saleDataListArrayList);
                            } else {
                                imgRefreshNetwork.setVisibility(View.GONE);
                            }
                        }

                        // The catalogue page receives productDataListsSale in sale mode, or
                        // productDataListsPurchase plus reloaded categories otherwise. A missing
                        // response only hides the refresh icon.
                        if (activeFragment instanceof ProductFragment) {
                            if (PrefsManager.getBooleanPref("isSale")) {
                                try {
                                    if (productListModel != null) {
                                        ((ProductFragment) activeFragment).notifiyFilteredList(productDataListsSale);
                                    } else {
                                        imgRefreshNetwork.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (purchaseproductlist != null) {
                                ((ProductFragment) activeFragment).notifiyFilteredList(productDataListsPurchase);
                                ((ProductFragment) activeFragment).loadCategories();
                            } else {
                                imgRefreshNetwork.setVisibility(View.GONE);
                            }
                        }
                        // Marks the second drawer item as checked and clears the history search
                        // text.
                        if (activeFragment instanceof SaleHistoryFragment) {
                            Menu menu = navigationView.getMenu();
                            MenuItem itemNew = menu.getItem(1);
                            itemNew.setChecked(true);

                            ((SaleHistoryFragment) activeFragment).cleartext();
                        }
                    }
                }, 200);

                // Page 0 is the cart, where the scan and clear-cart icons show and the title reads
                // cart. Page 1 is the catalogue, where clear-cart hides and the title reads sale.
                if (position == 0) { // Cart Fragment
                    imgScanProduct.setVisibility(View.VISIBLE);
                    Log.d(TAG, "clearCart: visible 719");
                    imgClearCart.setVisibility(View.VISIBLE);
                    imgAddToCart.setVisibility(View.GONE);
                    mToolbarTextView.setText(getString(R.string.cart_text));
                    if (PrefsManager.getBooleanPref("isConsumer")) {
                        imgMerchQR.setVisibility(View.GONE);
                    } else {
                        imgMerchQR.setVisibility(View.GONE);
                    }

                } else if (position == 1) { //sale Fragment
                    imgScanProduct.setVisibility(View.VISIBLE);
                    Log.d(TAG, "clearCart: gone 735");
                    imgClearCart.setVisibility(View.GONE);
                    imgAddToCart.setVisibility(View.GONE);
                    mToolbarTextView.setText(getString(R.string.sale_text));
                    if (PrefsManager.getBooleanPref("isConsumer")) {
                        imgMerchQR.setVisibility(View.GONE);
                    } else {
                        imgMerchQR.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        Util.isConnected(NavigationActivity.this);
        // Starting icon state: scan shows, both cart icons hide.
        imgScanProduct.setVisibility(View.VISIBLE);
        Log.d(TAG, "clearCart: gone 765");
        imgClearCart.setVisibility(View.GONE);
        imgAddToCart.setVisibility(View.GONE);
        // Consumers lose the invoice, sale report and settings items; other users lose the order
        // invoice item.
        if (PrefsManager.getBooleanPref("isConsumer")) {
            imgMerchQR.setVisibility(View.GONE);
            hideItem(R.id.nav_my_invoice, false);
            hideItem(R.id.nav_sale_report, false);
            hideItem(R.id.nav_setting, false);
        } else {
            imgMerchQR.setVisibility(View.GONE);
            hideItem(R.id.nav_order_invoice, false);
        }
    }

    /**
     * Returns true only when the launching intent carries a purchase extra equal to purchase,
     * ignoring case. A missing extra gives null, whose equalsIgnoreCase call throws; the catch
     * logs this and the method returns false.
     */
    public boolean isPurchase() {
        Intent callingIntent = getIntent();
        if (callingIntent != null) {
            try {
                String canCallPurchase = callingIntent.getStringExtra("purchase");
                if (canCallPurchase.equalsIgnoreCase("purchase")) {
                    return true;
                }
            } catch (Exception e) {
                Log.e("Exception=", e.getMessage());
            }
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // When the last switched screen is a SaleFragment, a new intent finishes this instance and
        // starts it again with getIntent. Because setIntent is not called, getIntent still returns
        // the intent this instance was first started with.
        if (globalFragment instanceof SaleFragment) {
            finish();
            startActivity(getIntent());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Loads the catalogue for this merchant. The MerchantId is encrypted with AESEncryptionUtil,
     * URL-encoded and sent with CategoryID 0 to the catalogue endpoint under the IP address, and
     * PurchaseInvoiceListner handles the answer. apiName is set first so that a token refresh
     * triggered by this call replays it.
     */
    public void getCatalog() {
        apiName = "Catalog";
        Util.showProgressDialog(this, true);
        try {
            String data = AESEncryptionUtil.encrypt(PrefsManager
                    .getStringPref("MerchantId"));
            String mercentId = URLEncoder.encode(data, "UTF-8");
            String requestUrl = "(HOST)/api/v1/getProductCatalogForPurchaseFA/".replace("(HOST)", PrefsManager.getStringPref("IP"));
            String finalUrl = requestUrl + "?MerchantId=" + mercentId + "&CategoryID=" + 0;

            Util.callAPIRequest(this,
                    0,
                    finalUrl,
                    null,
                    Util.getTokenHeaders(),
                    null,
                    "application/json; charset=utf-8",
                    2,
                    0,
                    new PurchaseInvoiceListner());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Encodes the text as a 600 by 600 QR matrix and copies it row by row into an ARGB bitmap,
     * black where a module is set and white elsewhere. Pixel (x, y) lands at index y times width
     * plus x, so (3, 2) in a 600-wide matrix is index 1203. Any failure is printed and the method
     * returns null.
     */
    Bitmap encodeAsBitmap(String str) throws WriterException {
        try {
            BitMatrix result = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE, 600, 600, null);
            int w = result.getWidth();
            int h = result.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    pixels[offset + x] = result.get(x, y) ? Color.BLACK
                            : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // The stride passed is 600, the requested width, matching the row offsets used above
            // when the matrix is 600 wide.
            bitmap.setPixels(pixels, 0, 600, 0, 0, w, h);
            return bitmap;
        } catch (Exception iae) {
            iae.printStackTrace();
            return null;
        }
    }

    /**
     * Adds one catalogue pick to the cart list. The list is reversed, searched by ID ignoring
     * case, then reversed back, so a new line ends up first. A found line gains 1 unconditionally
     * in purchase mode; in sale mode it gains 1 only while its quantity is below current stock,
     * otherwise a toast warns. For example, a line of 2 with stock 3 becomes the string 3.0. This
     * method does not refresh the cart page; the page change listener does that when the cart is
     * shown.
     */
    @Override
    public void SaleDataList(ProductListItem saleData) {
        Log.v(TAG, "Product Data" + saleData);
        boolean isSearched = false;
        boolean outOfStoreID = false;
        if (!saleDataListArrayList.isEmpty()) {
            Collections.reverse(saleDataListArrayList);
            // search for sale item priority on IDS
            for (int index = 0; index < saleDataListArrayList.size(); index++) {
                if (saleDataListArrayList.get(index).getID().equalsIgnoreCase(saleData.getID())) {
                    isSearched = true;
                    if (!PrefsManager.getBooleanPref("isSale")) {
                        double quantity = Double.parseDouble(saleDataListArrayList.get(index).getQuantity());
                        quantity = quantity + 1;
                        saleDataListArrayList.get(index).setQuantity(String.valueOf(quantity));
                    } else if (Double.parseDouble(saleDataListArrayList.get(index).getQuantity()) < Double.parseDouble(saleData.getCurrentQuantity())) {
                        // quantity is not exceeding current quantity in store
                        double quantity = Double.parseDouble(saleDataListArrayList.get(index).getQuantity());
                        quantity = quantity + 1;
                        saleDataListArrayList.get(index).setQuantity(String.valueOf(quantity));
                    } else {
                        outOfStoreID = true;
                        Toast.makeText(this, R.string.quntity_exceeds_message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
            // A new line starts at 1, except in sale mode when stock is below 1, where it starts
            // at the stock value; a stock of 0.5 gives a first quantity of 0.5. A stock of exactly
            // 1 falls to the last branch and starts at 1.
            if (!outOfStoreID && !isSearched) {
                if (PrefsManager.getBooleanPref("isSale") && Double.parseDouble(saleData.getCurrentQuantity()) > 1) {
                    saleDataList = new ProductSaleItem(saleData.getMerchantOutletID(), saleData.getProductCatalogueID(), saleData.getGSTTaxValue(), saleData.getCGST(), saleData.getSGST(), saleData.getIGST(), saleData.getID(), saleData.getProductName(), saleData.getProductDescription(), saleData.getProductShortcode(), saleData.getHSNCode(), saleData.getCurrentQuantity(), saleData.getMerchantID(), saleData.getThresholdValue(), saleData.getMaxRetailPrice(), saleData.getSellingPrice(), saleData.getQRorBarCode(), "0.00", "1", saleData.getPurchasePrice(), saleData.getMeasurementType(), saleData.getMeasurementUnit(), saleData.getMeasurementUnitText(), saleData.getUnitFullText(), saleData.getUnitText(), saleData.getAmount(), false, saleData.getActualPurchasePrice(), saleData.getActualSellingPrice(), saleData.getCGSTAmount(), saleData.getSGSTAmount(), saleData.getIGSTAmount(), saleData.getCategory(), saleData.getDiscountID(), saleData.getDiscount(), saleData.getDiscountPrice(), saleData.getDiscountValue(), saleData.isThresholdNotificationFlag());
                } else if (PrefsManager.getBooleanPref("isSale") && Double.parseDouble(saleData.getCurrentQuantity()) < 1) {
                    saleDataList = new ProductSaleItem(saleData.getMerchantOutletID(), saleData.getProductCatalogueID(), saleData.getGSTTaxValue(), saleData.getCGST(), saleData.getSGST(), saleData.getIGST(), saleData.getID(), saleData.getProductName(), saleData.getProductDescription(), saleData.getProductShortcode(), saleData.getHSNCode(), saleData.getCurrentQuantity(), saleData.getMerchantID(), saleData.getThresholdValue(), saleData.getMaxRetailPrice(), saleData.getSellingPrice(), saleData.getQRorBarCode(), "0.00", saleData.getCurrentQuantity(), saleData.getPurchasePrice(), saleData.getMeasurementType(), saleData.getMeasurementUnit(), saleData.getMeasurementUnitText(), saleData.getUnitFullText(), saleData.getUnitText(), saleData.getAmount(), false, saleData.getActualPurchasePrice(), saleData.getActualSellingPrice(), saleData.getCGSTAmount(), saleData.getSGSTAmount(), saleData.getIGSTAmount(), saleData.getCategory(), saleData.getDiscountID(), saleData.getDiscount(), saleData.getDiscountPrice(), saleData.getDiscountValue(), saleData.isThresholdNotificationFlag());
                } else {
                    saleDataList = new ProductSaleItem(saleData.getMerchantOutletID(), saleData.getProductCatalogueID(), saleData.getGSTTaxValue(), saleData.getCGST(), saleData.getSGST(), saleData.getIGST(), saleData.getID(), saleData.getProductName(), saleData.getProductDescription(), saleData.getProductShortcode(), saleData.getHSNCode(), saleData.getCurrentQuantity(), saleData.getMerchantID(), saleData.getThresholdValue(), saleData.getMaxRetailPrice(), saleData.getSellingPrice(), saleData.getQRorBarCode(), "0.00", "1", saleData.getPurchasePrice(), saleData.getMeasurementType(), saleData.getMeasurementUnit(), saleData.getMeasurementUnitText(), saleData.getUnitFullText(), saleData.getUnitText(), saleData.getAmount(), false, saleData.getActualPurchasePrice(), saleData.getActualSellingPrice(), saleData.getCGSTAmount(), saleData.getSGSTAmount(), saleData.getIGSTAmount(), saleData.getCategory(), saleData.getDiscountID(), saleData.getDiscount(), saleData.getDiscountPrice(), saleData.getDiscountValue(), saleData.isThresholdNotificationFlag());
                }
                saleDataListArrayList.add(saleDataList);
            }
            Collections.reverse(saleDataListArrayList);
        } else {
            // For an empty cart, the first product is added under the same starting quantity
            // rules.
            if (PrefsManager.getBooleanPref("isSale") && Double.parseDouble(saleData
                    .getCurrentQuantity()) > 1) {
                saleDataList = new ProductSaleItem(saleData.getMerchantOutletID(), saleData.getProductCatalogueID(), saleData.getGSTTaxValue(), saleData.getCGST(), saleData.getSGST(), saleData.getIGST(), saleData.getID(), saleData.getProductName(), saleData.getProductDescription(), saleData.getProductShortcode(), saleData.getHSNCode(), saleData.getCurrentQuantity(), saleData.getMerchantID(), saleData.getThresholdValue(), saleData.getMaxRetailPrice(), saleData.getSellingPrice(), saleData.getQRorBarCode(), "0.00", "1", saleData.getPurchasePrice(), saleData.getMeasurementType(), saleData.getMeasurementUnit(), saleData.getMeasurementUnitText(), saleData.getUnitFullText(), saleData.getUnitText(), saleData.getAmount(), false, saleData.getActualPurchasePrice(), saleData.getActualSellingPrice(), saleData.getCGSTAmount(), saleData.getSGSTAmount(), saleData.getIGSTAmount(), saleData.getCategory(), saleData.getDiscountID(), saleData.getDiscount(), saleData.getDiscountPrice(), saleData.getDiscountValue(), saleData.isThresholdNotificationFlag());
            } else if (PrefsManager.getBooleanPref("isSale") && Double.parseDouble(saleData.getCurrentQuantity()) < 1) {
                saleDataList = new ProductSaleItem(saleData.getMerchantOutletID(), saleData.getProductCatalogueID(), saleData.getGSTTaxValue(), saleData.getCGST(), saleData.getSGST(), saleData.getIGST(), saleData.getID(), saleData.getProductName(), saleData.getProductDescription(), saleData.getProductShortcode(), saleData.getHSNCode(), saleData.getCurrentQuantity(), saleData.getMerchantID(), saleData.getThresholdValue(), saleData.getMaxRetailPrice(), saleData.getSellingPrice(), saleData.getQRorBarCode(), "0.00", saleData.getCurrentQuantity(), saleData.getPurchasePrice(), saleData.getMeasurementType(), saleData.getMeasurementUnit(), saleData.getMeasurementUnitText(), saleData.getUnitText(), saleData.getUnitFullText(), saleData.getAmount(), false, saleData.getActualPurchasePrice(), saleData.getActualSellingPrice(), saleData.getCGSTAmount(), saleData.getSGSTAmount(), saleData.getIGSTAmount(), saleData.getCategory(), saleData.getDiscountID(), saleData.getDiscount(), saleData.getDiscountPrice(), saleData.getDiscountValue(), saleData.isThresholdNotificationFlag());
            } else {
                saleDataList = new ProductSaleItem(saleData.getMerchantOutletID(), saleData.getProductCatalogueID(), saleData.getGSTTaxValue(), saleData.getCGST(), saleData.getSGST(), saleData.getIGST(), saleData.getID(), saleData.getProductName(), saleData.getProductDescription(), saleData.getProductShortcode(), saleData.getHSNCode(), saleData.getCurrentQuantity(), saleData.getMerchantID(), saleData.getThresholdValue(), saleData.getMaxRetailPrice(), saleData.getSellingPrice(), saleData.getQRorBarCode(), "0.00", "1", saleData.getPurchasePrice(), saleData.getMeasurementType(), saleData.getMeasurementUnit(), saleData.getMeasurementUnitText(), saleData.getUnitFullText(), saleData.getUnitText(), saleData.getAmount(), false, saleData.getActualPurchasePrice(), saleData.getActualSellingPrice(), saleData.getCGSTAmount(), saleData.getSGSTAmount(), saleData.getIGSTAmount(), saleData.getCategory(), saleData.getDiscountID(), saleData.getDiscount(), saleData.getDiscountPrice(), saleData.getDiscountValue(), saleData.isThresholdNotificationFlag());
            }
            saleDataListArrayList.add(saleDataList);
        }
    }

    /**
     * Applies the SaleDataList merge rules to each item in turn. A list holding the same product
     * twice adds it once and then raises it by 1, and two new products A then B end up as [B, A].
     * After the loop the cart page is refreshed once.
     */
    @Override
    public void cartDataList(List<ProductListItem> cartItems) {
        boolean isSearched;
        boolean outOfStoreID;
        for (ProductListItem saleData : cartItems) {
            isSearched = false;
            outOfStoreID = false;
            if (!this.saleDataListArrayList.isEmpty()) {

                Collections.reverse(this.saleDataListArrayList);
                // search for sale item priority on IDS
                for (int index = 0; index < this.saleDataListArrayList.size(); index++) {
                    if (this.saleDataListArrayList.get(index).getID().equalsIgnoreCase(saleData.getID())) {
                        isSearched = true;
                        if (!PrefsManager.getBooleanPref("isSale")) {
                            double quantity = Double.parseDouble(this.saleDataListArrayList.get(index).getQuantity());
                            quantity = quantity + 1;
                            this.saleDataListArrayList.get(index).setQuantity(String.valueOf(quantity));
                        } else if (Double.parseDouble(this.saleDataListArrayList.get(index).getQuantity()) < Double.parseDouble(saleData.getCurrentQuantity())) {
                            // quantity is not exceeding current quantity in store
                            double quantity = Double.parseDouble(this.saleDataListArrayList.get(index).getQuantity());
                            quantity = quantity + 1;
                            this.saleDataListArrayList.get(index).setQuantity(String.valueOf(quantity));
                        } else {
                            outOfStoreID = true;
                            Toast.makeText(this, R.string.quntity_exceeds_message, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                }
                if (!outOfStoreID && !isSearched) {
                    if (PrefsManager.getBooleanPref("isSale") && Double.parseDouble(saleData.getCurrentQuantity()) > 1) {
                        saleDataList = new ProductSaleItem(saleData.getMerchantOutletID(), saleData.getProductCatalogueID(), saleData.getGSTTaxValue(), saleData.getCGST(), saleData.getSGST(), saleData.getIGST(), saleData.getID(), saleData.getProductName(), saleData.getProductDescription(), saleData.getProductShortcode(), saleData.getHSNCode(), saleData.getCurrentQuantity(), saleData.getMerchantID(), saleData.getThresholdValue(), saleData.getMaxRetailPrice(), saleData.getSellingPrice(), saleData.getQRorBarCode(), "0.00", "1", saleData.getPurchasePrice(), saleData.getMeasurementType(), saleData.getMeasurementUnit(), saleData.getMeasurementUnitText(), saleData.getUnitFullText(), saleData.getUnitText(), saleData.getAmount(), false, saleData.getActualPurchasePrice(), saleData.getActualSellingPrice(), saleData.getCGSTAmount(), saleData.getSGSTAmount(), saleData.getIGSTAmount(), saleData.getCategory(), saleData.getDiscountID(), saleData.getDiscount(), saleData.getDiscountPrice(), saleData.getDiscountValue(), saleData.isThresholdNotificationFlag());
                    } else if (PrefsManager.getBooleanPref("isSale") && Double.parseDouble(saleData.getCurrentQuantity()) < 1) {
                        saleDataList = new ProductSaleItem(saleData.getMerchantOutletID(), saleData.getProductCatalogueID(), saleData.getGSTTaxValue(), saleData.getCGST(), saleData.getSGST(), saleData.getIGST(), saleData.getID(), saleData.getProductName(), saleData.getProductDescription(), saleData.getProductShortcode(), saleData.getHSNCode(), saleData.getCurrentQuantity(), saleData.getMerchantID(), saleData.getThresholdValue(), saleData.getMaxRetailPrice(), saleData.getSellingPrice(), saleData.getQRorBarCode(), "0.00", saleData.getCurrentQuantity(), saleData.getPurchasePrice(), saleData.getMeasurementType(), saleData.getMeasurementUnit(), saleData.getMeasurementUnitText(), saleData.getUnitFullText(), saleData.getUnitText(), saleData.getAmount(), false, saleData.getActualPurchasePrice(), saleData.getActualSellingPrice(), saleData.getCGSTAmount(), saleData.getSGSTAmount(), saleData.getIGSTAmount(), saleData.getCategory(), saleData.getDiscountID(), saleData.getDiscount(), saleData.getDiscountPrice(), saleData.getDiscountValue(), saleData.isThresholdNotificationFlag());
                    } else {
                        saleDataList = new ProductSaleItem(saleData.getMerchantOutletID(), saleData.getProductCatalogueID(), saleData.getGSTTaxValue(), saleData.getCGST(), saleData.getSGST(), saleData.getIGST(), saleData.getID(), saleData.getProductName(), saleData.getProductDescription(), saleData.getProductShortcode(), saleData.getHSNCode(), saleData.getCurrentQuantity(), saleData.getMerchantID(), saleData.getThresholdValue(), saleData.getMaxRetailPrice(), saleData.getSellingPrice(), saleData.getQRorBarCode(), "0.00", "1", saleData.getPurchasePrice(), saleData.getMeasurementType(), saleData.getMeasurementUnit(), saleData.getMeasurementUnitText(), saleData.getUnitFullText(), saleData.getUnitText(), saleData.getAmount(), false, saleData.getActualPurchasePrice(), saleData.getActualSellingPrice(), saleData.getCGSTAmount(), saleData.getSGSTAmount(), saleData.getIGSTAmount(), saleData.getCategory(), saleData.getDiscountID(), saleData.getDiscount(), saleData.getDiscountPrice(), saleData.getDiscountValue(), saleData.isThresholdNotificationFlag());
                    }
                    this.saleDataListArrayList.add(saleDataList);
                }
                Collections.reverse(this.saleDataListArrayList);
            } else {
                if (PrefsManager.getBooleanPref("isSale") && Double.parseDouble(saleData
                        .getCurrentQuantity()) > 1) {
                    saleDataList = new ProductSaleItem(saleData.getMerchantOutletID(), saleData.getProductCatalogueID(), saleData.getGSTTaxValue(), saleData.getCGST(), saleData.getSGST(), saleData.getIGST(), saleData.getID(), saleData.getProductName(), saleData.getProductDescription(), saleData.getProductShortcode(), saleData.getHSNCode(), saleData.getCurrentQuantity(), saleData.getMerchantID(), saleData.getThresholdValue(), saleData.getMaxRetailPrice(), saleData.getSellingPrice(), saleData.getQRorBarCode(), "0.00", "1", saleData.getPurchasePrice(), saleData.getMeasurementType(), saleData.getMeasurementUnit(), saleData.getMeasurementUnitText(), saleData.getUnitFullText(), saleData.getUnitText(), saleData.getAmount(), false, saleData.getActualPurchasePrice(), saleData.getActualSellingPrice(), saleData.getCGSTAmount(), saleData.getSGSTAmount(), saleData.getIGSTAmount(), saleData.getCategory(), saleData.getDiscountID(), saleData.getDiscount(), saleData.getDiscountPrice(), saleData.getDiscountValue(), saleData.isThresholdNotificationFlag());
                } else if (PrefsManager.getBooleanPref("isSale") && Double.parseDouble(saleData.getCurrentQuantity()) < 1) {
                    saleDataList = new ProductSaleItem(saleData.getMerchantOutletID(), saleData.getProductCatalogueID(), saleData.getGSTTaxValue(), saleData.getCGST(), saleData.getSGST(), saleData.getIGST(), saleData.getID(), saleData.getProductName(), saleData.getProductDescription(), saleData.getProductShortcode(), saleData.getHSNCode(), saleData.getCurrentQuantity(), saleData.getMerchantID(), saleData.getThresholdValue(), saleData.getMaxRetailPrice(), saleData.getSellingPrice(), saleData.getQRorBarCode(), "0.00", saleData.getCurrentQuantity(), saleData.getPurchasePrice(), saleData.getMeasurementType(), saleData.getMeasurementUnit(), saleData.getMeasurementUnitText(), saleData.getUnitText(), saleData.getUnitFullText(), saleData.getAmount(), false, saleData.getActualPurchasePrice(), saleData.getActualSellingPrice(), saleData.getCGSTAmount(), saleData.getSGSTAmount(), saleData.getIGSTAmount(), saleData.getCategory(), saleData.getDiscountID(), saleData.getDiscount(), saleData.getDiscountPrice(), saleData.getDiscountValue(), saleData.isThresholdNotificationFlag());
                } else {
                    saleDataList = new ProductSaleItem(saleData.getMerchantOutletID(), saleData.getProductCatalogueID(), saleData.getGSTTaxValue(), saleData.getCGST(), saleData.getSGST(), saleData.getIGST(), saleData.getID(), saleData.getProductName(), saleData.getProductDescription(), saleData.getProductShortcode(), saleData.getHSNCode(), saleData.getCurrentQuantity(), saleData.getMerchantID(), saleData.getThresholdValue(), saleData.getMaxRetailPrice(), saleData.getSellingPrice(), saleData.getQRorBarCode(), "0.00", "1", saleData.getPurchasePrice(), saleData.getMeasurementType(), saleData.getMeasurementUnit(), saleData.getMeasurementUnitText(), saleData.getUnitFullText(), saleData.getUnitText(), saleData.getAmount(), false, saleData.getActualPurchasePrice(), saleData.getActualSellingPrice(), saleData.getCGSTAmount(), saleData.getSGSTAmount(), saleData.getIGSTAmount(), saleData.getCategory(), saleData.getDiscountID(), saleData.getDiscount(), saleData.getDiscountPrice(), saleData.getDiscountValue(), saleData.isThresholdNotificationFlag());
                }
                this.saleDataListArrayList.add(saleDataList);
            }
        }
        if (this.saleDataListArrayList != null)
            saleFragment.refreshData(this.saleDataListArrayList);
    }

    /**
     * Shows the pending counts: offline invoices from Util.getOfflineCount and purchase approvals
     * from Util.matchListCount. One button leads to the upload confirmation and the other to the
     * approval list.
     */
    private void showNotificationOptionDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.notification_dialog, null);
        alertDialogBuilder.setView(dialogLayout);
        Button btnOffline = (Button) dialogLayout.findViewById(R.id.btn_offline);
        Button btnMatchList = (Button) dialogLayout.findViewById(R.id.btn_matchlist);
        btnOffline.setText("Offline to upload : " + Util.getOfflineCount());
        btnMatchList.setText("Purchase Approval : " + Util.matchListCount);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        btnOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
                showOfflineTxnDialog();
            }
        });
        btnMatchList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processNotification();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Asks before uploading. Yes shows the upload dialog, reads every stored invoice for the
     * current UID, wraps them with getInvoiceData and posts them through invoiceAPI. Back and
     * outside taps cannot close the dialog, so the user must choose.
     */
    private void showOfflineTxnDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.uploadoffline_dialog, null);
        alertDialogBuilder.setView(dialogLayout);
        Button btnYes = (Button) dialogLayout.findViewById(R.id.btn_yes);
        Button btnNo = (Button) dialogLayout.findViewById(R.id.btn_no);

        final AlertDialog alertDialog = alertDialogBuilder.create();

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called from a click on the UI thread, runOnUiThread runs this at once, so
                // progressInvoices exists before invoiceAPI reads it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadProgressDialog();
                    }
                });
                invoiceAPI(NavigationActivity.this, getInvoiceData(new DataBaseHandler(NavigationActivity.this).getAllInvoices(PrefsManager.getStringPref("UID"))));

                alertDialog.dismiss();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Uploads stored invoices after three checks, each of which ends with a toast if it fails: a
     * UID must be saved, the database must return at least one invoice for it, and the wrapped
     * JSON must hold a non-empty InvoiceDetails array. Any exception is only logged.
     */
    public void offlineSyncFunction() {
        try {
            String uid = PrefsManager.getStringPref("UID");
            if (uid == null || uid.isEmpty()) {
                Toast.makeText(this, "User not found", Toast.LENGTH_SHORT).show();
                return;
            }

            DataBaseHandler db = new DataBaseHandler(this);
            ArrayList<String> offlineInvoices = db.getAllInvoices(uid);

            if (offlineInvoices == null || offlineInvoices.isEmpty()) {
                Toast.makeText(this, "No offline invoices are pending upload.", Toast.LENGTH_SHORT).show();
                return;
            }

            JSONObject jsonObject = getInvoiceData(offlineInvoices);
            JSONArray invoiceArray = jsonObject.optJSONArray("InvoiceDetails");

            // getInvoiceData leaves out InvoiceDetails when a stored row is not valid JSON.
            // optJSONArray then returns null here, and the upload is skipped with the same toast.
            if (invoiceArray == null || invoiceArray.length() == 0) {
                Toast.makeText(this, "No offline invoices are pending upload.", Toast.LENGTH_SHORT).show();
                return;
            }

            // On the UI thread this runs immediately, creating progressInvoices before invoiceAPI
            // needs it.
            runOnUiThread(this::loadProgressDialog);
            invoiceAPI(this, jsonObject);

        } catch (Exception e) {
            Log.e(TAG, "offlineSyncFunction error", e);
        }
    }


    /**
     * Each call builds a new indeterminate spinner and stores it in progressInvoices, replacing
     * the reference to any earlier one, so later dismiss calls act on the newest.
     */
    private void loadProgressDialog() {
        progressInvoices = new ProgressDialog(this);
        progressInvoices.setMessage("Uploading Invoices...");
        progressInvoices.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressInvoices.setIndeterminate(true);
        progressInvoices.show();
    }

    /**
     * Idle logout from AutoLogoutManager takes the same path as the logout menu item and the
     * header logout icon.
     */
    @Override
    public void onLogout() {
        doLogout();
    }

    /**
     * Keeps a product's catalogue checkbox in step when its cart line is removed; onClearAll does
     * the same for every checkbox.
     */
    @Override
    public void onSaleItemRemoved(String productId) {
        if (productFragment != null) {
            productFragment.uncheckProduct(productId);
        }
    }

    @Override
    public void onClearAll() {
        if (productFragment != null) {
            productFragment.clearAllCheckboxes();
        }
    }


    /**
     * Posts the page switch to the UI thread so callers on any thread can use it, then hides the
     * keyboard of whichever view has focus.
     */
    public void setCurrentItem(final int item, final boolean smoothScroll) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(item, smoothScroll);
                if (getCurrentFocus() != null) {
                    InputMethodManager manager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * Characters collected from key presses until Enter; cleared after every Enter.
     */
    String barcode = "";

    /**
     * Treats key input as a scanner that types a code and ends with Enter. Each key-down appends
     * its Unicode character, including keys typed into this activity's text fields. On Enter the
     * newline is removed and the text is matched against ProductFragment.productDataLists by
     * QRorBarCode, ignoring case; keys 1, 2, 3 and Enter give 123. The event is still passed to
     * super, so focused views receive it.
     */
    @Override
    public boolean dispatchKeyEvent(final KeyEvent dispatchKeyEvent) {
        try {
            if (dispatchKeyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                Log.i(TAG, "dispatchKeyEvent: " + dispatchKeyEvent.toString());
                char pressedKey = (char) dispatchKeyEvent.getUnicodeChar();
                barcode += pressedKey;
            }
            if (dispatchKeyEvent.getAction() == KeyEvent.ACTION_DOWN && dispatchKeyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // Barcode scan ended
                List<ProductListItem> productDataList = new ArrayList<ProductListItem>();
                // Note: Since the results come as raw we need to remove newline character
                String raw_code = barcode.replace("\n", "");
                // A one-element array, so the outer loop runs once. The first product with a
                // matching code goes to the cart, the cart page is shown and the search stops.
                String[] barCodeList = {raw_code};
                boolean isProductSelected = false;
                for (String barcodeData : barCodeList) {
                    for (ProductListItem bulkUploadProduct : ProductFragment.productDataLists) {
                        if (bulkUploadProduct.getQRorBarCode() != null && bulkUploadProduct.getQRorBarCode().equalsIgnoreCase(barcodeData)) {
                            isProductSelected = true;
                            productDataList.add(bulkUploadProduct);
                            cartDataList(productDataList);
                            // Cart
                            setCurrentItem(0, true);
                            Util.hideKeyboard(this);
                            Util.hideSoftKeyboard(this);
                            if (saleDataListArrayList != null) {
                                saleFragment.refreshData(saleDataListArrayList);
                            }
                            break;
                        }
                    }
                    if (isProductSelected) {
                        break;
                    }
                }

                // With no match, the keyboard is hidden and a toast is shown; the buffer is
                // cleared in either case.
                if (!isProductSelected) {
                    // product not found
                    Util.hideKeyboard(this);
                    Util.hideSoftKeyboard(this);
                    Toast.makeText(this, "No Item Found", Toast.LENGTH_SHORT).show();
                }

                barcode = "";
            }
        } catch (Exception e) {
            // Any exception during matching is rethrown as a RuntimeException rather than
            // swallowed.
            throw new RuntimeException(e);
        }

        return super.dispatchKeyEvent(dispatchKeyEvent);
    }



    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * A registered fragment listener takes the back press entirely. Otherwise the default back
     * runs first, popping a back stack entry or finishing, and then the shared home and exit logic
     * runs.
     */
    @Override
    public void onBackPressed() {

        if (backPressedListener != null) {
            backPressedListener.onBackPressed();
        } else {
            super.onBackPressed();
            handleCommonBackPressedLogic();
        }

    }

    /**
     * Wraps the stored invoice strings into an object whose InvoiceDetails array holds each string
     * parsed as a JSON object, in order; two rows give a two-element array, and a null or empty
     * list gives an empty array. If any row fails to parse, the error is logged and the key is
     * never added, so the returned object is empty.
     */
    public JSONObject getInvoiceData(ArrayList<String> offlineInvoices) {

        JSONObject mainObject = new JSONObject();
        try {
            JSONArray invoiceDetails = new JSONArray();

            // Check if the offlineInvoices list is not empty
            if (offlineInvoices != null && !offlineInvoices.isEmpty()) {
                for (int i = 0; i < offlineInvoices.size(); i++) {
                    JSONObject data = new JSONObject(offlineInvoices.get(i));
                    invoiceDetails.put(data);
                }
                mainObject.put("InvoiceDetails", invoiceDetails);
            } else {
                // Handle the case when offlineInvoices is empty
                Log.d("getInvoiceData", "No invoice data available");
                mainObject.put("InvoiceDetails", invoiceDetails);
            }
        } catch (JSONException e) {
            Log.e("getInvoiceData", "JSON error", e);
        }

        return mainObject;
    }

    /**
     * Creates a fresh adapter with the cart fragment first, titled sale or purchase according to
     * the isSale flag, and the catalogue second, then attaches it. This fixes page 0 as the cart
     * and page 1 as the catalogue for every page index used in this class.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        if (PrefsManager.getBooleanPref("isSale")) {
            adapter.addFragment(saleFragment, getString(R.string.sale));
        } else {
            adapter.addFragment(saleFragment, getString(R.string.purcahse));
        }
        adapter.addFragment(productFragment, getString(R.string.product));

        if (viewPager == null) {
            initViewPager();
        }
        viewPager.setAdapter(adapter);

    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    /**
     * Empty nested type used only for the saleData field; product callbacks arrive through
     * ProductFragment.SaleData instead.
     */
    public interface SaleData {
    }

    /**
     * Most drawer screens follow one pattern: lastPosition becomes 0 so back returns home, the
     * toolbar shows, the pager, sale icons and tabs hide, the title changes, and switchFragment
     * puts a new fragment into frame_container. The drawer closes for every item except the
     * reports group, which only expands or collapses. Returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (id != R.id.nav_reports_parent) {
            drawer.closeDrawer(GravityCompat.START);
        }
        // Home sets lastPosition to 1, shows the view type control and rebuilds the pager through
        // setUpPurchase. It also clears both the catalogue checkboxes and the cart adapter.
        if (id == R.id.nav_purchase) {
            setToolbarVisible();
            lastPosition = 1;
            viewTypeSelect.setVisibility(View.VISIBLE);
            setUpPurchase();
            // Clear previous selections when entering Sale screen
            productFragment.clearAllCheckboxes();
            // Clear adapter in SaleFragment
            saleFragment.clearAdapter();

        } else if (id == R.id.nav_my_invoice) {
            // Invoice history and order history open the same SaleHistoryFragment under different
            // titles; initView hides one or the other depending on role.
            lastPosition = 0;
            setToolbarVisible();
            viewTypeSelect.setVisibility(View.INVISIBLE);
            viewPager.setVisibility(View.GONE);
            toolbarLinearLayoutIcon.setVisibility(View.GONE);
            tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_color_sale));
            mToolbarTextView.setText(getString(R.string.sale_history));
            Util.showNotificationCount(true);
            tabLayout.setVisibility(View.GONE);
            switchFragment(new SaleHistoryFragment());

        } else if (id == R.id.nav_add_Product) {
            // Adding a product happens in its own activity; onResume reloads the catalogue if
            // isNewProductAdded was set in the meantime.
            lastPosition = 0;
            Intent addProductIntent = new Intent(this, AddNewProductActivity.class);
            startActivity(addProductIntent);

        } else if (id == R.id.nav_credit) {
            viewTypeSelect.setVisibility(View.INVISIBLE);
            lastPosition = 0;
            setToolbarVisible();
            viewPager.setVisibility(View.GONE);
            toolbarLinearLayoutIcon.setVisibility(View.GONE);
            tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_color_sale));
            mToolbarTextView.setText(getString(R.string.creditreports));
            Util.showNotificationCount(true);
            tabLayout.setVisibility(View.GONE);
            switchFragment(new CreditReportFragment());

        } else if (id == R.id.nav_order_invoice) {
            viewTypeSelect.setVisibility(View.INVISIBLE);
            lastPosition = 0;
            setToolbarVisible();
            viewPager.setVisibility(View.GONE);
            toolbarLinearLayoutIcon.setVisibility(View.GONE);
            tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_color_sale));
            mToolbarTextView.setText(getString(R.string.order_history));
            Util.showNotificationCount(true);
            tabLayout.setVisibility(View.GONE);
            switchFragment(new SaleHistoryFragment());

        } else if (id == R.id.EditProfle) {
            viewTypeSelect.setVisibility(View.INVISIBLE);
            lastPosition = 0;
            setToolbarVisible();
            viewPager.setVisibility(View.GONE);
            toolbarLinearLayoutIcon.setVisibility(View.GONE);
            tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_color_sale));
            mToolbarTextView.setText(R.string.edit_Profile);
            mImageNotificaiton.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            switchFragment(new EditProfileFragment());

        } else if (id == R.id.nav_purchase_invoice) {
            viewTypeSelect.setVisibility(View.INVISIBLE);
            lastPosition = 0;
            setToolbarVisible();
            viewPager.setVisibility(View.GONE);
            toolbarLinearLayoutIcon.setVisibility(View.GONE);
            tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_color_sale));
            mToolbarTextView.setText(getString(R.string.purchase_invoices));
            Util.showNotificationCount(true);
            tabLayout.setVisibility(View.GONE);
            switchFragment(new PurchaseInvoiceFragment());

        } else if (id == R.id.nav_product_categories) {
            viewTypeSelect.setVisibility(View.INVISIBLE);
            lastPosition = 0;
            setToolbarVisible();
            viewPager.setVisibility(View.GONE);
            toolbarLinearLayoutIcon.setVisibility(View.GONE);
            tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_color_sale));
            mToolbarTextView.setText(getString(R.string.product_categories));
            Util.showNotificationCount(true);
            tabLayout.setVisibility(View.GONE);
            switchFragment(new ProductCategoryFragment());

        } else if (id == R.id.nav_referal_code) {
            viewTypeSelect.setVisibility(View.INVISIBLE);
            // Checks whether a referral code is already registered. Status 0 stores the returned
            // data in ReferralData; a non-empty value shows a success note and anything else opens
            // the entry dialog. Offline, only a toast appears.
            if (Util.isConnected(context)) {
                Util.showProgressDialog(context, true);
                try {
                    String data = AESEncryptionUtil.encrypt(PrefsManager
                            .getStringPref("MerchantId"));
                    String merID = URLEncoder.encode(data, "UTF-8");
                    String requestUrl = "(HOST)/api/v1/Device_getferencenoAPI".replace("(HOST)", PrefsManager.getStringPref("IP"));
                    String finalUrl = requestUrl + "?MerchantID=" + merID;

                    Util.callAPIRequest(this,
                            0,
                            finalUrl,
                            null,
                            Util.getTokenHeaders(),
                            null,
                            "application/x-www-form-urlencoded; charset=UTF-8",
                            2, 0, (responseBody, isSuccess) -> {
                                Util.showProgressDialog(context, false);
                                // A status other than 0 leaves ReferralData as it was, which is
                                // empty unless an earlier lookup filled it.
                                JSONObject responseObject = new JSONObject(responseBody);
                                if (responseObject.getInt("status") == 0) {
                                    ReferralData = responseObject.getString("data");
                                }

                                if (ReferralData != null && !ReferralData.isEmpty()) {
                                    Util.showSuccess(context, "SUCCESS", "Referral code already updated");
                                } else {
                                    OpenReferralCodeDialog();
                                }

                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(apnaPayApplication, "Please connect to internet", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.nav_feedback) {
            viewTypeSelect.setVisibility(View.INVISIBLE);
            lastPosition = 0;
            setToolbarVisible();
            viewPager.setVisibility(View.GONE);
            toolbarLinearLayoutIcon.setVisibility(View.GONE);
            mToolbarTextView.setText(getString(R.string.feedback));
            tabLayout.setVisibility(View.GONE);
            Util.showNotificationCount(false);
            mImageNotificaiton.setVisibility(View.GONE);
            switchFragment(new FeedbackFragment());

        } else if (id == R.id.nav_complaint) {
            viewTypeSelect.setVisibility(View.INVISIBLE);
            lastPosition = 0;
            setToolbarVisible();
            viewPager.setVisibility(View.GONE);
            toolbarLinearLayoutIcon.setVisibility(View.GONE);
            mToolbarTextView.setText(getString(R.string.complaint));
            tabLayout.setVisibility(View.GONE);
            Util.showNotificationCount(false);
            mImageNotificaiton.setVisibility(View.GONE);
            switchFragment(new ComplaintFragment());

        } else if (id == R.id.nav_reports_parent) {
            // Shows or hides the three report items together, each taking the opposite of the sale
            // report item's current visibility. If the sale report is hidden, all three become
            // visible. The drawer stays open for this item.
            NavigationView navigationView = findViewById(R.id.nav_view);
            Menu menu = navigationView.getMenu();
            MenuItem itemS = menu.findItem(R.id.nav_sale_report);
            MenuItem itemC = menu.findItem(R.id.nav_category_wise_reports);
            MenuItem itemSt = menu.findItem(R.id.nav_stock_reports);
            boolean showReports = !itemS.isVisible();
            itemS.setVisible(showReports);
            itemC.setVisible(showReports);
            itemSt.setVisible(showReports);

        } else if (id == R.id.nav_sale_report) {
            viewTypeSelect.setVisibility(View.INVISIBLE);
            setUpSaleReports();

        } else if (id == R.id.nav_category_wise_reports) {
            viewTypeSelect.setVisibility(View.INVISIBLE);
            lastPosition = 0;
            setToolbarVisible();
            viewPager.setVisibility(View.GONE);
            toolbarLinearLayoutIcon.setVisibility(View.GONE);
            mToolbarTextView.setText(R.string.category_wise_report);
            Util.showNotificationCount(false);
            tabLayout.setVisibility(View.GONE);
            mImageNotificaiton.setVisibility(View.GONE);
            switchFragment(new CategoryWiseReportFragment());

        } else if (id == R.id.nav_stock_reports) {
            viewTypeSelect.setVisibility(View.INVISIBLE);
            lastPosition = 0;
            setToolbarVisible();
            viewPager.setVisibility(View.GONE);
            toolbarLinearLayoutIcon.setVisibility(View.GONE);
            mToolbarTextView.setText(R.string.stock_report);
            Util.showNotificationCount(false);
            tabLayout.setVisibility(View.GONE);
            mImageNotificaiton.setVisibility(View.GONE);
            switchFragment(new StockReportFragment());

        } else if (id == R.id.FAQ) {
            viewTypeSelect.setVisibility(View.INVISIBLE);
            lastPosition = 0;
            setToolbarVisible();
            viewPager.setVisibility(View.GONE);
            toolbarLinearLayoutIcon.setVisibility(View.GONE);
            mToolbarTextView.setText(R.string.Frequently_Asked_Questions);
            Util.showNotificationCount(false);
            tabLayout.setVisibility(View.GONE);
            mImageNotificaiton.setVisibility(View.GONE);
            switchFragment(new FAQFragment());

        } else if (id == R.id.nav_notify) {
            viewTypeSelect.setVisibility(View.INVISIBLE);
            lastPosition = 0;
            setToolbarVisible();
            viewPager.setVisibility(View.GONE);
            toolbarLinearLayoutIcon.setVisibility(View.GONE);
            mToolbarTextView.setText(getString(R.string.notify_str));
            tabLayout.setVisibility(View.GONE);
            switchFragment(new NotificationFragment());
            Util.showNotificationCount(false);

        } else if (id == R.id.PPD) {
            // Opens an external store page in the browser without changing the current screen.
            viewTypeSelect.setVisibility(View.INVISIBLE);
            lastPosition = 0;
            Util.showNotificationCount(false);
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.tvs-e.in/"));
            startActivity(i);

        } else if (id == R.id.nav_setting) {
            viewTypeSelect.setVisibility(View.INVISIBLE);
            lastPosition = 0;
            setToolbarVisible();
            viewPager.setVisibility(View.GONE);
            toolbarLinearLayoutIcon.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            mToolbarTextView.setText(R.string.setting_menu);
            Util.showNotificationCount(false);
            mImageNotificaiton.setVisibility(View.GONE);
            switchFragment(new SettingsMenuFragment());

        } else if (id == R.id.nav_govt_services) {
            // Only updates flags and the toolbar; no screen is swapped in.
            viewTypeSelect.setVisibility(View.INVISIBLE);
            lastPosition = 0;
            setToolbarVisible();
            Util.showNotificationCount(false);

        } else if (id == R.id.nav_about_us) {
            viewTypeSelect.setVisibility(View.INVISIBLE);
            lastPosition = 0;
            setToolbarVisible();
            viewPager.setVisibility(View.GONE);
            toolbarLinearLayoutIcon.setVisibility(View.GONE);
            mToolbarTextView.setText(getString(R.string.contact_us));
            tabLayout.setVisibility(View.GONE);
            switchFragment(new AboutUsFragment());
            Util.showNotificationCount(false);
            mImageNotificaiton.setVisibility(View.GONE);

        } else if (id == R.id.nav_subscription) {
            viewTypeSelect.setVisibility(View.INVISIBLE);
            lastPosition = 0;
            setToolbarVisible();
            viewPager.setVisibility(View.GONE);
            toolbarLinearLayoutIcon.setVisibility(View.GONE);
            mToolbarTextView.setText(R.string.Subscription_details);
            Util.showNotificationCount(false);
            tabLayout.setVisibility(View.GONE);
            mImageNotificaiton.setVisibility(View.GONE);
            switchFragment(new SubscriptionDetailsFragment());

        } else if (id == R.id.nav_logout) {
            // Logs out directly, without a confirmation step.
            viewTypeSelect.setVisibility(View.INVISIBLE);
            Util.showNotificationCount(false);
            doLogout();

        } else if (id == R.id.nav_info_apnapay) {
            viewTypeSelect.setVisibility(View.INVISIBLE);
            lastPosition = 0;
            setToolbarVisible();
            viewPager.setVisibility(View.GONE);
            toolbarLinearLayoutIcon.setVisibility(View.GONE);
            mToolbarTextView.setText(getString(R.string.apana_pay_info));
            tabLayout.setVisibility(View.GONE);
            switchFragment(new ApnaPayInfo());
            Util.showNotificationCount(false);
            mImageNotificaiton.setVisibility(View.GONE);

        } else if (id == R.id.tv_web_portal_link) {
            // These two ids are the footer links that onCreate also wires up; here they lead to
            // the merchant app and the terms page in the same way.
            viewTypeSelect.setVisibility(View.INVISIBLE);
            lastPosition = 0;
            Util.openMerchantAppIntent(context);

        } else if (id == R.id.tv_terms_and_conditions_Link_nav) {
            viewTypeSelect.setVisibility(View.INVISIBLE);
            lastPosition = 0;
            Util.showNotificationCount(false);
            String url = PrefsManager.getStringPref("IP") + "/Account/TermsAndConditions";
            Intent termsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(termsIntent);

        } else if (id == R.id.nav_sync) {
            // Sync and print settings open separate activities. lastPosition 0 makes the next back
            // press here go home.
            lastPosition = 0;
            Intent intent = new Intent(this, SyncActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_print_settings) {
            lastPosition = 0;
            Intent intent = new Intent(this, PrinterSettingsActivity.class);
            startActivity(intent);
        }
        return true;
    }

    /**
     * Hides every fragment the support manager holds, the pager pages included, and commits even
     * after state has been saved.
     */
    private void hideAllFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            fragmentTransaction.hide(fragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * After checking that the amount is not empty, sets callFromDialog and starts
     * PaymentOptionsActivity for a result with request code 2. The session timeout is stopped
     * before leaving. The server address, both tokens, the amount, the offline settings, language
     * and outlet are passed as extras.
     */
    private void sendToPaymentApp() {
        if (validateFields()) {
            PrefsManager.setPref("callFromDialog", true);
            String nameOfTheActivity = getPackageName();
            Intent isAppInstalled = new Intent(this, PaymentOptionsActivity.class);
            // resolveActivity returns null when no activity matches the intent, in which case
            // nothing is started.
            if (getPackageManager().resolveActivity(isAppInstalled, 0) != null) {
                ApnaPayApplication.getInstance().stopTimeout();
                isAppInstalled.putExtra("operation", "payment");
                isAppInstalled.putExtra("package", nameOfTheActivity);
                isAppInstalled.putExtra("IP", PrefsManager.getStringPref("IP"));
                isAppInstalled.putExtra("access_token", PrefsManager.getStringPref("accessToken"));
                isAppInstalled.putExtra("refresh_token", PrefsManager.getStringPref("refresh_token"));
                isAppInstalled.putExtra("amount", editTextPayment.getText().toString().trim());
                isAppInstalled.putExtra("isOfflineFlagAllowed", PrefsManager.getStringPref("isOfflineTransactionAllowed"));
                isAppInstalled.putExtra("offlinetime", PrefsManager.getStringPref("response_time"));
                isAppInstalled.putExtra("activity", "com.quaritra.tvsepay.activity.navigation.NavigationActivity");
                isAppInstalled.putExtra("language", PrefsManager.getStringPref("language"));
                isAppInstalled.putExtra("mobile", "");
                isAppInstalled.putExtra("outlet_id", PrefsManager.getStringPref("OutletId"));
                startActivityForResult(isAppInstalled, 2);
            }
        }
    }

    /**
     * Rejects only an empty or blank amount, with an inline error and focus on the field;
     * CustomListener checks separately for a zero amount.
     */
    private boolean validateFields() {
        if (editTextPayment.getText().toString().trim().isEmpty()) {
            editTextPayment.setError("please enter amount");
            editTextPayment.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Shows the sale report over the pager and keeps the notification badge on.
     */
    private void setUpSaleReports() {
        lastPosition = 0;
        setToolbarVisible();
        viewPager.setVisibility(View.GONE);
        toolbarLinearLayoutIcon.setVisibility(View.GONE);
        mToolbarTextView.setText(R.string.sale_report);
        tabLayout.setVisibility(View.GONE);
        Util.showNotificationCount(true);
        switchFragment(new ReportSaleFragment());
    }

    /**
     * Shows the menu item when isValue is true and hides it when isValue is false.
     */
    private void hideItem(int value, boolean isValue) {
        navigationView = findViewById(R.id.nav_view);
        navigationView.getMenu().findItem(value).setVisible(isValue);
    }

    // Added for get the particular menu item from menu
    public MenuItem getMenuItem(int value) {
        navigationView = findViewById(R.id.nav_view);
        return navigationView.getMenu().findItem(value);

    }

    /**
     * Online, shows the cart icons and the pager. Offline, loads the sale product list saved in
     * the local database, hands it to productFragment under the key sdl with no purchase list,
     * rebuilds the pager and moves to the catalogue page.
     */
    private void callProductList() {
        img_noNetwork.setVisibility(View.GONE);
        Log.d(TAG, "clearCart: visible 1949");
        imgClearCart.setVisibility(View.VISIBLE);
        imgAddToCart.setVisibility(View.VISIBLE);
        mToolbarTextView.setText(getString(R.string.cart_text));
        imgRefreshNetwork.setVisibility(View.GONE);

        if (Util.isConnected(NavigationActivity.this)) {

            imgScanProduct.setVisibility(View.VISIBLE);
            Log.d(TAG, "clearCart: visible 1957");
            imgClearCart.setVisibility(View.VISIBLE);
            imgAddToCart.setVisibility(View.VISIBLE);

            mToolbarTextView.setText(getString(R.string.cart_text));
            imgRefreshNetwork.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            if (PrefsManager.getBooleanPref("isConsumer")) {
                imgMerchQR.setVisibility(View.GONE);
            } else {
                imgMerchQR.setVisibility(View.GONE);
            }
        } else {
            DataBaseHandler handler = new DataBaseHandler(this);
            Bundle bundleSale = new Bundle();
            bundleSale.putParcelableArrayList("sdl", handler.getSaleProductList());
            bundleSale.putParcelableArrayList("purchaseproductlist", null);
            productFragment.setArguments(bundleSale);
            setupViewPager(viewPager);
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Enables drawer items for one named service; any other name is ignored. Purchase always shows
     * the purchase and invoice items and, when it is the first service, makes purchase home, sets
     * isPurchaseCall and builds it. Sale shows the same items only when Util.isServiceAvailable
     * reports Sale, and otherwise hides both, so a later Sale entry can hide items an earlier
     * Purchase entry showed.
     */
    public void callActiveService(String service, boolean isFromLogin) {
        switch (service) {
            case "Purchase":
                hideItem(R.id.nav_purchase, true);
                hideItem(R.id.nav_my_invoice, true);
                if (isFromLogin) {
                    lastPosition = 1;
                    firstMenuItem = getMenuItem(R.id.nav_purchase);
                    // Purchase call
                    isPurchaseCall = true;
                    callProductList();
                    setUpPurchase();
                }


                break;

            case "Sale":
                if (Util.isServiceAvailable("Sale")) {
                    hideItem(R.id.nav_purchase, true);
                    hideItem(R.id.nav_my_invoice, true);
                    if (isFromLogin) {
                        lastPosition = 1;
                        firstMenuItem = getMenuItem(R.id.nav_purchase);
                        callProductList();
                    }
                } else {
                    hideItem(R.id.nav_purchase, false);
                    hideItem(R.id.nav_my_invoice, false);
                }
        }

    }

    private void showCartIcons() {
        Log.d(TAG, "clearCart: visible 2028");
        imgClearCart.setVisibility(View.VISIBLE);
        imgAddToCart.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the badges, finishes this task's activities, drops userId, reports the logout to the
     * server when online, then opens LoginActivity and finishes.
     */
    private void doLogout() {
        mImageNotificaiton.setVisibility(View.GONE);
        mTextViewNotCount.setVisibility(View.GONE);
        Intent intent = new Intent(this, LoginActivity.class);
        ActivityCompat.finishAffinity(this);
        PrefsManager.remove("userId");
        if (Util.isConnected(context)) {
            logoutApi();
        }
        startActivity(intent);
        finish();
    }

    /**
     * Builds the home screen only when OutletId parses to a number other than -1. It removes
     * fragments from frame_container so the pager shows, resets the cart and sale totals, sets
     * purchase mode, builds the pager adapter once, and shows page 1 unless isPurchaseCall is set.
     * An OutletId of -1 only shows a toast asking for an online login.
     */
    private void setUpPurchase() {
        if (PrefsManager.getStringPref("OutletId") != null
                && Integer.parseInt(PrefsManager.getStringPref("OutletId")) != -1) {
            clearOnlySingleFragments();
            viewPager.setVisibility(View.VISIBLE);
            tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_color_sale));
            mToolbarTextView.setText(getString(R.string.Home_text));
            mToolbarTextView.setTypeface(OpenSansBold);
            saleDataListArrayList.clear();
            navigationView.setCheckedItem(R.id.nav_purchase);
            PrefsManager.setPref("isSale", false);
            tabLayout.setVisibility(View.GONE);
            mTextViewNotCount.setVisibility(View.GONE);
            Util.showNotificationCount(true);
            saleFragment.totalTax = 0.0;
            saleFragment.totalAmount = 0.0;
            if (!isViewAlreadySet) {
                setupViewPager(viewPager);
                isViewAlreadySet = true;
            }
            if (!isPurchaseCall)
                viewPager.setCurrentItem(1);
            toolbarLinearLayoutIcon.setVisibility(View.VISIBLE);
            if (Util.dialog != null && !Util.isConnected(NavigationActivity.this))
                Util.dialog.dismiss();

        } else if (Integer.parseInt(PrefsManager.getStringPref("OutletId")) == -1) {
            Toast.makeText(NavigationActivity.this, "Please re-login online to continue.. ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores Pending Approvals as the flow preference before opening the approvals screen.
     */
    private void processNotification() {
        Intent offlineIntent = new Intent(this, PendingApprovalActivity.class);
        PrefsManager.setPref("flow", "Pending Approvals");
        startActivity(offlineIntent);
    }


    /**
     * Reads PBOC_LOCK from the setting preferences; a value that was never written counts as
     * locked.
     */
    public boolean processingisLocked() {
        SharedPreferences sharedPreferences = getSharedPreferences("setting", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("PBOC_LOCK", true);
    }

    /**
     * Both writers run on the UI thread and use apply, which updates the in-memory preferences at
     * once and writes to disk in the background. processingisLocked sees the new value as soon as
     * the posted runnable has run.
     */
    public void processingUnLock() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sharedPreferences = getSharedPreferences("setting", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("PBOC_LOCK", false);
                editor.apply();
            }
        });
    }

    public void processingLock() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sharedPreferences = getSharedPreferences("setting", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("PBOC_LOCK", true);
                editor.apply();
            }
        });
    }

    /**
     * Removes only the fragments hosted in frame_container and leaves the pager pages, which
     * uncovers the home pager.
     */
    private void clearOnlySingleFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if ((fragment.getId() == R.id.frame_container)) {
                fragmentTransaction.remove(fragment);
            }
        }
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Puts the fragment into frame_container, adding it when the container is empty and replacing
     * the current one otherwise. A back stack entry is recorded each time, so back returns to the
     * previous drawer screen. A commit after state is saved throws; the exception is caught and
     * printed, and the screen stays unchanged.
     */
    public void switchFragment(Fragment fragment) {
        try {
            this.globalFragment = fragment;

            fm = getSupportFragmentManager();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment frag = fm.findFragmentById(R.id.frame_container);
            if (frag == null) {
                transaction.add(R.id.frame_container, fragment);
                String s = fragment.getClass().getName();
                if (s.toString().equalsIgnoreCase("PayScreenFragment")) {
                    toolbar.setVisibility(View.GONE);
                }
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
     * Queues popBackStack one more time than the current entry count, so 2 entries queue 3 pops.
     * The pops run asynchronously, after this method returns.
     */
    public void removeAllFragment(FragmentManager fm, boolean addToBackStack) {
        if (fm.getBackStackEntryCount() > 0) {
            for (int i = 0; i <= fm
                    .getBackStackEntryCount(); i++) {
                fm.popBackStack();
            }
        }
    }

    /**
     * When true, handleCommonBackPressedLogic skips navigation and only resets the flag and the
     * scanner; a camera scan result sets it to false.
     */
    public static boolean islogout;


    @Override
    protected void onPause() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        System.out.println("app in on pause");
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        System.out.println("app in on stop");
    }

    @Override
    protected void onDestroy() {
        // Clears the logged-in flag and stops the idle logout that onCreate started.
        super.onDestroy();
        isLoggedIn = false;
        autoLogoutManager.stop();
    }

    @Override
    protected void onUserLeaveHint() {
        Log.e("MYAPP", "SCREEN TURNED home");
        // Hides the keyboard when the user leaves the app with Home.
        super.onUserLeaveHint();
        hideSoftKeyboard();
    }

    public void hideSoftKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the bill reminder once. The stored text is split on ~ into a yyyy/MM/dd date and two
     * values shown as start/end. More than one whole day away shows the day count; exactly one day
     * shows the tomorrow text with the date as dd-MMM-yyyy; today or a past date shows the today
     * text. The message is saved as a notification, and BillReminder is cleared before the dialog
     * appears.
     */
    private void showAlert(String mapReminder) {
        try {
            String stringValue = "";
            String[] split = mapReminder.split("~");
            String reminderNotify = split[0];
            String start = split[1];
            String end = split[2];

            SimpleDateFormat datetimeFormatter = new SimpleDateFormat("yyyy/MM/dd");
            Date dt = datetimeFormatter.parse(reminderNotify);
            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
            String date = df.format(dt);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // daysBetween counts from today's midnight, so a date three calendar days ahead gives
            // 3 at any time of day.
            if (daysBetween(getDateTime(), dt) > 1) {

                alertDialogBuilder.setMessage(getString(R.string.expire_three_days) + " " + daysBetween(getDateTime(), dt) + " days. \n" + getString(R.string.rental_is) + " " + start + "/" + end);
                stringValue = getString(R.string.expire_three_days) + " " + daysBetween(getDateTime(), dt) + " days. \n" + getString(R.string.rental_is) + " " + start + "/" + end;
            } else if (daysBetween(getDateTime(), dt) == 1) {
                alertDialogBuilder.setMessage(getString(R.string.expire_tomorrows) + " " + date + ".\n" + getString(R.string.rental_is) + " " + start + "/" + end);
                stringValue = getString(R.string.expire_tomorrows) + " " + date + ".\n" + getString(R.string.rental_is) + " " + start + "/" + end;
            } else {
                alertDialogBuilder.setMessage(getString(R.string.expire_today) + " " + start + "/" + end);
                stringValue = getString(R.string.expire_today) + " " + start + "/" + end;
            }

            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            NavigationActivity.mTextViewNotCount.setVisibility(View.GONE);
                            dialog.dismiss();
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                    }
                }
            };

            if (stringValue != null) {
                DataBaseHandler dataBaseHandler = new DataBaseHandler(this);
                dataBaseHandler.insertNotification(stringValue);
                PrefsManager.setPref("BillReminder", null);
            }
            alertDialogBuilder.setPositiveButton(R.string.ok, dialogClickListener).show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private Date getDateTime() {
        return new Date();
    }

    /**
     * Counts whole calendar days from start to end, stepping the start forward one day at a time
     * from its midnight until it is no longer before the end's midnight. An end on the same day or
     * earlier gives 0. The number of loop passes equals the day count.
     */
    public static long daysBetween(Date startDate, Date endDate) {
        Calendar sDate = getDatePart(startDate);
        Calendar eDate = getDatePart(endDate);

        long daysBetween = 0;
        while (sDate.before(eDate)) {
            sDate.add(Calendar.DAY_OF_MONTH, 1);
            daysBetween++;
        }
        return daysBetween;
    }

    /**
     * Copies the date into a Calendar in the default time zone and clears the time fields, giving
     * that day's midnight.
     */
    public static Calendar getDatePart(Date date) {
        Calendar cal = Calendar.getInstance();       // get calendar instance
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);            // set hour to midnight
        cal.set(Calendar.MINUTE, 0);                 // set minute in hour
        cal.set(Calendar.SECOND, 0);                 // set second in minute
        cal.set(Calendar.MILLISECOND, 0);            // set millisecond in second

        return cal;                                  // return the date part
    }

    private void setToolbarVisible() {
        toolbar.setVisibility(View.VISIBLE);
    }


    /**
     * Handles the catalogue response. Status 0 parses it into ProductListResponse, replaces the
     * local product table and sets ProductFragment.productDataLists, which both barcode paths
     * search. It then refreshes the catalogue page and rebuilds the pager on page 1. A non-zero
     * status shows the server message. A failed call containing AuthFailureError refreshes the
     * token, after which RefreshTokenResponse replays getCatalog.
     */
    private class PurchaseInvoiceListner implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean resFlag) throws JSONException {
            Util.showProgressDialog(NavigationActivity.this, false);
            if (resFlag) {
                JSONObject res = new JSONObject(response);

                if (res.getInt("status") == 0) {
                    Gson gson = new Gson();
                    purchaseproductlist = gson.fromJson(response, ProductListResponse.class);
                    productDataListsPurchase = purchaseproductlist.getData();
                    purchaseResponseList = purchaseproductlist.getData();
                    Application application = getApplication();
                    DataBaseHandler db = new DataBaseHandler(application);
                    // Old products are deleted before the new list is inserted, so the stored
                    // catalogue used offline matches the latest response.
                    db.deleteProducts();
                    db.insertSaleProducts(purchaseproductlist.getData());
                    productDataListsPurchase = purchaseproductlist.getData();
                    ProductFragment.productDataLists = purchaseproductlist.getData();
                    viewPager.setCurrentItem(1);
                    productFragment.notifiyFilteredList(purchaseproductlist.getData());
                    productFragment.loadCategories();
                    PrefsManager.setPref("callfrompurchase", false);
                    Bundle bundleForpurchase = new Bundle();
                    bundleForpurchase.putParcelableArrayList("purchaseproductlist", purchaseproductlist.getData());
                    productFragment.setArguments(bundleForpurchase);
                    setupViewPager(viewPager);
                    viewPager.setCurrentItem(1);
                    Util.showNotificationCount(true);
                } else {
                    Util.showProgressDialog(NavigationActivity.this, false);
                    JSONObject jsonObject = new JSONObject(response);
                    Util.showError(NavigationActivity.this, getString(R.string.message), jsonObject.getString("message"));
                }

            } else {
                // regenerate the access token when it has expired
                if (response.contains("AuthFailureError")) {
                    // The refresh goes to authenticateUser with the login headers and refresh
                    // token parameters, and RefreshTokenResponse handles its answer.
                    Util.callAPIRequest(NavigationActivity.this,
                            1,
                            "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")),
                            null,
                            Util.getLoginHeaders(NavigationActivity.this),
                            Util.getRefreshTokenParams(),
                            "application/x-www-form-urlencoded; charset=UTF-8",
                            2, 0, new NavigationActivity.RefreshTokenResponse());
                } else {
                    Util.showProgressDialog(NavigationActivity.this, false);
                    JSONObject jsonObject = new JSONObject(response);
                    Util.showError(NavigationActivity.this, getString(R.string.error), jsonObject.getString("message"));
                    Log.v(TAG, "Add Invoice Response Error " + response);
                }
            }
        }
    }

    /**
     * On a fresh login, stores the login fields in preferences, resets invoicenumber to 1000 and
     * saves the raw response against the logged-in mobile in the database. It then uploads the
     * offline invoices for the returned UID. A response without access_token, or a failure, shows
     * the message; an empty failure body shows a server error.
     */
    private class LoginResponse implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean resFlag) throws JSONException {
            Util.showProgressDialog(NavigationActivity.this, false);
            if (resFlag) {
                if (response.contains("access_token")) {
                    Gson gson = new Gson();
                    loginModel = gson.fromJson(response, LoginModel.class);

                    PrefsManager.setPref("refresh_token", loginModel.getRefresh_token());
                    PrefsManager.setPref("invoicenumber", 1000);
                    PrefsManager.setPref("LoginID", loginModel.getLoginID());
                    PrefsManager.setPref("MerchantType", loginModel.getMerchantType());
                    PrefsManager.setPref("NAME", loginModel.getName());
                    PrefsManager.setPref("SellingMerchantGSTN", loginModel.getSellingMerchantGSTN());
                    PrefsManager.setPref("RoleID", loginModel.getRoleID());
                    PrefsManager.setPref("OutletName", loginModel.getOutletName());
                    PrefsManager.setPref("userId", GlobalConstant.SELECTED_USERNAME);
                    PrefsManager.setPref("b2b_allowed", loginModel.getIsB2BAllowed());

                    DataBaseHandler dataBaseHandler = new DataBaseHandler(getApplicationContext());
                    String mobile = dataBaseHandler.getLoggedInMobile();
                    dataBaseHandler = new DataBaseHandler(NavigationActivity.this);
                    dataBaseHandler.updateLoginResponse(mobile, response);
                    PrefsManager.setPref("BillReminder", loginModel.getBillReminder());
                    UID = loginModel.getUID();

                    invoiceAPI(NavigationActivity.this, getInvoiceData(new DataBaseHandler(NavigationActivity.this).getAllInvoices(loginModel.getUID())));

                } else {
                    Util.showProgressDialog(NavigationActivity.this, false);
                    JSONObject jsonObject = new JSONObject(response);
                    Util.showError(NavigationActivity.this, getString(R.string.message), jsonObject.getString("message"));
                }

            } else {
                Util.showProgressDialog(NavigationActivity.this, false);
                if (response.equalsIgnoreCase("")) {
                    Util.showError(NavigationActivity.this, getString(R.string.server_error), getString(R.string.server_error));
                } else {
                    JSONObject jsonObject = new JSONObject(response);
                    Util.showError(NavigationActivity.this, getString(R.string.error), jsonObject.getString("message"));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // Handles camera scan results only under this request code, first clearing islogout. The
        // contents are matched against ProductFragment.productDataLists by QRorBarCode, ignoring
        // case. A match fetches coupons through discountAPI when online or hides the coupon layout
        // when offline, shows the add-more button, adds the product to the cart and opens the cart
        // page. If the contents are null, the calls on them throw and the catch shows No Item
        // Found.
        if (requestCode == 49374) {
            if (scanningResult != null) {
                try {
                    islogout = false;
                    Log.e("onSuccess : ", scanningResult.getContents());
                    List<ProductListItem> productDataList = new ArrayList<ProductListItem>();
                    // Note: Since the results come as raw we need to remove newline character
                    String raw_code = scanningResult.getContents().replace("\n", "");
                    String[] barCodeList = {raw_code};
                    boolean isProductSelected = false;
                    for (String barcode : barCodeList) {
                        for (ProductListItem bulkUploadProduct : ProductFragment.productDataLists) {
                            if (bulkUploadProduct.getQRorBarCode() != null && bulkUploadProduct.getQRorBarCode().equalsIgnoreCase(barcode)) {
                                isProductSelected = true;

                                Util.showProgressDialog(context, true);
                                if (Util.isConnected(context)) {
                                    discountAPI();
                                } else {
                                    Util.showProgressDialog(context, false);
                                    SaleFragment.CouponLayout.setVisibility(View.GONE);
                                }
                                SaleFragment.Addmoreproduct.setVisibility(View.VISIBLE);
                                productDataList.add(bulkUploadProduct);
                                cartDataList(productDataList);
                                setCurrentItem(0, true);
                                break;
                            }
                        }
                        if (isProductSelected) {
                            break;
                        }
                    }

                    if (!isProductSelected) {
                        // product not found
                        Toast.makeText(this, "No Item Found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Util.showProgressDialog(this, false);
                    Toast.makeText(this, "No Item Found", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Error in Barcode Fetching", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts the wrapped invoices as the JSON body to insertBulkSaleInvoices, showing both the
     * shared progress and the invoice dialog. progressInvoices must already exist, because
     * isShowing is called on it.
     */
    private void invoiceAPI(Context context, JSONObject params) {
        Util.showProgressDialog(NavigationActivity.this, true);
        if (!progressInvoices.isShowing()) {
            loadProgressDialog();
        }
        Log.d(TAG, "invoiceAPI123: api calling");

        Util.callAPIRequest(context,
                1,
                "(HOST)/api/v1/insertBulkSaleInvoices".replace("(HOST)", PrefsManager.getStringPref("IP")),
                null,
                Util.getTokenHeaders(),
                params.toString(),
                "application/json; charset=utf-8",
                2,
                0,
                new OfflineInvoiceAPIListner());

    }

    /**
     * The body is parsed before success is checked, so a body that is not JSON throws out of the
     * callback. Status 0 calls delete100OfflineInvoices, updates the offline count and badge,
     * uploads pending refunds or hides the progress, rebuilds home and dismisses the invoice
     * dialog. A non-zero status containing AuthFailureError refreshes the token without retrying
     * the upload; other errors show the server message.
     */
    private class OfflineInvoiceAPIListner implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean resFlag) throws JSONException {
            JSONObject res = new JSONObject(response);
            Log.d(TAG, "invoiceAPI123: got response" + res.toString());
            if (resFlag) {
                try {
                    if (res.getInt("status") == 0) {
                        DataBaseHandler dataBaseHandler = new DataBaseHandler(NavigationActivity.this);
                        dataBaseHandler.delete100OfflineInvoices();
                        Toast.makeText(NavigationActivity.this, "Invoices Uploaded Successfully...", Toast.LENGTH_SHORT).show();
                        Util.setOfflineTxnCount(NavigationActivity.this);
                        Util.showNotificationCount(true);

                        // Refunds are uploaded only after the invoice upload succeeds, and in that
                        // case hiding the shared progress is left to BulkRefundUploadListner.
                        if (dataBaseHandler.getAllRefundInvoices().size() > 0) {
                            callBulkRefundUpdoadApi(dataBaseHandler.getAllRefundInvoices());
                        } else {
                            Util.showProgressDialog(NavigationActivity.this, false);
                        }
                        setUpPurchase();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressInvoices.dismiss();
                            }
                        });
                    } else {
                        // regenerate the access token when it has expired
                        if (response.contains("AuthFailureError")) {
                            new RefreshTokenApi(NavigationActivity.this).apiRequest(new RefreshTokenListner());
                        } else {
                            JSONObject jsonObject = new JSONObject(response);
                            Util.showError(NavigationActivity.this, getString(R.string.error), jsonObject.getString("message"));
                            Log.v("SelectOutletUser :", response);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Util.showProgressDialog(NavigationActivity.this, false);
                Util.showError(NavigationActivity.this, getString(R.string.error), res.getString("message"));
            }

        }
    }

    /**
     * Saves the new access and refresh tokens; a failure shows the session expired message. Unlike
     * RefreshTokenResponse, it does not replay any request.
     */
    public class RefreshTokenListner implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean resFlag) throws JSONException, UnsupportedEncodingException {
            if (resFlag) {
                Log.v("refresh response : ", "token refreshed");
                JSONObject jsonResponse = new JSONObject(response);
                PrefsManager.setPref("accessToken", jsonResponse.getString("access_token"));
                PrefsManager.setPref("refresh_token", jsonResponse.getString("refresh_token"));

            } else {
                Util.showError(NavigationActivity.this, getString(R.string.error), getString(R.string.session_expired));
                Log.e("Error Response ", response);
            }
        }
    }


    /**
     * Parses each stored refund string separately, so a malformed row is skipped while the rest
     * are still sent. The rows are then posted under RefundInvoice to the bulk refund endpoint.
     */
    private void callBulkRefundUpdoadApi(ArrayList<String> refundData) {
        JSONArray refundinvoices = new JSONArray();
        for (int i = 0; i < refundData.size(); i++) {
            try {
                JSONObject data = new JSONObject(refundData.get(i));
                refundinvoices.put(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject refundupl = new JSONObject();
        try {
            refundupl.put("RefundInvoice", refundinvoices);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("refund", "data");
        Util.callAPIRequest(this,
                1,
                "(HOST)/api/v1/bulkRefundedInvoiceItems/".replace("(HOST)", PrefsManager.getStringPref("IP")),
                null,
                Util.getTokenHeaders(),
                refundupl.toString(),
                "application/json; charset=utf-8",
                2,
                0,
                new BulkRefundUploadListner());
    }


    /**
     * Status 0 clears the stored refunds and refreshes the badge; other statuses and failures show
     * the server message. The body must be JSON in every case.
     */
    private class BulkRefundUploadListner implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean resFlag) throws JSONException {
            Log.v("Response : ", response.toString());
            JSONObject res = new JSONObject(response);
            if (resFlag) {
                Util.showProgressDialog(NavigationActivity.this, false);
                if (res.getInt("status") == 0) {
                    dataBaseHandler = new DataBaseHandler(NavigationActivity.this);
                    dataBaseHandler.deleteOfflineRefundInvoices();
                    Util.showNotificationCount(true);
                } else {
                    JSONObject jsonObject = new JSONObject(response);
                    Util.showError(NavigationActivity.this, getString(R.string.message), jsonObject.getString("message"));
                }
            } else {
                Util.showError(NavigationActivity.this, getString(R.string.error), new JSONObject(response).getString("message"));

            }


        }

    }

    /**
     * Reports the logout time for this login and the terminal serial number; both values go into
     * the query string unencoded. LogoutDetails only parses the answer.
     */
    public static void logoutApi() {
        String requestUrl = "(HOST)/api/v1/Device_UpdateLogoutTime_SP".replace("(HOST)", PrefsManager.getStringPref("IP"));
        String finalUrl = requestUrl + "?LoginID=" + PrefsManager.getStringPref("LoginID") + "&TerminalID=" + Util.getSerialNo(context);

        Util.callAPIRequest(context,
                0,
                finalUrl,
                null,
                Util.getTokenHeaders(),
                null,
                "application/json; charset=utf-8",
                2,
                0, new LogoutDetails());
    }

    /**
     * Parses a successful body and then discards it; nothing depends on the result.
     */
    public static class LogoutDetails implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean resFlag) throws JSONException {
            if (resFlag) {
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Collects a referral code twice, validating on every change to the confirmation field and
     * again on save. Save encrypts the UID and MerchantId, each first parsed as an integer so 007
     * is sent as 7, then URL-encodes them and the code and posts the query. Only the exact success
     * message dismisses the dialog; other messages are shown as errors, and AuthFailureError
     * refreshes the token.
     */
    public void OpenReferralCodeDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.referal_code_dialog, null);
        alertDialogBuilder.setView(dialogLayout);
        ImageView imgcancel = dialogLayout.findViewById(R.id.imgcancel);
        EditText Edtreferral_code = dialogLayout.findViewById(R.id.Edtreferral_code);
        EditText Edt_confirm_referral_code = dialogLayout.findViewById(R.id.Edt_confirm_referral_code);
        Button btn_save = dialogLayout.findViewById(R.id.btn_save);
        TextView errortext = dialogLayout.findViewById(R.id.errortext);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        Edt_confirm_referral_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateReferral(Edtreferral_code.getText().toString(), Edt_confirm_referral_code.getText().toString(), errortext);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateReferral(Edtreferral_code.getText().toString(), Edt_confirm_referral_code.getText().toString(), errortext)) {
                    String referral_code = Edt_confirm_referral_code.getText().toString();
                    try {
                        String data = AESEncryptionUtil.encrypt(String.valueOf(Integer.parseInt(PrefsManager.getStringPref("UID"))));
                        String uid = URLEncoder.encode(data, "UTF-8");
                        data = AESEncryptionUtil.encrypt(String.valueOf(Integer.parseInt(PrefsManager.getStringPref("MerchantId"))));
                        String merchid = URLEncoder.encode(data, "UTF-8");

                        String requestUrl = "(HOST)/api/v1/Device_addupdatereferencenoAPI".replace("(HOST)", PrefsManager.getStringPref("IP"));
                        String finalUrl = requestUrl + "?UID=" + uid + "&MerchantID=" + merchid + "&ReferenceNumber=" + URLEncoder.encode(referral_code, "UTF-8");

                        Util.callAPIRequest(NavigationActivity.context,
                                1,
                                finalUrl,
                                null,
                                Util.getTokenHeaders(),
                                null,
                                "application/json; charset=utf-8",
                                2, 0, (responseBody, isSuccess) -> {
                                    if (isSuccess) {
                                        JSONObject responseObject = new JSONObject(responseBody);
                                        // The server message is compared as exact text, ignoring
                                        // case only, so any other wording keeps the dialog open.
                                        if (responseObject.getString("message").equalsIgnoreCase("Reference details created successfully.")) {
                                            alertDialog.dismiss();
                                            Util.showSuccess(NavigationActivity.context, "Success", responseObject.getString("message"));

                                        } else {
                                            Util.showError(NavigationActivity.context, "Error", responseObject.getString("message"));
                                        }


                                    } else {
                                        // regenerate the access token when it has expired
                                        if (responseBody.contains("AuthFailureError")) {
                                            Util.callAPIRequest(NavigationActivity.context,
                                                    0,
                                                    "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")),
                                                    null,
                                                    Util.getLoginHeaders(NavigationActivity.context),
                                                    Util.getRefreshTokenParams(),
                                                    "application/json; charset=utf-8",
                                                    2, 0, new NavigationActivity.RefreshTokenResponse());
                                        } else {
                                            Util.showProgressDialog(context, false);
                                            Log.v(TAG, "EditProfile Response Error " + responseBody);
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        imgcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Checks in order for an empty code, an empty confirmation, and a mismatch ignoring case. The
     * first failing check writes its message and returns false, and a pass clears the message. So
     * abc and ABC pass, and the confirmation text is the value that gets saved.
     */
    public boolean validateReferral(String number, String confirmnumber, TextView valtxt) {
        if (number.equalsIgnoreCase("")) {
            valtxt.setText("Please enter referral code");
            return false;
        } else if (confirmnumber.equalsIgnoreCase("")) {
            valtxt.setText("Please confirm referral code");
            return false;
        } else if (!number.equalsIgnoreCase(confirmnumber)) {
            valtxt.setText("Referral codes Doesn't match");
            return false;
        } else {
            valtxt.setText("");
            return true;
        }

    }

    /**
     * Clears the local discount table before the request, so a failed request leaves the table
     * empty. On success every discount is stored and the coupon banner describes the first one.
     * categoriestype 1 shows Save Rs. with its discount value; anything else shows Save upto Rs.
     * with its maximum value; both show its coupon code. An empty list or a failure hides the
     * banner, and AuthFailureError refreshes the token.
     */
    public void discountAPI() {
        DataBaseHandler handler = new DataBaseHandler(context);
        handler.deletediscount();
        try {
            String data = AESEncryptionUtil.encrypt(String.valueOf(Integer.parseInt(PrefsManager.getStringPref("OutletId"))));
            String outletid = URLEncoder.encode(data, "UTF-8");
            String requestUrl = "(HOST)/api/v1/Device_GetDiscountDetailsByOutletId".replace("(HOST)", PrefsManager.getStringPref("IP"));
            String finalUrl = requestUrl + "?OutletID=" + outletid;
            Util.callAPIRequest(context,
                    0,
                    finalUrl,
                    null,
                    Util.getTokenHeaders(),
                    null,
                    "application/x-www-form-urlencoded; charset=UTF-8",
                    2, 0, (responseBody, isSuccess) -> {
                        if (isSuccess) {
                            Util.showProgressDialog(context, false);
                            try {
                                Gson gson = new Gson();
                                DiscountModel discountModal = gson.fromJson(responseBody, DiscountModel.class);
                                if (!discountModal.getData().isEmpty()) {
                                    for (DiscountDataModel data1 : discountModal.getData()) {
                                        handler.insertDiscount(data1);
                                    }
                                    SaleFragment.CouponLayout.setVisibility(View.VISIBLE);
                                    if (discountModal.getData().get(0).getCategoriestype().equalsIgnoreCase("1")) {
                                        SaleFragment.OfferAmountText.setText("Save Rs." + String.valueOf(discountModal.getData().get(0).getDiscountValue()) + " more on this order");
                                        SaleFragment.code.setText("Code: " + discountModal.getData().get(0).getDiscountCouponCode());
                                    } else {
                                        SaleFragment.OfferAmountText.setText("Save upto Rs." + String.valueOf(discountModal.getData().get(0).getMaxDiscountValue()) + " more on this order");
                                        SaleFragment.code.setText("Code: " + discountModal.getData().get(0).getDiscountCouponCode());
                                    }

                                } else {
                                    SaleFragment.CouponLayout.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            SaleFragment.CouponLayout.setVisibility(View.GONE);
                            Util.showProgressDialog(context, false);
                            if (responseBody.contains("AuthFailureError")) {
                                Util.callAPIRequest(context,
                                        1,
                                        "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")),
                                        null,
                                        Util.getLoginHeaders(context),
                                        Util.getRefreshTokenParams(),
                                        "application/x-www-form-urlencoded; charset=UTF-8",
                                        2, 0, new NavigationActivity.RefreshTokenResponse());
                            } else {
                                Util.showProgressDialog(context, false);
                                JSONObject response1 = new JSONObject(responseBody);
                                Util.showError(context, getString(R.string.error), response1.getString("message"));
                                Log.v(TAG, "Add Invoice Response Error " + responseBody);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A fragment registers itself here to take over back presses.
     */
    public void setBackPressedListener(Backpressedlistener listener) {
        this.backPressedListener = listener;
    }

    /**
     * Clears the listener only when the same one is passed, so a fragment that leaves late does
     * not remove a newer fragment's listener.
     */
    public void clearBackPressedListener(Backpressedlistener listener) {
        if (this.backPressedListener == listener) {
            this.backPressedListener = null;
        }
    }

    /**
     * Back behaviour when no fragment listener is set. On the phone layout an open drawer is
     * closed. From a drawer screen (lastPosition 0) the home item is reselected and lastPosition
     * becomes 1; on home the back stack is popped, and if it is empty an exit dialog offers a
     * return to LoginActivity. The software scanner is then initialised and released. When
     * islogout is set, only the flag is reset and the scanner cycled.
     */
    public void handleCommonBackPressedLogic() {
        if (!islogout) {
            islogout = false;

            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                toolbar.setVisibility(View.VISIBLE);
                if (tabValue == 0) {
                    drawer.closeDrawer(GravityCompat.START);
                }
            }

            if (lastPosition == 0) {
                onNavigationItemSelected(firstMenuItem);
                lastPosition = 1;
            } else {
                fm = getSupportFragmentManager();
                if (fm != null) {
                    removeAllFragment(fm, true);
                    try {
                        if (fm != null && fm.getBackStackEntryCount() == 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(getString(R.string.logout));
                            builder.setMessage(R.string.exit_message);

                            // Yes finishes every activity in the task before starting
                            // LoginActivity; No stays on home with lastPosition set to 1.
                            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    lastPosition = 0;
                                    Intent logoutIntent = new Intent(NavigationActivity.this, LoginActivity.class);
                                    finishAffinity();
                                    startActivity(logoutIntent);
                                }
                            });
                            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    lastPosition = 1;
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }

                    } catch (Exception e) {
                        this.onRestart();
                    }
                }
            }
            softScanner = SoftwareScanner.getInstance(this);
            softScanner.init();
            softScanner.release();
        } else {
            if (softScanner != null || softScanner == null) {
                islogout = false;
                softScanner = SoftwareScanner.getInstance(this);
                softScanner.init();
                softScanner.release();
            }
        }

    }

    /**
     * Stores the refreshed tokens and, when the last tracked request was Catalog, calls getCatalog
     * again. A failed refresh shows the session message.
     */
    private class RefreshTokenResponse implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean resFlag) {
            if (resFlag) {
                Util.showProgressDialog(NavigationActivity.this, false);
                Log.v(TAG, "Refresh Response received");
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    PrefsManager.setPref("accessToken", jsonResponse.getString("access_token"));
                    PrefsManager.setPref("refresh_token", jsonResponse.getString("refresh_token"));
                    if (apiName.equalsIgnoreCase("Catalog")) {
                        getCatalog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Util.showError(NavigationActivity.this, getString(R.string.session), getString(R.string.session_msg));
                Log.v(TAG, "Refresh Response Error " + response);
            }
        }
    }

    /**
     * Click handler for a payment dialog. It parses the amount and rejects zero, written as 0 or
     * 0.0, with an inline error. Otherwise it starts the payment and closes the dialog. Text that
     * is not a number makes parseDouble throw.
     */
    class CustomListener implements View.OnClickListener {
        private final Dialog dialog;

        public CustomListener(Dialog dialog) {
            this.dialog = dialog;

        }

        @Override
        public void onClick(View v) {

            if (Double.parseDouble(editTextPayment.getText().toString()) == 0.00) {

                editTextPayment.setError(context.getString(R.string.valid_amount));
                editTextPayment.requestFocus();
            } else {
                sendToPaymentApp();
                dialog.dismiss();

            }
        }
    }
}
