/*
 * Edits one sale line item in a modal dialog and writes the edited quantity, amount, prices and
 * tax amounts back into the same ProductSaleItem when OK is pressed. onCreate builds the views,
 * and initView fills them through setView before calculateFinalAmount attaches the text watchers,
 * so the initial setText calls do not fire those watchers. Quantity, selling price and amount stay
 * linked: editing quantity or price recomputes the amount, and in non-sale mode pressing Done on
 * the amount derives the quantity. The "isSale" preference, read on each use, decides which rows
 * are shown, which styles apply and which checks run. On OK, settingFinalData normalises the three
 * fields from whichever one has focus, and only then are the values copied into the item and the
 * SaleFragment refreshed.
 */
package com.quaritra.tvsepay.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.fragment.SaleFragment;
import com.quaritra.tvsepay.objects.saledatalist.ProductSaleItem;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * Edits the quantity, price and amount of one ProductSaleItem item. On OK the results are written back into
 * that same object.
 */
public class ProductDetailDialog extends Dialog implements android.view.View.OnClickListener {
    /**
     * Used for drawables, colours and strings, and cast to Activity in the price watcher, so it
     * must be an Activity for that watcher to work.
     */
    public Context c;
    public Dialog d;
    /**
     * Supplies the activity for hiding the keyboard on OK; the OK path dismisses the dialog and
     * refreshes the list only when this is a SaleFragment.
     */
    Fragment fragment;
    Button okButton, cancelButton;
    EditText editQty, editDiscount;
    private EditText editAmount;
    EditText edt_MRP, edt_purchase, edt_price;
    LinearLayout ll_header;
    TextView tv_mrp, tv_price_tag, tv_purchase_price_tag, tv_GST;
    private TextView tvPurchasePriceTag, tvPriceTag, tvDiscountLabel, mtv_discount_label, tv_titleDialog;

    /**
     * The item being edited, changed in place: setView may rewrite its quantity, and OK overwrites
     * its quantity, amount, tax amounts and prices.
     */
    public ProductSaleItem saleDataListArrayList;
    int maxQuantity;
    /**
     * Upper bound on quantity enforced by validatesFields when OK is pressed.
     */
    int maxQuantityForPurchase=30000;
    /**
     * Measurement unit text shown after a slash beside the MRP, purchase and selling price fields.
     */
    String unitForProduct="";
    /**
     * Quantity formatted to at most three decimals by setSaleValues and written to the item on OK;
     * if no edit field has focus at that moment it keeps its previous value, initially empty.
     */
    private String ProdQuantity="";
    TextView tv_prod_name;
    private TextView tv_amount;
    private boolean qtyFlag = false;
    private TextView txtViewName;
    private TextView txtViewMaxRetailPrice;
    private TextView txtViewGst;
    private TextView txtViewQuantity;
    private TextView tvUnitForSellingPrice;
    private TextView tvUnitForPurchasePrice;
    private TextView tvUnitForMRP;

    /**
     * Only stores its arguments; views exist only once onCreate has run.
     */
    public ProductDetailDialog(Context context, Fragment f, ProductSaleItem saleArray) {
        super(context,R.style.MyCustomTheme);
        this.c = context;
        this.saleDataListArrayList = saleArray;
        this.fragment = f;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_product_details_dialog);
        setCancelable(false);
        initView();
        applyFont();
        setAmountByQty();
    }

    /**
     * Binds views, styles them for sale or non-sale mode, fills them from the item, then attaches
     * the watchers last so that filling the fields does not trigger recalculation.
     */
    private void initView() {
        okButton = (Button) findViewById(R.id.btn_ok_popup);
        okButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.btn_cancel_popup);
        cancelButton.setOnClickListener(this);
        editDiscount = (EditText) findViewById(R.id.prod_edit_discount_popup);
        editQty = (EditText) findViewById(R.id.prod_edit_qty_popup);
        // Default shown before setView replaces it with the item's discount.
        editDiscount.setText("0.00");

        editDiscount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // Moves the cursor to the end of the discount text whenever the field gains focus.
                if (v.hasFocus()) {
                    editDiscount.setSelection(editDiscount.length());
                }
            }
        });

        editAmount = (EditText) findViewById(R.id.edt_amount);
        tv_amount = (TextView) findViewById(R.id.txt_view_amount);
        tv_prod_name = (TextView) findViewById(R.id.tv_prod_name);
        edt_price = (EditText) findViewById(R.id.edt_price);
        ll_header = (LinearLayout) findViewById(R.id.ll_header);
        tv_GST = (TextView) findViewById(R.id.tv_GSTValue);

        edt_MRP = (EditText) findViewById(R.id.tv_mrp);
        tv_price_tag = (TextView) findViewById(R.id.tv_price_tag);
        tv_purchase_price_tag = (TextView) findViewById(R.id.tv_purchase_price_tag);
        edt_purchase = (EditText) findViewById(R.id.tv_purchase);
        tv_titleDialog = (TextView) findViewById(R.id.txtUpdatetitle);
        mtv_discount_label = (TextView)findViewById(R.id.tv_discount_label);
        txtViewName = findViewById(R.id.txt_view_name);
        txtViewMaxRetailPrice = findViewById(R.id.txt_view_max_retail_price);
        tvPurchasePriceTag = findViewById(R.id.tv_purchase_price_tag);
        tvPriceTag = findViewById(R.id.tv_price_tag);
        txtViewGst = findViewById(R.id.txt_view_gst);
        txtViewQuantity = findViewById(R.id.txt_view_quantity);
        tvDiscountLabel = findViewById(R.id.tv_discount_label);
        tvUnitForSellingPrice = findViewById(R.id.tv_unit_for_selling);
        tvUnitForPurchasePrice = findViewById(R.id.tv_unit_for_purchase);
        tvUnitForMRP = findViewById(R.id.tv_unit_for_mrp);

        // Non-sale mode uses the plain button drawable for the buttons and header and hides the
        // discount row.
        if (!PrefsManager.getBooleanPref("isSale")) {
            okButton.setBackground(ContextCompat.getDrawable(c, R.drawable.button));
            ll_header.setBackground(ContextCompat.getDrawable(c, R.drawable.button));
            cancelButton.setBackground(ContextCompat.getDrawable(c, R.drawable.button));
            tv_titleDialog.setBackgroundColor(c.getResources().getColor(R.color.tab_color_sale));
            mtv_discount_label.setText("0");
            mtv_discount_label.setVisibility(View.GONE);
            editDiscount.setVisibility(View.GONE);
        } else {
            tv_titleDialog.setBackgroundColor(c.getResources().getColor(R.color.tab_color_sale));
            ll_header.setBackground(ContextCompat.getDrawable(c, R.drawable.submit_button_back));
            okButton.setBackground(ContextCompat.getDrawable(c, R.drawable.submit_button_back));
            mtv_discount_label.setVisibility(View.VISIBLE);
            editDiscount.setVisibility(View.VISIBLE);
            // In sale mode MRP and purchase price are read-only; disablePrices later applies the
            // same in both modes.
            edt_MRP.setEnabled(false);
            edt_purchase.setEnabled(false);

            // These override the VISIBLE settings just above, so both modes end with the discount
            // row hidden.
            editDiscount.setVisibility(View.GONE);
            mtv_discount_label.setVisibility(View.GONE);
        }

        editQty.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Must run before the formatPrice calls and the watchers so they see the item's values.
        setView(saleDataListArrayList);
        Util.formatPrice(editDiscount);
        Util.formatPrice(edt_purchase);
        Util.formatPrice(edt_MRP);
        Util.formatPrice(editAmount);
        disablePrices();
        calculateFinalAmount();
    }
    private void disablePrices(){
     edt_MRP.setEnabled(false);
     edt_purchase.setEnabled(false);
    }
    /**
     * Shows a tax-inclusive total from the item's stored selling price and per-unit tax amounts,
     * then sets the quantity input rules for the unit. Example: price 100, IGST amount 18,
     * quantity 2 gives 200 + 36 = 236. Empty or unparsable values count as 0 through
     * getSafeDouble.
     */
    private void setQuantityType(String quantityType) {
        editAmount.setEnabled(false);
        double qty = getSafeDouble(editQty.getText().toString());
        double sellingPrice = getSafeDouble(saleDataListArrayList.getSellingPrice());
        double igst = getSafeDouble(saleDataListArrayList.getIGSTAmount());
        double cgst = getSafeDouble(saleDataListArrayList.getCGSTAmount());
        double sgst = getSafeDouble(saleDataListArrayList.getSGSTAmount());

        double totalAmount;

        // A non-zero IGST amount takes precedence; otherwise CGST and SGST amounts are added, so 9
        // + 9 on the same example also yields 236.
        if (igst != 0) {
            totalAmount = (sellingPrice * qty) + (igst * qty);
        } else {
            totalAmount = (sellingPrice * qty) + ((cgst + sgst) * qty);
        }

        editAmount.setText(Util.round(String.valueOf(totalAmount), 2));


        // Items measured in "unit" (any case) take whole numbers of up to five characters; every
        // other unit takes decimals with up to five whole digits and three decimals.
        if (quantityType.equalsIgnoreCase("unit")) {
            InputFilter filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Rejects the entire inserted text if any one character is not an ASCII letter
                    // or digit; returning null accepts it unchanged.
                    for (int i = start; i < end; i++) {
                        Pattern pattern = Pattern.compile("[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890]*");
                        if (!pattern.matcher(String.valueOf(source.charAt(i))).matches()) {
                            return "";
                        }
                    }
                    return null;
                }
            };
            editQty.setInputType(InputType.TYPE_CLASS_NUMBER);
            editQty.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(5)});
        } else {
            // Limits keys to digits and a point; the filter below then bounds digit counts around
            // the point.
            editQty.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            editQty.setFilters(new InputFilter[]{new DigitsKeyListener(false, true) {
                int beforeDecimal = 5, afterDecimal = 3;

                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {
                    // Approximates the result by appending the new text to the whole existing
                    // text, whatever the cursor position. Example: "12345" plus "6" gives six
                    // digits before a point and is rejected; "1.234" plus "5" leaves the four
                    // digits "2345" after the point and is rejected.
                    String temp = dest.toString() + source.toString();
                    if (temp.equals(".")) {
                        // A lone point is replaced by "0." so the field never starts with a bare
                        // point.
                        return "0.";
                    } else if (temp.indexOf(".") == -1) {
                        // no decimal point placed yet
                        if (temp.length() > beforeDecimal) {
                            return "";
                        }
                    } else {
                        temp = temp.substring(temp.indexOf(".") + 1);
                        if (temp.length() > afterDecimal) {
                            return "";
                        }
                    }

                    // The parent listener, created unsigned with decimals allowed, applies its own
                    // digit and single-point checks.
                    return super.filter(source, start, end, dest, dstart, dend);
                }
            }});
        }
        Util.formatPrice(editAmount);
    }

    /**
     * Turns null, blank, a lone point or unparsable text into 0.0 instead of throwing.
     */
    private double getSafeDouble(String value) {
        if (value == null) return 0.0;

        value = value.trim();

        if (value.isEmpty() || value.equals(".")) return 0.0;

        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0.0;
        }
    }



    /**
     * Labels and buttons get the bold face and value fields the other face; every view must
     * already be bound by initView.
     */
    private void applyFont() {
        tv_titleDialog.setTypeface(Util.fontFiraSansBold);
        cancelButton.setTypeface(Util.fontFiraSansBold);
        okButton.setTypeface(Util.fontFiraSansBold);
        txtViewName.setTypeface(Util.fontFiraSansBold);
        txtViewMaxRetailPrice.setTypeface(Util.fontFiraSansBold);
        tvPurchasePriceTag.setTypeface(Util.fontFiraSansBold);
        tvPriceTag.setTypeface(Util.fontFiraSansBold);
        txtViewGst.setTypeface(Util.fontFiraSansBold);
        txtViewQuantity.setTypeface(Util.fontFiraSansBold);
        tvDiscountLabel.setTypeface(Util.fontFiraSansBold);
        tv_prod_name.setTypeface(Util.fontWind);
        edt_price.setTypeface(Util.fontWind);
        tv_GST.setTypeface(Util.fontWind);
        edt_MRP.setTypeface(Util.fontWind);
        edt_purchase.setTypeface(Util.fontWind);
        editDiscount.setTypeface(Util.fontWind);
        editQty.setTypeface(Util.fontWind);

    }

    /**
     * Fills the fields from the given item, registers the editor actions on amount and quantity,
     * normalises whole-unit quantities in the item, then sets the unit labels and quantity input
     * rules.
     */
    public void setView(final ProductSaleItem saleDataList) {
        // Non-sale mode hides the MRP and purchase rows; their fields are still filled so later
        // reads of their text see the item's values.
        if (!PrefsManager.getBooleanPref("isSale")) {
            txtViewMaxRetailPrice.setVisibility(View.GONE);
            edt_MRP.setVisibility(View.GONE);
            tvUnitForMRP.setVisibility(View.GONE);
            tv_purchase_price_tag.setVisibility(View.GONE);
            tvUnitForPurchasePrice.setVisibility(View.GONE);
            edt_purchase.setVisibility(View.GONE);
            edt_purchase.setText(saleDataList.getActualPurchasePrice());
            edt_price.setText(saleDataList.getActualSellingPrice());

        }
        tv_prod_name.setText(saleDataList.getProductName());
        edt_MRP.setText(saleDataList.getMaxRetailPrice());
        // Both branches set the same purchase and selling price texts.
        if (PrefsManager.getBooleanPref("isSale")) {
            edt_purchase.setText(saleDataList.getActualPurchasePrice());
            edt_price.setText(saleDataList.getActualSellingPrice());
        } else {
            edt_purchase.setText(saleDataList.getActualPurchasePrice());
            edt_price.setText(saleDataList.getActualSellingPrice());
        }

        // Only in non-sale mode, Done on a positive amount derives the quantity through setQty;
        // sale mode returns false so the default editor handling runs.
        editAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (!PrefsManager.getBooleanPref("isSale")) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // derive the quantity from the entered amount
                        if (!v.getText().toString().trim().isEmpty()) {
                            if (Double.parseDouble(v.getText().toString()) > 0) {
                                setQty();
                            }
                        }

                        return true;
                    }
                }
                return false;
            }
        });

        // Returns true, consuming the action, in sale mode and whenever validation fails. Only in
        // non-sale mode with a valid quantity does Next on a positive value recompute the amount;
        // other actions return false.
        editQty.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (!PrefsManager.getBooleanPref("isSale")) {
                    if (validateQty() == true) {
                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                            if (!v.getText().toString().trim().isEmpty()) {
                                if (Double.parseDouble(v.getText().toString()) > 0) {
                                    setAmountByQty();
                                }
                            }
                            return true;
                        }
                        return false;
                    }
                }
                return true;
            }
        });

        // Truncates the stored quantity for "Unit" items, writing it back into the item: "3.0"
        // becomes "3" and "2.7" becomes "2".
        if (saleDataList.getMeasurementUnitText().equalsIgnoreCase("Unit")) {
            saleDataList.setQuantity(String.valueOf((int) Double.parseDouble(saleDataList.getQuantity())));
        }

        editQty.setText(saleDataList.getQuantity());
        editQty.setSelection(editQty.getText().length());
        // An exact "0.00" is kept as is; any other discount goes through Util.round to two
        // decimals.
        if (saleDataList.getDiscount().equalsIgnoreCase("0.00")) {
            editDiscount.setText("0.00");
        } else {
            editDiscount.setText(Util.round(String.valueOf(saleDataList.getDiscount()), 2));
        }
        tv_GST.setText(Util.round(saleDataList.getGSTTaxValue(), 2));

        // Must be set before setMeasurementUnit, which reads it.
        unitForProduct = saleDataList.getMeasurementUnitText();
        setMeasurementUnit();

        // Runs last because it reads the quantity text set just above to compute the initial
        // total.
        setQuantityType(saleDataList.getMeasurementUnitText());
    }

    /**
     * Multiplies the given unit price by the current quantity and shows the result at most two
     * decimals, but only when the quantity text is non-empty and positive.
     */
    private void setAmount(String value) {
        Double result;
        Double newValue = Double.parseDouble(value);

        if (!(editQty.getText().toString().isEmpty())) {
            if (Double.parseDouble(editQty.getText().toString().trim()) > 0) {
                try {
                    result = newValue * Double.parseDouble(editQty.getText().toString().trim());
                    DecimalFormat df = new DecimalFormat(".##");

                    editAmount.setText(Util.round(String.valueOf(df.format(result)), 2));
                } catch (Exception e) {
                    e.printStackTrace();
                    editQty.setError(c.getString(R.string.please_enter_valid_quantity));
                    editQty.requestFocus();
                }
            }
        }
    }

    /**
     * Sets the amount to quantity times the selling price field, formatted to at most two decimals
     * and then passed through Util.round. Example: 2.5 and 40 give 100. If either field is empty
     * or unparsable, the exception is caught and the amount is left unchanged.
     */
    public void setAmountByQty() {
        try {
            Double amount = Double.parseDouble(editQty.getText().toString().trim()) * Double.parseDouble(edt_price.getText().toString().trim());

            DecimalFormat df = new DecimalFormat(".##");
            editAmount.setText(Util.round(df.format(amount), 2));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Derives the quantity from amount divided by price, rounded to three decimals and capped at
     * the item's current quantity, then recomputes the amount so it equals quantity times price.
     * Example: amount 100, price 30, available 5 gives 3.333 and an amount of 99.99.
     */
    public void setQty() {

        try {
            Double qty = Double.parseDouble(editAmount.getText().toString().trim()) / Double.parseDouble(edt_price.getText().toString().trim());
            DecimalFormat df = new DecimalFormat("#####.###");
            double availableQty = Double.parseDouble(saleDataListArrayList.getCurrentQuantity());

            if (Double.parseDouble(df.format(qty)) <= availableQty) { // qty is below available.
                editQty.setText(String.valueOf(df.format(qty)));
            } else if (Double.parseDouble(df.format(qty)) > (availableQty)) {
                // Rounding can push the value just above the available stock: with available
                // 3.333, 3.3336 formats as 3.334, so the truncated 3.333 is tried before falling
                // back to the full available quantity.
                if (Double.parseDouble(getFormattedQty(qty)) <= availableQty) {
                    editQty.setText(getFormattedQty(qty));   // truncated to 3 decimals when that fits the available qty.
                } else {
                    editQty.setText(String.valueOf(saleDataListArrayList.getCurrentQuantity()));
                }
            } else {
                editQty.setText(String.valueOf(saleDataListArrayList.getCurrentQuantity()));
            }

            setAmountByQty();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Truncates rather than rounds to three decimals by cutting the decimal string, e.g. 3.3336
     * becomes "3.333". It needs at least three digits after the point; "3.5" throws, which the
     * catch in setQty absorbs.
     */
    private String getFormattedQty(Double qty) {
        String strQty = String.valueOf(qty);
        return strQty.substring(0, strQty.indexOf("."))
                + "."
                + strQty.substring(strQty.indexOf(".") + 1, strQty.indexOf(".") + 4);
    }

    /**
     * Sets the quantity to the given amount divided by the item's stored selling price, not the
     * edited field, formatted to at most three decimals. Example: 50 at 20 gives "2.5".
     */
    public void calculatePriceQuantity(String amount) {

        Double price_per_piece = Double.parseDouble(saleDataListArrayList.getSellingPrice());
        Double finalAmount = Double.parseDouble(amount);

        Double quantity = finalAmount / price_per_piece;
        editQty.setText("");
        DecimalFormat df = new DecimalFormat("#####.###");
        editQty.setText(String.valueOf(df.format(quantity)));
    }

    private void setMeasurementUnit() {
        tvUnitForMRP.setText("/"+unitForProduct);
        tvUnitForPurchasePrice.setText("/"+unitForProduct);
        tvUnitForSellingPrice.setText("/"+unitForProduct);
    }

    /**
     * Returns the tax contained in a tax-inclusive value: value minus value / (1 + rate/100).
     * Example: 118 at 18 gives 18. A null or single-space rate makes the parse fail, and the value
     * itself is then returned.
     */
    private double calculateIGST(String value, String igst) {
        Double finalIgst = 0.0;
        try {
            finalIgst = (Double) Double.parseDouble(value) - (Double.parseDouble(value) / ((Double.parseDouble(igst) / 100) + 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (igst == null || igst.equalsIgnoreCase(" ")) {
            finalIgst = Double.parseDouble(value);
        }
        return finalIgst;
    }

    /**
     * Returns the pre-tax base of a tax-inclusive value at the combined CGST and SGST rate.
     * Example: 118 at 9 + 9 gives 100. A single-space SGST returns the value unchanged.
     */
    private double getCalculateGST(String value, String cgst, String sgst) {
        Double sGst = 0.0;
        try {
            double gst = Double.parseDouble(cgst) + Double.parseDouble(sgst);
            sGst = Double.parseDouble(value) / ((gst / 100) + 1);

            Double v = Double.parseDouble(value);
            Double c = Double.parseDouble(cgst);
            Double s = Double.parseDouble(sgst);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cgst == null && sgst == null || sgst.equalsIgnoreCase(" ")) {
            sGst = Double.parseDouble(value);
        }
        return sGst;
    }

    /**
     * Returns the pre-tax base at one rate, e.g. 118 at 18 gives 100, or 0.0 when either string
     * fails to parse.
     */
    private double getCalculateGST(String value, String gstValue) {
        Double gst = 0.0;
        try {
            gst = (Double) Double.parseDouble(value) / ((Double.parseDouble(gstValue) / 100) + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gst;
    }

    /**
     * Returns the tax added on a pre-tax value at the combined rate. Example: 100 at 9 + 9 gives
     * 18.
     */
    private double calculateGST(String value, String cgst, String sgst) {
        Double finalIgst = 0.0;
        try {
            finalIgst = (Double) Double.parseDouble(value) * (Double.parseDouble(cgst) + Double.parseDouble(sgst)) / 100;

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cgst == null && sgst == null || sgst.equalsIgnoreCase(" ")) {
            finalIgst = Double.parseDouble(value);
        }
        return finalIgst;
    }

    /**
     * Returns the value less the given percentage of itself. Example: 100 at 18 gives 82. A null
     * or single-space rate returns the value as is.
     */
    private double getSellingPriceGST(String value, String sgst) {
        Double sellPrice = 0.0;
        try {
            sellPrice = (Double) Double.parseDouble(value) * Double.parseDouble(sgst) / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sgst == null || sgst.equalsIgnoreCase(" ")) {
            return Double.parseDouble(value);
        }
        return (Double) Double.parseDouble(value) - sellPrice;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok_popup) {
            if (validatesFields()) {
                settingFinalData();
                saleDataListArrayList.setQuantity(ProdQuantity);
                saleDataListArrayList.setAmount(Util.round(editAmount.getText().toString(), 2));

                // Treats the edited price as tax-inclusive: at 118 with 18% IGST, the IGST amount
                // becomes 18.0 and the selling price below becomes 100.0.
                saleDataListArrayList.setIGSTAmount(String.valueOf(calculateIGST(edt_price.getText().toString(), saleDataListArrayList.getIGST())));
                // The CGST amount field receives the pre-tax base computed from the CGST and SGST
                // rates.
                saleDataListArrayList.setCGSTAmount(String.valueOf(getCalculateGST(edt_price.getText().toString(), saleDataListArrayList.getCGST(), saleDataListArrayList.getSGST())));
                // Becomes 0.0 when the item's IGST rate does not parse.
                saleDataListArrayList.setSellingPrice(String.valueOf(getCalculateGST(edt_price.getText().toString(), saleDataListArrayList.getIGST())));
                saleDataListArrayList.setActualSellingPrice(Util.round(edt_price.getText().toString(), 2));

                // Three separate helpers are called to hide the keyboard, each using the
                // fragment's activity.
                Util.hideKeyboard(fragment.getActivity());
                Util.hideSoftKeyboard(fragment.getActivity());
                Util.hideKeypad(fragment.getActivity(), editQty);
                // The adapter refresh and callback run before dismissal, so the list shows the
                // updated item once the dialog closes.
                if (fragment instanceof SaleFragment) {
                    ((SaleFragment) fragment).saleListAdapter.notifyDataSetChanged();
                    ((SaleFragment) fragment).refreshDataCallBack();
                    dismiss();
                }
            }
        } else if (id == R.id.btn_cancel_popup) {
            dismiss();
        }
    }

    /**
     * Recomputes from whichever field has focus. Price or quantity focused: amount = price ×
     * quantity. Amount focused: quantity = amount ÷ price, e.g. 50 at 20 gives 2.5. With focus
     * elsewhere nothing is written and ProdQuantity keeps its old value.
     */
    private void settingFinalData() {
        Double amount = 0.0;
        Double qty = 0.0;
        Double price = 0.0;

        if (getCurrentFocus().getId() == edt_price.getId()) {
            price = Double.parseDouble(edt_price.getText().toString().trim());
            qty = Double.parseDouble(editQty.getText().toString().trim());

            amount = price * qty;
            setSaleValues(price, qty, amount);

        } else if (getCurrentFocus().getId() == editQty.getId()) {
            price = Double.parseDouble(edt_price.getText().toString().trim());
            qty = Double.parseDouble(editQty.getText().toString().trim());

            amount = price * qty;
            setSaleValues(price, qty, amount);

        } else if (getCurrentFocus().getId() == editAmount.getId()) {
            price = Double.parseDouble(edt_price.getText().toString().trim());
            qty = Double.parseDouble(editAmount.getText().toString().trim());

            amount = Double.parseDouble(editAmount.getText().toString().trim());
            qty = amount / price;
            setSaleValues(price, qty, amount);
        }
    }

    /**
     * ProdQuantity gets at most three decimals while the quantity field gets the full double text,
     * so 1/3 gives "0.333" and "0.3333333333333333". Each setText fires the watchers, and the
     * amount is set last so its rounded value is the one left showing.
     */
    private void setSaleValues(Double price, Double qty, Double amount) {
        DecimalFormat df = new DecimalFormat("#####.###");
        ProdQuantity = String.valueOf(df.format(qty));
        edt_price.setText(Util.round(String.valueOf(price), 2));
        editQty.setText(String.valueOf(qty));
        editAmount.setText(Util.round(String.valueOf(amount), 2));

    }

    /**
     * Rejects an empty or non-positive quantity, and in sale mode one above the item's current
     * quantity. That last case shows the available amount in the error and falls through to return
     * false.
     */
    public boolean validateQty() {

        if (editQty.getText().toString().trim().isEmpty() || editQty.getText().toString().equalsIgnoreCase(" ")) {
            editQty.setError(c.getString(R.string.invalid_quantity));
            editQty.requestFocus();
            return false;

        } else {
            if (Double.parseDouble(editQty.getText().toString()) <= 0) {
                editQty.setError(c.getString(R.string.invalid_quantity_label));
                editQty.requestFocus();
                return false;
            }
            if (!editQty.getText().toString().trim().isEmpty()) {
                if (PrefsManager.getBooleanPref("isSale") && Double.parseDouble(editQty.getText().toString()) > Double.parseDouble(saleDataListArrayList.getCurrentQuantity())) {
                    editQty.setError(c.getString(R.string.aval_quantity) + " " + saleDataListArrayList.getCurrentQuantity());
                    editQty.requestFocus();
                } else {
                    return true;
                }
            } else {
                editQty.setError(c.getString(R.string.please_enter_quantity));
                editQty.requestFocus();
                return false;
            }
        }
        return false;
    }

    /**
     * Requires a selling price and, in sale mode only, rejects one below the purchase price, e.g.
     * 90 against 100.
     */
    public boolean validatePrice() {


        if (edt_price.getText().toString().trim().length() == 0) {
            edt_price.setError(c.getString(R.string.please_enter_selling_price));
            edt_price.requestFocus();
            return false;
        } else {
            if (PrefsManager.getBooleanPref("isSale")&&Double.parseDouble(edt_price.getText().toString())<Double.parseDouble(edt_purchase.getText().toString())){
                edt_price.setError(c.getString(R.string.selling_price)+" " + c.getString(R.string.cannot_smaller)+" " +c.getString(R.string.purchase)+" " +c.getString(R.string.price_label));
                edt_price.requestFocus();
                return false;
            }
        }
        return true;
    }


    /**
     * Checks only that the quantity is present, above zero and at most maxQuantityForPurchase
     * (30000).
     */
    private boolean validatesFields() {

        if (editQty.getText().toString().isEmpty()) {
            editQty.setError(c.getString(R.string.please_enter_quantity));
            editQty.requestFocus();
            return false;
        } else {
            if (Double.parseDouble(editQty.getText().toString()) <= 0) {
                editQty.setError(c.getString(R.string.invalid_quantity_label));
                editQty.requestFocus();
                return false;
            }
            if (Double.parseDouble(editQty.getText().toString()) > maxQuantityForPurchase) {
                editQty.setError(c.getString(R.string.quntity_purchase));
                editQty.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps the amount equal to price × quantity whenever either field changes; an empty field
     * sets it to "0.00", and so does an unparsable value.
     */
    private void calculateFinalAmount() {
        edt_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable == null) return;

                final String priceStr = editable.toString().trim();
                final String qtyStr = editQty.getText().toString().trim();

                if (priceStr.isEmpty() || qtyStr.isEmpty()) {
                    editAmount.setText("0.00");
                    return;
                }

                // Calculate amount on quantity and price change

                ((Activity) c).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            double price = Double.parseDouble(priceStr);
                            double qty = Double.parseDouble(qtyStr);
                            double amount = price * qty;

                            editAmount.setText(String.valueOf(amount));
                            setAmountByQty();

                        } catch (NumberFormatException e) {
                            editAmount.setText("0.00");
                        }
                    }
                });
            }
        });

        editQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null) return;

                final String qtyStr = editable.toString().trim();
                final String priceStr = edt_price.getText().toString().trim();

                if (qtyStr.isEmpty() || priceStr.isEmpty()) {
                    editAmount.setText("0.00");
                    return;
                }

                try {
                    double qty = Double.parseDouble(qtyStr);
                    double price = Double.parseDouble(priceStr);
                    double amount = price * qty;

                    // Unlike the price watcher, this one rounds directly through Util.round rather
                    // than calling setAmountByQty.
                    editAmount.setText(Util.round(String.valueOf(amount), 2));

                } catch (NumberFormatException e) {
                    editAmount.setText("0.00");
                }
            }
        });
    }

}
