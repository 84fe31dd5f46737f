/*
 * Lists payment methods in a RecyclerView, pairing each PaymentTypeModel with the icon resource at
 * the same index in a parallel list and reporting row taps back to the caller. The label depends
 * on the integer preference split_count: when it is 1, the part of the title after a colon is
 * shown; otherwise a title of credit card is shown as CARDS. The fonts are loaded from assets when
 * each row holder is created and kept in adapter fields that the bind step reads, so binding
 * relies on a holder having been built first, which RecyclerView does before any bind.
 */
package com.quaritra.tvsepay.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.objects.PaymentList.paymentlist.PaymentTypeModel;
import com.quaritra.tvsepay.util.PrefsManager;

import java.util.List;

public class PaymentListAdapter extends RecyclerView.Adapter<PaymentListAdapter.PaymentViewHolder> {

    private final OnItemClickedListener listener;

    /**
     * Indexed by the same position as paymentLists, so it needs at least as many entries as there
     * are payment types.
     */
    List<Integer> iconList;

    Typeface openSans,openSansLight,openSansBold;

    private Context context;

    private List<PaymentTypeModel> paymentLists;

    private boolean isKS82Device;



    public PaymentListAdapter(Context context, List<PaymentTypeModel> paymentLists, List<Integer> iconList, OnItemClickedListener listener,boolean isKS82Device) {
        this.context=context;
        this.paymentLists=paymentLists;
        this.iconList=iconList;
        this.listener=listener;
        this.isKS82Device=isKS82Device;

    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_list,parent,false);
        return new PaymentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder holder, int position) {
            holder.mIvPayment.setImageResource(iconList.get(position));

        // With split_count 1, a title such as "UPI:Pay" splits into ["UPI", "Pay"] and shows
        // "Pay", while a title without a colon is shown whole.
        if (PrefsManager.getIntPref("split_count") == 1) {
            if(paymentLists.get(position).getPSPTitle().contains(":")) {
                String []str = paymentLists.get(position).getPSPTitle().split(":");
                holder.mTvPaymentAmount.setText(str[1]);
                holder.mTvPaymentAmount.setTypeface(openSansBold);
            }
            else {
                holder.mTvPaymentAmount.setText(paymentLists.get(position).getPSPTitle());
                holder.mTvPaymentAmount.setTypeface(openSansBold);
            }
        }else {
            // The match ignores case, so "Credit Card" also shows as CARDS, and every other title
            // is shown unchanged.
            if(paymentLists.get(position).getPSPTitle().equalsIgnoreCase("CREDIT CARD")){
                holder.mTvPaymentAmount.setText("CARDS");
            }
            else {
                holder.mTvPaymentAmount.setText(paymentLists.get(position).getPSPTitle());
            }
            holder.mTvPaymentAmount.setTypeface(openSansBold);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return paymentLists != null ? paymentLists.size():0;
    }

    public class PaymentViewHolder extends RecyclerView.ViewHolder {

        protected TextView mTvPaymentAmount;
        protected ImageView mIvPayment;

        public PaymentViewHolder(View view) {
            super(view);
            openSans=Typeface.createFromAsset(context.getAssets(),"OpenSans-Regular.ttf");
            openSansLight=Typeface.createFromAsset(context.getAssets(),"OpenSans-Light.ttf");
            openSansBold=Typeface.createFromAsset(context.getAssets(),"open-sans-bold.ttf");
            mTvPaymentAmount=view.findViewById(R.id.tv_payment_amount);

            mIvPayment=view.findViewById(R.id.iv_payment);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the holder's current adapter position, which can be
                    // RecyclerView.NO_POSITION (-1) while adapter updates are still pending.
                    listener.onItemClicked(getAdapterPosition());
                }
            });
        }

    }

    /**
     * Implemented by the caller to learn which row was tapped, given as its position in
     * paymentLists.
     */
    public interface OnItemClickedListener{
        void onItemClicked(int position);
    }
}
