/*
 * Holds typed references to the views of the fragment_monitor_view layout, plus the nested binding
 * layoutPtzGuide, and offers inflate and bind factories. Every factory goes through
 * ViewDataBinding, which builds the concrete subclass. That subclass locates each view and passes
 * it to this class's constructor, which stores it once in a final field. Overloads without a
 * component argument forward DataBindingUtil's default component.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.direction_control.IoTChangeFocusView;
import com.landalia.impl_monitor.R;
import com.landalia.impl_monitor.ui.widget.MonitorStatusView;
import com.landalia.impl_monitor.ui.widget.function_view.landscape.MonitorLandFunctionView;
import com.landalia.impl_monitor.ui.widget.function_view.portrait.MonitorPortraitFunctionView;
import com.landalia.impl_monitor.ui.widget.monitor_talking.MonitorTalkingView;
import com.landalia.record.RecordingAnimView;
import com.landalia.widget_cloud_player.CloudPlayerLayout;
import com.landalia.widget_common.scroll.GwScrollView;
import com.landalia.widget_common.seekbar.ArcSeekBar;
import com.landalia.widget_common.widget.AIDefinitionProcessView;

/**
 * Abstract so that a layout-specific subclass implements the rebinding hooks, while callers use
 * only these fields.
 */
public abstract class FragmentMonitorViewBinding extends ViewDataBinding {
  @NonNull
  public final RecordingAnimView animRecording;

  @NonNull
  public final ArcSeekBar arcSeekBar;

  @NonNull
  public final ConstraintLayout clMonitorFunction;

  @NonNull
  public final ConstraintLayout clMonitorRoot;

  /**
   * A binding object rather than a view; reach the included layout's views through its own fields.
   */
  @NonNull
  public final LayoutPtzGuideBinding layoutPtzGuide;

  @NonNull
  public final GwScrollView scrollVideo;

  @NonNull
  public final AppCompatTextView tvToastBottom;

  @NonNull
  public final AppCompatTextView tvToastCenter;

  @NonNull
  public final AIDefinitionProcessView vAiDefinitionProgress;

  @NonNull
  public final CloudPlayerLayout videoView;

  @NonNull
  public final MonitorLandFunctionView viewFunctionLand;

  @NonNull
  public final MonitorPortraitFunctionView viewPorFunction;

  @NonNull
  public final IoTChangeFocusView viewPtzChangeFocus;

  @NonNull
  public final MonitorStatusView viewStatus;

  @NonNull
  public final MonitorTalkingView viewTalking;

  /**
   * Stores every argument unchanged in the field of the same name. The two ConstraintLayout
   * parameters and the two AppCompatTextView parameters are adjacent and share a type, so swapped
   * arguments would compile but wire the wrong views.
   */
  public FragmentMonitorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecordingAnimView animRecording, ArcSeekBar arcSeekBar, ConstraintLayout clMonitorFunction,
      ConstraintLayout clMonitorRoot, LayoutPtzGuideBinding layoutPtzGuide, GwScrollView scrollVideo,
      AppCompatTextView tvToastBottom, AppCompatTextView tvToastCenter,
      AIDefinitionProcessView vAiDefinitionProgress, CloudPlayerLayout videoView,
      MonitorLandFunctionView viewFunctionLand, MonitorPortraitFunctionView viewPorFunction,
      IoTChangeFocusView viewPtzChangeFocus, MonitorStatusView viewStatus,
      MonitorTalkingView viewTalking) {
    // _localFieldCount sets how many observable fields ViewDataBinding tracks for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.animRecording = animRecording;
    this.arcSeekBar = arcSeekBar;
    this.clMonitorFunction = clMonitorFunction;
    this.clMonitorRoot = clMonitorRoot;
    this.layoutPtzGuide = layoutPtzGuide;
    this.scrollVideo = scrollVideo;
    this.tvToastBottom = tvToastBottom;
    this.tvToastCenter = tvToastCenter;
    this.vAiDefinitionProgress = vAiDefinitionProgress;
    this.videoView = videoView;
    this.viewFunctionLand = viewFunctionLand;
    this.viewPorFunction = viewPorFunction;
    this.viewPtzChangeFocus = viewPtzChangeFocus;
    this.viewStatus = viewStatus;
    this.viewTalking = viewTalking;
  }

  @NonNull
  public static FragmentMonitorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMonitorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. A non-null root with false
    // only provides layout params for the inflated root.
    return ViewDataBinding.<FragmentMonitorViewBinding>inflateInternal(inflater, R.layout.fragment_monitor_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMonitorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component; the overload below inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMonitorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached, and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<FragmentMonitorViewBinding>inflateInternal(inflater, R.layout.fragment_monitor_view, null, false, component);
  }

  public static FragmentMonitorViewBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_monitor_view; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMonitorViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout id and the result is cast to this type, so the view must
    // come from this layout.
    return (FragmentMonitorViewBinding)bind(component, view, R.layout.fragment_monitor_view);
  }
}
