/*
 * Binds the activity_print_text layout, exposing a print button, a check box and a text input.
 * bind finds the three children under the LinearLayout root in that order and builds a holder with
 * final fields. inflate is the entry point when the view tree does not exist yet, and it also ends
 * in bind.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ActivityPrintTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btPrint;

  @NonNull
  public final CheckBox checkBoxAuto;

  @NonNull
  public final EditText etInput1;

  private ActivityPrintTextBinding(@NonNull LinearLayout rootView, @NonNull Button btPrint,
      @NonNull CheckBox checkBoxAuto, @NonNull EditText etInput1) {
    this.rootView = rootView;
    this.btPrint = btPrint;
    this.checkBoxAuto = checkBoxAuto;
    this.etInput1 = etInput1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving the caller to add the root to a window or view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below rather than in the inflater, so a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_print_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintTextBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and falls through to the throw, with id naming the view that was
    // not found.
    missingId: {
      id = R.id.bt_print;
      Button btPrint = ViewBindings.findChildViewById(rootView, id);
      if (btPrint == null) {
        break missingId;
      }

      id = R.id.checkBoxAuto;
      CheckBox checkBoxAuto = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAuto == null) {
        break missingId;
      }

      id = R.id.et_input_1;
      EditText etInput1 = ViewBindings.findChildViewById(rootView, id);
      if (etInput1 == null) {
        break missingId;
      }

      return new ActivityPrintTextBinding((LinearLayout) rootView, btPrint, checkBoxAuto,
          etInput1);
    }
    // If et_input_1 is the only missing id, bt_print and checkBoxAuto are found first and the
    // message reports R.id.et_input_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
