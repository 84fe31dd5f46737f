/*
 * Shows a scrolling list of question and answer pairs fetched from the server. onCreateView binds
 * the RecyclerView to a FaqAdapter over the list field and calls getapi(). The FAQ listener
 * refills that same list from the response's data array and notifies the adapter. An
 * AuthFailureError starts a token refresh, whose listener stores the new tokens and calls getapi()
 * again.
 */
package com.quaritra.tvsepay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.adapter.FaqAdapter;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FAQFragment extends Fragment {
    private RecyclerView recyclerView;
    private FaqAdapter faqAdapter;
    /**
     * Shared with faqAdapter, so changes made here appear once the adapter is notified.
     */
    private List<FAQmodel> list;

    private View rootView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_f_a_q, container, false);

        recyclerView = rootView.findViewById(R.id.recyclerview);
        list = new ArrayList<>();
        // The adapter receives this list object, so the listener fills it in place rather than
        // assigning a new list.
        faqAdapter = new FaqAdapter(list);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(faqAdapter);

        getapi();

        return rootView;
    }


    private void getapi() {
        // The dialog is closed by the FAQ listener on success and on non-auth errors, and by the
        // refresh listener otherwise.
        Util.showProgressDialog(getContext(), true);
        int method = Request.Method.GET;
        String apiUrl = "(HOST)/api/v1/Device_GetFAQAnswers".replace("(HOST)", PrefsManager.getStringPref("IP"));

        Util.callAPIRequest(getActivity(), method, apiUrl, null, Util.getTokenHeaders(), null, "application/json; charset=utf-8", 2, 0, new FAQAPIListener());

    }

    private class FAQAPIListener implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean status) throws JSONException, UnsupportedEncodingException {
            if (status) {
                try {
                    Util.showProgressDialog(getContext(), false);
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status 0 refreshes the list. Any other value leaves the current items
                    // and shows no message.
                    int statusCode = jsonObject.getInt("status");
                    if (statusCode == 0) {
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        // Cleared before the loop so a repeated load, such as the one after a
                        // token refresh, does not append duplicates.
                        list.clear();
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject dataObject = dataArray.getJSONObject(i);
                            String qaTitle = dataObject.getString("QA");
                            String answer = dataObject.getString("answer");
                            list.add(new FAQmodel(qaTitle, answer));
                        }
                        faqAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {

                // A refused token is refreshed with POST, and RefreshTokenResponse reloads the
                // FAQs. The progress dialog stays up until that listener runs.
                if (response.contains("AuthFailureError")) {
                    String apiUrl = "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP"));
                    Util.callAPIRequest(getContext(), Request.Method.POST, apiUrl, null, Util.getLoginHeaders(getContext()), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());
                } else {
                    Util.showProgressDialog(getContext(), false);
                    // Error bodies are expected to be JSON with a message. Otherwise a
                    // JSONException leaves this method.
                    Util.showError(getContext(), getString(R.string.error), new JSONObject(response).getString("message"));
                }

            }
        }
    }
    /**
     * Stores the refreshed tokens and sends the FAQ request again.
     */
    private class RefreshTokenResponse implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean status) {
            if (status) {
                Util.showProgressDialog(getContext(), false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    PrefsManager.setPref("accessToken", jsonObject.getString("access_token"));
                    PrefsManager.setPref("refresh_token", jsonObject.getString("refresh_token"));
                    // The FAQ request is repeated with the new access token. If the token fields
                    // are missing, the exception is printed and no reload happens.
                    getapi();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Util.showProgressDialog(getContext(), false);
                // A refused refresh is treated as an ended session, and the session message is
                // shown.
                Util.showError(getContext(), getString(R.string.session), getString(R.string.session_msg));

            }
        }
    }
}
