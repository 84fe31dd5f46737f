package com.mukeshsolanki;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for com.mukeshsolanki.OtpView (the OTP entry box of the "android-otpview-pinview"
 * library, which no reachable registry serves). The app reads it as a plain EditText
 * (VerifyOTPActivity casts it so and reads getText()), so this is an EditText and nothing more.
 */
public class OtpView extends AppCompatEditText {

    public OtpView(Context context) {
        super(context);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
