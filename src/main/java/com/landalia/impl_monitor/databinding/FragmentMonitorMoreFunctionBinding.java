/*
 * Exposes the single MonitorMoreFunctionPopupMenu view of the fragment_monitor_more_function
 * layout and the static factories that produce a binding for it. The overloads without a component
 * supply DataBindingUtil.getDefaultComponent() and forward to the component-taking forms. Those
 * call ViewDataBinding's bind or inflateInternal with this layout id and cast the result to this
 * type. The constructor only stores the handle passed in by the subclass.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;
import com.landalia.monitor.monitor_more_menu.MonitorMoreFunctionPopupMenu;

public abstract class FragmentMonitorMoreFunctionBinding extends ViewDataBinding {
  @NonNull
  public final MonitorMoreFunctionPopupMenu viewMoreFunctionPopupMenu;

  public FragmentMonitorMoreFunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MonitorMoreFunctionPopupMenu viewMoreFunctionPopupMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewMoreFunctionPopupMenu = viewMoreFunctionPopupMenu;
  }

  @NonNull
  public static FragmentMonitorMoreFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, a non-null root still supplies layout parameters. With true, the
   * inflated view is added to root.
   */
  @NonNull
  public static FragmentMonitorMoreFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout, since the layout id passed here decides which
   * binding type is produced before the cast.
   */
  @Deprecated
  public static FragmentMonitorMoreFunctionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMonitorMoreFunctionBinding)bind(component, view, R.layout.fragment_monitor_more_function);
  }

  @Deprecated
  @NonNull
  public static FragmentMonitorMoreFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMonitorMoreFunctionBinding)inflateInternal(inflater, R.layout.fragment_monitor_more_function, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and no attach, so the XML root's layout parameters are not resolved and the
   * caller adds the view itself.
   */
  @NonNull
  public static FragmentMonitorMoreFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMonitorMoreFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMonitorMoreFunctionBinding)inflateInternal(inflater, R.layout.fragment_monitor_more_function, null, false, component);
  }
}
