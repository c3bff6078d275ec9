/*
 * Holds typed references to the recording layout's WaveView and RuleView and gives static ways to
 * inflate that layout or bind a view from it. The plain overloads supply DataBindingUtil's default
 * component. The deprecated ones pass R.layout.xt_plugin_layout_recording to ViewDataBinding for
 * inflating or binding.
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

public abstract class XtPluginLayoutRecordingBinding extends ViewDataBinding {
  /**
   * Typed as the app's WaveView, so its own methods are callable without a cast.
   */
  @NonNull
  public final com.peldelia.iotplugin.ui.widget.WaveView viewWave;

  /**
   * Typed as the app's RuleView, so its own methods are callable without a cast.
   */
  @NonNull
  public final com.peldelia.iotplugin.ui.widget.RuleView viewRule;

  /**
   * XtPluginLayoutRecordingBindingImpl passes the views in slots 1 and 2, in this order; swapping
   * the parameters would break its casts.
   */
  public XtPluginLayoutRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.peldelia.iotplugin.ui.widget.WaveView viewWave,
      com.peldelia.iotplugin.ui.widget.RuleView viewRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewWave = viewWave;
    this.viewRule = viewRule;
  }

  @NonNull
  public static XtPluginLayoutRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the global default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginLayoutRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginLayoutRecordingBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginLayoutRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginLayoutRecordingBinding>inflateInternal(inflater, R.layout.xt_plugin_layout_recording, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginLayoutRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, no parent layout params are applied.
    return ViewDataBinding.<XtPluginLayoutRecordingBinding>inflateInternal(inflater, R.layout.xt_plugin_layout_recording, null, false, component);
  }

  @Deprecated
  public static XtPluginLayoutRecordingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from xt_plugin_layout_recording.
    return (XtPluginLayoutRecordingBinding)bind(component, view, R.layout.xt_plugin_layout_recording);
  }
}
