/*
 * Binds the productlistfragment layout, a FrameLayout root holding a search EditText and a
 * RecyclerView, to typed fields. The inflate overloads create the tree and call bind. bind looks
 * up both children by ID and only then builds the instance through the private constructor, so a
 * returned binding never holds a null view.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ProductlistfragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final RecyclerView recycleProduct;

  private ProductlistfragmentBinding(@NonNull FrameLayout rootView, @NonNull EditText edtSearch,
      @NonNull RecyclerView recycleProduct) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.recycleProduct = recycleProduct;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductlistfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from the XML until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductlistfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the FrameLayout root is returned; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.productlistfragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductlistfragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      // Checked after edtSearch, so when both views are absent the error names edtSearch.
      id = R.id.recycle_product;
      RecyclerView recycleProduct = ViewBindings.findChildViewById(rootView, id);
      if (recycleProduct == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException after both lookups succeed.
      return new ProductlistfragmentBinding((FrameLayout) rootView, edtSearch, recycleProduct);
    }
    // id still holds the ID that failed, for example one ending in id/recycle_product when the
    // list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
