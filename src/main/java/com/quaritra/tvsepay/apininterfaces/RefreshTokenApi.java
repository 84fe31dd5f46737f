/*
 * Asks the server for new credentials by POSTing the saved refresh token to the authenticateUser
 * endpoint, then reports the raw outcome through an OnGetResponse callback. apiRequest sends two
 * form parameters, refresh_token and grant_type=refresh_token, on the application-wide Volley
 * queue with a policy of a single attempt. On success the callback gets the body with true; on
 * failure it gets the parsed error text with false. The callback's checked JSONException and
 * UnsupportedEncodingException are logged, not rethrown.
 */
package com.quaritra.tvsepay.apininterfaces;

import android.app.Activity;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.quaritra.tvsepay.activity.app.ApnaPayApplication;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class RefreshTokenApi {
    private Activity activity;

    public RefreshTokenApi(Activity activity) {
        this.activity = activity;
    }

    public void apiRequest(final OnGetResponse onGetResponse) {
        // The host comes from the "IP" preference, read once, when the request object is built.
        StringRequest refreshRequest = new StringRequest(Request.Method.POST, "(HOST)/api/v1/authenticateUser".replace("(HOST)",PrefsManager.getStringPref("IP")),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Exceptions other than the two caught below propagate out of the
                            // listener.
                            onGetResponse.onGetResponse(response, true);
                        } catch (JSONException e) {
                            Log.v("JSONException", e.getMessage());
                        } catch (UnsupportedEncodingException e) {
                            Log.v("Unsupported Encodeing", e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            onGetResponse.onGetResponse(Util.parseVolleyError(error), false);
                        } catch (JSONException e) {
                            Log.v("JSONException", e.getMessage());
                        } catch (UnsupportedEncodingException e) {
                            Log.v("Unsupported Encodeing", e.getMessage());
                        }
                    }
                }) {
            @Override
            public String getBodyContentType() {
                Log.v("Refresh", "Request Body");
                return super.getBodyContentType();
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();

                params.put("refresh_token", PrefsManager.getStringPref("refresh_token"));
                params.put("grant_type", "refresh_token");

                return params;
            }
        };
        // Applies a 60 s timeout with no retries, so the refresh POST is attempted once.
        StringRequest request = getTimeoutApplied(refreshRequest);

        // Both branches add the request to the same application queue, so whether activity is null
        // does not change where the request goes.
        if (activity != null) {
            com.android.volley.RequestQueue queue = ApnaPayApplication.getInstance().getRequestQueue();
            queue.add(request);
        } else {
            ApnaPayApplication.getInstance().getRequestQueue().add(request);
        }
    }

    /**
     * Changes the given request in place and returns the same object. The 1.0 backoff multiplier
     * has no effect while the retry count is 0.
     */
    public static StringRequest getTimeoutApplied(StringRequest request) {

        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
        return request;
    }
}
