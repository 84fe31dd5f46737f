/*
 * Declares the data-binding type for the category-wise report layout: seventeen typed view
 * references plus one bindable Boolean, listEmpty, whose setter is left abstract for the subclass.
 * The static inflate and bind methods go through ViewDataBinding and DataBindingUtil and do no
 * lookups here, so the library resolves the views and builds the concrete subclass for this layout
 * ID. Overloads without a component argument pass DataBindingUtil's default component, and those
 * that take one are deprecated.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.quaritra.tvsepay.R;

public abstract class FragmentCategoryWiseReportBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final AppCompatEditText etEndDate;

  @NonNull
  public final AppCompatEditText etStartDate;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatSpinner spinnerStatus;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout totalLayout;

  @NonNull
  public final TextView tvHeaderAmount;

  @NonNull
  public final TextView tvHeaderName;

  @NonNull
  public final TextView tvHeaderQty;

  @NonNull
  public final AppCompatTextView tvReportNotAvailable;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvTotalQty;

  @Bindable
  protected Boolean mListEmpty;

  /**
   * The view arguments are stored as given, so the subclass must pass them in exactly this
   * parameter order.
   */
  protected FragmentCategoryWiseReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout dateLayout, AppCompatEditText etEndDate,
      AppCompatEditText etStartDate, ConstraintLayout headerLayout, LinearLayout llNoData,
      RecyclerView recyclerView, AppCompatSpinner spinnerStatus, SwipeRefreshLayout swipeLayout,
      TabLayout tabLayout, ConstraintLayout totalLayout, TextView tvHeaderAmount,
      TextView tvHeaderName, TextView tvHeaderQty, AppCompatTextView tvReportNotAvailable,
      TextView tvTotalAmount, TextView tvTotalLabel, TextView tvTotalQty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateLayout = dateLayout;
    this.etEndDate = etEndDate;
    this.etStartDate = etStartDate;
    this.headerLayout = headerLayout;
    this.llNoData = llNoData;
    this.recyclerView = recyclerView;
    this.spinnerStatus = spinnerStatus;
    this.swipeLayout = swipeLayout;
    this.tabLayout = tabLayout;
    this.totalLayout = totalLayout;
    this.tvHeaderAmount = tvHeaderAmount;
    this.tvHeaderName = tvHeaderName;
    this.tvHeaderQty = tvHeaderQty;
    this.tvReportNotAvailable = tvReportNotAvailable;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTotalQty = tvTotalQty;
  }

  /**
   * Abstract so the subclass can store the value, mark it dirty and schedule a rebind of the views
   * that depend on it.
   */
  public abstract void setListEmpty(@Nullable Boolean listEmpty);

  /**
   * Returns null when listEmpty has never been set.
   */
  @Nullable
  public Boolean getListEmpty() {
    return mListEmpty;
  }

  /**
   * Uses DataBindingUtil's default component. root supplies layout params and receives the view
   * only when attachToRoot is true.
   */
  @NonNull
  public static FragmentCategoryWiseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryWiseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout ID and returns the binding registered for it, cast to
    // this type.
    return ViewDataBinding.<FragmentCategoryWiseReportBinding>inflateInternal(inflater, R.layout.fragment_category_wise_report, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view stays detached.
   */
  @NonNull
  public static FragmentCategoryWiseReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryWiseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoryWiseReportBinding>inflateInternal(inflater, R.layout.fragment_category_wise_report, null, false, component);
  }

  public static FragmentCategoryWiseReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoryWiseReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from fragment_category_wise_report, because the binding is looked up by
    // that layout ID before the cast.
    return (FragmentCategoryWiseReportBinding)bind(component, view, R.layout.fragment_category_wise_report);
  }
}
