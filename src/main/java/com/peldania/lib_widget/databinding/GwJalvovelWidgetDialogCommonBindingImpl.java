/*
 * Looks up the dialog's five views by id through sViewsWithIds into slots 1 to 5, with the root
 * LinearLayout in slot 0. With no variables or observed fields, setVariable and onFieldChange
 * report false and executeBindings only clears the dirty flags.
 */
package com.peldania.lib_widget.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.peldania.lib_widget.R;

public class GwJalvovelWidgetDialogCommonBindingImpl extends GwJalvovelWidgetDialogCommonBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_content, 2);
    sViewsWithIds.put(R.id.tv_line, 3);
    sViewsWithIds.put(R.id.btn_cancel, 4);
    sViewsWithIds.put(R.id.btn_sure, 5);
  }

  /**
   * -1 until the constructor's invalidateAll sets the single flag bit.
   */
  private long mDirtyFlags = -1L;

  public GwJalvovelWidgetDialogCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root plus five views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private GwJalvovelWidgetDialogCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (View) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
    ((LinearLayout) bindings[0]).setTag(null);
    // Attaches this binding to the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings, which sets the flags back to 0.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True until the first executeBindings runs.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any variable id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
