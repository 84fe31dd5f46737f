/*
 * Binds the three-step add-product screen: it maps the layout's 79 view slots to typed fields and
 * uses three bound values (step, isRefundDays, discountEmpty) to choose which step group is shown,
 * how the step indicator is coloured, the two button labels and two optional groups. Each setter
 * stores its value, sets one bit in mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits, derives every display value, then writes only
 * to the views whose inputs changed. setVariable routes numeric variable ids to the same setters.
 * The constructor must end with setRootTag and invalidateAll so the first pass writes every bound
 * view.
 */
package com.quaritra.tvsepay.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quaritra.tvsepay.R;

/**
 * The bound values live in the inherited fields mStep, mIsRefundDays and mDiscountEmpty; this
 * class adds the dirty-bit bookkeeping and the view updates.
 */
public class ActivityAddNewProductBindingImpl extends ActivityAddNewProductBinding  {

    /**
     * No other layouts are included, so this stays null and mapBindings has nothing to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each plain view id to its slot in the bindings array. Slots 16 to 78 come from this
     * table, while slots 1 to 15 hold the views this binding writes to and slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar takes slot 16 and each later put takes the next slot, up to 78 for
        // tieExpiryDate, which gives the array size of 79 used in the constructor.
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.tilQRBARCode, 17);
        sViewsWithIds.put(R.id.tieQRBARCode, 18);
        sViewsWithIds.put(R.id.tvOutletName, 19);
        sViewsWithIds.put(R.id.sprOutletName, 20);
        sViewsWithIds.put(R.id.viewSprOutletName, 21);
        sViewsWithIds.put(R.id.tilProductName, 22);
        sViewsWithIds.put(R.id.tieProductName, 23);
        sViewsWithIds.put(R.id.tilProductDesc, 24);
        sViewsWithIds.put(R.id.tieProductDesc, 25);
        sViewsWithIds.put(R.id.tvCategoryName, 26);
        sViewsWithIds.put(R.id.sprCategoryName, 27);
        sViewsWithIds.put(R.id.viewSprCategoryName, 28);
        sViewsWithIds.put(R.id.tvSubCategoryName, 29);
        sViewsWithIds.put(R.id.sprSubCategoryName, 30);
        sViewsWithIds.put(R.id.viewSprSubCategoryName, 31);
        sViewsWithIds.put(R.id.serialnum, 32);
        sViewsWithIds.put(R.id.serialedit, 33);
        sViewsWithIds.put(R.id.imeinum, 34);
        sViewsWithIds.put(R.id.imeiedit, 35);
        sViewsWithIds.put(R.id.tilProductCode, 36);
        sViewsWithIds.put(R.id.tieProductCode, 37);
        sViewsWithIds.put(R.id.tilQuantity, 38);
        sViewsWithIds.put(R.id.tieQuantity, 39);
        sViewsWithIds.put(R.id.tilProductImage, 40);
        sViewsWithIds.put(R.id.tieProductImage, 41);
        sViewsWithIds.put(R.id.tilMaxRetailPrice, 42);
        sViewsWithIds.put(R.id.tieMaxRetailPrice, 43);
        sViewsWithIds.put(R.id.tilPurchasePrice, 44);
        sViewsWithIds.put(R.id.tiePurchasePrice, 45);
        sViewsWithIds.put(R.id.tilSellingPrice, 46);
        sViewsWithIds.put(R.id.tieSellingPrice, 47);
        sViewsWithIds.put(R.id.tilMFGDATE, 48);
        sViewsWithIds.put(R.id.tieMFGDATE, 49);
        sViewsWithIds.put(R.id.tilEXPDATE, 50);
        sViewsWithIds.put(R.id.tieEXPDATE, 51);
        sViewsWithIds.put(R.id.tvGST, 52);
        sViewsWithIds.put(R.id.sprGST, 53);
        sViewsWithIds.put(R.id.viewSprGST, 54);
        sViewsWithIds.put(R.id.tvGSTInclusive, 55);
        sViewsWithIds.put(R.id.sprGSTInclusive, 56);
        sViewsWithIds.put(R.id.viewSprGSTInclusive, 57);
        sViewsWithIds.put(R.id.tvMeasurementType, 58);
        sViewsWithIds.put(R.id.sprMeasurementType, 59);
        sViewsWithIds.put(R.id.viewSprMeasurementType, 60);
        sViewsWithIds.put(R.id.tvMeasurementUnit, 61);
        sViewsWithIds.put(R.id.sprMeasurementUnit, 62);
        sViewsWithIds.put(R.id.viewSprMeasurementUnit, 63);
        sViewsWithIds.put(R.id.tilThresholdReorderValue, 64);
        sViewsWithIds.put(R.id.tieThresholdReorderValue, 65);
        sViewsWithIds.put(R.id.switchIsRefundable, 66);
        sViewsWithIds.put(R.id.tvRefundDays, 67);
        sViewsWithIds.put(R.id.sprRefundDays, 68);
        sViewsWithIds.put(R.id.viewSprRefundDays, 69);
        sViewsWithIds.put(R.id.switchIsFasterCheckout, 70);
        sViewsWithIds.put(R.id.tvDiscountTitle, 71);
        sViewsWithIds.put(R.id.tvChooseDiscount, 72);
        sViewsWithIds.put(R.id.sprChooseDiscount, 73);
        sViewsWithIds.put(R.id.viewSprChooseDiscount, 74);
        sViewsWithIds.put(R.id.tilCouponCode, 75);
        sViewsWithIds.put(R.id.tieCouponCode, 76);
        sViewsWithIds.put(R.id.tilExpiryDate, 77);
        sViewsWithIds.put(R.id.tieExpiryDate, 78);
    }
    /**
     * Pending-change bits: 0x1 step, 0x2 isRefundDays, 0x4 discountEmpty, 0x8 full refresh. It
     * starts with every bit set, but the constructor's invalidateAll replaces that with 0x8 before
     * any bind. Every read and write takes the lock on this object.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root once and fills an array of 79 views indexed by slot; the private
     * constructor then casts each slot to its field type.
     */
    public ActivityAddNewProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 79, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the slots to the base class in its field order; a slot that does not hold the expected
     * view type fails its cast with ClassCastException.
     */
    private ActivityAddNewProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields the binding listens to, which is why
        // onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[35]
            , (com.google.android.material.textfield.TextInputLayout) bindings[34]
            , (com.google.android.material.textfield.TextInputEditText) bindings[33]
            , (com.google.android.material.textfield.TextInputLayout) bindings[32]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[27]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[73]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[53]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[56]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[59]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[62]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[20]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[68]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[30]
            , (androidx.appcompat.widget.SwitchCompat) bindings[70]
            , (androidx.appcompat.widget.SwitchCompat) bindings[66]
            , (com.google.android.material.textfield.TextInputEditText) bindings[76]
            , (com.google.android.material.textfield.TextInputEditText) bindings[51]
            , (com.google.android.material.textfield.TextInputEditText) bindings[78]
            , (com.google.android.material.textfield.TextInputEditText) bindings[49]
            , (com.google.android.material.textfield.TextInputEditText) bindings[43]
            , (com.google.android.material.textfield.TextInputEditText) bindings[37]
            , (com.google.android.material.textfield.TextInputEditText) bindings[25]
            , (com.google.android.material.textfield.TextInputEditText) bindings[41]
            , (com.google.android.material.textfield.TextInputEditText) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[45]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[39]
            , (com.google.android.material.textfield.TextInputEditText) bindings[47]
            , (com.google.android.material.textfield.TextInputEditText) bindings[65]
            , (com.google.android.material.textfield.TextInputLayout) bindings[75]
            , (com.google.android.material.textfield.TextInputLayout) bindings[50]
            , (com.google.android.material.textfield.TextInputLayout) bindings[77]
            , (com.google.android.material.textfield.TextInputLayout) bindings[48]
            , (com.google.android.material.textfield.TextInputLayout) bindings[42]
            , (com.google.android.material.textfield.TextInputLayout) bindings[36]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[40]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[44]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[38]
            , (com.google.android.material.textfield.TextInputLayout) bindings[46]
            , (com.google.android.material.textfield.TextInputLayout) bindings[64]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[74]
            , (android.view.View) bindings[54]
            , (android.view.View) bindings[57]
            , (android.view.View) bindings[60]
            , (android.view.View) bindings[63]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[69]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            );
        // Once the views have been mapped, their layout tags are set back to null.
        this.btnNext.setTag(null);
        this.btnPrev.setTag(null);
        this.groupStepOne.setTag(null);
        this.groupStepThree.setTag(null);
        this.groupStepThreeDiscount.setTag(null);
        this.groupStepThreeRefundDays.setTag(null);
        this.groupStepTwo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStepOne.setTag(null);
        this.tvStepOneTitle.setTag(null);
        this.tvStepThree.setTag(null);
        this.tvStepThreeTitle.setTag(null);
        this.tvStepTwo.setTag(null);
        this.tvStepTwoTitle.setTag(null);
        this.viewStepOne.setTag(null);
        this.viewStepTwo.setTag(null);
        // Registers this binding on the root view. invalidateAll has to come last because it
        // schedules the first executeBindings, which reads the fields assigned above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setStep((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setIsRefundDays((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setDiscountEmpty((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStep(@Nullable java.lang.String Step) {
        this.mStep = Step;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setIsRefundDays(@Nullable java.lang.Boolean IsRefundDays) {
        this.mIsRefundDays = IsRefundDays;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setDiscountEmpty(@Nullable java.lang.Boolean DiscountEmpty) {
        this.mDiscountEmpty = DiscountEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing inside the lock means a setter that runs during this pass sets its bit again
        // and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain for values whose mask did not match, and such values are then not
        // written to any view.
        Drawable stepThreeTvStepThreeBackground = null;
        int stepTwoOrThreeTvStepTwoTextColor = 0;
        Drawable stepTwoOrThreeTvStepTwoBackground = null;
        Drawable stepOneOrTwoOrThreeTvStepOneBackground = null;
        java.lang.String stepThreeBtnNextText = null;
        java.lang.String stepOneBtnPrevText = null;
        int stepTwoOrThreeViewStepOneColor = 0;
        int stepThreeTvStepThreeTextColor = 0;
        int stepOneVisibility = 0;
        // Each field is read once into a local, so a whole pass works from one consistent set of
        // values.
        java.lang.String step = mStep;
        int discountVisibility = 0;
        int stepThreeVisibility = 0;
        int stepOneOrTwoOrThreeTvStepOneTextColor = 0;
        boolean isRefundDaysValue = false;
        boolean isStepTwo = false;
        int stepTwoOrThreeTvStepTwoTitleColor = 0;
        int stepOneOrTwoOrThreeTvStepOneTitleColor = 0;
        int stepThreeTvStepThreeTitleColor = 0;
        int refundDaysVisibility = 0;
        java.lang.Boolean isRefundDays = mIsRefundDays;
        java.lang.Boolean discountEmpty = mDiscountEmpty;
        boolean isStepOne = false;
        boolean isStepOneOrTwo = false;
        int stepThreeViewStepTwoColor = 0;
        int stepTwoVisibility = 0;
        boolean isStepThree = false;

        // Step-related values. Example: after only setIsRefundDays, dirtyFlags is 0x2, so this
        // block runs but the 0x9 part inside is skipped and only isStepThree is evaluated.
        if ((dirtyFlags & 0xbL) != 0) {

            // Calling equals on the literal makes a null step compare as unequal, so null or an
            // unrecognised string makes every step test false: all three groups GONE and every
            // segment unselected and grey.
            if ((dirtyFlags & 0x9L) != 0) {

                    // step is compared by value against the step constants
                    // read step == "step_two"
                    isStepTwo = "step_two".equals(step);
                    // read step == "step_one"
                    isStepOne = "step_one".equals(step);
                    // These bits record the branch taken in the local copy only; mDirtyFlags was
                    // already cleared and is not touched.
                    if((dirtyFlags & 0x9L) != 0) {
                        if(isStepTwo) {
                                dirtyFlags |= 0x20000000000L;
                                dirtyFlags |= 0x800000000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000000L;
                                dirtyFlags |= 0x400000000000L;
                        }
                    }
                    // btnPrev shows cancel on step_one and previous for every other value,
                    // including null.
                    if((dirtyFlags & 0x9L) != 0) {
                        if(isStepOne) {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x800000L;
                                dirtyFlags |= 0x80000000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x40000000000L;
                        }
                    }

                    // read step == "step_two" ? View.VISIBLE : View.GONE
                    stepTwoVisibility = ((isStepTwo) ? (View.VISIBLE) : (View.GONE));
                    // read btnPrev.getResources().getString(step == "step_one" ? R.string.cancel : R.string.previous)
                    stepOneBtnPrevText = ((isStepOne) ? (btnPrev.getResources().getString(R.string.cancel)) : (btnPrev.getResources().getString(R.string.previous)));
                    // read step == "step_one" ? View.VISIBLE : View.GONE
                    stepOneVisibility = ((isStepOne) ? (View.VISIBLE) : (View.GONE));
            }

                // read step == "step_three"
                isStepThree = "step_three".equals(step);
                // isStepThree, just above, is evaluated for any 0xb change rather than only 0x9,
                // because the refund-days rule further down needs it when only isRefundDays
                // changed.
                if((dirtyFlags & 0x9L) != 0) {
                    if(isStepThree) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x100000000000L;
                    }
                }
                // 0x20000 marks that the step is step_three; this branch bit is read again below
                // to decide whether isRefundDays gets unboxed.
                if((dirtyFlags & 0xbL) != 0) {
                    if(isStepThree) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

            // Step-three styling: tvStepThree gets the selected background with white text, and
            // its title and the second connector turn green; otherwise they are unselected and
            // grey. btnNext reads save on step_three and next elsewhere.
            if ((dirtyFlags & 0x9L) != 0) {

                    // read step == "step_three" ? bg_add_product_segment_selected : bg_add_product_segment_unselected
                    stepThreeTvStepThreeBackground = ((isStepThree) ? (AppCompatResources.getDrawable(tvStepThree.getContext(), R.drawable.bg_add_product_segment_selected)) : (AppCompatResources.getDrawable(tvStepThree.getContext(), R.drawable.bg_add_product_segment_unselected)));
                    // read btnNext.getResources().getString(step == "step_three" ? R.string.save : R.string.next)
                    stepThreeBtnNextText = btnNext.getResources().getString((isStepThree) ? R.string.save : R.string.next);
                    // read step == "step_three" ? R.color.white : R.color.grey
                    stepThreeTvStepThreeTextColor = getColorFromResource(tvStepThree, (isStepThree) ? R.color.white : R.color.grey);
                    // read step == "step_three" ? View.VISIBLE : View.GONE
                    stepThreeVisibility = ((isStepThree) ? (View.VISIBLE) : (View.GONE));
                    // read step == "step_three" ? R.color.green_button_press : R.color.grey
                    stepThreeTvStepThreeTitleColor = getColorFromResource(tvStepThreeTitle, (isStepThree) ? R.color.green_button_press : R.color.grey);
                    // read step == "step_three" ? R.color.green_button_press : R.color.grey
                    stepThreeViewStepTwoColor = getColorFromResource(viewStepTwo, (isStepThree) ? R.color.green_button_press : R.color.grey);
            }
        }
        // safeUnbox turns null into false, so a discountEmpty of null or false gives VISIBLE and
        // only true gives GONE. This rule does not depend on the step.
        if ((dirtyFlags & 0xcL) != 0) {

                // read !discountEmpty
                boolean hasDiscount = !ViewDataBinding.safeUnbox(discountEmpty);
            if((dirtyFlags & 0xcL) != 0) {
                if(hasDiscount) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }

                // read !discountEmpty ? View.VISIBLE : View.GONE
                discountVisibility = ((hasDiscount) ? (View.VISIBLE) : (View.GONE));
        }
        // Only set on step_three, so on every other step isRefundDaysValue stays false without the
        // Boolean being read.
        if ((dirtyFlags & 0x20000L) != 0) {

                // read safeUnbox(isRefundDays)
                isRefundDaysValue = ViewDataBinding.safeUnbox(isRefundDays);
        }
        // Example for step_two: isStepTwoOrThree is true, so tvStepTwo gets the selected
        // background and white text, and viewStepOne and tvStepTwoTitle turn green; on step_one
        // they all stay grey.
        if ((dirtyFlags & 0x9L) != 0) {

                // read step == "step_two" ? true : step == "step_three"
                boolean isStepTwoOrThree = ((isStepTwo) ? (true) : (isStepThree));
                // read step == "step_one" ? true : step == "step_two"
                isStepOneOrTwo = ((isStepOne) ? (true) : (isStepTwo));
            if((dirtyFlags & 0x9L) != 0) {
                if(isStepTwoOrThree) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x40000000L;
                }
            }
            // isStepOneOrTwo is true for step_one and step_two and feeds the tvStepOne test
            // further down.
            if((dirtyFlags & 0x9L) != 0) {
                if(isStepOneOrTwo) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }

                // read step two or three ? R.color.white : R.color.grey
                stepTwoOrThreeTvStepTwoTextColor = getColorFromResource(this.tvStepTwo, (isStepTwoOrThree) ? R.color.white : R.color.grey);
                // read step two or three ? bg_add_product_segment_selected : bg_add_product_segment_unselected
                stepTwoOrThreeTvStepTwoBackground = ((isStepTwoOrThree) ? (AppCompatResources.getDrawable(this.tvStepTwo.getContext(), R.drawable.bg_add_product_segment_selected)) : (AppCompatResources.getDrawable(this.tvStepTwo.getContext(), R.drawable.bg_add_product_segment_unselected)));
                // read step two or three ? R.color.green_button_press : R.color.grey
                stepTwoOrThreeViewStepOneColor = getColorFromResource(this.viewStepOne, (isStepTwoOrThree) ? R.color.green_button_press : R.color.grey);
                // read step two or three ? R.color.green_button_press : R.color.grey
                stepTwoOrThreeTvStepTwoTitleColor = getColorFromResource(tvStepTwoTitle, (isStepTwoOrThree) ? R.color.green_button_press : R.color.grey);
        }
        // The refund-days group shows only on step_three with isRefundDays true. Example:
        // step_three with true gives VISIBLE; step_three with false or null, or step_two with
        // true, gives GONE.
        if ((dirtyFlags & 0xbL) != 0) {

                // read step == "step_three" ? isRefundDays : false
                boolean showRefundDays = ((isStepThree) ? (isRefundDaysValue) : (false));
            if((dirtyFlags & 0xbL) != 0) {
                if(showRefundDays) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }

                // read showRefundDays ? View.VISIBLE : View.GONE
                refundDaysVisibility = ((showRefundDays) ? (View.VISIBLE) : (View.GONE));
        }
        // tvStepOne counts as selected on any of the three steps, so only a null or unrecognised
        // step leaves it unselected and grey.
        if ((dirtyFlags & 0x9L) != 0) {

                // read step one or two ? true : step == "step_three"
                boolean isStepOneOrTwoOrThree = ((isStepOneOrTwo) ? (true) : (isStepThree));
            if((dirtyFlags & 0x9L) != 0) {
                if(isStepOneOrTwoOrThree) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x100000000L;
                }
            }

                // read step one, two or three ? bg_add_product_segment_selected : bg_add_product_segment_unselected
                stepOneOrTwoOrThreeTvStepOneBackground = ((isStepOneOrTwoOrThree) ? (AppCompatResources.getDrawable(tvStepOne.getContext(), R.drawable.bg_add_product_segment_selected)) : (AppCompatResources.getDrawable(tvStepOne.getContext(), R.drawable.bg_add_product_segment_unselected)));
                // read step one, two or three ? R.color.white : R.color.grey
                stepOneOrTwoOrThreeTvStepOneTextColor = ((isStepOneOrTwoOrThree) ? (getColorFromResource(tvStepOne, R.color.white)) : (getColorFromResource(tvStepOne, R.color.grey)));
                // read step one, two or three ? R.color.green_button_press : R.color.grey
                stepOneOrTwoOrThreeTvStepOneTitleColor = getColorFromResource(tvStepOneTitle, (isStepOneOrTwoOrThree) ? R.color.green_button_press : R.color.grey);
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.btnNext, stepThreeBtnNextText);
            // Step views are written only for a step change or a full refresh; a change to
            // isRefundDays or discountEmpty alone leaves them as they are.
            TextViewBindingAdapter.setText(this.btnPrev, stepOneBtnPrevText);
            // For a recognised step exactly one of these three groups ends up VISIBLE; for null or
            // an unknown step all three are GONE.
            this.groupStepOne.setVisibility(stepOneVisibility);
            this.groupStepThree.setVisibility(stepThreeVisibility);
            this.groupStepTwo.setVisibility(stepTwoVisibility);
            // The indicator fills from left to right: step_one selects tvStepOne, step_two adds
            // tvStepTwo, and step_three adds tvStepThree.
            ViewBindingAdapter.setBackground(this.tvStepOne, stepOneOrTwoOrThreeTvStepOneBackground);
            this.tvStepOne.setTextColor(stepOneOrTwoOrThreeTvStepOneTextColor);
            this.tvStepOneTitle.setTextColor(stepOneOrTwoOrThreeTvStepOneTitleColor);
            ViewBindingAdapter.setBackground(this.tvStepThree, stepThreeTvStepThreeBackground);
            this.tvStepThree.setTextColor(stepThreeTvStepThreeTextColor);
            this.tvStepThreeTitle.setTextColor(stepThreeTvStepThreeTitleColor);
            ViewBindingAdapter.setBackground(this.tvStepTwo, stepTwoOrThreeTvStepTwoBackground);
            this.tvStepTwo.setTextColor(stepTwoOrThreeTvStepTwoTextColor);
            this.tvStepTwoTitle.setTextColor(stepTwoOrThreeTvStepTwoTitleColor);
            // The two connectors get ColorDrawable backgrounds: viewStepOne is green from step_two
            // on, and viewStepTwo is green only on step_three.
            ViewBindingAdapter.setBackground(this.viewStepOne, Converters.convertColorToDrawable(stepTwoOrThreeViewStepOneColor));
            ViewBindingAdapter.setBackground(this.viewStepTwo, Converters.convertColorToDrawable(stepThreeViewStepTwoColor));
        }
        // Written only when discountEmpty changed or on a full refresh.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.groupStepThreeDiscount.setVisibility(discountVisibility);
        }
        // Uses mask 0xb because the result depends on both step and isRefundDays.
        if ((dirtyFlags & 0xbL) != 0) {
            // api target 1

            this.groupStepThreeRefundDays.setVisibility(refundDaysVisibility);
        }
    }
}
