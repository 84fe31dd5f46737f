/*
 * Binds the views of the onboarding_screen_3 layout to typed final fields, so callers reach them
 * without lookups. Callers get an instance through inflate, which builds the layout and hands it
 * to bind. They can also call bind directly on a view already inflated from that layout. bind
 * looks up ten child ids in a fixed order and passes them to the private constructor, or throws
 * naming the first id it could not find, so a built instance never holds a null view.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class OnboardingScreen3Binding implements ViewBinding {
  /**
   * Top-level view of the layout; getRoot returns it, and bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView CashierSetup;

  /**
   * Holds the view with id RL1_1; RL12 and RL13 likewise hold RL1_2 and RL1_3.
   */
  @NonNull
  public final RelativeLayout RL11;

  @NonNull
  public final RelativeLayout RL12;

  @NonNull
  public final RelativeLayout RL13;

  @NonNull
  public final RelativeLayout RL2;

  @NonNull
  public final Button SIGNUPNEXT3;

  @NonNull
  public final Button btnclose3;

  @NonNull
  public final ImageView img1Singup2;

  @NonNull
  public final ImageView menubook;

  @NonNull
  public final TextView txtt;

  private OnboardingScreen3Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView CashierSetup, @NonNull RelativeLayout RL11, @NonNull RelativeLayout RL12,
      @NonNull RelativeLayout RL13, @NonNull RelativeLayout RL2, @NonNull Button SIGNUPNEXT3,
      @NonNull Button btnclose3, @NonNull ImageView img1Singup2, @NonNull ImageView menubook,
      @NonNull TextView txtt) {
    this.rootView = rootView;
    this.CashierSetup = CashierSetup;
    this.RL11 = RL11;
    this.RL12 = RL12;
    this.RL13 = RL13;
    this.RL2 = RL2;
    this.SIGNUPNEXT3 = SIGNUPNEXT3;
    this.btnclose3 = btnclose3;
    this.img1Singup2 = img1Singup2;
    this.menubook = menubook;
    this.txtt = txtt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingScreen3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingScreen3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root by hand keeps root pointing at the inflated layout,
    // because inflate with attach set returns the parent instead; attachToParent true with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.onboarding_screen_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingScreen3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the earliest
      // one here, e.g. CashierSetup before txtt.
      id = R.id.CashierSetup;
      TextView CashierSetup = ViewBindings.findChildViewById(rootView, id);
      if (CashierSetup == null) {
        break missingId;
      }

      id = R.id.RL1_1;
      RelativeLayout RL11 = ViewBindings.findChildViewById(rootView, id);
      if (RL11 == null) {
        break missingId;
      }

      id = R.id.RL1_2;
      RelativeLayout RL12 = ViewBindings.findChildViewById(rootView, id);
      if (RL12 == null) {
        break missingId;
      }

      id = R.id.RL1_3;
      RelativeLayout RL13 = ViewBindings.findChildViewById(rootView, id);
      if (RL13 == null) {
        break missingId;
      }

      id = R.id.RL2;
      RelativeLayout RL2 = ViewBindings.findChildViewById(rootView, id);
      if (RL2 == null) {
        break missingId;
      }

      id = R.id.SIGNUPNEXT3;
      Button SIGNUPNEXT3 = ViewBindings.findChildViewById(rootView, id);
      if (SIGNUPNEXT3 == null) {
        break missingId;
      }

      id = R.id.btnclose3;
      Button btnclose3 = ViewBindings.findChildViewById(rootView, id);
      if (btnclose3 == null) {
        break missingId;
      }

      id = R.id.img1Singup2;
      ImageView img1Singup2 = ViewBindings.findChildViewById(rootView, id);
      if (img1Singup2 == null) {
        break missingId;
      }

      id = R.id.menubook;
      ImageView menubook = ViewBindings.findChildViewById(rootView, id);
      if (menubook == null) {
        break missingId;
      }

      id = R.id.txtt;
      TextView txtt = ViewBindings.findChildViewById(rootView, id);
      if (txtt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when it
      // contains all ten ids.
      return new OnboardingScreen3Binding((RelativeLayout) rootView, CashierSetup, RL11, RL12, RL13,
          RL2, SIGNUPNEXT3, btnclose3, img1Singup2, menubook, txtt);
    }
    // getResourceName gives the full package, type and entry name for the id the break left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
