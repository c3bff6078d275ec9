/*
 * Wraps the single SeekBar, sbVolume, of the xt_plugin_view_volume_control layout and provides
 * static factories that inflate the layout or bind an existing tree to it. The short overloads
 * fill in DataBindingUtil's default component and delegate to the overloads that take one. Those
 * call ViewDataBinding's inflateInternal or bind with the layout id and cast the result to this
 * class.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginViewVolumeControlBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.SeekBar sbVolume;

  /**
   * _localFieldCount passes through to ViewDataBinding; sbVolume is stored as given and never
   * reassigned.
   */
  public XtPluginViewVolumeControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.SeekBar sbVolume) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sbVolume = sbVolume;
  }

  @NonNull
  public static XtPluginViewVolumeControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the returned root view stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewVolumeControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewVolumeControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewVolumeControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginViewVolumeControlBinding>inflateInternal(inflater, R.layout.xt_plugin_view_volume_control, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewVolumeControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to inflating with a null parent and attachToRoot set to false.
    return ViewDataBinding.<XtPluginViewVolumeControlBinding>inflateInternal(inflater, R.layout.xt_plugin_view_volume_control, null, false, component);
  }

  @Deprecated
  public static XtPluginViewVolumeControlBinding bind(@NonNull View view, @Nullable Object component) {
    return (XtPluginViewVolumeControlBinding)bind(component, view, R.layout.xt_plugin_view_volume_control);
  }
}
