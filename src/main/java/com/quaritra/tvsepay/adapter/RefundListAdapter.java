/*
 * Lists the payment entries of an invoice for a refund as rows inflated from payment_list. Each
 * row shows the icon at the same index in iconList and a label: the cash string for a Cash
 * payment, otherwise a rupee sign followed by the transaction amount. Rows for BHARATQR or BHIM
 * get their grid_view_items container disabled. A tap anywhere on a row reports only its adapter
 * position, and the adapter keeps no selection of its own.
 */
package com.quaritra.tvsepay.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.objects.PaymentList.refund.InvoicePaymentList;

import java.util.List;

public class RefundListAdapter extends RecyclerView.Adapter<RefundListAdapter.RefundViewHolder> {

    Typeface openSans, openSansLight, openSansBold;
    private Context context;
    private final OnItemClickedListener listener;
    private List<InvoicePaymentList> refundLists;
    /**
     * Drawable resource ids read in parallel with refundLists, so it needs at least as many
     * entries as refundLists has rows.
     */
    List<Integer> iconList;

    // RecyclerView item click listener interface
    public interface OnItemClickedListener {

        void onItemClicked(int position);

    }

    public RefundListAdapter(Context context, List<InvoicePaymentList> payment, List<Integer> iconList, OnItemClickedListener listener) {
        this.context = context;
        this.refundLists = payment;
        this.iconList = iconList;
        this.listener = listener;
    }


    //Create container of single item

    @NonNull
    @Override
    public RefundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_list, parent, false);

        return new RefundViewHolder(v);
    }

    //Bind the views to adapter with the data

    @Override
    public void onBindViewHolder(final RefundViewHolder holder, int position) {

        // Same index as the payment row; getItemCount() counts refundLists only, so a shorter
        // iconList throws here.
        holder.mIvPayment.setImageResource(iconList.get(position));

        // The match ignores case, so "cash" and "CASH" also show the cash label instead of an
        // amount.
        if (refundLists.get(position).getPaymentMethod().equalsIgnoreCase("Cash")){
            holder.mTvPaymentAmount.setText(R.string.cash);
            holder.mTvPaymentAmount.setTypeface(openSans);
        } else {
            // For example, an amount of "250.00" is shown as "₹ 250.00".
            holder.mTvPaymentAmount.setText("\u20B9 "+refundLists.get(position).getTransactionAmount());
            holder.mTvPaymentAmount.setTypeface(openSans);
        }
        // Only these two methods disable grid_view_items. Every other row enables it.
        if (refundLists.get(position).getPaymentMethod().equalsIgnoreCase("BHARATQR")||refundLists.get(position).getPaymentMethod().equalsIgnoreCase("BHIM")){
            holder.mRelative.setEnabled(false);
        } else {
            holder.mRelative.setEnabled(true);
        }
    }

    @Override
    public int getItemCount() {
        return (refundLists != null) ? refundLists.size() : 0;
    }


    public class RefundViewHolder extends RecyclerView.ViewHolder {
        protected ImageView mIvPayment;
        protected TextView mTvPaymentAmount;
        protected RelativeLayout mRelative;

        public RefundViewHolder(View view) {
            super(view);

            openSans = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            openSansLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
            openSansBold = Typeface.createFromAsset(context.getAssets(), "open-sans-bold.ttf");
            mTvPaymentAmount = view.findViewById(R.id.tv_payment_amount);
            mIvPayment = view.findViewById(R.id.iv_payment);
            mRelative = view.findViewById(R.id.grid_view_items);

            // The click is bound on the whole row view, and the position is looked up when the tap
            // happens, not when the holder is created.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClicked(getAdapterPosition());
                }
            });
        }
    }

}
