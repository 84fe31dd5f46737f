/*
 * Binds the signup layout to typed fields. The layout has a LinearLayout root, a Button, an
 * EditText, a CheckBox, a nested LinearLayout, seven TextViews and two ImageViews. inflate builds
 * the tree and hands the root to bind, which finds all thirteen descendants by ID in a fixed
 * order. bind builds the instance only if every one exists. Otherwise it throws a
 * NullPointerException naming the first ID it could not find. Callers then reach these views
 * through the public fields and display getRoot().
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class SignupBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot() returns it typed as LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field names follow the layout IDs Btn_Register and Edt_Mobile_no, hence their leading
   * capitals, unlike the other fields.
   */
  @NonNull
  public final Button BtnRegister;

  @NonNull
  public final EditText EdtMobileNo;

  @NonNull
  public final CheckBox checkboxTermsAndConditions;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvLoginLink;

  @NonNull
  public final TextView tvTermsAndConditions;

  @NonNull
  public final TextView tvTermsAndConditionsLink;

  @NonNull
  public final ImageView tvseimage;

  @NonNull
  public final ImageView tvselogo;

  /**
   * Parameter order must match the call at the end of bind; each argument is a view already
   * checked non-null.
   */
  private SignupBinding(@NonNull LinearLayout rootView, @NonNull Button BtnRegister,
      @NonNull EditText EdtMobileNo, @NonNull CheckBox checkboxTermsAndConditions,
      @NonNull LinearLayout termsLayout, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView tvLoginLink,
      @NonNull TextView tvTermsAndConditions, @NonNull TextView tvTermsAndConditionsLink,
      @NonNull ImageView tvseimage, @NonNull ImageView tvselogo) {
    this.rootView = rootView;
    this.BtnRegister = BtnRegister;
    this.EdtMobileNo = EdtMobileNo;
    this.checkboxTermsAndConditions = checkboxTermsAndConditions;
    this.termsLayout = termsLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvLoginLink = tvLoginLink;
    this.tvTermsAndConditions = tvTermsAndConditions;
    this.tvTermsAndConditionsLink = tvTermsAndConditionsLink;
    this.tvseimage = tvseimage;
    this.tvselogo = tvselogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent; the caller adds getRoot() to a container or
    // dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies the root's layout params, but attachToRoot stays false, so the view is
    // never added twice. When attaching is wanted, addView below does it.
    View root = inflater.inflate(R.layout.signup, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labelled block to the error code after it. id then
    // holds the ID that failed.
    missingId: {
      id = R.id.Btn_Register;
      Button BtnRegister = ViewBindings.findChildViewById(rootView, id);
      if (BtnRegister == null) {
        break missingId;
      }

      // Example: if Btn_Register is found but Edt_Mobile_no is not, id equals R.id.Edt_Mobile_no
      // at the break. The message then reads "Missing required view with ID:
      // <package>:id/Edt_Mobile_no".
      id = R.id.Edt_Mobile_no;
      EditText EdtMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (EdtMobileNo == null) {
        break missingId;
      }

      id = R.id.checkbox_terms_and_conditions;
      CheckBox checkboxTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTermsAndConditions == null) {
        break missingId;
      }

      // findChildViewById searches every level below the root, so views nested inside terms_Layout
      // are found the same way as direct children.
      id = R.id.terms_Layout;
      LinearLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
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

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_login_link;
      TextView tvLoginLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginLink == null) {
        break missingId;
      }

      id = R.id.tv_terms_and_conditions;
      TextView tvTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.tv_terms_and_conditions_Link;
      TextView tvTermsAndConditionsLink = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditionsLink == null) {
        break missingId;
      }

      id = R.id.tvseimage;
      ImageView tvseimage = ViewBindings.findChildViewById(rootView, id);
      if (tvseimage == null) {
        break missingId;
      }

      id = R.id.tvselogo;
      ImageView tvselogo = ViewBindings.findChildViewById(rootView, id);
      if (tvselogo == null) {
        break missingId;
      }

      // Argument order follows the constructor. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new SignupBinding((LinearLayout) rootView, BtnRegister, EdtMobileNo,
          checkboxTermsAndConditions, termsLayout, textView1, textView2, textView3, textView4,
          tvLoginLink, tvTermsAndConditions, tvTermsAndConditionsLink, tvseimage, tvselogo);
    }
    // Reached only after a break. getResourceName gives the readable package:type/entry form of
    // the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
