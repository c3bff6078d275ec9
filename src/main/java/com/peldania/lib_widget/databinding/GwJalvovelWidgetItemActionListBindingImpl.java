/*
 * Binds the action-list item layout. The constructor finds the two child views that carry ids,
 * hands them to the parent binding and marks the binding dirty. The layout has no variables or
 * observed fields, so a rebind sets no view values and only clears the dirty flag.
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

public class GwJalvovelWidgetItemActionListBindingImpl extends GwJalvovelWidgetItemActionListBinding {
  /**
   * Maps each view id to a slot in the bindings array: split_view goes to 1 and tv_text to 2,
   * while slot 0 holds the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.split_view, 1);
    sViewsWithIds.put(R.id.tv_text, 2);
  }

  /**
   * Starts at -1, with all bits set, so the binding reports pending work until executeBindings
   * resets it to 0.
   */
  private long mDirtyFlags = -1L;

  public GwJalvovelWidgetItemActionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private GwJalvovelWidgetItemActionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
