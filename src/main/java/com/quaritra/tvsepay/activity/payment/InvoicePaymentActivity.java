package com.quaritra.tvsepay.activity.payment;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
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

import wangpos.sdk4.libbasebinder.Printer;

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

}
