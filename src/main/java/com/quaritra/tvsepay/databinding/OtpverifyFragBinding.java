/*
 * Binds the views of the otpverify_frag layout, an input field, a button and five text views, to
 * typed final fields. inflate builds the layout unattached, adds it to parent only when asked, and
 * passes the root to bind. bind looks up seven ids in a fixed order and calls the private
 * constructor only once every lookup succeeds. Otherwise it throws a NullPointerException carrying
 * the resource name of the first missing id.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class OtpverifyFragBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * EditText with id edtOTP_opt; field names drop the underscores of their ids, as with
   * imgverift_otp and txtResendOPT_otp below.
   */
  @NonNull
  public final EditText edtOTPOpt;

  /**
   * Typed as Button because bind assigns the lookup for imgverift_otp to a Button, so a view of
   * another class under that id throws ClassCastException.
   */
  @NonNull
  public final Button imgveriftOtp;

  @NonNull
  public final TextView txtResendOPTOtp;

  @NonNull
  public final TextView txtThankslabel;

  @NonNull
  public final TextView txtdidntreciveOPTmsg;

  @NonNull
  public final TextView txtenteroptMsg;

  @NonNull
  public final TextView txtsentCodemsglabel;

  private OtpverifyFragBinding(@NonNull LinearLayout rootView, @NonNull EditText edtOTPOpt,
      @NonNull Button imgveriftOtp, @NonNull TextView txtResendOPTOtp,
      @NonNull TextView txtThankslabel, @NonNull TextView txtdidntreciveOPTmsg,
      @NonNull TextView txtenteroptMsg, @NonNull TextView txtsentCodemsglabel) {
    this.rootView = rootView;
    this.edtOTPOpt = edtOTPOpt;
    this.imgveriftOtp = imgveriftOtp;
    this.txtResendOPTOtp = txtResendOPTOtp;
    this.txtThankslabel = txtThankslabel;
    this.txtdidntreciveOPTmsg = txtdidntreciveOPTmsg;
    this.txtenteroptMsg = txtenteroptMsg;
    this.txtsentCodemsglabel = txtsentCodemsglabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpverifyFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpverifyFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.otpverify_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpverifyFragBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error: edtOTP_opt is checked first and txtsentCodemsglabel
      // last, so with several absent views the earliest in this list is reported.
      id = R.id.edtOTP_opt;
      EditText edtOTPOpt = ViewBindings.findChildViewById(rootView, id);
      if (edtOTPOpt == null) {
        break missingId;
      }

      id = R.id.imgverift_otp;
      Button imgveriftOtp = ViewBindings.findChildViewById(rootView, id);
      if (imgveriftOtp == null) {
        break missingId;
      }

      id = R.id.txtResendOPT_otp;
      TextView txtResendOPTOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtResendOPTOtp == null) {
        break missingId;
      }

      id = R.id.txtThankslabel;
      TextView txtThankslabel = ViewBindings.findChildViewById(rootView, id);
      if (txtThankslabel == null) {
        break missingId;
      }

      id = R.id.txtdidntreciveOPTmsg;
      TextView txtdidntreciveOPTmsg = ViewBindings.findChildViewById(rootView, id);
      if (txtdidntreciveOPTmsg == null) {
        break missingId;
      }

      id = R.id.txtenteroptMsg;
      TextView txtenteroptMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtenteroptMsg == null) {
        break missingId;
      }

      id = R.id.txtsentCodemsglabel;
      TextView txtsentCodemsglabel = ViewBindings.findChildViewById(rootView, id);
      if (txtsentCodemsglabel == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when rootView is not a LinearLayout.
      return new OtpverifyFragBinding((LinearLayout) rootView, edtOTPOpt, imgveriftOtp,
          txtResendOPTOtp, txtThankslabel, txtdidntreciveOPTmsg, txtenteroptMsg,
          txtsentCodemsglabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
