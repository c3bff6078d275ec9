/*
 * Concrete binding for layout_no_video with no variables and no observed fields, so one dirty bit
 * is its only state. The constructor maps the two views, resets the root tag and calls
 * invalidateAll, which sets the bit and requests a rebind. executeBindings clears the bit, and
 * hasPendingBindings is true only while the bit is set.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.R_2;

public class LayoutNoVideoBindingImpl extends LayoutNoVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root RelativeLayout and tv_no_sdcard takes slot 1, giving the 2 slots
    // requested from mapBindings.
    sViewsWithIds.put(R_2.id.tv_no_sdcard, 1);
  }

  /**
   * The -1 start sets every bit, so the binding counts as pending before its first invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public LayoutNoVideoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private LayoutNoVideoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // Removes the layout's tag from the root, then setRootTag records this binding on the root
    // view.
    this.llNotStartCloudStorage.setTag(null);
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }
}
