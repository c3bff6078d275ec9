/*
 * Maps the inflated basic setting list tree into four slots, passes slots 1 to 3 to the parent as
 * header, list and footer, and keeps the root ConstraintLayout privately. A single dirty bit is
 * set on construction and cleared by executeBindings. That method has nothing else to do, because
 * no variables or observed fields exist.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginFragmentBasicSettingListBindingImpl extends XtPluginFragmentBasicSettingListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Index order is header 1, list 2, footer 3; index 0 is the root.
    sViewsWithIds.put(R.id.llt_header, 1);
    sViewsWithIds.put(R.id.rv_setting, 2);
    sViewsWithIds.put(R.id.llt_footer, 3);
  }

  /**
   * -1 sets every bit until invalidateAll replaces it with 0x1; zero means clean.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public XtPluginFragmentBasicSettingListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private XtPluginFragmentBasicSettingListBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The parent's order is footer, header, list, so the slots go 3, 1, 2.
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
      , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag after mapping; setRootTag then links the root view to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the binding dirty and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Reports any id as set even though nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag is the whole pass, so hasPendingBindings returns false afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
