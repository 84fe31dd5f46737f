/*
 * Binds the invoice_item_list layout, keeping its LinearLayout root and four TextViews, found by
 * id, in final fields. inflate builds the tree and passes it to bind. bind looks the four ids up
 * in order and either returns the binding or throws a NullPointerException naming the first id
 * that is absent.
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

public final class InvoiceItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtItemTotal;

  @NonNull
  public final TextView txtProName;

  @NonNull
  public final TextView txtProQty;

  @NonNull
  public final TextView txtProdSelling;

  /**
   * Only bind calls this, after checking that all four views are non-null.
   */
  private InvoiceItemListBinding(@NonNull LinearLayout rootView, @NonNull TextView txtItemTotal,
      @NonNull TextView txtProName, @NonNull TextView txtProQty,
      @NonNull TextView txtProdSelling) {
    this.rootView = rootView;
    this.txtItemTotal = txtItemTotal;
    this.txtProName = txtProName;
    this.txtProQty = txtProQty;
    this.txtProdSelling = txtProdSelling;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachment happens in the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.invoice_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceItemListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup so the throw below reports the one that failed; for
      // example, a missing txt_pro_qty stops the chain before txt_prod_selling is searched.
      id = R.id.txt_item_total;
      TextView txtItemTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtItemTotal == null) {
        break missingId;
      }

      id = R.id.txt_pro_name;
      TextView txtProName = ViewBindings.findChildViewById(rootView, id);
      if (txtProName == null) {
        break missingId;
      }

      id = R.id.txt_pro_qty;
      TextView txtProQty = ViewBindings.findChildViewById(rootView, id);
      if (txtProQty == null) {
        break missingId;
      }

      id = R.id.txt_prod_selling;
      TextView txtProdSelling = ViewBindings.findChildViewById(rootView, id);
      if (txtProdSelling == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's root is a LinearLayout.
      return new InvoiceItemListBinding((LinearLayout) rootView, txtItemTotal, txtProName, txtProQty,
          txtProdSelling);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so any caller that gets a binding can rely on
    // all four fields being set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
