package com.quaritra.tvsepay.activity.historydetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.basewin.services.ServiceManager;
import com.qs.helper.printer.PrintService;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.RP3220_3_InchPrinter.ConnectPrinterActivity;
import com.quaritra.tvsepay.activity.RP3230_3_InchPrinter.RP3230_3_InchPriner;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.activity.refund.RefundActivity;
import com.quaritra.tvsepay.activity.usbPrinter.DeviceConnFactoryManager;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.interfaces.IPrinter;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceHistoryList;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceItems;
import com.quaritra.tvsepay.objects.invoicehistory.InvoicePaymentDetailsList;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import com.selderix.sdk.print.PrinterProviderImpl;
import com.fentavel.sdk.DriverManager;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wangpos.sdk4.libbasebinder.Printer;

/**
 * Shows one past invoice and offers refund, download as PDF, receipt printing on whichever printer
 * is attached, token printing, and sending the invoice by SMS or email.
 */
public class HistoryDetailScreen extends AppCompatActivity implements
        View.OnClickListener {
    InvoiceHistoryList invoiceHistoryList;

    Button mBtnPrint;
    private String invoiceNumber;
    JSONObject jsonMain = new JSONObject();
    WebView printWeb;
    PrintJob printJob;
    private boolean bFlagPrinterOpen = false;
    private IPrinter devPrn = null;
    private int iPtnType = 0;
    /**
     * This default in dots is replaced by the printer's own width once devPrn opens.
     */
    private int iLineWidth = 576;
    private static int deviceid = 0;

    private PrinterProviderImpl mPrintManager = null;
    /**
     * 0 means the Selderix printer is ready. It starts at 1 so that the printer counts as unavailable
     * until a status is read.
     */
    int SelderixPrinterStatus = 1;

    private Printer mPrinter;
    private boolean bloop = false, bthreadrunning = false;
    int sdkStatus;
    DriverManager mDriverManager;

    boolean printBtnPressed = false;
    /**
     * Handles the send-invoice reply. The body is parsed as JSON before success is checked, so a
     * non-JSON reply throws JSONException in either case. On success the server message is shown
     * whatever the status value is.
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
                // On failure the "message" field of the body becomes the error text.
                String errorMsg = new JSONObject(response)
                        .getString("message");
                Util.showError(HistoryDetailScreen.this,
                        getString(R.string.error), errorMsg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refund:
                if (Util.isConnected(getApplicationContext())) {
                    // An online refund is refused when either the top-level status or the internal
                    // info's status reads REFUNDED, compared ignoring case.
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

                    // The internal info's reference is preferred. Any exception while reading it,
                    // such as missing internal info, falls back to the top-level reference. The
                    // same fallback is repeated for each database lookup below.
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
                    // Offline refunds rely on the local database. Only a sale recorded on this
                    // device can be refunded without a connection. Invoices created online have no
                    // local sale row and are rejected. An offline refund is blocked as a repeat
                    // only when a local refund row exists and the internal status is also
                    // REFUNDED.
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
            // The consumer refund button follows exactly the same online and offline rules as the
            // refund button.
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
                // Newlines are removed from the invoice number before it goes into the URL.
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
                // The button stays disabled while a print is offered. On this screen it is
                // re-enabled only when no printer can be reached.
                mBtnPrint.setEnabled(false);


                // Builds jsonMain before the printer is chosen, because the print dialog works
                // from that data.
                createInvoice(invoiceHistoryList.getInvoiceItem(), invoiceHistoryList.getInvoicePaymentDetails());

                // The printer chain runs only when devPrn is set. Otherwise the error toast is
                // shown and the button comes back.
                if (devPrn != null) {

                    bloop = false;
                    bFlagPrinterOpen = devPrn.openPrinter(iPtnType);
                    iLineWidth = devPrn.getLineWidthDot();

                    // Use the first printer that is connected or ready
                    if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[deviceid] != null) {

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

                        printDialog(this, getString(R.string.print_message), "WPOS");

                    } else if (mDriverManager != null && sdkStatus == 0) {

                        printDialog(this, getString(R.string.print_message), "Z100");
                    } else if (PrintService.pl != null && PrintService.pl.getState() == 3) {

                        printDialog(this, getString(R.string.print_message), "Bluetooth");
                    } else {

                        // SmartPeak is the last resort. An exception from its service re-enables
                        // the button and shows the printer error.
                        try {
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
            // The print gray level is 6.
            int level = Integer.parseInt("6");
            // The slip font is loaded from this file on external storage.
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

            // The token line is printed only when a non-empty token number exists.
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
            for (int i = 0; i < prodArray.length(); i++) {
                JSONObject product = prodArray.getJSONObject(i);
                // The quantity must parse as a number. A non-numeric value throws, the outer catch
                // swallows it, and nothing is printed because startPrint is never reached. The
                // double is printed as text, so a quantity of 2 appears as "2.0".
                double prodQty = Double.parseDouble(product.getString("prodQty"));
                String prodName = product.getString("prodName");
                format = new Bundle();

                format.putInt("font", 1);
                format.putInt("align", 0);
                format.putString("fontName", echinesePath);
                format.putInt("lineHeight", 5);

                mPrintManager.addText(format, appendSpacesForTwoItems(prodName, String.valueOf(prodQty)));
            }

            // This rule reuses the last Bundle from the loop, which is left-aligned. With no
            // products it reuses the centred header Bundle instead.
            mPrintManager.addText(format, "=============================");
            format = new Bundle();

            format.putInt("font", 1);
            format.putInt("align", 1);
            format.putString("fontName", echinesePath);
            format.putInt("lineHeight", 5);
            mPrintManager.addText(format, "Thank You");

            mPrintManager.feedLine(3);
            mPrintManager.startPrint();
            mPrintManager.close();
        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pads a two-column row to 29 characters, the width of the "=" rules printed around it. The
     * name is cut to 23 characters first. For example, "Tea" and "2.0" get 29 - (3 + 3) = 23
     * spaces, giving 29 characters in total. When the name and value together exceed 29, the count
     * goes negative and the loop adds nothing, so the row runs longer with no gap. A 23-character
     * name with a 7-character value gives 30 characters.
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
     * Loads the server's invoice page in an off-screen WebView. Once the page finishes loading, it
     * is passed to the Android print framework, where it can be printed or saved as a PDF. The
     * progress dialog stays up until that point.
     */
    private void downloadInvoicePDF(String cID) {
        Util.showProgressDialog(HistoryDetailScreen.this, true);
        final WebView mWebView = new WebView(this);
        mWebView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Util.showProgressDialog(HistoryDetailScreen.this, false);
                // The field keeps the WebView referenced while the print job reads from it.
                printWeb = mWebView;
                PrintTheWebPage(printWeb);
            }
        });
        // The host comes from the "IP" preference and replaces the placeholder. The invoice id is
        // appended as a query parameter.
        String urlString = "(HOST)/Admin/PrintInvoice"
                .replace("(HOST)", PrefsManager.getStringPref("IP"))
                + "?InvoiceId=" + cID;
        mWebView.loadUrl(urlString);
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    private void PrintTheWebPage(WebView webView) {
        printBtnPressed = true;

        PrintManager printManager = (PrintManager) this
                .getSystemService(Context.PRINT_SERVICE);
        // The print job is named after the invoice number.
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
                        // Base64 flag 0 is Base64.DEFAULT, which adds line breaks to the output,
                        // so the send step strips "\n" before putting the values in the URL. An
                        // empty field is sent as an empty string rather than encoded.
                        if (number.getText().length() > 0) {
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
                        // The merchant id is Base64-encoded the same way as the contact fields.
                        String MID = Base64.encodeToString(PrefsManager
                                .getStringPref("MerchantId").getBytes(), 0);

                        // At least one of mobile or email is required. The dialog closes in both
                        // branches, so an empty entry means reopening it.
                        if (number.getText().length() <= 0
                                && email.getText().length() <= 0) {
                            Util.showError(HistoryDetailScreen.this,
                                    getString(R.string.error),
                                    "Enter customer information");
                            dialog.dismiss();
                        } else {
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
     * The contact and merchant values arrive already Base64-encoded with line breaks removed. The
     * invoice number has its newlines stripped here too.
     */
    private void sendSMSInvoice(String phoneNumber, String eId, String mId) {
        Util.showProgressDialog(HistoryDetailScreen.this, true);
        String url = "(HOST)/api/v1/SendSMSInvoice".replace("(HOST)",
                PrefsManager.getStringPref("IP"))
                + "?InvoiceID="
                + invoiceNumber.replace("\n", "")
                + "&Mobile="
                + phoneNumber + "&Email=" + eId + "&MerchantID=" + mId;
        Util.callAPIRequest(HistoryDetailScreen.this,
                1, url, null, Util.getTokenHeaders(), null,
                "application/json; charset=utf-8", 2, 0, new SendSMSInvoiceResponseListener());

        // The logged URL leaves out the merchant id.
        Log.d("SMS", "(HOST)/api/v1/SendSMSInvoice".replace("(HOST)",
                PrefsManager.getStringPref("IP"))
                + "?InvoiceID="
                + invoiceNumber
                + "&Mobile="
                + phoneNumber + "&Email=" + eId);
    }

    /**
     * Fills the jsonMain field that the print paths read, so it must run before any print call.
     * put replaces existing keys, so calling it again for the same invoice overwrites values. A
     * JSONException is only logged and leaves jsonMain partly filled.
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

            // The stored date is read month-first in 24-hour time. A "-" in the text selects the
            // dash pattern, and anything else is read with slashes. It is rewritten day-first in
            // 12-hour time with AM/PM.
            String invoiceDateString = invoiceHistoryList.getInvoiceDate();
            Date invoiceDate = null;
            try {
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
            for (int i = 0; i < invoiceItems.size(); i++) {
                JSONObject product = new JSONObject();
                product.put("prodName", invoiceItems.get(i).getProductName());
                product.put("prodQty", invoiceItems.get(i).getProductQuantity());

                product.put("prodPrice", invoiceItems.get(i).getSellingPrice());
                prodArray.put(product);
            }
            jsonMain.put("prodArray", prodArray);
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

                // AEPS payments carry no txnNo key. Every other mode gets its transaction
                // reference.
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
}
