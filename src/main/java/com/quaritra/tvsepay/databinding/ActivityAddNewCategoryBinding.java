/*
 * Gives typed handles to the views of the activity_add_new_category layout: two buttons, a
 * spinner, three text inputs with their layouts, a toolbar, a text view and a plain View. It also
 * declares one bindable String, step. Instances come from the static inflate and bind methods,
 * which hand the layout id to ViewDataBinding. The object they return is a concrete subclass that
 * implements setStep. The overloads without a bindingComponent pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, so both paths end in the same
 * internal call.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quaritra.tvsepay.R;

public abstract class ActivityAddNewCategoryBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPrev;

  @NonNull
  public final AppCompatSpinner sprOutletName;

  @NonNull
  public final TextInputEditText tieCategoryDesc;

  @NonNull
  public final TextInputEditText tieCategoryName;

  @NonNull
  public final TextInputEditText tieSellerGSTN;

  @NonNull
  public final TextInputLayout tilCategoryDesc;

  @NonNull
  public final TextInputLayout tilCategoryName;

  @NonNull
  public final TextInputLayout tilSellerGSTN;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvOutletName;

  /**
   * A plain View rather than a widget, so only View methods are available through this field
   * without a cast.
   */
  @NonNull
  public final View viewSprOutletName;

  /**
   * Protected so the subclass can store into it. getStep returns the field as it is, so it reads
   * null unless a value has been stored.
   */
  @Bindable
  protected String mStep;

  /**
   * The bindingComponent, root and _localFieldCount go to ViewDataBinding unchanged. The view
   * arguments are stored as given, with no null checks here.
   */
  protected ActivityAddNewCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnNext, MaterialButton btnPrev, AppCompatSpinner sprOutletName,
      TextInputEditText tieCategoryDesc, TextInputEditText tieCategoryName,
      TextInputEditText tieSellerGSTN, TextInputLayout tilCategoryDesc,
      TextInputLayout tilCategoryName, TextInputLayout tilSellerGSTN, Toolbar toolbar,
      AppCompatTextView tvOutletName, View viewSprOutletName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.sprOutletName = sprOutletName;
    this.tieCategoryDesc = tieCategoryDesc;
    this.tieCategoryName = tieCategoryName;
    this.tieSellerGSTN = tieSellerGSTN;
    this.tilCategoryDesc = tilCategoryDesc;
    this.tilCategoryName = tilCategoryName;
    this.tilSellerGSTN = tilSellerGSTN;
    this.toolbar = toolbar;
    this.tvOutletName = tvOutletName;
    this.viewSprOutletName = viewSprOutletName;
  }

  /**
   * Abstract, so what setting step does to the views depends on the subclass that inflate or bind
   * returned.
   */
  public abstract void setStep(@Nullable String step);

  @Nullable
  public String getStep() {
    return mStep;
  }

  @NonNull
  public static ActivityAddNewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddNewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout into parent and adds it there when attachToParent is
    // true, so a parent is needed in that case.
    return ViewDataBinding.<ActivityAddNewCategoryBinding>inflateInternal(inflater, R.layout.activity_add_new_category, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityAddNewCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddNewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // from a container.
    return ViewDataBinding.<ActivityAddNewCategoryBinding>inflateInternal(inflater, R.layout.activity_add_new_category, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityAddNewCategoryBinding bind(@NonNull View view) {
    // Uses the default binding component, matching what the non-deprecated inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddNewCategoryBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // For this cast to hold, view must be the root of an inflated activity_add_new_category
    // layout.
    return (ActivityAddNewCategoryBinding)bind(bindingComponent, view, R.layout.activity_add_new_category);
  }
}
