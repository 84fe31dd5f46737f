/*
 * Binds the activity_printer_settings layout, whose root is a SwipeRefreshLayout holding several
 * ConstraintLayout containers, a back image view, a RecyclerView and an included layout. bind
 * resolves each child by id. For the included layout it finds the included root view and wraps it
 * with NoInternetErrorLayoutBinding.bind, so that field holds a nested binding rather than a view.
 * The root itself fills both rootView and swipeRefresh, so those two fields refer to the same
 * object.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ActivityPrinterSettingsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout cvButtonSave;

  @NonNull
  public final ConstraintLayout cvRecycler;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * A nested binding object, not a View; its views are reached through its own fields.
   */
  @NonNull
  public final NoInternetErrorLayoutBinding noInternetLayout;

  @NonNull
  public final RecyclerView rvPrinterSettings;

  /**
   * Same object as rootView, exposed publicly because rootView is private.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ActivityPrinterSettingsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout cvButtonSave, @NonNull ConstraintLayout cvRecycler,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout layoutTop,
      @NonNull ConstraintLayout mainLayout, @NonNull NoInternetErrorLayoutBinding noInternetLayout,
      @NonNull RecyclerView rvPrinterSettings, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.cvButtonSave = cvButtonSave;
    this.cvRecycler = cvRecycler;
    this.ivBack = ivBack;
    this.layoutTop = layoutTop;
    this.mainLayout = mainLayout;
    this.noInternetLayout = noInternetLayout;
    this.rvPrinterSettings = rvPrinterSettings;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.activity_printer_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so the error after the block names the first
    // absent view in this order.
    missingId: {
      id = R.id.cv_button_save;
      ConstraintLayout cvButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (cvButtonSave == null) {
        break missingId;
      }

      id = R.id.cv_recycler;
      ConstraintLayout cvRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cvRecycler == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.no_internet_layout;
      // Looked up as a plain View because it is the root of an included layout; it is bound
      // separately below.
      View noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a view that was
      // found.
      NoInternetErrorLayoutBinding binding_noInternetLayout = NoInternetErrorLayoutBinding.bind(noInternetLayout);

      id = R.id.rvPrinterSettings;
      RecyclerView rvPrinterSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvPrinterSettings == null) {
        break missingId;
      }

      // swipeRefresh needs no lookup because it is the root itself. The cast throws
      // ClassCastException if the layout's root is another type.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new ActivityPrinterSettingsBinding((SwipeRefreshLayout) rootView, cvButtonSave,
          cvRecycler, ivBack, layoutTop, mainLayout, binding_noInternetLayout, rvPrinterSettings,
          swipeRefresh);
    }
    // For instance, a layout that lacks the recycler view breaks with id equal to
    // R.id.rvPrinterSettings, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
