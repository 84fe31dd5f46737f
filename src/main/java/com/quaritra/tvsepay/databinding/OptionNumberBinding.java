/*
 * Binds the option_number layout's number field and label to typed fields; inflate builds the
 * layout and forwards its root to bind, which looks up etNumber then tvLabel and throws on the
 * first one it cannot find.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class OptionNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * EditText with id etNumber; only bind sets it, and only after a non-null lookup.
   */
  @NonNull
  public final EditText etNumber;

  @NonNull
  public final TextView tvLabel;

  private OptionNumberBinding(@NonNull LinearLayout rootView, @NonNull EditText etNumber,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.etNumber = etNumber;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attachment, which leaves the caller to place
    // getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.etNumber;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      // If both views are absent, only etNumber is reported, since it is checked first.
      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Throws ClassCastException when the bound root is not a LinearLayout.
      return new OptionNumberBinding((LinearLayout) rootView, etNumber, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
