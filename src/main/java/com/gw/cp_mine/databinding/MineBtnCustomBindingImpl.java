/*
 * Makes the custom button binding concrete. The constructor has mapBindings collect the root
 * LinearLayoutCompat and three id'd views into four slots, hands the three views to the base
 * constructor and keeps the root. The layout has no variables, so a rebind pass only clears
 * mDirtyFlags. invalidateAll sets it and hasPendingBindings reports it.
 */
package com.gw.cp_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_mine.R;

public class MineBtnCustomBindingImpl extends MineBtnCustomBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the order of the views in the layout, not the field order, so
    // view_red_point takes slot 2 and tv_text takes slot 3.
    sViewsWithIds.put(R.id.img_icon, 1);
    sViewsWithIds.put(R.id.view_red_point, 2);
    sViewsWithIds.put(R.id.tv_text, 3);
  }

  @NonNull
  private final LinearLayoutCompat mboundView0;

  private long mDirtyFlags = -1L;

  public MineBtnCustomBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 4 is the root plus the three mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MineBtnCustomBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example, tvText is read from slot 3 and viewRedPoint from slot 2. The argument order
    // follows the base constructor, so adding a view means updating both sViewsWithIds and this
    // call.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[3], (android.view.View) bindings[2]
        );
    this.mboundView0 = (LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    // Registers this binding on the root view after its old tag has been cleared.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Marks one pending pass, and requestRebind then schedules it.
      mDirtyFlags = 1L;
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
    // Returns true for any id and keeps nothing, because no variables exist.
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
      // No view is updated here. The pass only resets the dirty flag.
      mDirtyFlags = 0;
    }
  }
}
