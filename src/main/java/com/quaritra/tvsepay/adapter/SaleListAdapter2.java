/*
 * Shows cart lines from a shared static list as rows of the sale_list layout, working out the
 * displayed prices from string fields on each ProductSaleItem. A row's line total is the discount
 * price times the quantity when a discount price is set, and the selling price times the quantity
 * otherwise. The per-unit price is the actual selling price minus the IGST amount. Row taps are
 * reported to OnItemClickedListener as an adapter position plus an action string ("Plus", "Minus",
 * "Delete", "Selected"). Before that call, plus and minus also reset coupon widgets kept as static
 * fields on SaleFragment, so that fragment's views must exist before any row is tapped.
 */
package com.quaritra.tvsepay.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.fragment.SaleFragment;
import com.quaritra.tvsepay.objects.productlist.PromoCodeModel;
import com.quaritra.tvsepay.objects.saledatalist.ProductSaleItem;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.util.ArrayList;

public class SaleListAdapter2 extends RecyclerView.Adapter<SaleListAdapter2.ViewHolder> {
    /**
     * Static, so every instance shares whichever list the most recent constructor received;
     * getItemCount treats a null list as empty.
     */
    public static ArrayList<ProductSaleItem> saleDataListArrayList;
    /**
     * Shared by all holders, and reassigned each time a ViewHolder is built.
     */
    Typeface OpenSans, OpenSansLight, OpenSansBold;
    private boolean swipeFlag = false;
    private int lastOpenPosition = -1;
    private int lastPosition = -1;
    private Context context;
    private final OnItemClickedListener listener;


    /**
     * Stores the caller's list reference itself rather than a copy, so later changes the caller
     * makes to that list, and clearList, act on the same list.
     */
    public SaleListAdapter2(Context context, ArrayList<ProductSaleItem> saleDataListArrayList, OnItemClickedListener listener) {
        this.context = context;
        SaleListAdapter2.saleDataListArrayList = saleDataListArrayList;
        this.listener = listener;
    }


    @Override
    public SaleListAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sale_list, parent, false);
        return new SaleListAdapter2.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SaleListAdapter2.ViewHolder holder, final int position) {
        // position must be within the static list; its numeric fields are all parsed with
        // Double.parseDouble below, so any non-numeric or null value throws here.
        final ProductSaleItem productItem = saleDataListArrayList.get(position);

        // Names longer than 22 characters are cut to their first 22 and given "..", so a
        // 30-character name shows 22 characters plus "..".
        if (productItem.getProductName().length() <= 22) {
            holder.tvProductName.setText(productItem.getProductName());
        } else {
            holder.tvProductName.setText((productItem.getProductName()).substring(0, 22) + "..");
        }

        holder.tv_HSN.setText("HSN-" + productItem.getHSNCode());

        // Parsing and re-printing the discount price turns "0", "0.00" or "0.0" into "0.0", so any
        // zero discount takes this no-discount branch.
        if (String.valueOf(Double.parseDouble(productItem.getDiscountPrice())).equalsIgnoreCase("0.0")) {
            holder.originalpricelayout.setVisibility(View.GONE);
            Double perUnitGSTAmount = 0.0;
            Double selling_Price = Double.parseDouble(productItem.getSellingPrice());
            Double totalGSTAmount = 0.0;
            totalGSTAmount = Double.parseDouble(productItem.getIGSTAmount()) * Double.parseDouble(productItem.getQuantity());
            perUnitGSTAmount = Double.parseDouble(productItem.getIGSTAmount());
            // Line total uses the undiscounted selling price, e.g. 50.0 × 3 = 150.0, which is
            // passed to Util.round with 2 places.
            double selling_price = selling_Price * Double.parseDouble(productItem.getQuantity());
            holder.tvTotalPrice.setText(Util.round(String.valueOf(selling_price), 2));
            // The actual selling price is shown here and struck through at the end of binding.
            holder.totalvalue.setText("₹ " + Util.round(String.valueOf(Double.parseDouble(productItem.getActualSellingPrice())), 2));
            holder.finalValue.setText("₹ " + Util.round(String.valueOf(selling_Price), 2));
        } else {
            // A "Buy 1 Get 1" offer hides the original-price block even though a discount price is
            // set; every other discount shows it.
            if (productItem.getDiscount_String().equalsIgnoreCase("Buy 1 Get 1")) {
                holder.originalpricelayout.setVisibility(View.GONE);
            } else {
                holder.originalpricelayout.setVisibility(View.VISIBLE);
            }
            Double perUnitGSTAmount = 0.0;
            Double selling_Price = Double.parseDouble(productItem.getDiscountPrice());
            Double totalGSTAmount = 0.0;
            totalGSTAmount = Double.parseDouble(productItem.getIGSTAmount()) * Double.parseDouble(productItem.getQuantity());
            perUnitGSTAmount = Double.parseDouble(productItem.getIGSTAmount());
            // Line total uses the discounted unit price, e.g. 40.0 × 3 = 120.0.
            double selling_price = Double.parseDouble(productItem.getDiscountPrice()) * Double.parseDouble(productItem.getQuantity());
            holder.tvTotalPrice.setText(Util.round(String.valueOf(selling_price), 2));
            holder.totalvalue.setText("₹ " + Util.round(String.valueOf(Double.parseDouble(productItem.getActualSellingPrice())), 2));
            holder.finalValue.setText("₹ " + Util.round(String.valueOf(selling_Price), 2));
        }
        String sellingPrice = productItem.getActualSellingPrice();
        String igstamount = productItem.getIGSTAmount();

        // Both values go through Util.addPrecision and are parsed back before subtracting, so the
        // subtraction uses the values as formatted by that method.
        String aPrice = Util.addPrecision(Double.parseDouble(sellingPrice));
        String gunit = Util.addPrecision(Double.parseDouble(igstamount));

        // The per-unit base price is the actual selling price minus the IGST amount, e.g. 118.00 −
        // 18.00 = 100.00, shown as "@ ₹ 100.00" if addPrecision gives two places.
        Double remaining_Price = Double.valueOf(String.valueOf(Double.parseDouble(aPrice) - Double.parseDouble(gunit)));
        holder.tvPurchasePrice.setText("@ ₹ " + Util.addPrecision(remaining_Price.doubleValue()));
        holder.tvGstPercent.setText(" (Inclusive GST@" + Util.getExactGSTAmount(Util.round(productItem.getGSTTaxValue(), 2)) + "%)");
        // A discount that rounds to "0.00" is shown as "-0.00"; otherwise the rounded amount
        // follows the minus sign.
        if (Util.round(String.valueOf(productItem.getDiscount()), 2).equalsIgnoreCase("0.00")) {
            holder.tv_Disc_Value.setText("Disc: ₹ -0.00");
        } else {
            holder.tv_Disc_Value.setText("Disc: ₹ -" + Util.round(String.valueOf(productItem.getDiscount()), 2));
        }
        holder.tv_unit_cap.setText(productItem.getUnitText());

        // For the "Unit" unit the quantity is truncated to an int, so "2.0" shows as 2; other
        // units, or a null unit text, show the raw quantity string.
        if (productItem.getUnitFullText() != null && productItem.getUnitFullText().equalsIgnoreCase("Unit")) {
            int value = (int) Double.parseDouble(productItem.getQuantity());
            holder.tvQuantity.setText("" + value);
        } else {
            holder.tvQuantity.setText(productItem.getQuantity());
        }
        // The discount text set above stays hidden for every row.
        holder.tv_Disc_Value.setVisibility(View.GONE);
        holder.tvGST.setText(Util.getExactGSTAmount(Util.round(productItem.getGSTTaxValue(), 2)));
        holder.DiscountPercent.setText(productItem.getDiscount_String());
        // OR-ing the flag keeps any existing paint flags, and binding the same row again leaves it
        // unchanged.
        holder.totalvalue.setPaintFlags(holder.totalvalue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public int getItemCount() {
        return saleDataListArrayList != null ? saleDataListArrayList.size() : 0;
    }

    /**
     * Clears the shared list in place, which also empties the list the caller passed in, then
     * redraws; does nothing when the list is null.
     */
    public void clearList() {
        if (saleDataListArrayList != null) {
            saleDataListArrayList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onViewDetachedFromWindow(SaleListAdapter2.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any animation still running on the row when it leaves the window.
        holder.itemView.clearAnimation();
    }


    /**
     * Inner class, so each holder uses the adapter's context, listener and typeface fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView tv_minus;
        protected TextView tv_plus;
        protected TextView tv_HSN;
        protected TextView tv_Disc_Value;
        protected TextView tvGST;
        protected TextView DiscountPercent;
        public TextView tv_unit_cap;
        public TextView tvGstPercent;
        ImageView imgRemove;
        protected TextView tvPurchasePrice;
        protected TextView tvTotalPrice;
        protected TextView tvQuantity;
        protected TextView tvProductName;
        public LinearLayout viewBackground, minus_layout, plus_layout;
        protected TextView tvGst;
        protected TextView tvHSNCode;
        protected TextView totalvalue;
        protected TextView finalValue;
        public LinearLayout viewForeground;
        private ImageView imgIncreaseCatItem;
        private ImageView imgDecreaseCartItem;
        private ImageView imgDeleteCartItem;
        private LinearLayout linearLayDelete;
        private RelativeLayout originalpricelayout;

        public ViewHolder(View view) {
            super(view);
            totalvalue = view.findViewById(R.id.totalvalue);
            DiscountPercent = view.findViewById(R.id.DiscountPercent);
            finalValue = view.findViewById(R.id.finalValue);
            originalpricelayout = view.findViewById(R.id.originalpricelayout);
            // Loads the fonts from assets again for every holder created.
            OpenSans = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            OpenSansLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
            OpenSansBold = Typeface.createFromAsset(context.getAssets(), "open-sans-bold.ttf");
            viewBackground = view.findViewById(R.id.view_background);
            viewForeground = view.findViewById(R.id.view_foreground);
            tvGST = view.findViewById(R.id.tv_gst_value);
            tvGST.setTypeface(OpenSans);
            tv_HSN = view.findViewById(R.id.tv_HSN);
            tv_HSN.setTypeface(OpenSans);
            tvProductName = view.findViewById(R.id.tv_ProductName);
            tvProductName.setTypeface(OpenSansBold);
            tvPurchasePrice = view.findViewById(R.id.tv_PurchasePrice);
            tvPurchasePrice.setTypeface(OpenSansLight);
            tvQuantity = view.findViewById(R.id.tv_quantityValue);
            tvQuantity.setTypeface(OpenSansBold);

            tvTotalPrice = view.findViewById(R.id.tv_totalValue);
            tvTotalPrice.setTypeface(OpenSansBold);
            tvGstPercent = view.findViewById(R.id.tv_gst_percent);
            tvGstPercent.setTypeface(OpenSansLight);
            tv_minus = view.findViewById(R.id.tv_minus);
            tv_minus.setTypeface(OpenSansBold);
            tv_plus = view.findViewById(R.id.tv_plus);
            tv_plus.setTypeface(OpenSansBold);
            tv_Disc_Value = view.findViewById(R.id.tv_Disc_Value);
            tv_Disc_Value.setTypeface(OpenSansBold);

            tv_unit_cap = view.findViewById(R.id.tv_unit_cap);
            tv_unit_cap.setTypeface(OpenSansBold);
            imgRemove = view.findViewById(R.id.imgRemove);

            minus_layout = view.findViewById(R.id.minus_layout);
            plus_layout = view.findViewById(R.id.plus_layout);
            imgDecreaseCartItem = view.findViewById(R.id.remove_product_imView);
            linearLayDelete = view.findViewById(R.id.delete_layout);


            // The "isSale" preference is read only when the holder is built, so rows already
            // created keep their icon if the preference changes.
            if (!PrefsManager.getBooleanPref("isSale")) {
                imgRemove.setImageResource(R.drawable.removeitem);
            } else {
                imgRemove.setImageResource(R.drawable.removeitem_red);
            }
            tv_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same coupon reset as the surrounding plus layout.
                    plus_layout.performClick();
                }
            });

            plus_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Hides and zeroes the coupon display before the quantity change is reported.
                    SaleFragment.tv_colon_coupon.setVisibility(View.GONE);
                    SaleFragment.tv_Coupons.setVisibility(View.GONE);
                    SaleFragment.CouponAmount.setVisibility(View.GONE);
                    SaleFragment.CouponAmount.setText("0.00");
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or laid out, and the listener receives that value as is.
                    listener.onItemClicked(getAdapterPosition(), "Plus");
                    // When the label reads "Remove", it is reset to "Apply" and isApplied is
                    // toggled rather than set, so this relies on isApplied being true whenever the
                    // label is "Remove".
                    if (SaleFragment.applyOfferText.getText().toString().equals("Remove")) {
                        SaleFragment.applyOfferText.setText("Apply");
                        SaleFragment.applyOfferText.setTextColor(ContextCompat.getColor(context, R.color.green_button));
                        SaleFragment.isApplied = !SaleFragment.isApplied;

                    }
                }
            });
            // Mirrors the plus handler, with the action reported as "Minus".
            minus_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    SaleFragment.tv_colon_coupon.setVisibility(View.GONE);
                    SaleFragment.tv_Coupons.setVisibility(View.GONE);
                    SaleFragment.CouponAmount.setVisibility(View.GONE);
                    SaleFragment.CouponAmount.setText("0.00");
                    listener.onItemClicked(getAdapterPosition(), "Minus");
                    if (SaleFragment.applyOfferText.getText().toString().equals("Remove")) {
                        SaleFragment.applyOfferText.setText("Apply");
                        SaleFragment.applyOfferText.setTextColor(ContextCompat.getColor(context, R.color.green_button));
                        SaleFragment.isApplied = !SaleFragment.isApplied;

                    }

                }
            });
            tv_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same coupon reset as the surrounding minus layout.
                    minus_layout.performClick();
                }
            });


            imgRemove.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Unlike plus and minus, delete reports the action without resetting the
                    // coupon widgets.
                    listener.onItemClicked(getAdapterPosition(), "Delete");
                    swipeFlag = true;

                }
            });
            viewForeground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A tap on the row's foreground reports "Selected".
                    listener.onItemClicked(getAdapterPosition(), "Selected");


                }
            });


        }
    }

    /**
     * Only onItemClicked is called from this adapter.
     */
    public interface OnItemClickedListener {
        void onItemClicked(int position, String action);

        void onApplyClick(PromoCodeModel obj, double minValue, String promocode, String stringDiscountampt);

    }
}
