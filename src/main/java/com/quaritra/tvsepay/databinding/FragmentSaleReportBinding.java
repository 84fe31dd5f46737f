/*
 * Binds the sale-report layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_sale_report and passes its root to bind. bind looks up each child view by id
 * and hands them all to the private constructor, so each field is set once and never changes. If a
 * checked view cannot be found, the lookup stops and ends in a NullPointerException that names the
 * missing id. Two views, ll_noData and payment_mode_amount, are looked up without that check.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

/**
 * Holds one public final reference per view of the layout, so callers read a view directly, e.g.
 * binding.tvTotalAmount, instead of searching the tree again.
 */
public final class FragmentSaleReportBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept as a plain View because bind accepts any View and never
   * casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final Button btnShow;

  @NonNull
  public final TextView discountTvLabel;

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
  public final LinearLayout linearReportHeader;

  @NonNull
  public final LinearLayout linearTotalHeader;

  /**
   * Can hold null: bind stores this lookup without testing it, so code using llNoData has to allow
   * for a layout without ll_noData.
   */
  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final TextView otherChargesTvLabel;

  /**
   * Can hold null for the same reason as llNoData: bind never tests the payment_mode_amount
   * lookup.
   */
  @NonNull
  public final LinearLayout paymentModeAmount;

  @NonNull
  public final RecyclerView recycleReportSaleList;

  @NonNull
  public final TextView subtotalTvLabel;

  @NonNull
  public final TextView totalTvLabel;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDiscountAmount;

  @NonNull
  public final TextView tvGstAmount;

  @NonNull
  public final TextView tvOtherAmount;

  @NonNull
  public final TextView tvSubtotalAmount;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalCountValue;

  @NonNull
  public final TextView tvTotalTransactionAmount;

  /**
   * Private, so instances come only from bind after every checked lookup has returned a view; it
   * only stores the arguments.
   */
  private FragmentSaleReportBinding(@NonNull View rootView, @NonNull Button btnPrint,
      @NonNull Button btnShow, @NonNull TextView discountTvLabel, @NonNull EditText edtFromDate,
      @NonNull EditText edtToDate, @NonNull TextView gsttotalTvLabel,
      @NonNull LinearLayout linearDate, @NonNull LinearLayout linearDetailTransaction,
      @NonNull LinearLayout linearReportHeader, @NonNull LinearLayout linearTotalHeader,
      @NonNull LinearLayout llNoData, @NonNull TextView otherChargesTvLabel,
      @NonNull LinearLayout paymentModeAmount, @NonNull RecyclerView recycleReportSaleList,
      @NonNull TextView subtotalTvLabel, @NonNull TextView totalTvLabel, @NonNull TextView tvCount,
      @NonNull TextView tvDiscountAmount, @NonNull TextView tvGstAmount,
      @NonNull TextView tvOtherAmount, @NonNull TextView tvSubtotalAmount,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvTotalCountValue,
      @NonNull TextView tvTotalTransactionAmount) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.btnShow = btnShow;
    this.discountTvLabel = discountTvLabel;
    this.edtFromDate = edtFromDate;
    this.edtToDate = edtToDate;
    this.gsttotalTvLabel = gsttotalTvLabel;
    this.linearDate = linearDate;
    this.linearDetailTransaction = linearDetailTransaction;
    this.linearReportHeader = linearReportHeader;
    this.linearTotalHeader = linearTotalHeader;
    this.llNoData = llNoData;
    this.otherChargesTvLabel = otherChargesTvLabel;
    this.paymentModeAmount = paymentModeAmount;
    this.recycleReportSaleList = recycleReportSaleList;
    this.subtotalTvLabel = subtotalTvLabel;
    this.totalTvLabel = totalTvLabel;
    this.tvCount = tvCount;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvGstAmount = tvGstAmount;
    this.tvOtherAmount = tvOtherAmount;
    this.tvSubtotalAmount = tvSubtotalAmount;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalCountValue = tvTotalCountValue;
    this.tvTotalTransactionAmount = tvTotalTransactionAmount;
  }

  /**
   * Returns the view given to bind; for a binding made by inflate this is the layout's own root,
   * not the parent.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates detached: with no parent, the root gets no layout params from a container and is
   * added to nothing.
   */
  @NonNull
  public static FragmentSaleReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaleReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is always false here, so the inflater returns the layout's root rather than the parent, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.fragment_sale_report, parent, false);
    // With attachToParent true the caller must give a non-null parent, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSaleReportBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, the block is left with id still
    // set to that view's id, and the error message then names it.
    int id;
    // Labeled block used as the single exit for every failed lookup: each break skips the return
    // and falls through to the shared throw. Checks run in field order, so only the first missing
    // view is reported. For example, a layout missing both btn_show and tv_count reports btn_show.
    missingId: {
      id = R.id.btn_print;
      // findChildViewById returns null when no view under rootView has this id. The result is cast
      // to the assigned type, so a view of another class at this id fails with ClassCastException
      // instead of the missing-view error.
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btn_show;
      Button btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.discount_tv_label;
      TextView discountTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountTvLabel == null) {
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

      id = R.id.linear_report_header;
      LinearLayout linearReportHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearReportHeader == null) {
        break missingId;
      }

      id = R.id.linear_total_header;
      LinearLayout linearTotalHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearTotalHeader == null) {
        break missingId;
      }

      // Unchecked lookup: id is not updated and nothing tests the result, so a layout without
      // ll_noData still binds and llNoData is null.
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, R.id.ll_noData);

      id = R.id.otherCharges_tv_label;
      TextView otherChargesTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (otherChargesTvLabel == null) {
        break missingId;
      }

      // Also unchecked, like ll_noData: a missing payment_mode_amount leaves paymentModeAmount
      // null and does not stop the binding.
      LinearLayout paymentModeAmount = ViewBindings.findChildViewById(rootView, R.id.payment_mode_amount);

      id = R.id.recycle_report_sale_list;
      RecyclerView recycleReportSaleList = ViewBindings.findChildViewById(rootView, id);
      if (recycleReportSaleList == null) {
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

      id = R.id.tv_discount_amount;
      TextView tvDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAmount == null) {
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

      id = R.id.tv_total_count_value;
      TextView tvTotalCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCountValue == null) {
        break missingId;
      }

      id = R.id.tv_total_transaction_amount;
      TextView tvTotalTransactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTransactionAmount == null) {
        break missingId;
      }

      // Reached only when every checked lookup found its view.
      return new FragmentSaleReportBinding(rootView, btnPrint, btnShow, discountTvLabel, edtFromDate,
          edtToDate, gsttotalTvLabel, linearDate, linearDetailTransaction, linearReportHeader,
          linearTotalHeader, llNoData, otherChargesTvLabel, paymentModeAmount, recycleReportSaleList,
          subtotalTvLabel, totalTvLabel, tvCount, tvDiscountAmount, tvGstAmount, tvOtherAmount,
          tvSubtotalAmount, tvTotalAmount, tvTotalCountValue, tvTotalTransactionAmount);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the message shows a
    // readable id such as the one in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind declare nothing for callers to catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
