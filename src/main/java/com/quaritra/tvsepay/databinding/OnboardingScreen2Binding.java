/*
 * Binds the onboarding_screen_2 layout: a RelativeLayout root with text views, buttons, images, a
 * ScrollView and four nested RelativeLayouts. inflate creates the layout and passes its root to
 * bind. bind performs eleven ID lookups in a fixed order and also stores the root as MainRL. It
 * throws on the first absent view, so later IDs go unchecked. The constructor receives the root
 * twice, so getRoot and MainRL return the same object.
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

public final class OnboardingScreen2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView CashierSetup;

  @NonNull
  public final RelativeLayout MainRL;

  @NonNull
  public final RelativeLayout RL;

  /**
   * RL11, RL12 and RL13 come from IDs RL1_1, RL1_2 and RL1_3; the field names drop the underscore,
   * so search the layout by ID.
   */
  @NonNull
  public final RelativeLayout RL11;

  @NonNull
  public final RelativeLayout RL12;

  @NonNull
  public final RelativeLayout RL13;

  @NonNull
  public final Button SIGNUPNEXT2;

  @NonNull
  public final Button btnclose2;

  @NonNull
  public final ImageView img1Singup2;

  @NonNull
  public final ImageView menubook;

  /**
   * scrollviewRL is a ScrollView, so the RelativeLayouts above are not its type despite the shared
   * RL suffix.
   */
  @NonNull
  public final ScrollView scrollviewRL;

  @NonNull
  public final TextView txtt2;

  private OnboardingScreen2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView CashierSetup, @NonNull RelativeLayout MainRL, @NonNull RelativeLayout RL,
      @NonNull RelativeLayout RL11, @NonNull RelativeLayout RL12, @NonNull RelativeLayout RL13,
      @NonNull Button SIGNUPNEXT2, @NonNull Button btnclose2, @NonNull ImageView img1Singup2,
      @NonNull ImageView menubook, @NonNull ScrollView scrollviewRL, @NonNull TextView txtt2) {
    this.rootView = rootView;
    this.CashierSetup = CashierSetup;
    this.MainRL = MainRL;
    this.RL = RL;
    this.RL11 = RL11;
    this.RL12 = RL12;
    this.RL13 = RL13;
    this.SIGNUPNEXT2 = SIGNUPNEXT2;
    this.btnclose2 = btnclose2;
    this.img1Singup2 = img1Singup2;
    this.menubook = menubook;
    this.scrollviewRL = scrollviewRL;
    this.txtt2 = txtt2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingScreen2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingScreen2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.onboarding_screen_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingScreen2Binding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.CashierSetup;
      TextView CashierSetup = ViewBindings.findChildViewById(rootView, id);
      if (CashierSetup == null) {
        break missingId;
      }

      // MainRL is the root passed in, cast without a lookup or null check. A root that is not a
      // RelativeLayout throws ClassCastException here, before RL and every later ID is searched
      // for.
      RelativeLayout MainRL = (RelativeLayout) rootView;

      id = R.id.RL;
      RelativeLayout RL = ViewBindings.findChildViewById(rootView, id);
      if (RL == null) {
        break missingId;
      }

      // The field RL11 is filled from ID RL1_1; a view with that ID that is not a RelativeLayout
      // throws ClassCastException on assignment.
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

      id = R.id.SIGNUPNEXT2;
      Button SIGNUPNEXT2 = ViewBindings.findChildViewById(rootView, id);
      if (SIGNUPNEXT2 == null) {
        break missingId;
      }

      id = R.id.btnclose2;
      Button btnclose2 = ViewBindings.findChildViewById(rootView, id);
      if (btnclose2 == null) {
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

      id = R.id.scrollviewRL;
      ScrollView scrollviewRL = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewRL == null) {
        break missingId;
      }

      id = R.id.txtt2;
      TextView txtt2 = ViewBindings.findChildViewById(rootView, id);
      if (txtt2 == null) {
        break missingId;
      }

      // MainRL is passed as both rootView and the MainRL field, so no second cast of rootView is
      // needed and the two fields always refer to one view.
      return new OnboardingScreen2Binding(MainRL, CashierSetup, MainRL, RL, RL11, RL12, RL13,
          SIGNUPNEXT2, btnclose2, img1Singup2, menubook, scrollviewRL, txtt2);
    }
    // For example, if RL1_2 is absent, CashierSetup, RL and RL1_1 have been found and the root
    // cast done, id holds R.id.RL1_2, and the message names RL1_2 rather than the field RL12.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
