/*
 * Binds a printer screen layout whose LinearLayout root holds buttons, a print-count EditText, a
 * density Spinner and two TextViews. Callers create it with inflate, which builds the tree and
 * passes it to bind, or call bind on a tree they already have. bind casts the root first and then
 * looks up each child in a fixed order, stopping at the first missing one with a
 * NullPointerException that names it; a returned binding therefore has all eleven public fields
 * set.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

/**
 * A view binding class for the layout file {@code usb_3inch_printer.xml}.
 */
public final class Usb3inchPrinterBinding implements ViewBinding {
  /**
   * Same object as activityMain; both come from casts of the root in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final Button btCash;

  @NonNull
  public final Button btnCuttest;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final Button btncutmode;

  @NonNull
  public final Button btndensity;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText etPrintCounts;

  @NonNull
  public final Spinner spdensity;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvConnState;

  /**
   * Only bind calls this, after confirming each child view exists.
   */
  private Usb3inchPrinterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activityMain,
      @NonNull Button btCash, @NonNull Button btnCuttest, @NonNull Button btnTest,
      @NonNull Button btncutmode, @NonNull Button btndensity, @NonNull Button button,
      @NonNull EditText etPrintCounts, @NonNull Spinner spdensity, @NonNull TextView textView,
      @NonNull TextView tvConnState) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btCash = btCash;
    this.btnCuttest = btnCuttest;
    this.btnTest = btnTest;
    this.btncutmode = btncutmode;
    this.btndensity = btndensity;
    this.button = button;
    this.etPrintCounts = etPrintCounts;
    this.spdensity = spdensity;
    this.textView = textView;
    this.tvConnState = tvConnState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Usb3inchPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Usb3inchPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand so bind receives the layout root; when
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.usb_3inch_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Usb3inchPrinterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Done before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // before any id is checked, and activityMain needs no id lookup.
      LinearLayout activityMain = (LinearLayout) rootView;

      // Lookup order decides which id is reported: if both bt_cash and tv_connState are absent,
      // the message names bt_cash, since the block is left at the first null.
      id = R.id.bt_cash;
      Button btCash = ViewBindings.findChildViewById(rootView, id);
      if (btCash == null) {
        break missingId;
      }

      id = R.id.btnCuttest;
      Button btnCuttest = ViewBindings.findChildViewById(rootView, id);
      if (btnCuttest == null) {
        break missingId;
      }

      id = R.id.btnTest;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.btncutmode;
      Button btncutmode = ViewBindings.findChildViewById(rootView, id);
      if (btncutmode == null) {
        break missingId;
      }

      id = R.id.btndensity;
      Button btndensity = ViewBindings.findChildViewById(rootView, id);
      if (btndensity == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.et_print_counts;
      EditText etPrintCounts = ViewBindings.findChildViewById(rootView, id);
      if (etPrintCounts == null) {
        break missingId;
      }

      id = R.id.spdensity;
      Spinner spdensity = ViewBindings.findChildViewById(rootView, id);
      if (spdensity == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_connState;
      TextView tvConnState = ViewBindings.findChildViewById(rootView, id);
      if (tvConnState == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded.
      return new Usb3inchPrinterBinding((LinearLayout) rootView, activityMain, btCash, btnCuttest,
          btnTest, btncutmode, btndensity, button, etPrintCounts, spdensity, textView,
          tvConnState);
    }
    // getResourceName resolves the stored id to a package:type/entry string appended to the
    // message; the exception type is NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
