/*
 * Binds the no_internet_error_layout layout: a ConstraintLayout root holding an image and a text
 * view. inflate creates the layout and passes the root to bind. bind finds the image and text by
 * ID and stores the root twice, as rootView and as layoutNoInternet. A missing child stops the
 * lookups with a NullPointerException that names its resource.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class NoInternetErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoInternet;

  @NonNull
  public final ConstraintLayout layoutNoInternet;

  @NonNull
  public final TextView tvNoInternet;

  private NoInternetErrorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNoInternet, @NonNull ConstraintLayout layoutNoInternet,
      @NonNull TextView tvNoInternet) {
    this.rootView = rootView;
    this.ivNoInternet = ivNoInternet;
    this.layoutNoInternet = layoutNoInternet;
    this.tvNoInternet = tvNoInternet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.no_internet_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetErrorLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.iv_no_internet;
      ImageView ivNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (ivNoInternet == null) {
        break missingId;
      }

      // layoutNoInternet is the root passed to bind, not a searched child, so it has no null check
      // and is the same object getRoot returns. A root of another type throws ClassCastException
      // here, before tv_no_internet is looked up.
      ConstraintLayout layoutNoInternet = (ConstraintLayout) rootView;

      id = R.id.tv_no_internet;
      TextView tvNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInternet == null) {
        break missingId;
      }

      // The root is cast again here; both constructor arguments refer to one view.
      return new NoInternetErrorLayoutBinding((ConstraintLayout) rootView, ivNoInternet,
          layoutNoInternet, tvNoInternet);
    }
    // For example, if iv_no_internet is absent, the lookups stop at once, the root cast and text
    // lookup never run, and the message names iv_no_internet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
