package com.quaritra.tvsepay.activity.payment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.qs.helper.printer.PrintService;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.materialspinner.MaterialSpinner;
import com.quaritra.tvsepay.objects.pincodedata.PincodeAreaList;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import java.util.ArrayList;
import java.util.List;

/**
 * Invoice payment screen. Customer fields switch between a B2C form (name and last name) and a B2B
 * form (company and GST number), and the pay button shows the goods total plus tax. initViews
 * expects totalAmount, totalTax and areas to be set before it runs.
 */
public class InvoicePaymentActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;

    private ImageView imgBack;

    Button mBtnHome;

    TextView mTvErrorMessage;

    /**
     * Static so the static MySpinnerAdapter can reach it. It holds whichever spinner initViews
     * bound last.
     */
    static MaterialSpinner mSpinnerArea;

    Spinner mStateSpinner;

    private ImageView img_noNetwork;

    RelativeLayout mLinearRoot;

    LinearLayout mLinearCustomerDetails,ll_Invoice;
    LinearLayout mLinearTransactionDetails;

    LinearLayout mLinearFailed;
    LinearLayout ll_PaymentType;

    TextView mTvCustName, mTvMobile, tv_invType, mTvAmount,mTvtaxableAmount,mTvInvoiceNumber;

    TextView mTvCGST,mTvSGST,mTvIGST,mTvGST;

    EditText mEdtLastName, mEdtPincode;
    TextInputLayout text_input_state;

    TextInputLayout txtip_company, txtip_gstn, txtip_lastname, txtip_name;

    TextInputLayout txtip_invoice_no;

    public static Typeface typefaceEdit;
    /**
     * Taken from the freight field's hint colours in initViews. The area adapter's placeholder row
     * reuses it, so it must be set before that adapter draws.
     */
    private static ColorStateList colorEdit;

    EditText mEdtFright, mEdtPkg, mEdtInsurance, mEdtOther, mEdtCompany, mEdtGSTNumber,
            mEdtDate, mEdtInvoiceNo, mEdtShippAddress,mEdtTransMode,mEdtVehicleNo;
    TextInputLayout txtip_pincode;

    public static EditText mEdtBillAddress;

    LinearLayout linear_igst,linear_cgst,linear_sgst,linear_atm;

    String stateSelected;

    Button mBtnPay;
    Button mBtnPrint;
    Button mBtnFinish;

    TextView tv_invoice_no_label,tv_taxable_amt_label,tv_igst_label,tv_sgst_label,tv_cgst_label,tv_gst_label;

    ArrayList<PincodeAreaList> pincodeAreaLists;

    ArrayAdapter<String> dataAdapter;

    /**
     * Stays false until a B2B switch passes validatesFields. The GST watcher relies on it before
     * clearing fields on a full 15-character entry.
     */
    boolean isB2B;

    RadioGroup radioGroup;

    Double totalAmount; Double totalTax;
    RadioButton radio_b2b;
    RadioButton radio_b2c;

    int locationID;

    public static EditText mEdtName;

    TextView tv_ATM_Message;
    TextView tv_total_label;

    public static EditText mEdtEmail;

    Double finalTotalAmount;

    private LinearLayout mExpandLayout;

    private Button mBtnShowMore;
    private ScrollView scrollViewLayout;

    int bluetoothStatus;

    ArrayList<String> areas;
    Dialog dialog;

    private TextInputLayout txtip_date;
    public static EditText mEdtMobile;
    Button mBtnFailed;

    /**
     * A static nested class, so it reaches the activity only through the static mSpinnerArea and
     * colorEdit.
     */
    private static class MySpinnerAdapter extends ArrayAdapter<String> {
        /**
         * Field initialisers run after the super constructor returns, so getContext() already has
         * the context here.
         */
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Light.ttf");

        private MySpinnerAdapter(Context context, int resource, List<String> items) {
            super(context, resource, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView v = (TextView) super.getView(position, convertView, parent);
            // A row reading "Area" in any case is treated as the placeholder. It hides the
            // floating label and takes the hint colour so it looks like an empty field. Any other
            // value shows the "Area" label above the spinner.
            if (v.getText().toString().equalsIgnoreCase("Area")) {
                mSpinnerArea.setFloatingLabelText("");
                v.setTypeface(null, Typeface.NORMAL);
                v.setTextColor(colorEdit);
                v.setTextSize(13);
            } else {
                mSpinnerArea.setFloatingLabelText("Area");
            }
            return v;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            TextView v = (TextView) super.getDropDownView(position, convertView,
                    parent);

            return v;
        }
    }

    private void initViews() {
        toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.tab_color_sale));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mLinearCustomerDetails = findViewById(R.id.linear_customer_details);
        imgBack = findViewById(R.id.imgBack);
        img_noNetwork = findViewById(R.id.img_noNetwork);
        mBtnPay = findViewById(R.id.btn_pay);
        mTvErrorMessage = findViewById(R.id.tv_error_message);
         mEdtMobile = findViewById(R.id.edt_mobile_number);
        mLinearTransactionDetails = findViewById(R.id.linear_transaction);
        ll_Invoice = findViewById(R.id.ll_Invoice);
        mLinearFailed = findViewById(R.id.linearFailed);
        mTvCustName = findViewById(R.id.tvCustName);
        mTvMobile = findViewById(R.id.tvMobile);
        tv_invType = findViewById(R.id.tv_invType);
        mTvAmount = findViewById(R.id.tvAmount);
        mTvInvoiceNumber = findViewById(R.id.tv_invoice_number);
        mTvtaxableAmount = findViewById(R.id.tvtaxableAmount);
        ll_PaymentType = findViewById(R.id.ll_PaymentType);

        mExpandLayout = findViewById(R.id.expand_layout);
        mBtnShowMore = findViewById(R.id.show_more_btn);
        mBtnShowMore.setVisibility(View.GONE);
        scrollViewLayout=findViewById(R.id.scrollView);
        mBtnShowMore.setOnClickListener(this);

        mBtnFinish = findViewById(R.id.btn_print);
        mBtnFinish.setOnClickListener(this);

        mBtnFailed = findViewById(R.id.btn_failed);
        mBtnFailed.setOnClickListener(this);

        tv_total_label = findViewById(R.id.tv_total_label);
        tv_ATM_Message = findViewById(R.id.tvATMMessage);

        linear_atm = findViewById(R.id.linear_atm);
        linear_cgst = findViewById(R.id.linear_cgst);
        linear_igst = findViewById(R.id.linear_igst);
        linear_sgst = findViewById(R.id.linear_sgst);
        mEdtBillAddress = findViewById(R.id.edt_billing_address);
        mEdtShippAddress = findViewById(R.id.edt_shipping_address);
        mEdtTransMode = findViewById(R.id.edt_trans_mode);
        mEdtVehicleNo = findViewById(R.id.edt_vehicle_no);
        mEdtFright = findViewById(R.id.edt_fright_charges);
        Util.formatPrice(mEdtFright);
        // These two must be read before the area adapter is attached below, because its getView
        // uses colorEdit.
        typefaceEdit = mEdtFright.getTypeface();
        colorEdit = mEdtFright.getHintTextColors();
        mEdtPkg = findViewById(R.id.edt_pkg_charges);
        Util.formatPrice(mEdtPkg);
        mEdtInsurance = findViewById(R.id.edt_insurance_charges);
        Util.formatPrice(mEdtInsurance);
        mEdtOther = findViewById(R.id.edt_other_charges);
        Util.formatPrice(mEdtOther);
        // btn_print is also bound to mBtnFinish above, so both fields point to the same view. This
        // second setOnClickListener replaces the first with the same listener.
        mBtnPrint = findViewById(R.id.btn_print);
        mBtnPrint.setOnClickListener(this);
        mBtnHome = findViewById(R.id.btn_home);
        mBtnHome.setOnClickListener(this);
        mLinearRoot = findViewById(R.id.linearRootView);
        mEdtName = findViewById(R.id.edt_name);
        mEdtLastName = findViewById(R.id.edt_last_name);
        mEdtPincode = findViewById(R.id.edt_pincode);
        mEdtEmail = findViewById(R.id.edt_email);
        txtip_pincode = findViewById(R.id.txtip_pincode);
        txtip_pincode.setVisibility(View.GONE);
        mEdtPincode.setVisibility(View.GONE);
        // totalAmount and totalTax are unboxed here, so both must be non-null before initViews
        // runs. For example, 1000.0 and 180.0 pass "1180.0" to Util.round with 2 places.
        mBtnPay.setText(getString(R.string.pay_rupee) + " " + Util.round(String.valueOf(totalAmount + totalTax), 2));
        mBtnPay.setOnClickListener(this);
        mSpinnerArea = findViewById(R.id.spinner_arealist);
        mStateSpinner = findViewById(R.id.spinner_statelist);
        mEdtCompany = findViewById(R.id.edt_company);
        mEdtGSTNumber = findViewById(R.id.edt_gst_number);
        mEdtGSTNumber.setVisibility(View.GONE);
        mEdtInvoiceNo = findViewById(R.id.edt_invoice_number);
         mEdtDate = findViewById(R.id.edt_date);
        mSpinnerArea.setVisibility(View.GONE);
        txtip_company = findViewById(R.id.company_txtip);
        txtip_gstn = findViewById(R.id.gstn_txtip);
        txtip_lastname = findViewById(R.id.lastname_txtip);
        txtip_name = findViewById(R.id.name_txtip);
        txtip_invoice_no = findViewById(R.id.invoice_no_txtip);
        txtip_date = findViewById(R.id.date_input_layout);
        mTvCGST = findViewById(R.id.tvCGST);
        mTvSGST = findViewById(R.id.tvSGST);
        mTvIGST = findViewById(R.id.tvIGST);
        mTvGST = findViewById(R.id.tvGST);
        tv_invoice_no_label = findViewById(R.id.tv_invoice_no_label);
        tv_cgst_label = findViewById(R.id.tv_cgst_label);
        tv_sgst_label = findViewById(R.id.tv_sgst_label);
        tv_gst_label =  findViewById(R.id.tv_gst_label);
        tv_igst_label =  findViewById(R.id.tv_igst_label);
        tv_taxable_amt_label =  findViewById(R.id.tv_taxable_amt_label);
        // The GST number is upper-cased and capped at 15 characters. The watcher added in the B2B
        // branch relies on that 15 limit.
        mEdtGSTNumber.setFilters(new InputFilter[]{ new InputFilter.AllCaps(), new InputFilter.LengthFilter(15)});


        text_input_state = findViewById(R.id.text_input_state);

        // If no printer service exists, bluetoothStatus keeps its int default of 0.
        if (PrintService.pl != null)
            bluetoothStatus = PrintService.pl.getState();

        // The placeholder goes in first so it sits at position 0. The area listener skips position
        // 0 and indexes pincodeAreaLists with position - 1.
        areas.add(getString(R.string.select));
        MySpinnerAdapter areaAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, areas);

        mSpinnerArea.setAdapter(areaAdapter);



        // The picker opens only on ACTION_UP, so a single tap does not open it twice. The error is
        // cleared on every touch event. Returning false lets the EditText still handle the touch.
        mEdtDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {

                    showDatePicker();
                }
                mEdtDate.setError(null);
                return false;
            }
        });


        mEdtMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v.hasFocus()) {
                    getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                }
            }
        });

        mEdtGSTNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v.hasFocus()) {
                    getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                }
            }
        });

        mEdtMobile.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                  if(s.length()==10)
                  {
                      if (!isB2B){
                      }

                  }
            }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
        txtip_company.setVisibility(View.GONE);
        txtip_gstn.setVisibility(View.GONE);
        mEdtCompany.setVisibility(View.GONE);
        mEdtGSTNumber.setVisibility(View.GONE);

        radioGroup = findViewById(R.id.rd_group);
        radio_b2b = findViewById(R.id.rd_b2b);
        radio_b2c = findViewById(R.id.rd_b2c);

        radio_b2b.setVisibility(View.GONE);
        radio_b2c.setVisibility(View.GONE);

        mEdtInvoiceNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent bAction) {
                // Pressing "next" on the invoice number moves the user straight to the date.
                // Returning false keeps the default editor action.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    showDatePicker();
                }
                return false;
            }
        });

        if (PrefsManager.getBooleanPref("isSale")) {
            if(PrefsManager.getStringPref("b2b_allowed").equalsIgnoreCase("True")){

                radio_b2b.setVisibility(View.GONE);


            } else {
                radio_b2b.setVisibility(View.GONE);
            }
        } else {
            // Outside a sale, an empty selling merchant GSTN forces B2C. This check runs before
            // the group listener is attached, so the listener does not fire for it.
            if (PrefsManager.getStringPref("SellingMerchantGSTN").isEmpty() ) {
                isB2B = false;
                radio_b2c.setChecked(true);

            }
        }

        // Every switch clears the GST number, the mobile number and the fields cleared by
        // clearTextField before the chosen mode's fields are shown. This keeps values from the
        // other mode from being carried over.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mEdtGSTNumber.setText("");
                mEdtMobile.setText("");
                clearTextField();


                if (checkedId == radio_b2c.getId()) {
                    Util.hideKeypad(InvoicePaymentActivity.this,mEdtGSTNumber);

                    isB2B = false;
                    mEdtGSTNumber.setText("");
                    txtip_company.setVisibility(View.GONE);
                    txtip_gstn.setVisibility(View.GONE);
                    mEdtGSTNumber.setVisibility(View.GONE);
                    mEdtCompany.setVisibility(View.GONE);
                    // State selection appears for B2C only on a sale above 250000.
                    // finalTotalAmount is unboxed here, so it must be set before the user can pick
                    // B2C.
                    if (finalTotalAmount > 250000 && PrefsManager.getBooleanPref("isSale")) {
                        text_input_state.setVisibility(View.VISIBLE);
                        mStateSpinner.setVisibility(View.VISIBLE);

                    } else {
                        text_input_state.setVisibility(View.GONE);
                        mStateSpinner.setVisibility(View.GONE);
                    }
                    txtip_name.setVisibility(View.VISIBLE);
                    txtip_lastname.setVisibility(View.VISIBLE);
                    mEdtName.setVisibility(View.VISIBLE);
                    mEdtLastName.setVisibility(View.VISIBLE);

                    // A new watcher is added each time B2C is chosen, and earlier ones stay
                    // registered.
                    mEdtMobile.addTextChangedListener(new TextWatcher() {
                        public void afterTextChanged(Editable s) {
                            if (s.length() == 10) {

                                if (!isB2B){
                                }

                            }
                        }

                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {
                        }

                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {



                        }
                    });

                } else if (checkedId == radio_b2b.getId()) {
                    // If validation fails, isB2B keeps its previous value, but the B2B fields
                    // below are shown anyway.
                    if (validatesFields()){
                        isB2B = true;
                    }
                    txtip_gstn.setHint(getResources().getString(R.string.buying_merchant_gst_number));
                    mEdtGSTNumber.setHint(getResources().getString(R.string.buying_merchant_gst_number));
                    txtip_company.setVisibility(View.VISIBLE);
                    mEdtCompany.setVisibility(View.VISIBLE);
                    txtip_gstn.setVisibility(View.VISIBLE);
                    mEdtGSTNumber.setVisibility(View.VISIBLE);
                    mEdtGSTNumber.requestFocus();
                    txtip_name.setVisibility(View.GONE);
                    txtip_lastname.setVisibility(View.GONE);
                    mEdtName.setVisibility(View.GONE);
                    mEdtLastName.setVisibility(View.GONE);
                    text_input_state.setVisibility(View.GONE);
                    mStateSpinner.setVisibility(View.GONE);
                    // This watcher is also added on every B2B switch. While the number is shorter
                    // than 15 characters, each edit clears the dependent fields. At exactly 15
                    // characters it clears them again, but only once isB2B is true.
                    mEdtGSTNumber.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if(s.length() < 15){
                                clearTextField();
                            }
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s.length()==15 && isB2B){

                                clearTextField();
                            }
                        }
                    });
                    mEdtGSTNumber.requestFocus();
                    // Asks for the keyboard because focus has just moved to the GST number.
                    getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                }
            }
        });

        mEdtPincode.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // A lookup runs only when exactly 6 digits are entered and the device is online.
                // Offline, an error is shown and the area list is left unchanged.
                if (s.length() == 6) {

                    if(Util.isConnected(InvoicePaymentActivity.this)) {
                        hideSoftKeyBoard();
                        areaByPincodeAPI(mEdtPincode.getText().toString());
                    } else {
                        Util.showError(InvoicePaymentActivity.this, getString(R.string.error),
                                getResources().getString(R.string.no_internet_connection));
                    }


                }else if(s.length() < 6){

                    // Below 6 digits the area spinner gets an empty adapter. This also drops the
                    // "select" placeholder and the MySpinnerAdapter styling.
                    ArrayList<String> stringList=new ArrayList<>();
                    dataAdapter = new ArrayAdapter<>(InvoicePaymentActivity.this, android.R.layout.simple_spinner_item, stringList);
                    mSpinnerArea.setAdapter(dataAdapter);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });



        mSpinnerArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {

                // Returns early for the placeholder row, for any row whose text equals "select",
                // or when no pincode results are loaded. This keeps the position - 1 lookups below
                // in range.
                if(position == 0 || mSpinnerArea.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.select)) ||
                        pincodeAreaLists.isEmpty())
                    return;

                mSpinnerArea.setClickable(true);
                mSpinnerArea.setFloatingLabelText(R.string.area);

                // The first spinner row is the "select" placeholder, so areas are offset by one
                   stateSelected = pincodeAreaLists.get(position-1).getGSTStateCode();

                PrefsManager.setPref("selected_state", stateSelected);

                // Integer.parseInt throws NumberFormatException if the area ID is not numeric.
                locationID = Integer.parseInt(pincodeAreaLists.get(position - 1).getID());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        mEdtFright.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Puts the cursor after the existing amount so typing appends to it.
                    mEdtFright.setSelection(mEdtFright.getText().length());
                }
            }
        });

        mEdtFright.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recalculation runs only for non-empty text. Clearing the field leaves the total
                // as it was computed from the last non-empty value. The same rule applies to the
                // packing, insurance and other charge fields below.
                if(s.length() > 0) {
                    calculateTotalPayable();
                }
            }
        });

        mEdtPkg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEdtPkg.setSelection(mEdtPkg.getText().length());
                }
            }
        });

        mEdtPkg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() > 0) {
                    calculateTotalPayable();
                }
            }
        });


        mEdtInsurance.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEdtInsurance.setSelection(mEdtInsurance.getText().length());
                }
            }
        });

        mEdtInsurance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() > 0) {
                    calculateTotalPayable();
                }
            }

        });


        mEdtOther.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEdtOther.setSelection(mEdtOther.getText().length());
                }
            }
        });

        mEdtOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() > 0) {
                    calculateTotalPayable();
                }
            }
        });
        dialog=new Dialog(this);
    }

}
