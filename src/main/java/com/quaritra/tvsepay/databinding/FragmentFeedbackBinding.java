/*
 * Wraps the fragment_feedback layout, a LinearLayout root holding two TextViews, a Button and an
 * EditText, and exposes each as a public field. The inflate overloads create the tree and call
 * bind. bind looks up the four views by id in a fixed order and throws a NullPointerException
 * naming the first it cannot find, so a returned object never has an unset field.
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

public final class FragmentFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView Feedbackresponse;

    @NonNull
    public final Button btnSendFeedback;

    @NonNull
    public final EditText edtFeedback;

    /**
     * feedback is looked up last, so a missing feedback view is reported only when the other three
     * were all found.
     */
    @NonNull
    public final TextView feedback;

    private FragmentFeedbackBinding(@NonNull LinearLayout rootView,
            @NonNull TextView Feedbackresponse, @NonNull Button btnSendFeedback,
            @NonNull EditText edtFeedback, @NonNull TextView feedback) {
        this.rootView = rootView;
        this.Feedbackresponse = Feedbackresponse;
        this.btnSendFeedback = btnSendFeedback;
        this.edtFeedback = edtFeedback;
        this.feedback = feedback;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, the view is not in parent until addView runs. With the
        // one-argument inflate, parent is null, so the root is left unattached and gets no parent
        // layout parameters.
        View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeedbackBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // For example, if edt_feedback is missing, id still holds R.id.edt_feedback when the block
        // is left, and the message is the fixed prefix followed by that id's full resource name.
        missingId: {
            id = R.id.Feedbackresponse;
            TextView Feedbackresponse = ViewBindings.findChildViewById(rootView, id);
            if (Feedbackresponse == null) {
                break missingId;
            }

            id = R.id.btn_send_feedback;
            Button btnSendFeedback = ViewBindings.findChildViewById(rootView, id);
            if (btnSendFeedback == null) {
                break missingId;
            }

            id = R.id.edt_feedback;
            EditText edtFeedback = ViewBindings.findChildViewById(rootView, id);
            if (edtFeedback == null) {
                break missingId;
            }

            id = R.id.feedback;
            TextView feedback = ViewBindings.findChildViewById(rootView, id);
            if (feedback == null) {
                break missingId;
            }

            return new FragmentFeedbackBinding((LinearLayout) rootView, Feedbackresponse,
                    btnSendFeedback, edtFeedback, feedback);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
