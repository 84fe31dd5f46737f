/*
 * Binds the views of the payment_detail_invoice_layout resource to typed, final fields, so callers
 * can reach each widget without calling findViewById themselves. Instances come only from inflate
 * or bind. Inflate builds the view tree from the layout and hands its root to bind. Bind looks up
 * each required child by its R.id, stops at the first one that is absent, and otherwise passes
 * every view to the private constructor. The object holds references only and never queries the
 * tree again, so views replaced or removed later are not reflected in its final fields.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaritra.tvsepay.R;

/**
 * A view binding for views represented by the corresponding layout. This class
 * is a view adapter abstracting the relationship between the layout views and
 * the generated class' methods.
 *
 */
public final class PaymentDetailInvoiceLayoutBinding implements ViewBinding {
    /**
     * The root of the generated layout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public view field is final and, for any instance that exists, non-null. The
     * constructor is private, and bind, its only caller, null-checks each looked-up view before
     * constructing. L1 is filled from R.id.L1.
     */
    public final LinearLayout L1;

    /**
     * Filled from R.id.LL_split_cash. Each field except linearRootView is paired in bind with the
     * R.id whose name is the field name in underscore or original form, as here LL_split_cash for
     * LLSplitCash.
     */
    public final LinearLayout LLSplitCash;

    public final LinearLayout LLSplitUpi;

    /**
     * The Button fields are typed as android.widget.Button. A view under this id that is not a
     * Button or a subclass makes the cast in bind throw ClassCastException rather than the
     * missing-view exception.
     */
    public final Button btnDownloadInv;

    public final Button btnHomeInv;

    public final Button btnInvSms;

    public final Button btnPrintInv;

    public final TextView coupon;

    public final TextView couponAmt;

    public final TextView due;

    public final LinearLayout linConsumerLayout;

    public final LinearLayout linMerchantLayout;

    /**
     * The LinearLayout fields are read from ids such as linear_cgst, linear_sgst and linear_igst.
     * Each id is a separate required lookup, so removing any one of them from the layout makes
     * bind fail.
     */
    public final LinearLayout linearCgst;

    public final LinearLayout linearCoupon;

    public final LinearLayout linearGst;

    public final LinearLayout linearIgst;

    public final LinearLayout linearProductDiscount;

    /**
     * Not looked up by id. Bind assigns the root view itself here, so this field and rootView,
     * which getRoot returns, refer to the same RelativeLayout, and a change made through either
     * affects the one view.
     */
    public final RelativeLayout linearRootView;

    public final LinearLayout linearSgst;

    public final LinearLayout llAdditionalDiscount;

    public final LinearLayout llCol;

    public final LinearLayout llDue;

    public final TextView payConsumerInvNo;

    public final TextView payInvNo;

    public final TextView payInvTotal;

    /**
     * Typed as android.widget.ScrollView. A scrolling container of another class under
     * R.id.scrollView, for example one that extends FrameLayout instead, would fail the cast in
     * bind.
     */
    public final ScrollView scrollView;

    public final Button tokenPrint;

    /**
     * This is androidx.appcompat.widget.Toolbar, not android.widget.Toolbar. A platform Toolbar
     * under R.id.toolbar is not an instance of this class, and the cast in bind would throw
     * ClassCastException.
     */
    public final Toolbar toolbar;

    public final TextView tot;

    public final TextView tvAdditionalDiscount;

    public final TextView tvAdditionalDiscountAmountShow;

    /**
     * Read from R.id.tv_apyment_mode. This is a different id from R.id.txt_payment_mode, which
     * fills txtPaymentMode, so the two fields hold distinct views.
     */
    public final TextView tvApymentMode;

    public final TextView tvCustName;

    /**
     * Read from R.id.tv_custName_label, an id that mixes underscores and camel case. It is a
     * different view from tvCustName, which is read from R.id.tv_cust_name.
     */
    public final TextView tvCustNameLabel;

    public final TextView tvDateInv;

    public final TextView tvDiscount;

    public final TextView tvDiscountFinal;

    public final TextView tvFreight;

    public final TextView tvInsurance;

    public final TextView tvInvoiceDate;

    public final TextView tvInvoiceId;

    public final TextView tvName;

    public final TextView tvOtherCharges;

    public final TextView tvOthers;

    public final TextView tvPaymentStatus;

    public final TextView tvPkg;

    public final TextView tvProductDiscount;

    public final TextView tvPurchaseMerGstn;

    public final TextView tvPurchaseTotalCgst;

    /**
     * Read from R.id.tv_purchase_total_gst. tvPurchaseTotalGstValue below is read from the
     * separate id tv_purchase_total_gst_value, and both must exist for bind to succeed.
     */
    public final TextView tvPurchaseTotalGst;

    public final TextView tvPurchaseTotalGstValue;

    public final TextView tvPurchaseTotalIgst;

    public final TextView tvPurchaseTotalSgst;

    public final TextView tvSplitCash;

    public final TextView tvSplitUpi;

    public final TextView tvSubtotal;

    /**
     * tvTotalAmount, tvTotalCost, txtTotAmount and txtTotal are four separate lookups of
     * tv_total_amount, tv_total_cost, txt_tot_amount and txt_total. None of these fields aliases
     * another.
     */
    public final TextView tvTotalAmount;

    public final TextView tvTotalCost;

    public final TextView txtGst;

    public final TextView txtPaymentMode;

    public final TextView txtProductDiscount;

    public final TextView txtSplitCash;

    public final TextView txtSplitUpi;

    public final TextView txtSubtotal;

    public final TextView txtTotAmount;

    public final TextView txtTotal;

    /**
     * Typed as androidx.viewpager.widget.ViewPager. A pager of another class under
     * R.id.viewpager_invoice fails the cast in bind instead of binding.
     */
    public final ViewPager viewpagerInvoice;

    /**
     * Stores each argument as given, with no checks; the guarantees come from bind, which passes
     * only non-null views. Long runs of parameters share a type, most of them TextView. Swapping
     * two arguments in bind's call would still compile but would wire each field to the other's
     * view, so that call must keep this exact parameter order.
     */
    private PaymentDetailInvoiceLayoutBinding(@NonNull RelativeLayout rootView, LinearLayout L1,
                                              LinearLayout LLSplitCash, LinearLayout LLSplitUpi, Button btnDownloadInv,
                                              Button btnHomeInv, Button btnInvSms, Button btnPrintInv, TextView coupon,
                                              TextView couponAmt, TextView due, LinearLayout linConsumerLayout,
                                              LinearLayout linMerchantLayout, LinearLayout linearCgst,
                                              LinearLayout linearCoupon, LinearLayout linearGst,
                                              LinearLayout linearIgst, LinearLayout linearProductDiscount,
                                              RelativeLayout linearRootView, LinearLayout linearSgst,
                                              LinearLayout llAdditionalDiscount, LinearLayout llCol, LinearLayout llDue,
                                              TextView payConsumerInvNo, TextView payInvNo, TextView payInvTotal,
                                              ScrollView scrollView, Button tokenPrint, Toolbar toolbar, TextView tot,
                                              TextView tvAdditionalDiscount, TextView tvAdditionalDiscountAmountShow,
                                              TextView tvApymentMode, TextView tvCustName, TextView tvCustNameLabel,
                                              TextView tvDateInv, TextView tvDiscount, TextView tvDiscountFinal,
                                              TextView tvFreight, TextView tvInsurance, TextView tvInvoiceDate,
                                              TextView tvInvoiceId, TextView tvName, TextView tvOtherCharges,
                                              TextView tvOthers, TextView tvPaymentStatus, TextView tvPkg,
                                              TextView tvProductDiscount, TextView tvPurchaseMerGstn,
                                              TextView tvPurchaseTotalCgst, TextView tvPurchaseTotalGst,
                                              TextView tvPurchaseTotalGstValue, TextView tvPurchaseTotalIgst,
                                              TextView tvPurchaseTotalSgst, TextView tvSplitCash, TextView tvSplitUpi,
                                              TextView tvSubtotal, TextView tvTotalAmount, TextView tvTotalCost,
                                              TextView txtGst, TextView txtPaymentMode, TextView txtProductDiscount,
                                              TextView txtSplitCash, TextView txtSplitUpi, TextView txtSubtotal,
                                              TextView txtTotAmount, TextView txtTotal, ViewPager viewpagerInvoice) {
        this.rootView = rootView;
        this.L1 = L1;
        this.LLSplitCash = LLSplitCash;
        this.LLSplitUpi = LLSplitUpi;
        this.btnDownloadInv = btnDownloadInv;
        this.btnHomeInv = btnHomeInv;
        this.btnInvSms = btnInvSms;
        this.btnPrintInv = btnPrintInv;
        this.coupon = coupon;
        this.couponAmt = couponAmt;
        this.due = due;
        this.linConsumerLayout = linConsumerLayout;
        this.linMerchantLayout = linMerchantLayout;
        this.linearCgst = linearCgst;
        this.linearCoupon = linearCoupon;
        this.linearGst = linearGst;
        this.linearIgst = linearIgst;
        this.linearProductDiscount = linearProductDiscount;
        this.linearRootView = linearRootView;
        this.linearSgst = linearSgst;
        this.llAdditionalDiscount = llAdditionalDiscount;
        this.llCol = llCol;
        this.llDue = llDue;
        this.payConsumerInvNo = payConsumerInvNo;
        this.payInvNo = payInvNo;
        this.payInvTotal = payInvTotal;
        this.scrollView = scrollView;
        this.tokenPrint = tokenPrint;
        this.toolbar = toolbar;
        this.tot = tot;
        this.tvAdditionalDiscount = tvAdditionalDiscount;
        this.tvAdditionalDiscountAmountShow = tvAdditionalDiscountAmountShow;
        this.tvApymentMode = tvApymentMode;
        this.tvCustName = tvCustName;
        this.tvCustNameLabel = tvCustNameLabel;
        this.tvDateInv = tvDateInv;
        this.tvDiscount = tvDiscount;
        this.tvDiscountFinal = tvDiscountFinal;
        this.tvFreight = tvFreight;
        this.tvInsurance = tvInsurance;
        this.tvInvoiceDate = tvInvoiceDate;
        this.tvInvoiceId = tvInvoiceId;
        this.tvName = tvName;
        this.tvOtherCharges = tvOtherCharges;
        this.tvOthers = tvOthers;
        this.tvPaymentStatus = tvPaymentStatus;
        this.tvPkg = tvPkg;
        this.tvProductDiscount = tvProductDiscount;
        this.tvPurchaseMerGstn = tvPurchaseMerGstn;
        this.tvPurchaseTotalCgst = tvPurchaseTotalCgst;
        this.tvPurchaseTotalGst = tvPurchaseTotalGst;
        this.tvPurchaseTotalGstValue = tvPurchaseTotalGstValue;
        this.tvPurchaseTotalIgst = tvPurchaseTotalIgst;
        this.tvPurchaseTotalSgst = tvPurchaseTotalSgst;
        this.tvSplitCash = tvSplitCash;
        this.tvSplitUpi = tvSplitUpi;
        this.tvSubtotal = tvSubtotal;
        this.tvTotalAmount = tvTotalAmount;
        this.tvTotalCost = tvTotalCost;
        this.txtGst = txtGst;
        this.txtPaymentMode = txtPaymentMode;
        this.txtProductDiscount = txtProductDiscount;
        this.txtSplitCash = txtSplitCash;
        this.txtSplitUpi = txtSplitUpi;
        this.txtSubtotal = txtSubtotal;
        this.txtTotAmount = txtTotAmount;
        this.txtTotal = txtTotal;
        this.viewpagerInvoice = viewpagerInvoice;
    }

    /**
     * Meets the ViewBinding contract with a covariant RelativeLayout return type, so callers get
     * the root without a cast. It returns the same view object that bind received.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. With a null parent, LayoutInflater cannot generate
     * layout params for the root, so the root element's layout_ attributes are not applied until
     * the caller adds it somewhere with its own params.
     */
    @NonNull
    public static PaymentDetailInvoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so that the root's layout_ attributes become layout params suited to
     * that parent. When attachToParent is true, parent must be non-null, because addView is called
     * on it.
     */
    @NonNull
    public static PaymentDetailInvoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here even when attaching makes LayoutInflater return the layout's own root
        // rather than parent. With true it would return parent, and bind would then look for the
        // ids under the wrong view.
        View root = inflater.inflate(R.layout.payment_detail_invoice_layout, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflating keeps the layout params that were built from
            // parent during inflation.
            parent.addView(root);
        }
        // If the layout lacks an expected id, bind throws here. When attachToParent was true, the
        // root has already been added to parent by the time it throws.
        return bind(root);
    }

    /**
     * Accepts any view whose tree holds these ids, not only one returned by inflate. rootView must
     * itself be a RelativeLayout, because it is cast to that type for both the rootView and
     * linearRootView fields.
     */
    @NonNull
    public static PaymentDetailInvoiceLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        // The labeled block lets each failed check jump past the return straight to the error code
        // with break. id always holds the id of the lookup in progress, so after a break it names
        // the view that was not found. For example, if R.id.toolbar and R.id.tot were both absent,
        // toolbar is checked first, the block exits there, and the message names only toolbar.
        missingId: {
            id = R.id.L1;
            // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
            // itself, and returns null when nothing has the id. The cast runs before the null
            // check, so a present view of the wrong class throws ClassCastException at this point
            // instead of reaching the missing-id path.
            LinearLayout L1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (L1 == null) {
                break missingId;
            }

            // Id names in R mix styles, such as LL_split_cash, llAdditionalDiscount and
            // tv_custName_label. Each lookup must use the exact R.id name, and a typo is a compile
            // error rather than a runtime miss.
            id = R.id.LL_split_cash;
            LinearLayout LLSplitCash = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (LLSplitCash == null) {
                break missingId;
            }

            id = R.id.LL_split_upi;
            LinearLayout LLSplitUpi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (LLSplitUpi == null) {
                break missingId;
            }

            id = R.id.btn_download_inv;
            Button btnDownloadInv = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadInv == null) {
                break missingId;
            }

            id = R.id.btn_home_inv;
            Button btnHomeInv = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnHomeInv == null) {
                break missingId;
            }

            id = R.id.btn_inv_sms;
            Button btnInvSms = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnInvSms == null) {
                break missingId;
            }

            id = R.id.btn_print_inv;
            Button btnPrintInv = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnPrintInv == null) {
                break missingId;
            }

            id = R.id.coupon;
            TextView coupon = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (coupon == null) {
                break missingId;
            }

            id = R.id.coupon_amt;
            TextView couponAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (couponAmt == null) {
                break missingId;
            }

            id = R.id.due;
            TextView due = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (due == null) {
                break missingId;
            }

            id = R.id.lin_consumer_layout;
            LinearLayout linConsumerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linConsumerLayout == null) {
                break missingId;
            }

            id = R.id.lin_merchant_layout;
            LinearLayout linMerchantLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linMerchantLayout == null) {
                break missingId;
            }

            id = R.id.linear_cgst;
            LinearLayout linearCgst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearCgst == null) {
                break missingId;
            }

            id = R.id.linear_coupon;
            LinearLayout linearCoupon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearCoupon == null) {
                break missingId;
            }

            id = R.id.linear_gst;
            LinearLayout linearGst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearGst == null) {
                break missingId;
            }

            id = R.id.linear_igst;
            LinearLayout linearIgst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearIgst == null) {
                break missingId;
            }

            id = R.id.linear_product_discount;
            LinearLayout linearProductDiscount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearProductDiscount == null) {
                break missingId;
            }

            // Neither looked up nor null-checked: the root is reused as linearRootView. A root
            // that is not a RelativeLayout throws ClassCastException here, even though every
            // lookup above has already succeeded.
            RelativeLayout linearRootView = (RelativeLayout) rootView;

            id = R.id.linear_sgst;
            LinearLayout linearSgst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearSgst == null) {
                break missingId;
            }

            id = R.id.llAdditionalDiscount;
            LinearLayout llAdditionalDiscount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAdditionalDiscount == null) {
                break missingId;
            }

            id = R.id.ll_col;
            LinearLayout llCol = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCol == null) {
                break missingId;
            }

            id = R.id.ll_due;
            LinearLayout llDue = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llDue == null) {
                break missingId;
            }

            id = R.id.pay_consumer_inv_no;
            TextView payConsumerInvNo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (payConsumerInvNo == null) {
                break missingId;
            }

            id = R.id.pay_inv_no;
            TextView payInvNo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (payInvNo == null) {
                break missingId;
            }

            id = R.id.pay_inv_total;
            TextView payInvTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (payInvTotal == null) {
                break missingId;
            }

            // The cast to ScrollView runs before the null check, so a view of another class with
            // this id stops bind with ClassCastException rather than the missing-view message.
            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.token_print;
            Button tokenPrint = (Button) ViewBindings.findChildViewById(rootView, id);
            if (tokenPrint == null) {
                break missingId;
            }

            // The lookup is by id only. A platform Toolbar with this id is found, but it fails the
            // appcompat cast on this line.
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tot;
            TextView tot = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tot == null) {
                break missingId;
            }

            id = R.id.tvAdditionalDiscount;
            TextView tvAdditionalDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAdditionalDiscount == null) {
                break missingId;
            }

            id = R.id.tvAdditionalDiscountAmountShow;
            TextView tvAdditionalDiscountAmountShow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAdditionalDiscountAmountShow == null) {
                break missingId;
            }

            id = R.id.tv_apyment_mode;
            TextView tvApymentMode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvApymentMode == null) {
                break missingId;
            }

            id = R.id.tv_cust_name;
            TextView tvCustName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCustName == null) {
                break missingId;
            }

            // This id mixes underscores and camel case, unlike its neighbours. The field name
            // tvCustNameLabel is paired with R.id.tv_custName_label here, so renaming either side
            // must update this lookup.
            id = R.id.tv_custName_label;
            TextView tvCustNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCustNameLabel == null) {
                break missingId;
            }

            id = R.id.tv_date_inv;
            TextView tvDateInv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDateInv == null) {
                break missingId;
            }

            id = R.id.tv_discount;
            TextView tvDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tv_discount_final;
            TextView tvDiscountFinal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountFinal == null) {
                break missingId;
            }

            id = R.id.tv_freight;
            TextView tvFreight = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFreight == null) {
                break missingId;
            }

            id = R.id.tv_insurance;
            TextView tvInsurance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInsurance == null) {
                break missingId;
            }

            id = R.id.tv_invoice_date;
            TextView tvInvoiceDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInvoiceDate == null) {
                break missingId;
            }

            id = R.id.tv_invoice_id;
            TextView tvInvoiceId = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInvoiceId == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_other_charges;
            TextView tvOtherCharges = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOtherCharges == null) {
                break missingId;
            }

            id = R.id.tv_others;
            TextView tvOthers = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOthers == null) {
                break missingId;
            }

            id = R.id.tv_payment_status;
            TextView tvPaymentStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentStatus == null) {
                break missingId;
            }

            id = R.id.tv_pkg;
            TextView tvPkg = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPkg == null) {
                break missingId;
            }

            id = R.id.tv_product_discount;
            TextView tvProductDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProductDiscount == null) {
                break missingId;
            }

            id = R.id.tv_purchase_mer_gstn;
            TextView tvPurchaseMerGstn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPurchaseMerGstn == null) {
                break missingId;
            }

            id = R.id.tv_purchase_total_cgst;
            TextView tvPurchaseTotalCgst = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPurchaseTotalCgst == null) {
                break missingId;
            }

            id = R.id.tv_purchase_total_gst;
            TextView tvPurchaseTotalGst = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPurchaseTotalGst == null) {
                break missingId;
            }

            // This is a separate required id from tv_purchase_total_gst above. A layout that shows
            // only one of the two still makes bind fail at whichever is missing first in this
            // order.
            id = R.id.tv_purchase_total_gst_value;
            TextView tvPurchaseTotalGstValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPurchaseTotalGstValue == null) {
                break missingId;
            }

            id = R.id.tv_purchase_total_igst;
            TextView tvPurchaseTotalIgst = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPurchaseTotalIgst == null) {
                break missingId;
            }

            id = R.id.tv_purchase_total_sgst;
            TextView tvPurchaseTotalSgst = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPurchaseTotalSgst == null) {
                break missingId;
            }

            id = R.id.tv_split_cash;
            TextView tvSplitCash = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSplitCash == null) {
                break missingId;
            }

            id = R.id.tv_split_upi;
            TextView tvSplitUpi = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSplitUpi == null) {
                break missingId;
            }

            id = R.id.tv_subtotal;
            TextView tvSubtotal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubtotal == null) {
                break missingId;
            }

            id = R.id.tv_total_amount;
            TextView tvTotalAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAmount == null) {
                break missingId;
            }

            id = R.id.tv_total_cost;
            TextView tvTotalCost = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCost == null) {
                break missingId;
            }

            id = R.id.txt_gst;
            TextView txtGst = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtGst == null) {
                break missingId;
            }

            id = R.id.txt_payment_mode;
            TextView txtPaymentMode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtPaymentMode == null) {
                break missingId;
            }

            id = R.id.txt_product_discount;
            TextView txtProductDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtProductDiscount == null) {
                break missingId;
            }

            id = R.id.txt_split_cash;
            TextView txtSplitCash = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtSplitCash == null) {
                break missingId;
            }

            id = R.id.txt_split_upi;
            TextView txtSplitUpi = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtSplitUpi == null) {
                break missingId;
            }

            id = R.id.txt_subtotal;
            TextView txtSubtotal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtSubtotal == null) {
                break missingId;
            }

            id = R.id.txt_tot_amount;
            TextView txtTotAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTotAmount == null) {
                break missingId;
            }

            id = R.id.txt_total;
            TextView txtTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTotal == null) {
                break missingId;
            }

            // This is the last lookup. Because id is reassigned just before each lookup, a failure
            // here reports viewpager_invoice and never an earlier id.
            id = R.id.viewpager_invoice;
            ViewPager viewpagerInvoice = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewpagerInvoice == null) {
                break missingId;
            }

            // Reached only when every lookup above found its view. The return leaves bind, so the
            // code after the block runs only after a break. The root is cast once more to match
            // the rootView parameter type, and linearRootView receives that same object.
            return new PaymentDetailInvoiceLayoutBinding((RelativeLayout) rootView, L1, LLSplitCash, LLSplitUpi,
                    btnDownloadInv, btnHomeInv, btnInvSms, btnPrintInv, coupon, couponAmt, due, linConsumerLayout,
                    linMerchantLayout, linearCgst, linearCoupon, linearGst, linearIgst, linearProductDiscount,
                    linearRootView, linearSgst, llAdditionalDiscount, llCol, llDue, payConsumerInvNo, payInvNo,
                    payInvTotal, scrollView, tokenPrint, toolbar, tot, tvAdditionalDiscount,
                    tvAdditionalDiscountAmountShow, tvApymentMode, tvCustName, tvCustNameLabel, tvDateInv, tvDiscount,
                    tvDiscountFinal, tvFreight, tvInsurance, tvInvoiceDate, tvInvoiceId, tvName, tvOtherCharges,
                    tvOthers, tvPaymentStatus, tvPkg, tvProductDiscount, tvPurchaseMerGstn, tvPurchaseTotalCgst,
                    tvPurchaseTotalGst, tvPurchaseTotalGstValue, tvPurchaseTotalIgst, tvPurchaseTotalSgst, tvSplitCash,
                    tvSplitUpi, tvSubtotal, tvTotalAmount, tvTotalCost, txtGst, txtPaymentMode, txtProductDiscount,
                    txtSplitCash, txtSplitUpi, txtSubtotal, txtTotAmount, txtTotal, viewpagerInvoice);
        }
        // getResourceName converts the numeric id held in id into its full resource name, made of
        // package, type and entry. This makes the message name the missing view readably instead
        // of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and of both inflate methods
        // never receive a partly wired object, so no field needs a null check at use sites.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
