/*
 * Connects the alert_lang layout, a LinearLayout root with two buttons and a text view, to final
 * fields. inflate builds the tree and passes its root to bind. bind finds each child by id and
 * builds the binding only when all three exist.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class AlertLangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBackCancel;

  @NonNull
  public final Button btnBackOk;

  @NonNull
  public final TextView txtViewCancelationTextCap;

  private AlertLangBinding(@NonNull LinearLayout rootView, @NonNull Button btnBackCancel,
      @NonNull Button btnBackOk, @NonNull TextView txtViewCancelationTextCap) {
    this.rootView = rootView;
    this.btnBackCancel = btnBackCancel;
    this.btnBackOk = btnBackOk;
    this.txtViewCancelationTextCap = txtViewCancelationTextCap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach=false lets it supply the root's layout params. The root is
    // attached by addView only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.alert_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertLangBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The same id names appear in BackConfirmDialogBinding. Because lookups search only below
      // this root, they resolve to this layout's own views.
      id = R.id.btn_back_cancel;
      Button btnBackCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnBackCancel == null) {
        break missingId;
      }

      id = R.id.btn_back_ok;
      Button btnBackOk = ViewBindings.findChildViewById(rootView, id);
      if (btnBackOk == null) {
        break missingId;
      }

      id = R.id.txtView_cancelation_text_cap;
      TextView txtViewCancelationTextCap = ViewBindings.findChildViewById(rootView, id);
      if (txtViewCancelationTextCap == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new AlertLangBinding((LinearLayout) rootView, btnBackCancel, btnBackOk,
          txtViewCancelationTextCap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
