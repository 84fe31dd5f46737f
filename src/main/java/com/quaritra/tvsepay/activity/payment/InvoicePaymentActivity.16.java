package com.quaritra.tvsepay.activity.payment;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import com.selderix.sdk.print.PrinterProviderImpl;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvoicePaymentActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * This static field is read by PrintSelderix for the mobile line and must be set before printing.
     */
    public static EditText mEdtMobile;
    Dialog dialog;
    public static EditText mEdtName;
    /**
     * PrintSelderix compares the text of this view with "CREDIT", matching case exactly.
     */
    TextView tv_apyment_mode;
    //Printer
    private PrinterProviderImpl mPrintManager;
    /**
     * payMode must be non-null before PrintSelderix runs, or the total section throws.
     */
    String payMode;
    /**
     * additionalDiscount only decides whether the Extra Dis. line appears. It is not the printed
     * amount.
     */
    private double additionalDiscount;
    private String selectedOption;

    /*
     * Reads the stored receipt layout and sends the invoice lines to the
     * Selderix printer.
     */
    private void PrintSelderix(JSONObject response) {

        // The layout defaults are empty strings and zero sizes, so when there is no receipt row
        // every optional section below is skipped. A row holding a null text column instead makes
        // a later equalsIgnoreCase throw, and the outer catch then drops the whole receipt.
        String Header1fontweight = "";
        String Header2fontweight = "";
        String Footer1fontweight = "";
        String Footer2fontweight = "";
        String Header1="";
        String Header2="";
        String Footer1="";
        String Footer2="";
        int Header1fontsize = 0, Header2fontsize = 0, Footer1fontsize = 0, Footer2fontsize = 0;
        String Isgst = "";
        String CustomerName = "";
        String CustomerMobile = "";
        String IsAddress = "";
        String IsContact = "";
        Cursor cursor = DataBaseHandler.getReceiptData(NavigationActivity.context);
        Cursor cursorimage = DataBaseHandler.getReceiptImageData(NavigationActivity.context);

        // A failure while reading the layout is only logged. Printing carries on with whatever
        // fields were read before the failure.
        try {
            if (cursor != null) {
                // Only the first layout row is used.
                if (cursor.moveToFirst()) {
                    Header1 = cursor.getString(cursor.getColumnIndexOrThrow("Header1"));
                    Header1fontsize = cursor.getInt(cursor.getColumnIndexOrThrow("Header1fontsize"));
                    Log.d("fontSize443","PrintSelderix: " +Header1fontsize);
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
                    cursor.getString(cursor.getColumnIndexOrThrow("imagealigntype"));
                    cursor.getString(cursor.getColumnIndexOrThrow("Printtype"));
                    CustomerName = cursor.getString(cursor.getColumnIndexOrThrow("CustomerName"));
                    CustomerMobile = cursor.getString(cursor.getColumnIndexOrThrow("CustomerMobile"));
                    cursor.getString(cursor.getColumnIndexOrThrow("IsCustomerDetails"));
                    cursor.getString(cursor.getColumnIndexOrThrow("IsCustomerName"));
                    cursor.getString(cursor.getColumnIndexOrThrow("IsCustomerMobile"));
                    cursor.getString(cursor.getColumnIndexOrThrow("IsShopDetails"));
                    IsAddress = cursor.getString(cursor.getColumnIndexOrThrow("IsAddress"));
                    IsContact = cursor.getString(cursor.getColumnIndexOrThrow("IsContact"));
                    Isgst = cursor.getString(cursor.getColumnIndexOrThrow("IsGST"));
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is dismissed once the layout has been read, whether or not that read
        // succeeded.
        if (dialog != null) {
            dialog.dismiss();
        }

        // An empty array means no logo image row exists. The logo block is skipped only when
        // convertimage returns null.
        byte[] logoimage = new byte[0];
        if (cursorimage != null) {
            if (cursorimage.moveToFirst()) {
                logoimage = cursorimage.getBlob(0);
            }
        }

        Bitmap logo = convertimage(logoimage);
        // Because this is parsed from a fixed string, setGray always receives 6.
        int printSize = Integer.parseInt("6");
        int columnWidth = 100;
        int logoWidth = columnWidth;
        byte[] logodata;
        Bitmap resized;
        // This font path under external storage is used by the TOTAL lines. The other sections
        // build the same path again.
        String alipuhuiti = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";

        // initPrint comes before setGray and every addText. startPrint is reached only if every
        // step before it succeeds.
        mPrintManager.initPrint();
        mPrintManager.setGray(printSize);
        try {

            if (logo != null) {
                // The height is scaled to keep the aspect ratio at a width of 100, and integer
                // division drops the remainder. A 400x200 logo becomes 100x50, and a 300x100 logo
                // becomes 100x33.
                resized = Bitmap.createScaledBitmap(logo, logoWidth, (logoWidth * logo.getHeight()) / logo.getWidth(), false);
                logodata = getBitmapBytes(resized);
                Bundle imgCusBundle = new Bundle();
                imgCusBundle.putInt("align", 1);
                imgCusBundle.putInt("offset", 0);
                imgCusBundle.putInt("width", 100);
                imgCusBundle.putInt("height", resized.getHeight());
                mPrintManager.addImage(imgCusBundle, logodata);
            }

            // A blank header is skipped. Otherwise it passes through dotToNewLine and is printed
            // centred with its stored size.
            if (!Header1.equalsIgnoreCase("")) {
                String header1 = dotToNewLine(Header1);
                Bundle dHeader1 = new Bundle();
                String alipuhuiti1 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dHeader1.putInt("font", 1);
                dHeader1.putInt("align", 1);
                dHeader1.putString("fontName", alipuhuiti1);
                dHeader1.putInt("lineHeight", 5);
                dHeader1.putInt("fontSize", Header1fontsize);
                // Bold is set only when the stored weight equals "true", ignoring case. Any other
                // value keeps the default weight.
                if (Header1fontweight.equalsIgnoreCase("true")) {
                    dHeader1.putBoolean("fontBold", true);
                }
                mPrintManager.addText(dHeader1, header1);
            }
            if (!Header2.equalsIgnoreCase("")) {
                String header2 = dotToNewLine(Header2);
                Bundle dHeader2 = new Bundle();
                String alipuhuiti2 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dHeader2.putInt("font", 1);
                dHeader2.putInt("align", 1);
                dHeader2.putString("fontName", alipuhuiti2);
                dHeader2.putInt("lineHeight", 5);
                dHeader2.putInt("fontSize", Header2fontsize);
                if (Header2fontweight.equalsIgnoreCase("true")) {
                    dHeader2.putBoolean("fontBold", true);
                }
                mPrintManager.addText(dHeader2, header2);
            }

            Bundle dHeader1 = new Bundle();
            String alipuhuiti1 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            dHeader1.putInt("font", 1);
            dHeader1.putInt("align", 1);
            dHeader1.putString("fontName", alipuhuiti1);
            dHeader1.putInt("lineHeight", 5);
            mPrintManager.addText(dHeader1, "=============================");

            //---- Shop address
            if (IsAddress.equalsIgnoreCase("true")) {
                    String shopadd = PrefsManager.getStringPref("OwnerAddressLine");
                    if (shopadd != null && !shopadd.trim().isEmpty()) {
                    Bundle dShopAdd = new Bundle();
                    dShopAdd.putInt("font", 1);
                    dShopAdd.putInt("align", 0);
                    String alipuhuiti2 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                    dShopAdd.putString("fontName", alipuhuiti2);
                    dShopAdd.putInt("lineHeight", 5);
                    mPrintManager.addText(dShopAdd, "Address: " + shopadd);
                }
            }
            //-- Shop contact
            if (IsContact.equalsIgnoreCase("true")) {
                    String shopcontact = PrefsManager.getStringPref("OwnerContact");
                if (shopcontact != null && !shopcontact.trim().isEmpty()) {
                    Bundle dShopContact = new Bundle();
                    dShopContact.putInt("font", 1);
                    dShopContact.putInt("align", 0);
                    String alipuhuiti2 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                    dShopContact.putString("fontName", alipuhuiti2);
                    dShopContact.putInt("lineHeight", 5);
                    mPrintManager.addText(dShopContact,  "Contact: " + shopcontact);
                    }
            }
            if (!Util.isConnected(getApplicationContext())) {
                Bundle dRtsbody = new Bundle();
                dRtsbody.putInt("font", 1);
                dRtsbody.putInt("align", 0);
                String alipuhuiti2 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dRtsbody.putString("fontName", alipuhuiti2);
                dRtsbody.putInt("lineHeight", 5);
                // The reference must exist under invoiceInternalInfo. A missing key throws and no
                // receipt is printed.
                mPrintManager.addText(dRtsbody, appendSpacesForItems("Inv.Ref: "+ response.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"),""));
            } else {
                Bundle dRtsbody = new Bundle();
                dRtsbody.putInt("font", 1);
                dRtsbody.putInt("align", 0);
                String alipuhuiti2 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dRtsbody.putString("fontName", alipuhuiti2);
                dRtsbody.putInt("lineHeight", 5);
                mPrintManager.addText(dRtsbody, appendSpacesForItems("Inv.Ref: "+ response.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"),""));
            }
            // The CustomerName and CustomerMobile columns act as "true" flags. The printed name
            // and mobile come from the static edit fields and are skipped when those fields are
            // empty.
            if (CustomerName.equalsIgnoreCase("true") && !mEdtName.getText().toString().isEmpty()) {
                    Bundle dCustname = new Bundle();
                    dCustname.putInt("font", 1);
                    dCustname.putInt("align", 0);
                    String alipuhuiti2 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                    dCustname.putString("fontName", alipuhuiti2);
                    dCustname.putInt("lineHeight", 5);
                    mPrintManager.addText(dCustname, "Name: " + mEdtName.getText().toString());
            }
            if (CustomerMobile.equalsIgnoreCase("true") && !mEdtMobile.getText().toString().isEmpty()){
                Bundle dCustmob = new Bundle();
                dCustmob.putInt("font", 1);
                dCustmob.putInt("align", 0);
                String alipuhuiti2 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dCustmob.putString("fontName", alipuhuiti2);
                dCustmob.putInt("lineHeight", 5);
                mPrintManager.addText(dCustmob, appendSpacesForItems("Mobile: "+ mEdtMobile.getText().toString(),""));
            }
            if (Isgst.equalsIgnoreCase("true")) {
                    String gstnumber = PrefsManager.getStringPref("SellingMerchantGSTN");
                if (gstnumber != null && !gstnumber.trim().isEmpty()) {
                    Bundle dGstNumber = new Bundle();
                    dGstNumber.putInt("font", 1);
                    dGstNumber.putInt("align", 0);
                    String alipuhuiti2 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                    dGstNumber.putString("fontName", alipuhuiti2);
                    dGstNumber.putInt("lineHeight", 5);
                    mPrintManager.addText(dGstNumber, "GSTN: " + gstnumber);
                }
            }
            // InvoiceDate must match yyyy-MM-dd HH:mm:ss. A mismatch throws ParseException and the
            // receipt is abandoned. It is reprinted as dd/MM/yy for the date and HH:mm:ss for the
            // time.
            String total = response.getJSONObject("salesPurchaseInvoices").getString("InvoiceDate");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dt = sdf.parse(total);
            DateFormat df = new SimpleDateFormat("dd/MM/yy");
            String finalString = df.format(dt);
            DateFormat df1 = new SimpleDateFormat("HH:mm:ss");
            String time = df1.format(dt);
            Bundle dTime = new Bundle();
            dTime.putInt("font", 1);
            dTime.putInt("align", 0);
            String alipuhuiti2 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            dTime.putString("fontName", alipuhuiti2);
            dTime.putInt("lineHeight", 5);
            mPrintManager.addText(dTime, appendSpacesForItems("DATE: "+finalString,"TIME: " +time));
            Bundle dFooterBig = new Bundle();
            dFooterBig.putInt("font", 1);
            dFooterBig.putInt("align", 1);
            String alipuhuiti3 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            dFooterBig.putString("fontName", alipuhuiti3);
            dFooterBig.putInt("lineHeight", 5);
            mPrintManager.addText(dFooterBig, "=============================");
            Bundle dItemheader = new Bundle();
            dItemheader.putInt("font", 1);
            dItemheader.putInt("align", 0);
            String alipuhuiti4 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            dItemheader.putString("fontName", alipuhuiti4);
            dItemheader.putInt("lineHeight", 5);
            mPrintManager.addText(dItemheader, appendSpacesForthreeItemsCaption("ITEM", "QTY", "RATE", "AMT"));
            Bundle dFooterBig2 = new Bundle();
            dFooterBig2.putInt("font", 1);
            dFooterBig2.putInt("align", 1);
            String alipuhuiti5 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            dFooterBig2.putString("fontName", alipuhuiti5);
            dFooterBig2.putInt("lineHeight", 5);
            mPrintManager.addText(dFooterBig2, "=============================");
            Double totalQty=0.00;

            JSONArray jsonArray = response.getJSONArray("salesInvoiceItems");
            for( int i = 0; i < jsonArray.length(); i++) {
                JSONObject salesObject = jsonArray.getJSONObject(i);
                Bundle dItemname = new Bundle();
                dItemname.putInt("font", 1);
                dItemname.putInt("align", 0);
                String alipuhuiti227 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dItemname.putString("fontName", alipuhuiti227);
                dItemname.putInt("lineHeight", 5);
                mPrintManager.addText(dItemname, salesObject.getString("ProductName"));

        // Going through Double normalises the text, so "0", "0.00" and "0.0" all become "0.0" and
        // count as no discount price. A non-numeric value throws and ends the whole receipt.
        String discountPrice = String.valueOf(Double.parseDouble(salesObject.getString("DiscountPrice")));
        // The rate column shows SellingPrice when there is no discount price, and DiscountPrice
        // otherwise. Quantity is normalised the same way, so "2" prints as "2.0".
        if (discountPrice.equalsIgnoreCase("0.0")) {
            Bundle dItembody = new Bundle();
            dItembody.putInt("font", 1);
            dItembody.putInt("align", 0);
            String alipuhuiti6 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            dItembody.putString("fontName", alipuhuiti6);
            dItembody.putInt("lineHeight", 5);
            // The first column is left empty because the product name was already printed on its
            // own line above.
            mPrintManager.addText(dItembody, appendSpacesForthreeProducts("" ,
                    String.valueOf(Double.parseDouble(salesObject.getString("ProductQuantity"))),
                    String.valueOf(salesObject.getString("SellingPrice"))).toString());
                } else {
                    Bundle dItembody = new Bundle();
                    dItembody.putInt("font", 1);
                    dItembody.putInt("align", 0);
                    String alipuhuiti6 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                    dItembody.putString("fontName", alipuhuiti6);
                    dItembody.putInt("lineHeight", 5);
                    mPrintManager.addText(dItembody, appendSpacesForthreeProducts("" ,
                            String.valueOf(Double.parseDouble(salesObject.getString("ProductQuantity"))),
                            String.valueOf(salesObject.getString("DiscountPrice"))).toString());
                }
                totalQty = totalQty + Double.parseDouble(salesObject.getString("ProductQuantity"));
            }

            Bundle dFooterBig2a = new Bundle();
            dFooterBig2a.putInt("font", 1);
            dFooterBig2a.putInt("align", 1);
            String alipuhuiti5a = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            dFooterBig2a.putString("fontName", alipuhuiti5a);
            dFooterBig2a.putInt("lineHeight", 5);
            mPrintManager.addText(dFooterBig2a, "=============================");
            double cgstTot = 0;
            double sgstTot = 0;
            double igstTot = 0;
            double totalAmount = 0;
            // This second pass over the same items totals CGST, SGST and IGST. For example, items
            // with 9, 9, 0 and 4.5, 4.5, 0 give a totalGst of 27.
            for( int i = 0; i < jsonArray.length(); i++) {
                JSONObject priceobject = jsonArray.getJSONObject(i);

                Double subTotal = Double.parseDouble(priceobject.getString("SellingPrice")) * Double.parseDouble(priceobject.getString("ProductQuantity"));
                totalAmount+=subTotal;
                    subTotal = subTotal + Double.parseDouble(priceobject.getString("CGSTAmount")) + Double.parseDouble(priceobject.getString("SGSTAmount")) + Double.parseDouble(priceobject.getString("IGSTAmount"));
                cgstTot+=Double.parseDouble(priceobject.getString("CGSTAmount"));
                sgstTot+=Double.parseDouble(priceobject.getString("SGSTAmount"));
                igstTot+=Double.parseDouble(priceobject.getString("IGSTAmount"));

            }

        double totalGst = cgstTot + sgstTot + igstTot;
        // Every amount field read here must be numeric text. Otherwise parsing throws and printing
        // stops.
        double otherCharges = Double.parseDouble(Util.round(response.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"),2));
        double packingCharges = Double.parseDouble(Util.round(response.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"),2));
        double Freight = Double.parseDouble(Util.round(response.getJSONObject("salesPurchaseInvoices").getString("Freight"),2));
        double Insurance = Double.parseDouble(Util.round(response.getJSONObject("salesPurchaseInvoices").getString("Insurance"),2));
        double totalamount = Double.parseDouble(response.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
        double InvoiceSubTotal = Double.parseDouble(response.getJSONObject("salesPurchaseInvoices").getString("InvoiceSubTotal"));
        double productDiscount = Double.parseDouble(response.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount"));
        double CouponDiscount = Double.parseDouble(response.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount"));
        Bundle dItembodyamount = new Bundle();
        dItembodyamount.putInt("font", 1);
        dItembodyamount.putInt("align", 0);
        String alipuhuiti9 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
        dItembodyamount.putString("fontName", alipuhuiti9);
        dItembodyamount.putInt("lineHeight", 5);
        // BILL AMT is the server's InvoiceSubTotal, not a sum of the items.
        mPrintManager.addText(dItembodyamount, appendSpacesForItems("BILL AMT :" ,
                Util.addPrecision(InvoiceSubTotal)));

        // With IS_Multiple_GST set, the combined GST is split into two equal CGST and SGST lines,
        // however it was divided per item, and IGST is included. For example, a totalGst of 27
        // prints 13.5 on each line.
        if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {
            Bundle dTotalvalue = new Bundle();
            dTotalvalue.putInt("font", 1);
            dTotalvalue.putInt("align", 0);
            String alipuhuiti10 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            dTotalvalue.putString("fontName", alipuhuiti10);
            dTotalvalue.putInt("lineHeight", 5);
            mPrintManager.addText(dTotalvalue, appendSpacesForItems("CGST AMT :        ",
                    Util.round(String.valueOf(totalGst / 2), 2)));

            Bundle dTotalvalue1 = new Bundle();
            dTotalvalue1.putInt("font", 1);
            dTotalvalue1.putInt("align", 0);
            String alipuhuiti11 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            dTotalvalue1.putString("fontName", alipuhuiti11);
            dTotalvalue1.putInt("lineHeight", 5);
            mPrintManager.addText(dTotalvalue1, appendSpacesForItems("SGST AMT :        ",
                    Util.round(String.valueOf(totalGst / 2), 2)));


        } else {
            // A zero or negative GST total prints as 0.0 rather than as the computed value.
            if(totalGst >0) {
                Bundle dTotalvalue = new Bundle();
                dTotalvalue.putInt("font", 1);
                dTotalvalue.putInt("align", 0);
                String alipuhuiti10 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dTotalvalue.putString("fontName", alipuhuiti10);
                dTotalvalue.putInt("lineHeight", 5);
                mPrintManager.addText(dTotalvalue, appendSpacesForItems("GST AMT :        ",
                        Util.round(String.valueOf(totalGst), 2)));
            } else {
                Bundle dTotalvalue = new Bundle();
                dTotalvalue.putInt("font", 1);
                dTotalvalue.putInt("align", 0);
                String alipuhuiti10 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dTotalvalue.putString("fontName", alipuhuiti10);
                dTotalvalue.putInt("lineHeight", 5);
                mPrintManager.addText(dTotalvalue, appendSpacesForItems("GST AMT :        ",
                        Util.round(String.valueOf(0.0), 2)));
            }
        }

            // The four charges are each passed through Util.round before they are summed. They
            // print as a single "Other Charges" line, and only when the sum is non-zero.
            double ts = Double.parseDouble(Util.round(response.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"),2)) + Double.parseDouble(Util.round(response.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"),2)) + Double.parseDouble(Util.round(response.getJSONObject("salesPurchaseInvoices").getString("Freight"),2)) + Double.parseDouble(Util.round(response.getJSONObject("salesPurchaseInvoices").getString("Insurance"),2));
            if (ts!=0) {
                Bundle dTotalvalue2 = new Bundle();
                dTotalvalue2.putInt("font", 1);
                dTotalvalue2.putInt("align", 0);
                String alipuhuiti10 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dTotalvalue2.putString("fontName", alipuhuiti10);
                dTotalvalue2.putInt("lineHeight", 5);
                mPrintManager.addText(dTotalvalue2, appendSpacesForItems("Other Charges    +",
                        Util.round(""+ts,2)));
            }
            if (productDiscount != 0) {
                Bundle dTotalvalue3 = new Bundle();
                dTotalvalue3.putInt("font", 1);
                dTotalvalue3.putInt("align", 0);
                String alipuhuiti11 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dTotalvalue3.putString("fontName", alipuhuiti11);
                dTotalvalue3.putInt("lineHeight", 5);

                mPrintManager.addText(dTotalvalue3, appendSpacesForItems("Product Dis.:       ",
                        "-" +Util.round(""+Double.parseDouble(response.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount")),2)));

            }
            // The coupon discount is compared after Util.round, while the product discount above
            // is compared unrounded. A coupon amount that rounds to zero is therefore left off,
            // but any non-zero product discount still prints.
            if (Double.parseDouble(Util.round(""+Double.parseDouble(response.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")),2)) != 0) {
                Bundle dTotalvalue4 = new Bundle();
                dTotalvalue4.putInt("font", 1);
                dTotalvalue4.putInt("align", 0);
                String alipuhuiti12 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dTotalvalue4.putString("fontName", alipuhuiti12);
                dTotalvalue4.putInt("lineHeight", 5);

                mPrintManager.addText(dTotalvalue4, appendSpacesForItems("Coupon Dis.:        ",
                        "-" +Util.round(""+Double.parseDouble(response.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")),2)));
            }
            // This line is gated by the additionalDiscount field, but the amount printed comes
            // from AdditionalDiscountAmount in the response.
            if(additionalDiscount!=0) {
                Bundle dTotalvalue5 = new Bundle();
                dTotalvalue5.putInt("font", 1);
                dTotalvalue5.putInt("align", 0);
                String alipuhuiti14 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dTotalvalue5.putString("fontName", alipuhuiti14);
                dTotalvalue5.putInt("lineHeight", 5);
                mPrintManager.addText(dTotalvalue5, appendSpacesForItems("Extra Dis.:        ",
                        "-" + Util.round("" + Double.parseDouble(response.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount")), 2)));
            }

            Bundle dFooterBig3 = new Bundle();
            dFooterBig3.putInt("font", 1);
            dFooterBig3.putInt("align", 1);
            String alipuhuiti15 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            dFooterBig3.putString("fontName", alipuhuiti15);
            dFooterBig3.putInt("lineHeight", 5);
            mPrintManager.addText(dFooterBig3, "=============================");
            //------------TOTAL

        if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
            Bundle dTotalvalue3 = new Bundle();
            dTotalvalue3.putInt("font", 1);
            dTotalvalue3.putInt("align", 0);
            dTotalvalue3.putString("fontName", alipuhuiti);
            dTotalvalue3.putInt("lineHeight", 5);
            mPrintManager.addText(dTotalvalue3, appendSpacesForItems("TOTAL  (Rs):    ",
                    roundOFBill(response.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"))));
        } else {
            Bundle dTotalvalue3 = new Bundle();
            dTotalvalue3.putInt("font", 1);
            dTotalvalue3.putInt("align", 0);
            dTotalvalue3.putString("fontName", alipuhuiti);
            dTotalvalue3.putInt("lineHeight", 5);
            mPrintManager.addText(dTotalvalue3, appendSpacesForItems("TOTAL  (Rs):    "
            , Util.addPrecision(Double.parseDouble(response.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost")))));
        }

            JSONArray paymentdetails = response.getJSONArray("InvoicePaymentDetails");
            // One PAYMENT line is printed for each entry in InvoicePaymentDetails. An empty array
            // prints none.
            for( int i = 0; i < paymentdetails.length(); i++) {
                JSONObject paymentobject = paymentdetails.getJSONObject(i);
                String paymentMode = paymentobject.getString("PaymentMethod");
                String colAmount = paymentobject.getString("collectionAmount");
                String dueAMount = paymentobject.getString("dueAmount");
                // The stored option is read again for every payment entry and overwrites the
                // field.
                selectedOption = PrefsManager.getStringPref("selected_payment_option");
                Bundle dRemark = new Bundle();
                dRemark.putInt("font", 1);
                dRemark.putInt("align", 0);
                String alipuhuiti19 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                dRemark.putString("fontName", alipuhuiti19);
                dRemark.putInt("lineHeight", 5);
                mPrintManager.addText(dRemark, appendSpacesForItems("PAYMENT    : ", paymentMode));

                // Collected and due amounts print when either the stored option matches "CREDIT"
                // in any case or the on-screen mode reads exactly "CREDIT". A null stored option
                // throws here.
                if (selectedOption.equalsIgnoreCase("CREDIT") || tv_apyment_mode.getText().toString().equals("CREDIT")) {
                    Bundle ldCollectamt = new Bundle();
                    ldCollectamt.putInt("font", 1);
                    ldCollectamt.putInt("align", 0);
                    String alipuhuiti21 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                    ldCollectamt.putString("fontName", alipuhuiti21);
                    ldCollectamt.putInt("lineHeight", 5);
                    mPrintManager.addText(ldCollectamt, appendSpacesForItems("Collected Amount: ", colAmount));

                    Bundle bDueamt = new Bundle();
                    bDueamt.putInt("font", 1);
                    bDueamt.putInt("align", 0);
                    String alipuhuiti22 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                    bDueamt.putString("fontName", alipuhuiti22);
                    bDueamt.putInt("lineHeight", 5);
                    mPrintManager.addText(bDueamt, appendSpacesForItems("Due Amount: ", dueAMount));
                }
            }

            // This bundle is built in every case but is only printed when the total was rounded.
            Bundle dRemark = new Bundle();
            dRemark.putInt("font", 1);
            dRemark.putInt("align", 0);
            String alipuhuiti28 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            dRemark.putString("fontName", alipuhuiti28);
            dRemark.putInt("lineHeight", 5);

            Double invoiceTotal = Double.parseDouble(response.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
            // x is the total as roundOFBill prints it, and sub_amt is how far that is from the
            // exact total. For example, a rounded 105 against 104.6 gives about 0.4. The sign is
            // kept, so rounding down prints a negative amount.
            double x = Double.parseDouble(roundOFBill(String.valueOf(invoiceTotal)));
            //Difference introduced by rounding the total
            Double sub_amt = x-invoiceTotal;
            if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                // The note is printed only when rounding changed the total. An exact match prints
                // nothing.
                if (sub_amt > 0 || sub_amt < 0) {
                    String alipuhuiti27 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                    dRemark.putString("fontName", alipuhuiti27);
                    dRemark.putInt("lineHeight", 5);
                    mPrintManager.addText(dRemark, "< BILL ROUNDED OFF BY Rs " + Util.addPrecision(sub_amt) + " >");
                }
            }

            // Footer1 passes through dotToNewLine, but Footer2 below is printed as stored.
            if (!Footer1.equalsIgnoreCase("")) {
                String footer1 = dotToNewLine(Footer1);
                Bundle dFooter1 = new Bundle();
                dFooter1.putInt("font", 1);
                dFooter1.putInt("align", 1);
                dFooter1.putString("fontName", alipuhuiti3);
                dFooter1.putInt("lineHeight", 5);
                dFooter1.putInt("fontSize", Footer1fontsize);
                if (Footer1fontweight.equalsIgnoreCase("true")) {
                    dFooter1.putBoolean("fontBold", true);
                }
                mPrintManager.addText(dFooter1, footer1);
            }
            if (!Footer2.equalsIgnoreCase("")) {
                // The two Footer2 branches differ only in the bold flag.
                if (Footer2fontweight.equalsIgnoreCase("true")) {
                    Bundle dFooter2 = new Bundle();
                    dFooter2.putInt("font", 1);
                    dFooter2.putInt("align", 1);
                    dFooter2.putBoolean("fontBold", true);
                    String alipuhuiti17 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                    dFooter2.putString("fontName", alipuhuiti17);
                    dFooter2.putInt("lineHeight", 5);
                    dFooter2.putInt("fontSize", Footer2fontsize);
                    mPrintManager.addText(dFooter2, Footer2);
                } else {
                    Bundle dFooterother = new Bundle();
                    dFooterother.putInt("font", 1);
                    dFooterother.putInt("align", 1);
                    String alipuhuiti32 = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
                    dFooterother.putString("fontName", alipuhuiti32);
                    dFooterother.putInt("lineHeight", 5);
                    dFooterother.putInt("fontSize", Footer2fontsize);
                    mPrintManager.addText(dFooterother, Footer2);
                }
            }

            // Everything must be queued before startPrint, and close comes last.
            mPrintManager.feedLine(2);
            mPrintManager.startPrint();
            mPrintManager.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
