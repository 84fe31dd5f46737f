/*
 * Shows the payment lines of an invoice in a vertical RecyclerView under two bold captions, pay
 * mode and amount. onCreateView reads the list from the "invoicepaymentdetails" argument and
 * initViews binds it to InvoicePaymentAdapter. Item clicks reach onItemClicked, which takes no
 * action.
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
import com.quaritra.tvsepay.adapter.InvoicePaymentAdapter;
import com.quaritra.tvsepay.objects.invoicehistory.InvoicePaymentDetailsList;

import java.util.ArrayList;

public class InvoicePaymentDetailsFragment extends Fragment implements InvoicePaymentAdapter.OnItemClickedListener {

    Typeface OpenSans, OpenSansLight, OpenSansBold;
    Context context;
    View rootView;
    RecyclerView recyclerViewPaymentDetail;

    ArrayList<InvoicePaymentDetailsList> invoicePaymentArrayList;
    InvoicePaymentAdapter invoicePaymentAdapter;

    TextView tv_PayMode, tv_Amount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_invoice_payment_details, container, false);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Without arguments the list stays null. initViews still runs and passes null to the
            // adapter.
            invoicePaymentArrayList = bundle.getParcelableArrayList("invoicepaymentdetails");
        }
        initViews();
        return rootView;
    }

    private void initViews() {
        // Three fonts are loaded, but only the bold one is applied, to the two captions.
        OpenSans = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        OpenSansLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
        OpenSansBold = Typeface.createFromAsset(getActivity().getAssets(), "open-sans-bold.ttf");

        this.recyclerViewPaymentDetail = rootView.findViewById(R.id.recycle_payment_detail);

        tv_PayMode = rootView.findViewById(R.id.tv_PayMode);
        tv_PayMode.setTypeface(OpenSansBold);
        tv_Amount = rootView.findViewById(R.id.tv_Amount);
        tv_Amount.setTypeface(OpenSansBold);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        this.recyclerViewPaymentDetail.setLayoutManager(layoutManager);
        // Disabling nested scrolling lets the enclosing scrolling parent move the list with the
        // page.
        this.recyclerViewPaymentDetail.setNestedScrollingEnabled(false);

        // context was set in onAttach, which runs before onCreateView.
        invoicePaymentAdapter = new InvoicePaymentAdapter(context, invoicePaymentArrayList, this);
        this.recyclerViewPaymentDetail.setAdapter(invoicePaymentAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Required by InvoicePaymentAdapter.OnItemClickedListener; clicks have no effect.
     */
    @Override
    public void onItemClicked(int position) {

    }
}
