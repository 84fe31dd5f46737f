/*
 * Binds the views of the change-password layout into typed public fields. Callers can then read
 * and fill the existing, new and confirm password inputs, their hint wrappers, the header and
 * message text, and the submit button without repeated lookups. Both inflate methods end in bind,
 * and callers may also pass an already inflated view straight to bind. bind resolves every child
 * by resource ID and hands them all to the private constructor, so an instance exists only when
 * all eleven child views were found; a missing ID aborts with an exception naming it.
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

import com.google.android.material.textfield.TextInputLayout;
import com.quaritra.tvsepay.R;

public final class ChangepasswordBinding implements ViewBinding {
  /**
   * Root view of the inflated layout, kept private and reachable only through getRoot as the
   * ViewBinding contract requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmitChange;

  @NonNull
  public final EditText edtExistpswd;

  @NonNull
  public final TextInputLayout edtExistpswdHint;

  @NonNull
  public final EditText edtconformpswdChange;

  @NonNull
  public final TextInputLayout edtconformpswdChangeHint;

  @NonNull
  public final EditText edtnewPasswordChange;

  @NonNull
  public final TextInputLayout edtnewPasswordChangeHint;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout lineartophederchangepswd;

  @NonNull
  public final TextView txtTitleChangePassword;

  @NonNull
  public final TextView txtpassordmsg;

  /**
   * Private, so the only way to build a binding is through bind, which guarantees that every
   * argument was found in the same view tree.
   */
  private ChangepasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmitChange,
      @NonNull EditText edtExistpswd, @NonNull TextInputLayout edtExistpswdHint,
      @NonNull EditText edtconformpswdChange, @NonNull TextInputLayout edtconformpswdChangeHint,
      @NonNull EditText edtnewPasswordChange, @NonNull TextInputLayout edtnewPasswordChangeHint,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout lineartophederchangepswd,
      @NonNull TextView txtTitleChangePassword, @NonNull TextView txtpassordmsg) {
    this.rootView = rootView;
    this.btnSubmitChange = btnSubmitChange;
    this.edtExistpswd = edtExistpswd;
    this.edtExistpswdHint = edtExistpswdHint;
    this.edtconformpswdChange = edtconformpswdChange;
    this.edtconformpswdChangeHint = edtconformpswdChangeHint;
    this.edtnewPasswordChange = edtnewPasswordChange;
    this.edtnewPasswordChangeHint = edtnewPasswordChangeHint;
    this.linearLayout = linearLayout;
    this.lineartophederchangepswd = lineartophederchangepswd;
    this.txtTitleChangePassword = txtTitleChangePassword;
    this.txtpassordmsg = txtpassordmsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangepasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout parameters are not resolved against
    // any container; the caller attaches the returned root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangepasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are generated for that container, but
    // attachToParent is always false here so inflate returns the layout root itself rather than
    // the parent.
    View root = inflater.inflate(R.layout.changepassword, parent, false);
    // Attaching is done by hand after inflation; a caller passing true must also pass a non-null
    // parent, because the parent is dereferenced on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangepasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource ID in id before searching, so when a lookup returns null the
    // break leaves id naming exactly the missing view for the code after the block to report.
    missingId: {
      id = R.id.btnSubmit_change;
      Button btnSubmitChange = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitChange == null) {
        break missingId;
      }

      id = R.id.edtExistpswd;
      EditText edtExistpswd = ViewBindings.findChildViewById(rootView, id);
      if (edtExistpswd == null) {
        break missingId;
      }

      id = R.id.edtExistpswd_hint;
      TextInputLayout edtExistpswdHint = ViewBindings.findChildViewById(rootView, id);
      if (edtExistpswdHint == null) {
        break missingId;
      }

      id = R.id.edtconformpswd_change;
      EditText edtconformpswdChange = ViewBindings.findChildViewById(rootView, id);
      if (edtconformpswdChange == null) {
        break missingId;
      }

      id = R.id.edtconformpswd_change_hint;
      TextInputLayout edtconformpswdChangeHint = ViewBindings.findChildViewById(rootView, id);
      if (edtconformpswdChangeHint == null) {
        break missingId;
      }

      id = R.id.edtnewPassword_change;
      EditText edtnewPasswordChange = ViewBindings.findChildViewById(rootView, id);
      if (edtnewPasswordChange == null) {
        break missingId;
      }

      id = R.id.edtnewPassword_change_hint;
      TextInputLayout edtnewPasswordChangeHint = ViewBindings.findChildViewById(rootView, id);
      if (edtnewPasswordChangeHint == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lineartophederchangepswd;
      LinearLayout lineartophederchangepswd = ViewBindings.findChildViewById(rootView, id);
      if (lineartophederchangepswd == null) {
        break missingId;
      }

      id = R.id.txtTitleChangePassword;
      TextView txtTitleChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleChangePassword == null) {
        break missingId;
      }

      id = R.id.txtpassordmsg;
      TextView txtpassordmsg = ViewBindings.findChildViewById(rootView, id);
      if (txtpassordmsg == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast assumes the layout's root element
      // is a LinearLayout and throws ClassCastException for any other root type.
      return new ChangepasswordBinding((LinearLayout) rootView, btnSubmitChange, edtExistpswd,
          edtExistpswdHint, edtconformpswdChange, edtconformpswdChangeHint, edtnewPasswordChange,
          edtnewPasswordChangeHint, linearLayout, lineartophederchangepswd,
          txtTitleChangePassword, txtpassordmsg);
    }
    // For example, if edtExistpswd is absent, id still holds R.id.edtExistpswd, and the message
    // ends with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
