/*
 * Binds the activity_connmoredivices layout, whose LinearLayout root must contain a ListView with
 * id lv_printer_lists, to typed references. Both inflate methods end in bind, which constructs the
 * binding only after that single lookup succeeds. Otherwise it throws a NullPointerException
 * naming the missing id.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ActivityConnmoredivicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvPrinterLists;

  private ActivityConnmoredivicesBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvPrinterLists) {
    this.rootView = rootView;
    this.lvPrinterLists = lvPrinterLists;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnmoredivicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnmoredivicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false, so root is the layout itself. Adding it to parent afterwards requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_connmoredivices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnmoredivicesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lv_printer_lists;
      ListView lvPrinterLists = ViewBindings.findChildViewById(rootView, id);
      if (lvPrinterLists == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new ActivityConnmoredivicesBinding((LinearLayout) rootView, lvPrinterLists);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
