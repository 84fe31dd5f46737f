/*
 * Builds the image-source dialog's binding by finding its five views by id and handing them to the
 * base class. The dirty flag exists only for the binding life cycle: the constructor sets it
 * through invalidateAll, and the first executeBindings clears it.
 */
package com.quaritra.tvsepay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaritra.tvsepay.R;

/**
 * Binding for dialog_image_capture. It binds no expressions and has no variables, so the views are
 * only looked up by id and exposed.
 */
public class DialogImageCaptureBindingImpl extends DialogImageCaptureBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivClose, 1);
    sViewsWithIds.put(R.id.ivCamera, 2);
    sViewsWithIds.put(R.id.tvCamera, 3);
    sViewsWithIds.put(R.id.ivGallery, 4);
    sViewsWithIds.put(R.id.tvGallery, 5);
  }

  /**
   * -1L has every bit set, the same all-ones start value used elsewhere; the constructor narrows
   * it to 0x1.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogImageCaptureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root LinearLayout at 0 and the five mapped views at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogImageCaptureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed as 2, 1, 4, 3, 5, matching the base constructor's parameter order. A wrong
    // number either throws ClassCastException or silently puts one image view into another's
    // field.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    // There are no variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is all the pass does; click handling and content are left to the caller.
      mDirtyFlags = 0;
    }
  }
}
