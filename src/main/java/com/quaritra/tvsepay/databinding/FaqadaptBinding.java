/*
 * Ties the faqadapt layout, whose root is a CardView, to six typed child views. inflate creates
 * the tree and hands its root to bind. bind resolves the children one ID at a time in a fixed
 * order and stops at the first that is absent, throwing with that ID's resource name. A returned
 * binding therefore always holds all six views, and getRoot gives back the same card that was
 * bound.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class FaqadaptBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout FAQmain;

  @NonNull
  public final TextView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final LinearLayout quesll;

  @NonNull
  public final TextView textAnswer;

  @NonNull
  public final TextView textQuestion;

  /**
   * Private, so callers must go through inflate or bind; the non-null contract on every field
   * rests on those checks.
   */
  private FaqadaptBinding(@NonNull CardView rootView, @NonNull LinearLayout FAQmain,
      @NonNull TextView iconLeft, @NonNull ImageView iconRight, @NonNull LinearLayout quesll,
      @NonNull TextView textAnswer, @NonNull TextView textQuestion) {
    this.rootView = rootView;
    this.FAQmain = FAQmain;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.quesll = quesll;
    this.textAnswer = textAnswer;
    this.textQuestion = textQuestion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqadaptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqadaptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding to it is left to the attachToParent
    // branch, so both inflate overloads end in the same bind call.
    View root = inflater.inflate(R.layout.faqadapt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqadaptBinding bind(@NonNull View rootView) {
    int id;
    // The order of these lookups decides which ID is reported: if both iconRight and textAnswer
    // are missing, only iconRight is named, because the block exits on the first null.
    missingId: {
      id = R.id.FAQmain;
      LinearLayout FAQmain = ViewBindings.findChildViewById(rootView, id);
      if (FAQmain == null) {
        break missingId;
      }

      id = R.id.iconLeft;
      TextView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.iconRight;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.quesll;
      LinearLayout quesll = ViewBindings.findChildViewById(rootView, id);
      if (quesll == null) {
        break missingId;
      }

      id = R.id.textAnswer;
      TextView textAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textAnswer == null) {
        break missingId;
      }

      id = R.id.textQuestion;
      TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      // The casts to CardView and the typed lookups expect the layout's types to match these
      // fields; a mismatch surfaces as ClassCastException, not as the missing-view error.
      return new FaqadaptBinding((CardView) rootView, FAQmain, iconLeft, iconRight, quesll,
          textAnswer, textQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
