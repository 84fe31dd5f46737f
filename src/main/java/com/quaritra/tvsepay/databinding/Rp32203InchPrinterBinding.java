/*
 * Binds the rp3220_3_inch_printer layout: five text views inside a LinearLayout root. Inflating
 * creates the tree and passes it to bind. bind looks up tv_API_Sample, tv_Connect_Printer,
 * tv_Printer_Sample, tv_Product_Info and tv_Status_Sample in that order and constructs the binding
 * only once all five are found. The first absent one raises a NullPointerException carrying its
 * resource name.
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

public final class Rp32203InchPrinterBinding implements ViewBinding {
  /**
   * Kept as the LinearLayout that bind cast the root to, and handed back by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAPISample;

  @NonNull
  public final TextView tvConnectPrinter;

  @NonNull
  public final TextView tvPrinterSample;

  @NonNull
  public final TextView tvProductInfo;

  @NonNull
  public final TextView tvStatusSample;

  private Rp32203InchPrinterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAPISample,
      @NonNull TextView tvConnectPrinter, @NonNull TextView tvPrinterSample,
      @NonNull TextView tvProductInfo, @NonNull TextView tvStatusSample) {
    this.rootView = rootView;
    this.tvAPISample = tvAPISample;
    this.tvConnectPrinter = tvConnectPrinter;
    this.tvPrinterSample = tvPrinterSample;
    this.tvProductInfo = tvProductInfo;
    this.tvStatusSample = tvStatusSample;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Rp32203InchPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no layout parameters, so the caller must provide them when
    // adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Rp32203InchPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater. addView handles it when attachToParent is true,
    // and with a null parent that call throws NullPointerException.
    View root = inflater.inflate(R.layout.rp3220_3_inch_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Rp32203InchPrinterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // id is updated before each search. If tv_Printer_Sample is missing, the block exits with id
    // equal to R.id.tv_Printer_Sample, and the remaining two IDs are never checked.
    missingId: {
      id = R.id.tv_API_Sample;
      TextView tvAPISample = ViewBindings.findChildViewById(rootView, id);
      if (tvAPISample == null) {
        break missingId;
      }

      id = R.id.tv_Connect_Printer;
      TextView tvConnectPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectPrinter == null) {
        break missingId;
      }

      id = R.id.tv_Printer_Sample;
      TextView tvPrinterSample = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterSample == null) {
        break missingId;
      }

      id = R.id.tv_Product_Info;
      TextView tvProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_Status_Sample;
      TextView tvStatusSample = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusSample == null) {
        break missingId;
      }

      // All five lookups have succeeded at this point, so only a root that is not a LinearLayout
      // can still fail, with ClassCastException.
      return new Rp32203InchPrinterBinding((LinearLayout) rootView, tvAPISample, tvConnectPrinter,
          tvPrinterSample, tvProductInfo, tvStatusSample);
    }
    // The message ends with the resource name, such as id/tv_Printer_Sample, for the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
