/*
 * Binds a PurchaseInvoiceModel and a click listener to the views of one purchase-invoice card.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under a lock, then refreshes only the view groups whose bits
 * were set. The listener bit drives the two icon click handlers, and the model bit drives the
 * seven text fields. The invalidateAll bit refreshes both groups.
 */
package com.quaritra.tvsepay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaritra.tvsepay.R;

public class FragmentPurchaseInvoiceListItemBindingImpl extends FragmentPurchaseInvoiceListItemBinding  {

    /**
     * Holds no included layouts, so mapBindings has no nested bindings to create for this card.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the three views that are found only by id to binding slots 10, 11 and 12. Slots 0 to 9
     * are filled from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewInvoiceID, 10);
        sViewsWithIds.put(R.id.viewOrder, 11);
        sViewsWithIds.put(R.id.viewPayment, 12);
    }
    /**
     * Holds the root CardView taken from slot 0. It is kept only so that its tag can be cleared.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public FragmentPurchaseInvoiceListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 13 slots: 0 for the root, 1 to 9 for the bound views, and 10 to 12 for the
        // id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseInvoiceListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast indices must match the parent constructor's parameter order. Swapping two
        // indices would link a field to the wrong view, or make the cast fail.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            );
        // Each view's tag is reset to null once its slot has been read from bindings.
        this.ivDelete.setTag(null);
        this.ivEdit.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        this.tvAmount.setTag(null);
        this.tvDate.setTag(null);
        this.tvInvoiceID.setTag(null);
        this.tvOrder.setTag(null);
        this.tvPayment.setTag(null);
        this.tvSellerName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags happens under this lock, so a setter running during
        // executeBindings cannot lose its bit.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether listener, model or invalidate-all, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 6 and 5 belong to this layout. Any other id returns false so that the caller
        // can tell the variable was not applied.
        boolean variableSet = true;
        if (6 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setObj((com.quaritra.tvsepay.objects.productInventory.PurchaseInvoiceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x1 marks the listener as changed. It is tested through the 0x5 mask in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setObj(@Nullable com.quaritra.tvsepay.objects.productInventory.PurchaseInvoiceModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x2 marks the model as changed. It is tested through the 0x6 mask in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is observed field by field, so no change notification ever causes a
        // rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots the flags and clears them in one locked step. A setter that runs after this
        // sets its bit for the next pass and does not join the current one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        com.quaritra.tvsepay.objects.productInventory.PurchaseInvoiceModel obj = mObj;
        java.lang.String objOrderStConcatOrderSt = null;
        java.lang.String objSellerName = null;
        java.lang.String objInvoiceID = null;
        java.lang.String objAmount = null;
        java.lang.String objDate = null;
        java.lang.String objOrderSt = null;
        java.lang.String objPaySt = null;
        java.lang.String objPayStConcatPaySt = null;
        java.lang.String objAddress = null;

        // For example, after only setObj, dirtyFlags is 0x2. Then 0x2 & 0x5 is 0, so the listeners
        // are left alone, and 0x2 & 0x6 is 2, so the texts are refreshed. After invalidateAll, 0x4
        // passes both masks.
        long dirtyFlagsAndExpr0 = dirtyFlags & 0x5L;
        long dirtyFlagsAndExpr1 = dirtyFlags & 0x6L;
        if (dirtyFlagsAndExpr1 != 0) {

                    // With a null model, every string stays null and each text view is set to
                    // null.
                    if (obj != null) {
                        // read obj.paySt
                        objPaySt = obj.getPaySt();
                        // read obj.address
                        objAddress = obj.getAddress();
                        // read obj.orderSt
                        objOrderSt = obj.getOrderSt();
                        // read obj.date
                        objDate = obj.getDate();
                        // read obj.sellerName
                        objSellerName = obj.getSellerName();
                        // read obj.invoiceID
                        objInvoiceID = obj.getInvoiceID();
                        // read obj.amount
                        objAmount = obj.getAmount();
                    }


                    // The prefix is added only to a non-null status, so a missing status leaves
                    // the view empty rather than showing the prefix alone.
                    objPayStConcatPaySt = objPaySt != null ? "Pay St.: ".concat(objPaySt) : null;


                    objOrderStConcatOrderSt = objOrderSt != null ? "Order St.: ".concat(objOrderSt) : null;
        }

        if (dirtyFlagsAndExpr0 != 0) {

            // The same listener is used for both icons, so it must tell delete from edit by the
            // View it receives.
            this.ivDelete.setOnClickListener(onClickListener);
            this.ivEdit.setOnClickListener(onClickListener);
        }

        if (dirtyFlagsAndExpr1 != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, objAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, objAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, objDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInvoiceID, objInvoiceID);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrder, objOrderStConcatOrderSt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayment, objPayStConcatPaySt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSellerName, objSellerName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): obj
        flag 2 (0x4L): null
    flag mapping end*/
}
