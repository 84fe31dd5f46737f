/*
 * Binds the report_sale_list layout, whose LinearLayout root holds three required text views.
 * inflate creates the tree and hands it to bind. bind finds tv_payment_amount, tv_payment_count
 * and tv_payment_mode in that order and builds the instance only when all three exist. Otherwise
 * it throws a NullPointerException naming the first one missing.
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

public final class ReportSaleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvPaymentCount;

  @NonNull
  public final TextView tvPaymentMode;

  private ReportSaleListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPaymentAmount,
      @NonNull TextView tvPaymentCount, @NonNull TextView tvPaymentMode) {
    this.rootView = rootView;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentCount = tvPaymentCount;
    this.tvPaymentMode = tvPaymentMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportSaleListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportSaleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not by the inflater. A true flag with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.report_sale_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportSaleListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.tv_payment_amount;
      TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_payment_count;
      TextView tvPaymentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentCount == null) {
        break missingId;
      }

      id = R.id.tv_payment_mode;
      TextView tvPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMode == null) {
        break missingId;
      }

      // Casting the root happens only after all three lookups pass, so a non-LinearLayout root
      // fails here with ClassCastException.
      return new ReportSaleListBinding((LinearLayout) rootView, tvPaymentAmount, tvPaymentCount,
          tvPaymentMode);
    }
    // If only tv_payment_count is absent, id holds R.id.tv_payment_count, so the message ends with
    // id/tv_payment_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
