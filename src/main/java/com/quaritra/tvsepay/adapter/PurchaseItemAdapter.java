/*
 * Lists the line items of one purchase invoice. Each row shows the name with its HSN code, rate,
 * quantity, taxable subtotal, each CGST/SGST/IGST rate with its amount, the GST value and the item
 * total. The subtotal uses the stored item total when the discount is exactly "0.00", and
 * otherwise is worked out from price, discount and quantity. Taps are forwarded by adapter
 * position to an optional listener.
 */
package com.quaritra.tvsepay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.objects.purchaselist.PurchaseInvoiceItems;
import com.quaritra.tvsepay.util.Util;

import java.util.List;

public class PurchaseItemAdapter extends RecyclerView.Adapter<PurchaseItemAdapter.PurchaseViewHolder> {

    private final Context context;
    private List<PurchaseInvoiceItems> purchaseInvoiceItemses;
    private final OnItemClickedListener listener;

    public PurchaseItemAdapter(Context context, List<PurchaseInvoiceItems> purchaseInvoiceItemses, OnItemClickedListener listener) {
        this.context = context;
        this.purchaseInvoiceItemses = purchaseInvoiceItemses;
        this.listener = listener;
    }

    @Override
    public PurchaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invoice_ui, parent, false);
        return new PurchaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PurchaseViewHolder holder, final int position) {
        final PurchaseInvoiceItems purchaseInvoiceItems = purchaseInvoiceItemses.get(position);
        // The HSN code is shown in parentheses after the product name.
        holder.txtProName.setText(purchaseInvoiceItems.getProductName() + " (" + purchaseInvoiceItems.getHSNCode() + ")");
        holder.txtRate.setText("₹ " + purchaseInvoiceItems.getPrice());
        holder.txtProQty.setText(purchaseInvoiceItems.getPurchaseQuantity());
        // txtDisc is not bound in the view holder
        if (holder.txtDisc != null) {
            holder.txtDisc.setText("₹ " + purchaseInvoiceItems.getDiscount());
        }

        // This is an exact string match, so a discount of "0" or "0.0" takes the calculated
        // branch. With no discount that branch gives price times quantity.
        if (purchaseInvoiceItems.getDiscount().equalsIgnoreCase("0.00")) {
            holder.txtSubtotal.setText("₹ " + purchaseInvoiceItems.getItemTotal());
        } else {
            // The per-unit discount is taken from the price before multiplying. Price 120,
            // discount 20 and quantity 3 give (120 − 20) × 3 = 300.
            Double subtotal = (Double.parseDouble(purchaseInvoiceItems.getPrice()) - Double.parseDouble(purchaseInvoiceItems.getDiscount())) * Double.parseDouble(purchaseInvoiceItems.getPurchaseQuantity());
            holder.txtSubtotal.setText("₹ " + Util.round(subtotal+"",2));
        }

        // Each tax cell shows the rate in parentheses and the amount on the next line, both passed
        // through Util.getExactGSTAmount.
        holder.txtCGST.setText("(" + Util.getExactGSTAmount(purchaseInvoiceItems.getCGST()) + "%) \n₹ " + Util.getExactGSTAmount(purchaseInvoiceItems.getCGSTAmount()));
        holder.txtSGST.setText("(" + Util.getExactGSTAmount(purchaseInvoiceItems.getSGST()) + "%) \n₹ " + Util.getExactGSTAmount(purchaseInvoiceItems.getSGSTAmount()));
        holder.txtIGST.setText("(" + Util.getExactGSTAmount(purchaseInvoiceItems.getIGST()) + "%) \n₹ " + Util.getExactGSTAmount(purchaseInvoiceItems.getIGSTAmount()));
        holder.txtGST.setText(purchaseInvoiceItems.getGSTValue());
        // The item total must parse as a number; it is re-stringified and rounded to two places.
        holder.txtTotalValue.setText("₹ " + Util.round(String.valueOf(Double.parseDouble(purchaseInvoiceItems.getItemTotal()))  ,2));
    }

    @Override
    public int getItemCount() {
        return purchaseInvoiceItemses != null ? purchaseInvoiceItemses.size() : 0;
    }

    public class PurchaseViewHolder extends RecyclerView.ViewHolder {
        private TextView txtProName, txtRate, txtProQty, txtDisc, txtSubtotal, txtCGST, txtSGST, txtIGST, txtGST, txtTotalValue;

        public PurchaseViewHolder(View itemView) {
            super(itemView);
            txtProName = itemView.findViewById(R.id.txt_pro_name);
            txtRate = itemView.findViewById(R.id.txt_rate);
            txtProQty = itemView.findViewById(R.id.txt_pro_qty);
            // The subtotal is shown in the view with id txt_taxValue.
            txtSubtotal = itemView.findViewById(R.id.txt_taxValue);
            txtCGST = itemView.findViewById(R.id.txt_CGST);
            txtSGST = itemView.findViewById(R.id.txt_SGST);
            txtIGST = itemView.findViewById(R.id.txt_IGST);
            txtGST = itemView.findViewById(R.id.txt_GST);
            txtTotalValue = itemView.findViewById(R.id.txt_TotalValue);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Clicks are dropped when there is no listener or the row has no current
                    // adapter position.
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClicked(position);
                    }
                }
            });
        }
    }

    public interface OnItemClickedListener {
        void onItemClicked(int position);
    }
}
