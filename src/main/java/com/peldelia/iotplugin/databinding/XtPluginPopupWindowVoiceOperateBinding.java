/*
 * Holds typed references to the two id'd views of the voice-operate popup layout, tvChangeName and
 * tvDelete, and gives static ways to inflate it or bind a view from it. The plain overloads supply
 * DataBindingUtil's default component. The deprecated overloads hand
 * R.layout.xt_plugin_popup_window_voice_operate to ViewDataBinding.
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

public abstract class XtPluginPopupWindowVoiceOperateBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so text calls on it need a cast.
   */
  @NonNull
  public final android.view.View tvChangeName;

  /**
   * Also a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View tvDelete;

  /**
   * XtPluginPopupWindowVoiceOperateBindingImpl fills these from slots 1 and 2, in this parameter
   * order.
   */
  public XtPluginPopupWindowVoiceOperateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View tvChangeName,
      android.view.View tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChangeName = tvChangeName;
    this.tvDelete = tvDelete;
  }

  @NonNull
  public static XtPluginPopupWindowVoiceOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the global default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginPopupWindowVoiceOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginPopupWindowVoiceOperateBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginPopupWindowVoiceOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginPopupWindowVoiceOperateBinding>inflateInternal(inflater, R.layout.xt_plugin_popup_window_voice_operate, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginPopupWindowVoiceOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means no parent layout params are produced.
    return ViewDataBinding.<XtPluginPopupWindowVoiceOperateBinding>inflateInternal(inflater, R.layout.xt_plugin_popup_window_voice_operate, null, false, component);
  }

  @Deprecated
  public static XtPluginPopupWindowVoiceOperateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from xt_plugin_popup_window_voice_operate.
    return (XtPluginPopupWindowVoiceOperateBinding)bind(component, view, R.layout.xt_plugin_popup_window_voice_operate);
  }
}
