/*
 * Lets the user pick a from/to date range, posts it to a server endpoint, and shows the returned
 * B2CS invoice items in a tabbed pager. initViews fills both date fields with today's date and
 * sends the first request when a connection is present. The Show button checks the range and sends
 * the request again. LastMonthSaleListner handles each reply: with status 0 and items, it passes
 * the items to the first fragment as arguments and rebuilds the pager. On an auth failure it asks
 * for new tokens, and RefreshTokenResponse stores them and repeats the request named in apiName.
 */
package com.quaritra.tvsepay.activity.historydetail;

import android.app.DatePickerDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.adapter.ViewPagerAdapter;
import com.quaritra.tvsepay.fragment.SaleHistoryFragment;
import com.quaritra.tvsepay.fragment.UploadSmallInvoiceFragment;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.objects.reports.UploadSale;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadInvoiceActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;

    Typeface OpenSans, OpenSansLight, OpenSansBold;
    LinearLayout ll_noData;

    TabLayout mTabView;
    ViewPager viewPager;
    EditText mEdtFromDate, mEdtToDate;
    Button mBtnShow;

    ViewPagerAdapter adapter;

    /**
     * Scratch values shared across picker callbacks; each onDateSet overwrites all three before
     * building the text.
     */
    String formattedMonth, formattedDayOfMonth, formattedYear;
    /**
     * Both fragments are created once with the activity and reused by every setupViewPager call,
     * so later replies only swap the arguments on the same instances.
     */
    UploadSmallInvoiceFragment smallInvoiceFragment = new UploadSmallInvoiceFragment();
    SaleHistoryFragment historyFragment = new SaleHistoryFragment();

    /**
     * Date-set listener bound to one field: callBy "From" writes the from field, and any other
     * value writes the to field.
     */
    private class MyDatePickerClass implements DatePickerDialog.OnDateSetListener {
        String callBy;

        public MyDatePickerClass(String callBy) {
            this.callBy = callBy;
        }

        @Override
        public void onDateSet(DatePicker arg0, int selectedYear, int selectedMonth, int selectedDay) {
            // DatePicker months are zero-based, hence the +1; month and day are zero-padded so
            // month index 2 and day 5 produce "05-03-" followed by the year, matching the
            // dd-MM-yyyy form that isDateAfter and convertDate parse.
            formattedMonth = "" + (selectedMonth + 1);
            formattedDayOfMonth = "" + selectedDay;
            formattedYear = String.valueOf(selectedYear);
            if ((selectedMonth+1) < 10) {
                formattedMonth = "0" + (selectedMonth + 1);
            }

            if ((selectedDay) < 10) {
                formattedDayOfMonth = "0" + (selectedDay);
            }
            String selectedDate = (formattedDayOfMonth + "-" + formattedMonth + "-" + formattedYear);

            if (callBy.equalsIgnoreCase("From")) {
                mEdtFromDate.setText(selectedDate);
                // Moves the cursor to the end of the new text.
                mEdtFromDate.setSelection(mEdtFromDate.getText().toString().length());
            } else {
                mEdtToDate.setText(selectedDate);
                mEdtToDate.setSelection(mEdtToDate.getText().toString().length());
            }
        }
    }

    /**
     * Records which request to repeat after a token refresh; getLastMonthSaleData sets it to
     * "lastMonthSaleData", the only value RefreshTokenResponse checks for.
     */
    private String apiName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_invoice);

        initViews();
    }

    private void initViews() {
        OpenSans = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
        OpenSansLight = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Light.ttf");
        OpenSansBold = Typeface.createFromAsset(getApplicationContext().getAssets(), "open-sans-bold.ttf");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setSupportActionBar(toolbar);

        mEdtFromDate = (EditText) findViewById(R.id.edtFromDate);
        mEdtFromDate.setOnClickListener(this);
        // Both fields start at Util.getCurrentDate(), which convertDate and isDateAfter expect to
        // be in dd-MM-yyyy form.
        mEdtFromDate.setText(Util.getCurrentDate());

        mEdtToDate = (EditText) findViewById(R.id.edtToDate);
        mEdtToDate.setOnClickListener(this);
        mEdtToDate.setText(Util.getCurrentDate());

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        mTabView = (TabLayout) findViewById(R.id.tabs);
        // The tabs mirror whatever adapter setupViewPager attaches later; until a reply with items
        // arrives, the pager has no adapter.
        mTabView.setupWithViewPager(viewPager);

        ll_noData = (LinearLayout) findViewById(R.id.ll_noData);
        ll_noData.setVisibility(View.GONE);

        mBtnShow = (Button) findViewById(R.id.btn_show);
        mBtnShow.setOnClickListener(this);

        // Connectivity is checked only for this first load; the Show button sends without this
        // check.
        if (!Util.isConnected(UploadInvoiceActivity.this)) {
            Util.showError(UploadInvoiceActivity.this, getString(R.string.error), getResources().getString(R.string.no_internet_connection));
        } else {
            try { getLastMonthSaleData(); } catch (JSONException e) { e.printStackTrace(); }
        }

    }

    private void getLastMonthSaleData() throws JSONException {
        apiName = "lastMonthSaleData";

        JSONObject jsonObjectPost = new JSONObject();
        // The fields hold dd-MM-yyyy, and convertDate reverses the parts so the server receives
        // yyyy-MM-dd.
        jsonObjectPost.put("FromDate", convertDate(mEdtFromDate.getText().toString()));
        jsonObjectPost.put("ToDate", convertDate(mEdtToDate.getText().toString()));

        // The progress dialog opened here is closed by the response listeners, or by
        // RefreshTokenResponse when a token refresh comes first.
        Util.showProgressDialog(UploadInvoiceActivity.this, true);
        // The host comes from the "IP" preference and replaces the "(HOST)" placeholder; the reply
        // goes to LastMonthSaleListner.
        Util.callAPIRequest(this, 1, "(HOST)/api/v1/getsmallInvoiceDetailsForPushToGreenGST".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getTokenHeaders(), jsonObjectPost.toString(), "application/json; charset=utf-8", 2, 0, new LastMonthSaleListner());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.edtFromDate:
                showDatePicker("From");
                break;
            case R.id.edtToDate:
                showDatePicker("To");
                break;

            case R.id.btn_show:
                try {
                    // Sends only when the to-date is on or after the from-date; otherwise it shows
                    // a toast and leaves the current pager contents as they are.
                    if(validatesField()){
                        getLastMonthSaleData();
                    }else {
                        Util.showToast(UploadInvoiceActivity.this, getString(R.string.valid_date_error));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // Each call builds a new adapter with tab titles "B2CS" and "B2CL"; only the first
        // fragment receives arguments in this class.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(smallInvoiceFragment, "B2CS");
        adapter.addFragment(historyFragment, "B2CL");

        viewPager.setAdapter(adapter);
    }

    private void showDatePicker(String callBy) {

        Util.hideSoftKeyboard(UploadInvoiceActivity.this);
        // The dialog opens on today's date, and setMaxDate below blocks any future day.
        DatePickerDialog datePickerDialog = new DatePickerDialog(UploadInvoiceActivity.this, new MyDatePickerClass(callBy), Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        datePickerDialog.show();
    }


    private boolean validatesField() {
        return isDateAfter(mEdtFromDate.getText().toString(), mEdtToDate.getText().toString());
    }

    /**
     * Both strings are parsed as dd-MM-yyyy; equal dates count as valid, so a one-day range
     * passes. Any parse failure returns false, which shows up in onClick as the date error toast.
     */
    public static boolean isDateAfter(String startDate, String endDate) {
        try {
            // dates in the fields are shown as dd-MM-yyyy
            String myFormatString = "dd-MM-yyyy";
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

    private class RefreshTokenResponse implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean isSuccess) {
            // Both branches close the progress dialog, because LastMonthSaleListner leaves it open
            // while the refresh runs.
            if (isSuccess) {

                Util.showProgressDialog(UploadInvoiceActivity.this, false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Both tokens are saved before the retry, so the repeated request's headers
                    // from Util.getTokenHeaders() can pick up the new access token.
                    PrefsManager.setPref("accessToken", jsonObject.getString("access_token"));
                    PrefsManager.setPref("refresh_token", jsonObject.getString("refresh_token"));

                    if (apiName.equalsIgnoreCase("lastMonthSaleData"))
                        getLastMonthSaleData();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Util.showProgressDialog(UploadInvoiceActivity.this, false);
                Util.showError(UploadInvoiceActivity.this, getString(R.string.session), getString(R.string.session_msg));
            }
        }
    }

    private class LastMonthSaleListner implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean isSuccess) throws JSONException {

            if (isSuccess) {

                Util.showProgressDialog(UploadInvoiceActivity.this, false);
                // The reply is parsed twice: first as a JSONObject to read status, and then, when
                // status is 0, with Gson into UploadSale.
                JSONObject jsonObject = new JSONObject(response);

                if (jsonObject.getInt("status") == 0) {
                    UploadSale lastMonthSale = new Gson().fromJson(response, UploadSale.class);

                    // When the item list is empty, only the no-data layout is shown; the pager
                    // keeps any adapter built by an earlier reply.
                    if (!lastMonthSale.getData().getB2CS_Invoice().getItems().isEmpty()) {
                        ll_noData.setVisibility(View.GONE);
                        Bundle bundle = new Bundle();
                        // The items reach the B2CS fragment through its arguments under the
                        // "invoiceitem" key, and setupViewPager then attaches a new adapter
                        // holding it.
                        bundle.putParcelableArrayList("invoiceitem", lastMonthSale.getData().getB2CS_Invoice().getItems());
                        smallInvoiceFragment.setArguments(bundle);
                        setupViewPager(viewPager);
                    } else
                        ll_noData.setVisibility(View.VISIBLE);

                } else {
                    // A non-zero status is treated as a server-side rejection, and its "message"
                    // field is shown.
                    Util.showError(UploadInvoiceActivity.this, getString(R.string.message), new JSONObject(response).getString("message"));
                }
            } else {
                // An AuthFailureError response starts a token refresh instead of showing an error,
                // and the progress dialog stays open until RefreshTokenResponse answers.
                if (response.contains("AuthFailureError")) {
                    HashMap<String, String> loginHeaders = Util.getLoginHeaders(UploadInvoiceActivity.this);
                    Util.callAPIRequest(UploadInvoiceActivity.this, 1, "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")),
                            null, loginHeaders, Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());
                } else {
                    Util.showProgressDialog(UploadInvoiceActivity.this, false);
                    // Other failure bodies are parsed as JSON with a "message" field. If that
                    // parse fails, the failure text itself is shown.
                    try {
                        Util.showError(UploadInvoiceActivity.this, getString(R.string.error), new JSONObject(response).getString("message"));
                    } catch (JSONException e) {
                        Util.showError(UploadInvoiceActivity.this, getString(R.string.error), response);
                    }
                }
            }
        }
    }

    /**
     * Expects exactly the dd-MM-yyyy layout with two dashes and reverses the three parts, so
     * "05-03-" plus a year becomes that year plus "-03-05".
     */
    private String convertDate(String date) {
        String[] parts = date.split("-");
        return parts[2] + "-" + parts[1] + "-" + parts[0];
    }
}
