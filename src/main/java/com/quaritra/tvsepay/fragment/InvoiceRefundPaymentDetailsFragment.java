/*
 * Shows the refund payment lines of an invoice in a vertical RecyclerView. onCreateView reads the
 * list from the "refunditempayment" argument, then initViews binds it to
 * InvoiceRefundPaymentAdapter. Item clicks reach onItemClicked, which takes no action.
 */
package com.quaritra.tvsepay.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.adapter.InvoiceRefundPaymentAdapter;
import com.quaritra.tvsepay.objects.invoicehistory.InvoiceRefundPaymentDetailsList;

import java.util.ArrayList;

public class InvoiceRefundPaymentDetailsFragment extends Fragment implements InvoiceRefundPaymentAdapter.OnItemClickedListener{
    Context context;
    View rootView;
    RecyclerView recyclerViewRefundPaymentDetails;
    ArrayList<InvoiceRefundPaymentDetailsList> invoiceRefundPaymentDetailsArrayList;
    InvoiceRefundPaymentAdapter invoiceRefundPaymentAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_invoice_refund_payment_details, container, false);
        Bundle refundbundle = this.getArguments();
        if (refundbundle != null) {
            // Without arguments the list stays null, but initViews still runs and passes null to
            // the adapter.
            invoiceRefundPaymentDetailsArrayList = refundbundle.getParcelableArrayList("refunditempayment");
        }
        initViews();

        return rootView;
    }

    private void initViews(){

        recyclerViewRefundPaymentDetails=rootView.findViewById(R.id.recycle_refund_payment_details);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        layoutManager.setSmoothScrollbarEnabled(true);

        recyclerViewRefundPaymentDetails.setLayoutManager(layoutManager);
        // Disabling nested scrolling lets the enclosing scrolling parent move the list with the
        // rest of the page.
        recyclerViewRefundPaymentDetails.setNestedScrollingEnabled(false);
        // context comes from onAttach, which runs before onCreateView.
        invoiceRefundPaymentAdapter=new InvoiceRefundPaymentAdapter(context,invoiceRefundPaymentDetailsArrayList,this);
        recyclerViewRefundPaymentDetails.setAdapter(invoiceRefundPaymentAdapter);
    }

    /**
     * The attached context is stored so initViews can pass it to the adapter.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context =context;
    }

    /**
     * Required by InvoiceRefundPaymentAdapter.OnItemClickedListener; a click on a row does nothing
     * here.
     */
    @Override
    public void onItemClicked(int position) {

    }


}
