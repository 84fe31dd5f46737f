/*
 * Binds the item_bluetooth_devices layout, keeping its LinearLayout root and the two TextViews
 * bluetooth_device_ip and bluetooth_device_name. inflate builds the tree and hands it to bind.
 * bind looks both ids up in that order and returns an instance only if both exist; otherwise it
 * throws a NullPointerException.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ItemBluetoothDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bluetoothDeviceIp;

  @NonNull
  public final TextView bluetoothDeviceName;

  private ItemBluetoothDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bluetoothDeviceIp, @NonNull TextView bluetoothDeviceName) {
    this.rootView = rootView;
    this.bluetoothDeviceIp = bluetoothDeviceIp;
    this.bluetoothDeviceName = bluetoothDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBluetoothDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBluetoothDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; if attachToParent is true and parent is null,
    // addView throws.
    View root = inflater.inflate(R.layout.item_bluetooth_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBluetoothDevicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bluetooth_device_ip;
      TextView bluetoothDeviceIp = ViewBindings.findChildViewById(rootView, id);
      // A missing ip view ends the search here, so bluetooth_device_name is never looked up and
      // only bluetooth_device_ip is reported.
      if (bluetoothDeviceIp == null) {
        break missingId;
      }

      id = R.id.bluetooth_device_name;
      TextView bluetoothDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDeviceName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemBluetoothDevicesBinding((LinearLayout) rootView, bluetoothDeviceIp, bluetoothDeviceName);
    }
    // id still holds whichever lookup failed, so the message names that view, e.g.
    // "com.quaritra.tvsepay:id/bluetooth_device_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown in place of a partial binding, so both fields of any returned instance are set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
