package com.quaritra.tvsepay.materialspinner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner with a floating label, as the registration, payment and contact screens use it. Only the
 * members the app calls: the label text, kept as the spinner's prompt.
 */
public class MaterialSpinner extends AppCompatSpinner {

    public MaterialSpinner(Context context) {
        super(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFloatingLabelText(CharSequence floatingLabelText) {
        setPrompt(floatingLabelText);
    }

    public void setFloatingLabelText(int resid) {
        setFloatingLabelText(getContext().getString(resid));
    }
}
