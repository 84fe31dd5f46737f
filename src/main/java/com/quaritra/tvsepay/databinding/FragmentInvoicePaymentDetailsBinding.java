/*
 * Binds the fragment_invoice_payment_details layout, a LinearLayout root with a RecyclerView and
 * two TextViews, exposed as public fields. inflate creates the tree and passes it to bind. bind
 * finds the three views by id in the order recycle_payment_detail, tv_Amount, tv_PayMode, and
 * throws on the first that is missing, so a returned binding has all three set.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class FragmentInvoicePaymentDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclePaymentDetail;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvPayMode;

    /**
     * Private; only bind calls it, after every lookup has returned a view.
     */
    private FragmentInvoicePaymentDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclePaymentDetail, @NonNull TextView tvAmount,
            @NonNull TextView tvPayMode) {
        this.rootView = rootView;
        this.recyclePaymentDetail = recyclePaymentDetail;
        this.tvAmount = tvAmount;
        this.tvPayMode = tvPayMode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInvoicePaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInvoicePaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching, using parent only for layout params. It is added
        // afterwards when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_invoice_payment_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInvoicePaymentDetailsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If tv_Amount is missing, id already holds R.id.tv_Amount when the break happens, so the
        // exception names tv_Amount and tv_PayMode is not searched.
        missingId: {
            id = R.id.recycle_payment_detail;
            RecyclerView recyclePaymentDetail = ViewBindings.findChildViewById(rootView, id);
            if (recyclePaymentDetail == null) {
                break missingId;
            }

            id = R.id.tv_Amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_PayMode;
            TextView tvPayMode = ViewBindings.findChildViewById(rootView, id);
            if (tvPayMode == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout. If it is another type, a
            // ClassCastException is thrown even though all three views were found.
            return new FragmentInvoicePaymentDetailsBinding((LinearLayout) rootView,
                    recyclePaymentDetail, tvAmount, tvPayMode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
