/*
 * Shows promo codes as cards, works out the discount each would give against the current sale, and
 * applies the one the user taps. onBindViewHolder fills a card, stores a preview amount in the
 * static max and attaches an apply handler. That handler rebuilds the cart value from the sale
 * screen's grand total and discount labels, checks the limits, tells OnApplyClickListener, starts
 * NavigationActivity with the amount and saves the discount id in preferences. The filter narrows
 * the visible list by coupon code, always searching a snapshot taken in the constructor. Codes
 * past their dd-MM-yyyy expiry date lose the apply button.
 */
package com.quaritra.tvsepay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.fragment.SaleFragment;
import com.quaritra.tvsepay.objects.productlist.PromoCodeModel;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PromoCodeAdapter extends RecyclerView.Adapter<PromoCodeAdapter.ViewHolder> {

    private List<PromoCodeModel> promoCodeList;
    private Context context;
    /**
     * Shared by every adapter and every row. Each bind and each apply click overwrites it, so
     * after binding it holds whatever the last bound row computed. The amount sent on apply is the
     * one computed in that click.
     */
    public static double max;

    private List<PromoCodeModel> promoCodeModels;
    /**
     * Reads the list as currently shown, so after filtering this is the first match, not the first
     * code overall; null when that list is null or empty.
     */
    public PromoCodeModel getFirstItemDetails() {
        if (promoCodeModels != null && promoCodeModels.size() > 0) {
            return promoCodeModels.get(0);
        }
        else {
            return null;
        }
    }
    /**
     * Filtering always starts from this copy, so codes hidden by an earlier filter come back when
     * the constraint is cleared. Codes added to the caller's list after construction are never
     * searched.
     */
    private List<PromoCodeModel> promoCodeModelsFull;

    private OnApplyClickListener onApplyClickListener;

    public PromoCodeAdapter(Context context, List<PromoCodeModel> promoCodeModels) {
        this.context = context;
        // Keeps the caller's own list, so publishResults clears and refills that list in place.
        this.promoCodeModels = promoCodeModels;
        // The constructor needs a non-null list, because copying a null list here throws.
        this.promoCodeModelsFull = new ArrayList<>(promoCodeModels);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_offers, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PromoCodeModel promoCodeModel = promoCodeModels.get(position);
        // Category "2" is a percentage discount, and every other value previews as a flat amount.
        // The apply handler acts only on "1" and "2".
        if (promoCodeModel.getDiscountCategoryType().equals("2")){
            // The card preview uses the static actualTotal. The apply click uses the total and
            // discount labels instead, so the two can differ.
            double subtotal=SaleFragment.actualTotal;
            double percentagevalue=promoCodeModel.getDiscountPercentage();
            // Example: subtotal 2000 at 10% gives 200. It is shown rounded when strictly
            // below the cap; otherwise the cap itself is shown.
            double disvalue=((subtotal/100) *percentagevalue);
            if (disvalue < promoCodeModel.getMaxValueDiscount())
            {
                max = Double.parseDouble(Util.round(String.valueOf(disvalue), 0));

            }
            else {
                max = promoCodeModel.getMaxValueDiscount();

            }
            // The title shows the rate and the cap, not the amount computed above.
            holder.titleTextView.setText(promoCodeModel.getDiscountPercentage() + "%OFF up to Rs "+promoCodeModel.getMaxValueDiscount());

        }
        else {
            double flatvalue=promoCodeModel.getDiscountValue();
            double subtotal=SaleFragment.actualTotal;
            // The flat preview needs the subtotal to be strictly above the flat value, so a
            // subtotal of 500 with a flat 500 shows 0.
            if (subtotal > flatvalue)
            {
                max = Double.parseDouble(Util.round(String.valueOf(flatvalue), 0));
            }
            else {
                max=0;
            }
            holder.titleTextView.setText("FLAT OFF of " + promoCodeModel.getDiscountValue());
        }

        holder.descriptionTextView.setText(promoCodeModel.getDiscountName());
        // Uses the max just computed for this row.
        holder.saveTextView.setText("save upto " + max + " with this code");
        holder.codeTextView.setText(promoCodeModel.getDiscountCouponCode());
        holder.apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String discountcoupon = "";
                // id stays 0 unless every check passes, so a rejected click stores 0 as "disid".
                int id=0;
                // A category other than "1" or "2" makes the click do nothing.
                if (promoCodeModel.getDiscountCategoryType().equalsIgnoreCase("1")) {
                    double flatvalue=promoCodeModel.getDiscountValue();
                    double minvalue=promoCodeModel.getMinDiscountValue();
                    // Both labels must hold plain numbers, or parseDouble throws. The product
                    // discount is added back to get the cart value, so a grand total of 900 with a
                    // discount of 100 gives a cart of 1000.
                    String total=SaleFragment.grandTotalvalue.getText().toString();
                    String totaldiscount=SaleFragment.productDisocuntvalue.getText().toString();
                    discountcoupon=promoCodeModel.getDiscountCouponCode();
                    double cartvalue = Double.parseDouble(total) + Double.parseDouble(totaldiscount);

                    // Both checks are strict: the flat value and the minimum must each be below
                    // the cart value. A minimum of 500 with a cart of exactly 500 shows the
                    // minimum-value toast.
                    if (flatvalue < cartvalue){
                        if (minvalue < cartvalue){
                            max = Double.parseDouble(Util.round(String.valueOf(flatvalue), 0));
                            id=promoCodeModel.getDiscountId();
                            // The listener is told before the activity starts, and the apply still
                            // goes ahead when no listener is set.
                            if (onApplyClickListener != null) {
                                onApplyClickListener.onApplyClick(promoCodeModel, max, discountcoupon,"1");
                            }
                            Intent intent = new Intent(context, NavigationActivity.class);
                            intent.putExtra("disvalue", max);
                            context.startActivity(intent);

                        }else {
                            Toast.makeText(context,"Minimum cart value should be " + Util.round(String.valueOf(minvalue), 2) + " to apply this coupon",Toast.LENGTH_SHORT).show();
                            max=0.0;
                        }
                    }else{
                        Toast.makeText(context,"Total is less than discount!!",Toast.LENGTH_SHORT).show();
                        max=0.0;
                    }
                    // Runs whether or not the coupon was accepted.
                    PrefsManager.setPref("disid",id);


                } else if (promoCodeModel.getDiscountCategoryType().equalsIgnoreCase("2")) {
                    double mindiscountvalue=promoCodeModel.getMinDiscountValue();
                    double flatvalue=promoCodeModel.getDiscountValue();
                    String total=SaleFragment.grandTotalvalue.getText().toString();
                    String totaldiscount=SaleFragment.productDisocuntvalue.getText().toString();
                    discountcoupon=promoCodeModel.getDiscountCouponCode();
                    double cartvalue = Double.parseDouble(total) + Double.parseDouble(totaldiscount);
                    double maxvaluediscount=promoCodeModel.getMaxValueDiscount();
                    double discountpercentage=promoCodeModel.getDiscountPercentage();
                    // The percentage branch still requires the flat discount value to be below the
                    // cart value, as well as the minimum.
                    if (flatvalue < cartvalue){
                        if (mindiscountvalue < cartvalue){

                            // Here the percentage is taken of the label-based cart value. A cart
                            // of 3000 at 10% gives 300; with a cap of 250 the result is 250, and
                            // an amount equal to the cap is kept as is.
                            double disvalue=((cartvalue/100) * discountpercentage);
                            Double finalvalue=0.00;
                            if (disvalue > maxvaluediscount ){
                                finalvalue=maxvaluediscount;
                            }
                            else {
                                finalvalue=disvalue;
                            }

                            // Rounded to whole units, then parsed back to a double for the
                            // listener and the intent extra.
                            max = Double.parseDouble(Util.round(String.valueOf(finalvalue), 0));
                            id=promoCodeModel.getDiscountId();

                            if (onApplyClickListener != null) {
                                onApplyClickListener.onApplyClick(promoCodeModel, max, discountcoupon,"2");
                            }
                            Intent intent = new Intent(context, NavigationActivity.class);
                            intent.putExtra("disvalue", max);
                            context.startActivity(intent);

                        }else {
                            Toast.makeText(context,"Minimum cart value should be " + Util.round(String.valueOf(mindiscountvalue), 2) + " to apply this coupon",Toast.LENGTH_SHORT).show();
                            max=0.0;
                        }
                    }else{
                        Toast.makeText(context,"Total is less than discount!!",Toast.LENGTH_SHORT).show();
                        max=0.0;
                    }
                    PrefsManager.setPref("disid",id);

                }
            }
        });
        // Today's date is formatted and then parsed back in isExpired, which drops the time of
        // day. A code whose expiry is today therefore stays valid until the next day.
        String expiryDateString = promoCodeModel.getDiscountExpiryDate();
        String currentDateString = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

        boolean isExpired = isExpired(expiryDateString, currentDateString);

        if (isExpired) {
            holder.expiryTextView.setText("Expired");
            holder.expiryTextView.setTextColor(ContextCompat.getColor(context, R.color.red_color)); // Set the text color to red
            holder.apply.setVisibility(View.GONE); // Hide the "Apply" button
        } else {
            holder.expiryTextView.setText("Not Expired");
            holder.expiryTextView.setTextColor(ContextCompat.getColor(context, R.color.green_button)); // Set the text color to green
            holder.apply.setVisibility(View.VISIBLE); // Show the "Apply" button
        }


    }

    // Function to check if the given date has expired
    private boolean isExpired(String expiryDateString, String currentDateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date expiryDate = dateFormat.parse(expiryDateString);
            Date currentDate = dateFormat.parse(currentDateString);
            return currentDate.after(expiryDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false; // Handle the parsing error gracefully
        }
    }

    @Override
    public int getItemCount() {
        return promoCodeModels.size();
    }

    public void setOnApplyClickListener(OnApplyClickListener listener) {
        this.onApplyClickListener = listener;
    }

    public interface OnApplyClickListener {
        void onApplyClick(PromoCodeModel promoCodeModel,double discamt, String couponcode,String cattype);
    }

    /**
     * Matching ignores case and looks for the trimmed pattern anywhere in the coupon code, so
     * "save" matches "SAVE10". A null or empty constraint restores every code from the snapshot.
     */
    private Filter promoCodeFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<PromoCodeModel> filteredList = new ArrayList<>();

            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(promoCodeModelsFull);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (PromoCodeModel promoCode : promoCodeModelsFull) {
                    if (promoCode.getDiscountCouponCode().toLowerCase().contains(filterPattern)) {
                        filteredList.add(promoCode);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // performFiltering always returns a list, so this branch always replaces the contents
            // and redraws every row.
            if (results.values != null) {
                promoCodeModels.clear();
                promoCodeModels.addAll((List<PromoCodeModel>) results.values);
                notifyDataSetChanged();
            }
        }
    };

    public Filter getFilter() {
        return promoCodeFilter;
    }

    /**
     * apply is a TextView that acts as the button. Its visibility is set on every bind, so
     * recycled cards show the right state.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView;
        TextView descriptionTextView;
        TextView saveTextView;
        TextView codeTextView;
        TextView apply, expiryTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            descriptionTextView = itemView.findViewById(R.id.descriptionTextView);
            saveTextView = itemView.findViewById(R.id.saveTextView);
            codeTextView = itemView.findViewById(R.id.codeTextView);
            apply = itemView.findViewById(R.id.apply);
            expiryTextView =itemView.findViewById(R.id.expiry);
        }
    }
}
