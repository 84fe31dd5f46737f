/*
 * Declares the typed view fields for the subscription-details layout and the static entry points
 * that create a binding for it. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_subscription_details. The data-binding library then constructs the concrete
 * subclass, which passes the fifteen text views to the protected constructor. The overloads
 * without a component argument fill it in with DataBindingUtil.getDefaultComponent().
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaritra.tvsepay.R;

/**
 * Abstract, so instances come only from a subclass. The declared fields are the whole typed view
 * surface callers use, and there are no variables.
 */
public abstract class FragmentSubscriptionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tieActive;

  @NonNull
  public final AppCompatTextView tieInActive;

  @NonNull
  public final AppCompatTextView tieOperatorName;

  @NonNull
  public final AppCompatTextView tieOutletName;

  @NonNull
  public final AppCompatTextView tieSubscriptionId;

  @NonNull
  public final AppCompatTextView tvActive;

  @NonNull
  public final AppCompatTextView tvInActive;

  @NonNull
  public final AppCompatTextView tvOperatorName;

  @NonNull
  public final AppCompatTextView tvOutletName;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvStatusActive;

  @NonNull
  public final AppCompatTextView tvStatusExpired;

  @NonNull
  public final AppCompatTextView tvStatusFreeTrial;

  @NonNull
  public final AppCompatTextView tvSubscriptionDetails;

  @NonNull
  public final AppCompatTextView tvsubscriptionId;

  /**
   * Subclasses supply the views by position in this exact parameter order, with _localFieldCount
   * set to the number of observed fields. Because all the views share one type, a swapped argument
   * would store the wrong text view in a field without any error.
   */
  protected FragmentSubscriptionDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tieActive, AppCompatTextView tieInActive,
      AppCompatTextView tieOperatorName, AppCompatTextView tieOutletName,
      AppCompatTextView tieSubscriptionId, AppCompatTextView tvActive,
      AppCompatTextView tvInActive, AppCompatTextView tvOperatorName,
      AppCompatTextView tvOutletName, AppCompatTextView tvStatus,
      AppCompatTextView tvStatusActive, AppCompatTextView tvStatusExpired,
      AppCompatTextView tvStatusFreeTrial, AppCompatTextView tvSubscriptionDetails,
      AppCompatTextView tvsubscriptionId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tieActive = tieActive;
    this.tieInActive = tieInActive;
    this.tieOperatorName = tieOperatorName;
    this.tieOutletName = tieOutletName;
    this.tieSubscriptionId = tieSubscriptionId;
    this.tvActive = tvActive;
    this.tvInActive = tvInActive;
    this.tvOperatorName = tvOperatorName;
    this.tvOutletName = tvOutletName;
    this.tvStatus = tvStatus;
    this.tvStatusActive = tvStatusActive;
    this.tvStatusExpired = tvStatusExpired;
    this.tvStatusFreeTrial = tvStatusFreeTrial;
    this.tvSubscriptionDetails = tvSubscriptionDetails;
    this.tvsubscriptionId = tvsubscriptionId;
  }

  @NonNull
  public static FragmentSubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged, so with true the view is added to root during
    // inflation.
    return ViewDataBinding.<FragmentSubscriptionDetailsBinding>inflateInternal(inflater, R.layout.fragment_subscription_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, matching the single-argument overload.
    return ViewDataBinding.<FragmentSubscriptionDetailsBinding>inflateInternal(inflater, R.layout.fragment_subscription_details, null, false, component);
  }

  @NonNull
  public static FragmentSubscriptionDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubscriptionDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id so the library builds the binding for it from a view that is already
    // inflated.
    return (FragmentSubscriptionDetailsBinding)bind(component, view, R.layout.fragment_subscription_details);
  }
}
