/*
 * Holds typed references for the portrait monitor function layout: the image views ivFullScreen,
 * ivMute, ivSnap and ivThreeCamChange, a LottieAnimationView ivRecord, and the text views
 * tvDefinition and tvRecord. There are no variables or child bindings. The static methods inflate
 * the layout or wrap an existing view with the default DataBindingComponent.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.impl_monitor.R;

public abstract class LayoutMonitorFunctionPorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final LottieAnimationView ivRecord;

  @NonNull
  public final ImageView ivSnap;

  @NonNull
  public final ImageView ivThreeCamChange;

  @NonNull
  public final TextView tvDefinition;

  @NonNull
  public final TextView tvRecord;

  /**
   * Views arrive in field order. The subclass fills them from slots 1 to 7 of its mapped array.
   */
  public LayoutMonitorFunctionPorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFullScreen,
      ImageView ivMute,
      LottieAnimationView ivRecord,
      ImageView ivSnap,
      ImageView ivThreeCamChange,
      TextView tvDefinition,
      TextView tvRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFullScreen = ivFullScreen;
    this.ivMute = ivMute;
    this.ivRecord = ivRecord;
    this.ivSnap = ivSnap;
    this.ivThreeCamChange = ivThreeCamChange;
    this.tvDefinition = tvDefinition;
    this.tvRecord = tvRecord;
  }

  @NonNull
  public static LayoutMonitorFunctionPorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is given it supplies layout params, and the views are added to it only when
    // attachToRoot is true.
    return ViewDataBinding.<LayoutMonitorFunctionPorBinding>inflateInternal(inflater, R.layout.layout_monitor_function_por, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMonitorFunctionPorBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is unattached and has no parent params.
    return inflate(inflater, null, false);
  }

  public static LayoutMonitorFunctionPorBinding bind(@NonNull View view) {
    // Binds a view that was inflated from layout_monitor_function_por.
    return (LayoutMonitorFunctionPorBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_monitor_function_por);
  }
}
