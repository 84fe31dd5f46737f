/*
 * Connects the cardview_offers layout, a CardView root holding six text views, to final fields.
 * inflate builds the tree from the layout resource and passes the root to bind. bind resolves each
 * child by id in field order and leaves the labeled block at the first one it cannot find.
 * Otherwise it constructs the binding through the private constructor.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class CardviewOffersBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView apply;

  @NonNull
  public final TextView codeTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView expiry;

  @NonNull
  public final TextView saveTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked for null.
   */
  private CardviewOffersBinding(@NonNull CardView rootView, @NonNull TextView apply,
      @NonNull TextView codeTextView, @NonNull TextView descriptionTextView,
      @NonNull TextView expiry, @NonNull TextView saveTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.apply = apply;
    this.codeTextView = codeTextView;
    this.descriptionTextView = descriptionTextView;
    this.expiry = expiry;
    this.saveTextView = saveTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach=false lets parent provide layout params without adding the root to it.
    // addView then attaches the root only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cardview_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewOffersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.apply;
      // findChildViewById searches below rootView and returns null for an absent id, and that null
      // triggers the break.
      TextView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      TextView codeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.expiry;
      TextView expiry = ViewBindings.findChildViewById(rootView, id);
      if (expiry == null) {
        break missingId;
      }

      id = R.id.saveTextView;
      TextView saveTextView = ViewBindings.findChildViewById(rootView, id);
      if (saveTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // A root other than a CardView makes this cast throw ClassCastException instead of the
      // missing-view exception.
      return new CardviewOffersBinding((CardView) rootView, apply, codeTextView,
          descriptionTextView, expiry, saveTextView, titleTextView);
    }
    // id is the id whose lookup failed, giving a message like "com.quaritra.tvsepay:id/expiry" when
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though no null was dereferenced, so code that
    // handles a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
