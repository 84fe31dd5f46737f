/*
 * Confirms leaving the current flow. OK clears all stored preferences and finishes the activity's
 * task stack, while Cancel only closes the dialog. When the stored temp_total_amount is anything
 * other than "0.00", a cash-refund checkbox is shown and OK goes ahead only once it is ticked;
 * otherwise a toast asks the user to tick it.
 */
package com.quaritra.tvsepay.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.util.PrefsManager;

public class BackConfirmationDialog extends Dialog implements View.OnClickListener {

    Activity mActivity;
    Button mBtnOk, mBtnCancel;
    TextView tvCancelTextCap, tvCancel;
    CheckBox checkBoxCashRefund;
    String jsonFreechargeRefundChecksum;
    Typeface openSans, openSansLight, openSansBold;

    public BackConfirmationDialog(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.back_confirm_dialog);
        initView();
    }

    private void initView() {
        openSans = Typeface.createFromAsset(mActivity.getAssets(), "OpenSans-Regular.ttf");
        openSansLight = Typeface.createFromAsset(mActivity.getAssets(), "OpenSans-Light.ttf");
        openSansBold = Typeface.createFromAsset(mActivity.getAssets(), "open-sans-bold.ttf");
        mBtnOk = findViewById(R.id.btn_back_ok);
        mBtnOk.setTypeface(openSansBold);
        mBtnOk.setOnClickListener(this);
        tvCancelTextCap = findViewById(R.id.txtView_cancelation_text_cap);
        tvCancelTextCap.setTypeface(openSansBold);
        tvCancel = findViewById(R.id.btn_back_cancel);
        tvCancel.setOnClickListener(this);

        checkBoxCashRefund = findViewById(R.id.checkbox_cash_refund_txn);
        checkBoxCashRefund.setTypeface(openSans);
        // The checkbox is hidden by default and shown only when some amount is pending. The test
        // compares strings, so "0" or "0.0" also count as an amount and show the box.
        checkBoxCashRefund.setVisibility(View.GONE);

        if (!PrefsManager.getStringPref("temp_total_amount").equalsIgnoreCase("0.00")){
            checkBoxCashRefund.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back_ok:

                // This uses the same string test as initView, so the tick is required exactly when
                // the checkbox was shown.
                if (!PrefsManager.getStringPref("temp_total_amount").equalsIgnoreCase("0.00")) {
                    if (checkBoxCashRefund.isChecked()){
                        // The dialog is dismissed before the preferences are cleared and the
                        // activity stack is finished, so it is closed before its owning activity
                        // goes away.
                        dismiss();
                        PrefsManager.invalidatePrefs();
                        mActivity.finishAffinity();
                    }else {
                        Toast.makeText(mActivity, mActivity.getString(R.string.cash_not_refund)+"\n"+mActivity.getString(R.string.please_tick_box), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dismiss();
                    PrefsManager.invalidatePrefs();
                    mActivity.finishAffinity();
                }


                break;
            case R.id.btn_back_cancel:
                dismiss();
                break;
        }
    }
}
