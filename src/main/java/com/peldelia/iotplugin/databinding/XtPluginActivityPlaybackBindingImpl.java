/*
 * Builds the playback binding by scanning the tree into a two-slot array. Slot 0 is the root
 * FrameLayout, which has no public field, so it is kept privately. Slot 1 is the pager passed to
 * the parent constructor. The binding cycle only sets and clears a one-bit dirty flag, because the
 * layout has no variables or observed fields.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.NoScrollViewPager;

public class XtPluginActivityPlaybackBindingImpl extends XtPluginActivityPlaybackBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The pager goes to slot 1. The root is placed in slot 0 without an entry here.
    sViewsWithIds.put(R.id.id_view_pager, 1);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  // Main constructor to map root variables.
  public XtPluginActivityPlaybackBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots, for the root and the pager.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private XtPluginActivityPlaybackBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (NoScrollViewPager)bindings[1]
        );
    // The root has no id-backed field in the parent, so this class holds it privately to clear its
    // tag.
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flag with 0x1 and schedules the first rebind.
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
        // Stays true from construction until executeBindings has cleared the flag.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With no expressions, binding consists only of resetting the flag.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
