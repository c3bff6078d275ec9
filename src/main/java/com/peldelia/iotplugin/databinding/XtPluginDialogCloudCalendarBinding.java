/*
 * Gives typed access to seven views of R.layout.xt_plugin_dialog_cloud_calendar: a
 * MonthWidgetView, two AppCompatTextViews, two FrameLayouts and two TextViews. The constructor
 * stores them once in final fields, in the same order the subclass pulls them from its bindings
 * array. Inflating goes through ViewDataBinding.inflateInternal with that layout id. Binding an
 * existing view goes through ViewDataBinding.bind, and the short overloads use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class XtPluginDialogCloudCalendarBinding extends ViewDataBinding {
  /**
   * Typed as the app's MonthWidgetView, so the view under this id must be that class or
   * construction fails on the cast.
   */
  @NonNull
  public final com.peldelia.iotplugin.ui.widget.calendar.MonthWidgetView idMonthView;

  /**
   * Assigned once from the mapped hierarchy and never replaced.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idVideoTimeTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idTodayTv;

  /**
   * The two FrameLayouts and the two TextViews after them are separate views, each assigned from
   * its own slot.
   */
  @NonNull
  public final android.widget.FrameLayout idLeftLayout;

  @NonNull
  public final android.widget.FrameLayout idRightLayout;

  @NonNull
  public final android.widget.TextView txLeft;

  @NonNull
  public final android.widget.TextView txRight;

  /**
   * Parameter order must match the subclass's casts of slots 1 to 7; _localFieldCount is forwarded
   * to ViewDataBinding.
   */
  public XtPluginDialogCloudCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.peldelia.iotplugin.ui.widget.calendar.MonthWidgetView idMonthView,
      androidx.appcompat.widget.AppCompatTextView idVideoTimeTv,
      androidx.appcompat.widget.AppCompatTextView idTodayTv,
      android.widget.FrameLayout idLeftLayout,
      android.widget.FrameLayout idRightLayout,
      android.widget.TextView txLeft,
      android.widget.TextView txRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idMonthView = idMonthView;
    this.idVideoTimeTv = idVideoTimeTv;
    this.idTodayTv = idTodayTv;
    this.idLeftLayout = idLeftLayout;
    this.idRightLayout = idRightLayout;
    this.txLeft = txLeft;
    this.txRight = txRight;
  }

  /**
   * Short form that supplies the default component, null unless one is installed.
   */
  @NonNull
  public static XtPluginDialogCloudCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attach, so the caller adds the returned root to a container.
   */
  @NonNull
  public static XtPluginDialogCloudCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works only on a root inflated from this layout, because the subclass is looked up by layout
   * id.
   */
  public static XtPluginDialogCloudCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginDialogCloudCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The inflate path every other overload reaches; attachToRoot true adds the new views to root.
    return ViewDataBinding.<XtPluginDialogCloudCalendarBinding>inflateInternal(inflater, R.layout.xt_plugin_dialog_cloud_calendar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginDialogCloudCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Fixed to no parent and no attach, with an explicit component.
    return ViewDataBinding.<XtPluginDialogCloudCalendarBinding>inflateInternal(inflater, R.layout.xt_plugin_dialog_cloud_calendar, null, false, component);
  }

  @Deprecated
  public static XtPluginDialogCloudCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches the binding registered for R.layout.xt_plugin_dialog_cloud_calendar and casts it to
    // this type.
    return (XtPluginDialogCloudCalendarBinding)bind(component, view, R.layout.xt_plugin_dialog_cloud_calendar);
  }
}
