/*
 * Binds a list-item layout that is a single TextView with no children, so the binding holds only
 * the root and bind does no id lookups.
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

/**
 * A view binding class for the layout file {@code usb_device_name_item.xml}.
 */
public final class UsbDeviceNameItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private UsbDeviceNameItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UsbDeviceNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsbDeviceNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.usb_device_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsbDeviceNameItemBinding bind(@NonNull View rootView) {
    // Without this check a null rootView would pass the cast below and yield a binding whose
    // getRoot() returns null; the message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    return new UsbDeviceNameItemBinding((TextView) rootView);
  }
}
