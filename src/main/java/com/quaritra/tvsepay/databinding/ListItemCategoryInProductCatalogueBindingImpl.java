/*
 * Implements the category list-item binding over a single view, the discount text view, which is
 * also the layout root. The setters store a variable, set a dirty bit and request a rebind.
 * executeBindings then takes and clears the bits under the object lock and applies only the view
 * updates whose bits are set. The category name becomes the text, and the selected flag swaps the
 * text color and the background tint between white and sign_text_color. The click listener is
 * attached to the same text view.
 */
package com.quaritra.tvsepay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.fragment.CategoryDataModel;

public class ListItemCategoryInProductCatalogueBindingImpl extends ListItemCategoryInProductCatalogueBinding  {

    /**
     * Both are null because this layout has no included layouts and no views that are bound by id
     * only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ListItemCategoryInProductCatalogueBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view slot from the layout, and that slot is handed to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ListItemCategoryInProductCatalogueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root view itself, so tvDiscount and the root are the same object. Zero
        // local observable fields are registered.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[0]
            );
        // Clears the view's tag from the layout. setRootTag then stores this binding on the root,
        // so a later bind on the same view can find it.
        this.tvDiscount.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies text, colors and listener,
        // even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with just 0x8. Both masks in
                // executeBindings include 0x8, so every update runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters use, so a bit set by another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes the numeric variable ids to the typed setters. Any other id returns false, so the
        // caller knows the variable is not part of this layout.
        if (4 == variableId) {
            setListEmpty((Boolean) variable);
        }
        else if (5 == variableId) {
            setObj((CategoryDataModel) variable);
        }
        else if (6 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListEmpty(@Nullable Boolean ListEmpty) {
        // Only stores the value. No dirty bit is set and no rebind is requested, and
        // executeBindings does not read this field.
        this.mListEmpty = ListEmpty;
    }

    @Override
    public void setObj(@Nullable CategoryDataModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // The bit is set under the lock before requestRebind, so the scheduled pass sees it.
            mDirtyFlags |= 0x2L;
        }
        // The id passed here is the one setVariable routes to setObj, so observers of this binding
        // hear about the change.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Same pattern as setObj, using bit 0x4 and the id that setVariable routes to this setter.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered, so there is no field change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and clears them in one locked step. A setter that runs during this
            // pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String objCatagoryName = null;
        CategoryDataModel obj = mObj;
        boolean objSelected = false;
        View.OnClickListener onClickListener = mOnClickListener;
        int objSelectedMboundView0AndroidColorWhiteMboundView0AndroidColorSignTextColor = 0;
        int objSelectedMboundView0AndroidColorSignTextColorMboundView0AndroidColorWhite = 0;

        // The mask 0xa is 0x2 | 0x8, so this block runs when obj changed or everything was
        // invalidated.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null obj, the name stays null and selected stays false, so the unselected
                // colors are applied. safeUnbox also turns a null Boolean from isSelected into
                // false.
                if (obj != null) {
                    // read obj.catagoryName
                    objCatagoryName = obj.getCatagoryName();
                    // read obj.selected
                    objSelected = ViewDataBinding.safeUnbox(obj.isSelected());
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(objSelected) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }
                // read obj.selected ? @color/white : @color/sign_text_color
                objSelectedMboundView0AndroidColorWhiteMboundView0AndroidColorSignTextColor = ((objSelected) ? (getColorFromResource(tvDiscount, R.color.white)) : (getColorFromResource(tvDiscount, R.color.sign_text_color)));
                // read obj.selected ? @color/sign_text_color : @color/white
                objSelectedMboundView0AndroidColorSignTextColorMboundView0AndroidColorWhite = ((objSelected) ? (getColorFromResource(tvDiscount, R.color.sign_text_color)) : (getColorFromResource(tvDiscount, R.color.white)));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // setBackgroundTintList exists only from API 21. On older devices the tint is skipped,
            // while the text and text color are still set. Example: selected true gives white text
            // on a sign_text_color tint, and selected false gives sign_text_color text on a white
            // tint.
            if (getBuildSdkInt() >= 21) {
                this.tvDiscount.setBackgroundTintList(Converters.convertColorToColorStateList(objSelectedMboundView0AndroidColorSignTextColorMboundView0AndroidColorWhite));
            }
            TextViewBindingAdapter.setText(this.tvDiscount, objCatagoryName);
            this.tvDiscount.setTextColor(objSelectedMboundView0AndroidColorWhiteMboundView0AndroidColorSignTextColor);
        }
        // The mask 0xc is 0x4 | 0x8. A null listener is passed through as well, which removes any
        // earlier one from the view.
        if ((dirtyFlags & 0xcL) != 0) {

            this.tvDiscount.setOnClickListener(onClickListener);
        }
    }
    // dirty flags: 0x2 obj, 0x4 onClickListener, 0x8 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
