/*
 * Shows the items cancelled from an invoice, one InvoiceRefundItemList per row in the
 * invoice_item_list layout: product name, original item cost, cancelled quantity and refunded
 * cost. The ViewHolder constructor finds the four text views and loads fonts into the adapter's
 * shared fields. onBindViewHolder then sets each text and applies the regular face.
 */
package com.quaritra.tvsepay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceRefundItemList;

import java.util.ArrayList;

public class InvoiceRefundItemAdapter extends RecyclerView.Adapter<InvoiceRefundItemAdapter.ViewHolder> {

    private ArrayList<InvoiceRefundItemList> invoiceRefundItemArrayList;
    private Context context;
    private final OnItemClickedListener listener;
    Typeface OpenSans,OpenSansLight,OpenSansBold;

    public InvoiceRefundItemAdapter(Context context, ArrayList<InvoiceRefundItemList> invoiceRefundItemArrayList, OnItemClickedListener listener) {
        this.context = context;
        this.invoiceRefundItemArrayList = invoiceRefundItemArrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public InvoiceRefundItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.invoice_item_list, parent, false);
        return new InvoiceRefundItemAdapter.ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull InvoiceRefundItemAdapter.ViewHolder holder, int position) {
        InvoiceRefundItemList invoiceRefundItemList = invoiceRefundItemArrayList.get(position);

        holder.mTvName.setText(invoiceRefundItemList.getProductName());
        // OpenSans is set by the holder constructor, which runs before any bind of that holder, so
        // it is not null here.
        holder.mTvName.setTypeface(OpenSans);
        // Cost and quantity are shown exactly as the item's strings hold them.
        holder.mTvSell.setText(invoiceRefundItemList.getOriginalItemCost());
        holder.mTvSell.setTypeface(OpenSans);
        holder.mTvQty.setText(invoiceRefundItemList.getCancelledQuantity());
        holder.mTvQty.setTypeface(OpenSans);
        // Cost and cancelled quantity must both parse as numbers, or this throws
        // NumberFormatException and the row cannot bind; e.g. "50" and "2" give 100.0.
        Double refundCost = Double.parseDouble(invoiceRefundItemList.getOriginalItemCost())  * Double.parseDouble(invoiceRefundItemList.getCancelledQuantity());
        // The displayed total is the refunded cost from the item, turned into text with
        // String.valueOf.
        holder.mTvItemTotal.setText(String.valueOf(invoiceRefundItemList.getRefundedCost()));
        holder.mTvItemTotal.setTypeface(OpenSans);
    }


    @Override
    public int getItemCount()
    {
        // A null list counts as empty.
        return invoiceRefundItemArrayList != null ?  invoiceRefundItemArrayList.size():0;
    }

    public interface OnItemClickedListener {
        void onItemClicked(int position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvName, mTvSell, mTvQty, mTvItemTotal, mTvMaxPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each new holder re-creates the three faces from assets and overwrites the adapter's
            // fields with them.
            OpenSans = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            OpenSansLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
            OpenSansBold = Typeface.createFromAsset(context.getAssets(), "open-sans-bold.ttf");

            mTvName = itemView.findViewById(R.id.txt_pro_name);
            mTvSell = itemView.findViewById(R.id.txt_prod_selling);
            mTvQty = itemView.findViewById(R.id.txt_pro_qty);
            mTvItemTotal = itemView.findViewById(R.id.txt_item_total);
        }
    }
}
