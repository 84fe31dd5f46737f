/*
 * Binds the activity_serial_test layout: a LinearLayout root holding two Buttons and two
 * EditTexts, each exposed as a final field. inflate builds the view tree and calls bind on its
 * root. bind finds btnOpen, btnTest, etBr and etPort in that order and throws with the name of the
 * first one absent; otherwise it passes them to the private constructor.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ActivitySerialTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final EditText etBr;

  @NonNull
  public final EditText etPort;

  private ActivitySerialTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnOpen,
      @NonNull Button btnTest, @NonNull EditText etBr, @NonNull EditText etPort) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.btnTest = btnTest;
    this.etBr = etBr;
    this.etPort = etPort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySerialTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySerialTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.activity_serial_test, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySerialTestBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Reports only the first missing view in the order btnOpen, btnTest, etBr, etPort; a layout
    // lacking both etBr and etPort names etBr.
    missingId: {
      id = R.id.btnOpen;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btnTest;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.etBr;
      EditText etBr = ViewBindings.findChildViewById(rootView, id);
      if (etBr == null) {
        break missingId;
      }

      id = R.id.etPort;
      EditText etPort = ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws a ClassCastException otherwise.
      return new ActivitySerialTestBinding((LinearLayout) rootView, btnOpen, btnTest, etBr, etPort);
    }
    // The resource name comes out as package:id/entry, for example ending in id/etPort when that
    // is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
