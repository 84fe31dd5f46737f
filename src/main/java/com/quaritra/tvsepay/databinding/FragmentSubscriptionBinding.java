/*
 * Holds direct references to the views of the subscription layout, with no expressions or
 * observers. inflate builds the layout from R.layout.fragment_subscription and hands its root to
 * bind, which looks up each of the nineteen required child views by id in a fixed order. If all
 * are found, bind passes them, with the root cast to RelativeLayout, to the private constructor.
 * The first lookup that returns null ends the search, and the method throws a NullPointerException
 * naming that id. Every field is final and set once, so an instance describes one inflated view
 * tree.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

/**
 * Obtained only through inflate or bind, since the constructor is private. The public fields are
 * the non-null views found under getRoot().
 */
public final class FragmentSubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView CRM;

  @NonNull
  public final TextView HardwareIntegration;

  @NonNull
  public final TextView Insightfulreports;

  @NonNull
  public final TextView InventoryManagement;

  @NonNull
  public final TextView MultiStoreManagement;

  @NonNull
  public final LinearLayout amtbreakdownLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView features;

  @NonNull
  public final LinearLayout featuresLayout;

  @NonNull
  public final TextView invoicing;

  @NonNull
  public final EditText noofsubs;

  @NonNull
  public final TextView paymentgateways;

  @NonNull
  public final TextView productcataloguemgmt;

  @NonNull
  public final TextView standard;

  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final TextView summaryreports;

  @NonNull
  public final EditText totalamt;

  @NonNull
  public final Spinner typeofsubscriptions;

  @NonNull
  public final LinearLayout yellowbutton;

  /**
   * Takes the views in the order bind found them and stores them as they are; no lookups or checks
   * happen here.
   */
  private FragmentSubscriptionBinding(@NonNull RelativeLayout rootView, @NonNull TextView CRM,
      @NonNull TextView HardwareIntegration, @NonNull TextView Insightfulreports,
      @NonNull TextView InventoryManagement, @NonNull TextView MultiStoreManagement,
      @NonNull LinearLayout amtbreakdownLayout, @NonNull TextView content,
      @NonNull TextView features, @NonNull LinearLayout featuresLayout,
      @NonNull TextView invoicing, @NonNull EditText noofsubs,
      @NonNull TextView paymentgateways, @NonNull TextView productcataloguemgmt,
      @NonNull TextView standard, @NonNull Button subscribeButton,
      @NonNull TextView summaryreports, @NonNull EditText totalamt,
      @NonNull Spinner typeofsubscriptions, @NonNull LinearLayout yellowbutton) {
    this.rootView = rootView;
    this.CRM = CRM;
    this.HardwareIntegration = HardwareIntegration;
    this.Insightfulreports = Insightfulreports;
    this.InventoryManagement = InventoryManagement;
    this.MultiStoreManagement = MultiStoreManagement;
    this.amtbreakdownLayout = amtbreakdownLayout;
    this.content = content;
    this.features = features;
    this.featuresLayout = featuresLayout;
    this.invoicing = invoicing;
    this.noofsubs = noofsubs;
    this.paymentgateways = paymentgateways;
    this.productcataloguemgmt = productcataloguemgmt;
    this.standard = standard;
    this.subscribeButton = subscribeButton;
    this.summaryreports = summaryreports;
    this.totalamt = totalamt;
    this.typeofsubscriptions = typeofsubscriptions;
    this.yellowbutton = yellowbutton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. A non-null parent only supplies layout parameters here,
    // and attaching is done below so that bind receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    // Binding happens after attachment, so a missing view throws while the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure. Example: with both content and
      // totalamt absent from the layout, the exception names content, since it is checked first.
      id = R.id.CRM;
      // findChildViewById returns null when no view under rootView has this id, which sends
      // control to the error path below.
      TextView CRM = ViewBindings.findChildViewById(rootView, id);
      if (CRM == null) {
        break missingId;
      }

      id = R.id.HardwareIntegration;
      TextView HardwareIntegration = ViewBindings.findChildViewById(rootView, id);
      if (HardwareIntegration == null) {
        break missingId;
      }

      id = R.id.Insightfulreports;
      TextView Insightfulreports = ViewBindings.findChildViewById(rootView, id);
      if (Insightfulreports == null) {
        break missingId;
      }

      id = R.id.InventoryManagement;
      TextView InventoryManagement = ViewBindings.findChildViewById(rootView, id);
      if (InventoryManagement == null) {
        break missingId;
      }

      id = R.id.MultiStoreManagement;
      TextView MultiStoreManagement = ViewBindings.findChildViewById(rootView, id);
      if (MultiStoreManagement == null) {
        break missingId;
      }

      id = R.id.amtbreakdown_layout;
      LinearLayout amtbreakdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (amtbreakdownLayout == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.features;
      TextView features = ViewBindings.findChildViewById(rootView, id);
      if (features == null) {
        break missingId;
      }

      id = R.id.features_layout;
      LinearLayout featuresLayout = ViewBindings.findChildViewById(rootView, id);
      if (featuresLayout == null) {
        break missingId;
      }

      id = R.id.invoicing;
      TextView invoicing = ViewBindings.findChildViewById(rootView, id);
      if (invoicing == null) {
        break missingId;
      }

      id = R.id.noofsubs;
      EditText noofsubs = ViewBindings.findChildViewById(rootView, id);
      if (noofsubs == null) {
        break missingId;
      }

      id = R.id.paymentgateways;
      TextView paymentgateways = ViewBindings.findChildViewById(rootView, id);
      if (paymentgateways == null) {
        break missingId;
      }

      id = R.id.productcataloguemgmt;
      TextView productcataloguemgmt = ViewBindings.findChildViewById(rootView, id);
      if (productcataloguemgmt == null) {
        break missingId;
      }

      id = R.id.standard;
      TextView standard = ViewBindings.findChildViewById(rootView, id);
      if (standard == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.summaryreports;
      TextView summaryreports = ViewBindings.findChildViewById(rootView, id);
      if (summaryreports == null) {
        break missingId;
      }

      id = R.id.totalamt;
      EditText totalamt = ViewBindings.findChildViewById(rootView, id);
      if (totalamt == null) {
        break missingId;
      }

      id = R.id.typeofsubscriptions;
      Spinner typeofsubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (typeofsubscriptions == null) {
        break missingId;
      }

      id = R.id.yellowbutton;
      LinearLayout yellowbutton = ViewBindings.findChildViewById(rootView, id);
      if (yellowbutton == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. A root that is not a RelativeLayout
      // fails this cast with ClassCastException.
      return new FragmentSubscriptionBinding((RelativeLayout) rootView, CRM, HardwareIntegration,
          Insightfulreports, InventoryManagement, MultiStoreManagement, amtbreakdownLayout, content,
          features, featuresLayout, invoicing, noofsubs, paymentgateways, productcataloguemgmt,
          standard, subscribeButton, summaryreports, totalamt, typeofsubscriptions, yellowbutton);
    }
    // The id is turned into its full resource name, giving a message such as "Missing required
    // view with ID: com.quaritra.tvsepay:id/CRM".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see the same type as a null dereference but with
    // the resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
