/*
 * Concrete binding for the event title item. One tree walk fills a five-slot array: the root plus
 * four id-tagged views. The constructor passes those views to the superclass, keeps the root as a
 * LinearLayout, and marks the binding dirty. With no expressions to evaluate, executeBindings only
 * resets the dirty flag.
 */
package com.fenrano.widget_gw_business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R_2;

public class ItemCloudPlaybackEventTitleBindingImpl extends ItemCloudPlaybackEventTitleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 4 belong to these ids and slot 0 to the root, hence the count of 5 passed to
    // mapBindings.
    sViewsWithIds.put(R_2.id.ll_time_arrow, 1);
    sViewsWithIds.put(R_2.id.tv_event_hour, 2);
    sViewsWithIds.put(R_2.id.iv_arrow, 3);
    sViewsWithIds.put(R_2.id.iv_change_mode, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1, becomes 1 after invalidateAll and 0 after executeBindings; hasPendingBindings is
   * true for any nonzero value.
   */
  private long mDirtyFlags = -1L;

  public ItemCloudPlaybackEventTitleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemCloudPlaybackEventTitleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from argument order: ivArrow comes from slot 3 and llTimeArrow from slot
    // 1, so these indices must track the id table.
    super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root is kept in its own field only so its tag can be cleared before setRootTag stores
    // the binding.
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
