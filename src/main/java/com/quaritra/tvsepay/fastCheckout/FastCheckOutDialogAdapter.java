package com.quaritra.tvsepay.fastCheckout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.objects.productlist.ProductListItem;
import com.quaritra.tvsepay.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each item in the checkout dialog as quantity, unit price and line total, and sets
 * TotalBillPrice to the sum of all line totals in its list.
 */
public class FastCheckOutDialogAdapter extends RecyclerView.Adapter<FastCheckOutDialogAdapter.ViewHolder> {

    List<ProductListItem> quickcheckoutDialogmodelList;

    /**
     * Static, so every instance of this adapter shares one running total; this class sets it to
     * the sum of its list's line totals whenever a row is bound.
     */
    public static double TotalBillPrice = 0.0;

    public FastCheckOutDialogAdapter(List<ProductListItem> list) {
        new ArrayList<>();
        this.quickcheckoutDialogmodelList = list;
    }

    @Override
    public FastCheckOutDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fastcheckout_dialog_product_list_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FastCheckOutDialogAdapter.ViewHolder holder, int position) {
        ProductListItem quickcheckout = quickcheckoutDialogmodelList.get(position);
        // The selling price is held as a string, so a value that isn't a number throws
        // NumberFormatException here. Example: "12.5" with quantity 3 gives 37.5.
        double price = Double.parseDouble(quickcheckout.getSellingPrice());
        double qty = quickcheckout.getSaleQuantity();
        double AmountWithoutDiscount = (price * qty);
        holder.Itemname.setText(quickcheckout.getProductName());
        holder.Itemdetials.setText(quickcheckout.getSaleQuantity() + " * " + Util.round(quickcheckout.getSellingPrice(), 2) + " = Rs. " + Util.round(String.valueOf(AmountWithoutDiscount), 2));
        double total = 0.0;
        for (ProductListItem item : quickcheckoutDialogmodelList) {
            total = total + Double.parseDouble(item.getSellingPrice()) * item.getSaleQuantity();
        }
        TotalBillPrice = total;
        // Writes to a static view on FastCheckOutFragment, so that view must already exist
        // whenever a row is bound.
        FastCheckOutFragment.tv_TotalAmount.setText(String.valueOf(TotalBillPrice));
    }

    @Override
    public int getItemCount() {
        return quickcheckoutDialogmodelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView Itemname;
        TextView Itemdetials;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            Itemname = (TextView) itemView.findViewById(R.id.tv_ItemName);
            Itemdetials = (TextView) itemView.findViewById(R.id.tv_ItemDetials);
        }
    }
}
