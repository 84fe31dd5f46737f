/*
 * Renders the cart lines of a sale. Each row shows the name, HSN code, quantity and unit, GST
 * rate, price per unit without GST, and line total, and for discounted items also the original
 * price struck through. The list sits in a public static field, so every instance and any other
 * code share the one list being bound. Plus, minus, remove and row taps go to the listener with
 * the position and a tag ("Plus", "Minus", "Delete", "Selected"). Plus and minus first clear the
 * coupon views on SaleFragment and turn a "Remove" offer button back to "Apply". Numbers arrive as
 * strings and are parsed during binding.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.fragment.SaleFragment;
import com.quaritra.tvsepay.objects.productlist.PromoCodeModel;
import com.quaritra.tvsepay.objects.saledatalist.ProductSaleItem;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.util.ArrayList;

public class SaleListAdapter extends RecyclerView.Adapter<SaleListAdapter.ViewHolder> {

    Typeface OpenSans, OpenSansLight, OpenSansBold;
    /**
     * Static, so constructing another adapter replaces the list that every instance reads.
     */
    public static ArrayList<ProductSaleItem> saleDataListArrayList;
    private Context context;
    private boolean swipeFlag = false;
    private final OnItemClickedListener listener;

    public interface OnItemClickedListener {
        void onItemClicked(int position, String value);
        void onApplyClick(PromoCodeModel promoCode, double CouponamountNew, String offer_type, String offerKey);
    }

    private int lastOpenPosition = -1;
    private int lastPosition = -1;

    public SaleListAdapter(Context context, ArrayList<ProductSaleItem> saleDataListArrayList, OnItemClickedListener listener) {
        this.context = context;
        this.saleDataListArrayList = saleDataListArrayList;
        this.listener = listener;
    }

    //Create container of single item
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sale_list, parent, false);
        return new ViewHolder(v);
    }

    //Bind the views to adapter with the data

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ProductSaleItem saleDataList = saleDataListArrayList.get(position);
        // Names longer than 22 characters are cut to their first 22 characters plus "..", so a
        // 30-character name shows as 24 characters.
        if (saleDataList.getProductName().length()<=22){
            holder.tvProductName.setText(saleDataList.getProductName());
        } else {
            holder.tvProductName.setText(saleDataList.getProductName().substring(0,22)+"..");
        }
        holder.tv_HSN.setText("HSN-" + saleDataList.getHSNCode());

        // Parsing and turning the value back into a string makes "0", "0.00" and "0.0" all read as
        // "0.0", and any of them selects the no-discount branch.
        String discprice = String.valueOf(Double.parseDouble(saleDataList.getDiscountPrice()));
        if (discprice.equalsIgnoreCase("0.0")) {
            // With no discount the original-price block is hidden and both the shown price and the
            // line total come from the selling price.
            holder.originalpricelayout.setVisibility(View.GONE);
            Double disc = 0.0;
            Double sellingPrice = Double.parseDouble(saleDataList.getSellingPrice());
            Double discIGST = 0.0;
            Double IGST = Double.parseDouble(saleDataList.getIGSTAmount()) * Double.parseDouble(saleDataList.getQuantity());
            Double IGSTperItem = 0.0;
            Double actualprice = Double.parseDouble(saleDataList.getIGSTAmount());
            // Line total is selling price times quantity, e.g. 120 × 3 = 360 before Util.round
            // formats it to two places.
            double total = Double.parseDouble(saleDataList.getSellingPrice()) * Double.parseDouble(saleDataList.getQuantity());
            holder.tvTotalPrice.setText(Util.round(String.valueOf(total), 2));
            holder.totalvalue.setText('\u20B9' + " " + Util.round(String.valueOf(Double.parseDouble(saleDataList.getActualSellingPrice())), 2));
            holder.finalValue.setText('\u20B9' + " " + Util.round(String.valueOf(sellingPrice), 2));
        } else {
            // "Buy 1 Get 1" keeps the original price hidden even though a discount price is set;
            // any other discount shows it.
            if(saleDataList.getDiscount_String().equalsIgnoreCase("Buy 1 Get 1")){
                holder.originalpricelayout.setVisibility(View.GONE);
            }else{
                holder.originalpricelayout.setVisibility(View.VISIBLE);

            }
            Double disc = 0.0;
            Double sellingPrice = Double.parseDouble(saleDataList.getDiscountPrice());
            Double discIGST = 0.0;
            Double IGST = Double.parseDouble(saleDataList.getIGSTAmount()) * Double.parseDouble(saleDataList.getQuantity());
            Double IGSTperItem = 0.0;
            Double actualprice = Double.parseDouble(saleDataList.getIGSTAmount());
            // With a discount the line total uses the discount price, e.g. 90 × 2 = 180.
            double total = Double.parseDouble(saleDataList.getDiscountPrice()) * Double.parseDouble(saleDataList.getQuantity());
            holder.tvTotalPrice.setText(Util.round(String.valueOf(total), 2));
            holder.totalvalue.setText('\u20B9' + " " + Util.round(String.valueOf(Double.parseDouble(saleDataList.getActualSellingPrice())), 2));
            holder.finalValue.setText('\u20B9' + " " + Util.round(String.valueOf(sellingPrice), 2));
        }
        // Price per unit without GST is the actual selling price minus the IGST amount, each
        // passed through Util.addPrecision and parsed again, e.g. 118 − 18 = 100 shown as "@ ₹
        // 100…".
        String unitPrice = Util.addPrecision(Double.parseDouble(saleDataList.getActualSellingPrice()));
        String GSTValue = Util.addPrecision(Double.parseDouble(saleDataList.getIGSTAmount()));
        Double differencePrice = Double.valueOf(String.valueOf((Double.parseDouble(unitPrice)) - (Double.parseDouble(GSTValue))));
        holder.tvPurchasePrice.setText("@ \u20B9" + " " + Util.addPrecision(differencePrice));
        // The GST rate is rounded to two places and then passed through Util.getExactGSTAmount
        // before it is shown as inclusive.
        holder.tvGstPercent.setText(" (Inclusive GST@" + Util.getExactGSTAmount(Util.round(saleDataList.getGSTTaxValue(), 2)) + "%" + ")");
        if (Util.round(String.valueOf(saleDataList.getDiscount()), 2).equalsIgnoreCase("0.00")) {
            holder.tv_Disc_Value.setText("Disc: \u20B9 -0.00");
        } else {
            holder.tv_Disc_Value.setText("Disc: \u20B9 -" + Util.round(String.valueOf(saleDataList.getDiscount()), 2));
        }
        holder.tv_unit_cap.setText(saleDataList.getUnitText());
        // Items sold by whole "Unit" have their quantity cut to an integer, e.g. "2.0" becomes
        // "2". Other units, or a null unit text, show the quantity string as it is.
        if (saleDataList.getUnitFullText() != null && saleDataList.getUnitFullText().equalsIgnoreCase("Unit")) {
            double d = Double.parseDouble(saleDataList.getQuantity());
            int itemQuantity = (int) d;
            holder.tvQuantity.setText(itemQuantity + "");
        } else {
            holder.tvQuantity.setText(saleDataList.getQuantity());
        }
        // Hidden on every bind, whatever discount text was set above.
        holder.tv_Disc_Value.setVisibility(View.GONE);
        holder.tvGST.setText(Util.getExactGSTAmount(Util.round(saleDataList.getGSTTaxValue(), 2)));
        holder.DiscountPercent.setText(saleDataList.getDiscount_String());
        // OR-ing in the strike-through flag leaves any other paint flags intact, and repeating it
        // on each bind has no further effect.
        holder.totalvalue.setPaintFlags(holder.totalvalue.getPaintFlags() |   Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public int getItemCount() {
        return (saleDataListArrayList != null) ? saleDataListArrayList.size() : 0;
    }


    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clearing the animation on detach stops an unfinished animation from carrying over when
        // the view is reused.
        holder.itemView.clearAnimation();
    }


    /**
     * Looks up the row's views once, sets their fonts and attaches every click handler, all of
     * which resolve the row through getAdapterPosition() at tap time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        protected TextView tvGST, tvProductName, tvPurchasePrice, tvQuantity, tvTotalPrice, totalvalue, tv_HSN, tvGstPercent;
        protected TextView tv_plus, tv_minus, tv_Disc_Value, DiscountPercent, finalValue;
        protected TextView tvGst, tvHSNCode;
        private LinearLayout linearLayDelete;
        private RelativeLayout originalpricelayout;
        public LinearLayout viewBackground, viewForeground;
        public LinearLayout minus_layout, plus_layout;
        public TextView tv_unit_cap;
        private ImageView imgDecreaseCartItem, imgDeleteCartItem, imgIncreaseCatItem;
        ImageView imgRemove;


        public ViewHolder(View itemView) {
            super(itemView);
            totalvalue = (TextView) itemView.findViewById(R.id.totalvalue);
            DiscountPercent = (TextView) itemView.findViewById(R.id.DiscountPercent);
            finalValue =(TextView) itemView.findViewById(R.id.finalValue);
            originalpricelayout =(RelativeLayout) itemView.findViewById(R.id.originalpricelayout);

            OpenSans = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            OpenSansLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
            OpenSansBold = Typeface.createFromAsset(context.getAssets(), "open-sans-bold.ttf");

            viewBackground = itemView.findViewById(R.id.view_background);
            viewForeground = itemView.findViewById(R.id.view_foreground);

            tvGST = (TextView) itemView.findViewById(R.id.tv_gst_value);
            tvGST.setTypeface(OpenSans);

            tv_HSN = (TextView) itemView.findViewById(R.id.tv_HSN);
            tv_HSN.setTypeface(OpenSans);

            tvProductName = (TextView) itemView.findViewById(R.id.tv_ProductName);
            tvProductName.setTypeface(OpenSansBold);

            tvPurchasePrice = (TextView) itemView.findViewById(R.id.tv_PurchasePrice);
            tvPurchasePrice.setTypeface(OpenSansLight);

            tvQuantity = (TextView) itemView.findViewById(R.id.tv_quantityValue);
            tvQuantity.setTypeface(OpenSansBold);

            tvTotalPrice = (TextView) itemView.findViewById(R.id.tv_totalValue);
            tvTotalPrice.setTypeface(OpenSansBold);

            tvGstPercent = (TextView) itemView.findViewById(R.id.tv_gst_percent);
            tvGstPercent.setTypeface(OpenSansLight);

            tv_minus = (TextView) itemView.findViewById(R.id.tv_minus);
            tv_minus.setTypeface(OpenSansBold);

            tv_plus = (TextView) itemView.findViewById(R.id.tv_plus);
            tv_plus.setTypeface(OpenSansBold);

            tv_Disc_Value = (TextView) itemView.findViewById(R.id.tv_Disc_Value);
            tv_Disc_Value.setTypeface(OpenSansBold);

            tv_unit_cap = (TextView) itemView.findViewById(R.id.tv_unit_cap);
            tv_unit_cap.setTypeface(OpenSansBold);

            imgRemove = itemView.findViewById(R.id.imgRemove);
            minus_layout = itemView.findViewById(R.id.minus_layout);
            plus_layout = itemView.findViewById(R.id.plus_layout);
            imgDecreaseCartItem = itemView.findViewById(R.id.remove_product_imView);
            linearLayDelete = itemView.findViewById(R.id.delete_layout);
            // The remove icon is chosen once per holder from the "isSale" preference: the red icon
            // when it is true, the plain one otherwise.
            if (!PrefsManager.getBooleanPref("isSale")) {
                imgRemove.setImageResource(R.drawable.removeitem);
            } else {
                imgRemove.setImageResource(R.drawable.removeitem_red);
            }

            // Taps on tv_plus report "Plus" with the same coupon reset done by plus_layout.
            tv_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    plus_layout.performClick();
                }
            });

            plus_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads static views on SaleFragment, so that fragment's views must exist
                    // before a row is tapped. The coupon is hidden and its amount reset to "0.00"
                    // before the listener is told.
                    SaleFragment.tv_colon_coupon.setVisibility(View.GONE);
                    SaleFragment.tv_Coupons.setVisibility(View.GONE);
                    SaleFragment.CouponAmount.setVisibility(View.GONE);
                    SaleFragment.CouponAmount.setText("0.00");
                    listener.onItemClicked(getAdapterPosition(), "Plus");
                    // isApplied is flipped rather than set, so this assumes it is true whenever
                    // the button reads "Remove"; the reset happens only when the label is exactly
                    // "Remove".
                    if (SaleFragment.applyOfferText.getText().toString().equals("Remove")){
                            SaleFragment.applyOfferText.setText("Apply");
                            SaleFragment.applyOfferText.setTextColor(ContextCompat.getColor
                                    (context,R.color.green_button));
                            SaleFragment.isApplied = !SaleFragment.isApplied;
                    }

                }
            });

            minus_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SaleFragment.tv_colon_coupon.setVisibility(View.GONE);
                    SaleFragment.tv_Coupons.setVisibility(View.GONE);
                    SaleFragment.CouponAmount.setVisibility(View.GONE);
                    SaleFragment.CouponAmount.setText("0.00");
                    // Same coupon reset as the plus handler, reported with "Minus".
                    listener.onItemClicked(getAdapterPosition(), "Minus");
                    if (SaleFragment.applyOfferText.getText().toString().equals("Remove")){
                        SaleFragment.applyOfferText.setText("Apply");
                        SaleFragment.applyOfferText.setTextColor(ContextCompat.getColor
                                (context,R.color.green_button));
                        SaleFragment.isApplied = !SaleFragment.isApplied;
                    }


                }
            });

            // Taps on tv_minus report "Minus" with the same coupon reset done by minus_layout.
            tv_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    minus_layout.performClick();
                }
            });

            imgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike plus and minus, removal reports "Delete" without touching the coupon
                    // views.
                    listener.onItemClicked(getAdapterPosition(), "Delete");
                    swipeFlag = true;
                }
            });

            viewForeground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        // A tap on the visible foreground of the row reports "Selected".
                        listener.onItemClicked(getAdapterPosition(), "Selected");
                }
            });
        }
    }
}
