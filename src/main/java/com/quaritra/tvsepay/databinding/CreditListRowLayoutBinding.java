/*
 * Binds one row of the credit list layout: customer name, number and email; total, due and
 * collected amounts with a total label; discount and other-charges sections; and a collect button.
 * Both inflate methods end in bind, which resolves every child by ID and only then builds the
 * instance through the private constructor. The root LinearLayout is exposed twice, through
 * getRoot and as historyItemLayout. A missing child stops binding with a NullPointerException
 * naming its resource ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class CreditListRowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares the ID name btn_collect with the button in the custom credit layout; each binding
   * searches only its own view tree, so the two lookups do not clash.
   */
  @NonNull
  public final Button btnCollect;

  @NonNull
  public final LinearLayout historyItemLayout;

  @NonNull
  public final LinearLayout linearDiscount;

  @NonNull
  public final LinearLayout linearOtherCharges;

  @NonNull
  public final TextView tvCollectedAmount;

  @NonNull
  public final TextView tvDueAmount;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalLabel;

  private CreditListRowLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnCollect,
      @NonNull LinearLayout historyItemLayout, @NonNull LinearLayout linearDiscount,
      @NonNull LinearLayout linearOtherCharges, @NonNull TextView tvCollectedAmount,
      @NonNull TextView tvDueAmount, @NonNull TextView tvEmail, @NonNull TextView tvName,
      @NonNull TextView tvNumber, @NonNull TextView tvTotalAmount, @NonNull TextView tvTotalLabel) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.historyItemLayout = historyItemLayout;
    this.linearDiscount = linearDiscount;
    this.linearOtherCharges = linearOtherCharges;
    this.tvCollectedAmount = tvCollectedAmount;
    this.tvDueAmount = tvDueAmount;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalLabel = tvTotalLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditListRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditListRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a container as parent with attachToParent false gives the row layout parameters for
    // that container without adding it; adding is left to whoever owns the container.
    View root = inflater.inflate(R.layout.credit_list_row_layout, parent, false);
    // Passing true requires a non-null parent, since the parent is dereferenced on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditListRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_collect;
      Button btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      // historyItemLayout is the row's root element, so it is obtained by casting rather than by
      // findChildViewById, which looks only below the root.
      LinearLayout historyItemLayout = (LinearLayout) rootView;

      id = R.id.linear_discount;
      LinearLayout linearDiscount = ViewBindings.findChildViewById(rootView, id);
      if (linearDiscount == null) {
        break missingId;
      }

      id = R.id.linear_other_charges;
      LinearLayout linearOtherCharges = ViewBindings.findChildViewById(rootView, id);
      if (linearOtherCharges == null) {
        break missingId;
      }

      id = R.id.tv_collected_amount;
      TextView tvCollectedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectedAmount == null) {
        break missingId;
      }

      id = R.id.tv_due_amount;
      TextView tvDueAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDueAmount == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_label;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; rootView and historyItemLayout are passed as
      // the same LinearLayout.
      return new CreditListRowLayoutBinding((LinearLayout) rootView, btnCollect, historyItemLayout,
          linearDiscount, linearOtherCharges, tvCollectedAmount, tvDueAmount, tvEmail, tvName,
          tvNumber, tvTotalAmount, tvTotalLabel);
    }
    // getResourceName turns the stored ID back into its package:type/entry name, so a row layout
    // missing tv_due_amount fails with a message ending in that name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
