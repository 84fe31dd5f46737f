/*
 * Ties the fastcheckout_dialog_product_list_item layout, rooted in a ConstraintLayout, to two text
 * views for an item's name and details. inflate creates the tree and passes its root to bind. bind
 * finds both children by ID, or throws with the resource name of the first one it could not find.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class FastcheckoutDialogProductListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvItemDetials;

  @NonNull
  public final AppCompatTextView tvItemName;

  /**
   * Private, so each instance comes from bind with both text views already confirmed present.
   */
  private FastcheckoutDialogProductListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvItemDetials, @NonNull AppCompatTextView tvItemName) {
    this.rootView = rootView;
    this.tvItemDetials = tvItemDetials;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FastcheckoutDialogProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastcheckoutDialogProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; the view is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fastcheckout_dialog_product_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastcheckoutDialogProductListItemBinding bind(@NonNull View rootView) {
    int id;
    // Details are looked up before the name, so if both are absent the error names tv_ItemDetials.
    missingId: {
      id = R.id.tv_ItemDetials;
      AppCompatTextView tvItemDetials = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDetials == null) {
        break missingId;
      }

      id = R.id.tv_ItemName;
      AppCompatTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new FastcheckoutDialogProductListItemBinding((ConstraintLayout) rootView,
          tvItemDetials, tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
