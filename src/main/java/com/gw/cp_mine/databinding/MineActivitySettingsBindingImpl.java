/*
 * Makes the settings binding concrete. The constructor has mapBindings gather the layout's views
 * into a three-slot array, passes the title bar and list to the base type, and keeps the root
 * LinearLayout itself. The layout declares no variables, so mDirtyFlags is the only state.
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it without
 * touching any view.
 */
package com.gw.cp_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_mine.R;

public class MineActivitySettingsBindingImpl extends MineActivitySettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, which
    // needs no id entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_title, 1);
    sViewsWithIds.put(R.id.rv_setting_list, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set. The constructor's call to invalidateAll then narrows it to 1.
   */
  private long mDirtyFlags = -1L;

  public MineActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 3 covers the root plus the two views listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MineActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (com.peldania.lib_widget.title.AppTitle) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Drops the tag that mapBindings read from the root. setRootTag then links the root view to
    // this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value reports a pending pass until executeBindings runs.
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
    // Accepts every variable id and stores nothing, since the layout has no variables.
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
      // Clearing the flag is the whole pass, so hasPendingBindings returns false afterwards.
      mDirtyFlags = 0;
    }
  }
}
