/*
 * Exposes the views of the config_activity_dev_ready layout as typed final fields, and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Each
 * factory ends in a ViewDataBinding helper keyed by R.layout.config_activity_dev_ready. That
 * helper picks the concrete subclass, and the subclass passes the views it found into this
 * constructor. The fields are set once there and never reassigned, so they can be read at any
 * point after inflation.
 */
package com.gw.cp_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_config_net.R;
import com.peldania.lib_widget.immersive.RooqooImmersiveView;
import com.peldania.lib_widget.title.WidgetCommonTitleView;
import com.peldania.widget_webview.webview.CommonWebView;

public abstract class ConfigActivityDevReadyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clParent;

  @NonNull
  public final WidgetCommonTitleView layoutTitle;

  @NonNull
  public final ProgressBar pbLoadProgress;

  @NonNull
  public final RooqooImmersiveView vNavigator;

  @NonNull
  public final RooqooImmersiveView vStatusBar;

  @NonNull
  public final CommonWebView viewWeb;

  /**
   * Stores each view the subclass located in its field. _localFieldCount goes to ViewDataBinding,
   * which sizes its table of observed fields by it.
   */
  public ConfigActivityDevReadyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clParent, WidgetCommonTitleView layoutTitle, ProgressBar pbLoadProgress,
      RooqooImmersiveView vNavigator, RooqooImmersiveView vStatusBar, CommonWebView viewWeb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.layoutTitle = layoutTitle;
    this.pbLoadProgress = pbLoadProgress;
    this.vNavigator = vNavigator;
    this.vStatusBar = vStatusBar;
    this.viewWeb = viewWeb;
  }

  /**
   * With attachToRoot true the inflated layout is added to root. With false, root only supplies
   * layout parameters, and a null root supplies none.
   */
  @NonNull
  public static ConfigActivityDevReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but the caller supplies the binding component instead of
   * DataBindingUtil's default.
   */
  @Deprecated
  @NonNull
  public static ConfigActivityDevReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfigActivityDevReadyBinding>inflateInternal(inflater, R.layout.config_activity_dev_ready, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the returned root has no layout parameters
   * until something adds it to a parent.
   */
  @NonNull
  public static ConfigActivityDevReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfigActivityDevReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfigActivityDevReadyBinding>inflateInternal(inflater, R.layout.config_activity_dev_ready, null, false, component);
  }

  /**
   * The view must have been inflated from config_activity_dev_ready, because the lookup is keyed
   * by that layout id.
   */
  public static ConfigActivityDevReadyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigActivityDevReadyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because, for this layout id, the lookup returns a subclass of this type.
    return (ConfigActivityDevReadyBinding)bind(component, view, R.layout.config_activity_dev_ready);
  }
}
