/*
 * Concrete binding for the landscape playback control row. It has no variables and no observed
 * fields. The constructor maps eleven slots by id, from the root LinearLayout at 0 to the popup
 * view at 10. It passes ten of them to the superclass in field order and keeps the root privately.
 * Its one dirty bit is set by invalidateAll and cleared by executeBindings, and hasPendingBindings
 * reports whether that bit is set.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.R_2;

public class LayoutPlaybackLandFunctionViewBindingImpl extends LayoutPlaybackLandFunctionViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 10 follow the listed order, and slot 0 is the root, so mapBindings is asked for
    // 11. For example, iv_divide at 9 becomes the first constructor argument.
    sViewsWithIds.put(R_2.id.iv_land_back, 1);
    sViewsWithIds.put(R_2.id.iv_play_pause, 2);
    sViewsWithIds.put(R_2.id.tv_play_rate, 3);
    sViewsWithIds.put(R_2.id.iv_panorama, 4);
    sViewsWithIds.put(R_2.id.iv_playback_mute, 5);
    sViewsWithIds.put(R_2.id.iv_record, 6);
    sViewsWithIds.put(R_2.id.tv_record_time, 7);
    sViewsWithIds.put(R_2.id.iv_snap, 8);
    sViewsWithIds.put(R_2.id.iv_divide, 9);
    sViewsWithIds.put(R_2.id.v_ai_definition_pop, 10);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starting at -1 with every bit set keeps the binding pending before its first invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public LayoutPlaybackLandFunctionViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private LayoutPlaybackLandFunctionViewBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 0 observed fields. Each cast must match the view type at that slot in the layout, such as
    // the LottieAnimationView at 6 and the AppCompatImageView at 4.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (com.airbnb.lottie.LottieAnimationView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (com.landalia.widget_common.widget.AIDefinitionPopupItemView) bindings[10]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout's tag on the root LinearLayout before setRootTag stores this binding
    // there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 0x1 plus requestRebind schedules the single pass that executeBindings completes.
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
  public void executeBindings() {
    // With no expressions to bind, a pass only resets the flags under the lock.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }
}
