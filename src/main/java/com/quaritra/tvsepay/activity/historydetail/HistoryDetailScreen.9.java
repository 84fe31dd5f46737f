package com.quaritra.tvsepay.activity.historydetail;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.quaritra.tvsepay.activity.RP3220_3_InchPrinter.PrintTest;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceHistoryList;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryDetailScreen extends AppCompatActivity implements View.OnClickListener {

    InvoiceHistoryList invoiceHistoryList;

    /**
     * Prints a duplicate receipt for the current invoiceHistoryList through PrintTest.sdk on
     * PrintTest.hDev and returns the result of Reset. invoiceHistoryList must already be set. A
     * missing prodArray, cgst, sgst or igst key throws JSONException, and a date that does not
     * match its pattern throws ParseException.
     */
    public int PrintTextReceipt80mmEN(JSONObject invoiceJO) throws JSONException, ParseException {

        // Paper, mode, unit and font are set before any text is sent.
        PrintTest.sdk.SelectPaperType(PrintTest.hDev, 0);
        PrintTest.sdk.PrintSetMode(PrintTest.hDev, 0);
        PrintTest.sdk.ApplicationUnit(PrintTest.hDev , 1 );
        PrintTest.sdk.SetTextFontType(PrintTest.hDev, 0);
        // Alignment mode 1 is used for the header and footer, and mode 0 for the body rows.
        PrintTest.sdk.SetAlignmentMode(PrintTest.hDev, 1);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, PrefsManager.getStringPref("NAME"), 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);


        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "==========================================", 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "Duplicate Receipt", 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "==========================================", 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.SetAlignmentMode(PrintTest.hDev, 0);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "Address: " + PrefsManager.getStringPref("OwnerAddressLine"), 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "Contact: " + PrefsManager.getStringPref("OwnerContact"), 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        // Offline, the reference line is always printed, even for a null or empty number. Online,
        // it is printed only when the number is non-empty.
        if (!Util.isConnected(getApplicationContext())) {
            PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItems("Inv.Ref: " + invoiceHistoryList.getInvoiceNumber(), ""), 0, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);
        }else {
            if (invoiceHistoryList.getInvoiceNumber() != null && !invoiceHistoryList.getInvoiceNumber().equalsIgnoreCase("")) {

                PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItems("Inv.Ref: " + invoiceHistoryList.getInvoiceNumber(), ""), 0, -1);
                PrintTest.sdk.FeedLine(PrintTest.hDev);

            }
        }
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "GSTN: " + invoiceHistoryList.getSellingMerchantGSTN(), 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        // The date pattern depends on connectivity. Online, a date containing "/" is read as
        // dd/MM/yyyy HH:mm:ss and any other date with the second pattern. Offline, it is read as
        // yyyy-MM-dd HH:mm:ss. Every branch prints the date as dd/MM/yy.
        if (Util.isConnected(getApplicationContext())) {
            String billDate = invoiceHistoryList.getInvoiceDate();
            SimpleDateFormat sdf;
            String date;
            if (billDate.contains("/")) {
                Date date1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(billDate);
                sdf = new SimpleDateFormat("dd/MM/yy");
                date = sdf.format(date1);
            } else {
                Date date2 = new SimpleDateFormat("yyyy-dd-MM HH:mm:ss").parse(billDate);
                sdf = new SimpleDateFormat("dd/MM/yy");
                date = sdf.format(date2);
            }
            // The time is the text after the first space, so a date with no space throws
            // ArrayIndexOutOfBoundsException.
            String array[] = billDate.split(" ");
            String billTime = array[1];
            PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItems("DATE: " + date, "TIME: " + billTime), 0, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);

        }else {
            String billDate = invoiceHistoryList.getInvoiceDate();
            SimpleDateFormat sdf;
            String date;
            Date date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(billDate);
            sdf = new SimpleDateFormat("dd/MM/yy");
            date = sdf.format(date2);
            String array[] = billDate.split(" ");
            String billTime = array[1];
            PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItems("DATE: " + date, "TIME: " + billTime), 0, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);
        }

        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "==========================================", 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForthreeItemsCaptionUSBPrinter("ITEM", "QTY", "RATE", "AMT"), 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "==========================================", 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        Double totalQty = 0.0;

        JSONArray prodArray = invoiceJO.getJSONArray("prodArray");

        for (int i = 0; i < prodArray.length(); ++i) {
            JSONObject pdisc = prodArray.getJSONObject(i);
            Double prodQty = Double.parseDouble(pdisc.getString("prodQty"));
            Double prodPrice = Double.parseDouble(pdisc.getString("prodPrice"));
            // Names of up to 8 characters print whole. Longer names are cut to 6 characters plus
            // "..", so "Notebook A4" prints as "Notebo..", which keeps the column at 8 characters.
            if (pdisc.getString("prodName").length() <= 8) {

                PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForthreeProductsUSBPrinter(pdisc.getString("prodName"), String.valueOf(Double.parseDouble(pdisc.getString("prodQty"))),pdisc.getString("prodPrice")), 0, -1);
                PrintTest.sdk.FeedLine(PrintTest.hDev);

            } else {
                PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForthreeProductsUSBPrinter(pdisc.getString("prodName").substring(0, 6) + "..", String.valueOf(Double.parseDouble(pdisc.getString("prodQty"))),pdisc.getString("prodPrice")), 0, -1);
                PrintTest.sdk.FeedLine(PrintTest.hDev);
            }
            totalQty = totalQty + Double.parseDouble(pdisc.getString("prodQty"));
        }
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "==========================================", 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        double pdiscPrice = 0.0;
        // The bill amount is the sum of price times quantity, for example 2 × 15.5 + 1 × 10 =
        // 41.0.
        for (int i = 0; i < prodArray.length(); ++i) {

            Double billAmount = Double.parseDouble(prodArray.getJSONObject(i).getString("prodPrice")) * Double.parseDouble(prodArray.getJSONObject(i).getString("prodQty"));

            pdiscPrice += billAmount;
        }
        Double cgstTotal = 0.0;
        Double sgstTotal = 0.0;
        Double igstTotal = 0.0;
        Double totalgst = 0.0;

        // The total GST is cgst + sgst + igst, read as strings from invoiceJO.
        totalgst = Double.parseDouble(invoiceJO.getString("cgst")) + cgstTotal + Double.parseDouble(invoiceJO.getString("sgst")) + sgstTotal + Double.parseDouble(invoiceJO.getString("igst")) + igstTotal;

        PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("BILL AMT :", Util.round(String.valueOf(pdiscPrice), 2)), 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        // With IS_Multiple_GST set, the total is split evenly into CGST and SGST (18.0 becomes
        // 9.00 each), and both lines print even when zero. Otherwise one GST line prints, showing
        // 0.00 whenever the total is not positive.
        if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {
            PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("CGST AMT :        ", Util.round(String.valueOf((totalgst / 2)), 2)), 0, -1);
            PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("SGST AMT :        ", Util.round(String.valueOf((totalgst / 2)), 2)), 0, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);

        } else if (totalgst > 0) {
            PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("GST AMT :        ", Util.round(String.valueOf(totalgst), 2)), 0, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);

        } else {

            PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("GST AMT :        ", Util.round(String.valueOf(0.00), 2)), 0, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);
        }

        // Each charge is rounded to 2 places before it is added to the sum.
        Double invoiceTotalAmount = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost()) ;
        Double invoiceDiscount = Double.parseDouble(Util.round(""+Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));
        Double totalChargesOther = Double.parseDouble(Util.round( invoiceHistoryList.getOtherCharges(), 2));
        totalChargesOther = totalChargesOther + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2));
        totalChargesOther = totalChargesOther + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2));
        totalChargesOther = totalChargesOther + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));


        // This undoes discount and charges to get the pre-adjustment total. For example, a cost of
        // 1050 with a discount of 50 and charges of 100 gives 1000.00.
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("Inv.TOTAL (Rs):     ", Util.addPrecision((invoiceTotalAmount + invoiceDiscount) - totalChargesOther)), 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        // This is the same charge sum as above, printed only when it is non-zero.
        double otherChargese = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2));
        otherChargese = otherChargese + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2));
        otherChargese = otherChargese + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2));
        otherChargese = otherChargese + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));
        if (otherChargese != 0) {
            PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("Other Charges :  +", Util.round(otherChargese +"", 2)), 0, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);
        }

        // The discount line is skipped when the discount rounds to 0.00.
        double discount =  Double.parseDouble(Util.round( ""+Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));

        if (discount != 0) {
            PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("Discount :       -", Util.round(Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()) + "", 2)), 0, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);
        }
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "==========================================", 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        double roundOffDouble = 0.0;

        // Only the first payment entry decides the layout, so the payment list needs at least one
        // entry. For cash, the total is rounded to a whole rupee and shown with ".00", so 1049.60
        // prints as 1050.00.
        if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash")) {
            PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("TOTAL  (Rs):    ", "" + (int) Math.round(Float.parseFloat(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2))) + ".00"), 0, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);
        } else {
            PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("TOTAL  (Rs):    ", String.valueOf(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2))), 0, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);
        }

        PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("PAYMENT    : ", invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod()), 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        // The round-off is the rounded total minus the exact total. For example, 1049.60 gives
        // +0.40 and 1049.30 gives −0.30. It is printed only for cash, and only when non-zero.
        roundOffDouble = Math.round(Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost())) - Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());
        if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash")) {
            if (roundOffDouble > 0) {
                PrintTest.sdk.PrintTextOut(PrintTest.hDev, "< BILL ROUNDED OFF BY " + Util.addPrecision(roundOffDouble) + " Rs >", 0, -1);
                PrintTest.sdk.FeedLine(PrintTest.hDev);
            } else if (roundOffDouble < 0) {
                PrintTest.sdk.PrintTextOut(PrintTest.hDev, "< BILL ROUNDED OFF BY " + Util.addPrecision(roundOffDouble) + " Rs >", 0, -1);
                PrintTest.sdk.FeedLine(PrintTest.hDev);
            }
        }

        PrintTest.sdk.SetAlignmentMode(PrintTest.hDev, 1);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "Thank you for your business", 0, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        // The paper is cut only after the footer, and the Reset result becomes the method's return
        // value.
        PrintTest.sdk.CutPaper(PrintTest.hDev, 1, 80);

        return PrintTest.sdk.Reset(PrintTest.hDev);
    }

}
