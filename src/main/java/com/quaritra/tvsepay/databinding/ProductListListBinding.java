/*
 * Binds the product_list_list layout, a CardView root, to typed fields that match the other
 * product list bindings. The inflate overloads produce the view tree and call bind. bind looks up
 * ten children by ID, stopping at the first one absent, and treats the root itself as cardView.
 * Only a fully resolved set of views reaches the private constructor, so callers can use every
 * field without null checks.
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

public final class ProductListListBinding implements ViewBinding {
  /**
   * Shares its instance with cardView because bind passes the same cast root for both constructor
   * parameters.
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
   * Private, with bind as the sole caller, so every view it receives has already passed a lookup.
   */
  private ProductListListBinding(@NonNull CardView rootView, @NonNull TextView DiscountPercen,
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

  @NonNull
  public static ProductListListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new CardView; attaching through inflate
    // would return the parent instead.
    View root = inflater.inflate(R.layout.product_list_list, parent, false);
    if (attachToParent) {
      // Adding here keeps the result pointing at the inflated root. A null parent with
      // attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListListBinding bind(@NonNull View rootView) {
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

      // No lookup is needed because the root is the card. A non-CardView root throws
      // ClassCastException at this cast, once the first three lookups have succeeded.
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

      // Last lookup; if it succeeds, every required view is present.
      id = R.id.tv_SellPrice;
      TextView tvSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSellPrice == null) {
        break missingId;
      }

      // Passes the cast root twice, once as the private root and once as the public cardView.
      return new ProductListListBinding((CardView) rootView, DiscountPercen, ProductImage, btnAdd,
          cardView, checkboxProduct, originalpricelayout, productItemLayout, total, tvGstIncExc,
          tvProductName, tvSellPrice);
    }
    // Only reached by a break, so id names the first missing view in lookup order; getResourceName
    // throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return of bind and of the inflate overloads true; callers get no
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
