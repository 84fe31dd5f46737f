/*
 * Wraps the history_list_row_layout view tree in an object whose final fields hold its
 * LinearLayout root and twelve public view fields, so callers can read them without repeated
 * lookups. Both inflate overloads build the tree and pass it to bind. bind finds every required
 * child by id in a fixed order. It either returns a filled binding or throws, naming the first id
 * it could not find. bind can also be called on its own for a tree inflated elsewhere, as long as
 * that tree's root is a LinearLayout. Instances hold no state beyond these view references, which
 * never change after construction.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class HistoryListRowLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by a child lookup: bind fills it with the root view itself, so it is the same object
   * as rootView.
   */
  @NonNull
  public final LinearLayout historyItemLayout;

  @NonNull
  public final LinearLayout linearDiscount;

  @NonNull
  public final LinearLayout linearOtherCharges;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvInvoiceDate;

  @NonNull
  public final TextView tvInvoiceNumber;

  @NonNull
  public final TextView tvOtherCharge;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubTotal;

  @NonNull
  public final TextView tvTotalCost;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvTotalTax;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private HistoryListRowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout historyItemLayout, @NonNull LinearLayout linearDiscount,
      @NonNull LinearLayout linearOtherCharges, @NonNull TextView tvDiscount,
      @NonNull TextView tvInvoiceDate, @NonNull TextView tvInvoiceNumber,
      @NonNull TextView tvOtherCharge, @NonNull TextView tvStatus, @NonNull TextView tvSubTotal,
      @NonNull TextView tvTotalCost, @NonNull TextView tvTotalLabel, @NonNull TextView tvTotalTax) {
    this.rootView = rootView;
    this.historyItemLayout = historyItemLayout;
    this.linearDiscount = linearDiscount;
    this.linearOtherCharges = linearOtherCharges;
    this.tvDiscount = tvDiscount;
    this.tvInvoiceDate = tvInvoiceDate;
    this.tvInvoiceNumber = tvInvoiceNumber;
    this.tvOtherCharge = tvOtherCharge;
    this.tvStatus = tvStatus;
    this.tvSubTotal = tvSubTotal;
    this.tvTotalCost = tvTotalCost;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTotalTax = tvTotalTax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryListRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent while leaving attachment to the step below; when attachToParent is true, parent must
    // be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.history_list_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryListRowLayoutBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when one fails and control leaves the block, id still holds
    // the missing view's id for the message.
    int id;
    missingId: {
      // The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout historyItemLayout = (LinearLayout) rootView;

      id = R.id.linear_discount;
      // Searches the root's descendants by id and yields null when none matches; a null breaks out
      // of the block, so later ids are never searched and only the first missing one is reported.
      LinearLayout linearDiscount = ViewBindings.findChildViewById(rootView, id);
      if (linearDiscount == null) {
        break missingId;
      }

      id = R.id.linear_other_charges;
      LinearLayout linearOtherCharges = ViewBindings.findChildViewById(rootView, id);
      if (linearOtherCharges == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_invoice_date;
      TextView tvInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceDate == null) {
        break missingId;
      }

      id = R.id.tv_invoice_number;
      TextView tvInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.tv_other_charge;
      TextView tvOtherCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherCharge == null) {
        break missingId;
      }

      id = R.id.tv_Status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_sub_total;
      TextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_cost;
      TextView tvTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCost == null) {
        break missingId;
      }

      id = R.id.tv_total_label;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_tax;
      TextView tvTotalTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTax == null) {
        break missingId;
      }

      // Reached only when all eleven child lookups succeeded; the root is passed twice, as
      // rootView and as historyItemLayout.
      return new HistoryListRowLayoutBinding((LinearLayout) rootView, historyItemLayout,
          linearDiscount, linearOtherCharges, tvDiscount, tvInvoiceDate, tvInvoiceNumber,
          tvOtherCharge, tvStatus, tvSubTotal, tvTotalCost, tvTotalLabel, tvTotalTax);
    }
    // Turns the numeric id into its resource name for the message, e.g.
    // "com.quaritra.tvsepay:id/tv_discount".
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is created on this path, so a caller never receives an instance with some views
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
