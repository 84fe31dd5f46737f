/*
 * Connects the views of the fragment_sale layout to typed, final fields, so callers can reach them
 * without repeated lookups. Both inflate methods inflate R.layout.fragment_sale and hand the root
 * to bind. bind looks up every listed id beneath that root, stops at the first required view it
 * cannot find, and otherwise passes all the views to the private constructor. Each field is set
 * once there, so one instance stays tied to one inflated view tree. Only cartscroll may be null. A
 * missing required view ends in a NullPointerException naming its resource, and a root that is not
 * a RelativeLayout fails the cast in bind.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

/**
 * Instances come only from bind, because the constructor is private. Implementing ViewBinding lets
 * code that knows only the interface reach the root through getRoot.
 */
public final class FragmentSaleBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot. bind casts the view it receives
   * to RelativeLayout before it is stored here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.Addmoreproduct as a LinearLayout. It is a separate field from the TextView
   * addmoreproduct below; the two names differ only in the case of the first letter, so a slip in
   * case selects a different view of a different type.
   */
  @NonNull
  public final LinearLayout Addmoreproduct;

  @NonNull
  public final TextView CouponAmount;

  @NonNull
  public final LinearLayout CouponLayout;

  @NonNull
  public final TextView NetAmountValue;

  @NonNull
  public final TextView OfferAmountText;

  @NonNull
  public final LinearLayout additionals;

  /**
   * A TextView bound from R.id.addmoreproduct, distinct from the LinearLayout field
   * Addmoreproduct, since Java treats the two names as different identifiers.
   */
  @NonNull
  public final TextView addmoreproduct;

  @NonNull
  public final TextView applyOfferText;

  @NonNull
  public final LinearLayout bottomHeaderLayout;

  @NonNull
  public final Button btnAddCart;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final LinearLayout btncontinue;

  @NonNull
  public final RelativeLayout cartitems;

  /**
   * The only nullable field. bind does not require R.id.cartscroll, so this is null when the
   * inflated tree has no view with that id, and every use must check for null first.
   */
  @Nullable
  public final ScrollView cartscroll;

  @NonNull
  public final TextView code;

  @NonNull
  public final LinearLayout colonLayout;

  @NonNull
  public final TextView grandTotalvalue;

  @NonNull
  public final TextView gstTxtviewValue;

  @NonNull
  public final TextView idColonAdditionalDiscount;

  @NonNull
  public final TextView idColonCoupon;

  @NonNull
  public final TextView idColonGrandTotal;

  @NonNull
  public final TextView idColonNetPayable;

  @NonNull
  public final TextView idColonProductDiscount;

  @NonNull
  public final TextView idColonRupeeGst;

  @NonNull
  public final TextView idColonRupeeSubtotal;

  @NonNull
  public final ImageView imgClearCart;

  @NonNull
  public final ImageView ivAdditionalDiscount;

  /**
   * Typed as plain View, so bind accepts any view class under R.id.line, and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llAdditionalDiscount;

  @NonNull
  public final LinearLayout llSale;

  @NonNull
  public final LinearLayout llTextHeader;

  @NonNull
  public final TextView productDisocuntvalue;

  /**
   * The list of sale rows. This class only finds it and sets neither an adapter nor a layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView recycleSale;

  /**
   * Bound as a LinearLayout from R.id.rl_header. A view of an unrelated class under that id makes
   * bind throw ClassCastException where it assigns the lookup result.
   */
  @NonNull
  public final LinearLayout rlHeader;

  @NonNull
  public final LinearLayout subtotalGstLayout;

  @NonNull
  public final TextView subtotalTxtValue;

  @NonNull
  public final TextView totalItemCountTxtview;

  @NonNull
  public final LinearLayout totals;

  @NonNull
  public final TextView tvAdditionalDiscount;

  @NonNull
  public final TextView tvAdditionalDiscountClick;

  @NonNull
  public final TextView tvCoupons;

  @NonNull
  public final TextView tvGrandtotal;

  @NonNull
  public final TextView tvGst;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNetPay;

  @NonNull
  public final TextView tvProductDiscount;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvSell;

  @NonNull
  public final TextView tvSubtotalSale;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalItems;

  @NonNull
  public final TextView tvTotalTax;

  @NonNull
  public final TextView tvadditionalDiscountAmount;

  @NonNull
  public final TextView txtAllCoupons;

  /**
   * Private, so bind is the only way in. It stores each reference as given, without checks, and
   * relies on bind to have rejected every null except cartscroll. The parameter order must match
   * the argument list at the return in bind: many neighbouring parameters share a type, so a swap
   * would still compile.
   */
  private FragmentSaleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout Addmoreproduct, @NonNull TextView CouponAmount,
      @NonNull LinearLayout CouponLayout, @NonNull TextView NetAmountValue,
      @NonNull TextView OfferAmountText, @NonNull LinearLayout additionals,
      @NonNull TextView addmoreproduct, @NonNull TextView applyOfferText,
      @NonNull LinearLayout bottomHeaderLayout, @NonNull Button btnAddCart,
      @NonNull Button btnProceed, @NonNull LinearLayout btncontinue,
      @NonNull RelativeLayout cartitems, @Nullable ScrollView cartscroll, @NonNull TextView code,
      @NonNull LinearLayout colonLayout, @NonNull TextView grandTotalvalue,
      @NonNull TextView gstTxtviewValue, @NonNull TextView idColonAdditionalDiscount,
      @NonNull TextView idColonCoupon, @NonNull TextView idColonGrandTotal,
      @NonNull TextView idColonNetPayable, @NonNull TextView idColonProductDiscount,
      @NonNull TextView idColonRupeeGst, @NonNull TextView idColonRupeeSubtotal,
      @NonNull ImageView imgClearCart, @NonNull ImageView ivAdditionalDiscount, @NonNull View line,
      @NonNull LinearLayout llAdditionalDiscount, @NonNull LinearLayout llSale,
      @NonNull LinearLayout llTextHeader, @NonNull TextView productDisocuntvalue,
      @NonNull RecyclerView recycleSale, @NonNull LinearLayout rlHeader,
      @NonNull LinearLayout subtotalGstLayout, @NonNull TextView subtotalTxtValue,
      @NonNull TextView totalItemCountTxtview, @NonNull LinearLayout totals,
      @NonNull TextView tvAdditionalDiscount, @NonNull TextView tvAdditionalDiscountClick,
      @NonNull TextView tvCoupons, @NonNull TextView tvGrandtotal, @NonNull TextView tvGst,
      @NonNull TextView tvName, @NonNull TextView tvNetPay, @NonNull TextView tvProductDiscount,
      @NonNull TextView tvQty, @NonNull TextView tvSell, @NonNull TextView tvSubtotalSale,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalAmount, @NonNull TextView tvTotalItems,
      @NonNull TextView tvTotalTax, @NonNull TextView tvadditionalDiscountAmount,
      @NonNull TextView txtAllCoupons) {
    this.rootView = rootView;
    this.Addmoreproduct = Addmoreproduct;
    this.CouponAmount = CouponAmount;
    this.CouponLayout = CouponLayout;
    this.NetAmountValue = NetAmountValue;
    this.OfferAmountText = OfferAmountText;
    this.additionals = additionals;
    this.addmoreproduct = addmoreproduct;
    this.applyOfferText = applyOfferText;
    this.bottomHeaderLayout = bottomHeaderLayout;
    this.btnAddCart = btnAddCart;
    this.btnProceed = btnProceed;
    this.btncontinue = btncontinue;
    this.cartitems = cartitems;
    this.cartscroll = cartscroll;
    this.code = code;
    this.colonLayout = colonLayout;
    this.grandTotalvalue = grandTotalvalue;
    this.gstTxtviewValue = gstTxtviewValue;
    this.idColonAdditionalDiscount = idColonAdditionalDiscount;
    this.idColonCoupon = idColonCoupon;
    this.idColonGrandTotal = idColonGrandTotal;
    this.idColonNetPayable = idColonNetPayable;
    this.idColonProductDiscount = idColonProductDiscount;
    this.idColonRupeeGst = idColonRupeeGst;
    this.idColonRupeeSubtotal = idColonRupeeSubtotal;
    this.imgClearCart = imgClearCart;
    this.ivAdditionalDiscount = ivAdditionalDiscount;
    this.line = line;
    this.llAdditionalDiscount = llAdditionalDiscount;
    this.llSale = llSale;
    this.llTextHeader = llTextHeader;
    this.productDisocuntvalue = productDisocuntvalue;
    this.recycleSale = recycleSale;
    this.rlHeader = rlHeader;
    this.subtotalGstLayout = subtotalGstLayout;
    this.subtotalTxtValue = subtotalTxtValue;
    this.totalItemCountTxtview = totalItemCountTxtview;
    this.totals = totals;
    this.tvAdditionalDiscount = tvAdditionalDiscount;
    this.tvAdditionalDiscountClick = tvAdditionalDiscountClick;
    this.tvCoupons = tvCoupons;
    this.tvGrandtotal = tvGrandtotal;
    this.tvGst = tvGst;
    this.tvName = tvName;
    this.tvNetPay = tvNetPay;
    this.tvProductDiscount = tvProductDiscount;
    this.tvQty = tvQty;
    this.tvSell = tvSell;
    this.tvSubtotalSale = tvSubtotalSale;
    this.tvTotal = tvTotal;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalItems = tvTotalItems;
    this.tvTotalTax = tvTotalTax;
    this.tvadditionalDiscountAmount = tvadditionalDiscountAmount;
    this.txtAllCoupons = txtAllCoupons;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind. For a binding made by inflate this is
   * the layout's own root, not the parent ViewGroup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, LayoutInflater builds no layout
   * params for the root, so the root's layout_ attributes from the XML are not applied to the
   * returned view.
   */
  @NonNull
  public static FragmentSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's root even when
    // a parent is given. The parent here only supplies layout params for that root, and any
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_sale, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. With a null parent this call
      // throws NullPointerException before any binding is made.
      parent.addView(root);
    }
    // Binding happens after any attach, so bind sees the same tree either way. Its lookups search
    // below root, never through parent.
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout, including one the caller inflated itself. It
   * neither inflates nor attaches anything.
   */
  @NonNull
  public static FragmentSaleBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed. The code after the block turns that id into a resource name.
    int id;
    // Each required lookup sets id, fetches the view and breaks out of this block on null. Only a
    // run that finds every required view reaches the return inside, so reaching the code after the
    // block always means a view was missing. Checks run in the order listed, so when several views
    // are missing only the first in this order is reported.
    missingId: {
      id = R.id.Addmoreproduct;
      // findChildViewById is generic in its return type, so the cast to LinearLayout happens at
      // this assignment. A view of another class under this id throws ClassCastException here
      // rather than being reported as missing.
      LinearLayout Addmoreproduct = ViewBindings.findChildViewById(rootView, id);
      if (Addmoreproduct == null) {
        break missingId;
      }

      id = R.id.CouponAmount;
      TextView CouponAmount = ViewBindings.findChildViewById(rootView, id);
      if (CouponAmount == null) {
        break missingId;
      }

      id = R.id.CouponLayout;
      LinearLayout CouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (CouponLayout == null) {
        break missingId;
      }

      id = R.id.NetAmountValue;
      TextView NetAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (NetAmountValue == null) {
        break missingId;
      }

      id = R.id.OfferAmountText;
      TextView OfferAmountText = ViewBindings.findChildViewById(rootView, id);
      if (OfferAmountText == null) {
        break missingId;
      }

      id = R.id.additionals;
      LinearLayout additionals = ViewBindings.findChildViewById(rootView, id);
      if (additionals == null) {
        break missingId;
      }

      id = R.id.addmoreproduct;
      TextView addmoreproduct = ViewBindings.findChildViewById(rootView, id);
      if (addmoreproduct == null) {
        break missingId;
      }

      id = R.id.applyOfferText;
      TextView applyOfferText = ViewBindings.findChildViewById(rootView, id);
      if (applyOfferText == null) {
        break missingId;
      }

      // Resource ids keep the layout's underscore names while the fields use camel case; for
      // example, R.id.bottom_header_layout is stored as bottomHeaderLayout. Search for the id form
      // when tracing a field back to the layout.
      id = R.id.bottom_header_layout;
      LinearLayout bottomHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomHeaderLayout == null) {
        break missingId;
      }

      id = R.id.btnAddCart;
      Button btnAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCart == null) {
        break missingId;
      }

      id = R.id.btn_proceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.btncontinue;
      LinearLayout btncontinue = ViewBindings.findChildViewById(rootView, id);
      if (btncontinue == null) {
        break missingId;
      }

      id = R.id.cartitems;
      RelativeLayout cartitems = ViewBindings.findChildViewById(rootView, id);
      if (cartitems == null) {
        break missingId;
      }

      // Optional view: absent in some layout variants
      ScrollView cartscroll = ViewBindings.findChildViewById(rootView, R.id.cartscroll);

      // The cartscroll lookup just above neither sets id nor breaks. A missing cartscroll is
      // therefore never reported, and id still holds R.id.cartitems until this assignment.
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.colon_layout;
      LinearLayout colonLayout = ViewBindings.findChildViewById(rootView, id);
      if (colonLayout == null) {
        break missingId;
      }

      id = R.id.grandTotalvalue;
      TextView grandTotalvalue = ViewBindings.findChildViewById(rootView, id);
      if (grandTotalvalue == null) {
        break missingId;
      }

      id = R.id.gst_txtview_value;
      TextView gstTxtviewValue = ViewBindings.findChildViewById(rootView, id);
      if (gstTxtviewValue == null) {
        break missingId;
      }

      id = R.id.id_colon_additionalDiscount;
      TextView idColonAdditionalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (idColonAdditionalDiscount == null) {
        break missingId;
      }

      id = R.id.id_colon_coupon;
      TextView idColonCoupon = ViewBindings.findChildViewById(rootView, id);
      if (idColonCoupon == null) {
        break missingId;
      }

      id = R.id.id_colon_grand_total;
      TextView idColonGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (idColonGrandTotal == null) {
        break missingId;
      }

      id = R.id.id_colon_net_payable;
      TextView idColonNetPayable = ViewBindings.findChildViewById(rootView, id);
      if (idColonNetPayable == null) {
        break missingId;
      }

      id = R.id.id_colon_product_discount;
      TextView idColonProductDiscount = ViewBindings.findChildViewById(rootView, id);
      if (idColonProductDiscount == null) {
        break missingId;
      }

      id = R.id.id_colon_rupee_gst;
      TextView idColonRupeeGst = ViewBindings.findChildViewById(rootView, id);
      if (idColonRupeeGst == null) {
        break missingId;
      }

      id = R.id.id_colon_rupee_subtotal;
      TextView idColonRupeeSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (idColonRupeeSubtotal == null) {
        break missingId;
      }

      id = R.id.imgClearCart;
      ImageView imgClearCart = ViewBindings.findChildViewById(rootView, id);
      if (imgClearCart == null) {
        break missingId;
      }

      id = R.id.ivAdditionalDiscount;
      ImageView ivAdditionalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivAdditionalDiscount == null) {
        break missingId;
      }

      // Declared as View, so this check fails only when no view at all has R.id.line; any view
      // class is accepted.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llAdditionalDiscount;
      LinearLayout llAdditionalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llAdditionalDiscount == null) {
        break missingId;
      }

      id = R.id.ll_sale;
      LinearLayout llSale = ViewBindings.findChildViewById(rootView, id);
      if (llSale == null) {
        break missingId;
      }

      id = R.id.ll_textHeader;
      LinearLayout llTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (llTextHeader == null) {
        break missingId;
      }

      id = R.id.productDisocuntvalue;
      TextView productDisocuntvalue = ViewBindings.findChildViewById(rootView, id);
      if (productDisocuntvalue == null) {
        break missingId;
      }

      id = R.id.recycle_sale;
      RecyclerView recycleSale = ViewBindings.findChildViewById(rootView, id);
      if (recycleSale == null) {
        break missingId;
      }

      id = R.id.rl_header;
      LinearLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.subtotal_gst_layout;
      LinearLayout subtotalGstLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtotalGstLayout == null) {
        break missingId;
      }

      id = R.id.subtotal_txt_value;
      TextView subtotalTxtValue = ViewBindings.findChildViewById(rootView, id);
      if (subtotalTxtValue == null) {
        break missingId;
      }

      id = R.id.total_item_count_txtview;
      TextView totalItemCountTxtview = ViewBindings.findChildViewById(rootView, id);
      if (totalItemCountTxtview == null) {
        break missingId;
      }

      id = R.id.totals;
      LinearLayout totals = ViewBindings.findChildViewById(rootView, id);
      if (totals == null) {
        break missingId;
      }

      id = R.id.tvAdditionalDiscount;
      TextView tvAdditionalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalDiscount == null) {
        break missingId;
      }

      id = R.id.tvAdditionalDiscountClick;
      TextView tvAdditionalDiscountClick = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalDiscountClick == null) {
        break missingId;
      }

      id = R.id.tv_Coupons;
      TextView tvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupons == null) {
        break missingId;
      }

      id = R.id.tv_Grandtotal;
      TextView tvGrandtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandtotal == null) {
        break missingId;
      }

      id = R.id.tv_gst;
      TextView tvGst = ViewBindings.findChildViewById(rootView, id);
      if (tvGst == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_NetPay;
      TextView tvNetPay = ViewBindings.findChildViewById(rootView, id);
      if (tvNetPay == null) {
        break missingId;
      }

      id = R.id.tv_ProductDiscount;
      TextView tvProductDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDiscount == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_sell;
      TextView tvSell = ViewBindings.findChildViewById(rootView, id);
      if (tvSell == null) {
        break missingId;
      }

      id = R.id.tv_subtotal_sale;
      TextView tvSubtotalSale = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalSale == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_items;
      TextView tvTotalItems = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalItems == null) {
        break missingId;
      }

      id = R.id.tv_total_tax;
      TextView tvTotalTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTax == null) {
        break missingId;
      }

      id = R.id.tvadditionalDiscountAmount;
      TextView tvadditionalDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvadditionalDiscountAmount == null) {
        break missingId;
      }

      id = R.id.txtAllCoupons;
      TextView txtAllCoupons = ViewBindings.findChildViewById(rootView, id);
      if (txtAllCoupons == null) {
        break missingId;
      }

      // Reached only when all required views were found. The cast requires the root itself to be a
      // RelativeLayout and throws ClassCastException otherwise; no null check above would catch
      // that, because the root is never looked up by id.
      return new FragmentSaleBinding((RelativeLayout) rootView, Addmoreproduct, CouponAmount,
          CouponLayout, NetAmountValue, OfferAmountText, additionals, addmoreproduct,
          applyOfferText, bottomHeaderLayout, btnAddCart, btnProceed, btncontinue, cartitems,
          cartscroll, code, colonLayout, grandTotalvalue, gstTxtviewValue,
          idColonAdditionalDiscount, idColonCoupon, idColonGrandTotal, idColonNetPayable,
          idColonProductDiscount, idColonRupeeGst, idColonRupeeSubtotal, imgClearCart,
          ivAdditionalDiscount, line, llAdditionalDiscount, llSale, llTextHeader,
          productDisocuntvalue, recycleSale, rlHeader, subtotalGstLayout, subtotalTxtValue,
          totalItemCountTxtview, totals, tvAdditionalDiscount, tvAdditionalDiscountClick, tvCoupons,
          tvGrandtotal, tvGst, tvName, tvNetPay, tvProductDiscount, tvQty, tvSell, tvSubtotalSale,
          tvTotal, tvTotalAmount, tvTotalItems, tvTotalTax, tvadditionalDiscountAmount,
          txtAllCoupons);
    }
    // getResourceName returns the full resource name, for example
    // "com.quaritra.tvsepay:id/btn_proceed" when that id is the missing one. It throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and inflate never get a partial
    // binding, and the method's non-null return holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
