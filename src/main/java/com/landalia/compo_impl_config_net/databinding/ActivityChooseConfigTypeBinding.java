/*
 * Holds typed references for activity_choose_config_type: three card views, three nested bindings
 * of the layout_config_type layout and a title view, plus static inflate and bind helpers. The
 * nested bindings are full binding objects rather than views, so callers reach their inner views
 * through them. The constructor only stores what a subclass passes, in parameter order.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityChooseConfigTypeBinding extends ViewDataBinding {
  @NonNull
  public final View cardConfigByBle;

  @NonNull
  public final View cardConfigByLine;

  @NonNull
  public final View cardConfigByWifi;

  /**
   * A child binding for one included layout_config_type block. The subclass ties it to this
   * binding so that invalidation, rebinds and the lifecycle owner reach it.
   */
  @NonNull
  public final LayoutConfigTypeBinding layoutBleConfig;

  @NonNull
  public final LayoutConfigTypeBinding layoutLineConfig;

  @NonNull
  public final LayoutConfigTypeBinding layoutWifiConfig;

  @NonNull
  public final GwCommonTitleView tvTitle;

  public ActivityChooseConfigTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cardConfigByBle,
      View cardConfigByLine,
      View cardConfigByWifi,
      LayoutConfigTypeBinding layoutBleConfig,
      LayoutConfigTypeBinding layoutLineConfig,
      LayoutConfigTypeBinding layoutWifiConfig,
      GwCommonTitleView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardConfigByBle = cardConfigByBle;
    this.cardConfigByLine = cardConfigByLine;
    this.cardConfigByWifi = cardConfigByWifi;
    this.layoutBleConfig = layoutBleConfig;
    this.layoutLineConfig = layoutLineConfig;
    this.layoutWifiConfig = layoutWifiConfig;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityChooseConfigTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal returns the binding the default component builds for
    // activity_choose_config_type; with attachToRoot false the tree stays detached.
    return ViewDataBinding.<ActivityChooseConfigTypeBinding>inflateInternal(inflater, R.layout.activity_choose_config_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChooseConfigTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  public static ActivityChooseConfigTypeBinding bind(@NonNull View view) {
    // The cast narrows the inherited static bind's ViewDataBinding result to this type.
    return (ActivityChooseConfigTypeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_choose_config_type);
  }
}
