/*
 * Concrete binding for the device list fragment layout: the constructor finds the root, list and
 * button once, hands the two named views to the superclass and marks the binding dirty. Nothing is
 * bound to data, so a rebind only clears the dirty flag.
 */
package com.peldania.component_device_share.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldania.component_device_share.R;

public class DevShareFragmentDevListBindingImpl extends DevShareFragmentDevListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The list comes first in the layout and gets slot 1, and the button gets slot 2; slot 0 is
    // the root.
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.btn_next, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public DevShareFragmentDevListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DevShareFragmentDevListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass takes the button first, so slot 2 goes to btnNext and slot 1 to recyclerView,
    // the reverse of the table.
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (RecyclerView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Keeps this binding findable from the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Setting the flag before requestRebind makes hasPendingBindings report true until
    // executeBindings runs.
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable fields, no change is handled.
    switch (localFieldId) {
        default:
            return false;
    }
  }
}
