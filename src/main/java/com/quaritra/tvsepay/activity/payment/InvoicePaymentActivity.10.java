package com.quaritra.tvsepay.activity.payment;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quaritra.tvsepay.util.GlobalConstant;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoicePaymentActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shared by every instance because it is static. The receipt builder reads all invoice data
     * from here, not from its argument, so it must be filled before a receipt is built.
     */
    static JSONObject invoicejson;
    /**
     * Must be set before a receipt is built. "CASH" or "CREDIT", in any case, turns on bill
     * rounding; null throws a NullPointerException that the receipt builder does not catch.
     */
    String payMode;

    /**
     * The third byte packs width-1 into the high nibble and height-1 into the low nibble. For
     * example, width 2 and height 3 give (1 << 4) + 2 = 0x12. Each value should be 1..8 so it
     * stays inside its nibble.
     */
    public byte[] getFontSize(int width, int height) {
        byte[] cb = new byte[]{0x1D, 0x21, 0x00};

        cb[2] = (byte) (((width - 1) << 4) + (height - 1));

        return cb;
    }

    /**
     * Builds one JSON object per printed line, each with text, font, align and line. The finished
     * list is stored as "print_receipt_array" inside the argument's "invoiceInternalInfo" object,
     * which changes the caller's object. A missing "invoiceInternalInfo" throws before the try
     * block.
     */
    private void saleInvoicePrintReceiptJson(JSONObject printRecipt) throws JSONException {

        JSONObject data = new JSONObject();
        JSONArray printReceiptarray = new JSONArray();

        JSONObject paymentGatewayInfo = printRecipt.getJSONObject("invoiceInternalInfo");
        StringBuilder transactionStatus = new StringBuilder();
        transactionStatus.append(paymentGatewayInfo.getString("PaymentMode"));

        try {
            JSONObject nameValue = new JSONObject();
            nameValue.put("text", PrefsManager.getStringPref("NAME"));
            nameValue.put("font", GlobalConstant.fontEnum.LARGE);
            nameValue.put("align", GlobalConstant.textAlign.CENTER);
            nameValue.put("line", false);
            printReceiptarray.put(nameValue);


            if (Util.isConnected(this)) {
                JSONObject data0 = new JSONObject();
                data0.put("text", appendSpacesForItems("Inv.Ref: "+invoicejson.getJSONObject("invoiceInternalInfo").getString("PaymentMode")," "));
                data0.put("font", GlobalConstant.fontEnum.MEDIUM);
                data0.put("align", GlobalConstant.textAlign.LEFT);
                data0.put("line", false);
                printReceiptarray.put(data0);
            } else {
                JSONObject data0 = new JSONObject();
                data0.put("text", appendSpacesForItems("Inv.Ref: "+invoicejson.getJSONObject("invoiceInternalInfo").getString("PaymentMode")," "));
                data0.put("font", GlobalConstant.fontEnum.MEDIUM);
                data0.put("align", GlobalConstant.textAlign.LEFT);
                data0.put("line", false);
                printReceiptarray.put(data0);
            }

            JSONObject data1 = new JSONObject();
            data1.put("text", "M/C: " + Util.getSerialNo(InvoicePaymentActivity.this) + "       OP: " + PrefsManager.getStringPref("UID"));
            data1.put("font", GlobalConstant.fontEnum.MEDIUM);
            data1.put("align", GlobalConstant.textAlign.LEFT);
            data1.put("line", false);
            printReceiptarray.put(data1);


            JSONObject dataM = new JSONObject();
            dataM.put("text", "GSTN: "+invoicejson.getJSONObject("salesPurchaseInvoices").getString("SellingMerchantGSTN"));
            dataM.put("font", GlobalConstant.fontEnum.MEDIUM);
            dataM.put("align", GlobalConstant.textAlign.LEFT);
            dataM.put("line", false);
            printReceiptarray.put(dataM);

            // InvoiceDate must match "yyyy-MM-dd HH:mm:ss". Otherwise a ParseException is caught
            // and no receipt array is stored.
            String datestr = invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceDate");
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(datestr);
            SimpleDateFormat myDate = new SimpleDateFormat("dd/MM/yy");
            String DateString = myDate.format(date);
            SimpleDateFormat mtIME = new SimpleDateFormat("HH:mm:ss");
            String TimeString = mtIME.format(date);
            JSONObject dataL = new JSONObject();
            dataL.put("text", appendSpacesForItems("DT: " + DateString,"TM: " + TimeString));
            dataL.put("font", GlobalConstant.fontEnum.MEDIUM);
            dataL.put("align", GlobalConstant.textAlign.LEFT);
            dataL.put("line", false);
            printReceiptarray.put(dataL);

            JSONObject dataL1 = new JSONObject();
            dataL1.put("text", "================================");
            dataL1.put("font", GlobalConstant.fontEnum.MEDIUM);
            dataL1.put("align", GlobalConstant.textAlign.LEFT);
            dataL1.put("line", false);
            printReceiptarray.put(dataL1);

            JSONObject dataOS = new JSONObject();
            dataOS.put("text", appendSpacesForthreeItemsCaption("ITEM","QUANTITY","AMOUNT"));
            dataOS.put("font", GlobalConstant.fontEnum.MEDIUM);
            dataOS.put("align", GlobalConstant.textAlign.LEFT);
            dataOS.put("line", false);
            printReceiptarray.put(dataOS);

            JSONObject dataL2 = new JSONObject();
            dataL2.put("text", "================================");
            dataL2.put("font", GlobalConstant.fontEnum.MEDIUM);
            dataL2.put("align", GlobalConstant.textAlign.LEFT);
            dataL2.put("line", false);
            printReceiptarray.put(dataL2);

            // Running quantity total, printed later on the Inv.TOTAL line in double form, such as
            // "3.0".
            Double qtyval = 0.0;

            JSONArray saleInvoiceItemarray = invoicejson.getJSONArray("salesInvoiceItems");

            for (int i = 0; i < saleInvoiceItemarray.length(); i++) {
                JSONObject usedItem = saleInvoiceItemarray.getJSONObject(i);
                JSONObject data100 = new JSONObject();
                // Names of up to 10 characters print whole. Longer names are cut to their first 11
                // characters plus "..", so a 15-character name prints as 13. The else branch
                // guarantees at least 11 characters for substring.
                if (usedItem.getString("ProductName").length() <= 10) {
                    // The quantity goes through Double, so "2" prints as "2.0". A non-numeric
                    // quantity throws a NumberFormatException, which neither catch block handles.
                    data100.put("text", appendSpacesForthreeProducts(usedItem.getString("ProductName"),String.valueOf(Double.parseDouble(usedItem.getString("ProductQuantity"))),usedItem.getString("ActualSellingPrice")));
                } else {
                    data100.put("text", appendSpacesForthreeProducts(usedItem.getString("ProductName").substring(0, 11) + "..",String.valueOf(Double.parseDouble(usedItem.getString("ProductQuantity"))),usedItem.getString("ActualSellingPrice")));
                }
                data100.put("font", GlobalConstant.fontEnum.MEDIUM);
                data100.put("align", GlobalConstant.textAlign.LEFT);
                data100.put("line", false);
                printReceiptarray.put(data100);

                qtyval = qtyval + Double.parseDouble(usedItem.getString("ProductQuantity"));
            }

            JSONObject dataL5 = new JSONObject();
            dataL5.put("text", "================================");
            dataL5.put("font", GlobalConstant.fontEnum.MEDIUM);
            dataL5.put("align", GlobalConstant.textAlign.LEFT);
            dataL5.put("line", false);
            printReceiptarray.put(dataL5);


            Double total = 0.0;
            Double tcgst = 0.0;
            Double tsgst = 0.0;
            Double tigst = 0.0;

            // Bill amount is the sum of SellingPrice × ProductQuantity; price 50 at quantity 2
            // adds 100. Tax amounts are summed as given.
            for (int k = 0; k < saleInvoiceItemarray.length(); k++) {
                Double taxQty = Double.parseDouble(saleInvoiceItemarray.getJSONObject(k).getString("SellingPrice")) * Double.parseDouble(saleInvoiceItemarray.getJSONObject(k).getString("ProductQuantity"));
                total += taxQty;
                tcgst += Double.parseDouble(saleInvoiceItemarray.getJSONObject(k).getString("CGSTAmount"));
                tsgst += Double.parseDouble(saleInvoiceItemarray.getJSONObject(k).getString("SGSTAmount"));
                tigst += Double.parseDouble(saleInvoiceItemarray.getJSONObject(k).getString("IGSTAmount"));
            }


            JSONObject taxamt = new JSONObject();
            taxamt.put("text", appendSpacesForItems("BILL AMT :", Util.round(String.valueOf(total),2)));
            taxamt.put("font", GlobalConstant.fontEnum.MEDIUM);
            taxamt.put("align", GlobalConstant.textAlign.LEFT);
            taxamt.put("line", false);
            printReceiptarray.put(taxamt);

            // Each tax line appears only when its sum is above zero.
            if (tsgst > 0) {
                JSONObject taxamts = new JSONObject();
                taxamts.put("text", appendSpacesForItems("SGST AMT :       +", Util.round(String.valueOf(tsgst),2)));
                taxamts.put("font", GlobalConstant.fontEnum.MEDIUM);
                taxamts.put("align", GlobalConstant.textAlign.LEFT);
                taxamts.put("line", false);
                printReceiptarray.put(taxamts);
            }

            if (tcgst > 0) {
                JSONObject taxamtc = new JSONObject();
                taxamtc.put("text", appendSpacesForItems("CGST AMT :       +", Util.round(String.valueOf(tcgst),2)));
                taxamtc.put("font", GlobalConstant.fontEnum.MEDIUM);
                taxamtc.put("align", GlobalConstant.textAlign.LEFT);
                taxamtc.put("line", false);
                printReceiptarray.put(taxamtc);
            }

            if (tigst > 0) {
                JSONObject taxamti = new JSONObject();
                taxamti.put("text", appendSpacesForItems("IGST AMT :       +", Util.round(String.valueOf(tigst),2)));
                taxamti.put("font", GlobalConstant.fontEnum.MEDIUM);
                taxamti.put("align", GlobalConstant.textAlign.LEFT);
                taxamti.put("line", false);
                printReceiptarray.put(taxamti);
            }


            JSONObject data5 = new JSONObject();

            // Each of the four charges is rounded to 2 places before summing.
            Double dfvv = (Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"),2)) + Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"),2)) + Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("Freight"),2)) + Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("Insurance"),2)));
            Double cln = Double.parseDouble(Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceDiscount")),2));
            Double tot = Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
            // Backs the extra charges out of the invoice total and adds the discount back. With
            // total cost 1050, discount 20 and charges 70, this shows 1000, and the later "+70"
            // and "-20" lines bring it back to 1050.
            data5.put("text", appendSpacesForItems("Inv.TOTAL :    " + qtyval + "  Rs", Util.addPrecision(tot + cln - dfvv)));
            data5.put("font", GlobalConstant.fontEnum.MEDIUM);
            data5.put("align", GlobalConstant.textAlign.LEFT);
            printReceiptarray.put(data5);

            // Whatever the branch, line ends up true when either the discount or the extra charges
            // are nonzero, and false otherwise.
            if (cln != 0 || dfvv != 0) {
                if (cln == 0) {
                    data5.put("line", true);
                } else {
                    data5.put("line", true);
                }
            } else {
                data5.put("line", false);
            }


            // Same sum as the charges backed out of Inv.TOTAL. Keep the two in step, or the
            // printed lines stop adding up.
            Double exoc = Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("OtherCharges"),2)) + Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("PackagingCharges"),2)) + Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("Freight"),2)) + Double.parseDouble(Util.round(invoicejson.getJSONObject("salesPurchaseInvoices").getString("Insurance"),2));
            if (exoc != 0) {
                JSONObject datadl = new JSONObject();
                datadl.put("text", appendSpacesForItems("Other Charges    +", Util.round("" + exoc,2)));
                datadl.put("font", GlobalConstant.fontEnum.MEDIUM);
                datadl.put("align", GlobalConstant.textAlign.LEFT);
                datadl.put("line", false);
                printReceiptarray.put(datadl);
            }


            Double discl = Double.parseDouble(Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceDiscount")),2));

            // The discount line is printed only when the rounded discount is nonzero. The minus
            // sign sits in the label, so the amount prints as stored.
            if (discl != 0) {
                JSONObject datadisc = new JSONObject();
                datadisc.put("text", appendSpacesForItems("Discount         -", Util.round("" + Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceDiscount")),2)));
                datadisc.put("font", GlobalConstant.fontEnum.MEDIUM);
                datadisc.put("align", GlobalConstant.textAlign.LEFT);
                datadisc.put("line", false);
                printReceiptarray.put(datadisc);
            }

            JSONObject dataL6 = new JSONObject();
            dataL6.put("text", "================================");
            dataL6.put("font", GlobalConstant.fontEnum.MEDIUM);
            dataL6.put("align", GlobalConstant.textAlign.LEFT);
            dataL6.put("line", false);
            printReceiptarray.put(dataL6);

            JSONObject data6 = new JSONObject();

            // Cash and credit bills show the total through roundOFBill. Other modes show the exact
            // total.
            if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                data6.put("text", appendSpacesForItems("TOTAL    :    Rs", roundOFBill(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"))));
            } else {
                data6.put("text", appendSpacesForItems("TOTAL    :    Rs", Util.addPrecision(Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost")))));
            }
            data6.put("font", GlobalConstant.fontEnum.MEDIUM);
            data6.put("align", GlobalConstant.textAlign.LEFT);
            data6.put("line", false);
            printReceiptarray.put(data6);

            // One PAYMENT line per entry, and none for an empty array.
            JSONArray paymentDetailsArray = invoicejson.getJSONArray("InvoicePaymentDetails");
            for (int d = 0; d < paymentDetailsArray.length(); d++) {
                JSONObject paymentDetailsObj = paymentDetailsArray.getJSONObject(d);
                String paymentDetails = paymentDetailsObj.getString("PaymentMethod");
                JSONObject datapm = new JSONObject();
                datapm.put("text", appendSpacesForItems("PAYMENT  : ",paymentDetails));
                datapm.put("font", GlobalConstant.fontEnum.MEDIUM);
                datapm.put("align", GlobalConstant.textAlign.LEFT);
                datapm.put("line", false);
                printReceiptarray.put(datapm);
            }

            Double main = Double.parseDouble(invoicejson.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"));
            // Signed difference between the rounded and the exact total. It is printed only for
            // cash or credit, and only when nonzero.
            Double round = Double.parseDouble(roundOFBill(String.valueOf(main))) - main;


            if (payMode.equalsIgnoreCase("CASH") || payMode.equalsIgnoreCase("CREDIT")) {
                if (round > 0 || round < 0) {
                    JSONObject datar = new JSONObject();
                    datar.put("text", "< BILL ROUNDED OFF BY Rs " + Util.addPrecision(round) + " >");
                    datar.put("font", GlobalConstant.fontEnum.MEDIUM);
                    datar.put("align", GlobalConstant.textAlign.CENTER);
                    datar.put("line", false);
                    printReceiptarray.put(datar);
                }
            }

            JSONObject dataThank = new JSONObject();
            dataThank.put("text", "Thank you for your business");
            dataThank.put("font", GlobalConstant.fontEnum.MEDIUM);
            dataThank.put("align", GlobalConstant.textAlign.CENTER);
            dataThank.put("line", false);
            printReceiptarray.put(dataThank);

            // Runs last, so any caught exception above leaves the argument without a receipt
            // array.
            paymentGatewayInfo.put("print_receipt_array", printReceiptarray);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
