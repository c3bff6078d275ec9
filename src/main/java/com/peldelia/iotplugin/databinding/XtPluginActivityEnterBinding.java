/*
 * Abstract binding for the xt_plugin_activity_enter layout that holds its root ConstraintLayout
 * and offers static ways to create a binding. The inflate overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one. Those overloads call
 * ViewDataBinding.inflateInternal with this fixed layout id. The bind overloads follow the same
 * pattern through ViewDataBinding.bind, and XtPluginActivityEnterBindingImpl supplies the concrete
 * behaviour.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginActivityEnterBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass maps, and final afterwards.
   */
  @NonNull
  public final ConstraintLayout idRootLayout;

  public XtPluginActivityEnterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout idRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idRootLayout = idRootLayout;
  }

  @NonNull
  public static XtPluginActivityEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<XtPluginActivityEnterBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_enter, null, false, component);
  }

  @NonNull
  public static XtPluginActivityEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, root only supplies layout params for the
    // inflated view.
    return ViewDataBinding.<XtPluginActivityEnterBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_enter, root, attachToRoot, component);
  }

  public static XtPluginActivityEnterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivityEnterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from this layout, so the view must come from
    // xt_plugin_activity_enter.
    return (XtPluginActivityEnterBinding)bind(component, view, R.layout.xt_plugin_activity_enter);
  }
}
