/*
 * Holds typed references to the earthquake settings screen's play button, two jump views, a switch
 * and a plain View, and offers static factories for xt_plugin_fragment_earth_quake. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads.
 * Those deprecated overloads call inflateInternal with this layout id. bind wraps an already
 * inflated view and casts the binding the library returns for this layout.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.PlayProgressButton;
import com.peldelia.iotplugin.ui.widget.SettingJumpView;
import com.peldelia.iotplugin.ui.widget.SettingSwitchView;

public abstract class XtPluginFragmentEarthQuakeBinding extends ViewDataBinding {
  @NonNull
  public final PlayProgressButton btnPlay;

  @NonNull
  public final SettingJumpView cameraPosJump;

  @NonNull
  public final SettingJumpView earlyWarningVoice;

  @NonNull
  public final SettingSwitchView earthQuakeSwitch;

  /**
   * This field is typed as a plain View, so callers get no subclass methods on it.
   */
  @NonNull
  public final View lineTermsOfService;

  /**
   * Each view is stored once in a final field, so the references cannot be swapped later. The
   * local field count is passed unchanged to ViewDataBinding.
   */
  public XtPluginFragmentEarthQuakeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PlayProgressButton btnPlay, SettingJumpView cameraPosJump,
      SettingJumpView earlyWarningVoice, SettingSwitchView earthQuakeSwitch,
      View lineTermsOfService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlay = btnPlay;
    this.cameraPosJump = cameraPosJump;
    this.earlyWarningVoice = earlyWarningVoice;
    this.earthQuakeSwitch = earthQuakeSwitch;
    this.lineTermsOfService = lineTermsOfService;
  }

  @NonNull
  public static XtPluginFragmentEarthQuakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent, false for attaching, and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentEarthQuakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return ViewDataBinding.<XtPluginFragmentEarthQuakeBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_earth_quake, null, false, component);
  }

  @NonNull
  public static XtPluginFragmentEarthQuakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, and the root is added to the parent only
    // when attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentEarthQuakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentEarthQuakeBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_earth_quake, parent, attachToParent, component);
  }

  public static XtPluginFragmentEarthQuakeBinding bind(@NonNull View view) {
    // Resolves the binding with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginFragmentEarthQuakeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from xt_plugin_fragment_earth_quake.
    return (XtPluginFragmentEarthQuakeBinding)bind(component, view, R.layout.xt_plugin_fragment_earth_quake);
  }
}
