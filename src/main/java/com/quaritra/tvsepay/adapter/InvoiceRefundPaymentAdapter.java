/*
 * Lists refund payments for an invoice, one InvoiceRefundPaymentDetailsList per row, using the
 * same payment_item_list layout and view ids as the invoice payment list. Each row shows the
 * payment method and the total refund amount formatted to two decimal places.
 */
package com.quaritra.tvsepay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceRefundPaymentDetailsList;

import java.util.ArrayList;

public class InvoiceRefundPaymentAdapter extends RecyclerView.Adapter<InvoiceRefundPaymentAdapter.ViewHolder> {

    private ArrayList<InvoiceRefundPaymentDetailsList> invoicePaymentDetailArrayList;
    private Context context;
    private final OnItemClickedListener listener;
    private static final String TAG = "InvoiceRefundPaymentAdapter";

    public InvoiceRefundPaymentAdapter(Context context, ArrayList<InvoiceRefundPaymentDetailsList> invoicePaymentDetailArrayList, OnItemClickedListener listener) {
        this.context = context;
        this.invoicePaymentDetailArrayList = invoicePaymentDetailArrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public InvoiceRefundPaymentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.payment_item_list, parent, false);
        return new InvoiceRefundPaymentAdapter.ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull InvoiceRefundPaymentAdapter.ViewHolder holder, int position) {
        InvoiceRefundPaymentDetailsList invoicePaymentDetailsList = invoicePaymentDetailArrayList.get(position);

        holder.mTvPaymentMode.setText(invoicePaymentDetailsList.getPaymentMethod());
        // The amount string must parse as a double or Double.valueOf throws. "%.2f" rounds to two
        // places in the device's default locale, so 150 shows as "150.00" and the decimal
        // separator can vary with the locale; no currency sign is added.
        String formattedTotal = String.format("%.2f",Double.valueOf(invoicePaymentDetailsList.getTotalRefundAmount()));
        holder.mTvInvoiceAmount.setText(formattedTotal);
    }

    @Override
    public int getItemCount()
    {
        // A null list yields zero rows.
        return invoicePaymentDetailArrayList != null ?  invoicePaymentDetailArrayList.size():0;
    }

    public interface OnItemClickedListener {
        void onItemClicked(int position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvPaymentMode, mTvInvoiceAmount;

        /**
         * The holder only finds its two text views; no custom fonts are applied here, unlike the
         * invoice payment list.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mTvPaymentMode = itemView.findViewById(R.id.tv_payment_method);
            mTvInvoiceAmount = itemView.findViewById(R.id.tv_invoice_amount);
        }
    }
}
