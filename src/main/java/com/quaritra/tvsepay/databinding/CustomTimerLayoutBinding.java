/*
 * Holds typed references into custom_timer_layout: a LinearLayout root, a Button
 * (dialog_submit_btn) and an EditText (edit_timer_id). Inflation always ends in bind, which checks
 * the views in field order and stops at the first one missing, so a layout lacking both reports
 * only the button's id.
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

public final class CustomTimerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogSubmitBtn;

  @NonNull
  public final EditText editTimerId;

  private CustomTimerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogSubmitBtn, @NonNull EditText editTimerId) {
    this.rootView = rootView;
    this.dialogSubmitBtn = dialogSubmitBtn;
    this.editTimerId = editTimerId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTimerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the layout's own root; the manual addView after
    // it does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_timer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTimerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the view that was not found.
    missingId: {
      id = R.id.dialog_submit_btn;
      Button dialogSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubmitBtn == null) {
        break missingId;
      }

      id = R.id.edit_timer_id;
      EditText editTimerId = ViewBindings.findChildViewById(rootView, id);
      if (editTimerId == null) {
        break missingId;
      }

      return new CustomTimerLayoutBinding((LinearLayout) rootView, dialogSubmitBtn, editTimerId);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
