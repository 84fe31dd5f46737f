/*
 * Binds the resetpassword_frag layout: two edit texts, a Button and two text views under a
 * LinearLayout root. The inflate methods create the tree and call bind, which must find all five
 * of those children before the private constructor runs. As a result the public fields are final
 * and never null. bind stops at the first absent child and throws a NullPointerException naming
 * its resource.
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

public final class ResetpasswordFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtmobLabelReset;

  @NonNull
  public final EditText edtmobnoResetnew;

  /**
   * bind assigns the view found under imgSubmit_resetNew to this Button field, so that view must
   * be a Button or the assignment fails with ClassCastException.
   */
  @NonNull
  public final Button imgSubmitResetNew;

  @NonNull
  public final TextView txtresetEntermobLabel;

  @NonNull
  public final TextView txtresetpswdmsgLabel;

  private ResetpasswordFragBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtmobLabelReset, @NonNull EditText edtmobnoResetnew,
      @NonNull Button imgSubmitResetNew, @NonNull TextView txtresetEntermobLabel,
      @NonNull TextView txtresetpswdmsgLabel) {
    this.rootView = rootView;
    this.edtmobLabelReset = edtmobLabelReset;
    this.edtmobnoResetnew = edtmobnoResetnew;
    this.imgSubmitResetNew = imgSubmitResetNew;
    this.txtresetEntermobLabel = txtresetEntermobLabel;
    this.txtresetpswdmsgLabel = txtresetpswdmsgLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetpasswordFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so attaching it and giving it layout parameters is the
    // caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetpasswordFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView does that only when attachToParent is true, and a null
    // parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.resetpassword_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetpasswordFragBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Lookups run in the order edtmob_label_reset, edtmobno_resetnew, imgSubmit_resetNew,
    // txtreset_entermob_label, txtresetpswdmsg_label. Whichever absent ID comes first in that
    // order is the one reported.
    missingId: {
      id = R.id.edtmob_label_reset;
      EditText edtmobLabelReset = ViewBindings.findChildViewById(rootView, id);
      if (edtmobLabelReset == null) {
        break missingId;
      }

      id = R.id.edtmobno_resetnew;
      EditText edtmobnoResetnew = ViewBindings.findChildViewById(rootView, id);
      if (edtmobnoResetnew == null) {
        break missingId;
      }

      id = R.id.imgSubmit_resetNew;
      Button imgSubmitResetNew = ViewBindings.findChildViewById(rootView, id);
      if (imgSubmitResetNew == null) {
        break missingId;
      }

      id = R.id.txtreset_entermob_label;
      TextView txtresetEntermobLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtresetEntermobLabel == null) {
        break missingId;
      }

      id = R.id.txtresetpswdmsg_label;
      TextView txtresetpswdmsgLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtresetpswdmsgLabel == null) {
        break missingId;
      }

      // Reached only when all five views are non-null. The root cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new ResetpasswordFragBinding((LinearLayout) rootView, edtmobLabelReset,
          edtmobnoResetnew, imgSubmitResetNew, txtresetEntermobLabel, txtresetpswdmsgLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
