/*
 * Declares the data-binding type for the activity_razorpay_payment layout, which exposes one
 * bindable variable, a click listener. Every inflate and bind overload routes through
 * ViewDataBinding, which builds the concrete subclass. The overloads without a component argument
 * substitute DataBindingUtil's default component.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaritra.tvsepay.R;

public abstract class ActivityRazorpayPaymentBinding extends ViewDataBinding {
  /**
   * Backing field for the bindable onClickListener variable; it is written through the subclass's
   * setOnClickListener.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected ActivityRazorpayPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the concrete binding; getOnClickListener reads back whatever that
   * implementation stored in mOnClickListener.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityRazorpayPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRazorpayPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // returns the binding for the new views.
    return ViewDataBinding.<ActivityRazorpayPaymentBinding>inflateInternal(inflater, R.layout.activity_razorpay_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRazorpayPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRazorpayPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRazorpayPaymentBinding>inflateInternal(inflater, R.layout.activity_razorpay_payment, null, false, component);
  }

  public static ActivityRazorpayPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRazorpayPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class mapped to this layout id. The cast assumes the
    // view was inflated from activity_razorpay_payment.
    return (ActivityRazorpayPaymentBinding)bind(component, view, R.layout.activity_razorpay_payment);
  }
}
