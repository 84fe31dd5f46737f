package com.quaritra.tvsepay.activity.historydetail;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceHistoryList;
import com.quaritra.tvsepay.objects.invoicehistory.InvoicePaymentDetailsList;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import com.fentavel.sdk.DriverManager;
import com.fentavel.sdk.print.PrnStrFormat;
import com.fentavel.sdk.print.PrnTextFont;
import com.fentavel.sdk.print.PrnTextStyle;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryDetailScreen extends AppCompatActivity implements View.OnClickListener{

    InvoiceHistoryList invoiceHistoryList;
    Button mBtnPrint;
    Dialog dialog;
    private ExecutorService mSingleThreadExecutor;
    DriverManager mDriverManager;

    private void printZ100(JSONObject jo) {
        // The button is re-enabled and the dialog closed before any printing work, so an exception
        // below leaves neither stuck.
        mBtnPrint.setEnabled(true);
        if(dialog!=null){
            dialog.dismiss();
        }
        final com.fentavel.sdk.Printer mPrinter = mDriverManager.getPrinter();
        int  printerStatus = mPrinter.getPrinterStatus();
        // This only shows a message. The receipt is still built and printing still starts.
        if (printerStatus == -1001) {
            Toast.makeText(HistoryDetailScreen.this,getResources().getString(R.string.printer_error_message),Toast.LENGTH_SHORT).show();
        }
        try {
            PrnStrFormat format = new PrnStrFormat();
            format.setTextSize(30);
            format.setAli(Layout.Alignment.ALIGN_CENTER);
            format.setStyle(PrnTextStyle.BOLD);

            format.setFont(PrnTextFont.MONOSPACE);
            mPrinter.setPrintAppendString(PrefsManager.getStringPref("NAME"), format);
            format.setTextSize(25);
            format.setStyle(PrnTextStyle.NORMAL);
            format.setAli(Layout.Alignment.ALIGN_NORMAL);
            mPrinter.setPrintAppendString("=========================================", format);
            mPrinter.setPrintAppendString("Address: "+PrefsManager.getStringPref("OwnerAddressLine"), format);
            mPrinter.setPrintAppendString("Contact: "+PrefsManager.getStringPref("OwnerContact"), format);
            // Offline, the reference line is printed even when the invoice number is null or
            // empty. Online, it needs a non-empty number.
            if(!Util.isConnected(getApplicationContext())){
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Inv.Ref: "+invoiceHistoryList.getInvoiceNumber(),""), format);
            }else if(invoiceHistoryList.getInvoiceNumber() != null && !invoiceHistoryList.getInvoiceNumber().equalsIgnoreCase("")){
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Inv.Ref: "+invoiceHistoryList.getInvoiceNumber(),""), format);
            }
            mPrinter.setPrintAppendString("GSTN: "+invoiceHistoryList.getSellingMerchantGSTN(), format);
            String inputdate ="";
            String outputdate = "";
            inputdate = invoiceHistoryList.getInvoiceDate();
            // Online and offline invoices store their dates in different formats
            if (Util.isConnected(getApplicationContext())){
                // When connected, a "/" selects day/month/year order. Otherwise the pattern reads
                // the day before the month (yyyy-dd-MM). Offline dates are read as yyyy-MM-dd. All
                // three print as dd/MM/yy.
                if(inputdate.contains("/")){
                    Date date1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(inputdate);
                    outputdate = new SimpleDateFormat("dd/MM/yy").format(date1);
                }else{
                    Date date1 = new SimpleDateFormat("yyyy-dd-MM HH:mm:ss").parse(inputdate);
                    outputdate = new SimpleDateFormat("dd/MM/yy").format(date1);
                }
            }else{
                Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(inputdate);
                outputdate = new SimpleDateFormat("dd/MM/yy").format(date1);
            }

            // TIME is the text after the first space of the raw invoice date, so that date must
            // contain a space. Otherwise the exception ends the layout early, but the lines
            // already appended still print.
            mPrinter.setPrintAppendString(appendSpacesForItemsZ100("DATE: " +outputdate,"TIME: "+inputdate.split(" ")[1]), format);
            mPrinter.setPrintAppendString("=========================================", format);

            mPrinter.setPrintAppendString(appendSpacesForthreeItemsCaptionZ100("ITEM", "QTY", "RATE", "AMT"), format);
            mPrinter.setPrintAppendString("=========================================", format);
            Double totalQuantity = 0.0;
            JSONArray items = jo.getJSONArray("prodArray");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                Double dAmount = Double.parseDouble(item.getString("prodQty")) * Double.parseDouble(item.getString("prodPrice"));
                // Names of up to 8 characters print as they are. Longer names keep their first 6
                // characters plus "..", e.g. "Chocolate" becomes "Chocol..", which is also 8
                // characters.
                if(item.getString("prodName").length()<=8){
                    mPrinter.setPrintAppendString(appendSpacesForthreeProductsZ100(item.getString("prodName"), String.valueOf(Double.parseDouble(item.getString("prodQty"))), item.getString("prodPrice")), format);
                }else{
                    // Long product names are shortened to fit the column
                    String substring = item.getString("prodName").substring(0,6);
                    mPrinter.setPrintAppendString(appendSpacesForthreeProductsZ100(substring+"..", String.valueOf(Double.parseDouble(item.getString("prodQty"))), item.getString("prodPrice")), format);
                }
                totalQuantity = totalQuantity+ Double.parseDouble(item.getString("prodQty"));
            }
            mPrinter.setPrintAppendString("=========================================", format);
            Double BillAmount = 0.0;
            // BILL AMT is the sum of price × quantity over all items, e.g. 2 × 10.5 + 1 × 4 =
            // 25.0.
            for (int i = 0; i < items.length(); i++) {
                Double dAmount = Double.parseDouble(items.getJSONObject(i).getString("prodPrice")) * Double.parseDouble(items.getJSONObject(i).getString("prodQty"));
                BillAmount =BillAmount+dAmount;
            }
            Double gstTotal =  0.0;
            gstTotal =gstTotal+ Double.parseDouble(jo.getString("cgst"));
            gstTotal = gstTotal+ Double.parseDouble(jo.getString("sgst"));
            gstTotal = gstTotal+ Double.parseDouble(jo.getString("igst"));
            mPrinter.setPrintAppendString(appendSpacesForItemsZ100("BILL AMT :", Util.round(String.valueOf(BillAmount),2)), format);
            // With multiple GST, the combined cgst+sgst+igst is split evenly, e.g. 18 prints as
            // 9.00 CGST and 9.00 SGST.
            if(PrefsManager.getBooleanPref("IS_Multiple_GST")){
                Double divideGST = gstTotal/2;
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("CGST AMT :        ",Util.round(String.valueOf(divideGST),2)), format);
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("SGST AMT :        ",Util.round(String.valueOf(divideGST),2)), format);
            }else {
                if(gstTotal>0){
                    mPrinter.setPrintAppendString(appendSpacesForItemsZ100("GST AMT :        ",Util.round(String.valueOf(gstTotal),2)), format);
                }else{
                    mPrinter.setPrintAppendString(appendSpacesForItemsZ100("GST AMT :        ",Util.round(String.valueOf(0.0),2)), format);
                }
            }
            Double InvBillTotal = 0.0;
            InvBillTotal =Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());
            Double Disc = Double.parseDouble(Util.round(""+Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()),2));
            Double otherCharge = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(),2))
                    + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(),2))
                    + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(),2))
                    + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(),2));
            // Inv.TOTAL adds the discount back and takes the extra charges off, e.g. 1000 total +
            // 50 discount − 30 charges prints 1020.00.
            Double sum = Disc+InvBillTotal;
            Double difference = sum-otherCharge;
            mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Inv.TOTAL (Rs):     ", Util.addPrecision(difference)), format);
            Double otherCharges = 0.0;
            otherCharges = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(),2))
                    + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(),2))
                    + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(),2))
                    + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(),2));
            // The extra-charges line and the discount line each appear only when their rounded
            // value is non-zero.
            if(otherCharges !=0){
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Other Charges :  +", Util.round(""+otherCharges,2)), format);
            }
            Double InvDiscount = Double.parseDouble(Util.round(""+Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()),2));
            if(InvDiscount != 0){
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Discount :       -", Util.round(""+Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()),2)), format);
            }
            mPrinter.setPrintAppendString("=========================================", format);
            // Only the first payment entry is used, so the list must have at least one. Cash
            // totals are rounded to whole rupees with ".00" added, e.g. 123.45 prints 123.00 and
            // 123.50 prints 124.00.
            if(((InvoicePaymentDetailsList) invoiceHistoryList.getInvoicePaymentDetails().get(0)).getPaymentMethod().equalsIgnoreCase("Cash")){
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("TOTAL  (Rs):    ", String.valueOf(Math.round(Float.parseFloat(Util.round(invoiceHistoryList.getInvoiceTotalCost(),2)))) + ".00"), format);

            }else{
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("TOTAL  (Rs):    ", String.valueOf(Util.round(invoiceHistoryList.getInvoiceTotalCost(),2))), format);
            }
            mPrinter.setPrintAppendString(appendSpacesForItemsZ100("PAYMENT    : ", ((InvoicePaymentDetailsList) invoiceHistoryList.getInvoicePaymentDetails().get(0)).getPaymentMethod()), format);
            // This is the cash rounding step, e.g. 123.45 gives −0.45. It is printed only for cash
            // payments and only when it is not zero.
            Double round = Math.round(Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost())) - InvBillTotal;
            if(((InvoicePaymentDetailsList) invoiceHistoryList.getInvoicePaymentDetails().get(0)).getPaymentMethod().equalsIgnoreCase("Cash") && (round > 0.0 || round <0.0)){
                mPrinter.setPrintAppendString( "< BILL ROUNDED OFF BY "+Util.addPrecision(round)+ " Rs >", format);
            }
            format.setAli(Layout.Alignment.ALIGN_CENTER);
            format.setTextSize(30);
            format.setStyle(PrnTextStyle.BOLD);
            mPrinter.setPrintAppendString("Thank you for your business", format);
            // The trailing blank lines leave space after the last text line.
            mPrinter.setPrintAppendString(" ", format);
            mPrinter.setPrintAppendString(" ", format);
            mPrinter.setPrintAppendString(" ", format);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // This runs even if building the layout failed, so a partial receipt can still print.
        mPrinter.setPrinterWidthType(true);
        mPrinter.setPrintStart();
        // Cut the paper shortly after printing has started
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                cutPaper(mPrinter);
            }
        }, 500);
    }

    /**
     * The cutter opens only if the printer reports status 0 when this task runs. Otherwise the
     * paper is not cut. mSingleThreadExecutor must be set before this is called.
     */
    private void cutPaper(final com.fentavel.sdk.Printer mPrinter) {
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {

                int status = mPrinter.getPrinterStatus();
                if (status == 0) {
                    mPrinter.openPrnCutter((byte) 1);
                }
            }
        });
    }

}
