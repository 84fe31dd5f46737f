/*
 * Binds item_customer_dropdown: inflate builds the tree, and bind checks for its one required
 * child, txt_customer_mobile. bind returns a binding with that TextView and the LinearLayout root,
 * or throws a NullPointerException naming the id when it is absent.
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

public final class ItemCustomerDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCustomerMobile;

  /**
   * Private; bind is the only caller, and it passes a child it has already found.
   */
  private ItemCustomerDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtCustomerMobile) {
    this.rootView = rootView;
    this.txtCustomerMobile = txtCustomerMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attachment waits for addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_customer_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txt_customer_mobile;
      // Null when no descendant of the root has this id, which sends control to the throw below
      // with id still set.
      TextView txtCustomerMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerMobile == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a LinearLayout.
      return new ItemCustomerDropdownBinding((LinearLayout) rootView, txtCustomerMobile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
