/*
 * Gives typed access to the month caption and the two month views of the calendar item layout. Its
 * static factories inflate R.layout.xt_plugin_item_calendar or wrap a view that already exists.
 * Overloads without a component substitute DataBindingUtil.getDefaultComponent() and call the
 * deprecated overloads that take it. The constructor just stores the three views, which
 * XtPluginItemCalendarBindingImpl supplies from its lookup array, and the root LinearLayout is
 * held only in the Impl.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.calendar.MonthWidgetView;

public abstract class XtPluginItemCalendarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView idMonthTextView;

  @NonNull
  public final MonthWidgetView idMonthWidgetDown;

  @NonNull
  public final MonthWidgetView idMonthWidgetTop;

  /**
   * The parameter order differs from the slot order in the Impl: idMonthTextView comes from slot
   * 2, idMonthWidgetDown from slot 3 and idMonthWidgetTop from slot 1.
   */
  public XtPluginItemCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView idMonthTextView, MonthWidgetView idMonthWidgetDown,
      MonthWidgetView idMonthWidgetTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idMonthTextView = idMonthTextView;
    this.idMonthWidgetDown = idMonthWidgetDown;
    this.idMonthWidgetTop = idMonthWidgetTop;
  }

  @NonNull
  public static XtPluginItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<XtPluginItemCalendarBinding>inflateInternal(inflater, R.layout.xt_plugin_item_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false create the tree detached, with no parent layout
    // parameters.
    return ViewDataBinding.<XtPluginItemCalendarBinding>inflateInternal(inflater, R.layout.xt_plugin_item_calendar, null, false, component);
  }

  public static XtPluginItemCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginItemCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds through the inherited bind with this layout id, and the cast assumes view is this
    // layout's root.
    return (XtPluginItemCalendarBinding)bind(component, view, R.layout.xt_plugin_item_calendar);
  }
}
