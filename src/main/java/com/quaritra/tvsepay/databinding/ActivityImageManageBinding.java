/*
 * Holds typed references to the image-management screen's RelativeLayout root and its nine child
 * views: four buttons, a progress bar, a spinner and three text views. The constructor is private,
 * so an instance comes only from bind, either called directly or reached through either inflate
 * overload after R.layout.activity_image_manage is loaded. bind looks up each child by id in a
 * fixed order and either returns a binding whose fields are all non-null or throws. Every field is
 * final, so a binding keeps the same view objects for its whole life.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ActivityImageManageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDeleteAll;

  @NonNull
  public final Button btnDeleteOne;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final TextView itemName3;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final Spinner spnImageIndex;

  @NonNull
  public final TextView txtCounter;

  @NonNull
  public final TextView txtSpace;

  /**
   * Private, so every argument has already passed bind's null check before it arrives here.
   */
  private ActivityImageManageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDeleteAll, @NonNull Button btnDeleteOne, @NonNull Button btnDownload,
      @NonNull Button btnPrint, @NonNull TextView itemName3, @NonNull ProgressBar progressbar,
      @NonNull Spinner spnImageIndex, @NonNull TextView txtCounter, @NonNull TextView txtSpace) {
    this.rootView = rootView;
    this.btnDeleteAll = btnDeleteAll;
    this.btnDeleteOne = btnDeleteOne;
    this.btnDownload = btnDownload;
    this.btnPrint = btnPrint;
    this.itemName3 = itemName3;
    this.progressbar = progressbar;
    this.spnImageIndex = spnImageIndex;
    this.txtCounter = txtCounter;
    this.txtSpace = txtSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root object that bind received and cast, not a new view.
    return rootView;
  }

  @NonNull
  public static ActivityImageManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, since inflating with true would
    // return parent instead. parent is still passed so the root's layout params are built for that
    // container.
    View root = inflater.inflate(R.layout.activity_image_manage, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityImageManageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Breaking out of this labeled block skips the return and lands on the error code below, with
    // id still holding the lookup that failed. Reaching the return means all nine views were
    // found.
    missingId: {
      id = R.id.btnDeleteAll;
      // findChildViewById searches the root's descendants and returns null when none has this id.
      Button btnDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAll == null) {
        break missingId;
      }

      id = R.id.btnDeleteOne;
      Button btnDeleteOne = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteOne == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.itemName3;
      TextView itemName3 = ViewBindings.findChildViewById(rootView, id);
      if (itemName3 == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.spnImageIndex;
      Spinner spnImageIndex = ViewBindings.findChildViewById(rootView, id);
      if (spnImageIndex == null) {
        break missingId;
      }

      id = R.id.txtCounter;
      TextView txtCounter = ViewBindings.findChildViewById(rootView, id);
      if (txtCounter == null) {
        break missingId;
      }

      id = R.id.txtSpace;
      TextView txtSpace = ViewBindings.findChildViewById(rootView, id);
      if (txtSpace == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityImageManageBinding((RelativeLayout) rootView, btnDeleteAll, btnDeleteOne,
          btnDownload, btnPrint, itemName3, progressbar, spnImageIndex, txtCounter, txtSpace);
    }
    // getResourceName gives the full name, such as "com.quaritra.tvsepay:id/btnPrint", so the message
    // names the view rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first null. For example, if both btnPrint and txtSpace are absent, only
    // btnPrint appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
