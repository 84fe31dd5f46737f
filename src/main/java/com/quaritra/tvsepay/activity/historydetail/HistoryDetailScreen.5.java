package com.quaritra.tvsepay.activity.historydetail;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import androidx.appcompat.app.AppCompatActivity;
import com.qs.helper.printer.PrintService;
import com.quaritra.tvsepay.activity.printer.KozenPrintHelper;
import com.quaritra.tvsepay.interfaces.IPrinter;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceHistoryList;
import com.quaritra.tvsepay.objects.invoicehistory.InvoicePaymentDetailsList;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryDetailScreen extends AppCompatActivity implements View.OnClickListener {

    InvoiceHistoryList invoiceHistoryList;
    Dialog dialog;

    private IPrinter devPrn = null;
    Button mBtnPrint;

    /**
     * Builds a duplicate receipt for invoiceHistoryList and the items in pricObj into one byte
     * buffer, then sends it to the printer named by printerType. Any exception while building
     * stops adding lines, but whatever is already in byteData is still sent.
     */
    private void printEscDataAclasKozen(JSONObject pricObj, String printerType) {

        // Fixed capacity; bytePos is the count of bytes used so far. A receipt that would pass
        // this size throws on the copy, which ends building at the last complete line.
        byte[] byteData = new byte[14096];
        int bytePos = 0;

        try {
            // The button and dialog are reset before printing; if that fails, the method returns
            // and nothing is printed.
            mBtnPrint.setEnabled(true);

            if (dialog != null)
                dialog.dismiss();
        } catch (Exception e) {
            // Nothing is printed when the screen state cannot be updated
            e.printStackTrace();
            return;
        }

        try {
            byte[] bold = new byte[]{0x1B, 0x21, 0x10, 0x1B, 0x61, 0x01};
            byte[] normal = new byte[]{0x1B, 0x21, 0x00, 0x1B, 0x61, 0x00};
            byte[] normalLarge = new byte[]{0x1B, 0x21, 0x01, 0x1B, 0x61, 0x01};
            byte[] nextLine = {'\n'};

            String get_name = PrefsManager.getStringPref("NAME");
            byte[] bytes = get_name.getBytes();

            ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
            byteArray.write(bold);

            byteArray.write(bytes);
            byteArray.write(nextLine);

            byte[] response = byteArray.toByteArray();
            System.arraycopy(response, 0, byteData, bytePos, response.length);
            bytePos = bytePos + response.length;

            System.arraycopy(normal, 0, byteData, bytePos, normal.length);
            bytePos = bytePos + normal.length;


            String lineString = "--------------------------------\n";
            byte[] bytelineString = lineString.getBytes();
            System.arraycopy(bytelineString, 0, byteData, bytePos, bytelineString.length);
            bytePos = bytePos + bytelineString.length;

            String duplicate = "Duplicate Receipt";
            bytes = duplicate.getBytes();

            ByteArrayOutputStream byteArray1 = new ByteArrayOutputStream();
            byteArray1.write(bold);

            byteArray1.write(bytes);
            byteArray1.write(nextLine);

            byte[] response1 = byteArray1.toByteArray();
            lineString = "--------------------------------\n";
            bytelineString = lineString.getBytes();


            System.arraycopy(response1, 0, byteData, bytePos, response1.length);
            bytePos = bytePos + response1.length;


            System.arraycopy(normal, 0, byteData, bytePos, normal.length);
            bytePos = bytePos + normal.length;


            System.arraycopy(bytelineString, 0, byteData, bytePos, bytelineString.length);
            bytePos = bytePos + bytelineString.length;

            String get_display_address = PrefsManager.getStringPref("OwnerAddressLine");

            String addressStr = "Address: " + get_display_address + "\n";

            byte[] byteaddressStr = addressStr.getBytes();


            System.arraycopy(byteaddressStr, 0, byteData, bytePos, byteaddressStr.length);
            bytePos = bytePos + byteaddressStr.length;


            String get_display_phone_number = PrefsManager.getStringPref("OwnerContact");

            String contactStr = "Contact: " + get_display_phone_number + "\n";
            byte[] contactAdressStr = contactStr.getBytes();

            System.arraycopy(contactAdressStr, 0, byteData, bytePos, contactAdressStr.length);
            bytePos = bytePos + contactAdressStr.length;


            boolean is_on_line = Util.isConnected(getApplicationContext());

            // Online, the Inv.Ref line is skipped for a null or empty invoice number. Offline it
            // is always printed, so a null number prints as "Inv.Ref: null".
            if (is_on_line) {

                if (invoiceHistoryList.getInvoiceNumber() != null && !invoiceHistoryList.getInvoiceNumber().equalsIgnoreCase("")) {
                    String data = appendSpacesForItems("Inv.Ref: "+invoiceHistoryList.getInvoiceNumber(),"\n");
                    byte[] newline = data.getBytes();
                    System.arraycopy(newline, 0, byteData, bytePos, newline.length);
                    bytePos = bytePos + newline.length;
                }
            } else {
                String data = appendSpacesForItems("Inv.Ref: "+invoiceHistoryList.getInvoiceNumber(),"\n");
                byte[] newline = data.getBytes();
                System.arraycopy(newline, 0, byteData, bytePos, newline.length);
                bytePos = bytePos + newline.length;
            }

            String sellingMerchantGSTN = invoiceHistoryList.getSellingMerchantGSTN();
            String sellingMerchantGSTNStr = "GSTN: " + sellingMerchantGSTN + "\n";
            byte[] sellingMerchantGSTNStrBytes = sellingMerchantGSTNStr.getBytes();
            System.arraycopy(sellingMerchantGSTNStrBytes, 0, byteData, bytePos, sellingMerchantGSTNStrBytes.length);
            bytePos = bytePos + sellingMerchantGSTNStrBytes.length;


            String date = invoiceHistoryList.getInvoiceDate();

            SimpleDateFormat outputFormat;
            String dateTimeText = null;
            // Connectivity is checked again here, so the two checks can disagree if the connection
            // changes in between.
            if (Util.isConnected(getApplicationContext())) {
                if (date.contains("/")) {

                    SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    Date oneWayTripDate = inputFormat.parse(date);

                    outputFormat = new SimpleDateFormat("dd/MM/yy");
                    dateTimeText = outputFormat.format(oneWayTripDate);

                } else {

                    // Online dates without a slash are read with day before month, unlike the
                    // offline format below, which has month before day.
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-dd-MM HH:mm:ss");

                    Date oneWayTripDate = inputFormat.parse(date);

                    outputFormat = new SimpleDateFormat("dd/MM/yy");
                    dateTimeText = outputFormat.format(oneWayTripDate);


                }
            } else {

                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date oneWayTripDate = inputFormat.parse(date);
                outputFormat = new SimpleDateFormat("dd/MM/yy");
                dateTimeText = outputFormat.format(oneWayTripDate);
            }

            // The time is the raw text after the first space in the stored date, not reformatted.
            // A date without a space throws here, so the receipt ends before the item table.
            String dataNew = appendSpacesForItems("DATE: "+dateTimeText, "TIME: " + date.split(" ")[1]) + "\n";
            byte[] newData = dataNew.getBytes();
            System.arraycopy(newData, 0, byteData, bytePos, newData.length);
            bytePos = bytePos + newData.length;

            System.arraycopy(bytelineString, 0, byteData, bytePos, bytelineString.length);
            bytePos = bytePos + bytelineString.length;

            String itemText = appendSpacesForthreeItemsCaption("ITEM", "QTY", "RATE", "AMT") + "\n";
            byte[] byteItemText = itemText.getBytes();
            System.arraycopy(byteItemText, 0, byteData, bytePos, byteItemText.length);
            bytePos = bytePos + byteItemText.length;

            System.arraycopy(bytelineString, 0, byteData, bytePos, bytelineString.length);
            bytePos = bytePos + bytelineString.length;

            System.arraycopy(normal, 0, byteData, bytePos, normal.length);
            bytePos = bytePos + normal.length;

            Double totalQuantity = 0.0;

            JSONArray cartItems = pricObj.getJSONArray("prodArray");

            for (int i = 0; i < cartItems.length(); i++) {

                JSONObject jsonObject = cartItems.getJSONObject(i);

                Double itemQuantity = Double.parseDouble(jsonObject.getString("prodQty"));

                // item price
                Double itemPrice = Double.parseDouble(jsonObject.getString("prodPrice"));


                addressStr = jsonObject.getString("prodName") + "\n";
                byte[] byteaddressSt = addressStr.getBytes();
                System.arraycopy(byteaddressSt, 0, byteData, bytePos, byteaddressSt.length);
                bytePos = bytePos + byteaddressSt.length;

                // Quantity goes through Double, so "2" prints as "2.0". Price is printed exactly
                // as stored.
                String qtyPriceTotaldata = appendSpacesForthreeProducts("",String.valueOf(Double.parseDouble(jsonObject.getString("prodQty"))),jsonObject.getString("prodPrice"))+"\n";
                byte[] byteQZty = qtyPriceTotaldata.getBytes();
                System.arraycopy(byteQZty, 0, byteData, bytePos, byteQZty.length);
                bytePos = bytePos + byteQZty.length;

                totalQuantity = totalQuantity + Double.parseDouble(jsonObject.getString("prodQty"));

            }

            System.arraycopy(bytelineString, 0, byteData, bytePos, bytelineString.length);
            bytePos = bytePos + bytelineString.length;



            System.arraycopy(normal, 0, byteData, bytePos, normal.length);
            bytePos = bytePos + normal.length;

            double dBillAmount = 0.0;

            // Bill amount is the sum of price times quantity, e.g. 2 x 10.5 + 1 x 4 = 25.0.
            for (int i = 0; i < cartItems.length(); i++) {
                double itemPrice = Double.parseDouble(cartItems.getJSONObject(i).getString("prodPrice")) * Double.parseDouble(cartItems.getJSONObject(i).getString("prodQty"));
                Double finalItemPrace = itemPrice;
                dBillAmount = dBillAmount + finalItemPrace;
            }

            double cgstFinal = Double.parseDouble(pricObj.getString("cgst"));
            double sgstFinal = Double.parseDouble(pricObj.getString("sgst"));
            double igstFinal = Double.parseDouble(pricObj.getString("igst"));



            String billamt = appendSpacesForItems("BILL AMT :", Util.round(String.valueOf(dBillAmount), 2)) + "\n";
            byte[] billamtnew = billamt.getBytes();
            System.arraycopy(billamtnew, 0, byteData, bytePos, billamtnew.length);
            bytePos = bytePos + billamtnew.length;

            // With multiple GST, the sum of all three taxes is split equally into CGST and SGST,
            // e.g. cgst 9 + sgst 9 + igst 0 gives 9 and 9, and igst 18 alone also gives 9 and 9.
            if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {

                double cgst = (cgstFinal + sgstFinal + igstFinal) / 2;
                double sgst = (cgstFinal + sgstFinal + igstFinal) / 2;

                String cgstAmt =appendSpacesForItems("CGST AMT :        ", Util.round(String.valueOf(cgst),2))+ "\n";
                byte[] cgsrByteAmt = cgstAmt.getBytes();
                System.arraycopy(cgsrByteAmt, 0, byteData, bytePos, cgsrByteAmt.length);
                bytePos = bytePos + cgsrByteAmt.length;

                String sgstAmt =appendSpacesForItems("SGST AMT :        ", Util.round(String.valueOf(sgst), 2)) + "\n";
                byte[] sgsrByteAmt = sgstAmt.getBytes();
                System.arraycopy(sgsrByteAmt, 0, byteData, bytePos, sgsrByteAmt.length);
                bytePos = bytePos + sgsrByteAmt.length;

            }
            else {
                // A zero or negative tax sum prints a GST amount of 0.0.
                if ((cgstFinal + sgstFinal + igstFinal) > 0) {
                    double gstamt = (cgstFinal + sgstFinal + igstFinal);
                    String cgstsgstAmt =appendSpacesForItems("GST AMT :        ", Util.round( String.valueOf(gstamt), 2)) + "\n";
                    byte[] cgstsgstByteAmt = cgstsgstAmt.getBytes();
                    System.arraycopy(cgstsgstByteAmt, 0, byteData, bytePos, cgstsgstByteAmt.length);
                    bytePos = bytePos + cgstsgstByteAmt.length;
                }


                else {
                    String cgstsgstAmt = appendSpacesForItems("GST AMT :        ", Util.round( String.valueOf(0.0), 2)) +"\n";
                    byte[] cgstsgstByteAmt = cgstsgstAmt.getBytes();
                    System.arraycopy(cgstsgstByteAmt, 0, byteData, bytePos, cgstsgstByteAmt.length);
                    bytePos = bytePos + cgstsgstByteAmt.length;
                }

            }


            double invoiceTotalCost = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());

            Double converted_total_discount = Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));

            // Each charge string is rounded to 2 places before it is parsed and summed.
            double total_less_charges = (Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2))) + (Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2))) + (Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2))) + (Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2)));


            // Inv.TOTAL adds the discount back and removes the charges, e.g. 1180 + 20 - (50 + 0 +
            // 30 + 0) = 1120.
            String invTotalPrice = appendSpacesForItems("Inv.TOTAL (Rs):     ", Util.addPrecision((invoiceTotalCost + converted_total_discount - total_less_charges))) + "\n";
            byte[] invTotalPriceBytes = invTotalPrice.getBytes();

            System.arraycopy(invTotalPriceBytes, 0, byteData, bytePos, invTotalPriceBytes.length);
            bytePos = bytePos + invTotalPriceBytes.length;

            Double converted_other_charges = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2));
            Double converted_packaging_charges = Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2));
            Double converted_freight = Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2));
            Double converted_insurance = Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));
            Double converted_total_discount1 = Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));



            System.arraycopy(bytelineString, 0, byteData, bytePos, bytelineString.length);
            bytePos = bytePos + bytelineString.length;
            System.arraycopy(normal, 0, byteData, bytePos, normal.length);
            bytePos = bytePos + normal.length;

            // Payment
            if (((InvoicePaymentDetailsList) invoiceHistoryList.getInvoicePaymentDetails().get(0)).getPaymentMethod().equalsIgnoreCase("Cash")) {


                // Cash totals are rounded half up to a whole rupee and printed with ".00", e.g.
                // 1120.40 gives "1120.00" and 1120.50 gives "1121.00".
                String totalstrFinal  = appendSpacesForItems("TOTAL  (Rs):    ", String.valueOf(Math.round(Float.parseFloat(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2)))) + ".00") + "\n";

                byte[] totalstrBytesFinal = totalstrFinal.getBytes();

                System.arraycopy(totalstrBytesFinal, 0, byteData, bytePos, totalstrBytesFinal.length);
                bytePos = bytePos + totalstrBytesFinal.length;

            }
            else {

                String totalstrFinal = appendSpacesForItems("TOTAL  (Rs):    ", String.valueOf(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2))) + "\n";
                byte[] totalstrBytesFinal = totalstrFinal.getBytes();
                System.arraycopy(totalstrBytesFinal, 0, byteData, bytePos, totalstrBytesFinal.length);
                bytePos = bytePos + totalstrBytesFinal.length;

            }



            String payment = appendSpacesForItems("PAYMENT    : ", ((InvoicePaymentDetailsList) invoiceHistoryList.getInvoicePaymentDetails().get(0)).getPaymentMethod()) + "\n";
            byte[] paymentByte = payment.getBytes();
            System.arraycopy(paymentByte, 0, byteData, bytePos, paymentByte.length);
            bytePos = bytePos + paymentByte.length;

            double finalTotal = (Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost()));
            double totalAmount = Math.round(finalTotal) + 0.0;
            // Round-off is the whole-rupee total minus the exact total, e.g. 1120.40 gives -0.40
            // and 1120.50 gives 0.50.
            double roundOff1 = (totalAmount - invoiceTotalCost);

            // The round-off line is printed only for cash payments and only when the round-off is
            // non-zero.
            if (((InvoicePaymentDetailsList) invoiceHistoryList.getInvoicePaymentDetails().get(0)).getPaymentMethod().equalsIgnoreCase("Cash") && (roundOff1 > 0.0 || roundOff1 < 0.0)) {
                String tototalCostBillNew = "< BILL ROUNDED OFF BY " + Util.addPrecision(roundOff1) + " Rs >\n";
                byte[] byteTototalCostBillNew = tototalCostBillNew.getBytes();

                System.arraycopy(byteTototalCostBillNew, 0, byteData, bytePos, byteTototalCostBillNew.length);
                bytePos = bytePos + byteTototalCostBillNew.length;

            }

            System.arraycopy(normalLarge, 0, byteData, bytePos, normalLarge.length);
            bytePos = bytePos + normalLarge.length;

            String thankYou = "Thank you for your business\n";
            byte[] thankYouByteBlue = thankYou.getBytes();

            System.arraycopy(thankYouByteBlue, 0, byteData, bytePos, thankYouByteBlue.length);
            bytePos = bytePos + thankYouByteBlue.length;

        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            // A null printerType throws here, so none of the printers below receive data.
            if (printerType.equalsIgnoreCase("Aclas")) {
                if (devPrn != null) {
                    // Only the first bytePos bytes are sent, then the paper is cut. Nothing is
                    // sent to Aclas while devPrn is null.
                    devPrn.sendEscPosData(byteData, bytePos); //Note: Pass the byteData to the API or SDK utility method.
                    devPrn.doCut();
                }
            } else if (printerType.equalsIgnoreCase("Kozen")) {
                String textPrinter = new String(byteData, StandardCharsets.UTF_8);
                KozenPrintHelper.getInstance().printText(textPrinter, 24, false, false);
                if (KozenPrintHelper.ADD_PAPER_CUTTER) {
                    // The wait before cutting grows with the length of the text, five units per
                    // character.
                    KozenPrintHelper.getInstance().sleepTime(textPrinter.length() * 5);
                }
            }
            // This runs whatever printerType is, so a connected device here prints the receipt in
            // addition to an Aclas or Kozen print.
            if (PrintService.pl != null) {
                if (PrintService.pl.getState() == 3) {
                    // Send printer data in bytes
                    try {
                        // The buffer is decoded as UTF-8 and re-encoded as GBK before it is
                        // written.
                        PrintService.pl.write(new String(byteData, StandardCharsets.UTF_8).getBytes("GBK"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // This is written even when the GBK conversion above fails.
                    PrintService.pl.write(new byte[]{29, 12});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Returns a three-byte font size command whose last byte packs width into the high four bits
     * and height into the low four. Width and height start at 1, e.g. (1, 1) gives 0 and (2, 3)
     * gives 16 + 2 = 18 (0x12).
     */
    public byte[] getFontSize(int width, int height)
    {
        byte[] fontsize_set = new byte[]{0x1D,0x21,0x00};
        // To get the font array value below formul is used
        // 16*(width-1) + (height - 1) => Hex
        fontsize_set[2] = (byte) (16*(width-1) + (height - 1));
        return fontsize_set;
    }

    /**
     * Left-pads text shorter than 6 characters to 6, then appends length spaces. For example, "42"
     * with length 2 gives four spaces, "42", then two spaces. A 6-character text gets no padding,
     * and a null text throws.
     */
    private String getStringFormatted(String text, int length) {
        String string = "";
        if (text.length() < 7) {
            for (int i = 0; i < (6 - text.length()); i++) {
                string += " ";
            }
        }

        string = string+text;


        for(int i=0; i<length; i++) {
            string = string+" ";
        }

        if (string == null){
            return "";
        }

        return string;
    }
}
