/*
 * Declares the views of the xt_fragment_sound_setting layout and the ways to get a binding for it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal for that layout. Both bind
 * overloads wrap a view that was already inflated from it. The overloads without a component
 * argument use DataBindingUtil.getDefaultComponent().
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

public abstract class XtFragmentSoundSettingBinding extends ViewDataBinding {
  @NonNull
  public final com.peldelia.iotplugin.ui.widget.SwitchView svRecordVoice;

  @NonNull
  public final android.widget.SeekBar seekBarVoice;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idCurrentProgressTv;

  /**
   * Held as a plain View, so text methods need a cast.
   */
  @NonNull
  public final android.view.View tvRecordSetting;

  /**
   * Also typed as a plain View, so any calls specific to its layout class need a cast.
   */
  @NonNull
  public final android.view.View llRecordVoice;

  /**
   * tvRecordSetting and llRecordVoice are both of type View, so swapping them still compiles but
   * assigns each view to the wrong field.
   */
  public XtFragmentSoundSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.peldelia.iotplugin.ui.widget.SwitchView svRecordVoice,
      android.widget.SeekBar seekBarVoice,
      androidx.appcompat.widget.AppCompatTextView idCurrentProgressTv,
      android.view.View tvRecordSetting,
      android.view.View llRecordVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.svRecordVoice = svRecordVoice;
    this.seekBarVoice = seekBarVoice;
    this.idCurrentProgressTv = idCurrentProgressTv;
    this.tvRecordSetting = tvRecordSetting;
    this.llRecordVoice = llRecordVoice;
  }

  @NonNull
  public static XtFragmentSoundSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtFragmentSoundSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the two-argument overload, which inflates with no parent and without attaching. As
    // a result, the root's layout parameters are not resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtFragmentSoundSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtFragmentSoundSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component may be null. If attachToRoot is true, the new view is added to root.
    return ViewDataBinding.<XtFragmentSoundSettingBinding>inflateInternal(inflater, R.layout.xt_fragment_sound_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtFragmentSoundSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtFragmentSoundSettingBinding>inflateInternal(inflater, R.layout.xt_fragment_sound_setting, null, false, component);
  }

  @Deprecated
  public static XtFragmentSoundSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (XtFragmentSoundSettingBinding)bind(component, view, R.layout.xt_fragment_sound_setting);
  }
}
