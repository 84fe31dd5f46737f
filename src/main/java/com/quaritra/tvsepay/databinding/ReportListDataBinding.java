/*
 * Binds the report_list_data layout: one check box, one image view and eight text views under a
 * LinearLayout root. The inflate overloads create the tree and pass its root to bind. bind looks
 * up the ten children in a fixed order and only then calls the private constructor, so each public
 * field holds a non-null view. A missing child ends bind with a NullPointerException carrying that
 * child's resource name, and no partial binding is returned.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ReportListDataBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts the root to that type, and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkSelect;

  @NonNull
  public final ImageView ivShowDetail;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvInvoiceDate;

  @NonNull
  public final TextView tvInvoiceNumber;

  @NonNull
  public final TextView tvInvoiceStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubTotal;

  @NonNull
  public final TextView tvTotalCost;

  @NonNull
  public final TextView tvTotalTax;

  /**
   * Reached only from bind once all ten views are found, so no argument is null here.
   */
  private ReportListDataBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkSelect,
      @NonNull ImageView ivShowDetail, @NonNull TextView tvDiscount, @NonNull TextView tvInvoiceDate,
      @NonNull TextView tvInvoiceNumber, @NonNull TextView tvInvoiceStatus, @NonNull TextView tvName,
      @NonNull TextView tvSubTotal, @NonNull TextView tvTotalCost, @NonNull TextView tvTotalTax) {
    this.rootView = rootView;
    this.chkSelect = chkSelect;
    this.ivShowDetail = ivShowDetail;
    this.tvDiscount = tvDiscount;
    this.tvInvoiceDate = tvInvoiceDate;
    this.tvInvoiceNumber = tvInvoiceNumber;
    this.tvInvoiceStatus = tvInvoiceStatus;
    this.tvName = tvName;
    this.tvSubTotal = tvSubTotal;
    this.tvTotalCost = tvTotalCost;
    this.tvTotalTax = tvTotalTax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportListDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root has no layout parameters until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for its layout parameters but never attaches here. Attaching is
    // done by addView only when asked, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.report_list_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportListDataBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // chk_Select is tried first, so a root lacking both chk_Select and tv_total_tax reports
    // chk_Select. id is reassigned before every lookup, so it names the failing child at each
    // break.
    missingId: {
      id = R.id.chk_Select;
      // A null result means no view with this ID is under the root. Each such check breaks out at
      // once and skips the remaining lookups.
      CheckBox chkSelect = ViewBindings.findChildViewById(rootView, id);
      if (chkSelect == null) {
        break missingId;
      }

      id = R.id.iv_show_detail;
      ImageView ivShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivShowDetail == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_invoice_date;
      TextView tvInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceDate == null) {
        break missingId;
      }

      id = R.id.tv_invoice_number;
      TextView tvInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.tv_invoice_status;
      TextView tvInvoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sub_total;
      TextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_cost;
      TextView tvTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCost == null) {
        break missingId;
      }

      id = R.id.tv_total_tax;
      TextView tvTotalTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTax == null) {
        break missingId;
      }

      return new ReportListDataBinding((LinearLayout) rootView, chkSelect, ivShowDetail,
          tvDiscount, tvInvoiceDate, tvInvoiceNumber, tvInvoiceStatus, tvName, tvSubTotal,
          tvTotalCost, tvTotalTax);
    }
    // The resource name, for example one ending in id/tv_total_tax, is appended so the exception
    // message shows which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
