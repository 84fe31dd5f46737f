/*
 * Displays one stored invoice and offers a refund, sending the invoice by SMS or email, a
 * server-rendered copy for the system print dialog, and reprinting on one of many receipt
 * printers. onCreate reads invoiceHistoryList from the launching intent and gives its item,
 * payment and refund lists to the tab fragments. It also starts background SDK setup that fills
 * mDriverManager, sdkStatus and mPrinter, which are read later. A print tap first runs
 * createInvoice to rebuild the shared jsonMain, then tests printers in a fixed order and lets
 * printDialog pass jsonMain to one receipt builder. Each builder recomputes the same figures from
 * jsonMain and invoiceHistoryList and lays out columns with the fixed-width appendSpaces helpers.
 */
package com.quaritra.tvsepay.activity.historydetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.print.PrintJob;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.printer.AclasPrinter;
import com.quaritra.tvsepay.activity.printer.AclasPrinter3066;
import com.quaritra.tvsepay.adapter.ViewPagerAdapter;
import com.quaritra.tvsepay.fragment.InvoiceItemFragment;
import com.quaritra.tvsepay.fragment.InvoicePaymentDetailsFragment;
import com.quaritra.tvsepay.fragment.InvoiceRefundItemFragment;
import com.quaritra.tvsepay.fragment.InvoiceRefundPaymentDetailsFragment;
import com.quaritra.tvsepay.interfaces.IPrinter;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceHistoryList;
import com.quaritra.tvsepay.util.DeviceHelper;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import com.selderix.sdk.print.PrinterProviderImpl;
import com.fentavel.sdk.DriverManager;
import com.fentavel.sdk.Sys;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import org.json.JSONObject;

import wangpos.sdk4.libbasebinder.Printer;
import android.text.Layout;
import android.widget.Toast;
import com.quaritra.tvsepay.objects.invoicehistory.InvoicePaymentDetailsList;
import com.fentavel.sdk.print.PrnStrFormat;
import com.fentavel.sdk.print.PrnTextFont;
import com.fentavel.sdk.print.PrnTextStyle;
import org.json.JSONArray;
import android.os.RemoteException;
import com.basewin.aidl.OnPrinterListener;
import com.basewin.log.LogUtil;
import com.basewin.models.TextPrintLine;
import com.basewin.services.ServiceManager;
import org.json.JSONException;
import com.qs.helper.printer.PrintService;
import java.util.Arrays;
import com.quaritra.tvsepay.activity.printer.KozenPrintHelper;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import android.content.ComponentName;
import com.google.gson.Gson;
import com.quaritra.tvsepay.util.GlobalConstant;
import android.content.DialogInterface;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.webkit.WebViewClient;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import com.quaritra.tvsepay.activity.RP3220_3_InchPrinter.ConnectPrinterActivity;
import com.quaritra.tvsepay.activity.RP3230_3_InchPrinter.RP3230_3_InchPriner;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.activity.refund.RefundActivity;
import com.quaritra.tvsepay.activity.usbPrinter.DeviceConnFactoryManager;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceItems;
import java.util.ArrayList;
import com.printer.sdk.command.EscCommand;
import java.util.Vector;
import com.quaritra.tvsepay.activity.RP3220_3_InchPrinter.PrintTest;
import java.util.Locale;
import print.Print;


/**
 * This screen shows one past invoice. invoiceHistoryList must be set before printData runs,
 * because printData reads its number, date, totals, charges and first payment entry.
 *
 * Shows one stored invoice and reprints it as a "Duplicate Receipt", either line by line on the
 * built-in printer (mPrinter) or as one byte stream through PrintService.pl. Both paths derive the
 * same figures from invoiceHistoryList and from the product JSON.
 *
 * Shows one past invoice and offers refund, download as PDF, receipt printing on whichever printer
 * is attached, token printing, and sending the invoice by SMS or email.
 *
 * Shows one invoice from history and prints a duplicate receipt for it through one of two printer
 * SDKs, the Selderix provider or the wangpos Printer.
 */
public class HistoryDetailScreen extends AppCompatActivity implements View.OnClickListener {

    /**
     * Action buttons, each wired to onClick in initViews. mButtonToken is the only one whose
     * visibility depends on device type, preferences and the stored token number; the rest are
     * always shown.
     */
    Button mBntRefund, mBtnSMS, mBtnPrint, mBtnConsumerRef, mBtnDownload, mButtonToken;
    ViewPager viewPager;
    Toolbar toolbar;
    TabLayout mTabView;
    TextView mTvInvoiceID, mTvDate, mTvPaymentStatus, mTvName, mTvTotal, mDiscount, mSubTotal, mTotalGST,
            mTotalCGST, mTotalIGST, mTotalSGST, mFreight, mPkg, mInsurance, mOther, mPurchaseMerGSTN, tv_discount;
    public static final String PRINTER_NO_PAPER_MESSAGE = "Printer has no papers.Please reload paper & continue";
    ViewPagerAdapter adapter;
    LinearLayout consumer_history, merchant_history;
    Dialog dialog;
    /**
     * Executor taken from DriverManager during the background setup in onCreate. cutPaper queues
     * the cutter call on it, so it stays null until that setup has run for a matching ARM ABI.
     */
    private ExecutorService mSingleThreadExecutor;
    /**
     * Printer from the wangpos SDK, created on its own thread in onCreate. It stays null until
     * that thread has run, or for good if native loading failed first. onClick checks it before
     * choosing the "WPOS" route, and PrintThread and printReceipt drive it.
     */
    private Printer mPrinter;
    private Context thisCon = null;
    /**
     * Set in the background block of onCreate only when the device reports a matching ARM ABI.
     * printZ100 takes its printer from it, and onClick needs it non-null, with sdkStatus 0, before
     * choosing the "Z100" route.
     */
    DriverManager mDriverManager;
    /**
     * The invoice being shown, read from the launching intent. Every view, fragment argument,
     * receipt line and refund check reads from it. Many readers call get(0) on its payment
     * details, so at least one payment entry is expected.
     */
    InvoiceHistoryList invoiceHistoryList;
    /**
     * Index into DeviceConnFactoryManager's connection array, used by the print probe and by
     * sendReceiptWithResponse. Nothing in this class assigns it, so it keeps its default value of
     * 0.
     */
    private static int deviceid;
    /**
     * Base64 form of the invoice number, built in initViews. Base64.DEFAULT ends its output with a
     * line break, so the download and SMS paths strip "\n" before use. PrintTheWebPage uses the
     * value unstripped as the job name.
     */
    private String invoiceNumber;
    /**
     * Handle returned by PrintManager.print in PrintTheWebPage for the page-print job.
     */
    PrintJob printJob;

    /**
     * The four tab fragments are created with the activity. onCreate gives each one its arguments
     * before setupViewPager adds them, and the two refund fragments are added only when the
     * invoice has refund items.
     */
    InvoiceItemFragment invoiceItemFragment = new InvoiceItemFragment();
    InvoicePaymentDetailsFragment invoicePaymentDetailsFragment = new InvoicePaymentDetailsFragment();
    InvoiceRefundItemFragment invoiceRefundItemFragment = new InvoiceRefundItemFragment();
    InvoiceRefundPaymentDetailsFragment invoiceRefundPaymentDetailsFragment = new InvoiceRefundPaymentDetailsFragment();
    private int mIndex = 0;
    /**
     * Receipt data shared by every printer path. createInvoice overwrites its keys ("prodArray",
     * "cgst", "sgst", "igst", totals, payments) on each print or token tap, so it must run before
     * printDialog or printToken reads it.
     */
    JSONObject jsonMain = new JSONObject();
    /**
     * Holds the WebView whose page finished loading, so that the page stays referenced while
     * PrintTheWebPage hands it to the print framework.
     */
    WebView printWeb;
    Handler printHandler = new Handler(Looper.getMainLooper());
    /**
     * Result of devPrn.openPrinter on the latest print tap. While it is true, printDialog sends
     * every name it has not matched earlier, including "Selderix" and "Bluetooth", to the
     * byte-buffer builder for devPrn.
     */
    private boolean bFlagPrinterOpen = false;
    /**
     * Printer type passed to devPrn.openPrinter; nothing here changes it from 0.
     */
    private int iPtnType = 0;
    /**
     * Overwritten from devPrn.getLineWidthDot on each print tap.
     */
    private int iLineWidth = 576;
    private PrinterProviderImpl mPrintManager = null;
    /**
     * 0 means the Selderix printer is ready. It starts at 1 so that the printer counts as unavailable
     * until a status is read.
     */
    int SelderixPrinterStatus = 1;
    /**
     * Loop flag for PrintThread: while it is true the thread prints again. onClick clears it
     * before each print, so one tap gives one pass.
     */
    private boolean bloop = false;
    /**
     * True while PrintThread runs. The print probe skips the "WPOS" route during that time, so a
     * second tap does not start an overlapping job on the same printer.
     */
    private boolean bthreadrunning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_history_detail_screen);
        // The invoice arrives wrapped: the intent extra "invoicehistory" is a Bundle whose own
        // "invoicehistory" entry holds the parcelable.
        Bundle bundle = getIntent().getBundleExtra("invoicehistory");
        if (bundle != null)
        {
            invoiceHistoryList = bundle.getParcelable("invoicehistory");
        }

        Bundle bundle_item = new Bundle();
        // From here on invoiceHistoryList is read without a null check, so the launching intent
        // must carry the bundle described above.
        bundle_item.putParcelableArrayList("invoiceitem", invoiceHistoryList.getInvoiceItem());
        // The item fragment receives the payment method of the first payment entry under
        // "paymode". This call needs a non-empty payment list.
        bundle_item.putString("paymode", invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod());
        invoiceItemFragment.setArguments(bundle_item);

        Bundle bundle_paymetDetails = new Bundle();
        bundle_paymetDetails.putParcelableArrayList("invoicepaymentdetails", invoiceHistoryList.getInvoicePaymentDetails());
        invoicePaymentDetailsFragment.setArguments(bundle_paymetDetails);

        Bundle bundle_refunditem = new Bundle();
        bundle_refunditem.putParcelableArrayList("refunditem", invoiceHistoryList.getInvoiceRefundItem());
        invoiceRefundItemFragment.setArguments(bundle_refunditem);

        Bundle bundle_refundPayemntDEtails = new Bundle();
        bundle_refundPayemntDEtails.putParcelableArrayList("refunditempayment", invoiceHistoryList.getInvoiceRefundPaymentDetails());
        invoiceRefundPaymentDetailsFragment.setArguments(bundle_refundPayemntDEtails);


        // devPrn is chosen before the background work starts, so the print probe always has an
        // object to call openPrinter on.
        createAclasDevices();

        // SDK setup runs off the main thread because initSdk can sleep for a second. Printer
        // construction is handed to yet another thread inside this block.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every listed ABI is tested. A device reporting both "arm64-v8a" and
                    // "armeabi-v7a" therefore runs initSdk twice. Devices with neither ABI leave
                    // mDriverManager null, which closes the "Z100" route.
                    for (String abi : Build.SUPPORTED_ABIS) {
                        switch (abi) {
                            case "armeabi-v7a":
                                mDriverManager = DriverManager.getInstance();
                                mSingleThreadExecutor = mDriverManager.getSingleThreadExecutor();
                                initSdk();
                                break;
                            case "arm64-v8a":
                                mDriverManager = DriverManager.getInstance();
                                mSingleThreadExecutor = mDriverManager.getSingleThreadExecutor();
                                initSdk();
                                break;
                        }
                    }
                    // The thread only assigns mPrinter and nothing waits for it. A print tap that
                    // arrives early can find mPrinter still null and falls through to later
                    // routes.
                    Thread t = new Thread() {
                        @Override
                        public void run() {
                            /*
                             * Creates the Printer object on a separate thread
                             * so that we do not block the main thread or the
                             * main thread's message queue
                             */
                            mPrinter = new Printer(getApplicationContext());
                        }
                    };
                    t.start();


                } catch (UnsatisfiedLinkError e) {
                    // An UnsatisfiedLinkError from native SDK loading skips the rest of this
                    // block, including starting the Printer thread, so mPrinter can stay null for
                    // the life of the screen.
                    e.printStackTrace();
                }

            }
        });

        // Views are filled right away without waiting for the background setup. The print probe
        // checks the SDK fields itself at tap time.
        initViews();
    }

    /**
     * Result of initSdk: 0 when the base system device initialised, -1 when any exception was
     * thrown, otherwise the SDK's own non-zero code. onClick chooses the "Z100" route only when it
     * is 0.
     */
    int sdkStatus;

    /**
     * Runs on the background thread started in onCreate and leaves its outcome in sdkStatus for
     * the print probe.
     */
    private void initSdk() {
        try {
            Sys baseSysDevice = mDriverManager.getBaseSysDevice();
            sdkStatus = baseSysDevice.sdkInit();
            /**
             * sdkInit接口 用于初始化安全模块
             * 返回值：成功 0 ，失败 非0
             */
            if (sdkStatus != 0) {
                // After a first failure the device is powered on and given one second before the
                // retry.
                baseSysDevice.sysPowerOn();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // This second sdkInit runs whether or not the first one succeeded, and its result is
            // the one kept.
            sdkStatus = baseSysDevice.sdkInit();
        } catch (Exception e) {
            // Any exception, including one from getBaseSysDevice, marks the SDK as unusable for
            // the print probe.
            sdkStatus = -1;
            e.printStackTrace();
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this running screen closes it instead of showing the new
        // invoice.
        onBackPressed();
    }

    /**
     * Byte-level receipt printer chosen by device model in createAclasDevices. onClick opens it on
     * each print tap, and printEscDataAclasKozen sends data to it.
     */
    private IPrinter devPrn = null;

    /**
     * Both branches assign a printer object, so devPrn is non-null after onCreate. Whether the
     * hardware is present is learned later from openPrinter.
     */
    private void createAclasDevices() {
        if (CheckDevice3066())
            devPrn = new AclasPrinter3066(this);
        else
            devPrn = new AclasPrinter(this);
    }

    private boolean CheckDevice3066() {
        // A plain substring test on the model name, so models such as "X3066" or "3066B" both
        // select AclasPrinter3066.
        return Build.MODEL.contains("3066");
    }

    private void initViews() {
        // Both fonts come from the app's assets. createFromAsset throws when a file is missing,
        // which would stop the screen from starting.
        Typeface myFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");//Medium
        Typeface myFontBold = Typeface.createFromAsset(getApplicationContext().getAssets(), "open-sans-bold.ttf");//Bold

        // Plain Dialog object. The print builders dismiss it before printing.
        dialog = new Dialog(this);
        mPurchaseMerGSTN = (TextView) findViewById(R.id.tv_purchase_mer_gstn);
        mPurchaseMerGSTN.setTypeface(myFont);
        consumer_history            =   (LinearLayout)findViewById(R.id.lin_consumer_history);
        merchant_history            =   (LinearLayout)findViewById(R.id.lin_merchant_history);
        // The "isConsumer" preference picks which of the two history layouts is visible. The other
        // one is set to GONE, so it takes no space.
        if(PrefsManager.getBooleanPref("isConsumer")){
            merchant_history.setVisibility(View.GONE);
            consumer_history.setVisibility(View.VISIBLE);
        }else {
            merchant_history.setVisibility(View.VISIBLE);
            consumer_history.setVisibility(View.GONE);
        }
        // The GSTN must be non-null, since equalsIgnoreCase is called on it. An empty value shows
        // "NA".
        if (!invoiceHistoryList.getPurchaseMerchantGSTN().equalsIgnoreCase("")) {
            SpannableStringBuilder ssBuilder = new SpannableStringBuilder(getString(R.string.purchase_mer_gstn) + " " + invoiceHistoryList.getPurchaseMerchantGSTN());
            mPurchaseMerGSTN.setText(ssBuilder);
        } else {
            SpannableStringBuilder ssBuilder = new SpannableStringBuilder(getString(R.string.purchase_mer_gstn) + " NA");
            mPurchaseMerGSTN.setText(ssBuilder);
        }


        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvName.setTypeface(myFont);


        tv_discount=(TextView) findViewById(R.id.tv_discount);
        tv_discount.setTypeface(myFont);
        SpannableStringBuilder discount = new SpannableStringBuilder(getString(R.string.discount) + " : " + invoiceHistoryList.getInvoiceDiscount());

        tv_discount.setText(discount);

        // B2B invoices show the buyer's company name and all others the customer name. A null
        // value in either case shows "NA".
        if (invoiceHistoryList.getInvoiceType().equalsIgnoreCase("B2B")) {
            if (invoiceHistoryList.getPurchaseMerchantCompanyName() == null) {
                SpannableStringBuilder ssBuilder1 = new SpannableStringBuilder("Company Name :  NA");
                mTvName.setText(ssBuilder1);
            } else {
                SpannableStringBuilder ssBuilder1 = new SpannableStringBuilder("Company Name :  " + invoiceHistoryList.getPurchaseMerchantCompanyName());

                mTvName.setText(ssBuilder1);
            }
        } else {
            if (invoiceHistoryList.getName() == null) {
                SpannableStringBuilder ssBuilder2 = new SpannableStringBuilder(getString(R.string.customer_name) + ":  NA");
                mTvName.setText(ssBuilder2);
            } else {
                SpannableStringBuilder ssBuilder2 = new SpannableStringBuilder(getString(R.string.customer_name) + ":  " + invoiceHistoryList.getName());
                mTvName.setText(ssBuilder2);
            }
        }
        mTvPaymentStatus = (TextView) findViewById(R.id.tv_payment_status);
        mTvPaymentStatus.setTypeface(myFont);

        // A null status shows "NA". Otherwise the top-level status is shown when online, and
        // offline the status inside InvoiceInternalInfo. If that object is null, the status view
        // keeps its layout text.
        if (invoiceHistoryList.getInvoiceStatus() == null) {
            SpannableStringBuilder ssBuilder3 = new SpannableStringBuilder(getString(R.string.txn_status_text) + " NA");
            mTvPaymentStatus.setText(ssBuilder3);
        } else {
            if (Util.isConnected(HistoryDetailScreen.this)) {
                SpannableStringBuilder ssBuilder3 = new SpannableStringBuilder(getString(R.string.txn_status_text) + " " + invoiceHistoryList.getInvoiceStatus());
                mTvPaymentStatus.setText(ssBuilder3);
            } else {
                if (invoiceHistoryList.getInvoiceInternalInfo() != null) {
                    SpannableStringBuilder ssBuilder3 = new SpannableStringBuilder(getString(R.string.txn_status_text) + " " + invoiceHistoryList.getInvoiceInternalInfo().getInvoiceStatus());
                    mTvPaymentStatus.setText(ssBuilder3);
                }
            }
        }

        mTvDate = (TextView) findViewById(R.id.tv_invoice_date);
        mTvDate.setTypeface(myFont);

        SimpleDateFormat sdf;
        String d = invoiceHistoryList.getInvoiceDate();
        Date date = null;
        try {

            // Dates containing a hyphen are read as day-month-two-digit-year, online or not, and
            // all others as dd/MM/yyyy. With "yy" a four-digit year still parses: "05-03-2024
            // 10:15:00" keeps 2024, because SimpleDateFormat takes a year of more than two digits
            // literally. The view then reads "05-03-24 10:15:00".
            if (d.contains("-")) {
                if (Util.isConnected(getApplicationContext())) {
                    sdf = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
                    date = sdf.parse(d);
                } else {

                    sdf = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
                    date = sdf.parse(d);
                }
            } else {
                sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                date = sdf.parse(d);
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Whatever form the date was stored in, the date view always uses dd-MM-yy HH:mm:ss.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
        String date1 = format.format(date);

        mTvDate.setText(getString(R.string.date_label) + " " + date1);

        mTvTotal = (TextView) findViewById(R.id.tv_total_cost);
        mTvTotal.setTypeface(myFont);
        // The total and the discount must parse as numbers. The total view shows the parsed amount
        // through Util.addPrecision.
        double amount = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());
        Double discount1 = Double.parseDouble(invoiceHistoryList.getInvoiceDiscount());

        SpannableStringBuilder ssBuilder4 = new SpannableStringBuilder(getString(R.string.total) + " " + Util.round("" + amount, 2));
        mTvTotal.setText(getString(R.string.total) + " " + Util.addPrecision(amount));

        mBtnPrint = (Button) findViewById(R.id.btn_print);
        mBtnPrint.setTypeface(myFontBold);
        mBtnPrint.setOnClickListener(this);

        // Token print button is shown only on Selderix devices with tokens enabled and a token present
        mButtonToken = (Button) findViewById(R.id.token_print);
        mButtonToken.setOnClickListener(this);
        mButtonToken.setVisibility(DeviceHelper.INSTANCE.isSelderixDevice() && PrefsManager.getBooleanPref("token_switch") &&
                invoiceHistoryList.getTokenNo() !=null && !invoiceHistoryList.getTokenNo().isEmpty() ?
                View.VISIBLE : View.GONE);

        mBtnSMS = (Button) findViewById(R.id.btn_inv_sms);
        mBtnSMS.setTypeface(myFontBold);
        mBtnSMS.setOnClickListener(this);

        mBtnConsumerRef = (Button) findViewById(R.id.btn_refund_consumer);
        mBtnConsumerRef.setTypeface(myFontBold);
        mBtnConsumerRef.setOnClickListener(this);

        mBtnDownload = (Button) findViewById(R.id.btn_download);
        mBtnDownload.setTypeface(myFontBold);
        mBtnDownload.setOnClickListener(this);

        // mDiscount is looked up by the same view id as tv_discount. This text, with the rupee
        // sign, therefore replaces the " : " form set earlier on that view.
        mDiscount = (TextView) findViewById(R.id.tv_discount);
        mDiscount.setTypeface(myFont);
        SpannableStringBuilder discountWithCurrency = new SpannableStringBuilder(getString(R.string.discount) + " ₹ " + invoiceHistoryList.getInvoiceDiscount());

        mDiscount.setText(discountWithCurrency);


        mBntRefund = (Button) findViewById(R.id.btn_refund);
        mBntRefund.setTypeface(myFontBold);
        mBntRefund.setOnClickListener(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.history_detail);
        setSupportActionBar(toolbar);

        mTvInvoiceID = (TextView) findViewById(R.id.tv_invoice_id);
        mTvInvoiceID.setTypeface(myFont);
        SpannableStringBuilder ssBuilderInv = new SpannableStringBuilder(getString(R.string.invno) + " : " + invoiceHistoryList.getInvoiceNumber());
        mTvInvoiceID.setText(ssBuilderInv);

        invoiceNumber = Base64.encodeToString(invoiceHistoryList.getInvoiceNumber().getBytes(), android.util.Base64.DEFAULT);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The pager is built only after onCreate has given each fragment its arguments.
        setupViewPager(viewPager);

        mTabView = (TabLayout) findViewById(R.id.tabs);
        mTabView.setupWithViewPager(viewPager);

        mSubTotal = (TextView) findViewById(R.id.tv_subtotal);
        mSubTotal.setTypeface(myFont);

        // The subtotal is shown only when it is non-empty. It is parsed to a double and turned
        // back into text before rounding, so "100" reaches Util.round as "100.0".
        if (!invoiceHistoryList.getInvoiceSubTotal().equalsIgnoreCase("")) {
            String sub = String.valueOf(Double.parseDouble(invoiceHistoryList.getInvoiceSubTotal()));
            SpannableStringBuilder ssBuilder5 = new SpannableStringBuilder(getString(R.string.sub_total) + " ₹ " + Util.round("" + sub, 2));
            mSubTotal.setText(ssBuilder5);
        }

        mTotalGST = (TextView) findViewById(R.id.tv_purchase_total_gst);
        mTotalGST.setTypeface(myFont);
        // Total GST, freight, insurance, packaging and other charges are skipped only when the
        // value is exactly one space. An empty string still produces the label with nothing after
        // the rupee sign.
        if (!invoiceHistoryList.getInvoiceTotalTax().equalsIgnoreCase(" ")) {
            SpannableStringBuilder ssBuilderTotalGST = new SpannableStringBuilder(getString(R.string.total_gst) + " ₹ "
                    + invoiceHistoryList.getInvoiceTotalTax());
            mTotalGST.setText(ssBuilderTotalGST);
        }

        mTotalCGST = (TextView) findViewById(R.id.tv_purchase_total_cgst);
        mTotalCGST.setTypeface(myFont);
        // The three split GST totals use a different test: here only an empty string is skipped.
        if (!invoiceHistoryList.getTotalCGST().equalsIgnoreCase("")) {
            SpannableStringBuilder ssBuilderTotalCGST = new SpannableStringBuilder(getString(R.string.total_cgst) + " ₹ " + invoiceHistoryList.getTotalCGST());
            mTotalCGST.setText(ssBuilderTotalCGST);
        }

        mTotalIGST = (TextView) findViewById(R.id.tv_purchase_total_igst);
        mTotalIGST.setTypeface(myFont);
        if (!invoiceHistoryList.getTotalIGST().equalsIgnoreCase("")) {
            SpannableStringBuilder ssBuilderTotalIGST = new SpannableStringBuilder(getString(R.string.total_igst) + " ₹ " + invoiceHistoryList.getTotalIGST());
            mTotalIGST.setText(ssBuilderTotalIGST);
        }

        mTotalSGST = (TextView) findViewById(R.id.tv_purchase_total_sgst);
        mTotalSGST.setTypeface(myFont);
        if (!invoiceHistoryList.getTotalSGST().equalsIgnoreCase("")) {
            SpannableStringBuilder ssBuilderTotalSGST = new SpannableStringBuilder(getString(R.string.total_sgst) + " ₹ " + invoiceHistoryList.getTotalSGST());
            mTotalSGST.setText(ssBuilderTotalSGST);
        }

        mFreight = (TextView) findViewById(R.id.tv_freight);
        mFreight.setTypeface(myFont);
        if (!invoiceHistoryList.getFreight().equalsIgnoreCase(" ")) {
            SpannableStringBuilder ssBuilderFreight = new SpannableStringBuilder(getString(R.string.freight) + " : ₹ " + invoiceHistoryList.getFreight());
            mFreight.setText(ssBuilderFreight);
        }

        mInsurance = (TextView) findViewById(R.id.tv_insurance);
        mInsurance.setTypeface(myFont);
        if (!invoiceHistoryList.getInsurance().equalsIgnoreCase(" ")) {
            SpannableStringBuilder ssBuilderInsurance = new SpannableStringBuilder(getString(R.string.insurance) + " : ₹ " + invoiceHistoryList.getInsurance());
            mInsurance.setText(ssBuilderInsurance);
        }

        mPkg = (TextView) findViewById(R.id.tv_pkg);
        mPkg.setTypeface(myFont);
        if (!invoiceHistoryList.getPackagingCharges().equalsIgnoreCase(" ")) {
            SpannableStringBuilder ssBuilderPKG = new SpannableStringBuilder(getString(R.string.packaging) + " : ₹ " + invoiceHistoryList.getPackagingCharges());
            mPkg.setText(ssBuilderPKG);
        }

        mOther = (TextView) findViewById(R.id.tv_others);
        mOther.setTypeface(myFont);
        if (!invoiceHistoryList.getOtherCharges().equalsIgnoreCase(" ")) {
            SpannableStringBuilder ssBuilderOther = new SpannableStringBuilder(getString(R.string.other) + " : ₹ " + invoiceHistoryList.getOtherCharges());
            mOther.setText(ssBuilderOther);
        }


    }


    /**
     * Dispatches on the printer name, ignoring case. The order matters: once bFlagPrinterOpen is
     * set, Selderix and every unmatched name go to the Aclas path instead.
     */
    public void printDialog(Context context, final String printerId, String printerName) {
        // Any builder failure that reaches the catch below re-enables the print button, so the
        // user can try again.
        try {

            Log.d("printer9234", " " + printerName);

            // "Z100" prints through the driver-manager printer, which onClick chooses only once
            // sdkStatus is 0.
            if (printerName.equalsIgnoreCase("Z100"))
                printZ100(jsonMain);
            else if (printerName.equalsIgnoreCase("WPOS")) {
                // "WPOS" runs PrintThread, so its printer calls happen off the main thread and
                // this method returns at once.
                Thread t = new PrintThread();
                t.start();
            } else if (printerName.equalsIgnoreCase("SmartPeak")) {
                // "SmartPeak" uses the ServiceManager printer in printData. printData wraps
                // unexpected exceptions in a RuntimeException, which the catch below handles.
                printData(jsonMain);
            } else if (printerName.equalsIgnoreCase("Gainscha")) {
                // "Gainscha" builds ESC commands and sends them to the USB connection at index
                // deviceid.
                sendReceiptWithResponse(jsonMain);

            } else if (printerName.equalsIgnoreCase("RP3220")) {

                // The status code returned by PrintTextReceipt80mmEN is dropped here. Its JSON and
                // date exceptions land in the catch below.
                PrintTextReceipt80mmEN(jsonMain);
            } else if (printerName.equalsIgnoreCase("RP3230")) {
                PrintRP3230(jsonMain);
            } else if (bFlagPrinterOpen) {
                Log.d("BASIC", "Aclas");
                printEscDataAclasKozen(jsonMain, "Aclas");
            }
            else if (printerName.equalsIgnoreCase("Selderix")) {
                PrintSelderix(jsonMain);
            } else {
                // Every other name, including "Bluetooth" from the print probe, ends in
                // printEscData, which writes straight to PrintService.pl.
                printEscData(jsonMain, printerName);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Re-enabling here covers all routes that throw into this method. Routes that fail
            // inside their own handlers do not reach this line.
            mBtnPrint.setEnabled(true);

        }

    }


    /**
     * Builds the JSON receipt from invoiceHistoryList and sends it to the external print activity.
     * A date that cannot be parsed is logged here instead of being thrown, and nothing is sent in
     * that case.
     */
    public void printCall() throws ParseException {
        try {
            saleHistoryReceipt(jsonMain);

        } catch (ParseException e) {
            e.printStackTrace();

        }

    }


    /**
     * Set to true once PrintTheWebPage has handed a job to the system print service.
     */
    boolean printBtnPressed = false;

    /**
     * Prints the receipt line by line on the driver-manager printer, then starts the job and
     * schedules a cut. jo must carry "prodArray" items with "prodName", "prodQty" and "prodPrice",
     * plus "cgst", "sgst" and "igst" strings, as createInvoice writes them. Unlike the other
     * builders, this one prints no "Duplicate Receipt" banner.
     */
    private void printZ100(JSONObject jo) {
        // The button is re-enabled and the dialog closed before printing, so a later failure still
        // leaves the screen usable.
        mBtnPrint.setEnabled(true);
        if(dialog!=null){
            dialog.dismiss();
        }
        // This local printer hides the field of the same name, which holds the other SDK's
        // Printer. Everything below, and cutPaper, uses the local one.
        final com.fentavel.sdk.Printer mPrinter = mDriverManager.getPrinter();
        int  printerStatus = mPrinter.getPrinterStatus();
        // Status -1001 only shows an error toast. The lines are still appended and printing still
        // starts.
        if (printerStatus == -1001) {
            Toast.makeText(HistoryDetailScreen.this,getResources().getString(R.string.printer_error_message),Toast.LENGTH_SHORT).show();
        }
        try {
            PrnStrFormat format = new PrnStrFormat();
            format.setTextSize(30);
            format.setAli(Layout.Alignment.ALIGN_CENTER);
            format.setStyle(PrnTextStyle.BOLD);

            format.setFont(PrnTextFont.MONOSPACE);
            mPrinter.setPrintAppendString(PrefsManager.getStringPref("NAME"), format);
            format.setTextSize(25);
            format.setStyle(PrnTextStyle.NORMAL);
            format.setAli(Layout.Alignment.ALIGN_NORMAL);
            mPrinter.setPrintAppendString("=========================================", format);
            mPrinter.setPrintAppendString("Address: "+PrefsManager.getStringPref("OwnerAddressLine"), format);
            mPrinter.setPrintAppendString("Contact: "+PrefsManager.getStringPref("OwnerContact"), format);
            // Offline, the reference line is always printed, even when the number is empty.
            // Online, it needs a non-empty number.
            if(!Util.isConnected(getApplicationContext())){
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Inv.Ref: "+invoiceHistoryList.getInvoiceNumber(),""), format);
            }else if(invoiceHistoryList.getInvoiceNumber() != null && !invoiceHistoryList.getInvoiceNumber().equalsIgnoreCase("")){
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Inv.Ref: "+invoiceHistoryList.getInvoiceNumber(),""), format);
            }
            mPrinter.setPrintAppendString("GSTN: "+invoiceHistoryList.getSellingMerchantGSTN(), format);
            String inputdate ="";
            String outputdate = "";
            inputdate = invoiceHistoryList.getInvoiceDate();
            // Online and offline invoices store their dates in different formats
            if (Util.isConnected(getApplicationContext())){
                // When connected, a "/" selects day/month/year order. Otherwise the pattern reads
                // year, month, then day (yyyy-MM-dd). Offline dates are read as dd-MM-yyyy. All
                // three print as dd/MM/yy.
                if(inputdate.contains("/")){
                    Date date1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(inputdate);
                    outputdate = new SimpleDateFormat("dd/MM/yy").format(date1);
                }else{
                    Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(inputdate);
                    outputdate = new SimpleDateFormat("dd/MM/yy").format(date1);
                }
            }else{
                Date date1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(inputdate);
                outputdate = new SimpleDateFormat("dd/MM/yy").format(date1);
            }

            // The time column is the second space-separated part of the stored date text, printed
            // as stored. The stored date must contain a space, or the index throws.
            mPrinter.setPrintAppendString(appendSpacesForItemsZ100("DATE: " +outputdate,"TIME: "+inputdate.split(" ")[1]), format);
            mPrinter.setPrintAppendString("=========================================", format);

            mPrinter.setPrintAppendString(appendSpacesForthreeItemsCaptionZ100("ITEM", "QTY", "RATE", "AMT"), format);
            mPrinter.setPrintAppendString("=========================================", format);
            Double totalQuantity = 0.0;
            JSONArray items = jo.getJSONArray("prodArray");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                Double dAmount = Double.parseDouble(item.getString("prodQty")) * Double.parseDouble(item.getString("prodPrice"));
                // Names of up to 8 characters print whole. Longer ones keep the first 6 plus "..",
                // so "Basmati Rice" prints as "Basmat..". The quantity goes through Double, so "2"
                // prints as "2.0".
                if(item.getString("prodName").length()<=8){
                    mPrinter.setPrintAppendString(appendSpacesForthreeProductsZ100(item.getString("prodName"), String.valueOf(Double.parseDouble(item.getString("prodQty"))), item.getString("prodPrice")), format);
                }else{
                    // Long product names are shortened to fit the column
                    String substring = item.getString("prodName").substring(0,6);
                    mPrinter.setPrintAppendString(appendSpacesForthreeProductsZ100(substring+"..", String.valueOf(Double.parseDouble(item.getString("prodQty"))), item.getString("prodPrice")), format);
                }
                totalQuantity = totalQuantity+ Double.parseDouble(item.getString("prodQty"));
            }
            mPrinter.setPrintAppendString("=========================================", format);
            Double BillAmount = 0.0;
            // BILL AMT is recomputed as the sum of price times quantity over all items, apart from
            // the stored subtotal. For example, 2 × 50 plus 1 × 30.5 gives 130.5.
            for (int i = 0; i < items.length(); i++) {
                Double dAmount = Double.parseDouble(items.getJSONObject(i).getString("prodPrice")) * Double.parseDouble(items.getJSONObject(i).getString("prodQty"));
                BillAmount =BillAmount+dAmount;
            }
            // Total GST is the sum of the three invoice-level taxes in jo, not of per-item taxes.
            Double gstTotal =  0.0;
            gstTotal =gstTotal+ Double.parseDouble(jo.getString("cgst"));
            gstTotal = gstTotal+ Double.parseDouble(jo.getString("sgst"));
            gstTotal = gstTotal+ Double.parseDouble(jo.getString("igst"));
            mPrinter.setPrintAppendString(appendSpacesForItemsZ100("BILL AMT :", Util.round(String.valueOf(BillAmount),2)), format);
            // With IS_Multiple_GST set, the combined tax is split evenly into CGST and SGST lines
            // whatever its source, so cgst 9 + sgst 9 and igst 18 alone both print 9 and 9.
            // Without it, one GST line prints the total, or 0.0 when the total is zero or
            // negative.
            if(PrefsManager.getBooleanPref("IS_Multiple_GST")){
                Double divideGST = gstTotal/2;
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("CGST AMT :        ",Util.round(String.valueOf(divideGST),2)), format);
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("SGST AMT :        ",Util.round(String.valueOf(divideGST),2)), format);
            }else {
                if(gstTotal>0){
                    mPrinter.setPrintAppendString(appendSpacesForItemsZ100("GST AMT :        ",Util.round(String.valueOf(gstTotal),2)), format);
                }else{
                    mPrinter.setPrintAppendString(appendSpacesForItemsZ100("GST AMT :        ",Util.round(String.valueOf(0.0),2)), format);
                }
            }
            Double InvBillTotal = 0.0;
            // Inv.TOTAL takes the charges out of the final total and adds the discount back. Total
            // 118, discount 10 and charges 2 + 3 + 0 + 0 give 118 + 10 − 5 = 123. Each charge must
            // still parse after Util.round.
            InvBillTotal =Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());
            Double Disc = Double.parseDouble(Util.round(""+Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()),2));
            Double otherCharge = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(),2))
                    + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(),2))
                    + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(),2))
                    + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(),2));
            Double sum = Disc+InvBillTotal;
            Double difference = sum-otherCharge;
            mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Inv.TOTAL (Rs):     ", Util.addPrecision(difference)), format);
            Double otherCharges = 0.0;
            otherCharges = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(),2))
                    + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(),2))
                    + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(),2))
                    + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(),2));
            // The charge line and the discount line appear only when their rounded values are
            // non-zero.
            if(otherCharges !=0){
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Other Charges :  +", Util.round(""+otherCharges,2)), format);
            }
            Double InvDiscount = Double.parseDouble(Util.round(""+Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()),2));
            if(InvDiscount != 0){
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Discount :       -", Util.round(""+Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()),2)), format);
            }
            mPrinter.setPrintAppendString("=========================================", format);
            // Cash totals print as a whole number plus ".00", through Math.round on the float:
            // 117.60 becomes 118.00. Other payment methods print the Util.round value.
            if(invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash")){
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("TOTAL  (Rs):    ", String.valueOf(Math.round(Float.parseFloat(Util.round(invoiceHistoryList.getInvoiceTotalCost(),2)))) + ".00"), format);

            }else{
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("TOTAL  (Rs):    ", String.valueOf(Util.round(invoiceHistoryList.getInvoiceTotalCost(),2))), format);
            }
            mPrinter.setPrintAppendString(appendSpacesForItemsZ100("PAYMENT    : ", invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod()), format);
            // The round-off is the rounded total minus the stored total, for example 118 − 117.60
            // ≈ 0.40 or 117 − 117.30 = −0.30. The banner appears only for Cash and only when the
            // value is non-zero, which matches the whole-number TOTAL above.
            Double round = Math.round(Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost())) - InvBillTotal;
            if(invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash") && (round > 0.0 || round <0.0)){
                mPrinter.setPrintAppendString( "< BILL ROUNDED OFF BY "+Util.addPrecision(round)+ " Rs >", format);
            }
            format.setAli(Layout.Alignment.ALIGN_CENTER);
            format.setTextSize(30);
            format.setStyle(PrnTextStyle.BOLD);
            mPrinter.setPrintAppendString("Thank you for your business", format);
            mPrinter.setPrintAppendString(" ", format);
            mPrinter.setPrintAppendString(" ", format);
            mPrinter.setPrintAppendString(" ", format);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // These calls sit outside the try, so printing starts even when building the lines failed
        // part way.
        mPrinter.setPrinterWidthType(true);
        mPrinter.setPrintStart();
        // Cut the paper shortly after printing has started
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                cutPaper(mPrinter);
            }
        }, 500);
    }

    /**
     * Queues the cut on the SDK's single-thread executor, so it runs after earlier tasks on that
     * executor. mSingleThreadExecutor must already be set.
     */
    private void cutPaper(final com.fentavel.sdk.Printer mPrinter) {
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {

                int status = mPrinter.getPrinterStatus();
                // The cutter is opened only when the printer reports status 0. Any other status
                // skips the cut without a message.
                if (status == 0) {
                    mPrinter.openPrnCutter((byte) 1);
                }
            }
        });
    }

    /**
     * Prints a duplicate receipt for the invoice, taking the product lines and taxes
     * from the given JSON object.
     */
    public void printData(JSONObject jsonObject) throws ParseException {
        // The dialog is closed before any printer call.
        if (dialog != null) {
            dialog.dismiss();
        }
        try {
            // Font, typesetting mode and gray level are set and cleanCache is called before any
            // line is added. The lines below are only queued; they print when beginPrint runs.
            ServiceManager.getInstence().getPrinter().setPrintFont("simsun.ttc");
            ServiceManager.getInstence().getPrinter().setPrintTypesettingType(2);
            ServiceManager.getInstence().getPrinter().cleanCache();
            ServiceManager.getInstence().getPrinter().setPrintGray(1000);
            // Every line uses type 0. Position 1 is used for the name, banners, separators and
            // closing line, and position 0 for detail lines. The name uses size 36 and everything
            // else size 24.
            TextPrintLine textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(36);
            textPrintLine.setPosition(1);
            textPrintLine.setContent(PrefsManager.getStringPref("NAME"));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(1);
            textPrintLine.setContent("================================");
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(1);
            textPrintLine.setContent("Duplicate Receipt");
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(1);
            textPrintLine.setContent("================================");
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(0);
            textPrintLine.setContent("Address: " + PrefsManager.getStringPref("OwnerAddressLine"));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(0);
            textPrintLine.setContent("Contact: " + PrefsManager.getStringPref("OwnerContact"));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            // Online, a null or empty invoice number drops the reference line. Offline, the line
            // is always added.
            if (Util.isConnected(getApplicationContext())) {
                if (invoiceHistoryList.getInvoiceNumber() == null || invoiceHistoryList.getInvoiceNumber().equalsIgnoreCase("")) {
                } else {
                    textPrintLine = new TextPrintLine();
                    textPrintLine.setType(0);
                    textPrintLine.setSize(24);
                    textPrintLine.setPosition(0);
                    textPrintLine.setContent(appendSpacesForItems("Inv.Ref: " + invoiceHistoryList.getInvoiceNumber(), ""));
                    ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
                }
            } else {
                textPrintLine = new TextPrintLine();
                textPrintLine.setType(0);
                textPrintLine.setSize(24);
                textPrintLine.setPosition(0);
                textPrintLine.setContent(appendSpacesForItems("Inv.Ref: " + invoiceHistoryList.getInvoiceNumber(), ""));
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            }
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(0);
            textPrintLine.setContent("GSTN: " + invoiceHistoryList.getSellingMerchantGSTN());
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            String givenDateString = invoiceHistoryList.getInvoiceDate();
            String days = "";
            if (Util.isConnected(getApplicationContext())) {
                if (givenDateString.contains("/")) {
                    Date date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(givenDateString);
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
                    days = sdf.format(date);
                } else {
                    // When connected and the date has no slash, this pattern reads the year first
                    // (yyyy-MM-dd), unlike the offline pattern below. The text must
                    // contain every field of the pattern, or parse throws.
                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(givenDateString);
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
                    days = sdf.format(date);
                }
            } else {
                Date date = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(givenDateString);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
                days = sdf.format(date);
            }
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(0);
            // The time is the text after the first space of the stored date, as in the other
            // builders.
            textPrintLine.setContent(appendSpacesForItems("DATE: " + days, "TIME: " + givenDateString.split(" ")[1]));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(1);
            textPrintLine.setContent("================================");
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(0);
            textPrintLine.setContent(appendSpacesForthreeItemsCaption("ITEM", "QTY", "RATE", "AMT"));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(1);
            textPrintLine.setContent("================================");
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            Double totalQty = 0.0;
            JSONArray jsonArray = jsonObject.getJSONArray("prodArray");
            JSONObject temp;
            // Each product takes two lines: its full name, then quantity, rate and amount with an
            // empty first column. Long names are therefore never cut in this builder.
            for (int i = 0; i < jsonArray.length(); i++) {
                temp = jsonArray.getJSONObject(i);
                Double prodQty = Double.parseDouble("" + temp.getString("prodQty"));
                Double prodPrice = Double.parseDouble("" + temp.getString("prodPrice"));
                textPrintLine = new TextPrintLine();
                textPrintLine.setType(0);
                textPrintLine.setSize(24);
                textPrintLine.setPosition(0);
                textPrintLine.setContent(temp.getString("prodName"));
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
                textPrintLine = new TextPrintLine();
                textPrintLine.setType(0);
                textPrintLine.setSize(24);
                textPrintLine.setPosition(0);
                textPrintLine.setContent(appendSpacesForthreeProducts("", (Double.parseDouble(temp.getString("prodQty"))) + "", temp.getString("prodPrice")));
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
                totalQty = totalQty + (Double.parseDouble(temp.getString("prodQty")));
            }

            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(1);
            textPrintLine.setContent("================================");
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            // BILL AMT is the sum of price times quantity over all products.
            double totalValue = 0.0;
            for (int m = 0; m < jsonArray.length(); m++) {
                temp = jsonArray.getJSONObject(m);
                Double temp1 = (Double.parseDouble(jsonArray.getJSONObject(m).getString("prodPrice"))) * (Double.parseDouble(jsonArray.getJSONObject(m).getString("prodQty")));
                totalValue = totalValue + (Double.parseDouble("" + temp1));
            }
            // The same GST rule as the other builders: the three invoice-level taxes are summed,
            // then either split in half or printed whole.
            Double totalGst = 0.0;
            double cgst = (Double.parseDouble("" + jsonObject.getString("cgst")));
            double sgst = (Double.parseDouble("" + jsonObject.getString("sgst")));
            double igst = (Double.parseDouble("" + jsonObject.getString("igst")));
            totalGst = totalGst + (cgst) + (sgst) + (igst);
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(0);
            textPrintLine.setContent(appendSpacesForItems("BILL AMT :", "" + Util.round((String.valueOf(totalValue)), 2)));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {
                textPrintLine = new TextPrintLine();
                textPrintLine.setType(0);
                textPrintLine.setSize(24);
                textPrintLine.setPosition(0);
                Double halfgst = (totalGst / 2);
                textPrintLine.setContent(appendSpacesForItems("CGST AMT :        ", "" + Util.round((String.valueOf(halfgst)), 2)));
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);

                textPrintLine = new TextPrintLine();
                textPrintLine.setType(0);
                textPrintLine.setSize(24);
                textPrintLine.setPosition(0);
                textPrintLine.setContent(appendSpacesForItems("SGST AMT :        ", "" + Util.round((String.valueOf(halfgst)), 2)));
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            } else {
                textPrintLine = new TextPrintLine();
                textPrintLine.setType(0);
                textPrintLine.setSize(24);
                textPrintLine.setPosition(0);
                if (totalGst > 0) {
                    textPrintLine.setContent(appendSpacesForItems("GST AMT :        ", "" + Util.round((String.valueOf(totalGst)), 2)));
                } else {
                    textPrintLine.setContent(appendSpacesForItems("GST AMT :        ", "" + Util.round(String.valueOf(0.0), 2)));
                }
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);

            }

            // total = stored total + rounded discount − rounded extra charges, the amount before
            // charges and discount.
            double remainingValue = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());

            Double discount = Double.parseDouble("" + Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));
            Double total = remainingValue + discount;
            Double otherCharges = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2))
                    + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));
            total = total - otherCharges;
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(0);
            textPrintLine.setContent(appendSpacesForItems("Inv.TOTAL (Rs):     ", Util.addPrecision(total)));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);

            Double otherChargesDetail = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2))
                    + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));

            if (otherChargesDetail != 0.0) {
                textPrintLine = new TextPrintLine();
                textPrintLine.setType(0);
                textPrintLine.setSize(24);
                textPrintLine.setPosition(0);
                textPrintLine.setContent(appendSpacesForItems("Other Charges :  +", Util.round("" + otherChargesDetail, 2)));
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            }

            Double temp2 = Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));
            if (temp2 != 0.0) {
                textPrintLine = new TextPrintLine();
                textPrintLine.setType(0);
                textPrintLine.setSize(24);
                textPrintLine.setPosition(0);
                textPrintLine.setContent(appendSpacesForItems("Discount :       -", Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2)));
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            }

            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(1);
            textPrintLine.setContent("================================");
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);

            // Cash rounds to a whole number plus ".00". Other methods print the stored total
            // through Util.round.
            if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash")) {
                textPrintLine = new TextPrintLine();
                textPrintLine.setType(0);
                textPrintLine.setSize(24);
                textPrintLine.setPosition(0);
                textPrintLine.setContent(appendSpacesForItems("TOTAL  (Rs):    ", (String.valueOf(Math.round(Float.parseFloat(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2)))) + ".00")));
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            } else {
                textPrintLine = new TextPrintLine();
                textPrintLine.setType(0);
                textPrintLine.setSize(24);
                textPrintLine.setPosition(0);
                textPrintLine.setContent(appendSpacesForItems("TOTAL  (Rs):    ", (String.valueOf(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2)))));
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            }

            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(0);
            textPrintLine.setContent(appendSpacesForItems("PAYMENT    : ", invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod()));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);

            // A positive or negative round-off prints the banner for Cash. A round-off of exactly
            // zero prints nothing.
            Double roundOff = (Math.round(Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost()))) - (Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost()));
            if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash")) {
                if (roundOff > 0 || roundOff < 0) {
                    textPrintLine = new TextPrintLine();
                    textPrintLine.setType(0);
                    textPrintLine.setSize(24);
                    textPrintLine.setPosition(0);
                    textPrintLine.setContent("< BILL ROUNDED OFF BY " + Util.addPrecision(roundOff) + " Rs >");
                    ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
                }
            }
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(1);
            textPrintLine.setContent("Thank you for your business");
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            textPrintLine = new TextPrintLine();
            // A final size-36 line of two line breaks feeds the paper past the last text.
            textPrintLine.setContent("\n\n");
            textPrintLine.setSize(36);
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            // The listener only logs start, finish and errors. Nothing on screen reports the
            // outcome.
            ServiceManager.getInstence().getPrinter().beginPrint(new OnPrinterListener() {
                @Override
                public void onError(int code, String msg) {
                    LogUtil.i(getClass(), "print error!" + msg);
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
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // JSON and remote errors are only logged. Any other exception, including a date
            // ParseException, is rethrown as a RuntimeException, which printDialog catches.
            throw new RuntimeException(e);
        }
    }



    /**
     * Writes the receipt to the wangpos Printer with printStringExt. PrintThread calls it after
     * printInit and before printPaper, and mode receives printInit's result. Every line uses the
     * same monospace font and size. The name, the banner and the closing line are centered and all
     * other lines are left aligned.
     */
    public void printReceipt(JSONObject jsonObj, int mode) throws ParseException {
        try {

            mPrinter.printStringExt(PrefsManager.getStringPref("NAME"), 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.CENTER, true, false, false);
            mPrinter.printStringExt("================================", 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt("Duplicate Receipt", 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.CENTER, true, false, false);
            mPrinter.printStringExt("================================", 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            mPrinter.printStringExt("Address: " + PrefsManager.getStringPref("OwnerAddressLine"), 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt("Contact: " + PrefsManager.getStringPref("OwnerContact"), 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            // The reference line is built first. Offline it is always printed; online, only for a
            // non-empty invoice number.
            String address1 = "Inv.Ref: " + invoiceHistoryList.getInvoiceNumber();
            String address2 = "";
            String address = appendSpacesForItems(address1, address2);
            if (!Util.isConnected(getApplicationContext())) {
                mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            } else {
                if (invoiceHistoryList.getInvoiceNumber() != null && !invoiceHistoryList.getInvoiceNumber().equalsIgnoreCase("")) {
                    mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                }
            }
            address1 = "GSTN: ";
            address2 = invoiceHistoryList.getSellingMerchantGSTN();
            address = address1 + address2;
            mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            String invoice_date = invoiceHistoryList.getInvoiceDate();

            if (Util.isConnected(getApplicationContext())) {
                if (invoice_date.contains("/")) {
                    Date dateObj = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(invoice_date);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
                    invoice_date = dateFormat.format(dateObj);
                } else {
                    Date dateObj = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(invoice_date);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
                    invoice_date = dateFormat.format(dateObj);
                }
            } else {
                Date dateObj = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(invoice_date);
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
                invoice_date = dateFormat.format(dateObj);
            }

            address1 = "DATE: " + invoice_date;
            // The time is the second space-separated part of the stored date.
            address2 = "TIME: " + invoiceHistoryList.getInvoiceDate().split(" ")[1];
            address = appendSpacesForItems(address1, address2);
            mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt("================================", 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);


            address = appendSpacesForthreeItemsCaption("ITEM", "QTY", "RATE", "AMT");
            mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt("================================", 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            Double totalQty = 0.0;
            JSONArray listArray = jsonObj.getJSONArray("prodArray");
            Double itemQTY, itemRate;
            // Each product prints its full name on one line, then quantity, rate and amount on the
            // next.
            for (int p = 0; p < listArray.length(); p++) {

                JSONObject jsonObject = listArray.getJSONObject(p);
                itemQTY = Double.parseDouble(jsonObject.getString("prodQty"));
                itemRate = Double.parseDouble(jsonObject.getString("prodPrice"));

                mPrinter.printStringExt(jsonObject.getString("prodName"), 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                mPrinter.printStringExt(appendSpacesForthreeProducts("", String.valueOf(Double.parseDouble(jsonObject.getString("prodQty"))), jsonObject.getString("prodPrice")), 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                totalQty = totalQty + Double.parseDouble(jsonObject.getString("prodQty"));
            }

            mPrinter.printStringExt("================================", 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            Double billAmt = 0.0;
            for (int i = 0; i < listArray.length(); i++) {
                Double amt=(Double.parseDouble(listArray.getJSONObject(i).getString("prodPrice")) * Double.parseDouble(listArray.getJSONObject(i).getString("prodQty")));
                billAmt = billAmt + amt;
            }

            Double gstamt = 0.00;
            gstamt = gstamt + Double.parseDouble(jsonObj.getString("cgst"));
            gstamt = gstamt + Double.parseDouble(jsonObj.getString("sgst"));
            gstamt = gstamt + Double.parseDouble(jsonObj.getString("igst"));


            address1 = "BILL AMT :";
            address2 = Util.round(String.valueOf(billAmt), 2);
            address = appendSpacesForItems(address1, address2);
            mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {
                address1 = "CGST AMT :        ";
                address2 = Util.round(String.valueOf(gstamt / 2), 2);
                address = appendSpacesForItems(address1, address2);
                mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

                address1 = "SGST AMT :        ";
                address2 = Util.round(String.valueOf(gstamt / 2), 2);
                address = appendSpacesForItems(address1, address2);
                mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            } else {
                if (gstamt > 0) {
                    address1 = "GST AMT :        ";
                    address2 = Util.round(String.valueOf(gstamt), 2);
                    address = appendSpacesForItems(address1, address2);
                    mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                } else {
                    address1 = "GST AMT :        ";
                    address2 = Util.round(String.valueOf(0.0), 2);
                    address = appendSpacesForItems(address1, address2);
                    mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                }
            }

            // Inv.TOTAL = stored total + discount − the four charges, each rounded to two places
            // first.
            Double billTotal = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());
            Double disc = Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));
            Double otherchg = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));
            address1 = "Inv.TOTAL (Rs):     ";
            address2 = Util.addPrecision(disc + billTotal - otherchg);
            address = appendSpacesForItems(address1, address2);
            mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            Double othercharge = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));
            Double discount = Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));
            if (othercharge != 0) {
                address1 = "Other Charges :  +";
                String address3 = Util.round("" + othercharge, 2);
                address = appendSpacesForItems(address1, address3);
                mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            }
            if (discount != 0) {
                address1 = "Discount :       -";
                String address3 = Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2);
                address = appendSpacesForItems(address1, address3);
                mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            }

            address1 = "================================";
            mPrinter.printStringExt(address1, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            // Cash prints whole rupees plus ".00" (117.60 gives 118.00). Other methods print
            // Util.round of the stored total.
            if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash")){

                address1 = "TOTAL  (Rs):    ";
                int RoundedBill = Math.round(Float.parseFloat(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2)));

                address2 = RoundedBill+".00";
                address = appendSpacesForItems(address1, address2);
                mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            }else{

                address1 = "TOTAL  (Rs):    ";
                address2 = String.valueOf(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2));
                address = appendSpacesForItems(address1, address2);
                mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            }

            address1 = "PAYMENT    : ";
            address2 = invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod();
            address = appendSpacesForItems(address1, address2);
            mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            // The round-off banner follows the Cash rule: rounded total minus stored total,
            // printed when non-zero.
            double billAmtRounded = Math.round(Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost()));
            double billtotalcost = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());
            double roundof = billAmtRounded - billtotalcost;
            if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash")) {
                if (roundof > 0 || roundof < 0) {
                     String Lbl1 = "< BILL ROUNDED OFF BY ";
                    double total = roundof;
                     String Result1 = Util.addPrecision(total);
                     String Lbl3 = " Rs >";
                    String banner = Lbl1 + Result1 + Lbl3;
                    mPrinter.printStringExt(banner, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                }

            }
            address1 = "Thank you for your business";
            mPrinter.printStringExt(address1, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.CENTER, true, false, false);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            // A ParseException from the date is not caught here. It reaches PrintThread's handler,
            // which logs it.
            e.printStackTrace();
        }
    }

    /**
     * Builds each part of the receipt as a byte array, then writes the parts in order to
     * PrintService.pl. Padding uses appendSpacesForItemsSelderixBluetooth at width 44. This stream
     * has no business name line: it starts with a separator and the "Duplicate Receipt" banner.
     */
    private void printEscData(JSONObject jsonObj, String pdfpath) {
        try {
            if(dialog !=null){
                dialog.dismiss();
            }

            // esLine is written just before the closing thank-you line. nextLine is a single line
            // feed, used twice at the very end.
            byte[] esLine = new byte[]{0x1B, 0x21,0x01, 0x1B, 0x61, 0x01} ;
            byte[] nextLine = new byte[]{0x0A};
            // The separator is 46 dashes plus a line feed.
            byte[] line = "----------------------------------------------\n".getBytes();
            byte[] duplicateReceip = "Duplicate Receipt\n".getBytes();

            String address1 = "Address: ";
            String address2 = PrefsManager.getStringPref("OwnerAddressLine") + "\n";
            // The line feed is put inside the value before padding, so it counts toward the
            // 44-character width and the visible line ends one column earlier.
            byte[]st_address = appendSpacesForItemsSelderixBluetooth(address1, address2).getBytes();

            address1 = "Contact: ";
            address2 = PrefsManager.getStringPref("OwnerContact") + "\n";
            byte[]st_contact = appendSpacesForItemsSelderixBluetooth(address1, address2).getBytes();

            address1 = "Inv. Ref: ";
            address2 = invoiceHistoryList.getInvoiceNumber() + "\n";
            byte[]invRef=appendSpacesForItemsSelderixBluetooth(address1, address2).getBytes();

            address1 = "GSTN: ";
            address2 = invoiceHistoryList.getSellingMerchantGSTN()+ "\n";
            byte[]st_gst=appendSpacesForItemsSelderixBluetooth(address1, address2).getBytes();

            String invoice_date = invoiceHistoryList.getInvoiceDate();
            if (Util.isConnected(getApplicationContext())) {
                if (invoice_date.contains("/")) {
                    Date dateObj = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(invoice_date);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
                    invoice_date = dateFormat.format(dateObj);
                } else {
                    Date dateObj = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(invoice_date);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
                    invoice_date = dateFormat.format(dateObj);
                }
            } else {
                Date dateObj = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(invoice_date);
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
                invoice_date = dateFormat.format(dateObj);
            }

            address1 = "DATE: "+invoice_date;
            address2 = "TIME: "+invoiceHistoryList.getInvoiceDate().split(" ")[1];
            byte[]dat_tim=(appendSpacesForItemsSelderixBluetooth(address1, address2)+"\n\n").getBytes();

            JSONArray listArray = jsonObj.getJSONArray("prodArray");
            Double totalQty = 0.0;
            // Column layout via String.format: name left-justified in 10, quantity left-justified
            // in 10, rate and amount right-justified in 10, with one space between columns, 43
            // characters in all. The widths are minimums, so a longer name pushes the other
            // columns to the right.
            byte[]itemcaption=(String.format("%1$-10s %2$-10s %3$10s %4$10s", "ITEM", "QTY", "RATE", "AMT")+"\n").getBytes();
            byte[]items={};
            Double itemQTY, itemRate;
            for (int p = 0; p < listArray.length(); p++) {
                JSONObject jsonObject = listArray.getJSONObject(p);
                itemQTY = Double.parseDouble(jsonObject.getString("prodQty"));
                itemRate = Double.parseDouble(jsonObject.getString("prodPrice"));
                String strA=jsonObject.getString("prodName");
                String strB=jsonObject.getString("prodQty");
                String strC=jsonObject.getString("prodPrice");
                // The amount is the raw double text of price times quantity ("50" and "2" give
                // "100.0"). The quantity prints as stored, unlike in the other builders.
                String strD=amtcalc(jsonObject.getString("prodPrice"),jsonObject.getString("prodQty"));
                String e=String.format("%1$-10s %2$-10s %3$10s %4$10s", strA,strB,strC,strD)+"\n";
                // append each product row to the rows collected so far
                byte[] row = e.getBytes();
                byte[] joined = Arrays.copyOf(items, items.length + row.length);
                System.arraycopy(row, 0, joined, items.length, row.length);
                items = joined;
                totalQty = totalQty + Double.parseDouble(jsonObject.getString("prodQty"));
            }

            Double billAmt = 0.0;
            for (int i = 0; i < listArray.length(); i++) {
                Double amt=(Double.parseDouble(listArray.getJSONObject(i).getString("prodPrice")) * Double.parseDouble(listArray.getJSONObject(i).getString("prodQty")));
                billAmt = billAmt + amt;
            }

            Double gstamt = 0.00;
            gstamt = gstamt + Double.parseDouble(jsonObj.getString("cgst"));
            gstamt = gstamt + Double.parseDouble(jsonObj.getString("sgst"));
            gstamt = gstamt + Double.parseDouble(jsonObj.getString("igst"));

            address1 = "BILL AMT : ";
            address2 = "" + Util.round(String.valueOf(billAmt), 2)+"\n";
            byte[]billAmount=appendSpacesForItemsSelderixBluetooth(address1, address2).getBytes();

            // The CGST and SGST lines are always built but are written only when IS_Multiple_GST
            // is set; otherwise gst_amt is written.
            address1 = "CGST AMT : ";
            address2 = "" + Util.round(String.valueOf(gstamt / 2), 2)+"\n";
            byte[]cgst=appendSpacesForItemsSelderixBluetooth(address1, address2).getBytes();

            address1 = "SGST AMT : ";
            address2 = "" + Util.round(String.valueOf(gstamt / 2), 2)+"\n";
            byte[]sgst=appendSpacesForItemsSelderixBluetooth(address1, address2).getBytes();
            byte[]gst_amt={};

            if (gstamt > 0) {
                address1 = "GST AMT : ";
                address2 = "" + Util.round(String.valueOf(gstamt), 2)+"\n";
                gst_amt=appendSpacesForItemsSelderixBluetooth(address1, address2).getBytes();
            } else {
                address1 = "GST AMT : ";
                address2 = "" + Util.round(String.valueOf(0.0), 2)+"\n";
                gst_amt=appendSpacesForItemsSelderixBluetooth(address1, address2).getBytes();
            }

            Double billTotal = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());
            Double disc = Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));
            Double otherchg = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));

            address1 = "Inv.TOTAL (Rs): ";
            // Inv.TOTAL = total + discount − charges, as in the other builders.
            address2 = "" + Util.addPrecision(disc + billTotal - otherchg)+"\n";
            byte[]TotalAmount=appendSpacesForItemsSelderixBluetooth(address1, address2).getBytes();

            // The optional parts start as empty arrays and are filled only when their value is
            // non-zero. The writes below test the same conditions again.
            byte[] othercharge = {};
            Double othrchrg = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));
            Double discount = Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));
            if (othrchrg != 0) {
                address1 = "Other Charges :  +";
                String address3 = Util.round("" + othrchrg, 2);
                othercharge=(appendSpacesForItemsSelderixBluetooth(address1, address3)+"\n").getBytes();
            }

            byte[] dis = {};
            if (discount != 0) {
                address1 = "Discount :       -";
                String address3 = Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2);
                dis=(appendSpacesForItemsSelderixBluetooth(address1, address3)+"\n").getBytes();
            }
            byte[]TaxtTotal={};
            // Cash rounds to a whole number plus ".00", for example 117.60 to 118.00. Other
            // methods use Util.round of the stored total.
            if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash")){

                address1 = "TOTAL  (Rs): ";
                int RoundedBill = Math.round(Float.parseFloat(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2)));
                address2 = "" + RoundedBill+".00";
                TaxtTotal=(appendSpacesForItemsSelderixBluetooth(address1, address2)+"\n").getBytes();

            }else{

                address1 = "TOTAL  (Rs): ";
                address2 = Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2);
                TaxtTotal=(appendSpacesForItemsSelderixBluetooth(address1, address2)+"\n").getBytes();
            }

            address1 = "PAYMENT : ";
            address2 = invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod()+"\n";
            byte[]payment=appendSpacesForItemsSelderixBluetooth(address1, address2).getBytes();


            double billAmtRounded = Math.round(Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost()));
            double billtotalcost = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());
            double roundof = billAmtRounded - billtotalcost;

            byte[] barttomtext = "Thank you for your business\n".getBytes();

            byte[]billRoundof={};
            if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash")) {
                if (roundof > 0 || roundof < 0) {
                    String Lbl1 = "< BILL ROUNDED OFF BY ";
                    double total = roundof;
                    String Result1 = Util.addPrecision(total);
                    String Lbl3 = " Rs >\n";
                    billRoundof=appendSpacesForItemsSelderixBluetooth(Lbl1, Result1 + Lbl3).getBytes();
                }
            }

            // The parts are written in receipt order. An exception at any write stops the
            // remaining ones and is only logged, so part of a receipt may already have reached the
            // printer.
            PrintService.pl.write(line);
            PrintService.pl.write(duplicateReceip);
            PrintService.pl.write(line);
            PrintService.pl.write(st_address);
            PrintService.pl.write(st_contact);
            PrintService.pl.write(invRef);
            PrintService.pl.write(st_gst);

            PrintService.pl.write(line);
            PrintService.pl.write(dat_tim);
            PrintService.pl.write(line);

            PrintService.pl.write(itemcaption);
            PrintService.pl.write(line);
            PrintService.pl.write(items);
            PrintService.pl.write(line);


            PrintService.pl.write(billAmount);

            if(PrefsManager.getBooleanPref("IS_Multiple_GST")) {
                PrintService.pl.write(cgst);
                PrintService.pl.write(sgst);

            }else{
                PrintService.pl.write(gst_amt);
            }

            PrintService.pl.write(TotalAmount);
            if (othrchrg != 0) {
                PrintService.pl.write(othercharge);
            }
            if( discount != 0){
                PrintService.pl.write(dis);
            }

            PrintService.pl.write(line);

            PrintService.pl.write(TaxtTotal);
            PrintService.pl.write(payment);

            if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash")) {
                if (roundof > 0 || roundof < 0) {
                    PrintService.pl.write(billRoundof);
                }
            }


            PrintService.pl.write(line);
            // The esLine sequence, the closing text, an empty write and two line feeds end the
            // stream.
            PrintService.pl.write(esLine);
            PrintService.pl.write(barttomtext);
            PrintService.pl.write("".getBytes());
            PrintService.pl.write(nextLine);
            PrintService.pl.write(nextLine);


        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Builds the whole receipt into one fixed buffer, then sends it to the devPrn printer
     * ("Aclas") or KozenPrintHelper ("Kozen"). It also sends the buffer to PrintService.pl when
     * that connection is in state 3. Building and sending use separate try blocks, so a failure
     * while building still sends the bytes copied up to that point.
     */
    private void printEscDataAclasKozen(JSONObject pricObj, String printerType) {

        // 14096 bytes is the hard limit and bytePos is the fill level. A copy past the end throws
        // IndexOutOfBoundsException, which ends building as described above.
        byte[] byteData = new byte[14096];
        int bytePos = 0;

        try {
            // The button is re-enabled and the dialog dismissed before building. If that fails,
            // nothing is printed.
            mBtnPrint.setEnabled(true);

            if (dialog != null)
                dialog.dismiss();
        } catch (Exception e) {
            // Nothing is printed when the screen state cannot be updated
            e.printStackTrace();
            return;
        }

        try {
            // bold, normal and normalLarge are six-byte sequences copied verbatim. bold comes
            // before the name and the banner, normal after them and after several separators, and
            // normalLarge before the closing line.
            byte[] bold = new byte[]{0x1B, 0x21, 0x10, 0x1B, 0x61, 0x01};
            byte[] normal = new byte[]{0x1B, 0x21, 0x00, 0x1B, 0x61, 0x00};
            byte[] normalLarge = new byte[]{0x1B, 0x21, 0x01, 0x1B, 0x61, 0x01};
            byte[] nextLine = {'\n'};

            String get_name = PrefsManager.getStringPref("NAME");
            byte[] bytes = get_name.getBytes();

            // The name goes through a ByteArrayOutputStream with its prefix and line feed, then
            // into byteData. Every later part is copied in with System.arraycopy, and bytePos
            // moves forward by its length.
            ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
            byteArray.write(bold);

            byteArray.write(bytes);
            byteArray.write(nextLine);

            byte[] response = byteArray.toByteArray();
            System.arraycopy(response, 0, byteData, bytePos, response.length);
            bytePos = bytePos + response.length;

            System.arraycopy(normal, 0, byteData, bytePos, normal.length);
            bytePos = bytePos + normal.length;


            String lineString = "--------------------------------\n";
            byte[] bytelineString = lineString.getBytes();
            System.arraycopy(bytelineString, 0, byteData, bytePos, bytelineString.length);
            bytePos = bytePos + bytelineString.length;

            String duplicate = "Duplicate Receipt";
            bytes = duplicate.getBytes();

            ByteArrayOutputStream byteArray1 = new ByteArrayOutputStream();
            byteArray1.write(bold);

            byteArray1.write(bytes);
            byteArray1.write(nextLine);

            byte[] response1 = byteArray1.toByteArray();
            // The separator is rebuilt with the same 32 dashes, so bytelineString keeps the same
            // content for all later separators.
            lineString = "--------------------------------\n";
            bytelineString = lineString.getBytes();


            System.arraycopy(response1, 0, byteData, bytePos, response1.length);
            bytePos = bytePos + response1.length;


            System.arraycopy(normal, 0, byteData, bytePos, normal.length);
            bytePos = bytePos + normal.length;


            System.arraycopy(bytelineString, 0, byteData, bytePos, bytelineString.length);
            bytePos = bytePos + bytelineString.length;

            String get_display_address = PrefsManager.getStringPref("OwnerAddressLine");

            String addressStr = "Address: " + get_display_address + "\n";

            byte[] byteaddressStr = addressStr.getBytes();


            System.arraycopy(byteaddressStr, 0, byteData, bytePos, byteaddressStr.length);
            bytePos = bytePos + byteaddressStr.length;


            String get_display_phone_number = PrefsManager.getStringPref("OwnerContact");

            String contactStr = "Contact: " + get_display_phone_number + "\n";
            byte[] contactAdressStr = contactStr.getBytes();

            System.arraycopy(contactAdressStr, 0, byteData, bytePos, contactAdressStr.length);
            bytePos = bytePos + contactAdressStr.length;


            boolean is_on_line = Util.isConnected(getApplicationContext());

            if (is_on_line) {

                if (invoiceHistoryList.getInvoiceNumber() != null && !invoiceHistoryList.getInvoiceNumber().equalsIgnoreCase("")) {
                    // The line feed is passed as the right-hand value, so it counts toward the
                    // 31-character padding of appendSpacesForItems and ends up after a single
                    // space at the end of the line.
                    String data = appendSpacesForItems("Inv.Ref: "+invoiceHistoryList.getInvoiceNumber(),"\n");
                    byte[] newline = data.getBytes();
                    System.arraycopy(newline, 0, byteData, bytePos, newline.length);
                    bytePos = bytePos + newline.length;
                }
            } else {
                String data = appendSpacesForItems("Inv.Ref: "+invoiceHistoryList.getInvoiceNumber(),"\n");
                byte[] newline = data.getBytes();
                System.arraycopy(newline, 0, byteData, bytePos, newline.length);
                bytePos = bytePos + newline.length;
            }

            String sellingMerchantGSTN = invoiceHistoryList.getSellingMerchantGSTN();
            String sellingMerchantGSTNStr = "GSTN: " + sellingMerchantGSTN + "\n";
            byte[] sellingMerchantGSTNStrBytes = sellingMerchantGSTNStr.getBytes();
            System.arraycopy(sellingMerchantGSTNStrBytes, 0, byteData, bytePos, sellingMerchantGSTNStrBytes.length);
            bytePos = bytePos + sellingMerchantGSTNStrBytes.length;


            String date = invoiceHistoryList.getInvoiceDate();

            SimpleDateFormat outputFormat;
            String dateTimeText = null;
            if (Util.isConnected(getApplicationContext())) {
                if (date.contains("/")) {

                    SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    Date oneWayTripDate = inputFormat.parse(date);

                    outputFormat = new SimpleDateFormat("dd/MM/yy");
                    dateTimeText = outputFormat.format(oneWayTripDate);

                } else {

                    // Online dates without a slash are read year first, unlike the
                    // offline format below, which has the year last.
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    Date oneWayTripDate = inputFormat.parse(date);

                    outputFormat = new SimpleDateFormat("dd/MM/yy");
                    dateTimeText = outputFormat.format(oneWayTripDate);


                }
            } else {

                SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                Date oneWayTripDate = inputFormat.parse(date);
                outputFormat = new SimpleDateFormat("dd/MM/yy");
                dateTimeText = outputFormat.format(oneWayTripDate);
            }

            // The time column is the text after the first space of the stored date.
            String dataNew = appendSpacesForItems("DATE: "+dateTimeText, "TIME: " + date.split(" ")[1]) + "\n";
            byte[] newData = dataNew.getBytes();
            System.arraycopy(newData, 0, byteData, bytePos, newData.length);
            bytePos = bytePos + newData.length;

            System.arraycopy(bytelineString, 0, byteData, bytePos, bytelineString.length);
            bytePos = bytePos + bytelineString.length;

            String itemText = appendSpacesForthreeItemsCaption("ITEM", "QTY", "RATE", "AMT") + "\n";
            byte[] byteItemText = itemText.getBytes();
            System.arraycopy(byteItemText, 0, byteData, bytePos, byteItemText.length);
            bytePos = bytePos + byteItemText.length;

            System.arraycopy(bytelineString, 0, byteData, bytePos, bytelineString.length);
            bytePos = bytePos + bytelineString.length;

            System.arraycopy(normal, 0, byteData, bytePos, normal.length);
            bytePos = bytePos + normal.length;

            Double totalQuantity = 0.0;

            JSONArray cartItems = pricObj.getJSONArray("prodArray");

            // Each product adds a line with its full name and a quantity/rate/amount line from
            // appendSpacesForthreeProducts, both ending in a line feed.
            for (int i = 0; i < cartItems.length(); i++) {

                JSONObject jsonObject = cartItems.getJSONObject(i);

                Double itemQuantity = Double.parseDouble(jsonObject.getString("prodQty"));

                // item price
                Double itemPrice = Double.parseDouble(jsonObject.getString("prodPrice"));


                addressStr = jsonObject.getString("prodName") + "\n";
                byte[] byteaddressSt = addressStr.getBytes();
                System.arraycopy(byteaddressSt, 0, byteData, bytePos, byteaddressSt.length);
                bytePos = bytePos + byteaddressSt.length;

                String qtyPriceTotaldata = appendSpacesForthreeProducts("",String.valueOf(Double.parseDouble(jsonObject.getString("prodQty"))),jsonObject.getString("prodPrice"))+"\n";
                byte[] byteQZty = qtyPriceTotaldata.getBytes();
                System.arraycopy(byteQZty, 0, byteData, bytePos, byteQZty.length);
                bytePos = bytePos + byteQZty.length;

                totalQuantity = totalQuantity + Double.parseDouble(jsonObject.getString("prodQty"));

            }

            System.arraycopy(bytelineString, 0, byteData, bytePos, bytelineString.length);
            bytePos = bytePos + bytelineString.length;



            System.arraycopy(normal, 0, byteData, bytePos, normal.length);
            bytePos = bytePos + normal.length;

            double dBillAmount = 0.0;

            for (int i = 0; i < cartItems.length(); i++) {
                double itemPrice = Double.parseDouble(cartItems.getJSONObject(i).getString("prodPrice")) * Double.parseDouble(cartItems.getJSONObject(i).getString("prodQty"));
                Double finalItemPrace = itemPrice;
                dBillAmount = dBillAmount + finalItemPrace;
            }

            double cgstFinal = Double.parseDouble(pricObj.getString("cgst"));
            double sgstFinal = Double.parseDouble(pricObj.getString("sgst"));
            double igstFinal = Double.parseDouble(pricObj.getString("igst"));



            // BILL AMT is the sum of price times quantity. The GST lines below follow the same
            // split-or-total rule as the other builders.
            String billamt = appendSpacesForItems("BILL AMT :", Util.round(String.valueOf(dBillAmount), 2)) + "\n";
            byte[] billamtnew = billamt.getBytes();
            System.arraycopy(billamtnew, 0, byteData, bytePos, billamtnew.length);
            bytePos = bytePos + billamtnew.length;

            if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {

                double cgst = (cgstFinal + sgstFinal + igstFinal) / 2;
                double sgst = (cgstFinal + sgstFinal + igstFinal) / 2;

                String cgstAmt =appendSpacesForItems("CGST AMT :        ", Util.round(String.valueOf(cgst),2))+ "\n";
                byte[] cgsrByteAmt = cgstAmt.getBytes();
                System.arraycopy(cgsrByteAmt, 0, byteData, bytePos, cgsrByteAmt.length);
                bytePos = bytePos + cgsrByteAmt.length;

                String sgstAmt =appendSpacesForItems("SGST AMT :        ", Util.round(String.valueOf(sgst), 2)) + "\n";
                byte[] sgsrByteAmt = sgstAmt.getBytes();
                System.arraycopy(sgsrByteAmt, 0, byteData, bytePos, sgsrByteAmt.length);
                bytePos = bytePos + sgsrByteAmt.length;

            }
            else {
                if ((cgstFinal + sgstFinal + igstFinal) > 0) {
                    double gstamt = (cgstFinal + sgstFinal + igstFinal);
                    String cgstsgstAmt =appendSpacesForItems("GST AMT :        ", Util.round( String.valueOf(gstamt), 2)) + "\n";
                    byte[] cgstsgstByteAmt = cgstsgstAmt.getBytes();
                    System.arraycopy(cgstsgstByteAmt, 0, byteData, bytePos, cgstsgstByteAmt.length);
                    bytePos = bytePos + cgstsgstByteAmt.length;
                }


                else {
                    String cgstsgstAmt = appendSpacesForItems("GST AMT :        ", Util.round( String.valueOf(0.0), 2)) +"\n";
                    byte[] cgstsgstByteAmt = cgstsgstAmt.getBytes();
                    System.arraycopy(cgstsgstByteAmt, 0, byteData, bytePos, cgstsgstByteAmt.length);
                    bytePos = bytePos + cgstsgstByteAmt.length;
                }

            }


            double invoiceTotalCost = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());

            Double converted_total_discount = Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));

            double total_less_charges = (Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2))) + (Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2))) + (Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2))) + (Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2)));


            // Inv.TOTAL = stored total + rounded discount − the four rounded charges.
            String invTotalPrice = appendSpacesForItems("Inv.TOTAL (Rs):     ", Util.addPrecision((invoiceTotalCost + converted_total_discount - total_less_charges))) + "\n";
            byte[] invTotalPriceBytes = invTotalPrice.getBytes();

            System.arraycopy(invTotalPriceBytes, 0, byteData, bytePos, invTotalPriceBytes.length);
            bytePos = bytePos + invTotalPriceBytes.length;

            Double converted_other_charges = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2));
            Double converted_packaging_charges = Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2));
            Double converted_freight = Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2));
            Double converted_insurance = Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));
            Double converted_total_discount1 = Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));



            System.arraycopy(bytelineString, 0, byteData, bytePos, bytelineString.length);
            bytePos = bytePos + bytelineString.length;
            System.arraycopy(normal, 0, byteData, bytePos, normal.length);
            bytePos = bytePos + normal.length;

            // Payment
            if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash")) {


                // Cash prints whole rupees plus ".00", for example 117.60 as 118.00. Other methods
                // print Util.round of the stored total.
                String totalstrFinal  = appendSpacesForItems("TOTAL  (Rs):    ", String.valueOf(Math.round(Float.parseFloat(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2)))) + ".00") + "\n";

                byte[] totalstrBytesFinal = totalstrFinal.getBytes();

                System.arraycopy(totalstrBytesFinal, 0, byteData, bytePos, totalstrBytesFinal.length);
                bytePos = bytePos + totalstrBytesFinal.length;

            }
            else {

                String totalstrFinal = appendSpacesForItems("TOTAL  (Rs):    ", String.valueOf(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2))) + "\n";
                byte[] totalstrBytesFinal = totalstrFinal.getBytes();
                System.arraycopy(totalstrBytesFinal, 0, byteData, bytePos, totalstrBytesFinal.length);
                bytePos = bytePos + totalstrBytesFinal.length;

            }



            String payment = appendSpacesForItems("PAYMENT    : ", invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod()) + "\n";
            byte[] paymentByte = payment.getBytes();
            System.arraycopy(paymentByte, 0, byteData, bytePos, paymentByte.length);
            bytePos = bytePos + paymentByte.length;

            // totalAmount is the stored total rounded to a whole number. Its difference from
            // invoiceTotalCost is the round-off, shown for Cash when non-zero.
            double finalTotal = (Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost()));
            double totalAmount = Math.round(finalTotal) + 0.0;
            double roundOff1 = (totalAmount - invoiceTotalCost);

            if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash") && (roundOff1 > 0.0 || roundOff1 < 0.0)) {
                String tototalCostBillNew = "< BILL ROUNDED OFF BY " + Util.addPrecision(roundOff1) + " Rs >\n";
                byte[] byteTototalCostBillNew = tototalCostBillNew.getBytes();

                System.arraycopy(byteTototalCostBillNew, 0, byteData, bytePos, byteTototalCostBillNew.length);
                bytePos = bytePos + byteTototalCostBillNew.length;

            }

            // normalLarge comes right before the thank-you line.
            System.arraycopy(normalLarge, 0, byteData, bytePos, normalLarge.length);
            bytePos = bytePos + normalLarge.length;

            String thankYou = "Thank you for your business\n";
            byte[] thankYouByteBlue = thankYou.getBytes();

            System.arraycopy(thankYouByteBlue, 0, byteData, bytePos, thankYouByteBlue.length);
            bytePos = bytePos + thankYouByteBlue.length;

        } catch (Exception e) {
            e.printStackTrace();

        }
        // This block runs even when building failed, and sends byteData up to bytePos.
        try {
            if (printerType.equalsIgnoreCase("Aclas")) {
                if (devPrn != null) {
                    devPrn.sendEscPosData(byteData, bytePos); //Note: Pass the byteData to the API or SDK utility method.
                    devPrn.doCut();
                }
            } else if (printerType.equalsIgnoreCase("Kozen")) {
                // For "Kozen" the bytes, control bytes included, are decoded as UTF-8 text and
                // printed at size 24.
                String textPrinter = new String(byteData, 0, bytePos, StandardCharsets.UTF_8);
                KozenPrintHelper.getInstance().printText(textPrinter, 24, false, false);
                if (KozenPrintHelper.ADD_PAPER_CUTTER) {
                    // With the cutter option set, the helper waits 5 per character: 600 characters
                    // give 3000.
                    KozenPrintHelper.getInstance().sleepTime(textPrinter.length() * 5);
                }
            }
            // This check does not depend on printerType. Whenever PrintService.pl exists and
            // reports state 3, the same bytes also go to that connection.
            if (PrintService.pl != null) {
                if (PrintService.pl.getState() == 3) {
                    // Send printer data in bytes
                    try {
                        // The buffer is decoded as UTF-8 and re-encoded as GBK for that
                        // connection. An unsupported charset skips only this write.
                        PrintService.pl.write(new String(byteData, 0, bytePos, StandardCharsets.UTF_8).getBytes("GBK"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // A fixed two-byte sequence follows the receipt on that connection.
                    PrintService.pl.write(new byte[]{29, 12});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Width 2 and height 2 give 16 + 1 = 17 (0x11), and width 1 and height 1 give 0. Results over
     * 127 wrap when cast to byte: width 9 and height 1 give 128, stored as −128.
     */
    public byte[] getFontSize(int width, int height)
    {
        byte[] fontsize_set = new byte[]{0x1D,0x21,0x00};
        // To get the font array value below formul is used
        // 16*(width-1) + (height - 1) => Hex
        fontsize_set[2] = (byte) (16*(width-1) + (height - 1));
        return fontsize_set;
    }

    /**
     * Left-pads text shorter than 6 characters to width 6, then appends length trailing spaces:
     * "9.5" with length 2 gives "   9.5  ". Text of 6 or more characters gets no leading spaces,
     * and text must be non-null.
     */
    private String getStringFormatted(String text, int length) {
        String string = "";
        if (text.length() < 7) {
            for (int i = 0; i < (6 - text.length()); i++) {
                string += " ";
            }
        }

        string = string+text;


        for(int i=0; i<length; i++) {
            string = string+" ";
        }

        if (string == null){
            return "";
        }

        return string;
    }



    /**
     * Builds a JSON receipt for an external print app. Each row of "print_receipt_array" is an
     * object with "text", "font", "align" and "line". Items and taxes come from invoiceHistoryList
     * serialized with Gson rather than from jsonMain, and this receipt also shows the device
     * serial and the operator id.
     */
    public void saleHistoryReceipt(JSONObject object) throws ParseException {
        JSONObject reciept = new JSONObject();
        JSONArray array = new JSONArray();

        try {
            JSONObject jsonObject = new JSONObject();
            Gson gson = new Gson();
            // Gson turns the item and payment lists into JSON arrays. The loops below read keys
            // such as "ProductName", "ProductQuantity", "SellingPrice", "ItemTotal" and the
            // per-item GST amounts, so Gson must write them under those names.
            String str = gson.toJson(invoiceHistoryList.getInvoiceItem());
            JSONArray invoiceItems = new JSONArray(str);

            String str2 = gson.toJson(invoiceHistoryList.getInvoicePaymentDetails());
            JSONArray paymentDetails = new JSONArray(str2);

            jsonObject.put("salesInvoiceItems", invoiceItems);
            jsonObject.put("InvoicePaymentDetails", paymentDetails);

            // The first row is the business name, large and centered. Every row has "line" false
            // except possibly the Inv.TOTAL row.
            JSONObject time = new JSONObject();
            time.put("text", PrefsManager.getStringPref("NAME"));
            time.put("font", GlobalConstant.fontEnum.LARGE);
            time.put("align", GlobalConstant.textAlign.CENTER);
            time.put("line", false);
            array.put(time);

            JSONObject line = new JSONObject();
            line.put("text", "--------------------------------");
            line.put("font", GlobalConstant.fontEnum.MEDIUM);
            line.put("align", GlobalConstant.textAlign.LEFT);
            line.put("line", false);
            array.put(line);

            JSONObject yourORG = new JSONObject();

            Context context = getApplicationContext();
            // Offline, the reference is always set. Online, the text is set only
            // when the invoice number is non-empty; otherwise this row is still added without a
            // "text" key.
            if (!Util.isConnected(context)) {
                yourORG.put("text", appendSpacesForItems("Inv.Ref: " + invoiceHistoryList.getInvoiceNumber(), " "));
            } else {
                if(invoiceHistoryList.getInvoiceNumber() != null && !invoiceHistoryList.getInvoiceNumber().equalsIgnoreCase("")) {
                    yourORG.put("text", appendSpacesForItems("Inv.Ref: " + invoiceHistoryList.getInvoiceNumber(), " "));
                }
            }
            yourORG.put("font", GlobalConstant.fontEnum.MEDIUM);
            yourORG.put("align", GlobalConstant.textAlign.LEFT);
            yourORG.put("line", false);
            array.put(yourORG);

            JSONObject yourGSTN = new JSONObject();
            // This row shows the device serial from Util.getSerialNo and the "UID" preference.
            // Only this builder prints it.
            yourGSTN.put("text", "M/C: " + Util.getSerialNo(this) + "       OP: " + PrefsManager.getStringPref("UID"));
            yourGSTN.put("font", GlobalConstant.fontEnum.MEDIUM);
            yourGSTN.put("align", GlobalConstant.textAlign.LEFT);
            yourGSTN.put("line", false);
            array.put(yourGSTN);

            JSONObject gstn = new JSONObject();
            gstn.put("text", "GSTN: " + invoiceHistoryList.getSellingMerchantGSTN());
            gstn.put("font", GlobalConstant.fontEnum.MEDIUM);
            gstn.put("align", GlobalConstant.textAlign.LEFT);
            gstn.put("line", false);
            array.put(gstn);


            String dateTime = invoiceHistoryList.getInvoiceDate();
            String date = dateTime.split(" ")[0];
            String date1 = null;

            // The accepted date format depends on connectivity. Online, a slash form is read as
            // day/month/year. Online without a slash, the text is read as year-month-day. Offline
            // it is read as day-month-year. Every form is printed as dd/MM/yy.
            if(Util.isConnected(getApplicationContext())) {
                if (dateTime.contains("/")) {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    java.util.Date dateObj = formatter.parse(dateTime);
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yy");
                    date1 = dateFormatter.format(dateObj);
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    java.util.Date dateObj = formatter.parse(dateTime);
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yy");
                    date1 = dateFormatter.format(dateObj);
                }
            } else {
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                java.util.Date dateObj = formatter.parse(dateTime);
                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yy");
                date1 = dateFormatter.format(dateObj);
            }

            JSONObject dateTime1 = new JSONObject();
            // Date and time use the labels "DT:" and "TM:" here. The time is the text after the
            // first space of the stored date.
            dateTime1.put("text", appendSpacesForItems("DT: " + date1, "TM: " + dateTime.split(" ")[1]));
            dateTime1.put("font", GlobalConstant.fontEnum.MEDIUM);
            dateTime1.put("align", GlobalConstant.textAlign.LEFT);
            dateTime1.put("line", false);
            array.put(dateTime1);

            JSONObject line1 = new JSONObject();
            line1.put("text", "--------------------------------");
            line1.put("font", GlobalConstant.fontEnum.MEDIUM);
            line1.put("align", GlobalConstant.textAlign.LEFT);
            line1.put("line", false);
            array.put(line1);


            JSONObject newLine = new JSONObject();
            newLine.put("text", appendSpacesForthreeItemsCaption("ITEM", "QTY", "RATE", "AMT"));
            newLine.put("font", GlobalConstant.fontEnum.MEDIUM);
            newLine.put("align", GlobalConstant.textAlign.LEFT);
            newLine.put("line", false);
            array.put(newLine);

            JSONObject line2 = new JSONObject();
            line2.put("text", "--------------------------------");
            line2.put("font", GlobalConstant.fontEnum.MEDIUM);
            line2.put("align", GlobalConstant.textAlign.LEFT);
            line2.put("line", false);
            array.put(line2);

            JSONArray sa = jsonObject.getJSONArray("salesInvoiceItems");
            int qty;
            int totalQty = 0;
            double amt;
            for (int i = 0; i < sa.length(); i++) {
                JSONObject stockObject = sa.getJSONObject(i);
                // The quantity is truncated to an int for display, so "2.75" shows as 2.
                qty = (int) Double.parseDouble(stockObject.getString("ProductQuantity"));

                amt = Double.parseDouble(stockObject.getString("ItemTotal"));

                JSONObject dItem = new JSONObject();
                // Names of up to 10 characters print whole. Longer ones keep their first 11
                // characters plus "..", so an 11-character name such as "Green Chili" prints whole
                // with ".." appended. The amount column shows the stored ItemTotal.
                if (stockObject.getString("ProductName").length() <= 10) {
                    dItem.put("text", appendSpacesForthreeProducts(stockObject.getString("ProductName"), String.valueOf(qty), stockObject.getString("ItemTotal")));
                } else {
                    dItem.put("text", appendSpacesForthreeProducts(stockObject.getString("ProductName").substring(0, 11) + "..", String.valueOf(qty), stockObject.getString("ItemTotal")));
                }
                dItem.put("font", GlobalConstant.fontEnum.MEDIUM);
                dItem.put("align", GlobalConstant.textAlign.LEFT);
                dItem.put("line", false);
                array.put(dItem);
                // totalQty is an int, so each += truncates the running sum: two items of 1.5 give
                // 1 and then 2, not 3. This value appears in the Inv.TOTAL row.
                totalQty += Double.parseDouble(stockObject.getString("ProductQuantity"));
            }

            JSONObject line3 = new JSONObject();
            line3.put("text", "--------------------------------");
            line3.put("font", GlobalConstant.fontEnum.MEDIUM);
            line3.put("align", GlobalConstant.textAlign.LEFT);
            line3.put("line", false);
            array.put(line3);


            int j;
            double cgstTotal = 0;
            double sgstTotal = 0;
            double igstTotal = 0;
            double mrpTotal = 0;
            // BILL AMT sums SellingPrice times ProductQuantity. Each tax is summed from the
            // per-item amounts, not taken from the invoice totals that the other builders use.
            for (j = 0; j < sa.length(); j++) {
                Double total = (Double.parseDouble(sa.getJSONObject(j).getString("SellingPrice")) * Double.parseDouble(sa.getJSONObject(j).getString("ProductQuantity")));
                mrpTotal += total;
                cgstTotal += Double.parseDouble(sa.getJSONObject(j).getString("CGSTAmount"));
                sgstTotal += Double.parseDouble(sa.getJSONObject(j).getString("SGSTAmount"));
                igstTotal += Double.parseDouble(sa.getJSONObject(j).getString("IGSTAmount"));
            }

            JSONObject totalQty0 = new JSONObject();
            totalQty0.put("text", appendSpacesForItems("BILL AMT :", Util.round(String.valueOf(mrpTotal), 2)));
            totalQty0.put("font", GlobalConstant.fontEnum.MEDIUM);
            totalQty0.put("align", GlobalConstant.textAlign.LEFT);
            totalQty0.put("line", false);
            array.put(totalQty0);

            // Each tax gets its own "+" line, in the order SGST, CGST, IGST, and only when its sum
            // is positive. A zero tax gives no line at all.
            if(sgstTotal > 0) {
                JSONObject totalQty3 = new JSONObject();
                totalQty3.put("text", appendSpacesForItems("SGST AMT :       +", Util.round(String.valueOf(sgstTotal), 2)));
                totalQty3.put("font", GlobalConstant.fontEnum.MEDIUM);
                totalQty3.put("align", GlobalConstant.textAlign.LEFT);
                totalQty3.put("line", false);
                array.put(totalQty3);
            }

            if (cgstTotal > 0) {
                JSONObject totalQty2 = new JSONObject();
                totalQty2.put("text", appendSpacesForItems("CGST AMT :       +", Util.round(String.valueOf(cgstTotal), 2)));
                totalQty2.put("font", GlobalConstant.fontEnum.MEDIUM);
                totalQty2.put("align", GlobalConstant.textAlign.LEFT);
                totalQty2.put("line", false);
                array.put(totalQty2);
            }

            if(igstTotal > 0) {
                JSONObject totalQty1 = new JSONObject();
                totalQty1.put("text", appendSpacesForItems("IGST AMT :       +", Util.round(String.valueOf(igstTotal), 2)));
                totalQty1.put("font", GlobalConstant.fontEnum.MEDIUM);
                totalQty1.put("align", GlobalConstant.textAlign.LEFT);
                totalQty1.put("line", false);
                array.put(totalQty1);
            }



            JSONObject total = new JSONObject();
            Double totalCost = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());
            Double discount = Double.parseDouble(Util.round((Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()) + ""), 2));
            Double othersCharges = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(),2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(),2)) + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(),2))  + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(),2));

            // subTotal = total + discount − charges, for example 118 + 10 − 5 = 123. It is shown
            // together with the truncated total quantity.
            Double subTotal = (totalCost + discount) - othersCharges;
            total.put("text", appendSpacesForItems("Inv.TOTAL :    " + String.valueOf(totalQty) + "  Rs", Util.addPrecision(subTotal)));
            total.put("font", GlobalConstant.fontEnum.MEDIUM);
            total.put("align", GlobalConstant.textAlign.LEFT);

            // The "line" flag of this row is false only when both the discount and the other
            // charges are zero. Any non-zero value sets it true.
            if( othersCharges == 0 && discount == 0 ){
                total.put("line", false);
            }else if (discount != 0 ){
                total.put("line", true);
            }else if (othersCharges != 0){
                total.put("line", true);
            }else {
                total.put("line", true);
            }
            array.put(total);
            double otherCharges = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));

            if (otherCharges != 0) {
                JSONObject charges = new JSONObject();
                charges.put("text", appendSpacesForItems("Other Charges :  +", Util.round(otherCharges + "", 2)));
                charges.put("font", GlobalConstant.fontEnum.MEDIUM);
                charges.put("align", GlobalConstant.textAlign.LEFT);
                charges.put("line", false);
                array.put(charges);
            }

            if (Double.parseDouble(Util.round((Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()) + ""), 2)) != 0) {
                JSONObject dis = new JSONObject();
                dis.put("text", appendSpacesForItems("Discount :       -", Util.round((Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()) + ""), 2)));
                dis.put("font", GlobalConstant.fontEnum.MEDIUM);
                dis.put("align", GlobalConstant.textAlign.LEFT);
                dis.put("line", false);
                array.put(dis);
            }

            JSONObject line5 = new JSONObject();
            line5.put("text", "--------------------------------");
            line5.put("font", GlobalConstant.fontEnum.MEDIUM);
            line5.put("align", GlobalConstant.textAlign.LEFT);
            line5.put("line", false);
            array.put(line5);


            // Cash prints whole rupees plus ".00". Other methods print Util.round of the stored
            // total.
            if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash")) {
                JSONObject totalinSV = new JSONObject();
                totalinSV.put("text", appendSpacesForItems("TOTAL    :    Rs", String.valueOf(Math.round(Float.parseFloat(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2)))) + ".00"));
                totalinSV.put("font", GlobalConstant.fontEnum.MEDIUM);
                totalinSV.put("align", GlobalConstant.textAlign.LEFT);
                totalinSV.put("line", false);
                array.put(totalinSV);
            } else {
                JSONObject totalinSV = new JSONObject();
                totalinSV.put("text", appendSpacesForItems("TOTAL    :    Rs", String.valueOf(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2))));
                totalinSV.put("font", GlobalConstant.fontEnum.MEDIUM);
                totalinSV.put("align", GlobalConstant.textAlign.LEFT);
                totalinSV.put("line", false);
                array.put(totalinSV);
            }


            JSONObject pamentType = new JSONObject();
            pamentType.put("text", appendSpacesForItems("PAYMENT  : ", invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod()));
            pamentType.put("font", GlobalConstant.fontEnum.MEDIUM);
            pamentType.put("align", GlobalConstant.textAlign.LEFT);
            pamentType.put("line", false);
            array.put(pamentType);
            // Round-off for the banner, which is centered and shown only for Cash when non-zero.
            double constant = Math.round(Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost())) - totalCost;

            if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash") && ((constant) > 0 || (constant) < 0)) {
                JSONObject lastline3 = new JSONObject();
                lastline3.put("text", "< BILL ROUNDED OFF BY " + Util.addPrecision(constant) + " Rs >");
                lastline3.put("font", GlobalConstant.fontEnum.MEDIUM);
                lastline3.put("align", GlobalConstant.textAlign.CENTER);
                lastline3.put("line", false);
                array.put(lastline3);
            }


            JSONObject thank = new JSONObject();
            thank.put("text", "Thank you for your business");
            thank.put("font", GlobalConstant.fontEnum.MEDIUM);
            thank.put("align", GlobalConstant.textAlign.CENTER);
            thank.put("line", false);
            array.put(thank);


            reciept.put("print_receipt_array", array);

        } catch (JSONException e) {
            // A JSON error is only logged. The rows built so far are still sent below.
            e.printStackTrace();
        }

        // A ParseException from the date leaves the method before this call, so nothing is sent in
        // that case.
        sendToPrintApp(getApplicationContext(),"com.bn.apnapay.activity.payment.asp", reciept.toString(),"print");
    }

    /**
     * Starts the external print activity by explicit component name. It passes the receipt JSON as
     * "print_data", together with this app's package, this screen's class name, and the given
     * activity and utility strings.
     */
    public static void sendToPrintApp(Context context, String activity, String data, String utility) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setComponent(new ComponentName("com.apnapay.szzt","com.apnapay.szzt.PrintActivity"));
        String package_name = context.getPackageName();
        intent.putExtra("utility_name", utility);
        intent.putExtra("activity_path", "com.quaritra.tvsepay.activity.historydetail.HistoryDetailScreen");
        intent.putExtra("print_data", data);
        intent.putExtra("package", package_name);
        intent.putExtra("activity", activity);
        // NEW_TASK is needed because callers pass the application context, which is not an
        // activity. With CLEAR_TASK the target task is cleared before the activity starts, and
        // EXCLUDE_FROM_RECENTS keeps it out of the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Pads product until product plus cost spans 30 characters, then appends a space and cost:
     * "BILL" and "10.00" get 21 spaces, 31 characters in all. The passed builder is changed in
     * place. When the pair is already 30 characters or longer, no spaces are added.
     */
    public String appendSpacesForItems(StringBuilder product, String cost){
        int appendspaces = 30 - (product.toString()+cost).length();
        StringBuilder resultString = null;
        for(int i = 0; i < appendspaces; i++){
            product.append(" ");
        }
        resultString = new StringBuilder(product);
        return resultString.toString()+ " " +cost;
    }


    /**
     * Tabs follow the order in which fragments are added: items and payments always, refund items
     * and refund payments only when the invoice has refunds.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(invoiceItemFragment, getString(R.string.invoice_item));
        adapter.addFragment(invoicePaymentDetailsFragment, getString(R.string.invoice_payment));

        if(!invoiceHistoryList.getInvoiceRefundItem().isEmpty()) {
            adapter.addFragment(invoiceRefundItemFragment, getString(R.string.refund_item));
            adapter.addFragment(invoiceRefundPaymentDetailsFragment, getString(R.string.refund_payment));
        }

        viewPager.setAdapter(adapter);
    }

    /**
     * Handles the send-invoice reply. On success the server's "message" is shown as a toast; on
     * failure it is shown in an error dialog. The response text must be JSON with a "message" key,
     * plus "status" on success, or a JSONException leaves this method.
     */
    private class SendSMSInvoiceResponseListener implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean success)
                throws org.json.JSONException {
            Util.showProgressDialog(HistoryDetailScreen.this, false);
            JSONObject mLoginJsonObject = new JSONObject(response);
            if (success) {
                Util.showProgressDialog(HistoryDetailScreen.this, false);
                Log.v("Response : ", response);
                JSONObject mResponseJsonObject = new JSONObject(response);
                int status = mResponseJsonObject.getInt("status");
                if (status == 0) {
                    Util.showToast(HistoryDetailScreen.this,
                            mLoginJsonObject.getString("message"));
                } else {
                    Util.showToast(HistoryDetailScreen.this,
                            mLoginJsonObject.getString("message"));
                }
            } else {
                Util.showProgressDialog(HistoryDetailScreen.this, false);
                String errorMsg = new JSONObject(response)
                        .getString("message");
                Util.showError(HistoryDetailScreen.this,
                        getString(R.string.error), errorMsg);
            }
        }
    }

    /**
     * Dispatches the buttons. The refund checks differ between online and offline, and print and
     * token taps rebuild jsonMain before any printer is used.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refund:
                // Online, a refund is refused when either the top-level status or the one inside
                // InvoiceInternalInfo is "REFUNDED", ignoring case. Otherwise RefundActivity
                // receives the whole invoice under "invoiceitem".
                if (Util.isConnected(getApplicationContext())) {
                    if ((invoiceHistoryList.getInvoiceStatus() != null && invoiceHistoryList.getInvoiceStatus().equalsIgnoreCase("REFUNDED"))
                            || (invoiceHistoryList.getInvoiceInternalInfo() != null && invoiceHistoryList.getInvoiceInternalInfo().getInvoiceStatus().equalsIgnoreCase("REFUNDED"))) {
                        Toast.makeText(getApplicationContext(), "Transaction already Refunded", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent mIntent = new Intent(HistoryDetailScreen.this, RefundActivity.class);
                        Bundle extras = new Bundle();
                        extras.putParcelable("invoiceitem", invoiceHistoryList);
                        mIntent.putExtra("invoiceitem", extras);
                        startActivity(mIntent);
                    }
                } else {

                    // Offline, the local database decides. Each lookup first tries the transaction
                    // reference inside InvoiceInternalInfo and falls back to the top-level one
                    // when that throws, for example when InvoiceInternalInfo is null.
                    String strTransactionNumber;
                    try {
                        strTransactionNumber = invoiceHistoryList.getInvoiceInternalInfo().getTransactionReference();
                    } catch (Exception e) {
                        strTransactionNumber = invoiceHistoryList.getTransactionReference();
                    }
                    DataBaseHandler mDatabaseHandler = new DataBaseHandler(getApplicationContext());
                    ArrayList<String> strRefundList = null;
                    ArrayList<String> strSaleTranactionList = null;
                    try {
                        strRefundList = mDatabaseHandler.checkRefundInvoiceAvailable(invoiceHistoryList.getInvoiceInternalInfo().getTransactionReference());
                    } catch (Exception e) {
                        strRefundList = mDatabaseHandler.checkRefundInvoiceAvailable(invoiceHistoryList.getTransactionReference());
                    }
                    try {
                        strSaleTranactionList = mDatabaseHandler.checkSaleInvoiceAvailable(invoiceHistoryList.getInvoiceInternalInfo().getTransactionReference());
                    } catch (Exception e) {
                        strSaleTranactionList = mDatabaseHandler.checkSaleInvoiceAvailable(invoiceHistoryList.getTransactionReference());
                    }
                    // An invoice with no local sale record cannot be refunded offline. With one,
                    // it counts as already refunded only when a local refund record exists and its
                    // internal status is "REFUNDED".
                    if (strSaleTranactionList.size() != 0) {
                        if ((strRefundList != null && strRefundList.isEmpty() != true) && invoiceHistoryList.getInvoiceInternalInfo().getInvoiceStatus().equalsIgnoreCase("REFUNDED")) {
                            Toast.makeText(getApplicationContext(), "Transaction already Refunded", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent mIntent = new Intent(HistoryDetailScreen.this, RefundActivity.class);
                            Bundle extras = new Bundle();
                            extras.putParcelable("invoiceitem", invoiceHistoryList);
                            mIntent.putExtra("invoiceitem", extras);
                            startActivity(mIntent);
                        }
                    } else {


                        Toast.makeText(HistoryDetailScreen.this, "Not able to refund online invoice into offline mode", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            // The consumer refund button runs the same checks as the merchant refund button.
            case R.id.btn_refund_consumer:
                if (Util.isConnected(getApplicationContext())) {
                    if ((invoiceHistoryList.getInvoiceStatus() != null && invoiceHistoryList.getInvoiceStatus().equalsIgnoreCase("REFUNDED"))
                            || (invoiceHistoryList.getInvoiceInternalInfo() != null && invoiceHistoryList.getInvoiceInternalInfo().getInvoiceStatus().equalsIgnoreCase("REFUNDED"))) {
                        Toast.makeText(getApplicationContext(), "Transaction already Refunded", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent mIntent = new Intent(HistoryDetailScreen.this, RefundActivity.class);
                        Bundle extras = new Bundle();
                        extras.putParcelable("invoiceitem", invoiceHistoryList);
                        mIntent.putExtra("invoiceitem", extras);
                        startActivity(mIntent);
                    }
                } else {

                    String strTransactionNumber;
                    try {
                        strTransactionNumber = invoiceHistoryList.getInvoiceInternalInfo().getTransactionReference();
                    } catch (Exception e) {
                        strTransactionNumber = invoiceHistoryList.getTransactionReference();
                    }
                    DataBaseHandler mDatabaseHandler = new DataBaseHandler(getApplicationContext());
                    ArrayList<String> strRefundList = null;
                    ArrayList<String> strSaleTranactionList = null;
                    try {
                        strRefundList = mDatabaseHandler.checkRefundInvoiceAvailable(invoiceHistoryList.getInvoiceInternalInfo().getTransactionReference());
                    } catch (Exception e) {
                        strRefundList = mDatabaseHandler.checkRefundInvoiceAvailable(invoiceHistoryList.getTransactionReference());
                    }
                    try {
                        strSaleTranactionList = mDatabaseHandler.checkSaleInvoiceAvailable(invoiceHistoryList.getInvoiceInternalInfo().getTransactionReference());
                    } catch (Exception e) {
                        strSaleTranactionList = mDatabaseHandler.checkSaleInvoiceAvailable(invoiceHistoryList.getTransactionReference());
                    }
                    if (strSaleTranactionList.size() != 0) {
                        if ((strRefundList != null && strRefundList.isEmpty() != true) && invoiceHistoryList.getInvoiceInternalInfo().getInvoiceStatus().equalsIgnoreCase("REFUNDED")) {
                            Toast.makeText(getApplicationContext(), "Transaction already Refunded", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent mIntent = new Intent(HistoryDetailScreen.this, RefundActivity.class);
                            Bundle extras = new Bundle();
                            extras.putParcelable("invoiceitem", invoiceHistoryList);
                            mIntent.putExtra("invoiceitem", extras);
                            startActivity(mIntent);
                        }
                    } else {
                        Toast.makeText(HistoryDetailScreen.this, "Not able to refund online invoice into offline mode", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btn_download:
                // The Base64 invoice id is sent to the server with its line breaks removed.
                downloadInvoicePDF(invoiceNumber.replace("\n", ""));
                break;
            case R.id.btn_print: {

                // The Selderix provider is probed on every print so that SelderixPrinterStatus is
                // current for the chain below. If the probe throws, the status keeps its earlier
                // value. It starts at 1, and only 0 counts as ready.
                try {
                    mPrintManager = PrinterProviderImpl.getInstance(NavigationActivity.context);
                    mPrintManager.initPrint();
                    SelderixPrinterStatus = mPrintManager.getStatus();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The button stays disabled until a path re-enables it. printZ100,
                // printEscDataAclasKozen, PrintThread and the error handlers do so.
                mBtnPrint.setEnabled(false);


                // jsonMain is rebuilt from invoiceHistoryList before any route reads it.
                createInvoice(invoiceHistoryList.getInvoiceItem(), invoiceHistoryList.getInvoicePaymentDetails());

                if (devPrn != null) {

                    // Cleared so that PrintThread makes a single pass.
                    bloop = false;
                    // Opening devPrn on every tap decides whether the byte-buffer route is
                    // available this time. iLineWidth is refreshed at the same time.
                    bFlagPrinterOpen = devPrn.openPrinter(iPtnType);
                    iLineWidth = devPrn.getLineWidthDot();

                    // Use the first printer that is connected or ready
                    if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[deviceid] != null) {

                        // Order of precedence: a USB connection at index deviceid, the RP3220
                        // connection flag, the RP3230 USB manager, the opened devPrn, the Selderix
                        // provider with status 0, the wangpos Printer when no PrintThread is
                        // running, the driver-manager SDK with sdkStatus 0, a PrintService.pl
                        // connection in state 3, and finally the ServiceManager printer.
                        printDialog(this, getString(R.string.print_message), "Gainscha");
                    } else if (ConnectPrinterActivity.isConnect) {

                        printDialog(this, getString(R.string.print_message), "RP3220");

                    } else if (RP3230_3_InchPriner.mUsbManager != null) {

                        printDialog(this, getString(R.string.print_message), "RP3230");

                    } else if (bFlagPrinterOpen) {

                        printDialog(this, getString(R.string.print_message), "Aclas");

                    } else if (mPrintManager != null && SelderixPrinterStatus == 0) {

                        printDialog(this, getString(R.string.print_message), "Selderix");
                    } else if (!bthreadrunning && mPrinter != null) {

                        // Skipped while bthreadrunning is true, so taps during a "WPOS" print move
                        // on to the later routes.
                        printDialog(this, getString(R.string.print_message), "WPOS");

                    } else if (mDriverManager != null && sdkStatus == 0) {

                        printDialog(this, getString(R.string.print_message), "Z100");
                    } else if (PrintService.pl != null && PrintService.pl.getState() == 3) {

                        // "Bluetooth" matches no name in printDialog and reaches printEscData,
                        // which writes to this same PrintService.pl connection.
                        printDialog(this, getString(R.string.print_message), "Bluetooth");
                    } else {

                        try {
                            // The last resort. If getPrinter throws, the button is re-enabled and
                            // an error toast is shown. If it returns null, nothing is printed.
                            if (ServiceManager.getInstence().getPrinter() != null) {
                                printDialog(this, getString(R.string.print_message), "SmartPeak");
                            }
                        } catch (Exception e) {
                            mBtnPrint.setEnabled(true);
                            Toast.makeText(HistoryDetailScreen.this,
                                    getResources().getString(R.string.printer_error_message),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    mBtnPrint.setEnabled(true);
                    Util.showProgressDialog(HistoryDetailScreen.this, false);
                    Toast.makeText(HistoryDetailScreen.this,
                            getResources().getString(R.string.printer_error_message),
                            Toast.LENGTH_SHORT).show();
                }

                break;
            }
            case R.id.btn_inv_sms:
                // Opens the phone and email dialog. The sending happens from that dialog's
                // positive button.
                showAlertDialog();
                break;
            // Token printing works only on a ready Selderix printer (status 0). On any other device
            // the click prints nothing.
            case R.id.token_print:
                Log.d("ff", "printSelderixToken: clicked");
                try {
                    mPrintManager = PrinterProviderImpl.getInstance(NavigationActivity.context);
                    mPrintManager.initPrint();
                    SelderixPrinterStatus = mPrintManager.getStatus();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // jsonMain is rebuilt first, as for a receipt print.
                createInvoice(invoiceHistoryList.getInvoiceItem(), invoiceHistoryList.getInvoicePaymentDetails());

                if (mPrintManager != null && SelderixPrinterStatus == 0) {
                    printToken(jsonMain);
                }
        }
    }

    /**
     * Prints a token slip on the Selderix printer only. jsonobj must hold a "prodArray" of objects
     * with "prodName" and "prodQty". Any exception is logged and the slip is abandoned. Text is
     * queued with addText and sent by startPrint at the end.
     */
    public void printToken(JSONObject jsonobj) {
        try {
            // Gray level 6 for the token slip, the same level PrintSelderix uses.
            int level = Integer.parseInt("6");
            // The font path is built from the external storage directory and passed as "fontName"
            // on every line.
            String echinesePath = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            mPrintManager.initPrint();
            Bundle format = new Bundle();
            mPrintManager.setGray(level);
            format.putInt("font", 1);
            format.putInt("align", 1);
            format.putString("fontName", echinesePath);
            format.putInt("lineHeight", 5);
            mPrintManager.addText(format, PrefsManager.getStringPref("NAME"));
            mPrintManager.addText(format, "=============================");
            mPrintManager.addText(format, "TOKEN");
            mPrintManager.addText(format, "=============================");

            // The token number line appears only when the token number is non-empty. The invoice
            // reference and the stored date text print as they are.
            if (invoiceHistoryList.getTokenNo() != null && invoiceHistoryList.getTokenNo().equalsIgnoreCase("") != true) {
                format = new Bundle();

                format.putInt("font", 1);
                format.putInt("align", 0);
                format.putString("fontName", echinesePath);
                format.putInt("lineHeight", 5);
                mPrintManager.addText(format, "Token No : " + invoiceHistoryList.getTokenNo());
            }

            String cname = invoiceHistoryList.getInvoiceNumber();
            format = new Bundle();

            format.putInt("font", 1);
            format.putInt("align", 0);
            format.putString("fontName", echinesePath);
            format.putInt("lineHeight", 5);
            mPrintManager.addText(format, "Inv.Ref : " + cname);

            String invoiceDate = invoiceHistoryList.getInvoiceDate();
            format = new Bundle();

            format.putInt("font", 1);
            format.putInt("align", 0);
            format.putString("fontName", echinesePath);
            format.putInt("lineHeight", 5);
            mPrintManager.addText(format, "Date : " + invoiceDate);
            mPrintManager.addText(format, "=============================");

            JSONArray prodArray = jsonobj.getJSONArray("prodArray");

            format = new Bundle();

            format.putInt("font", 1);
            format.putInt("align", 0);
            format.putString("fontName", echinesePath);
            format.putInt("lineHeight", 5);
            mPrintManager.addText(format, appendSpacesForTwoItems("ITEM", "QTY"));

            format = new Bundle();

            format.putInt("font", 1);
            format.putInt("align", 1);
            format.putString("fontName", echinesePath);
            format.putInt("lineHeight", 5);
            mPrintManager.addText(format, "=============================");
            // Each product prints on one line via appendSpacesForTwoItems. The quantity goes
            // through Double, so "2" appears as "2.0".
            for (int i = 0; i < prodArray.length(); i++) {
                JSONObject product = prodArray.getJSONObject(i);
                double prodQty = Double.parseDouble(product.getString("prodQty"));
                String prodName = product.getString("prodName");
                format = new Bundle();

                format.putInt("font", 1);
                format.putInt("align", 0);
                format.putString("fontName", echinesePath);
                format.putInt("lineHeight", 5);

                mPrintManager.addText(format, appendSpacesForTwoItems(prodName, String.valueOf(prodQty)));
            }

            // This separator reuses the last format Bundle: align 0 from the final product row, or
            // align 1 from the caption separator when prodArray is empty.
            mPrintManager.addText(format, "=============================");
            format = new Bundle();

            format.putInt("font", 1);
            format.putInt("align", 1);
            format.putString("fontName", echinesePath);
            format.putInt("lineHeight", 5);
            mPrintManager.addText(format, "Thank You");

            // Three blank lines are fed before startPrint sends the queued text.
            mPrintManager.feedLine(3);
            mPrintManager.startPrint();
        } catch (
                Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The provider is closed in every case, after success or failure.
                mPrintManager.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds a 29-character two-column row: names are cut to 23 characters and nPrice is
     * right-aligned. For example, "Masala Dosa" and "2.0" get 15 spaces between them. When the
     * pair exceeds 29 characters, no spaces are added.
     */
    private String appendSpacesForTwoItems(String name, String nPrice) {

        int number_of_spaces = 0;
        if (name.length() > 23) {
            name = name.substring(0, 23);
        }

        StringBuilder nameBuilder = new StringBuilder();
        nameBuilder.append(name);
        number_of_spaces = 29 - (name.length() + nPrice.length());

        for (int i = 0; i < number_of_spaces; i++) {
            nameBuilder.append(" ");
        }
        nameBuilder.append(nPrice).toString();
        return nameBuilder.toString();
    }

    /**
     * Loads the server-rendered invoice into an off-screen WebView. Once the page finishes
     * loading, the WebView is handed to the system print framework, whose dialog serves as the
     * download.
     */
    private void downloadInvoicePDF(String cID) {
        Util.showProgressDialog(HistoryDetailScreen.this, true);
        final WebView mWebView = new WebView(this);
        mWebView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Util.showProgressDialog(HistoryDetailScreen.this, false);
                printWeb = mWebView;
                PrintTheWebPage(printWeb);
            }
        });
        // The "IP" preference replaces the (HOST) placeholder. cID is the Base64 invoice number
        // with its line breaks removed.
        String urlString = "(HOST)/Admin/PrintInvoice"
                .replace("(HOST)", PrefsManager.getStringPref("IP"))
                + "?InvoiceId=" + cID;
        mWebView.loadUrl(urlString);
        // JavaScript is enabled on the settings after loadUrl has been called.
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Creates a print adapter from the loaded page and starts a job with default attributes.
     * printBtnPressed records that this happened.
     */
    private void PrintTheWebPage(WebView webView) {
        printBtnPressed = true;

        PrintManager printManager = (PrintManager) this
                .getSystemService(Context.PRINT_SERVICE);
        // The job name is the Base64 invoice number, including its trailing line break.
        String jobName = invoiceNumber;
        PrintDocumentAdapter printAdapter = webView
                .createPrintDocumentAdapter(jobName);
        printJob = printManager.print(jobName, printAdapter,
                new PrintAttributes.Builder().build());
    }


    /**
     * Used to show a dialog to enter the customer's mobile number or email
     */
    private void showAlertDialog() {
        AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(this);
        mAlertDialog.setTitle("Send Invoice");
        View mView = getLayoutInflater().inflate(R.layout.custom_input_layout,
                null);
        mAlertDialog.setView(mView);
        final EditText number = (EditText) mView
                .findViewById(R.id.edt_mobile_number);
        final EditText email = (EditText) mView.findViewById(R.id.edt_email);
        mAlertDialog.setPositiveButton("Send",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String phNumber, eId;
                        if (number.getText().length() > 0) {
                            // Both inputs are Base64-encoded with flag 0 (DEFAULT) before sending.
                            // An empty field becomes an empty string.
                            phNumber = Base64.encodeToString(number
                                    .getText().toString().getBytes(), 0);
                        } else {
                            phNumber = "";
                        }
                        if (email.getText().length() > 0) {
                            eId = Base64.encodeToString(email.getText()
                                    .toString().getBytes(), 0);
                        } else {
                            eId = "";
                        }
                        String MID = Base64.encodeToString(PrefsManager
                                .getStringPref("MerchantId").getBytes(), 0);

                        // At least one of phone or email is required. With both empty, an error is
                        // shown and nothing is sent.
                        if (number.getText().length() <= 0
                                && email.getText().length() <= 0) {
                            Util.showError(HistoryDetailScreen.this,
                                    getString(R.string.error),
                                    "Enter customer information");
                            dialog.dismiss();
                        } else {
                            // The line breaks that Base64 encoding adds are stripped from all
                            // three values before they go into the URL.
                            sendSMSInvoice(phNumber.replace("\n", ""), eId.replace("\n", ""), MID.replace("\n", ""));
                            dialog.dismiss();
                        }
                    }
                });
        mAlertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = mAlertDialog.create();
        alertDialog.show();
    }

    /**
     * Calls the send-invoice endpoint with the invoice id, the Base64 phone, the Base64 email and
     * the Base64 merchant id as URL-encoded query values. The reply goes to
     * SendSMSInvoiceResponseListener, which closes the progress dialog opened here.
     */
    private void sendSMSInvoice(String phoneNumber, String eId, String mId) {
        Util.showProgressDialog(HistoryDetailScreen.this, true);
        String url = "(HOST)/api/v1/SendSMSInvoice".replace("(HOST)",
                PrefsManager.getStringPref("IP"))
                + "?InvoiceID="
                + Uri.encode(invoiceNumber.replace("\n", ""))
                + "&Mobile="
                + Uri.encode(phoneNumber) + "&Email=" + Uri.encode(eId) + "&MerchantID=" + Uri.encode(mId);
        Util.callAPIRequest(HistoryDetailScreen.this,
                1, url, null, Util.getTokenHeaders(), null,
                "application/json; charset=utf-8", 2, 0, new SendSMSInvoiceResponseListener());

        // Logs the URL with unencoded values and the invoice id as stored, line break included.
        Log.d("SMS", "(HOST)/api/v1/SendSMSInvoice".replace("(HOST)",
                PrefsManager.getStringPref("IP"))
                + "?InvoiceID="
                + invoiceNumber
                + "&Mobile="
                + phoneNumber + "&Email=" + eId);
    }

    /**
     * Fills the shared jsonMain from invoiceHistoryList and the given lists; every printer route
     * reads it afterwards. Keys are overwritten on each call, and "outletName" is written only
     * when the invoice has one.
     */
    private void createInvoice(ArrayList<InvoiceItems> invoiceItems,
                               ArrayList<InvoicePaymentDetailsList> payDetails) {
        JSONArray prodArray = new JSONArray();
        JSONObject dataArray = new JSONObject();
        try {
            jsonMain.put("invoiceNo", invoiceHistoryList.getID());
            jsonMain.put("outletId", PrefsManager.getStringPref("OutletName"));
            jsonMain.put("supplierGSTN", invoiceHistoryList.getSellingMerchantGSTN());
            jsonMain.put("PurchaserName", invoiceHistoryList.getName());
            jsonMain.put("terminalId", Util.getDeviceUID(this));
            if (invoiceHistoryList.getOutletName() != null) {
                jsonMain.put("outletName", invoiceHistoryList.getOutletName());
            }

            String invoiceDateString = invoiceHistoryList.getInvoiceDate();
            Date invoiceDate = null;
            try {
                // This parser reads the month first, unlike the day-first parsers in the receipt
                // builders. "03-25-2024 14:05:00" is 25 March and becomes "25-03-2024 02:05 PM" in
                // an English locale. A slash form is read as MM/dd/yyyy.
                if (invoiceDateString.contains("-")) {
                    SimpleDateFormat sdf = new SimpleDateFormat(
                            "MM-dd-yyyy HH:mm:ss");
                    invoiceDate = sdf.parse(invoiceDateString);
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat(
                            "MM/dd/yyyy HH:mm:ss");
                    invoiceDate = sdf.parse(invoiceDateString);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat sdf = new SimpleDateFormat(
                    "dd-MM-yyyy hh:mm a");
            String dateString = sdf.format(invoiceDate);

            jsonMain.put("date", dateString);
            // Each product object keeps the name, quantity and selling price exactly as the
            // getters return them. Amounts are derived later by each builder.
            for (int i = 0; i < invoiceItems.size(); i++) {
                JSONObject product = new JSONObject();
                product.put("prodName", invoiceItems.get(i).getProductName());
                product.put("prodQty", invoiceItems.get(i).getProductQuantity());

                product.put("prodPrice", invoiceItems.get(i).getSellingPrice());
                prodArray.put(product);
            }
            jsonMain.put("prodArray", prodArray);
            // Totals and taxes are copied as the getters return them. The builders parse "cgst",
            // "sgst" and "igst" as doubles, so those must be numeric text.
            jsonMain.put("subtotal", invoiceHistoryList.getInvoiceSubTotal());
            jsonMain.put("cgst", invoiceHistoryList.getTotalCGST());
            jsonMain.put("sgst", invoiceHistoryList.getTotalSGST());
            jsonMain.put("igst", invoiceHistoryList.getTotalIGST());
            jsonMain.put("gst", invoiceHistoryList.getInvoiceTotalTax());
            jsonMain.put("other", invoiceHistoryList.getOtherCharges());
            jsonMain.put("total", invoiceHistoryList.getInvoiceTotalCost());
            jsonMain.put("Discount", invoiceHistoryList.getInvoiceDiscount());
            jsonMain.put("packaging", invoiceHistoryList.getPackagingCharges());
            jsonMain.put("freight", invoiceHistoryList.getFreight());
            jsonMain.put("insurance", invoiceHistoryList.getInsurance());

            JSONArray payArray = new JSONArray();
            for (int i = 0; i < payDetails.size(); i++) {

                JSONObject payments = new JSONObject();
                payments.put("modeOfPay",
                        payDetails.get(i).getPaymentMethod());

                // AEPS payments carry no "txnNo". Every other payment method stores its
                // transaction reference number.
                if (!payDetails.get(i).getPaymentMethod()
                        .equalsIgnoreCase("AEPS")) {
                    payments.put("txnNo", payDetails.get(i)
                            .getTransRefNumber());
                }
                payments.put("amount", payDetails.get(i).getTransactionAmount());
                payArray.put(payments);
            }
            jsonMain.put("paymentsDetails", payArray);

        } catch (JSONException e) {
            Log.v("JSONException ", e.getMessage());
        }

    }

    /**
     * Right-aligns "-" + s in 31 columns: "12.50" becomes 25 spaces followed by "-12.50".
     */
    private String appendspaceSellingPrice(String s) {
        int totalChars = 31;
        String prefix = "";
        for (int i = 0; i < totalChars - ("-" + s).length(); i++)
            prefix += " ";
        return prefix + "-" + s;
    }

    /**
     * StringBuilder version: pads s in place until s and s1 span 20 characters, joins them with a
     * space, and passes the result with s2 to the 30-column StringBuilder appendSpacesForItems.
     */
    public String appendSpacesForthreeItems(StringBuilder s, String s1, String s2) {
        int totalChars = 20;
        int padding = totalChars - (s + s1).length();
        for (int i = 0; i < padding; i++)
            s.append(" ");
        StringBuilder s3 = new StringBuilder(s + " " + s1);
        return appendSpacesForItems(s3, s2);
    }

    /**
     * When the quantity contains ".000", it is shown as a whole number and the amount is rounded,
     * so "2.000" becomes "2". Then s is padded until s and the quantity span 20 characters, and
     * the result goes to the 31-column appendSpacesForItems.
     */
    public String appendSpacesForthreeItems(String s, String s1, String s2) {
        int totalChars = 20;
        if (s1.contains(".000")) {
            totalChars = totalChars - (s + (int) Double.parseDouble(s1)).length();
            s1 = String.valueOf((int) Double.parseDouble(s1));
            s2 = Util.round(s2, 2);
        } else {
            totalChars = totalChars - (s + s1).length();
        }
        for (int i = 0; i < totalChars; i++) {
            s += " ";
        }
        return appendSpacesForItems(s + " " + s1, s2);
    }

    /**
     * Two-column row at width 42. The left text is padded until both parts span 42 characters,
     * then a space and the right text follow, 43 characters when they fit.
     */
    public String appendSpacesForItemsRS3200(String s1, String s2) {
        int totalChars = 42;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        String stringbuilder = s1;
        stringbuilder += " " + s2;
        return stringbuilder.toString();
    }

    /**
     * Width-38 version used by printZ100, giving 39-character lines. Pairs longer than 38
     * characters are joined with one space and no padding.
     */
    public String appendSpacesForItemsZ100(String s1, String s2) {
        int totalChars = 38;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        String stringbuilder = s1;
        stringbuilder += " " + s2;
        return stringbuilder.toString();
    }

    /**
     * Width-31 version used by most builders: "BILL AMT :" and "130.50" get 15 spaces, then a
     * space, 32 characters in all. A newline inside either argument counts toward the width.
     */
    public String appendSpacesForItems(String s1, String s2) {
        int totalChars = 31;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        String stringbuilder = s1;
        stringbuilder += " " + s2;
        return stringbuilder.toString();
    }

    /**
     * Width-30 version, giving 31-character lines.
     */
    public String appendSpacesNewTotal(String s1, String s2) {
        int totalChars = 30;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        String stringbuilder = s1;
        stringbuilder += " " + s2;
        return stringbuilder;
    }

    /**
     * Like the String appendSpacesForthreeItems, but the first pair is padded to 13 characters and
     * the result goes to the 20-column appendSpacesForExtraItems.
     */
    public String appendSpacesForFourItems(String s, String s1, String s2) {
        int totalChars = 13;
        if (s1.contains(".000")) {
            totalChars = totalChars - (s + (int) Double.parseDouble(s1)).length();
            s1 = String.valueOf((int) Double.parseDouble(s1));
            s2 = Util.round(s2, 2);
        } else {
            totalChars = totalChars - (s + s1).length();
        }
        for (int i = 0; i < totalChars; i++) {
            s += " ";
        }
        return appendSpacesForExtraItems(s + " " + s1, s2);
    }

    /**
     * Width-20 version, giving 21-character lines.
     */
    public String appendSpacesForExtraItems(String s1, String s2) {
        int totalChars = 20;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        String stringbuilder = s1;
        stringbuilder += " " + s2;
        return stringbuilder;
    }

    /**
     * Caption at widths 20, 30 and 42. "ITEM" gets 13 spaces so that "QTY" ends at column 20,
     * "RATE" then ends at column 30, and "AMT" follows after the 42-column pad.
     */
    public String appendSpacesForthreeItemsCaptionRP3200(String s1, String s2, String s3, String s4) {
        int totalChars = 20;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForCaptionRP3200(s1 + s2, s3, s4);
    }

    /**
     * USB caption: "ITEM" plus 12 spaces plus "QTY" makes 19 characters, "RATE" ends at column 29,
     * and appendSpacesForItemsUSBPrinter then gives a 42-character line ending in "AMT".
     */
    public String appendSpacesForthreeItemsCaptionUSBPrinter(String s1, String s2, String s3, String s4) {
        int totalChars = 19;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForCaptionUSBPrinter(s1 + s2, s3, s4);
    }

    /**
     * Product row for the USB and RP layouts. The amount is quantity times rate, so "2.0" and "50"
     * give 100.0 before Util.round. Name and quantity are padded to 20 characters, then rate and
     * amount follow the 29- and 41-column steps.
     */
    public String appendSpacesForthreeProductsUSBPrinter(String s1, String s2, String s3) {
        double amount = Double.parseDouble(s2) * Double.parseDouble(s3);
        int totalChars = 20;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForCaptionUSBPrinter(s1 + s2, s3, Util.round(String.valueOf(amount), 2)).toString();
    }

    /**
     * Pads s1 and s2 to 29 characters, then passes s3 to the 41-column step.
     */
    public String appendSpacesForCaptionUSBPrinter(String s1, String s2, String s3) {
        int totalChars = 29;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForItemsUSBPrinter(s1 + s2, s3).toString();
    }

    /**
     * Width-41 version used by the USB, RP3220 and RP3230 layouts, giving 42-character lines.
     */
    public String appendSpacesForItemsUSBPrinter(String s1, String s2) {
        int totalChars = 41;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        String stringbuilder = s1;
        stringbuilder += " " + s2;
        return stringbuilder.toString();
    }


    /**
     * Pads to 30 characters, then passes s3 through the 42-column step.
     */
    public String appendSpacesForCaptionRP3200(String s1, String s2, String s3) {
        int totalChars = 30;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForItemsRP3200(s1 + s2, s3).toString();
    }

    /**
     * Same width and result as appendSpacesForItemsRS3200.
     */
    public String appendSpacesForItemsRP3200(String s1, String s2) {
        int totalChars = 42;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        String stringbuilder = s1;
        stringbuilder += " " + s2;
        return stringbuilder.toString();
    }

    /**
     * Z100 caption: "ITEM" plus 9 spaces plus "QTY" makes 16 characters, "RATE" ends at column 26,
     * and the 38-column step adds "AMT" for 39 characters.
     */
    public String appendSpacesForthreeItemsCaptionZ100(String s1, String s2, String s3, String s4) {
        int totalChars = 16;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForCaptionZ100(s1 + s2, s3, s4);
    }

    /**
     * Pads to 26 characters, then the 38-column step.
     */
    public String appendSpacesForCaptionZ100(String s1, String s2, String s3) {
        int totalChars = 26;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForItemsZ100(s1 + s2, s3).toString();
    }

    /**
     * Standard caption: "ITEM     QTY" fills 12 characters, "RATE" ends at column 22, and "AMT"
     * follows after the 31-column step, 32 characters in all. Product rows from
     * appendSpacesForthreeProducts line up with it.
     */
    public String appendSpacesForthreeItemsCaption(String s1, String s2, String s3, String s4) {
        int totalChars = 12;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForCaption(s1 + s2, s3, s4);
    }

    /**
     * Pads s1 and s2 to 22 characters, then passes s3 through appendSpacesForItems.
     */
    public String appendSpacesForCaption(String s1, String s2, String s3) {
        int totalChars = 22;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForItems(s1 + s2, s3).toString();
    }

    /**
     * Z100 product row: the first pair is padded to 16 characters, the rate ends at column 26, and
     * the amount follows the 38-column step.
     */
    public String appendSpacesForthreeProductsZ100(String s1, String s2, String s3) {
        double amount = Double.parseDouble(s2) * Double.parseDouble(s3);
        int totalChars = 16;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForCaptionZ100(s1 + s2, s3, Util.round(String.valueOf(amount), 2)).toString();
    }

    /**
     * RP3200 product row at widths 20, 30 and 42.
     */
    public String appendSpacesForthreeProductsRP3200(String s1, String s2, String s3) {
        double amount = Double.parseDouble(s2) * Double.parseDouble(s3);
        int totalChars = 20;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForCaptionRP3200(s1 + s2, s3, Util.round(String.valueOf(amount), 2)).toString();
    }

    /**
     * With an empty name, as the line-by-line builders pass it, the quantity is right-aligned at
     * column 12: "2.0" gets 9 leading spaces and sits under the caption's "QTY". The rate ends at
     * column 22, and the Util.round amount follows the 31-column step.
     */
    public String appendSpacesForthreeProducts(String s1, String s2, String s3) {
        double amount = Double.parseDouble(s2) * Double.parseDouble(s3);
        int totalChars = 12;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForCaption(s1 + s2, s3, Util.round(String.valueOf(amount), 2)).toString();
    }

    /**
     * Width-44 version used by printEscData. A newline inside the value counts toward the width.
     */
    public String appendSpacesForItemsSelderixBluetooth(String s1, String s2) {
        int totalChars = 44;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        String stringbuilder = s1;
        stringbuilder += " " + s2;
        return stringbuilder.toString();
    }

    /**
     * Returns the raw double text of the product without rounding, so "50" and "2" give "100.0".
     */
    public String amtcalc(String s2, String s3) {
        double amount = Double.parseDouble(s2) * Double.parseDouble(s3);
        return String.valueOf(amount).toString();
    }

    /**
     * Builds ESC commands with EscCommand and sends them at once to the USB connection at index
     * deviceid, then optionally sends a separate token slip. Product rows use the USB helpers, and
     * the separators are 42 "=" characters.
     */
    void sendReceiptWithResponse(JSONObject receiptList) throws JSONException, ParseException {
        EscCommand esc = new EscCommand();
        esc.addPrintAndFeedPaper((byte) 255);
        esc.addPrintAndFeedLines((byte) 0);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addText(PrefsManager.getStringPref("NAME") + "\n");
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("==========================================\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("Duplicate Receipt\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("==========================================\n");

        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("Address: " + PrefsManager.getStringPref("OwnerAddressLine") + "\n");
        esc.addText("Contact: " + PrefsManager.getStringPref("OwnerContact") + "\n");
        // Offline, the reference line is always added; online, only for a non-empty invoice
        // number.
        if (!Util.isConnected(getApplicationContext())) {
            esc.addText(appendSpacesForItems("Inv.Ref: " + invoiceHistoryList.getInvoiceNumber(), "") + "\n");
        } else {
            if (invoiceHistoryList.getInvoiceNumber() != null && !invoiceHistoryList.getInvoiceNumber().equalsIgnoreCase("")) {
                esc.addText(appendSpacesForItems("Inv.Ref: " + invoiceHistoryList.getInvoiceNumber(), "") + "\n");
            }
        }
        esc.addText("GSTN: " + invoiceHistoryList.getSellingMerchantGSTN() + "\n");
        String invoiceDate = invoiceHistoryList.getInvoiceDate();
        Date date;
        String formattedDate = "";
        SimpleDateFormat formatter;
        if (Util.isConnected(getApplicationContext())) {
            if (invoiceDate.contains("/")) {
                formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                date = formatter.parse(invoiceDate);
                SimpleDateFormat newFormat = new SimpleDateFormat("dd/MM/yy");
                formattedDate = newFormat.format(date);
            } else {
                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                date = formatter.parse(invoiceDate);
                SimpleDateFormat newFormat = new SimpleDateFormat("dd/MM/yy");
                formattedDate = newFormat.format(date);
            }
        } else {
            formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            date = formatter.parse(invoiceDate);
            SimpleDateFormat newFormat = new SimpleDateFormat("dd/MM/yy");
            formattedDate = newFormat.format(date);
        }
        // The time is the text after the first space of the stored date.
        String time = invoiceDate.split(" ")[1];
        String dateTime = "DATE: " + formattedDate;
        esc.addText(appendSpacesForItems(dateTime, "TIME: " + time) + "\n");
        esc.addText("==========================================\n");
        esc.addText(appendSpacesForthreeItemsCaptionUSBPrinter("ITEM", "QTY", "RATE", "AMT") + "\n");
        esc.addText("==========================================\n");
        Double qty = 0.0;
        JSONArray prodList = receiptList.getJSONArray("prodArray");
        for (int i = 0; i < prodList.length(); i++) {
            JSONObject invoice_prod_data = prodList.getJSONObject(i);
            Double prodQty = Double.parseDouble(invoice_prod_data.getString("prodQty"));
            Double prodAmt = Double.parseDouble(invoice_prod_data.getString("prodPrice"));
            // Names of up to 8 characters print whole. Longer ones keep 6 characters plus "..".
            if (invoice_prod_data.getString("prodName").length() <= 8) {
                esc.addText(appendSpacesForthreeProductsUSBPrinter(invoice_prod_data.getString("prodName"), String.valueOf(Double.parseDouble(invoice_prod_data.getString("prodQty"))), invoice_prod_data.getString("prodPrice")) + "\n");
            } else {
                esc.addText(appendSpacesForthreeProductsUSBPrinter(invoice_prod_data.getString("prodName").substring(0, 6) + "..", String.valueOf(Double.parseDouble(invoice_prod_data.getString("prodQty"))), invoice_prod_data.getString("prodPrice")) + "\n");
            }
            qty += Double.parseDouble(invoice_prod_data.getString("prodQty"));
        }
        esc.addText("==========================================\n");
        double totalAmount = 0.0;
        for (int i = 0; i < prodList.length(); i++) {
            Double amt = (Double.parseDouble(prodList.getJSONObject(i).getString("prodPrice")) * Double.parseDouble(prodList.getJSONObject(i).getString("prodQty")));
            totalAmount += amt;
        }
        double cgst = 0.0 + Double.parseDouble(receiptList.getString("cgst"));
        double sgst = 0.0 + Double.parseDouble(receiptList.getString("sgst"));
        double igst = 0.0 + Double.parseDouble(receiptList.getString("igst"));
        double totalGST = cgst + sgst + igst;
        esc.addText(appendSpacesForItemsUSBPrinter("BILL AMT :", Util.round(String.valueOf(totalAmount), 2)) + "\n");
        if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {
            esc.addText(appendSpacesForItemsUSBPrinter("CGST AMT :        ", Util.round(String.valueOf(totalGST / 2), 2)) + "\n");
            esc.addText(appendSpacesForItemsUSBPrinter("SGST AMT :        ", Util.round(String.valueOf(totalGST / 2), 2)) + "\n");
        } else if (totalGST > 0) {
            esc.addText(appendSpacesForItemsUSBPrinter("GST AMT :        ", Util.round(String.valueOf(totalGST), 2)) + "\n");

        } else {
            esc.addText(appendSpacesForItemsUSBPrinter("GST AMT :        ", Util.round(String.valueOf(0.0), 2)) + "\n");
        }

        double actualAmount = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());
        Double discountv = Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));
        Double netAmt = actualAmount + discountv - (Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2)));
        esc.addText(appendSpacesForItemsUSBPrinter("Inv.TOTAL (Rs):     ", Util.addPrecision(netAmt)) + "\n");
        double charges = 0.0;
        charges = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));
        if (charges != 0) {
            esc.addText(appendSpacesForItemsUSBPrinter("Other Charges :  +", Util.round(charges + "", 2)) + "\n");
        }
        if (Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2)) != 0) {
            esc.addText(appendSpacesForItemsUSBPrinter("Discount :       -", Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2)) + "\n");
        }
        esc.addText("==========================================\n");
        if(invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash")){
            esc.addText(appendSpacesForItemsUSBPrinter("TOTAL" + "  (Rs):    ", String.valueOf(Math.round(Float.parseFloat(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2)))) + ".00") + "\n");
        } else{
            esc.addText(appendSpacesForItemsUSBPrinter("TOTAL" + "  (Rs):    ", String.valueOf(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2))) + "\n");
        }
        esc.addText(appendSpacesForItemsUSBPrinter("PAYMENT    : ", invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod()) + "\n");
        double roundoffval = (double) Math.round(Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost())) - actualAmount;
        if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash")) {
            if (roundoffval > 0.0 || roundoffval < 0.0) {
                esc.addText("< BILL ROUNDED OFF BY " + Util.addPrecision(roundoffval) + " Rs >\n");
            }
        }
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("Thank you for your business\n");
        esc.addPrintAndLineFeed();
        esc.addPrintAndFeedLines((byte) 1);
        esc.addCutAndFeedPaper((byte) 0);
        Vector<Byte> datas = esc.getCommand();
        // The receipt is sent when tokens are off, or when "printer_setting_Inv_With_Token" is
        // "1". With tokens on and any other setting, only the token slip prints.
        if (!PrefsManager.getBooleanPref("token_switch") || PrefsManager.getStringPref("printer_setting_Inv_With_Token").equals("1")) {
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[deviceid].sendDataImmediately(datas);
        }
        esc.addPrintAndFeedLines((byte) 1);
        // The token slip is a new command set that starts with printer initialization. Names
        // longer than 16 characters keep 14 plus "..", so "Chocolate Milkshake" prints as
        // "Chocolate Milk..". Quantities print as stored.
        if (PrefsManager.getBooleanPref("token_switch")) {
            esc = new EscCommand();
            esc.addInitializePrinter();

            esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
            esc.addText(PrefsManager.getStringPref("NAME") + "\n");
            esc.addText("================================================\n");
            esc.addText("TOKEN\n");
            esc.addText("================================================\n");

            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            if(invoiceHistoryList.getTokenNo() != null && !invoiceHistoryList.getTokenNo().equalsIgnoreCase("")) {
                esc.addText("Token No : " + invoiceHistoryList.getTokenNo()+"\n");
            }
            esc.addText("Inv.Ref : " + invoiceHistoryList.getInvoiceNumber()+"\n");
            esc.addText("Date : " + invoiceHistoryList.getInvoiceDate()+"\n");
            esc.addText("================================================\n");
            esc.addText(appendSpacesForItemsUSBPrinter("ITEM","QTY") + "\n");
            esc.addText("================================================\n");
            JSONArray datalist = receiptList.getJSONArray("prodArray");
            String product_name, product_qty;
            for (int i = 0; i < datalist.length(); i++) {
                JSONObject data_obj = datalist.getJSONObject(i);
                product_name = data_obj.getString("prodName");
                product_qty = data_obj.getString("prodQty");
                if (product_name.length() > 16) {
                    product_name = product_name.substring(0, 14) + "..";
                }
                esc.addText(appendSpacesForItemsUSBPrinter(product_name, product_qty) + "\n");
            }
            esc.addText("================================================\n");
            esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
            esc.addText("Thank You"+"\n");
            esc.addPrintAndFeedLines((byte) 3);
            esc.addCutAndFeedPaper((byte) 0);

            datas = esc.getCommand();
            // The token slip is sent as its own job after the receipt.
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[deviceid].sendDataImmediately(datas);
        }
    }

    /**
     * Prints on the RP3220 connection through PrintTest.sdk and the handle PrintTest.hDev, with
     * one PrintTextOut and FeedLine pair per line. It returns the result of Reset. JSON and date
     * errors are thrown to printDialog.
     */
    public int PrintTextReceipt80mmEN(JSONObject invoiceJO) throws JSONException, ParseException {

        // Paper type, print mode, units and font are set before the first line. Alignment mode 1
        // is used for the header and the closing line, and mode 0 for the details.
        PrintTest.sdk.SelectPaperType(PrintTest.hDev, 0);
        PrintTest.sdk.PrintSetMode(PrintTest.hDev, 0);
        PrintTest.sdk.ApplicationUnit(PrintTest.hDev , 1 );
        PrintTest.sdk.SetTextFontType(PrintTest.hDev, 0);
        PrintTest.sdk.SetAlignmentMode(PrintTest.hDev, 1);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, PrefsManager.getStringPref("NAME"), 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);


        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "==========================================", 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "Duplicate Receipt", 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "==========================================", 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.SetAlignmentMode(PrintTest.hDev, 0);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "Address: " + PrefsManager.getStringPref("OwnerAddressLine"), 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "Contact: " + PrefsManager.getStringPref("OwnerContact"), 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        if (!Util.isConnected(getApplicationContext())) {
            PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItems("Inv.Ref: " + invoiceHistoryList.getInvoiceNumber(), ""), 0, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);
        }else {
            if (invoiceHistoryList.getInvoiceNumber() != null && !invoiceHistoryList.getInvoiceNumber().equalsIgnoreCase("")) {

                PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItems("Inv.Ref: " + invoiceHistoryList.getInvoiceNumber(), ""), 0, -1);
                PrintTest.sdk.FeedLine(PrintTest.hDev);

            }
        }
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "GSTN: " + invoiceHistoryList.getSellingMerchantGSTN(), 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        // The date pattern depends on connectivity. Online, a date containing "/" is read as
        // dd/MM/yyyy HH:mm:ss and any other date with the second pattern. Offline, it is read as
        // dd-MM-yyyy HH:mm:ss. Every branch prints the date as dd/MM/yy.
        if (Util.isConnected(getApplicationContext())) {
            String billDate = invoiceHistoryList.getInvoiceDate();
            SimpleDateFormat sdf;
            String date;
            if (billDate.contains("/")) {
                Date date1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(billDate);
                sdf = new SimpleDateFormat("dd/MM/yy");
                date = sdf.format(date1);
            } else {
                Date date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(billDate);
                sdf = new SimpleDateFormat("dd/MM/yy");
                date = sdf.format(date2);
            }
            // The time is the second space-separated part of the stored date.
            String array[] = billDate.split(" ");
            String billTime = array[1];
            PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItems("DATE: " + date, "TIME: " + billTime), 0, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);

        }else {
            String billDate = invoiceHistoryList.getInvoiceDate();
            SimpleDateFormat sdf;
            String date;
            Date date2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(billDate);
            sdf = new SimpleDateFormat("dd/MM/yy");
            date = sdf.format(date2);
            String array[] = billDate.split(" ");
            String billTime = array[1];
            PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItems("DATE: " + date, "TIME: " + billTime), 0, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);
        }

        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "==========================================", 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForthreeItemsCaptionUSBPrinter("ITEM", "QTY", "RATE", "AMT"), 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "==========================================", 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        Double totalQty = 0.0;

        JSONArray prodArray = invoiceJO.getJSONArray("prodArray");

        // Items follow the 8-character name rule of the USB layout: longer names keep 6 characters
        // plus "..".
        for (int i = 0; i < prodArray.length(); ++i) {
            JSONObject pdisc = prodArray.getJSONObject(i);
            Double prodQty = Double.parseDouble(pdisc.getString("prodQty"));
            Double prodPrice = Double.parseDouble(pdisc.getString("prodPrice"));
            if (pdisc.getString("prodName").length() <= 8) {

                PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForthreeProductsUSBPrinter(pdisc.getString("prodName"), String.valueOf(Double.parseDouble(pdisc.getString("prodQty"))),pdisc.getString("prodPrice")), 0, -1);
                PrintTest.sdk.FeedLine(PrintTest.hDev);

            } else {
                PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForthreeProductsUSBPrinter(pdisc.getString("prodName").substring(0, 6) + "..", String.valueOf(Double.parseDouble(pdisc.getString("prodQty"))),pdisc.getString("prodPrice")), 0, -1);
                PrintTest.sdk.FeedLine(PrintTest.hDev);
            }
            totalQty = totalQty + Double.parseDouble(pdisc.getString("prodQty"));
        }
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "==========================================", 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        double pdiscPrice = 0.0;
        for (int i = 0; i < prodArray.length(); ++i) {

            Double billAmount = Double.parseDouble(prodArray.getJSONObject(i).getString("prodPrice")) * Double.parseDouble(prodArray.getJSONObject(i).getString("prodQty"));

            pdiscPrice += billAmount;
        }
        Double cgstTotal = 0.0;
        Double sgstTotal = 0.0;
        Double igstTotal = 0.0;
        Double totalgst = 0.0;

        // The three zero-initialised totals add nothing, so totalgst is simply cgst + sgst + igst
        // from the JSON.
        totalgst = Double.parseDouble(invoiceJO.getString("cgst")) + cgstTotal + Double.parseDouble(invoiceJO.getString("sgst")) + sgstTotal + Double.parseDouble(invoiceJO.getString("igst")) + igstTotal;

        PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("BILL AMT :", Util.round(String.valueOf(pdiscPrice), 2)), 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {
            PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("CGST AMT :        ", Util.round(String.valueOf((totalgst / 2)), 2)), 0, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);
            PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("SGST AMT :        ", Util.round(String.valueOf((totalgst / 2)), 2)), 0, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);

        } else if (totalgst > 0) {
            PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("GST AMT :        ", Util.round(String.valueOf(totalgst), 2)), 0, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);

        } else {

            PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("GST AMT :        ", Util.round(String.valueOf(0.00), 2)), 0, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);
        }

        Double invoiceTotalAmount = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost()) ;
        Double invoiceDiscount = Double.parseDouble(Util.round(""+Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));
        Double totalChargesOther = Double.parseDouble(Util.round( invoiceHistoryList.getOtherCharges(), 2));
        totalChargesOther = totalChargesOther + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2));
        totalChargesOther = totalChargesOther + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2));
        totalChargesOther = totalChargesOther + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));


        PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("Inv.TOTAL (Rs):     ", Util.addPrecision((invoiceTotalAmount + invoiceDiscount) - totalChargesOther)), 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        double otherChargese = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2));
        otherChargese = otherChargese + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2));
        otherChargese = otherChargese + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2));
        otherChargese = otherChargese + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));
        if (otherChargese != 0) {
            PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("Other Charges :  +", Util.round(otherChargese +"", 2)), 0, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);
        }

        double discount =  Double.parseDouble(Util.round( ""+Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));

        if (discount != 0) {
            PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("Discount :       -", Util.round(Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()) + "", 2)), 0, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);
        }
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "==========================================", 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        double roundOffDouble = 0.0;

        if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash")) {
            PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("TOTAL  (Rs):    ", "" + Math.round(Float.parseFloat(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2))) + ".00"), 0, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);
        } else {
            PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("TOTAL  (Rs):    ", String.valueOf(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2))), 0, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);
        }

        PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("PAYMENT    : ", invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod()), 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        roundOffDouble = Math.round(Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost())) - Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());
        if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash")) {
            // Both branches print the same banner. A round-off of zero prints nothing.
            if (roundOffDouble > 0) {
                PrintTest.sdk.PrintTextOut(PrintTest.hDev, "< BILL ROUNDED OFF BY " + Util.addPrecision(roundOffDouble) + " Rs >", 0, -1);
                PrintTest.sdk.FeedLine(PrintTest.hDev);
            } else if (roundOffDouble < 0) {
                PrintTest.sdk.PrintTextOut(PrintTest.hDev, "< BILL ROUNDED OFF BY " + Util.addPrecision(roundOffDouble) + " Rs >", 0, -1);
                PrintTest.sdk.FeedLine(PrintTest.hDev);
            }
        }

        PrintTest.sdk.SetAlignmentMode(PrintTest.hDev, 1);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "Thank you for your business", 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        // The paper is cut before Reset.
        PrintTest.sdk.CutPaper(PrintTest.hDev, 1, 80);

        return PrintTest.sdk.Reset(PrintTest.hDev);
    }

    /**
     * Prints receipt using RP3230 3-inch printer
     * @param obj JSON object containing invoice data
     */

    public void PrintRP3230(JSONObject obj) {
        try {
            if (dialog != null) dialog.dismiss();
            // Receipt printing follows the same token rule as sendReceiptWithResponse: it is
            // skipped only when tokens are on and "printer_setting_Inv_With_Token" is not "1".
            if (!PrefsManager.getBooleanPref("token_switch") || PrefsManager.getStringPref("printer_setting_Inv_With_Token").equals("1")) {
                // BeforePrintAction and AfterPrintAction bracket the receipt lines. The feed and
                // the cut come after AfterPrintAction.
                RP3230_3_InchPriner.PAct.BeforePrintAction();

                Print.PrintText(PrefsManager.getStringPref("NAME"), 1, 0, 0);

                Print.PrintText("=============================================", 1, 0, 0);
                Print.PrintText("Duplicate Receipt", 1, 0, 0);
                Print.PrintText("=============================================", 1, 0, 0);

                Print.PrintText("  Address: " + PrefsManager.getStringPref("OwnerAddressLine"), 0, 0, 0);
                Print.PrintText("  Contact: " + PrefsManager.getStringPref("OwnerContact"), 0, 0, 0);

                if (!Util.isConnected(getApplicationContext())) {
                    Print.PrintText(appendSpacesForItems("  Inv.Ref: " + invoiceHistoryList.getInvoiceNumber(), ""), 0, 0, 0);
                } else {
                    if (invoiceHistoryList.getInvoiceNumber() != null && !invoiceHistoryList.getInvoiceNumber().equalsIgnoreCase("")) {
                        Print.PrintText(appendSpacesForItems("  Inv.Ref: " + invoiceHistoryList.getInvoiceNumber(), ""), 0, 0, 0);
                    }
                }

                Print.PrintText("  GSTN: " + invoiceHistoryList.getSellingMerchantGSTN(), 0, 0, 0);

                Date inputDate;
                // Online dates may come as "dd/MM/yyyy HH:mm:ss" or "yyyy-MM-dd HH:mm:ss", chosen
                // by whether a "/" is present. Offline dates are always read as dd-MM-yyyy. A
                // parse failure ends printing after the header lines have already been sent.
                if (Util.isConnected(getApplicationContext())) {
                    if (invoiceHistoryList.getInvoiceDate().contains("/")) {
                        SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
                        inputDate = inputDateFormat.parse(invoiceHistoryList.getInvoiceDate());
                    } else {
                        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        inputDate = inputDateFormat.parse(invoiceHistoryList.getInvoiceDate());
                    }
                } else {
                    SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                    inputDate = inputDateFormat.parse(invoiceHistoryList.getInvoiceDate());
                }

                SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
                String outputDateStr = outputDateFormat.format(inputDate);

                // Unlike the other builders, the time comes from the parsed date formatted as
                // HH:mm:ss. Online, "2024-03-05 10:15:00" prints as "05/03/24" and "10:15:00".
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                String timeStr = timeFormat.format(inputDate);

                Print.PrintText((appendSpacesForItems("  DATE: " + outputDateStr, "TIME: " + timeStr)), 0, 0, 0);

                Print.PrintText("=============================================", 1, 0, 0);

                Print.PrintText(appendSpacesForthreeItemsCaptionUSBPrinter("ITEM", "QTY", "RATE", "AMT"), 1, 0, 0);

                Print.PrintText("=============================================", 1, 0, 0);


                JSONArray prodArrayobj = obj.getJSONArray("prodArray");
                Double totalQty = 0.0;
                for (int pro = 0; pro < prodArrayobj.length(); pro++) {
                    JSONObject invoiceproductListobj = prodArrayobj.getJSONObject(pro);
                    Double qty = Double.parseDouble(invoiceproductListobj.getString("prodQty"));
                    Double value = Double.parseDouble(invoiceproductListobj.getString("prodPrice"));
                    // The 8-character name rule, as in the USB layout.
                    if(invoiceproductListobj.getString("prodName").length() <= 8){
                        Print.PrintText(appendSpacesForthreeProductsUSBPrinter(invoiceproductListobj.getString("prodName"), String.valueOf(Double.parseDouble(invoiceproductListobj.getString("prodQty"))), invoiceproductListobj.getString("prodPrice")), 1, 0, 0);
                    }else {
                        Print.PrintText(appendSpacesForthreeProductsUSBPrinter(invoiceproductListobj.getString("prodName").substring(0,6)+".." , String.valueOf(Double.parseDouble(invoiceproductListobj.getString("prodQty"))), invoiceproductListobj.getString("prodPrice")), 1, 0, 0);
                    }
                    totalQty = totalQty + Double.parseDouble(invoiceproductListobj.getString("prodQty"));
                }
                Print.PrintText("=============================================", 1, 0, 0);

                double sum = 0;
                for (int pos = 0; pos < prodArrayobj.length(); pos++) {

                    double amt = Double.parseDouble(prodArrayobj.getJSONObject(pos).getString("prodPrice")) * Double.parseDouble(prodArrayobj.getJSONObject(pos).getString("prodQty"));
                    Double amtRound = amt;
                    sum = sum + amtRound;
                }

                double totalTax = 0;

                totalTax += Double.parseDouble(obj.getString("cgst"));
                totalTax += Double.parseDouble(obj.getString("sgst"));
                totalTax += Double.parseDouble(obj.getString("igst"));

                Print.PrintText(appendSpacesForItemsUSBPrinter("BILL AMT :", Util.round(String.valueOf(sum), 2)), 1, 0, 0);
                if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {
                    Double gstTax = totalTax / 2;
                    Print.PrintText(appendSpacesForItemsUSBPrinter("CGST AMT :        ", Util.round(String.valueOf(gstTax), 2)), 1, 0, 0);
                    Print.PrintText(appendSpacesForItemsUSBPrinter("SGST AMT :        ", Util.round(String.valueOf(gstTax), 2)), 1, 0, 0);
                } else {
                    if (totalTax > 0) {
                        Print.PrintText(appendSpacesForItemsUSBPrinter("GST AMT :        ", Util.round(String.valueOf(totalTax), 2)), 1, 0, 0);
                    } else {
                        Print.PrintText(appendSpacesForItemsUSBPrinter("GST AMT :        ", Util.round(String.valueOf(0.0), 2)), 1, 0, 0);
                    }
                }


                double subtotal = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());

                Double disc = Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));

                double otherCharges = Double.parseDouble((Util.round((invoiceHistoryList.getOtherCharges()), 2))) + Double.parseDouble(Util.round((invoiceHistoryList.getPackagingCharges()), 2)) + Double.parseDouble(Util.round((invoiceHistoryList.getFreight()), 2)) + Double.parseDouble((Util.round((invoiceHistoryList.getInsurance()), 2)));
                double InvTotal = ((subtotal + disc) - otherCharges);
                Print.PrintText(appendSpacesForItemsUSBPrinter("Inv.TOTAL (Rs):     ", Util.addPrecision(InvTotal)), 1, 0, 0);

                double otherChargesPrint = Double.parseDouble((Util.round((invoiceHistoryList.getOtherCharges()), 2))) + Double.parseDouble(Util.round((invoiceHistoryList.getPackagingCharges()), 2)) + Double.parseDouble(Util.round((invoiceHistoryList.getFreight()), 2)) + Double.parseDouble((Util.round((invoiceHistoryList.getInsurance()), 2)));

                if (otherChargesPrint == 0.0) {

                } else {
                    Print.PrintText(appendSpacesForItemsUSBPrinter("Other Charges :  +", Util.round("" + otherChargesPrint, 2)), 1, 0, 0);
                }


                double discs = Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));
                if (discs == 0.0) {

                } else {
                    Print.PrintText(appendSpacesForItemsUSBPrinter("Discount :       -", Util.round("" + Double.parseDouble((invoiceHistoryList.getInvoiceDiscount())), 2)), 1, 0, 0);
                }

                Print.PrintText("=============================================", 1, 0, 0);
                if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash")) {
                    int i = Math.round(Float.parseFloat(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2)));
                    String formatted = i + ".00";
                    Print.PrintText(appendSpacesForItemsUSBPrinter("TOTAL  (Rs):    ", String.valueOf(formatted)), 1, 0, 0);
                } else {
                    Print.PrintText(appendSpacesForItemsUSBPrinter("TOTAL  (Rs):    ", String.valueOf(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2))), 1, 0, 0);
                }
                Print.PrintText(appendSpacesForItemsUSBPrinter("PAYMENT    : ", invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod()), 1, 0, 0);

                // The round-off is the rounded total minus the stored total, printed for Cash when
                // non-zero.
                double roundoff = Math.round(Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost())) - (subtotal);
                if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash") && !(roundoff==0.00)) {
                    if (roundoff > 0.00 || roundoff < 0.00) {
                        Print.PrintText("< BILL ROUNDED OFF BY " + Util.addPrecision(roundoff) + " Rs" + " >", 1, 0, 0);
                    }
                }

                Print.PrintText(" ", 1, 0, 0);
                Print.PrintText(" ", 1, 0, 0);
                Print.PrintText("Thank you for your business", 1, 0, 0);
                RP3230_3_InchPriner.PAct.AfterPrintAction();
                Print.PrintAndFeed(500);
                Print.CutPaper(1);
            }

            try {
                // An 800 ms pause separates the receipt from the token slip. An interrupt is
                // ignored.
                Thread.sleep(800);
            } catch (Exception e) {

            }

            // This token slip prints the banner before the business name, unlike the slip in
            // sendReceiptWithResponse.
            if (PrefsManager.getBooleanPref("token_switch")) {
                // ===== HEADER =====
                Print.PrintText("---------------------------------------------", 1, 0, 0);
                Print.PrintText("TOKEN", 1, 0, 0);
                Print.PrintText("---------------------------------------------", 1, 0, 0);


                // Shop / Business Name
                String shopName = PrefsManager.getStringPref("NAME");
                if (shopName != null && !shopName.isEmpty()) {
                    Print.PrintText(shopName, 1, 0, 0);
                }


                // Token No
                if (invoiceHistoryList.getTokenNo() != null && !invoiceHistoryList.getTokenNo().equalsIgnoreCase("")) {
                    Print.PrintText("Token No : " + invoiceHistoryList.getTokenNo(), 1, 0, 0);
                }


                // Invoice Ref
                Print.PrintText("Inv.Ref : " + invoiceHistoryList.getInvoiceNumber(), 1, 0, 0);
                Print.PrintText("Date : " + invoiceHistoryList.getInvoiceDate(), 1, 0, 0);


                Print.PrintText("", 1, 0, 0);


                // ===== PRODUCT HEADER =====
                Print.PrintText(appendSpacesForItemsUSBPrinter("ITEM", "QTY"), 1, 0, 0);
                Print.PrintText("=============================================", 1, 0, 0);


                // ===== PRODUCTS =====
                JSONArray prodArray = obj.getJSONArray("prodArray");


                for (int i = 0; i < prodArray.length(); i++) {
                    JSONObject product = prodArray.getJSONObject(i);


                    String name = product.getString("prodName");
                    String qty = product.getString("prodQty");


                    // Product name
                    if (name.length() > 16) {
                        // Names longer than 16 characters keep 14 plus "..", and
                        // formatRowTwoColumns then makes each row 44 characters.
                        name = name.substring(0, 14) + "..";
                    }


                    Print.PrintText(formatRowTwoColumns(name, qty), 1, 0, 0);

                }


                // ===== FOOTER =====
                Print.PrintText("=============================================", 1, 0, 0);

                Print.PrintText("Thank You!", 1, 0, 0);

                // Footer divider (Bottom line)
                Print.PrintText("------------------------------------------------", 1, 0, 0);

                // Feeds 200 before the cut, against 500 after the receipt.
                Print.PrintAndFeed(200);

                Print.CutPaper(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pads or cuts the left column to 38 characters and right-aligns the right column in 6:
     * "Masala Dosa" and "2" give 44 characters. A right value longer than 6 characters is not cut,
     * so the row grows. Both the row and its length are logged.
     */
    private String formatRowTwoColumns(String left, String right) {

        int leftWidth = 38; // Product column width
        int rightWidth = 6;  // QTY column width

        // Cut if too long
        if (left.length() > leftWidth) {
            left = left.substring(0, leftWidth);
        }

        String result = String.format("%-" + leftWidth + "s%" + rightWidth + "s", left, right);

        Log.d("PRINT_FORMAT_DEBUG", "|" + result + "|");
        Log.d("PRINT_FORMAT_LENGTH", "Length: " + result.length());

        return result;
    }

    /**
     * Same as formatRowTwoColumns but with a 42-character left column, giving 48-character rows.
     */
    private String formatRowTwoColumnsTwo(String left, String right) {

        int leftWidth = 42; // Product column width
        int rightWidth = 6;  // QTY column width

        // Cut if too long
        if (left.length() > leftWidth) {
            left = left.substring(0, leftWidth);
        }

        String result = String.format("%-" + leftWidth + "s%" + rightWidth + "s", left, right);

        Log.d("PRINT_FORMAT_DEBUG", "|" + result + "|");
        Log.d("PRINT_FORMAT_LENGTH", "Length: " + result.length());

        return result;

    }

    /**
     * Builds the duplicate receipt on the Selderix printer from objInvTemp ("prodArray", "cgst",
     * "sgst", "igst") and invoiceHistoryList. Each line gets its own Bundle with the same font,
     * fontName and lineHeight. Align 1 is used for banners and separators, 0 for detail lines. Any
     * exception inside the try, such as a bad number, a bad date or an empty payment list, is only
     * logged, and startPrint is then never reached.
     */
    public void PrintSelderix(JSONObject objInvTemp) throws ParseException {
        // The whole input JSON is logged through Gson before printing.
        Log.d("duptest", " " + new Gson().toJson(objInvTemp));
        if (dialog != null)
            dialog.dismiss();

        int font = 1;
        int nLineHeight = 5;

        int gray = Integer.parseInt("6");
        String fontName = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";

        Bundle data = new Bundle();
        // initPrint and setGray run before the try. A failure in either goes up to printDialog,
        // and close is then never called.
        mPrintManager.initPrint();

        mPrintManager.setGray(gray);

        try {

            data = new Bundle();
            data.putInt("font", font);
            data.putInt("align", 1);
            data.putString("fontName", fontName);
            data.putInt("lineHeight", nLineHeight);
            mPrintManager.addText(data, PrefsManager.getStringPref("NAME"));

            data = new Bundle();
            data.putInt("font", font);
            data.putInt("align", 1);
            data.putString("fontName", fontName);
            data.putInt("lineHeight", nLineHeight);
            mPrintManager.addText(data, "=============================");

            data = new Bundle();
            data.putInt("font", font);
            data.putInt("align", 1);
            data.putString("fontName", fontName);
            data.putInt("lineHeight", nLineHeight);
            mPrintManager.addText(data, "Duplicate Receipt");

            data = new Bundle();
            data.putInt("font", font);
            data.putInt("align", 1);
            data.putString("fontName", fontName);
            data.putInt("lineHeight", nLineHeight);
            mPrintManager.addText(data, "=============================");

            data = new Bundle();
            data.putInt("font", font);
            data.putInt("align", 0);
            data.putString("fontName", fontName);
            data.putInt("lineHeight", nLineHeight);
            mPrintManager.addText(data, "Address: " +   PrefsManager.getStringPref("OwnerAddressLine"));


            data = new Bundle();
            data.putInt("font", font);
            data.putInt("align", 0);
            data.putString("fontName", fontName);
            data.putInt("lineHeight", nLineHeight);
            mPrintManager.addText(data, "Contact: " +   PrefsManager.getStringPref("OwnerContact"));

            if (!Util.isConnected(getApplicationContext())) {

                data = new Bundle();
                data.putInt("font", font);
                data.putInt("align", 0);
                data.putString("fontName", fontName);
                data.putInt("lineHeight", nLineHeight);
                mPrintManager.addText(data, appendSpacesForItems("Inv.Ref: " + invoiceHistoryList.getInvoiceNumber(), ""));
            } else if (invoiceHistoryList.getInvoiceNumber() != null && !invoiceHistoryList.getInvoiceNumber().equalsIgnoreCase("")) {

                data = new Bundle();
                data.putInt("font", font);
                data.putInt("align", 0);
                data.putString("fontName", fontName);
                data.putInt("lineHeight", nLineHeight);
                mPrintManager.addText(data, appendSpacesForItems("Inv.Ref: " + invoiceHistoryList.getInvoiceNumber(), ""));
            }


            data = new Bundle();
            data.putInt("font", font);
            data.putInt("align", 0);
            data.putString("fontName", fontName);
            data.putInt("lineHeight", nLineHeight);
            mPrintManager.addText(data, "GSTN: " + invoiceHistoryList.getSellingMerchantGSTN());


            if (Util.isConnected(getApplicationContext())) {

                String date = invoiceHistoryList.getInvoiceDate();

                Date dt = null;
                if (date.contains("/")) {

                    // Locale.getDefault is passed to each format here. The choice between
                    // day-first and year-first is the same as in the other builders.
                    dt = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).parse(date);

                } else {
                    dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date);

                }
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());

                String dateString = df.format(dt);

                data = new Bundle();
                data.putInt("font", font);
                data.putInt("align", 0);
                data.putString("fontName", fontName);
                data.putInt("lineHeight", nLineHeight);
                mPrintManager.addText(data, appendSpacesForItems("DATE: " + dateString, "TIME: " + date.split(" ")[1]));

            } else {

                String date = invoiceHistoryList.getInvoiceDate();

                Date dt = null;
                dt = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).parse(date);
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());

                String dateString = df.format(dt);

                data = new Bundle();
                data.putInt("font", font);
                data.putInt("align", 0);
                data.putString("fontName", fontName);
                data.putInt("lineHeight", nLineHeight);

                mPrintManager.addText(data, appendSpacesForItems("DATE: " + dateString, "TIME: " + date.split(" ")[1]));


            }

            data = new Bundle();
            data.putInt("font", font);
            data.putInt("align", 1);
            data.putString("fontName", fontName);
            data.putInt("lineHeight", nLineHeight);
            mPrintManager.addText(data, "=============================");

            // column captions
            data = new Bundle();
            data.putInt("font", font);
            data.putInt("align", 0);
            data.putString("fontName", fontName);
            data.putInt("lineHeight", nLineHeight);
            mPrintManager.addText(data, appendSpacesForthreeItemsCaption("ITEM", "QTY", "RATE", "AMT"));


            data = new Bundle();
            data.putInt("font", font);
            data.putInt("align", 1);
            data.putString("fontName", fontName);
            data.putInt("lineHeight", nLineHeight);
            mPrintManager.addText(data, "=============================");

            Double mrpcost = 0.0;
            Double prodQuantity = 0.0;
            Double totalQty = 0.0;


            // Each product gets its full name, then a quantity/rate/amount row with an empty first
            // column.
            JSONArray jsonProducts = objInvTemp.getJSONArray("prodArray");
            for (int j = 0; j < jsonProducts.length(); j++) {
                JSONObject objProducts = jsonProducts.getJSONObject(j);
                prodQuantity = Double.parseDouble(objProducts.getString("prodQty"));

                mrpcost = Double.parseDouble(objProducts.getString("prodPrice"));

                // product name
                data = new Bundle();
                data.putInt("font", font);
                data.putInt("align", 0);
                data.putString("fontName", fontName);
                data.putInt("lineHeight", nLineHeight);
                mPrintManager.addText(data, objProducts.getString("prodName"));

                // quantity and rate

                data = new Bundle();
                data.putInt("font", font);
                data.putInt("align", 0);
                data.putString("fontName", fontName);
                data.putInt("lineHeight", nLineHeight);
                mPrintManager.addText(data, appendSpacesForthreeProducts("",String.valueOf(Double.parseDouble(objProducts.getString("prodQty"))), objProducts.getString("prodPrice")));
                totalQty = totalQty + Double.parseDouble(objProducts.getString("prodQty"));

            }

            data = new Bundle();
            data.putInt("font", font);
            data.putInt("align", 1);
            data.putString("fontName", fontName);
            data.putInt("lineHeight", nLineHeight);
            mPrintManager.addText(data, "=============================");

            JSONArray arrayMPNLeveledRecord = jsonProducts;
            Double billamount = 0.0;
            for (int n = 0; n < arrayMPNLeveledRecord.length(); n++) {



                // BILL AMT is the sum of price times quantity.
                billamount = billamount + (Double.parseDouble(arrayMPNLeveledRecord.getJSONObject(n).getString("prodPrice")) * Double.parseDouble(arrayMPNLeveledRecord.getJSONObject(n).getString("prodQty")));
            }


            double gstvalue = 0.0;
            gstvalue = gstvalue + Double.parseDouble(objInvTemp.getString("cgst")) + Double.parseDouble(objInvTemp.getString("sgst")) + Double.parseDouble(objInvTemp.getString("igst"));


            data = new Bundle();
            data.putInt("font", font);
            data.putInt("align", 0);
            data.putString("fontName", fontName);
            data.putInt("lineHeight", nLineHeight);
            mPrintManager.addText(data, appendSpacesForItems("BILL AMT :", Util.round(""+billamount, 2)));


            if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {
                data = new Bundle();
                data.putInt("font", font);
                data.putInt("align", 0);
                data.putString("fontName", fontName);
                data.putInt("lineHeight", nLineHeight);
                mPrintManager.addText(data, appendSpacesForItems("CGST AMT :        ", Util.round("" + (gstvalue / 2), 2)));

                data = new Bundle();
                data.putInt("font", font);
                data.putInt("align", 0);
                data.putString("fontName", fontName);
                data.putInt("lineHeight", nLineHeight);
                mPrintManager.addText(data, appendSpacesForItems("SGST AMT :        ", Util.round("" + (gstvalue / 2), 2)));
            } else {
                if (gstvalue > 0) {
                    data = new Bundle();
                    data.putInt("font", font);
                    data.putInt("align", 0);
                    data.putString("fontName", fontName);
                    data.putInt("lineHeight", nLineHeight);
                    mPrintManager.addText(data, appendSpacesForItems("GST AMT :        ", Util.round("" + gstvalue, 2)));
                } else {
                    data = new Bundle();
                    data.putInt("font", font);
                    data.putInt("align", 0);
                    data.putString("fontName", fontName);
                    data.putInt("lineHeight", nLineHeight);
                    mPrintManager.addText(data, appendSpacesForItems("GST AMT :        ", Util.round("" + 0.0, 2)));
                }
            }

            // other_charge holds the stored invoice total. It feeds both Inv.TOTAL and the
            // round-off below.
            Double other_charge = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());
            Double discountamt = Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));

            Double additional_charges = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));

            data = new Bundle();
            data.putInt("font", font);
            data.putInt("align", 0);
            data.putString("fontName", fontName);
            data.putInt("lineHeight", nLineHeight);
            mPrintManager.addText(data, appendSpacesForItems("Inv.TOTAL (Rs):     ", Util.addPrecision(other_charge + discountamt - additional_charges)));

            /**
             * Other Charges calculation
             */
            Double other_charges = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));

            if (other_charges != 0) {
                data = new Bundle();
                data.putInt("font", font);
                data.putInt("align", 0);
                data.putString("fontName", fontName);
                data.putInt("lineHeight", nLineHeight);
                mPrintManager.addText(data, appendSpacesForItems("Other Charges :  +", Util.round("" + other_charges, 2)));
            }


            /**
             * Discount calculation
             */

            if (Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2)) != 0) {

                data = new Bundle();
                data.putInt("font", font);
                data.putInt("align", 0);
                data.putString("fontName", fontName);
                data.putInt("lineHeight", nLineHeight);
                mPrintManager.addText(data, appendSpacesForItems("Discount :       -", Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2)));
            }
            data = new Bundle();
            data.putInt("font", font);
            data.putInt("align", 1);
            data.putString("fontName", fontName);
            data.putInt("lineHeight", nLineHeight);
            mPrintManager.addText(data, "=============================");


            if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash")) {
                data = new Bundle();
                data.putInt("font", font);
                data.putInt("align", 0);
                data.putString("fontName", fontName);
                data.putInt("lineHeight", nLineHeight);
                mPrintManager.addText(data, appendSpacesForItems("TOTAL  (Rs):    ",
                        String.valueOf(Math.round(Float.parseFloat(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2)))) + "" + ".00"));
            } else {
                data = new Bundle();
                data.putInt("font", font);
                data.putInt("align", 0);
                data.putString("fontName", fontName);
                data.putInt("lineHeight", nLineHeight);
                mPrintManager.addText(data, appendSpacesForItems("TOTAL  (Rs):    ", String.valueOf(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2))));
            }

            data = new Bundle();
            data.putInt("font", font);
            data.putInt("align", 0);
            data.putString("fontName", fontName);
            data.putInt("lineHeight", nLineHeight);
            mPrintManager.addText(data, appendSpacesForItems("PAYMENT    : ", invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod()));
            // The round-off is the rounded total minus the stored total; the banner appears for
            // Cash when it is non-zero.
            Double discount_roundOff = Math.round(Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost())) - other_charge;

            if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash")) {

                if (discount_roundOff > 0 || discount_roundOff < 0) {

                    data = new Bundle();
                    data.putInt("font", font);
                    data.putInt("align", 0);
                    data.putString("fontName", fontName);
                    data.putInt("lineHeight", nLineHeight);
                    mPrintManager.addText(data, "< BILL ROUNDED OFF BY " + Util.addPrecision(discount_roundOff) + " Rs >");
                }
            }

            data = new Bundle();
            data.putInt("font", font);
            data.putInt("align", 1);
            data.putString("fontName", fontName);
            data.putInt("lineHeight", nLineHeight);
            mPrintManager.addText(data, "Thank you for your business");

            // Two blank lines, then startPrint sends the queued text.
            mPrintManager.feedLine(2);
            mPrintManager.startPrint();


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mPrintManager.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Worker for the "WPOS" route. Each pass prints jsonMain with the mPrinter field, and passes
     * repeat while bloop is true.
     */
    public class PrintThread extends Thread {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The button is re-enabled on the UI thread as soon as the thread starts.
                    mBtnPrint.setEnabled(true);
                }
            });

            if (dialog != null)
                dialog.dismiss();
            // Set before the first pass, so the print probe skips this route until the thread
            // ends.
            bthreadrunning = true;

            int ret = 0;
            do {

                try {
                    // A RemoteException here is logged, and the pass continues with the previous
                    // ret value.
                    ret = mPrinter.printInit();

                    mPrinter.clearPrintDataCache(); /// clear cache

                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                try {
                    // printReceipt queues the lines, then printPaper(70) and printFinish run the
                    // job. Any exception skips the rest of the pass.
                    printReceipt(jsonMain, ret);

                    /// start print task
                    ret = mPrinter.printPaper(70);
                    ret = mPrinter.printFinish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } while (bloop);

            // Cleared after the last pass, so the next tap can use this route again.
            bthreadrunning = false;

        }
    }

}
