package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class KeyboardVideoPlayBinding extends ViewDataBinding {
  public KeyboardVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static KeyboardVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<KeyboardVideoPlayBinding>inflateInternal(inflater, R.layout.keyboard_video_play, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KeyboardVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KeyboardVideoPlayBinding bind(@NonNull View view) {
    return (KeyboardVideoPlayBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.keyboard_video_play);
  }
}
