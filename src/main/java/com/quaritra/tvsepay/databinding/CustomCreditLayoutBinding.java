/*
 * Binds the custom credit collection layout: a total due text, an amount field, a radio group with
 * two radio buttons, and a collect button. bind looks up the six children by ID in order and
 * builds the binding only when all are present; otherwise it throws with the missing ID's resource
 * name. Both inflate methods produce the root and then delegate to bind.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class CustomCreditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCollect;

  @NonNull
  public final EditText edtAmount;

  @NonNull
  public final RadioGroup groupradio;

  @NonNull
  public final RadioButton radiaId1;

  @NonNull
  public final RadioButton radiaId2;

  @NonNull
  public final TextView tvTotalDue;

  private CustomCreditLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnCollect,
      @NonNull EditText edtAmount, @NonNull RadioGroup groupradio, @NonNull RadioButton radiaId1,
      @NonNull RadioButton radiaId2, @NonNull TextView tvTotalDue) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.edtAmount = edtAmount;
    this.groupradio = groupradio;
    this.radiaId1 = radiaId1;
    this.radiaId2 = radiaId2;
    this.tvTotalDue = tvTotalDue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCreditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCreditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is given the parent only for layout parameters; the root is attached by hand below
    // if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_credit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCreditLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_collect;
      Button btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.edt_amount;
      EditText edtAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtAmount == null) {
        break missingId;
      }

      id = R.id.groupradio;
      RadioGroup groupradio = ViewBindings.findChildViewById(rootView, id);
      if (groupradio == null) {
        break missingId;
      }

      // The radio buttons are looked up from the root, not from groupradio; findChildViewById
      // searches every descendant of the root, so they are found wherever they sit in the tree.
      id = R.id.radia_id1;
      RadioButton radiaId1 = ViewBindings.findChildViewById(rootView, id);
      if (radiaId1 == null) {
        break missingId;
      }

      id = R.id.radia_id2;
      RadioButton radiaId2 = ViewBindings.findChildViewById(rootView, id);
      if (radiaId2 == null) {
        break missingId;
      }

      id = R.id.tvTotalDue;
      TextView tvTotalDue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDue == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CustomCreditLayoutBinding((LinearLayout) rootView, btnCollect, edtAmount,
          groupradio, radiaId1, radiaId2, tvTotalDue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
