package com.fenrano.widget_gw_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R;

public abstract class LayoutRecordingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAnim;

  public LayoutRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAnim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAnim = ivAnim;
  }

  @NonNull
  public static LayoutRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRecordingBinding>inflateInternal(inflater, R.layout.layout_recording, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutRecordingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRecordingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutRecordingBinding)bind(component, view, R.layout.layout_recording);
  }
}
