/*
 * Typed holder for the monitor layout. It exposes each view that has an id as a final field,
 * including two nested bindings for the portrait and landscape video tool layouts, which the Impl
 * places inside the FrameLayout field. Inflate overloads route to inflateInternal with the monitor
 * layout's resource id, with or without a parent. Bind overloads look up an existing view's
 * binding by that same id, and the single-argument forms supply DataBindingUtil's default
 * component. Every field is assigned once, in the constructor called by the Impl, and never
 * changes.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.WeltViewDragLayout;
import com.peldelia.iotplugin.ui.widget.ZoomLayout;
import com.peldelia.iotplugin.ui.widget.controlview.DirectionControlView;
import com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout;

public abstract class XtPluginViewIotMonitorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Group groupCameraLensTypeTips;

  @NonNull
  public final AppCompatTextView idDefinitionTv;

  @NonNull
  public final DirectionControlView idLandDirectionControlView;

  /**
   * A nested binding rather than a view. The included layout's root and fields are reached through
   * it, and the enclosing binding drives its rebinds.
   */
  @NonNull
  public final XtPluginViewMonitorLandVideoToolsBinding idLandVideoTool;

  @NonNull
  public final AppCompatImageView idNetworkRecommendClose;

  @NonNull
  public final LinearLayout idNetworkRecommendLayout;

  @NonNull
  public final PlayStatusLayout idPlayLoadAnimView;

  @NonNull
  public final WeltViewDragLayout idPlayerLayout;

  /**
   * The portrait counterpart of idLandVideoTool, held the same way as a nested binding with its
   * own fields.
   */
  @NonNull
  public final XtPluginViewMonitorPortVideoToolsBinding idPortVideoTool;

  /**
   * The container that holds both included tool layouts; it sits at slot 1 of the mapped array.
   */
  @NonNull
  public final FrameLayout idVideoToolsLayout;

  /**
   * The layout's root, at slot 0 of the mapped array, so it is the same view as getRoot().
   */
  @NonNull
  public final ConstraintLayout rootIotMonitorLayout;

  @NonNull
  public final AppCompatTextView tvCloseUpTips;

  @NonNull
  public final AppCompatTextView tvFullViewTips;

  @NonNull
  public final AppCompatTextView tvScaleCloseUpTips;

  @NonNull
  public final AppCompatTextView tvScaleFullViewTips;

  @NonNull
  public final AppCompatTextView tvScaleTips;

  @NonNull
  public final ZoomLayout zoomLayout;

  /**
   * Views arrive in this parameter order, and the Impl casts each array slot to match it. Two
   * neighbouring parameters of the same type, such as the text views, would take each other's view
   * silently if the order were swapped.
   */
  public XtPluginViewIotMonitorLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupCameraLensTypeTips, AppCompatTextView idDefinitionTv,
      DirectionControlView idLandDirectionControlView,
      XtPluginViewMonitorLandVideoToolsBinding idLandVideoTool,
      AppCompatImageView idNetworkRecommendClose, LinearLayout idNetworkRecommendLayout,
      PlayStatusLayout idPlayLoadAnimView, WeltViewDragLayout idPlayerLayout,
      XtPluginViewMonitorPortVideoToolsBinding idPortVideoTool, FrameLayout idVideoToolsLayout,
      ConstraintLayout rootIotMonitorLayout, AppCompatTextView tvCloseUpTips,
      AppCompatTextView tvFullViewTips, AppCompatTextView tvScaleCloseUpTips,
      AppCompatTextView tvScaleFullViewTips, AppCompatTextView tvScaleTips,
      ZoomLayout zoomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupCameraLensTypeTips = groupCameraLensTypeTips;
    this.idDefinitionTv = idDefinitionTv;
    this.idLandDirectionControlView = idLandDirectionControlView;
    this.idLandVideoTool = idLandVideoTool;
    this.idNetworkRecommendClose = idNetworkRecommendClose;
    this.idNetworkRecommendLayout = idNetworkRecommendLayout;
    this.idPlayLoadAnimView = idPlayLoadAnimView;
    this.idPlayerLayout = idPlayerLayout;
    this.idPortVideoTool = idPortVideoTool;
    this.idVideoToolsLayout = idVideoToolsLayout;
    this.rootIotMonitorLayout = rootIotMonitorLayout;
    this.tvCloseUpTips = tvCloseUpTips;
    this.tvFullViewTips = tvFullViewTips;
    this.tvScaleCloseUpTips = tvScaleCloseUpTips;
    this.tvScaleFullViewTips = tvScaleFullViewTips;
    this.tvScaleTips = tvScaleTips;
    this.zoomLayout = zoomLayout;
  }

  @NonNull
  public static XtPluginViewIotMonitorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewIotMonitorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XtPluginViewIotMonitorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach give a detached root with no parent layout params.
    return ViewDataBinding.<XtPluginViewIotMonitorLayoutBinding>inflateInternal(inflater, R.layout.xt_plugin_view_iot_monitor_layout, null, false, component);
  }

  @NonNull
  public static XtPluginViewIotMonitorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true, in which case the inflated
    // tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XtPluginViewIotMonitorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginViewIotMonitorLayoutBinding>inflateInternal(inflater, R.layout.xt_plugin_view_iot_monitor_layout, root, attachToRoot, component);
  }

  @Deprecated
  public static XtPluginViewIotMonitorLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an already-inflated view by this layout's resource id and casts the
    // result to this type.
    return (XtPluginViewIotMonitorLayoutBinding)bind(component, view, R.layout.xt_plugin_view_iot_monitor_layout);
  }
}
