/*
 * Finds the dialog's seven views by id through sViewsWithIds into slots 1 to 7, with the root
 * LinearLayout in slot 0, and hands them to the parent constructor. The layout has no variables or
 * observed fields, so setVariable and onFieldChange report false and executeBindings only clears
 * the dirty flags.
 */
package com.peldania.lib_widget.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.peldania.lib_widget.R;

public class GwJalvovelWidgetDialogCommBindingImpl extends GwJalvovelWidgetDialogCommBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_content, 2);
    sViewsWithIds.put(R.id.ll_input, 3);
    sViewsWithIds.put(R.id.et_input, 4);
    sViewsWithIds.put(R.id.ib_clear, 5);
    sViewsWithIds.put(R.id.fl_custom, 6);
    sViewsWithIds.put(R.id.rv_actions, 7);
  }

  /**
   * -1 marks everything dirty until the constructor's invalidateAll sets the value to 1.
   */
  private long mDirtyFlags = -1L;

  public GwJalvovelWidgetDialogCommBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots: the root plus the seven mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private GwJalvovelWidgetDialogCommBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[3], (EditText) bindings[4], (ImageButton) bindings[5], (FrameLayout) bindings[6], (RecyclerView) bindings[7]);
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
    // requestRebind schedules executeBindings, which resets the flags to 0.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until the first executeBindings.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so every id is rejected.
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
