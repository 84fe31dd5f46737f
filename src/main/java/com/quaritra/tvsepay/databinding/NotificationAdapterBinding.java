/*
 * Binds the notification_adapter layout: a LinearLayout root containing a LinearLayout and two
 * text views. inflate creates the layout and passes its root to bind. bind finds the three
 * children by ID in order and stops at the first absent one with a NullPointerException naming it.
 * Otherwise it returns an object whose final fields let callers fill the header and body text
 * without further lookups.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class NotificationAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNotify;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvNotifyHeader;

  private NotificationAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNotify, @NonNull TextView tvNotify,
      @NonNull TextView tvNotifyHeader) {
    this.rootView = rootView;
    this.llNotify = llNotify;
    this.tvNotify = tvNotify;
    this.tvNotifyHeader = tvNotifyHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.notification_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationAdapterBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.ll_notify;
      // llNotify is searched for by ID rather than taken from the root, so it is a separate view
      // from the LinearLayout getRoot returns. A view with this ID that is not a LinearLayout
      // throws ClassCastException on assignment.
      LinearLayout llNotify = ViewBindings.findChildViewById(rootView, id);
      if (llNotify == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tv_notify_header;
      TextView tvNotifyHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyHeader == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // succeed.
      return new NotificationAdapterBinding((LinearLayout) rootView, llNotify, tvNotify,
          tvNotifyHeader);
    }
    // For example, with tv_notify_header absent, ll_notify and tv_notify are found first, id ends
    // as R.id.tv_notify_header, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
