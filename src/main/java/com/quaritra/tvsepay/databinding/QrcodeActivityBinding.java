/*
 * Binds the qrcode_activity layout, whose root is a ScrollView, to typed fields for a QR image, an
 * OK button, amount, UPI address, scan name and version texts, and several containers. Both
 * inflate overloads build the tree and call bind. bind looks up thirteen children in a fixed order
 * and passes them, with the cast root, to the private constructor. The root has no public alias,
 * so callers reach it only through getRoot. The first child that cannot be found aborts binding
 * with an exception naming its ID, so a returned binding never holds a null view.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class QrcodeActivityBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; unlike the card bindings, no public field repeats
   * it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The field keeps the capitalised name of its XML ID, as the lookup in bind shows.
   */
  @NonNull
  public final ImageView QrcodeImageView;

  @NonNull
  public final Button btnOK;

  /**
   * Despite its name, this is a RelativeLayout child found by ID, not the ScrollView root.
   */
  @NonNull
  public final RelativeLayout hsvScroll;

  @NonNull
  public final ImageView imgHeaderTitle;

  @NonNull
  public final LinearLayout imgLayoutView;

  @NonNull
  public final LinearLayout linearQRcode;

  @NonNull
  public final LinearLayout llBullets;

  @NonNull
  public final TextView tvGeneratingCode;

  @NonNull
  public final TextView txtQRAmount;

  @NonNull
  public final TextView txtScanCodeName;

  @NonNull
  public final TextView txtUpiAddress;

  @NonNull
  public final TextView txtVersion;

  /**
   * Typed as a LinearLayout container, not a TextView, matching the type that bind assigns from
   * its lookup.
   */
  @NonNull
  public final LinearLayout txtencryptLabel;

  /**
   * Private, so bind is the only caller, and every argument has already passed its null check
   * there.
   */
  private QrcodeActivityBinding(@NonNull ScrollView rootView, @NonNull ImageView QrcodeImageView,
      @NonNull Button btnOK, @NonNull RelativeLayout hsvScroll, @NonNull ImageView imgHeaderTitle,
      @NonNull LinearLayout imgLayoutView, @NonNull LinearLayout linearQRcode,
      @NonNull LinearLayout llBullets, @NonNull TextView tvGeneratingCode,
      @NonNull TextView txtQRAmount, @NonNull TextView txtScanCodeName,
      @NonNull TextView txtUpiAddress, @NonNull TextView txtVersion,
      @NonNull LinearLayout txtencryptLabel) {
    this.rootView = rootView;
    this.QrcodeImageView = QrcodeImageView;
    this.btnOK = btnOK;
    this.hsvScroll = hsvScroll;
    this.imgHeaderTitle = imgHeaderTitle;
    this.imgLayoutView = imgLayoutView;
    this.linearQRcode = linearQRcode;
    this.llBullets = llBullets;
    this.tvGeneratingCode = tvGeneratingCode;
    this.txtQRAmount = txtQRAmount;
    this.txtScanCodeName = txtScanCodeName;
    this.txtUpiAddress = txtUpiAddress;
    this.txtVersion = txtVersion;
    this.txtencryptLabel = txtencryptLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static QrcodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the ScrollView's layout_ attributes produce no layout params
    // until it is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the ScrollView itself; passing parent only
    // lets layout params be built.
    View root = inflater.inflate(R.layout.qrcode_activity, parent, false);
    if (attachToParent) {
      // Manual attaching keeps root as the ScrollView. With attachToParent true and a null parent,
      // this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The first of thirteen lookups. Each one searches the views below rootView, not rootView
      // itself, and stops the block at the first null.
      id = R.id.QrcodeImageView;
      ImageView QrcodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (QrcodeImageView == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      // The search is by ID alone; the declared RelativeLayout type is only checked by the cast
      // when the result is assigned.
      id = R.id.hsvScroll;
      RelativeLayout hsvScroll = ViewBindings.findChildViewById(rootView, id);
      if (hsvScroll == null) {
        break missingId;
      }

      id = R.id.imgHeaderTitle;
      ImageView imgHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderTitle == null) {
        break missingId;
      }

      id = R.id.imgLayoutView;
      LinearLayout imgLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (imgLayoutView == null) {
        break missingId;
      }

      id = R.id.linear_QRcode;
      LinearLayout linearQRcode = ViewBindings.findChildViewById(rootView, id);
      if (linearQRcode == null) {
        break missingId;
      }

      id = R.id.ll_Bullets;
      LinearLayout llBullets = ViewBindings.findChildViewById(rootView, id);
      if (llBullets == null) {
        break missingId;
      }

      id = R.id.tv_generating_code;
      TextView tvGeneratingCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneratingCode == null) {
        break missingId;
      }

      id = R.id.txtQRAmount;
      TextView txtQRAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtQRAmount == null) {
        break missingId;
      }

      id = R.id.txtScanCodeName;
      TextView txtScanCodeName = ViewBindings.findChildViewById(rootView, id);
      if (txtScanCodeName == null) {
        break missingId;
      }

      id = R.id.txtUpiAddress;
      TextView txtUpiAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtUpiAddress == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // Last lookup; passing it means all thirteen required children exist.
      id = R.id.txtencryptLabel;
      LinearLayout txtencryptLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtencryptLabel == null) {
        break missingId;
      }

      // The ScrollView cast happens only here, after every lookup; a root of another type throws
      // ClassCastException even though every child was found.
      return new QrcodeActivityBinding((ScrollView) rootView, QrcodeImageView, btnOK, hsvScroll,
          imgHeaderTitle, imgLayoutView, linearQRcode, llBullets, tvGeneratingCode, txtQRAmount,
          txtScanCodeName, txtUpiAddress, txtVersion, txtencryptLabel);
    }
    // id still holds the failing ID; for example, a layout without the amount text yields a name
    // ending in id/txtQRAmount, and later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and of the inflate overloads get either
    // a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
