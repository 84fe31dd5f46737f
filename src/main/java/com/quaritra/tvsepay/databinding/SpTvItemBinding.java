/*
 * Wraps the sp_tv_item layout, whose root is a single TextView. bind casts that root and stores it
 * as both rootView and text1, so the two fields point to one view. Having no children, it needs no
 * ID lookup and cannot report a missing view.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaritra.tvsepay.R;

public final class SpTvItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private SpTvItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpTvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpTvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; addView below attaches only on request, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sp_tv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpTvItemBinding bind(@NonNull View rootView) {
    // Null is not blocked by the annotation, so a null root is caught here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView.
    TextView text1 = (TextView) rootView;

    return new SpTvItemBinding((TextView) rootView, text1);
  }
}
