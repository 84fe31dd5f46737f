/*
 * Binds the small_sale_invoice layout, a LinearLayout root that also serves as historyItemLayout,
 * to ten TextViews found beneath it. inflate builds the tree and passes the root to bind. bind
 * checks each ID in a set order and either returns an instance holding every view or throws a
 * NullPointerException naming the first ID not found. Several fields come in pairs, such as tvCgst
 * and tvCgst1, and each of the two is a distinct view with its own ID.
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

public final class SmallSaleInvoiceBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot(); it is the same object as historyItemLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, not to a child; bind assigns it straight from rootView.
   */
  @NonNull
  public final LinearLayout historyItemLayout;

  @NonNull
  public final TextView tvCgst;

  @NonNull
  public final TextView tvCgst1;

  @NonNull
  public final TextView tvGstn;

  @NonNull
  public final TextView tvIgst;

  @NonNull
  public final TextView tvIgst1;

  @NonNull
  public final TextView tvInvoiceNumber;

  @NonNull
  public final TextView tvSgst;

  @NonNull
  public final TextView tvSgst1;

  @NonNull
  public final TextView tvSubTotal;

  @NonNull
  public final TextView tvSubTotal1;

  /**
   * Takes the root twice, as rootView and as historyItemLayout; bind passes one object for both.
   */
  private SmallSaleInvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout historyItemLayout, @NonNull TextView tvCgst, @NonNull TextView tvCgst1,
      @NonNull TextView tvGstn, @NonNull TextView tvIgst, @NonNull TextView tvIgst1,
      @NonNull TextView tvInvoiceNumber, @NonNull TextView tvSgst, @NonNull TextView tvSgst1,
      @NonNull TextView tvSubTotal, @NonNull TextView tvSubTotal1) {
    this.rootView = rootView;
    this.historyItemLayout = historyItemLayout;
    this.tvCgst = tvCgst;
    this.tvCgst1 = tvCgst1;
    this.tvGstn = tvGstn;
    this.tvIgst = tvIgst;
    this.tvIgst1 = tvIgst1;
    this.tvInvoiceNumber = tvInvoiceNumber;
    this.tvSgst = tvSgst;
    this.tvSgst1 = tvSgst1;
    this.tvSubTotal = tvSubTotal;
    this.tvSubTotal1 = tvSubTotal1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallSaleInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent; the caller attaches getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallSaleInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a requested attach happens only through addView below.
    // That call needs a non-null parent.
    View root = inflater.inflate(R.layout.small_sale_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallSaleInvoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves the failing ID in id for the error message.
    missingId: {
      // The root is taken directly, because findChildViewById searches only beneath rootView and
      // would not match the root's own ID. This cast runs before any lookup, so a root that is not
      // a LinearLayout throws ClassCastException first.
      LinearLayout historyItemLayout = (LinearLayout) rootView;

      // Example: with tv_cgst present but tv_cgst1 absent, the second check breaks with id equal
      // to R.id.tv_cgst1. That name is then reported.
      id = R.id.tv_cgst;
      TextView tvCgst = ViewBindings.findChildViewById(rootView, id);
      if (tvCgst == null) {
        break missingId;
      }

      id = R.id.tv_cgst1;
      TextView tvCgst1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCgst1 == null) {
        break missingId;
      }

      id = R.id.tv_gstn;
      TextView tvGstn = ViewBindings.findChildViewById(rootView, id);
      if (tvGstn == null) {
        break missingId;
      }

      id = R.id.tv_igst;
      TextView tvIgst = ViewBindings.findChildViewById(rootView, id);
      if (tvIgst == null) {
        break missingId;
      }

      id = R.id.tv_igst1;
      TextView tvIgst1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIgst1 == null) {
        break missingId;
      }

      id = R.id.tv_invoice_number;
      TextView tvInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.tv_sgst;
      TextView tvSgst = ViewBindings.findChildViewById(rootView, id);
      if (tvSgst == null) {
        break missingId;
      }

      id = R.id.tv_sgst1;
      TextView tvSgst1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSgst1 == null) {
        break missingId;
      }

      id = R.id.tv_sub_total;
      TextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tv_sub_total1;
      TextView tvSubTotal1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal1 == null) {
        break missingId;
      }

      // rootView and historyItemLayout receive the same instance; the second cast repeats the one
      // done above.
      return new SmallSaleInvoiceBinding((LinearLayout) rootView, historyItemLayout, tvCgst,
          tvCgst1, tvGstn, tvIgst, tvIgst1, tvInvoiceNumber, tvSgst, tvSgst1, tvSubTotal,
          tvSubTotal1);
    }
    // Reached only through a break; the message carries the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
