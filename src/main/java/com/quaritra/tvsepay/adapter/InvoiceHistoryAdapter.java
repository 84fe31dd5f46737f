/*
 * Binds invoice history entries to history_list_row_layout rows showing invoice number, date,
 * subtotal, tax, other charges, discount, total cost and status. Util.isConnected decides whether
 * the number and status come from the server-side fields or from the invoice's internal info.
 * Amount strings are parsed with Double.parseDouble or passed as text to Util.round with two
 * places, then prefixed with the rupee sign. A row click reports only the adapter position, so the
 * listener must map it back to the same list it handed in.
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
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceHistoryList;
import com.quaritra.tvsepay.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class InvoiceHistoryAdapter extends RecyclerView.Adapter<InvoiceHistoryAdapter.ViewHolder> {

    private static final String TAG = InvoiceHistoryAdapter.class.getSimpleName();
    /**
     * Kept as the caller's reference; the positions passed to the listener index into this list.
     */
    private ArrayList<InvoiceHistoryList> invoiceHistoryLists;
    private Context context;
    /**
     * Shared by all holders and reassigned from the asset files each time a ViewHolder is built.
     */
    Typeface OpenSans, OpenSansLight, OpenSansBold;
    private final OnItemClickedListener listener;

    public InvoiceHistoryAdapter(Context context, ArrayList<InvoiceHistoryList> invoiceHistoryLists, OnItemClickedListener listener) {
        this.context = context;
        this.invoiceHistoryLists = invoiceHistoryLists;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.history_list_row_layout, parent, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout history_item_layout;
        protected TextView tvInvoiceNumber;
        protected TextView tvDate;
        protected TextView tvSubTotal;
        protected TextView tvTotalTax;
        protected TextView tvTotalCost;
        protected TextView tv_Status;
        protected TextView tv_other_charge;
        protected LinearLayout mOtherChargesLinearLayout;
        protected TextView tvTotalLabel;
        protected TextView tvGSTN;
        protected TextView tvName;
        /**
         * This is the view the discount amount is written to; it gets no typeface.
         */
        private TextView tv_Discount;
        protected TextView tvDiscount;
        protected LinearLayout mDiscountLinearLayout;

        public ViewHolder(View itemView) {
            super(itemView);


            // Uses the outer adapter's context, which must already be set when RecyclerView
            // creates the first holder.
            OpenSans = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            OpenSansLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
            OpenSansBold = Typeface.createFromAsset(context.getAssets(), "open-sans-bold.ttf");


            history_item_layout = (LinearLayout) itemView.findViewById(R.id.history_item_layout);


            tv_Status = (TextView) itemView.findViewById(R.id.tv_Status);
            tv_Status.setTypeface(OpenSansBold);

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

            tv_other_charge = itemView.findViewById(R.id.tv_other_charge);
            tv_other_charge.setTypeface(OpenSans);

            mOtherChargesLinearLayout = itemView.findViewById(R.id.linear_other_charges);
            tvTotalLabel = itemView.findViewById(R.id.tv_total_label);

            tv_Discount = itemView.findViewById(R.id.tv_discount);
            mDiscountLinearLayout = itemView.findViewById(R.id.linear_discount);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is passed unchecked and can be RecyclerView.NO_POSITION (-1)
                    // during a data change, so the listener has to handle that value.
                    listener.onItemClicked(getAdapterPosition());
                }
            });

        }
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final InvoiceHistoryList invoiceHistoryList = invoiceHistoryLists.get(position);

        // Offline entries with internal info show the localized reference label, "# " and the raw
        // invoice number. Every other case goes through the Inv. # branches below.
        if (!Util.isConnected(context) && invoiceHistoryList.getInvoiceInternalInfo() != null) {
            holder.tvInvoiceNumber.setText(context.getString(R.string.inv_ref_no) + "# " + invoiceHistoryList.getInvoiceNumber());

        } else {

            // The formatted number wins only when it is non-null and non-empty; otherwise the raw
            // invoice number is shown.
            if (invoiceHistoryList.getFormattedInvoiceNumber() != null &&
                    !invoiceHistoryList.getFormattedInvoiceNumber().equalsIgnoreCase("")) {
                holder.tvInvoiceNumber.setText("Inv. # " + invoiceHistoryList.getFormattedInvoiceNumber());

            } else {
                holder.tvInvoiceNumber.setText("Inv. # " + invoiceHistoryList.getInvoiceNumber());
            }
        }

        String invoiceDate = invoiceHistoryList.getInvoiceDate();


        // The parse pattern is picked from the separator. "-" uses dd-MM-yyyy with 24-hour time;
        // both connectivity branches use the same pattern. "/" uses 24-hour HH. Anything else is
        // tried as slashes with 24-hour time. invoiceDate must not be null.
        Date date = null;
        try {
            if (invoiceDate.contains("-")) {

                if (Util.isConnected(context)) {
                    date = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(invoiceDate);

                } else {
                    date = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(invoiceDate);

                }
            } else if (invoiceDate.contains("/")) {
                date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(invoiceDate);
            } else {
                date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(invoiceDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A ParseException is only logged, and the raw date string is then shown as it is.
        // The output shortens the year to two digits and keeps 24-hour time.
        String formattedDate = date != null ? new SimpleDateFormat("dd-MM-yy HH:mm:ss").format(date) : invoiceDate;


        String dateInfo = context.getString(R.string.date_label) + " " + formattedDate;
        SpannableStringBuilder billdate = new SpannableStringBuilder(dateInfo);
        holder.tvDate.setText(billdate);


        // Freight, insurance, packaging and other charges must each be a parseable number string.
        // A null value throws NullPointerException and a non-numeric one throws
        // NumberFormatException, and either exception aborts the bind.
        Double other_charge = Double.parseDouble(invoiceHistoryList.getFreight()) + Double.parseDouble(invoiceHistoryList.getInsurance()) +
                Double.parseDouble(invoiceHistoryList.getPackagingCharges()) + Double.parseDouble(invoiceHistoryList.getOtherCharges());

        // Only a value of exactly one space skips this step; in that case the recycled view keeps
        // whatever subtotal it showed before. A null subtotal would throw here. The tax check
        // below follows the same rule.
        if (!invoiceHistoryList.getInvoiceSubTotal().equalsIgnoreCase(" ")) {
            String subTotal = invoiceHistoryList.getInvoiceSubTotal();
            SpannableStringBuilder totalAmount = new SpannableStringBuilder("\u20B9 " +
                    Util.round(subTotal, 2));
            holder.tvSubTotal.setText(totalAmount);

        }
        if (!invoiceHistoryList.getInvoiceTotalTax().equalsIgnoreCase(" ")) {
            String totalTax = invoiceHistoryList.getInvoiceTotalTax();
            SpannableStringBuilder totalAmount = new SpannableStringBuilder("\u20B9 " +
                    Util.round(totalTax, 2));
            holder.tvTotalTax.setText(totalAmount);
        }

        // The four charges are summed and turned back into text with String.valueOf. For example,
        // 10 + 5.5 + 0 + 0 gives "15.5", which Util.round then formats to two places.
        String othr_chrg = String.valueOf(Double.parseDouble(invoiceHistoryList.getFreight()) + Double.parseDouble(invoiceHistoryList.getInsurance())
                + Double.parseDouble(invoiceHistoryList.getPackagingCharges()) + Double.parseDouble(invoiceHistoryList.getOtherCharges()));
        SpannableStringBuilder other_charges = new SpannableStringBuilder("\u20B9 " +
                Util.round(othr_chrg, 2));
        holder.tv_other_charge.setText(other_charges);
        // Defaults to zero when the discount is null, so the row shows the rounded value of "0.0".
        // A non-numeric discount string would still throw.
        Double Discount = 0D;

        if (invoiceHistoryList.getInvoiceDiscount() != null)
            Discount = Double.parseDouble(invoiceHistoryList.getInvoiceDiscount());

        holder.tv_Discount.setText("\u20B9 " + Util.round(String.valueOf(Discount), 2));


        // The total is parsed and then re-stringified through "" + totalcost. For example, "1200"
        // becomes "1200.0" before rounding, and a null total throws.
        Double totalcost = Double.parseDouble(invoiceHistoryList.getInvoiceTotalCost());
        String amount = "\u20B9 " + Util.round("" + totalcost, 2);
        SpannableStringBuilder totalAmount = new SpannableStringBuilder(amount);
        holder.tvTotalCost.setText(totalAmount);

        // While online, a non-empty server status is shown. Otherwise the internal info's status
        // is used. With neither present, tv_Status keeps the text from this holder's previous
        // binding.
        if (invoiceHistoryList.getInvoiceStatus() != null && !invoiceHistoryList.getInvoiceStatus().isEmpty() && Util.isConnected(context)) {

            holder.tv_Status.setText(invoiceHistoryList.getInvoiceStatus());

        } else if (invoiceHistoryList.getInvoiceInternalInfo() != null) {
            holder.tv_Status.setText(invoiceHistoryList.getInvoiceInternalInfo().getInvoiceStatus());
        }

    }


    /**
     * Only an int position is delivered, unlike the record-based listener in CreditHistoryAdapter.
     */
    public interface OnItemClickedListener {
        public void onItemClicked(int position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never indexes into it.
        return invoiceHistoryLists != null ? invoiceHistoryLists.size() : 0;
    }


}
