package com.quaritra.tvsepay.activity.historydetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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


public class HistoryDetailScreen extends AppCompatActivity implements View.OnClickListener {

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
    private ExecutorService mSingleThreadExecutor;
    private Printer mPrinter;
    private Context thisCon = null;
    DriverManager mDriverManager;
    InvoiceHistoryList invoiceHistoryList;
    private static int deviceid;
    private String invoiceNumber;
    PrintJob printJob;

    InvoiceItemFragment invoiceItemFragment = new InvoiceItemFragment();
    InvoicePaymentDetailsFragment invoicePaymentDetailsFragment = new InvoicePaymentDetailsFragment();
    InvoiceRefundItemFragment invoiceRefundItemFragment = new InvoiceRefundItemFragment();
    InvoiceRefundPaymentDetailsFragment invoiceRefundPaymentDetailsFragment = new InvoiceRefundPaymentDetailsFragment();
    private int mIndex = 0;
    JSONObject jsonMain = new JSONObject();
    WebView printWeb;
    Handler printHandler = new Handler(Looper.getMainLooper());
    private boolean bFlagPrinterOpen = false;
    private int iPtnType = 0;
    private int iLineWidth = 576;
    private PrinterProviderImpl mPrintManager = null;
    int SelderixPrinterStatus = 1;
    private boolean bloop = false;
    private boolean bthreadrunning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_history_detail_screen);
        Bundle bundle = getIntent().getBundleExtra("invoicehistory");
        if (bundle != null)
        {
            invoiceHistoryList = bundle.getParcelable("invoicehistory");
        }

        // The bundle extra must be present, and its invoice must carry at least one payment
        // detail. The first entry's method is what the item tab receives as "paymode".
        Bundle bundle_item = new Bundle();
        bundle_item.putParcelableArrayList("invoiceitem", invoiceHistoryList.getInvoiceItem());
        bundle_item.putString("paymode", invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod());
        // Arguments are attached here, before setupViewPager in initViews adds the fragments. A
        // fragment's arguments cannot be replaced once its state has been saved.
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


        // The Aclas printer object is chosen synchronously, so printDialog can reach devPrn
        // without waiting on the background init below.
        createAclasDevices();

        // Driver and SDK setup run off the main thread. The loop walks every supported ABI, so a
        // device listing both arm64-v8a and armeabi-v7a runs initSdk twice.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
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
                    e.printStackTrace();
                }

            }
        });

        // Views are built without waiting for the background work, so printer fields may still be
        // null while the screen is already usable.
        initViews();
    }

    int sdkStatus;

    /**
     * Leaves sdkStatus at 0 on success, the SDK's failure code otherwise, and -1 if the driver
     * throws.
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
                baseSysDevice.sysPowerOn();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // This second call runs even after a successful first one, and its result is the one
            // kept.
            sdkStatus = baseSysDevice.sdkInit();
        } catch (Exception e) {
            sdkStatus = -1;
            e.printStackTrace();
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onBackPressed();
    }

    private IPrinter devPrn = null;

    private void createAclasDevices() {
        if (CheckDevice3066())
            devPrn = new AclasPrinter3066(this);
        else
            devPrn = new AclasPrinter(this);
    }

    /**
     * Any model name containing "3066" selects AclasPrinter3066; every other model gets
     * AclasPrinter.
     */
    private boolean CheckDevice3066() {
        return Build.MODEL.contains("3066");
    }

    private void initViews() {
        Typeface myFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");//Medium
        Typeface myFontBold = Typeface.createFromAsset(getApplicationContext().getAssets(), "open-sans-bold.ttf");//Bold

        dialog = new Dialog(this);
        mPurchaseMerGSTN = (TextView) findViewById(R.id.tv_purchase_mer_gstn);
        mPurchaseMerGSTN.setTypeface(myFont);
        consumer_history            =   (LinearLayout)findViewById(R.id.lin_consumer_history);
        merchant_history            =   (LinearLayout)findViewById(R.id.lin_merchant_history);
        // Exactly one of the consumer and merchant sections is visible, chosen by the isConsumer
        // preference.
        if(PrefsManager.getBooleanPref("isConsumer")){
            merchant_history.setVisibility(View.GONE);
            consumer_history.setVisibility(View.VISIBLE);
        }else {
            merchant_history.setVisibility(View.VISIBLE);
            consumer_history.setVisibility(View.GONE);
        }
        // An empty GSTN is shown as "NA". The getter must not return null, because
        // equalsIgnoreCase is called on its result.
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

        // B2B invoices show the buyer's company name, all others the customer name. A null value
        // in either case is shown as "NA".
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

        if (invoiceHistoryList.getInvoiceStatus() == null) {
            SpannableStringBuilder ssBuilder3 = new SpannableStringBuilder(getString(R.string.txn_status_text) + " NA");
            mTvPaymentStatus.setText(ssBuilder3);
        } else {
            // When online, the invoice's own status is shown. When offline, the status from the
            // internal info is used, and if that is null the label keeps its layout text.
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

            // Dates containing a dash are read as dd-MM-yy HH:mm:ss whether online or not. Others
            // are read as dd/MM/yyyy, so "05/03/2024 14:20:00" is redisplayed as "05-03-24
            // 14:20:00".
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

        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
        String date1 = format.format(date);

        mTvDate.setText(getString(R.string.date_label) + " " + date1);

        mTvTotal = (TextView) findViewById(R.id.tv_total_cost);
        mTvTotal.setTypeface(myFont);
        // Total cost and discount must be numeric strings; Double.parseDouble throws on empty or
        // null input.
        double amount = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());
        Double discount1 = Double.parseDouble(invoiceHistoryList.getInvoiceDiscount());

        SpannableStringBuilder ssBuilder4 = new SpannableStringBuilder(getString(R.string.total) + " " + Util.round("" + amount, 2));
        // The label shows the value formatted by Util.addPrecision.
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

        // This is the same view as tv_discount, so the rupee-prefixed text replaces the one set
        // earlier.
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

        // Base64.DEFAULT appends a trailing newline, so "INV1" becomes "SU5WMQ==\n".
        invoiceNumber = Base64.encodeToString(invoiceHistoryList.getInvoiceNumber().getBytes(), android.util.Base64.DEFAULT);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        mTabView = (TabLayout) findViewById(R.id.tabs);
        mTabView.setupWithViewPager(viewPager);

        mSubTotal = (TextView) findViewById(R.id.tv_subtotal);
        mSubTotal.setTypeface(myFont);

        // Subtotal, CGST, IGST and SGST treat an empty string as absent. Total tax, freight,
        // insurance, packaging and other charges treat a single space as absent. An absent field
        // keeps its layout text.
        if (!invoiceHistoryList.getInvoiceSubTotal().equalsIgnoreCase("")) {
            // Parsing and re-stringifying normalises the number before rounding, so "0120.50"
            // becomes "120.5".
            String sub = String.valueOf(Double.parseDouble(invoiceHistoryList.getInvoiceSubTotal()));
            SpannableStringBuilder ssBuilder5 = new SpannableStringBuilder(getString(R.string.sub_total) + " ₹ " + Util.round("" + sub, 2));
            mSubTotal.setText(ssBuilder5);
        }

        mTotalGST = (TextView) findViewById(R.id.tv_purchase_total_gst);
        mTotalGST.setTypeface(myFont);
        if (!invoiceHistoryList.getInvoiceTotalTax().equalsIgnoreCase(" ")) {
            SpannableStringBuilder ssBuilderTotalGST = new SpannableStringBuilder(getString(R.string.total_gst) + " ₹ "
                    + invoiceHistoryList.getInvoiceTotalTax());
            mTotalGST.setText(ssBuilderTotalGST);
        }

        mTotalCGST = (TextView) findViewById(R.id.tv_purchase_total_cgst);
        mTotalCGST.setTypeface(myFont);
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
        try {

            Log.d("printer9234", " " + printerName);

            if (printerName.equalsIgnoreCase("Z100"))
                printZ100(jsonMain);
            else if (printerName.equalsIgnoreCase("WPOS")) {
                Thread t = new PrintThread();
                t.start();
            } else if (printerName.equalsIgnoreCase("SmartPeak")) {
                printData(jsonMain);
            } else if (printerName.equalsIgnoreCase("Gainscha")) {
                sendReceiptWithResponse(jsonMain);

            } else if (printerName.equalsIgnoreCase("RP3220")) {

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
                printEscData(jsonMain, printerName);
            }

        } catch (Exception e) {
            // Any failure re-enables the print button so the user can retry.
            e.printStackTrace();
            mBtnPrint.setEnabled(true);

        }

    }


    /**
     * saleHistoryReceipt fills jsonMain with the receipt. Its ParseException is caught and logged
     * here, so callers never see it.
     */
    public void printCall() throws ParseException {
        try {
            saleHistoryReceipt(jsonMain);

        } catch (ParseException e) {
            e.printStackTrace();

        }

    }


    boolean printBtnPressed = false;

}
