/*
 * Binds the voice-operation popup layout, exposing its rename and delete entries. Both are typed
 * as plain View, so callers can attach click listeners but get no widget-specific methods.
 * Instances come from inflate or bind, which let the data binding library build the concrete
 * subclass for this layout id.
 */
package com.landalia.compo_impl_dev_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_dev_setting.R;

public abstract class PopupWindowVoiceOperateBinding extends ViewDataBinding {
  /**
   * Declared as View, so code that needs text methods must cast it itself.
   */
  @NonNull
  public final View tvChangeName;

  @NonNull
  public final View tvDelete;

  public PopupWindowVoiceOperateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View tvChangeName,
      View tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChangeName = tvChangeName;
    this.tvDelete = tvDelete;
  }

  @NonNull
  public static PopupWindowVoiceOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Returns the library-built binding for a freshly inflated popup layout.
    return ViewDataBinding.<PopupWindowVoiceOperateBinding>inflateInternal(inflater, R.layout.popup_window_voice_operate, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupWindowVoiceOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, so it can be handed to a popup window as its content.
    return inflate(inflater, null, false);
  }

  public static PopupWindowVoiceOperateBinding bind(@NonNull View view) {
    // Binds a view already inflated from this popup layout.
    return (PopupWindowVoiceOperateBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_window_voice_operate);
  }
}
