package com.quaritra.tvsepay.activity.payment;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import com.basewin.models.BitmapPrintLine;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wangpos.sdk4.libbasebinder.Printer;

public class InvoicePaymentActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * printReceipt reads both fields for the optional customer lines, so they must hold views
     * before it runs.
     */
    public static EditText mEdtName, mEdtMobile;
    /**
     * Every receipt line goes through this printer without a null check, so it must be bound
     * before printReceipt is called.
     */
    private Printer mPrinter;

    /**
     * payMode is compared against CASH and CREDIT without a null check, so it must be set before
     * printing.
     */
    String payMode;

    // Prints an invoice receipt on the built-in printer: logo, header, items, totals, payment lines and footer.
    public void printReceipt(JSONObject invoiceObj, int repeat) throws ParseException {

        // Receipt layout settings come from the first row of this cursor. The logo bytes come from
        // the second cursor.
        Cursor cursor1 = DataBaseHandler.getReceiptData(NavigationActivity.context);

        Cursor cursor2 = DataBaseHandler.getReceiptImageData(NavigationActivity.context);

        // Empty defaults keep the equalsIgnoreCase checks below from failing when no settings row
        // exists. With them, optional lines are skipped, weights print regular and the logo falls
        // to the right-aligned branch.
        String footer1 = "", footer2 = "", Contact = "", Address = "", IsgstAdd="", ImgAlign = "";
        // Sizes stay 0 if the settings row is missing or unreadable, and are passed to the printer
        // as they are.
        int footer1FS = 0, footer2FS = 0;
        String isCustomerName = "", isCustomerMobile="";
        String footer1FW = "", footer2FW = "";
        String Header1 = "", Header2 = "";
        int h1fontsize = 0, h2fontsize = 0;
        String h1fontWeight = "", h2fontWeight = "";

        // When the cursor is null or empty, every header, footer and flag keeps its default.
        if (cursor1 != null) {
            try {
                if(cursor1.moveToFirst()) {
                    Header1 = cursor1.getString(cursor1.getColumnIndexOrThrow("Header1"));
                    h1fontsize = cursor1.getInt(cursor1.getColumnIndexOrThrow("Header1fontsize"));
                    h1fontWeight = cursor1.getString(cursor1.getColumnIndexOrThrow("Header1fontweight"));
                    Header2 = cursor1.getString(cursor1.getColumnIndexOrThrow("Header2"));
                    h2fontsize = cursor1.getInt(cursor1.getColumnIndexOrThrow("Header2fontsize"));
                    h2fontWeight = cursor1.getString(cursor1.getColumnIndexOrThrow("Header2fontweight"));
                    footer1 = cursor1.getString(cursor1.getColumnIndexOrThrow("Footer1"));
                    footer1FS = cursor1.getInt(cursor1.getColumnIndexOrThrow("Footer1fontsize"));
                    footer1FW = cursor1.getString(cursor1.getColumnIndexOrThrow("Footer1fontweight"));
                    footer2 = cursor1.getString(cursor1.getColumnIndexOrThrow("Footer2"));
                    footer2FS = cursor1.getInt(cursor1.getColumnIndexOrThrow("Footer2fontsize"));
                    footer2FW = cursor1.getString(cursor1.getColumnIndexOrThrow("Footer2fontweight"));

                    ImgAlign = cursor1.getString(cursor1.getColumnIndexOrThrow("imagealigntype"));
                    // These columns are only checked for presence. getColumnIndexOrThrow throws if
                    // one is absent, the catch below swallows it, and every field assigned after
                    // that point keeps its empty default.
                    cursor1.getString(cursor1.getColumnIndexOrThrow("Printtype"));
                    isCustomerName = cursor1.getString(cursor1.getColumnIndexOrThrow("CustomerName"));
                    isCustomerMobile = cursor1.getString(cursor1.getColumnIndexOrThrow("CustomerMobile"));
                    cursor1.getString(cursor1.getColumnIndexOrThrow("IsCustomerDetails"));
                    cursor1.getString(cursor1.getColumnIndexOrThrow("IsCustomerName"));
                    cursor1.getString(cursor1.getColumnIndexOrThrow("IsCustomerMobile"));
                    cursor1.getString(cursor1.getColumnIndexOrThrow("IsShopDetails"));
                    Address = cursor1.getString(cursor1.getColumnIndexOrThrow("IsAddress"));
                    Contact = cursor1.getString(cursor1.getColumnIndexOrThrow("IsContact"));
                    IsgstAdd = cursor1.getString(cursor1.getColumnIndexOrThrow("IsGST"));
                    cursor1.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        byte[] photos = new byte[0]; // Default to empty byte array

        if (cursor2 == null) {
        } else {
            // Only the first column of the first row is used as the logo bytes. With no row, the
            // empty array is passed on.
            if(cursor2.moveToFirst())
                photos = cursor2.getBlob(0);
        }

        Bitmap logo = convertimage(photos);


        try {
            // The logo is printed only when convertimage returns a bitmap.
            if (logo != null) {
                // Only "Center" and "Left" are matched, ignoring case. Any other alignment text
                // prints the logo right-aligned.
                if (ImgAlign.equalsIgnoreCase("Center")) {
                    BitmapPrintLine mBitmapPrintLine = new BitmapPrintLine();
                    mBitmapPrintLine.setType(1);
                    mBitmapPrintLine.setPosition(1);
                    // The logo is forced to 100 x 100 whatever its aspect ratio. The false flag
                    // turns off filtering, and the printed height passed next is therefore 100.
                    Bitmap scaledLogo = Bitmap.createScaledBitmap(logo, 100, 100, false);
                    mBitmapPrintLine.setBitmap(scaledLogo);
                    mPrinter.printImage(scaledLogo, scaledLogo.getHeight(), Printer.Align.CENTER);
                } else if (ImgAlign.equalsIgnoreCase("Left")) {
                    BitmapPrintLine mBitmapPrintLine = new BitmapPrintLine();
                    mBitmapPrintLine.setType(1);
                    mBitmapPrintLine.setPosition(0);
                    Bitmap scaledLogo = Bitmap.createScaledBitmap(logo, 100, 100, false);
                    mBitmapPrintLine.setBitmap(scaledLogo);
                    mPrinter.printImage(scaledLogo, scaledLogo.getHeight(), Printer.Align.LEFT);
                } else {
                    BitmapPrintLine mBitmapPrintLine = new BitmapPrintLine();
                    mBitmapPrintLine.setType(1);
                    mBitmapPrintLine.setPosition(2);
                    Bitmap scaledLogo = Bitmap.createScaledBitmap(logo, 100, 100, false);
                    mBitmapPrintLine.setBitmap(scaledLogo);
                    mPrinter.printImage(scaledLogo, scaledLogo.getHeight(), Printer.Align.RIGHT);
                }
            }

            String header1 = dotToNewLine(Header1);
            String header2 = dotToNewLine(Header2);

            // The weight setting is stored as text: only "true" prints bold, and any other value
            // prints regular.
            if(h1fontWeight.equalsIgnoreCase("true"))
                mPrinter.printStringExt(header1, 0, 0.0f,2.0f, Printer.Font.MONOSPACE, h1fontsize, Printer.Align.CENTER, true, false, false);
            else
                mPrinter.printStringExt(header1, 0, 0.0f,2.0f, Printer.Font.MONOSPACE, h1fontsize, Printer.Align.CENTER, false, false, false);
            if(h2fontWeight.equalsIgnoreCase("true"))
                mPrinter.printStringExt(header2, 0, 0.0f,2.0f, Printer.Font.MONOSPACE, h2fontsize, Printer.Align.CENTER, true, false, false);
            else
                mPrinter.printStringExt(header2, 0, 0.0f,2.0f, Printer.Font.MONOSPACE, h2fontsize, Printer.Align.CENTER, false, false, false);
            // The rule is 32 '=' characters, printed at size 20 like the body lines.
            mPrinter.printStringExt("================================", 0, 0.0f,2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            if(Address.equalsIgnoreCase("true")) {
                String ownerAddress = PrefsManager.getStringPref("OwnerAddressLine");
                // The address line is printed only when the preference holds non-blank text. Null,
                // empty or whitespace-only values are skipped.
                if(ownerAddress != null && ownerAddress.trim().isEmpty() == false) {
                    mPrinter.printStringExt("Address: " + ownerAddress, 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                }
            }
            if(Contact.equalsIgnoreCase("true")) {
                String ownerContact = PrefsManager.getStringPref("OwnerContact");
                if(ownerContact != null && ownerContact.trim().isEmpty() == false) {
                    mPrinter.printStringExt("Contact: " + ownerContact, 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                }
            }

            if(!Util.isConnected(getApplicationContext())) {
                mPrinter.printStringExt(appendSpacesForItems("Inv.Ref: " + invoiceObj.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"), ""), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            } else {
                mPrinter.printStringExt(appendSpacesForItems("Inv.Ref: " + invoiceObj.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"), ""), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            }

            // The name line needs both the setting to be "true" and the text field to be
            // non-empty.
            if(isCustomerName.equalsIgnoreCase("true")) {
                if (!mEdtName.getText().toString().isEmpty())
                    mPrinter.printStringExt("Name: " + mEdtName.getText().toString(), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            }
            if(isCustomerMobile.equalsIgnoreCase("true")) {
                if (!mEdtMobile.getText().toString().isEmpty())
                    mPrinter.printStringExt("Mobile: " + mEdtMobile.getText().toString(), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            }

            if(IsgstAdd.equalsIgnoreCase("true")) {
                String GSTngn = PrefsManager.getStringPref("SellingMerchantGSTN");
                if(GSTngn != null && GSTngn.trim().isEmpty() == false) {
                    mPrinter.printStringExt("GSTN: " + GSTngn, 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                }
            }

            String inv_date = invoiceObj.getJSONObject("salesPurchaseInvoices").getString("InvoiceDate");
            // Parsing and formatting both use the default time zone, so the printed time matches
            // the stored one. ParseException is not caught here, so a malformed InvoiceDate ends
            // the method after the header lines have already printed.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = inputFormat.parse(inv_date);

            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yy");
            String formattedDate = outputFormat.format(date);

            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
            String inTime = timeFormat.format(date);

            String leftAligned = "DATE: " + formattedDate;
            String rightAligned = "TIME: " + inTime;
            mPrinter.printStringExt(appendSpacesForItems(leftAligned, rightAligned), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt("================================", 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt(appendSpacesForthreeItemsCaption("ITEM", "QTY", "RATE", "AMT"), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt("================================", 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            Double totalQty = 0.0;

            JSONArray itmsArray = invoiceObj.getJSONArray("salesInvoiceItems");
            for (int itmInd = 0; itmInd < itmsArray.length(); itmInd++) {
                JSONObject dataObj1 = itmsArray.getJSONObject(itmInd);

                mPrinter.printStringExt(dataObj1.getString("ProductName"), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                // Quantities print as doubles, so "2" appears as "2.0".
                Double dis = Double.parseDouble(String.valueOf(Double.parseDouble(dataObj1.getString("DiscountPrice"))));
                // Double.toString renders positive zero as "0.0", so only then is SellingPrice
                // used as the rate. Any other value, including -0.0, prints DiscountPrice instead.
                if (String.valueOf(dis).equalsIgnoreCase("0.0")) {
                    mPrinter.printStringExt(appendSpacesForthreeProducts("", String.valueOf(Double.parseDouble(dataObj1.getString("ProductQuantity"))), String.valueOf(dataObj1.getString("SellingPrice"))), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                } else {
                    mPrinter.printStringExt(appendSpacesForthreeProducts("", String.valueOf(Double.parseDouble(dataObj1.getString("ProductQuantity"))), String.valueOf(dataObj1.getString("DiscountPrice"))).toString(), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                }

                Double qty = Double.parseDouble(dataObj1.getString("ProductQuantity"));
                totalQty = totalQty + qty;

            }

            mPrinter.printStringExt("================================", 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            double cgst = 0, sgst = 0, igst = 0;

            for(int i=0; i<itmsArray.length(); i++) {
                double p = Double.parseDouble(itmsArray.getJSONObject(i).getString("SellingPrice"));
                double q = Double.parseDouble(itmsArray.getJSONObject(i).getString("ProductQuantity"));
                Double amt = p * q;

                // Item tax amounts are summed as given. For example, two items with CGST 4.5 each
                // give cgst = 9.0.
                cgst = cgst + Double.parseDouble(itmsArray.getJSONObject(i).getString("CGSTAmount"));
                sgst = sgst + Double.parseDouble(itmsArray.getJSONObject(i).getString("SGSTAmount"));
                igst = igst + Double.parseDouble(itmsArray.getJSONObject(i).getString("IGSTAmount"));
            }

            double gst = cgst + sgst + igst;

            // Each charge is rounded to 2 places by Util.round before the four are added together.
            double otherCharges1 = Double.parseDouble(Util.round(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"), 2));
            double packagingCharges1 = Double.parseDouble(Util.round(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"), 2));
            double freight1 = Double.parseDouble(Util.round(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("Freight"), 2));
            double insurance1 = Double.parseDouble(Util.round(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("Insurance"), 2));
            double otherCharges = otherCharges1 + packagingCharges1 + freight1 + insurance1;

            double invoiceTotalCost = Double.parseDouble(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
            double invoiceSubTotalCost = Double.parseDouble(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("InvoiceSubTotal"));

            // The bill line shows InvoiceSubTotal, while the total line further down shows
            // InvoiceTotalCost.
            mPrinter.printStringExt(appendSpacesForItems("BILL AMT :    ", Util.addPrecision(invoiceSubTotalCost)), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            boolean isMultipleGst = PrefsManager.getBooleanPref("IS_Multiple_GST");

            if(isMultipleGst) {
                // The combined tax, IGST included, is split evenly into the two lines. For
                // example, 9 + 9 + 0 = 18 prints 9 on the CGST line and 9 on the SGST line.
                mPrinter.printStringExt(appendSpacesForItems("CGST AMT :        ", Util.round(String.valueOf(gst / 2), 2)), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                mPrinter.printStringExt(appendSpacesForItems("SGST AMT :        ", Util.round(String.valueOf(gst / 2), 2)), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            } else {
                // When there is no positive tax sum, a zero amount is printed rather than a
                // negative one.
                if(gst > 0) {
                    mPrinter.printStringExt(appendSpacesForItems("GST AMT :        ", Util.round(String.valueOf(gst), 2)), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                } else {
                    mPrinter.printStringExt(appendSpacesForItems("GST AMT :        ", Util.round(String.valueOf(0.0), 2)), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                }
            }

            otherCharges1 = Double.parseDouble(Util.round(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"), 2));
            packagingCharges1 = Double.parseDouble(Util.round(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"), 2));
            freight1 = Double.parseDouble(Util.round(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("Freight"), 2));
            insurance1 = Double.parseDouble(Util.round(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("Insurance"), 2));
            otherCharges = otherCharges1 + packagingCharges1 + freight1 + insurance1;

            // The combined other-charges line appears only when the four charges do not add up to
            // zero.
            if (otherCharges != 0)
                mPrinter.printStringExt(appendSpacesForItems("Other Charges    +", Util.round("" + otherCharges, 2)), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            double disc = Double.parseDouble(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount"));
            double coupondis = Double.parseDouble(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount"));
            double extradis = Double.parseDouble(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount"));

            // Each discount line appears only when that discount is non-zero, and is printed with
            // a leading minus.
            if (disc != 0)
                mPrinter.printStringExt(appendSpacesForItems("Product Dis.:         ", "-" + Util.round("" + Double.parseDouble(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount")), 2)), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            if (coupondis != 0)
                mPrinter.printStringExt(appendSpacesForItems("Coupon Dis.:         ", "-" + Util.round("" + Double.parseDouble(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")), 2)), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            if (extradis != 0)
                mPrinter.printStringExt(appendSpacesForItems("Extra Dis.:         ", "-" + Util.round("" + Double.parseDouble(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount")), 2)), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            mPrinter.printStringExt("================================", 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            // CASH and CREDIT (any case) print the total through roundOFBill. Every other pay mode
            // prints the exact InvoiceTotalCost.
            if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                mPrinter.printStringExt(appendSpacesForItems("TOTAL  (Rs):    ", roundOFBill(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"))), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            } else {
                mPrinter.printStringExt(appendSpacesForItems("TOTAL  (Rs):    ", Util.addPrecision(Double.parseDouble(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"))) ), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            }


            // Every payment entry prints its method. Collected and due amounts follow only for
            // entries whose method is CREDIT, regardless of payMode.
            JSONArray invPayDetArray = invoiceObj.getJSONArray("InvoicePaymentDetails");
            for(int i=0; i<invPayDetArray.length(); i++) {
                String payMethod = invPayDetArray.getJSONObject(i).getString("PaymentMethod");
                String amtCollected = Util.round(invPayDetArray.getJSONObject(i).getString("collectionAmount"), 2);
                String amtDue = Util.round(invPayDetArray.getJSONObject(i).getString("dueAmount"), 2);

                String leftAligned1 = "PAYMENT    : ";
                String rightAligned1 = payMethod;
                mPrinter.printStringExt(appendSpacesForItems(leftAligned1, rightAligned1), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                if(payMethod.equalsIgnoreCase("CREDIT")) {
                    String leftAligned2 = "Collected Amount: ";
                    String rightAligned2 = amtCollected;
                    mPrinter.printStringExt(appendSpacesForItems(leftAligned2, rightAligned2), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                    String leftAligned3 = "Due Amount: ";
                    String rightAligned3 = amtDue;
                    mPrinter.printStringExt(appendSpacesForItems(leftAligned3, rightAligned3), 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                }
            }

            Double roundedOff = Double.parseDouble(invoiceObj.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
            // Positive when roundOFBill rounded the total up, negative when it rounded down. The
            // note below prints only for a non-zero difference, so zero and NaN are both skipped.
            roundedOff = (Double.parseDouble(roundOFBill(String.valueOf(roundedOff))) - roundedOff);
            if(payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                if (roundedOff > 0 || roundedOff < 0)
                    mPrinter.printStringExt("< BILL ROUNDED OFF BY Rs " + Util.addPrecision(roundedOff) + " >", 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            }

            // Only footer 1 passes through dotToNewLine; footer 2 is printed exactly as stored.
            String footer_1 = dotToNewLine(footer1);
            if(footer1FW.equalsIgnoreCase("true"))
                mPrinter.printStringExt(footer_1, 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, footer1FS, Printer.Align.CENTER, true, false, false);
            else
                mPrinter.printStringExt(footer_1, 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, footer1FS, Printer.Align.CENTER, false, false, false);

            if(footer2FW.equalsIgnoreCase("true"))
                mPrinter.printStringExt(footer2, 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, footer2FS, Printer.Align.CENTER, true, false, false);
            else
                mPrinter.printStringExt(footer2, 0, 0.0f, 2.0f, Printer.Font.MONOSPACE, footer2FS, Printer.Align.CENTER, false, false, false);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
