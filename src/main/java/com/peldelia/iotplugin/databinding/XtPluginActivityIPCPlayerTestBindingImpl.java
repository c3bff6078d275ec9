/*
 * Concrete binding for the IPC player test layout, which has no variables, observed fields or
 * included layouts. A static table maps twenty view ids to slots 1 to 20 of a 21-slot array that
 * mapBindings fills from the inflated tree, with slot 0 kept for the root. The private constructor
 * casts each slot into the matching parent field. One dirty flag is set by invalidateAll and
 * cleared by executeBindings, which has no view updates to make.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class XtPluginActivityIPCPlayerTestBindingImpl extends XtPluginActivityIPCPlayerTestBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers must agree with the casts in the private constructor. For example, btn_about is
    // put at 11, and the constructor passes bindings[11] as its first view argument, btnAbout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_ipc_play, 1);
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.btn_bindService, 2);
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.btn_callStart, 3);
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.btn_perpare, 4);
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.btn_surface_available, 5);
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.start, 6);
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.btn_surface_destroy, 7);
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.btn_start_play, 8);
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.btn_pause_play, 9);
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.btn_stop_play, 10);
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.btn_about, 11);
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.btn_privacy, 12);
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.btn_start_talk, 13);
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.btn_stop_talk, 14);
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.btn_ptz_up, 15);
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.btn_ptz_down, 16);
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.btn_ptz_left, 17);
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.btn_ptz_right, 18);
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.btn_cloud_play, 19);
    sViewsWithIds.put(com.peldelia.iotplugin.R.id.view_direction_control, 20);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts with all bits set, so the binding reports pending work before the constructor's
   * invalidateAll replaces it with 1L.
   */
  private long mDirtyFlags = -1L;
  public XtPluginActivityIPCPlayerTestBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 21 covers slot 0 for the root plus the twenty ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private XtPluginActivityIPCPlayerTestBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields because nothing here is observed; the casts follow the parent's parameter
    // order, so the slot numbers jump around.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[11]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[19]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[12]
        , (android.widget.Button) bindings[16]
        , (android.widget.Button) bindings[17]
        , (android.widget.Button) bindings[18]
        , (android.widget.Button) bindings[15]
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[13]
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[14]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[7]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.Button) bindings[6]
        , (com.peldelia.iotplugin.ui.widget.controlview.DirectionControlView) bindings[20]
        );
    // The root ConstraintLayout has no field in the parent, so it is kept here and its mapping tag
    // is cleared.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 1L is flag 0, the only flag listed in the mapping at the end.
        mDirtyFlags = 1L;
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
    // No variables are declared, so every id is reported as set and the value is dropped.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields there is nothing to mark dirty, so no change here ever triggers a
    // rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only the flag is reset; hasPendingBindings then returns false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
