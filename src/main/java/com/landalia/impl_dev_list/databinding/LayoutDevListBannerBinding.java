/*
 * Declares the binding for layout_dev_list_banner, whose only named view is a RoundImageView. The
 * inflate overloads build the view tree and its binding in one step. bind attaches a binding to a
 * tree already inflated from that layout. All of them use the default binding component.
 */
package com.landalia.impl_dev_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_dev_list.R;
import com.landalia.widget_common.round_image_view.RoundImageView;

public abstract class LayoutDevListBannerBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivBanner;

  public LayoutDevListBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
  }

  @NonNull
  public static LayoutDevListBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutDevListBannerBinding>inflateInternal(inflater, R.layout.layout_dev_list_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDevListBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied until the caller adds the
    // view somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * view must be the root of layout_dev_list_banner; the result is cast to this type.
   */
  public static LayoutDevListBannerBinding bind(@NonNull View view) {
    return (LayoutDevListBannerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_dev_list_banner);
  }
}
