/*
 * Binds the activity_register_device layout, whose LinearLayout root holds a register button, an
 * app bar, an outlet section with a spinner, a toolbar and two text views. Callers obtain it
 * through inflate, which builds the tree and passes it to bind, or through bind on an existing
 * tree. bind checks all seven ids in order and either returns a fully populated binding or throws,
 * naming the first absent one.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quaritra.tvsepay.R;

public final class ActivityRegisterDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegisterDevice;

  /**
   * ActivityRefundBinding binds the same R.id.ll_header as a LinearLayout. Here the view must be
   * an AppBarLayout, since ids are shared across layouts but each binding casts to its own type.
   */
  @NonNull
  public final AppBarLayout llHeader;

  @NonNull
  public final LinearLayout llSelectOutLet;

  @NonNull
  public final Spinner spOutletNames;

  @NonNull
  public final Toolbar toolbarBank;

  @NonNull
  public final TextView tvRegisteredOutletName;

  @NonNull
  public final TextView tvSelectOutlet;

  private ActivityRegisterDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRegisterDevice, @NonNull AppBarLayout llHeader,
      @NonNull LinearLayout llSelectOutLet, @NonNull Spinner spOutletNames,
      @NonNull Toolbar toolbarBank, @NonNull TextView tvRegisteredOutletName,
      @NonNull TextView tvSelectOutlet) {
    this.rootView = rootView;
    this.btnRegisterDevice = btnRegisterDevice;
    this.llHeader = llHeader;
    this.llSelectOutLet = llSelectOutLet;
    this.spOutletNames = spOutletNames;
    this.toolbarBank = toolbarBank;
    this.tvRegisteredOutletName = tvRegisteredOutletName;
    this.tvSelectOutlet = tvSelectOutlet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when requested, is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it identifies the view that was not
    // found. With sp_outlet_names absent, for instance, btn_register_device, ll_header and
    // ll_selectOutLet are found first and the message then names sp_outlet_names.
    missingId: {
      id = R.id.btn_register_device;
      Button btnRegisterDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterDevice == null) {
        break missingId;
      }

      id = R.id.ll_header;
      AppBarLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_selectOutLet;
      LinearLayout llSelectOutLet = ViewBindings.findChildViewById(rootView, id);
      if (llSelectOutLet == null) {
        break missingId;
      }

      id = R.id.sp_outlet_names;
      Spinner spOutletNames = ViewBindings.findChildViewById(rootView, id);
      if (spOutletNames == null) {
        break missingId;
      }

      id = R.id.toolbar_bank;
      Toolbar toolbarBank = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBank == null) {
        break missingId;
      }

      id = R.id.tv_registered_outlet_name;
      TextView tvRegisteredOutletName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisteredOutletName == null) {
        break missingId;
      }

      id = R.id.tv_select_outlet;
      TextView tvSelectOutlet = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOutlet == null) {
        break missingId;
      }

      return new ActivityRegisterDeviceBinding((LinearLayout) rootView, btnRegisterDevice, llHeader,
          llSelectOutLet, spOutletNames, toolbarBank, tvRegisteredOutletName, tvSelectOutlet);
    }
    // getResourceName gives the readable resource name of the id left by the break, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
