/*
 * Wraps the payment_list layout, whose RelativeLayout root is also exposed as gridViewItems, so
 * getRoot() and that field return the same object. inflate creates the tree and defers to bind,
 * which finds an ImageView and a TextView beneath the root. bind either returns all of them in one
 * immutable binding or throws, naming the first ID it could not find.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class PaymentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout gridViewItems;

  @NonNull
  public final ImageView ivPayment;

  @NonNull
  public final TextView tvPaymentAmount;

  private PaymentListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout gridViewItems, @NonNull ImageView ivPayment,
      @NonNull TextView tvPaymentAmount) {
    this.rootView = rootView;
    this.gridViewItems = gridViewItems;
    this.ivPayment = ivPayment;
    this.tvPaymentAmount = tvPaymentAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding to it is a separate step below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.payment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Not searched for: the lookups below search only under the root, so the root itself is
      // used. A root that is not a RelativeLayout throws ClassCastException before any lookup.
      RelativeLayout gridViewItems = (RelativeLayout) rootView;

      id = R.id.iv_payment;
      // The result is cast to ImageView on assignment, so a view of another type carrying this ID
      // throws ClassCastException instead of reaching the null check.
      ImageView ivPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivPayment == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount;
      TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      return new PaymentListBinding((RelativeLayout) rootView, gridViewItems, ivPayment,
          tvPaymentAmount);
    }
    // Reached only through a break, with id naming the first absent view. For example, if the
    // image is found and the amount text is not, the name ends in id/tv_payment_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
