/*
 * Declares the data-binding holder for the product category layout: four typed child views plus a
 * bindable click listener. The static inflate and bind overloads all end in ViewDataBinding's
 * inflation or lookup, using the default binding component unless one is passed, and the concrete
 * subclass for this layout implements the listener setter and its rebinding.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;

public abstract class FragmentProductCategoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnAddNewCategory;

  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final RecyclerView rvInvoice;

  /**
   * Written by the subclass's setter, which also marks it dirty and schedules a rebind;
   * getOnClickListener just returns it.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The local field count tells the base class how many observable fields to track; the subclass
   * passes zero.
   */
  protected FragmentProductCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnAddNewCategory, AppCompatEditText edtSearch, AppCompatImageView ivFilter,
      RecyclerView rvInvoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddNewCategory = btnAddNewCategory;
    this.edtSearch = edtSearch;
    this.ivFilter = ivFilter;
    this.rvInvoice = rvInvoice;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FragmentProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_product_category and returns its binding, attaching to root only
    // when attachToRoot is true.
    return ViewDataBinding.<FragmentProductCategoryBinding>inflateInternal(
        inflater, R.layout.fragment_product_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProductCategoryBinding>inflateInternal(
        inflater, R.layout.fragment_product_category, null, false, component);
  }

  @NonNull
  public static FragmentProductCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view by layout id; the cast narrows the base ViewDataBinding
    // result to this type.
    return (FragmentProductCategoryBinding)bind(component, view, R.layout.fragment_product_category);
  }
}
