/*
 * Holds typed references to the views of the landscape video tool layout and the static ways to
 * create them. Every inflate overload ends in ViewDataBinding.inflateInternal with the fixed
 * layout R.layout.xt_plugin_view_monitor_land_video_tools. The bind overloads instead wrap a view
 * tree that already exists. A subclass passes the views into the constructor once, and they stay
 * final after that, so callers read fields instead of looking views up.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.DoorbellImageView;
import com.peldelia.iotplugin.ui.widget.DoorbellTextView;

public abstract class XtPluginViewMonitorLandVideoToolsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout idFlSpeaker;

  @NonNull
  public final FrameLayout idFullScreenLayout;

  @NonNull
  public final AppCompatImageView idIvCloseSpeaker;

  @NonNull
  public final DoorbellImageView idIvGoToSmallWindow;

  @NonNull
  public final DoorbellImageView idIvMute;

  @NonNull
  public final AppCompatImageView idIvOpenSpeaker;

  @NonNull
  public final FrameLayout idIvRecordVideo;

  @NonNull
  public final AppCompatImageView idIvShotScreen;

  @NonNull
  public final LinearLayout idLandVideoTool;

  @NonNull
  public final LinearLayout idLlOpeningSpeaker;

  @NonNull
  public final FrameLayout idPtzLayout;

  @NonNull
  public final DoorbellTextView idTxDefinition;

  @NonNull
  public final FrameLayout idTxDefinitionLayout;

  /**
   * Passes the component, root and local field count up to ViewDataBinding unchanged, then stores
   * each view. The argument order must match the parameter list, because fields of the same type,
   * such as the FrameLayouts, can be swapped without any compile error.
   */
  public XtPluginViewMonitorLandVideoToolsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout idFlSpeaker, FrameLayout idFullScreenLayout,
      AppCompatImageView idIvCloseSpeaker, DoorbellImageView idIvGoToSmallWindow,
      DoorbellImageView idIvMute, AppCompatImageView idIvOpenSpeaker, FrameLayout idIvRecordVideo,
      AppCompatImageView idIvShotScreen, LinearLayout idLandVideoTool,
      LinearLayout idLlOpeningSpeaker, FrameLayout idPtzLayout, DoorbellTextView idTxDefinition,
      FrameLayout idTxDefinitionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idFlSpeaker = idFlSpeaker;
    this.idFullScreenLayout = idFullScreenLayout;
    this.idIvCloseSpeaker = idIvCloseSpeaker;
    this.idIvGoToSmallWindow = idIvGoToSmallWindow;
    this.idIvMute = idIvMute;
    this.idIvOpenSpeaker = idIvOpenSpeaker;
    this.idIvRecordVideo = idIvRecordVideo;
    this.idIvShotScreen = idIvShotScreen;
    this.idLandVideoTool = idLandVideoTool;
    this.idLlOpeningSpeaker = idLlOpeningSpeaker;
    this.idPtzLayout = idPtzLayout;
    this.idTxDefinition = idTxDefinition;
    this.idTxDefinitionLayout = idTxDefinitionLayout;
  }

  @NonNull
  public static XtPluginViewMonitorLandVideoToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in DataBindingUtil's default component, so callers who never set one get the same
    // result as the deprecated overload given that value.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewMonitorLandVideoToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root is detached and the
    // caller must add it to a hierarchy. With no parent, LayoutInflater does not apply the root's
    // XML layout parameters.
    return ViewDataBinding.<XtPluginViewMonitorLandVideoToolsBinding>inflateInternal(inflater, R.layout.xt_plugin_view_monitor_land_video_tools, null, false, component);
  }

  @NonNull
  public static XtPluginViewMonitorLandVideoToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null parent and attachToRoot true, the inflated tree is added to that parent in
    // the same call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewMonitorLandVideoToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this binding can only come from this one layout, whichever
    // inflate path the caller used.
    return ViewDataBinding.<XtPluginViewMonitorLandVideoToolsBinding>inflateInternal(inflater, R.layout.xt_plugin_view_monitor_land_video_tools, root, attachToRoot, component);
  }

  public static XtPluginViewMonitorLandVideoToolsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginViewMonitorLandVideoToolsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Relies on the base bind for the fixed layout id and casts its result. The cast holds only
    // when the binding made for that layout is of this type.
    return (XtPluginViewMonitorLandVideoToolsBinding)bind(component, view, R.layout.xt_plugin_view_monitor_land_video_tools);
  }
}
