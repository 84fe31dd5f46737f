/*
 * Declares the data-binding contract for a category list item whose only named view is a discount
 * text view, plus three bindable variables: a list-empty flag, a CategoryDataModel and a click
 * listener. The setters are abstract, so the concrete binding decides which changes mark the views
 * dirty and cause a rebind. The getters just return the stored fields. The static inflate and bind
 * methods go through ViewDataBinding, using the default binding component unless one is passed
 * explicitly.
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
import com.quaritra.tvsepay.fragment.CategoryDataModel;

public abstract class ListItemCategoryInProductCatalogueBinding extends ViewDataBinding {
  /**
   * The single view exposed by name, and the target of every binding expression for this item.
   */
  @NonNull
  public final AppCompatTextView tvDiscount;

  /**
   * The bindable variables are written by the subclass setters and read back by the getters and
   * the subclass's executeBindings.
   */
  @Bindable
  protected Boolean mListEmpty;

  @Bindable
  protected CategoryDataModel mObj;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and it is passed
   * straight to ViewDataBinding.
   */
  protected ListItemCategoryInProductCatalogueBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tvDiscount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDiscount = tvDiscount;
  }

  public abstract void setListEmpty(@Nullable Boolean listEmpty);

  public abstract void setObj(@Nullable CategoryDataModel obj);

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  /**
   * Returns the stored value without running pending bindings, so it can be newer than what the
   * view currently shows.
   */
  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @Nullable
  public Boolean getListEmpty() {
    return mListEmpty;
  }

  @Nullable
  public CategoryDataModel getObj() {
    return mObj;
  }

  @NonNull
  public static ListItemCategoryInProductCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and goes through the deprecated overload, which does
    // the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCategoryInProductCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the item layout and returns the binding created for it, honoring
    // root and attachToRoot as LayoutInflater does.
    return ViewDataBinding.<ListItemCategoryInProductCatalogueBinding>inflateInternal(inflater, R.layout.list_item_category_in_product_catalogue, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCategoryInProductCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned item is detached and has no container layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCategoryInProductCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemCategoryInProductCatalogueBinding>inflateInternal(inflater, R.layout.list_item_category_in_product_catalogue, null, false, component);
  }

  public static ListItemCategoryInProductCatalogueBinding bind(@NonNull View view) {
    // Uses the default component when wrapping a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemCategoryInProductCatalogueBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind creates the binding for the view from the given layout id, and the cast
    // narrows it to this item type.
    return (ListItemCategoryInProductCatalogueBinding)bind(component, view, R.layout.list_item_category_in_product_catalogue);
  }
}
