/*
 * Holds typed references to the views of the fragment_complaint layout: a send button, two
 * TextViews, an EditText and a MaterialSpinner. Either inflate overload creates the layout and
 * passes it to bind, or a caller can hand bind a view tree it already has. bind looks up each
 * required view by id and builds an instance only when all five are found, so every field of a
 * returned binding points into the tree under getRoot().
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.materialspinner.MaterialSpinner;

public final class FragmentComplaintBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSendComplaint;

    @NonNull
    public final TextView complaintComment;

    @NonNull
    public final TextView complaintFb;

    @NonNull
    public final EditText edtComplaint;

    @NonNull
    public final MaterialSpinner spService;

    private FragmentComplaintBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnSendComplaint, @NonNull TextView complaintComment,
            @NonNull TextView complaintFb, @NonNull EditText edtComplaint,
            @NonNull MaterialSpinner spService) {
        this.rootView = rootView;
        this.btnSendComplaint = btnSendComplaint;
        this.complaintComment = complaintComment;
        this.complaintFb = complaintFb;
        this.edtComplaint = edtComplaint;
        this.spService = spService;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentComplaintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentComplaintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout parameters and the
        // attaching happens separately below. If attachToParent is true, parent must not be null,
        // or the addView call fails.
        View root = inflater.inflate(R.layout.fragment_complaint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentComplaintBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores id before its lookup, so after a break id names the first missing view
        // in this order. For example, if btn_send_complaint is found but complaint_comment is not,
        // the exception names complaint_comment and the last three ids are never searched.
        missingId: {
            id = R.id.btn_send_complaint;
            Button btnSendComplaint = ViewBindings.findChildViewById(rootView, id);
            if (btnSendComplaint == null) {
                break missingId;
            }

            id = R.id.complaint_comment;
            TextView complaintComment = ViewBindings.findChildViewById(rootView, id);
            if (complaintComment == null) {
                break missingId;
            }

            id = R.id.complaint_fb;
            TextView complaintFb = ViewBindings.findChildViewById(rootView, id);
            if (complaintFb == null) {
                break missingId;
            }

            id = R.id.edt_complaint;
            EditText edtComplaint = ViewBindings.findChildViewById(rootView, id);
            if (edtComplaint == null) {
                break missingId;
            }

            id = R.id.sp_Service;
            MaterialSpinner spService = ViewBindings.findChildViewById(rootView, id);
            if (spService == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout. The root itself is taken as
            // given and is not looked up by id.
            return new FragmentComplaintBinding((LinearLayout) rootView, btnSendComplaint,
                    complaintComment, complaintFb, edtComplaint, spService);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
