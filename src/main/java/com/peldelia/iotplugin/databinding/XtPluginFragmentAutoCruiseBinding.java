/*
 * Declares the typed view holder for the auto cruise settings layout. Six public final fields
 * reference one switch, three jump views, a DoorbellTextView title and the content
 * ConstraintLayout, and the concrete subclass sets them once. The static factories lead into the
 * data binding library with R.layout.xt_plugin_fragment_auto_cruise, and the non-deprecated ones
 * supply the default component. No field exposes the root view, so callers reach it through
 * getRoot().
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.DoorbellTextView;
import com.peldelia.iotplugin.ui.widget.SettingJumpView;
import com.peldelia.iotplugin.ui.widget.SettingSwitchView;

public abstract class XtPluginFragmentAutoCruiseBinding extends ViewDataBinding {
  @NonNull
  public final SettingSwitchView autoCruise;

  @NonNull
  public final SettingJumpView autoCruiseStayTime;

  @NonNull
  public final SettingJumpView autoCruiseTime;

  @NonNull
  public final DoorbellTextView autoCruiseTitle;

  @NonNull
  public final SettingJumpView autoCruiseWay;

  @NonNull
  public final ConstraintLayout idContentLayout;

  /**
   * The constructor only assigns. The argument order must match the casts in the subclass, where
   * for example autoCruiseStayTime comes from slot 5 and autoCruiseTime from slot 4.
   */
  public XtPluginFragmentAutoCruiseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SettingSwitchView autoCruise, SettingJumpView autoCruiseStayTime,
      SettingJumpView autoCruiseTime, DoorbellTextView autoCruiseTitle,
      SettingJumpView autoCruiseWay, ConstraintLayout idContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCruise = autoCruise;
    this.autoCruiseStayTime = autoCruiseStayTime;
    this.autoCruiseTime = autoCruiseTime;
    this.autoCruiseTitle = autoCruiseTitle;
    this.autoCruiseWay = autoCruiseWay;
    this.idContentLayout = idContentLayout;
  }

  /**
   * This overload uses the default component. When attachToRoot is true, the root is added to the
   * given parent.
   */
  @NonNull
  public static XtPluginFragmentAutoCruiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentAutoCruiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentAutoCruiseBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_auto_cruise, root, attachToRoot, component);
  }

  /**
   * This inflates without a parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static XtPluginFragmentAutoCruiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentAutoCruiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentAutoCruiseBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_auto_cruise, null, false, component);
  }

  /**
   * This binds to an existing view inflated from xt_plugin_fragment_auto_cruise and casts the
   * library's result to this type.
   */
  public static XtPluginFragmentAutoCruiseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginFragmentAutoCruiseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (XtPluginFragmentAutoCruiseBinding)bind(component, view, R.layout.xt_plugin_fragment_auto_cruise);
  }
}
