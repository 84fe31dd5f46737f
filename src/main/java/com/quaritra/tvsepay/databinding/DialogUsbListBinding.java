/*
 * Holds typed references into dialog_usb_list: a LinearLayout root and one ListView, lvUsbDevices.
 * Both inflate overloads hand the new tree to bind, which finds the list under the root or throws
 * a NullPointerException naming the id.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class DialogUsbListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvUsbDevices;

  private DialogUsbListBinding(@NonNull LinearLayout rootView, @NonNull ListView lvUsbDevices) {
    this.rootView = rootView;
    this.lvUsbDevices = lvUsbDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUsbListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUsbListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than the parent; the addView
    // below attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_usb_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUsbListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lvUsbDevices;
      ListView lvUsbDevices = ViewBindings.findChildViewById(rootView, id);
      if (lvUsbDevices == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogUsbListBinding((LinearLayout) rootView, lvUsbDevices);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
