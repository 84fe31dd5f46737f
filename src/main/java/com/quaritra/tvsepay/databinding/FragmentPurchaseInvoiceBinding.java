/*
 * Declares the typed views and the click-listener variable for the purchase-invoice screen and
 * leaves the setter and the binding logic to a subclass. Every inflate and bind overload ends in
 * the data-binding library with R.layout.fragment_purchase_invoice, which picks the concrete class
 * for that layout. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

public abstract class FragmentPurchaseInvoiceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnAddNewInvoice;

  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final RecyclerView rvInvoice;

  @Bindable
  protected OnClickListener mOnClickListener;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * FragmentPurchaseInvoiceBindingImpl passes 0.
   */
  protected FragmentPurchaseInvoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnAddNewInvoice, AppCompatEditText edtSearch,
      AppCompatImageView ivFilter, RecyclerView rvInvoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddNewInvoice = btnAddNewInvoice;
    this.edtSearch = edtSearch;
    this.ivFilter = ivFilter;
    this.rvInvoice = rvInvoice;
  }

  /**
   * FragmentPurchaseInvoiceBindingImpl stores the listener and schedules a rebind here; the button
   * is wired later, in executeBindings.
   */
  public abstract void setOnClickListener(@Nullable OnClickListener onClickListener);

  @Nullable
  public OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FragmentPurchaseInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as in LayoutInflater: when true, the inflated tree is added to root.
    return ViewDataBinding.<FragmentPurchaseInvoiceBinding>inflateInternal(inflater, R.layout.fragment_purchase_invoice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPurchaseInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPurchaseInvoiceBinding>inflateInternal(inflater, R.layout.fragment_purchase_invoice, null, false, component);
  }

  @NonNull
  public static FragmentPurchaseInvoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseInvoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library build this layout's binding around a view that is already
    // inflated.
    return (FragmentPurchaseInvoiceBinding)bind(component, view, R.layout.fragment_purchase_invoice);
  }
}
