/*
 * Gives typed, final access to every view of the payment screen layout so callers need no
 * findViewById calls of their own. Instances come from the two inflate methods, which inflate
 * R.layout.activity_payment and pass its root to bind, or from calling bind directly on a view
 * tree built elsewhere. bind looks up each id below the root in a fixed order and throws
 * NullPointerException naming the first required id it cannot find; rvMobileDropdown is the only
 * view allowed to be absent. The private constructor only stores what bind found, so each instance
 * keeps the views of the one tree it was built from.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quaritra.tvsepay.R;

/**
 * Holds one public final reference per view id of the layout, plus the root. Each field is
 * assigned once in the constructor and never reassigned, so a binding stays tied to a single tree.
 * Keeping one instance for as long as that tree lives saves running the lookups in bind again.
 */
public final class ActivityPaymentBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the passed view to LinearLayout, so a
   * root of any other class fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout Returnedamtlayout;

  @NonNull
  public final TextInputLayout TILCollectedAmount;

  /**
   * Typed as a LinearLayout, unlike the other TIL fields, which are TextInputLayouts. The layout
   * must declare this id with a matching class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout TILCollectedAmtCash;

  @NonNull
  public final TextInputLayout TILMobileNumber;

  @NonNull
  public final TextInputLayout TILMobileNumberCash;

  @NonNull
  public final TextInputLayout TILName;

  @NonNull
  public final TextInputLayout TILNameCash;

  @NonNull
  public final CardView bharatCardView;

  @NonNull
  public final CardView bhimUPICardView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConform;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final CardView cashCardView;

  @NonNull
  public final LinearLayout cashlayout;

  @NonNull
  public final LinearLayout consumerInfo;

  /**
   * Refers to the same object as rootView. bind fills it from a cast of the root rather than from
   * a lookup, so changes made through content also change the root.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout cost;

  @NonNull
  public final CardView cvRazorPay;

  @NonNull
  public final LinearLayout dueamtlayout;

  @NonNull
  public final EditText editTextCollectionAmount;

  @NonNull
  public final EditText editTextCollectionAmountCash;

  @NonNull
  public final EditText edtBillingAddress;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtMobileNumber;

  @NonNull
  public final EditText edtMobileNumberCash;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNameCash;

  @NonNull
  public final CardView freeChargeCardView;

  @NonNull
  public final ImageView imgNoNetwork;

  @NonNull
  public final ImageView imgRefreshNetIcon;

  @NonNull
  public final LinearLayout linearBhimBharat;

  @NonNull
  public final LinearLayout linearPaytmFree;

  @NonNull
  public final LinearLayout llDisableText;

  @NonNull
  public final LinearLayout llPaymentType;

  @NonNull
  public final LinearLayout llPspList;

  @NonNull
  public final LinearLayout modifyDateLayout;

  @NonNull
  public final CardView payCredit;

  @NonNull
  public final CardView paySplit;

  @NonNull
  public final LinearLayout payment;

  @NonNull
  public final CardView paytmCardView;

  @NonNull
  public final RadioButton rdFull;

  @NonNull
  public final RadioGroup rdGroup;

  @NonNull
  public final RadioButton rdSplit;

  /**
   * The only field that may be null, because bind stores the lookup result without checking it.
   * Code using it must test for null first, for example before setting an adapter or a layout
   * manager on it.
   */
  @Nullable
  public final RecyclerView rvMobileDropdown;

  @NonNull
  public final LinearLayout savebuttonlayout;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final TextView textViewCollectedCost;

  @NonNull
  public final TextView textViewDueCost;

  @NonNull
  public final TextView textViewDueCostLabel;

  @NonNull
  public final TextView textViewReturnedAmt;

  @NonNull
  public final TextView textViewReturnedLable;

  @NonNull
  public final TextView textViewTotalCostLabel;

  /**
   * The AppCompat Toolbar from the imports, not the platform android.widget.Toolbar, so the layout
   * must use the AppCompat class for this id.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmtdetails;

  @NonNull
  public final TextView tvDueAmount;

  @NonNull
  public final TextView tvDueCap;

  @NonNull
  public final TextView tvInvType;

  @NonNull
  public final TextView tvPayCaption;

  @NonNull
  public final TextView tvPaymenttypeCap;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalAmountDashboard;

  @NonNull
  public final TextView tvTotalCap;

  /**
   * Private, so bind is the only way to build an instance. The constructor stores its arguments as
   * given, with no null checks of its own, and relies on bind having already rejected every
   * missing required view. Arguments must be passed in the order of the parameter list: many share
   * a type, so a swapped pair would still compile but bind the wrong views.
   */
  private ActivityPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout Returnedamtlayout, @NonNull TextInputLayout TILCollectedAmount,
      @NonNull LinearLayout TILCollectedAmtCash, @NonNull TextInputLayout TILMobileNumber,
      @NonNull TextInputLayout TILMobileNumberCash, @NonNull TextInputLayout TILName,
      @NonNull TextInputLayout TILNameCash, @NonNull CardView bharatCardView,
      @NonNull CardView bhimUPICardView, @NonNull Button btnCancel, @NonNull Button btnConform,
      @NonNull Button btnSave, @NonNull Button btnSkip, @NonNull ImageView calendarIcon,
      @NonNull CardView cashCardView, @NonNull LinearLayout cashlayout,
      @NonNull LinearLayout consumerInfo, @NonNull LinearLayout content, @NonNull LinearLayout cost,
      @NonNull CardView cvRazorPay, @NonNull LinearLayout dueamtlayout,
      @NonNull EditText editTextCollectionAmount, @NonNull EditText editTextCollectionAmountCash,
      @NonNull EditText edtBillingAddress, @NonNull EditText edtEmail,
      @NonNull EditText edtMobileNumber, @NonNull EditText edtMobileNumberCash,
      @NonNull EditText edtName, @NonNull EditText edtNameCash,
      @NonNull CardView freeChargeCardView, @NonNull ImageView imgNoNetwork,
      @NonNull ImageView imgRefreshNetIcon, @NonNull LinearLayout linearBhimBharat,
      @NonNull LinearLayout linearPaytmFree, @NonNull LinearLayout llDisableText,
      @NonNull LinearLayout llPaymentType, @NonNull LinearLayout llPspList,
      @NonNull LinearLayout modifyDateLayout, @NonNull CardView payCredit,
      @NonNull CardView paySplit, @NonNull LinearLayout payment, @NonNull CardView paytmCardView,
      @NonNull RadioButton rdFull, @NonNull RadioGroup rdGroup, @NonNull RadioButton rdSplit,
      @Nullable RecyclerView rvMobileDropdown, @NonNull LinearLayout savebuttonlayout,
      @NonNull TextView selectedDate, @NonNull TextView textViewCollectedCost,
      @NonNull TextView textViewDueCost, @NonNull TextView textViewDueCostLabel,
      @NonNull TextView textViewReturnedAmt, @NonNull TextView textViewReturnedLable,
      @NonNull TextView textViewTotalCostLabel, @NonNull Toolbar toolbar,
      @NonNull TextView tvAmtdetails, @NonNull TextView tvDueAmount, @NonNull TextView tvDueCap,
      @NonNull TextView tvInvType, @NonNull TextView tvPayCaption,
      @NonNull TextView tvPaymenttypeCap, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalAmountDashboard, @NonNull TextView tvTotalCap) {
    // rootView and content receive the same object from bind, since both come from the one root
    // view.
    this.rootView = rootView;
    this.Returnedamtlayout = Returnedamtlayout;
    this.TILCollectedAmount = TILCollectedAmount;
    this.TILCollectedAmtCash = TILCollectedAmtCash;
    this.TILMobileNumber = TILMobileNumber;
    this.TILMobileNumberCash = TILMobileNumberCash;
    this.TILName = TILName;
    this.TILNameCash = TILNameCash;
    this.bharatCardView = bharatCardView;
    this.bhimUPICardView = bhimUPICardView;
    this.btnCancel = btnCancel;
    this.btnConform = btnConform;
    this.btnSave = btnSave;
    this.btnSkip = btnSkip;
    this.calendarIcon = calendarIcon;
    this.cashCardView = cashCardView;
    this.cashlayout = cashlayout;
    this.consumerInfo = consumerInfo;
    this.content = content;
    this.cost = cost;
    this.cvRazorPay = cvRazorPay;
    this.dueamtlayout = dueamtlayout;
    this.editTextCollectionAmount = editTextCollectionAmount;
    this.editTextCollectionAmountCash = editTextCollectionAmountCash;
    this.edtBillingAddress = edtBillingAddress;
    this.edtEmail = edtEmail;
    this.edtMobileNumber = edtMobileNumber;
    this.edtMobileNumberCash = edtMobileNumberCash;
    this.edtName = edtName;
    this.edtNameCash = edtNameCash;
    this.freeChargeCardView = freeChargeCardView;
    this.imgNoNetwork = imgNoNetwork;
    this.imgRefreshNetIcon = imgRefreshNetIcon;
    this.linearBhimBharat = linearBhimBharat;
    this.linearPaytmFree = linearPaytmFree;
    this.llDisableText = llDisableText;
    this.llPaymentType = llPaymentType;
    this.llPspList = llPspList;
    this.modifyDateLayout = modifyDateLayout;
    this.payCredit = payCredit;
    this.paySplit = paySplit;
    this.payment = payment;
    this.paytmCardView = paytmCardView;
    this.rdFull = rdFull;
    this.rdGroup = rdGroup;
    this.rdSplit = rdSplit;
    // Stored even when null; this is the only value in the constructor that bind did not check
    // first.
    this.rvMobileDropdown = rvMobileDropdown;
    this.savebuttonlayout = savebuttonlayout;
    this.selectedDate = selectedDate;
    this.textViewCollectedCost = textViewCollectedCost;
    this.textViewDueCost = textViewDueCost;
    this.textViewDueCostLabel = textViewDueCostLabel;
    this.textViewReturnedAmt = textViewReturnedAmt;
    this.textViewReturnedLable = textViewReturnedLable;
    this.textViewTotalCostLabel = textViewTotalCostLabel;
    this.toolbar = toolbar;
    this.tvAmtdetails = tvAmtdetails;
    this.tvDueAmount = tvDueAmount;
    this.tvDueCap = tvDueCap;
    this.tvInvType = tvInvType;
    this.tvPayCaption = tvPayCaption;
    this.tvPaymenttypeCap = tvPaymenttypeCap;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountDashboard = tvTotalAmountDashboard;
    this.tvTotalCap = tvTotalCap;
  }

  /**
   * Returns the stored root without any lookup, so repeated calls are cheap and always return the
   * same object as the content field. The narrower LinearLayout return type is allowed by the
   * interface's View return, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment. With a null parent, LayoutInflater cannot resolve
   * the XML root's layout params against a container, so the returned root is detached and the
   * caller must add it to a hierarchy or set it as content.
   */
  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches afterwards. A non-null parent still lets the inflater build
    // layout params for the root, while the return value stays the inflated root itself; with
    // attachToRoot true the inflater would return the parent, and bind would then run on the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    // Passing attachToParent as true with a null parent throws NullPointerException from
    // parent.addView before any view is bound. The @Nullable on parent only holds when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws here, after the root has already been added to
    // parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout that contains these ids, whether inflated by
   * the methods above or elsewhere. Each required lookup sets id, searches, and breaks out of the
   * labelled block on null, so one throw after the block serves every check. Reaching the return
   * statement means every required view was found.
   */
  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and reports the id last looked up.
    int id;
    // The block ends either in the return or in a break, so the code after it runs only when a
    // required view was missing. One labelled block keeps a single copy of the message-building
    // code for all of the checks.
    missingId: {
      // Lookups run in this fixed order, and the first failure skips the rest. For example, if
      // both R.id.btn_save and R.id.toolbar were absent, the message would name btn_save only,
      // because it is checked earlier.
      id = R.id.Returnedamtlayout;
      // findChildViewById returns a generic type inferred from this variable. A view that has this
      // id but belongs to another class therefore fails with ClassCastException at the assignment,
      // instead of taking the null branch.
      LinearLayout Returnedamtlayout = ViewBindings.findChildViewById(rootView, id);
      if (Returnedamtlayout == null) {
        break missingId;
      }

      // Each step repeats the same three parts: set id, look up, break on null. A new required
      // view needs all three, or a failure would report the id left from the previous step.
      id = R.id.TIL_collectedAmount;
      TextInputLayout TILCollectedAmount = ViewBindings.findChildViewById(rootView, id);
      if (TILCollectedAmount == null) {
        break missingId;
      }

      id = R.id.TIL_collectedAmt_cash;
      LinearLayout TILCollectedAmtCash = ViewBindings.findChildViewById(rootView, id);
      if (TILCollectedAmtCash == null) {
        break missingId;
      }

      id = R.id.TIL_mobile_number;
      TextInputLayout TILMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (TILMobileNumber == null) {
        break missingId;
      }

      id = R.id.TIL_mobile_number_cash;
      TextInputLayout TILMobileNumberCash = ViewBindings.findChildViewById(rootView, id);
      if (TILMobileNumberCash == null) {
        break missingId;
      }

      id = R.id.TIL_name;
      TextInputLayout TILName = ViewBindings.findChildViewById(rootView, id);
      if (TILName == null) {
        break missingId;
      }

      id = R.id.TIL_name_cash;
      TextInputLayout TILNameCash = ViewBindings.findChildViewById(rootView, id);
      if (TILNameCash == null) {
        break missingId;
      }

      id = R.id.bharatCardView;
      CardView bharatCardView = ViewBindings.findChildViewById(rootView, id);
      if (bharatCardView == null) {
        break missingId;
      }

      id = R.id.bhimUPICardView;
      CardView bhimUPICardView = ViewBindings.findChildViewById(rootView, id);
      if (bhimUPICardView == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_conform;
      Button btnConform = ViewBindings.findChildViewById(rootView, id);
      if (btnConform == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.calendar_icon;
      ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.cashCardView;
      CardView cashCardView = ViewBindings.findChildViewById(rootView, id);
      if (cashCardView == null) {
        break missingId;
      }

      id = R.id.cashlayout;
      LinearLayout cashlayout = ViewBindings.findChildViewById(rootView, id);
      if (cashlayout == null) {
        break missingId;
      }

      id = R.id.consumer_info;
      LinearLayout consumerInfo = ViewBindings.findChildViewById(rootView, id);
      if (consumerInfo == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, because findChildViewById only searches the
      // root's children and their descendants. id is left unchanged here, and a root that is not a
      // LinearLayout throws ClassCastException at this line instead of producing the missing-view
      // message.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.cost;
      LinearLayout cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.cvRazorPay;
      CardView cvRazorPay = ViewBindings.findChildViewById(rootView, id);
      if (cvRazorPay == null) {
        break missingId;
      }

      id = R.id.dueamtlayout;
      LinearLayout dueamtlayout = ViewBindings.findChildViewById(rootView, id);
      if (dueamtlayout == null) {
        break missingId;
      }

      id = R.id.editTextCollectionAmount;
      EditText editTextCollectionAmount = ViewBindings.findChildViewById(rootView, id);
      if (editTextCollectionAmount == null) {
        break missingId;
      }

      id = R.id.editTextCollectionAmountCash;
      EditText editTextCollectionAmountCash = ViewBindings.findChildViewById(rootView, id);
      if (editTextCollectionAmountCash == null) {
        break missingId;
      }

      id = R.id.edt_billing_address;
      EditText edtBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtBillingAddress == null) {
        break missingId;
      }

      id = R.id.edt_email;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_mobile_number;
      EditText edtMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtMobileNumber == null) {
        break missingId;
      }

      id = R.id.edt_mobile_number_cash;
      EditText edtMobileNumberCash = ViewBindings.findChildViewById(rootView, id);
      if (edtMobileNumberCash == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_name_cash;
      EditText edtNameCash = ViewBindings.findChildViewById(rootView, id);
      if (edtNameCash == null) {
        break missingId;
      }

      id = R.id.freeChargeCardView;
      CardView freeChargeCardView = ViewBindings.findChildViewById(rootView, id);
      if (freeChargeCardView == null) {
        break missingId;
      }

      id = R.id.img_noNetwork;
      ImageView imgNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (imgNoNetwork == null) {
        break missingId;
      }

      id = R.id.img_refresh_net_icon;
      ImageView imgRefreshNetIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgRefreshNetIcon == null) {
        break missingId;
      }

      id = R.id.linearBhimBharat;
      LinearLayout linearBhimBharat = ViewBindings.findChildViewById(rootView, id);
      if (linearBhimBharat == null) {
        break missingId;
      }

      id = R.id.linearPaytmFree;
      LinearLayout linearPaytmFree = ViewBindings.findChildViewById(rootView, id);
      if (linearPaytmFree == null) {
        break missingId;
      }

      id = R.id.ll_disable_text;
      LinearLayout llDisableText = ViewBindings.findChildViewById(rootView, id);
      if (llDisableText == null) {
        break missingId;
      }

      id = R.id.ll_PaymentType;
      LinearLayout llPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentType == null) {
        break missingId;
      }

      id = R.id.ll_pspList;
      LinearLayout llPspList = ViewBindings.findChildViewById(rootView, id);
      if (llPspList == null) {
        break missingId;
      }

      id = R.id.modifyDateLayout;
      LinearLayout modifyDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (modifyDateLayout == null) {
        break missingId;
      }

      id = R.id.payCredit;
      CardView payCredit = ViewBindings.findChildViewById(rootView, id);
      if (payCredit == null) {
        break missingId;
      }

      id = R.id.paySplit;
      CardView paySplit = ViewBindings.findChildViewById(rootView, id);
      if (paySplit == null) {
        break missingId;
      }

      id = R.id.payment;
      LinearLayout payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      id = R.id.paytmCardView;
      CardView paytmCardView = ViewBindings.findChildViewById(rootView, id);
      if (paytmCardView == null) {
        break missingId;
      }

      // rdFull, rdGroup and rdSplit are checked as separate ids anywhere below the root. The
      // lookup does not require the two radio buttons to sit inside rdGroup.
      id = R.id.rd_full;
      RadioButton rdFull = ViewBindings.findChildViewById(rootView, id);
      if (rdFull == null) {
        break missingId;
      }

      id = R.id.rd_group;
      RadioGroup rdGroup = ViewBindings.findChildViewById(rootView, id);
      if (rdGroup == null) {
        break missingId;
      }

      id = R.id.rd_split;
      RadioButton rdSplit = ViewBindings.findChildViewById(rootView, id);
      if (rdSplit == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      RecyclerView rvMobileDropdown = ViewBindings.findChildViewById(rootView, R.id.rv_mobile_dropdown);

      // The optional lookup above did not change id, so id still holds R.id.rd_split. It is set
      // again here, so a failure from this point reports the correct name.
      id = R.id.savebuttonlayout;
      LinearLayout savebuttonlayout = ViewBindings.findChildViewById(rootView, id);
      if (savebuttonlayout == null) {
        break missingId;
      }

      id = R.id.selected_date;
      TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      id = R.id.textViewCollectedCost;
      TextView textViewCollectedCost = ViewBindings.findChildViewById(rootView, id);
      if (textViewCollectedCost == null) {
        break missingId;
      }

      id = R.id.textViewDueCost;
      TextView textViewDueCost = ViewBindings.findChildViewById(rootView, id);
      if (textViewDueCost == null) {
        break missingId;
      }

      id = R.id.textViewDueCostLabel;
      TextView textViewDueCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewDueCostLabel == null) {
        break missingId;
      }

      id = R.id.textViewReturnedAmt;
      TextView textViewReturnedAmt = ViewBindings.findChildViewById(rootView, id);
      if (textViewReturnedAmt == null) {
        break missingId;
      }

      id = R.id.textViewReturnedLable;
      TextView textViewReturnedLable = ViewBindings.findChildViewById(rootView, id);
      if (textViewReturnedLable == null) {
        break missingId;
      }

      id = R.id.textViewTotalCostLabel;
      TextView textViewTotalCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalCostLabel == null) {
        break missingId;
      }

      // The imported AppCompat Toolbar is the inferred type, so a platform Toolbar with this id
      // fails with ClassCastException on this assignment.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_amtdetails;
      TextView tvAmtdetails = ViewBindings.findChildViewById(rootView, id);
      if (tvAmtdetails == null) {
        break missingId;
      }

      id = R.id.tv_due_amount;
      TextView tvDueAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDueAmount == null) {
        break missingId;
      }

      id = R.id.tv_due_cap;
      TextView tvDueCap = ViewBindings.findChildViewById(rootView, id);
      if (tvDueCap == null) {
        break missingId;
      }

      id = R.id.tv_invType;
      TextView tvInvType = ViewBindings.findChildViewById(rootView, id);
      if (tvInvType == null) {
        break missingId;
      }

      id = R.id.tv_pay_caption;
      TextView tvPayCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvPayCaption == null) {
        break missingId;
      }

      id = R.id.tv_paymenttype_cap;
      TextView tvPaymenttypeCap = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymenttypeCap == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_amount_dashboard;
      TextView tvTotalAmountDashboard = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountDashboard == null) {
        break missingId;
      }

      // Last required check. Once it passes, every local except rvMobileDropdown is known to be
      // non-null.
      id = R.id.tv_total_cap;
      TextView tvTotalCap = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCap == null) {
        break missingId;
      }

      // The root reaches the constructor twice: cast here as the root, and earlier as content. The
      // remaining locals follow the constructor's parameter order one for one.
      return new ActivityPaymentBinding((LinearLayout) rootView, Returnedamtlayout,
          TILCollectedAmount, TILCollectedAmtCash, TILMobileNumber, TILMobileNumberCash, TILName,
          TILNameCash, bharatCardView, bhimUPICardView, btnCancel, btnConform, btnSave, btnSkip,
          calendarIcon, cashCardView, cashlayout, consumerInfo, content, cost, cvRazorPay,
          dueamtlayout, editTextCollectionAmount, editTextCollectionAmountCash, edtBillingAddress,
          edtEmail, edtMobileNumber, edtMobileNumberCash, edtName, edtNameCash, freeChargeCardView,
          imgNoNetwork, imgRefreshNetIcon, linearBhimBharat, linearPaytmFree, llDisableText,
          llPaymentType, llPspList, modifyDateLayout, payCredit, paySplit, payment, paytmCardView,
          rdFull, rdGroup, rdSplit, rvMobileDropdown, savebuttonlayout, selectedDate,
          textViewCollectedCost, textViewDueCost, textViewDueCostLabel, textViewReturnedAmt,
          textViewReturnedLable, textViewTotalCostLabel, toolbar, tvAmtdetails, tvDueAmount,
          tvDueCap, tvInvType, tvPayCaption, tvPaymenttypeCap, tvTotalAmount,
          tvTotalAmountDashboard, tvTotalCap);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form, so the message names the missing layout id rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException because a required non-null field would otherwise be left
    // empty. The inflate methods do not catch it, so it reaches their callers unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
