/*
 * Loads the credit customer list for the stored merchant and outlet from a server endpoint, parses
 * it with Gson into CreditHistory, and binds its Dtcreditdetail entries to a RecyclerView through
 * CreditHistoryAdapter. The last parsed CreditHistory.Data is kept in invoiceHistoryLists; the
 * search button either filters that copy in memory or, with blank text, fetches it again. Tapping
 * a row opens a dialog for a full or partial amount, checks it against the balance, and then
 * starts PaymentOptionsActivity with customer, invoice, token and preference values as extras. If
 * the fetch fails with AuthFailureError, RefreshTokenResponse saves new tokens and reissues the
 * fetch, because getInvoiceHistory leaves apiName set to creditHistory. onCreateView must run
 * initViews before getInvoiceHistory, since the fetch writes to views that initViews looks up.
 */
package com.quaritra.tvsepay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.app.ApnaPayApplication;
import com.quaritra.tvsepay.activity.payment.PaymentOptionsActivity;
import com.quaritra.tvsepay.adapter.CreditHistoryAdapter;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.objects.invoicehistory.CreditHistory;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists credit customers fetched from the server, filters that list locally by the search text,
 * and opens a collection dialog that hands the payment off to PaymentOptionsActivity.
 */
public class CreditReportFragment extends Fragment implements CreditHistoryAdapter.OnItemClickedListener {
    /**
     * Inflated layout, kept so initViews can look up child views after onCreateView returns.
     */
    View rootView;
    RecyclerView mRecycleHistory;
    CreditHistoryAdapter creditHistoryAdapter;
    Spinner mSpinnerStatus;
    EditText mEdtInvoice;
    Button mBtnSearch;
    Typeface OpenSans, OpenSansLight, OpenSansBold;
    LinearLayout mSaleHistoryRootView, mll_noData;

    /**
     * Spinner labels filled by initViews. The same list object is wrapped by every ArrayAdapter
     * given to the spinner, and onItemSelected reads it by position.
     */
    ArrayList<String> invoice_status = new ArrayList<>();
    ArrayAdapter<String> dataAdapter;
    /**
     * Name of the last request, set by getInvoiceHistory. RefreshTokenResponse retries only when
     * it equals creditHistory, ignoring case, so a refresh before any fetch retries nothing.
     */
    private String apiName = "";
    /**
     * Payment method of the first payment entry of the record formatData handled last, or empty
     * when that record has none.
     */
    private String mode;
    String payMode = "";
    /**
     * Last Data parsed from a successful response; null until then. Search filtering and
     * onItemClicked(int) read it, and only notifydata replaces it, so a filtered search leaves the
     * full list here.
     */
    CreditHistory.Data invoiceHistoryLists;

    private InvoiceItemFragment invoiceItemFragment = new InvoiceItemFragment();

    private String invoiceStatus;

    /**
     * Inflates the layout, prepares the views and starts the first fetch before onActivityCreated
     * sets the layout manager and listeners.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.credit_history_fragment_layout, container, false);

        // Clearing before initViews re-adds the labels keeps the spinner at three entries when the
        // view is created again for the same fragment instance.
        invoice_status.clear();

        initViews();

        getInvoiceHistory();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Needs an attached activity, because getActivity() supplies the asset manager for the fonts.
     * It finds every view that the listeners, getInvoiceHistory and the response handler later
     * use.
     */
    private void initViews() {

        // createFromAsset fails at runtime if a named file is not in assets, so these names must
        // match the bundled font files exactly.
        OpenSans = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        OpenSansLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
        OpenSansBold = Typeface.createFromAsset(getActivity().getAssets(), "open-sans-bold.ttf");

        // Order matters: position 0 is the all label, then success, then initiated, and
        // onItemSelected maps the chosen position back through this list.
        invoice_status.add(getString(R.string.all));
        invoice_status.add(getString(R.string.success));
        invoice_status.add(getString(R.string.initiated));

        mSaleHistoryRootView = rootView.findViewById(R.id.sale_history_rootView);
        mRecycleHistory = rootView.findViewById(R.id.recycle_history);

        mll_noData = rootView.findViewById(R.id.ll_noData);
        // Stays hidden until a successful response carries no data field.
        mll_noData.setVisibility(View.GONE);

        mBtnSearch = rootView.findViewById(R.id.btn_search);
        mBtnSearch.setTypeface(OpenSansBold);

        mEdtInvoice = rootView.findViewById(R.id.edt_invoice_no);
        mEdtInvoice.setTypeface(OpenSansLight);

        mSpinnerStatus = rootView.findViewById(R.id.spinner_status);

        PrefsManager.setPref("sale_history",true);
    }

    /**
     * Wires the list, spinner and search button once the host activity exists. An adapter is
     * attached here only if data was already parsed into invoiceHistoryLists; otherwise notifydata
     * attaches one when the response is handled.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mRecycleHistory.setLayoutManager(mLayoutManager);
        // Nested scrolling is turned off so the list does not dispatch nested scroll events to a
        // scrolling parent.
        mRecycleHistory.setNestedScrollingEnabled(false);
        if (invoiceHistoryLists != null){
            creditHistoryAdapter = new CreditHistoryAdapter(getContext(), invoiceHistoryLists.getDtcreditdetails(), this);
            mRecycleHistory.setAdapter(creditHistoryAdapter);
        }
        // The spinner adapter wraps invoice_status directly, so it shows the labels that initViews
        // added.
        dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, invoice_status);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerStatus.setAdapter(dataAdapter);
        mSpinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                invoiceStatus = invoice_status.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The keyboard is hidden first so it does not cover the list that is about to
                // change.
                Util.hideKeyboard(getActivity());
                // Text that is empty after trimming, or a search before any list is loaded, reloads
                // from the server; any other text filters only the last loaded list.
                if (!mEdtInvoice.getText().toString().trim().isEmpty() && invoiceHistoryLists != null){
                    // Filter the loaded list by contact number or customer name
                    List<CreditHistory.Data.Dtcreditdetail> dtcreditdetailList = new ArrayList<>();
                    // Every entry of the full loaded list is checked, so a new search never
                    // narrows an earlier filtered result.
                    for (int i=0;i<invoiceHistoryLists.getDtcreditdetails().size();i++){

                      // The name test lower-cases both sides, so text AB matches a name Abc. The
                      // contact number test uses the text as typed and untrimmed, so a number must
                      // contain it exactly.
                      if (invoiceHistoryLists.getDtcreditdetails().get(i).getContactNumber().contains(mEdtInvoice.getText().toString())
                              || invoiceHistoryLists.getDtcreditdetails().get(i).getCustomerName().toLowerCase().contains(mEdtInvoice.getText().toString().toLowerCase())
                      ){
                          dtcreditdetailList.add(invoiceHistoryLists.getDtcreditdetails().get(i));
                      }

                    }
                    // The filtered result is shown through a new adapter, while
                    // invoiceHistoryLists keeps the full list.
                    try {
                        loadData(dtcreditdetailList);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else {
                    getInvoiceHistory();
                }
            }
        });
    }
    /**
     * Binds the given list by replacing the adapter instead of changing the old adapter's data. An
     * empty list shows an empty RecyclerView, and the no-data layout is not shown here.
     */
    private void loadData(List<CreditHistory.Data.Dtcreditdetail> dtcreditdetailList ) {

        creditHistoryAdapter = new CreditHistoryAdapter(getContext(), dtcreditdetailList, this);
        mRecycleHistory.setAdapter(creditHistoryAdapter);
        creditHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Handles the credit customer response that Util.callAPIRequest passes back. On success the
     * body's status decides: 0 parses the whole body into CreditHistory, and any other value shows
     * the body's message. A body that is not JSON, or lacks status or message where read, throws
     * JSONException out of this method.
     */
    private class HistoryAPIListner implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean isSuccess) throws JSONException {

            if (isSuccess) {
                // The progress dialog opened by getInvoiceHistory is closed before parsing, so it
                // is already closed if parsing throws.
                Util.showProgressDialog(getActivity(), false);
                Log.v("ContentValues", "Invoice History Response Error " + response);
                JSONObject Reader = new JSONObject(response);
                int status = Reader.getInt("status");
                if (status == 0) {

                    // Gson reads the same text a second time into the typed model; the JSONObject
                    // above is used only for status.
                    CreditHistory historyReader = new Gson().fromJson(response, CreditHistory.class);

                    // A null data field shows the no-data layout and hides the list, and the
                    // previous invoiceHistoryLists is kept, so a later search still filters the
                    // older list. getInvoiceHistory makes the list visible again on the next
                    // fetch.
                    if (historyReader.getData() != null) {
                        notifydata(historyReader.getData());
                    } else {
                        Util.showToast(getActivity(), getString(R.string.no_record_found));

                        mll_noData.setVisibility(View.VISIBLE);
                        mRecycleHistory.setVisibility(View.GONE);
                    }

                    // Even after status 0, an error dialog is added if Util reports the device as
                    // offline at this point.
                    if (!Util.isConnected(getContext())) {
                        Util.showError(getActivity(), getString(R.string.error), getResources().getString(R.string.no_internet_connection));
                    }
                } else {
                    Util.showError(getActivity(), getString(R.string.message), new JSONObject(response).getString("message"));

                }
            } else {

                // The progress dialog is left open on this branch. RefreshTokenResponse closes it
                // on either outcome, and a retry opens it again.
                if (response.contains("AuthFailureError")) {
                    // Token expired: request a new one, then retry
                    Util.callAPIRequest(getActivity(), 1, "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(getActivity()), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());
                } else {
                    // Any other failure body must be JSON with a message field; otherwise
                    // JSONException is thrown here after the dialog is already closed.
                    Util.showProgressDialog(getActivity(), false);
                    Util.showError(getActivity(), getString(R.string.error), new JSONObject(response).getString("message"));
                    Log.v("ContentValues", "History API Response Error " + response);
                }
            }
        }
    }

    /**
     * Public reset: empties the search box, gives the spinner a fresh adapter over the same
     * labels, which returns it to the first label, and refetches from the server.
     */
    public void cleartext() {
        mEdtInvoice.setText("");
        dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, invoice_status);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerStatus.setAdapter(dataAdapter);
        getInvoiceHistory();
    }

    /**
     * Passes the row's balance as the amount to prefill, and the row itself for the payment
     * extras.
     */
    @Override
    public void onItemClicked(CreditHistory.Data.Dtcreditdetail creditdetail) {

        showAlertDialog(creditdetail.getBalanceAmount(), creditdetail);
    }


    /**
     * Builds one JSON string shaped like an invoice history response from the invoices stored
     * locally for the current UID. Each stored record is split into its prefix, used as ID, and
     * its JSON body, whose items, payments, salesPurchaseInvoices fields and Customer last name go
     * into a flat object. The first record that fails ends the loop and returns the still-empty
     * wrapper, so one bad record yields {} rather than a partial list.
     */
    private String formatData() {

            ArrayList<String> allInvoices = new DataBaseHandler(getActivity()).getAllInvoicesData(PrefsManager.getStringPref("UID"));

            JSONObject jsonO = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < allInvoices.size(); i++) {
                try {
                    String ObjValue;
                    // Each stored record begins with its ID and a '-'. Everything up to and
                    // including the first '-' is dropped: "7-{...}" and "123-{...}" both become
                    // "{...}".
                    String tempValue = allInvoices.get(i).substring(allInvoices.get(i).indexOf('-') + 1);
                    // A second '-' right after the prefix is dropped as well, so "7--{...}" also
                    // becomes "{...}". An empty body after the prefix throws here and is handled
                    // by the catch below.
                    if (tempValue.charAt(0) == '-') {
                        ObjValue = removeFirstChar(tempValue);
                    } else {
                        ObjValue = tempValue;
                    }
                    JSONArray SalesInvoiceItem = new JSONArray();
                    JSONArray InvoicePaymentDetails = new JSONArray();
                    JSONArray InvoiceRefundItem = new JSONArray();
                    JSONArray InvoiceRefundPaymentDetails = new JSONArray();

                    JSONObject dupJasonObj = new JSONObject();
                    JSONObject mainJsonObjValues = new JSONObject(ObjValue);
                    JSONArray InventoryInvoiceItemArr = mainJsonObjValues.getJSONArray("salesInvoiceItems");

                    // Every sales item is tagged with the same SalesInvoiceID value before it is
                    // copied. optJSONObject returns null for a non-object entry, and the put on it
                    // then throws, which ends the loop through the catch.
                    for (int j = 0; j < mainJsonObjValues.getJSONArray("salesInvoiceItems").length(); j++) {

                        JSONObject obj = InventoryInvoiceItemArr.optJSONObject(j);
                        obj.put("SalesInvoiceID", "12");
                        SalesInvoiceItem.put(j, obj);
                    }

                    JSONObject invoiceInternalInfo = mainJsonObjValues.getJSONObject("invoiceInternalInfo");

                    JSONArray PaymentDetailsArr = mainJsonObjValues.getJSONArray("InvoicePaymentDetails");
                    JSONObject dubObj = new JSONObject();
                    // All payment entries are merged into one dubObj, and each value is copied as
                    // a string. Keys from later entries replace earlier ones, so entries with
                    // PaymentMethod Cash and then Card end as one entry with Card. With no entries
                    // an empty object is still added.
                    for (int j = 0; j < PaymentDetailsArr.length(); j++) {
                        JSONObject obj = PaymentDetailsArr.optJSONObject(j);
                        dubObj.put("ID", "12");
                        dubObj.put("InvoiceID", "1324");
                        dubObj.put("UserPaymentAccountID", "");
                        Iterator<String> iter = obj.keys();
                        while (iter.hasNext()) {
                            String key = iter.next();
                            dubObj.put(key, obj.getString(key));
                        }
                    }
                    InvoicePaymentDetails.put(dubObj);

                    JSONArray InvocePayDetails = mainJsonObjValues.getJSONArray("InvoicePaymentDetails");

                    JSONObject obj = new JSONObject();

                    // Every field of salesPurchaseInvoices is copied to the top level as a string
                    // before the keys below are put, so a same-named key such as ID from
                    // salesPurchaseInvoices is overwritten.
                    JSONObject salesPurchaseInvoicesObj = mainJsonObjValues.getJSONObject("salesPurchaseInvoices");
                    Iterator<String> iter = salesPurchaseInvoicesObj.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        obj.put(key, salesPurchaseInvoicesObj.getString(key));
                    }
                    if (mainJsonObjValues.has("Customer"))
                        obj.put("LName", mainJsonObjValues.getJSONObject("Customer").getString("LName"));

                    obj.put("invoiceInternalInfo", mainJsonObjValues.getJSONObject("invoiceInternalInfo"));
                    // ID is the text before the first '-' of the stored record; for example
                    // "123-{...}" gives "123".
                    obj.put("ID", allInvoices.get(i).split("-")[0]);
                    obj.put("Name", "");

                    // mode is reset for each record and takes only the first payment entry's
                    // PaymentMethod, or stays empty when there are none.
                    mode = "";
                    if (InvocePayDetails.length() > 0)
                        mode = InvocePayDetails.getJSONObject(0).getString("PaymentMethod");

                    obj.put("PaymentMethod", mode);
                    obj.put("InvoiceStatus", "Success");

                    obj.put("InvoiceItem", SalesInvoiceItem);
                    obj.put("InvoicePaymentDetails", InvoicePaymentDetails);

                    obj.put("InvoiceRefundItem", InvoiceRefundItem);

                    obj.put("InvoiceRefundPaymentDetails", InvoiceRefundPaymentDetails);
                    obj.put("invoiceInternalInfo", invoiceInternalInfo);

                    jsonArray.put(obj);

                } catch (Exception ex) {
                    Log.e("Exception=", ex.getMessage());
                    return jsonO.toString();
                }
            }
            // The wrapper is filled only after every record has converted. It gets status 0 and
            // the data array, which is empty when no invoices are stored.
            try {
                jsonO.put("data", jsonArray);
                jsonO.put("status", 0);
                jsonO.put("message", "Invoice history details received successfully.");
            } catch (Exception ex) {
                Log.e("Exception=", ex.getMessage());
            }
            return jsonO.toString();

    }

    /**
     * Returns the string without its first character; an empty string throws
     * StringIndexOutOfBoundsException.
     */
    public String removeFirstChar(String str) {
        return str.substring(1);
    }

    /**
     * Counts the invoices stored locally for the current UID. Any exception while opening or
     * reading the database leaves the count at 0.
     */
    private int getSaleHistoryCount() {
        int count = 0;
        try {
            DataBaseHandler db = new DataBaseHandler(getActivity());
            count = db.getAllInvoices(PrefsManager.getStringPref("UID")).size();
        } catch (Exception ex) {

        }
        return count;
    }

    /**
     * Does the same conversion as formatData, but only for stored invoices whose
     * invoiceInternalInfo.PaymentMode contains the search text, and with PaymentMode fixed to Full
     * instead of read from the payments. The first pass has no catch, so a record that fails to
     * parse throws JSONException to the caller. A failure in the second pass returns {} as in
     * formatData.
     */
    private String formatSearchData() throws JSONException {

        ArrayList<String> allInvoices = new DataBaseHandler(getActivity()).getAllInvoicesData(PrefsManager.getStringPref("UID"));

        // Keep only invoices whose payment mode contains the search text
        ArrayList<String> matchedInvoices = new ArrayList<>();
        for (int i = 0; i < allInvoices.size(); i++) {
            String ObjValue = allInvoices.get(i).substring(allInvoices.get(i).indexOf('-') + 1);
            if (ObjValue.charAt(0) == '-') {
                ObjValue = removeFirstChar(ObjValue);
            }
            JSONObject invoiceObj = new JSONObject(ObjValue);
            invoiceObj.getJSONObject("invoiceInternalInfo").getString("PaymentMode");
            // contains is case-sensitive, and empty search text matches every record.
            if (invoiceObj.getJSONObject("invoiceInternalInfo").getString("PaymentMode").contains(mEdtInvoice.getText().toString())) {
                matchedInvoices.add(allInvoices.get(i));
            }
        }

        JSONObject jsonO = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < matchedInvoices.size(); i++) {
            try {
                // The ID prefix is stripped the same way as in the first pass.
                String ObjValue = matchedInvoices.get(i).substring(matchedInvoices.get(i).indexOf('-') + 1);
                JSONArray SalesInvoiceItem = new JSONArray();
                JSONArray InvoicePaymentDetails = new JSONArray();
                JSONArray InvoiceRefundItem = new JSONArray();
                JSONArray InvoiceRefundPaymentDetails = new JSONArray();

                JSONObject mainJsonObjValues = new JSONObject(ObjValue);
                JSONArray InventoryInvoiceItemArr = mainJsonObjValues.getJSONArray("salesInvoiceItems");

                for (int j = 0; j < mainJsonObjValues.getJSONArray("salesInvoiceItems").length(); j++) {

                    JSONObject obj = InventoryInvoiceItemArr.optJSONObject(j);
                    obj.put("SalesInvoiceID", "12");
                    SalesInvoiceItem.put(j, obj);
                }

                JSONArray PaymentDetailsArr = mainJsonObjValues.getJSONArray("InvoicePaymentDetails");
                JSONObject dubObj = new JSONObject();
                for (int j = 0; j < PaymentDetailsArr.length(); j++) {
                    JSONObject obj = PaymentDetailsArr.optJSONObject(j);
                    dubObj.put("ID", "12");
                    dubObj.put("InvoiceID", "1324");
                    dubObj.put("UserPaymentAccountID", "");
                    Iterator<String> iter = obj.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        dubObj.put(key, obj.getString(key));
                    }
                }
                InvoicePaymentDetails.put(dubObj);

                mainJsonObjValues.getJSONArray("InvoicePaymentDetails");

                JSONObject obj = new JSONObject();

                JSONObject salesPurchaseInvoicesObj = mainJsonObjValues.getJSONObject("salesPurchaseInvoices");
                Iterator<String> iter = salesPurchaseInvoicesObj.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    obj.put(key, salesPurchaseInvoicesObj.getString(key));
                }
                if (mainJsonObjValues.has("Customer"))
                    obj.put("LName", mainJsonObjValues.getJSONObject("Customer").getString("LName"));

                obj.put("invoiceInternalInfo", mainJsonObjValues.getJSONObject("invoiceInternalInfo"));
                // ID is the text before the first '-' of the matched record, as in formatData.
                obj.put("ID", matchedInvoices.get(i).split("-")[0]);
                obj.put("Name", "");
                obj.put("PaymentMode", "Full");
                obj.put("InvoiceStatus", "Success");

                obj.put("InvoiceItem", SalesInvoiceItem);
                obj.put("InvoicePaymentDetails", InvoicePaymentDetails);

                obj.put("InvoiceRefundItem", InvoiceRefundItem);

                obj.put("InvoiceRefundPaymentDetails", InvoiceRefundPaymentDetails);

                jsonArray.put(obj);

            } catch (Exception ex) {
                Log.e("Exception=", ex.getMessage());
                return jsonO.toString();
            }
        }
        try {
            jsonO.put("data", jsonArray);
            jsonO.put("status", 0);
            jsonO.put("message", "Invoice history details received successfully.");
        } catch (Exception ex) {
            Log.e("Exception=", ex.getMessage());
        }
        return jsonO.toString();
    }


    /**
     * Makes the given data the new invoiceHistoryLists and binds its full list with a new adapter.
     * The field is assigned first, so if building or attaching the adapter throws, the exception
     * is only printed and the field already holds the new data.
     */
    private void notifydata(CreditHistory.Data historyReader) {
        try {
            invoiceHistoryLists = historyReader;
            creditHistoryAdapter = new CreditHistoryAdapter(getContext(), invoiceHistoryLists.getDtcreditdetails(), this);
            mRecycleHistory.setAdapter(creditHistoryAdapter);
            creditHistoryAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onItemClicked(int position) {
        onItemClicked(invoiceHistoryLists.getDtcreditdetails().get(position));
    }

    /**
     * Builds the collection dialog for one credit entry. The parameter named invoiceHistoryLists
     * is that single entry and hides the field of the same name inside this method. The amount
     * field starts disabled and prefilled with the due amount, and the collect button launches
     * payment only for an amount above 0 and not above the entry's balance.
     */
    private void showAlertDialog(Double dueAmt, final CreditHistory.Data.Dtcreditdetail  invoiceHistoryLists) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.custom_credit_layout, null);
        builder.setView(dialogView);

        final AlertDialog dialog = builder.create();

        final EditText edt_amount = dialogView.findViewById(R.id.edt_amount);
        final Button button = dialogView.findViewById(R.id.btn_collect);
        RadioGroup radiogroup=dialogView.findViewById(R.id.groupradio);
        TextView      tvTotalDue = dialogView.findViewById(R.id.tvTotalDue);

        edt_amount.setEnabled(false);
        // The same rupee-prefixed text fills both the field and the Total Due label, and the click
        // handler strips the '₹' again before parsing.
        final SpannableStringBuilder str = new SpannableStringBuilder("₹ "+Util.round(dueAmt.toString(),2));
        edt_amount.setText(str);
        tvTotalDue.setText("Total Due :"+str);

        // A one-element array lets the anonymous listener change the value. The Full Payment
        // choice sets 1, any other choice sets 2, and the value is sent as the paymentType extra.
        final int[] paymentType = {1};
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                                  @Override
                                                  public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                                      RadioButton rb = radioGroup.findViewById(i);

                                                      // The match is on the button's displayed text, so a
                                                      // label with any other text falls into the partial
                                                      // branch, which clears and enables the field.
                                                      if(rb.getText().equals("Full Payment")) {
                                                          edt_amount.setEnabled(false);
                                                          edt_amount.setText(str);
                                                          paymentType[0] = 1;
                                                      }  else {
                                                          edt_amount.getText().clear();
                                                          edt_amount.setEnabled(true);
                                                          paymentType[0] = 2;
                                                      }
                                                  }
                                              }
        );
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The emptiness check uses the raw text. The value compared is the text with '₹'
                // removed, rounded by Util.round and parsed with Double.valueOf, so an entered 0
                // is rejected with the enter-amount toast.
                if(!edt_amount.getText().toString().isEmpty() && Double.valueOf(Util.round(String.valueOf(edt_amount.getText().toString().trim().replace("₹","")),2)) > 0){

                    // Equal to the balance is allowed: with a balance of 500, an amount of 500
                    // passes, while 500.01 shows the toast and clears the field.
                    if(invoiceHistoryLists.getBalanceAmount()>=Double.valueOf(Util.round(String.valueOf(edt_amount.getText().toString().trim().replace("₹","")),2))){
                        String packageName = getContext().getPackageName();
                        Intent intent = new Intent(getActivity(), PaymentOptionsActivity.class);
                        // The payment screen is launched only if PaymentOptionsActivity resolves; otherwise the click
                        // does nothing and the dialog stays open.
                        if (getContext().getPackageManager().resolveActivity(intent,0)!=null) {

                            // stopTimeout is called only on the path that actually launches the
                            // payment screen, not when the dialog opens.
                            ApnaPayApplication.getInstance().stopTimeout();
                            intent.putExtra("operation", "payment");
                            intent.putExtra("payMode", "CREDIT");
                            intent.putExtra("paymentType", String.valueOf(paymentType[0]));
                            intent.putExtra("package", packageName);
                            intent.putExtra("IP", PrefsManager.getStringPref("IP"));
                            intent.putExtra("access_token", PrefsManager.getStringPref("accessToken"));
                            intent.putExtra("refresh_token", PrefsManager.getStringPref("refresh_token"));
                            intent.putExtra("activity", "com.quaritra.tvsepay.activity.credit.CreditActivity");
                            // The amount extra is derived from the field the same way as in the
                            // checks, so it matches the value that passed them.
                            intent.putExtra("amount", Util.round(String.valueOf(edt_amount.getText().toString().trim().replace("₹","")),2));
                            intent.putExtra("isOfflineFlagAllowed", PrefsManager.getStringPref("isOfflineTransactionAllowed"));
                            intent.putExtra("offlinetime", PrefsManager.getStringPref("response_time"));
                            intent.putExtra("language", PrefsManager.getStringPref("language"));
                            intent.putExtra("mobile", invoiceHistoryLists.getContactNumber());
                            intent.putExtra("email", invoiceHistoryLists.getContactEmail());
                            intent.putExtra("name", invoiceHistoryLists.getCustomerName());
                            intent.putExtra("invoiceid", invoiceHistoryLists.getInvoiceID().toString());
                            intent.putExtra("invoiceno", invoiceHistoryLists.getInvoiceNumber());
                            // total carries the full balance, while amount may be a smaller
                            // partial sum.
                            intent.putExtra("total", invoiceHistoryLists.getBalanceAmount().toString());
                            intent.putExtra("outlet_id", PrefsManager.getStringPref("OutletId"));
                            // The dialog is dismissed only on this path, so failed validation
                            // leaves it open for another try.
                            dialog.dismiss();

                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(getContext(),"Payment amount should be less than or equal to due amount",Toast.LENGTH_SHORT).show();
                        edt_amount.setText("");

                    }

                }else {
                    Toast.makeText(getContext(),"Please enter payment amount",Toast.LENGTH_SHORT).show();

                }
            }
        });

        dialog.show();
    }

    /**
     * Only logs connectivity changes read from the EXTRA_NETWORK_INFO and EXTRA_NO_CONNECTIVITY
     * extras, and changes no fragment state. An intent without extras is ignored.
     */
    public class NetworkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d("app", "Network connectivity change");
            if(intent.getExtras()!=null) {
                NetworkInfo ni=(NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                if(ni!=null && ni.getState()==NetworkInfo.State.CONNECTED) {
                    Log.i("app","Network "+ni.getTypeName()+" connected");
                } else if(intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY,Boolean.FALSE)) {
                    Log.d("app","There's no network connectivity");
                }
            }
        }
    }

    /**
     * Handles the token refresh started by HistoryAPIListner. On success both new tokens are saved
     * before the retry. A body missing either token throws JSONException, which is printed, and no
     * retry happens. On failure the session message is shown.
     */
    private class RefreshTokenResponse implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean isSuccess) {
            if (isSuccess) {
                Util.showProgressDialog(getActivity(), false);
                Log.v("ContentValues", "Refresh Response received");
                JSONObject Reader;
                try {
                    Reader = new JSONObject(response);
                    PrefsManager.setPref("accessToken",Reader.getString("access_token"));
                    PrefsManager.setPref("refresh_token",Reader.getString("refresh_token"));
                    // The retry depends on apiName, which getInvoiceHistory sets before every
                    // request.
                    if (apiName.equalsIgnoreCase("creditHistory")){
                        getInvoiceHistory();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {

                Util.showProgressDialog(getActivity(), false);
                Util.showError(getActivity(),getString(R.string.session),getString(R.string.session_msg));
                Log.v("ContentValues", "Refresh Response Error " + response);

            }
        }
    }
    /**
     * Resets the view to show the list, opens the progress dialog and requests the credit customer
     * details. The MerchantId and OutletId prefs are parsed as integers, AES-encrypted and
     * URL-encoded for the query, and parsing normalizes them, so "0042" is encrypted as "42". If
     * either pref is missing or not an integer, or encryption fails, the exception is only
     * printed, no request is sent and the progress dialog stays open.
     */
    public void getInvoiceHistory() {
        mll_noData.setVisibility(View.GONE);
        mRecycleHistory.setVisibility(View.VISIBLE);
        apiName = "creditHistory";
        Util.showProgressDialog(getActivity(), true);

        try {
            String merchantId = AESEncryptionUtil.encrypt(String.valueOf(Integer.parseInt(PrefsManager.getStringPref("MerchantId"))));
            String outletld = AESEncryptionUtil.encrypt(String.valueOf(Integer.parseInt(PrefsManager.getStringPref("OutletId"))));
            // URL encoding keeps any query-reserved characters in the encrypted text, such as '&'
            // or '+', from changing the query.
            merchantId = URLEncoder.encode(merchantId, "UTF-8");
            outletld = URLEncoder.encode(outletld, "UTF-8");

            // The host comes from the IP preference and replaces the (HOST) placeholder, as in the
            // refresh request.
            String apiUrl = "(HOST)/api/v1/getCreditCusDetails".replace("(HOST)", PrefsManager.getStringPref("IP"));
            String query = "?MerchantId=" + merchantId + "&OutletID=" + outletld;
            // This request uses the token headers and a JSON content type, unlike the refresh
            // request, which uses the login headers and form encoding. HistoryAPIListner receives
            // the response.
            Util.callAPIRequest(getActivity(), 0, apiUrl + query, null, Util.getTokenHeaders(), null, "application/json; charset=utf-8", 2, 0, new CreditReportFragment.HistoryAPIListner());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
