/*
 * Binds a percentage-discount list row whose root is one text view. It shows the
 * PercentageDiscountList entry's percentage value joined to its type, colors the text and
 * background tint by selection, and wires clicks to a supplied listener. Setters record a
 * variable, raise its bit in mDirtyFlags and request a rebind. executeBindings then consumes the
 * bits and updates only the view properties whose inputs are flagged. Because the constructor
 * calls invalidateAll, the first pass always writes every property.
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
import com.quaritra.tvsepay.fragment.PercentageDiscountList;

public class ListItemCustomPercentageDiscountBindingImpl extends ListItemCustomPercentageDiscountBinding {

    /**
     * Null tables mean no included layouts and no separately tagged child views, so the root is
     * the only bound view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ListItemCustomPercentageDiscountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a one-element array, and element 0 is the root view that the next
        // constructor casts to the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ListItemCustomPercentageDiscountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[0]
            );
        this.tvDiscount.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate flag before any variable is supplied, so the first pass binds
        // with null inputs unless setters run first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with 0x8 only. Since both binding masks (0xa and 0xc)
                // include 0x8, every branch runs on the next pass.
                mDirtyFlags = 0x8L;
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
        // Maps the integer ids 4, 5 and 6 to their setters and returns false for any other id. A
        // value of the wrong type throws at the cast.
        if (4 == variableId) {
            setListEmpty((Boolean) variable);
        }
        else if (5 == variableId) {
            setObj((PercentageDiscountList) variable);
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
        // Stored without raising a dirty bit or requesting a rebind, and the binding pass never
        // reads it.
        this.mListEmpty = ListEmpty;
    }
    @Override
    public void setObj(@Nullable PercentageDiscountList Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // 0x2 marks obj as changed, and the 0xa mask reacts to it for text and colors.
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
        // notifyPropertyChanged(6) informs observers, and 0x4 lets the 0xc mask reapply the
        // listener.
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
        // The flags are copied and cleared under the same lock that setters use, so a change made
        // mid-pass raises new bits for another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PercentageDiscountList obj = mObj;
        String objTypePercentageValueObjType = null;
        String objPercentageValueJavaLangStringPercentageValue = null;
        String objTypePercentageValue = null;
        int colorCompatGetColorTvDiscountAndroidWhiteTvDiscountColorWhiteColorCompatGetColorTvDiscountAndroidColorSignTextColorTvDiscountColorSignTextColor = 0;
        String objPercentageValue = null;
        View.OnClickListener onClickListener = mOnClickListener;
        Boolean objIsSelected = null;
        boolean objTypePercent = false;
        String objType = null;
        int colorCompatGetColorTvDiscountAndroidColorSignTextColorTvDiscountColorWhiteColorCompatGetColorTvDiscountAndroidWhiteTvDiscountColorSignTextColor = 0;

        if ((dirtyFlags & 0xaL) != 0) {
                // A null obj leaves isSelected and type null. safeUnbox maps null to false, so the
                // row shows as unselected and the type is treated as not "%".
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
                // Records the text order in 0x80 (type "%") or 0x40 (any other type, including
                // null), so the next block knows which string to build.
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

        // One of 0x40 and 0x80 is always set when the 0xa block ran, so percentageValue is read on
        // every such pass.
        if ((dirtyFlags & 0xc0L) != 0) {
                if (obj != null) {
                    // read obj.percentageValue
                    objPercentageValue = obj.getPercentageValue();
                }
            if ((dirtyFlags & 0x40L) != 0) {
                // read obj.type + obj.percentageValue
                objTypePercentageValue = (objType) + (objPercentageValue);
            }
            if ((dirtyFlags & 0x80L) != 0) {
                // read obj.percentageValue + obj.type
                objPercentageValueJavaLangStringPercentageValue = (objPercentageValue) + (objType);
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {

                // read ((obj.type) == ("%")) ? (obj.percentageValue + obj.type) : (obj.type + obj.percentageValue)
                objTypePercentageValueObjType = ((objTypePercent) ? (objPercentageValueJavaLangStringPercentageValue) : (objTypePercentageValue));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            if (getBuildSdkInt() >= 21) {
                // Inverse pair to the text color: selected means a sign_text_color tint behind
                // white text, unselected means a white tint behind sign_text_color text. Skipped
                // below API 21.
                this.tvDiscount.setBackgroundTintList(Converters.convertColorToColorStateList(colorCompatGetColorTvDiscountAndroidColorSignTextColorTvDiscountColorWhiteColorCompatGetColorTvDiscountAndroidWhiteTvDiscountColorSignTextColor));
            }
            TextViewBindingAdapter.setText(this.tvDiscount, objTypePercentageValueObjType);
            this.tvDiscount.setTextColor(colorCompatGetColorTvDiscountAndroidWhiteTvDiscountColorWhiteColorCompatGetColorTvDiscountAndroidColorSignTextColorTvDiscountColorSignTextColor);
        }
        // Runs on a listener change (0x4) or a full invalidate (0x8). Passing null clears the
        // row's click handler.
        if ((dirtyFlags & 0xcL) != 0) {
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
