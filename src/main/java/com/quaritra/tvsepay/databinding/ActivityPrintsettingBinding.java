/*
 * Binds activity_printsetting, exposing a scan button, an image view, a scan container, a list, a
 * progress bar and a status text under a LinearLayout root. inflate creates the view tree and
 * defers to bind. bind checks the six ids in order and throws on the first one absent. Otherwise
 * it returns a holder whose fields are fixed from then on.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ActivityPrintsettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btScan;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final LinearLayout layoutscan;

  @NonNull
  public final ListView list;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView tvStatus;

  private ActivityPrintsettingBinding(@NonNull LinearLayout rootView, @NonNull Button btScan,
      @NonNull ImageView ivTest, @NonNull LinearLayout layoutscan, @NonNull ListView list,
      @NonNull ProgressBar progressBar2, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btScan = btScan;
    this.ivTest = ivTest;
    this.layoutscan = layoutscan;
    this.list = list;
    this.progressBar2 = progressBar2;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintsettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent, attach false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_printsetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintsettingBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before every lookup, so a break leaves the failing id for the message after
    // the block.
    missingId: {
      id = R.id.bt_scan;
      Button btScan = ViewBindings.findChildViewById(rootView, id);
      if (btScan == null) {
        break missingId;
      }

      id = R.id.iv_test;
      ImageView ivTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.layoutscan;
      LinearLayout layoutscan = ViewBindings.findChildViewById(rootView, id);
      if (layoutscan == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from the platform's android.R. The layout must
      // declare the list with the framework's list id for it to be found.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ActivityPrintsettingBinding((LinearLayout) rootView, btScan, ivTest, layoutscan,
          list, progressBar2, tvStatus);
    }
    // When the list is the missing view, getResourceName resolves a framework id, so the reported
    // name is under the android package rather than this app's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
