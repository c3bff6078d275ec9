/*
 * Builds the concrete earthquake settings binding. The public constructor has mapBindings put the
 * root LinearLayout in slot 0 and five id-mapped views in slots 1 to 5. The private constructor
 * routes those slots into the base fields, keeps the root privately, then tags it and marks
 * everything dirty. Because there are no data variables, mDirtyFlags is the only state:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it under this object's
 * lock.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.PlayProgressButton;
import com.peldelia.iotplugin.ui.widget.SettingJumpView;
import com.peldelia.iotplugin.ui.widget.SettingSwitchView;

public class XtPluginFragmentEarthQuakeBindingImpl extends XtPluginFragmentEarthQuakeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers start at 1 because slot 0 is reserved for the root.
    sViewsWithIds.put(R.id.earth_quake_switch, 1);
    sViewsWithIds.put(R.id.line_terms_of_service, 2);
    sViewsWithIds.put(R.id.camera_pos_jump, 3);
    sViewsWithIds.put(R.id.early_warning_voice, 4);
    sViewsWithIds.put(R.id.btn_play, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public XtPluginFragmentEarthQuakeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root plus the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private XtPluginFragmentEarthQuakeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the base parameter order, so btnPlay comes first even though it sits in
    // slot 5.
    super(bindingComponent, root, 0
        , (PlayProgressButton) bindings[5]
        , (SettingJumpView) bindings[3]
        , (SettingJumpView) bindings[4]
        , (SettingSwitchView) bindings[1]
        , (View) bindings[2]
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
      // No expressions exist, so a rebind only marks the binding as current.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
