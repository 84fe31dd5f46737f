/*
 * Holds typed references to a toolbar layout whose root is a Toolbar, so callers reach its badge,
 * button, image, text and container views without repeated lookups. Callers get an instance
 * through inflate, which builds the view tree and passes it to bind, or they call bind directly on
 * a tree inflated elsewhere. bind resolves each required child by id in a fixed order and fails on
 * the first one absent, so a constructed binding has every field set. The root serves as both
 * getRoot() and the toolbar field.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

/**
 * A view binding class for the layout file {@code toolbar.xml}.
 */
public final class ToolbarBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot(); it is the same object as the public toolbar
   * field because bind assigns both from casts of the same root view.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final RelativeLayout badgeLayout1;

  @NonNull
  public final Button buttonImageApproval;

  @NonNull
  public final ImageView imgNotifications;

  @NonNull
  public final ImageView imgViewTypeSelect;

  @NonNull
  public final ImageView imgback;

  @NonNull
  public final ImageView imvAddCartIcon;

  @NonNull
  public final ImageView imvClearCartIcon;

  @NonNull
  public final ImageView imvQrCode;

  @NonNull
  public final ImageView imvRefreshNetIcon;

  @NonNull
  public final ImageView imvScanProductIcon;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout saleLayoutToolbar;

  @NonNull
  public final LinearLayout toolDataLayout;

  /**
   * Not looked up by id: bind takes it from the root itself, so it is never a separate child view.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final RelativeLayout viewTypeSelect;

  /**
   * Private so that every instance comes from bind, which has already checked each child argument
   * for null.
   */
  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull RelativeLayout badgeLayout1,
      @NonNull Button buttonImageApproval, @NonNull ImageView imgNotifications,
      @NonNull ImageView imgViewTypeSelect, @NonNull ImageView imgback,
      @NonNull ImageView imvAddCartIcon, @NonNull ImageView imvClearCartIcon,
      @NonNull ImageView imvQrCode, @NonNull ImageView imvRefreshNetIcon,
      @NonNull ImageView imvScanProductIcon, @NonNull RelativeLayout relativeLayout,
      @NonNull LinearLayout saleLayoutToolbar, @NonNull LinearLayout toolDataLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvNotification, @NonNull TextView tvWelcome,
      @NonNull RelativeLayout viewTypeSelect) {
    this.rootView = rootView;
    this.badgeLayout1 = badgeLayout1;
    this.buttonImageApproval = buttonImageApproval;
    this.imgNotifications = imgNotifications;
    this.imgViewTypeSelect = imgViewTypeSelect;
    this.imgback = imgback;
    this.imvAddCartIcon = imvAddCartIcon;
    this.imvClearCartIcon = imvClearCartIcon;
    this.imvQrCode = imvQrCode;
    this.imvRefreshNetIcon = imvRefreshNetIcon;
    this.imvScanProductIcon = imvScanProductIcon;
    this.relativeLayout = relativeLayout;
    this.saleLayoutToolbar = saleLayoutToolbar;
    this.toolDataLayout = toolDataLayout;
    this.toolbar = toolbar;
    this.tvNotification = tvNotification;
    this.tvWelcome = tvWelcome;
    this.viewTypeSelect = viewTypeSelect;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent from which to build layout parameters for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false and adds the root afterward, so bind runs on the layout
    // root rather than on the parent that attaching would return, while the parent still supplies
    // layout parameters. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, then breaks out of this labeled block on null; after the
    // block, id therefore names the first view that was missing, and later lookups are skipped.
    missingId: {
      id = R.id.badge_layout1;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so an id placed on the root would be reported missing.
      RelativeLayout badgeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout1 == null) {
        break missingId;
      }

      id = R.id.button_image_approval;
      Button buttonImageApproval = ViewBindings.findChildViewById(rootView, id);
      if (buttonImageApproval == null) {
        break missingId;
      }

      id = R.id.img_notifications;
      ImageView imgNotifications = ViewBindings.findChildViewById(rootView, id);
      if (imgNotifications == null) {
        break missingId;
      }

      id = R.id.img_view_type_select;
      ImageView imgViewTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgViewTypeSelect == null) {
        break missingId;
      }

      id = R.id.imgback;
      ImageView imgback = ViewBindings.findChildViewById(rootView, id);
      if (imgback == null) {
        break missingId;
      }

      id = R.id.imv_add_cart_icon;
      ImageView imvAddCartIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvAddCartIcon == null) {
        break missingId;
      }

      id = R.id.imv_clear_cart_icon;
      ImageView imvClearCartIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvClearCartIcon == null) {
        break missingId;
      }

      id = R.id.imv_qr_code;
      ImageView imvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imvQrCode == null) {
        break missingId;
      }

      id = R.id.imv_refresh_net_icon;
      ImageView imvRefreshNetIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvRefreshNetIcon == null) {
        break missingId;
      }

      id = R.id.imv_scan_product_icon;
      ImageView imvScanProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvScanProductIcon == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.sale_layout_toolbar;
      LinearLayout saleLayoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (saleLayoutToolbar == null) {
        break missingId;
      }

      id = R.id.tool_data_layout;
      LinearLayout toolDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolDataLayout == null) {
        break missingId;
      }

      // Casts rather than looks up, so the root must be a Toolbar or ClassCastException is thrown
      // here, which only happens after the earlier lookups have all succeeded.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.view_type_select;
      RelativeLayout viewTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeSelect == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new ToolbarBinding((Toolbar) rootView, badgeLayout1, buttonImageApproval,
          imgNotifications, imgViewTypeSelect, imgback, imvAddCartIcon, imvClearCartIcon,
          imvQrCode, imvRefreshNetIcon, imvScanProductIcon, relativeLayout, saleLayoutToolbar,
          toolDataLayout, toolbar, tvNotification, tvWelcome, viewTypeSelect);
    }
    // Turns the numeric id into its package:type/entry name; for a missing tv_welcome the message
    // ends with the package name followed by :id/tv_welcome.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
