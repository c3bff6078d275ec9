/*
 * Declares the typed view holder for the audio settings layout. Seven public final fields
 * reference the DeviceVolumeView, the content ConstraintLayout, the root FrameLayout and four
 * setting views, and the concrete subclass sets them once. The static inflate and bind methods all
 * end in the data binding library with R.layout.xt_plugin_fragment_audio. The returned object is
 * therefore the binding registered for that layout id, cast to this type.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.DeviceVolumeView;
import com.peldelia.iotplugin.ui.widget.SettingJumpView;
import com.peldelia.iotplugin.ui.widget.SettingSwitchView;

public abstract class XtPluginFragmentAudioBinding extends ViewDataBinding {
  @NonNull
  public final DeviceVolumeView dvvVolumeView;

  @NonNull
  public final ConstraintLayout idContentLayout;

  @NonNull
  public final FrameLayout idRootLayout;

  @NonNull
  public final SettingJumpView sjvDeviceVolume;

  @NonNull
  public final SettingJumpView sjvVoiceRemind;

  @NonNull
  public final SettingSwitchView ssvDirectionalSound;

  /**
   * The type of this field is SettingJumpView, like the sjv fields, not the SettingSwitchView of
   * ssvDirectionalSound.
   */
  @NonNull
  public final SettingJumpView ssvTalkVoiceChange;

  /**
   * The constructor stores the references unchanged. The subclass passes 0 local fields because
   * nothing in this layout is observed.
   */
  public XtPluginFragmentAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DeviceVolumeView dvvVolumeView, ConstraintLayout idContentLayout, FrameLayout idRootLayout,
      SettingJumpView sjvDeviceVolume, SettingJumpView sjvVoiceRemind,
      SettingSwitchView ssvDirectionalSound, SettingJumpView ssvTalkVoiceChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dvvVolumeView = dvvVolumeView;
    this.idContentLayout = idContentLayout;
    this.idRootLayout = idRootLayout;
    this.sjvDeviceVolume = sjvDeviceVolume;
    this.sjvVoiceRemind = sjvVoiceRemind;
    this.ssvDirectionalSound = ssvDirectionalSound;
    this.ssvTalkVoiceChange = ssvTalkVoiceChange;
  }

  /**
   * This overload uses the default component. The parent supplies layout params, and it receives
   * the root only when attachToRoot is true.
   */
  @NonNull
  public static XtPluginFragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentAudioBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_audio, root, attachToRoot, component);
  }

  /**
   * This overload passes no parent and does not attach, so the caller must add the returned root
   * to a container.
   */
  @NonNull
  public static XtPluginFragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentAudioBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_audio, null, false, component);
  }

  /**
   * The view must be the root inflated from xt_plugin_fragment_audio, because the library's result
   * is cast to this type.
   */
  public static XtPluginFragmentAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginFragmentAudioBinding bind(@NonNull View view, @Nullable Object component) {
    return (XtPluginFragmentAudioBinding)bind(component, view, R.layout.xt_plugin_fragment_audio);
  }
}
