/*
 * Binds the onboarding_screen_1 layout, whose RelativeLayout root holds ten views, each found by
 * ID: three text views, two buttons, three images, a ScrollView and a nested RelativeLayout.
 * inflate creates the layout and passes the root to bind. bind checks the ten IDs in a fixed order
 * and throws on the first absent one. Otherwise it builds an instance whose final public fields
 * keep the exact capitalisation of their IDs, so Efficiently and SIGNUPNEXT1 are view fields, not
 * types.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class OnboardingScreen1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView Efficiently;

  /**
   * RL is a child found by ID, distinct from the root view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout RL;

  /**
   * RL1 is a ScrollView despite its name, so only ScrollView and ViewGroup methods apply to it.
   */
  @NonNull
  public final ScrollView RL1;

  @NonNull
  public final TextView RetailBilling;

  @NonNull
  public final Button SIGNUPNEXT1;

  @NonNull
  public final TextView Welcome;

  @NonNull
  public final Button btnclose1;

  @NonNull
  public final ImageView img1Singup2;

  @NonNull
  public final ImageView menubook;

  @NonNull
  public final ImageView tvselogo;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private OnboardingScreen1Binding(@NonNull RelativeLayout rootView, @NonNull TextView Efficiently,
      @NonNull RelativeLayout RL, @NonNull ScrollView RL1, @NonNull TextView RetailBilling,
      @NonNull Button SIGNUPNEXT1, @NonNull TextView Welcome, @NonNull Button btnclose1,
      @NonNull ImageView img1Singup2, @NonNull ImageView menubook, @NonNull ImageView tvselogo) {
    this.rootView = rootView;
    this.Efficiently = Efficiently;
    this.RL = RL;
    this.RL1 = RL1;
    this.RetailBilling = RetailBilling;
    this.SIGNUPNEXT1 = SIGNUPNEXT1;
    this.Welcome = Welcome;
    this.btnclose1 = btnclose1;
    this.img1Singup2 = img1Singup2;
    this.menubook = menubook;
    this.tvselogo = tvselogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingScreen1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingScreen1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.onboarding_screen_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingScreen1Binding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.Efficiently;
      TextView Efficiently = ViewBindings.findChildViewById(rootView, id);
      if (Efficiently == null) {
        break missingId;
      }

      id = R.id.RL;
      // Because the result is cast to RelativeLayout on assignment, a view with ID RL of another
      // type throws ClassCastException instead of reaching the null check.
      RelativeLayout RL = ViewBindings.findChildViewById(rootView, id);
      if (RL == null) {
        break missingId;
      }

      id = R.id.RL1;
      // The same ID-to-type rule holds here: the view with ID RL1 must be a ScrollView, or
      // assignment throws ClassCastException.
      ScrollView RL1 = ViewBindings.findChildViewById(rootView, id);
      if (RL1 == null) {
        break missingId;
      }

      id = R.id.RetailBilling;
      TextView RetailBilling = ViewBindings.findChildViewById(rootView, id);
      if (RetailBilling == null) {
        break missingId;
      }

      id = R.id.SIGNUPNEXT1;
      Button SIGNUPNEXT1 = ViewBindings.findChildViewById(rootView, id);
      if (SIGNUPNEXT1 == null) {
        break missingId;
      }

      id = R.id.Welcome;
      TextView Welcome = ViewBindings.findChildViewById(rootView, id);
      if (Welcome == null) {
        break missingId;
      }

      id = R.id.btnclose1;
      Button btnclose1 = ViewBindings.findChildViewById(rootView, id);
      if (btnclose1 == null) {
        break missingId;
      }

      // The ID keeps the spelling img1Singup2 as given; the field matches it exactly.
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

      id = R.id.tvselogo;
      ImageView tvselogo = ViewBindings.findChildViewById(rootView, id);
      if (tvselogo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all ten
      // lookups.
      return new OnboardingScreen1Binding((RelativeLayout) rootView, Efficiently, RL, RL1,
          RetailBilling, SIGNUPNEXT1, Welcome, btnclose1, img1Singup2, menubook, tvselogo);
    }
    // For example, if menubook is absent, the first eight lookups succeed, id holds R.id.menubook,
    // tvselogo is never checked, and the message names menubook only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
