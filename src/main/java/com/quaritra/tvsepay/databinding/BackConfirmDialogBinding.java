/*
 * Connects the back_confirm_dialog layout, a LinearLayout root with an OK button, a cancel view, a
 * checkbox and two text views. inflate builds the tree and hands the root to bind. bind looks up
 * the five children in field order and throws a NullPointerException naming the first id it cannot
 * find. Otherwise it builds the binding, and every field is non-null.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class BackConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is declared as TextView, so the layout's view with this id may be a TextView or any
   * subclass, such as Button. A view of an unrelated type fails the implicit cast from
   * findChildViewById in bind.
   */
  @NonNull
  public final TextView btnBackCancel;

  @NonNull
  public final Button btnBackOk;

  @NonNull
  public final CheckBox checkboxCashRefundTxn;

  @NonNull
  public final TextView tvItemDetailsTitleCaption;

  @NonNull
  public final TextView txtViewCancelationTextCap;

  private BackConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBackCancel,
      @NonNull Button btnBackOk, @NonNull CheckBox checkboxCashRefundTxn,
      @NonNull TextView tvItemDetailsTitleCaption, @NonNull TextView txtViewCancelationTextCap) {
    this.rootView = rootView;
    this.btnBackCancel = btnBackCancel;
    this.btnBackOk = btnBackOk;
    this.checkboxCashRefundTxn = checkboxCashRefundTxn;
    this.tvItemDetailsTitleCaption = tvItemDetailsTitleCaption;
    this.txtViewCancelationTextCap = txtViewCancelationTextCap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. addView attaches the root when asked, and parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.back_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackConfirmDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_back_cancel;
      TextView btnBackCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnBackCancel == null) {
        break missingId;
      }

      id = R.id.btn_back_ok;
      Button btnBackOk = ViewBindings.findChildViewById(rootView, id);
      if (btnBackOk == null) {
        break missingId;
      }

      // The checkbox is required like the other children, so a layout without it makes bind throw
      // instead of returning a binding with a null checkbox.
      id = R.id.checkbox_cash_refund_txn;
      CheckBox checkboxCashRefundTxn = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCashRefundTxn == null) {
        break missingId;
      }

      id = R.id.tv_item_details_title_caption;
      TextView tvItemDetailsTitleCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDetailsTitleCaption == null) {
        break missingId;
      }

      id = R.id.txtView_cancelation_text_cap;
      TextView txtViewCancelationTextCap = ViewBindings.findChildViewById(rootView, id);
      if (txtViewCancelationTextCap == null) {
        break missingId;
      }

      // This is reached only when all five lookups have succeeded. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new BackConfirmDialogBinding((LinearLayout) rootView, btnBackCancel, btnBackOk,
          checkboxCashRefundTxn, tvItemDetailsTitleCaption, txtViewCancelationTextCap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
