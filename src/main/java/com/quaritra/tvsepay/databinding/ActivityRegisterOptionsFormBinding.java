/*
 * Binds the views of the activity_register_options_form layout to typed final fields, so callers
 * can use them without looking up ids again. Both inflate overloads turn the layout resource into
 * a view tree and hand its root to bind. bind finds thirteen required descendants by id and stops
 * at the first one that is absent; if all are found, it passes them and the root to the private
 * constructor. The root must be a LinearLayout. Every field is assigned once and never changes, so
 * a binding always reflects the tree it was built from.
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

public final class ActivityRegisterOptionsFormBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as LinearLayout rather than
   * as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox checkboxTermsAndConditions;

  @NonNull
  public final EditText edtOwnerContact;

  @NonNull
  public final TextView login;

  /**
   * A LinearLayout nested below the root, found by id like the other children; it is a separate
   * object from rootView.
   */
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
  public final TextView tvTermsAndConditions;

  @NonNull
  public final TextView tvTermsAndConditionsLink;

  @NonNull
  public final ImageView tvseimage;

  @NonNull
  public final ImageView tvselogo;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * bind's null checks.
   */
  private ActivityRegisterOptionsFormBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull CheckBox checkboxTermsAndConditions,
      @NonNull EditText edtOwnerContact, @NonNull TextView login,
      @NonNull LinearLayout termsLayout, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView tvTermsAndConditions, @NonNull TextView tvTermsAndConditionsLink,
      @NonNull ImageView tvseimage, @NonNull ImageView tvselogo) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.checkboxTermsAndConditions = checkboxTermsAndConditions;
    this.edtOwnerContact = edtOwnerContact;
    this.login = login;
    this.termsLayout = termsLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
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

  /**
   * Passes a null parent and no attach request, so the root gets no layout params from a parent
   * and the caller must place it in a hierarchy.
   */
  @NonNull
  public static ActivityRegisterOptionsFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterOptionsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the inflater uses parent only to build layout params;
    // with attach true it would return the parent instead of this layout's own root, and bind
    // would then receive the wrong view.
    View root = inflater.inflate(R.layout.activity_register_options_form, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but the root must be this layout's top-level LinearLayout because the
   * constructor call casts it.
   */
  @NonNull
  public static ActivityRegisterOptionsFormBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id naming the
    // first view not found. Views are checked in the order written: if btn_submit and login are
    // both absent, only btn_submit is reported.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.checkbox_terms_and_conditions;
      CheckBox checkboxTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.edt_owner_contact;
      EditText edtOwnerContact = ViewBindings.findChildViewById(rootView, id);
      if (edtOwnerContact == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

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

      // Reached only when all thirteen lookups succeed; the cast still throws a ClassCastException
      // if rootView is not a LinearLayout.
      return new ActivityRegisterOptionsFormBinding((LinearLayout) rootView, btnSubmit,
          checkboxTermsAndConditions, edtOwnerContact, login, termsLayout, textView1, textView2,
          textView3, textView4, tvTermsAndConditions, tvTermsAndConditionsLink, tvseimage, tvselogo);
    }
    // getResourceName returns the full name in the form package:type/entry; if the checkbox is the
    // first missing view, the message ends in id/checkbox_terms_and_conditions.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes any mismatch between the layout and this class fail at bind time, rather
    // than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
