/*
 * Binds the purchase_history_fragment_layout layout, a LinearLayout root, to typed fields for a
 * search button, an invoice number field, a no-data container, a RecyclerView and a Spinner. Each
 * inflate overload inflates the layout and calls bind. bind looks up five children by ID in a
 * fixed order and reuses the root itself as saleHistoryRootView. Only when all five are found does
 * it call the private constructor; otherwise it throws naming the first missing ID.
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

public final class PurchaseHistoryFragmentLayoutBinding implements ViewBinding {
  /**
   * The same LinearLayout instance as saleHistoryRootView; both come from the cast root in bind.
   */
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

  /**
   * Private, so each instance comes from bind with every view already confirmed.
   */
  private PurchaseHistoryFragmentLayoutBinding(@NonNull LinearLayout rootView,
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
  public static PurchaseHistoryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseHistoryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the LinearLayout root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.purchase_history_fragment_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseHistoryFragmentLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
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

      // saleHistoryRootView is the root itself, not a looked-up child, so it and getRoot return
      // the same LinearLayout. A root of another type fails this cast with ClassCastException,
      // after four lookups have run.
      LinearLayout saleHistoryRootView = (LinearLayout) rootView;

      id = R.id.spinner_status;
      Spinner spinnerStatus = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStatus == null) {
        break missingId;
      }

      // The second cast repeats the check above on the same object, so it cannot fail once that
      // one passed.
      return new PurchaseHistoryFragmentLayoutBinding((LinearLayout) rootView, btnSearch,
          edtInvoiceNo, llNoData, recycleHistory, saleHistoryRootView, spinnerStatus);
    }
    // id holds the first ID whose lookup returned null; for example, a layout lacking the spinner
    // reports a name ending in id/spinner_status.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind and both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
