/*
 * Lets the cashier pick how a sale or a credit invoice is paid and returns or records the outcome.
 * onCreate reads the amount and caller details from the intent, shows the built-in and
 * merchant-listed modes, and in the background loads the outlet's payment options and the
 * merchant's customers. Cash and credit open a form that save() checks. The QR, popup and split
 * screens report back through onActivityResult. Every path meets in complete(), which writes the
 * shared prefs and then either finishes with a result or, when payMode is CREDIT, posts the
 * collection through updateCreditAPI; an auth failure on any call refreshes the token and repeats
 * the call.
 */
package com.quaritra.tvsepay.activity.payment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.quaritra.tvsepay.activity.credit.CreditActivity;
import com.quaritra.tvsepay.activity.popUp.PopUpActivity;
import com.quaritra.tvsepay.activity.qrbarcode.QRCodeActivity;
import com.quaritra.tvsepay.adapter.CustomerAdapter;
import com.quaritra.tvsepay.databinding.ActivityPaymentBinding;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.model.CustomerFetch;
import com.quaritra.tvsepay.model.PaymentModeModel;
import com.quaritra.tvsepay.objects.PaymentList.paymentlist.PaymentTypeModel;
import com.quaritra.tvsepay.objects.PaymentList.paymentlist.PaymentListObject;
import com.quaritra.tvsepay.util.ApnaPayURL;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payment-mode chooser. Callers start it with the extras "amount", "mobile" and "activity"
 * (and, for a credit collection, "payMode" CREDIT with the invoice's "invoiceid", "invoiceno",
 * "name", "email" and "total"). Cash, credit and the merchant's own listed modes complete here;
 * BHIM UPI and BharatQR go through QRCodeActivity, PAYTM and FREECHARGE through PopUpActivity,
 * split (cash + UPI) through ActivitySplitPayment. A sale ends with RESULT_OK carrying "status",
 * "amount", "InvoicePaymentDetails" and "TransactionReferenceDisplay"; a credit collection is
 * recorded on the server and then shown by CreditActivity when the caller names it.
 */
public class PaymentOptionsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The two request codes tell onActivityResult whether a QR/popup payment or a split payment
     * came back, since each uses a different success code and extras.
     */
    private static final int REQUEST_QR = 1;
    private static final int REQUEST_SPLIT = 2;

    /**
     * Static so that ActivitySplitPayment and InvoicePaymentActivity can read the total and the due
     * amount shown here, also after this screen has closed.
     */
    public static TextView mTvTotalAmountDashboardMessage;
    public static TextView dueCostTextView;

    ActivityPaymentBinding binding;
    String amount, callerActivity, payMode, mobile;
    /**
     * Empty until an option is clicked; set by onClick and startQR, read by save, onActivityResult
     * and complete, which stores it in the "selected_payment_option" pref.
     */
    String selectedOption = "";
    /**
     * Stays null until pspListAPI succeeds, and while it is null psp() finds nothing, so the QR,
     * popup and split options only show a toast.
     */
    PaymentListObject pspList;
    /**
     * Both are filled by customerListAPI and read by the mobile-number dropdown; the map gives the
     * name for a picked customer's number.
     */
    List<CustomerFetch> customers = new ArrayList<>();
    Map<String, String> customerNames = new HashMap<>();
    CustomerAdapter customerAdapter;
    PaymentModeViewModel paymentModeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        mTvTotalAmountDashboardMessage = binding.tvTotalAmountDashboard;
        dueCostTextView = binding.textViewDueCost;

        Intent intent = getIntent();
        // Later parsed with Double.parseDouble in save() and AmountWatcher, so the "amount" extra
        // must hold numeric text.
        amount = Util.round(intent.getStringExtra("amount"), 2);
        callerActivity = intent.getStringExtra("activity");
        payMode = intent.getStringExtra("payMode");
        mobile = intent.getStringExtra("mobile");

        // Collected starts at the full amount and due at zero, which is what a cash sale ends
        // with; the credit watcher rewrites both as an amount is typed.
        binding.tvTotalAmountDashboard.setText("\u20B9 " + amount);
        binding.tvTotalAmount.setText(amount);
        binding.textViewCollectedCost.setText(amount);
        binding.textViewDueCost.setText("0.00");
        binding.textViewReturnedAmt.setText("0.00");
        binding.edtMobileNumber.setText(mobile);
        binding.edtMobileNumberCash.setText(mobile);
        binding.edtName.setText(intent.getStringExtra("name"));
        binding.edtEmail.setText(intent.getStringExtra("email"));
        // Prefs start as a full payment with nothing due, so the invoice screens reading them see
        // sensible values before any option completes.
        PrefsManager.setPref("amount", amount);
        PrefsManager.setPref("due_amount", "0.00");

        // The cash and credit forms and their save buttons stay hidden until the matching option
        // is clicked.
        binding.cashlayout.setVisibility(View.GONE);
        binding.consumerInfo.setVisibility(View.GONE);
        binding.savebuttonlayout.setVisibility(View.GONE);
        binding.cvRazorPay.setVisibility(View.GONE);
        // A credit being collected cannot itself be paid on credit.
        if ("CREDIT".equalsIgnoreCase(payMode)) {
            binding.payCredit.setVisibility(View.GONE);
        }

        binding.cashCardView.setOnClickListener(this);
        binding.payCredit.setOnClickListener(this);
        binding.bhimUPICardView.setOnClickListener(this);
        binding.bharatCardView.setOnClickListener(this);
        binding.paySplit.setOnClickListener(this);
        binding.paytmCardView.setOnClickListener(this);
        binding.freeChargeCardView.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);
        binding.btnConform.setOnClickListener(this);
        binding.btnSkip.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.calendarIcon.setOnClickListener(this);

        // The flag picks the calculation: false shows change returned for cash, true shows
        // collected and due for credit.
        binding.editTextCollectionAmountCash.addTextChangedListener(new AmountWatcher(false));
        binding.editTextCollectionAmount.addTextChangedListener(new AmountWatcher(true));
        setUpCustomerDropdown();

        // Offline, neither list is requested, so the customer dropdown stays empty and the options
        // that need the outlet's payment list are refused.
        if (Util.isConnected(this)) {
            pspListAPI();
            customerListAPI();
        }
        try {
            paymentModeViewModel = new PaymentModeViewModel();
            // The stored offline modes are drawn first; when the live data arrives the observer
            // redraws the list, since showListedModes clears the container each time.
            showListedModes(paymentModeViewModel.getActiveOfflinePaymentModes());
            if (Util.isConnected(this)) {
                paymentModeViewModel.getPaymentModesLiveData().observe(this, this::showListedModes);
                paymentModeViewModel.fetchPaymentModes(this);
            }
        } catch (NumberFormatException e) {
            // No merchant, outlet or operator id stored: only the built-in modes are offered.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Cash and credit only reveal a form and wait for save; the QR, popup and listed-mode
        // buttons start or finish the payment at once.
        if (v == binding.cashCardView) {
            selectedOption = "CASH";
            binding.consumerInfo.setVisibility(View.GONE);
            binding.cashlayout.setVisibility(View.VISIBLE);
            binding.savebuttonlayout.setVisibility(View.VISIBLE);
        } else if (v == binding.payCredit) {
            selectedOption = "CREDIT";
            binding.cashlayout.setVisibility(View.GONE);
            binding.consumerInfo.setVisibility(View.VISIBLE);
            binding.savebuttonlayout.setVisibility(View.VISIBLE);
        } else if (v == binding.bhimUPICardView) {
            startQR("BHIM", QRCodeActivity.class);
        } else if (v == binding.bharatCardView) {
            startQR("BharatQR", QRCodeActivity.class);
        } else if (v == binding.paytmCardView) {
            startQR("PAYTM", PopUpActivity.class);
        } else if (v == binding.freeChargeCardView) {
            startQR("FREECHARGE", PopUpActivity.class);
        } else if (v == binding.paySplit) {
            // Split needs the outlet's active UPI option, looked up under the same key the UPI
            // button uses, and passes it on as "payment_list".
            PaymentTypeModel upi = psp("BHIM");
            if (upi == null) {
                Toast.makeText(this, "UPI is not set up for this outlet", Toast.LENGTH_SHORT).show();
                return;
            }
            selectedOption = "Split Payment";
            Intent intent = new Intent(this, ActivitySplitPayment.class);
            intent.putExtra("selected_payment_option", "BHIM");
            intent.putExtra("payment_list", upi);
            intent.putExtra("amount", amount);
            intent.putExtra("txntype", "split");
            startActivityForResult(intent, REQUEST_SPLIT);
        } else if (v == binding.btnSave || v == binding.btnConform) {
            // Both buttons run the same check, which acts on whichever of cash or credit is
            // selected.
            save();
        } else if (v == binding.btnSkip) {
            // Cash without the customer's details or the tendered amount.
            if (selectedOption.equalsIgnoreCase("CASH")) {
                // Skip acts only in cash mode; with credit selected it does nothing, so a credit
                // always passes the checks in save.
                complete("CASH", amount, "0.00", "", "", "NA");
            }
        } else if (v == binding.btnCancel) {
            selectedOption = "";
            binding.cashlayout.setVisibility(View.GONE);
            binding.consumerInfo.setVisibility(View.GONE);
            binding.savebuttonlayout.setVisibility(View.GONE);
        } else if (v == binding.calendarIcon) {
            Calendar c = Calendar.getInstance();
            // DatePicker months start at zero, so month + 1 is shown; month value 0 on day 5
            // appears as "05-01-" followed by the year.
            new DatePickerDialog(this, (view, year, month, day) ->
                    binding.selectedDate.setText(String.format("%02d-%02d-%d", day, month + 1, year)),
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        } else if (v.getTag() instanceof PaymentModeModel) {
            PaymentModeModel mode = (PaymentModeModel) v.getTag();
            selectedOption = mode.getPaymentName();
            complete(mode.getPaymentName(), amount, "0.00", "", "", "NA");
        }
    }

    private void save() {
        if (selectedOption.equalsIgnoreCase("CASH")) {
            String tendered = binding.editTextCollectionAmountCash.getText().toString().trim();
            try {
                // A blank tendered amount is accepted; one below the total is refused, for example
                // 450 tendered against 500, and text that does not parse lands in the catch.
                if (!tendered.isEmpty() && Double.parseDouble(tendered) < Double.parseDouble(amount)) {
                    binding.editTextCollectionAmountCash.setError("Please enter the valid amount");
                    return;
                }
            } catch (NumberFormatException e) {
                binding.editTextCollectionAmountCash.setError("Please enter the valid amount");
                return;
            }
            // Name and number are copied to the invoice screen before completing, because
            // complete() may finish this activity.
            shareCustomer(binding.edtNameCash.getText().toString(), binding.edtMobileNumberCash.getText().toString());
            complete("CASH", amount, "0.00", "", "", "NA");
        } else if (selectedOption.equalsIgnoreCase("CREDIT")) {
            String number = binding.edtMobileNumber.getText().toString().trim();
            // Only the length is checked: any text of ten or more characters passes.
            if (number.length() < 10) {
                binding.edtMobileNumber.setError("Enter a valid Number");
                binding.edtMobileNumber.requestFocus();
                return;
            }
            if (binding.edtName.getText().toString().trim().isEmpty()) {
                binding.edtName.setError("Enter customer name");
                binding.edtName.requestFocus();
                return;
            }
            String collected = binding.editTextCollectionAmount.getText().toString().trim();
            double paid;
            try {
                // A blank amount means nothing collected now, so the whole total becomes due.
                paid = collected.isEmpty() ? 0 : Double.parseDouble(collected);
            } catch (NumberFormatException e) {
                binding.editTextCollectionAmount.setError("Please enter the valid amount");
                return;
            }
            // Collecting exactly the total is allowed and leaves nothing due; more than the total
            // is refused.
            if (paid > Double.parseDouble(amount)) {
                binding.editTextCollectionAmount.setError("Please enter the valid amount");
                return;
            }
            shareCustomer(binding.edtName.getText().toString(), number);
            if (InvoicePaymentActivity.mEdtEmail != null) {
                InvoicePaymentActivity.mEdtEmail.setText(binding.edtEmail.getText().toString());
            }
            if (InvoicePaymentActivity.mEdtBillAddress != null) {
                InvoicePaymentActivity.mEdtBillAddress.setText(binding.edtBillingAddress.getText().toString());
            }
            // With amount 500 and 200 collected, the collection is 200 and the due amount 300,
            // each passed through Util.round with 2.
            String due = Util.round(String.valueOf(Double.parseDouble(amount) - paid), 2);
            complete("CREDIT", Util.round(String.valueOf(paid), 2), due, "", "", "NA");
        }
    }

    /**
     * The invoice's customer comes from InvoicePaymentActivity's fields, so the name and number
     * entered here are copied there when that screen is open (a changed number starts that
     * screen's customer lookup).
     */
    private void shareCustomer(String name, String number) {
        // Each field is written only when the value is non-blank and the invoice screen's static
        // field is set, i.e. that screen has created its views.
        if (!name.trim().isEmpty() && InvoicePaymentActivity.mEdtName != null) {
            InvoicePaymentActivity.mEdtName.setText(name.trim());
        }
        // An unchanged number is not written again, so the invoice screen's lookup is not started
        // a second time for the same customer.
        if (!number.trim().isEmpty() && InvoicePaymentActivity.mEdtMobile != null
                && !number.trim().equals(InvoicePaymentActivity.mEdtMobile.getText().toString().trim())) {
            InvoicePaymentActivity.mEdtMobile.setText(number.trim());
        }
    }

    private void startQR(String option, Class<?> screen) {
        PaymentTypeModel data = psp(option);
        if (data == null) {
            Toast.makeText(this, "Invalid Details for QR", Toast.LENGTH_SHORT).show();
            return;
        }
        selectedOption = option;
        PrefsManager.setPref("selected_payment_option", option);
        Intent intent = new Intent(this, screen);
        intent.putExtra("selected_payment_option", option);
        intent.putExtra("payment_list", data);
        intent.putExtra("amount", amount);
        intent.putExtra("txntype", "full");
        startActivityForResult(intent, REQUEST_QR);
    }

    /**
     * The outlet's active payment option for a mode: BHIM is the outlet's UPI account, the others
     * go by their title.
     */
    private PaymentTypeModel psp(String option) {
        // Returns null until pspListAPI has filled the list, or when its data is absent.
        if (pspList == null || pspList.getData() == null) {
            return null;
        }
        for (PaymentTypeModel p : pspList.getData()) {
            // Only the text "false" disables an entry; a null or any other value counts as active.
            if ("false".equalsIgnoreCase(p.getIsActive())) {
                continue;
            }
            // For "BHIM" the first active entry whose PSP type is UPI matches whatever its title;
            // for "PAYTM" only an entry titled that way (ignoring case) does. The first match in
            // list order wins.
            boolean upi = option.equalsIgnoreCase("BHIM") && "UPI".equalsIgnoreCase(p.getPSPType());
            if (upi || (p.getPSPTitle() != null && p.getPSPTitle().equalsIgnoreCase(option))) {
                return p;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that returns no intent, such as one backed out of, leaves this screen open with
        // the chosen option still set.
        if (data == null) {
            return;
        }
        // The QR and popup screens both use REQUEST_QR, so the method comes from selectedOption
        // set in startQR; any result code other than 101 here, or 200 for split, is ignored.
        if (requestCode == REQUEST_QR && resultCode == 101) {
            // "BharatQR" becomes "BHARATQR"; the other options are upper-cased, so "BHIM" stays
            // "BHIM".
            String method = selectedOption.equalsIgnoreCase("BharatQR") ? "BHARATQR" : selectedOption.toUpperCase();
            complete(method, amount, "0.00", "", "", data.getStringExtra("transaction_id"));
        } else if (requestCode == REQUEST_SPLIT && resultCode == 200) {
            selectedOption = "Split Payment";
            // The cash and UPI shares reported by the split screen go into the payment details
            // along with its transaction id.
            complete("Split Payment", amount, "0.00", data.getStringExtra("Split_Cash"), data.getStringExtra("Split_UPI"), data.getStringExtra("transaction_id"));
        }
    }

    /**
     * Ends the payment: sets the prefs the invoice screens read, then either returns the payment
     * to the caller or, for a credit collection, records it and opens the credit receipt.
     */
    private void complete(String method, String collection, String due, String splitCash, String splitUpi, String refNumber) {
        // The pref keeps the option as chosen, e.g. "BharatQR", while the payment JSON uses the
        // method passed in, e.g. "BHARATQR".
        PrefsManager.setPref("selected_payment_option", selectedOption);
        PrefsManager.setPref("amount", amount);
        PrefsManager.setPref("due_amount", due);
        PrefsManager.setPref("Split_Cash", splitCash);
        PrefsManager.setPref("Split_UPI", splitUpi);
        binding.textViewDueCost.setText(due);

        JSONObject details = new JSONObject();
        try {
            JSONObject payment = new JSONObject();
            payment.put("PaymentMethod", method);
            // TransactionAmount is always the full amount; for a credit only collectionAmount and
            // dueAmount show the part paid now.
            payment.put("TransactionAmount", amount);
            payment.put("collectionAmount", collection);
            payment.put("dueAmount", due);
            payment.put("Split_Cash", splitCash);
            payment.put("Split_UPI", splitUpi);
            payment.put("TransactionStatus", "Completed");
            payment.put("TransRefDesc", method);
            // The reference can be null when a child screen returned no "transaction_id" extra; it
            // is then stored as "NA".
            payment.put("TransRefNumber", refNumber == null ? "NA" : refNumber);
            payment.put("UserPaymentAccountID", "");
            details.put("InvoicePaymentDetails", new JSONArray().put(payment));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A credit collection is posted to the server instead of being handed back; the result is
        // set only once that call succeeds.
        if ("CREDIT".equalsIgnoreCase(payMode)) {
            updateCreditAPI(method, refNumber);
            return;
        }
        // A sale hands the payment back to the caller as a JSON string under
        // "InvoicePaymentDetails".
        Intent result = new Intent();
        result.putExtra("status", "completed");
        result.putExtra("amount", amount);
        result.putExtra("InvoicePaymentDetails", details.toString());
        result.putExtra("TransactionReferenceDisplay", refNumber);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Records a credit collection against its invoice; on success the credit receipt opens when the
     * caller asked for CreditActivity.
     */
    private void updateCreditAPI(String method, String refNumber) {
        // The collection is posted for the full amount shown here, against the invoice id the
        // caller passed.
        JSONObject body = new JSONObject();
        try {
            body.put("InvoiceID", getIntent().getStringExtra("invoiceid"));
            body.put("CollectedAmount", amount);
            body.put("PaymentMethod", method);
            body.put("TransRefNumber", refNumber);
            body.put("OutletID", PrefsManager.getStringPref("OutletId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is hidden first thing in the callback, whatever the outcome.
        Util.showProgressDialog(this, true);
        Util.callAPIRequest(this, 1, ApnaPayURL.UPDATECREDIT.replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getTokenHeaders(),
                body.toString(), "application/json; charset=utf-8", 2, 0, (response, success) -> {
                    Util.showProgressDialog(PaymentOptionsActivity.this, false);
                    // The response is parsed only when the call succeeded, and only status 0
                    // counts as recorded.
                    if (success && new JSONObject(response).getInt("status") == 0) {
                        // The receipt screen opens only when the caller named CreditActivity; in
                        // all successful cases this screen then closes with RESULT_OK.
                        if (CreditActivity.class.getName().equals(callerActivity)) {
                            Intent intent = new Intent(PaymentOptionsActivity.this, CreditActivity.class);
                            intent.putExtra("mobile", getIntent().getStringExtra("mobile"));
                            intent.putExtra("email", getIntent().getStringExtra("email"));
                            intent.putExtra("name", getIntent().getStringExtra("name"));
                            intent.putExtra("invoiceno", getIntent().getStringExtra("invoiceno"));
                            intent.putExtra("amount", amount);
                            intent.putExtra("total", getIntent().getStringExtra("total"));
                            intent.putExtra("paymentMode", method);
                            startActivity(intent);
                        }
                        setResult(RESULT_OK);
                        finish();
                    } else if (!success && response.contains("AuthFailureError")) {
                        refreshToken(() -> updateCreditAPI(method, refNumber));
                    } else {
                        Util.showError(PaymentOptionsActivity.this, "Error", new JSONObject(response).optString("message"));
                    }
                });
    }

    private void pspListAPI() {
        // The (HOST) placeholder is replaced by the stored IP, and the outlet id query is appended
        // straight after the constant.
        String url = ApnaPayURL.PSP_LIST.replace("(HOST)", PrefsManager.getStringPref("IP")) + "OutletID=" + PrefsManager.getStringPref("OutletId");
        Util.callAPIRequest(this, 0, url, null, Util.getTokenHeaders(), null, "application/json; charset=utf-8", 2, 0, (response, success) -> {
            if (success) {
                // The whole response is mapped onto PaymentListObject; psp() reads it on each
                // later click, so options clicked before this arrives are refused.
                pspList = new Gson().fromJson(response, PaymentListObject.class);
            } else if (response.contains("AuthFailureError")) {
                refreshToken(this::pspListAPI);
            }
        });
    }

    private void customerListAPI() {
        // The customer list is keyed by the stored merchant id; a failure is not retried and
        // leaves the dropdown empty.
        String url = ApnaPayURL.GET_ALL_CUSTOMERDETAILS.replace("(HOST)", PrefsManager.getStringPref("IP")) + "?MerchantID=" + PrefsManager.getStringPref("MerchantId");
        Util.callAPIRequest(this, 0, url, null, Util.getTokenHeaders(), null, "application/json; charset=utf-8", 2, 0, (response, success) -> {
            if (success) {
                JSONArray rows = new JSONObject(response).optJSONArray("data");
                // The list is rebuilt from scratch on each success; a missing "data" array leaves
                // it empty.
                customers.clear();
                for (int i = 0; rows != null && i < rows.length(); i++) {
                    CustomerFetch customer = new Gson().fromJson(rows.getJSONObject(i).toString(), CustomerFetch.class);
                    customers.add(customer);
                    // When two rows share a mobile number both stay in the list, but the later
                    // row's name replaces the earlier one in the map.
                    customerNames.put(customer.mobile, rows.getJSONObject(i).optString("name"));
                }
            }
        });
    }

    /**
     * The refresh posts form-encoded login headers and refresh-token params; the new tokens are
     * stored before retry runs so the repeated call is made after them.
     */
    private void refreshToken(Runnable retry) {
        Util.callAPIRequest(this, 1, ApnaPayURL.AUTHENTICATE.replace("(HOST)", PrefsManager.getStringPref("IP")), null,
                Util.getLoginHeaders(this), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, (response, success) -> {
                    if (success) {
                        JSONObject jsonObject = new JSONObject(response);
                        PrefsManager.setPref("accessToken", jsonObject.getString("access_token"));
                        PrefsManager.setPref("refresh_token", jsonObject.getString("refresh_token"));
                        retry.run();
                    } else {
                        Util.showError(PaymentOptionsActivity.this, "Error", "Session expired. Please login again.");
                    }
                });
    }

    /**
     * Numbers typed into the credit mobile field open a dropdown of the known customers whose
     * number starts with them; picking one fills the number and the name.
     */
    private void setUpCustomerDropdown() {
        // View binding leaves this field null when the dropdown view is missing from the inflated
        // layout, and then no dropdown is set up.
        if (binding.rvMobileDropdown == null) {
            return;
        }
        // Picking a customer sets the exact number, which the watcher below no longer lists, and
        // the list is also hidden directly.
        customerAdapter = new CustomerAdapter(this, new ArrayList<>(), customer -> {
            binding.edtMobileNumber.setText(customer.mobile);
            String name = customerNames.get(customer.mobile);
            if (name != null && !name.isEmpty()) {
                binding.edtName.setText(name);
            }
            binding.rvMobileDropdown.setVisibility(View.GONE);
        });
        binding.rvMobileDropdown.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMobileDropdown.setAdapter(customerAdapter);
        binding.rvMobileDropdown.setVisibility(View.GONE);
        binding.edtMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                List<CustomerFetch> matches = new ArrayList<>();
                String typed = s.toString().trim();
                for (CustomerFetch c : customers) {
                    // With customers 9876500000 and 9876511111, typing "98765" lists both,
                    // "987650" lists the first, and the full "9876500000" lists none because exact
                    // matches are left out; an empty field lists none.
                    if (!typed.isEmpty() && c.mobile != null && c.mobile.startsWith(typed) && !c.mobile.equals(typed)) {
                        matches.add(c);
                    }
                }
                customerAdapter.updateList(matches);
                binding.rvMobileDropdown.setVisibility(matches.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * The merchant's own active payment modes, one button each below the built-in ones.
     */
    private void showListedModes(List<PaymentModeModel> modes) {
        // Clearing first lets this run again when the live list replaces the offline one without
        // duplicating buttons.
        binding.llPspList.removeAllViews();
        for (PaymentModeModel mode : modes) {
            // Inactive modes get no button.
            if (!mode.isActive()) {
                continue;
            }
            Button button = new Button(this);
            button.setText(mode.getPaymentName());
            button.setTag(mode);
            button.setOnClickListener(this);
            binding.llPspList.addView(button);
        }
    }

    /**
     * Collected cash above the total shows the change to return; for credit, the part not collected
     * now is the due amount.
     */
    private class AmountWatcher implements TextWatcher {
        /**
         * True for the credit amount field, false for the tendered cash field.
         */
        final boolean credit;

        AmountWatcher(boolean credit) {
            this.credit = credit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // amount is parsed outside the try, so only the typed text's parse errors are caught.
            double total = Double.parseDouble(amount);
            double entered;
            try {
                // A blank cash field counts as exactly the total, so no change is shown; a blank
                // credit field counts as nothing collected. Text that does not parse leaves the
                // labels as they were.
                entered = s.toString().trim().isEmpty() ? (credit ? 0 : total) : Double.parseDouble(s.toString().trim());
            } catch (NumberFormatException e) {
                return;
            }
            if (credit) {
                binding.textViewCollectedCost.setText(Util.round(String.valueOf(entered), 2));
                // With total 500 and 200 typed, collected shows 200 and due 300; typing 600 clamps
                // due at 0, and save() then refuses the amount.
                binding.textViewDueCost.setText(Util.round(String.valueOf(Math.max(total - entered, 0)), 2));
            } else {
                // With total 500 and 700 tendered, 200 is shown as change; tendering less shows 0.
                binding.textViewReturnedAmt.setText(Util.round(String.valueOf(Math.max(entered - total, 0)), 2));
            }
        }
    }
}
