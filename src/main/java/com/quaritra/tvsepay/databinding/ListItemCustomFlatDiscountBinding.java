/*
 * Declares the typed binding for a flat-discount row: one discount text view plus three bindable
 * variables, a list-empty flag, a click listener and a FlatDiscountList item. The setters are
 * abstract, so a concrete subclass decides how each value reaches the views, while the getters
 * just return the stored fields. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or the static bind with the list_item_custom_flat_discount
 * layout. Callers that give no component get DataBindingUtil's default component.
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
import com.quaritra.tvsepay.fragment.FlatDiscountList;

public abstract class ListItemCustomFlatDiscountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvDiscount;

  /**
   * Protected so the subclass setters can store into it; it stays null until setListEmpty runs,
   * and getListEmpty then returns null.
   */
  @Bindable
  protected Boolean mListEmpty;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  @Bindable
  protected FlatDiscountList mObj;

  /**
   * The first three arguments go straight to ViewDataBinding. tvDiscount must already be resolved
   * by the caller, since it is final and assigned only here.
   */
  protected ListItemCustomFlatDiscountBinding(Object _bindingComponent, View _root,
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

  public abstract void setObj(@Nullable FlatDiscountList obj);

  @Nullable
  public FlatDiscountList getObj() {
    return mObj;
  }

  @NonNull
  public static ListItemCustomFlatDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent is read at call time, so a default component installed later is used by
    // later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCustomFlatDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemCustomFlatDiscountBinding>inflateInternal(inflater, R.layout.list_item_custom_flat_discount, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCustomFlatDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCustomFlatDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the row unattached and without layout params from any parent.
    return ViewDataBinding.<ListItemCustomFlatDiscountBinding>inflateInternal(inflater, R.layout.list_item_custom_flat_discount, null, false, component);
  }

  public static ListItemCustomFlatDiscountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemCustomFlatDiscountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from list_item_custom_flat_discount, the layout id passed
    // alongside it.
    return (ListItemCustomFlatDiscountBinding)bind(component, view, R.layout.list_item_custom_flat_discount);
  }
}
