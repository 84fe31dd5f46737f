/*
 * Binds the views of the activity_history_detail_screen layout to typed fields: six buttons, two
 * nested LinearLayouts, a TabLayout, a Toolbar, a ViewPager and sixteen TextViews. Both inflate
 * methods end in bind, and bind can also be called on a root that is already inflated. bind checks
 * all twenty-seven required children in a fixed order and throws on the first one absent, so an
 * instance exists only when every field is non-null. Instances share no state beyond their final
 * view references, and the class neither fills the TextViews nor links the tabs to the pager.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quaritra.tvsepay.R;

/**
 * Immutable holder of view references for one inflated copy of the history detail layout.
 */
public final class ActivityHistoryDetailScreenBinding implements ViewBinding {
  /**
   * Outermost view of the layout, exposed by getRoot; bind casts its argument to LinearLayout
   * after all children are found, so a root of any other class fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names come from the ids turned into camel case: R.id.btn_download becomes btnDownload,
   * and R.id.token_print becomes tokenPrint even though it lacks the btn prefix.
   */
  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnInvSms;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final Button btnRefund;

  @NonNull
  public final Button btnRefundConsumer;

  /**
   * These two LinearLayouts are children found by id and are distinct from the root LinearLayout;
   * only the root is returned by getRoot.
   */
  @NonNull
  public final LinearLayout linConsumerHistory;

  @NonNull
  public final LinearLayout linMerchantHistory;

  /**
   * Both tabs and viewpager are required views, but this class only stores them; any pairing
   * between them has to be set up elsewhere.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Button tokenPrint;

  /**
   * Typed as the androidx.appcompat Toolbar, not android.widget.Toolbar, so the view under
   * R.id.toolbar must be of that class.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The sixteen TextView fields from here to tvTotalCost are looked up in this same order in bind,
   * each under the snake_case form of its name, for example R.id.tv_purchase_total_cgst.
   */
  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvFreight;

  @NonNull
  public final TextView tvInsurance;

  @NonNull
  public final TextView tvInvoiceDate;

  @NonNull
  public final TextView tvInvoiceId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOthers;

  @NonNull
  public final TextView tvPaymentStatus;

  @NonNull
  public final TextView tvPkg;

  @NonNull
  public final TextView tvPurchaseMerGstn;

  @NonNull
  public final TextView tvPurchaseTotalCgst;

  @NonNull
  public final TextView tvPurchaseTotalGst;

  @NonNull
  public final TextView tvPurchaseTotalIgst;

  @NonNull
  public final TextView tvPurchaseTotalSgst;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvTotalCost;

  /**
   * Typed as the androidx.viewpager ViewPager; the last of the required children that bind looks
   * up.
   */
  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so instances come only from bind, which calls it after all twenty-seven children are
   * found.
   */
  private ActivityHistoryDetailScreenBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDownload, @NonNull Button btnInvSms, @NonNull Button btnPrint,
      @NonNull Button btnRefund, @NonNull Button btnRefundConsumer,
      @NonNull LinearLayout linConsumerHistory, @NonNull LinearLayout linMerchantHistory,
      @NonNull TabLayout tabs, @NonNull Button tokenPrint, @NonNull Toolbar toolbar,
      @NonNull TextView tvDiscount, @NonNull TextView tvFreight, @NonNull TextView tvInsurance,
      @NonNull TextView tvInvoiceDate, @NonNull TextView tvInvoiceId, @NonNull TextView tvName,
      @NonNull TextView tvOthers, @NonNull TextView tvPaymentStatus, @NonNull TextView tvPkg,
      @NonNull TextView tvPurchaseMerGstn, @NonNull TextView tvPurchaseTotalCgst,
      @NonNull TextView tvPurchaseTotalGst, @NonNull TextView tvPurchaseTotalIgst,
      @NonNull TextView tvPurchaseTotalSgst, @NonNull TextView tvSubtotal,
      @NonNull TextView tvTotalCost, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnInvSms = btnInvSms;
    this.btnPrint = btnPrint;
    this.btnRefund = btnRefund;
    this.btnRefundConsumer = btnRefundConsumer;
    this.linConsumerHistory = linConsumerHistory;
    this.linMerchantHistory = linMerchantHistory;
    this.tabs = tabs;
    this.tokenPrint = tokenPrint;
    this.toolbar = toolbar;
    this.tvDiscount = tvDiscount;
    this.tvFreight = tvFreight;
    this.tvInsurance = tvInsurance;
    this.tvInvoiceDate = tvInvoiceDate;
    this.tvInvoiceId = tvInvoiceId;
    this.tvName = tvName;
    this.tvOthers = tvOthers;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvPkg = tvPkg;
    this.tvPurchaseMerGstn = tvPurchaseMerGstn;
    this.tvPurchaseTotalCgst = tvPurchaseTotalCgst;
    this.tvPurchaseTotalGst = tvPurchaseTotalGst;
    this.tvPurchaseTotalIgst = tvPurchaseTotalIgst;
    this.tvPurchaseTotalSgst = tvPurchaseTotalSgst;
    this.tvSubtotal = tvSubtotal;
    this.tvTotalCost = tvTotalCost;
    this.viewpager = viewpager;
  }

  /**
   * Returns the root as LinearLayout instead of View, so callers avoid a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root gets no parent-generated layout params and is not attached.
   */
  @NonNull
  public static ActivityHistoryDetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryDetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it generate layout params, while attachment is always false here; with
    // true, inflate would return the parent and bind would look for children of the wrong view.
    View root = inflater.inflate(R.layout.activity_history_detail_screen, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a root that already holds this layout; the result is exactly as complete as a fresh
   * inflate, or an exception.
   */
  @NonNull
  public static ActivityHistoryDetailScreenBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup sets id first, then breaks out of this block on null, so after the block id
    // always holds the first missing view's id.
    missingId: {
      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_inv_sms;
      Button btnInvSms = ViewBindings.findChildViewById(rootView, id);
      if (btnInvSms == null) {
        break missingId;
      }

      id = R.id.btn_print;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btn_refund;
      Button btnRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnRefund == null) {
        break missingId;
      }

      id = R.id.btn_refund_consumer;
      Button btnRefundConsumer = ViewBindings.findChildViewById(rootView, id);
      if (btnRefundConsumer == null) {
        break missingId;
      }

      id = R.id.lin_consumer_history;
      LinearLayout linConsumerHistory = ViewBindings.findChildViewById(rootView, id);
      if (linConsumerHistory == null) {
        break missingId;
      }

      id = R.id.lin_merchant_history;
      LinearLayout linMerchantHistory = ViewBindings.findChildViewById(rootView, id);
      if (linMerchantHistory == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.token_print;
      Button tokenPrint = ViewBindings.findChildViewById(rootView, id);
      if (tokenPrint == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findChildViewById returns a generic type cast to the declared local type, so a view of a
      // different class under this id throws ClassCastException instead of taking the missing-view
      // path.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_freight;
      TextView tvFreight = ViewBindings.findChildViewById(rootView, id);
      if (tvFreight == null) {
        break missingId;
      }

      id = R.id.tv_insurance;
      TextView tvInsurance = ViewBindings.findChildViewById(rootView, id);
      if (tvInsurance == null) {
        break missingId;
      }

      id = R.id.tv_invoice_date;
      TextView tvInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceDate == null) {
        break missingId;
      }

      id = R.id.tv_invoice_id;
      TextView tvInvoiceId = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_others;
      TextView tvOthers = ViewBindings.findChildViewById(rootView, id);
      if (tvOthers == null) {
        break missingId;
      }

      id = R.id.tv_payment_status;
      TextView tvPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      id = R.id.tv_pkg;
      TextView tvPkg = ViewBindings.findChildViewById(rootView, id);
      if (tvPkg == null) {
        break missingId;
      }

      id = R.id.tv_purchase_mer_gstn;
      TextView tvPurchaseMerGstn = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseMerGstn == null) {
        break missingId;
      }

      id = R.id.tv_purchase_total_cgst;
      TextView tvPurchaseTotalCgst = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseTotalCgst == null) {
        break missingId;
      }

      id = R.id.tv_purchase_total_gst;
      TextView tvPurchaseTotalGst = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseTotalGst == null) {
        break missingId;
      }

      id = R.id.tv_purchase_total_igst;
      TextView tvPurchaseTotalIgst = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseTotalIgst == null) {
        break missingId;
      }

      id = R.id.tv_purchase_total_sgst;
      TextView tvPurchaseTotalSgst = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseTotalSgst == null) {
        break missingId;
      }

      id = R.id.tv_subtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_total_cost;
      TextView tvTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCost == null) {
        break missingId;
      }

      // Last lookup; falling past it means none of the twenty-seven required children was null.
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every child check, so a wrong root class
      // is reported only when all children exist.
      return new ActivityHistoryDetailScreenBinding((LinearLayout) rootView, btnDownload, btnInvSms,
          btnPrint, btnRefund, btnRefundConsumer, linConsumerHistory, linMerchantHistory, tabs,
          tokenPrint, toolbar, tvDiscount, tvFreight, tvInsurance, tvInvoiceDate, tvInvoiceId,
          tvName, tvOthers, tvPaymentStatus, tvPkg, tvPurchaseMerGstn, tvPurchaseTotalCgst,
          tvPurchaseTotalGst, tvPurchaseTotalIgst, tvPurchaseTotalSgst, tvSubtotal, tvTotalCost,
          viewpager);
    }
    // For a missing R.id.tv_pkg, getResourceName gives the full package:id/tv_pkg form that the
    // message includes.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names exactly one id even when several views are missing, because the lookups
    // stop at the first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
