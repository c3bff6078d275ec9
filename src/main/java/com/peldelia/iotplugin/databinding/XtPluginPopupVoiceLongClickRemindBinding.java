/*
 * Wraps the xt_plugin_popup_voice_long_click_remind layout, whose only exposed view is a
 * MessageTipView, with the usual static entry points. Each inflate overload resolves to
 * inflateInternal with that layout resource, supplying DataBindingUtil's default component when
 * none is given. bind casts the binding returned for an existing view of that layout.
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
import com.peldelia.iotplugin.ui.widget.MessageTipView;

public abstract class XtPluginPopupVoiceLongClickRemindBinding extends ViewDataBinding {
  @NonNull
  public final MessageTipView viewCustomTip;

  /**
   * viewCustomTip is the layout's root view, because the subclass passes slot 0 here.
   */
  public XtPluginPopupVoiceLongClickRemindBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MessageTipView viewCustomTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewCustomTip = viewCustomTip;
  }

  @NonNull
  public static XtPluginPopupVoiceLongClickRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginPopupVoiceLongClickRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached and with no parent, so the popup content gets no layout params from a
    // container.
    return ViewDataBinding.<XtPluginPopupVoiceLongClickRemindBinding>inflateInternal(inflater, R.layout.xt_plugin_popup_voice_long_click_remind, null, false, component);
  }

  @NonNull
  public static XtPluginPopupVoiceLongClickRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginPopupVoiceLongClickRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginPopupVoiceLongClickRemindBinding>inflateInternal(inflater, R.layout.xt_plugin_popup_voice_long_click_remind, root, attachToRoot, component);
  }

  public static XtPluginPopupVoiceLongClickRemindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginPopupVoiceLongClickRemindBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires that the view was inflated from this popup layout.
    return (XtPluginPopupVoiceLongClickRemindBinding)bind(component, view, R.layout.xt_plugin_popup_voice_long_click_remind);
  }
}
