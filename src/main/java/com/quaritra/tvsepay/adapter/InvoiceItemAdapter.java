/*
 * Fills one invoice-line row per InvoiceItems entry, working out a unit rate, a line total and a
 * GST amount from the item's price, tax-rate and quantity strings. onBindViewHolder chooses the
 * rate from the selling price or the discount price, multiplies by quantity and writes the texts.
 * The CGST, SGST and IGST cells instead show percentages and amounts already held on the item. The
 * pay mode given at construction decides whether the line total is rounded to whole rupees.
 */
package com.quaritra.tvsepay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceItems;
import com.quaritra.tvsepay.util.Util;

import java.util.ArrayList;

public class InvoiceItemAdapter extends RecyclerView.Adapter<InvoiceItemAdapter.ViewHolder>  {

    private ArrayList<InvoiceItems> invoiceItemsArrayList;
    private Context context;
    private static final String TAG = "InvoiceItemAdapter";
    private final OnItemClickedListener listener;
    /**
     * Compared case-insensitively with "CASH" on every bind, so it must not be null.
     */
    String paymode;
    Typeface OpenSans,OpenSansLight,OpenSansBold;
    /**
     * Rate of the row being bound; it is overwritten at the start of each bind before it is read,
     * so nothing carries over between rows.
     */
    double value;


    public InvoiceItemAdapter(Context context, ArrayList<InvoiceItems> invoiceItemsArrayList, OnItemClickedListener listener,String paymode) {
        this.context = context;
        this.invoiceItemsArrayList = invoiceItemsArrayList;
        this.listener = listener;
        this.paymode=paymode;
    }

    @NonNull
    @Override
    public InvoiceItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.invoice_ui, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull InvoiceItemAdapter.ViewHolder holder, int position) {
        InvoiceItems invoiceItems = invoiceItemsArrayList.get(position);

        Double gst;
        double totalValue = 0;
        // The selling price is used only when the discount price parses to positive zero, so "0",
        // "0.0" and "0.00" all land here; the price, tax and quantity strings must all be numeric
        // or parseDouble throws.
        if (String.valueOf(Double.parseDouble(invoiceItems.getDiscountPrice())).equalsIgnoreCase("0.0")){
            value = Double.parseDouble(invoiceItems.getSellingPrice());

            // GST per unit is CGST% plus SGST% of the rate; e.g. selling 100, CGST 9, SGST 9 and
            // quantity 2 give 18 per unit, 36 after the next line, and a total of 200.
            gst =  (((Double.parseDouble(invoiceItems.getCGST()) / 100) * (value))+(((Double.parseDouble(invoiceItems.getSGST())) / 100) * (value)));

            gst = gst * Double.parseDouble(invoiceItems.getProductQuantity());

            totalValue = value *(Double.parseDouble(invoiceItems.getProductQuantity()));
            holder.txtGST.setText("GST : "+Util.round(String.valueOf(gst),2));
        }else {
            // The rate, the total and the GST below all use the discount price. For example,
            // selling 100, discount 80, 9% + 9%, quantity 1 gives rate 80, total 80 and GST 14.4.
            value = Double.parseDouble(invoiceItems.getDiscountPrice());

            gst =  (((Double.parseDouble(invoiceItems.getCGST()) / 100) * (value))+(((Double.parseDouble(invoiceItems.getSGST())) / 100) * (value)));

            gst = gst * Double.parseDouble(invoiceItems.getProductQuantity());

            totalValue = value *(Double.parseDouble(invoiceItems.getProductQuantity()));
            holder.txtGST.setText("GST : "+Util.round(String.valueOf(gst),2));
        }
        holder.txtProName.setText(invoiceItems.getProductName());
        // The rate is shown unformatted through String.valueOf, so 100 appears as "100.0".
        holder.txtRate.setText(String.valueOf(value));
        holder.txtProQty.setText(invoiceItems.getProductQuantity());
        Double valueCGST = ((Double.parseDouble(invoiceItems.getCGST()) / 100) * (value));
        Double valueSGST = ((Double.parseDouble(invoiceItems.getSGST()) / 100) * (value));
        Double valueTotal = (valueCGST+valueSGST)*(Double.parseDouble(invoiceItems.getProductQuantity()));
        // Percent and amount come from the item's own CGST/SGST fields, not from the values
        // computed above; the newline puts the amount below the percentage.
        holder.txtCGST.setText(" ("+Util.getExactGSTAmount(invoiceItems.getCGST())+"%) \n₹ "+Util.getExactGSTAmount(Util.round(invoiceItems.getCGSTAmount(),2)));
        holder.txtSGST.setText(" ("+Util.getExactGSTAmount(invoiceItems.getSGST())+"%) \n₹ "+Util.getExactGSTAmount(Util.round(invoiceItems.getSGSTAmount(),2)));

        holder.txtIGST.setText(" ("+ Util.getExactGSTAmount(invoiceItems.getIGST())+"%) \n₹ " +Util.getExactGSTAmount(invoiceItems.getIGSTAmount()));

        // Cash totals are rounded to the nearest whole rupee first, e.g. 199.6 becomes 200.0, then
        // passed through Util.round with two places.
        if (paymode.equalsIgnoreCase("CASH"))
        {
            double totalInr = Math.round(totalValue);
            holder.txtTaxValue.setText(Util.round(""+totalInr,2));
        }
        else
        {
            holder.txtTaxValue.setText(Util.addPrecision(totalValue));
        }

    }

    @Override
    public int getItemCount()
    {
        // A null list is treated as empty rather than failing.
        return invoiceItemsArrayList != null ?  invoiceItemsArrayList.size():0;
    }

    public interface OnItemClickedListener {
        void onItemClicked(int position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtProName,txtRate,txtProQty,txtTaxValue,txtCGST,txtSGST,txtIGST,txtDisc,txtGST,txtTotalValue;

        /**
         * Typefaces are read from the app assets for every holder created and written into the
         * adapter's fields, which all holders share.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            OpenSans = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            OpenSansLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
            OpenSansBold = Typeface.createFromAsset(context.getAssets(), "open-sans-bold.ttf");
            txtProName = itemView.findViewById(R.id.txt_pro_name);
            txtProName.setTypeface(OpenSans);

            txtRate = itemView.findViewById(R.id.txt_rate);
            txtRate.setTypeface(OpenSans);

            txtProQty = itemView.findViewById(R.id.txt_pro_qty);
            txtProQty.setTypeface(OpenSans);

            txtTaxValue = itemView.findViewById(R.id.txt_taxValue);
            txtTaxValue.setTypeface(OpenSans);

            txtCGST = itemView.findViewById(R.id.txt_CGST);
            txtCGST.setTypeface(OpenSans);

            txtSGST = itemView.findViewById(R.id.txt_SGST);
            txtSGST.setTypeface(OpenSans);

            txtIGST = itemView.findViewById(R.id.txt_IGST);
            txtIGST.setTypeface(OpenSans);

            txtGST = itemView.findViewById(R.id.txt_Gst_value);
            txtGST.setTypeface(OpenSans);

            txtTotalValue = itemView.findViewById(R.id.txt_TotalValue);
            // Only the total cell gets the bold face; the other cells get the regular one.
            txtTotalValue.setTypeface(OpenSansBold);
        }
    }
}
