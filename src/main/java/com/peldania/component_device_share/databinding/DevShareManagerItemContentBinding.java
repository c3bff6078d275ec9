/*
 * Base type for the manager item content binding. It exposes the device image and the device name
 * view as final fields set by the constructor. The static inflate methods inflate
 * dev_share_manager_item_content, and bind wraps an existing view, both with the default
 * DataBindingComponent.
 */
package com.peldania.component_device_share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.component_device_share.R;

public abstract class DevShareManagerItemContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * The two views arrive already found and cast by DevShareManagerItemContentBindingImpl.
   */
  public DevShareManagerItemContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeviceImg, TextView tvDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeviceImg = ivDeviceImg;
    this.tvDeviceName = tvDeviceName;
  }

  @NonNull
  public static DevShareManagerItemContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view is returned
    // unattached.
    return ViewDataBinding.<DevShareManagerItemContentBinding>inflateInternal(inflater, R.layout.dev_share_manager_item_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DevShareManagerItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  public static DevShareManagerItemContentBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from dev_share_manager_item_content.
    return (DevShareManagerItemContentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dev_share_manager_item_content);
  }
}
