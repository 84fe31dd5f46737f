/*
 * Holds typed references to the nine text views of the activity_print_sample layout, together with
 * its LinearLayout root. inflate produces the view tree and always finishes in bind. bind resolves
 * the nine ids one after another and calls the private constructor only when every lookup returns
 * a view. A missing view aborts with a NullPointerException naming that view's id, so a partly
 * filled instance is never returned.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ActivityPrintSampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMm56ReceiptSample;

  @NonNull
  public final TextView tvMm80CouponSample;

  @NonNull
  public final TextView tvMm80CouponSampleRotation90;

  @NonNull
  public final TextView tvMm80LotterySample;

  @NonNull
  public final TextView tvMm80ReceiptSample;

  @NonNull
  public final TextView tvMm80RestaurantSample;

  @NonNull
  public final TextView tvMm80Supermarket;

  @NonNull
  public final TextView tvMm80TakeawaySample;

  @NonNull
  public final TextView tvMm80TicketOrBankSample;

  /**
   * Private, so every instance first passes through bind's null checks; all parameters are stored
   * as given.
   */
  private ActivityPrintSampleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMm56ReceiptSample, @NonNull TextView tvMm80CouponSample,
      @NonNull TextView tvMm80CouponSampleRotation90, @NonNull TextView tvMm80LotterySample,
      @NonNull TextView tvMm80ReceiptSample, @NonNull TextView tvMm80RestaurantSample,
      @NonNull TextView tvMm80Supermarket, @NonNull TextView tvMm80TakeawaySample,
      @NonNull TextView tvMm80TicketOrBankSample) {
    this.rootView = rootView;
    this.tvMm56ReceiptSample = tvMm56ReceiptSample;
    this.tvMm80CouponSample = tvMm80CouponSample;
    this.tvMm80CouponSampleRotation90 = tvMm80CouponSampleRotation90;
    this.tvMm80LotterySample = tvMm80LotterySample;
    this.tvMm80ReceiptSample = tvMm80ReceiptSample;
    this.tvMm80RestaurantSample = tvMm80RestaurantSample;
    this.tvMm80Supermarket = tvMm80Supermarket;
    this.tvMm80TakeawaySample = tvMm80TakeawaySample;
    this.tvMm80TicketOrBankSample = tvMm80TicketOrBankSample;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintSampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever the caller passes. Attaching, when asked for, is
    // done by parent.addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_print_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintSampleBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups follow the same pattern: record the id, find the view below rootView, and leave
    // the block on null. Their order decides which id is reported when several are missing.
    missingId: {
      id = R.id.tv_mm56_Receipt_Sample;
      TextView tvMm56ReceiptSample = ViewBindings.findChildViewById(rootView, id);
      if (tvMm56ReceiptSample == null) {
        break missingId;
      }

      id = R.id.tv_mm80_Coupon_Sample;
      TextView tvMm80CouponSample = ViewBindings.findChildViewById(rootView, id);
      if (tvMm80CouponSample == null) {
        break missingId;
      }

      id = R.id.tv_mm80_Coupon_Sample_Rotation90;
      TextView tvMm80CouponSampleRotation90 = ViewBindings.findChildViewById(rootView, id);
      if (tvMm80CouponSampleRotation90 == null) {
        break missingId;
      }

      id = R.id.tv_mm80_Lottery_Sample;
      TextView tvMm80LotterySample = ViewBindings.findChildViewById(rootView, id);
      if (tvMm80LotterySample == null) {
        break missingId;
      }

      id = R.id.tv_mm80_Receipt_Sample;
      TextView tvMm80ReceiptSample = ViewBindings.findChildViewById(rootView, id);
      if (tvMm80ReceiptSample == null) {
        break missingId;
      }

      id = R.id.tv_mm80_Restaurant_Sample;
      TextView tvMm80RestaurantSample = ViewBindings.findChildViewById(rootView, id);
      if (tvMm80RestaurantSample == null) {
        break missingId;
      }

      id = R.id.tv_mm80_Supermarket;
      TextView tvMm80Supermarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMm80Supermarket == null) {
        break missingId;
      }

      id = R.id.tv_mm80_Takeaway_Sample;
      TextView tvMm80TakeawaySample = ViewBindings.findChildViewById(rootView, id);
      if (tvMm80TakeawaySample == null) {
        break missingId;
      }

      // Last check; getting past it means all nine text views were found.
      id = R.id.tv_mm80_Ticket_Or_Bank_Sample;
      TextView tvMm80TicketOrBankSample = ViewBindings.findChildViewById(rootView, id);
      if (tvMm80TicketOrBankSample == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // all nine children were found.
      return new ActivityPrintSampleBinding((LinearLayout) rootView, tvMm56ReceiptSample,
          tvMm80CouponSample, tvMm80CouponSampleRotation90, tvMm80LotterySample, tvMm80ReceiptSample,
          tvMm80RestaurantSample, tvMm80Supermarket, tvMm80TakeawaySample, tvMm80TicketOrBankSample);
    }
    // If tv_mm80_Lottery_Sample is missing, the first three checks pass and the fourth breaks with
    // id equal to R.id.tv_mm80_Lottery_Sample. That id's resource name is then appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
