/*
 * Binds a login settings dialog laid out in a LinearLayout: a header, a title, a radio group with
 * four radio buttons, a select button and a cancel control. inflate builds login_setting_dialog
 * and passes it to bind. bind resolves nine children in the order the fields are declared and
 * stops at the first absent one. The radio buttons are stored as separate fields next to
 * radioGroupIp, so callers can read either the group's checked id or a single button. bind does
 * not check that the buttons sit inside the group.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class LoginSettingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnCancelPopup;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RadioGroup radioGroupIp;

  /**
   * Each of the four RadioButton fields comes from its own lookup. Checking one clears the others
   * through RadioGroup only if they are direct children of radioGroupIp.
   */
  @NonNull
  public final RadioButton selectIpAzure;

  @NonNull
  public final Button selectIpBtn;

  @NonNull
  public final RadioButton selectIpOne;

  @NonNull
  public final RadioButton selectIpSit;

  @NonNull
  public final RadioButton selectIpTwo;

  @NonNull
  public final TextView txtUpdatetitle;

  private LoginSettingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancelPopup, @NonNull LinearLayout llHeader,
      @NonNull RadioGroup radioGroupIp, @NonNull RadioButton selectIpAzure,
      @NonNull Button selectIpBtn, @NonNull RadioButton selectIpOne,
      @NonNull RadioButton selectIpSit, @NonNull RadioButton selectIpTwo,
      @NonNull TextView txtUpdatetitle) {
    this.rootView = rootView;
    this.btnCancelPopup = btnCancelPopup;
    this.llHeader = llHeader;
    this.radioGroupIp = radioGroupIp;
    this.selectIpAzure = selectIpAzure;
    this.selectIpBtn = selectIpBtn;
    this.selectIpOne = selectIpOne;
    this.selectIpSit = selectIpSit;
    this.selectIpTwo = selectIpTwo;
    this.txtUpdatetitle = txtUpdatetitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the dialog root gets no layout params from a container; the caller supplies
    // them, or a dialog window sizes it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by addView below rather than by the inflater, so the returned root is
    // the dialog layout itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.login_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSettingDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before every lookup. If select_ip_btn were absent, the four lookups before
    // it succeed, the break fires with id set to R.id.select_ip_btn, and the three later views are
    // never searched.
    missingId: {
      id = R.id.btn_cancel_popup;
      TextView btnCancelPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPopup == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.radio_group_ip;
      RadioGroup radioGroupIp = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupIp == null) {
        break missingId;
      }

      id = R.id.select_ip_azure;
      RadioButton selectIpAzure = ViewBindings.findChildViewById(rootView, id);
      if (selectIpAzure == null) {
        break missingId;
      }

      id = R.id.select_ip_btn;
      Button selectIpBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectIpBtn == null) {
        break missingId;
      }

      id = R.id.select_ip_one;
      RadioButton selectIpOne = ViewBindings.findChildViewById(rootView, id);
      if (selectIpOne == null) {
        break missingId;
      }

      id = R.id.select_ip_sit;
      RadioButton selectIpSit = ViewBindings.findChildViewById(rootView, id);
      if (selectIpSit == null) {
        break missingId;
      }

      id = R.id.select_ip_two;
      RadioButton selectIpTwo = ViewBindings.findChildViewById(rootView, id);
      if (selectIpTwo == null) {
        break missingId;
      }

      id = R.id.txtUpdatetitle;
      TextView txtUpdatetitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdatetitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the layout's root; any other root throws
      // ClassCastException.
      return new LoginSettingDialogBinding((LinearLayout) rootView, btnCancelPopup, llHeader,
          radioGroupIp, selectIpAzure, selectIpBtn, selectIpOne, selectIpSit, selectIpTwo,
          txtUpdatetitle);
    }
    // Resolving the id to its resource name makes the exception text show the declared name
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
