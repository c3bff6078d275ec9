/*
 * Concrete audio binding. Its constructor gathers the root and six views with ids into a
 * seven-slot array and passes them to the parent. It then clears the root's tag and schedules a
 * first pass. No variables or fields are bound, so the dirty flag only records that a pass is due,
 * and executeBindings just clears it.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

  public class XtPluginFragmentAudioBindingImpl extends XtPluginFragmentAudioBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts. Slot 0 is the root, and slots 1 to 6 come from the view ids
    // below.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_content_layout, 1);
    sViewsWithIds.put(R.id.sjv_device_volume, 2);
    sViewsWithIds.put(R.id.dvv_volume_view, 3);
    sViewsWithIds.put(R.id.sjv_voice_remind, 4);
    sViewsWithIds.put(R.id.ssv_directional_sound, 5);
    sViewsWithIds.put(R.id.ssv_talk_voice_change, 6);
  }

  public XtPluginFragmentAudioBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private XtPluginFragmentAudioBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
    // There are 0 local fields, and onFieldChange has no cases, so no change notice can mark this
    // binding dirty.
    super(bindingComponent, root, 0
        , (com.peldelia.iotplugin.ui.widget.DeviceVolumeView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[0]
        , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[2]
        , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[4]
        , (com.peldelia.iotplugin.ui.widget.SettingSwitchView) bindings[5]
        , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[6]
        );
    // This removes the tag that was used to locate the root during mapping. setRootTag then links
    // the root back to this binding so it can be found later.
    this.idRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag used here, and it means a full pass is due.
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
    switch (localFieldId) {
    }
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
