package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public abstract class LayoutWhiteLightSeekbarBinding extends ViewDataBinding {
  @NonNull
  public final View lightSeek;

  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final TextView tvSeekEnd;

  @NonNull
  public final TextView tvSeekStart;

  public LayoutWhiteLightSeekbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View lightSeek,
      TextView tvBrightness,
      TextView tvSeekEnd,
      TextView tvSeekStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lightSeek = lightSeek;
    this.tvBrightness = tvBrightness;
    this.tvSeekEnd = tvSeekEnd;
    this.tvSeekStart = tvSeekStart;
  }

  @NonNull
  public static LayoutWhiteLightSeekbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWhiteLightSeekbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWhiteLightSeekbarBinding>inflateInternal(inflater, R.layout.layout_white_light_seekbar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWhiteLightSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutWhiteLightSeekbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWhiteLightSeekbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutWhiteLightSeekbarBinding)bind(component, view, R.layout.layout_white_light_seekbar);
  }
}
