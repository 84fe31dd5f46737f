package com.quaritra.tvsepay.activity.payment;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.quaritra.tvsepay.activity.RP3230_3_InchPrinter.RP3230_3_InchPriner;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.TokenManager;
import com.quaritra.tvsepay.util.Util;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import print.Print;

public class InvoicePaymentActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = InvoicePaymentActivity.class.getSimpleName();
    /**
     * These fields are static and shared by every instance. PrintRP3230 reads both, so they must
     * be assigned first.
     */
    public static EditText mEdtName, mEdtMobile;
    private String selectedOption;
    Dialog dialog;
    String payMode;
    TextView tv_apyment_mode;

    // Prints the invoice receipt on the RP3230 printer and, when token mode is on, a token slip.
    public void PrintRP3230(JSONObject jsonobject) {
        try {
            Log.d(TAG, "PrintRP3230: printed successfully");

            String Printtype = "";
            String Header1 = "";
            String Header2 = "";
            String Footer1 = "";
            String Footer2 = "";
            String imagealigntype = "";
            int Header1fontsize;
            String Header1fontweight = "";
            int Header2fontsize;
            String Header2fontweight = "";
            int Footer1fontsize;
            String Footer1fontweight = "";
            int Footer2fontsize;
            String Footer2fontweight = "";

            String CustomerName = "";
            String CustomerMobile = "";
            String IsCustomerDetails = "";
            String IsCustomerName = "";
            String IsCustomerMobile = "";
            String IsShopDetails = "";
            String IsAddress = "";
            String IsContact = "";
            String IsGST = "";

            Cursor cursor = DataBaseHandler.getReceiptData(NavigationActivity.context);
            Cursor imagecursor = DataBaseHandler.getReceiptImageData(NavigationActivity.context);

            // With no cursor or no row, every text field stays "" and every flag stays not-"true".
            // That drops headers, footers and optional lines instead of failing. The font sizes
            // are never read later.
            if (cursor != null && cursor.moveToFirst()) {
                try {
                    Header1 = cursor.getString(cursor.getColumnIndexOrThrow("Header1"));
                    Header1fontsize = cursor.getInt(cursor.getColumnIndexOrThrow("Header1fontsize"));
                    Header1fontweight = cursor.getString(cursor.getColumnIndexOrThrow("Header1fontweight"));
                    Header2 = cursor.getString(cursor.getColumnIndexOrThrow("Header2"));
                    Header2fontsize = cursor.getInt(cursor.getColumnIndexOrThrow("Header2fontsize"));
                    Header2fontweight = cursor.getString(cursor.getColumnIndexOrThrow("Header2fontweight"));
                    Footer1 = cursor.getString(cursor.getColumnIndexOrThrow("Footer1"));
                    Footer1fontsize = cursor.getInt(cursor.getColumnIndexOrThrow("Footer1fontsize"));
                    Footer1fontweight = cursor.getString(cursor.getColumnIndexOrThrow("Footer1fontweight"));
                    Footer2 = cursor.getString(cursor.getColumnIndexOrThrow("Footer2"));
                    Footer2fontsize = cursor.getInt(cursor.getColumnIndexOrThrow("Footer2fontsize"));
                    Footer2fontweight = cursor.getString(cursor.getColumnIndexOrThrow("Footer2fontweight"));
                    imagealigntype = cursor.getString(cursor.getColumnIndexOrThrow("imagealigntype"));
                    Printtype = cursor.getString(cursor.getColumnIndexOrThrow("Printtype"));

                    CustomerName = cursor.getString(cursor.getColumnIndexOrThrow("CustomerName"));
                    CustomerMobile = cursor.getString(cursor.getColumnIndexOrThrow("CustomerMobile"));

                    IsCustomerDetails = cursor.getString(cursor.getColumnIndexOrThrow("IsCustomerDetails"));
                    IsCustomerName = cursor.getString(cursor.getColumnIndexOrThrow("IsCustomerName"));
                    IsCustomerMobile = cursor.getString(cursor.getColumnIndexOrThrow("IsCustomerMobile"));
                    IsShopDetails = cursor.getString(cursor.getColumnIndexOrThrow("IsShopDetails"));
                    IsAddress = cursor.getString(cursor.getColumnIndexOrThrow("IsAddress"));
                    IsContact = cursor.getString(cursor.getColumnIndexOrThrow("IsContact"));
                    IsGST = cursor.getString(cursor.getColumnIndexOrThrow("IsGST"));

                    cursor.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The dialog is closed before printing starts, whichever branch runs.
            if (dialog != null) {
                dialog.dismiss();
            }

            // The invoice receipt prints when token mode is off, or when
            // "printer_setting_Inv_With_Token" is "1". With token mode on and that setting
            // anything else, only the token slip prints.
            if (!PrefsManager.getBooleanPref("token_switch") || PrefsManager.getStringPref("printer_setting_Inv_With_Token").equals("1")) {

                // An empty default means a missing image row falls through to the blank-line
                // branch below.
                byte[] imagedata = new byte[0];
                if (imagecursor != null && imagecursor.moveToFirst()) {
                    imagedata = imagecursor.getBlob(0);
                }

                Bitmap scaledLogoBitmap = null;
                if (imagedata != null && imagedata.length > 0) {

                    Bitmap logoBitmap = convertimage(imagedata);
                    if (logoBitmap != null) {
                        // The logo is forced to 100x100 whatever its aspect ratio, and without
                        // filtering.
                        scaledLogoBitmap =
                                Bitmap.createScaledBitmap
                                        (logoBitmap, 100, 100, false);
                    }
                }

                // ---- print ----
                RP3230_3_InchPriner.PAct.BeforePrintAction();

                Print.PrintText("", 1, 0, 0);

                if (scaledLogoBitmap != null) {
                    Print.PrintBitmap(scaledLogoBitmap, 1, 1);
                } else {
                    Print.PrintText(" ", 0, 0, 0);
                }

                if (!Header1.equalsIgnoreCase("")) {
                    Header1 = dotToNewLine(Header1);
                    // When the stored font weight is "true", the third argument 2 is passed.
                    // Otherwise it is 0.
                    if (Header1fontweight.equalsIgnoreCase("true")) {
                        Print.PrintText(Header1, 1, 2, 0);
                    } else {
                        Print.PrintText(Header1, 1, 0, 0);
                    }
                }
                if (!Header2.equalsIgnoreCase("")) {
                    Header2 = dotToNewLine(Header2);
                    if (Header2fontweight.equalsIgnoreCase("true")) {
                        Print.PrintText(Header2, 1, 2, 0);
                    } else {
                        Print.PrintText(Header2, 1, 0, 0);
                    }
                }

                Print.PrintText("=============================================", 1, 0, 0);

                if (IsAddress.equalsIgnoreCase("true")) {
                    String address = PrefsManager.getStringPref("OwnerAddressLine");
                    if (address != null && !address.trim().isEmpty()) {
                        Print.PrintText("  Address: " + address, 0, 0, 0);
                    }
                }

                if (IsContact.equalsIgnoreCase("true")) {
                    String contact = PrefsManager.getStringPref("OwnerContact");
                    if (contact != null && !contact.trim().isEmpty()) {
                        Print.PrintText("  Contact: " + contact, 0, 0, 0);
                    }
                }

                // The text is identical on both branches. Only the second argument differs: 1 when
                // offline, 0 when connected.
                if (!Util.isConnected(getApplicationContext())) {
                    Print.PrintText(appendSpacesForItems("  Inv.Ref: " + jsonobject.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"), ""), 1, 0, 0);
                } else {
                    Print.PrintText(appendSpacesForItems("  Inv.Ref: " + jsonobject.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"), ""), 0, 0, 0);
                }

                // The CustomerName column acts as an on/off flag. The printed name comes from
                // mEdtName and is skipped when empty.
                if (CustomerName.equalsIgnoreCase("true") && !mEdtName.getText().toString().isEmpty()) {
                    Print.PrintText("  Name: " + mEdtName.getText().toString(), 0, 0, 0);
                }

                if (CustomerMobile.equalsIgnoreCase("true") && !mEdtMobile.getText().toString().isEmpty()) {
                    Print.PrintText("  Mobile: " + mEdtMobile.getText().toString(), 0, 0, 0);
                }


                if (IsGST.equalsIgnoreCase("true")) {
                    String gstn = PrefsManager.getStringPref("SellingMerchantGSTN");
                    if (gstn != null && !gstn.trim().isEmpty()) {
                        Print.PrintText("  GSTN: " + gstn, 0, 0, 0);
                    }
                }


                // InvoiceDate must match "yyyy-MM-dd HH:mm:ss". A ParseException here is caught by
                // the outer catch, so the header lines already sent stay on paper, but no items or
                // totals are printed, the paper is not cut, and the token slip is skipped.
                String datestring = jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("InvoiceDate");

                SimpleDateFormat formatter =
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                Date date = formatter.parse(datestring);

                // One parsed date gives two fields: "dd/MM/yy" for DATE and "HH:mm:ss" for TIME.
                String dayMonthYear =
                        new SimpleDateFormat("dd/MM/yy").format(date);

                String time =
                        new SimpleDateFormat("HH:mm:ss").format(date);

                Print.PrintText(appendSpacesForItems("  DATE: " + dayMonthYear, "TIME: " + time), 0, 0, 0);

                Print.PrintText("=============================================", 1, 0, 0);

                Print.PrintText(appendSpacesForthreeItemsCaptionUSBPrinter("ITEM", "QTY", "RATE", "AMT"), 1, 0, 0);

                Print.PrintText("=============================================", 1, 0, 0);

                Double Totalqty = 0.0;

                JSONArray item = jsonobject.getJSONArray("salesInvoiceItems");

                for (int i = 0; i < item.length(); i++) {
                    JSONObject data = item.getJSONObject(i);

                    // A DiscountPrice of exactly 0.0 means the item has no discount, so
                    // SellingPrice is shown as the rate. Otherwise DiscountPrice is shown, e.g.
                    // SellingPrice 50 and DiscountPrice 45 print 45.
                    double dise = Double.parseDouble(data.getString("DiscountPrice"));
                    String ProductName = data.getString("ProductName");
                    // The quantity goes through a double, so a stored "2" prints as "2.0".
                    String ProductQty = String.valueOf(Double.parseDouble(data.getString("ProductQuantity")));
                    String sellingprice = "";
                    if (dise == 0.0) {
                        sellingprice = data.getString("SellingPrice");
                    } else {
                        sellingprice = data.getString("DiscountPrice");
                    }

                    // This keeps the item column at most 8 characters wide. Longer names become
                    // their first 6 characters plus "..", e.g. "Chocolate" prints as "Chocol..".
                    if (ProductName.length() <= 8) {
                        Print.PrintText(appendSpacesForthreeProductsUSBPrinter(ProductName, ProductQty, sellingprice), 1, 0, 0);
                    } else {
                        String data1 = ProductName.substring(0, 6);
                        data1 = data1 + "..";
                        Print.PrintText(appendSpacesForthreeProductsUSBPrinter(data1, ProductQty, sellingprice), 1, 0, 0);
                    }

                    Totalqty = Totalqty + Double.parseDouble(data.getString("ProductQuantity"));
                }

                Print.PrintText("=============================================", 1, 0, 0);

                Double billAmt = 0.0;
                double totalGST = 0.0;
                double totalCGST = 0.0;
                double totalSGST = 0.0;
                double totalIGST = 0.0;
                // Tax totals are summed from the per-item CGST, SGST and IGST amounts. Every item
                // must carry all three keys as numeric strings.
                for (int i = 0; i < item.length(); i++) {
                    billAmt += Double.parseDouble(item.getJSONObject(i).getString("SellingPrice")) * Double.parseDouble(item.getJSONObject(i).getString("ProductQuantity"));
                    totalCGST += Double.parseDouble(item.getJSONObject(i).getString("CGSTAmount"));
                    totalSGST += Double.parseDouble(item.getJSONObject(i).getString("SGSTAmount"));
                    totalIGST += Double.parseDouble(item.getJSONObject(i).getString("IGSTAmount"));
                }

                totalGST = totalCGST + totalSGST + totalIGST;

                String oc = Util.round(jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("OtherCharges"), 2);
                double otherCharges = Double.parseDouble(oc);
                String pc = Util.round(jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("PackagingCharges"), 2);
                double packagingCharges = Double.parseDouble(pc);
                String fc = Util.round(jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("Freight"), 2);
                double freightCosts = Double.parseDouble(fc);
                String ic = Util.round(jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("Insurance"), 2);
                double insuranceCosts = Double.parseDouble(ic);
                String tc = jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("InvoiceTotalCost");
                double TotalCost = Double.parseDouble(tc);

                String IsubTotal = jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("InvoiceSubTotal");
                double InvoiceSubTotal = Double.parseDouble(IsubTotal);
                String Pdis = jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("ProductDiscount");
                double ProductDiscount = Double.parseDouble(Pdis);
                String Cdis = jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("CouponDiscount");
                double CouponDiscount = Double.parseDouble(Cdis);
                String ExDis = jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("AdditionalDiscountAmount");
                double AdditionalDiscountAmount = Double.parseDouble(ExDis);

                // BILL AMT is the invoice's own InvoiceSubTotal, not a sum over the items.
                Print.PrintText(appendSpacesForItemsUSBPrinter("BILL AMT :",Util.addPrecision(InvoiceSubTotal)), 1, 0, 0);

                // With multiple GST on, the summed GST, IGST included, is split into two equal
                // halves, e.g. 18.0 prints CGST 9.00 and SGST 9.00.
                if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {

                    double CGST, SGST;

                    CGST = totalGST / 2;
                    SGST = totalGST / 2;

                    Print.PrintText(appendSpacesForItemsUSBPrinter("CGST AMT :        ", Util.round(String.valueOf(CGST), 2)), 1, 0, 0);
                    Print.PrintText(appendSpacesForItemsUSBPrinter("SGST AMT :        ", Util.round(String.valueOf(SGST), 2)), 1, 0, 0);
                } else {
                    // A GST line is always printed. Any total of zero or below prints as 0.0
                    // passed through Util.round.
                    if (totalGST > 0.0) {
                        Print.PrintText(appendSpacesForItemsUSBPrinter("GST AMT :        ", Util.round(String.valueOf(totalGST), 2)), 1, 0, 0);
                    } else {
                        Print.PrintText(appendSpacesForItemsUSBPrinter("GST AMT :        ", Util.round(String.valueOf(0.0), 2)), 1, 0, 0);
                    }
                }

                otherCharges = Double.parseDouble(Util.round(
                        jsonobject.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"), 2));
                packagingCharges = Double.parseDouble(Util.round(
                        jsonobject.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"), 2));
                freightCosts = Double.parseDouble(Util.round(
                        jsonobject.getJSONObject("salesPurchaseInvoices").getString("Freight"), 2));
                insuranceCosts = Double.parseDouble(Util.round(
                        jsonobject.getJSONObject("salesPurchaseInvoices").getString("Insurance"), 2));
                // The four charges print as one "Other Charges" line, e.g. 10 + 5 + 0 + 2.5 gives
                // 17.5. The line is left out only when the sum is exactly 0.0.
                double valu = otherCharges + packagingCharges + freightCosts + insuranceCosts;

                if (valu != 0.0) {
                    Print.PrintText(appendSpacesForItemsUSBPrinter("Other Charges    +", Util.round("" + valu, 2)), 1, 0, 0);
                }

                ProductDiscount = Double.parseDouble(jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("ProductDiscount"));
                // Each discount line is printed only when its amount is non-zero, and carries a
                // leading "-".
                if (ProductDiscount != 0.0) {
                    Print.PrintText(appendSpacesForItemsUSBPrinter("Product Dis.:       ", "-" + Util.round("" + ProductDiscount, 2)), 1, 0, 0);
                }

                CouponDiscount = Double.parseDouble(Util.round("" + Double.parseDouble(jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("CouponDiscount")), 2));
                if (CouponDiscount != 0.0) {
                    Print.PrintText(appendSpacesForItemsUSBPrinter("Coupon Dis.:        ", "-" + Util.round("" + Double.parseDouble(jsonobject.getJSONObject("salesPurchaseInvoices")
                            .getString("CouponDiscount")), 2)), 1, 0, 0);
                }

                AdditionalDiscountAmount = Double.parseDouble(jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("AdditionalDiscountAmount"));
                if (AdditionalDiscountAmount != 0.0) {
                    Print.PrintText(appendSpacesForItemsUSBPrinter("Extra Dis.:        ", "-" + Util.round("" + Double.parseDouble(jsonobject.getJSONObject("salesPurchaseInvoices")
                            .getString("AdditionalDiscountAmount")), 2)), 1, 0, 0);
                }

                Print.PrintText("=============================================", 1, 0, 0);

                // Only CASH and CREDIT totals go through roundOFBill. Other modes print the exact
                // total through Util.addPrecision. payMode must be set before this method runs.
                if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                    Print.PrintText(appendSpacesForItemsUSBPrinter("TOTAL  (Rs):    ", roundOFBill(jsonobject.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"))), 1, 0, 0);
                } else {
                    Print.PrintText(appendSpacesForItemsUSBPrinter("TOTAL  (Rs):    ", Util.addPrecision(Double.parseDouble(jsonobject.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost")))), 1, 0, 0);

                }

                JSONArray paymentarray = jsonobject.getJSONArray("InvoicePaymentDetails");

                // Payment lines repeat for each payment entry, and only when the saved payment
                // option or the on-screen mode label is CREDIT. tv_apyment_mode must be non-null.
                for (int i = 0; i < paymentarray.length(); i++) {
                    String paymentMethod = paymentarray.getJSONObject(i).getString("PaymentMethod");
                    String collectionAmount = paymentarray.getJSONObject(i).getString("collectionAmount");
                    String dueAmount = paymentarray.getJSONObject(i).getString("dueAmount");

                    selectedOption = PrefsManager.getStringPref("selected_payment_option");

                    if (selectedOption.equalsIgnoreCase("CREDIT") || tv_apyment_mode.getText().toString().equals("CREDIT")) {
                        Print.PrintText(appendSpacesForItemsUSBPrinter("PAYMENT    : ", paymentMethod), 1, 0, 0);
                        Print.PrintText(appendSpacesForItemsUSBPrinter("Collected Amount: ", paymentarray.getJSONObject(i).getString("collectionAmount")), 1, 0, 0);
                        Print.PrintText(appendSpacesForItemsUSBPrinter("Due Amount: ", paymentarray.getJSONObject(i).getString("dueAmount")), 1, 0, 0);
                    }
                }

                // The difference is rounded minus payable. If roundOFBill returned 100 for 99.60,
                // the note would show 0.40 as formatted by Util.addPrecision.
                double payableAmount = Double.parseDouble(jsonobject.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
                double roundedAmount = Double.parseDouble(roundOFBill(String.valueOf(payableAmount)));
                Double roundedDifference = roundedAmount - payableAmount;

                if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                    // This holds for any non-zero difference, including tiny double residues.
                    if (roundedDifference > 0 || roundedDifference < 0) {
                        Print.PrintText("< BILL ROUNDED OFF BY Rs " + Util.addPrecision(roundedDifference) + " >", 1, 0, 0);
                    }
                }

                if (!Footer1.equalsIgnoreCase("")) {
                    Footer1 = dotToNewLine(Footer1);
                    if (Footer1fontweight.equalsIgnoreCase("true")) {
                        Print.PrintText(Footer1, 1, 2, 0);
                    } else {
                        Print.PrintText(Footer1, 1, 0, 0);
                    }
                }
                if (!Footer2.equalsIgnoreCase("")) {
                    if (Footer2fontweight.equalsIgnoreCase("true")) {
                        Print.PrintText(Footer2, 1, 2, 0);
                    } else {
                        Print.PrintText(Footer2, 1, 0, 0);
                    }
                }
                Print.PrintText("", 0, 0, 0);
                Print.PrintText("", 0, 0, 0);

                Log.d(TAG, "PrintRP3230: printed successfully");
                // The paper is fed by 400 and then cut.
                Print.PrintAndFeed(400);
                Print.CutPaper(1);
                RP3230_3_InchPriner.PAct.AfterPrintAction();

            }

            // The 800 ms pause separates the receipt from the token slip. It also runs when
            // neither is printed, and an interrupt is ignored.
            try {
                Thread.sleep(800);
            } catch (Exception e) {
            }

            // The token slip is printed without BeforePrintAction or AfterPrintAction around it.
            if (PrefsManager.getBooleanPref("token_switch")) {

                JSONArray itemsArray = jsonobject.getJSONArray("salesInvoiceItems");
                String invoiceDate = "";

                // Header details
                invoiceDate = jsonobject.getJSONObject("salesPurchaseInvoices")
                        .getString("InvoiceDate");

                Print.PrintText("---------------------------------------------", 1, 0, 0);
                Print.PrintText("TOKEN", 1, 0, 0);
                Print.PrintText("---------------------------------------------", 1, 0, 0);
                // --- Shop Name ---
                String shopName = PrefsManager.getStringPref("NAME");
                if (shopName != null && !shopName.isEmpty()) {
                    Print.PrintText(shopName, 1, 0, 0);
                }
                // --- Token Number (same for all lines of this bill) ---
                String tokenNumber = jsonobject.getJSONObject("salesPurchaseInvoices").optString("TokenNo", "");

                if (tokenNumber.isEmpty()) {
                    tokenNumber = TokenManager.getNextTokenNumber();
                }
                Print.PrintText("Token No : " + tokenNumber, 1, 0, 0);

                String tid = jsonobject.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay");
                Print.PrintText("Inv.Ref : " + tid, 1, 0, 0);

                // --- Date & Time (same for all lines) ---
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // This uses the same input pattern as the receipt date, but the slip shows
                // "dd-MM-yyyy HH:mm:ss".
                Date date = sdf.parse(invoiceDate);
                String formattedDateTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(date);
                Print.PrintText("Date : " + formattedDateTime, 1, 0, 0);

                Print.PrintText("", 1, 0, 0); // empty line
                Print.PrintText("================================================", 1, 0, 0);
                // --- Table Header ---
                Print.PrintText(formatRowTwoColumns("ITEM", "QTY"), 1, 0, 0);

                Print.PrintText("================================================", 1, 0, 0);

                // --- Table Rows (iterate items) ---
                for (int i = 0; i < itemsArray.length(); i++) {
                    JSONObject item1 = itemsArray.getJSONObject(i);

                    double quantity = Double.parseDouble(item1.getString("ProductQuantity"));

                    String productName = item1.getString("ProductName");

                    // Names here are not shortened to 8 characters. formatRowTwoColumns cuts them
                    // at 38.
                    Print.PrintText(formatRowTwoColumns(productName, String.valueOf(quantity)), 1, 0, 0);
                }

                Print.PrintText("================================================", 1, 0, 0);
                Print.PrintText("------------------------------------------------", 1, 0, 0);
                Print.PrintText("Thank You!", 1, 0, 0);
                Print.PrintText("------------------------------------------------", 1, 0, 0);

                Print.PrintAndFeed(200);
                Print.CutPaper(1);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first column is padded or cut to 38 characters and the second is right-aligned in 6,
     * giving 44 characters. ("Tea", "2.0") gives "Tea", 35 spaces, then "   2.0". A second column
     * longer than 6 is not cut, so the row widens.
     */
    private String formatRowTwoColumns(String col1, String col2) {
        int col1Width = 38;

        // Cut text if too long
        if (col1.length() > col1Width) {
            col1 = col1.substring(0, col1Width);
        }

        return String.format("%-" + col1Width + "s%6s",
                col1, col2);
    }

    /**
     * The bitmap must be non-null. PNG is lossless, so the quality value 100 has no effect on the
     * output.
     */
    public static byte[] getBitmapBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

}
