/*
 * Binds the product_list_grid layout, a CardView root, to the same set of typed fields that the
 * product_list binding exposes. Each inflate overload inflates the layout and calls bind. bind
 * checks ten child IDs in a fixed order, aliases the root as cardView, and only then calls the
 * private constructor. Any missing child stops construction with an exception naming that child's
 * ID.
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

public final class ProductListGridBinding implements ViewBinding {
  /**
   * Same object as cardView; getRoot returns it typed as CardView rather than as a plain View.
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
   * Only bind calls this, after confirming every view exists, so no field is ever null.
   */
  private ProductListGridBinding(@NonNull CardView rootView, @NonNull TextView DiscountPercen,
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
   * Delegates with no parent and no attaching, leaving the caller to add getRoot() to a container
   * later.
   */
  @NonNull
  public static ProductListGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the third argument stays false so that inflate
    // returns the CardView itself and not the parent.
    View root = inflater.inflate(R.layout.product_list_grid, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListGridBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.DiscountPercen;
      // The lookup searches the views below rootView, not rootView itself.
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

      // This cast throws ClassCastException if the root of the layout is not a CardView; it runs
      // after DiscountPercen, ProductImage and btnAdd are found.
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

      // The root is cast again for the private field, so rootView and cardView refer to one
      // instance.
      return new ProductListGridBinding((CardView) rootView, DiscountPercen, ProductImage, btnAdd,
          cardView, checkboxProduct, originalpricelayout, productItemLayout, total, tvGstIncExc,
          tvProductName, tvSellPrice);
    }
    // id holds the last ID tried, which is the first one found missing; later IDs are never
    // checked, so only one missing view is reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to a name such as one ending in id/tv_SellPrice.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
