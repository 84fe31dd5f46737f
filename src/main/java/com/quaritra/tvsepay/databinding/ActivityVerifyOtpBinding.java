/*
 * Binds the activity_verify_otp layout: an OTP input view, a submit button, a checkbox, a toolbar,
 * two text labels and two LinearLayout containers, all under a RelativeLayout root. Both inflate
 * overloads end in bind. bind finds the eight children by id in a fixed order, then either builds
 * the object or throws naming the first missing id. Nothing here reads the OTP entry or handles
 * the submit button.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mukeshsolanki.OtpView;
import com.quaritra.tvsepay.R;

public final class ActivityVerifyOtpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOtpSubmit;

  @NonNull
  public final CheckBox chkConsumer;

  @NonNull
  public final LinearLayout enterpasscodeLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Toolbar myToolbar;

  /**
   * Typed as the OtpView widget from a third-party library rather than a platform class; bind
   * finds it by id like the others.
   */
  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextView requestagain;

  @NonNull
  public final TextView tvTagOTP;

  /**
   * Private; only bind creates instances, and only after each of the eight lookups has returned a
   * view.
   */
  private ActivityVerifyOtpBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOtpSubmit,
      @NonNull CheckBox chkConsumer, @NonNull LinearLayout enterpasscodeLayout,
      @NonNull LinearLayout linearLayout, @NonNull Toolbar myToolbar, @NonNull OtpView otpView,
      @NonNull TextView requestagain, @NonNull TextView tvTagOTP) {
    this.rootView = rootView;
    this.btnOtpSubmit = btnOtpSubmit;
    this.chkConsumer = chkConsumer;
    this.enterpasscodeLayout = enterpasscodeLayout;
    this.linearLayout = linearLayout;
    this.myToolbar = myToolbar;
    this.otpView = otpView;
    this.requestagain = requestagain;
    this.tvTagOTP = tvTagOTP;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only feeds layout params for the root, since attachToRoot is false. Attaching is done
    // by hand next, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_verify_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyOtpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so after a break it names the view that was missing.
    // When several views are absent, the first one in this order is reported.
    missingId: {
      id = R.id.btn_otp_submit;
      Button btnOtpSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnOtpSubmit == null) {
        break missingId;
      }

      id = R.id.chk_consumer;
      CheckBox chkConsumer = ViewBindings.findChildViewById(rootView, id);
      if (chkConsumer == null) {
        break missingId;
      }

      id = R.id.enterpasscode_layout;
      LinearLayout enterpasscodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterpasscodeLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.requestagain;
      TextView requestagain = ViewBindings.findChildViewById(rootView, id);
      if (requestagain == null) {
        break missingId;
      }

      id = R.id.tvTagOTP;
      TextView tvTagOTP = ViewBindings.findChildViewById(rootView, id);
      if (tvTagOTP == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a RelativeLayout throws a
      // ClassCastException here.
      return new ActivityVerifyOtpBinding((RelativeLayout) rootView, btnOtpSubmit, chkConsumer,
          enterpasscodeLayout, linearLayout, myToolbar, otpView, requestagain, tvTagOTP);
    }
    // Reached only by a break; the numeric id becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
