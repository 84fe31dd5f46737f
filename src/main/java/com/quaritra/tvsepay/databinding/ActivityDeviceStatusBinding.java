/*
 * Gives typed access to the views of the activity_device_status layout: one button and three text
 * views. inflate builds the layout and hands its root to bind, which looks up the four children by
 * ID in order. At the first missing child, bind throws a NullPointerException naming that
 * resource. Otherwise it builds the instance, and getRoot returns the root cast to LinearLayout.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ActivityDeviceStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnQuery;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final TextView tvPaperEnd;

  @NonNull
  public final TextView tvPrinterCoverStatus;

  /**
   * Only bind calls this, after all four lookups succeeded, so every field is set to a non-null
   * view.
   */
  private ActivityDeviceStatusBinding(@NonNull LinearLayout rootView, @NonNull Button btnQuery,
      @NonNull TextView tvOnlineStatus, @NonNull TextView tvPaperEnd,
      @NonNull TextView tvPrinterCoverStatus) {
    this.rootView = rootView;
    this.btnQuery = btnQuery;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvPaperEnd = tvPaperEnd;
    this.tvPrinterCoverStatus = tvPrinterCoverStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching stays under the caller's flag; with
    // attachToParent true, parent must not be null or addView below throws.
    View root = inflater.inflate(R.layout.activity_device_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceStatusBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups run in this order, so if btn_query and tv_Paper_End are both absent, only
      // btn_query is reported.
      id = R.id.btn_query;
      Button btnQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.tv_Online_Status;
      TextView tvOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tv_Paper_End;
      TextView tvPaperEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperEnd == null) {
        break missingId;
      }

      id = R.id.tv_Printer_Cover_Status;
      TextView tvPrinterCoverStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterCoverStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even when all four children exist.
      return new ActivityDeviceStatusBinding((LinearLayout) rootView, btnQuery, tvOnlineStatus,
          tvPaperEnd, tvPrinterCoverStatus);
    }
    // Converts the failing ID into its resource name so the exception text says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
