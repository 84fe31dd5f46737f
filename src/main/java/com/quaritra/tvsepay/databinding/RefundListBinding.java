/*
 * Binds the refund_list layout. inflate builds the view tree, and bind fetches the five required
 * children, one check box and four text views, before the private constructor stores them. Only a
 * complete set of children yields an instance, so no field is ever null. The first absent ID stops
 * the search with a NullPointerException that names it.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class RefundListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox refundCheckBox;

  @NonNull
  public final TextView txtProName;

  @NonNull
  public final TextView txtProPrice;

  @NonNull
  public final TextView txtProdQty;

  @NonNull
  public final TextView txtRefundQty;

  private RefundListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox refundCheckBox,
      @NonNull TextView txtProName, @NonNull TextView txtProPrice, @NonNull TextView txtProdQty,
      @NonNull TextView txtRefundQty) {
    this.rootView = rootView;
    this.refundCheckBox = refundCheckBox;
    this.txtProName = txtProName;
    this.txtProPrice = txtProPrice;
    this.txtProdQty = txtProdQty;
    this.txtRefundQty = txtRefundQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so the caller must attach it and supply its layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater. A true flag with a
    // null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.refund_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Children are searched in the fixed order below. If both txt_pro_price and txt_refund_qty are
    // absent, the error names txt_pro_price because it is reached first.
    missingId: {
      id = R.id.refund_check_box;
      CheckBox refundCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (refundCheckBox == null) {
        break missingId;
      }

      id = R.id.txt_pro_name;
      TextView txtProName = ViewBindings.findChildViewById(rootView, id);
      if (txtProName == null) {
        break missingId;
      }

      id = R.id.txt_pro_price;
      TextView txtProPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProPrice == null) {
        break missingId;
      }

      id = R.id.txt_prod_qty;
      TextView txtProdQty = ViewBindings.findChildViewById(rootView, id);
      if (txtProdQty == null) {
        break missingId;
      }

      id = R.id.txt_refund_qty;
      TextView txtRefundQty = ViewBindings.findChildViewById(rootView, id);
      if (txtRefundQty == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root that is not a LinearLayout
      // but has every child present throws ClassCastException rather than the missing-view error.
      return new RefundListBinding((LinearLayout) rootView, refundCheckBox, txtProName, txtProPrice,
          txtProdQty, txtRefundQty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
