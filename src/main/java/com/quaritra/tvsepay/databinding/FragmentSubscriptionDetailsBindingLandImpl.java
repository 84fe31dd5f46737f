/*
 * Binding class for the subscription-details layout that holds views only, with no variables,
 * expressions or observed fields. mapBindings fills a 16-entry array using the id table below plus
 * the root at index 0. The private constructor forwards entries 1 through 15 to the base class in
 * its parameter order. invalidateAll raises the single dirty bit, and executeBindings consumes it
 * without touching any view.
 */
package com.quaritra.tvsepay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaritra.tvsepay.R;

public class FragmentSubscriptionDetailsBindingLandImpl extends FragmentSubscriptionDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives the array index for each id. Example: R.id.tvStatusFreeTrial goes to 15, and
        // bindings[15] is the thirteenth view argument below, which the base class stores as
        // tvStatusFreeTrial.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_subscriptionDetails, 1);
        sViewsWithIds.put(R.id.tvsubscriptionId, 2);
        sViewsWithIds.put(R.id.tieSubscriptionId, 3);
        sViewsWithIds.put(R.id.tvOperatorName, 4);
        sViewsWithIds.put(R.id.tieOperatorName, 5);
        sViewsWithIds.put(R.id.tvOutletName, 6);
        sViewsWithIds.put(R.id.tieOutletName, 7);
        sViewsWithIds.put(R.id.tvActive, 8);
        sViewsWithIds.put(R.id.tieActive, 9);
        sViewsWithIds.put(R.id.tvInActive, 10);
        sViewsWithIds.put(R.id.tieInActive, 11);
        sViewsWithIds.put(R.id.tv_status, 12);
        sViewsWithIds.put(R.id.tvStatusExpired, 13);
        sViewsWithIds.put(R.id.tvStatusActive, 14);
        sViewsWithIds.put(R.id.tvStatusFreeTrial, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSubscriptionDetailsBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 16: index 0 for the root and 1 to 15 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionDetailsBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Index 0 holds the root ConstraintLayout; a root of another type fails this cast.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind; hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one flag bit; there are no variable bits to keep.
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
            // Every id is accepted and ignored; no value is kept.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated; resetting the flag is the only effect.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
