/*
 * Binds the nav_footer_navigation layout, a LinearLayout root holding two text views found by the
 * IDs tv_terms_and_conditions_Link_nav and tv_web_portal_link. inflate creates the layout and
 * hands its root to bind. bind looks up both views in order and throws on the first one that is
 * absent; otherwise it returns an object whose final fields give callers direct access to the two
 * views.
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

import com.quaritra.tvsepay.R;

public final class NavFooterNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTermsAndConditionsLinkNav;

  @NonNull
  public final TextView tvWebPortalLink;

  private NavFooterNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTermsAndConditionsLinkNav, @NonNull TextView tvWebPortalLink) {
    this.rootView = rootView;
    this.tvTermsAndConditionsLinkNav = tvTermsAndConditionsLinkNav;
    this.tvWebPortalLink = tvWebPortalLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavFooterNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFooterNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.nav_footer_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavFooterNavigationBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The resource ID keeps its capital L and underscores, while the field name drops them, so
      // search the layout by this ID rather than by the field name.
      id = R.id.tv_terms_and_conditions_Link_nav;
      TextView tvTermsAndConditionsLinkNav = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditionsLinkNav == null) {
        break missingId;
      }

      id = R.id.tv_web_portal_link;
      TextView tvWebPortalLink = ViewBindings.findChildViewById(rootView, id);
      if (tvWebPortalLink == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // succeeded.
      return new NavFooterNavigationBinding((LinearLayout) rootView, tvTermsAndConditionsLinkNav,
          tvWebPortalLink);
    }
    // If tv_web_portal_link is absent, the terms view has already been found, id holds
    // R.id.tv_web_portal_link, and getResourceName supplies that ID's full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
