/*
 * Binds the popup_product_details_dialog layout, whose LinearLayout root is exposed both by
 * getRoot() and as revealViewId. Below the root, twenty-three views are fetched by ID: two typed
 * as Button, six as EditText, one as LinearLayout and fourteen as TextView. inflate builds the
 * tree and hands the root to bind. bind runs the lookups in a fixed order, throws on the first one
 * that is absent, and otherwise builds an immutable binding. A caller therefore either gets every
 * field non-null or gets no binding at all.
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

public final class PopupProductDetailsDialogBinding implements ViewBinding {
  /**
   * Same object as revealViewId; both come from the single View passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelPopup;

  @NonNull
  public final Button btnOkPopup;

  @NonNull
  public final EditText edtAmount;

  @NonNull
  public final EditText edtPrice;

  /**
   * Found by ID under the root, unlike revealViewId, so it is always a descendant and never the
   * root itself.
   */
  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final EditText prodEditDiscountPopup;

  @NonNull
  public final EditText prodEditQtyPopup;

  /**
   * Not looked up: bind assigns the root itself here, so getRoot() and this field return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout revealViewId;

  @NonNull
  public final TextView tvDiscountLabel;

  @NonNull
  public final TextView tvGSTValue;

  /**
   * Typed as EditText, as is tvPurchase, so the views under tv_mrp and tv_purchase must be
   * editable. A plain TextView under either ID throws ClassCastException in bind.
   */
  @NonNull
  public final EditText tvMrp;

  @NonNull
  public final TextView tvPriceTag;

  @NonNull
  public final TextView tvProdName;

  @NonNull
  public final EditText tvPurchase;

  @NonNull
  public final TextView tvPurchasePriceTag;

  @NonNull
  public final TextView tvUnitForMrp;

  @NonNull
  public final TextView tvUnitForPurchase;

  @NonNull
  public final TextView tvUnitForSelling;

  @NonNull
  public final TextView txtUpdatetitle;

  @NonNull
  public final TextView txtViewAmount;

  @NonNull
  public final TextView txtViewGst;

  @NonNull
  public final TextView txtViewMaxRetailPrice;

  @NonNull
  public final TextView txtViewName;

  @NonNull
  public final TextView txtViewQuantity;

  /**
   * Private, so bind is the only way to obtain an instance, and bind passes only non-null views.
   * Parameter order must match the call in bind.
   */
  private PopupProductDetailsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelPopup, @NonNull Button btnOkPopup, @NonNull EditText edtAmount,
      @NonNull EditText edtPrice, @NonNull LinearLayout llHeader,
      @NonNull EditText prodEditDiscountPopup, @NonNull EditText prodEditQtyPopup,
      @NonNull LinearLayout revealViewId, @NonNull TextView tvDiscountLabel,
      @NonNull TextView tvGSTValue, @NonNull EditText tvMrp, @NonNull TextView tvPriceTag,
      @NonNull TextView tvProdName, @NonNull EditText tvPurchase,
      @NonNull TextView tvPurchasePriceTag, @NonNull TextView tvUnitForMrp,
      @NonNull TextView tvUnitForPurchase, @NonNull TextView tvUnitForSelling,
      @NonNull TextView txtUpdatetitle, @NonNull TextView txtViewAmount,
      @NonNull TextView txtViewGst, @NonNull TextView txtViewMaxRetailPrice,
      @NonNull TextView txtViewName, @NonNull TextView txtViewQuantity) {
    this.rootView = rootView;
    this.btnCancelPopup = btnCancelPopup;
    this.btnOkPopup = btnOkPopup;
    this.edtAmount = edtAmount;
    this.edtPrice = edtPrice;
    this.llHeader = llHeader;
    this.prodEditDiscountPopup = prodEditDiscountPopup;
    this.prodEditQtyPopup = prodEditQtyPopup;
    this.revealViewId = revealViewId;
    this.tvDiscountLabel = tvDiscountLabel;
    this.tvGSTValue = tvGSTValue;
    this.tvMrp = tvMrp;
    this.tvPriceTag = tvPriceTag;
    this.tvProdName = tvProdName;
    this.tvPurchase = tvPurchase;
    this.tvPurchasePriceTag = tvPurchasePriceTag;
    this.tvUnitForMrp = tvUnitForMrp;
    this.tvUnitForPurchase = tvUnitForPurchase;
    this.tvUnitForSelling = tvUnitForSelling;
    this.txtUpdatetitle = txtUpdatetitle;
    this.txtViewAmount = txtViewAmount;
    this.txtViewGst = txtViewGst;
    this.txtViewMaxRetailPrice = txtViewMaxRetailPrice;
    this.txtViewName = txtViewName;
    this.txtViewQuantity = txtViewQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupProductDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and nothing is attached;
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupProductDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of this call so the returned view is always this layout's root, which
    // bind requires. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_product_details_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupProductDetailsDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each break jumps over the return to the throw below, carrying in id the lookup that just
    // failed. Only the first missing view is reported, even if several are absent.
    missingId: {
      id = R.id.btn_cancel_popup;
      // The search looks only below rootView. The result is cast to Button where it is assigned,
      // so a view of another type under btn_cancel_popup causes ClassCastException, not the
      // missing-view message.
      Button btnCancelPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPopup == null) {
        break missingId;
      }

      id = R.id.btn_ok_popup;
      Button btnOkPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnOkPopup == null) {
        break missingId;
      }

      id = R.id.edt_amount;
      EditText edtAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtAmount == null) {
        break missingId;
      }

      id = R.id.edt_price;
      EditText edtPrice = ViewBindings.findChildViewById(rootView, id);
      if (edtPrice == null) {
        break missingId;
      }

      // A LinearLayout is expected here; any other view type carrying ll_header ends in
      // ClassCastException instead of the missing-view message.
      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.prod_edit_discount_popup;
      EditText prodEditDiscountPopup = ViewBindings.findChildViewById(rootView, id);
      if (prodEditDiscountPopup == null) {
        break missingId;
      }

      id = R.id.prod_edit_qty_popup;
      EditText prodEditQtyPopup = ViewBindings.findChildViewById(rootView, id);
      if (prodEditQtyPopup == null) {
        break missingId;
      }

      // Sits between the lookups but needs no search. The root is cast here, so a non-LinearLayout
      // root fails with ClassCastException after seven lookups have passed and before the eighth.
      LinearLayout revealViewId = (LinearLayout) rootView;

      id = R.id.tv_discount_label;
      TextView tvDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountLabel == null) {
        break missingId;
      }

      id = R.id.tv_GSTValue;
      TextView tvGSTValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGSTValue == null) {
        break missingId;
      }

      id = R.id.tv_mrp;
      EditText tvMrp = ViewBindings.findChildViewById(rootView, id);
      if (tvMrp == null) {
        break missingId;
      }

      id = R.id.tv_price_tag;
      TextView tvPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTag == null) {
        break missingId;
      }

      // tv_prod_name and btn_cancel_popup are also looked up by the invoice item binding. Each
      // search is confined to its own root, so the shared IDs do not clash.
      id = R.id.tv_prod_name;
      TextView tvProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.tv_purchase;
      EditText tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      id = R.id.tv_purchase_price_tag;
      TextView tvPurchasePriceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasePriceTag == null) {
        break missingId;
      }

      id = R.id.tv_unit_for_mrp;
      TextView tvUnitForMrp = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitForMrp == null) {
        break missingId;
      }

      id = R.id.tv_unit_for_purchase;
      TextView tvUnitForPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitForPurchase == null) {
        break missingId;
      }

      id = R.id.tv_unit_for_selling;
      TextView tvUnitForSelling = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitForSelling == null) {
        break missingId;
      }

      id = R.id.txtUpdatetitle;
      TextView txtUpdatetitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdatetitle == null) {
        break missingId;
      }

      id = R.id.txt_view_amount;
      TextView txtViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtViewAmount == null) {
        break missingId;
      }

      id = R.id.txt_view_gst;
      TextView txtViewGst = ViewBindings.findChildViewById(rootView, id);
      if (txtViewGst == null) {
        break missingId;
      }

      id = R.id.txt_view_max_retail_price;
      TextView txtViewMaxRetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtViewMaxRetailPrice == null) {
        break missingId;
      }

      id = R.id.txt_view_name;
      TextView txtViewName = ViewBindings.findChildViewById(rootView, id);
      if (txtViewName == null) {
        break missingId;
      }

      // This is the last of twenty-three lookups. Once it succeeds, no break remains, so the
      // return below is reached.
      id = R.id.txt_view_quantity;
      TextView txtViewQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtViewQuantity == null) {
        break missingId;
      }

      // The root is cast to LinearLayout a second time; this cast cannot fail, because the same
      // cast for revealViewId already succeeded.
      return new PopupProductDetailsDialogBinding((LinearLayout) rootView, btnCancelPopup,
          btnOkPopup, edtAmount, edtPrice, llHeader, prodEditDiscountPopup, prodEditQtyPopup,
          revealViewId, tvDiscountLabel, tvGSTValue, tvMrp, tvPriceTag, tvProdName, tvPurchase,
          tvPurchasePriceTag, tvUnitForMrp, tvUnitForPurchase, tvUnitForSelling, txtUpdatetitle,
          txtViewAmount, txtViewGst, txtViewMaxRetailPrice, txtViewName, txtViewQuantity);
    }
    // getResourceName returns the package:type/entry form. For example, if only txt_view_quantity
    // is absent, twenty-two lookups succeed first and the message ends in id/txt_view_quantity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
