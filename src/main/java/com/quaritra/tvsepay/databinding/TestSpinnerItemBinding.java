/*
 * Wraps the test_spinner_item layout, whose root is a single TextView. It has no named field for
 * that view, so callers reach it only through getRoot(). inflate builds it, and bind checks and
 * casts the root.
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

public final class TestSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TestSpinnerItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TestSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; addView below attaches only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.test_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestSpinnerItemBinding bind(@NonNull View rootView) {
    // Catches a null root with the message rootView, since the annotation does not prevent one.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView.
    return new TestSpinnerItemBinding((TextView) rootView);
  }
}
