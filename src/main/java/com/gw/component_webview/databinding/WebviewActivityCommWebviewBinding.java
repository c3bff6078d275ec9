/*
 * Public base type for the binding of webview_activity_comm_webview, exposing its two views that
 * have ids as final fields. The inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. Both paths
 * reach the module mapper, which picks the concrete subclass by layout id and root tag. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.gw.component_webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.component_webview.R;
import com.peldania.lib_widget.title.AppTitle;
import com.peldania.widget_webview.webview.CommonWebView;

public abstract class WebviewActivityCommWebviewBinding extends ViewDataBinding {
  @NonNull
  public final AppTitle appTitle;

  @NonNull
  public final CommonWebView cwvWebview;

  /**
   * Called by the subclass with views already found in the inflated tree; the subclass passes 0
   * for _localFieldCount because it observes no fields.
   */
  public WebviewActivityCommWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppTitle appTitle, CommonWebView cwvWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.cwvWebview = cwvWebview;
  }

  @NonNull
  public static WebviewActivityCommWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebviewActivityCommWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebviewActivityCommWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view is not added to root, and root only supplies
    // layout parameters.
    return ViewDataBinding.<WebviewActivityCommWebviewBinding>inflateInternal(inflater, R.layout.webview_activity_comm_webview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WebviewActivityCommWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebviewActivityCommWebviewBinding>inflateInternal(inflater, R.layout.webview_activity_comm_webview, null, false, component);
  }

  public static WebviewActivityCommWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebviewActivityCommWebviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the mapper builds only this layout's binding for this id; a root
    // whose tag does not match makes the mapper throw instead.
    return (WebviewActivityCommWebviewBinding)bind(component, view, R.layout.webview_activity_comm_webview);
  }
}
