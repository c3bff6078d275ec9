/*
 * Finds the views of the not-open-free layout and tracks whether a rebind is pending. mapBindings
 * walks the inflated tree into a five-slot array. The private constructor gives slots 1 to 4 to
 * the parent's fields and keeps slot 0 as the root FrameLayout. The layout binds no variables, so
 * the dirty flag is the only state: invalidateAll sets it and calls requestRebind, and
 * executeBindings only clears it.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginViewNotOpenFreeBindingImpl extends XtPluginViewNotOpenFreeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its array slot. For example, id_get_tv maps to 4, so bindings[4] becomes
   * idGetTv.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.id_root_layout, 1);
    sViewsWithIds.put(R.id.id_no_event_iv, 2);
    sViewsWithIds.put(R.id.id_no_data_tv, 3);
    sViewsWithIds.put(R.id.id_get_tv, 4);
  }

  @NonNull
  private final FrameLayout frameRoot;

  /**
   * Starts with all bits set, so a binding is pending from construction on. Any nonzero value
   * counts as pending.
   */
  private long mDirtyFlags = -1L;

  public XtPluginViewNotOpenFreeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 5 covers the root at slot 0 plus the four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private XtPluginViewNotOpenFreeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[2], (LinearLayout) bindings[1]
        );
    this.frameRoot = (FrameLayout) bindings[0];
    // Clears the root's plain tag. setRootTag then attaches this binding to the root view.
    this.frameRoot.setTag(null);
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
      // Stores nothing and returns true for every id.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing needs updating, so running the bindings only resets the flag.
      mDirtyFlags = 0;
    }
  }
}
