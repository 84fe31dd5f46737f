/*
 * Concrete binding for the landscape layout variant of the subscription-expired dialog, mirroring
 * the default variant step for step. Slots 1 to 5 hold the same five ids, cast to the same types
 * and passed in the same order to the shared base constructor. Either variant's layout must
 * therefore keep those ids on views of those types. No expression is bound, so invalidateAll sets
 * the dirty flag and executeBindings clears it without touching any view.
 */
package com.quaritra.tvsepay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaritra.tvsepay.R;

/**
 * Landscape-variant binding of custom_dialog_subscription_expired. Same views and slot numbers as the
 * default variant, no variables or expressions.
 */
public class CustomDialogSubscriptionExpiredBindingLandImpl extends CustomDialogSubscriptionExpiredBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Any change to these numbers has to be matched in the default variant, because the base
        // class sees only the order of the views it is given.
        sViewsWithIds.put(R.id.Img_close, 1);
        sViewsWithIds.put(R.id.tieOperatorName, 2);
        sViewsWithIds.put(R.id.tieOutletName, 3);
        sViewsWithIds.put(R.id.tvActiveDate, 4);
        sViewsWithIds.put(R.id.tvInActiveDate, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CustomDialogSubscriptionExpiredBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, as in the default variant: the root at 0 and the five views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomDialogSubscriptionExpiredBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the landscape layout; a mismatch throws
        // ClassCastException at construction.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones start value of the flag to 0x1, so hasPendingBindings stays true
        // until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variables exist in this variant either, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; there are no views to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
