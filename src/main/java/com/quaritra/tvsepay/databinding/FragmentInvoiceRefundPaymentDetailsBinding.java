/*
 * Gives typed access to the refund payment details layout, whose LinearLayout root contains one
 * RecyclerView; inflate builds the view tree and hands it to bind, which throws a
 * NullPointerException naming the id if that RecyclerView is absent.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class FragmentInvoiceRefundPaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleRefundPaymentDetails;

  private FragmentInvoiceRefundPaymentDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleRefundPaymentDetails) {
    this.rootView = rootView;
    this.recycleRefundPaymentDetails = recycleRefundPaymentDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceRefundPaymentDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceRefundPaymentDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done by hand afterwards, so
    // the bound root is the inflated view, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invoice_refund_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceRefundPaymentDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the constructor to the error path with id
    // still set to the missing view's id.
    missingId: {
      id = R.id.recycle_refund_payment_details;
      RecyclerView recycleRefundPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (recycleRefundPaymentDetails == null) {
        break missingId;
      }

      // Assumes the root element is a LinearLayout; any other root type makes this cast throw.
      return new FragmentInvoiceRefundPaymentDetailsBinding((LinearLayout) rootView,
          recycleRefundPaymentDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
