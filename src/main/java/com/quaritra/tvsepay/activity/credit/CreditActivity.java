/*
 * Shows the result screen after a credit collection: it reads the customer, invoice and amount
 * data from the launching Intent, shows them with the remaining balance, and lets the user send
 * the invoice by SMS or e-mail or print a receipt. Printer hardware is probed in onCreate: a
 * driver manager and a second printer object start on background threads, and a model-based
 * printer is created in createAclasDevices. The print button then walks a fixed priority list of
 * connection checks and hands a printer type label to printDialog. printDialog picks one routine,
 * and each routine lays out the same receipt fields through that printer's own API. The invoice
 * path base64-encodes and validates the inputs, calls a REST endpoint and handles the reply in
 * SendSMSInvoiceResponseListener. Leaving the screen, by back or by the toolbar icon, clears the
 * task and starts NavigationActivity again after 500 ms.
 */
package com.quaritra.tvsepay.activity.credit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.Layout;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.basewin.aidl.OnPrinterListener;
import com.basewin.log.LogUtil;
import com.basewin.models.TextPrintLine;
import com.basewin.services.ServiceManager;
import com.printer.sdk.command.EscCommand;
import com.qs.helper.printer.PrintService;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.RP3220_3_InchPrinter.ConnectPrinterActivity;
import com.quaritra.tvsepay.activity.RP3220_3_InchPrinter.PrintTest;
import com.quaritra.tvsepay.activity.RP3230_3_InchPrinter.RP3230_3_InchPriner;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.activity.payment.InvoicePaymentActivity;
import com.quaritra.tvsepay.activity.printer.AclasPrinter;
import com.quaritra.tvsepay.activity.printer.AclasPrinter3066;
import com.quaritra.tvsepay.activity.printer.KozenPrintHelper;
import com.quaritra.tvsepay.activity.usbPrinter.DeviceConnFactoryManager;
import com.quaritra.tvsepay.interfaces.IPrinter;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import com.selderix.sdk.print.PrinterProviderImpl;
import com.fentavel.sdk.DriverManager;
import com.fentavel.sdk.LedLightModeEnum;
import com.fentavel.sdk.Sys;
import com.fentavel.sdk.print.PrnStrFormat;
import com.fentavel.sdk.print.PrnTextFont;
import com.fentavel.sdk.print.PrnTextStyle;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import print.Print;

import wangpos.sdk4.libbasebinder.Printer;

/**
 * The String fields filled by getSharedData (name, mobile, total, amount, paymentMode and the
 * rest) are the shared state that every receipt routine reads, so they must be set before any
 * print or send action runs.
 */
public class CreditActivity extends AppCompatActivity {

    /**
     * Loop flag for PrintThread: its do-while repeats while this is true. The print button sets it
     * to false before dispatching, so a receipt prints once per press.
     */
    private boolean bloop = false;
    /**
     * Set to true by PrintThread for the length of its run. The print button skips the route that
     * starts that thread while this is true, so a second thread is not started over a running one.
     */
    private boolean bthreadrunning = false;
    /**
     * Index into DeviceConnFactoryManager's connection array, used both by the print-button check
     * and by sendReceiptWithResponse. It is static and not assigned in this class, so here it
     * keeps its default of 0.
     */
    private static int deviceid;
    TextView tv_date,tv_name,tv_cust_number,pay_inv_no,txt_mode;
    TextView tv_cust_credit,tv_collected_amt,tv_remaining_amt;
    Button btn_inv_sms,btn_print_inv;
    String invoiceno,amount,name,total,mobile,email,paymentMode;
    String currentDateAndTime;
    private Toolbar toolbar;
    DriverManager mDriverManager;
    Sys mSys;
    /**
     * Executor taken from the driver manager in onCreate; cutPaper posts the cutter command onto
     * it, so it is only usable on the paths where the driver manager was created.
     */
    private ExecutorService mSingleThreadExecutor;
    /**
     * Result of the last mSys.sdkInit() call. A value of 0 is what the print button and
     * onBackPressed treat as a usable driver, and initSdk stores -1 when initialisation throws.
     */
    int sdkStatus;
    /**
     * Result of devPrn.openPrinter, refreshed on each print press; when true and no earlier route
     * matched, the receipt goes through printEscData with the Aclas label.
     */
    private boolean bFlagPrinterOpen = false;
    private IPrinter devPrn = null;
    /**
     * Passed to devPrn.openPrinter as the paper-width selector on every print press.
     */
    private int iPtnType = 0;// enum paper width
    /**
     * Overwritten with devPrn.getLineWidthDot() on each print press, so the initial 576 only holds
     * until the first press.
     */
    private int iLineWidth = 576;// no. of dot
    boolean flagForSaleGoHome = false;
    private Printer mPrinter;
    private PrinterProviderImpl mPrintManager = null;
    /**
     * Starts at 1 so the print button does not treat this printer as ready until a press has read
     * a real status of 0 from mPrintManager.getStatus().
     */
    int SelderixPrinterStatus = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initview must run before getSharedData, because getSharedData writes straight into the
        // TextViews that initview looks up; in the other order those fields would still be null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);

        initview();
        getSharedData();

        // Creates devPrn here, and no other shown code sets it to null, so the print button's
        // devPrn != null guard passes on every press after onCreate.
        createAclasDevices();

        // Hardware probing runs off the UI thread so slow driver start-up, including initSdk's
        // one-second wait, does not block the screen from drawing.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // mPrinter is built on its own thread, so it may still be null when the user
                    // first presses print; the print-button check for the route that uses it tests
                    // mPrinter != null for that reason.
                    new Thread() {
                        @Override
                        public void run() {
                            mPrinter = new Printer(CreditActivity.this);
                        }
                    }
                            .start();
                    // Walks every ABI the device reports. Matching ABIs create the driver manager
                    // and executor and run initSdk, so a device that lists more than one match
                    // runs initSdk more than once.
                    for (String a : Build.SUPPORTED_ABIS) {
                        switch (a) {
                            case "":
                                mDriverManager = DriverManager.getInstance();
                                mSingleThreadExecutor = mDriverManager.getSingleThreadExecutor();
                                initSdk();
                                break;
                            case "armeabi-v7a":
                                mDriverManager = DriverManager.getInstance();
                                mSingleThreadExecutor = mDriverManager.getSingleThreadExecutor();
                                initSdk();
                                break;
                            default:
                                break;
                        }
                    }
                } catch (UnsatisfiedLinkError e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Brings up the system driver and stores its status in sdkStatus. If the first sdkInit is
     * nonzero, the device is powered on, given one second, and initialised again. The second
     * sdkInit always runs and its result is the one kept, so a device that was already ready
     * simply reports 0 twice.
     */
    private void initSdk() {
        try {
            mSys = mDriverManager.getBaseSysDevice();
            // Turns the blue LED on before initialisation; onBackPressed sets the same LED again
            // when leaving.
            mDriverManager.getLedDriver().setLed(LedLightModeEnum.BLUE,true);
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


    /**
     * create Aclas devices
     */
    private void createAclasDevices() {
        // Picks the printer class by device model: a model string containing 3066 gets
        // AclasPrinter3066 and every other model gets AclasPrinter.
        if (CheckDevice3066()) {
            devPrn = new AclasPrinter3066(this);
        } else {
            devPrn = new AclasPrinter(this);
        }

    }

    /**
     * Check whether the device model is a 3066
     *
     * @return true if the model name contains "3066"
     */
    private boolean CheckDevice3066() {
        if (Build.MODEL.contains("3066") || Build.MODEL.contains("3066")) {
            return true;
        }
        return false;
    }

    /**
     * Reads the sale data passed in by the calling screen and shows it. total and amount must be
     * numeric strings, because Double.parseDouble throws on null or non-numeric input and onCreate
     * does not catch it. For example, total "500" and amount "200" give 300.0, which is passed to
     * Util.round as "300.0" with 2 places.
     */
    private void getSharedData() {
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        email = intent.getStringExtra("email");
        name = intent.getStringExtra("name");
        invoiceno = intent.getStringExtra("invoiceno");
        amount = intent.getStringExtra("amount");
        total = intent.getStringExtra("total");
        paymentMode = intent.getStringExtra("paymentMode");

        pay_inv_no.setText("Inv.Ref: " + invoiceno);
        tv_name.setText(": " + name);
        tv_cust_number.setText(": " + mobile);
        tv_cust_credit.setText(": " + total);
        tv_collected_amt.setText(": " + amount);
        tv_remaining_amt.setText(": " + Util.round(String.valueOf(Double.parseDouble(total) - Double.parseDouble(amount)), 2));
        txt_mode.setText(paymentMode);
        // The date is formatted once, at the moment the screen opens, and only for display; the
        // receipt routines build their own date and time strings when they print.
        currentDateAndTime = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        String date = currentDateAndTime;
        tv_date.setText(date);

    }

    private void initview() {
        pay_inv_no = findViewById(R.id.pay_inv_no);
        tv_date = findViewById(R.id.tv_date);
        tv_name = findViewById(R.id.tv_name);
        tv_cust_number = findViewById(R.id.tv_cust_number);
        tv_cust_credit = findViewById(R.id.tv_cust_credit);
        tv_collected_amt = findViewById(R.id.tv_collected_amt);
        tv_remaining_amt = findViewById(R.id.tv_remaining_amt);
        txt_mode = findViewById(R.id.txt_mode);

        btn_inv_sms = findViewById(R.id.btn_inv_sms);
        btn_print_inv = findViewById(R.id.btn_print_inv);

        toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar is called both before and after the title is set, and the toolbar's
        // colour, title and icon are set on the same Toolbar instance between the two calls.
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.tab_color_sale));
        toolbar.setTitle(R.string.transaction_success);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_home));
        // A toolbar has a single navigation click listener, so this one is replaced by the
        // listener set just below, and pressing the home icon runs redirectToHomeScreen directly.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectToHomeScreen();
            }
        });

        btn_inv_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog();
            }
        });

        // Checks printer connections in a fixed order and uses only the first one that matches.
        // The order is: USB connection slot, connected-printer flag, RP3230 USB manager, opened
        // devPrn, ready mPrintManager, idle mPrinter thread, ready driver manager, Bluetooth
        // service, and finally the ServiceManager printer. Reordering the branches changes which
        // printer gets the receipt on devices where more than one is present.
        btn_print_inv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPrintManager is initialised and polled on every press. If this throws, the
                // exception is only logged, and the field and status keep whatever values they
                // held before, which the later mPrintManager check then uses.
                try{
                    mPrintManager = PrinterProviderImpl.getInstance(NavigationActivity.context);
                    //Selderix//
                    mPrintManager.initPrint();
                     SelderixPrinterStatus = mPrintManager.getStatus();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                if (devPrn != null) {
                    // Clearing bloop before dispatch makes any PrintThread started by this press
                    // run its loop body just once.
                    bloop = false;
                    bFlagPrinterOpen = devPrn.openPrinter(iPtnType);// open printer
                    iLineWidth = devPrn.getLineWidthDot();
                    // Indexes the static connection array with deviceid; a non-null slot means a
                    // USB connection exists there and sendReceiptWithResponse can write to it.
                    if(DeviceConnFactoryManager.getDeviceConnFactoryManagers()[deviceid]!=null){
                        printDialog(CreditActivity.this,getString(R.string.print_message),"Gainscha");
                    }
                    else if( ConnectPrinterActivity.isConnect)
                    {
                        printDialog(CreditActivity.this,getString(R.string.print_message),"");
                    }
                    else if( RP3230_3_InchPriner.mUsbManager !=null)
                    {
                        printDialog(CreditActivity.this,getString(R.string.print_message),"");
                    } else if (bFlagPrinterOpen) {

                        printDialog(CreditActivity.this,getString(R.string.print_message),"Aclas");
                    }
                    else if (mPrintManager != null && SelderixPrinterStatus == 0) {
                        printDialog(CreditActivity.this,getString(R.string.print_message),"Selderix");
                    }
                    else if (!bthreadrunning && mPrinter != null)
                    {
                        printDialog(CreditActivity.this,getString(R.string.print_message),"WPOS");
                    }
                    else if (mDriverManager != null && sdkStatus == 0 ) {
                        printDialog(CreditActivity.this,getString(R.string.print_message),"");
                    }
                    else if (PrintService.pl != null) {
                        printDialog(CreditActivity.this,getString(R.string.print_message),"Bluetooth");
                    }
                    else {
                        try {
                            if (ServiceManager.getInstence().getPrinter()!=null) {

                                printData();
                            }else {
                                Util.showProgressDialog(CreditActivity.this,false);
                                Toast.makeText(CreditActivity.this, getResources().getString(R.string.printer_error_message), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Util.showProgressDialog(CreditActivity.this,false);
                            Toast.makeText(CreditActivity.this, getResources().getString(R.string.printer_error_message), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        redirectToHomeScreen();
        super.onBackPressed();
        try {
            // Parses to the display location 13 used by writeMessage on the external LCD.
            int iDispalyLocation = Integer.valueOf("13");

            if (NavigationActivity.devLcd.devLcd != null) {
                NavigationActivity.devLcd.writeMessage("Welcome", iDispalyLocation, Layout.Alignment.ALIGN_CENTER);
            }

            // The driver's LED and LCD are touched only when initSdk reported 0; otherwise mSys
            // may be null or not ready.
            if (mDriverManager != null && sdkStatus==0) {
                mDriverManager.getLedDriver().setLed(LedLightModeEnum.BLUE,true);
                mSys.showStringOnLcd(1,1,"Welcome",true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the send-invoice dialog, pre-filled with the mobile number and e-mail from the Intent
     * so the user can edit them before sending.
     */
    private void showAlertDialog() {
        // dialog for sending the invoice by SMS or e-mail
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Send Invoice");

        // Set up the input fields
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.custom_input_layout, null);
        builder.setView(dialogLayout);

        EditText ednumber = dialogLayout.findViewById(R.id.edt_mobile_number);
        EditText edemail = dialogLayout.findViewById(R.id.edt_email);

        ednumber.setText(mobile);
        edemail.setText(email);

        builder.setPositiveButton("Send", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The local email shadows the field of the same name, so the value typed in the
                // dialog is used and the field is left unchanged.
                String number = ednumber.getText().toString();
                String email = edemail.getText().toString();

                // All three values are base64-encoded before validation, but validateInputs checks
                // the plain text, so the length and pattern rules apply to what the user typed.
                String base64MobileNumber = encodeInput(number);
                String base64Email = encodeInput(email);
                String base64MerchantID = encodeInput(PrefsManager.getStringPref("MerchantId"));
                // dialog.dismiss() is only called here after validation passes; a failed check
                // shows its message and returns without calling it.
                if (validateInputs(number, email)) {
                    sendSMSInvoice(base64MobileNumber, base64Email, base64MerchantID);
                    dialog.dismiss();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Returns true only for a non-empty string that fully matches the platform's
     * Patterns.EMAIL_ADDRESS pattern.
     */
    public boolean emailValidator(String email) {
        // This statement will validate email standards, if satisfied returns true else returns false//
        return !email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    /**
     * Encodes with NO_WRAP so the result has no line breaks and can be URL-encoded directly.
     * getBytes() uses the platform default charset.
     */
    private String encodeInput(String input) {
        byte[] data = input.getBytes();
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Checks run in order and the first failure wins. For example, a mobile of "98765" (5 digits)
     * is rejected before the e-mail is looked at, while an empty mobile with a valid e-mail
     * passes. Only the length of the mobile is checked, not whether every character is a digit.
     */
    private boolean validateInputs(String mobileNumber, String email) {
        // A non-empty mobile number must have 10 digits, a non-empty email must be valid, and at least one is required
        if (mobileNumber.length() > 0 && mobileNumber.length() != 10) {
            Toast.makeText(InvoicePaymentActivity.instance, "Enter a valid Number", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (email.length() > 0 && !emailValidator(email)) {
            Toast.makeText(InvoicePaymentActivity.instance, "Invalid email ID", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mobileNumber.isEmpty() && email.isEmpty()) {
            Util.showError(CreditActivity.this, getString(R.string.error), "Enter customer information");
            return false;
        }

        return true;
    }

    /**
     * Shows a progress dialog and fires the send request. The listener hides the dialog again when
     * a reply arrives, but an exception thrown while building the request is only logged, so the
     * dialog is not hidden on that path.
     */
    private void sendSMSInvoice(String mobile, String email, String merchantid) {
        Util.showProgressDialog(CreditActivity.this, true);
        try {
            byte[] inv_data = invoiceno.getBytes();
            // Base64.DEFAULT adds line breaks to its output, which is why the request URL strips
            // every "\n" from this value before Uri.encode; the other three values were encoded
            // with NO_WRAP and need no stripping.
            String base64InvoiceNo = Base64.encodeToString(inv_data, Base64.DEFAULT);
            // The host comes from the stored "IP" preference, substituted for the (HOST)
            // placeholder. Uri.encode escapes the '+', '/' and '=' characters that base64 can
            // produce, so they survive in the query string.
            Util.callAPIRequest(CreditActivity.this, 1, "(HOST)/api/v1/SendSMSInvoice".replace("(HOST)", PrefsManager.getStringPref("IP")) + "?InvoiceID=" + Uri.encode(base64InvoiceNo.replace("\n", "")) + "&Mobile=" + Uri.encode(mobile) + "&Email=" + Uri.encode(email) + "&MerchantID=" + Uri.encode(merchantid) + "", null, Util.getTokenHeaders(), null,
                    "application/json; charset=utf-8", 2, 0, new CreditActivity.SendSMSInvoiceResponseListener());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the send-invoice reply on both success and failure. The body is parsed as JSON
     * before the success flag is checked, so a non-JSON reply throws JSONException out of this
     * method in either case.
     */
    private class SendSMSInvoiceResponseListener implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean isResponseSuccessful) throws JSONException {
            Util.showProgressDialog(CreditActivity.this, false);
            final JSONObject jsonObject = new JSONObject(response);
            if (isResponseSuccessful) {
                Util.showProgressDialog(CreditActivity.this, false);
                Log.v("Response : ", response);
                // Both values of status show the server's "message" text as a toast; only a failed
                // response shows it in an error dialog instead.
                if (new JSONObject(response).getInt("status") == 0) {
                    Util.showToast(CreditActivity.this, jsonObject.getString("message"));
                } else {
                    Util.showToast(CreditActivity.this, jsonObject.getString("message"));
                }
            } else {
                Util.showProgressDialog(CreditActivity.this, false);
                Util.showError(CreditActivity.this, getString(R.string.error), new JSONObject(response).getString("message"));
            }
        }
    }

    /**
     * Waits 500 ms, then closes every activity in this task with finishAffinity and starts
     * NavigationActivity with NEW_TASK and CLEAR_TASK, so back cannot return to this screen. The
     * Handler binds to the calling thread's looper, which here is the main thread.
     */
    private void redirectToHomeScreen() {
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    Intent i = new Intent(CreditActivity.this, NavigationActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    finishAffinity();
                    startActivity(i);
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * print dialog
     *
     * @param context context
     * @param msg     message dialog
     */
    public void printDialog(Context context, String msg,String PrinterType) {
        try {
            if (PrinterType.equalsIgnoreCase("")) {
                printZ100();
            } else if (PrinterType.equalsIgnoreCase("WPOS")) {
                PrintThread myThread = new PrintThread();
                myThread.start();
            } else if (PrinterType.equalsIgnoreCase("SmartPeak")) {
                printData();
            }
            else if (PrinterType.equalsIgnoreCase("Gainscha")) {
                sendReceiptWithResponse();
            }

            else if (PrinterType.equalsIgnoreCase("")) {
                PrintTextReceipt80mmEN();
            }
            else if (PrinterType.equalsIgnoreCase("")) {
                PrintRP3230();
            }   else if (PrinterType.equalsIgnoreCase("Selderix")) {
            PrintSelderix();
        } else {
                printEscData(PrinterType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues the receipt lines on mPrinter in monospace size 20 with spacing 2; nothing is printed
     * here. PrintThread calls this between printInit and printPaper, and that call is what outputs
     * the queued lines. The status argument is not read.
     */
    public void printReceipt(int status) throws ParseException {
        try {
            float spacing = 2;                        // line spacing
            int fontSize = 20;                        // font size
            mPrinter.printStringExt(PrefsManager.getStringPref("NAME"), 0, 0, spacing, Printer.Font.MONOSPACE, fontSize, Printer.Align.CENTER, true, false, false);
            mPrinter.printStringExt("================================", 0, 0, spacing, Printer.Font.MONOSPACE, fontSize, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt("Address: " + PrefsManager.getStringPref("OwnerAddressLine"), 0, 0, spacing, Printer.Font.MONOSPACE, fontSize, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt("Contact: " + PrefsManager.getStringPref("OwnerContact"), 0, 0, spacing, Printer.Font.MONOSPACE, fontSize, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt("" + PrefsManager.getStringPref("SellingMerchantGSTN"), 0, 0, spacing, Printer.Font.MONOSPACE, fontSize, Printer.Align.LEFT, false, false, false);
            String date = new SimpleDateFormat("").format(new Date());
            String time = new SimpleDateFormat("").format(new Date());
            // appendSpacesForItems pads the date part so the time lands near the right edge of a
            // 30-character line.
            mPrinter.printStringExt(appendSpacesForItems("DATE: "+date, "TIME: "+time), 0, 0, spacing, Printer.Font.MONOSPACE, fontSize, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt("================================", 0, 0, spacing, Printer.Font.MONOSPACE, fontSize, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt("Name             : "+ name, 0, 0, spacing, Printer.Font.MONOSPACE, fontSize, Printer.Align.LEFT, true, false, false);
            mPrinter.printStringExt("Mobile No.       : "+ mobile, 0, 0, spacing, Printer.Font.MONOSPACE, fontSize, Printer.Align.LEFT, true, false, false);
            mPrinter.printStringExt("Total Credit     : "+ total, 0, 0, spacing, Printer.Font.MONOSPACE, fontSize, Printer.Align.LEFT, true, false, false);
            mPrinter.printStringExt("Collected Amount : "+ amount, 0, 0, spacing, Printer.Font.MONOSPACE, fontSize, Printer.Align.LEFT, true, false, false);
            // The remaining balance is recomputed from total and amount in the same way as on
            // screen, so the printed and displayed values match.
            mPrinter.printStringExt("Remaining Amount : "+ Util.round(String.valueOf(Double.parseDouble(total) - Double.parseDouble(amount)), 2), 0, 0, spacing, Printer.Font.MONOSPACE, fontSize, Printer.Align.LEFT, true, false, false);
            mPrinter.printStringExt("================================", 0, 0, spacing, Printer.Font.MONOSPACE, fontSize, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt("Payment Mode     : " +paymentMode, 0, 0, spacing, Printer.Font.MONOSPACE, fontSize, Printer.Align.LEFT, true, false, false);
            mPrinter.printStringExt("================================", 0, 0, spacing, Printer.Font.MONOSPACE, fontSize, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt("Thank you for your business", 0, 0, spacing, Printer.Font.MONOSPACE, fontSize, Printer.Align.CENTER, true, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the receipt through the driver manager's printer. Lines are appended with a format
     * object, printing is started, and 500 ms later a cut is requested. When getPrinterStatus
     * returns -1001 the error toast is shown, and the receipt is built and started in either case.
     * It needs mDriverManager, so it only works on devices where onCreate created it.
     */
    private void printZ100() {
        final com.fentavel.sdk.Printer mPrinter = mDriverManager.getPrinter();
        if (mPrinter.getPrinterStatus() == -1001) {
            Toast.makeText(this, getResources().getString(R.string.printer_error_message), Toast.LENGTH_SHORT).show();
        }
        try {
            final PrnStrFormat format = new PrnStrFormat();
            //set Font Size
            format.setTextSize(30);
            //set alignment
            format.setAli(Layout.Alignment.ALIGN_CENTER);
            //set Style
            format.setStyle(PrnTextStyle.BOLD);
            //set GeneralFonts
            format.setFont(PrnTextFont.MONOSPACE);

            // The title is appended with the bold, centred, size-30 settings; the settings are
            // then switched to normal, left-aligned size 25 for the body lines.
            mPrinter.setPrintAppendString(PrefsManager.getStringPref("NAME"), format);
            //set Font Size
            format.setTextSize(25);
            //set alignment
            format.setAli(Layout.Alignment.ALIGN_NORMAL);
            //set Style
            format.setStyle(PrnTextStyle.NORMAL);
            mPrinter.setPrintAppendString("=========================================", format);
            mPrinter.setPrintAppendString("Address: " + PrefsManager.getStringPref("OwnerAddressLine"), format);

            mPrinter.setPrintAppendString("Contact: " + PrefsManager.getStringPref("OwnerContact"), format);
            mPrinter.setPrintAppendString( "" + PrefsManager.getStringPref("SellingMerchantGSTN") , format);
          String  date = new SimpleDateFormat("").format(new Date());
            String time = new SimpleDateFormat("").format(new Date());
            // Uses the 39-column padding helper rather than the 30-column one, to match this
            // printer's wider size-25 line.
            mPrinter.setPrintAppendString(appendSpacesForItemsZ100("DATE: "+date, "TIME: "+time), format);
            mPrinter.setPrintAppendString("=========================================", format);
            mPrinter.setPrintAppendString("Name             : "+ name, format);
            mPrinter.setPrintAppendString("Mobile No.       : "+ mobile, format);
            mPrinter.setPrintAppendString("Total Credit     : "+ total, format);
            mPrinter.setPrintAppendString("Collected Amount : "+ amount, format);
            mPrinter.setPrintAppendString("Remaining Amount : "+ Util.round(String.valueOf(Double.parseDouble(total) - Double.parseDouble(amount)), 2), format);
            //set Style
            format.setStyle(PrnTextStyle.NORMAL);
            mPrinter.setPrintAppendString("=========================================", format);
            mPrinter.setPrintAppendString("Payment Mode     : " +paymentMode, format);
            mPrinter.setPrintAppendString("=========================================", format);

            //set alignment
            format.setAli(Layout.Alignment.ALIGN_CENTER);
            //set Font Size
            format.setTextSize(30);
            //set Style
            format.setStyle(PrnTextStyle.BOLD);
            //set GeneralFonts
            format.setFont(PrnTextFont.MONOSPACE);
            mPrinter.setPrintAppendString("Thank you for your business", format);

            // Three blank lines push the footer past the tear-off point before the cutter is
            // triggered.
            mPrinter.setPrintAppendString(" ", format);
            mPrinter.setPrintAppendString(" ", format);
            mPrinter.setPrintAppendString(" ", format);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Printing is started only after every line has been appended; lines appended after
        // setPrintStart would not be part of this receipt.
        mPrinter.setPrinterWidthType(true);
        mPrinter.setPrintStart();
        // The cut is delayed 500 ms on the main looper to give the print job time to start before
        // cutPaper runs.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cutPaper(mPrinter);
            }
        },500);
    }

    //--------------------------------------------------------------------------------------------

    private void cutPaper(final com.fentavel.sdk.Printer mPrinter) {
        // Runs on the driver's single-thread executor, so the cut is queued behind any earlier
        // driver work. The cutter is opened only when the printer reports status 0.
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (mPrinter.getPrinterStatus() == 0) {
                    mPrinter.openPrnCutter((byte) 0x01);
                }
            }
        });
    }


    /**
     * print Data in wpos printer
     */
    private void printData() {
        // Prints through the ServiceManager printer. Font, typesetting mode and gray level are set
        // first, and the cache is cleared before any line is added, so no lines from an earlier
        // job are printed. Title and separators use position 1 and the body lines use position 0.
        // beginPrint then prints the queued lines, and its listener only logs start, finish and
        // error.
        try {
            ServiceManager.getInstence().getPrinter().setPrintFont("simsun.ttc");
            ServiceManager.getInstence().getPrinter().setPrintTypesettingType(2);
            ServiceManager.getInstence().getPrinter().cleanCache();

            ServiceManager.getInstence().getPrinter().setPrintGray(1000);

            TextPrintLine title = new TextPrintLine();
            title.setType(0);
            title.setSize(36);
            title.setPosition(1);
            title.setContent(PrefsManager.getStringPref("NAME"));
            ServiceManager.getInstence().getPrinter().addPrintLine(title);

            TextPrintLine dash = new TextPrintLine();
            dash.setType(0);
            dash.setSize(24);
            dash.setPosition(1);
            dash.setContent("================================");
            ServiceManager.getInstence().getPrinter().addPrintLine(dash);


            TextPrintLine contatc2 = new TextPrintLine();
            contatc2.setType(0);
            contatc2.setSize(24);
            contatc2.setPosition(0);
            contatc2.setContent("Address: " + PrefsManager.getStringPref("OwnerAddressLine"));
            ServiceManager.getInstence().getPrinter().addPrintLine(contatc2);

            TextPrintLine fssai = new TextPrintLine();
            fssai.setType(0);
            fssai.setSize(24);
            fssai.setPosition(0);
            fssai.setContent("Contact: " + PrefsManager.getStringPref("OwnerContact"));
            ServiceManager.getInstence().getPrinter().addPrintLine(fssai);

            TextPrintLine desc = new TextPrintLine();
            desc.setType(0);
            desc.setSize(24);
            desc.setPosition(0);

            desc.setContent( "" + PrefsManager.getStringPref("SellingMerchantGSTN") );
            ServiceManager.getInstence().getPrinter().addPrintLine(desc);
            String  date = new SimpleDateFormat("").format(new Date());
            String time = new SimpleDateFormat("").format(new Date());
            TextPrintLine time1 = new TextPrintLine();
            time1.setType(0);
            time1.setSize(24);
            time1.setPosition(0);
            time1.setContent(appendSpacesForItems("DATE: "+date, "TIME: "+time));
            ServiceManager.getInstence().getPrinter().addPrintLine(time1);

            TextPrintLine dash2 = new TextPrintLine();
            dash2.setType(0);
            dash2.setSize(24);
            dash2.setPosition(1);
            dash2.setContent("================================");
            ServiceManager.getInstence().getPrinter().addPrintLine(dash2);

            TextPrintLine product = new TextPrintLine();
            product.setType(0);
            product.setSize(24);
            product.setPosition(0);

            product.setContent("Name             : "+  name);
            ServiceManager.getInstence().getPrinter().addPrintLine(product);

            TextPrintLine num = new TextPrintLine();
            num.setType(0);
            num.setSize(24);
            num.setPosition(0);
            num.setContent("Mobile No.       : "+ mobile);
            ServiceManager.getInstence().getPrinter().addPrintLine(num);

            TextPrintLine scu = new TextPrintLine();
            scu.setType(0);
            scu.setSize(24);
            scu.setPosition(0);
            scu.setContent("Total Credit     : "+  total);
            ServiceManager.getInstence().getPrinter().addPrintLine(scu);

            TextPrintLine rate = new TextPrintLine();
            rate.setType(0);
            rate.setSize(24);
            rate.setPosition(0);
            rate.setContent("Collected Amount : "+ amount);
            ServiceManager.getInstence().getPrinter().addPrintLine(rate);

            TextPrintLine qty = new TextPrintLine();
            qty.setType(0);
            qty.setSize(24);
            qty.setPosition(0);
            qty.setContent("Remaining Amount : "+  Util.round(String.valueOf(Double.parseDouble(total) - Double.parseDouble(amount)), 2));
            ServiceManager.getInstence().getPrinter().addPrintLine(qty);

            TextPrintLine dash3 = new TextPrintLine();
            dash3.setType(0);
            dash3.setSize(24);
            dash3.setPosition(1);
            dash3.setContent("================================");
            ServiceManager.getInstence().getPrinter().addPrintLine(dash3);

            TextPrintLine tot = new TextPrintLine();
            tot.setType(0);
            tot.setSize(24);
            tot.setPosition(0);
            tot.setContent("Payment Mode     : " + paymentMode);
            ServiceManager.getInstence().getPrinter().addPrintLine(tot);

            TextPrintLine dash4 = new TextPrintLine();
            dash4.setType(0);
            dash4.setSize(24);
            dash4.setPosition(1);
            dash4.setContent("================================");
            ServiceManager.getInstence().getPrinter().addPrintLine(dash4);

            TextPrintLine auth = new TextPrintLine();
            auth.setType(0);
            auth.setSize(24);
            auth.setPosition(1);
            auth.setContent("Thank you for your business");
            ServiceManager.getInstence().getPrinter().addPrintLine(auth);

            // A final size-36 line of two newlines feeds paper so the footer clears the tear bar.
            TextPrintLine feed = new TextPrintLine();
            feed.setContent("\n\n");
            feed.setSize(36);
            ServiceManager.getInstence().getPrinter().addPrintLine(feed);
            //Call begin print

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
            e.printStackTrace();
        }



    }

    //--------------------Aclas------------------------------------------------------

    /**
     * print english receipt with esc format
     */
    private void printEscData(String printerType) {
        // Builds the receipt as raw bytes in a fixed 4096-byte block, with Offset tracking the
        // next free position after each System.arraycopy. Only the first Offset bytes are sent to
        // devPrn. If a copy would overflow the block, the IndexOutOfBoundsException is caught and
        // Offset keeps the end of the last complete line, so that path sends a truncated receipt.
        byte[] Pre = new byte[]{};
        byte[] Post = new byte[]{};
        // A single line-feed byte, appended after the shop name; every later line carries its own
        // "\n" instead.
        byte[] byteSend = new byte[]{0x0a};

        int Offset = 0;

        byte[] block = new byte[4096];
        try {
            String strName = PrefsManager.getStringPref("NAME");
            // getBytes() uses the platform default charset, so non-ASCII names can take more bytes
            // than characters and use up the block faster.
            byte[] byName = strName.getBytes();
            ByteArrayOutputStream bout1 = new ByteArrayOutputStream();
            bout1.write(new byte[]{});
            bout1.write(byName);

            bout1.write(byteSend);
            byte[] byNamefull = bout1.toByteArray();

            byte[] byteseparator = "".getBytes();

            //--------------------------PRINTING NAME------------------------------------------

            System.arraycopy(byNamefull, 0, block, 0, byNamefull.length);
            // Offset now equals the name line's length; every later step adds the length of the
            // bytes it just copied, so block[0..Offset) always holds the finished text.
            Offset = byNamefull.length;

            System.arraycopy(Pre, 0, block, Offset, Pre.length);
            Offset = Offset + Pre.length;

            System.arraycopy(byteseparator, 0, block, Offset, byteseparator.length);
            Offset = Offset + byteseparator.length;

            String strOwnerAddressLine = "Address: " + PrefsManager.getStringPref("OwnerAddressLine") + "\n";
            byte[] byOwnerAddressLine = strOwnerAddressLine.getBytes();

            System.arraycopy(byOwnerAddressLine, 0, block, Offset, byOwnerAddressLine.length);
            Offset = Offset + byOwnerAddressLine.length;

            String strOwnerContact = "Contact: " + PrefsManager.getStringPref("OwnerContact") + "\n";
            byte[] byOwnerContact = strOwnerContact.getBytes();
            System.arraycopy(byOwnerContact, 0, block, Offset, byOwnerContact.length);
            Offset = Offset + byOwnerContact.length;

            String strgstn = "" + PrefsManager.getStringPref("SellingMerchantGSTN") + "\n" ;
            byte[] bygstn = strgstn.getBytes();
             System.arraycopy(bygstn, 0, block, Offset, bygstn.length);
            Offset = Offset + bygstn.length;

            String  date = new SimpleDateFormat("").format(new Date());
            String time = new SimpleDateFormat("").format(new Date());
            // The "\n" is added to the time part before padding, so the padding is computed on a
            // string one character longer and the date line comes out one column shorter than in
            // the other routines.
            String dateandtime = appendSpacesForItems("DATE: "+date, "TIME: "+time + "\n");
         byte[] webandcontact = dateandtime.getBytes();
            System.arraycopy(webandcontact, 0, block, Offset, webandcontact.length);
           Offset = Offset + webandcontact.length;

            System.arraycopy(byteseparator, 0, block, Offset, byteseparator.length);
            Offset = Offset + byteseparator.length;

            String strPSN = "Name             : "+ name + "\n" ;
          byte[] byPSN = strPSN.getBytes();
             System.arraycopy(byPSN, 0, block, Offset, byPSN.length);
            Offset = Offset + byPSN.length;

            String strSU = "Mobile No.       : "+ mobile + "\n" ;
           byte[] bySU = strSU.getBytes();
            System.arraycopy(bySU, 0, block, Offset, bySU.length);
            Offset = Offset + bySU.length;

            String strMSN = "Total Credit     : "+ total + "\n" ;
            byte[] byMSN = strMSN.getBytes();
             System.arraycopy(byMSN, 0, block, Offset, byMSN.length);
            Offset = Offset + byMSN.length;

            String strHSN = "Collected Amount : "+ amount + "\n" ;
            byte[] byHSN = strHSN.getBytes();
              System.arraycopy(byHSN, 0, block, Offset, byHSN.length);
             Offset = Offset + byHSN.length;

            String strVAT = "Remaining Amount : "+ Util.round(String.valueOf(Double.parseDouble(total) - Double.parseDouble(amount)), 2) + "\n" ;
            byte[] byVAT = strVAT.getBytes();
          System.arraycopy(byVAT, 0, block, Offset, byVAT.length);
           Offset = Offset + byVAT.length;

            System.arraycopy(byteseparator, 0, block, Offset, byteseparator.length);
            Offset = Offset + byteseparator.length;

            String strMRP = "Payment Mode     : " +paymentMode + "\n" ;
            byte[] byMRP = strMRP.getBytes();
           System.arraycopy(byMRP, 0, block, Offset, byMRP.length);
            Offset = Offset + byMRP.length;

            System.arraycopy(byteseparator, 0, block, Offset, byteseparator.length);
            Offset = Offset + byteseparator.length;

            System.arraycopy(Post, 0, block, Offset, Post.length);
            Offset = Offset + Post.length;

            String strFooter = "Thank you for your business" + "\n";
            byte[] byFooter = strFooter.getBytes();
            System.arraycopy(byFooter, 0, block, Offset, byFooter.length);
            Offset = Offset + byFooter.length;
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Only the Aclas label sends through devPrn, passing the used length Offset and then
        // requesting a cut; the Kozen label decodes the whole block as UTF-8 text instead.
        if (printerType.equalsIgnoreCase("Aclas")) {
            if (devPrn != null) {
                devPrn.sendEscPosData(block, Offset);

                devPrn.doCut();
            }
        } else if (printerType.equalsIgnoreCase("Kozen")) {
            String printData = new String(block, StandardCharsets.UTF_8);
            KozenPrintHelper.getInstance().printText(printData, 24, false, false);
            if (KozenPrintHelper.ADD_PAPER_CUTTER) {
                // With a paper cutter fitted, waits in proportion to the decoded text length, five
                // units per character, so the printer can finish before the next job.
                KozenPrintHelper.getInstance().sleepTime(printData.length() * 5);
            }
        }

        // state 3: bluetooth printer connected
        if (PrintService.pl != null && PrintService.pl.getState() == 3) {
            try {
                String strData = new String(block, StandardCharsets.UTF_8);
                byte[] buffer = strData.getBytes("");
                PrintService.pl.write(buffer);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            PrintService.pl.printText("\n\n\n");
            byte[] close = new byte[]{};
            PrintService.pl.write(close);
        }
    }


    /**
     * Pads item1 so the pair reaches the 39-column total, then adds one space and item2. For
     * example, two 10-character items give 39 − 20 = 19 pad spaces and a 40-character result. When
     * the pair is already longer than 39, no padding is added and the result is item1, a space and
     * item2.
     */
    public String appendSpacesForItemsZ100(String item1, String item2) {
        int totalLen = 39;
        int spaceLeft = 0;
        String combined = item1 + item2;

        spaceLeft = totalLen - (combined.length());

        for (int index = 0; index < spaceLeft; index++) {
            item1 += " ";
        }
        item1 += " " + item2;
        return item1.toString();
    }

    /**
     * Same padding as appendSpacesForItemsZ100 but to 30 columns. For example, 12 and 10
     * characters give 8 pad spaces plus the joining space, a 31-character line.
     */
    public String appendSpacesForItems(String item1, String item2) {
        int totalLen = 30;
        int spaceLeft = 0;
        String combined = item1 + item2;

        spaceLeft = totalLen - (combined.length());

        for (int index = 0; index < spaceLeft; index++) {
            item1 += " ";
        }
        item1 += " " + item2;
        return item1.toString();
    }


    /**
     * Builds a four-column USB caption line in steps: the first two columns are padded together to
     * 19 characters and joined with no space. The third and fourth columns are then handled by
     * appendSpacesForCaptionUSBPrinter.
     */
    public String appendSpacesForthreeItemsCaptionUSBPrinter(String strOne1, String strTwo1, String strthree1, String strfour) {
        int totalLen = 19;
        int spaceLeft = 0;

        spaceLeft = totalLen - (strOne1 + strTwo1).length();

        for (int index = 0; index < spaceLeft; index++) {
            strOne1 += " ";
        }
        strOne1 += strTwo1;
        return appendSpacesForCaptionUSBPrinter(strOne1, strthree1, strfour);
    }

    /**
     * Builds a product row: strTwo1 and strthree1 must parse as numbers, and their product becomes
     * the last column. For example, "2" and "15" give 30.0, passed to Util.round as "30.0" with 2
     * places. The name and strTwo1 are padded to 20 columns before the caption helper adds the
     * rest.
     */
    public String appendSpacesForthreeProductsUSBPrinter(String strOne1, String strTwo1, String strthree1) {
        double lineTotal = Double.parseDouble(strTwo1) * Double.parseDouble(strthree1);
        int totalLen = 20;
        int spaceLeft = 0;

        spaceLeft = totalLen - (strOne1 + strTwo1).length();

        for (int index = 0; index < spaceLeft; index++) {
            strOne1 += " ";
        }
        strOne1 += strTwo1;
        return appendSpacesForCaptionUSBPrinter(strOne1, strthree1, Util.round(String.valueOf(lineTotal), 2)).toString();
    }

    /**
     * Pads item1 so item1 plus item2 reach 29 columns, appends item2 with no space, then passes
     * the result to appendSpacesForItemsUSBPrinter to right-place item3 on a 41-column line.
     */
    public String appendSpacesForCaptionUSBPrinter(String item1, String item2, String item3) {
        int totalLen = 29;
        int spaceLeft = 0;

        spaceLeft = totalLen - (item1 + item2).length();

        for (int index = 0; index < spaceLeft; index++) {
            item1 += " ";
        }
        item1 += item2;
        return appendSpacesForItemsUSBPrinter(item1, item3);
    }

    /**
     * Final step of the USB row builders. It pads to 41 columns before one joining space and
     * item2, so a row that fits comes out 42 characters long.
     */
    public String appendSpacesForItemsUSBPrinter(String item1, String item2) {
        int totalLen = 41;
        int spaceLeft = 0;
        String combined = item1 + item2;

        spaceLeft = totalLen - (combined.length());

        for (int index = 0; index < spaceLeft; index++) {
            item1 += " ";
        }
        item1 += " " + item2;
        return item1.toString();
    }

    /**
     * Builds the receipt as an ESC command list and writes it at once to the USB connection at
     * index deviceid. It expects that slot to be non-null, which the print button checks before
     * choosing this route. Print modes are reset before the title, before the body and before the
     * footer, and the job ends with a feed and a cut.
     */
    void sendReceiptWithResponse() throws JSONException, ParseException {
        EscCommand esc = new EscCommand();
        esc.addPrintAndFeedPaper((byte) -1);
        esc.addPrintAndFeedLines((byte) 0);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addText(PrefsManager.getStringPref("NAME") + "\n");
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
       esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("");
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addText("Address: " + PrefsManager.getStringPref("OwnerAddressLine") + "\n");
        esc.addText("Contact: " + PrefsManager.getStringPref("OwnerContact") + "\n");
        esc.addText("" + PrefsManager.getStringPref("SellingMerchantGSTN") + "\n" );
        String  date = new SimpleDateFormat("").format(new Date());
        String time = new SimpleDateFormat("").format(new Date());
        // The "\n" is appended after padding here, so this date line keeps the full 30-column
        // layout.
        esc.addText( appendSpacesForItems("DATE: "+date, "TIME: "+time) + "\n");
        esc.addText("" );
        esc.addText("Name             : "+ name + "\n");
        esc.addText("Mobile No.       : "+ mobile + "\n");
        esc.addText("Total Credit     : "+ total + "\n");
        esc.addText("Collected Amount : "+ amount + "\n");
        esc.addText("Remaining Amount : "+ Util.round(String.valueOf(Double.parseDouble(total) - Double.parseDouble(amount)), 2) + "\n");
        esc.addText("" );
        esc.addText("Payment Mode     : " +paymentMode + "\n");
        esc.addText("" );
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("Thank you for your business\n");
        esc.addPrintAndLineFeed();
        esc.addPrintAndFeedLines((byte) 1);
        esc.addCutAndFeedPaper((byte) 0);
        Vector<Byte> datas = esc.getCommand();

        DeviceConnFactoryManager.getDeviceConnFactoryManagers() [deviceid].sendDataImmediately(datas);

    }


    /**
     * Prints through the shared PrintTest handle and SDK, so that connection must already be open.
     * Alignment mode 1 is used for the title and footer and mode 0 for the body, and each text
     * line is followed by FeedLine. The return value is the result of the final Reset call, made
     * after the cut.
     */
    public int PrintTextReceipt80mmEN() throws JSONException, ParseException {
        PrintTest.sdk.SelectPaperType(PrintTest.hDev, 0);
        PrintTest.sdk.PrintSetMode(PrintTest.hDev, 0);
        PrintTest.sdk.ApplicationUnit(PrintTest.hDev, 1);

        PrintTest.sdk.SetTextFontType(PrintTest.hDev, 0);
        PrintTest.sdk.SetAlignmentMode(PrintTest.hDev, 1);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, PrefsManager.getStringPref("NAME"), 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "==========================================", 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.SetAlignmentMode(PrintTest.hDev, 0);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "Address: " + PrefsManager.getStringPref("OwnerAddressLine"), 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "Contact: " + PrefsManager.getStringPref("OwnerContact"), 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "" + PrefsManager.getStringPref("SellingMerchantGSTN") , 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
       String date = new SimpleDateFormat("").format(new Date());
        String time = new SimpleDateFormat("").format(new Date());
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItems("DATE: "+date, "TIME: "+time), 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "==========================================", 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "Name             : "+ name, 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "Mobile No.       : "+ mobile, 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "Total Credit     : "+ total, 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "Collected Amount : "+ amount, 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "Remaining Amount : "+ Util.round(String.valueOf(Double.parseDouble(total) - Double.parseDouble(amount)), 2), 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "==========================================", 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "Payment Mode     : " + paymentMode, 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "==========================================", 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.SetAlignmentMode(PrintTest.hDev,1);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "Thank you for your business", 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.CutPaper(PrintTest.hDev,1,80);
        return PrintTest.sdk.Reset(PrintTest.hDev);
    }


    //--------------------------------------------------------------
    // RP3230 PRINTER
    //--------------------------------------------------------------

    public void PrintRP3230()
    {
        try {
            // Hides any progress dialog Util left open before the printer call, which may block.
            if (Util.dialog != null)
            {
                Util.dialog.dismiss();
            }
            // BeforePrintAction and AfterPrintAction bracket the PrintText calls; the feed and cut
            // are issued after AfterPrintAction.
            RP3230_3_InchPriner.PAct.BeforePrintAction();
            Print.PrintText(PrefsManager.getStringPref("NAME"), 1, 0, 0);
            Print.PrintText("=============================================", 1, 0, 0);
            Print.PrintText("  Address: "  +  PrefsManager.getStringPref("OwnerAddressLine"), 0, 0, 0);
            Print.PrintText("  Contact: "  +  PrefsManager.getStringPref("OwnerContact"), 0, 0, 0);
            Print.PrintText( "" + PrefsManager.getStringPref("SellingMerchantGSTN") , 0, 0, 0);
           String date = new SimpleDateFormat("").format(new Date());
            String time = new SimpleDateFormat("").format(new Date());
            Print.PrintText(appendSpacesForItems("  DATE: "+date, "TIME: "+time), 0, 0, 0);
            Print.PrintText("=============================================", 1, 0, 0);
            Print.PrintText("  Name             : "+ name, 0, 0, 0);
            Print.PrintText("  Mobile No.       : "+ mobile, 0, 0, 0);
            Print.PrintText("  Total Credit     : "+ total, 0, 0, 0);
            Print.PrintText("  Collected Amount : "+ amount, 0, 0, 0);
            Print.PrintText("  Remaining Amount : "+ Util.round(String.valueOf(Double.parseDouble(total) - Double.parseDouble(amount)), 2), 0, 0, 0);
            Print.PrintText("=============================================", 1, 0, 0);
            Print.PrintText("  Payment Mode     : " + paymentMode, 0, 0, 0);

            Print.PrintText("=============================================", 1, 0, 0);
            Print.PrintText("Thank you for your business", 1, 0, 0);

            RP3230_3_InchPriner.PAct.AfterPrintAction();
            Print.PrintAndFeed(500);
            Print.CutPaper(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Prints through mPrintManager. It is initialised again here, the gray level is set from
     * iFontSize (6), and each line is added with its own Bundle. Title, separators and footer use
     * align 1 and the body uses align 0. After two feed lines the job is started and the manager
     * is closed, and the next print press initialises it again.
     */
    public void PrintSelderix() {
        try {
            if (Util.dialog != null) {
                Util.dialog.dismiss();
            }

            int iFontSize = Integer.parseInt("6");

            // The font is loaded from a file in the root of external storage; every line's Bundle
            // passes this path.
            String fontName = Environment.getExternalStorageDirectory()+"/alipuhuiti.ttf";
            Bundle parmas = new Bundle();
            mPrintManager.initPrint();
            mPrintManager.setGray(iFontSize);

            Bundle params2 = new Bundle();
            params2.putInt("font", 1);
            params2.putInt("align", 1);
            params2.putString("fontName", fontName);
            params2.putInt("lineHeight", 5);
            mPrintManager.addText(params2, PrefsManager.getStringPref("NAME"));


            Bundle params6 = new Bundle();
            params6.putInt("font", 1);
            params6.putInt("align", 1);
            params6.putString("fontName", fontName);
            params6.putInt("lineHeight", 5);
            mPrintManager.addText(params6, "=============================");


            Bundle param8 = new Bundle();
            param8.putInt("font", 1);
            param8.putInt("align", 0);
            param8.putString("fontName", fontName);
            param8.putInt("lineHeight", 5);
            mPrintManager.addText(param8, "Address: " + PrefsManager.getStringPref("OwnerAddressLine"));

            Bundle params9 = new Bundle();
            params9.putInt("font", 1);
            params9.putInt("align", 0);
            params9.putString("fontName", fontName);
            params9.putInt("lineHeight", 5);
            mPrintManager.addText(params9, "Contact: " + PrefsManager.getStringPref("OwnerContact"));

            Bundle params7 = new Bundle();
            params7.putInt("font", 1);
            params7.putInt("align", 0);
            params7.putString("fontName", fontName);
            params7.putInt("lineHeight", 5);
            mPrintManager.addText(params7, "" + PrefsManager.getStringPref("SellingMerchantGSTN") );

           String date = new SimpleDateFormat("").format(new Date());
            String time = new SimpleDateFormat("").format(new Date());
            Bundle parmas3 = new Bundle();
            parmas3.putInt("font", 1);
            parmas3.putInt("align", 0);
            parmas3.putString("fontName", fontName);
            parmas3.putInt("lineHeight", 5);
            mPrintManager.addText(parmas3, appendSpacesForItems("DATE: "+date, "TIME: "+time));

            Bundle params4 = new Bundle();
            params4.putInt("font", 1);
            params4.putInt("align", 1);
            params4.putString("fontName", fontName);
            params4.putInt("lineHeight", 5);
            mPrintManager.addText(params4, "=============================");


            Bundle param13 = new Bundle();
            param13.putInt("font", 1);
            param13.putInt("align", 0);
            param13.putString("fontName", fontName);
            param13.putInt("lineHeight", 5);
            mPrintManager.addText(param13, "Name             : " +  name);


            Bundle param12 = new Bundle();
            param12.putInt("font", 1);
            param12.putInt("align", 0);
            param12.putString("fontName", fontName);
            param12.putInt("lineHeight", 5);
            mPrintManager.addText(param12, "Mobile No.       : "+  mobile);

            Bundle parmasRT15 = new Bundle();
            parmasRT15.putInt("font", 1);
            parmasRT15.putInt("align", 0);
            parmasRT15.putString("fontName", fontName);
            parmasRT15.putInt("lineHeight", 5);
            mPrintManager.addText(parmasRT15, "Total Credit     : "+  total);


           Bundle param11 = new Bundle();
            param11.putInt("font", 1);
            param11.putInt("align", 0);
            param11.putString("fontName", fontName);
            param11.putInt("lineHeight", 5);
            mPrintManager.addText(param11, "Collected Amount : "+  amount);



            Bundle parmasRT17 = new Bundle();
            parmasRT17.putInt("font", 1);
            parmasRT17.putInt("align", 0);
            parmasRT17.putString("fontName", fontName);
            parmasRT17.putInt("lineHeight", 5);
            mPrintManager.addText(parmasRT17, "Remaining Amount : "+  Util.round(String.valueOf(Double.parseDouble(total) - Double.parseDouble(amount)), 2));



            Bundle parmas12 = new Bundle();
            parmas12.putInt("font", 1);
            parmas12.putInt("align", 1);
            parmas12.putString("fontName", fontName);
            parmas12.putInt("lineHeight", 5);
            mPrintManager.addText(parmas12, "=============================");

            Bundle parmas14 = new Bundle();
            parmas14.putInt("font", 1);
            parmas14.putInt("align", 0);
            parmas14.putString("fontName", fontName);
            parmas14.putInt("lineHeight", 5);
            mPrintManager.addText(parmas14, "Payment Mode     : "+  paymentMode);

            Bundle parmas124 = new Bundle();
            parmas124.putInt("font", 1);
            parmas124.putInt("align", 1);
            parmas124.putString("fontName", fontName);
            parmas124.putInt("lineHeight", 5);
            mPrintManager.addText(parmas124, "=============================");

            Bundle params5 = new Bundle();
            params5.putInt("font", 1);
            params5.putInt("align", 1);
            params5.putString("fontName", fontName);
            params5.putInt("lineHeight", 5);
            mPrintManager.addText(params5, "Thank you for your business");

            mPrintManager.feedLine(2);
            mPrintManager.startPrint();
            mPrintManager.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    //---------------- WPOS  handler ---------------------------------------------------------------
    public class PrintThread extends Thread {

        @Override
        public void run() {
            // Marks the thread as busy so the print button will not start another one until it
            // finishes.
            bthreadrunning = true;
            int ret = 0;

            // Length passed to printPaper after the receipt lines are queued.
            int printdatalen = 70;
            do {

                try {
                    // If printInit throws, the error is logged and the second try still queues and
                    // prints the lines, and ret keeps its previous value, which printReceipt does
                    // not read.
                    ret = mPrinter.printInit();
                    mPrinter.clearPrintDataCache();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                try {
                    printReceipt(ret);
                    ret = mPrinter.printPaper(printdatalen);
                    ret = mPrinter.printFinish();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            } while (bloop == true);

            // Cleared once the loop ends, after printFinish has returned or failed, so the next
            // press can use this route again.
            bthreadrunning = false;
        }
    }

}
