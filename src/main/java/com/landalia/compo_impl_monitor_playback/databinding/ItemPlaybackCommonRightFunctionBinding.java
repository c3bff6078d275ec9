package com.landalia.compo_impl_monitor_playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.R;

public abstract class ItemPlaybackCommonRightFunctionBinding extends ViewDataBinding {
  public ItemPlaybackCommonRightFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPlaybackCommonRightFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemPlaybackCommonRightFunctionBinding>inflateInternal(inflater, R.layout.item_playback_common_right_function, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlaybackCommonRightFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPlaybackCommonRightFunctionBinding bind(@NonNull View view) {
    return (ItemPlaybackCommonRightFunctionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_playback_common_right_function);
  }
}
