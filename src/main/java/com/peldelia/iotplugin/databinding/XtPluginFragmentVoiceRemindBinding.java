/*
 * Gives typed access to the views of the xt_plugin_fragment_voice_remind layout: a setting switch,
 * a text view, two setting jump views and a recycler. Instances come only from the static inflate
 * and bind methods, which end in ViewDataBinding.inflateInternal or bind with this layout id. The
 * concrete subclass finds the views and passes them to the constructor, where they become final
 * fields. The overloads without a component supply DataBindingUtil.getDefaultComponent().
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

public abstract class XtPluginFragmentVoiceRemindBinding extends ViewDataBinding {
  @NonNull
  public final com.peldelia.iotplugin.ui.widget.SettingSwitchView ssvVoiceRemind;

  @NonNull
  public final com.peldelia.iotplugin.ui.widget.DoorbellTextView tvAddCustomVoice;

  /**
   * This field and sjvSoundRemindTime have the same widget type, so they differ only in which view
   * id the subclass maps to each.
   */
  @NonNull
  public final com.peldelia.iotplugin.ui.widget.SettingJumpView sjvTriggerEvent;

  @NonNull
  public final com.peldelia.iotplugin.ui.widget.SettingJumpView sjvSoundRemindTime;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvVoice;

  /**
   * Takes the five views in the order the subclass casts them from slots 1 to 5. The component,
   * root and local field count go to ViewDataBinding before any field is set.
   */
  public XtPluginFragmentVoiceRemindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.peldelia.iotplugin.ui.widget.SettingSwitchView ssvVoiceRemind,
      com.peldelia.iotplugin.ui.widget.DoorbellTextView tvAddCustomVoice,
      com.peldelia.iotplugin.ui.widget.SettingJumpView sjvTriggerEvent,
      com.peldelia.iotplugin.ui.widget.SettingJumpView sjvSoundRemindTime,
      androidx.recyclerview.widget.RecyclerView rvVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ssvVoiceRemind = ssvVoiceRemind;
    this.tvAddCustomVoice = tvAddCustomVoice;
    this.sjvTriggerEvent = sjvTriggerEvent;
    this.sjvSoundRemindTime = sjvSoundRemindTime;
    this.rvVoice = rvVoice;
  }

  @NonNull
  public static XtPluginFragmentVoiceRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, which may be null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentVoiceRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginFragmentVoiceRemindBinding bind(@NonNull View view) {
    // The view must be the root of this layout, already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentVoiceRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<XtPluginFragmentVoiceRemindBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_voice_remind, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentVoiceRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the inflated root detached and without parent layout
    // parameters.
    return ViewDataBinding.<XtPluginFragmentVoiceRemindBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_voice_remind, null, false, component);
  }

  @Deprecated
  public static XtPluginFragmentVoiceRemindBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a ViewDataBinding, so the cast narrows it to this layout's type.
    return (XtPluginFragmentVoiceRemindBinding)bind(component, view, R.layout.xt_plugin_fragment_voice_remind);
  }
}
