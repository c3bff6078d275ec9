/*
 * Exposes four views of the BLE scan layout as public final fields: an animation view, a title
 * bar, a device list and a text view. Static factories inflate that layout or bind to a view
 * already inflated from it. Overloads without a component supply DataBindingUtil's default one and
 * delegate, so every path reaches the ViewDataBinding base class with the same layout id.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.compo_impl_config_net.R_2;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityScanBleBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationScan;

  @NonNull
  public final GwCommonTitleView ctTitle;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final AppCompatTextView tvNotMyDevice;

  /**
   * The subclass passes each view already cast to the parameter's type, and the base class records
   * the root and field count before the fields are stored.
   */
  public ActivityScanBleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationScan, GwCommonTitleView ctTitle, RecyclerView rvDevice,
      AppCompatTextView tvNotMyDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationScan = animationScan;
    this.ctTitle = ctTitle;
    this.rvDevice = rvDevice;
    this.tvNotMyDevice = tvNotMyDevice;
  }

  @NonNull
  public static ActivityScanBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the four-argument inflate; root supplies layout parameters and,
    // when attachToRoot is true, also receives the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanBleBinding>inflateInternal(inflater, R_2.layout.activity_scan_ble, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as the parent with attachToRoot false leaves the returned root detached.
    return ViewDataBinding.<ActivityScanBleBinding>inflateInternal(inflater, R_2.layout.activity_scan_ble, null, false, component);
  }

  public static ActivityScanBleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanBleBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup returns a ViewDataBinding for this layout id, so the result is downcast.
    return (ActivityScanBleBinding)bind(component, view, R_2.layout.activity_scan_ble);
  }
}
