package com.quaritra.tvsepay.activity.payment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.printer.sdk.command.EscCommand;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.app.ApnaPayApplication;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Invoice payment activity: sends the invoice by SMS/email, prints the invoice
 * page, launches the payment app, handles its result and dispatches receipts
 * to the supported printer models.
 */
public class asp extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG;
    private Toolbar toolbar;
    TextView mTvCustName, mTvMobile, mTvAmount, mTvErrorMessage;
    Button mBtnPay;
    EditText mEdtCompany;
    LinearLayout mLinearCustomerDetails, mLinearTransactionDetails, mLinearFailed;
    public static EditText mEdtName;
    public static EditText mEdtMobile;
    private String consumerEmail;
    private String invoiceNumber;
    private String consumerNumber;
    private String apiName;
    boolean isB2B;
    WebView printWeb;
    Double finalTotalAmount;
    String amountPaid, payMode;
    Boolean isFasterCheckOut;

    private class SendSMSInvoiceResponseListener implements OnGetResponse {
        @Override
        public void onGetResponse(String jsonResponse, boolean isSuccess) throws JSONException {
            Util.showProgressDialog(asp.this, false);

            JSONObject jsonObject = new JSONObject(jsonResponse);

            if (isSuccess) {
                Util.showProgressDialog(asp.this, false);
                Log.v("Response : ", jsonResponse);
                JSONObject json = new JSONObject(jsonResponse);
                int status = json.getInt("status");
                // Both status values only show the server message, and the status does not change
                // the screen.
                if (status == 0) {
                    Util.showToast(asp.this, jsonObject.getString("message"));
                } else {
                    Util.showToast(asp.this, jsonObject.getString("message"));
                }

            } else {
                Util.showProgressDialog(asp.this, false);
                Util.showError(asp.this, getString(R.string.error), new JSONObject(jsonResponse).getString("message"));
            }
        }
    }

    boolean printBtnPressed;
    PrintJob printJob;
    public static asp instance;
    static JSONObject invoicejson;
    JSONObject newjson;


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
            Util.showError(asp.this, getString(R.string.error), "Enter customer information");
            return false;
        }
        return true;
    }

    public boolean emailValidator(String email) {
        return !email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    private void sendSMSInvoice(String encode_consumer_number, String encode_consumer_email, String encode_merchant_id) {

        apiName = "SendSMSInvoice";
        Util.showProgressDialog(asp.this, true);

        // Line breaks are stripped from the invoice number so it stays a single query value.
        // Mobile, Email and MerchantID carry the output of encodeInput as is.
        String url = "(HOST)/api/v1/SendSMSInvoice".replace("(HOST)", PrefsManager.getStringPref("IP")) +
                "?InvoiceID="
                + invoiceNumber.replace("\n", "")
                + "&Mobile="
                + encode_consumer_number
                + "&Email="
                + encode_consumer_email
                + "&MerchantID="
                + encode_merchant_id;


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
                Util.showProgressDialog(asp.this, false);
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
            Intent intent = new Intent(asp.this, ABC.class);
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
            Util.showProgressDialog(asp.this, false);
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
