/*
 * Typed binding for a dropdown row with a check box and a text view, carrying one bindable Boolean
 * named checked. setChecked is abstract and implemented by a subclass; getChecked returns the last
 * stored value, which may be null. The static overloads inflate list_item_multiple_dropdown
 * through ViewDataBinding.inflateInternal or wrap an existing view via the static bind. When no
 * component is given, they use DataBindingUtil's default component.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaritra.tvsepay.R;

public abstract class ListItemMultipleDropdownBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Boxed so that unset stays null here; the subclass in this document turns null into false
   * before it touches the check box.
   */
  @Bindable
  protected Boolean mChecked;

  /**
   * Both views arrive already resolved and are final; the constructor only stores them after
   * passing the first three arguments to ViewDataBinding.
   */
  protected ListItemMultipleDropdownBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox checkBox, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.textView = textView;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return mChecked;
  }

  @NonNull
  public static ListItemMultipleDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read on every call rather than cached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMultipleDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMultipleDropdownBinding>inflateInternal(inflater, R.layout.list_item_multiple_dropdown, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMultipleDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMultipleDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the row is returned detached, for the caller to add.
    return ViewDataBinding.<ListItemMultipleDropdownBinding>inflateInternal(inflater, R.layout.list_item_multiple_dropdown, null, false, component);
  }

  public static ListItemMultipleDropdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMultipleDropdownBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects a view inflated from list_item_multiple_dropdown, matching the layout id
    // given here.
    return (ListItemMultipleDropdownBinding)bind(component, view, R.layout.list_item_multiple_dropdown);
  }
}
