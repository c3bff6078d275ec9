/*
 * Concrete binding for layout_no_sdcard with no variables and no observed fields, so its whole
 * rebind cycle tracks a single dirty bit. The constructor maps the views by index, sets up the
 * root tag and calls invalidateAll, which sets the bit and requests a rebind. executeBindings only
 * clears the bit, and hasPendingBindings reports whether it is still set.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.R_2;

public class LayoutNoSdcardBindingImpl extends LayoutNoSdcardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // tv_no_sdcard goes to slot 1 because slot 0 holds the root, which is why mapBindings is asked
    // for 2 slots.
    sViewsWithIds.put(R_2.id.tv_no_sdcard, 1);
  }

  /**
   * Starting at -1, with every bit set, makes hasPendingBindings true even before the
   * constructor's invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public LayoutNoSdcardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private LayoutNoSdcardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the tag the layout left on the root view, then setRootTag stores this binding on it
    // so the view can be tied back to its binding.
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
