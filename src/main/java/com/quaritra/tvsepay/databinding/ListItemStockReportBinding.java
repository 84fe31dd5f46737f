/*
 * Holds typed references into a stock-report card: seven text views for product name, category,
 * MRP, selling price, current stock, sold quantity and amount, plus a plain header view. Either
 * inflate overload builds list_item_stock_report and passes the result to bind. bind looks up all
 * eight children by id in a fixed order and builds the instance with the CardView root only if
 * every one exists. getRoot hands back that root for insertion into a list or container.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ListItemStockReportBinding implements ViewBinding {
  /**
   * Private and typed as CardView; callers reach it only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCurrentStock;

  @NonNull
  public final TextView tvMRP;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSellingPrice;

  @NonNull
  public final TextView tvSoldQty;

  /**
   * Typed as plain View, so the lookup accepts any view class under that id.
   */
  @NonNull
  public final View viewHeader;

  private ListItemStockReportBinding(@NonNull CardView rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvCategory, @NonNull TextView tvCurrentStock, @NonNull TextView tvMRP,
      @NonNull TextView tvProductName, @NonNull TextView tvSellingPrice,
      @NonNull TextView tvSoldQty, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvCategory = tvCategory;
    this.tvCurrentStock = tvCurrentStock;
    this.tvMRP = tvMRP;
    this.tvProductName = tvProductName;
    this.tvSellingPrice = tvSellingPrice;
    this.tvSoldQty = tvSoldQty;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStockReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root element's layout params, so the caller
    // must supply them when adding the card.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStockReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attachment is done by addView below. The return value
    // is therefore the card itself, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_stock_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStockReportBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Lookups run in the order below. A layout missing both tvMRP and viewHeader reports tvMRP,
    // because the break happens before viewHeader is ever searched.
    missingId: {
      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvCurrentStock;
      TextView tvCurrentStock = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStock == null) {
        break missingId;
      }

      id = R.id.tvMRP;
      TextView tvMRP = ViewBindings.findChildViewById(rootView, id);
      if (tvMRP == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvSellingPrice;
      TextView tvSellingPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSellingPrice == null) {
        break missingId;
      }

      id = R.id.tvSoldQty;
      TextView tvSoldQty = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldQty == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type throws
      // ClassCastException.
      return new ListItemStockReportBinding((CardView) rootView, tvAmount, tvCategory,
          tvCurrentStock, tvMRP, tvProductName, tvSellingPrice, tvSoldQty, viewHeader);
    }
    // getResourceName returns the full package:id/name form, so the message identifies the entry
    // as declared in resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
