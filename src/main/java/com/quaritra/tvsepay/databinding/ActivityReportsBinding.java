/*
 * Binds the views of the activity_reports layout, whose root is a RelativeLayout, to typed final
 * fields. inflate builds the tree and passes its root to bind. bind looks up ten descendants by id
 * and throws with the name of the first absent one; otherwise it hands everything to the private
 * constructor. The root is exposed twice, through getRoot and through the public rootview field,
 * and both hold the same object.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ActivityReportsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnApprove and btnDisapprove are TextViews, so only TextView methods are available on them
   * without a cast.
   */
  @NonNull
  public final TextView btnApprove;

  @NonNull
  public final TextView btnDisapprove;

  @NonNull
  public final CheckBox chkSelectAll;

  @NonNull
  public final LinearLayout lineartwo;

  @NonNull
  public final LinearLayout llAccept;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llReject;

  @NonNull
  public final RecyclerView recyclePendingData;

  /**
   * The same object as rootView; it comes from the root itself rather than from an id search, so
   * it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout rootview;

  @NonNull
  public final TextView tvSelectStatus;

  private ActivityReportsBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnApprove,
      @NonNull TextView btnDisapprove, @NonNull CheckBox chkSelectAll,
      @NonNull LinearLayout lineartwo, @NonNull LinearLayout llAccept,
      @NonNull LinearLayout llFirst, @NonNull LinearLayout llNoData, @NonNull LinearLayout llReject,
      @NonNull RecyclerView recyclePendingData, @NonNull RelativeLayout rootview,
      @NonNull TextView tvSelectStatus) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
    this.btnDisapprove = btnDisapprove;
    this.chkSelectAll = chkSelectAll;
    this.lineartwo = lineartwo;
    this.llAccept = llAccept;
    this.llFirst = llFirst;
    this.llNoData = llNoData;
    this.llReject = llReject;
    this.recyclePendingData = recyclePendingData;
    this.rootview = rootview;
    this.tvSelectStatus = tvSelectStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the returned root has no parent layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned; the attach happens below
    // only when requested.
    View root = inflater.inflate(R.layout.activity_reports, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, because it is cast both for rootview and for the
   * constructor.
   */
  @NonNull
  public static ActivityReportsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The order of lookups decides which id is reported: if both ll_first and ll_reject are
    // missing, ll_first is named, because it is checked first.
    missingId: {
      id = R.id.btn_approve;
      TextView btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btn_disapprove;
      TextView btnDisapprove = ViewBindings.findChildViewById(rootView, id);
      if (btnDisapprove == null) {
        break missingId;
      }

      id = R.id.chk_SelectAll;
      CheckBox chkSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (chkSelectAll == null) {
        break missingId;
      }

      id = R.id.lineartwo;
      LinearLayout lineartwo = ViewBindings.findChildViewById(rootView, id);
      if (lineartwo == null) {
        break missingId;
      }

      id = R.id.ll_accept;
      LinearLayout llAccept = ViewBindings.findChildViewById(rootView, id);
      if (llAccept == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_noData;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_reject;
      LinearLayout llReject = ViewBindings.findChildViewById(rootView, id);
      if (llReject == null) {
        break missingId;
      }

      id = R.id.recycle_pending_Data;
      RecyclerView recyclePendingData = ViewBindings.findChildViewById(rootView, id);
      if (recyclePendingData == null) {
        break missingId;
      }

      // This cast runs before the tv_select_status lookup, so a root that is not a RelativeLayout
      // throws a ClassCastException even when tv_select_status is also missing.
      RelativeLayout rootview = (RelativeLayout) rootView;

      id = R.id.tv_select_status;
      TextView tvSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStatus == null) {
        break missingId;
      }

      // Passes the root twice, once as the private rootView and once as the public rootview.
      return new ActivityReportsBinding((RelativeLayout) rootView, btnApprove, btnDisapprove,
          chkSelectAll, lineartwo, llAccept, llFirst, llNoData, llReject, recyclePendingData,
          rootview, tvSelectStatus);
    }
    // Builds the message from the resource name of the first missing id, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
