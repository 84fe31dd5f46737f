/*
 * Binds one discount list row whose root is a single text view: it shows a FlatDiscountList
 * entry's flat value joined to its type, swaps text and background-tint colors by the entry's
 * selection state, and forwards clicks to a supplied listener. Each setter stores its variable,
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the lock and rewrites only the view properties whose inputs are marked. The
 * constructor marks everything dirty, so the first pass writes text, colors and listener.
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
import com.quaritra.tvsepay.fragment.FlatDiscountList;

public class ListItemCustomFlatDiscountBindingImpl extends ListItemCustomFlatDiscountBinding {

    /**
     * Both tables are null: there are no included layouts and no extra id-tagged views, so
     * mapBindings only has the root to find.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ListItemCustomFlatDiscountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 gives a one-slot array whose slot 0 holds the root, which the private
        // constructor casts to the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ListItemCustomFlatDiscountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[0]
            );
        this.tvDiscount.setTag(null);
        setRootTag(root);
        // Runs last so the first executeBindings pass sees flag 0x8 and takes every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value. 0x8 lies inside
                // both masks tested later (0xa and 0xc), so this one bit forces text, colors and
                // listener to be rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit, including the full-invalidate bit, is still waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4, 5 and 6 route to the three setters. Any other id returns false so the caller
        // knows the variable is not used here. A value of the wrong type fails at the cast.
        if (4 == variableId) {
            setListEmpty((Boolean) variable);
        }
        else if (5 == variableId) {
            setObj((FlatDiscountList) variable);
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
        // Only stored: no dirty bit is raised, no rebind is requested, and executeBindings does
        // not read it.
        this.mListEmpty = ListEmpty;
    }
    @Override
    public void setObj(@Nullable FlatDiscountList Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x2 feeds the 0xa mask, which guards text and color updates.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Raises bit 0x4, which only the listener branch (mask 0xc) tests.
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
        // Taking and zeroing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FlatDiscountList obj = mObj;
        String objFlatValueJavaLangStringFlatValue = null;
        boolean objTypePercent = false;
        View.OnClickListener onClickListener = mOnClickListener;
        String objTypeFlatValue = null;
        String objFlatValue = null;
        String objType = null;
        Boolean objIsSelected = null;
        String objFlatValueJavaLangStringFlatValueJavaLangStringObjType = null;
        int colorCompatGetColorTvDiscountAndroidWhiteTvDiscountColorWhiteColorCompatGetColorTvDiscountAndroidColorSignTextColorTvDiscountColorSignTextColor = 0;
        int colorCompatGetColorTvDiscountAndroidColorSignTextColorTvDiscountColorWhiteColorCompatGetColorTvDiscountAndroidWhiteTvDiscountColorSignTextColor = 0;

        if ((dirtyFlags & 0xaL) != 0) {
                // With a null obj, isSelected stays null and safeUnbox turns it into false, so the
                // row is drawn unselected. objType stays null, which is not "%".
                if (obj != null) {
                    // read obj.isSelected
                    objIsSelected = obj.isSelected();
                    // read obj.type
                    objType = obj.getType();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(obj.isSelected)
                boolean androidxDatabindingViewDataBindingSafeUnboxObjIsSelected = ViewDataBinding.safeUnbox(objIsSelected);
                // read ((obj.type) == ("%"))
                objTypePercent = "%".equals(objType);
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxObjIsSelected) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                // The 0x80 or 0x40 bit records which concatenation order the text needs. Exactly
                // one of them is set on every pass that enters this block.
                if(objTypePercent) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(obj.isSelected)?@color/white:@color/sign_text_color
                colorCompatGetColorTvDiscountAndroidWhiteTvDiscountColorWhiteColorCompatGetColorTvDiscountAndroidColorSignTextColorTvDiscountColorSignTextColor = ((androidxDatabindingViewDataBindingSafeUnboxObjIsSelected) ? (getColorFromResource(tvDiscount, R.color.white)) : (getColorFromResource(tvDiscount, R.color.sign_text_color)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(obj.isSelected)?@color/sign_text_color:@color/white
                colorCompatGetColorTvDiscountAndroidColorSignTextColorTvDiscountColorWhiteColorCompatGetColorTvDiscountAndroidWhiteTvDiscountColorSignTextColor = ((androidxDatabindingViewDataBindingSafeUnboxObjIsSelected) ? (getColorFromResource(tvDiscount, R.color.sign_text_color)) : (getColorFromResource(tvDiscount, R.color.white)));
        }

        // Because one ordering bit was just set, this block runs whenever the 0xa block did, and
        // it reads flatValue once.
        if ((dirtyFlags & 0xc0L) != 0) {
                if (obj != null) {
                    // read obj.flatValue
                    objFlatValue = obj.getFlatValue();
                }
            if ((dirtyFlags & 0x80L) != 0) {
                // read obj.flatValue + obj.type
                objFlatValueJavaLangStringFlatValue = (objFlatValue) + (objType);
            }
            if ((dirtyFlags & 0x40L) != 0) {
                // read obj.type + obj.flatValue
                objTypeFlatValue = (objType) + (objFlatValue);
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {

                // read ((obj.type) == ("%")) ? (obj.flatValue + obj.type) : (obj.type + obj.flatValue)
                objFlatValueJavaLangStringFlatValueJavaLangStringObjType = ((objTypePercent) ? (objFlatValueJavaLangStringFlatValue) : (objTypeFlatValue));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            if (getBuildSdkInt() >= 21) {
                // The tint uses the opposite color pair from the text: a selected row has white
                // text on a sign_text_color tint, and an unselected row is the reverse. The tint
                // is only applied on API 21 and above.
                this.tvDiscount.setBackgroundTintList(Converters.convertColorToColorStateList(colorCompatGetColorTvDiscountAndroidColorSignTextColorTvDiscountColorWhiteColorCompatGetColorTvDiscountAndroidWhiteTvDiscountColorSignTextColor));
            }
            TextViewBindingAdapter.setText(this.tvDiscount, objFlatValueJavaLangStringFlatValueJavaLangStringObjType);
            this.tvDiscount.setTextColor(colorCompatGetColorTvDiscountAndroidWhiteTvDiscountColorWhiteColorCompatGetColorTvDiscountAndroidColorSignTextColorTvDiscountColorSignTextColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Reapplied when the listener changed (0x4) or on a full invalidate (0x8). A null
            // listener removes the click handler.
            this.tvDiscount.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listEmpty
        flag 1 (0x2L): obj
        flag 2 (0x4L): onClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
