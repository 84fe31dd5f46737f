/*
 * Holds typed references to the views of the activity_product_info layout: a LinearLayout root
 * with one button and five text views. Callers get an instance either from inflate, which builds
 * the layout and then hands it to bind, or from bind on a view tree that already exists. bind
 * looks up every required view by id and stops at the first one it cannot find, so a returned
 * binding always has all six fields filled.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ActivityProductInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnQueryInfo;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvHardwareSerialNumber;

  @NonNull
  public final TextView tvPrinterName;

  @NonNull
  public final TextView tvSoftwareVersion;

  @NonNull
  public final TextView tvVendorInfomation;

  private ActivityProductInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnQueryInfo,
      @NonNull TextView tvFirmwareVersion, @NonNull TextView tvHardwareSerialNumber,
      @NonNull TextView tvPrinterName, @NonNull TextView tvSoftwareVersion,
      @NonNull TextView tvVendorInfomation) {
    this.rootView = rootView;
    this.btnQueryInfo = btnQueryInfo;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvHardwareSerialNumber = tvHardwareSerialNumber;
    this.tvPrinterName = tvPrinterName;
    this.tvSoftwareVersion = tvSoftwareVersion;
    this.tvVendorInfomation = tvVendorInfomation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so parent only supplies layout params; inflating with
    // true would return parent instead of the new root that bind needs. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // the first absent view in the order listed. For example, if tv_PrinterName is absent, the
    // three earlier views are found and the error names tv_PrinterName.
    missingId: {
      id = R.id.btn_query_info;
      Button btnQueryInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnQueryInfo == null) {
        break missingId;
      }

      id = R.id.tv_FirmwareVersion;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_HardwareSerial_Number;
      TextView tvHardwareSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_PrinterName;
      TextView tvPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterName == null) {
        break missingId;
      }

      id = R.id.tv_SoftwareVersion;
      TextView tvSoftwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_VendorInfomation;
      TextView tvVendorInfomation = ViewBindings.findChildViewById(rootView, id);
      if (tvVendorInfomation == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityProductInfoBinding((LinearLayout) rootView, btnQueryInfo,
          tvFirmwareVersion, tvHardwareSerialNumber, tvPrinterName, tvSoftwareVersion,
          tvVendorInfomation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
