/*
 * Shows the invoices awaiting approval and sends the user's approve or reject decisions to the
 * server. onCreate builds the views and, when the device is online, fetches the pending list.
 * MatchListListner passes that list to notifiyAdapter, which binds the RecyclerView and keeps the
 * list in the static matchLists. Accept and reject gather the selected items into appList through
 * getSelectedInvoices and post them with getAprroveAPI. For Internal merchants, accept first
 * fetches outlets so that an OutletId can be stored. Each request sets apiName before it is sent,
 * so that after an auth failure RefreshTokenResponse can renew the tokens and rerun that call.
 */
package com.quaritra.tvsepay.reports;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.adapter.MatchListAdapter;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.objects.approve.ApproveList;
import com.quaritra.tvsepay.objects.match.MatchInvoiceList;
import com.quaritra.tvsepay.objects.match.MatchList;
import com.quaritra.tvsepay.objects.outletuser.OutLetUser;
import com.quaritra.tvsepay.objects.outletuser.OutLetUserList;
import com.quaritra.tvsepay.util.GlobalConstant;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import com.quaritra.tvsepay.view.SelectOutletUserlDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingApprovalActivity extends AppCompatActivity implements MatchListAdapter.OnItemClickedListener, View.OnClickListener {

   private static final String TAG = PendingApprovalActivity.class.getSimpleName();
    MatchListAdapter matchListAdapter;
    RecyclerView recycle_pending_Data;
    /**
     * Public and static, and replaced on every notifiyAdapter call. getSelectedInvoices reads the
     * selection flag of each element, so the selection lives in these items and not in the
     * adapter.
     */
    public static ArrayList<MatchInvoiceList> matchLists;
    TextView tv_username,tv_select_status;
    private Toolbar toolbar;
    private RelativeLayout relativeNotification;
    private ImageView imgViewAdd,imgViewScan,imgViewClear;
    /**
     * Static, so it is reachable without an instance and refers to this activity's view until
     * the activity is destroyed.
     */
    public static CheckBox chk_SelectAll;
    LinearLayout ll_noData,ll_first,mll_accept,mll_reject;

    /**
     * Rebuilt by each getSelectedInvoices call and read by getAprroveAPI when it builds the
     * request body, including when a token refresh reruns the approval.
     */
    ArrayList<ApproveList> appList = new ArrayList<>();
    /**
     * Holds the name of the last request started: matchList, outletUser or approveReject.
     * RefreshTokenResponse compares it ignoring case, and any other value, including the initial
     * empty one, reruns nothing.
     */
    public String apiName="";
    OutLetUser outLetUser;
    private ArrayList<String> outletNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points at this activity's own checkbox,
        // so a newer instance that has already stored its checkbox keeps it.
        if (chk_SelectAll != null && chk_SelectAll == findViewById(R.id.chk_SelectAll)) {
            chk_SelectAll = null;
        }
        super.onDestroy();
    }
        ImageView mIvHome;

     RelativeLayout badge_layout1;
    /**
     * chk_SelectAll is assigned before its listener is attached. The list request is started
     * before that listener exists, but its result only arrives later through MatchListListner.
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        tv_username = (TextView) findViewById(R.id.tv_welcome);
        tv_username.setText(PrefsManager.getStringPref("NAME"));

        relativeNotification = (RelativeLayout) findViewById(R.id.badge_layout1);
        imgViewAdd= (ImageView) findViewById(R.id.imv_add_cart_icon);
        imgViewClear= (ImageView) findViewById(R.id.imv_clear_cart_icon);
        imgViewScan= (ImageView) findViewById(R.id.imv_scan_product_icon);
        relativeNotification.setVisibility(View.GONE);
        imgViewAdd.setVisibility(View.GONE);
        imgViewClear.setVisibility(View.GONE);
        imgViewScan.setVisibility(View.GONE);
        tv_select_status = findViewById(R.id.tv_select_status);
        tv_select_status.setText("Select All");
        recycle_pending_Data = (RecyclerView) findViewById(R.id.recycle_pending_Data);
        ll_noData = findViewById(R.id.ll_noData);
        ll_first = findViewById(R.id.ll_first);
        chk_SelectAll = findViewById(R.id.chk_SelectAll);
        mll_accept = findViewById(R.id.ll_accept);
        mll_accept.setOnClickListener(this);
        mll_reject = findViewById(R.id.ll_reject);
        mll_reject.setOnClickListener(this);
        // Setting Layout
        LinearLayoutManager llManagerlinear = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        llManagerlinear.setSmoothScrollbarEnabled(true);
        recycle_pending_Data.setLayoutManager(llManagerlinear);
        recycle_pending_Data.setNestedScrollingEnabled(false);

        // Offline, no request is sent and the list stays unbound until the activity is created
        // again.
        if(Util.isConnected(PendingApprovalActivity.this)){
            getmatchListAPI();
        }else {
            Util.showError(PendingApprovalActivity.this,getString(R.string.error),getResources().getString(R.string.no_internet_connection));
        }

        // Switches the label between "Select All" and "Clear All", then copies the checked state
        // onto every item of matchLists and rebinds it.
        chk_SelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    tv_select_status.setText("Clear All");
                }else {
                    tv_select_status.setText("Select All");
                }
                // While GlobalConstant.isAllSelected is set, a change only unchecks the box,
                // resets the label and clears the flag, and item selections are left untouched.
                if (GlobalConstant.isAllSelected){
                    chk_SelectAll.setChecked(false);
                    tv_select_status.setText("Select All");
                    GlobalConstant.isAllSelected = false;
                }else {
                    // Before the first successful fetch matchLists may be null, and then toggling
                    // changes only the label.
                    if (matchLists != null){
                        for (int sel = 0; sel<matchLists.size(); sel++){
                            matchLists.get(sel).setSelected(isChecked);
                        }
                        notifiyAdapter(matchLists);
                    }

                }
            }
        });
    }

    /**
     * Sets apiName first so that an auth failure reruns this request. The stored "IP" preference
     * replaces the "(HOST)" placeholder, and the request is a GET with token headers and no body.
     */
    public void getmatchListAPI(){
        apiName = "matchList";
        Util.showProgressDialog(PendingApprovalActivity.this, true);
        String urlFinlal = "(HOST)/api/v1/gePendingApprovalSalePurchaseInvoicesForGST".replace("(HOST)", PrefsManager.getStringPref("IP"));
        Util.callAPIRequest(PendingApprovalActivity.this, Request.Method.GET, urlFinlal , null, Util.getTokenHeaders(), null, "application/json; charset=utf-8", 2, 0,new MatchListListner());
    }

    @Override
    public void onItemClicked(int position,String status) {

    }

    /**
     * Builds a new adapter on each call instead of updating the old one. It also stores the list
     * in matchLists, which the select-all listener and getSelectedInvoices then read.
     */
    public void notifiyAdapter(ArrayList<MatchInvoiceList> pendingApprovals) {
        matchLists = pendingApprovals;
         matchListAdapter = new MatchListAdapter(this, pendingApprovals,this);
        recycle_pending_Data.setAdapter(matchListAdapter);
       matchListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Neither branch sends anything while offline; both only show the no-connection error.
        switch (v.getId()){
            case R.id.ll_accept:
                if(Util.isConnected(PendingApprovalActivity.this)){
                    // Internal merchants must pick an outlet before approving, because
                    // getAprroveAPI puts the stored OutletId in the URL. Other merchants approve
                    // at once with ID 0.
                    if (PrefsManager.getStringPref("MerchantType").equalsIgnoreCase("Internal")){
                        getOutletUserAPI();
                    }else {
                        getSelectedInvoices("Approved");
                    }
                }else {
                    Util.showError(PendingApprovalActivity.this,getString(R.string.error),getString(R.string.no_internet_connection));
                }

                break;
            case R.id.ll_reject:
                if(Util.isConnected(PendingApprovalActivity.this)){
                    // Rejection needs no outlet, so it goes straight to collecting the selected
                    // invoices.
                    getSelectedInvoices("Rejected");
                }else {
                    Util.showError(PendingApprovalActivity.this,getString(R.string.error),getString(R.string.no_internet_connection));
                }

                break;
        }
    }

    /**
     * Handles the pending-list response. A status of 0 in the body means success, and any other
     * status shows the empty view.
     */
    public class MatchListListner implements OnGetResponse {

        @Override
        public void onGetResponse(String mResponse, boolean isSuccess) throws JSONException {
            // The progress dialog is dismissed before branching, so it closes on every outcome.
            Util.showProgressDialog(PendingApprovalActivity.this, false);
            if (isSuccess) {
                JSONObject jsonObject = new JSONObject(mResponse);
                int status = jsonObject.getInt("status");
                if (status == 0){
                    Gson gson = new Gson();
                    MatchList accountList = gson.fromJson(mResponse, MatchList.class);
                    if (accountList.getData().size() > 0) {
                        // Stores the count in Util.matchListCount so that
                        // Util.showNotificationCount can display it. An empty list stores 0 in the
                        // branch below.
                        Util.matchListCount = accountList.getData().size();
                        Util.showNotificationCount(true);
                        ll_noData.setVisibility(View.GONE);
                        ll_first.setVisibility(View.VISIBLE);
                        notifiyAdapter(accountList.getData());
                    }else {
                        ll_noData.setVisibility(View.VISIBLE);
                        ll_first.setVisibility(View.GONE);
                        Util.matchListCount = 0;
                        Util.showNotificationCount(true);
                    }
                }else{
                    ll_noData.setVisibility(View.VISIBLE);
                    ll_first.setVisibility(View.GONE);
                }
            } else {
                ll_noData.setVisibility(View.VISIBLE);
                ll_first.setVisibility(View.GONE);
                if(mResponse.contains("AuthFailureError")) {
                    // Token expired: refresh it, then the pending call is repeated
                    String urlFinlal = "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP"));
                    Util.callAPIRequest(PendingApprovalActivity.this, Request.Method.POST,
                            urlFinlal, null, Util.getLoginHeaders(PendingApprovalActivity.this),
                            Util.getRefreshTokenParams(),"application/x-www-form-urlencoded; charset=UTF-8",2,0,new RefreshTokenResponse());
                }else {
                    // A failure body that is not JSON or lacks "message" makes this throw a
                    // JSONException out of the method.
                    JSONObject jsonObject = new JSONObject(mResponse);
                    Util.showError(PendingApprovalActivity.this,getString(R.string.error),jsonObject.getString("message"));
                    Log.v(TAG, "MatchListListner " + mResponse);
                }


            }
        }
    }

    /**
     * Handles the token refresh started by any listener here. On success it stores both new tokens
     * and reruns the request named by apiName; on failure it shows the session message.
     */
    private class RefreshTokenResponse implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean isSuccess) {
            if (isSuccess) {
                Util.showProgressDialog(PendingApprovalActivity.this, false);
                Log.v(TAG, "Refresh Response received");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    PrefsManager.setPref("accessToken",jsonObject.getString("access_token"));
                    PrefsManager.setPref("refresh_token",jsonObject.getString("refresh_token"));
                    if (apiName.equalsIgnoreCase("matchList")){
                        getmatchListAPI();
                    }else if (apiName.equalsIgnoreCase("outletUser")){
                        getOutletUserAPI();
                    }else if (apiName.equalsIgnoreCase("approveReject")){
                        getAprroveAPI();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Util.showProgressDialog(PendingApprovalActivity.this, false);
                Util.showError(PendingApprovalActivity.this,getString(R.string.session),getString(R.string.session_msg));
                Log.v(TAG, "Refresh Response Error " + response);
            }
        }
    }

    /**
     * Asks for the merchant's outlets with "/0" appended to the path. OutletUserAPIListener then
     * either opens the outlet dialog or approves directly.
     */
    private void getOutletUserAPI() {

        apiName = "outletUser";
        Util.showProgressDialog(PendingApprovalActivity.this, true);
        String urlFinlal = "(HOST)/api/v1/getOutletInfoByMerchantID".replace("(HOST)", PrefsManager.getStringPref("IP"));
        Util.callAPIRequest(PendingApprovalActivity.this, Request.Method.GET,
                urlFinlal + "/0", null, Util.getTokenHeaders(),
                null, "application/json; charset=utf-8", 2, 0, new OutletUserAPIListener());

    }

    private class OutletUserAPIListener implements OnGetResponse {

        public void onGetResponse(String response, boolean isSuccess) throws JSONException {
            // The body is parsed only on success, since failure text may not be JSON.
            if (isSuccess) {
                JSONObject jsonObject = new JSONObject(response);
                Util.showProgressDialog(PendingApprovalActivity.this, false);
                JSONObject jsonObject1 = new JSONObject(response);
                int status = jsonObject1.getInt("status");
                // Status 0 in the body means the outlet list is present. Any other status shows
                // the server's message with the message title.
                if (status == 0) {
                    Gson gson = new Gson();
                    outLetUser = gson.fromJson(response, OutLetUser.class);
                    outletNames = new ArrayList<>();
                    // With an empty list nothing is stored, and the user sees "No Outlet
                    // Available" instead of an approval.
                    if (outLetUser.getData().size() > 0) {
                        for (int i = 0; i < outLetUser.getData().size(); i++) {
                            outletNames.add(outLetUser.getData().get(i).getName());
                            // With more than one outlet the user picks one in the dialog, shown
                            // once. With exactly one, its ID is stored and approval continues at once.
                            if (outLetUser.getData().size() > 1) {
                                ArrayList<OutLetUserList> outLetUserLists = outLetUser.getData();
                                SelectOutletUserlDialog selectOutlet = new SelectOutletUserlDialog(PendingApprovalActivity.this,outLetUserLists, "reports");
                                selectOutlet.show();
                                break;
                            }
                            else {
                                // Approve Code here
                                PrefsManager.setPref("OutletId",outLetUser.getData().get(0).getID());
                                getSelectedInvoices("Approved");
                            }
                        }
                    }else{
                        Util.showError(PendingApprovalActivity.this,getString(R.string.error),"No Outlet Available");
                    }
                }else {
                    Util.showError(PendingApprovalActivity.this,getString(R.string.message),jsonObject.getString("message"));
                    Log.v(TAG, "OutletUserAPI : " + response);
                }

            } else {
                Util.showProgressDialog(PendingApprovalActivity.this, false);
                if(response.contains("AuthFailureError")) {
                    String urlFinlal = "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP"));
                    Util.callAPIRequest(PendingApprovalActivity.this, Request.Method.POST,
                            urlFinlal, null, Util.getLoginHeaders(PendingApprovalActivity.this),
                            Util.getRefreshTokenParams(),"application/x-www-form-urlencoded; charset=UTF-8",2,0,new RefreshTokenResponse());
                }else {
                    JSONObject jsonObject1 = new JSONObject(response);
                    Util.showError(PendingApprovalActivity.this,getString(R.string.error),jsonObject1.getString("message"));
                    Log.v(TAG, "OutletUserAPI : " + response);
                }
            }
        }
    }

    /**
     * Moves the calendar back one month and formats it as a short month name, a hyphen and a
     * four-digit year. In January, Calendar rolls the result back into December of the previous
     * year.
     */
    public String getLastMonth()
    {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM-yyyy");
        return dateFormat.format(cal.getTime());
    }

    /**
     * Posts appList as {"approveStatus":[...]} to the approve endpoint. The path ends with the
     * outlet ID for Internal merchants and with 0 for all others.
     */
    public void getAprroveAPI(){
        apiName = "approveReject";
        Util.showProgressDialog(PendingApprovalActivity.this, true);
        String approveId ="";
        // The OutletId read here was stored either by OutletUserAPIListener when there is exactly
        // one outlet, or by the outlet dialog when there are several.
        if (PrefsManager.getStringPref("MerchantType").equalsIgnoreCase("Internal")){
            approveId = PrefsManager.getStringPref("OutletId");
        }else {
            approveId ="0";
        }

        String urlFinlal = "(HOST)/api/v1/setApproveDisApproveInvoice".replace("(HOST)", PrefsManager.getStringPref("IP"));
        urlFinlal = urlFinlal +"/"+approveId;
        Util.callAPIRequest(PendingApprovalActivity.this, Request.Method.POST, urlFinlal, null, Util.getTokenHeaders(), createJSON(appList).toString(), "application/json; charset=utf-8", 2, 0,new ApproveListner());
    }

    /**
     * Collects every selected item of matchLists as an ApproveList carrying the given status, then
     * posts them. With none selected it shows a toast instead, and when matchLists is null it does
     * nothing at all.
     */
    public void getSelectedInvoices(String approvedStatus){
        appList.clear();
        if (matchLists != null){
            for (int i=0; i< matchLists.size();i++){
                if (matchLists.get(i).isSelected()){
                    ApproveList approveList = new ApproveList(0,"");
                    // An ID that is not a decimal integer makes Integer.parseInt throw a
                    // NumberFormatException here.
                    approveList.setInvoiceID(Integer.parseInt(matchLists.get(i).getID()));
                    approveList.setIsApproved(approvedStatus);
                    appList.add(approveList);
                }
            }
            if (appList.size() != 0){
                getAprroveAPI();
            }else {
                Toast.makeText(PendingApprovalActivity.this,"Please select Invoice",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * For one selected invoice with ID 5 being approved, the result is
     * {"approveStatus":[{"InvoiceID":5,"isApproved":"Approved"}]}. If a put throws, the object is
     * returned as far as it was built.
     */
    public JSONObject createJSON(ArrayList<ApproveList> mappingList) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            //Json Array Object Creation
            for (int i = 0; i < mappingList.size(); i++) {
                JSONObject map = new JSONObject();
                map.put("InvoiceID", mappingList.get(i).getInvoiceID());
                map.put("isApproved", mappingList.get(i).getIsApproved());
                jsonArray.put(map);
            }
            jsonObject.put("approveStatus", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("JSON -:  ", jsonObject.toString());
        return jsonObject;
    }

    /**
     * Handles the approve or reject response. On status 0 it shows the server message, closes this
     * screen and opens NavigationActivity; on any other status it only shows the message.
     */
    public class ApproveListner implements OnGetResponse {

        @Override
        public void onGetResponse(String mResponse, boolean isSuccess) throws JSONException {
            Util.showProgressDialog(PendingApprovalActivity.this, false);
            if (isSuccess) {
                JSONObject jsonObject = new JSONObject(mResponse);
                int status = jsonObject.getInt("status");
                if (status == 0){
                   Toast.makeText(PendingApprovalActivity.this,new JSONObject(mResponse).getString("message"),Toast.LENGTH_SHORT).show();
                   Intent intent = new Intent(PendingApprovalActivity.this,NavigationActivity.class);
                    // The extra is the String "true" and not a boolean, so the receiver must read
                    // it as a string.
                    intent.putExtra("approve_call","true");
                   finish();
                   startActivity(intent);
                }else {
                    Util.showError(PendingApprovalActivity.this,getString(R.string.message),new JSONObject(mResponse).getString("message"));
                }

            } else {
                // On an auth failure the dialog stays open here; RefreshTokenResponse closes it
                // and then reruns getAprroveAPI with the same appList.
                if(mResponse.contains("AuthFailureError")) {
                    String urlFinlal = "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP"));
                    Util.callAPIRequest(PendingApprovalActivity.this, Request.Method.POST,
                            urlFinlal, null, Util.getLoginHeaders(PendingApprovalActivity.this),
                            Util.getRefreshTokenParams(),"application/x-www-form-urlencoded; charset=UTF-8",2,0,new RefreshTokenResponse());
                }else {
                    Util.showProgressDialog(PendingApprovalActivity.this, false);
                    // Non-JSON failure text makes this throw a JSONException before the log line
                    // runs.
                    Util.showError(PendingApprovalActivity.this,getString(R.string.error),new JSONObject(mResponse).getString("message"));
                    Log.v(TAG, "Add Invoice Response Error " + mResponse);
                }


            }
        }
    }

}
