/*
 * Holds typed references to every id-bearing view of the activity_add_new_product layout, plus
 * three bindable variables (a step string and two Boolean flags) that layout expressions can read.
 * Callers get an instance through the static inflate or bind methods. Each of those ends in
 * ViewDataBinding's inflateInternal or bind with the same layout id, and the overloads without a
 * component pass DataBindingUtil's default component. The class is abstract: the constructor fills
 * the view fields once, the three setters are left to a concrete subclass, and the getters only
 * return whatever the protected fields hold.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quaritra.tvsepay.R;

/**
 * Extending ViewDataBinding ties this object into the data-binding library's binding cycle. Every
 * view field is public and final, so callers reach widgets directly instead of calling
 * findViewById.
 */
public abstract class ActivityAddNewProductBinding extends ViewDataBinding {
  /**
   * Each field's type matches the constructor parameter that fills it. Changing a view's widget
   * type in the layout means changing both the field and that parameter.
   */
  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPrev;

  @NonNull
  public final Group groupStepOne;

  @NonNull
  public final Group groupStepThree;

  @NonNull
  public final Group groupStepThreeDiscount;

  @NonNull
  public final Group groupStepThreeRefundDays;

  @NonNull
  public final Group groupStepTwo;

  /**
   * imeiedit/serialedit and imeinum/serialnum do not follow the tie/til prefixes the other inputs
   * use, so search for them by these exact names.
   */
  @NonNull
  public final TextInputEditText imeiedit;

  @NonNull
  public final TextInputLayout imeinum;

  @NonNull
  public final TextInputEditText serialedit;

  @NonNull
  public final TextInputLayout serialnum;

  @NonNull
  public final AppCompatSpinner sprCategoryName;

  @NonNull
  public final AppCompatSpinner sprChooseDiscount;

  @NonNull
  public final AppCompatSpinner sprGST;

  @NonNull
  public final AppCompatSpinner sprGSTInclusive;

  @NonNull
  public final AppCompatSpinner sprMeasurementType;

  @NonNull
  public final AppCompatSpinner sprMeasurementUnit;

  @NonNull
  public final AppCompatSpinner sprOutletName;

  @NonNull
  public final AppCompatSpinner sprRefundDays;

  @NonNull
  public final AppCompatSpinner sprSubCategoryName;

  @NonNull
  public final SwitchCompat switchIsFasterCheckout;

  @NonNull
  public final SwitchCompat switchIsRefundable;

  /**
   * Each tie field is a TextInputEditText and each til field a TextInputLayout, and there are
   * fourteen of each.
   */
  @NonNull
  public final TextInputEditText tieCouponCode;

  /**
   * tieEXPDATE and tieExpiryDate are two distinct fields despite their similar names, and the same
   * holds for tilEXPDATE and tilExpiryDate.
   */
  @NonNull
  public final TextInputEditText tieEXPDATE;

  @NonNull
  public final TextInputEditText tieExpiryDate;

  @NonNull
  public final TextInputEditText tieMFGDATE;

  @NonNull
  public final TextInputEditText tieMaxRetailPrice;

  @NonNull
  public final TextInputEditText tieProductCode;

  @NonNull
  public final TextInputEditText tieProductDesc;

  @NonNull
  public final TextInputEditText tieProductImage;

  @NonNull
  public final TextInputEditText tieProductName;

  @NonNull
  public final TextInputEditText tiePurchasePrice;

  @NonNull
  public final TextInputEditText tieQRBARCode;

  @NonNull
  public final TextInputEditText tieQuantity;

  @NonNull
  public final TextInputEditText tieSellingPrice;

  @NonNull
  public final TextInputEditText tieThresholdReorderValue;

  @NonNull
  public final TextInputLayout tilCouponCode;

  @NonNull
  public final TextInputLayout tilEXPDATE;

  @NonNull
  public final TextInputLayout tilExpiryDate;

  @NonNull
  public final TextInputLayout tilMFGDATE;

  @NonNull
  public final TextInputLayout tilMaxRetailPrice;

  @NonNull
  public final TextInputLayout tilProductCode;

  @NonNull
  public final TextInputLayout tilProductDesc;

  @NonNull
  public final TextInputLayout tilProductImage;

  @NonNull
  public final TextInputLayout tilProductName;

  @NonNull
  public final TextInputLayout tilPurchasePrice;

  @NonNull
  public final TextInputLayout tilQRBARCode;

  @NonNull
  public final TextInputLayout tilQuantity;

  @NonNull
  public final TextInputLayout tilSellingPrice;

  @NonNull
  public final TextInputLayout tilThresholdReorderValue;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCategoryName;

  @NonNull
  public final AppCompatTextView tvChooseDiscount;

  @NonNull
  public final AppCompatTextView tvDiscountTitle;

  @NonNull
  public final AppCompatTextView tvGST;

  @NonNull
  public final AppCompatTextView tvGSTInclusive;

  @NonNull
  public final AppCompatTextView tvMeasurementType;

  @NonNull
  public final AppCompatTextView tvMeasurementUnit;

  @NonNull
  public final AppCompatTextView tvOutletName;

  @NonNull
  public final AppCompatTextView tvRefundDays;

  @NonNull
  public final AppCompatTextView tvStepOne;

  @NonNull
  public final AppCompatTextView tvStepOneTitle;

  @NonNull
  public final AppCompatTextView tvStepThree;

  @NonNull
  public final AppCompatTextView tvStepThreeTitle;

  @NonNull
  public final AppCompatTextView tvStepTwo;

  @NonNull
  public final AppCompatTextView tvStepTwoTitle;

  @NonNull
  public final AppCompatTextView tvSubCategoryName;

  /**
   * The viewSpr fields are typed only as View, so anything beyond plain View methods needs a cast.
   * There is one for each of the nine spr spinner fields.
   */
  @NonNull
  public final View viewSprCategoryName;

  @NonNull
  public final View viewSprChooseDiscount;

  @NonNull
  public final View viewSprGST;

  @NonNull
  public final View viewSprGSTInclusive;

  @NonNull
  public final View viewSprMeasurementType;

  @NonNull
  public final View viewSprMeasurementUnit;

  @NonNull
  public final View viewSprOutletName;

  @NonNull
  public final View viewSprRefundDays;

  @NonNull
  public final View viewSprSubCategoryName;

  @NonNull
  public final View viewStepOne;

  @NonNull
  public final View viewStepTwo;

  @Bindable
  protected String mStep;

  /**
   * Boxed Boolean rather than boolean, so it can hold null as well as true or false. Readers must
   * handle null, which is also its starting value.
   */
  @Bindable
  protected Boolean mDiscountEmpty;

  /**
   * Also a boxed Boolean that starts as null, read back through getIsRefundDays.
   */
  @Bindable
  protected Boolean mIsRefundDays;

  /**
   * Protected, so only a subclass can create the binding. _bindingComponent, _root and
   * _localFieldCount go straight to ViewDataBinding, and each view argument is stored in its final
   * field exactly once.
   */
  protected ActivityAddNewProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnNext, MaterialButton btnPrev, Group groupStepOne, Group groupStepThree,
      Group groupStepThreeDiscount, Group groupStepThreeRefundDays, Group groupStepTwo,
      TextInputEditText imeiedit, TextInputLayout imeinum, TextInputEditText serialedit,
      TextInputLayout serialnum, AppCompatSpinner sprCategoryName, AppCompatSpinner sprChooseDiscount,
      AppCompatSpinner sprGST, AppCompatSpinner sprGSTInclusive, AppCompatSpinner sprMeasurementType,
      AppCompatSpinner sprMeasurementUnit, AppCompatSpinner sprOutletName, AppCompatSpinner sprRefundDays,
      AppCompatSpinner sprSubCategoryName, SwitchCompat switchIsFasterCheckout,
      SwitchCompat switchIsRefundable, TextInputEditText tieCouponCode, TextInputEditText tieEXPDATE,
      TextInputEditText tieExpiryDate, TextInputEditText tieMFGDATE, TextInputEditText tieMaxRetailPrice,
      TextInputEditText tieProductCode, TextInputEditText tieProductDesc,
      TextInputEditText tieProductImage, TextInputEditText tieProductName,
      TextInputEditText tiePurchasePrice, TextInputEditText tieQRBARCode,
      TextInputEditText tieQuantity, TextInputEditText tieSellingPrice,
      TextInputEditText tieThresholdReorderValue, TextInputLayout tilCouponCode,
      TextInputLayout tilEXPDATE, TextInputLayout tilExpiryDate, TextInputLayout tilMFGDATE,
      TextInputLayout tilMaxRetailPrice, TextInputLayout tilProductCode,
      TextInputLayout tilProductDesc, TextInputLayout tilProductImage,
      TextInputLayout tilProductName, TextInputLayout tilPurchasePrice,
      TextInputLayout tilQRBARCode, TextInputLayout tilQuantity, TextInputLayout tilSellingPrice,
      TextInputLayout tilThresholdReorderValue, Toolbar toolbar, AppCompatTextView tvCategoryName,
      AppCompatTextView tvChooseDiscount, AppCompatTextView tvDiscountTitle,
      AppCompatTextView tvGST, AppCompatTextView tvGSTInclusive, AppCompatTextView tvMeasurementType,
      AppCompatTextView tvMeasurementUnit, AppCompatTextView tvOutletName,
      AppCompatTextView tvRefundDays, AppCompatTextView tvStepOne, AppCompatTextView tvStepOneTitle,
      AppCompatTextView tvStepThree, AppCompatTextView tvStepThreeTitle,
      AppCompatTextView tvStepTwo, AppCompatTextView tvStepTwoTitle,
      AppCompatTextView tvSubCategoryName, View viewSprCategoryName, View viewSprChooseDiscount,
      View viewSprGST, View viewSprGSTInclusive, View viewSprMeasurementType,
      View viewSprMeasurementUnit, View viewSprOutletName, View viewSprRefundDays,
      View viewSprSubCategoryName, View viewStepOne, View viewStepTwo) {
    // Java requires the super call first. The assignments below read nothing from the base class,
    // so their order among themselves does not matter.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.groupStepOne = groupStepOne;
    this.groupStepThree = groupStepThree;
    this.groupStepThreeDiscount = groupStepThreeDiscount;
    this.groupStepThreeRefundDays = groupStepThreeRefundDays;
    this.groupStepTwo = groupStepTwo;
    this.imeiedit = imeiedit;
    this.imeinum = imeinum;
    this.serialedit = serialedit;
    this.serialnum = serialnum;
    this.sprCategoryName = sprCategoryName;
    this.sprChooseDiscount = sprChooseDiscount;
    this.sprGST = sprGST;
    this.sprGSTInclusive = sprGSTInclusive;
    this.sprMeasurementType = sprMeasurementType;
    this.sprMeasurementUnit = sprMeasurementUnit;
    this.sprOutletName = sprOutletName;
    this.sprRefundDays = sprRefundDays;
    this.sprSubCategoryName = sprSubCategoryName;
    this.switchIsFasterCheckout = switchIsFasterCheckout;
    this.switchIsRefundable = switchIsRefundable;
    this.tieCouponCode = tieCouponCode;
    this.tieEXPDATE = tieEXPDATE;
    this.tieExpiryDate = tieExpiryDate;
    this.tieMFGDATE = tieMFGDATE;
    this.tieMaxRetailPrice = tieMaxRetailPrice;
    this.tieProductCode = tieProductCode;
    this.tieProductDesc = tieProductDesc;
    this.tieProductImage = tieProductImage;
    this.tieProductName = tieProductName;
    this.tiePurchasePrice = tiePurchasePrice;
    this.tieQRBARCode = tieQRBARCode;
    this.tieQuantity = tieQuantity;
    this.tieSellingPrice = tieSellingPrice;
    this.tieThresholdReorderValue = tieThresholdReorderValue;
    this.tilCouponCode = tilCouponCode;
    this.tilEXPDATE = tilEXPDATE;
    this.tilExpiryDate = tilExpiryDate;
    this.tilMFGDATE = tilMFGDATE;
    this.tilMaxRetailPrice = tilMaxRetailPrice;
    this.tilProductCode = tilProductCode;
    this.tilProductDesc = tilProductDesc;
    this.tilProductImage = tilProductImage;
    this.tilProductName = tilProductName;
    this.tilPurchasePrice = tilPurchasePrice;
    this.tilQRBARCode = tilQRBARCode;
    this.tilQuantity = tilQuantity;
    this.tilSellingPrice = tilSellingPrice;
    this.tilThresholdReorderValue = tilThresholdReorderValue;
    this.toolbar = toolbar;
    this.tvCategoryName = tvCategoryName;
    this.tvChooseDiscount = tvChooseDiscount;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvGST = tvGST;
    this.tvGSTInclusive = tvGSTInclusive;
    this.tvMeasurementType = tvMeasurementType;
    this.tvMeasurementUnit = tvMeasurementUnit;
    this.tvOutletName = tvOutletName;
    this.tvRefundDays = tvRefundDays;
    this.tvStepOne = tvStepOne;
    this.tvStepOneTitle = tvStepOneTitle;
    this.tvStepThree = tvStepThree;
    this.tvStepThreeTitle = tvStepThreeTitle;
    this.tvStepTwo = tvStepTwo;
    this.tvStepTwoTitle = tvStepTwoTitle;
    this.tvSubCategoryName = tvSubCategoryName;
    this.viewSprCategoryName = viewSprCategoryName;
    this.viewSprChooseDiscount = viewSprChooseDiscount;
    this.viewSprGST = viewSprGST;
    this.viewSprGSTInclusive = viewSprGSTInclusive;
    this.viewSprMeasurementType = viewSprMeasurementType;
    this.viewSprMeasurementUnit = viewSprMeasurementUnit;
    this.viewSprOutletName = viewSprOutletName;
    this.viewSprRefundDays = viewSprRefundDays;
    this.viewSprSubCategoryName = viewSprSubCategoryName;
    this.viewStepOne = viewStepOne;
    this.viewStepTwo = viewStepTwo;
  }

  /**
   * Abstract, so the subclass defines what setting a step does. getStep only returns mStep, so it
   * reflects a set value only if the subclass writes that field.
   */
  public abstract void setStep(@Nullable String step);

  @Nullable
  public String getStep() {
    return mStep;
  }

  /**
   * Takes null as well as true or false, matching the boxed field that getDiscountEmpty returns.
   */
  public abstract void setDiscountEmpty(@Nullable Boolean discountEmpty);

  @Nullable
  public Boolean getDiscountEmpty() {
    return mDiscountEmpty;
  }

  /**
   * Like setDiscountEmpty, the body comes from the subclass, and getIsRefundDays reads
   * mIsRefundDays directly.
   */
  public abstract void setIsRefundDays(@Nullable Boolean isRefundDays);

  @Nullable
  public Boolean getIsRefundDays() {
    return mIsRefundDays;
  }

  /**
   * With attachToRoot true the inflated view is added to root. The result is the binding rather
   * than the view, so use getRoot() to get the view itself.
   */
  @NonNull
  public static ActivityAddNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets the caller choose the binding component. The attachToRoot
   * overload without a component delegates here.
   */
  @NonNull
  @Deprecated
  public static ActivityAddNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_add_new_product into root under the given attach
    // rule. It returns the binding typed as this class.
    return ViewDataBinding.<ActivityAddNewProductBinding>inflateInternal(inflater, R.layout.activity_add_new_product, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent (null root, attachToRoot false), so the result is not attached
   * anywhere. The caller must place getRoot() itself, for example with setContentView.
   */
  @NonNull
  public static ActivityAddNewProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddNewProductBinding>inflateInternal(inflater, R.layout.activity_add_new_product, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_add_new_product instead of inflating a new
   * one.
   */
  @NonNull
  public static ActivityAddNewProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddNewProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind returns ViewDataBinding, so the cast to this type is needed. The layout
    // id tells it which binding to build.
    return (ActivityAddNewProductBinding)bind(component, view, R.layout.activity_add_new_product);
  }
}
