/*
 * Holds typed references to the seven id-bearing views of the linkage-trace layout and offers
 * static entry points that either inflate that layout or wrap a view that is already inflated.
 * Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.xt_plugin_fragment_linkage_trace. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The view fields are set once, by the constructor, which
 * receives every view already resolved.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.SettingJumpView;
import com.peldelia.iotplugin.ui.widget.SettingSwitchView;

public abstract class XtPluginFragmentLinkageTraceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView eventRv;

  @NonNull
  public final ConstraintLayout idContentLayout;

  @NonNull
  public final SettingSwitchView linkageTrace;

  @NonNull
  public final SettingJumpView linkageTraceArea;

  @NonNull
  public final SettingJumpView linkageTraceEventTitle;

  @NonNull
  public final SettingJumpView linkageTraceTime;

  @NonNull
  public final AppCompatTextView linkageTraceTitle;

  /**
   * Arguments are positional, so a caller must pass each view in exactly this order. The three
   * SettingJumpView parameters share a type, so swapping two of them compiles but wires each field
   * to the wrong view.
   */
  public XtPluginFragmentLinkageTraceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView eventRv, ConstraintLayout idContentLayout,
      SettingSwitchView linkageTrace, SettingJumpView linkageTraceArea,
      SettingJumpView linkageTraceEventTitle, SettingJumpView linkageTraceTime,
      AppCompatTextView linkageTraceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventRv = eventRv;
    this.idContentLayout = idContentLayout;
    this.linkageTrace = linkageTrace;
    this.linkageTraceArea = linkageTraceArea;
    this.linkageTraceEventTitle = linkageTraceEventTitle;
    this.linkageTraceTime = linkageTraceTime;
    this.linkageTraceTitle = linkageTraceTitle;
  }

  @NonNull
  public static XtPluginFragmentLinkageTraceBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload, which inflates with a null parent and attachToParent
    // false, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentLinkageTraceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentLinkageTraceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout under parent and returns the binding for its root. With
    // attachToParent true, the root is also added to parent.
    return ViewDataBinding.<XtPluginFragmentLinkageTraceBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_linkage_trace, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentLinkageTraceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentLinkageTraceBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_linkage_trace, null, false, component);
  }

  public static XtPluginFragmentLinkageTraceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginFragmentLinkageTraceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for view belongs to this layout, so view should be the
    // root of an inflated xt_plugin_fragment_linkage_trace.
    return (XtPluginFragmentLinkageTraceBinding)bind(component, view, R.layout.xt_plugin_fragment_linkage_trace);
  }
}
