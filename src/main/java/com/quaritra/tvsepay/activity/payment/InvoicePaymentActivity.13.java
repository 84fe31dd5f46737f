package com.quaritra.tvsepay.activity.payment;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.printer.sdk.command.EscCommand;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.activity.usbPrinter.DeviceConnFactoryManager;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Prints invoice receipts and token slips over the USB printer connection chosen by deviceid.
 */
public class InvoicePaymentActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = InvoicePaymentActivity.class.getSimpleName();
    /**
     * Static so the print code can read the customer name and mobile typed on screen.
     */
    public static EditText mEdtName, mEdtMobile;
    String payMode;
    private static int deviceid;
    private String selectedOption;
    Dialog dialog;
    TextView tv_apyment_mode;

    /*
     * Builds the printable receipt for an invoice (logo, header and footer texts,
     * customer details, items, totals and payments), sends it to the printer,
     * and then prints a token slip when token printing is enabled.
     */
    void sendReceiptWithResponse(JSONObject jsonObject) throws JSONException, ParseException {

        Log.d(TAG, "sendReceiptWithResponse: came inside");

        // Fetch receipt settings and logo image from DB
        String Header1 = "", Header1fontweight = "", Header2 = "", Header2fontweight = "", Footer1 = "", Footer1fontweight = "", Footer2 = "", Footer2fontweight = "", imgetype = "";
        int Header1fontsize = 0, Header2fontsize = 0, Footer1fontsize = 0, Footer2fontsize = 0;
        String CustomerName = "", CustomerMobile = "";
        String IsAddress = "", IsContact = "", IsGST = "";
        Cursor cursor = DataBaseHandler.getReceiptData(NavigationActivity.context);
        Cursor cursor3 = DataBaseHandler.getReceiptImageData(NavigationActivity.context);
        // A missing column makes getColumnIndexOrThrow throw. The exception is caught, so settings
        // read before it keep their values and the rest stay at their empty or zero defaults.
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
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

                    imgetype = cursor.getString(cursor.getColumnIndexOrThrow("imagealigntype"));

                    cursor.getString(cursor.getColumnIndexOrThrow("Printtype"));
                    CustomerName = cursor.getString(cursor.getColumnIndexOrThrow("CustomerName"));
                    CustomerMobile = cursor.getString(cursor.getColumnIndexOrThrow("CustomerMobile"));

                    cursor.getString(cursor.getColumnIndexOrThrow("IsCustomerDetails"));
                    cursor.getString(cursor.getColumnIndexOrThrow("IsCustomerName"));
                    cursor.getString(cursor.getColumnIndexOrThrow("IsCustomerMobile"));
                    cursor.getString(cursor.getColumnIndexOrThrow("IsShopDetails"));
                    IsAddress = cursor.getString(cursor.getColumnIndexOrThrow("IsAddress"));
                    IsContact = cursor.getString(cursor.getColumnIndexOrThrow("IsContact"));
                    IsGST = cursor.getString(cursor.getColumnIndexOrThrow("IsGST"));

                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The dialog is closed before the print data is built.
        if (dialog != null) {
            dialog.dismiss();
        }
        Log.d(TAG, "sendReceiptWithResponse: 1");
        EscCommand esc = new EscCommand();
        // The centre alignment stays for the headers when no logo is printed. Otherwise the logo
        // alignment and the reset after it replace it.
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        Bitmap bitmapToPrint = null;

        // Logo image
        try {
            byte[] imageBytes = null;

            if (cursor3 != null) {
                if (cursor3.moveToFirst()) {
                    imageBytes = cursor3.getBlob(0);
                    Log.d("imgcheck432", "Image blob fetched from DB");
                } else {
                    Log.d("imgcheck432", "Cursor exists but no image data found");
                }
            } else {
                Log.d("imgcheck432", "Cursor image is NULL");
            }

            if (imageBytes != null && imageBytes.length > 0) {
                try {
                    bitmapToPrint = convertimage(imageBytes);
                } catch (Exception e) {
                    Log.e("imgcheck432", "Error converting image", e);
                }
            }

            if (bitmapToPrint != null) {
                // Scales the logo to 150 dots wide and keeps its aspect ratio. A 600x300 logo
                // gives ratio 0.25 and a 150x75 bitmap.
                int printerWidth = 150;
                float ratio = (float) printerWidth / bitmapToPrint.getWidth();
                int newHeight = (int) (bitmapToPrint.getHeight() * ratio);

                Bitmap scaled = Bitmap.createScaledBitmap(bitmapToPrint, printerWidth, newHeight, false);

                // ---- Convert to black and white ----
                Bitmap bwBitmap = Bitmap.createBitmap(scaled.getWidth(), scaled.getHeight(), Bitmap.Config.ARGB_8888);
                int threshold = 128;

                for (int y = 0; y < scaled.getHeight(); y++) {
                    for (int x = 0; x < scaled.getWidth(); x++) {
                        int pixel = scaled.getPixel(x, y);
                        int red = (pixel >> 16) & 0xFF;
                        int green = (pixel >> 8) & 0xFF;
                        int blue = pixel & 0xFF;

                        // Standard luminance weights. Pure red (255,0,0) gives 76, which is below
                        // the threshold, so it prints black.
                        int gray = (int) (red * 0.299 + green * 0.587 + blue * 0.114);
                        // Only the colour channels decide the result; alpha is never read. Gray
                        // below 128 becomes black, and 128 or above becomes white.
                        int bw = gray < threshold ? 0xFF000000 : 0xFFFFFFFF;

                        bwBitmap.setPixel(x, y, bw);
                    }
                }

                // ---- Print image ----
                esc.addInitializePrinter();

                // Null or any value other than Center or Left aligns right. equalsIgnoreCase on
                // the literal returns false for null.
                if ("Center".equalsIgnoreCase(imgetype)) {
                    esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
                } else if ("Left".equalsIgnoreCase(imgetype)) {
                    esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
                } else { // Right
                    esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);
                }

                esc.addRastBitImage(bwBitmap, 240, 0);

                // Resets the modes left by the image so the header text starts from printer
                // defaults.
                esc.addInitializePrinter();
                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF,
                        EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
            } else {
                Log.d("imgcheck432", "No logo image available. Printing invoice without image.");
            }

            Vector<Byte> datas = esc.getCommand();
            Byte[] Bytes = datas.toArray(new Byte[datas.size()]);
            byte[] bytes = new byte[Bytes.length];
            for (int i = 0; i < Bytes.length; i++) {
                bytes[i] = Bytes[i];
            }

            Log.d("imgcheck432", "sendReceiptWithResponse: 2");

        } catch (Exception e) {
            Log.e("imgcheck432", "Printing failed", e);
        }

        // -----------------------------
        // HEADER / FOOTER PRINTING
        // ----------------------------

        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);

        // A header is skipped only when it equals "". Dots in its text become line breaks.
        if (!Header1.equalsIgnoreCase("")) {
            String str2 = dotToNewLine(Header1);
            if (Header1fontweight.equalsIgnoreCase("true")){
                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF
                        , EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
            }else {
                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF
                        , EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
            }
            setFontSize(Header1fontsize,esc);
            esc.addText(str2 + "\n");

                }

        if (!Header2.equalsIgnoreCase("")) {
            String str3 = dotToNewLine(Header2);
            if (Header2fontweight.equalsIgnoreCase("true")){
                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF
                        , EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
            }else {
                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF
                        , EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
            }
            setFontSize(Header2fontsize,esc);
            esc.addText(str3 + "\n");

        }

        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF
                , EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);

        // Initializing again clears the header's bold and size settings before the body is
        // printed.
        esc.addInitializePrinter();
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF
                , EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("================================================" + "\n");

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT); // Align Left for this section

        // Address, contact and GSTN print only when the flag is "true" and the stored value is not
        // blank.
        if (IsAddress.equalsIgnoreCase("true")){
            String address = PrefsManager.getStringPref("OwnerAddressLine");
            if (address != null && !address.trim().isEmpty()) {
                esc.addText("Address: " + address + "\n");
            }
        }

        if (IsContact.equalsIgnoreCase("true")) {
            String contact = PrefsManager.getStringPref("OwnerContact");
            if (contact != null && !contact.trim().isEmpty()) {
                esc.addText("Contact: " + contact + "\n");
            }
        }


        if (!Util.isConnected(getApplicationContext())) {
            esc.addText(appendSpacesForItems("Inv.Ref: "+jsonObject.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"), "") + "\n");
        } else {
            esc.addText(appendSpacesForItems("Inv.Ref: "+jsonObject.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay"), "") + "\n");
        }

        // CustomerName and CustomerMobile hold "true"/"false" flags from the settings row, not the
        // values themselves. The values come from the static edit fields.
        if(CustomerName.equalsIgnoreCase("true") && !mEdtName.getText().toString().isEmpty()) {
            esc.addText(appendSpacesForItemsZ100("Name: " + mEdtName.getText().toString(), "") + "\n");
        }

        if(CustomerMobile.equalsIgnoreCase("true") && !mEdtMobile.getText().toString().isEmpty()) {
            esc.addText(appendSpacesForItemsZ100("Mobile: " + mEdtMobile.getText().toString(), "") + "\n");
        }

        if (IsGST.equalsIgnoreCase("true")) {
            String gstin = PrefsManager.getStringPref("SellingMerchantGSTN");
            if (gstin != null && !gstin.trim().isEmpty()) {
                esc.addText("GSTN: " + gstin + "\n");
            }
        }

        // A ParseException here, or any JSONException above, leaves the method before anything is
        // sent, so the printer receives nothing for this invoice.
        String inputDate = jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceDate"); // Example: "2023-08-21 14:35:00"

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = inputFormat.parse(inputDate);

        // Two-digit year; HH on the next format is 24-hour.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
        String formattedDate = dateFormat.format(date);

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        String formattedTime = timeFormat.format(date);

        esc.addText(appendSpacesForItems("DATE: " + formattedDate, "TIME: " + formattedTime) + "\n");
        esc.addText("================================================" + "\n");
        esc.addText(appendSpacesForthreeItemsCaptionUSBPrinter("ITEM", "QTY", "RATE", "AMT") + "\n");
        esc.addText("================================================" + "\n");

        Double toatalquantity = 0.0;
        JSONArray array = jsonObject.getJSONArray("salesInvoiceItems");
        for (int i = 0; i < array.length(); i++) {
            double dis = Double.parseDouble(array.getJSONObject(i).getString("DiscountPrice"));
            String productname = array.getJSONObject(i).getString("ProductName");
            // Quantities pass through Double, so "2" prints as "2.0". The same applies on the
            // token slip.
            String productquantity = String.valueOf(Double.parseDouble(array.getJSONObject(i).getString("ProductQuantity")));
            String rate = null;
            // The line rate is DiscountPrice when it is non-zero, otherwise SellingPrice.
            if(dis == 0.0) {
                rate = array.getJSONObject(i).getString("SellingPrice");
            }else {
                rate = array.getJSONObject(i).getString("DiscountPrice");
            }
            esc.addText(productname+"\n");
            if(String.valueOf(dis).equalsIgnoreCase("0.0")) {
                esc.addText(appendSpacesForthreeProductsZ100(""
                                        , productquantity, rate) + "\n");
            }else{
                esc.addText(appendSpacesForthreeProductsZ100(""
                        , productquantity, rate) + "\n");
            }
            toatalquantity = toatalquantity + Double.parseDouble(array.getJSONObject(i).getString("ProductQuantity"));
        }

        esc.addText("================================================" + "\n");

        // GST totals
        double sgst = 0.00;
        double cgst = 0.00;
        double igst = 0.00;
        // Iterate through the JSONArray
        for (int i = 0; i < array.length(); i++) {
            Double ss = Double.parseDouble(array.getJSONObject(i).getString("SellingPrice")) * Double.parseDouble(array.getJSONObject(i).getString("ProductQuantity"));
            cgst =  cgst+ Double.parseDouble(array.getJSONObject(i).getString("CGSTAmount")) ;
            sgst = sgst+ Double.parseDouble(array.getJSONObject(i).getString("SGSTAmount")) ;
            igst = igst+ Double.parseDouble(array.getJSONObject(i).getString("IGSTAmount")) ;
        }
        // Tax is the sum of the per-item CGST, SGST and IGST amounts, not an invoice-level field.
        double gst = sgst+cgst+igst;

        Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"),2));
        Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"),2));
        Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("Freight"),2));
        Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("Insurance"),2));
        Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
        Double totalSum = Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceSubTotal"));
        Double pd = Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("ProductDiscount"));
        Double cd = Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("CouponDiscount"));
        Double ad = Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("AdditionalDiscountAmount"));

        esc.addText(appendSpacesForItemsUSBPrinter("BILL AMT :",Util.addPrecision(totalSum))+ "\n");
        // With multiple GST, the combined tax is split evenly into CGST and SGST, IGST included. A
        // total of 18.50 prints as 9.25 on each line.
        if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {
            esc.addText(appendSpacesForItemsUSBPrinter("CGST AMT :        ",Util.round(String.valueOf(gst/2),2))+"\n");
            esc.addText(appendSpacesForItemsUSBPrinter("SGST AMT :        ",Util.round(String.valueOf(gst/2),2))+"\n");
        }else{
            // Without multiple GST, a zero or negative total prints as the rounded 0.0.
            if(gst > 0) {
                esc.addText(appendSpacesForItemsUSBPrinter("GST AMT :        ", Util.round(String.valueOf(gst), 2)) + "\n");
            }else{
                esc.addText(appendSpacesForItemsUSBPrinter("GST AMT :        ", Util.round(String.valueOf(0.00), 2)) + "\n");
            }
        }
        // Each charge is rounded with Util.round to 2 places before summing, so the sum can differ
        // from rounding the raw total.
        Double otherChargesTotal =   Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"),2))
                + Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"),2))
                + Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("Freight"),2))
                + Double.parseDouble(Util.round(jsonObject.getJSONObject("salesPurchaseInvoices").getString("Insurance"),2));
        if(!(otherChargesTotal == 0.0)){
            esc.addText(appendSpacesForItemsUSBPrinter("Other Charges    +",Util.round(""+otherChargesTotal,2))+"\n");
        }
        if (!(pd == 0.0)) {
            esc.addText(appendSpacesForItemsUSBPrinter("Product Dis.:       ", "-" + Util.round("" + pd, 2)) + "\n");
        }
        // The coupon discount is compared after Util.round to 2 places. pd and ad are compared
        // raw, so any non-zero value prints for them.
        if (!(Double.parseDouble(Util.round(""+cd,2)) == 0.0)) {
            esc.addText(appendSpacesForItemsUSBPrinter("Coupon Dis.:        ", "-" + Util.round("" + cd, 2)) + "\n");
        }
        if (!(ad == 0.0)) {
            esc.addText(appendSpacesForItemsUSBPrinter("Coupon Dis.:        ", "-" + Util.round("" + ad, 2)) + "\n");
        }
        esc.addText("================================================" + "\n");

        // Cash and credit totals go through roundOFBill. Other modes print the exact
        // InvoiceTotalCost with Util.addPrecision.
        if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
            esc.addText(appendSpacesForItemsUSBPrinter("TOTAL  (Rs):    ", roundOFBill(jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"))) + "\n");
        }else{
            esc.addText(appendSpacesForItemsUSBPrinter("TOTAL  (Rs):    ", Util.addPrecision(Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost")))) + "\n");
        }

        JSONArray paymentDetails = jsonObject.getJSONArray("InvoicePaymentDetails");
        for (int i = 0; i < paymentDetails.length(); i++) {
            String paymentMethod = paymentDetails.getJSONObject(i).getString("PaymentMethod");
            paymentDetails.getJSONObject(i).getString("collectionAmount");
            paymentDetails.getJSONObject(i).getString("dueAmount");

            // The preference is re-read for every payment row. Collected and due amounts print
            // when either the preference or the on-screen mode reads CREDIT.
            selectedOption = PrefsManager.getStringPref("selected_payment_option");
            esc.addText(appendSpacesForItemsUSBPrinter("PAYMENT    : ", paymentMethod) + "\n");
            if (selectedOption.equalsIgnoreCase("CREDIT") || tv_apyment_mode.getText().toString().equals("CREDIT")) {
                esc.addText(appendSpacesForItemsUSBPrinter("Collected Amount: ", paymentDetails.getJSONObject(i).getString("collectionAmount")) + "\n");
                esc.addText(appendSpacesForItemsUSBPrinter("Due Amount: ", paymentDetails.getJSONObject(i).getString("dueAmount")) + "\n");
            }
        }

        double  pp1 = Double.parseDouble(jsonObject.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
        double rd = Double.parseDouble(roundOFBill(String.valueOf(pp1)));
        // Positive when roundOFBill rounds up. If it returns 102 for 101.60, this line prints
        // 0.40. The note appears only for cash or credit, and only when the difference is exactly
        // non-zero.
        Double roundedOff = rd - pp1;
        if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
            if (roundedOff > 0.0 || roundedOff < 0.0) {
                esc.addText("< BILL ROUNDED OFF BY Rs " + Util.addPrecision(roundedOff) + " >\n");
            }
        }

        // Center Align for Footer
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);

        if (!Footer1.equalsIgnoreCase("")) {
            String str2 = dotToNewLine(Footer1);
            if (Footer1fontweight.equalsIgnoreCase("true")){
                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF
                        , EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
            }else {
                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF
                        , EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
            }
            setFontSize(Footer1fontsize,esc);
            esc.addText(str2 + "\n");

        }

        if (!Footer2.equalsIgnoreCase("")) {
            if (Footer2fontweight.equalsIgnoreCase("true")){
                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF
                        , EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
            }else {
                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF
                        , EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
            }
            setFontSize(Footer2fontsize,esc);
            // Footer2 prints as stored, without the dot-to-newline conversion used for the other
            // texts.
            esc.addText(Footer2 + "\n");

        }

        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF
                , EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);

        // Feeds the last lines out before the cut command at the end of the receipt.
        esc.addPrintAndLineFeed();
        esc.addPrintAndFeedLines((byte) 1);
        // Cut Paper Command
        esc.addCutAndFeedPaper((byte)0x00);

        // Get Final Command Data
        Vector<Byte> datass = esc.getCommand();

        // --- Print the receipt now ---
        Log.d(TAG, "sendReceiptWithResponse: calling print fun");

// 1. Invoice printing
        if (!PrefsManager.getBooleanPref("token_switch") || (PrefsManager.getStringPref("printer_setting_Inv_With_Token").equals("1"))) {
            Log.d(TAG, "sendReceiptWithResponse: calling print fun");
            // The receipt goes out only here, when the token switch is off or
            // "printer_setting_Inv_With_Token" is "1". With the switch on and any other value,
            // only the token slip prints. deviceid indexes the manager array.
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[deviceid].sendDataImmediately(datass);

            try {
                // Keeps the receipt and token jobs from reaching the printer back to back. An
                // interrupted sleep is swallowed and printing carries on.
                Thread.sleep(400); // Pause before the next print job
            } catch (Exception e) {
                // Ignore
            }
        }

        Log.d("INVOICE_JSON_12", jsonObject.toString());

// 2. Token printing (conditional on toggle switch)
        if (PrefsManager.getBooleanPref("token_switch")) {
            // The token slip uses its own EscCommand so the receipt commands are not sent a second
            // time.
            EscCommand escToken = new EscCommand();

            escToken.addInitializePrinter();
            escToken.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);

            escToken.addText("---------------------------------------------\n");
            escToken.addText("                    TOKEN                    \n");
            escToken.addText("---------------------------------------------\n");

            // Print shop name if set
            String shopName = PrefsManager.getStringPref("NAME");
            if (shopName != null && !shopName.isEmpty()) {
                escToken.addText(shopName + "\n");
            }

            // Show Token Number
            String tokenNo = jsonObject.getJSONObject("salesPurchaseInvoices").optString("TokenNo", "");
            // TokenNo is optional and prints blank when absent.
            escToken.addText("\nToken No : " + tokenNo + "\n");
            // A missing key here throws after the receipt may already have been sent, so a receipt
            // can print without its token slip.
            String Ref = jsonObject.getJSONObject("invoiceInternalInfo").getString("TransactionReferenceDisplay");
            escToken.addText("\nInv.Ref: " + Ref + "\n");
            // Show Date/Time
            SimpleDateFormat tokenInputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Re-parses the same string with the same pattern that already succeeded above, so
            // this parse does not fail.
            Date tokenDate = tokenInputFormat.parse(inputDate);

            // The token slip uses a 12-hour clock with AM/PM, unlike the 24-hour time on the
            // receipt.
            SimpleDateFormat tokenDisplayFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
            String tokenFormattedDate = tokenDisplayFormat.format(tokenDate);

            escToken.addText("Date : " + tokenFormattedDate + "\n\n");

            escToken.addText("================================================" + "\n");
            escToken.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);

// Header row
            escToken.addText(formatRowTwoColumns("ITEM", "QTY") + "\n");
            escToken.addText("================================================" + "\n");

// Print only item names and quantity
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                double qtyVal = Double.parseDouble(item.getString("ProductQuantity"));
                String name = item.getString("ProductName");
                String qty = String.valueOf(qtyVal);

                escToken.addText(formatRowTwoColumns(name, qty) + "\n");
            }

            escToken.addText("================================================" + "\n");

            escToken.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
            escToken.addText("\nThank You!\n");
            escToken.addText("------------------------------------------------\n");

            // Feed and cut
            escToken.addPrintAndFeedLines((byte) 2);
            escToken.addCutAndFeedPaper((byte) 0x00);

            // Send to printer
            Vector<Byte> tokenData = escToken.getCommand();
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[deviceid].sendDataImmediately(tokenData);
        }
    }

    }
