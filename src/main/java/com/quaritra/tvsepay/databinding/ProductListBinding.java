/*
 * Binds the product_list layout, whose root is a CardView, to typed fields so callers reach its
 * views without repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds ten children by ID, reuses the root itself as cardView, and hands everything to
 * the private constructor. A binding therefore exists only once every child has been found; a
 * layout lacking one makes bind throw rather than return a partly filled object.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class ProductListBinding implements ViewBinding {
  /**
   * Holds the same CardView instance as the public cardView field, because bind passes the cast
   * root for both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView DiscountPercen;

  @NonNull
  public final ImageView ProductImage;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CheckBox checkboxProduct;

  @NonNull
  public final RelativeLayout originalpricelayout;

  @NonNull
  public final LinearLayout productItemLayout;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvGstIncExc;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSellPrice;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private ProductListBinding(@NonNull CardView rootView, @NonNull TextView DiscountPercen,
      @NonNull ImageView ProductImage, @NonNull Button btnAdd, @NonNull CardView cardView,
      @NonNull CheckBox checkboxProduct, @NonNull RelativeLayout originalpricelayout,
      @NonNull LinearLayout productItemLayout, @NonNull TextView total,
      @NonNull TextView tvGstIncExc, @NonNull TextView tvProductName,
      @NonNull TextView tvSellPrice) {
    this.rootView = rootView;
    this.DiscountPercen = DiscountPercen;
    this.ProductImage = ProductImage;
    this.btnAdd = btnAdd;
    this.cardView = cardView;
    this.checkboxProduct = checkboxProduct;
    this.originalpricelayout = originalpricelayout;
    this.productItemLayout = productItemLayout;
    this.total = total;
    this.tvGstIncExc = tvGstIncExc;
    this.tvProductName = tvProductName;
    this.tvSellPrice = tvSellPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes from the XML produce no layout params until
   * a later addView supplies them.
   */
  @NonNull
  public static ProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent
    // instead of the new root. Passing parent still lets the root's layout params be built from
    // that parent.
    View root = inflater.inflate(R.layout.product_list, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root pointing at the inflated CardView. With attachToParent true
      // and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.DiscountPercen;
      TextView DiscountPercen = ViewBindings.findChildViewById(rootView, id);
      if (DiscountPercen == null) {
        break missingId;
      }

      id = R.id.ProductImage;
      ImageView ProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ProductImage == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // The root serves as cardView without a lookup. A root that is not a CardView throws
      // ClassCastException here, after the first three children have already been found.
      CardView cardView = (CardView) rootView;

      id = R.id.checkbox_product;
      CheckBox checkboxProduct = ViewBindings.findChildViewById(rootView, id);
      if (checkboxProduct == null) {
        break missingId;
      }

      id = R.id.originalpricelayout;
      RelativeLayout originalpricelayout = ViewBindings.findChildViewById(rootView, id);
      if (originalpricelayout == null) {
        break missingId;
      }

      id = R.id.productItemLayout;
      LinearLayout productItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (productItemLayout == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tv_gst_inc_exc;
      TextView tvGstIncExc = ViewBindings.findChildViewById(rootView, id);
      if (tvGstIncExc == null) {
        break missingId;
      }

      id = R.id.tv_ProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_SellPrice;
      TextView tvSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSellPrice == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, so every @NonNull field is filled.
      return new ProductListBinding((CardView) rootView, DiscountPercen, ProductImage, btnAdd,
          cardView, checkboxProduct, originalpricelayout, productItemLayout, total, tvGstIncExc,
          tvProductName, tvSellPrice);
    }
    // Reached only through a break, with id still holding the first ID whose lookup failed. For
    // example, if the button is absent, getResourceName yields a name ending in id/btnAdd.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
