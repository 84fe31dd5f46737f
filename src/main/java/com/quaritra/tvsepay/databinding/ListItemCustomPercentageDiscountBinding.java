/*
 * Declares the typed binding for a percentage-discount row, exposing the row's discount text view.
 * It also holds three bindable variables: a Boolean list-empty flag, a click listener and a
 * PercentageDiscountList item. Each setter is abstract and left to a concrete subclass, while each
 * getter returns the protected field as last stored, possibly null. All static overloads route to
 * ViewDataBinding.inflateInternal or the static bind using list_item_custom_percentage_discount.
 * The short forms fill in DataBindingUtil.getDefaultComponent() for the component argument.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.fragment.PercentageDiscountList;

public abstract class ListItemCustomPercentageDiscountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvDiscount;

  /**
   * Boxed Boolean, so an unset flag reads back as null rather than false.
   */
  @Bindable
  protected Boolean mListEmpty;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Protected so the subclass setter can assign it directly; getObj returns the same reference it
   * was given.
   */
  @Bindable
  protected PercentageDiscountList mObj;

  /**
   * tvDiscount arrives already looked up and is final, so each instance stays tied to the text
   * view it was built with.
   */
  protected ListItemCustomPercentageDiscountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tvDiscount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDiscount = tvDiscount;
  }

  public abstract void setListEmpty(@Nullable Boolean listEmpty);

  @Nullable
  public Boolean getListEmpty() {
    return mListEmpty;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setObj(@Nullable PercentageDiscountList obj);

  @Nullable
  public PercentageDiscountList getObj() {
    return mObj;
  }

  @NonNull
  public static ListItemCustomPercentageDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component is fetched when this runs, so changing the default component affects only
    // inflations made afterwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCustomPercentageDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemCustomPercentageDiscountBinding>inflateInternal(inflater, R.layout.list_item_custom_percentage_discount, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCustomPercentageDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCustomPercentageDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment; the caller adds getRoot() to a container later and supplies
    // layout params then.
    return ViewDataBinding.<ListItemCustomPercentageDiscountBinding>inflateInternal(inflater, R.layout.list_item_custom_percentage_discount, null, false, component);
  }

  public static ListItemCustomPercentageDiscountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemCustomPercentageDiscountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from list_item_custom_percentage_discount, the
    // layout id passed in.
    return (ListItemCustomPercentageDiscountBinding)bind(component, view, R.layout.list_item_custom_percentage_discount);
  }
}
