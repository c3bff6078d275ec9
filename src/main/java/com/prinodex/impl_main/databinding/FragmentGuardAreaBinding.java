/*
 * Gives typed access to fragment_guard_area: a GuardAreaLayout, a scroll view, a common title, and
 * two included layouts, layout_alert_area_land and layout_alert_area_por, each exposed as its own
 * binding. inflate creates the layout and its binding together, and bind wraps a tree that is
 * already inflated.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.device_setting.tdevice.alertarea.GuardAreaLayout;
import com.landalia.widget_common.scroll.GwScrollView;
import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.prinodex.impl_main.R;

public abstract class FragmentGuardAreaBinding extends ViewDataBinding {
  @NonNull
  public final GuardAreaLayout layoutGuardArea;

  /**
   * Child binding for the included layout_alert_area_land; its views live inside this binding's
   * tree.
   */
  @NonNull
  public final LayoutAlertAreaLandBinding layoutLand;

  @NonNull
  public final LayoutAlertAreaPorBinding layoutPor;

  @NonNull
  public final GwScrollView scrollGuard;

  @NonNull
  public final GwCommonTitleView titleAlertArea;

  /**
   * Stores the three views and the two child bindings passed in by the subclass; each field is
   * final.
   */
  public FragmentGuardAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GuardAreaLayout layoutGuardArea,
      LayoutAlertAreaLandBinding layoutLand,
      LayoutAlertAreaPorBinding layoutPor,
      GwScrollView scrollGuard,
      GwCommonTitleView titleAlertArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutGuardArea = layoutGuardArea;
    this.layoutLand = layoutLand;
    this.layoutPor = layoutPor;
    this.scrollGuard = scrollGuard;
    this.titleAlertArea = titleAlertArea;
  }

  @NonNull
  public static FragmentGuardAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentGuardAreaBinding>inflateInternal(inflater, R.layout.fragment_guard_area, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGuardAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the tree detached for the caller to add.
    return inflate(inflater, null, false);
  }

  public static FragmentGuardAreaBinding bind(@NonNull View view) {
    return (FragmentGuardAreaBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_guard_area);
  }
}
