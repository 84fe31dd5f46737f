/*
 * Shows one purchase invoice. onCreate reads a parcelled PurchaseInvoiceList from the intent, and
 * initViews binds its number, GST numbers, date, tax and charge totals and item list to the
 * layout. getAprroveAPI posts a JSON body built by createJSON to the approve/disapprove endpoint.
 * ApproveListner returns to NavigationActivity on success, and on an auth failure it requests new
 * tokens. The refresh handler, RefreshTokenResponse, then sends an approve request for
 * matchInvoiceList's ID when apiName shows that an approve call was pending. apiName is the state
 * shared between the first request and that retry.
 */
package com.quaritra.tvsepay.activity.historydetail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.adapter.PurchaseItemAdapter;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.objects.match.MatchInvoiceList;
import com.quaritra.tvsepay.objects.purchaselist.PurchaseInvoiceList;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseHistoryDetail extends AppCompatActivity implements PurchaseItemAdapter.OnItemClickedListener, View.OnClickListener  {
    private static final String TAG = "PurchaseHistoryDetail";
    RecyclerView mRecycleProductList;
    PurchaseItemAdapter purchaseItemAdapter;
    TextView tvInvoiceNumber, tvSellingMerchantGSTN, tvPurchaseMerchantGSTN, tvDate, tvSubTotal, tvTotalTax, tvTotalCost,
            tvDiscount, tv_total_cgst, tv_total_sgst, tv_total_igst, tv_total_gst, tv_fright_charges, tv_pack_charges, tv_insurance_charges, tv_other_charges, tv_username;
    Spinner mSpinnerArea;
    LinearLayout mllApprove, mllDisApprove, linearLayout;
    PurchaseInvoiceList purchaseInvoiceList = null;
    MatchInvoiceList matchInvoiceList = null;
    private Toolbar toolbar;
    private TextView tv_hsn_label;
    private String apiName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_product_list);
        // The bundle extra and the parcelable inside it use the same key, purchaseproductlist.
        Bundle bundle = getIntent().getBundleExtra("purchaseproductlist");

        if (bundle != null) {
            purchaseInvoiceList = bundle.getParcelable("purchaseproductlist");
        } else
            matchInvoiceList = bundle.getParcelable("ProductList");
        // Must run after the parcel is read, because initViews fills the invoice fields only when
        // purchaseInvoiceList is non-null.
        initViews();
    }

    private void initViews() {

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.order_details);
        setSupportActionBar(toolbar);
        tv_total_cgst = findViewById(R.id.tv_total_cgst);
        tv_total_sgst = findViewById(R.id.tv_total_sgst);
        tv_total_igst = findViewById(R.id.tv_total_igst);
        tv_total_gst = findViewById(R.id.tv_total_gst);
        tv_fright_charges = findViewById(R.id.tv_fright_charges);
        tv_pack_charges = findViewById(R.id.tv_pack_charges);
        tv_insurance_charges = findViewById(R.id.tv_insurance_charges);
        tv_other_charges = findViewById(R.id.tv_other_charges);
        tv_hsn_label = findViewById(R.id.tv_hsn_label);

        // The code column label shows the name label here
        tv_hsn_label.setText(R.string.name_label);
        mSpinnerArea = findViewById(R.id.spinner_arealist);
        tvInvoiceNumber = findViewById(R.id.tv_invoice_number);
        tvSellingMerchantGSTN = findViewById(R.id.tv_name);
        tvPurchaseMerchantGSTN = findViewById(R.id.tv_invoice_status);
        tvDate = findViewById(R.id.tv_invoice_date);
        tvSubTotal = findViewById(R.id.tv_sub_total);
        tvTotalCost = findViewById(R.id.tv_total_cost);

        linearLayout = findViewById(R.id.lineartwo);

        mllApprove = findViewById(R.id.ll_accept);
        mllApprove.setOnClickListener(this);

        mllDisApprove = findViewById(R.id.ll_reject);
        mllDisApprove.setOnClickListener(this);

        mRecycleProductList = findViewById(R.id.recycle_product_list);
        // Vertical list that is not reversed; nested scrolling is switched off below, so the list
        // does not run its own nested scroll.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mRecycleProductList.setLayoutManager(linearLayoutManager);
        mRecycleProductList.setNestedScrollingEnabled(false);
        // With no PurchaseInvoiceList, the header, totals and item list keep what the layout
        // defines.
        if (purchaseInvoiceList != null) {
            tvInvoiceNumber.setText(getString(R.string.invoice) + " " + purchaseInvoiceList.getInvoiceNumber());
            tvSellingMerchantGSTN.setText("");

            // A null or empty supplier GSTN hides the whole view; otherwise a bold label is set
            // and the number is appended after a space.
            if (purchaseInvoiceList.getSellingMerchantGSTN() != null && !purchaseInvoiceList.getSellingMerchantGSTN().isEmpty()) {
                tvSellingMerchantGSTN.setText(Util.getBoldString(getString(R.string.supplier_gstn_label)));
                tvSellingMerchantGSTN.append(" " + purchaseInvoiceList.getSellingMerchantGSTN());
            } else
                tvSellingMerchantGSTN.setVisibility(View.GONE);
            // Tax and charge values are shown as the getters return them, with a rupee prefix and
            // no rounding, unlike the subtotal and total cost below.
            tv_total_cgst.setText("₹ " + purchaseInvoiceList.getTotalCGST());
            tv_total_sgst.setText("₹ " + purchaseInvoiceList.getTotalSGST());
            tv_total_igst.setText("₹ " + purchaseInvoiceList.getTotalIGST());
            tv_total_gst.setText("₹ " + purchaseInvoiceList.getInvoiceTotalTax());
            tv_fright_charges.setText("₹ " + purchaseInvoiceList.getFreight());
            tv_pack_charges.setText("₹ " + purchaseInvoiceList.getPackagingCharges());
            tv_insurance_charges.setText("₹ " + purchaseInvoiceList.getInsurance());
            tv_other_charges.setText("₹ " + purchaseInvoiceList.getOtherCharges());

            tvPurchaseMerchantGSTN.setText("");
            // Same rule as the supplier GSTN: the view is hidden when the value is null or empty.
            if (purchaseInvoiceList.getPurchaseMerchantGSTN() != null && !purchaseInvoiceList.getPurchaseMerchantGSTN().isEmpty()) {
                tvPurchaseMerchantGSTN.setText(Util.getBoldString(getString(R.string.purchase_gstn_text)));
                tvPurchaseMerchantGSTN.append(" " + purchaseInvoiceList.getPurchaseMerchantGSTN());
            } else
                tvPurchaseMerchantGSTN.setVisibility(View.GONE);

            tvDate.setText("");
            tvDate.setText(Util.getBoldString(getString(R.string.date_colon)));
            tvDate.append(" " + purchaseInvoiceList.getInvoiceDate());

            tvSubTotal.setText("");
            // Parsing and turning the value back into a string normalises the subtotal, e.g.
            // "1200" becomes "1200.0" before Util.round; a non-numeric value throws
            // NumberFormatException, and a null throws NullPointerException.
            String subtotal = String.valueOf(Double.parseDouble(purchaseInvoiceList.getInvoiceSubTotal()));
            tvSubTotal.append("₹ " + Util.round(subtotal, 2));

            // Total cost goes straight to Util.round with two places, without the parse step used
            // for the subtotal.
            tvTotalCost.setText("₹ " + Util.round(purchaseInvoiceList.getInvoiceTotalCost(), 2));
            // The activity is passed as the OnItemClickedListener, so item taps arrive at
            // onItemClicked.
            purchaseItemAdapter = new PurchaseItemAdapter(
                    this, purchaseInvoiceList.getPurchaseInvoicesItems(), this);
            mRecycleProductList.setAdapter(purchaseItemAdapter);
        }


    }

    @Override
    public void onItemClicked(int position) {

    }

    @Override
    public void onClick(View view) {

    }

    public void getAprroveAPI(JSONObject Params){
        // Records the pending call so that RefreshTokenResponse knows what to resend after a token
        // refresh.
        apiName = "approveReject";
        Util.showProgressDialog(this,true);
        // Merchants that are not internal send userid 0; internal ones send the stored OutletId as
        // the last path segment.
        String userid="0";
        if (PrefsManager.getStringPref("MerchantType").equalsIgnoreCase("Internal")) {
            userid = PrefsManager.getStringPref("OutletId");
        }

        // E.g. with the IP pref set to host h and a non-internal merchant, the URL becomes
        // h/api/v1/setApproveDisApproveInvoice/0.
        String URL = "(HOST)/api/v1/setApproveDisApproveInvoice".replace("(HOST)", PrefsManager.getStringPref("IP"))+"/"+userid;
        // 1 = POST
        Util.callAPIRequest(this, 1, URL, null, Util.getTokenHeaders(), Params.toString(), "application/json; charset=utf-8", 2, 0, new ApproveListner());
    }

    /**
     * Builds {"approveStatus":[{"InvoiceID":id,"isApproved":status}]}, a one-element array with
     * the status sent as the given string. On a JSONException the trace is printed and the object
     * is returned as far as it was built.
     */
    public JSONObject createJSON(String invoice_id, String ststus ){
        JSONObject jsonParams = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject= new JSONObject();
            jsonObject.put("InvoiceID", invoice_id);
            jsonObject.put("isApproved", ststus);
            jsonArray.put(jsonObject);
            jsonParams.put("approveStatus",jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("JSON -:  ", jsonParams.toString());
        return jsonParams;

    }
    /**
     * Handles the approve response; the progress dialog is closed before any branch runs.
     */
    private class ApproveListner implements OnGetResponse   {

        @Override
        public void onGetResponse(String response, boolean status) throws JSONException {
            Util.showProgressDialog(PurchaseHistoryDetail.this,false);
            if (status) {
                // Server success means status 0 in the body; any other status shows the body's
                // message in a dialog. The body is parsed again for each field that is read.
                if(new JSONObject(response).getInt("status") == 0) {

                    Toast.makeText(PurchaseHistoryDetail.this, new JSONObject(response).getString("message"), Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(PurchaseHistoryDetail.this, NavigationActivity.class);
                    // finishAffinity clears this task's activities before NavigationActivity
                    // starts, so Back does not lead back to the invoice.
                    finishAffinity();
                    startActivity(i);
                } else {

                    Util.showError(PurchaseHistoryDetail.this, getString(R.string.message), new JSONObject(response).getString("message"));
                }

            } else if (response.contains("AuthFailureError")) {
                // Calling refresh token API
                String URL = "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP"));
                // A failed request whose text contains AuthFailureError triggers a form-encoded
                // POST to authenticateUser with the refresh-token params; the retry happens in
                // RefreshTokenResponse, not here.
                Util.callAPIRequest(PurchaseHistoryDetail.this, 1, URL, null, Util.getLoginHeaders(PurchaseHistoryDetail.this), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new PurchaseHistoryDetail.RefreshTokenResponse());


            } else {
                Util.showProgressDialog(PurchaseHistoryDetail.this,false);
                // Other failures expect the response text to be JSON with a message field;
                // otherwise new JSONObject throws a JSONException out of this method, as its
                // signature allows.
                Util.showError(PurchaseHistoryDetail.this, getString(R.string.error), new JSONObject(response).getString("message"));
                Log.v("PurchaseHistory Error ", response);
            }

        }

    }

    /**
     * Handles the refresh-token response. On success, the new access and refresh tokens are stored
     * in PrefsManager before any retry is sent.
     */
    public class RefreshTokenResponse implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean status) {

            if (status) {
                Util.showProgressDialog(PurchaseHistoryDetail.this,false);
                Log.v(TAG, "Refresh Response response " + response);
                try {
                   JSONObject jsonObj = new JSONObject(response);
                    PrefsManager.setPref("accessToken", jsonObj.getString("access_token"));
                    PrefsManager.setPref("refresh_token", jsonObj.getString("refresh_token"));

                   // Only an approve call is retried, and it is always sent with status Approved.
                   if(apiName.equalsIgnoreCase("approveReject"))
                       getAprroveAPI(createJSON(matchInvoiceList.getID(),"Approved"));

                } catch (JSONException e) {
                    // A missing access_token or refresh_token ends the handler here, so no retry
                    // is sent.
                    e.printStackTrace();
                }

            } else {

                Util.showProgressDialog(PurchaseHistoryDetail.this, false);
                // A failed refresh ends with the session message, and nothing is retried.
                Util.showError(PurchaseHistoryDetail.this, getString(R.string.session), getString(R.string.session_msg));
                Log.v(TAG, "Refresh Response Error " + response);
            }

        }
    }

}
