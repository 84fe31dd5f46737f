/*
 * Turns inflated layout roots into typed binding objects for seventeen layouts, and translates
 * between layout tags, layout resource ids and bindable property ids. A layout resource id first
 * passes through INTERNAL_LAYOUT_ID_LOOKUP to a dense internal number from 1 to 17, which the
 * switch in getDataBinder uses. The root view's tag string then selects the portrait or landscape
 * binding class. getLayoutId runs the other way, from a tag string to a resource id, and
 * convertBrIdToString turns the property ids declared in BR back into names. All lookup tables are
 * static and filled once in static initializers, and this class only reads them afterwards.
 */
package com.quaritra.tvsepay;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaritra.tvsepay.databinding.ActivityAddNewCategoryBindingImpl;
import com.quaritra.tvsepay.databinding.ActivityAddNewInvoiceBindingImpl;
import com.quaritra.tvsepay.databinding.ActivityAddNewProductBindingImpl;
import com.quaritra.tvsepay.databinding.ActivityAddNewProductBindingLandImpl;
import com.quaritra.tvsepay.databinding.ActivityRazorpayPaymentBindingImpl;
import com.quaritra.tvsepay.databinding.CustomDialogSubscriptionExpiredBindingImpl;
import com.quaritra.tvsepay.databinding.CustomDialogSubscriptionExpiredBindingLandImpl;
import com.quaritra.tvsepay.databinding.DialogImageCaptureBindingImpl;
import com.quaritra.tvsepay.databinding.FragmentCategoryWiseReportBindingImpl;
import com.quaritra.tvsepay.databinding.FragmentProductCategoryBindingImpl;
import com.quaritra.tvsepay.databinding.FragmentProductCategoryListItemBindingImpl;
import com.quaritra.tvsepay.databinding.FragmentPurchaseInvoiceBindingImpl;
import com.quaritra.tvsepay.databinding.FragmentPurchaseInvoiceListItemBindingImpl;
import com.quaritra.tvsepay.databinding.FragmentStockReportBindingImpl;
import com.quaritra.tvsepay.databinding.FragmentSubscriptionDetailsBindingImpl;
import com.quaritra.tvsepay.databinding.FragmentSubscriptionDetailsBindingLandImpl;
import com.quaritra.tvsepay.databinding.ListItemCategoryInProductCatalogueBindingImpl;
import com.quaritra.tvsepay.databinding.ListItemCustomFlatDiscountBindingImpl;
import com.quaritra.tvsepay.databinding.ListItemCustomPercentageDiscountBindingImpl;
import com.quaritra.tvsepay.databinding.ListItemMultipleDropdownBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper and overrides its lookups for this package's
 * layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 17 without gaps. 0 stays free because
   * INTERNAL_LAYOUT_ID_LOOKUP returns 0 for a resource id it does not hold, and getDataBinder
   * reads 0 as a layout that is not this mapper's.
   */
  private static final int LAYOUT_ACTIVITYADDNEWCATEGORY = 1;

  private static final int LAYOUT_ACTIVITYADDNEWINVOICE = 2;

  private static final int LAYOUT_ACTIVITYADDNEWPRODUCT = 3;

  private static final int LAYOUT_ACTIVITYRAZORPAYPAYMENT = 4;

  private static final int LAYOUT_CUSTOMDIALOGSUBSCRIPTIONEXPIRED = 5;

  private static final int LAYOUT_DIALOGIMAGECAPTURE = 6;

  private static final int LAYOUT_FRAGMENTCATEGORYWISEREPORT = 7;

  private static final int LAYOUT_FRAGMENTPRODUCTCATEGORY = 8;

  private static final int LAYOUT_FRAGMENTPRODUCTCATEGORYLISTITEM = 9;

  private static final int LAYOUT_FRAGMENTPURCHASEINVOICE = 10;

  private static final int LAYOUT_FRAGMENTPURCHASEINVOICELISTITEM = 11;

  private static final int LAYOUT_FRAGMENTSTOCKREPORT = 12;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONDETAILS = 13;

  private static final int LAYOUT_LISTITEMCATEGORYINPRODUCTCATALOGUE = 14;

  private static final int LAYOUT_LISTITEMCUSTOMFLATDISCOUNT = 15;

  private static final int LAYOUT_LISTITEMCUSTOMPERCENTAGEDISCOUNT = 16;

  private static final int LAYOUT_LISTITEMMULTIPLEDROPDOWN = 17;

  /**
   * Maps each R.layout resource id to its internal number; the initial capacity of 17 matches the
   * seventeen entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Each layout gets one entry, even a layout with a landscape variant, because both variants
    // share one resource id and only the tag tells them apart.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_new_category, LAYOUT_ACTIVITYADDNEWCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_new_invoice, LAYOUT_ACTIVITYADDNEWINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_new_product, LAYOUT_ACTIVITYADDNEWPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_razorpay_payment, LAYOUT_ACTIVITYRAZORPAYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_dialog_subscription_expired, LAYOUT_CUSTOMDIALOGSUBSCRIPTIONEXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_image_capture, LAYOUT_DIALOGIMAGECAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_wise_report, LAYOUT_FRAGMENTCATEGORYWISEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_category, LAYOUT_FRAGMENTPRODUCTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_category_list_item, LAYOUT_FRAGMENTPRODUCTCATEGORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchase_invoice, LAYOUT_FRAGMENTPURCHASEINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchase_invoice_list_item, LAYOUT_FRAGMENTPURCHASEINVOICELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_report, LAYOUT_FRAGMENTSTOCKREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_details, LAYOUT_FRAGMENTSUBSCRIPTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_category_in_product_catalogue, LAYOUT_LISTITEMCATEGORYINPRODUCTCATALOGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_custom_flat_discount, LAYOUT_LISTITEMCUSTOMFLATDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_custom_percentage_discount, LAYOUT_LISTITEMCUSTOMPERCENTAGEDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_multiple_dropdown, LAYOUT_LISTITEMMULTIPLEDROPDOWN);
  }

  /**
   * Builds the binding for a single inflated root view. The resource id picks the case and the
   * view's tag, written as folder/name_0, picks the class. For example,
   * R.layout.activity_add_new_product with tag layout-land/activity_add_new_product_0 goes to case
   * 3 and yields ActivityAddNewProductBindingLandImpl, while tag layout/activity_add_new_product_0
   * yields ActivityAddNewProductBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, so a layout id not put in the static block
    // arrives here as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout skips every check and reaches the null return at the end instead of
    // throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is the only thing that separates layout variants, so a root without one cannot be
      // matched and fails at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDNEWCATEGORY: {
          if ("layout/activity_add_new_category_0".equals(tag)) {
            return new ActivityAddNewCategoryBindingImpl(component, view);
          }
          // A known layout whose root carries any other tag is rejected, and the message includes
          // the tag that was received.
          throw new IllegalArgumentException("The tag for activity_add_new_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDNEWINVOICE: {
          if ("layout/activity_add_new_invoice_0".equals(tag)) {
            return new ActivityAddNewInvoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_new_invoice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDNEWPRODUCT: {
          // Landscape and portrait tags are distinct strings, so the order of these two checks
          // does not change which class is chosen.
          if ("layout-land/activity_add_new_product_0".equals(tag)) {
            return new ActivityAddNewProductBindingLandImpl(component, view);
          }
          if ("layout/activity_add_new_product_0".equals(tag)) {
            return new ActivityAddNewProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_new_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRAZORPAYPAYMENT: {
          if ("layout/activity_razorpay_payment_0".equals(tag)) {
            return new ActivityRazorpayPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_razorpay_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMDIALOGSUBSCRIPTIONEXPIRED: {
          if ("layout/custom_dialog_subscription_expired_0".equals(tag)) {
            return new CustomDialogSubscriptionExpiredBindingImpl(component, view);
          }
          // Here the portrait tag is tested first, the reverse of the other two layouts that have
          // two variants; because the tags differ, the result is the same.
          if ("layout-land/custom_dialog_subscription_expired_0".equals(tag)) {
            return new CustomDialogSubscriptionExpiredBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_dialog_subscription_expired is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIMAGECAPTURE: {
          if ("layout/dialog_image_capture_0".equals(tag)) {
            return new DialogImageCaptureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_image_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORYWISEREPORT: {
          if ("layout/fragment_category_wise_report_0".equals(tag)) {
            return new FragmentCategoryWiseReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_wise_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTCATEGORY: {
          if ("layout/fragment_product_category_0".equals(tag)) {
            return new FragmentProductCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTCATEGORYLISTITEM: {
          if ("layout/fragment_product_category_list_item_0".equals(tag)) {
            return new FragmentProductCategoryListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_category_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPURCHASEINVOICE: {
          if ("layout/fragment_purchase_invoice_0".equals(tag)) {
            return new FragmentPurchaseInvoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase_invoice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPURCHASEINVOICELISTITEM: {
          if ("layout/fragment_purchase_invoice_list_item_0".equals(tag)) {
            return new FragmentPurchaseInvoiceListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase_invoice_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOCKREPORT: {
          if ("layout/fragment_stock_report_0".equals(tag)) {
            return new FragmentStockReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stock_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTIONDETAILS: {
          if ("layout-land/fragment_subscription_details_0".equals(tag)) {
            return new FragmentSubscriptionDetailsBindingLandImpl(component, view);
          }
          if ("layout/fragment_subscription_details_0".equals(tag)) {
            return new FragmentSubscriptionDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCATEGORYINPRODUCTCATALOGUE: {
          if ("layout/list_item_category_in_product_catalogue_0".equals(tag)) {
            return new ListItemCategoryInProductCatalogueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_category_in_product_catalogue is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCUSTOMFLATDISCOUNT: {
          if ("layout/list_item_custom_flat_discount_0".equals(tag)) {
            return new ListItemCustomFlatDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_custom_flat_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCUSTOMPERCENTAGEDISCOUNT: {
          if ("layout/list_item_custom_percentage_discount_0".equals(tag)) {
            return new ListItemCustomPercentageDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_custom_percentage_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMULTIPLEDROPDOWN: {
          if ("layout/list_item_multiple_dropdown_0".equals(tag)) {
            return new ListItemMultipleDropdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_multiple_dropdown is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not among the seventeen ids in the lookup.
    return null;
  }

  /**
   * Array form of getDataBinder. It looks only at the tag of views[0] and, when it does not throw,
   * returns null for every layout id, since none of the seventeen bindings is built here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, a missing tag on the first view still throws, as in the single-view
    // form; a tag that is present is not compared with anything.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both known and unknown layout ids end here.
    return null;
  }

  /**
   * Reverses the tag scheme: maps a root view's tag string to its R.layout id, with 0 standing for
   * no match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the HashMap is touched.
    if (tag == null) {
      return 0;
    }
    // The landscape and portrait tags of one layout map to the same resource id, so
    // layout-land/fragment_subscription_details_0 and layout/fragment_subscription_details_0 both
    // give R.layout.fragment_subscription_details.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives a null Integer, which is turned into 0 here instead of being unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a bindable property id; for instance, 3 gives isRefundDays. Ids outside 0
   * to 7 give null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists one further mapper, the library's base adapters DataBinderMapperImpl, as this mapper's
   * single dependency; each call builds a new list holding a new instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the id-to-name table in a nested class, so the table is built only when
   * convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // These numbers and names mirror the constants in BR one for one, so changing either side
      // alone breaks the mapping.
      sKeys.put(0, "_all");
      sKeys.put(1, "checked");
      sKeys.put(2, "discountEmpty");
      sKeys.put(3, "isRefundDays");
      sKeys.put(4, "listEmpty");
      sKeys.put(5, "obj");
      sKeys.put(6, "onClickListener");
      sKeys.put(7, "step");
    }
  }

  /**
   * Holds the tag-to-resource-id table read by getLayoutId, which is likewise built on first use
   * of the nested class.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 20 equals the number of tags below: seventeen layouts plus three extra
     * landscape tags.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/activity_add_new_category_0", R.layout.activity_add_new_category);
      sKeys.put("layout/activity_add_new_invoice_0", R.layout.activity_add_new_invoice);
      // Each layout with a landscape variant contributes two keys, one per resource folder, and
      // both point at one shared id.
      sKeys.put("layout-land/activity_add_new_product_0", R.layout.activity_add_new_product);
      sKeys.put("layout/activity_add_new_product_0", R.layout.activity_add_new_product);
      sKeys.put("layout/activity_razorpay_payment_0", R.layout.activity_razorpay_payment);
      sKeys.put("layout/custom_dialog_subscription_expired_0", R.layout.custom_dialog_subscription_expired);
      sKeys.put("layout-land/custom_dialog_subscription_expired_0", R.layout.custom_dialog_subscription_expired);
      sKeys.put("layout/dialog_image_capture_0", R.layout.dialog_image_capture);
      sKeys.put("layout/fragment_category_wise_report_0", R.layout.fragment_category_wise_report);
      sKeys.put("layout/fragment_product_category_0", R.layout.fragment_product_category);
      sKeys.put("layout/fragment_product_category_list_item_0", R.layout.fragment_product_category_list_item);
      sKeys.put("layout/fragment_purchase_invoice_0", R.layout.fragment_purchase_invoice);
      sKeys.put("layout/fragment_purchase_invoice_list_item_0", R.layout.fragment_purchase_invoice_list_item);
      sKeys.put("layout/fragment_stock_report_0", R.layout.fragment_stock_report);
      sKeys.put("layout-land/fragment_subscription_details_0", R.layout.fragment_subscription_details);
      sKeys.put("layout/fragment_subscription_details_0", R.layout.fragment_subscription_details);
      sKeys.put("layout/list_item_category_in_product_catalogue_0", R.layout.list_item_category_in_product_catalogue);
      sKeys.put("layout/list_item_custom_flat_discount_0", R.layout.list_item_custom_flat_discount);
      sKeys.put("layout/list_item_custom_percentage_discount_0", R.layout.list_item_custom_percentage_discount);
      sKeys.put("layout/list_item_multiple_dropdown_0", R.layout.list_item_multiple_dropdown);
    }
  }
}
