/*
 * Makes the setting row binding concrete. The constructor has mapBindings collect seven slots,
 * passes slots 1 to 6 to the base constructor and keeps slot 0, the outer ConstraintLayout, as
 * mboundView0. The layout has no variables, so the only state is mDirtyFlags: invalidateAll sets
 * it, hasPendingBindings reports it, and executeBindings clears it with no view updates.
 */
package com.gw.cp_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_mine.R;

public class MineListSettingItemBindingImpl extends MineListSettingItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The view ids take slots 1 to 6 in the order the views appear in the layout. The root sits at
    // slot 0.
    sViewsWithIds.put(R.id.cl_item, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.description, 3);
    sViewsWithIds.put(R.id.img_arrow, 4);
    sViewsWithIds.put(R.id.status, 5);
    sViewsWithIds.put(R.id.view_line, 6);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public MineListSettingItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 7 is the root plus the six mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private MineListSettingItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow field order, not slot order. For example, description is read from slot 3
    // and title from slot 2, so keep sViewsWithIds and this call in step.
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.TextView) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[4], (android.widget.TextView) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (android.view.View) bindings[6]
        );
    // The root and clItem are both ConstraintLayouts, but they are different views, in slots 0 and
    // 1.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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
    // Returns true for any id and stores nothing.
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
      // Only resets the flag, and no view of the row is changed.
      mDirtyFlags = 0;
    }
  }
}
