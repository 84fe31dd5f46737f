package com.quaritra.tvsepay.activity.payment;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.fragment.InvoiceItemFragment;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceItems;
import com.quaritra.tvsepay.util.DeviceHelper;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import com.fentavel.sdk.DriverManager;
import com.fentavel.sdk.LedLightModeEnum;
import com.fentavel.sdk.Sys;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Shows the invoice after a payment: fills in the invoice views, applies amounts and
// discounts, and passes the invoice items to the invoice fragment.
public class InvoicePaymentActivity extends AppCompatActivity implements View.OnClickListener {

    DriverManager mDriverManager;
    Sys mSys;
    int sdkStatus;

    private String selectedOption;

    TextView tot;

    private Toolbar toolbar;
    ViewPager viewPager;
    Button mBtnPrint, mBtnDownload, mBtnSMS, mBtnHome, mTokenPrint;
    TextView mTvDate, mTvCustName, mTvName, mTvPaymentStatus, tv_apyment_mode, tv_split_cash, tv_split_upi;
    TextView mDiscount, mTvTotal, mTvTotalAmount, mSubTotal, mTvInvoiceID, mTotalGST;
    LinearLayout linear_product_discount, llAdditionalDiscount, linear_coupon,
            merchant_layout, consumer_layout, lldue, llcol, LL_split_cash, LL_split_upi,
            linear_igst,
            linear_cgst, linear_sgst, linear_gst,
            linear_inv_igst, linear_inv_cgst, linear_inv_sgst;
    TextView mTotalIGST, mTotalCGST, mTotalSGST, mFreight, mInsurance, mPkg, mOther, txt_split_cash, txt_split_upi,
            txt_subtotal, txt_gst, txt_total, txt_tot_amount, txt_product_discount, tv_product_discount,
            mTotalPayInv, mInvPay, consumerInvPay, due;
    Typeface OpenSans, OpenSansBold, OpenSansLight;
    private TextView mOtherCharges, mTvCustNameLabel;
    TextView mPurchaseMerGSTN, coupon, coupon_amt,
            tv_purchase_total_gst, tvAdditionalDiscount, tvAdditionalDiscountAmountShow;
    private TextView mTvDiscount;
    boolean flagForSaleGoHome;
    String amountPaid, payMode;
    InvoiceItemFragment invoiceItemFragment;

    private String consumerNumber;

    private String invoiceNumber;

    private String consumerEmail;
    Boolean isFasterCheckOut;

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
            mTotalSGST = findViewById(R.id.tv_purchase_total_gst);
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
}
