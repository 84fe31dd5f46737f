/*
 * Lists the payments recorded against an invoice, one InvoicePaymentDetailsList per row, showing
 * the payment method and the transaction amount prefixed with a rupee sign. Rows use the
 * payment_item_list layout. Each ViewHolder loads the regular, light and bold Open Sans faces into
 * the adapter's shared fields, then styles its two cells with the regular one.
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
import com.quaritra.tvsepay.objects.invoicehistory.InvoicePaymentDetailsList;

import java.util.ArrayList;

    public class InvoicePaymentAdapter extends RecyclerView.Adapter<InvoicePaymentAdapter.ViewHolder> {

        private ArrayList<InvoicePaymentDetailsList> invoicePaymentDetailArrayList;
        private Context context;
        private final OnItemClickedListener listener;
        Typeface OpenSans,OpenSansLight,OpenSansBold;

        /**
         * The list is kept by reference, so changes the caller makes to it appear once the adapter
         * is notified.
         */
        public InvoicePaymentAdapter(Context context, ArrayList<InvoicePaymentDetailsList> invoicePaymentDetailArrayList, OnItemClickedListener listener) {
            this.context = context;
            this.invoicePaymentDetailArrayList = invoicePaymentDetailArrayList;
            this.listener = listener;
        }

        @NonNull
        @Override
        public InvoicePaymentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.payment_item_list, parent, false);
            return new InvoicePaymentAdapter.ViewHolder(v);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull InvoicePaymentAdapter.ViewHolder holder, int position) {
            InvoicePaymentDetailsList invoicePaymentDetailsList = invoicePaymentDetailArrayList.get(position);

            holder.mTvPaymentMode.setText(invoicePaymentDetailsList.getPaymentMethod());
            // The amount is shown as the raw string from the item, with no rounding or formatting;
            // only the rupee sign and a space are put in front.
            holder.mTvInvoiceAmount.setText("\u20B9 " +invoicePaymentDetailsList.getTransactionAmount());
        }

        @Override
        public int getItemCount()
        {
            // Returns 0 for a null list, so the RecyclerView shows nothing instead of throwing.
            return invoicePaymentDetailArrayList != null ?  invoicePaymentDetailArrayList.size():0;
        }

        public interface OnItemClickedListener {
            void onItemClicked(int position);
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTvPaymentMode, mTvInvoiceAmount;
            private TextView txtProName,txtRate,txtProQty,txtTaxValue,txtCGST,txtSGST,txtIGST,txtDisc,txtGST,txtTotalValue;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fonts are created from assets each time a holder is built, and the holder then
                // applies the regular face to both text views it binds.
                OpenSans = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
                OpenSansLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
                OpenSansBold = Typeface.createFromAsset(context.getAssets(), "open-sans-bold.ttf");

                // These ids match those used by the refund payment list, which inflates the same
                // layout.
                mTvPaymentMode = itemView.findViewById(R.id.tv_payment_method);
                mTvPaymentMode.setTypeface(OpenSans);

                mTvInvoiceAmount = itemView.findViewById(R.id.tv_invoice_amount);
                mTvInvoiceAmount.setTypeface(OpenSans);


            }
        }
    }
