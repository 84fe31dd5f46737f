/*
 * Binds the popup_invoice_item_dialog layout, whose LinearLayout root holds seventeen views: two
 * typed as EditText, one as Button and fourteen as TextView. inflate builds the tree and passes
 * its root to bind. bind looks up each view by ID in a fixed order and stops at the first one that
 * is absent, throwing with that view's resource name. Only when every lookup succeeds does it
 * build the binding, whose public final fields and getRoot() then give callers direct access to
 * each view for the binding's lifetime.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class PopupInvoiceItemDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so bind accepts any TextView subclass under btn_cancel_popup, Button
   * included; Button-only members need a cast by the caller.
   */
  @NonNull
  public final TextView btnCancelPopup;

  @NonNull
  public final Button btnDoneInvItemDialog;

  @NonNull
  public final EditText edtRefundPrice;

  /**
   * A TextView, unlike the EditText fields, so whatever view carries edt_refund_price_caption is
   * cast to TextView in bind.
   */
  @NonNull
  public final TextView edtRefundPriceCaption;

  @NonNull
  public final EditText edtRefundQty;

  @NonNull
  public final TextView tvItemDetailsTitleCaption;

  @NonNull
  public final TextView tvMaxRetailPrice;

  @NonNull
  public final TextView tvMaxRetailPriceCaption;

  @NonNull
  public final TextView tvProdName;

  @NonNull
  public final TextView tvProdNameCaption;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvQuantityCaption;

  @NonNull
  public final TextView tvRefundQtyCaption;

  @NonNull
  public final TextView tvSellingPrice;

  @NonNull
  public final TextView tvSellingPriceCaption;

  @NonNull
  public final TextView tvTotalRefund;

  @NonNull
  public final TextView tvTotalRefundCaption;

  /**
   * Private and called only from bind, after every lookup has returned non-null, so no field of a
   * constructed binding is ever null. The argument order must match the call at the end of bind.
   */
  private PopupInvoiceItemDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancelPopup, @NonNull Button btnDoneInvItemDialog,
      @NonNull EditText edtRefundPrice, @NonNull TextView edtRefundPriceCaption,
      @NonNull EditText edtRefundQty, @NonNull TextView tvItemDetailsTitleCaption,
      @NonNull TextView tvMaxRetailPrice, @NonNull TextView tvMaxRetailPriceCaption,
      @NonNull TextView tvProdName, @NonNull TextView tvProdNameCaption,
      @NonNull TextView tvQuantity, @NonNull TextView tvQuantityCaption,
      @NonNull TextView tvRefundQtyCaption, @NonNull TextView tvSellingPrice,
      @NonNull TextView tvSellingPriceCaption, @NonNull TextView tvTotalRefund,
      @NonNull TextView tvTotalRefundCaption) {
    this.rootView = rootView;
    this.btnCancelPopup = btnCancelPopup;
    this.btnDoneInvItemDialog = btnDoneInvItemDialog;
    this.edtRefundPrice = edtRefundPrice;
    this.edtRefundPriceCaption = edtRefundPriceCaption;
    this.edtRefundQty = edtRefundQty;
    this.tvItemDetailsTitleCaption = tvItemDetailsTitleCaption;
    this.tvMaxRetailPrice = tvMaxRetailPrice;
    this.tvMaxRetailPriceCaption = tvMaxRetailPriceCaption;
    this.tvProdName = tvProdName;
    this.tvProdNameCaption = tvProdNameCaption;
    this.tvQuantity = tvQuantity;
    this.tvQuantityCaption = tvQuantityCaption;
    this.tvRefundQtyCaption = tvRefundQtyCaption;
    this.tvSellingPrice = tvSellingPrice;
    this.tvSellingPriceCaption = tvSellingPriceCaption;
    this.tvTotalRefund = tvTotalRefund;
    this.tvTotalRefundCaption = tvTotalRefundCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so no parent layout parameters are built for the root and nothing is
   * attached.
   */
  @NonNull
  public static PopupInvoiceItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupInvoiceItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call always returns the layout's own root, which bind
    // needs. When attaching is requested, it is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_invoice_item_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupInvoiceItemDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw below, with id still set to the lookup that
    // failed. Because each assignment to id comes before its search, the message names exactly one
    // view: the first missing one in this order.
    missingId: {
      id = R.id.btn_cancel_popup;
      // The search covers only the views below rootView. The result is cast to TextView on
      // assignment, so a view with this ID that is not a TextView raises ClassCastException rather
      // than the missing-view exception.
      TextView btnCancelPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPopup == null) {
        break missingId;
      }

      id = R.id.btn_done_inv_item_dialog;
      Button btnDoneInvItemDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnDoneInvItemDialog == null) {
        break missingId;
      }

      id = R.id.edt_refund_price;
      EditText edtRefundPrice = ViewBindings.findChildViewById(rootView, id);
      if (edtRefundPrice == null) {
        break missingId;
      }

      id = R.id.edt_refund_price_caption;
      TextView edtRefundPriceCaption = ViewBindings.findChildViewById(rootView, id);
      if (edtRefundPriceCaption == null) {
        break missingId;
      }

      // The second EditText lookup; like edt_refund_price, it requires an editable view, so a
      // plain TextView under this ID fails with ClassCastException.
      id = R.id.edt_refund_qty;
      EditText edtRefundQty = ViewBindings.findChildViewById(rootView, id);
      if (edtRefundQty == null) {
        break missingId;
      }

      id = R.id.tv_item_details_title_caption;
      TextView tvItemDetailsTitleCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDetailsTitleCaption == null) {
        break missingId;
      }

      id = R.id.tv_max_retail_price;
      TextView tvMaxRetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxRetailPrice == null) {
        break missingId;
      }

      id = R.id.tv_max_retail_price_caption;
      TextView tvMaxRetailPriceCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxRetailPriceCaption == null) {
        break missingId;
      }

      // tv_prod_name and btn_cancel_popup are also looked up by the product details binding. Each
      // search stays under its own root, so the same ID in the other layout does not interfere.
      id = R.id.tv_prod_name;
      TextView tvProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.tv_prod_name_caption;
      TextView tvProdNameCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvProdNameCaption == null) {
        break missingId;
      }

      // If tv_quantity occurs more than once under the root, the first match in a depth-first walk
      // of the children is taken.
      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_quantity_caption;
      TextView tvQuantityCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityCaption == null) {
        break missingId;
      }

      id = R.id.tv_refund_qty_caption;
      TextView tvRefundQtyCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundQtyCaption == null) {
        break missingId;
      }

      id = R.id.tv_selling_price;
      TextView tvSellingPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSellingPrice == null) {
        break missingId;
      }

      id = R.id.tv_selling_price_caption;
      TextView tvSellingPriceCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvSellingPriceCaption == null) {
        break missingId;
      }

      id = R.id.tv_total_refund;
      TextView tvTotalRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRefund == null) {
        break missingId;
      }

      id = R.id.tv_total_refund_caption;
      TextView tvTotalRefundCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRefundCaption == null) {
        break missingId;
      }

      // The root is cast only after all seventeen lookups pass. A wrong root type therefore shows
      // up as ClassCastException only when every child is present; otherwise the missing-view
      // exception comes first.
      return new PopupInvoiceItemDialogBinding((LinearLayout) rootView, btnCancelPopup,
          btnDoneInvItemDialog, edtRefundPrice, edtRefundPriceCaption, edtRefundQty,
          tvItemDetailsTitleCaption, tvMaxRetailPrice, tvMaxRetailPriceCaption, tvProdName,
          tvProdNameCaption, tvQuantity, tvQuantityCaption, tvRefundQtyCaption, tvSellingPrice,
          tvSellingPriceCaption, tvTotalRefund, tvTotalRefundCaption);
    }
    // getResourceName gives the full package:type/entry form. For example, a missing
    // tv_total_refund_caption is found only after sixteen successful lookups, and the message then
    // ends in id/tv_total_refund_caption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
