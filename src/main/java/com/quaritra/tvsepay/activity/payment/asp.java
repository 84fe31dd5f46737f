package com.quaritra.tvsepay.activity.payment;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import com.basewin.aidl.OnPrinterListener;
import com.basewin.log.LogUtil;
import com.basewin.models.BitmapPrintLine;
import com.basewin.models.TextPrintLine;
import com.basewin.services.ServiceManager;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that takes the customer name and mobile and prints a sales receipt on the device
 * printer.
 */
public class asp extends AppCompatActivity implements View.OnClickListener {

    String payMode;
    TextView tv_apyment_mode;
    Dialog dialog;
    public static EditText mEdtName;
    public static EditText mEdtMobile;
    private String selectedOption;

    /**
     * Builds the receipt in this order: logo, headers, shop details, invoice reference, customer
     * details, GSTN, date, items, tax and charges, total, payments, round-off, footers. Then it
     * starts printing. The JSON must hold invoiceInternalInfo, salesPurchaseInvoices,
     * salesInvoiceItems and InvoicePaymentDetails, with amounts as numeric strings.
     */
    private void printData(JSONObject jsonObject) {

        Cursor cc = DataBaseHandler.getReceiptData(NavigationActivity.context);
        Cursor dd = DataBaseHandler.getReceiptImageData(NavigationActivity.context);
        String Header1 = "", Header2 = "", Footer1 = "", Footer2 = "", IsAddress = "", IsContact = "", IsGST = "", imagealigntype = "";
        String CustomerName = "", CustomerMobile = "";
        int Header1fontsize = 0, Header2fontsize = 0, Footer1fontsize = 0, Footer2fontsize = 0;
        String Header1fontweight = "", Header2fontweight = "", Footer1fontweight = "", Footer2fontweight = "";

        try {
            // The locals keep their defaults ("" and 0) when the cursor is null or has no rows.
            // Empty headers and footers are then skipped and the logo takes the fallback position.
            // A null column value leaves a null local, and the later equalsIgnoreCase call on it
            // throws.
            if (cc != null && cc.moveToFirst()) {

                // Each getColumnIndexOrThrow needs its column to exist. If one is missing, the
                // catch below keeps the fields read before it, leaves the later ones at their
                // defaults, and skips the close call.
                Header1 = cc.getString(cc.getColumnIndexOrThrow("Header1"));
                Header1fontsize = cc.getInt(cc.getColumnIndexOrThrow("Header1fontsize"));
                Header1fontweight = cc.getString(cc.getColumnIndexOrThrow("Header1fontweight"));
                Header2 = cc.getString(cc.getColumnIndexOrThrow("Header2"));
                Header2fontsize = cc.getInt(cc.getColumnIndexOrThrow("Header2fontsize"));
                Header2fontweight = cc.getString(cc.getColumnIndexOrThrow("Header2fontweight"));
                Footer1 = cc.getString(cc.getColumnIndexOrThrow("Footer1"));
                Footer1fontsize = cc.getInt(cc.getColumnIndexOrThrow("Footer1fontsize"));
                Footer1fontweight = cc.getString(cc.getColumnIndexOrThrow("Footer1fontweight"));
                Footer2 = cc.getString(cc.getColumnIndexOrThrow("Footer2"));
                Footer2fontsize = cc.getInt(cc.getColumnIndexOrThrow("Footer2fontsize"));
                Footer2fontweight = cc.getString(cc.getColumnIndexOrThrow("Footer2fontweight"));
                imagealigntype = cc.getString(cc.getColumnIndexOrThrow("imagealigntype"));
                cc.getString(cc.getColumnIndexOrThrow("Printtype"));

                CustomerName = cc.getString(cc.getColumnIndexOrThrow("CustomerName"));
                CustomerMobile = cc.getString(cc.getColumnIndexOrThrow("CustomerMobile"));
                cc.getString(cc.getColumnIndexOrThrow("IsCustomerDetails"));
                cc.getString(cc.getColumnIndexOrThrow("IsCustomerName"));
                cc.getString(cc.getColumnIndexOrThrow("IsCustomerMobile"));

                cc.getString(cc.getColumnIndexOrThrow("IsShopDetails"));
                IsAddress = cc.getString(cc.getColumnIndexOrThrow("IsAddress"));

                IsContact = cc.getString(cc.getColumnIndexOrThrow("IsContact"));
                IsGST = cc.getString(cc.getColumnIndexOrThrow("IsGST"));

                cc.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog is closed before printing starts, whether or not the receipt settings were
        // read.
        if (dialog != null) {
            dialog.dismiss();
        }

        // When there is no image row, an empty array is passed on. Only a non-null bitmap from
        // convertimage adds a logo line.
        byte[] image = new byte[0];
        if (dd != null && dd.moveToFirst()) {
            image = dd.getBlob(0);
        }

        Bitmap bb = convertimage(image);
        try {
            // All printer settings are applied before the first addPrintLine, so every line queued
            // below uses them.
            ServiceManager.getInstence().getPrinter().setPrintFont("simsun.ttc");
            ServiceManager.getInstence().getPrinter().setPrintTypesettingType(2);

            ServiceManager.getInstence().getPrinter().cleanCache();

            ServiceManager.getInstence().getPrinter().setPrintGray(1000);

            if (bb != null) {
                // "Center" maps to position 1 and "left" to position 0, ignoring case. Any other
                // value, including the empty default, maps to position 2.
                if (imagealigntype.equalsIgnoreCase("Center")) {
                    BitmapPrintLine bitmapPrintLine = new BitmapPrintLine();
                    bitmapPrintLine.setType(1);
                    bitmapPrintLine.setPosition(1);
                    // The logo is forced to 100x100 with filtering off, so its aspect ratio is not
                    // kept.
                    bb = Bitmap.createScaledBitmap(bb, 100, 100, false);
                    bitmapPrintLine.setBitmap(bb);
                    ServiceManager.getInstence().getPrinter().addPrintLine(bitmapPrintLine);

                } else if (imagealigntype.equalsIgnoreCase("left")) {
                    BitmapPrintLine bitmapPrintLine = new BitmapPrintLine();
                    bitmapPrintLine.setType(1);
                    bitmapPrintLine.setPosition(0);
                    bb = Bitmap.createScaledBitmap(bb, 100, 100, false);
                    bitmapPrintLine.setBitmap(bb);
                    ServiceManager.getInstence().getPrinter().addPrintLine(bitmapPrintLine);

                } else {
                    BitmapPrintLine bitmapPrintLine = new BitmapPrintLine();
                    bitmapPrintLine.setType(1);
                    bitmapPrintLine.setPosition(2);
                    bb = Bitmap.createScaledBitmap(bb, 100, 100, false);
                    bitmapPrintLine.setBitmap(bb);
                    ServiceManager.getInstence().getPrinter().addPrintLine(bitmapPrintLine);
                }
            }


            TextPrintLine textPrintLine = new TextPrintLine();

            // Headers and footers print only when their text is non-empty. Their size and boldness
            // come from the same receipt row.
            if (!Header1.equalsIgnoreCase("")) {
                TextPrintLine header1 = new TextPrintLine();
                header1.setType(0);
                header1.setSize(Header1fontsize);
                header1.setPosition(1);
                header1.setContent(dotToNewLine(Header1));
                if (Header1fontweight.equalsIgnoreCase("true")) {
                    header1.isBold();
                }
                ServiceManager.getInstence().getPrinter().addPrintLine(header1);
            }

            if (!Header2.equalsIgnoreCase("")) {
                TextPrintLine header2 = new TextPrintLine();
                header2.setType(0);
                header2.setSize(Header2fontsize);
                header2.setPosition(1);
                header2.setContent(dotToNewLine(Header2));

                if (Header2fontweight.equalsIgnoreCase("true")) {
                    header2.isBold();
                }
                ServiceManager.getInstence().getPrinter().addPrintLine(header2);
            }

            {
                TextPrintLine print32pt36cpi = new TextPrintLine();
                print32pt36cpi.setType(0);
                print32pt36cpi.setSize(24);
                print32pt36cpi.setPosition(1);
                // The separator line is repeated several times below. Keep all copies the same so
                // the receipt stays even.
                print32pt36cpi.setContent("================================");
                ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi);
            }

            // The address comes from preferences, not from the receipt row. A blank or
            // whitespace-only value is skipped even when the flag is "true".
            if (IsAddress.equalsIgnoreCase("true")) {

                String ownerAddress = PrefsManager.getStringPref("OwnerAddressLine");
                if (ownerAddress != null && !ownerAddress.trim().isEmpty()) {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    print32pt36cpi1.setContent("Address: " + ownerAddress);
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }
            }

            if (IsContact.equalsIgnoreCase("true")) {
                String ownerContact = PrefsManager.getStringPref("OwnerContact");
                if (ownerContact != null && !ownerContact.trim().isEmpty()) {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    print32pt36cpi1.setContent("Contact: " + ownerContact);
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }
            }

            if (!Util.isConnected(getApplicationContext())) {
                // Both connectivity branches print the same reference line. invoiceInternalInfo
                // and TransactionReferenceDisplay must be present in either case, or org.json
                // throws.
                String InvoiceRef = jsonObject.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay");

                {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    print32pt36cpi1.setContent(appendSpacesForItems("Inv.Ref: " + InvoiceRef, ""));
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }
            } else {
                String InvoiceRef = jsonObject.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay");
                {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    print32pt36cpi1.setContent(appendSpacesForItems("Inv.Ref: " + InvoiceRef, ""));
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }
            }

            // The CustomerName column acts as a "true" flag here, while the printed value comes
            // from the static mEdtName field. That field must be set before this runs.
            if (CustomerName.equalsIgnoreCase("true") && !mEdtName.getText().toString().isEmpty()) {
                TextPrintLine print32pt36cpi1 = new TextPrintLine();
                print32pt36cpi1.setType(0);
                print32pt36cpi1.setSize(24);
                print32pt36cpi1.setPosition(0);
                print32pt36cpi1.setContent(appendSpacesForItems("Name: " + mEdtName.getText().toString(), ""));
                ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
            }

            // The same rule applies to the mobile number: the column must hold "true", and
            // mEdtMobile must be set and non-empty.
            if (CustomerMobile.equalsIgnoreCase("true") && !mEdtMobile.getText().toString().isEmpty()) {
                TextPrintLine print32pt36cpi1 = new TextPrintLine();
                print32pt36cpi1.setType(0);
                print32pt36cpi1.setSize(24);
                print32pt36cpi1.setPosition(0);
                print32pt36cpi1.setContent(appendSpacesForItems("Mobile: " + mEdtMobile.getText().toString(), ""));
                ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);

            }

            // The GSTN line needs both the IsGST flag and a non-blank SellingMerchantGSTN
            // preference.
            if (IsGST.equalsIgnoreCase("true")) {

                String strGstNo = PrefsManager.getStringPref("SellingMerchantGSTN");

                if (strGstNo != null && !strGstNo.trim().isEmpty()) {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    print32pt36cpi1.setContent("GSTN: " + strGstNo);
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }
            }

            String dt = jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceDate");

            // Both patterns use the default locale and time zone, so the clock time read from
            // InvoiceDate is printed unchanged. A string that does not match this pattern throws
            // ParseException and aborts the receipt.
            Date dt1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dt);
            dt = new SimpleDateFormat("dd/MM/yy").format(dt1);
            String time = new SimpleDateFormat("HH:mm:ss").format(dt1);
            {
                TextPrintLine print32pt36cpi1 = new TextPrintLine();
                print32pt36cpi1.setType(0);
                print32pt36cpi1.setSize(24);
                print32pt36cpi1.setPosition(0);
                print32pt36cpi1.setContent(appendSpacesForItems("DATE: " + dt, "TIME: " + time));
                ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
            }

            {
                TextPrintLine print32pt36cpi1 = new TextPrintLine();
                print32pt36cpi1.setType(0);
                print32pt36cpi1.setSize(24);
                print32pt36cpi1.setPosition(1);
                print32pt36cpi1.setContent("================================");
                ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
            }
            {
                TextPrintLine print32pt36cpi1 = new TextPrintLine();
                print32pt36cpi1.setType(0);
                print32pt36cpi1.setSize(24);
                print32pt36cpi1.setPosition(1);
                print32pt36cpi1.setContent(appendSpacesForthreeItemsCaption("ITEM", "QTY", "RATE", "AMT"));
                ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
            }

            {
                TextPrintLine print32pt36cpi1 = new TextPrintLine();
                print32pt36cpi1.setType(0);
                print32pt36cpi1.setSize(24);
                print32pt36cpi1.setPosition(1);
                print32pt36cpi1.setContent("================================");
                ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
            }
            double TotalQty = 0.0;
            JSONArray jsonTransHistory = jsonObject.getJSONArray("salesInvoiceItems");
            // Each item prints its name on one line and quantity and price on the next. The
            // quantity is reformatted as a double, so "2" prints as "2.0".
            for (int ii = 0; ii < jsonTransHistory.length(); ii++) {
                JSONObject jsonArrData = jsonTransHistory.getJSONObject(ii);
                {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    print32pt36cpi1.setContent(jsonArrData.getString("ProductName"));
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }

                // Comparing the text of the parsed double treats "0", "0.00" and "0.0" alike,
                // since all become "0.0". Such items print SellingPrice and any other value prints
                // DiscountPrice. "-0" becomes "-0.0", so it counts as a discount, and non-numeric
                // text throws.
                if (String.valueOf(Double.parseDouble(jsonArrData.getString("DiscountPrice"))).equalsIgnoreCase("0.0")) {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(1);
                    print32pt36cpi1.setContent(appendSpacesForthreeProducts("",
                            String.valueOf(Double.parseDouble(jsonArrData.getString("ProductQuantity"))),
                            String.valueOf(jsonArrData.getString("SellingPrice"))).toString());
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                } else {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(1);
                    print32pt36cpi1.setContent(appendSpacesForthreeProducts("",
                            String.valueOf(Double.parseDouble(jsonArrData.getString("ProductQuantity"))),
                            String.valueOf(jsonArrData.getString("DiscountPrice"))).toString());
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }
                TotalQty = TotalQty + Double.parseDouble(jsonArrData.getString("ProductQuantity"));
            }

            {
                TextPrintLine print32pt36cpi1 = new TextPrintLine();
                print32pt36cpi1.setType(0);
                print32pt36cpi1.setSize(24);
                print32pt36cpi1.setPosition(1);
                print32pt36cpi1.setContent("================================");
                ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
            }

            if (true) {

                double srlTotal_CGST = 0.0, srlTotal_SGST = 0.0, srlTotal_IGST = 0.0;

                for (int iii = 0; iii < jsonTransHistory.length(); iii++) {

                    Double itemAmount = Double.parseDouble(jsonTransHistory.getJSONObject(iii).getString("SellingPrice"))
                            * Double.parseDouble(jsonTransHistory.getJSONObject(iii).getString("ProductQuantity"));
                    srlTotal_CGST = srlTotal_CGST + Double.parseDouble(jsonTransHistory.getJSONObject(iii).getString("CGSTAmount"));
                    srlTotal_SGST = srlTotal_SGST + Double.parseDouble(jsonTransHistory.getJSONObject(iii).getString("SGSTAmount"));
                    srlTotal_IGST = srlTotal_IGST + Double.parseDouble(jsonTransHistory.getJSONObject(iii).getString("IGSTAmount"));
                }
                // The tax shown is the sum of the per-item CGST, SGST and IGST amounts, not a
                // value read from the invoice header. A non-numeric amount throws and aborts the
                // receipt.
                double srlTotalTax = srlTotal_CGST + srlTotal_SGST + srlTotal_IGST;

                Double OtherCharges = Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"), 2));
                Double PackagingCharges = Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"), 2));
                Double Freight = Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("Freight"), 2));
                Double Insurance = Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("Insurance"), 2));
                Double TotalCost = Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
                Double SubTotal = Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceSubTotal"));
                Double ProductDiscount = Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount"));
                Double CouponDiscount = Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount"));
                Double ExtraDiscount = Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount"));

                {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    print32pt36cpi1.setContent(appendSpacesForItems("BILL AMT :", Util.addPrecision(SubTotal)));
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }
                // Under this flag the summed CGST, SGST and IGST are split evenly into two lines.
                // For example, 9 + 9 + 0 = 18 prints as 9 and 9, and 0 + 0 + 18 also prints as 9
                // and 9.
                if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {
                    {
                        TextPrintLine print32pt36cpi1 = new TextPrintLine();
                        print32pt36cpi1.setType(0);
                        print32pt36cpi1.setSize(24);
                        print32pt36cpi1.setPosition(0);
                        print32pt36cpi1.setContent(appendSpacesForItems("CGST AMT :        ", Util.round(String.valueOf(srlTotalTax / 2), 2)));
                        ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                    }
                    {
                        TextPrintLine print32pt36cpi1 = new TextPrintLine();
                        print32pt36cpi1.setType(0);
                        print32pt36cpi1.setSize(24);
                        print32pt36cpi1.setPosition(0);
                        print32pt36cpi1.setContent(appendSpacesForItems("SGST AMT :        ", Util.round(String.valueOf(srlTotalTax / 2), 2)));
                        ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                    }
                } else {
                    // A zero or negative tax total prints the rounded form of 0.0 rather than the
                    // negative sum.
                    if (srlTotalTax > 0) {
                        TextPrintLine print32pt36cpi1 = new TextPrintLine();
                        print32pt36cpi1.setType(0);
                        print32pt36cpi1.setSize(24);
                        print32pt36cpi1.setPosition(0);
                        print32pt36cpi1.setContent(appendSpacesForItems("GST AMT :        ", Util.round(String.valueOf(srlTotalTax), 2)));
                        ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                    } else {
                        TextPrintLine print32pt36cpi1 = new TextPrintLine();
                        print32pt36cpi1.setType(0);
                        print32pt36cpi1.setSize(24);
                        print32pt36cpi1.setPosition(0);
                        print32pt36cpi1.setContent(appendSpacesForItems("GST AMT :        ", Util.round(String.valueOf(0.00), 2)));
                        ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                    }

                }

                // The four charges are each rounded by Util.round before they are added. For
                // example, 10 + 5 + 0 + 2.5 gives 17.5, and the line appears only when the sum is
                // nonzero.
                Double otherFees = Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"), 2)) +
                        Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"), 2)) +
                        Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("Freight"), 2)) + Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("Insurance"), 2));
                if (otherFees != 0.0) {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    print32pt36cpi1.setContent(appendSpacesForItems("Other Charges    +", Util.round(otherFees + "", 2)));
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }

                if (ProductDiscount != 0.0) {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    // A "-" is put in front of the stored amount, so the JSON holds discounts as
                    // positive numbers.
                    print32pt36cpi1.setContent(appendSpacesForItems("Product Dis.:       ", "-" + Util.round(Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount")) + "", 2)));
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }

                // The coupon discount is compared after rounding to 2 places. The product and
                // extra discounts are compared as parsed, unrounded values.
                if (Double.parseDouble(Util.round(Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")) + "", 2)) != 0.0) {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    print32pt36cpi1.setContent(appendSpacesForItems("Coupon Dis.:        ", "-" + Util.round(Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")) + "", 2)));
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }

                if (ExtraDiscount != 0.0) {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    print32pt36cpi1.setContent(appendSpacesForItems("Extra Dis.:        ",
                            "-" + Util.round(Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount")) + "", 2)));
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }

                {
                    TextPrintLine print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(1);
                    print32pt36cpi1.setContent("================================");
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                }

                // Only CASH and CREDIT show the total passed through roundOFBill. Every other mode
                // shows the exact InvoiceTotalCost. payMode must be non-null here, or the receipt
                // is aborted.
                if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                    {
                        TextPrintLine print32pt36cpi1 = new TextPrintLine();
                        print32pt36cpi1.setType(0);
                        print32pt36cpi1.setSize(24);
                        print32pt36cpi1.setPosition(0);
                        print32pt36cpi1.setContent(appendSpacesForItems("TOTAL  (Rs):    ", roundOFBill(jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"))));
                        ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                    }
                } else {
                    {
                        TextPrintLine print32pt36cpi1 = new TextPrintLine();
                        print32pt36cpi1.setType(0);
                        print32pt36cpi1.setSize(24);
                        print32pt36cpi1.setPosition(0);
                        print32pt36cpi1.setContent(appendSpacesForItems("TOTAL  (Rs):    ", Util.addPrecision(Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost")))));
                        ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                    }
                }

                JSONArray jsonArrInvoiceDetails = jsonObject.getJSONArray("InvoicePaymentDetails");
                for (int iii = 0; iii < jsonArrInvoiceDetails.length(); iii++) {

                    String payBy = jsonArrInvoiceDetails.getJSONObject(iii).getString("PaymentMethod");
                    TextPrintLine print32pt36cpi1 = null;
                    jsonArrInvoiceDetails.getJSONObject(iii).getString("collectionAmount");
                    jsonArrInvoiceDetails.getJSONObject(iii).getString("dueAmount");

                    // The preference is read again for each payment entry and must be non-null,
                    // because equalsIgnoreCase is called on it.
                    selectedOption = PrefsManager.getStringPref("selected_payment_option");

                    print32pt36cpi1 = new TextPrintLine();
                    print32pt36cpi1.setType(0);
                    print32pt36cpi1.setSize(24);
                    print32pt36cpi1.setPosition(0);
                    print32pt36cpi1.setContent(appendSpacesForItems("PAYMENT    : ", payBy));
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);

                    // The preference check ignores case, but the label text must be exactly
                    // "CREDIT". Either one is enough to add the collected and due lines for every
                    // payment entry.
                    if (selectedOption.equalsIgnoreCase("CREDIT") || tv_apyment_mode.getText().toString().equals("CREDIT")) {
                        {
                            String dumpPrice = jsonArrInvoiceDetails.getJSONObject(iii).getString("collectionAmount");
                            TextPrintLine print32pt36cpi2 = new TextPrintLine();
                            print32pt36cpi2.setType(0);
                            print32pt36cpi2.setSize(24);
                            print32pt36cpi2.setPosition(0);
                            // The collected and due amounts are printed as stored, with no
                            // rounding or formatting.
                            print32pt36cpi2.setContent(appendSpacesForItems("Collected Amount: ", dumpPrice));
                            ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi2);
                        }
                        {
                            String dumpPrice = jsonArrInvoiceDetails.getJSONObject(iii).getString("dueAmount");
                            TextPrintLine print32pt36cpi2 = new TextPrintLine();
                            print32pt36cpi2.setType(0);
                            print32pt36cpi2.setSize(24);
                            print32pt36cpi2.setPosition(0);
                            print32pt36cpi2.setContent(appendSpacesForItems("Due Amount: ", dumpPrice));
                            ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi2);
                        }
                    }
                }

                // The total is parsed again here so the round-off line uses the same
                // InvoiceTotalCost string as the TOTAL line above.
                Double valToRound = Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
                Double roundOffBill = Double.parseDouble(roundOFBill(String.valueOf(valToRound)));
                // The difference is taken in double arithmetic. For example, if roundOFBill gives
                // "100" for a total of 99.6, the difference is 100 - 99.6 = 0.4000000000000057,
                // not exactly 0.4, and Util.addPrecision formats it for the line.
                double roundedOfd = roundOffBill - valToRound;

                Double valdd = roundedOfd;

                if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                    // This is the same as a nonzero test, except that NaN fails both comparisons,
                    // so a NaN difference prints no round-off line. Any other nonzero residue,
                    // however small, prints one.
                    if ((valdd > 0.0) || (valdd < 0.0)) {
                        {
                            TextPrintLine print32pt36cpi1 = new TextPrintLine();
                            print32pt36cpi1.setType(0);
                            print32pt36cpi1.setSize(24);
                            print32pt36cpi1.setPosition(0);
                            print32pt36cpi1.setContent("< BILL ROUNDED OFF BY Rs " + Util.addPrecision(roundedOfd) + " >");
                            ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi1);
                        }
                    }
                }

            }

            if (!Footer1.equalsIgnoreCase("")) {
                TextPrintLine footer1 = new TextPrintLine();
                footer1.setType(0);
                footer1.setSize(Footer1fontsize);
                footer1.setPosition(1);
                footer1.setContent(dotToNewLine(Footer1));
                if (Footer1fontweight.equalsIgnoreCase("true")) {
                    footer1.isBold();
                }
                ServiceManager.getInstence().getPrinter().addPrintLine(footer1);
            }

            if (!Footer2.equalsIgnoreCase("")) {
                if (Footer2fontweight.equalsIgnoreCase("true")) {

                    TextPrintLine print32pt36cpi2 = new TextPrintLine();
                    print32pt36cpi2.setType(0);
                    print32pt36cpi2.setSize(Footer2fontsize);
                    print32pt36cpi2.isBold();
                    print32pt36cpi2.setPosition(1);
                    // Footer2 is printed as stored, unlike Header1, Header2 and Footer1, which go
                    // through dotToNewLine.
                    print32pt36cpi2.setContent(Footer2);
                    ServiceManager.getInstence().getPrinter().addPrintLine(print32pt36cpi2);

                } else {
                    TextPrintLine footer2 = new TextPrintLine();
                    footer2.setType(0);
                    footer2.setSize(Footer2fontsize);
                    footer2.setPosition(1);
                    footer2.setContent(Footer2);
                    ServiceManager.getInstence().getPrinter().addPrintLine(footer2);
                }
            }


            TextPrintLine lastlinePrint = new TextPrintLine();
            lastlinePrint.setContent("\n\n"); // for last-line print
            lastlinePrint.setSize(36); // for last-line print
            ServiceManager.getInstence().getPrinter().addPrintLine(lastlinePrint);

            // The listener only logs. Nothing in this method waits on or reacts to onFinish or
            // onError. Inside the anonymous class, getClass() names the listener class, not this
            // activity.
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
            // Any exception from here on stops queueing lines and skips beginPrint, so this call
            // never starts a partial receipt.
            e.printStackTrace();
        }

    }
}
