/*
 * Builds the concrete DVR settings binding. The public constructor lets mapBindings place the root
 * LinearLayout in slot 0 and five id-mapped views in slots 1 to 5. The private constructor routes
 * those slots into the base fields, keeps the root privately and marks everything dirty. With no
 * data variables, invalidation sets mDirtyFlags to 1 and requests a rebind, hasPendingBindings
 * reports whether it is nonzero, and executeBindings resets it to zero under the same lock.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.SettingJumpView;
import com.peldelia.iotplugin.ui.widget.SettingSwitchView;

public class XtPluginFragmentDvrBindingImpl extends XtPluginFragmentDvrBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These numbers are slot indexes in the bindings array, and slot 0 is left for the root.
    sViewsWithIds.put(R.id.dvr_view, 1);
    sViewsWithIds.put(R.id.id_login_device_tv, 2);
    sViewsWithIds.put(R.id.tv_account, 3);
    sViewsWithIds.put(R.id.tv_pwd, 4);
    sViewsWithIds.put(R.id.id_setting_view, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public XtPluginFragmentDvrBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root plus the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private XtPluginFragmentDvrBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the base parameter order, not slot order; for example, idSettingView
    // gets slot 5 before tvAccount gets slot 3.
    super(bindingComponent, root, 0
        , (SettingSwitchView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[5]
        , (SettingJumpView) bindings[3]
        , (SettingJumpView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared, and then the root is tagged with this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones starting value with 1, and requestRebind happens after the lock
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
      // There are no expressions to evaluate, so clearing the flags is all a rebind does.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
