/*
 * Fetches a list from the getPSPList endpoint for the outlet saved in preferences, and passes the
 * raw reply to an OnGetResponse callback. apiRequest builds a Volley GET request. Its URL carries
 * the encrypted, URL-encoded outlet id, and its headers carry the bearer access token plus device
 * details read through the stored Activity. The request is queued on the application-wide queue
 * under the tag "cancel_request". On success the callback gets the body with true; on failure it
 * gets the text from Util.parseVolleyError with false. cancelInvoiceRequest drops queued requests
 * with that tag, so it affects only calls made before it runs.
 */
package com.quaritra.tvsepay.apininterfaces;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quaritra.tvsepay.activity.app.ApnaPayApplication;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PaymentListApi {
    /**
     * Read only inside getHeaders, which Volley calls when it performs the request, so the
     * Activity stays referenced until then.
     */
    private Activity activity;

    public PaymentListApi(Activity activity) {
        this.activity = activity;
    }


    public void apiRequest(final OnGetResponse onGetResponse) {
        // This runs before the try block, so an exception from the encryption step reaches the
        // caller instead of being printed below.
        String outletId_Enc = AESEncryptionUtil.encrypt(PrefsManager.getStringPref("OutletId"));
        try {
            // Escapes characters of the encrypted text that are reserved in a query string, for
            // example "+" becomes "%2B" and "/" becomes "%2F", so the value survives as a single
            // query parameter.
            String encodedOutletId = URLEncoder.encode(outletId_Enc, "UTF-8");
            // The "(HOST)" placeholder is replaced by the "IP" preference and the query is
            // appended, giving "<IP>/api/v1/getPSPList?OutletID=<encoded>".
            StringRequest invoiceCountRequest = new StringRequest(Request.Method.GET,
                    "(HOST)/api/v1/getPSPList?".replace("(HOST)",PrefsManager.getStringPref("IP")) + "OutletID=" + encodedOutletId,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.v("PSP LIST response : ",response);
                            try {
                                // An exception thrown by the callback is logged here and not
                                // passed back into Volley's delivery.
                                onGetResponse.onGetResponse(response, true);
                            } catch (Exception e) {
                                Log.v("Response Exception", e.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                // Failures reuse the same callback, and the false flag is the only
                                // thing that tells them apart from a successful body.
                                onGetResponse.onGetResponse(Util.parseVolleyError(error), false);
                            } catch (Exception e) {
                                Log.v("Error Exception", e.getMessage());
                            }
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();

                    params.put("Authorization", "bearer " + PrefsManager.getStringPref("accessToken"));

                    // Indices 0 to 5 are read below, so the array must hold at least six entries
                    // or header building fails.
                    String deviceInfo[] = Util.getAndroidData(activity);

                    params.put("DeviceID", Util.getDeviceUID(activity));
                    params.put("LoginSource", "mobile");
                    params.put("AndroidVer", deviceInfo[0]);
                    params.put("BuildNo", deviceInfo[1]);
                    params.put("SerialNo", deviceInfo[2]);
                    params.put("IPAddress", deviceInfo[3]);
                    params.put("MacAddress", deviceInfo[4]);
                    params.put("DeviceModel", deviceInfo[5]);
                    params.put("ApnapayApplicationVersion", Util.getVersionName(activity));

                    return params;
                }
            };
            // cancelInvoiceRequest matches on this tag.
            invoiceCountRequest.setTag("cancel_request");
            // The request returned by Util.getTimeoutApplied is the one that gets queued.
            StringRequest requestWithTimeoutApplied = Util.getTimeoutApplied(invoiceCountRequest);
            ApnaPayApplication.getInstance().getRequestQueue().add(requestWithTimeoutApplied);
        } catch (Exception e) {
            // If building or queueing fails, nothing is sent and onGetResponse is never called.
            e.printStackTrace();
        }
    }

    /**
     * Cancels every queued request tagged "cancel_request", whichever class queued it, and shows
     * the toast even when nothing was pending.
     */
    public void cancelInvoiceRequest(Context context) {
        ApnaPayApplication.getInstance().getRequestQueue().cancelAll("cancel_request");
        Toast.makeText(context, "Offline mode activated", Toast.LENGTH_SHORT).show();
    }
}
