/*
 * Binds the rp3230_3_inchprinter layout: eight Buttons, two text views and a Spinner under a
 * LinearLayout root. The inflate overloads build the tree and give its root to bind. bind finds
 * all eleven children in a fixed order and passes them to the private constructor, so every public
 * field is final and non-null. Any child that cannot be found makes bind throw a
 * NullPointerException naming it, so no partial binding is returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class Rp32303InchprinterBinding implements ViewBinding {
  /**
   * The root after bind casts it to LinearLayout. getRoot returns this same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBT;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnPrintTestPage;

  @NonNull
  public final Button btnSerial;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final Button btnUSB;

  @NonNull
  public final Button btnWIFI;

  @NonNull
  public final TextView itemName3;

  /**
   * bind casts the view under spn_printer_list to Spinner when assigning it, so a view of another
   * type there fails with ClassCastException.
   */
  @NonNull
  public final Spinner spnPrinterList;

  @NonNull
  public final TextView txtTips;

  /**
   * Private and called only from bind after all eleven views are found, so none of the arguments
   * is null.
   */
  private Rp32303InchprinterBinding(@NonNull LinearLayout rootView, @NonNull Button btnBT,
      @NonNull Button btnClose, @NonNull Button btnPrintTestPage, @NonNull Button btnSerial,
      @NonNull Button btnSetting, @NonNull Button btnTest, @NonNull Button btnUSB,
      @NonNull Button btnWIFI, @NonNull TextView itemName3, @NonNull Spinner spnPrinterList,
      @NonNull TextView txtTips) {
    this.rootView = rootView;
    this.btnBT = btnBT;
    this.btnClose = btnClose;
    this.btnPrintTestPage = btnPrintTestPage;
    this.btnSerial = btnSerial;
    this.btnSetting = btnSetting;
    this.btnTest = btnTest;
    this.btnUSB = btnUSB;
    this.btnWIFI = btnWIFI;
    this.itemName3 = itemName3;
    this.spnPrinterList = spnPrinterList;
    this.txtTips = txtTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Rp32303InchprinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root with no layout parameters until the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Rp32303InchprinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. addView does so only when attachToParent is true, and a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.rp3230_3_inchprinter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Rp32303InchprinterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // The eleven lookups run in the order written. btnTest is found under R.id.btn_test, not under
    // an ID matching the field name, so a layout that renames btn_test makes bind fail at that
    // step.
    missingId: {
      id = R.id.btnBT;
      Button btnBT = ViewBindings.findChildViewById(rootView, id);
      if (btnBT == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnPrintTestPage;
      Button btnPrintTestPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintTestPage == null) {
        break missingId;
      }

      id = R.id.btnSerial;
      Button btnSerial = ViewBindings.findChildViewById(rootView, id);
      if (btnSerial == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      Button btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_test;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.btnUSB;
      Button btnUSB = ViewBindings.findChildViewById(rootView, id);
      if (btnUSB == null) {
        break missingId;
      }

      id = R.id.btnWIFI;
      Button btnWIFI = ViewBindings.findChildViewById(rootView, id);
      if (btnWIFI == null) {
        break missingId;
      }

      id = R.id.itemName3;
      TextView itemName3 = ViewBindings.findChildViewById(rootView, id);
      if (itemName3 == null) {
        break missingId;
      }

      id = R.id.spn_printer_list;
      Spinner spnPrinterList = ViewBindings.findChildViewById(rootView, id);
      if (spnPrinterList == null) {
        break missingId;
      }

      id = R.id.txtTips;
      TextView txtTips = ViewBindings.findChildViewById(rootView, id);
      if (txtTips == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The LinearLayout cast is the last check
      // that can still fail.
      return new Rp32303InchprinterBinding((LinearLayout) rootView, btnBT, btnClose, btnPrintTestPage,
          btnSerial, btnSetting, btnTest, btnUSB, btnWIFI, itemName3, spnPrinterList, txtTips);
    }
    // id holds the last ID tried. For example, if only txtTips is absent, the message ends with
    // id/txtTips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
