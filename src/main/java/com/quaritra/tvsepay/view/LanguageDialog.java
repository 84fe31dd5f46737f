/*
 * Lets the user choose English, Hindi or Telugu, stores the choice under the "language"
 * preference, and then offers to restart the app. initView preselects the radio button that
 * matches the stored code, falling back to English. Submit writes "en", "hi" or "te" for the
 * checked button, closes this dialog and opens a second one. In that second dialog OK finishes the
 * host's task stack and relaunches the app's launch activity, while Cancel only closes it and
 * leaves the new value stored.
 */
package com.quaritra.tvsepay.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.util.PrefsManager;

public class LanguageDialog extends Dialog implements View.OnClickListener {

    Context context;
    Button mBtnSubmit;
    TextView mTvCancel;
    Button mBtnCancel;
    RadioGroup mRadioGroup;
    RadioButton mRadioEnglish;
    RadioButton mRadioHindi;

    RadioButton mRadioTelugu;


    public LanguageDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Clicks on the radio group and radio buttons also arrive here but match neither case, so
        // they do nothing beyond the radio's own checking.
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_submit_lang:
                // If no button were checked nothing would be written, but initView checks one in
                // every branch.
                if (mRadioHindi.isChecked()) {
                    PrefsManager.setPref("language", "hi");

                } else if (mRadioEnglish.isChecked()) {
                    PrefsManager.setPref("language", "en");
                }else if (mRadioTelugu.isChecked()){
                    PrefsManager.setPref("language","te");
                }
                dismiss();
                display(context);
                break;
        }
    }

    /**
     * The restart prompt is a separate dialog built on the host context, because this dialog has
     * already been dismissed when it appears.
     */
    private void display(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.alert_lang);
        dialog.show();
        ((Button) dialog.findViewById(R.id.btn_back_cancel))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View paramView) {
                        dialog.dismiss();
                    }
                });

        ((Button) dialog.findViewById(R.id.btn_back_ok))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View paramView) {
                        // The app's launch intent with CLEAR_TOP starts a fresh launch activity
                        // after finishAffinity closes the current stack. The context must be a
                        // NavigationActivity, or the cast throws.
                        Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ((NavigationActivity) context).finishAffinity();
                        context.startActivity(mStartActivity);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.language_dialog);
        // Not cancelable, so the dialog closes only through Submit or Cancel.
        setCancelable(false);
        initView();
    }

    private void initView() {
        mRadioGroup = findViewById(R.id.radio_group_lang);
        mRadioGroup.setOnClickListener(this);
        mRadioEnglish = findViewById(R.id.radio_eng);
        mRadioEnglish.setOnClickListener(this);
        mRadioHindi = findViewById(R.id.radio_hin);
        mRadioHindi.setOnClickListener(this);
        mRadioTelugu = findViewById(R.id.radio_telugu);
        mRadioTelugu.setOnClickListener(this);
        mBtnSubmit = findViewById(R.id.btn_submit_lang);
        mBtnSubmit.setOnClickListener(this);
        mTvCancel = findViewById(R.id.btn_cancel);
        mTvCancel.setOnClickListener(this);

        // The null check comes before each equalsIgnoreCase call; a missing or unknown code
        // selects English.
        if (PrefsManager.getStringPref("language") != null && PrefsManager.getStringPref("language").equalsIgnoreCase("hi")) {
            mRadioHindi.setChecked(true);
        } else if (PrefsManager.getStringPref("language") != null && PrefsManager.getStringPref("language").equalsIgnoreCase("en")) {
            mRadioEnglish.setChecked(true);
        } else if (PrefsManager.getStringPref("language") != null && PrefsManager.getStringPref("language").equalsIgnoreCase("te")) {
            mRadioTelugu.setChecked(true);
        } else {
            mRadioEnglish.setChecked(true);
        }

    }
}
