/*
 * Binds the activity_print_image layout and exposes its gallery and photo buttons as typed fields.
 * Instances come from inflate or bind. bind requires both buttons to be present below a
 * LinearLayout root, and throws naming the first one that is missing.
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

public final class ActivityPrintImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGallery;

  @NonNull
  public final Button btnPhoto;

  private ActivityPrintImageBinding(@NonNull LinearLayout rootView, @NonNull Button btnGallery,
      @NonNull Button btnPhoto) {
    this.rootView = rootView;
    this.btnGallery = btnGallery;
    this.btnPhoto = btnPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_print_image, parent, false);
    // The inflater never attaches; this branch does it instead, and it throws if parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintImageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving the block early carries the failing id to the error
    // below. btnGallery is checked before btnPhoto.
    missingId: {
      id = R.id.btnGallery;
      Button btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btnPhoto;
      Button btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      return new ActivityPrintImageBinding((LinearLayout) rootView, btnGallery, btnPhoto);
    }
    // For example, a layout lacking only btnPhoto passes the first check, and the message reports
    // the resource name of R.id.btnPhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
