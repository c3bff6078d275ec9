/*
 * Concrete binding for the Wi‑Fi password dialog. At construction it walks the view tree once,
 * collects the root plus nine id-tagged views into an array, and hands them to the superclass
 * fields. The layout has no bound expressions, so a dirty flag is the only state: construction
 * marks it dirty and requests a rebind, and executeBindings only clears it.
 */
package com.fenrano.widget_gw_business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.widget_common.clear_edittext.ClearEditText;
import com.fenrano.widget_gw_business.R_2;

public class DialogInputWifiPwdBindingImpl extends DialogInputWifiPwdBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, which is
   * why mapBindings is asked for 10 slots for nine ids.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R_2.id.tv_title, 1);
    sViewsWithIds.put(R_2.id.tv_wifi_name_title, 2);
    sViewsWithIds.put(R_2.id.tv_wifi_name, 3);
    sViewsWithIds.put(R_2.id.tv_wifi_password_title, 4);
    sViewsWithIds.put(R_2.id.et_wifi_password, 5);
    sViewsWithIds.put(R_2.id.ll_issue, 6);
    sViewsWithIds.put(R_2.id.tv_issue, 7);
    sViewsWithIds.put(R_2.id.tv_cancel, 8);
    sViewsWithIds.put(R_2.id.tv_confirm, 9);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1 so the binding counts as pending even before invalidateAll runs. invalidateAll
   * then sets it to 1 and executeBindings sets it to 0, always under the instance lock.
   */
  private long mDirtyFlags = -1L;

  public DialogInputWifiPwdBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DialogInputWifiPwdBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots follow the id table, not the field order. For example, tvCancel takes slot 8 and
    // tvConfirm slot 9, so any change to the table must be matched here.
    super(bindingComponent, root, 0, (ClearEditText) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag(root) stores this binding's tag on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Reports every variable id as set and stores nothing.
   */
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
}
