/*
 * Shows purchase invoices as rows with number, date, tax, other charges, subtotal and total. Each
 * amount gets a rupee sign and goes through Util.round to two places. onBindViewHolder parses the
 * string fields of each PurchaseInvoiceList and fills the views that the ViewHolder looked up and
 * styled with fonts from the assets. A tap on a row passes its adapter position to the listener
 * given to the constructor. The "sale_history" preference controls whether the discount row stays
 * visible.
 */
package com.quaritra.tvsepay.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.objects.purchaselist.PurchaseInvoiceList;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PurchaseInvoiceAdapter extends RecyclerView.Adapter<PurchaseInvoiceAdapter.ViewHolder> {


    /**
     * Adapter-wide fields that each new ViewHolder reloads from the assets and reassigns.
     */
    Typeface OpenSans, OpenSansLight,OpenSansBold;

    //creating a private Context to save the given context in
    //the constructor to the private Context
    private Context context;


    //the list of purchase invoices shown by this adapter
    private ArrayList<PurchaseInvoiceList> purchaseInvoiceLists;

    //constructor which will initialize the properties with the constructor properties
    public PurchaseInvoiceAdapter(Context context, ArrayList<PurchaseInvoiceList> purchaseInvoiceLists, OnItemClickedListener listener) {
        this.context = context;
        this.purchaseInvoiceLists = purchaseInvoiceLists;
        // The listener must be non-null, because row clicks call it without a check.
        this.listener=listener;

    }
    private final OnItemClickedListener listener;

    //In onCreateViewHolder() inflate your layout
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_list_row_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    //In onBindViewHolder() bind the data with views
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        //getting the invoice of the current position
        PurchaseInvoiceList purchaseInvoiceList = purchaseInvoiceLists.get(i);
        //binding the data with the viewholder views
        String imgvalue = "\u20b9";

        // The label comes from a string resource, followed by a space and the invoice number.
        viewHolder.tvInvoiceNumber.setText(context.getString(R.string.invno_dash) + " " + purchaseInvoiceList.getInvoiceNumber());
        String pd = purchaseInvoiceList.getInvoiceDate();
        Date date = null;
        try {
            // Invoice dates carry no time, so the shown time is always 00:00:00. On a parse
            // failure tvDate is cleared.
            date = new SimpleDateFormat("dd-MM-yyyy").parse(pd);
            String dateValue = new SimpleDateFormat("dd-MM-yy HH:mm:ss").format(date);
            viewHolder.tvDate.setText(context.getString(R.string.date_label) + " " + dateValue);
        } catch (ParseException e) {
            e.printStackTrace();
            viewHolder.tvDate.setText("");
        }
        // A single space marks a missing tax and leaves tvTotalTax empty. Only that exact
        // string is skipped; an empty string still goes to Util.round.
        if (!purchaseInvoiceList.getInvoiceTotalTax().equalsIgnoreCase(" ")) {
            SpannableStringBuilder fieldValue = new SpannableStringBuilder(imgvalue + " " + Util.round(purchaseInvoiceList.getInvoiceTotalTax(), 2));
            viewHolder.tvTotalTax.setText(fieldValue);
        } else {
            viewHolder.tvTotalTax.setText("");
        }
        // Other charges are the sum of four string fields, and each must parse as a number.
        // Freight 50, insurance 10, packaging 5 and other 0 show as 65 rounded to two places.
        double otherChargeDouble = Double.parseDouble(purchaseInvoiceList.getFreight()) + Double.parseDouble(purchaseInvoiceList.getInsurance()) + Double.parseDouble(purchaseInvoiceList.getPackagingCharges()) + Double.parseDouble(purchaseInvoiceList.getOtherCharges());
        SpannableStringBuilder fieldValue = new SpannableStringBuilder(imgvalue + " " + Util.round(String.valueOf(otherChargeDouble),2));
        viewHolder.tv_other_charge.setText(fieldValue);

        // The total cost is parsed and turned back into a string before rounding, so a field that
        // is not numeric throws here.
        double roundvalue = Double.parseDouble(purchaseInvoiceList.getInvoiceTotalCost());
        SpannableStringBuilder fieldPriceValue = new SpannableStringBuilder(imgvalue + " " + Util.round(String.valueOf(roundvalue), 2));
        viewHolder.tvTotalCost.setText(fieldPriceValue);
        // The subtotal uses the same single-space rule as the tax.
        if (!purchaseInvoiceList.getInvoiceSubTotal().equalsIgnoreCase(" ")) {
            String otherCharges = String.valueOf(Double.parseDouble(purchaseInvoiceList.getFreight()) + Double.parseDouble(purchaseInvoiceList.getInsurance()) + Double.parseDouble(purchaseInvoiceList.getPackagingCharges()) + Double.parseDouble(purchaseInvoiceList.getOtherCharges()));
            otherCharges = Util.round(otherCharges, 2);
            // Only the rounded subtotal is shown in this branch.
            SpannableStringBuilder sfieldValue = new SpannableStringBuilder(imgvalue + " " + Util.round(purchaseInvoiceList.getInvoiceSubTotal(), 2));
            viewHolder.tvSubTotal.setText(sfieldValue);
        } else {
            viewHolder.tvSubTotal.setText("");
        }

        // This line only hides the discount row. When the preference is true, the row keeps the
        // visibility set by its layout.
        if (!PrefsManager.getBooleanPref("sale_history")){
            viewHolder.mDiscountLinearLayout.setVisibility(View.GONE);
        }
    }

    //this method is giving the size of the list
    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return purchaseInvoiceLists != null ? purchaseInvoiceLists.size() : 0;
    }

    //the class is holding the views of one invoice row
    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView tvName, tvGSTN, tvInvoiceNumber, tvStatus, tvDate, tvDiscount, tvSubTotal, tvTotalTax, tvTotalCost,tv_other_charge,tvTotalLabel;
        protected LinearLayout mDiscountLinearLayout,mOtherChargesLinearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // The three fonts are loaded from the assets each time a holder is created.
            OpenSans = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            OpenSansLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
            OpenSansBold=Typeface.createFromAsset(context.getAssets(), "open-sans-bold.ttf");
            tvInvoiceNumber = (TextView) itemView.findViewById(R.id.tv_invoice_number);
            tvInvoiceNumber.setTypeface(OpenSansBold);
            tvDate = (TextView) itemView.findViewById(R.id.tv_invoice_date);
            tvDate.setTypeface(OpenSans);
            tvSubTotal = (TextView) itemView.findViewById(R.id.tv_sub_total);
            tvSubTotal.setTypeface(OpenSans);
            tvTotalTax = (TextView) itemView.findViewById(R.id.tv_total_tax);
            tvTotalTax.setTypeface(OpenSans);
            tvTotalCost = (TextView) itemView.findViewById(R.id.tv_total_cost);
            tvTotalCost.setTypeface(OpenSansBold);
            tv_other_charge= (TextView) itemView.findViewById(R.id.tv_other_charge);
            tv_other_charge.setTypeface(OpenSans);
            mOtherChargesLinearLayout= (LinearLayout) itemView.findViewById(R.id.linear_other_charges);

            tvTotalLabel=(TextView) itemView.findViewById(R.id.tv_total_label);
            mDiscountLinearLayout = (LinearLayout) itemView.findViewById(R.id.linear_discount);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is passed on as it is. RecyclerView can report NO_POSITION (-1)
                    // while the layout is changing.
                    listener.onItemClicked(getAdapterPosition());
                }
            });

        }

    }

    public interface OnItemClickedListener {
        void onItemClicked(int position);
    }

}
