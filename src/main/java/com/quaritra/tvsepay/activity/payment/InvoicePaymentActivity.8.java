package com.quaritra.tvsepay.activity.payment;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import com.fentavel.sdk.DriverManager;
import com.fentavel.sdk.print.PrnStrFormat;
import com.fentavel.sdk.print.PrnTextFont;
import com.fentavel.sdk.print.PrnTextStyle;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that takes an invoice payment. printZ100 builds and prints the receipt on the Z100
 * printer from stored receipt settings, the invoice JSON and the customer fields.
 */
public class InvoicePaymentActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so every instance shares them. printZ100 reads both while building the receipt, so
     * they must be set before it runs.
     */
    public static EditText mEdtMobile;
    public static EditText mEdtName;
    private String selectedOption;
    DriverManager mDriverManager;
    Dialog dialog;
    TextView tv_apyment_mode;
    String payMode;

    /**
     * Builds the receipt in this order: logo, headers, shop and customer details, date, items,
     * tax, charges and discounts, total, payments, round-off, footers. Then it starts the print
     * and cuts the paper 500 ms later.
     */
    private void printZ100(JSONObject objectSales) {

        Cursor qdb = DataBaseHandler.getReceiptData(NavigationActivity.context);
        Cursor qdbMerchantPhone = DataBaseHandler.getReceiptImageData(NavigationActivity.context);

        // Empty defaults keep the later equalsIgnoreCase checks from throwing when the settings
        // cursor is null or has no row. In that case every header, footer and optional section is
        // skipped.
        String Header1 = "", Header2 = "", Footer1 = "", Footer2 = "", CustomerName = "", CustomerMobile = "", IsAddress = "", IsContact = "", IsGST = "";

        String falg_Header1fontweight = "",
                falg_Header2fontweight = "",
                falg_Footer1fontweight = "",
                falg_Footer2fontweight = "";
        // Font sizes stay 0 without a settings row. The matching text is then empty, so these
        // sizes are never applied.
        int Header1fontSize = 0, Header2fontSize = 0, Footer1fontSize = 0, Footer2fontSize = 0;
        if (qdb != null) {
            try {
                if (qdb.moveToFirst()) {
                    Header1 = qdb.getString(qdb.getColumnIndexOrThrow("Header1"));
                    Header1fontSize = qdb.getInt(qdb.getColumnIndexOrThrow("Header1fontsize"));
                    falg_Header1fontweight = qdb.getString(qdb.getColumnIndexOrThrow("Header1fontweight"));
                    Header2 = qdb.getString(qdb.getColumnIndexOrThrow("Header2"));
                    Header2fontSize = qdb.getInt(qdb.getColumnIndexOrThrow("Header2fontsize"));
                    falg_Header2fontweight = qdb.getString(qdb.getColumnIndexOrThrow("Header2fontweight"));
                    Footer1 = qdb.getString(qdb.getColumnIndexOrThrow("Footer1"));
                    Footer1fontSize = qdb.getInt(qdb.getColumnIndexOrThrow("Footer1fontsize"));
                    falg_Footer1fontweight = qdb.getString(qdb.getColumnIndexOrThrow("Footer1fontweight"));
                    Footer2 = qdb.getString(qdb.getColumnIndexOrThrow("Footer2"));
                    Footer2fontSize = qdb.getInt(qdb.getColumnIndexOrThrow("Footer2fontsize"));
                    falg_Footer2fontweight = qdb.getString(qdb.getColumnIndexOrThrow("Footer2fontweight"));
                    // read but not used
                    qdb.getString(qdb.getColumnIndexOrThrow("imagealigntype"));
                    qdb.getString(qdb.getColumnIndexOrThrow("Printtype"));
                    CustomerName = qdb.getString(qdb.getColumnIndexOrThrow("CustomerName"));
                    CustomerMobile = qdb.getString(qdb.getColumnIndexOrThrow("CustomerMobile"));
                    // read but not used
                    qdb.getString(qdb.getColumnIndexOrThrow("IsCustomerDetails"));
                    qdb.getString(qdb.getColumnIndexOrThrow("IsCustomerName"));
                    qdb.getString(qdb.getColumnIndexOrThrow("IsCustomerMobile"));
                    qdb.getString(qdb.getColumnIndexOrThrow("IsShopDetails"));
                    IsAddress = qdb.getString(qdb.getColumnIndexOrThrow("IsAddress"));
                    IsContact = qdb.getString(qdb.getColumnIndexOrThrow("IsContact"));
                    IsGST = qdb.getString(qdb.getColumnIndexOrThrow("IsGST"));
                    qdb.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        Bitmap bitmap = null;
        byte[] bb = new byte[0];
        if (qdbMerchantPhone != null) {
            if (qdbMerchantPhone.moveToFirst()) {
                bb = qdbMerchantPhone.getBlob(0);
            }
        }
        bitmap = convertimage(bb);


        com.fentavel.sdk.Printer mPrinter = mDriverManager.getPrinter();
        int printerstatus = mPrinter.getPrinterStatus();
        // A status of -1001 only shows a toast. The receipt is still built and printing still
        // starts.
        if (printerstatus == -1001) {
            Toast.makeText(this, this.getResources().getString(R.string.printer_error_message), Toast.LENGTH_SHORT).show();
        }
        try {
            PrnStrFormat format = new PrnStrFormat();
            // The logo and headers use size 30, centred, monospace. Each header then replaces the
            // size and style with its own stored values.
            format.setTextSize(30);
            format.setAli(Layout.Alignment.ALIGN_CENTER);
            format.setFont(PrnTextFont.MONOSPACE);
            if (bitmap != null) {
                // Scaled to a fixed 100x100 without filtering, so a non-square logo is stretched.
                bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, false);
                mPrinter.setPrintAppendBitmap(bitmap, Layout.Alignment.ALIGN_CENTER);
            }
            // One PrnStrFormat is reused for the whole receipt. Every section sets its own style
            // and size so that nothing carries over from the one before.
            if (!Header1.equalsIgnoreCase("")) {
                Header1 = dotToNewLine(Header1);

                if (falg_Header1fontweight.equalsIgnoreCase("true")) {
                    format.setStyle(PrnTextStyle.BOLD);
                } else {
                    format.setStyle(PrnTextStyle.NORMAL);
                }
                format.setTextSize(Header1fontSize);
                mPrinter.setPrintAppendString(Header1, format);//Header

            }
            if (!Header2.equalsIgnoreCase("")) {
                Header2 = dotToNewLine(Header2);
                if (falg_Header2fontweight.equalsIgnoreCase("true")) {
                    format.setStyle(PrnTextStyle.BOLD);
                } else {
                    format.setStyle(PrnTextStyle.NORMAL);
                }
                format.setTextSize(Header2fontSize);
                mPrinter.setPrintAppendString(Header2, format);//Header
            }
            // Owner and Customer details
            format.setTextSize(25);

            format.setStyle(PrnTextStyle.NORMAL);
            format.setAli(Layout.Alignment.ALIGN_NORMAL);
            mPrinter.setPrintAppendString("=========================================", format);

            String ownerAddressLine = PrefsManager.getStringPref("OwnerAddressLine");

            if (IsAddress.equalsIgnoreCase("true")) {
                if (ownerAddressLine != null && (!ownerAddressLine.trim().isEmpty())) {
                    mPrinter.setPrintAppendString("Address: " + ownerAddressLine, format);
                }
            }
            if (IsContact.equalsIgnoreCase("true")) {
                String ownerPhone = PrefsManager.getStringPref("OwnerContact");
                if (ownerPhone != null && (!ownerPhone.trim().isEmpty())) {
                    mPrinter.setPrintAppendString("Contact: " + ownerPhone, format);
                }
            }


            if (!Util.isConnected(getApplicationContext())) {

                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Inv.Ref: " + objectSales.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"), ""), format);
            } else {
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Inv.Ref: " + objectSales.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"), ""), format);
            }


            // The CustomerName and CustomerMobile columns act as "true" flags here. The line is
            // printed only when the flag is set and the field is non-empty.
            if (CustomerName.equalsIgnoreCase("true") && !mEdtName.getText().toString().isEmpty()) {
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Name: " + mEdtName.getText().toString(), ""), format);
            }
            if (CustomerMobile.equalsIgnoreCase("true") && !mEdtMobile.getText().toString().isEmpty()) {
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Mobile: " + mEdtMobile.getText().toString(), ""), format);
            }
            if (IsGST.equalsIgnoreCase("true")) {
                String ownerGSTN = PrefsManager.getStringPref("SellingMerchantGSTN");
                if (ownerGSTN != null && (!ownerGSTN.trim().isEmpty())) {
                    mPrinter.setPrintAppendString("GSTN: " + ownerGSTN, format);
                }
            }


            String invDate =  objectSales.getJSONObject("salesPurchaseInvoices").getString("InvoiceDate");
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yy");
            // InvoiceDate must match "yyyy-MM-dd HH:mm:ss". A ParseException skips everything
            // after this point, but the partial receipt still prints.
            Date date1 = inputFormat.parse(invDate);

            // Formatting the date to "dd/MM/yy"
            String dateOutput = outputFormat.format(date1);

            // Formatting the time to "HH:mm:ss"
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
            String timeOutput = timeFormat.format(date1);


            mPrinter.setPrintAppendString(appendSpacesForItemsZ100("DATE: " + dateOutput + "", "TIME: " + timeOutput + ""), format);
            mPrinter.setPrintAppendString("=========================================", format);
            mPrinter.setPrintAppendString(appendSpacesForthreeItemsCaptionZ100("ITEM", "QTY", "RATE", "AMT"), format);
            mPrinter.setPrintAppendString("=========================================", format);
            Double totalQuantity = 0.0;
            JSONArray main = objectSales.getJSONArray("salesInvoiceItems");
            for (int index = 0; index < main.length(); index++) {
                JSONObject innerObj = main.getJSONObject(index);
                double discountPrice = Double.parseDouble(innerObj.getString("DiscountPrice"));

                String itemName = innerObj.getString("ProductName");
                // Goes through Double, so "2" prints as "2.0".
                String qty = String.valueOf(Double.parseDouble(innerObj.getString("ProductQuantity")));
                String amountObj;
                // A DiscountPrice of 0 means no discount, so the SellingPrice is shown instead.
                // With SellingPrice "120" and DiscountPrice "100", the line shows "100". The raw
                // JSON string is printed, not a reformatted number.
                if (discountPrice == 0.0) {
                    amountObj = innerObj.getString("SellingPrice");
                } else {
                    amountObj = innerObj.getString("DiscountPrice");

                }
                mPrinter.setPrintAppendString(itemName, format);
                if (String.valueOf(discountPrice).equalsIgnoreCase("0.0")) {
                    mPrinter.setPrintAppendString(appendSpacesForthreeProductsZ100("", qty, amountObj), format);
                } else {
                    mPrinter.setPrintAppendString(appendSpacesForthreeProductsZ100("", qty, amountObj), format);
                }
                totalQuantity += Double.parseDouble(innerObj.getString("ProductQuantity"));
            }
            mPrinter.setPrintAppendString("=========================================", format);
            double CGSTAmount = 0, SGSTAmount = 0, IGSTAmount = 0;
            // Item taxes are summed from string fields. A missing or non-numeric field throws, and
            // the receipt then stops here.
            for (int index = 0; index < main.length(); index++) {
                // computed but not used
                double productAmount = Double.parseDouble(main.getJSONObject(index).getString("SellingPrice")) * Double.parseDouble(main.getJSONObject(index).getString("ProductQuantity"));
                CGSTAmount += Double.parseDouble(main.getJSONObject(index).getString("CGSTAmount"));
                SGSTAmount += Double.parseDouble(main.getJSONObject(index).getString("SGSTAmount"));
                IGSTAmount += Double.parseDouble(main.getJSONObject(index).getString("IGSTAmount"));
            }
            // IGST is included, so the halving below splits IGST across the CGST and SGST lines as
            // well.
            double tot_GST = CGSTAmount + SGSTAmount + IGSTAmount;


            Double otherCharges = Double.parseDouble(Util.round(objectSales.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"), 2));
            Double packagingCharges = Double.parseDouble(Util.round(objectSales.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"), 2));
            Double freightCharges = Double.parseDouble(Util.round(objectSales.getJSONObject("salesPurchaseInvoices").getString("Freight"), 2));
            Double insuranceCharges = Double.parseDouble(Util.round(objectSales.getJSONObject("salesPurchaseInvoices").getString("Insurance"), 2));
            Double grandTotal = Double.parseDouble(objectSales.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));


            double subTotal = Double.parseDouble(objectSales.getJSONObject("salesPurchaseInvoices").getString("InvoiceSubTotal"));
            double productDiscount = Double.parseDouble(objectSales.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount"));
            Double couponDiscount = Double.parseDouble(objectSales.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount"));
            ///////////// Amount start////////////////////
            mPrinter.setPrintAppendString(appendSpacesForItemsZ100("BILL AMT :", Util.addPrecision(subTotal)), format);
            ///////////Multiple code////////////

            if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {
                // With IS_Multiple_GST, the combined tax is split evenly. A tot_GST of 18.50
                // prints 9.25 as CGST and 9.25 as SGST.
                double TotalAmt = tot_GST / 2;
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("CGST AMT :        ", Util.round(String.valueOf(TotalAmt), 2)), format);
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("SGST AMT :        ", Util.round(String.valueOf(TotalAmt), 2)), format);
            } else {
                // A GST line is always printed. A zero or negative total prints as 0.
                if (tot_GST > 0.0) {
                    mPrinter.setPrintAppendString(appendSpacesForItemsZ100("GST AMT :        ", Util.round(String.valueOf(tot_GST), 2)), format);

                } else {
                    mPrinter.setPrintAppendString(appendSpacesForItemsZ100("GST AMT :        ", Util.round(String.valueOf(0.0), 2)), format);
                }
            }
            // Each charge is rounded to two places before the four are added, and the line appears
            // only when the sum is non-zero. For example, 5 + 2.5 + 0 + 0 prints one line for 7.5.
            Double sumCharges = Double.parseDouble(Util.round(objectSales.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"), 2)) +
                    Double.parseDouble(Util.round(objectSales.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"), 2)) +
                    Double.parseDouble(Util.round(objectSales.getJSONObject("salesPurchaseInvoices").getString("Freight"), 2)) +
                    Double.parseDouble(Util.round(objectSales.getJSONObject("salesPurchaseInvoices").getString("Insurance"), 2));
            if (sumCharges != 0.0) {
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Other Charges    +", Util.round("" + sumCharges, 2)), format);
            }

            // Discount lines appear only when non-zero and carry a leading minus sign.
            if (productDiscount != 0.0) {
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Product Dis.:       ", "-" + Util.round("" + Double.parseDouble(objectSales.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount")), 2)), format);
            }
            if (Double.parseDouble(Util.round("" + Double.parseDouble(objectSales.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")), 2)) != 0.0) {
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Coupon Dis.:        ", "-" + Util.round("" + Double.parseDouble(objectSales.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")), 2)), format);
            }
            if (Double.parseDouble(objectSales.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount")) != 0.0) {
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Extra Dis.:        ", "-" + Util.round("" + (Double.parseDouble(objectSales.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount"))), 2)), format);
            }

            mPrinter.setPrintAppendString("=========================================", format);
            // CASH and CREDIT totals go through roundOFBill. Other modes print the exact
            // InvoiceTotalCost through addPrecision.
            if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("TOTAL  (Rs):    ", roundOFBill(objectSales.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"))), format);
            } else {
                mPrinter.setPrintAppendString(appendSpacesForItemsZ100("TOTAL  (Rs):    ", Util.addPrecision(Double.parseDouble(objectSales.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost")))), format);
            }

            JSONArray arrayPaymentDetails = objectSales.getJSONArray("InvoicePaymentDetails");
            for (int index = 0; index < arrayPaymentDetails.length(); index++) {
                String PaymentMethod = arrayPaymentDetails.getJSONObject(index).getString("PaymentMethod");
                String collectionAmount = arrayPaymentDetails.getJSONObject(index).getString("collectionAmount");
                String dueAmount = arrayPaymentDetails.getJSONObject(index).getString("dueAmount");

                // The preference is read again on each pass. Payment rows print only when it or
                // tv_apyment_mode says CREDIT.
                selectedOption = PrefsManager.getStringPref("selected_payment_option");
                if (selectedOption.equalsIgnoreCase("CREDIT") || tv_apyment_mode.getText().toString().equals("CREDIT")) {
                    mPrinter.setPrintAppendString(appendSpacesForItemsZ100("PAYMENT    : ", PaymentMethod), format);
                    mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Collected Amount: ", arrayPaymentDetails.getJSONObject(index).getString("collectionAmount")), format);
                    mPrinter.setPrintAppendString(appendSpacesForItemsZ100("Due Amount: ", arrayPaymentDetails.getJSONObject(index).getString("dueAmount")), format);
                }
            }

            double total1 = Double.parseDouble(objectSales.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
            Double cashRound = Double.parseDouble(roundOFBill(String.valueOf(total1)));
            // This gives the rounded total minus the exact total. If roundOFBill returns 100 for
            // 99.60, the difference is 0.40, and it prints negative when rounding goes down.
            cashRound = cashRound - total1;
            if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                // Shown only for CASH and CREDIT, matching the rounded TOTAL line above, and only
                // when the difference is non-zero.
                if (cashRound > 0.0 || cashRound < 0.0) {
                    mPrinter.setPrintAppendString("< BILL ROUNDED OFF BY Rs " + Util.addPrecision(cashRound) + " >", format);
                }
            }

            // Footers use the same base size, centred alignment and monospace font as the headers,
            // after the left-aligned body.
            format.setTextSize(30);
            format.setAli(Layout.Alignment.ALIGN_CENTER);
            format.setFont(PrnTextFont.MONOSPACE);
            if (!Footer1.equalsIgnoreCase("")) {
                Footer1 = dotToNewLine(Footer1);
                if (falg_Footer1fontweight.equalsIgnoreCase("true")) {
                    format.setStyle(PrnTextStyle.BOLD);
                } else {
                    format.setStyle(PrnTextStyle.NORMAL);
                }
                format.setTextSize(Footer1fontSize);
                mPrinter.setPrintAppendString(Footer1, format);//Footer
            }
            // Footer2 is printed as stored, without dotToNewLine.
            if (!Footer2.equalsIgnoreCase("")) {

                if (falg_Footer2fontweight.equalsIgnoreCase("true")) {
                    format.setStyle(PrnTextStyle.BOLD);
                } else {
                    format.setStyle(PrnTextStyle.NORMAL);
                }
                format.setTextSize(Footer2fontSize);
                mPrinter.setPrintAppendString(Footer2, format);//Footer
            }

            // Three blank lines feed the paper past the last footer before the cut.
            mPrinter.setPrintAppendString(" ", format);
            mPrinter.setPrintAppendString(" ", format);
            mPrinter.setPrintAppendString(" ", format);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so printing starts even when an exception stopped the receipt
        // partway.
        mPrinter.setPrinterWidthType(true);
        mPrinter.setPrintStart();
        // The cut runs on the main thread 500 ms after setPrintStart. This method returns before
        // the cut happens.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                cutPaper(mPrinter);
            }
        }, 500);
    }

}
