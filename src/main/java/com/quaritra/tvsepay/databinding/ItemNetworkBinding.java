/*
 * Binds item_network: its LinearLayout root, three EditTexts (ed_gateway, ed_ip, ed_subnet_mask),
 * two RadioButtons and the RadioGroup rg_dhcp. inflate builds the tree and calls bind. bind looks
 * the six ids up in order and throws a NullPointerException naming the first one missing.
 * Otherwise it returns a binding whose fields never change.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ItemNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edGateway;

  @NonNull
  public final EditText edIp;

  @NonNull
  public final EditText edSubnetMask;

  /**
   * Found by its own id under the root, independently of rgDhcp, so bind does not depend on where
   * the button sits in the tree.
   */
  @NonNull
  public final RadioButton rbDhcpNo;

  @NonNull
  public final RadioButton rbDhcpYes;

  @NonNull
  public final RadioGroup rgDhcp;

  /**
   * Private; bind constructs an instance only after every lookup has succeeded.
   */
  private ItemNetworkBinding(@NonNull LinearLayout rootView, @NonNull EditText edGateway,
      @NonNull EditText edIp, @NonNull EditText edSubnetMask, @NonNull RadioButton rbDhcpNo,
      @NonNull RadioButton rbDhcpYes, @NonNull RadioGroup rgDhcp) {
    this.rootView = rootView;
    this.edGateway = edGateway;
    this.edIp = edIp;
    this.edSubnetMask = edSubnetMask;
    this.rbDhcpNo = rbDhcpNo;
    this.rbDhcpYes = rbDhcpYes;
    this.rgDhcp = rgDhcp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.item_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetworkBinding bind(@NonNull View rootView) {
    // Updated before each lookup; when one fails, it still names that view for the message.
    int id;
    missingId: {
      id = R.id.ed_gateway;
      EditText edGateway = ViewBindings.findChildViewById(rootView, id);
      if (edGateway == null) {
        break missingId;
      }

      id = R.id.ed_ip;
      EditText edIp = ViewBindings.findChildViewById(rootView, id);
      if (edIp == null) {
        break missingId;
      }

      id = R.id.ed_subnet_mask;
      EditText edSubnetMask = ViewBindings.findChildViewById(rootView, id);
      if (edSubnetMask == null) {
        break missingId;
      }

      id = R.id.rb_dhcp_no;
      // The buttons and their group are each looked up from the root, so a missing button fails
      // here before rg_dhcp is checked.
      RadioButton rbDhcpNo = ViewBindings.findChildViewById(rootView, id);
      if (rbDhcpNo == null) {
        break missingId;
      }

      id = R.id.rb_dhcp_yes;
      RadioButton rbDhcpYes = ViewBindings.findChildViewById(rootView, id);
      if (rbDhcpYes == null) {
        break missingId;
      }

      id = R.id.rg_dhcp;
      RadioGroup rgDhcp = ViewBindings.findChildViewById(rootView, id);
      if (rgDhcp == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemNetworkBinding((LinearLayout) rootView, edGateway, edIp, edSubnetMask,
          rbDhcpNo, rbDhcpYes, rgDhcp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning a partial binding, so all six view fields of any instance are
    // set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
