/*
 * Holds the image, hint text and root layout of the first monitoring guide screen. The inflate
 * overloads build the tree from R.layout.xt_plugin_view_monitoring_guide_1 through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing tree instead. When no
 * component is given, DataBindingUtil's default component is used. The concrete subclass sets the
 * three final fields once through the constructor.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginViewMonitoringGuide1Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView idGuildIv;

  @NonNull
  public final AppCompatTextView idHintTv;

  @NonNull
  public final LinearLayout idRootLayout;

  /**
   * Passes the first three arguments to ViewDataBinding and stores the views. The root
   * LinearLayout comes last, so the subclass must keep that order.
   */
  public XtPluginViewMonitoringGuide1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView idGuildIv, AppCompatTextView idHintTv,
      LinearLayout idRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idGuildIv = idGuildIv;
    this.idHintTv = idHintTv;
    this.idRootLayout = idRootLayout;
  }

  @NonNull
  public static XtPluginViewMonitoringGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewMonitoringGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached, so the caller must add it to
    // a parent itself.
    return ViewDataBinding.<XtPluginViewMonitoringGuide1Binding>inflateInternal(inflater, R.layout.xt_plugin_view_monitoring_guide_1, null, false, component);
  }

  @NonNull
  public static XtPluginViewMonitoringGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot true, the guide view is attached during inflation, using the
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewMonitoringGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginViewMonitoringGuide1Binding>inflateInternal(inflater, R.layout.xt_plugin_view_monitoring_guide_1, root, attachToRoot, component);
  }

  public static XtPluginViewMonitoringGuide1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginViewMonitoringGuide1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result for the fixed guide layout id. Any other binding type for that
    // layout would make the cast fail.
    return (XtPluginViewMonitoringGuide1Binding)bind(component, view, R.layout.xt_plugin_view_monitoring_guide_1);
  }
}
