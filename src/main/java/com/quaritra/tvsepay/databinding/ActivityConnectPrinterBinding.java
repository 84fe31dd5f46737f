/*
 * Binds the activity_connect_printer layout to typed, non-null references for its thirty views
 * under a ScrollView root, so callers avoid repeated findViewById lookups. A caller either
 * inflates the layout through one of the inflate methods or passes an already inflated view to
 * bind; both routes end in bind. bind looks up every view by id and only then calls the private
 * constructor. If any lookup fails, bind throws before an instance exists, so a returned binding
 * always holds every reference. The object keeps no state beyond these final references, and
 * getRoot hands back the ScrollView root.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ActivityConnectPrinterBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and exposed only through getRoot, which returns it
   * typed as ScrollView rather than plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btBack;

  @NonNull
  public final Button btConnect;

  @NonNull
  public final Button btSearch;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText edIpaddress;

  @NonNull
  public final EditText edMacaddress;

  @NonNull
  public final EditText edUsbclass;

  @NonNull
  public final EditText edUsbid;

  @NonNull
  public final LinearLayout llMacname;

  @NonNull
  public final LinearLayout llNetname;

  @NonNull
  public final LinearLayout llPortbaud;

  @NonNull
  public final LinearLayout llPortname;

  @NonNull
  public final LinearLayout llUsbclass;

  @NonNull
  public final LinearLayout llUsbid;

  @NonNull
  public final ListView lvDevicesInfo;

  @NonNull
  public final RadioButton rbBluetooth;

  @NonNull
  public final RadioButton rbNet;

  @NonNull
  public final RadioButton rbSerial;

  @NonNull
  public final RadioButton rbUsb;

  @NonNull
  public final RadioButton rbUsbclass;

  @NonNull
  public final Spinner spPrintname;

  @NonNull
  public final Spinner spSerialportbaud;

  @NonNull
  public final Spinner spSerialportname;

  @NonNull
  public final TextView tvIdnumber;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvMacaddress;

  @NonNull
  public final TextView tvSerialportbaud;

  @NonNull
  public final TextView tvSerialportname;

  @NonNull
  public final TextView tvUsbclass;

  @NonNull
  public final TextView tvUsbid;

  /**
   * Only assigns and does no checking of its own, relying on bind to have rejected every null
   * beforehand. The argument order must match the call in bind exactly, since many parameters
   * share a type and a swap would still compile.
   */
  private ActivityConnectPrinterBinding(@NonNull ScrollView rootView, @NonNull Button btBack,
      @NonNull Button btConnect, @NonNull Button btSearch, @NonNull Button button,
      @NonNull EditText edIpaddress, @NonNull EditText edMacaddress, @NonNull EditText edUsbclass,
      @NonNull EditText edUsbid, @NonNull LinearLayout llMacname, @NonNull LinearLayout llNetname,
      @NonNull LinearLayout llPortbaud, @NonNull LinearLayout llPortname,
      @NonNull LinearLayout llUsbclass, @NonNull LinearLayout llUsbid,
      @NonNull ListView lvDevicesInfo, @NonNull RadioButton rbBluetooth, @NonNull RadioButton rbNet,
      @NonNull RadioButton rbSerial, @NonNull RadioButton rbUsb, @NonNull RadioButton rbUsbclass,
      @NonNull Spinner spPrintname, @NonNull Spinner spSerialportbaud,
      @NonNull Spinner spSerialportname, @NonNull TextView tvIdnumber, @NonNull TextView tvIp,
      @NonNull TextView tvMacaddress, @NonNull TextView tvSerialportbaud,
      @NonNull TextView tvSerialportname, @NonNull TextView tvUsbclass, @NonNull TextView tvUsbid) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btConnect = btConnect;
    this.btSearch = btSearch;
    this.button = button;
    this.edIpaddress = edIpaddress;
    this.edMacaddress = edMacaddress;
    this.edUsbclass = edUsbclass;
    this.edUsbid = edUsbid;
    this.llMacname = llMacname;
    this.llNetname = llNetname;
    this.llPortbaud = llPortbaud;
    this.llPortname = llPortname;
    this.llUsbclass = llUsbclass;
    this.llUsbid = llUsbid;
    this.lvDevicesInfo = lvDevicesInfo;
    this.rbBluetooth = rbBluetooth;
    this.rbNet = rbNet;
    this.rbSerial = rbSerial;
    this.rbUsb = rbUsb;
    this.rbUsbclass = rbUsbclass;
    this.spPrintname = spPrintname;
    this.spSerialportbaud = spSerialportbaud;
    this.spSerialportname = spSerialportname;
    this.tvIdnumber = tvIdnumber;
    this.tvIp = tvIp;
    this.tvMacaddress = tvMacaddress;
    this.tvSerialportbaud = tvSerialportbaud;
    this.tvSerialportname = tvSerialportname;
    this.tvUsbclass = tvUsbclass;
    this.tvUsbid = tvUsbid;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ScrollView, so callers can use
   * scroll-specific methods without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the root's layout_ attributes get no
   * container to build layout params from.
   */
  @NonNull
  public static ActivityConnectPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or the addView call below
   * throws a NullPointerException.
   */
  @NonNull
  public static ActivityConnectPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching is wanted. The parent is still used to build
    // the root's layout params, while the actual add is done separately below, so bind always
    // receives the inflated root itself instead of the parent that LayoutInflater would return
    // with true.
    View root = inflater.inflate(R.layout.activity_connect_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root view inflated elsewhere. It must be a ScrollView holding all thirty ids;
   * otherwise a missing id ends in a NullPointerException, or the cast at the end fails with a
   * ClassCastException.
   */
  @NonNull
  public static ActivityConnectPrinterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets every failed lookup jump straight to the single error path after it;
    // a successful pass never falls out of the block because it ends in a return.
    missingId: {
      // id is reassigned before each lookup, so at a break it still holds the id of the view that
      // was not found.
      id = R.id.bt_back;
      Button btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.bt_connect;
      Button btConnect = ViewBindings.findChildViewById(rootView, id);
      if (btConnect == null) {
        break missingId;
      }

      id = R.id.bt_search;
      Button btSearch = ViewBindings.findChildViewById(rootView, id);
      if (btSearch == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.ed_ipaddress;
      EditText edIpaddress = ViewBindings.findChildViewById(rootView, id);
      if (edIpaddress == null) {
        break missingId;
      }

      id = R.id.ed_macaddress;
      EditText edMacaddress = ViewBindings.findChildViewById(rootView, id);
      if (edMacaddress == null) {
        break missingId;
      }

      id = R.id.ed_usbclass;
      EditText edUsbclass = ViewBindings.findChildViewById(rootView, id);
      if (edUsbclass == null) {
        break missingId;
      }

      id = R.id.ed_usbid;
      EditText edUsbid = ViewBindings.findChildViewById(rootView, id);
      if (edUsbid == null) {
        break missingId;
      }

      id = R.id.ll_macname;
      LinearLayout llMacname = ViewBindings.findChildViewById(rootView, id);
      if (llMacname == null) {
        break missingId;
      }

      id = R.id.ll_netname;
      LinearLayout llNetname = ViewBindings.findChildViewById(rootView, id);
      if (llNetname == null) {
        break missingId;
      }

      id = R.id.ll_portbaud;
      LinearLayout llPortbaud = ViewBindings.findChildViewById(rootView, id);
      if (llPortbaud == null) {
        break missingId;
      }

      id = R.id.ll_portname;
      LinearLayout llPortname = ViewBindings.findChildViewById(rootView, id);
      if (llPortname == null) {
        break missingId;
      }

      id = R.id.ll_usbclass;
      LinearLayout llUsbclass = ViewBindings.findChildViewById(rootView, id);
      if (llUsbclass == null) {
        break missingId;
      }

      id = R.id.ll_usbid;
      LinearLayout llUsbid = ViewBindings.findChildViewById(rootView, id);
      if (llUsbid == null) {
        break missingId;
      }

      id = R.id.lv_devicesInfo;
      ListView lvDevicesInfo = ViewBindings.findChildViewById(rootView, id);
      if (lvDevicesInfo == null) {
        break missingId;
      }

      id = R.id.rb_bluetooth;
      RadioButton rbBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (rbBluetooth == null) {
        break missingId;
      }

      id = R.id.rb_net;
      RadioButton rbNet = ViewBindings.findChildViewById(rootView, id);
      if (rbNet == null) {
        break missingId;
      }

      id = R.id.rb_serial;
      RadioButton rbSerial = ViewBindings.findChildViewById(rootView, id);
      if (rbSerial == null) {
        break missingId;
      }

      id = R.id.rb_usb;
      RadioButton rbUsb = ViewBindings.findChildViewById(rootView, id);
      if (rbUsb == null) {
        break missingId;
      }

      id = R.id.rb_usbclass;
      RadioButton rbUsbclass = ViewBindings.findChildViewById(rootView, id);
      if (rbUsbclass == null) {
        break missingId;
      }

      id = R.id.sp_printname;
      Spinner spPrintname = ViewBindings.findChildViewById(rootView, id);
      if (spPrintname == null) {
        break missingId;
      }

      id = R.id.sp_serialportbaud;
      Spinner spSerialportbaud = ViewBindings.findChildViewById(rootView, id);
      if (spSerialportbaud == null) {
        break missingId;
      }

      id = R.id.sp_serialportname;
      Spinner spSerialportname = ViewBindings.findChildViewById(rootView, id);
      if (spSerialportname == null) {
        break missingId;
      }

      id = R.id.tv_idnumber;
      TextView tvIdnumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIdnumber == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_macaddress;
      TextView tvMacaddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacaddress == null) {
        break missingId;
      }

      id = R.id.tv_serialportbaud;
      TextView tvSerialportbaud = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialportbaud == null) {
        break missingId;
      }

      id = R.id.tv_serialportname;
      TextView tvSerialportname = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialportname == null) {
        break missingId;
      }

      id = R.id.tv_usbclass;
      TextView tvUsbclass = ViewBindings.findChildViewById(rootView, id);
      if (tvUsbclass == null) {
        break missingId;
      }

      // Last check. The lookup order decides which id is reported when several views are missing:
      // with both bt_connect and tv_usbid absent, the message names bt_connect.
      id = R.id.tv_usbid;
      TextView tvUsbid = ViewBindings.findChildViewById(rootView, id);
      if (tvUsbid == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null, which is what makes the @NonNull
      // annotations on the fields hold.
      return new ActivityConnectPrinterBinding((ScrollView) rootView, btBack, btConnect, btSearch,
          button, edIpaddress, edMacaddress, edUsbclass, edUsbid, llMacname, llNetname, llPortbaud,
          llPortname, llUsbclass, llUsbid, lvDevicesInfo, rbBluetooth, rbNet, rbSerial, rbUsb,
          rbUsbclass, spPrintname, spSerialportbaud, spSerialportname, tvIdnumber, tvIp,
          tvMacaddress, tvSerialportbaud, tvSerialportname, tvUsbclass, tvUsbid);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so a missing
    // bt_connect is reported as something like com.quaritra.tvsepay:id/bt_connect rather than as a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never need a null check
    // on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
