/*
 * Concrete binding for the message-center layout. It finds the root LinearLayout and the sixteen
 * id-carrying views in one pass and hands them to ActivityMessageCenterBinding. No variables or
 * expressions are bound, so the dirty-flag methods only set and clear one pending-rebind bit, and
 * executeBindings writes no view property.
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

public class ActivityMessageCenterBindingImpl extends ActivityMessageCenterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Assigns slots 1 to 16 to the views with ids; slot 0 holds the root view.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_title, 1);
    sViewsWithIds.put(R.id.ctv_title, 2);
    sViewsWithIds.put(R.id.cl_tab, 3);
    sViewsWithIds.put(R.id.cl_system_msg, 4);
    sViewsWithIds.put(R.id.cl_system_msg_content, 5);
    sViewsWithIds.put(R.id.tv_sys_msg, 6);
    sViewsWithIds.put(R.id.tv_sys_msg_count, 7);
    sViewsWithIds.put(R.id.view_system_line, 8);
    sViewsWithIds.put(R.id.cl_active_msg, 9);
    sViewsWithIds.put(R.id.cl_active_msg_content, 10);
    sViewsWithIds.put(R.id.tv_active_msg, 11);
    sViewsWithIds.put(R.id.tv_active_msg_count, 12);
    sViewsWithIds.put(R.id.view_active_line, 13);
    sViewsWithIds.put(R.id.cl_push_tip, 14);
    sViewsWithIds.put(R.id.iv_arrow, 15);
    sViewsWithIds.put(R.id.fl_fragment, 16);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityMessageCenterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size of 17 is the sixteen id slots plus the root in slot 0. A slot number above 16
    // would not fit unless this size is raised as well.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityMessageCenterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the superclass parameter order, not slot order: clActiveMsg comes from
    // slot 9 and clPushTip from slot 14. Each cast must match the view's type in the layout, or
    // construction throws ClassCastException.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
      , (android.widget.RelativeLayout) bindings[10]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
      , (android.widget.RelativeLayout) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[2]
      , (android.widget.FrameLayout) bindings[16]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.view.View) bindings[13]
      , (android.view.View) bindings[8]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag from the root after mapping. setRootTag then records this binding on
    // the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1L is the only flag, as the mapping note at the end of the class shows.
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
    // With no expressions to evaluate, a rebind only clears the pending flag, after which
    // hasPendingBindings returns false.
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
