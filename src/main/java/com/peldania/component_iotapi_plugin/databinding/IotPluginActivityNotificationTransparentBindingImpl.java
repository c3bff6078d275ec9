/*
 * Concrete binding for the transparent notification layout, which has only a root LinearLayout and
 * no variables. The constructor maps the views, clears the root tag, registers itself on the root
 * and marks itself dirty; executeBindings then only resets that flag.
 */
package com.peldania.component_iotapi_plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IotPluginActivityNotificationTransparentBindingImpl extends IotPluginActivityNotificationTransparentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout mboundView0;

  public IotPluginActivityNotificationTransparentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for one slot, which holds the root; with no includes and no ids nothing else is
    // collected.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private IotPluginActivityNotificationTransparentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the layout tag that the mapper checked, now that the view is bound.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only dirty bit; requestRebind then schedules executeBindings.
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

  /**
   * This initializer runs after the super constructor returns, so the constructor's invalidateAll
   * then narrows it to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
