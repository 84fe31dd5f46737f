package com.quaritra.tvsepay.activity.historydetail;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceHistoryList;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import com.selderix.sdk.print.PrinterProviderImpl;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wangpos.sdk4.libbasebinder.Printer;

/**
 * Shows one invoice from history and prints a duplicate receipt for it through one of two printer
 * SDKs, the Selderix provider or the wangpos Printer.
 */
public class HistoryDetailScreen extends AppCompatActivity implements View.OnClickListener {

    Dialog dialog;
    InvoiceHistoryList invoiceHistoryList;

    Button mBtnPrint;
    JSONObject jsonMain = new JSONObject();
    private Printer mPrinter;

    private PrinterProviderImpl mPrintManager = null;
    private boolean bloop = false;
    private boolean bthreadrunning = false;

    /**
     * Builds the duplicate receipt on the Selderix printer from objInvTemp ("prodArray", "cgst",
     * "sgst", "igst") and invoiceHistoryList. Each line gets its own Bundle with the same font,
     * fontName and lineHeight. Align 1 is used for banners and separators, 0 for detail lines. Any
     * exception inside the try, such as a bad number, a bad date or an empty payment list, is only
     * logged, and startPrint is then never reached.
     */
    public void PrintSelderix(JSONObject objInvTemp) throws ParseException {
        Log.d("duptest", " " + new Gson().toJson(objInvTemp));
        // The dialog is closed before the printer is set up, so it is gone even if printing fails.
        if (dialog != null)
            dialog.dismiss();

        int font = 1;
        int nLineHeight = 5;

        int gray = Integer.parseInt("6");
        String fontName = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";

        Bundle data = new Bundle();
        // The calls run in a fixed order: initPrint, setGray, every addText, feedLine, startPrint,
        // then close.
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

            // When offline, the reference line is always printed, even for a null or empty invoice
            // number. When online, it is printed only when the number is non-empty.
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


            // When online, the stored date may be "dd/MM/yyyy HH:mm:ss" or "yyyy-MM-dd HH:mm:ss",
            // chosen by whether it contains '/'. When offline, only the dash form is parsed.
            if (Util.isConnected(getApplicationContext())) {

                String date = invoiceHistoryList.getInvoiceDate();

                Date dt = null;
                if (date.contains("/")) {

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
                // TIME is the raw text after the first space, seconds included. A date with no
                // space throws here and aborts the receipt.
                mPrintManager.addText(data, appendSpacesForItems("DATE: " + dateString, "TIME: " + date.split(" ")[1]));

            } else {

                // Offline records are parsed only in the dash form, so a slash-form date throws
                // ParseException and no receipt is printed.
                String date = invoiceHistoryList.getInvoiceDate();

                Date dt = null;
                dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date);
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


            JSONArray jsonProducts = objInvTemp.getJSONArray("prodArray");
            for (int j = 0; j < jsonProducts.length(); j++) {
                JSONObject objProducts = jsonProducts.getJSONObject(j);
                // Quantity and price are stored as strings. A non-numeric value throws
                // NumberFormatException and aborts the receipt.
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
                // The quantity goes through a double, so "2" prints as "2.0". The price prints
                // exactly as stored.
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



                // BILL AMT is the sum of price times quantity before tax. For example, 2 × 50.00
                // plus 1 × 25.50 gives 125.5, printed as 125.50.
                billamount = billamount + (Double.parseDouble(arrayMPNLeveledRecord.getJSONObject(n).getString("prodPrice")) * Double.parseDouble(arrayMPNLeveledRecord.getJSONObject(n).getString("prodQty")));
            }


            double gstvalue = 0.0;
            // Total tax is cgst plus sgst plus igst, taken as strings from the invoice JSON.
            gstvalue = gstvalue + Double.parseDouble(objInvTemp.getString("cgst")) + Double.parseDouble(objInvTemp.getString("sgst")) + Double.parseDouble(objInvTemp.getString("igst"));


            data = new Bundle();
            data.putInt("font", font);
            data.putInt("align", 0);
            data.putString("fontName", fontName);
            data.putInt("lineHeight", nLineHeight);
            mPrintManager.addText(data, appendSpacesForItems("BILL AMT :", Util.round(""+billamount, 2)));


            // With IS_Multiple_GST set, the total tax is split evenly into CGST and SGST lines, so
            // 18.00 prints as 9.00 twice, even when part of it came from igst.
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
                // Without the split, a zero or negative total prints as 0.00.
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

            // other_charge holds the invoice total cost, not a charge.
            Double other_charge = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());
            Double discountamt = Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));

            Double additional_charges = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));

            data = new Bundle();
            data.putInt("font", font);
            data.putInt("align", 0);
            data.putString("fontName", fontName);
            data.putInt("lineHeight", nLineHeight);
            // Inv.TOTAL is the total plus the discount minus the four extra charges. For example,
            // 1100 + 50 − 150 gives 1000.00.
            mPrintManager.addText(data, appendSpacesForItems("Inv.TOTAL (Rs):     ", Util.addPrecision(other_charge + discountamt - additional_charges)));

            /**
             * Other Charges calculation
             */
            Double other_charges = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));

            // The Other Charges line is printed only when the four charges, each rounded to 2
            // places, add up to a nonzero value.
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

                // The Discount line is reached only when the discount rounded to 2 places is
                // nonzero.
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


            // Only the first payment entry is used. An empty list throws and aborts the receipt.
            // Cash totals are rounded to whole rupees and get ".00" appended, so 1234.56 prints as
            // "1235.00" and 1234.49 prints as "1234.00". Other methods print the value at 2
            // places.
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
            // This is the rounding difference for cash: the rounded total minus the exact total.
            // For example, 1234.56 gives +0.44 and 1234.40 gives −0.40.
            Double discount_roundOff = Math.round(Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost())) - other_charge;

            if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash")) {

                // The note is printed only for cash, and only when the difference is nonzero.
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

            mPrintManager.feedLine(2);
            mPrintManager.startPrint();
            mPrintManager.close();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the reply to the SMS invoice request. The progress dialog is closed first, so it
     * does not stay open if the reply is not JSON and the JSONObject constructor throws. The
     * server message is shown as a toast whether "status" is 0 or not.
     */
    private class SendSMSInvoiceResponseListener implements OnGetResponse {
        @Override
        public void onGetResponse(String result, boolean status) throws JSONException {


            Util.showProgressDialog(HistoryDetailScreen.this, false);
            JSONObject jsonObject = new JSONObject(result);
            if (status) {
                Util.showProgressDialog(HistoryDetailScreen.this, false);
                Log.v("Response : ", result);
                JSONObject obj = new JSONObject(result);
                int nResultstatus = obj.getInt("status");
                if (nResultstatus == 0) {
                    Util.showToast(HistoryDetailScreen.this, jsonObject.getString("message"));
                } else {
                    Util.showToast(HistoryDetailScreen.this, jsonObject.getString("message"));
                }
            } else {
                Util.showProgressDialog(HistoryDetailScreen.this, false);
                // On failure, the reply must still be JSON with a "message" field, or this throws
                // JSONException.
                Util.showError(HistoryDetailScreen.this, getString(R.string.error), new JSONObject(result).getString("message"));
            }
        }
    }

    /**
     * Prints jsonMain on the wangpos printer off the UI thread. bthreadrunning is true while the
     * loop runs, and the loop repeats while bloop is true. With bloop false, the body runs once.
     */
    public class PrintThread extends Thread {
        @Override
        public void run() {
            // The button is a view, so it is re-enabled through runOnUiThread rather than from
            // this thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBtnPrint.setEnabled(true);
                }
            });

            if (dialog != null)
                dialog.dismiss();
            bthreadrunning = true;

            int ret = 0;
            do {

                try {
                    // If printInit throws, ret keeps its earlier value (0 on the first pass), and
                    // printReceipt is still attempted.
                    ret = mPrinter.printInit();

                    mPrinter.clearPrintDataCache(); /// clear cache

                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                try {
                    printReceipt(jsonMain, ret);

                    /// start print task
                    ret = mPrinter.printPaper(70);
                    ret = mPrinter.printFinish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } while (bloop);

            bthreadrunning = false;

        }
    }
}
