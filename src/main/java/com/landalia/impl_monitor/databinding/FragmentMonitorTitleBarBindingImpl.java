/*
 * Concrete binding for fragment_monitor_title_bar. The constructor looks up the root
 * ConstraintLayout and five views by id in one pass and hands them to the parent's fields. A
 * single dirty long, shared by invalidateAll, hasPendingBindings and executeBindings under the
 * instance lock, records whether a pass is pending. The pass itself updates no views.
 */
package com.landalia.impl_monitor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.landalia.impl_monitor.R;

public class FragmentMonitorTitleBarBindingImpl extends FragmentMonitorTitleBarBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers index the array from mapBindings. Slot 0 is the root, so ids 1 to 5 need 6
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.rl_device_name_and_traffic, 2);
    sViewsWithIds.put(R.id.tv_device_name, 3);
    sViewsWithIds.put(R.id.mtv_traffic, 4);
    sViewsWithIds.put(R.id.iv_setting, 5);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentMonitorTitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentMonitorTitleBarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the slot map. iv_back is slot 1 and iv_setting is slot 5, so bindings[1] and
    // bindings[5] feed the two ImageView parameters in that order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (com.landalia.monitor.monitor_title_view.MonitorTitleView) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root after clearing its plain tag, so the view can be mapped back
    // to the binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones initial value with 0x1; requestRebind then schedules the pass.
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
    // No observed fields exist, so changes never mark the binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
