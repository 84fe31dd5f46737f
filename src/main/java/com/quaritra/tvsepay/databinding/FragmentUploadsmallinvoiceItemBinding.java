/*
 * Wraps the invoice-item layout, whose root is a LinearLayout with one required RecyclerView.
 * inflate builds R.layout.fragment_uploadsmallinvoice_item and passes the root to bind, which
 * finds the list by id or throws NullPointerException naming the id.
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

public final class FragmentUploadsmallinvoiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleInvoiceItem;

  private FragmentUploadsmallinvoiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleInvoiceItem) {
    this.rootView = rootView;
    this.recycleInvoiceItem = recycleInvoiceItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadsmallinvoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither given container layout parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadsmallinvoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. A non-null parent only supplies layout parameters, and attachment happens
    // next.
    View root = inflater.inflate(R.layout.fragment_uploadsmallinvoice_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadsmallinvoiceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view for the error below.
    int id;
    missingId: {
      id = R.id.recycle_invoice_item;
      RecyclerView recycleInvoiceItem = ViewBindings.findChildViewById(rootView, id);
      if (recycleInvoiceItem == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new FragmentUploadsmallinvoiceItemBinding((LinearLayout) rootView, recycleInvoiceItem);
    }
    // The message carries the full resource name, for example
    // "com.quaritra.tvsepay:id/recycle_invoice_item".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
