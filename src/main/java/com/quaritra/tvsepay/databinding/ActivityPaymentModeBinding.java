/*
 * Holds typed, non-null references to the payment-mode screen's views, built either by inflating
 * its layout or by binding a root that is already inflated. Both inflate overloads end in bind.
 * bind looks up the ten child views by id and builds the object only when every one is found;
 * otherwise it throws, naming the first missing id. The object keeps no other state.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.quaritra.tvsepay.R;

/**
 * Typed references to the views of the activity_payment_mode layout (PaymentModeActivity).
 */
public final class ActivityPaymentModeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a CoordinatorLayout, so callers can pass getRoot()
   * straight to setContentView.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cardSummary;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmptyState;

  @NonNull
  public final RecyclerView rvPaymentModes;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvTotalModes;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the fields is ever
   * null.
   */
  private ActivityPaymentModeBinding(@NonNull CoordinatorLayout rootView, @NonNull CardView cardSummary, @NonNull LinearLayout emptyStateLayout, @NonNull FloatingActionButton fabAdd, @NonNull ImageView ivBack, @NonNull ImageView ivEmptyState, @NonNull RecyclerView rvPaymentModes, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEmptyMessage, @NonNull TextView tvEmptyTitle, @NonNull TextView tvTotalModes) {
    this.rootView = rootView;
    this.cardSummary = cardSummary;
    this.emptyStateLayout = emptyStateLayout;
    this.fabAdd = fabAdd;
    this.ivBack = ivBack;
    this.ivEmptyState = ivEmptyState;
    this.rvPaymentModes = rvPaymentModes;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvTotalModes = tvTotalModes;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have nothing to be resolved against, so
    // the root gets default layout params when it is added later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand afterwards, so the returned root is the
    // layout's own top view and not the parent. Passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_payment_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentModeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.card_summary;
      CardView cardSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardSummary == null) {
        break missingId;
      }

      id = R.id.empty_state_layout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.fab_add;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_empty_state;
      ImageView ivEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyState == null) {
        break missingId;
      }

      id = R.id.rv_payment_modes;
      RecyclerView rvPaymentModes = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentModes == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_empty_message;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_modes;
      TextView tvTotalModes = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalModes == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast assumes the root is the
      // CoordinatorLayout at the top of this layout and throws ClassCastException otherwise.
      return new ActivityPaymentModeBinding((CoordinatorLayout) rootView, cardSummary, emptyStateLayout, fabAdd, ivBack, ivEmptyState, rvPaymentModes, swipeRefresh, tvEmptyMessage, tvEmptyTitle, tvTotalModes);
    }
    // getResourceName turns the numeric id into its full name, in the package:id/swipe_refresh
    // form, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
