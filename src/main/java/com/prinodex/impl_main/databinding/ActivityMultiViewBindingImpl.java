/*
 * Concrete binding for activity_multi_view, with no variables or included layouts. The constructor
 * maps the tree into four slots, passes slots 1 to 3 to the parent and keeps slot 0, the root
 * RelativeLayout. A single dirty bit is set by invalidateAll and cleared by executeBindings.
 */
package com.prinodex.impl_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public class ActivityMultiViewBindingImpl extends ActivityMultiViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags = 0xffffffffffffffffL;
  @NonNull
  private final RelativeLayout mboundView0;

  static {
    // With no includes, only the three id-bearing views are mapped, into slots 1 to 3.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_multi_monitor, 1);
    sViewsWithIds.put(R.id.title_ll, 2);
    sViewsWithIds.put(R.id.back_iv, 3);
  }

  public ActivityMultiViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityMultiViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable slots, matching the empty switch in onFieldChange.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (com.landalia.monitor.multi_monitor.MultiMonitorView) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the only bit used, dropping the all-ones starting value, then schedules a rebind.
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
    // No observable fields exist, so every id returns false.
    switch (localFieldId) {
    }
    return false;
  }
}
