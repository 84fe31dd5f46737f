package com.quaritra.tvsepay.activity.historydetail;

import android.app.Dialog;
import android.os.RemoteException;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

import com.basewin.aidl.OnPrinterListener;
import com.basewin.log.LogUtil;
import com.basewin.models.TextPrintLine;
import com.basewin.services.ServiceManager;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceHistoryList;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This screen shows one past invoice. invoiceHistoryList must be set before printData runs,
 * because printData reads its number, date, totals, charges and first payment entry.
 */
public class HistoryDetailScreen extends AppCompatActivity implements View.OnClickListener {
    InvoiceHistoryList invoiceHistoryList;
    Dialog dialog;

    /**
     * Prints a duplicate receipt for the invoice, taking the product lines and taxes
     * from the given JSON object.
     */
    public void printData(JSONObject jsonObject) throws ParseException {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Lines are only queued by addPrintLine and printed once beginPrint is called at the end,
        // so an exception part-way through means no receipt comes out.
        try {
            ServiceManager.getInstence().getPrinter().setPrintFont("simsun.ttc");
            ServiceManager.getInstence().getPrinter().setPrintTypesettingType(2);
            ServiceManager.getInstence().getPrinter().cleanCache();
            ServiceManager.getInstence().getPrinter().setPrintGray(1000);
            TextPrintLine textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(36);
            textPrintLine.setPosition(1);
            textPrintLine.setContent(PrefsManager.getStringPref("NAME"));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(1);
            textPrintLine.setContent("================================");
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(1);
            textPrintLine.setContent("Duplicate Receipt");
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(1);
            textPrintLine.setContent("================================");
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(0);
            textPrintLine.setContent("Address: " + PrefsManager.getStringPref("OwnerAddressLine"));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(0);
            textPrintLine.setContent("Contact: " + PrefsManager.getStringPref("OwnerContact"));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            // When online, the reference line is left out if the invoice number is null or empty.
            // When offline it is always printed, even as "Inv.Ref: null".
            if (Util.isConnected(getApplicationContext())) {
                if (invoiceHistoryList.getInvoiceNumber() == null || invoiceHistoryList.getInvoiceNumber().equalsIgnoreCase("")) {
                } else {
                    textPrintLine = new TextPrintLine();
                    textPrintLine.setType(0);
                    textPrintLine.setSize(24);
                    textPrintLine.setPosition(0);
                    textPrintLine.setContent(appendSpacesForItems("Inv.Ref: " + invoiceHistoryList.getInvoiceNumber(), ""));
                    ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
                }
            } else {
                textPrintLine = new TextPrintLine();
                textPrintLine.setType(0);
                textPrintLine.setSize(24);
                textPrintLine.setPosition(0);
                textPrintLine.setContent(appendSpacesForItems("Inv.Ref: " + invoiceHistoryList.getInvoiceNumber(), ""));
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            }
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(0);
            textPrintLine.setContent("GSTN: " + invoiceHistoryList.getSellingMerchantGSTN());
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            // A null invoice date throws in either branch below.
            String givenDateString = invoiceHistoryList.getInvoiceDate();
            String days = "";
            if (Util.isConnected(getApplicationContext())) {
                if (givenDateString.contains("/")) {
                    Date date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(givenDateString);
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
                    days = sdf.format(date);
                } else {
                    // When connected and the date has no slash, this pattern reads the day before
                    // the month (yyyy-dd-MM), unlike the offline pattern below. The text must
                    // contain every field of the pattern, or parse throws.
                    Date date = new SimpleDateFormat("yyyy-dd-MM HH:mm:ss").parse(givenDateString);
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
                    days = sdf.format(date);
                }
            } else {
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(givenDateString);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
                days = sdf.format(date);
            }
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(0);
            // The printed time is the raw text after the first space, so the date string must
            // contain a space. Only the date part is reformatted to dd/MM/yy.
            textPrintLine.setContent(appendSpacesForItems("DATE: " + days, "TIME: " + givenDateString.split(" ")[1]));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(1);
            textPrintLine.setContent("================================");
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(0);
            textPrintLine.setContent(appendSpacesForthreeItemsCaption("ITEM", "QTY", "RATE", "AMT"));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(1);
            textPrintLine.setContent("================================");
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            Double totalQty = 0.0;
            JSONArray jsonArray = jsonObject.getJSONArray("prodArray");
            JSONObject temp;
            for (int i = 0; i < jsonArray.length(); i++) {
                temp = jsonArray.getJSONObject(i);
                // A missing key fails here with a JSONException, which is only logged. A
                // non-numeric value fails with a NumberFormatException, which is rethrown. In both
                // cases nothing is printed.
                Double prodQty = Double.parseDouble("" + temp.getString("prodQty"));
                Double prodPrice = Double.parseDouble("" + temp.getString("prodPrice"));
                textPrintLine = new TextPrintLine();
                textPrintLine.setType(0);
                textPrintLine.setSize(24);
                textPrintLine.setPosition(0);
                textPrintLine.setContent(temp.getString("prodName"));
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
                textPrintLine = new TextPrintLine();
                textPrintLine.setType(0);
                textPrintLine.setSize(24);
                textPrintLine.setPosition(0);
                // The quantity goes through Double, so "2" prints as "2.0", while the price is
                // printed as its raw string. The item name is on the line above, which is why the
                // first column is empty.
                textPrintLine.setContent(appendSpacesForthreeProducts("", (Double.parseDouble(temp.getString("prodQty"))) + "", temp.getString("prodPrice")));
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
                totalQty = totalQty + (Double.parseDouble(temp.getString("prodQty")));
            }

            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(1);
            textPrintLine.setContent("================================");
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            double totalValue = 0.0;
            // The bill amount is the pre-tax sum of price times quantity. For example, 2 × 50.0 +
            // 1 × 25.5 gives 125.5.
            for (int m = 0; m < jsonArray.length(); m++) {
                temp = jsonArray.getJSONObject(m);
                Double temp1 = (Double.parseDouble(jsonArray.getJSONObject(m).getString("prodPrice"))) * (Double.parseDouble(jsonArray.getJSONObject(m).getString("prodQty")));
                totalValue = totalValue + (Double.parseDouble("" + temp1));
            }
            Double totalGst = 0.0;
            // All three taxes must be present and numeric, even when only some of them apply.
            double cgst = (Double.parseDouble("" + jsonObject.getString("cgst")));
            double sgst = (Double.parseDouble("" + jsonObject.getString("sgst")));
            double igst = (Double.parseDouble("" + jsonObject.getString("igst")));
            totalGst = totalGst + (cgst) + (sgst) + (igst);
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(0);
            textPrintLine.setContent(appendSpacesForItems("BILL AMT :", "" + Util.round((String.valueOf(totalValue)), 2)));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            // In multiple-GST mode, the summed cgst, sgst and igst are split evenly across the
            // CGST and SGST lines, whatever the source split was. For example, cgst 9, sgst 9 and
            // igst 0 give 9 on each line.
            if (PrefsManager.getBooleanPref("IS_Multiple_GST")) {
                textPrintLine = new TextPrintLine();
                textPrintLine.setType(0);
                textPrintLine.setSize(24);
                textPrintLine.setPosition(0);
                Double halfgst = (totalGst / 2);
                textPrintLine.setContent(appendSpacesForItems("CGST AMT :        ", "" + Util.round((String.valueOf(halfgst)), 2)));
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);

                textPrintLine = new TextPrintLine();
                textPrintLine.setType(0);
                textPrintLine.setSize(24);
                textPrintLine.setPosition(0);
                textPrintLine.setContent(appendSpacesForItems("SGST AMT :        ", "" + Util.round((String.valueOf(halfgst)), 2)));
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            } else {
                textPrintLine = new TextPrintLine();
                textPrintLine.setType(0);
                textPrintLine.setSize(24);
                textPrintLine.setPosition(0);
                // A zero or negative GST total prints as zero.
                if (totalGst > 0) {
                    textPrintLine.setContent(appendSpacesForItems("GST AMT :        ", "" + Util.round((String.valueOf(totalGst)), 2)));
                } else {
                    textPrintLine.setContent(appendSpacesForItems("GST AMT :        ", "" + Util.round(String.valueOf(0.0), 2)));
                }
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);

            }

            // Inv.TOTAL is worked back from the stored total: total cost plus discount, minus
            // other, packaging, freight and insurance charges. For a total cost of 1100, a
            // discount of 50 and charges of 150, it gives 1000. The receipt then reads Inv.TOTAL +
            // charges - discount = TOTAL.
            double remainingValue = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());

            Double discount = Double.parseDouble("" + Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));
            Double total = remainingValue + discount;
            Double otherCharges = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2))
                    + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));
            total = total - otherCharges;
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(0);
            textPrintLine.setContent(appendSpacesForItems("Inv.TOTAL (Rs):     ", Util.addPrecision(total)));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);

            // This is the same sum that was subtracted for Inv.TOTAL; it is printed only when
            // non-zero.
            Double otherChargesDetail = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2))
                    + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));

            if (otherChargesDetail != 0.0) {
                textPrintLine = new TextPrintLine();
                textPrintLine.setType(0);
                textPrintLine.setSize(24);
                textPrintLine.setPosition(0);
                textPrintLine.setContent(appendSpacesForItems("Other Charges :  +", Util.round("" + otherChargesDetail, 2)));
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            }

            Double temp2 = Double.parseDouble(Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2));
            // The discount is printed only when it is non-zero after rounding to two places.
            if (temp2 != 0.0) {
                textPrintLine = new TextPrintLine();
                textPrintLine.setType(0);
                textPrintLine.setSize(24);
                textPrintLine.setPosition(0);
                textPrintLine.setContent(appendSpacesForItems("Discount :       -", Util.round("" + Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()), 2)));
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            }

            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(1);
            textPrintLine.setContent("================================");
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);

            // Only the first payment entry decides the format. An empty payment list throws, and
            // nothing is printed. Cash totals are rounded to the nearest rupee and shown with
            // ".00", so 1234.56 prints as 1235.00.
            if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash")) {
                textPrintLine = new TextPrintLine();
                textPrintLine.setType(0);
                textPrintLine.setSize(24);
                textPrintLine.setPosition(0);
                textPrintLine.setContent(appendSpacesForItems("TOTAL  (Rs):    ", (String.valueOf(Math.round(Float.parseFloat(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2)))) + ".00")));
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            } else {
                textPrintLine = new TextPrintLine();
                textPrintLine.setType(0);
                textPrintLine.setSize(24);
                textPrintLine.setPosition(0);
                textPrintLine.setContent(appendSpacesForItems("TOTAL  (Rs):    ", (String.valueOf(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2)))));
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            }

            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(0);
            textPrintLine.setContent(appendSpacesForItems("PAYMENT    : ", invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod()));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);

            // This is the difference to the nearest whole rupee: 1234.56 gives 0.44 and 1234.40
            // gives -0.40. It is printed only for cash, to match the whole-rupee cash TOTAL above.
            Double roundOff = (Math.round(Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost()))) - (Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost()));
            if (invoiceHistoryList.getInvoicePaymentDetails().get(0).getPaymentMethod().equalsIgnoreCase("Cash")) {
                if (roundOff > 0 || roundOff < 0) {
                    textPrintLine = new TextPrintLine();
                    textPrintLine.setType(0);
                    textPrintLine.setSize(24);
                    textPrintLine.setPosition(0);
                    textPrintLine.setContent("< BILL ROUNDED OFF BY " + Util.addPrecision(roundOff) + " Rs >");
                    ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
                }
            }
            textPrintLine = new TextPrintLine();
            textPrintLine.setType(0);
            textPrintLine.setSize(24);
            textPrintLine.setPosition(1);
            textPrintLine.setContent("Thank you for your business");
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            // A blank pair of lines at size 36 adds space after the footer. Type and position are
            // left unset for this line.
            textPrintLine = new TextPrintLine();
            textPrintLine.setContent("\n\n");
            textPrintLine.setSize(36);
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            // The listener only logs start, finish and errors. The caller gets no result, and a
            // failed print is not retried.
            ServiceManager.getInstence().getPrinter().beginPrint(new OnPrinterListener() {
                @Override
                public void onError(int code, String msg) {
                    LogUtil.i(getClass(), "print error!" + msg);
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
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Any other failure is rethrown unchecked. This covers ParseException from the date,
            // NumberFormatException from the numeric fields, and a null date or empty payment
            // list. JSON and printer-service errors above are only logged.
            throw new RuntimeException(e);
        }
    }
}
