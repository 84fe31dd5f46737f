/*
 * Binds the activity_split layout to typed final fields under a ConstraintLayout root. The fields
 * are text views, two editable text fields, a Button, a CheckBox and a nested ConstraintLayout.
 * inflate turns the resource into a view tree and passes its root to bind. bind looks up eleven
 * descendants by id in a fixed order, throws with the name of the first missing one, and otherwise
 * passes them and the root to the private constructor. Every field is set once and never
 * reassigned.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ActivitySplitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AppCompatTextView, not a CheckBox; the only CheckBox here is checkBoxIsCashCollected.
   */
  @NonNull
  public final AppCompatTextView CheckboxCash;

  @NonNull
  public final AppCompatTextView UPIBox;

  @NonNull
  public final AppCompatTextView UpiAmount;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final AppCompatTextView cashCollect;

  @NonNull
  public final CheckBox checkBoxIsCashCollected;

  /**
   * A ConstraintLayout nested under the root and found by id; it is a different object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clTotal;

  @NonNull
  public final AppCompatTextView enterCash;

  /**
   * Editable AppCompatEditText, like tvUPIamt; the other AppCompat fields are plain text views.
   */
  @NonNull
  public final AppCompatEditText tvCashamt;

  @NonNull
  public final AppCompatTextView tvTotalEdit;

  @NonNull
  public final AppCompatEditText tvUPIamt;

  private ActivitySplitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView CheckboxCash, @NonNull AppCompatTextView UPIBox,
      @NonNull AppCompatTextView UpiAmount, @NonNull Button btnProceed,
      @NonNull AppCompatTextView cashCollect, @NonNull CheckBox checkBoxIsCashCollected,
      @NonNull ConstraintLayout clTotal, @NonNull AppCompatTextView enterCash,
      @NonNull AppCompatEditText tvCashamt, @NonNull AppCompatTextView tvTotalEdit,
      @NonNull AppCompatEditText tvUPIamt) {
    this.rootView = rootView;
    this.CheckboxCash = CheckboxCash;
    this.UPIBox = UPIBox;
    this.UpiAmount = UpiAmount;
    this.btnProceed = btnProceed;
    this.cashCollect = cashCollect;
    this.checkBoxIsCashCollected = checkBoxIsCashCollected;
    this.clTotal = clTotal;
    this.enterCash = enterCash;
    this.tvCashamt = tvCashamt;
    this.tvTotalEdit = tvTotalEdit;
    this.tvUPIamt = tvUPIamt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplitBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller must place the returned root in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own ConstraintLayout root, not the parent, is
    // returned and passed to bind.
    View root = inflater.inflate(R.layout.activity_split, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout because the constructor call casts it; the children are
   * found below it by id.
   */
  @NonNull
  public static ActivitySplitBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups start with Checkbox_cash and end with tv_UPIamt. If both UPI_box and tv_cashamt are
    // absent, UPI_box is reported, because it is checked earlier.
    missingId: {
      id = R.id.Checkbox_cash;
      AppCompatTextView CheckboxCash = ViewBindings.findChildViewById(rootView, id);
      if (CheckboxCash == null) {
        break missingId;
      }

      id = R.id.UPI_box;
      AppCompatTextView UPIBox = ViewBindings.findChildViewById(rootView, id);
      if (UPIBox == null) {
        break missingId;
      }

      id = R.id.Upi_amount;
      AppCompatTextView UpiAmount = ViewBindings.findChildViewById(rootView, id);
      if (UpiAmount == null) {
        break missingId;
      }

      id = R.id.btn_proceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.cash_collect;
      AppCompatTextView cashCollect = ViewBindings.findChildViewById(rootView, id);
      if (cashCollect == null) {
        break missingId;
      }

      id = R.id.check_box_is_cash_collected;
      CheckBox checkBoxIsCashCollected = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxIsCashCollected == null) {
        break missingId;
      }

      id = R.id.cl_total;
      ConstraintLayout clTotal = ViewBindings.findChildViewById(rootView, id);
      if (clTotal == null) {
        break missingId;
      }

      id = R.id.enter_cash;
      AppCompatTextView enterCash = ViewBindings.findChildViewById(rootView, id);
      if (enterCash == null) {
        break missingId;
      }

      id = R.id.tv_cashamt;
      AppCompatEditText tvCashamt = ViewBindings.findChildViewById(rootView, id);
      if (tvCashamt == null) {
        break missingId;
      }

      id = R.id.tv_total_edit;
      AppCompatTextView tvTotalEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEdit == null) {
        break missingId;
      }

      id = R.id.tv_UPIamt;
      AppCompatEditText tvUPIamt = ViewBindings.findChildViewById(rootView, id);
      if (tvUPIamt == null) {
        break missingId;
      }

      // Reached only when all eleven views are found; a root that is not a ConstraintLayout still
      // fails here with a ClassCastException.
      return new ActivitySplitBinding((ConstraintLayout) rootView, CheckboxCash, UPIBox, UpiAmount,
          btnProceed, cashCollect, checkBoxIsCashCollected, clTotal, enterCash, tvCashamt,
          tvTotalEdit, tvUPIamt);
    }
    // The id left by the last lookup is turned into a package:id/entry name, for example ending in
    // id/btn_proceed when that button is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
