/*
 * Ties the fast_checkout_product_list layout, a CardView row, to its name and price texts, three
 * images and a quantity text. The static inflate methods create the view tree and funnel it into
 * bind. bind fetches each child by ID in a set order and returns a binding only once all six are
 * found. Otherwise it reports the ID that stopped it. The binding stores the views as final fields
 * and adds no behaviour of its own.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class FastCheckoutProductListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView FastCheckProduct;

  @NonNull
  public final AppCompatTextView FastCheckProductPrice;

  @NonNull
  public final AppCompatImageView addProductImView;

  @NonNull
  public final AppCompatImageView imgFastcheckProduct;

  @NonNull
  public final AppCompatImageView removeProductImView;

  @NonNull
  public final AppCompatTextView tvQty;

  /**
   * Reachable only from bind, which guarantees that no argument is null when it gets here.
   */
  private FastCheckoutProductListBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView FastCheckProduct,
      @NonNull AppCompatTextView FastCheckProductPrice,
      @NonNull AppCompatImageView addProductImView,
      @NonNull AppCompatImageView imgFastcheckProduct,
      @NonNull AppCompatImageView removeProductImView, @NonNull AppCompatTextView tvQty) {
    this.rootView = rootView;
    this.FastCheckProduct = FastCheckProduct;
    this.FastCheckProductPrice = FastCheckProductPrice;
    this.addProductImView = addProductImView;
    this.imgFastcheckProduct = imgFastcheckProduct;
    this.removeProductImView = removeProductImView;
    this.tvQty = tvQty;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FastCheckoutProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastCheckoutProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the row layout parameters suited to
    // that parent, while leaving any actual attachment to the check below.
    View root = inflater.inflate(R.layout.fast_checkout_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastCheckoutProductListBinding bind(@NonNull View rootView) {
    int id;
    // The id variable outlives each lookup so that, after a break, it still identifies the view
    // that was absent; if add_product_imView is missing, for instance, the two text lookups have
    // already succeeded, and the last three views are never looked up.
    missingId: {
      id = R.id.FastCheck_product;
      AppCompatTextView FastCheckProduct = ViewBindings.findChildViewById(rootView, id);
      if (FastCheckProduct == null) {
        break missingId;
      }

      id = R.id.FastCheck_product_price;
      AppCompatTextView FastCheckProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (FastCheckProductPrice == null) {
        break missingId;
      }

      id = R.id.add_product_imView;
      AppCompatImageView addProductImView = ViewBindings.findChildViewById(rootView, id);
      if (addProductImView == null) {
        break missingId;
      }

      id = R.id.img_fastcheckProduct;
      AppCompatImageView imgFastcheckProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgFastcheckProduct == null) {
        break missingId;
      }

      id = R.id.remove_product_imView;
      AppCompatImageView removeProductImView = ViewBindings.findChildViewById(rootView, id);
      if (removeProductImView == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      AppCompatTextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      // Field order here follows the constructor's parameters, not the lookup order; the two
      // happen to match, and a reordering must keep them in step.
      return new FastCheckoutProductListBinding((CardView) rootView, FastCheckProduct,
          FastCheckProductPrice, addProductImView, imgFastcheckProduct, removeProductImView, tvQty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Any absent view ends in this NullPointerException, whichever of the six lookups failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
