/*
 * Exposes the three views with ids in the bar_keyboard_buy_cloud layout, an ImageView, a
 * RelativeLayout and a TextView, as final fields, and gives static factories for getting a
 * binding. The two inflate overloads create a new view tree from the layout resource. bind
 * attaches a binding to a tree that was inflated elsewhere. All three use DataBindingUtil's
 * default component.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class BarKeyboardBuyCloudBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cloudTipIv;

  @NonNull
  public final RelativeLayout localTipRl;

  @NonNull
  public final TextView tvBuyCloudTip;

  public BarKeyboardBuyCloudBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cloudTipIv,
      RelativeLayout localTipRl,
      TextView tvBuyCloudTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudTipIv = cloudTipIv;
    this.localTipRl = localTipRl;
    this.tvBuyCloudTip = tvBuyCloudTip;
  }

  @NonNull
  public static BarKeyboardBuyCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The type argument fixes the return type, and the layout id tells inflateInternal which
    // resource to inflate.
    return ViewDataBinding.<BarKeyboardBuyCloudBinding>inflateInternal(inflater, R.layout.bar_keyboard_buy_cloud, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BarKeyboardBuyCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BarKeyboardBuyCloudBinding bind(@NonNull View view) {
    // The cast is needed because the inherited static bind returns a plain ViewDataBinding.
    return (BarKeyboardBuyCloudBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bar_keyboard_buy_cloud);
  }
}
