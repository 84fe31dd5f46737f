/*
 * Lets the user refund some or all of the quantities still left on one sales invoice, records the
 * refund on the server or in the local database, and prints a refund receipt. onCreate reads the
 * invoice from the launching intent and folds per-unit tax into each selling price. It then builds
 * refundInvoiceItems from what earlier refunds left. Row taps reach onItemClicked, which with
 * refundAmount keeps totalRefundAmount and the refund button label in step with the checked rows.
 * The refund button turns the checked rows into a JSON body for callRefund, whose reply handlers
 * (after an optional token refresh and resend) switch to the success panel. The print button sends
 * the same rows and total to the first available of three printer paths, whose printer objects are
 * created on background threads started in onCreate.
 */
package com.quaritra.tvsepay.activity.refund;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.basewin.aidl.OnPrinterListener;
import com.basewin.log.LogUtil;
import com.basewin.models.TextPrintLine;
import com.basewin.services.ServiceManager;
import com.qs.helper.printer.PrintService;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.activity.printer.KozenPrintHelper;
import com.quaritra.tvsepay.adapter.RefundInvoiceAdapter;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceHistoryList;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceItems;
import com.quaritra.tvsepay.objects.refund.RefundInvoiceItem;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.GlobalConstant;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import com.quaritra.tvsepay.view.InvoiceItemDialog;
import com.fentavel.sdk.DriverManager;
import com.fentavel.sdk.Sys;
import com.fentavel.sdk.print.PrnStrFormat;
import com.fentavel.sdk.print.PrnTextFont;
import com.fentavel.sdk.print.PrnTextStyle;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wangpos.sdk4.libbasebinder.Printer;

public class RefundActivity extends AppCompatActivity implements RefundInvoiceAdapter.OnItemClickedListener, View.OnClickListener {

    private static final String TAG = RefundActivity.class.getSimpleName();
    Button mBtnHome, mBtnPrint, mBtnRefundAmount;
    TextView tvName, tvAmount, mTvMobileCap, mTvRefAmtCap, mTvRefundCap;
    RecyclerView mRecyclerViewRefund;

    RefundInvoiceAdapter refundInvoiceAdapter;
    /**
     * One entry per invoice line, in invoice order; positions match the adapter rows, so
     * onItemClicked and refundAmount index it directly, and every receipt and the refund request
     * read refund quantities from here.
     */
    ArrayList<RefundInvoiceItem> refundInvoiceItems;
    LinearLayout mLinear_refund_list, linear_transaction, ll_header;
    InvoiceHistoryList invoiceHistory;
    /**
     * Refund total shared by the button label, validateAmount, the request's TotalRefundAmount and
     * RoundedCost, the success panel and every receipt. refundAmount leaves it as the
     * Util.calculateRoundForCash value of the shown total, while unchecking a row in onItemClicked
     * leaves it as the plain sum of the remaining row totals.
     */
    Double totalRefundAmount = 0.0;
    Typeface OpenSans, OpenSansBold, OpenSansLight;
    public boolean isPrinted = false;
    /**
     * Name of the request in flight; callRefund sets it to "refund" before each send, and
     * RefreshTokenResponse resends the refund only when it holds that value.
     */
    private String apiName = "";
    /**
     * The refund body last built by the refund button, kept as a field so RefreshTokenResponse can
     * send the same object again once a new token is stored.
     */
    private JSONObject jsonObjectChild;
    private JSONObject jsonObjectMain;
    private DataBaseHandler dataBaseHandler;
    private Toolbar toolbar;
    DriverManager mDriverManager;
    /**
     * Result of initSdk; onClick takes the DriverManager printer path only when this is 0. Its
     * default is also 0, so that path also needs mDriverManager to be non-null.
     */
    int sdkStatus;

    private boolean bFlagPrinterOpen = false;
    private int iPtnType = 0;
    /**
     * Repeat flag for PrintThread's do-while loop; the print button sets it to false before
     * starting a thread, so one press prints one receipt.
     */
    private boolean bloop = false;
    Boolean QtyToSend = true;
    private ExecutorService mSingleThreadExecutor;
    /**
     * True while a PrintThread is running; during that time a print press skips this printer and
     * tries the DriverManager and Bluetooth paths instead.
     */
    private boolean bthreadrunning = false;
    /**
     * Created on a separate thread started from onCreate; it stays null until that thread
     * finishes, and onClick falls through to the other printers while it is null.
     */
    private Printer mPrinter;

    private int iLineWidth = 576;

    /**
     * Encrypted, URL-encoded invoice ID of the last checked row handled by the refund button; the
     * payment entry carries this single value for the whole request.
     */
    String InvoiceID;
    RadioGroup radioGroup;
    RadioButton radioButtonYes, radioButtonNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);

        initViews();

        // Running this off the main thread keeps initSdk's SDK calls and its possible one-second
        // sleep from holding up onCreate; the printer fields it sets may therefore still be null
        // when the screen is first shown.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {

                    // mPrinter is built on its own thread, so it can become ready before or after
                    // the DriverManager setup below; nothing orders the two.
                    new Thread() {
                        @Override
                        public void run() {
                            mPrinter = new Printer(RefundActivity.this);
                        }
                    }.start();

                    // Every ABI the device reports is checked; when the list includes armeabi-v7a
                    // the DriverManager, its executor and the SDK are set up. If no entry matches
                    // a case, mDriverManager stays null and the print button never takes that
                    // path.
                    for (String abi : Build.SUPPORTED_ABIS) {
                        switch (abi) {

                            case "armeabi-v7a":
                                mDriverManager = DriverManager.getInstance();
                                mSingleThreadExecutor = mDriverManager.getSingleThreadExecutor();
                                initSdk();
                                break;
                            case "":

                                mDriverManager = DriverManager.getInstance();
                                mSingleThreadExecutor = mDriverManager.getSingleThreadExecutor();
                                initSdk();
                                break;
                        }

                    }

                } catch (UnsatisfiedLinkError e) {
                    // UnsatisfiedLinkError comes from a failed native library load; it is only
                    // logged, so fields assigned before it stay set and the others stay null.
                    e.printStackTrace();
                }
            }
        });

        // The intent must carry a Bundle under "invoiceitem" holding the parcelable invoice under
        // that same key; without it no rows are built.
        Bundle bundle = getIntent().getBundleExtra("invoiceitem");
        if (bundle != null) {
            invoiceHistory = bundle.getParcelable("invoiceitem");
            refundInvoiceItems = new ArrayList<>();
            // Must run before the rows are built, because each RefundInvoiceItem copies
            // getSellingPrice, which this call rewrites to a tax-inclusive value.
            setSellingAmount();
            // True while every item so far is fully refunded: such an item is listed with quantity 0,
            // and the screen closes only when the last item leaves nothing to refund.
            boolean isItemFullRefunded = true;
            for (int i = 0; i < invoiceHistory.getInvoiceItem().size(); i++) {
                double qty = 0;
                // Adds up CancelledQuantity over all earlier refund records whose product ID
                // matches this line's ID, ignoring case; a line refunded once by 1 and once by 2
                // gives qty 3.
                for (int val = 0; val < invoiceHistory.getInvoiceRefundItem().size(); val++) {

                    if (invoiceHistory.getInvoiceItem().get(i).getID().equalsIgnoreCase(invoiceHistory.getInvoiceRefundItem().get(val).getProductID())) {
                        qty += Double.parseDouble(invoiceHistory.getInvoiceRefundItem().get(val).getCancelledQuantity());
                    }
                }

                // Remaining refundable quantity: a line of 5 with 2 already refunded gives 5 - 2 =
                // 3.0. The test against 0 below is exact double comparison.
                double totQty = Double.parseDouble(invoiceHistory.getInvoiceItem().get(i).getProductQuantity()) - qty;

                if (0 != totQty) {
                    isItemFullRefunded = false;

                    // String.valueOf on a double gives "3.0", not "3", so the remaining quantity
                    // is stored in that form; the refund quantity starts at "0" and both refund
                    // amounts at "0.00".
                    refundInvoiceItems.add(new RefundInvoiceItem(invoiceHistory.getInvoiceItem().get(i).getID(),
                            invoiceHistory.getInvoiceItem().get(i).getSalesInvoiceID(), invoiceHistory.getInvoiceItem().get(i).getProductName(),
                            invoiceHistory.getInvoiceItem().get(i).getProductDescription(), invoiceHistory.getInvoiceItem().get(i).getProductCatalogueID(),
                            invoiceHistory.getInvoiceItem().get(i).getProductShortcode(), invoiceHistory.getInvoiceItem().get(i).getMaxRetailPrice(),
                            invoiceHistory.getInvoiceItem().get(i).getSellingPrice(), invoiceHistory.getInvoiceItem().get(i).getActualSellingPrice(),
                            String.valueOf(totQty), invoiceHistory.getInvoiceItem().get(i).getItemTotal(),
                            "0", "0.00", "0.00", invoiceHistory.getInvoiceItem().get(i).getProductCatalogueID(),
                            invoiceHistory.getInvoiceItem().get(i).getMeasurementUnitText()));

                } else {
                    // With two lines both fully refunded, the first is added because it is not the
                    // last, and the second, being last with the flag still true, triggers the
                    // toast. If any earlier line still had quantity left, the flag is false and
                    // every fully refunded line is added as a zero row.
                    if (!isItemFullRefunded || i < invoiceHistory.getInvoiceItem().size() - 1) {
                        refundInvoiceItems.add(new RefundInvoiceItem(invoiceHistory.getInvoiceItem().get(i).getID(),
                                invoiceHistory.getInvoiceItem().get(i).getSalesInvoiceID(), invoiceHistory.getInvoiceItem().get(i).getProductName(),
                                invoiceHistory.getInvoiceItem().get(i).getProductDescription(), invoiceHistory.getInvoiceItem().get(i).getProductCatalogueID(),
                                invoiceHistory.getInvoiceItem().get(i).getProductShortcode(), invoiceHistory.getInvoiceItem().get(i).getMaxRetailPrice(),
                                invoiceHistory.getInvoiceItem().get(i).getSellingPrice(), invoiceHistory.getInvoiceItem().get(i).getActualSellingPrice(),
                                "0", invoiceHistory.getInvoiceItem().get(i).getItemTotal(), String.valueOf(totQty), "0.00",
                                "0.00", invoiceHistory.getInvoiceItem().get(i).getProductCatalogueID(),
                                invoiceHistory.getInvoiceItem().get(i).getMeasurementUnitText()));


                    } else {
                        // finish only schedules the close; the loop and the rest of onCreate still
                        // run.
                        Toast.makeText(this, "Transaction already refunded.", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

            }
        }
        // Runs after the loop whether or not finish was called above, binding the list as built.
        setUpAdapter();

        // The two buttons are kept exclusive by hand: checking one unchecks the other, while an
        // uncheck event does nothing, so a button is only cleared when its partner is checked.
        radioButtonYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) radioButtonNo.setChecked(false);
            }
        });

        radioButtonNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) radioButtonYes.setChecked(false);
            }
        });
    }

    /**
     * sdkInit's second call runs even when the first returned 0, and only that second result is
     * kept in sdkStatus; the sysPowerOn call and one-second sleep happen only after a nonzero
     * first result.
     */
    private void initSdk() {
        try {
            Sys baseSysDevice = mDriverManager.getBaseSysDevice();
            sdkStatus = baseSysDevice.sdkInit();
            if(sdkStatus != 0) {
                //如果初始化失败再重启并连接一次
                baseSysDevice.sysPowerOn();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
            //再重新初始化一次
            sdkStatus = baseSysDevice.sdkInit();

        }catch (Exception e){
            // Any exception from the SDK sets -1, which keeps onClick off the DriverManager path.
            sdkStatus = -1;
            e.printStackTrace();
        }
        }

    /**
     * Plain case-sensitive substring test on Build.MODEL.
     */
    private boolean CheckDevice3066() {
        return Build.MODEL.contains("3066");
    }private void setSellingAmount() {
        for (InvoiceItems invoiceItem : invoiceHistory.getInvoiceItem()) {

            double sellingPrice = Double.parseDouble(invoiceItem.getSellingPrice());
            double cgstAmt = Double.parseDouble(invoiceItem.getCGSTAmount());
            double sgstAmt = Double.parseDouble(invoiceItem.getSGSTAmount());
            double igstAmt = Double.parseDouble(invoiceItem.getIGSTAmount());
            double qty = Double.parseDouble(invoiceItem.getProductQuantity());

            // Example: price 100, CGST 9, SGST 9, IGST 0 and quantity 2 give 100 + 18 / 2 = 109,
            // then rounded to two places by Util.round. A quantity of 0 gives Infinity or NaN from
            // the double division rather than an exception.
            double sp = sellingPrice + ((cgstAmt + sgstAmt + igstAmt) / qty);

            String roundedAmount = Util.round(String.valueOf(sp), 2);
            invoiceItem.setSellingPrice(roundedAmount);
        }

    }

    /**
     * Binds views, fonts and click listeners; must run before the rows are built and before
     * setUpAdapter, which use the views found here.
     */
    private void initViews() {

        OpenSans = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        OpenSansLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        OpenSansBold = Typeface.createFromAsset(getAssets(), "open-sans-bold.ttf");

        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioButtonYes = (RadioButton) findViewById(R.id.radioButtonYes);
        // Yes starts checked, so the isReplanished flag in the request is true unless the user
        // picks No.
        radioButtonYes.setChecked(true);
        radioButtonNo = (RadioButton) findViewById(R.id.radioButtonNo);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Refund ");
        setSupportActionBar(toolbar);

        mTvRefAmtCap = (TextView) findViewById(R.id.refund_activity_amt_cap);
        mTvRefAmtCap.setTypeface(OpenSans);

        mTvMobileCap = (TextView) findViewById(R.id.tvMobile);
        mTvMobileCap.setTypeface(OpenSans);

        mTvRefundCap = (TextView) findViewById(R.id.refund_activity_refund_cap);
        mTvRefundCap.setTypeface(OpenSans);

        mLinear_refund_list = (LinearLayout) findViewById(R.id.linear_refund_list);
        linear_transaction = (LinearLayout) findViewById(R.id.linear_transaction);
        ll_header = (LinearLayout) findViewById(R.id.ll_header);

        mBtnRefundAmount = (Button) findViewById(R.id.btn_refund_amount);
        mBtnRefundAmount.setTypeface(OpenSansBold);
        mBtnRefundAmount.setOnClickListener(this);
        mBtnHome = (Button) findViewById(R.id.btn_home);
        mBtnHome.setTypeface(OpenSansBold);
        mBtnHome.setOnClickListener(this);
        mBtnPrint = (Button) findViewById(R.id.btn_print);
        mBtnPrint.setTypeface(OpenSansBold);
        mBtnPrint.setOnClickListener(this);
        tvName = (TextView) findViewById(R.id.tv_name);
        if (tvName != null)
            tvName.setTypeface(OpenSans);
        tvAmount = (TextView) findViewById(R.id.tvAmount);
        if (tvAmount != null)
            tvAmount.setTypeface(OpenSans);

        mRecyclerViewRefund = (RecyclerView) findViewById(R.id.recycle_refund_invoice);

        // linear_transaction is the success panel and ll_header the list panel;
        // showRefundSuccessScreen swaps them, and onBackPressed reads ll_header to tell which one
        // is showing.
        linear_transaction.setVisibility(View.GONE);
        ll_header.setVisibility(View.VISIBLE);
    }

    /**
     * The adapter gets this activity as its click listener, so row taps arrive in onItemClicked
     * with the row's index in refundInvoiceItems.
     */
    private void setUpAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerViewRefund.setLayoutManager(linearLayoutManager);
        mRecyclerViewRefund.setNestedScrollingEnabled(false);
        refundInvoiceAdapter = new RefundInvoiceAdapter(this, refundInvoiceItems, this);
        mRecyclerViewRefund.setAdapter(refundInvoiceAdapter);
    }

    /**
     * Toggles one row. Unchecking clears its refund fields and recomputes the total from the rows
     * still checked; checking a row of quantity 1 fills in a one-unit refund at once, and any
     * other quantity opens InvoiceItemDialog.
     */
    @Override
    public void onItemClicked(int position, String clickFrom) {

        RefundInvoiceItem refundInvoiceItem = refundInvoiceItems.get(position);

        if (refundInvoiceItem.isChecked()) {
            totalRefundAmount = 0.0;
            refundInvoiceItem.setChecked(false);
            refundInvoiceItem.setTotalRefund("0.00");
            refundInvoiceItem.setRefundAmount("0.00");
            refundInvoiceItem.setRefundQty("0");
            refundInvoiceItems.set(position, refundInvoiceItem);
            for (int i = 0; i < refundInvoiceItems.size(); i++) {
                if (refundInvoiceItems.get(i).isChecked())
                    totalRefundAmount = totalRefundAmount + Double.parseDouble(refundInvoiceItems.get(i).getTotalRefund());
            }
            // A new adapter is created and attached instead of updating the old one, so the
            // RecyclerView rebinds all rows; refundAmount does the same.
            refundInvoiceAdapter = new RefundInvoiceAdapter(this, refundInvoiceItems, this);
            mRecyclerViewRefund.setAdapter(refundInvoiceAdapter);
            refundInvoiceAdapter.notifyDataSetChanged();

            String finalTotalRefundAmount = null;
            // When the raw sum equals total cost plus discount, the discount is taken off: total
            // cost 90, discount 10 and a sum of 100 show 90. The test is exact double equality.
            // Only the label changes; totalRefundAmount keeps the undiscounted sum.
            if (Double.parseDouble(invoiceHistory.getInvoiceTotalCost()) + Double.parseDouble(invoiceHistory.getInvoiceDiscount()) == totalRefundAmount) {
                finalTotalRefundAmount = Util.round(String.valueOf(totalRefundAmount - Double.parseDouble(invoiceHistory.getInvoiceDiscount())), 2);
            } else {
                finalTotalRefundAmount = Util.round(totalRefundAmount.toString(), 2);
            }
            mBtnRefundAmount.setText(getString(R.string.cash_refund) + " " + Util.calculateRoundForCash(finalTotalRefundAmount));
            mBtnRefundAmount.setTypeface(OpenSansBold);

        } else {
            refundInvoiceItem.setChecked(true);

            // Quantity is parsed as a double, so "1" and "1.0" both take this branch; refund
            // quantity becomes "1" and both amounts become the cash-rounded selling price.
            if (Double.parseDouble(refundInvoiceItem.getProductQuantity()) == 1) {
                refundInvoiceItem.setRefundQty(String.valueOf(1));
                refundInvoiceItem.setRefundAmount(Util.calculateRoundForCash(refundInvoiceItem.getSellingPrice()));
                refundInvoiceItem.setTotalRefund(Util.calculateRoundForCash(refundInvoiceItem.getSellingPrice()));
                refundAmount(refundInvoiceItem, position);
            } else {
                // For other quantities the row is already marked checked before the dialog opens,
                // and its refund fields keep their current values here. ColorDrawable(0) gives the
                // dialog window a transparent background.
                InvoiceItemDialog cdd = new InvoiceItemDialog(this, refundInvoiceItem, position);
                cdd.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                cdd.show();
            }
            
        }

    }

    /**
     * Stores an updated row, rebinds the list, and recomputes the refund total and the button
     * label. Public; onItemClicked calls it for single-unit rows.
     */
    public void refundAmount(RefundInvoiceItem refundInvoiceItem, int position) {
        refundInvoiceItems.set(position, refundInvoiceItem);
        refundInvoiceAdapter = new RefundInvoiceAdapter(this, refundInvoiceItems, this);
        mRecyclerViewRefund.setAdapter(refundInvoiceAdapter);
        refundInvoiceAdapter.notifyDataSetChanged();
        int count = 0;
        totalRefundAmount = 0.0;
        // count ends as the number of checked rows, and the running total as the sum of their
        // getTotalRefund values.
        for (int i = 0; i < refundInvoiceItems.size(); i++) {
            if (refundInvoiceItems.get(i).isChecked()) {
                count += 1;
                totalRefundAmount = totalRefundAmount + Double.parseDouble(refundInvoiceItems.get(i).getTotalRefund());
            }
        }

        // Each of these invoice fields must parse as a number; a null or non-numeric value throws
        // here before the label is updated.
        double packagingCharge = Double.parseDouble(invoiceHistory.getPackagingCharges());
        double otherCharges = Double.parseDouble(invoiceHistory.getOtherCharges());
        double insurance = Double.parseDouble(invoiceHistory.getInsurance());
        double frieghtCharges = Double.parseDouble(invoiceHistory.getFreight());
        double subTotal = Double.parseDouble(invoiceHistory.getInvoiceSubTotal());
        double totalTax = Double.parseDouble(invoiceHistory.getInvoiceTotalTax());

        String totalamount = null;
        // When every listed row is checked, including zero rows for lines already refunded, the
        // total is rebuilt from unit prices instead of from the row totals.
        if (count == refundInvoiceItems.size()) {
            Double finalTotal = 0.00;
            for (int i = 0; i < refundInvoiceItems.size(); i++) {

                // Both branches add refund quantity times selling price; when the two quantities
                // are equal the product quantity is used, which is the same number. Example: 2 of
                // 2 at 54.50 and 1 of 3 at 10 give 109 + 10 = 119.
                if (Double.parseDouble(refundInvoiceItems.get(i).getProductQuantity()) != Double.parseDouble(refundInvoiceItems.get(i).getRefundQty())) {
                    Double temp = (Double.parseDouble(refundInvoiceItems.get(i).getProductQuantity())) * (Double.parseDouble(refundInvoiceItems.get(i).getSellingPrice()));
                    temp = (Double.parseDouble(refundInvoiceItems.get(i).getRefundQty())) * (Double.parseDouble(refundInvoiceItems.get(i).getSellingPrice()));
                    finalTotal += temp;
                } else {
                    Double temp = (Double.parseDouble(refundInvoiceItems.get(i).getProductQuantity())) * (Double.parseDouble(refundInvoiceItems.get(i).getSellingPrice()));
                    finalTotal += temp;
                }
            }
            totalamount = Util.round(String.valueOf(finalTotal), 2);
        } else {
            totalamount = Util.round(totalRefundAmount.toString(), 2);
        }
        mBtnRefundAmount.setText(getString(R.string.cash_refund) + " " + Util.calculateRoundForCash(totalamount));
        mBtnRefundAmount.setTypeface(OpenSansBold);
        // totalRefundAmount ends equal to the cash-rounded value shown on the button, and that
        // value is what validateAmount and the refund request read.
        totalRefundAmount = Double.parseDouble(Util.calculateRoundForCash(totalamount));
    }

    /**
     * super.onBackPressed runs on every press; a second call follows only while ll_header is
     * visible, which is before a refund succeeds.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (ll_header.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_print:

                // Without an invoice the press does nothing.
                if (invoiceHistory != null) {
                    // Reset so the PrintThread started below prints a single copy.
                    bloop = false;
                    // Paths are tried in order: the Printer field via PrintThread when it exists
                    // and no print is running, then the DriverManager printer if initSdk ended at
                    // 0, then the Bluetooth connection. So a second press while PrintThread is
                    // still running can send its receipt to a different printer.
                    if (!bthreadrunning && mPrinter != null) {
                        new PrintThread().start();
                    } else if (mDriverManager != null && sdkStatus == 0) {
                        printZ100(this.invoiceHistory);
                    } else if (PrintService.pl != null && PrintService.pl.getState() == 3) {
                        // state 3: Bluetooth printer connected
                        printEscData(invoiceHistory, "Bluetooth");
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.printer_error_message), Toast.LENGTH_SHORT).show();
                    }

                }


                break;

            case R.id.btn_refund_amount:

                // The body is built and sent only when validateAmount passes, that is when the
                // rounded total is not 0.00.
                if (validateAmount()) {
                    JSONArray mainObj = null;
                    JSONArray jsonArrayPayment = null;

                    try {
                        jsonObjectMain = new JSONObject();
                        mainObj = new JSONArray();

                        jsonObjectChild = new JSONObject();

                        JSONArray jsonArrayRefundChild = new JSONArray();
                        double actualCost = 0.0;

                        // Only checked rows go into InvoiceRefundItems, and actualCost sums
                        // selling price times refund quantity over those same rows.
                        for (int i = 0; i < refundInvoiceItems.size(); i++) {
                            if (refundInvoiceItems.get(i).isChecked()) {
                                JSONObject jsonObjectItem = new JSONObject();
                                try {
                                    // IDs go through AESEncryptionUtil.encrypt and are then
                                    // URL-encoded as UTF-8 before entering the JSON; the user ID
                                    // comes from the "UID" preference.
                                    String encrytedUserID = URLEncoder.encode(AESEncryptionUtil.encrypt(PrefsManager.getStringPref("UID")), "UTF-8");

                                    String encrytedItemID = URLEncoder.encode(AESEncryptionUtil.encrypt(refundInvoiceItems.get(i).getID()),
                                            "UTF-8");

                                    String encrytedProductID = URLEncoder.encode(AESEncryptionUtil.encrypt(refundInvoiceItems.get(i).getProductID()), "UTF-8");
                                    String encrytedInvoiceID = URLEncoder.encode(AESEncryptionUtil.encrypt(refundInvoiceItems.get(i).getInvoiceID()), "UTF-8");
                                    actualCost += Double.parseDouble(refundInvoiceItems.get(i).getSellingPrice()) * Double.parseDouble(refundInvoiceItems.get(i).getRefundQty());
                                    // Overwritten for each checked row, so the payment entry below
                                    // gets the last row's encrypted invoice ID.
                                    InvoiceID = encrytedInvoiceID;
                                    jsonObjectItem.put("InvoiceID", encrytedInvoiceID);
                                    jsonObjectItem.put("InvoiceItemID", encrytedItemID);
                                    jsonObjectItem.put("ProductID", encrytedProductID);
                                    jsonObjectItem.put("ProductName", refundInvoiceItems.get(i).getProductName());
                                    jsonObjectItem.put("UserID", encrytedUserID);
                                    jsonObjectItem.put("ProductDescription", refundInvoiceItems.get(i).getProductDescription() == null ? "" : refundInvoiceItems.get(i).getProductDescription());
                                    jsonObjectItem.put("ProductShortCode", refundInvoiceItems.get(i).getProductShortcode() == null ? "" : refundInvoiceItems.get(i).getProductShortcode());
                                    jsonObjectItem.put("Category", refundInvoiceItems.get(i).getCategory());
                                    // OriginalItemCost is the actual selling price, while
                                    // RefundedCost uses the tax-inclusive selling price written by
                                    // setSellingAmount.
                                    jsonObjectItem.put("OriginalItemCost", Double.parseDouble(refundInvoiceItems.get(i).getActualSellingPrice()));
                                    jsonObjectItem.put("CancellationCharges", 0);
                                    jsonObjectItem.put("CancelledQuantity", Double.parseDouble(refundInvoiceItems.get(i).getRefundQty()));
                                    // True when Yes is checked, which is the default set in
                                    // initViews.
                                    jsonObjectItem.put("isReplanished",radioButtonYes.isChecked());
                                    double roundedAmount = Double.parseDouble(refundInvoiceItems.get(i).getSellingPrice()) * Double.parseDouble(refundInvoiceItems.get(i).getRefundQty());
                                    jsonObjectItem.put("RefundedCost", roundedAmount);

                                } catch (JSONException | UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                // Appended after the try, so an exception inside it still adds the
                                // object with whatever keys were set before it.
                                jsonArrayRefundChild.put(jsonObjectItem);

                            }
                        }

                        jsonArrayPayment = new JSONArray();
                        JSONObject jsonObjectPayment = new JSONObject();

                        String encryptedUserId = URLEncoder.encode(AESEncryptionUtil.encrypt(PrefsManager.getStringPref("UID")), "UTF-8");
                        String encryptedTrnRef = URLEncoder.encode(AESEncryptionUtil.encrypt(invoiceHistory.getTransactionReference()), "UTF-8");

                        jsonObjectPayment.put("ActualCost", Util.calculateRoundForCash(String.valueOf(actualCost)));
                        // RoundedCost is the two-place total minus actualCost, passed through
                        // Util.calculateRoundForCash: a total of 119 with actualCost 118.60 gives
                        // a difference of about 0.40.
                        jsonObjectPayment.put("RoundedCost", Util.calculateRoundForCash(String.valueOf(Double.valueOf(Double.parseDouble(Util.round(totalRefundAmount.toString(), 2)) - actualCost))));
                        jsonObjectPayment.put("PaymentMethod", "CASH");
                        jsonObjectPayment.put("RefundRefNumber", "");
                        jsonObjectPayment.put("RefundRefDesc", "");
                        jsonObjectPayment.put("TotalRefundAmount", Util.round(totalRefundAmount.toString(), 2));
                        jsonObjectPayment.put("TransactionStatus", "Completed");
                        jsonObjectPayment.put("UserPaymentAccountID", "");
                        // When connected, the transaction reference is encrypted like the IDs;
                        // offline, the raw reference from getInvoiceInternalInfo is stored.
                        // InvoiceID is the encrypted value in both cases.
                        if (Util.isConnected(this)) {
                            jsonObjectPayment.put("InvoiceID", InvoiceID);
                            jsonObjectPayment.put("TransactionReference", encryptedTrnRef);
                        } else {
                            jsonObjectPayment.put("InvoiceID", InvoiceID);
                            jsonObjectPayment.put("TransactionReference", invoiceHistory.getInvoiceInternalInfo().getTransactionReference());
                        }

                        jsonObjectPayment.put("UserID", encryptedUserId);
                        jsonArrayPayment.put(jsonObjectPayment);


                        jsonObjectChild.put("InvoiceRefundItems", jsonArrayRefundChild);
                        jsonObjectChild.put("InvoiceRefundPaymentDetails", jsonArrayPayment);


                        mainObj.put(jsonObjectChild);
                        jsonObjectMain.put("InvoiceRefundDetails", mainObj);

                        // The body sent is jsonObjectChild, which holds the two arrays;
                        // jsonObjectMain wraps it under InvoiceRefundDetails but is not what
                        // callRefund receives.
                        callRefund(jsonObjectChild);

                    } catch (JSONException | UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Log.v("Refund", "JSON");

                }

                break;

            case R.id.btn_home:
                redirectToHomeScreen();

                break;
        }
    }

    /**
     * Builds the receipt as TextPrintLine entries on the ServiceManager printer and starts it with
     * beginPrint, after setting font, typesetting type, cache and gray level. Any exception,
     * including a NumberFormatException from a bad refund quantity, is caught and logged, so the
     * declared ParseException never leaves this method.
     */
    public void printData(final InvoiceHistoryList invoiceDataForPrinting) throws ParseException {
        try {
            ServiceManager.getInstence().getPrinter().setPrintFont("simsun.ttc");
            ServiceManager.getInstence().getPrinter().setPrintTypesettingType(2);
            ServiceManager.getInstence().getPrinter().cleanCache();
            ServiceManager.getInstence().getPrinter().setPrintGray(1000);

            TextPrintLine textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(1);
            textPrintLine.setContent("================================");
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);

            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(36);
            textPrintLine.setPosition(1);
            textPrintLine.setContent("Refund Receipt");
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);


            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(1);
            textPrintLine.setContent("================================");
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);

            // The outlet line appears only when the OutletName preference contains "~", and prints
            // the part after the last "~": "North~12" prints "Outlet # 12". split drops trailing
            // empty parts, so "North~" prints "Outlet # North".
            if (PrefsManager.getStringPref("OutletName").contains("~")) {
                String[] arr = PrefsManager.getStringPref("OutletName").split("~");

                textPrintLine = new TextPrintLine();
                textPrintLine.setType(0);
                textPrintLine.setSize(24);
                textPrintLine.setPosition(0);
                textPrintLine.setContent("Outlet # " + (arr[arr.length - 1]));
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            }

            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(0);
            textPrintLine.setContent("Terminal ID : " + Util.getSerialNo(this));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);

            Date date = Calendar.getInstance().getTime();
            // 12-hour time with an AM/PM marker, formatted in the device's default locale.
            SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
            String strDate = dateformat.format(date);

            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(0);
            textPrintLine.setContent("Date: " + strDate);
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
            textPrintLine.setContent(appendSpacesForItems("Product Name", "Refund Quantity"));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);

            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(1);
            textPrintLine.setContent("================================");
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);

            for (int i = 0; i < refundInvoiceItems.size(); i++) {
                if (Double.parseDouble(refundInvoiceItems.get(i).getRefundQty()) > 0) {
                    // Names of up to 15 characters print whole; longer ones become their first 12
                    // characters plus "..", 14 in all. Rows with refund quantity 0 are left off.
                    if (refundInvoiceItems.get(i).getProductName().length() <= 15) {
                        textPrintLine = new TextPrintLine();
                        textPrintLine.setType(0);
                        textPrintLine.setSize(24);
                        textPrintLine.setPosition(0);
                        textPrintLine.setContent(appendSpacesForItems(refundInvoiceItems.get(i).getProductName(), refundInvoiceItems.get(i).getRefundQty()));
                        ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
                    } else {
                        String productName = refundInvoiceItems.get(i).getProductName().substring(0, 12) + "..";
                        textPrintLine = new TextPrintLine();
                        textPrintLine.setType(0);
                        textPrintLine.setSize(24);
                        textPrintLine.setPosition(0);
                        textPrintLine.setContent(appendSpacesForItems(productName, refundInvoiceItems.get(i).getRefundQty()));
                        ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
                    }
                }
            }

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
            // The printed total is totalRefundAmount rounded to two places, whatever the last
            // click handler left there.
            textPrintLine.setContent(appendSpacesForItems("Total Refund Amount ", Util.round(String.valueOf(totalRefundAmount), 2)));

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
            textPrintLine.setContent("Thank you for your business");
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);

            textPrintLine = new TextPrintLine();
            textPrintLine.setContent("\n\n");
            textPrintLine.setSize(36);
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);

            // The listener only logs: start, finish and error change no state and show nothing to
            // the user.
            ServiceManager.getInstence().getPrinter().beginPrint(new OnPrinterListener() {
                @Override
                public void onStart() {
                    LogUtil.i(getClass(), "print start!");
                }

                @Override
                public void onFinish() {
                    LogUtil.i(getClass(), "print finish!");
                }

                @Override
                public void onError(int i, String s) {
                    LogUtil.i(getClass(), "print error!" + s);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Same layout as printData, written line by line to the Printer field with printStringExt in a
     * monospace font at size 20, with the title and closing line centred. It expects PrintThread
     * to have run printInit first, and any exception is logged.
     */
    public void printReceipt(InvoiceHistoryList invoiceDataForPrinting, int paperstatus) throws ParseException{
        try {
            mPrinter.printStringExt("================================", 0 , 0.0F, 2.0F, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false,false, false);
            mPrinter.printStringExt("Refund Receipt", 0 , 0.0F, 2.0F, Printer.Font.MONOSPACE, 20, Printer.Align.CENTER, true,false, false);
            mPrinter.printStringExt("================================", 0 , 0.0F, 2.0F, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false,false, false);
            if (PrefsManager.getStringPref("OutletName").contains("~")) {
                String[] arr = PrefsManager.getStringPref("OutletName").split("~");
                mPrinter.printStringExt("Outlet # " + (arr[arr.length - 1]), 0 , 0.0F, 2.0F, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false,false, false);
            }
            mPrinter.printStringExt("Terminal ID : " + Util.getSerialNo(this), 0 , 0.0F, 2.0F, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false,false, false);
            Date date = Calendar.getInstance().getTime();
            SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
            String strDate = dateformat.format(date);
            mPrinter.printStringExt("Date: " + strDate, 0 , 0.0F, 2.0F, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false,false, false);
            mPrinter.printStringExt("================================", 0 , 0.0F, 2.0F, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false,false, false);
            mPrinter.printStringExt(appendSpacesForItems("Product Name", "Refund Quantity"), 0 , 0.0F, 2.0F, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false,false, false);
            mPrinter.printStringExt("================================", 0 , 0.0F, 2.0F, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false,false, false);
            for (int i = 0; i < refundInvoiceItems.size(); i++) {
                if (Double.parseDouble(refundInvoiceItems.get(i).getRefundQty()) > 0) {
                    if (refundInvoiceItems.get(i).getProductName().length() <= 15) {
                        mPrinter.printStringExt(appendSpacesForItems(refundInvoiceItems.get(i).getProductName(), refundInvoiceItems.get(i).getRefundQty()), 0 , 0.0F, 2.0F, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false,false, false);
                    } else {
                        String productName = refundInvoiceItems.get(i).getProductName().substring(0, 12) + "..";
                        mPrinter.printStringExt(appendSpacesForItems(productName, refundInvoiceItems.get(i).getRefundQty()), 0 , 0.0F, 2.0F, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false,false, false);
                    }
                }
            }
            mPrinter.printStringExt("================================", 0 , 0.0F, 2.0F, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false,false, false);
            mPrinter.printStringExt(appendSpacesForItems("Total Refund Amount ", Util.round(String.valueOf(totalRefundAmount), 2)), 0 , 0.0F, 2.0F, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false,false, false);
            mPrinter.printStringExt("================================", 0 , 0.0F, 2.0F, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false,false, false);
            mPrinter.printStringExt("Thank you for your business", 0 , 0.0F, 2.0F, Printer.Font.MONOSPACE, 20, Printer.Align.CENTER, true,false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drives the Printer field off the main thread: init, clear cache, write the receipt, feed
     * paper, finish. bthreadrunning stays true for the whole run, and onClick reads it to avoid
     * starting a second thread.
     */
    public class PrintThread extends Thread {
        @Override
        public void run() {

            bthreadrunning = true;
            int paperstatus = 0;
            do {

                try {

                    // printInit's result goes into paperstatus and on to printReceipt; a
                    // RemoteException here is only logged, and the second try block still runs.
                    paperstatus = mPrinter.printInit();
                    mPrinter.clearPrintDataCache();


                }

                catch (RemoteException e){


                e.printStackTrace();


                }
                try {


                    printReceipt(invoiceHistory, paperstatus);
                    // printPaper(70) feeds paper after the text and printFinish ends the job; each
                    // result overwrites paperstatus.
                    paperstatus = mPrinter.printPaper(70);
                    paperstatus = mPrinter.printFinish();

                } catch (Exception e) {

                    Log.d("BASIC", "Printer Errors " + e);
                    e.printStackTrace();

                }
            } while (bloop);

            // Cleared after the loop so the next print press can start a new PrintThread.
            bthreadrunning = false;

        }
    }
    /**
     * Prints the receipt on the DriverManager printer with 38-column padding, starts the job, and
     * posts a paper cut to run half a second later.
     */
    private void printZ100(final InvoiceHistoryList invoiceDataForPrinting) {

        // This local mPrinter hides the field of the same name, so here and in cutPaper it is the
        // DriverManager printer, not the one PrintThread drives.
        com.fentavel.sdk.Printer mPrinter=mDriverManager.getPrinter();
        final int status = mPrinter.getPrinterStatus();
        // A status of -1001 shows the error toast but does not return; the job is still built and
        // started.
        if (status == -1001 ){
            Toast.makeText(this, getResources().getString(R.string.printer_error_message), Toast.LENGTH_SHORT).show();
        }
        try {
            // One PrnStrFormat is reused and changed between appends, so each string prints with
            // the settings in place at its call: size 25, normal, left for separators and body;
            // 30, bold, centred for the title and the closing line.
            PrnStrFormat format = new PrnStrFormat();
            format.setTextSize(25);
            format.setStyle(PrnTextStyle.NORMAL);
            format.setAli(Layout.Alignment.ALIGN_NORMAL);
            mPrinter.setPrintAppendString("-----------------------------------------", format);
            format.setTextSize(30);
            format.setAli(Layout.Alignment.ALIGN_CENTER);
            format.setStyle(PrnTextStyle.BOLD);
            // The font is set once, here; each later append keeps MONOSPACE, while the first
            // separator uses the font a new PrnStrFormat starts with.
            format.setFont(PrnTextFont.MONOSPACE);
            mPrinter.setPrintAppendString("Refund Receipt", format);
            format.setTextSize(25);
            format.setStyle(PrnTextStyle.NORMAL);
            format.setAli(Layout.Alignment.ALIGN_NORMAL);
            mPrinter.setPrintAppendString("-----------------------------------------", format);

            if (PrefsManager.getStringPref("OutletName").contains("~")) {
                String[] arr = PrefsManager.getStringPref("OutletName").split("~");
                mPrinter.setPrintAppendString("Outlet # " + (arr[arr.length - 1]), format);
            }
            mPrinter.setPrintAppendString("Terminal ID : " + Util.getSerialNo(this), format);
            Date date = Calendar.getInstance().getTime();
            SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
            String strDate = dateformat.format(date);
            mPrinter.setPrintAppendString("Date: " + strDate, format);
            mPrinter.setPrintAppendString("-----------------------------------------", format);
            mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Product Name", "Refund Quantity"), format);
            mPrinter.setPrintAppendString("-----------------------------------------", format);
            for (int i = 0; i < refundInvoiceItems.size(); i++) {
                if (Double.parseDouble(refundInvoiceItems.get(i).getRefundQty()) > 0) {
                    if (refundInvoiceItems.get(i).getProductName().length() <= 15) {

                        mPrinter.setPrintAppendString(appendSpacesForItemsZ100(refundInvoiceItems.get(i).getProductName(), refundInvoiceItems.get(i).getRefundQty()), format);
                    } else {
                        String productName = refundInvoiceItems.get(i).getProductName().substring(0, 12) + "..";
                        mPrinter.setPrintAppendString(appendSpacesForItemsZ100(productName, refundInvoiceItems.get(i).getRefundQty()), format);
                    }
                }
            }
            mPrinter.setPrintAppendString("-----------------------------------------", format);
            mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Total Refund Amount ", Util.round(String.valueOf(totalRefundAmount), 2)), format);
            mPrinter.setPrintAppendString("-----------------------------------------", format);
            format.setAli(Layout.Alignment.ALIGN_CENTER);
            format.setTextSize(30);
            format.setStyle(PrnTextStyle.BOLD);
            mPrinter.setPrintAppendString("Thank you for your business", format);
            mPrinter.setPrintAppendString(" ", format);
            mPrinter.setPrintAppendString(" ",format);
            mPrinter.setPrintAppendString(" ", format);
            mPrinter.setPrintAppendString(" ", format);
            mPrinter.setPrintAppendString(" ", format);
            mPrinter.setPrintAppendString(" ", format);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These two calls sit outside the try, so the job starts even if building the text threw
        // part way.
        mPrinter.setPrinterWidthType(true);
        mPrinter.setPrintStart();

        int sliceTime=500;
        Handler handler = new Handler(Looper.getMainLooper());
        // The cut is posted to the main looper after 500 ms and from there handed to the executor
        // in cutPaper.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            cutPaper(mPrinter);

            }
        }, sliceTime);
    }
    /**
     * Runs on the DriverManager's single-thread executor, so it queues behind other work on that
     * executor; the cutter opens only if the printer status is 0 at that moment.
     */
    private void cutPaper(final com.fentavel.sdk.Printer mPrinter) {
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (mPrinter.getPrinterStatus() == 0) {
                    mPrinter.openPrnCutter((byte) 1);
                }
            }
        });
    }

    /**
     * Builds the receipt as plain text bytes in a fixed buffer, advancing nextCopyIndex after each
     * copy. It then passes the text to the print helper when printType matches, and writes it to
     * the Bluetooth printer whenever that connection is up.
     */
    private void printEscData(final InvoiceHistoryList invoiceDataForPrinting, String printType) {
        byte[] byteAlign = new byte[]{};
        byte[] byteAlign1 = new byte[]{};
        byte[] cc1 = new byte[]{0x0A};
        byte nextByte = 0;
        // Content longer than 4096 bytes makes System.arraycopy throw; the catch below logs it,
        // leaving the buffer filled up to the last copy that fit. Unfilled bytes stay 0.
        byte[] printContent = new byte[4096];
        try {
            String pContent = "Refund Receipt";
            // getBytes without a charset uses the platform default, which on Android is UTF-8,
            // matching the UTF-8 decode further down.
            byte[] byteData2 = pContent.getBytes();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{});
            out.write(byteData2);
            out.write(cc1);
            byteData2 = out.toByteArray();

            byte[] byteCaption = "".getBytes();

            int nextCopyIndex = 0;
            System.arraycopy(byteCaption, nextByte, printContent, nextCopyIndex, byteCaption.length);
            nextCopyIndex += byteCaption.length;
            System.arraycopy(byteData2, nextByte, printContent, nextCopyIndex, byteData2.length);
            nextCopyIndex += byteData2.length;
            System.arraycopy(byteCaption, nextByte, printContent, nextCopyIndex, byteCaption.length);
            nextCopyIndex += byteCaption.length;

            System.arraycopy(byteAlign, nextByte, printContent, nextCopyIndex, byteAlign.length);
            nextCopyIndex += byteAlign.length;

            byte[] byteLine;

            if (PrefsManager.getStringPref("OutletName").contains("~")) {
                String[] arr = PrefsManager.getStringPref("OutletName").split("~");
                String outletName = "Outlet # " + (arr[arr.length - 1]) + "\n";
                byteLine = outletName.getBytes();

                System.arraycopy(byteLine, nextByte, printContent, nextCopyIndex, byteLine.length);
                nextCopyIndex += byteLine.length;

            }

            String tidValue = "Terminal ID : " + Util.getSerialNo(this) + "\n";
            byteLine = tidValue.getBytes();
            System.arraycopy(byteLine, nextByte, printContent, nextCopyIndex, byteLine.length);
            nextCopyIndex += byteLine.length;

            Date date = Calendar.getInstance().getTime();
            SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
            String strDate = dateformat.format(date);

            byteLine = ("Date: " + strDate + "\n").getBytes();

            System.arraycopy(byteLine, nextByte, printContent, nextCopyIndex, byteLine.length);
            nextCopyIndex += byteLine.length;
            System.arraycopy(byteCaption, nextByte, printContent, nextCopyIndex, byteCaption.length);
            nextCopyIndex += byteCaption.length;


            pContent = appendSpacesForItems("Product Name", "Refund Quantity") + "\n";
            byteLine = pContent.getBytes();
            System.arraycopy(byteLine, nextByte, printContent, nextCopyIndex, byteLine.length);
            nextCopyIndex += byteLine.length;
            System.arraycopy(byteCaption, nextByte, printContent, nextCopyIndex, byteCaption.length);
            nextCopyIndex += byteCaption.length;

            // Same row rules as the other receipts: quantity above 0 only, names over 15
            // characters cut to 12 plus "..", padded to 30 columns by appendSpacesForItems.
            for (int i = 0; i < refundInvoiceItems.size(); i++) {
                if (Double.parseDouble(refundInvoiceItems.get(i).getRefundQty()) > 0) {
                    if (refundInvoiceItems.get(i).getProductName().length() <= 15) {
                        pContent = appendSpacesForItems(refundInvoiceItems.get(i).getProductName(), refundInvoiceItems.get(i).getRefundQty()) + "\n";
                        byteLine = pContent.getBytes();
                        System.arraycopy(byteLine, nextByte, printContent, nextCopyIndex, byteLine.length);
                        nextCopyIndex += byteLine.length;
                    } else {
                        String productName = refundInvoiceItems.get(i).getProductName().substring(0, 12) + "..";
                        pContent = appendSpacesForItems(productName, refundInvoiceItems.get(i).getRefundQty()) + "\n";
                        byteLine = pContent.getBytes();
                        System.arraycopy(byteLine, nextByte, printContent, nextCopyIndex, byteLine.length);
                        nextCopyIndex += byteLine.length;
                    }
                }
            }
            System.arraycopy(byteCaption, nextByte, printContent, nextCopyIndex, byteCaption.length);
            nextCopyIndex += byteCaption.length;

            pContent = appendSpacesForItems("Total Refund Amount ", Util.round(String.valueOf(totalRefundAmount), 2)) + "\n";
            byteLine = pContent.getBytes();
            System.arraycopy(byteLine, nextByte, printContent, nextCopyIndex, byteLine.length);
            nextCopyIndex += byteLine.length;


            System.arraycopy(byteCaption, nextByte, printContent, nextCopyIndex, byteCaption.length);
            nextCopyIndex += byteCaption.length;
            System.arraycopy(byteAlign1, nextByte, printContent, nextCopyIndex, byteAlign1.length);
            nextCopyIndex += byteAlign1.length;

            pContent = "Thank you for your business" + "\n";
            byteLine = pContent.getBytes();
            System.arraycopy(byteLine, nextByte, printContent, nextCopyIndex, byteLine.length);
            nextCopyIndex += byteLine.length;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // onClick passes "Bluetooth", so a print-button press skips this branch and only the
        // Bluetooth write below can run.
        if (printType.equalsIgnoreCase("Kozen")) {
            String printText = new String(printContent, StandardCharsets.UTF_8);
            KozenPrintHelper.getInstance().printText(printText, 24, false, false);
            if (KozenPrintHelper.ADD_PAPER_CUTTER) {
                // printText is decoded from the whole 4096-byte buffer, zero bytes included, so
                // for ASCII text the value passed is 4096 * 5 = 20480, whatever the receipt's
                // length.
                KozenPrintHelper.getInstance().sleepTime(printText.length() * 5);
            }
        }

        // The connection is checked again here rather than going by printType, so this write runs
        // for any caller while the Bluetooth printer is connected.
        if (PrintService.pl != null && PrintService.pl.getState() == 3) {


            try {
                String printText = new String(printContent, StandardCharsets.UTF_8);
                PrintService.pl.write(printText.getBytes(""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            PrintService.pl.printText("\n\n\n");
            PrintService.pl.write(new byte[]{});
        }
    }

    /**
     * Pads itemname so that itemname plus qty fills 42 columns, then adds one space and qty; the
     * result is 43 characters, or name length plus quantity length plus 1 when that is longer.
     */
    public String appendSpacesForItemsRS3200(String itemname, String qty) {
        int length = 42;
        String genPrintStr = itemname + qty;

        int spaces = length - genPrintStr.length();
        for (int i = 0; i < spaces; i++) {
            itemname = itemname + " ";
        }
        itemname = itemname + " " + qty;
        return itemname.toString();
    }
    /**
     * Same padding at 38 columns, used by printZ100: "Product Name" and "Refund Quantity" take 27,
     * so 11 spaces, then one more space and the quantity, 39 characters in all.
     */
    public String appendSpacesForItemsZ100(String productName, String qty) {
        int length = 38;
        String genPrintStr = productName + qty;

        int spaces = length - genPrintStr.length();
        for (int i = 0; i < spaces; i++) {
            productName = productName + " ";
        }
        productName = productName + " " + qty;
        return productName.toString();
    }
    /**
     * Pads to 30 columns: "Sugar" with "2.0" gets 30 - 8 = 22 spaces, then one more space and the
     * quantity, 31 characters. When name and quantity together exceed 30 the loop does not run and
     * they are joined by a single space.
     */
    public String appendSpacesForItems(String productName, String qty) {
        int length = 30;
        String genPrintStr = productName + qty;

        int spaces = length - genPrintStr.length();
        for (int i = 0; i < spaces; i++) {
            productName = productName + " ";
        }
        productName = productName + " " + qty;
        return productName;
    }
    /**
     * Builds the receipt as a JSON array of text, font, align and line entries under
     * print_receipt_array and passes it to sendToPrintApp with the utility name "print".
     */
    private void callPrint() {

        JSONObject printObj = new JSONObject();
        JSONArray jsonArrray = new JSONArray();
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("text", "================================");
            jsonObject.put("font", GlobalConstant.fontEnum.MEDIUM);
            jsonObject.put("align", GlobalConstant.textAlign.LEFT);
            jsonObject.put("line", false);
            jsonArrray.put(jsonObject);

            jsonObject = new JSONObject();
            jsonObject.put("text", "Refund Receipt");
            jsonObject.put("font", GlobalConstant.fontEnum.MEDIUM);
            jsonObject.put("align", GlobalConstant.textAlign.CENTER);
            jsonObject.put("line", false);
            jsonArrray.put(jsonObject);

            jsonObject = new JSONObject();
            jsonObject.put("text", "================================");
            jsonObject.put("font", GlobalConstant.fontEnum.MEDIUM);
            jsonObject.put("align", GlobalConstant.textAlign.LEFT);
            jsonObject.put("line", false);
            jsonArrray.put(jsonObject);

            if (PrefsManager.getStringPref("OutletName").contains("~")) {
                String[] arr = PrefsManager.getStringPref("OutletName").split("~");
                jsonObject = new JSONObject();
                jsonObject.put("text", "Outlet # " + (arr[arr.length - 1]));
                jsonObject.put("font", GlobalConstant.fontEnum.MEDIUM);
                jsonObject.put("align", GlobalConstant.textAlign.LEFT);
                jsonObject.put("line", false);
                jsonArrray.put(jsonObject);
            }

            jsonObject = new JSONObject();
            jsonObject.put("text", "Terminal ID : " + Util.getSerialNo(this));
            jsonObject.put("font", GlobalConstant.fontEnum.MEDIUM);
            jsonObject.put("align", GlobalConstant.textAlign.LEFT);
            jsonObject.put("line", false);
            jsonArrray.put(jsonObject);


            Date date = Calendar.getInstance().getTime();
            SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
            String strDate = dateformat.format(date);

            jsonObject = new JSONObject();
            jsonObject.put("text", "Date: " + strDate);
            jsonObject.put("font", GlobalConstant.fontEnum.MEDIUM);
            jsonObject.put("align", GlobalConstant.textAlign.LEFT);
            jsonObject.put("line", false);
            jsonArrray.put(jsonObject);

            jsonObject = new JSONObject();
            jsonObject.put("text", "================================");
            jsonObject.put("font", GlobalConstant.fontEnum.MEDIUM);
            jsonObject.put("align", GlobalConstant.textAlign.LEFT);
            jsonObject.put("line", false);
            jsonArrray.put(jsonObject);

            jsonObject = new JSONObject();
            jsonObject.put("text", appendSpacesForItems("Product Name", "Refund Quantity"));
            jsonObject.put("font", GlobalConstant.fontEnum.MEDIUM);
            jsonObject.put("align", GlobalConstant.textAlign.LEFT);
            jsonObject.put("line", false);
            jsonArrray.put(jsonObject);

            jsonObject = new JSONObject();
            jsonObject.put("text", "================================");
            jsonObject.put("font", GlobalConstant.fontEnum.MEDIUM);
            jsonObject.put("align", GlobalConstant.textAlign.LEFT);
            jsonObject.put("line", false);
            jsonArrray.put(jsonObject);

            // Unlike the direct printer paths, names are not shortened here, so a long name pushes
            // the quantity past 30 columns.
            for (int i = 0; i < refundInvoiceItems.size(); i++) {
                if (Double.parseDouble(refundInvoiceItems.get(i).getRefundQty()) > 0) {
                    jsonObject = new JSONObject();
                    jsonObject.put("text", appendSpacesForItems(refundInvoiceItems.get(i).getProductName(), refundInvoiceItems.get(i).getRefundQty()));
                    jsonObject.put("font", GlobalConstant.fontEnum.MEDIUM);
                    jsonObject.put("align", GlobalConstant.textAlign.LEFT);
                    jsonObject.put("line", false);
                    jsonArrray.put(jsonObject);
                }
            }

            jsonObject = new JSONObject();
            jsonObject.put("text", "================================");
            jsonObject.put("font", GlobalConstant.fontEnum.MEDIUM);
            jsonObject.put("align", GlobalConstant.textAlign.LEFT);
            jsonObject.put("line", false);
            jsonArrray.put(jsonObject);

            jsonObject = new JSONObject();
            jsonObject.put("text", appendSpacesForItems("Total Refund Amount ", Util.round(String.valueOf(totalRefundAmount), 2)));
            jsonObject.put("font", GlobalConstant.fontEnum.MEDIUM);
            jsonObject.put("align", GlobalConstant.textAlign.LEFT);
            jsonObject.put("line", false);
            jsonArrray.put(jsonObject);

            jsonObject = new JSONObject();
            jsonObject.put("text", "================================");
            jsonObject.put("font", GlobalConstant.fontEnum.MEDIUM);
            jsonObject.put("align", GlobalConstant.textAlign.LEFT);
            jsonObject.put("line", false);
            jsonArrray.put(jsonObject);

            jsonObject = new JSONObject();
            jsonObject.put("text", "Thank you for your business");
            jsonObject.put("font", GlobalConstant.fontEnum.MEDIUM);
            jsonObject.put("align", GlobalConstant.textAlign.CENTER);
            jsonObject.put("line", false);
            jsonArrray.put(jsonObject);

            printObj.put("print_receipt_array", jsonArrray);
            // An application context can start an activity only with FLAG_ACTIVITY_NEW_TASK, which
            // sendToPrintApp sets.
            sendToPrintApp(getApplicationContext(), "com.quaritra.tvsepay.activity.navigation.NavigationActivity", printObj.toString(), "print");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the activity named in the ComponentName with ACTION_MAIN, passing the caller's
     * package, the utility name and the print JSON as extras; activity_path and activity both
     * carry the NavigationActivity class path.
     */
    public static void sendToPrintApp(Context mContext, String printClass, String printRequest, String mFrom) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName("", "com.apnapay.szzt.PrintActivity"));
        intent.putExtra("package", mContext.getPackageName());
        intent.putExtra("utility_name", mFrom);
        intent.putExtra("activity_path", "com.quaritra.tvsepay.activity.navigation.NavigationActivity");
        intent.putExtra("print_data", printRequest);
        intent.putExtra("activity", "com.quaritra.tvsepay.activity.navigation.NavigationActivity");
        // CLEAR_TASK together with NEW_TASK clears any existing task of the target before it
        // starts; EXCLUDE_FROM_RECENTS keeps it out of the recents list, and NO_ANIMATION skips
        // the transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);

    }

    /**
     * Sends the refund body when connected; otherwise stores it in the local database and treats
     * the refund as done. apiName is set first so a token refresh can resend the same body.
     */
    private void callRefund(JSONObject jsonObject) {
        apiName = "refund";
        if (Util.isConnected(this)) {
            Util.showProgressDialog(this,true);
            // The URL is built by putting the "IP" preference in place of "(HOST)"; the reply
            // arrives in RefundResponse, which hides the progress dialog shown here.
            Util.callAPIRequest(this, 1, "(HOST)/api/v1/refundedInvoiceItems".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getTokenHeaders(), jsonObject.toString(), "application/json; charset=utf-8", 2, 0, new RefundResponse());
        } else {
            // dataBaseHandler must be assigned before updateOfflineRefundStatus, which writes
            // through this field; the success panel then shows without any server reply.
            dataBaseHandler = new DataBaseHandler(this);
            dataBaseHandler.insertRefundInvoice(jsonObject.toString());
            updateOfflineRefundStatus();
            showRefundSuccessScreen();
        }
    }

    /**
     * After 500 ms, finishAffinity closes this activity and those below it in the task that share
     * its affinity, then NavigationActivity is started from the finishing activity.
     */
    private void redirectToHomeScreen() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(RefundActivity.this, NavigationActivity.class);
                finishAffinity();
                startActivity(mIntent);
            }
        }, 500);
    }

    /**
     * Hides the list, shows the success panel, and displays totalRefundAmount rounded to two
     * places.
     */
    private void showRefundSuccessScreen() {
        linear_transaction.setVisibility(View.VISIBLE);
        ll_header.setVisibility(View.GONE);
        tvAmount.setText(Util.round(totalRefundAmount.toString(), 2));
        tvAmount.setTypeface(OpenSans);
    }

    /**
     * Handles the refund reply: hides the progress dialog, then shows success or the server's
     * message, or on an auth failure asks for a new token so RefreshTokenResponse can resend the
     * refund.
     */
    public class RefundResponse implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean status) {
            Util.showProgressDialog(RefundActivity.this,false);
            if (status) {
                try {
                    // A JSON status of 0 counts as success and any other value shows the body's
                    // message; a body that is not JSON is only logged.
                    if (new JSONObject(response).getInt("status") == 0) {
                        showRefundSuccessScreen();
                    } else {
                        Util.showError(RefundActivity.this, getString(R.string.error), new JSONObject(response).getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {

                // Detected by substring in the error text; the refresh request uses login headers
                // and refresh-token params, and its reply goes to RefreshTokenResponse.
                if (response.contains("AuthFailureError")) {
                    Util.callAPIRequest(RefundActivity.this, 1, "(HOST)/authenticateUser"
                            .replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(RefundActivity.this), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());
                } else {
                    // If the error body is not JSON with a message, the exception skips both the
                    // error dialog and the log line after it.
                    try {
                        Util.showProgressDialog(RefundActivity.this,false);
                        Util.showError(RefundActivity.this, getString(R.string.error), new JSONObject(response).getString("message"));
                        Log.v(TAG, "RefundActivity Response Error " + response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Stores the new access and refresh tokens and then resends the refund when apiName is
     * "refund"; on failure it shows the session message.
     */
    private class RefreshTokenResponse implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean status) {
            if (status) {
                Util.showProgressDialog(RefundActivity.this,false);
                String TAG = RefundActivity.class.getSimpleName();

                Log.v(TAG, "Refresh Response response " + response);
                try {
                    JSONObject mJson = new JSONObject(response);
                    PrefsManager.setPref("accessToken", mJson.getString("access_token"));
                    PrefsManager.setPref("refresh_token", mJson.getString("refresh_token"));
                    // callRefund checks connectivity again, so if the device went offline in the
                    // meantime the body is stored locally instead of being resent.
                    if (apiName.equalsIgnoreCase("refund")) {
                        callRefund(jsonObjectChild);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // The pending refund is not resent; the user sees the session error and stays on
                // the list.
                Util.showError(RefundActivity.this, getString(R.string.session),
                        getString(R.string.session_msg));
                String TAG = RefundActivity.class.getSimpleName();

                Log.v(TAG, "Refresh Response Error " + response);

            }
        }
    }
    /**
     * After an offline refund, marks the locally stored sale invoice as REFUNDED: it reads the
     * first stored row for the invoice ID, sets InvoiceStatus both inside invoiceInternalInfo and
     * at the top level, and writes the row back.
     */
    private void updateOfflineRefundStatus() {
        try {
            ArrayList<String> res = new DataBaseHandler(getApplicationContext()).getInvoicesFromID(invoiceHistory.getID());
            // An empty result leaves the database unchanged.
            if (!res.isEmpty() && res.size() > 0) {
                JSONObject jsonObject = new JSONObject(res.get(0));
                JSONObject obj = jsonObject.getJSONObject("invoiceInternalInfo");
                String invStatus = obj.getString("InvoiceStatus");
                obj.put("InvoiceStatus", "REFUNDED");
                jsonObject.put("InvoiceStatus", "REFUNDED");
                dataBaseHandler.updateSaleInvoice(invoiceHistory.getID(), jsonObject.toString());
            }
        } catch (Exception e) {
            // Any exception raised before updateSaleInvoice, such as a missing invoiceInternalInfo
            // key, is swallowed and the stored invoice stays as it was.
            String iError = e.getMessage();
        }
    }

    /**
     * Blocks the refund when totalRefundAmount rounds to the text "0.00", as when no row is
     * checked; any other rounded text passes, so the check depends on Util.round's output format.
     */
    private boolean validateAmount() {

        if (Util.round(totalRefundAmount.toString(), 2).equalsIgnoreCase("0.00")) {
            Util.showError(RefundActivity.this, "Error", "Please select atleast 1 item to refund");
            return false;
        }
        return true;
    }

}
