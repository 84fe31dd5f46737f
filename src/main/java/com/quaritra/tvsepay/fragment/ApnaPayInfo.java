package com.quaritra.tvsepay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.util.Util;

public class ApnaPayInfo extends Fragment {

    private View rootView;
    private TextView textViewApnaPayVersion, textViewApnaPayCopyright, textViewTermsCondition, textViewAllRightsOne, textViewAllRightsTwo;
    private ImageView imageViewGrandTech;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_apnapay_info, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initView();
        return rootView;
    }

    private void initView() {
        textViewApnaPayVersion = (TextView) rootView.findViewById(R.id.textView_apnaPay_version);
        textViewApnaPayCopyright = (TextView) rootView.findViewById(R.id.textView_apnaPay_copyright);
        textViewTermsCondition = (TextView) rootView.findViewById(R.id.textView_terms_condition);
        setUIData();
    }

    private void setUIData() {
        // Both spaces are kept, so a version name of 2.1 gives "Application Version  (v2.1)" with
        // two spaces before the parenthesis.
        String version = "Application Version " + " (v" + Util.getVersionName(getActivity()) + ")";
        textViewApnaPayVersion.setText(version);
    }
}
