/*
 * Concrete binding for the message-info layout that maps its root LinearLayout and two id-carrying
 * views in one pass. With no variables or expressions to bind, its dirty-flag methods only track
 * one pending-rebind bit.
 */
package com.fenrano.impl_msg_center.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrano.impl_msg_center.R;

public class ActivityMsgInfoBindingImpl extends ActivityMsgInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ctv_title, 1);
    sViewsWithIds.put(R.id.rv_msg_info, 2);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityMsgInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 3 covers the root in slot 0 plus the two id slots from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityMsgInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts must match the layout's view types, or construction fails with ClassCastException.
    super(bindingComponent, root, 0
      , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Drops the layout tag from the root, then setRootTag records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Requests the first rebind with the flag set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single flag, 0x1L, stands for all pending work.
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
    // No expressions exist, so executing bindings only clears the pending flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
