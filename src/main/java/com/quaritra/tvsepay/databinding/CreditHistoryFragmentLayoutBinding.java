/*
 * Binds the credit history screen layout: a status spinner, an invoice number field with a search
 * button, a results list and a no-data panel. Callers inflate through either inflate method or
 * hand an existing view to bind. bind resolves each child by ID in a fixed order and throws naming
 * the first ID it cannot find, so a returned binding always holds all five looked-up children.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class CreditHistoryFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText edtInvoiceNo;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView recycleHistory;

  @NonNull
  public final LinearLayout saleHistoryRootView;

  @NonNull
  public final Spinner spinnerStatus;

  private CreditHistoryFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearch, @NonNull EditText edtInvoiceNo, @NonNull LinearLayout llNoData,
      @NonNull RecyclerView recycleHistory, @NonNull LinearLayout saleHistoryRootView,
      @NonNull Spinner spinnerStatus) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.edtInvoiceNo = edtInvoiceNo;
    this.llNoData = llNoData;
    this.recycleHistory = recycleHistory;
    this.saleHistoryRootView = saleHistoryRootView;
    this.spinnerStatus = spinnerStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditHistoryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditHistoryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the layout root, not the parent, is returned and
    // passed to bind.
    View root = inflater.inflate(R.layout.credit_history_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditHistoryFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so when a break leaves the block it names the view
    // that was being searched.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.edt_invoice_no;
      EditText edtInvoiceNo = ViewBindings.findChildViewById(rootView, id);
      if (edtInvoiceNo == null) {
        break missingId;
      }

      id = R.id.ll_noData;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.recycle_history;
      RecyclerView recycleHistory = ViewBindings.findChildViewById(rootView, id);
      if (recycleHistory == null) {
        break missingId;
      }

      // saleHistoryRootView is the layout's root element, so it is taken by casting rootView
      // rather than searched for; the cast fails with ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout saleHistoryRootView = (LinearLayout) rootView;

      id = R.id.spinner_status;
      Spinner spinnerStatus = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStatus == null) {
        break missingId;
      }

      return new CreditHistoryFragmentLayoutBinding((LinearLayout) rootView, btnSearch, edtInvoiceNo,
          llNoData, recycleHistory, saleHistoryRootView, spinnerStatus);
    }
    // If spinner_status were absent, id would still be R.id.spinner_status here, and the exception
    // message would carry that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
