/*
 * On each connectivity broadcast, checks the active network and toasts the result. When connected,
 * it loads every stored invoice string from DataBaseHandler, wraps them as JSON objects in an
 * "InvoiceDetails" array, and posts that body to the bulk sale invoice endpoint on the host from
 * preferences. The listener deletes the offline invoices when the reply's status is 0, and shows
 * the reply's message when the call fails. ctx is saved in onReceive so the listener can reach a
 * context after the request returns.
 */
package com.quaritra.tvsepay.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectivityChangeReceiver extends BroadcastReceiver {
    public Context ctx;
    public ArrayList<String> invoiceData = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        ctx = context;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null
                && activeNetwork.isConnectedOrConnecting();

        // isConnected requires the network to be both available and connected; merely connecting
        // is not enough.
        if (isConnected(context)) {
            Toast.makeText(context, "Network Available", Toast.LENGTH_SHORT).show();
            invoiceData = new DataBaseHandler(context).getAllInvoices();
            // An empty invoice table sends no request and only shows a toast.
            if (invoiceData.size() > 0) {
                invoiceAPI(context, getInvoiceData(invoiceData));
            } else {
                Toast.makeText(context, "Invoice data not available.", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(context, "No Network Available", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        return (networkInfo != null
                && networkInfo.isAvailable()
                && networkInfo.isConnected());
    }

    /**
     * Each string must be the text of one JSON object. For example, two rows {"a":1} and {"b":2}
     * give {"InvoiceDetails":[{"a":1},{"b":2}]}. A row that fails to parse stops the loop before
     * "InvoiceDetails" is put, so the result is an empty object.
     */
    public JSONObject getInvoiceData(ArrayList<String> data) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < data.size(); i++) {
                jsonArray.put(new JSONObject(data.get(i)));
            }
            jsonObject.put("InvoiceDetails", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private void invoiceAPI(Context context, JSONObject jsonObject) {
        Util.showProgressDialog(context, true);
        Util.callAPIRequest(context, 1, "(HOST)/api/v1/insertBulkSaleInvoices".replace("(HOST)", PrefsManager.getStringPref("IP")),
                null, Util.getTokenHeaders(), jsonObject.toString(), "application/json; charset=utf-8",
                2, 0, new OfflineInvoiceAPIListner());
    }

    private class OfflineInvoiceAPIListner implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean isFlag) throws JSONException {
            // The body is parsed before the flag is checked, so a non-JSON body throws
            // JSONException out of the callback on either path.
            JSONObject obj = new JSONObject(response);
            if (isFlag) {
                Util.showProgressDialog(ctx, false);
                try {
                    int status = obj.getInt("status");
                    // Status 0 counts as success, and then every offline invoice is deleted from
                    // the database.
                    if (status == 0) {
                        DataBaseHandler db = new DataBaseHandler(ctx);
                        db.deleteOfflineInvoices();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Util.showProgressDialog(ctx, false);
                // getString throws JSONException if the error body has no "message" key.
                Util.showError(ctx, "Error", obj.getString("message"));
            }

        }
    }

}
