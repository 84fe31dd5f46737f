/*
 * Gives typed access to the views of the activity_sync layout, so callers reach the sync buttons,
 * status labels, sub-layouts and refresh container without doing their own lookups. Both inflate
 * overloads end in bind. bind looks up each required child by id in a fixed order, then either
 * builds the object or throws an exception that names the first id it could not find. The root
 * SwipeRefreshLayout is exposed twice, through getRoot() and as swipeRefresh. The no-internet
 * section comes wrapped in its own nested binding.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ActivitySyncBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView btnProductSync;

  @NonNull
  public final TextView btnReceiptSync;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView lastReceiptSynced;

  @NonNull
  public final ConstraintLayout layoutProductSync;

  @NonNull
  public final ConstraintLayout layoutReceiptSync;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * A nested binding over the included no-internet subtree rather than a raw view, so that
   * section's own children are reached through it.
   */
  @NonNull
  public final NoInternetErrorLayoutBinding noInternetLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvBtnOverallSync;

  @NonNull
  public final TextView tvProductCategorySync;

  @NonNull
  public final TextView tvReceiptSync;

  /**
   * Private, so bind is the only way to get an instance. bind calls this only after every lookup
   * has succeeded, which is what backs the non-null marks on the fields.
   */
  private ActivitySyncBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView btnProductSync,
      @NonNull TextView btnReceiptSync, @NonNull ImageView ivBack,
      @NonNull TextView lastReceiptSynced, @NonNull ConstraintLayout layoutProductSync,
      @NonNull ConstraintLayout layoutReceiptSync, @NonNull ConstraintLayout layoutTop,
      @NonNull ConstraintLayout mainLayout, @NonNull NoInternetErrorLayoutBinding noInternetLayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvBtnOverallSync,
      @NonNull TextView tvProductCategorySync, @NonNull TextView tvReceiptSync) {
    this.rootView = rootView;
    this.btnProductSync = btnProductSync;
    this.btnReceiptSync = btnReceiptSync;
    this.ivBack = ivBack;
    this.lastReceiptSynced = lastReceiptSynced;
    this.layoutProductSync = layoutProductSync;
    this.layoutReceiptSync = layoutReceiptSync;
    this.layoutTop = layoutTop;
    this.mainLayout = mainLayout;
    this.noInternetLayout = noInternetLayout;
    this.swipeRefresh = swipeRefresh;
    this.tvBtnOverallSync = tvBtnOverallSync;
    this.tvProductCategorySync = tvProductCategorySync;
    this.tvReceiptSync = tvReceiptSync;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params for the root can be built from it. attachToRoot
    // is always false here and attaching is done by hand below, so root is the layout's own root,
    // never the parent.
    View root = inflater.inflate(R.layout.activity_sync, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block to the error path. id is set before each lookup,
    // so after a break it still holds the id that was missing. Lookups run in this order, so if
    // several views are absent only the first is reported.
    missingId: {
      id = R.id.btnProductSync;
      TextView btnProductSync = ViewBindings.findChildViewById(rootView, id);
      if (btnProductSync == null) {
        break missingId;
      }

      id = R.id.btnReceiptSync;
      TextView btnReceiptSync = ViewBindings.findChildViewById(rootView, id);
      if (btnReceiptSync == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lastReceiptSynced;
      TextView lastReceiptSynced = ViewBindings.findChildViewById(rootView, id);
      if (lastReceiptSynced == null) {
        break missingId;
      }

      id = R.id.layout_product_sync;
      ConstraintLayout layoutProductSync = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductSync == null) {
        break missingId;
      }

      id = R.id.layout_receipt_sync;
      ConstraintLayout layoutReceiptSync = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceiptSync == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.no_internet_layout;
      View noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }
      // The included view is found as a plain View and handed to the nested binding's bind, which
      // builds that section's binding from the subtree.
      NoInternetErrorLayoutBinding binding_noInternetLayout = NoInternetErrorLayoutBinding.bind(noInternetLayout);

      // The root itself, cast rather than looked up, so swipeRefresh and rootView are one object;
      // a root of any other type fails here with a ClassCastException.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_btn_overall_sync;
      TextView tvBtnOverallSync = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnOverallSync == null) {
        break missingId;
      }

      id = R.id.tv_product_category_sync;
      TextView tvProductCategorySync = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCategorySync == null) {
        break missingId;
      }

      id = R.id.tv_receipt_sync;
      TextView tvReceiptSync = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptSync == null) {
        break missingId;
      }

      return new ActivitySyncBinding((SwipeRefreshLayout) rootView, btnProductSync, btnReceiptSync,
          ivBack, lastReceiptSynced, layoutProductSync, layoutReceiptSync, layoutTop, mainLayout,
          binding_noInternetLayout, swipeRefresh, tvBtnOverallSync, tvProductCategorySync,
          tvReceiptSync);
    }
    // Reached only by a break. getResourceName turns the numeric id into its readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
