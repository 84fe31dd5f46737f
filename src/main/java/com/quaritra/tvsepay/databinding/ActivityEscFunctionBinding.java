/*
 * Binds the views of the activity_esc_function layout to typed fields, so callers reach twenty
 * buttons and a scroll view without their own findViewById calls. Both inflate methods end in
 * bind, and bind can also be called on a root that is already inflated. bind looks up every
 * required child by id in a fixed order and builds an instance only when all of them are found;
 * otherwise it throws, naming the first id that is missing. An instance holds nothing but final
 * references to the root LinearLayout and its children.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

/**
 * Immutable holder of view references; one instance serves one inflated copy of the layout.
 */
public final class ActivityEscFunctionBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind casts whatever root it receives to
   * LinearLayout, so a root of another class fails with ClassCastException, and only after every
   * child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child found under the id whose name, turned into camel case, gives
   * the field name: R.id.btn_density becomes btnDensity, while R.id.btnCut keeps its name; being
   * final, each keeps the view found at bind time.
   */
  @NonNull
  public final Button btn1DBarcodes;

  @NonNull
  public final Button btnCut;

  @NonNull
  public final Button btnDensity;

  @NonNull
  public final Button btnGetStatus;

  @NonNull
  public final Button btnNetwork;

  @NonNull
  public final Button btnOpenCashDrawer;

  @NonNull
  public final Button btnPDF417;

  @NonNull
  public final Button btnPageMode;

  @NonNull
  public final Button btnPrintCardRead;

  @NonNull
  public final Button btnPrintImageFile;

  @NonNull
  public final Button btnPrintTable;

  @NonNull
  public final Button btnQRCode;

  @NonNull
  public final Button btnQuantity;

  @NonNull
  public final Button btnSN;

  @NonNull
  public final Button btnSampleReceipt;

  @NonNull
  public final Button btnSetNetwork;

  @NonNull
  public final Button btnTextFormat;

  @NonNull
  public final Button btnboxstatus;

  @NonNull
  public final Button btnprintself;

  @NonNull
  public final Button btnsiyuan;

  /**
   * The only required child that is not a Button; it is looked up under R.id.preview_dashboard_v.
   */
  @NonNull
  public final ScrollView previewDashboardV;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every
   * argument has been checked against null.
   */
  private ActivityEscFunctionBinding(@NonNull LinearLayout rootView, @NonNull Button btn1DBarcodes,
      @NonNull Button btnCut, @NonNull Button btnDensity, @NonNull Button btnGetStatus,
      @NonNull Button btnNetwork, @NonNull Button btnOpenCashDrawer, @NonNull Button btnPDF417,
      @NonNull Button btnPageMode, @NonNull Button btnPrintCardRead,
      @NonNull Button btnPrintImageFile, @NonNull Button btnPrintTable, @NonNull Button btnQRCode,
      @NonNull Button btnQuantity, @NonNull Button btnSN, @NonNull Button btnSampleReceipt,
      @NonNull Button btnSetNetwork, @NonNull Button btnTextFormat, @NonNull Button btnboxstatus,
      @NonNull Button btnprintself, @NonNull Button btnsiyuan,
      @NonNull ScrollView previewDashboardV) {
    this.rootView = rootView;
    this.btn1DBarcodes = btn1DBarcodes;
    this.btnCut = btnCut;
    this.btnDensity = btnDensity;
    this.btnGetStatus = btnGetStatus;
    this.btnNetwork = btnNetwork;
    this.btnOpenCashDrawer = btnOpenCashDrawer;
    this.btnPDF417 = btnPDF417;
    this.btnPageMode = btnPageMode;
    this.btnPrintCardRead = btnPrintCardRead;
    this.btnPrintImageFile = btnPrintImageFile;
    this.btnPrintTable = btnPrintTable;
    this.btnQRCode = btnQRCode;
    this.btnQuantity = btnQuantity;
    this.btnSN = btnSN;
    this.btnSampleReceipt = btnSampleReceipt;
    this.btnSetNetwork = btnSetNetwork;
    this.btnTextFormat = btnTextFormat;
    this.btnboxstatus = btnboxstatus;
    this.btnprintself = btnprintself;
    this.btnsiyuan = btnsiyuan;
    this.previewDashboardV = previewDashboardV;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-generated layout params and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityEscFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEscFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply LayoutParams for the root, but attachment is always
    // false here and done by hand below; with true, LayoutInflater would return the parent, and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_esc_function, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout; lookups run in field order and stop at the
   * first absent id.
   */
  @NonNull
  public static ActivityEscFunctionBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Every successful lookup falls through to the return inside the block, and any break skips
    // it, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.btn1DBarcodes;
      Button btn1DBarcodes = ViewBindings.findChildViewById(rootView, id);
      if (btn1DBarcodes == null) {
        break missingId;
      }

      id = R.id.btnCut;
      Button btnCut = ViewBindings.findChildViewById(rootView, id);
      if (btnCut == null) {
        break missingId;
      }

      id = R.id.btn_density;
      Button btnDensity = ViewBindings.findChildViewById(rootView, id);
      if (btnDensity == null) {
        break missingId;
      }

      id = R.id.btnGetStatus;
      Button btnGetStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStatus == null) {
        break missingId;
      }

      id = R.id.btn_network;
      Button btnNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btnNetwork == null) {
        break missingId;
      }

      id = R.id.btnOpenCashDrawer;
      Button btnOpenCashDrawer = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenCashDrawer == null) {
        break missingId;
      }

      id = R.id.btnPDF417;
      Button btnPDF417 = ViewBindings.findChildViewById(rootView, id);
      if (btnPDF417 == null) {
        break missingId;
      }

      id = R.id.btnPageMode;
      Button btnPageMode = ViewBindings.findChildViewById(rootView, id);
      if (btnPageMode == null) {
        break missingId;
      }

      id = R.id.btnPrintCardRead;
      Button btnPrintCardRead = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintCardRead == null) {
        break missingId;
      }

      id = R.id.btnPrintImageFile;
      Button btnPrintImageFile = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintImageFile == null) {
        break missingId;
      }

      id = R.id.btn_print_table;
      Button btnPrintTable = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintTable == null) {
        break missingId;
      }

      id = R.id.btnQRCode;
      Button btnQRCode = ViewBindings.findChildViewById(rootView, id);
      if (btnQRCode == null) {
        break missingId;
      }

      id = R.id.btn_quantity;
      Button btnQuantity = ViewBindings.findChildViewById(rootView, id);
      if (btnQuantity == null) {
        break missingId;
      }

      id = R.id.btnSN;
      Button btnSN = ViewBindings.findChildViewById(rootView, id);
      if (btnSN == null) {
        break missingId;
      }

      id = R.id.btnSampleReceipt;
      Button btnSampleReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnSampleReceipt == null) {
        break missingId;
      }

      id = R.id.btn_set_network;
      Button btnSetNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btnSetNetwork == null) {
        break missingId;
      }

      id = R.id.btnTextFormat;
      Button btnTextFormat = ViewBindings.findChildViewById(rootView, id);
      if (btnTextFormat == null) {
        break missingId;
      }

      id = R.id.btnboxstatus;
      Button btnboxstatus = ViewBindings.findChildViewById(rootView, id);
      if (btnboxstatus == null) {
        break missingId;
      }

      id = R.id.btnprintself;
      Button btnprintself = ViewBindings.findChildViewById(rootView, id);
      if (btnprintself == null) {
        break missingId;
      }

      id = R.id.btnsiyuan;
      Button btnsiyuan = ViewBindings.findChildViewById(rootView, id);
      if (btnsiyuan == null) {
        break missingId;
      }

      // Last required lookup; reaching the constructor call means all twenty-one child lookups
      // returned non-null.
      id = R.id.preview_dashboard_v;
      ScrollView previewDashboardV = ViewBindings.findChildViewById(rootView, id);
      if (previewDashboardV == null) {
        break missingId;
      }

      return new ActivityEscFunctionBinding((LinearLayout) rootView, btn1DBarcodes, btnCut,
          btnDensity, btnGetStatus, btnNetwork, btnOpenCashDrawer, btnPDF417, btnPageMode,
          btnPrintCardRead, btnPrintImageFile, btnPrintTable, btnQRCode, btnQuantity, btnSN,
          btnSampleReceipt, btnSetNetwork, btnTextFormat, btnboxstatus, btnprintself, btnsiyuan,
          previewDashboardV);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, not returning null, means no caller ever gets a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
