/*
 * Ties the fastcheckout_invoice_dialog layout, a CardView, to nine child views: a RecyclerView
 * list, two plain View dividers, a home button, a success image and four text views. inflate
 * creates the tree and passes its root to bind, which resolves every child by ID in a fixed order.
 * bind returns a fully populated binding only when all nine are present. Otherwise it throws,
 * naming the first missing ID. The binding itself holds only final references and adds no logic.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class FastcheckoutInvoiceDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView FastcheckoutinvoiceRecycler;

  /**
   * Declared as plain View, so whatever widget the layout puts under View_mid satisfies the lookup
   * without a narrower cast.
   */
  @NonNull
  public final View ViewMid;

  @NonNull
  public final AppCompatButton btnHome;

  @NonNull
  public final AppCompatImageView imgSuccessview;

  @NonNull
  public final AppCompatTextView tvInvoiceNumber;

  @NonNull
  public final AppCompatTextView tvToken;

  @NonNull
  public final AppCompatTextView tvTot;

  @NonNull
  public final AppCompatTextView tvTotalAmount;

  /**
   * Also typed as plain View, so any widget with this ID is accepted.
   */
  @NonNull
  public final View viewHeader;

  /**
   * Private, so every instance is produced by bind after each of the nine lookups returned
   * non-null.
   */
  private FastcheckoutInvoiceDialogBinding(@NonNull CardView rootView,
      @NonNull RecyclerView FastcheckoutinvoiceRecycler, @NonNull View ViewMid,
      @NonNull AppCompatButton btnHome, @NonNull AppCompatImageView imgSuccessview,
      @NonNull AppCompatTextView tvInvoiceNumber, @NonNull AppCompatTextView tvToken,
      @NonNull AppCompatTextView tvTot, @NonNull AppCompatTextView tvTotalAmount,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.FastcheckoutinvoiceRecycler = FastcheckoutinvoiceRecycler;
    this.ViewMid = ViewMid;
    this.btnHome = btnHome;
    this.imgSuccessview = imgSuccessview;
    this.tvInvoiceNumber = tvInvoiceNumber;
    this.tvToken = tvToken;
    this.tvTot = tvTot;
    this.tvTotalAmount = tvTotalAmount;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FastcheckoutInvoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastcheckoutInvoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows parent for layout parameters; the
    // optional add below keeps attachment under the caller's control.
    View root = inflater.inflate(R.layout.fastcheckout_invoice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastcheckoutInvoiceDialogBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups share one id variable, and a break leaves it on the view that failed; if
    // tv_token is absent, the four lookups before it have succeeded, and tv_tot, tv_TotalAmount
    // and view_header are never searched.
    missingId: {
      id = R.id.FastcheckoutinvoiceRecycler;
      // The RecyclerView is only located here; no adapter or layout manager is set, so the caller
      // must supply them before rows can appear.
      RecyclerView FastcheckoutinvoiceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (FastcheckoutinvoiceRecycler == null) {
        break missingId;
      }

      id = R.id.View_mid;
      View ViewMid = ViewBindings.findChildViewById(rootView, id);
      if (ViewMid == null) {
        break missingId;
      }

      id = R.id.btn_home;
      AppCompatButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.img_successview;
      AppCompatImageView imgSuccessview = ViewBindings.findChildViewById(rootView, id);
      if (imgSuccessview == null) {
        break missingId;
      }

      id = R.id.tv_InvoiceNumber;
      AppCompatTextView tvInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.tv_token;
      AppCompatTextView tvToken = ViewBindings.findChildViewById(rootView, id);
      if (tvToken == null) {
        break missingId;
      }

      id = R.id.tv_tot;
      AppCompatTextView tvTot = ViewBindings.findChildViewById(rootView, id);
      if (tvTot == null) {
        break missingId;
      }

      id = R.id.tv_TotalAmount;
      AppCompatTextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The arguments must stay in constructor order, which differs from field meaning only by
      // name, so a swap of two same-typed text views would compile and silently mislabel them.
      return new FastcheckoutInvoiceDialogBinding((CardView) rootView, FastcheckoutinvoiceRecycler,
          ViewMid, btnHome, imgSuccessview, tvInvoiceNumber, tvToken, tvTot, tvTotalAmount,
          viewHeader);
    }
    // getResourceName turns the ID into its package:type/entry form for the message, for example
    // com.quaritra.tvsepay:id/btn_home.
    String missingId = rootView.getResources().getResourceName(id);
    // Every absent view ends in this same NullPointerException, whichever of the nine lookups
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
