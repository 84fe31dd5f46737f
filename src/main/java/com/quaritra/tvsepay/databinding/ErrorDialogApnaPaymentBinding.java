/*
 * Holds typed references into error_dialog_apna_payment: two Buttons, btnDialog and
 * btnDialogCancel, and a TextView, textDialog. Unlike the LinearLayout-rooted bindings in this
 * package, the root here is a RelativeLayout, so getRoot and the cast in bind use that type.
 * Inflation ends in bind, which throws a NullPointerException naming the first id it cannot find.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ErrorDialogApnaPaymentBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so bind only succeeds when the inflated root has that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDialog;

  @NonNull
  public final Button btnDialogCancel;

  @NonNull
  public final TextView textDialog;

  private ErrorDialogApnaPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDialog, @NonNull Button btnDialogCancel, @NonNull TextView textDialog) {
    this.rootView = rootView;
    this.btnDialog = btnDialog;
    this.btnDialogCancel = btnDialogCancel;
    this.textDialog = textDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorDialogApnaPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorDialogApnaPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root, not the parent; addView
    // attaches it when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.error_dialog_apna_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorDialogApnaPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_dialog;
      Button btnDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnDialog == null) {
        break missingId;
      }

      id = R.id.btn_dialog_cancel;
      Button btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.text_dialog;
      TextView textDialog = ViewBindings.findChildViewById(rootView, id);
      if (textDialog == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException for a root
      // that is not a RelativeLayout.
      return new ErrorDialogApnaPaymentBinding((RelativeLayout) rootView, btnDialog,
          btnDialogCancel, textDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
