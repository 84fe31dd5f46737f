/*
 * Gives typed access to the views of the activity_login layout so callers need no lookups of their
 * own. Either inflate overload inflates the layout and passes its root to bind. bind finds each
 * required child by ID in a fixed order and hands them all to the private constructor, so a
 * binding exists only when every lookup succeeded. The root view is also stored as scImageBack,
 * and getRoot returns it for use as an activity's content view.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaritra.tvsepay.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout; bind casts it to ScrollView, and it is the same object
   * that scImageBack refers to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox chkConsumer;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtUserId;

  @NonNull
  public final ToggleButton enrollBtn;

  @NonNull
  public final ToggleButton identifyBtn;

  @NonNull
  public final LinearLayout linearLayoutLoginScreen;

  @NonNull
  public final Button loginOtp;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout registerLayoutId;

  /**
   * Refers to the root itself, not to a descendant, because bind assigns the cast root here
   * instead of searching for it.
   */
  @NonNull
  public final ScrollView scImageBack;

  @NonNull
  public final TextView signUpId;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tipId;

  @NonNull
  public final TextView tvVerifyAccount;

  @NonNull
  public final TextView tvVerifyOtp;

  @NonNull
  public final ImageView tvselogo;

  @NonNull
  public final TextView txtForgotPwd;

  @NonNull
  public final TextView txtshowpassword;

  @NonNull
  public final TextView txtsignup;

  @NonNull
  public final TextView urltext;

  /**
   * Private, so instances come only from bind after every lookup returned a non-null view; the
   * arguments are stored as given, with no checks of their own.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull Button btnLogin,
      @NonNull CheckBox chkConsumer, @NonNull EditText edtPassword, @NonNull EditText edtUserId,
      @NonNull ToggleButton enrollBtn, @NonNull ToggleButton identifyBtn,
      @NonNull LinearLayout linearLayoutLoginScreen, @NonNull Button loginOtp,
      @NonNull ViewPager pager, @NonNull LinearLayout registerLayoutId,
      @NonNull ScrollView scImageBack, @NonNull TextView signUpId, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView tipId, @NonNull TextView tvVerifyAccount,
      @NonNull TextView tvVerifyOtp, @NonNull ImageView tvselogo, @NonNull TextView txtForgotPwd,
      @NonNull TextView txtshowpassword, @NonNull TextView txtsignup, @NonNull TextView urltext) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.chkConsumer = chkConsumer;
    this.edtPassword = edtPassword;
    this.edtUserId = edtUserId;
    this.enrollBtn = enrollBtn;
    this.identifyBtn = identifyBtn;
    this.linearLayoutLoginScreen = linearLayoutLoginScreen;
    this.loginOtp = loginOtp;
    this.pager = pager;
    this.registerLayoutId = registerLayoutId;
    this.scImageBack = scImageBack;
    this.signUpId = signUpId;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.tipId = tipId;
    this.tvVerifyAccount = tvVerifyAccount;
    this.tvVerifyOtp = tvVerifyOtp;
    this.tvselogo = tvselogo;
    this.txtForgotPwd = txtForgotPwd;
    this.txtshowpassword = txtshowpassword;
    this.txtsignup = txtsignup;
    this.urltext = urltext;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent is passed only so the inflater can build
    // layout params for the root. Attaching happens separately below, so the view handed to bind
    // is always the layout root and never the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    // id always holds the ID of the lookup in progress, so when one returns null and breaks out,
    // the code after the block names exactly that view. Lookups run in the listed order and only
    // the first missing one is reported: if both edt_password and pager were absent, the message
    // would name edt_password and pager would never be searched.
    missingId: {
      id = R.id.btn_login;
      // findChildViewById searches the descendants of rootView and does not match rootView itself.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.chk_consumer;
      CheckBox chkConsumer = ViewBindings.findChildViewById(rootView, id);
      if (chkConsumer == null) {
        break missingId;
      }

      id = R.id.edt_password;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edt_userId;
      EditText edtUserId = ViewBindings.findChildViewById(rootView, id);
      if (edtUserId == null) {
        break missingId;
      }

      id = R.id.enrollBtn;
      ToggleButton enrollBtn = ViewBindings.findChildViewById(rootView, id);
      if (enrollBtn == null) {
        break missingId;
      }

      id = R.id.identifyBtn;
      ToggleButton identifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (identifyBtn == null) {
        break missingId;
      }

      id = R.id.linearLayoutLoginScreen;
      LinearLayout linearLayoutLoginScreen = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLoginScreen == null) {
        break missingId;
      }

      id = R.id.login_otp;
      Button loginOtp = ViewBindings.findChildViewById(rootView, id);
      if (loginOtp == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.register_layout_id;
      LinearLayout registerLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (registerLayoutId == null) {
        break missingId;
      }

      // No lookup or null check, because the root is the scroll view; a root of another type fails
      // here with ClassCastException instead of the missing-ID error.
      ScrollView scImageBack = (ScrollView) rootView;

      id = R.id.sign_up_id;
      TextView signUpId = ViewBindings.findChildViewById(rootView, id);
      if (signUpId == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tip_id;
      TextView tipId = ViewBindings.findChildViewById(rootView, id);
      if (tipId == null) {
        break missingId;
      }

      id = R.id.tv_verify_account;
      TextView tvVerifyAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyAccount == null) {
        break missingId;
      }

      id = R.id.tv_verify_otp;
      TextView tvVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyOtp == null) {
        break missingId;
      }

      id = R.id.tvselogo;
      ImageView tvselogo = ViewBindings.findChildViewById(rootView, id);
      if (tvselogo == null) {
        break missingId;
      }

      id = R.id.txtForgotPwd;
      TextView txtForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPwd == null) {
        break missingId;
      }

      id = R.id.txtshowpassword;
      TextView txtshowpassword = ViewBindings.findChildViewById(rootView, id);
      if (txtshowpassword == null) {
        break missingId;
      }

      id = R.id.txtsignup;
      TextView txtsignup = ViewBindings.findChildViewById(rootView, id);
      if (txtsignup == null) {
        break missingId;
      }

      id = R.id.urltext;
      TextView urltext = ViewBindings.findChildViewById(rootView, id);
      if (urltext == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and scImageBack end up as the same
      // instance.
      return new ActivityLoginBinding((ScrollView) rootView, btnLogin, chkConsumer, edtPassword,
          edtUserId, enrollBtn, identifyBtn, linearLayoutLoginScreen, loginOtp, pager,
          registerLayoutId, scImageBack, signUpId, textView1, textView2, tipId, tvVerifyAccount,
          tvVerifyOtp, tvselogo, txtForgotPwd, txtshowpassword, txtsignup, urltext);
    }
    // Reached only after a failed lookup; getResourceName turns the numeric ID into its full name
    // of package, type and entry, such as one ending in id/tip_id, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so an inflate call that reaches this point fails as
    // well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
