package com.quaritra.tvsepay.activity.payment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;
import com.basewin.services.ServiceManager;
import com.google.android.material.textfield.TextInputLayout;
import com.qs.helper.printer.PrintService;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.RP3220_3_InchPrinter.ConnectPrinterActivity;
import com.quaritra.tvsepay.activity.RP3230_3_InchPrinter.RP3230_3_InchPriner;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.activity.usbPrinter.DeviceConnFactoryManager;
import com.quaritra.tvsepay.interfaces.IPrinter;
import com.quaritra.tvsepay.util.DeviceHelper;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import com.selderix.sdk.print.PrinterProviderImpl;
import com.fentavel.sdk.DriverManager;
import org.json.JSONObject;

import wangpos.sdk4.libbasebinder.Printer;

/**
 * Invoice payment screen: sums the invoice total and the optional charges, starts payment and
 * routes invoice or token printing to whichever printer is found first.
 */
public class InvoicePaymentActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = InvoicePaymentActivity.class.getSimpleName();
    RelativeLayout mLinearRoot;
    TextInputLayout txtip_pincode;
    EditText mEdtFright, mEdtPincode, mEdtPkg, mEdtInsurance, mEdtOther;
    Button mBtnPay, mBtnPrint;
    RadioButton radio_b2c;
    private ScrollView scrollViewLayout;
    private LinearLayout mExpandLayout;
    static JSONObject invoicejson;
    JSONObject newjson;
    DriverManager mDriverManager;
    Double totalAmount, finalTotalAmount;
    private double totalOtherCharges;
    Boolean isFasterCheckOut;
    int sdkStatus, SelderixPrinterStatus, bluetoothStatus;

    //Gainscha Printer Parameters
    private IPrinter devPrn;
    private boolean bFlagPrinterOpen;
    private int iLineWidth;
    private int iPtnType;
    private boolean bthreadrunning;
    private boolean bloop;
    /**
     * Index into the DeviceConnFactoryManager array checked before printing; it stays 0 in this
     * class.
     */
    private static int deviceid = 0;
    private PrinterProviderImpl mPrintManager;
    private Printer mPrinter;
    private String invoiceNumber;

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

}
