/*
 * Concrete binding for fragment_monitor_more_function. It finds the root FrameLayout and the popup
 * menu view once, passes the menu to the parent's final field and keeps a one-bit dirty state.
 * executeBindings only clears that state, so the pass scheduled by invalidateAll changes no views.
 */
package com.landalia.impl_monitor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.landalia.impl_monitor.R;

public class FragmentMonitorMoreFunctionBindingImpl extends FragmentMonitorMoreFunctionBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root and the menu id takes slot 1, hence 2 slots in mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_more_function_popup_menu, 1);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public FragmentMonitorMoreFunctionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentMonitorMoreFunctionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.landalia.monitor.monitor_more_menu.MonitorMoreFunctionPopupMenu) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the plain tag read by mapBindings. setRootTag then ties this binding to the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones start value, set when fields initialize after super(), with 0x1.
        // hasPendingBindings treats any nonzero value as pending.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing under the same lock keeps hasPendingBindings consistent with this call.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
