/*
 * Shows the line items of an invoice, passed in through fragment arguments, beneath a header row
 * of bold column captions. onCreateView reads the item list, a caption-background flag and a pay
 * mode from the bundle. initViews then styles the captions, adds a rupee sign to three of them,
 * and hands the list and pay mode to InvoiceItemAdapter in a vertical RecyclerView. Item clicks
 * reach onItemClicked, which takes no action.
 */
package com.quaritra.tvsepay.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.adapter.InvoiceItemAdapter;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceItems;

import java.util.ArrayList;

public class InvoiceItemFragment extends Fragment implements InvoiceItemAdapter.OnItemClickedListener {

    View rootView;
    ArrayList<InvoiceItems> invoiceItemsArrayList;
    InvoiceItemAdapter invoiceItemAdapter;
    Typeface OpenSans, OpenSansLight, OpenSansBold;
    RecyclerView recyclerViewInvoiceItem;
    LinearLayout linearCaplayoutfirst,linearCaplayoutsec;
    /**
     * When the bundle sets this, both caption rows get the light-gray caption color. It stays
     * false when there are no arguments.
     */
    boolean capBackgotundflag=false;
    /**
     * Assigned in onAttach, which runs before onCreateView, so it is set by the time initViews
     * builds the adapter.
     */
    Context context;

    TextView tv_name,
            tv_rate,
            tv_qty,
            tv_tax,
            tv_cgst,
            tv_sgst,
            tv_igst,
            tv_gst,
            tv_total;
    private String paymode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_invoice_item, container, false);

        // Without arguments, the item list and paymode stay null and are passed to the adapter as
        // null.
        Bundle invoicebundle = this.getArguments();
        if (invoicebundle != null) {
            invoiceItemsArrayList = invoicebundle.getParcelableArrayList("invoiceitem");
            capBackgotundflag=invoicebundle.getBoolean("capbackground");
            paymode=invoicebundle.getString("paymode");
        }

        initViews();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void initViews() {

        // All three fonts are loaded from assets, but the captions below only use the bold one.
        OpenSans = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        OpenSansLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
        OpenSansBold = Typeface.createFromAsset(getActivity().getAssets(), "open-sans-bold.ttf");
        linearCaplayoutfirst=rootView.findViewById(R.id.id_linear_caption);
        linearCaplayoutsec=rootView.findViewById(R.id.id_linear_cap_next_line);
        if(capBackgotundflag){
            linearCaplayoutfirst.setBackgroundColor(getActivity().getResources().getColor(R.color.light_gray_pay_caption));
            linearCaplayoutsec.setBackgroundColor(getActivity().getResources().getColor(R.color.light_gray_pay_caption));

        }
        this.recyclerViewInvoiceItem = rootView.findViewById(R.id.recycle_invoice_item);

        tv_name =  rootView.findViewById(R.id.tv_name);
        tv_name.setTypeface(OpenSansBold);
        tv_rate =  rootView.findViewById(R.id.tv_rate);
        tv_rate.setTypeface(OpenSansBold);
        // The caption becomes the localized price label followed by " (₹)". The same pattern is
        // used for the amount and GST captions.
        tv_rate.setText(getString(R.string.price_history_items)+" (\u20b9)");
        tv_qty =  rootView.findViewById(R.id.tv_qty);
        tv_qty.setTypeface(OpenSansBold);
        tv_tax =  rootView.findViewById(R.id.tv_tax);
        tv_tax.setTypeface(OpenSansBold);
        tv_tax.setText(getString(R.string.amount)+" (\u20b9)");
        tv_cgst =  rootView.findViewById(R.id.tv_cgst);
        tv_cgst.setTypeface(OpenSansBold);
        tv_sgst =  rootView.findViewById(R.id.tv_sgst);
        tv_sgst.setTypeface(OpenSansBold);
        tv_igst =  rootView.findViewById(R.id.tv_igst);
        tv_igst.setTypeface(OpenSansBold);
        tv_gst =  rootView.findViewById(R.id.tv_gst);
        tv_gst.setTypeface(OpenSansBold);
        tv_gst.setText(getString(R.string.gst_label)+" (\u20b9)");
        tv_total = rootView.findViewById(R.id.tv_total);
        tv_total.setTypeface(OpenSansBold);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        this.recyclerViewInvoiceItem.setLayoutManager(layoutManager);
        // Disabling nested scrolling hands scroll gestures to the enclosing scrolling parent, so
        // the list scrolls with the page.
        this.recyclerViewInvoiceItem.setNestedScrollingEnabled(false);

        invoiceItemAdapter = new InvoiceItemAdapter(context, invoiceItemsArrayList, this,paymode);
        this.recyclerViewInvoiceItem.setAdapter(invoiceItemAdapter);

    }

    /**
     * Required by InvoiceItemAdapter.OnItemClickedListener; a click on a row does nothing here.
     */
    @Override
    public void onItemClicked(int position) {

    }
}
