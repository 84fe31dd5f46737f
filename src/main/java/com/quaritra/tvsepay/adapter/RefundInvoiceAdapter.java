/*
 * Shows one row per refund invoice item with its name, selling price, quantity and refund
 * quantity, plus a checkbox that mirrors the item's checked flag. Rows are inflated from
 * refund_list, the view holder looks up its views once, and binding fills them from the item at
 * the bound position. A checkbox tap does not change the item here; it only reports the holder's
 * current position with the tag "checkbox". Binding always resets the checkbox from isChecked(),
 * so the caller must update the item and rebind for a tick to last.
 */
package com.quaritra.tvsepay.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.objects.refund.RefundInvoiceItem;

import java.util.ArrayList;

public class RefundInvoiceAdapter extends RecyclerView.Adapter<RefundInvoiceAdapter.ViewHolder> {
    private static final String TAG = "RefundInvoiceAdapter";
    /**
     * Set in each ViewHolder constructor and read during binding, so they are always filled before
     * the first bind; every new holder overwrites them with freshly loaded faces.
     */
    Typeface OpenSans, OpenSansLight, OpenSansBold;
    private Context context;
    private ArrayList<RefundInvoiceItem> refundInvoiceItemArrayList;
    private final RefundInvoiceAdapter.OnItemClickedListener listener;

    // RecyclerView item click listener interface
    public interface OnItemClickedListener {
        /**
         * value names the control that was tapped; this adapter only ever sends "checkbox".
         */
        void onItemClicked(int position, String value);
    }

    /**
     * The list is kept by reference, so edits the caller makes to it appear on the next bind or
     * notify.
     */
    public RefundInvoiceAdapter(Context context, ArrayList<RefundInvoiceItem> refundInvoiceItemArrayList, RefundInvoiceAdapter.OnItemClickedListener listener) {
        this.context = context;
        this.refundInvoiceItemArrayList = refundInvoiceItemArrayList;
        this.listener = listener;
    }


    //Create container of single item

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.refund_list, parent, false);

        return new ViewHolder(v);
    }

    //Bind the views to adapter with the data

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // position comes from RecyclerView and stays below getItemCount(), so it indexes the list
        // directly.
        RefundInvoiceItem refundInvoiceItem = refundInvoiceItemArrayList.get(position);

        holder.txt_prod_name.setText(refundInvoiceItem.getProductName());
        holder.txt_prod_name.setTypeface(OpenSans);

        holder.txt_prod_price.setText(refundInvoiceItem.getSellingPrice());
        holder.txt_prod_price.setTypeface(OpenSans);

        holder.txt_prod_qty.setText(refundInvoiceItem.getProductQuantity());
        holder.txt_prod_qty.setTypeface(OpenSans);

        holder.tvRefundQty.setText(refundInvoiceItem.getRefundQty());
        holder.tvRefundQty.setTypeface(OpenSans);
        // Both branches set the box explicitly because a recycled holder still carries the checked
        // state of the row it showed before.
        if (refundInvoiceItem.isChecked()){
            holder.checkBox_refund.setChecked(true);
        } else {
            holder.checkBox_refund.setChecked(false);
        }

       }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return (refundInvoiceItemArrayList != null) ? refundInvoiceItemArrayList.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_prod_name, txt_prod_price, txt_prod_qty, tvRefundQty;
        CheckBox checkBox_refund;


        public ViewHolder(View itemView) {
            super(itemView);


            OpenSans = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            OpenSansLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
            OpenSansBold = Typeface.createFromAsset(context.getAssets(), "open-sans-bold.ttf");

            txt_prod_name = (TextView) itemView.findViewById(R.id.txt_pro_name);
            txt_prod_name.setTypeface(OpenSans);

            tvRefundQty = (TextView) itemView.findViewById(R.id.txt_refund_qty);
            tvRefundQty.setTypeface(OpenSans);

            txt_prod_price = (TextView) itemView.findViewById(R.id.txt_pro_price);
            txt_prod_price.setTypeface(OpenSans);

            txt_prod_qty = (TextView) itemView.findViewById(R.id.txt_prod_qty);
            txt_prod_qty.setTypeface(OpenSans);

            checkBox_refund = (CheckBox) itemView.findViewById(R.id.refund_check_box);
            // The listener is attached once per holder, and getAdapterPosition() is read at tap
            // time, so a recycled holder reports the row it shows now, or NO_POSITION (-1) while
            // it is unbound.
            checkBox_refund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClicked(getAdapterPosition(), "checkbox");
                }
            });




        }
    }

}
