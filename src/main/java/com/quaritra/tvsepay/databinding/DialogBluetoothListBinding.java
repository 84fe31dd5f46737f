/*
 * Holds typed references into dialog_bluetooth_list: the Button btBluetoothScan, the ListViews
 * lvNewDevices and lvPairedDevices, and the TextViews tvNewDevices and tvPairedDevices, all under
 * a LinearLayout root. Both inflate overloads return through bind, which resolves the five views
 * in a fixed order and builds the binding only when every one is found.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class DialogBluetoothListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBluetoothScan;

  @NonNull
  public final ListView lvNewDevices;

  @NonNull
  public final ListView lvPairedDevices;

  @NonNull
  public final TextView tvNewDevices;

  @NonNull
  public final TextView tvPairedDevices;

  /**
   * Private, so instances come only from bind, which has already checked that every field is
   * non-null.
   */
  private DialogBluetoothListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btBluetoothScan, @NonNull ListView lvNewDevices,
      @NonNull ListView lvPairedDevices, @NonNull TextView tvNewDevices,
      @NonNull TextView tvPairedDevices) {
    this.rootView = rootView;
    this.btBluetoothScan = btBluetoothScan;
    this.lvNewDevices = lvNewDevices;
    this.lvPairedDevices = lvPairedDevices;
    this.tvNewDevices = tvNewDevices;
    this.tvPairedDevices = tvPairedDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBluetoothListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBluetoothListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the inflated root rather than the parent;
    // addView below attaches it when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bluetooth_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBluetoothListBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the error path after it can read whichever id
    // failed; for example, if lvPairedDevices is missing, the button and lvNewDevices lookups
    // succeed, the third breaks out, and the message names lvPairedDevices.
    int id;
    missingId: {
      id = R.id.btBluetoothScan;
      Button btBluetoothScan = ViewBindings.findChildViewById(rootView, id);
      if (btBluetoothScan == null) {
        break missingId;
      }

      id = R.id.lvNewDevices;
      ListView lvNewDevices = ViewBindings.findChildViewById(rootView, id);
      if (lvNewDevices == null) {
        break missingId;
      }

      id = R.id.lvPairedDevices;
      ListView lvPairedDevices = ViewBindings.findChildViewById(rootView, id);
      if (lvPairedDevices == null) {
        break missingId;
      }

      id = R.id.tvNewDevices;
      TextView tvNewDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvNewDevices == null) {
        break missingId;
      }

      id = R.id.tvPairedDevices;
      TextView tvPairedDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvPairedDevices == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the inflated root to be a
      // LinearLayout.
      return new DialogBluetoothListBinding((LinearLayout) rootView, btBluetoothScan, lvNewDevices,
          lvPairedDevices, tvNewDevices, tvPairedDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
