/*
 * Exposes the five views of the monitor talk layout as final fields and creates bindings for it. A
 * binding comes either from inflating the layout or from binding an existing view of it, and both
 * paths use the default binding component.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.impl_monitor.R;

public abstract class ViewMonitorTalkingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDown;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final TextView tvVoiceMode;

  @NonNull
  public final LottieAnimationView viewAnim;

  public ViewMonitorTalkingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      AppCompatImageView ivDown,
      ImageView ivMode,
      TextView tvVoiceMode,
      LottieAnimationView viewAnim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivDown = ivDown;
    this.ivMode = ivMode;
    this.tvVoiceMode = tvVoiceMode;
    this.viewAnim = viewAnim;
  }

  @NonNull
  public static ViewMonitorTalkingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a null root, attachToRoot has no effect and the inflated layout gets no parent layout
    // params.
    return ViewDataBinding.<ViewMonitorTalkingBinding>inflateInternal(inflater, R.layout.view_monitor_talking, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMonitorTalkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewMonitorTalkingBinding bind(@NonNull View view) {
    // Valid only for a view inflated from view_monitor_talking, because that layout id is passed
    // in for the lookup.
    return (ViewMonitorTalkingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_monitor_talking);
  }
}
