/*
 * Binds the invoice product list screen: a RelativeLayout root with an app bar, a toolbar, a
 * RecyclerView, approve and disapprove TextViews, several LinearLayout containers, and TextViews
 * for invoice details, charges and tax totals. The constructor is private, so instances come only
 * from bind, called directly or through either inflate overload after
 * R.layout.activity_invoice_product_list is loaded. bind looks up all 29 child views by id in a
 * fixed order and stops at the first one missing. A returned binding therefore always has every
 * field non-null, and since the fields are final, it keeps the same views for its life.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quaritra.tvsepay.R;

public final class ActivityInvoiceProductListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * btnApprove and btnDisapprove are TextViews bound to ids btn_approve and btn_disapprove. Click
   * handling on them goes through View methods, not Button ones.
   */
  @NonNull
  public final TextView btnApprove;

  @NonNull
  public final TextView btnDisapprove;

  @NonNull
  public final LinearLayout lineartwo;

  /**
   * Unlike the LinearLayout fields around it, lineraview is typed as a RelativeLayout to match its
   * view in the layout.
   */
  @NonNull
  public final RelativeLayout lineraview;

  @NonNull
  public final LinearLayout llAccept;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llReject;

  @NonNull
  public final LinearLayout llTwo;

  /**
   * Bound from id recycle_product_list. As a RecyclerView it shows no rows until an adapter and a
   * layout manager are set on it.
   */
  @NonNull
  public final RecyclerView recycleProductList;

  /**
   * This is the androidx.appcompat Toolbar, which is the type
   * AppCompatActivity.setSupportActionBar accepts, not the framework android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvFrightCharges;

  @NonNull
  public final TextView tvHsnLabel;

  @NonNull
  public final TextView tvInsuranceCharges;

  @NonNull
  public final TextView tvInvoiceDate;

  @NonNull
  public final TextView tvInvoiceNumber;

  @NonNull
  public final TextView tvInvoiceStatus;

  /**
   * tvName is bound to id tv_Name with an upper-case N, while tvName1 is bound to tv_name. The two
   * ids differ only in case, so mixing them up reads the wrong view without any error.
   */
  @NonNull
  public final TextView tvName;

  /**
   * Bound from id tv_name, the lower-case one.
   */
  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvOtherCharges;

  @NonNull
  public final TextView tvOutletName;

  @NonNull
  public final TextView tvPackCharges;

  @NonNull
  public final TextView tvSubTotal;

  @NonNull
  public final TextView tvTotalCgst;

  @NonNull
  public final TextView tvTotalCost;

  @NonNull
  public final TextView tvTotalGst;

  @NonNull
  public final TextView tvTotalIgst;

  @NonNull
  public final TextView tvTotalSgst;

  /**
   * Parameters follow the same order as the fields and as the arguments in bind. Most are
   * TextViews, so swapping two of them still compiles and silently wires a field to the wrong
   * view.
   */
  private ActivityInvoiceProductListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView btnApprove, @NonNull TextView btnDisapprove,
      @NonNull LinearLayout lineartwo, @NonNull RelativeLayout lineraview,
      @NonNull LinearLayout llAccept, @NonNull LinearLayout llOne, @NonNull LinearLayout llReject,
      @NonNull LinearLayout llTwo, @NonNull RecyclerView recycleProductList,
      @NonNull Toolbar toolbar, @NonNull TextView tvDiscount, @NonNull TextView tvFrightCharges,
      @NonNull TextView tvHsnLabel, @NonNull TextView tvInsuranceCharges,
      @NonNull TextView tvInvoiceDate, @NonNull TextView tvInvoiceNumber,
      @NonNull TextView tvInvoiceStatus, @NonNull TextView tvName, @NonNull TextView tvName1,
      @NonNull TextView tvOtherCharges, @NonNull TextView tvOutletName,
      @NonNull TextView tvPackCharges, @NonNull TextView tvSubTotal, @NonNull TextView tvTotalCgst,
      @NonNull TextView tvTotalCost, @NonNull TextView tvTotalGst, @NonNull TextView tvTotalIgst,
      @NonNull TextView tvTotalSgst) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnApprove = btnApprove;
    this.btnDisapprove = btnDisapprove;
    this.lineartwo = lineartwo;
    this.lineraview = lineraview;
    this.llAccept = llAccept;
    this.llOne = llOne;
    this.llReject = llReject;
    this.llTwo = llTwo;
    this.recycleProductList = recycleProductList;
    this.toolbar = toolbar;
    this.tvDiscount = tvDiscount;
    this.tvFrightCharges = tvFrightCharges;
    this.tvHsnLabel = tvHsnLabel;
    this.tvInsuranceCharges = tvInsuranceCharges;
    this.tvInvoiceDate = tvInvoiceDate;
    this.tvInvoiceNumber = tvInvoiceNumber;
    this.tvInvoiceStatus = tvInvoiceStatus;
    this.tvName = tvName;
    this.tvName1 = tvName1;
    this.tvOtherCharges = tvOtherCharges;
    this.tvOutletName = tvOutletName;
    this.tvPackCharges = tvPackCharges;
    this.tvSubTotal = tvSubTotal;
    this.tvTotalCgst = tvTotalCgst;
    this.tvTotalCost = tvTotalCost;
    this.tvTotalGst = tvTotalGst;
    this.tvTotalIgst = tvTotalIgst;
    this.tvTotalSgst = tvTotalSgst;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind cast from its argument, not a new view.
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned value as the inflated root; inflating with true would return
    // parent. parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_invoice_product_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw a NullPointerException.
      parent.addView(root);
    }
    // bind runs after addView, so a missing-view failure leaves the root already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceProductListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this block with id set to that view. Reaching the return
    // below means all 29 lookups succeeded.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the root's descendants and returns null if no view carries this
      // id.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The resource ids use underscores, such as btn_approve, while the fields use camel case,
      // such as btnApprove. A search for one spelling will not find the other.
      id = R.id.btn_approve;
      TextView btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btn_disapprove;
      TextView btnDisapprove = ViewBindings.findChildViewById(rootView, id);
      if (btnDisapprove == null) {
        break missingId;
      }

      id = R.id.lineartwo;
      LinearLayout lineartwo = ViewBindings.findChildViewById(rootView, id);
      if (lineartwo == null) {
        break missingId;
      }

      id = R.id.lineraview;
      RelativeLayout lineraview = ViewBindings.findChildViewById(rootView, id);
      if (lineraview == null) {
        break missingId;
      }

      id = R.id.ll_accept;
      LinearLayout llAccept = ViewBindings.findChildViewById(rootView, id);
      if (llAccept == null) {
        break missingId;
      }

      id = R.id.ll_one;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.ll_reject;
      LinearLayout llReject = ViewBindings.findChildViewById(rootView, id);
      if (llReject == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.recycle_product_list;
      RecyclerView recycleProductList = ViewBindings.findChildViewById(rootView, id);
      if (recycleProductList == null) {
        break missingId;
      }

      // The toolbar is looked up separately from appbar, so both must exist with their own ids
      // even when one sits inside the other.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_fright_charges;
      TextView tvFrightCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvFrightCharges == null) {
        break missingId;
      }

      id = R.id.tv_hsn_label;
      TextView tvHsnLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHsnLabel == null) {
        break missingId;
      }

      id = R.id.tv_insurance_charges;
      TextView tvInsuranceCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceCharges == null) {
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

      // This lookup uses R.id.tv_Name. It must stay distinct from the R.id.tv_name lookup below
      // it, or both fields would point to one view.
      id = R.id.tv_Name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // tv_name is checked after tv_Name, so if both are missing the message names tv_Name.
      id = R.id.tv_name;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_other_charges;
      TextView tvOtherCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherCharges == null) {
        break missingId;
      }

      id = R.id.tv_outletName;
      TextView tvOutletName = ViewBindings.findChildViewById(rootView, id);
      if (tvOutletName == null) {
        break missingId;
      }

      id = R.id.tv_pack_charges;
      TextView tvPackCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvPackCharges == null) {
        break missingId;
      }

      id = R.id.tv_sub_total;
      TextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_cgst;
      TextView tvTotalCgst = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCgst == null) {
        break missingId;
      }

      id = R.id.tv_total_cost;
      TextView tvTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCost == null) {
        break missingId;
      }

      id = R.id.tv_total_gst;
      TextView tvTotalGst = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalGst == null) {
        break missingId;
      }

      id = R.id.tv_total_igst;
      TextView tvTotalIgst = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIgst == null) {
        break missingId;
      }

      // tv_total_sgst is the last lookup, so a missing view earlier in the list is reported first.
      // For example, if tv_total_gst and tv_total_sgst are both absent, only tv_total_gst is
      // named.
      id = R.id.tv_total_sgst;
      TextView tvTotalSgst = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSgst == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityInvoiceProductListBinding((RelativeLayout) rootView, appbar, btnApprove,
          btnDisapprove, lineartwo, lineraview, llAccept, llOne, llReject, llTwo,
          recycleProductList, toolbar, tvDiscount, tvFrightCharges, tvHsnLabel, tvInsuranceCharges,
          tvInvoiceDate, tvInvoiceNumber, tvInvoiceStatus, tvName, tvName1, tvOtherCharges,
          tvOutletName, tvPackCharges, tvSubTotal, tvTotalCgst, tvTotalCost, tvTotalGst,
          tvTotalIgst, tvTotalSgst);
    }
    // The message carries the full resource name, such as "com.quaritra.tvsepay:id/tv_total_sgst", so
    // tv_Name and tv_name stay distinguishable in it.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though the cause is an absent view rather than a null
    // argument, so callers catching it cannot tell the two apart by type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
