/*
 * Abstract binding for the xt_plugin_activity_web_view layout that exposes eight child views as
 * final fields and offers static factories to create it. The two- and three-argument inflate and
 * the one-argument bind fill in DataBindingUtil's default component and forward to the overloads
 * marked @Deprecated. Those overloads pass the layout id to the library, which then builds the
 * subclass that fills these fields. Callers reach the title, back and setting icons, web view,
 * progress bar, reload prompt and load view through the returned object.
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

public abstract class XtPluginActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final com.peldelia.iotplugin.ui.widget.DoorbellTextView tvTitle;

  @NonNull
  public final android.widget.ImageView idIvSetting;

  @NonNull
  public final android.view.View txReload;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView idIvBack;

  @NonNull
  public final com.peldelia.iotplugin.ui.webview.CommWebView webView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.view.View llReloadPrmpt;

  @NonNull
  public final com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout idLoadView;

  /**
   * The subclass passes each view already cast to its declared type. The fields are assigned once
   * here and never change, so a caller holding a binding always sees the same view instances.
   */
  public XtPluginActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.peldelia.iotplugin.ui.widget.DoorbellTextView tvTitle,
      android.widget.ImageView idIvSetting,
      android.view.View txReload,
      androidx.appcompat.widget.AppCompatImageView idIvBack,
      com.peldelia.iotplugin.ui.webview.CommWebView webView,
      android.widget.ProgressBar progressBar,
      android.view.View llReloadPrmpt,
      com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout idLoadView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.idIvSetting = idIvSetting;
    this.txReload = txReload;
    this.idIvBack = idIvBack;
    this.webView = webView;
    this.progressBar = progressBar;
    this.llReloadPrmpt = llReloadPrmpt;
    this.idLoadView = idLoadView;
  }

  @NonNull
  public static XtPluginActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; when attachToRoot is false, root only supplies layout params for the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static XtPluginActivityWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginActivityWebViewBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_web_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginActivityWebViewBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_web_view, null, false, component);
  }

  @Deprecated
  public static XtPluginActivityWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (XtPluginActivityWebViewBinding)bind(component, view, R.layout.xt_plugin_activity_web_view);
  }
}
