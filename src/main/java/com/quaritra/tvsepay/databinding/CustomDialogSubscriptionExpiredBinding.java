/*
 * Base type for the data-bound subscription-expired dialog, declaring its five views and the
 * static factories that create a binding from the layout. Each inflate and bind overload without a
 * component argument supplies DataBindingUtil.getDefaultComponent() and forwards to its deprecated
 * twin, which calls into ViewDataBinding. What comes back is one of the layout-variant subclasses,
 * so callers hold only this base type.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaritra.tvsepay.R;

/**
 * Shared base for the subscription-expired dialog layout (default and landscape variants), with
 * the views FastCheckOutFragment fills: operator, outlet, active and expiry dates, and close.
 */
public abstract class CustomDialogSubscriptionExpiredBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ImgClose;

  @NonNull
  public final AppCompatTextView tieOperatorName;

  @NonNull
  public final AppCompatTextView tieOutletName;

  @NonNull
  public final AppCompatTextView tvActiveDate;

  @NonNull
  public final AppCompatTextView tvInActiveDate;

  /**
   * Subclasses pass the views they found in this fixed parameter order. Both pass 0 for
   * _localFieldCount, meaning there are no observable fields to track.
   */
  protected CustomDialogSubscriptionExpiredBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ImgClose, AppCompatTextView tieOperatorName,
      AppCompatTextView tieOutletName, AppCompatTextView tvActiveDate,
      AppCompatTextView tvInActiveDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ImgClose = ImgClose;
    this.tieOperatorName = tieOperatorName;
    this.tieOutletName = tieOutletName;
    this.tvActiveDate = tvActiveDate;
    this.tvInActiveDate = tvInActiveDate;
  }

  @NonNull
  public static CustomDialogSubscriptionExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomDialogSubscriptionExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build. With attachToRoot true, the
    // inflated view is also added to root, as LayoutInflater does.
    return ViewDataBinding.<CustomDialogSubscriptionExpiredBinding>inflateInternal(inflater, R.layout.custom_dialog_subscription_expired, root, attachToRoot, component);
  }

  @NonNull
  public static CustomDialogSubscriptionExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomDialogSubscriptionExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place getRoot() itself, for example as a
    // dialog's content view.
    return ViewDataBinding.<CustomDialogSubscriptionExpiredBinding>inflateInternal(inflater, R.layout.custom_dialog_subscription_expired, null, false, component);
  }

  @NonNull
  public static CustomDialogSubscriptionExpiredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomDialogSubscriptionExpiredBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general result of ViewDataBinding's bind to this type; view is expected to be the
    // root of custom_dialog_subscription_expired.
    return (CustomDialogSubscriptionExpiredBinding)bind(component, view, R.layout.custom_dialog_subscription_expired);
  }
}
