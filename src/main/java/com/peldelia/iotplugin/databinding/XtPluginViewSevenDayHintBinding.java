/*
 * Holds a FrameLayout, a TextView and an AppCompatTextView from layout
 * xt_plugin_view_seven_day_hint in final fields assigned after the base constructor. Each short
 * inflate or bind method adds DataBindingUtil's default component and delegates to a deprecated
 * overload that names the layout resource.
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

public abstract class XtPluginViewSevenDayHintBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout idRootLayout;

  @NonNull
  public final android.widget.TextView idNoOpenKeepHouseTipTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idGoLookLook;

  public XtPluginViewSevenDayHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout idRootLayout,
      android.widget.TextView idNoOpenKeepHouseTipTv,
      androidx.appcompat.widget.AppCompatTextView idGoLookLook) {
    // _localFieldCount tells the base class how many observable fields this binding may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.idRootLayout = idRootLayout;
    this.idNoOpenKeepHouseTipTv = idNoOpenKeepHouseTipTv;
    this.idGoLookLook = idGoLookLook;
  }

  @NonNull
  public static XtPluginViewSevenDayHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Parent and attach flag are passed through; only the default component is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewSevenDayHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to inflation without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewSevenDayHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewSevenDayHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding of the resulting root as this
    // class.
    return ViewDataBinding.<XtPluginViewSevenDayHintBinding>inflateInternal(inflater, R.layout.xt_plugin_view_seven_day_hint, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewSevenDayHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginViewSevenDayHintBinding>inflateInternal(inflater, R.layout.xt_plugin_view_seven_day_hint, null, false, component);
  }

  @Deprecated
  public static XtPluginViewSevenDayHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding; the cast narrows the base result to this class.
    return (XtPluginViewSevenDayHintBinding)bind(component, view, R.layout.xt_plugin_view_seven_day_hint);
  }
}
