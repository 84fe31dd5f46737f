/*
 * Binds the fragment_fastcheckout layout: a ConstraintLayout root holding a RecyclerView and an
 * AppCompatButton, reached through the two public fields. inflate builds the tree and forwards it
 * to bind, which finds both views by id and throws if either is absent, so a returned binding
 * always holds both.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class FragmentFastcheckoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView RecyclerviewFastcheckout;

    @NonNull
    public final AppCompatButton btnFastcheckout;

    /**
     * Private, so instances come only from bind after both lookups have succeeded.
     */
    private FragmentFastcheckoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView RecyclerviewFastcheckout,
            @NonNull AppCompatButton btnFastcheckout) {
        this.rootView = rootView;
        this.RecyclerviewFastcheckout = RecyclerviewFastcheckout;
        this.btnFastcheckout = btnFastcheckout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFastcheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFastcheckoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and then adds the root to parent itself when asked. A
        // null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_fastcheckout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFastcheckoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Recyclerview_Fastcheckout is checked before btn_Fastcheckout. If both are missing, the
        // message names the RecyclerView's id and the button is never searched.
        missingId: {
            id = R.id.Recyclerview_Fastcheckout;
            RecyclerView RecyclerviewFastcheckout = ViewBindings.findChildViewById(rootView, id);
            if (RecyclerviewFastcheckout == null) {
                break missingId;
            }

            id = R.id.btn_Fastcheckout;
            AppCompatButton btnFastcheckout = ViewBindings.findChildViewById(rootView, id);
            if (btnFastcheckout == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout; the lookups above do
            // not check this.
            return new FragmentFastcheckoutBinding((ConstraintLayout) rootView,
                    RecyclerviewFastcheckout, btnFastcheckout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
