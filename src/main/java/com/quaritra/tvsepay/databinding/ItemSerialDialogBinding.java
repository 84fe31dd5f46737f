/*
 * Binds the serial-port dialog layout: an editable port field, a baud-rate spinner and two text
 * labels, all held as final references. inflate creates the view tree and passes its root to bind,
 * and bind resolves each child in a fixed order. If any child is absent, bind throws with the
 * resource name of the first missing one instead of returning a partly filled binding.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

/**
 * Created only through bind, because the constructor is private. Every public field is therefore
 * non-null for the life of the instance.
 */
public final class ItemSerialDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edSerialPort;

    /**
     * The spinner is bound without an adapter, so callers must supply its choices before a baud
     * rate can be selected.
     */
    @NonNull
    public final Spinner spSerialBaudrate;

    @NonNull
    public final TextView tvSerialBaudrate;

    @NonNull
    public final TextView tvSerialPort;

    /**
     * Plain assignment, because bind has already null-checked each argument.
     */
    private ItemSerialDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText edSerialPort,
            @NonNull Spinner spSerialBaudrate, @NonNull TextView tvSerialBaudrate,
            @NonNull TextView tvSerialPort) {
        this.rootView = rootView;
        this.edSerialPort = edSerialPort;
        this.spSerialBaudrate = spSerialBaudrate;
        this.tvSerialBaudrate = tvSerialBaudrate;
        this.tvSerialPort = tvSerialPort;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSerialDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSerialDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching even when a parent is given, so the parent only supplies
        // layout params and bind always starts from the layout's root.
        View root = inflater.inflate(R.layout.item_serial_dialog, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSerialDialogBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // The order here decides which id is reported: with both the port field and the spinner
        // missing, id still holds R.id.ed_serial_port when the break happens, so only that one is
        // named.
        missingId: {
            id = R.id.ed_serial_port;
            EditText edSerialPort = ViewBindings.findChildViewById(rootView, id);
            if (edSerialPort == null) {
                break missingId;
            }

            id = R.id.sp_serial_baudrate;
            Spinner spSerialBaudrate = ViewBindings.findChildViewById(rootView, id);
            if (spSerialBaudrate == null) {
                break missingId;
            }

            id = R.id.tv_serial_baudrate;
            TextView tvSerialBaudrate = ViewBindings.findChildViewById(rootView, id);
            if (tvSerialBaudrate == null) {
                break missingId;
            }

            id = R.id.tv_serial_port;
            TextView tvSerialPort = ViewBindings.findChildViewById(rootView, id);
            if (tvSerialPort == null) {
                break missingId;
            }

            // All four lookups succeeded to get here. The cast requires the root to be a
            // LinearLayout.
            return new ItemSerialDialogBinding((LinearLayout) rootView, edSerialPort, spSerialBaudrate,
                    tvSerialBaudrate, tvSerialPort);
        }
        // getResourceName gives the full name of the missing view for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
