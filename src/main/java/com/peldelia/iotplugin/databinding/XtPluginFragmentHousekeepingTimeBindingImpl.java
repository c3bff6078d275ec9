/*
 * Builds the concrete housekeeping-time binding. mapBindings fills five slots: the root in slot 0
 * and four id-mapped views in slots 1 to 4. The private constructor passes all five slots, root
 * included, to the base fields, so idRootLayout and the root view are the same object.
 * mDirtyFlags, guarded by this object's lock, is set by invalidateAll and cleared by
 * executeBindings, and no views are updated.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.SettingJumpView;

public class XtPluginFragmentHousekeepingTimeBindingImpl extends XtPluginFragmentHousekeepingTimeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // id_root_layout is absent from this map because the root always fills slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_content_layout, 1);
    sViewsWithIds.put(R.id.sjv_repeat, 2);
    sViewsWithIds.put(R.id.sjv_start_time, 3);
    sViewsWithIds.put(R.id.sjv_end_time, 4);
  }

  public XtPluginFragmentHousekeepingTimeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root plus the four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private XtPluginFragmentHousekeepingTimeBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The arguments follow the base order, so slot 0 becomes idRootLayout and slot 4, the end-time
    // view, comes before slots 2 and 3.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (FrameLayout) bindings[0]
        , (SettingJumpView) bindings[4]
        , (SettingJumpView) bindings[2]
        , (SettingJumpView) bindings[3]
        );
    // idRootLayout is the root, so its tag is cleared here before setRootTag tags it with this
    // binding.
    this.idRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones starting value with 1, and the rebind is requested after the lock
        // is released.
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
    synchronized(this) {
      // There are no expressions, so a rebind only marks the binding as current.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
