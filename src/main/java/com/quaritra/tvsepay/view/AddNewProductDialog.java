/*
 * Shows a dialog that collects a new product's name, selling price, tax rate, measurement type and
 * unit, category, HSN code and QR or bar code, and posts it as JSON to the product catalog
 * endpoint. Setup runs a chain of requests: the tax rates load first, and only after they succeed
 * are the measurement details fetched. The spinner listeners write the chosen rate, measurement
 * ids and unit text into shared fields, and the add button reads those fields to build the
 * payload. apiName records the latest request so that, after a token refresh, the same request can
 * be sent again. When the save succeeds, the host activity reloads the catalog and the dialog
 * closes.
 */
package com.quaritra.tvsepay.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.fragment.ProductFragment;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.objects.addnewproduct.ProductCategoryPojo;
import com.quaritra.tvsepay.objects.measurement.MeasurementType;
import com.quaritra.tvsepay.objects.productlist.ProductListItem;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddNewProductDialog extends Dialog implements View.OnClickListener {
    public Dialog d;
    public ArrayList<ProductListItem> productDataLists = null;
    public Context context;
    Fragment fragment;
    Button cancelButton;
    Button mBtnAddProduct;
    ArrayList<String> MeasurementUnitResponseList;
    ArrayList<String> measurementTypeList;
    Spinner mSpinnerGSTValues;
    Spinner mSpinnerMeasurementType;
    Spinner mSpinnerMeasurementUnit;
    /**
     * Holds one entry per unit row from the measurement response, and each entry carries its
     * measurement type. The type and unit spinners are both filled by filtering this list.
     */
    List<MeasurementType> measurementTypeListPojo;
    ArrayList<String> gstValuesList;
    EditText editProd_name, editSellPrice, editGST, editPurchasePrice, editDiscount, editHSN, editIGST, editSGST, editCGST, editMRP, editQR, editQty;
    ArrayAdapter<String> gstDataAdapter;
    ArrayAdapter<String> measurmentTypeAdapter;
    ArrayList<String> measurementUnitList;
    ArrayAdapter<String> measurementUnitAdapter;
    /**
     * Holds the text of the selected tax-rate spinner item, such as "18.0", and is empty until a
     * rate is picked. calculatePrices parses it, so it must hold a number by the time the add
     * button runs.
     */
    String gstValue = "";
    /**
     * Keeps "NA" unless the user typed an HSN code; that value goes into the payload.
     */
    String HSNCode = "NA";
    String QRorBarCode = "NA";
    /**
     * Both ids stay 0 until the spinners resolve a type and unit, and 0 is also what the type
     * spinner's placeholder restores.
     */
    int selectedMeasureId = 0;
    int selectedUnitId = 0;
    String CatIDfromtable;

    String categoryname;
    private CheckBox checkBoxFavourite;
    private CheckBox checkBoxGSTInc;
    private Spinner mSpinnerCategory;
    /**
     * Names the most recent request, such as "addnewprod", "gstvalue" or "typemeasure", so
     * RefreshTokenListner knows which call to repeat after new tokens are stored.
     */
    private String apiName = "";
    private String measurementType = "";
    private String measurementUnit = "";
    private String measurementUnitText = "";
    double purchasedPrice = 0, sellingPrice = 0;
    /**
     * Holds the full names of the units that belong to the selected measurement type. Its size
     * decides whether the user must pick a unit by hand.
     */
    private ArrayList<Object> unitResponseList;
    private List<ProductCategoryPojo> prodCategoryList;
    private List<String> prodCategoryDisplayList;
    private int categoryID = 0;
    /**
     * Filled by calculatePrices from the selling price and the chosen rate.
     */
    private double prodCGST, prodSGST, prodIGST, prodGST;
    private JSONArray addProductJSONArray;
    private JSONObject newProductJSON;
    private JSONObject productCatalogListObject;
    private int catID = 0;
    private ArrayList<String> Category = new ArrayList<>();
    private ArrayAdapter<String> categoryAdapter;
    private ArrayList<MeasurementType> measurementTypeUnitListPojo;

    public AddNewProductDialog(Context context, Fragment fragment, ArrayList<ProductListItem> productDataLists) {
        super(context);
        this.context = context;
        this.productDataLists = productDataLists;
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Without a title bar and with cancelling turned off, the dialog can only be closed with
        // the cancel button or by a successful save.
        setContentView(R.layout.add_new_product);
        setCancelable(false);
        initView();
    }


    private void initView() {
        mSpinnerCategory = findViewById(R.id.spinner_category);
        mSpinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // Whichever branch runs, categoryname ends up as the chosen label itself,
                // including the "Select" entry. That label is sent as Category and is also used to
                // look up CategoryID.
                String value = (String) adapterView.getItemAtPosition(position);
                if (position == 1) {
                    if (value.equals("default"))
                        categoryname = "default";
                    else
                        categoryname = value;
                } else {
                    categoryname = value;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Only categoryID is reset here; categoryname keeps its last value.
                categoryID = 0;
            }
        });
        // "Select" is the only entry added to the category list here, so it sits at index 0.
        Category.add("Select");

        categoryAdapter = new ArrayAdapter<String>(context, R.layout.test_spinner_item, Category);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerCategory.setAdapter(categoryAdapter);


        mBtnAddProduct = findViewById(R.id.btn_add_prod);
        mBtnAddProduct.setText(R.string.addnewprod);
        mBtnAddProduct.setOnClickListener(this);
        cancelButton = findViewById(R.id.btn_cancel_popup);
        cancelButton.setOnClickListener(this);
        mSpinnerGSTValues = findViewById(R.id.spinner_gst);
        mSpinnerMeasurementType = findViewById(R.id.spinner_measurement);
        mSpinnerMeasurementUnit = findViewById(R.id.spinner_measure_unit);
        editProd_name = findViewById(R.id.prod_edit_prod_name);
        editSellPrice = findViewById(R.id.prod_edit_SellPrice);
        // Puts the cursor after any text that is already in the price field.
        editSellPrice.setSelection(editSellPrice.getText().toString().trim().length());
        editGST = findViewById(R.id.prod_edit_GSTValue);
        editDiscount = findViewById(R.id.prod_edit_discount);
        editHSN = findViewById(R.id.prod_edit_HSN_popup);
        editQR = findViewById(R.id.prod_edit_QrCode);
        editSGST = findViewById(R.id.prod_edit_SGSTValue);
        editCGST = findViewById(R.id.prod_edit_CGSTValue);
        editIGST = findViewById(R.id.prod_edit_IGSTValue);
        // The four tax fields are read-only displays; only the tax-rate spinner writes to them.
        disableEditText(editGST);
        disableEditText(editSGST);
        disableEditText(editCGST);
        disableEditText(editIGST);
        checkBoxGSTInc = findViewById(R.id.checkboxGSTInc);
        editGST.setText("");
        mSpinnerGSTValues.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (editGST.getError() != null) {
                    editGST.setError(null);
                }
                // Position 0 is the "Select" placeholder. Any other item is a rate string that is
                // split in half for CGST and SGST. For example, "18.0" gives "9.0", which
                // getExactGSTAmount trims to "9", so CGST and SGST show 9 and IGST shows "18". A
                // rate of "5.0" shows 2.5, 2.5 and 5.
                if (position != 0) {
                    gstValue = mSpinnerGSTValues.getSelectedItem().toString();
                    double gstAmount = Double.parseDouble(gstValue);
                    editCGST.setText(getExactGSTAmount("" + (gstAmount / 2d)));
                    editSGST.setText(getExactGSTAmount("" + (gstAmount / 2d)));
                    editIGST.setText(getExactGSTAmount("" + gstAmount));
                } else {
                    editCGST.setText("0.00");
                    editSGST.setText("0.00");
                    editIGST.setText("0.00");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.v("GST values spinner", "onNothingSelected");
            }
        });

        mSpinnerMeasurementType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The type name is matched without regard to case, and the id comes from the last
                // matching row because the loop does not stop early. At least one row always
                // matches, because the spinner's names were taken from those same rows.
                if (position != 0) {
                    measurementType = mSpinnerMeasurementType.getSelectedItem().toString();
                    for (MeasurementType measurementType1 : measurementTypeListPojo) {
                        if (measurementType1.getMeasurementType().equalsIgnoreCase(measurementType)) {
                            selectedMeasureId = measurementType1.getMeasurementTypeID();
                        }
                    }
                    unitResponseList = new ArrayList<>();
                    for (MeasurementType measurementType1 : measurementTypeListPojo) {
                        if (selectedMeasureId == measurementType1.getMeasurementTypeID()) {
                            unitResponseList.add(measurementType1.getUnitFullName());
                        }
                    }

                    measurementUnitList = new ArrayList<String>();
                    // When there are several units, a "Select" placeholder goes first and the user
                    // must choose one. When there is exactly one, the unit spinner is locked and
                    // that unit's id and short text are taken right away.
                    if (unitResponseList.size() > 1) {
                        measurementUnitList.add(context.getString(R.string.select));
                        mSpinnerMeasurementUnit.setEnabled(true);
                    } else {
                        mSpinnerMeasurementUnit.setEnabled(false);
                        measurementUnit = unitResponseList.get(0).toString();
                        for (MeasurementType measurementType1 : measurementTypeListPojo) {
                            if (measurementType1.getUnitFullName().equalsIgnoreCase(measurementUnit)) {
                                selectedUnitId = measurementType1.getUnitID();
                                measurementUnitText = measurementType1.getUnit();
                            }
                        }

                    }

                    // This list is filled from the same rows as unitResponseList, so in the
                    // single-unit case the lone unit sits at position 0 of the new adapter.
                    for (MeasurementType measurementType1 : measurementTypeListPojo) {
                        if (selectedMeasureId == measurementType1.getMeasurementTypeID()) {
                            measurementUnitList.add(measurementType1.getUnitFullName());
                        }
                    }
                    measurementUnitAdapter = new ArrayAdapter<String>(context, R.layout.test_spinner_item, measurementUnitList);
                    measurementUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mSpinnerMeasurementUnit.setAdapter(measurementUnitAdapter);
                } else {
                    measurementUnitList = new ArrayList<String>(Arrays.asList(context.getString(R.string.select)));
                    measurementUnitAdapter = new ArrayAdapter<String>(context, R.layout.test_spinner_item, measurementUnitList);
                    measurementUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mSpinnerMeasurementUnit.setAdapter(measurementUnitAdapter);
                    mSpinnerMeasurementUnit.setEnabled(false);

                    selectedMeasureId = 0;
                    measurementType = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mSpinnerMeasurementUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The unit id and short text are found by full name, and the last matching row
                // wins.
                if (position != 0) {
                    measurementUnit = mSpinnerMeasurementUnit.getSelectedItem().toString();
                    for (MeasurementType measurementType1 : measurementTypeListPojo) {
                        if (measurementType1.getUnitFullName().equalsIgnoreCase(measurementUnit)) {
                            selectedUnitId = measurementType1.getUnitID();
                            measurementUnitText = measurementType1.getUnit();
                        }
                    }
                } else {
                    // Setting a new adapter can report position 0. In the single-unit case
                    // position 0 is the real unit, so the auto-picked values are cleared only when
                    // there are several units and position 0 is the placeholder.
                    if (unitResponseList != null && unitResponseList.size() > 1) {
                        selectedUnitId = 0;
                        measurementUnit = "";
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        editProd_name.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        //focus on first field on load
        editProd_name.requestFocus();
        // Shows the soft keyboard together with the dialog so the user can type into the focused
        // name field at once.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        editSellPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    editSellPrice.setError(null);
                }
            }
        });

        // Without a connection the request chain never starts, so the tax and measurement spinners
        // get no items.
        if (Util.isConnected(context)) {
            getGSTValuesAPI();
        } else {
            Util.showError(context, context.getString(R.string.error), context.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * In inclusive mode the price already contains tax. For example, a price of 118 at rate 18
     * gives 118*100/118 = 100 before tax, so the tax is 18, CGST and SGST are 9 each, and IGST is
     * 18. In exclusive mode a price of 100 at rate 18 gives a tax of 100*0.18 = 18, and the price
     * itself is kept as sellingPrice.
     */
    private void calculatePrices(boolean isGSTInclusive) {
        // gstValue holds a number here because validatesFields has already rejected the tax
        // spinner's placeholder.
        double GST = Double.parseDouble(gstValue);
        if (isGSTInclusive) {
            double MRP = Double.parseDouble(editSellPrice.getText().toString());
            double fixedDiscount = Double.parseDouble("0");

            double SalesPrice = (MRP * 100) / ((GST + 100));
            double GSTAmount = MRP - SalesPrice;
            prodGST = GSTAmount;
            prodCGST = GSTAmount / 2;
            prodSGST = GSTAmount / 2;
            prodIGST = GSTAmount;


            // fixedDiscount is parsed from "0", so purchasedPrice comes out as 0 in this branch.
            purchasedPrice = (fixedDiscount * 100) / ((GST + 100));
            sellingPrice = SalesPrice;

        } else {
            double GSTAmount = (Double.parseDouble(editSellPrice.getText().toString()) * (GST / 100));
            prodGST = GSTAmount;
            prodCGST = GSTAmount / 2;
            prodSGST = GSTAmount / 2;
            prodIGST = GSTAmount;
            purchasedPrice = Double.parseDouble("0");
            sellingPrice = Double.parseDouble(editSellPrice.getText().toString());
        }
    }

    /**
     * Stops focus, cursor and key input and hides the background, so the field looks like a label
     * while setText still works.
     */
    private void disableEditText(EditText editText) {
        editText.setFocusable(false);
        editText.setCursorVisible(false);
        editText.setKeyListener(null);
        editText.setBackgroundColor(Color.TRANSPARENT);
    }

    private void addNewProdApi() {
        // apiName is set before the call so that an auth failure can replay it. The body is
        // whatever productCatalogListObject onClick built last, so onClick must run first.
        apiName = "addnewprod";
        Util.showProgressDialog(context, true);
        // The host is read from the "IP" preference and put in place of "(HOST)" in the path.
        String api = "(HOST)/api/v1/addupdateProductCatalog".replace("(HOST)", PrefsManager.getStringPref("IP"));
        Util.callAPIRequest(context, Request.Method.POST, api, null, Util.getTokenHeaders(), this.productCatalogListObject.toString(), "application/json; charset=utf-8", Request.Priority.HIGH.ordinal(), 0, new AddNewProductAPIListner());

    }

    private void getGSTValuesAPI() {
        // This is the first request in the setup chain, and its progress dialog is hidden by
        // GSTValuesListListener.
        apiName = "gstvalue";
        Util.showProgressDialog(context, true);
        String api = "(HOST)/api/v1/getTaxrate".replace("(HOST)", PrefsManager.getStringPref("IP"));
        Util.callAPIRequest(context, Request.Method.GET, api, null, Util.getTokenHeaders(), null, "application/json; charset=utf-8", Request.Priority.HIGH.ordinal(), 0, new GSTValuesListListener());
    }

    private void getProductCategoryApi() {
    }

    /**
     * Removes a fractional part that is just "0" or "00". For example, "9.0" returns "9" and "2.5"
     * is returned unchanged. With no dot, indexOf gives -1, the whole string is taken as the
     * decimal part, and the input comes back as it is.
     */
    public static String getExactGSTAmount(String amount) {
        String decimal = amount.substring(amount.indexOf(".") + 1);
        if (decimal.equalsIgnoreCase("00") || decimal.equalsIgnoreCase("0")) {
            return amount.substring(0, amount.indexOf("."));
        } else {
            return amount;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_prod:
                // The payload is built only after every check in validatesFields passes. Any
                // failure leaves the dialog open with an error shown.
                if (validatesFields()) {
                    if (!editHSN.getText().toString().isEmpty()) {
                        HSNCode = editHSN.getText().toString().trim();
                    }
                    if (!editQR.getText().toString().isEmpty()) {
                        QRorBarCode = editQR.getText().toString().trim();
                    }
                    // calculatePrices runs before the payload is built, so prodGST and the other
                    // tax fields match the current checkbox and rate.
                    calculatePrices(checkBoxGSTInc.isChecked());
                    addProductJSONArray = new JSONArray();
                    newProductJSON = new JSONObject();

                    try {
                        newProductJSON.put("ID", "0");
                        newProductJSON.put("ProductName", editProd_name.getText().toString().trim());
                        newProductJSON.put("ProductDescription", "");
                        newProductJSON.put("ProductShortcode", "");
                        newProductJSON.put("HSNCode", HSNCode);
                        newProductJSON.put("CurrentQuantity", 0);
                        // MerchantID is sent as an int parsed from the stored preference string.
                        // The tax fields below send the text shown in the read-only fields, not
                        // the computed amounts.
                        newProductJSON.put("MerchantID", Integer.parseInt(PrefsManager.getStringPref("MerchantId")));
                        newProductJSON.put("ThresholdValue", 0);
                        newProductJSON.put("MaxRetailPrice", 0);
                        newProductJSON.put("PurchasePrice", 0);
                        // The selling price is sent as the typed text rounded by Util.round to 2
                        // places.
                        newProductJSON.put("SellingPrice", Util.round(editSellPrice.getText().toString().trim(), 2));
                        newProductJSON.put("QRorBarCode", QRorBarCode);
                        newProductJSON.put("MeasurementType", selectedMeasureId);
                        newProductJSON.put("MeasurementUnit", selectedUnitId);
                        newProductJSON.put("MeasurementUnitText", measurementUnitText);
                        newProductJSON.put("CGST", editCGST.getText().toString().trim());
                        newProductJSON.put("SGST", editSGST.getText().toString().trim());
                        newProductJSON.put("IGST", editIGST.getText().toString().trim());
                        newProductJSON.put("GSTTaxValue", gstValue);
                        newProductJSON.put("ItemTotal",0);
                        newProductJSON.put("GSTinclusive", checkBoxGSTInc.isChecked());
                        newProductJSON.put("IsFavorite", false);
                        newProductJSON.put("Category", categoryname);
                        newProductJSON.put("OutletID", PrefsManager.getStringPref("OutletId"));

                        // CategoryID comes from the local database, looked up by the category
                        // label that was chosen.
                        DataBaseHandler db = new DataBaseHandler(getContext());
                        CatIDfromtable = db.getcategoryID(categoryname);
                        newProductJSON.put("CategoryID", CatIDfromtable);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The product goes as a one-item array under the key
                    // "productCatalogListObject", and it is sent only while connected.
                    if (newProductJSON != null && Util.isConnected(context)) {
                        addProductJSONArray.put(newProductJSON);
                        productCatalogListObject = new JSONObject();
                        try {
                            productCatalogListObject.put("productCatalogListObject", addProductJSONArray);
                            addNewProdApi();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (!Util.isConnected(context)) {
                        Util.showError(context, context.getString(R.string.error), context.getString(R.string.no_internet_connection));
                    }
                }
                break;
            case R.id.btn_cancel_popup:
                dismiss();
                // Hides the keyboard through the fragment's activity, because the dialog has just
                // been dismissed.
                Util.hideKeyboard(fragment.getActivity());
                break;
        }
    }

    /**
     * Checks run in this order and stop at the first failure, which focuses the field or shows a
     * toast. A price that parses to zero, such as "0" or "0.00", is rejected.
     */
    private boolean validatesFields() {
        if (editProd_name.getText().toString().isEmpty()) {
            editProd_name.setError(context.getString(R.string.please_enter_product_name));
            editProd_name.requestFocus();
            return false;
        }
        if (editSellPrice.getText().toString().isEmpty()) {
            editSellPrice.setError(context.getString(R.string.please_enter_selling_price));
            editSellPrice.requestFocus();
            return false;
        }
        if (Double.parseDouble(editSellPrice.getText().toString()) == 0) {
            editSellPrice.setError(context.getString(R.string.valid_selling_price));
            editSellPrice.requestFocus();
            return false;
        }
        if (mSpinnerMeasurementType.getSelectedItemPosition() == 0) {
            Toast.makeText(context, "Please select measurement type", Toast.LENGTH_SHORT).show();
            return false;
        }

        // A unit pick is required only when the chosen type has more than one unit; a single unit
        // is filled in automatically.
        if (unitResponseList != null && unitResponseList.size() > 1 && mSpinnerMeasurementUnit.getSelectedItemPosition() == 0) {
            Toast.makeText(context, "Please select measurement unit", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mSpinnerGSTValues.getSelectedItemPosition() == 0) {
            Toast.makeText(context, "Please select GST", Toast.LENGTH_SHORT).show();
            editGST.setError(context.getString(R.string.valid_gstn));
            return false;
        }
        if (mSpinnerGSTValues.getSelectedItemPosition() == 0) {
            Toast.makeText(context, "Please select GST", Toast.LENGTH_SHORT).show();
            editGST.setError(context.getString(R.string.valid_gstn));
            return false;
        }
        // The three tax fields are filled by the tax-rate spinner, so they are empty only if no
        // rate was ever applied.
        if (editSGST.getText().toString().isEmpty()) {
            editSGST.setError(context.getString(R.string.please_enter_sgst_value));
            editSGST.requestFocus();
            return false;
        }

        if (editCGST.getText().toString().isEmpty()) {
            editCGST.setError(context.getString(R.string.please_enter_cgst_value));
            editCGST.requestFocus();
            return false;
        }

        if (editIGST.getText().toString().isEmpty()) {
            editIGST.setError(context.getString(R.string.please_enter_igst_value));
            editIGST.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * This runs after the tax rates load, or again after a token refresh. It shows no progress
     * dialog of its own.
     */
    private void typeOfMeasurementApiCall() {
        apiName = "typemeasure";
        String api = "(HOST)/api/v1/getMeasurementDetails".replace("(HOST)", PrefsManager.getStringPref("IP"));
        Util.callAPIRequest(context, Request.Method.GET, api, null, Util.getTokenHeaders(), null, "application/json; charset=utf-8", Request.Priority.HIGH.ordinal(), 0, new TypeOfMeasurementApiListner());
    }

    /**
     * Handles the tax-rate response and starts the measurement request on success, which continues
     * the setup chain.
     */
    private class GSTValuesListListener implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean isSuccess) throws JSONException {


            try {
                // The body is parsed before isSuccess is checked, because the failure path also
                // reads "message" from it.
                JSONObject jSonObj = new JSONObject(response);
                if (isSuccess) {
                    Util.showProgressDialog(context, false);
                    Log.v("ContentValues", "Login Response Error " + response);
                    JSONArray dataArray = jSonObj.getJSONArray("data");
                    gstValuesList = new ArrayList<String>();
                    // The placeholder takes index 0, which every listener and check treats as
                    // "nothing chosen". Each Taxrate is added through getDouble, so 18 becomes
                    // "18.0".
                    gstValuesList.add(context.getString(R.string.select));
                    for (int i = 0; i < dataArray.length(); i++) {
                        gstValuesList.add(dataArray.getJSONObject(i).getDouble("Taxrate") + "");
                    }
                    gstDataAdapter = new ArrayAdapter<String>(context, R.layout.test_spinner_item, gstValuesList);
                    gstDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mSpinnerGSTValues.setAdapter(gstDataAdapter);
                    typeOfMeasurementApiCall();
                } else {

                    // An auth failure sends the refresh token to the authenticate endpoint. The
                    // progress dialog stays up while RefreshTokenListner stores new tokens and
                    // repeats the call named by apiName.
                    if (response.contains("AuthFailureError")) {
                        String loginApi = "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP"));
                        Util.callAPIRequest(context, Request.Method.POST, loginApi, null, Util.getLoginHeaders(context), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", Request.Priority.HIGH.ordinal(), 0, new RefreshTokenListner());
                    } else {
                        Util.showProgressDialog(context, false);
                        Util.showError(context, context.getString(R.string.error), jSonObj.getString("message"));
                        Log.v("ContentValues", "Login Response Error " + response);
                    }


                }
            } catch (JSONException e) {
                e.printStackTrace();
                Util.showProgressDialog(context, false);
                Util.showError(context, context.getString(R.string.error), String.valueOf(e.getMessage()));
            }


        }
    }

    /**
     * Handles the token refresh that all three request listeners start on AuthFailureError.
     */
    private class RefreshTokenListner implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean isSuccess) throws JSONException {


            if (isSuccess) {
                // the response carries the tokens, so it is not logged
                Log.d("refresh response : ", "tokens refreshed");
                // Both new tokens are saved before the replay, so the repeated request uses the
                // fresh access token.
                JSONObject result = new JSONObject(response);
                PrefsManager.setPref("accessToken", result.getString("access_token"));
                PrefsManager.setPref("refresh_token", result.getString("refresh_token"));

                // Only the request named by apiName is repeated. Because the setup calls run one
                // after another, this is the call that failed.
                if (apiName.equalsIgnoreCase("addnewprod")) {
                    addNewProdApi();
                } else if (apiName.equalsIgnoreCase("gstvalue")) {
                    getGSTValuesAPI();
                } else if (apiName.equalsIgnoreCase("typemeasure")) {
                    typeOfMeasurementApiCall();
                }
            } else {
                Util.showProgressDialog(context, false);
                Util.showError(context, context.getString(R.string.error), context.getString(R.string.session_msg));
                Log.e("Error Response ", response);
            }


        }
    }

    private class TypeOfMeasurementApiListner implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean isSuccess) throws JSONException {
            JSONObject jObj = new JSONObject(response);
            if (isSuccess) {

                // A status of 0 marks success in the body, even when the transport reports
                // success.
                if (jObj.getInt("status") == 0) {
                    measurementTypeListPojo = new ArrayList<>();
                    JSONArray dataArray = jObj.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        // Each row yields one MeasurementType made from its ID, Unit,
                        // UnitFullText, MeasurementType, MeasurementTypeID and UnitID fields, read
                        // in that order.
                        MeasurementType measurementType = new MeasurementType(dataArray.getJSONObject(i).getInt("ID"), dataArray.getJSONObject(i).getString("Unit"), dataArray.getJSONObject(i).getString("UnitFullText"), dataArray.getJSONObject(i).getString("MeasurementType"), dataArray.getJSONObject(i).getInt("MeasurementTypeID"), dataArray.getJSONObject(i).getInt("UnitID"));
                        measurementTypeListPojo.add(measurementType);
                    }
                    measurementTypeList = new ArrayList<String>();
                    for (MeasurementType measurementType : measurementTypeListPojo) {
                        measurementTypeList.add(measurementType.getMeasurementType());
                    }

                    //Remove duplicate
                    HashSet<String> cleanMeasurementTypeList = new HashSet<>(measurementTypeList);
                    // A HashSet keeps each type name once but has no set order, so the names are
                    // sorted to keep the spinner order stable.
                    ArrayList<String> cleanMeasurements2 = new ArrayList<>(cleanMeasurementTypeList);
                    Collections.sort(cleanMeasurements2);
                    measurementTypeList = new ArrayList<String>();
                    // As with the tax rates, the placeholder goes at index 0, ahead of the sorted
                    // type names.
                    measurementTypeList.add(context.getString(R.string.select));
                    for (String cleanMeasurement : cleanMeasurements2) {
                        measurementTypeList.add(cleanMeasurement);
                    }

                    measurmentTypeAdapter = new ArrayAdapter<String>(context, R.layout.test_spinner_item, measurementTypeList);
                    measurmentTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mSpinnerMeasurementType.setAdapter(measurmentTypeAdapter);
                } else {
                    Util.showProgressDialog(getContext().getApplicationContext(), false);
                    JSONObject loginResult = new JSONObject(response);
                    Util.showError(context, context.getString(R.string.message), loginResult.getString("message"));
                }

            } else {

                if (response.contains("AuthFailureError")) {
                    String loginApi = "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP"));
                    Util.callAPIRequest(context, Request.Method.POST, loginApi, null, Util.getLoginHeaders(context), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", Request.Priority.HIGH.ordinal(), 0, new RefreshTokenListner());
                } else {
                    Util.showProgressDialog(context, false);
                    Util.showError(context, context.getString(R.string.error), jObj.getString("message"));
                    Log.v("ContentValues", "Login Response Error " + response);
                }

            }
        }
    }

    private class AddNewProductAPIListner implements OnGetResponse {

        @Override
        public void onGetResponse(String response, boolean isSuccess) throws JSONException {
            Log.v("Response : ", response);
            if (isSuccess) {
                // The body is parsed again for each read, and status 0 and 501 are both handled as
                // a saved product.
                new JSONObject(response);
                Util.showProgressDialog(context, false);
                Log.v("ContentValues", "Login Response Error " + response);
                if (new JSONObject(response).getInt("status") == 0 || new JSONObject(response).getInt("status") == 501) {
                    // The dialog reloads the catalog and closes only when opened from
                    // ProductFragment, and the cast expects context to be NavigationActivity. Any
                    // other status shows the server message and leaves the dialog open.
                    if (fragment instanceof ProductFragment) {
                        ((NavigationActivity) context).getCatalog();

                        dismiss();
                    }
                } else {
                    Util.showError(context, context.getString(R.string.message), new JSONObject(response).getString("message"));
                }
            } else {
                // The progress dialog is hidden before the refresh starts. The replayed
                // addNewProdApi call shows it again.
                Util.showProgressDialog(context, false);

                if (response.contains("AuthFailureError")) {
                    String loginApi = "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP"));
                    Util.callAPIRequest(context, Request.Method.POST, loginApi, null, Util.getLoginHeaders(context), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", Request.Priority.HIGH.ordinal(), 0, new RefreshTokenListner());
                } else {
                    Util.showError(context, context.getString(R.string.error), new JSONObject(response).getString("message"));
                    Log.v("ContentValues", "AddNewProductAPIListner " + response);
                }


            }
        }
    }

}
