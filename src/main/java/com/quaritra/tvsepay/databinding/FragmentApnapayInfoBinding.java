/*
 * Holds typed references to the four required child views of the app info layout and to its
 * RelativeLayout root. The instance is built either by inflating that layout or by binding an
 * existing root. Both inflate overloads end in bind, which checks each ID in turn and throws if
 * one is absent.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class FragmentApnapayInfoBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout, so the layout's top element must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout enterpasscodeLayout;

  @NonNull
  public final TextView textViewApnaPayCopyright;

  @NonNull
  public final TextView textViewApnaPayVersion;

  @NonNull
  public final TextView textViewTermsCondition;

  private FragmentApnapayInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout enterpasscodeLayout, @NonNull TextView textViewApnaPayCopyright,
      @NonNull TextView textViewApnaPayVersion, @NonNull TextView textViewTermsCondition) {
    this.rootView = rootView;
    this.enterpasscodeLayout = enterpasscodeLayout;
    this.textViewApnaPayCopyright = textViewApnaPayCopyright;
    this.textViewApnaPayVersion = textViewApnaPayVersion;
    this.textViewTermsCondition = textViewTermsCondition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApnapayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. The layout is inflated detached and then
   * added by hand, so bind always receives the layout root and not the parent.
   */
  @NonNull
  public static FragmentApnapayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_apnapay_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApnapayInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enterpasscode_layout;
      LinearLayout enterpasscodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterpasscodeLayout == null) {
        break missingId;
      }

      id = R.id.textView_apnaPay_copyright;
      TextView textViewApnaPayCopyright = ViewBindings.findChildViewById(rootView, id);
      if (textViewApnaPayCopyright == null) {
        break missingId;
      }

      id = R.id.textView_apnaPay_version;
      TextView textViewApnaPayVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewApnaPayVersion == null) {
        break missingId;
      }

      id = R.id.textView_terms_condition;
      TextView textViewTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (textViewTermsCondition == null) {
        break missingId;
      }

      return new FragmentApnapayInfoBinding((RelativeLayout) rootView, enterpasscodeLayout,
          textViewApnaPayCopyright, textViewApnaPayVersion, textViewTermsCondition);
    }
    // The thrown message carries the resource name of that ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
