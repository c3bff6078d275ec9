package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinodex.impl_main.R;

public abstract class FragmentLightSettingBinding extends ViewDataBinding {
  @NonNull
  public final View commonTitleView;

  @NonNull
  public final RecyclerView recycleView;

  public FragmentLightSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View commonTitleView,
      RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitleView = commonTitleView;
    this.recycleView = recycleView;
  }

  @NonNull
  public static FragmentLightSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLightSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLightSettingBinding>inflateInternal(inflater, R.layout.fragment_light_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLightSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLightSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLightSettingBinding)bind(component, view, R.layout.fragment_light_setting);
  }
}
