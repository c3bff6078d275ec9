/*
 * Holds typed references to the four id-bearing views of the item_call_setting layout: two images,
 * a switch and a name label. Static factories inflate that layout or wrap an existing view from
 * it, always using the default binding component. A concrete subclass locates the views and
 * handles rebinding, while this class only stores them.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.device_setting.SwitchButton;
import com.prinodex.impl_main.R;

public abstract class ItemCallSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeftImg;

  @NonNull
  public final ImageView ivRightImg;

  @NonNull
  public final SwitchButton svBtn;

  @NonNull
  public final TextView tvName;

  /**
   * Views come in already found and cast, and the local field count is passed up to
   * ViewDataBinding unchanged.
   */
  public ItemCallSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeftImg,
      ImageView ivRightImg,
      SwitchButton svBtn,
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
    return ViewDataBinding.<ItemCallSettingBinding>inflateInternal(inflater, R.layout.item_call_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCallSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the returned root is detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  /**
   * Valid only for a view inflated from item_call_setting, because the cast depends on that
   * layout's binding.
   */
  public static ItemCallSettingBinding bind(@NonNull View view) {
    return (ItemCallSettingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_call_setting);
  }
}
