package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * This class holds all {@link android.view.View} that has `id` in the view hierarchy. For each of
 * the views, it stores the view as a field. The views are accessed by the `id`.
 *
 * The binding instance is created by {@link #inflate} or by {@link #bind(View view)}.
 */
public abstract class XtPluginActivitySettingBinding extends ViewDataBinding {
  /**
   * The container and content layout are the only views with ids. The root has no public field.
   */
  @NonNull
  public final android.widget.FrameLayout fragmentContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout idContentLayout;

  /**
   * This constructor is to be used by data binding only.
   */
  public XtPluginActivitySettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.FrameLayout fragmentContainer,
      androidx.constraintlayout.widget.ConstraintLayout idContentLayout) {
    // The local field count is 0 because the implementation observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.idContentLayout = idContentLayout;
  }

  /**
   * Uses the default component. attachToParent decides whether the root is added to parent.
   */
  @NonNull
  public static XtPluginActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates xt_plugin_activity_setting. parent may be null, and then attachToParent has nothing
    // to attach to.
    return ViewDataBinding.<XtPluginActivitySettingBinding>inflateInternal(inflater, com.peldelia.iotplugin.R.layout.xt_plugin_activity_setting, parent, attachToParent, component);
  }

  @NonNull
  public static XtPluginActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout attributes take effect only once the caller
    // adds it to a container.
    return ViewDataBinding.<XtPluginActivitySettingBinding>inflateInternal(inflater, com.peldelia.iotplugin.R.layout.xt_plugin_activity_setting, null, false, component);
  }

  public static XtPluginActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivitySettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of xt_plugin_activity_setting for the cast to hold.
    return (XtPluginActivitySettingBinding)bind(component, view, com.peldelia.iotplugin.R.layout.xt_plugin_activity_setting);
  }
}
