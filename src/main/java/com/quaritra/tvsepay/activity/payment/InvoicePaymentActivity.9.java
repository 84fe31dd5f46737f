package com.quaritra.tvsepay.activity.payment;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.qs.helper.printer.PrintService;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.activity.printer.KozenPrintHelper;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.fragment.SaleFragment;
import com.quaritra.tvsepay.interfaces.IPrinter;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds and sends ESC/POS receipts for an invoice. The invoice and customer fields are static, so
 * printEscData prints whatever was last stored there.
 */
public class InvoicePaymentActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG;
    public static EditText mEdtMobile, mEdtName;
    /**
     * Expected keys are invoiceInternalInfo.TransactionReferenceDisplay, salesPurchaseInvoices
     * (InvoiceDate, InvoiceTotalCost, charges and discounts), salesInvoiceItems and
     * InvoicePaymentDetails. A missing key throws JSONException.
     */
    static JSONObject invoicejson;
    private String selectedOption;
    TextView tv_apyment_mode;
    String payMode;
    private double additionalDiscount;
    private IPrinter devPrn;

    private ExecutorService mSingleThreadExecutor;


    /**
     * Runs on the single-thread executor, so the status check and cut happen off the caller's
     * thread and in submission order. The cut is sent only when getPrinterStatus() returns 0.
     */
    private void cutPaper(final com.fentavel.sdk.Printer mPrinter) {

        mSingleThreadExecutor.execute(new Runnable() {
            public void run() {
                if (mPrinter.getPrinterStatus() == 0)
                    mPrinter.openPrnCutter((byte) 1);
            }
        });
    }


    /**
     * Converts a bitmap to ESC/POS 24-dot bit-image bands, one LF-terminated band per 24 rows.
     */
    public static byte[] draw2PxPoint(Bitmap bit) {
        int width = bit.getWidth();
        int height = bit.getHeight();
        int k = 24;
        // Sized as one bit per pixel plus 1000 bytes of slack. The band layout needs 3 + bands ×
        // (6 + 3 × width) bytes. For a 384 × 100 logo that is 3 + 5 × 1158 = 5793 bytes against a
        // buffer of 4800 + 1000 = 5800. Padding rows in a partial last band eat into that slack.
        // The whole buffer is returned, so unused trailing bytes are sent as zeros.
        int len = width * height / 8 + 1000;
        byte[] data;
        data = new byte[len];
        int p = 0;
        int posset = 0;
        // ESC 3 0 sets the line spacing once for all bands. Each band then ends with the LF at 83.
        data[posset++] = 0x1B;
        data[posset++] = 0x33;
        data[posset++] = 0;
        // Runs ceil(height / 24) times because the comparison is done in double. A height of 100
        // gives bands 0 to 4. Rows of the last band below the bitmap come back from px2Byte as 0
        // and print blank.
        for (int j = 0; j < height / (double) k; j++) {
            data[posset++] = 0x1B;
            // ESC * mode 33 takes 24 dots per column, sent as 3 bytes per column. That is why k is
            // 24 and m runs from 0 to 2.
            data[posset++] = 0x2A;
            data[posset++] = 33;
            // Width goes out as two little-endian bytes, e.g. 384 columns gives nL 128, nH 1.
            // Widths above 65535 do not fit.
            data[posset++] = (byte) (width % 256); // nL
            data[posset++] = (byte) (width / 256); // nH
            for (int i = 0; i < width; i++) {
                for (int m = 0; m < 3; m++) {
                    for (int n = 0; n < 8; n++) {
                        // Dot row is band start + byte offset + bit, e.g. band 2, byte 1, bit 3
                        // gives 48 + 8 + 3 = 59.
                        byte b = px2Byte(i, j * 24 + m * 8 + n, bit);
                        // The top dot of each byte lands in bit 7. b is only 0 or 1, so p stays
                        // within 0 to 255 before the cast.
                        p += b * (1 << (7 - n));
                    }
                    data[posset++] = (byte) p;
                    p = 0;
                }
            }
            data[posset++] = 0x0A;
        }

        return data;
    }

    /**
     * Returns 1 for a dark pixel and 0 for a light or out-of-range one.
     */
    public static byte px2Byte(int x, int y, Bitmap bit) {
        int pixel;
        byte b = 0;
        // Only upper bounds are checked. Anything past the right or bottom edge yields 0, which
        // the blank padding of the last band relies on.
        if (x < bit.getWidth() && y < bit.getHeight()) {
            pixel = bit.getPixel(x, y);

            // The alpha byte is masked off, so a transparent pixel is judged by its RGB alone. A
            // transparent black pixel prints as a dot.
            int red = (pixel & 0x00ff0000) >> 16;
            int green = (pixel & 0x0000ff00) >> 8;
            int blue = pixel & 0x000000ff;
            int gray = RGB2Gray(red, green, blue);
            // Gray below 128 becomes a printed dot (1); 128 and above stays blank.
            if (gray < 128) {
                b = 1;
            } else {
                b = 0;
            }
        }
        return b;
    }

    /**
     * Writes one receipt for invoicejson to PrintService.pl. A Printtype of "3" uses the wider
     * layout and ignores printerType. Every other value, including the empty default when there is
     * no settings row, uses the narrower layout followed by the printerType-specific finish.
     */
    private void printEscData(JSONObject jObject, String printerType) {
        // The Is* defaults are "1", but every check below compares with "true". With no settings
        // row, the address, contact and GST lines are therefore skipped.
        String str_header1 = "", str_header2 = "",
                str_header1fontsize = "30", str_header1fontweight = "",  str_header2fontsize = "20",
                str_header2fontweight = "",  str_footer1 = "", str_footer1fontsize = "20",
                str_footer1fontweight = "", str_footer2 = "",
                str_footer2fontsize = "20", str_footer2fontweight = "", str_imagealigntype = "", str_Printtype = "",
                str_CustomerName = "", str_CustomerMobile = "",
                str_IsCustomerDetails = "1", str_IsCustomerName = "1", str_IsCustomerMobile = "1", str_IsShopDetails = "1",
                str_IsAddress = "1", str_IsContact = "1", str_IsGST = "1";
        byte[] bytes;

        // Both cursors come from NavigationActivity.context. Only the first row of each is used,
        // and the image is column 0 of c.
        Cursor c2 = DataBaseHandler.getReceiptData(NavigationActivity.context);
        Cursor c = DataBaseHandler.getReceiptImageData(NavigationActivity.context);
        // A missing column throws out of getColumnIndexOrThrow into the catch below. Fields read
        // before it keep their values, and the rest keep the defaults above.
        try {
            if (c2 != null) {
                if (c2.moveToFirst()) {
                    str_header1 = c2.getString(c2.getColumnIndexOrThrow("Header1"));
                    str_header1fontsize = String.valueOf(c2.getInt(c2.getColumnIndexOrThrow("Header1fontsize")));
                    str_header1fontweight = c2.getString(c2.getColumnIndexOrThrow("Header1fontweight"));
                    str_header2 = c2.getString(c2.getColumnIndexOrThrow("Header2"));
                    str_header2fontsize = String.valueOf(c2.getInt(c2.getColumnIndexOrThrow("Header2fontsize")));
                    str_header2fontweight = c2.getString(c2.getColumnIndexOrThrow("Header2fontweight"));
                    str_footer1 = c2.getString(c2.getColumnIndexOrThrow("Footer1"));
                    str_footer1fontsize = String.valueOf(c2.getInt(c2.getColumnIndexOrThrow("Footer1fontsize")));
                    str_footer1fontweight = c2.getString(c2.getColumnIndexOrThrow("Footer1fontweight"));
                    str_footer2 = c2.getString(c2.getColumnIndexOrThrow("Footer2"));
                    str_footer2fontsize = String.valueOf(c2.getInt(c2.getColumnIndexOrThrow("Footer2fontsize")));
                    str_footer2fontweight = c2.getString(c2.getColumnIndexOrThrow("Footer2fontweight"));
                    str_imagealigntype = c2.getString(c2.getColumnIndexOrThrow("imagealigntype"));
                    str_Printtype = c2.getString(c2.getColumnIndexOrThrow("Printtype"));
                    str_CustomerName = c2.getString(c2.getColumnIndexOrThrow("CustomerName"));
                    str_CustomerMobile = c2.getString(c2.getColumnIndexOrThrow("CustomerMobile"));
                    str_IsCustomerDetails = c2.getString(c2.getColumnIndexOrThrow("IsCustomerDetails"));
                    str_IsCustomerName = c2.getString(c2.getColumnIndexOrThrow("IsCustomerName"));
                    str_IsCustomerMobile = c2.getString(c2.getColumnIndexOrThrow("IsCustomerMobile"));
                    str_IsShopDetails = c2.getString(c2.getColumnIndexOrThrow("IsShopDetails"));
                    str_IsAddress = c2.getString(c2.getColumnIndexOrThrow("IsAddress"));
                    str_IsContact = c2.getString(c2.getColumnIndexOrThrow("IsContact"));
                    str_IsGST = c2.getString(c2.getColumnIndexOrThrow("IsGST"));
                    c2.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (str_Printtype.equalsIgnoreCase("3")) {
            try {
                double cgstamt = 0, sgstamt = 0, igstamt = 0;
                // ESC ! 8 and ESC a 1 give emphasized, centered text.
                byte[] fontSizeAndAlignment1 = {0x1B, 0x21, 8, 0x1B, 0x61, 1};
                byte[] newline = {0xA};

                bytes = "------------------------------------------------\n".getBytes();
                String header1Text = dotToNewLine(str_header1);
                Log.d(TAG, "printEscData: " + header1Text);
                byte[] custName = header1Text.getBytes();
                byte[] shopMobile = dotToNewLine(str_header2).getBytes();
                byte[] shopEmail = dotToNewLine(str_footer1).getBytes();
                // Unlike the other header and footer texts, Footer2 is printed without
                // dotToNewLine.
                byte[] shopAddress = str_footer2.getBytes();
                byte[] customerName = PrefsManager.getStringPref("OwnerAddressLine").getBytes();
                byte[] customerMobile = PrefsManager.getStringPref("OwnerContact").getBytes();
                byte[] customerTinGstin = PrefsManager.getStringPref("SellingMerchantGSTN").getBytes();
                byte[] shop_address = ("Address: " + PrefsManager.getStringPref("OwnerAddressLine") + "\n").getBytes();
                byte[] shop_mobile = ("Contact: " + PrefsManager.getStringPref("OwnerContact") + "\n").getBytes();
                // A JSONException here, or a date at 175 that does not match "yyyy-MM-dd
                // HH:mm:ss", lands in the catch blocks before anything is written, so nothing is
                // printed. Only those two exception types are caught in this branch. A malformed
                // number string further down throws NumberFormatException out of the method,
                // possibly after part of the receipt has gone out.
                byte[] shop_invoice_no = ("Inv.Ref: " + invoicejson.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay") + "\n").getBytes();

                byte[] shop_gstIn = ("GSTN: " + PrefsManager.getStringPref("SellingMerchantGSTN") + "\n").getBytes();
                String dateString = invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceDate");
                Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);
                // The date is padded to 25 characters, so "DATE: " + 25 + " TIME: " + 8 gives a
                // 46-character line plus newline.
                byte[] date_time = String.format("DATE: %-25s TIME: %3s\n", new SimpleDateFormat("dd/MM/yy").format(date1), new SimpleDateFormat("HH:mm:ss").format(date1)).getBytes();
                // Four 10-character columns joined by spaces, 43 characters in all. Longer values
                // are not cut and push later columns right.
                byte[] productName_qty_price = (String.format("%1$-10s %2$-10s %3$10s %4$10s", "ITEM", "QTY", "RATE", "AMT") + "\n").getBytes();
                byte[] blob = new byte[0];
                if (c != null) {
                    if (c.moveToFirst()) {
                        blob = c.getBlob(0);
                    }
                }
                // With no image row, blob stays empty. A null bitmap skips the logo.
                Bitmap bitmap = convertimage(blob);
                if (bitmap != null) {
                    byte[] bitmapdata = draw2PxPoint(bitmap);
                    PrintService.pl.write(bitmapdata);
                }

                PrintService.pl.write(fontSizeAndAlignment1);
                if (custName.length > 0) {
                    PrintService.pl.write(custName);
                    PrintService.pl.write(newline);
                }
                if (shopMobile.length > 0) {
                    PrintService.pl.write(shopMobile);
                    PrintService.pl.write(newline);
                }
                PrintService.pl.write(bytes);
                if (str_IsAddress.equalsIgnoreCase("true")){
                    if (customerName != null || !customerName.toString().isEmpty()){
                    PrintService.pl.write(shop_address);
                    }}

                if (str_IsContact.equalsIgnoreCase("true")){
                    if (customerMobile != null || !customerMobile.toString().isEmpty()){
                    PrintService.pl.write(shop_mobile);
                    }}
                PrintService.pl.write(shop_invoice_no);
                if (str_IsGST.equalsIgnoreCase("true")){
                    if (customerTinGstin != null || !customerTinGstin.toString().isEmpty()){
                    PrintService.pl.write(shop_gstIn);
                    }}
                PrintService.pl.write(bytes);
                PrintService.pl.write(date_time);
                PrintService.pl.write(bytes);
                PrintService.pl.write(productName_qty_price);
                PrintService.pl.write(bytes);
                JSONArray sales_inv_items_array = invoicejson.getJSONArray("salesInvoiceItems");

                // Quantity goes through Double.parseDouble, so "2" prints as "2.0".
                for (int k = 0; k < sales_inv_items_array.length(); k++) {
                    JSONObject jobj = sales_inv_items_array.getJSONObject(k);
                    byte[] productName_qty_price_amount = (String.format("%1$-10s %2$-10s %3$10s %4$10s",
                            jobj.getString("ProductName"),
                            String.valueOf(Double.parseDouble(jobj.getString("ProductQuantity"))),
                            jobj.getString("SellingPrice")
                            , amtcalc(jobj.getString("SellingPrice"), jobj.getString("ProductQuantity"))) + "\n").getBytes();
                    PrintService.pl.write(productName_qty_price_amount);
                }
                PrintService.pl.write(bytes);

                double total_taxable_amount = 0;
                for (int i = 0; i < sales_inv_items_array.length(); i++) {
                    // BILL AMT is SellingPrice × ProductQuantity summed over items, before tax and
                    // discounts, e.g. 2 × 50 + 1 × 25.5 = 125.5 before Util.round. Tax fields are
                    // summed separately.
                    Double basic_value = Double.parseDouble(sales_inv_items_array.getJSONObject(i).getString("SellingPrice")) * Double.parseDouble(sales_inv_items_array.getJSONObject(i).getString("ProductQuantity"));
                    total_taxable_amount = total_taxable_amount + basic_value;
                    cgstamt = cgstamt + Double.parseDouble(sales_inv_items_array.getJSONObject(i).getString("CGSTAmount"));
                     sgstamt = sgstamt + Double.parseDouble(sales_inv_items_array.getJSONObject(i).getString("SGSTAmount"));
                    igstamt = igstamt + Double.parseDouble(sales_inv_items_array.getJSONObject(i).getString("IGSTAmount"));
                }
                double totalgstamt = cgstamt + sgstamt + igstamt;
                String space_billAmty = appendSpacesForItemsSelderixBluetooth("BILL AMT :",Util.round(String.valueOf(total_taxable_amount), 2));
                 byte[] byte_billAmty = space_billAmty.getBytes();
                PrintService.pl.write(byte_billAmty);
                PrintService.pl.write(newline);
                // With IS_Multiple_GST, the combined CGST + SGST + IGST total is halved for each
                // of the two lines, e.g. 18.00 becomes 9.00 and 9.00. The separate CGST and SGST
                // sums are not what gets printed.
                if ((boolean) PrefsManager.getBooleanPref("IS_Multiple_GST")) {
                    String strcgst = appendSpacesForItemsSelderixBluetooth("CGST AMT :        ",Util.round(String.valueOf(totalgstamt / 2), 2));
                    PrintService.pl.write(strcgst.getBytes());
                    String strsgst = appendSpacesForItemsSelderixBluetooth("SGST AMT :        ",Util.round(String.valueOf(totalgstamt / 2), 2));
                    PrintService.pl.write(strsgst.getBytes());
                } else {
                    // A zero or negative total prints as 0.00.
                    if (totalgstamt > 0) {
                        String space_gstStr = appendSpacesForItemsSelderixBluetooth("GST AMT :        ",Util.round(String.valueOf(totalgstamt), 2));
                        PrintService.pl.write(space_gstStr.getBytes());
                    } else {
                        String space_gstStr = appendSpacesForItemsSelderixBluetooth("GST AMT :        ", Util.round(String.valueOf(0.00), 2));
                        PrintService.pl.write(space_gstStr.getBytes());
                    }
                }

                PrintService.pl.write(newline);
                double otherChar = Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"), 2));
                double packagingChar = Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"), 2));
                double freight = Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("Freight"), 2));
                double insurance = Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("Insurance"), 2));
                double CouponAmount = Double.parseDouble(Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")), 2));

                double productDiscount = Double.parseDouble(Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount")), 2));
                double additionalAmt = Double.parseDouble(Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount")), 2));
                if(productDiscount!=0){
                    String str_productDiscount = appendSpacesForItemsSelderixBluetooth("Product Dis. :        ","-"+Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount")), 2));
                    PrintService.pl.write(str_productDiscount.getBytes());
                }
                 if(CouponAmount!=0){
                    String str_coupondis = appendSpacesForItemsSelderixBluetooth("Coupon Dis. :        ","-"+ Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")), 2));
                    PrintService.pl.write(str_coupondis.getBytes());
                }
                if (additionalAmt != 0) {
                    String str_AdditionalDiscountAmount  = appendSpacesForItemsSelderixBluetooth("Extra Dis. :        ","-"+ Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount")), 2));
                    PrintService.pl.write(str_AdditionalDiscountAmount.getBytes());
                }
                PrintService.pl.write(newline);
                PrintService.pl.write(bytes);
                String str_subtotal = "";
                // CASH and CREDIT print the total through roundOFBill; any other mode prints it
                // through Util.addPrecision without rounding. payMode must be set before printing.
                if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                    str_subtotal = appendSpacesForItemsSelderixBluetooth("TOTAL  (Rs):    ", roundOFBill(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost")));
                } else {
                    str_subtotal = appendSpacesForItemsSelderixBluetooth("TOTAL  (Rs):    ", Util.addPrecision(Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"))));
                }
                PrintService.pl.write(str_subtotal.getBytes());

                JSONArray invoicePaymentDetailsArray = invoicejson.getJSONArray("InvoicePaymentDetails");
                PrintService.pl.write( newline);
                String str_paymentMode ="";
                // One PAYMENT line per entry. After the loop, str_paymentMode holds the last
                // entry's method.
                for (int i = 0; i < invoicePaymentDetailsArray.length(); i++) {
                     str_paymentMode = invoicePaymentDetailsArray.getJSONObject(i).getString("PaymentMethod");
                    String str_paymentMode1 = appendSpacesForItemsSelderixBluetooth("PAYMENT    : ",str_paymentMode);
                    PrintService.pl.write( str_paymentMode1.getBytes());
                    PrintService.pl.write( newline);
                 }
                 double inv = Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
                // Rounded total minus exact total. If roundOFBill gives 125.00 for 125.40, this is
                // -0.40, and the round-off note at 321 prints.
                double billroundoff = Double.parseDouble(roundOFBill(String.valueOf(inv)))-inv;

                String collectionAmount="",dueAmount="";
                for(int i=0; i<invoicePaymentDetailsArray.length(); i++)
                {
                    collectionAmount = invoicePaymentDetailsArray.getJSONObject(i).getString("collectionAmount");
                    dueAmount = invoicePaymentDetailsArray.getJSONObject(i).getString("dueAmount");
                    selectedOption = PrefsManager.getStringPref("selected_payment_option");
                    String str_paymentMode_collection_due =  (appendSpacesForItems("PAYMENT    : ",str_paymentMode)+ "\n");
                    byte[] byte_payment_collection_due = str_paymentMode_collection_due.getBytes();
                    // Collected and due amounts print for each payment entry when either the
                    // stored option (any case) or the on-screen label (exactly "CREDIT") says
                    // credit.
                    if (selectedOption.equalsIgnoreCase("CREDIT") || tv_apyment_mode.getText().toString().equals("CREDIT")) {
                        String collected_amt = (appendSpacesForItemsSelderixBluetooth("Collected Amount: ", collectionAmount)+ "\n");
                        String due_amt = (appendSpacesForItemsSelderixBluetooth("Due Amount: ", dueAmount)+ "\n");
                        byte[] byte_collected_amt = collected_amt.getBytes();
                        byte[] byte_due_amt = due_amt.getBytes();
                        PrintService.pl.write(byte_collected_amt);
                        PrintService.pl.write(byte_due_amt);
                    }
                }
                if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                    if(billroundoff>0 || billroundoff<0) {
                        String str_billamtdiff =  "< BILL ROUNDED OFF BY Rs " + Util.addPrecision(billroundoff) + " >";
                        PrintService.pl.write(str_billamtdiff.getBytes());
                    }
                }
                PrintService.pl.write(fontSizeAndAlignment1);
                PrintService.pl.write(newline);
                PrintService.pl.write(bytes);
                PrintService.pl.write(shopEmail);
                PrintService.pl.write(newline);
                PrintService.pl.write(shopAddress);
                PrintService.pl.write("".getBytes());
                PrintService.pl.write(newline);
                PrintService.pl.write(newline);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else {
            byte[] blob = new byte[0];
            if (c != null) {

                if (c.moveToFirst()) {

                    blob = c.getBlob(0);

                }
            }
            Bitmap bitmap = convertimage(blob);

            // ESC ! 16 and ESC a 1 give double-height, centered text.
            byte[] fontSizeAndAlignment1 = {0x1B, 0x21, 16, 0X1B, 0X61, 1};
            // ESC ! 0 and ESC a 0 give normal, left-aligned text.
            byte[] fontSizeAndAlignment5 = {0x1B, 0x21, 0, 0X1B, 0X61, 0};
            // ESC ! 1 gives the smaller font, centered.
            byte[] fontSizeAndAlignment = {0x1B, 0x21, 1, 0X1B, 0X61, 1};

            byte[] newLine = {0xA};
            byte[] cutBytes = new byte[14096];
            try
            {

                String custName = str_header1;
                String shopMobile = str_header2;
                String shopEmail = str_footer1;
                String shopAddress = str_footer2;

                byte[] custName1 = custName.getBytes();
                byte[] shopMobile1 = shopMobile.getBytes();

                bytes = "--------------------------------\n".getBytes();

                // bytesToSend is the size/alignment prefix plus one newline. It is written at 444
                // between two resets to normal left-aligned text.
                byte[] bytesToSend = null;
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                outputStream.write(fontSizeAndAlignment1);
                outputStream.write(newLine);
                bytesToSend = outputStream.toByteArray();

                byte[] milkNameShop = ("Address: " + PrefsManager.getStringPref("OwnerAddressLine") + "\n").getBytes();
                byte[] milkDate = ("Contact: " + PrefsManager.getStringPref("OwnerContact") + "\n").getBytes();

                byte[] columnHeader;
                if (Util.isConnected(this)) {

                    columnHeader = appendSpacesForItems( "Inv.Ref: " + invoicejson.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"),"\n").getBytes();
                    } else {
                              columnHeader = appendSpacesForItems("Inv.Ref: " + invoicejson.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"),"\n").getBytes();
                        }
                // Customer lines come from the static edit fields. They print only when the
                // CustomerName or CustomerMobile setting is "true" and the field is not empty.
                byte[] milkNameShopCustomerName = ("Name: "  +mEdtName.getText().toString()).getBytes();
                byte[] milkDateShopCustomerMobile = appendSpacesForItems("Mobile: " +  mEdtMobile.getText().toString(),"").getBytes();
                byte[] shop_gstIn = ("GSTN: " + PrefsManager.getStringPref("SellingMerchantGSTN") + "\n").getBytes();

                String dateString = invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceDate");
                Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);
                String formatedDate = new SimpleDateFormat("dd/MM/yy").format(date1);
                String time = new SimpleDateFormat("HH:mm:ss").format(date1);

                byte[] date_time = appendSpacesForItems("DATE: " + formatedDate,"TIME: " + time + "\n\n").getBytes();
                byte[] productName_qty_price = (appendSpacesForthreeItemsCaption("ITEM", "QTY", "RATE","AMT") + "\n").getBytes();
                Double totalQty = 0.00;
                JSONArray sales_inv_items_array = invoicejson.getJSONArray("salesInvoiceItems");
                String space_gstStr = appendSpacesForItems("GST AMT :        ", Util.round(String.valueOf(0.00), 2)) + "\n";
                space_gstStr.getBytes();
                double otherChar = Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"), 2));
                double packagingChar = Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"), 2));
                double freight = Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("Freight"), 2));
                double insurance = Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("Insurance"), 2));
                double invoice_overalldiscount = Double.parseDouble(Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceDiscount")), 2));
                double billAmount = Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
                // Other, packaging, freight and insurance charges print as a single "Other
                // Charges" line, e.g. 10 + 5 + 0 + 0 gives +15.00. The line appears only when the
                // sum is nonzero.
                double total = otherChar + packagingChar + freight + insurance;
                byte[] str_qty_price_total;
                if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                    str_qty_price_total = (appendSpacesForItems("TOTAL  (Rs):    ", roundOFBill(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost").toString())) + "\n").getBytes();

                } else {
                    str_qty_price_total = (appendSpacesForItems("TOTAL  (Rs):    ", Util.addPrecision(Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost")))) + "\n").getBytes();
                }
                    double inv = Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
                double billroundoff = Double.parseDouble(roundOFBill(String.valueOf(inv))) - inv;

                byte[] shopEmail_1 = shopEmail.getBytes();
                byte[] shopAddress_1 = shopAddress.getBytes();

                PrintService.pl.write(fontSizeAndAlignment1);
                if (bitmap != null) {
                    byte[] bitmapdata = draw2PxPoint(bitmap);
                    PrintService.pl.write(bitmapdata);
                }
                PrintService.pl.write(fontSizeAndAlignment1);

                if (custName1.length > 0) {
                    PrintService.pl.write(custName1);
                    PrintService.pl.write(newLine);
                }
                if (shopMobile1.length > 0) {
                    PrintService.pl.write(shopMobile1);
                    PrintService.pl.write(newLine);
                }


                PrintService.pl.write(bytes);

                PrintService.pl.write(fontSizeAndAlignment5);
                PrintService.pl.write(bytesToSend);
                PrintService.pl.write(fontSizeAndAlignment5);

                if (str_IsAddress.equalsIgnoreCase("true")){

                    PrintService.pl.write(milkNameShop);
                }
                if (str_IsContact.equalsIgnoreCase("true")){
                    PrintService.pl.write(milkDate);
                }

                PrintService.pl.write(columnHeader);
                if (str_CustomerName.equalsIgnoreCase("true")) {
                    if (!mEdtName.getText().toString().isEmpty()) {
                        PrintService.pl.write(milkNameShopCustomerName);
                        PrintService.pl.write(newLine);
                    }
                }
                if (str_CustomerMobile.equalsIgnoreCase("true")) {
                    if (!mEdtMobile.getText().toString().isEmpty()) {
                        PrintService.pl.write(milkDateShopCustomerMobile);
                        PrintService.pl.write(newLine);
                    }
                }
                if (str_IsGST.equalsIgnoreCase("true")){
                    PrintService.pl.write(shop_gstIn);
                }


                PrintService.pl.write(date_time);
                PrintService.pl.write(bytes);

                PrintService.pl.write(fontSizeAndAlignment5);
                PrintService.pl.write(productName_qty_price);
                PrintService.pl.write(fontSizeAndAlignment1);
                PrintService.pl.write(bytes);
                PrintService.pl.write(fontSizeAndAlignment5);
                for (int k = 0; k < sales_inv_items_array.length(); k++) {
                    JSONObject jobj = sales_inv_items_array.getJSONObject(k);

                    byte[] productName = (jobj.getString("ProductName") + "\n").getBytes();
                    PrintService.pl.write(productName);
                    // Any zero form ("0", "0.00") parses to 0.0 and matches, so SellingPrice is
                    // shown. Otherwise DiscountPrice replaces it.
                    if (String.valueOf(Double.parseDouble(jobj.getString("DiscountPrice"))).equalsIgnoreCase("0.0")) {
                        byte[] productName_qty_price_amount = (appendSpacesForthreeProducts("",
                                String.valueOf(Double.parseDouble(jobj.getString("ProductQuantity"))),
                                String.valueOf(jobj.getString("SellingPrice"))) + "\n").getBytes();
                        PrintService.pl.write(productName_qty_price_amount);
                    } else {
                        byte[] productName_qty_price_amount = (appendSpacesForthreeProducts("",
                                String.valueOf(Double.parseDouble(jobj.getString("ProductQuantity"))),
                                String.valueOf(jobj.getString("DiscountPrice"))) + "\n").getBytes();
                        PrintService.pl.write(productName_qty_price_amount);
                    }
                    totalQty = totalQty + Double.parseDouble(jobj.getString("ProductQuantity"));
                }
                double total_taxable_amount = 0;double gstamt = 0,cgstamt = 0,sgstamt = 0,igstamt=0;
                for (int i = 0; i < sales_inv_items_array.length(); i++) {
                    Double basic_value = Double.parseDouble(sales_inv_items_array.getJSONObject(i).getString("SellingPrice")) * Double.parseDouble(sales_inv_items_array.getJSONObject(i).getString("ProductQuantity"));
                    total_taxable_amount = total_taxable_amount + basic_value;
                    cgstamt = cgstamt + Double.parseDouble(sales_inv_items_array.getJSONObject(i).getString("CGSTAmount"));
                    sgstamt = sgstamt + Double.parseDouble(sales_inv_items_array.getJSONObject(i).getString("SGSTAmount"));
                    igstamt = igstamt + Double.parseDouble(sales_inv_items_array.getJSONObject(i).getString("IGSTAmount"));

                }
                gstamt = cgstamt + sgstamt + igstamt;

                byte[] amtValue = (appendSpacesForItems("BILL AMT :", Util.round(String.valueOf(total_taxable_amount), 2) )+ "\n").getBytes();

                PrintService.pl.write(fontSizeAndAlignment1);
                PrintService.pl.write(bytes);
                PrintService.pl.write(fontSizeAndAlignment5);
                PrintService.pl.write(amtValue);
                if ((boolean) PrefsManager.getBooleanPref("IS_Multiple_GST")) {
                    String strcgst = appendSpacesForItems( "CGST AMT :        ", Util.round(String.valueOf(gstamt / 2), 2) +"\n");
                    PrintService.pl.write(strcgst.getBytes());
                    String strsgst = appendSpacesForItems( "SGST AMT :        ", Util.round(String.valueOf(gstamt / 2), 2) +"\n");
                    PrintService.pl.write(strsgst.getBytes());
                } else {
                    if (gstamt > 0) {
                        String space_gstAmt = appendSpacesForItems( "GST AMT :        ", Util.round(String.valueOf(gstamt), 2));
                        PrintService.pl.write(space_gstAmt.getBytes());
                    } else {
                        String space_gstAmt = appendSpacesForItems( "GST AMT :        ", Util.round(String.valueOf(0.00), 2));
                        PrintService.pl.write(space_gstAmt.getBytes());
                    }
                }
                PrintService.pl.write(newLine);


                String otherCharges = SaleFragment.CouponAmount.getText().toString();
                otherCharges.equalsIgnoreCase("0.00");
                double str_ProductDiscount = Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount"));
                // Whether the Extra Dis. line appears depends on the additionalDiscount field. The
                // amount printed comes from AdditionalDiscountAmount in the invoice.
                double str_AdditionalDiscountAmount = additionalDiscount;
                if (total != 0) {
                    byte[] str_billamt_otherCharge_packageCharge_discount = (appendSpacesForItems("Other Charges    +", Util.round("" + total, 2)) + "\n").getBytes();

                    PrintService.pl.write(str_billamt_otherCharge_packageCharge_discount);
                }
                if (str_ProductDiscount != 0) {
                    byte[] str_billamt_otherCharge_packageCharge_discount = (appendSpacesForItems("Product Dis.:       ","-"+Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount")), 2)) + "\n").getBytes();
                    PrintService.pl.write(str_billamt_otherCharge_packageCharge_discount);
                }

                if (Double.parseDouble(Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")), 2)) != 0) {
                    byte[] str_billamt_otherCharge_packageCharge_discount = (appendSpacesForItems("Coupon Dis.:        ","-"+Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount")), 2)) + "\n").getBytes();
                    PrintService.pl.write(str_billamt_otherCharge_packageCharge_discount);
                }
                if (str_AdditionalDiscountAmount != 0) {
                    byte[] str_billamt_otherCharge_packageCharge_discount = (appendSpacesForItems("Extra Dis.:        ","-"+Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount")), 2)) + "\n").getBytes();
                    PrintService.pl.write(str_billamt_otherCharge_packageCharge_discount);
                }

                PrintService.pl.write(fontSizeAndAlignment1);
                PrintService.pl.write(bytes);
                PrintService.pl.write(fontSizeAndAlignment5);
                PrintService.pl.write(str_qty_price_total);


                JSONArray invoicePaymentDetailsArray = invoicejson.getJSONArray("InvoicePaymentDetails");

                // In this layout the PAYMENT line is written inside the same loop as the credit
                // amounts.
                for (int i = 0; i < invoicePaymentDetailsArray.length(); i++) {

                    String str_paymentMode = invoicePaymentDetailsArray.getJSONObject(i).getString("PaymentMethod");
                    String collectionAmount = invoicePaymentDetailsArray.getJSONObject(i).getString("collectionAmount");
                    String dueAmount = invoicePaymentDetailsArray.getJSONObject(i).getString("dueAmount");
                    selectedOption = PrefsManager.getStringPref("selected_payment_option");
                    String str_paymentMode_collection_due =  (appendSpacesForItems("PAYMENT    : ",str_paymentMode)+ "\n");
                    byte[] byte_payment_collection_due = str_paymentMode_collection_due.getBytes();
                    PrintService.pl.write(byte_payment_collection_due);
                    if (selectedOption.equalsIgnoreCase("CREDIT") || tv_apyment_mode.getText().toString().equals("CREDIT")) {
                        String collected_amt = (appendSpacesForItems("Collected Amount: ", collectionAmount)+ "\n");
                    String due_amt = (appendSpacesForItems("Due Amount: ", dueAmount)+ "\n");
                    byte[] byte_collected_amt = collected_amt.getBytes();
                    byte[] byte_due_amt = due_amt.getBytes();
                    PrintService.pl.write(byte_collected_amt);
                    PrintService.pl.write(byte_due_amt);
                    }
                }


                if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                    if (billroundoff > 0 || billroundoff < 0) {
                        String str_billamtdiff = "< BILL ROUNDED OFF BY Rs " + Util.addPrecision(billroundoff) + " >\n";
                        PrintService.pl.write(str_billamtdiff.getBytes());
                    }
                }


            PrintService.pl.write(fontSizeAndAlignment);
                PrintService.pl.write(newLine);

                PrintService.pl.write(bytes);
                PrintService.pl.write(shopEmail_1);
                PrintService.pl.write(newLine);
            PrintService.pl.write(shopAddress_1);
            PrintService.pl.write("".getBytes());
            PrintService.pl.write(newLine);
            PrintService.pl.write(newLine);

            }
            catch (Exception e) {
                e.printStackTrace();
            }
            // printerType is compared case-insensitively. Aclas and Kozen get their own finish,
            // and the raw write at 625 runs for every printer type.
            if(printerType.equalsIgnoreCase("Aclas")) {
                if (devPrn != null) {
                    // Skipped entirely when devPrn is null, including the cut.
                    devPrn.sendEscPosData(cutBytes, 0);

                    devPrn.doCut();

                }
            }
            else if(printerType.equalsIgnoreCase("Kozen"))
            {
                String str_rawData = new String(cutBytes, StandardCharsets.UTF_8);

                KozenPrintHelper.getInstance().printText(str_rawData,24,false,false);
                if(KozenPrintHelper.ADD_PAPER_CUTTER) {
                    // With the cutter enabled, the pause grows with the text at 5 per character,
                    // e.g. 1000 characters gives 5000.
                    KozenPrintHelper.getInstance().sleepTime(str_rawData.length() * 5);
                }
            }
            byte[]  bytecommand = {0x1D,0xC};
            if (PrintService.pl != null) {
                // The buffer and the trailing two-byte command are written only in state 3.
                if (PrintService.pl.getState() == 3) {
                    String str_rawData = new String(cutBytes, StandardCharsets.UTF_8);
                    byte[] byteText = new byte[0];
                    try {
                        // Re-encoded as GBK before writing. If that charset is unavailable the
                        // buffer is not written, but the command at 635 still is.
                        byteText = str_rawData.getBytes("GBK");
                        PrintService.pl.write(byteText);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    PrintService.pl.write(bytecommand);
                }}

        }
    }


}
