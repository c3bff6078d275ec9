/*
 * Holds the three typed views of the xt_plugin_activity_cloud_service_set layout and offers
 * inflate and bind factories for it. The short overloads add DataBindingUtil's default component
 * and forward to the deprecated ones. Those pass the layout id to ViewDataBinding, which builds
 * the concrete binding and supplies the views to the constructor.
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

public abstract class XtPluginActivityCloudServiceSetBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout idContentLayout;

  /**
   * Typed as plain View, so any View subclass in the layout fits, but only View methods are
   * reachable without a cast.
   */
  @NonNull
  public final android.view.View idRlClearCloudMsg;

  @NonNull
  public final com.peldelia.iotplugin.ui.widget.SwitchView svCloudOnOff;

  /**
   * Views are stored in parameter order; a caller must pass the content layout, then the plain
   * view, then the SwitchView.
   */
  public XtPluginActivityCloudServiceSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout idContentLayout,
      android.view.View idRlClearCloudMsg,
      com.peldelia.iotplugin.ui.widget.SwitchView svCloudOnOff) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idContentLayout = idContentLayout;
    this.idRlClearCloudMsg = idRlClearCloudMsg;
    this.svCloudOnOff = svCloudOnOff;
  }

  @NonNull
  public static XtPluginActivityCloudServiceSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginActivityCloudServiceSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginActivityCloudServiceSetBinding bind(@NonNull View view) {
    // Uses the default component; the result wraps the given view and does not inflate a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityCloudServiceSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when it is false, root only
    // supplies layout params.
    return ViewDataBinding.<XtPluginActivityCloudServiceSetBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_cloud_service_set, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityCloudServiceSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent means the returned root is detached and carries no parent layout params.
    return ViewDataBinding.<XtPluginActivityCloudServiceSetBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_cloud_service_set, null, false, component);
  }

  @Deprecated
  public static XtPluginActivityCloudServiceSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated instead of creating one.
    return (XtPluginActivityCloudServiceSetBinding)bind(component, view, R.layout.xt_plugin_activity_cloud_service_set);
  }
}
