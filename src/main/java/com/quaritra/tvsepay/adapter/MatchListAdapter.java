/*
 * Shows invoices awaiting match approval, one MatchInvoiceList per row, each with a checkbox whose
 * state is kept on the item. Checkbox changes also write to PendingApprovalActivity's static
 * matchLists and chk_SelectAll, so that screen must have set both before any row is toggled. After
 * each change the select-all box ends up checked only if every item in this adapter's list is
 * selected. Taps on the detail icon and on the row go to the listener with the adapter position
 * and the action "Details" or "Check".
 */
package com.quaritra.tvsepay.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.objects.match.MatchInvoiceList;
import com.quaritra.tvsepay.reports.PendingApprovalActivity;
import com.quaritra.tvsepay.util.GlobalConstant;
import com.quaritra.tvsepay.util.Util;

import java.util.ArrayList;

public class MatchListAdapter extends RecyclerView.Adapter<MatchListAdapter.ViewHolder> {

    private ArrayList<MatchInvoiceList> InvoiceItem;
    private Activity context;
    private static final String TAG = "MatchListAdapter";
    private final OnItemClickedListener listener;

    public MatchListAdapter(Activity context, ArrayList<MatchInvoiceList> invoiceItem, OnItemClickedListener listener) {
        this.context = context;
        this.InvoiceItem = invoiceItem;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MatchListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.report_list_data, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MatchListAdapter.ViewHolder holder, final int position) {
        final MatchInvoiceList matchInvoiceList = InvoiceItem.get(position);
        // Every bind resets the shared GlobalConstant flag to false; only the checkbox listener
        // below sets it true again.
        GlobalConstant.isAllSelected=false;
        holder.tvInvoiceNumber.setText(context.getString(R.string.invno) + " " + matchInvoiceList.getInvoiceNumber());

        holder.tvName.setText("");
        // Each label is drawn bold with Util.getBoldString, and the value is appended after it as
        // plain text.
        holder.tvName.setText(Util.getBoldString("Supplier GSTN : "));
        holder.tvName.append(" " + matchInvoiceList.getSellingMerchantGSTN());

        holder.tvStatus.setText("");
        holder.tvStatus.setText(Util.getBoldString("Company Name : "));
        holder.tvStatus.append(" " + matchInvoiceList.getSellingMerchantCompanyName());

        holder.tvDate.setText("");
        holder.tvDate.setText(Util.getBoldString(context.getResources().getString(R.string.date)));
        holder.tvDate.append(" " + matchInvoiceList.getInvoiceDate());

        holder.tvSubTotal.setText("");
        holder.tvSubTotal.setText(Util.getBoldString(context.getResources().getString(R.string.sub_total)));
        holder.tvSubTotal.append(" ₹" + matchInvoiceList.getInvoiceSubTotal());

        holder.tvTotalTax.setText("");
        holder.tvTotalTax.setText(Util.getBoldString("Total Tax : "));
        holder.tvTotalTax.append(" ₹" +  matchInvoiceList.getInvoiceTotalTax());

        holder.tvDiscount.setText("");
        holder.tvDiscount.setText(Util.getBoldString(context.getResources().getString(R.string.discount)));
        holder.tvDiscount.append(" ₹" + matchInvoiceList.getInvoiceDiscount());


        // The total line is one plain string made bold as a whole through the typeface, unlike the
        // labelled lines above.
        holder.tvTotalCost.setText(context.getString(R.string.total_cost) + " ₹" + matchInvoiceList.getInvoiceTotalCost());
        holder.tvTotalCost.setTypeface(null, Typeface.BOLD);


        // The old listener is removed before the checked state is restored, so that setting the
        // state of a recycled holder does not fire the listener of the row it last showed and
        // change that item or the select-all box.
        holder.chk_Select.setOnCheckedChangeListener(null);
        //if true, your checkbox will be selected, else unselected
        if (matchInvoiceList.isSelected()){
            holder.chk_Select.setChecked(true);
        }else {
            holder.chk_Select.setChecked(false);
        }
        holder.chk_Select.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                matchInvoiceList.setSelected(b);
                // isSelected() reads the view's selected state, which is separate from its checked
                // state, so this branch follows that flag and not b. When it is taken, it sets the
                // global flag, copies b into matchLists at the position captured at bind time, and
                // clicks the select-all box.
                if (!holder.chk_Select.isSelected()){
                    GlobalConstant.isAllSelected=true;
                    PendingApprovalActivity.matchLists.get(position).setSelected(b);
                    PendingApprovalActivity.chk_SelectAll.performClick();
                }
                // This runs after any click on select-all, so the setChecked here decides what the
                // select-all box finally shows; e.g. with three items of which one is unselected,
                // the loop stops at that item and unchecks the box.
                for (int i = 0; i < InvoiceItem.size(); i++) {
                    if (!InvoiceItem.get(i).isSelected()) {
                        PendingApprovalActivity.chk_SelectAll.setChecked(false);
                        return;
                    }
                }
                PendingApprovalActivity.chk_SelectAll.setChecked(true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return InvoiceItem != null ? InvoiceItem.size() : 0;
    }

    public interface OnItemClickedListener {
        void onItemClicked(int position, String action);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView tvInvoiceNumber, tvName, tvStatus, tvDate, tvSubTotal, tvTotalTax, tvTotalCost, tvDiscount;
        protected ImageView ivShowDetail;
        protected CheckBox chk_Select;

        public ViewHolder(View itemView) {
            super(itemView);
            tvInvoiceNumber = itemView.findViewById(R.id.tv_invoice_number);
            tvName = itemView.findViewById(R.id.tv_name);
            tvStatus = itemView.findViewById(R.id.tv_invoice_status);
            tvDate = itemView.findViewById(R.id.tv_invoice_date);
            tvSubTotal = itemView.findViewById(R.id.tv_sub_total);
            tvTotalTax = itemView.findViewById(R.id.tv_total_tax);
            tvTotalCost = itemView.findViewById(R.id.tv_total_cost);
            tvDiscount = itemView.findViewById(R.id.tv_discount);
            chk_Select = itemView.findViewById(R.id.chk_Select);

            ivShowDetail = itemView.findViewById(R.id.iv_show_detail);
            ivShowDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so it reflects the row's current
                    // place; the listener must be non-null because both clicks call it.
                    listener.onItemClicked(getAdapterPosition(), "Details");
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(getAdapterPosition(), "Check");
                }
            });
        }
    }
}
