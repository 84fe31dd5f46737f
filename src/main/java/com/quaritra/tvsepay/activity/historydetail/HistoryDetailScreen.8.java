package com.quaritra.tvsepay.activity.historydetail;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.printer.sdk.command.EscCommand;
import com.quaritra.tvsepay.activity.usbPrinter.DeviceConnFactoryManager;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceHistoryList;
import com.quaritra.tvsepay.objects.invoicehistory.InvoicePaymentDetailsList;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryDetailScreen extends AppCompatActivity implements View.OnClickListener {
    InvoiceHistoryList invoiceHistoryList;
    /**
     * Index into the connection manager array. Every print goes to this slot, so the slot must
     * hold a connected manager.
     */
    private static int deviceid = 0;

    /**
     * Right-aligns "-" plus s in 31 columns. "10.00" becomes 25 spaces and "-10.00". Input of 30
     * chars or more gets no prefix.
     */
    private String appendspaceSellingPrice(String s) {
        int totalChars = 31;
        String prefix = "";
        for (int i = 0; i < totalChars - ("-" + s).length(); i++)
            prefix += " ";
        return prefix + "-" + s;
    }

    /**
     * This overload appends the padding spaces to the caller's StringBuilder, so the builder
     * passed in is changed.
     */
    public String appendSpacesForthreeItems(StringBuilder s, String s1, String s2) {
        int totalChars = 20;
        int padding = totalChars - (s + s1).length();
        for (int i = 0; i < padding; i++)
            s.append(" ");
        StringBuilder s3 = new StringBuilder(s + " " + s1);
        return appendSpacesForItems(s3, s2);
    }

    /**
     * A quantity containing ".000" prints as a whole number through an int cast, so "3.000"
     * becomes "3". The price is then rounded to 2 places. Padding is measured on the converted
     * quantity.
     */
    public String appendSpacesForthreeItems(String s, String s1, String s2) {
        int totalChars = 20;
        if (s1.contains(".000")) {
            totalChars = totalChars - (s + (int) Double.parseDouble(s1)).length();
            s1 = String.valueOf((int) Double.parseDouble(s1));
            s2 = Util.round(s2, 2);
        } else {
            totalChars = totalChars - (s + s1).length();
        }
        for (int i = 0; i < totalChars; i++) {
            s += " ";
        }
        return appendSpacesForItems(s + " " + s1, s2);
    }

    public String appendSpacesForItemsRS3200(String s1, String s2) {
        int totalChars = 42;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        String stringbuilder = s1;
        stringbuilder += " " + s2;
        return stringbuilder.toString();
    }

    public String appendSpacesForItemsZ100(String s1, String s2) {
        int totalChars = 38;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        String stringbuilder = s1;
        stringbuilder += " " + s2;
        return stringbuilder.toString();
    }

    /**
     * All padding helpers follow the same rule. Spaces are added to s1 until s1+s2 fills
     * totalChars, then a single space joins them, so a fitting line is totalChars+1 long. "BILL
     * AMT :" with "12.50" gets 16 spaces plus the joiner, 32 chars. If the text is longer than
     * totalChars the padding is negative, no spaces are added and only the joiner separates the
     * two parts.
     */
    public String appendSpacesForItems(String s1, String s2) {
        int totalChars = 31;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        String stringbuilder = s1;
        stringbuilder += " " + s2;
        return stringbuilder.toString();
    }

    public String appendSpacesNewTotal(String s1, String s2) {
        int totalChars = 30;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        String stringbuilder = s1;
        stringbuilder += " " + s2;
        return stringbuilder;
    }

    /**
     * Same quantity handling as the 20-column variant, with a 13-column first field and a
     * 20-column second stage.
     */
    public String appendSpacesForFourItems(String s, String s1, String s2) {
        int totalChars = 13;
        if (s1.contains(".000")) {
            totalChars = totalChars - (s + (int) Double.parseDouble(s1)).length();
            s1 = String.valueOf((int) Double.parseDouble(s1));
            s2 = Util.round(s2, 2);
        } else {
            totalChars = totalChars - (s + s1).length();
        }
        for (int i = 0; i < totalChars; i++) {
            s += " ";
        }
        return appendSpacesForExtraItems(s + " " + s1, s2);
    }

    public String appendSpacesForExtraItems(String s1, String s2) {
        int totalChars = 20;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        String stringbuilder = s1;
        stringbuilder += " " + s2;
        return stringbuilder;
    }

    public String appendSpacesForthreeItemsCaptionRP3200(String s1, String s2, String s3, String s4) {
        int totalChars = 20;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForCaptionRP3200(s1 + s2, s3, s4);
    }

    public String appendSpacesForthreeItemsCaptionUSBPrinter(String s1, String s2, String s3, String s4) {
        int totalChars = 19;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForCaptionUSBPrinter(s1 + s2, s3, s4);
    }

    /**
     * Computes qty times price before padding, and throws NumberFormatException on non-numeric
     * input. Name plus quantity is padded to 20, so the quantity ends at column 20. The price is
     * padded to 29, and the amount follows after column 41 with 2 decimals.
     */
    public String appendSpacesForthreeProductsUSBPrinter(String s1, String s2, String s3) {
        double amount = Double.parseDouble(s2) * Double.parseDouble(s3);
        int totalChars = 20;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForCaptionUSBPrinter(s1 + s2, s3, Util.round(String.valueOf(amount), 2)).toString();
    }

    public String appendSpacesForCaptionUSBPrinter(String s1, String s2, String s3) {
        int totalChars = 29;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForItemsUSBPrinter(s1 + s2, s3).toString();
    }

    public String appendSpacesForItemsUSBPrinter(String s1, String s2) {
        int totalChars = 41;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        String stringbuilder = s1;
        stringbuilder += " " + s2;
        return stringbuilder.toString();
    }


    public String appendSpacesForCaptionRP3200(String s1, String s2, String s3) {
        int totalChars = 30;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForItemsRP3200(s1 + s2, s3).toString();
    }

    public String appendSpacesForItemsRP3200(String s1, String s2) {
        int totalChars = 42;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        String stringbuilder = s1;
        stringbuilder += " " + s2;
        return stringbuilder.toString();
    }

    public String appendSpacesForthreeItemsCaptionZ100(String s1, String s2, String s3, String s4) {
        int totalChars = 16;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForCaptionZ100(s1 + s2, s3, s4);
    }

    public String appendSpacesForCaptionZ100(String s1, String s2, String s3) {
        int totalChars = 26;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForItemsZ100(s1 + s2, s3).toString();
    }

    public String appendSpacesForthreeItemsCaption(String s1, String s2, String s3, String s4) {
        int totalChars = 12;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForCaption(s1 + s2, s3, s4);
    }

    public String appendSpacesForCaption(String s1, String s2, String s3) {
        int totalChars = 22;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForItems(s1 + s2, s3).toString();
    }

    public String appendSpacesForthreeProductsZ100(String s1, String s2, String s3) {
        double amount = Double.parseDouble(s2) * Double.parseDouble(s3);
        int totalChars = 16;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForCaptionZ100(s1 + s2, s3, Util.round(String.valueOf(amount), 2)).toString();
    }

    public String appendSpacesForthreeProductsRP3200(String s1, String s2, String s3) {
        double amount = Double.parseDouble(s2) * Double.parseDouble(s3);
        int totalChars = 20;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForCaptionRP3200(s1 + s2, s3, Util.round(String.valueOf(amount), 2)).toString();
    }

    public String appendSpacesForthreeProducts(String s1, String s2, String s3) {
        double amount = Double.parseDouble(s2) * Double.parseDouble(s3);
        int totalChars = 12;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        return appendSpacesForCaption(s1 + s2, s3, Util.round(String.valueOf(amount), 2)).toString();
    }

    public String appendSpacesForItemsSelderixBluetooth(String s1, String s2) {
        int totalChars = 44;
        int padding = totalChars - (s1 + s2).length();
        for (int i = 0; i < padding; i++) {
            s1 += " ";
        }
        String stringbuilder = s1;
        stringbuilder += " " + s2;
        return stringbuilder.toString();
    }

    /**
     * Returns the raw double text with no rounding. "2" times "1.5" gives "3.0", and binary
     * doubles can show long fractions such as 0.1 times 3.
     */
    public String amtcalc(String s2, String s3) {
        double amount = Double.parseDouble(s2) * Double.parseDouble(s3);
        return String.valueOf(amount).toString();
    }
    void sendReceiptWithResponse(JSONObject receiptList) throws JSONException, ParseException {
        EscCommand esc = new EscCommand();
        esc.addPrintAndFeedPaper((byte) 255);
        esc.addPrintAndFeedLines((byte) 0);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addText(PrefsManager.getStringPref("NAME") + "\n");
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("==========================================\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("Duplicate Receipt\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("==========================================\n");

        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("Address: " + PrefsManager.getStringPref("OwnerAddressLine") + "\n");
        esc.addText("Contact: " + PrefsManager.getStringPref("OwnerContact") + "\n");
        // Offline, the reference line is printed even when the number is null or empty. Online, it
        // appears only for a non-empty number.
        if (!Util.isConnected(getApplicationContext())) {
            esc.addText(appendSpacesForItems("Inv.Ref: " + invoiceHistoryList.getInvoiceNumber(), "") + "\n");
        } else {
            if (invoiceHistoryList.getInvoiceNumber() != null && !invoiceHistoryList.getInvoiceNumber().equalsIgnoreCase("")) {
                esc.addText(appendSpacesForItems("Inv.Ref: " + invoiceHistoryList.getInvoiceNumber(), "") + "\n");
            }
        }
        esc.addText("GSTN: " + invoiceHistoryList.getSellingMerchantGSTN() + "\n");
        String invoiceDate = invoiceHistoryList.getInvoiceDate();
        Date date;
        String formattedDate = "";
        SimpleDateFormat formatter;
        // Online values containing "/" are read as day/month/year and others with the second
        // pattern as written; offline values use the third pattern. All of them print as dd/MM/yy,
        // and an unparsable value throws ParseException to the caller.
        if (Util.isConnected(getApplicationContext())) {
            if (invoiceDate.contains("/")) {
                formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                date = formatter.parse(invoiceDate);
                SimpleDateFormat newFormat = new SimpleDateFormat("dd/MM/yy");
                formattedDate = newFormat.format(date);
            } else {
                formatter = new SimpleDateFormat("yyyy-dd-MM HH:mm:ss");
                date = formatter.parse(invoiceDate);
                SimpleDateFormat newFormat = new SimpleDateFormat("dd/MM/yy");
                formattedDate = newFormat.format(date);
            }
        } else {
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = formatter.parse(invoiceDate);
            SimpleDateFormat newFormat = new SimpleDateFormat("dd/MM/yy");
            formattedDate = newFormat.format(date);
        }
        // The invoice date must contain a space before the time part, or index 1 is out of range.
        // The time is printed exactly as stored.
        String time = invoiceDate.split(" ")[1];
        String dateTime = "DATE: " + formattedDate;
        esc.addText(appendSpacesForItems(dateTime, "TIME: " + time) + "\n");
        esc.addText("==========================================\n");
        esc.addText(appendSpacesForthreeItemsCaptionUSBPrinter("ITEM", "QTY", "RATE", "AMT") + "\n");
        esc.addText("==========================================\n");
        Double qty = 0.0;
        JSONArray prodList = receiptList.getJSONArray("prodArray");
        for (int i = 0; i < prodList.length(); i++) {
            JSONObject invoice_prod_data = prodList.getJSONObject(i);
            Double prodQty = Double.parseDouble(invoice_prod_data.getString("prodQty"));
            Double prodAmt = Double.parseDouble(invoice_prod_data.getString("prodPrice"));
            // Names of 8 chars or fewer print whole. Longer names become 6 chars plus "..", also
            // 8, so the quantity column keeps its place. substring(0, 6) cannot overflow because
            // the name is longer than 8 here.
            if (invoice_prod_data.getString("prodName").length() <= 8) {
                // The quantity passes through Double, so "2" prints as "2.0".
                esc.addText(appendSpacesForthreeProductsUSBPrinter(invoice_prod_data.getString("prodName"), String.valueOf(Double.parseDouble(invoice_prod_data.getString("prodQty"))), invoice_prod_data.getString("prodPrice")) + "\n");
            } else {
                esc.addText(appendSpacesForthreeProductsUSBPrinter(invoice_prod_data.getString("prodName").substring(0, 6) + "..", String.valueOf(Double.parseDouble(invoice_prod_data.getString("prodQty"))), invoice_prod_data.getString("prodPrice")) + "\n");
            }
            qty += Double.parseDouble(invoice_prod_data.getString("prodQty"));
        }
        esc.addText("==========================================\n");
        // The bill amount is recomputed as the sum of price times quantity from the product array,
        // not taken from the stored invoice total.
        double totalAmount = 0.0;
        for (int i = 0; i < prodList.length(); i++) {
            Double amt = (Double.parseDouble(prodList.getJSONObject(i).getString("prodPrice")) * Double.parseDouble(prodList.getJSONObject(i).getString("prodQty")));
            totalAmount += amt;
        }
        double cgst = 0.0 + Double.parseDouble(receiptList.getString("cgst"));
        double sgst = 0.0 + Double.parseDouble(receiptList.getString("sgst"));
        double igst = 0.0 + Double.parseDouble(receiptList.getString("igst"));
        double totalGST = cgst + sgst + igst;
        esc.addText(appendSpacesForItemsUSBPrinter("BILL AMT :", Util.round(String.valueOf(totalAmount), 2)) + "\n");
        // In multiple-GST mode the summed GST is split evenly between the CGST and SGST lines,
        // whatever the individual fields hold. cgst 9 + sgst 9 + igst 0 prints 9.00 and 9.00.
        if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {
            esc.addText(appendSpacesForItemsUSBPrinter("CGST AMT :        ", Util.round(String.valueOf(totalGST / 2), 2)) + "\n");
            esc.addText(appendSpacesForItemsUSBPrinter("SGST AMT :        ", Util.round(String.valueOf(totalGST / 2), 2)) + "\n");
        } else if (totalGST > 0) {
            esc.addText(appendSpacesForItemsUSBPrinter("GST AMT :        ", Util.round(String.valueOf(totalGST), 2)) + "\n");

        } else {
            esc.addText(appendSpacesForItemsUSBPrinter("GST AMT :        ", Util.round(String.valueOf(0.0), 2)) + "\n");
        }

        double actualAmount = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());
        Double discountv = Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));
        // The invoice total is rebuilt as stored total plus discount minus the four charges, each
        // charge rounded to 2 places first. With total 1000, discount 50 and charges 30, this
        // prints 1020.
        Double netAmt = actualAmount + discountv - (Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2)));
        esc.addText(appendSpacesForItemsUSBPrinter("Inv.TOTAL (Rs):     ", Util.addPrecision(netAmt)) + "\n");
        double charges = 0.0;
        charges = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));
        // The charges line appears only when the rounded charges sum is nonzero.
        if (charges != 0) {
            esc.addText(appendSpacesForItemsUSBPrinter("Other Charges :  +", Util.round(charges + "", 2)) + "\n");
        }
        // The discount is compared after rounding to 2 places, so values under 0.005 are treated
        // as zero and the line is skipped.
        if (Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2)) != 0) {
            esc.addText(appendSpacesForItemsUSBPrinter("Discount :       -", Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2)) + "\n");
        }
        esc.addText("==========================================\n");
        // Only the first payment entry decides cash handling, so the invoice must carry at least
        // one payment detail or get(0) throws. For cash the total goes through Math.round on a
        // float and gets ".00" appended, so 1234.56 prints as 1235.00. Other methods print the
        // two-decimal value.
        if(((InvoicePaymentDetailsList)invoiceHistoryList.getInvoicePaymentDetails().get(0)).getPaymentMethod().equalsIgnoreCase("Cash")){
            esc.addText(appendSpacesForItemsUSBPrinter("TOTAL" + "  (Rs):    ", String.valueOf(Math.round(Float.parseFloat(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2)))) + ".00") + "\n");
        } else{
            esc.addText(appendSpacesForItemsUSBPrinter("TOTAL" + "  (Rs):    ", String.valueOf(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2))) + "\n");
        }
        esc.addText(appendSpacesForItemsUSBPrinter("PAYMENT    : ", ((InvoicePaymentDetailsList) invoiceHistoryList.getInvoicePaymentDetails().get(0)).getPaymentMethod()) + "\n");
        // Round-off is the whole-rupee total minus the stored total. 1234.56 gives 0.44 and
        // 1234.40 gives -0.40. It is printed only for cash and only when it is nonzero.
        double roundoffval = (double) Math.round(Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost())) - actualAmount;
        if (((InvoicePaymentDetailsList) invoiceHistoryList.getInvoicePaymentDetails().get(0)).getPaymentMethod().equalsIgnoreCase("Cash")) {
            if (roundoffval > 0.0 || roundoffval < 0.0) {
                esc.addText("< BILL ROUNDED OFF BY " + Util.addPrecision(roundoffval) + " Rs >\n");
            }
        }
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("Thank you for your business\n");
        esc.addPrintAndLineFeed();
        esc.addPrintAndFeedLines((byte) 1);
        esc.addCutAndFeedPaper((byte) 0);
        Vector<Byte> datas = esc.getCommand();
        // With token mode off, the receipt always prints. With it on, the receipt prints only when
        // the invoice-with-token setting is exactly "1". The token slip below is sent separately.
        if (!PrefsManager.getBooleanPref("token_switch") || PrefsManager.getStringPref("printer_setting_Inv_With_Token").equals("1")) {
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[deviceid].sendDataImmediately(datas);
        }
        esc.addPrintAndFeedLines((byte) 1);
        if (PrefsManager.getBooleanPref("token_switch")) {
            // A fresh command buffer keeps the receipt bytes out of the token slip. Initialising
            // the printer restarts it from its default modes.
            esc = new EscCommand();
            esc.addInitializePrinter();

            esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
            esc.addText(PrefsManager.getStringPref("NAME") + "\n");
            esc.addText("================================================\n");
            esc.addText("TOKEN\n");
            esc.addText("================================================\n");

            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            if(invoiceHistoryList.getTokenNo() != null && !invoiceHistoryList.getTokenNo().equalsIgnoreCase("")) {
                esc.addText("Token No : " + invoiceHistoryList.getTokenNo()+"\n");
            }
            esc.addText("Inv.Ref : " + invoiceHistoryList.getInvoiceNumber()+"\n");
            // The token slip prints the stored date string unformatted, unlike the receipt.
            esc.addText("Date : " + invoiceHistoryList.getInvoiceDate()+"\n");
            esc.addText("================================================\n");
            esc.addText(appendSpacesForItemsUSBPrinter("ITEM","QTY") + "\n");
            esc.addText("================================================\n");
            JSONArray datalist = receiptList.getJSONArray("prodArray");
            String product_name, product_qty;
            for (int i = 0; i < datalist.length(); i++) {
                JSONObject data_obj = datalist.getJSONObject(i);
                product_name = data_obj.getString("prodName");
                product_qty = data_obj.getString("prodQty");
                // Names over 16 chars are cut to 14 plus "..", giving 16.
                if (product_name.length() > 16) {
                    product_name = product_name.substring(0, 14) + "..";
                }
                esc.addText(appendSpacesForItemsUSBPrinter(product_name, product_qty) + "\n");
            }
            esc.addText("================================================\n");
            esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
            esc.addText("Thank You"+"\n");
            esc.addPrintAndFeedLines((byte) 3);
            esc.addCutAndFeedPaper((byte) 0);

            datas = esc.getCommand();
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[deviceid].sendDataImmediately(datas);
        }
    }

}
