package com.quaritra.tvsepay.activity.historydetail;

import android.app.Dialog;
import android.os.RemoteException;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.qs.helper.printer.PrintService;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceHistoryList;
import com.quaritra.tvsepay.objects.invoicehistory.InvoicePaymentDetailsList;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wangpos.sdk4.libbasebinder.Printer;

/**
 * Shows one stored invoice and reprints it as a "Duplicate Receipt", either line by line on the
 * built-in printer (mPrinter) or as one byte stream through PrintService.pl. Both paths derive the
 * same figures from invoiceHistoryList and from the product JSON.
 */
public class HistoryDetailScreen extends AppCompatActivity implements View.OnClickListener {

    private Printer mPrinter;
    InvoiceHistoryList invoiceHistoryList;
    Dialog dialog;



    /**
     * Prints one line per printStringExt call, so a JSONException or RemoteException part way
     * through leaves a partial receipt that is only logged. jsonObj must hold "prodArray" and the
     * string fields "cgst", "sgst" and "igst", each parseable as a number. A NumberFormatException
     * is not caught here and reaches the caller, and so does a ParseException from the invoice
     * date.
     */
    public void printReceipt(JSONObject jsonObj, int mode) throws ParseException {
        try {

            mPrinter.printStringExt(PrefsManager.getStringPref("NAME"), 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.CENTER, true, false, false);
            mPrinter.printStringExt("================================", 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt("Duplicate Receipt", 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.CENTER, true, false, false);
            mPrinter.printStringExt("================================", 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            mPrinter.printStringExt("Address: " + PrefsManager.getStringPref("OwnerAddressLine"), 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt("Contact: " + PrefsManager.getStringPref("OwnerContact"), 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            String address1 = "Inv.Ref: " + invoiceHistoryList.getInvoiceNumber();
            String address2 = "";
            String address = appendSpacesForItems(address1, address2);
            // Offline, the reference line is always printed. Online, it is printed only when the
            // invoice number is non-null and not empty.
            if (!Util.isConnected(getApplicationContext())) {
                mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            } else {
                if (invoiceHistoryList.getInvoiceNumber() != null && !invoiceHistoryList.getInvoiceNumber().equalsIgnoreCase("")) {
                    mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                }
            }
            address1 = "GSTN: ";
            address2 = invoiceHistoryList.getSellingMerchantGSTN();
            address = address1 + address2;
            mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            String invoice_date = invoiceHistoryList.getInvoiceDate();

            // The stored date format depends on connectivity and, when online, on whether the text
            // contains "/". Each branch parses with its own pattern and reformats to dd/MM/yy, so
            // a four-digit year prints as two digits. A string that matches none of the patterns
            // throws ParseException.
            if (Util.isConnected(getApplicationContext())) {
                if (invoice_date.contains("/")) {
                    Date dateObj = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(invoice_date);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
                    invoice_date = dateFormat.format(dateObj);
                } else {
                    Date dateObj = new SimpleDateFormat("yyyy-dd-MM HH:mm:ss").parse(invoice_date);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
                    invoice_date = dateFormat.format(dateObj);
                }
            } else {
                Date dateObj = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(invoice_date);
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
                invoice_date = dateFormat.format(dateObj);
            }

            address1 = "DATE: " + invoice_date;
            // TIME is the part of the raw invoice date after the first space. The date must
            // contain a space, or split(" ")[1] throws ArrayIndexOutOfBoundsException.
            address2 = "TIME: " + invoiceHistoryList.getInvoiceDate().split(" ")[1];
            address = appendSpacesForItems(address1, address2);
            mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt("================================", 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);


            address = appendSpacesForthreeItemsCaption("ITEM", "QTY", "RATE", "AMT");
            mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt("================================", 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            Double totalQty = 0.0;
            JSONArray listArray = jsonObj.getJSONArray("prodArray");
            Double itemQTY, itemRate;
            for (int p = 0; p < listArray.length(); p++) {

                JSONObject jsonObject = listArray.getJSONObject(p);
                itemQTY = Double.parseDouble(jsonObject.getString("prodQty"));
                itemRate = Double.parseDouble(jsonObject.getString("prodPrice"));

                mPrinter.printStringExt(jsonObject.getString("prodName"), 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                // Quantity is parsed and turned back into text, so "2" prints as "2.0". Price
                // prints exactly as stored.
                mPrinter.printStringExt(appendSpacesForthreeProducts("", String.valueOf(Double.parseDouble(jsonObject.getString("prodQty"))), jsonObject.getString("prodPrice")), 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                totalQty = totalQty + Double.parseDouble(jsonObject.getString("prodQty"));
            }

            mPrinter.printStringExt("================================", 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            // BILL AMT is the pre-tax sum of price × quantity over all products. For example, 2 ×
            // 50 plus 1 × 25.5 gives 125.5. An empty prodArray gives 0.0.
            Double billAmt = 0.0;
            for (int i = 0; i < listArray.length(); i++) {
                Double amt=(Double.parseDouble(listArray.getJSONObject(i).getString("prodPrice")) * Double.parseDouble(listArray.getJSONObject(i).getString("prodQty")));
                billAmt = billAmt + amt;
            }

            // Combined tax is cgst + sgst + igst taken from jsonObj. Each must parse as a number.
            Double gstamt = 0.00;
            gstamt = gstamt + Double.parseDouble(jsonObj.getString("cgst"));
            gstamt = gstamt + Double.parseDouble(jsonObj.getString("sgst"));
            gstamt = gstamt + Double.parseDouble(jsonObj.getString("igst"));


            address1 = "BILL AMT :";
            address2 = Util.round(String.valueOf(billAmt), 2);
            address = appendSpacesForItems(address1, address2);
            mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            // With IS_Multiple_GST the combined tax is split evenly into CGST and SGST lines,
            // whatever the three source values were. For example, 18.00 prints as 9.00 and 9.00.
            // Otherwise a single GST line is printed, and a zero or negative sum prints 0.00.
            if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {
                address1 = "CGST AMT :        ";
                address2 = Util.round(String.valueOf(gstamt / 2), 2);
                address = appendSpacesForItems(address1, address2);
                mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

                address1 = "SGST AMT :        ";
                address2 = Util.round(String.valueOf(gstamt / 2), 2);
                address = appendSpacesForItems(address1, address2);
                mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            } else {
                if (gstamt > 0) {
                    address1 = "GST AMT :        ";
                    address2 = Util.round(String.valueOf(gstamt), 2);
                    address = appendSpacesForItems(address1, address2);
                    mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                } else {
                    address1 = "GST AMT :        ";
                    address2 = Util.round(String.valueOf(0.0), 2);
                    address = appendSpacesForItems(address1, address2);
                    mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                }
            }

            // Inv.TOTAL is worked back from the stored total: total + discount − (other +
            // packaging + freight + insurance). For example, 1100 + 50 − 150 = 1000. The +charges
            // and −discount lines that follow then reconcile it to the final TOTAL.
            Double billTotal = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());
            Double disc = Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));
            Double otherchg = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));
            address1 = "Inv.TOTAL (Rs):     ";
            address2 = Util.addPrecision(disc + billTotal - otherchg);
            address = appendSpacesForItems(address1, address2);
            mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            Double othercharge = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));
            Double discount = Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));
            // Printed only when the summed charges are non-zero. Its value is the same as
            // otherchg.
            if (othercharge != 0) {
                address1 = "Other Charges :  +";
                String address3 = Util.round("" + othercharge, 2);
                address = appendSpacesForItems(address1, address3);
                mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            }
            if (discount != 0) {
                address1 = "Discount :       -";
                String address3 = Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2);
                address = appendSpacesForItems(address1, address3);
                mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            }

            address1 = "================================";
            mPrinter.printStringExt(address1, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            // Only the first payment detail is consulted, so getInvoicePaymentDetails() must not
            // be empty. For Cash, the total is rounded to the nearest whole rupee and ".00" is
            // appended. For example, 1234.56 prints as 1235.00, and 1234.50 rounds up to 1235.00.
            if (((InvoicePaymentDetailsList) invoiceHistoryList.getInvoicePaymentDetails().get(0)).getPaymentMethod().equalsIgnoreCase("Cash")){

                address1 = "TOTAL  (Rs):    ";
                int RoundedBill = Math.round(Float.parseFloat(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2)));

                address2 = RoundedBill+".00";
                address = appendSpacesForItems(address1, address2);
                mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            }else{

                address1 = "TOTAL  (Rs):    ";
                address2 = String.valueOf(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2));
                address = appendSpacesForItems(address1, address2);
                mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            }

            address1 = "PAYMENT    : ";
            address2 = ((InvoicePaymentDetailsList) invoiceHistoryList.getInvoicePaymentDetails().get(0)).getPaymentMethod();
            address = appendSpacesForItems(address1, address2);
            mPrinter.printStringExt(address, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);

            // The round-off is the rounded total minus the exact total. For example, 1234.56 gives
            // +0.44 and 1234.40 gives −0.40. The banner appears only for Cash and only when this
            // is non-zero.
            double billAmtRounded = Math.round(Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost()));
            double billtotalcost = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());
            double roundof = billAmtRounded - billtotalcost;
            if ((((InvoicePaymentDetailsList) invoiceHistoryList.getInvoicePaymentDetails().get(0)).getPaymentMethod()).equalsIgnoreCase("Cash")) {
                if (roundof > 0 || roundof < 0) {
                     String Lbl1 = "< BILL ROUNDED OFF BY ";
                    double total = roundof;
                     String Result1 = Util.addPrecision(total);
                     String Lbl3 = " Rs >";
                    String banner = Lbl1 + Result1 + Lbl3;
                    mPrinter.printStringExt(banner, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
                }

            }
            address1 = "Thank you for your business";
            mPrinter.printStringExt(address1, 0, 0, 2, Printer.Font.MONOSPACE, 20, Printer.Align.CENTER, true, false, false);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds every receipt segment as bytes first, then writes them in a fixed order. A bad date,
     * number or JSON field therefore fails before any byte reaches PrintService.pl. Any exception
     * is caught and only logged. The dialog is dismissed before anything else is done.
     */
    private void printEscData(JSONObject jsonObj, String pdfpath) {
        try {
            if(dialog !=null){
                dialog.dismiss();
            }

            byte[] esLine = new byte[]{0x1B, 0x21,0x01, 0x1B, 0x61, 0x01} ;
            byte[] nextLine = new byte[]{0x0A};
            // This divider is wider than the one used on the built-in printer.
            byte[] line = "----------------------------------------------\n".getBytes();
            byte[] duplicateReceip = "Duplicate Receipt\n".getBytes();

            String address1 = "Address: ";
            String address2 = PrefsManager.getStringPref("OwnerAddressLine") + "\n";
            // The line break travels inside the value text, so each segment is already a complete
            // line when written.
            byte[]st_address = appendSpacesForItemsSelderixBluetooth(address1, address2).getBytes();

            address1 = "Contact: ";
            address2 = PrefsManager.getStringPref("OwnerContact") + "\n";
            byte[]st_contact = appendSpacesForItemsSelderixBluetooth(address1, address2).getBytes();

            address1 = "Inv. Ref: ";
            address2 = invoiceHistoryList.getInvoiceNumber() + "\n";
            byte[]invRef=appendSpacesForItemsSelderixBluetooth(address1, address2).getBytes();

            address1 = "GSTN: ";
            address2 = invoiceHistoryList.getSellingMerchantGSTN()+ "\n";
            byte[]st_gst=appendSpacesForItemsSelderixBluetooth(address1, address2).getBytes();

            String invoice_date = invoiceHistoryList.getInvoiceDate();
            if (Util.isConnected(getApplicationContext())) {
                if (invoice_date.contains("/")) {
                    Date dateObj = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(invoice_date);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
                    invoice_date = dateFormat.format(dateObj);
                } else {
                    Date dateObj = new SimpleDateFormat("yyyy-dd-MM HH:mm:ss").parse(invoice_date);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
                    invoice_date = dateFormat.format(dateObj);
                }
            } else {
                Date dateObj = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(invoice_date);
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
                invoice_date = dateFormat.format(dateObj);
            }

            address1 = "DATE: "+invoice_date;
            address2 = "TIME: "+invoiceHistoryList.getInvoiceDate().split(" ")[1];
            // Two line breaks are added after the date/time line, so it is followed by a blank
            // line.
            byte[]dat_tim=(appendSpacesForItemsSelderixBluetooth(address1, address2)+"\n\n").getBytes();

            JSONArray listArray = jsonObj.getJSONArray("prodArray");
            Double totalQty = 0.0;
            // Column layout: item and quantity are left-aligned in 10 characters, rate and amount
            // are right-aligned in 10, with single spaces between. Longer values are not cut and
            // push the later columns to the right.
            byte[]itemcaption=(String.format("%1$-10s %2$-10s %3$10s %4$10s", "ITEM", "QTY", "RATE", "AMT")+"\n").getBytes();
            // Starts empty, so an empty prodArray writes nothing between the caption dividers.
            byte[]items={};
            Double itemQTY, itemRate;
            for (int p = 0; p < listArray.length(); p++) {
                JSONObject jsonObject = listArray.getJSONObject(p);
                itemQTY = Double.parseDouble(jsonObject.getString("prodQty"));
                itemRate = Double.parseDouble(jsonObject.getString("prodPrice"));
                String strA=jsonObject.getString("prodName");
                String strB=jsonObject.getString("prodQty");
                String strC=jsonObject.getString("prodPrice");
                String strD=amtcalc(jsonObject.getString("prodPrice"),jsonObject.getString("prodQty"));
                String e=String.format("%1$-10s %2$-10s %3$10s %4$10s", strA,strB,strC,strD)+"\n";
                // append each product row to the rows collected so far
                byte[] row = e.getBytes();
                // Each row is appended by copying the rows so far into a larger array, which keeps
                // the rows in product order.
                byte[] joined = Arrays.copyOf(items, items.length + row.length);
                System.arraycopy(row, 0, joined, items.length, row.length);
                items = joined;
                totalQty = totalQty + Double.parseDouble(jsonObject.getString("prodQty"));
            }

            Double billAmt = 0.0;
            for (int i = 0; i < listArray.length(); i++) {
                Double amt=(Double.parseDouble(listArray.getJSONObject(i).getString("prodPrice")) * Double.parseDouble(listArray.getJSONObject(i).getString("prodQty")));
                billAmt = billAmt + amt;
            }

            Double gstamt = 0.00;
            gstamt = gstamt + Double.parseDouble(jsonObj.getString("cgst"));
            gstamt = gstamt + Double.parseDouble(jsonObj.getString("sgst"));
            gstamt = gstamt + Double.parseDouble(jsonObj.getString("igst"));

            address1 = "BILL AMT : ";
            address2 = "" + Util.round(String.valueOf(billAmt), 2)+"\n";
            byte[]billAmount=appendSpacesForItemsSelderixBluetooth(address1, address2).getBytes();

            // CGST/SGST and the single GST line are all built, but only one set is written, chosen
            // by IS_Multiple_GST at write time.
            address1 = "CGST AMT : ";
            address2 = "" + Util.round(String.valueOf(gstamt / 2), 2)+"\n";
            byte[]cgst=appendSpacesForItemsSelderixBluetooth(address1, address2).getBytes();

            address1 = "SGST AMT : ";
            address2 = "" + Util.round(String.valueOf(gstamt / 2), 2)+"\n";
            byte[]sgst=appendSpacesForItemsSelderixBluetooth(address1, address2).getBytes();
            byte[]gst_amt={};

            if (gstamt > 0) {
                address1 = "GST AMT : ";
                address2 = "" + Util.round(String.valueOf(gstamt), 2)+"\n";
                gst_amt=appendSpacesForItemsSelderixBluetooth(address1, address2).getBytes();
            } else {
                address1 = "GST AMT : ";
                address2 = "" + Util.round(String.valueOf(0.0), 2)+"\n";
                gst_amt=appendSpacesForItemsSelderixBluetooth(address1, address2).getBytes();
            }

            Double billTotal = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());
            Double disc = Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));
            Double otherchg = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));

            address1 = "Inv.TOTAL (Rs): ";
            address2 = "" + Util.addPrecision(disc + billTotal - otherchg)+"\n";
            byte[]TotalAmount=appendSpacesForItemsSelderixBluetooth(address1, address2).getBytes();

            byte[] othercharge = {};
            // Same sum as otherchg. Its line is built and written only when it is non-zero.
            Double othrchrg = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));
            Double discount = Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));
            if (othrchrg != 0) {
                address1 = "Other Charges :  +";
                String address3 = Util.round("" + othrchrg, 2);
                othercharge=appendSpacesForItemsSelderixBluetooth(address1, address3).getBytes();
            }

            // Stays empty unless the rounded discount is non-zero. The write below repeats the
            // same test.
            byte[] dis = {};
            if (discount != 0) {
                address1 = "Discount :       -";
                String address3 = Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2);
                dis=(appendSpacesForItemsSelderixBluetooth(address1, address3)+"\n").getBytes();
            }
            byte[]TaxtTotal={};
            // As on the built-in printer, only the first payment method decides whether the total
            // is rounded to whole rupees.
            if (((InvoicePaymentDetailsList) invoiceHistoryList.getInvoicePaymentDetails().get(0)).getPaymentMethod().equalsIgnoreCase("Cash")){

                address1 = "TOTAL  (Rs): ";
                int RoundedBill = Math.round(Float.parseFloat(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2)));
                address2 = "" + RoundedBill+".00";
                TaxtTotal=(appendSpacesForItemsSelderixBluetooth(address1, address2)+"\n").getBytes();

            }else{

                address1 = "TOTAL  (Rs): ";
                address2 = Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2)+ ".00";
                TaxtTotal=(appendSpacesForItemsSelderixBluetooth(address1, address2)+"\n").getBytes();
            }

            address1 = "PAYMENT : ";
            address2 = ((InvoicePaymentDetailsList) invoiceHistoryList.getInvoicePaymentDetails().get(0)).getPaymentMethod()+"\n";
            byte[]payment=appendSpacesForItemsSelderixBluetooth(address1, address2).getBytes();


            double billAmtRounded = Math.round(Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost()));
            double billtotalcost = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());
            double roundof = billAmtRounded - billtotalcost;

            byte[] barttomtext = "Thank you for your business\n".getBytes();

            byte[]billRoundof={};
            if ((((InvoicePaymentDetailsList) invoiceHistoryList.getInvoicePaymentDetails().get(0)).getPaymentMethod()).equalsIgnoreCase("Cash")) {
                if (roundof > 0 || roundof < 0) {
                    String Lbl1 = "< BILL ROUNDED OFF BY ";
                    double total = roundof;
                    String Result1 = Util.addPrecision(total);
                    String Lbl3 = " Rs >\n";
                    billRoundof=appendSpacesForItemsSelderixBluetooth(Lbl1, Result1 + Lbl3).getBytes();
                }
            }

            // Write order sets the printed layout: header, date/time, items, tax block, Inv.TOTAL
            // with its adjustments, TOTAL, payment, round-off banner, then the closing line.
            PrintService.pl.write(line);
            PrintService.pl.write(duplicateReceip);
            PrintService.pl.write(line);
            PrintService.pl.write(st_address);
            PrintService.pl.write(st_contact);
            PrintService.pl.write(invRef);
            PrintService.pl.write(st_gst);

            PrintService.pl.write(line);
            PrintService.pl.write(dat_tim);
            PrintService.pl.write(line);

            PrintService.pl.write(itemcaption);
            PrintService.pl.write(line);
            PrintService.pl.write(items);
            PrintService.pl.write(line);


            PrintService.pl.write(billAmount);

            if(PrefsManager.getBooleanPref("IS_Multiple_GST")) {
                PrintService.pl.write(cgst);
                PrintService.pl.write(sgst);

            }else{
                PrintService.pl.write(gst_amt);
            }

            PrintService.pl.write(TotalAmount);
            if (othrchrg != 0) {
                PrintService.pl.write(othercharge);
            }
            if( discount != 0){
                PrintService.pl.write(dis);
            }

            PrintService.pl.write(line);

            PrintService.pl.write(TaxtTotal);
            PrintService.pl.write(payment);

            if ((((InvoicePaymentDetailsList) invoiceHistoryList.getInvoicePaymentDetails().get(0)).getPaymentMethod()).equalsIgnoreCase("Cash")) {
                if (roundof > 0 || roundof < 0) {
                    PrintService.pl.write(billRoundof);
                }
            }


            PrintService.pl.write(line);
            // The control bytes are sent after the last divider, so they precede only the closing
            // text and the final feeds.
            PrintService.pl.write(esLine);
            PrintService.pl.write(barttomtext);
            PrintService.pl.write("".getBytes());
            PrintService.pl.write(nextLine);
            PrintService.pl.write(nextLine);


        } catch (Exception e) {

            e.printStackTrace();
        }
    }



}
