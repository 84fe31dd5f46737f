/*
 * Binds the activity_qrcode layout: a LinearLayout root holding a print button, a text view, an
 * image view, a scroll view, two spinners and an edit text. inflate builds the layout and
 * delegates to bind. bind resolves all seven child views by id before the private constructor
 * stores them, so no field is ever null. A layout lacking any of them makes bind throw rather than
 * return a partial binding.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ActivityQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final TextView itemName3;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ScrollView previewDashboardV;

  @NonNull
  public final Spinner spnQRCodeLevel;

  @NonNull
  public final Spinner spnQRCodeSize;

  @NonNull
  public final EditText txtQRCodeData;

  private ActivityQrcodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnPrint,
      @NonNull TextView itemName3, @NonNull ImageView logoImageView,
      @NonNull ScrollView previewDashboardV, @NonNull Spinner spnQRCodeLevel,
      @NonNull Spinner spnQRCodeSize, @NonNull EditText txtQRCodeData) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.itemName3 = itemName3;
    this.logoImageView = logoImageView;
    this.previewDashboardV = previewDashboardV;
    this.spnQRCodeLevel = spnQRCodeLevel;
    this.spnQRCodeSize = spnQRCodeSize;
    this.txtQRCodeData = txtQRCodeData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and attachToParent false,
    // which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root. The optional addView
    // afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on break it names the view that failed. The lookups run in
    // field order, so if both spinners are absent only spnQRCodeLevel is reported.
    missingId: {
      id = R.id.btnPrint;
      // The result is assigned to a typed local, so a view with this id that is not a Button
      // throws ClassCastException here instead of returning null.
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.itemName3;
      TextView itemName3 = ViewBindings.findChildViewById(rootView, id);
      if (itemName3 == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.preview_dashboard_v;
      ScrollView previewDashboardV = ViewBindings.findChildViewById(rootView, id);
      if (previewDashboardV == null) {
        break missingId;
      }

      id = R.id.spnQRCodeLevel;
      Spinner spnQRCodeLevel = ViewBindings.findChildViewById(rootView, id);
      if (spnQRCodeLevel == null) {
        break missingId;
      }

      id = R.id.spnQRCodeSize;
      Spinner spnQRCodeSize = ViewBindings.findChildViewById(rootView, id);
      if (spnQRCodeSize == null) {
        break missingId;
      }

      id = R.id.txtQRCodeData;
      EditText txtQRCodeData = ViewBindings.findChildViewById(rootView, id);
      if (txtQRCodeData == null) {
        break missingId;
      }

      return new ActivityQrcodeBinding((LinearLayout) rootView, btnPrint, itemName3, logoImageView,
          previewDashboardV, spnQRCodeLevel, spnQRCodeSize, txtQRCodeData);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
