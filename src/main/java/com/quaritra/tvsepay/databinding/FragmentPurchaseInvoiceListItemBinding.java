/*
 * Declares the views of one purchase-invoice row together with two bindable variables, a
 * PurchaseInvoiceModel and a click listener, and leaves their setters to a subclass. The
 * constructor only stores the view references the subclass hands over. getObj and
 * getOnClickListener return whatever is in the two fields. Each inflate and bind overload reaches
 * the data-binding library with R.layout.fragment_purchase_invoice_list_item, and those without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.objects.productInventory.PurchaseInvoiceModel;

public abstract class FragmentPurchaseInvoiceListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvInvoiceID;

  @NonNull
  public final AppCompatTextView tvOrder;

  @NonNull
  public final AppCompatTextView tvPayment;

  @NonNull
  public final AppCompatTextView tvSellerName;

  /**
   * The three fields typed as plain View offer only View methods without a cast.
   */
  @NonNull
  public final View viewInvoiceID;

  @NonNull
  public final View viewOrder;

  @NonNull
  public final View viewPayment;

  @Bindable
  protected PurchaseInvoiceModel mObj;

  @Bindable
  protected OnClickListener mOnClickListener;

  /**
   * The view arguments come in alphabetical order of field name, and a subclass must pass its
   * views in exactly this order; _localFieldCount is the number of observable fields the subclass
   * tracks.
   */
  protected FragmentPurchaseInvoiceListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivDelete, AppCompatImageView ivEdit,
      AppCompatTextView tvAddress, AppCompatTextView tvAmount, AppCompatTextView tvDate,
      AppCompatTextView tvInvoiceID, AppCompatTextView tvOrder, AppCompatTextView tvPayment,
      AppCompatTextView tvSellerName, View viewInvoiceID, View viewOrder, View viewPayment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.tvAddress = tvAddress;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvInvoiceID = tvInvoiceID;
    this.tvOrder = tvOrder;
    this.tvPayment = tvPayment;
    this.tvSellerName = tvSellerName;
    this.viewInvoiceID = viewInvoiceID;
    this.viewOrder = viewOrder;
    this.viewPayment = viewPayment;
  }

  /**
   * Abstract, so the logic that stores the model, marks it dirty and rebinds lives in the concrete
   * class for this layout.
   */
  public abstract void setObj(@Nullable PurchaseInvoiceModel obj);

  @Nullable
  public PurchaseInvoiceModel getObj() {
    return mObj;
  }

  public abstract void setOnClickListener(@Nullable OnClickListener onClickListener);

  @Nullable
  public OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FragmentPurchaseInvoiceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseInvoiceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPurchaseInvoiceListItemBinding>inflateInternal(inflater, R.layout.fragment_purchase_invoice_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPurchaseInvoiceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseInvoiceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the row has no layout params until a container adds it.
    return ViewDataBinding.<FragmentPurchaseInvoiceListItemBinding>inflateInternal(inflater, R.layout.fragment_purchase_invoice_list_item, null, false, component);
  }

  @NonNull
  public static FragmentPurchaseInvoiceListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseInvoiceListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library build this row's binding around a view that is already
    // inflated, such as a recycled item view.
    return (FragmentPurchaseInvoiceListItemBinding)bind(component, view, R.layout.fragment_purchase_invoice_list_item);
  }
}
