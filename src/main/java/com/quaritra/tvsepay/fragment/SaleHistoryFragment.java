/*
 * Shows a merchant's sale history as a list that can be filtered by status and searched by invoice
 * number. When online it loads the list from the server, and when offline it loads the invoices
 * stored on the device. The fragment lifecycle builds the views and labels, then wires the
 * adapters and listeners, and each resume loads the unfiltered list; the search button and
 * cleartext also lead into getInvoiceHistory. Online, HistoryAPIListner parses the reply and hands
 * its rows to notifydata, refreshing the access token through RefreshTokenResponse on an auth
 * failure. Offline, formatData or formatSearchData rebuild each stored invoice into the server
 * reply's JSON shape, so one Gson path and one adapter serve both sources.
 */
package com.quaritra.tvsepay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.historydetail.HistoryDetailScreen;
import com.quaritra.tvsepay.adapter.InvoiceHistoryAdapter;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceHistory;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceHistoryList;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaleHistoryFragment extends Fragment implements InvoiceHistoryAdapter.OnItemClickedListener{

    ConstraintLayout mSaleHistoryRootView;

    RecyclerView mRecycleHistory;

    LinearLayout mll_noData;

    Button mBtnSearch;

    EditText mEdtInvoice;

    Spinner mSpinnerStatus;

    /**
     * Spinner labels, read by index in the selection listener; the list outlives a recreated view,
     * which is why onCreateView clears it before initViews adds the labels again.
     */
    ArrayList<String> invoice_status  = new ArrayList<>();

    Typeface OpenSans;
    Typeface OpenSansLight;
    Typeface OpenSansBold;

    ArrayAdapter<String> dataAdapter;

    InvoiceHistoryAdapter invoiceHistoryAdapter;

    /**
     * Rows the adapter shows; onItemClicked indexes into it, so it must be the same list the
     * current adapter holds.
     */
    ArrayList<InvoiceHistoryList> invoiceHistoryLists;

    View rootView;

    /**
     * Label of the selected spinner item as displayed, which the search click handler maps to the
     * status the API takes.
     */
    private String invoiceStatus;

    /**
     * Payment method of the first payment detail of the last record formatData built, or empty
     * when that record has none.
     */
    private String mode;

    /**
     * Name of the last request sent; RefreshTokenResponse checks it to decide whether to repeat
     * the history load after a new token arrives.
     */
    private String apiName = "";

    String payMode= "";

    private InvoiceItemFragment invoiceItemFragment =new InvoiceItemFragment();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.sale_history_fragment_layout, container, false);

        invoice_status.clear();

        initViews();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads the unfiltered list with "0" as the invoice number,
        // replacing any search result shown before.
        getInvoiceHistory("All","0");
    }

    private void initViews() {
        OpenSans = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        OpenSansLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
        OpenSansBold = Typeface.createFromAsset(getActivity().getAssets(), "open-sans-bold.ttf");

        // The order of these adds fixes the spinner positions, with the all label at position 0.
        invoice_status.add(getString(R.string.all));
        invoice_status.add(getString(R.string.success));
        invoice_status.add(getString(R.string.initiated));
       
        mSaleHistoryRootView = (ConstraintLayout) rootView.findViewById(R.id.sale_history_rootView);

        mRecycleHistory = (RecyclerView) rootView.findViewById(R.id.recycle_history);

        mll_noData = (LinearLayout) rootView.findViewById(R.id.ll_noData);

        // The no-data view stays hidden until a load finds nothing to show.
        mll_noData.setVisibility(View.GONE);

        mBtnSearch = (Button) rootView.findViewById(R.id.btn_search);

        mBtnSearch.setTypeface(OpenSansBold);

        mEdtInvoice = (EditText) rootView.findViewById(R.id.edt_invoice_no);

        mEdtInvoice.setTypeface(OpenSansLight);

        mSpinnerStatus = (Spinner) rootView.findViewById(R.id.spinner_status);

        PrefsManager.setPref("sale_history",true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after onCreateView, so the views found by initViews exist here.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);

        mRecycleHistory.setLayoutManager(layoutManager);
        mRecycleHistory.setNestedScrollingEnabled(false);

        // The adapter starts with invoiceHistoryLists as it is now; notifydata later replaces this
        // adapter instead of updating it.
        invoiceHistoryAdapter = new InvoiceHistoryAdapter(getContext(),invoiceHistoryLists, this);

        mRecycleHistory.setAdapter(invoiceHistoryAdapter);


        dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, invoice_status);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpinnerStatus.setAdapter(dataAdapter);

        mSpinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                invoiceStatus = invoice_status.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.hideKeyboard(getActivity());

               // An empty or blank box sends "0" as the invoice number, the same value onResume
               // and cleartext use for no search; otherwise the untrimmed box text is sent. Each
               // label is compared case-insensitively with its string resource and mapped to a
               // fixed API status, so the success label becomes "Success"; a label matching none
               // is sent as it stands.
               if (mEdtInvoice.getText().toString().trim().isEmpty()){
                   if(invoiceStatus.equalsIgnoreCase(getActivity().getResources().getString(R.string.all))) {
                       getInvoiceHistory("ALL", "0");
                   }else if(invoiceStatus.equalsIgnoreCase(getActivity().getResources().getString(R.string.success))){
                       getInvoiceHistory("Success","0");
                   }
                   else if(invoiceStatus.equalsIgnoreCase(getActivity().getResources().getString(R.string.refund))){
                       getInvoiceHistory("Refund","0");
                   }
                   else if(invoiceStatus.equalsIgnoreCase(getActivity().getResources().getString(R.string.partial_refund))){
                       getInvoiceHistory("Partial Refund","0");
                   }
                   else if(invoiceStatus.equalsIgnoreCase(getActivity().getResources().getString(R.string.initiated))){
                       getInvoiceHistory("Initiated","0");
                   }
                   else {
                       getInvoiceHistory(invoiceStatus,"0");
                   }
               }else {

                   if(invoiceStatus.equalsIgnoreCase(getActivity().getResources().getString(R.string.all))) {

                       getInvoiceHistory("ALL", mEdtInvoice.getText().toString());

                   }else if(invoiceStatus.equalsIgnoreCase(getActivity().getResources().getString(R.string.success))) {

                       getInvoiceHistory("Success", mEdtInvoice.getText().toString());

                   }else if(invoiceStatus.equalsIgnoreCase(getActivity().getResources().getString(R.string.refund))) {

                       getInvoiceHistory("Refund", mEdtInvoice.getText().toString());

                   }else if(invoiceStatus.equalsIgnoreCase(getActivity().getResources().getString(R.string.partial_refund))) {

                       getInvoiceHistory("Partial Refund", mEdtInvoice.getText().toString());

                   }else if(invoiceStatus.equalsIgnoreCase(getActivity().getResources().getString(R.string.initiated))) {

                       getInvoiceHistory("Initiated", mEdtInvoice.getText().toString());

                   }else {

                       getInvoiceHistory(invoiceStatus, mEdtInvoice.getText().toString());
                   }
               }
            }
        });
    }

    /**
     * Before branching it hides the no-data view and shows the list, so each load starts from the
     * list state and the outcome decides what is hidden. Online, it sends a request whose reply
     * goes to HistoryAPIListner. Offline, it ignores both arguments and picks a stored-invoice
     * path by whether the search box is empty.
     */
    public void getInvoiceHistory(String paymentMode,String invoiceNo) {
        mll_noData.setVisibility(View.GONE);

        mRecycleHistory.setVisibility(View.VISIBLE);

        if(Util.isConnected(getActivity())) {

            // Recorded so RefreshTokenResponse can repeat this load if the token has to be
            // refreshed first.
            apiName = "saleHistory";

            Util.showProgressDialog(getActivity(),true);

            try {
                String outLetId = null;

                // The outlet id from preferences and the invoice number are each encrypted with
                // AESEncryptionUtil and then URL-encoded, so whatever characters the encrypted
                // text holds survive the query string; the status goes in as given.
                outLetId = URLEncoder.encode(AESEncryptionUtil.encrypt(PrefsManager.getStringPref("OutletId")),"UTF-8");

                String invoiceNumber = "";

                invoiceNumber = URLEncoder.encode(AESEncryptionUtil.encrypt(invoiceNo),"UTF-8");

                // The host comes from the IP preference, which replaces the (HOST) placeholder.
                String apiUrl ="(HOST)/api/v1/getMerchantInvoicesHistoryFA".replace("(HOST)",PrefsManager.getStringPref("IP"))+"?"+"OutletID="+outLetId+"&"+"Status="+paymentMode+"&"+"InvoiceID="+invoiceNumber;

                // The progress dialog shown above is closed by HistoryAPIListner, or by
                // RefreshTokenResponse when a token refresh intervenes.
                Util.callAPIRequest(getActivity(), 0, apiUrl,null,Util.getTokenHeaders(),null,"application/json; charset=utf-8",35,0,new HistoryAPIListner());

                Log.d("SALE",apiUrl);

            } catch (UnsupportedEncodingException e) {
                // Java guarantees UTF-8 support, so URLEncoder does not throw this for the charset
                // named here.
                e.printStackTrace();
            }

        } else {

            Log.d("check65456", "getInvoiceHistory: "+mEdtInvoice.getText().toString());

            // Offline, the choice uses the raw box text rather than the trimmed text the search
            // button checks, and neither stored-invoice path filters by status.
            if(mEdtInvoice.getText().toString().equalsIgnoreCase("")){
                getSaleHistoryFromDatabase();
            }else {

                getSearchHistoryFromDatabase();
            }

        }
    }

    /**
     * Resets the search: it empties the box, gives the spinner a fresh adapter over the same
     * labels so it returns to its first label, and reloads the unfiltered list.
     */
    public void cleartext(){

        mEdtInvoice.setText("");

        dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, invoice_status);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpinnerStatus.setAdapter(dataAdapter);

        getInvoiceHistory("All","0");
    }

    /**
     * Handles the history reply. A complete reply is parsed twice: once with JSONObject to read
     * status, where 0 means success, and once with Gson into InvoiceHistory. If an incomplete
     * reply contains AuthFailureError, it starts a token refresh and leaves the progress dialog up
     * for RefreshTokenResponse to close. Any other failure closes the dialog and shows the reply's
     * message field; a reply that is not JSON makes the JSONObject constructor throw JSONException
     * out of this method.
     */
    private class HistoryAPIListner implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean isComplete) throws JSONException {
            if (isComplete) {

                Util.showProgressDialog(getActivity(), false);

                Log.v("ContentValues", "Invoice History Response Error " + response);

                JSONObject jsonObject = new JSONObject(response);
                int status = jsonObject.getInt("status");
                if (status == 0) {

                    Gson gson = new Gson();
                    InvoiceHistory historyResponse = gson.fromJson(response, InvoiceHistory.class);
                    if (historyResponse.getData().size() > 0) {

                        notifydata(historyResponse.getData());

                    } else {

                        // An empty data array shows the no-data view in place of the list.
                        mll_noData.setVisibility(View.VISIBLE);

                        mRecycleHistory.setVisibility(View.GONE);

                    }
                    // Connectivity is checked again after the reply, and an error dialog is shown
                    // if the device now reports no connection.
                    if(!Util.isConnected(getActivity())){

                        Util.showError(getActivity(),getString(R.string.error),getResources().getString(R.string.no_internet_connection));
                    }

                } else {

                    // A non-zero status shows the server's own message text.
                    Util.showError(getActivity(),getString(R.string.message),new JSONObject(response).getString("message"));
                }

            } else {

                if (response.contains("AuthFailureError")) {

                    // The refresh posts the stored refresh parameters as a form body to
                    // authenticateUser on the same host; its reply goes to RefreshTokenResponse.
                    Util.callAPIRequest(getActivity(), 1, "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(getActivity()), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());

                } else {

                    Util.showProgressDialog(getActivity(), false);
                    Util.showError(getActivity(), getString(R.string.error), new JSONObject(response).getString("message"));
                    Log.v("ContentValues", "History API Response Error " + response);

                }

            }

        }
    }


    /**
     * Stores the new access and refresh tokens from a refresh reply. When the last request was the
     * history load, it reloads with "All" and "0", so a search that hit the auth failure comes
     * back unfiltered. A failed refresh shows the session message. If refresh_token is missing,
     * access_token is already saved when getString throws, and the exception is only printed.
     */
    private class RefreshTokenResponse implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean isComplete) {

            if (isComplete) {
                Util.showProgressDialog(getActivity(), false);
                Log.v("ContentValues", "Refresh Response received");


                try {
                    JSONObject jsonObject = new JSONObject(response);
                    PrefsManager.setPref("accessToken", jsonObject.getString("access_token"));
                    PrefsManager.setPref("refresh_token", jsonObject.getString("refresh_token"));

                    if (apiName.equalsIgnoreCase("saleHistory")) {

                        getInvoiceHistory("All","0");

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
     * Assigns the field before building the adapter, so the positions passed to onItemClicked
     * index the same list. Each call sets a fresh adapter rather than updating the old one. On an
     * exception the trace is printed and the list keeps whatever adapter it had.
     */
    private void notifydata(ArrayList<InvoiceHistoryList> data) {

        try {

            if(data.isEmpty()){
                Util.showToast(getActivity(),getString(R.string.no_record_found));
            }
            this.invoiceHistoryLists = data;

            invoiceHistoryAdapter = new InvoiceHistoryAdapter(getContext(),invoiceHistoryLists , this);
            mRecycleHistory.setAdapter(invoiceHistoryAdapter);
            invoiceHistoryAdapter.notifyDataSetChanged();

        }catch (Exception e){
            e.printStackTrace();
        }

    }




    /**
     * Logs connectivity changes only: the network info extra tells whether a network connected,
     * and the no-connectivity extra tells whether none is left. It reads and changes no state of
     * the fragment.
     */
    public class NetworkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("app", "Network connectivity change");
            if (intent.getExtras() != null) {
                NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
                    Log.i("app", "Network " + ni.getTypeName() + " connected");
                } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
                    Log.d("app", "There's no network connectivity");
                }
            }
        }
    }

    /**
     * The position comes from the adapter and indexes invoiceHistoryLists. The row is wrapped in a
     * Bundle under "invoicehistory", and that Bundle becomes the Intent extra under the same key,
     * so the detail screen receives a Bundle rather than the parcelable itself.
     */
    @Override
    public void onItemClicked(int position) {
        InvoiceHistoryList paymentResponse = invoiceHistoryLists.get(position);
        Intent i = new Intent(getActivity(), HistoryDetailScreen.class);
        Bundle args = new Bundle();
        args.putParcelable("invoicehistory", paymentResponse);
        i.putExtra("invoicehistory", args);
        startActivity(i);
    }

    //Get Search History from Database
    private void getSearchHistoryFromDatabase() {

        try {

            // With no stored invoices nothing changes, so the list stays visible and the no-data
            // view stays hidden, as getInvoiceHistory left them.
            if (getSaleHistoryCount() > 0) {

                Gson gson = new Gson();
                InvoiceHistory historyResponse = gson.fromJson(formatSearchData(), InvoiceHistory.class);
                // These views are looked up again from rootView, giving the same views initViews
                // found.
                mSaleHistoryRootView = (ConstraintLayout) rootView.findViewById(R.id.sale_history_rootView);

                mRecycleHistory = (RecyclerView) rootView.findViewById(R.id.recycle_history);

                mll_noData = (LinearLayout) rootView.findViewById(R.id.ll_noData);

                mll_noData.setVisibility(View.GONE);

                if (historyResponse.getData().size() > 0) {

                    notifydata(historyResponse.getData());

                } else {

                    // An empty result keeps the search button, box and spinner visible so another
                    // search can be made.
                    mBtnSearch.setVisibility(View.VISIBLE);
                    mEdtInvoice.setVisibility(View.VISIBLE);
                    mSpinnerStatus.setVisibility(View.VISIBLE);
                    mll_noData.setVisibility(View.VISIBLE);

                    mRecycleHistory.setVisibility(View.GONE);

                }
            }
        } catch (Exception e) {

            // Any failure, including a JSONException from formatSearchData, is logged and the
            // screen is left as it was.
            Log.e("Exception=", e.getMessage());

        }
    }

    //Get Sale History from Database
    private void getSaleHistoryFromDatabase() {

        try {

            // getSaleHistoryCount opens the database on each call, so this log and the check below
            // query it twice.
            Log.d("check65456", "getInvoiceHistory: "+getSaleHistoryCount());

            if (getSaleHistoryCount() > 0) {

                Gson gson = new Gson();
                InvoiceHistory historyResponse = gson.fromJson(formatData(), InvoiceHistory.class);
                mSaleHistoryRootView = (ConstraintLayout) rootView.findViewById(R.id.sale_history_rootView);

                mRecycleHistory = (RecyclerView) rootView.findViewById(R.id.recycle_history);

                mll_noData = (LinearLayout) rootView.findViewById(R.id.ll_noData);

                mll_noData.setVisibility(View.GONE);

                if (historyResponse.getData().size() > 0) {

                    notifydata(historyResponse.getData());

                } else {

                    // An empty offline list hides the search button, box and spinner, unlike an
                    // empty search result, which keeps them.
                    mBtnSearch.setVisibility(View.GONE);
                    mEdtInvoice.setVisibility(View.GONE);
                    mSpinnerStatus.setVisibility(View.GONE);
                    mll_noData.setVisibility(View.VISIBLE);

                    mRecycleHistory.setVisibility(View.GONE);

                }
            }else {

                // With no stored invoices only the no-data view is shown; the list and its adapter
                // are left as they were.
                mll_noData.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {

            Log.e("Exception=", e.getMessage());

        }
    }

    /**
     * Drops the first character, so "-{...}" becomes "{...}"; an empty string makes substring
     * throw StringIndexOutOfBoundsException.
     */
    public String removeFirstChar(String str) {
        return str.substring(1);
    }

    //Build an invoice history response from the invoices stored in the database
    private String formatData() {

        // Records are read for the user id kept in the UID preference; each is the ID, a '-', and
        // the invoice JSON.
        DataBaseHandler dataBaseHandler = new DataBaseHandler(getActivity());

        ArrayList<String> invoiceData =dataBaseHandler.getAllInvoicesData(PrefsManager.getStringPref("UID"));

        JSONObject invoiceresponse = new JSONObject();

        JSONArray invoiceresponses = new JSONArray();

        try {
            for (int i = 0; i < invoiceData.size(); i++) {

                String str = invoiceData.get(i);

                // A stored string starts with its ID and a '-' before the JSON. Everything up to
                // and including the first '-' is dropped, so "7-{...}" and "123-{...}" both
                // become "{...}".
                String subStr = str.substring(str.indexOf('-') + 1);

                // When the text after the first '-' starts with another '-', that one is dropped
                // too: "5--{...}" becomes "-{...}" and then "{...}".
                Character ch = subStr.charAt(0);

                JSONObject json =null;

                if(ch.equals('-')){

                   String str1 = removeFirstChar(subStr);

                    json = new JSONObject(str1);

                }else {

                    json = new JSONObject(subStr);
                }

                JSONArray InvoiceItem = new JSONArray();

                JSONArray InvoicePaymentDetails = new JSONArray();

                JSONArray InvoiceRefundItem = new JSONArray();

                JSONArray InvoiceRefundPaymentDetails = new JSONArray();

                JSONObject jsonObject = new JSONObject();

                    // Each sale item is edited in place to carry SalesInvoiceID and stored at the
                    // same index in InvoiceItem.
                    JSONArray sales = json.getJSONArray("salesInvoiceItems");
                    for (int k = 0; k < json.getJSONArray("salesInvoiceItems").length(); k++) {
                        jsonObject = sales.optJSONObject(k);
                        jsonObject.put("SalesInvoiceID", "12");
                        InvoiceItem.put(k, jsonObject);
                    }

                    // This is the same object held inside json, so the outlet id written next also
                    // appears wherever json's invoiceInternalInfo is placed in the output.
                    JSONObject jsonObjectInternalInfo = json.getJSONObject("invoiceInternalInfo");
                    // The stored MerchantOutletID is encrypted; InvoiceInternalInfo reads the plain
                    // outlet id as an int.
                    jsonObjectInternalInfo.put("MerchantOutletID", PrefsManager.getStringPref("OutletId"));

                    JSONArray invoicePaymentDetails = json.getJSONArray("InvoicePaymentDetails");

                    JSONObject jsonObjectPayment = new JSONObject();

                    // A single jsonObjectPayment collects every payment detail. The fixed ID,
                    // InvoiceID and UserPaymentAccountID are written first and each detail's keys
                    // are copied after, so a detail's value wins on a shared key, and with two
                    // details the second overwrites the first. Only this merged object goes into
                    // InvoicePaymentDetails; with no details it holds just the three fixed keys.
                    for (int k = 0; k < invoicePaymentDetails.length(); k++) {
                        JSONObject jsonObjects = invoicePaymentDetails.optJSONObject(k);
                        jsonObjectPayment.put("ID", "12");
                        jsonObjectPayment.put("InvoiceID", "1324");
                        jsonObjectPayment.put("UserPaymentAccountID", "");
                        Iterator<String> keys = jsonObjects.keys();
                        while( keys.hasNext() ) {
                            String key = keys.next();
                            jsonObjectPayment.put(key,  jsonObjects.getString(key));
                        }
                    }

                    InvoicePaymentDetails.put(jsonObjectPayment);

                    JSONArray paymentDetails = json.getJSONArray("InvoicePaymentDetails");

                JSONObject jsonObject5 = new JSONObject();

                JSONObject salesPurchaseInvoices = json.getJSONObject("salesPurchaseInvoices");

                // Every key of salesPurchaseInvoices is copied first, so the puts after this loop
                // override the copied InvoiceDate, ID, Name, TransactionReference, PaymentMethod
                // and InvoiceStatus.
                Iterator<String> keys = salesPurchaseInvoices.keys();

                while( keys.hasNext() ) {

                    String key = keys.next();

                    jsonObject5.put(key,  salesPurchaseInvoices.getString(key));
                }

                // historyDate throws ParseException for a date not in the stored pattern, which
                // ends the whole loop.
                jsonObject5.put("InvoiceDate", historyDate(salesPurchaseInvoices.getString("InvoiceDate")));

                if(json.has("Customer")) {
                    // Only the customer's LName is taken, and only when Customer exists; otherwise
                    // LName keeps any value copied from salesPurchaseInvoices.
                    jsonObject5.put("LName", json.getJSONObject("Customer").getString("LName"));
                }

                jsonObject5.put("invoiceInternalInfo",json.getJSONObject("invoiceInternalInfo"));

                // ID is the text before the first '-' of the stored string, for example "7" from
                // "7-{...}".
                jsonObject5.put("ID", invoiceData.get(i).split("-")[0]);

                jsonObject5.put("Name", "");

                // RefundActivity reads the invoice's TransactionReference at the top level.
                jsonObject5.put("TransactionReference", jsonObjectInternalInfo.getString("TransactionReference"));

                // Only the first payment detail decides PaymentMethod; with no details it is
                // empty.
                if(paymentDetails.length()>0)
                    mode= paymentDetails.getJSONObject(0).getString("PaymentMethod");
                else
                    mode= "";

                jsonObject5.put("PaymentMethod", mode);

                // Stored invoices are always shown as Success, with empty refund lists.
                jsonObject5.put("InvoiceStatus", "Success");

                jsonObject5.put("InvoiceItem", InvoiceItem);

                jsonObject5.put("InvoicePaymentDetails", InvoicePaymentDetails);

                jsonObject5.put("InvoiceRefundItem", InvoiceRefundItem);

                jsonObject5.put("InvoiceRefundPaymentDetails", InvoiceRefundPaymentDetails);

                jsonObject5.put("invoiceInternalInfo",jsonObjectInternalInfo);

                invoiceresponses.put(jsonObject5);

            }

            // The data, status and message are added only after every record is built, so one
            // failing record leaves the returned string as "{}". Status 0 matches the success
            // value HistoryAPIListner tests.
            invoiceresponse.put("data",invoiceresponses);
            invoiceresponse.put("status",0);
            invoiceresponse.put("message",  "Invoice history details received successfully.");
        } catch (Exception e) {
            Log.e("Exception=", e.getMessage());
        }


        return invoiceresponse.toString();
    }

    /**
     * Counts stored invoices for the UID user through getAllInvoices, a different query from the
     * getAllInvoicesData that builds the list. Any exception yields 0, which callers treat as no
     * stored invoices.
     */
    private int getSaleHistoryCount() {
        int count = 0;
        try {
            DataBaseHandler dbh = new DataBaseHandler(getActivity());

            ArrayList<String> invoiceData = dbh.getAllInvoices(PrefsManager.getStringPref("UID"));

            count = invoiceData.size();
        } catch (Exception e) {
        }
        return count;
    }


    //Build an invoice history response from the stored invoices whose invoice number contains the search text
    private String formatSearchData() throws JSONException {

        // Works in two passes. The first keeps the stored strings whose invoice number contains
        // the box text, and the second builds each kept string into the shape formatData gives.
        // The first pass runs outside the try, so a record that is not JSON, or lacks
        // invoiceInternalInfo, its PaymentMode or salesPurchaseInvoices, throws JSONException out
        // to getSearchHistoryFromDatabase.
        DataBaseHandler dataBaseHandler = new DataBaseHandler(getActivity());

        ArrayList<String> invoiceData =dataBaseHandler.getAllInvoicesData(PrefsManager.getStringPref("UID"));

        ArrayList<String> SearchInvoiceData = new ArrayList<>();

        for (int i = 0; i < invoiceData.size(); i++) {

            String str = invoiceData.get(i);

            String subStr = str.substring(str.indexOf('-') + 1);

            Character ch = subStr.charAt(0);

            JSONObject json =null;

            if(ch.equals('-')){

                String str1 = removeFirstChar(subStr);

                json = new JSONObject(str1);

            }else {

                json = new JSONObject(subStr);
            }

            JSONObject jsonObject4 = new JSONObject();

            jsonObject4 = json.getJSONObject("invoiceInternalInfo");

            String payment = jsonObject4.getString("PaymentMode");

            JSONObject jsonObject3 = new JSONObject();

            jsonObject3 = json.getJSONObject("invoiceInternalInfo");

            String payment2 = jsonObject3.getString("PaymentMode");

            // The match is a case-sensitive substring test against the invoice number the list
            // shows. Empty box text matches every invoice.
            if(json.getJSONObject("salesPurchaseInvoices").optString("InvoiceNumber").contains(mEdtInvoice.getText().toString())) {

                SearchInvoiceData.add(invoiceData.get(i));

            }
        }

        JSONObject invoiceresponse = new JSONObject();

        JSONArray invoiceresponses = new JSONArray();

        try {
            for (int i = 0; i < SearchInvoiceData.size(); i++) {

                String str = SearchInvoiceData.get(i);

                String subStr = str.substring(str.indexOf('-') + 1);
                // Strips the ID prefix and an extra leading '-' just as the first pass does.
                if (subStr.charAt(0) == '-') subStr = removeFirstChar(subStr);


                JSONArray InvoiceItem = new JSONArray();

                JSONArray InvoicePaymentDetails = new JSONArray();

                JSONArray InvoiceRefundItem = new JSONArray();

                JSONArray InvoiceRefundPaymentDetails = new JSONArray();

                JSONObject jsonObject = new JSONObject();

                JSONObject jsonObject1 = new JSONObject();

                jsonObject1 = new JSONObject(subStr);
                JSONArray sales = jsonObject1.getJSONArray("salesInvoiceItems");
                for (int k = 0; k < jsonObject1.getJSONArray("salesInvoiceItems").length(); k++) {
                    jsonObject = sales.optJSONObject(k);
                    jsonObject.put("SalesInvoiceID", "12");
                    InvoiceItem.put(k, jsonObject);

                }

                JSONArray invoicePaymentDetails = jsonObject1.getJSONArray("InvoicePaymentDetails");

                // Payment details are merged into one object exactly as in formatData, with each
                // detail's keys winning over the fixed ones.
                JSONObject jsonObjectPayment = new JSONObject();

                for (int k = 0; k < invoicePaymentDetails.length(); k++) {
                    JSONObject jsonObjects = invoicePaymentDetails.optJSONObject(k);
                    jsonObjectPayment.put("ID", "12");
                    jsonObjectPayment.put("InvoiceID", "1324");
                    jsonObjectPayment.put("UserPaymentAccountID", "");
                    Iterator<String> keys = jsonObjects.keys();
                    while( keys.hasNext() ) {
                        String key = keys.next();
                        jsonObjectPayment.put(key,  jsonObjects.getString(key));
                    }
                }

                InvoicePaymentDetails.put(jsonObjectPayment);

                JSONObject jsonObject5 = new JSONObject();

                JSONObject salesPurchaseInvoices = jsonObject1.getJSONObject("salesPurchaseInvoices");

                Iterator<String> keys = salesPurchaseInvoices.keys();

                while( keys.hasNext() ) {

                    String key = keys.next();

                    jsonObject5.put(key,  salesPurchaseInvoices.getString(key));
                }

                jsonObject5.put("InvoiceDate", historyDate(salesPurchaseInvoices.getString("InvoiceDate")));

                if(jsonObject1.has("Customer")) {
                    jsonObject5.put("LName", jsonObject1.getJSONObject("Customer").getString("LName"));
                }

                // The plain outlet id, as formatData gives it: InvoiceInternalInfo reads it as an int.
                jsonObject5.put("invoiceInternalInfo",jsonObject1.getJSONObject("invoiceInternalInfo").put("MerchantOutletID", PrefsManager.getStringPref("OutletId")));

                // ID is the text before the first '-' of the kept string.
                jsonObject5.put("ID", SearchInvoiceData.get(i).split("-")[0]);

                jsonObject5.put("Name", "");

                // Unlike formatData, this sets PaymentMode to "Full" and adds no PaymentMethod
                // beyond any copied from salesPurchaseInvoices.
                jsonObject5.put("PaymentMode", "Full");

                // RefundActivity reads the invoice's TransactionReference at the top level.
                jsonObject5.put("TransactionReference", jsonObject1.getJSONObject("invoiceInternalInfo").getString("TransactionReference"));

                jsonObject5.put("InvoiceStatus", "Success");

                jsonObject5.put("InvoiceItem", InvoiceItem);

                jsonObject5.put("InvoicePaymentDetails", InvoicePaymentDetails);

                jsonObject5.put("InvoiceRefundItem", InvoiceRefundItem);

                jsonObject5.put("InvoiceRefundPaymentDetails", InvoiceRefundPaymentDetails);

                invoiceresponses.put(jsonObject5);

            }

            // As in formatData, these keys are added only after every kept record is built, so one
            // failure returns "{}".
            invoiceresponse.put("data",invoiceresponses);
            invoiceresponse.put("status",0);
            invoiceresponse.put("message",  "Invoice history details received successfully.");
        } catch (Exception e) {
            Log.e("Exception=", e.getMessage());
        }


        return invoiceresponse.toString();
    }

    /**
     * The stored offline date ("yyyy-MM-dd HH:mm:ss") as the history list, its detail and the
     * detail's reprint read a date with '-': "dd-MM-yyyy HH:mm:ss".
     */
    private static String historyDate(String stored) throws ParseException {
        // Both formats use the device's default locale and time zone, so the time is not shifted.
        // parse reads from the start of the text and ignores anything after the seconds.
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(stored));
    }

}
