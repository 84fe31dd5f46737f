/*
 * Declares the data-binding holder for the product category list item layout, exposing nine child
 * views and two bindable variables, a ProductCategoryModel and a click listener. Callers inflate
 * or bind through the static methods, which pass through ViewDataBinding with the default
 * component unless one is supplied, then assign the variables through setObj and
 * setOnClickListener. Those setters are abstract, so the concrete subclass decides which views
 * read the model and listener; the getters just return the stored fields.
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
import com.quaritra.tvsepay.objects.productInventory.ProductCategoryModel;

public abstract class FragmentProductCategoryListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvCategoryDesc;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvInvoiceID;

  @NonNull
  public final AppCompatTextView tvSellerName;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewInvoiceID;

  @NonNull
  public final View viewOrder;

  @NonNull
  public final View viewPayment;

  /**
   * Holds the last model given to the subclass's setObj and may be null; getObj returns it as is.
   */
  @Bindable
  protected ProductCategoryModel mObj;

  /**
   * Stored for the subclass's rebinding; getOnClickListener reads it without side effects.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected FragmentProductCategoryListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tvAmount, AppCompatTextView tvCategoryDesc,
      AppCompatTextView tvDelete, AppCompatTextView tvEdit, AppCompatTextView tvInvoiceID,
      AppCompatTextView tvSellerName, View viewInvoiceID, View viewOrder, View viewPayment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAmount = tvAmount;
    this.tvCategoryDesc = tvCategoryDesc;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvInvoiceID = tvInvoiceID;
    this.tvSellerName = tvSellerName;
    this.viewInvoiceID = viewInvoiceID;
    this.viewOrder = viewOrder;
    this.viewPayment = viewPayment;
  }

  /**
   * Abstract so the subclass controls how a new model reaches the views; this class only stores
   * and returns it.
   */
  public abstract void setObj(@Nullable ProductCategoryModel obj);

  @Nullable
  public ProductCategoryModel getObj() {
    return mObj;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FragmentProductCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, the same path the one-argument inflate
    // takes without a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProductCategoryListItemBinding>inflateInternal(inflater, R.layout.fragment_product_category_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProductCategoryListItemBinding>inflateInternal(inflater, R.layout.fragment_product_category_list_item, null, false, component);
  }

  @NonNull
  public static FragmentProductCategoryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductCategoryListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an existing view using this layout's id and narrows the result to
    // this type.
    return (FragmentProductCategoryListItemBinding)bind(component, view, R.layout.fragment_product_category_list_item);
  }
}
