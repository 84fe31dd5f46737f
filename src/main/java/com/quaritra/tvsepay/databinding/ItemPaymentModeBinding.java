/*
 * Gives the code for a payment-mode row typed access to its switch and four text views, built by
 * inflating the row layout or by binding an existing row. Both inflate overloads end in bind,
 * which looks up the five views by id in a fixed order and throws on the first one not found, so a
 * returned binding never holds a null field. The root is a CardView and is returned by getRoot.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import com.quaritra.tvsepay.R;

/**
 * Typed references to the views of the item_payment_mode layout (one row of PaymentModeAdapter).
 */
public final class ItemPaymentModeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SwitchMaterial switchActive;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvPaymentName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so only bind creates instances, and only after all five lookups succeed.
   */
  private ItemPaymentModeBinding(@NonNull CardView rootView, @NonNull SwitchMaterial switchActive, @NonNull TextView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvPaymentName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.switchActive = switchActive;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvPaymentName = tvPaymentName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row's layout_ attributes are not applied; list rows are usually
    // inflated with the three-argument form and the list as parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand only on request. For a RecyclerView row
    // attachToParent must stay false, because the list adds the row itself. true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_payment_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentModeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.switch_active;
      SwitchMaterial switchActive = ViewBindings.findChildViewById(rootView, id);
      if (switchActive == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_payment_name;
      TextView tvPaymentName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast expects the row's root to be a CardView and throws ClassCastException otherwise.
      return new ItemPaymentModeBinding((CardView) rootView, switchActive, tvDelete, tvEdit, tvPaymentName, tvStatus);
    }
    // Resolves the failing id to its resource name for the message. The error surfaces as a
    // NullPointerException rather than a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
