/*
 * Holds typed references to the views of the portrait video tool layout, the counterpart of the
 * landscape tool binding with a smaller set of views. The inflate overloads create the tree from
 * R.layout.xt_plugin_view_monitor_port_video_tools through ViewDataBinding.inflateInternal, and
 * bind wraps a tree that already exists. The final fields are set once in the constructor by the
 * concrete subclass, so after construction they can be read without any lookup.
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

public abstract class XtPluginViewMonitorPortVideoToolsBinding extends ViewDataBinding {
  @NonNull
  public final DoorbellImageView idIvDeviceVoice;

  @NonNull
  public final DoorbellImageView idIvFloatingWindow;

  @NonNull
  public final DoorbellImageView idIvFullScreen;

  @NonNull
  public final AppCompatImageView idIvShotScreen;

  @NonNull
  public final LinearLayout idPortVideoTool;

  @NonNull
  public final DoorbellTextView idTxDefinition;

  @NonNull
  public final FrameLayout idTxDefinitionLayout;

  @NonNull
  public final FrameLayout recordLayout;

  @NonNull
  public final FrameLayout videoChangeLayout;

  /**
   * Hands the component, root and observed-field count to ViewDataBinding, then keeps each view.
   * Three parameters are DoorbellImageView and three are FrameLayout, so swapping two of the same
   * type still compiles but would wire the wrong views.
   */
  public XtPluginViewMonitorPortVideoToolsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DoorbellImageView idIvDeviceVoice, DoorbellImageView idIvFloatingWindow,
      DoorbellImageView idIvFullScreen, AppCompatImageView idIvShotScreen,
      LinearLayout idPortVideoTool, DoorbellTextView idTxDefinition,
      FrameLayout idTxDefinitionLayout, FrameLayout recordLayout, FrameLayout videoChangeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idIvDeviceVoice = idIvDeviceVoice;
    this.idIvFloatingWindow = idIvFloatingWindow;
    this.idIvFullScreen = idIvFullScreen;
    this.idIvShotScreen = idIvShotScreen;
    this.idPortVideoTool = idPortVideoTool;
    this.idTxDefinition = idTxDefinition;
    this.idTxDefinitionLayout = idTxDefinitionLayout;
    this.recordLayout = recordLayout;
    this.videoChangeLayout = videoChangeLayout;
  }

  @NonNull
  public static XtPluginViewMonitorPortVideoToolsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, so this equals the deprecated overload called with
    // that component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewMonitorPortVideoToolsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back unattached, and its XML layout
    // parameters are not applied until the caller adds it somewhere.
    return ViewDataBinding.<XtPluginViewMonitorPortVideoToolsBinding>inflateInternal(inflater, R.layout.xt_plugin_view_monitor_port_video_tools, null, false, component);
  }

  @NonNull
  public static XtPluginViewMonitorPortVideoToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot true attaches the tree during inflation, and the default
    // component is filled in as above.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewMonitorPortVideoToolsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout resource is fixed, so every inflate overload yields a binding for this one
    // portrait layout.
    return ViewDataBinding.<XtPluginViewMonitorPortVideoToolsBinding>inflateInternal(inflater, R.layout.xt_plugin_view_monitor_port_video_tools, root, attachToRoot, component);
  }

  public static XtPluginViewMonitorPortVideoToolsBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, this wraps it with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginViewMonitorPortVideoToolsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever the base bind returns for this layout id, which succeeds only when that
    // binding is of this type.
    return (XtPluginViewMonitorPortVideoToolsBinding)bind(component, view, R.layout.xt_plugin_view_monitor_port_video_tools);
  }
}
