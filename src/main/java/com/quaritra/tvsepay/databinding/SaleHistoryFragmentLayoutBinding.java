/*
 * Binds the sale history layout to typed fields. inflate loads the layout and passes its root to
 * bind. bind requires five views and accepts one optional view, and throws an exception naming the
 * first required ID it cannot find. The root is kept as a plain View with no cast. The same root
 * object is stored twice, as rootView and as saleHistoryRootView.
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

public final class SaleHistoryFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText edtInvoiceNo;

  @NonNull
  public final LinearLayout llNoData;

  /**
   * Null when the layout has no ll_top_layout view, so callers must check it before use.
   */
  @Nullable
  public final LinearLayout llTopLayout;

  @NonNull
  public final RecyclerView recycleHistory;

  /**
   * The same object that getRoot() returns, because bind passes rootView for both.
   */
  @NonNull
  public final View saleHistoryRootView;

  @NonNull
  public final Spinner spinnerStatus;

  private SaleHistoryFragmentLayoutBinding(@NonNull View rootView, @NonNull Button btnSearch,
      @NonNull EditText edtInvoiceNo, @NonNull LinearLayout llNoData,
      @Nullable LinearLayout llTopLayout, @NonNull RecyclerView recycleHistory,
      @NonNull View saleHistoryRootView, @NonNull Spinner spinnerStatus) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.edtInvoiceNo = edtInvoiceNo;
    this.llNoData = llNoData;
    this.llTopLayout = llTopLayout;
    this.recycleHistory = recycleHistory;
    this.saleHistoryRootView = saleHistoryRootView;
    this.spinnerStatus = spinnerStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SaleHistoryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaleHistoryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only supplies layout params here. Attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sale_history_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaleHistoryFragmentLayoutBinding bind(@NonNull View rootView) {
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

      // Optional view: may be absent in some layout variants
      LinearLayout llTopLayout = ViewBindings.findChildViewById(rootView, R.id.ll_top_layout);

      // id was not set for the optional lookup, so it only ever records required views, and a
      // missing ll_top_layout never reaches the exception.
      id = R.id.recycle_history;
      RecyclerView recycleHistory = ViewBindings.findChildViewById(rootView, id);
      if (recycleHistory == null) {
        break missingId;
      }

      id = R.id.spinner_status;
      Spinner spinnerStatus = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStatus == null) {
        break missingId;
      }

      // With no cast applied, any root view type is accepted. The optional llTopLayout may be
      // passed through as null.
      return new SaleHistoryFragmentLayoutBinding(rootView, btnSearch, edtInvoiceNo, llNoData,
          llTopLayout, recycleHistory, rootView, spinnerStatus);
    }
    // id still holds the required ID whose lookup failed. getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
