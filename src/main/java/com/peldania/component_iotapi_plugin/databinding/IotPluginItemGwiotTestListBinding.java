/*
 * Abstract binding for one row of the test list, exposing its title TextView and its dash line
 * View. Each factory resolves to R.layout.iot_plugin_item_gwiot_test_list through
 * ViewDataBinding.bind or inflateInternal and casts the result. Overloads that take no component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.peldania.component_iotapi_plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.component_iotapi_plugin.R;

public abstract class IotPluginItemGwiotTestListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDashLine;

  /**
   * Takes the views already found, in tv_title then v_dash_line order, and the subclass
   * constructor passes them in that order.
   */
  public IotPluginItemGwiotTestListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle, View vDashLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.vDashLine = vDashLine;
  }

  public static IotPluginItemGwiotTestListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IotPluginItemGwiotTestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent lets its layout params apply to the row; attachToRoot decides whether the
    // row is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotPluginItemGwiotTestListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper throws if the view's tag is not this layout's root tag.
    return (IotPluginItemGwiotTestListBinding)bind(component, view, R.layout.iot_plugin_item_gwiot_test_list);
  }

  @Deprecated
  @NonNull
  public static IotPluginItemGwiotTestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (IotPluginItemGwiotTestListBinding)inflateInternal(inflater, R.layout.iot_plugin_item_gwiot_test_list, root, attachToRoot, component);
  }

  @NonNull
  public static IotPluginItemGwiotTestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IotPluginItemGwiotTestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so a parent's layout params are not applied to the row.
    return (IotPluginItemGwiotTestListBinding)inflateInternal(inflater, R.layout.iot_plugin_item_gwiot_test_list, null, false, component);
  }
}
