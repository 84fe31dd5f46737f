/*
 * Fills one product-category list row: a ProductCategoryModel's name, code, description and amount
 * go into four text views, and one click listener is shared by the edit and delete views. Each
 * setter stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views whose bit is set. The
 * constructor must finish mapping the views before invalidateAll schedules the first full pass.
 */
package com.quaritra.tvsepay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaritra.tvsepay.R;

public class FragmentProductCategoryListItemBindingImpl extends FragmentProductCategoryListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views with an id but no binding expression take slots 7 to 9 of the ten-slot array that
        // mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewInvoiceID, 7);
        sViewsWithIds.put(R.id.viewOrder, 8);
        sViewsWithIds.put(R.id.viewPayment, 9);
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public FragmentProductCategoryListItemBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the tree under root and returns ten view slots, which the private
        // constructor below casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentProductCategoryListItemBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The casts are passed in the order the parent constructor takes its view parameters, not
        // in slot order, so a change on either side must keep the two aligned.
        super(bindingComponent, root, 0,
                (androidx.appcompat.widget.AppCompatTextView) bindings[3],
                (androidx.appcompat.widget.AppCompatTextView) bindings[4],
                (androidx.appcompat.widget.AppCompatTextView) bindings[6],
                (androidx.appcompat.widget.AppCompatTextView) bindings[5],
                (androidx.appcompat.widget.AppCompatTextView) bindings[1],
                (androidx.appcompat.widget.AppCompatTextView) bindings[2],
                (android.view.View) bindings[7],
                (android.view.View) bindings[8],
                (android.view.View) bindings[9]);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clearing a tag removes the marker mapBindings used to find that bound view, so the
        // marker does not stay on the view after mapping.
        this.mboundView0.setTag(null);
        this.tvAmount.setTag(null);
        this.tvCategoryDesc.setTag(null);
        this.tvDelete.setTag(null);
        this.tvEdit.setTag(null);
        this.tvInvoiceID.setTag(null);
        this.tvSellerName.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set from its initializer, and invalidateAll narrows it
        // to the full-rebind bit 0x4, which both masks in executeBindings include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings for later rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x4 from invalidateAll, means executeBindings has not yet
            // applied some change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 5 and 6 are the same ids that setObj and setOnClickListener pass to
        // notifyPropertyChanged; any other id returns false, so the caller knows this layout has
        // no such variable.
        if (5 == variableId) {
            setObj((com.quaritra.tvsepay.objects.productInventory.ProductCategoryModel) variable);
        } else if (6 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObj(@Nullable com.quaritra.tvsepay.objects.productInventory.ProductCategoryModel Obj) {
        // The field is written outside the lock and only the flag update is synchronized, so
        // executeBindings reads whatever model is current when it runs.
        this.mObj = Obj;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit and triggers another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String objCategoryName = null;
        java.lang.String objCategoryCode = null;
        java.lang.String objCategoryDesc = null;
        java.lang.String objAmount = null;
        com.quaritra.tvsepay.objects.productInventory.ProductCategoryModel Obj = mObj;
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Mask 0x5 is the model bit plus the full-rebind bit. Example: after setObj on a row that
        // is already bound, the flags are 0x1. Then 0x1 & 0x5 is 1, so the texts refresh, while
        // 0x1 & 0x6 is 0, so the listeners stay as they are.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null model leaves all four strings null, so the text views are still set, with
                // null text, and the previous row's values are not kept.
                if (Obj != null) {
                    // read Obj.categoryName
                    objCategoryName = Obj.getCategoryName();
                    // read Obj.categoryCode
                    objCategoryCode = Obj.getCategoryCode();
                    // read Obj.categoryDesc
                    objCategoryDesc = Obj.getCategoryDesc();
                    // read Obj.amount
                    objAmount = Obj.getAmount();
                }
        }
        // tvDelete and tvEdit get the same listener, so the listener must tell the two apart by
        // the view it receives.
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvDelete.setOnClickListener(onClickListener);
            this.tvEdit.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, objAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategoryDesc, objCategoryDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInvoiceID, objCategoryCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSellerName, objCategoryName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
