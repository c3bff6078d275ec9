/*
 * Holds typed references to the six views of activity_auto_connect_dev_wifi: an image view, a
 * retry row, three text views and a title view. It adds static inflate and bind helpers. The
 * constructor only stores what it receives; a subclass resolves the views and passes them in
 * parameter order. Each helper uses the default DataBindingComponent and the same layout resource.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityAutoConnectDevWifiBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aivDevImg;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final TextView tvConnectTip;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvSearchWifi;

  /**
   * Typed as GwCommonTitleView; the subclass casts the view with id tv_title to this class.
   */
  @NonNull
  public final GwCommonTitleView tvTitle;

  public ActivityAutoConnectDevWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aivDevImg,
      LinearLayout llRetry,
      TextView tvConnectTip,
      TextView tvRetry,
      TextView tvSearchWifi,
      GwCommonTitleView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aivDevImg = aivDevImg;
    this.llRetry = llRetry;
    this.tvConnectTip = tvConnectTip;
    this.tvRetry = tvRetry;
    this.tvSearchWifi = tvSearchWifi;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityAutoConnectDevWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Returns a detached tree when attachToRoot is false even if root is given; root then only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityAutoConnectDevWifiBinding>inflateInternal(inflater, R.layout.activity_auto_connect_dev_wifi, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAutoConnectDevWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  public static ActivityAutoConnectDevWifiBinding bind(@NonNull View view) {
    // Reuses a tree already inflated from this layout; the cast narrows the inherited static
    // bind's ViewDataBinding result.
    return (ActivityAutoConnectDevWifiBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_auto_connect_dev_wifi);
  }
}
