package com.quaritra.tvsepay.activity.payment;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.objects.CustomerData;
import com.quaritra.tvsepay.objects.customerdetails.CustomerDetails;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoicePaymentActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG;

    CustomerData customerData;

    public static EditText mEdtMobile,mEdtName, mEdtEmail,mEdtBillAddress;
    EditText mEdtCompany,mEdtGSTNumber, mEdtPincode, mEdtShippAddress,mEdtLastName;
    boolean isB2B;
    EditText mEdtFright,mEdtPkg,mEdtInsurance;

    // Fills the invoice form from a customer details reply
    private class CustomerDetailsResponse implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean success) throws JSONException {

            if (success) {

                // The progress dialog is dismissed on both branches before any other work.
                Util.showProgressDialog(InvoicePaymentActivity.this, false);

                Log.v(TAG, "Customer Response " + response);

                Gson gson = new Gson();

                CustomerDetails customerDetails = gson
                        .fromJson(response, CustomerDetails.class);
                // The field is replaced before the null check, so a reply without data clears it
                // even though no views change.
                customerData = customerDetails.getData();

                if (customerData != null) {
                    JSONObject jsonObject = new JSONObject(response);
                    // Fields are filled only when the reply's "status" is 0; any other status
                    // leaves the form untouched.
                    if (jsonObject.getInt("status") == 0) {
                        if (!isB2B) {

                            mEdtGSTNumber.setText(customerData.getGSTN());
                            mEdtCompany.setText(customerData.getCompanyName());
                            // Both names are set only when first and last name are present, so one
                            // missing name keeps whatever was typed.
                            if(customerData.getFName()!=null && customerData.getLName()!=null) {
                                mEdtName.setText(customerData.getFName().trim());
                                mEdtLastName.setText(customerData.getLName().trim());
                            }
                        } else {

                            mEdtName.setText(customerData.getFName());
                            // The mobile number is overwritten only by a non-empty value;
                            // otherwise the existing entry stays.
                            if (customerData.getContactNumber() != null && !customerData.getContactNumber().isEmpty())
                                mEdtMobile.setText(customerData.getContactNumber());
                            if (customerData.getCompanyName() != null)
                                mEdtCompany.setText(customerData.getCompanyName());
                        }

                        if (customerData.getBillingAddress() != null)
                            mEdtBillAddress.setText(customerData.getBillingAddress());

                        mEdtEmail.setText(customerData.getContactEmail());
                        mEdtShippAddress.setText(customerData.getShippingAddress());
                        mEdtFright.setText(Util.round(customerData.getFreightCharges(),2));
                        mEdtPkg.setText(Util.round(customerData.getPackgingCharges(),2));
                        mEdtInsurance.setText(Util.round(customerData.getInsuranceCharges(),2));
                        mEdtPincode.setText(customerData.getPincode());
                    }
                }
            } else {
                Util.showProgressDialog(InvoicePaymentActivity.this, false);
                // Any failure whose text contains "AuthFailureError" goes to a token refresh
                // instead of an error dialog, and RefreshTokenResponse handles the reply.
                if (response.contains("AuthFailureError")) {
                    // Session token expired: request a new one
                    String url = "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP"));
                    HashMap<String, String> loginHeaders = Util.getLoginHeaders(InvoicePaymentActivity.this);
                    Util.callAPIRequest(InvoicePaymentActivity.this, 1, url, null, loginHeaders, Util.getRefreshTokenParams(),
                            "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());

                } else {
                    // The failure body must be JSON with a "message" key, or JSONException leaves
                    // this callback.
                    JSONObject jsonObject = new JSONObject(response);
                    Util.showError(InvoicePaymentActivity.this, getString(R.string.error), jsonObject.getString("message"));
                    Log.v(TAG, "CustomerDetailsResponse : " + response);
                }
            }
        }
    }

}
