/*
 * Maps the inflated auto white light tree into an array by view id, casts each slot into the
 * parent's fields and tracks a single dirty bit. Construction marks the binding dirty and requests
 * a rebind. executeBindings later only clears that flag, because the class holds no variables or
 * observed fields and so has nothing to push into the views.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginFragmentAutoWhiteLightBindingImpl extends XtPluginFragmentAutoWhiteLightBinding {

  /**
   * Null, so mapBindings handles no included layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the ids
   * take slots 1 to 12.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_content_layout, 1);
    sViewsWithIds.put(R.id.auto_white_light, 2);
    sViewsWithIds.put(R.id.auto_white_light_title, 3);
    sViewsWithIds.put(R.id.auto_white_light_time, 4);
    sViewsWithIds.put(R.id.tv_brightness_title, 5);
    sViewsWithIds.put(R.id.layout_brightness_adjust, 6);
    sViewsWithIds.put(R.id.tv_brightness_adjust_title, 7);
    sViewsWithIds.put(R.id.tv_brightness_adjust_tips, 8);
    sViewsWithIds.put(R.id.barrier_brightness_adjust_title_end, 9);
    sViewsWithIds.put(R.id.skb_brightness_adjust, 10);
    sViewsWithIds.put(R.id.tv_seekbar_start_tips, 11);
    sViewsWithIds.put(R.id.tv_seekbar_end_tips, 12);
  }

  /**
   * All bits are set until the constructor's invalidateAll narrows this to the single bit 0x1;
   * zero means no rebind is pending.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  public XtPluginFragmentAutoWhiteLightBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 slots: the root at index 0 plus the twelve ids listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private XtPluginFragmentAutoWhiteLightBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Casts each slot in the parent's alphabetical parameter order, so slot 2 (auto_white_light)
    // goes first and slot 1 (id_content_layout) fifth. A wrong index here throws
    // ClassCastException or wires up the wrong view.
    super(bindingComponent, root, 0
      , (com.peldelia.iotplugin.ui.widget.SettingSwitchView) bindings[2]
      , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[4]
      , (com.peldelia.iotplugin.ui.widget.DoorbellTextView) bindings[3]
      , (androidx.constraintlayout.widget.Barrier) bindings[9]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
      , (android.widget.SeekBar) bindings[10]
      , (com.peldelia.iotplugin.ui.widget.DoorbellTextView) bindings[8]
      , (com.peldelia.iotplugin.ui.widget.DoorbellTextView) bindings[7]
      , (com.peldelia.iotplugin.ui.widget.DoorbellTextView) bindings[5]
      , (com.peldelia.iotplugin.ui.widget.DoorbellTextView) bindings[12]
      , (com.peldelia.iotplugin.ui.widget.DoorbellTextView) bindings[11]
      );
    // The root NestedScrollView has no public field, so it is kept privately. Its tag is cleared
    // once mapping is done, and setRootTag then links the root to this binding.
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The dirty flags are read and written only under this instance's lock, which matches
    // hasPendingBindings and executeBindings.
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
    // Accepts any variable id and stores nothing, since the class declares no variable fields.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed (the local field count is 0), so no change can dirty the binding.
    return false;
  }

  @Override
  public void executeBindings() {
    // Only clears the dirty bit, since there are no expressions to evaluate.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
