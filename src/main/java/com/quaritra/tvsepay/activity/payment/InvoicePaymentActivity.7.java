package com.quaritra.tvsepay.activity.payment;

import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.app.ApnaPayApplication;
import com.quaritra.tvsepay.activity.login.LoginActivity;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import java.util.Calendar;

public class InvoicePaymentActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG;
    public static EditText mEdtMobile;

    private class MyDatePickerClass implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            String month = "" + (monthOfYear + 1);
            String day = "" + dayOfMonth;
            String year1 = String.valueOf(year);
            // DatePicker months are zero-based, so both the check and the text use monthOfYear +
            // 1.
            if ((monthOfYear + 1) < 10) { // Month + 1 since January starts with 0
                month = "0" + (monthOfYear + 1); // Pad leading zero required for month
            }
            if (dayOfMonth < 10) {
                day = "0" + dayOfMonth; // Pad leading zero required for day
            }
            // To set the date from picker to EditText
            String selectedDate = day + "-" + month + "-" + year1;
            mEdtDate.setText(selectedDate);
        }
    }

    EditText mEdtGSTNumber;
    boolean isB2B;
    Double finalTotalAmount;

    /**
     * Each dot, with any whitespace around it, becomes a line break. "Line one. Line two." gives
     * "Line one\nLine two" because trim drops the trailing break. Null gives "".
     */
    private String dotToNewLine(String s) {
        return (s == null) ? "" : s.replaceAll("\\s*\\.\\s*", "\n").trim();
    }

    private void showDatePicker() {
        Util.hideSoftKeyboard(InvoicePaymentActivity.this);
        DatePickerDialog mDatePicker = new DatePickerDialog(this, new MyDatePickerClass(), Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // The picker opens on today and blocks later days.
        mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
        mDatePicker.show();
    }

    /**
     * Same scheme with a width of 42, so a fitting line is 43 characters.
     */
    public String appendSpacesForItemsRP3200(String totalAmount, String amount) {

        String str = totalAmount + amount;
        int count = 42 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        return amountBuilder.append(" ").append(amount).toString();
    }

    /**
     * Width 41, one less than the RP3200 layout, so a fitting line is 42 characters.
     */
    public String appendSpacesForItemsUSBPrinter(String totalAmount, String amount) {

        String str = totalAmount + amount;
        int count = 41 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        return amountBuilder.append(" ").append(amount).toString();
    }

    /**
     * Width 39, so a fitting line is 40 characters.
     */
    public String appendSpacesForItemsZ100(String totalAmount, String amount) {

        String str = totalAmount + amount;
        int count = 39 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        return amountBuilder.append(" ").append(amount).toString();
    }

    /**
     * Same width as the RP3200 layout, 42.
     */
    public String appendSpacesForItemsRS3200(String totalAmount, String amount) {

        String str = totalAmount + amount;
        int count = 42 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        return amountBuilder.append(" ").append(amount).toString();
    }

    /**
     * Pads so the label and amount span 30 characters, plus one separating space. "Total" (5) and
     * "120.00" (6) give 19 spaces and a 31-character line. When the two already exceed 30 there is
     * no padding, only the single space.
     */
    public String appendSpacesForItems(String totalAmount, String amount) {

        String str = totalAmount + amount;
        int count = 30 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        return amountBuilder.append(" ").append(amount).toString();

    }

    /**
     * Name and quantity fill 21 columns, then the amount is right-aligned in the 30-column layout.
     */
    public String appendSpacesForthreeItemsCaption(String totalAmount, String items, String amount) {

        String str = totalAmount + items;
        int count = 21 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForItems(totalAmount, amount);

    }

    /**
     * Printer variant of the product row: columns 20, 30 and 42 instead of 12, 22 and 30.
     */
    public String appendSpacesForthreeProductsRP3200(String totalAmount, String items, String amount) {
        double totAmountDouble = Double.parseDouble(items);
        double amountDouble = Double.parseDouble(amount);

        String tAmount = String.valueOf(totAmountDouble * amountDouble);

        String str = totalAmount + items;
        int count = 20 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForCaptionRP3200(totalAmount, amount, Util.round(tAmount, 2)).toString();

    }

    public String appendSpacesForthreeProductsUSBPrinter(String totalAmount, String items, String amount) {
        double totAmountDouble = Double.parseDouble(items);
        double amountDouble = Double.parseDouble(amount);

        String tAmount = String.valueOf(totAmountDouble * amountDouble);

        String str = totalAmount + items;
        int count = 20 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForCaptionUSBPrinter(totalAmount, amount, Util.round(tAmount, 2)).toString();

    }

    /**
     * Printer variant of the product row with columns 14, 29 and 39.
     */
    public String appendSpacesForthreeProductsZ100(String totalAmount, String items, String amount) {
        double totAmountDouble = Double.parseDouble(items);
        double amountDouble = Double.parseDouble(amount);

        String tAmount = String.valueOf(totAmountDouble * amountDouble);

        String str = totalAmount + items;
        int count = 14 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForCaptionZ100(totalAmount, amount, Util.round(tAmount, 2)).toString();

    }

    /**
     * Builds one product row: name and quantity padded to column 12, unit price padded to column
     * 22, line total padded to column 30. For name "Tea", items "2" and amount "12.5", the product
     * 25.0 is rounded by Util.round and printed last.
     */
    public String appendSpacesForthreeProducts(String totalAmount, String items, String amount) {
        // A non-numeric quantity or price throws NumberFormatException, and a null one throws
        // NullPointerException, before any padding is done.
        double totAmountDouble = Double.parseDouble(items);
        double amountDouble = Double.parseDouble(amount);

        String tAmount = String.valueOf(totAmountDouble * amountDouble);

        String str = totalAmount + items;
        int count = 12 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForCaption(totalAmount, amount, Util.round(tAmount, 2)).toString();

    }

    /**
     * A quantity such as "2.000" is cut to "2", and the column is measured on the shorter text.
     * Only in that case is the amount rounded to two places.
     */
    public String appendSpacesForthreeItems(String totalAmount, String items, String amount) {
        int itms = 20 - (totalAmount + items).length();
        if (items.contains(".000")) {
            itms = 20 - (totalAmount + (int) Double.parseDouble(items)).length();
            items = String.valueOf((int) Double.parseDouble(items));
            amount = Util.round(amount, 2);
        }
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < itms; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString();
        // The extra space means a row that fits ends its quantity at column 21, not 20.
        totalAmount = totalAmount + " " + items;

        return appendSpacesForItems(totalAmount, amount);

    }

    /**
     * Like appendSpacesForthreeItems, but the quantity column ends at 13 and the amount is placed
     * with appendSpacesForExtraItems.
     */
    public String appendSpacesForFourItems(String totalAmount, String items, String amount) {
        int itms = 13 - (totalAmount + items).length();

        if (items.contains(".000")) {
            itms = 13 - (totalAmount + (int) Double.parseDouble(items)).length();
            items = String.valueOf((int) Double.parseDouble(items));
            amount = Util.round(amount, 2);
        }
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < itms; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString();
        totalAmount = totalAmount + " " + items;

        return appendSpacesForExtraItems(totalAmount, amount);
    }

    public String appendSpacesForthreeItemsCaptionRP3200(String totalAmount, String items, String items2, String amount) {

        String str = totalAmount + items;
        int count = 20 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForCaptionRP3200(totalAmount, items2, amount);

    }

    public String appendSpacesForthreeItemsCaptionUSBPrinter(String totalAmount, String items, String items2, String amount) {

        String str = totalAmount + items;
        int count = 19 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForCaptionUSBPrinter(totalAmount, items2, amount);

    }

    public String appendSpacesForthreeItemsCaptionZ100(String totalAmount, String items, String items2, String amount) {

        String str = totalAmount + items;
        int count = 14 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForCaptionZ100(totalAmount, items2, amount);

    }

    public String appendSpacesForthreeItemsCaption(String totalAmount, String items, String items2, String amount) {

        String str = totalAmount + items;
        int count = 12 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForCaption(totalAmount, items2, amount);

    }

    public String appendSpacesForthreeItemsUSBPrinter(String totalAmount, String items, String items2, String amount) {

        String str = totalAmount + items;
        int count = 20 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForCaption(totalAmount, items2, amount);

    }

    /**
     * Pads the quantity to column 30, then the amount follows using the 42-wide layout.
     */
    public String appendSpacesForCaptionRP3200(String totalAmount, String items, String amount) {

        String str = totalAmount + items;
        int count = 30 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForItemsRP3200(totalAmount, amount).toString();

    }

    public String appendSpacesForCaptionUSBPrinter(String totalAmount, String items, String amount) {

        String str = totalAmount + items;
        int count = 29 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForItemsUSBPrinter(totalAmount, amount).toString();

    }

    public String appendSpacesForCaptionZ100(String totalAmount, String items, String amount) {

        String str = totalAmount + items;
        int count = 29 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForItemsZ100(totalAmount, amount).toString();

    }

    /**
     * "Tea" plus 8 spaces plus "2" is 12 characters, and adding "12.5" here gives 6 spaces, ending
     * the price column at 22.
     */
    public String appendSpacesForCaption(String totalAmount, String items, String amount) {

        String str = totalAmount + items;
        int count = 22 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        totalAmount = amountBuilder.toString() + items;

        return appendSpacesForItems(totalAmount, amount).toString();

    }

    /**
     * Width 20, so a fitting line is 21 characters; the four-column row ends here.
     */
    public String appendSpacesForExtraItems(String totalAmount, String amount) {
        String str = totalAmount + amount;
        int count = 20 - str.length();
        StringBuilder amountBuilder = new StringBuilder(totalAmount);
        for (int j = 0; j < count; j++) {
            amountBuilder.append(" ");
        }
        return amountBuilder.append(" ").append(amount).toString();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Util.showProgressDialog(this, false);
    }

    private void redirectToHomeScreen() {
            try {
                // This progress dialog stays up during the 500 ms delay and is hidden in onDestroy
                // after finish().
                Util.showProgressDialog(this, true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "check321: isfromprintclicked true");
                        // Set before finish() so the flag is already true by the time this screen
                        // closes.
                        NavigationActivity.isFromPrintClicked = true;
                        finish();
                    }
                }, 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    private void redirectToLogin() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent in = new Intent(InvoicePaymentActivity.this, LoginActivity.class);
                // Closes every activity of this task below and including this one, then opens
                // login in their place.
                finishAffinity();
                startActivity(in);
            }
        }, 500);

    }

    private void sendToPayApp() {


        String appID = getPackageName();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        ComponentName cn = new ComponentName("com.bnt.apnapayment", "com.bnt.apnapayment.activity.home.HomeActivity");
        intent.setComponent(cn);
        // Hand the payment over only when the pay app is installed
        if (getPackageManager().resolveActivity(intent, 0) != null) {
            // Must run before the "amount" extra is built, because that extra reads
            // finalTotalAmount.
            calculateTotalPayable();
            ApnaPayApplication.getInstance().stopTimeout();
            intent.putExtra("operation", "payment");
            intent.putExtra("package", appID);
            intent.putExtra("IP", PrefsManager.getStringPref("IP"));
            intent.putExtra("access_token", PrefsManager.getStringPref("accessToken"));
            intent.putExtra("refresh_token", PrefsManager.getStringPref("refresh_token"));
            intent.putExtra("amount", Util.round(String.valueOf(finalTotalAmount), 2));
            intent.putExtra("ksdevice", true);
            intent.putExtra("isOfflineFlagAllowed", PrefsManager.getStringPref("isOfflineTransactionAllowed"));
            intent.putExtra("offlinetime", PrefsManager.getStringPref("response_time"));
            intent.putExtra("activity", "com.quaritra.tvsepay.activity.payment.asp");
            intent.putExtra("language", PrefsManager.getStringPref("language"));
            intent.putExtra("mobile", mEdtMobile.getText().toString());
            intent.putExtra("outlet_id", PrefsManager.getStringPref("OutletId"));

            // NEW_TASK with CLEAR_TASK starts the pay app in a fresh task with any earlier
            // activities of that task cleared, and EXCLUDE_FROM_RECENTS keeps it out of the
            // recents list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }
    }

    /**
     * Checks run only for B2B invoices. The first failing check sets the error on the GST field,
     * moves focus there and returns false.
     */
    private boolean validatesFields() {

        if (isB2B) {
            if (!Util.isValidGSTN(mEdtGSTNumber.getText().toString().trim())) {
                mEdtGSTNumber.setError(getString(R.string.valid_gstn));
                mEdtGSTNumber.requestFocus();
                return false;
            }

            if (mEdtGSTNumber.getText().toString().length() < 15 && !Util.isValidGSTN(mEdtGSTNumber.getText().toString().trim())) {
                mEdtGSTNumber.setError(getString(R.string.please_enter_valid_gstn));
                mEdtGSTNumber.requestFocus();
                return false;
            }

            if (mEdtGSTNumber.getText().toString().trim().isEmpty()) {
                mEdtGSTNumber.setError(getString(R.string.please_enter_gstn));
                mEdtGSTNumber.requestFocus();
                return false;
            }
        }

        return true;
    }
}
