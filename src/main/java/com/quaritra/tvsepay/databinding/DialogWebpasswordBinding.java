/*
 * Holds typed references into dialog_webpassword: the TextView WebsiteLink, the LinearLayout
 * copylinklayout and the EditTexts webPassword and webConfirmPassword, under a LinearLayout root.
 * Inflation returns through bind, which resolves the four views in field order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class DialogWebpasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name matches the view id R.id.WebsiteLink, capital letter included.
   */
  @NonNull
  public final TextView WebsiteLink;

  /**
   * A nested LinearLayout distinct from rootView; it is looked up by its own id.
   */
  @NonNull
  public final LinearLayout copylinklayout;

  @NonNull
  public final EditText webConfirmPassword;

  @NonNull
  public final EditText webPassword;

  private DialogWebpasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView WebsiteLink,
      @NonNull LinearLayout copylinklayout, @NonNull EditText webConfirmPassword,
      @NonNull EditText webPassword) {
    this.rootView = rootView;
    this.WebsiteLink = WebsiteLink;
    this.copylinklayout = copylinklayout;
    this.webConfirmPassword = webConfirmPassword;
    this.webPassword = webPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root, not the parent; attaching
    // happens through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_webpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebpasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view; for example, a missing
    // webConfirmPassword reports that id even though webPassword was never checked.
    missingId: {
      id = R.id.WebsiteLink;
      TextView WebsiteLink = ViewBindings.findChildViewById(rootView, id);
      if (WebsiteLink == null) {
        break missingId;
      }

      id = R.id.copylinklayout;
      LinearLayout copylinklayout = ViewBindings.findChildViewById(rootView, id);
      if (copylinklayout == null) {
        break missingId;
      }

      id = R.id.webConfirmPassword;
      EditText webConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (webConfirmPassword == null) {
        break missingId;
      }

      id = R.id.webPassword;
      EditText webPassword = ViewBindings.findChildViewById(rootView, id);
      if (webPassword == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new DialogWebpasswordBinding((LinearLayout) rootView, WebsiteLink, copylinklayout,
          webConfirmPassword, webPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
