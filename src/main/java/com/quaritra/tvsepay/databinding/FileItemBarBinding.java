/*
 * Ties the file_item_bar layout, a LinearLayout row, to an image and a text view. bind treats the
 * root itself as the item list rather than searching for it. It then looks up the two children by
 * ID and throws, naming the first one that is absent. inflate creates the tree and delegates to
 * bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class FileItemBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemlist;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView text;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private FileItemBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemlist,
      @NonNull ImageView picture, @NonNull TextView text) {
    this.rootView = rootView;
    this.itemlist = itemlist;
    this.picture = picture;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileItemBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileItemBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false takes its layout parameters without attaching,
    // leaving the add to the branch below.
    View root = inflater.inflate(R.layout.file_item_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileItemBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the item list layout.
      LinearLayout itemlist = (LinearLayout) rootView;

      // Only picture and text are searched; findChildViewById looks among the root's descendants,
      // so it would not have matched the root, which is why itemlist comes from a cast instead.
      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView and itemlist are the same object, so getRoot and itemlist return one view, and a
      // root that is not a LinearLayout has already failed at the first cast.
      return new FileItemBarBinding((LinearLayout) rootView, itemlist, picture, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
