package com.quaritra.tvsepay.activity.payment;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.print.PrintJob;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.textfield.TextInputLayout;
import com.quaritra.tvsepay.adapter.ViewPagerAdapter;
import com.quaritra.tvsepay.fragment.InvoiceItemFragment;
import com.quaritra.tvsepay.interfaces.IPrinter;
import com.quaritra.tvsepay.materialspinner.MaterialSpinner;
import com.quaritra.tvsepay.objects.CustomerData;
import com.quaritra.tvsepay.objects.pincodedata.PincodeAreaList;
import com.quaritra.tvsepay.objects.saledatalist.ProductSaleItem;
import com.quaritra.tvsepay.objects.stateList.StatePojo;
import com.selderix.sdk.print.PrinterProviderImpl;
import com.fentavel.sdk.DriverManager;
import com.fentavel.sdk.Sys;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import org.json.JSONObject;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Base64;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceItems;
import com.quaritra.tvsepay.util.DeviceHelper;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import com.fentavel.sdk.LedLightModeEnum;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.JSONArray;
import org.json.JSONException;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;
import androidx.core.content.ContextCompat;
import com.quaritra.tvsepay.activity.app.ApnaPayApplication;
import com.quaritra.tvsepay.activity.printer.AclasPrinter;
import com.quaritra.tvsepay.activity.printer.AclasPrinter3066;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import com.qs.helper.printer.PrintService;
import java.util.List;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import androidx.core.app.TaskStackBuilder;
import com.basewin.services.ServiceManager;
import com.quaritra.tvsepay.activity.RP3220_3_InchPrinter.ConnectPrinterActivity;
import com.quaritra.tvsepay.activity.RP3230_3_InchPrinter.RP3230_3_InchPriner;
import com.quaritra.tvsepay.activity.usbPrinter.DeviceConnFactoryManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.RemoteException;
import com.basewin.models.BitmapPrintLine;
import com.quaritra.tvsepay.database.DataBaseHandler;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.widget.DatePicker;
import com.quaritra.tvsepay.activity.login.LoginActivity;
import java.util.Calendar;
import com.fentavel.sdk.print.PrnStrFormat;
import com.fentavel.sdk.print.PrnTextFont;
import com.fentavel.sdk.print.PrnTextStyle;
import com.quaritra.tvsepay.activity.printer.KozenPrintHelper;
import com.quaritra.tvsepay.fragment.SaleFragment;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import com.quaritra.tvsepay.util.GlobalConstant;
import java.text.DateFormat;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.TokenManager;
import java.net.URLEncoder;
import android.content.pm.PackageManager;
import java.util.Random;
import com.printer.sdk.command.EscCommand;
import java.util.Vector;
import static com.quaritra.tvsepay.activity.RP3220_3_InchPrinter.PrintTest.hDev;
import static com.quaritra.tvsepay.activity.RP3220_3_InchPrinter.PrintTest.sdk;
import android.os.Environment;
import print.Print;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import com.google.gson.Gson;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.model.TranslatedItem;
import com.quaritra.tvsepay.objects.pincodedata.PincodeData;
import com.quaritra.tvsepay.objects.customerdetails.CustomerDetails;
import java.util.HashMap;
import com.basewin.aidl.OnPrinterListener;
import com.basewin.log.LogUtil;
import com.basewin.models.TextPrintLine;
import android.content.DialogInterface;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Patterns;
import android.webkit.WebViewClient;
import androidx.appcompat.app.AlertDialog;

import wangpos.sdk4.libbasebinder.Printer;

// Shows the invoice after a payment: fills in the invoice views, applies amounts and
// discounts, and passes the invoice items to the invoice fragment.
/**
 * Invoice payment screen. Customer fields switch between a B2C form (name and last name) and a B2B
 * form (company and GST number), and the pay button shows the goods total plus tax. initViews
 * expects totalAmount, totalTax and areas to be set before it runs.
 */
/**
 * Invoice payment screen: sums the invoice total and the optional charges, starts payment and
 * routes invoice or token printing to whichever printer is found first.
 */
/**
 * Activity that takes an invoice payment. printZ100 builds and prints the receipt on the Z100
 * printer from stored receipt settings, the invoice JSON and the customer fields.
 */
/**
 * Builds and sends ESC/POS receipts for an invoice. The invoice and customer fields are static, so
 * printEscData prints whatever was last stored there.
 */
// Customer details entry, invoice submission and invoice display.
/**
 * Prints invoice receipts and token slips over the USB printer connection chosen by deviceid.
 */
/**
 * Activity that takes the customer name and mobile and prints a sales receipt on the device
 * printer.
 */
/*
 * Invoice payment activity: sends the invoice by SMS/email, prints the invoice
 * page, launches the payment app, handles its result and dispatches receipts
 * to the supported printer models.
 */
public class InvoicePaymentActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "asp";
    /**
     * Static and null until assigned, so callers reading it must allow for null.
     */
    public static InvoicePaymentActivity instance = null;
    public static Typeface typefaceEdit;
    /**
     * Static, so these fields are shared across instances and keep their last views between
     * activity instances.
     */
    public static EditText mEdtName, mEdtMobile, mEdtBillAddress, mEdtEmail, mEdtMobileCash, mEdtNameCash;
    private static int deviceid;
    private static ColorStateList colorEdit;
    JSONObject newjson;
    LinearLayout Couponlayout;
    Typeface OpenSans, OpenSansLight, OpenSansBold;
    private ImageView imgBack, img_noNetwork;
    TextView tv_ATM_Message;
    TextView mTvAmount;
    TextView due;
    TextView tot;
    TextView tvAdditionalDiscount;
    TextView tvAdditionalDiscountAmountShow;
    TextView consumerInvPay;
    Button mBtnFinish;
    TextView mTvDate;
    TextView mTvName;
    TextView mTvMobile;
    TextView mInvPay;
    TextView txt_total;
    TextView txt_tot_amount;
    TextView txt_split_cash;
    TextView txt_split_upi;
    TextView txt_gst;
    TextView tv_gst_label;
    TextView mTvErrorMessage;
    TextView mTvRefNumber;
    TextView mTvInvoiceNumber;
    TextView mTvGST;
    TextView mTvSGST;
    TextView mTvCGST;
    TextView mTvIGST;
    TextView mTvTotal;
    TextView mDiscount;
    TextView mPkg;
    TextView mInsurance;
    TextView mFreight;
    TextView mOther;
    TextView mtvPaymentMode;
    TextView mTvdate;
    TextView mTvInvoiceID;
    Button mBtnSMS;
    Button mBtnPrint;
    Button mBtnDownload;
    LinearLayout linear_igst;
    LinearLayout linear_cgst;
    LinearLayout linear_sgst;
    TextView mSubTotal;
    TextView mTotalGST;
    TextView mTotalSGST;
    TextView mTotalCGST;
    TextView mTotalIGST;
    TextView mTotalPayInv;
    LinearLayout llcol;
    static MaterialSpinner mSpinnerArea;
    ArrayAdapter<String> dataAdapter;
    TextView mPurchaseMerGSTN;
    Spinner mStateSpinner;
    TextInputLayout text_input_state;
    EditText mEdtVehicleNo, mEdtPkg, mEdtFright, mEdtInsurance,  mEdtTransMode;
    EditText mEdtOther;
    RadioButton radio_b2b;
    RadioButton radio_b2c;
    EditText mEdtInvoiceNo;
    EditText mEdtGSTNumber, mEdtDate;
    EditText mEdtPincode, mEdtShippAddress, mEdtLastName, mEdtCompany;
    TextInputLayout txtip_name, txtip_lastname, txtip_gstn, txtip_company;
    TextInputLayout txtip_invoice_no;
    boolean isAppInstalled;
    Button mTokenPrint;
    LinearLayout mLinearCustomerDetails, mLinearTransactionDetails, mLinearFailed;
    RelativeLayout mLinearRoot;
    String stateSelected;
    Dialog dialog;
    private String consumerEmail;
    ArrayList<PincodeAreaList> pincodeAreaLists;
    Button mBtnPay;
    Button mBtnFailed;
    LinearLayout linear_inv_cgst,linear_inv_sgst, linear_inv_igst,merchant_layout;
    RadioGroup radioGroup;
    int bluetoothStatus;
    int sdkStatus;
    WebView printWeb;
    PrintJob printJob;
    LinearLayout consumer_layout, ll_Invoice, ll_PaymentType;
    private String apiName;
    TextView tv_purchase_total_gst;
    TextView txt_subtotal;
    TextView tv_apyment_mode;
    TextView tv_invType;
    TextView tv_split_cash;
    TextView tv_split_upi;
    private Button mBtnShowMore;
    private LinearLayout mExpandLayout;
    LinearLayout linear_gst;
    LinearLayout llAdditionalDiscount;
    LinearLayout LL_split_upi;
    LinearLayout LL_split_cash;
    LinearLayout lldue;
    LinearLayout linear_product_discount;
    LinearLayout linear_coupon;
    LinearLayout linear_atm;
    TextView mTvPaymentStatus;
    private String access;
    private String invoiceNumber;
    private String uid;
    private String ip;
    private String invoiceID;
    private String outlet;
    private String DisplayInvoiceId;
    private String consumerNumber;
    TextView coupon;
    TextView coupon_amt;
    private Timer mTimer1;
    DriverManager mDriverManager;
    Sys mSys;
    Button mBtnHome;
    TextView txt_product_discount;
    TextView tv_product_discount;
    private Toolbar toolbar;
    /**
     * Boxed Doubles start at 0.0 rather than null, so arithmetic or unboxing before the first
     * assignment yields zero instead of throwing NullPointerException.
     */
    Double totalAmount = 0.0, totalTax = 0.0;
    /**
     * Lists start empty, never null, so loops and adapters can use them before data arrives.
     */
    ArrayList<String> areas = new ArrayList<>();
    int locationID = 0;
    ArrayList<ProductSaleItem> saleDataListArrayList;
    CustomerData customerData;
    /**
     * Created at construction, so put calls need no null check.
     */
    JSONObject purchaseJson = new JSONObject();
    JSONObject Invoice = new JSONObject();
    public boolean isPrinted = false;
    boolean isB2B = false;
    private TextView mTvCustNameLabel;
    TextView mTvCustName, mTvtaxableAmount, mTvtvtax;
    private ScrollView scrollViewLayout;
    private TextView mTvDiscount, mOtherCharges;
    TextView mTvTotalAmount;
    private String selectedOption;
    TextInputLayout txtip_pincode;
    /**
     * Both start empty rather than null, so string methods are safe before a value is set.
     */
    String amountPaid = "";
    String payMode = "";

    TextView tv_invoice_no_label;
    TextView tv_taxable_amt_label;
    TextView tv_total_label;
    TextView tv_cgst_label;
    TextView tv_sgst_label;
    TextView tv_igst_label;
    /**
     * Starts at 0.0 for the same reason: unboxing a null Double would throw.
     */
    Double finalTotalAmount = 0.0;

    private TextInputLayout txtip_date;
    /**
     * Static, so every instance shares one object, and its contents outlive each activity
     * instance.
     */
    static JSONObject invoicejson = new JSONObject();

    /**
     * Distinct from payMode above, since Java names are case-sensitive. This one starts as null
     * rather than empty, so a null check is needed before calling methods on it.
     */
    String paymode = null;
    boolean isATMCALL = false;
    private String AMOUNT = "", SENDERBANK = "", SENDERAADHAR = "", RECBANK = "", RECAADHAR = "", TYPE = "";

    /**
     * Bound to the main looper, so runnables posted from a printer or other background thread run
     * on the UI thread, where views may be changed.
     */
    Handler printHandler = new Handler(Looper.getMainLooper());

    ArrayList<StatePojo> arrayListStates = new ArrayList<>();
    ArrayList<String> stateListForAdapters = new ArrayList<>();

    /**
     * One fragment is built per activity instance, at field initialisation time, before any view
     * exists.
     */
    InvoiceItemFragment invoiceItemFragment = new InvoiceItemFragment();
    ViewPagerAdapter adapter;
    ViewPager viewPager;

    boolean flagForSaleGoHome = false;
    private double totalOtherCharges = 0;
    private double totalDiscount = 0;
    private double productsdiscount = 0;
    private double additionalDiscount = 0;
    private int discountid=0;
    private  boolean isCancelApi=false;

    /**
     * Boxed Boolean set to false, so an if test on it before assignment does not throw on
     * unboxing.
     */
    Boolean isFasterCheckOut=false;

    /* for printer */
    private PrinterProviderImpl mPrintManager=null;
    int SelderixPrinterStatus=1;

    private boolean bFlagPrinterOpen = false;
    private IPrinter devPrn = null;
    private int iPtnType = 0;
    private int iLineWidth = 576;

    private boolean bloop = false;
    private boolean bthreadrunning = false;

    boolean printBtnPressed = false;

    int counter = 0;

    private ExecutorService mSingleThreadExecutor;
    private Printer mPrinter;
    private TimerTask mTt1;
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity. Activities
     * are created on the main thread, so its posts also run on the UI thread.
     */
    private Handler mTimerHandler = new Handler();

    /**
     * Fills the invoice screen from the server JSON. It requires isFasterCheckOut, payMode,
     * amountPaid and invoiceItemFragment to be set beforehand, and it must run on the UI thread
     * because it touches views.
     */
    public void initViewForPaymentInvoice(JSONObject jsonObject) {
        // The customer-display and LED writes run on a background thread so invoice rendering does
        // not wait for the hardware. Any failure there is only printed and never stops the screen.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (NavigationActivity.devLcd.devLcd != null) {
                        NavigationActivity.devLcd.writeMessage("Thank you for your business", 13, Layout.Alignment.ALIGN_CENTER);
                    }
                    // The LED and secondary LCD are driven only when a driver manager exists and
                    // sdkStatus is 0. mSys must be non-null whenever this holds.
                    if (mDriverManager != null && sdkStatus == 0) {
                        mDriverManager.getLedDriver().setLed(LedLightModeEnum.BLUE, true);
                        mSys.showStringOnLcd(1, 1, "Thank you for your business", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        due = findViewById(R.id.due);
        tot = findViewById(R.id.tot);
        // isFasterCheckOut is a Boolean and is unboxed here, so it must be set before this method
        // runs or a NullPointerException is thrown.
        if (!isFasterCheckOut) {
            // The due text is copied from the static view on PaymentOptionsActivity, so that
            // screen's view must still hold the due value at this point.
            due.setText(PaymentOptionsActivity.dueCostTextView.getText().toString());
        }

        JSONObject jsonObjectInvoices, jsonObjectCustomer, jsonObjectInvoiceInternalInfo;
        JSONArray jsonArrayInvoiceItems;
        flagForSaleGoHome = true;
        viewPager = findViewById(R.id.viewpager_invoice);
        mBtnPrint = findViewById(R.id.btn_print_inv);
        mBtnPrint.setOnClickListener(this);

        mTokenPrint = findViewById(R.id.token_print);
        mTokenPrint.setOnClickListener(this);
        // The token print button appears only on a Selderix device with the "token_switch" pref on.
        mTokenPrint.setVisibility(DeviceHelper.INSTANCE.isSelderixDevice() && PrefsManager.getBooleanPref("token_switch") ? View.VISIBLE : View.GONE);

        mBtnDownload = findViewById(R.id.btn_download_inv);
        mBtnDownload.setOnClickListener(this);

        mBtnSMS = findViewById(R.id.btn_inv_sms);

        // Connectivity is checked once here. The SMS button does not reappear if the network
        // returns while this screen is open.
        if (!Util.isConnected(NavigationActivity.context)) {
            mBtnSMS.setVisibility(View.GONE);
        } else {
            mBtnSMS.setVisibility(View.VISIBLE);
        }
        mBtnSMS.setOnClickListener(this);

        mBtnHome = findViewById(R.id.btn_home_inv);
        mBtnHome.setOnClickListener(this);
        mTvDate = findViewById(R.id.tv_date_inv);
        mTvCustName = findViewById(R.id.tv_cust_name);
        mTvCustNameLabel = findViewById(R.id.tv_custName_label);
        linear_product_discount = findViewById(R.id.linear_product_discount);
        llAdditionalDiscount = findViewById(R.id.llAdditionalDiscount);
        linear_coupon = findViewById(R.id.linear_coupon);
        merchant_layout = findViewById(R.id.lin_merchant_layout);
        consumer_layout = findViewById(R.id.lin_consumer_layout);
        lldue = findViewById(R.id.ll_due);
        llcol = findViewById(R.id.ll_col);

        // The "isConsumer" pref decides which of the two invoice header layouts is shown. Exactly
        // one of them is ever visible.
        if (PrefsManager.getBooleanPref("isConsumer")) {
            consumer_layout.setVisibility(View.VISIBLE);
            merchant_layout.setVisibility(View.GONE);
        } else {
            consumer_layout.setVisibility(View.GONE);
            merchant_layout.setVisibility(View.VISIBLE);
        }

        mTotalPayInv = findViewById(R.id.pay_inv_total);
        mInvPay = findViewById(R.id.pay_inv_no);
        consumerInvPay = findViewById(R.id.pay_consumer_inv_no);

        linear_inv_igst = findViewById(R.id.linear_igst);
        linear_inv_cgst = findViewById(R.id.linear_cgst);
        linear_inv_sgst = findViewById(R.id.linear_sgst);
        linear_gst = findViewById(R.id.linear_gst);

        ArrayList<InvoiceItems> invoiceItems = new ArrayList<>();
        OpenSans = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
        OpenSansLight = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Light.ttf");
        OpenSansBold = Typeface.createFromAsset(getApplicationContext().getAssets(), "open-sans-bold.ttf");

        mPurchaseMerGSTN = findViewById(R.id.tv_purchase_mer_gstn);
        mPurchaseMerGSTN.setTypeface(OpenSans);


        //tv_apyment_mode
        tv_apyment_mode = findViewById(R.id.tv_apyment_mode);
        tv_apyment_mode.setTypeface(OpenSans);
        // All parsing sits in one try block. The first missing key or unparsable date skips every
        // later step in it, and those views keep their layout defaults. The fragment arguments
        // below are still set, with whatever items were added by then.
        try {
            jsonObjectInvoices = jsonObject.getJSONObject("salesPurchaseInvoices");
            jsonObjectCustomer = jsonObject.getJSONObject("Customer");
            jsonObjectInvoiceInternalInfo = jsonObject.getJSONObject("invoiceInternalInfo");

            JSONArray JSA_InvoicePaymentDetails = jsonObject.getJSONArray("InvoicePaymentDetails");
            // Only the first payment detail is shown. An empty array throws a JSONException here.
            JSONObject invoicePaymentDetails = JSA_InvoicePaymentDetails.getJSONObject(0);
            String payment_mode = invoicePaymentDetails.getString("PaymentMethod");
            tv_apyment_mode.setText(payment_mode);

            String release_date_time = jsonObjectInvoices.getString("InvoiceDate");

            Date date = null;
            // The server date must be in 24-hour "yyyy-MM-dd HH:mm:ss" form. It is shown in
            // day-month-year order with a 12-hour clock and AM/PM marker, so 14:05 appears as
            // 02:05 PM.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(release_date_time);
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
            String convertedDateTime = formatter.format(date);

            mInvPay.setText(getString(R.string.inv_no) + jsonObjectInvoiceInternalInfo.getString("TransactionReferenceDisplay"));
            consumerInvPay.setText(getString(R.string.inv_no) + jsonObjectInvoiceInternalInfo.getString("TransactionReferenceDisplay"));
            mTotalPayInv.setText("₹ " + Util.round(jsonObjectInvoices.getString("InvoiceTotalCost"), 2));
            mTvDate.setText(convertedDateTime);

            // Base64.DEFAULT breaks lines every 76 characters and ends with a newline, so every
            // "\n" is stripped to keep the encoded reference on one line. For example, a reference
            // of "ABC" becomes "QUJD". getBytes() uses the platform default charset.
            invoiceNumber = Base64.encodeToString(jsonObjectInvoiceInternalInfo.getString("TransactionReference").getBytes(), Base64.DEFAULT).replace("\n", "");
            consumerNumber = jsonObjectCustomer.getString("ContactNumber");
            consumerEmail = jsonObjectCustomer.getString("ContactEmail");

            //Bind Customer Name
            if (jsonObjectCustomer.getString("FName").isEmpty() && jsonObjectCustomer.getString("LName").isEmpty()) {
                mTvCustName.setVisibility(View.GONE);
                mTvCustNameLabel.setVisibility(View.GONE);
            } else {
                mTvCustName.setText(jsonObjectCustomer.getString("FName") + " " + jsonObjectCustomer.getString("LName"));
            }

            if (jsonObjectInvoices.getString("SellingMerchantGSTN").equalsIgnoreCase("")) {
                SpannableStringBuilder GSTNNotAvailable = new SpannableStringBuilder(getString(R.string.purchase_mer_gstn) + " NA");
                // The bold span covers a fixed number of characters from the start of the text. If
                // the label resource changes length or is translated, a different stretch becomes
                // bold. The same holds for the spans below.
                GSTNNotAvailable.setSpan(new StyleSpan(Typeface.BOLD), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mPurchaseMerGSTN.setText(GSTNNotAvailable);
            } else {
                SpannableStringBuilder sb1 = new SpannableStringBuilder(getString(R.string.purchase_mer_gstn) + " ₹ " + jsonObjectInvoices.getString("SellingMerchantGSTN"));
                sb1.setSpan(new StyleSpan(Typeface.BOLD), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mPurchaseMerGSTN.setText(sb1);
            }
            mTvName = findViewById(R.id.tv_name);
            mTvName.setTypeface(OpenSans);

            // With no purchasing-merchant GSTN the customer's name is shown. Otherwise the company
            // name is shown.
            if (jsonObjectInvoices.getString("PurchaseMerchantGSTN").isEmpty()) {
                SpannableStringBuilder sb = new SpannableStringBuilder(getString(R.string.customer_name) + ":  " + jsonObjectCustomer.getString("FName") + " " + jsonObjectCustomer.getString("LName"));
                sb.setSpan(new StyleSpan(Typeface.BOLD), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvName.setText(sb);
            } else {
                SpannableStringBuilder sb = new SpannableStringBuilder(getString(R.string.company_name) + ":  " + jsonObjectInvoices.getString("PurchaseMerchantCompanyName"));
                sb.setSpan(new StyleSpan(Typeface.BOLD), 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvName.setText(sb);
            }
            mTvPaymentStatus = findViewById(R.id.tv_payment_status);
            mTvPaymentStatus.setTypeface(OpenSans);
            // Only a status equal to "Success", ignoring case, is shown. Any other value shows NA.
            if (jsonObjectInvoiceInternalInfo.getString("InvoiceStatus").equalsIgnoreCase("Success")) {
                SpannableStringBuilder StatusSuccess = new SpannableStringBuilder(getString(R.string.txn_status_text) + " " + jsonObjectInvoiceInternalInfo.getString("InvoiceStatus"));
                StatusSuccess.setSpan(new StyleSpan(Typeface.BOLD), 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvPaymentStatus.setText(StatusSuccess);
            } else {
                SpannableStringBuilder StatusNo = new SpannableStringBuilder(getString(R.string.txn_status_text) + " NA");
                StatusNo.setSpan(new StyleSpan(Typeface.BOLD), 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvPaymentStatus.setText(StatusNo);
            }

            // mTvDate now points to a different view. The earlier view keeps the reformatted date,
            // and this one shows the raw InvoiceDate text after the label.
            mTvDate = findViewById(R.id.tv_invoice_date);
            mTvDate.setTypeface(OpenSans);
            SpannableStringBuilder sb2 = new SpannableStringBuilder(getString(R.string.date_label) + jsonObjectInvoices.getString("InvoiceDate"));
            sb2.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvDate.setText(sb2);

            mTvDiscount = findViewById(R.id.tv_discount_final);
            mTvDiscount.setText(" ₹ " + Util.round(jsonObjectInvoices.getString("CouponDiscount"), 2));

            mTvTotal = findViewById(R.id.tv_total_cost);
            mTvTotal.setTypeface(OpenSansBold);

            mTvTotalAmount = findViewById(R.id.tv_total_amount);
            mTvTotalAmount.setTypeface(OpenSansBold);

            Double amount = 0.0;

            // For CASH and CREDIT the shown total is the amountPaid field rather than the invoice
            // total. payMode must be non-null, and amountPaid must be numeric text in those modes.
            // A NumberFormatException is not caught by the catch below and leaves the method.
            if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                amount = Double.parseDouble(amountPaid);
            } else {
                amount = Double.parseDouble(jsonObjectInvoices.getString("InvoiceTotalCost"));
            }

            SpannableStringBuilder sb4 = new SpannableStringBuilder(" ₹ " + Util.round("" + amount, 2));

            // CASH and CREDIT totals go through roundOFBill, and all other modes use
            // Util.addPrecision. Both total views always get the same text.
            if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                mTvTotal.setText(roundOFBill(String.valueOf(amount)));
                mTvTotalAmount.setText(roundOFBill(String.valueOf(amount)));
            } else {
                mTvTotal.setText(Util.addPrecision(amount));
                mTvTotalAmount.setText(Util.addPrecision(amount));
            }


            mDiscount = findViewById(R.id.tv_discount);
            mDiscount.setTypeface(OpenSans);

            SpannableStringBuilder sb5 = new SpannableStringBuilder(getString(R.string.discount) + " ₹ " + jsonObjectInvoices.getString("CouponDiscount"));
            mDiscount.setText(sb5);

            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbar.setBackgroundColor(getResources().getColor(R.color.tab_color_sale));
            toolbar.setTitle(R.string.transaction_success);
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_home));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toolbar's home icon behaves like the back button.
                    onBackPressed();
                }
            });

            mTvInvoiceID = findViewById(R.id.tv_invoice_id);
            mTvInvoiceID.setTypeface(OpenSans);
            SpannableStringBuilder sb6 = new SpannableStringBuilder(getString(R.string.invno) + jsonObjectInvoices.getString("InvoiceNumber"));
            sb6.setSpan(new StyleSpan(Typeface.BOLD), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvInvoiceID.setText(sb6);

            mSubTotal = findViewById(R.id.tv_subtotal);
            mSubTotal.setTypeface(OpenSansBold);

            txt_subtotal = findViewById(R.id.txt_subtotal);
            txt_subtotal.setTypeface(OpenSansBold);
            txt_subtotal.setText(getString(R.string.sub_total) + " (₹)");

            txt_gst = findViewById(R.id.txt_gst);
            txt_gst.setTypeface(OpenSansBold);
            txt_gst.setText(getString(R.string.total_gst) + " (₹)");

            txt_product_discount = findViewById(R.id.txt_product_discount);
            txt_product_discount.setTypeface(OpenSansBold);
            txt_product_discount.setText(getString(R.string.product_discount) + ": (₹)");

            tv_product_discount = findViewById(R.id.tv_product_discount);

            txt_total = findViewById(R.id.txt_total);
            txt_total.setTypeface(OpenSansBold);
            txt_total.setText(getString(R.string.total_colon) + " (₹)");

            txt_tot_amount = findViewById(R.id.txt_tot_amount);
            txt_tot_amount.setTypeface(OpenSansBold);
            txt_tot_amount.setText(getString(R.string.amount) + " (₹)");

            // Only a value of exactly one space is treated as absent. An empty string is still
            // passed to Util.round.
            if (!jsonObjectInvoices.getString("InvoiceSubTotal").equalsIgnoreCase(" ")) {
                SpannableStringBuilder sb7 = new SpannableStringBuilder(Util.round(jsonObjectInvoices.getString("InvoiceSubTotal"), 2));
                mSubTotal.setText(Util.round(String.valueOf(sb7), 2));
            }

            coupon = findViewById(R.id.coupon);
            coupon.setTypeface(OpenSansBold);
            coupon.setText("Coupon Discount : (₹)");

            coupon_amt = findViewById(R.id.coupon_amt);
            coupon_amt.setTypeface(OpenSansBold);

            tvAdditionalDiscount = findViewById(R.id.tvAdditionalDiscount);
            tvAdditionalDiscount.setTypeface(OpenSansBold);
            tvAdditionalDiscount.setText("Extra Discount : (₹)");


            tvAdditionalDiscountAmountShow = findViewById(R.id.tvAdditionalDiscountAmountShow);
            tvAdditionalDiscountAmountShow.setTypeface(OpenSansBold);


            if (!jsonObjectInvoices.getString("CouponDiscount").equalsIgnoreCase(" ")) {

                SpannableStringBuilder sb8 = new SpannableStringBuilder(Util.round(jsonObjectInvoices.getString("CouponDiscount"), 2));
                // The amount text is written even when the row is hidden, so the view always holds
                // the latest rounded value.
                if (!sb8.toString().equalsIgnoreCase("0.00")) {
                    linear_coupon.setVisibility(View.VISIBLE);
                    coupon_amt.setText("-" + sb8);
                } else {
                    linear_coupon.setVisibility(View.GONE);
                    coupon_amt.setText("-" + sb8);
                }
            }
            if (!jsonObjectInvoices.getString("ProductDiscount").equalsIgnoreCase(" ")) {

                SpannableStringBuilder sb8 = new SpannableStringBuilder(Util.round(jsonObjectInvoices.getString("ProductDiscount"), 2));
                if (!sb8.toString().equalsIgnoreCase("0.00")) {
                    linear_product_discount.setVisibility(View.VISIBLE);
                    tv_product_discount.setText("-" + sb8);
                } else {
                    linear_product_discount.setVisibility(View.GONE);
                    tv_product_discount.setText("-" + sb8);
                }
            }


            // The raw text is compared with "0.00" first, and the rounded text again inside. A raw
            // "0" passes the outer test, and its row is then hidden only if the rounded text
            // equals "0.00".
            if (!jsonObjectInvoices.getString("AdditionalDiscountAmount").equalsIgnoreCase("0.00")) {

                SpannableStringBuilder AdditionalDiscountAmount = new SpannableStringBuilder(Util.round(jsonObjectInvoices.getString("AdditionalDiscountAmount"), 2));
                if (!AdditionalDiscountAmount.toString().equalsIgnoreCase("0.00")) {
                    llAdditionalDiscount.setVisibility(View.VISIBLE);
                    tvAdditionalDiscountAmountShow.setText("-" + AdditionalDiscountAmount);
                } else {
                    llAdditionalDiscount.setVisibility(View.GONE);
                    tvAdditionalDiscountAmountShow.setText("-" + AdditionalDiscountAmount);
                }
            }


            /**
             * total tax
             */
            Double totalTAX = 0.0;
            // Tax rows here are only ever hidden, never made visible again. A non-zero CGST hides
            // the IGST row, a non-zero IGST hides the GST, SGST and CGST rows, and a zero SGST
            // hides the GST row. Each test reads the raw text, so only the exact string "0.00"
            // counts as zero.
            mTotalCGST = findViewById(R.id.tv_purchase_total_cgst);
            mTotalCGST.setTypeface(OpenSansBold);
            if (!jsonObjectInvoices.getString("TotalCGST").equalsIgnoreCase("0.00")) {
                linear_inv_igst.setVisibility(View.GONE);
                SpannableStringBuilder sb9 = new SpannableStringBuilder("₹ " + Util.round(jsonObjectInvoices.getString("TotalCGST"), 2));
                totalTAX = totalTAX + Double.parseDouble(Util.round(jsonObjectInvoices.getString("TotalCGST"), 2));
                mTotalCGST.setText(sb9);
            } else if (jsonObjectInvoices.getString("TotalCGST").equalsIgnoreCase("0.00")) {
                mTotalCGST.setText("0.00");
            }

            mOtherCharges = findViewById(R.id.tv_other_charges);
            mOtherCharges.setTypeface(OpenSansBold);
            mTotalIGST = findViewById(R.id.tv_purchase_total_igst);
            mTotalIGST.setTypeface(OpenSansBold);
            if (!jsonObjectInvoices.getString("TotalIGST").equalsIgnoreCase("0.00")) {
                linear_gst.setVisibility(View.GONE);
                linear_inv_sgst.setVisibility(View.GONE);
                linear_inv_cgst.setVisibility(View.GONE);
                SpannableStringBuilder sb11 = new SpannableStringBuilder(" ₹ " + Util.round(jsonObjectInvoices.getString("TotalIGST"), 2));
                totalTAX = totalTAX + Double.parseDouble(Util.round(jsonObjectInvoices.getString("TotalIGST"), 2));
                mTotalIGST.setText(sb11);
            } else if (jsonObjectInvoices.getString("TotalIGST").equalsIgnoreCase("0.00")) {
                mTotalIGST.setText("0.00");
            }

            mTotalSGST = findViewById(R.id.tv_purchase_total_sgst);
            mTotalSGST.setTypeface(OpenSansBold);
            if (!jsonObjectInvoices.getString("TotalSGST").equalsIgnoreCase("0.00")) {
                linear_inv_igst.setVisibility(View.GONE);
                SpannableStringBuilder sb12 = new SpannableStringBuilder(" ₹ " + Util.round(jsonObjectInvoices.getString("TotalSGST"), 2));
                totalTAX = totalTAX + Double.parseDouble(Util.round(jsonObjectInvoices.getString("TotalSGST"), 2));
                mTotalSGST.setText(sb12);
            } else if (jsonObjectInvoices.getString("TotalSGST").equalsIgnoreCase("0.00")) {
                linear_gst.setVisibility(View.GONE);
                mTotalSGST.setText("0.00");
            }


            mTotalGST = findViewById(R.id.tv_purchase_total_gst);
            mTotalGST.setTypeface(OpenSansBold);
            if (!jsonObjectInvoices.getString("InvoiceTotalTax").equalsIgnoreCase(" ")) {
                SpannableStringBuilder totalTax = new SpannableStringBuilder(jsonObjectInvoices.getString("InvoiceTotalTax"));
                mTotalGST.setText(Util.round(String.valueOf(totalTax), 2));
            } else if (jsonObjectInvoices.getString("InvoiceTotalTax").equalsIgnoreCase("0.00")) {
                linear_gst.setVisibility(View.GONE);
                mTotalGST.setText("0.00");
            }


            mFreight = findViewById(R.id.tv_freight);
            mFreight.setTypeface(OpenSans);
            // Freight, insurance, packaging and other charges are shown as received, without
            // rounding.
            if (!jsonObjectInvoices.getString("Freight").equalsIgnoreCase(" ")) {
                SpannableStringBuilder sb13 = new SpannableStringBuilder(getString(R.string.freight) + ": ₹ " + jsonObjectInvoices.getString("Freight"));
                mFreight.setText(sb13);

            }
            mInsurance = findViewById(R.id.tv_insurance);
            mInsurance.setTypeface(OpenSans);
            if (!jsonObjectInvoices.getString("Insurance").equalsIgnoreCase(" ")) {
                SpannableStringBuilder sb14 = new SpannableStringBuilder(getString(R.string.insurance) + ": ₹ " + jsonObjectInvoices.getString("Insurance"));
                mInsurance.setText(sb14);

            }
            mPkg = findViewById(R.id.tv_pkg);
            mPkg.setTypeface(OpenSans);
            if (!jsonObjectInvoices.getString("PackagingCharges").equalsIgnoreCase(" ")) {
                SpannableStringBuilder sb15 = new SpannableStringBuilder(getString(R.string.packaging) + ": ₹ " + jsonObjectInvoices.getString("PackagingCharges"));
                mPkg.setText(sb15);

            }
            mOther = findViewById(R.id.tv_others);
            mOther.setTypeface(OpenSans);
            if (!jsonObjectInvoices.getString("OtherCharges").equalsIgnoreCase(" ")) {
                SpannableStringBuilder sb16 = new SpannableStringBuilder(getString(R.string.other) + ": ₹ " + jsonObjectInvoices.getString("OtherCharges"));
                mOther.setText(sb16);

            }


            jsonArrayInvoiceItems = jsonObject.getJSONArray("salesInvoiceItems");
            // Each item must carry every key read below. A missing key throws a JSONException,
            // which ends the loop and keeps only the items built so far.
            for (int i = 0; i < jsonArrayInvoiceItems.length(); i++) {

                InvoiceItems invoiceItems1;
                // An item without an HSNCode key gets "NA". The literals "invoiceid",
                // "ProductDescription" and "" are passed as they stand, not read from the JSON.
                if (jsonArrayInvoiceItems.getJSONObject(i).has("HSNCode")) {

                    if (jsonArrayInvoiceItems.getJSONObject(i).getString("HSNCode") != null) {
                        invoiceItems1 = new InvoiceItems(jsonArrayInvoiceItems.getJSONObject(i).getString("ID"), "invoiceid", jsonArrayInvoiceItems.getJSONObject(i).getString("ProductCatalogueID"),
                                jsonArrayInvoiceItems.getJSONObject(i).getString("ProductQuantity"), jsonArrayInvoiceItems.getJSONObject(i).getString("ProductName"), "ProductDescription",
                                jsonArrayInvoiceItems.getJSONObject(i).getString("HSNCode"), jsonArrayInvoiceItems.getJSONObject(i).getString("GSTValue"), jsonArrayInvoiceItems.getJSONObject(i).getString("CGST"),
                                jsonArrayInvoiceItems.getJSONObject(i).getString("SGST"), jsonArrayInvoiceItems.getJSONObject(i).getString("IGST"), jsonArrayInvoiceItems.getJSONObject(i).getString("CGSTAmount"),
                                jsonArrayInvoiceItems.getJSONObject(i).getString("SGSTAmount"), jsonArrayInvoiceItems.getJSONObject(i).getString("IGSTAmount"), jsonArrayInvoiceItems.getJSONObject(i).getString("MaxRetailPrice"),
                                jsonArrayInvoiceItems.getJSONObject(i).getString("SellingPrice"), jsonArrayInvoiceItems.getJSONObject(i).getString("Discount"), jsonArrayInvoiceItems.getJSONObject(i).getString("ItemTotal"),
                                jsonArrayInvoiceItems.getJSONObject(i).getString("ActualSellingPrice"), "", jsonArrayInvoiceItems.getJSONObject(i).getString("categoryID"), jsonArrayInvoiceItems.getJSONObject(i).getString("DiscountID"),
                                jsonArrayInvoiceItems.getJSONObject(i).getString("Discount_String"), jsonArrayInvoiceItems.getJSONObject(i).getString("DiscountPrice"), jsonArrayInvoiceItems.getJSONObject(i).getString("DiscountValue"));
                    } else {
                        invoiceItems1 = new InvoiceItems(jsonArrayInvoiceItems.getJSONObject(i).getString("ID"), "invoiceid", jsonArrayInvoiceItems.getJSONObject(i).getString("ProductCatalogueID"),
                                jsonArrayInvoiceItems.getJSONObject(i).getString("ProductQuantity"), jsonArrayInvoiceItems.getJSONObject(i).getString("ProductName"), "ProductDescription", "NA",
                                jsonArrayInvoiceItems.getJSONObject(i).getString("GSTValue"), jsonArrayInvoiceItems.getJSONObject(i).getString("CGST"), jsonArrayInvoiceItems.getJSONObject(i).getString("SGST"),
                                jsonArrayInvoiceItems.getJSONObject(i).getString("IGST"), jsonArrayInvoiceItems.getJSONObject(i).getString("CGSTAmount"), jsonArrayInvoiceItems.getJSONObject(i).getString("SGSTAmount"),
                                jsonArrayInvoiceItems.getJSONObject(i).getString("IGSTAmount"), jsonArrayInvoiceItems.getJSONObject(i).getString("MaxRetailPrice"),
                                jsonArrayInvoiceItems.getJSONObject(i).getString("SellingPrice"), jsonArrayInvoiceItems.getJSONObject(i).getString("Discount"), jsonArrayInvoiceItems.getJSONObject(i).getString("ItemTotal"),
                                jsonArrayInvoiceItems.getJSONObject(i).getString("ActualSellingPrice"), "", jsonArrayInvoiceItems.getJSONObject(i).getString("categoryID"), jsonArrayInvoiceItems.getJSONObject(i).getString("DiscountID"),
                                jsonArrayInvoiceItems.getJSONObject(i).getString("Discount_String"), jsonArrayInvoiceItems.getJSONObject(i).getString("DiscountPrice"), jsonArrayInvoiceItems.getJSONObject(i).getString("DiscountValue"));
                    }
                } else {
                    invoiceItems1 = new InvoiceItems(jsonArrayInvoiceItems.getJSONObject(i).getString("ID"), "invoiceid", jsonArrayInvoiceItems.getJSONObject(i).getString("ProductCatalogueID"),
                            jsonArrayInvoiceItems.getJSONObject(i).getString("ProductQuantity"), jsonArrayInvoiceItems.getJSONObject(i).getString("ProductName"), "ProductDescription", "NA",
                            jsonArrayInvoiceItems.getJSONObject(i).getString("GSTValue"), jsonArrayInvoiceItems.getJSONObject(i).getString("CGST"), jsonArrayInvoiceItems.getJSONObject(i).getString("SGST"),
                            jsonArrayInvoiceItems.getJSONObject(i).getString("IGST"), jsonArrayInvoiceItems.getJSONObject(i).getString("CGSTAmount"), jsonArrayInvoiceItems.getJSONObject(i).getString("SGSTAmount"),
                            jsonArrayInvoiceItems.getJSONObject(i).getString("IGSTAmount"), jsonArrayInvoiceItems.getJSONObject(i).getString("MaxRetailPrice"),
                            jsonArrayInvoiceItems.getJSONObject(i).getString("SellingPrice"), jsonArrayInvoiceItems.getJSONObject(i).getString("Discount"), jsonArrayInvoiceItems.getJSONObject(i).getString("ItemTotal"),
                            jsonArrayInvoiceItems.getJSONObject(i).getString("ActualSellingPrice"), "", jsonArrayInvoiceItems.getJSONObject(i).getString("categoryID"), jsonArrayInvoiceItems.getJSONObject(i).getString("DiscountID"),
                            jsonArrayInvoiceItems.getJSONObject(i).getString("Discount_String"), jsonArrayInvoiceItems.getJSONObject(i).getString("DiscountPrice"), jsonArrayInvoiceItems.getJSONObject(i).getString("DiscountValue"));
                }

                invoiceItems.add(invoiceItems1);
            }


            // The collected amount is "amount" minus "due_amount". For example, an amount of 500
            // and a due of 200 show "RS." plus 300 passed through Util.round. The equality test is
            // textual, so "500" against "500.00" takes the arithmetic path and still yields zero.
            // Both prefs must then be numeric.
            String due_amount = PrefsManager.getStringPref("due_amount");
            String totalAmount = PrefsManager.getStringPref("amount");
            if (due_amount.equalsIgnoreCase(totalAmount)) {
                tot.setText("RS.0.00");
            } else {
                double a_due = Double.parseDouble(due_amount);
                double a_tot = Double.parseDouble(totalAmount);
                double tot = a_tot - a_due;

                this.tot.setText("RS." + Util.round(String.valueOf(tot), 2));
            }

            selectedOption = PrefsManager.getStringPref("selected_payment_option");
            // The saved option is matched ignoring case, but the displayed payment mode must be
            // exactly "CREDIT". Either one shows the due and collected rows.
            if (selectedOption.equalsIgnoreCase("CREDIT") || tv_apyment_mode.getText().toString().equals("CREDIT")) {
                lldue.setVisibility(View.VISIBLE);
                llcol.setVisibility(View.VISIBLE);
            } else {
                lldue.setVisibility(View.GONE);
                llcol.setVisibility(View.GONE);
            }

            tv_split_cash = findViewById(R.id.tv_split_cash);
            tv_split_upi = findViewById(R.id.tv_split_upi);
            LL_split_cash = findViewById(R.id.LL_split_cash);
            LL_split_upi = findViewById(R.id.LL_split_upi);

            txt_split_cash = findViewById(R.id.txt_split_cash);
            txt_split_upi = findViewById(R.id.txt_split_upi);

            txt_split_cash.setTypeface(OpenSansBold);
            txt_split_cash.setText("Cash Payment : (₹)");

            txt_split_upi.setTypeface(OpenSansBold);
            txt_split_upi.setText("UPI Payment : (₹)");

            // The split amounts are read first and cleared in both branches, so a later invoice
            // never shows values left over from this one.
            if (selectedOption.equalsIgnoreCase("Split Payment")) {
                tv_split_cash.setText(PrefsManager.getStringPref("Split_Cash"));
                tv_split_upi.setText(PrefsManager.getStringPref("Split_UPI"));
                LL_split_cash.setVisibility(View.VISIBLE);
                LL_split_upi.setVisibility(View.VISIBLE);
                PrefsManager.setPref("Split_Cash", "");
                PrefsManager.setPref("Split_UPI", "");

            } else {
                PrefsManager.setPref("Split_Cash", "");
                PrefsManager.setPref("Split_UPI", "");
                LL_split_cash.setVisibility(View.GONE);
                LL_split_upi.setVisibility(View.GONE);
            }


        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }


        // This runs even after a parse failure. invoiceItemFragment must already exist, and its
        // arguments are set before setupViewPager so they are in place when the pager attaches it.
        Bundle args = new Bundle();
        args.putParcelableArrayList("invoiceitem", invoiceItems);
        args.putBoolean("capbackground", true);
        args.putString("paymode", payMode);
        invoiceItemFragment.setArguments(args);
        setupViewPager(viewPager);
    }

    private String roundOFBill(String am) {
        double d = Double.parseDouble(am) ;
        long roundValue = Math.round(d) ;
        return Util.addPrecision(roundValue);
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(invoiceItemFragment, getString(R.string.invoice_item));
        viewPager.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_screen);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initViews();

        /*For Aclas devices*/
        createAclasDevices();

              AsyncTask.execute(new Runnable() {
                  @Override
                  public void run() {
                      try {
                          Thread mthread = new Thread() {
                              @Override
                              public void run() {
                                  mPrinter = new Printer(InvoicePaymentActivity.this);
                             }
                          };
                          mthread.start();
                          for (String abi : Build.SUPPORTED_ABIS) {
                              switch (abi) {
                                  case "arm64-v8a": {
                                      mDriverManager = DriverManager.getInstance();
                                      mSingleThreadExecutor = mDriverManager.getSingleThreadExecutor();
                                      initSdk();
                                      break;
                                  }
                                  case "armeabi-v7a": {
                                      mDriverManager = DriverManager.getInstance();
                                      mSingleThreadExecutor = mDriverManager.getSingleThreadExecutor();
                                      initSdk();
                                      break;
                                  }
                                  default: {
                                      break;
                                  }
                              }
                          }
                      } catch (UnsatisfiedLinkError e) {
                          e.printStackTrace();
                      }
                  }
        });
        try {
            isFasterCheckOut = PrefsManager.getBooleanPref("isFasterCheckOut");
            if(isFasterCheckOut) {
                String totalAmt = getIntent().getStringExtra("fastcheckout");
                String saleDataList = getIntent().getStringExtra("json");
                newjson = new JSONObject(saleDataList);

                if (totalAmt.equalsIgnoreCase("100")) {
                    setContentView(R.layout.payment_detail_invoice_layout);
                    initViewForPaymentInvoice(newjson);
                    return;
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        instance = this;
        isAppInstalled = appInstalledOrNot("com.bnt.apnapayment");

        Bundle b = getIntent().getBundleExtra("sdl");

        if (b != null) {
            paymode = b.getString("approve");//AEPSPAY
            /*If AEPS*/
            if (paymode != null && paymode.equalsIgnoreCase("AEPSPAY")) {
                mLinearCustomerDetails.setVisibility(View.GONE);
                mBtnPay.setVisibility(View.GONE);
                if (!Util.isConnected(this)) {
                    Util.showError(this, getString(R.string.error), getResources().getString(R.string.no_internet_connection));
                } else {
                    invoiceAPI(invoicejson);
                }
            } else if (paymode != null && paymode.equalsIgnoreCase("MICROATM")) {
                isATMCALL = true;
                AMOUNT = b.getString("AMOUNT");
                SENDERBANK = b.getString("SENDERBANK");
                SENDERAADHAR = b.getString("SENDERAADHAR");

                toolbar.setTitle(("Transaction Successful"));
                setSupportActionBar(toolbar);
                toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_home));
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

                if (!(b.getString("RECBANK") == null || b.getString("RECAADHAR") == null)) {

                    RECBANK = b.getString("RECBANK");
                    RECAADHAR = b.getString("RECAADHAR");
                    tv_ATM_Message.setText("₹ " + AMOUNT + " transaferred successful from " + SENDERBANK + " account linked with aadhaar " + maskAadhaarNo(SENDERAADHAR) +
                            " to " + RECBANK + " account linked with aadhaar " + maskAadhaarNo(RECAADHAR));

                } else {

                    if (b.getString("TYPE").equalsIgnoreCase("Cash Deposit")) {
                        tv_ATM_Message.setText("₹ " + AMOUNT + " deposited successful to " + SENDERBANK + " account linked with aadhaar " + maskAadhaarNo(SENDERAADHAR));
                    } else {
                        tv_ATM_Message.setText("₹ " + AMOUNT + "" + "  withdrew successful from " + SENDERBANK + " account linked with aadhaar " + maskAadhaarNo(SENDERAADHAR));
                    }
                }

                TYPE = b.getString("TYPE");
                if (isATMCALL) {
                    tv_ATM_Message.setVisibility(View.VISIBLE);
                    linear_atm.setVisibility(View.VISIBLE);
                    linear_sgst.setVisibility(View.GONE);
                    linear_cgst.setVisibility(View.GONE);
                    linear_igst.setVisibility(View.GONE);

                /*HARDCODED*/
                    mTvCustName.setText("Mr. Sample Customer");
                    mTvMobile.setText("9000000000");
                    mTvAmount.setText("₹ " + Util.round(AMOUNT, 2));
                    mTvAmount.setVisibility(View.GONE);
                    tv_total_label.setVisibility(View.GONE);
                    mLinearCustomerDetails.setVisibility(View.GONE);
                    mLinearTransactionDetails.setVisibility(View.VISIBLE);
                    mBtnPay.setVisibility(View.GONE);

                } else {
                    mLinearCustomerDetails.setVisibility(View.GONE);
                    mLinearTransactionDetails.setVisibility(View.GONE);
                    mLinearFailed.setVisibility(View.VISIBLE);
                    mBtnPay.setVisibility(View.VISIBLE);
                }

            } else {
                saleDataListArrayList = b.getParcelableArrayList("sdl");
                totalAmount = Double.parseDouble(b.getString("totalAmount"));
                totalTax = Double.parseDouble(Util.round(b.getString("totaltax"), 2));
            }
            if (PrefsManager.getBooleanPref("isSale")) {
                totalDiscount = Double.parseDouble(b.getString("discount"));
                productsdiscount = Double.parseDouble(b.getString("productdiscount"));
                additionalDiscount = Double.parseDouble(b.getString("additionaldiscount"));
                discountid = b.getInt("disid");
                tv_invType.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                radio_b2c.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                radio_b2b.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                radio_b2b.setVisibility(View.GONE);
                radio_b2c.setVisibility(View.GONE);
                ll_Invoice.setVisibility(View.GONE);
                mEdtDate.setVisibility(View.GONE);
                txtip_invoice_no.setVisibility(View.GONE);
                mEdtInvoiceNo.setVisibility(View.GONE);
                mBtnPay.setBackground(ContextCompat.getDrawable(this, R.drawable.submit_button_back));
                mBtnPay.setText(getString(R.string.pay_rupee) + " " + Util.round(String.valueOf(totalAmount), 2));
                mBtnShowMore.setBackground(getResources().getDrawable(R.drawable.more_orange));
                mBtnShowMore.setVisibility(View.GONE);
                toolbar.setTitle(R.string.customer_info_payscreen);
                toolbar.setBackgroundColor(getResources().getColor(R.color.tab_color_sale));

                    txtip_gstn.setHint(getResources().getString(R.string.buying_merchant_gst_number_without_star));
                    mEdtGSTNumber.setHint(getResources().getString(R.string.buying_merchant_gst_number_without_star));

                if (totalAmount > 250000) {
                    txtip_pincode.setHint(getResources().getString(R.string.pincode));
                    mEdtPincode.setHint(getResources().getString(R.string.pincode));
                } else {
                    txtip_pincode.setHint(getResources().getString(R.string.pincode_without_star));
                    mEdtPincode.setHint(getResources().getString(R.string.pincode_without_star));
                }

                mEdtPincode.setVisibility(View.GONE);
            } else {
                totalDiscount = Double.parseDouble(b.getString("discount"));
                productsdiscount = Double.parseDouble(b.getString("productdiscount"));
                additionalDiscount = Double.parseDouble(b.getString("additionaldiscount"));
                discountid = b.getInt("disid");

                tv_invType.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                radio_b2c.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                radio_b2b.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                radio_b2b.setVisibility(View.GONE);
                radio_b2c.setVisibility(View.GONE);
                ll_Invoice.setVisibility(View.GONE);
                mEdtDate.setVisibility(View.GONE);
                txtip_invoice_no.setVisibility(View.GONE);
                mEdtInvoiceNo.setVisibility(View.GONE);

                mBtnPay.setBackground(ContextCompat.getDrawable(this, R.drawable.submit_button_back));
                mBtnPay.setText(getString(R.string.pay_rupee) + " " + Util.round(String.valueOf(totalAmount), 2));
                mBtnShowMore.setBackground(getResources().getDrawable(R.drawable.more_orange));
                mBtnShowMore.setVisibility(View.GONE);
                toolbar.setTitle(R.string.customer_info_payscreen);
                toolbar.setBackgroundColor(getResources().getColor(R.color.tab_color_sale));

                    txtip_gstn.setHint(getResources().getString(R.string.buying_merchant_gst_number_without_star));
                    mEdtGSTNumber.setHint(getResources().getString(R.string.buying_merchant_gst_number_without_star));

                if (totalAmount > 250000) {
                    txtip_pincode.setHint(getResources().getString(R.string.pincode));
                    mEdtPincode.setHint(getResources().getString(R.string.pincode));
                } else {
                    txtip_pincode.setHint(getResources().getString(R.string.pincode_without_star));
                    mEdtPincode.setHint(getResources().getString(R.string.pincode_without_star));
                }
                mEdtPincode.setVisibility(View.GONE);
            }
            finalTotalAmount = totalAmount;
        }
        try {
            // show tax and total on the customer display
            String message = "GST: "+totalTax+"\nTotal: "+totalAmount;
            int fontSize  = Integer.valueOf("13");

            if (NavigationActivity.devLcd.devLcd != null) {
                NavigationActivity.devLcd.writeMessage(message, fontSize, Layout.Alignment.ALIGN_NORMAL);
            }

            //this is added for Aclas
            if ((mDriverManager!=null) && (sdkStatus == 0)) {
                mDriverManager.getLedDriver().setLed(LedLightModeEnum.BLUE, true);
                mSys.showStringOnLcd(1,1,message,true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (PrefsManager.getBooleanPref("isConsumer")) {
            sendToPaymentApp();
        }
        sendToPaymentApp();

    }


    /**
     * Android POS*/
    private void initSdk() {
        try {
            mSys = mDriverManager.getBaseSysDevice();

            //this is added for Aclas
            mDriverManager.getLedDriver().setLed(LedLightModeEnum.BLUE, true);
            sdkStatus = mSys.sdkInit();
            if (sdkStatus != 0) {
                mSys.sysPowerOn();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            sdkStatus = mSys.sdkInit();

        } catch (Exception e) {
            sdkStatus = -1;
            e.printStackTrace();
        }
    }

    private String maskAadhaarNo(String aadhar) {
        return "XXXX XXXX " + aadhar.substring(8, 12);
    }

    private void initViewForAEPS() {

        mLinearCustomerDetails = findViewById(R.id.linear_customer_details);
        mBtnPay = findViewById(R.id.btn_pay);
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.e("##", "RESUME PAYSCREEN");

        ApnaPayApplication.getInstance().startTimeout();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getStringExtra("status") != null && intent.getStringExtra("status").equalsIgnoreCase("completed")) {
            toolbar.setTitle(R.string.transaction);
            if (isB2B) {
                mTvCustName.setText(mEdtCompany.getText().toString());
            } else {
                mTvCustName.setText(mEdtName.getText().toString());
            }
            mTvMobile.setText(mEdtMobile.getText().toString());

            mTvAmount.setText("Rs. " + Util.round(intent.getStringExtra("amount"), 2));
            amountPaid = Util.round(intent.getStringExtra("amount"), 2);
            if (Double.parseDouble(amountPaid) != finalTotalAmount) {
                amountPaid = Util.round(String.valueOf(finalTotalAmount), 2);
            }

            String str = intent.getStringExtra("InvoicePaymentDetails");
            try {
                JSONObject jsonObject = new JSONObject(str);
                JSONArray jsonArray = jsonObject.getJSONArray("InvoicePaymentDetails");
                JSONObject object = jsonArray.getJSONObject(0);
                payMode = object.getString("PaymentMethod");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            createInvoiceObj(intent.getStringExtra("InvoicePaymentDetails"), intent.getStringExtra("TransactionReference"));

        }
    }

    /**
     * This method is used for initializing ACLAS devices
     */
    private void createAclasDevices() {
        if (CheckDevice3066())
            devPrn = new AclasPrinter3066(this);

        else
            devPrn = new AclasPrinter(this);
    }

    private boolean CheckDevice3066() {
        String[] str = Build.MODEL.contains("3066") ? new String[]{"3066"} : new String[]{""};

        for (String x : str) {
            if (!x.isEmpty())
                return true;
        }
        return false;
    }

    /**
     * A static nested class, so it reaches the activity only through the static mSpinnerArea and
     * colorEdit.
     */
    private static class MySpinnerAdapter extends ArrayAdapter<String> {
        /**
         * Field initialisers run after the super constructor returns, so getContext() already has
         * the context here.
         */
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Light.ttf");

        private MySpinnerAdapter(Context context, int resource, List<String> items) {
            super(context, resource, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView v = (TextView) super.getView(position, convertView, parent);
            // A row reading "Area" in any case is treated as the placeholder. It hides the
            // floating label and takes the hint colour so it looks like an empty field. Any other
            // value shows the "Area" label above the spinner.
            if (v.getText().toString().equalsIgnoreCase("Area")) {
                mSpinnerArea.setFloatingLabelText("");
                v.setTypeface(null, Typeface.NORMAL);
                v.setTextColor(colorEdit);
                v.setTextSize(13);
            } else {
                mSpinnerArea.setFloatingLabelText("Area");
            }
            return v;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            TextView v = (TextView) super.getDropDownView(position, convertView,
                    parent);

            return v;
        }
    }

    private void initViews() {
        toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.tab_color_sale));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mLinearCustomerDetails = findViewById(R.id.linear_customer_details);
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(this);
        img_noNetwork = findViewById(R.id.img_noNetwork);
        mBtnPay = findViewById(R.id.btn_pay);
        mTvErrorMessage = findViewById(R.id.tv_error_message);
         mEdtMobile = findViewById(R.id.edt_mobile_number);
        mLinearTransactionDetails = findViewById(R.id.linear_transaction);
        ll_Invoice = findViewById(R.id.ll_Invoice);
        mLinearFailed = findViewById(R.id.linearFailed);
        mTvCustName = findViewById(R.id.tvCustName);
        mTvMobile = findViewById(R.id.tvMobile);
        tv_invType = findViewById(R.id.tv_invType);
        mTvAmount = findViewById(R.id.tvAmount);
        mTvInvoiceNumber = findViewById(R.id.tv_invoice_number);
        mTvtaxableAmount = findViewById(R.id.tvtaxableAmount);
        ll_PaymentType = findViewById(R.id.ll_PaymentType);

        mExpandLayout = findViewById(R.id.expand_layout);
        mBtnShowMore = findViewById(R.id.show_more_btn);
        mBtnShowMore.setVisibility(View.GONE);
        scrollViewLayout=findViewById(R.id.scrollView);
        mBtnShowMore.setOnClickListener(this);

        mBtnFinish = findViewById(R.id.btn_print);
        mBtnFinish.setOnClickListener(this);

        mBtnFailed = findViewById(R.id.btn_failed);
        mBtnFailed.setOnClickListener(this);

        tv_total_label = findViewById(R.id.tv_total_label);
        tv_ATM_Message = findViewById(R.id.tvATMMessage);

        linear_atm = findViewById(R.id.linear_atm);
        linear_cgst = findViewById(R.id.linear_cgst);
        linear_igst = findViewById(R.id.linear_igst);
        linear_sgst = findViewById(R.id.linear_sgst);
        mEdtBillAddress = findViewById(R.id.edt_billing_address);
        mEdtShippAddress = findViewById(R.id.edt_shipping_address);
        mEdtTransMode = findViewById(R.id.edt_trans_mode);
        mEdtVehicleNo = findViewById(R.id.edt_vehicle_no);
        mEdtFright = findViewById(R.id.edt_fright_charges);
        Util.formatPrice(mEdtFright);
        // These two must be read before the area adapter is attached below, because its getView
        // uses colorEdit.
        typefaceEdit = mEdtFright.getTypeface();
        colorEdit = mEdtFright.getHintTextColors();
        mEdtPkg = findViewById(R.id.edt_pkg_charges);
        Util.formatPrice(mEdtPkg);
        mEdtInsurance = findViewById(R.id.edt_insurance_charges);
        Util.formatPrice(mEdtInsurance);
        mEdtOther = findViewById(R.id.edt_other_charges);
        Util.formatPrice(mEdtOther);
        // btn_print is also bound to mBtnFinish above, so both fields point to the same view. This
        // second setOnClickListener replaces the first with the same listener.
        mBtnPrint = findViewById(R.id.btn_print);
        mBtnPrint.setOnClickListener(this);
        mBtnHome = findViewById(R.id.btn_home);
        mBtnHome.setOnClickListener(this);
        mLinearRoot = findViewById(R.id.linearRootView);
        mEdtName = findViewById(R.id.edt_name);
        mEdtLastName = findViewById(R.id.edt_last_name);
        mEdtPincode = findViewById(R.id.edt_pincode);
        mEdtEmail = findViewById(R.id.edt_email);
        txtip_pincode = findViewById(R.id.txtip_pincode);
        txtip_pincode.setVisibility(View.GONE);
        mEdtPincode.setVisibility(View.GONE);
        // totalAmount and totalTax are unboxed here, so both must be non-null before initViews
        // runs. For example, 1000.0 and 180.0 pass "1180.0" to Util.round with 2 places.
        mBtnPay.setText(getString(R.string.pay_rupee) + " " + Util.round(String.valueOf(totalAmount + totalTax), 2));
        mBtnPay.setOnClickListener(this);
        mSpinnerArea = findViewById(R.id.spinner_arealist);
        mStateSpinner = findViewById(R.id.spinner_statelist);
        mEdtCompany = findViewById(R.id.edt_company);
        mEdtGSTNumber = findViewById(R.id.edt_gst_number);
        mEdtGSTNumber.setVisibility(View.GONE);
        mEdtInvoiceNo = findViewById(R.id.edt_invoice_number);
         mEdtDate = findViewById(R.id.edt_date);
        mSpinnerArea.setVisibility(View.GONE);
        txtip_company = findViewById(R.id.company_txtip);
        txtip_gstn = findViewById(R.id.gstn_txtip);
        txtip_lastname = findViewById(R.id.lastname_txtip);
        txtip_name = findViewById(R.id.name_txtip);
        txtip_invoice_no = findViewById(R.id.invoice_no_txtip);
        txtip_date = findViewById(R.id.date_input_layout);
        mTvCGST = findViewById(R.id.tvCGST);
        mTvSGST = findViewById(R.id.tvSGST);
        mTvIGST = findViewById(R.id.tvIGST);
        mTvGST = findViewById(R.id.tvGST);
        tv_invoice_no_label = findViewById(R.id.tv_invoice_no_label);
        tv_cgst_label = findViewById(R.id.tv_cgst_label);
        tv_sgst_label = findViewById(R.id.tv_sgst_label);
        tv_gst_label =  findViewById(R.id.tv_gst_label);
        tv_igst_label =  findViewById(R.id.tv_igst_label);
        tv_taxable_amt_label =  findViewById(R.id.tv_taxable_amt_label);
        // The GST number is upper-cased and capped at 15 characters. The watcher added in the B2B
        // branch relies on that 15 limit.
        mEdtGSTNumber.setFilters(new InputFilter[]{ new InputFilter.AllCaps(), new InputFilter.LengthFilter(15)});


        text_input_state = findViewById(R.id.text_input_state);

        // If no printer service exists, bluetoothStatus keeps its int default of 0.
        if (PrintService.pl != null)
            bluetoothStatus = PrintService.pl.getState();

        // The placeholder goes in first so it sits at position 0. The area listener skips position
        // 0 and indexes pincodeAreaLists with position - 1.
        areas.add(getString(R.string.select));
        MySpinnerAdapter areaAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, areas);

        mSpinnerArea.setAdapter(areaAdapter);



        // The picker opens only on ACTION_UP, so a single tap does not open it twice. The error is
        // cleared on every touch event. Returning false lets the EditText still handle the touch.
        mEdtDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {

                    showDatePicker();
                }
                mEdtDate.setError(null);
                return false;
            }
        });


        mEdtMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v.hasFocus()) {
                    getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                }
            }
        });

        mEdtGSTNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v.hasFocus()) {
                    getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                }
            }
        });

        mEdtMobile.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                  if(s.length()==10)
                  {
                      if (!isB2B){
                          customerDetails();
                      }

                  }
            }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
        txtip_company.setVisibility(View.GONE);
        txtip_gstn.setVisibility(View.GONE);
        mEdtCompany.setVisibility(View.GONE);
        mEdtGSTNumber.setVisibility(View.GONE);

        radioGroup = findViewById(R.id.rd_group);
        radio_b2b = findViewById(R.id.rd_b2b);
        radio_b2c = findViewById(R.id.rd_b2c);

        radio_b2b.setVisibility(View.GONE);
        radio_b2c.setVisibility(View.GONE);

        mEdtInvoiceNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent bAction) {
                // Pressing "next" on the invoice number moves the user straight to the date.
                // Returning false keeps the default editor action.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    showDatePicker();
                }
                return false;
            }
        });

        if (PrefsManager.getBooleanPref("isSale")) {
            if(PrefsManager.getStringPref("b2b_allowed").equalsIgnoreCase("True")){

                radio_b2b.setVisibility(View.GONE);


            } else {
                radio_b2b.setVisibility(View.GONE);
            }
        } else {
            // Outside a sale, an empty selling merchant GSTN forces B2C. This check runs before
            // the group listener is attached, so the listener does not fire for it.
            if (PrefsManager.getStringPref("SellingMerchantGSTN").isEmpty() ) {
                isB2B = false;
                radio_b2c.setChecked(true);

            }
        }

        // Every switch clears the GST number, the mobile number and the fields cleared by
        // clearTextField before the chosen mode's fields are shown. This keeps values from the
        // other mode from being carried over.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mEdtGSTNumber.setText("");
                mEdtMobile.setText("");
                clearTextField();


                if (checkedId == radio_b2c.getId()) {
                    Util.hideKeypad(InvoicePaymentActivity.this,mEdtGSTNumber);

                    isB2B = false;
                    mEdtGSTNumber.setText("");
                    txtip_company.setVisibility(View.GONE);
                    txtip_gstn.setVisibility(View.GONE);
                    mEdtGSTNumber.setVisibility(View.GONE);
                    mEdtCompany.setVisibility(View.GONE);
                    // State selection appears for B2C only on a sale above 250000.
                    // finalTotalAmount is unboxed here, so it must be set before the user can pick
                    // B2C.
                    if (finalTotalAmount > 250000 && PrefsManager.getBooleanPref("isSale")) {
                        text_input_state.setVisibility(View.VISIBLE);
                        mStateSpinner.setVisibility(View.VISIBLE);

                    } else {
                        text_input_state.setVisibility(View.GONE);
                        mStateSpinner.setVisibility(View.GONE);
                    }
                    txtip_name.setVisibility(View.VISIBLE);
                    txtip_lastname.setVisibility(View.VISIBLE);
                    mEdtName.setVisibility(View.VISIBLE);
                    mEdtLastName.setVisibility(View.VISIBLE);

                    // A new watcher is added each time B2C is chosen, and earlier ones stay
                    // registered.
                    mEdtMobile.addTextChangedListener(new TextWatcher() {
                        public void afterTextChanged(Editable s) {
                            if (s.length() == 10) {

                                if (!isB2B){
                                }

                            }
                        }

                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {
                        }

                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {



                        }
                    });

                } else if (checkedId == radio_b2b.getId()) {
                    // If validation fails, isB2B keeps its previous value, but the B2B fields
                    // below are shown anyway.
                    if (validatesFields()){
                        isB2B = true;
                    }
                    txtip_gstn.setHint(getResources().getString(R.string.buying_merchant_gst_number));
                    mEdtGSTNumber.setHint(getResources().getString(R.string.buying_merchant_gst_number));
                    txtip_company.setVisibility(View.VISIBLE);
                    mEdtCompany.setVisibility(View.VISIBLE);
                    txtip_gstn.setVisibility(View.VISIBLE);
                    mEdtGSTNumber.setVisibility(View.VISIBLE);
                    mEdtGSTNumber.requestFocus();
                    txtip_name.setVisibility(View.GONE);
                    txtip_lastname.setVisibility(View.GONE);
                    mEdtName.setVisibility(View.GONE);
                    mEdtLastName.setVisibility(View.GONE);
                    text_input_state.setVisibility(View.GONE);
                    mStateSpinner.setVisibility(View.GONE);
                    // This watcher is also added on every B2B switch. While the number is shorter
                    // than 15 characters, each edit clears the dependent fields. At exactly 15
                    // characters it clears them again, but only once isB2B is true.
                    mEdtGSTNumber.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if(s.length() < 15){
                                clearTextField();
                            }
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s.length()==15 && isB2B){

                                clearTextField();
                            }
                        }
                    });
                    mEdtGSTNumber.requestFocus();
                    // Asks for the keyboard because focus has just moved to the GST number.
                    getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                }
            }
        });

        mEdtPincode.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // A lookup runs only when exactly 6 digits are entered and the device is online.
                // Offline, an error is shown and the area list is left unchanged.
                if (s.length() == 6) {

                    if(Util.isConnected(InvoicePaymentActivity.this)) {
                        hideSoftKeyBoard();
                        areaByPincodeAPI(mEdtPincode.getText().toString());
                    } else {
                        Util.showError(InvoicePaymentActivity.this, getString(R.string.error),
                                getResources().getString(R.string.no_internet_connection));
                    }


                }else if(s.length() < 6){

                    // Below 6 digits the area spinner gets an empty adapter. This also drops the
                    // "select" placeholder and the MySpinnerAdapter styling.
                    ArrayList<String> stringList=new ArrayList<>();
                    dataAdapter = new ArrayAdapter<>(InvoicePaymentActivity.this, android.R.layout.simple_spinner_item, stringList);
                    mSpinnerArea.setAdapter(dataAdapter);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });



        mSpinnerArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {

                // Returns early for the placeholder row, for any row whose text equals "select",
                // or when no pincode results are loaded. This keeps the position - 1 lookups below
                // in range.
                if(position == 0 || mSpinnerArea.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.select)) ||
                        pincodeAreaLists.isEmpty())
                    return;

                mSpinnerArea.setClickable(true);
                mSpinnerArea.setFloatingLabelText(R.string.area);

                // The first spinner row is the "select" placeholder, so areas are offset by one
                   stateSelected = pincodeAreaLists.get(position-1).getGSTStateCode();

                PrefsManager.setPref("selected_state", stateSelected);

                // Integer.parseInt throws NumberFormatException if the area ID is not numeric.
                locationID = Integer.parseInt(pincodeAreaLists.get(position - 1).getID());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        mEdtFright.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Puts the cursor after the existing amount so typing appends to it.
                    mEdtFright.setSelection(mEdtFright.getText().length());
                }
            }
        });

        mEdtFright.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recalculation runs only for non-empty text. Clearing the field leaves the total
                // as it was computed from the last non-empty value. The same rule applies to the
                // packing, insurance and other charge fields below.
                if(s.length() > 0) {
                    calculateTotalPayable();
                }
            }
        });

        mEdtPkg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEdtPkg.setSelection(mEdtPkg.getText().length());
                }
            }
        });

        mEdtPkg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() > 0) {
                    calculateTotalPayable();
                }
            }
        });


        mEdtInsurance.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEdtInsurance.setSelection(mEdtInsurance.getText().length());
                }
            }
        });

        mEdtInsurance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() > 0) {
                    calculateTotalPayable();
                }
            }

        });


        mEdtOther.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEdtOther.setSelection(mEdtOther.getText().length());
                }
            }
        });

        mEdtOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() > 0) {
                    calculateTotalPayable();
                }
            }
        });
        dialog=new Dialog(this);
    }

    /**
     * Recomputes the payable total and the other-charges total from the four charge fields. Blank
     * fields count as zero. Non-numeric text makes Double.parseDouble throw NumberFormatException.
     */
    private void calculateTotalPayable() {

        Double totalPayable = 0.0;

        totalPayable = totalPayable + totalAmount;

        // Reset on every call so that repeated edits do not add the same charges twice. Example:
        // totalAmount 1000, freight 50 and packing 20 give totalPayable 1070 and totalOtherCharges
        // 70.
        totalOtherCharges = 0.00;

        if (!mEdtFright.getText().toString().trim().isEmpty()) {
            totalPayable = totalPayable + Double.parseDouble(mEdtFright.getText().toString());
            totalOtherCharges = totalOtherCharges + Double.parseDouble(mEdtFright.getText().toString());
        }
        if (!mEdtPkg.getText().toString().trim().isEmpty()) {
            totalPayable = totalPayable + Double.parseDouble(mEdtPkg.getText().toString().trim());
            totalOtherCharges = totalOtherCharges + Double.parseDouble(mEdtPkg.getText().toString().trim());
        }
        if (!mEdtInsurance.getText().toString().trim().isEmpty()) {
            totalPayable = totalPayable + Double.parseDouble(mEdtInsurance.getText().toString());
            totalOtherCharges = totalOtherCharges + Double.parseDouble(mEdtInsurance.getText().toString());
        }
        if (!mEdtOther.getText().toString().trim().isEmpty()) {
            totalPayable = totalPayable + Double.parseDouble(mEdtOther.getText().toString());
            totalOtherCharges = totalOtherCharges + Double.parseDouble(mEdtOther.getText().toString());
        }
        mBtnPay.setText(getString(R.string.pay_rupee) + " " + Util.round(totalPayable + "",2));

        // The starred pincode hint is used only for a sale, with B2C checked and a total above
        // 250000. Every other case gets the plain hint.
        if (PrefsManager.getBooleanPref("isSale") && radio_b2c.isChecked() && totalPayable > 250000) {
            txtip_pincode.setHint(getResources().getString(R.string.pincode));
            mEdtPincode.setHint(getResources().getString(R.string.pincode));
        } else {
            txtip_pincode.setHint(getResources().getString(R.string.pincode_without_star));
            mEdtPincode.setHint(getResources().getString(R.string.pincode_without_star));
        }

        // The field is hidden after every recalculation, whichever hint was set above.
        mEdtPincode.setVisibility(View.GONE);

        // Keeps the same rounded value that the pay button shows, so the payment amount matches
        // the label.
        finalTotalAmount = Double.parseDouble(Util.round(totalPayable + "",2));

    }

    private void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mLinearRoot.getWindowToken(), 0);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void onCreateSupportNavigateUpTaskStack(TaskStackBuilder builder) {
        super.onCreateSupportNavigateUpTaskStack(builder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_pay:
                // Disabled first so a second tap cannot start another payment while this one is
                // being sent.
                mBtnPay.setEnabled(false);
                if(Util.isConnected(this)&& !PrefsManager.getBooleanPref("isSale") ){
                    sendToPaymentApp();
                }else{
                    sendToPaymentApp();
                }
                break;

            case R.id.edt_date:
                showDatePicker();
                break;

            case R.id.btn_home:
                redirectToHomeScreen();
                break;

            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.btn_failed:
                redirectToHomeScreen();
                break;

            case R.id.btn_inv_sms:
                if (Util.isConnected(NavigationActivity.context)) {
                    showAlertDialog();
                } else {
                    Toast.makeText(NavigationActivity.context, "Please connect to the internet", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_download_inv:
                // Line breaks are removed from the invoice number before it is used for the
                // download.
                downloadInvoicePDF(invoiceNumber.replace("\n", ""));
                break;

            case R.id.show_more_btn:
                if (mExpandLayout.getVisibility() == View.VISIBLE) {
                    mExpandLayout.setVisibility(View.GONE);
                } else {
                    mExpandLayout.setVisibility(View.VISIBLE);
                    // Posted so the scroll runs after the expanded layout has been measured.
                    scrollViewLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollViewLayout.scrollBy(0, 100);
                        }
                    });
                }
                break;

            case R.id.btn_print_inv:
                // Stays disabled for 2000 ms whatever the print outcome, because the handler below
                // re-enables it.
                mBtnPrint.setEnabled(false);
                //Selderix Printer Status Check
                try {
                    // Probed before the chain below. If this throws, SelderixPrinterStatus keeps its
                    // earlier value.
                    mPrintManager = PrinterProviderImpl.getInstance(NavigationActivity.context);
                    mPrintManager.initPrint();
                    SelderixPrinterStatus = mPrintManager.getStatus();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                //Gainscha Priner Status Check
                if (devPrn != null) {
                    bloop = false;
                    bFlagPrinterOpen = devPrn.openPrinter(iPtnType);
                    iLineWidth = devPrn.getLineWidthDot();
                    if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[deviceid] != null) {
                        printDialog(InvoicePaymentActivity.this, this.getString(R.string.print_message), "Gainscha");
                    } else if (ConnectPrinterActivity.isConnect) {
                        printDialog(InvoicePaymentActivity.this, this.getString(R.string.print_message), "RP3220");
                    } else if (RP3230_3_InchPriner.mUsbManager != null) {
                        printDialog(InvoicePaymentActivity.this, this.getString(R.string.print_message), "RP3230");
                    } else if (bFlagPrinterOpen) {
                        printDialog(InvoicePaymentActivity.this, this.getString(R.string.print_message), "Aclas");
                    } else if (mPrintManager != null && SelderixPrinterStatus == 0) { //Selderix Priner Status Check
                        printDialog(InvoicePaymentActivity.this, this.getString(R.string.print_message), "Selderix");
                    } else if (!bthreadrunning && mPrinter != null) { //Wpos Priner Status Check
                        printDialog(InvoicePaymentActivity.this, this.getString(R.string.print_message), "WPOS");
                    } else if (mDriverManager != null && sdkStatus == 0) { //Z100 & Other Z Printer Status Check
                        printDialog(InvoicePaymentActivity.this, this.getString(R.string.print_message), "Z100");
                    } else if (PrintService.pl != null && bluetoothStatus == 3) { //Bluetooth Printer Status Check
                        printDialog(InvoicePaymentActivity.this, this.getString(R.string.print_message), "Bluetooth");
                    } else {
                        // Last resort: prints directly without the confirmation dialog. An
                        // exception here, including unboxing a null isFasterCheckOut, ends in the
                        // error toast.
                        try {
                            if (ServiceManager.getInstence().getPrinter() != null) {
                                if (!isFasterCheckOut) {
                                    printData(invoicejson);
                                } else {
                                    printData(newjson);
                                }
                            }

                        } catch (Exception e) {
                            Util.showProgressDialog(InvoicePaymentActivity.this, false);
                            Toast.makeText(InvoicePaymentActivity.this, getResources().getString(R.string.printer_error_message), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Util.showProgressDialog(InvoicePaymentActivity.this, false);
                    Toast.makeText(InvoicePaymentActivity.this, getResources().getString(R.string.printer_error_message), Toast.LENGTH_SHORT).show();
                }

                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    mBtnPrint.setEnabled(true);
                }, 2000);
                // On Selderix devices with token_switch on, the screen goes home only when
                // auto-redirect is "1" and the redirect button is "Invoice". In every other case
                // it goes home straight after the print attempt.
                if (DeviceHelper.INSTANCE.isSelderixDevice()){
                    if (PrefsManager.getBooleanPref("token_switch")){
                        if ("1".equals(PrefsManager.getStringPref("printer_setting_IsAutoRedirectToHome")) && "Invoice".equals(PrefsManager.getStringPref("redirect_button"))){
                            redirectToHomeScreen();
                        }
                    }else {
                        redirectToHomeScreen();
                    }
                }else {
                    redirectToHomeScreen();
                }

                break;

                case R.id.token_print:
                Log.d(TAG, "printSelderixToken: clicked");
                    try {
                        mPrintManager = PrinterProviderImpl.getInstance(NavigationActivity.context);
                        mPrintManager.initPrint();
                        SelderixPrinterStatus = mPrintManager.getStatus();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Token printing supports only the Selderix printer. A non-zero status means
                    // nothing is printed and no message is shown.
                    if (mPrintManager != null && SelderixPrinterStatus == 0) { //Selderix Priner Status Check
                        if (!isFasterCheckOut) {
                            printSelderixToken(invoicejson);
                        } else {
                            printSelderixToken(newjson);
                        }
                    }

                    // Goes home only when auto-redirect is "1" and the redirect button is "Token",
                    // whether or not a token was printed.
                    if ("1".equals(PrefsManager.getStringPref("printer_setting_IsAutoRedirectToHome")) && "Token".equals(PrefsManager.getStringPref("redirect_button"))){
                        redirectToHomeScreen();
                    }



                break;
        }
    }

    // Prints an invoice receipt on the built-in printer: logo, header, items, totals, payment lines and footer.
    public void printReceipt(JSONObject invoiceObj, int repeat) throws ParseException {

        // Receipt layout settings come from the first row of this cursor. The logo bytes come from
        // the second cursor.
        Cursor cursor1 = DataBaseHandler.getReceiptData(NavigationActivity.context);

        Cursor cursor2 = DataBaseHandler.getReceiptImageData(NavigationActivity.context);

        // Empty defaults keep the equalsIgnoreCase checks below from failing when no settings row
        // exists. With them, optional lines are skipped, weights print regular and the logo falls
        // to the right-aligned branch.
        String footer1 = "", footer2 = "", Contact = "", Address = "", IsgstAdd="", ImgAlign = "";
        // Sizes stay 0 if the settings row is missing or unreadable, and are passed to the printer
        // as they are.
        int footer1FS = 0, footer2FS = 0;
        String isCustomerName = "", isCustomerMobile="";
        String footer1FW = "", footer2FW = "";
        String Header1 = "", Header2 = "";
        int h1fontsize = 0, h2fontsize = 0;
        String h1fontWeight = "", h2fontWeight = "";

        // When the cursor is null or empty, every header, footer and flag keeps its default.
        if (cursor1 != null) {
            try {
                if(cursor1.moveToFirst()) {
                    Header1 = cursor1.getString(cursor1.getColumnIndexOrThrow("Header1"));
                    h1fontsize = cursor1.getInt(cursor1.getColumnIndexOrThrow("Header1fontsize"));
                    h1fontWeight = cursor1.getString(cursor1.getColumnIndexOrThrow("Header1fontweight"));
                    Header2 = cursor1.getString(cursor1.getColumnIndexOrThrow("Header2"));
                    h2fontsize = cursor1.getInt(cursor1.getColumnIndexOrThrow("Header2fontsize"));
                    h2fontWeight = cursor1.getString(cursor1.getColumnIndexOrThrow("Header2fontweight"));
                    footer1 = cursor1.getString(cursor1.getColumnIndexOrThrow("Footer1"));
                    footer1FS = cursor1.getInt(cursor1.getColumnIndexOrThrow("Footer1fontsize"));
                    footer1FW = cursor1.getString(cursor1.getColumnIndexOrThrow("Footer1fontweight"));
                    footer2 = cursor1.getString(cursor1.getColumnIndexOrThrow("Footer2"));
                    footer2FS = cursor1.getInt(cursor1.getColumnIndexOrThrow("Footer2fontsize"));
                    footer2FW = cursor1.getString(cursor1.getColumnIndexOrThrow("Footer2fontweight"));

                    ImgAlign = cursor1.getString(cursor1.getColumnIndexOrThrow("imagealigntype"));
                    // These columns are only checked for presence. getColumnIndexOrThrow throws if
                    // one is absent, the catch below swallows it, and every field assigned after
                    // that point keeps its empty default.
                    cursor1.getString(cursor1.getColumnIndexOrThrow("Printtype"));
                    isCustomerName = cursor1.getString(cursor1.getColumnIndexOrThrow("CustomerName"));
                    isCustomerMobile = cursor1.getString(cursor1.getColumnIndexOrThrow("CustomerMobile"));
                    cursor1.getString(cursor1.getColumnIndexOrThrow("IsCustomerDetails"));
                    cursor1.getString(cursor1.getColumnIndexOrThrow("IsCustomerName"));
                    cursor1.getString(cursor1.getColumnIndexOrThrow("IsCustomerMobile"));
                    cursor1.getString(cursor1.getColumnIndexOrThrow("IsShopDetails"));
                    Address = cursor1.getString(cursor1.getColumnIndexOrThrow("IsAddress"));
                    Contact = cursor1.getString(cursor1.getColumnIndexOrThrow("IsContact"));
                    IsgstAdd = cursor1.getString(cursor1.getColumnIndexOrThrow("IsGST"));
                    cursor1.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        byte[] photos = new byte[0]; // Default to empty byte array

        if (cursor2 == null) {
        } else {
            // Only the first column of the first row is used as the logo bytes. With no row, the
            // empty array is passed on.
            if(cursor2.moveToFirst())
                photos = cursor2.getBlob(0);
        }

        Bitmap logo = convertimage(photos);


        try {
            // The logo is printed only when convertimage returns a bitmap.
            if (logo != null) {
                // Only "Center" and "Left" are matched, ignoring case. Any other alignment text
                // prints the logo right-aligned.
                if (ImgAlign.equalsIgnoreCase("Center")) {
                    BitmapPrintLine mBitmapPrintLine = new BitmapPrintLine();
                    mBitmapPrintLine.setType(1);
                    mBitmapPrintLine.setPosition(1);
                    // The logo is forced to 100 x 100 whatever its aspect ratio. The false flag
                    // turns off filtering, and the printed height passed next is therefore 100.
                    Bitmap scaledLogo = Bitmap.createScaledBitmap(logo, 100, 100, false);
                    mBitmapPrintLine.setBitmap(scaledLogo);
                    mPrinter.printImage(scaledLogo, scaledLogo.getHeight(), Printer.Align.CENTER);
                } else if (ImgAlign.equalsIgnoreCase("Left")) {
                    BitmapPrintLine mBitmapPrintLine = new BitmapPrintLine();
                    mBitmapPrintLine.setType(1);
                    mBitmapPrintLine.setPosition(0);
                    Bitmap scaledLogo = Bitmap.createScaledBitmap(logo, 100, 100, false);
                    mBitmapPrintLine.setBitmap(scaledLogo);
                    mPrinter.printImage(scaledLogo, scaledLogo.getHeight(), Printer.Align.LEFT);
                } else {
                    BitmapPrintLine mBitmapPrintLine = new BitmapPrintLine();
                    mBitmapPrintLine.setType(1);
                    mBitmapPrintLine.setPosition(2);
                    Bitmap scaledLogo = Bitmap.createScaledBitmap(logo, 100, 100, false);
                    mBitmapPrintLine.setBitmap(scaledLogo);
                    mPrinter.printImage(scaledLogo, scaledLogo.getHeight(), Printer.Align.RIGHT);
                }
            }

            String header1 = dotToNewLine(Header1);
            String header2 = dotToNewLine(Header2);

            // The weight setting is stored as text: only "true" prints bold, and any other value
            // prints regular.
            if(h1fontWeight.equalsIgnoreCase("true"))
                mPrinter.printStringExt(header1, 0, 0.0f,2.0f, Printer.Font.MONOSPACE, h1fontsize, Printer.Align.CENTER, true, false, false);
            else
                mPrinter.printStringExt(header1, 0, 0.0f,2.0f, Printer.Font.MONOSPACE, h1fontsize, Printer.Align.CENTER, false, false, false);
            if(h2fontWeight.equalsIgnoreCase("true"))
                mPrinter.printStringExt(header2, 0, 0.0f,2.0f, Printer.Font.MONOSPACE, h2fontsize, Printer.Align.CENTER, true, false, false);
            else
                mPrinter.printStringExt(header2, 0, 0.0f,2.0f, Printer.Font.MONOSPACE, h2fontsize, Printer.Align.CENTER, false, false, false);
            // The rule is 32 '=' characters, printed at size 20 like the body lines.
            mPrinter.printStringExt("================================", 0, 0.0f,2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            if(Address.equalsIgnoreCase("true")) {
                String ownerAddress = PrefsManager.getStringPref("OwnerAddressLine");
                // The address line is printed only when the preference holds non-blank text. Null,
                // empty or whitespace-only values are skipped.
                if(ownerAddress != null && ownerAddress.trim().isEmpty() == false) {
                    mPrinter.printStringExt("Address: " + ownerAddress, 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                }
            }
            if(Contact.equalsIgnoreCase("true")) {
                String ownerContact = PrefsManager.getStringPref("OwnerContact");
                if(ownerContact != null && ownerContact.trim().isEmpty() == false) {
                    mPrinter.printStringExt("Contact: " + ownerContact, 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                }
            }

            if(!Util.isConnected(getApplicationContext())) {
                mPrinter.printStringExt(appendSpacesForItems("Inv.Ref: " + invoiceObj.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"), ""), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            } else {
                mPrinter.printStringExt(appendSpacesForItems("Inv.Ref: " + invoiceObj.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"), ""), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            }

            // The name line needs both the setting to be "true" and the text field to be
            // non-empty.
            if(isCustomerName.equalsIgnoreCase("true")) {
                if (!mEdtName.getText().toString().isEmpty())
                    mPrinter.printStringExt("Name: " + mEdtName.getText().toString(), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            }
            if(isCustomerMobile.equalsIgnoreCase("true")) {
                if (!mEdtMobile.getText().toString().isEmpty())
                    mPrinter.printStringExt("Mobile: " + mEdtMobile.getText().toString(), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            }

            if(IsgstAdd.equalsIgnoreCase("true")) {
                String GSTngn = PrefsManager.getStringPref("SellingMerchantGSTN");
                if(GSTngn != null && GSTngn.trim().isEmpty() == false) {
                    mPrinter.printStringExt("GSTN: " + GSTngn, 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                }
            }

            String inv_date = invoiceObj.getJSONObject("salesPurchaseInvoices").getString("InvoiceDate");
            // Parsing and formatting both use the default time zone, so the printed time matches
            // the stored one. ParseException is not caught here, so a malformed InvoiceDate ends
            // the method after the header lines have already printed.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = inputFormat.parse(inv_date);

            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yy");
            String formattedDate = outputFormat.format(date);

            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
            String inTime = timeFormat.format(date);

            String leftAligned = "DATE: " + formattedDate;
            String rightAligned = "TIME: " + inTime;
            mPrinter.printStringExt(appendSpacesForItems(leftAligned, rightAligned), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt("================================", 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt(appendSpacesForthreeItemsCaption("ITEM", "QTY", "RATE", "AMT"), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt("================================", 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            Double totalQty = 0.0;

            JSONArray itmsArray = invoiceObj.getJSONArray("salesInvoiceItems");
            for (int itmInd = 0; itmInd < itmsArray.length(); itmInd++) {
                JSONObject dataObj1 = itmsArray.getJSONObject(itmInd);

                mPrinter.printStringExt(dataObj1.getString("ProductName"), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                // Quantities print as doubles, so "2" appears as "2.0".
                Double dis = Double.parseDouble(String.valueOf(Double.parseDouble(dataObj1.getString("DiscountPrice"))));
                // Double.toString renders positive zero as "0.0", so only then is SellingPrice
                // used as the rate. Any other value, including -0.0, prints DiscountPrice instead.
                if (String.valueOf(dis).equalsIgnoreCase("0.0")) {
                    mPrinter.printStringExt(appendSpacesForthreeProducts("", String.valueOf(Double.parseDouble(dataObj1.getString("ProductQuantity"))), String.valueOf(dataObj1.getString("SellingPrice"))), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                } else {
                    mPrinter.printStringExt(appendSpacesForthreeProducts("", String.valueOf(Double.parseDouble(dataObj1.getString("ProductQuantity"))), String.valueOf(dataObj1.getString("DiscountPrice"))).toString(), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                }

                Double qty = Double.parseDouble(dataObj1.getString("ProductQuantity"));
                totalQty = totalQty + qty;

            }

            mPrinter.printStringExt("================================", 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            double cgst = 0, sgst = 0, igst = 0;

            for(int i=0; i<itmsArray.length(); i++) {
                double p = Double.parseDouble(itmsArray.getJSONObject(i).getString("SellingPrice"));
                double q = Double.parseDouble(itmsArray.getJSONObject(i).getString("ProductQuantity"));
                Double amt = p * q;

                // Item tax amounts are summed as given. For example, two items with CGST 4.5 each
                // give cgst = 9.0.
                cgst = cgst + Double.parseDouble(itmsArray.getJSONObject(i).getString("CGSTAmount"));
                sgst = sgst + Double.parseDouble(itmsArray.getJSONObject(i).getString("SGSTAmount"));
                igst = igst + Double.parseDouble(itmsArray.getJSONObject(i).getString("IGSTAmount"));
            }

            double gst = cgst + sgst + igst;

            // Each charge is rounded to 2 places by Util.round before the four are added together.
            double otherCharges1 = Double.parseDouble(Util.round(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"), 2));
            double packagingCharges1 = Double.parseDouble(Util.round(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"), 2));
            double freight1 = Double.parseDouble(Util.round(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("Freight"), 2));
            double insurance1 = Double.parseDouble(Util.round(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("Insurance"), 2));
            double otherCharges = otherCharges1 + packagingCharges1 + freight1 + insurance1;

            double invoiceTotalCost = Double.parseDouble(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
            double invoiceSubTotalCost = Double.parseDouble(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("InvoiceSubTotal"));

            // The bill line shows InvoiceSubTotal, while the total line further down shows
            // InvoiceTotalCost.
            mPrinter.printStringExt(appendSpacesForItems("BILL AMT :    ", Util.addPrecision(invoiceSubTotalCost)), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            boolean isMultipleGst = PrefsManager.getBooleanPref("IS_Multiple_GST");

            if(isMultipleGst) {
                // The combined tax, IGST included, is split evenly into the two lines. For
                // example, 9 + 9 + 0 = 18 prints 9 on the CGST line and 9 on the SGST line.
                mPrinter.printStringExt(appendSpacesForItems("CGST AMT :        ", Util.round(String.valueOf(gst / 2), 2)), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                mPrinter.printStringExt(appendSpacesForItems("SGST AMT :        ", Util.round(String.valueOf(gst / 2), 2)), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            } else {
                // When there is no positive tax sum, a zero amount is printed rather than a
                // negative one.
                if(gst > 0) {
                    mPrinter.printStringExt(appendSpacesForItems("GST AMT :        ", Util.round(String.valueOf(gst), 2)), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                } else {
                    mPrinter.printStringExt(appendSpacesForItems("GST AMT :        ", Util.round(String.valueOf(0.0), 2)), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                }
            }

            otherCharges1 = Double.parseDouble(Util.round(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"), 2));
            packagingCharges1 = Double.parseDouble(Util.round(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"), 2));
            freight1 = Double.parseDouble(Util.round(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("Freight"), 2));
            insurance1 = Double.parseDouble(Util.round(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("Insurance"), 2));
            otherCharges = otherCharges1 + packagingCharges1 + freight1 + insurance1;

            // The combined other-charges line appears only when the four charges do not add up to
            // zero.
            if (otherCharges != 0)
                mPrinter.printStringExt(appendSpacesForItems("Other Charges    +", Util.round("" + otherCharges, 2)), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            double disc = Double.parseDouble(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount"));
            double coupondis = Double.parseDouble(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount"));
            double extradis = Double.parseDouble(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount"));

            // Each discount line appears only when that discount is non-zero, and is printed with
            // a leading minus.
            if (disc != 0)
                mPrinter.printStringExt(appendSpacesForItems("Product Dis.:         ", "-" + Util.round("" + Double.parseDouble(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount")), 2)), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            if (coupondis != 0)
                mPrinter.printStringExt(appendSpacesForItems("Coupon Dis.:         ", "-" + Util.round("" + Double.parseDouble(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")), 2)), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            if (extradis != 0)
                mPrinter.printStringExt(appendSpacesForItems("Extra Dis.:         ", "-" + Util.round("" + Double.parseDouble(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount")), 2)), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            mPrinter.printStringExt("================================", 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            // CASH and CREDIT (any case) print the total through roundOFBill. Every other pay mode
            // prints the exact InvoiceTotalCost.
            if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                mPrinter.printStringExt(appendSpacesForItems("TOTAL  (Rs):    ", roundOFBill(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"))), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            } else {
                mPrinter.printStringExt(appendSpacesForItems("TOTAL  (Rs):    ", Util.addPrecision(Double.parseDouble(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"))) ), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            }


            // Every payment entry prints its method. Collected and due amounts follow only for
            // entries whose method is CREDIT, regardless of payMode.
            JSONArray invPayDetArray = invoiceObj.getJSONArray("InvoicePaymentDetails");
            for(int i=0; i<invPayDetArray.length(); i++) {
                String payMethod = invPayDetArray.getJSONObject(i).getString("PaymentMethod");
                String amtCollected = Util.round(invPayDetArray.getJSONObject(i).getString("collectionAmount"), 2);
                String amtDue = Util.round(invPayDetArray.getJSONObject(i).getString("dueAmount"), 2);

                String leftAligned1 = "PAYMENT    : ";
                String rightAligned1 = payMethod;
                mPrinter.printStringExt(appendSpacesForItems(leftAligned1, rightAligned1), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                if(payMethod.equalsIgnoreCase("CREDIT")) {
                    String leftAligned2 = "Collected Amount: ";
                    String rightAligned2 = amtCollected;
                    mPrinter.printStringExt(appendSpacesForItems(leftAligned2, rightAligned2), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                    String leftAligned3 = "Due Amount: ";
                    String rightAligned3 = amtDue;
                    mPrinter.printStringExt(appendSpacesForItems(leftAligned3, rightAligned3), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                }
            }

            Double roundedOff = Double.parseDouble(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
            // Positive when roundOFBill rounded the total up, negative when it rounded down. The
            // note below prints only for a non-zero difference, so zero and NaN are both skipped.
            roundedOff = (Double.parseDouble(roundOFBill(String.valueOf(roundedOff))) - roundedOff);
            if(payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                if (roundedOff > 0 || roundedOff < 0)
                    mPrinter.printStringExt("< BILL ROUNDED OFF BY Rs " + Util.addPrecision(roundedOff) + " >", 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            }

            // Only footer 1 passes through dotToNewLine; footer 2 is printed exactly as stored.
            String footer_1 = dotToNewLine(footer1);
            if(footer1FW.equalsIgnoreCase("true"))
                mPrinter.printStringExt(footer_1, 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, footer1FS, Printer.Align.CENTER, true, false, false);
            else
                mPrinter.printStringExt(footer_1, 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, footer1FS, Printer.Align.CENTER, false, false, false);

            if(footer2FW.equalsIgnoreCase("true"))
                mPrinter.printStringExt(footer2, 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, footer2FS, Printer.Align.CENTER, true, false, false);
            else
                mPrinter.printStringExt(footer2, 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, footer2FS, Printer.Align.CENTER, false, false, false);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private class MyDatePickerClass implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            String month = "" + (monthOfYear + 1);
            String day = "" + dayOfMonth;
            String year1 = String.valueOf(year);
            // DatePicker months are zero-based, so both the check and the text use monthOfYear +
            // 1.
            if ((monthOfYear + 1) < 10) { // Month + 1 since January starts with 0
                month = "0" + (monthOfYear + 1); // Pad leading zero required for month
            }
            if (dayOfMonth < 10) {
                day = "0" + dayOfMonth; // Pad leading zero required for day
            }
            // To set the date from picker to EditText
            String selectedDate = day + "-" + month + "-" + year1;
            mEdtDate.setText(selectedDate);
        }
    }

    /**
     * Each dot, with any whitespace around it, becomes a line break. "Line one. Line two." gives
     * "Line one\nLine two" because trim drops the trailing break. Null gives "".
     */
    private String dotToNewLine(String s) {
        return (s == null) ? "" : s.replaceAll("\\s*\\.\\s*", "\n").trim();
    }

    private void showDatePicker() {
        Util.hideSoftKeyboard(InvoicePaymentActivity.this);
        DatePickerDialog mDatePicker = new DatePickerDialog(this, new MyDatePickerClass(), Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // The picker opens on today and blocks later days.
        mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
        mDatePicker.show();
    }

    /**
     * Same scheme with a width of 42, so a fitting line is 43 characters.
     */
    public String appendSpacesForItemsRP3200(String totalAmount, String amount) {

        String str = totalAmount + amount;
        int count = 42 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        return amountBuilder.append(" ").append(amount).toString();
    }

    /**
     * Width 41, one less than the RP3200 layout, so a fitting line is 42 characters.
     */
    public String appendSpacesForItemsUSBPrinter(String totalAmount, String amount) {

        String str = totalAmount + amount;
        int count = 41 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        return amountBuilder.append(" ").append(amount).toString();
    }

    /**
     * Width 39, so a fitting line is 40 characters.
     */
    public String appendSpacesForItemsZ100(String totalAmount, String amount) {

        String str = totalAmount + amount;
        int count = 39 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        return amountBuilder.append(" ").append(amount).toString();
    }

    /**
     * Same width as the RP3200 layout, 42.
     */
    public String appendSpacesForItemsRS3200(String totalAmount, String amount) {

        String str = totalAmount + amount;
        int count = 42 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        return amountBuilder.append(" ").append(amount).toString();
    }

    /**
     * Pads so the label and amount span 30 characters, plus one separating space. "Total" (5) and
     * "120.00" (6) give 19 spaces and a 31-character line. When the two already exceed 30 there is
     * no padding, only the single space.
     */
    public String appendSpacesForItems(String totalAmount, String amount) {

        String str = totalAmount + amount;
        int count = 30 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        return amountBuilder.append(" ").append(amount).toString();

    }

    /**
     * Name and quantity fill 21 columns, then the amount is right-aligned in the 30-column layout.
     */
    public String appendSpacesForthreeItemsCaption(String totalAmount, String items, String amount) {

        String str = totalAmount + items;
        int count = 21 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForItems(totalAmount, amount);

    }

    /**
     * Printer variant of the product row: columns 20, 30 and 42 instead of 12, 22 and 30.
     */
    public String appendSpacesForthreeProductsRP3200(String totalAmount, String items, String amount) {
        double totAmountDouble = Double.parseDouble(items);
        double amountDouble = Double.parseDouble(amount);

        String tAmount = String.valueOf(totAmountDouble * amountDouble);

        String str = totalAmount + items;
        int count = 20 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForCaptionRP3200(totalAmount, amount, Util.round(tAmount, 2)).toString();

    }

    public String appendSpacesForthreeProductsUSBPrinter(String totalAmount, String items, String amount) {
        double totAmountDouble = Double.parseDouble(items);
        double amountDouble = Double.parseDouble(amount);

        String tAmount = String.valueOf(totAmountDouble * amountDouble);

        String str = totalAmount + items;
        int count = 20 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForCaptionUSBPrinter(totalAmount, amount, Util.round(tAmount, 2)).toString();

    }

    /**
     * Printer variant of the product row with columns 14, 29 and 39.
     */
    public String appendSpacesForthreeProductsZ100(String totalAmount, String items, String amount) {
        double totAmountDouble = Double.parseDouble(items);
        double amountDouble = Double.parseDouble(amount);

        String tAmount = String.valueOf(totAmountDouble * amountDouble);

        String str = totalAmount + items;
        int count = 14 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForCaptionZ100(totalAmount, amount, Util.round(tAmount, 2)).toString();

    }

    /**
     * Builds one product row: name and quantity padded to column 12, unit price padded to column
     * 22, line total padded to column 30. For name "Tea", items "2" and amount "12.5", the product
     * 25.0 is rounded by Util.round and printed last.
     */
    public String appendSpacesForthreeProducts(String totalAmount, String items, String amount) {
        // A non-numeric quantity or price throws NumberFormatException, and a null one throws
        // NullPointerException, before any padding is done.
        double totAmountDouble = Double.parseDouble(items);
        double amountDouble = Double.parseDouble(amount);

        String tAmount = String.valueOf(totAmountDouble * amountDouble);

        String str = totalAmount + items;
        int count = 12 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForCaption(totalAmount, amount, Util.round(tAmount, 2)).toString();

    }

    /**
     * A quantity such as "2.000" is cut to "2", and the column is measured on the shorter text.
     * Only in that case is the amount rounded to two places.
     */
    public String appendSpacesForthreeItems(String totalAmount, String items, String amount) {
        int itms = 20 - (totalAmount + items).length();
        if (items.contains(".000")) {
            itms = 20 - (totalAmount + (int) Double.parseDouble(items)).length();
            items = String.valueOf((int) Double.parseDouble(items));
            amount = Util.round(amount, 2);
        }
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < itms; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString();
        // The extra space means a row that fits ends its quantity at column 21, not 20.
        totalAmount = totalAmount + " " + items;

        return appendSpacesForItems(totalAmount, amount);

    }

    /**
     * Like appendSpacesForthreeItems, but the quantity column ends at 13 and the amount is placed
     * with appendSpacesForExtraItems.
     */
    public String appendSpacesForFourItems(String totalAmount, String items, String amount) {
        int itms = 13 - (totalAmount + items).length();

        if (items.contains(".000")) {
            itms = 13 - (totalAmount + (int) Double.parseDouble(items)).length();
            items = String.valueOf((int) Double.parseDouble(items));
            amount = Util.round(amount, 2);
        }
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < itms; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString();
        totalAmount = totalAmount + " " + items;

        return appendSpacesForExtraItems(totalAmount, amount);
    }

    public String appendSpacesForthreeItemsCaptionRP3200(String totalAmount, String items, String items2, String amount) {

        String str = totalAmount + items;
        int count = 20 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForCaptionRP3200(totalAmount, items2, amount);

    }

    public String appendSpacesForthreeItemsCaptionUSBPrinter(String totalAmount, String items, String items2, String amount) {

        String str = totalAmount + items;
        int count = 19 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForCaptionUSBPrinter(totalAmount, items2, amount);

    }

    public String appendSpacesForthreeItemsCaptionZ100(String totalAmount, String items, String items2, String amount) {

        String str = totalAmount + items;
        int count = 14 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForCaptionZ100(totalAmount, items2, amount);

    }

    public String appendSpacesForthreeItemsCaption(String totalAmount, String items, String items2, String amount) {

        String str = totalAmount + items;
        int count = 12 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForCaption(totalAmount, items2, amount);

    }

    public String appendSpacesForthreeItemsUSBPrinter(String totalAmount, String items, String items2, String amount) {

        String str = totalAmount + items;
        int count = 20 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForCaption(totalAmount, items2, amount);

    }

    /**
     * Pads the quantity to column 30, then the amount follows using the 42-wide layout.
     */
    public String appendSpacesForCaptionRP3200(String totalAmount, String items, String amount) {

        String str = totalAmount + items;
        int count = 30 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForItemsRP3200(totalAmount, amount).toString();

    }

    public String appendSpacesForCaptionUSBPrinter(String totalAmount, String items, String amount) {

        String str = totalAmount + items;
        int count = 29 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForItemsUSBPrinter(totalAmount, amount).toString();

    }

    public String appendSpacesForCaptionZ100(String totalAmount, String items, String amount) {

        String str = totalAmount + items;
        int count = 29 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForItemsZ100(totalAmount, amount).toString();

    }

    /**
     * "Tea" plus 8 spaces plus "2" is 12 characters, and adding "12.5" here gives 6 spaces, ending
     * the price column at 22.
     */
    public String appendSpacesForCaption(String totalAmount, String items, String amount) {

        String str = totalAmount + items;
        int count = 22 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForItems(totalAmount, amount).toString();

    }

    /**
     * Width 20, so a fitting line is 21 characters; the four-column row ends here.
     */
    public String appendSpacesForExtraItems(String totalAmount, String amount) {
        String str = totalAmount + amount;
        int count = 20 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        return amountBuilder.append(" ").append(amount).toString();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Util.showProgressDialog(this, false);
    }

    private void redirectToHomeScreen() {
            try {
                // This progress dialog stays up during the 500 ms delay and is hidden in onDestroy
                // after finish().
                Util.showProgressDialog(this, true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "check321: isfromprintclicked true");
                        // Set before finish() so the flag is already true by the time this screen
                        // closes.
                        NavigationActivity.isFromPrintClicked = true;
                        finish();
                    }
                }, 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    private void redirectToLogin() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent in = new Intent(InvoicePaymentActivity.this, LoginActivity.class);
                // Closes every activity of this task below and including this one, then opens
                // login in their place.
                finishAffinity();
                startActivity(in);
            }
        }, 500);

    }

    private void sendToPayApp() {


        String appID = getPackageName();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        ComponentName cn = new ComponentName("com.bnt.apnapayment", "com.bnt.apnapayment.activity.home.HomeActivity");
        intent.setComponent(cn);
        // Hand the payment over only when the pay app is installed
        if (getPackageManager().resolveActivity(intent, 0) != null) {
            // Must run before the "amount" extra is built, because that extra reads
            // finalTotalAmount.
            calculateTotalPayable();
            ApnaPayApplication.getInstance().stopTimeout();
            intent.putExtra("operation", "payment");
            intent.putExtra("package", appID);
            intent.putExtra("IP", PrefsManager.getStringPref("IP"));
            intent.putExtra("access_token", PrefsManager.getStringPref("accessToken"));
            intent.putExtra("refresh_token", PrefsManager.getStringPref("refresh_token"));
            intent.putExtra("amount", Util.round(String.valueOf(finalTotalAmount), 2));
            intent.putExtra("ksdevice", true);
            intent.putExtra("isOfflineFlagAllowed", PrefsManager.getStringPref("isOfflineTransactionAllowed"));
            intent.putExtra("offlinetime", PrefsManager.getStringPref("response_time"));
            intent.putExtra("activity", "com.quaritra.tvsepay.activity.payment.asp");
            intent.putExtra("language", PrefsManager.getStringPref("language"));
            intent.putExtra("mobile", mEdtMobile.getText().toString());
            intent.putExtra("outlet_id", PrefsManager.getStringPref("OutletId"));

            // NEW_TASK with CLEAR_TASK starts the pay app in a fresh task with any earlier
            // activities of that task cleared, and EXCLUDE_FROM_RECENTS keeps it out of the
            // recents list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }
    }

    /**
     * Checks run only for B2B invoices. The first failing check sets the error on the GST field,
     * moves focus there and returns false.
     */
    private boolean validatesFields() {

        if (isB2B) {
            if (!Util.isValidGSTN(mEdtGSTNumber.getText().toString().trim())) {
                mEdtGSTNumber.setError(getString(R.string.valid_gstn));
                mEdtGSTNumber.requestFocus();
                return false;
            }

            if (mEdtGSTNumber.getText().toString().length() < 15 && !Util.isValidGSTN(mEdtGSTNumber.getText().toString().trim())) {
                mEdtGSTNumber.setError(getString(R.string.please_enter_valid_gstn));
                mEdtGSTNumber.requestFocus();
                return false;
            }

            if (mEdtGSTNumber.getText().toString().trim().isEmpty()) {
                mEdtGSTNumber.setError(getString(R.string.please_enter_gstn));
                mEdtGSTNumber.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * Builds the receipt in this order: logo, headers, shop and customer details, date, items,
     * tax, charges and discounts, total, payments, round-off, footers. Then it starts the print
     * and cuts the paper 500 ms later.
     */
    private void printZ100(JSONObject objectSales) {

        Cursor qdb = DataBaseHandler.getReceiptData(NavigationActivity.context);
        Cursor qdbMerchantPhone = DataBaseHandler.getReceiptImageData(NavigationActivity.context);

        // Empty defaults keep the later equalsIgnoreCase checks from throwing when the settings
        // cursor is null or has no row. In that case every header, footer and optional section is
        // skipped.
        String Header1 = "", Header2 = "", Footer1 = "", Footer2 = "", CustomerName = "", CustomerMobile = "", IsAddress = "", IsContact = "", IsGST = "";

        String falg_Header1fontweight = "",
                falg_Header2fontweight = "",
                falg_Footer1fontweight = "",
                falg_Footer2fontweight = "";
        // Font sizes stay 0 without a settings row. The matching text is then empty, so these
        // sizes are never applied.
        int Header1fontSize = 0, Header2fontSize = 0, Footer1fontSize = 0, Footer2fontSize = 0;
        if (qdb != null) {
            try {
                if (qdb.moveToFirst()) {
                    Header1 = qdb.getString(qdb.getColumnIndexOrThrow("Header1"));
                    Header1fontSize = qdb.getInt(qdb.getColumnIndexOrThrow("Header1fontsize"));
                    falg_Header1fontweight = qdb.getString(qdb.getColumnIndexOrThrow("Header1fontweight"));
                    Header2 = qdb.getString(qdb.getColumnIndexOrThrow("Header2"));
                    Header2fontSize = qdb.getInt(qdb.getColumnIndexOrThrow("Header2fontsize"));
                    falg_Header2fontweight = qdb.getString(qdb.getColumnIndexOrThrow("Header2fontweight"));
                    Footer1 = qdb.getString(qdb.getColumnIndexOrThrow("Footer1"));
                    Footer1fontSize = qdb.getInt(qdb.getColumnIndexOrThrow("Footer1fontsize"));
                    falg_Footer1fontweight = qdb.getString(qdb.getColumnIndexOrThrow("Footer1fontweight"));
                    Footer2 = qdb.getString(qdb.getColumnIndexOrThrow("Footer2"));
                    Footer2fontSize = qdb.getInt(qdb.getColumnIndexOrThrow("Footer2fontsize"));
                    falg_Footer2fontweight = qdb.getString(qdb.getColumnIndexOrThrow("Footer2fontweight"));
                    // read but not used
                    qdb.getString(qdb.getColumnIndexOrThrow("imagealigntype"));
                    qdb.getString(qdb.getColumnIndexOrThrow("Printtype"));
                    CustomerName = qdb.getString(qdb.getColumnIndexOrThrow("CustomerName"));
                    CustomerMobile = qdb.getString(qdb.getColumnIndexOrThrow("CustomerMobile"));
                    // read but not used
                    qdb.getString(qdb.getColumnIndexOrThrow("IsCustomerDetails"));
                    qdb.getString(qdb.getColumnIndexOrThrow("IsCustomerName"));
                    qdb.getString(qdb.getColumnIndexOrThrow("IsCustomerMobile"));
                    qdb.getString(qdb.getColumnIndexOrThrow("IsShopDetails"));
                    IsAddress = qdb.getString(qdb.getColumnIndexOrThrow("IsAddress"));
                    IsContact = qdb.getString(qdb.getColumnIndexOrThrow("IsContact"));
                    IsGST = qdb.getString(qdb.getColumnIndexOrThrow("IsGST"));
                    qdb.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        Bitmap bitmap = null;
        byte[] bb = new byte[0];
        if (qdbMerchantPhone != null) {
            if (qdbMerchantPhone.moveToFirst()) {
                bb = qdbMerchantPhone.getBlob(0);
            }
        }
        bitmap = convertimage(bb);


        com.fentavel.sdk.Printer mPrinter = mDriverManager.getPrinter();
        int printerstatus = mPrinter.getPrinterStatus();
        // A status of -1001 only shows a toast. The receipt is still built and printing still
        // starts.
        if (printerstatus == -1001) {
            Toast.makeText(this, this.getResources().getString(R.string.printer_error_message), Toast.LENGTH_SHORT).show();
        }
        try {
            PrnStrFormat format = new PrnStrFormat();
            // The logo and headers use size 30, centred, monospace. Each header then replaces the
            // size and style with its own stored values.
            format.setTextSize(30);
            format.setAli(Layout.Alignment.ALIGN_CENTER);
            format.setFont(PrnTextFont.MONOSPACE);
            if (bitmap != null) {
                // Scaled to a fixed 100x100 without filtering, so a non-square logo is stretched.
                bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, false);
                mPrinter.setPrintAppendBitmap(bitmap, Layout.Alignment.ALIGN_CENTER);
            }
            // One PrnStrFormat is reused for the whole receipt. Every section sets its own style
            // and size so that nothing carries over from the one before.
            if (!Header1.equalsIgnoreCase("")) {
                Header1 = dotToNewLine(Header1);

                if (falg_Header1fontweight.equalsIgnoreCase("true")) {
                    format.setStyle(PrnTextStyle.BOLD);
                } else {
                    format.setStyle(PrnTextStyle.NORMAL);
                }
                format.setTextSize(Header1fontSize);
                mPrinter.setPrintAppendString(Header1, format);//Header

            }
            if (!Header2.equalsIgnoreCase("")) {
                Header2 = dotToNewLine(Header2);
                if (falg_Header2fontweight.equalsIgnoreCase("true")) {
                    format.setStyle(PrnTextStyle.BOLD);
                } else {
                    format.setStyle(PrnTextStyle.NORMAL);
                }
                format.setTextSize(Header2fontSize);
                mPrinter.setPrintAppendString(Header2, format);//Header
            }
            // Owner and Customer details
            format.setTextSize(25);

            format.setStyle(PrnTextStyle.NORMAL);
            format.setAli(Layout.Alignment.ALIGN_NORMAL);
            mPrinter.setPrintAppendString("=========================================", format);

            String ownerAddressLine = PrefsManager.getStringPref("OwnerAddressLine");

            if (IsAddress.equalsIgnoreCase("true")) {
                if (ownerAddressLine != null && (!ownerAddressLine.trim().isEmpty())) {
                    mPrinter.setPrintAppendString("Address: " + ownerAddressLine, format);
                }
            }
            if (IsContact.equalsIgnoreCase("true")) {
                String ownerPhone = PrefsManager.getStringPref("OwnerContact");
                if (ownerPhone != null && (!ownerPhone.trim().isEmpty())) {
                    mPrinter.setPrintAppendString("Contact: " + ownerPhone, format);
                }
            }


            if (!Util.isConnected(getApplicationContext())) {

                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Inv.Ref: " + objectSales.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"), ""), format);
            } else {
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Inv.Ref: " + objectSales.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"), ""), format);
            }


            // The CustomerName and CustomerMobile columns act as "true" flags here. The line is
            // printed only when the flag is set and the field is non-empty.
            if (CustomerName.equalsIgnoreCase("true") && !mEdtName.getText().toString().isEmpty()) {
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Name: " + mEdtName.getText().toString(), ""), format);
            }
            if (CustomerMobile.equalsIgnoreCase("true") && !mEdtMobile.getText().toString().isEmpty()) {
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Mobile: " + mEdtMobile.getText().toString(), ""), format);
            }
            if (IsGST.equalsIgnoreCase("true")) {
                String ownerGSTN = PrefsManager.getStringPref("SellingMerchantGSTN");
                if (ownerGSTN != null && (!ownerGSTN.trim().isEmpty())) {
                    mPrinter.setPrintAppendString("GSTN: " + ownerGSTN, format);
                }
            }


            String invDate =  objectSales.getJSONObject("salesPurchaseInvoices").getString("InvoiceDate");
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yy");
            // InvoiceDate must match "yyyy-MM-dd HH:mm:ss". A ParseException skips everything
            // after this point, but the partial receipt still prints.
            Date date1 = inputFormat.parse(invDate);

            // Formatting the date to "dd/MM/yy"
            String dateOutput = outputFormat.format(date1);

            // Formatting the time to "HH:mm:ss"
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
            String timeOutput = timeFormat.format(date1);


            mPrinter.setPrintAppendString(appendSpacesForItemsZ100("DATE: " + dateOutput + "", "TIME: " + timeOutput + ""), format);
            mPrinter.setPrintAppendString("=========================================", format);
            mPrinter.setPrintAppendString(appendSpacesForthreeItemsCaptionZ100("ITEM", "QTY", "RATE", "AMT"), format);
            mPrinter.setPrintAppendString("=========================================", format);
            Double totalQuantity = 0.0;
            JSONArray main = objectSales.getJSONArray("salesInvoiceItems");
            for (int index = 0; index < main.length(); index++) {
                JSONObject innerObj = main.getJSONObject(index);
                double discountPrice = Double.parseDouble(innerObj.getString("DiscountPrice"));

                String itemName = innerObj.getString("ProductName");
                // Goes through Double, so "2" prints as "2.0".
                String qty = String.valueOf(Double.parseDouble(innerObj.getString("ProductQuantity")));
                String amountObj;
                // A DiscountPrice of 0 means no discount, so the SellingPrice is shown instead.
                // With SellingPrice "120" and DiscountPrice "100", the line shows "100". The raw
                // JSON string is printed, not a reformatted number.
                if (discountPrice == 0.0) {
                    amountObj = innerObj.getString("SellingPrice");
                } else {
                    amountObj = innerObj.getString("DiscountPrice");

                }
                mPrinter.setPrintAppendString(itemName, format);
                if (String.valueOf(discountPrice).equalsIgnoreCase("0.0")) {
                    mPrinter.setPrintAppendString(appendSpacesForthreeProductsZ100("", qty, amountObj), format);
                } else {
                    mPrinter.setPrintAppendString(appendSpacesForthreeProductsZ100("", qty, amountObj), format);
                }
                totalQuantity += Double.parseDouble(innerObj.getString("ProductQuantity"));
            }
            mPrinter.setPrintAppendString("=========================================", format);
            double CGSTAmount = 0, SGSTAmount = 0, IGSTAmount = 0;
            // Item taxes are summed from string fields. A missing or non-numeric field throws, and
            // the receipt then stops here.
            for (int index = 0; index < main.length(); index++) {
                // computed but not used
                double productAmount = Double.parseDouble(main.getJSONObject(index).getString("SellingPrice")) * Double.parseDouble(main.getJSONObject(index).getString("ProductQuantity"));
                CGSTAmount += Double.parseDouble(main.getJSONObject(index).getString("CGSTAmount"));
                SGSTAmount += Double.parseDouble(main.getJSONObject(index).getString("SGSTAmount"));
                IGSTAmount += Double.parseDouble(main.getJSONObject(index).getString("IGSTAmount"));
            }
            // IGST is included, so the halving below splits IGST across the CGST and SGST lines as
            // well.
            double tot_GST = CGSTAmount + SGSTAmount + IGSTAmount;


            Double otherCharges = Double.parseDouble(Util.round(objectSales.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"), 2));
            Double packagingCharges = Double.parseDouble(Util.round(objectSales.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"), 2));
            Double freightCharges = Double.parseDouble(Util.round(objectSales.getJSONObject("salesPurchaseInvoices").getString("Freight"), 2));
            Double insuranceCharges = Double.parseDouble(Util.round(objectSales.getJSONObject("salesPurchaseInvoices").getString("Insurance"), 2));
            Double grandTotal = Double.parseDouble(objectSales.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));


            double subTotal = Double.parseDouble(objectSales.getJSONObject("salesPurchaseInvoices").getString("InvoiceSubTotal"));
            double productDiscount = Double.parseDouble(objectSales.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount"));
            Double couponDiscount = Double.parseDouble(objectSales.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount"));
            ///////////// Amount start////////////////////
            mPrinter.setPrintAppendString(appendSpacesForItemsZ100("BILL AMT :", Util.addPrecision(subTotal)), format);
            ///////////Multiple code////////////

            if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {
                // With IS_Multiple_GST, the combined tax is split evenly. A tot_GST of 18.50
                // prints 9.25 as CGST and 9.25 as SGST.
                double TotalAmt = tot_GST / 2;
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("CGST AMT :        ", Util.round(String.valueOf(TotalAmt), 2)), format);
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("SGST AMT :        ", Util.round(String.valueOf(TotalAmt), 2)), format);
            } else {
                // A GST line is always printed. A zero or negative total prints as 0.
                if (tot_GST > 0.0) {
                    mPrinter.setPrintAppendString(appendSpacesForItemsZ100("GST AMT :        ", Util.round(String.valueOf(tot_GST), 2)), format);

                } else {
                    mPrinter.setPrintAppendString(appendSpacesForItemsZ100("GST AMT :        ", Util.round(String.valueOf(0.0), 2)), format);
                }
            }
            // Each charge is rounded to two places before the four are added, and the line appears
            // only when the sum is non-zero. For example, 5 + 2.5 + 0 + 0 prints one line for 7.5.
            Double sumCharges = Double.parseDouble(Util.round(objectSales.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"), 2)) +
                    Double.parseDouble(Util.round(objectSales.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"), 2)) +
                    Double.parseDouble(Util.round(objectSales.getJSONObject("salesPurchaseInvoices").getString("Freight"), 2)) +
                    Double.parseDouble(Util.round(objectSales.getJSONObject("salesPurchaseInvoices").getString("Insurance"), 2));
            if (sumCharges != 0.0) {
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Other Charges    +", Util.round("" + sumCharges, 2)), format);
            }

            // Discount lines appear only when non-zero and carry a leading minus sign.
            if (productDiscount != 0.0) {
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Product Dis.:       ", "-" + Util.round("" + Double.parseDouble(objectSales.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount")), 2)), format);
            }
            if (Double.parseDouble(Util.round("" + Double.parseDouble(objectSales.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")), 2)) != 0.0) {
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Coupon Dis.:        ", "-" + Util.round("" + Double.parseDouble(objectSales.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")), 2)), format);
            }
            if (Double.parseDouble(objectSales.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount")) != 0.0) {
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Extra Dis.:        ", "-" + Util.round("" + (Double.parseDouble(objectSales.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount"))), 2)), format);
            }

            mPrinter.setPrintAppendString("=========================================", format);
            // CASH and CREDIT totals go through roundOFBill. Other modes print the exact
            // InvoiceTotalCost through addPrecision.
            if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("TOTAL  (Rs):    ", roundOFBill(objectSales.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"))), format);
            } else {
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("TOTAL  (Rs):    ", Util.addPrecision(Double.parseDouble(objectSales.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost")))), format);
            }

            JSONArray arrayPaymentDetails = objectSales.getJSONArray("InvoicePaymentDetails");
            for (int index = 0; index < arrayPaymentDetails.length(); index++) {
                String PaymentMethod = arrayPaymentDetails.getJSONObject(index).getString("PaymentMethod");
                String collectionAmount = arrayPaymentDetails.getJSONObject(index).getString("collectionAmount");
                String dueAmount = arrayPaymentDetails.getJSONObject(index).getString("dueAmount");

                // The preference is read again on each pass. Payment rows print only when it or
                // tv_apyment_mode says CREDIT.
                selectedOption = PrefsManager.getStringPref("selected_payment_option");
                if (selectedOption.equalsIgnoreCase("CREDIT") || tv_apyment_mode.getText().toString().equals("CREDIT")) {
                    mPrinter.setPrintAppendString(appendSpacesForItemsZ100("PAYMENT    : ", PaymentMethod), format);
                    mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Collected Amount: ", arrayPaymentDetails.getJSONObject(index).getString("collectionAmount")), format);
                    mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Due Amount: ", arrayPaymentDetails.getJSONObject(index).getString("dueAmount")), format);
                }
            }

            double total1 = Double.parseDouble(objectSales.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
            Double cashRound = Double.parseDouble(roundOFBill(String.valueOf(total1)));
            // This gives the rounded total minus the exact total. If roundOFBill returns 100 for
            // 99.60, the difference is 0.40, and it prints negative when rounding goes down.
            cashRound = cashRound - total1;
            if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                // Shown only for CASH and CREDIT, matching the rounded TOTAL line above, and only
                // when the difference is non-zero.
                if (cashRound > 0.0 || cashRound < 0.0) {
                    mPrinter.setPrintAppendString("< BILL ROUNDED OFF BY Rs " + Util.addPrecision(cashRound) + " >", format);
                }
            }

            // Footers use the same base size, centred alignment and monospace font as the headers,
            // after the left-aligned body.
            format.setTextSize(30);
            format.setAli(Layout.Alignment.ALIGN_CENTER);
            format.setFont(PrnTextFont.MONOSPACE);
            if (!Footer1.equalsIgnoreCase("")) {
                Footer1 = dotToNewLine(Footer1);
                if (falg_Footer1fontweight.equalsIgnoreCase("true")) {
                    format.setStyle(PrnTextStyle.BOLD);
                } else {
                    format.setStyle(PrnTextStyle.NORMAL);
                }
                format.setTextSize(Footer1fontSize);
                mPrinter.setPrintAppendString(Footer1, format);//Footer
            }
            // Footer2 is printed as stored, without dotToNewLine.
            if (!Footer2.equalsIgnoreCase("")) {

                if (falg_Footer2fontweight.equalsIgnoreCase("true")) {
                    format.setStyle(PrnTextStyle.BOLD);
                } else {
                    format.setStyle(PrnTextStyle.NORMAL);
                }
                format.setTextSize(Footer2fontSize);
                mPrinter.setPrintAppendString(Footer2, format);//Footer
            }

            // Three blank lines feed the paper past the last footer before the cut.
            mPrinter.setPrintAppendString(" ", format);
            mPrinter.setPrintAppendString(" ", format);
            mPrinter.setPrintAppendString(" ", format);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so printing starts even when an exception stopped the receipt
        // partway.
        mPrinter.setPrinterWidthType(true);
        mPrinter.setPrintStart();
        // The cut runs on the main thread 500 ms after setPrintStart. This method returns before
        // the cut happens.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                cutPaper(mPrinter);
            }
        }, 500);
    }


    /**
     * Runs on the single-thread executor, so the status check and cut happen off the caller's
     * thread and in submission order. The cut is sent only when getPrinterStatus() returns 0.
     */
    private void cutPaper(final com.fentavel.sdk.Printer mPrinter) {

        mSingleThreadExecutor.execute(new Runnable() {
            public void run() {
                if (mPrinter.getPrinterStatus() == 0)
                    mPrinter.openPrnCutter((byte) 1);
            }
        });
    }


    /**
     * Converts a bitmap to ESC/POS 24-dot bit-image bands, one LF-terminated band per 24 rows.
     */
    public static byte[] draw2PxPoint(Bitmap bit) {
        int width = bit.getWidth();
        int height = bit.getHeight();
        int k = 24;
        // Sized as one bit per pixel plus 1000 bytes of slack. The band layout needs 3 + bands ×
        // (6 + 3 × width) bytes. For a 384 × 100 logo that is 3 + 5 × 1158 = 5793 bytes against a
        // buffer of 4800 + 1000 = 5800. Padding rows in a partial last band eat into that slack.
        // The whole buffer is returned, so unused trailing bytes are sent as zeros.
        int len = width * height / 8 + 1000;
        byte[] data;
        data = new byte[len];
        int p = 0;
        int posset = 0;
        // ESC 3 0 sets the line spacing once for all bands. Each band then ends with the LF at 83.
        data[posset++] = 0x1B;
        data[posset++] = 0x33;
        data[posset++] = 0;
        // Runs ceil(height / 24) times because the comparison is done in double. A height of 100
        // gives bands 0 to 4. Rows of the last band below the bitmap come back from px2Byte as 0
        // and print blank.
        for (int j = 0; j < height / (double) k; j++) {
            data[posset++] = 0x1B;
            // ESC * mode 33 takes 24 dots per column, sent as 3 bytes per column. That is why k is
            // 24 and m runs from 0 to 2.
            data[posset++] = 0x2A;
            data[posset++] = 33;
            // Width goes out as two little-endian bytes, e.g. 384 columns gives nL 128, nH 1.
            // Widths above 65535 do not fit.
            data[posset++] = (byte) (width % 256); // nL
            data[posset++] = (byte) (width / 256); // nH
            for (int i = 0; i < width; i++) {
                for (int m = 0; m < 3; m++) {
                    for (int n = 0; n < 8; n++) {
                        // Dot row is band start + byte offset + bit, e.g. band 2, byte 1, bit 3
                        // gives 48 + 8 + 3 = 59.
                        byte b = px2Byte(i, j * 24 + m * 8 + n, bit);
                        // The top dot of each byte lands in bit 7. b is only 0 or 1, so p stays
                        // within 0 to 255 before the cast.
                        p += b * (1 << (7 - n));
                    }
                    data[posset++] = (byte) p;
                    p = 0;
                }
            }
            data[posset++] = 0x0A;
        }

        return data;
    }

    /**
     * Returns 1 for a dark pixel and 0 for a light or out-of-range one.
     */
    public static byte px2Byte(int x, int y, Bitmap bit) {
        int pixel;
        byte b = 0;
        // Only upper bounds are checked. Anything past the right or bottom edge yields 0, which
        // the blank padding of the last band relies on.
        if (x < bit.getWidth() && y < bit.getHeight()) {
            pixel = bit.getPixel(x, y);

            // The alpha byte is masked off, so a transparent pixel is judged by its RGB alone. A
            // transparent black pixel prints as a dot.
            int red = (pixel & 0x00ff0000) >> 16;
            int green = (pixel & 0x0000ff00) >> 8;
            int blue = pixel & 0x000000ff;
            int gray = RGB2Gray(red, green, blue);
            // Gray below 128 becomes a printed dot (1); 128 and above stays blank.
            if (gray < 128) {
                b = 1;
            } else {
                b = 0;
            }
        }
        return b;
    }

    /**
     * Writes one receipt for invoicejson to PrintService.pl. A Printtype of "3" uses the wider
     * layout and ignores printerType. Every other value, including the empty default when there is
     * no settings row, uses the narrower layout followed by the printerType-specific finish.
     */
    private void printEscData(JSONObject jObject, String printerType) {
        // The Is* defaults are "1", but every check below compares with "true". With no settings
        // row, the address, contact and GST lines are therefore skipped.
        String str_header1 = "", str_header2 = "",
                str_header1fontsize = "30", str_header1fontweight = "",  str_header2fontsize = "20",
                str_header2fontweight = "",  str_footer1 = "", str_footer1fontsize = "20",
                str_footer1fontweight = "", str_footer2 = "",
                str_footer2fontsize = "20", str_footer2fontweight = "", str_imagealigntype = "", str_Printtype = "",
                str_CustomerName = "", str_CustomerMobile = "",
                str_IsCustomerDetails = "1", str_IsCustomerName = "1", str_IsCustomerMobile = "1", str_IsShopDetails = "1",
                str_IsAddress = "1", str_IsContact = "1", str_IsGST = "1";
        byte[] bytes;

        // Both cursors come from NavigationActivity.context. Only the first row of each is used,
        // and the image is column 0 of c.
        Cursor c2 = DataBaseHandler.getReceiptData(NavigationActivity.context);
        Cursor c = DataBaseHandler.getReceiptImageData(NavigationActivity.context);
        // A missing column throws out of getColumnIndexOrThrow into the catch below. Fields read
        // before it keep their values, and the rest keep the defaults above.
        try {
            if (c2 != null) {
                if (c2.moveToFirst()) {
                    str_header1 = c2.getString(c2.getColumnIndexOrThrow("Header1"));
                    str_header1fontsize = String.valueOf(c2.getInt(c2.getColumnIndexOrThrow("Header1fontsize")));
                    str_header1fontweight = c2.getString(c2.getColumnIndexOrThrow("Header1fontweight"));
                    str_header2 = c2.getString(c2.getColumnIndexOrThrow("Header2"));
                    str_header2fontsize = String.valueOf(c2.getInt(c2.getColumnIndexOrThrow("Header2fontsize")));
                    str_header2fontweight = c2.getString(c2.getColumnIndexOrThrow("Header2fontweight"));
                    str_footer1 = c2.getString(c2.getColumnIndexOrThrow("Footer1"));
                    str_footer1fontsize = String.valueOf(c2.getInt(c2.getColumnIndexOrThrow("Footer1fontsize")));
                    str_footer1fontweight = c2.getString(c2.getColumnIndexOrThrow("Footer1fontweight"));
                    str_footer2 = c2.getString(c2.getColumnIndexOrThrow("Footer2"));
                    str_footer2fontsize = String.valueOf(c2.getInt(c2.getColumnIndexOrThrow("Footer2fontsize")));
                    str_footer2fontweight = c2.getString(c2.getColumnIndexOrThrow("Footer2fontweight"));
                    str_imagealigntype = c2.getString(c2.getColumnIndexOrThrow("imagealigntype"));
                    str_Printtype = c2.getString(c2.getColumnIndexOrThrow("Printtype"));
                    str_CustomerName = c2.getString(c2.getColumnIndexOrThrow("CustomerName"));
                    str_CustomerMobile = c2.getString(c2.getColumnIndexOrThrow("CustomerMobile"));
                    str_IsCustomerDetails = c2.getString(c2.getColumnIndexOrThrow("IsCustomerDetails"));
                    str_IsCustomerName = c2.getString(c2.getColumnIndexOrThrow("IsCustomerName"));
                    str_IsCustomerMobile = c2.getString(c2.getColumnIndexOrThrow("IsCustomerMobile"));
                    str_IsShopDetails = c2.getString(c2.getColumnIndexOrThrow("IsShopDetails"));
                    str_IsAddress = c2.getString(c2.getColumnIndexOrThrow("IsAddress"));
                    str_IsContact = c2.getString(c2.getColumnIndexOrThrow("IsContact"));
                    str_IsGST = c2.getString(c2.getColumnIndexOrThrow("IsGST"));
                    c2.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (str_Printtype.equalsIgnoreCase("3")) {
            try {
                double cgstamt = 0, sgstamt = 0, igstamt = 0;
                // ESC ! 8 and ESC a 1 give emphasized, centered text.
                byte[] fontSizeAndAlignment1 = {0x1B, 0x21, 8, 0x1B, 0x61, 1};
                byte[] newline = {0xA};

                bytes = "------------------------------------------------\n".getBytes();
                String header1Text = dotToNewLine(str_header1);
                Log.d(TAG, "printEscData: " + header1Text);
                byte[] custName = header1Text.getBytes();
                byte[] shopMobile = dotToNewLine(str_header2).getBytes();
                byte[] shopEmail = dotToNewLine(str_footer1).getBytes();
                // Unlike the other header and footer texts, Footer2 is printed without
                // dotToNewLine.
                byte[] shopAddress = str_footer2.getBytes();
                byte[] customerName = PrefsManager.getStringPref("OwnerAddressLine").getBytes();
                byte[] customerMobile = PrefsManager.getStringPref("OwnerContact").getBytes();
                byte[] customerTinGstin = PrefsManager.getStringPref("SellingMerchantGSTN").getBytes();
                byte[] shop_address = ("Address: " + PrefsManager.getStringPref("OwnerAddressLine") + "\n").getBytes();
                byte[] shop_mobile = ("Contact: " + PrefsManager.getStringPref("OwnerContact") + "\n").getBytes();
                // A JSONException here, or a date at 175 that does not match "yyyy-MM-dd
                // HH:mm:ss", lands in the catch blocks before anything is written, so nothing is
                // printed. Only those two exception types are caught in this branch. A malformed
                // number string further down throws NumberFormatException out of the method,
                // possibly after part of the receipt has gone out.
                byte[] shop_invoice_no = ("Inv.Ref: " + invoicejson.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay") + "\n").getBytes();

                byte[] shop_gstIn = ("GSTN: " + PrefsManager.getStringPref("SellingMerchantGSTN") + "\n").getBytes();
                String dateString = invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceDate");
                Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);
                // The date is padded to 25 characters, so "DATE: " + 25 + " TIME: " + 8 gives a
                // 46-character line plus newline.
                byte[] date_time = String.format("DATE: %-25s TIME: %3s\n", new SimpleDateFormat("dd/MM/yy").format(date1), new SimpleDateFormat("HH:mm:ss").format(date1)).getBytes();
                // Four 10-character columns joined by spaces, 43 characters in all. Longer values
                // are not cut and push later columns right.
                byte[] productName_qty_price = (String.format("%1$-10s %2$-10s %3$10s %4$10s", "ITEM", "QTY", "RATE", "AMT") + "\n").getBytes();
                byte[] blob = new byte[0];
                if (c != null) {
                    if (c.moveToFirst()) {
                        blob = c.getBlob(0);
                    }
                }
                // With no image row, blob stays empty. A null bitmap skips the logo.
                Bitmap bitmap = convertimage(blob);
                if (bitmap != null) {
                    byte[] bitmapdata = draw2PxPoint(bitmap);
                    PrintService.pl.write(bitmapdata);
                }

                PrintService.pl.write(fontSizeAndAlignment1);
                if (custName.length > 0) {
                    PrintService.pl.write(custName);
                    PrintService.pl.write(newline);
                }
                if (shopMobile.length > 0) {
                    PrintService.pl.write(shopMobile);
                    PrintService.pl.write(newline);
                }
                PrintService.pl.write(bytes);
                if (str_IsAddress.equalsIgnoreCase("true")){
                    if (customerName != null || !customerName.toString().isEmpty()){
                    PrintService.pl.write(shop_address);
                    }}

                if (str_IsContact.equalsIgnoreCase("true")){
                    if (customerMobile != null || !customerMobile.toString().isEmpty()){
                    PrintService.pl.write(shop_mobile);
                    }}
                PrintService.pl.write(shop_invoice_no);
                if (str_IsGST.equalsIgnoreCase("true")){
                    if (customerTinGstin != null || !customerTinGstin.toString().isEmpty()){
                    PrintService.pl.write(shop_gstIn);
                    }}
                PrintService.pl.write(bytes);
                PrintService.pl.write(date_time);
                PrintService.pl.write(bytes);
                PrintService.pl.write(productName_qty_price);
                PrintService.pl.write(bytes);
                JSONArray sales_inv_items_array = invoicejson.getJSONArray("salesInvoiceItems");

                // Quantity goes through Double.parseDouble, so "2" prints as "2.0".
                for (int k = 0; k < sales_inv_items_array.length(); k++) {
                    JSONObject jobj = sales_inv_items_array.getJSONObject(k);
                    byte[] productName_qty_price_amount = (String.format("%1$-10s %2$-10s %3$10s %4$10s",
                            jobj.getString("ProductName"),
                            String.valueOf(Double.parseDouble(jobj.getString("ProductQuantity"))),
                            jobj.getString("SellingPrice")
                            , amtcalc(jobj.getString("SellingPrice"), jobj.getString("ProductQuantity"))) + "\n").getBytes();
                    PrintService.pl.write(productName_qty_price_amount);
                }
                PrintService.pl.write(bytes);

                double total_taxable_amount = 0;
                for (int i = 0; i < sales_inv_items_array.length(); i++) {
                    // BILL AMT is SellingPrice × ProductQuantity summed over items, before tax and
                    // discounts, e.g. 2 × 50 + 1 × 25.5 = 125.5 before Util.round. Tax fields are
                    // summed separately.
                    Double basic_value = Double.parseDouble(sales_inv_items_array.getJSONObject(i).getString("SellingPrice")) * Double.parseDouble(sales_inv_items_array.getJSONObject(i).getString("ProductQuantity"));
                    total_taxable_amount = total_taxable_amount + basic_value;
                    cgstamt = cgstamt + Double.parseDouble(sales_inv_items_array.getJSONObject(i).getString("CGSTAmount"));
                     sgstamt = sgstamt + Double.parseDouble(sales_inv_items_array.getJSONObject(i).getString("SGSTAmount"));
                    igstamt = igstamt + Double.parseDouble(sales_inv_items_array.getJSONObject(i).getString("IGSTAmount"));
                }
                double totalgstamt = cgstamt + sgstamt + igstamt;
                String space_billAmty = appendSpacesForItemsSelderixBluetooth("BILL AMT :",Util.round(String.valueOf(total_taxable_amount), 2));
                 byte[] byte_billAmty = space_billAmty.getBytes();
                PrintService.pl.write(byte_billAmty);
                PrintService.pl.write(newline);
                // With IS_Multiple_GST, the combined CGST + SGST + IGST total is halved for each
                // of the two lines, e.g. 18.00 becomes 9.00 and 9.00. The separate CGST and SGST
                // sums are not what gets printed.
                if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {
                    String strcgst = appendSpacesForItemsSelderixBluetooth("CGST AMT :        ",Util.round(String.valueOf(totalgstamt / 2), 2));
                    PrintService.pl.write(strcgst.getBytes());
                    String strsgst = appendSpacesForItemsSelderixBluetooth("SGST AMT :        ",Util.round(String.valueOf(totalgstamt / 2), 2));
                    PrintService.pl.write(strsgst.getBytes());
                } else {
                    // A zero or negative total prints as 0.00.
                    if (totalgstamt > 0) {
                        String space_gstStr = appendSpacesForItemsSelderixBluetooth("GST AMT :        ",Util.round(String.valueOf(totalgstamt), 2));
                        PrintService.pl.write(space_gstStr.getBytes());
                    } else {
                        String space_gstStr = appendSpacesForItemsSelderixBluetooth("GST AMT :        ", Util.round(String.valueOf(0.00), 2));
                        PrintService.pl.write(space_gstStr.getBytes());
                    }
                }

                PrintService.pl.write(newline);
                double otherChar = Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"), 2));
                double packagingChar = Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"), 2));
                double freight = Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("Freight"), 2));
                double insurance = Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("Insurance"), 2));
                double CouponAmount = Double.parseDouble(Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")), 2));

                double productDiscount = Double.parseDouble(Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount")), 2));
                double additionalAmt = Double.parseDouble(Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount")), 2));
                if(productDiscount!=0){
                    String str_productDiscount = appendSpacesForItemsSelderixBluetooth("Product Dis. :        ","-"+Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount")), 2));
                    PrintService.pl.write(str_productDiscount.getBytes());
                }
                 if(CouponAmount!=0){
                    String str_coupondis = appendSpacesForItemsSelderixBluetooth("Coupon Dis. :        ","-"+ Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")), 2));
                    PrintService.pl.write(str_coupondis.getBytes());
                }
                if (additionalAmt != 0) {
                    String str_AdditionalDiscountAmount  = appendSpacesForItemsSelderixBluetooth("Extra Dis. :        ","-"+ Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount")), 2));
                    PrintService.pl.write(str_AdditionalDiscountAmount.getBytes());
                }
                PrintService.pl.write(newline);
                PrintService.pl.write(bytes);
                String str_subtotal = "";
                // CASH and CREDIT print the total through roundOFBill; any other mode prints it
                // through Util.addPrecision without rounding. payMode must be set before printing.
                if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                    str_subtotal = appendSpacesForItemsSelderixBluetooth("TOTAL  (Rs):    ", roundOFBill(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost")));
                } else {
                    str_subtotal = appendSpacesForItemsSelderixBluetooth("TOTAL  (Rs):    ", Util.addPrecision(Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"))));
                }
                PrintService.pl.write(str_subtotal.getBytes());

                JSONArray invoicePaymentDetailsArray = invoicejson.getJSONArray("InvoicePaymentDetails");
                PrintService.pl.write( newline);
                String str_paymentMode ="";
                // One PAYMENT line per entry. After the loop, str_paymentMode holds the last
                // entry's method.
                for (int i = 0; i < invoicePaymentDetailsArray.length(); i++) {
                     str_paymentMode = invoicePaymentDetailsArray.getJSONObject(i).getString("PaymentMethod");
                    String str_paymentMode1 = appendSpacesForItemsSelderixBluetooth("PAYMENT    : ",str_paymentMode);
                    PrintService.pl.write( str_paymentMode1.getBytes());
                    PrintService.pl.write( newline);
                 }
                 double inv = Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
                // Rounded total minus exact total. If roundOFBill gives 125.00 for 125.40, this is
                // -0.40, and the round-off note at 321 prints.
                double billroundoff = Double.parseDouble(roundOFBill(String.valueOf(inv)))-inv;

                String collectionAmount="",dueAmount="";
                for(int i=0; i<invoicePaymentDetailsArray.length(); i++)
                {
                    collectionAmount = invoicePaymentDetailsArray.getJSONObject(i).getString("collectionAmount");
                    dueAmount = invoicePaymentDetailsArray.getJSONObject(i).getString("dueAmount");
                    selectedOption = PrefsManager.getStringPref("selected_payment_option");
                    String str_paymentMode_collection_due =  (appendSpacesForItems("PAYMENT    : ",str_paymentMode)+ "\n");
                    byte[] byte_payment_collection_due = str_paymentMode_collection_due.getBytes();
                    // Collected and due amounts print for each payment entry when either the
                    // stored option (any case) or the on-screen label (exactly "CREDIT") says
                    // credit.
                    if (selectedOption.equalsIgnoreCase("CREDIT") || tv_apyment_mode.getText().toString().equals("CREDIT")) {
                        String collected_amt = (appendSpacesForItemsSelderixBluetooth("Collected Amount: ", collectionAmount)+ "\n");
                        String due_amt = (appendSpacesForItemsSelderixBluetooth("Due Amount: ", dueAmount)+ "\n");
                        byte[] byte_collected_amt = collected_amt.getBytes();
                        byte[] byte_due_amt = due_amt.getBytes();
                        PrintService.pl.write(byte_collected_amt);
                        PrintService.pl.write(byte_due_amt);
                    }
                }
                if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                    if(billroundoff>0 || billroundoff<0) {
                        String str_billamtdiff =  "< BILL ROUNDED OFF BY Rs " + Util.addPrecision(billroundoff) + " >";
                        PrintService.pl.write(str_billamtdiff.getBytes());
                    }
                }
                PrintService.pl.write(fontSizeAndAlignment1);
                PrintService.pl.write(newline);
                PrintService.pl.write(bytes);
                PrintService.pl.write(shopEmail);
                PrintService.pl.write(newline);
                PrintService.pl.write(shopAddress);
                PrintService.pl.write("".getBytes());
                PrintService.pl.write(newline);
                PrintService.pl.write(newline);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else {
            byte[] blob = new byte[0];
            if (c != null) {

                if (c.moveToFirst()) {

                    blob = c.getBlob(0);

                }
            }
            Bitmap bitmap = convertimage(blob);

            // ESC ! 16 and ESC a 1 give double-height, centered text.
            byte[] fontSizeAndAlignment1 = {0x1B, 0x21, 16, 0X1B, 0X61, 1};
            // ESC ! 0 and ESC a 0 give normal, left-aligned text.
            byte[] fontSizeAndAlignment5 = {0x1B, 0x21, 0, 0X1B, 0X61, 0};
            // ESC ! 1 gives the smaller font, centered.
            byte[] fontSizeAndAlignment = {0x1B, 0x21, 1, 0X1B, 0X61, 1};

            byte[] newLine = {0xA};
            byte[] cutBytes = new byte[14096];
            try
            {

                String custName = str_header1;
                String shopMobile = str_header2;
                String shopEmail = str_footer1;
                String shopAddress = str_footer2;

                byte[] custName1 = custName.getBytes();
                byte[] shopMobile1 = shopMobile.getBytes();

                bytes = "--------------------------------\n".getBytes();

                // bytesToSend is the size/alignment prefix plus one newline. It is written at 444
                // between two resets to normal left-aligned text.
                byte[] bytesToSend = null;
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                outputStream.write(fontSizeAndAlignment1);
                outputStream.write(newLine);
                bytesToSend = outputStream.toByteArray();

                byte[] milkNameShop = ("Address: " + PrefsManager.getStringPref("OwnerAddressLine") + "\n").getBytes();
                byte[] milkDate = ("Contact: " + PrefsManager.getStringPref("OwnerContact") + "\n").getBytes();

                byte[] columnHeader;
                if (Util.isConnected(this)) {

                    columnHeader = appendSpacesForItems( "Inv.Ref: " + invoicejson.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"),"\n").getBytes();
                    } else {
                              columnHeader = appendSpacesForItems("Inv.Ref: " + invoicejson.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"),"\n").getBytes();
                        }
                // Customer lines come from the static edit fields. They print only when the
                // CustomerName or CustomerMobile setting is "true" and the field is not empty.
                byte[] milkNameShopCustomerName = ("Name: "  +mEdtName.getText().toString()).getBytes();
                byte[] milkDateShopCustomerMobile = appendSpacesForItems("Mobile: " +  mEdtMobile.getText().toString(),"").getBytes();
                byte[] shop_gstIn = ("GSTN: " + PrefsManager.getStringPref("SellingMerchantGSTN") + "\n").getBytes();

                String dateString = invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceDate");
                Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);
                String formatedDate = new SimpleDateFormat("dd/MM/yy").format(date1);
                String time = new SimpleDateFormat("HH:mm:ss").format(date1);

                byte[] date_time = appendSpacesForItems("DATE: " + formatedDate,"TIME: " + time + "\n\n").getBytes();
                byte[] productName_qty_price = (appendSpacesForthreeItemsCaption("ITEM", "QTY", "RATE","AMT") + "\n").getBytes();
                Double totalQty = 0.00;
                JSONArray sales_inv_items_array = invoicejson.getJSONArray("salesInvoiceItems");
                String space_gstStr = appendSpacesForItems("GST AMT :        ", Util.round(String.valueOf(0.00), 2)) + "\n";
                space_gstStr.getBytes();
                double otherChar = Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"), 2));
                double packagingChar = Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"), 2));
                double freight = Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("Freight"), 2));
                double insurance = Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("Insurance"), 2));
                double invoice_overalldiscount = Double.parseDouble(Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceDiscount")), 2));
                double billAmount = Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
                // Other, packaging, freight and insurance charges print as a single "Other
                // Charges" line, e.g. 10 + 5 + 0 + 0 gives +15.00. The line appears only when the
                // sum is nonzero.
                double total = otherChar + packagingChar + freight + insurance;
                byte[] str_qty_price_total;
                if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                    str_qty_price_total = (appendSpacesForItems("TOTAL  (Rs):    ", roundOFBill(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost").toString())) + "\n").getBytes();

                } else {
                    str_qty_price_total = (appendSpacesForItems("TOTAL  (Rs):    ", Util.addPrecision(Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost")))) + "\n").getBytes();
                }
                    double inv = Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
                double billroundoff = Double.parseDouble(roundOFBill(String.valueOf(inv))) - inv;

                byte[] shopEmail_1 = shopEmail.getBytes();
                byte[] shopAddress_1 = shopAddress.getBytes();

                PrintService.pl.write(fontSizeAndAlignment1);
                if (bitmap != null) {
                    byte[] bitmapdata = draw2PxPoint(bitmap);
                    PrintService.pl.write(bitmapdata);
                }
                PrintService.pl.write(fontSizeAndAlignment1);

                if (custName1.length > 0) {
                    PrintService.pl.write(custName1);
                    PrintService.pl.write(newLine);
                }
                if (shopMobile1.length > 0) {
                    PrintService.pl.write(shopMobile1);
                    PrintService.pl.write(newLine);
                }


                PrintService.pl.write(bytes);

                PrintService.pl.write(fontSizeAndAlignment5);
                PrintService.pl.write(bytesToSend);
                PrintService.pl.write(fontSizeAndAlignment5);

                if (str_IsAddress.equalsIgnoreCase("true")){

                    PrintService.pl.write(milkNameShop);
                }
                if (str_IsContact.equalsIgnoreCase("true")){
                    PrintService.pl.write(milkDate);
                }

                PrintService.pl.write(columnHeader);
                if (str_CustomerName.equalsIgnoreCase("true")) {
                    if (!mEdtName.getText().toString().isEmpty()) {
                        PrintService.pl.write(milkNameShopCustomerName);
                        PrintService.pl.write(newLine);
                    }
                }
                if (str_CustomerMobile.equalsIgnoreCase("true")) {
                    if (!mEdtMobile.getText().toString().isEmpty()) {
                        PrintService.pl.write(milkDateShopCustomerMobile);
                        PrintService.pl.write(newLine);
                    }
                }
                if (str_IsGST.equalsIgnoreCase("true")){
                    PrintService.pl.write(shop_gstIn);
                }


                PrintService.pl.write(date_time);
                PrintService.pl.write(bytes);

                PrintService.pl.write(fontSizeAndAlignment5);
                PrintService.pl.write(productName_qty_price);
                PrintService.pl.write(fontSizeAndAlignment1);
                PrintService.pl.write(bytes);
                PrintService.pl.write(fontSizeAndAlignment5);
                for (int k = 0; k < sales_inv_items_array.length(); k++) {
                    JSONObject jobj = sales_inv_items_array.getJSONObject(k);

                    byte[] productName = (jobj.getString("ProductName") + "\n").getBytes();
                    PrintService.pl.write(productName);
                    // Any zero form ("0", "0.00") parses to 0.0 and matches, so SellingPrice is
                    // shown. Otherwise DiscountPrice replaces it.
                    if (String.valueOf(Double.parseDouble(jobj.getString("DiscountPrice"))).equalsIgnoreCase("0.0")) {
                        byte[] productName_qty_price_amount = (appendSpacesForthreeProducts("",
                                String.valueOf(Double.parseDouble(jobj.getString("ProductQuantity"))),
                                String.valueOf(jobj.getString("SellingPrice"))) + "\n").getBytes();
                        PrintService.pl.write(productName_qty_price_amount);
                    } else {
                        byte[] productName_qty_price_amount = (appendSpacesForthreeProducts("",
                                String.valueOf(Double.parseDouble(jobj.getString("ProductQuantity"))),
                                String.valueOf(jobj.getString("DiscountPrice"))) + "\n").getBytes();
                        PrintService.pl.write(productName_qty_price_amount);
                    }
                    totalQty = totalQty + Double.parseDouble(jobj.getString("ProductQuantity"));
                }
                double total_taxable_amount = 0;double gstamt = 0,cgstamt = 0,sgstamt = 0,igstamt=0;
                for (int i = 0; i < sales_inv_items_array.length(); i++) {
                    Double basic_value = Double.parseDouble(sales_inv_items_array.getJSONObject(i).getString("SellingPrice")) * Double.parseDouble(sales_inv_items_array.getJSONObject(i).getString("ProductQuantity"));
                    total_taxable_amount = total_taxable_amount + basic_value;
                    cgstamt = cgstamt + Double.parseDouble(sales_inv_items_array.getJSONObject(i).getString("CGSTAmount"));
                    sgstamt = sgstamt + Double.parseDouble(sales_inv_items_array.getJSONObject(i).getString("SGSTAmount"));
                    igstamt = igstamt + Double.parseDouble(sales_inv_items_array.getJSONObject(i).getString("IGSTAmount"));

                }
                gstamt = cgstamt + sgstamt + igstamt;

                byte[] amtValue = (appendSpacesForItems("BILL AMT :", Util.round(String.valueOf(total_taxable_amount), 2) )+ "\n").getBytes();

                PrintService.pl.write(fontSizeAndAlignment1);
                PrintService.pl.write(bytes);
                PrintService.pl.write(fontSizeAndAlignment5);
                PrintService.pl.write(amtValue);
                if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {
                    String strcgst = appendSpacesForItems( "CGST AMT :        ", Util.round(String.valueOf(gstamt / 2), 2) +"\n");
                    PrintService.pl.write(strcgst.getBytes());
                    String strsgst = appendSpacesForItems( "SGST AMT :        ", Util.round(String.valueOf(gstamt / 2), 2) +"\n");
                    PrintService.pl.write(strsgst.getBytes());
                } else {
                    if (gstamt > 0) {
                        String space_gstAmt = appendSpacesForItems( "GST AMT :        ", Util.round(String.valueOf(gstamt), 2));
                        PrintService.pl.write(space_gstAmt.getBytes());
                    } else {
                        String space_gstAmt = appendSpacesForItems( "GST AMT :        ", Util.round(String.valueOf(0.00), 2));
                        PrintService.pl.write(space_gstAmt.getBytes());
                    }
                }
                PrintService.pl.write(newLine);


                String otherCharges = SaleFragment.CouponAmount.getText().toString();
                otherCharges.equalsIgnoreCase("0.00");
                double str_ProductDiscount = Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount"));
                // Whether the Extra Dis. line appears depends on the additionalDiscount field. The
                // amount printed comes from AdditionalDiscountAmount in the invoice.
                double str_AdditionalDiscountAmount = additionalDiscount;
                if (total != 0) {
                    byte[] str_billamt_otherCharge_packageCharge_discount = (appendSpacesForItems("Other Charges    +", Util.round("" + total, 2)) + "\n").getBytes();

                    PrintService.pl.write(str_billamt_otherCharge_packageCharge_discount);
                }
                if (str_ProductDiscount != 0) {
                    byte[] str_billamt_otherCharge_packageCharge_discount = (appendSpacesForItems("Product Dis.:       ","-"+Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount")), 2)) + "\n").getBytes();
                    PrintService.pl.write(str_billamt_otherCharge_packageCharge_discount);
                }

                if (Double.parseDouble(Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")), 2)) != 0) {
                    byte[] str_billamt_otherCharge_packageCharge_discount = (appendSpacesForItems("Coupon Dis.:        ","-"+Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")), 2)) + "\n").getBytes();
                    PrintService.pl.write(str_billamt_otherCharge_packageCharge_discount);
                }
                if (str_AdditionalDiscountAmount != 0) {
                    byte[] str_billamt_otherCharge_packageCharge_discount = (appendSpacesForItems("Extra Dis.:        ","-"+Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount")), 2)) + "\n").getBytes();
                    PrintService.pl.write(str_billamt_otherCharge_packageCharge_discount);
                }

                PrintService.pl.write(fontSizeAndAlignment1);
                PrintService.pl.write(bytes);
                PrintService.pl.write(fontSizeAndAlignment5);
                PrintService.pl.write(str_qty_price_total);


                JSONArray invoicePaymentDetailsArray = invoicejson.getJSONArray("InvoicePaymentDetails");

                // In this layout the PAYMENT line is written inside the same loop as the credit
                // amounts.
                for (int i = 0; i < invoicePaymentDetailsArray.length(); i++) {

                    String str_paymentMode = invoicePaymentDetailsArray.getJSONObject(i).getString("PaymentMethod");
                    String collectionAmount = invoicePaymentDetailsArray.getJSONObject(i).getString("collectionAmount");
                    String dueAmount = invoicePaymentDetailsArray.getJSONObject(i).getString("dueAmount");
                    selectedOption = PrefsManager.getStringPref("selected_payment_option");
                    String str_paymentMode_collection_due =  (appendSpacesForItems("PAYMENT    : ",str_paymentMode)+ "\n");
                    byte[] byte_payment_collection_due = str_paymentMode_collection_due.getBytes();
                    PrintService.pl.write(byte_payment_collection_due);
                    if (selectedOption.equalsIgnoreCase("CREDIT") || tv_apyment_mode.getText().toString().equals("CREDIT")) {
                        String collected_amt = (appendSpacesForItems("Collected Amount: ", collectionAmount)+ "\n");
                    String due_amt = (appendSpacesForItems("Due Amount: ", dueAmount)+ "\n");
                    byte[] byte_collected_amt = collected_amt.getBytes();
                    byte[] byte_due_amt = due_amt.getBytes();
                    PrintService.pl.write(byte_collected_amt);
                    PrintService.pl.write(byte_due_amt);
                    }
                }


                if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                    if (billroundoff > 0 || billroundoff < 0) {
                        String str_billamtdiff = "< BILL ROUNDED OFF BY Rs " + Util.addPrecision(billroundoff) + " >\n";
                        PrintService.pl.write(str_billamtdiff.getBytes());
                    }
                }


            PrintService.pl.write(fontSizeAndAlignment);
                PrintService.pl.write(newLine);

                PrintService.pl.write(bytes);
                PrintService.pl.write(shopEmail_1);
                PrintService.pl.write(newLine);
            PrintService.pl.write(shopAddress_1);
            PrintService.pl.write("".getBytes());
            PrintService.pl.write(newLine);
            PrintService.pl.write(newLine);

            }
            catch (Exception e) {
                e.printStackTrace();
            }
            // printerType is compared case-insensitively. Aclas and Kozen get their own finish,
            // and the raw write at 625 runs for every printer type.
            if(printerType.equalsIgnoreCase("Aclas")) {
                if (devPrn != null) {
                    // Skipped entirely when devPrn is null, including the cut.
                    devPrn.sendEscPosData(cutBytes, 0);

                    devPrn.doCut();

                }
            }
            else if(printerType.equalsIgnoreCase("Kozen"))
            {
                String str_rawData = new String(cutBytes, StandardCharsets.UTF_8);

                KozenPrintHelper.getInstance().printText(str_rawData,24,false,false);
                if(KozenPrintHelper.ADD_PAPER_CUTTER) {
                    // With the cutter enabled, the pause grows with the text at 5 per character,
                    // e.g. 1000 characters gives 5000.
                    KozenPrintHelper.getInstance().sleepTime(str_rawData.length() * 5);
                }
            }
            byte[]  bytecommand = {0x1D,0xC};
            if (PrintService.pl != null) {
                // The buffer and the trailing two-byte command are written only in state 3.
                if (PrintService.pl.getState() == 3) {
                    String str_rawData = new String(cutBytes, StandardCharsets.UTF_8);
                    byte[] byteText = new byte[0];
                    try {
                        // Re-encoded as GBK before writing. If that charset is unavailable the
                        // buffer is not written, but the command at 635 still is.
                        byteText = str_rawData.getBytes("GBK");
                        PrintService.pl.write(byteText);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    PrintService.pl.write(bytecommand);
                }}

        }
    }

    /**
     * The third byte packs width-1 into the high nibble and height-1 into the low nibble. For
     * example, width 2 and height 3 give (1 << 4) + 2 = 0x12. Each value should be 1..8 so it
     * stays inside its nibble.
     */
    public byte[] getFontSize(int width, int height) {
        byte[] cb = new byte[]{0x1D, 0x21, 0x00};

        cb[2] = (byte) (((width - 1) << 4) + (height - 1));

        return cb;
    }

    /**
     * Builds one JSON object per printed line, each with text, font, align and line. The finished
     * list is stored as "print_receipt_array" inside the argument's "invoiceInternalInfo" object,
     * which changes the caller's object. A missing "invoiceInternalInfo" throws before the try
     * block.
     */
    private void saleInvoicePrintReceiptJson(JSONObject printRecipt) throws JSONException {

        JSONObject data = new JSONObject();
        JSONArray printReceiptarray = new JSONArray();

        JSONObject paymentGatewayInfo = printRecipt.getJSONObject("invoiceInternalInfo");
        StringBuilder transactionStatus = new StringBuilder();
        transactionStatus.append(paymentGatewayInfo.getString("PaymentMode"));

        try {
            JSONObject nameValue = new JSONObject();
            nameValue.put("text", PrefsManager.getStringPref("NAME"));
            nameValue.put("font", GlobalConstant.fontEnum.LARGE);
            nameValue.put("align", GlobalConstant.textAlign.CENTER);
            nameValue.put("line", false);
            printReceiptarray.put(nameValue);


            if (Util.isConnected(this)) {
                JSONObject data0 = new JSONObject();
                data0.put("text", appendSpacesForItems("Inv.Ref: "+invoicejson.getJSONObject("invoiceInternalInfo").getString("PaymentMode")," "));
                data0.put("font", GlobalConstant.fontEnum.MEDIUM);
                data0.put("align", GlobalConstant.textAlign.LEFT);
                data0.put("line", false);
                printReceiptarray.put(data0);
            } else {
                JSONObject data0 = new JSONObject();
                data0.put("text", appendSpacesForItems("Inv.Ref: "+invoicejson.getJSONObject("invoiceInternalInfo").getString("PaymentMode")," "));
                data0.put("font", GlobalConstant.fontEnum.MEDIUM);
                data0.put("align", GlobalConstant.textAlign.LEFT);
                data0.put("line", false);
                printReceiptarray.put(data0);
            }

            JSONObject data1 = new JSONObject();
            data1.put("text", "M/C: " + Util.getSerialNo(InvoicePaymentActivity.this) + "       OP: " + PrefsManager.getStringPref("UID"));
            data1.put("font", GlobalConstant.fontEnum.MEDIUM);
            data1.put("align", GlobalConstant.textAlign.LEFT);
            data1.put("line", false);
            printReceiptarray.put(data1);


            JSONObject dataM = new JSONObject();
            dataM.put("text", "GSTN: "+invoicejson.getJSONObject("salesPurchaseInvoices").getString("SellingMerchantGSTN"));
            dataM.put("font", GlobalConstant.fontEnum.MEDIUM);
            dataM.put("align", GlobalConstant.textAlign.LEFT);
            dataM.put("line", false);
            printReceiptarray.put(dataM);

            // InvoiceDate must match "yyyy-MM-dd HH:mm:ss". Otherwise a ParseException is caught
            // and no receipt array is stored.
            String datestr = invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceDate");
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(datestr);
            SimpleDateFormat myDate = new SimpleDateFormat("dd/MM/yy");
            String DateString = myDate.format(date);
            SimpleDateFormat mtIME = new SimpleDateFormat("HH:mm:ss");
            String TimeString = mtIME.format(date);
            JSONObject dataL = new JSONObject();
            dataL.put("text", appendSpacesForItems("DT: " + DateString,"TM: " + TimeString));
            dataL.put("font", GlobalConstant.fontEnum.MEDIUM);
            dataL.put("align", GlobalConstant.textAlign.LEFT);
            dataL.put("line", false);
            printReceiptarray.put(dataL);

            JSONObject dataL1 = new JSONObject();
            dataL1.put("text", "================================");
            dataL1.put("font", GlobalConstant.fontEnum.MEDIUM);
            dataL1.put("align", GlobalConstant.textAlign.LEFT);
            dataL1.put("line", false);
            printReceiptarray.put(dataL1);

            JSONObject dataOS = new JSONObject();
            dataOS.put("text", appendSpacesForthreeItemsCaption("ITEM","QUANTITY","AMOUNT"));
            dataOS.put("font", GlobalConstant.fontEnum.MEDIUM);
            dataOS.put("align", GlobalConstant.textAlign.LEFT);
            dataOS.put("line", false);
            printReceiptarray.put(dataOS);

            JSONObject dataL2 = new JSONObject();
            dataL2.put("text", "================================");
            dataL2.put("font", GlobalConstant.fontEnum.MEDIUM);
            dataL2.put("align", GlobalConstant.textAlign.LEFT);
            dataL2.put("line", false);
            printReceiptarray.put(dataL2);

            // Running quantity total, printed later on the Inv.TOTAL line in double form, such as
            // "3.0".
            Double qtyval = 0.0;

            JSONArray saleInvoiceItemarray = invoicejson.getJSONArray("salesInvoiceItems");

            for (int i = 0; i < saleInvoiceItemarray.length(); i++) {
                JSONObject usedItem = saleInvoiceItemarray.getJSONObject(i);
                JSONObject data100 = new JSONObject();
                // Names of up to 10 characters print whole. Longer names are cut to their first 11
                // characters plus "..", so a 15-character name prints as 13. The else branch
                // guarantees at least 11 characters for substring.
                if (usedItem.getString("ProductName").length() <= 10) {
                    // The quantity goes through Double, so "2" prints as "2.0". A non-numeric
                    // quantity throws a NumberFormatException, which neither catch block handles.
                    data100.put("text", appendSpacesForthreeProducts(usedItem.getString("ProductName"),String.valueOf(Double.parseDouble(usedItem.getString("ProductQuantity"))),usedItem.getString("ActualSellingPrice")));
                } else {
                    data100.put("text", appendSpacesForthreeProducts(usedItem.getString("ProductName").substring(0, 11) + "..",String.valueOf(Double.parseDouble(usedItem.getString("ProductQuantity"))),usedItem.getString("ActualSellingPrice")));
                }
                data100.put("font", GlobalConstant.fontEnum.MEDIUM);
                data100.put("align", GlobalConstant.textAlign.LEFT);
                data100.put("line", false);
                printReceiptarray.put(data100);

                qtyval = qtyval + Double.parseDouble(usedItem.getString("ProductQuantity"));
            }

            JSONObject dataL5 = new JSONObject();
            dataL5.put("text", "================================");
            dataL5.put("font", GlobalConstant.fontEnum.MEDIUM);
            dataL5.put("align", GlobalConstant.textAlign.LEFT);
            dataL5.put("line", false);
            printReceiptarray.put(dataL5);


            Double total = 0.0;
            Double tcgst = 0.0;
            Double tsgst = 0.0;
            Double tigst = 0.0;

            // Bill amount is the sum of SellingPrice × ProductQuantity; price 50 at quantity 2
            // adds 100. Tax amounts are summed as given.
            for (int k = 0; k < saleInvoiceItemarray.length(); k++) {
                Double taxQty = Double.parseDouble(saleInvoiceItemarray.getJSONObject(k).getString("SellingPrice")) * Double.parseDouble(saleInvoiceItemarray.getJSONObject(k).getString("ProductQuantity"));
                total += taxQty;
                tcgst += Double.parseDouble(saleInvoiceItemarray.getJSONObject(k).getString("CGSTAmount"));
                tsgst += Double.parseDouble(saleInvoiceItemarray.getJSONObject(k).getString("SGSTAmount"));
                tigst += Double.parseDouble(saleInvoiceItemarray.getJSONObject(k).getString("IGSTAmount"));
            }


            JSONObject taxamt = new JSONObject();
            taxamt.put("text", appendSpacesForItems("BILL AMT :", Util.round(String.valueOf(total),2)));
            taxamt.put("font", GlobalConstant.fontEnum.MEDIUM);
            taxamt.put("align", GlobalConstant.textAlign.LEFT);
            taxamt.put("line", false);
            printReceiptarray.put(taxamt);

            // Each tax line appears only when its sum is above zero.
            if (tsgst > 0) {
                JSONObject taxamts = new JSONObject();
                taxamts.put("text", appendSpacesForItems("SGST AMT :       +", Util.round(String.valueOf(tsgst),2)));
                taxamts.put("font", GlobalConstant.fontEnum.MEDIUM);
                taxamts.put("align", GlobalConstant.textAlign.LEFT);
                taxamts.put("line", false);
                printReceiptarray.put(taxamts);
            }

            if (tcgst > 0) {
                JSONObject taxamtc = new JSONObject();
                taxamtc.put("text", appendSpacesForItems("CGST AMT :       +", Util.round(String.valueOf(tcgst),2)));
                taxamtc.put("font", GlobalConstant.fontEnum.MEDIUM);
                taxamtc.put("align", GlobalConstant.textAlign.LEFT);
                taxamtc.put("line", false);
                printReceiptarray.put(taxamtc);
            }

            if (tigst > 0) {
                JSONObject taxamti = new JSONObject();
                taxamti.put("text", appendSpacesForItems("IGST AMT :       +", Util.round(String.valueOf(tigst),2)));
                taxamti.put("font", GlobalConstant.fontEnum.MEDIUM);
                taxamti.put("align", GlobalConstant.textAlign.LEFT);
                taxamti.put("line", false);
                printReceiptarray.put(taxamti);
            }


            JSONObject data5 = new JSONObject();

            // Each of the four charges is rounded to 2 places before summing.
            Double dfvv = (Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"),2)) + Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"),2)) + Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("Freight"),2)) + Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("Insurance"),2)));
            Double cln = Double.parseDouble(Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceDiscount")),2));
            Double tot = Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
            // Backs the extra charges out of the invoice total and adds the discount back. With
            // total cost 1050, discount 20 and charges 70, this shows 1000, and the later "+70"
            // and "-20" lines bring it back to 1050.
            data5.put("text", appendSpacesForItems("Inv.TOTAL :    " + qtyval + "  Rs", Util.addPrecision(tot + cln - dfvv)));
            data5.put("font", GlobalConstant.fontEnum.MEDIUM);
            data5.put("align", GlobalConstant.textAlign.LEFT);
            printReceiptarray.put(data5);

            // Whatever the branch, line ends up true when either the discount or the extra charges
            // are nonzero, and false otherwise.
            if (cln != 0 || dfvv != 0) {
                if (cln == 0) {
                    data5.put("line", true);
                } else {
                    data5.put("line", true);
                }
            } else {
                data5.put("line", false);
            }


            // Same sum as the charges backed out of Inv.TOTAL. Keep the two in step, or the
            // printed lines stop adding up.
            Double exoc = Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"),2)) + Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"),2)) + Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("Freight"),2)) + Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("Insurance"),2));
            if (exoc != 0) {
                JSONObject datadl = new JSONObject();
                datadl.put("text", appendSpacesForItems("Other Charges    +", Util.round("" + exoc,2)));
                datadl.put("font", GlobalConstant.fontEnum.MEDIUM);
                datadl.put("align", GlobalConstant.textAlign.LEFT);
                datadl.put("line", false);
                printReceiptarray.put(datadl);
            }


            Double discl = Double.parseDouble(Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceDiscount")),2));

            // The discount line is printed only when the rounded discount is nonzero. The minus
            // sign sits in the label, so the amount prints as stored.
            if (discl != 0) {
                JSONObject datadisc = new JSONObject();
                datadisc.put("text", appendSpacesForItems("Discount         -", Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceDiscount")),2)));
                datadisc.put("font", GlobalConstant.fontEnum.MEDIUM);
                datadisc.put("align", GlobalConstant.textAlign.LEFT);
                datadisc.put("line", false);
                printReceiptarray.put(datadisc);
            }

            JSONObject dataL6 = new JSONObject();
            dataL6.put("text", "================================");
            dataL6.put("font", GlobalConstant.fontEnum.MEDIUM);
            dataL6.put("align", GlobalConstant.textAlign.LEFT);
            dataL6.put("line", false);
            printReceiptarray.put(dataL6);

            JSONObject data6 = new JSONObject();

            // Cash and credit bills show the total through roundOFBill. Other modes show the exact
            // total.
            if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                data6.put("text", appendSpacesForItems("TOTAL    :    Rs", roundOFBill(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"))));
            } else {
                data6.put("text", appendSpacesForItems("TOTAL    :    Rs", Util.addPrecision(Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost")))));
            }
            data6.put("font", GlobalConstant.fontEnum.MEDIUM);
            data6.put("align", GlobalConstant.textAlign.LEFT);
            data6.put("line", false);
            printReceiptarray.put(data6);

            // One PAYMENT line per entry, and none for an empty array.
            JSONArray paymentDetailsArray = invoicejson.getJSONArray("InvoicePaymentDetails");
            for (int d = 0; d < paymentDetailsArray.length(); d++) {
                JSONObject paymentDetailsObj = paymentDetailsArray.getJSONObject(d);
                String paymentDetails = paymentDetailsObj.getString("PaymentMethod");
                JSONObject datapm = new JSONObject();
                datapm.put("text", appendSpacesForItems("PAYMENT  : ",paymentDetails));
                datapm.put("font", GlobalConstant.fontEnum.MEDIUM);
                datapm.put("align", GlobalConstant.textAlign.LEFT);
                datapm.put("line", false);
                printReceiptarray.put(datapm);
            }

            Double main = Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
            // Signed difference between the rounded and the exact total. It is printed only for
            // cash or credit, and only when nonzero.
            Double round = Double.parseDouble(roundOFBill(String.valueOf(main))) - main;


            if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                if (round > 0 || round < 0) {
                    JSONObject datar = new JSONObject();
                    datar.put("text", "< BILL ROUNDED OFF BY Rs " + Util.addPrecision(round) + " >");
                    datar.put("font", GlobalConstant.fontEnum.MEDIUM);
                    datar.put("align", GlobalConstant.textAlign.CENTER);
                    datar.put("line", false);
                    printReceiptarray.put(datar);
                }
            }

            JSONObject dataThank = new JSONObject();
            dataThank.put("text", "Thank you for your business");
            dataThank.put("font", GlobalConstant.fontEnum.MEDIUM);
            dataThank.put("align", GlobalConstant.textAlign.CENTER);
            dataThank.put("line", false);
            printReceiptarray.put(dataThank);

            // Runs last, so any caught exception above leaves the argument without a receipt
            // array.
            paymentGatewayInfo.put("print_receipt_array", printReceiptarray);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the full invoice JSON from the payment response and the current sale items, stores it
     * in the static invoicejson, then saves it offline or submits it once for each non-AEPS
     * payment entry. amountPaid and finalTotalAmount must be set before the call, or parsing or
     * unboxing fails.
     */
    private void createInvoiceObj(String paymentResponse, String paymentID) {

        invoicejson = new JSONObject();
        JSONArray invoicePaymentDetails = new JSONArray();

        if (SaleFragment.saleDataListArrayList != null && !SaleFragment.saleDataListArrayList.isEmpty()) {
            SaleFragment.saleDataListArrayList.clear();
        }

        try {
            JSONObject paymentResponseJson = new JSONObject(paymentResponse);
            invoicePaymentDetails = paymentResponseJson.getJSONArray("InvoicePaymentDetails");
            // Only the first payment entry's TransactionAmount is read. If parsing fails,
            // invoicePaymentDetails stays an empty array and totalAmount keeps its previous value.
            totalAmount = Double.parseDouble(invoicePaymentDetails.getJSONObject(0).getString("TransactionAmount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        double unitsTotal;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        System.out.println("Current time => " + cal.getTime());

        Boolean isDisableAutoTimeCheck = PrefsManager.getBooleanPref("disableAutoTimeCheck");
        // With the auto time check disabled, the date comes from the stored custom date, but
        // InvoiceTime below still uses the device clock.
        String currentDateTime = isDisableAutoTimeCheck ? PrefsManager.getStringPref("custom_date_selected") : sdf.format(cal.getTime());

        String currentTime = sdfTime.format(cal.getTime());

        Double cGSTAmount = 0.00;
        Double sGSTAmount = 0.00;
        Double iGSTAmount = 0.00;
        Double invoiceTotalCost = 0.00;

        //offline
        DataBaseHandler db = new DataBaseHandler(InvoicePaymentActivity.this);
        // The row is inserted while invoicejson is still empty so its number can go into
        // InvoiceNumber. The full JSON is written back into that row only on the offline path at
        // the end.
        int invoiceNumber = db.insertInvoice(PrefsManager.getStringPref("UID"), invoicejson.toString());
        invoiceID = String.valueOf(invoiceNumber);

        JSONArray salesInvoiceItems = new JSONArray();
        double sellPrice = 0.00;
        for (int i = 0; i < saleDataListArrayList.size(); i++) {
            JSONObject obj = new JSONObject();

            String invoiceItemID = String.valueOf(saleDataListArrayList.get(i).getID());
            String productCatalogueID = String.valueOf(saleDataListArrayList.get(i).getProductCatalogueID());
            String disocountId = String.valueOf(saleDataListArrayList.get(i).getDiscountID());
            String categoryID = String.valueOf(saleDataListArrayList.get(i).getCategory());
            double actualSellingPrice;

            try {
                String id = URLEncoder.encode(AESEncryptionUtil.encrypt(invoiceItemID), "UTF-8");
                String pcid = URLEncoder.encode(AESEncryptionUtil.encrypt(productCatalogueID), "UTF-8");
                String disid = URLEncoder.encode(AESEncryptionUtil.encrypt(disocountId), "UTF-8");
                String cateID = URLEncoder.encode(AESEncryptionUtil.encrypt(categoryID), "UTF-8");
                // Per-unit IGST amount times quantity, split in half for CGST and SGST. Example:
                // "18" × "2" = 36, so CGST 18 and SGST 18.
                double igstAmt = Double.parseDouble(saleDataListArrayList.get(i).getIGSTAmount()) * (Double.parseDouble(saleDataListArrayList.get(i).getQuantity()));
                sellPrice = Double.parseDouble(saleDataListArrayList.get(i).getSellingPrice());
                actualSellingPrice = Double.parseDouble(saleDataListArrayList.get(i).getActualSellingPrice());
                obj.put("ID", id);
                obj.put("ProductCatalogueID", pcid);
                obj.put("ProductQuantity", saleDataListArrayList.get(i).getQuantity());
                obj.put("ProductName", saleDataListArrayList.get(i).getProductName());
                obj.put("ProductDescription", saleDataListArrayList.get(i).getProductDescription());
                obj.put("ProductShortcode", saleDataListArrayList.get(i).getProductShortcode());
                obj.put("HSNCode", saleDataListArrayList.get(i).getHSNCode());
                obj.put("GSTValue", saleDataListArrayList.get(i).getGSTTaxValue());
                obj.put("MaxRetailPrice", Util.round(saleDataListArrayList.get(i).getMaxRetailPrice(), 2));
                obj.put("CGST", Util.round(saleDataListArrayList.get(i).getCGST(), 2));
                obj.put("SGST", Util.round(saleDataListArrayList.get(i).getSGST(), 2));
                obj.put("IGST", Util.round(saleDataListArrayList.get(i).getIGST(), 2));

                double disc = Double.parseDouble(saleDataListArrayList.get(i).getDiscount()) * (Double.parseDouble(saleDataListArrayList.get(i).getQuantity()));
                obj.put("Discount", Util.round(disc + "", 2));

                obj.put("SellingPrice", Util.round(String.valueOf(sellPrice), 2));
                obj.put("ActualSellingPrice", Util.round(String.valueOf(actualSellingPrice), 2));
                // Quantity × (selling price − per-unit discount). Example: 2 × (100 − 10) = 180.
                obj.put("ItemTotal", Util.round(Double.parseDouble(saleDataListArrayList.get(i).getQuantity()) * ((sellPrice - (Double.parseDouble(saleDataListArrayList.get(i).getDiscount())))) + "", 2));
                obj.put("CGSTAmount", String.valueOf(igstAmt / 2));
                obj.put("SGSTAmount", String.valueOf(igstAmt / 2));
                obj.put("IGSTAmount", Util.round(String.valueOf(igstAmt), 2));
                obj.put("MeasurementUnitText", saleDataListArrayList.get(i).getMeasurementUnitText());
                obj.put("categoryID", cateID);
                obj.put("DiscountID", disid);
                obj.put("Discount_String", saleDataListArrayList.get(i).getDiscount_String());
                obj.put("DiscountPrice", saleDataListArrayList.get(i).getDiscountPrice());
                obj.put("DiscountValue", saleDataListArrayList.get(i).getDiscountValue());

                salesInvoiceItems.put(obj);

                Double discountPrice = Double.parseDouble(saleDataListArrayList.get(i).getDiscountPrice());
                // Accumulates the same unrounded value as ItemTotal. This sum is the pre-tax
                // subtotal used below.
                invoiceTotalCost = invoiceTotalCost + ((Double.parseDouble(saleDataListArrayList.get(i).getSellingPrice()) - (Double.parseDouble(saleDataListArrayList.get(i).getDiscount())))) * (Double.parseDouble(saleDataListArrayList.get(i).getQuantity()));

            } catch (JSONException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // obj is already in salesInvoiceItems, and the array holds the same object, so these
            // overwrites show up in the output. If seller and buyer GSTNs differ in their first
            // two characters, CGST/SGST are zeroed; otherwise IGST is zeroed. When the seller GSTN
            // is non-empty, the buyer GSTN must have at least two characters.
            if (isB2B) {
                if (!(PrefsManager.getStringPref("SellingMerchantGSTN").equalsIgnoreCase("") || ((PrefsManager.getStringPref("SellingMerchantGSTN")).substring(0, 2)).equalsIgnoreCase(mEdtGSTNumber.getText().toString().trim().substring(0, 2)))) {
                    try {
                        obj.put("CGSTAmount", "0.00");
                        obj.put("SGSTAmount", "0.00");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (PrefsManager.getStringPref("SellingMerchantGSTN").equalsIgnoreCase("")) {
                    try {
                        obj.put("IGSTAmount", "0.00");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        obj.put("IGSTAmount", "0.00");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                String gstNumber = PrefsManager.getStringPref("SellingMerchantGSTN");
                String state = PrefsManager.getStringPref("selected_state");

                // B2C sales above 250000 whose selected state differs from the seller's GSTN
                // prefix keep IGST and drop CGST/SGST. All other B2C sales keep CGST/SGST.
                if ((finalTotalAmount > 250000) && gstNumber != null && gstNumber.length() >= 2 && state != null && !state.equalsIgnoreCase((gstNumber).substring(0, 2))) {
                    try {
                        obj.put("CGSTAmount", "0.00");
                        obj.put("SGSTAmount", "0.00");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (!PrefsManager.getStringPref("SellingMerchantGSTN").isEmpty()) {
                        // Overwrites selected_state with the seller's state code, which later
                        // becomes the customer's statecode.
                        PrefsManager.setPref("selected_state", PrefsManager.getStringPref("SellingMerchantGSTN").substring(0, 2));
                    } else {
                        PrefsManager.setPref("selected_state", "");
                    }
                    try {
                        obj.put("IGSTAmount", "0.00");
                        obj.put("SellingPrice", Util.round(String.valueOf(sellPrice), 2));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        cGSTAmount = Double.parseDouble(Util.round(cGSTAmount + "", 2));
        sGSTAmount = Double.parseDouble(Util.round(sGSTAmount + "", 2));
        iGSTAmount = Double.parseDouble(Util.round(iGSTAmount + "", 2));
        unitsTotal = invoiceTotalCost;
        // Example: subtotal 180 + totalTax 32.40 = 212.40, and then the coupon discount is
        // subtracted.
        invoiceTotalCost = invoiceTotalCost + totalTax;
        Double customerTotalCost = invoiceTotalCost - totalDiscount;
        // amountPaid must parse as a number, or a NumberFormatException ends the method here.
        Double roundedCost = (customerTotalCost - Double.parseDouble(amountPaid));
        Util.round(String.valueOf(customerTotalCost), 2);
        JSONObject obj2 = new JSONObject();

        try {
            String discountId = URLEncoder.encode(AESEncryptionUtil.encrypt(discountid + ""), "UTF-8");

            obj2.put("ActualCost", Double.parseDouble(Util.round(unitsTotal + "", 2)));
            // The total comes from finalTotalAmount, not from the sum computed above.
            obj2.put("InvoiceTotalCost", finalTotalAmount);
            obj2.put("RoundedCost", "0");
            obj2.put("InvoiceNumber", invoiceNumber + "");
            obj2.put("InvoiceDate", currentDateTime);
            obj2.put("InvoiceTime", currentTime);
            obj2.put("InvoiceSubTotal", Util.round(unitsTotal + "", 2));
            obj2.put("InvoiceTotalTax", totalTax);
            // Absolute values make the stored sign irrelevant. Example: productsdiscount −20 and
            // totalDiscount 30 give 50.
            double totalDiscountAmount = Math.abs(productsdiscount) + Math.abs(totalDiscount);
            obj2.put("InvoiceDiscount", totalDiscountAmount);
            obj2.put("AdditionalDiscountAmount", additionalDiscount);
            obj2.put("SellingMerchantGSTN", PrefsManager.getStringPref("SellingMerchantGSTN"));
            obj2.put("DiscountID", discountId);
            obj2.put("ProductDiscount", Double.parseDouble(Util.round(Math.abs(productsdiscount) + "", 2)));
            obj2.put("CouponDiscount", Double.parseDouble(Util.round(Math.abs(totalDiscount) + "", 2)));

            if (isB2B) {
                obj2.put("PurchaseMerchantGSTN", mEdtGSTNumber.getText().toString().trim());
                obj2.put("InvoiceType", "B2B");
                obj2.put("PurchaseMerchantCompanyName", mEdtCompany.getText().toString().trim());
            } else {
                obj2.put("PurchaseMerchantGSTN", "");
                obj2.put("InvoiceType", "B2C");
                obj2.put("PurchaseMerchantCompanyName", mEdtName.getText().toString());
            }

            obj2.put("SellingMerchantCompanyName", PrefsManager.getStringPref("NAME"));
            obj2.put("SellingState", "NA");
            obj2.put("SellingStateCode", "NA");
            obj2.put("PurchaseState", "NA");
            obj2.put("PurchaseStateCode", "NA");
            obj2.put("TransportationMode", mEdtTransMode.getText().toString());
            obj2.put("VehicleNo", mEdtVehicleNo.getText().toString());
            obj2.put("BillingAddress", mEdtBillAddress.getText().toString());
            obj2.put("ShippingAddress", mEdtShippAddress.getText().toString());

            // The invoice-level tax is split from totalTax, not summed from the items. Example:
            // totalTax 18.50 gives CGST 9.25, SGST 9.25 and IGST 18.50. Only one set is kept
            // below.
            cGSTAmount = cGSTAmount + Double.parseDouble(Util.round(String.valueOf(totalTax / 2), 2));
            sGSTAmount = sGSTAmount + Double.parseDouble(Util.round(String.valueOf(totalTax / 2), 2));
            iGSTAmount = iGSTAmount + Double.parseDouble(Util.round(String.valueOf(totalTax), 2));

            // B2C sales and sellers without a GSTN always report CGST/SGST. Otherwise the first
            // two characters of both GSTNs decide, so the buyer GSTN needs at least two
            // characters.
            if (!isB2B || PrefsManager.getStringPref("SellingMerchantGSTN").isEmpty()) {
                obj2.put("TotalCGST", Util.round(String.valueOf(cGSTAmount), 2));
                obj2.put("TotalSGST", Util.round(String.valueOf(sGSTAmount), 2));
                obj2.put("TotalIGST", "0.00");
            } else {
                String sellerStateCode = (PrefsManager.getStringPref("SellingMerchantGSTN")).substring(0, 2);
                String buyerStateCode = mEdtGSTNumber.getText().toString().trim();
                if (sellerStateCode.equalsIgnoreCase(buyerStateCode.substring(0, 2))) {
                    obj2.put("TotalCGST", Util.round(String.valueOf(cGSTAmount), 2));
                    obj2.put("TotalSGST", Util.round(String.valueOf(sGSTAmount), 2));
                    obj2.put("TotalIGST", "0.00");
                } else {
                    obj2.put("TotalCGST", "0.00");
                    obj2.put("TotalSGST", "0.00");
                    obj2.put("TotalIGST", Util.round(String.valueOf(iGSTAmount), 2));
                }
            }

            // Unlike the Customer block, empty charge fields are passed to Util.round as they are.
            obj2.put("Freight", Util.round(mEdtFright.getText().toString(), 2));
            obj2.put("PackagingCharges", Util.round(mEdtPkg.getText().toString(), 2));
            obj2.put("Insurance", Util.round(mEdtInsurance.getText().toString(), 2));
            obj2.put("OtherCharges", Util.round(mEdtOther.getText().toString(), 2));

            boolean isTokenSwitchButtonOn = PrefsManager.getBooleanPref("token_switch");
            if (isTokenSwitchButtonOn) {
                // Added only while the token switch is on; otherwise the key is absent.
                obj2.put("TokenNo", TokenManager.getNextTokenNumber());
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        JSONObject obj3 = new JSONObject();
        try {
            String merchantOutletId = URLEncoder.encode(AESEncryptionUtil.encrypt(String.valueOf(PrefsManager.getStringPref("OutletId"))), "UTF-8");
            String userId = URLEncoder.encode(AESEncryptionUtil.encrypt(String.valueOf(PrefsManager.getStringPref("UID"))), "UTF-8");
            String transactionReference = URLEncoder.encode(AESEncryptionUtil.encrypt(getOfflineInvoiceID()), "UTF-8");
            obj3.put("MerchantOutletID", merchantOutletId);
            obj3.put("TerminalID", Util.getSerialNo(InvoicePaymentActivity.this));
            // The customer's real ID goes in the Customer object below.
            obj3.put("CustomerID", 0);
            obj3.put("UserID", userId);
            obj3.put("TransactionReference", getOfflineInvoiceID());
            obj3.put("TransactionReferenceDisplay", getOfflineInvoiceID());
            obj3.put("InvoiceStatus", "Success");
            // The sale's payment method, as the server's invoices carry it; the offline history's
            // search reads it.
            obj3.put("PaymentMode", invoicePaymentDetails.getJSONObject(0).getString("PaymentMethod"));
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        JSONObject customerObject = new JSONObject();
        try {
            String merchantId = URLEncoder.encode(AESEncryptionUtil.encrypt(String.valueOf(PrefsManager.getStringPref("MerchantId"))), "UTF-8");
            if (customerData != null && customerData.getID() != null) {
                // A non-numeric ID throws NumberFormatException, which this catch does not handle.
                customerObject.put("ID", Integer.parseInt(customerData.getID()));
            } else {
                customerObject.put("ID", 0);
            }
            // A whitespace-only GSTN is not treated as empty here because there is no trim.
            if (!mEdtGSTNumber.getText().toString().isEmpty()) {
                customerObject.put("GSTN", mEdtGSTNumber.getText().toString());
                customerObject.put("CompanyName", mEdtCompany.getText().toString());
            } else {
                customerObject.put("GSTN", "NA");
                customerObject.put("CompanyName", "NA");
            }

            if (isB2B) {
                // Both branches set CompanyName from the company field, so the "NA" placeholder
                // above never reaches the output.
                customerObject.put("FName", mEdtName.getText().toString());
                customerObject.put("CompanyName", mEdtCompany.getText().toString());
            } else {
                customerObject.put("FName", mEdtName.getText().toString());
                customerObject.put("CompanyName", mEdtCompany.getText().toString());
            }
            customerObject.put("FName", mEdtName.getText().toString());
            customerObject.put("LName", mEdtLastName.getText().toString());
            customerObject.put("LocationID", locationID);
            customerObject.put("ContactNumber", mEdtMobile.getText().toString());
            customerObject.put("ContactEmail", mEdtEmail.getText().toString());
            customerObject.put("pincode", mEdtPincode.getText().toString());
            customerObject.put("BillingAddress", mEdtBillAddress.getText().toString());
            customerObject.put("ShippingAddress", mEdtShippAddress.getText().toString());

            Object frightValue;
            // Empty or whitespace-only charges become the integer 0; other values are sent as
            // rounded strings.
            if (!mEdtFright.getText().toString().trim().equalsIgnoreCase("")) {
                frightValue = Util.round(mEdtFright.getText().toString(), 2);
            } else {
                frightValue = 0;
            }
            customerObject.put("FreightCharges", frightValue);

            Object packagingCharges;
            if (!mEdtPkg.getText().toString().trim().equalsIgnoreCase("")) {
                packagingCharges = Util.round(mEdtPkg.getText().toString(), 2);
            } else {
                packagingCharges = 0;
            }

            customerObject.put("PackagingCharges", packagingCharges);

            Object insuranceCharges;
            if (mEdtInsurance.getText().toString().trim().equalsIgnoreCase("")) {
                insuranceCharges = 0;
            } else {
                insuranceCharges = Util.round(mEdtInsurance.getText().toString(), 2);
            }

            customerObject.put("InsuranceCharges", insuranceCharges);
            customerObject.put("MerchantID", merchantId);
            // Reflects any selected_state update made in the B2C item loop.
            customerObject.put("statecode", PrefsManager.getStringPref("selected_state"));
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        try {
            invoicejson.put("salesPurchaseInvoices", obj2);
            invoicejson.put("invoiceInternalInfo", obj3);
            invoicejson.put("Customer", customerObject);
            invoicejson.put("salesInvoiceItems", salesInvoiceItems);
            invoicejson.put("InvoicePaymentDetails", invoicePaymentDetails);
            // The collection amount is reset once the invoice object is assembled.
            PrefsManager.setPref("collection_amount", "0.00");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.v(TAG, "INVOICE OBJECT:- " + invoicejson);

        try {
            JSONArray paymentDetails = invoicejson.getJSONArray("InvoicePaymentDetails");
            // Runs once per payment entry. AEPS entries are skipped, and every other entry
            // triggers its own save or API submission.
            for (int i = 0; i < paymentDetails.length(); i++) {
                String paymentMethod = paymentDetails.getJSONObject(i).getString("PaymentMethod");

                if (!paymentMethod.equalsIgnoreCase("AEPS")) {
                    if (!Util.isConnected(InvoicePaymentActivity.this)) {
                        String isOfflineTransactionAllowed = PrefsManager.getStringPref("isOfflineTransactionAllowed");

                        // Boolean.parseBoolean is true only for "true" in any case, so a missing
                        // or other value blocks offline invoices.
                        Boolean offlineInvoiceAllowed = Boolean.parseBoolean(isOfflineTransactionAllowed);
                        if (offlineInvoiceAllowed) {
                            invoiceID = String.valueOf(invoiceNumber);
                            DataBaseHandler db1 = new DataBaseHandler(InvoicePaymentActivity.this);
                            // Replaces the empty placeholder row inserted earlier with the
                            // complete invoice JSON.
                            db1.updateSaleInvoice(invoiceID, invoicejson.toString());
                            displayTxnData();
                        } else {
                            Util.showError(InvoicePaymentActivity.this, "Error", "Offline transaction is not allowed.");
                        }
                    } else if (Util.isConnected(InvoicePaymentActivity.this)) {
                        // invoiceAPI runs on the UI thread; if this already is the UI thread, it
                        // runs immediately.
                        InvoicePaymentActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                invoiceAPI(invoicejson);
                            }
                        });
                    } else {
                        invoiceAPI(invoicejson);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String getOfflineInvoiceID() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm:ss");
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());
        String formattedDate = df.format(c.getTime());
        // Colons become spaces, dashes are dropped and all whitespace is removed, leaving only
        // digits in yyyyMMddHHmmss order.
        formattedDate = formattedDate.replace(":", " ");
        formattedDate = formattedDate.replace("-", "");
        formattedDate = formattedDate.replaceAll("\\s+", "");
        // yyyyMMddHHmmss (14 digits) plus a number from 0 to 9999999 with no zero padding, so the
        // ID is 15 to 21 characters long.
        return formattedDate + String.valueOf(new Random().nextInt(10000000));
    }

    // Reverses a dash-separated date, e.g. dd-MM-yyyy to yyyy-MM-dd.
    private String convertDate(String date) {
        String[] parts = date.split("-");
        // Needs at least two dashes, otherwise it throws ArrayIndexOutOfBoundsException.
        return parts[2] + "-" + parts[1] + "-" + parts[0];
    }

    private void purchaseInvoiceAPI(JSONObject invoiceRequest) {
        apiName = "PurchaseInvoice";
        String mOutletID = PrefsManager.getStringPref("OutletId");
        mOutletID = PrefsManager.getStringPref("OutletId");
        try {
            // The encrypted outlet ID is URL-encoded so it can travel as a query parameter.
            mOutletID = URLEncoder.encode(AESEncryptionUtil.encrypt(String.valueOf(mOutletID)), "UTF-8");
            Util.showProgressDialog(this, true);
            Util.callAPIRequest(this, 1, "(HOST)/api/v1/insertPurchaseInvoiceDetails".replace("(HOST)", PrefsManager.getStringPref("IP"))
                            + "?MerchantOutletID=" + mOutletID,
                    null, Util.getTokenHeaders(), invoiceRequest.toString(), "application/json; charset=utf-8", 2, 0, new PurchaseInvoiceListner());
        } catch (Exception e) {
        }
    }

    private void invoiceAPI(JSONObject invoiceRequest) {
        if (Boolean.parseBoolean(PrefsManager.getStringPref("isOfflineTransactionAllowed"))) {
            // This runs only when offline transactions are allowed. The timer uses the same
            // response_time as the request, so the request times out about when the local cancel
            // falls back to offline storage.
            startTimerForCancelApi();
        }
        apiName = "Invoice";
        Util.showProgressDialog(this, true);
        int timeout;
        if (PrefsManager.getStringPref("response_time") != null) {
            String responseTimeOptional = PrefsManager.getStringPref("response_time");
            // response_time is stored in seconds, for example "5" gives 5000 ms. A non-numeric
            // value throws NumberFormatException.
            timeout = Integer.parseInt(responseTimeOptional) * 1000;
        } else {
            PrefsManager.setPref("response_time", "5");
            timeout = 5000;
        }
        mLinearRoot.setVisibility(View.GONE);
        Util.callAPIRequest(this, 1, "(HOST)/api/v1/insertInvoiceDetails".replace("(HOST)", PrefsManager.getStringPref(GlobalConstant.IP)),
                null, Util.getTokenHeaders(), invoiceRequest.toString(), "application/json; charset=utf-8", timeout, 0, new InvoiceAPIListner());
        Log.d("invoicejsonrequest", invoiceRequest.toString());
    }

    // If the invoice request has not answered in time, cancel it and keep the invoice offline.
    private void startTimerForCancelApi() {
        int timeout = 0;
        if (PrefsManager.getStringPref("response_time") != null) {
            String responseTimeOptional = PrefsManager.getStringPref("response_time");
            timeout = Integer.parseInt(responseTimeOptional) * 1000;
        } else {
            PrefsManager.setPref("response_time", "5");
            timeout = 5000;
        }
        mTimer1 = new Timer();
        mTt1 = new TimerTask() {
            public void run() {
                // TimerTask runs on the Timer's own thread, so the cancel is posted to the handler
                // rather than run here.
                mTimerHandler.post(new Runnable() {
                    public void run() {
                        // If isCancelApi is set, the request is left alone and no offline copy is
                        // written.
                        if (!isCancelApi) {
                            cancelInvoiceRequest();
                        }
                    }
                });

                counter += 1;
                if (counter == 1)
                    mTimer1.cancel();
            }
        };
        // The first run fires after the response_time delay. When counter starts at 0 it reaches 1
        // on that run and the timer is cancelled, so the 10-second repeat never fires.
        mTimer1.schedule(mTt1, timeout, 10000);
    }


    private void cancelInvoiceRequest() {
        Util.cancelALLRequest();
        Util.showProgressDialog(this, false);
        // Any pending invoice request has just been dropped. The invoice is now stored locally
        // under invoiceID and shown as if the request had completed.
        insertTimerInvoice();
    }

    private void stopTimer() {
        if (mTimer1 != null) {
            mTimer1.cancel();
            mTimer1.purge();
        }
    }

    /**
     * Mobile and GST fields keep their values. Clearing areas also empties the area spinner.
     */
    private void clearTextField() {
        mEdtName.setText("");
        mEdtLastName.setText("");
        mEdtEmail.setText("");
        mEdtBillAddress.setText("");
        mEdtShippAddress.setText("");
        mEdtCompany.setText("");
        mEdtPincode.setText("");
        areas.clear();
        setSpinnerData(areas);
    }


    private void customerDetails() {
        if (validatesFields()) {
            // Only fields that pass validation reach the connectivity check.
            if (Util.isConnected(this))
                customerDetailsAPI();
            else
                Util.showError(this, getString(R.string.error), getResources().getString(R.string.no_internet_connection));

        }
    }


    private void customerDetailsAPI() {
        apiName = "CustDetails";
        Util.showProgressDialog(this, true);
        String url = null;
        if (isB2B) {
            // In B2B mode the lookup is by GSTIN and the mobile field is cleared. Otherwise the
            // lookup is by mobile number. The value goes into the path without URL encoding.
            mEdtMobile.setText("");
            url = "(HOST)/api/v1/getCustmerDetails/".replace("(HOST)", PrefsManager.getStringPref("IP")) +
                    mEdtGSTNumber.getText().toString().trim() + "&RoleID=" +
                    PrefsManager.getStringPref("RoleID") + "&UID=" +
                    PrefsManager.getStringPref("UID");
        } else {
            url = "(HOST)/api/v1/getCustmerDetails/".replace("(HOST)", PrefsManager.getStringPref("IP")) +
                    mEdtMobile.getText().toString().trim() + "&RoleID=" +
                    PrefsManager.getStringPref("RoleID") + "&UID=" +
                    PrefsManager.getStringPref("UID");
        }

        Util.callAPIRequest(this, 0, url,
                null, Util.getTokenHeaders(), null, "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new CustomerDetailsResponse());
    }

    private boolean validate() {
        if (isB2B) {
            // A trimmed value shorter than 15 characters fails here, and that includes an empty
            // one.
            if (mEdtGSTNumber.getText().toString().trim().length() < 15) {
                mEdtGSTNumber.setError(getString(R.string.please_enter_15_digit_number));
                mEdtGSTNumber.requestFocus();
                return false;
            }
            if (mEdtGSTNumber.getText().toString().trim().isEmpty()) {
                mEdtGSTNumber.setError(getString(R.string.please_enter_gstn));
                mEdtGSTNumber.requestFocus();
                return false;
            }
        } else {
            // A trimmed value shorter than 10 characters fails here, and that includes an empty
            // one.
            if (mEdtMobile.getText().toString().trim().length() < 10) {
                mEdtMobile.setError(getString(R.string.please_enter_10_digits_number));
                mEdtMobile.requestFocus();
                return false;
            }
            if (mEdtMobile.getText().toString().trim().isEmpty()) {
                mEdtMobile.setError(getString(R.string.please_enter_mobile_number));
                mEdtMobile.requestFocus();
                return false;
            }
        }
        return true;
    }


    private boolean appInstalledOrNot(String url) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            // The argument is a package name. If the package is not found, the result is false.
            pm.getPackageInfo(url, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private void areaByPincodeAPI(String pincode) {
        apiName = "PinCode";
        Util.showProgressDialog(this, true);
        Util.callAPIRequest(this, 0, "(HOST)/api/v1/getAreaByPostCode/".replace("(HOST)", PrefsManager.getStringPref("IP")) + pincode,
                null, Util.getTokenHeaders(), null, "application/json; charset=utf-8", 2, 0, new PincodeResponse());
    }

    /**
     * A new adapter is built on each call, so the spinner always reflects the list passed in.
     */
    private void setSpinnerData(ArrayList<String> areaList) {
        dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, areaList);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerArea.setAdapter(dataAdapter);
    }

    public void displayTxnData() {
        try {
            // If there is no first name, the company name is shown instead.
            if (!invoicejson.getJSONObject("Customer").getString("FName").isEmpty())
                mTvCustName.setText(invoicejson.getJSONObject("Customer").getString("FName") + " " + invoicejson.getJSONObject("Customer").getString("LName"));
            else
                mTvCustName.setText(invoicejson.getJSONObject("Customer").getString("CompanyName"));
            mTvMobile.setText(invoicejson.getJSONObject("Customer").getString("ContactNumber"));
            mTvAmount.setText("\u20b9" + " " + Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"), 2));
            String invoiceNumber = invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceNumber");
            mTvInvoiceNumber.setVisibility(View.VISIBLE);
            mTvtaxableAmount.setVisibility(View.VISIBLE);
            mTvCGST.setVisibility(View.VISIBLE);
            mTvSGST.setVisibility(View.VISIBLE);
            mTvIGST.setVisibility(View.VISIBLE);
            mTvGST.setVisibility(View.VISIBLE);
            tv_invoice_no_label.setVisibility(View.VISIBLE);
            tv_taxable_amt_label.setVisibility(View.VISIBLE);
            tv_cgst_label.setVisibility(View.VISIBLE);
            tv_sgst_label.setVisibility(View.VISIBLE);
            tv_igst_label.setVisibility(View.VISIBLE);
            tv_gst_label.setVisibility(View.VISIBLE);
            mTvInvoiceNumber.setText(invoiceNumber);
            mTvtaxableAmount.setText("\u20b9" + " " + Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceSubTotal"), 2));
            // CGST, SGST and IGST rows are hidden when they round to "0.00". The total GST row is
            // always shown.
            if (!Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("TotalCGST"), 2).equalsIgnoreCase("0.00"))
                mTvCGST.setText("\u20b9" + " " + Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("TotalCGST"), 2));
            else {
                linear_cgst.setVisibility(View.GONE);
                tv_cgst_label.setVisibility(View.GONE);
                mTvCGST.setVisibility(View.GONE);
            }
            if (!Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("TotalSGST"), 2).equalsIgnoreCase("0.00"))
                mTvSGST.setText("\u20b9" + " " + Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("TotalSGST"), 2));
            else {
                linear_sgst.setVisibility(View.GONE);
                tv_sgst_label.setVisibility(View.GONE);
                mTvSGST.setVisibility(View.GONE);
            }
            if (!Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("TotalIGST"), 2).equalsIgnoreCase("0.00"))
                mTvIGST.setText("\u20b9" + " " + Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("TotalIGST"), 2));
            else {
                linear_igst.setVisibility(View.GONE);
                tv_igst_label.setVisibility(View.GONE);
                mTvIGST.setVisibility(View.GONE);
            }
            mTvGST.setText("\u20b9" + " " + Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalTax"), 2));
            mLinearCustomerDetails.setVisibility(View.GONE);
            mLinearTransactionDetails.setVisibility(View.VISIBLE);
            // Replaces the whole layout, and the views set above belong to the layout being
            // replaced. initViewForPaymentInvoice binds the new layout from invoicejson.
            setContentView(R.layout.payment_detail_invoice_layout);

            initViewForPaymentInvoice(invoicejson);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // On the customer-details screen, back behaves normally. From the transaction screen it
        // returns home instead.
        if (mLinearCustomerDetails.getVisibility() == View.VISIBLE) {
            flagForSaleGoHome = false;
            super.onBackPressed();
        } else {
            flagForSaleGoHome = true;
        }

        if (flagForSaleGoHome) {
            redirectToHomeScreen();


        }

        try {
            String pos2Temp = "13";
            int pos2 = Integer.valueOf(pos2Temp);
            if (NavigationActivity.devLcd.devLcd != null) {
                NavigationActivity.devLcd.writeMessage("Welcome", pos2, Layout.Alignment.ALIGN_CENTER);
            }

            // An sdkStatus of 0 is taken as the terminal SDK being ready. The LED turns blue and
            // "Welcome" is shown.
            if ((mDriverManager != null) && (sdkStatus == 0)) {
                mDriverManager.getLedDriver().setLed(LedLightModeEnum.BLUE, true);
                mSys.showStringOnLcd(1, 1, "Welcome", true);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void setUpStateSpinner(ArrayList<String> allstate) {
        dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, allstate);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mStateSpinner.setAdapter(dataAdapter);
        // The first state's code becomes the default selection, so arrayListStates must not be
        // empty.
        PrefsManager.setPref("selected_state", arrayListStates.get(0).getState_Code());
        String txn_amt_tax_amt = Util.round(String.valueOf(totalAmount + totalTax), 2);
        // The state picker appears only when amount plus tax exceeds 250000. For example, 240000 +
        // 43200 = 283200 shows it and 200000 + 36000 = 236000 hides it. A null totalAmount or
        // totalTax throws on unboxing.
        if (Double.parseDouble(txn_amt_tax_amt) > 250000) {
            text_input_state.setVisibility(View.VISIBLE);
            mStateSpinner.setVisibility(View.VISIBLE);
        } else {
            text_input_state.setVisibility(View.GONE);
            mStateSpinner.setVisibility(View.GONE);
        }
    }


    private void insertTimerInvoice() {
        DataBaseHandler db = new DataBaseHandler(this);
        // The static invoicejson is stored in full under the current invoiceID.
        db.updateSaleInvoice(invoiceID, invoicejson.toString());
        displayTxnData();
    }

    public  String appendSpacesForItemsSelderixBluetooth(String left,String rate) {
        // Pads left so that left plus rate fill 44 characters, then adds one more space. "Tea" and
        // "10.00" get 36 spaces, giving 45 characters. If left plus rate is already 44 or longer,
        // only the single space is added.
        int noOfspaces=44-(left+rate).length();
        for (int i = 0; i <noOfspaces; i++) {
            left=left+" ";
        }
        return (left +" "+ rate).toString();
    }

    public String amtcalc(String qty,String rate){
        // The result is the plain double string, so "2" and "1.5" give "3.0". Non-numeric input
        // throws NumberFormatException.
        double totval=Double.parseDouble(qty) * Double.parseDouble(rate);
        return String.valueOf(totval).toString();
    }

    /*
     * Builds the printable receipt for an invoice (logo, header and footer texts,
     * customer details, items, totals and payments), sends it to the printer,
     * and then prints a token slip when token printing is enabled.
     */
    void sendReceiptWithResponse(JSONObject jsonObject) throws JSONException, ParseException {

        Log.d(TAG, "sendReceiptWithResponse: came inside");

        // Fetch receipt settings and logo image from DB
        String Header1 = "", Header1fontweight = "", Header2 = "", Header2fontweight = "", Footer1 = "", Footer1fontweight = "", Footer2 = "", Footer2fontweight = "", imgetype = "";
        int Header1fontsize = 0, Header2fontsize = 0, Footer1fontsize = 0, Footer2fontsize = 0;
        String CustomerName = "", CustomerMobile = "";
        String IsAddress = "", IsContact = "", IsGST = "";
        Cursor cursor = DataBaseHandler.getReceiptData(NavigationActivity.context);
        Cursor cursor3 = DataBaseHandler.getReceiptImageData(NavigationActivity.context);
        // A missing column makes getColumnIndexOrThrow throw. The exception is caught, so settings
        // read before it keep their values and the rest stay at their empty or zero defaults.
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    Header1 = cursor.getString(cursor.getColumnIndexOrThrow("Header1"));
                    Header1fontsize = cursor.getInt(cursor.getColumnIndexOrThrow("Header1fontsize"));
                    Header1fontweight = cursor.getString(cursor.getColumnIndexOrThrow("Header1fontweight"));

                    Header2 = cursor.getString(cursor.getColumnIndexOrThrow("Header2"));
                    Header2fontsize = cursor.getInt(cursor.getColumnIndexOrThrow("Header2fontsize"));
                    Header2fontweight = cursor.getString(cursor.getColumnIndexOrThrow("Header2fontweight"));

                    Footer1 = cursor.getString(cursor.getColumnIndexOrThrow("Footer1"));
                    Footer1fontsize = cursor.getInt(cursor.getColumnIndexOrThrow("Footer1fontsize"));
                    Footer1fontweight = cursor.getString(cursor.getColumnIndexOrThrow("Footer1fontweight"));

                    Footer2 = cursor.getString(cursor.getColumnIndexOrThrow("Footer2"));
                    Footer2fontsize = cursor.getInt(cursor.getColumnIndexOrThrow("Footer2fontsize"));
                    Footer2fontweight = cursor.getString(cursor.getColumnIndexOrThrow("Footer2fontweight"));

                    imgetype = cursor.getString(cursor.getColumnIndexOrThrow("imagealigntype"));

                    cursor.getString(cursor.getColumnIndexOrThrow("Printtype"));
                    CustomerName = cursor.getString(cursor.getColumnIndexOrThrow("CustomerName"));
                    CustomerMobile = cursor.getString(cursor.getColumnIndexOrThrow("CustomerMobile"));

                    cursor.getString(cursor.getColumnIndexOrThrow("IsCustomerDetails"));
                    cursor.getString(cursor.getColumnIndexOrThrow("IsCustomerName"));
                    cursor.getString(cursor.getColumnIndexOrThrow("IsCustomerMobile"));
                    cursor.getString(cursor.getColumnIndexOrThrow("IsShopDetails"));
                    IsAddress = cursor.getString(cursor.getColumnIndexOrThrow("IsAddress"));
                    IsContact = cursor.getString(cursor.getColumnIndexOrThrow("IsContact"));
                    IsGST = cursor.getString(cursor.getColumnIndexOrThrow("IsGST"));

                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The dialog is closed before the print data is built.
        if (dialog != null) {
            dialog.dismiss();
        }
        Log.d(TAG, "sendReceiptWithResponse: 1");
        EscCommand esc = new EscCommand();
        // The centre alignment stays for the headers when no logo is printed. Otherwise the logo
        // alignment and the reset after it replace it.
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        Bitmap bitmapToPrint = null;

        // Logo image
        try {
            byte[] imageBytes = null;

            if (cursor3 != null) {
                if (cursor3.moveToFirst()) {
                    imageBytes = cursor3.getBlob(0);
                    Log.d("imgcheck432", "Image blob fetched from DB");
                } else {
                    Log.d("imgcheck432", "Cursor exists but no image data found");
                }
            } else {
                Log.d("imgcheck432", "Cursor image is NULL");
            }

            if (imageBytes != null && imageBytes.length > 0) {
                try {
                    bitmapToPrint = convertimage(imageBytes);
                } catch (Exception e) {
                    Log.e("imgcheck432", "Error converting image", e);
                }
            }

            if (bitmapToPrint != null) {
                // Scales the logo to 150 dots wide and keeps its aspect ratio. A 600x300 logo
                // gives ratio 0.25 and a 150x75 bitmap.
                int printerWidth = 150;
                float ratio = (float) printerWidth / bitmapToPrint.getWidth();
                int newHeight = (int) (bitmapToPrint.getHeight() * ratio);

                Bitmap scaled = Bitmap.createScaledBitmap(bitmapToPrint, printerWidth, newHeight, false);

                // ---- Convert to black and white ----
                Bitmap bwBitmap = Bitmap.createBitmap(scaled.getWidth(), scaled.getHeight(), Bitmap.Config.ARGB_8888);
                int threshold = 128;

                for (int y = 0; y < scaled.getHeight(); y++) {
                    for (int x = 0; x < scaled.getWidth(); x++) {
                        int pixel = scaled.getPixel(x, y);
                        int red = (pixel >> 16) & 0xFF;
                        int green = (pixel >> 8) & 0xFF;
                        int blue = pixel & 0xFF;

                        // Standard luminance weights. Pure red (255,0,0) gives 76, which is below
                        // the threshold, so it prints black.
                        int gray = (int) (red * 0.299 + green * 0.587 + blue * 0.114);
                        // Only the colour channels decide the result; alpha is never read. Gray
                        // below 128 becomes black, and 128 or above becomes white.
                        int bw = gray < threshold ? 0xFF000000 : 0xFFFFFFFF;

                        bwBitmap.setPixel(x, y, bw);
                    }
                }

                // ---- Print image ----
                esc.addInitializePrinter();

                // Null or any value other than Center or Left aligns right. equalsIgnoreCase on
                // the literal returns false for null.
                if ("Center".equalsIgnoreCase(imgetype)) {
                    esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
                } else if ("Left".equalsIgnoreCase(imgetype)) {
                    esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
                } else { // Right
                    esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);
                }

                esc.addRastBitImage(bwBitmap, 240, 0);

                // Resets the modes left by the image so the header text starts from printer
                // defaults.
                esc.addInitializePrinter();
                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF,
                        EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
            } else {
                Log.d("imgcheck432", "No logo image available. Printing invoice without image.");
            }

            Vector<Byte> datas = esc.getCommand();
            Byte[] Bytes = datas.toArray(new Byte[datas.size()]);
            byte[] bytes = new byte[Bytes.length];
            for (int i = 0; i < Bytes.length; i++) {
                bytes[i] = Bytes[i];
            }

            Log.d("imgcheck432", "sendReceiptWithResponse: 2");

        } catch (Exception e) {
            Log.e("imgcheck432", "Printing failed", e);
        }

        // -----------------------------
        // HEADER / FOOTER PRINTING
        // ----------------------------

        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);

        // A header is skipped only when it equals "". Dots in its text become line breaks.
        if (!Header1.equalsIgnoreCase("")) {
            String str2 = dotToNewLine(Header1);
            if (Header1fontweight.equalsIgnoreCase("true")){
                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF
                        , EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
            }else {
                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF
                        , EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
            }
            setFontSize(Header1fontsize,esc);
            esc.addText(str2 + "\n");

                }

        if (!Header2.equalsIgnoreCase("")) {
            String str3 = dotToNewLine(Header2);
            if (Header2fontweight.equalsIgnoreCase("true")){
                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF
                        , EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
            }else {
                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF
                        , EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
            }
            setFontSize(Header2fontsize,esc);
            esc.addText(str3 + "\n");

        }

        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF
                , EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);

        // Initializing again clears the header's bold and size settings before the body is
        // printed.
        esc.addInitializePrinter();
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF
                , EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("================================================" + "\n");

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT); // Align Left for this section

        // Address, contact and GSTN print only when the flag is "true" and the stored value is not
        // blank.
        if (IsAddress.equalsIgnoreCase("true")){
            String address = PrefsManager.getStringPref("OwnerAddressLine");
            if (address != null && !address.trim().isEmpty()) {
                esc.addText("Address: " + address + "\n");
            }
        }

        if (IsContact.equalsIgnoreCase("true")) {
            String contact = PrefsManager.getStringPref("OwnerContact");
            if (contact != null && !contact.trim().isEmpty()) {
                esc.addText("Contact: " + contact + "\n");
            }
        }


        if (!Util.isConnected(getApplicationContext())) {
            esc.addText(appendSpacesForItems("Inv.Ref: "+jsonObject.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"), "") + "\n");
        } else {
            esc.addText(appendSpacesForItems("Inv.Ref: "+jsonObject.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"), "") + "\n");
        }

        // CustomerName and CustomerMobile hold "true"/"false" flags from the settings row, not the
        // values themselves. The values come from the static edit fields.
        if(CustomerName.equalsIgnoreCase("true") && !mEdtName.getText().toString().isEmpty()) {
            esc.addText(appendSpacesForItemsZ100("Name: " + mEdtName.getText().toString(), "") + "\n");
        }

        if(CustomerMobile.equalsIgnoreCase("true") && !mEdtMobile.getText().toString().isEmpty()) {
            esc.addText(appendSpacesForItemsZ100("Mobile: " + mEdtMobile.getText().toString(), "") + "\n");
        }

        if (IsGST.equalsIgnoreCase("true")) {
            String gstin = PrefsManager.getStringPref("SellingMerchantGSTN");
            if (gstin != null && !gstin.trim().isEmpty()) {
                esc.addText("GSTN: " + gstin + "\n");
            }
        }

        // A ParseException here, or any JSONException above, leaves the method before anything is
        // sent, so the printer receives nothing for this invoice.
        String inputDate = jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceDate"); // Example: "2023-08-21 14:35:00"

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = inputFormat.parse(inputDate);

        // Two-digit year; HH on the next format is 24-hour.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
        String formattedDate = dateFormat.format(date);

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        String formattedTime = timeFormat.format(date);

        esc.addText(appendSpacesForItems("DATE: " + formattedDate, "TIME: " + formattedTime) + "\n");
        esc.addText("================================================" + "\n");
        esc.addText(appendSpacesForthreeItemsCaptionUSBPrinter("ITEM", "QTY", "RATE", "AMT") + "\n");
        esc.addText("================================================" + "\n");

        Double toatalquantity = 0.0;
        JSONArray array = jsonObject.getJSONArray("salesInvoiceItems");
        for (int i = 0; i < array.length(); i++) {
            double dis = Double.parseDouble(array.getJSONObject(i).getString("DiscountPrice"));
            String productname = array.getJSONObject(i).getString("ProductName");
            // Quantities pass through Double, so "2" prints as "2.0". The same applies on the
            // token slip.
            String productquantity = String.valueOf(Double.parseDouble(array.getJSONObject(i).getString("ProductQuantity")));
            String rate = null;
            // The line rate is DiscountPrice when it is non-zero, otherwise SellingPrice.
            if(dis == 0.0) {
                rate = array.getJSONObject(i).getString("SellingPrice");
            }else {
                rate = array.getJSONObject(i).getString("DiscountPrice");
            }
            esc.addText(productname+"\n");
            if(String.valueOf(dis).equalsIgnoreCase("0.0")) {
                esc.addText(appendSpacesForthreeProductsZ100(""
                                        , productquantity, rate) + "\n");
            }else{
                esc.addText(appendSpacesForthreeProductsZ100(""
                        , productquantity, rate) + "\n");
            }
            toatalquantity = toatalquantity + Double.parseDouble(array.getJSONObject(i).getString("ProductQuantity"));
        }

        esc.addText("================================================" + "\n");

        // GST totals
        double sgst = 0.00;
        double cgst = 0.00;
        double igst = 0.00;
        // Iterate through the JSONArray
        for (int i = 0; i < array.length(); i++) {
            Double ss = Double.parseDouble(array.getJSONObject(i).getString("SellingPrice")) * Double.parseDouble(array.getJSONObject(i).getString("ProductQuantity"));
            cgst =  cgst+ Double.parseDouble(array.getJSONObject(i).getString("CGSTAmount")) ;
            sgst = sgst+ Double.parseDouble(array.getJSONObject(i).getString("SGSTAmount")) ;
            igst = igst+ Double.parseDouble(array.getJSONObject(i).getString("IGSTAmount")) ;
        }
        // Tax is the sum of the per-item CGST, SGST and IGST amounts, not an invoice-level field.
        double gst = sgst+cgst+igst;

        Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"),2));
        Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"),2));
        Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("Freight"),2));
        Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("Insurance"),2));
        Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
        Double totalSum = Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceSubTotal"));
        Double pd = Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount"));
        Double cd = Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount"));
        Double ad = Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount"));

        esc.addText(appendSpacesForItemsUSBPrinter("BILL AMT :",Util.addPrecision(totalSum))+ "\n");
        // With multiple GST, the combined tax is split evenly into CGST and SGST, IGST included. A
        // total of 18.50 prints as 9.25 on each line.
        if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {
            esc.addText(appendSpacesForItemsUSBPrinter("CGST AMT :        ",Util.round(String.valueOf(gst/2),2))+"\n");
            esc.addText(appendSpacesForItemsUSBPrinter("SGST AMT :        ",Util.round(String.valueOf(gst/2),2))+"\n");
        }else{
            // Without multiple GST, a zero or negative total prints as the rounded 0.0.
            if(gst > 0) {
                esc.addText(appendSpacesForItemsUSBPrinter("GST AMT :        ", Util.round(String.valueOf(gst), 2)) + "\n");
            }else{
                esc.addText(appendSpacesForItemsUSBPrinter("GST AMT :        ", Util.round(String.valueOf(0.00), 2)) + "\n");
            }
        }
        // Each charge is rounded with Util.round to 2 places before summing, so the sum can differ
        // from rounding the raw total.
        Double otherChargesTotal =   Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"),2))
                + Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"),2))
                + Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("Freight"),2))
                + Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("Insurance"),2));
        if(!(otherChargesTotal == 0.0)){
            esc.addText(appendSpacesForItemsUSBPrinter("Other Charges    +",Util.round(""+otherChargesTotal,2))+"\n");
        }
        if (!(pd == 0.0)) {
            esc.addText(appendSpacesForItemsUSBPrinter("Product Dis.:       ", "-" + Util.round("" + pd, 2)) + "\n");
        }
        // The coupon discount is compared after Util.round to 2 places. pd and ad are compared
        // raw, so any non-zero value prints for them.
        if (!(Double.parseDouble(Util.round(""+cd,2)) == 0.0)) {
            esc.addText(appendSpacesForItemsUSBPrinter("Coupon Dis.:        ", "-" + Util.round("" + cd, 2)) + "\n");
        }
        if (!(ad == 0.0)) {
            esc.addText(appendSpacesForItemsUSBPrinter("Coupon Dis.:        ", "-" + Util.round("" + ad, 2)) + "\n");
        }
        esc.addText("================================================" + "\n");

        // Cash and credit totals go through roundOFBill. Other modes print the exact
        // InvoiceTotalCost with Util.addPrecision.
        if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
            esc.addText(appendSpacesForItemsUSBPrinter("TOTAL  (Rs):    ", roundOFBill(jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"))) + "\n");
        }else{
            esc.addText(appendSpacesForItemsUSBPrinter("TOTAL  (Rs):    ", Util.addPrecision(Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost")))) + "\n");
        }

        JSONArray paymentDetails = jsonObject.getJSONArray("InvoicePaymentDetails");
        for (int i = 0; i < paymentDetails.length(); i++) {
            String paymentMethod = paymentDetails.getJSONObject(i).getString("PaymentMethod");
            paymentDetails.getJSONObject(i).getString("collectionAmount");
            paymentDetails.getJSONObject(i).getString("dueAmount");

            // The preference is re-read for every payment row. Collected and due amounts print
            // when either the preference or the on-screen mode reads CREDIT.
            selectedOption = PrefsManager.getStringPref("selected_payment_option");
            esc.addText(appendSpacesForItemsUSBPrinter("PAYMENT    : ", paymentMethod) + "\n");
            if (selectedOption.equalsIgnoreCase("CREDIT") || tv_apyment_mode.getText().toString().equals("CREDIT")) {
                esc.addText(appendSpacesForItemsUSBPrinter("Collected Amount: ", paymentDetails.getJSONObject(i).getString("collectionAmount")) + "\n");
                esc.addText(appendSpacesForItemsUSBPrinter("Due Amount: ", paymentDetails.getJSONObject(i).getString("dueAmount")) + "\n");
            }
        }

        double  pp1 = Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
        double rd = Double.parseDouble(roundOFBill(String.valueOf(pp1)));
        // Positive when roundOFBill rounds up. If it returns 102 for 101.60, this line prints
        // 0.40. The note appears only for cash or credit, and only when the difference is exactly
        // non-zero.
        Double roundedOff = rd - pp1;
        if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
            if (roundedOff > 0.0 || roundedOff < 0.0) {
                esc.addText("< BILL ROUNDED OFF BY Rs " + Util.addPrecision(roundedOff) + " >\n");
            }
        }

        // Center Align for Footer
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);

        if (!Footer1.equalsIgnoreCase("")) {
            String str2 = dotToNewLine(Footer1);
            if (Footer1fontweight.equalsIgnoreCase("true")){
                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF
                        , EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
            }else {
                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF
                        , EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
            }
            setFontSize(Footer1fontsize,esc);
            esc.addText(str2 + "\n");

        }

        if (!Footer2.equalsIgnoreCase("")) {
            if (Footer2fontweight.equalsIgnoreCase("true")){
                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF
                        , EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
            }else {
                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF
                        , EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
            }
            setFontSize(Footer2fontsize,esc);
            // Footer2 prints as stored, without the dot-to-newline conversion used for the other
            // texts.
            esc.addText(Footer2 + "\n");

        }

        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF
                , EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);

        // Feeds the last lines out before the cut command at the end of the receipt.
        esc.addPrintAndLineFeed();
        esc.addPrintAndFeedLines((byte) 1);
        // Cut Paper Command
        esc.addCutAndFeedPaper((byte)0x00);

        // Get Final Command Data
        Vector<Byte> datass = esc.getCommand();

        // --- Print the receipt now ---
        Log.d(TAG, "sendReceiptWithResponse: calling print fun");

// 1. Invoice printing
        if (!PrefsManager.getBooleanPref("token_switch") || (PrefsManager.getStringPref("printer_setting_Inv_With_Token").equals("1"))) {
            Log.d(TAG, "sendReceiptWithResponse: calling print fun");
            // The receipt goes out only here, when the token switch is off or
            // "printer_setting_Inv_With_Token" is "1". With the switch on and any other value,
            // only the token slip prints. deviceid indexes the manager array.
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[deviceid].sendDataImmediately(datass);

            try {
                // Keeps the receipt and token jobs from reaching the printer back to back. An
                // interrupted sleep is swallowed and printing carries on.
                Thread.sleep(400); // Pause before the next print job
            } catch (Exception e) {
                // Ignore
            }
        }

        Log.d("INVOICE_JSON_12", jsonObject.toString());

// 2. Token printing (conditional on toggle switch)
        if (PrefsManager.getBooleanPref("token_switch")) {
            // The token slip uses its own EscCommand so the receipt commands are not sent a second
            // time.
            EscCommand escToken = new EscCommand();

            escToken.addInitializePrinter();
            escToken.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);

            escToken.addText("---------------------------------------------\n");
            escToken.addText("                    TOKEN                    \n");
            escToken.addText("---------------------------------------------\n");

            // Print shop name if set
            String shopName = PrefsManager.getStringPref("NAME");
            if (shopName != null && !shopName.isEmpty()) {
                escToken.addText(shopName + "\n");
            }

            // Show Token Number
            String tokenNo = jsonObject.getJSONObject("salesPurchaseInvoices").optString("TokenNo", "");
            // TokenNo is optional and prints blank when absent.
            escToken.addText("\nToken No : " + tokenNo + "\n");
            // A missing key here throws after the receipt may already have been sent, so a receipt
            // can print without its token slip.
            String Ref = jsonObject.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay");
            escToken.addText("\nInv.Ref: " + Ref + "\n");
            // Show Date/Time
            SimpleDateFormat tokenInputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Re-parses the same string with the same pattern that already succeeded above, so
            // this parse does not fail.
            Date tokenDate = tokenInputFormat.parse(inputDate);

            // The token slip uses a 12-hour clock with AM/PM, unlike the 24-hour time on the
            // receipt.
            SimpleDateFormat tokenDisplayFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
            String tokenFormattedDate = tokenDisplayFormat.format(tokenDate);

            escToken.addText("Date : " + tokenFormattedDate + "\n\n");

            escToken.addText("================================================" + "\n");
            escToken.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);

// Header row
            escToken.addText(formatRowTwoColumns("ITEM", "QTY") + "\n");
            escToken.addText("================================================" + "\n");

// Print only item names and quantity
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                double qtyVal = Double.parseDouble(item.getString("ProductQuantity"));
                String name = item.getString("ProductName");
                String qty = String.valueOf(qtyVal);

                escToken.addText(formatRowTwoColumns(name, qty) + "\n");
            }

            escToken.addText("================================================" + "\n");

            escToken.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
            escToken.addText("\nThank You!\n");
            escToken.addText("------------------------------------------------\n");

            // Feed and cut
            escToken.addPrintAndFeedLines((byte) 2);
            escToken.addCutAndFeedPaper((byte) 0x00);

            // Send to printer
            Vector<Byte> tokenData = escToken.getCommand();
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[deviceid].sendDataImmediately(tokenData);
        }
    }



    /**
     * Prints a token slip through mPrintManager. Any missing JSON key, bad number or bad date is
     * caught below. If that happens before startPrint, the queued text is never printed and close
     * is not called.
     */
    private void printSelderixToken(JSONObject invoice){
        try {
            Log.d(TAG, "printSelderixToken: called");
            JSONArray jsonArray = invoice.getJSONArray("salesInvoiceItems");
            String dateTime = invoice.getJSONObject("salesPurchaseInvoices").getString("InvoiceDate");
            String ttfModel = Environment.getExternalStorageDirectory() + "/" + "alipuhuiti.ttf";


            mPrintManager.initPrint();
            mPrintManager.setGray(0x06);



            Bundle tokenStyle = new Bundle();
            tokenStyle.putInt("font", 1);
            tokenStyle.putInt("align", 1);
            tokenStyle.putString("fontName", ttfModel);
            tokenStyle.putInt("lineHeight", 5);
            mPrintManager.addText(tokenStyle, "=============================");

            Bundle tokenStyle1 = new Bundle();
            tokenStyle1.putInt("font", 1);
            tokenStyle1.putInt("align", 1);
            tokenStyle1.putBoolean("fontBold", true);
            tokenStyle1.putString("fontName", ttfModel);
            tokenStyle1.putInt("lineHeight", 5);
            mPrintManager.addText(tokenStyle1, "TOKEN");

            Bundle tokenStyle4 = new Bundle();
            tokenStyle4.putInt("font", 1);
            tokenStyle4.putInt("align", 1);
            tokenStyle4.putString("fontName", ttfModel);
            tokenStyle4.putInt("lineHeight", 5);
            mPrintManager.addText(tokenStyle4, "=============================");

            String name = PrefsManager.getStringPref("NAME");
            if (name != null && !name.isEmpty()) {
                mPrintManager.addText(tokenStyle4, name);
            }

            String tokenNo = invoice.getJSONObject("salesPurchaseInvoices").getString("TokenNo");
            // The same bundle is reused for every line below it. Bold is switched on only for the
            // token number and switched off again before the reference line.
            tokenStyle4.putBoolean("fontBold", true);
            mPrintManager.addText(tokenStyle4, "\nToken No : " + tokenNo);

            tokenStyle4.putBoolean("fontBold", false);

            String SavedReferenceDisplay = invoice.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay");
            mPrintManager.addText(tokenStyle4, "\nInv.Ref : " + SavedReferenceDisplay);

            // InvoiceDate must match this pattern exactly, or the ParseException ends the slip in
            // the catch below.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = inputFormat.parse(dateTime);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            String formattedDateTime = outputFormat.format(date);
            mPrintManager.addText(tokenStyle4, "Date : " + formattedDateTime + "\n");

            //////////  Item details code

            Bundle itemCaptionStyle = new Bundle();
            itemCaptionStyle.putInt("font", 1);
            itemCaptionStyle.putInt("align", 1);
            itemCaptionStyle.putString("fontName", ttfModel);
            itemCaptionStyle.putInt("lineHeight", 5);
            mPrintManager.addText(itemCaptionStyle, "=============================");

            Bundle itemCaptionStyle1 = new Bundle();
            itemCaptionStyle1.putInt("font", 1);
            itemCaptionStyle1.putInt("align", 0);
            itemCaptionStyle1.putString("fontName", ttfModel);
            itemCaptionStyle1.putInt("lineHeight", 5);

            String item_qty_line = appendSpacesForTwoItems("ITEM", "QTY");
            mPrintManager.addText(itemCaptionStyle1, item_qty_line);

            Bundle itemCaptionStyle2 = new Bundle();
            itemCaptionStyle2.putInt("font", 1);
            itemCaptionStyle2.putInt("align", 1);
            itemCaptionStyle2.putString("fontName", ttfModel);
            itemCaptionStyle2.putInt("lineHeight", 5);
            mPrintManager.addText(itemCaptionStyle2, "=============================");

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonItemTotal = jsonArray.getJSONObject(i);
                // The quantity is parsed and turned back into text, so "2" prints as "2.0".
                double QuantityItem = Double.parseDouble(jsonItemTotal.getString("ProductQuantity"));
                String Item = jsonItemTotal.getString("ProductName");

                itemCaptionStyle2 = new Bundle();
                itemCaptionStyle2.putInt("font", 1);
                itemCaptionStyle2.putInt("align", 0);
                itemCaptionStyle2.putString("fontName", ttfModel);
                itemCaptionStyle2.putInt("lineHeight", 5);

                String item_qty_line2 = appendSpacesForTwoItems(Item, String.valueOf(QuantityItem));
                mPrintManager.addText(itemCaptionStyle2, item_qty_line2);
            }

            // This divider reuses the last bundle set, so it prints left-aligned after the item
            // rows. If salesInvoiceItems is empty, it keeps the centred header style instead.
            mPrintManager.addText(itemCaptionStyle2, "=============================");

            Bundle itemCaptionStyle4 = new Bundle();
            itemCaptionStyle4.putInt("font", 1);
            itemCaptionStyle4.putInt("align", 1);
            itemCaptionStyle4.putBoolean("fontBold", true);
            itemCaptionStyle4.putString("fontName", ttfModel);
            itemCaptionStyle4.putInt("lineHeight", 5);

            mPrintManager.addText(itemCaptionStyle4, "Thank You");

            mPrintManager.feedLine(3);
            mPrintManager.startPrint();
            mPrintManager.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String appendSpacesForTwoItems(String str1, String str2) {

        int maxLength = 29;

        // Names are cut to 23 characters, leaving at least 6 columns for the quantity. For
        // example, "ITEM" and "QTY" get 29 - 4 - 3 = 22 spaces between them.
        if (str1.length()  > 23) {
            str1 = str1.substring(0, 23);
        }

        StringBuilder result = new StringBuilder(str1);
        // This goes negative when the name and quantity together pass 29 characters. The loop then
        // adds no spaces and the line runs longer than 29. For example, 23 + "1234567.0" (9) needs
        // -3 spaces and gives a 32-character line.
        int spacesNeeded = maxLength - str1.length() - str2.length();

        for (int i = 0; i < spacesNeeded; i++) {
            result.append(" ");
        }

        result.append(str2);
        return result.toString();
    }

    /**
     * Row width is 20 + 6 + 10 + 12 = 48 characters; each cell is truncated rather than allowed to
     * push later columns.
     */
    private String formatRow(String item, String qty, String price, String total) {
        StringBuilder sb = new StringBuilder();

        sb.append(padRight(item, 20));   // ITEM
        sb.append(padLeft(qty, 6));      // QTY
        sb.append(padLeft(price, 10));   // PRICE
        sb.append(padLeft(total, 12));   // TOTAL

        return sb.toString();
    }

    private String padRight(String text, int length) {
        if (text.length() > length) {
            return text.substring(0, length);
        }
        return String.format("%-" + length + "s", text);
    }

    /**
     * Over-long text keeps its leftmost characters, so a long number loses its trailing digits
     * instead of overflowing.
     */
    private String padLeft(String text, int length) {
        if (text.length() > length) {
            return text.substring(0, length);
        }
        return String.format("%" + length + "s", text);
    }

    /**
     * Gives the same result as padRight(name, 16): cut to 16 or space-filled to 16.
     */
    private String formatItemName(String name) {
        int totalWidth = 16;

        if (name.length() > totalWidth) {
            return name.substring(0, totalWidth); // truncate
        }

        StringBuilder sb = new StringBuilder(name);

        // add spaces at end
        while (sb.length() < totalWidth) {
            sb.append(" ");
        }

        return sb.toString();
    }


    ///////////////// start printing in Usb 80mm Printer ~~~~~~~~~~~~
    public int PrintTextReceipt80mmEN(JSONObject invoice) throws JSONException, ParseException {

        // Paper, mode, unit and font are set before any text is sent.
        sdk.SelectPaperType(hDev, 0);
        sdk.PrintSetMode(hDev, 0);
        sdk.ApplicationUnit(hDev, 1);
        sdk.SetTextFontType(hDev, 0);

        // The dialog is closed before the first line goes to the printer.
        if ((dialog != null)) {
            dialog.dismiss();
        }

        sdk.SetAlignmentMode(hDev,1);

        String shopName = PrefsManager.getStringPref("NAME");
        sdk.PrintTextOut(hDev, shopName, 0, -1);
        sdk.FeedLine(hDev);

        sdk.SetTextBold(hDev, 0);
        // Only the shop name is centred; everything after it is left-aligned until the closing
        // lines.
        sdk.SetAlignmentMode(hDev, 0);

        String line3 = "==========================================";
        sdk.PrintTextOut(hDev, line3, 0, -1);
        sdk.FeedLine(hDev);

        String line1 = "Address: " + PrefsManager.getStringPref("OwnerAddressLine");
        sdk.PrintTextOut(hDev, line1, 0, -1);
        sdk.FeedLine(hDev);
        String line2 = "Contact: " + PrefsManager.getStringPref("OwnerContact");
        sdk.PrintTextOut(hDev, line2, 0, -1);
        sdk.FeedLine(hDev);

        // Both branches print the same reference line, so the connection state does not change the
        // receipt.
        if (!Util.isConnected(getApplicationContext())) {

            String SavedReferenceDisplay = invoice.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay");
            String inv_ref = appendSpacesForItems("Inv.Ref: " + SavedReferenceDisplay,"");

            sdk.PrintTextOut(hDev, inv_ref, 0, -1);
            sdk.FeedLine(hDev);

        } else {

            String SavedReferenceDisplay = invoice.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay");
            String inv_ref = appendSpacesForItems("Inv.Ref: " + SavedReferenceDisplay,"");

            sdk.PrintTextOut(hDev, inv_ref, 0, -1);
            sdk.FeedLine(hDev);

        }

        String line7 = "GSTN: " + PrefsManager.getStringPref("SellingMerchantGSTN");
        sdk.PrintTextOut(hDev, line7, 0, -1);
        sdk.FeedLine(hDev);

        /// date and time
        String dateTime = invoice.getJSONObject("salesPurchaseInvoices").getString("InvoiceDate");

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Same input pattern as the token slip; here a mismatch throws out of the method.
        Date date = inputFormat.parse(dateTime);

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

        String formattedDate = dateFormat.format(date);
        String formattedTime = timeFormat.format(date);

        String line8 = appendSpacesForItems("DATE: " + formattedDate, "TIME: " + formattedTime);
        sdk.PrintTextOut(hDev, line8, 0, -1);
        sdk.FeedLine(hDev);


        String line10 = "==========================================";
        sdk.PrintTextOut(hDev, line10, 0, -1);
        sdk.FeedLine(hDev);

        String line11 = appendSpacesForthreeItemsCaptionUSBPrinter( "ITEM", "QTY", "RATE", "AMT");
        sdk.PrintTextOut(hDev, line11, 0, -1);
        sdk.FeedLine(hDev);

        String line12 = "==========================================";
        sdk.PrintTextOut(hDev, line12, 0, -1);
        sdk.FeedLine(hDev);

        /// items name

        Double TotalItemQuantity = 0.0;
        JSONArray jsonArray = invoice.getJSONArray("salesInvoiceItems");

        for (int i = 0; i < jsonArray.length(); i++) {


            JSONObject jsonEmployee = jsonArray.getJSONObject(i);
            Double Quantity = Double.parseDouble(jsonEmployee.getString("ProductQuantity"));

            Double discountPrice = Double.parseDouble(jsonEmployee.getString("DiscountPrice"));
            String discount = String.valueOf(discountPrice);
            String ProductName = jsonEmployee.getString("ProductName");
            int length = ProductName.length();

            // String.valueOf gives "0.0" for a zero discount, so only undiscounted items with
            // names of at most 8 characters print in full with SellingPrice. Any other item is
            // shortened and shows DiscountPrice instead, e.g. "Notebooks" becomes "Notebo.." and
            // "Pen" with a discount becomes "Pen..". A parsed -0.0 turns into "-0.0" and takes the
            // shortened path.
            if (discount.equalsIgnoreCase("0.0") && length <= 8) {

                sdk.PrintTextOut(hDev, appendSpacesForthreeProductsUSBPrinter(jsonEmployee.getString("ProductName"), String.valueOf(Quantity), String.valueOf(jsonEmployee.getString("SellingPrice"))).toString(), 0, -1);
                sdk.FeedLine(hDev);

            } else {

                String reducedName = jsonEmployee.getString("ProductName").substring(0, Math.min(6, length))+".."; // keeps at most the first six characters
                sdk.PrintTextOut(hDev, appendSpacesForthreeProductsUSBPrinter(reducedName, String.valueOf(Double.parseDouble(jsonEmployee.getString("ProductQuantity"))), String.valueOf(jsonEmployee.getString("DiscountPrice"))).toString(), 0, -1);
                sdk.FeedLine(hDev);

            }

            TotalItemQuantity += Quantity;

        }

        String line13 = "==========================================";
        sdk.PrintTextOut(hDev, line13, 0, -1);
        sdk.FeedLine(hDev);


        Double CGSTAmount = 0.0;
        Double SGSTAmount = 0.0;
        Double IGSTAmount = 0.0;

        for (int i = 0; i < jsonArray.length(); i++) {
            Double Qty = Double.parseDouble(jsonArray.getJSONObject(i).getString("SellingPrice")) * Double.parseDouble(jsonArray.getJSONObject(i).getString("ProductQuantity"));

            CGSTAmount = CGSTAmount + Double.parseDouble(jsonArray.getJSONObject(i).getString("CGSTAmount"));
            SGSTAmount = SGSTAmount + Double.parseDouble(jsonArray.getJSONObject(i).getString("SGSTAmount"));
            IGSTAmount = IGSTAmount + Double.parseDouble(jsonArray.getJSONObject(i).getString("IGSTAmount"));

        }

        Double FinalGSTTotal = CGSTAmount + SGSTAmount + IGSTAmount;

        Double OtherCharges = Double.parseDouble(Util.round(invoice.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"), 2));
        Double PackingCharges = Double.parseDouble(Util.round(invoice.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"), 2));
        Double Freight = Double.parseDouble(Util.round(invoice.getJSONObject("salesPurchaseInvoices").getString("Freight"), 2));
        Double Insurance = Double.parseDouble(Util.round(invoice.getJSONObject("salesPurchaseInvoices").getString("Insurance"), 2));
        Double BILLAMOUNT = Double.parseDouble(invoice.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
        Double InvoiceSubTotal = Double.parseDouble(invoice.getJSONObject("salesPurchaseInvoices").getString("InvoiceSubTotal"));
        Double ProductDiscount = Double.parseDouble(invoice.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount"));
        Double CouponDiscount = Double.parseDouble(invoice.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount"));
        Double AdditionalDiscountAmount = Double.parseDouble(invoice.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount"));


        //////  BILL AMOUNT   ////////////////////////////
        String Rs = "BILL AMT :";
        // BILL AMT shows InvoiceSubTotal; InvoiceTotalCost appears later as the TOTAL line.
        String str_BILLAMOUNT = appendSpacesForItemsUSBPrinter("" + Rs, Util.addPrecision(InvoiceSubTotal));
        sdk.PrintTextOut(hDev, str_BILLAMOUNT, 0, -1);
        sdk.FeedLine(hDev);

        if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {
            //////  CGST AMOUNT   ////////////////////////////
            String CGST = "CGST AMT :        ";
            // In multiple-GST mode, CGST and SGST each show half of the combined CGST+SGST+IGST
            // total, whatever the per-item split. For example, 9 + 9 + 0 = 18 prints 9 on both
            // lines.
            String str_CGSTAmount = appendSpacesForItemsUSBPrinter("" + CGST, Util.round(String.valueOf(FinalGSTTotal / 2), 2));
            sdk.PrintTextOut(hDev, str_CGSTAmount, 0, -1);
            sdk.FeedLine(hDev);
            /////   SGST AMOUNT   ////////////////////////////
            String SGST = "SGST AMT :        ";
            String str_SGSTAmount = appendSpacesForItemsUSBPrinter("" + SGST, Util.round(String.valueOf(FinalGSTTotal / 2), 2));
            sdk.PrintTextOut(hDev, str_SGSTAmount, 0, -1);
            sdk.FeedLine(hDev);
        } else {

            if(FinalGSTTotal > 0) {
                /////   GST AMOUNT   ////////////////////////////
                String GST = "GST AMT :        ";
                String str_IGSTAmount = appendSpacesForItemsUSBPrinter("" + GST, Util.round(String.valueOf(FinalGSTTotal), 2));
                sdk.PrintTextOut(hDev, str_IGSTAmount, 0, -1);
                sdk.FeedLine(hDev);

            } else {
                /////   GST AMOUNT   ////////////////////////////
                String GST = "GST AMT :        ";
                String str_IGSTAmount = appendSpacesForItemsUSBPrinter("" + GST, Util.round(String.valueOf("0.0"), 2));
                sdk.PrintTextOut(hDev, str_IGSTAmount, 0, -1);
                sdk.FeedLine(hDev);

            }
        }


        // Other, packing, freight and insurance charges are merged into one "Other Charges" line,
        // e.g. 10 + 5 + 0 + 0 prints 15. The line is skipped when the sum is exactly zero.
        Double totalCharges = OtherCharges + PackingCharges + Freight + Insurance;

        if (totalCharges != 0.0) {

            /////  OtherCharges  ////////////////////////////////
            String RS_OtherCharges = "Other Charges    +";

            String str_OtherCharges = appendSpacesForItemsUSBPrinter("" + RS_OtherCharges,  Util.round(totalCharges + "", 2));
            sdk.PrintTextOut(hDev, str_OtherCharges, 0, -1);
            sdk.FeedLine(hDev);
        }


        if(ProductDiscount != 0.0) {
            /////  ProductDiscount  //////////////////////////////////////////
            String RS_ProductDiscount = "Product Dis.:       ";

            String GetProductDiscount = "-" + Util.round(Double.parseDouble(invoice.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount")) + "", 2);
            String str_ProductDiscount = appendSpacesForItemsUSBPrinter("" + RS_ProductDiscount, GetProductDiscount);
            sdk.PrintTextOut(hDev, str_ProductDiscount, 0, -1);
            sdk.FeedLine(hDev);
        }



        // The coupon discount is tested after Util.round to 2 places. The product and extra
        // discounts are tested on their raw values.
        Double roundedValue = Double.parseDouble(Util.round(Double.parseDouble(invoice.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")) + "",2));

        if (roundedValue != 0.0) {

            /////  CouponDiscount  //////////////////////////////////////////
            String RS_CouponDiscount = "Coupon Dis.:        ";

            String GetCouponDiscount = "-" + Util.round(Double.parseDouble(invoice.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")) + "", 2);
            String str_CouponDiscount = appendSpacesForItemsUSBPrinter("" + RS_CouponDiscount, GetCouponDiscount);
            sdk.PrintTextOut(hDev, str_CouponDiscount, 0, -1);
            sdk.FeedLine(hDev);
        }

        if(AdditionalDiscountAmount != 0.0) {
            /////  AdditionalDiscountAmount  //////////////////////////////////////////
            String RS_AdditionalDiscountAmount = "Extra Dis.:        ";

            String GetAdditionalDiscountAmount = "-" + Util.round(Double.parseDouble(invoice.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount")) + "", 2);
            String str_AdditionalDiscountAmount = appendSpacesForItemsUSBPrinter("" + RS_AdditionalDiscountAmount, GetAdditionalDiscountAmount);
            sdk.PrintTextOut(hDev, str_AdditionalDiscountAmount, 0, -1);
            sdk.FeedLine(hDev);
        }


        String line35 = "==========================================";
        sdk.PrintTextOut(hDev, line35, 0, -1);
        sdk.FeedLine(hDev);


        //////// Total Bill amount  ///////////////////
        if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {

            /////  TOTAL   ////////////////////////////
            String TOTAL = "TOTAL  (Rs):    ";
            String str_TOTAL = appendSpacesForItemsUSBPrinter("" + TOTAL, roundOFBill(invoice.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost")));
            sdk.PrintTextOut(hDev, str_TOTAL, 0, -1);
            sdk.FeedLine(hDev);

        } else {

            /////  TOTAL   ////////////////////////////
            String TOTAL = "TOTAL  (Rs):    ";
            String str_TOTAL = appendSpacesForItemsUSBPrinter("" + TOTAL, Util.addPrecision(Double.parseDouble(invoice.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"))));
            sdk.PrintTextOut(hDev, str_TOTAL, 0, -1);
            sdk.FeedLine(hDev);

        }

        JSONArray jsonArray2 = invoice.getJSONArray("InvoicePaymentDetails");

        for (int i = 0; i < jsonArray2.length(); i++) {

            JSONObject jsonEmployee = jsonArray2.getJSONObject(i);

            String PaymentMethod = jsonEmployee.getString("PaymentMethod");
            String collectionAmount = jsonEmployee.getString("collectionAmount");
            String dueAmount = jsonEmployee.getString("dueAmount");



            // This is read again on every payment row, so a change to the preference between rows
            // would be picked up.
            selectedOption = PrefsManager.getStringPref("selected_payment_option");

            // Collected and due lines print only for credit. The preference is compared ignoring
            // case, but the text view must read exactly "CREDIT". A null preference value throws
            // here, mid-receipt.
            if (selectedOption.equalsIgnoreCase("CREDIT") || tv_apyment_mode.getText().toString().equals("CREDIT")) {

                /////  PAYMENT   ////////////////////////////
                String PAYMENT = "PAYMENT    : ";
                String str_PAYMENT = appendSpacesForItemsUSBPrinter("" + PAYMENT, "" + PaymentMethod);
                sdk.PrintTextOut(hDev, str_PAYMENT, 0, -1);
                sdk.FeedLine(hDev);

                /////  COLLECTED AMOUNT   ////////////////////////////
                String COLLECTED_AMOUNT = "Collected Amount: ";
                String str_COLLECTED_AMOUNT = appendSpacesForItemsUSBPrinter("" + COLLECTED_AMOUNT, "" + collectionAmount);
                sdk.PrintTextOut(hDev, str_COLLECTED_AMOUNT, 0, -1);
                sdk.FeedLine(hDev);

                /////  DUE   ////////////////////////////
                String DUE_AMOUNT = "Due Amount: ";
                String str_DUE_AMOUNT = appendSpacesForItemsUSBPrinter("" + DUE_AMOUNT, "" + dueAmount);
                sdk.PrintTextOut(hDev, str_DUE_AMOUNT, 0, -1);
                sdk.FeedLine(hDev);

            }


        }

        Double Bill_TOTAL = Double.parseDouble(invoice.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
        Double Bill_TOTALS = Bill_TOTAL;

        Double Value_roundOFBill = Double.parseDouble(roundOFBill(String.valueOf(Bill_TOTALS)));
        Double TotalBillAmount = Value_roundOFBill;

        // This is the rounded total minus the exact total, so it is positive when rounded up and
        // negative when rounded down.
        Double roundingBill = TotalBillAmount - Bill_TOTALS;

        if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {

            // This prints only for non-zero differences; NaN also fails both tests and is skipped.
            if (roundingBill > 0 || roundingBill < 0) {

                ////  Round of bill amount  //////////

                String Rs_roundingBill = "< BILL ROUNDED OFF BY Rs " + Util.addPrecision(roundingBill) + " >";

                sdk.PrintTextOut(hDev, "" + Rs_roundingBill, 0, -1);
                sdk.FeedLine(hDev);

            }

        }
        // Alignment is reset to centred and a blank line fed so the cut falls below the last
        // printed line.
        sdk.SetAlignmentMode(hDev, 1);
        sdk.SetTextBold(hDev, 0);
        sdk.FeedLine(hDev);
        sdk.CutPaper(hDev, 1, 80);
        // The caller gets the status returned by sdk.Reset, not by the print calls.
        return sdk.Reset(hDev);

    }

    // Prints the invoice receipt on the RP3230 printer and, when token mode is on, a token slip.
    public void PrintRP3230(JSONObject jsonobject) {
        try {
            Log.d(TAG, "PrintRP3230: printed successfully");

            String Printtype = "";
            String Header1 = "";
            String Header2 = "";
            String Footer1 = "";
            String Footer2 = "";
            String imagealigntype = "";
            int Header1fontsize;
            String Header1fontweight = "";
            int Header2fontsize;
            String Header2fontweight = "";
            int Footer1fontsize;
            String Footer1fontweight = "";
            int Footer2fontsize;
            String Footer2fontweight = "";

            String CustomerName = "";
            String CustomerMobile = "";
            String IsCustomerDetails = "";
            String IsCustomerName = "";
            String IsCustomerMobile = "";
            String IsShopDetails = "";
            String IsAddress = "";
            String IsContact = "";
            String IsGST = "";

            Cursor cursor = DataBaseHandler.getReceiptData(NavigationActivity.context);
            Cursor imagecursor = DataBaseHandler.getReceiptImageData(NavigationActivity.context);

            // With no cursor or no row, every text field stays "" and every flag stays not-"true".
            // That drops headers, footers and optional lines instead of failing. The font sizes
            // are never read later.
            if (cursor != null && cursor.moveToFirst()) {
                try {
                    Header1 = cursor.getString(cursor.getColumnIndexOrThrow("Header1"));
                    Header1fontsize = cursor.getInt(cursor.getColumnIndexOrThrow("Header1fontsize"));
                    Header1fontweight = cursor.getString(cursor.getColumnIndexOrThrow("Header1fontweight"));
                    Header2 = cursor.getString(cursor.getColumnIndexOrThrow("Header2"));
                    Header2fontsize = cursor.getInt(cursor.getColumnIndexOrThrow("Header2fontsize"));
                    Header2fontweight = cursor.getString(cursor.getColumnIndexOrThrow("Header2fontweight"));
                    Footer1 = cursor.getString(cursor.getColumnIndexOrThrow("Footer1"));
                    Footer1fontsize = cursor.getInt(cursor.getColumnIndexOrThrow("Footer1fontsize"));
                    Footer1fontweight = cursor.getString(cursor.getColumnIndexOrThrow("Footer1fontweight"));
                    Footer2 = cursor.getString(cursor.getColumnIndexOrThrow("Footer2"));
                    Footer2fontsize = cursor.getInt(cursor.getColumnIndexOrThrow("Footer2fontsize"));
                    Footer2fontweight = cursor.getString(cursor.getColumnIndexOrThrow("Footer2fontweight"));
                    imagealigntype = cursor.getString(cursor.getColumnIndexOrThrow("imagealigntype"));
                    Printtype = cursor.getString(cursor.getColumnIndexOrThrow("Printtype"));

                    CustomerName = cursor.getString(cursor.getColumnIndexOrThrow("CustomerName"));
                    CustomerMobile = cursor.getString(cursor.getColumnIndexOrThrow("CustomerMobile"));

                    IsCustomerDetails = cursor.getString(cursor.getColumnIndexOrThrow("IsCustomerDetails"));
                    IsCustomerName = cursor.getString(cursor.getColumnIndexOrThrow("IsCustomerName"));
                    IsCustomerMobile = cursor.getString(cursor.getColumnIndexOrThrow("IsCustomerMobile"));
                    IsShopDetails = cursor.getString(cursor.getColumnIndexOrThrow("IsShopDetails"));
                    IsAddress = cursor.getString(cursor.getColumnIndexOrThrow("IsAddress"));
                    IsContact = cursor.getString(cursor.getColumnIndexOrThrow("IsContact"));
                    IsGST = cursor.getString(cursor.getColumnIndexOrThrow("IsGST"));

                    cursor.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The dialog is closed before printing starts, whichever branch runs.
            if (dialog != null) {
                dialog.dismiss();
            }

            // The invoice receipt prints when token mode is off, or when
            // "printer_setting_Inv_With_Token" is "1". With token mode on and that setting
            // anything else, only the token slip prints.
            if (!PrefsManager.getBooleanPref("token_switch") || PrefsManager.getStringPref("printer_setting_Inv_With_Token").equals("1")) {

                // An empty default means a missing image row falls through to the blank-line
                // branch below.
                byte[] imagedata = new byte[0];
                if (imagecursor != null && imagecursor.moveToFirst()) {
                    imagedata = imagecursor.getBlob(0);
                }

                Bitmap scaledLogoBitmap = null;
                if (imagedata != null && imagedata.length > 0) {

                    Bitmap logoBitmap = convertimage(imagedata);
                    if (logoBitmap != null) {
                        // The logo is forced to 100x100 whatever its aspect ratio, and without
                        // filtering.
                        scaledLogoBitmap =
                                Bitmap.createScaledBitmap
                                        (logoBitmap, 100, 100, false);
                    }
                }

                // ---- print ----
                RP3230_3_InchPriner.PAct.BeforePrintAction();

                Print.PrintText("", 1, 0, 0);

                if (scaledLogoBitmap != null) {
                    Print.PrintBitmap(scaledLogoBitmap, 1, 1);
                } else {
                    Print.PrintText(" ", 0, 0, 0);
                }

                if (!Header1.equalsIgnoreCase("")) {
                    Header1 = dotToNewLine(Header1);
                    // When the stored font weight is "true", the third argument 2 is passed.
                    // Otherwise it is 0.
                    if (Header1fontweight.equalsIgnoreCase("true")) {
                        Print.PrintText(Header1, 1, 2, 0);
                    } else {
                        Print.PrintText(Header1, 1, 0, 0);
                    }
                }
                if (!Header2.equalsIgnoreCase("")) {
                    Header2 = dotToNewLine(Header2);
                    if (Header2fontweight.equalsIgnoreCase("true")) {
                        Print.PrintText(Header2, 1, 2, 0);
                    } else {
                        Print.PrintText(Header2, 1, 0, 0);
                    }
                }

                Print.PrintText("=============================================", 1, 0, 0);

                if (IsAddress.equalsIgnoreCase("true")) {
                    String address = PrefsManager.getStringPref("OwnerAddressLine");
                    if (address != null && !address.trim().isEmpty()) {
                        Print.PrintText("  Address: " + address, 0, 0, 0);
                    }
                }

                if (IsContact.equalsIgnoreCase("true")) {
                    String contact = PrefsManager.getStringPref("OwnerContact");
                    if (contact != null && !contact.trim().isEmpty()) {
                        Print.PrintText("  Contact: " + contact, 0, 0, 0);
                    }
                }

                // The text is identical on both branches. Only the second argument differs: 1 when
                // offline, 0 when connected.
                if (!Util.isConnected(getApplicationContext())) {
                    Print.PrintText(appendSpacesForItems("  Inv.Ref: " + jsonobject.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"), ""), 1, 0, 0);
                } else {
                    Print.PrintText(appendSpacesForItems("  Inv.Ref: " + jsonobject.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"), ""), 0, 0, 0);
                }

                // The CustomerName column acts as an on/off flag. The printed name comes from
                // mEdtName and is skipped when empty.
                if (CustomerName.equalsIgnoreCase("true") && !mEdtName.getText().toString().isEmpty()) {
                    Print.PrintText("  Name: " + mEdtName.getText().toString(), 0, 0, 0);
                }

                if (CustomerMobile.equalsIgnoreCase("true") && !mEdtMobile.getText().toString().isEmpty()) {
                    Print.PrintText("  Mobile: " + mEdtMobile.getText().toString(), 0, 0, 0);
                }


                if (IsGST.equalsIgnoreCase("true")) {
                    String gstn = PrefsManager.getStringPref("SellingMerchantGSTN");
                    if (gstn != null && !gstn.trim().isEmpty()) {
                        Print.PrintText("  GSTN: " + gstn, 0, 0, 0);
                    }
                }


                // InvoiceDate must match "yyyy-MM-dd HH:mm:ss". A ParseException here is caught by
                // the outer catch, so the header lines already sent stay on paper, but no items or
                // totals are printed, the paper is not cut, and the token slip is skipped.
                String datestring = jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("InvoiceDate");

                SimpleDateFormat formatter =
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                Date date = formatter.parse(datestring);

                // One parsed date gives two fields: "dd/MM/yy" for DATE and "HH:mm:ss" for TIME.
                String dayMonthYear =
                        new SimpleDateFormat("dd/MM/yy").format(date);

                String time =
                        new SimpleDateFormat("HH:mm:ss").format(date);

                Print.PrintText(appendSpacesForItems("  DATE: " + dayMonthYear, "TIME: " + time), 0, 0, 0);

                Print.PrintText("=============================================", 1, 0, 0);

                Print.PrintText(appendSpacesForthreeItemsCaptionUSBPrinter("ITEM", "QTY", "RATE", "AMT"), 1, 0, 0);

                Print.PrintText("=============================================", 1, 0, 0);

                Double Totalqty = 0.0;

                JSONArray item = jsonobject.getJSONArray("salesInvoiceItems");

                for (int i = 0; i < item.length(); i++) {
                    JSONObject data = item.getJSONObject(i);

                    // A DiscountPrice of exactly 0.0 means the item has no discount, so
                    // SellingPrice is shown as the rate. Otherwise DiscountPrice is shown, e.g.
                    // SellingPrice 50 and DiscountPrice 45 print 45.
                    double dise = Double.parseDouble(data.getString("DiscountPrice"));
                    String ProductName = data.getString("ProductName");
                    // The quantity goes through a double, so a stored "2" prints as "2.0".
                    String ProductQty = String.valueOf(Double.parseDouble(data.getString("ProductQuantity")));
                    String sellingprice = "";
                    if (dise == 0.0) {
                        sellingprice = data.getString("SellingPrice");
                    } else {
                        sellingprice = data.getString("DiscountPrice");
                    }

                    // This keeps the item column at most 8 characters wide. Longer names become
                    // their first 6 characters plus "..", e.g. "Chocolate" prints as "Chocol..".
                    if (ProductName.length() <= 8) {
                        Print.PrintText(appendSpacesForthreeProductsUSBPrinter(ProductName, ProductQty, sellingprice), 1, 0, 0);
                    } else {
                        String data1 = ProductName.substring(0, 6);
                        data1 = data1 + "..";
                        Print.PrintText(appendSpacesForthreeProductsUSBPrinter(data1, ProductQty, sellingprice), 1, 0, 0);
                    }

                    Totalqty = Totalqty + Double.parseDouble(data.getString("ProductQuantity"));
                }

                Print.PrintText("=============================================", 1, 0, 0);

                Double billAmt = 0.0;
                double totalGST = 0.0;
                double totalCGST = 0.0;
                double totalSGST = 0.0;
                double totalIGST = 0.0;
                // Tax totals are summed from the per-item CGST, SGST and IGST amounts. Every item
                // must carry all three keys as numeric strings.
                for (int i = 0; i < item.length(); i++) {
                    billAmt += Double.parseDouble(item.getJSONObject(i).getString("SellingPrice")) * Double.parseDouble(item.getJSONObject(i).getString("ProductQuantity"));
                    totalCGST += Double.parseDouble(item.getJSONObject(i).getString("CGSTAmount"));
                    totalSGST += Double.parseDouble(item.getJSONObject(i).getString("SGSTAmount"));
                    totalIGST += Double.parseDouble(item.getJSONObject(i).getString("IGSTAmount"));
                }

                totalGST = totalCGST + totalSGST + totalIGST;

                String oc = Util.round(jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("OtherCharges"), 2);
                double otherCharges = Double.parseDouble(oc);
                String pc = Util.round(jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("PackagingCharges"), 2);
                double packagingCharges = Double.parseDouble(pc);
                String fc = Util.round(jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("Freight"), 2);
                double freightCosts = Double.parseDouble(fc);
                String ic = Util.round(jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("Insurance"), 2);
                double insuranceCosts = Double.parseDouble(ic);
                String tc = jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("InvoiceTotalCost");
                double TotalCost = Double.parseDouble(tc);

                String IsubTotal = jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("InvoiceSubTotal");
                double InvoiceSubTotal = Double.parseDouble(IsubTotal);
                String Pdis = jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("ProductDiscount");
                double ProductDiscount = Double.parseDouble(Pdis);
                String Cdis = jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("CouponDiscount");
                double CouponDiscount = Double.parseDouble(Cdis);
                String ExDis = jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("AdditionalDiscountAmount");
                double AdditionalDiscountAmount = Double.parseDouble(ExDis);

                // BILL AMT is the invoice's own InvoiceSubTotal, not a sum over the items.
                Print.PrintText(appendSpacesForItemsUSBPrinter("BILL AMT :",Util.addPrecision(InvoiceSubTotal)), 1, 0, 0);

                // With multiple GST on, the summed GST, IGST included, is split into two equal
                // halves, e.g. 18.0 prints CGST 9.00 and SGST 9.00.
                if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {

                    double CGST, SGST;

                    CGST = totalGST / 2;
                    SGST = totalGST / 2;

                    Print.PrintText(appendSpacesForItemsUSBPrinter("CGST AMT :        ", Util.round(String.valueOf(CGST), 2)), 1, 0, 0);
                    Print.PrintText(appendSpacesForItemsUSBPrinter("SGST AMT :        ", Util.round(String.valueOf(SGST), 2)), 1, 0, 0);
                } else {
                    // A GST line is always printed. Any total of zero or below prints as 0.0
                    // passed through Util.round.
                    if (totalGST > 0.0) {
                        Print.PrintText(appendSpacesForItemsUSBPrinter("GST AMT :        ", Util.round(String.valueOf(totalGST), 2)), 1, 0, 0);
                    } else {
                        Print.PrintText(appendSpacesForItemsUSBPrinter("GST AMT :        ", Util.round(String.valueOf(0.0), 2)), 1, 0, 0);
                    }
                }

                otherCharges = Double.parseDouble(Util.round(
                        jsonobject.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"), 2));
                packagingCharges = Double.parseDouble(Util.round(
                        jsonobject.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"), 2));
                freightCosts = Double.parseDouble(Util.round(
                        jsonobject.getJSONObject("salesPurchaseInvoices").getString("Freight"), 2));
                insuranceCosts = Double.parseDouble(Util.round(
                        jsonobject.getJSONObject("salesPurchaseInvoices").getString("Insurance"), 2));
                // The four charges print as one "Other Charges" line, e.g. 10 + 5 + 0 + 2.5 gives
                // 17.5. The line is left out only when the sum is exactly 0.0.
                double valu = otherCharges + packagingCharges + freightCosts + insuranceCosts;

                if (valu != 0.0) {
                    Print.PrintText(appendSpacesForItemsUSBPrinter("Other Charges    +", Util.round("" + valu, 2)), 1, 0, 0);
                }

                ProductDiscount = Double.parseDouble(jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("ProductDiscount"));
                // Each discount line is printed only when its amount is non-zero, and carries a
                // leading "-".
                if (ProductDiscount != 0.0) {
                    Print.PrintText(appendSpacesForItemsUSBPrinter("Product Dis.:       ", "-" + Util.round("" + ProductDiscount, 2)), 1, 0, 0);
                }

                CouponDiscount = Double.parseDouble(Util.round("" + Double.parseDouble(jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("CouponDiscount")), 2));
                if (CouponDiscount != 0.0) {
                    Print.PrintText(appendSpacesForItemsUSBPrinter("Coupon Dis.:        ", "-" + Util.round("" + Double.parseDouble(jsonobject.getJSONObject("salesPurchaseInvoices")
                            .getString("CouponDiscount")), 2)), 1, 0, 0);
                }

                AdditionalDiscountAmount = Double.parseDouble(jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("AdditionalDiscountAmount"));
                if (AdditionalDiscountAmount != 0.0) {
                    Print.PrintText(appendSpacesForItemsUSBPrinter("Extra Dis.:        ", "-" + Util.round("" + Double.parseDouble(jsonobject.getJSONObject("salesPurchaseInvoices")
                            .getString("AdditionalDiscountAmount")), 2)), 1, 0, 0);
                }

                Print.PrintText("=============================================", 1, 0, 0);

                // Only CASH and CREDIT totals go through roundOFBill. Other modes print the exact
                // total through Util.addPrecision. payMode must be set before this method runs.
                if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                    Print.PrintText(appendSpacesForItemsUSBPrinter("TOTAL  (Rs):    ", roundOFBill(jsonobject.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"))), 1, 0, 0);
                } else {
                    Print.PrintText(appendSpacesForItemsUSBPrinter("TOTAL  (Rs):    ", Util.addPrecision(Double.parseDouble(jsonobject.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost")))), 1, 0, 0);

                }

                JSONArray paymentarray = jsonobject.getJSONArray("InvoicePaymentDetails");

                // Payment lines repeat for each payment entry, and only when the saved payment
                // option or the on-screen mode label is CREDIT. tv_apyment_mode must be non-null.
                for (int i = 0; i < paymentarray.length(); i++) {
                    String paymentMethod = paymentarray.getJSONObject(i).getString("PaymentMethod");
                    String collectionAmount = paymentarray.getJSONObject(i).getString("collectionAmount");
                    String dueAmount = paymentarray.getJSONObject(i).getString("dueAmount");

                    selectedOption = PrefsManager.getStringPref("selected_payment_option");

                    if (selectedOption.equalsIgnoreCase("CREDIT") || tv_apyment_mode.getText().toString().equals("CREDIT")) {
                        Print.PrintText(appendSpacesForItemsUSBPrinter("PAYMENT    : ", paymentMethod), 1, 0, 0);
                        Print.PrintText(appendSpacesForItemsUSBPrinter("Collected Amount: ", paymentarray.getJSONObject(i).getString("collectionAmount")), 1, 0, 0);
                        Print.PrintText(appendSpacesForItemsUSBPrinter("Due Amount: ", paymentarray.getJSONObject(i).getString("dueAmount")), 1, 0, 0);
                    }
                }

                // The difference is rounded minus payable. If roundOFBill returned 100 for 99.60,
                // the note would show 0.40 as formatted by Util.addPrecision.
                double payableAmount = Double.parseDouble(jsonobject.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
                double roundedAmount = Double.parseDouble(roundOFBill(String.valueOf(payableAmount)));
                Double roundedDifference = roundedAmount - payableAmount;

                if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                    // This holds for any non-zero difference, including tiny double residues.
                    if (roundedDifference > 0 || roundedDifference < 0) {
                        Print.PrintText("< BILL ROUNDED OFF BY Rs " + Util.addPrecision(roundedDifference) + " >", 1, 0, 0);
                    }
                }

                if (!Footer1.equalsIgnoreCase("")) {
                    Footer1 = dotToNewLine(Footer1);
                    if (Footer1fontweight.equalsIgnoreCase("true")) {
                        Print.PrintText(Footer1, 1, 2, 0);
                    } else {
                        Print.PrintText(Footer1, 1, 0, 0);
                    }
                }
                if (!Footer2.equalsIgnoreCase("")) {
                    if (Footer2fontweight.equalsIgnoreCase("true")) {
                        Print.PrintText(Footer2, 1, 2, 0);
                    } else {
                        Print.PrintText(Footer2, 1, 0, 0);
                    }
                }
                Print.PrintText("", 0, 0, 0);
                Print.PrintText("", 0, 0, 0);

                Log.d(TAG, "PrintRP3230: printed successfully");
                // The paper is fed by 400 and then cut.
                Print.PrintAndFeed(400);
                Print.CutPaper(1);
                RP3230_3_InchPriner.PAct.AfterPrintAction();

            }

            // The 800 ms pause separates the receipt from the token slip. It also runs when
            // neither is printed, and an interrupt is ignored.
            try {
                Thread.sleep(800);
            } catch (Exception e) {
            }

            // The token slip is printed without BeforePrintAction or AfterPrintAction around it.
            if (PrefsManager.getBooleanPref("token_switch")) {

                JSONArray itemsArray = jsonobject.getJSONArray("salesInvoiceItems");
                String invoiceDate = "";

                // Header details
                invoiceDate = jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("InvoiceDate");

                Print.PrintText("---------------------------------------------", 1, 0, 0);
                Print.PrintText("TOKEN", 1, 0, 0);
                Print.PrintText("---------------------------------------------", 1, 0, 0);
                // --- Shop Name ---
                String shopName = PrefsManager.getStringPref("NAME");
                if (shopName != null && !shopName.isEmpty()) {
                    Print.PrintText(shopName, 1, 0, 0);
                }
                // --- Token Number (same for all lines of this bill) ---
                String tokenNumber = jsonobject.getJSONObject("salesPurchaseInvoices").optString("TokenNo", "");

                if (tokenNumber.isEmpty()) {
                    tokenNumber = TokenManager.getNextTokenNumber();
                }
                Print.PrintText("Token No : " + tokenNumber, 1, 0, 0);

                String tid = jsonobject.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay");
                Print.PrintText("Inv.Ref : " + tid, 1, 0, 0);

                // --- Date & Time (same for all lines) ---
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // This uses the same input pattern as the receipt date, but the slip shows
                // "dd-MM-yyyy HH:mm:ss".
                Date date = sdf.parse(invoiceDate);
                String formattedDateTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(date);
                Print.PrintText("Date : " + formattedDateTime, 1, 0, 0);

                Print.PrintText("", 1, 0, 0); // empty line
                Print.PrintText("================================================", 1, 0, 0);
                // --- Table Header ---
                Print.PrintText(formatRowTwoColumns("ITEM", "QTY"), 1, 0, 0);

                Print.PrintText("================================================", 1, 0, 0);

                // --- Table Rows (iterate items) ---
                for (int i = 0; i < itemsArray.length(); i++) {
                    JSONObject item1 = itemsArray.getJSONObject(i);

                    double quantity = Double.parseDouble(item1.getString("ProductQuantity"));

                    String productName = item1.getString("ProductName");

                    // Names here are not shortened to 8 characters. formatRowTwoColumns cuts them
                    // at 38.
                    Print.PrintText(formatRowTwoColumns(productName, String.valueOf(quantity)), 1, 0, 0);
                }

                Print.PrintText("================================================", 1, 0, 0);
                Print.PrintText("------------------------------------------------", 1, 0, 0);
                Print.PrintText("Thank You!", 1, 0, 0);
                Print.PrintText("------------------------------------------------", 1, 0, 0);

                Print.PrintAndFeed(200);
                Print.CutPaper(1);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first column is padded or cut to 38 characters and the second is right-aligned in 6,
     * giving 44 characters. ("Tea", "2.0") gives "Tea", 35 spaces, then "   2.0". A second column
     * longer than 6 is not cut, so the row widens.
     */
    private String formatRowTwoColumns(String col1, String col2) {
        int col1Width = 38;

        // Cut text if too long
        if (col1.length() > col1Width) {
            col1 = col1.substring(0, col1Width);
        }

        return String.format("%-" + col1Width + "s%6s",
                col1, col2);
    }

    /**
     * The bitmap must be non-null. PNG is lossless, so the quality value 100 has no effect on the
     * output.
     */
    public static byte[] getBitmapBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /*
     * Reads the stored receipt layout and sends the invoice lines to the
     * Selderix printer.
     */
    private void PrintSelderix(JSONObject response) {

        // The layout defaults are empty strings and zero sizes, so when there is no receipt row
        // every optional section below is skipped. A row holding a null text column instead makes
        // a later equalsIgnoreCase throw, and the outer catch then drops the whole receipt.
        String Header1fontweight = "";
        String Header2fontweight = "";
        String Footer1fontweight = "";
        String Footer2fontweight = "";
        String Header1="";
        String Header2="";
        String Footer1="";
        String Footer2="";
        int Header1fontsize = 0, Header2fontsize = 0, Footer1fontsize = 0, Footer2fontsize = 0;
        String Isgst = "";
        String CustomerName = "";
        String CustomerMobile = "";
        String IsAddress = "";
        String IsContact = "";
        Cursor cursor = DataBaseHandler.getReceiptData(NavigationActivity.context);
        Cursor cursorimage = DataBaseHandler.getReceiptImageData(NavigationActivity.context);

        // A failure while reading the layout is only logged. Printing carries on with whatever
        // fields were read before the failure.
        try {
            if (cursor != null) {
                // Only the first layout row is used.
                if (cursor.moveToFirst()) {
                    Header1 = cursor.getString(cursor.getColumnIndexOrThrow("Header1"));
                    Header1fontsize = cursor.getInt(cursor.getColumnIndexOrThrow("Header1fontsize"));
                    Log.d("fontSize443","PrintSelderix: " +Header1fontsize);
                    Header1fontweight = cursor.getString(cursor.getColumnIndexOrThrow("Header1fontweight"));
                    Header2 = cursor.getString(cursor.getColumnIndexOrThrow("Header2"));
                    Header2fontsize = cursor.getInt(cursor.getColumnIndexOrThrow("Header2fontsize"));
                    Header2fontweight = cursor.getString(cursor.getColumnIndexOrThrow("Header2fontweight"));
                    Footer1 = cursor.getString(cursor.getColumnIndexOrThrow("Footer1"));
                    Footer1fontsize = cursor.getInt(cursor.getColumnIndexOrThrow("Footer1fontsize"));
                    Footer1fontweight = cursor.getString(cursor.getColumnIndexOrThrow("Footer1fontweight"));
                    Footer2 = cursor.getString(cursor.getColumnIndexOrThrow("Footer2"));
                    Footer2fontsize = cursor.getInt(cursor.getColumnIndexOrThrow("Footer2fontsize"));
                    Footer2fontweight = cursor.getString(cursor.getColumnIndexOrThrow("Footer2fontweight"));
                    cursor.getString(cursor.getColumnIndexOrThrow("imagealigntype"));
                    cursor.getString(cursor.getColumnIndexOrThrow("Printtype"));
                    CustomerName = cursor.getString(cursor.getColumnIndexOrThrow("CustomerName"));
                    CustomerMobile = cursor.getString(cursor.getColumnIndexOrThrow("CustomerMobile"));
                    cursor.getString(cursor.getColumnIndexOrThrow("IsCustomerDetails"));
                    cursor.getString(cursor.getColumnIndexOrThrow("IsCustomerName"));
                    cursor.getString(cursor.getColumnIndexOrThrow("IsCustomerMobile"));
                    cursor.getString(cursor.getColumnIndexOrThrow("IsShopDetails"));
                    IsAddress = cursor.getString(cursor.getColumnIndexOrThrow("IsAddress"));
                    IsContact = cursor.getString(cursor.getColumnIndexOrThrow("IsContact"));
                    Isgst = cursor.getString(cursor.getColumnIndexOrThrow("IsGST"));
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is dismissed once the layout has been read, whether or not that read
        // succeeded.
        if (dialog != null) {
            dialog.dismiss();
        }

        // An empty array means no logo image row exists. The logo block is skipped only when
        // convertimage returns null.
        byte[] logoimage = new byte[0];
        if (cursorimage != null) {
            if (cursorimage.moveToFirst()) {
                logoimage = cursorimage.getBlob(0);
            }
        }

        Bitmap logo = convertimage(logoimage);
        // Because this is parsed from a fixed string, setGray always receives 6.
        int printSize = Integer.parseInt("6");
        int columnWidth = 100;
        int logoWidth = columnWidth;
        byte[] logodata;
        Bitmap resized;
        // This font path under external storage is used by the TOTAL lines. The other sections
        // build the same path again.
        String alipuhuiti = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";

        // initPrint comes before setGray and every addText. startPrint is reached only if every
        // step before it succeeds.
        mPrintManager.initPrint();
        mPrintManager.setGray(printSize);
        try {

            if (logo != null) {
                // The height is scaled to keep the aspect ratio at a width of 100, and integer
                // division drops the remainder. A 400x200 logo becomes 100x50, and a 300x100 logo
                // becomes 100x33.
                resized = Bitmap.createScaledBitmap(logo, logoWidth, (logoWidth * logo.getHeight()) / logo.getWidth(), false);
                logodata = getBitmapBytes(resized);
                Bundle imgCusBundle = new Bundle();
                imgCusBundle.putInt("align", 1);
                imgCusBundle.putInt("offset", 0);
                imgCusBundle.putInt("width", 100);
                imgCusBundle.putInt("height", resized.getHeight());
                mPrintManager.addImage(imgCusBundle, logodata);
            }

            // A blank header is skipped. Otherwise it passes through dotToNewLine and is printed
            // centred with its stored size.
            if (!Header1.equalsIgnoreCase("")) {
                String header1 = dotToNewLine(Header1);
                Bundle dHeader1 = new Bundle();
                String alipuhuiti1 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dHeader1.putInt("font", 1);
                dHeader1.putInt("align", 1);
                dHeader1.putString("fontName", alipuhuiti1);
                dHeader1.putInt("lineHeight", 5);
                dHeader1.putInt("fontSize", Header1fontsize);
                // Bold is set only when the stored weight equals "true", ignoring case. Any other
                // value keeps the default weight.
                if (Header1fontweight.equalsIgnoreCase("true")) {
                    dHeader1.putBoolean("fontBold", true);
                }
                mPrintManager.addText(dHeader1, header1);
            }
            if (!Header2.equalsIgnoreCase("")) {
                String header2 = dotToNewLine(Header2);
                Bundle dHeader2 = new Bundle();
                String alipuhuiti2 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dHeader2.putInt("font", 1);
                dHeader2.putInt("align", 1);
                dHeader2.putString("fontName", alipuhuiti2);
                dHeader2.putInt("lineHeight", 5);
                dHeader2.putInt("fontSize", Header2fontsize);
                if (Header2fontweight.equalsIgnoreCase("true")) {
                    dHeader2.putBoolean("fontBold", true);
                }
                mPrintManager.addText(dHeader2, header2);
            }

            Bundle dHeader1 = new Bundle();
            String alipuhuiti1 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            dHeader1.putInt("font", 1);
            dHeader1.putInt("align", 1);
            dHeader1.putString("fontName", alipuhuiti1);
            dHeader1.putInt("lineHeight", 5);
            mPrintManager.addText(dHeader1, "=============================");

            //---- Shop address
            if (IsAddress.equalsIgnoreCase("true")) {
                    String shopadd = PrefsManager.getStringPref("OwnerAddressLine");
                    if (shopadd != null && !shopadd.trim().isEmpty()) {
                    Bundle dShopAdd = new Bundle();
                    dShopAdd.putInt("font", 1);
                    dShopAdd.putInt("align", 0);
                    String alipuhuiti2 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                    dShopAdd.putString("fontName", alipuhuiti2);
                    dShopAdd.putInt("lineHeight", 5);
                    mPrintManager.addText(dShopAdd, "Address: " + shopadd);
                }
            }
            //-- Shop contact
            if (IsContact.equalsIgnoreCase("true")) {
                    String shopcontact = PrefsManager.getStringPref("OwnerContact");
                if (shopcontact != null && !shopcontact.trim().isEmpty()) {
                    Bundle dShopContact = new Bundle();
                    dShopContact.putInt("font", 1);
                    dShopContact.putInt("align", 0);
                    String alipuhuiti2 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                    dShopContact.putString("fontName", alipuhuiti2);
                    dShopContact.putInt("lineHeight", 5);
                    mPrintManager.addText(dShopContact,  "Contact: " + shopcontact);
                    }
            }
            if (!Util.isConnected(getApplicationContext())) {
                Bundle dRtsbody = new Bundle();
                dRtsbody.putInt("font", 1);
                dRtsbody.putInt("align", 0);
                String alipuhuiti2 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dRtsbody.putString("fontName", alipuhuiti2);
                dRtsbody.putInt("lineHeight", 5);
                // The reference must exist under invoiceInternalInfo. A missing key throws and no
                // receipt is printed.
                mPrintManager.addText(dRtsbody, appendSpacesForItems("Inv.Ref: "+ response.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"),""));
            } else {
                Bundle dRtsbody = new Bundle();
                dRtsbody.putInt("font", 1);
                dRtsbody.putInt("align", 0);
                String alipuhuiti2 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dRtsbody.putString("fontName", alipuhuiti2);
                dRtsbody.putInt("lineHeight", 5);
                mPrintManager.addText(dRtsbody, appendSpacesForItems("Inv.Ref: "+ response.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"),""));
            }
            // The CustomerName and CustomerMobile columns act as "true" flags. The printed name
            // and mobile come from the static edit fields and are skipped when those fields are
            // empty.
            if (CustomerName.equalsIgnoreCase("true") && !mEdtName.getText().toString().isEmpty()) {
                    Bundle dCustname = new Bundle();
                    dCustname.putInt("font", 1);
                    dCustname.putInt("align", 0);
                    String alipuhuiti2 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                    dCustname.putString("fontName", alipuhuiti2);
                    dCustname.putInt("lineHeight", 5);
                    mPrintManager.addText(dCustname, "Name: " + mEdtName.getText().toString());
            }
            if (CustomerMobile.equalsIgnoreCase("true") && !mEdtMobile.getText().toString().isEmpty()){
                Bundle dCustmob = new Bundle();
                dCustmob.putInt("font", 1);
                dCustmob.putInt("align", 0);
                String alipuhuiti2 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dCustmob.putString("fontName", alipuhuiti2);
                dCustmob.putInt("lineHeight", 5);
                mPrintManager.addText(dCustmob, appendSpacesForItems("Mobile: "+ mEdtMobile.getText().toString(),""));
            }
            if (Isgst.equalsIgnoreCase("true")) {
                    String gstnumber = PrefsManager.getStringPref("SellingMerchantGSTN");
                if (gstnumber != null && !gstnumber.trim().isEmpty()) {
                    Bundle dGstNumber = new Bundle();
                    dGstNumber.putInt("font", 1);
                    dGstNumber.putInt("align", 0);
                    String alipuhuiti2 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                    dGstNumber.putString("fontName", alipuhuiti2);
                    dGstNumber.putInt("lineHeight", 5);
                    mPrintManager.addText(dGstNumber, "GSTN: " + gstnumber);
                }
            }
            // InvoiceDate must match yyyy-MM-dd HH:mm:ss. A mismatch throws ParseException and the
            // receipt is abandoned. It is reprinted as dd/MM/yy for the date and HH:mm:ss for the
            // time.
            String total = response.getJSONObject("salesPurchaseInvoices").getString("InvoiceDate");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dt = sdf.parse(total);
            DateFormat df = new SimpleDateFormat("dd/MM/yy");
            String finalString = df.format(dt);
            DateFormat df1 = new SimpleDateFormat("HH:mm:ss");
            String time = df1.format(dt);
            Bundle dTime = new Bundle();
            dTime.putInt("font", 1);
            dTime.putInt("align", 0);
            String alipuhuiti2 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            dTime.putString("fontName", alipuhuiti2);
            dTime.putInt("lineHeight", 5);
            mPrintManager.addText(dTime, appendSpacesForItems("DATE: "+finalString,"TIME: " +time));
            Bundle dFooterBig = new Bundle();
            dFooterBig.putInt("font", 1);
            dFooterBig.putInt("align", 1);
            String alipuhuiti3 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            dFooterBig.putString("fontName", alipuhuiti3);
            dFooterBig.putInt("lineHeight", 5);
            mPrintManager.addText(dFooterBig, "=============================");
            Bundle dItemheader = new Bundle();
            dItemheader.putInt("font", 1);
            dItemheader.putInt("align", 0);
            String alipuhuiti4 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            dItemheader.putString("fontName", alipuhuiti4);
            dItemheader.putInt("lineHeight", 5);
            mPrintManager.addText(dItemheader, appendSpacesForthreeItemsCaption("ITEM", "QTY", "RATE", "AMT"));
            Bundle dFooterBig2 = new Bundle();
            dFooterBig2.putInt("font", 1);
            dFooterBig2.putInt("align", 1);
            String alipuhuiti5 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            dFooterBig2.putString("fontName", alipuhuiti5);
            dFooterBig2.putInt("lineHeight", 5);
            mPrintManager.addText(dFooterBig2, "=============================");
            Double totalQty=0.00;

            JSONArray jsonArray = response.getJSONArray("salesInvoiceItems");
            for( int i = 0; i < jsonArray.length(); i++) {
                JSONObject salesObject = jsonArray.getJSONObject(i);
                Bundle dItemname = new Bundle();
                dItemname.putInt("font", 1);
                dItemname.putInt("align", 0);
                String alipuhuiti227 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dItemname.putString("fontName", alipuhuiti227);
                dItemname.putInt("lineHeight", 5);
                mPrintManager.addText(dItemname, salesObject.getString("ProductName"));

        // Going through Double normalises the text, so "0", "0.00" and "0.0" all become "0.0" and
        // count as no discount price. A non-numeric value throws and ends the whole receipt.
        String discountPrice = String.valueOf(Double.parseDouble(salesObject.getString("DiscountPrice")));
        // The rate column shows SellingPrice when there is no discount price, and DiscountPrice
        // otherwise. Quantity is normalised the same way, so "2" prints as "2.0".
        if (discountPrice.equalsIgnoreCase("0.0")) {
            Bundle dItembody = new Bundle();
            dItembody.putInt("font", 1);
            dItembody.putInt("align", 0);
            String alipuhuiti6 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            dItembody.putString("fontName", alipuhuiti6);
            dItembody.putInt("lineHeight", 5);
            // The first column is left empty because the product name was already printed on its
            // own line above.
            mPrintManager.addText(dItembody, appendSpacesForthreeProducts("" ,
                    String.valueOf(Double.parseDouble(salesObject.getString("ProductQuantity"))),
                    String.valueOf(salesObject.getString("SellingPrice"))).toString());
                } else {
                    Bundle dItembody = new Bundle();
                    dItembody.putInt("font", 1);
                    dItembody.putInt("align", 0);
                    String alipuhuiti6 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                    dItembody.putString("fontName", alipuhuiti6);
                    dItembody.putInt("lineHeight", 5);
                    mPrintManager.addText(dItembody, appendSpacesForthreeProducts("" ,
                            String.valueOf(Double.parseDouble(salesObject.getString("ProductQuantity"))),
                            String.valueOf(salesObject.getString("DiscountPrice"))).toString());
                }
                totalQty = totalQty + Double.parseDouble(salesObject.getString("ProductQuantity"));
            }

            Bundle dFooterBig2a = new Bundle();
            dFooterBig2a.putInt("font", 1);
            dFooterBig2a.putInt("align", 1);
            String alipuhuiti5a = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            dFooterBig2a.putString("fontName", alipuhuiti5a);
            dFooterBig2a.putInt("lineHeight", 5);
            mPrintManager.addText(dFooterBig2a, "=============================");
            double cgstTot = 0;
            double sgstTot = 0;
            double igstTot = 0;
            double totalAmount = 0;
            // This second pass over the same items totals CGST, SGST and IGST. For example, items
            // with 9, 9, 0 and 4.5, 4.5, 0 give a totalGst of 27.
            for( int i = 0; i < jsonArray.length(); i++) {
                JSONObject priceobject = jsonArray.getJSONObject(i);

                Double subTotal = Double.parseDouble(priceobject.getString("SellingPrice")) * Double.parseDouble(priceobject.getString("ProductQuantity"));
                totalAmount+=subTotal;
                    subTotal = subTotal + Double.parseDouble(priceobject.getString("CGSTAmount")) + Double.parseDouble(priceobject.getString("SGSTAmount")) + Double.parseDouble(priceobject.getString("IGSTAmount"));
                cgstTot+=Double.parseDouble(priceobject.getString("CGSTAmount"));
                sgstTot+=Double.parseDouble(priceobject.getString("SGSTAmount"));
                igstTot+=Double.parseDouble(priceobject.getString("IGSTAmount"));

            }

        double totalGst = cgstTot + sgstTot + igstTot;
        // Every amount field read here must be numeric text. Otherwise parsing throws and printing
        // stops.
        double otherCharges = Double.parseDouble(Util.round(response.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"),2));
        double packingCharges = Double.parseDouble(Util.round(response.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"),2));
        double Freight = Double.parseDouble(Util.round(response.getJSONObject("salesPurchaseInvoices").getString("Freight"),2));
        double Insurance = Double.parseDouble(Util.round(response.getJSONObject("salesPurchaseInvoices").getString("Insurance"),2));
        double totalamount = Double.parseDouble(response.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
        double InvoiceSubTotal = Double.parseDouble(response.getJSONObject("salesPurchaseInvoices").getString("InvoiceSubTotal"));
        double productDiscount = Double.parseDouble(response.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount"));
        double CouponDiscount = Double.parseDouble(response.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount"));
        Bundle dItembodyamount = new Bundle();
        dItembodyamount.putInt("font", 1);
        dItembodyamount.putInt("align", 0);
        String alipuhuiti9 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
        dItembodyamount.putString("fontName", alipuhuiti9);
        dItembodyamount.putInt("lineHeight", 5);
        // BILL AMT is the server's InvoiceSubTotal, not a sum of the items.
        mPrintManager.addText(dItembodyamount, appendSpacesForItems("BILL AMT :" ,
                Util.addPrecision(InvoiceSubTotal)));

        // With IS_Multiple_GST set, the combined GST is split into two equal CGST and SGST lines,
        // however it was divided per item, and IGST is included. For example, a totalGst of 27
        // prints 13.5 on each line.
        if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {
            Bundle dTotalvalue = new Bundle();
            dTotalvalue.putInt("font", 1);
            dTotalvalue.putInt("align", 0);
            String alipuhuiti10 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            dTotalvalue.putString("fontName", alipuhuiti10);
            dTotalvalue.putInt("lineHeight", 5);
            mPrintManager.addText(dTotalvalue, appendSpacesForItems("CGST AMT :        ",
                    Util.round(String.valueOf(totalGst / 2), 2)));

            Bundle dTotalvalue1 = new Bundle();
            dTotalvalue1.putInt("font", 1);
            dTotalvalue1.putInt("align", 0);
            String alipuhuiti11 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            dTotalvalue1.putString("fontName", alipuhuiti11);
            dTotalvalue1.putInt("lineHeight", 5);
            mPrintManager.addText(dTotalvalue1, appendSpacesForItems("SGST AMT :        ",
                    Util.round(String.valueOf(totalGst / 2), 2)));


        } else {
            // A zero or negative GST total prints as 0.0 rather than as the computed value.
            if(totalGst >0) {
                Bundle dTotalvalue = new Bundle();
                dTotalvalue.putInt("font", 1);
                dTotalvalue.putInt("align", 0);
                String alipuhuiti10 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dTotalvalue.putString("fontName", alipuhuiti10);
                dTotalvalue.putInt("lineHeight", 5);
                mPrintManager.addText(dTotalvalue, appendSpacesForItems("GST AMT :        ",
                        Util.round(String.valueOf(totalGst), 2)));
            } else {
                Bundle dTotalvalue = new Bundle();
                dTotalvalue.putInt("font", 1);
                dTotalvalue.putInt("align", 0);
                String alipuhuiti10 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dTotalvalue.putString("fontName", alipuhuiti10);
                dTotalvalue.putInt("lineHeight", 5);
                mPrintManager.addText(dTotalvalue, appendSpacesForItems("GST AMT :        ",
                        Util.round(String.valueOf(0.0), 2)));
            }
        }

            // The four charges are each passed through Util.round before they are summed. They
            // print as a single "Other Charges" line, and only when the sum is non-zero.
            double ts = Double.parseDouble(Util.round(response.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"),2)) + Double.parseDouble(Util.round(response.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"),2)) + Double.parseDouble(Util.round(response.getJSONObject("salesPurchaseInvoices").getString("Freight"),2)) + Double.parseDouble(Util.round(response.getJSONObject("salesPurchaseInvoices").getString("Insurance"),2));
            if (ts!=0) {
                Bundle dTotalvalue2 = new Bundle();
                dTotalvalue2.putInt("font", 1);
                dTotalvalue2.putInt("align", 0);
                String alipuhuiti10 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dTotalvalue2.putString("fontName", alipuhuiti10);
                dTotalvalue2.putInt("lineHeight", 5);
                mPrintManager.addText(dTotalvalue2, appendSpacesForItems("Other Charges    +",
                        Util.round(""+ts,2)));
            }
            if (productDiscount != 0) {
                Bundle dTotalvalue3 = new Bundle();
                dTotalvalue3.putInt("font", 1);
                dTotalvalue3.putInt("align", 0);
                String alipuhuiti11 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dTotalvalue3.putString("fontName", alipuhuiti11);
                dTotalvalue3.putInt("lineHeight", 5);

                mPrintManager.addText(dTotalvalue3, appendSpacesForItems("Product Dis.:       ",
                        "-" +Util.round(""+Double.parseDouble(response.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount")),2)));

            }
            // The coupon discount is compared after Util.round, while the product discount above
            // is compared unrounded. A coupon amount that rounds to zero is therefore left off,
            // but any non-zero product discount still prints.
            if (Double.parseDouble(Util.round(""+Double.parseDouble(response.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")),2)) != 0) {
                Bundle dTotalvalue4 = new Bundle();
                dTotalvalue4.putInt("font", 1);
                dTotalvalue4.putInt("align", 0);
                String alipuhuiti12 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dTotalvalue4.putString("fontName", alipuhuiti12);
                dTotalvalue4.putInt("lineHeight", 5);

                mPrintManager.addText(dTotalvalue4, appendSpacesForItems("Coupon Dis.:        ",
                        "-" +Util.round(""+Double.parseDouble(response.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")),2)));
            }
            // This line is gated by the additionalDiscount field, but the amount printed comes
            // from AdditionalDiscountAmount in the response.
            if(additionalDiscount!=0) {
                Bundle dTotalvalue5 = new Bundle();
                dTotalvalue5.putInt("font", 1);
                dTotalvalue5.putInt("align", 0);
                String alipuhuiti14 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dTotalvalue5.putString("fontName", alipuhuiti14);
                dTotalvalue5.putInt("lineHeight", 5);
                mPrintManager.addText(dTotalvalue5, appendSpacesForItems("Extra Dis.:        ",
                        "-" + Util.round("" + Double.parseDouble(response.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount")), 2)));
            }

            Bundle dFooterBig3 = new Bundle();
            dFooterBig3.putInt("font", 1);
            dFooterBig3.putInt("align", 1);
            String alipuhuiti15 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            dFooterBig3.putString("fontName", alipuhuiti15);
            dFooterBig3.putInt("lineHeight", 5);
            mPrintManager.addText(dFooterBig3, "=============================");
            //------------TOTAL

        if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
            Bundle dTotalvalue3 = new Bundle();
            dTotalvalue3.putInt("font", 1);
            dTotalvalue3.putInt("align", 0);
            dTotalvalue3.putString("fontName", alipuhuiti);
            dTotalvalue3.putInt("lineHeight", 5);
            mPrintManager.addText(dTotalvalue3, appendSpacesForItems("TOTAL  (Rs):    ",
                    roundOFBill(response.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"))));
        } else {
            Bundle dTotalvalue3 = new Bundle();
            dTotalvalue3.putInt("font", 1);
            dTotalvalue3.putInt("align", 0);
            dTotalvalue3.putString("fontName", alipuhuiti);
            dTotalvalue3.putInt("lineHeight", 5);
            mPrintManager.addText(dTotalvalue3, appendSpacesForItems("TOTAL  (Rs):    "
            , Util.addPrecision(Double.parseDouble(response.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost")))));
        }

            JSONArray paymentdetails = response.getJSONArray("InvoicePaymentDetails");
            // One PAYMENT line is printed for each entry in InvoicePaymentDetails. An empty array
            // prints none.
            for( int i = 0; i < paymentdetails.length(); i++) {
                JSONObject paymentobject = paymentdetails.getJSONObject(i);
                String paymentMode = paymentobject.getString("PaymentMethod");
                String colAmount = paymentobject.getString("collectionAmount");
                String dueAMount = paymentobject.getString("dueAmount");
                // The stored option is read again for every payment entry and overwrites the
                // field.
                selectedOption = PrefsManager.getStringPref("selected_payment_option");
                Bundle dRemark = new Bundle();
                dRemark.putInt("font", 1);
                dRemark.putInt("align", 0);
                String alipuhuiti19 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dRemark.putString("fontName", alipuhuiti19);
                dRemark.putInt("lineHeight", 5);
                mPrintManager.addText(dRemark, appendSpacesForItems("PAYMENT    : ", paymentMode));

                // Collected and due amounts print when either the stored option matches "CREDIT"
                // in any case or the on-screen mode reads exactly "CREDIT". A null stored option
                // throws here.
                if (selectedOption.equalsIgnoreCase("CREDIT") || tv_apyment_mode.getText().toString().equals("CREDIT")) {
                    Bundle ldCollectamt = new Bundle();
                    ldCollectamt.putInt("font", 1);
                    ldCollectamt.putInt("align", 0);
                    String alipuhuiti21 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                    ldCollectamt.putString("fontName", alipuhuiti21);
                    ldCollectamt.putInt("lineHeight", 5);
                    mPrintManager.addText(ldCollectamt, appendSpacesForItems("Collected Amount: ", colAmount));

                    Bundle bDueamt = new Bundle();
                    bDueamt.putInt("font", 1);
                    bDueamt.putInt("align", 0);
                    String alipuhuiti22 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                    bDueamt.putString("fontName", alipuhuiti22);
                    bDueamt.putInt("lineHeight", 5);
                    mPrintManager.addText(bDueamt, appendSpacesForItems("Due Amount: ", dueAMount));
                }
            }

            // This bundle is built in every case but is only printed when the total was rounded.
            Bundle dRemark = new Bundle();
            dRemark.putInt("font", 1);
            dRemark.putInt("align", 0);
            String alipuhuiti28 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            dRemark.putString("fontName", alipuhuiti28);
            dRemark.putInt("lineHeight", 5);

            Double invoiceTotal = Double.parseDouble(response.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
            // x is the total as roundOFBill prints it, and sub_amt is how far that is from the
            // exact total. For example, a rounded 105 against 104.6 gives about 0.4. The sign is
            // kept, so rounding down prints a negative amount.
            double x = Double.parseDouble(roundOFBill(String.valueOf(invoiceTotal)));
            //Difference introduced by rounding the total
            Double sub_amt = x-invoiceTotal;
            if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                // The note is printed only when rounding changed the total. An exact match prints
                // nothing.
                if (sub_amt > 0 || sub_amt < 0) {
                    String alipuhuiti27 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                    dRemark.putString("fontName", alipuhuiti27);
                    dRemark.putInt("lineHeight", 5);
                    mPrintManager.addText(dRemark, "< BILL ROUNDED OFF BY Rs " + Util.addPrecision(sub_amt) + " >");
                }
            }

            // Footer1 passes through dotToNewLine, but Footer2 below is printed as stored.
            if (!Footer1.equalsIgnoreCase("")) {
                String footer1 = dotToNewLine(Footer1);
                Bundle dFooter1 = new Bundle();
                dFooter1.putInt("font", 1);
                dFooter1.putInt("align", 1);
                dFooter1.putString("fontName", alipuhuiti3);
                dFooter1.putInt("lineHeight", 5);
                dFooter1.putInt("fontSize", Footer1fontsize);
                if (Footer1fontweight.equalsIgnoreCase("true")) {
                    dFooter1.putBoolean("fontBold", true);
                }
                mPrintManager.addText(dFooter1, footer1);
            }
            if (!Footer2.equalsIgnoreCase("")) {
                // The two Footer2 branches differ only in the bold flag.
                if (Footer2fontweight.equalsIgnoreCase("true")) {
                    Bundle dFooter2 = new Bundle();
                    dFooter2.putInt("font", 1);
                    dFooter2.putInt("align", 1);
                    dFooter2.putBoolean("fontBold", true);
                    String alipuhuiti17 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                    dFooter2.putString("fontName", alipuhuiti17);
                    dFooter2.putInt("lineHeight", 5);
                    dFooter2.putInt("fontSize", Footer2fontsize);
                    mPrintManager.addText(dFooter2, Footer2);
                } else {
                    Bundle dFooterother = new Bundle();
                    dFooterother.putInt("font", 1);
                    dFooterother.putInt("align", 1);
                    String alipuhuiti32 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                    dFooterother.putString("fontName", alipuhuiti32);
                    dFooterother.putInt("lineHeight", 5);
                    dFooterother.putInt("fontSize", Footer2fontsize);
                    mPrintManager.addText(dFooterother, Footer2);
                }
            }

            // Everything must be queued before startPrint, and close comes last.
            mPrintManager.feedLine(2);
            mPrintManager.startPrint();
            mPrintManager.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

  /**
   * The 384-pixel width matches the raster width sent in printBitmap. Each item uses 70 px, and
   * the first item baseline is at 120, so with n items the total baseline sits at 180 + 70n.
   * Fourteen items put it at 1160 on the 1200-pixel canvas.
   */
  private Bitmap generateInvoiceBitmap(List<TranslatedItem> list, JSONObject invoice, String lang) {
    int width = 384;
    int height = 1200;
    Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bmp);
    canvas.drawColor(Color.WHITE);
    Paint paint = new Paint();
    paint.setColor(Color.BLACK);
    paint.setTextSize(26f);
    paint.setAntiAlias(true);
    Typeface font = getTypefaceForLanguage(lang);
    if (font != null) paint.setTypeface(font);
    int y = 40;
    canvas.drawText("INVOICE", 100, y, paint);
    y += 40;
    canvas.drawText("--------------------------------", 10, y, paint);
    y += 40;
    for (TranslatedItem item : list) {
      canvas.drawText(item.name, 10, y, paint);
      y += 30;
      canvas.drawText("Qty: " + item.qty + "  Rate: ₹" + item.rate, 10, y, paint);
      y += 40;
    }
    canvas.drawText("--------------------------------", 10, y + 20, paint);
    y += 60;
    // If the invoice lacks salesPurchaseInvoices or InvoiceTotalCost, only the total line is
    // skipped and the bitmap is still returned.
    try {
      canvas.drawText(
              "TOTAL: ₹" + invoice.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"),
              10, y, paint);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return bmp;
  }

  private Typeface getTypefaceForLanguage(String lang) {
    // A null lang makes the String switch throw NullPointerException, and a missing font asset
    // throws from createFromAsset. Both fall through to Typeface.DEFAULT.
    try {
      switch (lang) {
        case "ta":
          return Typeface.createFromAsset(getAssets(),
                  "fonts/NotoSansTamil-Regular.ttf");
        case "hi":
          return Typeface.createFromAsset(getAssets(),
                  "fonts/NotoSansDevanagari-Regular.ttf");
        case "te":
          return Typeface.createFromAsset(getAssets(),
                  "fonts/NotoSansTelugu-Regular.ttf");
        case "kn":
          return Typeface.createFromAsset(getAssets(),
                  "fonts/NotoSansKannada-Regular.ttf");
        default:
          return Typeface.DEFAULT;
      }
    }
    catch (Exception e) {
      return Typeface.DEFAULT;
    }
  }

  private void printBitmap(Bitmap bitmap) {
    // Trim excess white space if any
    bitmap = trimBottom(bitmap);
    EscCommand esc = new EscCommand();
    esc.addInitializePrinter();
    esc.addSetLineSpacing((byte) 0);
    esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
    esc.addRastBitImage(bitmap, 384, 0);
    esc.addPrintAndFeedLines((byte) 1);
    esc.addCutAndFeedPaper((byte) 0);
    Vector<Byte> data = esc.getCommand();
    // deviceid selects the connection from the shared manager array, so it must point at an opened
    // printer slot before printing.
    DeviceConnFactoryManager.getDeviceConnFactoryManagers()[deviceid]
            .sendDataImmediately(data);
  }

  /**
   * Returns a new bitmap from row 0 down to the last row with any non-white pixel. Anti-aliased
   * grey edges count as content. An all-white bitmap keeps its full height.
   */
  private Bitmap trimBottom(Bitmap bmp) {
    int width = bmp.getWidth();
    int height = bmp.getHeight();
    int maxBottom = height;
    // Scan from bottom to top to find last non-white pixel
    for (int y = height - 1; y >= 0; y--) {
      boolean hasContent = false;
      for (int x = 0; x < width; x++) {
        // Only exact Color.WHITE is treated as empty, which matches the drawColor fill in
        // generateInvoiceBitmap.
        if (bmp.getPixel(x, y) != Color.WHITE) {
          hasContent = true;
          break;
        }
      }
      if (hasContent) {
        maxBottom = y + 1;
        break;
      }
    }
    // Trim bitmap to content height only
    return Bitmap.createBitmap(bmp, 0, 0, width, maxBottom);
  }

  private static int RGB2Gray(int r, int g, int b) {
    // Luminance weights sum to 1.0, so the result stays in 0..255. Pure red (255, 0, 0) gives 76.
    int gray = (int) (r * 0.299 + g * 0.587 + b * 0.114);  //灰度转化公式
    return gray;
  }

  public class PrintThread extends Thread {
    @Override
    public void run() {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {

        }
      });
      if (dialog != null) {
        dialog.dismiss();
      }
      // ret from printInit is handed to printReceipt. The later assignments only record the paper
      // feed and finish results.
      int ret = 0;
      bthreadrunning = true;
      // Runs once, and repeats while bloop is true. bthreadrunning stays true for the whole run.
      do {
        try {
          ret = mPrinter.printInit();
          mPrinter.clearPrintDataCache();
        } catch (RemoteException e1) {
          e1.printStackTrace();
        }
        try {
          // Chooses the payload: invoicejson for the normal flow, newjson for faster checkout.
          if(!isFasterCheckOut){
           printReceipt(invoicejson, ret);
          }
          else{
          printReceipt(newjson, ret);
          }
          // Feeds paper after the receipt so the printed text clears the tear bar before
          // printFinish.
          ret = mPrinter.printPaper(70);
          ret = mPrinter.printFinish();
        } catch (Exception e) {
          e.printStackTrace();
        }
      } while (bloop);
      bthreadrunning = false;
    }
  }

  private class RefreshTokenResponse implements OnGetResponse {
    @Override
    public void onGetResponse(String response, boolean success) {
      if (success) {
        Util.showProgressDialog(InvoicePaymentActivity.this, false);
        Log.v(TAG, "Refresh Response response " + response);
        try {
          JSONObject jsonObject = new JSONObject(response);
          PrefsManager.setPref("accessToken", jsonObject.getString("access_token"));
          PrefsManager.setPref("refresh_token", jsonObject.getString("refresh_token"));
          // Saves the new tokens, then replays the request named by apiName. apiName must be set
          // before the original call. An unmatched name saves the tokens and replays nothing.
          if (apiName.equalsIgnoreCase("CustDetails")) {
            customerDetailsAPI();
          } else if (apiName.equalsIgnoreCase("PinCode")) {
            areaByPincodeAPI(mEdtPincode.getText().toString());
          } else if (apiName.equalsIgnoreCase("Invoice")) {
            invoiceAPI(invoicejson);
          }
          else if (apiName.equalsIgnoreCase("PurchaseInvoice")) {
            purchaseInvoiceAPI(purchaseJson);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      } else {
        Util.showError(InvoicePaymentActivity.this, getString(R.string.session), getString(R.string.session_msg));
        Log.v(TAG, "Refresh Response Error " + response);
      }
    }
  }

  private class StateListApiListner implements OnGetResponse {
    @Override
    public void onGetResponse(String response, boolean success) throws JSONException {
      try {
        Util.showProgressDialog(InvoicePaymentActivity.this, false);
        JSONObject jsonObject = new JSONObject(response);
        if (success) {
          Log.v(TAG, "Login Response Error " + response);
          // Each state adds a StatePojo and its name to two lists that stay in the same order, so
          // a spinner index maps straight to the matching state code.
          JSONArray jsonArray = jsonObject.getJSONArray("data");
          for (int i = 0; i < jsonArray.length(); i++) {
            arrayListStates.add(new StatePojo(jsonArray.getJSONObject(i).
                    getString("State_Name"), jsonArray.getJSONObject(i).
                    getString("State_Code")));
            stateListForAdapters.add(jsonArray.getJSONObject(i).getString("State_Name"));


          }
          setUpStateSpinner(stateListForAdapters);
        } else {
          // An auth failure refreshes the token instead of showing an error. RefreshTokenResponse
          // then retries according to apiName.
          if (response.contains("AuthFailureError")) {
            Util.callAPIRequest(InvoicePaymentActivity.this, 1,
                    "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null,
                    Util.getLoginHeaders(InvoicePaymentActivity.this), Util.getRefreshTokenParams(),
                    "application/x-www-form-urlencoded; charset=UTF-8", 2, 0,
                    new RefreshTokenResponse());
          } else {
            Util.showProgressDialog(InvoicePaymentActivity.this, false);
            JSONObject jObject = new JSONObject(response);
            Util.showError(InvoicePaymentActivity.this, getString(R.string.error), jObject.getString("message"));
            Log.v(TAG, "Login Response Error " + response);
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  private class SendSMSInvoiceResponseListener implements OnGetResponse {
    @Override
    public void onGetResponse(String response, boolean success) throws JSONException {
      Util.showProgressDialog(InvoicePaymentActivity.this, false);
      JSONObject jsonObject = new JSONObject(response);
      if (success) {
        Util.showProgressDialog(InvoicePaymentActivity.this, false);
        Log.v("Response : ", response);
        JSONObject jsonObj = new JSONObject(response);
        // Both status branches show the server message as a toast, so status only affects logging.
        if (jsonObj.getInt("status") == 0) {
          Util.showToast(InvoicePaymentActivity.this, jsonObject.getString("message"));
        } else {
          Util.showToast(InvoicePaymentActivity.this, jsonObject.getString("message"));
        }
      } else {
        Util.showProgressDialog(InvoicePaymentActivity.this, false);
        JSONObject jsonObj = new JSONObject(response);
        Util.showError(InvoicePaymentActivity.this, getString(R.string.error), jsonObj.getString("message"));
      }
    }
  }

  public class PincodeResponse implements OnGetResponse {
    @Override
    public void onGetResponse(String response, boolean success) throws JSONException {
      JSONObject jsonObject = new JSONObject(response);
      if (success) {
        Util.showProgressDialog(InvoicePaymentActivity.this, false);
        Log.v(TAG, "Pincode Response " + response);
        JSONObject jsonObj = new JSONObject(response);
        if (jsonObj.getInt("status") == 0) {
          // Payment is enabled only once a pincode lookup returns status 0.
          mBtnPay.setEnabled(true);
          Gson gson = new Gson();
          // A new pincode clears the previous area selection.
          locationID = 0;
          PincodeData areaPojo = gson.fromJson(response, PincodeData.class);
          pincodeAreaLists = areaPojo.getData();
          areas = new ArrayList<>();
          // Index 0 is the "select" placeholder, so spinner position i maps to pincodeAreaLists
          // entry i - 1.
          areas.add(getString(R.string.select));
          for (int i = 0; i < pincodeAreaLists.size(); i++) {
            areas.add(pincodeAreaLists.get(i).getOfficename());
          }
          setSpinnerData(areas);
        } else {
          Util.showError(InvoicePaymentActivity.this, getString(R.string.error), jsonObject.getString("message"));
        }
      } else {
        Util.showProgressDialog(InvoicePaymentActivity.this, false);
        if (response.contains("AuthFailureError")) {
          Util.callAPIRequest(InvoicePaymentActivity.this, 1,
                  "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null,
                  Util.getLoginHeaders(InvoicePaymentActivity.this), Util.getRefreshTokenParams(),
                  "application/x-www-form-urlencoded; charset=UTF-8", 2, 0,
                  new RefreshTokenResponse());
        } else {
          Util.showError(InvoicePaymentActivity.this, getString(R.string.error), jsonObject.getString("message"));
          Log.v(TAG, "Login Response Error " + response);
        }
      }
    }
  }

  private class PurchaseInvoiceListner implements OnGetResponse {
    @Override
    public void onGetResponse(String response, boolean success) throws JSONException {
      if (success) {
        Util.showProgressDialog(InvoicePaymentActivity.this, false);
        JSONObject jsonObject = new JSONObject(response);
        // 501 is treated as success here as well as 0, and both show the same confirmation.
        if (new JSONObject(response).getInt("status") == 0 || new JSONObject(response).getInt("status") == 501) {
          Util.showError(InvoicePaymentActivity.this, getString(R.string.message), "Purchase Invoice Added Successfully");
        } else {
          Util.showProgressDialog(InvoicePaymentActivity.this, false);
          Util.showError(InvoicePaymentActivity.this, getString(R.string.error), jsonObject.getString("message"));
        }
      }
      else {
        if (response.contains("AuthFailureError")) {
          Util.callAPIRequest(InvoicePaymentActivity.this, 1,
                  "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null,
                  Util.getLoginHeaders(InvoicePaymentActivity.this), Util.getRefreshTokenParams(),
                  "application/x-www-form-urlencoded; charset=UTF-8", 2, 0,
                  new RefreshTokenResponse());
        } else {
          Util.showProgressDialog(InvoicePaymentActivity.this, false);
          JSONObject jObject = new JSONObject(response);
          Util.showError(InvoicePaymentActivity.this, getString(R.string.error), jObject.getString("message"));
          Log.v(TAG, "Add Invoice Response Error " + response);
        }
      }
    }
  }

  private class InvoiceAPIListner implements OnGetResponse {
    @Override
    public void onGetResponse(String response, boolean success) throws JSONException {
      // The response is parsed before success is checked, so a non-JSON error body throws out of
      // this method before any dialog is closed.
      JSONObject jsonObject = new JSONObject(response);
      if (success) {
        // Set on any successful reply so that a later timeout on this screen does not cancel an
        // invoice the server already accepted.
        isCancelApi= true;
        mBtnPay.setVisibility(View.GONE);
        mBtnShowMore.setVisibility(View.GONE);
        Util.showProgressDialog(InvoicePaymentActivity.this, false);
        Log.v(TAG, "Pay Response " + response);
        try {
          // Statuses 0, 527 and 501 all count as an issued invoice. For 527 and 501 the server
          // message is shown first, but the receipt flow still continues.
          if (jsonObject.getInt("status") == 0 || jsonObject.getInt("status") == 527 || jsonObject.getInt("status") == 501) {
            if (!jsonObject.getString("data").isEmpty()) {
              if(!jsonObject.getString("data").isEmpty()&&!(jsonObject.getInt("status")==0)) {
                Util.showError(InvoicePaymentActivity.this, "Message", jsonObject.getString("message"));
              }
              invoiceID = jsonObject.getString("data");
              Log.d("checkerror435 ", invoiceID);
              // The data string is split on ":" and needs at least four parts, with index 3 as the
              // shown ID and index 1 as the reference. For example, "a:b:c:d" gives reference "b"
              // and display ID "d". Fewer parts throw ArrayIndexOutOfBoundsException, which the
              // JSONException catch below does not handle.
              DisplayInvoiceId = invoiceID.split(":")[3];
              invoicejson.getJSONObject("invoiceInternalInfo").put("TransactionReference",invoiceID.split(":")[1]);
              invoicejson.getJSONObject("invoiceInternalInfo").put("TransactionReferenceDisplay",invoiceID.split(":")[3]);
              displayTxnData();
            } else {
              mLinearCustomerDetails.setVisibility(View.GONE);
              mLinearTransactionDetails.setVisibility(View.GONE);
              mLinearFailed.setVisibility(View.VISIBLE);
            }
          } else {
            mLinearCustomerDetails.setVisibility(View.GONE);
            mLinearTransactionDetails.setVisibility(View.GONE);
            mLinearFailed.setVisibility(View.VISIBLE);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      } else {
        flagForSaleGoHome = true;
        mBtnShowMore.setVisibility(View.GONE);
        Util.showProgressDialog(InvoicePaymentActivity.this, false);
        if (response.contains("AuthFailureError")) {
          Util.callAPIRequest(InvoicePaymentActivity.this, 1,
                  "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null,
                  Util.getLoginHeaders(InvoicePaymentActivity.this), Util.getRefreshTokenParams(),
                  "application/x-www-form-urlencoded; charset=UTF-8", 2, 0,
                  new RefreshTokenResponse());
        } else if (response.contains("Timeout Error")) {
          // A timeout cancels the pending invoice only when offline transactions are allowed and
          // no successful reply has arrived yet. Otherwise the server message is shown.
          if(Boolean.parseBoolean(PrefsManager.getStringPref("isOfflineTransactionAllowed"))){
            if(!isCancelApi){
              cancelInvoiceRequest();
            }
          }
          else{
            Util.showError(InvoicePaymentActivity.this, "Error", jsonObject.getString("message"));
          }

         } else {
          Util.showError(InvoicePaymentActivity.this, "Error", jsonObject.getString("message"));
        }
      }
    }
  }

    // Fills the invoice form from a customer details reply
    private class CustomerDetailsResponse implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean success) throws JSONException {

            if (success) {

                // The progress dialog is dismissed on both branches before any other work.
                Util.showProgressDialog(InvoicePaymentActivity.this, false);

                Log.v(TAG, "Customer Response " + response);

                Gson gson = new Gson();

                CustomerDetails customerDetails = gson
                        .fromJson(response, CustomerDetails.class);
                // The field is replaced before the null check, so a reply without data clears it
                // even though no views change.
                customerData = customerDetails.getData();

                if (customerData != null) {
                    JSONObject jsonObject = new JSONObject(response);
                    // Fields are filled only when the reply's "status" is 0; any other status
                    // leaves the form untouched.
                    if (jsonObject.getInt("status") == 0) {
                        if (!isB2B) {

                            mEdtGSTNumber.setText(customerData.getGSTN());
                            mEdtCompany.setText(customerData.getCompanyName());
                            // Both names are set only when first and last name are present, so one
                            // missing name keeps whatever was typed.
                            if(customerData.getFName()!=null && customerData.getLName()!=null) {
                                mEdtName.setText(customerData.getFName().trim());
                                mEdtLastName.setText(customerData.getLName().trim());
                            }
                        } else {

                            mEdtName.setText(customerData.getFName());
                            // The mobile number is overwritten only by a non-empty value;
                            // otherwise the existing entry stays.
                            if (customerData.getContactNumber() != null && !customerData.getContactNumber().isEmpty())
                                mEdtMobile.setText(customerData.getContactNumber());
                            if (customerData.getCompanyName() != null)
                                mEdtCompany.setText(customerData.getCompanyName());
                        }

                        if (customerData.getBillingAddress() != null)
                            mEdtBillAddress.setText(customerData.getBillingAddress());

                        mEdtEmail.setText(customerData.getContactEmail());
                        mEdtShippAddress.setText(customerData.getShippingAddress());
                        mEdtFright.setText(Util.round(customerData.getFreightCharges(),2));
                        mEdtPkg.setText(Util.round(customerData.getPackgingCharges(),2));
                        mEdtInsurance.setText(Util.round(customerData.getInsuranceCharges(),2));
                        mEdtPincode.setText(customerData.getPincode());
                    }
                }
            } else {
                Util.showProgressDialog(InvoicePaymentActivity.this, false);
                // Any failure whose text contains "AuthFailureError" goes to a token refresh
                // instead of an error dialog, and RefreshTokenResponse handles the reply.
                if (response.contains("AuthFailureError")) {
                    // Session token expired: request a new one
                    String url = "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP"));
                    HashMap<String, String> loginHeaders = Util.getLoginHeaders(InvoicePaymentActivity.this);
                    Util.callAPIRequest(InvoicePaymentActivity.this, 1, url, null, loginHeaders, Util.getRefreshTokenParams(),
                            "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());

                } else {
                    // The failure body must be JSON with a "message" key, or JSONException leaves
                    // this callback.
                    JSONObject jsonObject = new JSONObject(response);
                    Util.showError(InvoicePaymentActivity.this, getString(R.string.error), jsonObject.getString("message"));
                    Log.v(TAG, "CustomerDetailsResponse : " + response);
                }
            }
        }
    }

    /**
     * Builds the receipt in this order: logo, headers, shop details, invoice reference, customer
     * details, GSTN, date, items, tax and charges, total, payments, round-off, footers. Then it
     * starts printing. The JSON must hold invoiceInternalInfo, salesPurchaseInvoices,
     * salesInvoiceItems and InvoicePaymentDetails, with amounts as numeric strings.
     */
    private void printData(JSONObject jsonObject) {

        Cursor cc = DataBaseHandler.getReceiptData(NavigationActivity.context);
        Cursor dd = DataBaseHandler.getReceiptImageData(NavigationActivity.context);
        String Header1 = "", Header2 = "", Footer1 = "", Footer2 = "", IsAddress = "", IsContact = "", IsGST = "", imagealigntype = "";
        String CustomerName = "", CustomerMobile = "";
        int Header1fontsize = 0, Header2fontsize = 0, Footer1fontsize = 0, Footer2fontsize = 0;
        String Header1fontweight = "", Header2fontweight = "", Footer1fontweight = "", Footer2fontweight = "";

        try {
            // The locals keep their defaults ("" and 0) when the cursor is null or has no rows.
            // Empty headers and footers are then skipped and the logo takes the fallback position.
            // A null column value leaves a null local, and the later equalsIgnoreCase call on it
            // throws.
            if (cc != null && cc.moveToFirst()) {

                // Each getColumnIndexOrThrow needs its column to exist. If one is missing, the
                // catch below keeps the fields read before it, leaves the later ones at their
                // defaults, and skips the close call.
                Header1 = cc.getString(cc.getColumnIndexOrThrow("Header1"));
                Header1fontsize = cc.getInt(cc.getColumnIndexOrThrow("Header1fontsize"));
                Header1fontweight = cc.getString(cc.getColumnIndexOrThrow("Header1fontweight"));
                Header2 = cc.getString(cc.getColumnIndexOrThrow("Header2"));
                Header2fontsize = cc.getInt(cc.getColumnIndexOrThrow("Header2fontsize"));
                Header2fontweight = cc.getString(cc.getColumnIndexOrThrow("Header2fontweight"));
                Footer1 = cc.getString(cc.getColumnIndexOrThrow("Footer1"));
                Footer1fontsize = cc.getInt(cc.getColumnIndexOrThrow("Footer1fontsize"));
                Footer1fontweight = cc.getString(cc.getColumnIndexOrThrow("Footer1fontweight"));
                Footer2 = cc.getString(cc.getColumnIndexOrThrow("Footer2"));
                Footer2fontsize = cc.getInt(cc.getColumnIndexOrThrow("Footer2fontsize"));
                Footer2fontweight = cc.getString(cc.getColumnIndexOrThrow("Footer2fontweight"));
                imagealigntype = cc.getString(cc.getColumnIndexOrThrow("imagealigntype"));
                cc.getString(cc.getColumnIndexOrThrow("Printtype"));

                CustomerName = cc.getString(cc.getColumnIndexOrThrow("CustomerName"));
                CustomerMobile = cc.getString(cc.getColumnIndexOrThrow("CustomerMobile"));
                cc.getString(cc.getColumnIndexOrThrow("IsCustomerDetails"));
                cc.getString(cc.getColumnIndexOrThrow("IsCustomerName"));
                cc.getString(cc.getColumnIndexOrThrow("IsCustomerMobile"));

                cc.getString(cc.getColumnIndexOrThrow("IsShopDetails"));
                IsAddress = cc.getString(cc.getColumnIndexOrThrow("IsAddress"));

                IsContact = cc.getString(cc.getColumnIndexOrThrow("IsContact"));
                IsGST = cc.getString(cc.getColumnIndexOrThrow("IsGST"));

                cc.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog is closed before printing starts, whether or not the receipt settings were
        // read.
        if (dialog != null) {
            dialog.dismiss();
        }

        // When there is no image row, an empty array is passed on. Only a non-null bitmap from
        // convertimage adds a logo line.
        byte[] image = new byte[0];
        if (dd != null && dd.moveToFirst()) {
            image = dd.getBlob(0);
        }

        Bitmap bb = convertimage(image);
        try {
            // All printer settings are applied before the first addPrintLine, so every line queued
            // below uses them.
            ServiceManager.getInstence().getPrinter().setPrintFont("simsun.ttc");
            ServiceManager.getInstence().getPrinter().setPrintTypesettingType(2);

            ServiceManager.getInstence().getPrinter().cleanCache();

            ServiceManager.getInstence().getPrinter().setPrintGray(1000);

            if (bb != null) {
                // "Center" maps to position 1 and "left" to position 0, ignoring case. Any other
                // value, including the empty default, maps to position 2.
                if (imagealigntype.equalsIgnoreCase("Center")) {
                    BitmapPrintLine bitmapPrintLine = new BitmapPrintLine();
                    bitmapPrintLine.setType(1);
                    bitmapPrintLine.setPosition(1);
                    // The logo is forced to 100x100 with filtering off, so its aspect ratio is not
                    // kept.
                    bb = Bitmap.createScaledBitmap(bb, 100, 100, false);
                    bitmapPrintLine.setBitmap(bb);
                    ServiceManager.getInstence().getPrinter().addPrintLine(bitmapPrintLine);

                } else if (imagealigntype.equalsIgnoreCase("left")) {
                    BitmapPrintLine bitmapPrintLine = new BitmapPrintLine();
                    bitmapPrintLine.setType(1);
                    bitmapPrintLine.setPosition(0);
                    bb = Bitmap.createScaledBitmap(bb, 100, 100, false);
                    bitmapPrintLine.setBitmap(bb);
                    ServiceManager.getInstence().getPrinter().addPrintLine(bitmapPrintLine);

                } else {
                    BitmapPrintLine bitmapPrintLine = new BitmapPrintLine();
                    bitmapPrintLine.setType(1);
                    bitmapPrintLine.setPosition(2);
                    bb = Bitmap.createScaledBitmap(bb, 100, 100, false);
                    bitmapPrintLine.setBitmap(bb);
                    ServiceManager.getInstence().getPrinter().addPrintLine(bitmapPrintLine);
                }
            }


            TextPrintLine textPrintLine = new TextPrintLine();

            // Headers and footers print only when their text is non-empty. Their size and boldness
            // come from the same receipt row.
            if (!Header1.equalsIgnoreCase("")) {
                TextPrintLine header1 = new TextPrintLine();
                header1.setType(0);
                header1.setSize(Header1fontsize);
                header1.setPosition(1);
                header1.setContent(dotToNewLine(Header1));
                if (Header1fontweight.equalsIgnoreCase("true")) {
                    header1.isBold();
                }
                ServiceManager.getInstence().getPrinter().addPrintLine(header1);
            }

            if (!Header2.equalsIgnoreCase("")) {
                TextPrintLine header2 = new TextPrintLine();
                header2.setType(0);
                header2.setSize(Header2fontsize);
                header2.setPosition(1);
                header2.setContent(dotToNewLine(Header2));

                if (Header2fontweight.equalsIgnoreCase("true")) {
                    header2.isBold();
                }
                ServiceManager.getInstence().getPrinter().addPrintLine(header2);
            }

            {
                TextPrintLine print32pt36cpi = new TextPrintLine();
                print32pt36cpi.setType(0);
                print32pt36cpi.setSize(24);
                print32pt36cpi.setPosition(1);
                // The separator line is repeated several times below. Keep all copies the same so
                // the receipt stays even.
                print32pt36cpi.setContent("================================");
                ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi);
            }

            // The address comes from preferences, not from the receipt row. A blank or
            // whitespace-only value is skipped even when the flag is "true".
            if (IsAddress.equalsIgnoreCase("true")) {

                String ownerAddress = PrefsManager.getStringPref("OwnerAddressLine");
                if (ownerAddress != null && !ownerAddress.trim().isEmpty()) {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    print32pt36cpi1.setContent("Address: " + ownerAddress);
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }
            }

            if (IsContact.equalsIgnoreCase("true")) {
                String ownerContact = PrefsManager.getStringPref("OwnerContact");
                if (ownerContact != null && !ownerContact.trim().isEmpty()) {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    print32pt36cpi1.setContent("Contact: " + ownerContact);
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }
            }

            if (!Util.isConnected(getApplicationContext())) {
                // Both connectivity branches print the same reference line. invoiceInternalInfo
                // and TransactionReferenceDisplay must be present in either case, or org.json
                // throws.
                String InvoiceRef = jsonObject.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay");

                {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    print32pt36cpi1.setContent(appendSpacesForItems("Inv.Ref: " + InvoiceRef, ""));
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }
            } else {
                String InvoiceRef = jsonObject.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay");
                {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    print32pt36cpi1.setContent(appendSpacesForItems("Inv.Ref: " + InvoiceRef, ""));
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }
            }

            // The CustomerName column acts as a "true" flag here, while the printed value comes
            // from the static mEdtName field. That field must be set before this runs.
            if (CustomerName.equalsIgnoreCase("true") && !mEdtName.getText().toString().isEmpty()) {
                TextPrintLine print32pt36cpi1 = new TextPrintLine();
                print32pt36cpi1.setType(0);
                print32pt36cpi1.setSize(24);
                print32pt36cpi1.setPosition(0);
                print32pt36cpi1.setContent(appendSpacesForItems("Name: " + mEdtName.getText().toString(), ""));
                ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
            }

            // The same rule applies to the mobile number: the column must hold "true", and
            // mEdtMobile must be set and non-empty.
            if (CustomerMobile.equalsIgnoreCase("true") && !mEdtMobile.getText().toString().isEmpty()) {
                TextPrintLine print32pt36cpi1 = new TextPrintLine();
                print32pt36cpi1.setType(0);
                print32pt36cpi1.setSize(24);
                print32pt36cpi1.setPosition(0);
                print32pt36cpi1.setContent(appendSpacesForItems("Mobile: " + mEdtMobile.getText().toString(), ""));
                ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);

            }

            // The GSTN line needs both the IsGST flag and a non-blank SellingMerchantGSTN
            // preference.
            if (IsGST.equalsIgnoreCase("true")) {

                String strGstNo = PrefsManager.getStringPref("SellingMerchantGSTN");

                if (strGstNo != null && !strGstNo.trim().isEmpty()) {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    print32pt36cpi1.setContent("GSTN: " + strGstNo);
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }
            }

            String dt = jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceDate");

            // Both patterns use the default locale and time zone, so the clock time read from
            // InvoiceDate is printed unchanged. A string that does not match this pattern throws
            // ParseException and aborts the receipt.
            Date dt1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dt);
            dt = new SimpleDateFormat("dd/MM/yy").format(dt1);
            String time = new SimpleDateFormat("HH:mm:ss").format(dt1);
            {
                TextPrintLine print32pt36cpi1 = new TextPrintLine();
                print32pt36cpi1.setType(0);
                print32pt36cpi1.setSize(24);
                print32pt36cpi1.setPosition(0);
                print32pt36cpi1.setContent(appendSpacesForItems("DATE: " + dt, "TIME: " + time));
                ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
            }

            {
                TextPrintLine print32pt36cpi1 = new TextPrintLine();
                print32pt36cpi1.setType(0);
                print32pt36cpi1.setSize(24);
                print32pt36cpi1.setPosition(1);
                print32pt36cpi1.setContent("================================");
                ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
            }
            {
                TextPrintLine print32pt36cpi1 = new TextPrintLine();
                print32pt36cpi1.setType(0);
                print32pt36cpi1.setSize(24);
                print32pt36cpi1.setPosition(1);
                print32pt36cpi1.setContent(appendSpacesForthreeItemsCaption("ITEM", "QTY", "RATE", "AMT"));
                ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
            }

            {
                TextPrintLine print32pt36cpi1 = new TextPrintLine();
                print32pt36cpi1.setType(0);
                print32pt36cpi1.setSize(24);
                print32pt36cpi1.setPosition(1);
                print32pt36cpi1.setContent("================================");
                ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
            }
            double TotalQty = 0.0;
            JSONArray jsonTransHistory = jsonObject.getJSONArray("salesInvoiceItems");
            // Each item prints its name on one line and quantity and price on the next. The
            // quantity is reformatted as a double, so "2" prints as "2.0".
            for (int ii = 0; ii < jsonTransHistory.length(); ii++) {
                JSONObject jsonArrData = jsonTransHistory.getJSONObject(ii);
                {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    print32pt36cpi1.setContent(jsonArrData.getString("ProductName"));
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }

                // Comparing the text of the parsed double treats "0", "0.00" and "0.0" alike,
                // since all become "0.0". Such items print SellingPrice and any other value prints
                // DiscountPrice. "-0" becomes "-0.0", so it counts as a discount, and non-numeric
                // text throws.
                if (String.valueOf(Double.parseDouble(jsonArrData.getString("DiscountPrice"))).equalsIgnoreCase("0.0")) {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(1);
                    print32pt36cpi1.setContent(appendSpacesForthreeProducts("",
                            String.valueOf(Double.parseDouble(jsonArrData.getString("ProductQuantity"))),
                            String.valueOf(jsonArrData.getString("SellingPrice"))).toString());
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                } else {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(1);
                    print32pt36cpi1.setContent(appendSpacesForthreeProducts("",
                            String.valueOf(Double.parseDouble(jsonArrData.getString("ProductQuantity"))),
                            String.valueOf(jsonArrData.getString("DiscountPrice"))).toString());
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }
                TotalQty = TotalQty + Double.parseDouble(jsonArrData.getString("ProductQuantity"));
            }

            {
                TextPrintLine print32pt36cpi1 = new TextPrintLine();
                print32pt36cpi1.setType(0);
                print32pt36cpi1.setSize(24);
                print32pt36cpi1.setPosition(1);
                print32pt36cpi1.setContent("================================");
                ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
            }

            if (true) {

                double srlTotal_CGST = 0.0, srlTotal_SGST = 0.0, srlTotal_IGST = 0.0;

                for (int iii = 0; iii < jsonTransHistory.length(); iii++) {

                    Double itemAmount = Double.parseDouble(jsonTransHistory.getJSONObject(iii).getString("SellingPrice"))
                            * Double.parseDouble(jsonTransHistory.getJSONObject(iii).getString("ProductQuantity"));
                    srlTotal_CGST = srlTotal_CGST + Double.parseDouble(jsonTransHistory.getJSONObject(iii).getString("CGSTAmount"));
                    srlTotal_SGST = srlTotal_SGST + Double.parseDouble(jsonTransHistory.getJSONObject(iii).getString("SGSTAmount"));
                    srlTotal_IGST = srlTotal_IGST + Double.parseDouble(jsonTransHistory.getJSONObject(iii).getString("IGSTAmount"));
                }
                // The tax shown is the sum of the per-item CGST, SGST and IGST amounts, not a
                // value read from the invoice header. A non-numeric amount throws and aborts the
                // receipt.
                double srlTotalTax = srlTotal_CGST + srlTotal_SGST + srlTotal_IGST;

                Double OtherCharges = Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"), 2));
                Double PackagingCharges = Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"), 2));
                Double Freight = Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("Freight"), 2));
                Double Insurance = Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("Insurance"), 2));
                Double TotalCost = Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
                Double SubTotal = Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceSubTotal"));
                Double ProductDiscount = Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount"));
                Double CouponDiscount = Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount"));
                Double ExtraDiscount = Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount"));

                {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    print32pt36cpi1.setContent(appendSpacesForItems("BILL AMT :", Util.addPrecision(SubTotal)));
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }
                // Under this flag the summed CGST, SGST and IGST are split evenly into two lines.
                // For example, 9 + 9 + 0 = 18 prints as 9 and 9, and 0 + 0 + 18 also prints as 9
                // and 9.
                if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {
                    {
                        TextPrintLine print32pt36cpi1 = new TextPrintLine();
                        print32pt36cpi1.setType(0);
                        print32pt36cpi1.setSize(24);
                        print32pt36cpi1.setPosition(0);
                        print32pt36cpi1.setContent(appendSpacesForItems("CGST AMT :        ", Util.round(String.valueOf(srlTotalTax / 2), 2)));
                        ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                    }
                    {
                        TextPrintLine print32pt36cpi1 = new TextPrintLine();
                        print32pt36cpi1.setType(0);
                        print32pt36cpi1.setSize(24);
                        print32pt36cpi1.setPosition(0);
                        print32pt36cpi1.setContent(appendSpacesForItems("SGST AMT :        ", Util.round(String.valueOf(srlTotalTax / 2), 2)));
                        ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                    }
                } else {
                    // A zero or negative tax total prints the rounded form of 0.0 rather than the
                    // negative sum.
                    if (srlTotalTax > 0) {
                        TextPrintLine print32pt36cpi1 = new TextPrintLine();
                        print32pt36cpi1.setType(0);
                        print32pt36cpi1.setSize(24);
                        print32pt36cpi1.setPosition(0);
                        print32pt36cpi1.setContent(appendSpacesForItems("GST AMT :        ", Util.round(String.valueOf(srlTotalTax), 2)));
                        ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                    } else {
                        TextPrintLine print32pt36cpi1 = new TextPrintLine();
                        print32pt36cpi1.setType(0);
                        print32pt36cpi1.setSize(24);
                        print32pt36cpi1.setPosition(0);
                        print32pt36cpi1.setContent(appendSpacesForItems("GST AMT :        ", Util.round(String.valueOf(0.00), 2)));
                        ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                    }

                }

                // The four charges are each rounded by Util.round before they are added. For
                // example, 10 + 5 + 0 + 2.5 gives 17.5, and the line appears only when the sum is
                // nonzero.
                Double otherFees = Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"), 2)) +
                        Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"), 2)) +
                        Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("Freight"), 2)) + Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("Insurance"), 2));
                if (otherFees != 0.0) {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    print32pt36cpi1.setContent(appendSpacesForItems("Other Charges    +", Util.round(otherFees + "", 2)));
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }

                if (ProductDiscount != 0.0) {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    // A "-" is put in front of the stored amount, so the JSON holds discounts as
                    // positive numbers.
                    print32pt36cpi1.setContent(appendSpacesForItems("Product Dis.:       ", "-" + Util.round(Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount")) + "", 2)));
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }

                // The coupon discount is compared after rounding to 2 places. The product and
                // extra discounts are compared as parsed, unrounded values.
                if (Double.parseDouble(Util.round(Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")) + "", 2)) != 0.0) {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    print32pt36cpi1.setContent(appendSpacesForItems("Coupon Dis.:        ", "-" + Util.round(Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")) + "", 2)));
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }

                if (ExtraDiscount != 0.0) {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    print32pt36cpi1.setContent(appendSpacesForItems("Extra Dis.:        ",
                            "-" + Util.round(Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount")) + "", 2)));
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }

                {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(1);
                    print32pt36cpi1.setContent("================================");
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }

                // Only CASH and CREDIT show the total passed through roundOFBill. Every other mode
                // shows the exact InvoiceTotalCost. payMode must be non-null here, or the receipt
                // is aborted.
                if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                    {
                        TextPrintLine print32pt36cpi1 = new TextPrintLine();
                        print32pt36cpi1.setType(0);
                        print32pt36cpi1.setSize(24);
                        print32pt36cpi1.setPosition(0);
                        print32pt36cpi1.setContent(appendSpacesForItems("TOTAL  (Rs):    ", roundOFBill(jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"))));
                        ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                    }
                } else {
                    {
                        TextPrintLine print32pt36cpi1 = new TextPrintLine();
                        print32pt36cpi1.setType(0);
                        print32pt36cpi1.setSize(24);
                        print32pt36cpi1.setPosition(0);
                        print32pt36cpi1.setContent(appendSpacesForItems("TOTAL  (Rs):    ", Util.addPrecision(Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost")))));
                        ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                    }
                }

                JSONArray jsonArrInvoiceDetails = jsonObject.getJSONArray("InvoicePaymentDetails");
                for (int iii = 0; iii < jsonArrInvoiceDetails.length(); iii++) {

                    String payBy = jsonArrInvoiceDetails.getJSONObject(iii).getString("PaymentMethod");
                    TextPrintLine print32pt36cpi1 = null;
                    jsonArrInvoiceDetails.getJSONObject(iii).getString("collectionAmount");
                    jsonArrInvoiceDetails.getJSONObject(iii).getString("dueAmount");

                    // The preference is read again for each payment entry and must be non-null,
                    // because equalsIgnoreCase is called on it.
                    selectedOption = PrefsManager.getStringPref("selected_payment_option");

                    print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    print32pt36cpi1.setContent(appendSpacesForItems("PAYMENT    : ", payBy));
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);

                    // The preference check ignores case, but the label text must be exactly
                    // "CREDIT". Either one is enough to add the collected and due lines for every
                    // payment entry.
                    if (selectedOption.equalsIgnoreCase("CREDIT") || tv_apyment_mode.getText().toString().equals("CREDIT")) {
                        {
                            String dumpPrice = jsonArrInvoiceDetails.getJSONObject(iii).getString("collectionAmount");
                            TextPrintLine print32pt36cpi2 = new TextPrintLine();
                            print32pt36cpi2.setType(0);
                            print32pt36cpi2.setSize(24);
                            print32pt36cpi2.setPosition(0);
                            // The collected and due amounts are printed as stored, with no
                            // rounding or formatting.
                            print32pt36cpi2.setContent(appendSpacesForItems("Collected Amount: ", dumpPrice));
                            ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi2);
                        }
                        {
                            String dumpPrice = jsonArrInvoiceDetails.getJSONObject(iii).getString("dueAmount");
                            TextPrintLine print32pt36cpi2 = new TextPrintLine();
                            print32pt36cpi2.setType(0);
                            print32pt36cpi2.setSize(24);
                            print32pt36cpi2.setPosition(0);
                            print32pt36cpi2.setContent(appendSpacesForItems("Due Amount: ", dumpPrice));
                            ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi2);
                        }
                    }
                }

                // The total is parsed again here so the round-off line uses the same
                // InvoiceTotalCost string as the TOTAL line above.
                Double valToRound = Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
                Double roundOffBill = Double.parseDouble(roundOFBill(String.valueOf(valToRound)));
                // The difference is taken in double arithmetic. For example, if roundOFBill gives
                // "100" for a total of 99.6, the difference is 100 - 99.6 = 0.4000000000000057,
                // not exactly 0.4, and Util.addPrecision formats it for the line.
                double roundedOfd = roundOffBill - valToRound;

                Double valdd = roundedOfd;

                if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                    // This is the same as a nonzero test, except that NaN fails both comparisons,
                    // so a NaN difference prints no round-off line. Any other nonzero residue,
                    // however small, prints one.
                    if ((valdd > 0.0) || (valdd < 0.0)) {
                        {
                            TextPrintLine print32pt36cpi1 = new TextPrintLine();
                            print32pt36cpi1.setType(0);
                            print32pt36cpi1.setSize(24);
                            print32pt36cpi1.setPosition(0);
                            print32pt36cpi1.setContent("< BILL ROUNDED OFF BY Rs " + Util.addPrecision(roundedOfd) + " >");
                            ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                        }
                    }
                }

            }

            if (!Footer1.equalsIgnoreCase("")) {
                TextPrintLine footer1 = new TextPrintLine();
                footer1.setType(0);
                footer1.setSize(Footer1fontsize);
                footer1.setPosition(1);
                footer1.setContent(dotToNewLine(Footer1));
                if (Footer1fontweight.equalsIgnoreCase("true")) {
                    footer1.isBold();
                }
                ServiceManager.getInstence().getPrinter().addPrintLine(footer1);
            }

            if (!Footer2.equalsIgnoreCase("")) {
                if (Footer2fontweight.equalsIgnoreCase("true")) {

                    TextPrintLine print32pt36cpi2 = new TextPrintLine();
                    print32pt36cpi2.setType(0);
                    print32pt36cpi2.setSize(Footer2fontsize);
                    print32pt36cpi2.isBold();
                    print32pt36cpi2.setPosition(1);
                    // Footer2 is printed as stored, unlike Header1, Header2 and Footer1, which go
                    // through dotToNewLine.
                    print32pt36cpi2.setContent(Footer2);
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi2);

                } else {
                    TextPrintLine footer2 = new TextPrintLine();
                    footer2.setType(0);
                    footer2.setSize(Footer2fontsize);
                    footer2.setPosition(1);
                    footer2.setContent(Footer2);
                    ServiceManager.getInstence().getPrinter().addPrintLine(footer2);
                }
            }


            TextPrintLine lastlinePrint = new TextPrintLine();
            lastlinePrint.setContent("\n\n"); // for last-line print
            lastlinePrint.setSize(36); // for last-line print
            ServiceManager.getInstence().getPrinter().addPrintLine(lastlinePrint);

            // The listener only logs. Nothing in this method waits on or reacts to onFinish or
            // onError. Inside the anonymous class, getClass() names the listener class, not this
            // activity.
            ServiceManager.getInstence().getPrinter().beginPrint(new OnPrinterListener() {
                @Override
                public void onError(int i, String s) {
                    LogUtil.i(getClass(), "print error!" + s);
                }

                @Override
                public void onFinish() {
                    LogUtil.i(getClass(), "print finish!");
                }

                @Override
                public void onStart() {
                    LogUtil.i(getClass(), "print start!");
                }
            });

        } catch (Exception e) {
            // Any exception from here on stops queueing lines and skips beginPrint, so this call
            // never starts a partial receipt.
            e.printStackTrace();
        }

    }


    private void showAlertDialog() {
        // Initializing AlertDialog Builder
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle("Send Invoice");

        // Inflating the custom layout
        View customLayout = getLayoutInflater().inflate(R.layout.custom_input_layout, null);
        alertDialogBuilder.setView(customLayout);

        // Initializing EditText views from the custom layout
        EditText mobileNumber = customLayout.findViewById(R.id.edt_mobile_number);
        EditText email = customLayout.findViewById(R.id.edt_email);
        // TextView shows an empty field for null text, so a missing consumer number or email
        // leaves the box blank.
        mobileNumber.setText(consumerNumber);
        email.setText(consumerEmail);


        alertDialogBuilder.setPositiveButton("Send", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String number = mobileNumber.getText().toString();
                String emailId = email.getText().toString();

                String encode_consumer_number = encodeInput(number);
                String encode_consumer_email = encodeInput(emailId);
                String merchant_id = PrefsManager.getStringPref("MerchantId");
                String encode_merchant_id = encodeInput(merchant_id);


                if (validateInputs(number, emailId)) {
                    sendSMSInvoice(encode_consumer_number, encode_consumer_email, encode_merchant_id);
                    dialog.dismiss();
                }
            }
        });

        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Base64.DEFAULT wraps long output and always ends it with a newline, e.g. "abc" becomes
     * "YWJj\n". The bytes come from the platform default charset.
     */
    private String encodeInput(String input) {
        return Base64.encodeToString(input.getBytes(), Base64.DEFAULT);
    }

    private boolean validateInputs(String number, String email) {
        if (number.length() > 0 && number.length() != 10) {
            Toast.makeText(this.instance, "Enter a valid Number", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (email.length() > 0 && !emailValidator(email)) {
            Toast.makeText(this.instance, "Invalid email ID", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (number.isEmpty() && email.isEmpty()) {
            Util.showError(InvoicePaymentActivity.this, getString(R.string.error), "Enter customer information");
            return false;
        }
        return true;
    }

    public boolean emailValidator(String email) {
        return !email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    private void sendSMSInvoice(String encode_consumer_number, String encode_consumer_email, String encode_merchant_id) {

        apiName = "SendSMSInvoice";
        Util.showProgressDialog(InvoicePaymentActivity.this, true);

        // Line breaks are stripped from the invoice number and from encodeInput's output, so each
        // stays a single query value (a raw line break makes the URL malformed).
        String url = "(HOST)/api/v1/SendSMSInvoice".replace("(HOST)", PrefsManager.getStringPref("IP")) +
                "?InvoiceID="
                + Uri.encode(invoiceNumber.replace("\n", ""))
                + "&Mobile="
                + Uri.encode(encode_consumer_number.replace("\n", ""))
                + "&Email="
                + Uri.encode(encode_consumer_email.replace("\n", ""))
                + "&MerchantID="
                + Uri.encode(encode_merchant_id.replace("\n", ""));


        Util.callAPIRequest(this, 1, url, null, Util.getTokenHeaders(),
                null, "application/json; charset=utf-8", 2, 0, new SendSMSInvoiceResponseListener());
        // This log line omits MerchantID and keeps any line breaks in the invoice number.
        Log.d("SMS", "(HOST)/api/v1/SendSMSInvoice".replace("(HOST)", PrefsManager.getStringPref("IP")) +
                "?InvoiceID="
                + invoiceNumber
                + "&Mobile="
                + encode_consumer_number
                + "&Email="
                + encode_consumer_email);
    }


    private void downloadInvoicePDF(String accessToken) {
        Util.showProgressDialog(this, true);
        WebView mWebView = new WebView(this);
        // Printing starts only after the page has loaded, because createPrintDocumentAdapter
        // captures the content present at that moment. Each onPageFinished call starts another
        // print job.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                Util.showProgressDialog(InvoicePaymentActivity.this, false);
                printWeb = mWebView;
                PrintTheWebPage(printWeb);
            }
        });
        // The argument is sent as the InvoiceId query value.
        mWebView.loadUrl("(HOST)/Admin/PrintInvoice".replace("(HOST)", PrefsManager.getStringPref("IP")) +
                "?InvoiceId=" + accessToken);
        mWebView.getSettings().setJavaScriptEnabled(true);

    }

    /**
     * invoiceNumber names both the printed document and the print job, and the job is kept in
     * printJob.
     */
    private void PrintTheWebPage(WebView webView) {
        printBtnPressed = true;
        PrintManager printManager = (PrintManager) this
                .getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(invoiceNumber);

        String jobName = invoiceNumber;

        printJob = printManager.print(jobName, printAdapter,
                new PrintAttributes.Builder().build());
    }

    private void sendToPaymentApp() {
        if (validatesFields()) {
            String apnaPayInstaller = getPackageName();
            Intent intent = new Intent(InvoicePaymentActivity.this, PaymentOptionsActivity.class);
            PackageManager pm = getPackageManager();
            // An explicit intent resolves to null when the target activity is not declared, and
            // then no payment starts.
            ResolveInfo appInstalledOrNot = pm.resolveActivity(intent, 0);
            if (appInstalledOrNot != null) {
                // Runs before finalTotalAmount is read into the amount extra below.
                calculateTotalPayable();
                ApnaPayApplication.getInstance().stopTimeout();
                intent.putExtra("operation", "payment");
                intent.putExtra("package", apnaPayInstaller);
                intent.putExtra("IP", PrefsManager.getStringPref("IP"));
                intent.putExtra("access_token", PrefsManager.getStringPref("accessToken"));
                intent.putExtra("refresh_token", PrefsManager.getStringPref("refresh_token"));
                intent.putExtra("amount", Util.round(String.valueOf(finalTotalAmount), 2));
                intent.putExtra("isOfflineFlagAllowed", PrefsManager.getStringPref("isOfflineTransactionAllowed"));
                intent.putExtra("offlinetime", PrefsManager.getStringPref("response_time"));
                intent.putExtra("activity", "com.quaritra.tvsepay.activity.payment.asp");
                intent.putExtra("language", PrefsManager.getStringPref("language"));
                intent.putExtra("mobile", mEdtMobile.getText().toString());
                intent.putExtra("outlet_id", PrefsManager.getStringPref("OutletId"));
                mBtnPay.setEnabled(true);
                // Request code 2 must match the check in onActivityResult.
                startActivityForResult(intent, 2);
            }
        } else {
            mBtnPay.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2, the one used in sendToPaymentApp, is handled. A cancelled or
        // data-less result leaves the screen unchanged. The result must carry a status extra, and
        // any status other than "completed", ignoring case, shows the failure panel.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            // Status can be completed or failed
            if (data.getStringExtra("status").equalsIgnoreCase("completed")) {
                toolbar.setTitle(R.string.transaction);
                if (isB2B)
                    mTvCustName.setText(mEdtCompany.getText().toString());
                else
                    mTvCustName.setText(mEdtName.getText().toString());
                mTvMobile.setText(mEdtMobile.getText().toString());
                mTvAmount.setText("Rs. " + Util.round(data.getStringExtra("amount"), 2));
                amountPaid = Util.round(data.getStringExtra("amount"), 2);
                // Unboxes finalTotalAmount and compares the numbers. When the payment app reports
                // a different amount, the locally computed total is stored instead, e.g. a
                // reported "99.50" against 100.0 stores Util.round("100.0", 2). mTvAmount, set
                // above, still shows the reported value.
                if (Double.parseDouble(amountPaid) != finalTotalAmount) {
                    amountPaid = Util.round(String.valueOf(finalTotalAmount), 2);
                }
                String s = data.getStringExtra("InvoicePaymentDetails");
                // payMode comes from the first entry of the InvoicePaymentDetails array. If
                // parsing fails, payMode keeps its previous value and createInvoiceObj still runs.
                try {
                    JSONObject json = new JSONObject(s);
                    JSONArray jsonArray = json.getJSONArray("InvoicePaymentDetails");
                    JSONObject int_data = jsonArray.getJSONObject(0);
                    payMode = int_data.getString("PaymentMethod");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                createInvoiceObj(data.getStringExtra("InvoicePaymentDetails"), data.getStringExtra("TransactionReferenceDisplay"));
            } else {
                mTvErrorMessage.setText(data.getStringExtra("errorMessage"));
                mLinearFailed.setVisibility(View.VISIBLE);
                mLinearCustomerDetails.setVisibility(View.GONE);
                mLinearTransactionDetails.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Dispatches on printType, ignoring case. When isFasterCheckOut is true the receipt comes from
     * newjson, otherwise from invoicejson. Unknown types fall through to printEscData, which
     * always gets invoicejson. Any exception, including unboxing a null isFasterCheckOut, is only
     * logged, so nothing prints.
     */
    public void printDialog(final Context mActivity, String inputText, final String printType) {
        try {
            Util.showProgressDialog(InvoicePaymentActivity.this, false);
            Log.d(TAG, "printDialog657: " + printType);
            if (printType.equalsIgnoreCase("Z100")) {
                if (!isFasterCheckOut){
                    printZ100(invoicejson);
                }else {
                    printZ100(newjson);
                }
            } else if (printType.equalsIgnoreCase("WPOS")) {
                PrintThread printThread = new PrintThread();
                printThread.start();
            } else if (printType.equalsIgnoreCase("SmartPeak")) {
                if (!isFasterCheckOut){
                    printData(invoicejson);
                }else {
                    printData(newjson);
                }

            } else if (printType.equalsIgnoreCase("Gainscha")) {
                if (!isFasterCheckOut){
                    sendReceiptWithResponse(invoicejson);
                }else {
                    sendReceiptWithResponse(newjson);
                }
            } else if (printType.equalsIgnoreCase("RP3220")) {
                if (!isFasterCheckOut){
                    PrintTextReceipt80mmEN(invoicejson);
                }else {
                    PrintTextReceipt80mmEN(newjson);
                }
            } else if (printType.equalsIgnoreCase("RP3230")) {
                if (!isFasterCheckOut){
                    PrintRP3230(invoicejson);
                }else {
                    PrintRP3230(newjson);
                }
            } else if (printType.equalsIgnoreCase("Selderix")) {
                if (!isFasterCheckOut){
                    PrintSelderix(invoicejson);
                }else {
                    PrintSelderix(newjson);
                }
            } else {
                printEscData(invoicejson, printType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps 16, 24 and 36 to 1x, 2x and 3x character zoom. Any other size adds no command, so the
     * printer keeps its current size.
     */
    private void setFontSize(int fontSize, EscCommand esc) {
        if (fontSize == 16) {
            esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1,
                    EscCommand.HEIGHT_ZOOM.MUL_1);
        } else if (fontSize == 24) {
            esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2,
                    EscCommand.HEIGHT_ZOOM.MUL_2);
        } else if (fontSize == 36) {
            esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_3,
                    EscCommand.HEIGHT_ZOOM.MUL_3);
        }
    }

    /**
     * Returns null for null or empty input. decodeByteArray also returns null when the bytes are
     * not a decodable image.
     */
    public static Bitmap convertimage(byte[] imageAsBytes) {
        if (imageAsBytes == null || imageAsBytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }
}
