/*
 * Inflates the layout and looks up its six required child views by ID. If any is absent it fails
 * at once with that view's resource name; otherwise it keeps the root LinearLayout and the views
 * as final fields.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

import com.quaritra.tvsepay.R;

/**
 * Typed references to the views of the activity_add_edit_payment_mode layout (AddEditPaymentModeActivity).
 */
public final class ActivityAddEditPaymentModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvButtonSave;

  @NonNull
  public final TextInputEditText etPaymentName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwitchMaterial switchActive;

  @NonNull
  public final TextView tvSaveButton;

  @NonNull
  public final TextView tvTitle;

  private ActivityAddEditPaymentModeBinding(@NonNull LinearLayout rootView, @NonNull CardView cvButtonSave, @NonNull TextInputEditText etPaymentName, @NonNull ImageView ivBack, @NonNull SwitchMaterial switchActive, @NonNull TextView tvSaveButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvButtonSave = cvButtonSave;
    this.etPaymentName = etPaymentName;
    this.ivBack = ivBack;
    this.switchActive = switchActive;
    this.tvSaveButton = tvSaveButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEditPaymentModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not applied until a parent
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditPaymentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand, because inflating with attach
    // true would return the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_add_edit_payment_mode, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditPaymentModeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.cv_button_save;
      CardView cvButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (cvButtonSave == null) {
        break missingId;
      }

      id = R.id.et_payment_name;
      TextInputEditText etPaymentName = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.switch_active;
      SwitchMaterial switchActive = ViewBindings.findChildViewById(rootView, id);
      if (switchActive == null) {
        break missingId;
      }

      id = R.id.tv_save_button;
      TextView tvSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityAddEditPaymentModeBinding((LinearLayout) rootView, cvButtonSave, etPaymentName, ivBack, switchActive, tvSaveButton, tvTitle);
    }
    // getResourceName returns the full form, for example "com.quaritra.tvsepay:id/tv_title" when
    // the title view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
