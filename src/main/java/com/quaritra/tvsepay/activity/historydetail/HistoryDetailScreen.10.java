package com.quaritra.tvsepay.activity.historydetail;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.quaritra.tvsepay.activity.RP3230_3_InchPrinter.RP3230_3_InchPriner;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceHistoryList;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import print.Print;

public class HistoryDetailScreen extends AppCompatActivity implements View.OnClickListener {
    InvoiceHistoryList invoiceHistoryList;

    Dialog dialog;

    /**
     * Prints receipt using RP3230 3-inch printer
     * @param obj JSON object containing invoice data
     */

    public void PrintRP3230(JSONObject obj) {
        try {
            // The dialog is closed before any printer output starts.
            if (dialog != null) dialog.dismiss();
            // The invoice prints when tokens are off, or when the invoice-with-token setting is
            // "1". With tokens on and any other setting, only the token slip prints.
            if (!PrefsManager.getBooleanPref("token_switch") || PrefsManager.getStringPref("printer_setting_Inv_With_Token").equals("1")) {
                RP3230_3_InchPriner.PAct.BeforePrintAction();

                Print.PrintText(PrefsManager.getStringPref("NAME"), 1, 0, 0);

                Print.PrintText("=============================================", 1, 0, 0);
                Print.PrintText("Duplicate Receipt", 1, 0, 0);
                Print.PrintText("=============================================", 1, 0, 0);

                Print.PrintText("  Address: " + PrefsManager.getStringPref("OwnerAddressLine"), 0, 0, 0);
                Print.PrintText("  Contact: " + PrefsManager.getStringPref("OwnerContact"), 0, 0, 0);

                // Offline, the reference line always prints, even for a null or empty number.
                // Online, it prints only when the number is non-empty.
                if (!Util.isConnected(getApplicationContext())) {
                    Print.PrintText(appendSpacesForItems("  Inv.Ref: " + invoiceHistoryList.getInvoiceNumber(), ""), 0, 0, 0);
                } else {
                    if (invoiceHistoryList.getInvoiceNumber() != null && !invoiceHistoryList.getInvoiceNumber().equalsIgnoreCase("")) {
                        Print.PrintText(appendSpacesForItems("  Inv.Ref: " + invoiceHistoryList.getInvoiceNumber(), ""), 0, 0, 0);
                    }
                }

                Print.PrintText("  GSTN: " + invoiceHistoryList.getSellingMerchantGSTN(), 0, 0, 0);

                Date inputDate;
                // Online dates may come as "dd/MM/yyyy HH:mm:ss" or "yyyy-MM-dd HH:mm:ss", chosen
                // by whether a "/" is present. Offline dates are always read as the second form. A
                // parse failure ends printing after the header lines have already been sent.
                if (Util.isConnected(getApplicationContext())) {
                    if (invoiceHistoryList.getInvoiceDate().contains("/")) {
                        SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
                        inputDate = inputDateFormat.parse(invoiceHistoryList.getInvoiceDate());
                    } else {
                        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        inputDate = inputDateFormat.parse(invoiceHistoryList.getInvoiceDate());
                    }
                } else {
                    SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    inputDate = inputDateFormat.parse(invoiceHistoryList.getInvoiceDate());
                }

                SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
                String outputDateStr = outputDateFormat.format(inputDate);

                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                String timeStr = timeFormat.format(inputDate);

                Print.PrintText((appendSpacesForItems("  DATE: " + outputDateStr, "TIME: " + timeStr)), 0, 0, 0);

                Print.PrintText("=============================================", 1, 0, 0);

                Print.PrintText(appendSpacesForthreeItemsCaptionUSBPrinter("ITEM", "QTY", "RATE", "AMT"), 1, 0, 0);

                Print.PrintText("=============================================", 1, 0, 0);


                // Every entry must carry prodName, plus prodQty and prodPrice as numeric strings.
                // Any missing key or non-numeric value throws and stops the rest of the receipt.
                JSONArray prodArrayobj = obj.getJSONArray("prodArray");
                Double totalQty = 0.0;
                for (int pro = 0; pro < prodArrayobj.length(); pro++) {
                    JSONObject invoiceproductListobj = prodArrayobj.getJSONObject(pro);
                    Double qty = Double.parseDouble(invoiceproductListobj.getString("prodQty"));
                    Double value = Double.parseDouble(invoiceproductListobj.getString("prodPrice"));
                    // Names up to 8 characters print whole. Longer names keep their first 6
                    // characters plus "..", so "Sugar Cane" prints as "Sugar ..".
                    if(invoiceproductListobj.getString("prodName").length() <= 8){
                        Print.PrintText(appendSpacesForthreeProductsUSBPrinter(invoiceproductListobj.getString("prodName"), String.valueOf(Double.parseDouble(invoiceproductListobj.getString("prodQty"))), invoiceproductListobj.getString("prodPrice")), 1, 0, 0);
                    }else {
                        Print.PrintText(appendSpacesForthreeProductsUSBPrinter(invoiceproductListobj.getString("prodName").substring(0,6)+".." , String.valueOf(Double.parseDouble(invoiceproductListobj.getString("prodQty"))), invoiceproductListobj.getString("prodPrice")), 1, 0, 0);
                    }
                    totalQty = totalQty + Double.parseDouble(invoiceproductListobj.getString("prodQty"));
                }
                Print.PrintText("=============================================", 1, 0, 0);

                double sum = 0;
                // The bill amount is the sum of price × quantity, so 2 × 25.50 and 1 × 10 give
                // 61.00.
                for (int pos = 0; pos < prodArrayobj.length(); pos++) {

                    double amt = Double.parseDouble(prodArrayobj.getJSONObject(pos).getString("prodPrice")) * Double.parseDouble(prodArrayobj.getJSONObject(pos).getString("prodQty"));
                    Double amtRound = amt;
                    sum = sum + amtRound;
                }

                double totalTax = 0;

                totalTax += Double.parseDouble(obj.getString("cgst"));
                totalTax += Double.parseDouble(obj.getString("sgst"));
                totalTax += Double.parseDouble(obj.getString("igst"));

                Print.PrintText(appendSpacesForItemsUSBPrinter("BILL AMT :", Util.round(String.valueOf(sum), 2)), 1, 0, 0);
                // In this mode the combined cgst+sgst+igst is split evenly: a total of 18.00
                // prints as 9.00 CGST and 9.00 SGST.
                if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {
                    Double gstTax = totalTax / 2;
                    Print.PrintText(appendSpacesForItemsUSBPrinter("CGST AMT :        ", Util.round(String.valueOf(gstTax), 2)), 1, 0, 0);
                    Print.PrintText(appendSpacesForItemsUSBPrinter("SGST AMT :        ", Util.round(String.valueOf(gstTax), 2)), 1, 0, 0);
                } else {
                    if (totalTax > 0) {
                        Print.PrintText(appendSpacesForItemsUSBPrinter("GST AMT :        ", Util.round(String.valueOf(totalTax), 2)), 1, 0, 0);
                    } else {
                        Print.PrintText(appendSpacesForItemsUSBPrinter("GST AMT :        ", Util.round(String.valueOf(0.0), 2)), 1, 0, 0);
                    }
                }


                // The stored total cost is the final amount that all the later total lines are
                // derived from.
                double subtotal = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());

                Double disc = Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));

                double otherCharges = Double.parseDouble((Util.round((invoiceHistoryList.getOtherCharges()), 2))) + Double.parseDouble(Util.round((invoiceHistoryList.getPackagingCharges()), 2)) + Double.parseDouble(Util.round((invoiceHistoryList.getFreight()), 2)) + Double.parseDouble((Util.round((invoiceHistoryList.getInsurance()), 2)));
                // Backs out the amount before discount and charges from the final total: total
                // 1000.00 with discount 50.00 and charges 30.00 prints 1020.00.
                double InvTotal = ((subtotal + disc) - otherCharges);
                Print.PrintText(appendSpacesForItemsUSBPrinter("Inv.TOTAL (Rs):     ", Util.addPrecision(InvTotal)), 1, 0, 0);

                double otherChargesPrint = Double.parseDouble((Util.round((invoiceHistoryList.getOtherCharges()), 2))) + Double.parseDouble(Util.round((invoiceHistoryList.getPackagingCharges()), 2)) + Double.parseDouble(Util.round((invoiceHistoryList.getFreight()), 2)) + Double.parseDouble((Util.round((invoiceHistoryList.getInsurance()), 2)));

                // The charges line is left off entirely when they sum to zero.
                if (otherChargesPrint == 0.0) {

                } else {
                    Print.PrintText(appendSpacesForItemsUSBPrinter("Other Charges :  +", Util.round("" + otherChargesPrint, 2)), 1, 0, 0);
                }


                double discs = Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));
                if (discs == 0.0) {

                } else {
                    Print.PrintText(appendSpacesForItemsUSBPrinter("Discount :       -", Util.round("" + Double.parseDouble((invoiceHistoryList.getInvoiceDiscount())), 2)), 1, 0, 0);
                }

                Print.PrintText("=============================================", 1, 0, 0);
                // Only the first payment entry is read. An empty payment list throws, which ends
                // printing here.
                if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash")) {
                    // Cash totals print as whole rupees with ".00" appended, rounding half up:
                    // 152.49 prints "152.00" and 152.50 prints "153.00".
                    int i = Math.round(Float.parseFloat(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2)));
                    String formatted = i + ".00";
                    Print.PrintText(appendSpacesForItemsUSBPrinter("TOTAL  (Rs):    ", String.valueOf(formatted)), 1, 0, 0);
                } else {
                    Print.PrintText(appendSpacesForItemsUSBPrinter("TOTAL  (Rs):    ", String.valueOf(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2))), 1, 0, 0);
                }
                Print.PrintText(appendSpacesForItemsUSBPrinter("PAYMENT    : ", invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod()), 1, 0, 0);

                // The gap between the nearest whole rupee and the exact total, for example 153 -
                // 152.60 = 0.40. It is printed only for Cash and only when nonzero.
                double roundoff = Math.round(Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost())) - (subtotal);
                if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash") && !(roundoff==0.00)) {
                    if (roundoff > 0.00 || roundoff < 0.00) {
                        Print.PrintText("< BILL ROUNDED OFF BY " + Util.addPrecision(roundoff) + " Rs" + " >", 1, 0, 0);
                    }
                }

                Print.PrintText(" ", 1, 0, 0);
                Print.PrintText(" ", 1, 0, 0);
                Print.PrintText("Thank you for your business", 1, 0, 0);
                RP3230_3_InchPriner.PAct.AfterPrintAction();
                Print.PrintAndFeed(500);
                Print.CutPaper(1);
            }

            // Separates the invoice job from the token slip. It runs even when no invoice was
            // printed, and an interrupt only shortens the wait.
            try {
                Thread.sleep(800);
            } catch (Exception e) {

            }

            // The token slip depends only on token_switch, whatever happened with the invoice. It
            // prints the stored date string unformatted.
            if (PrefsManager.getBooleanPref("token_switch")) {
                // ===== HEADER =====
                Print.PrintText("---------------------------------------------", 1, 0, 0);
                Print.PrintText("TOKEN", 1, 0, 0);
                Print.PrintText("---------------------------------------------", 1, 0, 0);


                // Shop / Business Name
                String shopName = PrefsManager.getStringPref("NAME");
                if (shopName != null && !shopName.isEmpty()) {
                    Print.PrintText(shopName, 1, 0, 0);
                }


                // Token No
                if (invoiceHistoryList.getTokenNo() != null && !invoiceHistoryList.getTokenNo().equalsIgnoreCase("")) {
                    Print.PrintText("Token No : " + invoiceHistoryList.getTokenNo(), 1, 0, 0);
                }


                // Invoice Ref
                Print.PrintText("Inv.Ref : " + invoiceHistoryList.getInvoiceNumber(), 1, 0, 0);
                Print.PrintText("Date : " + invoiceHistoryList.getInvoiceDate(), 1, 0, 0);


                Print.PrintText("", 1, 0, 0);


                // ===== PRODUCT HEADER =====
                Print.PrintText(appendSpacesForItemsUSBPrinter("ITEM", "QTY"), 1, 0, 0);
                Print.PrintText("=============================================", 1, 0, 0);


                // ===== PRODUCTS =====
                JSONArray prodArray = obj.getJSONArray("prodArray");


                for (int i = 0; i < prodArray.length(); i++) {
                    JSONObject product = prodArray.getJSONObject(i);


                    String name = product.getString("prodName");
                    String qty = product.getString("prodQty");


                    // Product name
                    if (name.length() > 16) {
                        name = name.substring(0, 14) + "..";
                    }


                    Print.PrintText(formatRowTwoColumns(name, qty), 1, 0, 0);

                }


                // ===== FOOTER =====
                Print.PrintText("=============================================", 1, 0, 0);

                Print.PrintText("Thank You!", 1, 0, 0);

                // Footer divider (Bottom line)
                Print.PrintText("------------------------------------------------", 1, 0, 0);

                Print.PrintAndFeed(200);

                Print.CutPaper(1);
            }
        } catch (Exception e) {
            // Every failure is only logged. Lines already sent stay on the printer, and the caller
            // gets no signal.
            e.printStackTrace();
        }
    }

    /**
     * Pads the left text to 38 columns and right-aligns the right text in 6, giving 44 characters.
     * ("Tea", "2") gives "Tea", 35 spaces, then 5 spaces and "2". A right value longer than 6 is
     * not cut, so the row grows past 44.
     */
    private String formatRowTwoColumns(String left, String right) {

        int leftWidth = 38; // Product column width
        int rightWidth = 6;  // QTY column width

        // Cut if too long
        if (left.length() > leftWidth) {
            left = left.substring(0, leftWidth);
        }

        String result = String.format("%-" + leftWidth + "s%" + rightWidth + "s", left, right);

        Log.d("PRINT_FORMAT_DEBUG", "|" + result + "|");
        Log.d("PRINT_FORMAT_LENGTH", "Length: " + result.length());

        return result;
    }

    /**
     * Same layout with a 42-column left side, giving 48-character rows.
     */
    private String formatRowTwoColumnsTwo(String left, String right) {

        int leftWidth = 42; // Product column width
        int rightWidth = 6;  // QTY column width

        // Cut if too long
        if (left.length() > leftWidth) {
            left = left.substring(0, leftWidth);
        }

        String result = String.format("%-" + leftWidth + "s%" + rightWidth + "s", left, right);

        Log.d("PRINT_FORMAT_DEBUG", "|" + result + "|");
        Log.d("PRINT_FORMAT_LENGTH", "Length: " + result.length());

        return result;

    }

}
