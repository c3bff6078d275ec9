/*
 * Fills the fragment_monitor binding by walking the inflated tree once. sViewsWithIds gives each
 * id a slot in a 20-entry array, mapBindings places the found views there, and the private
 * constructor casts each slot to its field type for the base constructor. Slot 0 is the root
 * LinearLayout, kept privately as mboundView0 because the base class has no field for it. With no
 * variables or observed fields, the dirty flag is the only state: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.landalia.impl_monitor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public class FragmentMonitorBindingImpl extends FragmentMonitorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots run 1 to 19 with no gaps and must match the indices read in the private constructor.
    // For example, R.id.cl_direction maps to 13, and bindings[13] becomes clDirection. An id
    // absent from the inflated tree leaves its slot null, so that field would be null despite its
    // NonNull mark.
    sViewsWithIds.put(R.id.cl_root, 1);
    sViewsWithIds.put(R.id.cl_title_bar, 2);
    sViewsWithIds.put(R.id.fl_player_root, 3);
    sViewsWithIds.put(R.id.fl_player_container, 4);
    sViewsWithIds.put(R.id.fl_player_layer_container, 5);
    sViewsWithIds.put(R.id.cl_status, 6);
    sViewsWithIds.put(R.id.iv_talking, 7);
    sViewsWithIds.put(R.id.view_video_status, 8);
    sViewsWithIds.put(R.id.view_land_monitor_title, 9);
    sViewsWithIds.put(R.id.land_bottom_control_view, 10);
    sViewsWithIds.put(R.id.rl_screen_shot, 11);
    sViewsWithIds.put(R.id.fcv_alarm, 12);
    sViewsWithIds.put(R.id.cl_direction, 13);
    sViewsWithIds.put(R.id.view_direction, 14);
    sViewsWithIds.put(R.id.por_bottom_control_view, 15);
    sViewsWithIds.put(R.id.cl_more_function_control, 16);
    sViewsWithIds.put(R.id.fl_abnormal_status_container, 17);
    sViewsWithIds.put(R.id.top_hint_view, 18);
    sViewsWithIds.put(R.id.v_navigator, 19);
  }
  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentMonitorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 20 is the array length: root slot 0 plus the 19 id slots. Adding an id slot without raising
    // this count would index past the end of the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private FragmentMonitorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.fragment.app.FragmentContainerView) bindings[12]
        , (android.widget.FrameLayout) bindings[17]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[3]
        , (com.landalia.impl_monitor.ui.widget.SpeakingView) bindings[7]
        , (com.landalia.impl_monitor.ui.widget.MonitorBottomControlView) bindings[10]
        , (com.landalia.impl_monitor.ui.widget.MonitorBottomControlView) bindings[15]
        , (android.widget.RelativeLayout) bindings[11]
        , (com.landalia.mobile_flow_tip_view.MobileFlowTipView) bindings[18]
        , (com.landalia.widget_common.immersive.PrinodexImmersiveView) bindings[19]
        , (com.landalia.impl_monitor.ui.widget.GMonitorDirectionControlView) bindings[14]
        , (com.landalia.monitor.monitor_title_view.MonitorTitleView) bindings[9]
        , (com.landalia.impl_monitor.ui.widget.VideoStatusView) bindings[8]
        );
    mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the root's tag drops the layout marker mapBindings relied on; setRootTag then
    // stores this binding on the root so it can be looked up from that view.
    mboundView0.setTag(null);
    setRootTag(root);
    // Done last, once every field is assigned: marks the binding dirty and requests a rebind, so
    // hasPendingBindings returns true until executeBindings runs.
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
