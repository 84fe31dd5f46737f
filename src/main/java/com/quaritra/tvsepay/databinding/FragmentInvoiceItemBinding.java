/*
 * Binds the fragment_invoice_item layout, a LinearLayout root holding two inner LinearLayouts, a
 * RecyclerView and ten TextViews, and exposes each through a public field. Callers get an instance
 * either from inflate, which creates the tree and passes it on, or from bind with a tree they
 * already hold. bind searches the thirteen ids in a fixed order and stops and throws at the first
 * one absent, so every field of a returned instance is set.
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

public final class FragmentInvoiceItemBinding implements ViewBinding {
    /**
     * The inflated view itself. idLinearCapNextLine and idLinearCaption are separate LinearLayouts
     * found beneath it by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout idLinearCapNextLine;

    @NonNull
    public final LinearLayout idLinearCaption;

    @NonNull
    public final RecyclerView recycleInvoiceItem;

    @NonNull
    public final TextView tvCgst;

    @NonNull
    public final TextView tvGst;

    /**
     * tvGst and tvGst1 are two distinct TextViews bound from tv_gst and tv_gst1. The ids differ
     * only in the trailing digit, so take care to keep them apart when editing either list.
     */
    @NonNull
    public final TextView tvGst1;

    @NonNull
    public final TextView tvIgst;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvQty;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final TextView tvSgst;

    @NonNull
    public final TextView tvTax;

    @NonNull
    public final TextView tvTotal;

    /**
     * Ten of the thirteen parameters are TextViews, so a change of order here or in bind's return
     * would still compile but wire the wrong text views. Keep both lists in the same order.
     */
    private FragmentInvoiceItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout idLinearCapNextLine, @NonNull LinearLayout idLinearCaption,
            @NonNull RecyclerView recycleInvoiceItem, @NonNull TextView tvCgst,
            @NonNull TextView tvGst, @NonNull TextView tvGst1, @NonNull TextView tvIgst,
            @NonNull TextView tvName, @NonNull TextView tvQty, @NonNull TextView tvRate,
            @NonNull TextView tvSgst, @NonNull TextView tvTax, @NonNull TextView tvTotal) {
        this.rootView = rootView;
        this.idLinearCapNextLine = idLinearCapNextLine;
        this.idLinearCaption = idLinearCaption;
        this.recycleInvoiceItem = recycleInvoiceItem;
        this.tvCgst = tvCgst;
        this.tvGst = tvGst;
        this.tvGst1 = tvGst1;
        this.tvIgst = tvIgst;
        this.tvName = tvName;
        this.tvQty = tvQty;
        this.tvRate = tvRate;
        this.tvSgst = tvSgst;
        this.tvTax = tvTax;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInvoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInvoiceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only shapes the root's layout parameters. The root
        // joins parent only through addView below, which requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_invoice_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInvoiceItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run from id_linear_cap_next_line to tv_total. For example, with tv_cgst and
        // tv_igst both absent, the block exits at tv_cgst, so the exception names tv_cgst and
        // tv_igst is never checked.
        missingId: {
            id = R.id.id_linear_cap_next_line;
            LinearLayout idLinearCapNextLine = ViewBindings.findChildViewById(rootView, id);
            if (idLinearCapNextLine == null) {
                break missingId;
            }

            id = R.id.id_linear_caption;
            LinearLayout idLinearCaption = ViewBindings.findChildViewById(rootView, id);
            if (idLinearCaption == null) {
                break missingId;
            }

            id = R.id.recycle_invoice_item;
            RecyclerView recycleInvoiceItem = ViewBindings.findChildViewById(rootView, id);
            if (recycleInvoiceItem == null) {
                break missingId;
            }

            id = R.id.tv_cgst;
            TextView tvCgst = ViewBindings.findChildViewById(rootView, id);
            if (tvCgst == null) {
                break missingId;
            }

            id = R.id.tv_gst;
            TextView tvGst = ViewBindings.findChildViewById(rootView, id);
            if (tvGst == null) {
                break missingId;
            }

            id = R.id.tv_gst1;
            TextView tvGst1 = ViewBindings.findChildViewById(rootView, id);
            if (tvGst1 == null) {
                break missingId;
            }

            id = R.id.tv_igst;
            TextView tvIgst = ViewBindings.findChildViewById(rootView, id);
            if (tvIgst == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_qty;
            TextView tvQty = ViewBindings.findChildViewById(rootView, id);
            if (tvQty == null) {
                break missingId;
            }

            id = R.id.tv_rate;
            TextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            id = R.id.tv_sgst;
            TextView tvSgst = ViewBindings.findChildViewById(rootView, id);
            if (tvSgst == null) {
                break missingId;
            }

            id = R.id.tv_tax;
            TextView tvTax = ViewBindings.findChildViewById(rootView, id);
            if (tvTax == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout. Otherwise a ClassCastException
            // is thrown even though all thirteen children were found.
            return new FragmentInvoiceItemBinding((LinearLayout) rootView, idLinearCapNextLine,
                    idLinearCaption, recycleInvoiceItem, tvCgst, tvGst, tvGst1, tvIgst, tvName,
                    tvQty, tvRate, tvSgst, tvTax, tvTotal);
        }
        // getResourceName returns the id's name in package:type/entry form, so the message gives a
        // readable name instead of the int value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
