/*
 * Gives typed access to three views of the xt_plugin_fragment_smart_trust layout and offers static
 * ways to get a binding, either by inflating that layout or by wrapping a view that is already
 * inflated. The short inflate and bind forms pass DataBindingUtil's default component to the
 * overloads that take an explicit component. Those overloads call ViewDataBinding.inflateInternal
 * or bind with this layout id. The concrete subclass created along that path fills the final
 * fields once, through the constructor.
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
import com.peldelia.iotplugin.ui.widget.SettingJumpView;
import com.peldelia.iotplugin.ui.widget.SettingSwitchView;

public abstract class XtPluginFragmentSmartTrustBinding extends ViewDataBinding {
  @NonNull
  public final SettingJumpView eventView;

  @NonNull
  public final View lineTermsOfService;

  @NonNull
  public final SettingSwitchView smartTrust;

  /**
   * Each view field is final and assigned only here, so the subclass must resolve all three views
   * before calling this constructor. _localFieldCount is passed unchanged to ViewDataBinding as
   * the number of observable fields it tracks.
   */
  public XtPluginFragmentSmartTrustBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingJumpView eventView, View lineTermsOfService, SettingSwitchView smartTrust) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventView = eventView;
    this.lineTermsOfService = lineTermsOfService;
    this.smartTrust = smartTrust;
  }

  @NonNull
  public static XtPluginFragmentSmartTrustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers without their own component still take the same
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentSmartTrustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginFragmentSmartTrustBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentSmartTrustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the inflated view is not added to root, and root only supplies
    // layout parameters.
    return ViewDataBinding.<XtPluginFragmentSmartTrustBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_smart_trust, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentSmartTrustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and gets no parent
    // layout parameters.
    return ViewDataBinding.<XtPluginFragmentSmartTrustBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_smart_trust, null, false, component);
  }

  @Deprecated
  public static XtPluginFragmentSmartTrustBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by this layout id, and its result is cast to this type.
    return (XtPluginFragmentSmartTrustBinding)bind(component, view, R.layout.xt_plugin_fragment_smart_trust);
  }
}
