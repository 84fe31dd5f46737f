package com.quaritra.tvsepay.activity.payment;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.materialspinner.MaterialSpinner;
import com.quaritra.tvsepay.objects.stateList.StatePojo;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.GlobalConstant;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import com.fentavel.sdk.DriverManager;
import com.fentavel.sdk.LedLightModeEnum;
import com.fentavel.sdk.Sys;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONObject;

// Customer details entry, invoice submission and invoice display.
public class InvoicePaymentActivity extends AppCompatActivity implements View.OnClickListener {

    static MaterialSpinner mSpinnerArea;
    ArrayAdapter<String> dataAdapter;
    LinearLayout mLinearCustomerDetails, mLinearTransactionDetails;
    EditText mEdtCompany, mEdtGSTNumber, mEdtPincode;
    public static EditText mEdtName;
    EditText mEdtLastName;
    public static EditText mEdtEmail;
    public static EditText mEdtMobile;
    public static EditText mEdtBillAddress;
    EditText mEdtShippAddress;
    ArrayList<String> areas;
    private Handler mTimerHandler;
    private Timer mTimer1;
    private TimerTask mTt1;
    RelativeLayout mLinearRoot;
    boolean isB2B;
    TextView mTvCustName, mTvMobile, mTvAmount;
    TextView tv_cgst_label, tv_sgst_label, tv_igst_label, tv_gst_label, tv_taxable_amt_label, tv_invoice_no_label;
    LinearLayout linear_cgst, linear_sgst, linear_igst;
    private String apiName;
    static JSONObject invoicejson;
    private boolean isCancelApi;
    private String invoiceID;
    TextView mTvInvoiceNumber, mTvtaxableAmount, mTvCGST, mTvSGST, mTvIGST, mTvGST;
    Sys mSys;
    DriverManager mDriverManager;
    int sdkStatus;
    TextInputLayout text_input_state;
    Spinner mStateSpinner;
    boolean flagForSaleGoHome;
    int counter;
    Double totalTax, totalAmount;
    ArrayList<StatePojo> arrayListStates;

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
        String invoiceID = formattedDate + String.valueOf(new Random().nextInt(10000000));
        return invoiceID;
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
}
