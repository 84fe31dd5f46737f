/*
 * Lists a GST breakdown by rate, one small_sale_invoice row per UploadSaleItems entry, showing the
 * rate, taxable value, CGST, SGST and IGST. A missing value is shown as "NA", though each field
 * has its own test for "missing". Tapping a row gives it a highlight background and reports its
 * position to the listener.
 */
package com.quaritra.tvsepay.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.objects.reports.UploadSaleItems;

import java.util.ArrayList;

public class UploadSaleInvoiceAdapter extends RecyclerView.Adapter<UploadSaleInvoiceAdapter.ViewHolder> {

    Typeface OpenSans, OpenSansLight, OpenSansBold;
    private Context context;
    private ArrayList<UploadSaleItems> uploadSaleItems;
    private final OnItemClickedListener listener;


    /**
     * Keeps the caller's list reference; a null list shows no rows.
     */
    public UploadSaleInvoiceAdapter(Context context, ArrayList<UploadSaleItems> uploadSaleItems, OnItemClickedListener listener) {
        this.context = context;
        this.uploadSaleItems = uploadSaleItems;
        this.listener = listener;
    }


    @NonNull
    @Override
    public UploadSaleInvoiceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_sale_invoice, parent, false);
        return new UploadSaleInvoiceAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UploadSaleInvoiceAdapter.ViewHolder holder, int position) {
        final UploadSaleItems uploadSaleItem = uploadSaleItems.get(position);

        // Despite its name, this view shows the GST rate, e.g. a rate of "18" gives the gst_label
        // string followed by " # 18 %".
        holder.tvInvoiceNumber.setText(context.getString(R.string.gst_label) + " # "+uploadSaleItem.getRate() + " %");
        // Taxable value and CGST count only the empty string as missing, and they are tested by
        // calling a method on them, so these fields must not be null.
        if (uploadSaleItem.getTaxable_value().equalsIgnoreCase("")) {
            holder.tv_sub_total.setText("NA");
        } else {
            holder.tv_sub_total.setText("₹ " + uploadSaleItem.getTaxable_value());
        }

        if (uploadSaleItem.getCgst_amount().equalsIgnoreCase("")) {
            holder.tv_cgst.setText("NA");
        } else {
            holder.tv_cgst.setText("₹ " + uploadSaleItem.getCgst_amount());
        }

        // The IGST null check below overwrites this text, so the final value always comes from
        // that check.
        holder.tv_igst.setText("₹ " + uploadSaleItem.getIgst_amount());

        // SGST and IGST count only null as missing; an empty string shows as "₹ " with no amount.
        if (uploadSaleItem.getSgst_amount() == null) {
            holder.tv_sgst.setText("NA");
        } else {
            holder.tv_sgst.setText("₹ " + uploadSaleItem.getSgst_amount());
        }

        if (uploadSaleItem.getIgst_amount() == null) {
            holder.tv_igst.setText("NA");
        } else {
            holder.tv_igst.setText("₹ " + uploadSaleItem.getIgst_amount());
        }
    }

    @Override
    public int getItemCount() {
        return uploadSaleItems != null ? uploadSaleItems.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The views ending in "1" are label views styled bold; the views without it hold the
         * values and use the regular font.
         */
        protected TextView tvInvoiceNumber, tv_sub_total, tv_cgst, tv_sgst, tv_igst, tv_sub_total1, tv_cgst1, tv_sgst1, tv_igst1;
        LinearLayout history_item_layout;

        public ViewHolder(View view) {
            super(view);

            // Reloads all three fonts from assets for every holder created.
            OpenSans = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            OpenSansLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
            OpenSansBold = Typeface.createFromAsset(context.getAssets(), "open-sans-bold.ttf");

            history_item_layout = view.findViewById(R.id.history_item_layout);

            tvInvoiceNumber = view.findViewById(R.id.tv_invoice_number);
            tvInvoiceNumber.setTypeface(OpenSansBold);

            tv_sub_total1 = view.findViewById(R.id.tv_sub_total1);
            tv_sub_total1.setTypeface(OpenSansBold);

            tv_sub_total = view.findViewById(R.id.tv_sub_total);
            tv_sub_total.setTypeface(OpenSans);

            tv_cgst1 = view.findViewById(R.id.tv_cgst1);
            tv_cgst1.setTypeface(OpenSansBold);

            tv_cgst = view.findViewById(R.id.tv_cgst);
            tv_cgst.setTypeface(OpenSans);

            tv_sgst1 = view.findViewById(R.id.tv_sgst1);
            tv_sgst1.setTypeface(OpenSansBold);

            tv_sgst = view.findViewById(R.id.tv_sgst);
            tv_sgst.setTypeface(OpenSans);

            tv_igst1 = view.findViewById(R.id.tv_igst1);
            tv_igst1.setTypeface(OpenSansBold);

            tv_igst = view.findViewById(R.id.tv_igst);
            tv_igst.setTypeface(OpenSans);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The highlight is applied on tap, and nothing in this adapter's binding
                    // resets it.
                    history_item_layout.setBackgroundResource(R.drawable.selector_color_change);
                    listener.onItemClicked(getAdapterPosition());

                }
            });
        }
    }

    /**
     * Receives only the tapped row's adapter position, which can be -1 while the row is being
     * removed.
     */
    public interface OnItemClickedListener {
        void onItemClicked(int position);

    }
}
