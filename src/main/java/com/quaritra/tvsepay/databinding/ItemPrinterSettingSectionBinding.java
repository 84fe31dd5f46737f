/*
 * Holds typed references to a printer-setting section layout: a title, a token label, a Material
 * switch and a container for option views. inflate builds the layout and passes its root to bind,
 * and bind can also wrap a view that is already inflated. bind resolves all four children once and
 * throws with the resource name of the first one it cannot find.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.quaritra.tvsepay.R;

/**
 * The constructor is private, so bind is the only path that creates an instance, and it checks
 * every reference for null first.
 */
public final class ItemPrinterSettingSectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Container whose children are not bound here, so callers add or find option views inside it
     * themselves.
     */
    @NonNull
    public final LinearLayout layoutOptions;

    @NonNull
    public final TextView tokenLabel;

    @NonNull
    public final SwitchMaterial tokenSwitch;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only stores the references that bind has already checked.
     */
    private ItemPrinterSettingSectionBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutOptions, @NonNull TextView tokenLabel,
            @NonNull SwitchMaterial tokenSwitch, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.layoutOptions = layoutOptions;
        this.tokenLabel = tokenLabel;
        this.tokenSwitch = tokenSwitch;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrinterSettingSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrinterSettingSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false, and any attaching happens through addView, so bind
        // always gets the layout root. A given parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.item_printer_setting_section, parent, false);
        // attachToParent true with a null parent fails in addView with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPrinterSettingSectionBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Checked in this order, so when several views are missing, the first one in the sequence
        // (layoutOptions before tokenLabel, and so on) is the one reported.
        missingId: {
            id = R.id.layoutOptions;
            LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
            if (layoutOptions == null) {
                break missingId;
            }

            id = R.id.tokenLabel;
            TextView tokenLabel = ViewBindings.findChildViewById(rootView, id);
            if (tokenLabel == null) {
                break missingId;
            }

            id = R.id.tokenSwitch;
            SwitchMaterial tokenSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tokenSwitch == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemPrinterSettingSectionBinding((LinearLayout) rootView, layoutOptions,
                    tokenLabel, tokenSwitch, tvTitle);
        }
        // The missing view is reported by resource name, not by its raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
