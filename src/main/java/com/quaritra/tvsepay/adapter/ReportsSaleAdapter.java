/*
 * Shows a sales report with one row per payment option, giving the option name, its transaction
 * count and its transaction value. Rows are inflated from report_sale_list and filled directly
 * from SalePaymentReportList getters. Nothing is clickable; the adapter only displays data.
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
import com.quaritra.tvsepay.objects.reports.SalePaymentReportList;

import java.util.ArrayList;

public class ReportsSaleAdapter extends RecyclerView.Adapter<ReportsSaleAdapter.ViewHolder> {

    private Context context;
    private ArrayList<SalePaymentReportList> salePaymentReportLists;




    public ReportsSaleAdapter(Context context, ArrayList<SalePaymentReportList> salePaymentReportLists) {
        this.context = context;
        this.salePaymentReportLists = salePaymentReportLists;
    }

    //Create container of single item

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_sale_list, parent, false);
        return new ViewHolder(v);
    }

    //Bind the views to adapter with the data
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SalePaymentReportList paymentReportList = salePaymentReportLists.get(position);

        holder.tvPaymentMode.setText(paymentReportList.getPaymentOptionName());
        holder.tvPaymentCount.setText(paymentReportList.getTransactionCount());
        // A null value is shown as "0.00", so an option with no takings still shows a number
        // instead of blank text.
        if (paymentReportList.getTransactionValue()==null){
            holder.tvPaymentAmount.setText("0.00");
        } else {
            holder.tvPaymentAmount.setText(paymentReportList.getTransactionValue());
        }


    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return (salePaymentReportLists != null) ? salePaymentReportLists.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPaymentMode, tvPaymentCount, tvPaymentAmount;


        public ViewHolder(View itemView) {
            super(itemView);

            tvPaymentMode = (TextView) itemView.findViewById(R.id.tv_payment_mode);
            tvPaymentCount = (TextView) itemView.findViewById(R.id.tv_payment_count);
            tvPaymentAmount = (TextView) itemView.findViewById(R.id.tv_payment_amount);


        }

    }

}
