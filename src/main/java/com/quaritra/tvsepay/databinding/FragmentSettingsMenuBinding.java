/*
 * Binds the settings-menu layout, whose root must be a LinearLayout, to typed fields. inflate
 * builds the tree from R.layout.fragment_settings_menu and passes the root to bind. bind finds
 * each of the 24 child views by id and stops at the first one it cannot find. If all are found, it
 * builds the binding through the private constructor. Every lookup here is checked, so a binding
 * that is returned has no null field, and a missing view ends in a NullPointerException that names
 * its resource id.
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

/**
 * Each field maps one id of the layout. Several LinearLayout fields have tv-prefixed names, e.g.
 * tvChangepass, tvChanglang and tvSetprinter, so the declared type, not the prefix, tells what a
 * field holds.
 */
public final class FragmentSettingsMenuBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return it without a cast by the caller. bind performs the
   * cast once, when it builds the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeTimerTxt;

  @NonNull
  public final LinearLayout linBluetooth;

  @NonNull
  public final LinearLayout linRP3220Printer3inch;

  @NonNull
  public final LinearLayout linRP3230Printer3inch;

  @NonNull
  public final LinearLayout linRp3200;

  @NonNull
  public final LinearLayout linUsbPrinter3inch;

  @NonNull
  public final LinearLayout linearRegisterDevice;

  @NonNull
  public final TextView tvBluetooth;

  @NonNull
  public final LinearLayout tvChangTimerLayout;

  @NonNull
  public final LinearLayout tvChangepass;

  @NonNull
  public final LinearLayout tvChanglang;

  @NonNull
  public final TextView tvDeftprint;

  @NonNull
  public final TextView tvIris;

  @NonNull
  public final TextView tvIriscolor;

  @NonNull
  public final TextView tvLangchange;

  @NonNull
  public final TextView tvOnoff;

  @NonNull
  public final TextView tvPasswd;

  @NonNull
  public final TextView tvRP3220Printer;

  @NonNull
  public final TextView tvRP3230Printer;

  @NonNull
  public final LinearLayout tvRegIris;

  @NonNull
  public final TextView tvRegisterDevice;

  @NonNull
  public final TextView tvRp3200;

  @NonNull
  public final LinearLayout tvSetprinter;

  @NonNull
  public final TextView tvUSBPrinter;

  /**
   * Only bind calls this, after all 24 lookups have returned views. It stores each argument in its
   * field and does nothing else.
   */
  private FragmentSettingsMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeTimerTxt, @NonNull LinearLayout linBluetooth,
      @NonNull LinearLayout linRP3220Printer3inch, @NonNull LinearLayout linRP3230Printer3inch,
      @NonNull LinearLayout linRp3200, @NonNull LinearLayout linUsbPrinter3inch,
      @NonNull LinearLayout linearRegisterDevice, @NonNull TextView tvBluetooth,
      @NonNull LinearLayout tvChangTimerLayout, @NonNull LinearLayout tvChangepass,
      @NonNull LinearLayout tvChanglang, @NonNull TextView tvDeftprint, @NonNull TextView tvIris,
      @NonNull TextView tvIriscolor, @NonNull TextView tvLangchange, @NonNull TextView tvOnoff,
      @NonNull TextView tvPasswd, @NonNull TextView tvRP3220Printer,
      @NonNull TextView tvRP3230Printer, @NonNull LinearLayout tvRegIris,
      @NonNull TextView tvRegisterDevice, @NonNull TextView tvRp3200,
      @NonNull LinearLayout tvSetprinter, @NonNull TextView tvUSBPrinter) {
    this.rootView = rootView;
    this.changeTimerTxt = changeTimerTxt;
    this.linBluetooth = linBluetooth;
    this.linRP3220Printer3inch = linRP3220Printer3inch;
    this.linRP3230Printer3inch = linRP3230Printer3inch;
    this.linRp3200 = linRp3200;
    this.linUsbPrinter3inch = linUsbPrinter3inch;
    this.linearRegisterDevice = linearRegisterDevice;
    this.tvBluetooth = tvBluetooth;
    this.tvChangTimerLayout = tvChangTimerLayout;
    this.tvChangepass = tvChangepass;
    this.tvChanglang = tvChanglang;
    this.tvDeftprint = tvDeftprint;
    this.tvIris = tvIris;
    this.tvIriscolor = tvIriscolor;
    this.tvLangchange = tvLangchange;
    this.tvOnoff = tvOnoff;
    this.tvPasswd = tvPasswd;
    this.tvRP3220Printer = tvRP3220Printer;
    this.tvRP3230Printer = tvRP3230Printer;
    this.tvRegIris = tvRegIris;
    this.tvRegisterDevice = tvRegisterDevice;
    this.tvRp3200 = tvRp3200;
    this.tvSetprinter = tvSetprinter;
    this.tvUSBPrinter = tvUSBPrinter;
  }

  /**
   * Covariant override: ViewBinding declares a View return, and this narrows it to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached: there is no parent to take layout params from, and nothing is attached.
   */
  @NonNull
  public static FragmentSettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root, which bind needs. Attaching
    // to parent is done separately below, and only on request.
    View root = inflater.inflate(R.layout.fragment_settings_menu, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsMenuBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup so the error path can name the view that was not found.
    int id;
    // Each failed lookup breaks out of this block, skips the return and falls through to the
    // shared throw. Lookups follow field order, so only the first missing view is reported. For
    // example, if both lin_bluetooth and tv_onoff are absent, the message names lin_bluetooth.
    missingId: {
      id = R.id.change_timer_txt;
      // Returns null when no view under rootView has this id. A view of a different class at this
      // id fails with ClassCastException on assignment instead.
      TextView changeTimerTxt = ViewBindings.findChildViewById(rootView, id);
      if (changeTimerTxt == null) {
        break missingId;
      }

      id = R.id.lin_bluetooth;
      LinearLayout linBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (linBluetooth == null) {
        break missingId;
      }

      id = R.id.lin_RP3220_printer_3inch;
      LinearLayout linRP3220Printer3inch = ViewBindings.findChildViewById(rootView, id);
      if (linRP3220Printer3inch == null) {
        break missingId;
      }

      id = R.id.lin_RP3230_printer_3inch;
      LinearLayout linRP3230Printer3inch = ViewBindings.findChildViewById(rootView, id);
      if (linRP3230Printer3inch == null) {
        break missingId;
      }

      id = R.id.lin_rp3200;
      LinearLayout linRp3200 = ViewBindings.findChildViewById(rootView, id);
      if (linRp3200 == null) {
        break missingId;
      }

      id = R.id.lin_usb_printer_3inch;
      LinearLayout linUsbPrinter3inch = ViewBindings.findChildViewById(rootView, id);
      if (linUsbPrinter3inch == null) {
        break missingId;
      }

      id = R.id.linear_register_device;
      LinearLayout linearRegisterDevice = ViewBindings.findChildViewById(rootView, id);
      if (linearRegisterDevice == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth;
      TextView tvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_chang_timer_layout;
      LinearLayout tvChangTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvChangTimerLayout == null) {
        break missingId;
      }

      id = R.id.tv_changepass;
      LinearLayout tvChangepass = ViewBindings.findChildViewById(rootView, id);
      if (tvChangepass == null) {
        break missingId;
      }

      id = R.id.tv_changlang;
      LinearLayout tvChanglang = ViewBindings.findChildViewById(rootView, id);
      if (tvChanglang == null) {
        break missingId;
      }

      id = R.id.tv_deftprint;
      TextView tvDeftprint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeftprint == null) {
        break missingId;
      }

      id = R.id.tv_iris;
      TextView tvIris = ViewBindings.findChildViewById(rootView, id);
      if (tvIris == null) {
        break missingId;
      }

      id = R.id.tv_iriscolor;
      TextView tvIriscolor = ViewBindings.findChildViewById(rootView, id);
      if (tvIriscolor == null) {
        break missingId;
      }

      id = R.id.tv_langchange;
      TextView tvLangchange = ViewBindings.findChildViewById(rootView, id);
      if (tvLangchange == null) {
        break missingId;
      }

      id = R.id.tv_onoff;
      TextView tvOnoff = ViewBindings.findChildViewById(rootView, id);
      if (tvOnoff == null) {
        break missingId;
      }

      id = R.id.tv_passwd;
      TextView tvPasswd = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswd == null) {
        break missingId;
      }

      id = R.id.tv_RP3220_Printer;
      TextView tvRP3220Printer = ViewBindings.findChildViewById(rootView, id);
      if (tvRP3220Printer == null) {
        break missingId;
      }

      id = R.id.tv_RP3230_Printer;
      TextView tvRP3230Printer = ViewBindings.findChildViewById(rootView, id);
      if (tvRP3230Printer == null) {
        break missingId;
      }

      id = R.id.tv_regIris;
      LinearLayout tvRegIris = ViewBindings.findChildViewById(rootView, id);
      if (tvRegIris == null) {
        break missingId;
      }

      id = R.id.tv_register_device;
      TextView tvRegisterDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterDevice == null) {
        break missingId;
      }

      id = R.id.tv_rp3200;
      TextView tvRp3200 = ViewBindings.findChildViewById(rootView, id);
      if (tvRp3200 == null) {
        break missingId;
      }

      id = R.id.tv_setprinter;
      LinearLayout tvSetprinter = ViewBindings.findChildViewById(rootView, id);
      if (tvSetprinter == null) {
        break missingId;
      }

      id = R.id.tv_USB_Printer;
      TextView tvUSBPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvUSBPrinter == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup succeeds. A root of another class
      // throws ClassCastException here rather than the missing-view error.
      return new FragmentSettingsMenuBinding((LinearLayout) rootView, changeTimerTxt, linBluetooth,
          linRP3220Printer3inch, linRP3230Printer3inch, linRp3200, linUsbPrinter3inch,
          linearRegisterDevice, tvBluetooth, tvChangTimerLayout, tvChangepass, tvChanglang,
          tvDeftprint, tvIris, tvIriscolor, tvLangchange, tvOnoff, tvPasswd, tvRP3220Printer,
          tvRP3230Printer, tvRegIris, tvRegisterDevice, tvRp3200, tvSetprinter, tvUSBPrinter);
    }
    // Converts the int id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so inflate and bind declare nothing for callers to catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
