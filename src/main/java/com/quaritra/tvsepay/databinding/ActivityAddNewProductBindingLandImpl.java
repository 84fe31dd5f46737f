/*
 * Binds three variables, a step string and two Boolean flags, to a three-step product form. It
 * turns them into button labels, step-indicator colours and backgrounds, and the visibility of
 * view groups. Views are found once by mapBindings into a 79-slot array, and those slots are
 * handed to the superclass fields. Each setter stores its value, ORs a bit into mDirtyFlags under
 * the instance lock and requests a rebind; executeBindings later takes and clears those bits and
 * recomputes only the values whose inputs changed. Bit 0x1 tracks the step, 0x2 the refund flag,
 * 0x4 the discount flag and 0x8 a full refresh, so the masks 0x9, 0xb and 0xc choose which blocks
 * run.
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

public class ActivityAddNewProductBindingLandImpl extends ActivityAddNewProductBinding  {

    /**
     * Null because the layout declares no included layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array filled by mapBindings. Slots 16 to 78 come from
     * this table, while slots 0 to 15 are located through binding tags on the layout's views. A
     * new view needs a unique index, and the size passed to mapBindings must stay above the
     * highest index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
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
     * Root ConstraintLayout taken from slot 0; it is held here so its binding tag can be cleared
     * like the others.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings would report true at once; the
     * constructor's invalidateAll then narrows it to the full-refresh bit 0x8.
     */
    private long mDirtyFlags = -1L;

    /**
     * The size 79 covers indices 0 through 78, the highest slot used in sViewsWithIds.
     */
    public ActivityAddNewProductBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 79, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the superclass field expects, so a layout whose view at that
     * slot has another type fails here with a ClassCastException.
     */
    private ActivityAddNewProductBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // The binding tags on the slot 0 to 15 views were needed only while mapBindings located
        // them; clearing them leaves each view's tag free for other use.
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
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Must come last: the rebind it schedules reads the fields assigned above, so calling it
        // earlier would bind against unset views.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs because 0x8 is part of every mask that executeBindings tests, so
     * dropping other pending bits loses no work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the setters and executeBindings use, so a half-finished
     * update is never seen as clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The ids match the ones each setter passes to notifyPropertyChanged. Any other id returns
     * false and changes nothing. A value of the wrong type fails in the cast with a
     * ClassCastException before the setter runs.
     */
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

    /**
     * All three setters follow one pattern: the field is written, its dirty bit is ORed in under
     * the lock, listeners are notified, and a rebind is requested. Because bits only accumulate,
     * several setter calls before the next pass merge into one executeBindings run.
     */
    @Override
    public void setStep(@Nullable java.lang.String Step) {
        this.mStep = Step;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2. That bit is tested only through mask 0xb, so this flag can change just the
     * refund-days group.
     */
    @Override
    public void setIsRefundDays(@Nullable java.lang.Boolean IsRefundDays) {
        this.mIsRefundDays = IsRefundDays;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4, which reaches only the discount group through mask 0xc.
     */
    @Override
    public void setDiscountEmpty(@Nullable java.lang.Boolean DiscountEmpty) {
        this.mDiscountEmpty = DiscountEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * No observable objects are watched by this binding, so a change callback never marks anything
     * dirty or triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and cleared under the lock before the variables are read. A setter that
     * runs after the lock is released sets its bit again and schedules another pass, so its update
     * is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String step = mStep;
        java.lang.Boolean discountEmptyValue = mDiscountEmpty;
        java.lang.Boolean isRefundDays = mIsRefundDays;
        // These defaults stay in place when a block is skipped. The later write blocks use the
        // same masks, so a skipped default is never written to a view.
        boolean stepStepOne = false;
        boolean stepStepTwo = false;
        boolean stepStepThree = false;
        boolean stepStepOneOrTwo = false;
        boolean safeUnboxIsRefundDays = false;
        java.lang.String btnNextText = null;
        java.lang.String btnPrevText = null;
        Drawable tvStepOneBackground = null;
        Drawable tvStepTwoBackground = null;
        Drawable tvStepThreeBackground = null;
        int tvStepOneTextColor = 0;
        int tvStepOneTitleTextColor = 0;
        int tvStepTwoTextColor = 0;
        int tvStepTwoTitleTextColor = 0;
        int tvStepThreeTextColor = 0;
        int tvStepThreeTitleTextColor = 0;
        int viewStepOneColor = 0;
        int viewStepTwoColor = 0;
        int groupStepOneVisibility = 0;
        int groupStepTwoVisibility = 0;
        int groupStepThreeVisibility = 0;
        int groupStepThreeDiscountVisibility = 0;
        int groupStepThreeRefundDaysVisibility = 0;

        // Mask 0xb runs for a step change, a refund-flag change or a full refresh. The step-three
        // test is needed by the refund-days group as well, which is why it sits in this wider
        // block.
        if ((dirtyFlags & 0xbL) != 0) {
            // Matching is by string content, so any String equal to "step_one" selects step
            // one. A null step matches none of the three and does not
            // throw.
            if ((dirtyFlags & 0x9L) != 0) {
                // step is compared by content
                stepStepTwo = "step_two".equals(step);
                stepStepOne = "step_one".equals(step);
                // These branch bits go only into the local copy of the flags, which is discarded
                // when the method returns. They never reach mDirtyFlags.
                if((dirtyFlags & 0x9L) != 0) {
                    if(stepStepTwo) {
                            dirtyFlags |= 0x20000000000L;
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                            dirtyFlags |= 0x400000000000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(stepStepOne) {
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
                groupStepTwoVisibility = (stepStepTwo) ? View.VISIBLE : View.GONE;
                // Example: with step "step_one" the left button reads the cancel string; with
                // "step_two", "step_three" or null it reads previous.
                if(stepStepOne) {
                    btnPrevText = btnPrev.getResources().getString(R.string.cancel);
                }
                else {
                    btnPrevText = btnPrev.getResources().getString(R.string.previous);
                }
                groupStepOneVisibility = (stepStepOne) ? View.VISIBLE : View.GONE;
            }
            // Computed under 0xb rather than 0x9, so a change to only the refund flag (bit 0x2)
            // still tests the current step before deciding that group's visibility.
            stepStepThree = "step_three".equals(step);
            if((dirtyFlags & 0x9L) != 0) {
                if(stepStepThree) {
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
            // 0x20000 is set only on step three. It is the one branch bit tested again later,
            // where it gates unboxing the refund flag.
            if((dirtyFlags & 0xbL) != 0) {
                if(stepStepThree) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // Only step three lights the third segment, the third title and the connector before
            // it. Every other step, null included, leaves them grey on the unselected background.
            if((dirtyFlags & 0x9L) != 0) {
                if(stepStepThree) {
                    tvStepThreeBackground = AppCompatResources.getDrawable(tvStepThree.getContext(), R.drawable.bg_add_product_segment_selected);
                }
                else {
                    tvStepThreeBackground = AppCompatResources.getDrawable(tvStepThree.getContext(), R.drawable.bg_add_product_segment_unselected);
                }
                // Example: "step_three" gives the save label to the next button; any other value,
                // null included, gives next.
                btnNextText = btnNext.getResources().getString((stepStepThree) ? R.string.save : R.string.next);
                tvStepThreeTextColor = getColorFromResource(tvStepThree, (stepStepThree) ? R.color.white : R.color.grey);
                groupStepThreeVisibility = (stepStepThree) ? View.VISIBLE : View.GONE;
                tvStepThreeTitleTextColor = getColorFromResource(tvStepThreeTitle, (stepStepThree) ? R.color.green_button_press : R.color.grey);
                viewStepTwoColor = getColorFromResource(viewStepTwo, (stepStepThree) ? R.color.green_button_press : R.color.grey);
            }
        }
        // Mask 0xc runs for a discount-flag change or a full refresh. Example: discountEmpty null
        // unboxes to false, so discountShown is true and the group becomes VISIBLE. This
        // visibility is not tied to the step.
        if((dirtyFlags & 0xcL) != 0) {
            // the discount group is shown while a discount is available
            boolean discountShown = !safeUnbox(discountEmptyValue);
            if((dirtyFlags & 0xcL) != 0) {
                if(discountShown) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            groupStepThreeDiscountVisibility = (discountShown) ? View.VISIBLE : View.GONE;
        }
        // Runs only when step three was detected. Otherwise safeUnboxIsRefundDays keeps its false
        // default, and the refund group stays hidden whatever the flag holds.
        if((dirtyFlags & 0x20000L) != 0) {
            safeUnboxIsRefundDays = safeUnbox(isRefundDays);
        }
        // Segments light up cumulatively. Example: with "step_two", stepStepTwoOrThree is true, so
        // the second segment gets the selected background and white text, and the first connector
        // turns green, while the third segment stays grey.
        if((dirtyFlags & 0x9L) != 0) {
            boolean stepStepTwoOrThree = (stepStepTwo) ? true : stepStepThree;
            // Kept for the first segment below, which must light up on step one or two as well as
            // on step three.
            stepStepOneOrTwo = (stepStepOne) ? true : stepStepTwo;
            if((dirtyFlags & 0x9L) != 0) {
                if(stepStepTwoOrThree) {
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
            if((dirtyFlags & 0x9L) != 0) {
                if(stepStepOneOrTwo) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }
            tvStepTwoTextColor = getColorFromResource(tvStepTwo, (stepStepTwoOrThree) ? R.color.white : R.color.grey);
            if(stepStepTwoOrThree) {
                tvStepTwoBackground = AppCompatResources.getDrawable(tvStepTwo.getContext(), R.drawable.bg_add_product_segment_selected);
            }
            else {
                tvStepTwoBackground = AppCompatResources.getDrawable(tvStepTwo.getContext(), R.drawable.bg_add_product_segment_unselected);
            }
            viewStepOneColor = getColorFromResource(viewStepOne, (stepStepTwoOrThree) ? R.color.green_button_press : R.color.grey);
            tvStepTwoTitleTextColor = getColorFromResource(tvStepTwoTitle, (stepStepTwoOrThree) ? R.color.green_button_press : R.color.grey);
        }
        // Example: step "step_three" with isRefundDays TRUE gives VISIBLE. The same flag with
        // "step_two" gives GONE, and a null flag on step three unboxes to false and also gives
        // GONE.
        if((dirtyFlags & 0xbL) != 0) {
            boolean refundDaysShown = (stepStepThree) ? safeUnboxIsRefundDays : false;
            if((dirtyFlags & 0xbL) != 0) {
                if(refundDaysShown) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
            groupStepThreeRefundDaysVisibility = (refundDaysShown) ? View.VISIBLE : View.GONE;
        }
        // The first segment is lit for any of the three recognised steps. Only a null or
        // unrecognised step leaves it grey. In that case all three groups are GONE, every segment
        // is unselected, and the buttons read previous and next.
        if((dirtyFlags & 0x9L) != 0) {
            boolean stepStepOneTwoOrThree = (stepStepOneOrTwo) ? true : stepStepThree;
            if((dirtyFlags & 0x9L) != 0) {
                if(stepStepOneTwoOrThree) {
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
            if(stepStepOneTwoOrThree) {
                tvStepOneBackground = AppCompatResources.getDrawable(tvStepOne.getContext(), R.drawable.bg_add_product_segment_selected);
            }
            else {
                tvStepOneBackground = AppCompatResources.getDrawable(tvStepOne.getContext(), R.drawable.bg_add_product_segment_unselected);
            }
            if(stepStepOneTwoOrThree) {
                tvStepOneTextColor = getColorFromResource(tvStepOne, R.color.white);
            }
            else {
                tvStepOneTextColor = getColorFromResource(tvStepOne, R.color.grey);
            }
            tvStepOneTitleTextColor = getColorFromResource(tvStepOneTitle, (stepStepOneTwoOrThree) ? R.color.green_button_press : R.color.grey);
        }
        // View writes use the same masks as the computations above. A change to only the refund
        // flag therefore touches only the refund group, and the zero or null defaults of skipped
        // blocks never reach a view.
        if((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.btnNext, btnNextText);
            TextViewBindingAdapter.setText(this.btnPrev, btnPrevText);
            this.groupStepOne.setVisibility(groupStepOneVisibility);
            this.groupStepThree.setVisibility(groupStepThreeVisibility);
            this.groupStepTwo.setVisibility(groupStepTwoVisibility);
            ViewBindingAdapter.setBackground(this.tvStepOne, tvStepOneBackground);
            this.tvStepOne.setTextColor(tvStepOneTextColor);
            this.tvStepOneTitle.setTextColor(tvStepOneTitleTextColor);
            ViewBindingAdapter.setBackground(this.tvStepThree, tvStepThreeBackground);
            this.tvStepThree.setTextColor(tvStepThreeTextColor);
            this.tvStepThreeTitle.setTextColor(tvStepThreeTitleTextColor);
            ViewBindingAdapter.setBackground(this.tvStepTwo, tvStepTwoBackground);
            this.tvStepTwo.setTextColor(tvStepTwoTextColor);
            this.tvStepTwoTitle.setTextColor(tvStepTwoTitleTextColor);
            // The connector colours are plain ints, so they are wrapped as ColorDrawables before
            // being set as view backgrounds.
            ViewBindingAdapter.setBackground(this.viewStepOne, Converters.convertColorToDrawable(viewStepOneColor));
            ViewBindingAdapter.setBackground(this.viewStepTwo, Converters.convertColorToDrawable(viewStepTwoColor));
        }
        // Written whenever the discount flag changes or a full refresh runs, independent of which
        // step is shown.
        if((dirtyFlags & 0xcL) != 0) {
            this.groupStepThreeDiscount.setVisibility(groupStepThreeDiscountVisibility);
        }
        // Also runs when only the step changed, because leaving step three must hide the
        // refund-days group even if the refund flag stays the same.
        if((dirtyFlags & 0xbL) != 0) {
            this.groupStepThreeRefundDays.setVisibility(groupStepThreeRefundDaysVisibility);
        }
    }
}
