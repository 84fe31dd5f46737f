/*
 * Binds the printer settings layout to typed references. Its root must be a ScrollView and it
 * holds 24 child views, each found by resource ID. Both inflate overloads load the layout and pass
 * its root to bind, so bind is the only place where views are looked up and checked. bind looks up
 * every view in a fixed order. It either builds the object or throws an exception naming the first
 * ID it could not find. The constructor only stores what bind found.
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

/**
 * Instances come only from bind, after all 24 lookups succeed, so every public field is non-null
 * and stays the same for the life of the object.
 */
public final class RpPrinterActivityMainBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind fills it by casting the view it receives to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btBarcodeSample;

  @NonNull
  public final Button btConnect;

  @NonNull
  public final Button btImageSample;

  @NonNull
  public final Button btPrintSample;

  @NonNull
  public final Button btSearch;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText edIpaddress;

  @NonNull
  public final LinearLayout llNetname;

  @NonNull
  public final LinearLayout llPortbaud;

  @NonNull
  public final LinearLayout llPortname;

  @NonNull
  public final LinearLayout llSimple;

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
  public final TextView tvSerialportbaud;

  @NonNull
  public final TextView tvSerialportname;

  @NonNull
  public final TextView tvTips;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which has
   * already null-checked each argument. Arguments come in the same order as bind's lookups.
   */
  private RpPrinterActivityMainBinding(@NonNull ScrollView rootView, @NonNull Button btBarcodeSample,
      @NonNull Button btConnect, @NonNull Button btImageSample, @NonNull Button btPrintSample,
      @NonNull Button btSearch, @NonNull Button button, @NonNull EditText edIpaddress,
      @NonNull LinearLayout llNetname, @NonNull LinearLayout llPortbaud,
      @NonNull LinearLayout llPortname, @NonNull LinearLayout llSimple,
      @NonNull ListView lvDevicesInfo, @NonNull RadioButton rbBluetooth, @NonNull RadioButton rbNet,
      @NonNull RadioButton rbSerial, @NonNull RadioButton rbUsb, @NonNull Spinner spPrintname,
      @NonNull Spinner spSerialportbaud, @NonNull Spinner spSerialportname,
      @NonNull TextView tvIdnumber, @NonNull TextView tvIp, @NonNull TextView tvSerialportbaud,
      @NonNull TextView tvSerialportname, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btBarcodeSample = btBarcodeSample;
    this.btConnect = btConnect;
    this.btImageSample = btImageSample;
    this.btPrintSample = btPrintSample;
    this.btSearch = btSearch;
    this.button = button;
    this.edIpaddress = edIpaddress;
    this.llNetname = llNetname;
    this.llPortbaud = llPortbaud;
    this.llPortname = llPortname;
    this.llSimple = llSimple;
    this.lvDevicesInfo = lvDevicesInfo;
    this.rbBluetooth = rbBluetooth;
    this.rbNet = rbNet;
    this.rbSerial = rbSerial;
    this.rbUsb = rbUsb;
    this.spPrintname = spPrintname;
    this.spSerialportbaud = spSerialportbaud;
    this.spSerialportname = spSerialportname;
    this.tvIdnumber = tvIdnumber;
    this.tvIp = tvIp;
    this.tvSerialportbaud = tvSerialportbaud;
    this.tvSerialportname = tvSerialportname;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RpPrinterActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpPrinterActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. When a parent is given it only supplies layout params, and attaching, if requested,
    // is done separately by addView below.
    View root = inflater.inflate(R.layout.rp_printer_activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RpPrinterActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID just tried. Reaching
    // the return inside the block therefore means every view was found.
    missingId: {
      // Lookups run in this fixed order. If several views are missing, only the first in this
      // sequence is reported: with both bt_connect and tv_tips absent, the message names
      // bt_connect.
      id = R.id.bt_barcodeSample;
      Button btBarcodeSample = ViewBindings.findChildViewById(rootView, id);
      if (btBarcodeSample == null) {
        break missingId;
      }

      id = R.id.bt_connect;
      Button btConnect = ViewBindings.findChildViewById(rootView, id);
      if (btConnect == null) {
        break missingId;
      }

      id = R.id.bt_imageSample;
      Button btImageSample = ViewBindings.findChildViewById(rootView, id);
      if (btImageSample == null) {
        break missingId;
      }

      id = R.id.bt_printSample;
      Button btPrintSample = ViewBindings.findChildViewById(rootView, id);
      if (btPrintSample == null) {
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

      id = R.id.ll_simple;
      LinearLayout llSimple = ViewBindings.findChildViewById(rootView, id);
      if (llSimple == null) {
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

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView. A root of another type gets through
      // every lookup and then fails here with a ClassCastException.
      return new RpPrinterActivityMainBinding((ScrollView) rootView, btBarcodeSample, btConnect,
          btImageSample, btPrintSample, btSearch, button, edIpaddress, llNetname, llPortbaud,
          llPortname, llSimple, lvDevicesInfo, rbBluetooth, rbNet, rbSerial, rbUsb, spPrintname,
          spSerialportbaud, spSerialportname, tvIdnumber, tvIp, tvSerialportbaud, tvSerialportname,
          tvTips);
    }
    // Converts the numeric ID left by the break into its resource name, so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
