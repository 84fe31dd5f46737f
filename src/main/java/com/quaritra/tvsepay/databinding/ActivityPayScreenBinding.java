/*
 * Binds the views of the activity_pay_screen layout to typed fields. Either inflate method
 * inflates the layout, optionally adds it to a parent, and hands the root to bind. bind looks up
 * each required view by id beneath the root, in a fixed order. The first id with no view ends the
 * lookups and raises a NullPointerException naming that id. Only when every lookup succeeds does
 * bind call the private constructor, so a binding never holds a partial set of views; the root
 * must be a RelativeLayout, and linearRootView is that same root object.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.materialspinner.MaterialSpinner;

/**
 * Implements ViewBinding so callers can reach the root view through getRoot without knowing this
 * class; instances come only from bind, because the constructor is private.
 */
public final class ActivityPayScreenBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts the given view to RelativeLayout to fill this, so
   * a layout whose top element is of another type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.btn_failed; like every public view field it is final and set once in the
   * constructor, so it points at the same view for the whole life of this binding.
   */
  @NonNull
  public final Button btnFailed;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final Button btnPay;

  /**
   * Bound from R.id.btn_pay1 and looked up separately from btnPay (R.id.btn_pay); both ids must
   * exist or bind throws.
   */
  @NonNull
  public final Button btnPay1;

  /**
   * A LinearLayout despite its prefix, bound from R.id.btn_pay_layout; code that treats it as a
   * Button would not compile.
   */
  @NonNull
  public final LinearLayout btnPayLayout;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final TextInputLayout companyTxtip;

  @NonNull
  public final TextInputLayout dateInputLayout;

  @NonNull
  public final EditText edtBillingAddress;

  @NonNull
  public final EditText edtCompany;

  @NonNull
  public final EditText edtDate;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtFrightCharges;

  @NonNull
  public final EditText edtGstNumber;

  @NonNull
  public final EditText edtInsuranceCharges;

  @NonNull
  public final EditText edtInvoiceNumber;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final EditText edtMobileNumber;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtOtherCharges;

  @NonNull
  public final EditText edtPincode;

  @NonNull
  public final EditText edtPkgCharges;

  @NonNull
  public final EditText edtShippingAddress;

  @NonNull
  public final EditText edtTransMode;

  @NonNull
  public final EditText edtVehicleNo;

  @NonNull
  public final LinearLayout expandLayout;

  @NonNull
  public final TextInputLayout gstnTxtip;

  /**
   * Bound from R.id.imgBack, while imgNoNetwork below comes from R.id.img_noNetwork; field names
   * follow the layout ids, so renaming an id in the layout also renames the field callers use.
   */
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgNoNetwork;

  @NonNull
  public final TextInputLayout invoiceNoTxtip;

  @NonNull
  public final TextInputLayout lastnameTxtip;

  @NonNull
  public final LinearLayout linearAtm;

  @NonNull
  public final LinearLayout linearCgst;

  @NonNull
  public final LinearLayout linearCustomerDetails;

  @NonNull
  public final LinearLayout linearFailed;

  @NonNull
  public final LinearLayout linearIgst;

  /**
   * Has no id of its own: bind fills it with the cast root, so it refers to the same object as
   * rootView and getRoot.
   */
  @NonNull
  public final RelativeLayout linearRootView;

  @NonNull
  public final LinearLayout linearSgst;

  @NonNull
  public final LinearLayout linearTransaction;

  /**
   * An AppBarLayout from the Material library, bound from R.id.ll_header; the view under that id
   * must be of that class or the assignment in bind fails.
   */
  @NonNull
  public final AppBarLayout llHeader;

  @NonNull
  public final LinearLayout llInvoice;

  @NonNull
  public final LinearLayout llPaymentType;

  @NonNull
  public final TextView mobileGstnTextViewLabel;

  @NonNull
  public final TextInputLayout nameTxtip;

  /**
   * rdB2b, rdB2c and rdGroup are three independent lookups under the root; bind does not check
   * that the buttons sit inside that group.
   */
  @NonNull
  public final RadioButton rdB2b;

  @NonNull
  public final RadioButton rdB2c;

  @NonNull
  public final RadioGroup rdGroup;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button showMoreBtn;

  @NonNull
  public final Button showMoreBtn1;

  /**
   * Typed as the app's own MaterialSpinner, while spinnerStatelist below is a plain
   * android.widget.Spinner; the layout must use the matching class for each id.
   */
  @NonNull
  public final MaterialSpinner spinnerArealist;

  @NonNull
  public final Spinner spinnerStatelist;

  @NonNull
  public final TextInputLayout textInputState;

  /**
   * The androidx appcompat Toolbar, not android.widget.Toolbar, so the view under R.id.toolbar
   * must be that class or one derived from it.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvATMMessage;

  @NonNull
  public final TextView tvAmount;

  /**
   * Bound from R.id.tvCGST; tvCgstLabel comes from the separate id tv_cgst_label, and the same
   * split holds for the GST, IGST and SGST pairs.
   */
  @NonNull
  public final TextView tvCGST;

  @NonNull
  public final TextView tvCgstLabel;

  @NonNull
  public final TextView tvCustName;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvGST;

  @NonNull
  public final TextView tvGstLabel;

  @NonNull
  public final TextView tvIGST;

  @NonNull
  public final TextView tvIgstLabel;

  @NonNull
  public final TextView tvInvType;

  @NonNull
  public final TextView tvInvoiceNoLabel;

  @NonNull
  public final TextView tvInvoiceNumber;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvSGST;

  @NonNull
  public final TextView tvSgstLabel;

  @NonNull
  public final TextView tvTaxableAmtLabel;

  @NonNull
  public final TextView tvTotalLabel;

  /**
   * Bound from R.id.tvtaxableAmount with a lowercase t, a different id and view from
   * tvTaxableAmtLabel (tv_taxable_amt_label).
   */
  @NonNull
  public final TextView tvtaxableAmount;

  @NonNull
  public final TextInputLayout txtipPincode;

  /**
   * Private, so the only way in is bind, which calls it after all lookups have returned non-null
   * views; parameters follow the field declaration order, so a new view needs a field, a
   * parameter, an assignment and a lookup.
   */
  private ActivityPayScreenBinding(@NonNull RelativeLayout rootView, @NonNull Button btnFailed,
      @NonNull Button btnHome, @NonNull Button btnPay, @NonNull Button btnPay1,
      @NonNull LinearLayout btnPayLayout, @NonNull Button btnPrint,
      @NonNull TextInputLayout companyTxtip, @NonNull TextInputLayout dateInputLayout,
      @NonNull EditText edtBillingAddress, @NonNull EditText edtCompany, @NonNull EditText edtDate,
      @NonNull EditText edtEmail, @NonNull EditText edtFrightCharges,
      @NonNull EditText edtGstNumber, @NonNull EditText edtInsuranceCharges,
      @NonNull EditText edtInvoiceNumber, @NonNull EditText edtLastName,
      @NonNull EditText edtMobileNumber, @NonNull EditText edtName,
      @NonNull EditText edtOtherCharges, @NonNull EditText edtPincode,
      @NonNull EditText edtPkgCharges, @NonNull EditText edtShippingAddress,
      @NonNull EditText edtTransMode, @NonNull EditText edtVehicleNo,
      @NonNull LinearLayout expandLayout, @NonNull TextInputLayout gstnTxtip,
      @NonNull ImageView imgBack, @NonNull ImageView imgNoNetwork,
      @NonNull TextInputLayout invoiceNoTxtip, @NonNull TextInputLayout lastnameTxtip,
      @NonNull LinearLayout linearAtm, @NonNull LinearLayout linearCgst,
      @NonNull LinearLayout linearCustomerDetails, @NonNull LinearLayout linearFailed,
      @NonNull LinearLayout linearIgst, @NonNull RelativeLayout linearRootView,
      @NonNull LinearLayout linearSgst, @NonNull LinearLayout linearTransaction,
      @NonNull AppBarLayout llHeader, @NonNull LinearLayout llInvoice,
      @NonNull LinearLayout llPaymentType, @NonNull TextView mobileGstnTextViewLabel,
      @NonNull TextInputLayout nameTxtip, @NonNull RadioButton rdB2b, @NonNull RadioButton rdB2c,
      @NonNull RadioGroup rdGroup, @NonNull ScrollView scrollView, @NonNull Button showMoreBtn,
      @NonNull Button showMoreBtn1, @NonNull MaterialSpinner spinnerArealist,
      @NonNull Spinner spinnerStatelist, @NonNull TextInputLayout textInputState,
      @NonNull Toolbar toolbar, @NonNull TextView tvATMMessage, @NonNull TextView tvAmount,
      @NonNull TextView tvCGST, @NonNull TextView tvCgstLabel, @NonNull TextView tvCustName,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvGST, @NonNull TextView tvGstLabel,
      @NonNull TextView tvIGST, @NonNull TextView tvIgstLabel, @NonNull TextView tvInvType,
      @NonNull TextView tvInvoiceNoLabel, @NonNull TextView tvInvoiceNumber,
      @NonNull TextView tvMobile, @NonNull TextView tvSGST, @NonNull TextView tvSgstLabel,
      @NonNull TextView tvTaxableAmtLabel, @NonNull TextView tvTotalLabel,
      @NonNull TextView tvtaxableAmount, @NonNull TextInputLayout txtipPincode) {
    // rootView and linearRootView receive the same object from bind, once through the cast in the
    // call and once through the local made before the lookups.
    this.rootView = rootView;
    this.btnFailed = btnFailed;
    this.btnHome = btnHome;
    this.btnPay = btnPay;
    this.btnPay1 = btnPay1;
    this.btnPayLayout = btnPayLayout;
    this.btnPrint = btnPrint;
    this.companyTxtip = companyTxtip;
    this.dateInputLayout = dateInputLayout;
    this.edtBillingAddress = edtBillingAddress;
    this.edtCompany = edtCompany;
    this.edtDate = edtDate;
    this.edtEmail = edtEmail;
    this.edtFrightCharges = edtFrightCharges;
    this.edtGstNumber = edtGstNumber;
    this.edtInsuranceCharges = edtInsuranceCharges;
    this.edtInvoiceNumber = edtInvoiceNumber;
    this.edtLastName = edtLastName;
    this.edtMobileNumber = edtMobileNumber;
    this.edtName = edtName;
    this.edtOtherCharges = edtOtherCharges;
    this.edtPincode = edtPincode;
    this.edtPkgCharges = edtPkgCharges;
    this.edtShippingAddress = edtShippingAddress;
    this.edtTransMode = edtTransMode;
    this.edtVehicleNo = edtVehicleNo;
    this.expandLayout = expandLayout;
    this.gstnTxtip = gstnTxtip;
    this.imgBack = imgBack;
    this.imgNoNetwork = imgNoNetwork;
    this.invoiceNoTxtip = invoiceNoTxtip;
    this.lastnameTxtip = lastnameTxtip;
    this.linearAtm = linearAtm;
    this.linearCgst = linearCgst;
    this.linearCustomerDetails = linearCustomerDetails;
    this.linearFailed = linearFailed;
    this.linearIgst = linearIgst;
    this.linearRootView = linearRootView;
    this.linearSgst = linearSgst;
    this.linearTransaction = linearTransaction;
    this.llHeader = llHeader;
    this.llInvoice = llInvoice;
    this.llPaymentType = llPaymentType;
    this.mobileGstnTextViewLabel = mobileGstnTextViewLabel;
    this.nameTxtip = nameTxtip;
    this.rdB2b = rdB2b;
    this.rdB2c = rdB2c;
    this.rdGroup = rdGroup;
    this.scrollView = scrollView;
    this.showMoreBtn = showMoreBtn;
    this.showMoreBtn1 = showMoreBtn1;
    this.spinnerArealist = spinnerArealist;
    this.spinnerStatelist = spinnerStatelist;
    this.textInputState = textInputState;
    this.toolbar = toolbar;
    this.tvATMMessage = tvATMMessage;
    this.tvAmount = tvAmount;
    this.tvCGST = tvCGST;
    this.tvCgstLabel = tvCgstLabel;
    this.tvCustName = tvCustName;
    this.tvErrorMessage = tvErrorMessage;
    this.tvGST = tvGST;
    this.tvGstLabel = tvGstLabel;
    this.tvIGST = tvIGST;
    this.tvIgstLabel = tvIgstLabel;
    this.tvInvType = tvInvType;
    this.tvInvoiceNoLabel = tvInvoiceNoLabel;
    this.tvInvoiceNumber = tvInvoiceNumber;
    this.tvMobile = tvMobile;
    this.tvSGST = tvSGST;
    this.tvSgstLabel = tvSgstLabel;
    this.tvTaxableAmtLabel = tvTaxableAmtLabel;
    this.tvTotalLabel = tvTotalLabel;
    this.tvtaxableAmount = tvtaxableAmount;
    this.txtipPincode = txtipPincode;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers get the concrete
   * root type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view handed to bind, which for inflate is the newly inflated layout root, not
    // the parent it may have been added to.
    return rootView;
  }

  /**
   * For when no parent exists yet, such as an Activity passing the result of getRoot to
   * setContentView.
   */
  @NonNull
  public static ActivityPayScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's own layout attributes are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; false only lets the inflater use parent to build
   * layout params for the root.
   */
  @NonNull
  public static ActivityPayScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so it returns the inflated root rather than the
    // parent; bind then searches the new layout and not every view already in the parent.
    View root = inflater.inflate(R.layout.activity_pay_screen, parent, false);
    // parent is dereferenced only here, so attachToParent true with a null parent throws
    // NullPointerException before any lookup takes place.
    if (attachToParent) {
      // Adding happens before bind, so the views found are the same ones now attached to the
      // parent, and a failure in bind leaves the root already added.
      parent.addView(root);
    }
    // Inflate and bind share one path, so a layout missing an id fails the same way whether the
    // caller inflates or binds an existing view.
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout, a RelativeLayout; the views are found by id
   * beneath it, and the result holds references to them rather than copies.
   */
  @NonNull
  public static ActivityPayScreenBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view leaves the block with its id, used in the error below.
    int id;
    // The success path returns inside this block, so control reaching the code after the block
    // means some lookup broke out with id set to the view it failed to find.
    missingId: {
      // id is set before each lookup so that at a break it still holds the id that failed; moving
      // a lookup above its assignment would report the wrong view.
      id = R.id.btn_failed;
      // findChildViewById is generic, so the assignment casts to Button here; a view of another
      // class under btn_failed throws ClassCastException instead of breaking out of the block.
      Button btnFailed = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field-name order and stop at the first miss; if btn_home and edt_date are
      // both absent, the error names btn_home and edt_date is never checked.
      if (btnFailed == null) {
        break missingId;
      }

      id = R.id.btn_home;
      Button btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_pay1;
      Button btnPay1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPay1 == null) {
        break missingId;
      }

      id = R.id.btn_pay_layout;
      LinearLayout btnPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnPayLayout == null) {
        break missingId;
      }

      id = R.id.btn_print;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.company_txtip;
      TextInputLayout companyTxtip = ViewBindings.findChildViewById(rootView, id);
      if (companyTxtip == null) {
        break missingId;
      }

      id = R.id.date_input_layout;
      TextInputLayout dateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateInputLayout == null) {
        break missingId;
      }

      id = R.id.edt_billing_address;
      EditText edtBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtBillingAddress == null) {
        break missingId;
      }

      id = R.id.edt_company;
      EditText edtCompany = ViewBindings.findChildViewById(rootView, id);
      if (edtCompany == null) {
        break missingId;
      }

      id = R.id.edt_date;
      EditText edtDate = ViewBindings.findChildViewById(rootView, id);
      if (edtDate == null) {
        break missingId;
      }

      id = R.id.edt_email;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_fright_charges;
      EditText edtFrightCharges = ViewBindings.findChildViewById(rootView, id);
      if (edtFrightCharges == null) {
        break missingId;
      }

      id = R.id.edt_gst_number;
      EditText edtGstNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtGstNumber == null) {
        break missingId;
      }

      id = R.id.edt_insurance_charges;
      EditText edtInsuranceCharges = ViewBindings.findChildViewById(rootView, id);
      if (edtInsuranceCharges == null) {
        break missingId;
      }

      id = R.id.edt_invoice_number;
      EditText edtInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.edt_last_name;
      EditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.edt_mobile_number;
      EditText edtMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtMobileNumber == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_other_charges;
      EditText edtOtherCharges = ViewBindings.findChildViewById(rootView, id);
      if (edtOtherCharges == null) {
        break missingId;
      }

      id = R.id.edt_pincode;
      EditText edtPincode = ViewBindings.findChildViewById(rootView, id);
      if (edtPincode == null) {
        break missingId;
      }

      id = R.id.edt_pkg_charges;
      EditText edtPkgCharges = ViewBindings.findChildViewById(rootView, id);
      if (edtPkgCharges == null) {
        break missingId;
      }

      id = R.id.edt_shipping_address;
      EditText edtShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtShippingAddress == null) {
        break missingId;
      }

      id = R.id.edt_trans_mode;
      EditText edtTransMode = ViewBindings.findChildViewById(rootView, id);
      if (edtTransMode == null) {
        break missingId;
      }

      id = R.id.edt_vehicle_no;
      EditText edtVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (edtVehicleNo == null) {
        break missingId;
      }

      id = R.id.expand_layout;
      LinearLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.gstn_txtip;
      TextInputLayout gstnTxtip = ViewBindings.findChildViewById(rootView, id);
      if (gstnTxtip == null) {
        break missingId;
      }

      // Ids mixing camelCase and underscores, such as imgBack here and img_noNetwork next, are
      // used exactly as declared in R.id.
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_noNetwork;
      ImageView imgNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (imgNoNetwork == null) {
        break missingId;
      }

      id = R.id.invoice_no_txtip;
      TextInputLayout invoiceNoTxtip = ViewBindings.findChildViewById(rootView, id);
      if (invoiceNoTxtip == null) {
        break missingId;
      }

      id = R.id.lastname_txtip;
      TextInputLayout lastnameTxtip = ViewBindings.findChildViewById(rootView, id);
      if (lastnameTxtip == null) {
        break missingId;
      }

      id = R.id.linear_atm;
      LinearLayout linearAtm = ViewBindings.findChildViewById(rootView, id);
      if (linearAtm == null) {
        break missingId;
      }

      id = R.id.linear_cgst;
      LinearLayout linearCgst = ViewBindings.findChildViewById(rootView, id);
      if (linearCgst == null) {
        break missingId;
      }

      id = R.id.linear_customer_details;
      LinearLayout linearCustomerDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearCustomerDetails == null) {
        break missingId;
      }

      id = R.id.linearFailed;
      LinearLayout linearFailed = ViewBindings.findChildViewById(rootView, id);
      if (linearFailed == null) {
        break missingId;
      }

      id = R.id.linear_igst;
      LinearLayout linearIgst = ViewBindings.findChildViewById(rootView, id);
      if (linearIgst == null) {
        break missingId;
      }

      // Made from the argument itself, so no null check is needed; the cast runs only after the
      // earlier lookups pass, so a non-RelativeLayout root with btn_home missing reports the
      // missing view, not the bad cast.
      RelativeLayout linearRootView = (RelativeLayout) rootView;

      // Lookups resume after the root cast with linear_sgst; the order still matches the field
      // order in which linearRootView sits between linearIgst and linearSgst.
      id = R.id.linear_sgst;
      LinearLayout linearSgst = ViewBindings.findChildViewById(rootView, id);
      if (linearSgst == null) {
        break missingId;
      }

      id = R.id.linear_transaction;
      LinearLayout linearTransaction = ViewBindings.findChildViewById(rootView, id);
      if (linearTransaction == null) {
        break missingId;
      }

      id = R.id.ll_header;
      AppBarLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_Invoice;
      LinearLayout llInvoice = ViewBindings.findChildViewById(rootView, id);
      if (llInvoice == null) {
        break missingId;
      }

      id = R.id.ll_PaymentType;
      LinearLayout llPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentType == null) {
        break missingId;
      }

      id = R.id.mobile_gstn_textView_label;
      TextView mobileGstnTextViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (mobileGstnTextViewLabel == null) {
        break missingId;
      }

      id = R.id.name_txtip;
      TextInputLayout nameTxtip = ViewBindings.findChildViewById(rootView, id);
      if (nameTxtip == null) {
        break missingId;
      }

      id = R.id.rd_b2b;
      RadioButton rdB2b = ViewBindings.findChildViewById(rootView, id);
      if (rdB2b == null) {
        break missingId;
      }

      id = R.id.rd_b2c;
      RadioButton rdB2c = ViewBindings.findChildViewById(rootView, id);
      if (rdB2c == null) {
        break missingId;
      }

      id = R.id.rd_group;
      RadioGroup rdGroup = ViewBindings.findChildViewById(rootView, id);
      if (rdGroup == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.show_more_btn;
      Button showMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (showMoreBtn == null) {
        break missingId;
      }

      id = R.id.show_more_btn1;
      Button showMoreBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (showMoreBtn1 == null) {
        break missingId;
      }

      // The assignment casts to the app's MaterialSpinner, so a plain Spinner under
      // spinner_arealist fails with ClassCastException, while spinner_statelist next accepts any
      // Spinner.
      id = R.id.spinner_arealist;
      MaterialSpinner spinnerArealist = ViewBindings.findChildViewById(rootView, id);
      if (spinnerArealist == null) {
        break missingId;
      }

      id = R.id.spinner_statelist;
      Spinner spinnerStatelist = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStatelist == null) {
        break missingId;
      }

      id = R.id.text_input_state;
      TextInputLayout textInputState = ViewBindings.findChildViewById(rootView, id);
      if (textInputState == null) {
        break missingId;
      }

      // The cast target is androidx.appcompat.widget.Toolbar from the imports, so a framework
      // Toolbar under this id does not match it.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvATMMessage;
      TextView tvATMMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvATMMessage == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCGST;
      TextView tvCGST = ViewBindings.findChildViewById(rootView, id);
      if (tvCGST == null) {
        break missingId;
      }

      id = R.id.tv_cgst_label;
      TextView tvCgstLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCgstLabel == null) {
        break missingId;
      }

      id = R.id.tvCustName;
      TextView tvCustName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustName == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvGST;
      TextView tvGST = ViewBindings.findChildViewById(rootView, id);
      if (tvGST == null) {
        break missingId;
      }

      id = R.id.tv_gst_label;
      TextView tvGstLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGstLabel == null) {
        break missingId;
      }

      id = R.id.tvIGST;
      TextView tvIGST = ViewBindings.findChildViewById(rootView, id);
      if (tvIGST == null) {
        break missingId;
      }

      id = R.id.tv_igst_label;
      TextView tvIgstLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIgstLabel == null) {
        break missingId;
      }

      id = R.id.tv_invType;
      TextView tvInvType = ViewBindings.findChildViewById(rootView, id);
      if (tvInvType == null) {
        break missingId;
      }

      id = R.id.tv_invoice_no_label;
      TextView tvInvoiceNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNoLabel == null) {
        break missingId;
      }

      id = R.id.tv_invoice_number;
      TextView tvInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvSGST;
      TextView tvSGST = ViewBindings.findChildViewById(rootView, id);
      if (tvSGST == null) {
        break missingId;
      }

      id = R.id.tv_sgst_label;
      TextView tvSgstLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSgstLabel == null) {
        break missingId;
      }

      id = R.id.tv_taxable_amt_label;
      TextView tvTaxableAmtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxableAmtLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_label;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = R.id.tvtaxableAmount;
      TextView tvtaxableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvtaxableAmount == null) {
        break missingId;
      }

      // The last required lookup; passing it means all of them succeeded, and execution goes on to
      // build the binding instead of leaving the block.
      id = R.id.txtip_pincode;
      TextInputLayout txtipPincode = ViewBindings.findChildViewById(rootView, id);
      if (txtipPincode == null) {
        break missingId;
      }

      // Every argument is non-null here, which keeps the NonNull promise on each field; rootView
      // is cast again for the first parameter, while linearRootView holds the same cast object.
      return new ActivityPayScreenBinding((RelativeLayout) rootView, btnFailed, btnHome, btnPay,
          btnPay1, btnPayLayout, btnPrint, companyTxtip, dateInputLayout, edtBillingAddress,
          edtCompany, edtDate, edtEmail, edtFrightCharges, edtGstNumber, edtInsuranceCharges,
          edtInvoiceNumber, edtLastName, edtMobileNumber, edtName, edtOtherCharges, edtPincode,
          edtPkgCharges, edtShippingAddress, edtTransMode, edtVehicleNo, expandLayout, gstnTxtip,
          imgBack, imgNoNetwork, invoiceNoTxtip, lastnameTxtip, linearAtm, linearCgst,
          linearCustomerDetails, linearFailed, linearIgst, linearRootView, linearSgst,
          linearTransaction, llHeader, llInvoice, llPaymentType, mobileGstnTextViewLabel,
          nameTxtip, rdB2b, rdB2c, rdGroup, scrollView, showMoreBtn, showMoreBtn1,
          spinnerArealist, spinnerStatelist, textInputState, toolbar, tvATMMessage, tvAmount,
          tvCGST, tvCgstLabel, tvCustName, tvErrorMessage, tvGST, tvGstLabel, tvIGST, tvIgstLabel,
          tvInvType, tvInvoiceNoLabel, tvInvoiceNumber, tvMobile, tvSGST, tvSgstLabel,
          tvTaxableAmtLabel, tvTotalLabel, tvtaxableAmount, txtipPincode);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, e.g.
    // com.quaritra.tvsepay:id/btn_home when btn_home was the failed lookup, so the message names
    // the view and not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a binding with some
    // views missing; the message reads "Missing required view with ID: " followed by the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
