/*
 * Shows a merchant outlet's purchase invoice history in a list, lets the user search it by invoice
 * number, and opens a detail screen for a tapped invoice. onCreateView inflates the layout, fills
 * the status labels and requests every invoice at once (invoice number 0). onActivityCreated then
 * attaches the layout manager, a first adapter, the spinner and the search-button listener.
 * Responses arrive in inner listener classes, which parse the JSON body, rebuild the adapter and
 * switch between the list and the no-data panel. On an authentication failure a token refresh is
 * sent, and if apiName still names the purchase-history call, the list is requested again from
 * invoice 0.
 */
package com.quaritra.tvsepay.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.historydetail.PurchaseHistoryDetail;
import com.quaritra.tvsepay.adapter.PurchaseInvoiceAdapter;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.objects.purchaselist.PurchaseInvoiceList;
import com.quaritra.tvsepay.objects.purchaselist.PurchaseList;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseHistoryFragment extends Fragment implements PurchaseInvoiceAdapter.OnItemClickedListener{
   View rootView;
    Typeface OpenSans, OpenSansLight, OpenSansBold;
    RecyclerView mRecycleHistory;
    PurchaseInvoiceAdapter purchaseInvoiceAdapter;
    /**
     * Backing list for clicks; it starts null, so the adapter built in onActivityCreated receives
     * null until the first successful response replaces both the list and the adapter.
     */
    ArrayList<PurchaseInvoiceList> purchaseInvoiceListArrayList;
       EditText mEdtInvoice;
       Spinner mSpinnerStatus;
       Button mBtnSearch;
       ArrayAdapter<String> dataAdapter;
       LinearLayout ll_noData;
       /**
        * Spinner labels, kept in the same order as the spinner positions.
        */
       ArrayList<String> invoice_status = new ArrayList<>();
      PurchaseList purchaseList;
       /**
        * Label text of the current spinner choice; it stays null until the spinner reports a
        * selection.
        */
       private String invoiceStatus;
       /**
        * Records which request was last issued so RefreshTokenResponse knows what to repeat;
        * "purHist" is the only value set here.
        */
       private String apiName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.purchase_history_fragment_layout, container, false);
        // Emptied before initViews appends the five labels, so a view rebuilt from the back stack
        // does not show each label twice.
        invoice_status.clear();
        initViews();
        // Invoice number 0 is the "whole history" request; the empty search and the post-refresh
        // retry use the same value.
        getPurchaselistAPI(getActivity(),0);
        return rootView;

    }

    /**
     * Does nothing when activity is null, and offline it only shows an error. Otherwise it opens a
     * progress dialog, which PurchaseListListner closes. The stored outlet id is AES-encrypted and
     * then URL-encoded so it fits in the query string. The invoice number follows it after a
     * slash, so a search for 42 ends in "?OutletID=<encoded id>/42". apiName is set first so a
     * refresh after an auth failure can repeat this call.
     */
    public void getPurchaselistAPI(Activity activity, int invoiceno) {
        apiName = "purHist";
        if (activity != null) {
            if (Util.isConnected(activity)) {
                Util.showProgressDialog(activity, true);

                String outletID = null;
                try {
                    // UTF-8 is a charset every Java runtime must support, so the catch below
                    // exists only to satisfy the checked exception.
                    outletID = URLEncoder.encode(AESEncryptionUtil.encrypt(PrefsManager.getStringPref("OutletId")), "UTF-8");

                    Util.callAPIRequest(activity, 0, "(HOST)/api/v1/getMerchantPurchaseInvoicesHistory".replace("(HOST)", PrefsManager.getStringPref("IP")) +
                                    "?OutletID=" + outletID + "/" + invoiceno,
                            null, Util.getTokenHeaders(), null, "application/json; charset=utf-8", 2, 0, new PurchaseListListner());

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            } else {

                Util.showError(activity, activity.getString(R.string.error), activity.getResources().getString(R.string.no_internet_connection));
            }
        }
    }
    /**
     * Replaces the field as well as the adapter, because onItemClicked indexes the field and must
     * see the same list the adapter shows.
     */
    public void notifyAdapter(ArrayList<PurchaseInvoiceList> purchaseInvoiceListArrayList){
        this.purchaseInvoiceListArrayList = purchaseInvoiceListArrayList;
        purchaseInvoiceAdapter = new PurchaseInvoiceAdapter(getContext(), purchaseInvoiceListArrayList,this);
        mRecycleHistory.setAdapter(purchaseInvoiceAdapter);
        purchaseInvoiceAdapter.notifyDataSetChanged();
    }
    private void initViews() {
        // Typefaces are loaded from the app's assets each time the view is created; getActivity()
        // is non-null here because this runs from onCreateView.
        OpenSans = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        OpenSansLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
        OpenSansBold = Typeface.createFromAsset(getActivity().getAssets(), "open-sans-bold.ttf");


        // This order fixes the spinner positions; onItemSelected turns a position back into its
        // label with invoice_status.get(i).
        invoice_status.add(getString(R.string.all));
        invoice_status.add(getString(R.string.success));
        invoice_status.add(getString(R.string.refund));
        invoice_status.add(getString(R.string.partial_refund));
        invoice_status.add(getString(R.string.initiated));

        mRecycleHistory = rootView.findViewById(R.id.recycle_history);

        mBtnSearch = rootView.findViewById(R.id.btn_search);
        mBtnSearch.setTypeface(OpenSansBold);

        mEdtInvoice = rootView.findViewById(R.id.edt_invoice_no);
        mEdtInvoice.setTypeface(OpenSansLight);
        mSpinnerStatus = (Spinner) rootView.findViewById(R.id.spinner_status);
        ll_noData = rootView.findViewById(R.id.ll_noData);

        // Resets the stored "sale_history" flag to false every time this view is built.
        PrefsManager.setPref("sale_history",false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so mRecycleHistory is already found. Nested scrolling is turned
        // off so the list does not scroll on its own inside a scrolling parent.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        mRecycleHistory.setLayoutManager(layoutManager);
        mRecycleHistory.setNestedScrollingEnabled(false);

        purchaseInvoiceAdapter = new PurchaseInvoiceAdapter(getContext(), purchaseInvoiceListArrayList,this);
        mRecycleHistory.setAdapter(purchaseInvoiceAdapter);

        //Create an ArrayAdapter using the status list and a default spinner layout
        dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, invoice_status);

        // Specify the layout to use when the list of choices appears
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Set the dataAdapter to the spinner
        mSpinnerStatus.setAdapter(dataAdapter);
        //Set ItemSelectedListener on the spinner
        mSpinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the label text rather than the position; the search handler compares that
                // text against the string resources.
                invoiceStatus = invoice_status.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.hideKeyboard(getActivity());

                // Non-empty text is sent as an invoice number. Text that Integer.parseInt rejects,
                // such as letters or a value beyond the int range, throws inside the try, and no
                // request is made.
                if (!mEdtInvoice.getText().toString().trim().isEmpty()) {
                    // The selected status is read but not sent with the request
                    if (!(invoiceStatus.equalsIgnoreCase(getActivity().getResources().getString(R.string.all)) ||
                            invoiceStatus.equalsIgnoreCase(getActivity().getResources().getString(R.string.success)) ||
                            invoiceStatus.equalsIgnoreCase(getActivity().getResources().getString(R.string.refund)) ||
                            invoiceStatus.equalsIgnoreCase(getActivity().getResources().getString(R.string.partial_refund)) ||
                            invoiceStatus.equalsIgnoreCase(getActivity().getResources().getString(R.string.initiated)))) {
                        String selectedStatus = invoiceStatus;
                    }
                    try {
                        getPurchaselistAPI(getActivity(), Integer.parseInt(mEdtInvoice.getText().toString()));
                    }
                    catch (Exception e){e.printStackTrace();}
                } else {
                    if (!(invoiceStatus.equalsIgnoreCase(getActivity().getResources().getString(R.string.all)) ||
                            invoiceStatus.equalsIgnoreCase(getActivity().getResources().getString(R.string.success)) ||
                            invoiceStatus.equalsIgnoreCase(getActivity().getResources().getString(R.string.refund)) ||
                            invoiceStatus.equalsIgnoreCase(getActivity().getResources().getString(R.string.partial_refund)) ||
                            invoiceStatus.equalsIgnoreCase(getActivity().getResources().getString(R.string.initiated)))) {
                        String selectedStatus = invoiceStatus;
                    }
                    // An empty box falls back to the full history, invoice 0.
                    getPurchaselistAPI(getActivity(), 0);
                }

            }
        });
    }

    /**
     * Builds a path-style URL with the raw stored outlet id and the two dates exactly as passed,
     * for example ".../getMerchantInvoicesHistoryFA/<OutletId>/<fromDate>/<toDate>". apiName is
     * not changed, so a token refresh triggered by this call does not repeat it.
     */
    public void getInvoiceHistory(String fromDate, String toDate) {
        Util.showProgressDialog(getActivity(), true);
        Util.callAPIRequest(getActivity(), 0, "(HOST)/api/v1/getMerchantInvoicesHistoryFA".replace("(HOST)", PrefsManager.getStringPref("IP")) +
                        "/" + PrefsManager.getStringPref("OutletId") +
                        "/" + fromDate +
                        "/" + toDate,
                null, Util.getTokenHeaders(), null, "application/json; charset=utf-8", 2, 0, new HistoryAPIListner());
    }

    /**
     * Empties the invoice box and gives the spinner a fresh adapter over the same labels; setting
     * an adapter moves the spinner back to its first entry.
     */
    public void cleartext () {
        mEdtInvoice.setText("");
        dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, invoice_status);

        // Specify the layout to use when the list of choices appears
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Set the dataAdapter to the spinner
        mSpinnerStatus.setAdapter(dataAdapter);
    }

    /**
     * The body arrives in the parameter named url. On success it stores the new access and refresh
     * tokens and, for "purHist", reloads the full list; a failed search for a specific number is
     * therefore retried as invoice 0.
     */
    private class RefreshTokenResponse implements OnGetResponse {

        @Override
        public void onGetResponse(String url, boolean isSuccess) {
            if (isSuccess) {

                Util.showProgressDialog(getActivity(), false);
                Log.v("ContentValues", "Refresh Response received");
                JSONObject jsonObject;
                try {
                    // A body that is not JSON, or lacks either token key, lands in the catch and
                    // is only printed; the progress dialog is already closed by then.
                    jsonObject = new JSONObject(url);
                    PrefsManager.setPref("accessToken", jsonObject.getString("access_token"));
                    PrefsManager.setPref("refresh_token", jsonObject.getString("refresh_token"));



                    if(apiName.equalsIgnoreCase("purHist")){
                        getPurchaselistAPI(getActivity(),0);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Util.showProgressDialog(getActivity(), false);
                // A failed refresh is reported as an expired session, and no request is retried.
                Util.showError(getActivity(), getString(R.string.session), getString(R.string.session_msg));
                Log.v("ContentValues", "Refresh Response Error " + url);
            }
        }
    }
    /**
     * Like notifyAdapter, but it shows a "no record" toast for an empty list and still installs
     * the adapter, so the list is cleared.
     */
    private void notifydata(ArrayList<PurchaseInvoiceList> purchaseInvoiceListArrayList) {
        if(purchaseInvoiceListArrayList.isEmpty()) {
            Util.showToast(getActivity(), getString(R.string.no_record_found));
        }
        this.purchaseInvoiceListArrayList = purchaseInvoiceListArrayList;
        purchaseInvoiceAdapter = new PurchaseInvoiceAdapter(getContext(), this.purchaseInvoiceListArrayList,this);
        mRecycleHistory.setAdapter(purchaseInvoiceAdapter);
        purchaseInvoiceAdapter.notifyDataSetChanged();
    }
    @Override
    public void onItemClicked(int pos) {
        // pos is valid for the field because the field and the adapter are always replaced
        // together.
        PurchaseInvoiceList purchaseInvoiceList = purchaseInvoiceListArrayList.get(pos);
        Intent i = new Intent(getActivity(), PurchaseHistoryDetail.class);
        // The Parcelable invoice is wrapped in a Bundle, which is put under the same key, so the
        // receiver must read the Bundle first and then the parcelable inside it.
        Bundle b = new Bundle();
        b.putParcelable("purchaseproductlist", purchaseInvoiceList);
        i.putExtra("purchaseproductlist", b);
        startActivity(i);
    }

    /**
     * Closes the progress dialog before any branch, so every outcome hides it, including the
     * auth-failure path that starts a refresh.
     */
    private class PurchaseListListner implements OnGetResponse {
        @Override
        public void onGetResponse(String url, boolean isSuccess) throws JSONException {
            Util.showProgressDialog(getActivity(), false);

            if (isSuccess) {
                JSONObject jsonObject = new JSONObject(url);

                // Status 0 marks success; Gson then parses the same body a second time into
                // PurchaseList.
                if (jsonObject.getInt("status") == 0) {
                    purchaseList = new Gson().fromJson(url, PurchaseList.class);
                    if (purchaseList.getData().size() > 0) {
                        ll_noData.setVisibility(View.GONE);
                        mRecycleHistory.setVisibility(View.VISIBLE);
                        notifyAdapter(purchaseList.getData());
                    } else {
                        // An empty result hides the search controls along with the list, leaving
                        // only the no-data panel visible.
                        mBtnSearch.setVisibility(View.GONE);
                        mEdtInvoice.setVisibility(View.GONE);
                        mSpinnerStatus.setVisibility(View.GONE);
                        ll_noData.setVisibility(View.VISIBLE);
                        mRecycleHistory.setVisibility(View.GONE);
                    }

                } else {
                    ll_noData.setVisibility(View.VISIBLE);
                    mRecycleHistory.setVisibility(View.GONE);
                    // For a non-zero status, the server's "message" field is shown.
                    Util.showError(getActivity(), getString(R.string.error), new JSONObject(url).getString("message"));
                }
            } else {

                // A failure body containing "AuthFailureError" starts a form-encoded POST to
                // /authenticateUser carrying the refresh-token parameters. RefreshTokenResponse
                // handles the reply.
                if(url.contains("AuthFailureError")) {
                    Util.callAPIRequest(getActivity(), 1, "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")),
                            null, Util.getLoginHeaders(getActivity()), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());
                }else {
                    ll_noData.setVisibility(View.VISIBLE);
                    mRecycleHistory.setVisibility(View.GONE);
                    // Any other failure body is parsed as JSON for its message; a body that is not
                    // JSON throws JSONException out of onGetResponse.
                    Util.showError(getActivity(), getString(R.string.error), new JSONObject(url).getString("message"));
                }
            }

        }
    }

    /**
     * Handles the invoice-history reply; a successful response changes no views and only surfaces
     * the server message when status is non-zero.
     */
    private class HistoryAPIListner implements OnGetResponse {
        @Override
        public void onGetResponse(String url, boolean isSuccess) throws JSONException {
            if (isSuccess) {
                Util.showProgressDialog(getActivity(), false);
                Log.v("ContentValues", "Invoice History Response Error " + url);
                JSONObject jsonObject = new JSONObject(url);

                if (jsonObject.getInt("status") != 0) {
                    Util.showError(getActivity(), "Message", new JSONObject(url).getString("message"));
                }
            } else {
                // On an auth failure the progress dialog stays open, and RefreshTokenResponse
                // closes it whether the refresh succeeds or fails.
                if(url.contains("AuthFailureError")) {
                    Util.callAPIRequest(getActivity(), 1, "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")),
                            null, Util.getLoginHeaders(getActivity()), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());
                }else {
                    Util.showProgressDialog(getActivity(), false);
                    Util.showError(getActivity(), getString(R.string.error), new JSONObject(url).getString("message"));
                    Log.v("ContentValues", "History API Response Error " + url);
                }
            }
        }
    }
}
