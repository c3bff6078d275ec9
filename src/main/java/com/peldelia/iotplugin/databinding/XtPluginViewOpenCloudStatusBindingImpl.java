/*
 * Finds the open-cloud-status views and tracks whether a rebind is pending. mapBindings fills a
 * five-slot array. Slot 0 is the root NestedScrollView itself, stored as idRootLayout, and slots 1
 * to 4 come from the id map. The dirty flag goes from set to cleared through invalidateAll,
 * requestRebind and executeBindings. No variables or observable fields take part.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginViewOpenCloudStatusBindingImpl extends XtPluginViewOpenCloudStatusBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Gives slot numbers for the child views. Slot 0 is left for the root.
    sViewsWithIds.put(R.id.iv_hint, 1);
    sViewsWithIds.put(R.id.tv_hint, 2);
    sViewsWithIds.put(R.id.id_reload_big_tv, 3);
    sViewsWithIds.put(R.id.id_reload_tv, 4);
  }

  /**
   * Starts with all bits set, so hasPendingBindings is true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public XtPluginViewOpenCloudStatusBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private XtPluginViewOpenCloudStatusBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots are passed in the parent's parameter order, not in slot order. For example,
    // bindings[3] is id_reload_big_tv and becomes idReloadBigTv, and bindings[0], the root,
    // becomes idRootLayout.
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (NestedScrollView) bindings[0], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
    // The root has no separate frame here, so the tag is cleared on idRootLayout. setRootTag then
    // attaches this binding to that root.
    this.idRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so this never asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
