package com.quaritra.tvsepay.activity.payment;

import static com.quaritra.tvsepay.activity.RP3220_3_InchPrinter.PrintTest.hDev;
import static com.quaritra.tvsepay.activity.RP3220_3_InchPrinter.PrintTest.sdk;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import com.selderix.sdk.print.PrinterProviderImpl;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoicePaymentActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = InvoicePaymentActivity.class.getSimpleName();
    Dialog dialog;
    TextView tv_apyment_mode;
    String payMode;
    private String selectedOption;
    private PrinterProviderImpl mPrintManager;



    /**
     * Prints a token slip through mPrintManager. Any missing JSON key, bad number or bad date is
     * caught below. If that happens before startPrint, the queued text is never printed and close
     * is not called.
     */
    private void printSelderixToken(JSONObject invoice){
        try {
            Log.d(TAG, "printSelderixToken: called");
            JSONArray jsonArray = invoice.getJSONArray("salesInvoiceItems");
            String dateTime = invoice.getJSONObject("salesPurchaseInvoices").getString("InvoiceDate");
            String ttfModel = Environment.getExternalStorageDirectory() + "/" + "alipuhuiti.ttf";


            mPrintManager.initPrint();
            mPrintManager.setGray(0x06);



            Bundle tokenStyle = new Bundle();
            tokenStyle.putInt("font", 1);
            tokenStyle.putInt("align", 1);
            tokenStyle.putString("fontName", ttfModel);
            tokenStyle.putInt("lineHeight", 5);
            mPrintManager.addText(tokenStyle, "=============================");

            Bundle tokenStyle1 = new Bundle();
            tokenStyle1.putInt("font", 1);
            tokenStyle1.putInt("align", 1);
            tokenStyle1.putBoolean("fontBold", true);
            tokenStyle1.putString("fontName", ttfModel);
            tokenStyle1.putInt("lineHeight", 5);
            mPrintManager.addText(tokenStyle1, "TOKEN");

            Bundle tokenStyle4 = new Bundle();
            tokenStyle4.putInt("font", 1);
            tokenStyle4.putInt("align", 1);
            tokenStyle4.putString("fontName", ttfModel);
            tokenStyle4.putInt("lineHeight", 5);
            mPrintManager.addText(tokenStyle4, "=============================");

            String name = PrefsManager.getStringPref("NAME");
            if (name != null && !name.isEmpty()) {
                mPrintManager.addText(tokenStyle4, name);
            }

            String tokenNo = invoice.getJSONObject("salesPurchaseInvoices").getString("TokenNo");
            // The same bundle is reused for every line below it. Bold is switched on only for the
            // token number and switched off again before the reference line.
            tokenStyle4.putBoolean("fontBold", true);
            mPrintManager.addText(tokenStyle4, "\nToken No : " + tokenNo);

            tokenStyle4.putBoolean("fontBold", false);

            String SavedReferenceDisplay = invoice.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay");
            mPrintManager.addText(tokenStyle4, "\nInv.Ref : " + SavedReferenceDisplay);

            // InvoiceDate must match this pattern exactly, or the ParseException ends the slip in
            // the catch below.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = inputFormat.parse(dateTime);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            String formattedDateTime = outputFormat.format(date);
            mPrintManager.addText(tokenStyle4, "Date : " + formattedDateTime + "\n");

            //////////  Item details code

            Bundle itemCaptionStyle = new Bundle();
            itemCaptionStyle.putInt("font", 1);
            itemCaptionStyle.putInt("align", 1);
            itemCaptionStyle.putString("fontName", ttfModel);
            itemCaptionStyle.putInt("lineHeight", 5);
            mPrintManager.addText(itemCaptionStyle, "=============================");

            Bundle itemCaptionStyle1 = new Bundle();
            itemCaptionStyle1.putInt("font", 1);
            itemCaptionStyle1.putInt("align", 0);
            itemCaptionStyle1.putString("fontName", ttfModel);
            itemCaptionStyle1.putInt("lineHeight", 5);

            String item_qty_line = appendSpacesForTwoItems("ITEM", "QTY");
            mPrintManager.addText(itemCaptionStyle1, item_qty_line);

            Bundle itemCaptionStyle2 = new Bundle();
            itemCaptionStyle2.putInt("font", 1);
            itemCaptionStyle2.putInt("align", 1);
            itemCaptionStyle2.putString("fontName", ttfModel);
            itemCaptionStyle2.putInt("lineHeight", 5);
            mPrintManager.addText(itemCaptionStyle2, "=============================");

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonItemTotal = jsonArray.getJSONObject(i);
                // The quantity is parsed and turned back into text, so "2" prints as "2.0".
                double QuantityItem = Double.parseDouble(jsonItemTotal.getString("ProductQuantity"));
                String Item = jsonItemTotal.getString("ProductName");

                itemCaptionStyle2 = new Bundle();
                itemCaptionStyle2.putInt("font", 1);
                itemCaptionStyle2.putInt("align", 0);
                itemCaptionStyle2.putString("fontName", ttfModel);
                itemCaptionStyle2.putInt("lineHeight", 5);

                String item_qty_line2 = appendSpacesForTwoItems(Item, String.valueOf(QuantityItem));
                mPrintManager.addText(itemCaptionStyle2, item_qty_line2);
            }

            // This divider reuses the last bundle set, so it prints left-aligned after the item
            // rows. If salesInvoiceItems is empty, it keeps the centred header style instead.
            mPrintManager.addText(itemCaptionStyle2, "=============================");

            Bundle itemCaptionStyle4 = new Bundle();
            itemCaptionStyle4.putInt("font", 1);
            itemCaptionStyle4.putInt("align", 1);
            itemCaptionStyle4.putBoolean("fontBold", true);
            itemCaptionStyle4.putString("fontName", ttfModel);
            itemCaptionStyle4.putInt("lineHeight", 5);

            mPrintManager.addText(itemCaptionStyle4, "Thank You");

            mPrintManager.feedLine(3);
            mPrintManager.startPrint();
            mPrintManager.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String appendSpacesForTwoItems(String str1, String str2) {

        int maxLength = 29;

        // Names are cut to 23 characters, leaving at least 6 columns for the quantity. For
        // example, "ITEM" and "QTY" get 29 - 4 - 3 = 22 spaces between them.
        if (str1.length()  > 23) {
            str1 = str1.substring(0, 23);
        }

        StringBuilder result = new StringBuilder(str1);
        // This goes negative when the name and quantity together pass 29 characters. The loop then
        // adds no spaces and the line runs longer than 29. For example, 23 + "1234567.0" (9) needs
        // -3 spaces and gives a 32-character line.
        int spacesNeeded = maxLength - str1.length() - str2.length();

        for (int i = 0; i < spacesNeeded; i++) {
            result.append(" ");
        }

        result.append(str2);
        return result.toString();
    }

    /**
     * Row width is 20 + 6 + 10 + 12 = 48 characters; each cell is truncated rather than allowed to
     * push later columns.
     */
    private String formatRow(String item, String qty, String price, String total) {
        StringBuilder sb = new StringBuilder();

        sb.append(padRight(item, 20));   // ITEM
        sb.append(padLeft(qty, 6));      // QTY
        sb.append(padLeft(price, 10));   // PRICE
        sb.append(padLeft(total, 12));   // TOTAL

        return sb.toString();
    }

    private String padRight(String text, int length) {
        if (text.length() > length) {
            return text.substring(0, length);
        }
        return String.format("%-" + length + "s", text);
    }

    /**
     * Over-long text keeps its leftmost characters, so a long number loses its trailing digits
     * instead of overflowing.
     */
    private String padLeft(String text, int length) {
        if (text.length() > length) {
            return text.substring(0, length);
        }
        return String.format("%" + length + "s", text);
    }

    /**
     * Gives the same result as padRight(name, 16): cut to 16 or space-filled to 16.
     */
    private String formatItemName(String name) {
        int totalWidth = 16;

        if (name.length() > totalWidth) {
            return name.substring(0, totalWidth); // truncate
        }

        StringBuilder sb = new StringBuilder(name);

        // add spaces at end
        while (sb.length() < totalWidth) {
            sb.append(" ");
        }

        return sb.toString();
    }


    ///////////////// start printing in Usb 80mm Printer ~~~~~~~~~~~~
    public int PrintTextReceipt80mmEN(JSONObject invoice) throws JSONException, ParseException {

        // Paper, mode, unit and font are set before any text is sent.
        sdk.SelectPaperType(hDev, 0);
        sdk.PrintSetMode(hDev, 0);
        sdk.ApplicationUnit(hDev, 1);
        sdk.SetTextFontType(hDev, 0);

        // The dialog is closed before the first line goes to the printer.
        if ((dialog != null)) {
            dialog.dismiss();
        }

        sdk.SetAlignmentMode(hDev,1);

        String shopName = PrefsManager.getStringPref("NAME");
        sdk.PrintTextOut(hDev, shopName, 0, -1);
        sdk.FeedLine(hDev);

        sdk.SetTextBold(hDev, 0);
        // Only the shop name is centred; everything after it is left-aligned until the closing
        // lines.
        sdk.SetAlignmentMode(hDev, 0);

        String line3 = "==========================================";
        sdk.PrintTextOut(hDev, line3, 0, -1);
        sdk.FeedLine(hDev);

        String line1 = "Address: " + PrefsManager.getStringPref("OwnerAddressLine");
        sdk.PrintTextOut(hDev, line1, 0, -1);
        sdk.FeedLine(hDev);
        String line2 = "Contact: " + PrefsManager.getStringPref("OwnerContact");
        sdk.PrintTextOut(hDev, line2, 0, -1);
        sdk.FeedLine(hDev);

        // Both branches print the same reference line, so the connection state does not change the
        // receipt.
        if (!Util.isConnected(getApplicationContext())) {

            String SavedReferenceDisplay = invoice.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay");
            String inv_ref = appendSpacesForItems("Inv.Ref: " + SavedReferenceDisplay,"");

            sdk.PrintTextOut(hDev, inv_ref, 0, -1);
            sdk.FeedLine(hDev);

        } else {

            String SavedReferenceDisplay = invoice.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay");
            String inv_ref = appendSpacesForItems("Inv.Ref: " + SavedReferenceDisplay,"");

            sdk.PrintTextOut(hDev, inv_ref, 0, -1);
            sdk.FeedLine(hDev);

        }

        String line7 = "GSTN: " + PrefsManager.getStringPref("SellingMerchantGSTN");
        sdk.PrintTextOut(hDev, line7, 0, -1);
        sdk.FeedLine(hDev);

        /// date and time
        String dateTime = invoice.getJSONObject("salesPurchaseInvoices").getString("InvoiceDate");

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Same input pattern as the token slip; here a mismatch throws out of the method.
        Date date = inputFormat.parse(dateTime);

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

        String formattedDate = dateFormat.format(date);
        String formattedTime = timeFormat.format(date);

        String line8 = appendSpacesForItems("DATE: " + formattedDate, "TIME: " + formattedTime);
        sdk.PrintTextOut(hDev, line8, 0, -1);
        sdk.FeedLine(hDev);


        String line10 = "==========================================";
        sdk.PrintTextOut(hDev, line10, 0, -1);
        sdk.FeedLine(hDev);

        String line11 = appendSpacesForthreeItemsCaptionUSBPrinter( "ITEM", "QTY", "RATE", "AMT");
        sdk.PrintTextOut(hDev, line11, 0, -1);
        sdk.FeedLine(hDev);

        String line12 = "==========================================";
        sdk.PrintTextOut(hDev, line12, 0, -1);
        sdk.FeedLine(hDev);

        /// items name

        Double TotalItemQuantity = 0.0;
        JSONArray jsonArray = invoice.getJSONArray("salesInvoiceItems");

        for (int i = 0; i < jsonArray.length(); i++) {


            JSONObject jsonEmployee = jsonArray.getJSONObject(i);
            Double Quantity = Double.parseDouble(jsonEmployee.getString("ProductQuantity"));

            Double discountPrice = Double.parseDouble(jsonEmployee.getString("DiscountPrice"));
            String discount = String.valueOf(discountPrice);
            String ProductName = jsonEmployee.getString("ProductName");
            int length = ProductName.length();

            // String.valueOf gives "0.0" for a zero discount, so only undiscounted items with
            // names of at most 8 characters print in full with SellingPrice. Any other item is
            // shortened and shows DiscountPrice instead, e.g. "Notebooks" becomes "Notebo.." and
            // "Pen" with a discount becomes "Pen..". A parsed -0.0 turns into "-0.0" and takes the
            // shortened path.
            if (discount.equalsIgnoreCase("0.0") && length <= 8) {

                sdk.PrintTextOut(hDev, appendSpacesForthreeProductsUSBPrinter(jsonEmployee.getString("ProductName"), String.valueOf(Quantity), String.valueOf(jsonEmployee.getString("SellingPrice"))).toString(), 0, -1);
                sdk.FeedLine(hDev);

            } else {

                String reducedName = jsonEmployee.getString("ProductName").substring(0, Math.min(6, length))+".."; // keeps at most the first six characters
                sdk.PrintTextOut(hDev, appendSpacesForthreeProductsUSBPrinter(reducedName, String.valueOf(Double.parseDouble(jsonEmployee.getString("ProductQuantity"))), String.valueOf(jsonEmployee.getString("DiscountPrice"))).toString(), 0, -1);
                sdk.FeedLine(hDev);

            }

            TotalItemQuantity += Quantity;

        }

        String line13 = "==========================================";
        sdk.PrintTextOut(hDev, line13, 0, -1);
        sdk.FeedLine(hDev);


        Double CGSTAmount = 0.0;
        Double SGSTAmount = 0.0;
        Double IGSTAmount = 0.0;

        for (int i = 0; i < jsonArray.length(); i++) {
            Double Qty = Double.parseDouble(jsonArray.getJSONObject(i).getString("SellingPrice")) * Double.parseDouble(jsonArray.getJSONObject(i).getString("ProductQuantity"));

            CGSTAmount = CGSTAmount + Double.parseDouble(jsonArray.getJSONObject(i).getString("CGSTAmount"));
            SGSTAmount = SGSTAmount + Double.parseDouble(jsonArray.getJSONObject(i).getString("SGSTAmount"));
            IGSTAmount = IGSTAmount + Double.parseDouble(jsonArray.getJSONObject(i).getString("IGSTAmount"));

        }

        Double FinalGSTTotal = CGSTAmount + SGSTAmount + IGSTAmount;

        Double OtherCharges = Double.parseDouble(Util.round(invoice.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"), 2));
        Double PackingCharges = Double.parseDouble(Util.round(invoice.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"), 2));
        Double Freight = Double.parseDouble(Util.round(invoice.getJSONObject("salesPurchaseInvoices").getString("Freight"), 2));
        Double Insurance = Double.parseDouble(Util.round(invoice.getJSONObject("salesPurchaseInvoices").getString("Insurance"), 2));
        Double BILLAMOUNT = Double.parseDouble(invoice.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
        Double InvoiceSubTotal = Double.parseDouble(invoice.getJSONObject("salesPurchaseInvoices").getString("InvoiceSubTotal"));
        Double ProductDiscount = Double.parseDouble(invoice.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount"));
        Double CouponDiscount = Double.parseDouble(invoice.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount"));
        Double AdditionalDiscountAmount = Double.parseDouble(invoice.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount"));


        //////  BILL AMOUNT   ////////////////////////////
        String Rs = "BILL AMT :";
        // BILL AMT shows InvoiceSubTotal; InvoiceTotalCost appears later as the TOTAL line.
        String str_BILLAMOUNT = appendSpacesForItemsUSBPrinter("" + Rs, Util.addPrecision(InvoiceSubTotal));
        sdk.PrintTextOut(hDev, str_BILLAMOUNT, 0, -1);
        sdk.FeedLine(hDev);

        if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {
            //////  CGST AMOUNT   ////////////////////////////
            String CGST = "CGST AMT :        ";
            // In multiple-GST mode, CGST and SGST each show half of the combined CGST+SGST+IGST
            // total, whatever the per-item split. For example, 9 + 9 + 0 = 18 prints 9 on both
            // lines.
            String str_CGSTAmount = appendSpacesForItemsUSBPrinter("" + CGST, Util.round(String.valueOf(FinalGSTTotal / 2), 2));
            sdk.PrintTextOut(hDev, str_CGSTAmount, 0, -1);
            sdk.FeedLine(hDev);
            /////   SGST AMOUNT   ////////////////////////////
            String SGST = "SGST AMT :        ";
            String str_SGSTAmount = appendSpacesForItemsUSBPrinter("" + SGST, Util.round(String.valueOf(FinalGSTTotal / 2), 2));
            sdk.PrintTextOut(hDev, str_SGSTAmount, 0, -1);
            sdk.FeedLine(hDev);
        } else {

            if(FinalGSTTotal > 0) {
                /////   GST AMOUNT   ////////////////////////////
                String GST = "GST AMT :        ";
                String str_IGSTAmount = appendSpacesForItemsUSBPrinter("" + GST, Util.round(String.valueOf(FinalGSTTotal), 2));
                sdk.PrintTextOut(hDev, str_IGSTAmount, 0, -1);
                sdk.FeedLine(hDev);

            } else {
                /////   GST AMOUNT   ////////////////////////////
                String GST = "GST AMT :        ";
                String str_IGSTAmount = appendSpacesForItemsUSBPrinter("" + GST, Util.round(String.valueOf("0.0"), 2));
                sdk.PrintTextOut(hDev, str_IGSTAmount, 0, -1);
                sdk.FeedLine(hDev);

            }
        }


        // Other, packing, freight and insurance charges are merged into one "Other Charges" line,
        // e.g. 10 + 5 + 0 + 0 prints 15. The line is skipped when the sum is exactly zero.
        Double totalCharges = OtherCharges + PackingCharges + Freight + Insurance;

        if (totalCharges != 0.0) {

            /////  OtherCharges  ////////////////////////////////
            String RS_OtherCharges = "Other Charges    +";

            String str_OtherCharges = appendSpacesForItemsUSBPrinter("" + RS_OtherCharges,  Util.round(totalCharges + "", 2));
            sdk.PrintTextOut(hDev, str_OtherCharges, 0, -1);
            sdk.FeedLine(hDev);
        }


        if(ProductDiscount != 0.0) {
            /////  ProductDiscount  //////////////////////////////////////////
            String RS_ProductDiscount = "Product Dis.:       ";

            String GetProductDiscount = "-" + Util.round(Double.parseDouble(invoice.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount")) + "", 2);
            String str_ProductDiscount = appendSpacesForItemsUSBPrinter("" + RS_ProductDiscount, GetProductDiscount);
            sdk.PrintTextOut(hDev, str_ProductDiscount, 0, -1);
            sdk.FeedLine(hDev);
        }



        // The coupon discount is tested after Util.round to 2 places. The product and extra
        // discounts are tested on their raw values.
        Double roundedValue = Double.parseDouble(Util.round(Double.parseDouble(invoice.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")) + "",2));

        if (roundedValue != 0.0) {

            /////  CouponDiscount  //////////////////////////////////////////
            String RS_CouponDiscount = "Coupon Dis.:        ";

            String GetCouponDiscount = "-" + Util.round(Double.parseDouble(invoice.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")) + "", 2);
            String str_CouponDiscount = appendSpacesForItemsUSBPrinter("" + RS_CouponDiscount, GetCouponDiscount);
            sdk.PrintTextOut(hDev, str_CouponDiscount, 0, -1);
            sdk.FeedLine(hDev);
        }

        if(AdditionalDiscountAmount != 0.0) {
            /////  AdditionalDiscountAmount  //////////////////////////////////////////
            String RS_AdditionalDiscountAmount = "Extra Dis.:        ";

            String GetAdditionalDiscountAmount = "-" + Util.round(Double.parseDouble(invoice.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount")) + "", 2);
            String str_AdditionalDiscountAmount = appendSpacesForItemsUSBPrinter("" + RS_AdditionalDiscountAmount, GetAdditionalDiscountAmount);
            sdk.PrintTextOut(hDev, str_AdditionalDiscountAmount, 0, -1);
            sdk.FeedLine(hDev);
        }


        String line35 = "==========================================";
        sdk.PrintTextOut(hDev, line35, 0, -1);
        sdk.FeedLine(hDev);


        //////// Total Bill amount  ///////////////////
        if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {

            /////  TOTAL   ////////////////////////////
            String TOTAL = "TOTAL  (Rs):    ";
            String str_TOTAL = appendSpacesForItemsUSBPrinter("" + TOTAL, roundOFBill(invoice.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost")));
            sdk.PrintTextOut(hDev, str_TOTAL, 0, -1);
            sdk.FeedLine(hDev);

        } else {

            /////  TOTAL   ////////////////////////////
            String TOTAL = "TOTAL  (Rs):    ";
            String str_TOTAL = appendSpacesForItemsUSBPrinter("" + TOTAL, Util.addPrecision(Double.parseDouble(invoice.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"))));
            sdk.PrintTextOut(hDev, str_TOTAL, 0, -1);
            sdk.FeedLine(hDev);

        }

        JSONArray jsonArray2 = invoice.getJSONArray("InvoicePaymentDetails");

        for (int i = 0; i < jsonArray2.length(); i++) {

            JSONObject jsonEmployee = jsonArray2.getJSONObject(i);

            String PaymentMethod = jsonEmployee.getString("PaymentMethod");
            String collectionAmount = jsonEmployee.getString("collectionAmount");
            String dueAmount = jsonEmployee.getString("dueAmount");



            // This is read again on every payment row, so a change to the preference between rows
            // would be picked up.
            selectedOption = PrefsManager.getStringPref("selected_payment_option");

            // Collected and due lines print only for credit. The preference is compared ignoring
            // case, but the text view must read exactly "CREDIT". A null preference value throws
            // here, mid-receipt.
            if (selectedOption.equalsIgnoreCase("CREDIT") || tv_apyment_mode.getText().toString().equals("CREDIT")) {

                /////  PAYMENT   ////////////////////////////
                String PAYMENT = "PAYMENT    : ";
                String str_PAYMENT = appendSpacesForItemsUSBPrinter("" + PAYMENT, "" + PaymentMethod);
                sdk.PrintTextOut(hDev, str_PAYMENT, 0, -1);
                sdk.FeedLine(hDev);

                /////  COLLECTED AMOUNT   ////////////////////////////
                String COLLECTED_AMOUNT = "Collected Amount: ";
                String str_COLLECTED_AMOUNT = appendSpacesForItemsUSBPrinter("" + COLLECTED_AMOUNT, "" + collectionAmount);
                sdk.PrintTextOut(hDev, str_COLLECTED_AMOUNT, 0, -1);
                sdk.FeedLine(hDev);

                /////  DUE   ////////////////////////////
                String DUE_AMOUNT = "Due Amount: ";
                String str_DUE_AMOUNT = appendSpacesForItemsUSBPrinter("" + DUE_AMOUNT, "" + dueAmount);
                sdk.PrintTextOut(hDev, str_DUE_AMOUNT, 0, -1);
                sdk.FeedLine(hDev);

            }


        }

        Double Bill_TOTAL = Double.parseDouble(invoice.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
        Double Bill_TOTALS = Bill_TOTAL;

        Double Value_roundOFBill = Double.parseDouble(roundOFBill(String.valueOf(Bill_TOTALS)));
        Double TotalBillAmount = Value_roundOFBill;

        // This is the rounded total minus the exact total, so it is positive when rounded up and
        // negative when rounded down.
        Double roundingBill = TotalBillAmount - Bill_TOTALS;

        if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {

            // This prints only for non-zero differences; NaN also fails both tests and is skipped.
            if (roundingBill > 0 || roundingBill < 0) {

                ////  Round of bill amount  //////////

                String Rs_roundingBill = "< BILL ROUNDED OFF BY Rs " + Util.addPrecision(roundingBill) + " >";

                sdk.PrintTextOut(hDev, "" + Rs_roundingBill, 0, -1);
                sdk.FeedLine(hDev);

            }

        }
        // Alignment is reset to centred and a blank line fed so the cut falls below the last
        // printed line.
        sdk.SetAlignmentMode(hDev, 1);
        sdk.SetTextBold(hDev, 0);
        sdk.FeedLine(hDev);
        sdk.CutPaper(hDev, 1, 80);
        // The caller gets the status returned by sdk.Reset, not by the print calls.
        return sdk.Reset(hDev);

    }
}
