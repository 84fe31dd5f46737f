/*
 * Holds the invoice_ui layout's LinearLayout root and ten TextViews, found once by id, so callers
 * reach them through fields. Either inflate overload builds the tree and calls bind, and bind may
 * also be used on a tree built elsewhere. bind checks the ten ids in a fixed order, from txt_CGST
 * through txt_TotalValue, and stops at the first absent one by throwing a NullPointerException
 * with its name. Only a complete set produces an instance.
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

public final class InvoiceUiBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCGST;

  @NonNull
  public final TextView txtGST;

  @NonNull
  public final TextView txtGstValue;

  @NonNull
  public final TextView txtIGST;

  @NonNull
  public final TextView txtProName;

  @NonNull
  public final TextView txtProQty;

  @NonNull
  public final TextView txtRate;

  @NonNull
  public final TextView txtSGST;

  @NonNull
  public final TextView txtTaxValue;

  @NonNull
  public final TextView txtTotalValue;

  /**
   * Private: instances come only from bind, so no field is ever null.
   */
  private InvoiceUiBinding(@NonNull LinearLayout rootView, @NonNull TextView txtCGST,
      @NonNull TextView txtGST, @NonNull TextView txtGstValue, @NonNull TextView txtIGST,
      @NonNull TextView txtProName, @NonNull TextView txtProQty, @NonNull TextView txtRate,
      @NonNull TextView txtSGST, @NonNull TextView txtTaxValue, @NonNull TextView txtTotalValue) {
    this.rootView = rootView;
    this.txtCGST = txtCGST;
    this.txtGST = txtGST;
    this.txtGstValue = txtGstValue;
    this.txtIGST = txtIGST;
    this.txtProName = txtProName;
    this.txtProQty = txtProQty;
    this.txtRate = txtRate;
    this.txtSGST = txtSGST;
    this.txtTaxValue = txtTaxValue;
    this.txtTotalValue = txtTotalValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceUiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not tied to any container and the view
    // is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; attaching is done by addView below, which
    // throws a NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.invoice_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceUiBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being sought; after a failed lookup it still names that
    // view.
    int id;
    missingId: {
      id = R.id.txt_CGST;
      // findChildViewById searches the root's descendants and returns null when the id is absent;
      // the break then skips every remaining lookup.
      TextView txtCGST = ViewBindings.findChildViewById(rootView, id);
      if (txtCGST == null) {
        break missingId;
      }

      id = R.id.txt_GST;
      TextView txtGST = ViewBindings.findChildViewById(rootView, id);
      if (txtGST == null) {
        break missingId;
      }

      id = R.id.txt_Gst_value;
      TextView txtGstValue = ViewBindings.findChildViewById(rootView, id);
      if (txtGstValue == null) {
        break missingId;
      }

      id = R.id.txt_IGST;
      TextView txtIGST = ViewBindings.findChildViewById(rootView, id);
      if (txtIGST == null) {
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

      id = R.id.txt_rate;
      TextView txtRate = ViewBindings.findChildViewById(rootView, id);
      if (txtRate == null) {
        break missingId;
      }

      id = R.id.txt_SGST;
      TextView txtSGST = ViewBindings.findChildViewById(rootView, id);
      if (txtSGST == null) {
        break missingId;
      }

      id = R.id.txt_taxValue;
      TextView txtTaxValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTaxValue == null) {
        break missingId;
      }

      id = R.id.txt_TotalValue;
      TextView txtTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalValue == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is some other view type.
      return new InvoiceUiBinding((LinearLayout) rootView, txtCGST, txtGST, txtGstValue, txtIGST,
          txtProName, txtProQty, txtRate, txtSGST, txtTaxValue, txtTotalValue);
    }
    // Resolves the id to a name like "com.quaritra.tvsepay:id/txt_rate" so the message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no instance exists with an unset field; getResourceName itself throws if
    // the id has no resource entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
