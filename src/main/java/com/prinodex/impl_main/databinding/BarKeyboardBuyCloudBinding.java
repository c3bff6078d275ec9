package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class BarKeyboardBuyCloudBinding extends ViewDataBinding {
  public BarKeyboardBuyCloudBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BarKeyboardBuyCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<BarKeyboardBuyCloudBinding>inflateInternal(inflater, R.layout.bar_keyboard_buy_cloud, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BarKeyboardBuyCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BarKeyboardBuyCloudBinding bind(@NonNull View view) {
    return (BarKeyboardBuyCloudBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bar_keyboard_buy_cloud);
  }
}
