/*
 * Gives typed access to the views of the referal_code_dialog layout. The inflate methods build the
 * view tree and hand its root to bind, which looks up eight required children by ID and passes
 * them with the root to the private constructor. An instance exists only when every child was
 * found, so each public field is set once and is never null. getRoot returns the LinearLayout root
 * that the caller places on screen.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quaritra.tvsepay.R;

public final class ReferalCodeDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the given view to LinearLayout only after all child
   * lookups succeed, so a root of another type with every child present fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText EdtConfirmReferralCode;

  @NonNull
  public final EditText EdtreferralCode;

  @NonNull
  public final TextInputLayout TILConfirmCode;

  @NonNull
  public final TextInputLayout TILReferalCode;

  @NonNull
  public final TextView Txtexistingreferalcode;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView errortext;

  @NonNull
  public final ImageView imgcancel;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ReferalCodeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText EdtConfirmReferralCode, @NonNull EditText EdtreferralCode,
      @NonNull TextInputLayout TILConfirmCode, @NonNull TextInputLayout TILReferalCode,
      @NonNull TextView Txtexistingreferalcode, @NonNull Button btnSave,
      @NonNull TextView errortext, @NonNull ImageView imgcancel) {
    this.rootView = rootView;
    this.EdtConfirmReferralCode = EdtConfirmReferralCode;
    this.EdtreferralCode = EdtreferralCode;
    this.TILConfirmCode = TILConfirmCode;
    this.TILReferalCode = TILReferalCode;
    this.Txtexistingreferalcode = Txtexistingreferalcode;
    this.btnSave = btnSave;
    this.errortext = errortext;
    this.imgcancel = imgcancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferalCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout parameters are made for the root and the caller
    // supplies them when it adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferalCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters match it, and attaching is always left to
    // addView below. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.referal_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferalCodeDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // id is set before each lookup, so at a break it still holds the ID that failed. For example,
    // if Edtreferral_code is absent, the search stops there and the later children such as
    // btn_save are never looked up.
    missingId: {
      id = R.id.Edt_confirm_referral_code;
      EditText EdtConfirmReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (EdtConfirmReferralCode == null) {
        break missingId;
      }

      id = R.id.Edtreferral_code;
      EditText EdtreferralCode = ViewBindings.findChildViewById(rootView, id);
      if (EdtreferralCode == null) {
        break missingId;
      }

      id = R.id.TILConfirmCode;
      TextInputLayout TILConfirmCode = ViewBindings.findChildViewById(rootView, id);
      if (TILConfirmCode == null) {
        break missingId;
      }

      id = R.id.TILReferalCode;
      TextInputLayout TILReferalCode = ViewBindings.findChildViewById(rootView, id);
      if (TILReferalCode == null) {
        break missingId;
      }

      id = R.id.Txtexistingreferalcode;
      TextView Txtexistingreferalcode = ViewBindings.findChildViewById(rootView, id);
      if (Txtexistingreferalcode == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.errortext;
      TextView errortext = ViewBindings.findChildViewById(rootView, id);
      if (errortext == null) {
        break missingId;
      }

      id = R.id.imgcancel;
      ImageView imgcancel = ViewBindings.findChildViewById(rootView, id);
      if (imgcancel == null) {
        break missingId;
      }

      return new ReferalCodeDialogBinding((LinearLayout) rootView, EdtConfirmReferralCode,
          EdtreferralCode, TILConfirmCode, TILReferalCode, Txtexistingreferalcode, btnSave,
          errortext, imgcancel);
    }
    // getResourceName returns a name in package:type/entry form, so the message ends with text
    // such as id/btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
