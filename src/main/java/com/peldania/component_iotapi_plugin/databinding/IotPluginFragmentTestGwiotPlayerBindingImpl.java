/*
 * Concrete binding for the player test fragment layout: a ConstraintLayout root plus one
 * FrameLayout found by id. mapBindings fills a slot array, and the private constructor passes slot
 * 1 to the base class and keeps slot 0 as the root before marking the binding dirty. There are no
 * variables, so executeBindings only clears the dirty flag.
 */
package com.peldania.component_iotapi_plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldania.component_iotapi_plugin.R;

public class IotPluginFragmentTestGwiotPlayerBindingImpl extends IotPluginFragmentTestGwiotPlayerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The view with this id goes into slot 1, because slot 0 is reserved for the root.
    sViewsWithIds.put(R.id.fl_player_container, 1);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public IotPluginFragmentTestGwiotPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root and fl_player_container.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private IotPluginFragmentTestGwiotPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        ,(FrameLayout) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root tag that the mapper matched, once binding is done.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets mDirtyFlags to 0x1, replacing its all-ones initial value, and requests a rebind.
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
      mDirtyFlags = 0;
    }
  }

  private  long mDirtyFlags = 0xffffffffffffffffL;
}
