/*
 * Binds the activity_setting layout to final fields: three TextViews, a ScrollView and five
 * Spinners under a LinearLayout root. inflate turns the resource into a view tree and passes its
 * root to bind. bind looks up the nine children by id in a fixed order, throws with the first
 * missing name, and otherwise hands them to the private constructor. Fields are assigned once and
 * stay fixed for the binding's lifetime.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemName3;

  @NonNull
  public final TextView itemName4;

  /**
   * A ScrollView found by id below the root; it is a separate view from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final ScrollView previewDashboardV;

  @NonNull
  public final Spinner spnBuzzer;

  @NonNull
  public final Spinner spnCashdrawer;

  @NonNull
  public final Spinner spnCodepage;

  @NonNull
  public final Spinner spnCut;

  @NonNull
  public final Spinner spnFeeds;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView itemName,
      @NonNull TextView itemName3, @NonNull TextView itemName4,
      @NonNull ScrollView previewDashboardV, @NonNull Spinner spnBuzzer,
      @NonNull Spinner spnCashdrawer, @NonNull Spinner spnCodepage, @NonNull Spinner spnCut,
      @NonNull Spinner spnFeeds) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.itemName3 = itemName3;
    this.itemName4 = itemName4;
    this.previewDashboardV = previewDashboardV;
    this.spnBuzzer = spnBuzzer;
    this.spnCashdrawer = spnCashdrawer;
    this.spnCodepage = spnCodepage;
    this.spnCut = spnCut;
    this.spnFeeds = spnFeeds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with no attach leaves the root without parent layout params; the caller must add
    // it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view equal to this layout's root, which bind
    // expects to be a LinearLayout.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any View is accepted, but it must contain all nine ids and itself be a LinearLayout.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Checks run in the order itemName, itemName3, itemName4, preview_dashboard_v, then the
    // spinners, so with both itemName4 and spnCut absent, itemName4 is the one reported.
    missingId: {
      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemName3;
      TextView itemName3 = ViewBindings.findChildViewById(rootView, id);
      if (itemName3 == null) {
        break missingId;
      }

      id = R.id.itemName4;
      TextView itemName4 = ViewBindings.findChildViewById(rootView, id);
      if (itemName4 == null) {
        break missingId;
      }

      id = R.id.preview_dashboard_v;
      ScrollView previewDashboardV = ViewBindings.findChildViewById(rootView, id);
      if (previewDashboardV == null) {
        break missingId;
      }

      id = R.id.spnBuzzer;
      Spinner spnBuzzer = ViewBindings.findChildViewById(rootView, id);
      if (spnBuzzer == null) {
        break missingId;
      }

      id = R.id.spnCashdrawer;
      Spinner spnCashdrawer = ViewBindings.findChildViewById(rootView, id);
      if (spnCashdrawer == null) {
        break missingId;
      }

      id = R.id.spnCodepage;
      Spinner spnCodepage = ViewBindings.findChildViewById(rootView, id);
      if (spnCodepage == null) {
        break missingId;
      }

      id = R.id.spnCut;
      Spinner spnCut = ViewBindings.findChildViewById(rootView, id);
      if (spnCut == null) {
        break missingId;
      }

      id = R.id.spnFeeds;
      Spinner spnFeeds = ViewBindings.findChildViewById(rootView, id);
      if (spnFeeds == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws a ClassCastException for a
      // non-LinearLayout root.
      return new ActivitySettingBinding((LinearLayout) rootView, itemName, itemName3, itemName4,
          previewDashboardV, spnBuzzer, spnCashdrawer, spnCodepage, spnCut, spnFeeds);
    }
    // getResourceName yields package:id/entry for the stored id, for instance ending in
    // id/spnFeeds if only that spinner is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
