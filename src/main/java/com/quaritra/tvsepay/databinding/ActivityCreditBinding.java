/*
 * Gives typed access to the views of the activity_credit layout, so callers can use its buttons,
 * rows and text views without looking each one up. Both inflate overloads build the layout and
 * pass its root to bind. bind finds each of the 23 required children by ID in a fixed order. If
 * one is missing, it throws a NullPointerException that names that view's resource. Only when
 * every lookup succeeds does bind call the private constructor, and getRoot then returns the
 * LinearLayout that the lookups were made under.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ActivityCreditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and holds a view that bind actually found, so none of them is
   * null once an instance exists.
   */
  @NonNull
  public final Button btnHomeInv;

  @NonNull
  public final Button btnInvSms;

  @NonNull
  public final Button btnPrintInv;

  @NonNull
  public final LinearLayout linMerchantLayout;

  @NonNull
  public final LinearLayout linearCgst;

  @NonNull
  public final LinearLayout linearIgst;

  @NonNull
  public final LinearLayout linearSgst;

  @NonNull
  public final TextView payInvNo;

  @NonNull
  public final TextView payInvTotal;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCollectedAmt;

  @NonNull
  public final TextView tvCustCredit;

  @NonNull
  public final TextView tvCustNameLabel;

  @NonNull
  public final TextView tvCustNumber;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOtherCharges;

  @NonNull
  public final TextView tvPurchaseTotalCgst;

  @NonNull
  public final TextView tvPurchaseTotalGstValue;

  @NonNull
  public final TextView tvPurchaseTotalIgst;

  @NonNull
  public final TextView tvPurchaseTotalSgst;

  @NonNull
  public final TextView tvRemainingAmt;

  @NonNull
  public final TextView txtMode;

  /**
   * Private so that bind is the only way to build an instance, and bind calls it only after all 23
   * lookups returned non-null views; that is why no checks are repeated here.
   */
  private ActivityCreditBinding(@NonNull LinearLayout rootView, @NonNull Button btnHomeInv,
      @NonNull Button btnInvSms, @NonNull Button btnPrintInv,
      @NonNull LinearLayout linMerchantLayout, @NonNull LinearLayout linearCgst,
      @NonNull LinearLayout linearIgst, @NonNull LinearLayout linearSgst,
      @NonNull TextView payInvNo, @NonNull TextView payInvTotal, @NonNull Toolbar toolbar,
      @NonNull TextView tvCollectedAmt, @NonNull TextView tvCustCredit,
      @NonNull TextView tvCustNameLabel, @NonNull TextView tvCustNumber, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvOtherCharges,
      @NonNull TextView tvPurchaseTotalCgst, @NonNull TextView tvPurchaseTotalGstValue,
      @NonNull TextView tvPurchaseTotalIgst, @NonNull TextView tvPurchaseTotalSgst,
      @NonNull TextView tvRemainingAmt, @NonNull TextView txtMode) {
    this.rootView = rootView;
    this.btnHomeInv = btnHomeInv;
    this.btnInvSms = btnInvSms;
    this.btnPrintInv = btnPrintInv;
    this.linMerchantLayout = linMerchantLayout;
    this.linearCgst = linearCgst;
    this.linearIgst = linearIgst;
    this.linearSgst = linearSgst;
    this.payInvNo = payInvNo;
    this.payInvTotal = payInvTotal;
    this.toolbar = toolbar;
    this.tvCollectedAmt = tvCollectedAmt;
    this.tvCustCredit = tvCustCredit;
    this.tvCustNameLabel = tvCustNameLabel;
    this.tvCustNumber = tvCustNumber;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvOtherCharges = tvOtherCharges;
    this.tvPurchaseTotalCgst = tvPurchaseTotalCgst;
    this.tvPurchaseTotalGstValue = tvPurchaseTotalGstValue;
    this.tvPurchaseTotalIgst = tvPurchaseTotalIgst;
    this.tvPurchaseTotalSgst = tvPurchaseTotalSgst;
    this.tvRemainingAmt = tvRemainingAmt;
    this.txtMode = txtMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's XML layout parameters have no parent
    // to be resolved against; use the three-argument form when the view will go into a known
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout parameters are built for it, with attach
    // set to false; attaching is left to the addView step below, and calling with attachToParent
    // true and a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as any other view passed to bind.
    return bind(root);
  }

  /**
   * Precondition: rootView must contain every required ID among its descendants and must itself be
   * a LinearLayout; otherwise this throws a NullPointerException or, at the final cast, a
   * ClassCastException.
   */
  @NonNull
  public static ActivityCreditBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The lookup order decides which ID is reported: if both btn_inv_sms and txt_mode are
      // absent, the search stops at btn_inv_sms and only that name appears in the message.
      id = R.id.btn_home_inv;
      Button btnHomeInv = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeInv == null) {
        break missingId;
      }

      id = R.id.btn_inv_sms;
      Button btnInvSms = ViewBindings.findChildViewById(rootView, id);
      if (btnInvSms == null) {
        break missingId;
      }

      id = R.id.btn_print_inv;
      Button btnPrintInv = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintInv == null) {
        break missingId;
      }

      id = R.id.lin_merchant_layout;
      LinearLayout linMerchantLayout = ViewBindings.findChildViewById(rootView, id);
      if (linMerchantLayout == null) {
        break missingId;
      }

      id = R.id.linear_cgst;
      LinearLayout linearCgst = ViewBindings.findChildViewById(rootView, id);
      if (linearCgst == null) {
        break missingId;
      }

      id = R.id.linear_igst;
      LinearLayout linearIgst = ViewBindings.findChildViewById(rootView, id);
      if (linearIgst == null) {
        break missingId;
      }

      id = R.id.linear_sgst;
      LinearLayout linearSgst = ViewBindings.findChildViewById(rootView, id);
      if (linearSgst == null) {
        break missingId;
      }

      id = R.id.pay_inv_no;
      TextView payInvNo = ViewBindings.findChildViewById(rootView, id);
      if (payInvNo == null) {
        break missingId;
      }

      id = R.id.pay_inv_total;
      TextView payInvTotal = ViewBindings.findChildViewById(rootView, id);
      if (payInvTotal == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_collected_amt;
      TextView tvCollectedAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectedAmt == null) {
        break missingId;
      }

      id = R.id.tv_cust_credit;
      TextView tvCustCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCustCredit == null) {
        break missingId;
      }

      id = R.id.tv_custName_label;
      TextView tvCustNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_cust_number;
      TextView tvCustNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCustNumber == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_other_charges;
      TextView tvOtherCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherCharges == null) {
        break missingId;
      }

      id = R.id.tv_purchase_total_cgst;
      TextView tvPurchaseTotalCgst = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseTotalCgst == null) {
        break missingId;
      }

      id = R.id.tv_purchase_total_gst_value;
      TextView tvPurchaseTotalGstValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseTotalGstValue == null) {
        break missingId;
      }

      id = R.id.tv_purchase_total_igst;
      TextView tvPurchaseTotalIgst = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseTotalIgst == null) {
        break missingId;
      }

      id = R.id.tv_purchase_total_sgst;
      TextView tvPurchaseTotalSgst = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseTotalSgst == null) {
        break missingId;
      }

      id = R.id.tv_remaining_amt;
      TextView tvRemainingAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingAmt == null) {
        break missingId;
      }

      id = R.id.txt_mode;
      TextView txtMode = ViewBindings.findChildViewById(rootView, id);
      if (txtMode == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded, so every argument is non-null; the cast is the
      // only check made on the root's own type.
      return new ActivityCreditBinding((LinearLayout) rootView, btnHomeInv, btnInvSms, btnPrintInv,
          linMerchantLayout, linearCgst, linearIgst, linearSgst, payInvNo, payInvTotal, toolbar,
          tvCollectedAmt, tvCustCredit, tvCustNameLabel, tvCustNumber, tvDate, tvName,
          tvOtherCharges, tvPurchaseTotalCgst, tvPurchaseTotalGstValue, tvPurchaseTotalIgst,
          tvPurchaseTotalSgst, tvRemainingAmt, txtMode);
    }
    // getResourceName turns the integer ID into its full resource name, package, type and entry,
    // such as the form package:id/txt_mode, so the error names the missing view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means callers never get a partly bound object; a
    // layout that lacks one of these IDs fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
