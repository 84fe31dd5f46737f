/*
 * Binds a list row in a LinearLayout with two buttons, btnConnOrDisConn and btnPrint, and two text
 * views, tvInterType and tvInterInfo. inflate builds lv_adapter and hands it to bind. bind
 * resolves the four children in order and builds the instance only when all are present; otherwise
 * it throws, naming the first missing id. The fields are final, so one instance stays tied to one
 * inflated row.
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

public final class LvAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConnOrDisConn;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final TextView tvInterInfo;

  @NonNull
  public final TextView tvInterType;

  private LvAdapterBinding(@NonNull LinearLayout rootView, @NonNull Button btnConnOrDisConn,
      @NonNull Button btnPrint, @NonNull TextView tvInterInfo, @NonNull TextView tvInterType) {
    this.rootView = rootView;
    this.btnConnOrDisConn = btnConnOrDisConn;
    this.btnPrint = btnPrint;
    this.tvInterInfo = tvInterInfo;
    this.tvInterType = tvInterType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the row carries no container-derived layout params until the caller
   * adds it somewhere.
   */
  @NonNull
  public static LvAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is attached by addView below, never by the inflater, so the returned root is the row
    // itself. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.lv_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Example: if only tv_inter_info is absent, both buttons are found, the break fires with id
    // set to R.id.tv_inter_info, and tv_inter_type is never searched.
    missingId: {
      id = R.id.btnConnOrDisConn;
      Button btnConnOrDisConn = ViewBindings.findChildViewById(rootView, id);
      if (btnConnOrDisConn == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.tv_inter_info;
      TextView tvInterInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInterInfo == null) {
        break missingId;
      }

      id = R.id.tv_inter_type;
      TextView tvInterType = ViewBindings.findChildViewById(rootView, id);
      if (tvInterType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LvAdapterBinding((LinearLayout) rootView, btnConnOrDisConn, btnPrint, tvInterInfo,
          tvInterType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
