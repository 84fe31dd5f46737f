/*
 * Binds the select_outlet_user_dialog layout to typed view references. inflate builds the view
 * tree and passes its root to bind. bind looks up six descendants by ID and stores them, with the
 * root LinearLayout, in final fields that callers use to reach the dialog's buttons, spinner and
 * texts. If any of the six is absent, binding stops with a NullPointerException naming that ID,
 * and no instance is made.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class SelectOutletUserDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private, so getRoot() is the only way out, as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancelPopup;

  @NonNull
  public final Button btnOkPopup;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final Spinner spOutletNames;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView txtUpdatetitle;

  /**
   * Private, so instances come only from bind, which has already found every argument non-null.
   */
  private SelectOutletUserDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancelPopup, @NonNull Button btnOkPopup, @NonNull LinearLayout llHeader,
      @NonNull Spinner spOutletNames, @NonNull TextView tvMessage,
      @NonNull TextView txtUpdatetitle) {
    this.rootView = rootView;
    this.btnCancelPopup = btnCancelPopup;
    this.btnOkPopup = btnOkPopup;
    this.llHeader = llHeader;
    this.spOutletNames = spOutletNames;
    this.tvMessage = tvMessage;
    this.txtUpdatetitle = txtUpdatetitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectOutletUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have nothing to resolve against, and the
    // root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectOutletUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes resolve against it, but attachToRoot is
    // always false. Attaching, when asked, happens once through addView below. A true
    // attachToParent with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.select_outlet_user_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectOutletUserDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed. The first
    // missing view in this order is the one reported.
    missingId: {
      id = R.id.btn_cancel_popup;
      TextView btnCancelPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPopup == null) {
        break missingId;
      }

      id = R.id.btn_ok_popup;
      Button btnOkPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnOkPopup == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.sp_outlet_names;
      Spinner spOutletNames = ViewBindings.findChildViewById(rootView, id);
      if (spOutletNames == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.txtUpdatetitle;
      TextView txtUpdatetitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdatetitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new SelectOutletUserDialogBinding((LinearLayout) rootView, btnCancelPopup, btnOkPopup,
          llHeader, spOutletNames, tvMessage, txtUpdatetitle);
    }
    // getResourceName turns the failing integer into its package:type/entry name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
