/*
 * Gives the devkit info screen typed access to five views: a ConstraintLayout, a FillViewPager, a
 * DevkitIndicatorView, a FrameLayout and a SettingSwitchView. inflate builds
 * R.layout.xt_plugin_fragment_devkit_info, optionally under a parent, and bind wraps a root that
 * already exists. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the versions that call ViewDataBinding directly. The
 * fields are final and are set only by the constructor, from views the Impl class maps.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.DevkitIndicatorView;
import com.peldelia.iotplugin.ui.widget.FillViewPager;
import com.peldelia.iotplugin.ui.widget.SettingSwitchView;

public abstract class XtPluginFragmentDevkitInfoBinding extends ViewDataBinding {
  /**
   * idRootLayout has its own id and is distinct from the ScrollView at the root of this binding,
   * so getRoot() does not return it.
   */
  @NonNull
  public final ConstraintLayout idRootLayout;

  @NonNull
  public final DevkitIndicatorView indicator;

  @NonNull
  public final FrameLayout indicatorLayout;

  @NonNull
  public final SettingSwitchView ssvDevkit;

  @NonNull
  public final FillViewPager vpDevkit;

  /**
   * Values are stored in alphabetical field order, so the subclass reorders its mapped slots. For
   * example, the indicator in slot 4 is passed second.
   */
  public XtPluginFragmentDevkitInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout idRootLayout, DevkitIndicatorView indicator,
      FrameLayout indicatorLayout, SettingSwitchView ssvDevkit, FillViewPager vpDevkit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idRootLayout = idRootLayout;
    this.indicator = indicator;
    this.indicatorLayout = indicatorLayout;
    this.ssvDevkit = ssvDevkit;
    this.vpDevkit = vpDevkit;
  }

  @NonNull
  public static XtPluginFragmentDevkitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentDevkitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentDevkitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as inflate with a null parent and attachToParent false; the caller attaches the
    // returned root.
    return ViewDataBinding.<XtPluginFragmentDevkitInfoBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_devkit_info, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentDevkitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.<XtPluginFragmentDevkitInfoBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_devkit_info, parent, attachToParent, bindingComponent);
  }

  public static XtPluginFragmentDevkitInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginFragmentDevkitInfoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (XtPluginFragmentDevkitInfoBinding)bind(bindingComponent, view, R.layout.xt_plugin_fragment_devkit_info);
  }
}
