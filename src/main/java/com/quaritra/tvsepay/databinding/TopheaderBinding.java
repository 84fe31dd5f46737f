/*
 * Binds a header layout whose root is a RelativeLayout holding a back image and a title text.
 * inflate builds the tree and hands it to bind; bind finds both children by id, throws
 * NullPointerException naming the first one absent, and otherwise returns a binding whose
 * lineartopheader field is the root itself.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

/**
 * A view binding class for the layout file {@code topheader.xml}.
 */
public final class TopheaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgback;

  @NonNull
  public final RelativeLayout lineartopheader;

  @NonNull
  public final TextView txttitleHeader;

  private TopheaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgback,
      @NonNull RelativeLayout lineartopheader, @NonNull TextView txttitleHeader) {
    this.rootView = rootView;
    this.imgback = imgback;
    this.lineartopheader = lineartopheader;
    this.txttitleHeader = txttitleHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView so that bind
    // receives the header root, and a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.topheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopheaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgback;
      ImageView imgback = ViewBindings.findChildViewById(rootView, id);
      if (imgback == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so lineartopheader and getRoot() are one object; a root
      // of another type throws ClassCastException here, after imgback was found.
      RelativeLayout lineartopheader = (RelativeLayout) rootView;

      id = R.id.txttitle_header;
      TextView txttitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (txttitleHeader == null) {
        break missingId;
      }

      return new TopheaderBinding((RelativeLayout) rootView, imgback, lineartopheader,
          txttitleHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
