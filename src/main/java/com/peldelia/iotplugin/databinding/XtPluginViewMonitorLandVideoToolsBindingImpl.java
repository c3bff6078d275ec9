/*
 * Builds the concrete landscape tool binding. The static id table tells mapBindings which array
 * slot each identified view goes into, and the constructor hands those slots to the parent's final
 * fields in order. The layout declares no variables and observes no fields. A rebind therefore
 * only clears a dirty flag: invalidateAll sets one bit, requestRebind schedules a pass, and
 * executeBindings resets the flag to zero.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginViewMonitorLandVideoToolsBindingImpl extends XtPluginViewMonitorLandVideoToolsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is not in the table; it holds
    // the root view.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.id_fl_speaker, 1);
    sViewsWithIds.put(R.id.id_iv_open_speaker, 2);
    sViewsWithIds.put(R.id.id_ll_opening_speaker, 3);
    sViewsWithIds.put(R.id.id_iv_close_speaker, 4);
    sViewsWithIds.put(R.id.id_iv_shot_screen, 5);
    sViewsWithIds.put(R.id.id_iv_record_video, 6);
    sViewsWithIds.put(R.id.id_iv_mute, 7);
    sViewsWithIds.put(R.id.id_tx_definition_layout, 8);
    sViewsWithIds.put(R.id.id_tx_definition, 9);
    sViewsWithIds.put(R.id.id_iv_go_to_small_window, 10);
    sViewsWithIds.put(R.id.id_ptz_layout, 11);
    sViewsWithIds.put(R.id.id_full_screen_layout, 12);
  }

  public XtPluginViewMonitorLandVideoToolsBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 13 is the 12 table entries plus slot 0 for the root, so any new id needs both
    // a table entry and a larger size.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private XtPluginViewMonitorLandVideoToolsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the matching parameter type in order. For example, slot 1
    // (id_fl_speaker) becomes idFlSpeaker, slot 12 (id_full_screen_layout) becomes
    // idFullScreenLayout, and slot 0 becomes idLandVideoTool. The 0 before them is the count of
    // observed fields.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (com.peldelia.iotplugin.ui.widget.DoorbellImageView) bindings[10]
        , (com.peldelia.iotplugin.ui.widget.DoorbellImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.FrameLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[11]
        , (com.peldelia.iotplugin.ui.widget.DoorbellTextView) bindings[9]
        , (android.widget.FrameLayout) bindings[8]
        );
    // Clears the root's plain tag, which mapBindings read, and setRootTag then records this
    // binding on the root view.
    this.idLandVideoTool.setTag(null);
    setRootTag(root);
    // Lowers the flag from its all-ones start value to 0x1, so one pass is still pending after
    // construction.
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
      // Reports true from construction until executeBindings runs, because invalidateAll leaves
      // the flag at 0x1.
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
      // There are no values to apply, so clearing the flag is the whole pass. After it,
      // hasPendingBindings returns false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
