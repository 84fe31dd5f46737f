package com.quaritra.tvsepay.activity.historydetail;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.Gson;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.adapter.ViewPagerAdapter;
import com.quaritra.tvsepay.fragment.InvoiceItemFragment;
import com.quaritra.tvsepay.fragment.InvoicePaymentDetailsFragment;
import com.quaritra.tvsepay.fragment.InvoiceRefundItemFragment;
import com.quaritra.tvsepay.fragment.InvoiceRefundPaymentDetailsFragment;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceHistoryList;
import com.quaritra.tvsepay.objects.invoicehistory.InvoicePaymentDetailsList;
import com.quaritra.tvsepay.util.GlobalConstant;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryDetailScreen extends AppCompatActivity implements View.OnClickListener{

    ViewPagerAdapter adapter;
    InvoiceHistoryList invoiceHistoryList;

    /**
     * One fragment instance per tab is created with the activity and handed to the adapter in
     * setupViewPager.
     */
    InvoiceItemFragment invoiceItemFragment = new InvoiceItemFragment();
    InvoicePaymentDetailsFragment invoicePaymentDetailsFragment = new InvoicePaymentDetailsFragment();
    InvoiceRefundItemFragment invoiceRefundItemFragment = new InvoiceRefundItemFragment();
    InvoiceRefundPaymentDetailsFragment invoiceRefundPaymentDetailsFragment = new InvoiceRefundPaymentDetailsFragment();



    /**
     * Builds the print receipt as an ordered array of rows, each with text, font, align and line
     * keys. Row order in the array is the printed order. A JSONException only logs, and because
     * the array is attached to reciept only at the end, an empty JSON object is then sent to the
     * printer.
     */
    public void saleHistoryReceipt(JSONObject object) throws ParseException {
        JSONObject reciept = new JSONObject();
        JSONArray array = new JSONArray();

        try {
            JSONObject jsonObject = new JSONObject();
            Gson gson = new Gson();
            // Items and payments go through Gson so their fields can be read back by serialized
            // name below. Renaming a serialized field breaks the getString lookups, which then
            // throw JSONException.
            String str = gson.toJson(invoiceHistoryList.getInvoiceItem());
            JSONArray invoiceItems = new JSONArray(str);

            String str2 = gson.toJson(invoiceHistoryList.getInvoicePaymentDetails());
            JSONArray paymentDetails = new JSONArray(str2);

            jsonObject.put("salesInvoiceItems", invoiceItems);
            jsonObject.put("InvoicePaymentDetails", paymentDetails);

            JSONObject time = new JSONObject();
            time.put("text", PrefsManager.getStringPref("NAME"));
            time.put("font", GlobalConstant.fontEnum.LARGE);
            time.put("align", GlobalConstant.textAlign.CENTER);
            time.put("line", false);
            array.put(time);

            JSONObject line = new JSONObject();
            line.put("text", "--------------------------------");
            line.put("font", GlobalConstant.fontEnum.MEDIUM);
            line.put("align", GlobalConstant.textAlign.LEFT);
            line.put("line", false);
            array.put(line);

            JSONObject yourORG = new JSONObject();

            Context context = getApplicationContext();
            // Offline, the reference comes from the internal info. Online, the text is set only
            // when the payment mode is non-empty; otherwise this row is still added without a
            // "text" key.
            if (!Util.isConnected(context)) {
                yourORG.put("text", appendSpacesForItems("Inv.Ref: " + invoiceHistoryList.getInvoiceInternalInfo().getPaymentMode(), " "));
            } else {
                if(invoiceHistoryList.getPaymentMode() != null && !invoiceHistoryList.getPaymentMode().equalsIgnoreCase("")) {
                    yourORG.put("text", appendSpacesForItems("Inv.Ref: " + invoiceHistoryList.getPaymentMode(), " "));
                }
            }
            yourORG.put("font", GlobalConstant.fontEnum.MEDIUM);
            yourORG.put("align", GlobalConstant.textAlign.LEFT);
            yourORG.put("line", false);
            array.put(yourORG);

            JSONObject yourGSTN = new JSONObject();
            yourGSTN.put("text", "M/C: " + Util.getSerialNo(this) + "       OP: " + PrefsManager.getStringPref("UID"));
            yourGSTN.put("font", GlobalConstant.fontEnum.MEDIUM);
            yourGSTN.put("align", GlobalConstant.textAlign.LEFT);
            yourGSTN.put("line", false);
            array.put(yourGSTN);

            JSONObject gstn = new JSONObject();
            gstn.put("text", "GSTN: " + invoiceHistoryList.getSellingMerchantGSTN());
            gstn.put("font", GlobalConstant.fontEnum.MEDIUM);
            gstn.put("align", GlobalConstant.textAlign.LEFT);
            gstn.put("line", false);
            array.put(gstn);


            String dateTime = invoiceHistoryList.getInvoiceDate();
            String date = dateTime.split(" ")[0];
            String date1 = null;

            // The accepted date format depends on connectivity. Online, a slash form is read as
            // day/month/year. Online without a slash, the text is read as year-day-month. Offline
            // it is read as year-month-day. Every form is printed as dd/MM/yy.
            if(Util.isConnected(getApplicationContext())) {
                if (dateTime.contains("/")) {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    java.util.Date dateObj = formatter.parse(dateTime);
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yy");
                    date1 = dateFormatter.format(dateObj);
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-dd-MM HH:mm:ss");
                    java.util.Date dateObj = formatter.parse(dateTime);
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yy");
                    date1 = dateFormatter.format(dateObj);
                }
            } else {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                java.util.Date dateObj = formatter.parse(dateTime);
                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yy");
                date1 = dateFormatter.format(dateObj);
            }

            JSONObject dateTime1 = new JSONObject();
            // The time is the raw second token after the first space, not reformatted. An invoice
            // date without a space throws ArrayIndexOutOfBoundsException here, which JSONException
            // handling does not catch.
            dateTime1.put("text", appendSpacesForItems("DT: " + date1, "TM: " + dateTime.split(" ")[1]));
            dateTime1.put("font", GlobalConstant.fontEnum.MEDIUM);
            dateTime1.put("align", GlobalConstant.textAlign.LEFT);
            dateTime1.put("line", false);
            array.put(dateTime1);

            JSONObject line1 = new JSONObject();
            line1.put("text", "--------------------------------");
            line1.put("font", GlobalConstant.fontEnum.MEDIUM);
            line1.put("align", GlobalConstant.textAlign.LEFT);
            line1.put("line", false);
            array.put(line1);


            JSONObject newLine = new JSONObject();
            newLine.put("text", appendSpacesForthreeItemsCaption("ITEM", "QTY", "RATE", "AMT"));
            newLine.put("font", GlobalConstant.fontEnum.MEDIUM);
            newLine.put("align", GlobalConstant.textAlign.LEFT);
            newLine.put("line", false);
            array.put(newLine);

            JSONObject line2 = new JSONObject();
            line2.put("text", "--------------------------------");
            line2.put("font", GlobalConstant.fontEnum.MEDIUM);
            line2.put("align", GlobalConstant.textAlign.LEFT);
            line2.put("line", false);
            array.put(line2);

            JSONArray sa = (JSONArray) jsonObject.getJSONArray("salesInvoiceItems");
            int qty;
            int totalQty = 0;
            double amt;
            for (int i = 0; i < sa.length(); i++) {
                JSONObject stockObject = (JSONObject) sa.getJSONObject(i);
                // The quantity shown per row is truncated toward zero, so "2.5" prints as 2.
                qty = (int) Double.parseDouble(stockObject.getString("ProductQuantity"));

                amt = Double.parseDouble(stockObject.getString("ItemTotal"));

                JSONObject dItem = new JSONObject();
                // Names of up to 10 characters print whole. Longer names keep their first 11
                // characters plus "..", so an 11-character name still gets the suffix.
                if (stockObject.getString("ProductName").length() <= 10) {
                    dItem.put("text", appendSpacesForthreeProducts(stockObject.getString("ProductName"), String.valueOf(qty), stockObject.getString("ItemTotal")));
                } else {
                    dItem.put("text", appendSpacesForthreeProducts(stockObject.getString("ProductName").substring(0, 11) + "..", String.valueOf(qty), stockObject.getString("ItemTotal")));
                }
                dItem.put("font", GlobalConstant.fontEnum.MEDIUM);
                dItem.put("align", GlobalConstant.textAlign.LEFT);
                dItem.put("line", false);
                array.put(dItem);
                // The compound += casts the running sum back to int each time, so fractional
                // quantities 1.5 and 1.5 print 1 and 1 per row but give a total of 2, since
                // (int)(0 + 1.5) is 1 and (int)(1 + 1.5) is 2.
                totalQty += Double.parseDouble(stockObject.getString("ProductQuantity"));
            }

            JSONObject line3 = new JSONObject();
            line3.put("text", "--------------------------------");
            line3.put("font", GlobalConstant.fontEnum.MEDIUM);
            line3.put("align", GlobalConstant.textAlign.LEFT);
            line3.put("line", false);
            array.put(line3);


            int j;
            double cgstTotal = 0;
            double sgstTotal = 0;
            double igstTotal = 0;
            double mrpTotal = 0;
            for (j = 0; j < sa.length(); j++) {
                // BILL AMT uses the full fractional quantity, unlike the truncated QTY column. A
                // selling price of 10 with quantity 2.5 adds 25.
                Double total = (Double.parseDouble(sa.getJSONObject(j).getString("SellingPrice")) * Double.parseDouble(sa.getJSONObject(j).getString("ProductQuantity")));
                mrpTotal += total;
                cgstTotal += Double.parseDouble(sa.getJSONObject(j).getString("CGSTAmount"));
                sgstTotal += Double.parseDouble(sa.getJSONObject(j).getString("SGSTAmount"));
                igstTotal += Double.parseDouble(sa.getJSONObject(j).getString("IGSTAmount"));
            }

            JSONObject totalQty0 = new JSONObject();
            totalQty0.put("text", appendSpacesForItems("BILL AMT :", Util.round(String.valueOf(mrpTotal), 2)));
            totalQty0.put("font", GlobalConstant.fontEnum.MEDIUM);
            totalQty0.put("align", GlobalConstant.textAlign.LEFT);
            totalQty0.put("line", false);
            array.put(totalQty0);

            // Tax rows appear only for positive totals, in the order SGST, CGST, IGST.
            if(sgstTotal > 0) {
                JSONObject totalQty3 = new JSONObject();
                totalQty3.put("text", appendSpacesForItems("SGST AMT :       +", Util.round(String.valueOf(sgstTotal), 2)));
                totalQty3.put("font", GlobalConstant.fontEnum.MEDIUM);
                totalQty3.put("align", GlobalConstant.textAlign.LEFT);
                totalQty3.put("line", false);
                array.put(totalQty3);
            }

            if (cgstTotal > 0) {
                JSONObject totalQty2 = new JSONObject();
                totalQty2.put("text", appendSpacesForItems("CGST AMT :       +", Util.round(String.valueOf(cgstTotal), 2)));
                totalQty2.put("font", GlobalConstant.fontEnum.MEDIUM);
                totalQty2.put("align", GlobalConstant.textAlign.LEFT);
                totalQty2.put("line", false);
                array.put(totalQty2);
            }

            if(igstTotal > 0) {
                JSONObject totalQty1 = new JSONObject();
                totalQty1.put("text", appendSpacesForItems("IGST AMT :       +", Util.round(String.valueOf(igstTotal), 2)));
                totalQty1.put("font", GlobalConstant.fontEnum.MEDIUM);
                totalQty1.put("align", GlobalConstant.textAlign.LEFT);
                totalQty1.put("line", false);
                array.put(totalQty1);
            }



            JSONObject total = new JSONObject();
            Double totalCost = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());
            Double discount = Double.parseDouble(Util.round((Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()) + ""), 2));
            Double othersCharges = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(),2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(),2)) + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(),2))  + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(),2));

            // Works back from the final total to the pre-adjustment amount: total 1000, discount
            // 50 and charges 30 give 1000 + 50 - 30 = 1020. Discount and each charge are rounded
            // to two places first; the total cost is not.
            Double subTotal = (totalCost + discount) - othersCharges;
            total.put("text", appendSpacesForItems("Inv.TOTAL :    " + String.valueOf(totalQty) + "  Rs", Util.addPrecision(subTotal)));
            total.put("font", GlobalConstant.fontEnum.MEDIUM);
            total.put("align", GlobalConstant.textAlign.LEFT);

            // "line" is true whenever a discount or any other charge is non-zero, so the separator
            // appears only when adjustment rows follow.
            if( othersCharges == 0 && discount == 0 ){
                total.put("line", false);
            }else if (discount != 0 ){
                total.put("line", true);
            }else if (othersCharges != 0){
                total.put("line", true);
            }else {
                total.put("line", true);
            }
            array.put(total);
            // Recomputes the same four-part sum as othersCharges; it decides whether the Other
            // Charges row is printed.
            double otherCharges = Double.parseDouble(Util.round(invoiceHistoryList.getOtherCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getPackagingCharges(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getFreight(), 2)) + Double.parseDouble(Util.round(invoiceHistoryList.getInsurance(), 2));

            if (otherCharges != 0) {
                JSONObject charges = new JSONObject();
                charges.put("text", appendSpacesForItems("Other Charges :  +", Util.round(otherCharges + "", 2)));
                charges.put("font", GlobalConstant.fontEnum.MEDIUM);
                charges.put("align", GlobalConstant.textAlign.LEFT);
                charges.put("line", false);
                array.put(charges);
            }

            if (Double.parseDouble(Util.round((Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()) + ""), 2)) != 0) {
                JSONObject dis = new JSONObject();
                dis.put("text", appendSpacesForItems("Discount :       -", Util.round((Double.parseDouble(invoiceHistoryList.getInvoiceDiscount()) + ""), 2)));
                dis.put("font", GlobalConstant.fontEnum.MEDIUM);
                dis.put("align", GlobalConstant.textAlign.LEFT);
                dis.put("line", false);
                array.put(dis);
            }

            JSONObject line5 = new JSONObject();
            line5.put("text", "--------------------------------");
            line5.put("font", GlobalConstant.fontEnum.MEDIUM);
            line5.put("align", GlobalConstant.textAlign.LEFT);
            line5.put("line", false);
            array.put(line5);


            // Only the first payment detail decides the payment method, so an empty payment list
            // throws IndexOutOfBoundsException.
            if (((InvoicePaymentDetailsList) invoiceHistoryList.getInvoicePaymentDetails().get(0)).getPaymentMethod().equalsIgnoreCase("Cash")) {
                JSONObject totalinSV = new JSONObject();
                // Cash totals are rounded to whole rupees and printed with a literal ".00", so
                // 1020.49 prints as 1020.00 and 1020.50 as 1021.00. Other payment methods keep two
                // decimals.
                totalinSV.put("text", appendSpacesForItems("TOTAL    :    Rs", String.valueOf(Math.round(Float.parseFloat(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2)))) + ".00"));
                totalinSV.put("font", GlobalConstant.fontEnum.MEDIUM);
                totalinSV.put("align", GlobalConstant.textAlign.LEFT);
                totalinSV.put("line", false);
                array.put(totalinSV);
            } else {
                JSONObject totalinSV = new JSONObject();
                totalinSV.put("text", appendSpacesForItems("TOTAL    :    Rs", String.valueOf(Util.round(invoiceHistoryList.getInvoiceTotalCost(), 2))));
                totalinSV.put("font", GlobalConstant.fontEnum.MEDIUM);
                totalinSV.put("align", GlobalConstant.textAlign.LEFT);
                totalinSV.put("line", false);
                array.put(totalinSV);
            }


            JSONObject pamentType = new JSONObject();
            pamentType.put("text", appendSpacesForItems("PAYMENT  : ", ((InvoicePaymentDetailsList) invoiceHistoryList.getInvoicePaymentDetails().get(0)).getPaymentMethod()));
            pamentType.put("font", GlobalConstant.fontEnum.MEDIUM);
            pamentType.put("align", GlobalConstant.textAlign.LEFT);
            pamentType.put("line", false);
            array.put(pamentType);
            // The rounding difference is the nearest whole rupee minus the exact total. For
            // example, 1020.40 gives -0.40. It is printed only for cash payments and only when
            // non-zero.
            double constant = Math.round(Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost())) - totalCost;

            if (((InvoicePaymentDetailsList) invoiceHistoryList.getInvoicePaymentDetails().get(0)).getPaymentMethod().equalsIgnoreCase("Cash") && ((constant) > 0 || (constant) < 0)) {
                JSONObject lastline3 = new JSONObject();
                lastline3.put("text", "< BILL ROUNDED OFF BY " + Util.addPrecision(constant) + " Rs >");
                lastline3.put("font", GlobalConstant.fontEnum.MEDIUM);
                lastline3.put("align", GlobalConstant.textAlign.CENTER);
                lastline3.put("line", false);
                array.put(lastline3);
            }


            JSONObject thank = new JSONObject();
            thank.put("text", "Thank you for your business");
            thank.put("font", GlobalConstant.fontEnum.MEDIUM);
            thank.put("align", GlobalConstant.textAlign.CENTER);
            thank.put("line", false);
            array.put(thank);


            reciept.put("print_receipt_array", array);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The application context is used here, which is why sendToPrintApp adds
        // FLAG_ACTIVITY_NEW_TASK.
        sendToPrintApp(getApplicationContext(),"com.bn.apnapay.activity.payment.asp", reciept.toString(),"print");
    }

    /**
     * Starts the print activity in another package through an explicit component. startActivity
     * throws ActivityNotFoundException if that package is absent.
     */
    public static void sendToPrintApp(Context context, String activity, String data, String utility) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setComponent(new ComponentName("com.apnapay.szzt","com.apnapay.szzt.PrintActivity"));
        String package_name = context.getPackageName();
        intent.putExtra("utility_name", utility);
        // The return path always names this screen, whatever activity string the caller passes.
        intent.putExtra("activity_path", "com.quaritra.tvsepay.activity.historydetail.HistoryDetailScreen");
        intent.putExtra("print_data", data);
        intent.putExtra("package", package_name);
        intent.putExtra("activity", activity);
        // NEW_TASK is required when starting from a non-Activity context, and CLEAR_TASK only
        // takes effect together with it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Pads the label to 30 characters, then adds one space and the cost. For example, a
     * 10-character label with a 7-character cost gets 13 spaces, giving 31 characters. Longer
     * input gets no padding. The passed StringBuilder is modified in place.
     */
    public String appendSpacesForItems(StringBuilder product, String cost){
        int appendspaces = 30 - (product.toString()+cost).length();
        StringBuilder resultString = null;
        for(int i = 0; i < appendspaces; i++){
            product.append(" ");
        }
        resultString = new StringBuilder(product);
        return resultString.toString()+ " " +cost;
    }


    /**
     * Tab order is items, then payments, then refund items and refund payments. The refund tabs
     * are added only when the refund list is non-empty.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(invoiceItemFragment, getString(R.string.invoice_item));
        adapter.addFragment(invoicePaymentDetailsFragment, getString(R.string.invoice_payment));

        if(!invoiceHistoryList.getInvoiceRefundItem().isEmpty()) {
            adapter.addFragment(invoiceRefundItemFragment, getString(R.string.refund_item));
            adapter.addFragment(invoiceRefundPaymentDetailsFragment, getString(R.string.refund_payment));
        }

        viewPager.setAdapter(adapter);
    }
}
