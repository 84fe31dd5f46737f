/*
 * Wraps the inflated refund item layout, a LinearLayout root holding four TextViews and a
 * RecyclerView, so callers reach those children through typed final fields instead of repeated
 * view lookups. Both inflate overloads end in bind, which resolves every child before building the
 * holder, so an instance exists only when all five children were found. A missing child surfaces
 * as a NullPointerException naming the absent resource id.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class FragmentInvoiceRefundItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView invRefAmtCap;

  @NonNull
  public final TextView invRefNameCap;

  @NonNull
  public final TextView invRefQtyCap;

  @NonNull
  public final TextView invRefSellCap;

  @NonNull
  public final RecyclerView recycleRefundInvoiceItem;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentInvoiceRefundItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView invRefAmtCap, @NonNull TextView invRefNameCap,
      @NonNull TextView invRefQtyCap, @NonNull TextView invRefSellCap,
      @NonNull RecyclerView recycleRefundInvoiceItem) {
    this.rootView = rootView;
    this.invRefAmtCap = invRefAmtCap;
    this.invRefNameCap = invRefNameCap;
    this.invRefQtyCap = invRefQtyCap;
    this.invRefSellCap = invRefSellCap;
    this.recycleRefundInvoiceItem = recycleRefundInvoiceItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceRefundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceRefundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the parent only supplies layout parameters, and the
    // returned view is the inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_invoice_refund_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceRefundItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.inv_ref_amt_cap;
      TextView invRefAmtCap = ViewBindings.findChildViewById(rootView, id);
      if (invRefAmtCap == null) {
        break missingId;
      }

      id = R.id.inv_ref_name_cap;
      TextView invRefNameCap = ViewBindings.findChildViewById(rootView, id);
      if (invRefNameCap == null) {
        break missingId;
      }

      id = R.id.inv_ref_qty_cap;
      TextView invRefQtyCap = ViewBindings.findChildViewById(rootView, id);
      if (invRefQtyCap == null) {
        break missingId;
      }

      id = R.id.inv_ref_sell_cap;
      TextView invRefSellCap = ViewBindings.findChildViewById(rootView, id);
      if (invRefSellCap == null) {
        break missingId;
      }

      id = R.id.recycle_refund_invoice_item;
      RecyclerView recycleRefundInvoiceItem = ViewBindings.findChildViewById(rootView, id);
      if (recycleRefundInvoiceItem == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast assumes the layout's root element
      // is a LinearLayout and throws ClassCastException otherwise.
      return new FragmentInvoiceRefundItemBinding((LinearLayout) rootView, invRefAmtCap,
          invRefNameCap, invRefQtyCap, invRefSellCap, recycleRefundInvoiceItem);
    }
    // id is reassigned before every lookup, so it still holds the id whose lookup returned null;
    // if only the quantity caption is absent, id is R.id.inv_ref_qty_cap and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
