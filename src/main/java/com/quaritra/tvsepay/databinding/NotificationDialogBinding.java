/*
 * Binds the notification_dialog layout: a LinearLayout root with two buttons found by the IDs
 * btn_matchlist and btn_offline. inflate creates the layout and hands the root to bind. bind looks
 * up both buttons and throws on the first one that is missing; otherwise it returns an object
 * holding final references to the root and both buttons.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class NotificationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMatchlist;

  @NonNull
  public final Button btnOffline;

  private NotificationDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnMatchlist,
      @NonNull Button btnOffline) {
    this.rootView = rootView;
    this.btnMatchlist = btnMatchlist;
    this.btnOffline = btnOffline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.notification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_matchlist;
      // The generic lookup result is cast to Button on assignment, so a view with this ID of
      // another type throws ClassCastException rather than being treated as missing.
      Button btnMatchlist = ViewBindings.findChildViewById(rootView, id);
      if (btnMatchlist == null) {
        break missingId;
      }

      id = R.id.btn_offline;
      Button btnOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnOffline == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new NotificationDialogBinding((LinearLayout) rootView, btnMatchlist, btnOffline);
    }
    // For example, if only btn_offline is missing, btn_matchlist is found, id holds
    // R.id.btn_offline, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
