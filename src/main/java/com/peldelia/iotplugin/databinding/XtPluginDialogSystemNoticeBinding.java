/*
 * Wraps the xt_plugin_dialog_system_notice layout in a typed object whose one exposed view is a
 * CommWebView. Every factory ends in ViewDataBinding. The inflate and bind overloads that take no
 * component look up the default binding component and pass it to the deprecated overloads. Those
 * overloads hand the layout id to inflateInternal or to the static bind lookup. Callers then reach
 * the web view through the webView field instead of searching the view tree.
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

public abstract class XtPluginDialogSystemNoticeBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor and never replaced; the implementation supplies the view
   * found under the web_view id.
   */
  @NonNull
  public final com.peldelia.iotplugin.ui.webview.CommWebView webView;

  public XtPluginDialogSystemNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.peldelia.iotplugin.ui.webview.CommWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static XtPluginDialogSystemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated view to root; false uses root only for its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginDialogSystemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout rather than creating a new one.
   */
  public static XtPluginDialogSystemNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginDialogSystemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginDialogSystemNoticeBinding>inflateInternal(inflater, R.layout.xt_plugin_dialog_system_notice, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginDialogSystemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginDialogSystemNoticeBinding>inflateInternal(inflater, R.layout.xt_plugin_dialog_system_notice, null, false, component);
  }

  @Deprecated
  public static XtPluginDialogSystemNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    return (XtPluginDialogSystemNoticeBinding)bind(component, view, R.layout.xt_plugin_dialog_system_notice);
  }
}
