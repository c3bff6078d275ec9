/*
 * Gives typed access to the xt_plugin_fragment_smart_trust_push layout: three
 * SettingChooseContentView rows and one SettingJumpView. A binding is obtained by inflating the
 * layout or by wrapping an existing view. The short inflate and bind forms add DataBindingUtil's
 * default component and call the overloads that take an explicit component. Those overloads use
 * ViewDataBinding.inflateInternal or bind with this layout id, and the concrete subclass fills the
 * four final fields through the constructor.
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
import com.peldelia.iotplugin.ui.widget.SettingChooseContentView;
import com.peldelia.iotplugin.ui.widget.SettingJumpView;

public abstract class XtPluginFragmentSmartTrustPushBinding extends ViewDataBinding {
  @NonNull
  public final SettingChooseContentView chooseAll;

  @NonNull
  public final SettingChooseContentView chooseClose;

  @NonNull
  public final SettingChooseContentView chooseUnknow;

  @NonNull
  public final SettingJumpView eventView;

  /**
   * The arguments follow the field order (chooseAll, chooseClose, chooseUnknow, eventView), not
   * the order of the views in the layout. A subclass must therefore pass each view in its matching
   * position.
   */
  public XtPluginFragmentSmartTrustPushBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SettingChooseContentView chooseAll, SettingChooseContentView chooseClose,
      SettingChooseContentView chooseUnknow, SettingJumpView eventView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseAll = chooseAll;
    this.chooseClose = chooseClose;
    this.chooseUnknow = chooseUnknow;
    this.eventView = eventView;
  }

  @NonNull
  public static XtPluginFragmentSmartTrustPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so this overload and the explicit-component one inflate the same
    // way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentSmartTrustPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginFragmentSmartTrustPushBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentSmartTrustPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view is returned detached, and root only supplies layout
    // parameters.
    return ViewDataBinding.<XtPluginFragmentSmartTrustPushBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_smart_trust_push, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentSmartTrustPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view is returned detached.
    return ViewDataBinding.<XtPluginFragmentSmartTrustPushBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_smart_trust_push, null, false, component);
  }

  @Deprecated
  public static XtPluginFragmentSmartTrustPushBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding keyed by this layout id and casts the result to this type.
    return (XtPluginFragmentSmartTrustPushBinding)bind(component, view, R.layout.xt_plugin_fragment_smart_trust_push);
  }
}
