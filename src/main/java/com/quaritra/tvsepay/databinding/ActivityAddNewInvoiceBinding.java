/*
 * Declares the typed view fields and factory methods for the add-new-invoice layout, and leaves
 * rebinding to a subclass. Each factory inflates or binds the activity_add_new_invoice layout
 * through ViewDataBinding, which returns the concrete binding. That subclass finds the views and
 * passes them to the protected constructor, which stores each one in a public final field, so
 * callers reach views without lookups. The step string is the one bindable variable: the subclass
 * implements setStep, and getStep reads the shared mStep field back.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quaritra.tvsepay.R;

public abstract class ActivityAddNewInvoiceBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPrev;

  /**
   * A ConstraintLayout Group holds references to other views in the layout, so its visibility can
   * be applied to that whole set through one field.
   */
  @NonNull
  public final Group groupStepOne;

  @NonNull
  public final Group groupStepTwo;

  @NonNull
  public final AppCompatSpinner sprOrderStatus;

  @NonNull
  public final AppCompatSpinner sprOutletName;

  @NonNull
  public final AppCompatSpinner sprPaymentStatus;

  @NonNull
  public final TextInputEditText tieAddressLine;

  @NonNull
  public final TextInputEditText tieBillingAddress;

  @NonNull
  public final TextInputEditText tieContactEMail;

  @NonNull
  public final TextInputEditText tieContactNumber;

  @NonNull
  public final TextInputEditText tieFreight;

  @NonNull
  public final TextInputEditText tieGrandTotal;

  @NonNull
  public final TextInputEditText tieInsurance;

  @NonNull
  public final TextInputEditText tieOtherCharges;

  @NonNull
  public final TextInputEditText tiePackagingCharges;

  @NonNull
  public final TextInputEditText tiePurchaseDate;

  @NonNull
  public final TextInputEditText tiePurchaseInvoiceNumber;

  @NonNull
  public final TextInputEditText tieSellerGSTN;

  @NonNull
  public final TextInputEditText tieSellerName;

  @NonNull
  public final TextInputEditText tieSubTotal;

  @NonNull
  public final TextInputEditText tieTotalCGST;

  @NonNull
  public final TextInputEditText tieTotalIGST;

  @NonNull
  public final TextInputEditText tieTotalSGST;

  @NonNull
  public final TextInputEditText tieTotalTAX;

  @NonNull
  public final TextInputLayout tilAddressLine;

  @NonNull
  public final TextInputLayout tilBillingAddress;

  @NonNull
  public final TextInputLayout tilContactEMail;

  @NonNull
  public final TextInputLayout tilContactNumber;

  @NonNull
  public final TextInputLayout tilFreight;

  @NonNull
  public final TextInputLayout tilGrandTotal;

  @NonNull
  public final TextInputLayout tilInsurance;

  @NonNull
  public final TextInputLayout tilOtherCharges;

  @NonNull
  public final TextInputLayout tilPackagingCharges;

  @NonNull
  public final TextInputLayout tilPurchaseDate;

  @NonNull
  public final TextInputLayout tilPurchaseInvoiceNumber;

  @NonNull
  public final TextInputLayout tilSellerGSTN;

  @NonNull
  public final TextInputLayout tilSellerName;

  @NonNull
  public final TextInputLayout tilSubTotal;

  @NonNull
  public final TextInputLayout tilTotalCGST;

  @NonNull
  public final TextInputLayout tilTotalIGST;

  @NonNull
  public final TextInputLayout tilTotalSGST;

  @NonNull
  public final TextInputLayout tilTotalTAX;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvOrderStatus;

  @NonNull
  public final AppCompatTextView tvOutletName;

  @NonNull
  public final AppCompatTextView tvPaymentStatus;

  @NonNull
  public final AppCompatTextView tvStepOne;

  @NonNull
  public final AppCompatTextView tvStepOneTitle;

  @NonNull
  public final AppCompatTextView tvStepTwo;

  @NonNull
  public final AppCompatTextView tvStepTwoTitle;

  /**
   * These fields are typed only as View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View viewSprOrderStatus;

  @NonNull
  public final View viewSprOutletName;

  @NonNull
  public final View viewSprPaymentStatus;

  @NonNull
  public final View viewStepOne;

  @Bindable
  protected String mStep;

  /**
   * Views arrive in alphabetical field order and must be passed in exactly that order. Many
   * parameters share a type, so a swap would still compile but store the wrong view in a field.
   */
  protected ActivityAddNewInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnNext, MaterialButton btnPrev, Group groupStepOne, Group groupStepTwo,
      AppCompatSpinner sprOrderStatus, AppCompatSpinner sprOutletName,
      AppCompatSpinner sprPaymentStatus, TextInputEditText tieAddressLine,
      TextInputEditText tieBillingAddress, TextInputEditText tieContactEMail,
      TextInputEditText tieContactNumber, TextInputEditText tieFreight,
      TextInputEditText tieGrandTotal, TextInputEditText tieInsurance,
      TextInputEditText tieOtherCharges, TextInputEditText tiePackagingCharges,
      TextInputEditText tiePurchaseDate, TextInputEditText tiePurchaseInvoiceNumber,
      TextInputEditText tieSellerGSTN, TextInputEditText tieSellerName, TextInputEditText tieSubTotal,
      TextInputEditText tieTotalCGST, TextInputEditText tieTotalIGST, TextInputEditText tieTotalSGST,
      TextInputEditText tieTotalTAX, TextInputLayout tilAddressLine, TextInputLayout tilBillingAddress,
      TextInputLayout tilContactEMail, TextInputLayout tilContactNumber, TextInputLayout tilFreight,
      TextInputLayout tilGrandTotal, TextInputLayout tilInsurance, TextInputLayout tilOtherCharges,
      TextInputLayout tilPackagingCharges, TextInputLayout tilPurchaseDate,
      TextInputLayout tilPurchaseInvoiceNumber, TextInputLayout tilSellerGSTN,
      TextInputLayout tilSellerName, TextInputLayout tilSubTotal, TextInputLayout tilTotalCGST,
      TextInputLayout tilTotalIGST, TextInputLayout tilTotalSGST, TextInputLayout tilTotalTAX,
      Toolbar toolbar, AppCompatTextView tvOrderStatus, AppCompatTextView tvOutletName,
      AppCompatTextView tvPaymentStatus, AppCompatTextView tvStepOne, AppCompatTextView tvStepOneTitle,
      AppCompatTextView tvStepTwo, AppCompatTextView tvStepTwoTitle, View viewSprOrderStatus,
      View viewSprOutletName, View viewSprPaymentStatus, View viewStepOne) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks; the
    // views are stored afterwards, so the base class sees none of them.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.groupStepOne = groupStepOne;
    this.groupStepTwo = groupStepTwo;
    this.sprOrderStatus = sprOrderStatus;
    this.sprOutletName = sprOutletName;
    this.sprPaymentStatus = sprPaymentStatus;
    this.tieAddressLine = tieAddressLine;
    this.tieBillingAddress = tieBillingAddress;
    this.tieContactEMail = tieContactEMail;
    this.tieContactNumber = tieContactNumber;
    this.tieFreight = tieFreight;
    this.tieGrandTotal = tieGrandTotal;
    this.tieInsurance = tieInsurance;
    this.tieOtherCharges = tieOtherCharges;
    this.tiePackagingCharges = tiePackagingCharges;
    this.tiePurchaseDate = tiePurchaseDate;
    this.tiePurchaseInvoiceNumber = tiePurchaseInvoiceNumber;
    this.tieSellerGSTN = tieSellerGSTN;
    this.tieSellerName = tieSellerName;
    this.tieSubTotal = tieSubTotal;
    this.tieTotalCGST = tieTotalCGST;
    this.tieTotalIGST = tieTotalIGST;
    this.tieTotalSGST = tieTotalSGST;
    this.tieTotalTAX = tieTotalTAX;
    this.tilAddressLine = tilAddressLine;
    this.tilBillingAddress = tilBillingAddress;
    this.tilContactEMail = tilContactEMail;
    this.tilContactNumber = tilContactNumber;
    this.tilFreight = tilFreight;
    this.tilGrandTotal = tilGrandTotal;
    this.tilInsurance = tilInsurance;
    this.tilOtherCharges = tilOtherCharges;
    this.tilPackagingCharges = tilPackagingCharges;
    this.tilPurchaseDate = tilPurchaseDate;
    this.tilPurchaseInvoiceNumber = tilPurchaseInvoiceNumber;
    this.tilSellerGSTN = tilSellerGSTN;
    this.tilSellerName = tilSellerName;
    this.tilSubTotal = tilSubTotal;
    this.tilTotalCGST = tilTotalCGST;
    this.tilTotalIGST = tilTotalIGST;
    this.tilTotalSGST = tilTotalSGST;
    this.tilTotalTAX = tilTotalTAX;
    this.toolbar = toolbar;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOutletName = tvOutletName;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvStepOne = tvStepOne;
    this.tvStepOneTitle = tvStepOneTitle;
    this.tvStepTwo = tvStepTwo;
    this.tvStepTwoTitle = tvStepTwoTitle;
    this.viewSprOrderStatus = viewSprOrderStatus;
    this.viewSprOutletName = viewSprOutletName;
    this.viewSprPaymentStatus = viewSprPaymentStatus;
    this.viewStepOne = viewStepOne;
  }

  /**
   * Implemented by the subclass. This class only declares the setter and reads the stored value
   * back through getStep.
   */
  public abstract void setStep(@Nullable String Step);

  /**
   * Returns the value last stored in mStep, or null if no step has been set.
   */
  @Nullable
  public String getStep() {
    return mStep;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot true, the inflated layout
   * is added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityAddNewInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddNewInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding created for it, typed
    // as this class through the generic argument.
    return ViewDataBinding.<ActivityAddNewInvoiceBinding>inflateInternal(inflater, R.layout.activity_add_new_invoice, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * into a hierarchy itself, for example as an activity's content view.
   */
  @NonNull
  public static ActivityAddNewInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddNewInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument deprecated form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityAddNewInvoiceBinding>inflateInternal(inflater, R.layout.activity_add_new_invoice, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component, instead of inflating a new
   * copy of the layout.
   */
  public static ActivityAddNewInvoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddNewInvoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds the binding for the given view and this layout id; the cast narrows its
    // ViewDataBinding result to this type.
    return (ActivityAddNewInvoiceBinding)bind(component, view, R.layout.activity_add_new_invoice);
  }
}
