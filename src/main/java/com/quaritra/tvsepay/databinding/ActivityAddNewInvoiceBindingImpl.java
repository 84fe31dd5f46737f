/*
 * Connects the two-step invoice form layout to a single String variable, step, and redraws the
 * step controls whenever it changes. The constructor resolves all 56 view slots once, clears the
 * lookup tags and schedules a first pass. setStep stores the value, sets dirty bit 0x1 and asks
 * for a rebind. executeBindings later takes and clears the dirty bits under the object's lock and,
 * if bit 0x1 or 0x2 was set, sets button captions, group visibility and indicator colours from
 * step. The form fields are only exposed through the base class and carry no bound expressions
 * here.
 */
package com.quaritra.tvsepay.databinding;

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
 * Binding for activity_add_new_invoice, written after ActivityAddNewProductBindingImpl for its two
 * steps. Slots 1 to 9 are the views the step drives (found by their binding_N tags), slots 10 on
 * the views found by id. The step shows one group at a time and fills the step indicator.
 */
public class ActivityAddNewInvoiceBindingImpl extends ActivityAddNewInvoiceBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to build for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put pairs an R.id with the array index that the private constructor later casts.
        // Changing a number here without changing the matching cast hands the wrong view to the
        // base class, or throws ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.tilPurchaseInvoiceNumber, 11);
        sViewsWithIds.put(R.id.tiePurchaseInvoiceNumber, 12);
        sViewsWithIds.put(R.id.tilPurchaseDate, 13);
        sViewsWithIds.put(R.id.tiePurchaseDate, 14);
        sViewsWithIds.put(R.id.tvOutletName, 15);
        sViewsWithIds.put(R.id.sprOutletName, 16);
        sViewsWithIds.put(R.id.viewSprOutletName, 17);
        sViewsWithIds.put(R.id.tilSellerName, 18);
        sViewsWithIds.put(R.id.tieSellerName, 19);
        sViewsWithIds.put(R.id.tilSellerGSTN, 20);
        sViewsWithIds.put(R.id.tieSellerGSTN, 21);
        sViewsWithIds.put(R.id.tilContactNumber, 22);
        sViewsWithIds.put(R.id.tieContactNumber, 23);
        sViewsWithIds.put(R.id.tilContactEMail, 24);
        sViewsWithIds.put(R.id.tieContactEMail, 25);
        sViewsWithIds.put(R.id.tilAddressLine, 26);
        sViewsWithIds.put(R.id.tieAddressLine, 27);
        sViewsWithIds.put(R.id.tilBillingAddress, 28);
        sViewsWithIds.put(R.id.tieBillingAddress, 29);
        sViewsWithIds.put(R.id.tvOrderStatus, 30);
        sViewsWithIds.put(R.id.sprOrderStatus, 31);
        sViewsWithIds.put(R.id.viewSprOrderStatus, 32);
        sViewsWithIds.put(R.id.tvPaymentStatus, 33);
        sViewsWithIds.put(R.id.sprPaymentStatus, 34);
        sViewsWithIds.put(R.id.viewSprPaymentStatus, 35);
        sViewsWithIds.put(R.id.tilSubTotal, 36);
        sViewsWithIds.put(R.id.tieSubTotal, 37);
        sViewsWithIds.put(R.id.tilTotalCGST, 38);
        sViewsWithIds.put(R.id.tieTotalCGST, 39);
        sViewsWithIds.put(R.id.tilTotalSGST, 40);
        sViewsWithIds.put(R.id.tieTotalSGST, 41);
        sViewsWithIds.put(R.id.tilTotalIGST, 42);
        sViewsWithIds.put(R.id.tieTotalIGST, 43);
        sViewsWithIds.put(R.id.tilTotalTAX, 44);
        sViewsWithIds.put(R.id.tieTotalTAX, 45);
        sViewsWithIds.put(R.id.tilFreight, 46);
        sViewsWithIds.put(R.id.tieFreight, 47);
        sViewsWithIds.put(R.id.tilInsurance, 48);
        sViewsWithIds.put(R.id.tieInsurance, 49);
        sViewsWithIds.put(R.id.tilPackagingCharges, 50);
        sViewsWithIds.put(R.id.tiePackagingCharges, 51);
        sViewsWithIds.put(R.id.tilOtherCharges, 52);
        sViewsWithIds.put(R.id.tieOtherCharges, 53);
        sViewsWithIds.put(R.id.tilGrandTotal, 54);
        sViewsWithIds.put(R.id.tieGrandTotal, 55);
    }
    /**
     * Bit 0x1 marks step and 0x2 a full refresh.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 56 is the array size: slot 0 for the root, 9 tagged slots (1 to 9) and 46 id-mapped slots
     * (10 to 55).
     */
    public ActivityAddNewInvoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    /**
     * Views are passed in the order the base constructor's parameters take them, not in slot
     * order; the first argument is slot 9. The 0 is the local field count, which is why
     * onFieldChange never has anything to report.
     */
    private ActivityAddNewInvoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[31]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[16]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[34]
            , (com.google.android.material.textfield.TextInputEditText) bindings[27]
            , (com.google.android.material.textfield.TextInputEditText) bindings[29]
            , (com.google.android.material.textfield.TextInputEditText) bindings[25]
            , (com.google.android.material.textfield.TextInputEditText) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[47]
            , (com.google.android.material.textfield.TextInputEditText) bindings[55]
            , (com.google.android.material.textfield.TextInputEditText) bindings[49]
            , (com.google.android.material.textfield.TextInputEditText) bindings[53]
            , (com.google.android.material.textfield.TextInputEditText) bindings[51]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[37]
            , (com.google.android.material.textfield.TextInputEditText) bindings[39]
            , (com.google.android.material.textfield.TextInputEditText) bindings[43]
            , (com.google.android.material.textfield.TextInputEditText) bindings[41]
            , (com.google.android.material.textfield.TextInputEditText) bindings[45]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[28]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[46]
            , (com.google.android.material.textfield.TextInputLayout) bindings[54]
            , (com.google.android.material.textfield.TextInputLayout) bindings[48]
            , (com.google.android.material.textfield.TextInputLayout) bindings[52]
            , (com.google.android.material.textfield.TextInputLayout) bindings[50]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[36]
            , (com.google.android.material.textfield.TextInputLayout) bindings[38]
            , (com.google.android.material.textfield.TextInputLayout) bindings[42]
            , (com.google.android.material.textfield.TextInputLayout) bindings[40]
            , (com.google.android.material.textfield.TextInputLayout) bindings[44]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[3]
            );
        // Clears the tags that mapBindings used to find the nine tagged views, so View.getTag is
        // free for other code. Views found by id never carried such a tag and are left alone.
        this.btnNext.setTag(null);
        this.btnPrev.setTag(null);
        this.groupStepOne.setTag(null);
        this.groupStepTwo.setTag(null);
        this.tvStepOne.setTag(null);
        this.tvStepOneTitle.setTag(null);
        this.tvStepTwo.setTag(null);
        this.tvStepTwoTitle.setTag(null);
        this.viewStepOne.setTag(null);
        // Slot 0 is the layout root, held privately because the base class gets no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root, so a later lookup from the root view
        // returns this same binding instead of building a second one.
        setRootTag(root);
        // The field initializer has already set every dirty bit. This call narrows the flags to
        // 0x2, so the first executeBindings redraws the step controls even if setStep is never
        // called; with step still null, that pass hides both groups.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any pending 0x1 is dropped. That is
                // harmless, because executeBindings tests both bits together with mask 0x3.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // invalidations before the next frame fold into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that has not been drawn yet; the flags return to 0 only
            // inside executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the same variable id that setStep passes to notifyPropertyChanged. Any other id
        // returns false, so the caller learns this layout has no such variable. A non-String value
        // for id 7 fails at the cast with ClassCastException.
        if (7 == variableId) {
            setStep((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStep(@Nullable java.lang.String Step) {
        // The field is written before the dirty bit is set, so the rebind that follows reads this
        // value.
        this.mStep = Step;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered for property 7 on this binding; it does not redraw
        // anything itself.
        notifyPropertyChanged(7);
        // Without this call the new value would sit unused until some other change triggered a
        // rebind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change can ever mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step means a setStep that arrives while
        // views are being updated sets its bit again and gets its own pass, instead of being wiped
        // out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every view in this pass is set from the same value.
        java.lang.String step = mStep;
        // As in ActivityAddNewProductBindingImpl, step is compared by value against the step
        // constants. step_one shows group one, step_two group two; the indicator fills up to the
        // current step. Any other value hides both groups.
        if ((dirtyFlags & 0x3L) != 0) {
            // The literal is the receiver of equals, so a null step gives false instead of
            // throwing. Example: "step_two" gives isStepOne false and isStepTwo true, which yields
            // Previous and Save captions, group two shown, tvStepOne and tvStepTwo both selected
            // and a green connector. "step_one" gives Cancel and Next, with tvStepTwo and the
            // connector grey.
            boolean isStepOne = "step_one".equals(step);
            boolean isStepTwo = "step_two".equals(step);
            // True for either known step, which keeps the first indicator lit on step two as well
            // as on step one.
            boolean isStepOneOrTwo = isStepOne || isStepTwo;

            // Cancel appears only on the first step; on step two, and on any unknown or null step,
            // the caption is Previous.
            TextViewBindingAdapter.setText(this.btnPrev, btnPrev.getResources().getString(isStepOne ? R.string.cancel : R.string.previous));
            // Save appears only on step two; every other value, null included, shows Next.
            TextViewBindingAdapter.setText(this.btnNext, btnNext.getResources().getString(isStepTwo ? R.string.save : R.string.next));
            // GONE rather than INVISIBLE, so the hidden group's views take no space in the layout.
            this.groupStepOne.setVisibility(isStepOne ? View.VISIBLE : View.GONE);
            this.groupStepTwo.setVisibility(isStepTwo ? View.VISIBLE : View.GONE);
            // Drawables are loaded through AppCompatResources, so vector and tinted backgrounds
            // resolve on older API levels too.
            ViewBindingAdapter.setBackground(this.tvStepOne, AppCompatResources.getDrawable(tvStepOne.getContext(), isStepOneOrTwo ? R.drawable.bg_add_product_segment_selected : R.drawable.bg_add_product_segment_unselected));
            this.tvStepOne.setTextColor(getColorFromResource(tvStepOne, isStepOneOrTwo ? R.color.white : R.color.grey));
            this.tvStepOneTitle.setTextColor(getColorFromResource(tvStepOneTitle, isStepOneOrTwo ? R.color.green_button_press : R.color.grey));
            ViewBindingAdapter.setBackground(this.tvStepTwo, AppCompatResources.getDrawable(tvStepTwo.getContext(), isStepTwo ? R.drawable.bg_add_product_segment_selected : R.drawable.bg_add_product_segment_unselected));
            this.tvStepTwo.setTextColor(getColorFromResource(tvStepTwo, isStepTwo ? R.color.white : R.color.grey));
            this.tvStepTwoTitle.setTextColor(getColorFromResource(tvStepTwoTitle, isStepTwo ? R.color.green_button_press : R.color.grey));
            // The colour is wrapped in a ColorDrawable and turns green only on step two, so this
            // view marks the passage from step one to step two.
            ViewBindingAdapter.setBackground(this.viewStepOne, Converters.convertColorToDrawable(getColorFromResource(viewStepOne, isStepTwo ? R.color.green_button_press : R.color.grey)));
        }
    }
}
