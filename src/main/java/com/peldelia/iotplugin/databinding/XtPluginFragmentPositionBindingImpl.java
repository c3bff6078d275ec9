/*
 * Concrete binding for the position layout. It fills four slots from the view tree, passes three
 * to the base class, keeps the root and schedules a rebind. No variables or observed fields exist,
 * so one dirty bit is all it tracks and executeBindings only clears that bit.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginFragmentPositionBindingImpl extends XtPluginFragmentPositionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is the root, so these use slots 1 to 3 and the array needs four entries.
    sViewsWithIds.put(R.id.map_pos_layout, 1);
    sViewsWithIds.put(R.id.map_pos_tv, 2);
    sViewsWithIds.put(R.id.map_pos_iv, 3);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public XtPluginFragmentPositionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private XtPluginFragmentPositionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields. The order follows the base constructor, not slot numbers: bindings[3]
    // (map_pos_iv) comes first and becomes mapPosIv.
    super(bindingComponent, root, 0
      , (ImageView) bindings[3]
      , (LinearLayout) bindings[1]
      , (TextView) bindings[2]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root tag read during mapping. setRootTag then ties this binding to the root for
    // later lookup.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last so the rebind is requested only after every field is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-bits-set starting value with the single bit that executeBindings
        // clears.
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
    // Any variable id is accepted, nothing is stored, and the result is always true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change can mark this binding dirty.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
