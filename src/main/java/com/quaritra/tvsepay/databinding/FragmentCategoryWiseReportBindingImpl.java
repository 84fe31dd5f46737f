/*
 * Implements the category-wise report binding. It maps the layout's views into a slot array, then
 * keeps the visibility of the list, the totals row and the not-available text in step with
 * listEmpty. A setter marks a dirty bit under the object's lock and requests a rebind;
 * executeBindings later takes and clears the bits and applies the visibility if bit 0x1 (listEmpty
 * changed) or bit 0x2 (reapply everything) was set.
 */
package com.quaritra.tvsepay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaritra.tvsepay.R;

public class FragmentCategoryWiseReportBindingImpl extends FragmentCategoryWiseReportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot. ll_noData at slot 17 is the highest, which is why 18 is
        // passed to mapBindings. Slots 0 to 3 are filled from the views' tags, not from this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spinnerStatus, 4);
        sViewsWithIds.put(R.id.dateLayout, 5);
        sViewsWithIds.put(R.id.etStartDate, 6);
        sViewsWithIds.put(R.id.etEndDate, 7);
        sViewsWithIds.put(R.id.tabLayout, 8);
        sViewsWithIds.put(R.id.headerLayout, 9);
        sViewsWithIds.put(R.id.tvHeaderName, 10);
        sViewsWithIds.put(R.id.tvHeaderQty, 11);
        sViewsWithIds.put(R.id.tvHeaderAmount, 12);
        sViewsWithIds.put(R.id.swipeLayout, 13);
        sViewsWithIds.put(R.id.tvTotalLabel, 14);
        sViewsWithIds.put(R.id.tvTotalQty, 15);
        sViewsWithIds.put(R.id.tvTotalAmount, 16);
        sViewsWithIds.put(R.id.ll_noData, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentCategoryWiseReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentCategoryWiseReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, hence 0. Each slot is cast to the type of its
        // parameter, for example slot 7 to etEndDate and slot 6 to etStartDate, so this order must
        // agree with the ID map.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These four views were found by their tags, which are cleared now that the binding holds
        // them.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.totalLayout.setTag(null);
        this.tvReportNotAvailable.setTag(null);
        setRootTag(root);
        // Runs after the dirty-flag field's initializer, so the flags end at 0x2 and the first
        // pass sets visibility even while listEmpty is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or invalidateAll call until the next executeBindings clears the
        // flags.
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
        // 4 is the generated id of the listEmpty variable
        if (4 == variableId) {
            // A non-Boolean value for this ID throws ClassCastException; any other ID returns
            // false and changes nothing.
            setListEmpty((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListEmpty(@Nullable Boolean ListEmpty) {
        this.mListEmpty = ListEmpty;
        // Uses the same lock that executeBindings uses to read and clear the flags, so a change
        // made during a pass is not lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together means a setter that runs after this point marks
        // the next pass dirty and is not folded into this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean listEmpty = mListEmpty;
        int listEmptyViewGONEViewVISIBLE = 0;
        int listEmptyViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if ((dirtyFlags & 0x3L) != 0) {
                    // safeUnbox turns a null listEmpty into false, so an unset value behaves like
                    // false.
                    if(androidx.databinding.ViewDataBinding.safeUnbox(listEmpty)) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }



                        // read listEmpty ? View.GONE : View.VISIBLE
                        listEmptyViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(listEmpty))) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                        // read listEmpty ? View.VISIBLE : View.GONE
                        listEmptyViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(listEmpty))) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // With listEmpty true, recyclerView and totalLayout become GONE and tvReportNotAvailable
        // becomes VISIBLE; false or null gives the reverse.
        if ((dirtyFlags & 0x3L) != 0) {

            this.recyclerView.setVisibility(listEmptyViewGONEViewVISIBLE);
            this.totalLayout.setVisibility(listEmptyViewGONEViewVISIBLE);
            this.tvReportNotAvailable.setVisibility(listEmptyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
