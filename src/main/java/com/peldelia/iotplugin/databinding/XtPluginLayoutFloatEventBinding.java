/*
 * Holds typed references to the id'd views of the float-event layout and gives static ways to
 * inflate that layout or attach to a view already inflated from it. The short overloads pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads name
 * R.layout.xt_plugin_layout_float_event and hand the work to ViewDataBinding.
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

public abstract class XtPluginLayoutFloatEventBinding extends ViewDataBinding {
  /**
   * The close control is typed as a plain View, so anything beyond View methods needs a cast by
   * the caller.
   */
  @NonNull
  public final android.view.View tvClose;

  @NonNull
  public final android.view.View tvNoRemind;

  /**
   * This is the only field typed as TextView, so callers can set the event description text on it
   * without a cast.
   */
  @NonNull
  public final android.widget.TextView tvEventDesc;

  /**
   * XtPluginLayoutFloatEventBindingImpl calls this with the views it mapped by id; the arguments
   * must come in the same order as the fields.
   */
  public XtPluginLayoutFloatEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View tvClose,
      android.view.View tvNoRemind,
      android.widget.TextView tvEventDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClose = tvClose;
    this.tvNoRemind = tvNoRemind;
    this.tvEventDesc = tvEventDesc;
  }

  @NonNull
  public static XtPluginLayoutFloatEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, so any binding adapters come from whatever component
    // DataBindingUtil has set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginLayoutFloatEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginLayoutFloatEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginLayoutFloatEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginLayoutFloatEventBinding>inflateInternal(inflater, R.layout.xt_plugin_layout_float_event, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginLayoutFloatEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and gets no
    // layout params from a parent.
    return ViewDataBinding.<XtPluginLayoutFloatEventBinding>inflateInternal(inflater, R.layout.xt_plugin_layout_float_event, null, false, component);
  }

  @Deprecated
  public static XtPluginLayoutFloatEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from xt_plugin_layout_float_event; a view from
    // another layout will not produce this type.
    return (XtPluginLayoutFloatEventBinding)bind(component, view, R.layout.xt_plugin_layout_float_event);
  }
}
