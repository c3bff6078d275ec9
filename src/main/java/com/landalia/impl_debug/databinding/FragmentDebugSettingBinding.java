/*
 * Abstract data-binding class for the fragment_debug_setting layout. It exposes a RadioGroup with
 * four log-level RadioButtons and four SwitchView toggles as final fields. The static inflate and
 * bind overloads route to ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_debug_setting. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). FragmentDebugSettingBindingImpl finds the nine views and
 * passes them, in the constructor's parameter order, to this class.
 */
package com.landalia.impl_debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_debug.R;
import com.landalia.switch_view.SwitchView;

/**
 * Obtain instances through the static inflate or bind methods rather than the constructor, so view
 * lookup and tagging stay consistent.
 */
public abstract class FragmentDebugSettingBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton btVerbose;

  @NonNull
  public final RadioButton buttonDebug;

  @NonNull
  public final RadioButton buttonError;

  @NonNull
  public final RadioButton buttonInfo;

  /**
   * Parent of btVerbose, buttonDebug, buttonInfo and buttonError.
   */
  @NonNull
  public final RadioGroup groupLogLevel;

  @NonNull
  public final SwitchView svHwDecode;

  @NonNull
  public final SwitchView svQlPlayer;

  @NonNull
  public final SwitchView svSaLog;

  @NonNull
  public final SwitchView svShakeToGetLog;

  /**
   * Views arrive in field order rather than layout order; _localFieldCount is the number of
   * observed local fields, 0 from the subclass.
   */
  public FragmentDebugSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton btVerbose, RadioButton buttonDebug, RadioButton buttonError,
      RadioButton buttonInfo, RadioGroup groupLogLevel, SwitchView svHwDecode,
      SwitchView svQlPlayer, SwitchView svSaLog, SwitchView svShakeToGetLog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btVerbose = btVerbose;
    this.buttonDebug = buttonDebug;
    this.buttonError = buttonError;
    this.buttonInfo = buttonInfo;
    this.groupLogLevel = groupLogLevel;
    this.svHwDecode = svHwDecode;
    this.svQlPlayer = svQlPlayer;
    this.svSaLog = svSaLog;
    this.svShakeToGetLog = svShakeToGetLog;
  }

  @NonNull
  public static FragmentDebugSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent container and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDebugSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this form when the result goes into a fragment container or another ViewGroup, so the
    // root gets that parent's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDebugSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root as well as returned through the
    // binding.
    return ViewDataBinding.<FragmentDebugSettingBinding>inflateInternal(inflater, R.layout.fragment_debug_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDebugSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches and uses no parent, so any layout params on the root come only from the XML.
    return ViewDataBinding.<FragmentDebugSettingBinding>inflateInternal(inflater, R.layout.fragment_debug_setting, null, false, component);
  }

  /**
   * view must be the root of an already inflated fragment_debug_setting layout; this wraps it
   * without inflating again.
   */
  public static FragmentDebugSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDebugSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by R.layout.fragment_debug_setting.
    return (FragmentDebugSettingBinding)bind(component, view, R.layout.fragment_debug_setting);
  }
}
