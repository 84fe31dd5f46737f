/*
 * Shows the refunded items of an invoice in a vertical RecyclerView under bold column captions.
 * onCreateView reads the list from the "refunditem" argument and, only when arguments exist, calls
 * initViews. initViews styles four captions and binds the list to InvoiceRefundItemAdapter. Item
 * clicks reach onItemClicked, which takes no action.
 */
package com.quaritra.tvsepay.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.adapter.InvoiceRefundItemAdapter;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceRefundItemList;

import java.util.ArrayList;

public class InvoiceRefundItemFragment extends Fragment implements InvoiceRefundItemAdapter.OnItemClickedListener {

    Typeface OpenSans, OpenSansLight, OpenSansBold;
    Context context;
    View rootView;
    ArrayList<InvoiceRefundItemList> invoiceRefundItemArrayList;
    InvoiceRefundItemAdapter invoiceRefundItemAdapter;
    RecyclerView recyclerViewRefundInvoiceItemAdapter;

    TextView mInvRefName, mInvRefQty, mInvRefMRP, mInvRefSell, mInvRefAmt;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_invoice_refund_item, container, false);

        Bundle refundbundle = this.getArguments();
        // initViews runs only inside this check. Without arguments the RecyclerView gets no layout
        // manager or adapter, and the captions keep their layout defaults.
        if (refundbundle != null) {
            invoiceRefundItemArrayList = refundbundle.getParcelableArrayList("refunditem");
            initViews();
        }
        return rootView;
    }

    private void initViews() {

        this.recyclerViewRefundInvoiceItemAdapter = rootView.findViewById(R.id.recycle_refund_invoice_item);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);

        // Only the bold font is loaded here, so OpenSans and OpenSansLight stay null in this
        // fragment.
        OpenSansBold = Typeface.createFromAsset(getActivity().getAssets(), "open-sans-bold.ttf");
        mInvRefName = rootView.findViewById(R.id.inv_ref_name_cap);
        mInvRefName.setTypeface(OpenSansBold);
        mInvRefSell = rootView.findViewById(R.id.inv_ref_sell_cap);
        mInvRefSell.setTypeface(OpenSansBold);
        mInvRefQty = rootView.findViewById(R.id.inv_ref_qty_cap);
        mInvRefQty.setTypeface(OpenSansBold);
        mInvRefAmt = rootView.findViewById(R.id.inv_ref_amt_cap);
        mInvRefAmt.setTypeface(OpenSansBold);

        // The layout manager is attached after the captions are styled. Nested scrolling is then
        // disabled so the enclosing scrolling parent moves the list.
        this.recyclerViewRefundInvoiceItemAdapter.setLayoutManager(layoutManager);
        this.recyclerViewRefundInvoiceItemAdapter.setNestedScrollingEnabled(false);

        // context was set in onAttach, which runs before onCreateView.
        invoiceRefundItemAdapter = new InvoiceRefundItemAdapter(context, invoiceRefundItemArrayList, this);
        this.recyclerViewRefundInvoiceItemAdapter.setAdapter(invoiceRefundItemAdapter);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Required by InvoiceRefundItemAdapter.OnItemClickedListener; clicks have no effect.
     */
    @Override
    public void onItemClicked(int position) {

    }
}
