/*
 * Holds typed references into enter_amount_dialog: two Buttons, btnBackCancel and btnBackOk, and
 * an EditText, edtAmt, under a LinearLayout root. Callers inflate the layout or bind an existing
 * view; bind resolves the three views in order and throws a NullPointerException naming the first
 * one missing.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class EnterAmountDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBackCancel;

  @NonNull
  public final Button btnBackOk;

  @NonNull
  public final EditText edtAmt;

  private EnterAmountDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnBackCancel,
      @NonNull Button btnBackOk, @NonNull EditText edtAmt) {
    this.rootView = rootView;
    this.btnBackCancel = btnBackCancel;
    this.btnBackOk = btnBackOk;
    this.edtAmt = edtAmt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterAmountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterAmountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root; when attachment is requested,
    // addView does it and a null parent fails there.
    View root = inflater.inflate(R.layout.enter_amount_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterAmountDialogBinding bind(@NonNull View rootView) {
    int id;
    // For example, if both buttons exist but edt_amt does not, the third lookup returns null with
    // id already set to edt_amt, and the break sends that id to the error path.
    missingId: {
      id = R.id.btn_back_cancel;
      Button btnBackCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnBackCancel == null) {
        break missingId;
      }

      id = R.id.btn_back_ok;
      Button btnBackOk = ViewBindings.findChildViewById(rootView, id);
      if (btnBackOk == null) {
        break missingId;
      }

      id = R.id.edt_amt;
      EditText edtAmt = ViewBindings.findChildViewById(rootView, id);
      if (edtAmt == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; the buttons and field come straight from the lookups
      // above.
      return new EnterAmountDialogBinding((LinearLayout) rootView, btnBackCancel, btnBackOk,
          edtAmt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
