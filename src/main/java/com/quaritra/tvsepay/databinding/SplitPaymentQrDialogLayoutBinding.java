/*
 * Binds the split_payment_qr_dialog_layout to typed fields. Its ConstraintLayout root holds an
 * ImageView, a nested ConstraintLayout and four AppCompatTextViews. inflate builds the tree and
 * hands the root to bind, which looks up the six views by ID in declaration order. bind constructs
 * the instance only when all six are present. Otherwise it throws a NullPointerException naming
 * the first ID it could not find.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class SplitPaymentQrDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView billAmt;

  /**
   * A ConstraintLayout inside the root, found by ID like the other children; it is not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout clTotal;

  @NonNull
  public final ImageView imageQr;

  @NonNull
  public final AppCompatTextView totalAmt;

  @NonNull
  public final AppCompatTextView tvUpipay1;

  @NonNull
  public final AppCompatTextView upiAmt;

  /**
   * Parameter order must match the call in bind; every argument has passed its null check.
   */
  private SplitPaymentQrDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView billAmt, @NonNull ConstraintLayout clTotal,
      @NonNull ImageView imageQr, @NonNull AppCompatTextView totalAmt,
      @NonNull AppCompatTextView tvUpipay1, @NonNull AppCompatTextView upiAmt) {
    this.rootView = rootView;
    this.billAmt = billAmt;
    this.clTotal = clTotal;
    this.imageQr = imageQr;
    this.totalAmt = totalAmt;
    this.tvUpipay1 = tvUpipay1;
    this.upiAmt = upiAmt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplitPaymentQrDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root; the caller places it, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplitPaymentQrDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot is false, and attaching, if requested,
    // is done once through addView.
    View root = inflater.inflate(R.layout.split_payment_qr_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplitPaymentQrDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the failing ID.
    missingId: {
      id = R.id.bill_amt;
      // The helper's generic return type comes from this variable's type. A view with this ID that
      // is not an AppCompatTextView therefore throws ClassCastException on assignment rather than
      // yielding null.
      AppCompatTextView billAmt = ViewBindings.findChildViewById(rootView, id);
      if (billAmt == null) {
        break missingId;
      }

      id = R.id.cl_total;
      ConstraintLayout clTotal = ViewBindings.findChildViewById(rootView, id);
      if (clTotal == null) {
        break missingId;
      }

      id = R.id.image_qr;
      ImageView imageQr = ViewBindings.findChildViewById(rootView, id);
      if (imageQr == null) {
        break missingId;
      }

      id = R.id.total_amt;
      AppCompatTextView totalAmt = ViewBindings.findChildViewById(rootView, id);
      if (totalAmt == null) {
        break missingId;
      }

      id = R.id.tv_upipay1;
      AppCompatTextView tvUpipay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUpipay1 == null) {
        break missingId;
      }

      id = R.id.upi_amt;
      AppCompatTextView upiAmt = ViewBindings.findChildViewById(rootView, id);
      if (upiAmt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new SplitPaymentQrDialogLayoutBinding((ConstraintLayout) rootView, billAmt, clTotal,
          imageQr, totalAmt, tvUpipay1, upiAmt);
    }
    // Turns the failing ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
