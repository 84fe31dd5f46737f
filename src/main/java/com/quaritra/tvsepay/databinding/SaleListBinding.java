/*
 * Binds one list-item layout, whose root must be a CardView, to 25 typed child views. inflate
 * loads the layout and passes its root to bind. bind looks up every view by ID in a fixed order
 * and builds the object only when all are found. Otherwise it throws an exception naming the first
 * missing ID. The constructor just stores the references bind collected.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

/**
 * Every public field is set once in the constructor and is non-null, because bind calls the
 * constructor only after all 25 lookups return a view.
 */
public final class SaleListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Field names follow their IDs: an ID that already has no underscores keeps its exact spelling,
   * as DiscountPercent does, while underscored IDs are camel-cased, as add_product_imView becomes
   * addProductImView.
   */
  @NonNull
  public final TextView DiscountPercent;

  @NonNull
  public final ImageView addProductImView;

  @NonNull
  public final ImageView deleteImView;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final TextView finalValue;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final LinearLayout minusLayout;

  @NonNull
  public final RelativeLayout originalpricelayout;

  @NonNull
  public final LinearLayout plusLayout;

  @NonNull
  public final LinearLayout qntyLabel;

  @NonNull
  public final ImageView removeProductImView;

  @NonNull
  public final TextView totalvalue;

  @NonNull
  public final TextView tvDiscValue;

  @NonNull
  public final TextView tvGstPercent;

  @NonNull
  public final TextView tvGstValue;

  @NonNull
  public final TextView tvHSN;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvPurchasePrice;

  @NonNull
  public final TextView tvQuantityValue;

  @NonNull
  public final TextView tvTotalValue;

  @NonNull
  public final TextView tvUnitCap;

  @NonNull
  public final LinearLayout viewBackground;

  @NonNull
  public final LinearLayout viewForeground;

  /**
   * The constructor is private and takes arguments in bind's lookup order. It stores each
   * reference without checks because bind has already ruled out nulls.
   */
  private SaleListBinding(@NonNull CardView rootView, @NonNull TextView DiscountPercent,
      @NonNull ImageView addProductImView, @NonNull ImageView deleteImView,
      @NonNull LinearLayout deleteLayout, @NonNull TextView finalValue, @NonNull ImageView imgRemove,
      @NonNull LinearLayout minusLayout, @NonNull RelativeLayout originalpricelayout,
      @NonNull LinearLayout plusLayout, @NonNull LinearLayout qntyLabel,
      @NonNull ImageView removeProductImView, @NonNull TextView totalvalue,
      @NonNull TextView tvDiscValue, @NonNull TextView tvGstPercent, @NonNull TextView tvGstValue,
      @NonNull TextView tvHSN, @NonNull TextView tvMinus, @NonNull TextView tvPlus,
      @NonNull TextView tvProductName, @NonNull TextView tvPurchasePrice,
      @NonNull TextView tvQuantityValue, @NonNull TextView tvTotalValue,
      @NonNull TextView tvUnitCap, @NonNull LinearLayout viewBackground,
      @NonNull LinearLayout viewForeground) {
    this.rootView = rootView;
    this.DiscountPercent = DiscountPercent;
    this.addProductImView = addProductImView;
    this.deleteImView = deleteImView;
    this.deleteLayout = deleteLayout;
    this.finalValue = finalValue;
    this.imgRemove = imgRemove;
    this.minusLayout = minusLayout;
    this.originalpricelayout = originalpricelayout;
    this.plusLayout = plusLayout;
    this.qntyLabel = qntyLabel;
    this.removeProductImView = removeProductImView;
    this.totalvalue = totalvalue;
    this.tvDiscValue = tvDiscValue;
    this.tvGstPercent = tvGstPercent;
    this.tvGstValue = tvGstValue;
    this.tvHSN = tvHSN;
    this.tvMinus = tvMinus;
    this.tvPlus = tvPlus;
    this.tvProductName = tvProductName;
    this.tvPurchasePrice = tvPurchasePrice;
    this.tvQuantityValue = tvQuantityValue;
    this.tvTotalValue = tvTotalValue;
    this.tvUnitCap = tvUnitCap;
    this.viewBackground = viewBackground;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SaleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root has no layout
    // params from a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the CardView itself. A non-null parent only
    // supplies layout params at this point.
    View root = inflater.inflate(R.layout.sale_list, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaleListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id holding the ID just tried, so the code
    // after the block runs only on failure.
    missingId: {
      // Order matters for the error message: if both DiscountPercent and view_foreground are
      // missing, the exception names DiscountPercent because it is checked first.
      id = R.id.DiscountPercent;
      TextView DiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (DiscountPercent == null) {
        break missingId;
      }

      id = R.id.add_product_imView;
      ImageView addProductImView = ViewBindings.findChildViewById(rootView, id);
      if (addProductImView == null) {
        break missingId;
      }

      id = R.id.delete_imView;
      ImageView deleteImView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImView == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.finalValue;
      TextView finalValue = ViewBindings.findChildViewById(rootView, id);
      if (finalValue == null) {
        break missingId;
      }

      id = R.id.imgRemove;
      ImageView imgRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgRemove == null) {
        break missingId;
      }

      id = R.id.minus_layout;
      LinearLayout minusLayout = ViewBindings.findChildViewById(rootView, id);
      if (minusLayout == null) {
        break missingId;
      }

      id = R.id.originalpricelayout;
      RelativeLayout originalpricelayout = ViewBindings.findChildViewById(rootView, id);
      if (originalpricelayout == null) {
        break missingId;
      }

      id = R.id.plus_layout;
      LinearLayout plusLayout = ViewBindings.findChildViewById(rootView, id);
      if (plusLayout == null) {
        break missingId;
      }

      id = R.id.qnty_label;
      LinearLayout qntyLabel = ViewBindings.findChildViewById(rootView, id);
      if (qntyLabel == null) {
        break missingId;
      }

      id = R.id.remove_product_imView;
      ImageView removeProductImView = ViewBindings.findChildViewById(rootView, id);
      if (removeProductImView == null) {
        break missingId;
      }

      id = R.id.totalvalue;
      TextView totalvalue = ViewBindings.findChildViewById(rootView, id);
      if (totalvalue == null) {
        break missingId;
      }

      id = R.id.tv_Disc_Value;
      TextView tvDiscValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscValue == null) {
        break missingId;
      }

      id = R.id.tv_gst_percent;
      TextView tvGstPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvGstPercent == null) {
        break missingId;
      }

      id = R.id.tv_gst_value;
      TextView tvGstValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGstValue == null) {
        break missingId;
      }

      id = R.id.tv_HSN;
      TextView tvHSN = ViewBindings.findChildViewById(rootView, id);
      if (tvHSN == null) {
        break missingId;
      }

      id = R.id.tv_minus;
      TextView tvMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvMinus == null) {
        break missingId;
      }

      id = R.id.tv_plus;
      TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tv_ProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_PurchasePrice;
      TextView tvPurchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasePrice == null) {
        break missingId;
      }

      id = R.id.tv_quantityValue;
      TextView tvQuantityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityValue == null) {
        break missingId;
      }

      id = R.id.tv_totalValue;
      TextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      id = R.id.tv_unit_cap;
      TextView tvUnitCap = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitCap == null) {
        break missingId;
      }

      // Both view_background and view_foreground are required like every other ID here, so a
      // layout missing either one is rejected.
      id = R.id.view_background;
      LinearLayout viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      LinearLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView. Any other root type passes all lookups
      // and then throws a ClassCastException here.
      return new SaleListBinding((CardView) rootView, DiscountPercent, addProductImView,
          deleteImView, deleteLayout, finalValue, imgRemove, minusLayout, originalpricelayout,
          plusLayout, qntyLabel, removeProductImView, totalvalue, tvDiscValue, tvGstPercent,
          tvGstValue, tvHSN, tvMinus, tvPlus, tvProductName, tvPurchasePrice, tvQuantityValue,
          tvTotalValue, tvUnitCap, viewBackground, viewForeground);
    }
    // getResourceName turns the failed numeric ID into the package:type/name form, so the message
    // shows the view's resource name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time means a layout without a required view is caught before any caller can
    // read a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
