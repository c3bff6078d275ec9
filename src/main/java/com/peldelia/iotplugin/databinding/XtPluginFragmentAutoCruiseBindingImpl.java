/*
 * Concrete auto cruise binding. Its constructor maps the tree once into a seven-slot array and
 * passes slots 1 to 6 to the parent. It keeps slot 0, the NestedScrollView root, in a private
 * field. With no variables, includes or observed fields, the dirty flag only marks that the first
 * pass is due, and executeBindings clears it without touching any view.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

  public class XtPluginFragmentAutoCruiseBindingImpl extends XtPluginFragmentAutoCruiseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These entries fill slots 1 to 6. Slot 0 holds the root.
    sViewsWithIds.put(R.id.id_content_layout, 1);
    sViewsWithIds.put(R.id.auto_cruise, 2);
    sViewsWithIds.put(R.id.auto_cruise_title, 3);
    sViewsWithIds.put(R.id.auto_cruise_time, 4);
    sViewsWithIds.put(R.id.auto_cruise_stay_time, 5);
    sViewsWithIds.put(R.id.auto_cruise_way, 6);
  }
  // views
  @NonNull
  private final NestedScrollView mboundView0;

  public XtPluginFragmentAutoCruiseBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private XtPluginFragmentAutoCruiseBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.peldelia.iotplugin.ui.widget.SettingSwitchView) bindings[2]
        , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[5]
        , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[4]
        , (com.peldelia.iotplugin.ui.widget.DoorbellTextView) bindings[3]
        , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
    // The root is kept here because the parent's fields do not include it. Its tag is cleared
    // because the tag served only to find this view during mapping.
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces the all-ones start value with the single full-pass bit.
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
    // The switch is empty because there are 0 local fields and nothing is observed, so every call
    // returns false.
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
