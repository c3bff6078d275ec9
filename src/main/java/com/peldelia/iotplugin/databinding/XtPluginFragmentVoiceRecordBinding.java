/*
 * Gives typed access to the two custom views of the xt_plugin_fragment_voice_record layout: a
 * record status layout and a recording wave layout. The static inflate and bind methods end in
 * ViewDataBinding.inflateInternal or bind with this layout id. The concrete subclass locates the
 * views and passes them to the constructor, which stores them in final fields.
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

public abstract class XtPluginFragmentVoiceRecordBinding extends ViewDataBinding {
  @NonNull
  public final com.peldelia.iotplugin.ui.widget.VoiceRecordStatusLayout viewRecord;

  @NonNull
  public final com.peldelia.iotplugin.ui.widget.RecordingWaveLayout viewRecordingWave;

  /**
   * Receives the two views already cast by the subclass. The local field count goes to
   * ViewDataBinding before either field is assigned.
   */
  public XtPluginFragmentVoiceRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.peldelia.iotplugin.ui.widget.VoiceRecordStatusLayout viewRecord,
      com.peldelia.iotplugin.ui.widget.RecordingWaveLayout viewRecordingWave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewRecord = viewRecord;
    this.viewRecordingWave = viewRecordingWave;
  }

  @NonNull
  public static XtPluginFragmentVoiceRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null, and forwards to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentVoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginFragmentVoiceRecordBinding bind(@NonNull View view) {
    // Expects the root view of this layout, already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentVoiceRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false a non-null root only
    // provides layout parameters.
    return ViewDataBinding.<XtPluginFragmentVoiceRecordBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_voice_record, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentVoiceRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the result is detached and has no parent layout parameters.
    return ViewDataBinding.<XtPluginFragmentVoiceRecordBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_voice_record, null, false, component);
  }

  @Deprecated
  public static XtPluginFragmentVoiceRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a ViewDataBinding, so the cast narrows it to this type.
    return (XtPluginFragmentVoiceRecordBinding)bind(component, view, R.layout.xt_plugin_fragment_voice_record);
  }
}
