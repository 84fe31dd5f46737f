/*
 * Binds item_edtext, whose LinearLayout root holds one required EditText, ed_dialog. inflate
 * builds the tree and passes it to bind, which returns a binding holding both views or throws a
 * NullPointerException naming ed_dialog when it is missing.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ItemEdtextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edDialog;

  private ItemEdtextBinding(@NonNull LinearLayout rootView, @NonNull EditText edDialog) {
    this.rootView = rootView;
    this.edDialog = edDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEdtextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is unattached and its layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEdtextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_edtext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEdtextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ed_dialog;
      // A null result leaves the block with id still set to ed_dialog for the message.
      EditText edDialog = ViewBindings.findChildViewById(rootView, id);
      if (edDialog == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
      return new ItemEdtextBinding((LinearLayout) rootView, edDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
