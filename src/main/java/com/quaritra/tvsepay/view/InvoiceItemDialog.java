/*
 * Edits the refund for one invoice line. It shows the item's name, quantity and prices, prefills a
 * refund quantity and price, validates them, and writes the refund quantity, unit amount and
 * rounded total back into the RefundInvoiceItem. The updated item goes to the hosting
 * RefundActivity through refundAmount, along with the list position given at construction. Cancel
 * also reports back, after unchecking the item. The dialog is not cancelable, so only the Done and
 * Cancel handlers close it.
 */
package com.quaritra.tvsepay.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.refund.RefundActivity;
import com.quaritra.tvsepay.objects.refund.RefundInvoiceItem;
import com.quaritra.tvsepay.util.Util;

public class InvoiceItemDialog extends Dialog implements View.OnClickListener {

    public Context context;
    Button mBtnDone;
    TextView mTvCancel;
    TextView mTvProductName;
    TextView mTvQuantity;
    TextView mTvMaxRetailPrice;
    TextView mTvSellingPrice;
    TextView mTvTotalRefund;
    public Dialog d;
    /**
     * Position of the item in the host's list; it is passed back unchanged to refundAmount.
     */
    int position;
    EditText mEdtRefundQuantity;
    EditText mEdtRefundPrice;
    TextView mTvProductNameCap;
    TextView mTvQuantityCap;
    TextView mTvMaxRetailPriceCap;
    TextView mTvSellingPriceCap;
    TextView mTvTotalRefundCap;
    TextView mRefundQtyCap;
    TextView mTotalRefundCap;
    TextView mItemDetailTitle;
    /**
     * This item is modified in place, so the host also sees every change through its own
     * reference.
     */
    RefundInvoiceItem refundInvoiceItem;

    Typeface OpenSans, OpenSansLight, OpenSansBold;

    public InvoiceItemDialog(Context mContext, RefundInvoiceItem refundInvoiceItem, int position) {
        super(mContext);
        this.context = mContext;
        this.refundInvoiceItem = refundInvoiceItem;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_invoice_item_dialog);
        setCancelable(false);
        initView();
    }

    private void initView() {
        OpenSans = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        OpenSansLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
        OpenSansBold = Typeface.createFromAsset(context.getAssets(), "open-sans-bold.ttf");
        mBtnDone = findViewById(R.id.btn_done_inv_item_dialog);
        mBtnDone.setTypeface(OpenSansBold);
        mBtnDone.setOnClickListener(this);
        mTvCancel = findViewById(R.id.btn_cancel_popup);
        mTvCancel.setOnClickListener(this);
        mTvProductName = findViewById(R.id.tv_prod_name);
        mTvQuantity = findViewById(R.id.tv_quantity);
        mTvMaxRetailPrice = findViewById(R.id.tv_max_retail_price);
        mTvSellingPrice = findViewById(R.id.tv_selling_price);
        mTvTotalRefund = findViewById(R.id.tv_total_refund);

        mEdtRefundQuantity = findViewById(R.id.edt_refund_qty);
        mEdtRefundPrice = findViewById(R.id.edt_refund_price);


        mTvProductName.setText(refundInvoiceItem.getProductName());
        mTvProductName.setTypeface(OpenSans);

        // Items measured in "unit" use whole numbers: the shown quantity is rounded and the
        // prefilled refund quantity is floored, so "2.5" shows 3 but prefills 2, and only digits
        // can be typed. Other units show and prefill the raw quantity text, which may contain
        // decimals.
        if (refundInvoiceItem.getMeasurementUnitText().equalsIgnoreCase("unit")) {
            double cash_inst_amount = Double.parseDouble(refundInvoiceItem.getProductQuantity());
            int roundValue =  (int) Math.round(cash_inst_amount);
            mTvQuantity.setText(String.valueOf(roundValue));
            mEdtRefundQuantity.setText(String.valueOf((int) Math.floor(cash_inst_amount)));
            mEdtRefundQuantity.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEdtRefundQuantity.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        } else {
            mTvQuantity.setText(refundInvoiceItem.getProductQuantity());
            mEdtRefundQuantity.setText(refundInvoiceItem.getProductQuantity());

        }
        mTvQuantity.setTypeface(OpenSans);
        mTvMaxRetailPrice.setText(refundInvoiceItem.getMaxRetailPrice());
        mTvMaxRetailPrice.setTypeface(OpenSans);
        mTvSellingPrice.setText(refundInvoiceItem.getSellingPrice());
        mTvSellingPrice.setTypeface(OpenSans);

        mEdtRefundQuantity.setTypeface(OpenSans);
        // The refund price starts at the selling price, which is the highest value validatesFields
        // accepts.
        mEdtRefundPrice.setText(refundInvoiceItem.getSellingPrice());
        mEdtRefundPrice.setTypeface(OpenSans);

        // Each cursor moves to the end of its prefilled text so that typing appends.
        mEdtRefundQuantity.setSelection(mEdtRefundQuantity.getText().length());
        mEdtRefundPrice.setSelection(mEdtRefundPrice.getText().length());

        mTvProductNameCap = findViewById(R.id.tv_prod_name_caption);
        mTvProductNameCap.setTypeface(OpenSans);
        mTvQuantityCap = findViewById(R.id.tv_quantity_caption);
        mTvQuantityCap.setTypeface(OpenSans);
        mTvMaxRetailPriceCap = findViewById(R.id.tv_max_retail_price_caption);
        mTvMaxRetailPriceCap.setTypeface(OpenSans);
        mTvSellingPriceCap = findViewById(R.id.tv_selling_price_caption);
        mTvSellingPriceCap.setTypeface(OpenSans);
        mTvTotalRefundCap = findViewById(R.id.tv_total_refund_caption);
        mTvTotalRefundCap.setTypeface(OpenSans);

        mRefundQtyCap = findViewById(R.id.tv_refund_qty_caption);
        mRefundQtyCap.setTypeface(OpenSans);

        // This looks up the same view id as mTvTotalRefundCap, so both fields refer to one view.
        mTotalRefundCap = findViewById(R.id.tv_total_refund_caption);
        mTotalRefundCap.setTypeface(OpenSans);

        mItemDetailTitle = findViewById(R.id.tv_item_details_title_caption);
        mItemDetailTitle.setTypeface(OpenSansBold);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_done_inv_item_dialog:
                // Nothing happens unless validation passes. Even then the dialog closes and
                // updates the item only when its context is a RefundActivity.
                if (validatesFields()) {
                    if (context instanceof RefundActivity) {
                        dismiss();
                        refundInvoiceItem.setRefundQty(mEdtRefundQuantity.getText().toString());
                        refundInvoiceItem.setRefundAmount(mEdtRefundPrice.getText().toString());

                        // The total is quantity times unit price, for example 2 × 49.50 = 99.0; it
                        // is turned into text, rounded by Util.calculateRoundForCash and stored as
                        // the item's total refund.
                        Double total_refund_amount = Double.parseDouble(mEdtRefundQuantity.getText().toString()) * Double.parseDouble(mEdtRefundPrice.getText().toString());
                        refundInvoiceItem.setTotalRefund(Util.calculateRoundForCash(String.valueOf(total_refund_amount)));
                        refundInvoiceItem.setRefundQty(mEdtRefundQuantity.getText().toString());
                        ((RefundActivity) context).refundAmount(refundInvoiceItem, position);
                    }
                }
                break;
            // Cancel unchecks the item before reporting it, so the host receives it unchecked at
            // the same position.
            case R.id.btn_cancel_popup:
                dismiss();
                refundInvoiceItem.setChecked(false);
                ((RefundActivity) context).refundAmount(refundInvoiceItem, position);
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, which gets the error and focus. The price
     * must be present and at most the selling price; zero is accepted. The quantity must be
     * present, above 0 and at most the product quantity. Text that is not a number, such as a
     * lone ".", is rejected as invalid.
     */
    private boolean validatesFields() {

        if (mEdtRefundPrice.getText().toString().isEmpty()) {
            mEdtRefundPrice.setError(context.getString(R.string.please_provide_refund_amount));
            mEdtRefundPrice.requestFocus();
            return false;
        }

        // This number check runs before any parseDouble of the price, so the later comparison with
        // the selling price cannot throw.
        if (!isNumber(mEdtRefundPrice.getText().toString())) {
            mEdtRefundPrice.setError(context.getString(R.string.invalid_price));
            mEdtRefundPrice.requestFocus();
            return false;
        }
        // An empty quantity skips this check and is rejected by the branch below.
        if (!mEdtRefundQuantity.getText().toString().isEmpty() && !isNumber(mEdtRefundQuantity.getText().toString())) {
            mEdtRefundQuantity.setError(context.getString(R.string.invalid_quantity));
            mEdtRefundQuantity.requestFocus();
            return false;
        }

        // With a product quantity of 3, a refund quantity of 4 or 0 fails, while 2.5 passes for
        // items not measured in "unit".
        if (!mEdtRefundQuantity.getText().toString().equalsIgnoreCase("") && (Double.parseDouble(mEdtRefundQuantity.getText().toString()) > Double.parseDouble(refundInvoiceItem.getProductQuantity())
                || Double.parseDouble(mEdtRefundQuantity.getText().toString()) == 0.0)) {
            mEdtRefundQuantity.setError(context.getString(R.string.invalid_quantity));
            mEdtRefundQuantity.requestFocus();
            return false;
        } else if (mEdtRefundQuantity.getText().toString().equalsIgnoreCase("")) {
            mEdtRefundQuantity.setError(context.getString(R.string.invalid_quantity));
            mEdtRefundQuantity.requestFocus();
            return false;
        }
        // Only a price greater than the selling price fails; an equal price passes.
        if (Double.parseDouble(mEdtRefundPrice.getText().toString()) > Double.parseDouble(refundInvoiceItem.getSellingPrice())) {
            mEdtRefundPrice.setError(context.getString(R.string.invalid_price));
            mEdtRefundPrice.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Any text that Double.parseDouble accepts counts as a number, so "1e2" passes as 100 and
     * surrounding spaces are tolerated.
     */
    private boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }


}
