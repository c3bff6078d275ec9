/*
 * Concrete binding for the permission setting layout: the constructor looks up the root, title and
 * list views once and hands the title and list to the superclass. Nothing observable or variable
 * is bound, so the only state is a dirty flag that invalidateAll sets and executeBindings clears.
 * No method here changes a view after construction.
 */
package com.peldania.component_device_share.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldania.component_device_share.R;
import com.peldania.lib_widget.title.AppTitle;

public class DevShareActivityPermissionSettingBindingImpl extends DevShareActivityPermissionSettingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // Slot numbers for the id lookup; slot 0 is the root, so the title gets 1 and the list 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_title, 1);
    sViewsWithIds.put(R.id.rv_setting, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Non-zero means a rebind is pending; the constructor's call to invalidateAll replaces the
   * initial -1 with 1.
   */
  private long mDirtyFlags = -1L;

  public DevShareActivityPermissionSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root plus the two ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DevShareActivityPermissionSettingBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppTitle) bindings[1]
        , (RecyclerView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so it can be found again from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is changed under the lock, while requestRebind runs outside it.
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

  /**
   * Returns true for any id and keeps nothing, since this layout binds no variables.
   */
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
    switch (localFieldId) {
        default:
            return false;
    }
  }
}
