/*
 * Shows the cart of a sale or purchase as a list and totals it into subtotal, GST, grand total,
 * product discount and net payable. It then lets the cashier apply a stored coupon or an extra
 * flat or percentage discount before the cart goes to the payment screen. refreshData stores the
 * cart and builds the adapter, performCalculations sums the rows into fields, and the set*Values
 * methods write those sums to the summary views. The coupon handler, the discount dialog and
 * sendToPayscreen read those displayed texts back as numbers, so the summary views hold state that
 * is shared between steps. onCreateView must run first: it binds every view used later, starts
 * device SDK setup on a background thread and requests the operator's discount flags.
 */
package com.quaritra.tvsepay.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.newland.mtype.module.common.scanner.BarcodeScanner;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.barcode.sof.ScanDecodeMode;
import com.quaritra.tvsepay.activity.barcode.sof.Scanner;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.activity.payment.InvoicePaymentActivity;
import com.quaritra.tvsepay.adapter.CustomFlatDiscountAdapter;
import com.quaritra.tvsepay.adapter.CustomPercentageDiscountAdapter;
import com.quaritra.tvsepay.adapter.PromoCodeAdapter;
import com.quaritra.tvsepay.adapter.ViewPagerAdapter;
import com.quaritra.tvsepay.adapter.SaleListAdapter2;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.listener.OnSaleItemRemovedListener;
import com.quaritra.tvsepay.objects.productlist.PromoCodeModel;
import com.quaritra.tvsepay.objects.productlist.ProductListItem;
import com.quaritra.tvsepay.objects.saledatalist.ProductSaleItem;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import com.quaritra.tvsepay.view.ProductDetailDialog;
import com.fentavel.sdk.DriverManager;
import com.fentavel.sdk.LedLightModeEnum;
import com.fentavel.sdk.Sys;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row actions from SaleListAdapter2 arrive in onItemClicked, where the from string picks delete,
 * plus, Minus or Selected handling.
 */
public class SaleFragment extends Fragment implements SaleListAdapter2.OnItemClickedListener, View.OnClickListener {

    private RecyclerView recyclerViewSale;

    Button btnAddCart, mBtnProceed;
    private TextView tv_total_item_txview;
    TextView mTvTotalPay, tv_subtotal_sale, tv_total_items, tv_total_tax;
    private TextView mTvSubTotalTxtValue, mTvGstTxtValue;
    /**
     * Static so that other classes can reach these views; each onCreateView reassigns them, so
     * they point at the most recently inflated layout.
     */
    public static TextView tv_colon_rupee_subtotal, tv_colon_rupee_gst, tv_colon_grand_total, tv_colon_coupon, tv_Coupons, tv_colon_net_payable, id_colon_product_discount, tv_ProductDiscount;
    public static TextView applyOfferText, code, OfferAmountText, grandTotalvalue;
    TextView txtAllCoupons;
    public static TextView CouponAmount;
    public static LinearLayout Addmoreproduct;
    public static LinearLayout CouponLayout;
    TextView NetAmountValue;
    public static TextView productDisocuntvalue;
    /**
     * Grand total including tax, rebuilt by performCalculations; the coupon list dialog passes it
     * back to setTotalValues to recompute net payable.
     */
    public static Double  actualTotal = 0.0;
    /**
     * True means the next tap on applyOfferText applies the first stored coupon, and false means
     * it removes the coupon. After every tap it is derived again from whether the label reads
     * Remove.
     */
    public static boolean isApplied = true;

    public TabLayout tabLayout;
    ViewPagerAdapter adapter;
    public static View rootView;
    ImageView imgClearCart;
    DriverManager mDriverManager;
    Sys mSys;
    /**
     * Written on the AsyncTask thread by initSdk and read on the main thread by
     * performCalculations. 0 means the last sdkInit succeeded and the SDK display may be used; -1
     * means setup has not finished or has failed.
     */
    volatile int sdkStatus = -1;
    public LinearLayout toolbarLinearLayoutIcon;


    private BarcodeScanner barcodeScanner;

    Typeface OpenSans;
    Typeface OpenSansLight;
    Typeface OpenSansBold;
    TextView tv_name, tv_sell, tv_qty, tv_gst, tv_total;
    private static LinearLayout bottom_layout_sale;
    /**
     * The cart rows. refreshData assigns the caller's list reference, so additions, removals and
     * quantity changes made here act on that same list.
     */
    public static ArrayList<ProductSaleItem> saleDataListArrayList;
    public SaleListAdapter2 saleListAdapter = null;
    private int tabValue;


    /**
     * Once the cashier picks Continue in the quantity-limit dialog, the low-stock toast and the
     * dialog stay off for the rest of this fragment's life.
     */
    boolean showPopUpForThreshold = true;
    /**
     * Decides whether a plus tap raises the quantity. Go Back sets it to false; Continue and
     * onResume set it back to true.
     */
    boolean notifyIncrease = true;
    boolean setToOne = false;
    /**
     * Subtotal after per-unit discounts and before tax. The Proceed button treats its string form
     * "0.0" as an empty cart.
     */
    public Double totalAmount = 0.00;
    public Double totalTax = 0.00;
    public Double CGST = 0.00;
    public Double SGST = 0.00;
    public Double IGST = 0.00;
    /**
     * Subtracted from the net amount in sendToPayscreen; reset to zero by clearCart and by
     * clearDiscount once the cart is empty.
     */
    public Double totalDiscount = 0.00;

    private boolean isShowing = false;
    private Scanner softScanner;
    private ScanDecodeMode scanDecodeMdoe = ScanDecodeMode.SOFTWARE;
    double value;
    double calc;
    double maxDiscountValue = 0.0;
    int discountid = 0;
    /**
     * Sum of the product-level discounts. setTotalValues and the coupon handler subtract it from
     * the displayed grand total.
     */
    Double ProductDiscount = 0.0;
    private static LinearLayout llAdditionalDiscount;
    TextView id_colon_additionalDiscount, tvAdditionalDiscount, tvadditionalDiscountAmount;

    private CustomPercentageDiscountAdapter customPercentageDiscountAdapter;
    private CustomFlatDiscountAdapter customFlatDiscountAdapter;

    /**
     * Preset values for the additional-discount dialog grids. checkAdditionalDiscountAllowed
     * clears them before each request so that a repeated response does not duplicate entries.
     */
    List<PercentageDiscountList> customPercentageDiscountList = new ArrayList<>();
    List<FlatDiscountList> customFlatDiscountList = new ArrayList<>();

    /**
     * Set from the operator flag response; they decide whether the dialog shows the free-entry
     * fields for a custom flat amount or percentage.
     */
    private Boolean isCustomFlatAllowed = false;
    private Boolean isCustomPercentageAllowed = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored statically because static view fields and other code look views up through
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_sale, container, false);

        applyOfferText = (TextView) rootView.findViewById(R.id.applyOfferText);
        txtAllCoupons = (TextView) rootView.findViewById(R.id.txtAllCoupons);
        grandTotalvalue = (TextView) rootView.findViewById(R.id.grandTotalvalue);
        CouponAmount = (TextView) rootView.findViewById(R.id.CouponAmount);
        NetAmountValue = (TextView) rootView.findViewById(R.id.NetAmountValue);
        code = (TextView) rootView.findViewById(R.id.code);

        OfferAmountText = (TextView) rootView.findViewById(R.id.OfferAmountText);
        // Font loading needs the hosting Activity, which is attached by the time onCreateView
        // runs.
        OpenSans = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        OpenSansLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
        OpenSansBold = Typeface.createFromAsset(getActivity().getAssets(), "open-sans-bold.ttf");
        recyclerViewSale = (RecyclerView) rootView.findViewById(R.id.recycle_sale);
        tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        tv_name.setTypeface(OpenSans);
        tv_sell = (TextView) rootView.findViewById(R.id.tv_sell);
        tv_sell.setTypeface(OpenSans);
        tv_qty = (TextView) rootView.findViewById(R.id.tv_qty);
        tv_qty.setTypeface(OpenSans);
        tv_gst = (TextView) rootView.findViewById(R.id.tv_gst);
        tv_gst.setTypeface(OpenSans);
        tv_total = (TextView) rootView.findViewById(R.id.tv_total);
        tv_total.setTypeface(OpenSans);
         CouponLayout = (LinearLayout) rootView.findViewById(R.id.CouponLayout);
        Addmoreproduct = (LinearLayout) rootView.findViewById(R.id.Addmoreproduct);
        productDisocuntvalue=(TextView) rootView.findViewById(R.id.productDisocuntvalue);
        id_colon_product_discount = (TextView) rootView.findViewById(R.id.id_colon_product_discount);
        tv_ProductDiscount = (TextView) rootView.findViewById(R.id.tv_ProductDiscount);

        tv_total_item_txview = (TextView) rootView.findViewById(R.id.total_item_count_txtview);

        bottom_layout_sale = (LinearLayout) rootView.findViewById(R.id.bottom_header_layout);
        mBtnProceed = (Button) rootView.findViewById(R.id.btn_proceed);
        mBtnProceed.setTypeface(OpenSansBold);

        llAdditionalDiscount = (LinearLayout) rootView.findViewById(R.id.llAdditionalDiscount);
        tvAdditionalDiscount = (TextView) rootView.findViewById(R.id.tvAdditionalDiscount);
        id_colon_additionalDiscount = (TextView) rootView.findViewById(R.id.id_colon_additionalDiscount);
        tvadditionalDiscountAmount = (TextView) rootView.findViewById(R.id.tvadditionalDiscountAmount);
        // The dialog is built with NavigationActivity.context rather than this fragment's context.
        llAdditionalDiscount.setOnClickListener(v -> showAdditionalDiscountDialog(NavigationActivity.context));
        // Starts the flag request. Until its response arrives, the discount row keeps its layout
        // visibility and the preset lists stay empty.
        checkAdditionalDiscountAllowed();

        btnAddCart = (Button) rootView.findViewById(R.id.btnAddCart);
        btnAddCart.setTypeface(OpenSansBold);
        mTvTotalPay = (TextView) rootView.findViewById(R.id.tv_total_amount);
        mTvTotalPay.setTypeface(OpenSansBold);
        mTvSubTotalTxtValue = (TextView) rootView.findViewById(R.id.subtotal_txt_value);
        mTvSubTotalTxtValue.setTypeface(OpenSansBold);
        mTvGstTxtValue = (TextView) rootView.findViewById(R.id.gst_txtview_value);
        mTvGstTxtValue.setTypeface(OpenSansBold);
        tv_subtotal_sale = (TextView) rootView.findViewById(R.id.tv_subtotal_sale);
        tv_subtotal_sale.setTypeface(OpenSansBold);
        tv_total_items = (TextView) rootView.findViewById(R.id.tv_total_items);
        tv_total_items.setTypeface(OpenSans);
        tv_total_tax = (TextView) rootView.findViewById(R.id.tv_total_tax);
        tv_total_tax.setTypeface(OpenSansBold);
        tv_subtotal_sale.setText(getActivity().getResources().getString(R.string.totals));
        tv_total_tax.setText(getActivity().getResources().getString(R.string.gst_label_text) + " ");
        toolbarLinearLayoutIcon = (LinearLayout) rootView.findViewById(R.id.sale_layout_toolbar);

        tv_colon_rupee_subtotal = (TextView) rootView.findViewById(R.id.id_colon_rupee_subtotal);
        tv_colon_rupee_gst = (TextView) rootView.findViewById(R.id.id_colon_rupee_gst);
        tv_colon_grand_total = (TextView) rootView.findViewById(R.id.id_colon_grand_total);
        tv_colon_coupon = (TextView) rootView.findViewById(R.id.id_colon_coupon);
        tv_Coupons = (TextView) rootView.findViewById(R.id.tv_Coupons);
        tv_colon_net_payable = (TextView) rootView.findViewById(R.id.id_colon_net_payable);

        // The device SDK is only available on ARM builds
        AsyncTask.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // Build.SUPPORTED_ABIS can list several ABIs. A device that reports both ARM
                    // entries calls getInstance and initSdk once for each of them; a device with
                    // no ARM entry never sets up the SDK.
                    for (String str : Build.SUPPORTED_ABIS) {
                        switch (str) {
                            case "arm64-v8a":
                                mDriverManager = DriverManager.getInstance();
                                initSdk();
                                break;
                            case "armeabi-v7a":
                                mDriverManager = DriverManager.getInstance();
                                initSdk();
                                break;
                        }
                    }
                } catch (UnsatisfiedLinkError e) {
                    // Caught so that a missing native library does not crash the screen. sdkStatus
                    // then stays -1 and mDriverManager null.
                    e.printStackTrace();
                }
            }
        });

        // Zeroes the summary before any cart data exists. setTotalValues also installs the
        // Apply/Remove click listener, so that button works from the start.
        setSubTotalValues(0.0);
        setTotalGstValues(0.0);
        setTotalValues(0.0);
        setProductdiscountvalues(0.0);
        // With the isSale pref off, the screen is in purchase mode and the price column header is
        // relabelled; the background is white in both modes.
        if (!PrefsManager.getBooleanPref("isSale")) {
            tv_sell.setText(getString(R.string.purchase_lable));
            setColor(R.color.white);
            bottom_layout_sale.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        } else {
            bottom_layout_sale.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
            setColor(R.color.white);
        }

        mBtnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled and the progress dialog shown before the amount check.
                // Both are undone in the empty-cart branch here, or inside sendToPayscreen.
                mBtnProceed.setEnabled(false);
                Util.showProgressDialog(getActivity(), true);
                // An empty cart leaves totalAmount at 0.00, whose toString is "0.0", so the
                // snackbar is shown instead of opening payment. Both the sale and purchase
                // branches call sendToPayscreen.
                if (!totalAmount.toString().equalsIgnoreCase("0.0")) {
                        if(PrefsManager.getBooleanPref("isSale")){
                            sendToPayscreen();
                        }else{
                            sendToPayscreen();
                        }
                    
                } else {
                    mBtnProceed.setEnabled(true);
                    Util.showProgressDialog(getActivity(), false);
                    final Snackbar snackbar = Snackbar.make(rootView, R.string.add_product_to_proceed, Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
                // Clears the stored disvalue pref after every Proceed tap, whether or not checkout
                // started.
                PrefsManager.setPref("disvalue", "0");
                
            }
        });


        // Shows the first stored discount code right away; performCalculations replaces it
        // whenever the cart totals are recomputed.
        firstDisCode = new DataBaseHandler(getContext()).getfirstdisCode();
        code.setText("Code: " + firstDisCode);




        // The root view must be focusable and hold focus, or its key listener never receives the
        // Back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // Back restarts the navigation screen as a fresh task
                    Intent intent = new Intent(getContext(), NavigationActivity.class);
                    // finishAffinity closes this task's activities before NavigationActivity
                    // starts again. Returning true consumes the Back release so the default back
                    // handling does not also run.
                    requireActivity().finishAffinity();
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });



        return rootView;
    }

    /**
     * Lets the cashier take an extra flat amount or percentage off the current net payable. Net
     * payable is rebuilt from the displayed grand total, product discount and coupon, so any
     * earlier additional discount is replaced rather than stacked. On submit it writes only
     * NetAmountValue and the discount line, which sendToPayscreen later reads. Cart fields and
     * totals are not touched.
     */
    public void showAdditionalDiscountDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_dialog_additional_discount);
        dialog.setCancelable(false); // Prevent dismissal on outside touch
        dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        EditText tieCustomPercentageDiscountAmount = dialog.findViewById(R.id.tieCustomPercentageDiscount);
        TextInputLayout tilCustomPercentageDIscount = dialog.findViewById(R.id.tilCustomPercentageDiscount);
        EditText tieCustomPFlatDiscountAmount = dialog.findViewById(R.id.tieCustomFlatDiscount);
        TextInputLayout tilCustomFlatDIscount = dialog.findViewById(R.id.tilCustomFlatDiscount);
        Button submitButton = dialog.findViewById(R.id.submit_button);
        TextView tvNetPayable = dialog.findViewById(R.id.tvNetPayable);
        Button cancelButton = dialog.findViewById(R.id.cancel_button);
        RecyclerView rvPercentage = dialog.findViewById(R.id.rvPercentageDiscount);
        RecyclerView rvFlat = dialog.findViewById(R.id.rvFlatDiscount);
        RadioGroup radioGroup = dialog.findViewById(R.id.radioGroup);
        RadioButton rbFlat = dialog.findViewById(R.id.rbFlat);
        RadioButton rbPercentage = dialog.findViewById(R.id.rbPercentage);

        // Sets the starting visibility of the custom flat field; the radio listener below keeps it
        // in step when the mode changes.
        if (isCustomFlatAllowed) {
            tilCustomFlatDIscount.setVisibility(View.VISIBLE);
        }else{
            tilCustomFlatDIscount.setVisibility(View.GONE);
        }

        // Flat mode shows the flat grid and, only when allowed, the custom flat field; percentage
        // mode does the same for the percentage views. Each mode hides the other's views.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbFlat) {
                    rvFlat.setVisibility(View.VISIBLE);
                    if(isCustomFlatAllowed)
                        tilCustomFlatDIscount.setVisibility(View.VISIBLE);
                    else
                        tilCustomFlatDIscount.setVisibility(View.GONE);
                    rvPercentage.setVisibility(View.GONE);
                    tilCustomPercentageDIscount.setVisibility(View.GONE);
                } else if (checkedId == R.id.rbPercentage) {
                    rvPercentage.setVisibility(View.VISIBLE);
                    if(isCustomPercentageAllowed)
                        tilCustomPercentageDIscount.setVisibility(View.VISIBLE);
                    else
                        tilCustomPercentageDIscount.setVisibility(View.GONE);
                    rvFlat.setVisibility(View.GONE);
                    tilCustomFlatDIscount.setVisibility(View.GONE);
                }
            }
        });
        // The listener is registered first, so checking Flat here also applies flat-mode
        // visibility, and every opening of the dialog starts in flat mode.
        rbFlat.setChecked(true);

        // The minus signs are stripped before parsing. For example, grand total "1200.00", product
        // discount "-50.00" and coupon " -120.00" give a net payable of 1200 - 50 - 120 = 1030.
        String tvGrandTotal = Util.round(grandTotalvalue.getText().toString().trim(),2);
        String tvProductDiscount = Util.round(productDisocuntvalue.getText().toString().replace("-", ""),2);
        String tvCoupons = Util.round(CouponAmount.getText().toString().replace("-", ""),2);
        double netPayable = Double.parseDouble(tvGrandTotal) - Double.parseDouble(tvProductDiscount) - Double.parseDouble(tvCoupons);
        tvNetPayable.setText("Net Payable: ₹ " + Util.round(String.valueOf(netPayable),2));
        // Focusing a custom field clears the grid selection, so a typed value is never shown next
        // to a different highlighted preset. The adapters are created further down, before the
        // dialog is shown.
        tieCustomPercentageDiscountAmount.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                customPercentageDiscountAdapter.deselectAllItems();
            }
        });

        tieCustomPFlatDiscountAmount.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                customFlatDiscountAdapter.deselectAllItems();
            }
        });

        // Picking a preset copies its value into the custom percentage field, and deselecting it
        // empties the field. Submit reads only the text fields, never the grid.
        customPercentageDiscountAdapter = new CustomPercentageDiscountAdapter(getContext(), customPercentageDiscountList, (discount, value, position) -> {
            if (discount.isSelected()) {
                tieCustomPercentageDiscountAmount.setText(discount.getPercentageValue());
            } else {
                tieCustomPercentageDiscountAmount.setText("");
            }
        });
        rvPercentage.setNestedScrollingEnabled(false);
        rvPercentage.setLayoutManager(new GridLayoutManager(getActivity(), 4)); // 4 columns
        rvPercentage.setAdapter(customPercentageDiscountAdapter);
        customPercentageDiscountAdapter.notifyDataSetChanged();


        // Only flat amounts below the net payable are offered, plus the full net payable itself
        List<FlatDiscountList> filteredList = new ArrayList<>();
        // Example: presets 50, 100 and 2000 with net payable 1030.75 keep 50 and 100 and then
        // append 1030. Presets with empty values are skipped. When no presets arrived, no
        // full-amount option is added either.
        if(!customFlatDiscountList.isEmpty()) {
            for (int i = 0; i < customFlatDiscountList.size(); i++) {
                FlatDiscountList sItem = customFlatDiscountList.get(i);
                if(!(customFlatDiscountList.get(i).getFlatValue().isEmpty())) {
                    if (Double.parseDouble(customFlatDiscountList.get(i).getFlatValue()) < netPayable) {
                        filteredList.add(sItem);
                    }            }
                }
            // The int cast truncates, so the full-amount option is net payable without its paise;
            // picking it leaves a net of under one rupee.
            filteredList.add(new FlatDiscountList(0, String.valueOf((int) netPayable),false,"₹"));
        }
        customFlatDiscountAdapter = new CustomFlatDiscountAdapter(getContext(), filteredList, (discount, value, position) -> {
            if (discount.isSelected()) {
                tieCustomPFlatDiscountAmount.setText(discount.getFlatValue());
            } else {
                tieCustomPFlatDiscountAmount.setText("");
            }
        });
        rvFlat.setNestedScrollingEnabled(false);
        rvFlat.setLayoutManager(new GridLayoutManager(getContext(), 4)); // 4 columns
        rvFlat.setAdapter(customFlatDiscountAdapter);
        customFlatDiscountAdapter.notifyDataSetChanged();

        // The radio state, not the focused field, decides which input is read, so a value typed in
        // the hidden field is ignored.
        submitButton.setOnClickListener(v -> {
            if (rbFlat.isChecked()) {
                // Handle Flat discount
                String sAmount = tieCustomPFlatDiscountAmount.getText().toString();
                // An empty field counts as 0, which falls into the zero branch: net payable is
                // restored and the discount line is hidden.
                if (sAmount.equalsIgnoreCase(""))
                    sAmount = "0";
                double discountAmount = Double.parseDouble(sAmount);
                // An amount above net payable shows a toast and leaves the dialog open. An amount
                // equal to net payable is accepted and gives a net of 0.00.
                if (discountAmount > netPayable) {
                    Toast.makeText(context, "Please enter a valid amount", Toast.LENGTH_SHORT).show();
                }
                else if(discountAmount==0.00){
                    // The discount text "-" becomes empty once sendToPayscreen strips the minus
                    // sign, so payment then receives "0.00" as the additional discount.
                    NetAmountValue.setText(Util.round(String.valueOf(netPayable),2));
                    tvadditionalDiscountAmount.setText("-");
                    tvadditionalDiscountAmount.setVisibility(View.GONE);
                    tvAdditionalDiscount.setVisibility(View.GONE);
                    id_colon_additionalDiscount.setVisibility(View.GONE);
                    dialog.dismiss();
                }
                else {
                    // Example: net 1030 and flat 100 give NetAmountValue 930.00 and a discount
                    // line of "-100.00".
                    double amountToPayDiscount = netPayable - discountAmount;
                    NetAmountValue.setText(Util.round(String.valueOf(amountToPayDiscount),2));
                    tvadditionalDiscountAmount.setText("-" + Util.round(String.valueOf(discountAmount),2));
                    tvadditionalDiscountAmount.setVisibility(View.VISIBLE);
                    tvAdditionalDiscount.setVisibility(View.VISIBLE);
                    id_colon_additionalDiscount.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }
            } else if (rbPercentage.isChecked()) {
                // Handle Percentage discount
                String sPercentage = tieCustomPercentageDiscountAmount.getText().toString();
                // An empty field counts as 0 percent, which takes the zero branch below.
                if (sPercentage.equalsIgnoreCase(""))
                    sPercentage = "0";
                double percentage = Double.parseDouble(sPercentage);
                // The accepted range is 0 to 100 inclusive; a value outside it shows a toast and
                // keeps the dialog open.
                if (percentage < 0 || percentage > 100) {
                    Toast.makeText(context, "Please enter a valid percentage (1 to 100)", Toast.LENGTH_SHORT).show();
                } else {
                    // Example: 10% of 1030 is 103, leaving 927.
                    // Rounded to the paisa before it is subtracted, so discount and net add up.
                    double calculatedDiscount = Double.parseDouble(Util.round(String.valueOf((percentage / 100.0) * netPayable), 2));
                    if (calculatedDiscount > netPayable) {
                        Toast.makeText(context, "Please enter a valid percentage", Toast.LENGTH_SHORT).show();
                    }
                    else if(calculatedDiscount==0.00){
                        // Reached for 0 percent, or when the rounded discount is 0.00, for example
                        // 0.1 percent of 4.00. It restores net payable and hides the line.
                        NetAmountValue.setText(Util.round(String.valueOf(netPayable),2));
                        tvadditionalDiscountAmount.setText("-");
                        tvadditionalDiscountAmount.setVisibility(View.GONE);
                        tvAdditionalDiscount.setVisibility(View.GONE);
                        id_colon_additionalDiscount.setVisibility(View.GONE);
                        dialog.dismiss();
                    }else {
                        // Example: 10 percent of 1030 gives 103.00, so the net becomes 927.00 and
                        // the line reads "-103.00".
                        double amountToPayPercentage = netPayable - calculatedDiscount;
                        NetAmountValue.setText(Util.round(String.valueOf(amountToPayPercentage),2));
                        tvadditionalDiscountAmount.setText("-" + Util.round(String.valueOf(calculatedDiscount),2));
                        tvadditionalDiscountAmount.setVisibility(View.VISIBLE);
                        tvAdditionalDiscount.setVisibility(View.VISIBLE);
                        id_colon_additionalDiscount.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                    }
                }
            }
        });

        // Cancel closes the dialog and leaves every displayed amount as it was.
        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Runs on the background thread started in onCreateView. It lights the blue LED and
     * initialises the SDK, leaving the result in sdkStatus for performCalculations. Any exception,
     * including a null driver or device, sets sdkStatus to -1, which turns off the SDK display
     * path.
     */
    private void initSdk() {

        try {
            mSys = mDriverManager.getBaseSysDevice();
            mDriverManager.getLedDriver().setLed(LedLightModeEnum.BLUE, true);
            sdkStatus = mSys.sdkInit();

            // A non-zero first result triggers a power-on and a one-second wait before the second
            // attempt.
            if (sdkStatus != 0) {
                // Power the device on and retry the init below
                mSys.sysPowerOn();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

            // This second init runs even when the first one returned 0; its return value alone
            // decides sdkStatus.
            sdkStatus = mSys.sdkInit();



        } catch (Exception e) {
            // Forces the failure value, so performCalculations never calls the SDK display after
            // an exception here.
            sdkStatus = -1;
            e.printStackTrace();

        }

    }

    /**
     * Rebinds the list, the column headers and the subtotal and GST views from rootView, and
     * zeroes those totals. The coupon, net payable and additional-discount views bound in
     * onCreateView are not rebound. setTotalValues, called inside, installs the Apply listener
     * again.
     */
    public void initView() {

        recyclerViewSale = (RecyclerView) rootView.findViewById(R.id.recycle_sale);
        tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        tv_name.setTypeface(OpenSans);
        tv_sell = (TextView) rootView.findViewById(R.id.tv_sell);
        tv_sell.setTypeface(OpenSans);
        tv_qty = (TextView) rootView.findViewById(R.id.tv_qty);
        tv_qty.setTypeface(OpenSans);
        tv_gst = (TextView) rootView.findViewById(R.id.tv_gst);
        tv_gst.setTypeface(OpenSans);
        tv_total = (TextView) rootView.findViewById(R.id.tv_total);
        tv_total.setTypeface(OpenSans);


        tv_total_item_txview = (TextView) rootView.findViewById(R.id.total_item_count_txtview);

        bottom_layout_sale = (LinearLayout) rootView.findViewById(R.id.bottom_header_layout);
        mBtnProceed = (Button) rootView.findViewById(R.id.btn_proceed);
        mBtnProceed.setTypeface(OpenSansBold);
        btnAddCart = (Button) rootView.findViewById(R.id.btnAddCart);
        btnAddCart.setTypeface(OpenSansBold);
        mTvTotalPay = (TextView) rootView.findViewById(R.id.tv_total_amount);
        mTvTotalPay.setTypeface(OpenSansBold);
        mTvSubTotalTxtValue = (TextView) rootView.findViewById(R.id.subtotal_txt_value);
        mTvSubTotalTxtValue.setTypeface(OpenSansBold);
        mTvGstTxtValue = (TextView) rootView.findViewById(R.id.gst_txtview_value);
        mTvGstTxtValue.setTypeface(OpenSansBold);
        tv_subtotal_sale = (TextView) rootView.findViewById(R.id.tv_subtotal_sale);
        tv_subtotal_sale.setTypeface(OpenSansBold);
        tv_total_items = (TextView) rootView.findViewById(R.id.tv_total_items);
        tv_total_items.setTypeface(OpenSans);
        tv_total_tax = (TextView) rootView.findViewById(R.id.tv_total_tax);
        tv_total_tax.setTypeface(OpenSansBold);
        tv_subtotal_sale.setText(getActivity().getResources().getString(R.string.totals));
        tv_total_tax.setText(getActivity().getResources().getString(R.string.gst_label_text) + " ");
        toolbarLinearLayoutIcon = (LinearLayout) rootView.findViewById(R.id.sale_layout_toolbar);

        tv_colon_rupee_subtotal = (TextView) rootView.findViewById(R.id.id_colon_rupee_subtotal);
        tv_colon_rupee_gst = (TextView) rootView.findViewById(R.id.id_colon_rupee_gst);

        setSubTotalValues(0.0);
        setTotalGstValues(0.0);
        setTotalValues(0.0);
        setProductdiscountvalues(0.0);
        bottom_layout_sale.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        setColor(R.color.white);
    }

    /**
     * Colours the five column headers. In purchase mode it restyles the add-to-cart button and in
     * sale mode the Proceed button. It needs onCreateView or initView to have bound these views.
     */
    public void setColor(int color) {
        tv_name.setTextColor(ContextCompat.getColor(getActivity(), color));
        tv_sell.setTextColor(ContextCompat.getColor(getActivity(), color));
        tv_qty.setTextColor(ContextCompat.getColor(getActivity(), color));
        tv_gst.setTextColor(ContextCompat.getColor(getActivity(), color));
        tv_total.setTextColor(ContextCompat.getColor(getActivity(), color));
        if (!PrefsManager.getBooleanPref("isSale")) {
            bottom_layout_sale.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
            btnAddCart.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.button_red));
        } else {
            bottom_layout_sale.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
            mBtnProceed.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.submit_button_background));
        }
    }

    /**
     * After a print from NavigationActivity, the adapter's list is cleared so the next sale starts
     * empty. notifyIncrease is reset so plus taps work again after a Go Back choice.
     */
    @Override
    public void onResume() {
        super.onResume();
        notifyIncrease = true;
        if (NavigationActivity.isFromPrintClicked) {
            if (saleListAdapter != null) {
                clearAdapter();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout manager is set here, but the adapter arrives later through refreshData.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerViewSale.setLayoutManager(layoutManager);
        recyclerViewSale.setNestedScrollingEnabled(false);
        tabValue = getContext().getResources().getInteger(R.integer.tab_mobile_value);

        txtAllCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertdialogforCoupons();
            }
        });


        // Marks that the product page was opened from the cart and switches the activity's pager
        // to page 1.
        Addmoreproduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationActivity.cameFromCart = true;
                NavigationActivity navigationActivity = (NavigationActivity)getActivity();
                navigationActivity.setCurrentItem(1,true);

            }
        });

        // The clear-cart icon belongs to the activity. It only acts while page 0, this cart, is
        // showing and the cart has at least one row.
        NavigationActivity.imgClearCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saleDataListArrayList != null && NavigationActivity.viewPager.getCurrentItem() == 0) {
                    if (saleDataListArrayList.size() > 0)
                        confirmClearCart(getActivity(), "", getResources().getString(R.string.clear_cart_message));
                }
            }
        });

    }

    /**
     * Packs the cart and amounts into a Bundle and opens InvoicePaymentActivity with it under the
     * extra "sdl". The amount sent is the net payable text minus totalDiscount, so any coupon or
     * additional discount already applied to that text is carried over. For example, "930.00" with
     * totalDiscount 0 is sent as "930.0".
     */
    private void sendToPayscreen() {
        Intent intent = new Intent(getActivity(), InvoicePaymentActivity.class);
        Bundle bundle = new Bundle();
        String NetAmount = NetAmountValue.getText().toString().trim();
        NetAmount.split("₹");
        // parseDouble needs NetAmountValue to hold a plain number, which the Util.round writes
        // elsewhere in this class produce.
        Double Gtotal = Double.parseDouble(NetAmount);
        amtToPaid = Gtotal - totalDiscount;
        bundle.putParcelableArrayList("sdl", saleDataListArrayList);
        bundle.putString("totalAmount", String.valueOf(amtToPaid));
        PrefsManager.setBooleanValueInPref(getContext(),"isFasterCheckOut",false);
        // Sent unrounded, as the Double's own string form.
        bundle.putString("totaltax", "" + totalTax);
        String productdiscount = productDisocuntvalue.getText().toString();
        bundle.putString("productdiscount", productdiscount);

        // The discount text without its minus sign is empty after removeAdditionalDiscount or the
        // dialog's zero branch; "0.00" is sent in that case.
        String addDiscountAmount = tvadditionalDiscountAmount.getText().toString().replace("-","");
        if(!addDiscountAmount.equalsIgnoreCase("")) {
            bundle.putString("additionaldiscount", tvadditionalDiscountAmount.getText().toString().replace("-",""));
        }
        else
            bundle.putString("additionaldiscount", "0.00");

        // The coupon is passed exactly as displayed, for example " -120.00" or "0.00".
        String discount = CouponAmount.getText().toString();
        int dicid = PrefsManager.getIntPref("disid");
        bundle.putString("discount", "" + discount);
        bundle.putInt("disid", dicid);
        intent.putExtra("sdl", bundle);
        // The button and progress dialog are restored here because the Proceed handler leaves them
        // disabled and shown when it calls this method.
        mBtnProceed.setEnabled(true);
        Util.showProgressDialog(getActivity(), false);
        NavigationActivity.isFromPrintClicked = false;
        startActivity(intent);
        // disid is cleared after the payment screen starts, so a stored coupon id travels with
        // only one checkout.
        PrefsManager.setPref("disid",0);
    }

    public void hideKeyboard() {
        Util.hideKeyboard(requireActivity());
        Util.hideSoftKeyboard(requireActivity());
    }

    /**
     * A null or empty list, or a call while detached or without a view, is ignored, so the
     * previous cart stays shown. Otherwise a new adapter is built, totals are recomputed, and the
     * additional discount is dropped because the net payable it was based on has changed.
     */
    public void refreshData(ArrayList<ProductSaleItem> saleDataListArrayListValues) {
        if (isAdded() && getView() != null && saleDataListArrayListValues != null && !saleDataListArrayListValues.isEmpty()) {
            saleDataListArrayList = saleDataListArrayListValues;
            // This fragment is passed as the adapter's click listener, which routes row taps into
            // onItemClicked.
            saleListAdapter = new SaleListAdapter2(getContext(), saleDataListArrayList, this);
            if (recyclerViewSale != null)
                recyclerViewSale.setAdapter(saleListAdapter);
            saleListAdapter.notifyDataSetChanged();

            performCalculations();
            removeAdditionalDiscount();
        }
    }

    /**
     * Only the adapter's list is cleared; totals are not recomputed here.
     */
    public void clearAdapter() {
        if (saleListAdapter != null) {
            saleListAdapter.clearList();
        }
    }

    /**
     * Rebuilds subtotal, tax, grand total and product discount from the cart rows, then writes
     * them to the summary views, the customer display and the offer banner. For each row the
     * discount price and discount label choose one of three pricing cases. It then needs
     * saleListAdapter to exist, because it always notifies it.
     */
    private void performCalculations() {
        // Only proceed once the fragment is attached and its view exists.
        if (isAdded() && getView() != null) {
            if (saleDataListArrayList != null && !saleDataListArrayList.isEmpty()) {
                totalAmount = 0.00;
                ProductDiscount = 0.00;
                totalTax = 0.00;
                actualTotal = 0.00;
                for (int i = 0; i < saleDataListArrayList.size(); i++) {
                    // A discount price of "0" parses to 0.0, whose string is "0.0", so rows
                    // without a discount price use this first case. A non-numeric value throws
                    // NumberFormatException.
                    if (String.valueOf(Double.parseDouble(saleDataListArrayList.get(i).getDiscountPrice())).equalsIgnoreCase("0.0")) {
                        // Example: quantity 2, selling price 100, discount 10 and discount value
                        // 10 add 180 to the subtotal and 20 to the product discount. With IGST 18,
                        // tax adds 0.18 × 100 × 2 = 36.
                        totalAmount = totalAmount + Double.parseDouble(saleDataListArrayList.get(i).getQuantity()) * (Double.parseDouble(saleDataListArrayList.get(i).getSellingPrice()) - Double.parseDouble(saleDataListArrayList.get(i).getDiscount()));
                        ProductDiscount = ProductDiscount + Double.parseDouble(saleDataListArrayList.get(i).getQuantity()) * Double.parseDouble(saleDataListArrayList.get(i).getDiscountValue());

                        // The CGST+SGST form runs only when both fields are non-zero. While they
                        // hold their starting 0.00, each row adds its selling price plus IGST
                        // amount, times quantity.
                        if (CGST != 0.00 && SGST != 0.00) {
                            actualTotal = actualTotal + (Double.parseDouble(saleDataListArrayList.get(i).getSellingPrice()) + (Double.parseDouble(saleDataListArrayList.get(i).getSGSTAmount())) + (Double.parseDouble(saleDataListArrayList.get(i).getCGSTAmount())) + (Double.parseDouble("0"))) * Double.parseDouble(saleDataListArrayList.get(i).getQuantity());
                        } else {
                            actualTotal = actualTotal + (Double.parseDouble(saleDataListArrayList.get(i).getSellingPrice()) + (Double.parseDouble(saleDataListArrayList.get(i).getIGSTAmount()))) * Double.parseDouble(saleDataListArrayList.get(i).getQuantity());
                        }
                        totalTax = totalTax + (((Double.parseDouble(saleDataListArrayList.get(i).getIGST())) / 100) * (Double.parseDouble(saleDataListArrayList.get(i).getSellingPrice()))) * Double.parseDouble(saleDataListArrayList.get(i).getQuantity());
                    } else if(!saleDataListArrayList.get(i).getDiscount_String().equalsIgnoreCase("Buy 1 Get 1")){
                        // Rows with a discount price and a label other than "Buy 1 Get 1" are
                        // summed the same way as the first case. In the CGST+SGST form, however,
                        // they use the discount price instead of the selling price as the base.
                        totalAmount = totalAmount + Double.parseDouble(saleDataListArrayList.get(i).getQuantity()) * (Double.parseDouble(saleDataListArrayList.get(i).getSellingPrice()) - Double.parseDouble(saleDataListArrayList.get(i).getDiscount()));
                        ProductDiscount = ProductDiscount + Double.parseDouble(saleDataListArrayList.get(i).getQuantity()) * Double.parseDouble(saleDataListArrayList.get(i).getDiscountValue());
                        if (CGST != 0.00 && SGST != 0.00) {
                            actualTotal = actualTotal + (Double.parseDouble(saleDataListArrayList.get(i).getDiscountPrice()) + (Double.parseDouble(saleDataListArrayList.get(i).getSGSTAmount())) + (Double.parseDouble(saleDataListArrayList.get(i).getCGSTAmount())) + (Double.parseDouble("0"))) * Double.parseDouble(saleDataListArrayList.get(i).getQuantity());
                        } else {
                            actualTotal = actualTotal + (Double.parseDouble(saleDataListArrayList.get(i).getSellingPrice()) + (Double.parseDouble(saleDataListArrayList.get(i).getIGSTAmount()))) * Double.parseDouble(saleDataListArrayList.get(i).getQuantity());
                        }
                        totalTax = totalTax + (((Double.parseDouble(saleDataListArrayList.get(i).getIGST())) / 100) * (Double.parseDouble(saleDataListArrayList.get(i).getSellingPrice()))) * Double.parseDouble(saleDataListArrayList.get(i).getQuantity());
                    }
                    else{
                        // "Buy 1 Get 1": every second unit is counted as product discount
                        double quantity = Double.parseDouble(saleDataListArrayList.get(i).getQuantity());
                        double productPrice = Double.parseDouble(saleDataListArrayList.get(i).getSellingPrice());
                        // Example: quantity 3, price 100 and IGST 18 add 300 to the subtotal and
                        // 54 to tax. floor(3 / 2) gives 1 free unit, so the product discount grows
                        // by 100 + 18 = 118. A quantity of 1 adds no discount.
                        double quantdiv = Math.floor(quantity/2);
                        totalAmount = totalAmount + quantity* productPrice;
                        if (CGST != 0.00 && SGST != 0.00) {
                            actualTotal = actualTotal + (Double.parseDouble(saleDataListArrayList.get(i).getSellingPrice()) + (Double.parseDouble(saleDataListArrayList.get(i).getSGSTAmount())) + (Double.parseDouble(saleDataListArrayList.get(i).getCGSTAmount())) + (Double.parseDouble("0"))) * quantity;
                        } else {
                            actualTotal = actualTotal + (Double.parseDouble(saleDataListArrayList.get(i).getSellingPrice()) + (Double.parseDouble(saleDataListArrayList.get(i).getIGSTAmount()))) * quantity;
                        }
                        totalTax = totalTax + (((Double.parseDouble(saleDataListArrayList.get(i).getIGST())) / 100) * productPrice) * quantity;
                        double freeUnitDiscount = ((Double.parseDouble(saleDataListArrayList.get(i).getSellingPrice()))+(Double.parseDouble(saleDataListArrayList.get(i).getIGST())/100*productPrice));
                        ProductDiscount = ProductDiscount + (quantity>1 ? freeUnitDiscount * quantdiv : 0.00);
                    }
                }
                // ProductDiscount is already final by this point, so setTotalValues subtracts the
                // new value when it recomputes net payable.
                setSubTotalValues(totalAmount);
                setTotalGstValues(totalTax);
                setTotalValues(actualTotal);
                setProductdiscountvalues(ProductDiscount);

                // Show the totals on the customer display
                try {
                    String total = "";
                    total = "Subtotal: " + Util.round(String.valueOf(totalAmount),2) + "\nGST: " + Util.round(String.valueOf(totalTax),2) +
                            "\nTotal: " + Util.round(String.valueOf(actualTotal),2);
                    // Text size passed to the activity's LCD writer.
                    int size = Integer.valueOf("13");
                    // The activity's LCD wrapper takes priority. The SDK display is used only when
                    // the driver exists and init returned 0. Any exception from either display is
                    // caught, so the on-screen totals are still written.
                    if (NavigationActivity.devLcd.devLcd != null) {
                        NavigationActivity.devLcd.writeMessage(total, size, Layout.Alignment.ALIGN_NORMAL);
                    } else if (mDriverManager != null && sdkStatus == 0) {
                        mDriverManager.getLedDriver().setLed(LedLightModeEnum.BLUE, true);
                        mSys.showStringOnLcd(1, 1, total, true);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An empty cart zeroes every displayed total before the fields themselves are
                // reset.
                setSubTotalValues(0.0);
                setTotalGstValues(0.0);
                setTotalValues(0.0);
                setProductdiscountvalues(0.0);
                totalAmount = 0.00;
                totalTax = 0.00;
                actualTotal = 0.00;
                ProductDiscount =0.00;
            }
            saleListAdapter.notifyDataSetChanged();
            // The first stored discount drives the offer banner: category "1" shows a fixed saving
            // and any other category shows an "upto" saving from the maximum value. Its value and
            // code are also saved for later use.
            List<PromoCodeModel> list = new DataBaseHandler(getContext()).alldiscount();
            if(list.size()!=0) {
                if ((list.get(0).getDiscountCategoryType()).equalsIgnoreCase("1"))
                    OfferAmountText.setText("Save Rs." + String.valueOf(list.get(0).getDiscountValue()) + " more on this order");
                else
                    OfferAmountText.setText("Save upto Rs." + String.valueOf(list.get(0).getMaxValueDiscount()) + " more on this order");

                // Saves the first coupon's value under "disvalue" in the "MyPrefs" file, the file
                // that setTotalValues reads back.
                SharedPreferences recdiscountvalue = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = recdiscountvalue.edit();
                editor.putString("disvalue", String.valueOf(list.get(0).getDiscountValue()));
                editor.apply();
                firstDisCode = list.get(0).getDiscountCouponCode();
                code.setText("Code: " + firstDisCode);
            }
        }
    }
    /**
     * Recomputes totals without replacing the list or adapter, after hiding the keyboard through
     * both Util helpers.
     */
    public void refreshDataCallBack(){
        Util.hideKeyboard(getActivity());
        Util.hideSoftKeyboard(getActivity());
        performCalculations();
    }
    /**
     * Every row action first removes the additional discount, because any change to the cart
     * changes the net payable it was taken from.
     */
    @Override
    public void onItemClicked(int position,String from) {
        removeAdditionalDiscount();
        if (from.equalsIgnoreCase("delete")){
            // The id is read before removal, so the matching product in
            // ProductFragment.productDataLists can be unchecked; ids are compared without regard
            // to case.
            String productId = saleDataListArrayList.get(position).getID();
            saleDataListArrayList.remove(position);
            // Resets totalDiscount and ProductDiscount only when this removal emptied the cart.
            clearDiscount();
            for (ProductListItem productListItem : ProductFragment.productDataLists) {
                if (productListItem.getID().equalsIgnoreCase(productId)) {
                    productListItem.setChecked(false);
                }
            }
            saleListAdapter.notifyDataSetChanged();
            performCalculations();
            tv_total_item_txview.setText("Item: " +String.valueOf(saleListAdapter.getItemCount()));
        }else if (from.equalsIgnoreCase("plus")) {
            Log.d("threshold1231",saleDataListArrayList.get(position).getThresholdValue()+" "+saleDataListArrayList.get(position).getQuantity());
            Log.d("threshold1231","threshold boolean "+saleDataListArrayList.get(position).isThresholdNotificationFlag());
            Log.d("threshold1231","maxquantity "+saleDataListArrayList.get(position).getCurrentQuantity());
            // The row's current quantity is increased only up to getCurrentQuantity, the stock
            // available for that product.
            double quantity = Double.parseDouble(saleDataListArrayList.get(position).getQuantity());
            final double maxQuantity = Double.parseDouble(saleDataListArrayList.get(position).getCurrentQuantity());
            // safeInt rounds the threshold and turns an unparsable value into 0, which switches
            // the threshold checks off for that row.
            int threshold = safeInt(saleDataListArrayList.get(position).getThresholdValue());
            int readyToIncrease = safeInt(saleDataListArrayList.get(position).getQuantity()) + 1;

            // Example: threshold 5 and quantity 5 give readyToIncrease 6, which is above 5, so the
            // low-stock toast appears. If stock is 6, then 6 >= 6 and the limit dialog opens as
            // well.
            if (saleDataListArrayList.get(position).isThresholdNotificationFlag() && showPopUpForThreshold) {
                if (threshold > 0 && readyToIncrease > threshold) {
                    Toast.makeText(NavigationActivity.context,"Reminder : Stock quantity getting low. reload stock",Toast.LENGTH_SHORT).show();
                }
                // show() does not wait for an answer, so the code below runs with the current
                // notifyIncrease; the cashier's choice only affects later plus taps.
                if (threshold > 0 && readyToIncrease >= maxQuantity) {
                    new AlertDialog.Builder(NavigationActivity.context)
                            .setTitle("Quantity Limit Exceeded")
                            .setMessage("You have reached the maximum allowed quantity for this product.\n\nMaximum quantity: " + maxQuantity)
                            .setCancelable(false)
                            .setPositiveButton("Continue", (dialog, which) -> {
                                dialog.dismiss();
                                showPopUpForThreshold = false;
                                notifyIncrease = true;
                            })
                            .setNegativeButton("Go Back", (dialog, which) -> {
                                dialog.dismiss();
                                // Only a negative stock value resets the row quantity to 1;
                                // otherwise Go Back just blocks further increases.
                                if ((maxQuantity < 0))
                                {
                                    saleDataListArrayList.get(position).setQuantity(String.valueOf(1));
                                    saleListAdapter.notifyDataSetChanged();
                                }
                                notifyIncrease = false;
                            })
                            .show();
                }
            }

            if (position != -1 && saleDataListArrayList != null && !saleDataListArrayList.isEmpty() && position < saleDataListArrayList.size()) {
                // In sale mode the quantity stays within stock: quantity 4 with stock 5 becomes 5,
                // and at 5 nothing changes. Purchase mode has no cap.
                if (PrefsManager.getBooleanPref("isSale")) {
                    if (quantity >= 1 && quantity < maxQuantity) {
                        if (notifyIncrease) {
                            saleDataListArrayList.get(position).setQuantity(String.valueOf(quantity + 1));
                            saleListAdapter.notifyDataSetChanged();
                        }
                        performCalculations();
                    }
                    tv_total_item_txview.setText("Item: " +String.valueOf(saleListAdapter.getItemCount()));
                } else {
                    if (notifyIncrease) {
                        saleDataListArrayList.get(position).setQuantity(String.valueOf(quantity + 1));
                        saleListAdapter.notifyDataSetChanged();
                    }
                    performCalculations();
                }
            }
        } else if (from.equalsIgnoreCase("Minus")) {
            if (position != -1 && saleDataListArrayList != null && !saleDataListArrayList.isEmpty() && position < saleDataListArrayList.size()) {
                // A quantity above 1 is lowered by one; at 1 the row is removed instead of
                // reaching 0.
                double quantity = Double.parseDouble(saleDataListArrayList.get(position).getQuantity());
                if (quantity > 1.0f) {
                    saleDataListArrayList.get(position).setQuantity(String.valueOf(quantity - 1));
                    saleListAdapter.notifyDataSetChanged();
                    performCalculations();
                } else {
                    // The removal path matches delete, but it also notifies the activity through
                    // OnSaleItemRemovedListener. The cast requires the hosting activity to
                    // implement that interface.
                    String productId = saleDataListArrayList.get(position).getID();
                    saleDataListArrayList.remove(position);
                    clearDiscount();
                    for (ProductListItem productListItem : ProductFragment.productDataLists) {
                        if (productListItem.getID().equalsIgnoreCase(productId)) {
                            productListItem.setChecked(false);
                        }
                    }
                    ((OnSaleItemRemovedListener) requireActivity()).onSaleItemRemoved(productId);
                    saleListAdapter.notifyDataSetChanged();
                    performCalculations();
                    tv_total_item_txview.setText("Item: " +String.valueOf(saleListAdapter.getItemCount()));
                }
            }
        } else if (from.equalsIgnoreCase("Selected")){
            // The product dialog opens for the tapped row. The isShowing flag, cleared on dismiss,
            // means a second Selected tap while a dialog is up only resets the flag instead of
            // opening another dialog.
            ProductDetailDialog productDetailDialog = new ProductDetailDialog(getContext(),this,saleDataListArrayList.get(position));
            productDetailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            productDetailDialog.setOnDismissListener(dialog -> isShowing = false);
            if (!isShowing) {
                isShowing = true;
                productDetailDialog.show();
            } else {
                isShowing = false;
            }
        }
    }

    /**
     * Rounds to the nearest whole number, so "4.6" gives 5. null becomes the string "null", and
     * that or any other unparsable text gives 0.
     */
    int safeInt(Object v) {
        try {
            return (int) Math.round(Double.parseDouble(String.valueOf(v)));
        } catch (Exception ignore) {
            return 0;
        }
    }

    /**
     * Product and total discounts are kept while rows remain and dropped only when the cart is
     * empty.
     */
    private void clearDiscount(){
        if(saleDataListArrayList.size()==0){
            totalDiscount =0.00;
            ProductDiscount=0.00;
        }
    }
    /**
     * Hides the discount line and empties its text, which sendToPayscreen turns into "0.00".
     * NetAmountValue is not changed here; callers recompute it through setTotalValues or the
     * coupon handler.
     */
    private void removeAdditionalDiscount(){
        tvadditionalDiscountAmount.setText("");
        tvadditionalDiscountAmount.setVisibility(View.GONE);
        tvAdditionalDiscount.setVisibility(View.GONE);
        id_colon_additionalDiscount.setVisibility(View.GONE);
    }

    /**
     * Writes the grand total and installs the Apply/Remove listener again, replacing the previous
     * one. It then sets net payable to grand total minus the displayed coupon minus
     * ProductDiscount. Before any of this it needs the grand total and net payable views to be
     * bound.
     */
    private void setTotalValues(Double value) {
        if (grandTotalvalue != null && NetAmountValue != null) {

            grandTotalvalue.setText(Util.round(String.valueOf(value),2));

            // Re-reads the saved coupon value from the same "MyPrefs" file that
            // performCalculations writes.
            disvalue = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("disvalue", "0");

            // Only the first row of the stored discounts is considered. The click applies it when
            // isApplied is true and removes it otherwise.
            applyOfferText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeAdditionalDiscount();
                    List<PromoCodeModel> list = new DataBaseHandler(getContext()).alldiscount();
                    // The coupon is checked against the displayed grand total minus product
                    // discount, not against the current net payable text.
                    double grandTotal = Double.parseDouble(grandTotalvalue.getText().toString()) - ProductDiscount;
                    // In Apply state with no stored coupons the tap does nothing, and the label
                    // and flag are left as they were.
                    if (isApplied && list.isEmpty()) return;
                    if (isApplied) {
                        int appliedDiscountId = 0;
                        // Needs at least one stored discount; an empty list returns above.
                        // The first row is treated as the active coupon.
                        String catid = (list.get(0).getDiscountCategoryType());
                        // Category "1" is a flat coupon and "2" a percentage coupon. Any other
                        // category applies nothing but still stores disid 0.
                        if(catid.equalsIgnoreCase("1")) {
                            // Flat coupon
                            double discountmin = list.get(0).getMinDiscountValue();
                            double discountamount = list.get(0).getDiscountValue();
                                // Example: grand total 1030, minimum 500 and coupon value 100 give
                                // a coupon line of " -100.00", a net of 930.00 and the label
                                // Remove. A coupon value of 1030 or more shows the toast instead.
                                if (discountamount < grandTotal) {
                                    if (discountmin <= grandTotal) {
                                        tv_colon_coupon.setVisibility(View.VISIBLE);
                                        tv_Coupons.setVisibility(View.VISIBLE);
                                        CouponAmount.setVisibility(View.VISIBLE);
                                        appliedDiscountId = list.get(0).getDiscountId();
                                        CouponAmount.setText(" -" + Util.round(String.valueOf(discountamount),2));
                                        double couponAmt = grandTotal-discountamount;
                                        // Rounding through String.format uses Locale.US, which
                                        // writes the '.' decimal separator that parseDouble
                                        // accepts.
                                        couponAmt = Double.parseDouble(String.format(Locale.US, "%.2f",couponAmt));
                                        NetAmountValue.setText(Util.round(String.valueOf(couponAmt),2));
                                        applyOfferText.setText("Remove");
                                        applyOfferText.setTextColor(ContextCompat.getColor(getContext(), R.color.red_color));
                                    }
                                    else {
                                        // Below the minimum cart value the coupon shows 0.00 and
                                        // net payable falls back to grand total minus product
                                        // discount; the label stays Apply.
                                        CouponAmount.setText("0.00");
                                        Toast.makeText(getContext(), "Minimum cart value should be " + Util.round(String.valueOf(discountmin),2) + " to apply this coupon", Toast.LENGTH_LONG).show();
                                        NetAmountValue.setText(Util.round(String.valueOf(grandTotal-0),2));
                                    }
                                }else {
                                        CouponAmount.setText("0.00");
                                        Toast.makeText(NavigationActivity.context, "Total is less than discount!!", Toast.LENGTH_SHORT).show();
                                        NetAmountValue.setText(Util.round(String.valueOf(grandTotal-0),2));
                                    }


                        } else if (catid.equalsIgnoreCase("2")) {
                            // Percentage coupon, capped at the maximum discount value

                            double discountmin = list.get(0).getMinDiscountValue();
                            // The guard below compares this integer coupon value with the total,
                            // while the amount actually taken comes from the percentage and the
                            // cap.
                            int discountamount = list.get(0).getDiscountValue();

                            double perdis  = list.get(0).getMaxValueDiscount();
                            double disper = list.get(0).getDiscountPercentage();

                                if (discountamount < grandTotal) {
                                    if (discountmin <= grandTotal) {
                                        tv_colon_coupon.setVisibility(View.VISIBLE);
                                        tv_Coupons.setVisibility(View.VISIBLE);
                                        CouponAmount.setVisibility(View.VISIBLE);

                                        // The percentage is capped at the maximum value. Example:
                                        // 10 percent of 2000 is 200, capped at 150, giving a net
                                        // of 1850.00.
                                        double val=(disper/100)*grandTotal;
                                        double val2=0.0;
                                        val2=perdis;
                                        val=val<val2?val:val2;
                                        appliedDiscountId = list.get(0).getDiscountId();
                                        CouponAmount.setText(" -" + Util.round(String.valueOf(val),2));
                                        double couponAmt = grandTotal-val;
                                        couponAmt = Double.parseDouble(String.format(Locale.US, "%.2f",couponAmt));
                                        NetAmountValue.setText(Util.round(String.valueOf(couponAmt),2));
                                        applyOfferText.setText("Remove");
                                        applyOfferText.setTextColor(ContextCompat.getColor(getContext(), R.color.red_color));
                                    }
                                    else {
                                        CouponAmount.setText("0.00");
                                        Toast.makeText(getContext(), "Minimum cart value should be " + Util.round(String.valueOf(discountmin),2) + " to apply this coupon", Toast.LENGTH_LONG).show();

                                        NetAmountValue.setText(Util.round(String.valueOf(grandTotal-0),2));
                                    }

                                }
                                else {
                                        CouponAmount.setText("0.00");
                                        Toast.makeText(NavigationActivity.context, "Total is less than discount!!", Toast.LENGTH_SHORT).show();

                                        NetAmountValue.setText(Util.round(String.valueOf(grandTotal-0),2));
                                }


                        }
                            // appliedDiscountId stays 0 whenever the coupon was not applied, so
                            // checkout then receives disid 0.
                            PrefsManager.setPref("disid", appliedDiscountId);

                    } else {
                        // The Remove path hides the coupon line, restores net payable to grand
                        // total minus product discount, and sets the label back to Apply.
                        tv_colon_coupon.setVisibility(View.GONE);
                        tv_Coupons.setVisibility(View.GONE);
                        CouponAmount.setVisibility(View.GONE);
                        CouponAmount.setText("0.00");
                        NetAmountValue.setText(Util.round(String.valueOf(grandTotal-0),2));
                        applyOfferText.setText("Apply");
                        applyOfferText.setTextColor(ContextCompat.getColor(getContext(), R.color.green_button));


                    }

                   // Deriving the state from the label keeps it in line with whichever branch ran,
                   // including failed applies that left the label at Apply.
                   isApplied = !"Remove".contentEquals(applyOfferText.getText());
                }
            });


            // Everything except digits and dots is stripped: " -120.00" becomes 120.0. "0.00"
            // becomes "0.0", not "0", so it takes the else branch and subtracts 0, which gives the
            // same result.
            String DiscountAmount = String.valueOf(Double.parseDouble(CouponAmount.getText().toString().replaceAll("[^\\d.]+", "")));
            if (DiscountAmount.equals("0")) {
                // Example: grand total 1200, coupon 120 and product discount 50 give a net payable
                // of 1030.00.
                double couponAmt = Double.parseDouble(grandTotalvalue.getText().toString())-0-ProductDiscount;
                NetAmountValue.setText(Util.round(String.valueOf(couponAmt),2));
            } else {
                double tota = Double.parseDouble(DiscountAmount);
                double couponAmt = Double.parseDouble(grandTotalvalue.getText().toString())- tota-ProductDiscount;
                NetAmountValue.setText(Util.round(String.valueOf(couponAmt),2));
            }

        }
    }

    String firstDisCode;
    String disvalue;
    /**
     * Set by sendToPayscreen to the amount placed in the payment bundle.
     */
    double amtToPaid;

    /**
     * Writes the subtotal and resizes the summary labels to fit it. It returns early before the
     * views are bound.
     */
    private void setSubTotalValues(Double value) {
        if (mTvSubTotalTxtValue == null) return;

        if (mTvSubTotalTxtValue != null) {
            mTvSubTotalTxtValue.setText(Util.round(String.valueOf(value),2));

            // Shrink the summary texts when the amount gets long
            if (mTvSubTotalTxtValue.getText().toString().length() > 11) {
                // A value longer than 11 characters, such as the 12-character "123456789.00",
                // shrinks all these labels to 11; shorter values restore 15.
                tv_subtotal_sale.setTextSize(11);
                tv_total_tax.setTextSize(11);
                mTvSubTotalTxtValue.setTextSize(11);
                mTvGstTxtValue.setTextSize(11);
                tv_colon_rupee_subtotal.setTextSize(11);
                tv_colon_rupee_gst.setTextSize(11);
                tv_colon_grand_total.setTextSize(11);
                tv_colon_coupon.setTextSize(11);
                tv_colon_net_payable.setTextSize(11);
            } else {
                tv_subtotal_sale.setTextSize(15);
                tv_total_tax.setTextSize(15);
                mTvSubTotalTxtValue.setTextSize(15);
                mTvGstTxtValue.setTextSize(15);
                tv_colon_rupee_subtotal.setTextSize(15);
                tv_colon_rupee_gst.setTextSize(15);
                tv_colon_grand_total.setTextSize(15);
                tv_colon_coupon.setTextSize(15);
                tv_colon_net_payable.setTextSize(15);
            }
        }
    }

    private void setTotalGstValues(Double value) {
        if (mTvGstTxtValue != null) {
            mTvGstTxtValue.setText(Util.round(String.valueOf(value),2));
        }
    }

    /**
     * A zero discount hides the product discount line but still writes "-0.00", because the
     * additional-discount dialog parses this text even while the line is hidden.
     */
    private void setProductdiscountvalues(Double value) {
        if((value == 0.0)&&(value == 0.0)){
            id_colon_product_discount.setVisibility(View.GONE);
            tv_ProductDiscount.setVisibility(View.GONE);
            productDisocuntvalue.setVisibility(View.GONE);
            productDisocuntvalue.setText("-"+ Util.round(String.valueOf(value),2));
        }
        else{
            id_colon_product_discount.setVisibility(View.VISIBLE);
            tv_ProductDiscount.setVisibility(View.VISIBLE);
            productDisocuntvalue.setVisibility(View.VISIBLE);
            productDisocuntvalue.setText("-"+ Util.round(String.valueOf(value),2));
        }
    }

    /**
     * Asks before emptying the cart; the dialog can be dismissed without a choice. Yes clears the
     * rows, zeroes the totals, hides the coupon and additional-discount lines, resets the label to
     * Apply, and then tells the activity through onClearAll.
     */
    public void confirmClearCart(Activity activity, String title, String message) {
        final androidx.appcompat.app.AlertDialog.Builder deleteFunctionPopup = new androidx.appcompat.app.AlertDialog.Builder(activity);
        deleteFunctionPopup.setTitle(title);
        deleteFunctionPopup.setMessage(message);
        deleteFunctionPopup.setCancelable(true);
        deleteFunctionPopup.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener()  {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // clearCart runs before the totals are zeroed and also moves the pager to the
                // product page.
                clearCart();
                setSubTotalValues(0.0);
                setTotalGstValues(0.0);
                setTotalValues(0.0);
                setProductdiscountvalues(0.0);

                CouponLayout.setVisibility(View.GONE);
                NetAmountValue.setText("0.00");
                applyOfferText.setText("Apply");
                Addmoreproduct.setVisibility(View.GONE);
                tv_colon_coupon.setVisibility(View.GONE);
                tv_Coupons.setVisibility(View.GONE);
                CouponAmount.setVisibility(View.GONE);
                CouponAmount.setText("0.00");
                tvAdditionalDiscount.setVisibility(View.GONE);
                // "0.00" is hidden here, but sendToPayscreen would still read and pass it as the
                // additional discount.
                tvadditionalDiscountAmount.setText("0.00");
                id_colon_additionalDiscount.setVisibility(View.GONE);
                tvadditionalDiscountAmount.setVisibility(View.GONE);



                ((OnSaleItemRemovedListener) requireActivity()).onClearAll();
            }
        });
        deleteFunctionPopup.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        deleteFunctionPopup.create().show();
    }

    /**
     * Clears the list in place, which also empties what the adapter shows because it holds the
     * same list. The pager switches to the product page only when an adapter exists.
     */
    private void clearCart() {
        saleDataListArrayList.clear();
        if (saleListAdapter != null){
            totalDiscount = 0.00;
            saleListAdapter.notifyDataSetChanged();
            NavigationActivity.viewPager.setCurrentItem(1,true);
        }
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imv_scan_product_icon)
        {


        }
    }
  /**
   * Shows the stored coupons in a plain dialog with a back button; no coupon can be applied from
   * it.
   */
  private void showCouponDialog() {
    Dialog dialog = new Dialog(getContext());
    dialog.setContentView(R.layout.activity_offer_list);

    ImageView backBtn = dialog.findViewById(R.id.backBtn);
    RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);

    List<PromoCodeModel> promoCodeModels = new DataBaseHandler(getContext()).alldiscount();
    PromoCodeAdapter adapter = new PromoCodeAdapter(getContext(), promoCodeModels);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    backBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    });

    dialog.show();
}
   /**
    * Lists the stored coupons with a search box. Applying one moves it to the front of the stored
    * list, and the first row is what the Apply button and performCalculations use. It also shows
    * the coupon amount and recomputes net payable.
    */
   private void AlertdialogforCoupons(){


       AlertDialog builder = new AlertDialog.Builder(getContext()).create();
       builder.setTitle("All Coupons");


       LayoutInflater inflater = getLayoutInflater();
       View dialogLayout = inflater.inflate(R.layout.activity_offer_list, null);
       builder.setView(dialogLayout);

       RecyclerView recyclerView = dialogLayout.findViewById(R.id.recyclerView);
       // The layout's edt_invoice_no field is used here as the coupon search box.
       EditText edtInvoiceNo = dialogLayout.findViewById(R.id.edt_invoice_no);

       List<PromoCodeModel> promoCodeModels = new DataBaseHandler(getContext()).alldiscount();
       PromoCodeAdapter adapter = new PromoCodeAdapter(getContext(), promoCodeModels);
       recyclerView.setAdapter(adapter);
       recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

       // Applying updates the banner first; the reorder and save run only if the chosen item is
       // still found in the list.
       adapter.setOnApplyClickListener(new PromoCodeAdapter.OnApplyClickListener() {
           @Override
           public void onApplyClick(PromoCodeModel item, double maxDiscount, String discountPercentage, String catId) {
               updateUIWithMaxValue(maxDiscount, discountPercentage, catId);
               // Move the applied coupon to the top of the stored list
               int itemIndex = promoCodeModels.indexOf(item);
               // Reordering and then saving makes the chosen coupon the first row that later
               // database reads return.
               if (itemIndex != -1) {
                   promoCodeModels.remove(itemIndex);
                   promoCodeModels.add(0, item);
                   adapter.notifyDataSetChanged();
                   saveCouponListToStorage(promoCodeModels);
                   // The amount shown is the maxDiscount the adapter passes in. setTotalValues
                   // then recomputes net payable from it; for example, grand 1200, coupon 150 and
                   // product discount 50 give 1000.00.
                   CouponAmount.setText(" -"+Util.round(String.valueOf(maxDiscount),2));
                   setTotalValues(actualTotal);
                   tv_colon_coupon.setVisibility(View.VISIBLE);
                   tv_Coupons.setVisibility(View.VISIBLE);
                   CouponAmount.setVisibility(View.VISIBLE);
                   applyOfferText.setText("Remove");
                   applyOfferText.setTextColor(ContextCompat.getColor(getContext(), R.color.red_color));
                   // The flag is cleared so that the next Apply tap removes this coupon.
                   isApplied = false;
                   builder.dismiss();
               }
           }
       });

       builder.setButton(AlertDialog.BUTTON_NEGATIVE, "BACK", new DialogInterface.OnClickListener() {
           @Override
           public void onClick(DialogInterface dialog, int which) {
               builder.dismiss();
           }
       });

       edtInvoiceNo.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {
           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {
               // The adapter is filtered on the trimmed, lower-cased text, using the device
               // locale, on every keystroke.
               String searchQuery = s.toString().trim().toLowerCase(Locale.getDefault());
               adapter.getFilter().filter(searchQuery);
           }

           @Override
           public void afterTextChanged(Editable s) {
           }
       });

       builder.show();
   }
    /**
     * Only refreshes the offer banner; no amounts change here.
     */
    @Override
    public void onApplyClick(PromoCodeModel item, double maxDiscount, String discountPercentage, String catId) {
        updateUIWithMaxValue(maxDiscount, discountPercentage, catId);
    }

    /**
     * Category "1" shows a fixed saving and any other category an "upto" saving. The second
     * argument is written out as the code label.
     */
    private void updateUIWithMaxValue(double maxDiscount, String discountId, String catId) {
        if(catId.equalsIgnoreCase("1")) {
            OfferAmountText.setText("Save Rs." + String.valueOf(maxDiscount) + " more on this order");
            code.setText("Code: " + discountId);
        }
        else {
            OfferAmountText.setText("Save upto Rs." + String.valueOf(maxDiscount) + " more on this order");
            code.setText("Code: " + discountId);
        }

    }
    /**
     * Saves the coupon order to the database. A new adapter is built only to read its first item,
     * whose discount percentage is then stored as "disvalue".
     */
    private void saveCouponListToStorage(List<PromoCodeModel> promoCodeModels) {
        DataBaseHandler dataBaseHandler = new DataBaseHandler(NavigationActivity.context);
        dataBaseHandler.savePromoCodeModels(promoCodeModels);
        // The same key receives a coupon's discount value in performCalculations and a percentage
        // here, so its meaning depends on which method wrote it last.
        PromoCodeAdapter adapter = new PromoCodeAdapter(getContext(), promoCodeModels);
        PromoCodeModel firstItem = adapter.getFirstItemDetails();
        if (firstItem != null) {
            String firstItemPercentage = String.valueOf(firstItem.getDiscountPercentage());
            SharedPreferences recdiscountvalue = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = recdiscountvalue.edit();
            editor.putString("disvalue", String.valueOf(firstItemPercentage));
            editor.apply();
        }
    }
    /**
     * Empties the preset lists and requests the operator flag list from the host saved in the "IP"
     * pref with token headers. AdditionalDiscountListener handles the reply.
     */
    private void checkAdditionalDiscountAllowed() {
        customPercentageDiscountList.clear();
        customFlatDiscountList.clear();
        Util.showProgressDialog(getContext(), true);
        // The path is appended by replacing the "(HOST)" placeholder with the stored IP pref
        // value.
        Util.callAPIRequest(getActivity(), 0, "(HOST)/api/v1/Device_getOperatorFlagListAPI".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getTokenHeaders(), null, "application/json; charset=utf-8", 2, 0, new AdditionalDiscountListener());
    }
    /**
     * Handles the flag list reply by setting the discount row's visibility, the custom-entry flags
     * and the preset lists; a failure either refreshes the token or shows the server's message.
     */
    private class AdditionalDiscountListener implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean isSuccess) throws JSONException, UnsupportedEncodingException {
            if (isSuccess) {
                Util.showProgressDialog(getContext(), false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status 0 is applied; any other status just hides the progress dialog
                    // and keeps the previous flags.
                    if (jsonObject.getInt("status") == 0) {
                        Util.showProgressDialog(getContext(), false);
                        AdditionalDiscountModel additionalDiscountModel = new Gson().fromJson(response, AdditionalDiscountModel.class);
                        // The discount row appears when either the additional-discount flag or the
                        // custom-discount flag is true.
                        if (additionalDiscountModel.getData().isAdditionalDiscount() || additionalDiscountModel.getData().getCustomDiscount()) {
                            llAdditionalDiscount.setVisibility(View.VISIBLE);
                        } else {
                            llAdditionalDiscount.setVisibility(View.GONE);
                        }
                        if (additionalDiscountModel.getData().getCustomFlat())
                            isCustomFlatAllowed = true;
                        else
                            isCustomFlatAllowed = false;
                        if (additionalDiscountModel.getData().getCustomPercentage())
                            isCustomPercentageAllowed = true;
                        else
                            isCustomPercentageAllowed = false;

                        // Presets are appended to lists that checkAdditionalDiscountAllowed has
                        // just cleared.
                        if(!additionalDiscountModel.getData().getPercentageList().isEmpty())
                            customPercentageDiscountList.addAll(additionalDiscountModel.getData().getPercentageList());
                        if(!additionalDiscountModel.getData().getFlatList().isEmpty())
                            customFlatDiscountList.addAll(additionalDiscountModel.getData().getFlatList());

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Util.showProgressDialog(getContext(), false);
                // An AuthFailureError reply triggers a token refresh; the flag list request itself
                // is not repeated here.
                if (response.contains("AuthFailureError")) {
                    // Session expired: refresh the token
                    Util.callAPIRequest(getContext(), 1, "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getLoginHeaders(getContext()), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());
                } else {
                    // Any other failure is expected to be JSON with a message; a non-JSON body
                    // throws JSONException out of this method, which declares it.
                    JSONObject jsonObject = new JSONObject(response);
                    Util.showError(getContext(), getString(R.string.error), jsonObject.getString("message"));
                }
            }
        }
    }
    /**
     * Saves the refreshed access and refresh tokens on success, and shows the session error dialog
     * on failure.
     */
    private class RefreshTokenResponse implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean isSuccess) {
            if (isSuccess) {
                Util.showProgressDialog(getContext(), false);
                try {
                    JSONObject jsonLoginObject = new JSONObject(response);
                    // Later token headers are built from these two prefs, so the next request uses
                    // the new pair.
                    PrefsManager.setPref("accessToken", jsonLoginObject.getString("access_token"));
                    PrefsManager.setPref("refresh_token", jsonLoginObject.getString("refresh_token"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Util.showError(getContext(), getString(R.string.session), getString(R.string.session_msg));
            }
        }
    }
}
