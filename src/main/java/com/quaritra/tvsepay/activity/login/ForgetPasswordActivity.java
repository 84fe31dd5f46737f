package com.quaritra.tvsepay.activity.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.fragment.ResetPasswordFragment;
import com.quaritra.tvsepay.util.Util;

/**
 * Hosts ResetPasswordFragment in R.id.realtabcontent_forget.
 */
public class ForgetPasswordActivity extends AppCompatActivity {

    private ForgetPasswordActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        Util.disableStatusBar(activity);
        {
            setContentView(R.layout.activity_forget_password);

            try {
                if (savedInstanceState == null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // replace is used rather than add, so the container never holds more than one
                // fragment; after recreation the restored fragment is kept as it is.
                transaction.replace(R.id.realtabcontent_forget, new ResetPasswordFragment());
                transaction.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
