/*
 * Binds the stock-report layout and drives one expression: a nullable Boolean listEmpty that
 * switches between the report list and the empty-state text. setListEmpty, or setVariable with id
 * 4, stores the value, marks dirty bit 0x1 and requests a rebind. invalidateAll marks bit 0x2
 * instead. executeBindings later takes and clears the flags under the object lock, unboxes
 * listEmpty with null read as false, and sets the two visibilities so that exactly one of the two
 * views is shown.
 */
package com.quaritra.tvsepay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaritra.tvsepay.R;

public class FragmentStockReportBindingImpl extends FragmentStockReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views named here are placed by id into the given slot of the bindings array. Slots 1 and
        // 2 are absent because those views carry binding expressions and mapBindings finds them
        // through their layout tags. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinnerCategory, 3);
        sViewsWithIds.put(R.id.layoutDate, 4);
        sViewsWithIds.put(R.id.etStartDate, 5);
        sViewsWithIds.put(R.id.etEndDate, 6);
        sViewsWithIds.put(R.id.etSearch, 7);
        sViewsWithIds.put(R.id.swipeLayout, 8);
        sViewsWithIds.put(R.id.ll_noData, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentStockReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the array size, one slot for each index 0 through 9 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentStockReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings read, now that each view has been taken from the array.
        this.mboundView0.setTag(null);
        this.rvStockReport.setTag(null);
        this.tvEmpty.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules a rebind, so visibilities are applied even if setListEmpty is
        // never called. With listEmpty still null, the list is shown and the empty text is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is absorbed into the full refresh.
                // Either bit alone triggers the same work in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Id 4 is the only variable accepted. A value that is not a Boolean fails the cast with
        // ClassCastException, and any other id returns false with nothing stored.
        if (4 == variableId) {
            setListEmpty((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListEmpty(@Nullable java.lang.Boolean ListEmpty) {
        // The field is written before the lock is taken; only the flag update is guarded.
        this.mListEmpty = ListEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 4, the same id setVariable accepts, before asking for the
        // rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets under the lock, so a setter running during the rebind
            // marks the flags again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean listEmpty = mListEmpty;
        boolean androidxDatabindingViewDataBindingSafeUnboxListEmpty = false;
        int listEmptyViewGONEViewVISIBLE = 0;
        int listEmptyViewVISIBLEViewGONE = 0;

        // Mask 0x3 covers both the listEmpty bit and the full-refresh bit. Example:
        // setListEmpty(true) gives flags 0x1, safeUnbox yields true, so rvStockReport gets GONE
        // and tvEmpty gets VISIBLE. setListEmpty(null) unboxes to false and reverses that.
        if ((dirtyFlags & 0x3L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(listEmpty)
                androidxDatabindingViewDataBindingSafeUnboxListEmpty = androidx.databinding.ViewDataBinding.safeUnbox(listEmpty);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxListEmpty) {
                        dirtyFlags |= 0x28L;
                }
                else {
                        dirtyFlags |= 0x14L;
                }
            }
            // read listEmpty ? View.GONE : View.VISIBLE
            listEmptyViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxListEmpty) ? (View.GONE) : (View.VISIBLE));
            // read listEmpty ? View.VISIBLE : View.GONE
            listEmptyViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxListEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        // When neither bit is set the views keep their current visibility, so the defaults of 0
        // assigned above are never applied.
        if ((dirtyFlags & 0x3L) != 0) {

            this.rvStockReport.setVisibility(listEmptyViewGONEViewVISIBLE);
            this.tvEmpty.setVisibility(listEmptyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listEmpty
        flag 1 (0x2L): null
    flag mapping end*/
}
