/*
 * Builds a Volley GET, adds a bearer token and a set of device headers, and queues it on the
 * application-wide request queue. The callback's boolean is true for a response body and false for
 * an error.
 */
package com.quaritra.tvsepay.apiinterface;

import android.app.Activity;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quaritra.tvsepay.activity.app.ApnaPayApplication;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.util.ApnaPayURL;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the merchant's active services with a GET on getMerchantActiveServices/ followed by the
 * caller's path suffix ("merchantId/outletId") and passes the raw body, or the parsed error, to the
 * caller.
 */
public class MerchantActiveServicesAPI {
    private Activity activity;

    public MerchantActiveServicesAPI(Activity activity) {
        this.activity = activity;
    }

    public void apiRequest(String pathSuffix, final OnGetResponse onGetResponse) {
        try {
            // The "(HOST)" placeholder is replaced by the stored "IP" preference on each call, so
            // a changed address takes effect on the next request.
            StringRequest servicesRequest = new StringRequest(Request.Method.GET,
                    ApnaPayURL.MERCHANT_SERVICES.replace("(HOST)", PrefsManager.getStringPref("IP")) + pathSuffix,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // An exception thrown by the caller's callback is caught and only
                            // logged, so it does not escape into Volley's delivery.
                            try {
                                onGetResponse.onGetResponse(response, true);
                            } catch (Exception e) {
                                Log.v("Response Exception", String.valueOf(e.getMessage()));
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The error goes through Util.parseVolleyError before it reaches the
                            // caller, and the flag false tells the caller it is not a body.
                            try {
                                onGetResponse.onGetResponse(Util.parseVolleyError(error), false);
                            } catch (Exception e) {
                                Log.v("Error Exception", String.valueOf(e.getMessage()));
                            }
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();

                    params.put("Authorization", "bearer " + PrefsManager.getStringPref("accessToken"));

                    // Indexes 0 to 5 are mapped to fixed header names, so the array needs at least
                    // six entries in this order.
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
            // The tag lets other code drop every request marked "cancel_request" through the
            // queue's cancelAll.
            servicesRequest.setTag("cancel_request");
            StringRequest requestWithTimeoutApplied = Util.getTimeoutApplied(servicesRequest);
            ApnaPayApplication.getInstance().getRequestQueue().add(requestWithTimeoutApplied);
        } catch (Exception e) {
            // If building or queueing fails, the stack trace is printed and the callback is never
            // called.
            e.printStackTrace();
        }
    }
}
