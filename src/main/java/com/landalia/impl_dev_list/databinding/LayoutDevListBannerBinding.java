package com.landalia.impl_dev_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_dev_list.R;

public abstract class LayoutDevListBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBanner;

  public LayoutDevListBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
  }

  @NonNull
  public static LayoutDevListBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDevListBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDevListBannerBinding>inflateInternal(inflater, R.layout.layout_dev_list_banner, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDevListBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutDevListBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDevListBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDevListBannerBinding)bind(component, view, R.layout.layout_dev_list_banner);
  }
}
