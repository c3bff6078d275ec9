/*
 * Declares typed handles for the fragment_monitor layout: nineteen non-null final fields, each a
 * container or widget that the layout gives an id. A concrete subclass finds the views and passes
 * them to the constructor, which stores them; callers then reach each widget directly through its
 * field. The static bind and inflate overloads without a component supply DataBindingUtil's
 * default one. They delegate to deprecated forms that take the component and name
 * R.layout.fragment_monitor, casting the returned binding to this type.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.landalia.impl_monitor.R;
import com.landalia.impl_monitor.ui.widget.GMonitorDirectionControlView;
import com.landalia.impl_monitor.ui.widget.MonitorBottomControlView;
import com.landalia.impl_monitor.ui.widget.SpeakingView;
import com.landalia.impl_monitor.ui.widget.VideoStatusView;
import com.landalia.mobile_flow_tip_view.MobileFlowTipView;
import com.landalia.monitor.monitor_title_view.MonitorTitleView;
import com.landalia.widget_common.immersive.PrinodexImmersiveView;

public abstract class FragmentMonitorBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDirection;

  @NonNull
  public final ConstraintLayout clMoreFunctionControl;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final ConstraintLayout clTitleBar;

  /**
   * A FragmentContainerView, so this slot hosts a fragment rather than ordinary child views.
   */
  @NonNull
  public final FragmentContainerView fcvAlarm;

  @NonNull
  public final FrameLayout flAbnormalStatusContainer;

  @NonNull
  public final FrameLayout flPlayerContainer;

  @NonNull
  public final FrameLayout flPlayerLayerContainer;

  @NonNull
  public final FrameLayout flPlayerRoot;

  @NonNull
  public final SpeakingView ivTalking;

  /**
   * landBottomControlView and porBottomControlView share a type but are distinct views under
   * separate ids, so each has to be updated on its own.
   */
  @NonNull
  public final MonitorBottomControlView landBottomControlView;

  @NonNull
  public final MonitorBottomControlView porBottomControlView;

  @NonNull
  public final RelativeLayout rlScreenShot;

  @NonNull
  public final MobileFlowTipView topHintView;

  @NonNull
  public final PrinodexImmersiveView vNavigator;

  @NonNull
  public final GMonitorDirectionControlView viewDirection;

  @NonNull
  public final MonitorTitleView viewLandMonitorTitle;

  @NonNull
  public final VideoStatusView viewVideoStatus;

  /**
   * Parameters arrive in alphabetical field order, not in the order the views appear in the
   * layout. The subclass must pass each view in the matching position or a field will hold the
   * wrong widget. Several parameters share a type (five ConstraintLayouts, four FrameLayouts), so
   * type checking will not catch a swap. _localFieldCount is the number of observed fields the
   * base class tracks.
   */
  public FragmentMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDirection, ConstraintLayout clMoreFunctionControl, ConstraintLayout clRoot,
      ConstraintLayout clStatus, ConstraintLayout clTitleBar, FragmentContainerView fcvAlarm,
      FrameLayout flAbnormalStatusContainer, FrameLayout flPlayerContainer,
      FrameLayout flPlayerLayerContainer, FrameLayout flPlayerRoot, SpeakingView ivTalking,
      MonitorBottomControlView landBottomControlView, MonitorBottomControlView porBottomControlView,
      RelativeLayout rlScreenShot, MobileFlowTipView topHintView, PrinodexImmersiveView vNavigator,
      GMonitorDirectionControlView viewDirection, MonitorTitleView viewLandMonitorTitle,
      VideoStatusView viewVideoStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDirection = clDirection;
    this.clMoreFunctionControl = clMoreFunctionControl;
    this.clRoot = clRoot;
    this.clStatus = clStatus;
    this.clTitleBar = clTitleBar;
    this.fcvAlarm = fcvAlarm;
    this.flAbnormalStatusContainer = flAbnormalStatusContainer;
    this.flPlayerContainer = flPlayerContainer;
    this.flPlayerLayerContainer = flPlayerLayerContainer;
    this.flPlayerRoot = flPlayerRoot;
    this.ivTalking = ivTalking;
    this.landBottomControlView = landBottomControlView;
    this.porBottomControlView = porBottomControlView;
    this.rlScreenShot = rlScreenShot;
    this.topHintView = topHintView;
    this.vNavigator = vNavigator;
    this.viewDirection = viewDirection;
    this.viewLandMonitorTitle = viewLandMonitorTitle;
    this.viewVideoStatus = viewVideoStatus;
  }

  /**
   * Binds an already inflated view tree using the default component; the view must be the root of
   * a fragment_monitor layout for the cast to hold.
   */
  public static FragmentMonitorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMonitorBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMonitorBinding)bind(component, view, R.layout.fragment_monitor);
  }

  @Deprecated
  @NonNull
  public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. Either way, the binding for the
    // fragment_monitor tree is returned.
    return (FragmentMonitorBinding)inflateInternal(inflater, R.layout.fragment_monitor, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is detached and its root ignores layout
    // parameters a parent would supply.
    return (FragmentMonitorBinding)inflateInternal(inflater, R.layout.fragment_monitor, null, false, component);
  }
}
