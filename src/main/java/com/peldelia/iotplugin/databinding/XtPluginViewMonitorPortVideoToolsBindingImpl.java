/*
 * Builds the concrete portrait tool binding. A static table sends eight view ids to array slots,
 * mapBindings fills the array from the root, and the constructor passes the slots to the parent in
 * order. With no variables, a binding pass only resets a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginViewMonitorPortVideoToolsBindingImpl extends XtPluginViewMonitorPortVideoToolsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Each id maps to a slot in the bindings array, and slot 0 stays reserved for the root view.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.video_change_layout, 1);
    sViewsWithIds.put(R.id.record_layout, 2);
    sViewsWithIds.put(R.id.id_iv_device_voice, 3);
    sViewsWithIds.put(R.id.id_iv_shot_screen, 4);
    sViewsWithIds.put(R.id.id_tx_definition_layout, 5);
    sViewsWithIds.put(R.id.id_tx_definition, 6);
    sViewsWithIds.put(R.id.id_iv_floating_window, 7);
    sViewsWithIds.put(R.id.id_iv_full_screen, 8);
  }

  public XtPluginViewMonitorPortVideoToolsBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 9 is the eight ids plus the root slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private XtPluginViewMonitorPortVideoToolsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the parent's parameter order, not the slot order. For example, slot 3
    // (id_iv_device_voice) becomes idIvDeviceVoice, slot 1 (video_change_layout) becomes
    // videoChangeLayout, and slot 0 becomes idPortVideoTool.
    super(bindingComponent, root, 0
        , (com.peldelia.iotplugin.ui.widget.DoorbellImageView) bindings[3]
        , (com.peldelia.iotplugin.ui.widget.DoorbellImageView) bindings[7]
        , (com.peldelia.iotplugin.ui.widget.DoorbellImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        , (com.peldelia.iotplugin.ui.widget.DoorbellTextView) bindings[6]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        );
    // Drops the root's plain tag used during mapping, and setRootTag then stores this binding on
    // the root.
    this.idPortVideoTool.setTag(null);
    setRootTag(root);
    // Replaces the all-ones start value with 0x1, so hasPendingBindings is true until the first
    // pass.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound here, so resetting the flag is what ends the pending state.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
