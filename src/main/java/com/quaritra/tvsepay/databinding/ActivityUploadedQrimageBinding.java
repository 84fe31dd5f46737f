/*
 * Binds the activity_uploaded_qrimage layout, exposing two buttons and an ImageView under a
 * LinearLayout root. Both inflate overloads end in bind, which finds the three children by id in
 * order. If any is absent, bind throws naming the first missing id.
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

public final class ActivityUploadedQrimageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonLoadPicture;

  @NonNull
  public final Button buttonLoadPictureUpload;

  @NonNull
  public final ImageView imageViewQRUploaded;

  private ActivityUploadedQrimageBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonLoadPicture, @NonNull Button buttonLoadPictureUpload,
      @NonNull ImageView imageViewQRUploaded) {
    this.rootView = rootView;
    this.buttonLoadPicture = buttonLoadPicture;
    this.buttonLoadPictureUpload = buttonLoadPictureUpload;
    this.imageViewQRUploaded = imageViewQRUploaded;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadedQrimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadedQrimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and attaching is done by hand below, so the layout's root is
    // returned; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_uploaded_qrimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadedQrimageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the missing view's id. If several
    // views are absent, the earliest in this order is reported.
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

      id = R.id.imageViewQRUploaded;
      ImageView imageViewQRUploaded = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQRUploaded == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a LinearLayout throws a
      // ClassCastException here.
      return new ActivityUploadedQrimageBinding((LinearLayout) rootView, buttonLoadPicture,
          buttonLoadPictureUpload, imageViewQRUploaded);
    }
    // Reached only by a break; the id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
