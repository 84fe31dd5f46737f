package com.quaritra.tvsepay.activity.payment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.textfield.TextInputLayout;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.app.ApnaPayApplication;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.activity.printer.AclasPrinter;
import com.quaritra.tvsepay.activity.printer.AclasPrinter3066;
import com.quaritra.tvsepay.adapter.ViewPagerAdapter;
import com.quaritra.tvsepay.fragment.InvoiceItemFragment;
import com.quaritra.tvsepay.interfaces.IPrinter;
import com.quaritra.tvsepay.objects.saledatalist.ProductSaleItem;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import com.fentavel.sdk.DriverManager;
import com.fentavel.sdk.LedLightModeEnum;
import com.fentavel.sdk.Sys;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wangpos.sdk4.libbasebinder.Printer;

public class InvoicePaymentActivity extends AppCompatActivity implements View.OnClickListener {
    Button mBtnPay;
    RadioButton radio_b2b, radio_b2c;
    public static EditText mEdtMobile, mEdtName;
    DriverManager mDriverManager;
    JSONObject newjson;
    int sdkStatus;
    Sys mSys;
    TextView tv_invType;
    private Toolbar toolbar;
    EditText mEdtCompany, mEdtInvoiceNo, mEdtGSTNumber, mEdtDate, mEdtPincode;
    ArrayList<ProductSaleItem> saleDataListArrayList;
    String paymode;
    TextView tv_ATM_Message;
    LinearLayout linear_atm, ll_Invoice;
    boolean isATMCALL;
    TextInputLayout txtip_invoice_no, txtip_gstn, txtip_pincode;

    Double totalAmount;
    Double totalTax;
    String amountPaid, payMode;
    Double finalTotalAmount;
    boolean isB2B, isAppInstalled;

    private String AMOUNT, SENDERBANK, SENDERAADHAR, RECBANK, RECAADHAR, TYPE;
    ViewPagerAdapter adapter;
    TextView mTvAmount;
    static JSONObject invoicejson;
    TextView mTvCustName, mTvMobile;
    public static InvoicePaymentActivity instance;
    private Printer mPrinter;
    private ExecutorService mSingleThreadExecutor;
    private double totalDiscount, productsdiscount, additionalDiscount;
    private int discountid;
    Boolean isFasterCheckOut;
    TextView tv_total_label;
    LinearLayout linear_sgst, mLinearCustomerDetails, linear_igst, linear_cgst, mLinearTransactionDetails, mLinearFailed;
    private Button mBtnShowMore;
    InvoiceItemFragment invoiceItemFragment;

    private IPrinter devPrn;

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


}
