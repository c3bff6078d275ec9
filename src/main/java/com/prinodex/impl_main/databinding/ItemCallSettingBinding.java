package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class ItemCallSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeftImg;

  @NonNull
  public final ImageView ivRightImg;

  @NonNull
  public final ScrollView svBtn;

  @NonNull
  public final TextView tvName;

  public ItemCallSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeftImg,
      ImageView ivRightImg,
      ScrollView svBtn,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeftImg = ivLeftImg;
    this.ivRightImg = ivRightImg;
    this.svBtn = svBtn;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemCallSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCallSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCallSettingBinding>inflateInternal(inflater, R.layout.item_call_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCallSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCallSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCallSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCallSettingBinding)bind(component, view, R.layout.item_call_setting);
  }
}
