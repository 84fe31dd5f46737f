/*
 * Binds the option_switch layout's container, switch and label to typed fields. inflate builds
 * option_switch and hands its root to bind. bind looks up childContainer, switchOption and tvLabel
 * in that order, then builds the binding or throws naming the first missing id.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.quaritra.tvsepay.R;

public final class OptionSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * LinearLayout with id childContainer, found among rootView's descendants.
   */
  @NonNull
  public final LinearLayout childContainer;

  /**
   * Material switch with id switchOption; the generic lookup is assigned as SwitchMaterial, so a
   * view of another class under that id fails with ClassCastException at the assignment.
   */
  @NonNull
  public final SwitchMaterial switchOption;

  @NonNull
  public final TextView tvLabel;

  private OptionSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout childContainer, @NonNull SwitchMaterial switchOption,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.childContainer = childContainer;
    this.switchOption = switchOption;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind gets the layout root; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.option_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.childContainer;
      LinearLayout childContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContainer == null) {
        break missingId;
      }

      id = R.id.switchOption;
      SwitchMaterial switchOption = ViewBindings.findChildViewById(rootView, id);
      if (switchOption == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new OptionSwitchBinding((LinearLayout) rootView, childContainer, switchOption, tvLabel);
    }
    // For example, a layout that has childContainer but lacks switchOption reports the
    // switchOption resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
