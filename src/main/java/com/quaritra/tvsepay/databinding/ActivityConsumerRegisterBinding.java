/*
 * Binds the activity_consumer_register layout to typed references for its six views under a
 * RelativeLayout root, including a Material TextInputLayout and a nested ScrollView. Callers
 * inflate through either inflate method or pass an existing view to bind. bind looks up the ids in
 * order and calls the private constructor only if all six are found; otherwise it throws a
 * NullPointerException with the resource name of the first missing id. A returned binding
 * therefore always has every field set.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quaritra.tvsepay.R;

public final class ActivityConsumerRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtGst;

  @NonNull
  public final EditText edtMobileNumber;

  @NonNull
  public final EditText edtName;

  /**
   * A ScrollView nested inside the root, not the root itself; getRoot returns the RelativeLayout.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed as TextInputLayout from the Material components library, so the layout must declare that
   * class at txt_ip_gst, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextInputLayout txtIpGst;

  private ActivityConsumerRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText edtGst, @NonNull EditText edtMobileNumber,
      @NonNull EditText edtName, @NonNull ScrollView scrollView,
      @NonNull TextInputLayout txtIpGst) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtGst = edtGst;
    this.edtMobileNumber = edtMobileNumber;
    this.edtName = edtName;
    this.scrollView = scrollView;
    this.txtIpGst = txtIpGst;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsumerRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsumerRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_consumer_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsumerRegisterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_gst;
      EditText edtGst = ViewBindings.findChildViewById(rootView, id);
      if (edtGst == null) {
        break missingId;
      }

      id = R.id.edt_mobile_number;
      EditText edtMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtMobileNumber == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Last lookup; if txt_ip_gst is missing, the message names it only when the five earlier
      // views were all found.
      id = R.id.txt_ip_gst;
      TextInputLayout txtIpGst = ViewBindings.findChildViewById(rootView, id);
      if (txtIpGst == null) {
        break missingId;
      }

      // Reached only after six non-null lookups. The cast requires the passed root to be a
      // RelativeLayout.
      return new ActivityConsumerRegisterBinding((RelativeLayout) rootView, btnSubmit, edtGst,
          edtMobileNumber, edtName, scrollView, txtIpGst);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
