/*
 * Holds typed references to the fifteen views of the activity_refund layout under a LinearLayout
 * root: three buttons, three nested LinearLayouts, a radio group with two radio buttons, a
 * RecyclerView, four text views and a Toolbar. inflate creates the view tree and then always calls
 * bind, which resolves each view by id in declaration order. A binding is constructed only once
 * every lookup succeeds, so callers can use any field without null checks. A layout lacking any of
 * these ids makes bind throw instead.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ActivityRefundBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the supplied view to LinearLayout
   * to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final Button btnRefundAmount;

  @NonNull
  public final LinearLayout linearRefundList;

  @NonNull
  public final LinearLayout linearTransaction;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RadioButton radioButtonNo;

  @NonNull
  public final RadioButton radioButtonYes;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recycleRefundInvoice;

  @NonNull
  public final TextView refundActivityAmtCap;

  @NonNull
  public final TextView refundActivityRefundCap;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvMobile;

  private ActivityRefundBinding(@NonNull LinearLayout rootView, @NonNull Button btnHome,
      @NonNull Button btnPrint, @NonNull Button btnRefundAmount,
      @NonNull LinearLayout linearRefundList, @NonNull LinearLayout linearTransaction,
      @NonNull LinearLayout llHeader, @NonNull RadioButton radioButtonNo,
      @NonNull RadioButton radioButtonYes, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView recycleRefundInvoice, @NonNull TextView refundActivityAmtCap,
      @NonNull TextView refundActivityRefundCap, @NonNull Toolbar toolbar,
      @NonNull TextView tvAmount, @NonNull TextView tvMobile) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnPrint = btnPrint;
    this.btnRefundAmount = btnRefundAmount;
    this.linearRefundList = linearRefundList;
    this.linearTransaction = linearTransaction;
    this.llHeader = llHeader;
    this.radioButtonNo = radioButtonNo;
    this.radioButtonYes = radioButtonYes;
    this.radioGroup = radioGroup;
    this.recycleRefundInvoice = recycleRefundInvoice;
    this.refundActivityAmtCap = refundActivityAmtCap;
    this.refundActivityRefundCap = refundActivityRefundCap;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvMobile = tvMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot() to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root. Inflating with true
    // would return parent instead, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_refund, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets every failed lookup jump to one shared error path. Because id is
    // assigned before each search, on break it holds the id that failed. For example, if every
    // view up to radioGroup is found but recycle_refund_invoice is not, id equals
    // R.id.recycle_refund_invoice and the message names it.
    missingId: {
      id = R.id.btn_home;
      Button btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_print;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btn_refund_amount;
      Button btnRefundAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnRefundAmount == null) {
        break missingId;
      }

      id = R.id.linear_refund_list;
      LinearLayout linearRefundList = ViewBindings.findChildViewById(rootView, id);
      if (linearRefundList == null) {
        break missingId;
      }

      id = R.id.linear_transaction;
      LinearLayout linearTransaction = ViewBindings.findChildViewById(rootView, id);
      if (linearTransaction == null) {
        break missingId;
      }

      id = R.id.ll_header;
      // Bound as a LinearLayout here; a view with this id of another type throws
      // ClassCastException at this assignment.
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.radioButtonNo;
      RadioButton radioButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNo == null) {
        break missingId;
      }

      id = R.id.radioButtonYes;
      RadioButton radioButtonYes = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonYes == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recycle_refund_invoice;
      RecyclerView recycleRefundInvoice = ViewBindings.findChildViewById(rootView, id);
      if (recycleRefundInvoice == null) {
        break missingId;
      }

      id = R.id.refund_activity_amt_cap;
      TextView refundActivityAmtCap = ViewBindings.findChildViewById(rootView, id);
      if (refundActivityAmtCap == null) {
        break missingId;
      }

      id = R.id.refund_activity_refund_cap;
      TextView refundActivityRefundCap = ViewBindings.findChildViewById(rootView, id);
      if (refundActivityRefundCap == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as the AndroidX appcompat Toolbar, so a platform android.widget.Toolbar with this id
      // would fail the cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      // Arguments follow the constructor order; the cast throws ClassCastException if rootView is
      // not a LinearLayout.
      return new ActivityRefundBinding((LinearLayout) rootView, btnHome, btnPrint, btnRefundAmount,
          linearRefundList, linearTransaction, llHeader, radioButtonNo, radioButtonYes, radioGroup,
          recycleRefundInvoice, refundActivityAmtCap, refundActivityRefundCap, toolbar, tvAmount,
          tvMobile);
    }
    // Resolves the failing id to its package:type/entry resource name for the exception message.
    // Only the first absent view is reported, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
