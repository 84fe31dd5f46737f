/*
 * Binds a list of credit detail records to rows of credit_list_row_layout, showing customer name,
 * number, email and three rupee amounts (balance, invoice total, collected). The ViewHolder
 * constructor finds the row views and sets asset typefaces through the outer adapter's context, so
 * that context must be non-null before the first holder is created. onBindViewHolder fills the
 * texts for one record. Tapping the row and tapping the collect button both pass that record to
 * the same listener method.
 */
package com.quaritra.tvsepay.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.objects.invoicehistory.CreditHistory;
import com.quaritra.tvsepay.util.Util;

import java.util.List;

public class CreditHistoryAdapter extends RecyclerView.Adapter<CreditHistoryAdapter.ViewHolder> {

    private static final String TAG = CreditHistoryAdapter.class.getSimpleName();
    /**
     * Stored as the caller's reference, not a copy; row positions index straight into it, and a
     * null list counts as empty only in getItemCount.
     */
    private List<CreditHistory.Data.Dtcreditdetail> invoiceHistoryLists;
    private Context context;
    /**
     * Adapter-level fields that every new ViewHolder reassigns from the asset files, so all
     * holders end up with the same three fonts.
     */
    Typeface OpenSans, OpenSansLight, OpenSansBold;
    /**
     * Called without a null check from both the row click and the collect button, so it must be
     * non-null.
     */
    private final CreditHistoryAdapter.OnItemClickedListener listener;

    public CreditHistoryAdapter(Context context, List<CreditHistory.Data.Dtcreditdetail> invoiceHistoryLists, CreditHistoryAdapter.OnItemClickedListener listener) {
        this.context = context;
        this.invoiceHistoryLists = invoiceHistoryLists;
        this.listener = listener;
    }

    @Override
    public CreditHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the parent supplies layout params while RecyclerView
        // itself attaches the row.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.credit_list_row_layout, parent, false);


        return new CreditHistoryAdapter.ViewHolder(view);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private TextView tv_name;
        private TextView tv_number;
        private TextView tv_email;
        private TextView tv_due_amount;
        private Button btn_collect;
        private TextView tv_total_amount;
        private TextView tv_collected_amount;


        public ViewHolder(View itemView) {
            super(itemView);


            // Each holder creation reads the font files again and overwrites the adapter's shared
            // typeface fields.
            OpenSans = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            OpenSansLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
            OpenSansBold = Typeface.createFromAsset(context.getAssets(), "open-sans-bold.ttf");

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_name.setTypeface(OpenSansBold);

            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_number.setTypeface(OpenSansBold);


            tv_email = (TextView) itemView.findViewById(R.id.tv_email);
            tv_email.setTypeface(OpenSans);

            tv_due_amount = (TextView) itemView.findViewById(R.id.tv_due_amount);
            tv_due_amount.setTypeface(OpenSans);

            tv_total_amount = (TextView) itemView.findViewById(R.id.tv_total_amount);
            tv_total_amount.setTypeface(OpenSans);

            tv_collected_amount = (TextView) itemView.findViewById(R.id.tv_collected_amount);
            tv_collected_amount.setTypeface(OpenSans);


            // No typeface is set on the button; its click handler is attached in onBindViewHolder
            // because it needs the record bound at that moment.
            btn_collect = (Button) itemView.findViewById(R.id.btn_collect);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time so the record matches the row's current
                    // place. NO_POSITION appears while the holder is being removed or the data
                    // changed before layout, and the check keeps get(-1) from running.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClicked(invoiceHistoryLists.get(position));
                    }
                }
            });

        }
    }


    @Override
    public void onBindViewHolder(CreditHistoryAdapter.ViewHolder holder, final int position) {

        // RecyclerView supplies a position from 0 to getItemCount() - 1, so get stays in range as
        // long as the list has not shrunk without a notify call.
        final CreditHistory.Data.Dtcreditdetail invoiceHistory = invoiceHistoryLists.get(position);

        holder.tv_name.setText(invoiceHistory.getCustomerName());
        holder.tv_number.setText(invoiceHistory.getContactNumber());
        holder.tv_email.setText(invoiceHistory.getContactEmail());


        // The amount's toString() is rounded to two places by Util.round and prefixed with the
        // rupee sign and a space. A null balance would throw NullPointerException and abort the
        // bind, and the same holds for the two amounts below.
        String bal = "\u20B9 "+ Util.round(invoiceHistory.getBalanceAmount().toString(),2);
        SpannableStringBuilder totalCamount = new SpannableStringBuilder(bal);
        holder.tv_due_amount.setText(totalCamount);


        String itc = "\u20B9 "+ Util.round(invoiceHistory.getInvoiceTotalCost().toString(),2);
        SpannableStringBuilder totalamount = new SpannableStringBuilder(itc);
        holder.tv_total_amount.setText(totalamount);

        String camo = "\u20B9 "+Util.round(invoiceHistory.getCollectedAmount().toString(),2);
        SpannableStringBuilder c_amount = new SpannableStringBuilder(camo);
        holder.tv_collected_amount.setText(c_amount);


        // Replaced on every bind so a recycled holder's button reports the newly bound record. The
        // record is captured directly rather than looked up by position.
        holder.btn_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicked(invoiceHistory);
            }
        });

    }

    /**
     * Implementers must supply both overloads, though this adapter only ever calls the record
     * version.
     */
    public interface OnItemClickedListener {
        public void onItemClicked(CreditHistory.Data.Dtcreditdetail InvoiceHistoryList);

        void onItemClicked(int adapterPosition);
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with it.
        return invoiceHistoryLists != null ? invoiceHistoryLists.size() : 0;
    }





}
