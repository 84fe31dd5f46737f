/*
 * Declares the data-binding class for R.layout.fragment_stock_report. It extends ViewDataBinding,
 * exposes the layout's views as final fields and holds one bindable Boolean, mListEmpty. The
 * inflate and bind overloads without a component argument fetch DataBindingUtil's default
 * component and forward to the deprecated overloads. Those hand the layout id to ViewDataBinding,
 * which returns the concrete binding. setListEmpty is abstract, so a concrete subclass defines how
 * a new value is stored.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

import com.quaritra.tvsepay.R;

public abstract class FragmentStockReportBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etEndDate;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatEditText etStartDate;

  @NonNull
  public final ConstraintLayout layoutDate;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView rvStockReport;

  @NonNull
  public final AppCompatSpinner spinnerCategory;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @Bindable
  protected Boolean mListEmpty;

  protected FragmentStockReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etEndDate, AppCompatEditText etSearch, AppCompatEditText etStartDate,
      ConstraintLayout layoutDate, LinearLayout llNoData, RecyclerView rvStockReport,
      AppCompatSpinner spinnerCategory, SwipeRefreshLayout swipeLayout,
      AppCompatTextView tvEmpty) {
    // _localFieldCount sets how many observable slots ViewDataBinding tracks. The view fields are
    // assigned only after super returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.etEndDate = etEndDate;
    this.etSearch = etSearch;
    this.etStartDate = etStartDate;
    this.layoutDate = layoutDate;
    this.llNoData = llNoData;
    this.rvStockReport = rvStockReport;
    this.spinnerCategory = spinnerCategory;
    this.swipeLayout = swipeLayout;
    this.tvEmpty = tvEmpty;
  }

  public abstract void setListEmpty(@Nullable Boolean listEmpty);

  @Nullable
  public Boolean getListEmpty() {
    // Returns null when no value has been set.
    return mListEmpty;
  }

  @NonNull
  public static FragmentStockReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStockReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // ViewDataBinding inflates the layout, attaches it to parent when attachToParent is true, and
    // returns the binding for this layout id typed as this abstract class.
    return ViewDataBinding.<FragmentStockReportBinding>inflateInternal(inflater, R.layout.fragment_stock_report, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentStockReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStockReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as above, with no parent and no attachment.
    return ViewDataBinding.<FragmentStockReportBinding>inflateInternal(inflater, R.layout.fragment_stock_report, null, false, component);
  }

  @NonNull
  public static FragmentStockReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStockReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view by layout id. The cast assumes view is the root of
    // fragment_stock_report.
    return (FragmentStockReportBinding)bind(component, view, R.layout.fragment_stock_report);
  }
}
