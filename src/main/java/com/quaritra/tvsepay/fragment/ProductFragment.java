/*
 * Runs the product catalogue screen of a point-of-sale flow: a two-page ViewPager (all products,
 * fast checkout) with a category list, a search box and an add-to-cart button, plus barcode
 * scanning and a merchant QR dialog. Product data comes from the catalog request made on the first
 * onResume, which is written to the local database, and from that database when the device is
 * offline or the request fails; both paths push lists into the two child page fragments. The
 * checked flags on items in the static productDataLists decide what add-to-cart hands to the host
 * activity through the SaleData interface, and a scan match adds a single product through the same
 * interface. State is shared through static fields of NavigationActivity, SaleFragment and
 * SyncActivity, which onResume reads to decide whether to reload from the database and whether to
 * clear the cart or keep it. The host activity must implement SaleData, because onAttach casts the
 * context to it.
 */
package com.quaritra.tvsepay.fragment;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.integration.android.IntentIntegrator;
import com.newland.mtype.module.common.scanner.BarcodeScanner;
import com.newland.mtype.module.common.scanner.ScannerListener;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.barcode.sof.ScanDecodeMode;
import com.quaritra.tvsepay.activity.barcode.sof.ScanEventListener;
import com.quaritra.tvsepay.activity.barcode.sof.Scanner;
import com.quaritra.tvsepay.activity.barcode.sof.SoftwareScanner;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.activity.printer.AclasScanner;
import com.quaritra.tvsepay.activity.product.AddNewProductActivity;
import com.quaritra.tvsepay.activity.sync.SyncActivity;
import com.quaritra.tvsepay.adapter.CategoryInProductCatalogueAdapter;
import com.quaritra.tvsepay.adapter.MultipleSelectionDropDownCategoryAdapter;
import com.quaritra.tvsepay.adapter.ProductListAdapter;
import com.quaritra.tvsepay.adapter.ViewPagerAdapter;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.fastCheckout.FastCheckOutFragment;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.objects.discount.DiscountDataModel;
import com.quaritra.tvsepay.objects.discount.DiscountModel;
import com.quaritra.tvsepay.objects.login.LoginModel;
import com.quaritra.tvsepay.objects.productlist.ProductListItem;
import com.quaritra.tvsepay.objects.productlist.ProductListResponse;
import com.quaritra.tvsepay.objects.saledatalist.ProductSaleItem;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.Backpressedlistener;
import com.quaritra.tvsepay.util.FontManager;
import com.quaritra.tvsepay.util.GlobalConstant;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import com.fentavel.sdk.DriverManager;
import com.fentavel.sdk.HQrsanner;
import com.fentavel.sdk.Sys;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import wangpos.sdk4.base.IDecodeCallback;
import wangpos.sdk4.libbasebinder.Core;

/**
 * Serves as click listener for the add-to-cart button and for the activity's scan and QR icons, as
 * back-press handler while registered with NavigationActivity, and as item listener for the
 * product grid and for both category adapters.
 */
public class ProductFragment extends Fragment implements
        ProductListAdapter.OnItemClickedListener, View.OnClickListener, Backpressedlistener, CategoryInProductCatalogueAdapter.OnItemClickListener, MultipleSelectionDropDownCategoryAdapter.OnItemClickListener {
    //    Tabs and ViewPager
    ViewPagerAdapter prodcutListSwipeLayoutAdapter;
    ViewPager productListViewPager;
    TabLayout tabLayout;
    Button btn_addNewProduct;
    /**
     * List behind the all-products page and the offline fallback for category filtering; onStart
     * points it at NavigationActivity.productDataListsPurchase, and the database loaders replace
     * it.
     */
    ArrayList<ProductListItem> purchaseproductlist;
    SaleData saleData;
    LoginModel loginModel;
    ArrayList<ProductListItem> productDataList;
    /**
     * Set to this fragment in onResume and cleared in onPause, so it is non-null only while the
     * fragment is resumed.
     */
    public static Backpressedlistener backpressedlistener;
    /**
     * Names the last request sent ("ProductList", "Catalog" or "Category") so RefreshTokenResponse
     * can resend that request after a token refresh.
     */
    private String apiName = "";
    /**
     * Written on the UI thread by loadMerchantQRAsync; it stays null if the QR dialog opens before
     * encoding finishes or if encoding fails.
     */
    private Bitmap merchantQR;
    ArrayList<ProductListItem> filteredList;
    DataBaseHandler dataBaseHandler;
    private Button btn_test;
    private CategoryInProductCatalogueAdapter categoriesAdapter;
    private MultipleSelectionDropDownCategoryAdapter categoryDropDownAdapter;
    /**
     * Static list whose checked flags decide the cart contents and against which scanned codes are
     * matched; onItemClicked indexes it by adapter position, and the catalog response and the
     * database loaders replace it.
     */
    public static ArrayList<ProductListItem> productDataLists;
    private DataBaseHandler databaseHandler;
    /**
     * Rebuilt by getSortedList: maps each product name to its "price@id" strings, kept sorted by
     * ascending price.
     */
    private HashMap<String, ArrayList<String>> stringArrayListHashMapProduct;
    int textWatcherCount = 0;
    EditText mEdtSearch;
    int lastTotalCount = 0;
    Button btn_Barcodescan;
    private boolean buttonsRearranged = false;
    private TextView textViewNoRecord;
    private Button mBtnAddToCart;
    LinearLayout ll_mBtnAddToCart, fastcheckout_Layout, llRecyclerView;
    LinearLayout ll_btn_addNewProduct;
    ProductListAdapter productListAdapter;
    DriverManager mDriverManager;
    int sdkStatus;
    ProductListItem productData;
    private Scanner softScanner;
    private BarcodeScanner barcodeScanner;
    /**
     * Starts as SOFTWARE, so callScan goes through the device and software scanner branches unless
     * this is switched to HARDWARE.
     */
    private ScanDecodeMode scanDecodeMdoe = ScanDecodeMode.SOFTWARE;
    private AclasScanner devScanner = null;
    private LinearLayoutManager linearLayoutManagerFile;
    /**
     * Records whether the device scanner opened, so callScan tries openScanner until one attempt
     * succeeds and then stops retrying.
     */
    private boolean bFlagScannerOpen = false;
    /**
     * Flipped on each callScan that reaches the opened device scanner, so consecutive calls
     * alternate between switching it on and off.
     */
    private boolean bFlagScannerClick = false;
    private List<ProductListItem> carProductList;
    private ArrayAdapter arrViewTypeSpinner;
    private int selectedPricePosition;

    private final static int BARCODE_SCANNER_REQUEST_CODE = 1;
    private String merchantId;

    /**
     * Last successful catalog response; it is the preferred source for online category filtering,
     * the dropdown filter, view-type changes and the list shown after returning from printing.
     */
    public static ProductListResponse purchaseproductlistUpdated; //this is use for search
    public static ArrayList<ProductListItem> availableProductList;

    /**
     * Static limit checked by onThresholdReached; it stays 0 unless assigned from outside this
     * class.
     */
    public static int thresholdValue;

    /**
     * Single worker thread, so the database reads in loadOfflineProducts1 and
     * loadOfflineCategories1 run one after another and never overlap.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Posts database results back to the main thread, where views and adapters must be changed.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Both page fragments are created with this instance and added to the ViewPager in
     * setupViewPager; many methods push lists to them directly through these references.
     */
    FastCheckOutFragment fastCheckOutFragment = new FastCheckOutFragment();
    ProductListFragment productListFragment = new ProductListFragment();
    private static ArrayList<ProductListItem> globalList = new ArrayList<>();

    RecyclerView recyclerViewCategories;
    RecyclerView recyclerViewProduct;

    private ArrayList<String> CategoriesId;
    private ArrayList<String> CategoriesNames;

    /**
     * False until onResume first fires the catalog and category requests; it keeps later resumes
     * from repeating those requests.
     */
    private boolean isDataLoaded = false;
    /**
     * Limits the adapter refresh in later resumes to once per catalog load; PurchaseInvoiceListner
     * sets it back to false when new data arrives.
     */
    private boolean hasAlreadyUpdatedOnce = false;

    // For scanners in devices
    Core mCore = null;
    /**
     * Timeout handed to decode_StartSingleScan each time callScan uses the mCore decoder.
     */
    int decodeTimeOut = 10000;
    /**
     * Handler on the thread that creates the fragment; callScan sends what 10 with the decode_Init
     * result in arg1, which is only logged, and what 1 unpacks an SDKDecodeResult.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    SDKDecodeResult sdkResult = (SDKDecodeResult) msg.obj;
                    if (sdkResult != null) {
                        String qr_code = sdkResult.barcodeData;
                        break;
                    } else
                        break;
                case 10:
                    Log.v(TAG, "init result is " + msg.arg1);
                    break;
                default:
            }
        }
    };
    /**
     * Callback registered through decode_Init; it matches the decoded text against each product's
     * QR or barcode, ignoring case, and hands the first match to the host through SaleData.
     */
    IDecodeCallback mdecodeCallback = new IDecodeCallback.Stub() {
        @Override
        public int resultCallback(int status, String barcodeData, byte codeId, byte aimId, byte aimModifier, int length, byte[] byteBarcodeData)
                throws RemoteException {
            // callScan sets islogout to true before scanning; every result path here and in the
            // software scanner callbacks sets it back to false.
            NavigationActivity.islogout = false;
            String qr_code = barcodeData;
            boolean isaddedproduct = false;
            // The loop stops at the first matching code, so a product is added once even when
            // several share that code.
            for (int i = 0; i < productDataLists.size(); i++) {
                String match_qr = productDataLists.get(i).getQRorBarCode();
                if (match_qr != null && match_qr.equalsIgnoreCase(qr_code)) {
                    saleData.SaleDataList(productDataLists.get(i));
                    ((NavigationActivity) getActivity()).setCurrentItem(0, true);
                    isaddedproduct = true;
                    break;
                }
            }
            // The callback can arrive off the main thread, so the toast is posted with
            // runOnUiThread.
            if (!isaddedproduct) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "No Item Found", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            Log.d(TAG, "Additional Multiread Results");
            Log.d(TAG, "  barcodeData:" + barcodeData);
            Log.d(TAG, "  codeId:" + codeId);
            Log.d(TAG, "  aimId:" + aimId);
            Log.d(TAG, "  aimModifier:" + aimModifier);
            Log.d(TAG, "  length:" + length);
            SDKDecodeResult result = new SDKDecodeResult();
            result.barcodeData = barcodeData;
            result.codeId = codeId;
            result.aimId = aimId;
            result.aimModifier = aimModifier;
            result.length = length;
            // Returns 0 whether or not a product matched.
            return 0;
        }

        @Override
        public int CommonCallback(int status) throws RemoteException {
            return 0;
        }
    };
    private Spinner viewTypeSpinner=null;

    public ProductFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views must be looked up before handleArguments links the TabLayout and before
        // setupViewPager sets the adapter, so this order is required.
        View inflatedView = inflater.inflate(R.layout.fragment_product, container, false);
        initializeViews(inflatedView);
        handleArguments();
        // Stops the ViewPager from saving and restoring its own state along with the parent, so a
        // recreated screen opens on page 0 as set below.
        productListViewPager.setSaveFromParentEnabled(false);
        setupViewPager(productListViewPager);
        productListViewPager.setCurrentItem(0);
        handleUserTypeUI();
        // Two handler fields exist: databaseHandler serves refreshCategoriesFromDb and the "1"
        // loaders, and dataBaseHandler serves refreshProductsFromDb, loadOfflineProducts and
        // loadOfflineCategories.
        databaseHandler = new DataBaseHandler(getContext());
        dataBaseHandler = new DataBaseHandler(getContext());
        // Registers for back presses on the host; onDestroyView removes the registration.
        if (getActivity() instanceof NavigationActivity) {
            ((NavigationActivity) getActivity()).setBackPressedListener(this);
        }
        return inflatedView;
    }

    private void initializeViews(View inflatedView) {
        mEdtSearch = inflatedView.findViewById(R.id.edtSearch);
        tabLayout = inflatedView.findViewById(R.id.tabs);
        textViewNoRecord = inflatedView.findViewById(R.id.textView_no_record_found);
        ll_btn_addNewProduct = inflatedView.findViewById(R.id.ll_btn_addNewProd);
        ll_mBtnAddToCart = inflatedView.findViewById(R.id.ll_btn_add_to_cart);
        recyclerViewCategories = inflatedView.findViewById(R.id.recycle_category);
        llRecyclerView = inflatedView.findViewById(R.id.ll_recycler_views);
        recyclerViewProduct = inflatedView.findViewById(R.id.recycle_product);
        fastcheckout_Layout = inflatedView.findViewById(R.id.fastcheckout_Layout);
        productListViewPager = inflatedView.findViewById(R.id.viewpager);
        btn_addNewProduct = inflatedView.findViewById(R.id.btn_addNewProd);
        mBtnAddToCart = inflatedView.findViewById(R.id.btn_add_to_cart);
        viewTypeSpinner = inflatedView.findViewById(R.id.view_type_spinner);

        FontManager fontManager = FontManager.INSTANCE;
        mEdtSearch.setTypeface(fontManager.getOpenSansLight());
        textViewNoRecord.setTypeface(fontManager.getOpenSansLight());
        // Entries come from R.array.view_type_select; this method attaches no selection listener
        // to the spinner.
        ArrayAdapter<CharSequence> arrViewTypeSpinner = ArrayAdapter.createFromResource(requireContext(),
                R.array.view_type_select, android.R.layout.simple_spinner_item);
        arrViewTypeSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        viewTypeSpinner.setAdapter(arrViewTypeSpinner);
    }

    private void handleArguments() {
        // Reads the "sdl" and "purchaseproductlist" arguments; onStart later overwrites both
        // fields from NavigationActivity's static lists.
        Bundle bundle = getArguments();
        if (bundle != null) {
            productDataList = bundle.getParcelableArrayList("sdl");
            purchaseproductlist = bundle.getParcelableArrayList("purchaseproductlist");
        }

        // Setup Tabs
        tabLayout.setupWithViewPager(productListViewPager);

        // Setup FastCheckoutFragment
        setupFastCheckoutFragment();
    }

    /**
     * Passes the purchase list to the fast checkout page as arguments; it runs from onCreateView
     * before setupViewPager adds that fragment, and it does nothing when there is no list.
     */
    private void setupFastCheckoutFragment() {
        if (purchaseproductlist == null || purchaseproductlist == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putParcelableArrayList("purchaseproductlist", purchaseproductlist);
        fastCheckOutFragment.setArguments(args);
    }

    /**
     * Hides the merchant QR icon on the activity, and hides the add-product button when the stored
     * "isConsumer" flag is true.
     */
    private void handleUserTypeUI() {
        boolean isConsumer = PrefsManager.getBooleanPref("isConsumer");
        NavigationActivity.imgMerchQR.setVisibility(View.GONE);
        Log.d(TAG, "handleUserTypeUI: " + isConsumer);
        if (isConsumer) {
            btn_addNewProduct.setVisibility(View.GONE);
        } else {
            btn_addNewProduct.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Encodes the merchant id as Base64 and renders it as a 600 by 600 QR bitmap on a background
     * thread, then stores the bitmap on the UI thread.
     */
    private void loadMerchantQRAsync() {
        new Thread(() -> {
            try {
                // Base64.DEFAULT adds a line break to its output, and that break becomes part of
                // the QR payload.
                String merchantIdBase64 = Base64.encodeToString(PrefsManager.getStringPref("MerchantId").getBytes(), Base64.DEFAULT);
                Bitmap qr = encodeAsBitmap(merchantIdBase64);

                // requireActivity throws if the fragment has been detached by then; the
                // surrounding catch logs that case and the bitmap stays unset.
                requireActivity().runOnUiThread(() -> {
                    merchantQR = qr;
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Page 0 (all products) shows the cart and add-product buttons and the category list and gives
     * the checkout layout weight 3; the fast checkout page hides them and raises the weight to 4.
     */
    private void handleViewPagerPageChange() {

        productListViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if(position == 0) {
                    mBtnAddToCart.setVisibility(View.VISIBLE);
                    btn_addNewProduct.setVisibility(View.VISIBLE);
                    recyclerViewCategories.setVisibility(View.VISIBLE);
                    llRecyclerView.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fastcheckout_Layout.getLayoutParams();
                    layoutParams.weight = 3;
                    fastcheckout_Layout.setLayoutParams(layoutParams);
                } else {
                    mBtnAddToCart.setVisibility(View.GONE);
                    btn_addNewProduct.setVisibility(View.GONE);
                    recyclerViewCategories.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fastcheckout_Layout.getLayoutParams();
                    layoutParams.weight = 4;
                    fastcheckout_Layout.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity's scan and QR icons are static views; their clicks arrive in onClick under
        // the ids imv_scan_product_icon and imv_qr_code.
        NavigationActivity.imgScanProduct.setOnClickListener(this);
        NavigationActivity.imgMerchQR.setOnClickListener(this);
        mBtnAddToCart.setOnClickListener(this);
        // Adding a product needs a connection; offline, an error dialog opens instead of the
        // add-product screen.
        btn_addNewProduct.setOnClickListener(v -> {
            if (Util.isConnected(NavigationActivity.context)) {
                Intent intent = new Intent(getActivity(), AddNewProductActivity.class);
                startActivity(intent);
            } else {
                Util.showError(NavigationActivity.context, getString(R.string.error), getString(R.string.no_internet_connection));
            }
        });
        // QR encoding starts here so the bitmap is usually ready before the QR icon is tapped.
        loadMerchantQRAsync();
        linearLayoutManagerFile = new LinearLayoutManager(requireContext());
        linearLayoutManagerFile.setSmoothScrollbarEnabled(true);
        handleViewPagerPageChange();
        // Filters NavigationActivity.productDataListsPurchase on each keystroke by a lowercased,
        // trimmed substring match on product name or code; for example " Milk " becomes "milk" and
        // matches "Milk Powder" or code "MILK01".
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("text765",s.toString());
                String searchItem = s.toString();
                String filterItemIgnoreCase = searchItem;
                filterItemIgnoreCase = filterItemIgnoreCase.toLowerCase().trim();
                filteredList = new ArrayList<>();
                if (NavigationActivity.productDataListsPurchase != null) {
                    if (!mEdtSearch.getText().toString().trim().isEmpty()) {
                        textWatcherCount++;
                        for (int i = 0; i < NavigationActivity.productDataListsPurchase.size(); i++) {
                            String filterItemListForIgnoreCase = NavigationActivity.productDataListsPurchase.get(i).getProductName().toLowerCase();
                            String filterQRorBarCodeIgnoreCase = NavigationActivity.productDataListsPurchase.get(i).getQRorBarCode().toLowerCase();
                            if (filterItemListForIgnoreCase.contains(filterItemIgnoreCase) || filterQRorBarCodeIgnoreCase.contains(filterItemIgnoreCase)) {
                                filteredList.add(NavigationActivity.productDataListsPurchase.get(i));
                            } else {
                                Log.d(TAG, "checkProduct: notfify filter called 705");
                                notifiyFilteredList(filteredList);
                            }
                        }
                    } else {
                        // An empty or all-space query shows the full purchase list again; onPause
                        // relies on this when it clears the search text.
                        if (NavigationActivity.productDataListsPurchase != null) {
                            Log.d(TAG, "checkProduct: notfify filter called 711");
                            notifiyFilteredList(NavigationActivity.productDataListsPurchase);
                        }
                    }
                }

                // Matches are pushed once more at the end, but only when there is at least one, so
                // the no-record view appears only through the calls made inside the loop.
                if (!filteredList.isEmpty()) {
                    Log.d(TAG, "checkProduct: notfify filter called 718");
                    notifiyFilteredList(filteredList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds a new categories adapter over the shared NavigationActivity.CategoriesList; callers
     * change that list in place and then call this to redraw it.
     */
    public void loadCategories() {
        try {
            Log.d(TAG, "loadCategories: ");
            // Setup Recycler View for Categories list
            recyclerViewCategories.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            recyclerViewCategories.setLayoutManager(layoutManager);
            categoriesAdapter = new CategoryInProductCatalogueAdapter(NavigationActivity.CategoriesList, this);
            Log.d(TAG, "loadCategories: adapter sett");
            recyclerViewCategories.setAdapter(categoriesAdapter);
            categoriesAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Returns true while today is on or before the stored expiry date; both dates go through the
     * same day-only format, so an expiry of today gives after() false and a result of true.
     */
    private boolean checkSubscriptionAndStartActivity() {
        Date currentDate = new Date();
        String localSubscription_expiry_date = PrefsManager.getStringPref("subscriptionexpirydate");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        boolean isExpired = false;
        try {
            Date expiryDate = dateFormat.parse(localSubscription_expiry_date);
            Date nowparseDate = dateFormat.parse(dateFormat.format(currentDate));
            isExpired = nowparseDate.after(expiryDate);
        } catch (Exception e) {
            e.printStackTrace();
            // A missing or unparseable expiry date yields false, the same result as an expired
            // subscription.
            return false; // Return false in case of exception
        }
        return !isExpired; // Return the result based on whether isExpired is true or false
    }

    /**
     * Shows the subscription layout in a dismissible dialog; its subscribe button forwards the
     * click to SubscriptionFragment.subscribeButton, which must be non-null at that moment.
     */
    private void redirectToSubscriptionFragment() {
        // Build AlertDialog to inflate the subscription fragment
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        // Inflate the fragment layout
        View dialogView = getLayoutInflater().inflate(R.layout.fragment_subscription, null);
        builder.setView(dialogView);
        Button subscribeButton = (Button) dialogView.findViewById(R.id.subscribe_button);
        Spinner typeofsubscription = (Spinner) dialogView.findViewById(R.id.typeofsubscriptions);
        EditText noofsubs = (EditText) dialogView.findViewById(R.id.noofsubs);
        EditText totalamt = (EditText) dialogView.findViewById(R.id.totalamt);
        // Show the dialog and allow it to be dismissed
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true); // Allow dismissing on outside touch
        alertDialog.show();

        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SubscriptionFragment.subscribeButton.callOnClick();
            }
        });
    }

    /**
     * Calls sdkInit; on a non-zero result it powers the device on, waits one second and tries
     * again, leaving the last result in sdkStatus, which is -1 on an exception.
     */
    private void initSdk() {
        try {
            Sys s = mDriverManager.getBaseSysDevice();

            sdkStatus = s.sdkInit();

            if (sdkStatus != 0) {
                s.sysPowerOn();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // callScan uses the QR driver only when this second result is 0.
            sdkStatus = s.sdkInit();
        } catch (Exception e) {
            sdkStatus = -1;
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Points the local fields at NavigationActivity's static lists each time the fragment
        // starts, replacing the values read from the arguments.
        productDataList = NavigationActivity.productDataListsSale;
        purchaseproductlist = NavigationActivity.productDataListsPurchase;
        if (!Util.isConnected(NavigationActivity.context)) { // Offline Access
            // The offline load runs asynchronously, so the log line below prints the
            // productDataLists that existed before the load.
            loadOfflineProducts1();
            Log.d(TAG, "onStart: " + new Gson().toJson(productDataLists));
        }

    }

    /**
     * On add-to-cart, the checked items not yet in the sale form the new batch, and sale items
     * that are no longer checked are dropped. For example, sale {A,B} and checked {A,C} give the
     * batch [C] and leave sale {A}.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_add_to_cart) {
            // Without automatic date, time and zone set to the expected region, a dialog is shown
            // and nothing is added.
            if (!isAutoTimeZoneEnabled(NavigationActivity.context)) {
                Log.d("ADD_TO_CART", "Auto time zone disabled");
                return;
            }

            // Resets the coupon amount before a new batch, because the discount is fetched again
            // below.
            SaleFragment.CouponAmount.setText("0");
            carProductList = new ArrayList<>();

            if (productDataLists == null) {
                Log.d("ADD_TO_CART", "productDataLists is NULL");
                return;
            }

            // 1️⃣ Collect existing sale product IDs
            Set<String> existingSaleIds = new HashSet<>();
            // IDs already in the sale list; a checked product whose ID is here is skipped so it is
            // not added twice.
            if (SaleFragment.saleDataListArrayList != null) {
                for (ProductSaleItem item : SaleFragment.saleDataListArrayList) {
                    existingSaleIds.add(item.getID());

                }
            } else {
                Log.d("ADD_TO_CART", "saleDataListArrayList is NULL");
            }

            // IDs of every checked product; used below to prune sale items the user has unchecked.
            Set<String> checkedProductIds = new HashSet<>();
            for (ProductListItem item : productDataLists) {
                if (item.isChecked()) {
                    checkedProductIds.add(item.getID());
                }
            }


            Log.d("ADD_TO_CART", "productDataLists size: " + productDataLists.size());

            Log.d("ADD_TO_CART", "productDataLists: " + productDataLists.toString());

            // 2️⃣ Loop through productDataLists
            for (ProductListItem item : productDataLists) {
                Log.d("ADD_TO_CART", "Checking product -> ID: " +
                        item.getID() + ", Name: " + item.getProductName() +
                        ", Checked: " + item.isChecked());

                if (item.isChecked() && !existingSaleIds.contains(item.getID())) {
                    Log.d("ADD_TO_CART", "ADDING product to cart -> ID: " +
                            item.getID() + ", Name: " + item.getProductName());
                    carProductList.add(item);
                } else {
                    Log.d("ADD_TO_CART", "SKIPPED product -> ID: " +
                            item.getID() + ", Reason: " +
                            (!item.isChecked() ? "Not checked" : "Already in cart"));
                }
            }

            Log.d("ADD_TO_CART", "Final cart size: " + carProductList.size());

            Log.d("ADD_TO_CART", "Cart products: " + carProductList.toString());

            List<String> productNames = new ArrayList<>();
            for (ProductListItem item : carProductList) {
                productNames.add(item.getProductName());
            }

            // After building carProductList
            if (SaleFragment.saleDataListArrayList != null) {
                Iterator<ProductSaleItem> iterator = SaleFragment.saleDataListArrayList.iterator();
                while (iterator.hasNext()) {
                    ProductSaleItem saleItem = iterator.next();
                    if (!checkedProductIds.contains(saleItem.getID())) {
                        iterator.remove(); // remove if not selected
                    }
                }


                List<String> productNamesSale = new ArrayList<>();
                for (ProductSaleItem item : SaleFragment.saleDataListArrayList) {
                    productNamesSale.add(item.getProductName());
                }


            }

            Log.d(TAG, "check98765  camefromcart: " +NavigationActivity.cameFromCart+" list :"+new Gson().toJson(carProductList));
            // 3️⃣ Handle empty cart
            if (carProductList.isEmpty() && !NavigationActivity.cameFromCart) {
                Toast.makeText(getActivity(), "Please select at least one product", Toast.LENGTH_SHORT).show();
                return;
            }

            // The progress dialog stays up until the discount response arrives; offline it closes
            // at once and the coupon banner is hidden.
            Util.showProgressDialog(NavigationActivity.context,true);
            if (Util.isConnected(NavigationActivity.context)) {
                discountAPI();
            } else {
                Util.showProgressDialog(NavigationActivity.context,false);
                SaleFragment.CouponLayout.setVisibility(View.GONE);
            }
            SaleFragment.Addmoreproduct.setVisibility(View.VISIBLE);

            // 4️⃣ Call cartDataList with final list
            saleData.cartDataList(carProductList);

            // 5️⃣ Switch to first tab
            ((NavigationActivity) getActivity()).setCurrentItem(0, true);
            // Cleared after each add so the empty-batch exception applies only to the visit that
            // set it.
            NavigationActivity.cameFromCart = false;
        } else if (id == R.id.imv_scan_product_icon) {
            // Starts a camera scan through the ZXing IntentIntegrator with the orientation
            // unlocked.
            IntentIntegrator zxingScan = new IntentIntegrator(getActivity());
            zxingScan.setOrientationLocked(false);
            zxingScan.initiateScan();
            zxingScan.setRequestCode(GlobalConstant.BARCODE_SCANNER_REQUESTCODE);
        } else if (id == R.id.imv_qr_code) {
            showAlertDialog();
        }
    }

    @Override
    public void onAttach(Context context1) {
        super.onAttach(context1);
        // Attach context to Activity
        saleData = (SaleData) context1;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before onStart, so purchaseproductlist still holds the value from the fragment
        // arguments; when online and present it fills a two-column product grid and the category
        // list.
        if (Util.isConnected(NavigationActivity.context)) { //  Online access
            if (purchaseproductlist != null) {
                recyclerViewProduct.setNestedScrollingEnabled(false);
                GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
                recyclerViewProduct.setLayoutManager(mLayoutManager);
                Log.d(TAG, "checkProduct: list is setting onactivity created 641");
                productListAdapter = new ProductListAdapter(getContext(), purchaseproductlist, this, "GRID");
                Log.d(TAG, "checkProduct: product adapter setting onactivity created 643");

                recyclerViewProduct.setAdapter(productListAdapter);
            }
            if (purchaseproductlist != null) {
                recyclerViewCategories.setNestedScrollingEnabled(false);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                recyclerViewCategories.setLayoutManager(layoutManager);
                categoriesAdapter = new CategoryInProductCatalogueAdapter(NavigationActivity.CategoriesList, this);
                Log.d(TAG, "loadCategories: adapter sett");
                recyclerViewCategories.setAdapter(categoriesAdapter);
            }
        }
    }

    /**
     * Unchecks every item in the sale list and in productDataLists so that no earlier selection
     * carries over into the next add-to-cart.
     */
    private void clearAllProductChecks() {
        Log.d(TAG, "clearAllProductChecks: called111");
        if (SaleFragment.saleDataListArrayList != null) {
            for (ProductSaleItem item : SaleFragment.saleDataListArrayList) {
                item.setChecked(false);
            }
        }

        if (productDataLists != null) {
            for (ProductListItem item1 : productDataLists) {
                item1.setChecked(false);
            }
        }
    }

    /**
     * Shows the stored merchant QR bitmap in a dialog; if encoding has not finished, the image is
     * blank.
     */
    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Merchant QR");

        View qr = getLayoutInflater().inflate(R.layout.custom_qr_layout, null);
        builder.setView(qr);

        ImageView merchantQr = (ImageView) qr.findViewById(R.id.img_qr);
        merchantQr.setImageBitmap(merchantQR);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog alert1 = builder.create();
        alert1.show();
    }

    /**
     * Requests the full catalog (CategoryID "0") for the merchant and outlet, with both ids
     * encrypted and then URL-encoded; in consumer mode the scanned merchant's id is used. The
     * reply goes to PurchaseInvoiceListner.
     */
    public void getCatalog() {
        // Set before the request so that a token refresh triggered by this call resends the
        // catalog request.
        apiName = "Catalog";
        String merchantId;
        if (PrefsManager.getBooleanPref("isConsumer")) {
            merchantId = PrefsManager.getStringPref("ScannedMerchantId");
        } else {
            merchantId = PrefsManager.getStringPref("MerchantId");
        }
        try {
            String merchId = URLEncoder.encode(AESEncryptionUtil.encrypt(merchantId), "UTF-8");
            String outletID = URLEncoder.encode(AESEncryptionUtil.encrypt(PrefsManager.getStringPref("OutletId")), "UTF-8");
            String categoryID = "0";
            String url = "(HOST)/api/v1/getProductCatalogForPurchaseFA/".replace("(HOST)", PrefsManager.getStringPref("IP")) + "?MerchantId=" + merchId + "&CategoryID=" + categoryID + "&OutletID=" + outletID;
            Util.callAPIRequest(getActivity(), 0, url, null, Util.getTokenHeaders(), null, "application/json; charset=utf-8", 2, 0, new PurchaseInvoiceListner());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the first product of each name and records every item's "price@id" under that name,
     * sorted by ascending price. For example, Tea at 20 (id 5) and then Tea at 15 (id 9) give [Tea
     * 20/5] and the map entry Tea → ["15@9","20@5"].
     */
    private ArrayList<ProductListItem> getSortedList(ArrayList<ProductListItem> arrayList) {
        stringArrayListHashMapProduct = new HashMap<>();
        ArrayList<ProductListItem> tempProductList = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            if (stringArrayListHashMapProduct.size() == 0) {
                ArrayList<String> stringArrayList = new ArrayList<>();
                stringArrayList.add(arrayList.get(i).getSellingPrice() + "@" + arrayList.get(i).getID());
                tempProductList.add(arrayList.get(i));
                stringArrayListHashMapProduct.put(arrayList.get(i).getProductName(), stringArrayList);
            } else {
                if (stringArrayListHashMapProduct.containsKey(arrayList.get(i).getProductName())) {
                    ArrayList<String> tempList = stringArrayListHashMapProduct.get(arrayList.get(i).getProductName());
                    tempList.add(arrayList.get(i).getSellingPrice() + "@" + arrayList.get(i).getID());
                    Collections.sort(tempList, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            // Compares only the numeric price in front of "@"; a price that does
                            // not parse as a double throws NumberFormatException.
                            if (Double.parseDouble(o1.split("@")[0]) > Double.parseDouble(o2.split("@")[0])) {
                                return 1;
                            }
                            return -1;
                        }
                    });
                    stringArrayListHashMapProduct.put(arrayList.get(i).getProductName(), tempList);
                } else {
                    ArrayList<String> stringArrayList = new ArrayList<>();
                    stringArrayList.add(arrayList.get(i).getSellingPrice() + "@" + arrayList.get(i).getID());
                    stringArrayListHashMapProduct.put(arrayList.get(i).getProductName(), stringArrayList);
                    tempProductList.add(arrayList.get(i));
                }

            }

        }
        // Empties the previous sale list object before replacing it, so any other holder of that
        // object also sees an empty list.
        if (NavigationActivity.productDataListsSale != null) {
            NavigationActivity.productDataListsSale.clear();
        }
        NavigationActivity.productDataListsSale = tempProductList;
        return tempProductList;
    }

    /**
     * The second argument is a "price@id" string; when the first argument is non-empty,
     * productData takes that id and price before it is added, otherwise it is added as it is.
     * Either way the search is cleared and page 0 opens.
     */
    private void setSelectedSellingPrice(String selectedsellingPrice, String selectedsellingPriceidAtString) {
        if (!selectedsellingPrice.equalsIgnoreCase("")) {
            productData.setID(selectedsellingPriceidAtString.split("@")[1]);
            productData.setSellingPrice(selectedsellingPriceidAtString.split("@")[0]);
            saleData.SaleDataList(productData);
            mEdtSearch.setText("");
            ((NavigationActivity) getActivity()).setCurrentItem(0, true);
        } else {
            saleData.SaleDataList(productData);
            mEdtSearch.setText("");
            ((NavigationActivity) getActivity()).setCurrentItem(0, true);
        }
    }

    /**
     * Replaces the product recycler's adapter with a new one over the given list in a
     * single-column LinearLayoutManager; an empty list hides the recycler and shows the no-record
     * text.
     */
    public void notifiyFilteredList(ArrayList<ProductListItem> filteredList) {
        Log.d(TAG, "checkProduct: list setting to product adapter 1033");
        productListAdapter = new ProductListAdapter(getContext(), filteredList, this, "GRID");
        recyclerViewProduct.setNestedScrollingEnabled(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        recyclerViewProduct.setLayoutManager(mLayoutManager);
        if (recyclerViewProduct != null) {
            Log.d(TAG, "checkProduct: product adapter setting onfilter 1039");
            recyclerViewProduct.setAdapter(productListAdapter);
        }
        productListAdapter.notifyDataSetChanged();
        if (filteredList.size() == 0) {
            textViewNoRecord.setVisibility(View.VISIBLE);
            recyclerViewProduct.setVisibility(View.GONE);
        } else {
            try {
                textViewNoRecord.setVisibility(View.GONE);
                recyclerViewProduct.setVisibility(View.VISIBLE);
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Pushes productDataLists to both pages; an empty list leaves them as they are.
     */
    public void refreshList() {
        if (!productDataLists.isEmpty()) {
            productListFragment.notifiyFilteredListForNormalCheckout(productDataLists);
            fastCheckOutFragment.notifiyFilteredListForFasterCheckout(productDataLists);
        }
    }

    public void uncheckProduct(String productID) {
        Log.d(TAG, "uncheckProduct123: " );
        productListFragment.uncheckProductFromList(productID);
    }

    /**
     * Reloads sale products from the database and refills the existing lists in place, so any
     * other holder of the same list objects sees the update; both pages then redraw through
     * refreshList.
     */
    private void refreshProductsFromDb() {
        // Fetch updated products from DB
        List<ProductListItem> updatedProducts =
                dataBaseHandler.getSaleProductList();

        Log.d("DB_DEBUG", "Products fetched from DB: " +
                (updatedProducts != null ? updatedProducts.size() : 0));

        if (updatedProducts != null) {
            for (int i = 0; i < updatedProducts.size(); i++) {
                ProductListItem p = updatedProducts.get(i);
                Log.d("DB_DEBUG", "Product " + i +
                        " -> ID: " + p.getProductName() +
                        " | Name: " + p.getProductName() +
                        " | Price: " + p.getSellingPrice() +
                        " | Qty: " + p.getCurrentQuantity() +
                        " | FasterCheckout: " + p.isFasterCheckout());
            }
        }

        // Update and clear purchaseproductlist
        purchaseproductlist.clear();
        purchaseproductlist.addAll(updatedProducts);

        // Update and clear productDataLists
        productDataLists.clear();
        productDataLists.addAll(updatedProducts);

        Log.d("DB_DEBUG", "productDataLists after assign: " + productDataLists.size());

        refreshList();
    }

    /**
     * Refills the shared category list in place from the database and rebuilds the category
     * adapter.
     */
    private void refreshCategoriesFromDb() {
        ArrayList<CategoryDataModel> dataModels = databaseHandler.getCategory();
        NavigationActivity.CategoriesList.clear();
        NavigationActivity.CategoriesList.addAll(dataModels);
        loadCategories();
    }

    /**
     * Runs the resume steps in order: clear the search, reload from the database after a sync,
     * reset the screen after printing, then either wipe the selection and cart or keep them when
     * returning from payment, and finally fetch data the first time.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("ContentValues", "check321: onResume called");
        Log.d("is_sync_complete", String.valueOf(SyncActivity.isSyncCompleted));
        if (productListFragment != null) {
            productListFragment.clearSearch();       // Clear search first
        }
        // The sync flag is consumed here; in the "Grid with Image" view type the catalog is also
        // fetched again from the server.
        if (SyncActivity.isSyncCompleted) {
            Log.d(TAG, "check321: updated");
            refreshCategoriesFromDb();
            refreshProductsFromDb();
            SyncActivity.isSyncCompleted = false;
            if (Objects.equals(PrefsManager.getSelectedViewType(), "Grid with Image")) {
                getCatalog(); // Purchase Invoice
            }
        }


        backpressedlistener = this;

        // After printing, category selections are cleared and the full list is shown, taken from
        // the last catalog response if it has data, otherwise from the local list.
        if (NavigationActivity.isFromPrintClicked) {

            // 1️⃣ First, clear all selected category filters and UI states
            if (categoriesAdapter != null) {
                Log.d(TAG, "check321: clearing all selected");
                categoriesAdapter.clearAllSelected();
            }

            // 2️⃣ Then, show ALL products by default (NO searchQuery)
            if (purchaseproductlistUpdated != null && purchaseproductlistUpdated.getData() != null && !purchaseproductlistUpdated.getData().isEmpty()) {
                // If updated data from API is available, use that
                productListFragment.notifiyFilteredListForNormalCheckout(purchaseproductlistUpdated.getData());
            } else if (purchaseproductlist != null && !purchaseproductlist.isEmpty()) {
                // Else use local full list
                productListFragment.notifiyFilteredListForNormalCheckout(purchaseproductlist);
            } else {
                // Both lists are null or empty
                Log.d(TAG, "No product data available to display");
            }

        }

        Log.d(TAG, "onResume987: " + NavigationActivity.cameFromPayMode);
        // Any resume other than a return from payment clears every check and empties the cart
        // list; cameFromPayMode is cleared only in the other branch, so it holds for exactly one
        // resume.
        if(!NavigationActivity.cameFromPayMode){
            if (productListAdapter != null) {
                productListAdapter.clearAllCheckboxes();
            }
            clearAllProductChecks();


            if (productListFragment != null) {
                clearAllCheckboxes();
            }

            // Remove all cart items
            if (SaleFragment.saleDataListArrayList != null) {
                SaleFragment.saleDataListArrayList.clear();
            }
        } else {
            NavigationActivity.cameFromPayMode = false; // only reset here
        }

        // The first resume fetches the catalog and categories; later resumes redraw the adapter
        // once, and only when the cart is non-empty.
        if (!isDataLoaded) {
            getCatalog(); // Purchase Invoice
            Log.d(TAG, "onResume0988: api called");
            getCategoryList();
            isDataLoaded = true;
        } else {
            // Only refresh the product adapter if there are sale items
            if (SaleFragment.saleDataListArrayList == null || SaleFragment.saleDataListArrayList.isEmpty()) {
                return;
            }

            if (productListAdapter != null && !hasAlreadyUpdatedOnce) {
                productListAdapter.notifyDataSetChanged();
                hasAlreadyUpdatedOnce = true;
            }
        }
    }

    /**
     * Toggles the checked flag of productDataLists at the given position, then redraws the
     * adapter.
     */
    @Override
    public void onItemClicked(int position) {
        Log.d(TAG, "onItemClicked: called");
        if (productDataLists.get(position).isChecked()) {
            productDataLists.get(position).setChecked(false);
        } else {
            productDataLists.get(position).setChecked(true);
        }
        if (productListAdapter != null) {
            productListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Warns only when the position is strictly above thresholdValue; with a threshold of 5,
     * position 6 shows the toast and 5 does not.
     */
    @Override
    public void onThresholdReached(int position) {
        Log.d(TAG, "onThresholdReached: called");
        if (position > thresholdValue) {
            Toast.makeText(NavigationActivity.context, "You have selected more than " + thresholdValue + " products", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the product list with the outlet id appended to the path as plain text; the reply
     * goes to ProductAPIListener.
     */
    public void getProductListAPI() {
        apiName = "ProductList";
        Log.d(TAG, "getProductListAPI123: api called");
        Util.callAPIRequest(getActivity(), 0, "(HOST)/api/v1/getProductList/".replace("(HOST)", PrefsManager.getStringPref("IP")) + PrefsManager.getStringPref("OutletId"), null, Util.getTokenHeaders(), null, "application/json; charset=utf-8", 2, 0, new ProductAPIListener());
    }

    /**
     * Closes the decoder if one was attached, releasing the callback registered by callScan.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mCore != null) {
                mCore.decode_Close();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a scan on a worker thread and chooses the first available source: hardware scanner,
     * device scanner, mCore decoder, QR driver, then software scanner. The activity's processing
     * lock blocks a second operation while one is running.
     */
    public void callScan() {
        Util.showProgressDialog(getActivity(),true);
        NavigationActivity.islogout = true;
        if (NavigationActivity.viewPager.getCurrentItem() == 0) {
            NavigationActivity.viewPager.setCurrentItem(1);
            callScan();
        }
        if (((NavigationActivity) getActivity()).processingisLocked()) {
            Util.showProgressDialog(getActivity(),false);
            Toast.makeText(getActivity(), "Please complete or cancel the current operation...", Toast.LENGTH_SHORT).show();
            return;
        }
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ((NavigationActivity) getActivity()).processingLock();
                    // In HARDWARE mode a 30-second scan starts and its results are only logged.
                    if (scanDecodeMdoe == ScanDecodeMode.HARDWARE) {
                        Util.showProgressDialog(getActivity(),false);
                        if (barcodeScanner == null)
                            throw new IllegalArgumentException("barcodeScanner should be inited!");
                        barcodeScanner.startScan(30, TimeUnit.SECONDS, new ScannerListener() {
                            @Override
                            public void onResponse(String[] strings) {
                                for (String str : strings)
                                    Log.e("onResponse : ", str);
                            }

                            @Override
                            public void onFinish() {
                                Log.e("onResponse : ", "onFinish() callbck -- scan end!");
                            }
                        });
                    } else {
                        // Native link or class loading errors count as an unopened scanner, so the
                        // later branches are tried instead.
                        if (devScanner != null && devScanner.dev != null && !bFlagScannerOpen) {
                            try {
                                bFlagScannerOpen = devScanner.openScanner();
                            } catch (UnsatisfiedLinkError e) {
                                bFlagScannerOpen = false;
                                e.printStackTrace();
                            } catch (NoClassDefFoundError e) {
                                bFlagScannerOpen = false;
                                e.printStackTrace();
                            }
                        }

                        if (devScanner != null && devScanner.dev != null && bFlagScannerOpen) {
                            Util.showProgressDialog(getActivity(),false);
                            bFlagScannerClick = !bFlagScannerClick;
                            devScanner.operateScanner(bFlagScannerClick);
                        } else if (mCore != null) {
                            Util.showProgressDialog(getActivity(),false);
                            // Registers mdecodeCallback, sends the init result to mHandler for
                            // logging, and starts one scan limited by decodeTimeOut.
                            int result = mCore.decode_Init(mdecodeCallback);
                            Message msg = new Message();
                            msg.arg1 = result;
                            msg.what = 10;
                            mHandler.sendMessage(msg);

                            Log.e(TAG, "result = " + 0);
                            Log.e(TAG, "result = " + mCore.decode_StartSingleScan(decodeTimeOut));
                        } else if (mDriverManager != null && sdkStatus == 0) {
                            Util.showProgressDialog(getActivity(),false);
                            // Powers the QR module on and pulses its control line high and then
                            // low after 10 ms to start a read.
                            HQrsanner bs = mDriverManager.getHQrsannerDriver();
                            bs.QRScanerPowerCtrl((byte) 1);
                            bs.QRScanerCtrl((byte) 1);
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            bs.QRScanerCtrl((byte) 0);
                        } else {
                            if (softScanner != null) {
                                Util.showProgressDialog(getActivity(),false);
                                PrefsManager.setPref("is_scanner_on", true);
                                // The software scanner waits up to 30, and every outcome releases
                                // it and clears islogout.
                                softScanner.doScan(30, false, new ScanEventListener() {
                                    @Override
                                    public void onTimeOut() {
                                        NavigationActivity.islogout = false;
                                        Log.e("onTimeOut : ", "onTimeOut");
                                        softScanner.release();
                                        Toast.makeText(getActivity(), "Time Out !", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onSwitchScanner(ScanDecodeMode scanMode) {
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
                                            // Newlines are removed before matching, so "ABC123\n"
                                            // still matches the stored code "abc123", since the
                                            // comparison ignores case.
                                            String[] stringss = {result.getText().replace("\n", "")};
                                            boolean isaddedproduct = false;
                                            for (String string : stringss) {
                                                for (int i = 0; i < productDataLists.size(); i++) {
                                                    String qr_code = string;
                                                    String match_qr = productDataLists.get(i).getQRorBarCode();
                                                    if (match_qr != null && match_qr.equalsIgnoreCase(qr_code)) {
                                                        isaddedproduct = true;
                                                        saleData.SaleDataList(productDataLists.get(i));
                                                        ((NavigationActivity) getActivity()).setCurrentItem(0, true);
                                                        break;
                                                    }
                                                }
                                            }
                                            if (!isaddedproduct) {
                                                Toast.makeText(getActivity(), "No Item Found", Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception e) {
                                            Util.showProgressDialog(getActivity(), false);
                                            Toast.makeText(getActivity(), "No Item Found", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onError() {
                                        Util.showProgressDialog(getActivity(),false);
                                        NavigationActivity.islogout = false;
                                        Log.e("onError : ", "onError");
                                        Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                        softScanner.release();
                                    }
                                });
                            } else {
                                // With no scanner available, this exception reaches the outer
                                // catch, which closes the progress dialog and releases the lock.
                                throw new IllegalArgumentException("barcodeScanner should be inited!");
                            }
                        }
                    }
                    ((NavigationActivity) getActivity()).processingUnLock();
                } catch (Exception e) {
                    Util.showProgressDialog(getActivity(),false);
                    e.printStackTrace();
                    Log.e("onError : ", "Exception");
                    ((NavigationActivity) getActivity()).processingUnLock();
                }
            }
        });
        thread.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with overlay permission granted sets up the software scanner and retries
        // the scan; the version check guards Settings.canDrawOverlays, which exists from API 23.
        if ((requestCode == 0) && Build.VERSION.SDK_INT >= 23 && Settings.canDrawOverlays(getActivity())) {
            ((NavigationActivity) getActivity()).processingLock();
            softScanner = SoftwareScanner.getInstance(getActivity());
            softScanner.init();
            ((NavigationActivity) getActivity()).processingUnLock();
            ((NavigationActivity) getActivity()).processingUnLock();
            callScan();
        }
    }

    @Override
    public void onPause() {
        // The static listener is cleared first, so back presses are not routed here while the
        // fragment is paused.
        backpressedlistener = null;
        super.onPause();
        try {
            if (mCore != null) {
                mCore.decode_StopScan();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Clearing the text fires the TextWatcher, which shows the full purchase list again when
        // one exists.
        if (mEdtSearch != null) {
            mEdtSearch.setText("");
        }
        if (softScanner != null) {
            softScanner.release();
        }
    }


    /**
     * Renders the string as a 600 by 600 QR code with each module black or white in an ARGB
     * bitmap; any exception returns null.
     */
    Bitmap encodeAsBitmap(String str) throws WriterException {
        try {
            BitMatrix result = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, 600, 600, null);
            int w = result.getWidth();
            int h = result.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, 600, 0, 0, w, h);
            return bitmap;
        } catch (Exception iae) {
            iae.printStackTrace();
            return null;
        }
    }

    /**
     * Contract the host activity fulfils: SaleDataList adds one product (from a scan or a price
     * choice), and cartDataList receives the batch built by add-to-cart.
     */
    public interface SaleData {
        public void SaleDataList(ProductListItem productData);

        public void cartDataList(List<ProductListItem> productDataList);
    }

    /**
     * Reads sale products on a plain background thread and publishes them on the UI thread; both
     * lists then point at the same object, the checks are cleared and both pages redraw when the
     * list is non-null.
     */
    private void loadOfflineProducts() {
        new Thread(() -> {
            ArrayList<ProductListItem> products =
                    dataBaseHandler.getSaleProductList();

            requireActivity().runOnUiThread(() -> {
                purchaseproductlist = products;
                productDataLists = products;
                clearAllProductChecks();
                if (purchaseproductlist != null) {
                    productListFragment
                            .notifiyFilteredListForNormalCheckout(purchaseproductlist);
                    fastCheckOutFragment
                            .notifiyFilteredListForFasterCheckout(purchaseproductlist);
                }
            });
        }).start();
    }

    /**
     * Replaces the stored discounts with the outlet's current ones and updates the coupon banner
     * on SaleFragment; deleting first means a failed request leaves no discounts stored.
     */
    public void discountAPI() {
        DataBaseHandler dataBaseHandler = new DataBaseHandler(NavigationActivity.context);
        dataBaseHandler.deletediscount();

        try {
            // The outlet id is parsed to an int and back before encryption, so "007" becomes "7";
            // a non-numeric id throws and is logged by the outer catch.
            String outLetID = AESEncryptionUtil.encrypt(String.valueOf(Integer.parseInt(PrefsManager.getStringPref("OutletId"))));
            String outletID = URLEncoder.encode(outLetID, "UTF-8");
            String url = "(HOST)/api/v1/Device_GetDiscountDetailsByOutletId".replace("(HOST)", PrefsManager.getStringPref("IP")) + "?OutletID=" + outletID;
            Util.callAPIRequest(NavigationActivity.context, 0, url, null, Util.getTokenHeaders(), null, "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, (response, isSuccess) -> {
                if (isSuccess) {
                    Util.showProgressDialog(NavigationActivity.context,false);
                    try {
                        Gson gson = new Gson();
                        DiscountModel model = gson.fromJson(response, DiscountModel.class);
                        if (!model.getData().isEmpty()) {
                            for (DiscountDataModel data : model.getData()) {
                                dataBaseHandler.insertDiscount(data);
                            }

                            SaleFragment.CouponLayout.setVisibility(View.VISIBLE);
                            // Only the first discount drives the banner: type "1" shows its fixed
                            // value, any other type shows its maximum value as "upto".
                            if (model.getData().get(0).getCategoriestype().equalsIgnoreCase("1")) {
                                SaleFragment.OfferAmountText.setText("Save Rs." + model.getData().get(0).getDiscountValue() + " more on this order");
                                SaleFragment.code.setText("Code: " + model.getData().get(0).getDiscountCouponCode());
                            } else {
                                SaleFragment.OfferAmountText.setText("Save upto Rs." + model.getData().get(0).getMaxDiscountValue() + " more on this order");
                                SaleFragment.code.setText("Code: " + model.getData().get(0).getDiscountCouponCode());
                            }
                        } else {
                            SaleFragment.CouponLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    SaleFragment.CouponLayout.setVisibility(View.GONE);
                    Util.showProgressDialog(NavigationActivity.context,false);
                    // An auth failure starts a token refresh; any other failure reads "message"
                    // from the response body and shows it.
                    if (response.contains("AuthFailureError")) {
                        String url1 = "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP"));
                        Util.callAPIRequest(NavigationActivity.context, 1, url1, null, Util.getLoginHeaders(NavigationActivity.context), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());
                    } else {
                        Util.showProgressDialog(NavigationActivity.context,false);
                        JSONObject jsonObject = new JSONObject(response);
                        Util.showError(NavigationActivity.context, getString(R.string.error), jsonObject.getString("message"));
                        Log.v(TAG, "Add Invoice Response Error " + response);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        // Removes the back-press registration before the view is destroyed, matching the
        // registration made in onCreateView.
        if (getActivity() instanceof NavigationActivity) {
            ((NavigationActivity) getActivity()).clearBackPressedListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onBackPressed() {
        if (getActivity() instanceof NavigationActivity) {
            ((NavigationActivity) getActivity()).handleCommonBackPressedLogic();
        }
    }

    /**
     * Handles the product-list reply: status 0 stores the data as the sale list and
     * availableProductList and shows it; any other status shows the server message; a transport
     * failure either refreshes the token or shows the error.
     */
    private class ProductAPIListener implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean isSuccess) throws JSONException {
            if (isSuccess) {
                Util.showProgressDialog(getActivity(),false);
                Log.v(TAG, "Login Response Error " + response);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("status") == 0) {
                    Gson gson = new Gson();
                    ProductListResponse productListResponse = gson.fromJson(response, ProductListResponse.class);
                    NavigationActivity.productDataListsSale = productListResponse.getData();
                    availableProductList = productListResponse.getData();
                    notifiyFilteredList(productListResponse.getData());
                } else {
                    Util.showError(getActivity(), getString(R.string.message), new JSONObject(response).getString("message"));
                }
            } else {
                Util.showProgressDialog(getActivity(),false);
                if (response.contains("AuthFailureError")) {
                    String url = "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP"));
                    Util.callAPIRequest(getActivity(), 1, url, null, Util.getLoginHeaders(getActivity()), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());
                } else {
                    Util.showError(getActivity(), getString(R.string.error), new JSONObject(response).getString("message"));
                    Log.v(TAG, "Product Response Error " + response);
                }
            }
        }
    }

    /**
     * Handles the catalog reply. Status 0 replaces the stored products with the response, points
     * productDataLists at it, shows only items flagged "1" for threshold quantity in the product
     * recycler, and sends the full list to both pages. Anything else falls back to the database.
     */
    private class PurchaseInvoiceListner implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean isSuccess) throws JSONException {
            if (isSuccess) {
                Log.d(TAG, "onGetResponse987: api called");
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("status") == 0) {
                    Util.showProgressDialog(getActivity(),false);
                    Gson gson = new Gson();
                    purchaseproductlistUpdated = gson.fromJson(response, ProductListResponse.class);
                    NavigationActivity.productDataListsPurchase = purchaseproductlistUpdated.getData();
                    if (purchaseproductlistUpdated != null) {
                        isDataLoaded = true;
                        hasAlreadyUpdatedOnce = false;
                        DataBaseHandler db = new DataBaseHandler(NavigationActivity.context);
                        // Delete comes before insert, so the database ends up with exactly the
                        // catalog just received.
                        db.deleteProducts(); // Clear existing products from the database
                        db.insertSaleProducts(purchaseproductlistUpdated.getData());
                        productDataLists = purchaseproductlistUpdated.getData();
                        ArrayList<ProductListItem> global_list = new ArrayList<>();
                        try {
                            for (int i = 0; i < purchaseproductlistUpdated.getData().size(); i++) {
                                // For example, items A (flag "1") and B (flag "0") show [A] here,
                                // while both pages get [A, B]; a null flag throws, and the catch
                                // skips this display.
                                if (purchaseproductlistUpdated.getData().get(i).getDisThresholdqtyproduct_flg().equalsIgnoreCase("1")) {
                                    global_list.add(purchaseproductlistUpdated.getData().get(i));
                                }
                            }
                            notifiyFilteredList(global_list);
                        } catch (Exception e) {
                        }
                        productListFragment.notifiyFilteredListForNormalCheckout(purchaseproductlistUpdated.getData());
                        fastCheckOutFragment.notifiyFilteredListForFasterCheckout(purchaseproductlistUpdated.getData());
                    }
                } else {
                    loadOfflineProducts(); // Offline access
                    Util.showProgressDialog(getActivity(),false);
                    Toast.makeText(getActivity(), getString(R.string.message), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Any failure shows the database copy first, then either refreshes the token or
                // shows the server message.
                loadOfflineProducts(); // Offline access
                if (response.contains("AuthFailureError")) {
                    String url = "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP"));
                    Util.callAPIRequest(getActivity(), 1, url, null, Util.getLoginHeaders(getActivity()), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());
                } else {
                    Util.showProgressDialog(getActivity(),false);
                    JSONObject jsonObject = new JSONObject(response);
                    Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    Log.v(TAG, "Add Invoice Response Error " + response);
                }
            }
        }
    }

    /**
     * Stores the new access and refresh tokens and resends the request named in apiName; a failed
     * refresh shows the session message instead.
     */
    private class RefreshTokenResponse implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean isSuccess) {
            if (isSuccess) {
                Util.showProgressDialog(getActivity(),false);
                Log.v(TAG, "Refresh Response received");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    PrefsManager.setPref("accessToken", jsonObject.getString("access_token"));
                    PrefsManager.setPref("refresh_token", jsonObject.getString("refresh_token"));
                    if (apiName.equalsIgnoreCase("ProductList")) {
                        getProductListAPI();
                    } else if (apiName.equalsIgnoreCase("Catalog")) {
                        getCatalog();
                    } else if (apiName.equalsIgnoreCase("Category")) {
                        getCategoryList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Util.showError(getActivity(), getString(R.string.session), getString(R.string.session_msg));
                Log.v(TAG, "Refresh Response Error " + response);
            }
        }
    }

    /**
     * Handles the category reply; a blank body, a parse failure or a request failure falls back to
     * the categories stored in the database.
     */
    private class CategoryListListener implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean isSuccess) {
            Log.d(TAG, "iserrorcheck: " + isSuccess);

            if (isSuccess) {
                try {
                    // ✅ Null‑safe check
                    if (response == null || response.trim().isEmpty()) {
                        loadOfflineCategories();
                        return;
                    }

                    // Throws if the response is not a JSON object
                    new JSONObject(response);

                    // Only a data value readable as a string reaches the "[]" check; any exception
                    // here is logged, and control falls through to the second parse below.
                    try {
                        /*  1️⃣  Do we have any data[]?  */
                        String dataStr = JsonParser.parseString(response)
                                .getAsJsonObject()
                                .get("data")
                                .getAsString();          // "[]", "[...]" as String

                        DataBaseHandler db = new DataBaseHandler(NavigationActivity.context);

                        // An empty array from the server clears the shown categories and stops,
                        // leaving the stored categories unchanged.
                        if ("[]".equals(dataStr)) {
                            // 2️⃣  Server says NO categories
                            NavigationActivity.CategoriesList.clear();     // UI → nothing
                            loadCategories();           // UI → blank
                            return;                     // 👈  stop here
                        }

                        /* 3️⃣  Normal path – we have categories */
                        Gson gson = new Gson();
                        CategoryModel categoryModel =
                                gson.fromJson(response, CategoryModel.class);

                        db.insertCategory(categoryModel.getData());
                        NavigationActivity.CategoriesList.clear();
                        NavigationActivity.CategoriesList.addAll(categoryModel.getData());
                        loadCategories();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // ✅ Show data
                    Util.showProgressDialog(getContext(),false);
                    Gson gson = new Gson();
                    CategoryModel categoryModel = gson.fromJson(response, CategoryModel.class);
                    DataBaseHandler db = new DataBaseHandler(NavigationActivity.context);
                    db.insertCategory(categoryModel.getData());

                    NavigationActivity.CategoriesList.clear();
                    NavigationActivity.CategoriesList.addAll(categoryModel.getData());
                    loadCategories();
                } catch (Exception e) {
                    e.printStackTrace();
                    loadOfflineCategories();
                }
            }
            else {
                // The database copy is shown before the failure is handled, so the category list
                // stays usable while the token is refreshed.
                loadOfflineCategories();

                if (response != null && response.contains("AuthFailureError")) {
                    // Token expired, refresh it
                    String refreshUrl = "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP"));
                    Util.callAPIRequest(getActivity(), 1, refreshUrl,
                            null, Util.getLoginHeaders(getActivity()),
                            Util.getRefreshTokenParams(),
                            "application/x-www-form-urlencoded; charset=UTF-8",
                            2, 0,
                            new RefreshTokenResponse());
                } else {
                    // Server responded with an error message
                    Util.showProgressDialog(getActivity(), false);
                    if (response != null && !response.trim().isEmpty()) {
                        try {
                            JSONObject errorObj = new JSONObject(response);
                            // A body without "message" shows the default text; a body that is not
                            // JSON shows nothing.
                            String message = errorObj.optString("message", "Unknown error occurred.");
                            Util.showError(getActivity(), getString(R.string.error), message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Page order matters: index 0 is all products and index 1 is fast checkout, which
     * onPageSelected and the setCurrentItem calls rely on.
     */
    private void setupViewPager(ViewPager viewPager) {
        prodcutListSwipeLayoutAdapter = new ViewPagerAdapter(getChildFragmentManager());
        prodcutListSwipeLayoutAdapter.addFragment(productListFragment, getString(R.string.all_products));
        prodcutListSwipeLayoutAdapter.addFragment(fastCheckOutFragment, getString(R.string.fast_checkout));

        // below line is to set our
        // adapter to our view pager.
        viewPager.setAdapter(prodcutListSwipeLayoutAdapter);
    }


    /**
     * Gives the fast checkout layout full width and height with zero margins; it is set again
     * after the margins change so that the margin change applies.
     */
    private void updateViewPagerHeight() {
        // Set the fast checkout layout to match_parent in both directions
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        fastcheckout_Layout.setLayoutParams(params);
        params.setMargins(0,0,0,0);

        // Set the layout params for the fast checkout layout
        fastcheckout_Layout.setLayoutParams(params);
    }


    /**
     * Returns true only when automatic date/time and automatic zone are both on and the default
     * zone ID is exactly "Asia/Kolkata"; otherwise it shows a dialog and returns false. A missing
     * setting returns false with no dialog.
     */
    public boolean isAutoTimeZoneEnabled(Context context) {
        try {
            int autoTime = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME);
            int autoTimeZone = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE);
            TimeZone timeZone = TimeZone.getDefault();

            if (autoTime == 0 || autoTimeZone == 0) {
                // If either "Date & time" or "Automatic time zone" is disabled
                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                alertDialog.setTitle("Error");

                // Set the message
                alertDialog.setMessage("Please enable automatic date, time and zone settings.");
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", (dialog, which) -> dialog.dismiss());

                // Display the dialog
                alertDialog.show();
                return false;
            } else if (!timeZone.getID().equalsIgnoreCase("Asia/Kolkata")) {
                // If time zone is not "Asia/Kolkata"
                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                alertDialog.setTitle("Error");

                // Set the message
                alertDialog.setMessage("Please set time zone Asia/Kolkata (GMT+05:30)");
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", (dialog, which) -> dialog.dismiss());

                // Display the dialog
                alertDialog.show();
                return false;
            }

            // If "Date & time" is enabled and time zone is "Asia/Kolkata"
            return true;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public void checkProductListUpdate(String query, boolean update) {

    }



    /**
     * Filters by the selected categories. Online with a catalog response, that response is the
     * source; otherwise purchaseproductlist is. For example, selected ids "3" and "5" with
     * products P(3), Q(4) and R(5) give [P, R].
     */
    @Override
    public void onItemClick(CategoryDataModel category, String text, int position) {
        ArrayList<ProductListItem> global_list = new ArrayList<>();
        ArrayList<ProductListItem> products = purchaseproductlist;

        if (Util.isConnected(requireContext())) {
            if (purchaseproductlistUpdated != null) {
                products = purchaseproductlistUpdated.getData();
            }
        }

        // Check whether any category is selected
        boolean isAnySelected = false;
        for (int j = 0; j < NavigationActivity.CategoriesList.size(); j++) {
            if (NavigationActivity.CategoriesList.get(j).isSelected()) {
                isAnySelected = true;
                break;
            }
        }


        // Reset to all if nothing selected
        if (!isAnySelected) {
            productListFragment.notifiyFilteredListForNormalCheckout(products);
            return;
        }

        // Category-based filter only
        for (int j = 0; j < NavigationActivity.CategoriesList.size(); j++) {
            if (!NavigationActivity.CategoriesList.get(j).isSelected()) continue;

            for (int i = 0; i < products.size(); i++) {
                ProductListItem product = products.get(i);
                // The inner loop checks every selected category and stops at the first match, so
                // each product is added once; the outer loop therefore returns after its first
                // selected category.
                for (int k = 0; k < NavigationActivity.CategoriesList.size(); k++) {
                    CategoryDataModel categoryModel = NavigationActivity.CategoriesList.get(k);
                    if (categoryModel.isSelected() && product.getCategory().equals(categoryModel.getCatagoryID())) {
                        global_list.add(product);
                        break;
                    }
                }
            }

            productListFragment.notifiyFilteredListForNormalCheckout(global_list);
            return;
        }

        // If no category filters are selected, show all products
        productListFragment.notifiyFilteredListForNormalCheckout(products);
    }

    /**
     * Fetches categories for the encrypted merchant and outlet ids; the shared list is replaced by
     * a new empty one first, and adapters keep the old list until loadCategories rebuilds them.
     */
    private void getCategoryList() {
        Util.showProgressDialog(NavigationActivity.context,true);
        apiName = "Category";
        NavigationActivity.CategoriesList = new ArrayList<>();

        try {
            String merchantID = URLEncoder.encode(AESEncryptionUtil.encrypt(PrefsManager.getStringPref("MerchantId")), "UTF-8");
            String outletID = URLEncoder.encode(AESEncryptionUtil.encrypt(PrefsManager.getStringPref("OutletId")), "UTF-8");

            String url = "(HOST)/api/v1/Device_GetCategoriesByProducts?".replace("(HOST)", PrefsManager.getStringPref("IP")) +"MerchantID="+ merchantID + "&OutletID=" + outletID;
            Util.callAPIRequest(getContext(), 0, url, null, Util.getTokenHeaders(), null, "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new CategoryListListener());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads sale products on the executor, creating the handler if needed, and publishes them on
     * the main thread; an empty result leaves the current lists untouched.
     */
    private void loadOfflineProducts1() {
        executor.execute(() -> {
            if (databaseHandler == null) {
                databaseHandler = new DataBaseHandler(requireContext());
            }
            ArrayList<ProductListItem> productList = databaseHandler.getSaleProductList();
            mainHandler.post(() -> {
                if (productList == null || productList.isEmpty()) {
                    Log.d("OfflineProducts", "No offline products found. Skipping adapter update.");
                    return;
                }
                purchaseproductlist = productList;
                // productDataLists gets its own ArrayList over the same items, so clearing one
                // list does not empty the other, but checked flags are shared.
                productDataLists = new ArrayList<>(purchaseproductlist);
                clearAllProductChecks();
                productListFragment.notifiyFilteredListForNormalCheckout(purchaseproductlist);
                fastCheckOutFragment.notifiyFilteredListForFasterCheckout(purchaseproductlist);
                // Published to NavigationActivity so the search box filters the offline data.
                NavigationActivity.productDataListsPurchase = purchaseproductlist;
                Log.d("OfflineProducts", "Offline products loaded successfully: " + purchaseproductlist.size());
            });
        });
    }

    /**
     * Executor-based category load; an empty table keeps the categories already on screen.
     */
    public void loadOfflineCategories1() {
        executor.execute(() -> {
            if (databaseHandler == null) {
                databaseHandler = new DataBaseHandler(requireContext());
            }
            ArrayList<CategoryDataModel> categories = databaseHandler.getCategory();

            mainHandler.post(() -> {
                try {
                    if (categories == null || categories.isEmpty()) {
                        Log.d(TAG, "No offline categories found. Skipping adapter update.");
                        return;
                    }

                    NavigationActivity.CategoriesList.clear();
                    NavigationActivity.CategoriesList.addAll(categories);
                    loadCategories();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    /**
     * Plain-thread category load; unlike loadOfflineCategories1 it has no empty check, so an empty
     * table clears the categories shown.
     */
    public void loadOfflineCategories(){
        new Thread(() -> {
            ArrayList<CategoryDataModel> categories =
                    dataBaseHandler.getCategory();

            requireActivity().runOnUiThread(() -> {

                NavigationActivity.CategoriesList.clear();
                NavigationActivity.CategoriesList.addAll(categories);
                loadCategories();
            });
        }).start();
    }

    /**
     * Filters the last catalog response by the category ids selected in the dropdown adapter, or
     * shows it all when none are selected; both categoryDropDownAdapter and
     * purchaseproductlistUpdated must be set. The key and value are not read.
     */
    @Override
    public void onItemClick(String key, String value) {
        ArrayList<String> selectedItems =
                categoryDropDownAdapter.getSelectedItems();

        if (!selectedItems.isEmpty()) {
            ArrayList<ProductListItem> filteredProducts = new ArrayList<>();

            for (ProductListItem item : purchaseproductlistUpdated.getData()) {
                if (selectedItems.contains(item.getCategory())) {
                    filteredProducts.add(item);
                }
            }

            productListFragment.notifiyFilteredListForNormalCheckout(filteredProducts);

        } else {
            // No selection → show all items
            productListFragment.notifiyFilteredListForNormalCheckout(purchaseproductlistUpdated.getData());
        }
    }

    /**
     * Needs a catalog response: the product page gets the new view type with the full data, and
     * the fast checkout page gets only the type.
     */
    public void setViewType(String selectedViewType) {
        if (purchaseproductlistUpdated == null || purchaseproductlistUpdated.getData() == null) {
            Log.e("ProductFragment", "purchaseproductlistUpdated is null, cannot change view");
            return;
        }

        productListFragment.setViewTypeAdapter(selectedViewType, purchaseproductlistUpdated.getData());
        if (fastCheckOutFragment != null) {
            fastCheckOutFragment.setViewTypeAdapter(selectedViewType);
        }
    }

    /**
     * Unchecks every product on the all-products page and clears its search.
     */
    public void clearAllCheckboxes() {
        productListFragment.uncheckAllProducts();
        productListFragment.clearSearch();
    }

    /**
     * Plain holder for one decoder result, with fields mirroring the arguments of resultCallback.
     */
    private class SDKDecodeResult {
        public byte[] byteBarcodeData;
        public String barcodeData;
        public int length;
        public byte codeId, aimId, aimModifier;
    }
}
