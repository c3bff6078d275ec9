/*
 * Concrete binding for a test list row: a LinearLayout root holding the title TextView and the
 * dash line View. mapBindings puts the root in slot 0 and the two views with ids in slots 1 and 2.
 * The private constructor passes slots 1 and 2 to the base class, and the binding then marks
 * itself dirty. With no variables, executeBindings only clears that flag.
 */
package com.peldania.component_iotapi_plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldania.component_iotapi_plugin.R;

public class IotPluginItemGwiotTestListBindingImpl extends IotPluginItemGwiotTestListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These slot numbers must match the casts in the private constructor: slot 1 is cast to
    // TextView and slot 2 to View.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.v_dash_line, 2);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public IotPluginItemGwiotTestListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root, tv_title and v_dash_line.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private IotPluginItemGwiotTestListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        ,(TextView) bindings[1]
        ,(View) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root tag after the mapper has matched it.
    this.mboundView0.setTag(null);
    setRootTag(root);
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
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts as all ones, but invalidateAll in the constructor replaces it with 0x1 right after the
   * field initializers run.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
