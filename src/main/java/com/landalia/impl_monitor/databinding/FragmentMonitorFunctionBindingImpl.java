/*
 * Concrete binding for fragment_monitor_function. It finds the root and six id'd views once in the
 * constructor, hands them to the parent's final fields and tracks a single dirty flag.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the object's lock.
 * A rebind only clears the flag and writes nothing to the views.
 */
package com.landalia.impl_monitor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.landalia.impl_monitor.R;

public class FragmentMonitorFunctionBindingImpl extends FragmentMonitorFunctionBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
    // six ids need seven slots, which is the 7 passed in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_see_monitor, 1);
    sViewsWithIds.put(R.id.lottie_see_monitor, 2);
    sViewsWithIds.put(R.id.ehs_scroll, 3);
    sViewsWithIds.put(R.id.dl_function, 4);
    sViewsWithIds.put(R.id.view_guide, 5);
    sViewsWithIds.put(R.id.c_scroll_bar, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public FragmentMonitorFunctionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentMonitorFunctionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are read by the index given in sViewsWithIds. For example, R.id.c_scroll_bar maps to
    // 6, so bindings[6] becomes cScrollBar. Changing the map without these indexes would hand
    // views to the wrong fields or throw ClassCastException. The 0 is the count of observed local
    // fields.
    super(bindingComponent, root, 0
        , (com.landalia.custom.GwCustomScrollbar) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.fenrano.widget_dynamic_linearlayout.DynamicLinearLayout) bindings[4]
        , (com.landalia.widget_common.horizontal_scroll.GwHorizontalScrollview) bindings[3]
        , (com.airbnb.lottie.LottieAnimationView) bindings[2]
        , (android.view.View) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's plain tag once mapBindings has read it. setRootTag then records this
    // binding on the root so it can be found from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Field initializers run before the constructor body, so the all-ones start value is
        // replaced by 0x1 here. Any nonzero value means a rebind is pending.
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
    // No observable fields are registered (local field count 0), so no change ever triggers a
    // rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // With nothing to apply to views, clearing the flag is the whole rebind. After this,
    // hasPendingBindings returns false until invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
