/*
 * Gives typed access to the input fields, check boxes, submit button and text input layouts of the
 * activity_merchant_register layout. Either inflate overload inflates the layout and passes its
 * root to bind, which looks up each required child by ID in a fixed order. When all are found it
 * builds the binding through the private constructor; otherwise it throws naming the first missing
 * ID. getRoot returns the RelativeLayout root, which callers set as the content view.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quaritra.tvsepay.R;

public final class ActivityMerchantRegisterBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the root it is given to RelativeLayout, so a root of
   * any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox chkIRIS;

  @NonNull
  public final CheckBox chkTerms;

  @NonNull
  public final EditText edtAadhar;

  @NonNull
  public final EditText edtCompanyName;

  @NonNull
  public final EditText edtCompanyPhone;

  @NonNull
  public final EditText edtEmailAddress;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtGst;

  @NonNull
  public final EditText edtGstUserName;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final EditText edtOwnerContact;

  @NonNull
  public final EditText edtPincode;

  @NonNull
  public final EditText loginId;

  /**
   * A descendant found by ID, unlike the login layout where the scroll view is the root itself.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Material TextInputLayout containers; they are fetched as containers, so callers reach the
   * fields inside them through the separate EditText references.
   */
  @NonNull
  public final TextInputLayout txtIpGst;

  @NonNull
  public final TextInputLayout txtIpGstUsername;

  /**
   * Private, so every instance comes from bind with all references already checked for null; the
   * values are stored as given.
   */
  private ActivityMerchantRegisterBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull CheckBox chkIRIS, @NonNull CheckBox chkTerms, @NonNull EditText edtAadhar,
      @NonNull EditText edtCompanyName, @NonNull EditText edtCompanyPhone,
      @NonNull EditText edtEmailAddress, @NonNull EditText edtFirstName, @NonNull EditText edtGst,
      @NonNull EditText edtGstUserName, @NonNull EditText edtLastName,
      @NonNull EditText edtOwnerContact, @NonNull EditText edtPincode, @NonNull EditText loginId,
      @NonNull ScrollView scrollView, @NonNull TextInputLayout txtIpGst,
      @NonNull TextInputLayout txtIpGstUsername) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.chkIRIS = chkIRIS;
    this.chkTerms = chkTerms;
    this.edtAadhar = edtAadhar;
    this.edtCompanyName = edtCompanyName;
    this.edtCompanyPhone = edtCompanyPhone;
    this.edtEmailAddress = edtEmailAddress;
    this.edtFirstName = edtFirstName;
    this.edtGst = edtGst;
    this.edtGstUserName = edtGstUserName;
    this.edtLastName = edtLastName;
    this.edtOwnerContact = edtOwnerContact;
    this.edtPincode = edtPincode;
    this.loginId = loginId;
    this.scrollView = scrollView;
    this.txtIpGst = txtIpGst;
    this.txtIpGstUsername = txtIpGstUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMerchantRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and without layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMerchantRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only supplies layout params, and attaching is done
    // by the check below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_merchant_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMerchantRegisterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    // id is reassigned before each lookup, so on a null result the break leaves it holding the
    // failing ID. Lookups run top to bottom and stop at the first missing view: with chk_terms and
    // edt_pincode both absent, only chk_terms is reported.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById looks only among the descendants of rootView, never at rootView itself.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.chkIRIS;
      CheckBox chkIRIS = ViewBindings.findChildViewById(rootView, id);
      if (chkIRIS == null) {
        break missingId;
      }

      id = R.id.chk_terms;
      CheckBox chkTerms = ViewBindings.findChildViewById(rootView, id);
      if (chkTerms == null) {
        break missingId;
      }

      id = R.id.edt_aadhar;
      EditText edtAadhar = ViewBindings.findChildViewById(rootView, id);
      if (edtAadhar == null) {
        break missingId;
      }

      id = R.id.edt_company_name;
      EditText edtCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (edtCompanyName == null) {
        break missingId;
      }

      id = R.id.edt_company_phone;
      EditText edtCompanyPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtCompanyPhone == null) {
        break missingId;
      }

      id = R.id.edt_email_address;
      EditText edtEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtEmailAddress == null) {
        break missingId;
      }

      id = R.id.edt_first_name;
      EditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edt_gst;
      EditText edtGst = ViewBindings.findChildViewById(rootView, id);
      if (edtGst == null) {
        break missingId;
      }

      id = R.id.edt_gstUserName;
      EditText edtGstUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtGstUserName == null) {
        break missingId;
      }

      id = R.id.edt_last_name;
      EditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.edt_owner_contact;
      EditText edtOwnerContact = ViewBindings.findChildViewById(rootView, id);
      if (edtOwnerContact == null) {
        break missingId;
      }

      id = R.id.edt_pincode;
      EditText edtPincode = ViewBindings.findChildViewById(rootView, id);
      if (edtPincode == null) {
        break missingId;
      }

      id = R.id.login_id;
      EditText loginId = ViewBindings.findChildViewById(rootView, id);
      if (loginId == null) {
        break missingId;
      }

      // Its ID belongs to a view inside the root, so it is searched for like any other child.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txt_ip_gst;
      TextInputLayout txtIpGst = ViewBindings.findChildViewById(rootView, id);
      if (txtIpGst == null) {
        break missingId;
      }

      id = R.id.txt_ip_gst_username;
      TextInputLayout txtIpGstUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtIpGstUsername == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new ActivityMerchantRegisterBinding((RelativeLayout) rootView, btnSubmit, chkIRIS,
          chkTerms, edtAadhar, edtCompanyName, edtCompanyPhone, edtEmailAddress, edtFirstName,
          edtGst, edtGstUserName, edtLastName, edtOwnerContact, edtPincode, loginId, scrollView,
          txtIpGst, txtIpGstUsername);
    }
    // Converts the numeric ID into its full package, type and entry name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
