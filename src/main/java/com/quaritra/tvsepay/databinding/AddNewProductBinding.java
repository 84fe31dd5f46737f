/*
 * Connects the add_new_product layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up each required child by id and hands
 * them all to the private constructor. The result keeps one final reference per view, so callers
 * read views through fields instead of calling findViewById again. An object is made only when
 * every listed child is found; otherwise bind throws before construction, so no field of a built
 * binding is ever null.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

/**
 * Every field is final and is set once by the constructor, which only bind calls, so the set of
 * bound views never changes after construction.
 */
public final class AddNewProductBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree and the value that getRoot returns. relativeRootView
   * below refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddProd;

  @NonNull
  public final Button btnCancelPopup;

  @NonNull
  public final CheckBox checkboxGSTInc;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final EditText prodEditCGSTValue;

  @NonNull
  public final EditText prodEditDiscount;

  @NonNull
  public final EditText prodEditGSTValue;

  @NonNull
  public final EditText prodEditHSNPopup;

  @NonNull
  public final EditText prodEditIGSTValue;

  @NonNull
  public final EditText prodEditProdDesc;

  @NonNull
  public final EditText prodEditProdName;

  @NonNull
  public final EditText prodEditQrCode;

  @NonNull
  public final EditText prodEditSGSTValue;

  @NonNull
  public final EditText prodEditSellPrice;

  @NonNull
  public final LinearLayout relUserAndPass;

  /**
   * bind does not look this up by id. It is filled with the root view itself, so it always equals
   * getRoot().
   */
  @NonNull
  public final RelativeLayout relativeRootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final Spinner spinnerGst;

  @NonNull
  public final Spinner spinnerMeasureUnit;

  @NonNull
  public final Spinner spinnerMeasurement;

  @NonNull
  public final TextView txtUpdatetitle;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * each child for null. The constructor stores its arguments without checking them again.
   */
  private AddNewProductBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddProd,
      @NonNull Button btnCancelPopup, @NonNull CheckBox checkboxGSTInc, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull EditText prodEditCGSTValue,
      @NonNull EditText prodEditDiscount, @NonNull EditText prodEditGSTValue,
      @NonNull EditText prodEditHSNPopup, @NonNull EditText prodEditIGSTValue,
      @NonNull EditText prodEditProdDesc, @NonNull EditText prodEditProdName,
      @NonNull EditText prodEditQrCode, @NonNull EditText prodEditSGSTValue,
      @NonNull EditText prodEditSellPrice, @NonNull LinearLayout relUserAndPass,
      @NonNull RelativeLayout relativeRootView, @NonNull ScrollView scrollView,
      @NonNull Spinner spinnerCategory, @NonNull Spinner spinnerGst,
      @NonNull Spinner spinnerMeasureUnit, @NonNull Spinner spinnerMeasurement,
      @NonNull TextView txtUpdatetitle) {
    this.rootView = rootView;
    this.btnAddProd = btnAddProd;
    this.btnCancelPopup = btnCancelPopup;
    this.checkboxGSTInc = checkboxGSTInc;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.prodEditCGSTValue = prodEditCGSTValue;
    this.prodEditDiscount = prodEditDiscount;
    this.prodEditGSTValue = prodEditGSTValue;
    this.prodEditHSNPopup = prodEditHSNPopup;
    this.prodEditIGSTValue = prodEditIGSTValue;
    this.prodEditProdDesc = prodEditProdDesc;
    this.prodEditProdName = prodEditProdName;
    this.prodEditQrCode = prodEditQrCode;
    this.prodEditSGSTValue = prodEditSGSTValue;
    this.prodEditSellPrice = prodEditSellPrice;
    this.relUserAndPass = relUserAndPass;
    this.relativeRootView = relativeRootView;
    this.scrollView = scrollView;
    this.spinnerCategory = spinnerCategory;
    this.spinnerGst = spinnerGst;
    this.spinnerMeasureUnit = spinnerMeasureUnit;
    this.spinnerMeasurement = spinnerMeasurement;
    this.txtUpdatetitle = txtUpdatetitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewProductBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent, so the root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach=false lets parent resolve the root's layout params without adding the
    // root to it. Attaching is done separately below.
    View root = inflater.inflate(R.layout.add_new_product, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the root is already inside parent by the time bind looks up
    // children or throws.
    return bind(root);
  }

  /**
   * Children are checked in field order, and bind stops at the first one that is absent, so only
   * that id appears in the message. For example, if both spinner_gst and txtUpdatetitle are
   * absent, only spinner_gst is reported.
   */
  @NonNull
  public static AddNewProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // This is a labeled block. Any break skips the return and falls through to the exception code
    // after the block, with id still holding the id that failed.
    missingId: {
      id = R.id.btn_add_prod;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view has the id.
      Button btnAddProd = ViewBindings.findChildViewById(rootView, id);
      if (btnAddProd == null) {
        break missingId;
      }

      id = R.id.btn_cancel_popup;
      Button btnCancelPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPopup == null) {
        break missingId;
      }

      id = R.id.checkboxGSTInc;
      CheckBox checkboxGSTInc = ViewBindings.findChildViewById(rootView, id);
      if (checkboxGSTInc == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.prod_edit_CGSTValue;
      EditText prodEditCGSTValue = ViewBindings.findChildViewById(rootView, id);
      if (prodEditCGSTValue == null) {
        break missingId;
      }

      id = R.id.prod_edit_discount;
      EditText prodEditDiscount = ViewBindings.findChildViewById(rootView, id);
      if (prodEditDiscount == null) {
        break missingId;
      }

      id = R.id.prod_edit_GSTValue;
      EditText prodEditGSTValue = ViewBindings.findChildViewById(rootView, id);
      if (prodEditGSTValue == null) {
        break missingId;
      }

      id = R.id.prod_edit_HSN_popup;
      EditText prodEditHSNPopup = ViewBindings.findChildViewById(rootView, id);
      if (prodEditHSNPopup == null) {
        break missingId;
      }

      id = R.id.prod_edit_IGSTValue;
      EditText prodEditIGSTValue = ViewBindings.findChildViewById(rootView, id);
      if (prodEditIGSTValue == null) {
        break missingId;
      }

      id = R.id.prod_edit_prod_desc;
      EditText prodEditProdDesc = ViewBindings.findChildViewById(rootView, id);
      if (prodEditProdDesc == null) {
        break missingId;
      }

      id = R.id.prod_edit_prod_name;
      EditText prodEditProdName = ViewBindings.findChildViewById(rootView, id);
      if (prodEditProdName == null) {
        break missingId;
      }

      id = R.id.prod_edit_QrCode;
      EditText prodEditQrCode = ViewBindings.findChildViewById(rootView, id);
      if (prodEditQrCode == null) {
        break missingId;
      }

      id = R.id.prod_edit_SGSTValue;
      EditText prodEditSGSTValue = ViewBindings.findChildViewById(rootView, id);
      if (prodEditSGSTValue == null) {
        break missingId;
      }

      id = R.id.prod_edit_SellPrice;
      EditText prodEditSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (prodEditSellPrice == null) {
        break missingId;
      }

      id = R.id.relUserAndPass;
      LinearLayout relUserAndPass = ViewBindings.findChildViewById(rootView, id);
      if (relUserAndPass == null) {
        break missingId;
      }

      // The root is taken directly instead of being searched for, so id is not updated and this
      // step cannot break out. If the layout root is not a RelativeLayout, the cast throws
      // ClassCastException instead of the missing-view exception.
      RelativeLayout relativeRootView = (RelativeLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner_category;
      Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      id = R.id.spinner_gst;
      Spinner spinnerGst = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGst == null) {
        break missingId;
      }

      id = R.id.spinner_measure_unit;
      Spinner spinnerMeasureUnit = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMeasureUnit == null) {
        break missingId;
      }

      id = R.id.spinner_measurement;
      Spinner spinnerMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMeasurement == null) {
        break missingId;
      }

      id = R.id.txtUpdatetitle;
      TextView txtUpdatetitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdatetitle == null) {
        break missingId;
      }

      // This is reached only after all 23 child lookups succeed. rootView is passed twice, once as
      // the root and once as relativeRootView.
      return new AddNewProductBinding((RelativeLayout) rootView, btnAddProd, btnCancelPopup,
          checkboxGSTInc, ll1, ll2, ll3, prodEditCGSTValue, prodEditDiscount, prodEditGSTValue,
          prodEditHSNPopup, prodEditIGSTValue, prodEditProdDesc, prodEditProdName, prodEditQrCode,
          prodEditSGSTValue, prodEditSellPrice, relUserAndPass, relativeRootView, scrollView,
          spinnerCategory, spinnerGst, spinnerMeasureUnit, spinnerMeasurement, txtUpdatetitle);
    }
    // id still holds the id whose lookup failed. Its resource name makes the message readable, for
    // example "com.quaritra.tvsepay:id/spinner_gst" when that spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException carrying the resource name,
    // not as a custom exception type, so callers that handle this case must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
