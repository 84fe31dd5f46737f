/*
 * Holds typed references into dialogue_payment_mode: a RadioGroup rgPaymentMode and two
 * RadioButtons, rbCard and rbQR, under a LinearLayout root. Inflation returns through bind, which
 * resolves the buttons first and the group last and builds the binding only when all three are
 * found.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class DialoguePaymentModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the three views is found by id under the root, so the binding holds no link between
   * the buttons and the group.
   */
  @NonNull
  public final RadioButton rbCard;

  @NonNull
  public final RadioButton rbQR;

  @NonNull
  public final RadioGroup rgPaymentMode;

  private DialoguePaymentModeBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbCard,
      @NonNull RadioButton rbQR, @NonNull RadioGroup rgPaymentMode) {
    this.rootView = rootView;
    this.rbCard = rbCard;
    this.rbQR = rbQR;
    this.rgPaymentMode = rgPaymentMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialoguePaymentModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialoguePaymentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of the parent; attaching is
    // done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialogue_payment_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialoguePaymentModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rbCard;
      RadioButton rbCard = ViewBindings.findChildViewById(rootView, id);
      if (rbCard == null) {
        break missingId;
      }

      id = R.id.rbQR;
      RadioButton rbQR = ViewBindings.findChildViewById(rootView, id);
      if (rbQR == null) {
        break missingId;
      }

      id = R.id.rgPaymentMode;
      RadioGroup rgPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (rgPaymentMode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new DialoguePaymentModeBinding((LinearLayout) rootView, rbCard, rbQR, rgPaymentMode);
    }
    // Builds the message from the resource name of whichever id the failed lookup left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
