/*
 * Declares typed, non-null references to the views of the fragment_monitor_vertical_full_screen
 * layout, along with static factories that produce them. A caller either inflates the layout
 * through an inflate overload or attaches to an already-inflated view through bind. Both paths go
 * through ViewDataBinding, which builds the concrete subclass. That subclass locates each view and
 * hands it to this class's constructor. Each field is final and assigned once there, so a binding
 * keeps the same view objects for its whole life. Overloads without a component argument forward
 * DataBindingUtil's default component to the overload that takes one.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.impl_monitor.R;
import com.landalia.impl_monitor.ui.widget.DragableLinearLayout;
import com.landalia.impl_monitor.ui.widget.MonitorStatusView;
import com.landalia.impl_monitor.ui.widget.VerticalMonitorVideoViewContainer;
import com.landalia.impl_monitor.ui.widget.monitor_talking.MonitorTalkingView;
import com.landalia.impl_monitor.ui.widget.ptz_control.PtzControlPanel;
import com.landalia.monitor_seekbar.GwMonitorSeekBar;
import com.landalia.widget_common.seekbar.ArcSeekBar;
import com.landalia.widget_common.widget.AIDefinitionProcessView;
import com.landalia.widget_common.widget.AnimalPathView;
import com.landalia.widget_common.widget.TouchWatchFrameLayout;

/**
 * Abstract so that a layout-specific subclass supplies the rebinding hooks, while callers depend
 * only on the view fields declared here.
 */
public abstract class FragmentMonitorVerticalFullScreenBinding extends ViewDataBinding {
  @NonNull
  public final ArcSeekBar arcSeekBar;

  /**
   * Filled from slot 1 of the subclass's mapped views, because big_container is mapped to 1.
   */
  @NonNull
  public final VerticalMonitorVideoViewContainer bigContainer;

  @NonNull
  public final ConstraintLayout clGuide;

  @NonNull
  public final ConstraintLayout clOptPanel;

  @NonNull
  public final FrameLayout flPtzController;

  @NonNull
  public final PtzControlPanel iotCfv;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivPtzControlIcon;

  @NonNull
  public final LottieAnimationView ivRecord;

  @NonNull
  public final ImageView ivSnapShot;

  @NonNull
  public final ImageView ivViewModeIcon;

  @NonNull
  public final LinearLayout llBtttomMenu;

  @NonNull
  public final LinearLayout llMonitorMenu;

  @NonNull
  public final DragableLinearLayout llSubCamera;

  @NonNull
  public final RadioButton rbViewModePanoMix;

  @NonNull
  public final RadioButton rbViewModePmCylinder;

  @NonNull
  public final RadioButton rbViewModePmFourScreen;

  @NonNull
  public final RadioButton rbViewModePmHalfSphere;

  @NonNull
  public final RadioButton rbViewModePmScroll;

  @NonNull
  public final RadioGroup rgViewMode;

  @NonNull
  public final GwMonitorSeekBar seekZoom;

  @NonNull
  public final TextView tvDefinition;

  @NonNull
  public final AppCompatTextView tvDevicePts;

  @NonNull
  public final AppCompatTextView tvGuide;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final AppCompatTextView tvToastBottom;

  @NonNull
  public final AppCompatTextView tvToastCenter;

  /**
   * The layout's root view, taken from slot 0 of the mapped views rather than from an id entry,
   * unlike the other fields.
   */
  @NonNull
  public final TouchWatchFrameLayout twflFrameRoot;

  @NonNull
  public final AIDefinitionProcessView vAiDefinitionProgress;

  @NonNull
  public final AnimalPathView vAnimalPath;

  @NonNull
  public final View vLandScape;

  @NonNull
  public final MonitorStatusView vMonitorStatus;

  @NonNull
  public final View vPtzControlSpace;

  @NonNull
  public final View vStatusHeight;

  @NonNull
  public final View vViewModeSpace;

  @NonNull
  public final MonitorTalkingView viewTalking;

  /**
   * Stores every argument unchanged in the field of the same name. Five RadioButton, four
   * ImageView and four plain View parameters sit side by side, so a caller that swaps two of the
   * same type still compiles but wires the wrong view to a field.
   */
  public FragmentMonitorVerticalFullScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ArcSeekBar arcSeekBar, VerticalMonitorVideoViewContainer bigContainer,
      ConstraintLayout clGuide, ConstraintLayout clOptPanel, FrameLayout flPtzController,
      PtzControlPanel iotCfv, ImageView ivMute, ImageView ivPtzControlIcon,
      LottieAnimationView ivRecord, ImageView ivSnapShot, ImageView ivViewModeIcon,
      LinearLayout llBtttomMenu, LinearLayout llMonitorMenu, DragableLinearLayout llSubCamera,
      RadioButton rbViewModePanoMix, RadioButton rbViewModePmCylinder,
      RadioButton rbViewModePmFourScreen, RadioButton rbViewModePmHalfSphere,
      RadioButton rbViewModePmScroll, RadioGroup rgViewMode, GwMonitorSeekBar seekZoom,
      TextView tvDefinition, AppCompatTextView tvDevicePts, AppCompatTextView tvGuide,
      TextView tvLive, TextView tvRecordTime, AppCompatTextView tvToastBottom,
      AppCompatTextView tvToastCenter, TouchWatchFrameLayout twflFrameRoot,
      AIDefinitionProcessView vAiDefinitionProgress, AnimalPathView vAnimalPath, View vLandScape,
      MonitorStatusView vMonitorStatus, View vPtzControlSpace, View vStatusHeight,
      View vViewModeSpace, MonitorTalkingView viewTalking) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass in
    // this module passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.arcSeekBar = arcSeekBar;
    this.bigContainer = bigContainer;
    this.clGuide = clGuide;
    this.clOptPanel = clOptPanel;
    this.flPtzController = flPtzController;
    this.iotCfv = iotCfv;
    this.ivMute = ivMute;
    this.ivPtzControlIcon = ivPtzControlIcon;
    this.ivRecord = ivRecord;
    this.ivSnapShot = ivSnapShot;
    this.ivViewModeIcon = ivViewModeIcon;
    this.llBtttomMenu = llBtttomMenu;
    this.llMonitorMenu = llMonitorMenu;
    this.llSubCamera = llSubCamera;
    this.rbViewModePanoMix = rbViewModePanoMix;
    this.rbViewModePmCylinder = rbViewModePmCylinder;
    this.rbViewModePmFourScreen = rbViewModePmFourScreen;
    this.rbViewModePmHalfSphere = rbViewModePmHalfSphere;
    this.rbViewModePmScroll = rbViewModePmScroll;
    this.rgViewMode = rgViewMode;
    this.seekZoom = seekZoom;
    this.tvDefinition = tvDefinition;
    this.tvDevicePts = tvDevicePts;
    this.tvGuide = tvGuide;
    this.tvLive = tvLive;
    this.tvRecordTime = tvRecordTime;
    this.tvToastBottom = tvToastBottom;
    this.tvToastCenter = tvToastCenter;
    this.twflFrameRoot = twflFrameRoot;
    this.vAiDefinitionProgress = vAiDefinitionProgress;
    this.vAnimalPath = vAnimalPath;
    this.vLandScape = vLandScape;
    this.vMonitorStatus = vMonitorStatus;
    this.vPtzControlSpace = vPtzControlSpace;
    this.vStatusHeight = vStatusHeight;
    this.vViewModeSpace = vViewModeSpace;
    this.viewTalking = viewTalking;
  }

  /**
   * DataBindingUtil's default component is null unless the app has installed one, so most calls
   * pass null through here.
   */
  @NonNull
  public static FragmentMonitorVerticalFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMonitorVerticalFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. With attachToRoot true the new
    // view is added to root. A non-null root with false only supplies layout params for the
    // inflated root.
    return ViewDataBinding.<FragmentMonitorVerticalFullScreenBinding>inflateInternal(inflater, R.layout.fragment_monitor_vertical_full_screen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMonitorVerticalFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component; the overload below inflates without any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMonitorVerticalFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and its layout
    // params are not resolved against any parent, so the caller must add it to a hierarchy itself.
    return ViewDataBinding.<FragmentMonitorVerticalFullScreenBinding>inflateInternal(inflater, R.layout.fragment_monitor_vertical_full_screen, null, false, component);
  }

  public static FragmentMonitorVerticalFullScreenBinding bind(@NonNull View view) {
    // Expects a view already inflated from this same layout; it creates no new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMonitorVerticalFullScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by this layout id and the result is cast to this type, so the view must
    // carry this layout's binding tags.
    return (FragmentMonitorVerticalFullScreenBinding)bind(component, view, R.layout.fragment_monitor_vertical_full_screen);
  }
}
