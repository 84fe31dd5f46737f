/*
 * Shows a purchase summary for a merchant outlet over a chosen date range, and can turn a report
 * object into printable receipt lines. The view opens with both date fields set to the current
 * date and requests the report at once. The show button requests it again after checking that the
 * end date is not before the start date. Each request goes through Util.callAPIRequest with
 * ReportPurchaseListner as its callback, which fills the total fields and keeps the response's
 * data object. An auth failure there starts a token refresh through RefreshTokenResponse, which
 * repeats the request when apiName is "purReport". Dates are edited as dd-MM-yyyy text, and
 * convertDate reverses them into year-first form for the request body.
 */
package com.quaritra.tvsepay.fragment;

import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.objects.reports.SaleReports;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.GlobalConstant;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets itself as the click listener for both date fields and both buttons in initViews, so onClick
 * picks the action by view id.
 */
public class ReportPurchaseFragment extends MasterFragment implements View.OnClickListener {

    View rootView;
    EditText mEdtFromDate, mEdtToDate;
    TextView mTvSubTotal,mTvGst,mTvOther,mTvTotal,mTvCount,mTvTotalCount,mTvTotalTranAmount;
    Button mBtnShow,mBtnPrint;
    private static final String mPrintReceive = "com.szzt.printer.stat";
    public static int mPrintStatus = -9999;
    Typeface OpenSans, OpenSansLight, OpenSansBold;
    RecyclerView mRecycleSale;
    private int mIndex = 0;
    TextView subtotal_tv_label, gsttotal_tv_label, otherCharges_tv_label, total_tv_label;
    Handler printHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by getPurchaseReport before each request. RefreshTokenResponse reads it to decide which
     * request to repeat once new tokens are stored.
     */
    private String apiName = "";
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the last object given to PrinterDefaultPurchase, which also receives the built print
     * lines under "print_receipt_array".
     */
    private JSONObject jsonObjectPurchaseReports;
    /**
     * Holds the response's "data" object when the invoice count is positive and is set to null
     * otherwise, so it never keeps an earlier range's data after an empty result.
     */
    JSONObject jsonObjectReportResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before initViews, which looks up every widget from rootView.
        rootView = inflater.inflate(R.layout.fragment_purchase_report, container, false);
        initViews();
        try {
            // Runs right after initViews, so the first request uses the current date placed in
            // both fields. No date validation or connectivity check is made on this first call.
            getPurchaseReport();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootView;
    }

    private void initViews() {

        OpenSans = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        OpenSansLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
        OpenSansBold = Typeface.createFromAsset(getActivity().getAssets(), "open-sans-bold.ttf");

        mEdtFromDate = rootView.findViewById(R.id.edtFromDate);
        mEdtFromDate.setOnClickListener(this);
        mEdtFromDate.setTypeface(OpenSansLight);
        // The text placed here is later parsed as dd-MM-yyyy by isDateAfter and split on "-" by
        // convertDate, so Util.getCurrentDate must produce that form for both to work.
        mEdtFromDate.setText(Util.getCurrentDate());

        mEdtToDate = rootView.findViewById(R.id.edtToDate);
        mEdtToDate.setOnClickListener(this);
        mEdtToDate.setTypeface(OpenSansLight);
        mEdtToDate.setText(Util.getCurrentDate());

        mTvSubTotal = rootView.findViewById(R.id.tv_subtotal_amount);
        mTvGst = rootView.findViewById(R.id.tv_gst_amount);
        mTvOther = rootView.findViewById(R.id.tv_other_amount);
        mTvTotal = rootView.findViewById(R.id.tv_total_amount);
        mTvCount = rootView.findViewById(R.id.tv_count);
        mTvSubTotal.setTypeface(OpenSansBold);
        mTvGst.setTypeface(OpenSansBold);
        mTvOther.setTypeface(OpenSansBold);
        mTvTotal.setTypeface(OpenSansBold);
        mTvCount.setTypeface(OpenSans);

        mTvTotalCount = rootView.findViewById(R.id.tv_total_count_value);
        mTvTotalTranAmount = rootView.findViewById(R.id.tv_total_transaction_amount);
        mBtnShow = rootView.findViewById(R.id.btn_show);
        mBtnShow.setOnClickListener(this);
        mBtnPrint = rootView.findViewById(R.id.btn_print);
        mBtnPrint.setOnClickListener(this);

        subtotal_tv_label = rootView.findViewById(R.id.subtotal_tv_label);
        subtotal_tv_label.setTypeface(OpenSans);
        subtotal_tv_label.setText(getActivity().getString(R.string.sub_total));

        gsttotal_tv_label = rootView.findViewById(R.id.gsttotal_tv_label);
        gsttotal_tv_label.setTypeface(OpenSans);
        gsttotal_tv_label.setText(getActivity().getString(R.string.total_gst_label_reports));

        otherCharges_tv_label = rootView.findViewById(R.id.otherCharges_tv_label);
        otherCharges_tv_label.setTypeface(OpenSans);
        otherCharges_tv_label.setText(getActivity().getString(R.string.other_charge));

        total_tv_label = rootView.findViewById(R.id.total_tv_label);
        total_tv_label.setTypeface(OpenSans);
        total_tv_label.setText(getActivity().getString(R.string.total_colon));

        mBtnShow.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.purhcase_save_button));
        mBtnPrint.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.purhcase_save_button));


    }

    //Purchase Report

    private void getPurchaseReport() throws JSONException {
        // Recorded so that a retry after a token refresh knows which call to repeat.
        apiName = "purReport";
        JSONObject jsonPurchaseReports = new JSONObject();

        try {
            // The IDs are encrypted and then URL-encoded as UTF-8 before going into the JSON body.
            // Any exception in these steps reaches the catch below before the progress dialog is
            // shown, so no request is sent and no dialog is left open.
            String merchantID = URLEncoder.encode(AESEncryptionUtil.encrypt(PrefsManager.getStringPref("MerchantId")), "UTF-8");
            String outletID = URLEncoder.encode(AESEncryptionUtil.encrypt(PrefsManager.getStringPref("OutletId")), "UTF-8");

            jsonPurchaseReports.put("ReportType", "Purchase");
            // convertDate reverses the day-first field text, so the server receives year-first
            // dates.
            jsonPurchaseReports.put("FromDate", convertDate(mEdtFromDate.getText().toString()));
            jsonPurchaseReports.put("ToDate", convertDate(mEdtToDate.getText().toString()));
            jsonPurchaseReports.put("MerchantId", merchantID);
            jsonPurchaseReports.put("MerchantOutLetId", outletID);

            // The progress dialog stays up until a response handler hides it. On an auth failure
            // it is hidden once the token refresh responds.
            Util.showProgressDialog(getActivity(), true);
            // The host comes from the "IP" preference and replaces the (HOST) placeholder.
            String strURL = "(HOST)/api/v1/getOutletReport".replace("(HOST)", PrefsManager.getStringPref("IP"));

            // The JSON body is sent with a JSON content type and token headers, and
            // ReportPurchaseListner handles the reply.
            Util.callAPIRequest(getActivity(), 1, strURL, null, Util.getTokenHeaders(),
                    jsonPurchaseReports.toString(), "application/json; charset=utf-8", 2, 0, new ReportPurchaseListner());
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.edtFromDate:
                showDatePicker("From");
                break;

            case R.id.edtToDate:
                showDatePicker("To");
                break;

            case R.id.btn_show:
                try {
                    // Connectivity is checked only after a valid range. If the range is invalid
                    // while offline, the second branch tests connectivity first, so the
                    // missing-internet error is shown instead of the date message.
                    if (validatesField() && Util.isConnected(getActivity())) {
                        getPurchaseReport();
                    } else if (!Util.isConnected(getActivity())) {
                        Util.showError(getActivity(), getString(R.string.error), getResources().getString(R.string.no_internet_connection));
                    } else {
                        // Reached only when online and the end date is before the start date or
                        // either date text fails to parse.
                        Util.showToast(getActivity(), getString(R.string.valid_date_error));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Callback for the report request. On success, or on a failure other than an auth failure, it
     * hides the progress dialog. On an auth failure it starts a token refresh instead.
     */
    private class ReportPurchaseListner implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean isSuccess) throws JSONException {
            if (isSuccess) {
                Util.showProgressDialog(getActivity(), false);
                JSONObject jsonObject = new JSONObject(response);
                // A status of 0 marks a usable report. Any other value shows the server's
                // "message" text instead.
                if (jsonObject.getInt("status") == 0) {
                    SaleReports saleReports = new Gson().fromJson(response, SaleReports.class);
                    Log.e("ContentValues", saleReports.toString());

                    // Each missing total is shown as "₹ 0.00", so a field never reads "₹ null".
                    if (saleReports.getData().getInvoiceSubTotal() == null) {
                        mTvSubTotal.setText("₹ " + "0.00");
                    } else {
                        mTvSubTotal.setText("₹ " + saleReports.getData().getInvoiceSubTotal());
                    }

                    if (saleReports.getData().getInvoiceTotalGST() == null) {
                        mTvGst.setText("₹ " + "0.00");
                    } else {
                        mTvGst.setText("₹ " + saleReports.getData().getInvoiceTotalGST());
                    }

                    if (saleReports.getData().getInvoiceOtherCost() == null) {
                        mTvOther.setText("₹ " + "0.00");
                    } else {
                        mTvOther.setText("₹ " + saleReports.getData().getInvoiceOtherCost());
                    }

                    if (saleReports.getData().getInvoiceTotalCost() == null) {
                        mTvTotal.setText("₹ " + "0.00");
                    } else {
                        mTvTotal.setText("₹ " + saleReports.getData().getInvoiceTotalCost());
                    }
                    // The count is shown exactly as received, with no fallback like the totals
                    // have.
                    mTvCount.setText(getString(R.string.tran_count) + " :  " + saleReports.getData().getInvoiceCount());

                    //setup report array
                    if (Integer.parseInt(saleReports.getData().getInvoiceCount()) > 0) {
                        jsonObjectReportResponse = new JSONObject(jsonObject.getString("data"));
                    } else {
                        jsonObjectReportResponse = null;
                    }
                } else {
                    Util.showError(getActivity(), getString(R.string.message), jsonObject.getString("message"));
                }
            } else {
                // A failure whose text contains "AuthFailureError" is treated as an expired token.
                // The refresh call reuses the "IP" host with login headers and form-encoded
                // refresh parameters, and RefreshTokenResponse handles its reply.
                if (response.contains("AuthFailureError")) {
                    Util.callAPIRequest(getActivity(), 1, "(HOST)/authenticateUser".
                            replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(getActivity()), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());
                } else {
                    Util.showProgressDialog(getActivity(), false);
                    // Other failures are expected to carry a JSON body with a "message" key. A
                    // body that is not JSON makes this constructor throw a JSONException out of
                    // onGetResponse.
                    JSONObject jsonObject = new JSONObject(response);
                    Util.showError(getActivity(), getString(R.string.error), jsonObject.getString("message"));

                }
            }
        }
    }

    public void printSuccess() {
        Toast.makeText(getActivity(), "Print Success", Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts a print activity in another package by explicit component. It passes this app's
     * package, the utility name, the print JSON and the activity to return to. The flags start it
     * in a new, cleared task with no animation and no recents entry.
     */
    private void sendToPrintApp(JSONObject jsonObject) {
        NavigationActivity.apnaPayApplication.isDeviceManagerConnetcted();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setComponent(new ComponentName("com.apnapay.szzt", "com.apnapay.szzt.PrintActivity"));
        intent.putExtra("package", getActivity().getPackageName());
        intent.putExtra("utility_name", "print");
        intent.putExtra("print_data", jsonObject.toString());
        intent.putExtra("activity_path", "com.quaritra.tvsepay.activity.navigation.NavigationActivity");
        intent.putExtra("activity", "com.quaritra.tvsepay.activity.navigation.NavigationActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    /**
     * Builds a three-column line. value1 is padded so that value1 plus value2 fill 19 characters,
     * and the result is then joined with value3 by appendSpacesForItems at the 31-character width.
     */
    public String appendSpacesForthreeItems(String value1, String value2, String value3) {
        int strLength = 0;

        // This is a substring test, so a value2 containing ".0" is cut to its integer part, e.g.
        // "2.0" becomes "2", and value3 is then rounded to two places by Util.round. Otherwise
        // both values stay as given.
        if (value2.contains(".0")) {
            Integer rateInt = (int) Double.parseDouble(value2);
            strLength = value1.concat(String.valueOf(rateInt)).length();
            value2 = String.valueOf(rateInt);

            value3 = Util.round(value3, 2);
        } else {
            strLength = value1.concat(value2).length();
        }


        // Example: value1 "Tea" and value2 "2" give strLength 4 and 15 spaces, so value1 plus
        // value2 make 19 characters. When the two already reach 19 or more, noSpaces is zero or
        // negative and no padding is added.
        int noSpaces = 19 - strLength;
        for (int i = 0; i < noSpaces; i++) {
            value1 = value1 + " ";
        }
        value1 = value1 + value2;

        return appendSpacesForItems(value1, value3);
    }

    /**
     * Right-aligns str2 after str1. Spaces bring the pair to 31 characters, and then one more
     * space is always added, so a pair that fits yields 32 characters.
     */
    public String appendSpacesForItems(String str1, String str2) {
        int strLength = str1.concat(str2).length();
        // Example: "Subtotal : " (11) and "1250.00" (7) make 18, so 13 spaces plus the extra one
        // are added, giving 11 + 14 + 7 = 32 characters. A pair of 31 or more characters gets only
        // the single extra space.
        int noSpaces = 31 - strLength;

        for (int i = 0; i < noSpaces; i++) {
            str1 = str1 + " ";
        }
        str1 = str1 + " ";
        str1 = str1 + str2;
        return str1;
    }


    //setup print report array
    public void PrinterDefaultPurchase(JSONObject jsonObject) {
        // Builds receipt lines from a report object and attaches them to that same object. The
        // object is also kept in jsonObjectPurchaseReports.
        jsonObjectPurchaseReports = jsonObject;

        try {
            // Each entry describes one printed line with text, font size, alignment and a "line"
            // flag. The two headers are built even for a null object, but the array is only
            // attached when the object is not null.
            JSONArray jsonPrintArray = new JSONArray();
            JSONObject jsonObject1 = new JSONObject();
            JSONObject jsonObject2 = new JSONObject();
            JSONObject jsonObject3 = new JSONObject();
            JSONObject jsonObject4 = new JSONObject();
            JSONObject jsonObject5 = new JSONObject();
            JSONObject jsonObject6 = new JSONObject();
            JSONObject jsonObject7 = new JSONObject();
            JSONObject jsonObject8 = new JSONObject();
            JSONObject jsonObject9 = new JSONObject();


            jsonObject1.put("text", "Purchase Summary");
            jsonObject1.put("font", GlobalConstant.fontEnum.LARGE);
            jsonObject1.put("align", GlobalConstant.textAlign.CENTER);
            jsonObject1.put("line", false);
            jsonPrintArray.put(jsonObject1);

            jsonObject2.put("text", "Reports");
            jsonObject2.put("font", GlobalConstant.fontEnum.LARGE);
            jsonObject2.put("align", GlobalConstant.textAlign.CENTER);
            jsonObject2.put("line", true);
            jsonPrintArray.put(jsonObject2);

            if (jsonObjectPurchaseReports != null) {
                // Compares the raw date strings. Equal bounds print one date, and different bounds
                // print a "From To To" range. convertDate reverses the part order, turning
                // year-first values back into day-first text.
                if (jsonObjectPurchaseReports.getString("ToDate").equalsIgnoreCase(jsonObjectPurchaseReports.getString("FromDate"))) {
                    jsonObject3.put("text", "Date : " + convertDate(jsonObjectPurchaseReports.getString("ToDate")));
                    jsonObject3.put("font", GlobalConstant.fontEnum.MEDIUM);
                    jsonObject3.put("align", GlobalConstant.textAlign.LEFT);
                    jsonObject3.put("line", false);
                    jsonPrintArray.put(jsonObject3);
                } else {
                    jsonObject3.put("text", "Date : " + convertDate(jsonObjectPurchaseReports.getString("FromDate")) + " To " + convertDate(jsonObjectPurchaseReports.getString("ToDate")));
                    jsonObject3.put("font", GlobalConstant.fontEnum.MEDIUM);
                    jsonObject3.put("align", GlobalConstant.textAlign.LEFT);
                    jsonObject3.put("line", false);
                    jsonPrintArray.put(jsonObject3);
                }


                // Util.getSerialNo supplies the terminal ID, and "line" true marks this line as
                // the end of the header block.
                jsonObject4.put("text", "Terminal ID : " + Util.getSerialNo(getActivity()));
                jsonObject4.put("font", GlobalConstant.fontEnum.MEDIUM);
                jsonObject4.put("align", GlobalConstant.textAlign.LEFT);
                jsonObject4.put("line", true);
                jsonPrintArray.put(jsonObject4);

                //InvoiceCount,InvoiceTotalCost,InvoiceSubTotal,InvoiceTotalGST,InvoiceOtherCost

                jsonObject5.put("text", appendSpacesForItems("Total txn count : ", jsonObjectPurchaseReports.getString("InvoiceCount")));
                // Every value key is read with getString, so a missing key throws a JSONException.
                // The catch below only logs it, and the array is never attached.
                jsonObject5.put("font", GlobalConstant.fontEnum.MEDIUM);
                jsonObject5.put("align", GlobalConstant.textAlign.LEFT);
                jsonObject5.put("line", false);
                jsonPrintArray.put(jsonObject5);

                jsonObject6.put("text", appendSpacesForItems("Subtotal : ", jsonObjectPurchaseReports.getString("InvoiceSubTotal")));
                jsonObject6.put("font", GlobalConstant.fontEnum.MEDIUM);
                jsonObject6.put("align", GlobalConstant.textAlign.LEFT);
                jsonObject6.put("line", false);
                jsonPrintArray.put(jsonObject6);

                jsonObject7.put("text", appendSpacesForItems("GST : ", jsonObjectPurchaseReports.getString("InvoiceTotalGST")));
                jsonObject7.put("font", GlobalConstant.fontEnum.MEDIUM);
                jsonObject7.put("align", GlobalConstant.textAlign.LEFT);
                jsonObject7.put("line", false);
                jsonPrintArray.put(jsonObject7);

                jsonObject8.put("text", appendSpacesForItems("OTHER : ", jsonObjectPurchaseReports.getString("InvoiceOtherCost")));
                jsonObject8.put("font", GlobalConstant.fontEnum.MEDIUM);
                jsonObject8.put("align", GlobalConstant.textAlign.LEFT);
                jsonObject8.put("line", false);
                jsonPrintArray.put(jsonObject8);

                jsonObject9.put("text", appendSpacesForItems("Total : ", jsonObjectPurchaseReports.getString("InvoiceTotalCost")));
                jsonObject9.put("font", GlobalConstant.fontEnum.MEDIUM);
                jsonObject9.put("align", GlobalConstant.textAlign.LEFT);
                jsonObject9.put("line", false);
                jsonPrintArray.put(jsonObject9);


                // Writes the lines into the passed object itself rather than returning a new one.
                jsonObjectPurchaseReports.put("print_receipt_array", jsonPrintArray);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles the token refresh started by ReportPurchaseListner. On success it stores both tokens
     * and, when apiName is "purReport", sends the report request again, which shows the progress
     * dialog again.
     */
    private class RefreshTokenResponse implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean isSuccess) {
            if (isSuccess) {
                Util.showProgressDialog(getActivity(), false);
                Log.v("ContentValues", "Refresh Response received");
                try {
                    JSONObject objResponse = new JSONObject(response);                          //convert to JSON object
                    // A missing key throws a JSONException that is only logged, so no retry
                    // follows. If only "refresh_token" is missing, the new access token is still
                    // saved.
                    PrefsManager.setPref("accessToken", objResponse.getString("access_token"));            //save
                    PrefsManager.setPref("refresh_token", objResponse.getString("refresh_token"));            //save
                    if (apiName.equalsIgnoreCase("purReport")) {
                        getPurchaseReport();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Util.showProgressDialog(getActivity(), false);
                // A failed refresh ends the flow with a session message, and the report is not
                // requested again.
                Util.showError(getActivity(), getString(R.string.session), getString(R.string.session_msg));
                Log.v("ContentValues", "Refresh Response Error " + response);
            }
        }
    }

    /**
     * True only when isDateAfter accepts the two field texts, that is, when the end date is on or
     * after the start date.
     */
    private boolean validatesField() {

        if (isDateAfter(mEdtFromDate.getText().toString(), mEdtToDate.getText().toString())) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when endDate is the same day as startDate or later, both read as dd-MM-yyyy.
     * Any parse failure, including empty text, returns false.
     */
    public static boolean isDateAfter(String startDate, String endDate) {
        try {
            String myFormatString = "dd-MM-yyyy";
            // SimpleDateFormat is lenient by default, so an out-of-range part such as day 32 rolls
            // into the next month instead of failing.
            SimpleDateFormat df = new SimpleDateFormat(myFormatString);
            Date endingDate = df.parse(endDate);
            Date startingDate = df.parse(startDate);

            if (endingDate.after(startingDate) || endingDate.equals(startingDate)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    //Show date picker dialog
    private void showDatePicker(String callBy) {
        // The date fields are EditTexts, so the keyboard is hidden before the dialog covers them.
        Util.hideSoftKeyboard(getActivity());
        // The dialog opens on today's date whichever field was tapped. callBy tells the listener
        // which field to fill.
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(getActivity(), new MyDatePickerClass(callBy),
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        // Caps the choice at the current moment, so no future date can be picked.
        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        mDatePickerDialog.show();
    }

    //date picker class
    private class MyDatePickerClass implements DatePickerDialog.OnDateSetListener {
        /**
         * "From" (any case) targets the start field, and any other value targets the end field.
         */
        String callBy;

        public MyDatePickerClass(String calledBy) {
            callBy = calledBy;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker months are zero-based, so one is added. Days and months below 10 get a
            // leading zero, e.g. dayOfMonth 5 with monthOfYear 2 becomes "05-03-" followed by the
            // year.
            monthOfYear += 1;
            String day = "" + dayOfMonth;
            String month = "" + monthOfYear;
            String year1 = String.valueOf(year);
            if (monthOfYear < 10) {
                month = "0" + monthOfYear;
            }
            if (dayOfMonth < 10) {
                day = "0" + dayOfMonth;
            }

            String date1 = day + "-" + month + "-" + year1;
            if (callBy.equalsIgnoreCase("From")) {
                mEdtFromDate.setText(date1);
                // Moves the cursor to the end of the new text.
                mEdtFromDate.setSelection(mEdtFromDate.getText().toString().length());

            } else {
                mEdtToDate.setText(date1);
                mEdtToDate.setSelection(mEdtToDate.getText().toString().length());

            }
        }
    }


    /**
     * Swaps the first and third "-"-separated parts, so dd-MM-yyyy becomes yyyy-MM-dd and back
     * again. Text with fewer than three parts throws an ArrayIndexOutOfBoundsException, and any
     * extra parts are dropped.
     */
    private String convertDate(String date) {
        String[] dateArray = date.split("-");
        return dateArray[2] + "-" + dateArray[1] + "-" + dateArray[0];
    }
}
