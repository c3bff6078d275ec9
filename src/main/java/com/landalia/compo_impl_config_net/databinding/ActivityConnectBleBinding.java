/*
 * Exposes the title, device logo and reconnect text of the Bluetooth connection layout as final
 * typed fields, with factories that inflate this layout or wrap an existing view of it using the
 * default binding component.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityConnectBleBinding extends ViewDataBinding {
  @NonNull
  public final GwCommonTitleView ctTitle;

  /**
   * Image view found at slot 2 of the mapped views.
   */
  @NonNull
  public final ImageView ivDevLogo;

  @NonNull
  public final TextView tvReConnect;

  /**
   * Subclasses pass in the three views; every field is final and set only here.
   */
  public ActivityConnectBleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GwCommonTitleView ctTitle,
      ImageView ivDevLogo,
      TextView tvReConnect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctTitle = ctTitle;
    this.ivDevLogo = ivDevLogo;
    this.tvReConnect = tvReConnect;
  }

  @NonNull
  public static ActivityConnectBleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_connect_ble and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityConnectBleBinding>inflateInternal(inflater, R.layout.activity_connect_ble, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConnectBleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  public static ActivityConnectBleBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_connect_ble and casts the result to this type.
    return (ActivityConnectBleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_connect_ble);
  }
}
