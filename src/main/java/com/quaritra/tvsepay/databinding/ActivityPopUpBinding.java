/*
 * Wraps the activity_pop_up layout so callers get typed references to its three buttons, two image
 * views and the button row instead of looking each up by id. Callers get an instance from inflate,
 * which builds the view tree and can attach it, or from bind when the tree already exists. Both
 * paths end in bind, which resolves each child once and hands them all to the private constructor.
 * The fields are final, so they never change after construction.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ActivityPopUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonLoadPicture;

  @NonNull
  public final Button buttonLoadPictureUpload;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ImageView imgView2;

  @NonNull
  public final LinearLayout linearButtons;

  private ActivityPopUpBinding(@NonNull LinearLayout rootView, @NonNull Button buttonLoadPicture,
      @NonNull Button buttonLoadPictureUpload, @NonNull Button buttonOk,
      @NonNull ImageView imgView, @NonNull ImageView imgView2,
      @NonNull LinearLayout linearButtons) {
    this.rootView = rootView;
    this.buttonLoadPicture = buttonLoadPicture;
    this.buttonLoadPictureUpload = buttonLoadPictureUpload;
    this.buttonOk = buttonOk;
    this.imgView = imgView;
    this.imgView2 = imgView2;
    this.linearButtons = linearButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation: there is no parent, and nothing is added to a view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below, so root is
    // the inflated layout itself. Passing parent still lets the layout params be created for it.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopUpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id into id. A break out of this labeled block therefore leaves
    // the id of the first missing view, checked in field order, for the error message below.
    missingId: {
      id = R.id.buttonLoadPicture;
      Button buttonLoadPicture = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoadPicture == null) {
        break missingId;
      }

      id = R.id.buttonLoadPictureUpload;
      Button buttonLoadPictureUpload = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoadPictureUpload == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.imgView2;
      ImageView imgView2 = ViewBindings.findChildViewById(rootView, id);
      if (imgView2 == null) {
        break missingId;
      }

      id = R.id.linearButtons;
      LinearLayout linearButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearButtons == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new ActivityPopUpBinding((LinearLayout) rootView, buttonLoadPicture,
          buttonLoadPictureUpload, buttonOk, imgView, imgView2, linearButtons);
    }
    // For example, if buttonOk is absent, id still holds R.id.buttonOk, and the message ends with
    // that id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
