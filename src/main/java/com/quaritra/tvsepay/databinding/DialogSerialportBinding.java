/*
 * Holds typed references into dialog_serialport: the Button btnConfirm and the Spinners spBaudrate
 * and spSerialportPath under a LinearLayout root. Callers inflate the layout or bind an existing
 * view; either way bind resolves the three views and throws a NullPointerException naming the
 * first missing id.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class DialogSerialportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Spinner spBaudrate;

  @NonNull
  public final Spinner spSerialportPath;

  private DialogSerialportBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull Spinner spBaudrate, @NonNull Spinner spSerialportPath) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.spBaudrate = spBaudrate;
    this.spSerialportPath = spSerialportPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSerialportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSerialportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root; attaching, when requested,
    // happens through addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_serialport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSerialportBinding bind(@NonNull View rootView) {
    // Lookups run button, baud-rate spinner, path spinner; if the button is present but
    // sp_baudrate is absent, id holds sp_baudrate when the block breaks, and that is the name
    // reported.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.sp_baudrate;
      Spinner spBaudrate = ViewBindings.findChildViewById(rootView, id);
      if (spBaudrate == null) {
        break missingId;
      }

      id = R.id.sp_serialport_path;
      Spinner spSerialportPath = ViewBindings.findChildViewById(rootView, id);
      if (spSerialportPath == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type fails with ClassCastException
      // instead of the missing-view message.
      return new DialogSerialportBinding((LinearLayout) rootView, btnConfirm, spBaudrate,
          spSerialportPath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
