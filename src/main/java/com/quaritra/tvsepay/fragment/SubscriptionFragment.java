/*
 * Shows a subscription form with a count field, a total-amount field and a period spinner filled
 * from a string-array resource. Pressing the button recomputes the total from the count and the
 * period, then sends a request to the payment SMS endpoint. The request carries the login id and
 * UID from preferences, each AES-encrypted and URL-encoded, plus the period label and the count as
 * query parameters. The response listener is passed to Util.callAPIRequest but ignores what comes
 * back.
 */
package com.quaritra.tvsepay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;

public class SubscriptionFragment extends Fragment {

    private EditText  noOfSubsEditText;
    private EditText  totalAmtEditText;
    private Spinner subscriptionTypeSpinner;
    /**
     * Static, so every instance of the fragment shares one reference, and each onCreateView
     * reassigns it to the newly inflated button.
     */
    public static Button subscribeButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);



        noOfSubsEditText = view.findViewById(R.id.noofsubs);
        totalAmtEditText = view.findViewById(R.id.totalamt);
        subscriptionTypeSpinner = view.findViewById(R.id.typeofsubscriptions);
        subscribeButton=view.findViewById(R.id.subscribe_button);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.subscription_types, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subscriptionTypeSpinner.setAdapter(adapter);

        // Set onClickListener for Subscribe button
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs first so the amount field shows the cost of what is about to be submitted.
                // Both this call and the parse below throw NumberFormatException on an empty or
                // non-numeric count, so in that case no request is made.
                calculateTotalAmount();

                String loginId = PrefsManager.getStringPref("LoginID");
                String uid = PrefsManager.getStringPref("UID");
                String periodType = subscriptionTypeSpinner.getSelectedItem().toString();
                int subscriptionCount = Integer.parseInt(noOfSubsEditText.getText().toString());

                subscribeNow(loginId, uid, periodType, subscriptionCount);
            }
        });

        return view;
    }

    /**
     * Multiplies the count by a fixed unit price per period label: Monthly 500, Quarterly 1500,
     * Annually 6000. Any other label leaves 0. For example, 3 with Quarterly gives 3 * 1500 =
     * 4500. The labels must match the spinner's resource strings exactly.
     */
    private void calculateTotalAmount() {
        // Get the selected number of subscriptions
        int noOfSubs = Integer.parseInt(noOfSubsEditText.getText().toString());

        // Get the selected subscription type
        String subscriptionType = subscriptionTypeSpinner.getSelectedItem().toString();

        // Calculate the total amount based on the selected subscription type
        int totalAmount = 0;
        if (subscriptionType.equals("Monthly")) {
            totalAmount = noOfSubs * 500;
        } else if (subscriptionType.equals("Quarterly")) {
            totalAmount = noOfSubs * 1500;
        } else if (subscriptionType.equals("Annually")) {
            totalAmount = noOfSubs * 6000;
        }

        // Display the total amount in the EditText box
        totalAmtEditText.setText(String.valueOf(totalAmount));
    }

    /**
     * Shows the progress dialog, then builds the URL by replacing the "(HOST)" placeholder with
     * the "IP" preference. If encryption or encoding throws, the exception is printed and no
     * request is sent.
     */
    private void subscribeNow(String loginId, String uid, String periodType, int subscriptionCount) {
        Util.showProgressDialog(getContext(), true);

        try {
            // Encrypt parameters with AES and then URL-encode them with UTF-8
            String encLoginId = URLEncoder.encode(AESEncryptionUtil.encrypt(loginId), "UTF-8");
            String encUid = URLEncoder.encode(AESEncryptionUtil.encrypt(uid), "UTF-8");

            // Construct the complete URL
            String url = "(HOST)/api/v1/SubcriptionPaymentSMSAPI".replace("(HOST)", PrefsManager.getStringPref("IP"))
                    + "?LoginId=" + encLoginId
                    + "&UID=" + encUid
                    + "&PeriodType=" + periodType
                    + "&SubscriptionCount=" + subscriptionCount;

            // Make the API call
            Util.callAPIRequest(getContext(), 1, url, null,
                    Util.getTokenHeaders(), null, "application/json; charset=utf-8", 2, 0, new SubscribeNowListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class SubscribeNowListener implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean isValidResponse) throws JSONException, UnsupportedEncodingException {
            // Response is not handled
        }
    }
}
