/*
 * Wraps an inflated print-options row, holding typed references to one text field, one image,
 * eleven radio buttons and four radio groups, so callers can read and change them without their
 * own id lookups. An instance comes either from inflate, which builds the layout and hands its
 * root to bind, or from bind called directly on a view that already exists. bind resolves every
 * view once, up front, and fails at once with the resource name of the first missing id. After
 * that the references are final and never change.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

/**
 * Instances can be made only through bind, because the constructor is private, so every field is
 * resolved and non-null before any caller sees it.
 */
public final class ItemPrintBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts the given view to LinearLayout, so a root of another type
     * fails there with ClassCastException rather than with the missing-view message.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edLight;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final RadioButton rb90;

    @NonNull
    public final RadioButton rbBw;

    @NonNull
    public final RadioButton rbGather;

    @NonNull
    public final RadioButton rbInch2;

    @NonNull
    public final RadioButton rbInch3;

    @NonNull
    public final RadioButton rbInch4;

    @NonNull
    public final RadioButton rbLzoNo;

    @NonNull
    public final RadioButton rbLzoYes;

    @NonNull
    public final RadioButton rbOriginal;

    @NonNull
    public final RadioButton rbShake;

    @NonNull
    public final RadioButton rbZero;

    /**
     * The radio groups are bound as plain views next to their buttons. Which button is checked is
     * not tracked here, so callers read it from the group or from the buttons.
     */
    @NonNull
    public final RadioGroup rgDpi4;

    @NonNull
    public final RadioGroup rgGray;

    @NonNull
    public final RadioGroup rgInch;

    @NonNull
    public final RadioGroup rgLzo;

    /**
     * Only stores references and does no checks, since bind has already rejected every null.
     */
    private ItemPrintBinding(@NonNull LinearLayout rootView, @NonNull EditText edLight,
            @NonNull ImageView ivImage, @NonNull RadioButton rb90, @NonNull RadioButton rbBw,
            @NonNull RadioButton rbGather, @NonNull RadioButton rbInch2,
            @NonNull RadioButton rbInch3, @NonNull RadioButton rbInch4,
            @NonNull RadioButton rbLzoNo, @NonNull RadioButton rbLzoYes,
            @NonNull RadioButton rbOriginal, @NonNull RadioButton rbShake,
            @NonNull RadioButton rbZero, @NonNull RadioGroup rgDpi4, @NonNull RadioGroup rgGray,
            @NonNull RadioGroup rgInch, @NonNull RadioGroup rgLzo) {
        this.rootView = rootView;
        this.edLight = edLight;
        this.ivImage = ivImage;
        this.rb90 = rb90;
        this.rbBw = rbBw;
        this.rbGather = rbGather;
        this.rbInch2 = rbInch2;
        this.rbInch3 = rbInch3;
        this.rbInch4 = rbInch4;
        this.rbLzoNo = rbLzoNo;
        this.rbLzoYes = rbLzoYes;
        this.rbOriginal = rbOriginal;
        this.rbShake = rbShake;
        this.rbZero = rbZero;
        this.rgDpi4 = rgDpi4;
        this.rgGray = rgGray;
        this.rgInch = rgInch;
        this.rgLzo = rgLzo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received, so it can be used as the content view
        // or as an adapter item view.
        return rootView;
    }

    @NonNull
    public static ItemPrintBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here and any attaching is done by addView below, so bind
        // always receives the layout's own root and not the parent. A non-null parent still
        // supplies layout params for the root.
        View root = inflater.inflate(R.layout.item_print, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPrintBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Lookups run in field order and stop at the first gap, so only one id is ever reported.
        // For example, if both rb_shake and rg_gray were absent, the break after the rb_shake
        // lookup would leave id at R.id.rb_shake, and that is the name thrown.
        missingId: {
            id = R.id.ed_light;
            EditText edLight = ViewBindings.findChildViewById(rootView, id);
            if (edLight == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.rb_90;
            RadioButton rb90 = ViewBindings.findChildViewById(rootView, id);
            if (rb90 == null) {
                break missingId;
            }

            id = R.id.rb_bw;
            RadioButton rbBw = ViewBindings.findChildViewById(rootView, id);
            if (rbBw == null) {
                break missingId;
            }

            id = R.id.rb_gather;
            RadioButton rbGather = ViewBindings.findChildViewById(rootView, id);
            if (rbGather == null) {
                break missingId;
            }

            id = R.id.rb_inch2;
            RadioButton rbInch2 = ViewBindings.findChildViewById(rootView, id);
            if (rbInch2 == null) {
                break missingId;
            }

            id = R.id.rb_inch3;
            RadioButton rbInch3 = ViewBindings.findChildViewById(rootView, id);
            if (rbInch3 == null) {
                break missingId;
            }

            id = R.id.rb_inch4;
            RadioButton rbInch4 = ViewBindings.findChildViewById(rootView, id);
            if (rbInch4 == null) {
                break missingId;
            }

            id = R.id.rb_lzo_no;
            RadioButton rbLzoNo = ViewBindings.findChildViewById(rootView, id);
            if (rbLzoNo == null) {
                break missingId;
            }

            id = R.id.rb_lzo_yes;
            RadioButton rbLzoYes = ViewBindings.findChildViewById(rootView, id);
            if (rbLzoYes == null) {
                break missingId;
            }

            id = R.id.rb_original;
            RadioButton rbOriginal = ViewBindings.findChildViewById(rootView, id);
            if (rbOriginal == null) {
                break missingId;
            }

            id = R.id.rb_shake;
            RadioButton rbShake = ViewBindings.findChildViewById(rootView, id);
            if (rbShake == null) {
                break missingId;
            }

            id = R.id.rb_zero;
            RadioButton rbZero = ViewBindings.findChildViewById(rootView, id);
            if (rbZero == null) {
                break missingId;
            }

            id = R.id.rg_dpi4;
            RadioGroup rgDpi4 = ViewBindings.findChildViewById(rootView, id);
            if (rgDpi4 == null) {
                break missingId;
            }

            id = R.id.rg_gray;
            RadioGroup rgGray = ViewBindings.findChildViewById(rootView, id);
            if (rgGray == null) {
                break missingId;
            }

            id = R.id.rg_inch;
            RadioGroup rgInch = ViewBindings.findChildViewById(rootView, id);
            if (rgInch == null) {
                break missingId;
            }

            id = R.id.rg_lzo;
            RadioGroup rgLzo = ViewBindings.findChildViewById(rootView, id);
            if (rgLzo == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded, so every argument is non-null.
            return new ItemPrintBinding((LinearLayout) rootView, edLight, ivImage, rb90, rbBw,
                    rbGather, rbInch2, rbInch3, rbInch4, rbLzoNo, rbLzoYes, rbOriginal, rbShake,
                    rbZero, rgDpi4, rgGray, rgInch, rgLzo);
        }
        // Turns the numeric id into its full resource name for the message, so the failure names
        // the view that is absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
