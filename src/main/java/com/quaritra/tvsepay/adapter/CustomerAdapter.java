/*
 * Shows customers as a dropdown list of mobile numbers from item_customer_dropdown rows.
 * updateList swaps in a new list and redraws every row. Tapping a row hands the bound customer to
 * the listener, if one was given.
 */
package com.quaritra.tvsepay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.model.CustomerFetch;

import java.util.List;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.ViewHolder> {

    private Context context;
    private List<CustomerFetch> list;
    private OnCustomerClickListener listener;

    public interface OnCustomerClickListener {
        void onCustomerSelected(CustomerFetch customer);
    }

    public CustomerAdapter(Context context, List<CustomerFetch> list, OnCustomerClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    /**
     * Replaces the reference without any diffing; notifyDataSetChanged rebinds all visible rows. A
     * null newList would make getItemCount throw.
     */
    public void updateList(List<CustomerFetch> newList) {
        this.list = newList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's, so the constructor's context
        // must be non-null.
        View view = LayoutInflater.from(context).inflate(R.layout.item_customer_dropdown, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CustomerFetch customer = list.get(position);
        holder.txtMobile.setText(customer.mobile);

        // Reset on each bind so a recycled row reports the customer it now shows; with a null
        // listener, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onCustomerSelected(customer);
        });
    }

    @Override
    public int getItemCount() {
        // No null check here, so the list must never be null.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMobile;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtMobile = itemView.findViewById(R.id.txt_customer_mobile);
        }
    }
}
