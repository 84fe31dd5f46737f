/*
 * Wraps the about-us layout in an object that holds a typed reference to each of its 21 required
 * child views and to the root. Callers either inflate the layout through one of the two inflate
 * overloads or pass an existing root to bind. Both paths end in bind, which looks up every view by
 * ID in a fixed order and builds the instance only when all of them are found. The object keeps
 * only these final references, so each instance stays tied to the one view tree it was built from.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.materialspinner.MaterialSpinner;

public final class FragmentAboutUsBinding implements ViewBinding {
  /**
   * bind casts whatever root it receives to ScrollView, so a layout whose top element is another
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSendFeedback;

  @NonNull
  public final LinearLayout copyemaillayout;

  @NonNull
  public final LinearLayout copyphonenumberlayout;

  @NonNull
  public final LinearLayout copywhatsapplayout;

  @NonNull
  public final EditText edtfeedback;

  @NonNull
  public final EditText edttitleFeedback;

  @NonNull
  public final LinearLayout lineaFeedback;

  @NonNull
  public final LinearLayout linearbuttomfeedback;

  @NonNull
  public final LinearLayout lineartopfeedback;

  @NonNull
  public final LinearLayout llOne;

  /**
   * Typed as the app's own MaterialSpinner, so the view with ID sp_Service must be that class or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialSpinner spService;

  @NonNull
  public final TextView textViewLat;

  @NonNull
  public final TextView textViewLatCap;

  @NonNull
  public final TextView textViewLong;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView txtContactnotospeakLabel;

  @NonNull
  public final TextView txtNeedhelpLabel;

  @NonNull
  public final TextView txtSpeacktousLabel;

  @NonNull
  public final TextView txtTitleFeedback;

  @NonNull
  public final TextView txtcall;

  @NonNull
  public final TextView txtwhatsapp;

  /**
   * Reachable only through bind, which passes views it has already checked for null, so every
   * field is non-null once an instance exists.
   */
  private FragmentAboutUsBinding(@NonNull ScrollView rootView, @NonNull Button btnSendFeedback,
      @NonNull LinearLayout copyemaillayout, @NonNull LinearLayout copyphonenumberlayout,
      @NonNull LinearLayout copywhatsapplayout, @NonNull EditText edtfeedback,
      @NonNull EditText edttitleFeedback, @NonNull LinearLayout lineaFeedback,
      @NonNull LinearLayout linearbuttomfeedback, @NonNull LinearLayout lineartopfeedback,
      @NonNull LinearLayout llOne, @NonNull MaterialSpinner spService,
      @NonNull TextView textViewLat, @NonNull TextView textViewLatCap,
      @NonNull TextView textViewLong, @NonNull TextView tvAddress,
      @NonNull TextView txtContactnotospeakLabel, @NonNull TextView txtNeedhelpLabel,
      @NonNull TextView txtSpeacktousLabel, @NonNull TextView txtTitleFeedback,
      @NonNull TextView txtcall, @NonNull TextView txtwhatsapp) {
    this.rootView = rootView;
    this.btnSendFeedback = btnSendFeedback;
    this.copyemaillayout = copyemaillayout;
    this.copyphonenumberlayout = copyphonenumberlayout;
    this.copywhatsapplayout = copywhatsapplayout;
    this.edtfeedback = edtfeedback;
    this.edttitleFeedback = edttitleFeedback;
    this.lineaFeedback = lineaFeedback;
    this.linearbuttomfeedback = linearbuttomfeedback;
    this.lineartopfeedback = lineartopfeedback;
    this.llOne = llOne;
    this.spService = spService;
    this.textViewLat = textViewLat;
    this.textViewLatCap = textViewLatCap;
    this.textViewLong = textViewLong;
    this.tvAddress = tvAddress;
    this.txtContactnotospeakLabel = txtContactnotospeakLabel;
    this.txtNeedhelpLabel = txtNeedhelpLabel;
    this.txtSpeacktousLabel = txtSpeacktousLabel;
    this.txtTitleFeedback = txtTitleFeedback;
    this.txtcall = txtcall;
    this.txtwhatsapp = txtwhatsapp;
  }

  /**
   * Returns the same ScrollView that bind received, never the parent passed to inflate.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself, while a
    // non-null parent still supplies layout params. Attaching by hand afterwards means bind works
    // on the root and not on the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all the required IDs; a missing ID throws
   * NullPointerException instead of returning null.
   */
  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id is
    // assigned before each lookup, so after a break it still names the view that was not found;
    // when several are missing, the first one in this order is reported.
    missingId: {
      id = R.id.btn_send_feedback;
      Button btnSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSendFeedback == null) {
        break missingId;
      }

      id = R.id.copyemaillayout;
      LinearLayout copyemaillayout = ViewBindings.findChildViewById(rootView, id);
      if (copyemaillayout == null) {
        break missingId;
      }

      id = R.id.copyphonenumberlayout;
      LinearLayout copyphonenumberlayout = ViewBindings.findChildViewById(rootView, id);
      if (copyphonenumberlayout == null) {
        break missingId;
      }

      id = R.id.copywhatsapplayout;
      LinearLayout copywhatsapplayout = ViewBindings.findChildViewById(rootView, id);
      if (copywhatsapplayout == null) {
        break missingId;
      }

      id = R.id.edtfeedback;
      EditText edtfeedback = ViewBindings.findChildViewById(rootView, id);
      if (edtfeedback == null) {
        break missingId;
      }

      id = R.id.edttitle_feedback;
      EditText edttitleFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edttitleFeedback == null) {
        break missingId;
      }

      id = R.id.linea_feedback;
      LinearLayout lineaFeedback = ViewBindings.findChildViewById(rootView, id);
      if (lineaFeedback == null) {
        break missingId;
      }

      id = R.id.linearbuttomfeedback;
      LinearLayout linearbuttomfeedback = ViewBindings.findChildViewById(rootView, id);
      if (linearbuttomfeedback == null) {
        break missingId;
      }

      id = R.id.lineartopfeedback;
      LinearLayout lineartopfeedback = ViewBindings.findChildViewById(rootView, id);
      if (lineartopfeedback == null) {
        break missingId;
      }

      id = R.id.ll_one;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.sp_Service;
      MaterialSpinner spService = ViewBindings.findChildViewById(rootView, id);
      if (spService == null) {
        break missingId;
      }

      id = R.id.textView_lat;
      TextView textViewLat = ViewBindings.findChildViewById(rootView, id);
      if (textViewLat == null) {
        break missingId;
      }

      id = R.id.textView_lat_cap;
      TextView textViewLatCap = ViewBindings.findChildViewById(rootView, id);
      if (textViewLatCap == null) {
        break missingId;
      }

      id = R.id.textView_long;
      TextView textViewLong = ViewBindings.findChildViewById(rootView, id);
      if (textViewLong == null) {
        break missingId;
      }

      id = R.id.tv_Address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.txtContactnotospeakLabel;
      TextView txtContactnotospeakLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtContactnotospeakLabel == null) {
        break missingId;
      }

      id = R.id.txtNeedhelpLabel;
      TextView txtNeedhelpLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNeedhelpLabel == null) {
        break missingId;
      }

      id = R.id.txtSpeacktousLabel;
      TextView txtSpeacktousLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeacktousLabel == null) {
        break missingId;
      }

      id = R.id.txt_title_feedback;
      TextView txtTitleFeedback = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleFeedback == null) {
        break missingId;
      }

      id = R.id.txtcall;
      TextView txtcall = ViewBindings.findChildViewById(rootView, id);
      if (txtcall == null) {
        break missingId;
      }

      id = R.id.txtwhatsapp;
      TextView txtwhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (txtwhatsapp == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded; the cast assumes the layout's top element is a
      // ScrollView.
      return new FragmentAboutUsBinding((ScrollView) rootView, btnSendFeedback, copyemaillayout,
          copyphonenumberlayout, copywhatsapplayout, edtfeedback, edttitleFeedback, lineaFeedback,
          linearbuttomfeedback, lineartopfeedback, llOne, spService, textViewLat, textViewLatCap,
          textViewLong, tvAddress, txtContactnotospeakLabel, txtNeedhelpLabel, txtSpeacktousLabel,
          txtTitleFeedback, txtcall, txtwhatsapp);
    }
    // Turns the numeric ID into its full resource name for the message. For example, if
    // edtfeedback is absent, id holds R.id.edtfeedback and the message ends with a name in
    // package:type/entry form, ending in id/edtfeedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
