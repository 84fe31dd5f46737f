/*
 * Links the purchase-report layout to typed view fields. The root is a LinearLayout holding the
 * date inputs, show and print buttons, and labels for the count, subtotal, GST, other charges and
 * total. The inflate methods build the view tree and hand it to bind. bind looks up every child by
 * id in a fixed order and builds the binding only if all of them exist. Otherwise it throws and
 * names the first id that was not found.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class FragmentPurchaseReportBinding implements ViewBinding {
    /**
     * Holds the layout's root view, which getRoot returns.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnPrint;

    @NonNull
    public final Button btnShow;

    @NonNull
    public final EditText edtFromDate;

    @NonNull
    public final EditText edtToDate;

    @NonNull
    public final TextView gsttotalTvLabel;

    @NonNull
    public final LinearLayout linearDate;

    @NonNull
    public final LinearLayout linearDetailTransaction;

    @NonNull
    public final TextView otherChargesTvLabel;

    @NonNull
    public final TextView subtotalTvLabel;

    @NonNull
    public final TextView totalTvLabel;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvGstAmount;

    @NonNull
    public final TextView tvOtherAmount;

    @NonNull
    public final TextView tvSubtotalAmount;

    @NonNull
    public final TextView tvTotalAmount;

    private FragmentPurchaseReportBinding(@NonNull LinearLayout rootView, @NonNull Button btnPrint,
            @NonNull Button btnShow, @NonNull EditText edtFromDate, @NonNull EditText edtToDate,
            @NonNull TextView gsttotalTvLabel, @NonNull LinearLayout linearDate,
            @NonNull LinearLayout linearDetailTransaction, @NonNull TextView otherChargesTvLabel,
            @NonNull TextView subtotalTvLabel, @NonNull TextView totalTvLabel, @NonNull TextView tvCount,
            @NonNull TextView tvGstAmount, @NonNull TextView tvOtherAmount, @NonNull TextView tvSubtotalAmount,
            @NonNull TextView tvTotalAmount) {
        this.rootView = rootView;
        this.btnPrint = btnPrint;
        this.btnShow = btnShow;
        this.edtFromDate = edtFromDate;
        this.edtToDate = edtToDate;
        this.gsttotalTvLabel = gsttotalTvLabel;
        this.linearDate = linearDate;
        this.linearDetailTransaction = linearDetailTransaction;
        this.otherChargesTvLabel = otherChargesTvLabel;
        this.subtotalTvLabel = subtotalTvLabel;
        this.totalTvLabel = totalTvLabel;
        this.tvCount = tvCount;
        this.tvGstAmount = tvGstAmount;
        this.tvOtherAmount = tvOtherAmount;
        this.tvSubtotalAmount = tvSubtotalAmount;
        this.tvTotalAmount = tvTotalAmount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPurchaseReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPurchaseReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and then adds the view by hand when asked. attachToParent set
        // to true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_purchase_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPurchaseReportBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup failed.
        int id;
        // Each lookup runs in the order shown, and the first null result leaves the block. Later
        // ids are then not checked, so the error names only that first missing view.
        missingId: {
            id = R.id.btn_print;
            Button btnPrint = ViewBindings.findChildViewById(rootView, id);
            if (btnPrint == null) {
                break missingId;
            }

            id = R.id.btn_show;
            Button btnShow = ViewBindings.findChildViewById(rootView, id);
            if (btnShow == null) {
                break missingId;
            }

            id = R.id.edtFromDate;
            EditText edtFromDate = ViewBindings.findChildViewById(rootView, id);
            if (edtFromDate == null) {
                break missingId;
            }

            id = R.id.edtToDate;
            EditText edtToDate = ViewBindings.findChildViewById(rootView, id);
            if (edtToDate == null) {
                break missingId;
            }

            id = R.id.gsttotal_tv_label;
            TextView gsttotalTvLabel = ViewBindings.findChildViewById(rootView, id);
            if (gsttotalTvLabel == null) {
                break missingId;
            }

            id = R.id.linear_date;
            LinearLayout linearDate = ViewBindings.findChildViewById(rootView, id);
            if (linearDate == null) {
                break missingId;
            }

            id = R.id.linear_detail_transaction;
            LinearLayout linearDetailTransaction = ViewBindings.findChildViewById(rootView, id);
            if (linearDetailTransaction == null) {
                break missingId;
            }

            id = R.id.otherCharges_tv_label;
            TextView otherChargesTvLabel = ViewBindings.findChildViewById(rootView, id);
            if (otherChargesTvLabel == null) {
                break missingId;
            }

            id = R.id.subtotal_tv_label;
            TextView subtotalTvLabel = ViewBindings.findChildViewById(rootView, id);
            if (subtotalTvLabel == null) {
                break missingId;
            }

            id = R.id.total_tv_label;
            TextView totalTvLabel = ViewBindings.findChildViewById(rootView, id);
            if (totalTvLabel == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_gst_amount;
            TextView tvGstAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvGstAmount == null) {
                break missingId;
            }

            id = R.id.tv_other_amount;
            TextView tvOtherAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherAmount == null) {
                break missingId;
            }

            id = R.id.tv_subtotal_amount;
            TextView tvSubtotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtotalAmount == null) {
                break missingId;
            }

            id = R.id.tv_total_amount;
            TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAmount == null) {
                break missingId;
            }

            // Casts the given root to LinearLayout, so bind needs the layout's root itself, not a
            // child or some other view.
            return new FragmentPurchaseReportBinding((LinearLayout) rootView, btnPrint, btnShow, edtFromDate,
                    edtToDate, gsttotalTvLabel, linearDate, linearDetailTransaction, otherChargesTvLabel,
                    subtotalTvLabel, totalTvLabel, tvCount, tvGstAmount, tvOtherAmount, tvSubtotalAmount,
                    tvTotalAmount);
        }
        // Turns the numeric id into its resource name, in the form package:id/entry, so that the
        // exception shows the readable id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
