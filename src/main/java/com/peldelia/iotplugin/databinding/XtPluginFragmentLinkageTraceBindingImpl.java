/*
 * Concrete binding for the linkage-trace layout. In one pass it locates the seven id-bearing views
 * plus the root NestedScrollView and hands them to the abstract parent. The class has no variables
 * or observable fields. As a result, the dirty-flag cycle of invalidateAll, hasPendingBindings and
 * executeBindings only sets and clears a flag and never touches a view.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginFragmentLinkageTraceBindingImpl extends XtPluginFragmentLinkageTraceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
   * root, so these slots run from 1 to 7.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_content_layout, 1);
    sViewsWithIds.put(R.id.linkage_trace, 2);
    sViewsWithIds.put(R.id.linkage_trace_title, 3);
    sViewsWithIds.put(R.id.linkage_trace_time, 4);
    sViewsWithIds.put(R.id.linkage_trace_area, 5);
    sViewsWithIds.put(R.id.linkage_trace_event_title, 6);
    sViewsWithIds.put(R.id.event_rv, 7);
  }

  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public XtPluginFragmentLinkageTraceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: the root at 0 plus the seven ids registered in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private XtPluginFragmentLinkageTraceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Indices must match the static table. For example, R.id.event_rv was registered at 7, so
    // bindings[7] becomes eventRv. The leading 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.peldelia.iotplugin.ui.widget.SettingSwitchView) bindings[2]
        , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[5]
        , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[6]
        , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks a rebind as pending. requestRebind then schedules
        // executeBindings, which resets the flag to 0.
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
    // Accepts any variableId and reports it as set without storing anything, because this binding
    // holds no variables.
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
      // Clearing the flags is the whole pass: there are no expressions to evaluate, so afterwards
      // hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}
