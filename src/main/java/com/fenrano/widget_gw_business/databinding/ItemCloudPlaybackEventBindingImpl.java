/*
 * Concrete binding for the cloud playback event item. It collects the root and fifteen id-tagged
 * views in one tree walk and passes them, reordered, to the superclass constructor. The layout
 * binds no expressions, so its only state is a dirty flag. The constructor sets the flag and
 * requests a rebind, hasPendingBindings reads it, and executeBindings clears it.
 */
package com.fenrano.widget_gw_business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.landalia.alarm_seek_bar.AlarmSeekBar;
import com.landalia.undispathchrecycler.UnDispatchRecyclerView;
import com.fenrano.widget_gw_business.R_2;

public class ItemCloudPlaybackEventBindingImpl extends ItemCloudPlaybackEventBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Fifteen ids mapped to slots 1 through 15. Slot 0 holds the root, so mapBindings is called with
   * 16.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R_2.id.cl_cloud_playback_event, 1);
    sViewsWithIds.put(R_2.id.card_view, 2);
    sViewsWithIds.put(R_2.id.cl_event, 3);
    sViewsWithIds.put(R_2.id.iv_event, 4);
    sViewsWithIds.put(R_2.id.iv_break_event, 5);
    sViewsWithIds.put(R_2.id.tv_event_time, 6);
    sViewsWithIds.put(R_2.id.iv_break_event_qa, 7);
    sViewsWithIds.put(R_2.id.iv_event_type, 8);
    sViewsWithIds.put(R_2.id.video_seek, 9);
    sViewsWithIds.put(R_2.id.view_select_mask, 10);
    sViewsWithIds.put(R_2.id.iv_event_select, 11);
    sViewsWithIds.put(R_2.id.rv_cloud_event_type, 12);
    sViewsWithIds.put(R_2.id.cl_sdcard_playback_event, 13);
    sViewsWithIds.put(R_2.id.tv_time, 14);
    sViewsWithIds.put(R_2.id.rv_local_event_type, 15);
  }

  /**
   * Starts at -1 so the binding reads as pending before the first invalidateAll. It is then 1
   * until executeBindings resets it to 0, and every access holds the instance lock.
   */
  private long mDirtyFlags = -1L;

  public ItemCloudPlaybackEventBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ItemCloudPlaybackEventBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The root in slot 0 becomes clItemAlarm, so no separate root field exists. The other casts
    // must match the view types at slots 1 to 15, or construction fails with ClassCastException.
    super(bindingComponent, root, 0, (MaterialCardView) bindings[2], (LinearLayout) bindings[1], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[13], (ImageView) bindings[5], (ImageView) bindings[7], (ImageView) bindings[4], (AppCompatImageView) bindings[11], (ImageView) bindings[8], (UnDispatchRecyclerView) bindings[12], (UnDispatchRecyclerView) bindings[15], (TextView) bindings[6], (AppCompatTextView) bindings[14], (AlarmSeekBar) bindings[9], (View) bindings[10]);
    // Clears the root tag through its field, the only reference to slot 0, before setRootTag
    // stores the binding tag.
    this.clItemAlarm.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    // After marking the binding dirty, schedules a rebind outside the lock so the superclass can
    // run executeBindings later.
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
    // Nothing is bound, so running the bindings only marks them as done; hasPendingBindings then
    // returns false until the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
