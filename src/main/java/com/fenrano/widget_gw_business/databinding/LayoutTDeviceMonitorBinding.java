/*
 * Holds the views of layout_t_device_monitor as public final fields set once by the constructor:
 * two MonitorSelectViews, ballSelectBg and normalSelectBg, three ConstraintLayouts (clVideoBall,
 * clVideoNormal and clVideoParent) and the ImageView ivChange. Instances come from the inflate
 * overloads, which go through ViewDataBinding.inflateInternal with the default binding component,
 * or from bind on a root already inflated from this layout.
 */
package com.fenrano.widget_gw_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R;
import com.landalia.widget_cloud_player.MonitorSelectView;

public abstract class LayoutTDeviceMonitorBinding extends ViewDataBinding {
  @NonNull
  public final MonitorSelectView ballSelectBg;

  @NonNull
  public final ConstraintLayout clVideoBall;

  @NonNull
  public final ConstraintLayout clVideoNormal;

  @NonNull
  public final ConstraintLayout clVideoParent;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final MonitorSelectView normalSelectBg;

  /**
   * Takes the six views in the same order as the fields; _localFieldCount goes to ViewDataBinding
   * as the number of observed fields.
   */
  public LayoutTDeviceMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MonitorSelectView ballSelectBg,
      ConstraintLayout clVideoBall,
      ConstraintLayout clVideoNormal,
      ConstraintLayout clVideoParent,
      ImageView ivChange,
      MonitorSelectView normalSelectBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ballSelectBg = ballSelectBg;
    this.clVideoBall = clVideoBall;
    this.clVideoNormal = clVideoNormal;
    this.clVideoParent = clVideoParent;
    this.ivChange = ivChange;
    this.normalSelectBg = normalSelectBg;
  }

  @NonNull
  public static LayoutTDeviceMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates by resource id. root may be null, and then attachToRoot is ignored.
    return ViewDataBinding.<LayoutTDeviceMonitorBinding>inflateInternal(inflater, R.layout.layout_t_device_monitor, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTDeviceMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not applied, so the caller supplies its own
    // when adding the view.
    return inflate(inflater, null, false);
  }

  public static LayoutTDeviceMonitorBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from layout_t_device_monitor.
    return (LayoutTDeviceMonitorBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_t_device_monitor);
  }
}
