/*
 * Shows the products flagged for fast checkout in a RecyclerView, lets the cashier change each
 * product's sale quantity with plus and minus actions, and on checkout sends a cash invoice to the
 * server and opens InvoicePaymentActivity with the result. notifiyFilteredListForFasterCheckout
 * filters the incoming products into isRefundFilteredList and rebuilds the adapter through
 * setViewTypeAdapter. onItemClicked edits quantities in that same list. The checkout button checks
 * the stored subscription expiry, copies items with quantity of at least one into
 * fastCheckOutInvoiceList, and calls invoiceAPI, which computes totals, records them in
 * PrefsManager and fills the static invoiceJSON. The filter method does nothing until onCreateView
 * has looked up the RecyclerView.
 */
package com.quaritra.tvsepay.fastCheckout;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.payment.InvoicePaymentActivity;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.objects.productlist.ProductListItem;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.GlobalConstant;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.TokenManager;
import com.quaritra.tvsepay.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that also receives the adapter's plus and minus clicks, so the adapter can report
 * quantity changes back to the list it was built from.
 */
public class FastCheckOutFragment extends Fragment implements FastCheckoutProductListAdapter.OnItemClickedListener {
    private RecyclerView RecyclerFasterCheckout;
    private Button ButtonFastcheckout;
    private View FastercheckoutView;

    /**
     * Shallow copy of the fast-checkout list, retaken at view creation and after each refilter;
     * the copy shares its item objects with the working list.
     */
    List<ProductListItem> CopyOfQuickCheckout;

    public static TextView tv_TotalAmount;
    FastCheckoutProductListAdapter adapterQuickcheckout; // Adapter
    /**
     * Working list of fast-checkout products, cleared and refilled in place so every adapter built
     * from it and onItemClicked refer to the same list object.
     */
    ArrayList<ProductListItem> isRefundFilteredList = new ArrayList<>();
    /**
     * Quantity an item had before the most recent plus or minus click.
     */
    double quantity;
   FastCheckOutDialogAdapter adapterQuickcheckoutDialog;
   /**
    * Cart for the current checkout press: rebuilt from isRefundFilteredList by
    * bindingQuickCheckoutDialogRecycler and read item by item in invoiceAPI.
    */
   ArrayList<ProductListItem> fastCheckOutInvoiceList = new ArrayList<>();
    /**
     * Layout used when no view type preference is stored; also matches a case in
     * setViewTypeAdapter.
     */
    String savedViewType = "Grid View";

   /**
    * Static, so one invoice object is shared by all instances; invoiceAPI replaces its top-level
    * keys on each call and the response callback adds server references to it before handing it
    * on.
    */
   static JSONObject invoiceJSON = new JSONObject();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // Inflated without attaching, because the fragment manager attaches the view returned
         // from this method.
         FastercheckoutView = inflater.inflate(R.layout.fragment_fastcheckout, container, false);
        // Must run before the click listener is set, since it assigns ButtonFastcheckout.
        init();
        CopyOfQuickCheckout = new ArrayList<>(isRefundFilteredList);
        // Checkout flow: subscription check, then cart build, then connectivity check, then the
        // invoice request; any failed step stops the flow with a dialog or toast.
        ButtonFastcheckout.setOnClickListener(v -> {
            boolean isValid = isSubscriptionValid();
            if (isValid) {
                // Fills fastCheckOutInvoiceList, so it has to run before the size check below.
                bindingQuickCheckoutDialogRecycler();
                try {
                    if (fastCheckOutInvoiceList.size() >= 1) { // call create invoice request if cart products are available
                        Log.d("loader123", "onCreateView: ");
                        if (Util.isConnected(getContext()))
                        {
                            // The progress dialog opened here is closed inside the invoiceAPI
                            // response callback.
                            Util.showProgressDialog(getContext(), true);
                            invoiceAPI();
                        }
                        else {
                            Toast.makeText(getContext(), "You’re currently offline. Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
                            adapterQuickcheckout.resetAll();
                        }
                    }
                    else { // show error message if cart products are not available
                        Toast.makeText(getContext(), "Please " + "select atleast one product ", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // onClick cannot declare checked exceptions, so JSON and encoding failures
                    // from invoiceAPI are rethrown unchecked.
                    throw new RuntimeException(e);
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            }
            else{
                showSubscriptionValidationDialog();
            }
        });
        // Only the stored view type is read here; the adapter itself is built later, when a
        // product list arrives.
        if (PrefsManager.getSelectedViewType() != null && !PrefsManager.getSelectedViewType().isEmpty()) {
            String defaultViewType = PrefsManager.getSelectedViewType();
            savedViewType = defaultViewType;
        }
         return FastercheckoutView;
    }
    /**
     * Builds a dialog showing the operator name, outlet name and subscription start and expiry
     * dates from preferences; the close icon cancels it.
     */
    private void showSubscriptionValidationDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.custom_dialog_subscription_expired, null);
        final TextView tieOperatorName = (TextView) view.findViewById(R.id.tieOperatorName);
        final TextView tieOutletName =  view.findViewById(R.id.tieOutletName);
        final TextView tvActiveDate =  view.findViewById(R.id.tvActiveDate);
        final TextView tvInActiveDate =  view.findViewById(R.id.tvInActiveDate);
        final ImageView img_close =  view.findViewById(R.id.Img_close);
        tieOperatorName.setText(PrefsManager.getStringPref("NAME"));
        tieOutletName.setText(PrefsManager.getStringPref("OutletName"));
        tvActiveDate.setText(PrefsManager.getStringPref("subscriptionstartdate"));
        tvInActiveDate.setText(PrefsManager.getStringPref("subscriptionexpirydate"));
        alertDialog.setView(view);
        final AlertDialog dialog = alertDialog.create();
        dialog.show();

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
    }
    /**
     * Parses the stored expiry as "dd-MM-yyyy HH:mm" and treats the subscription as valid up to
     * and including that moment, because only a current time after it fails; for example
     * "31-12-2030 18:00" stays valid through 18:00. A value that does not parse counts as expired,
     * so the expiry dialog is shown.
     */
    private boolean isSubscriptionValid() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
        String dateStringFormat = PrefsManager.getStringPref("subscriptionexpirydate");
        Date endDate;
        try {
            endDate = dateFormat.parse(dateStringFormat);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        Date currentDate = new Date();
        return !currentDate.after(endDate);
    }

    /**
     * Looks up the list and the checkout button in the inflated view; both are needed by later
     * methods.
     */
    private void init() {
        RecyclerFasterCheckout = FastercheckoutView.findViewById(R.id.Recyclerview_Fastcheckout);
        ButtonFastcheckout = FastercheckoutView.findViewById(R.id.btn_Fastcheckout);

    }


    /**
     * Applies an adapter click to the item at position: "Plus" adds one and "Minus" subtracts one,
     * case-insensitively, and any other action is ignored. Quantities are stored back as int, and
     * only the changed row is redrawn.
     */
    @Override
    public void onItemClicked(int position, String action) {
        if (action.equalsIgnoreCase("Plus")) {
            // The plus path checks for an empty list and an out-of-range position before reading,
            // while the minus path below checks only for -1.
            if (!isRefundFilteredList.isEmpty()) {
                // Check if the position is valid (not -1) and within the list before accessing
                if (position != -1 && isRefundFilteredList.size() > position) {
                    double currentQuantity = isRefundFilteredList.get(position).getSaleQuantity();
                    quantity =currentQuantity;
                    double newQuantity = currentQuantity+1.0;
                    // Increments only when the stored quantity is not negative.
                    if (currentQuantity >= 0) {
                        isRefundFilteredList.get(position).setSaleQuantity((int) newQuantity);
                        adapterQuickcheckout.notifyItemChanged(position);

                    }
                }
            }
        }

        if (action.equalsIgnoreCase("Minus")) {
            if (position != -1) {
                double currentQuantity = isRefundFilteredList.get(position).getSaleQuantity();
                quantity=currentQuantity;
                double newQuantity = currentQuantity - 1.0;

                // Keeps quantities from dropping below zero: 2 becomes 1, but 0 stays 0.
                if (currentQuantity>0) {

                    isRefundFilteredList.get(position).setSaleQuantity((int) newQuantity);
                    adapterQuickcheckout.notifyItemChanged(position);

                }

            }
        }
    }

    /**
     * Replaces the working list with the items whose isFasterCheckout is true and rebuilds the
     * adapter. The call is ignored entirely when the view has not been created yet.
     */
    public void notifiyFilteredListForFasterCheckout(ArrayList<ProductListItem> filteredList) {
        if (RecyclerFasterCheckout != null) {
            Log.d("FAST_CHECKOUT", "Incoming list size: " + (filteredList != null ? filteredList.size() : 0));


            // Cleared in place instead of reassigned, so the field keeps the same list object.
            isRefundFilteredList.clear();
            for (ProductListItem item : filteredList) {
                Log.d("FAST_CHECKOUT", "Checking product -> Name: " + item.getProductName()
                        + " | FasterCheckout: " + item.isFasterCheckout());

                if (item.isFasterCheckout()) {
                    isRefundFilteredList.add(item);
                    Log.d("FAST_CHECKOUT", "Added to filtered list -> " + item.getProductName());
                }
            }


            CopyOfQuickCheckout = new ArrayList<>(isRefundFilteredList);
            Log.d("FAST_CHECKOUT", "Filtered list size: " + isRefundFilteredList.size());
            for (ProductListItem product : isRefundFilteredList) {
                Log.d("FAST_CHECKOUT", "Final item -> " + product.getProductName() + " | ID: " + product.getProductName());
            }

            // Reloads the preference on each refresh, so a changed view type takes effect on the
            // next list update; an empty string falls to the default branch of setViewTypeAdapter.
            if (PrefsManager.getSelectedViewType() != null) savedViewType = PrefsManager.getSelectedViewType();
            setViewTypeAdapter(savedViewType);
        }
    }

        /**
         * Calls resetAll on the adapter when the fragment returns to the foreground, but only once
         * an adapter has been built.
         */
        @Override
        public void onResume () {
            super.onResume();

            if (adapterQuickcheckout != null) {
                adapterQuickcheckout.resetAll();
            }

        }

        /**
         * Rebuilds the cart from items with a sale quantity of one or more; for example,
         * quantities 0, 2 and 1 give a two-item cart. The dialog adapter is created from the cart
         * but is not attached to any view here.
         */
        public void bindingQuickCheckoutDialogRecycler() {
            fastCheckOutInvoiceList.clear();
            if (isRefundFilteredList != null) {
                for (ProductListItem item : isRefundFilteredList) {
                    if (item.getSaleQuantity() >= 1) {
                        fastCheckOutInvoiceList.add(item);
                    }
                }
            }

            adapterQuickcheckoutDialog = new FastCheckOutDialogAdapter(fastCheckOutInvoiceList);
        }

        /**
         * Builds a local reference from the current time plus a random number from 0 to 9999999.
         * The timestamp gives 14 digits (yyyyMMddHHmmss) and the random part is not padded, so a
         * random value of 42 adds just "42" and the result has 15 to 21 characters.
         */
        private String getOfflineInvoiceID() {
        String Check_InvoiceID = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String[] invoiceNumberTimes = {"HH:mm:ss"};
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(invoiceNumberTimes[0]);
        Calendar cal = Calendar.getInstance();
        System.out.println("Current time => " + cal.getTime());
        String cDate = simpleDateFormat.format(cal.getTime());
        // Colons become spaces and dashes are dropped, then all whitespace is removed, which
        // leaves only the digits of the timestamp.
        cDate = cDate.replace(":", " ");
        cDate = cDate.replace("-", "");
        cDate = cDate.replaceAll("\\s+", "");
        int randNum = new Random().nextInt(10000000);
        Check_InvoiceID = cDate + String.valueOf(randNum);
        return Check_InvoiceID;
    }
    /**
     * Builds and sends the invoice for fastCheckOutInvoiceList: customer and merchant blocks, one
     * JSON entry per cart item, invoice totals, and a single cash payment. The running totals are
     * kept in preferences and read back when the invoice block is filled.
     */
    private void invoiceAPI() throws JSONException, UnsupportedEncodingException {
        // Totals and the payment option are reset before the loop overwrites sub_total_amount and
        // amount with this cart's running values.
        PrefsManager.setPref("due_amount", "0.00");
        PrefsManager.setPref("amount", "0.00");
        PrefsManager.setPref("sub_total_amount", "0.00");
        PrefsManager.setPref("selected_payment_option", "CASH");
        PrefsManager.setBooleanValueInPref(getContext(),"isFasterCheckOut", true);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String[] invoiceNumberTimes = {"HH:mm:ss"};
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(invoiceNumberTimes[0]);
        // Date and time both come from this one Calendar, so InvoiceDate and InvoiceTime describe
        // the same moment.
        Calendar cal = Calendar.getInstance();
        System.out.println("Current time => " + cal.getTime());
        String cDate = simpleDateFormat.format(cal.getTime());
        String cTime = simpleDateFormat2.format(cal.getTime());
        JSONObject invoiceInternalInfo = new JSONObject();
        invoiceInternalInfo.put("CustomerID", 0);
        invoiceInternalInfo.put("InvoiceStatus", "Success");
        // Identifiers are passed through AESEncryptionUtil.encrypt and then URL-encoded as UTF-8
        // before being put in the JSON.
        invoiceInternalInfo.put("MerchantOutletID", URLEncoder.encode(AESEncryptionUtil.encrypt(String.valueOf(PrefsManager.getStringPref("OutletId"))), "UTF-8"));
        invoiceInternalInfo.put("TerminalID", Util.getSerialNo(getContext()));
        // Local reference, which is replaced by the server's reference when the request succeeds.
        invoiceInternalInfo.put("TransactionReference", getOfflineInvoiceID());
        invoiceInternalInfo.put("UserID", URLEncoder.encode(AESEncryptionUtil.encrypt(String.valueOf(PrefsManager.getStringPref("UID"))), "UTF-8"));
        JSONObject customer = new JSONObject();
        customer.put("BillingAddress", "");
        customer.put("CompanyName", "");
        customer.put("ContactEmail", "");
        customer.put("ContactNumber", "");
        customer.put("FName", "");
        customer.put("FreightCharges", "0.00");
        customer.put("GSTN", "NA");
        customer.put("ID", 0);
        customer.put("InsuranceCharges", "0.00");
        customer.put("LName", "");
        customer.put("LocationID", 0);
        customer.put("MerchantID", URLEncoder.encode(AESEncryptionUtil.encrypt(String.valueOf(PrefsManager.getStringPref("MerchantId"))), "UTF-8"));
        customer.put("PackagingCharges", "0.00");
        customer.put("pincode", "");
        customer.put("ShippingAddress", "");
        customer.put("statecode", "");
        JSONArray salesInvoiceItems = new JSONArray();
        double totalTax = 0;
        double totalDiscount = 0;
        double totalAmount = 0;
        double subTotalAmount = 0;
        Double TotalCGST = 0.0;
        Double TotalSGST = 0.0;
        Double TotalIGST = 0.0;
        // Each cart item adds to four running totals through one of three pricing branches, chosen
        // by DiscountPrice and the discount label. In every branch tax is the IGST percent times
        // SellingPrice times quantity.
        for (int i = 0; i < fastCheckOutInvoiceList.size(); i++) {
            JSONObject productJson = new JSONObject();


            // Per-unit IGSTAmount times quantity, later split evenly into CGSTAmount and
            // SGSTAmount; for example, 9.00 per unit times 2 gives 9.00 each.
            double equationIGSTAmount = Double.parseDouble(fastCheckOutInvoiceList.get(i).getIGSTAmount()) * fastCheckOutInvoiceList.get(i).getSaleQuantity();
            double resultAct = Double.parseDouble(fastCheckOutInvoiceList.get(i).getActualSellingPrice());
            double resultSelling = Double.parseDouble(fastCheckOutInvoiceList.get(i).getSellingPrice());
            double resultDiscPrice = Double.parseDouble(fastCheckOutInvoiceList.get(i).getDiscountPrice());
            String Discount_String = fastCheckOutInvoiceList.get(i).getDiscount();
            if (resultDiscPrice > 0) {
                // Buy 1 Get 1 with selling price 100, IGST 5, IGSTAmount 5 and quantity 3:
                // subtotal adds 300, total adds 315, tax adds 15, and freeQuantity is floor(1.5) =
                // 1. The discount therefore adds 105 and the total drops to 210.
                if (Discount_String.equalsIgnoreCase("Buy 1 Get 1")) {
                    double productQuantity = Double.parseDouble(String.valueOf(fastCheckOutInvoiceList.get(i).getSaleQuantity()));
                    double productSellingPrice = Double.parseDouble(fastCheckOutInvoiceList.get(i).getSellingPrice());
                    double freeQuantity = Math.floor(productQuantity / 2);
                    subTotalAmount = subTotalAmount + (productQuantity * productSellingPrice);
                    double priceExcTax = Double.parseDouble(fastCheckOutInvoiceList.get(i).getSellingPrice()) + ((Double.parseDouble(fastCheckOutInvoiceList.get(i).getIGST()) / 100) * productSellingPrice);
                    totalAmount = totalAmount + ((Double.parseDouble(fastCheckOutInvoiceList.get(i).getSellingPrice()) + Double.parseDouble(fastCheckOutInvoiceList.get(i).getIGSTAmount())) * productQuantity);
                    totalTax = totalTax + (((Double.parseDouble(fastCheckOutInvoiceList.get(i).getIGST()) / 100) * productSellingPrice) * productQuantity);
                    // With quantity 1 freeQuantity would be 0 anyway, so no discount is applied.
                    if (productQuantity > 1) {
                        totalDiscount = totalDiscount + (priceExcTax * freeQuantity);
                        totalAmount = totalAmount - (priceExcTax * freeQuantity);
                    } else {
                        totalDiscount = totalDiscount + (0.0);
                    }
                } else {
                    // Another discount label with DiscountPrice above zero: selling price 100,
                    // IGST 5, IGSTAmount 5, DiscountValue 10 and quantity 2 add 200 to subtotal,
                    // 10 to tax, 20 to discount and (100+5-10)*2 = 190 to total.
                    subTotalAmount = subTotalAmount + (Double.parseDouble(String.valueOf(fastCheckOutInvoiceList.get(i).getSaleQuantity())) * Double.parseDouble(fastCheckOutInvoiceList.get(i).getSellingPrice()));
                    totalTax = totalTax + ((Double.parseDouble(fastCheckOutInvoiceList.get(i).getIGST()) / 100) * Double.parseDouble(fastCheckOutInvoiceList.get(i).getSellingPrice()) * Double.parseDouble(String.valueOf(fastCheckOutInvoiceList.get(i).getSaleQuantity())));
                    totalDiscount = totalDiscount + (Double.parseDouble(String.valueOf(fastCheckOutInvoiceList.get(i).getSaleQuantity())) * Double.parseDouble(fastCheckOutInvoiceList.get(i).getDiscountValue()));
                    totalAmount = totalAmount + ((Double.parseDouble(fastCheckOutInvoiceList.get(i).getSellingPrice()) + Double.parseDouble(fastCheckOutInvoiceList.get(i).getIGSTAmount()) - Double.parseDouble(fastCheckOutInvoiceList.get(i).getDiscountValue())) * Double.parseDouble(String.valueOf(fastCheckOutInvoiceList.get(i).getSaleQuantity())));
                }
            } else {
                // No positive DiscountPrice: subtotal uses SellingPrice minus DiscountPrice and
                // total adds SellingPrice plus IGSTAmount per unit without subtracting
                // DiscountValue, while the discount total still adds DiscountValue times quantity.
                subTotalAmount = subTotalAmount + (Double.parseDouble(String.valueOf(fastCheckOutInvoiceList.get(i).getSaleQuantity())) * (Double.parseDouble(fastCheckOutInvoiceList.get(i).getSellingPrice()) - Double.parseDouble(fastCheckOutInvoiceList.get(i).getDiscountPrice())));
                totalTax = totalTax + ((Double.parseDouble(fastCheckOutInvoiceList.get(i).getIGST()) / 100) * Double.parseDouble(fastCheckOutInvoiceList.get(i).getSellingPrice()) * Double.parseDouble(String.valueOf(fastCheckOutInvoiceList.get(i).getSaleQuantity())));
                totalDiscount = totalDiscount + (Double.parseDouble(String.valueOf(fastCheckOutInvoiceList.get(i).getSaleQuantity())) * Double.parseDouble(fastCheckOutInvoiceList.get(i).getDiscountValue()));
                totalAmount = totalAmount + ((Double.parseDouble(fastCheckOutInvoiceList.get(i).getSellingPrice()) + Double.parseDouble(fastCheckOutInvoiceList.get(i).getIGSTAmount())) * Double.parseDouble(String.valueOf(fastCheckOutInvoiceList.get(i).getSaleQuantity())));
            }
            // Written on every pass, so after the loop these hold the whole-cart subtotal and
            // total read below.
            PrefsManager.setPref("sub_total_amount", String.valueOf(subTotalAmount));
            PrefsManager.setPref("amount", String.valueOf(totalAmount));


            // Amounts go through Util.round to two places; Discount and IGSTAmount are sent as
            // fixed "0.00" values.
            productJson.put("ActualSellingPrice", Util.round(String.valueOf(resultAct), 2));
            productJson.put("categoryID", URLEncoder.encode(AESEncryptionUtil.encrypt(String.valueOf(fastCheckOutInvoiceList.get(i).getCategory())), "UTF-8"));
            productJson.put("CGST", Util.round(fastCheckOutInvoiceList.get(i).getCGST(), 2));
            productJson.put("CGSTAmount", Util.round(String.valueOf(equationIGSTAmount / 2), 2));
            productJson.put("Discount", "0.00");
            productJson.put("Discount_String", "");
            productJson.put("DiscountID", URLEncoder.encode(AESEncryptionUtil.encrypt(String.valueOf(fastCheckOutInvoiceList.get(i).getDiscountID())), "UTF-8"));
            productJson.put("DiscountPrice", fastCheckOutInvoiceList.get(i).getDiscountPrice());
            productJson.put("DiscountValue", fastCheckOutInvoiceList.get(i).getDiscountValue());
            productJson.put("GSTValue", fastCheckOutInvoiceList.get(i).getGSTTaxValue());
            productJson.put("HSNCode", fastCheckOutInvoiceList.get(i).getHSNCode());
            productJson.put("ID", URLEncoder.encode(AESEncryptionUtil.encrypt(String.valueOf(fastCheckOutInvoiceList.get(i).getID())), "UTF-8"));
            productJson.put("IGST", Util.round(fastCheckOutInvoiceList.get(i).getIGST(), 2));
            productJson.put("IGSTAmount", "0.00");
            // Quantity times SellingPrice, before tax and discount.
            productJson.put("ItemTotal", Util.round("" + fastCheckOutInvoiceList.get(i).getSaleQuantity() * resultSelling, 2));
            productJson.put("MaxRetailPrice", Util.round(fastCheckOutInvoiceList.get(i).getMaxRetailPrice(), 2));
            productJson.put("MeasurementUnitText", fastCheckOutInvoiceList.get(i).getMeasurementUnitText());
            productJson.put("ProductCatalogueID", URLEncoder.encode(AESEncryptionUtil.encrypt(String.valueOf(fastCheckOutInvoiceList.get(i).getProductCatalogueID())), "UTF-8"));
            productJson.put("ProductDescription", fastCheckOutInvoiceList.get(i).getProductDescription());
            productJson.put("ProductName", fastCheckOutInvoiceList.get(i).getProductName());
            productJson.put("ProductQuantity", String.valueOf(fastCheckOutInvoiceList.get(i).getSaleQuantity()));
            productJson.put("ProductShortcode", fastCheckOutInvoiceList.get(i).getProductShortcode());
            productJson.put("SellingPrice", Util.round(String.valueOf(resultSelling), 2));
            productJson.put("SGST", Util.round(fastCheckOutInvoiceList.get(i).getSGST(), 2));
            productJson.put("SGSTAmount", Util.round(String.valueOf(equationIGSTAmount / 2), 2));

            salesInvoiceItems.put(productJson);
        }

        JSONObject salesPurchaseInvoices = new JSONObject();
        salesPurchaseInvoices.put("ActualCost", 0.0);
        salesPurchaseInvoices.put("BillingAddress", "");
        salesPurchaseInvoices.put("CouponDiscount", 0);
        salesPurchaseInvoices.put("DiscountID", 0);
        salesPurchaseInvoices.put("Freight", "0.00");
        salesPurchaseInvoices.put("Insurance", "0.00");
        // InvoiceDate carries the full "yyyy-MM-dd HH:mm:ss" string, while InvoiceTime has only
        // the time.
        salesPurchaseInvoices.put("InvoiceDate", cDate);
        // The same totalDiscount is sent as both InvoiceDiscount and ProductDiscount.
        salesPurchaseInvoices.put("InvoiceDiscount", totalDiscount);

        salesPurchaseInvoices.put("AdditionalDiscountAmount", 0.0);
        salesPurchaseInvoices.put("InvoiceNumber", String.valueOf(0));
        salesPurchaseInvoices.put("InvoiceSubTotal", Util.round(PrefsManager.getStringPref("sub_total_amount"), 2));
        salesPurchaseInvoices.put("InvoiceTime", cTime);
        // Parsed back from the stored string, so the total cost is sent as an unrounded number,
        // unlike the rounded subtotal.
        salesPurchaseInvoices.put("InvoiceTotalCost", Double.parseDouble(PrefsManager.getStringPref("amount")));
        salesPurchaseInvoices.put("InvoiceTotalTax", totalTax);
        salesPurchaseInvoices.put("InvoiceType", "B2C");
        salesPurchaseInvoices.put("OtherCharges", "0.00");
        salesPurchaseInvoices.put("PackagingCharges", "0.00");
        salesPurchaseInvoices.put("ProductDiscount", totalDiscount);
        salesPurchaseInvoices.put("PurchaseMerchantCompanyName", "");
        salesPurchaseInvoices.put("PurchaseMerchantGSTN", "");
        salesPurchaseInvoices.put("PurchaseState", "NA");
        salesPurchaseInvoices.put("PurchaseStateCode", "NA");
        salesPurchaseInvoices.put("RoundedCost", "0");
        salesPurchaseInvoices.put("SellingMerchantCompanyName", PrefsManager.getStringPref("NAME"));
        salesPurchaseInvoices.put("SellingMerchantGSTN", PrefsManager.getStringPref("SellingMerchantGSTN"));
        salesPurchaseInvoices.put("SellingState", "NA");
        salesPurchaseInvoices.put("SellingStateCode", "NA");
        salesPurchaseInvoices.put("ShippingAddress", "");
        // A token number is fetched from TokenManager and included only when the token_switch
        // preference is on.
        if (PrefsManager.getBooleanPref("token_switch"))
            salesPurchaseInvoices.put("TokenNo", TokenManager.getNextTokenNumber());
        // Total tax is split evenly into CGST and SGST, each rounded to two places; for example, a
        // tax of 15 gives 7.5 each.
        TotalCGST = TotalCGST + Double.parseDouble(Util.round(String.valueOf(totalTax / 2), 2));
        TotalSGST = TotalSGST + Double.parseDouble(Util.round(String.valueOf(totalTax / 2), 2));
        TotalIGST = TotalIGST + Double.parseDouble(Util.round(String.valueOf(totalTax), 2));
        salesPurchaseInvoices.put("TotalCGST", String.valueOf(TotalCGST));
        salesPurchaseInvoices.put("TotalSGST", String.valueOf(TotalSGST));
        salesPurchaseInvoices.put("TotalIGST", "0.00");
        salesPurchaseInvoices.put("TransportationMode", "");
        salesPurchaseInvoices.put("VehicleNo", "");

        // One cash payment entry marked completed, carrying the stored total as its amount.
        JSONArray invoicePaymentDetails = new JSONArray();
        JSONObject paymentJsonObject = new JSONObject();
        paymentJsonObject.put("collectionAmount", 0);
        paymentJsonObject.put("dueAmount", "0");
        paymentJsonObject.put("PaymentMethod", "CASH");
        paymentJsonObject.put("Split_Cash", "");
        paymentJsonObject.put("Split_UPI", "");
        paymentJsonObject.put("TransactionAmount", PrefsManager.getStringPref("amount"));

        paymentJsonObject.put("TransactionStatus", "Completed");
        paymentJsonObject.put("TransRefDesc", "txnDesc");
        paymentJsonObject.put("TransRefNumber", "NA");
        paymentJsonObject.put("UserPaymentAccountID", "");
        invoicePaymentDetails.put(paymentJsonObject);


        // Replaces the top-level keys of the shared invoiceJSON from any earlier call.
        invoiceJSON.put("Customer", customer);                                           // customer details
        invoiceJSON.put("invoiceInternalInfo", invoiceInternalInfo);                     // Mechant details
        invoiceJSON.put("InvoicePaymentDetails", invoicePaymentDetails);
        invoiceJSON.put("salesInvoiceItems", salesInvoiceItems);                        // invoice items
        invoiceJSON.put("salesPurchaseInvoices", salesPurchaseInvoices);                  // invoice detauls

        // response_time is stored in seconds and converted to milliseconds, so "5" gives 5000.
        // When it is missing, 5 is stored and used.
        int timeOut = 0;
        if (PrefsManager.getStringPref("response_time") != null) {
            String responseTime = PrefsManager.getStringPref("response_time");
            timeOut = Integer.parseInt(responseTime);
            timeOut = (timeOut) * (1000);
        } else {
            PrefsManager.setPref("response_time", "5");
            timeOut = 5 * 1000;
        }
        if (Util.isConnected(getContext())) {
            // The URL is built by replacing "(HOST)" with the stored IP preference. The callback
            // receives the response text and a success flag.
            Util.callAPIRequest(getContext(), 1, "(HOST)/api/v1/insertInvoiceDetails".replace("(HOST)", PrefsManager.getStringPref(GlobalConstant.IP)), null, Util.getTokenHeaders(), invoiceJSON.toString(), "application/json; charset=utf-8", timeOut, 0, (success, result) -> {
                JSONObject responseObject;
                try {
                    // A response that is not JSON is wrapped as {"message": text} so the error
                    // branch can still read a message.
                    responseObject = new JSONObject(success);
                } catch (JSONException e) {
                    responseObject = new JSONObject().put("message", success);
                }
                Util.showProgressDialog(getContext(), false);
                if (result) {

                    // The response is accepted when status is 0, 527 or 501 and data is non-empty.
                    // For the accepted non-zero statuses the server message is shown first, and
                    // the flow still continues to payment.
                    if ((responseObject.getInt("status") == 0 || responseObject.getInt("status") == 527 || responseObject.getInt("status") == 501) && !responseObject.getString("data").isEmpty()) {
                        if ((!responseObject.getString("data").isEmpty() && responseObject.getInt("status") != 0)) {
                            Util.showError(getContext(), "Message", responseObject.getString("message"));
                        }
                        String data = responseObject.getString("data");
                        // data must hold at least four colon-separated parts; for example
                        // "a:b:c:d" puts "b" into TransactionReference and "d" into
                        // TransactionReferenceDisplay.
                        invoiceJSON.getJSONObject("invoiceInternalInfo").put("TransactionReference", data.split(":")[1]);
                        invoiceJSON.getJSONObject("invoiceInternalInfo").put("TransactionReferenceDisplay", data.split(":")[3]);

                        // The payment screen receives the "fastcheckout" extra "100" and the
                        // updated invoice JSON as a string.
                        Intent intent = new Intent(getContext(), InvoicePaymentActivity.class);
                        intent.putExtra("fastcheckout","100");
                        Log.d("tag", "invoiceAPI321: "+new Gson().toJson(invoiceJSON));
                        intent.putExtra("json", invoiceJSON.toString());
                        startActivity(intent);
                    }

                } else {


                    Util.showProgressDialog(getContext(), false);

                    // On an auth failure it requests fresh tokens with form-encoded refresh-token
                    // parameters, and RefreshTokenResponse handles the reply; the invoice itself
                    // is not resent here.
                    if (success.contains("AuthFailureError")) {
                        Util.callAPIRequest(getContext(), 1, "(HOST)/authenticateUser".replace("(HOST)", (PrefsManager.getStringPref("IP"))), null, Util.getLoginHeaders(getContext()), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());
                    } else {
                        Util.showError(getContext(), "Error", responseObject.getString("message"));
                    }

                }
            });
        } else {
            Toast.makeText(getContext(), "You’re currently offline. Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Builds a new adapter over isRefundFilteredList on every call. "List View" uses a vertical
     * linear layout, and every other value, including unknown ones, uses a two-column grid.
     */
    public void setViewTypeAdapter(String viewType) {
        RecyclerView.LayoutManager layoutManager;

        switch (viewType) {
            case "Grid View":
                layoutManager = new GridLayoutManager(getActivity(), 2);
                adapterQuickcheckout = new FastCheckoutProductListAdapter(isRefundFilteredList, this);
                adapterQuickcheckout.setViewType("Grid View");
                break;
            case "Grid with Image":
                layoutManager = new GridLayoutManager(getActivity(), 2);
                adapterQuickcheckout = new FastCheckoutProductListAdapter(isRefundFilteredList, this);
                adapterQuickcheckout.setViewType("Grid with Image");
                break;
            case "List View":
                layoutManager = new LinearLayoutManager(getActivity());
                adapterQuickcheckout = new FastCheckoutProductListAdapter(isRefundFilteredList, this);
                // Logs whether the RecyclerView still holds the previous adapter at this point.
                Log.e("AdapterCheck", "Adapter set: " + (RecyclerFasterCheckout.getAdapter() != null));
                adapterQuickcheckout.setViewType("List View");
                break;
            // Unknown view types get the grid layout but no setViewType call on the adapter.
            default:
                layoutManager = new GridLayoutManager(getActivity(), 2);
                adapterQuickcheckout = new FastCheckoutProductListAdapter(isRefundFilteredList, this);
                break;
        }

        // The old adapter is detached before the layout manager is swapped, and then the new
        // adapter is attached to the new layout.
        RecyclerFasterCheckout.setAdapter(null); // reset adapter
        RecyclerFasterCheckout.setLayoutManager(layoutManager);
        RecyclerFasterCheckout.setAdapter(adapterQuickcheckout);
        adapterQuickcheckout.notifyDataSetChanged();
    }
    /**
     * Handles the token refresh reply. On success it stores access_token and refresh_token in
     * preferences, and a JSON parse failure is only printed. On failure it shows the session error
     * from string resources.
     */
    private class RefreshTokenResponse implements OnGetResponse {

        RefreshTokenResponse() {}

        @Override
        public void onGetResponse(String value, boolean success) {


            if (success) {
                Util.showProgressDialog(getContext(), false);
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    PrefsManager.setPref("accessToken", jsonObject.getString("access_token"));
                    PrefsManager.setPref("refresh_token", jsonObject.getString("refresh_token"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Util.showError(getContext(), getString(R.string.session), getString(R.string.session_msg));
            }
        }
    }

}
