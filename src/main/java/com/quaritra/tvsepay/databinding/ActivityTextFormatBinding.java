/*
 * Gives typed access to the views of the activity_text_format layout: a print button, six style
 * checkboxes, two multiplier spinners, two EditText fields, a ScrollView and a TextView. Both
 * inflate overloads end in bind. bind finds each required child by id in a fixed order, then
 * either builds the object or throws naming the first missing id. The class only holds references,
 * and nothing here reads the checkbox, spinner or text values. Every field is fixed once built.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ActivityTextFormatBinding implements ViewBinding {
  /**
   * The LinearLayout handed to bind and returned by getRoot; it is not among the public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final CheckBox chkBold;

  @NonNull
  public final CheckBox chkDoubleHeight;

  @NonNull
  public final CheckBox chkDoubleWidth;

  @NonNull
  public final CheckBox chkMiniFont;

  @NonNull
  public final CheckBox chkTurnWhite;

  @NonNull
  public final CheckBox chkUnderline;

  @NonNull
  public final TextView itemName4;

  @NonNull
  public final ScrollView previewDashboardV;

  @NonNull
  public final Spinner spnHeighMultiple;

  @NonNull
  public final Spinner spnWidthMultiple;

  @NonNull
  public final EditText txtLeftMargin;

  @NonNull
  public final EditText txtText;

  /**
   * Private, so instances come only from bind, which passes each view after confirming it exists;
   * that is what makes the non-null marks on the fields hold.
   */
  private ActivityTextFormatBinding(@NonNull LinearLayout rootView, @NonNull Button btnPrint,
      @NonNull CheckBox chkBold, @NonNull CheckBox chkDoubleHeight, @NonNull CheckBox chkDoubleWidth,
      @NonNull CheckBox chkMiniFont, @NonNull CheckBox chkTurnWhite, @NonNull CheckBox chkUnderline,
      @NonNull TextView itemName4, @NonNull ScrollView previewDashboardV,
      @NonNull Spinner spnHeighMultiple, @NonNull Spinner spnWidthMultiple,
      @NonNull EditText txtLeftMargin, @NonNull EditText txtText) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.chkBold = chkBold;
    this.chkDoubleHeight = chkDoubleHeight;
    this.chkDoubleWidth = chkDoubleWidth;
    this.chkMiniFont = chkMiniFont;
    this.chkTurnWhite = chkTurnWhite;
    this.chkUnderline = chkUnderline;
    this.itemName4 = itemName4;
    this.previewDashboardV = previewDashboardV;
    this.spnHeighMultiple = spnHeighMultiple;
    this.spnWidthMultiple = spnWidthMultiple;
    this.txtLeftMargin = txtLeftMargin;
    this.txtText = txtText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout params from a container and is not
    // placed anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets layout params for the root be built from it. attachToRoot stays false,
    // so the call returns the layout's root and not the parent; attaching is done by hand next.
    View root = inflater.inflate(R.layout.activity_text_format, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextFormatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the error path below. id is set before every lookup, so it still
    // names the missing view after the break. If several views are absent, only the first in this
    // order is reported.
    missingId: {
      id = R.id.btnPrint;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.chkBold;
      CheckBox chkBold = ViewBindings.findChildViewById(rootView, id);
      if (chkBold == null) {
        break missingId;
      }

      id = R.id.chkDoubleHeight;
      CheckBox chkDoubleHeight = ViewBindings.findChildViewById(rootView, id);
      if (chkDoubleHeight == null) {
        break missingId;
      }

      id = R.id.chkDoubleWidth;
      CheckBox chkDoubleWidth = ViewBindings.findChildViewById(rootView, id);
      if (chkDoubleWidth == null) {
        break missingId;
      }

      id = R.id.chkMiniFont;
      CheckBox chkMiniFont = ViewBindings.findChildViewById(rootView, id);
      if (chkMiniFont == null) {
        break missingId;
      }

      id = R.id.chkTurnWhite;
      CheckBox chkTurnWhite = ViewBindings.findChildViewById(rootView, id);
      if (chkTurnWhite == null) {
        break missingId;
      }

      id = R.id.chkUnderline;
      CheckBox chkUnderline = ViewBindings.findChildViewById(rootView, id);
      if (chkUnderline == null) {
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

      id = R.id.spnHeighMultiple;
      Spinner spnHeighMultiple = ViewBindings.findChildViewById(rootView, id);
      if (spnHeighMultiple == null) {
        break missingId;
      }

      id = R.id.spnWidthMultiple;
      Spinner spnWidthMultiple = ViewBindings.findChildViewById(rootView, id);
      if (spnWidthMultiple == null) {
        break missingId;
      }

      id = R.id.txtLeftMargin;
      EditText txtLeftMargin = ViewBindings.findChildViewById(rootView, id);
      if (txtLeftMargin == null) {
        break missingId;
      }

      id = R.id.txtText;
      EditText txtText = ViewBindings.findChildViewById(rootView, id);
      if (txtText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout fails here with a
      // ClassCastException even though every child was found.
      return new ActivityTextFormatBinding((LinearLayout) rootView, btnPrint, chkBold,
          chkDoubleHeight, chkDoubleWidth, chkMiniFont, chkTurnWhite, chkUnderline, itemName4,
          previewDashboardV, spnHeighMultiple, spnWidthMultiple, txtLeftMargin, txtText);
    }
    // Reached only via a break; the numeric id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
