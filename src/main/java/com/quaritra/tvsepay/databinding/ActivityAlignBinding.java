/*
 * Finds the five id-bearing views of the activity_align layout (a text view, a radio group and
 * three radio buttons) and keeps them in final fields beside the root LinearLayout. Both inflate
 * methods funnel into bind. bind looks up each view by id in a fixed order and either returns a
 * complete binding or throws NullPointerException naming the first id it could not find.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ActivityAlignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemName3;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioButton rdoCenter;

  @NonNull
  public final RadioButton rdoLeft;

  @NonNull
  public final RadioButton rdoRight;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only once all five
   * views are found.
   */
  private ActivityAlignBinding(@NonNull LinearLayout rootView, @NonNull TextView itemName3,
      @NonNull RadioGroup radioGroup1, @NonNull RadioButton rdoCenter,
      @NonNull RadioButton rdoLeft, @NonNull RadioButton rdoRight) {
    this.rootView = rootView;
    this.itemName3 = itemName3;
    this.radioGroup1 = radioGroup1;
    this.rdoCenter = rdoCenter;
    this.rdoLeft = rdoLeft;
    this.rdoRight = rdoRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_align, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlignBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each break leaves this labelled block, skipping the return and reaching the throw with id
    // set to the view that failed.
    missingId: {
      id = R.id.itemName3;
      TextView itemName3 = ViewBindings.findChildViewById(rootView, id);
      if (itemName3 == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.rdoCenter;
      RadioButton rdoCenter = ViewBindings.findChildViewById(rootView, id);
      if (rdoCenter == null) {
        break missingId;
      }

      id = R.id.rdoLeft;
      RadioButton rdoLeft = ViewBindings.findChildViewById(rootView, id);
      if (rdoLeft == null) {
        break missingId;
      }

      id = R.id.rdoRight;
      RadioButton rdoRight = ViewBindings.findChildViewById(rootView, id);
      if (rdoRight == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout, so bind throws ClassCastException if given a root of
      // another type.
      return new ActivityAlignBinding((LinearLayout) rootView, itemName3, radioGroup1, rdoCenter,
          rdoLeft, rdoRight);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the error
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
