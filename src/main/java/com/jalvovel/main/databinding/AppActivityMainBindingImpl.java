/*
 * Concrete binding for the main layout. mapBindings collects three views, and slot 0, the root,
 * doubles as the activityContainer field. There are no variables, so setVariable accepts any id
 * without storing anything, and executeBindings only clears the dirty flags. invalidateAll in the
 * constructor marks the binding dirty and requests a rebind.
 */
package com.jalvovel.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalvovel.main.R;

public class AppActivityMainBindingImpl extends AppActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.menu_frame, 1);
    // Slots 1 and 2 are taken by these two ids and slot 0 by the root, giving the 3 slots passed
    // to mapBindings below.
    sViewsWithIds.put(R.id.tab_layout_main, 2);
  }

  public AppActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AppActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.FrameLayout) bindings[1]
      , (com.google.android.material.tabs.TabLayout) bindings[2]
      );
    // The container is the root view, so clearing its tag here comes just before setRootTag ties
    // the root to this binding.
    this.activityContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit is enough because the layout has no variables to track separately.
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
    // Returns true for every variableId, even though no variable is stored.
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
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
