/*
 * Concrete binding for fragment_monitor_title. It resolves the root ConstraintLayout and four id'd
 * views once and passes them to the parent constructor. It keeps one dirty flag under the instance
 * lock: invalidateAll sets it and requests a rebind, and executeBindings clears it without
 * touching views.
 */
package com.landalia.impl_monitor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.landalia.impl_monitor.R;

public class FragmentMonitorTitleBindingImpl extends FragmentMonitorTitleBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // v_title_status takes slot 1 and v_guide_status slot 4. With the root at 0, the array needs 5
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_title_status, 1);
    sViewsWithIds.put(R.id.mt_title, 2);
    sViewsWithIds.put(R.id.view_guide, 3);
    sViewsWithIds.put(R.id.v_guide_status, 4);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentMonitorTitleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentMonitorTitleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[4] goes to vGuideStatus and bindings[1] to vTitleStatus. Both casts are to the same
    // type, so a wrong index here would not throw.
    super(bindingComponent, root, 0
        , (com.landalia.impl_monitor.ui.widget.monitor_title.GwMonitorTitle) bindings[2]
        , (com.landalia.widget_common.immersive.PrinodexImmersiveView) bindings[4]
        , (com.landalia.widget_common.immersive.PrinodexImmersiveView) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the plain tag that mapBindings read. setRootTag then links this binding to the root.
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
    // Returns true from construction until the first executeBindings, since the constructor ends
    // in invalidateAll.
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
    // Clearing the flag completes the pass. The next pass needs invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
