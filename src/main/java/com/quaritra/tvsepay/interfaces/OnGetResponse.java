/*
 * Callback that receives a response body with a success flag; implementations may throw JSON or
 * encoding exceptions.
 */
package com.quaritra.tvsepay.interfaces;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public interface OnGetResponse {
    void onGetResponse(String responseData, boolean isSuccess) throws JSONException, UnsupportedEncodingException;
}
