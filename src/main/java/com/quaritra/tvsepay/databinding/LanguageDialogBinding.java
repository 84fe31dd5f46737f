/*
 * Binds the language-choice dialog layout: a title, a radio group holding English, Hindi and
 * Telugu buttons, and submit and cancel controls. inflate builds the layout and hands its root to
 * bind, and bind can also wrap a view inflated elsewhere. bind looks up all seven children once,
 * in a fixed order, and throws with the resource name of the first missing one. The resulting
 * references are final, so the binding stays tied to that one view tree.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

/**
 * The constructor is private, so bind is the only factory and no field can be null.
 */
public final class LanguageDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound as a TextView, not a Button, so callers reach it only through the TextView API, such
     * as click listeners and text.
     */
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final Button btnSubmitLang;

    @NonNull
    public final RadioButton radioEng;

    /**
     * The group is a separate reference from its three buttons. Callers can read the checked id
     * from the group or test each button directly.
     */
    @NonNull
    public final RadioGroup radioGroupLang;

    @NonNull
    public final RadioButton radioHin;

    @NonNull
    public final RadioButton radioTelugu;

    @NonNull
    public final TextView txtUpdatetitle;

    /**
     * Stores the already checked references without further checks.
     */
    private LanguageDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
            @NonNull Button btnSubmitLang, @NonNull RadioButton radioEng,
            @NonNull RadioGroup radioGroupLang, @NonNull RadioButton radioHin,
            @NonNull RadioButton radioTelugu, @NonNull TextView txtUpdatetitle) {
        // The root is kept privately and exposed only through getRoot.
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSubmitLang = btnSubmitLang;
        this.radioEng = radioEng;
        this.radioGroupLang = radioGroupLang;
        this.radioHin = radioHin;
        this.radioTelugu = radioTelugu;
        this.txtUpdatetitle = txtUpdatetitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, and attaching is done below with addView. That way bind
        // always receives the inflated root rather than the parent that the inflater would return
        // when attaching.
        View root = inflater.inflate(R.layout.language_dialog, parent, false);
        // Requires a non-null parent when attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageDialogBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Views are checked in this order. radio_group_lang sits between radio_eng and radio_hin,
        // so if the group and radio_hin were both absent, the group's id is the one reported.
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_submit_lang;
            Button btnSubmitLang = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmitLang == null) {
                break missingId;
            }

            id = R.id.radio_eng;
            RadioButton radioEng = ViewBindings.findChildViewById(rootView, id);
            if (radioEng == null) {
                break missingId;
            }

            id = R.id.radio_group_lang;
            RadioGroup radioGroupLang = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupLang == null) {
                break missingId;
            }

            id = R.id.radio_hin;
            RadioButton radioHin = ViewBindings.findChildViewById(rootView, id);
            if (radioHin == null) {
                break missingId;
            }

            id = R.id.radio_telugu;
            RadioButton radioTelugu = ViewBindings.findChildViewById(rootView, id);
            if (radioTelugu == null) {
                break missingId;
            }

            id = R.id.txtUpdatetitle;
            TextView txtUpdatetitle = ViewBindings.findChildViewById(rootView, id);
            if (txtUpdatetitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The root must be a LinearLayout for
            // this cast to work.
            return new LanguageDialogBinding((LinearLayout) rootView, btnCancel, btnSubmitLang,
                    radioEng, radioGroupLang, radioHin, radioTelugu, txtUpdatetitle);
        }
        // The thrown message names the first missing view by resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
