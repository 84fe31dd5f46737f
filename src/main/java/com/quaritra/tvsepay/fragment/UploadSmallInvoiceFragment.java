/*
 * Lists the sale-invoice items passed in the arguments bundle in a vertical RecyclerView through
 * UploadSaleInvoiceAdapter. The fragment registers itself as the adapter's item-click listener,
 * but clicks do nothing. onAttach stores the context before onCreateView runs, and initViews then
 * hands that context to the adapter.
 */
package com.quaritra.tvsepay.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.adapter.UploadSaleInvoiceAdapter;
import com.quaritra.tvsepay.objects.reports.UploadSaleItems;

import java.util.ArrayList;

public class UploadSmallInvoiceFragment extends Fragment implements UploadSaleInvoiceAdapter.OnItemClickedListener {

    View rootView;
    RecyclerView recyclerViewInvoiceItem;
    UploadSaleInvoiceAdapter uploadSaleInvoiceAdapter;
    Context context;
    Typeface OpenSans;
    Typeface OpenSansLight;
    Typeface OpenSansBold;
    /**
     * Stays null when the fragment has no arguments, and is passed to the adapter as is.
     */
    ArrayList<UploadSaleItems> uploadSaleItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_uploadsmallinvoice_item, container, false);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Must use the same key the caller used when putting the list into the bundle.
            uploadSaleItems = bundle.getParcelableArrayList("invoiceitem");
        }
        initViews();
        return rootView;
    }

    @Override
    public void onItemClicked(int pos) {

    }


    /**
     * The fragment lifecycle calls this before onCreateView, so context is already set when
     * initViews builds the adapter.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void initViews() {

        OpenSans = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        OpenSansLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
        OpenSansBold = Typeface.createFromAsset(getActivity().getAssets(), "open-sans-bold.ttf");

        recyclerViewInvoiceItem = (RecyclerView) rootView.findViewById(R.id.recycle_invoice_item);
        // use a linear layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);


        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerViewInvoiceItem.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list scrolls along with an enclosing scrolling parent
        // instead of taking the scroll itself.
        recyclerViewInvoiceItem.setNestedScrollingEnabled(false);

        // specify an adapter
        uploadSaleInvoiceAdapter = new UploadSaleInvoiceAdapter(context, uploadSaleItems, this);
        recyclerViewInvoiceItem.setAdapter(uploadSaleInvoiceAdapter);


    }

}
