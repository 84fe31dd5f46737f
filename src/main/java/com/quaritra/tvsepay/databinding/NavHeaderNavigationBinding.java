/*
 * Binds the nav_header_navigation layout, whose LinearLayout root holds a CircleImageView, an
 * ImageView and two text views. inflate creates the layout and passes its root to bind. bind looks
 * up four children by ID in a fixed order, and it stores the root itself as navLlId instead of
 * searching for it. The result exposes five final view fields plus getRoot, and two of these are
 * one object: getRoot's value and navLlId.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NavHeaderNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imageViewProfilepic;

  @NonNull
  public final ImageView imgNavLogout;

  @NonNull
  public final LinearLayout navLlId;

  @NonNull
  public final TextView textviewWelcome;

  @NonNull
  public final TextView tvUsername;

  private NavHeaderNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imageViewProfilepic, @NonNull ImageView imgNavLogout,
      @NonNull LinearLayout navLlId, @NonNull TextView textviewWelcome,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.imageViewProfilepic = imageViewProfilepic;
    this.imgNavLogout = imgNavLogout;
    this.navLlId = navLlId;
    this.textviewWelcome = textviewWelcome;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.nav_header_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderNavigationBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.imageView_profilepic;
      // The lookup's result is cast to CircleImageView, so a view with this ID of another type
      // throws ClassCastException instead of returning null.
      CircleImageView imageViewProfilepic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfilepic == null) {
        break missingId;
      }

      id = R.id.img_nav_logout;
      ImageView imgNavLogout = ViewBindings.findChildViewById(rootView, id);
      if (imgNavLogout == null) {
        break missingId;
      }

      // navLlId is the view passed to bind, cast rather than looked up, so it needs no null check.
      // A root that is not a LinearLayout fails here with ClassCastException, before
      // textview_welcome and tv_username are checked.
      LinearLayout navLlId = (LinearLayout) rootView;

      id = R.id.textview_welcome;
      TextView textviewWelcome = ViewBindings.findChildViewById(rootView, id);
      if (textviewWelcome == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // This second cast is of the same object already held in navLlId.
      return new NavHeaderNavigationBinding((LinearLayout) rootView, imageViewProfilepic,
          imgNavLogout, navLlId, textviewWelcome, tvUsername);
    }
    // For example, if textview_welcome is absent, the first two lookups and the root cast succeed,
    // id holds R.id.textview_welcome, and tv_username is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
